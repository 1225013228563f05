/*
 * MainFrame loads a menu system through load(systemId, step) with steps 0 to 2, then calls
 * update(joystick) and draw each frame. parseMenus turns the menu file into rows in m_menus,
 * showMenu copies one menu's rows into m_menu, and a stack of up to eight menu ids gives the way
 * back. Option values live in m_globalArray at the loaded system's define indices;
 * optionsToGlobals and globalsToOptions copy them to and from the static option fields, which
 * survive unload(). For touch, setPointerPosition records the item under a press, and
 * touchGetJoystick turns the release into joystick bits that update() merges with the keys. Step 2
 * needs step 1's parsed menus, because setMenu looks the menu up in them.
 */
package com.ea.game;

import com.ea.sdk.SDKCanvas;
import com.ea.sdk.SDKGraphics;
import com.ea.sdk.SDKImage;
import com.ea.sdk.SDKMIDlet;
import com.ea.sdk.SDKUtils;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The menu systems: 1 front end, 2 language, 3 in game. Each is described in a plain data file,
 * /menuN.txt, and its text comes from the strings of the selected language (SDKUtils). A line of a
 * menu file is one of:
 * <pre>
 * menu ID TITLE LEFTSOFTKEY RIGHTSOFTKEY BACK   a menu; BACK: -1 none, -2 the menu before, N item N
 * goto TEXT MENU                                opens another menu
 * exit TEXT OPTION                              hands control to MainFrame (M01/M03 EXIT options)
 * option TEXT GLOBAL LIST COUNT                 a value in m_globalArray shown as text LIST + value
 * text TEXT                                     a paragraph
 * stat TEXT GLOBAL1 GLOBAL2                     two values side by side
 * language TEXT N / tutorial TEXT N / trajectory TEXT N
 * back TEXT                                     returns to the menu before
 * </pre>
 */
class XMLMenuSystem {

    /**
     * Each value is that kind's index in ITEM_KINDS, and parseMenus relies on this to set an
     * item's kind.
     */
    private static final int ITEM_GOTO = 0;
    private static final int ITEM_EXIT = 1;
    private static final int ITEM_OPTION = 2;
    private static final int ITEM_TEXT = 3;
    private static final int ITEM_STAT = 4;
    private static final int ITEM_LANGUAGE = 5;
    private static final int ITEM_TUTORIAL = 6;
    private static final int ITEM_TRAJECTORY = 7;
    private static final int ITEM_BACK = 8;
    private static final String[] ITEM_KINDS = {"goto", "exit", "option", "text", "stat", "language", "tutorial", "trajectory", "back"};

    /**
     * The back column of a menu header: this value goes to the menu before, -1 does nothing, and N
     * >= 0 activates item N.
     */
    private static final int BACK_PREVIOUS = -2;

    public static final int SCREEN_W = 240;
    public static final int SCREEN_H = 320;
    /**
     * draw and itemAt both lay items out as ITEM_H-tall rows from ITEM_TOP, so the two must keep
     * using the same values.
     */
    public static final int ITEM_TOP = 56;
    public static final int ITEM_H = 30;
    public static final int SOFTKEY_H = 30;
    private static final int LANGUAGE_MENU = 0;

    public static int m_menuSystemID = -1;
    public static int m_currMenu = -1;
    public static int m_selectedItem;
    /**
     * Set to 1 on each change of menu, selection or option, and counted down once per draw.
     */
    public static int m_menuRefreshCount;
    public static int m_font = -1;
    /**
     * Cleared in load step 2 and refilled from the option fields.
     */
    public static int[] m_globalArray = new int[256];
    public static int m_selectedLanguage = 0;

    public static boolean m_gameInProgress;
    public static boolean m_inGameFlag;
    public static int m_inGamePrevMenu = -1;
    public static int m_currTutorial = -1;
    public static int m_replayOption = 1;
    public static int m_menuSeasonType = 0;
    public static int m_menuMatchType = 0;
    public static boolean m_touchscreenGestureProcessed;
    public static boolean awaitingPointerReleaseInMainMenuExitMenu;

