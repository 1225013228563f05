/*
 * Runs the game's top-level loop as a static state machine: `state` picks what `update` advances
 * and what `paint` draws, and `setState` sets up each state's counters and screens. Touch points
 * in `pointerPressed` and `pointerReleased` become key bits through `pressKeys` and `releaseKeys`,
 * and each `update` folds them into `pendingKeyMask` through `mapKeyMask` for `Ui`. The loading
 * states 0, 3 and 5 run a timed sequence of load steps and then move on to states 1, 4 and 6, and
 * state 2 plays a splash sequence that ends in state 3. The constructor must run before `init` and
 * before any sound call, because every sound path uses the `soundPlayer` it stores. `createMenu`
 * must run before state 8 is entered after a load, because load step 0 sets `menuScreen` to null.
 */
package unnamed;

final class GameScreen implements SoundSource, GameListener {

    /**
     * Current state number, read by `paint` and `update`; within this class it is written only by
     * `setState`.
     */
    public static int state;
    /**
     * Set by `pause` and cleared by `resume`; while it is true, `update` returns at once and no
     * input or timer advances.
     */
    private static boolean paused = false;
    /**
     * Load-step counter for states 0, 3 and 5. It starts at -2 and is incremented before use, so
     * the first `update` leaves it at -1 and the second reaches 0, where resources are freed.
     */
    private static int stateTimer;
    /**
     * Number of load steps. With 16, steps 0 to 15 run, timers 16 and 17 are idle, and
     * `isStateDone` turns true at 18.
     */
    private static int stateLimit;
    /**
     * State that `update` enters once `isStateDone` reports the loading sequence finished.
     */
    private static int nextState;
    /**
     * First argument to `Ui.loadStep`: 2 in state 0, 1 in state 3 and 3 in state 5.
     */
    private static int stateBase;
    /**
     * Passed to every `Ui.loadStep` call, and reset to -1 when a loading sequence ends.
     */
    public static int lastSound = -1;
    /**
     * Cleared at the start of every loading tick. If it is nonzero after the tick, `repaintNeeded`
     * is set and the timer is rewound to -1, so the next tick redoes step 0 and the steps after
     * it.
     */
    public static int sceneChanged;
    /**
     * Set at step 5 of state 5; from then on `paint` draws the `Ui` over the loading display.
     */
    public static boolean loadingDone = false;
    public static boolean menuReady;
    /**
     * Host passed to the constructor and kept for other classes to reach.
     */
    public static GameHost host;
    /**
     * Bits pressed since the last `update`; `update` cleared it after building `pendingKeyMask`.
     */
    private static int pressedKeys;
    /**
     * Bits released since the last `update`; cleared together with `pressedKeys`.
     */
    private static int releasedKeys;
    /**
     * Bits currently held down: set by `pressKeys` and cleared by `releaseKeys` or
     * `releaseAllKeys`.
     */
    public static int heldKeys;
    /**
     * Key mask in the `Ui` bit layout, built by `mapKeyMask` on each `update` and cleared by
     * `setState`, so keys pressed in an old state do not reach the new one.
     */
    public static int pendingKeyMask;
    /**
     * Shared player returned by `SoundPlayer.getInstance`, stored by the constructor; every sound
     * method here goes through it.
     */
    private static SoundPlayer soundPlayer;
    /**
     * Playback volume from 0 to 100, changed in steps of 10 by `pressKeys`; the constructor
     * replaces the initial 100 with the player's own volume.
     */
    private static int volume = 100;
    /**
     * Extensions that `loadSoundData` tries in order for each sound file.
     */
    private static final String soundExtensions[] = {
            ".wav", ".mid"
    };
    /**
     * One flag for each sound id from 0 to 3, set only when `loadSoundData` finds a resource file.
     * A sound returned by the `DataFile` fallback leaves its flag false, so `playSound` ignores
     * that id.
     */
    private static boolean soundLoaded[] = new boolean[4];
    /**
     * Set by `setSoundEnabled`; `setSoundVolume` does nothing while it is false.
     */
    private static boolean soundEnabled;
    /**
     * Sound that `resume` replays, recorded by `playSound` when flag 4 is given; -1 means none.
     */
    private static int pendingSoundId = -1;
    private static int pendingSoundFlags;
    /**
     * Menu used in state 8. `createMenu` creates it and load step 0 sets it to null, so it must be
     * created again before state 8 is entered after a load.
     */
    public static MenuScreen menuScreen;
    /**
     * Touch-box geometry in screen pixels. The bottom-corner boxes are 50 by 40 at (0, 273) and
     * (200, 273); the column boxes are 30 by 24, with left and right columns at x 33 and 176.
     */
    private int leftBottomY = 273;
    private int bottomW = 50;
    private int bottomH = 40;
    private int rightBottomX = 200;
    private int rightBottomY = 273;
    private int leftColX = 33;
    private int rightColX = 176;
    private int colW = 30;
    private int colH = 24;
    private int sideX = 205;
    private int sideW = 30;
    private int sideH = 96;
    private int stepW = 40;
    private int stepH = 20;
    /**
     * Selected row for each group of option screens, numbered from 1; it chooses which row's pair
     * of touch boxes is live. `pressKeys` cycles these for key values 1 and 2: slotA over 1 to 4,
     * slotB and slotD over 1 to 2, slotC over 1 to 7, and slotE over 1 to 3 on screen 28 and 1 to
     * 2 on screen 29.
     */
    private static int slotA = 1;
    private static int slotB = 1;
    private static int slotC = 1;
    private static int slotD = 1;
    private static int slotE = 1;
    /**
     * Both flags are set only in `pointerPressed` while `Match.mode` is 128; nothing in this class
     * clears them.
     */
    public static boolean rightTapped = false;
    public static boolean leftTapped = false;
    /**
     * True from a pointer press until the next release.
     */
    protected static boolean pointerDragged;
    /**
     * Cleared when a loading state starts and set when `sceneChanged` is found nonzero during
     * loading.
     */
    public static boolean repaintNeeded = false;
    /**
     * Images for the state 2 splash sequence; state 4 sets all of them back to null.
     */
    public static GameImage splashImage;
    private static GameImage logoImage;
    public static GameImage titleImage;
    /**
     * Splash phase, from -1 (not started) to 3 (done); `paint` uses it to decide which of the
     * three images to draw.
     */
    private static int splashStep;
    /**
     * Ticks spent in the current splash phase; a phase advances when the count passes 36.
     */
    private static int splashCounter;

