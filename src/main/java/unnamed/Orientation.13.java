/*
 * Builds and draws a penalty-shootout scene from static state. It makes a crowd bitmap from packed
 * tile codes, and palettes for player and goalkeeper sprites from packed kit bits. It paints the
 * player, ball, keeper, scoreboard logo and aiming cursor, and keeps a pool of five glow effects
 * that fly toward one target point. Each draw method reads markerPos right after calling
 * updateCamera, so that call sets where each sprite lands. When viewMode is non-zero, 56 pixels
 * are added to x. Most draw and load methods return at once unless Game.isShootoutMode() is true.
 */
package unnamed;

public final class Orientation {

    /**
     * Edge length in pixels of one square crowd tile. It is also why tile codes are shifted left
     * by 4.
     */
    private static final int CROWD_TILE = 16;
    /**
     * At 20 tiles per 320-pixel row, 100 tiles fill 5 rows, which is the 80-pixel height of
     * crowdBitmap.
     */
    private static final int CROWD_COUNT = 100;
    /**
     * Fixed screen anchor for the player and its shadow, before offsetX and the view shift are
     * added.
     */
    private static final int FIELD_X = 78;
    private static final int FIELD_Y = 233;

    /**
     * Indexed by two-bit kit fields 0..3. Entry 3 also gives the goalkeeper's base colours.
     */
    private static int[] kitColoursA = {
        16766881, 9002575, 12884600, 10859450
    };
    /**
     * Indexed by a two-bit field, so only entries 0..3 are reachable from loadPlayerSprites.
     */
    private static int[] kitColoursB = {
        15061603, 7820353, 3158064, 12679976, 16766881,
        9002575, 12884600
    };
    private static Sprite playerSprite;
    private static Sprite goalkeeperSprite;
    private static Sprite crowdSprite;
    private static Sprite playerShadowSprite;

    public static int playerFrame;

    public static int cameraX;
    public static int cameraY;
    /**
     * Screen position that the draw methods read right after each updateCamera call.
     */
    public static int[] markerPos = new int[2];

    /** Kit colour sets, five colours each. */
    public static int[][] colorTable = new int[3][5];

    private static int[] colourTable;

    /**
     * Indexed by the top two bits of each crowd code, so it needs at least four entries.
     */
    private static int[] crowdTints;
    private static short[] crowdIndices;
    private static Bitmap crowdBitmap;
    private static Bitmap backdrop;

    private static Canvas graphics;

    private static Bitmap background;

    private static Sprite logoSprite;
    private static Sprite ballSprite;
    private static Sprite ballMarkerSprite;

    private static Sprite cursorSprite;
    private static Sprite overlaySprite;
    private static int animTick;

    private static String goalLetters;

    private static int cachedHeight;

    private static int horizonOffset;
    public static int viewMode;
    /**
     * When positive, colour slot 5 of the player palette takes team colour 3 instead of the
     * primary kit colour.
     */
    public static int battleMode;
    public static int screenWidth;

    private static int[] adBannerData;

    private static Sprite markerIconSprite2;
    private static Sprite cursorSprite3;
    private static Sprite compassRenderer;
    private static Sprite needleRenderer;
    private static int[] adTable;
    private static int[] layoutTable;
    private static int[] offsetTable;
    private static int[] sizeTable;

    /**
     * isReadyToShoot requires this to be zero or less.
     */
    private static int cooldown;
    private static int currentTarget;
    private static int clickCount;
    private static int delayTick;
    /**
     * Set by beginRound. While true, the next beginRound may spawn an effect for the previous
     * target.
     */
    private static boolean bapGlowReady;
    private static Sprite glowStarSprite;

    /** Target height of the glow effects; assigned in the static initializer. */
    private static final int goalY;
    /**
     * This array and the ones below hold five entries each, created in initEffects. Index i in
     * every array describes one effect. posX and posY are stored in 8.8 fixed point.
     */
    private static boolean[] active;
    private static int[] velocityX;
    private static int[] velocityY;
    private static int[] posX;
    private static int[] posY;

    private static int[] distance;

    private static int[] age;

    private static int[] delay;

    private static int[] frame;

    private static int[] effectValue;

