/*
 * Runs the game's top-level loop. The canvas calls init once, then update and draw every frame,
 * and forwards key, pointer, pause and resume events, all of which branch on the static
 * m_masterState. setMasterState is where this class enters a state and does that state's entry
 * work: loading counters, pause menus, sound stops and soft keys. update turns the raw key bits
 * gathered by the input callbacks into the m_joystick mask, clears the per-frame bits, then sends
 * control to the loading sequencer, the logo sequence, the menus or the match. Loading runs one
 * step per update through loadUpdate until isLoadingComplete, and the class also acts as the sound
 * manager's loader and wraps its play, stop and vibrate calls.
 */
package com.ea.game;

import com.ea.sdk.ResourceLoader;
import com.ea.sdk.SDKCanvas;
import com.ea.sdk.SDKGame;
import com.ea.sdk.SDKGraphics;
import com.ea.sdk.SDKImage;
import com.ea.sdk.SDKInputStream;
import com.ea.sdk.SDKMoreGames16;
import com.ea.sdk.SDKSoundManager;
import com.ea.sdk.SDKString;
import com.ea.sdk.SDKUtils;

public class MainFrame implements SDKGame, ResourceLoader, BlueToothListener {

    private static final boolean CHEATS_ON = true;
    public static final boolean MINIMAL_DRAWING = false;
    /**
     * Frame rates in frames per second. m_inGameFrameRate starts at the SDK maximum of 24, and the
     * landscape/Bluetooth rate of 12 is half of that.
     */
    public static final int FRAMERATE_MAXIMUM = 24;
    private static final int FRAMERATE_MODIFIER_PERCENT_FOR_TOUCHSCREENS = 100;
    public static final int FRAMERATE_MAXIMUM_FOR_SDK = 24;
    public static final int FRAMERATE_LANDSCAPE_AND_BLUETOOTH = 12;
    public static int m_inGameFrameRate = FRAMERATE_MAXIMUM_FOR_SDK;
    public static int m_bluetoothFrameRate;
    public static final boolean TOUCHSCREEN = true;
    /**
     * Values stored in m_masterState. setMasterState, update and draw each switch on them, so a
     * new state needs a case in every one of those that should react to it.
     */
    public static final int MASTERSTATE_LOADLANGUAGE = 0;
    public static final int MASTERSTATE_LANGUAGE = 1;
    public static final int MASTERSTATE_LOGOS = 2;
    public static final int MASTERSTATE_LOADFRONTEND = 3;
    public static final int MASTERSTATE_FRONTEND = 4;
    public static final int MASTERSTATE_LOADGAME = 5;
    public static final int MASTERSTATE_INGAME = 6;
    public static final int MASTERSTATE_PAUSED = 7;
    public static final int MASTERSTATE_MOREGAMES = 8;
    public static final int MASTERSTATE_BLUETOOTH = 9;
    public static final int MASTERSTATE_INGAME_MENU = 10;
    public static final int MASTERSTATE_LANDSCAPENOTSUPPORTED = 11;
    public static final int MASTERSTATE_ROTATED = 12;
    /**
     * Bits of the game-facing m_joystick mask that mapSDKKeysToJoystick builds. Each is its own
     * power of two so several can be held at once. Diagonals are reported as pairs of the four
     * direction bits, not through the UP_LEFT to DOWN_RIGHT bits.
     */
    public static final int JOYSTICK_LEFT = 1;
    public static final int JOYSTICK_RIGHT = 2;
    public static final int JOYSTICK_UP = 4;
    public static final int JOYSTICK_DOWN = 8;
    public static final int JOYSTICK_FIRE = 16;
    public static final int JOYSTICK_RSK = 32;
    public static final int JOYSTICK_LSK = 64;
    public static final int JOYSTICK_OTHER1 = 128;
    public static final int JOYSTICK_OTHER2 = 256;
    public static final int JOYSTICK_BACK_KEY = 512;
    public static final int JOYSTICK_CLR_KEY = 1024;
    public static final int JOYSTICK_UP_LEFT = 2048;
    public static final int JOYSTICK_UP_RIGHT = 4096;
    public static final int JOYSTICK_DOWN_LEFT = 8192;
    public static final int JOYSTICK_DOWN_RIGHT = 16384;
    public static final int JOYSTICK_OTHER3 = 32768;
    /**
     * Raw keypad bits as they arrive in keyCode. They reuse values from the JOYSTICK_ family
     * (NUMKEY_UP_LEFT and JOYSTICK_OTHER2 are both 256), so raw masks and joystick masks must
     * never be combined.
     */
    public static final int NUMKEY_UP_LEFT = 256;
    public static final int NUMKEY_UP = 512;
    public static final int NUMKEY_UP_RIGHT = 1024;
    public static final int NUMKEY_LEFT = 2048;
    public static final int NUMKEY_FIRE = 4096;
    public static final int NUMKEY_RIGHT = 8192;
    public static final int NUMKEY_DOWN_LEFT = 16384;
    public static final int NUMKEY_DOWN = 32768;
    public static final int NUMKEY_DOWN_RIGHT = 65536;
    public static final int NUMKEY_OTHER = 128;
    /**
     * Anchor flags passed to drawImage, combined with OR, e.g. G_VCENTER | G_HCENTER = 3 centres
     * an image on its point.
     */
    private static final int G_LEFT = 4;
    private static final int G_RIGHT = 8;
    private static final int G_HCENTER = 1;
    private static final int G_VCENTER = 2;
    private static final int G_TOP = 16;
    private static final int G_BOTTOM = 32;
    /**
     * Step counts for loading a match. Steps 0 to 5 load menus, 6 to 12 render assets and 13 to 15
     * logic, 16 in all, which matches the m_loadTimerEnd of 16 that setMasterState sets for
     * MASTERSTATE_LOADGAME.
     */
    private static final int LOADCOUNT_MENU = 6;
    private static final int LOADCOUNT_GRAPHICS = 7;
    private static final int LOADCOUNT_LOGIC = 3;
    public static final int LOADCOUNT_MAX = LOADCOUNT_MENU + LOADCOUNT_GRAPHICS + LOADCOUNT_LOGIC;
    /**
     * Current top-level state. In this class it is written only by setMasterState, which also runs
     * the entry actions, so writing the field directly would skip them.
     */
    public static int m_masterState;
    /**
     * True only while draw is running.
     */
    private static boolean m_inPaint;
    public static int m_resumeState;
    /**
     * Loading step counter. setMasterState starts it at -2 and loadUpdate adds one per update.
     * Step 0 also unloads the previous assets, steps 0 to m_loadTimerEnd - 1 load, and
     * isLoadingComplete becomes true at m_loadTimerEnd + 2.
     */
    public static int m_loadTimer;
    private static int m_loadTimerEnd;
    private static int m_loadNextState;
    private static int m_loadMenuID;
    /**
     * Menu to come back to after a load, passed to XMLMenuSystem.load. loadUpdate resets it to -1
     * once loading completes.
     */
    public static int m_loadReturnMenu = -1;
    /**
     * Cleared at the start of every loadUpdate. If a load step leaves it non-zero, m_loadTimer
     * goes back to -1 and the sequence restarts from the unload step.
     */
    public static int m_loadError;
    /**
     * Four logo steps (0 to 3), each held for more than 3000 ms of application time before
     * logoUpdate moves on.
     */
    private static final int LOGO_NUM = 4;
    private static final int LOGO_DELAY = 3000;
    /**
     * Set at the last menu step of a match load. Once it is true, draw paints the loading-tips
     * menu over the progress bar.
     */
    public static boolean m_gameMenuLoaded = false;
    public static boolean m_matchResultsProcessed;
    /**
     * Counted down by one in every update. The front end requests sound 0 only on the update where
     * it is exactly 0, so a value of -1 or below never triggers it again.
     */
    public static int m_soundPlayDelay = -1;
    public static boolean m_soundRestart = false;
    /**
     * Last pointer position and whether it is down, written by the pointer callbacks.
     */
    protected static int m_pointerCurrentPosX;
    protected static int m_pointerCurrentPosY;
    protected static boolean m_pointerPressed;
    /**
     * Canvas size passed to the landscape-warning screen; both start at 0.
     */
    protected static int m_canvasW = 0;
    protected static int m_canvasH = 0;
    private static SDKImage m_displayImage;
    private static SDKGraphics m_displayGraphics;
    private static int[] m_displayImageRGB;
    private static int[] m_displayDoubledImageRGB;
    public static SDKCanvas m_canvas;
    /**
     * Bits collected by the key callbacks between two updates. update maps them and then zeroes
     * both, so each mask only ever covers one frame.
     */
    public static int m_keysPressedThisFrame;
    public static int m_keysReleasedThisFrame;
    /**
     * Keys currently held: set on press, cleared on release, and zeroed by clearJoystick.
     */
    public static int m_keyState;
    /**
     * Joystick mask for the current frame. It is rebuilt in every update and zeroed by
     * setMasterState and clearJoystick.
     */
    public static int m_joystick;
    public static int m_joystickHeld;
    /**
     * Last letter code from appLetterPressed. Only update's text-entry branch consumes it and
     * resets it to 0, so a letter typed while text input is off waits there until text input turns
     * on.
     */
    private static int m_keyASCIILast;
    /**
     * Replay counters. update counts frames while the match is in replay, and
     * m_framesSinceReplayControlUsed stops rising once it reaches 5.
     */
    public static int m_framesReplayActive = 0;
    public static int m_framesSinceReplayControlUsed = 5;
    /**
     * Cleared on entering MASTERSTATE_LOADGAME.
     */
    public static boolean m_interruptDuringLoad = false;
    /**
     * One-shot flag. When set, appPointerReleased swallows the next release and clears the flag.
     */
    public static boolean ignorePtrRelease = false;
    public static SDKMoreGames16 m_mgInstance;
    /**
     * Two parallel tables of character codes paired by index, each NUM_QWERTY_REMAP_KEYS (10)
     * long.
     */
    private static int[] m_qwerty_keycode = {'!', '"', '$', '&', '+', '-', ':', '=', '\\', '_'};
    private static int[] m_qwerty_remap_keycode = {'q', 'w', 's', 'e', 'o', 'i', '.', 'p', 'l', 'k'};
    private static final int NUM_QWERTY_REMAP_KEYS = 10;
    public static volatile int m_paintCounter = 0;
    public static boolean quitInTutorialMenu = false;
    /**
     * Pointer hand-off for matches. A press sets m_pointerPressedProcessed to false, and a release
     * that arrives before the press is processed is parked in the ToProcess fields.
     */
    public static boolean m_pointerPressedProcessed = true;
    public static boolean m_pointerReleasedToProcess = false;
    public static int m_pointerReleasedToProcessX;
    public static int m_pointerReleasedToProcessY;
    public static final int MOREGAMES_NUM = 3;
    /**
     * Logo images loaded by logoUpdate and drawn by logoDraw. Entering MASTERSTATE_FRONTEND sets
     * all four to null.
     */
    public static SDKImage m_logoImage;
    public static SDKImage m_logoImageFifaCopyright;
    public static SDKImage m_logoImageEALogo;
    public static SDKImage m_logoImageFIFALogo;
    /**
     * Index of the logo on screen (-1 before the first one) and the application time at which it
     * was shown.
     */
    private static int m_logoCurrent;
    private static int m_logoTimer;
    private static SDKImage m_warningImage = null;
    /**
     * Shared sound manager, fetched in the constructor. Every sound wrapper below goes through it.
     */
    private static SDKSoundManager m_soundInst;
    /**
     * Extensions that loadResource tries in order, so a .wav file is used before a .mid file with
     * the same number.
     */
    private static final String m_fileexten[] = {".wav", ".mid"};
    private static final String m_fileexten_qcp[] = {".qcp", ".mid"};
    /**
     * One loaded flag per sound ID 0 to 2. soundPlay and soundIsEffectAvailable check it before
     * using a sound.
     */
    private static boolean m_soundsLoaded[] = new boolean[3];
    /**
     * Sound ID and flags recorded by soundPlay when SOUNDFLAG_RESUME is given; -1 in both means
     * nothing is recorded.
     */
    private static int m_soundResume;
    private static int m_soundResumeFlags;
    private static final int SOUNDTYPE_SAMPLE = 0;
    private static final int SOUNDTYPE_SEQUENCE = 1;
    private static final int SOUNDTYPE_NUMBER = 2;
    /**
     * Bit flags for soundPlay's flags argument, combined with OR, e.g. SOUNDFLAG_LOOP |
     * SOUNDFLAG_RESUME = 6.
     */
    public static final int SOUNDFLAG_PLAYONCE = 1;
    public static final int SOUNDFLAG_LOOP = 2;
    public static final int SOUNDFLAG_RESUME = 4;
    public static final int SOUNDFLAG_QUEUEUP = 8;
    public static final int SOUNDFLAG_IMMEDIATEPLAY = 16;
    private static boolean m_vibrateOn;
    /**
     * Frames counted in the current second, the last full second's count, and when that second
     * began.
     */
    private static int m_frameRateCount;
    private static int m_frameRate;
    private static long m_frameRateTime;
    private static boolean m_frameRateProcess = true;
    private static final int DEBUG_STRING_X = 0;
    private static final int DEBUG_STRING_Y = 0;
    private static final int DEBUG_STRING_FONT_FRONTEND = 0;
    private static final int DEBUG_STRING_PALETTE_FRONTEND = 1;
    private static final int DEBUG_STRING_FONT_LOAD_FRONTEND = 0;
    private static final int DEBUG_STRING_PALETTE_LOAD_FRONTEND = 1;
    private static final int DEBUG_STRING_FONT_LOAD_GAME = 0;
    private static final int DEBUG_STRING_PALETTE_LOAD_GAME = 1;
    private static final int DEBUG_STRING_FONT_INGAME = 0;
    private static final int DEBUG_STRING_PALETTE_INGAME = 1;
    private static final int DEBUG_STRING_NUM_LINES = 16;
    private static final int DEBUG_STRING_LINE_HEIGHT_PIXELS = 20;
    private static SDKString[] m_debugStringBuffer;
    private static SDKString m_debugString;
    public static boolean m_debugStringEnabled = false;
    private static final int DEBUG_MEMORY_METER_RECT_VALUE_KB = 100;
    private static final int DEBUG_MEMORY_METER_RECT_VALUE_BYTES = DEBUG_MEMORY_METER_RECT_VALUE_KB * 1024;
    private static final int DEBUG_MEMORY_RECT_WIDTH = 12;
    private static final int DEBUG_MEMORY_RECT_HEIGHT = 10;
    private static final int DEBUG_MEMORY_RECT_Y_OFFSET = 80;
    private static final int DEBUG_MEMORY_RECT_SPACE = 3;
    private static final int DEBUG_MEMORY_RECT_TOTAL_COLOR = 0x00FFFF00;
    private static final int DEBUG_MEMORY_RECT_USED_COLOR = 0x00FF0000;
    /**
     * Bluetooth connection states, wait kinds and roles.
     */
    public static final int BLUETOOTH_STATE_IDLE = 0;
    public static final int BLUETOOTH_STATE_DISOVERABLE = 1;
    public static final int BLUETOOTH_STATE_SEARCH = 2;
    public static final int BLUETOOTH_STATE_CONNECTING = 3;
    public static final int BLUETOOTH_STATE_CONNECTED = 4;
    public static final int BLUETOOTH_STATE_SEARCHCOMPLETE = 5;
    public static final int BLUETOOTH_WAIT_NONE = -1;
    public static final int BLUETOOTH_WAIT_TEAMSELECT = 0;
    public static final int BLUETOOTH_TYPE_JOINED = 0;
    public static final int BLUETOOTH_TYPE_HOST = 1;
    private static final int BLUETOOTH_SLEEP_WAIT_TIME = 200;
    private static final int BLUETOOTH_MAX_DATA_SIZE = 18;
    private static final int BLUETOOTH_BUFFER_MAX_NUM_PACKETS = 5;
    /**
     * Receive buffer size: 5 packets of 18 bytes each, 90 bytes in total.
     */
    private static final int BLUETOOTH_BUFFER_SIZE = BLUETOOTH_BUFFER_MAX_NUM_PACKETS * BLUETOOTH_MAX_DATA_SIZE;
    private static BlueToothConnection m_bluetoothConnection;
    public static int m_bluetoothType = -1;
    protected static int m_bluetoothState = BLUETOOTH_STATE_IDLE;
    private static int m_bluetoothDataIndex = 0;
    private static int m_bluetoothTransmissionLength = 0;
    public static byte[] m_bluetoothReceivedData;
    public static byte[] m_bluetoothDataToSend;
    public static boolean m_bluetoothFirstFrame = false;
    public static boolean m_bluetoothRunning = false;
    private static byte[] m_bluetoothGameBuffer;
    private static byte[] m_bluetoothThreadBuffer;
    private static int m_bluetoothGameBufferOff = 0;
    private static int m_bluetoothThreadBufferOff = 0;
    private static int m_bluetoothNumPackets = 0;
    private static int m_bluetoothPacketWanted = 0;
    private static byte[] m_bluetoothPacket;
    public static int m_bluetoothWaiting = BLUETOOTH_WAIT_NONE;
    /**
     * Packet type codes for Bluetooth traffic.
     */
    public static final int BLUETOOTH_PACKET_INGAME = 1;
    public static final int BLUETOOTH_PACKET_WAITING = 2;
    public static final int BLUETOOTH_PACKET_SUBS = 3;
    public static final int BLUETOOTH_PACKET_REMATCH = 4;
    public static final int BLUETOOTH_PACKET_INTERRUPT = 5;
    public static final int BLUETOOTH_PACKET_CONNECTION_CHECK = 6;
    public static final int BLUETOOTH_PACKET_TACTICS = 7;
    public static boolean m_bluetoothSafeToProcessData = false;
    public static boolean m_bluetoothInSync = true;
    public static int m_bluetoothOldBallX = 0;
    public static int m_bluetoothOldBallY = 0;
    public static byte m_bluetoothOldPlayerDataChecksum = 0;
    private static final int BLUETOOTH_NUM_STRINGS = 20;
    public static String[] m_bluetoothStrings;
    public static int m_bluetoothDevs = 0;
    public static int m_bluetoothServs = 0;
    public static int m_bluetoothServsSearched = 0;
    private static int m_bluetoothFrameRateCheck;
    public static int m_bluetoothJoystick = 0;
    public static int m_bluetoothJoystickIndex = 0;
    public static int[] m_bluetoothLockedJoystick;
    public static int m_bluetoothFrame = 0;
    public static boolean m_bluetoothRematch = false;
    public static boolean m_bluetoothRematchDataReceived = false;
    public static boolean m_bluetoothPlayerRematch = false;
    public static int m_bluetoothWaitTimer = 0;
    public static final int BLUETOOTH_WAIT_SHOWICON_TIME = 3;
    public static int m_bluetoothWaitNumFrames;
    public static boolean m_bluetoothInterruptSent;
    public static boolean m_bluetoothScreenSizesDifferent;
    public static int m_bluetoothOpponentSprintControlType;
    public static int m_bluetoothTicks = 0;
    public static int m_bluetoothTargetTicks = 0;
    public static boolean bluetoothNeedTacticsPacketBackToContinue;
    /**
     * Row count of the circular Bluetooth debug output buffer that bluetoothDebugOutputNewLine
     * walks through.
     */
    public static final int BLUETOOTH_DEBUG_OUTPUT_BUFFER_HEIGHT = 32;
    private static int m_bluetoothDebugOutputBufferOffset;
    private static int m_bluetoothDebugOutputBufferNumRows;
    private static StringBuffer[] m_bluetoothDebugOutputStringBuffers;
    public static final int BLUETOOTH_DEBUG_OUTPUT_STRINGBUFFER_NUM_CHARS = 1024;

