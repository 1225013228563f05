/*
 * Keeps a large set of static bitmaps, canvases, sprites, texts and buffers in one place, and
 * releases them in a single clearCaches pass. Most references are set to null unconditionally.
 * Some groups survive depending on gameMode, GameState.currentScreen, UiDraw settings, the
 * GameState release checks and the Config memory flags, so whatever the next screen still needs
 * stays loaded. Any exception during the pass is swallowed and reported only by setting
 * Platform.errorState to 1. Because every field is static and shared, any code that reads these
 * fields after clearCaches must be ready to find null.
 */
package unnamed;

public final class Orientation {
    private static Bitmap hudImage;
    private static Canvas canvas;
    private static Bitmap background;
    private static short[] crowdIndices;
    private static Sprite spriteSet;
    private static Bitmap backdrop;
    /**
     * Starts at 0. clearCaches keeps billboardSprite, arrowSprite, the board sprites and
     * adStream17 only while this is 1, and releases stadiumCorner only while it is 0.
     */
    public static int gameMode = 0;
    private static short[] shortBuffer;
    private static byte[] byteBuffer;
    private static byte[] extraBytes;
    private static Bitmap bounceSpot;
    private static Bitmap ballImage;
    private static Sprite markerSprite;
    private static int[] coordBuffer;
    private static int cachedHeight;
    private static Sprite flashSprite;
    private static int[] adTable;
    private static int[] flashX;
    private static int[] aimOffsetsB;
    private static boolean[] flags2;
    private static Sprite crowdSprite2;
    private static int[][] animFrames;
    private static Sprite[] bannerSprites;
    private static int[] aimOffsetsC;
    private static Sprite curveTrack;
    private static Sprite stadiumCorner;
    private static Sprite playerSprite2;
    private static int[] aimOffsetsD;
    private static Sprite[] animatedSprites;
    private static Sprite contextStub;
    private static int[][] cornerPoints;
    private static Sprite lampSprite;
    private static Sprite fenceSprite;
    private static int[][] boomPoints;
    private static Sprite adBoardsLeft;
    private static Sprite adBoards;
    private static Sprite botAds;
    private static Sprite fenceSprite2;
    private static Sprite botTrack;
    private static Sprite boardSprite;
    private static Sprite boardShadowSprite;
    private static Sprite boardBaseSprite;
    private static Sprite boardTopSprite;
    private static int[] adStream17;
    private static Sprite billboardSprite;
    private static Sprite arrowSprite;
    private static Sprite bench;
    private static int[] pathPoints;
    private static Sprite ballSprite;
    private static Sprite cursorSprite2;
    private static Sprite extraSprite;
    private static short[] scoreDigits;
    private static Sprite scoreSprite;
    /**
     * Public, yet clearCaches nulls it every time, so outside readers must check for null after a
     * release.
     */
    public static int[] hitTargets;
    private static Sprite buttonSprite;
    private static int[] bgStrip;
    /**
     * Public and unconditionally nulled by clearCaches like the other Text fields, so callers must
     * not hold on to it across a release.
     */
    public static Text hpText;
    private static Text clockText;
    private static Text infoText;
    private static Text titleText;
    private static Text messageText;
    private static Sprite nameSprite;
    private static Sprite headerSprite;
    private static Sprite iconSprite;
    private static Sprite footerSprite;
    private static Sprite hpBarSprite;
    private static Sprite hpFrameSprite;
    private static Sprite blinkSprite;
    private static Sprite leftIconSprite;
    private static Sprite rightIconSprite;
    private static Sprite statusSprite;
    private static String goalLetters;
    private static String goalFileKeys;
    private static int[][] columnOffsets;
    private static Sprite[] formationSprites;
    private static int[][][] formationLayout;
    private static Sprite replayIcons;
    private static Sprite[] ballSprites;
    private static Sprite[][] playerLayers;
    private static Sprite[] badgeSprites;
    private static Bitmap[] frameBitmaps;
    private static Text statusText;
    private static int[] flags;
    private static Sprite dialSprite;
    private static int[][] tileGrid;
    private static int[][] entryData;
    private static byte[] entryBytes;
    private static int[] entryValues;
    private static boolean[][] entryFlags;
    private static Sprite frameSprite;
    private static Sprite iconSprite2;
    private static int[] directionsX;
    private static Sprite directions;
    private static Sprite markerIconSprite;
    private static Sprite passMarkers;
    private static Text hintText;
    private static String[] stateNames;
    private static int[] gradientColors;
    private static int[] gradientStops;
    /**
     * Both protected tables are dropped by every clearCaches call, so subclasses or package code
     * must reload them before use.
     */
    protected static int[] colorTable;
    protected static int[] offsetTable;
    private static Sprite cursorSprite;
    private static Sprite cursorOverlay;
    private static Sprite logoSprite;
    private static Sprite crowdSprite;
    private static Sprite playerSprite;
    private static Sprite goalkeeperSprite;
    private static Sprite adBoardsSprite;
    private static Sprite cloudRowSprite;
    private static Sprite ballMarkerSprite;
    private static Sprite playerShadowSprite;
    private static Bitmap backgroundImage;
    private static Canvas graphics;
    private static Sprite markerIconSprite2;
    private static Sprite compassRenderer;
    private static Sprite needleRenderer;
    private static Sprite cursorSprite3;
    private static Sprite bapGlow;
    private static Sprite glowStarSprite;

