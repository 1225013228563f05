package com.ea.game;

import com.ea.sdk.SDKImage;
import com.ea.sdk.SDKInputStream;

import javax.microedition.lcdui.Image;

/**
 * Files of the application's jar: bytes and images by name.
 */
class DDFile {

    /** Files are read from the jar as they are asked for, so there is nothing to open first. */
    public static void fileInit() {
    }

    /** The bytes of the file, or null when there is none. */
    public static byte[] loadFileBytes(String name) {
        return loadFileBytesDirect(name);
    }

    public static byte[] loadFileBytesDirect(String name) {
        return SDKInputStream.loadResourceAsByteArray(name);
    }

    /** The image in the file, or null when there is none or it cannot be decoded. */
    public static SDKImage loadImage(String name) {
        byte[] data = loadFileBytes(name);
        if (data == null) {
            return null;
        }
        try {
            return new SDKImage(Image.createImage(data, 0, data.length));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
