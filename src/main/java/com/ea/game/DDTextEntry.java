package com.ea.game;

/**
 * Text entry; no screen of this build opens it, so it is never active and keys pass through.
 */
class DDTextEntry {

    private static boolean m_active = false;

    public static boolean isTextInputActive() {
        return m_active;
    }

    /** Takes the held keys and returns those that text entry leaves to the game. */
    public static int handleKeyPress(int keyState) {
        return keyState;
    }

    public static void handleLetterPress(int letter) {
    }
}
