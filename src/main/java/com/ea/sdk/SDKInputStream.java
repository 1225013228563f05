package com.ea.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole resources out of the application's jar.
 */
public class SDKInputStream {

    /** The bytes of the resource for a chunk, kept as "/chunk" + chunkID; null if absent. */
    public static byte[] loadResourceAsByteArray(int chunkID) {
        return loadResourceAsByteArray("/chunk" + chunkID);
    }

    public static byte[] loadResourceAsByteArray(String name) {
        InputStream in = SDKInputStream.class.getResourceAsStream(name);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