    /**
     * Builds a 320x80 crowd image. Each code picks a source tile and a tint, and the tiles go left
     * to right, wrapping every 20.
     */
    private static void loadCrowd() {
        if (!Game.isShootoutMode()) {
            return;
        }

        horizonOffset = -1;

        crowdBitmap = ImageFactory.create(320, 80);
        graphics = crowdBitmap.getCanvas();

        final Bitmap bitmap = loadPaletteImage(
            Resources.readBytes("/shootout_crowd.png"),
            Resources.readIndex("/shootout_crowd.png"),
            colourTable, true, "/shootout_crowd"
        );
        final short[] shorts = Resources.readShorts("/shootout_crowd.chr", false);
        int x = 0;
        int y = 0;
        for (int i = 0; i < CROWD_COUNT; ++i) {
            // The mask gives val as an unsigned value from 0 to 65535.
            final int val = shorts[i] & 0xFFFF;
            final int crowdIdx = (val & 0xC000) >> 14;
            // Bits 4–11 of val become the first source coordinate and bits 0–3 the second, each in
            // 16-pixel steps. For example, val 0x0013 gives tileIdx 0x130, then 16 and 48. Bits
            // 12–13 fall outside both masks.
            final int tileIdx = (val & 0x3FFF) << 4;
            final int c = crowdTints[crowdIdx];
            // The cell is filled first, so the tile's transparent pixels land on a filled
            // background instead of what was there before.
            graphics.fillRect(x, y, CROWD_TILE, CROWD_TILE);
            graphics.drawBitmapRegion(
                bitmap,
                (tileIdx & 0xFF00) >> 4, tileIdx & 0xFF,
                CROWD_TILE, CROWD_TILE,
                c, x, y, Sprite.identity(20)
            );
            x += CROWD_TILE;
            if (x >= 320) {
                x = 0;
                y += CROWD_TILE;
            }
        }
    }

    /**
     * player[50] and keeper[50] pack the kit: bit 0 is plain, bits 1–2 are primary and bits 3–4
     * are secondary. For example, 11 gives secondary 1, primary 1 and plain 1, so colour 8 becomes
     * kitColoursA[1].
     */
    public static void loadPlayerSprites(final int team, final int[] player, final int[] keeper) {
        if (!Game.isShootoutMode()) {
            return;
        }
        final int secondary = player[50] >> 3 & 0x3;
        final int primary = player[50] >> 1 & 0x3;
        final int plain = player[50] & 0x1;

        // Nine colour slots are turned into a palette. Slot 7 is always 0.
        final int[] colours = new int[9];
        colours[7] = 0;
        colours[0] = colorTable[team][0];
        colours[1] = colorTable[team][1];
        colours[2] = colorTable[team][2];
        colours[3] = colorTable[team][3];
        colours[4] = colorTable[team][4];
        colours[5] = (battleMode > 0) ? colorTable[team][3] : kitColoursA[primary];
        colours[6] = kitColoursA[primary];

        if (plain == 1) {
            colours[8] = kitColoursA[primary];
        }
        else {
            colours[8] = kitColoursB[secondary];
        }

        final byte[] playerPalette = buildPalette(colours);

        // The old sprite becomes unreachable before the new one loads.
        playerSprite = null;
        playerSprite = Sprite.loadFrames("/shootout_player.spr", playerPalette, 0, 31, 1, false);
        playerFrame = 0;

        final int keeperSecondary = keeper[50] >> 3 & 0x3;
        final int keeperPrimary = keeper[50] >> 1 & 0x3;
        final int keeperPlain = keeper[50] & 0x1;

        // The same array is reused for the keeper, and every slot is rewritten, so no team colours
        // carry over.
        colours[7] = 0;

        colours[0] = kitColoursA[3];
        colours[1] = kitColoursA[3];
        colours[2] = kitColoursA[3];
        colours[3] = kitColoursA[3];
        colours[4] = kitColoursA[3];
        colours[5] = kitColoursA[3];
        colours[6] = kitColoursA[keeperPrimary];

        if (keeperPlain == 1) {
            colours[8] = kitColoursA[keeperPrimary];
        }
        else {
            colours[8] = kitColoursB[keeperSecondary];
        }

        final byte[] keeperPalette = buildPalette(colours);

        goalkeeperSprite = null;
        goalkeeperSprite = Sprite.loadFrames("/shootout_goalkeeper.spr", keeperPalette, 0, 31, 1, false);
    }

    private static void drawPlayers(final Canvas canvas, final int offsetX) {
        if (!Game.isShootoutMode()) {
            return;
        }

        final int viewShift = (viewMode != 0) ? 56 : 0;

        // The shadow is painted first, so the player covers it.
        playerShadowSprite.paint(
            canvas, FIELD_X + offsetX + viewShift, FIELD_Y, playerFrame,
            0, 0, 0
        );
        playerSprite.paint(
            canvas, FIELD_X + offsetX + viewShift, FIELD_Y, playerFrame,
            0, 0, 0
        );
    }