    // options kept across menu systems
    public static int m_soundOption = 0;
    public static int m_vibrationOption = 0;
    public static int m_matchLengthOption = 0;
    public static int m_difficultyOption = 1;
    public static int m_strategyOption = 1;
    public static int m_markingOption = 0;
    public static int m_passingOption = 0;
    public static int m_trajectoryType = 0;

    public static int[] m_shirtColour = new int[2];
    private static final int[] DEFAULT_SHIRT_COLOUR = {0xD02020, 0x2050E0};

    /**
     * String ids of the soft-key labels; a BLANK label also disables that soft key's touch zone.
     */
    private static int m_softKeyLeft = Menu01Attributes.M01TEXT_TEXT_BLANK;
    private static int m_softKeyRight = Menu01Attributes.M01TEXT_TEXT_BLANK;

    /** Each menu: {id, title, left soft key, right soft key, back}, then its items as {kind, text, a, b, c}. */
    private static Vector m_menus = new Vector();
    /**
     * Row 0 is the header {id, title, left, right, back}, and item i is row i + 1.
     */
    private static int[][] m_menu;
    /**
     * Once eight menus are stacked, gotoMenu stops pushing, so going back skips the menus entered
     * after that.
     */
    private static int[] m_menuStack = new int[8];
    private static int m_menuStackSize;

    private static int m_pointerX;
    private static int m_pointerY;
    /**
     * The item a press started on, or -1.
     */
    private static int m_pressedItem = -1;

    private static SDKImage m_loadingImage;
    private static Font[] m_fonts;

