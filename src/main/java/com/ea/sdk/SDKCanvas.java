package com.ea.sdk;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas that folds key events into bit masks: press and release bits accumulate, the hold bit is
 * set on press and cleared on release. Key bits, letters and pointer events go to the game.
 */
public final class SDKCanvas extends Canvas {

    // Keyboard status flags
	public int keyPressBuffer;
	public int keyReleaseBuffer;
	public int keyHoldBuffer;

    // keyboard lock to temporarily disable input reception
	public int keyLock;

    public SDKGame game;

    private static final long startTime = System.currentTimeMillis();

    private int vpadHeight;

	public SDKCanvas() {
		setFullScreenMode(true);
    }

	public final synchronized void paint(Graphics g) {
		if (game != null)
			game.draw(new SDKGraphics(g));
	}

    /**
     * Milliseconds since the class was loaded, passed with every key event.
     */
    public static long uptime() { return System.currentTimeMillis() - startTime; }

    public final long getAppTime() { return uptime(); }

    public final void vpadSetHeight(int height) { vpadHeight = height; }

	public final synchronized void keyPressed(int keyCode) {
        // Translate the platform-dependent key code
        handleKey(translateKey(keyCode), true);
    }

	public final synchronized void keyReleased(int keyCode) {
        // Translate the platform-dependent key code
		handleKey(translateKey(keyCode), false);
    }

	/**
	 * Digits, * and # keep their codes; soft keys, back and clear get codes 13, 14, 9 and 10; the
	 * game actions up, down, left, right and fire get 1, 2, 3, 4 and 7.
	 */
	private int translateKey(int keyCode) {
		if ((keyCode >= '0' && keyCode <= '9') || keyCode == '*' || keyCode == '#')
			return keyCode;
		switch (keyCode) {
		case -6: return 13;
		case -7: return 14;
		case -11: return 9;
		case -8: return 10;
		}
		int action = 0;
		try {
			action = getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
		}
		switch (action) {
		case UP: return 1;
		case DOWN: return 2;
		case LEFT: return 3;
		case RIGHT: return 4;
		case FIRE: return 7;
		}
		return (keyCode > 0) ? keyCode + 1000 : 0;
	}

	public final synchronized void pointerPressed(int x, int y) { game.appPointerPressed(x, y, uptime()); }

	public final synchronized void pointerReleased(int x, int y) { game.appPointerReleased(x, y, uptime()); }

	public final synchronized void pointerDragged(int x, int y) { game.appPointerDragged(x, y, uptime()); }

	protected final void sizeChanged(int w, int h) {
		if (game != null)
			game.appScreenChanged(w, h);
	}

	// Get rid of superfluous repeat events
	public final void keyRepeated(int keyCode) { }

	/**
	 * Keys with a game-key bit update the buffers and notify the listener; other keys go to the
	 * listener as raw codes only if mapKey gives nonzero.
	 */
	public final void handleKey(int keyCode, boolean down) {
        // if the keyboard is in lock-down state, ignore the event
        if (keyLock > 0)
            return;

		// Convert translated key codes to game key bits
        int gameKey = 0;
		// Each game key owns one bit, so several keys can be combined in one mask; digits 0 to 9
		// map to bits 128 through 65536, and 42 and 35 map to 131072 and 262144.
		switch (keyCode) {
		case 1: gameKey = 1; break;
		case 2: gameKey = 2; break;
		case 3: gameKey = 4; break;
		case 4: gameKey = 8; break;
		case 7: gameKey = 16; break;
		case 8: gameKey = 1048576; break;
		case 9: gameKey = 524288; break;
		case 10: gameKey = 8388608; break;
		case 11: gameKey = 2097152; break;
		case 12: gameKey = 4194304; break;
		case 13: gameKey = 32; break;
		case 14: gameKey = 64; break;
		case 35: gameKey = 262144; break;
		case 42: gameKey = 131072; break;
		case 48: gameKey = 128; break;
		case 49: gameKey = 256; break;
		case 50: gameKey = 512; break;
		case 51: gameKey = 1024; break;
		case 52: gameKey = 2048; break;
		case 53: gameKey = 4096; break;
		case 54: gameKey = 8192; break;
		case 55: gameKey = 16384; break;
		case 56: gameKey = 32768; break;
		case 57: gameKey = 65536; break;
		}

		// A zero gameKey means the code had no game-key bit, so buffers stay untouched.
		if (gameKey == 0) {  //There was no game key to convert
            // Other keys were moved past 1000 by translateKey; printable ones go on as letters.
            int rawKeyCode = (keyCode > 1000 + 32 && keyCode < 1000 + 127) ? keyCode - 1000 : 0;
			if (rawKeyCode != 0) {
                long time = uptime();
                if (down)
                    game.appLetterPressed(rawKeyCode, time);
				else
                    game.appLetterReleased(rawKeyCode, time);
            }
        }

        // handle game keys
        else {
            long time = uptime();
            if (down) {  //Key press
                keyPressBuffer  |= gameKey;  //The game key was pressed
				keyHoldBuffer   |= gameKey;  //The game key is held
				game.appKeyPressed(gameKey, time);
            }
            else {  //Key release
                keyReleaseBuffer    |= gameKey;      //The game key was released
				// Clearing only this bit keeps other held keys in the mask; a release with no
				// matching press leaves the mask as it was.
				keyHoldBuffer       &= (~gameKey);  //The game key is no longer held
				game.appKeyReleased(gameKey, time);
            }
        }
	}


}