    /**
     * These per-slot arrays are always released together in clearCaches and never kept on any
     * condition.
     */
    private static boolean[] active;
    private static int[] posX;
    private static int[] posY;
    private static int[] speedX;
    private static int[] speedY;

    /**
     * Released alongside the arrays above, so after a clear all ten are null at once.
     */
    private static int[] distance;
    private static int[] age;
    private static int[] delay;
    private static int[] frame;
    private static int[] kind;

    // Drops references to cached graphics and buffers so they can be garbage collected.
    public static void clearCaches() {
        // One try covers the whole pass, so an exception at any step leaves every field after that
        // step still set.
        try {
            canvas = null;
            hudImage = null;
            background = null;
            crowdIndices = null;
            spriteSet = null;
            shortBuffer = null;
            byteBuffer = null;
            extraBytes = null;
            backdrop = null;
            gradientColors = null;
            gradientStops = null;
            pathPoints = null;
            // When currentScreen is 99, playerLayers and badgeSprites are kept; any other value
            // releases them.
            if (GameState.currentScreen != 99) {
                playerLayers = null;
                badgeSprites = null;
            }

            dialSprite = null;
            cursorSprite = null;
            cursorOverlay = null;
            colorTable = null;
            offsetTable = null;
            tileGrid = null;

            entryData = null;
            entryBytes = null;
            entryValues = null;
            entryFlags = null;
            contextStub = null;
            cornerPoints = null;
            fenceSprite = null;
            boomPoints = null;

            lampSprite = null;
            bench = null;
            markerSprite = null;
            coordBuffer = null;

            cursorSprite2 = null;
            extraSprite = null;
            scoreSprite = null;
            scoreDigits = null;
            hitTargets = null;

            // Formation data survives unless GameState.canReleaseFormations returns true.
            if (GameState.canReleaseFormations()) {
                formationSprites = null;
                formationLayout = null;
            }

            hpText = null;
            clockText = null;
            infoText = null;
            titleText = null;
            messageText = null;

            statusSprite = null;
            nameSprite = null;
            headerSprite = null;
            leftIconSprite = null;
            rightIconSprite = null;
            iconSprite = null;
            footerSprite = null;
            hpBarSprite = null;
            hpFrameSprite = null;
            blinkSprite = null;
            goalLetters = null;
            goalFileKeys = null;
            columnOffsets = null;
            buttonSprite = null;
            frameBitmaps = null;
            statusText = null;
            flags = null;
            ballImage = null;
            bounceSpot = null;
            ballSprites = null;
            crowdSprite2 = null;
            animFrames = null;
            flashSprite = null;
            flashX = null;
            aimOffsetsB = null;
            adTable = null;
            flags2 = null;
            bannerSprites = null;
            aimOffsetsC = null;
            adBoardsLeft = null;
            adBoards = null;
            botAds = null;
            fenceSprite2 = null;
            botTrack = null;
            // The three gameMode checks share one condition: with gameMode 1, billboardSprite,
            // arrowSprite, the four board sprites and adStream17 are all kept; with 0 or 2 they
            // are all released.
            if (gameMode != 1) {
                billboardSprite = null;
            }
            if (gameMode != 1) {
                arrowSprite = null;
            }
            if (gameMode != 1) {
                boardSprite = null;
                boardShadowSprite = null;
                boardBaseSprite = null;
                boardTopSprite = null;
                adStream17 = null;
            }

            ballSprite = null;
            curveTrack = null;
            // Unlike the block above, this keys on 0, so gameMode 1 or 2 keeps stadiumCorner.
            if (gameMode == 0)
                stadiumCorner = null;

            playerSprite2 = null;
            aimOffsetsD = null;
            // clearSprites runs inside the same try, so an exception it throws also skips every
            // release below it and sets the error state.
            clearSprites();
            passMarkers = null;

            // This check applies only off screen 99. There, replayIcons is kept while
            // UiDraw.replayEnabled is true, and the compass group is kept when markerStyle is 4.
            // On screen 99 all of them stay.
            if (GameState.currentScreen != 99) {
                if (!UiDraw.replayEnabled) {
                    replayIcons = null;
                }

                if (UiDraw.markerStyle != 4) {
                    markerIconSprite2 = null;
                    compassRenderer = null;
                    needleRenderer = null;
                }
            }
            // markerIconSprite is released on every call, unlike markerIconSprite2 above, which
            // can be kept.
            markerIconSprite = null;
            // The array object itself is kept and only its first 18 slots are cleared. An array
            // shorter than 18 throws inside the loop and lands in the catch, leaving every later
            // field set.
            if (animatedSprites != null)
                for (int index = 0; index < 18; index++)
                    animatedSprites[index] = null;

            frameSprite = null;
            iconSprite2 = null;
            directions = null;
            directionsX = null;
            cursorSprite3 = null;
            bapGlow = null;
            glowStarSprite = null;

            // Released unconditionally, after the sprite fields, so these are skipped if any
            // earlier step throws.
            active = null;
            posX = null;
            posY = null;
            speedX = null;
            speedY = null;
            distance = null;
            age = null;
            delay = null;
            frame = null;
            kind = null;

            // Menu graphics go only when GameState.canReleaseMenuGraphics returns true. Within
            // that group, goalkeeperSprite and playerSprite are further kept while
            // UiDraw.keepPlayerSprites is set.
            if (GameState.canReleaseMenuGraphics()) {
                crowdSprite = null;
                logoSprite = null;
                adBoardsSprite = null;
                cloudRowSprite = null;
                ballMarkerSprite = null;
                playerShadowSprite = null;
                backgroundImage = null;
                if (!UiDraw.keepPlayerSprites) {
                    goalkeeperSprite = null;
                    playerSprite = null;
                }
                bgStrip = null;
                graphics = null;
            }

            // hintText and stateNames are dropped only under the lowMemory or smallScreen
            // configuration. Otherwise they persist across every clearCaches call.
            if (Config.lowMemory || Config.smallScreen) {
                hintText = null;
                stateNames = null;
            }

        } catch (Exception e) {
            // Nothing is rethrown or logged, so callers learn of a failed release only by reading
            // Platform.errorState, which this sets to 1.
            Platform.errorState = 1;
        }
    }

}