    /**
     * Loader callback for the sound manager, which the constructor registers. For chunkID 1 it
     * tries "/snd1.wav", then "/snd1.mid". The first file found marks the sound loaded and is
     * returned. chunkID must be 0, 1 or 2 whenever a file is found, because it indexes the
     * three-entry m_soundsLoaded.
     */
    public byte[] loadResource(int chunkID) {
        byte[] soundFile = null;
        for (int i = 0; i < 2; i++) {
            soundFile = DDFile.loadFileBytes("/snd" + chunkID + m_fileexten[i]);
            if (soundFile != null) {
                m_soundsLoaded[chunkID] = true;
                return soundFile;
            }
        }

        // When neither file exists, the bytes come from the SDK resource store under the same
        // chunk ID, and the loaded flag is left as it was.
        return SDKInputStream.loadResourceAsByteArray(chunkID);
    }

    /**
     * Keeps the canvas in a static field for the static methods to use, and registers this object
     * as the sound loader so the sound manager's loads can come back to loadResource.
     */
    public MainFrame(SDKCanvas gameCanvas) {
        m_canvas = gameCanvas;
        m_soundInst = SDKSoundManager.getManager();
        m_soundInst.setLoader(this);
    }

    /**
     * One-time startup. Maths, file, logic, formation, AI, trajectory, menu and render systems are
     * initialised before the first state is entered. The first state is MASTERSTATE_LOADLANGUAGE,
     * so the first updates load the language menu.
     */
    public void init() {
        bluetoothLoad();
        DDDebug.init();

        m_canvas.vpadSetHeight(0);

        // Both controllers are built with argument 0 and have m_180turn set. Neither is kept in a
        // field of this class.
        HumanController humanController = new HumanController(0);
        humanController.m_180turn = true;
        AIController aiController = new AIController(0);
        aiController.m_180turn = true;

        DDFile.fileInit();
        DDMath.init();
        GameLogic.init();
        GameFormation.initFormations();
        GameFormation.initialiseFormationZoneValues();
        GameAI.initAI();
        Trajectory.initTrajectory();
        XMLMenuSystem.menuInit(m_canvas);
        GameRender.gameRenderInit();

        // Entering MASTERSTATE_LOADLANGUAGE sets the load counter to -2 and menu ID 2, with
        // MASTERSTATE_LANGUAGE as the state to enter afterwards.
        MainFrame.setMasterState(MASTERSTATE_LOADLANGUAGE);
        clearSoundResume();
        loadSounds();
        debugStringLoad();

        MainFrame.bluetoothDebugOutputLoad();
    }

