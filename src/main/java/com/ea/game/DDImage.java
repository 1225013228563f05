package com.ea.game;

/**
 * Image drawing settings shared by the menus and the match.
 */
class DDImage {

    /** 0 draws for portrait; this build has no landscape option, so it stays 0. */
    public static int m_landscapeDrawingMode = 0;
}
