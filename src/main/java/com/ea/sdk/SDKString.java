package com.ea.sdk;

/**
 * A piece of text the game keeps for drawing.
 */
public class SDKString {
}