    /**
     * Looks up "/snd" plus the id, first with ".wav" and then with ".mid", so id 2 tries
     * "/snd2.wav" then "/snd2.mid". The first bytes found are returned and mark the id as loaded;
     * if neither file exists, the result comes from `DataFile.loadSound` and the flag stays
     * unchanged. Ids outside 0 to 3 throw, because `soundLoaded` has four entries.
     */
    public final byte[] loadSoundData(int soundId) {
        Object obj = null;
        for (int ext = 0; ext < 2; ext++) {
            byte data[];
            if ((data = Resources.loadBytes((new StringBuffer()).append("/snd").append(soundId).append(soundExtensions[ext]).toString())) != null) {
                soundLoaded[soundId] = true;
                return data;
            }
        }

        return DataFile.loadSound(soundId);
    }

    /**
     * Stores the host and registers this object as the sound player's source. It then copies the
     * player's current volume, so later `setVolume` calls start from the player's level rather
     * than 100.
     */
    public GameScreen(GameHost gameHost) {
        host = gameHost;

        System.out.println("Loading sounds");
        soundPlayer = SoundPlayer.getInstance();

        soundPlayer.setSource(this);

        volume = soundPlayer.getVolume();
    }

    /**
     * Builds the shared tables, initialises the game modules, enters state 0 and prepares sounds 0
     * to 3. The first block reads data file 0 as 32-bit ints: a 40-byte file gives 10 values and
     * `halfCount` 5. An exception in that block is caught, and the rest of `init` still runs.
     */
    public final void init() {
        try {
            DataFile file;
            int count;
            Resources.halfCount = (count = (file = new DataFile(0)).length() >> 2) >> 1;
            Resources.values = new int[count];
            for (int idx = 0; idx < count; idx++) {
                Resources.values[idx] = file.readInt();
            }

        } catch (Exception ex) {
        }
        byte sinBytes[];
        // Sine table of 256 entries, built from 64 stored 16-bit little-endian values. If
        // "/sintab.bin" is missing, the table stays all zeros.
        int sin[] = new int[256];
        if ((sinBytes = Resources.loadBytes("/sintab.bin")) != null) {
            int out = 0;
            // first half-wave is read forwards then backwards around 64; the second half-wave is negated
            for (int half = 0; half < 2; half++) {
                int step = 2;
                int pos = 0;
                // In each half, `pos` moves in steps of 2 from 0 to 126 for angles 0 to 63. At
                // angle 64 the value is fixed at 0x10000 and the step reverses, so angle 65
                // rereads offset 126 (the same value as angle 63) and angle 127 reads offset 2.
                // The result is sin[64 + k] = sin[64 - k].
                for (int angle = 0; angle < 128; angle++) {
                    int value;
                    if (angle == 64) {
                        value = 0x10000;
                        step = -step;
                    } else {
                        value = sinBytes[pos] & 0xff | (sinBytes[pos + 1] & 0xff) << 8;
                    }
                    // The second half restarts at offset 0 and negates every value, which gives
                    // sin[i + 128] = -sin[i].
                    if (half == 1) {
                        value = -value;
                    }
                    sin[out] = value;
                    out++;
                    pos += step;
                }

            }

            System.gc();
        }
        MathUtil.sinTable = sin;
        byte atanBytes[];
        // Arctangent table of 520 bytes: eight runs of 64 entries fill 0 to 511, and the last 8
        // bytes are copied as they stand from offsets 24 to 31 of the file.
        byte atan[] = new byte[520];
        System.arraycopy((atanBytes = Resources.loadBytes("/atan.bin")), 24, atan, 512, 8);
        int offset = 0;
        // 8 runs of 64 entries: start value and step per run, the step applied where the bit mask from byte 16 is set
        for (int group = 0; group < 16;) {
            int value = atanBytes[group];
            int delta = atanBytes[group + 1];
            // The bit mask restarts at byte 16 for every run, so all eight runs step at the same
            // positions and differ only in their start value and step. Bits are read most
            // significant first, eight bytes per run.
            int bitByte = 16;
            int bit = 7;
            for (int idx = 0; idx < 64; idx++) {
                // Each entry is stored before its bit is tested. For example, with start 0, step 1
                // and a mask byte of 0x80, entry 0 is 0 and entry 1 is 1.
                atan[idx + offset] = (byte) value;
                if ((atanBytes[bitByte] & 1 << bit) != 0) {
                    value += delta;
                }
                if (--bit < 0) {
                    bit = 7;
                    bitByte++;
                }
            }

            offset += 64;
            group += 2;
        }

        System.gc();
        MathUtil.atanTable = atan;
        MathUtil.points = new int[4][2];
        MathUtil.point = new int[2];
        Match.init();
        GameTables.init();
        GameRules.init();
        Ui.init((GameScreen) null);
        MatchView.init();
        // `setState(0)` starts the first loading sequence, which later moves on to state 1.
        setState(0);
        System.out.println("---ALL SOUNDS LOADED ---");
        for (int sound = 0; sound < 4; sound++) {
            soundPlayer.prepare(sound);
        }

    }

