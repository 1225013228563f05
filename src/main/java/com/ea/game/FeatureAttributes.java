/*
 * Holds the game's build-time switches. Every member is a public static final boolean or int set
 * to a literal, so each is a compile-time constant that javac copies into any class that reads it.
 * Code in com.ea.game can test these in if statements or fold them into constant expressions, and
 * a test that is constantly false lets the compiler leave the guarded block out of the bytecode.
 * There is no state and no call order; values are fixed when a reader is compiled, so changing one
 * here means rebuilding every class that reads it.
 */
package com.ea.game;

/**
 * Package-private with no declared constructor, so only classes in com.ea.game can name it; it has
 * no instance fields, so creating an instance gives nothing beyond the static members.
 */
class FeatureAttributes
{
    /**
     * A false boolean constant like this one lets javac drop the bytecode under if
     * (CHECK_LANDSCAPE_OPTION), but the guarded source must still compile while the switch is off.
     */
    public static final boolean CHECK_LANDSCAPE_OPTION              = false;
    public static final boolean HIGH_TOUCHSCREEN_HUD_ADJUSTMENT     = true;
    /**
     * Use these three names exactly as spelled: they differ only in how many 1s they carry, so a
     * reader that names the wrong one still compiles and silently gets the other value (false
     * here, true for the next two).
     */
    public static final boolean DELETE111111                        = false;
    public static final boolean DELETE1111111                       = true;
    public static final boolean DELETE111111111                     = true;
    public static final boolean SIMPLE_MAIN_MENU_HEADER             = false;
    public static final boolean DELETE_222222                       = false;
    public static final boolean ONLY_LOAD_REQUIRED_INGAME_FONT_PALETTES = false;

    public static final boolean FEATURE_MOREGAMES                   = true;
    public static final boolean MENU_NO_SOUND_OPTION                = false;
    public static final boolean XML_MENU_SYSTEM_BUFFERED_DRAW       = true;
    /**
     * TOUCHSCREEN is true, and tests that combine it with its neighbours fold at compile time; for
     * example TOUCHSCREEN && TOUCHSCREEN_DEVICE_BACK_BUTTON evaluates as true && false, which is
     * false.
     */
    public static final boolean TOUCHSCREEN                         = true;
    public static final boolean TOUCHSCREEN_ALPHA_CONTROLS          = true;
    public static final boolean TOUCHSCREEN_DEVICE_BACK_BUTTON      = false;
    public static final boolean TOUCHSCREEN_NO_DEVICE_KEYS          = true;
    public static final boolean TOUCHSCREEN_NO_TOUCH_SOFTKEYS       = false;
    public static final boolean TOUCHSCREEN_STIPPLED_CONTROLS       = false;
    public static final boolean SHORT_TOUCH                         = true;

    public static final boolean PERSISTENT_GFX                      = false;
    public static final boolean MANUAL_GARBAGE_COLLECTION           = false;
    public static final boolean GARBAGE_COLLECTION_AFTER_CREATE_IMAGE = false;
    public static final boolean ENABLE_MATCH_PREDICTOR              = false;

    public static final boolean ENABLE_VRAM_CONTENT_CONTROL         = false;
    public static final boolean ENABLE_BITMAPPED_MUDPATCHES         = false;
    public static final boolean ENABLE_RETAIN_MENU_BACKGROUND_IMAGE = false;
    /**
     * An int, not a boolean, set to 0; it is still a constant variable, so any expression built
     * from it and literals is worked out by the compiler, and no unit for it is stated in this
     * class.
     */
    public static final int BLUETOOTH_MAX_DEV_SEARCH_TIME           = 0;
    /**
     * This and the three Bluetooth switches below it are all false, so any constant expression
     * that ANDs one of them with another flag is false whatever the other flag holds.
     */
    public static final boolean ENABLE_BLUETOOTH                    = false;
    public static final boolean ENABLE_BLUETOOTH_TIMEOUT            = false;
    public static final boolean ENABLE_BT_THREAD_CHECK              = false;
    public static final boolean ENABLE_LONG_BT_SLEEP                = false;