    /**
     * Only stores the code. update hands it to the text-entry system on its next frame with text
     * input active.
     */
    public void appLetterPressed(int keyCode, long time) {
        m_keyASCIILast = keyCode;
    }

    public void appLetterReleased(int keyCode, long time) {
    }

    /**
     * Releases are dropped during both loading states. A key held into a load therefore keeps its
     * m_keyState bit until clearJoystick runs or it is released again after loading.
     */
    public void appKeyReleased(int keyCode, long time) {
        if (m_masterState == MASTERSTATE_LOADFRONTEND || m_masterState == MASTERSTATE_LOADGAME) {
            return;
        }

        m_keysReleasedThisFrame |= keyCode;
        m_keyState &= ~keyCode;
    }

    /**
     * Presses are also ignored while loading. Otherwise the key is added to both the per-frame
     * mask and the held mask before any filtering.
     */
    public void appKeyPressed(int keyCode, long time) {
        if (m_masterState == MASTERSTATE_LOADFRONTEND || m_masterState == MASTERSTATE_LOADGAME) {
            return;
        }

        MainFrame.m_keysPressedThisFrame |= keyCode;
        MainFrame.m_keyState |= keyCode;

        // drop the 0x20 key when it arrives together with the 5 key
        if ((MainFrame.m_keysPressedThisFrame & 0x20) != 0
                && (MainFrame.m_keysPressedThisFrame & NUMKEY_FIRE) != 0) {
            // 0x20 becomes JOYSTICK_LSK in mapSDKKeysToJoystick, so clearing it here keeps a
            // keypad-5 press from also acting as the left soft key in the same frame.
            MainFrame.m_keysPressedThisFrame &= ~0x20;
            MainFrame.m_keyState &= ~0x20;
        }

        // The raw key code is passed on unmapped: to the more-games screen while it is up,
        // otherwise to the cheat check.
        if (m_masterState == MASTERSTATE_MOREGAMES) {
            m_mgInstance.processKey(keyCode);
        } else {
            GameLogic.checkCheats(keyCode);
        }
    }

    /**
     * Paints one frame for the current state. Debug overlays are drawn last so they sit on top,
     * and m_inPaint brackets the whole call.
     */
    public void draw(SDKGraphics g) {
        SDKUtils.setGraphics(g);
        m_inPaint = true;

        switch (m_masterState) {
            case MASTERSTATE_LOGOS: {
                logoDraw(g);
                break;
            }
            // Loading screens draw a progress display from m_loadTimer and m_loadTimerEnd, e.g. 8
            // of 16.
            case MASTERSTATE_LOADLANGUAGE:
            case MASTERSTATE_LOADFRONTEND: {
                XMLMenuSystem.drawLoading(g, m_loadTimer, m_loadTimerEnd);
                break;
            }
            case MASTERSTATE_LOADGAME: {
                XMLMenuSystem.drawLoading(g, m_loadTimer, m_loadTimerEnd);

                // From the last menu step of a match load on, the tips menu is drawn over the
                // progress bar. Its refresh count is forced to 1 on every frame, so it is
                // repainted each time.
                if (m_gameMenuLoaded) {
                    XMLMenuSystem.m_menuRefreshCount = 1;
                    XMLMenuSystem.draw(g);
                }

                break;
            }
            case MASTERSTATE_INGAME: {
                // Exceptions from match rendering are swallowed. A failing frame just skips the
                // pitch drawing, and the debug overlays still run.
                try {
                    GameRender.draw(g);
                } catch (Exception e) {
                }

                break;
            }
            case MASTERSTATE_PAUSED: {
                // The match scene under the pause menu is repainted only while the menu's refresh
                // count is positive. update sets it to 1 on every paused frame.
                if (XMLMenuSystem.m_menuRefreshCount > 0) {
                    try {
                        GameRender.draw(g);
                    } catch (Exception e) {
                    }
                }

                XMLMenuSystem.draw(g);

                break;
            }
            case MASTERSTATE_LANGUAGE:
            case MASTERSTATE_FRONTEND: {
                XMLMenuSystem.draw(g);
                break;
            }
            case MASTERSTATE_MOREGAMES: {
                if (m_mgInstance.isActive()) {
                    m_mgInstance.paint(g);
                }

                break;
            }
            case MASTERSTATE_INGAME_MENU: {
                if (XMLMenuSystem.m_menuRefreshCount > 0) {
                    try {
                        GameRender.draw(g);
                    } catch (Exception e) {
                    }
                }

                XMLMenuSystem.draw(g);

                break;
            }
            case MASTERSTATE_LANDSCAPENOTSUPPORTED: {
                XMLMenuSystem.drawLandscapeScreen(g, m_canvasW, m_canvasH);
                break;
            }

            // MASTERSTATE_BLUETOOTH and MASTERSTATE_ROTATED have no case here, so only the debug
            // overlays are drawn.
            default: {
                break;
            }
        }

        debugStringDraw(g);
        debugMemoryMeterDraw(g);

        m_inPaint = false;
    }

