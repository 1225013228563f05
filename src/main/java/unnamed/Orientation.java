/*
 * Loads, in numbered stages, the images, palettes, layouts and timings used to draw a match, and
 * keeps them in static fields that the drawing code reads later. Each loadStage call first sets
 * the screen size from orientationMode and then handles one stage: the HUD and player sprites (0),
 * the pitch tiles and crowd (1), nets, balls and replay buffers (2), skidmarks, manager and
 * referee (3), flags, booms and glow (4), the stadium stands (5), and the camera and playfield
 * (6). The stages share state: kit colours from teamKits feed several palettes, and project()
 * leaves each result in the shared projected array, which must be read before the next call. Any
 * failure outside the HUD block sets Engine.errorState to 1 instead of throwing.
 */
package unnamed;

/**
 * Loads and holds the state used to draw a match: pitch, stadium, HUD, players and effects.
 */
public final class Orientation {

    private static int viewportHeight;
    /**
     * Reset to 0 at the end of stage 6.
     */
    public static int frameCount;
    /**
     * Set to true at the start of every loadStage call and again after stage 6 finishes its setup.
     */
    public static boolean redrawAll;
    public static int cameraX;
    public static int cameraY;
    private static Bitmap pitchImage;
    private static Painter pitchGraphics;
    private static int lastScrollX;
    private static int lastScrollY;
    private static Bitmap crowdImage;
    private static short[] tileMap;
    private static int tileRows;
    private static int tileMapHeight;
    private static Sprite grassSprite;
    private static byte[] grassOffsets;
    private static int grassFrameA;
    private static int grassFrameB;
    private static int tileMapWidth;
    private static Bitmap standShadowImage;
    private static int[] kitColours;
    private static int[] colourOrder;
    private static int crowdOffset;
    /**
     * Selects the stadium layout. Stages 1 and 5 handle the values 0, 1 and 2; value 1 adds four
     * tile rows and leaves out the walls, crowd and steps.
     */
    public static int stadiumType = 0;
    /**
     * One-shot flag. When it is set, stage 1 keeps the kitColours of the previous load and clears
     * the flag, so a second load rebuilds them from Game.teamColours.
     */
    public static boolean keepKitColours = false;
    private static Bitmap bounceSpotImage;
    private static Bitmap ballImage;
    private static Sprite skidmarkSprite;
    /**
     * Holds 128 ints, allocated in stage 3 before resetSkidmarks runs.
     */
    private static int[] skidmarks;
    private static int skidmarkHalfWidth;
    private static int skidmarkCount;
    private static int skidmarkFrameA;
    private static int skidmarkFrameB;
    private static int[] skidmarkAges;
    private static Sprite[] trackSprites;
    private static int[] trackLayout;
    private static Sprite curveTrackSprite;
    private static Sprite stadiumCornerSprite;
    private static int[] cornerLayout;
    /**
     * Zero gives a 240x432 portrait screen and any other value gives 432x240 landscape; the pitch
     * image size follows the same choice.
     */
    public static int orientationMode;
    public static int screenWidth;
    public static int screenHeight;
    private static int[] standLayout;
    private static Sprite cornerFlagSprite;
    private static int cornerFlagWidth;
    private static int cornerFlagHeight;
    private static int[][] cornerFlagPositions;
    private static Sprite coneSprite;
    private static int coneWidth;
    private static int coneHeight;
    private static int[] coneLayout;
    private static Sprite boomSprite;
    private static int boomWidth;
    private static int boomHeight;
    private static int[][] boomPositions;
    private static int[] boomFrames;
    private static Sprite adBoardSprite;
    private static Sprite adBoardStripSprite;
    private static Sprite bottomAdSprite;
    private static int adBoardWidth;
    private static int stadiumMargin;
    private static Sprite trackGrassSprite;
    private static Sprite bottomTrackSprite;
    private static Sprite crowdSprite;
    private static Sprite stepsSprite;
    private static Sprite upperStepsSprite;
    private static Sprite fenceSprite;
    private static int[] fenceAdLayout;
    private static Sprite topWallSprite;
    private static Sprite wallSprite;
    private static Sprite trainingFenceSprite;
    private static int[] floodlightGlow;
    private static int floodlightWidth;
    private static int floodlightHeight;
    private static Sprite benchSprite;
    private static Sprite netBoxSprite;
    private static int netBoxWidth;
    private static int netBoxHeight;
    private static int[] netLayout;
    private static Sprite netWobbleSprite;
    private static int[] netWobbleFrames;
    private static boolean netWobbling;
    private static int scrollSpeed;
    private static int scrollMin;
    private static int scrollMax;
    private static int scrollFrames;
    private static int trainingX;
    private static int trainingY;
    private static int[] cameraLimits;
    /**
     * Output of project(): index 0 is x and index 1 is y. Every call overwrites both, so callers
     * copy them out straight away, as stages 4 and 6 do.
     */
    public static int[] projected = new int[2];
    /**
     * Palette selector used across the stages: 0 and 1 swap the grass and skidmark frames, while 2
     * and 3 choose other palette blocks, the floodlight glow and the replacement shadow colour.
     */
    public static int lightingMode;
    private static Sprite shootBarSprite;
    private static Sprite pointerSprite;
    private static short[] pointerTargets;
    private static boolean[] pointerVisible;
    private static Sprite offsideSprite;
    public static int[] pointerPositions;
    private static Sprite penaltyScoreSprite;
    private static int[] shadowPixels;
    public static TextLine clockText;
    private static TextLine scoreText;
    private static TextLine minutesText;
    private static TextLine secondsText;
    private static TextLine nameText;
    private static Sprite scoreSprite;
    private static Sprite playerNameSprite;
    private static Sprite cardSprite;
    private static Sprite playerBarSprite;
    private static Sprite playerBarBapSprite;
    private static Sprite hudBapSprite;
    private static Sprite quickPlaySprite;
    private static Sprite homeBadgeSprite;
    private static Sprite awayBadgeSprite;
    private static Sprite stopwatchSprite;
    private static int hudOffsetX;
    private static int nameBarY;
    private static int hudOffsetY;
    private static int nameTextY;
    private static int nameIconY;
    private static int goalLetterCount;
    private static String goalText;
    private static String goalSpriteKeys;
    private static Sprite[] goalLetters;
    private static int[][] goalLetterOffsets;
    private static int[] goalTextWidths;
    private static int[] goalTextIndents;
    private static int goalTextX;
    private static int replayPauseFrames;
    private static int replayBlinkFrames;
    private static int replayLengthFrames;
    private static int replayHoldFrames;
    private static int replayRewindFrames;
    private static int replayStepFrames;
    private static int replayCapacity;
    private static short[] replayBuffer;
    private static Sprite replayIconSprite;
    private static int[] replayTrackStarts;
    private static int[] replayTrackLengths;
    private static short[][] replayTracks;
    private static Sprite[] ballSprites;
    private static Sprite[][] playerSprites;
    private static Sprite[] legSprites;
    public static int keeperWidth;
    public static int keeperHeight;
    private static short[][] spriteLookups;
    /**
     * Entry 3 is the single colour used for every keeper kit slot; entries 0 to 2 give the three
     * tone and skin variants.
     */
    private static int[] toneColours = {16766881, 9002575, 12884600, 10859450};
    private static int[] hairColours = {15061603, 7820353, 3158064, 12679976, 16766881, 9002575, 12884600};
    /**
     * Rows 0 and 1 are the home and away kits, each with five colour entries. Player palettes,
     * badges and kit arrays read from these two rows.
     */
    public static int[][] teamKits = new int[3][5];
    private static int goalBannerFrames;
    public static int goalFlashFrames;
    private static Sprite managerSprite;
    private static int[] managerFrames;
    public static int managerDelay;
    private static int[][] drawQueuePositions;
    private static int[][] drawQueueData;
    private static byte[] rowBuckets;
    /**
     * Number of entries in rowBuckets, derived from screenHeight in stage 0.
     */
    private static int rowBucketCount;
    private static int[] drawOrder;
    private static boolean[][] playerDrawn;
    private static int gloveFrames;
    private static Sprite panelUnderlaySprite;
    private static int[] buttonPositions;
    private static Sprite panelButtonSprite;
    private static int[] directionPositions;
    private static Sprite directionSprite;
    private static Sprite touchControlSprite;
    private static int touchControlSize;
    private static Sprite setPieceSprite;
    private static Sprite passMarkerSprite;
    private static int touchAlpha;
    private static boolean touchFading;
    protected static int[] refereeWaveFrames;
    protected static int[] refereeCardFrames;
    private static Sprite refereeSprite;
    private static Sprite refereeCardSprite;
    private static Sprite shootoutGoalSprite;
    private static Sprite shootoutBallSprite;
    private static Sprite shootoutBoardSprite;
    private static Sprite shootoutLinesSprite;
    private static Sprite keeperShadowSprite;
    private static Sprite playerShadowSprite;
    private static Sprite gloveSprite;
    private static Sprite glowSprite;
    private static boolean glowVisible;