    /**
     * Turns a touch into calls to `pressKeys` with bits chosen by the current `Ui.screen`, `state`
     * and selected rows. The sections are checked one after another rather than as alternatives,
     * so one touch can set several bits, and each `pressKeys` call forwards its bits at once to
     * `Match` or the menu.
     */
    public final void pointerPressed(int x, int y, long time) {
        pointerDragged = true;

        // In state 6 the raw point is not passed to `Ui`; only the key bits below apply.
        if (state != 6) {
            Ui.pointerPressed(x, y);
        }

        // In mode 128, a touch in the area right of and below the bottom-right corner sets
        // `leftTapped`, and a touch along the bottom strip left of it sets `rightTapped`.
        if (Match.mode == 128) {
            if (x > rightBottomX && y > rightBottomY) {
                leftTapped = true;
            }
            if (x > 0 && x < rightBottomX && y > leftBottomY) {
                rightTapped = true;
            }

        }

        // On screen 3, two tall side strips at x 205 and x 0 send bits 8 and 4. In state 8, the
        // point goes to the menu instead.
        if (Ui.screen == 3 && state != 8) {
            if (MathUtil.inRect(x, y, sideX, 76, sideW, sideH)) {
                pressKeys(8, time);
            }
            if (MathUtil.inRect(x, y, 0, 76, sideW, sideH)) {
                pressKeys(4, time);
            }
        } else if (Ui.screen == 3 && state == 8) {
            menuScreen.pointerPressed(x, y);
        }
        if (Ui.screen == 8) {
            if (MathUtil.inRect(x, y, 170, 94, 45, 20)) {
                pressKeys(8, time);
            }
            if (MathUtil.inRect(x, y, 29, 94, 45, 20)) {
                pressKeys(4, time);
            }

        }
        // On screen 23 in state 4, only the row chosen by `slotA` is live: its right box sends bit
        // 8 and its left box sends bit 4. The box rows sit at y 97, 115, 182 and 201 for rows 1 to
        // 4.
        if (Ui.screen == 23 && state == 4) {
            switch (slotA) {
                case 1:
                    if (MathUtil.inRect(x, y, 132, 97, 80, 18)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 28, 97, 80, 18)) {
                        pressKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, 132, 115, 80, 18)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 28, 115, 80, 18)) {
                        pressKeys(4, time);
                    }
                    break;

