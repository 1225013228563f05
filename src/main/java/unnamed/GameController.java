/*
 * Runs the game's main loop as the host's listener: input callbacks collect key bits and pointer
 * positions into static fields, and each update call turns them into action bits and then advances
 * a numbered state machine. The states cover loading screens, the logo sequence, menus, the
 * running match, a more-games screen and dialogs, and paint draws whatever the current state
 * shows. The key masks gather input between ticks and update clears them once per tick. The
 * loading states count loadStep from -2 up to loadStepCount + 2 and then switch to stateAfterLoad.
 * The constructor must run before initTables, because it sets the sound player that initTables
 * uses through loadSounds.
 */
package unnamed;

public final class GameController implements GameListener, SoundSource {
    /**
     * Copied into resumeCountdown by restart, so it sets how many ticks pass before the menu view
     * is reset.
     */
    public static int resumeDelay = 12;
    /**
     * Current state number, changed only through setState and read by paint, update and the input
     * handlers to route work.
     */
    public static int state;
    /**
     * Progress of the current loading run: starts at -2, goes up by one each tick, and does real
     * work only from 0 to loadStepCount - 1.
     */
    private static int loadStep;
    private static int loadStepCount;
    /**
     * State that setState enters once isLoadingComplete reports true.
     */
    private static int stateAfterLoad;
    /**
     * Selects which screen's resources GameMenu.loadStep loads in states 0 and 3 (2 or 1); state 5
     * sets it to 3.
     */
    private static int loadingScreen;
    public static int loadingArg = -1;
    /**
     * Cleared at the start of each loading tick; if it is nonzero afterwards, loadStep is set back
     * to -1 so the next tick redoes step 0.
     */
    public static int restartLoad;
    public static boolean loadingHintShown = false;
    public static boolean loadingFlag;
    /**
     * Decremented every tick, so it only reaches exactly 0 after restart has set it to a positive
     * value.
     */
    private static int resumeCountdown = -1;
    protected static int pointerX;
    protected static int pointerY;
    protected static boolean pointerDown;
    public static Host host;
    /**
     * Key bits pressed since the last tick; update clears them after mapping.
     */
    public static int keysPressed;
    public static int keysReleased;
    /**
     * Key bits currently down: set on press, cleared on release, and cleared completely by
     * resetInput.
     */
    public static int keysHeld;
    /**
     * Action bits produced by mapKeys for the current tick and passed on to GameMenu.update.
     */
    public static int actions;
    /**
     * Command from setPendingSelect, forwarded by update only while InputRelay is active, then
     * cleared.
     */
    private static int pendingCommand;
    private static int phaseTicks = 0;
    public static int phaseCounter = 5;
    public static boolean ignoreNextRelease = false;
    public static MoreGamesMenu moreGames;
    private static volatile int eventCount;
    public static boolean resultShown;
    /**
     * Starts true and is cleared by the first pointer press; until then a release during the match
     * only updates the pointer fields.
     */
    public static boolean awaitingPress;
    /**
     * Marks a pointer release for later handling, with its position kept in releaseX and releaseY.
     */
    public static boolean releasePending;
    public static int releaseX;
    public static int releaseY;
    public static Picture logoImage;
    private static Picture logoOverlay;
    private static Picture publisherLogo;
    private static Picture titleLogo;
    /**
     * Position in the logo sequence: -1 right after entering state 2, then 0 to 4, and 4 ends the
     * sequence.
     */
    private static int logoIndex;
    /**
     * Time the current logo appeared, truncated to int; update compares it with the current time.
     */
    private static int logoTime;
    private static SoundPlayer sound;
    private static final String[] SOUND_EXTENSIONS;
    /**
     * One flag per sound track, three tracks, indexed by sample id; playSample plays nothing for a
     * track whose flag is false.
     */
    private static boolean[] trackLoaded;
    private static boolean vibrationEnabled;
    /**
     * Frames counted since frameCountTime; update resets it to zero once at least a second has
     * passed.
     */
    private static int frameCount;
    private static long frameCountTime;
    private static boolean countFrames;

    static {
        int[] specialChars = {33, 34, 36, 38, 43, 45, 58, 61, 92, 95};
        int[] letterKeys = {113, 119, 115, 101, 111, 105, 46, 112, 108, 107};
        eventCount = 0;
        resultShown = false;
        awaitingPress = true;
        releasePending = false;
        SOUND_EXTENSIONS = new String[]{".wav", ".mid"};
        String[] altExtensions = {".qcp", ".mid"};
        trackLoaded = new boolean[3];
        countFrames = true;
    }