    /**
     * Draws the ball's ground shadow (frames 6–11), then the ball at its height (frames 0–5). Both
     * use a size frame taken from depth.
     */
    private static void drawBallMarkers(final Canvas canvas) {
        if (!Game.isShootoutMode()) {
            return;
        }

        final int ballX = Match.ballPos[0];
        final int ballY = Match.ballPos[1];

        // Depth folds ballY around 16007, so both ends count from the nearer goal line. For ballY
        // 1000: 3864-1000 = 2864, and 2864/773 = 3, so frame 3. For ballY 20000 the depth is
        // negative and clamps to 0.
        final int depth = 3864 - ((ballY > 16007) ? (32015 - ballY) : ballY);

        if (ballY > 33000) {
            return;
        }

        final int frameIndex = MathUtil.min(MathUtil.max(depth / 773, 0), 5);

        updateCamera(ballX, ballY, 0);

        if (viewMode != 0) {
            // The shift is added again after each updateCamera call, because each call gives a
            // fresh markerPos.
            markerPos[0] += 56;
        }

        crowdSprite.paint(
            canvas,
            markerPos[0], markerPos[1], frameIndex + 6,
            0, 0, 0
        );

        updateCamera(ballX, ballY, Match.ballPos[2]);

        if (viewMode != 0) {
            markerPos[0] += 56;
        }

        crowdSprite.paint(
            canvas,
            markerPos[0], markerPos[1], frameIndex,
            0, 0, 0
        );
    }

    /**
     * Draws the opposing keeper (side flags[12] XOR 1). keeper[60] picks a block of frames and
     * keeper[59] divided by the frame duration picks the step. If keeper[22] is over 128, the
     * second six-frame block is used. For example, state 10 with keeper[22] 200 and step 3 gives
     * 13+6+3 = 22. An unknown state draws frame 0, and any exception skips the draw.
     */
    private static void drawGoalkeeper(final Canvas canvas) {
        try {
            if (!Game.isShootoutMode()) {
                return;
            }

            int frameBase = 0;
            final int[] keeper = Match.cells[Game.flags[12] ^ 0x1][0];
            int frameStep = keeper[59] / getFrameDuration(keeper[60]);
            switch (keeper[60]) {
                case 0: {
                    frameBase = 0;
                    break;
                }
                case 6: {
                    frameBase = 1;
                    if (keeper[22] > 128) {
                        frameBase += 6;
                        break;
                    }
                    break;
                }
                case 10:
                case 95:
                case 96: {
                    frameBase = 13;
                    if (keeper[22] > 128) {
                        frameBase += 6;
                        break;
                    }
                    break;
                }
                case 7: {
                    frameBase = 25;
                    break;
                }
                case 14: {
                    frameBase = 29;
                    break;
                }
                default: {
                    frameStep = (frameBase = 0);
                    break;
                }
            }

            // The keeper is placed at the far depth 32015, the same end that ball depth folds
            // around, using only its x.
            updateCamera(keeper[0], 32015, 0);

            if (viewMode != 0) {
                markerPos[0] += 56;
            }

            // The marker sprite is drawn under the keeper, with the same frame index.
            ballMarkerSprite.paint(
                canvas, markerPos[0], markerPos[1], frameBase + frameStep,
                0, 0, 0
            );
            goalkeeperSprite.paint(
                canvas, markerPos[0], markerPos[1], frameBase + frameStep,
                0, 0, 0
            );
        }
        catch (final Exception ex) {
        }
    }

    private static void drawScoreboard(final Canvas canvas) {
        if (!Game.isShootoutMode()) {
            return;
        }

        // Centres the 181-pixel-wide logo, then shifts it 23 pixels left. For a width of 240 this
        // gives (59>>1)-23 = 6.
        logoSprite.paint(
            canvas,
            (screenWidth - 181 >> 1) - 23,
            51, 2,
            0, 20, 0
        );
    }

