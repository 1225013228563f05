package com.ea.sdk;

/**
 * The game as the SDK drives it: the MIDlet starts, pauses, resumes and ends it, runs update and
 * draw once a frame, and the canvas hands on keys, letters, pointer events and size changes.
 */
public interface SDKGame {

    void init();

    void update(long time);

    void draw(SDKGraphics g);

    void pause();

    void resume();

    void exiting();

    void appKeyPressed(int keyCode, long time);

    void appKeyReleased(int keyCode, long time);

    void appLetterPressed(int keyCode, long time);

    void appLetterReleased(int keyCode, long time);

    void appPointerPressed(int x, int y, long time);

    void appPointerReleased(int x, int y, long time);

    void appPointerDragged(int x, int y, long time);

    void appScreenChanged(int width, int height);
}