    public static final boolean USE_STIPPLED_BACKGROUND_ON_TEXTBOXES= false;
    public static final boolean LOWER_SCROLL_ARROWS                 = false;
    public static final boolean REMOVE_CORNER_FLAG_SHADOWS          = true;

    public static final boolean FEATURE_ONLY_SMALL_FONT             = false;
    public static final boolean FEATURE_REDUCED_BIGFONTPAL          = false;

    public static final boolean ENABLE_CODE_CACHING_DURING_LOAD     = false;
    public static final boolean ENABLE_POST_CUP_CELEBRATION_GFX_HEAP_MANAGEMENT = false;

    public static final boolean ENABLE_CONFETTI                     = false;
    public static final boolean ENABLE_LOADING_PROMPT               = false;
    public static final boolean USE_MEDIUM_GRAPHICS_ON_LARGE_DEVICE = false;
    public static final boolean USE_LARGE_GRAPHICS_ON_XLARGE_DEVICE = false;
    public static final boolean USE_DEVICE_SPECIFIC_MENUBUTTONS     = false;


    /**
     * Both QWERTY switches are false, so a test of either alone, or of QWERTY ||
     * FEATURE_USE_FULL_QWERTY_FOR_TEXT_ENTRY, comes out false.
     */
    public static final boolean QWERTY                              = false;
    public static final boolean FEATURE_USE_FULL_QWERTY_FOR_TEXT_ENTRY = false;
    public static final boolean FEATURE_NO_HUD_BACKGROUND           = false;
    public static final boolean SE_STYLE_BACK_BUTTON                = false;
    public static final boolean FEATURE_RESTART_MUSIC_ON_MENU_CHANGE = true;

    public static final boolean ENABLE_SMALL_HEADERS                = false;
    public static final boolean FEATURE_RMS_FULL_MENU               = false;
    public static final boolean FEATURE_NO_TUTORIAL                 = false;
    public static final boolean FEATURE_NO_MANAGER                  = false;
    public static final boolean FEATURE_TUT_MENU_2BY2               = true;
    public static final boolean FEATURE_SWAPSOFTKEYS                = false;
    public static final boolean FEATURE_WIDESCREEN                  = false;
    public static final boolean FEATURE_XXLARGE_SCREEN              = false;
    public static final boolean FEATURE_RECT_BALL_SHADOW            = false;
    public static final boolean FEATURE_REDUCED_TEAMDATA            = false;
    public static final boolean FEATURE_NO_MYTEAM                   = false;
    public static final boolean FEATURE_REMOVED_MYTEAM_STATS_FOR_SHORT_PHONES = false;
    public static final boolean FEATURE_MULTILANGUAGE               = true;
    /**
     * A fixed int of 1000 beside the boolean above; like every member here it is copied into
     * readers at compile time, so a new value only reaches classes rebuilt after the edit.
     */
    public static final int FEATURE_LANGUAGECODE                = 1000;
    public static final boolean FEATURE_ORIENTATION_WARNING         = false;

    public static final boolean DISABLE_LOGO_ON_LOADING_HINTS       = true;
    public static final boolean DISABLE_FRONTEND_ANIMATED_EA_LOGO   = true;
    public static final boolean DISABLE_FRONTEND_ANIMATED_HIGHLIGHT = true;
    public static final boolean DISABLE_REPLAYS_AND_HIGHLIGHTS      = false;
    public static final boolean FEATURE_NO_MGARROWS                 = false;
    public static final boolean FEATURE_SMALL_CALENDAR              = false;
    public static final boolean FEATURE_REDUCE_SPACING_ON_MYTEAM_MENU = false;
    public static final boolean DISABLE_TALL_HEADER_ON_CUSTOMISE_TEAM_MENU = true;
    public static final boolean DISABLE_TALL_HEADER_ON_BEAPRO_PLAYER_DVLPMENT_MENU = false;
    public static final boolean DISABLE_TALL_HEADER_ON_BEAPRO_PLAYERHUB_MENU = true;
    public static final boolean DISABLE_BADGE_HEADER_ON_FRIENDLY_PREMATCH_MENU = true;
    public static final boolean DISABLE_DOTTED_ALPHA_BACKGROUND_ON_SNAZZY_BOXES = true;
    public static final boolean DISABLE_LARGE_SPACER_GAP_ON_TACTICS_MENU = true;

