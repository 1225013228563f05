/*
 * Runs the in-match view. loadStage builds sprites, palettes, animation tables and work buffers in
 * numbered stages. update turns the ball's motion into a spin frame, picks a camera mode from
 * MatchFlow state and eases the camera toward it, then projects players, ground points, the ball,
 * net corners, a bench player and corner flags into a 58-slot screen table and bucket-sorts the
 * visible ones by screen row. draw paints the pitch, the skid marks, the sorted sprites and the
 * overlays, then either the panel transition or Ui.draw. All state is static and shared: update
 * must follow the loading stages it reads and must run before draw, and project hands its result
 * back through the shared projected pair.
 */
package unnamed;

final class MatchScene {
    /**
     * Height of the pitch area used for clipping and visibility tests; loadStage sets it to 222,
     * the same as screenHeight.
     */
    private static int viewHeight;
    private static int frameCounter;
    /**
     * Set true only at the end of loadStage(6), after the camera, sparkles and rain are ready.
     */
    public static boolean ready;
    /**
     * Top-left of the view in projected pixel space; world points are projected and then offset by
     * these. updateCamera keeps X within 0..1904 and Y at -256 or more.
     */
    public static int cameraX;
    public static int cameraY;
    /**
     * Spin cell 0..3 taken from bits 2-3 of Match.ball[13] when the ball is drawn.
     */
    private static int ballFrame;
    private static Bitmap ballImage;
    /**
     * Ball position at the previous update, used to work out which way the ball moved.
     */
    private static int lastBallX;
    private static int lastBallY;
    /**
     * Flat x,y point lists in projected pixel space, drawn by drawPolyline and copied from
     * PitchData by loadTables.
     */
    private static int[] outerLine;
    private static int[] leftPenaltyBox;
    private static int[] leftGoalArea;
    private static int[] rightPenaltyBox;
    private static int[] rightGoalArea;
    private static int[] halfwayLine;
    /**
     * Width,height pairs for ten markings. Together with markingCentres (centre x,y) and
     * markingArcs (start, sweep), the first seven are drawn as arcs and the last three as filled
     * rectangles.
     */
    private static int[] markingSizes;
    private static int[] markingCentres;
    private static int[] markingArcs;
    private static Sprite skidSprite;
    /**
     * Ring of skid marks, four ints each: screen x, screen y, transform code and sprite frame. An
     * x of -1 marks an empty entry, and only the first 64 ints (16 marks) are ever written because
     * skidIndex wraps at 64.
     */
    private static int[] skidMarks;
    /**
     * Half the skid sprite width; marks this far outside the view are still drawn.
     */
    private static int skidMargin;
    private static int skidIndex;
    /**
     * Palette indices for marks above and below projected row 96; loadStage(3) swaps them
     * according to weather.
     */
    private static int skidPaletteUpper;
    private static int skidPaletteLower;
    public static int screenWidth;
    public static int screenHeight;
    private static Sprite cornerFlagSprite;
    private static int cornerFlagWidth;
    private static int cornerFlagHeight;
    /**
     * Projected positions of the four corner flags, computed once in loadStage(4) and copied into
     * screen slots 54 to 57 on every update.
     */
    private static int[][] cornerFlagPositions;
    /**
     * Pitch points, in project's argument order, of the four goal-net corners. Each update
     * projects them into screen slots 49 to 52 so that the net pieces sort against players.
     */
    private static int[][] netCorners = {{7447, 0}, {9495, 0}, {7447, 32015}, {9495, 32015}};
    private static Sprite netSprite;
    private static int netWidth;
    private static int netHeight;
    /**
     * x,y pairs in projected pixel space, one for each net sprite frame 0..3.
     */
    private static int[] netPositions;
    /**
     * Horizontal lead offsets set in loadStage(6) from the 320-pixel width: 320/3 = 106, 320/10 =
     * 32 and 320/6 = 53.
     */
    private static int cameraLeadLarge;
    private static int cameraLeadSmall;
    private static int cameraLeadMedium;
    /**
     * Per-update movement cap. It is reset to 7 and then multiplied by 16, so the camera moves at
     * most 112 pixels per axis per update.
     */
    private static int cameraSpeed;
    /**
     * Selects how update sets the focus: 0 follows the ball, 1 follows the ball or its holder, 2
     * follows cameraTarget, 6 follows the aim point, and 8 follows cameraTarget shifted by -768.
     * Modes 3, 5 and 7 leave the focus as it already is.
     */
    private static int cameraMode;
    /**
     * Entity array followed in modes 2 and 8; its elements 0 and 1 are read as the pitch position.
     */
    private static int[] cameraTarget;
    /**
     * Pitch point the camera centres on, in project's argument order.
     */
    private static int focusX;
    private static int focusY;
    /**
     * When true, update keeps focusX at 2560 or more and focusY within 0..32015. The 15662 cap on
     * focusX applies whether or not this is set.
     */
    private static boolean clampFocus;
    /**
     * One-shot flag: the next update jumps straight to the target instead of easing, then clears
     * the flag.
     */
    private static boolean snapCamera;
    /**
     * Camera position after the last ease; the next update eases from here.
     */
    private static int smoothX;
    private static int smoothY;
    /**
     * Shared output of project: x and y in pixel space before the camera offset. Any later project
     * call overwrites it, so callers copy the pair out or adjust it in place right away.
     */
    public static int[] projected = new int[2];
    /**
     * A value of 0 selects the dry line colour, the dry skid palettes and skid marks on every
     * other frame only; any positive value also turns on rain.
     */
    public static int weather;
    /**
     * Per-drop screen position and layer 0..2 for 100 rain drops. The layer indexes rainStepX and
     * rainStepY (streak size and speed) and scales the parallax.
     */
    private static int[] rainX;
    private static int[] rainY;
    private static int[] rainLayer;
    private static int[] rainStepX;
    private static int[] rainStepY;
    /**
     * Four segment colours for each of three shades, chosen by the drop's row.
     */
    private static int[][] rainColours;
    /**
     * Camera x at the last rain draw, so update can shift drops by how far the camera has panned
     * since then.
     */
    private static int rainLastCameraX;
    /**
     * Rain steps per update; the sign sets the fall direction. initRain sets it to 1.
     */
    private static int rainSpeed;
    private static Sprite skillBarSprite;
    private static Sprite skillZoneSprite;
    private static Sprite pointerSprite;
    /**
     * Screen x,y for the three pointers (controlled player, passer, receiver), filled during the
     * sorted draw pass from anchor slots 46 to 48.
     */
    private static short[] pointerPositions;
    /**
     * Per-pointer toggle that alternates styles 1 and 5 while a pointer blinks.
     */
    private static boolean[] pointerBlink;
    /**
     * Colour cycle for highlighted successful shootout kicks; highlightIndex walks it and wraps to
     * 0 once it passes 10.
     */
    private static int[] highlightColours = {16711680, 16711680, 16738304, 16738304, 16738419, 16738419, 16759923,
            16759923, 12517230, 12517230, 16755772};
    private static int highlightIndex = 0;
    /**
     * Frame count of the shootout banner scroll; the banner moves left 2 pixels for each count.
     */
    private static int bannerScroll = 0;
    /**
     * Six characters: minutes in hundreds, tens and units, a colon, then two second digits.
     */
    private static Text clockText;
    private static Text scoreText;
    private static Sprite scoreSprite;
    private static Sprite nameSprite;
    private static Sprite cardSprite;
    /**
     * Running right-to-left offset for icons on the name panel; draw resets it to 3 each time.
     */
    private static int iconOffset;
    private static int scoreY;
    private static int nameY;
    private static int scoreTextY;
    private static int nameTextY;
    private static int energyBarY;
    /**
     * Four ints per particle for 300 particles, in 8.8 fixed point: x, y, x velocity, y velocity.
     */
    private static int[] particles;
    /**
     * Updates lived per particle. -1 marks a free slot, and update frees a particle when its age
     * reaches 20.
     */
    private static byte[] particleAge;
    private static boolean[] particleLarge;
    private static Sprite[] ballSprites;
    /**
     * Indexed [sprite group][layer]. Layer 0 carries the two kit palettes; layers 1 to 3 use
     * palettes rebuilt after skin and hair colours are added.
     */
    private static Sprite[][] playerSprites;
    /**
     * Leg overlays: index 0 loads with both kit palettes and index 1 with a palette that includes
     * the skin colour.
     */
    private static Sprite[] legSprites;
    public static int playerWidth;
    public static int playerHeight;
    /**
     * Seven bytes per animation. Field 0 is a bit mask of stored directions, 1 the sprite group, 2
     * equals 1 for a looping animation, 5 is ticks per frame and 6 the frame count. loadAnimations
     * rewrites field 3 as field 4 minus field 3 when it is positive.
     */
    public static byte[][] animInfo;
    /**
     * Sprite frame ids indexed [animation][direction slot 0..7][frame]; slots not present in the
     * file stay null.
     */
    public static short[][][] animFrames;
    /**
     * Per sprite group, the leg frame for each body frame; a value equal to the table length means
     * no leg overlay.
     */
    private static short[][] legLookup;
    private static Sprite shadowSprite;
    private static int[] skinColours;
    private static int[] hairColours;
    /**
     * Five colours per team row; rows 0 and 1 must be filled before loadStage(0) builds the home
     * and away palettes.
     */
    public static int[][] kitColours;
    /**
     * Transition phase. 0 is the edge line sliding in, 1 the panel opening, 2 open, 3 closing, 4
     * the line sliding out with particle bursts, and 5 idle.
     */
    public static int transitionPhase;
    /**
     * Screen id in the high 16 bits and its first parameter in the low 16, captured when setPhase
     * starts a phase.
     */
    public static int transitionId;
    private static Bitmap stippleImage;
    /**
     * Panel rectangle read from Ui.screenRect at the first step of phase 0.
     */
    private static int panelY;
    private static int panelWidth;
    private static int panelHeight;
    /**
     * Vertical band of the panel revealed by the current transition step.
     */
    public static int clipY;
    public static int clipHeight;
    /**
     * Step within the current phase; phases 0, 1, 3 and 4 advance once it exceeds 4.
     */
    private static int phaseStep;
    /**
     * Countdown for phase 2. It keeps falling while the transition is idle, and any negative value
     * lets setPhase start any phase.
     */
    private static int phaseTimer;
    private static boolean commentaryActive;
    public static int commentaryLine;
    public static int commentaryBase;
    /**
     * Updates left before startCommentary(false, -1) ends the commentary; it starts at 30.
     */
    private static int commentaryTimer;
    /**
     * Type passed to startCommentary; type 9 never opens the popup.
     */
    private static int commentaryType;
    /**
     * Four ints per sparkle: x, y, packed colour, and a phase 0..5 that sets its size.
     */
    private static int[] sparkles;
    private static int sparkleTicks;
    /**
     * Visible sparkle count in 8.8 fixed point. It starts at 64 whole sparkles and drops by 160
     * per update once 45 ticks have passed.
     */
    private static int sparkleAmount;
    private static int sparkleCount;
    private static boolean sparklesActive;
    private static boolean sparklesAlways;
    public static int auxValue;
    /**
     * Slots 0-21 hold players (team*11+index), 22-43 their ground points when airborne, 44 the
     * ball's ground point and 45 the ball. Slots 46-48 are pointer anchors, 49-52 net corners, 53
     * the bench player and 54-57 corner flags.
     */
    private static int[][] screenPositions;
    /**
     * Visible items as kind, team, index and source slot. Kinds: 0 player, 1 ground point, 2 ball
     * ground point, 3 ball, 4-6 pointer anchors, 7-10 net pieces, 12 bench player, 13-16 corner
     * flags.
     */
    private static int[][] drawItems;
    private static int drawItemCount;
    /**
     * Buckets of drawItems indices keyed by screen row / 2, with -1 for empty. draw walks them in
     * order, so items higher on screen are drawn first.
     */
    private static byte[] depthSlots;
    private static int depthSlotCount;
    private static int[] depthKeys;
    /**
     * Which players already received a shadow from a ground-point item in this draw, so the second
     * shadow pass skips them.
     */
    private static boolean[][] shadowDrawn;

    static {
        int[][] columnStarts = {{0, 24, 47, 71, 89}, {0, 22, 47, 65, 80}, {0, 23, 46, 64}, {0, 19, 41, 69},
                {0, 14, 37, 60, 78}};
        int[] columnWidths = {101, 90, 76, 80, 91};
        int[][] altColumnStarts = {{0, 24, 45, 71, 89}, {0, 24, 52, 69, 86}, {0, 24, 47, 65}, {0, 20, 45, 72},
                {0, 15, 39, 62, 83}};
        int[] altColumnWidths = {101, 94, 77, 82, 96};
        int[] columnPadding = {0, 0, 0, 0, 0};
        // Three rows of five colours; loadStage(0) reads rows 0 and 1.
        kitColours = new int[3][5];
        // With this true, update animates sparkles every tick and draw's sparkle test passes
        // whatever sparklesActive holds.
        sparklesAlways = true;
    }

    /**
     * Must run before the first draw, because drawPolyline and the marking loop index these arrays
     * without null checks.
     */
    public static void loadTables() {
        netPositions = (int[]) PitchData.netPositions;
        outerLine = (int[]) PitchData.outerLine;
        leftPenaltyBox = (int[]) PitchData.leftPenaltyBox;
        leftGoalArea = (int[]) PitchData.leftGoalArea;
        rightPenaltyBox = (int[]) PitchData.rightPenaltyBox;
        rightGoalArea = (int[]) PitchData.rightGoalArea;
        halfwayLine = (int[]) PitchData.halfwayLine;
        markingSizes = (int[]) PitchData.markingSizes;
        markingCentres = (int[]) PitchData.markingCentres;
        markingArcs = (int[]) PitchData.markingArcs;
    }