                case 3:
                    if (MathUtil.inRect(x, y, 132, 182, 80, 18)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 28, 182, 80, 18)) {
                        pressKeys(4, time);
                    }
                    break;

                case 4:
                    if (MathUtil.inRect(x, y, 132, 201, 80, 18)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 28, 201, 80, 18)) {
                        pressKeys(4, time);
                    }
                    break;
            }
        }
        // Outside state 4, screen 23 uses smaller step boxes, 40 by 20, at y 70, 95, 170 and 195.
        if (Ui.screen == 23 && state != 4) {
            switch (slotA) {
                case 1:
                    if (MathUtil.inRect(x, y, 155, 70, stepW, stepH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 50, 70, stepW, stepH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, 155, 95, stepW, stepH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 50, 95, stepW, stepH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 3:
                    if (MathUtil.inRect(x, y, 155, 170, stepW, stepH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 50, 170, stepW, stepH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 4:
                    if (MathUtil.inRect(x, y, 155, 195, stepW, stepH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 50, 195, stepW, stepH)) {
                        pressKeys(4, time);
                    }
                    break;
            }
        }
        // Screens 20 and 21 share `slotB`, with two rows each at different heights.
        if (Ui.screen == 20) {
            switch (slotB) {
                case 1:
                    if (MathUtil.inRect(x, y, 166, 90, 30, 17)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 45, 90, 30, 17)) {
                        pressKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, 166, 108, 30, 17)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 45, 108, 30, 17)) {
                        pressKeys(4, time);
                    }
                    break;
            }
        }
        if (Ui.screen == 21) {
            switch (slotB) {
                case 1:
                    if (MathUtil.inRect(x, y, 166, 144, 30, 17)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 45, 144, 30, 17)) {
                        pressKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, 166, 162, 30, 17)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 45, 162, 30, 17)) {
                        pressKeys(4, time);
                    }
                    break;
            }
        }
        if (Ui.screen == 27) {
            switch (slotD) {
                case 1:
                    if (MathUtil.inRect(x, y, 130, 170, 90, 20)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 27, 170, 90, 20)) {
                        pressKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, 130, 190, 90, 20)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 27, 190, 90, 20)) {
                        pressKeys(4, time);
                    }
                    break;
            }
        }
        if (Ui.screen == 28) {
            switch (slotE) {
                case 1:
                    if (MathUtil.inRect(x, y, rightColX, 136, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 136, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, rightColX, 178, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 178, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 3:
                    if (MathUtil.inRect(x, y, rightColX, 220, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 220, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;
            }
        }
        if (Ui.screen == 29) {
            switch (slotE) {
                case 1:
                    if (MathUtil.inRect(x, y, 125, 158, 80, 25)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 32, 158, 80, 25)) {
                        pressKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, 125, 200, 80, 25)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 32, 200, 80, 25)) {
                        pressKeys(4, time);
                    }
                    break;
            }
        }
        // On screen 10, rows 2 to 6 also accept the box of the row above. With slotC 3, for
        // example, a touch in the boxes at y 106 or y 64 sends the bit.
        if (Ui.screen == 10) {
            switch (slotC) {
                case 1:
                    if (MathUtil.inRect(x, y, rightColX, 22, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 22, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, rightColX, 64, colW, colH) || MathUtil.inRect(x, y, rightColX, 22, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 64, colW, colH) || MathUtil.inRect(x, y, leftColX, 22, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 3:
                    if (MathUtil.inRect(x, y, rightColX, 106, colW, colH) || MathUtil.inRect(x, y, rightColX, 64, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 106, colW, colH) || MathUtil.inRect(x, y, leftColX, 64, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 4:
                    if (MathUtil.inRect(x, y, rightColX, 148, colW, colH) || MathUtil.inRect(x, y, rightColX, 106, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 148, colW, colH) || MathUtil.inRect(x, y, leftColX, 106, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 5:
                    if (MathUtil.inRect(x, y, rightColX, 190, colW, colH) || MathUtil.inRect(x, y, rightColX, 148, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 190, colW, colH) || MathUtil.inRect(x, y, leftColX, 148, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 6:
                    if (MathUtil.inRect(x, y, rightColX, 232, colW, colH) || MathUtil.inRect(x, y, rightColX, 190, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 232, colW, colH) || MathUtil.inRect(x, y, leftColX, 190, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;

                case 7:
                    if (MathUtil.inRect(x, y, rightColX, 278, colW, colH)) {
                        pressKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 278, colW, colH)) {
                        pressKeys(4, time);
                    }
                    break;
            }
        }
        // The bottom-left box sends bit 32 and the bottom-right box sends bit 64; either one
        // resets every selected row to 1. The reset comes after `pressKeys`, so `Match` or the
        // menu sees the old rows first.
        if (MathUtil.inRect(x, y, 0, leftBottomY, bottomW, bottomH)) {
            pressKeys(32, time);
            slotA = 1;
            slotB = 1;
            slotC = 1;
            slotD = 1;
            slotE = 1;
        } else if (MathUtil.inRect(x, y, rightBottomX, rightBottomY, bottomW, bottomH)) {
            pressKeys(64, time);
            slotA = 1;
            slotB = 1;
            slotC = 1;
            slotD = 1;
            slotE = 1;
        }
        // Screens 1 and 30 have a strip of four 23-by-15 boxes at y 305, sending 1, 4, 8 and 2
        // from left to right. On other screens, the two centre boxes send 1 or 2 only while
        // `Ui.flags` 253 or 254 is 1, and never in state 8.
        if (Ui.screen == 1 || Ui.screen == 30) {
            if (MathUtil.inRect(x, y, 119, 305, 23, 15)) {
                pressKeys(8, time);
            }
            if (MathUtil.inRect(x, y, 96, 305, 23, 15)) {
                pressKeys(4, time);
            }
            if (MathUtil.inRect(x, y, 73, 305, 23, 15)) {
                pressKeys(1, time);
            }
            if (MathUtil.inRect(x, y, 142, 305, 23, 15)) {
                pressKeys(2, time);
            }
        } else if (Ui.flags[253] == 1 && MathUtil.inRect(x, y, 80, 278, bottomW, bottomH)) {
            if (state != 8) {
                pressKeys(1, time);
            }
        } else if (Ui.flags[254] == 1 && MathUtil.inRect(x, y, 140, 278, bottomW, bottomH)) {
            if (state != 8) {
                pressKeys(2, time);
            }
        }
        if (Ui.controlMode == 2) {
            if (MathUtil.inRect(x, y, 175, 145, 30, 24)) {
                pressKeys(8, time);
            }
            if (MathUtil.inRect(x, y, 33, 145, 30, 24)) {
                pressKeys(4, time);
            }
        }
        // Control mode 3 lays a full touch pad over the screen outside state 7: two corner boxes
        // at y 190 send 0x20000 and 0x40000, the lower-right box sends 4096, and four large areas
        // above, below, left and right send 1, 2, 4 and 8.
        if (Ui.controlMode == 3 && state != 7) {
            if (MathUtil.inRect(x, y, 0, 190, 40, 40)) {
                pressKeys(0x20000, time);
            }
            if (MathUtil.inRect(x, y, 200, 190, 40, 40)) {
                pressKeys(0x40000, time);
            }
            if (MathUtil.inRect(x, y, 195, 265, 45, 55)) {
                pressKeys(4096, time);
            }
            if (MathUtil.inRect(x, y, 70, 15, 100, 70)) {
                pressKeys(1, time);
            }
            if (MathUtil.inRect(x, y, 70, 190, 100, 70)) {
                pressKeys(2, time);
            }
            if (MathUtil.inRect(x, y, 5, 80, 60, 100)) {
                pressKeys(4, time);
            }
            if (MathUtil.inRect(x, y, 190, 80, 60, 100)) {
                pressKeys(8, time);
            }
        }

    }

    /**
     * Releases the bits for a subset of the press regions: screen 3, screen 23 outside state 4,
     * screen 10, the bottom corners, the flagged centre boxes and control mode 3. A bit pressed
     * through any other region stays in `heldKeys` until it is released elsewhere or
     * `releaseAllKeys` runs.
     */
    public final void pointerReleased(int x, int y, long time) {
        pointerDragged = false;
        if (Ui.screen == 3 && state != 8) {
            if (MathUtil.inRect(x, y, sideX, 76, sideW, sideH)) {
                releaseKeys(8, time);
            }
            if (MathUtil.inRect(x, y, 0, 76, sideW, sideH)) {
                releaseKeys(4, time);
            }

        }
        if (Ui.screen == 23 && state != 4) {
            switch (slotA) {
                case 1:
                    if (MathUtil.inRect(x, y, 155, 70, stepW, stepH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 50, 70, stepW, stepH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, 155, 95, stepW, stepH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 50, 95, stepW, stepH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 3:
                    if (MathUtil.inRect(x, y, 155, 170, stepW, stepH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 50, 170, stepW, stepH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 4:
                    if (MathUtil.inRect(x, y, 155, 195, stepW, stepH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, 50, 195, stepW, stepH)) {
                        releaseKeys(4, time);
                    }
                    break;
            }
        }
        if (Ui.screen == 10) {
            switch (slotC) {
                case 1:
                    if (MathUtil.inRect(x, y, rightColX, 22, colW, colH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 22, colW, colH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 2:
                    if (MathUtil.inRect(x, y, rightColX, 64, colW, colH) || MathUtil.inRect(x, y, rightColX, 22, colW, colH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 64, colW, colH) || MathUtil.inRect(x, y, leftColX, 22, colW, colH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 3:
                    if (MathUtil.inRect(x, y, rightColX, 106, colW, colH) || MathUtil.inRect(x, y, rightColX, 64, colW, colH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 106, colW, colH) || MathUtil.inRect(x, y, leftColX, 64, colW, colH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 4:
                    if (MathUtil.inRect(x, y, rightColX, 148, colW, colH) || MathUtil.inRect(x, y, rightColX, 106, colW, colH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 148, colW, colH) || MathUtil.inRect(x, y, leftColX, 106, colW, colH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 5:
                    if (MathUtil.inRect(x, y, rightColX, 190, colW, colH) || MathUtil.inRect(x, y, rightColX, 148, colW, colH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 190, colW, colH) || MathUtil.inRect(x, y, leftColX, 148, colW, colH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 6:
                    if (MathUtil.inRect(x, y, rightColX, 232, colW, colH) || MathUtil.inRect(x, y, rightColX, 190, colW, colH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 232, colW, colH) || MathUtil.inRect(x, y, leftColX, 190, colW, colH)) {
                        releaseKeys(4, time);
                    }
                    break;

                case 7:
                    if (MathUtil.inRect(x, y, rightColX, 278, colW, colH)) {
                        releaseKeys(8, time);
                    }
                    if (MathUtil.inRect(x, y, leftColX, 278, colW, colH)) {
                        releaseKeys(4, time);
                    }
                    break;
            }
        }
        if (MathUtil.inRect(x, y, 0, leftBottomY, bottomW, bottomH)) {
            releaseKeys(32, time);
        } else if (MathUtil.inRect(x, y, rightBottomX, rightBottomY, bottomW, bottomH)) {
            releaseKeys(64, time);
        }
        if (Ui.flags[253] == 1 && MathUtil.inRect(x, y, 80, 278, bottomW, bottomH)) {
            if (state != 8) {
                releaseKeys(1, time);
            }
        } else if (Ui.flags[254] == 1 && MathUtil.inRect(x, y, 140, 278, bottomW, bottomH) && state != 8) {
            releaseKeys(2, time);
        }
        // In control mode 3, lifting from the left corner box sets `Match.leftButtonReleased`
        // instead of clearing bit 0x20000, so that bit stays held.
        if (Ui.controlMode == 3 && state != 7) {
            if (MathUtil.inRect(x, y, 0, 190, 40, 40)) {
                Match.leftButtonReleased = true;
            }
            if (MathUtil.inRect(x, y, 200, 190, 40, 40)) {
                releaseKeys(0x40000, time);
            }
            if (MathUtil.inRect(x, y, 195, 265, 45, 55)) {
                releaseKeys(4096, time);
            }
            if (MathUtil.inRect(x, y, 70, 15, 100, 70)) {
                releaseKeys(1, time);
            }
            if (MathUtil.inRect(x, y, 70, 190, 100, 70)) {
                releaseKeys(2, time);
            }
            if (MathUtil.inRect(x, y, 5, 80, 60, 100)) {
                releaseKeys(4, time);
            }
            if (MathUtil.inRect(x, y, 190, 80, 60, 100)) {
                releaseKeys(8, time);
            }
        }

    }

    /**
     * Records the bits as released for the next `update` and removes them from the held set.
     */
    public final void releaseKeys(int keys, long time) {
        releasedKeys |= keys;
        heldKeys = heldKeys & ~keys;
    }

    /**
     * Cycles the selected row for the current screen, records the bits as pressed and held, passes
     * them to the menu in state 8 or to `Match` otherwise, and adjusts the volume. Rows cycle only
     * when `keys` is exactly 1 or 2, so a combined mask such as 3 leaves them unchanged.
     */
    public final void pressKeys(int keys, long time) {
        if (keys == 1) {
            if (Ui.screen == 10) {
                // Key 1 counts down with wrap-around: from row 1 it goes to 0 and then to 7.
                slotC--;
                if (slotC <= 0) {
                    slotC = 7;
                }
            }
        }
        if (keys == 2) {
            if (Ui.screen == 10) {
                slotC++;
                if (slotC > 7) {
                    slotC = 1;
                }
            }
        }
        if (keys == 1) {
            if (Ui.screen == 23) {
                slotA--;
                if (slotA <= 0) {
                    slotA = 4;
                }
            }
        }
        if (keys == 2) {
            if (Ui.screen == 23) {
                slotA++;
                if (slotA > 4) {
                    slotA = 1;
                }
            }
        }
        if (keys == 1) {
            if (Ui.screen == 20) {
                slotB--;
                if (slotB <= 0) {
                    slotB = 2;
                }
            }
        }
        if (keys == 2) {
            if (Ui.screen == 20) {
                slotB++;
                if (slotB > 2) {
                    slotB = 1;
                }
            }
        }
        if (keys == 1) {
            if (Ui.screen == 21) {
                slotB--;
                if (slotB <= 0) {
                    slotB = 2;
                }
            }
        }
        if (keys == 2) {
            if (Ui.screen == 21) {
                slotB++;
                if (slotB > 2) {
                    slotB = 1;
                }
            }
        }
        if (keys == 1) {
            if (Ui.screen == 27) {
                slotD--;
                if (slotD <= 0) {
                    slotD = 2;
                }
            }
        }
        if (keys == 2) {
            if (Ui.screen == 27) {
                slotD++;
                if (slotD > 2) {
                    slotD = 1;
                }
            }
        }
        if (keys == 1) {
            if (Ui.screen == 28) {
                slotE--;
                if (slotE <= 0) {
                    slotE = 3;
                }
            }
        }
        if (keys == 2) {
            if (Ui.screen == 28) {
                slotE++;
                if (slotE > 3) {
                    slotE = 1;
                }
            }
        }
        if (keys == 1) {
            if (Ui.screen == 29) {
                slotE--;
                if (slotE <= 0) {
                    slotE = 2;
                }
            }
        }
        if (keys == 2) {
            if (Ui.screen == 29) {
                slotE++;
                if (slotE > 2) {
                    slotE = 1;
                }
            }
        }
        pressedKeys |= keys;
        heldKeys |= keys;
        if (state == 8) {
            menuScreen.keyPressed(keys);
        } else {
            Match.keyPressed(keys);
        }
        // Bit 0x200000 raises the volume by 10, capped at 100: 95 becomes 100 because it is above
        // 90. Bit 0x400000 lowers it by 10, floored at 0: 5 becomes 0.
        if ((keys & 0x200000) != 0) {
            int newVolume;
            newVolume = volume;
            if (newVolume <= 90) {
                newVolume += 10;
            } else {
                newVolume = 100;
            }

            volume = newVolume;
        }
        if ((keys & 0x400000) != 0) {
            int newVolume;
            newVolume = volume;
            if (newVolume >= 10) {
                newVolume -= 10;
            } else {
                newVolume = 0;
            }

            volume = newVolume;
        }
        // The volume is sent to the player on every key press, whether or not it changed.
        soundPlayer.setVolume(volume);
    }

    /**
     * Moves every held bit into the released set, so the next `update` treats them as released. It
     * then clears the held set and the mapped mask.
     */
    public static void releaseAllKeys() {
        releasedKeys |= heldKeys;
        heldKeys = heldKeys & ~heldKeys;
        pendingKeyMask = 0;
    }

    /**
     * Draws according to the state: the loading display for 0 and 3, the `Ui` for 1 and 4, both
     * for 5 once loading is done, the match view for 6 and 7, the menu for 8 and the splash
     * sequence for 2.
     */
    public final void paint(GameGraphics gfx) {
        switch (state) {
            case 0:
            case 3:
                Ui.drawLoading(gfx, stateTimer, stateLimit);
                break;

            case 1:
            case 4:
                Ui.draw(gfx);
                break;

            case 5:
                Ui.drawLoading(gfx, stateTimer, stateLimit);
                if (loadingDone) {
                    Ui.redraw = 1;
                    Ui.draw(gfx);
                }
                break;

            case 6:
                // Exceptions from drawing the match view are caught here, so a failed frame does
                // not end `paint`.
                try {
                    MatchView.draw(gfx);
                } catch (Exception ex) {
                }
                break;

            case 7:
                // State 7 draws only while `Ui.redraw` is positive; `update` sets it to 1 on every
                // tick of that state.
                if (Ui.redraw <= 0) {
                    break;
                }

                try {
                    MatchView.draw(gfx);
                } catch (Exception ex) {
                }
                break;

            case 8:
                if (menuScreen.isActive()) {
                    menuScreen.paint(gfx);
                }
                break;

            case 2:
                // The splash is drawn in a 240-by-298 area with the main image centred at (120,
                // 149).
                gfx.setColor(0xffffff);
                gfx.fillRect(0, 0, 240, 298);
                if (splashImage != null) {
                    gfx.setClip(0, 0, 240, 298);
                    if (splashStep == 1) {
                        splashImage.getHeight();
                        // `logoY` is the bottom edge of the centred splash image: a height of 100
                        // gives 199, and the logo is drawn 5 pixels above that at the image's
                        // right edge. The logo is drawn before the splash image, so the splash
                        // image covers any overlap.
                        int logoY = 149 + splashImage.getHeight() / 2;
                        gfx.drawImage(logoImage, 120 + splashImage.getWidth() / 2, logoY - 5, 36);
                    }
                    gfx.drawImage(splashImage, 120, 149, 3);
                    if (splashStep >= 2) {
                        gfx.drawImage(titleImage, 120, 14, 17);
                    }
                }
                break;
        }
    }

    /**
     * Clears the mapped mask and enters the new state, then performs that state's setup. States 1
     * and 2 need little more; state 2 only resets the splash sequence so that `update` starts it
     * from the first phase.
     */
    public static void setState(int newState) {
        pendingKeyMask = 0;

        state = newState;
        switch (state) {
            case 0:
                // The three loading states share one pattern: the timer starts at -2, there are 16
                // steps, and only the base and the next state differ (state 0 goes to 1, 3 goes to
                // 4, and 5 goes to 6).
                stateTimer = -2;
                stateBase = 2;
                stateLimit = 16;
                nextState = 1;
                repaintNeeded = false;
                break;

            case 2:
                splashStep = -1;
                splashImage = null;
                break;

            case 6:
                // By Java precedence this reads as (type 5 and setup mode 2) or (setup mode 3 and
                // stage 7). It shows `Ui` screen 6 with the result in parameter 3.
                if (Match.type == 5 && MatchSetup.mode == 2 || MatchSetup.mode == 3 && MatchSetup.stage == 7) {
                    Ui.labels[0][17] = new TextLabel("#");
                    Ui.params[2] = 334;
                    Ui.params[3] = MatchSetup.result;
                    Ui.show(6);
                }
                break;

            case 5:
                Ui.reset();
                stateTimer = -2;
                stateBase = 3;
                sceneChanged = 0;
                stateLimit = 16;
                nextState = 6;
                loadingDone = false;
                menuReady = false;
                // Entering state 5 stops all sounds and forgets the pending sound, so `resume`
                // does not replay a sound from before the load.
                soundPlayer.stopAll();
                clearPendingSound();
                repaintNeeded = false;
                break;

            case 7:
                // Picks the screen to show: 0 when the match type is not 2, 3 or 5 and the screen
                // is not 12; otherwise 3, except that setup modes 6 and 7 with a type other than 2
                // or 3 show 12.
                if (Match.type != 3 && Match.type != 2 && Match.type != 5 && Ui.screen != 12) {
                    if (Match.type == 3) {
                        Ui.show(3);
                    } else {
                        Ui.show(0);
                    }
                } else if (MatchSetup.mode == 6 || MatchSetup.mode == 7) {
                    if (Match.type == 2 || Match.type == 3) {
                        Ui.show(3);
                    } else {
                        Ui.show(12);
                    }
                } else {
                    Ui.show(3);
                }
                break;

            case 8:
                // `menuScreen` must exist here; see `createMenu`.
                soundPlayer.stopAll();
                Ui.select(9, 9);
                ScreenSettings.setMode(4);
                menuScreen.open("mnu");
                break;

            case 3:
                Ui.reset();
                stateTimer = -2;
                stateBase = 1;
                stateLimit = 16;
                nextState = 4;
                soundPlayer.stopAll();
                repaintNeeded = false;
                break;

            case 4:
                // Drops the splash images before `Match.reset` and the menu screen are set up.
                splashImage = null;
                logoImage = null;
                titleImage = null;
                Ui.selection = -1;
                Match.reset(0);
                Ui.showMenu();
                break;
        }
    }

    /**
     * Advances one tick: it turns the key bits collected since the last tick into
     * `pendingKeyMask`, clears them, and then runs the current state.
     */
    public final void update(long time) {
        if (paused) {
            return;
        }
        // While `KeyInput` is active, the held bits are filtered and bit 0x1000 is removed from
        // them, and the pressed set is replaced by the held set. Every held key therefore counts
        // as pressed on every tick.
        if (KeyInput.isActive()) {
            heldKeys = KeyInput.filter(heldKeys);
            if ((heldKeys & 0x1000) != 0) {
                heldKeys = heldKeys & 0xFFFFEFFF;
            }
            pressedKeys = heldKeys;
        }
        // Outside state 6, only new presses count. In state 6, held bits also count, plus bits
        // both pressed and released since the last tick; a tap of bit 4 that starts and ends
        // between two ticks still yields mapped bit 1.
        if (state != 6) {
            pendingKeyMask = mapKeyMask(pressedKeys);
        } else {
            pendingKeyMask = mapKeyMask(heldKeys | pressedKeys & releasedKeys);
        }
        pressedKeys = releasedKeys = 0;
        switch (state) {
            case 0:
            case 3:
            case 5:
                stateTimer++;
                sceneChanged = 0;
                // At timer 0, the previous menu, `Ui` resources and match view are freed. A
                // failure or a scene change sets the timer back to -1, so this step runs again on
                // the next tick.
                if (stateTimer == 0) {
                    try {
                        switch (state) {
                            case 0:
                            case 3:
                            case 5:
                                menuScreen = null;
                                Ui.freeResources();
                                MatchView.reset();
                                break;
                        }
                        if (sceneChanged != 0) {
                            stateTimer = -1;
                        }
                    } catch (Exception ex) {
                        stateTimer = -1;
                    }
                }
                // `lastSound` is reset before the next state's setup runs.
                if (isStateDone()) {
                    lastSound = -1;
                    setState(nextState);
                } else if (stateTimer >= 0 && stateTimer < stateLimit) {
                    switch (state) {
                        case 0:
                        case 3:
                            Ui.loadStep(stateBase, stateTimer, lastSound, 0);
                            break;

                        // State 5 splits its 16 steps: `Ui` steps at timers 0 to 5 (step 5 also
                        // shows screen 4 and sets `loadingDone`), match-view steps 0 to 6 at
                        // timers 6 to 12, and match steps 0 to 2 at timers 13 to 15.
                        case 5:
                            if (stateTimer < 6) {
                                Ui.loadStep(stateBase, stateTimer, lastSound, 0);
                                if (stateTimer == 5) {
                                    Ui.show(4);
                                    loadingDone = true;
                                }
                            } else if (stateTimer < 13) {
                                MatchView.loadStep(stateTimer - 6);
                            } else if (stateTimer < 16) {
                                Match.loadStep(stateTimer - 13);
                            }
                            Thread.yield();
                            break;
                    }
                }
                if (sceneChanged != 0) {
                    repaintNeeded = true;
                    // A scene change during a step past 0 rewinds the timer to -1, so the whole
                    // sequence runs again from step 0.
                    if (stateTimer > 0) {
                        stateTimer = -1;
                    }
                }
                break;

            case 1:
            case 4:
                Ui.handleKeys(pendingKeyMask);
                pendingKeyMask = 0;
                break;

            case 2:
                boolean splashDone = false;
                int counter = ++splashCounter;

                // On the first splash tick (phase -1), `Ui` resources are freed and the sequence
                // moves to phase 0 at once.
                if (splashStep < 0) {
                    Ui.freeResources();
                }
                // A phase ends when the counter passes 36, so phases 0 and 1 last 37 ticks. Phase
                // 2 sets the counter to 30, so it lasts 7 ticks (31 to 37).
                if (counter > 36 || splashStep < 0) {
                    splashStep++;
                    splashCounter = 0;
                    // The old image is released before the next one loads. When phase 3 is
                    // reached, the last image is kept for `paint` until state 4 clears it.
                    if (splashStep != 3) {
                        splashImage = null;
                    }
                    System.gc();

                    if (splashStep >= 3) {
                        splashDone = true;
                    } else {
                        switch (splashStep) {
                            case 1:
                                // Phase 1 loads "/logo1b.png" into `logoImage`, then falls through
                                // to load "/logo1.png" as the main image. Phase 0 loads only
                                // "/logo0.png".
                                logoImage = Resources.loadImage((new StringBuffer()).append("/logo").append(splashStep).append("b.png").toString());
                                // fall through

                            case 0:
                                splashImage = Resources.loadImage((new StringBuffer()).append("/logo").append(splashStep).append(".png").toString());
                                break;

                            case 2:
                                splashImage = Resources.loadImage("/mbg.png");
                                titleImage = Resources.loadImage("/fifa13_splash_logo.png");
                                splashCounter = 30;
                                break;
                        }

                    }
                }
                if (!splashDone) {
                    break;
                }

                setState(3);
                break;

            case 7:
                Ui.redraw = 1;
                Ui.handleKeys(pendingKeyMask);
                pendingKeyMask = 0;
                break;

            case 6:
                // A quit request moves to state 7, and the match view still updates on that tick.
                // If `pause` set the request, the move happens on the first tick after `resume`,
                // because `update` does nothing while paused.
                if (Match.quitRequested) {
                    Match.quitRequested = false;
                    setState(7);
                } else {
                    // This condition differs from the one in `setState(6)`: for type 5, it accepts
                    // setup mode 4 as well as mode 2.
                    if (Match.type == 5 && (MatchSetup.mode == 2 || MatchSetup.mode == 4) || MatchSetup.mode == 3 && MatchSetup.stage == 7) {
                        Ui.handleKeys(pendingKeyMask);
                    }
                    Match.update();
                }
                MatchView.update();
                break;

            case 8:
                // When the menu is no longer active, the display mode returns to 2 and state 4 is
                // entered. Screen 2 is then shown on top of the menu that state 4 brings up.
                if (menuScreen.isActive()) {
                    menuScreen.update();
                    break;
                } else {
                    ScreenSettings.setMode(2);
                    setState(4);
                }
                Ui.show(2);
                break;
        }
    }

    /**
     * Creates a 240-by-298 menu, the same size as the splash area, and fills it with the `Ui` menu
     * items and the bytes of a data file. State 8 depends on this having run.
     */
    public static void createMenu() {
        menuScreen = new MenuScreen(240, 298);
        Object items[] = Ui.menuItems();
        menuScreen.setItems(items);
        byte moreGames[] = DataFile.read("/moregames", null, 0);
        menuScreen.setData(moreGames);
    }

    /**
     * Stops sound and flags the match view as paused. During a match, a mode other than 128
     * requests a quit and clears `Ui` parameter 1; mode 128 is set again unless the screen is 2 or
     * 10.
     */
    public final void pause() {
        paused = true;

        soundPlayer.stopAll();

        MatchView.paused = true;

        if (state == 6) {
            if (Match.mode != 128) {
                Ui.params[1] = 0;

                Match.quitRequested = true;
            } else if (Ui.screen != 2 && Ui.screen != 10) {
                Match.setMode(128, -1, -1, -1);
            }
        }

    }

    /**
     * Resumes ticking and forces a redraw. The remembered sound is replayed only in control mode 1
     * and outside state 8.
     */
    public final void resume() {
        paused = false;

        Ui.redraw = 1;

        if (Ui.controlMode == 1 && state != 8 && pendingSoundId >= 0) {
            playSound(pendingSoundId, pendingSoundFlags);
            return;
        }
    }

    /**
     * Releases all four sounds and clears their flags, so `playSound` ignores them until
     * `loadSoundData` finds their files again.
     */
    public final void releaseSounds() {
        soundPlayer.stopAll();
        for (int sound = 0; sound < 4; sound++) {
            soundPlayer.release(sound);
            soundLoaded[sound] = false;
        }

    }

    /**
     * True once the timer reaches `stateLimit` plus 2, which leaves two idle ticks after the last
     * step. With a limit of 16, that is timer 18: the twentieth tick after `setState`.
     */
    public static boolean isStateDone() {
        if (stateTimer >= stateLimit + 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts raw key bits to the `Ui` layout. Bits 1 and 4 swap, as do bits 2 and 8, and bits
     * 0x20 and 0x40; bit 0x10 is kept. Bits 0x200, 0x800, 0x2000, 0x8000 and 0x1000 alias to 4, 1,
     * 2, 8 and 0x10; 0x40000 maps to 0x80 and 0x20000 to 0x100; and both 0x80000 and 0x100000 map
     * to 0x200. For example, 0x9 becomes 0x6. Any other bit, such as the volume bits, is dropped.
     */
    private static int mapKeyMask(int keys) {
        int mapped = 0;
        if ((keys & 1) != 0) {
            mapped = 4;
        }
        if ((keys & 2) != 0) {
            mapped |= 8;
        }
        if ((keys & 4) != 0) {
            mapped |= 1;
        }
        if ((keys & 8) != 0) {
            mapped |= 2;
        }
        if ((keys & 0x10) != 0) {
            mapped |= 0x10;
        }
        if ((keys & 0x20) != 0) {
            mapped |= 0x40;
        }
        if ((keys & 0x40) != 0) {
            mapped |= 0x20;
        }
        if ((keys & 0x40000) != 0) {
            mapped |= 0x80;
        }
        if ((keys & 0x20000) != 0) {
            mapped |= 0x100;
        }
        if ((keys & 0x200) != 0) {
            mapped |= 4;
        }
        if ((keys & 0x8000) != 0) {
            mapped |= 8;
        }
        if ((keys & 0x800) != 0) {
            mapped |= 1;
        }
        if ((keys & 0x2000) != 0) {
            mapped |= 2;
        }
        if ((keys & 0x1000) != 0) {
            mapped |= 0x10;
        }
        if ((keys & 0x80000) != 0) {
            mapped |= 0x200;
        }
        if ((keys & 0x100000) != 0) {
            mapped |= 0x200;
        }
        return mapped;
    }

    /**
     * Returns silently if the player is disabled or the sound has no file loaded. It first forgets
     * any pending sound, so a sound without flag 4 cancels an earlier one that had it. Flag 4
     * remembers this sound for `resume`, flag 2 loops it with a loop count of -1 instead of 1, and
     * flag 8 sets priority 1 instead of 0.
     */
    public static void playSound(int soundId, int flags) {
        if (!soundPlayer.isEnabled()) {
            return;
        }
        if (!soundLoaded[soundId]) {
            return;
        }
        clearPendingSound();
        if ((flags & 4) == 4) {
            pendingSoundId = soundId;
            pendingSoundFlags = flags;
        }
        if ((flags & 2) == 2) {
            soundPlayer.setLoopCount(-1);
        } else {
            soundPlayer.setLoopCount(1);
        }
        if ((flags & 8) == 8) {
            soundPlayer.setPriority(1);
        } else {
            soundPlayer.setPriority(0);
        }
        // The volume is applied both before and after `play`.
        soundPlayer.setVolume(volume);
        soundPlayer.play(soundId);
        soundPlayer.setVolume(volume);
    }

    /**
     * Marks no sound as pending; `resume` checks for an id of -1 or above 0 before replaying.
     */
    private static void clearPendingSound() {
        pendingSoundId = -1;
        pendingSoundFlags = -1;
    }

    public static void setMute(boolean flag) {
        soundPlayer.setMuted(flag);
    }

    /**
     * Passes the value to the player's `playEffect`, but only while `soundEnabled` is set.
     */
    public static void setSoundVolume(int value) {
        if (soundEnabled) {
            soundPlayer.playEffect(value);
        }
    }

    /**
     * Returns the player's enabled flag, the same check that `playSound` makes before playing.
     */
    public static boolean isSoundPlaying() {
        return soundPlayer.isEnabled();
    }

    public static void setSoundEnabled(boolean flag) {
        soundEnabled = flag;
    }

}