    /**
     * The stage number chooses which switch case runs; stages outside 0 to 6 only reset the screen
     * size and the redraw flag. Stage 0 reads teamKits, so those must be filled in before it is
     * called.
     */
    public static void loadStage(int stage) {
        try {
            if (orientationMode != 0) {
                // Landscape is the same screen turned on its side, so the width and height simply
                // swap.
                screenWidth = 432;
                screenHeight = 240;
            } else {
                screenWidth = 240;
                screenHeight = 432;
            }
            // The viewport covers the full screen height.
            viewportHeight = screenHeight;
            redrawAll = true;
            // failures while loading these HUD assets are ignored
            try {
                // Only stages 0, 1 and 2 have HUD assets. A failure anywhere in this block leaves
                // the fields it had not reached unset, and the stage-specific work below still
                // runs.
                switch (stage) {
                    case 0:
                        {
                            byte[] pointerPalette = Resources.loadBytes("/pointers_newpal.bin");
                            // The palette file starts with an 8-byte header, and bytes 4 and 5
                            // hold a little-endian byte count for one palette. For example, 0x60
                            // and 0x00 give 96 bytes, which is 32 RGB colours.
                            int paletteSize = pointerPalette[4] & 0xff | (pointerPalette[5] & 0xff) << 8;
                            // The palettes follow the header back to back, so the bytes after the
                            // header divided by the size of one palette give the number of
                            // palettes.
                            int paletteCount = (pointerPalette.length - 8) / paletteSize;
                            pointerSprite = Sprite.loadWithPalette("/pointers_new.spr", pointerPalette, 8, paletteSize / 3,
                                    paletteCount, true);
                            offsideSprite = Sprite.load("/offside.png");
                            // The four visibility flags pair with eight targets and eight
                            // positions, two values for each.
                            pointerTargets = new short[8];
                            pointerVisible = new boolean[4];
                            pointerPositions = new int[8];
                            hudOffsetX = 16;
                            hudOffsetY = 18;
                            // The initial text " 00:00" is six characters long, matching the first
                            // constructor argument.
                            clockText = new TextLine(6, 1);
                            clockText.setText(" 00:00");
                            scoreText = new TextLine(2, 1);
                            minutesText = new TextLine(3, 1);
                            minutesText.setText("00:");
                            secondsText = new TextLine(2, 1);
                            secondsText.setText("00");
                            nameText = new TextLine(8, 1);
                            cardSprite = Sprite.load("/mcards.spr");
                            playerBarSprite = Sprite.load("/plr_bar.png");
                            playerBarBapSprite = Sprite.load("/plr_bar_bap.png");
                            hudBapSprite = Sprite.load("/hud_bap.png");
                            quickPlaySprite = Sprite.load("/quickplay_no_alpha.spr");
                            // Display mode 4 swaps in the "_bt" variants of the score and name
                            // bars.
                            if (Game.displayMode != 4) {
                                scoreSprite = Sprite.load("/score.png");
                                playerNameSprite = Sprite.load("/plrname.png");
                            } else {
                                scoreSprite = Sprite.load("/score_bt.png");
                                playerNameSprite = Sprite.load("/plrname_bt.png");
                            }
                            // Each badge takes the team's entries in the order 1, 0, 3, 2, so each
                            // pair of kit colours reaches createBadge swapped.
                            homeBadgeSprite = createBadge(teamKits[0][1], teamKits[0][0], teamKits[0][3], teamKits[0][2]);
                            awayBadgeSprite = createBadge(teamKits[1][1], teamKits[1][0], teamKits[1][3], teamKits[1][2]);
                            // Places the name bar above the bottom edge. With screenHeight 432 and
                            // a sprite 30 pixels high this gives 432 - 30 - 9 = 393, then 381
                            // after the next line; the text sits 4 pixels and the icon 6 pixels
                            // above that, at 377 and 375.
                            nameBarY = screenHeight - playerNameSprite.getHeight(0) - 9;
                            nameBarY = nameBarY - 12;
                            nameTextY = nameBarY - 4;
                            nameIconY = nameBarY - 6;
                            if (Match.mode == 5) {
                                stopwatchSprite = Sprite.load("/stopwatch.png");
                            }
                            // letters of the goal banner and the sprite key of each letter
                            goalText = "GOAL!BUTERI\u00a1";
                            goalSpriteKeys = "goal1buteri0";
                            // Holds five rows of letter offsets, the same count as the width and
                            // indent tables, which are indexed by Game.language.
                            goalLetterOffsets = new int[][]{{0, 32, 62, 96, 120}, {0, 34, 73, 97, 110}, {0, 32, 64, 88},
                                    {0, 26, 59, 91}, {0, 20, 52, 84, 108}};
                            goalTextWidths = new int[]{148, 125, 116, 119, 136};
                            goalTextIndents = new int[]{0, 0, 0, 0, 9};
                            TextLine goalWord = new TextLine();
                            // Fills goalWord with the localised banner word and returns its
                            // length, which sizes the letter array.
                            goalLetterCount = Game.loadText(goalWord, 693, 16);
                            goalLetters = new Sprite[goalLetterCount];
                            // Spaces get no sprite. Every other character is found in goalText by
                            // a linear search, and the same index in goalSpriteKeys names its
                            // image: 'A' is at index 2, so it loads "/goal_a.png", and '!' at
                            // index 4 loads "/goal_1.png".
                            for (int letter = 0; letter < goalLetterCount; letter++) {
                                int key = 0;
                                if (String.valueOf(goalWord.charAt(letter)).equals(" ")) {
                                    goalLetters[letter] = null;
                                } else {
                                    // A character that is not in goalText makes the search run
                                    // past the end, and substring then throws; the HUD catch
                                    // swallows this and the remaining letters stay unloaded.
                                    for (; !String.valueOf(goalWord.charAt(letter))
                                            .equals(goalText.substring(key, key + 1)); key++) {}
                                    goalLetters[letter] = Sprite.load("/goal_" + goalSpriteKeys.substring(key, key + 1)
                                            + ".png");
                                }
                            }
                            setBannerState(4);
                            // Centres the banner for the current language. For example, a width of
                            // 148 on a 240-wide screen gives x = 46.
                            goalTextX = (screenWidth - goalTextWidths[Game.language]) / 2;
                            goalBannerFrames = 96;
                            // Timings are counted in frames, so at 12 fps they are halved to cover
                            // the same time: 96 frames become 48.
                            if (Engine.frameRate == 12) {
                                goalBannerFrames /= 2;
                            }
                            goalFlashFrames = 12;
                            if (Engine.frameRate == 12) {
                                goalFlashFrames /= 2;
                            }
                            break;
                        }
                    case 1:
                        penaltyScoreSprite = Sprite.load("/penscores.spr");
                        // Runs after its sprite loads; if the load throws, this setup is skipped
                        // along with it.
                        initPenaltyScores();
                        break;
                    case 2:
                        shootBarSprite = Sprite.load("/shootbar.spr");
                        initShootBar();
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {}
            switch (stage) {
                case 0:
                    {
                        panelUnderlaySprite = Sprite.load("/panel_underlay.spr");
                        panelButtonSprite = Sprite.load("/panel_buttons.spr");
                        directionSprite = Sprite.load("/directions.spr");
                        // The direction markers sit at the top (y 51), the bottom (80 above the
                        // screen edge) and halfway between them on the left and right edges. On a
                        // 432-high screen, bottomY is 352 and middleY is 51 + 150 = 201.
                        int bottomY = screenHeight - 80;
                        int middleY = 51 + (bottomY - 51) / 2;
                        // Four x,y pairs: top centre, left, right and bottom centre, with the side
                        // markers 25 pixels in from each edge.
                        directionPositions = new int[]{screenWidth / 2, 51, 25, middleY, screenWidth - 25, middleY,
                                screenWidth / 2, bottomY};
                        int buttonY = screenHeight - panelButtonSprite.getHeight(1) / 2;
                        int centreX = screenWidth / 2;
                        // Four x,y pairs. The first is centred so that frame 0 sits 3 pixels in
                        // from the bottom-right corner, the second is against the left edge, and
                        // the last two share the bottom-centre point.
                        buttonPositions = new int[]{screenWidth - panelButtonSprite.getWidth(0) / 2 - 3,
                                screenHeight - panelButtonSprite.getHeight(0) / 2 - 3, panelButtonSprite.getWidth(1) / 2,
                                buttonY, centreX, buttonY, centreX, buttonY};
                        touchControlSprite = Sprite.load("/touchcontrols.spr");
                        // Frame 0's width plus a 20-pixel margin.
                        touchControlSize = touchControlSprite.getWidth(0) + 20;
                        // Simple mode skips both the touch-control setup and the fade state,
                        // leaving touchAlpha and touchFading as they were.
                        if (!Game.simpleMode) {
                            touchAlpha = 255;
                            touchFading = true;
                            initTouchControls();
                        }
                        initPanel();
                        initHud();
                        // Mode 99 loads no player sprites, kit palettes or lookups, so those
                        // arrays keep whatever they held before.
                        if (Match.mode != 99) {
                            playerSprites = new Sprite[3][5];
                            legSprites = new Sprite[3];
                            // One working kit array is reused for every palette: entries 0-4 are
                            // kit colours, 5 and 6 take tone colours, 7 is a variant number and 8
                            // a hair colour. Values set for one palette stay for all later ones,
                            // so the tone, skin, hair and variant passes all build on entries 0-4
                            // equal to toneColours[3].
                            int[] kit = new int[9];
                            kit[7] = 0;
                            kit[0] = teamKits[1][0];
                            kit[1] = teamKits[1][1];
                            kit[2] = teamKits[1][2];
                            kit[3] = teamKits[1][3];
                            kit[4] = teamKits[1][4];
                            // each recoloured palette takes 93 bytes
                            byte[] palettes = new byte[1302];
                            kit[0] = teamKits[0][0];
                            kit[1] = teamKits[0][1];
                            kit[2] = teamKits[0][2];
                            kit[3] = teamKits[0][3];
                            kit[4] = teamKits[0][4];
                            byte[] homePalette = buildKitPalette(kit);
                            kit[0] = teamKits[1][0];
                            kit[1] = teamKits[1][1];
                            kit[2] = teamKits[1][2];
                            kit[3] = teamKits[1][3];
                            kit[4] = teamKits[1][4];
                            byte[] awayPalette = buildKitPalette(kit);
                            kit[0] = toneColours[3];
                            kit[1] = toneColours[3];
                            kit[2] = toneColours[3];
                            kit[3] = toneColours[3];
                            kit[4] = toneColours[3];
                            byte[] keeperPalette = buildKitPalette(kit);
                            // Slot layout: home at byte 0, away at 93 and keeper at 186. The
                            // colour count of 31 passed to every load below is 93 / 3.
                            System.arraycopy(homePalette, 0, palettes, 0, 93);
                            System.arraycopy(awayPalette, 0, palettes, 93, 93);
                            System.arraycopy(keeperPalette, 0, palettes, 186, 93);
                            // The palette count picks how many consecutive slots a sprite uses:
                            // the keeper uses its own single palette, the outfield sprite uses
                            // home and away, and the default sprite and legs use all three.
                            playerSprites[2][0] = Sprite.loadWithPalette("/keeper_pg00.spr", keeperPalette, 0, 31, 1, false);
                            playerSprites[1][0] = Sprite.loadWithPalette("/outfield_pg00.spr", palettes, 0, 31, 2, false);
                            playerSprites[0][0] = Sprite.loadWithPalette("/default_pg00.spr", palettes, 0, 31, 3, false);
                            legSprites[0] = Sprite.loadWithPalette("/legs_pg00.spr", palettes, 0, 31, 3, false);
                            byte[] firstTonePalette;
                            byte[] secondTonePalette;
                            // In lighting modes 1 and 3 the tone entry takes each team's colour 3
                            // instead of the first two tones, and slot 186 keeps the keeper
                            // palette written earlier.
                            if (lightingMode != 1 && lightingMode != 3) {
                                kit[5] = toneColours[0];
                                firstTonePalette = buildKitPalette(kit);
                                kit[5] = toneColours[1];
                                secondTonePalette = buildKitPalette(kit);
                                kit[5] = toneColours[2];
                                System.arraycopy(buildKitPalette(kit), 0, palettes, 186, 93);
                            } else {
                                kit[5] = teamKits[0][3];
                                firstTonePalette = buildKitPalette(kit);
                                kit[5] = teamKits[1][3];
                                secondTonePalette = buildKitPalette(kit);
                            }
                            kit[5] = toneColours[3];
                            byte[] keeperTonePalette = buildKitPalette(kit);
                            // Writes the keeper tone into slot 279 first, then the two team tones
                            // into slots 0 and 93, so that the four-palette load of the default
                            // sprite sees all four.
                            System.arraycopy(keeperTonePalette, 0, palettes, 279, 93);
                            System.arraycopy(firstTonePalette, 0, palettes, 0, 93);
                            System.arraycopy(secondTonePalette, 0, palettes, 93, 93);
                            playerSprites[2][1] = Sprite.loadWithPalette("/keeper_pg01.spr", keeperTonePalette, 0, 31, 1,
                                    false);
                            // A count of 3 covers slots 0, 93 and 186; the next load's count of 4
                            // also takes the keeper tone at 279.
                            playerSprites[1][1] = Sprite.loadWithPalette("/outfield_pg01.spr", palettes, 0, 31, 3, false);
                            playerSprites[0][1] = Sprite.loadWithPalette("/default_pg01.spr", palettes, 0, 31, 4, false);
                            // Three skin variants, built from the first three tone colours through
                            // entry 6, overwrite slots 0 to 186 for the third sprite group and the
                            // leg skin.
                            kit[6] = toneColours[0];
                            byte[] skinPalette1 = buildKitPalette(kit);
                            kit[6] = toneColours[1];
                            byte[] skinPalette2 = buildKitPalette(kit);
                            kit[6] = toneColours[2];
                            byte[] skinPalette3 = buildKitPalette(kit);
                            System.arraycopy(skinPalette1, 0, palettes, 0, 93);
                            System.arraycopy(skinPalette2, 0, palettes, 93, 93);
                            System.arraycopy(skinPalette3, 0, palettes, 186, 93);
                            playerSprites[2][2] = Sprite.loadWithPalette("/keeper_pg02.spr", palettes, 0, 31, 3, false);
                            playerSprites[1][2] = Sprite.loadWithPalette("/outfield_pg02.spr", palettes, 0, 31, 3, false);
                            playerSprites[0][2] = Sprite.loadWithPalette("/default_pg02.spr", palettes, 0, 31, 3, false);
                            legSprites[1] = Sprite.loadWithPalette("/legskin.spr", palettes, 0, 31, 3, false);
                            // Seven hair variants fill slots 0 to 558, and every fourth-group
                            // sprite is loaded with a count of 7.
                            kit[8] = hairColours[0];
                            byte[] hairPalette1 = buildKitPalette(kit);
                            kit[8] = hairColours[1];
                            byte[] hairPalette2 = buildKitPalette(kit);
                            kit[8] = hairColours[2];
                            byte[] hairPalette3 = buildKitPalette(kit);
                            kit[8] = hairColours[3];
                            byte[] hairPalette4 = buildKitPalette(kit);
                            kit[8] = hairColours[4];
                            byte[] hairPalette5 = buildKitPalette(kit);
                            kit[8] = hairColours[5];
                            byte[] hairPalette6 = buildKitPalette(kit);
                            kit[8] = hairColours[6];
                            byte[] hairPalette7 = buildKitPalette(kit);
                            System.arraycopy(hairPalette1, 0, palettes, 0, 93);
                            System.arraycopy(hairPalette2, 0, palettes, 93, 93);
                            System.arraycopy(hairPalette3, 0, palettes, 186, 93);
                            System.arraycopy(hairPalette4, 0, palettes, 279, 93);
                            System.arraycopy(hairPalette5, 0, palettes, 372, 93);
                            System.arraycopy(hairPalette6, 0, palettes, 465, 93);
                            System.arraycopy(hairPalette7, 0, palettes, 558, 93);
                            playerSprites[2][3] = Sprite.loadWithPalette("/keeper_pg03.spr", palettes, 0, 31, 7, false);
                            playerSprites[1][3] = Sprite.loadWithPalette("/outfield_pg03.spr", palettes, 0, 31, 7, false);
                            playerSprites[0][3] = Sprite.loadWithPalette("/default_pg03.spr", palettes, 0, 31, 7, false);
                            // Variant numbers 0 to 3 go in entry 7. The earlier entries keep their
                            // last values, so entry 8 is still the seventh hair colour.
                            kit[7] = 0;
                            byte[] variantPalette1 = buildKitPalette(kit);
                            kit[7] = 1;
                            byte[] variantPalette2 = buildKitPalette(kit);
                            kit[7] = 2;
                            byte[] variantPalette3 = buildKitPalette(kit);
                            kit[7] = 3;
                            byte[] variantPalette4 = buildKitPalette(kit);
                            System.arraycopy(variantPalette1, 0, palettes, 0, 93);
                            System.arraycopy(variantPalette2, 0, palettes, 93, 93);
                            System.arraycopy(variantPalette3, 0, palettes, 186, 93);
                            System.arraycopy(variantPalette4, 0, palettes, 279, 93);
                            playerSprites[2][4] = Sprite.loadWithPalette("/keeper_pg04.spr", palettes, 0, 31, 4, false);
                            playerSprites[1][4] = Sprite.loadWithPalette("/outfield_pg04.spr", palettes, 0, 31, 4, false);
                            playerSprites[0][4] = Sprite.loadWithPalette("/default_pg04.spr", palettes, 0, 31, 4, false);
                            legSprites[2] = Sprite.loadWithPalette("/legs_pg01.spr", palettes, 0, 31, 4, false);
                            // Indexed like playerSprites: 2 is the keeper, 1 the outfield set and
                            // 0 the default set.
                            spriteLookups = new short[3][];
                            spriteLookups[2] = Resources.loadShorts("/keeper_lookup", false);
                            spriteLookups[1] = Resources.loadShorts("/outfield_lookup", false);
                            spriteLookups[0] = Resources.loadShorts("/default_lookup", false);
                            // The keeper width comes from the third sprite group and the height
                            // from the first.
                            keeperWidth = playerSprites[2][2].getWidth(0);
                            keeperHeight = playerSprites[2][0].getHeight(0);
                        }
                        // The draw queue holds up to 128 entries, each with two position ints and
                        // four data ints.
                        drawQueuePositions = new int[128][2];
                        drawQueueData = new int[128][4];
                        // Rounds screenHeight up to an even number, adds 40 and halves the result.
                        // 432 gives 236 buckets, 240 gives 140 and an odd 241 gives 141.
                        rowBucketCount = (screenHeight + 1 & ~1) + 40 >> 1;
                        rowBuckets = new byte[rowBucketCount];
                        drawOrder = new int[128];
                        playerDrawn = new boolean[2][18];
                        // Returning here skips the shared return at the end of the method; the
                        // same holds for the other stage cases that return.
                        return;
                    }
                case 1:
                    {
                        // When the flag is set, the kit colours from the previous load stay in
                        // use.
                        if (keepKitColours) {
                            keepKitColours = false;
                        } else {
                            // Four colours, stored two per team: team t uses indices 2t and 2t+1.
                            kitColours = new int[4];
                            for (int i = 0; i < 4; i++) {
                                kitColours[i] = Game.teamColours[i];
                            }
                            // a team whose two kit colours match gets a dark or light second colour
                            for (int team = 0; team < 2; team++) {
                                if (kitColours[team << 1] == kitColours[(team << 1) + 1]) {
                                    // Sums the three 8-bit channels and compares the total with
                                    // 384, which is an average of 128. A grey of 0x808080 sums to
                                    // exactly 384, so it is not above the limit and gets the light
                                    // colour.
                                    if ((kitColours[team << 1] & 0xff) + (kitColours[team << 1] >> 8 & 0xff)
                                            + (kitColours[team << 1] >> 16 & 0xff) > 384) {
                                        kitColours[(team << 1) + 1] = 4473924;
                                    } else {
                                        kitColours[(team << 1) + 1] = 16250871;
                                    }
                                }
                            }
                        }
                        // 25 rows, or 29 for stadium type 1. At 16 pixels per row the map is 400
                        // or 464 pixels high.
                        tileRows = 25;
                        if (stadiumType == 1) {
                            tileRows += 4;
                        }
                        tileMapHeight = tileRows << 4;
                        String crowdChars = "";
                        // A stadium type outside 0 to 2 leaves both the file name empty and the
                        // offset unchanged.
                        switch (stadiumType) {
                            case 0:
                            case 2:
                                crowdChars = "/pitch_crowd.chr";
                                crowdOffset = 0;
                                break;
                            case 1:
                                crowdChars = "/track_char.chr";
                                crowdOffset = -64;
                                break;
                            default:
                                break;
                        }
                        String crowdName = "/pitch_crowd";
                        int crowdSize = Resources.resourceSize(crowdName + ".png");
                        // The crowd image is recoloured with the kit colours chosen above, so
                        // those colours must be settled before this call.
                        Bitmap crowd = recolourImage(Resources.loadBytes(crowdName + ".png"), crowdSize, kitColours, false,
                                crowdName);
                        short[] tiles;
                        // Mode 2 builds a random 111-column map. Each cell picks one of four base
                        // tiles: rows before 23 use the base tile, row 23 adds 4 and rows from 24
                        // on add 8.
                        if (Match.mode == 2) {
                            tiles = new short[111 * tileRows];
                            for (int column = 0; column < 111; column++) {
                                for (int row = 0; row < tileRows; row++) {
                                    short base = (short) MathUtil.pick(MathUtil.random() % 4);
                                    short tile;
                                    if (row < 23) {
                                        tile = base;
                                    } else if (row < 24) {
                                        tile = (short) (base + 4);
                                    } else if (row < 24) {
                                        tile = (short) (base + 12);
                                    } else {
                                        tile = (short) (base + 8);
                                    }
                                    tiles[row * 111 + column] = tile;
                                }
                            }
                        } else {
                            short[] loaded = Resources.loadShorts(crowdChars, false);
                            tiles = new short[111 * tileRows];
                            // Outside mode 2, the first 999 cells (nine rows of 111) are filled
                            // with tile 88, and the loaded tiles follow. Any loaded data that does
                            // not fit is cut off: with 25 rows the map holds 2775 cells, leaving
                            // room for 1776.
                            for (int i = 0; i < 999; i++) {
                                tiles[i] = 88;
                            }
                            System.arraycopy(loaded, 0, tiles, 999,
                                    loaded.length > 111 * tileRows - 999 ? 111 * tileRows - 999 : loaded.length);
                        }
                        grassOffsets = new byte[]{32, 0, 32, 16, 32, 32, 32, 48, 48, 48, 48, 16, 0, 48, 0, 16};
                        byte[] grassPalette = Resources.loadBytes("/grasspal.bin");
                        int paletteSize = grassPalette[4] & 0xff | (grassPalette[5] & 0xff) << 8;
                        // By default two palettes are used, starting at the first. Lighting mode 0
                        // starts one palette later, and modes 2 and 3 use only the fourth palette,
                        // at header plus three palette sizes.
                        int paletteOffset = 8;
                        int paletteCount = 2;
                        if (lightingMode == 0) {
                            paletteOffset = paletteSize + 8;
                        } else if (lightingMode == 2 || lightingMode == 3) {
                            paletteCount = 1;
                            paletteOffset = 8 + paletteSize * 3;
                        }
                        Sprite grass = Sprite.loadWithPalette("/grass.png", grassPalette, paletteOffset, paletteSize / 3,
                                paletteCount, true);
                        // Modes 0 and 1 set the two grass frames to opposite values; the other
                        // modes use frame 0 for both.
                        if (lightingMode == 0) {
                            grassFrameB = 1;
                            grassFrameA = 0;
                        } else if (lightingMode == 1) {
                            grassFrameB = 0;
                            grassFrameA = 1;
                        } else {
                            grassFrameB = 0;
                            grassFrameA = 0;
                        }
                        setPitchDirty(false);
                        standShadowImage = Resources.loadImage("/stand_shadow.png");
                        colourOrder = new int[]{0, 2, 1, 3};
                        // The off-screen pitch image is 16 pixels larger than the screen in each
                        // direction (448 against 432 and 256 against 240), and its graphics
                        // context is kept for redrawing tiles.
                        if (orientationMode != 0) {
                            pitchImage = ImageFactory.createImage(448, 256);
                        } else {
                            pitchImage = ImageFactory.createImage(256, 448);
                        }
                        pitchGraphics = pitchImage.getGraphics();
                        // Integer.MAX_VALUE marks that no scroll position has been drawn yet.
                        lastScrollX = Integer.MAX_VALUE;
                        lastScrollY = Integer.MAX_VALUE;
                        crowdImage = crowd;
                        tileMap = tiles;
                        grassSprite = grass;
                        tileMapWidth = 111;
                        // The tile map, grass sprite and crowd image must be stored in their
                        // fields before the tiles and stands are built from them.
                        buildPitchTiles();
                        buildStands();
                        if (lightingMode == 2 || lightingMode == 3) {
                            // Sprite.lastSize packs the width into the low 12 bits and the height
                            // into the next 12. A value of (60 << 12) | 100 gives width 100 and
                            // height 60.
                            floodlightGlow = Sprite.loadPixels("/floodlight_glow.png");
                            floodlightWidth = Sprite.lastSize & 0xfff;
                            floodlightHeight = Sprite.lastSize >> 12 & 0xfff;
                        }
                        if (Match.isShootout()) {
                            // Each shootout asset uses the same rule: the first palette after the
                            // 8-byte header normally, and the second one in lighting modes 2 and
                            // 3.
                            byte[] ballPalette = Resources.loadBytes("/shootout_ballpal.bin");
                            int ballPaletteSize = ballPalette[4] & 0xff | (ballPalette[5] & 0xff) << 8;
                            int ballPaletteOffset = 8;
                            if (lightingMode == 2 || lightingMode == 3) {
                                ballPaletteOffset = ballPaletteSize + 8;
                            }
                            shootoutBallSprite = Sprite.loadWithPalette("/shootout_ball.spr", ballPalette, ballPaletteOffset,
                                    ballPaletteSize / 3, 1, true);
                            byte[] goalPalette = Resources.loadBytes("/shootout_goalpal.bin");
                            int goalPaletteSize = goalPalette[4] & 0xff | (goalPalette[5] & 0xff) << 8;
                            int goalPaletteOffset = 8;
                            if (lightingMode == 2 || lightingMode == 3) {
                                goalPaletteOffset = goalPaletteSize + 8;
                            }
                            shootoutGoalSprite = Sprite.loadWithPalette("/shootout_goal.spr", goalPalette, goalPaletteOffset,
                                    goalPaletteSize / 3, 1, true);
                            shootoutBoardSprite = Sprite.load("/ad_boards.spr");
                            byte[] linesPalette = Resources.loadBytes("/shootout_linespal.bin");
                            int linesPaletteSize = linesPalette[4] & 0xff | (linesPalette[5] & 0xff) << 8;
                            int linesPaletteOffset = 8;
                            if (lightingMode == 2 || lightingMode == 3) {
                                linesPaletteOffset = linesPaletteSize + 8;
                            }
                            shootoutLinesSprite = Sprite.loadWithPalette("/shootout_lines.spr", linesPalette,
                                    linesPaletteOffset, linesPaletteSize / 3, 1, true);
                            byte[] shadowPalette = Resources.loadBytes("/shootout_gk_shadowpal.bin");
                            int shadowPaletteSize = shadowPalette[4] & 0xff | (shadowPalette[5] & 0xff) << 8;
                            int shadowPaletteOffset = 8;
                            if (lightingMode == 2 || lightingMode == 3) {
                                shadowPaletteOffset = shadowPaletteSize + 8;
                            }
                            keeperShadowSprite = Sprite.loadWithPalette("/shootout_gk_shadow.spr", shadowPalette,
                                    shadowPaletteOffset, shadowPaletteSize / 3, 1, true);
                            if (lightingMode != 2 && lightingMode != 3) {
                                playerShadowSprite = Sprite.load("/shootout_player_shadow.spr");
                            } else {
                                // builds a palette block from the PNG's palette with its second colour replaced
                                int pngSize = Resources.resourceSize("/shootout_player_shadow.png");
                                byte[] png = Resources.loadBytes("/shootout_player_shadow.png");
                                int paletteStart = Sprite.findPalette(png, pngSize);
                                // The byte five before the palette start is read as the palette's
                                // byte length, so dividing by 3 gives the colour count.
                                int colours = (png[paletteStart - 5] & 0xff) / 3;
                                byte[] shadowBlock = new byte[colours * 3 + 8];
                                shadowBlock[0] = 41;
                                // Only header byte 4 is set and byte 5 stays zero, so the size
                                // read back is colours * 3 as long as that fits in one byte.
                                shadowBlock[4] = (byte) (colours * 3);
                                System.arraycopy(png, paletteStart, shadowBlock, 8, colours * 3);
                                // Bytes 11 to 13 are the RGB of colour index 1 (header 8 plus 3),
                                // overwritten with a fixed colour.
                                shadowBlock[11] = 103;
                                shadowBlock[12] = -102;
                                shadowBlock[13] = 43;
                                playerShadowSprite = Sprite.loadWithPalette("/shootout_player_shadow.spr", shadowBlock, 8,
                                        colours, 1, true);
                            }
                            shadowPixels = Sprite.loadPixels("/shadow.png");
                            // Runs last in this stage, after every shootout sprite and the shadow
                            // pixels are loaded.
                            initShootout();
                        }
                        return;
                    }
                case 2:
                    netBoxSprite = Sprite.load("/net_multibox_new_wobble.spr");
                    netLayout = Resources.loadInts("/ad21.bin");
                    netBoxWidth = netBoxSprite.getWidth(0);
                    netBoxHeight = netBoxSprite.getHeight(0);
                    netWobbleSprite = Sprite.load("/net_wobble.spr");
                    netWobbling = false;
                    // Each entry is a wobble frame index: the sequence rises to 3 and back twice,
                    // with a short pause between.
                    netWobbleFrames = new int[]{1, 2, 3, 2, 1, 0, 1, 1, 1, 2, 3, 2, 1, 0};
                    ballImage = Resources.loadImage("/ball.png");
                    bounceSpotImage = Resources.loadImage("/bouncespot.png");
                    // Indices 0, 1 and 2 hold the common, outfield and goalkeeper ball sprites.
                    ballSprites = new Sprite[3];
                    ballSprites[2] = Sprite.load("/ball_goalkeeper.spr");
                    ballSprites[0] = Sprite.load("/ball_common.spr");
                    ballSprites[1] = Sprite.load("/ball_outfield.spr");
                    if (Match.mode != 99) {
                        if (!Game.simpleMode) {
                            // The replay buffer holds nine minutes' worth of shorts: at 24 fps
                            // that is 60 * 24 * 9 = 12960 entries, and at 12 fps 6480.
                            replayCapacity = 60 * Engine.frameRate * 9;
                            replayIconSprite = Sprite.load("/replay_icons.spr");
                            Sprite.load("/replay_buttons.spr");
                            replayBuffer = new short[replayCapacity];
                            replayTracks = new short[6][];
                            replayTrackLengths = new int[6];
                            replayTrackStarts = new int[6];
                            // Runs after the buffer and track arrays are allocated.
                            resetReplay();
                            replayLengthFrames = 120;
                            replayHoldFrames = 48;
                            replayPauseFrames = 72;
                            replayBlinkFrames = 48;
                            replayRewindFrames = 72;
                            replayStepFrames = 24;
                            // The replay timings are written for 24 fps and halved at any other
                            // rate: 120 frames become 60.
                            if (Engine.frameRate != 24) {
                                replayLengthFrames /= 2;
                                replayHoldFrames /= 2;
                                replayPauseFrames /= 2;
                                replayBlinkFrames /= 2;
                                replayRewindFrames /= 2;
                                replayStepFrames /= 2;
                            }
                        }
                        // For display mode 4, or in mode 99, control reaches the shared return at
                        // the end without turning the HUD on.
                        if (Game.displayMode != 4) {
                            setHudVisible(true);
                            return;
                        }
                    }
                    break;
                case 3:
                    {
                        byte[] skidPalette = Resources.loadBytes("/skidmarkspal.bin");
                        int paletteSize = skidPalette[4] & 0xff | (skidPalette[5] & 0xff) << 8;
                        int paletteCount = 2;
                        int paletteOffset = 8;
                        // Lighting mode 0 uses two palettes starting from the second; modes 2 and
                        // 3 use three from the second; mode 1 uses two from the first.
                        if (lightingMode == 0) {
                            paletteOffset = paletteSize + 8;
                        } else if (lightingMode == 2 || lightingMode == 3) {
                            paletteCount = 3;
                            paletteOffset = paletteSize + 8;
                        }
                        skidmarkSprite = Sprite.loadWithPalette("/skidmarks.spr", skidPalette, paletteOffset,
                                paletteSize / 3, paletteCount, true);
                        skidmarks = new int[128];
                        if (lightingMode == 0) {
                            skidmarkFrameB = 1;
                            skidmarkFrameA = 0;
                        } else if (lightingMode == 1) {
                            skidmarkFrameB = 0;
                            skidmarkFrameA = 1;
                        } else if (lightingMode == 2 || lightingMode == 3) {
                            skidmarkFrameB = 2;
                            skidmarkFrameA = 0;
                        }
                        // Half of frame 0's width, found with a right shift.
                        skidmarkHalfWidth = skidmarkSprite.getWidth(0) >> 1;
                        resetSkidmarks();
                        managerSprite = loadSprite(9, "/manager.spr", 0, null);
                        managerFrames = new int[]{12, 6, 3, 8, 6, 6};
                        // 72 frames, halved to 36 at 12 fps.
                        managerDelay = 72;
                        if (Engine.frameRate == 12) {
                            managerDelay /= 2;
                        }
                        byte[] refereePalette = Resources.loadBytes("/refereepal.bin");
                        // The referee palette's byte count from the header, divided by 3 to give
                        // its colour count.
                        int refereeColours = (refereePalette[4] & 0xff | (refereePalette[5] & 0xff) << 8) / 3;
                        refereeSprite = Sprite.loadWithPalette("/referee.spr", refereePalette, 8, refereeColours, 1, true);
                        byte[] cardPalette = Resources.loadBytes("/ref_cardpal.bin");
                        int cardColours = (cardPalette[4] & 0xff | (cardPalette[5] & 0xff) << 8) / 3;
                        // Two card palettes follow the header.
                        refereeCardSprite = Sprite.loadWithPalette("/ref_card.spr", cardPalette, 8, cardColours, 2, true);
                        refereeWaveFrames = new int[]{0, 0, 0, 0, 1, 2, 3, 3, 3, 3, 3, 3, 3, 3, 2, 1, 0, 0, 0, 0};
                        refereeCardFrames = new int[]{0, 0, 0, 0, 1, 2, 3, 3, 3, 3, 2, 1, -1, 1, 2, 3, 3, 3, 3, 3, 3, 2, 1,
                                0, 0, 0};
                        byte[] setPiecePalette = Resources.loadBytes("/setpiecepal.bin");
                        int setPiecePaletteSize = setPiecePalette[4] & 0xff | (setPiecePalette[5] & 0xff) << 8;
                        int setPiecePaletteOffset = 8;
                        if (lightingMode == 2 || lightingMode == 3) {
                            setPiecePaletteOffset = setPiecePaletteSize + 8;
                        }
                        setPieceSprite = Sprite.loadWithPalette("/setpiece.spr", setPiecePalette, setPiecePaletteOffset,
                                setPiecePaletteSize / 3, 1, true);
                        // Runs after the set-piece sprite is loaded.
                        initSetPieces();
                        passMarkerSprite = Sprite.load("/passmarkers.spr");
                        return;
                    }
                case 4:
                    {
                        cornerFlagSprite = Sprite.load("/corner_flag.spr");
                        cornerFlagWidth = cornerFlagSprite.getWidth(0);
                        cornerFlagHeight = cornerFlagSprite.getHeight(0);
                        // screen positions of the four corner flags
                        cornerFlagPositions = new int[4][2];
                        // The four flags sit at the corners of the rectangle from (0, 0) to
                        // (24622, 32015). Each projected result is copied out before the next
                        // project call overwrites it.
                        project(0, 0, 0);
                        cornerFlagPositions[0][0] = projected[0];
                        cornerFlagPositions[0][1] = projected[1];
                        project(0, 32015, 0);
                        cornerFlagPositions[1][0] = projected[0];
                        cornerFlagPositions[1][1] = projected[1];
                        project(24622, 0, 0);
                        cornerFlagPositions[2][0] = projected[0];
                        cornerFlagPositions[2][1] = projected[1];
                        project(24622, 32015, 0);
                        cornerFlagPositions[3][0] = projected[0];
                        cornerFlagPositions[3][1] = projected[1];
                        if (Match.mode != 2) {
                            // Mode 2 has no booms. The other modes place sixteen: four just beyond
                            // the flag corners, eight along the two long sides at x -870 and
                            // 25646, and four beyond the short ends. boomFrames gives one frame
                            // for each of these positions.
                            boomSprite = loadLitSprite("/boom", lightingMode);
                            boomWidth = boomSprite.getWidth(0);
                            boomHeight = boomSprite.getHeight(0);
                            boomPositions = new int[16][2];
                            project(-461, -1204, 0);
                            boomPositions[0][0] = projected[0];
                            boomPositions[0][1] = projected[1];
                            project(-461, 33219, 0);
                            boomPositions[1][0] = projected[0];
                            boomPositions[1][1] = projected[1];
                            project(25237, -1204, 0);
                            boomPositions[2][0] = projected[0];
                            boomPositions[2][1] = projected[1];
                            project(25237, 33219, 0);
                            boomPositions[3][0] = projected[0];
                            boomPositions[3][1] = projected[1];
                            project(-870, 5335, 0);
                            boomPositions[4][0] = projected[0];
                            boomPositions[4][1] = projected[1];
                            project(-870, 10670, 0);
                            boomPositions[5][0] = projected[0];
                            boomPositions[5][1] = projected[1];
                            project(-870, 21340, 0);
                            boomPositions[6][0] = projected[0];
                            boomPositions[6][1] = projected[1];
                            project(-870, 26675, 0);
                            boomPositions[7][0] = projected[0];
                            boomPositions[7][1] = projected[1];
                            project(25646, 5335, 0);
                            boomPositions[8][0] = projected[0];
                            boomPositions[8][1] = projected[1];
                            project(25646, 10670, 0);
                            boomPositions[9][0] = projected[0];
                            boomPositions[9][1] = projected[1];
                            project(25646, 21340, 0);
                            boomPositions[10][0] = projected[0];
                            boomPositions[10][1] = projected[1];
                            project(25646, 26675, 0);
                            boomPositions[11][0] = projected[0];
                            boomPositions[11][1] = projected[1];
                            project(6155, -1408, 0);
                            boomPositions[12][0] = projected[0];
                            boomPositions[12][1] = projected[1];
                            project(18465, -1408, 0);
                            boomPositions[13][0] = projected[0];
                            boomPositions[13][1] = projected[1];
                            project(6155, 33423, 0);
                            boomPositions[14][0] = projected[0];
                            boomPositions[14][1] = projected[1];
                            project(18465, 33423, 0);
                            boomPositions[15][0] = projected[0];
                            boomPositions[15][1] = projected[1];
                            boomFrames = new int[]{0, 2, 2, 0, 1, 1, 1, 1, 1, 1, 1, 1, 4, 4, 3, 3};
                        }
                        // Cones and the training fence are loaded only in mode 2.
                        if (Match.mode == 2) {
                            coneSprite = Sprite.load("/cones.spr");
                            coneWidth = coneSprite.getWidth(0);
                            coneHeight = coneSprite.getHeight(0);
                            coneLayout = Resources.loadInts("/ad23.bin");
                        }
                        if (Match.mode == 2) {
                            trainingFenceSprite = Sprite.load("/train_fence.spr");
                        }
                        initCornerFlags();
                        initAdBoards();
                        initBoundary();
                        byte[] glowPalette = Resources.loadBytes("/bap_glow_no_alphapal.bin");
                        int paletteSize = glowPalette[4] & 0xff | (glowPalette[5] & 0xff) << 8;
                        // The number of glow palettes follows from the file length, as for the
                        // pointer palettes.
                        int paletteCount = (glowPalette.length - 8) / paletteSize;
                        glowSprite = Sprite.loadWithPalette("/bap_glow_no_alpha.spr", glowPalette, 8, paletteSize / 3,
                                paletteCount, true);
                        glowVisible = false;
                        initGlow();
                        return;
                    }
                case 5:
                    // Mode 2 loads no ad boards, and the only stadium sprite it loads is the
                    // bottom track.
                    if (Match.mode != 2) {
                        adBoardSprite = loadLitSprite("/adboards", lightingMode);
                        adBoardStripSprite = loadLitSprite("/ad_boards", lightingMode);
                        adBoardWidth = adBoardStripSprite.getWidth(0);
                        bottomAdSprite = Sprite.load("/bot_ads.spr");
                    }
                    stadiumMargin = 40;
                    if (Match.mode != 2) {
                        // Stadium type 1 uses the track variants without a wall and, below, skips
                        // the walls, crowd, steps and fence.
                        if (stadiumType == 1) {
                            trackGrassSprite = loadLitSprite("/track_grass_no_wall", lightingMode);
                            bottomTrackSprite = loadLitSprite("/bot_track2", lightingMode);
                        } else {
                            trackGrassSprite = loadLitSprite("/track_grass", lightingMode);
                            bottomTrackSprite = loadLitSprite("/bot_track", lightingMode);
                        }
                    } else {
                        bottomTrackSprite = loadLitSprite("/bot_track", lightingMode);
                    }
                    if (stadiumType != 1 && Match.mode != 2) {
                        topWallSprite = loadLitSprite("/top_wall", lightingMode);
                    }
                    if (stadiumType != 1 && Match.mode != 2) {
                        wallSprite = loadLitSprite("/wall", lightingMode);
                    }
                    if (stadiumType != 1 && Match.mode != 2) {
                        crowdSprite = loadSprite(9, "/crowd.spr", 2, loadPalette("/crowd", lightingMode));
                        stepsSprite = loadLitSprite("/steps", lightingMode);
                        upperStepsSprite = loadSprite(9, "/steps3.spr", 2, loadPalette("/steps3", lightingMode));
                        fenceSprite = loadLitSprite("/fence", lightingMode);
                        fenceAdLayout = Resources.loadInts("/ad17.bin");
                    }
                    if (Match.mode != 2) {
                        benchSprite = loadLitSprite("/bench", lightingMode);
                    }
                    if (Match.mode != 2) {
                        curveTrackSprite = loadLitSprite("/curve_track", lightingMode);
                    }
                    // Only stadium type 0 gets the corner sprite.
                    if (stadiumType == 0 && Match.mode != 2) {
                        stadiumCornerSprite = loadSprite(9, "/stad_corner.spr", 2, loadPalette("/stad_corner", lightingMode));
                    }
                    // Runs after every sprite this stage chose to load; sprites skipped for the
                    // mode or stadium type remain as they were.
                    initStadium();
                    return;
                case 6:
                    if (Match.isShootout()) {
                        gloveSprite = Sprite.load("/gloves.png");
                    } else {
                        gloveSprite = Sprite.load("/glove.spr");
                    }
                    // 84 frames, halved to 42 at 12 fps.
                    gloveFrames = 84;
                    if (Engine.frameRate == 12) {
                        gloveFrames /= 2;
                    }
                    // In mode 2 the camera is centred on the training point: its projected screen
                    // position minus half the screen size.
                    if (Match.mode == 2) {
                        trainingX = 12311;
                        trainingY = 16007;
                        project(trainingX, trainingY, 0);
                        cameraX = projected[0] - (screenWidth >> 1);
                        cameraY = projected[1] - (screenHeight >> 1);
                    }
                    scrollFrames = Engine.frameRate;
                    // Integer arithmetic: a width of 240 gives 240000 / 350 = 685, then 68; a
                    // width of 432 gives 1234, then 123.
                    scrollSpeed = screenWidth * 1000 / 350 / 10;
                    // The scroll range is one tenth of the width on each side, so ±24 in portrait
                    // and ±43 in landscape.
                    scrollMin = -(screenWidth / 10);
                    scrollMax = screenWidth / 10;
                    cameraLimits = new int[]{32911, -896, 10240, 16007, 16007, 0};
                    // Runs after the camera, scroll values and limits are set. Redraw and the
                    // frame counter are reset once setup is done.
                    setupPlayfield();
                    setupMarkers();
                    setupKeepers();
                    redrawAll = true;
                    frameCount = 0;
                    break;
                default:
                    break;
            }
            return;
        } catch (Exception ex) {
            Engine.errorState = 1;
            return;
        }
    }
}