    /**
     * Loads one stage; later code depends on earlier stages. update reads arrays from stages 0, 2,
     * 3, 4 and 6, and stages 3 and 6 read weather. Exceptions in the first switch are swallowed,
     * while those in the second set App.loadError to 1.
     */
    public static void loadStage(int stage) {
        try {
            screenWidth = 320;
            screenHeight = 222;
            viewHeight = 222;
            try {
                switch (stage) {
                    case 0: {
                        // Palette file layout: bytes 4 and 5 hold one palette's size in bytes, low
                        // byte first, and palettes start at byte 8. A size of 48 gives 16 RGB
                        // entries per palette, and a 104-byte file then holds (104 - 8) / 48 = 2
                        // palettes.
                        byte[] palette = Resources.loadBytes("/pointers_newpal.bin");
                        int paletteSize = palette[4] & 0xff | (palette[5] & 0xff) << 8;
                        int paletteCount = (palette.length - 8) / paletteSize;
                        pointerSprite = Sprite.load("/pointers_new.spr", palette, 8, paletteSize / 3, paletteCount, true);
                        pointerPositions = new short[6];
                        pointerBlink = new boolean[3];
                        scoreY = 14;
                        scoreTextY = 14;
                        clockText = new Text(6, 1);
                        // The clock starts as " 00:00"; draw later overwrites single characters.
                        clockText.append(" 00:00");
                        scoreText = new Text(2, 1);
                        cardSprite = Sprite.load("/mcards.spr");
                        scoreSprite = Sprite.load("/score.png");
                        nameSprite = Sprite.load("/plrname.png");
                        // Places the name panel 19 pixels above the bottom. With a 20-pixel-high
                        // sprite this gives 222 - 20 - 19 = 183, with the text at 184 and the
                        // energy bar at 198.
                        nameY = screenHeight - nameSprite.height(0) - 9 - 10;
                        nameTextY = nameY + 1;
                        energyBarY = nameY + 15;
                        break;
                    }
                    case 1:
                        // Loading the stipple also puts the transition in its idle phase 5.
                        stippleImage = Resources.loadImage("/stippleblock.png");
                        transitionPhase = 5;
                        break;
                    case 2:
                        skillBarSprite = Sprite.load("/skill_bar.spr");
                        skillZoneSprite = Sprite.load("/microgamegreen.png");
                        // Particle storage; all 300 start free with age -1.
                        particles = new int[1200];
                        particleAge = new byte[300];
                        particleLarge = new boolean[300];
                        for (int particle = 0; particle < 300; particle++) {
                            particleAge[particle] = -1;
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception ignored) {
            }

            switch (stage) {
                case 0: {
                    skinColours = new int[]{16766881, 9002575, 12884600, 10859450};
                    hairColours = new int[]{15654246, 7820353, 2236962, 12679976};
                    playerSprites = new Sprite[3][4];
                    legSprites = new Sprite[2];
                    // Colour slots for buildPalette: 0-4 kit, 5 and 6 skin, 9 hair. buildPalette
                    // reads nothing from slots 7 and 8.
                    int[] colours = new int[10];
                    colours[7] = 0;
                    colours[8] = 3755075;
                    colours[0] = kitColours[1][0];
                    colours[1] = kitColours[1][1];
                    colours[2] = kitColours[1][2];
                    colours[3] = kitColours[1][3];
                    colours[4] = kitColours[1][4];
                    String prefix = "/fifa09_xlarge_";
                    // Two 93-byte palettes back to back, home at 0 and away at 93; each sprite
                    // load reads 31 three-byte entries per palette.
                    byte[] palettes = new byte[186];
                    colours[0] = kitColours[0][0];
                    colours[1] = kitColours[0][1];
                    colours[2] = kitColours[0][2];
                    colours[3] = kitColours[0][3];
                    colours[4] = kitColours[0][4];
                    byte[] homePalette = buildPalette(colours);
                    colours[0] = kitColours[1][0];
                    colours[1] = kitColours[1][1];
                    colours[2] = kitColours[1][2];
                    colours[3] = kitColours[1][3];
                    colours[4] = kitColours[1][4];
                    byte[] awayPalette = buildPalette(colours);
                    System.arraycopy(homePalette, 0, palettes, 0, 93);
                    System.arraycopy(awayPalette, 0, palettes, 93, 93);
                    // Layer 0 of each group and the base legs take both kit palettes, so draw can
                    // choose home or away by palette index 0 or 1.
                    playerSprites[2][0] = Sprite.load(prefix + "goalkeeper_pg00.spr", palettes, 0, 31, 2, false);
                    playerSprites[1][0] = Sprite.load(prefix + "outfield_pg00.spr", palettes, 0, 31, 2, false);
                    playerSprites[0][0] = Sprite.load(prefix + "default_group_pg00.spr", palettes, 0, 31, 2, false);
                    legSprites[0] = Sprite.load("/legs.spr", palettes, 0, 31, 2, false);
                    // From here only the first palette is rebuilt: skin goes into slot 5, then
                    // slot 6, then hair into slot 9. Each layer after that loads with a palette
                    // count of 1, and the earlier slots stay set for the later rebuilds.
                    colours[5] = skinColours[0];
                    System.arraycopy(buildPalette(colours), 0, palettes, 0, 93);
                    playerSprites[2][1] = Sprite.load(prefix + "goalkeeper_pg01.spr", palettes, 0, 31, 1, false);
                    playerSprites[1][1] = Sprite.load(prefix + "outfield_pg01.spr", palettes, 0, 31, 1, false);
                    playerSprites[0][1] = Sprite.load(prefix + "default_group_pg01.spr", palettes, 0, 31, 1, false);
                    colours[6] = skinColours[0];
                    System.arraycopy(buildPalette(colours), 0, palettes, 0, 93);
                    playerSprites[2][2] = Sprite.load(prefix + "goalkeeper_pg02.spr", palettes, 0, 31, 1, false);
                    playerSprites[1][2] = Sprite.load(prefix + "outfield_pg02.spr", palettes, 0, 31, 1, false);
                    playerSprites[0][2] = Sprite.load(prefix + "default_group_pg02.spr", palettes, 0, 31, 1, false);
                    legSprites[1] = Sprite.load("/legskin.spr", palettes, 0, 31, 1, false);
                    colours[9] = hairColours[1];
                    System.arraycopy(buildPalette(colours), 0, palettes, 0, 93);
                    playerSprites[2][3] = Sprite.load(prefix + "goalkeeper_pg03.spr", palettes, 0, 31, 1, false);
                    playerSprites[1][3] = Sprite.load(prefix + "outfield_pg03.spr", palettes, 0, 31, 1, false);
                    playerSprites[0][3] = Sprite.load(prefix + "default_group_pg03.spr", palettes, 0, 31, 1, false);
                    legLookup = new short[3][];
                    legLookup[2] = Resources.loadShorts(prefix + "goalkeeper_lookup");
                    legLookup[1] = Resources.loadShorts(prefix + "outfield_lookup");
                    legLookup[0] = Resources.loadShorts(prefix + "default_group_lookup");
                    // The first goalkeeper frame's size serves as the on-screen margin for every
                    // player and bench item.
                    playerWidth = playerSprites[2][0].width(0);
                    playerHeight = playerSprites[2][0].height(0);
                    shadowSprite = Sprite.load("/shadows.spr");
                    screenPositions = new int[58][2];
                    drawItems = new int[58][4];
                    // (222 + 1) rounded down to even is 222; adding 40 gives 262, and halving
                    // gives 131 buckets. That covers rows 0..222 plus the pointer anchors that are
                    // forced to rows 259 to 261.
                    depthSlots = new byte[depthSlotCount = (screenHeight + 1 & ~1) + 40 >> 1];
                    depthKeys = new int[58];
                    shadowDrawn = new boolean[2][11];
                    return;
                }
                case 1:
                    return;
                case 2:
                    netSprite = Sprite.load("/net_multibox_new_lowheap.spr");
                    netWidth = netSprite.width(0);
                    netHeight = netSprite.height(0);
                    ballImage = Resources.loadImage("/ball.png");
                    ballSprites = new Sprite[3];
                    ballSprites[2] = Sprite.load("/ball_goalkeeper.spr");
                    ballSprites[0] = Sprite.load("/ball_common.spr");
                    ballSprites[1] = Sprite.load("/ball_outfield.spr");
                    return;
                case 3: {
                    loadAnimations();
                    // In dry weather (0) the sprite takes palettes from the second one in the file
                    // onward, and the two palette indices are swapped.
                    byte[] palette = Resources.loadBytes("/skidmarkspal.bin");
                    int paletteSize = palette[4] & 0xff | (palette[5] & 0xff) << 8;
                    int offset = 8;
                    if (weather == 0) {
                        offset = paletteSize + 8;
                    }
                    skidSprite = Sprite.load("/skidmarks.spr", palette, offset, paletteSize / 3, 2, true);
                    skidMarks = new int[256];
                    if (weather == 0) {
                        skidPaletteLower = 1;
                        skidPaletteUpper = 0;
                    } else {
                        skidPaletteLower = 0;
                        skidPaletteUpper = 1;
                    }
                    skidMargin = skidSprite.width(0) >> 1;
                    // skidMarks must be allocated before it is cleared.
                    clearSkidMarks();
                    return;
                }
                case 4:
                    // Flags are projected only once, since project does not depend on the camera.
                    // With the fixed projection, (0, 0) lands at (505, 42) and (0, 32015) at
                    // (1722, 42).
                    cornerFlagSprite = Sprite.load("/corner_flag.spr");
                    cornerFlagWidth = cornerFlagSprite.width(0);
                    cornerFlagHeight = cornerFlagSprite.height(0);
                    cornerFlagPositions = new int[4][2];
                    project(0, 0, 0);
                    cornerFlagPositions[0][0] = projected[0];
                    cornerFlagPositions[0][1] = projected[1];
                    project(0, 32015, 0);
                    cornerFlagPositions[1][0] = projected[0];
                    cornerFlagPositions[1][1] = projected[1];
                    project(16942, 0, 0);
                    cornerFlagPositions[2][0] = projected[0];
                    cornerFlagPositions[2][1] = projected[1];
                    project(16942, 32015, 0);
                    cornerFlagPositions[3][0] = projected[0];
                    cornerFlagPositions[3][1] = projected[1];
                    return;
                case 5:
                    return;
                case 6:
                    cameraLeadLarge = screenWidth / 3;
                    cameraLeadSmall = screenWidth / 10;
                    cameraLeadMedium = screenWidth / 6;
                    initSparkles();
                    initRain();
                    ready = true;
                    // Initial camera: mode 5 is not one of the focus-setting modes. The focus is
                    // (-256 + 111, 32015) = (-145, 32015), and the snap makes the first update
                    // jump there.
                    cameraMode = 5;
                    focusX = -256 + (screenHeight >> 1);
                    focusY = 32015;
                    snapCamera = true;
                    clampFocus = false;
                    // Sets cameraX and cameraY straight away so draw has a valid view before the
                    // first update.
                    updateCamera();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            App.loadError = 1;
        }
    }

    /**
     * Drops sprites and buffers from stages 0 to 4. The loadTables arrays, animation and leg
     * tables, sparkles and rain arrays stay allocated.
     */
    public static void unload() {
        try {
            playerSprites = null;
            legSprites = null;
            shadowSprite = null;
            screenPositions = null;
            drawItems = null;
            depthSlots = null;
            depthKeys = null;
            shadowDrawn = null;
            cornerFlagSprite = null;
            cornerFlagPositions = null;
            skidSprite = null;
            skidMarks = null;
            skillBarSprite = null;
            skillZoneSprite = null;
            pointerSprite = null;
            pointerPositions = null;
            pointerBlink = null;
            clockText = null;
            scoreText = null;
            scoreSprite = null;
            nameSprite = null;
            cardSprite = null;
            particles = null;
            particleAge = null;
            particleLarge = null;
            stippleImage = null;
            ballImage = null;
            ballSprites = null;
            netSprite = null;
        } catch (Exception e) {
            App.loadError = 1;
        }
    }

    /**
     * Advances one frame of scene state; draw relies on it having filled screenPositions,
     * drawItems and depthSlots.
     */
    public static void update() {
        // Differences are scaled by 256 before the angle is taken. stepX = deltaX >> 12 is the
        // difference divided by 16, rounded down: a 40-unit move gives 2, a 10-unit move gives 0
        // and a -10-unit move gives -1.
        int deltaX = lastBallX - Match.ball[0] << 8;
        int deltaY = lastBallY - Match.ball[1] << 8;
        // Adding 16 and masking with 0xe0 rounds the angle to the nearest 32-unit sector, giving
        // 0..7. For example, 50 becomes 66 & 0xe0 = 64, sector 2, and 250 wraps to sector 0.
        int octant = (MathUtil.angle(deltaX >> 8, deltaY >> 8) + 16 & 0xe0) >> 5;
        int stepX = deltaX >> 12;
        int stepY = deltaY >> 12;
        // ball spin frame follows the direction the ball moved
        if (octant > 3) {
            // Sectors 4..7 add the step and 0..3 subtract it. A non-zero x step keeps the frame in
            // 0..15; otherwise the y step puts it in 16..31. Example: frame 14, sector 5, stepX 3
            // gives (14 + 3) & 15 = 1.
            if (stepX != 0) {
                Match.ball[13] = Match.ball[13] + stepX & 0xf;
            } else {
                Match.ball[13] = (Match.ball[13] + stepY & 0xf) + 16;
            }
        } else if (stepX != 0) {
            Match.ball[13] = Match.ball[13] - stepX & 0xf;
        } else {
            Match.ball[13] = (Match.ball[13] - stepY & 0xf) + 16;
        }
        // Stored after use so the next update measures only this frame's motion.
        lastBallX = Match.ball[0];
        lastBallY = Match.ball[1];
        cameraSpeed = 7;
        // Chooses the camera mode and target from MatchFlow.state and subState. Any state not
        // listed falls back to following the ball.
        switch (MatchFlow.state) {
            case 1:
                switch (MatchFlow.subState) {
                    case 1:
                        // Checking the current mode first means the target and clamp are set once,
                        // on entering the mode, not on every update.
                        if (cameraMode != 2) {
                            cameraMode = 2;
                            cameraTarget = Match.players[0][0];
                            clampFocus = false;
                        }
                        break;
                    case 2:
                        // In period 0 the camera holds the fixed focus (8471, 8003); later periods
                        // follow the ball.
                        if (MatchFlow.period == 0) {
                            cameraMode = 3;
                            focusX = 8471;
                            focusY = 8003;
                            break;
                        }
                        cameraMode = 0;
                        break;
                    case 4:
                    case 8:
                        cameraMode = 0;
                        break;
                    case 512:
                        if (cameraMode != 8) {
                            cameraMode = 8;
                            cameraTarget = Match.players[MatchFlow.focusTeam][MatchFlow.focusIndex];
                            clampFocus = false;
                        }
                        break;
                    case 16777216:
                    case 33554432:
                        // The camera re-targets only when the bench target changes, so the snap
                        // happens on a single update.
                        if (cameraMode == 2 && cameraTarget == Match.benchPlayers[Match.benchTarget]) {
                            break;
                        }
                        cameraMode = 2;
                        cameraTarget = Match.benchPlayers[Match.benchTarget];
                        snapCamera = true;
                        clampFocus = false;
                        break;
                    case 67108864:
                        if (cameraMode != 0) {
                            cameraMode = 0;
                            snapCamera = true;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                if (MatchFlow.gameMode != 5 && MatchFlow.gameMode != 2) {
                    // With ball flag 0x2000 set and 0x10000 clear, a goalkeeper whose second
                    // coordinate lies strictly between 8003 and 24009 keeps the camera on the
                    // ball. Otherwise the camera follows the goalkeeper once ball[3] reaches 128,
                    // and before that it keeps its previous mode.
                    if ((Match.ball[10] & 0x2000) != 0 && (Match.ball[10] & 0x10000) == 0) {
                        if (Match.goalkeeper[1] > 8003 && Match.goalkeeper[1] < 24009) {
                            cameraMode = 0;
                            break;
                        }
                        if (Match.ball[3] >= 128) {
                            cameraMode = 2;
                            cameraTarget = Match.goalkeeper;
                        }
                        break;
                    }
                    // Follows the second receiver while ball flag 0x20 is set and 0x400 is clear,
                    // but only once ball[3] reaches 128.
                    if (MatchFlow.secondReceiver != null && (Match.ball[10] & 0x20) != 0 && (Match.ball[10] & 0x400) == 0) {
                        if (Match.ball[3] >= 128) {
                            cameraMode = 2;
                            cameraTarget = MatchFlow.secondReceiver;
                        }
                        break;
                    }
                    // Default in-play mode: follow the ball or its holder, with the focus clamped.
                    cameraMode = 1;
                    clampFocus = true;
                    break;
                }
                cameraMode = 0;
                clampFocus = true;
                break;
            case 16:
            case 2048:
            case 4096:
                // Bit 1 of a team's first field gates taker and passer tracking; when it is clear,
                // the previous mode is kept.
                if ((Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
                    cameraMode = 2;
                    cameraTarget = MatchFlow.taker;
                }
                break;
            case 32:
            case 8192:
                if ((Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
                    // While aiming, the aim point is followed only if it exists; otherwise the
                    // previous mode stays.
                    if (MatchFlow.isAiming()) {
                        if (MatchFlow.aimPoint != null) {
                            cameraMode = 6;
                        }
                    } else {
                        cameraMode = 2;
                        cameraTarget = MatchFlow.passer;
                    }
                }
                break;
            case 64:
                if (MatchFlow.subState == 524288) {
                    if ((Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
                        cameraMode = 2;
                        cameraTarget = MatchFlow.taker;
                    }
                    break;
                }
                if (MatchFlow.subState == 262144 && (Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
                    cameraMode = 2;
                    cameraTarget = MatchFlow.passer;
                }
                break;
            case 128:
                if (cameraMode != 7) {
                    cameraMode = 7;
                }
                break;
            case 1024:
                // frameCounter counts draws and is never reset in this class. On its first draw
                // the camera snaps to (8471, 16007); after 22 draws it tracks the aim point or the
                // penalty taker, or the ball when subState bits 0x6000 are clear.
                if (frameCounter == 1) {
                    cameraMode = 3;
                    snapCamera = true;
                    focusX = 8471;
                    focusY = 16007;
                    break;
                }
                if (frameCounter > 22) {
                    if ((MatchFlow.subState & 0x6000) != 0) {
                        if ((Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
                            if (MatchFlow.taker[22] == 12) {
                                if (MatchFlow.aimPoint != null) {
                                    cameraMode = 6;
                                }
                            } else if (MatchFlow.penaltyCount == 0 && MatchFlow.aimPoint != null) {
                                cameraMode = 2;
                                cameraTarget = MatchFlow.penaltyTaker;
                            }
                        }
                    } else {
                        cameraMode = 0;
                    }
                }
                break;
            case 65536:
                cameraMode = 2;
                cameraTarget = MatchFlow.bookedPlayer;
                break;
            default:
                cameraMode = 0;
                break;
        }

        // Sets the focus from the mode. Modes not listed here keep whatever focus earlier updates
        // or the state branch left.
        switch (cameraMode) {
            case 0:
                // A ball outside -768..32783 on the second axis leaves the focus unchanged, so the
                // camera stays put while the ball is that far out.
                if (Match.ball[1] > -768 && Match.ball[1] < 32783) {
                    focusX = Match.ball[0];
                    focusY = Match.ball[1];
                }
                break;
            case 1:
                // With ball flag 0x80 set, a holder who is also the controlled player comes first,
                // then any other holder; otherwise the ball is followed.
                if ((Match.ball[10] & 0x80) != 0 && Match.ballHolder != null && Match.controlledPlayer != null
                        && Match.ballHolder == Match.controlledPlayer) {
                    focusX = Match.controlledPlayer[0];
                    focusY = Match.controlledPlayer[1];
                    break;
                }
                if (Match.ballHolder != null && (Match.ball[10] & 0x80) != 0) {
                    focusX = Match.ballHolder[0];
                    focusY = Match.ballHolder[1];
                    break;
                }
                if (Match.ball[1] > -768 && Match.ball[1] < 32783) {
                    focusX = Match.ball[0];
                    focusY = Match.ball[1];
                }
                break;
            case 2:
                focusX = cameraTarget[0];
                focusY = cameraTarget[1];
                break;
            case 6:
                focusX = MatchFlow.aimPoint[0];
                focusY = MatchFlow.aimPoint[1];
                break;
            case 8:
                // Mode 8 centres 768 units short of the target along the first axis.
                focusX = cameraTarget[0] - 768;
                focusY = cameraTarget[1];
                break;
            default:
                break;
        }

        if (clampFocus) {
            if (focusX < 2560) {
                focusX = 2560;
            }
            if (focusY < 0) {
                focusY = 0;
            }
            if (focusY > 32015) {
                focusY = 32015;
            }
        }
        // This cap applies even when clampFocus is false.
        if (focusX > 15662) {
            focusX = 15662;
        }

        // updateCamera writes the unsmoothed target into cameraX/Y; the code below eases from
        // smoothX/Y toward it and then overwrites cameraX/Y.
        updateCamera();
        // Offsets are in 8.8 fixed point.
        int offsetX = cameraX - smoothX << 8;
        int offsetY = cameraY - smoothY << 8;
        if (!snapCamera) {
            int moveX;
            int moveY;
            // Some ball flags select a faster quarter-step; otherwise the camera closes a sixth of
            // the gap per update. A 120-pixel gap gives 30720 / 6 = 5120, a 20-pixel move. Because
            // >> 8 rounds down, a positive gap under 6 pixels (under 4 in the fast case) produces
            // no move, while a small negative gap moves by -1.
            if ((Match.ball[10] & 0x20) != 0 && (Match.ball[10] & 0x400) == 0
                    || ((Match.ball[10] & 0x40) != 0 | (Match.ball[10] & 0x2000) != 0)) {
                moveX = offsetX / 4;
                moveY = offsetY / 4;
            } else {
                moveX = offsetX / 6;
                moveY = offsetY / 6;
            }
            // 7 << 4 = 112, and the clamps compare in 8.8, so movement is capped at 112 pixels per
            // axis.
            cameraSpeed <<= 4;
            if (moveX > cameraSpeed << 8) {
                moveX = cameraSpeed << 8;
            }
            if (moveY > cameraSpeed << 8) {
                moveY = cameraSpeed << 8;
            }
            if (moveX < -cameraSpeed << 8) {
                moveX = -cameraSpeed << 8;
            }
            if (moveY < -cameraSpeed << 8) {
                moveY = -cameraSpeed << 8;
            }
            cameraX = smoothX + (moveX >> 8);
            cameraY = smoothY + (moveY >> 8);
            smoothX = cameraX;
            smoothY = cameraY;
        } else {
            // A snap accepts the target directly and clears the flag, so only this one update
            // jumps.
            snapCamera = false;
            smoothX = cameraX;
            smoothY = cameraY;
        }

        // Slots 22 to 48 start each update at -999; only airborne players and marked players fill
        // them below.
        screenPositions[46][0] = -999;
        screenPositions[46][1] = -999;
        screenPositions[47][0] = -999;
        screenPositions[47][1] = -999;
        screenPositions[48][0] = -999;
        screenPositions[48][1] = -999;
        for (int slot = 0; slot < 22; slot++) {
            screenPositions[slot + 22][0] = -999;
            screenPositions[slot + 22][1] = -999;
        }

        for (int team = 0; team < 2; team++) {
            for (int index = 0; index < 11; index++) {
                int[] player = Match.players[team][index];
                // Skips team 1 players other than index 0 in game mode 2, and any player with
                // field 43 equal to 2 unless field 22 is 75.
                if ((MatchFlow.gameMode != 2 || team != 1 || index <= 0) && (player[43] != 2 || player[22] == 75)) {
                    project(player[0], player[1], player[2]);
                    screenPositions[team * 11 + index][0] = projected[0];
                    screenPositions[team * 11 + index][1] = projected[1];
                    depthKeys[team * 11 + index] = screenPositions[team * 11 + index][1] + (player[2] * -4769 >> 16);
                    // An airborne player (height above 0) also gets a ground point in slot 22 +
                    // team*11 + index, which becomes a separate shadow item.
                    if (player[2] > 0) {
                        project(player[0], player[1], 0);
                        screenPositions[22 + team * 11 + index][0] = projected[0];
                        screenPositions[22 + team * 11 + index][1] = projected[1];
                        depthKeys[22 + team * 11 + index] = projected[1];
                    }
                    // Applies only to teams with bit 1 of their first field set. The controlled
                    // player, index 0 in states 256 and 16384, or the taker in states with bit
                    // 0x2000 fills anchor 46; the passer or second passer fills 47, and any
                    // receiver fills 48. A later player in the loop overwrites an earlier one in
                    // the same slot.
                    if ((Match.teams[team][0] & 2) == 2) {
                        if (player != Match.controlledPlayer
                                && (MatchFlow.state != 256 && MatchFlow.state != 16384 || index != 0)
                                && (player != MatchFlow.taker || (MatchFlow.state & 0x2000) == 0)) {
                            if (player != MatchFlow.passer && player != MatchFlow.secondPasser) {
                                if (player == MatchFlow.receiver || player == MatchFlow.secondReceiver
                                        || player == MatchFlow.thirdReceiver) {
                                    project(player[0], player[1], player[2]);
                                    screenPositions[48][0] = projected[0];
                                    screenPositions[48][1] = projected[1];
                                    depthKeys[48] = screenPositions[48][1];
                                }
                            } else {
                                project(player[0], player[1], player[2]);
                                screenPositions[47][0] = projected[0];
                                screenPositions[47][1] = projected[1];
                                depthKeys[47] = screenPositions[47][1];
                            }
                        } else {
                            project(player[0], player[1], player[2]);
                            screenPositions[46][0] = projected[0];
                            screenPositions[46][1] = projected[1];
                            depthKeys[46] = screenPositions[46][1];
                        }
                    }
                }
            }
        }

        // The ball is projected twice: at ground level for its shadow (slot 44) and at its height
        // (slot 45).
        project(Match.ball[0], Match.ball[1], 0);
        screenPositions[44][0] = projected[0];
        screenPositions[44][1] = projected[1];
        depthKeys[44] = screenPositions[22][1];
        project(Match.ball[0], Match.ball[1], Match.ball[2]);
        screenPositions[45][0] = projected[0];
        screenPositions[45][1] = projected[1];
        depthKeys[45] = depthKeys[44];
        if (MatchFlow.state == 4 && (Match.ball[10] & 0x100) == 0) {
            depthKeys[45] -= 10;
        }

        for (int corner = 0; corner < 4; corner++) {
            project(netCorners[corner][0], netCorners[corner][1], 0);
            screenPositions[corner + 49][0] = projected[0];
            screenPositions[corner + 49][1] = projected[1];
            depthKeys[corner + 49] = screenPositions[corner + 49][1];
            if (corner == 0 || corner == 2) {
                if ((Match.ball[10] & 0x100) == 0) {
                    depthKeys[corner + 49] += 10;
                } else if ((Match.ball[10] & 0x100) != 0) {
                    depthKeys[corner + 49] -= 10;
                }
            }
        }

        // The active bench player is projected only while its field 22 is non-zero.
        if (Match.benchPlayers[Match.benchActive] != null && Match.benchPlayers[Match.benchActive][22] != 0) {
            project(Match.benchPlayers[Match.benchActive][0], Match.benchPlayers[Match.benchActive][1],
                    Match.benchPlayers[Match.benchActive][2]);
            screenPositions[53][0] = projected[0];
            screenPositions[53][1] = projected[1];
            depthKeys[53] = screenPositions[53][1] + (Match.benchPlayers[Match.benchActive][2] * -4769 >> 16);
        }

        // Corner flags reuse the positions computed at load.
        for (int flag = 0; flag < 4; flag++) {
            screenPositions[flag + 54][0] = cornerFlagPositions[flag][0];
            screenPositions[flag + 54][1] = cornerFlagPositions[flag][1];
            depthKeys[flag + 54] = screenPositions[flag + 54][1];
        }

        // Every slot becomes camera-relative here, so everything after this works in view pixels.
        for (int slot = 0; slot < 58; slot++) {
            screenPositions[slot][0] -= cameraX;
            screenPositions[slot][1] -= cameraY;
        }

        // collect the objects that are on screen
        drawItemCount = 0;
        // Players and the bench item must lie within one sprite size of the 320x222 view. Ground
        // points only need to be right of and below -2 * playerWidth. Net pieces and flags use
        // their own sprite sizes as margins, and slots 44 to 48 always pass.
        for (int slot = 0; slot < 58; slot++) {
            if ((slot < 22 || slot == 53) && screenPositions[slot][0] > -playerWidth
                    && screenPositions[slot][0] < screenWidth + playerWidth && screenPositions[slot][1] > -playerHeight
                    && screenPositions[slot][1] < viewHeight + playerHeight
                    || slot >= 22 && slot < 44 && screenPositions[slot][0] > -playerWidth << 1
                    && screenPositions[slot][1] > -playerWidth << 1
                    || slot >= 49 && slot < 53 && screenPositions[slot][0] > -netWidth
                    && screenPositions[slot][0] < screenWidth + netWidth && screenPositions[slot][1] > -netHeight
                    && screenPositions[slot][1] < viewHeight + netHeight
                    || slot >= 54 && slot < 58 && screenPositions[slot][0] > -cornerFlagWidth
                    && screenPositions[slot][0] < screenWidth + cornerFlagWidth
                    && screenPositions[slot][1] > -cornerFlagHeight
                    && screenPositions[slot][1] < viewHeight + cornerFlagHeight
                    || slot >= 44 && slot < 46 || slot >= 46 && slot < 49) {
                // Players advance their animation only here, so a player off screen keeps its
                // animation tick unchanged.
                if (slot < 22) {
                    drawItems[drawItemCount][0] = 0;
                    drawItems[drawItemCount][1] = slot / 11;
                    // (slot - slot/11*11) % 11 is the index within the team; slot 15, for example,
                    // gives team 1, index 4.
                    drawItems[drawItemCount][2] = (slot - slot / 11 * 11) % 11;
                    advanceAnimation(Match.players[drawItems[drawItemCount][1]][drawItems[drawItemCount][2]]);
                } else if (slot < 44) {
                    int shadowSlot = slot - 22;
                    drawItems[drawItemCount][0] = 1;
                    drawItems[drawItemCount][1] = shadowSlot / 11;
                    drawItems[drawItemCount][2] = (shadowSlot - shadowSlot / 11 * 11) % 11;
                } else if (slot == 44) {
                    drawItems[drawItemCount][0] = 2;
                } else if (slot == 45) {
                    drawItems[drawItemCount][0] = 3;
                } else if (slot == 46) {
                    drawItems[drawItemCount][0] = 4;
                } else if (slot == 47) {
                    drawItems[drawItemCount][0] = 5;
                } else if (slot == 48) {
                    drawItems[drawItemCount][0] = 6;
                } else if (slot < 53) {
                    drawItems[drawItemCount][0] = slot - 49 + 7;
                } else if (slot == 53) {
                    drawItems[drawItemCount][0] = 12;
                    // The bench item records the user team and the bench player's field 13 as its
                    // team and index.
                    drawItems[drawItemCount][1] = MatchFlow.userTeam();
                    drawItems[drawItemCount][2] = Match.benchPlayers[Match.benchActive][13];
                } else if (slot < 58) {
                    drawItems[drawItemCount][0] = slot - 54 + 13;
                }
                // Keeping the source slot lets draw look up the item's screen position.
                drawItems[drawItemCount][3] = slot;
                drawItemCount++;
            }
        }

        // sort the visible objects by screen depth
        for (int slot = 0; slot < depthSlotCount; slot++) {
            // Every bucket is emptied before this update's items are inserted.
            depthSlots[slot] = -1;
        }
        for (byte item = 0; item < drawItemCount; item++) {
            int depth;
            // Depth is the screen row, capped at 222. Pointer anchors are forced past that cap to
            // 261, 260 and 259 so they come last.
            if ((depth = screenPositions[drawItems[item][3]][1]) > screenHeight) {
                depth = screenHeight;
            }
            if (drawItems[item][0] == 4) {
                depth = screenHeight + 39;
            } else if (drawItems[item][0] == 5) {
                depth = screenHeight + 38;
            } else if (drawItems[item][0] == 6) {
                depth = screenHeight + 37;
            }
            int slot;
            // The bucket is row / 2, and a negative row goes to bucket 0. On a collision, items at
            // row 55 or lower on screen probe toward earlier buckets and those above row 55 toward
            // later ones. Anchors 4, 5 and 6 arrive in that order: 261 and 260 both map to 130, so
            // kind 5 lands in 129, and kind 6 (259 → 129) lands in 128.
            if ((slot = depth >> 1) < 0) {
                slot = 0;
            }
            // The caps keep the starting bucket at most 130, inside the 131 buckets.
            if (slot < depthSlotCount) {
                while (depthSlots[slot] >= 0) {
                    if (depth >= screenHeight >> 2) {
                        slot--;
                        continue;
                    }
                    slot++;
                }
                depthSlots[slot] = item;
            }
        }

        // Rain moves rainSpeed steps per update and falls when the speed is positive.
        int speed = rainSpeed;
        int direction = 1;
        if (speed < 0) {
            direction = -1;
        }
        if (weather > 0) {
            for (int step = 0; step < MathUtil.abs(speed); step++) {
                for (int drop = 0; drop < 100; drop++) {
                    // Each step moves a drop left by twice its layer's x step and down by twice
                    // its y step. The camera pan is added scaled by (layer + 1) / 4: a camera
                    // moving right 8 pixels shifts a layer-2 drop left 6.
                    rainX[drop] -= (rainStepX[rainLayer[drop]] << 1) * direction;
                    rainX[drop] += (rainLastCameraX - cameraX) * (rainLayer[drop] + 1) >> 2;
                    rainY[drop] += (rainStepY[rainLayer[drop]] << 1) * direction;
                    // A drop past the bottom restarts above the top, with x random across the
                    // width plus the height and streak length, since drops drift left as they
                    // fall. A drop still above the top on a later step is re-placed at a random
                    // row inside the screen by the second branch. MathUtil.abs keeps the random
                    // offsets non-negative.
                    if (direction == 1 && rainY[drop] > screenHeight) {
                        rainY[drop] = -MathUtil.abs(MathUtil.random() % screenHeight) - (rainStepY[rainLayer[drop]] << 1);
                        rainX[drop] = MathUtil.abs(MathUtil.random()
                                % (screenWidth + screenHeight + (rainStepX[rainLayer[drop]] << 1)));
                    } else if (rainY[drop] < 0) {
                        rainY[drop] = MathUtil.abs(MathUtil.random() % screenHeight) - (rainStepY[rainLayer[drop]] << 1);
                        rainX[drop] = MathUtil.abs(MathUtil.random()
                                % (screenWidth + screenHeight + (rainStepX[rainLayer[drop]] << 1)));
                    }
                }
            }
        }

        // Each sparkle's phase advances by a random 1 to 4 (mod 6); the sparkle moves down by the
        // same amount and one pixel left.
        if (sparklesAlways || sparklesActive) {
            int count = 0;
            int base = 0;
            while (count < sparkleCount) {
                int jump = (MathUtil.random() & 3) + 1;
                sparkles[base + 3] = (sparkles[base + 3] + jump) % 6;
                sparkles[base + 1] += jump;
                sparkles[base]--;
                count++;
                base += 4;
            }
        }
        // After 45 ticks the visible count drops by 160/256 of a sparkle per update, so 16384 /
        // 160 gives about 103 more updates before none is drawn and sparklesActive clears.
        if (++sparkleTicks > 45 && (sparkleAmount -= 160) <= 0) {
            sparkleAmount = 0;
            sparklesActive = false;
        }

        // While commentary is active, every update re-posts popup screen 8 with the chosen string
        // and calls setPhase(0, 30). That call starts the transition only when it is idle or
        // phaseTimer is negative; otherwise it just resets phaseTimer to 30. Type 9, or a line of
        // -1, opens nothing.
        if (commentaryActive) {
            int line = -1;
            if (commentaryType != 9) {
                line = commentaryLine;
            }
            if (App.screen != 7 && line >= 0) {
                Ui.openScreen(8);
                Ui.screenParams[0] = commentaryBase + commentaryLine;
                Ui.redraw = 1;
                setPhase(0, 30);
            }
        }
        // With the timer starting at 30, commentary ends on the 30th update after it starts.
        if (commentaryActive && --commentaryTimer == 0) {
            startCommentary(false, -1);
        }

        // In game mode 5 the phase-2 timer is pinned at 2, so the decrement below only reaches 1
        // and phase 2 does not end here.
        if (transitionPhase == 2 && MatchFlow.gameMode == 5) {
            phaseTimer = 2;
        }
        // Phases 0, 1, 3 and 4 advance once phaseStep passes 4; phase 2 advances when its timer
        // runs out. The decrement sits on the right of ||, so phaseTimer counts down whenever the
        // first test fails, including while the transition is idle in phase 5. From setPhase's -1,
        // phase 0 advances on the seventh update.
        if (transitionPhase != 5 && transitionPhase != 2 && phaseStep > 4
                || --phaseTimer <= 0 && transitionPhase == 2 && phaseStep > 4) {
            // In phase 2 the Ui list scrolls by scrollStep while it has room, holding each
            // position for 20 updates before the panel closes.
            if (transitionPhase == 2 && Ui.scrollOffset + Ui.scrollStep < Ui.scrollLimit) {
                Ui.scrollOffset += Ui.scrollStep;
                phaseTimer = 20;
                phaseStep = 0;
            } else {
                // phaseStep restarts at 1 in the new phase, so each later stepped phase lasts five
                // updates.
                transitionPhase++;
                phaseStep = 0;
                phaseStep++;
            }
        } else {
            phaseStep++;
        }

        // Particles move by their 8.8 velocity and are freed at age 20; they do not move while
        // App.screen is 7.
        if (App.screen != 7) {
            for (int particle = 0; particle < 300; particle++) {
                if (particleAge[particle] != -1) {
                    particles[particle << 2] += particles[(particle << 2) + 2];
                    particles[(particle << 2) + 1] += particles[(particle << 2) + 3];
                    if (++particleAge[particle] == 20) {
                        particleAge[particle] = -1;
                    }
                }
            }
        }
    }

    /**
     * Draws back to front: grass, lines, markings, skid marks, the ground aim marker, two shadow
     * passes, the depth-sorted sprites, then overlays and UI. It uses the lists and camera that
     * update built.
     */
    public static void draw(GameGraphics g) {
        g.setClip(0, 0, 320, 222);
        g.setClip(0, 0, 320, viewHeight);
        g.setColor(7842372);
        g.fillRect(0, 0, 320, 222);
        g.setClip(0, 0, 320, viewHeight);
        // Weather 0 selects a different line colour.
        if (weather == 0) {
            g.setColor(12249238);
        } else {
            g.setColor(10933378);
        }
        // The outer and halfway lines are drawn from 14 ints (7 points, 6 segments); the boxes use
        // 8 ints (4 points, 3 segments).
        drawPolyline(g, halfwayLine, 14);
        if (weather == 0) {
            g.setColor(12249238);
        } else {
            g.setColor(10933378);
        }
        drawPolyline(g, outerLine, 14);
        drawPolyline(g, leftPenaltyBox, 8);
        drawPolyline(g, leftGoalArea, 8);
        drawPolyline(g, rightPenaltyBox, 8);
        drawPolyline(g, rightGoalArea, 8);
        g.setColor(12249238);
        // Seven arcs, then three filled rectangles. Each arc is widened by 9 units at both ends
        // (start - 9, sweep + 18). The vertical visibility test also uses the width.
        for (int marking = 0; marking < 10; marking++) {
            if (marking < 7) {
                int x = markingCentres[marking << 1] - (markingSizes[marking << 1] >> 1);
                int y = markingCentres[(marking << 1) + 1] - (markingSizes[(marking << 1) + 1] >> 1);
                int width = markingSizes[marking << 1];
                int height = markingSizes[(marking << 1) + 1];
                int startAngle = markingArcs[marking << 1];
                int arcAngle = markingArcs[(marking << 1) + 1];
                if (x + width >= cameraX && x <= cameraX + 320 && y + width >= cameraY && y <= cameraY + viewHeight) {
                    g.drawArc(x - cameraX, y - cameraY, width, height, startAngle - 9, arcAngle + 18);
                }
            } else {
                int x = markingCentres[marking << 1] - (markingSizes[marking << 1] >> 1);
                int y = markingCentres[(marking << 1) + 1] - (markingSizes[(marking << 1) + 1] >> 1);
                int width = markingSizes[marking << 1];
                int height = markingSizes[(marking << 1) + 1];
                g.fillRect(x - cameraX, y - cameraY, width, height);
            }
        }

        // Scans all 256 ints, skipping cleared entries whose x is -1. Marks are drawn only within
        // skidMargin of the view, and those below projected row 96 use the lower palette.
        for (int mark = 0; mark < 256; mark += 4) {
            if (skidMarks[mark] >= 0) {
                int x = skidMarks[mark] - cameraX;
                int y = skidMarks[mark + 1] - cameraY;
                if (x >= -skidMargin && x <= screenWidth + skidMargin && y >= -skidMargin && y <= screenHeight + skidMargin) {
                    int palette = skidPaletteUpper;
                    if (skidMarks[mark + 1] > 96) {
                        palette = skidPaletteLower;
                    }
                    skidSprite.draw(g, skidMarks[mark] - cameraX, skidMarks[mark + 1] - cameraY, skidMarks[mark + 3],
                            palette, 3, skidMarks[mark + 2]);
                }
            }
        }

        // aim marker on the ground
        if ((MatchFlow.state == 1024 && MatchFlow.subState == 16384 || MatchFlow.state == 8192 && MatchFlow.isAiming())
                && (Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
            // The ground marker is drawn under the sprites as a small cross: an 8x2 bar and a 2x4
            // bar centred on the aim point.
            project(MatchFlow.aimPoint[0], MatchFlow.aimPoint[1], 0);
            projected[0] -= cameraX;
            projected[1] -= cameraY;
            g.setClip(0, 0, 320, viewHeight);
            g.setColor(16711935);
            g.setColor(4227080);
            g.fillRect(projected[0] - 4, projected[1] - 1, 8, 2);
            g.fillRect(projected[0] - 1, projected[1] - 2, 2, 4);
        }

        // Reset each draw so the second pass can tell which players the first pass shadowed.
        for (int team = 0; team < 2; team++) {
            for (int index = 0; index < 11; index++) {
                shadowDrawn[team][index] = false;
            }
        }
        // First shadow pass: ground-point items (kind 1) put a shadow under each airborne player
        // and mark that player done. Calling frameFor first clamps a negative player[50] to 0.
        for (int slot = 0; slot < depthSlotCount; slot++) {
            byte item;
            if ((item = depthSlots[slot]) >= 0 && drawItems[item][0] == 1) {
                int[] player;
                frameFor(player = Match.players[drawItems[item][1]][drawItems[item][2]]);
                int shadowFrame = 0;
                // Only animations 16 and 27 use a shadow frame other than 0.
                if (player[51] == 16 || player[51] == 27) {
                    shadowFrame = 1 + ((7 + (player[17] + 16 >> 5) & 7) << 3) + player[50] & 7;
                }
                g.setClip(0, 0, 320, viewHeight);
                // The shadow's bottom-right corner sits 4 pixels right of and 2 below the point.
                shadowSprite.draw(g, screenPositions[drawItems[item][3]][0] - shadowSprite.width(shadowFrame) + 4,
                        screenPositions[drawItems[item][3]][1] - shadowSprite.height(shadowFrame) + 2, shadowFrame, 0, 20, 0);
                shadowDrawn[drawItems[item][1]][drawItems[item][2]] = true;
            }
        }
        // Second pass: players and the bench item whose shadow was not drawn above get one at
        // their own position, so grounded players are shadowed too.
        for (int slot = 0; slot < depthSlotCount; slot++) {
            byte item;
            if ((item = depthSlots[slot]) >= 0 && (drawItems[item][0] == 0 || drawItems[item][0] == 12)
                    && !shadowDrawn[drawItems[item][1]][drawItems[item][2]]) {
                int[] player;
                frameFor(player = Match.players[drawItems[item][1]][drawItems[item][2]]);
                int shadowFrame = 0;
                if (player[51] == 16 || player[51] == 27) {
                    shadowFrame = 1 + ((7 + (player[17] + 16 >> 5) & 7) << 3) + player[50] & 7;
                }
                g.setClip(0, 0, 320, viewHeight);
                shadowSprite.draw(g, screenPositions[drawItems[item][3]][0] - shadowSprite.width(shadowFrame) + 4,
                        screenPositions[drawItems[item][3]][1] - shadowSprite.height(shadowFrame) + 2, shadowFrame, 0, 20, 0);
            }
        }
        for (int slot = 0; slot < depthSlotCount; slot++) {
            byte item;
            if ((item = depthSlots[slot]) >= 0) {
                if (drawItems[item][0] != 0 && drawItems[item][0] != 12) {
                    // The ball is drawn together with its ground-point item (kind 2), so it sorts
                    // by its ground row; kind 3 has no drawing branch. Ball flag 0x20000 hides
                    // both the shadow and the ball.
                    if (drawItems[item][0] == 2) {
                        g.setClip(0, 0, 320, viewHeight);
                        if ((Match.ball[10] & 0x20000) == 0) {
                            shadowSprite.draw(g, screenPositions[drawItems[item][3]][0] - (shadowSprite.width(64) >> 1) - 2,
                                    screenPositions[drawItems[item][3]][1] - shadowSprite.height(64) + 1, 64, 0, 20, 0);
                            project(Match.ball[0], Match.ball[1], Match.ball[2]);
                            projected[0] -= cameraX;
                            projected[1] -= cameraY;
                            // Shifts the 7x7 ball image 3 left and 5 up from the projected point.
                            projected[0] -= 3;
                            projected[1] -= 5;
                            // Spin cell 0..3 picks a 7x7 cell. Cells run down column 0 and
                            // continue in column 7 once cell*7 exceeds the image height. With a
                            // 14-pixel-high image, cell 3 reads from (7, 7). A cell that would
                            // fall outside the image is not drawn.
                            int sourceX = (ballFrame = Match.ball[13] >> 2 & 3) * 7 > ballImage.getHeight() ? 7 : 0;
                            int sourceY = ballFrame * 7 > ballImage.getHeight() ? ballFrame * 7 - ballImage.getHeight()
                                    : ballFrame * 7;
                            int x = projected[0];
                            int y = projected[1];
                            if (sourceX + 7 <= ballImage.getWidth() && sourceY + 7 <= ballImage.getHeight()) {
                                g.drawRegion(ballImage, sourceX, sourceY, 7, 7, 0, x, y, 20);
                            }
                        }
                    } else if (drawItems[item][0] != 4 && drawItems[item][0] != 5 && drawItems[item][0] != 6) {
                        // Net pieces and flags draw at their fixed projected positions; only their
                        // sort order came from the slot.
                        if (drawItems[item][0] >= 7 && drawItems[item][0] <= 10) {
                            int net = drawItems[item][0] - 7;
                            netSprite.draw(g, netPositions[net << 1] - cameraX, netPositions[(net << 1) + 1] - cameraY, net,
                                    0, 20, 0);
                        } else if (drawItems[item][0] >= 13 && drawItems[item][0] <= 16) {
                            int flag = drawItems[item][0] - 13;
                            g.setClip(0, 0, 320, viewHeight);
                            cornerFlagSprite.draw(g, cornerFlagPositions[flag][0] - cameraX,
                                    cornerFlagPositions[flag][1] - cameraY, flag, 0, 20, 0);
                        }
                    } else {
                        // Pointer anchors draw nothing here; their sorted screen positions are
                        // stored for the pointer pass. Kind 4 fills entries 0-1, kind 5 entries
                        // 2-3 and kind 6 entries 4-5.
                        pointerPositions[drawItems[item][0] - 4 << 1] = (short) screenPositions[drawItems[item][3]][0];
                        pointerPositions[(drawItems[item][0] - 4 << 1) + 1] = (short) screenPositions[drawItems[item][3]][1];
                    }
                } else {
                    int[] player;
                    if (drawItems[item][0] == 0) {
                        player = Match.players[drawItems[item][1]][drawItems[item][2]];
                    } else {
                        player = Match.benchPlayers[Match.benchActive];
                    }
                    int frame = frameFor(player);
                    // look packs the team in bit 8, the sprite group from animInfo field 1 in bits
                    // 6-7, and bits of player[44] below that. Only the team bit (the kit palette)
                    // and the group are read back.
                    int look = (drawItems[item][1] & 1) << 8 | (animInfo[player[51]][1] & 3) << 6
                            | (player[44] >> 3 & 3) << 3 | (player[44] >> 1 & 3) << 1 | player[44] & 1;
                    g.setClip(0, 0, 320, viewHeight);
                    int withBall = (player[10] & 0x2000) != 0 ? 1 : 0;
                    // Sprites are anchored 24 pixels left and 48 above the projected foot point.
                    int x = screenPositions[drawItems[item][3]][0] - 24;
                    int y = screenPositions[drawItems[item][3]][1] - 48;
                    int kitPalette = look >> 8 & 1;
                    int group = look >> 6 & 3;
                    g.setClip(0, 0, 320, viewHeight);
                    // Layer 0 takes palette 0 or 1 by team; layers 1 to 3 use their single
                    // palette.
                    playerSprites[group][0].draw(g, x, y, frame, kitPalette, 0, 0);
                    playerSprites[group][1].draw(g, x, y, frame, 0, 0, 0);
                    playerSprites[group][2].draw(g, x, y, frame, 0, 0, 0);
                    playerSprites[group][3].draw(g, x, y, frame, 0, 0, 0);
                    // A lookup value equal to the table length means the frame has no leg overlay.
                    if (legLookup[group][frame] != legLookup[group].length) {
                        legSprites[0].draw(g, x, y, legLookup[group][frame], kitPalette, 0, 0);
                        legSprites[1].draw(g, x, y, legLookup[group][frame], 0, 0, 0);
                    }
                    // A player with flag 0x2000 in field 10 gets a ball overlay drawn from the
                    // same frame of their group's ball sprite.
                    if (withBall != 0) {
                        ballSprites[group].draw(g, x, y, frame, 0, 0, 0);
                    }
                    g.setClip(0, 0, 320, viewHeight);
                }
            }
        }

        // aim marker in the air
        if ((MatchFlow.state == 1024 && MatchFlow.subState == 16384 || MatchFlow.state == 8192 && MatchFlow.isAiming())
                && (Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
            // Projected at the aim point's height and drawn after the sprites so it sits on top;
            // its vertical bar is 8 pixels tall against 4 on the ground marker.
            project(MatchFlow.aimPoint[0], MatchFlow.aimPoint[1], MatchFlow.aimPoint[2]);
            projected[0] -= cameraX;
            projected[1] -= cameraY;
            g.setClip(0, 0, 320, viewHeight);
            g.setColor(16711935);
            g.setColor(16316416);
            g.fillRect(projected[0] - 4, projected[1] - 1, 8, 2);
            g.fillRect(projected[0] - 1, projected[1] - 4, 2, 8);
        }

        // Drawn only in state 1 with subState 4096 or 1, outside game mode 5. The number drawn is
        // sparkleAmount >> 8, so sparkles thin out as update lowers it.
        if (MatchFlow.gameMode != 5 && MatchFlow.state == 1 && (MatchFlow.subState == 4096 || MatchFlow.subState == 1)
                && (sparklesAlways || sparklesActive)) {
            g.setClip(0, 0, 320, viewHeight);
            int count = 0;
            int base = 0;
            while (count < sparkleAmount >> 8) {
                int size;
                // Phases 0-2 give heights 3, 2 and 1 in the base colour; phases 3-5 give 0, 1 and
                // 2 in a colour offset by 3355443.
                if (sparkles[base + 3] < 3) {
                    size = 3 - sparkles[base + 3];
                    g.setColor(sparkles[base + 2]);
                } else {
                    size = sparkles[base + 3] - 3;
                    g.setColor(sparkles[base + 2] + 3355443);
                }
                // Positions are camera-relative and wrapped into 320x222 by masking to 16 bits and
                // taking the remainder. Because >> binds after % and -, the y value is halved
                // after the height is subtracted: y 100 at cameraY 0 with height 2 gives (100 - 2)
                // >> 1 = 49.
                g.fillRect((sparkles[base] - cameraX & 0xffff) % 320, (sparkles[base + 1] - cameraY & 0xffff) % 222 - size >> 1,
                        3, size);
                // A sparkle whose raw coordinates pass 320 or 222 respawns at a random point.
                if (sparkles[base] > 320 || sparkles[base + 1] > 222) {
                    sparkles[base] = 320 * (MathUtil.random() & 0xff) >> 8;
                    sparkles[base + 1] = 222 * (MathUtil.random() & 0xff) >> 8;
                }
                count++;
                base += 4;
            }
        }

        // Each drop is drawn as a four-segment streak. The shade depends on the drop's row plus
        // cameraY: below 0, below 96, or lower down the pitch.
        if (MatchFlow.gameMode != 5 && weather > 0) {
            g.setClip(0, 0, 320, viewHeight);
            for (int drop = 0; drop < 100; drop++) {
                int shade;
                if (cameraY + rainY[drop] < 0) {
                    shade = 0;
                } else if (cameraY + rainY[drop] < 96) {
                    shade = 1;
                } else {
                    shade = 2;
                }
                for (int segment = 0; segment < 4; segment++) {
                    int startX;
                    // Segment k starts k quarters back along the streak and spans a quarter of it.
                    // For a layer-2 drop (steps 8, 16) at (100, 50), segment 1 runs from (98, 54)
                    // to (96, 57).
                    int endX = (startX = rainX[drop] - (rainStepX[rainLayer[drop]] * segment >> 2))
                            - (rainStepX[rainLayer[drop]] >> 2);
                    int startY;
                    int endY = (startY = rainY[drop] + (rainStepY[rainLayer[drop]] * segment >> 2))
                            + (rainStepY[rainLayer[drop]] >> 2) - 1;
                    g.setColor(rainColours[shade][segment]);
                    g.drawLine(startX, startY, endX, endY);
                }
            }
            // Recorded in draw, so update's parallax uses the pan since the last drawn frame.
            rainLastCameraX = cameraX;
        }

        // In game mode 5 the training step selects popup 6 with message 486 and the score, popup 6
        // with message 423 (posted once), or screen 14.
        if (App.screen != 7 && MatchFlow.gameMode == 5) {
            if (TrainingMode.step == 1) {
                Ui.screenArgs[2] = 486;
                Ui.screenArgs[3] = TrainingMode.score;
                Ui.openScreen(6);
                Ui.redraw = 1;
            } else if (TrainingMode.step == 4 && Ui.screenArgs[2] != 423) {
                Ui.screenArgs[2] = 423;
                Ui.screenArgs[3] = 0;
                Ui.openScreen(6);
                Ui.redraw = 1;
            } else if (TrainingMode.step == 6 || TrainingMode.step == 7) {
                Ui.openScreen(14);
                Ui.redraw = 1;
            }
        }

        // The meter sits 30 pixels left of the player's projected point and 67 above it. When
        // neither the controlled-player branch nor the taker branch applies, both coordinates stay
        // -1.
        int meterY = -1;
        int meterX = -1;
        if (SkillMeter.visible == 1) {
            if (Match.controlledPlayer != null) {
                project(Match.controlledPlayer[0], Match.controlledPlayer[1], Match.controlledPlayer[2]);
                projected[0] -= cameraX + 30;
                projected[1] -= cameraY;
                meterX = projected[0];
                meterY = projected[1];
            } else if (MatchFlow.subState == 32768 || MatchFlow.state == 2048) {
                project(MatchFlow.taker[0], MatchFlow.taker[1], 0);
                projected[0] -= cameraX + 30;
                projected[1] -= cameraY;
                meterX = projected[0];
                meterY = projected[1];
            }
            // The bar spans 60 pixels: caps at meterX and meterX + 56, with 4-pixel middle tiles
            // from meterX + 4 up to meterX + 52.
            int left = meterX + 4;
            int right = meterX + 60 - 4;
            if (SkillMeter.style == 0) {
                g.setClip(0, 0, 320, viewHeight);
                skillBarSprite.draw(g, meterX, meterY - 67, 0, 0, 0, 0);
                skillBarSprite.draw(g, meterX + 60 - 4, meterY - 67, 3, 0, 0, 0);
                for (int x = left; x <= right - 4; x += 4) {
                    skillBarSprite.draw(g, x, meterY - 67, 1, 0, 0, 0);
                }
                for (int zone = 0; zone < SkillMeter.zoneCount; zone++) {
                    // Zone bounds are scaled by 520/1000 from meterX + 4, so a bound of 50 lies 26
                    // pixels in. A zone 1 pixel wide collapses to nothing. Tiles are drawn only
                    // when the zone is wider than 7 pixels, and the clip trims the last tile.
                    int zoneStart = left + SkillMeter.zones[zone << 1] * 520 / 1000;
                    int zoneEnd;
                    if ((zoneEnd = left + SkillMeter.zones[(zone << 1) + 1] * 520 / 1000) - zoneStart == 1) {
                        zoneEnd = zoneStart;
                    }
                    g.setClip(zoneStart, meterY - 67, zoneEnd - zoneStart, 12);
                    if (zoneStart < zoneEnd + 4 - 11) {
                        for (int x = zoneStart; x <= zoneEnd + 4; x += 4) {
                            skillZoneSprite.draw(g, x + 1, meterY - 67, 2, 0, 0, 0);
                        }
                    }
                }
            } else {
                // The other style draws three solid bands, 10, 22 and 22 pixels wide.
                g.setClip(0, 0, 320, viewHeight);
                int x = meterX + 4;
                g.setColor(16776960);
                g.fillRect(x, meterY - 67, 10, 12);
                g.setColor(16746496);
                g.fillRect(x + 10, meterY - 67, 22, 12);
                g.setColor(16711680);
                g.fillRect(x + 10 + 22, meterY - 67, 22, 12);
            }
            g.setClip(0, 0, 320, viewHeight);
            // The marker offset scales the position by 490/1000; a position of 50 gives 24 pixels.
            int marker = SkillMeter.position * 490 / 1000;
            skillBarSprite.draw(g, meterX + marker + 4, meterY - 67, 4, 0, 0, 0);
        }

        // pointers above the controlled, passing and receiving players
        if (MatchFlow.state != 1 || (MatchFlow.subState & 0x100f) == 0) {
            g.setClip(0, 0, 320, viewHeight);
            // Pointer 0 is the controlled player, 1 the passer and 2 the receiver, read from the
            // anchors stored in the sorted pass.
            for (int pointer = 0; pointer < 3; pointer++) {
                projected[0] = pointerPositions[pointer << 1];
                projected[1] = pointerPositions[(pointer << 1) + 1];
                if ((projected[0] != -999 || projected[1] != -999) && App.screen != 7) {
                    // looseBall is 1 when ball flag bits 0x20, 0x40 and 0x80 are all clear.
                    int looseBall = (Match.ball[10] & 0xe0) == 0 ? 1 : 0;
                    int style = 0;
                    switch (pointer) {
                        // The continue skips pointer 0 while the skill meter is shown or the state
                        // is 67108864.
                        case 0:
                            if (SkillMeter.visible != 1 && MatchFlow.state != 67108864) {
                                break;
                            }
                            continue;
                        case 1:
                            // The passer pointer is hidden when there is no passer, when the
                            // active team's bit 1 is clear, or when the ball is loose outside
                            // states 64, 32 and 8192; otherwise it uses style 4.
                            if (MatchFlow.passer == null && MatchFlow.secondPasser == null
                                    || (Match.teams[MatchFlow.activeTeam][0] & 2) == 0
                                    || (Match.teams[MatchFlow.activeTeam][0] & 2) == 2 && looseBall != 0
                                    && MatchFlow.state != 64 && MatchFlow.state != 32 && MatchFlow.state != 8192) {
                                continue;
                            }
                            style = 4;
                            break;
                        case 2:
                            if (MatchFlow.receiver == null && MatchFlow.secondReceiver == null
                                    && MatchFlow.thirdReceiver == null || MatchFlow.state == 8192
                                    || (Match.teams[MatchFlow.activeTeam][0] & 2) == 0
                                    || (Match.teams[MatchFlow.activeTeam][0] & 2) == 2 && looseBall != 0
                                    && MatchFlow.state != 64 && MatchFlow.state != 32 && MatchFlow.state != 8192) {
                                continue;
                            }
                            // In states 67108864 and 536870912, a receiver anchor left of the view
                            // is replaced by the third receiver's raw pitch coordinates.
                            if (projected[0] < 0 && (MatchFlow.state == 67108864 || MatchFlow.state == 536870912)
                                    && MatchFlow.thirdReceiver != null) {
                                projected[0] = MatchFlow.thirdReceiver[0];
                                projected[1] = MatchFlow.thirdReceiver[1];
                            }
                            style = 2;
                            break;
                        default:
                            break;
                    }
                    // Pointers are drawn only outside game mode 3, outside game mode 1 period 4,
                    // and outside state-1 subStates with bits 0x1ea00. For a flagged active team
                    // they are skipped while ball flag 0x20 is set.
                    int blink = 0;
                    if (MatchFlow.gameMode != 3 && (MatchFlow.gameMode != 1 || MatchFlow.period != 4)
                            && (MatchFlow.state != 1 || (MatchFlow.subState & 0x1ea00) == 0)) {
                        if ((Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
                            if ((Match.ball[10] & 0x20) != 0) {
                                continue;
                            }
                            if (MatchFlow.passHighlight && (pointer == 1 || pointer == 2)) {
                                if (MatchFlow.receiver != null && pointer == 1 && MatchFlow.state != 64) {
                                    continue;
                                }
                                blink = 1;
                            }
                            if (MatchFlow.state != 67108864 && MatchFlow.highlightPlayer != null) {
                                if (MatchFlow.highlightPlayer == MatchFlow.passer && pointer == 1) {
                                    blink = 1;
                                }
                                if (MatchFlow.highlightPlayer == MatchFlow.receiver && pointer == 2) {
                                    blink = 1;
                                }
                            }
                        }
                        // On odd frames a blinking pointer flips between styles 1 and 5; on even
                        // frames it keeps the style chosen above.
                        if (blink != 0 && (frameCounter & 1) != 0) {
                            if (pointerBlink[pointer]) {
                                style = 1;
                                pointerBlink[pointer] = false;
                            } else {
                                style = 5;
                                pointerBlink[pointer] = true;
                            }
                        }
                        if (pointer == 1 || pointer == 2) {
                            int[] target;
                            if (pointer == 1) {
                                target = MatchFlow.passer;
                            } else {
                                target = MatchFlow.receiver;
                            }
                            if (target == null) {
                                continue;
                            }
                            // Style 3 marks a passer or receiver beyond the opposing team's line.
                            // Bit 0 of the user team's first field picks the direction of the
                            // comparison, and when that bit is set Ui.attackDirection must also be
                            // 1.
                            if (Ui.attackDirection == 1 && (Match.teams[MatchFlow.userTeam()][0] & 1) == 1
                                    && target[1] < MatchFlow.teamLines[MatchFlow.userTeam() ^ 1]
                                    || (Match.teams[MatchFlow.userTeam()][0] & 1) == 0
                                    && target[1] > MatchFlow.teamLines[MatchFlow.userTeam() ^ 1]) {
                                style = 3;
                            }
                        }
                        // The pointer sits 12 pixels left of and 54 above the player's point.
                        projected[0] -= 12;
                        projected[1] -= 54;
                        int height = screenHeight;
                        int pointerFrame = 0;
                        int frameWidth = pointerSprite.width(0);
                        int frameHeight = pointerSprite.height(0);
                        // Off-screen pointers are clamped to the edge with a different frame: +1
                        // for the left edge, +3 for the right and +2 for the top. A pointer beyond
                        // both the left and the top edge is not drawn.
                        if (projected[0] >= 0 || projected[1] >= 0) {
                            if (projected[0] < 0) {
                                pointerFrame++;
                                projected[0] = 0;
                                if (projected[1] < 0) {
                                    projected[1] = 0;
                                } else if (projected[1] > height - frameWidth) {
                                    projected[1] = height - frameWidth;
                                }
                            } else if (projected[0] > screenWidth - frameHeight) {
                                pointerFrame += 3;
                                projected[0] = screenWidth - frameHeight - frameHeight;
                                if (projected[1] < 0) {
                                    projected[1] = 0;
                                } else if (projected[1] > height - frameWidth) {
                                    projected[1] = height - frameWidth;
                                }
                            }
                            if (projected[1] < 0) {
                                pointerFrame += 2;
                                projected[1] = 0;
                            } else if (projected[1] > height - frameHeight) {
                                projected[1] = height - frameHeight - frameHeight;
                            }
                            int[] player = null;
                            switch (pointer) {
                                case 0:
                                    player = Match.controlledPlayer;
                                    break;
                                case 1:
                                    player = MatchFlow.passer;
                                    break;
                                case 2:
                                    player = MatchFlow.receiver;
                                    break;
                                default:
                                    break;
                            }
                            if (player != null) {
                                // A player flagged with bit 8 in the third playerData row uses
                                // frame 4 wherever the pointer sits.
                                if ((Ui.playerData[0][player[54] * 3 + 2][0] & 8) != 0) {
                                    pointerFrame = 4;
                                }
                                pointerSprite.draw(g, projected[0], projected[1], pointerFrame, style, 0, 0);
                            }
                        }
                    }
                }
            }
        }

        if (MatchFlow.gameMode != 5) {
            // State bits 0x40000088 hide the scoreboard and name panel.
            if (App.screen != 7 && (MatchFlow.state & 0x40000088) == 0) {
                if (MatchFlow.gameMode != 2 && (MatchFlow.state != 1 || MatchFlow.subState != 512
                        || MatchFlow.userTeam() != (Match.ball[14] & 1))) {
                    if (MatchFlow.state != 1 || (MatchFlow.subState & 0x1003) == 0) {
                        g.setClip(0, 0, 320, 222);
                        scoreSprite.draw(g, 11, scoreY, 0, 0, 0, 0);
                        Ui.drawText(g, 26, scoreTextY, 0, Ui.teamNames[0], Ui.teamNames[0].length(), 20);
                        Ui.drawText(g, 141, scoreTextY, 0, Ui.teamNames[1], Ui.teamNames[1].length(), 20);
                        short homeScore;
                        // Game mode 3, and game mode 1 in period 4, show the teams' field 15
                        // instead of field 6.
                        if (MatchFlow.gameMode != 3 && (MatchFlow.gameMode != 1 || MatchFlow.period != 4)) {
                            homeScore = Match.teams[0][6];
                        } else {
                            homeScore = Match.teams[0][15];
                        }
                        // Adding 48 turns a digit into its character. Scores below 10 get a
                        // leading space: 7 shows as " 7" and 12 as "12".
                        if (homeScore >= 10) {
                            scoreText.setCharAt(0, (char) (homeScore / 10 + 48));
                            scoreText.setCharAt(1, (char) (homeScore % 10 + 48));
                        } else {
                            scoreText.setCharAt(0, ' ');
                            scoreText.setCharAt(1, (char) (homeScore + 48));
                        }
                        Ui.drawText(g, 51, scoreTextY, 0, scoreText, 2, 20);
                        short awayScore;
                        if (MatchFlow.gameMode != 3 && (MatchFlow.gameMode != 1 || MatchFlow.period != 4)) {
                            awayScore = Match.teams[1][6];
                        } else {
                            awayScore = Match.teams[1][15];
                        }
                        if (awayScore >= 10) {
                            scoreText.setCharAt(0, (char) (awayScore / 10 + 48));
                            scoreText.setCharAt(1, (char) (awayScore % 10 + 48));
                        } else {
                            scoreText.setCharAt(0, ' ');
                            scoreText.setCharAt(1, (char) (awayScore + 48));
                        }
                        Ui.drawText(g, 166, scoreTextY, 0, scoreText, 2, 20);
                    }
                    if ((MatchFlow.state != 1 || (MatchFlow.subState & 0x1003) == 0) && MatchFlow.gameMode != 3
                            && MatchFlow.period != 4) {
                        int minute;
                        // Minutes add the period's starting minute. From 100 the hundreds digit
                        // fills character 0; below 100, character 0 keeps its earlier value. A
                        // period offset of 45 plus 3 minutes and 7 seconds shows " 48:07".
                        if ((minute = MatchFlow.periodMinutes[MatchFlow.period] + MatchFlow.minutes) >= 100) {
                            clockText.setCharAt(0, (char) (minute / 100 + 48));
                            clockText.setCharAt(1, (char) ((minute - 100) / 10 + 48));
                        } else {
                            clockText.setCharAt(1, (char) (minute / 10 + 48));
                        }
                        clockText.setCharAt(2, (char) (minute % 10 + 48));
                        clockText.setCharAt(4, (char) (MatchFlow.seconds / 10 + 48));
                        clockText.setCharAt(5, (char) (MatchFlow.seconds % 10 + 48));
                        Ui.drawText(g, 83, scoreTextY, 0, clockText, 6, 20);
                    }
                }
                // The name panel is shown only while no transition runs (phase 5). The shown
                // player starts as the controlled player or receiver, then the rules below
                // override it in turn with the passer, user index 0, the booked player or the
                // featured player.
                if (transitionPhase == 5) {
                    int team = MatchFlow.userTeam();
                    int[] shown;
                    if (MatchFlow.gameMode != 3 && MatchFlow.state != 1024) {
                        if (Match.controlledPlayer != null) {
                            shown = Match.controlledPlayer;
                        } else {
                            shown = MatchFlow.receiver;
                        }
                    } else {
                        shown = MatchFlow.penaltyTaker;
                        team = MatchFlow.penaltyTeam;
                    }
                    if ((MatchFlow.state & 0x20) != 0 || (MatchFlow.state & 0x40) != 0 && (MatchFlow.subState & 0x40000) != 0
                            || (MatchFlow.state & 0x2000) != 0 && !MatchFlow.isAiming() && MatchFlow.passer != null) {
                        shown = MatchFlow.passer;
                    }
                    int hidden = 0;
                    if (shown == null) {
                        if ((MatchFlow.state & 0x2400c300) == 0 && (MatchFlow.state != 1 || (MatchFlow.subState & 0x30) == 0)
                                || (Match.teams[MatchFlow.activeTeam][0] & 2) != 2) {
                            hidden = 1;
                        } else {
                            shown = Match.players[MatchFlow.userTeam()][0];
                        }
                    }
                    if (MatchFlow.state == 65536) {
                        shown = MatchFlow.bookedPlayer;
                        team = MatchFlow.eventTeam ^ 1;
                        hidden = 0;
                    }
                    if (Match.isShowingPlayer() || MatchFlow.state == 1 && (MatchFlow.subState == 1048576
                            || MatchFlow.subState == 512 || MatchFlow.subState == 1024)) {
                        if (MatchFlow.featuredPlayer != null) {
                            shown = MatchFlow.featuredPlayer;
                        } else {
                            shown = Match.shownPlayer();
                        }
                        hidden = 0;
                    }
                    if (MatchFlow.state != 8 && MatchFlow.state != 1073741824 && (shown != null
                            || (Match.teams[MatchFlow.activeTeam][0] & 2) == 2 && MatchFlow.subState == 262144
                            || MatchFlow.gameMode == 3 || MatchFlow.state == 1024)
                            && (MatchFlow.state != 1 || (MatchFlow.subState & 0x1003) == 0) && hidden == 0) {
                        if (MatchFlow.state != 8 && MatchFlow.state != 1073741824
                                && (MatchFlow.state != 1 || (MatchFlow.subState & 0x1003) == 0)) {
                            g.setClip(0, 0, 320, 222);
                            nameSprite.draw(g, 11, nameY, 0, 0, 0, 0);
                        }
                        // The name comes from the user's player data set, or from the set at
                        // Ui.opponentOffset for the other team.
                        int dataSet = team == MatchFlow.userTeam() ? 0 : Ui.opponentOffset;
                        Text name = Ui.toText(Ui.playerData[dataSet][shown[54] * 3], 0, -1);
                        Ui.drawText(g, 54, nameTextY, 0, name, name.length(), 20);
                        int numberLength = Ui.loadString(name,
                                Ui.numberStrings[Match.teams[MatchFlow.userTeam()][4]][shown[13]] + 29, 0);
                        Ui.drawText(g, 26, nameTextY, 0, name, numberLength, 1);
                        g.setClip(0, 0, 320, 222);
                        // Icons are placed leftwards from the panel's right edge; each card or
                        // flag moves the next icon left by its width plus 2.
                        iconOffset = 3;
                        int nameWidth = nameSprite.width(0);
                        if (shown[43] == 1) {
                            cardSprite.draw(g, nameWidth + 11 - iconOffset, nameTextY + 3, 1, 0, 24, 0);
                            iconOffset += cardSprite.width(1) + 2;
                        } else if (shown[43] == 2) {
                            cardSprite.draw(g, nameWidth + 11 - iconOffset, nameTextY + 3, 2, 0, 24, 0);
                            iconOffset += cardSprite.width(1) + 2;
                        }
                        if ((shown[10] & 0x1000000) != 0) {
                            cardSprite.draw(g, nameWidth + 11 - iconOffset, nameTextY + 3, 3, 0, 24, 0);
                            iconOffset += cardSprite.width(3) + 2;
                        }
                        if (MatchFlow.subState != 4 && MatchFlow.subState != 8
                                && (Ui.playerData[0][shown[54] * 3 + 2][0] & 8) != 0) {
                            cardSprite.draw(g, nameWidth + 11 - iconOffset, nameTextY + 3, 6, 0, 24, 0);
                        }
                    }
                    int energy;
                    if (hidden != 0) {
                        energy = 0;
                    } else {
                        // The energy level is scaled to 90 pixels: a level of 2500 gives 46, so
                        // the rect covers x 58 to 102, 44 pixels wide.
                        energy = Ui.energyLevels[shown[45]] * 90 / 5000 + 1;
                    }
                    if ((MatchFlow.state != 1 || (MatchFlow.subState & 0x1003) == 0) && hidden == 0) {
                        g.setColor(16128);
                        g.fillRect(energy + 12, energyBarY, 90 - energy, 3);
                    }
                }
                // True in state 1 whenever bit 0 of subState is set. Team short names are drawn at
                // rows 26 and 52, with scores appended after period 0; in period 0, message 7 of
                // string group 292 goes between them at row 39.
                if (MatchFlow.state == 1 && (MatchFlow.period != 0 && (MatchFlow.subState & 1) != 0
                        || (MatchFlow.subState & 1) != 0)) {
                    Ui.textBuffer.setLength(0);
                    Ui.textBuffer.append(Ui.teamShortNames[0]);
                    if (MatchFlow.period != 0) {
                        Ui.textBuffer.append(" " + String.valueOf(Match.teams[0][6]));
                    }
                    Ui.drawText(g, screenWidth >> 1, screenHeight >> 4 << 1, 0, Ui.textBuffer, Ui.textBuffer.length(), 17);
                    if (MatchFlow.period == 0) {
                        Ui.loadString(Ui.messageText, 292, 7);
                        Ui.drawText(g, screenWidth >> 1, (screenHeight >> 4) * 3, 0, Ui.messageText,
                                Ui.messageText.length(), 17);
                    }
                    Ui.textBuffer.setLength(0);
                    Ui.textBuffer.append(Ui.teamShortNames[1]);
                    if (MatchFlow.period != 0) {
                        Ui.textBuffer.append(" " + String.valueOf(Match.teams[1][6]));
                    }
                    Ui.drawText(g, screenWidth >> 1, screenHeight >> 4 << 2, 0, Ui.textBuffer, Ui.textBuffer.length(), 17);
                }
            }
            // Picks an entry of string group 292 from the state, stopReason, period or final score
            // and centres it on screen; -1 shows nothing.
            if (App.screen != 7) {
                int message = -1;
                if (MatchFlow.state == 4) {
                    switch (MatchFlow.stopReason) {
                        case 64:
                            message = 1;
                            break;
                        case 16777216:
                            message = 0;
                            break;
                        case 67108864:
                            message = 2;
                            break;
                        case 268435456:
                            if (MatchFlow.eventType == 4) {
                                message = 19;
                                break;
                            }
                            message = 3;
                            break;
                        default:
                            break;
                    }
                } else if (MatchFlow.state == 1) {
                    if (MatchFlow.subState == 8) {
                        switch (MatchFlow.period) {
                            case 0:
                                if (MatchFlow.minutes <= 0) {
                                    message = 4;
                                }
                                break;
                            case 1:
                                if (MatchFlow.minutes <= 0) {
                                    message = 5;
                                }
                                break;
                            case 2:
                            case 3:
                                if (MatchFlow.minutes <= 0) {
                                    message = 6;
                                }
                                break;
                            default:
                                break;
                        }
                    } else if (MatchFlow.subState == 512) {
                        message = 16;
                    } else if (MatchFlow.subState == 1024) {
                        message = 15;
                    }
                } else if (MatchFlow.state == 65536) {
                    if (MatchFlow.eventType == 3) {
                        if (MatchFlow.bookedPlayer[43] == 2) {
                            message = 13;
                        } else {
                            message = 12;
                        }
                    }
                } else if (MatchFlow.state == 8) {
                    switch (MatchFlow.period) {
                        case 0:
                            message = 8;
                            break;
                        case 1:
                        case 3:
                            message = 20;
                            break;
                        case 2:
                            message = 18;
                            break;
                        default:
                            break;
                    }
                } else if (MatchFlow.state == 1073741824) {
                    // The final-state message compares the user's goals with the opponent's, using
                    // field 15 in period 4: 9 when ahead, 10 when level, 11 when behind.
                    short ownScore = Match.teams[MatchFlow.userTeam()][6];
                    short otherScore = Match.teams[MatchFlow.userTeam() ^ 1][6];
                    if (MatchFlow.period == 4) {
                        ownScore = Match.teams[MatchFlow.userTeam()][15];
                        otherScore = Match.teams[MatchFlow.userTeam() ^ 1][15];
                    }
                    if (ownScore > otherScore) {
                        message = 9;
                    } else if (ownScore == otherScore) {
                        message = 10;
                    } else {
                        message = 11;
                    }
                } else if (MatchFlow.subState == 8192 && MatchFlow.period != 4 && MatchFlow.gameMode != 3) {
                    message = 17;
                }
                if (message >= 0) {
                    g.setClip(0, 0, 320, 222);
                    int length = Ui.loadString(Ui.messageText, 292, message);
                    Ui.drawText(g, screenWidth >> 1, screenHeight >> 1, 0, Ui.messageText, length, 1);
                }
            }
        }
        // During a transition on the listed screens the panel is drawn through drawTransition,
        // whose exceptions are ignored; otherwise Ui.draw paints the UI.
        if (transitionPhase != 5 && (Ui.currentScreen == 7 || Ui.currentScreen == 8 || Ui.currentScreen == -74
                || Ui.currentScreen == 9 || Ui.currentScreen == 6 || Ui.currentScreen == 10)) {
            try {
                drawTransition(g);
            } catch (Exception ignored) {
            }
        } else {
            Ui.draw(g);
        }
        if (MatchFlow.gameMode != 5 && App.screen != 7 && MatchFlow.state != 128) {
            drawShootout(g);
            drawParticles(g);
        }
        // Counts draws. update reads it for state-1024 timing, draw for blink parity, and
        // addSkidMark to halve dry-weather marks.
        frameCounter++;
    }

    /**
     * Empties every entry of the 256-int array by setting its x to -1, and restarts the ring at 0.
     */
    private static void clearSkidMarks() {
        for (int mark = 0; mark < 256; mark += 4) {
            skidMarks[mark] = -1;
        }
        skidIndex = 0;
    }

    /**
     * Adds a mark at the player's projected ground point to the 16-entry ring, overwriting the
     * oldest entry once the ring is full.
     */
    public static void addSkidMark(int[] player) {
        if (weather > 0 || weather == 0 && (frameCounter & 1) == 0) {
            project(player[0], player[1], 0);
            // Marks within 16 pixels of projected row 96 (rows 80 to 112) are dropped, so none
            // straddles the row where draw switches palettes.
            if (projected[1] + 16 < 96 || projected[1] - 16 > 96) {
                skidMarks[skidIndex] = projected[0];
                skidMarks[skidIndex + 1] = projected[1];
                int frame;
                int flip;
                // The heading sector, rounded as in update, picks one of three frames and a
                // transform code. Heading 100 gives (116 & 255) >> 5 = 3, which is frame 1 with
                // transform 5.
                switch ((player[17] + 16 & 0xff) >> 5) {
                    case 0:
                        frame = 0;
                        flip = 0;
                        break;
                    case 1:
                        frame = 1;
                        flip = 0;
                        break;
                    case 2:
                        frame = 2;
                        flip = 0;
                        break;
                    case 3:
                        frame = 1;
                        flip = 5;
                        break;
                    case 4:
                        frame = 0;
                        flip = 2;
                        break;
                    case 5:
                        frame = 1;
                        flip = 3;
                        break;
                    case 6:
                        frame = 2;
                        flip = 1;
                        break;
                    default:
                        flip = 6;
                        frame = 1;
                        break;
                }
                skidMarks[skidIndex + 2] = flip;
                skidMarks[skidIndex + 3] = frame;
                // Four ints per mark and a wrap at 64 keep the ring at 16 marks.
                if ((skidIndex += 4) >= 64) {
                    skidIndex = 0;
                }
            }
        }
    }

    /**
     * Draws count/2 - 1 segments between consecutive points and skips any segment lying wholly
     * left, right, above or below the view. Axis-aligned segments become 1-pixel fillRect calls;
     * others use drawLine.
     */
    private static void drawPolyline(GameGraphics g, int[] points, int count) {
        for (int index = 0; index < count - 2; index += 2) {
            int startX = points[index] - cameraX;
            int startY = points[index + 1] - cameraY;
            int endX = points[index + 2] - cameraX;
            int endY = points[index + 2 + 1] - cameraY;
            if ((startX >= 0 || endX >= 0) && (startX <= 320 || endX <= 320) && (startY >= 0 || endY >= 0)
                    && (startY <= viewHeight || endY <= viewHeight)) {
                if (startX == endX) {
                    g.fillRect(startX, startY, 1, endY - startY);
                } else if (startY == endY) {
                    if (startX < endX) {
                        g.fillRect(startX, startY, endX - startX, 1);
                    } else {
                        g.fillRect(endX, startY, startX - endX, 1);
                    }
                } else {
                    g.drawLine(startX, startY, endX, endY);
                }
            }
        }
    }

    /**
     * Centres the view on the projected focus, shifted toward where the ball holder faces, then
     * clamps it. A focus projecting to (800, 300) with no lead gives a camera at (640, 189).
     */
    private static void updateCamera() {
        project(focusX, focusY, 0);
        // A heading strictly between 64 and 192 sets faceLeft and one outside 64..192 sets
        // faceRight; exactly 64 or 192 sets neither. With team bit 0 set the centre shifts by -106
        // for faceLeft or -32 for faceRight; with it clear, by +32 or +106. The 32-pixel lead is
        // skipped when the holder's field 22 is 85.
        if (cameraMode == 1 && (Match.ball[10] & 0x80) != 0 && Match.ballHolder != null
                && (Match.teams[MatchFlow.activeTeam][0] & 2) == 2) {
            int faceLeft = 0;
            int faceRight = 0;
            int heading;
            if ((heading = Match.ballHolder[17]) <= 192 && heading >= 64) {
                if (heading < 192 && heading > 64) {
                    faceLeft = 1;
                }
            } else {
                faceRight = 1;
            }
            if ((Match.teams[MatchFlow.activeTeam][0] & 1) == 1) {
                if (faceLeft != 0) {
                    projected[0] -= cameraLeadLarge;
                } else if (faceRight != 0 && Match.ballHolder[22] != 85) {
                    projected[0] -= cameraLeadSmall;
                }
            } else if (faceLeft != 0 && Match.ballHolder[22] != 85) {
                projected[0] += cameraLeadSmall;
            } else if (faceRight != 0) {
                projected[0] += cameraLeadLarge;
            }
        } else if ((Match.ball[10] & 0x80) != 0 && (Match.teams[MatchFlow.activeTeam][0] & 2) == 0
                && Match.ballHolder != null) {
            int heading;
            if ((heading = Match.ballHolder[17]) <= 192 && heading >= 64) {
                if (heading < 192 && heading > 64) {
                    projected[0] -= cameraLeadMedium;
                }
            } else {
                projected[0] += cameraLeadMedium;
            }
        }
        cameraX = projected[0] - (screenWidth >> 1);
        cameraY = projected[1] - (viewHeight >> 1);
        // Horizontal range is 0..1904 (2224 - 320); vertically the camera goes no higher than
        // -256.
        if (cameraX < 0) {
            cameraX = 0;
        }
        if (cameraX > 2224 - screenWidth) {
            cameraX = 2224 - screenWidth;
        }
        if (cameraY < -256) {
            cameraY = -256;
        }
    }

    // Maps pitch coordinates and height to screen coordinates, stored in projected.
    public static void project(int depth, int across, int height) {
        // 16007 - distance equals across - 16008, so the column term is zero at across 16008 and
        // changes sign across that point.
        int distance = 32015 - across;
        // Depth is scaled by 1509/256 and then bent by a perspective factor, 1024 - (99840 -
        // d)·1024/294982, applied in 1/1024 units. The factor is 678/1024 at depth 0 and grows
        // toward 1 as depth rises, so rows spread further apart further down the screen.
        int scaledDepth = depth * 1509 >> 8;
        int row = (1024 - (99840 - scaledDepth << 10) / 294982) * scaledDepth >> 10;
        // The column is offset from a centre of 149760 in 8.8 fixed point, and its spread depends
        // on the row. At row 0 the spread term is 149760 - 46020 = 103740, which puts (0, 0) at
        // 505 and (0, 32015) at 1722 after scaling.
        int column = ((16007 - distance) * (149760 - ((99840 - row) * 118 >> 8) >> 4) / 16007 << 4) + 149760;
        // +158 and +28 move the point into view space; both axes are then scaled by 1.5.
        projected[0] = (column >> 8) + 158;
        projected[1] = (row >> 8) + 28;
        projected[0] = projected[0] * 150 / 100;
        projected[1] = projected[1] * 150 / 100;
        // Height lifts the point by height·4769/65536 pixels, rounded down: a height of 256 raises
        // it 19 pixels.
        projected[1] += height * -4769 >> 16;
    }

    /**
     * Builds three rain layers. Drops start at twice the screen height, so the first update
     * respawns every drop at a random place.
     */
    private static void initRain() {
        rainStepX = new int[]{2, 4, 8};
        rainStepY = new int[]{4, 8, 16};
        rainColours = new int[][]{{6710886, 8947848, 11184810, 13421772}, {5804056, 7905352, 10006648, 12107944},
                {7913512, 10014808, 12116104, 14217400}};
        if (weather > 0) {
            rainSpeed = 1;
            rainX = new int[100];
            rainY = new int[100];
            rainLayer = new int[100];
            for (int drop = 0; drop < 100; drop++) {
                // 10 drops in layer 2 (largest steps), 40 in layer 1 and 50 in layer 0.
                if (drop < 10) {
                    rainLayer[drop] = 2;
                } else if (drop < 50) {
                    rainLayer[drop] = 1;
                } else {
                    rainLayer[drop] = 0;
                }
                rainY[drop] = screenHeight << 1;
            }
            rainLastCameraX = 0;
        }
    }

    /**
     * Draws five result boxes per team during a shootout (game mode 3 or period 4), plus a
     * scrolling title banner in game mode 3.
     */
    private static void drawShootout(GameGraphics g) {
        if (MatchFlow.gameMode == 3 || MatchFlow.period == 4) {
            g.setClip(0, 0, 320, viewHeight);
            for (int team = 0; team < 2; team++) {
                int left = team == 0 ? 23 : 138;
                if (MatchFlow.gameMode == 3) {
                    if (MatchFlow.activeTeam == 0 && (MatchFlow.penaltyCount & 1) == 0 && team == 0) {
                        if (bannerScroll > screenWidth || MatchFlow.activeTeam == 1) {
                            bannerScroll = 0;
                        }
                        Text title;
                        Ui.loadString(title = new Text(), 325, 0);
                        Text banner = title.concat(MatchFlow.shootoutTitle);
                        // The banner starts at x 320 and moves 2 pixels left per frame; it resets
                        // once bannerScroll passes the screen width.
                        Ui.drawBanner(screenWidth - 2 * bannerScroll++, 0, banner, banner.length(), 1, 0);
                    } else if (MatchFlow.activeTeam == 1 && (MatchFlow.penaltyCount & 1) == 1) {
                        bannerScroll = 0;
                        MatchFlow.shootoutBanner = false;
                    }
                }
                for (int kick = 0; kick < 5; kick++) {
                    int colour;
                    // Kicks shown per team are (penaltyCount % 10 + 1 - team) >> 1. With
                    // penaltyCount 3, team 0 shows 2 results and team 1 shows 1.
                    if (kick < MatchFlow.penaltyCount % 10 + (1 - team) >> 1) {
                        if (MatchFlow.penaltyResults[team][kick]) {
                            colour = 65280;
                            // Highlighted team-0 kicks cycle through highlightColours, one step
                            // per box drawn.
                            if (MatchFlow.penaltyHighlight[kick] && team == 0) {
                                if (highlightIndex > 10) {
                                    highlightIndex = 0;
                                }
                                colour = highlightColours[highlightIndex++];
                            }
                        } else {
                            colour = 16711680;
                        }
                    } else {
                        colour = 0;
                    }
                    g.setColor(16777215);
                    // Each box is an 8x8 outline with a 7x7 fill, 8 pixels apart at y 31.
                    g.drawRect(left + (kick << 3), 31, 8, 8);
                    g.setColor(colour);
                    g.fillRect(left + (kick << 3) + 1, 32, 7, 7);
                }
            }
        }
    }

    /**
     * Particles are 2 pixels square when large and 1 otherwise. The colour steps down from
     * 16777215 once per 4 updates of age.
     */
    private static void drawParticles(GameGraphics g) {
        if (App.screen != 7) {
            for (int particle = 0; particle < 300; particle++) {
                if (particleAge[particle] != -1) {
                    int size;
                    if (particleLarge[particle]) {
                        size = 2;
                    } else {
                        size = 1;
                    }
                    g.setColor(16777215 - 1114146 * (particleAge[particle] >> 2));
                    g.fillRect(particles[particle << 2] >> 8, particles[(particle << 2) + 1] >> 8, size, size);
                }
            }
        }
    }

    /**
     * Parses the .anim resource into animInfo and animFrames. A missing resource leaves data null,
     * the first read throws, and loadStage turns that into App.loadError = 1.
     */
    private static void loadAnimations() {
        String path = "/fifa09_xlarge.anim";
        int frameCount = 0;
        int extraCount = 0;
        int offset = 0;
        Resources.prepare(path);
        int index;
        byte[] data = (index = Resources.indexOf(path)) == -1 ? null : ResourceArchive.readEntry(index);
        // Bytes 0-3 form a header whose byte 3 is the version.
        offset++;
        offset++;
        offset++;
        offset++;
        int version = data[3] & 0xff;
        int singleByteFrames = 0;
        int hasExtra = 1;
        int sharedFrameCount = 0;
        // Version 2 and later add a flag byte: bit 0 means single-byte frame ids, a clear bit 1
        // means no extra data, and bit 2 means one frame count per animation.
        if (version >= 2) {
            offset++;
            int flags;
            if (((flags = data[4] & 0xff) & 1) != 0) {
                singleByteFrames = 1;
            }
            if ((flags & 2) == 0) {
                hasExtra = 0;
            }
            if ((flags & 4) != 0) {
                sharedFrameCount = 1;
            }
        }
        // The animation count is 16 bits, low byte first.
        int countLow = data[offset++] & 0xff;
        int animCount;
        animInfo = new byte[animCount = (data[offset++] & 0xff) << 8 | countLow][7];
        animFrames = new short[animCount][8][];
        // Skips two bytes, a two-byte entry per animation and two more bytes without reading them.
        offset++;
        offset++;
        for (int entry = 0; entry < animCount; entry++) {
            offset += 2;
        }
        offset++;
        offset++;
        int anim = 0;
        while (anim < animCount) {
            // Fields 0 to 5 come from the file; field 6 holds the frame count.
            for (int field = 0; field < 7; field++) {
                if (field != 6) {
                    animInfo[anim][field] = data[offset++];
                }
            }
            if (sharedFrameCount != 0) {
                int frameCountLow = data[offset++] & 0xff;
                frameCount = (data[offset++] & 0xff) << 8 | frameCountLow;
                animInfo[anim][6] = (byte) frameCount;
            }
            int direction = 0;
            // One block follows per set bit in field 0; a mask of 0x15 has three bits, so three
            // direction blocks follow.
            while (true) {
                int current = direction;
                int mask = animInfo[anim][0] & 0xff;
                int directions = 0;
                // count the directions present in the mask
                while (mask != 0) {
                    mask &= mask - 1;
                    directions++;
                }
                if (current >= directions) {
                    anim++;
                    break;
                }
                // Block layout: the direction slot byte, the frame count (unless shared), the
                // extra count (if flagged), the frame ids, then extra bytes that are skipped.
                int slot = data[offset++] & 0xff;
                if (sharedFrameCount == 0) {
                    int frameCountLow = data[offset++] & 0xff;
                    frameCount = (data[offset++] & 0xff) << 8 | frameCountLow;
                    // With per-block counts, only the first block's count goes into field 6.
                    if (direction == 0) {
                        animInfo[anim][6] = (byte) frameCount;
                    }
                }
                if (hasExtra != 0) {
                    int extraLow = data[offset++] & 0xff;
                    extraCount = (data[offset++] & 0xff) << 8 | extraLow;
                }
                animFrames[anim][slot] = new short[frameCount];
                for (int frame = 0; frame < frameCount; frame++) {
                    int lowByte = data[offset++] & 0xff;
                    int highByte;
                    if (singleByteFrames != 0) {
                        highByte = 0;
                    } else {
                        highByte = data[offset++] & 0xff;
                    }
                    // Frame ids are stored low byte first.
                    animFrames[anim][slot][frame] = (short) (highByte << 8 | lowByte);
                }
                if (hasExtra != 0) {
                    for (int skip = 0; skip < extraCount; skip++) {
                        offset++;
                    }
                }
                direction++;
            }
        }
        // Post-pass: a positive field 3 becomes field 4 minus field 3, so 2 and 10 give 8.
        for (int entry = 0; entry < animCount; entry++) {
            if (animInfo[entry][3] > 0) {
                animInfo[entry][3] = (byte) (animInfo[entry][4] - animInfo[entry][3]);
            }
        }
    }

    /**
     * Returns the sprite frame id for the player's animation tick and heading.
     */
    private static int frameFor(int[] player) {
        if (player[22] == 9 && (player[10] & 0x1000000) != 0) {
            player[50] = player[50];
        }
        int anim = player[51];
        // The heading is rounded to the nearest of 8 directions, the same way as in update.
        int direction = (player[17] + 16 & 0xff) >> 5;
        if (player[50] < 0) {
            player[50] = 0;
        }
        // The tick divided by ticks per frame: tick 7 at 3 ticks per frame is frame 2.
        int frame = player[50] / animInfo[player[51]][5];
        short result = -1;
        int spread = 0;
        // use the nearest direction that has frames
        do {
            // Searches outward from the heading's slot, trying +spread before -spread with
            // wrap-around. With heading slot 3 and only slots 2 and 6 stored, spread 1 finds slot
            // 2.
            try {
                if (animFrames[anim][direction + spread & 7] != null) {
                    result = animFrames[anim][direction + spread & 7][frame];
                } else if (animFrames[anim][direction - spread & 7] != null) {
                    result = animFrames[anim][direction - spread & 7][frame];
                } else {
                    spread++;
                }
            } catch (Exception ignored) {
            }
        } while (result == -1);
        return result;
    }

    /**
     * Advances the tick in player[50]. Past the last frame, a looping animation (field 2 equal to
     * 1) restarts at 0 and any other holds its last tick. With 3 ticks per frame and 4 frames,
     * tick 12 gives frame 4, so the tick becomes 0 or 11. In game mode 5 training may handle the
     * player instead.
     */
    public static void advanceAnimation(int[] player) {
        if (MatchFlow.gameMode == 5 && TrainingMode.handlesAnimation(player)) {
            return;
        }
        if (++player[50] / animInfo[player[51]][5] >= animInfo[player[51]][6]) {
            if (animInfo[player[51]][2] == 1) {
                player[50] = 0;
                return;
            }
            player[50] = animInfo[player[51]][6] * animInfo[player[51]][5] - 1;
        }
    }

    /**
     * Builds one 93-byte palette of 31 RGB entries. Entry 0 stays zero; colours 0-5 and 9 give
     * three shades each, colour 6 gives six, slot 7 leaves one zero entry and slot 8 writes two
     * fixed entries: 1 + 18 + 6 + 1 + 2 + 3 = 31.
     */
    private static byte[] buildPalette(int[] colours) {
        int colour = 0;
        int offset = 3;
        byte[] palette = new byte[93];
        for (int entry = 0; entry < 10; entry++) {
            int shades = 3;
            if (entry == 6) {
                shades = 6;
            } else if (entry == 8) {
                shades = 0;
                palette[offset++] = 57;
                palette[offset++] = 76;
                palette[offset++] = 67;
                palette[offset++] = 58;
                palette[offset++] = 104;
                palette[offset++] = 34;
            } else if (entry == 7) {
                shades = 0;
                offset += 3;
            }
            for (int shade = 0; shade < shades; shade++) {
                for (int channel = 0; channel < 3; channel++) {
                    // Shifts of 16, 8 and 0 take the red, green and blue bytes of the packed
                    // colour.
                    int value = colours[colour] >> (2 - channel << 3) & 0xff;
                    int shaded;
                    if (shades == 6) {
                        if (value > 80) {
                            shaded = value - shade * 25;
                        } else {
                            shaded = value - shade * 15;
                        }
                    } else {
                        // Three-shade steps subtract 0, 40 and 60, so a channel of 200 becomes
                        // 200, 160 and 140. Six-shade steps subtract 25 per shade above 80 and 15
                        // otherwise; results are floored at 0.
                        shaded = value - (50 - shade * 10) * shade;
                    }
                    if (shaded < 0) {
                        shaded = 0;
                    }
                    if (offset < 93) {
                        palette[offset + channel] = (byte) shaded;
                    }
                }
                offset += 3;
            }
            colour++;
        }
        return palette;
    }

    /**
     * Starts a phase only from idle into phase 0, from phase 2 into phase 3, or when phaseTimer is
     * negative. A started phase records the screen id and resets phaseStep to -1. The delay is
     * written even when the phase does not change.
     */
    public static void setPhase(int phase, int delay) {
        if (transitionPhase == 5 && phase == 0 || transitionPhase == 2 && phase == 3 || phaseTimer < 0) {
            transitionPhase = phase;
            transitionId = Ui.currentScreen << 16 | Ui.screenParams[0] & 0xffff;
            phaseStep = -1;
        }
        phaseTimer = delay;
    }

    private static void drawTransition(GameGraphics g) {
        clipY = panelY;
        clipHeight = panelHeight;
        switch (transitionPhase) {
            case 0:
            case 4:
                clipY = panelY + (panelHeight >> 1);
                clipHeight = 1;
                break;
            case 1:
                // Phase 1 opens a band centred on the panel. With a panel 80 high, step 2 gives a
                // 40-pixel band starting 20 above the middle, and step 4 gives the full panel.
                clipY = panelY + (panelHeight >> 1) - panelHeight / 8 * phaseStep;
                clipHeight = MathUtil.min(panelHeight / 4 * phaseStep, panelHeight);
                break;
            case 3:
                // Phase 3 runs the same band in reverse, shrinking as phaseStep rises.
                clipY = panelY + (panelHeight >> 1) - panelHeight / 8 * (4 - phaseStep);
                clipHeight = panelHeight / 4 * (4 - phaseStep);
                break;
            default:
                break;
        }
        // Phase 4 spawns 12 bursts at random x on the band's centre row, two particles each, in
        // the first free slots. Velocities are random() % 1024 in 8.8, under 4 pixels per update
        // in size. Starting ages of 0..9 give lifetimes of 11 to 20 updates.
        if (transitionPhase == 4) {
            for (int burst = 0; burst < 12; burst++) {
                int startX = MathUtil.random() % 320;
                int startY = clipY + (clipHeight >> 1);
                for (int pair = 0; pair < 2; pair++) {
                    int particle = -1;
                    while (++particle < 299) {
                        if (particleAge[particle] != -1) {
                            continue;
                        }
                        particles[particle << 2] = startX << 8;
                        particles[(particle << 2) + 1] = startY << 8;
                        particles[(particle << 2) + 2] = MathUtil.random() % 1024;
                        particles[(particle << 2) + 3] = MathUtil.random() % 1024;
                        if (MathUtil.random() % 3 < 0) {
                            particleLarge[particle] = true;
                        } else {
                            particleLarge[particle] = false;
                        }
                        particleAge[particle] = (byte) MathUtil.abs(MathUtil.random() % 10);
                        break;
                    }
                }
            }
        }
        g.setClip(0, clipY, panelWidth, clipHeight);
        if (transitionPhase == 1 || transitionPhase == 2 || transitionPhase == 3) {
            // In phases 1 to 3 the stipple image is tiled over the panel, limited to the revealed
            // band by the clip.
            for (int x = 0; x < panelWidth; x += stippleImage.getWidth()) {
                for (int y = 0; y < panelHeight; y += stippleImage.getHeight()) {
                    g.drawImage(stippleImage, x, panelY + y, 20);
                }
            }
        }
        if (transitionPhase != 0 && transitionPhase != 4) {
            Ui.redraw = 1;
            Ui.draw(g);
            if (Ui.currentScreen != -74 && Ui.currentScreen != 6 && Ui.currentScreen != 14) {
            }
        } else {
            // At the first step of phase 0, the UI is drawn once with clipY and clipHeight zeroed;
            // the panel rectangle is then read from Ui.screenRect for the rest of the transition.
            if (transitionPhase == 0 && phaseStep == 0) {
                int savedClipY = clipY;
                int savedClipHeight = clipHeight;
                clipY = 0;
                clipHeight = 0;
                Ui.redraw = 1;
                Ui.draw(g);
                clipY = savedClipY;
                clipHeight = savedClipHeight;
                panelY = Ui.screenRect[1];
                panelWidth = screenWidth;
                panelHeight = Ui.screenRect[3];
            }
            Ui.setFade(0, 1, 255, 2);
        }
        g.setClip(0, 0, 320, 222);
        int colour = 0;
        int offsetX = 0;
        // The edge lines slide: in phase 0 they start at x = 320 - 80·step (320 at step 0, 0 at
        // step 4), and in phase 4 they move to -80·step. Their colour is 5592405 times the step.
        if (transitionPhase == 0 || transitionPhase == 4) {
            colour = 5592405 * phaseStep;
            int slide = screenWidth / 4 * phaseStep;
            if (transitionPhase == 0) {
                offsetX = screenWidth - slide;
            } else {
                offsetX = -slide;
            }
        }
        g.setColor(colour);
        g.drawLine(offsetX, clipY, offsetX + 320 - 1, clipY);
        g.drawLine(offsetX, clipY + clipHeight - 1, offsetX + 320 - 1, clipY + clipHeight - 1);
    }

    /**
     * Chooses a commentary string for an event type as a base index plus a line picked at random
     * within a band; update then shows it as base + line.
     */
    public static void startCommentary(boolean active, int type) {
        int goalDifference = 0;
        // goalDifference is the user team's goals minus the opponent's; it stays 0 in game mode 3.
        if (MatchFlow.gameMode != 3) {
            goalDifference = Match.teams[MatchFlow.userTeam()][6] - Match.teams[(MatchFlow.userTeam() + 1) % 2][6];
        }
        int firstLine = -1;
        int lineCount = -1;
        commentaryTimer = 30;
        commentaryType = type;
        commentaryBase = -1;
        // Game modes 5, 4 and 2 turn commentary off.
        if (MatchFlow.gameMode != 5 && MatchFlow.gameMode != 4 && MatchFlow.gameMode != 2) {
            commentaryActive = active;
            if (!active) {
                commentaryLine = -1;
            }
            if (active) {
                commentaryLine = -1;
                if (type >= 0) {
                    Ui.commentaryArgs[0][6] = Ui.fetchString(Ui.commentaryArgs[0][6], 422, 0);
                    switch (type) {
                        case 0: {
                            commentaryBase = 345;
                            int possessionDifference = 0;
                            switch (Ui.commentaryMode) {
                                case 1: {
                                    int shotDifference = Ui.shotsHome - Ui.shotsAway;
                                    if ((possessionDifference = Ui.possessionHome - Ui.possessionAway) >= -1
                                            && possessionDifference <= 1) {
                                        shotDifference = 3;
                                    }
                                    if (shotDifference >= 15) {
                                        firstLine = 2;
                                        lineCount = 2;
                                        break;
                                    }
                                    if (shotDifference <= -15) {
                                        firstLine = 4;
                                        lineCount = 1;
                                        break;
                                    }
                                    if (shotDifference >= 8) {
                                        firstLine = 10;
                                        lineCount = 1;
                                        break;
                                    }
                                    if (shotDifference <= -8) {
                                        firstLine = 9;
                                        lineCount = 1;
                                        break;
                                    }
                                    if (shotDifference >= -2 && shotDifference <= 2) {
                                        firstLine = 5;
                                        lineCount = 2;
                                        break;
                                    }
                                    if (shotDifference >= -7 && shotDifference <= 7) {
                                        firstLine = 7;
                                        lineCount = 2;
                                    }
                                    break;
                                }
                                case 2:
                                    Ui.commentaryArgs[0][0] = Ui.teamShortNames[MatchFlow.userTeam()];
                                    Ui.commentaryArgs[0][2] = Ui.teamShortNames[(MatchFlow.userTeam() + 1) % 2];
                                    Ui.setArgNumber(1, MathUtil.abs(0));
                                    commentaryLine = -1 + (MathUtil.random() & 0xff) % -1;
                                    firstLine = 0;
                                    lineCount = 2;
                                    break;
                                default:
                                    break;
                            }
                            // Type 0 picks its line here and clears firstLine so the shared pick
                            // below is skipped. When commentaryMode is neither 1 nor 2, firstLine
                            // and lineCount stay -1; any value % -1 is 0, so the line becomes -1
                            // and no popup opens.
                            Ui.commentaryArgs[0][0] = Ui.teamShortNames[MatchFlow.userTeam()];
                            Ui.commentaryArgs[0][2] = Ui.teamShortNames[(MatchFlow.userTeam() + 1) % 2];
                            Ui.setArgNumber(1, MathUtil.abs(possessionDifference));
                            commentaryLine = firstLine + (MathUtil.random() & 0xff) % lineCount;
                            firstLine = -1;
                            break;
                        }
                        case 1: {
                            commentaryBase = 359;
                            lineCount = 1;
                            Ui.commentaryArgs[0][0] = Ui.teamShortNames[MatchFlow.userTeam()];
                            Ui.commentaryArgs[0][1] = Ui.teamShortNames[(MatchFlow.userTeam() + 1) % 2];
                            Ui.commentaryArgs[0][2] = new Text(String.valueOf(Match.teams[MatchFlow.userTeam()][6]));
                            Ui.commentaryArgs[0][3] = new Text(String.valueOf(Match.teams[(MatchFlow.userTeam() + 1) % 2][6]));
                            MathUtil.random();
                            commentaryLine = 0;
                            firstLine = -1;
                            break;
                        }
                        case 2:
                            commentaryBase = 360;
                            Ui.commentaryArgs[0][0] = Ui.teamShortNames[MatchFlow.userTeam()];
                            Ui.commentaryArgs[0][1] = Ui.teamShortNames[(MatchFlow.userTeam() + 1) % 2];
                            Ui.commentaryArgs[0][5] = new Text(String.valueOf(MathUtil.abs(goalDifference)));
                            if (goalDifference <= -2) {
                                firstLine = 5;
                                lineCount = 4;
                                break;
                            }
                            if (goalDifference == -1) {
                                firstLine = 0;
                                lineCount = 5;
                                break;
                            }
                            if (goalDifference == 1) {
                                firstLine = 14;
                                lineCount = 6;
                                break;
                            }
                            if (goalDifference >= 2) {
                                firstLine = 9;
                                lineCount = 5;
                                break;
                            }
                            if (goalDifference == 0) {
                                if (Match.teams[0][6] <= 1) {
                                    firstLine = 20;
                                    lineCount = 5;
                                } else {
                                    firstLine = 25;
                                    lineCount = 4;
                                }
                            }
                            break;
                        case 3:
                            Ui.commentaryArgs[0][0] = Ui.teamShortNames[MatchFlow.userTeam()];
                            Ui.commentaryArgs[0][1] = Ui.teamShortNames[(MatchFlow.userTeam() + 1) % 2];
                            Ui.commentaryArgs[0][5] = new Text(String.valueOf(MathUtil.abs(goalDifference)));
                            commentaryBase = 391;
                            // Same banding for base 391, with separate ranges for leads and
                            // deficits of 1, 2 and more, and for draws at 0, 1 or more goals.
                            if (goalDifference < -2) {
                                firstLine = 21;
                                lineCount = 2;
                                break;
                            }
                            if (goalDifference == -2) {
                                firstLine = 20;
                                lineCount = 1;
                                break;
                            }
                            if (goalDifference == -1) {
                                firstLine = 19;
                                lineCount = 1;
                                break;
                            }
                            if (goalDifference == 1) {
                                firstLine = 0;
                                lineCount = 4;
                                break;
                            }
                            if (goalDifference == 2) {
                                firstLine = 4;
                                lineCount = 3;
                                break;
                            }
                            if (goalDifference > 2) {
                                firstLine = 7;
                                lineCount = 3;
                                break;
                            }
                            if (goalDifference == 0) {
                                if (Match.teams[0][6] == 0) {
                                    firstLine = 10;
                                    lineCount = 4;
                                } else if (Match.teams[0][6] == 1) {
                                    firstLine = 14;
                                    lineCount = 3;
                                } else {
                                    firstLine = 17;
                                    lineCount = 2;
                                }
                            }
                            break;
                        case 4:
                            commentaryBase = 414;
                            firstLine = 0;
                            lineCount = 1;
                            break;
                        case 5: {
                            commentaryBase = 420;
                            lineCount = 2;
                            // The event player's name fills the first argument; one of two lines
                            // is chosen.
                            int dataSet = MatchFlow.eventTeam == MatchFlow.userTeam() ? 0 : Ui.opponentOffset;
                            char[] name = Ui.playerData[dataSet][MatchFlow.eventPlayer[54] * 3];
                            Ui.commentaryArgs[0][0] = Ui.toText(name, 0, -1);
                            commentaryLine = 0 + (MathUtil.random() & 0xff) % 2;
                            firstLine = -1;
                            break;
                        }
                        case 6:
                            commentaryBase = 415;
                            firstLine = 0;
                            lineCount = 1;
                            break;
                        case 7:
                            commentaryBase = 418;
                            firstLine = 0;
                            lineCount = 2;
                            break;
                        case 8:
                            commentaryBase = 416;
                            Ui.commentaryArgs[0][0] = Ui.teamShortNames[MatchFlow.userTeam()];
                            Ui.commentaryArgs[0][1] = Ui.teamShortNames[(MatchFlow.userTeam() + 1) % 2];
                            if (Match.teams[MatchFlow.userTeam()][15] < Match.teams[(MatchFlow.userTeam() + 1) % 2][15]) {
                                firstLine = 1;
                                lineCount = 1;
                                break;
                            }
                            firstLine = 0;
                            lineCount = 1;
                            break;
                        default:
                            break;
                    }
                    // Picks a line from firstLine to firstLine + lineCount - 1, using the low 8
                    // bits of the generator.
                    if (firstLine >= 0) {
                        commentaryLine = firstLine + (MathUtil.random() & 0xff) % lineCount;
                    }
                }
            }
            return;
        }
        commentaryActive = false;
    }

    /**
     * Places 64 sparkles at random points in 320x222, each colour channel 64 plus a random
     * multiple of 64, all at phase 0, and sets the full visible amount. Only game mode 1 starts
     * them active.
     */
    private static void initSparkles() {
        sparkleCount = 64;
        sparkles = new int[256];
        int count = 0;
        int base = 0;
        while (count < sparkleCount) {
            sparkles[base] = 320 * (MathUtil.random() & 0xff) >> 8;
            sparkles[base + 1] = 222 * (MathUtil.random() & 0xff) >> 8;
            int red = ((MathUtil.random() & 3) << 6) + 64;
            int green = ((MathUtil.random() & 3) << 6) + 64;
            int blue = ((MathUtil.random() & 3) << 6) + 64;
            sparkles[base + 2] = red << 16 | green << 8 | blue;
            sparkles[base + 3] = 0;
            count++;
            base += 4;
        }
        sparkleAmount = sparkleCount << 8;
        if (MatchFlow.gameMode == 1) {
            sparklesActive = true;
            return;
        }
        sparklesActive = false;
    }

    /**
     * Opens popup screen 8 with string base + line and starts the transition with a 48-update
     * hold.
     */
    public static void showPopup(int base, int line) {
        Ui.openScreen(8);
        Ui.screenParams[0] = base + line;
        Ui.redraw = 1;
        setPhase(0, 48);
    }
}
