package com.ea.sdk;

import javax.microedition.lcdui.Image;

/**
 * An image the game draws through SDKGraphics.
 */
public class SDKImage {

    public final Image image;

    public SDKImage(Image image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