    /**
     * Tries "/snd<index>" with each extension in array order, so for index 1 it asks for
     * "/snd1.wav" and then "/snd1.mid". The first result that is not null marks the track loaded
     * and is returned. If neither loads, the DataReader fallback's result is returned and the flag
     * is left unchanged.
     */
    public final byte[] loadSample(int index) {
        byte[] data = null;
        for (int ext = 0; ext < 2; ext++) {
            data = Resources.loadBytes("/snd" + index + SOUND_EXTENSIONS[ext]);
            if (data != null) {
                trackLoaded[index] = true;
                return data;
            }
        }

        return DataReader.loadSound(index);
    }

    /**
     * Keeps the host in a static field and registers this instance with the shared player, which
     * sets the sound field that most sound methods here use.
     */
    public GameController(Host _pclock) {
        host = _pclock;
        sound = SoundPlayer.getInstance();
        sound.setSource(this);
    }

    public final void initTables() {
        ((Team) new UserTeam(0)).active = true;

        ((Team) new CpuTeam(0)).active = true;

        try {
            DataReader reader = new DataReader(0);
            // The resource size in bytes divided by four gives the number of ints it holds, e.g.
            // 400 bytes gives 100 entries and a halfTableSize of 50.
            int count = reader.size() >> 2;
            Resources.halfTableSize = count >> 1;
            Resources.table = new int[count];
            for (int idx = 0; idx < count; idx++) {
                Resources.table[idx] = reader.readInt();
            }

        } catch (Exception exception) {
        }

        // Builds a 256-entry sine table from a stored quarter wave: the first half mirrors the
        // stored values around angle 64 and the second half is the same values negated. If the
        // file is missing, every entry stays 0.
        byte[] sinData = Resources.loadBytes("/sintab.bin");
        int[] sinTable = new int[256];
        if (sinData != null) {
            int out = 0;
            for (int half = 0; half < 2; half++) {
                // Each half reads little-endian 16-bit pairs, 2 bytes forward per angle up to 63.
                // At angle 64 the peak 0x10000 is written directly and the step is reversed, so
                // angle 65 reads the pair at byte 126 again, the same one used by angle 63, and
                // angle 127 reads the pair used by angle 1.
                int step = 2;
                int angle = 0;
                int pos = 0;
                while (angle < 128) {
                    int value;
                    if (angle == 64) {
                        value = 0x10000;
                        step = -step;
                    } else {
                        value = sinData[pos] & 0xff | (sinData[pos + 1] & 0xff) << 8;
                    }
                    if (half == 1) {
                        value = -value;
                    }
                    sinTable[out] = value;
                    out++;
                    angle++;
                    pos += step;
                }

            }

        }
        FastMath.sinTable = sinTable;
        byte[] atanData = Resources.loadBytes("/atan.bin");
        // 8 segments of 64 bytes fill entries 0 to 511, and bytes 24 to 31 of the file are copied
        // as-is into the last 8 entries.
        byte[] atanTable = new byte[520];
        System.arraycopy(atanData, 24, atanTable, 512, 8);
        int segment = 0;
        int base = 0;
        // each segment is a start value and a delta, expanded over 64 entries by a bit mask
        while (segment < 16) {
            byte start = atanData[segment];
            byte delta = atanData[segment + 1];
            int value = start;
            // The mask position is reset to byte 16 for every segment, so all eight segments share
            // the same 64 mask bits in bytes 16 to 23, read from bit 7 down to bit 0.
            int maskByte = 16;
            int bit = 7;
            int offset = base;
            for (int entry = 0; entry < 64; entry++) {
                // The value is stored before the mask is tested, so entry 0 of a segment is always
                // its start. For start 3, delta 2 and mask bits 1, 0 the first entries are 3, 5,
                // 5.
                atanTable[entry + offset] = (byte) value;
                if ((atanData[maskByte] & 1 << bit) != 0) {
                    value += delta;
                }
                if (--bit < 0) {
                    bit = 7;
                    maskByte++;
                }
            }

            segment += 2;
            base += 64;
        }

        FastMath.atanTable = atanTable;
        FastMath.pairs = new int[4][2];
        FastMath.buffer = new int[9];
        // A fixed seed is advanced 0 to 255 times, taken from the low 8 bits of the current time,
        // so each run starts at a different point in the same sequence.
        FastMath.seed = -739132197L;
        for (int skip = (int) Host.currentTime() & 0xff; skip > 0; skip--)
            FastMath.nextRandom();

        Match.init();
        Assets.init();
        Assets.load();
        Career.init();
        Stats.values = new int[2][13];
        GameMenu.init();
        // Enters the first loading state only after all tables and modules above are ready, since
        // loading ticks call into them.
        setState(0);
        loadSounds();
    }