    public static final boolean FEATURE_ALL_PLAYERS_HAVE_TANNED_SKIN = false;
    public static final boolean DISABLE_SPIDERCHART_ON_CUPTEAMSELECT = true;
    public static final boolean ENABLE_SHORT_CUPTEAMSEL_MENU        = true;

    public static final boolean SKIN_HEADS                          = false;
    public static final boolean THREE_SKIN_TONES                    = false;

    public static final boolean GOALIES_USE_DIFFERENT_KITS          = true;
    /**
     * ENABLE_PLAYER_GFX is false while the full-frameset switch below is true; a combined test
     * such as ENABLE_PLAYER_GFX && ENABLE_PLAYER_GFX_FULL_FRAMESET folds to false && true, which
     * is false, so the true value only shows through in a test that reads it alone.
     */
    public static final boolean ENABLE_PLAYER_GFX                   = false;
    public static final boolean ENABLE_PLAYER_GFX_FULL_FRAMESET     = true;
    public static final boolean ENABLE_PLAYER_GFX_REDUCED_FRAMESET  = false;
    public static final boolean ENABLE_PLAYER_GFX_NOFLIP_FRAMESET   = false;
    public static final boolean RELOAD_SOUND_BEFORE_PLAYING         = false;
    public static final boolean USE_FILLRECT_FOR_SPOTS              = false;
    public static final boolean USE_FILLRECT_FOR_LINES              = false;

    /**
     * ENABLE_TEAMBADGES is true and DISABLE_INGAME_TEAMBADGES is false; a combined test of the
     * form ENABLE_TEAMBADGES && !DISABLE_INGAME_TEAMBADGES folds to true && true, which is true.
     */
    public static final boolean ENABLE_TEAMBADGES                   = true;
    public static final boolean DISABLE_INGAME_TEAMBADGES           = false;

    public static final boolean FEATURE_LET_EASDK_RESUME_SOUND      = false;
    public static final boolean FEATURE_RELOAD_SOUND_ON_INTERRUPT   = true;
    public static final boolean FEATURE_PAUSE_AFTER_LOAD_INTERRUPT  = false;
    public static final boolean FEATURE_RESET_LOGO_TIMER_AFTER_INTERRUPT = false;
    public static final boolean FEATURE_DETECT_INTERRUPT_TIME       = false;
    public static final boolean ENABLE_DELAY_PAUSE_MENU_AFTER_INTERRUPT = false;
    public static final boolean USE_NOTIFY_DESTROYED                = false;
    public static final boolean FEATURE_MOREGAMES_NOTEA             = false;

    public static final boolean ENABLE_FRAMERATE_DISPLAY            = false;
    public static final boolean ENABLE_DOUBLE_FRAMERATE             = true;
    public static final boolean FEATURE_DOUBLE_SCOREBOARD_SCROLLSPEED = true;
    /**
     * Both vibration switches are true, so a nested test of this one and then the penalty one
     * passes at both levels; setting only this one to false makes any such combined test false at
     * compile time.
     */
    public static final boolean FEATURE_VIBRATE                     = true;
    public static final boolean ENABLE_VIBRATE_DURING_PENALTY       = true;
    public static final boolean ENABLE_MOTION_CONTROL               = false;

    //Display
    public static final boolean ENABLE_DOUBLED_PIXEL_RENDERING      = false;
    public static final boolean FEATURE_VERY_TALL_AND_THIN_ASPECT_RATIO = false;
    public static final boolean ENABLE_ROTATED_DISPLAY_RENDERING    = false;
    /**
     * Plain int constants: an expression such as x - LANDSCAPE_PAUSE_MENU_OFFSET_LEFT with x = 100
     * gives 60, and when x is itself a literal the compiler does the subtraction.
     */
    public static final int LANDSCAPE_PAUSE_MENU_OFFSET_LEFT     = 40; //offset landscape pausemenu to the left
    public static final int LANDSCAPE_PAUSE_MENU_OFFSET_UP       = 12; //offset landscape pausemenu upwards
    public static final boolean FEATURE_LARGE_ON_XLARGE_WIDESCREEN = false;
    public static final boolean FEATURE_LOW_VRES_LARGE_DEVICE    = false;
    public static final boolean FEATURE_LOW_VRES_XLARGE_DEVICE   = false;
    public static final boolean FEATURE_LOW_VRES_TOUCHSCREEN_DEVICE = false;
    public static final boolean FEATURE_MEDIUM_REDUCED_PLAYER_FRAMES = false;
    /**
     * A percentage held in an int. Per the note, 150 stands for 1.5, so 100 stands for 1.0.
     * Applied as n * P / 100 in integer arithmetic, 100 gives n back unchanged, while 150 would
     * turn 40 into 40 * 150 / 100 = 60. A result that does not divide evenly truncates toward
     * zero: 15 * 150 / 100 = 22.
     */
    public static final int FRAMERATE_MODIFIER_PERCENT_FOR_TOUCHSCREENS = 100; //150 = 1.5