    /**
     * Enters a state and performs its entry actions. The new value is stored before the switch, so
     * entry code and anything it calls already see the new state. Clearing m_joystick stops the
     * input that caused the change from acting again in the new state during the same frame.
     */
    public static void setMasterState(int nextMasterState) {
        int prevMasterState = MainFrame.m_masterState;
        MainFrame.m_joystick = 0;
        MainFrame.m_masterState = nextMasterState;

        switch (nextMasterState) {
            // Starting at -2 gives one idle update at -1 before step 0. With an end of 16, work
            // runs at counts 0 to 15 and the state changes to MASTERSTATE_LANGUAGE at count 18.
            case MASTERSTATE_LOADLANGUAGE: {
                MainFrame.m_loadTimer = -2;
                MainFrame.m_loadMenuID = 2;
                MainFrame.m_loadTimerEnd = 16;
                MainFrame.m_loadNextState = MASTERSTATE_LANGUAGE;
                break;
            }
            case MASTERSTATE_LOGOS: {
                MainFrame.logoInit();
                break;
            }
            case MASTERSTATE_LOADFRONTEND: {
                // The front end always draws with landscape mode 0, while a match load copies
                // GameRender.m_landscapeMode instead.
                DDImage.m_landscapeDrawingMode = 0;
                XMLMenuSystem.createLoadingImage();
                MainFrame.m_loadTimer = -2;
                MainFrame.m_loadMenuID = 1;
                MainFrame.m_loadTimerEnd = 16;
                MainFrame.m_loadNextState = MASTERSTATE_FRONTEND;

                // Any playing sound is stopped before the front end assets are loaded.
                MainFrame.soundStopAll();

                break;
            }

            case MASTERSTATE_FRONTEND: {
                // The logo images from the start-up sequence are released on reaching the front
                // end. Sound 0 is requested and the loading image removed.
                MainFrame.m_logoImage = null;
                MainFrame.m_logoImageFifaCopyright = null;
                MainFrame.m_logoImageEALogo = null;
                MainFrame.m_logoImageFIFALogo = null;

                XMLMenuSystem.m_font = -1;

                GameLogic.requestSound(0);
                XMLMenuSystem.removeLoadingImage();

                // Shirts are reset only when no match is in progress; entering MASTERSTATE_INGAME
                // sets that flag.
                if (!XMLMenuSystem.m_gameInProgress) {
                    XMLMenuSystem.shirtsReset();
                }

                break;
            }

            case MASTERSTATE_LOADGAME: {
                DDImage.m_landscapeDrawingMode = GameRender.m_landscapeMode;

                MainFrame.m_loadTimer = -2;
                MainFrame.m_loadMenuID = 3;
                MainFrame.m_loadError = 0;
                MainFrame.m_loadTimerEnd = 16;
                // After a match load, control goes to the pause state when
                // XMLMenuSystem.m_inGameFlag is set, and straight into play otherwise.
                if (XMLMenuSystem.m_inGameFlag) {
                    m_loadNextState = MASTERSTATE_PAUSED;
                } else {
                    m_loadNextState = MASTERSTATE_INGAME;
                }

                // Flags that belong to the previous match are cleared, and any sound resume record
                // is dropped, so nothing resumes into the new load.
                MainFrame.m_gameMenuLoaded = false;
                MainFrame.m_matchResultsProcessed = false;

                MainFrame.soundStopAll();
                clearSoundResume();
                m_interruptDuringLoad = false;

                break;
            }
            // Marks a match as running. MASTERSTATE_FRONTEND entry reads this flag before
            // resetting shirts.
            case MASTERSTATE_INGAME: {
                XMLMenuSystem.m_gameInProgress = true;
                break;
            }
            // Picks the pause menu. Coming straight from play, it cancels any micro game running
            // on either controller and later records which menu to go back to. The menu depends on
            // game mode, match type and match state. For example, a normal match at kickoff with
            // period start time plus timer equal to 0 gets the menu without replay or tactics.
            case MASTERSTATE_PAUSED: {

                if (prevMasterState == MASTERSTATE_INGAME) {
                    XMLMenuSystem.m_touchscreenGestureProcessed = true;
                    XMLMenuSystem.m_inGamePrevMenu = -1;
                    for (int i = 0; i < 2; i++) {
                        if (GameLogic.m_controller[i].m_microGame.inProgress()) {
                            GameLogic.m_controller[i].m_microGame.cancelMicroGame();
                        }
                    }
                }

                // Mode 99 always gets the menu without replay or tactics. In mode 2, a pending
                // training-menu request, or no current tutorial (m_currTutorial == -1), opens the
                // tutorial menu and sets quitInTutorialMenu. Otherwise the training-mode pause
                // menu is used.
                if (GameLogic.m_gameMode == 99 || GameLogic.m_gameMode == 2) {
                    if (GameLogic.m_gameMode == 99) {
                        XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS);
                    } else if (GameLogic.m_controller[0].m_gotoTrainingMenu) {
                        quitInTutorialMenu = true;
                        XMLMenuSystem.setTutorialMenu();
                        // The request flag is cleared here so the next pause does not go back to
                        // the tutorial menu.
                        GameLogic.m_controller[0].m_gotoTrainingMenu = false;
                    } else if (XMLMenuSystem.m_currTutorial == -1) {
                        quitInTutorialMenu = true;
                        XMLMenuSystem.setTutorialMenu();
                    } else if (GameLogic.m_gameMode == 2) {
                        XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_DURING_TRAINING_MODE);
                    } else if (XMLMenuSystem.m_replayOption == 0) {
                        XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS);
                    } else {
                        XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_TACTICS);
                    }
                } else if (GameLogic.m_gameMode == 5 || (GameLogic.m_gameMode == 1 && XMLMenuSystem.m_menuSeasonType == 2)) {
                    if (prevMasterState == MASTERSTATE_INGAME) {
                        XMLMenuSystem.m_inGamePrevMenu = XMLMenuSystem.m_currMenu;
                    }

                    if (GameLogic.m_gameMode == 5) {
                        if (!GameLogic.m_freeKickChallengeRoundComplete) {
                            XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS);
                        }
                    } else if (XMLMenuSystem.m_replayOption == 0) {
                        XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS);
                    } else if (XMLMenuSystem.m_menuSeasonType == 2 && GameLogic.m_matchState == GameLogic.STATE_KICKOFF
                            && GameLogic.m_matchSubState == 4) {
                        XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS);
                    } else {
                        XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_TACTICS);
                    }
                } else {
                    // For match type 4, an existing no-replay pause menu is recorded as the blank
                    // menu rather than as the menu to go back to. The no-replay pause menu is then
                    // shown.
                    if (XMLMenuSystem.m_menuMatchType == 4) {
                        if (prevMasterState == MASTERSTATE_INGAME) {
                            if (XMLMenuSystem.m_currMenu == Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY
                                    || XMLMenuSystem.m_currMenu == Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_LANDSCAPE) {
                                XMLMenuSystem.m_inGamePrevMenu = Menu03Attributes.M03MENU_M_BLANKMENU;
                            } else {
                                XMLMenuSystem.m_inGamePrevMenu = XMLMenuSystem.m_currMenu;
                            }
                        }
                        XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY);
                    } else {
                        if (prevMasterState == MASTERSTATE_INGAME) {
                            XMLMenuSystem.m_inGamePrevMenu = XMLMenuSystem.m_currMenu;
                        }

                        // Half time, and match state 15, get the menu without replay or tactics.
                        if (GameLogic.m_matchState == GameLogic.STATE_HALFTIME || GameLogic.m_matchState == 15) {
                            XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS);
                        } else if (GameLogic.inShootoutView() || (GameLogic.isShootoutViewEnabled() && GameLogic.m_matchPeriod == 4)) {
                            XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY);
                        } else if (GameAI.m_playerInjured != null) {
                            if (XMLMenuSystem.m_replayOption == 0) {
                                XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS);
                            } else {
                                XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_TACTICS);
                            }
                        } else {
                            // Match time is the period's start time plus the timer within the
                            // period, so a total of 0 in kickoff means the very first kickoff of
                            // the match.
                            int time = GameLogic.MATCH_PERIOD_START_TIMES[GameLogic.m_matchPeriod] + GameLogic.m_matchTimer;
                            if (GameLogic.m_matchState == GameLogic.STATE_KICKOFF && time == 0) {
                                XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS);
                            } else {

                                // Set pieces, the listed states, kickoff sub-states 3 and 4, or a
                                // replay option of 0 all give the pause menu without replay. Only
                                // open play with replay enabled gets the full pause menu.
                                if (GameLogic.m_matchState == GameLogic.STATE_GOALKICK || GameLogic.m_matchState == GameLogic.STATE_CORNER || GameLogic.m_matchState == GameLogic.STATE_THROWIN
                                        || GameLogic.m_matchState == GameLogic.STATE_FREEKICK || GameLogic.m_matchState == 11 || GameLogic.m_matchState == 14
                                        || GameLogic.m_matchState == 17 || (GameLogic.m_matchState == GameLogic.STATE_KICKOFF && (GameLogic.m_matchSubState == 3 || GameLogic.m_matchSubState == 4))
                                        || XMLMenuSystem.m_replayOption == 0) {
                                    XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY);
                                } else {
                                    XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_PAUSE);
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Soft keys for the landscape warning depend on the menu system ID. IDs 1, 2 and 3 all
            // end with Quit on the left and a blank right label. Any other ID returns before the
            // final setSoftKeys.
            case MASTERSTATE_LANDSCAPENOTSUPPORTED: {
                switch (XMLMenuSystem.m_menuSystemID) {
                    case 2:
                        XMLMenuSystem.setSoftKeys(Menu01Attributes.M01TEXT_TEXT_OK, Menu01Attributes.M01TEXT_TEXT_BLANK);
                    case 1:
                        XMLMenuSystem.setSoftKeys(Menu01Attributes.M01TEXT_TEXT_QUIT, Menu01Attributes.M01TEXT_TEXT_BLANK);
                        break;
                    case 3:
                        break;
                    default:
                        return;
                }
                XMLMenuSystem.setSoftKeys(Menu01Attributes.M01TEXT_TEXT_QUIT, Menu01Attributes.M01TEXT_TEXT_BLANK);

                break;
            }

            // Sound is stopped, soft keys are blanked and string chunk 5 is loaded before the
            // more-games instance is reset. loadMoreGames must have created that instance, because
            // step 0 of every load sets it to null.
            case MASTERSTATE_MOREGAMES: {

                soundStopAll();

                XMLMenuSystem.setSoftKeys(Menu01Attributes.M01TEXT_TEXT_BLANK, Menu01Attributes.M01TEXT_TEXT_BLANK);
                SDKUtils.loadStringsChunk(5);
                MainFrame.m_mgInstance.reset("mnu");
                break;
            }

            // The in-game menu always opens on the set-piece menu, with the blank menu recorded as
            // the menu to go back to.
            case MASTERSTATE_INGAME_MENU: {
                XMLMenuSystem.m_inGamePrevMenu = Menu03Attributes.M03MENU_M_BLANKMENU;
                XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_SETPIECEMENU);
                break;
            }
        }
    }

    /**
     * Runs once per frame. It updates the Bluetooth hook and the sound delay, filters keys through
     * text entry, maps keys to m_joystick, clears the per-frame key bits, then does the current
     * state's work and counts the frame.
     */
    public void update(long time) {
        bluetoothUpdateAllMasterStates();

        MainFrame.m_soundPlayDelay--;

        // While text input is active, the held mask is filtered by DDTextEntry and any pending
        // letter is handed over. The filtered held mask also replaces the pressed-this-frame mask,
        // so mapping below sees held keys.
        if (DDTextEntry.isTextInputActive()) {
            MainFrame.m_keyState = DDTextEntry.handleKeyPress(MainFrame.m_keyState);

            if (MainFrame.m_keyASCIILast != 0) {
                DDTextEntry.handleLetterPress(MainFrame.m_keyASCIILast);
                MainFrame.m_keyASCIILast = 0;
            }
            // Removes the keypad 5 bit, so NUMKEY_FIRE is never turned into JOYSTICK_FIRE while
            // text input is active.
            if ((m_keyState & NUMKEY_FIRE) != 0) {
                m_keyState &= ~NUMKEY_FIRE;
            }
            MainFrame.m_keysPressedThisFrame = MainFrame.m_keyState;
        }

        //////////////////////////////////////////////////////////////////////////////
        //																			//
        // Convert the SDK key codes in the MainFrame structure 					//
        // into a usable joystick-like structure already understood the code base	//
        //																			//
        //////////////////////////////////////////////////////////////////////////////
        if (m_masterState != MASTERSTATE_INGAME) {
            // Outside play, only keys pressed since the last update count, so holding a key in a
            // menu produces one move, not one per frame.
            MainFrame.m_joystick = MainFrame.mapSDKKeysToJoystick(MainFrame.m_keysPressedThisFrame, false);
        } else {

            if (GameLogic.m_matchState == GameLogic.STATE_REPLAY) {
                m_framesReplayActive++;

                if (m_framesSinceReplayControlUsed < 5) {
                    m_framesSinceReplayControlUsed++;
                }
            }

            // The rating screens shown during a match use the same press-only mapping as menus.
            if (XMLMenuSystem.m_currMenu == Menu03Attributes.M03MENU_M_BEAPRO_RATING || XMLMenuSystem.m_currMenu == Menu03Attributes.M03MENU_M_PLAYERRATINGS
                    || XMLMenuSystem.m_currMenu == Menu03Attributes.M03MENU_M_BEAPROAFTERMATCH) {
                MainFrame.m_joystick = MainFrame.mapSDKKeysToJoystick(MainFrame.m_keysPressedThisFrame, false);
            } else {
                // In play, held keys count, plus keys pressed and released within one frame. A tap
                // on 0x10 that begins and ends between two updates is missing from m_keyState but
                // present in both per-frame masks, so it still gives JOYSTICK_FIRE for that frame.
                MainFrame.m_joystick = MainFrame.mapSDKKeysToJoystick(MainFrame.m_keyState | (MainFrame.m_keysPressedThisFrame & MainFrame.m_keysReleasedThisFrame), false);
                // During live play both soft-key bits are removed. They are kept at full time, in
                // replay and in match states 16 and 19.
                if ((MainFrame.m_masterState == MASTERSTATE_INGAME) && GameLogic.m_matchState != GameLogic.STATE_FULLTIME && GameLogic.m_matchState != 16
                        && GameLogic.m_matchState != 19 && GameLogic.m_matchState != GameLogic.STATE_REPLAY) {
                    if ((MainFrame.m_joystick & MainFrame.JOYSTICK_LSK) != 0) {
                        MainFrame.m_joystick &= ~MainFrame.JOYSTICK_LSK;
                    }

                    if ((MainFrame.m_joystick & MainFrame.JOYSTICK_RSK) != 0) {
                        MainFrame.m_joystick &= ~MainFrame.JOYSTICK_RSK;
                    }
                }

                // For the first three frames a quick-play moment is available, fire is removed
                // from the joystick and from the held mask. With a counter of 0, 1 and 2 fire is
                // blocked, and at 3 the check fails and fire passes again. A fire key held from
                // before therefore has to be pressed again.
                if (GameLogic.m_quickPlayMomentAvailable && GameLogic.m_quickPlayMomentFramesActivated < 3) {
                    if ((MainFrame.m_joystick & MainFrame.JOYSTICK_FIRE) != 0) {
                        MainFrame.m_joystick &= ~MainFrame.JOYSTICK_FIRE;
                        m_keyState &= ~0x10;
                        m_keyState &= ~NUMKEY_FIRE;
                    }

                    GameLogic.m_quickPlayMomentFramesActivated++;
                }

            }
        }

        // Per-frame masks are emptied after mapping, so the callbacks start collecting the next
        // frame from zero.
        MainFrame.m_keysPressedThisFrame = 0;
        MainFrame.m_keysReleasedThisFrame = 0;

        switch (MainFrame.m_masterState) {
            case MASTERSTATE_LOADGAME:
            case MASTERSTATE_LOADFRONTEND:
            case MASTERSTATE_LOADLANGUAGE: {
                loadUpdate(MainFrame.m_joystick);
                break;
            }
            case MASTERSTATE_LANGUAGE:
            case MASTERSTATE_FRONTEND: {
                // Sound 0 is requested only on the update where the countdown reaches exactly 0.
                if (MainFrame.m_masterState == MASTERSTATE_FRONTEND) {
                    if (m_soundPlayDelay == 0) {
                        GameLogic.requestSound(0);
                    }
                }
                XMLMenuSystem.update(MainFrame.m_joystick);
                // Menu states clear both the joystick and the held mask after each menu update, so
                // a held key acts once.
                MainFrame.clearJoystick();
                break;
            }
            case MASTERSTATE_LOGOS: {
                logoUpdate();
                break;
            }
            case MASTERSTATE_PAUSED: {
                // Forces one repaint per paused frame, so draw redraws the match scene under the
                // menu.
                XMLMenuSystem.m_menuRefreshCount = 1;

                XMLMenuSystem.update(MainFrame.m_joystick);
                MainFrame.clearJoystick();

                break;
            }
            case MASTERSTATE_MOREGAMES: {
                // While the more-games screen is active it gets the update. When it closes, the
                // menu strings are loaded again and the main menu opens.
                // awaitingPointerReleaseInMainMenuExitMenu is set true here and is cleared by the
                // next pointer release outside play.
                if (m_mgInstance.isActive()) {
                    m_mgInstance.update();
                } else {
                    SDKUtils.loadStringsChunk(2);   // unload more games strings / load menu strings again

                    MainFrame.setMasterState(MASTERSTATE_FRONTEND);
                    XMLMenuSystem.setMenu(Menu01Attributes.M01MENU_M_MAINMENU);

                    XMLMenuSystem.awaitingPointerReleaseInMainMenuExitMenu = true;
                }
                break;
            }
            case MASTERSTATE_INGAME_MENU: {

                XMLMenuSystem.m_menuRefreshCount = 1;
                XMLMenuSystem.update(MainFrame.m_joystick);
                MainFrame.clearJoystick();

                break;
            }
            case MASTERSTATE_INGAME: {
                // The menu layer is updated before the match. When the Bluetooth check returns
                // false, update returns at once, skipping the match and the frame count.
                XMLMenuSystem.update(MainFrame.m_joystick);

                if (!bluetoothUpdateMasterStateInGameBlock1()) {
                    return;
                }

                // A pause or training-menu request from either controller switches to the pause
                // state instead of running match logic this frame.
                if (GameLogic.m_controller[0].m_goIntoPause || GameLogic.m_controller[1].m_goIntoPause ||
                    GameLogic.m_controller[0].m_gotoTrainingMenu || GameLogic.m_controller[1].m_gotoTrainingMenu) {

                    MainFrame.setMasterState(MASTERSTATE_PAUSED);
                } else {

                    // A set-piece menu request opens the in-game menu only when the team in
                    // possession has control type 2. Both request flags are cleared either way,
                    // and match logic does not run this frame.
                    if (GameLogic.m_controller[0].m_gotoSetPieceMenu || GameLogic.m_controller[1].m_gotoSetPieceMenu) {
                        if (GameAI.teamGetControlType(GameLogic.m_possession) == 2) {
                            MainFrame.setMasterState(MASTERSTATE_INGAME_MENU);
                        }

                        GameLogic.m_controller[0].m_gotoSetPieceMenu = false;
                        GameLogic.m_controller[1].m_gotoSetPieceMenu = false;

                    } else {
                        // Normal frame order: Bluetooth hook, match logic, render state, then
                        // controllers.
                        bluetoothUpdateMasterStateInGameBlock2();

                        GameLogic.update();
                        GameRender.update();

                        GameLogic.updateControllers();
                    }
                }
                break;
            }
            // The landscape warning re-arms gesture handling every frame. If the touch joystick
            // reports fire or the left soft key, update returns before counting the frame.
            case MASTERSTATE_LANDSCAPENOTSUPPORTED: {
                XMLMenuSystem.m_touchscreenGestureProcessed = false;
                if ((XMLMenuSystem.touchGetJoystick() & (JOYSTICK_FIRE | JOYSTICK_LSK)) != 0) {
                    return;
                }
                break;
            }
        }

        // Only reached through a break, so the early returns above leave that frame out of the
        // frame rate.
        frameRateProcess();
    }

    /**
     * Drops the reference to the more-games instance.
     */
    private static void unloadMoreGames() {
        m_mgInstance = null;
    }

    /**
     * Builds the more-games screen at 320 * 3 / 4 = 240 by 480 * 2 / 3 = 320 pixels, the same size
     * logoDraw paints. It gives the screen the menu fonts and the bytes of "/moregames". It has to
     * run before entering MASTERSTATE_MOREGAMES.
     */
    public static void loadMoreGames() {
        m_mgInstance = new SDKMoreGames16(320 * 3 / 4, 480 * 2 / 3);
        // set the fonts for the more games SDK menu
        Object[] fonts = XMLMenuSystem.setEAFonts();

        m_mgInstance.setFonts(fonts);

        byte[] mgData = DDFile.loadFileBytesDirect("/moregames");
        m_mgInstance.setProductData(mgData);
    }

    /**
     * Called on an interruption. It stops and unloads all sounds, resets replay controls and
     * forgets the previous in-game menu. During live play (not full time, states 16 or 19, replay,
     * or a finished free kick round in mode 5) the match is flagged so it stops at the next
     * update.
     */
    public void pause() {
        MainFrame.soundStopAll();
        GameRender.resetReplayControls();
        soundStopAndClose();
        XMLMenuSystem.m_inGamePrevMenu = -1;
        clearSoundResume();

        if (m_masterState == MASTERSTATE_INGAME) {
            if (GameLogic.m_matchState != GameLogic.STATE_FULLTIME && GameLogic.m_matchState != 16 && GameLogic.m_matchState != 19
                    && GameLogic.m_matchState != GameLogic.STATE_REPLAY && (GameLogic.m_gameMode != 5 || GameLogic.m_freeKickChallengeRoundComplete == false)) {
                // For match type 4, only the player's controller is marked interrupted. Other
                // matches reset the period global and raise both pause flags, so the next update
                // switches to MASTERSTATE_PAUSED.
                if (XMLMenuSystem.m_menuMatchType == 4) {
                    GameLogic.m_controller[GameLogic.getPlayerTeam()].m_interrupted = true;
                } else {
                    XMLMenuSystem.m_globalArray[Menu03Attributes.M03DEFINE_G_PERIOD] = 0;
                    GameLogic.m_controller[0].m_goIntoPause = GameLogic.m_controller[1].m_goIntoPause = true;
                }

                // Mirrors the choice made when pausing: a no-replay pause menu is recorded as the
                // blank menu, and any other menu is recorded as it is.
                if (XMLMenuSystem.m_menuMatchType == 4 && (XMLMenuSystem.m_currMenu == Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY
                        || XMLMenuSystem.m_currMenu == Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_LANDSCAPE)) {
                    XMLMenuSystem.m_inGamePrevMenu = Menu03Attributes.M03MENU_M_BLANKMENU;
                } else {
                    XMLMenuSystem.m_inGamePrevMenu = XMLMenuSystem.m_currMenu;
                }
            }
        }
    }

    /**
     * Sets three menu repaints and clears keys held across the interruption. It reloads the sounds
     * that pause unloaded and sets m_soundRestart. During play it sets
     * GameLogic.m_interruptContinueMatchTimer.
     */
    public void resume() {
        XMLMenuSystem.m_menuRefreshCount = 3;
        clearJoystick();
        MainFrame.m_keysReleasedThisFrame = 0;
        m_soundRestart = true;

        loadSounds();

        GameRender.m_replayPlaybackControlsLeftHold = GameRender.m_replayPlaybackControlsRightHold = false;

        if (MainFrame.m_masterState == MASTERSTATE_INGAME) {
            GameLogic.m_interruptContinueMatchTimer = true;
        }
    }

    /**
     * Releases the menu, render and logic resources on shutdown.
     */
    public void exiting() {
        XMLMenuSystem.unload();
        GameRender.unload();
        GameLogic.unload();
        debugStringUnload();
        MainFrame.bluetoothDebugOutputUnload();
    }

    private static void orientationWarningDraw(SDKGraphics g) {
    }

    public void updateSoftKeyLabels(String leftText, String rightText) {
    }

    /**
     * Loads sound IDs 0 to 2 through the sound manager, marking each one loaded.
     */
    public static void loadSounds() {
        for (int i = 0; i < 3; i++) {
            soundLoad(i);
        }
    }

    //////////////////////////////////////////////////////////////
    ///
    /// loads calls the functions to unload and load game assets
    ///
    //////////////////////////////////////////////////////////////
    private static void loadUpdate(int joystick) {

        // The counter moves on one step per update whatever the outcome, and the error is cleared
        // so only this update's steps can set it.
        MainFrame.m_loadTimer++;
        MainFrame.m_loadError = 0;

        // Step 0 unloads the more-games instance, menus, render and logic assets, so each load
        // starts from an empty set. A load error at this point sends the counter back to -1.
        if (MainFrame.m_loadTimer == 0) {

            switch (MainFrame.m_masterState) {
                case MASTERSTATE_LOADLANGUAGE:
                case MASTERSTATE_LOADGAME:
                case MASTERSTATE_LOADFRONTEND: {
                    MainFrame.unloadMoreGames();
                    XMLMenuSystem.unload();
                    GameRender.unload();
                    GameLogic.unload();
                    break;
                }
            } // switch

            if (MainFrame.m_loadError != 0) {
                MainFrame.m_loadTimer = -1;
            }
        }

        // Completion is checked before the step work, so counts m_loadTimerEnd and m_loadTimerEnd
        // + 1 do no work. Reaching m_loadTimerEnd + 2 enters m_loadNextState with the touch state
        // cleared.
        if (MainFrame.isLoadingComplete()) {

            m_loadReturnMenu = -1;
            XMLMenuSystem.touchClear();

            MainFrame.setMasterState(m_loadNextState);

        } else if ((m_loadTimer >= 0) && (m_loadTimer < m_loadTimerEnd)) {
            switch (MainFrame.m_masterState) {
                case MASTERSTATE_LOADLANGUAGE:
                case MASTERSTATE_LOADFRONTEND: {

                    // Language and front end loads pass every count from 0 to 15 to the menu
                    // loader as its step index.
                    XMLMenuSystem.load(MainFrame.m_loadMenuID, MainFrame.m_loadTimer, m_loadReturnMenu);

                    break;
                }

                case MASTERSTATE_LOADGAME: {
                    // A match load splits its counts: 0 to 5 go to the menu loader, 6 to 12 go to
                    // GameRender.load as 0 to 6, and 13 to 15 go to GameLogic.load as 0 to 2. For
                    // example, count 14 is logic step 1.
                    if (MainFrame.m_loadTimer < LOADCOUNT_MENU) {
                        XMLMenuSystem.load(MainFrame.m_loadMenuID, MainFrame.m_loadTimer, m_loadReturnMenu);

                        // At count 5 the menus are ready, so the loading-tips menu for the current
                        // orientation is selected and draw starts showing it.
                        if (MainFrame.m_loadTimer == (LOADCOUNT_MENU - 1)) {
                            if (GameRender.m_landscapeMode == 0) {
                                XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_LOADINGTIPS);
                            } else {
                                XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_LOADINGTIPS_LANDSCAPE);
                            }
                            MainFrame.m_gameMenuLoaded = true;
                        }
                    } else if (MainFrame.m_loadTimer < (LOADCOUNT_MENU + LOADCOUNT_GRAPHICS)) {
                        GameRender.load(MainFrame.m_loadTimer - LOADCOUNT_MENU);
                    } else if (MainFrame.m_loadTimer < (LOADCOUNT_MENU + LOADCOUNT_GRAPHICS + LOADCOUNT_LOGIC)) {
                        GameLogic.load(MainFrame.m_loadTimer - (LOADCOUNT_MENU + LOADCOUNT_GRAPHICS));
                    }

                    // Gives other threads a chance to run between match loading steps.
                    Thread.yield();
                    break;
                }
            } // SWITCH
        } // ELSE IF

        // If there was an error loading, we cant return to normal until the load timer rolls over again
        if (m_loadError != 0 && MainFrame.m_loadTimer > 0) {
            MainFrame.m_loadTimer = -1;
        }
    }

    /**
     * Example: with an end of 16 this first returns true when m_loadTimer reaches 18.
     */
    public static boolean isLoadingComplete() {
        return (m_loadTimer >= (m_loadTimerEnd + 2));
    }

    /**
     * While the trophy-lifted flag is set, the first tap is also fed in as a keypad 5 press and
     * the flag is cleared. The press is marked unprocessed for the match code. Outside play the
     * position also goes to the menu system and, on that screen, to more games.
     */
    public void appPointerPressed(int x, int y, long time) {
        if (GameLogic.m_europeanCupTrophyLifted) {
            appKeyPressed(NUMKEY_FIRE, 0);
            GameLogic.m_europeanCupTrophyLifted = false;
        }
        m_pointerPressedProcessed = false;
        m_pointerPressed = true;
        MainFrame.m_pointerCurrentPosX = x;
        MainFrame.m_pointerCurrentPosY = y;

        if (m_masterState != MASTERSTATE_INGAME) {
            XMLMenuSystem.setPointerPosition(x, y);
            if (m_masterState == MASTERSTATE_MOREGAMES) {
                m_mgInstance.pointerPressed(x, y);
            }
        }
    }

    /**
     * A release flagged by ignorePtrRelease is swallowed once. In play, a release that arrives
     * before the game has processed the press is parked in the ToProcess fields, so a quick tap is
     * not lost. Outside play, the release is applied at once and the replay hold flags are
     * cleared.
     */
    public void appPointerReleased(int x, int y, long time) {
        if (MainFrame.ignorePtrRelease) {
            ignorePtrRelease = false;
            return;
        }

        if (m_masterState == MASTERSTATE_INGAME) {

            if (m_pointerPressedProcessed) {
                m_pointerPressed = false;
                MainFrame.m_pointerCurrentPosX = x;
                MainFrame.m_pointerCurrentPosY = y;
            } else {
                m_pointerReleasedToProcess = true;
                m_pointerReleasedToProcessX = x;
                m_pointerReleasedToProcessY = y;
            }
        } else {
            if (m_masterState == MASTERSTATE_MOREGAMES) {
                m_mgInstance.pointerReleased(x, y);
            }

            XMLMenuSystem.awaitingPointerReleaseInMainMenuExitMenu = false;

            m_pointerReleasedToProcess = true;
            m_pointerPressed = false;
            m_pointerCurrentPosX = x;
            m_pointerCurrentPosY = y;

            GameRender.m_replayPlaybackControlsLeftHold = GameRender.m_replayPlaybackControlsRightHold = false;

            XMLMenuSystem.setPointerPosition(x, y);
        }
    }

    /**
     * Drags always reach the menu system, even during play, and also reach more games while that
     * screen is up.
     */
    public void appPointerDragged(int x, int y, long time) {
        if (m_masterState == MASTERSTATE_MOREGAMES) {
            m_mgInstance.pointerDragged(x, y);
        }

        m_pointerPressed = true;
        m_pointerCurrentPosX = x;
        m_pointerCurrentPosY = y;

        XMLMenuSystem.setPointerPosition(x, y);
    }

    public static void getMoreGamesParameters() {
    }

    /**
     * Turns a raw SDK key mask into the joystick mask. The low bits 0x1 to 0x40 are SDK
     * directions, fire and soft keys, and the keypad bits add the same directions. Example: 0x1 |
     * NUMKEY_FIRE gives JOYSTICK_UP | JOYSTICK_FIRE = 20.
     */
    private static int mapSDKKeysToJoystick(int input, boolean forMenu) {
        int output = 0;

        if ((input & 0x1) != 0) {
            output |= JOYSTICK_UP;
        }
        if ((input & 0x2) != 0) {
            output |= JOYSTICK_DOWN;
        }
        if ((input & 0x4) != 0) {
            output |= JOYSTICK_LEFT;
        }
        if ((input & 0x8) != 0) {
            output |= JOYSTICK_RIGHT;
        }
        if ((input & 0x10) != 0) {
            output |= JOYSTICK_FIRE;
        }
        if ((input & 0x20) != 0) {
            // 0x20 and 0x40 become the left and right soft keys; update removes both during live
            // play.
            output |= JOYSTICK_LSK;
        }
        if ((input & 0x40) != 0) {
            output |= JOYSTICK_RSK;
        }
        if ((input & NUMKEY_OTHER) != 0) {
            output |= JOYSTICK_OTHER1;
        }
        if ((input & 0x20000) != 0) {
            output |= JOYSTICK_OTHER2;
        }
        if ((input & 0x40000) != 0) {
            output |= JOYSTICK_OTHER3;
        }
        // numeric keys 2, 8, 4, 6 and 5 act as directions and fire
        if ((input & NUMKEY_UP) != 0) {
            output |= JOYSTICK_UP;
        }
        if ((input & NUMKEY_DOWN) != 0) {
            output |= JOYSTICK_DOWN;
        }
        if ((input & NUMKEY_LEFT) != 0) {
            output |= JOYSTICK_LEFT;
        }
        if ((input & NUMKEY_RIGHT) != 0) {
            output |= JOYSTICK_RIGHT;
        }
        if ((input & NUMKEY_FIRE) != 0) {
            output |= JOYSTICK_FIRE;
        }
        if ((input & 0x80000) != 0) {
            output |= JOYSTICK_BACK_KEY;
        }
        if ((input & 0x800000) != 0) {
            output |= JOYSTICK_CLR_KEY;
        }
        // diagonal numeric keys only count in game
        if (m_masterState == MASTERSTATE_INGAME) {
            // Example: NUMKEY_UP_LEFT (256) during a match gives JOYSTICK_UP | JOYSTICK_LEFT = 5,
            // and in menus it gives nothing.
            if ((input & NUMKEY_UP_LEFT) != 0) {
                output |= JOYSTICK_UP | JOYSTICK_LEFT;
            }
            if ((input & NUMKEY_UP_RIGHT) != 0) {
                output |= JOYSTICK_UP | JOYSTICK_RIGHT;
            }
            if ((input & NUMKEY_DOWN_LEFT) != 0) {
                output |= JOYSTICK_DOWN | JOYSTICK_LEFT;
            }
            if ((input & NUMKEY_DOWN_RIGHT) != 0) {
                output |= JOYSTICK_DOWN | JOYSTICK_RIGHT;
            }
        }

        return output;
    }

    /**
     * Clears held keys as well as the joystick, so a key still down only counts again after it is
     * pressed afresh.
     */
    public static void clearJoystick() {
        MainFrame.m_keyState = 0;
        MainFrame.m_joystick = 0;
    }

    public void appScreenChanged(int width, int height) {
    }

    /**
     * A logo index of -1 makes the first logoUpdate move on immediately, without waiting out the
     * delay.
     */
    private static void logoInit() {
        m_logoCurrent = -1;
        XMLMenuSystem.setSoftKeys(Menu01Attributes.M01TEXT_TEXT_BLANK, Menu01Attributes.M01TEXT_TEXT_BLANK);
    }

    /**
     * Paints the start-up logos on a fixed 240 by 320 area. The white fill is drawn even when no
     * logo image is loaded yet.
     */
    public static void logoDraw(SDKGraphics g) {

        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 240, 320);

        if (m_logoImage == null) {
            return;
        }

        g.setClip(0, 0, 240, 320);

        int y = 320 / 2;

        if (m_logoCurrent == 1) {
            // Logo 1 is treated as a main part (79.5% of its height) plus a lower strip (20.5%).
            // For a 200-pixel image the strip is 41, the offset 20 and the visible part 159.
            int maxCopyrightHeight = m_logoImage.getHeight() * 205 / 1000;
            int copyrightOffset = maxCopyrightHeight / 2;

            int logoImageHeightMinusCopyright = m_logoImage.getHeight() * 795 / 1000;

            boolean showMaxCopyright = XMLMenuSystem.m_selectedLanguage == 1;
            showMaxCopyright = false;

            int copyrightY = y + (m_logoImage.getHeight() / 2);
            if (showMaxCopyright == false) {
                copyrightY -= copyrightOffset;
            }

            // draw the copyright middle bit for the logo
            g.drawImage(m_logoImageFifaCopyright,
                    240 / 2 + (m_logoImage.getWidth() / 2),
                    copyrightY,
                    G_BOTTOM | G_LEFT);

            // clip off the lower copyright strip of the logo
            if (showMaxCopyright == false) {
                y += copyrightOffset;
                g.setClip(0, y - (m_logoImage.getHeight() / 2), 240, logoImageHeightMinusCopyright);
            }

        }

        g.drawImage(m_logoImage, 240 / 2, y, G_VCENTER | G_HCENTER);

        // From step 3 on no new logo is loaded, so the image from step 2 stays centred, with the
        // two splash images above and at the lower right.
        if (m_logoCurrent >= 3) {
            g.drawImage(m_logoImageFIFALogo, 240 / 2, 9, (G_TOP | G_HCENTER));
            g.drawImage(m_logoImageEALogo, 192, 278, G_VCENTER | G_HCENTER);
        }

    }

    private static void logoUpdate() {
        int newMasterState = -1;
        int appTime = (int) m_canvas.getAppTime();
        int timeSinceLastLogo = appTime - MainFrame.m_logoTimer;

        if (m_logoCurrent < 0) {
            XMLMenuSystem.unload();
        }

        if (timeSinceLastLogo > MainFrame.LOGO_DELAY || m_logoCurrent < 0) {

            MainFrame.m_logoCurrent++;

            // The old logo is released before its successor loads, while step 3 keeps the step 2
            // image.
            if (m_logoCurrent < 3) {
                m_logoImage = null;
            }

            if (MainFrame.m_logoCurrent >= LOGO_NUM) {
                newMasterState = MASTERSTATE_LOADFRONTEND;
            } else {
                if (m_logoCurrent < 3) {
                    m_logoImage = DDFile.loadImage("/logo" + m_logoCurrent + ".png");
                }

                if (MainFrame.m_logoCurrent == 1) {
                    MainFrame.m_logoImageFifaCopyright = DDFile.loadImage("/logo" + m_logoCurrent + "b.png");
                } else if (MainFrame.m_logoCurrent == 2) {
                    MainFrame.m_logoImageEALogo = DDFile.loadImage("/ea_logo_splash.png");
                    MainFrame.m_logoImageFIFALogo = DDFile.loadImage("/fifa13_splash_logo.png");
                }
            }

            // The delay for the next step counts from when this one was loaded, not from when it
            // was due.
            m_logoTimer = (int) m_canvas.getAppTime();
        }


        // The state change comes last, after the logo fields are settled.
        if (newMasterState >= 0) {
            MainFrame.setMasterState(newMasterState);
        }
    }

    /**
     * Asks the manager to load the sound, then marks its slot loaded. The constructor gave the
     * manager this object as its loader.
     */
    public static void soundLoad(int soundID) {
        m_soundInst.loadSound(soundID);
        m_soundsLoaded[soundID] = true;
    }

    /**
     * Does nothing while sound is off or the ID is not loaded. Any call that plays clears the
     * resume record and re-records it only with SOUNDFLAG_RESUME. For flags 6 (LOOP | RESUME) the
     * ID is recorded and the loop count is -1, so it plays until stopped. Without QUEUEUP the
     * playback type is 0.
     */
    public static void soundPlay(int soundID, int flags) {
        if (m_soundInst.isSoundEnabled() && m_soundsLoaded[soundID]) {
            clearSoundResume();
            if ((flags & SOUNDFLAG_RESUME) == SOUNDFLAG_RESUME) {
                m_soundResume = soundID;
                m_soundResumeFlags = flags;
            }

            if ((flags & SOUNDFLAG_LOOP) == SOUNDFLAG_LOOP) {
                m_soundInst.setCurrentLoop(-1); // loop forever
            } else {
                m_soundInst.setCurrentLoop(1);
            }

            if ((flags & SOUNDFLAG_QUEUEUP) == SOUNDFLAG_QUEUEUP) {
                m_soundInst.setPlaybackType(1);
            } else {
                m_soundInst.setPlaybackType(0);
            }

            m_soundInst.playSound(soundID);
        }
    }

    private static void clearSoundResume() {
        m_soundResume = -1;
        m_soundResumeFlags = -1;
    }

    public static void soundStopAll() {
        m_soundInst.stopSounds();
    }

    public static void soundSetOnOff(boolean onOff) {
        m_soundInst.setSoundEnabled(onOff);
    }

    public static boolean soundIsEnabled() {
        return m_soundInst.isSoundEnabled();
    }

    /**
     * Reports only this class's loaded flag, not whether sound is enabled.
     */
    public static boolean soundIsEffectAvailable(int soundID) {
        return m_soundsLoaded[soundID];
    }

    public static void soundSetVolume(int percent) {
        DDMath.max(0, percent);
        DDMath.min(100, percent);
    }

    /**
     * Stops everything and unloads all three sounds, including cached copies. loadSounds brings
     * them back, as resume does.
     */
    public static void soundStopAndClose() {
        soundStopAll();
        for (int i = 0; i < 3; i++) {
            m_soundInst.unloadSound(i);
            m_soundInst.unloadCachedSound(i);
            m_soundsLoaded[i] = false;
        }
    }

    /**
     * Unloading a sound that is not marked loaded is ignored, so repeated calls are harmless.
     */
    public static void unloadSound(int soundID) {
        if (m_soundsLoaded[soundID] == true) {
            m_soundInst.unloadSound(soundID);
            m_soundInst.unloadCachedSound(soundID);
            m_soundsLoaded[soundID] = false;
        }
    }

    public static void vibrateSetOnOff(boolean onOff) {
        m_vibrateOn = onOff;
    }

    /**
     * Vibration is sent only after vibrateSetOnOff(true), because m_vibrateOn starts false.
     */
    public static void vibratePlay(int milliseconds) {
        if (m_vibrateOn) {
            m_soundInst.vibrate(milliseconds);
        }
    }

    /**
     * Counts update calls per wall-clock second. On the first call m_frameRateTime is 0, so the
     * rate is set to 0 and counting starts. After that, m_frameRate holds the count from the last
     * full second, e.g. 24 calls gives 24.
     */
    private static void frameRateProcess() {
        if (m_frameRateProcess) {
            long timeSinceLastSecond = System.currentTimeMillis() - m_frameRateTime;

            if (timeSinceLastSecond >= 1000) {
                m_frameRate = m_frameRateCount;
                m_frameRateCount = 0;
                m_frameRateTime = System.currentTimeMillis();
            }

            m_frameRateCount++;
        }
    }

    private static void debugStringLoad() {
    }

    private static void debugStringUnload() {
    }

    public static void debugStringSet(String text) {
    }

    public static void debugStringAppend(String text) {
    }

    private static void debugStringDraw(SDKGraphics g) {
    }

    public static void debugStringSet(String text, int errorCode) {
    }

    public static void debugStringAppend(String text, int errorCode) {
    }

    private static void debugMemoryMeterDraw(SDKGraphics g) {
    }

    ////////////////////////////////////////
    ///
    /// Bluetooth
    ///
    ////////////////////////////////////////
    public static void bluetoothLoad() {
    }

    public void bluetoothOnError(Exception e, int bluetoothError) {
    }

    public void bluetoothOnNewPacketArrived(byte[] data) {
    }

    private static void bluetoothCopyBuffer() {
    }

    /**
     * Returns -1 for any packet type.
     */
    public static int bluetoothCheckForNewPacket(int packetType) {
        return -1;
    }

    public static void bluetoothRemovePacketFromBuffer(int packetOffset) {
    }

    public static void bluetoothPullPacketFromBuffer() {
    }

    public static void bluetoothSetState(int state, int info) {
    }

    public static void bluetoothSetWait(int wait) {
    }

    public static void bluetoothClearBuffer() {
    }

    public void bluetoothOnNewConnection() {
    }

    public void bluetoothOnCompletedDeviceEnumeration() {
    }

    public void bluetoothOnNotifyNewDeviceFound() {
    }

    public void bluetoothOnConfirmationPacketReceived() {
    }

    public void bluetoothOnConfirmationPacketSent() {
    }

    public static void bluetoothShowDevices() {
    }

    public static void bluetoothSendData(byte[] data, int length) {
    }

    private static void bluetoothInit() {
    }

    public static void bluetoothEndConnection() {
    }

    public static void bluetoothResetVars() {
    }

    private static void bluetoothUpdateAllMasterStates() {
    }

    /**
     * Returns true, so update's match branch goes on past this check.
     */
    private static boolean bluetoothUpdateMasterStateInGameBlock1() {
        return true;
    }

    private static void bluetoothUpdateMasterStateInGameBlock2() {
    }

    private static void bluetoothDebugOutputLoad() {
    }

    private static void bluetoothDebugOutputUnload() {
    }

    public static void bluetoothDebugOutputWrite(String text)
    { }

    public static void bluetoothDebugOutputAppend(String text)
    { }

    // advances to the next row of the circular debug output buffer
    public static void bluetoothDebugOutputNewLine() {
        m_bluetoothDebugOutputBufferOffset++;
        // The row count keeps rising while the offset wraps back to 0 after row 31. For example,
        // offset 31 becomes 32 and is reset to 0.
        m_bluetoothDebugOutputBufferNumRows++;
        if (m_bluetoothDebugOutputBufferOffset == BLUETOOTH_DEBUG_OUTPUT_BUFFER_HEIGHT) {
            m_bluetoothDebugOutputBufferOffset = 0;
        }
    }

    public static void bluetoothDebugOutputDumpToSystemOut() {
    }

    private static void bluetoothDebugOutputDumpToSystemOut(int startRowNum, int endRowNum)
    { }
}