    /**
     * Only the option is kept; update sends it to InputRelay later.
     */
    public final void setPendingSelect(int option, long time) {
        pendingCommand = option;
    }

    /**
     * Releases are ignored in loading states 3 and 5, the same states that ignore presses.
     */
    public final void onKeyRelease(int key, long time) {
        if (state == 3 || state == 5)
            return;
        keysReleased |= key;
        keysHeld &= ~key;
    }

    public final void onKeyPress(int key, long time) {
        if (state == 3 || state == 5)
            return;
        keysPressed |= key;
        keysHeld |= key;
        // When bits 0x20 and 0x1000 are pressed together, 0x20 is dropped from both masks so only
        // the 0x1000 press counts.
        if ((keysPressed & 0x20) != 0 && (keysPressed & 0x1000) != 0) {
            keysPressed &= ~0x20;
            keysHeld &= ~0x20;
        }
        // The raw key also goes straight to the active handler, apart from the per-tick mapping in
        // update.
        if (state == 8)
            moreGames.onKey(key);
        else
            Match.onKey(key);
    }

    /**
     * Returns early for states that draw their own content, and only states 1, 4, 7 and 10 reach
     * the final GameMenu.paint, which draws the menu over whatever was painted before.
     */
    public final void paint(Painter graphics) {
        Screen.prepare(graphics);
        switch (state) {
        case 0:
        case 3:
            GameMenu.paintLoading(graphics, loadStep, loadStepCount);
            return;

        case 1:
        case 4:
            break;

        case 2:
            paintLogo(graphics);
            return;

        case 5:
            GameMenu.paintLoading(graphics, loadStep, loadStepCount);
            if (loadingHintShown) {
                GameMenu.overlayMode = 1;
                GameMenu.paint(graphics);
            }
            return;

        case 6:
            // An exception from match drawing ends this frame's painting without drawing anything
            // else.
            try {
                MatchView.paint(graphics);
            } catch (Exception exception) {
            }
            return;

        case 7:
        case 10:
            // In states 7 and 10 the match is drawn behind the menu only while overlayMode is
            // above zero.
            if (GameMenu.overlayMode > 0)
                try {
                    MatchView.paint(graphics);
                } catch (Exception exception) {
                }
            break;

        case 11:
            return;

        case 8:
            if (moreGames.isActive())
                moreGames.paint(graphics);
            return;

        case 12:
            return;

        default:
            return;
        }
        GameMenu.paint(graphics);
    }