    //Audio
    public static final boolean ENABLE_COMMENTARY                  = true;


    //-----------------------------------Team Lineup stuff----------------------------------------
    public static final boolean FEATURE_NO_CONTROLLER_ICONS        = false;

    public static final boolean ENABLE_SHOOTOUT_VIEW               = false;
    public static final boolean FEATURE_ONLY_USE_SHOOTOUTVIEW_IN_SHOOTOUTMODE = false;

    //-----------------------------------Highlights stuff-----------------------------------------
    public static final boolean USE_HIGHLY_MULTIBOXED_GOALS        = false;
    public static final boolean ENABLE_HIGHRES_GRASS_TEXTURE       = false;

    public static final boolean DISABLE_ADBOARDS                   = false;

    //-----------------------------------Graphics stuff-------------------------------------------
    public static final boolean DISABLE_FREE_KICK_CHALLENGE        = false;
    public static final boolean USE_DEVICE_SPECIFIC_TEAMLINEUPBAR  = true;

    //-----------------------------------Tilemap branch stuff-------------------------------------
    public static final boolean DISABLE_ANIMATED_BALL              = false;
    public static final boolean DISABLE_PLAYER_BALL_ANIMATED_SHADOWS = false;

    public static final boolean DISABLE_MICROGAME_ALPHA            = false;

    //-----------------------------------Code Cleanup stuff---------------------------------------

    public static final boolean FEATURE_NO_HIGHLIGHT_BAR           = false;
    /**
     * This switch and the ten below it are all false, so an OR over any of them is false as well.
     */
    public static final boolean FEATURE_SIMPLE_HUD                 = false;
    public static final boolean FEATURE_SIMPLE_ARROWS              = false;
    public static final boolean FEATURE_SIMPLE_SHOOTBAR            = false;
    public static final boolean FEATURE_QCP_SOUND                  = false;
    public static final boolean FEATURE_USE_SIMPLE_FIXTURES_SCREEN = false;
    public static final boolean FEATURE_XL_NOFLIP                  = false;
    public static final boolean FEATURE_DISABLE_DISCOVERABLE_CHECK = false;
    public static final boolean FEATURE_SIMPLE_MENUS               = false;
    public static final boolean FEATURE_NO_SHIRT                   = false;
    public static final boolean FEATURE_REMOVE_FLAGS               = false;
    public static final boolean FEATURE_ONLY_USE_NORMAL_STADIUM    = false;

    //-----------------------------------Performance stuff----------------------------------------
    public static final boolean FEATURE_NO_INITIAL_LOAD_DRAW       = false;

    /**
     * This run of DISABLE_ switches is true, which by these names reads as the feature being off.
     * The value is only a boolean, so the on/off sense comes from the name and from how readers
     * test it, not from anything in this class.
     */
    public static final boolean DISABLE_SUBS_BENCH                 = true;
    public static final boolean DISABLE_SKID_MARKS                 = true;
    public static final boolean DISABLE_PEOPLE_AROUND_PITCH        = true;
    public static final boolean DISABLE_BOOM_MIKES                 = true;

    public static final boolean DISABLE_TRAINING_GROUND_FENCE      = true;
    public static final boolean DISABLE_SIDE_STANDS                = true;
    public static final boolean DISABLE_2D_STADIUM_TILEMAP         = false;
    public static final boolean DISABLE_STANDS_PITCH_AA_SHADING    = false;
    public static final boolean DISABLE_STANDS_PITCH_BITMAP_SHADING= false;
    public static final boolean DISABLE_STANDS_PITCH_ALPHA_SHADING = true;

