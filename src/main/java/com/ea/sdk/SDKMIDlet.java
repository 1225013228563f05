/*
 * Starts the game and drives its frame loop. The first startApp builds the canvas and MainFrame,
 * calls init, links the canvas to the game, shows the canvas and starts a thread on run(). Later
 * startApp calls only show the canvas again and resume the game. Each update, and the pause,
 * resume and exit calls made here, hold the canvas monitor, so none of them runs at the same time
 * as another. destroyApp clears running, and the loop stops at its next check.
 */
package com.ea.sdk;

import com.ea.game.MainFrame;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: builds the canvas and the game, shows the canvas and runs the frame loop at
 * MainFrame.m_inGameFrameRate frames a second.
 */
public class SDKMIDlet extends MIDlet implements Runnable {

    /**
     * Set by the first startApp; exit() needs it set, while vibrate does nothing until then.
     */
    private static SDKMIDlet instance;
    private SDKCanvas canvas;
    private SDKGame game;
    /**
     * Volatile so the loop thread sees the false that destroyApp writes from another thread.
     */
    private volatile boolean running;

    protected void startApp() {
        // game is null only on the first call, which tells a fresh start from a return after
        // pauseApp.
        if (game == null) {
            instance = this;
            canvas = new SDKCanvas();
            game = new MainFrame(canvas);
            game.init();
            canvas.game = game;
            Display.getDisplay(this).setCurrent(canvas);
            // Set before the thread starts, so the loop's first check passes.
            running = true;
            new Thread(this).start();
        } else {
            Display.getDisplay(this).setCurrent(canvas);
            synchronized (canvas) {
                game.resume();
            }
        }
    }

    protected void pauseApp() {
        synchronized (canvas) {
            game.pause();
        }
    }

    protected void destroyApp(boolean unconditional) {
        running = false;
        synchronized (canvas) {
            game.exiting();
        }
    }

    /** Ends the MIDlet from the game, as the menu's Exit does. */
    public static void exit() {
        // A MIDlet that calls notifyDestroyed itself does not get destroyApp from the platform, so
        // exit runs it first to stop the loop and call exiting().
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }

    static void vibrate(int milliseconds) {
        if (instance != null) {
            Display.getDisplay(instance).vibrate(milliseconds);
        }
    }

    public void run() {
        while (running) {
            long start = System.currentTimeMillis();
            synchronized (canvas) {
                try {
                    // A RuntimeException from one update is printed and the loop goes on to the
                    // next frame instead of ending the thread.
                    game.update(canvas.getAppTime());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            canvas.repaint();
            // serviceRepaints blocks until the pending paint has run, so the frame's drawing
            // counts towards the time measured below.
            canvas.serviceRepaints();
            // The frame period minus the time spent; at 20 frames a second the period is 1000 / 20
            // = 50 ms, and a frame that took 30 ms waits 20.
            long wait = 1000 / MainFrame.m_inGameFrameRate - (System.currentTimeMillis() - start);
            try {
                // At least 1 ms, so an overlong frame still yields and never passes a negative
                // value, which sleep rejects.
                Thread.sleep(Math.max(1, wait));
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
