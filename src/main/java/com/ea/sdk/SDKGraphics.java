/*
 * Forwards the game's drawing calls, arguments unchanged, to the LCDUI Graphics it wraps.
 * SDKCanvas builds a new wrapper for each paint and passes it to the game's draw, so a wrapper
 * lasts for one paint only.
 */
package com.ea.sdk;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The drawing calls the game makes, passed on to the canvas's Graphics.
 */
public class SDKGraphics {

    /**
     * Public, so any Graphics call without a wrapper method here can still be made directly.
     */
    public final Graphics g;

    public SDKGraphics(Graphics g) {
        this.g = g;
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public void fillArc(int x, int y, int w, int h, int start, int arc) {
        g.fillArc(x, y, w, h, start, arc);
    }

    public void drawArc(int x, int y, int w, int h, int start, int arc) {
        g.drawArc(x, y, w, h, start, arc);
    }

    public void setClip(int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }

    public void setFont(Font font) {
        g.setFont(font);
    }

    public void drawString(String text, int x, int y, int anchor) {
        g.drawString(text, x, y, anchor);
    }

    public void drawImage(SDKImage image, int x, int y, int anchor) {
        // A null image draws nothing instead of reaching image.image.
        if (image != null) {
            g.drawImage(image.image, x, y, anchor);
        }
    }
}