    public static final boolean DISABLE_3D_PITCH_TILEMAP           = false;
    public static final boolean DISABLE_BITMAPPED_PITCH_LINES      = false;
    /**
     * Named for the BT case while ENABLE_BLUETOOTH above is false; the two are separate constants,
     * and nothing in this class ties their values together.
     */
    public static final boolean DISABLE_BITMAPPED_PITCH_LINES_DURING_BT = false;
    public static final boolean DISABLE_BITMAPPED_TRAJECTORY_LINES = false;
    public static final boolean DISABLE_REF_FONT                   = false;
    public static final boolean DISABLE_REF_FONT_INGAME            = false;

    public static final boolean DISABLE_CHEER_SOUND                = false;
    public static final boolean ENABLE_NET_SHADOWS                 = true;
    public static final boolean ENABLE_PREMATCH_LINEUP             = true;

    public static final boolean DISABLE_CROWD_CAMERA_FLASHES       = true;
    public static final boolean DISABLE_CROWD_BANNERS              = true;
    public static final boolean DISABLE_CROWD_FLAGS                = true;
    public static final boolean DISABLE_ALPHA_SPLASHSCREEN_ELEMENTS= true;
    /**
     * DISABLE_ALPHA_SURROUND is false while DISABLE_ALPHA_SPLASHSCREEN_ELEMENTS above is true;
     * each alpha switch is set on its own, so editing one leaves the others unchanged.
     */
    public static final boolean DISABLE_ALPHA_SURROUND             = false;
    public static final boolean DISABLE_MENU_BACKGROUND_IMAGE      = false;
    public static final boolean DISABLE_ALPHA_INGAME_HUD           = false;

    public static final boolean DISABLE_ANIMATED_NETS              = true;
    public static final boolean DISABLE_TRAINING_GROUND_CUTOUT_MAN = true;
    public static final boolean DISABLE_TRAINING_GROUND_CONES      = true;

    public static final boolean DISABLE_MENU_RAIN_ALPHA            = false;
    /**
     * The rain names carry opposite prefixes: ENABLE_RAIN true and DISABLE_MENU_RAIN_ALPHA false
     * both read as on, and a test for both, ENABLE_RAIN && !DISABLE_MENU_RAIN_ALPHA, folds to
     * true.
     */
    public static final boolean ENABLE_RAIN                        = true;

    public static final boolean DISABLE_ALPHA_FADE_TRANSITIONS     = true;
    public static final boolean DISABLE_ALPHA_MENU_TRANSITIONS     = true;
    public static final boolean DISABLE_MY_CUP                     = false;
    public static final boolean DISABLE_LOADING_TEXT_LANDSCAPE     = false;
    public static final boolean DISABLE_PITCHMAP_IN_LANDSCAPE      = false;

    public static final boolean ENABLE_SE_KEYFIX                   = false;
    public static final boolean DISABLE_ALPHA_MUDPATCHES           = true;

    public static final boolean DISABLE_PLAYER_PALETTES            = false;
    public static final boolean DISABLE_GRASS_TRACK                = false;

    public static final boolean DISABLE_GOAL_TEXT                  = false;
    public static final boolean DISABLE_GOAL_TEXT_DURING_BT        = false;
    /**
     * Of the four shaded-background switches, only the alpha one is true. A test such as
     * ENABLE_SHADED_BACKGROUND && ENABLE_SHADED_BACKGROUND_ALPHA still folds to false because this
     * general switch is false, and nothing here forces just one of the three style switches to be
     * true.
     */
    public static final boolean ENABLE_SHADED_BACKGROUND           = false;
    public static final boolean ENABLE_SHADED_BACKGROUND_SOLID     = false;
    public static final boolean ENABLE_SHADED_BACKGROUND_STIPPLED  = false;
    public static final boolean ENABLE_SHADED_BACKGROUND_ALPHA     = true;

    //-----------------------------------Landscape stuff------------------------------------------
    public static final boolean ENABLE_LANDSCAPE_MODE_OPTION       = false;
}
