package com.ea.game;

/**
 * Debug output; this build ships with debug off, as MainFrame's own debug methods are.
 */
class DDDebug {

    public static boolean m_enabled;

    public static void init() {
        m_enabled = false;
    }
}