    /**
     * Clears the action bits and stores the new state before any setup, so code run by the cases
     * already sees the new state. The cases that prepare loading (0, 3, 5) set loadStep to -2, so
     * the reset at step 0 happens on the second update tick.
     */
    public static void setState(int nextState) {
        int prevState = state;
        actions = 0;
        state = nextState;
        switch (nextState) {
        default:
            break;

        case 0:
            // With 16 steps, loading here finishes when loadStep reaches 18 and then enters state
            // 1.
            loadStep = -2;
            loadingScreen = 2;
            loadStepCount = 16;
            stateAfterLoad = 1;
            return;

        case 2:
            logoIndex = -1;
            GameMenu.openDialog(9, 9);
            return;

        case 8:
            sound.stopAll();
            GameMenu.openDialog(9, 9);
            Screen.setMode(5);
            moreGames.open("mnu");
            return;

        case 4:
            // Leaving the logo sequence drops all logo images so they can be freed.
            logoImage = null;
            logoOverlay = null;
            publisherLogo = null;
            titleLogo = null;
            GameMenu.selectedItem = -1;
            Match.setView(0);
            GameMenu.refresh();
            if (!GameMenu.resourcesLoaded)
                GameMenu.loadResources();
            break;

        case 3:
            Session.controlScheme = 0;
            GameMenu.reset();
            loadStep = -2;
            loadingScreen = 1;
            loadStepCount = 16;
            stateAfterLoad = 4;
            sound.stopAll();
            return;

        case 5:
            Session.controlScheme = MatchView.controlScheme;
            loadStep = -2;
            loadingScreen = 3;
            restartLoad = 0;
            loadStepCount = 16;
            // Quick start goes to state 7 after loading, otherwise to the running match in state
            // 6.
            stateAfterLoad = (GameMenu.quickStart ? 7 : 6);
            loadingHintShown = false;
            loadingFlag = false;
            sound.stopAll();
            return;

        case 6:
            GameMenu.resourcesLoaded = true;
            return;

        case 7:
            // Stops side animations only when pausing from a running match; every choice below
            // picks between a pair of screens, the second one when MatchView.controlScheme is 1 or
            // 2.
            if (prevState == 6) {
                GameMenu.returnScreen = -1;
                for (int side = 0; side < 2; side++)
                    if (Match.sides[side].animation.isPlaying())
                        Match.sides[side].animation.stop();

            }
            if (Match.mode == 99 || Match.mode == 2) {
                if (Match.mode == 99) {
                    if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                        GameMenu.showScreen(6);
                        return;
                    }
                    GameMenu.showScreen(7);
                    return;
                }
                // An onlineStatus of -1 shows the online result instead of a pause screen and sets
                // resultShown.
                if (GameMenu.onlineStatus == -1) {
                    resultShown = true;
                    GameMenu.showOnlineResult();
                    return;
                }
                if (Match.mode == 2) {
                    if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                        GameMenu.showScreen(15);
                        return;
                    }
                    GameMenu.showScreen(16);
                    return;
                }
                if (GameMenu.remainingMatches == 0) {
                    if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                        GameMenu.showScreen(6);
                        return;
                    }
                    GameMenu.showScreen(7);
                    return;
                }
                if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                    GameMenu.showScreen(13);
                    return;
                }
                GameMenu.showScreen(14);
                return;
            }
            if (Match.mode == 99 || Match.mode == 5 || Match.mode == 1 && GameMenu.matchType == 2) {
                if (prevState == 6)
                    GameMenu.returnScreen = GameMenu.currentScreen;
                if (Match.mode == 5) {
                    if (!Match.modeCompleted) {
                        if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                            GameMenu.showScreen(6);
                            return;
                        }
                        GameMenu.showScreen(7);
                        return;
                    }
                    // A completed mode 5 leaves setState here without showing any screen.
                    break;
                }
                if (GameMenu.remainingMatches == 0) {
                    if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                        GameMenu.showScreen(6);
                        return;
                    }
                    GameMenu.showScreen(7);
                    return;
                }
                if (GameMenu.matchType == 2 && Match.phase == 1 && Match.subPhase == 4) {
                    if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                        GameMenu.showScreen(6);
                        return;
                    }
                    GameMenu.showScreen(7);
                    return;
                }
                if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                    GameMenu.showScreen(13);
                    return;
                }
                GameMenu.showScreen(14);
                return;
            }
            if (GameMenu.gameMode == 4) {
                // From a running match, return screens 4 and 5 are stored as 40 instead, as
                // resetAudio does for the same game mode.
                if (prevState == 6)
                    if (GameMenu.currentScreen == 4 || GameMenu.currentScreen == 5)
                        GameMenu.returnScreen = 40;
                    else
                        GameMenu.returnScreen = GameMenu.currentScreen;
                if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                    GameMenu.showScreen(4);
                    return;
                }
                GameMenu.showScreen(5);
                return;
            }
            if (prevState == 6)
                GameMenu.returnScreen = GameMenu.currentScreen;
            if (Match.phase == 4 || Match.phase == 15) {
                if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                    GameMenu.showScreen(6);
                    return;
                }
                GameMenu.showScreen(7);
                return;
            }
            if (Match.isFinalPhase() || Match.isOvertime() && Match.period == 4) {
                if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                    GameMenu.showScreen(4);
                    return;
                }
                GameMenu.showScreen(5);
                return;
            }
            if (Career.pendingEvent != null) {
                if (GameMenu.remainingMatches == 0) {
                    if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                        GameMenu.showScreen(6);
                        return;
                    }
                    GameMenu.showScreen(7);
                    return;
                }
                if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                    GameMenu.showScreen(13);
                    return;
                }
                GameMenu.showScreen(14);
                return;
            }
            // The period's offset plus periodShift; in phase 1 a result of 0 selects screens 6 and
            // 7.
            int frame = Match.periodOffsets[Match.period];
            frame += Match.periodShift;
            if (Match.phase == 1 && frame == 0) {
                if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                    GameMenu.showScreen(6);
                    return;
                }
                GameMenu.showScreen(7);
                return;
            }
            // Screens 2 and 3 are used only when the phase is not one of those listed, phase 1 is
            // not in sub-phase 3 or 4, and matches remain. Otherwise screens 4 and 5 are used.
            if (Match.phase != 3 && Match.phase != 5 && Match.phase != 6 && Match.phase != 10 && Match.phase != 11 && Match.phase != 14 && Match.phase != 17
                    && (Match.phase != 1 || Match.subPhase != 3 && Match.subPhase != 4) && GameMenu.remainingMatches != 0) {
                if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                    GameMenu.showScreen(2);
                    return;
                }
                GameMenu.showScreen(3);
                return;
            }
            if (MatchView.controlScheme != 1 && MatchView.controlScheme != 2) {
                GameMenu.showScreen(4);
                return;
            }
            GameMenu.showScreen(5);
            return;

        case 10:
            GameMenu.returnScreen = 40;
            GameMenu.showScreen(28);
            return;

        case 11:
            // By the fall-through and the final call, dialogType 2 opens dialogs 23, 16 and 16 in
            // that order, type 1 opens 16 twice, type 3 opens it once and any other type opens
            // none.
            switch (GameMenu.dialogType) {
            default:
                return;

            case 2:
                GameMenu.openDialog(23, 9);
                // fall through

            case 1:
                GameMenu.openDialog(16, 9);
                break;

            case 3:
                break;
            }
            GameMenu.openDialog(16, 9);
            break;
        }
    }

    /**
     * Each tick runs in a fixed order: countdown, relay input, mapping keys to actions, clearing
     * per-tick masks, the state's work, then frame counting.
     */
    public final void update(long gameTime) {
        resumeCountdown--;
        if (InputRelay.isActive()) {
            // While the relay is active its output replaces the held keys and also becomes the
            // pressed keys for this tick, with bit 0x1000 stripped.
            keysHeld = InputRelay.process(keysHeld);
            if (pendingCommand != 0) {
                InputRelay.send(pendingCommand);
                pendingCommand = 0;
            }
            if ((keysHeld & 0x1000) != 0)
                keysHeld &= ~0x1000;
            keysPressed = keysHeld;
        }
        // Outside the match only keys pressed since the last tick count, so holding a key gives
        // one action.
        if (state != 6)
            actions = mapKeys(keysPressed);
        else {
            if (Match.phase == 13) {
                phaseTicks++;
                if (phaseCounter < 5)
                    phaseCounter++;
            }
            if (GameMenu.currentScreen != 35 && GameMenu.currentScreen != 27 && GameMenu.currentScreen != 34) {
                // During play the held keys count, plus keys both pressed and released since the
                // last tick, so a tap shorter than one tick is still seen.
                actions = mapKeys(keysHeld | (keysPressed & keysReleased));
                // Action bits 0x20 and 0x40 are removed during play except in phases 7, 16, 19 and
                // 13.
                if (state == 6 && Match.phase != 7 && Match.phase != 16 && Match.phase != 19 && Match.phase != 13) {
                    if ((actions & 0x40) != 0)
                        actions &= ~0x40;
                    if ((actions & 0x20) != 0)
                        actions &= ~0x20;
                }
                // For the first 3 intro ticks action 0x10 is dropped, and held bits 0x10 and
                // 0x1000, the two raw bits mapping to it, are cleared so the press does not carry
                // into later ticks.
                if (Match.introRunning && Match.introTicks < 3) {
                    if ((actions & 0x10) != 0) {
                        actions &= ~0x10;
                        keysHeld = (keysHeld & ~0x10) & ~0x1000;
                    }
                    Match.introTicks++;
                }
            } else
                actions = mapKeys(keysPressed);
        }
        keysPressed = 0;
        keysReleased = 0;
        switch (state) {
        case 7:
        case 10:
            // States 7 and 10 force the overlay mode and then share the menu handling of states 1
            // and 4.
            GameMenu.overlayMode = 1;
            // fall through

        case 1:
        case 4:
            // restart sets the countdown to resumeDelay and each tick decrements it first, so with
            // 12 this fires on the 12th tick after restart.
            if (state == 4 && resumeCountdown == 0)
                Match.setView(0);
            GameMenu.update(actions);
            resetInput();
            break;

        default:
            break;

        case 0:
        case 3:
        case 5:
            loadStep++;
            restartLoad = 0;
            // Step 0 clears the menu cache and resets match state before any loading step runs;
            // the more-games menu is dropped here too.
            if (loadStep == 0) {
                switch (state) {
                default:
                    break;

                case 0:
                case 3:
                case 5:
                    moreGames = null;
                    GameMenu.clearCache();
                    MatchView.reset();
                    Match.reset();
                    break;
                }
                if (restartLoad != 0)
                    loadStep = -1;
            }
            // Checked every tick, so steps 16 and 17 are idle ticks before the switch at 18.
            if (isLoadingComplete()) {
                loadingArg = -1;
                GameMenu.onLoadFinished();
                setState(stateAfterLoad);
            } else if (loadStep >= 0 && loadStep < loadStepCount)
                switch (state) {
                default:
                    break;

                case 0:
                case 3:
                    GameMenu.loadStep(loadingScreen, loadStep, loadingArg);
                    break;

                case 5:
                    // State 5 splits its 16 steps: 0 to 5 load menu resources and step 5 shows the
                    // hint screen, 6 to 12 run MatchView steps 0 to 6, and 13 to 15 run Match
                    // steps 0 to 2.
                    if (loadStep < 6) {
                        GameMenu.loadStep(loadingScreen, loadStep, loadingArg);
                        if (loadStep == 5) {
                            if (MatchView.controlScheme == 0)
                                GameMenu.showScreen(17);
                            else
                                GameMenu.showScreen(20);
                            loadingHintShown = true;
                        }
                    } else
                    if (loadStep < 13)
                        MatchView.loadStep(loadStep - 6);
                    else
                    if (loadStep < 16)
                        Match.loadStep(loadStep - 13);
                    Thread.yield();
                    break;
                }
            // A step that requested a restart during this tick sends loading back to -1, so the
            // next tick runs step 0 again.
            if (restartLoad != 0 && loadStep > 0)
                loadStep = -1;
            break;

        case 2:
            int i = -1;
            int elapsed = (int) Host.currentTime() - logoTime;
            if (logoIndex < 0)
                GameMenu.clearCache();
            // Advances immediately on entering the state, then every 3000 ms. Logos 0 to 2 load
            // "/logo<n>.png", index 3 keeps logo 2 while the extra images loaded at index 2 are
            // drawn, and index 4 ends the sequence and moves to state 3.
            if (elapsed > 3000 || logoIndex < 0) {
                if (++logoIndex < 3)
                    logoImage = null;
                if (logoIndex >= 4)
                    i = 3;
                else {
                    if (logoIndex < 3)
                        logoImage = Resources.loadImage((new StringBuffer()).append("/logo").append(logoIndex).append(".png").toString());
                    if (logoIndex == 1)
                        logoOverlay = Resources.loadImage((new StringBuffer()).append("/logo").append(logoIndex).append("b.png").toString());
                    else
                    if (logoIndex == 2) {
                        publisherLogo = Resources.loadImage("/ea_logo_splash.png");
                        titleLogo = Resources.loadImage("/fifa13_splash_logo.png");
                    }
                }
                logoTime = (int) Host.currentTime();
            }
            if (i >= 0)
                setState(3);
            break;

        case 6:
            GameMenu.update(actions);
            // A pause request from either side switches to the pause state before this tick's
            // match update.
            if (((Team) Match.sides[0]).pauseRequested || ((Team) Match.sides[1]).pauseRequested) {
                setState(7);
                break;
            }
            if (Match.sides[0].exitRequested || Match.sides[1].exitRequested) {
                // Exit requests are cleared either way, but only a fixture whose career state is 2
                // leads to state 10.
                if (Career.getState(Match.fixtureId) == 2)
                    setState(10);
                Match.sides[0].exitRequested = false;
                Match.sides[1].exitRequested = false;
                break;
            }
            // The match update, view update and post-update run in this order once per tick.
            Match.update();
            MatchView.update();
            Match.postUpdate();
            break;

        case 8:
            if (moreGames.isActive())
                moreGames.update();
            else {
                Screen.setMode(2);
                setState(4);
                GameMenu.showScreen(2);
                GameMenu.ignoreTouch = true;
            }
            break;

        case 11:
            GameMenu.updateDialog();
            break;
        }
        // The count restarts when a second has passed since frameCountTime, so frameCount holds
        // the frames since the last reset.
        if (countFrames) {
            if (System.currentTimeMillis() - frameCountTime >= 1000L) {
                frameCount = 0;
                frameCountTime = System.currentTimeMillis();
            }
            frameCount++;
        }
    }

    /**
     * Must run before setState(8), because that state and its update, paint and input handling all
     * call moreGames; loading step 0 sets it back to null.
     */
    public static void createMoreGames() {
        moreGames = new MoreGamesMenu();
        Object[] items = GameMenu.getMoreGamesItems();
        moreGames.setItems(items);
        byte[] data = DataReader.load("/moregames");
        moreGames.setData(data);
    }

    public final void resetAudio() {
        sound.stopAll();
        MatchView.pause();
        sound.stopAll();
        // Unloading all three tracks clears their flags, so playSample stays silent until
        // loadSounds runs again.
        for (int track = 0; track < 3; track++) {
            sound.unload(track);
            trackLoaded[track] = false;
        }

        GameMenu.returnScreen = -1;
        // A running match is paused only outside phases 7, 16, 19 and 13 and outside a completed
        // mode 5. Pause is requested on both sides except in game mode 4, and the return screen is
        // recorded in every case.
        if (state == 6 && Match.phase != 7 && Match.phase != 16 && Match.phase != 19 && Match.phase != 13 && (Match.mode != 5 || !Match.modeCompleted)) {
            if (GameMenu.gameMode != 4) {
                GameMenu.selections[1] = 0;
                ((Team) Match.sides[0]).pauseRequested = true;
                ((Team) Match.sides[1]).pauseRequested = true;
            }
            if (GameMenu.gameMode == 4 && (GameMenu.currentScreen == 4 || GameMenu.currentScreen == 5))
                GameMenu.returnScreen = 40;
            else
                GameMenu.returnScreen = GameMenu.currentScreen;
        }
    }

    /**
     * Redoes the work of resetAudio: reloads sounds, clears input and starts the resume countdown
     * that update uses in state 4.
     */
    public final void restart() {
        GameMenu.overlayMode = 3;
        resetInput();
        keysReleased = 0;
        resumeCountdown = resumeDelay;
        loadSounds();
        MatchView.touchActive = false;
        MatchView.touchMoved = false;
        if (state == 6)
            Match.resumePending = true;
        // Moving logoTime back 1500 ms leaves the current logo on screen for the remaining 1500 ms
        // of its 3000.
        if (state == 2)
            logoTime = (int) Host.currentTime() - 1500;
    }

    /**
     * Loads tracks 0 to 2 and marks each one loaded without checking what the load returned.
     */
    private static void loadSounds() {
        for (int index = 0; index < 3; index++) {
            int track = index;
            sound.load(track);
            trackLoaded[track] = true;
        }

    }

    /**
     * With loadStepCount 16 this first returns true at loadStep 18, two ticks after the last real
     * step.
     */
    public static boolean isLoadingComplete() {
        if (loadStep >= loadStepCount + 2)
            return true;
        return false;
    }

    public final void onPointerPressed(int x, int y, long time) {
        // A pending fire is turned into a key press of bit 0x1000, which mapKeys turns into action
        // 0x10.
        if (Match.pendingFire) {
            onKeyPress(4096, 0L);
            Match.pendingFire = false;
        }
        awaitingPress = false;
        pointerDown = true;
        pointerX = x;
        pointerY = y;
        // During the match a press only records the pointer; menus get no pointer events.
        if (state == 6)
            return;
        GameMenu.onPointer(x, y);
        if (state == 8)
            moreGames.onPointer(x, y);
    }

    public final void onPointerReleased(int x, int y, long time) {
        // Drops exactly one release, then clears the flag.
        if (ignoreNextRelease) {
            ignoreNextRelease = false;
            return;
        }
        if (state == 6) {
            // Once a press has been seen, a release during play is queued in releasePending with
            // its position, and pointerDown is left unchanged.
            if (awaitingPress) {
                pointerDown = false;
                pointerX = x;
                pointerY = y;
            } else {
                releasePending = true;
                releaseX = x;
                releaseY = y;
            }
            return;
        }
        // A release outside play clears ignoreTouch and the touch flags before the menu sees the
        // position.
        GameMenu.ignoreTouch = false;
        releasePending = true;
        pointerDown = false;
        pointerX = x;
        pointerY = y;
        MatchView.touchActive = false;
        MatchView.touchMoved = false;
        GameMenu.onPointer(x, y);
    }

    public final void onPointerDragged(int x, int y, long time) {
        pointerDown = true;
        pointerX = x;
        pointerY = y;
        GameMenu.onPointer(x, y);
    }

    // Translates raw key bits into game action bits.
    private static int mapKeys(int keys) {
        int result = 0;
        // Raw bits 1 to 8 and 0x200, 0x8000, 0x800, 0x2000 map onto the same four action bits, two
        // raw bits for each. Several raw bits can yield the same action.
        if ((keys & 1) != 0)
            result |= 4;
        if ((keys & 2) != 0)
            result |= 8;
        if ((keys & 4) != 0)
            result |= 1;
        if ((keys & 8) != 0)
            result |= 2;
        if ((keys & 0x10) != 0)
            result |= 0x10;
        if ((keys & 0x20) != 0)
            result |= 0x40;
        if ((keys & 0x40) != 0)
            result |= 0x20;
        if ((keys & 0x80) != 0)
            result |= 0x80;
        if ((keys & 0x20000) != 0)
            result |= 0x100;
        if ((keys & 0x40000) != 0)
            result |= 0x8000;
        if ((keys & 0x200) != 0)
            result |= 4;
        if ((keys & 0x8000) != 0)
            result |= 8;
        if ((keys & 0x800) != 0)
            result |= 1;
        if ((keys & 0x2000) != 0)
            result |= 2;
        if ((keys & 0x1000) != 0)
            result |= 0x10;
        if ((keys & 0x80000) != 0)
            result |= 0x200;
        if ((keys & 0x800000) != 0)
            result |= 0x400;
        // During play four more raw bits each set two of the bits 1, 2, 4 and 8 at once, e.g.
        // 0x100 gives 5 = 4|1 and 0x10000 gives 0xa = 8|2.
        if (state == 6) {
            if ((keys & 0x100) != 0)
                result |= 5;
            if ((keys & 0x400) != 0)
                result |= 6;
            if ((keys & 0x4000) != 0)
                result |= 9;
            if ((keys & 0x10000) != 0)
                result |= 0xa;
        }
        return result;
    }

    public static void resetInput() {
        keysHeld = 0;
        actions = 0;
    }

    public static void paintLogo(Painter graphics) {
        // Fills a fixed 240 by 400 area and centres logos at (120, 200).
        graphics.setColor(0xffffff);
        graphics.fillRect(0, 0, 240, 400);
        if (logoImage != null) {
            graphics.setClip(0, 0, 240, 400);
            int y = 200;
            if (logoIndex == 1) {
                // For logo 1 the image moves down by half of 20.5% of its height and is clipped to
                // its upper 79.5%, and the overlay is placed where that clip ends. For a height of
                // 200: y is 20, the overlay goes at 280, and the logo is drawn at 220 with a clip
                // from 120 to 279.
                y = logoImage.getHeight() * 205 / 1000 / 2;
                int overlayY = 200 + logoImage.getHeight() / 2 - y;
                graphics.drawImage(logoOverlay, 120 + logoImage.getWidth() / 2, overlayY, 36);
                y += 200;
                graphics.setClip(0, y - logoImage.getHeight() / 2, 240, logoImage.getHeight() * 795 / 1000);
            }

            graphics.drawImage(logoImage, 120, y, 3);

            // The title and publisher images loaded with logo 2 are drawn only from index 3 on.
            if (logoIndex >= 3) {
                graphics.drawImage(titleLogo, 120, 12, 17);
                graphics.drawImage(publisherLogo, 192, 348, 3);
            }
        }
    }

    /**
     * Bit 2 of loopMode loops forever (loop count -1), otherwise the sample plays once. Bit 8
     * selects player mode 1. sampleId must be 0 to 2, and nothing plays if sound is disabled or
     * the track is not loaded.
     */
    public static void playSample(int sampleId, int loopMode) {
        if (sound.isEnabled() && trackLoaded[sampleId]) {
            if ((loopMode & 2) == 2)
                sound.setLoopCount(-1);
            else
                sound.setLoopCount(1);
            if ((loopMode & 8) == 8)
                sound.setMode(1);
            else
                sound.setMode(0);
            sound.play(sampleId);
        }
    }

    public static void flushSound() {
        sound.stopAll();
    }

    public static void setMuted(boolean muted) {
        sound.setMuted(muted);
    }

    public static boolean isSoundReady() {
        return sound.isEnabled();
    }

    /**
     * Reports only track 0, not all three.
     */
    public static boolean isTrackReady() {
        return trackLoaded[0];
    }

    public static void setVibrationOn(boolean on) {
        vibrationEnabled = on;
    }

    /**
     * Does nothing unless setVibrationOn(true) was called, since vibration starts off.
     */
    public static void vibrate(int duration) {
        if (vibrationEnabled)
            SoundPlayer.vibrate(duration);
    }
}
