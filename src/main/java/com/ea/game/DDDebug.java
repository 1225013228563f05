package com.ea.game;

/**
 * Debug output; this build ships with debug off, as MainFrame's own debug methods are, so there is
 * nothing to set up.
 */
class DDDebug {

    public static void init() {
    }
}