    private static void drawCursor(final Canvas canvas) {
        // Draws only in state 8, phase 13, and when lastTurn is not the current turn.
        if (Game.state != 8 || Game.phase != 13 || Game.lastTurn == Game.currentTurn()) {
            return;
        }
        if (Game.isShotPending()) {
            // While a shot is pending, only the marker at full height is drawn, with the view
            // shift and no camera offset.
            updateCamera(
                Game.cursorPos[0],
                Game.cursorPos[1],
                Game.cursorPos[2]
            );
            final int x = markerPos[0] - (cursorSprite3.getFrameWidth(0) >> 1);
            final int y = markerPos[1] - (cursorSprite3.getFrameHeight(0) >> 1);
            final int shiftedX = (viewMode != 0) ? (x + 56) : x;
            cursorSprite3.paint(
                canvas, shiftedX, y, 0,
                0, 20, 0
            );
        }
        else {
            // Otherwise a ground shadow (frame 1) and then the raised marker (frame 0) are drawn.
            // Both are centred on half their frame size and offset by the camera.
            updateCamera(Game.cursorPos[0], Game.cursorPos[1], 0);
            final int shadowX = markerPos[0] - (cursorSprite3.getFrameWidth(1) >> 1);
            final int shadowY = markerPos[1] - (cursorSprite3.getFrameHeight(1) >> 1);
            cursorSprite3.paint(
                canvas,
                shadowX - cameraX, shadowY - cameraY, 1,
                0, 20, 0
            );
            updateCamera(
                Game.cursorPos[0],
                Game.cursorPos[1],
                Game.cursorPos[2]
            );
            final int x = markerPos[0] - (cursorSprite3.getFrameWidth(0) >> 1);
            final int y = markerPos[1] - (cursorSprite3.getFrameHeight(0) >> 1);
            cursorSprite3.paint(
                canvas,
                x - cameraX, y - cameraY, 0,
                0, 20, 0
            );
        }
    }

    /**
     * Loads the trophy, winners banner and podium sprites only when load is true.
     */
    public static void loadPodiumAssets(final boolean load) {
        if (!load) {
            if (!load) {
                return;
            }
        } else {
            if (!load) {
                clearSprites();
            }
            markerIconSprite2 = Sprite.load("/trophy.spr");
            compassRenderer = Sprite.load("/winners_ad.png");
            needleRenderer = Sprite.load("/podium.png");
        }
    }

    public static boolean isReadyToShoot() {
        return isFocused()
            && cooldown <= 0;
    }

    /**
     * Must run before spawnEffect, which indexes these arrays. All five slots start inactive.
     */
    private static void initEffects() {
        glowStarSprite = Sprite.load("/bap_glow_star.spr");
        active = new boolean[5];
        velocityX = new int[5];
        velocityY = new int[5];
        posX = new int[5];
        posY = new int[5];
        distance = new int[5];
        age = new int[5];
        delay = new int[5];
        frame = new int[5];
        effectValue = new int[5];
        for (int i = 0; i < 5; ++i) {
            active[i] = false;
        }
    }

    public static void beginRound(final int target) {
        // A previous round that is still armed with fewer than 3 clicks spawns its glow before the
        // target is replaced.
        if (bapGlowReady && clickCount < 3) {
            spawnEffect(currentTarget);
        }
        currentTarget = target;
        bapGlowReady = true;
        delayTick = 0;
        clickCount = 0;
    }

    /**
     * Starts a glow at the current turn's controlled player. Its on-screen position is clamped to
     * 0..240 by 0..432, and it is sent toward (209, goalY).
     */
    private static void spawnEffect(final int value) {
        updateCamera(
            Match.cells[Game.currentTurn()][PlayerControl.cameraIndex][0],
            Match.cells[Game.currentTurn()][PlayerControl.cameraIndex][1],
            0
        );

        int x = markerPos[0] - cameraX;
        int y = markerPos[1] - cameraY;

        if (x <= 0) {
            x = 0;
        }
        else if (x >= 240) {
            x = 240;
        }
        if (y <= 0) {
            y = 0;
        }
        else if (y >= 432) {
            y = 432;
        }

        // Reuse the first free slot, or slot 0 when all are busy
        int slot = 0;
        for (int i = 0; i < 5; ++i) {
            if (!active[i]) {
                slot = i;
                break;
            }
        }
        // The start position is kept in 8.8 fixed point, so velocities can hold fractions of a
        // pixel.
        posX[slot] = x << 8;
        posY[slot] = y << 8;
        final int dx = 209 - x;
        final int dy = goalY - y;
        // The squared distance divided by 1500 becomes the step count, and it is kept at least 1
        // so the divisions below cannot divide by zero. For example, dx 200 and dy 40 give
        // 41600/1500 = 27, so velocityX = 51200/27 = 1896, about 7.4 pixels per step.
        distance[slot] = (dx * dx + dy * dy) / 1500;
        if (distance[slot] == 0) {
            distance[slot] = 1;
        }

        final int scaledDx = dx << 8;
        final int scaledDy = dy << 8;
        velocityX[slot] = scaledDx / distance[slot];
        velocityY[slot] = scaledDy / distance[slot];
        age[slot] = 0;
        frame[slot] = 0;
        effectValue[slot] = value;

        // A positive value starts at once. Otherwise the effect waits 6 ticks.
        if (value > 0) {
            delay[slot] = 0;
        }
        else {
            delay[slot] = 6;
        }
        active[slot] = true;
    }
}