    public static void menuInit(SDKCanvas canvas) {
        // Index 0 is the small plain font (HUD and paragraphs), 1 the medium bold font (items and
        // soft keys), and 2 the large bold font (titles).
        m_fonts = new Font[]{Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL),
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
            Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE)};
        shirtsReset();
        m_menuSystemID = -1;
        m_currMenu = -1;
    }

    /**
     * Loads menu system systemId over MainFrame's load steps: 0 the strings, 1 the menus, 2 the
     * globals and the first menu (returnMenu, or the system's first menu when it is -1).
     */
    public static void load(int systemId, int step, int returnMenu) {
        switch (step) {
            case 0:
                m_menuSystemID = systemId;
                SDKUtils.setLanguage(m_selectedLanguage);
                // The in-game system (3) takes strings chunk 3; the others take chunk 2.
                SDKUtils.loadStringsChunk(systemId == 3 ? 3 : 2);
                break;
            case 1:
                parseMenus(DDFile.loadFileBytes("/menu" + systemId + ".txt"));
                break;
            case 2:
                // The cleared globals get the option values, and globalsToOptions then applies the
                // vibration and sound settings they hold.
                for (int i = 0; i < m_globalArray.length; i++) {
                    m_globalArray[i] = 0;
                }
                optionsToGlobals();
                globalsToOptions();
                // An explicit returnMenu wins; otherwise each system opens on its own first menu.
                if (returnMenu >= 0) {
                    setMenu(returnMenu);
                } else if (systemId == 2) {
                    setMenu(LANGUAGE_MENU);
                } else if (systemId == 1) {
                    setMenu(Menu01Attributes.M01MENU_M_MAINMENU);
                } else {
                    setMenu(Menu03Attributes.M03MENU_M_BLANKMENU);
                }
                break;
            default:
                break;
        }
    }

    public static void unload() {
        m_menus.removeAllElements();
        m_menu = null;
        m_currMenu = -1;
        m_menuSystemID = -1;
    }

    private static void parseMenus(byte[] data) {
        m_menus.removeAllElements();
        if (data == null) {
            return;
        }
        // Text after '#' is dropped, the first word is the kind, and up to five following numbers
        // are read; Integer.parseInt throws on any word that is not a number.
        Vector lines = SDKUtils.split(new String(data), '\n');
        Vector menu = null;
        for (int l = 0; l < lines.size(); l++) {
            String line = (String) lines.elementAt(l);
            if (line.indexOf('#') >= 0) {
                line = line.substring(0, line.indexOf('#'));
            }
            Vector words = SDKUtils.split(line, ' ');
            if (words.size() == 0) {
                continue;
            }
            String kind = (String) words.elementAt(0);
            int[] values = new int[5];
            for (int i = 1; i < words.size() && i <= values.length; i++) {
                values[i - 1] = Integer.parseInt((String) words.elementAt(i));
            }
            // A menu line starts a new group, so the file must open with a menu line before any
            // item line, or menu would still be null.
            if (kind.equals("menu")) {
                menu = new Vector();
                m_menus.addElement(menu);
                menu.addElement(values);
            } else {
                int[] item = new int[5];
                // A word that matches no kind leaves item[0] at 0, which is ITEM_GOTO.
                for (int k = 0; k < ITEM_KINDS.length; k++) {
                    if (ITEM_KINDS[k].equals(kind)) {
                        item[0] = k;
                    }
                }
                // Only the first four numbers are kept: "goto 12 4" becomes {ITEM_GOTO, 12, 4, 0,
                // 0}, with text 12 and target menu 4.
                System.arraycopy(values, 0, item, 1, 4);
                menu.addElement(item);
            }
        }
    }

    /**
     * The first menu with that id wins; a fresh array is copied out on each call, and null comes
     * back if the id is absent.
     */
    private static int[][] findMenu(int id) {
        for (int i = 0; i < m_menus.size(); i++) {
            Vector menu = (Vector) m_menus.elementAt(i);
            if (((int[]) menu.elementAt(0))[0] == id) {
                int[][] rows = new int[menu.size()][];
                menu.copyInto(rows);
                return rows;
            }
        }
        return null;
    }

    /** Shows menu id of the loaded system; the way back starts again from it. */
    public static void setMenu(int id) {
        // Clears the back stack, so back from here goes only to menus entered after it.
        m_menuStackSize = 0;
        showMenu(id);
    }

    private static void showMenu(int id) {
        m_currMenu = id;
        m_menu = findMenu(id);
        // Selects the first selectable item, or -1 if there is none, such as in a menu made only
        // of text and stat items.
        m_selectedItem = firstSelectable(0, 1);
        m_pressedItem = -1;
        m_menuRefreshCount = 1;
        if (m_menu != null) {
            // A missing menu leaves m_menu null and keeps the previous soft keys.
            setSoftKeys(m_menu[0][2], m_menu[0][3]);
        }
    }

    private static void gotoMenu(int id) {
        if (m_menuStackSize < m_menuStack.length) {
            m_menuStack[m_menuStackSize++] = m_currMenu;
        }
        showMenu(id);
    }

    private static void goBack() {
        if (m_menuStackSize > 0) {
            showMenu(m_menuStack[--m_menuStackSize]);
        }
    }

    public static void setTutorialMenu() {
        if (FeatureAttributes.FEATURE_TUT_MENU_2BY2) {
            setMenu(Menu03Attributes.M03MENU_M_TUTORIALMENU_2BY2);
        } else {
            setMenu(Menu03Attributes.M03MENU_M_TUTORIALMENU);
        }
    }

    public static void setSoftKeys(int leftText, int rightText) {
        m_softKeyLeft = leftText;
        m_softKeyRight = rightText;
    }

    private static int itemCount() {
        // The header row is not counted.
        return (m_menu == null) ? 0 : m_menu.length - 1;
    }

    private static boolean isSelectable(int item) {
        int kind = m_menu[item + 1][0];
        return kind != ITEM_TEXT && kind != ITEM_STAT;
    }

    /** The first selectable item from start going in direction step, or -1. */
    private static int firstSelectable(int start, int step) {
        int count = itemCount();
        for (int i = 0; i < count; i++) {
            // The double modulo wraps negative indices: with 4 items, start -1 and step -1, i = 0
            // gives ((-1 % 4) + 4) % 4 = 3, so moving up from item 0 reaches the last item.
            int item = ((start + i * step) % count + count) % count;
            if (isSelectable(item)) {
                return item;
            }
        }
        return -1;
    }

    /** Keys move and select; taps select the item under the pointer; soft keys act as OK and back. */
    public static void update(int joystick) {
        // In play, input belongs to HumanController.
        if (MainFrame.m_masterState == MainFrame.MASTERSTATE_INGAME) {
            return;
        }
        if (MainFrame.m_soundRestart) {
            MainFrame.m_soundRestart = false;
            if (MainFrame.m_masterState == MainFrame.MASTERSTATE_FRONTEND) {
                GameLogic.requestSound(0);
            }
        }
        // A finished tap arrives here as the same bits as a key press.
        joystick |= touchGetJoystick();
        if (m_menu == null) {
            return;
        }
        // Only one action runs per call, in this order: up, down, left or right on an option, fire
        // or the left soft key, then the right soft key or back.
        int[] item = (m_selectedItem >= 0) ? m_menu[m_selectedItem + 1] : null;
        if ((joystick & MainFrame.JOYSTICK_UP) != 0 && m_selectedItem >= 0) {
            m_selectedItem = firstSelectable(m_selectedItem - 1, -1);
        } else if ((joystick & MainFrame.JOYSTICK_DOWN) != 0 && m_selectedItem >= 0) {
            m_selectedItem = firstSelectable(m_selectedItem + 1, 1);
        } else if ((joystick & (MainFrame.JOYSTICK_LEFT | MainFrame.JOYSTICK_RIGHT)) != 0 && item != null
                && item[0] == ITEM_OPTION) {
            changeOption(item, (joystick & MainFrame.JOYSTICK_LEFT) != 0 ? -1 : 1);
        } else if ((joystick & (MainFrame.JOYSTICK_FIRE | MainFrame.JOYSTICK_LSK)) != 0 && item != null) {
            activate(item);
        } else if ((joystick & (MainFrame.JOYSTICK_RSK | MainFrame.JOYSTICK_BACK_KEY)) != 0) {
            // The header's back column: -2 pops the stack, N >= 0 acts as if item N were chosen,
            // and -1 does nothing.
            int back = m_menu[0][4];
            if (back == BACK_PREVIOUS) {
                goBack();
            } else if (back >= 0) {
                activate(m_menu[back + 1]);
            }
        }
    }

    private static void activate(int[] item) {
        m_menuRefreshCount = 1;
        switch (item[0]) {
            case ITEM_GOTO:
                gotoMenu(item[2]);
                break;
            case ITEM_BACK:
                goBack();
                break;
            case ITEM_OPTION:
                changeOption(item, 1);
                break;
            case ITEM_EXIT:
                exit(item[2]);
                break;
            case ITEM_LANGUAGE:
                // Applies the language at once and sends MainFrame to its logos state.
                m_selectedLanguage = item[2];
                SDKUtils.setLanguage(m_selectedLanguage);
                MainFrame.setMasterState(MainFrame.MASTERSTATE_LOGOS);
                break;
            case ITEM_TUTORIAL:
                m_currTutorial = item[2];
                MainFrame.quitInTutorialMenu = false;
                GameLogic.startTutorial(m_currTutorial);
                continueMatch(Menu03Attributes.M03MENU_M_BLANKMENU);
                break;
            case ITEM_TRAJECTORY:
                // Starts the power bar of the controller with possession before play resumes;
                // HumanController then updates that bar each frame until fire stops it.
                m_trajectoryType = item[2];
                GameLogic.m_controller[GameLogic.m_possession].m_microGame.start();
                continueMatch(m_inGamePrevMenu);
                break;
        }
    }

    private static void continueMatch(int menu) {
        setMenu(menu >= 0 ? menu : Menu03Attributes.M03MENU_M_BLANKMENU);
        // Pending pause requests of both controllers are cleared before play resumes.
        GameLogic.m_controller[0].m_goIntoPause = GameLogic.m_controller[1].m_goIntoPause = false;
        GameLogic.m_interruptContinueMatchTimer = true;
        MainFrame.setMasterState(MainFrame.MASTERSTATE_INGAME);
    }

    /** Hands control to MainFrame for an exit option of the loaded menu system. */
    private static void exit(int option) {
        // Front-end exit options are read only in system 1; every other system uses the in-game
        // options.
        if (m_menuSystemID == 1) {
            switch (option) {
                case Menu01Attributes.M01DEFINE_EXIT_PLAYMATCH:
                case Menu01Attributes.M01DEFINE_EXIT_PLAYMATCH_TUTORIAL:
                    boolean training = option == Menu01Attributes.M01DEFINE_EXIT_PLAYMATCH_TUTORIAL;
                    // Mode 2 is the tutorial mode, which GameRender shows as tutorial text instead
                    // of the clock; m_currTutorial -1 leaves the tutorial to be chosen later.
                    GameLogic.m_gameMode = training ? 2 : 0;
                    m_inGameFlag = training;
                    m_currTutorial = -1;
                    MainFrame.setMasterState(MainFrame.MASTERSTATE_LOADGAME);
                    break;
                case Menu01Attributes.M01DEFINE_EXIT_MOREGAMES:
                    MainFrame.loadMoreGames();
                    MainFrame.setMasterState(MainFrame.MASTERSTATE_MOREGAMES);
                    break;
                case Menu01Attributes.M01DEFINE_EXIT_EXIT:
                    SDKMIDlet.exit();
                    break;
            }
        } else {
            switch (option) {
                case Menu03Attributes.M03DEFINE_EXIT_CONTINUEMATCH:
                    continueMatch(m_inGamePrevMenu);
                    break;
                case Menu03Attributes.M03DEFINE_EXIT_EXIT:
                    m_gameInProgress = false;
                    m_inGameFlag = false;
                    MainFrame.quitInTutorialMenu = false;
                    MainFrame.setMasterState(MainFrame.MASTERSTATE_LOADFRONTEND);
                    break;
                case Menu03Attributes.M03DEFINE_EXIT_REPLAY:
                    GameLogic.startReplay();
                    continueMatch(Menu03Attributes.M03MENU_M_BLANKMENU);
                    break;
            }
        }
    }

    private static void changeOption(int[] item, int step) {
        int count = item[4];
        // Wraps through count values: with count 3, value 0 and step -1 this gives (0 - 1 + 3) % 3
        // = 2. item[4] must be above 0.
        m_globalArray[item[2]] = (m_globalArray[item[2]] + step + count) % count;
        globalsToOptions();
        m_menuRefreshCount = 1;
    }

    /** The options' values into the loaded system's globals. */
    private static void optionsToGlobals() {
        if (m_menuSystemID == 3) {
            m_globalArray[Menu03Attributes.M03DEFINE_G_SOUNDOPT] = m_soundOption;
            m_globalArray[Menu03Attributes.M03DEFINE_G_VIBRATIONOPT] = m_vibrationOption;
            m_globalArray[Menu03Attributes.M03DEFINE_G_CURRSTRATEGY] = m_strategyOption;
            m_globalArray[Menu03Attributes.M03DEFINE_G_CURRMARKING] = m_markingOption;
            m_globalArray[Menu03Attributes.M03DEFINE_G_CURRPASSING] = m_passingOption;
        } else {
            m_globalArray[Menu01Attributes.M01DEFINE_G_SOUNDOPT] = m_soundOption;
            m_globalArray[Menu01Attributes.M01DEFINE_G_VIBRATIONOPT] = m_vibrationOption;
            m_globalArray[Menu01Attributes.M01DEFINE_G_LANGUAGEOPT] = m_selectedLanguage;
            m_globalArray[Menu01Attributes.M01DEFINE_G_MATCHLENGTHOPT] = m_matchLengthOption;
            m_globalArray[Menu01Attributes.M01DEFINE_G_DIFFICULTYOPT] = m_difficultyOption;
            m_globalArray[Menu01Attributes.M01DEFINE_G_REPLAYSOPT] = m_replayOption;
        }
    }

    /** The loaded system's globals back into the options, switching sound and vibration to match. */
    private static void globalsToOptions() {
        int sound;
        if (m_menuSystemID == 3) {
            sound = m_globalArray[Menu03Attributes.M03DEFINE_G_SOUNDOPT];
            m_vibrationOption = m_globalArray[Menu03Attributes.M03DEFINE_G_VIBRATIONOPT];
            m_strategyOption = m_globalArray[Menu03Attributes.M03DEFINE_G_CURRSTRATEGY];
            m_markingOption = m_globalArray[Menu03Attributes.M03DEFINE_G_CURRMARKING];
            m_passingOption = m_globalArray[Menu03Attributes.M03DEFINE_G_CURRPASSING];
        } else {
            sound = m_globalArray[Menu01Attributes.M01DEFINE_G_SOUNDOPT];
            m_vibrationOption = m_globalArray[Menu01Attributes.M01DEFINE_G_VIBRATIONOPT];
            m_matchLengthOption = m_globalArray[Menu01Attributes.M01DEFINE_G_MATCHLENGTHOPT];
            m_difficultyOption = m_globalArray[Menu01Attributes.M01DEFINE_G_DIFFICULTYOPT];
            m_replayOption = m_globalArray[Menu01Attributes.M01DEFINE_G_REPLAYSOPT];
        }
        // An option value of 0 means on for both vibration and sound; sound is switched only when
        // its value has changed, and turning it on in the front end also requests sound 0.
        MainFrame.vibrateSetOnOff(m_vibrationOption == 0);
        if (sound != m_soundOption) {
            m_soundOption = sound;
            MainFrame.soundSetOnOff(sound == 0);
            if (sound == 0 && m_menuSystemID == 1) {
                GameLogic.requestSound(0);
            }
        }
    }

    /** Home and away kits back to their defaults. */
    public static void shirtsReset() {
        m_shirtColour[0] = DEFAULT_SHIRT_COLOUR[0];
        m_shirtColour[1] = DEFAULT_SHIRT_COLOUR[1];
    }

    public static Object[] setEAFonts() {
        return new Object[]{m_fonts[0], m_fonts[1], m_fonts[2]};
    }

    public static void createLoadingImage() {
        m_loadingImage = DDFile.loadImage("/logo0.png");
    }

    public static void removeLoadingImage() {
        m_loadingImage = null;
    }

    //////////////////////////////////////////////////////////////
    ///
    /// touch
    ///
    //////////////////////////////////////////////////////////////

    /** The item row under a point, or -1. */
    private static int itemAt(int x, int y) {
        // y = 100 gives row (100 - 56) / 30 = 1. For y between 27 and 55 the division truncates to
        // 0, so the y < ITEM_TOP test is what rejects points above the first row; an 8-pixel
        // margin is kept on each side.
        int item = (y - ITEM_TOP) / ITEM_H;
        if (x < 8 || x > SCREEN_W - 8 || y < ITEM_TOP || item >= itemCount() || !isSelectable(item)) {
            return -1;
        }
        return item;
    }

    /**
     * Follows the pointer: a press starts a new gesture and marks the item under it; a release on
     * the same item selects it, a release on a soft-key label acts as that soft key. In play the
     * press is left to HumanController.
     */
    public static void setPointerPosition(int x, int y) {
        m_pointerX = x;
        m_pointerY = y;
        // In menus, a new press is claimed here and starts a new gesture.
        if (!MainFrame.m_pointerPressedProcessed && MainFrame.m_masterState != MainFrame.MASTERSTATE_INGAME) {
            MainFrame.m_pointerPressedProcessed = true;
            m_touchscreenGestureProcessed = false;
            m_pressedItem = -1;
        }
        // While held, the highlight follows the pointer; sliding off every item sets m_pressedItem
        // to -1 but keeps the last selection.
        if (MainFrame.m_pointerPressed && m_menu != null) {
            m_pressedItem = itemAt(x, y);
            if (m_pressedItem >= 0) {
                m_selectedItem = m_pressedItem;
            }
        }
    }

    /** The joystick bits of a finished tap: fire on the pressed item, soft keys on their labels. */
    public static int touchGetJoystick() {
        // Each release is used at most once, and the flag is consumed even when it is swallowed
        // below.
        if (!MainFrame.m_pointerReleasedToProcess) {
            return 0;
        }
        MainFrame.m_pointerReleasedToProcess = false;
        // A release of a gesture already handled, or one that arrives while
        // awaitingPointerReleaseInMainMenuExitMenu is set, yields no bits.
        if (m_touchscreenGestureProcessed || awaitingPointerReleaseInMainMenuExitMenu) {
            m_touchscreenGestureProcessed = false;
            return 0;
        }
        int joystick = 0;
        // The bottom SOFTKEY_H = 30 rows: x < 80 is the left soft key and x > 160 the right one,
        // each only when its label is not blank.
        if (m_pointerY >= SCREEN_H - SOFTKEY_H) {
            if (m_pointerX < SCREEN_W / 3 && m_softKeyLeft != Menu01Attributes.M01TEXT_TEXT_BLANK) {
                joystick = MainFrame.JOYSTICK_LSK;
            } else if (m_pointerX > SCREEN_W * 2 / 3 && m_softKeyRight != Menu01Attributes.M01TEXT_TEXT_BLANK) {
                joystick = MainFrame.JOYSTICK_RSK;
            }
        } else if (m_pressedItem >= 0 && m_pressedItem == itemAt(m_pointerX, m_pointerY)) {
            m_selectedItem = m_pressedItem;
            joystick = MainFrame.JOYSTICK_FIRE;
        }
        m_pressedItem = -1;
        return joystick;
    }

    public static void touchClear() {
        MainFrame.m_pointerReleasedToProcess = false;
        m_pressedItem = -1;
    }

    //////////////////////////////////////////////////////////////
    ///
    /// drawing
    ///
    //////////////////////////////////////////////////////////////

    private static void setFont(int font) {
        m_font = font;
        SDKUtils.setFont(m_fonts[font]);
    }

    public static Font hudFont() {
        return m_fonts[0];
    }

    public static void draw(SDKGraphics g) {
        if (m_menuRefreshCount > 0) {
            m_menuRefreshCount--;
        }
        g.setClip(0, 0, SCREEN_W, SCREEN_H);
        if (m_menu == null) {
            return;
        }
        // Front-end and language menus fill the whole screen; in-game menus draw a panel only when
        // they have items or a title, so the blank menu leaves play visible.
        if (m_menuSystemID != 3) {
            g.setColor(0x102040);
            g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        } else if (itemCount() > 0 || m_menu[0][1] != Menu03Attributes.M03TEXT_TEXT_BLANK) {
            g.setColor(0x000000);
            // With 3 items the panel is 3 * 30 + 56 = 146 pixels tall, and it never runs past
            // SCREEN_H - ITEM_TOP + 8.
            g.fillRect(4, ITEM_TOP - 40, SCREEN_W - 8, Math.min(SCREEN_H - ITEM_TOP + 8, itemCount() * ITEM_H + 56));
        }
        setFont(2);
        g.setColor(0xFFFFFF);
        SDKUtils.drawString(SDKUtils.getString(m_menu[0][1]), SCREEN_W / 2, ITEM_TOP - 32, Graphics.TOP | Graphics.HCENTER);
        setFont(1);
        int y = ITEM_TOP;
        for (int i = 0; i < itemCount(); i++) {
            int[] item = m_menu[i + 1];
            if (i == m_selectedItem) {
                g.setColor(0x3060C0);
                g.fillRect(8, y, SCREEN_W - 16, ITEM_H - 4);
            }
            g.setColor(0xFFFFFF);
            String label = SDKUtils.getString(item[1]);
            switch (item[0]) {
                case ITEM_OPTION:
                    // Option values index consecutive strings: list start item[3] with value 2
                    // shows string item[3] + 2.
                    label = "< " + label + ": " + SDKUtils.getString(item[3] + m_globalArray[item[2]]) + " >";
                    break;
                case ITEM_STAT:
                    label = m_globalArray[item[2]] + "  " + label + "  " + m_globalArray[item[3]];
                    break;
                case ITEM_TEXT:
                    setFont(0);
                    // A paragraph is wrapped in the small font, and ITEM_H is taken off because
                    // the loop adds it back, so the next item starts just below the paragraph; the
                    // label is emptied so the shared drawString below draws nothing more.
                    y = drawWrapped(label, y) - ITEM_H;
                    setFont(1);
                    label = "";
                    break;
            }
            SDKUtils.drawString(label, SCREEN_W / 2, y + 4, Graphics.TOP | Graphics.HCENTER);
            y += ITEM_H;
        }
        drawSoftKeys(g);
    }

    /** Draws text broken into lines that fit the screen; returns the y below it. */
    private static int drawWrapped(String text, int y) {
        // Greedy word wrap: words are added while the line stays within SCREEN_W - 24 = 216
        // pixels, and a single word wider than that still gets a line of its own, because fit >
        // start is required before breaking.
        int lineHeight = SDKUtils.getFont().getHeight();
        int start = 0;
        while (start < text.length()) {
            int end = start;
            int fit = start;
            while (end < text.length()) {
                int space = text.indexOf(' ', end + 1);
                int next = (space < 0) ? text.length() : space;
                if (SDKUtils.getStringWidth(text.substring(start, next)) > SCREEN_W - 24 && fit > start) {
                    break;
                }
                fit = next;
                end = next;
            }
            SDKUtils.drawString(text.substring(start, fit), SCREEN_W / 2, y, Graphics.TOP | Graphics.HCENTER);
            y += lineHeight;
            // Skipping one character steps over the space that ended the line.
            start = fit + 1;
        }
        return y + 4;
    }

    private static void drawSoftKeys(SDKGraphics g) {
        setFont(1);
        g.setColor(0xFFFFFF);
        SDKUtils.drawString(SDKUtils.getString(m_softKeyLeft), 4, SCREEN_H - 4, Graphics.BOTTOM | Graphics.LEFT);
        SDKUtils.drawString(SDKUtils.getString(m_softKeyRight), SCREEN_W - 4, SCREEN_H - 4, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /** The loading screen: a bar filled by timer out of end. */
    public static void drawLoading(SDKGraphics g, int timer, int end) {
        g.setClip(0, 0, SCREEN_W, SCREEN_H);
        g.setColor(0x000000);
        g.fillRect(0, 0, SCREEN_W, SCREEN_H);
        g.drawImage(m_loadingImage, SCREEN_W / 2, SCREEN_H / 3, Graphics.HCENTER | Graphics.VCENTER);
        // The timer is clamped to 0..end and scaled to 200 pixels: timer 30 with end 120 fills 50.
        // end must not be 0.
        int filled = 200 * Math.max(0, Math.min(timer, end)) / end;
        g.setColor(0xFFFFFF);
        // A one-pixel outline around the 200 × 10 bar.
        g.drawRect(19, SCREEN_H - 61, 201, 11);
        g.setColor(0x30C030);
        g.fillRect(20, SCREEN_H - 60, filled, 10);
    }

    public static void drawLandscapeScreen(SDKGraphics g, int width, int height) {
        g.setClip(0, 0, width, height);
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        setFont(1);
        g.setColor(0xFFFFFF);
        SDKUtils.drawString(SDKUtils.getString(Menu01Attributes.M01TEXT_TEXT_LANDSCAPEMODE), width / 2, height / 2, Graphics.TOP | Graphics.HCENTER);
        drawSoftKeys(g);
    }
}
