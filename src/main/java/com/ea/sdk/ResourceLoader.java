package com.ea.sdk;

/**
 * Hands the SDK the bytes of a resource chunk, such as a sound.
 */
public interface ResourceLoader {

    byte[] loadResource(int chunkID);
}
