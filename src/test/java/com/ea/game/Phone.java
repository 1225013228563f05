package com.ea.game;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet (com.ea.sdk.SDKMIDlet) in MicroEmulator Headless, once per test JVM, and
 * presses keys and taps the screen through its SDKCanvas as a player would.
 */
final class Phone {

    static final int UP = -1;
    static final int DOWN = -2;
    static final int LEFT = -3;
    static final int RIGHT = -4;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int BACK = -11;

    interface Condition {
        boolean holds();
    }

    private static boolean started;

    /** Starts the MIDlet and waits for the language menu. */
    static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Thread emulator = new Thread(() -> Headless.main(new String[]{"--resizableDevice", "240", "320",
            "--appclassloader", "system", "--rms", "memory", "com.ea.sdk.SDKMIDlet"}));
        emulator.setDaemon(true);
        emulator.start();
        waitFor("the language menu", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_LANGUAGE, 20000);
    }

    /** Starts the MIDlet if needed, chooses English and comes back to the front end's main menu. */
    static void mainMenu() {
        start();
        if (MainFrame.m_masterState == MainFrame.MASTERSTATE_LANGUAGE) {
            press(FIRE);
        }
        int state = MainFrame.m_masterState;
        if (state >= MainFrame.MASTERSTATE_LOADGAME && state != MainFrame.MASTERSTATE_MOREGAMES) {
            // a match left by the last test: quit it as the Quit item does
            waitFor("the match to load", () -> MainFrame.m_masterState != MainFrame.MASTERSTATE_LOADGAME, 10000);
            locked(() -> {
                XMLMenuSystem.m_gameInProgress = false;
                MainFrame.setMasterState(MainFrame.MASTERSTATE_LOADFRONTEND);
            });
        }
        waitFor("the front end", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_FRONTEND, 30000);
        for (int i = 0; i < 4 && XMLMenuSystem.m_currMenu != Menu01Attributes.M01MENU_M_MAINMENU; i++) {
            press(RIGHT_SOFT);
        }
        waitFor("the main menu", () -> XMLMenuSystem.m_currMenu == Menu01Attributes.M01MENU_M_MAINMENU, 2000);
    }

    /** From the main menu into a friendly, waiting at the kick-off. */
    static void playMatch() {
        mainMenu();
        choose(0);
        waitFor("the match", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_INGAME, 10000);
        waitFor("the kick-off", GameLogic::setPieceReady, 2000);
    }

    /** Runs code between two frames, so the game does not move while it looks or sets things up. */
    static void locked(Runnable code) {
        synchronized (MainFrame.m_canvas) {
            code.run();
        }
    }

    static void press(int keyCode) {
        MainFrame.m_canvas.keyPressed(keyCode);
        frames(2);
        MainFrame.m_canvas.keyReleased(keyCode);
        frames(2);
    }

    static void hold(int keyCode, int frames) {
        MainFrame.m_canvas.keyPressed(keyCode);
        frames(frames);
        MainFrame.m_canvas.keyReleased(keyCode);
        frames(2);
    }

    static void tap(int x, int y) {
        MainFrame.m_canvas.pointerPressed(x, y);
        frames(2);
        MainFrame.m_canvas.pointerReleased(x, y);
        frames(2);
    }

    /** Taps item i of the current menu. */
    static void tapItem(int i) {
        tap(XMLMenuSystem.SCREEN_W / 2, XMLMenuSystem.ITEM_TOP + i * XMLMenuSystem.ITEM_H + XMLMenuSystem.ITEM_H / 2);
    }

    /** Moves to item i of the current menu with the keys and selects it. */
    static void choose(int i) {
        while (XMLMenuSystem.m_selectedItem > i) {
            press(UP);
        }
        while (XMLMenuSystem.m_selectedItem < i) {
            press(DOWN);
        }
        press(FIRE);
    }

    static void frames(int n) {
        try {
            Thread.sleep(n * 1000L / MainFrame.m_inGameFrameRate + 10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void waitFor(String what, Condition condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + " (master state " + MainFrame.m_masterState
                        + ", menu " + XMLMenuSystem.m_currMenu + ", match state " + GameLogic.m_matchState + ")");
            }
            frames(1);
        }
    }

    /** The phone puts the MIDlet in the background, as when a call comes in. */
    static void pauseApp() {
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).pauseApp();
        frames(3);
    }

    static void startApp() throws Exception {
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).startApp();
        frames(3);
    }
}
