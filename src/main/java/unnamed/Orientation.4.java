/*
 * Draws one complete frame of the match onto a 240 by 432 canvas, painting layers strictly back to
 * front so that each later call covers the earlier ones. In the normal view it works in world
 * coordinates: it subtracts cameraX and cameraY from every position and skips anything whose box
 * misses the screen (screenWidth by screenHeight2). In the close-up branch it draws a goal scene
 * instead, choosing the order of keeper, shooter, ball and goal from their depths. Both branches
 * then add the HUD, buttons, popups, menu and transition, and frameCount rises once per call.
 * viewMode 0 is upright, while 1 and 2 swap the axes, so several clips and primitives map their
 * coordinates by hand. Nearly all inputs are static fields and tables that must be filled before
 * render is first called.
 */
package unnamed;

public final class Orientation {
    /**
     * Height used for the upright clip in several layers; it is separate from screenHeight2, which
     * bounds the culling tests.
     */
    private static int screenHeight;
    /**
     * Incremented once at the very end of render, so it counts drawn frames; the replay icon shows
     * while frameCount % 10 is below 5, five frames on and five off.
     */
    public static int frameCount;
    public static boolean assetsLoaded;
    /**
     * Ticker scroll counters: each draw places the text at screenWidth - 2 * counter, so it slides
     * two pixels left per frame until the counter passes its limit and restarts at 0.
     */
    private static int bannerScrollA = 0;
    private static int bannerScrollB = 0;
    /**
     * World-space scroll of the view; render subtracts cameraX and cameraY from every world
     * position to get a screen position.
     */
    public static int cameraX;
    public static int cameraY;
    /**
     * Star heights are shifted up by mapRows * 16 before the camera offset is applied.
     */
    private static int mapRows;
    /**
     * The sky gradient covers the world rows from -horizonY down to 144 rows below it.
     */
    private static int horizonY;
    private static Bitmap backdrop;
    private static int bannerY;
    /**
     * Any value other than 1 lets the ad boards, billboards, lamps and curve track be drawn; 1
     * also limits crowd flashes to rows at or above -128, and 2 shifts the lamp columns.
     */
    public static int gameMode = 0;
    private static byte byteBuffer[];
    private static byte byteBufferB[];
    public static boolean enabled;
    private static int animTick;
    private static Sprite markerSprite;
    /**
     * Marker slots of four ints (x, y, palette slot, frame); render reads 32 slots, and a negative
     * x leaves a slot undrawn.
     */
    private static int coordBuffer[];
    /**
     * Extra margin added on every side of the screen when culling markers.
     */
    private static int cullMargin;
    private static int cachedHeight;
    /**
     * Palette for markers at world y 64 or less; paletteSecondary is used for markers lower down.
     */
    private static int palettePrimary;
    private static int paletteSecondary;
    private static Sprite flashSprite;
    /**
     * Pairs of x and y per seat, read at seat * 2; crowd flashes pick their seat through flashX.
     */
    private static int adTable[];
    /**
     * Seat number per crowd flash; 29 flashes are read, and seats 97 to 99 are never drawn.
     */
    private static int flashX[];
    /**
     * Sprite frame per crowd flash.
     */
    private static int aimOffsetsB[];
    /**
     * Per crowd flash, true mirrors the seat to the other side of the pitch.
     */
    private static boolean flags2[];
    private static Sprite crowdSprite2;
    private static int aimOffsetsC[];
    private static Sprite curveTrack;
    private static int aimOffsetsD[];
    /**
     * 0 is upright; 1 maps a point (x, y) to (240 - y, x) and 2 maps it to (y, 432 - x), the same
     * mappings used below for hand-rotated clips, rectangles and lines.
     */
    public static int viewMode;
    public static int screenWidth;
    public static int screenHeight2;
    private static Sprite lineSprites[];
    /**
     * Forty-eight records of eight ints, read at index line * 8; the layout is given where render
     * reads them.
     */
    private static int adBannerData[];
    private static Sprite adBoardsLeft;
    private static Sprite adBoards;
    private static int adBoardsW;
    /**
     * Offset (anchorY) and frame phase (anchorX) of the rolling board strips, used as bob and
     * phase in render.
     */
    private static int anchorY;
    private static int anchorX;
    /**
     * Used in place of anchorY and anchorX for levels 7, 13 and 16.
     */
    private static int bobOffsetAlt;
    private static int bobPhaseAlt;
    private static Sprite fenceSprite;
    private static Sprite botTrack;
    private static Sprite lampSprite;
    private static Sprite billboardSprite;
    private static Sprite arrowSprite;
    /**
     * Raw pixels of one banner, bannerWidth by bannerHeight, tiled every 96 pixels.
     */
    private static int bannerPixels[];
    private static int bannerWidth;
    private static int bannerHeight;
    private static Sprite bench;
    /**
     * Output of project: render reads both entries straight after each call, so they only hold the
     * latest projection.
     */
    public static int markerPos[] = new int[2];
    /**
     * Values 2 and 3 add stars and banners; values 1 and 3 add falling streaks.
     */
    public static int battleMode;
    /**
     * Per streak (48 of them): start x, start y, and an index into sizeSteps and sizeStepsLarge,
     * which hold the streak's full x and y extent.
     */
    private static int particleBaseX[];
    private static int particleRange[];
    private static int particleLayer[];
    private static int sizeSteps[];
    private static int sizeStepsLarge[];
    /**
     * Colour per shade (0 to 2) and per segment (0 to 3) of a streak.
     */
    private static int[][] starColors;
    private static int lastCameraX2;
    /**
     * 32 by 55 pixels tiled across the top of the goal view.
     */
    private static int bgStrip[];
    /**
     * Clock text rewritten in place each frame; it needs at least six characters.
     */
    public static Text hpText;
    /**
     * 0, 1 or 2 picks the replay panel label; any other value leaves string id 0.
     */
    private static int difficultyIndex;
    public static boolean fullRedraw;
    /**
     * Mark position and full length of the replay progress bar; loopStart is a divisor and must
     * not be zero.
     */
    private static int progressBarLen;
    private static int loopStart;
    /**
     * The highlighted player's name is drawn only when both values are zero or more.
     */
    private static int highlightFlag;
    private static int highlightIndex;
    /**
     * Minutes into the current half and seconds, as shown on the replay clock.
     */
    private static int eventArgHigh;
    private static int eventArgLow;
    private static Sprite replayIcons;
    /**
     * Index into the five arc spots, so it must stay between 0 and 4.
     */
    private static int randomRoll;
    public static Text scrollText;
    public static boolean bannerShown;
    /**
     * Four ints per weather particle: x, y, colour and a length code.
     */
    public static int particles[];
    /**
     * idleTimer >> 8 is how many weather particles are drawn; 2560 gives 10.
     */
    private static int idleTimer;
    private static boolean hasSnow;
    private static boolean hasRain;
    private static Sprite dialSprite;
    /**
     * Selects the dial's frame pair and its step divisor.
     */
    public static int damageLevel;
    /**
     * Two frames per damage level, at damageLevel * 2 and damageLevel * 2 + 1.
     */
    private static final int dialFrames[];
    private static int animTick2;
    /**
     * animTick2 divided by the entry must stay below 2 so that it picks one of the level's two
     * frames.
     */
    private static int dialSteps[];
    private static Sprite frameSprite;
    /**
     * Pairs of x and y per HUD button, read at button * 2.
     */
    private static int buttonPositions[];
    private static Sprite iconSprite2;
    private static Sprite charSprite;
    private static int charYOffset;
    private static Sprite markerIconSprite;
    private static Sprite passMarkers;
    private static int animFrame;
    /**
     * One colour per four-row sky band; 144 rows need 36 entries.
     */
    private static int gradientColors[];
    /**
     * 384 stars as x, y, colour triples.
     */
    private static int starPoints[];
    private static Sprite logoSprite;
    private static Sprite adBoardsSprite;
    private static Sprite cloudRowSprite;
    private static Bitmap backgroundImage;
    private static int horizonOffset;
    private static Text marqueeText;
    /**
     * Indexed from 0 to 10 by blinkIndex, so it needs at least 11 entries.
     */
    private static int blinkColors[];
    /**
     * Sweep (A) and start angle (B) of the blinking arc, nine degrees per count.
     */
    private static int animCounterA;
    private static int animCounterB;
    private static int blinkIndex;
    private static Sprite markerIconSprite2;

    /**
     * Every layer sets its own clip before drawing, because earlier steps leave the clip narrowed
     * to a strip or rectangle; moving a block changes what covers what.
     */
    public static void render(
        Canvas canvas
    )
    {
        // The normal pitch view; the else branch below draws the close-up scene.
        if(!Match.isCloseUpView())
        {
            canvas.setClip(0, 0, 240, 432);
            drawBackground(canvas);
            // sky gradient above the stands, in bands of four rows
            if(cameraY <= -(horizonY - 144))
            {
                // Example: horizonY 200 and cameraY -300 give top 100 and bottom 244, so 36 bands
                // are drawn from screen row 100 down.
                int top = -horizonY - cameraY;
                int bottom = -(horizonY - 144) - cameraY;
                int band = 0;
                for(int rowY = top; rowY < bottom; rowY += 4)
                {
                    // Bands above the screen are skipped, but band still advances, so each colour
                    // stays tied to its world row while the camera moves.
                    if(bottom >= 0 && rowY + 4 >= 0)
                    {
                        canvas.setColor(gradientColors[band]);
                        Sprite.fillRect(canvas, 0, rowY, screenWidth, 4);
                    }
                    band++;
                }
            }
            // stars, stored as x, y, colour triples
            if((battleMode == 2 || battleMode == 3) && cameraY <= -(horizonY - 144))
            {
                canvas.setClip(0, 0, 240, 432);
                for(int star = 0; star < 384; star++)
                {
                    int sx = starPoints[star * 3] - cameraX;
                    // Star screen positions include both edges, so a star exactly on screenWidth
                    // or screenHeight2 is still drawn.
                    int sy = starPoints[star * 3 + 1] - cameraY - (mapRows << 4);
                    if(sx >= 0 && sx <= screenWidth && sy >= 0 && sy <= screenHeight2)
                    {
                        canvas.setColor(starPoints[star * 3 + 2]);
                        Sprite.fillRect(canvas, sx, sy, 1, 1);
                    }
                }
            }
            int bannerTop;
            // bannerTop is assigned inside the test; banners are drawn while any of their rows can
            // still be on screen.
            if((battleMode == 2 || battleMode == 3) && (bannerTop = -267 - cameraY + bannerY) >= -bannerHeight)
            {
                // Tiles start at world x 38 and repeat every 96 pixels; tiles wholly left of the
                // screen are skipped.
                for(int x = 38 - cameraX; x < screenWidth; x += 96)
                {
                    if(x > -bannerWidth)
                        Sprite.drawPixels(canvas, bannerPixels, x, bannerTop, bannerWidth, bannerHeight, true);
                }
            }
            // Rotated views need the whole canvas; upright drawing is cut at screenHeight.
            if(viewMode != 0)
                canvas.setClip(0, 0, 240, 432);
            else
                canvas.setClip(0, 0, 240, screenHeight);
            // each entry: sprite, frame, x, y, span x, span y, step x, step y
            for(int line = 0; line < 48; line++)
            {
                int spriteIndex = adBannerData[line << 3];
                int frame = adBannerData[(line << 3) + 1];
                int x = adBannerData[(line << 3) + 2] - cameraX;
                int y = adBannerData[(line << 3) + 3] - cameraY;
                int spanX = adBannerData[(line << 3) + 4];
                int spanY = adBannerData[(line << 3) + 5];
                int stepX = adBannerData[(line << 3) + 6];
                int stepY = adBannerData[(line << 3) + 7];
                // The clip box covers the whole run: for a negative span it starts at the far end
                // and grows by one frame so the last sprite fits.
                int clipX = x;
                int clipY = y;
                int clipW = MathUtil.abs(spanX);
                int clipH = MathUtil.abs(spanY);
                if(spanX < 0)
                {
                    clipX += spanX;
                    clipW += lineSprites[spriteIndex].frameWidth(frame);
                }
                if(spanY < 0)
                {
                    clipY += spanY;
                    clipH += lineSprites[spriteIndex].frameHeight(frame);
                }
                // Runs outside the screen are skipped only upright; rotated views always enter and
                // rely on the rotated clip.
                if(clipY + clipH >= 0 && clipY <= 432 && clipX + clipW >= 0 && clipX <= 240 || viewMode != 0)
                {
                    if(viewMode != 0)
                    {
                        if(viewMode == 1)
                            canvas.setClip(240 - clipY - clipH, clipX, clipH, clipW);
                        else
                            canvas.setClip(clipY, 432 - clipX - clipW, clipH, clipW);
                    } else
                    {
                        canvas.setClip(clipX, clipY, clipW, clipH);
                    }
                    int count;
                    // The zero checks keep abs of a zero step from being a divisor; example: spanX
                    // 64, stepX 16, stepY 0 gives 5 sprites at offsets 0, 16, 32, 48 and 64.
                    if(stepX == 0 && stepY == 0)
                        count = 1;
                    else
                    if(stepX == 0)
                        count = spanY / MathUtil.abs(stepY) + 1;
                    else
                    if(stepY == 0)
                        count = spanX / MathUtil.abs(stepX) + 1;
                    else
                        count = MathUtil.max(spanX / MathUtil.abs(stepX), spanY / MathUtil.abs(stepY)) + 1;
                    for(int step = 0; step < count; step++)
                    {
                        // Each sprite in the run is culled on its own frame size.
                        if(y + lineSprites[spriteIndex].frameHeight(frame) >= 0 && y <= screenHeight2 && x + lineSprites[spriteIndex].frameWidth(frame) >= 0 && x <= screenWidth)
                            lineSprites[spriteIndex].drawFrame(canvas, x, y, frame, 0, 20, 0);
                        x += stepX;
                        y += stepY;
                    }
                }
            }
            int boardY;
            // boardY is set inside the test; the boards are 12 rows tall for culling.
            if(viewMode == 0 && gameMode != 1 && Match.matchType != 2 && (boardY = 44 - horizonY + 224 - cameraY) + 12 >= 0 && boardY <= screenHeight2)
            {
                canvas.setClip(0, 0, 240, 432);
                for(int board = 0; board < 3; board++)
                {
                    // Three boards on each side, 144 apart, using frames 1 to 3; the centre board
                    // at 840 uses frame 0.
                    int leftX = 376 + board * 144 - cameraX;
                    int rightX = 1016 + board * 144 - cameraX;
                    if(leftX + adBoardsW >= 0 && leftX <= screenWidth)
                        adBoards.drawFrame(canvas, leftX, boardY, (board + 1) % 5, 0, 20, 0);
                    if(rightX + adBoardsW >= 0 && rightX <= screenWidth)
                        adBoards.drawFrame(canvas, rightX, boardY, (board + 1) % 5, 0, 20, 0);
                }
                int centreX;
                if((centreX = 840 - cameraX) + adBoardsW >= 0 && centreX <= screenWidth)
                    adBoards.drawFrame(canvas, centreX, boardY, 0, 0, 20, 0);
            }
            // The order of these four calls sets their depth: shadows behind, then players, then
            // sprite and effect layer 0.
            drawShadows(canvas, true);
            drawPlayers(canvas, false);
            drawSpriteLayer(canvas, 0);
            drawEffectLayer(canvas, 0);
            int benchY;
            // Benches are drawn only while the view overlaps world x 700 to 1076.
            if(viewMode == 0 && Match.matchType != 2 && (cameraX + screenWidth >= 700 && cameraX <= 1076) && (benchY = 358 - horizonY - cameraY - bannerY) + bench.frameHeight(0) >= 0
                    && benchY <= screenHeight2)
            {
                canvas.setClip(0, 0, 240, 432);
                // Each bench is an end frame 0, six seats of frame 1 from 3 pixels in, and an end
                // frame 2 at 99; the right bench repeats this 274 pixels further on.
                int leftX = 700 - cameraX;
                int rightX = 974 - cameraX;
                if(leftX + bench.frameWidth(0) >= 0 && leftX <= screenWidth)
                    bench.drawFrame(canvas, leftX, benchY, 0, 0, 20, 0);
                if(rightX + bench.frameWidth(0) >= 0 && rightX <= screenWidth)
                    bench.drawFrame(canvas, rightX, benchY, 0, 0, 20, 0);
                int leftEnd = 799 - cameraX;
                int rightEnd = 1073 - cameraX;
                if(leftEnd + bench.frameWidth(2) >= 0 && leftEnd <= screenWidth)
                    bench.drawFrame(canvas, leftEnd, benchY, 2, 0, 20, 0);
                if(rightEnd + bench.frameWidth(2) >= 0 && rightEnd <= screenWidth)
                    bench.drawFrame(canvas, rightEnd, benchY, 2, 0, 20, 0);
                for(int seat = 0; seat < 6; seat++)
                {
                    int leftSeat = 703 + seat * bench.frameWidth(1) - cameraX;
                    int rightSeat = 977 + seat * bench.frameWidth(1) - cameraX;
                    if(leftSeat + bench.frameWidth(1) >= 0 && leftSeat <= screenWidth)
                        bench.drawFrame(canvas, leftSeat, benchY, 1, 0, 20, 0);
                    if(rightSeat + bench.frameWidth(1) >= 0 && rightSeat <= screenWidth)
                        bench.drawFrame(canvas, rightSeat, benchY, 1, 0, 20, 0);
                }
            }
            drawObjectLayer(canvas, 2);
            if(viewMode == 0)
            {
                int dialX;
                int dialY;
                // Dial position in world pixels, picked by level.
                if(Match.levelId == 18)
                {
                    dialX = 853;
                    dialY = -35;
                } else
                if(Match.levelId == 19)
                {
                    dialX = 853;
                    dialY = -35;
                } else
                {
                    dialX = 817;
                    dialY = -46;
                }
                int sx = dialX - cameraX;
                int sy = dialY - cameraY;
                // Culled as a 32 by 48 box.
                if(sx + 32 >= 0 && sx <= screenWidth && sy + 48 >= 0 && sy <= screenHeight2)
                {
                    // Example: a step of 8 and animTick2 of 12 give phase 1, the second frame of
                    // the pair.
                    int phase = animTick2 / dialSteps[damageLevel];
                    dialSprite.drawFrame(canvas, sx, sy, dialFrames[(damageLevel << 1) + phase], 0, 20, 0);
                }
            }
            drawGoals(canvas, false);
            // Drawn only while the view reaches either end of the pitch.
            if(viewMode == 0 && gameMode != 1 && Match.matchType != 2 && (cameraX <= 280 + billboardSprite.frameWidth(0) || cameraX + screenWidth >= 1472))
            {
                int leftX = 280;
                int rightX = 1472;
                int rowY = -22;
                canvas.setClip(0, 0, 240, 432);
                // The columns run diagonally: each row is 45 lower and 25 further out on both
                // sides, from -22 until 496.
                for(; rowY < 496; rowY += 45)
                {
                    int sy;
                    if((sy = rowY - cameraY) + billboardSprite.frameHeight(0) >= 0 && sy <= screenHeight2)
                    {
                        int leftSx;
                        if((leftSx = leftX - cameraX) + billboardSprite.frameWidth(0) >= 0 && leftSx <= screenWidth)
                            billboardSprite.drawFrame(canvas, leftSx, sy, 0, 0, 20, 0);
                        int rightSx;
                        if((rightSx = rightX - cameraX) + billboardSprite.frameWidth(0) >= 0 && rightSx <= screenWidth)
                            billboardSprite.drawFrame(canvas, rightSx, sy, 1, 0, 20, 0);
                    }
                    leftX -= 25;
                    rightX += 25;
                }
            }
            // Players drawn with true go over sprite layer 1 and under sprite layer 2.
            drawSpriteLayer(canvas, 1);
            drawPlayers(canvas, true);
            drawSpriteLayer(canvas, 2);
            // markers: x, y, palette slot, frame
            canvas.setClip(0, 0, 240, 432);
            // cullMargin widens the screen box because markers are drawn with anchor 3 rather than
            // the 20 used elsewhere.
            for(int entry = 0; entry < 128; entry += 4)
            {
                int sx;
                int sy;
                if(coordBuffer[entry] >= 0 && (sx = coordBuffer[entry] - cameraX) >= -cullMargin && sx <= screenWidth + cullMargin && (sy = coordBuffer[entry + 1] - cameraY) >= -cullMargin
                        && sy <= screenHeight2 + cullMargin)
                {
                    int palette = palettePrimary;
                    if(coordBuffer[entry + 1] > 64)
                        palette = paletteSecondary;
                    // The marker is drawn with the frame in slot 3 and the palette slot in slot 2,
                    // tinted by the palette chosen just above.
                    markerSprite.drawFrame(canvas, coordBuffer[entry] - cameraX, coordBuffer[entry + 1] - cameraY, coordBuffer[entry + 3], palette, 3, coordBuffer[entry + 2]);
                }
            }
            // A row of rolling boards along the top of the pitch, drawn only while world rows
            // above 0 are on screen.
            if(Match.matchType != 2 && cameraY < 0)
            {
                int bob;
                int phase;
                if(Match.levelId != 13 && Match.levelId != 16 && Match.levelId != 7)
                {
                    bob = anchorY;
                    phase = anchorX;
                } else
                {
                    bob = bobOffsetAlt;
                    phase = bobPhaseAlt;
                }
                canvas.setClip(0, 0, 240, 432);
                int rowY;
                int baseY;
                // The clip strip is always 12 rows at world y -12, since baseY cancels the bob;
                // rowY moves the boards within it by bob, limited to -12.
                if((baseY = (rowY = -12 - cameraY + MathUtil.max(bob, -12)) - MathUtil.max(bob, -12)) + 12 >= 0 && baseY <= screenHeight2)
                {
                    if(viewMode != 0)
                        Sprite.clipRect(canvas, 0, baseY, screenWidth, 12);
                    else
                        canvas.setClip(0, baseY, 240, 12);
                    for(int board = 0; board < 5; board++)
                    {
                        int leftX = 366 + board * 96 - cameraX;
                        int rightX = 930 + board * 96 - cameraX;
                        // Example: bob -5 puts one board 5 rows above the strip and the next 7
                        // rows into it, so the strip shows the end of one board and the start of
                        // the next.
                        if(bob < 0)
                        {
                            if(leftX + adBoards.frameWidth(0) >= 0 && leftX <= screenWidth)
                                adBoards.drawFrame(canvas, leftX, rowY + 12, (board + 1 + phase) % 5, 0, 20, 0);
                            if(rightX + adBoards.frameWidth(0) >= 0 && rightX <= screenWidth)
                                adBoards.drawFrame(canvas, rightX, rowY + 12, (board + 1 + phase) % 5, 0, 20, 0);
                        }
                        if(leftX + adBoards.frameWidth(0) >= 0 && leftX <= screenWidth)
                            adBoards.drawFrame(canvas, leftX, rowY, (board + phase) % 5, 0, 20, 0);
                        if(rightX + adBoards.frameWidth(0) >= 0 && rightX <= screenWidth)
                            adBoards.drawFrame(canvas, rightX, rowY, (board + phase) % 5, 0, 20, 0);
                    }
                }
            }
            // Rolling boards down the diagonal sides, drawn only while the view reaches either
            // end.
            if(Match.matchType != 2 && (cameraX <= 327 || cameraX + screenWidth >= 1449))
            {
                int bob;
                int phase;
                if(Match.levelId != 13 && Match.levelId != 16 && Match.levelId != 7)
                {
                    bob = anchorY;
                    phase = anchorX;
                } else
                {
                    bob = bobOffsetAlt;
                    phase = bobPhaseAlt;
                }
                canvas.setClip(0, 0, 240, 432);
                int leftX = 301;
                int rightX = 1449;
                int rowY = 17;
                int column = 0;
                // Rows step 45 down and 25 outwards; column cycles 0 to 4 so the frames rotate
                // along each side.
                while(rowY < 496)
                {
                    int lowerY;
                    // When bob is negative a second board appears 14 rows below the shifted one,
                    // showing the next frame, as in the top strip.
                    if(bob < 0 && (lowerY = rowY - cameraY + bob + 14) + adBoardsLeft.frameHeight(0) >= 0 && lowerY <= screenHeight2)
                    {
                        int leftSx;
                        if((leftSx = leftX - cameraX) + 26 >= 0 && leftSx <= screenWidth)
                            adBoardsLeft.drawFrame(canvas, leftSx, lowerY, (5 - column + phase) % 5, 0, 20, 0);
                        int rightSx;
                        if((rightSx = rightX - cameraX) + 26 >= 0 && rightSx <= screenWidth)
                            adBoardsLeft.drawFrame(canvas, rightSx, lowerY, (column + 1 + phase) % 5 + 5, 0, 20, 0);
                    }
                    int upperY;
                    if((upperY = rowY - cameraY + bob) + adBoardsLeft.frameHeight(0) >= 0 && upperY <= screenHeight2)
                    {
                        int leftSx;
                        if((leftSx = leftX - cameraX) + 26 >= 0 && leftSx <= screenWidth)
                            adBoardsLeft.drawFrame(canvas, leftSx, upperY, (5 - column - 1 + phase) % 5, 0, 20, 0);
                        int rightSx;
                        if((rightSx = rightX - cameraX) + 26 >= 0 && rightSx <= screenWidth)
                            adBoardsLeft.drawFrame(canvas, rightSx, upperY, (column + phase) % 5 + 5, 0, 20, 0);
                    }
                    leftX -= 25;
                    rightX += 25;
                    rowY += 45;
                    column++;
                    column %= 5;
                }
            }
            // For matchType 2, arrow sprites replace the boards along the top at world y -114.
            if(Match.matchType == 2 && cameraY < -114 + arrowSprite.frameHeight(0))
            {
                canvas.setClip(0, 0, 240, 432);
                int leftX = 699;
                // Seventeen pairs are drawn: right arrows from 993 up to 1761 and left arrows from
                // 699 down to -69.
                for(int rightX = 993; rightX < 1776; rightX += 48)
                {
                    int leftSx;
                    if((leftSx = leftX - cameraX) + arrowSprite.frameWidth(0) >= 0 && leftSx <= screenWidth)
                        arrowSprite.drawFrame(canvas, leftSx, -114 - cameraY, 0, 0, 20, 0);
                    int rightSx;
                    if((rightSx = rightX - cameraX) + arrowSprite.frameWidth(1) >= 0 && rightSx <= screenWidth)
                        arrowSprite.drawFrame(canvas, rightSx, -114 - cameraY, 1, 0, 20, 0);
                    leftX -= 48;
                }
            }
            // Fences on both sides, drawn only while the view reaches either end.
            if(Match.matchType != 2 && (cameraX <= 289 + fenceSprite.frameWidth(0) || cameraX + screenWidth >= 1425))
            {
                // The clip starts at world y 0 and ends at screen row 432, so fences never show
                // above the pitch top.
                Sprite.clipRect(canvas, 0, -cameraY, screenWidth, 432 + cameraY);
                int leftX = 289;
                int rightX = 1425;
                for(int rowY = -2; rowY < 496; rowY += 27)
                {
                    int sy;
                    if((sy = rowY - cameraY) + fenceSprite.frameHeight(0) >= 0 && sy <= screenHeight2)
                    {
                        int leftSx;
                        if((leftSx = leftX - cameraX) + fenceSprite.frameWidth(0) >= 0 && leftSx <= screenWidth)
                            fenceSprite.drawFrame(canvas, leftSx, sy, 0, 0, 20, 0);
                        int rightSx;
                        if((rightSx = rightX - cameraX) + fenceSprite.frameWidth(0) >= 0 && rightSx <= screenWidth)
                            fenceSprite.drawFrame(canvas, rightSx, sy, 1, 0, 20, 0);
                    }
                    leftX -= 15;
                    rightX += 15;
                }
            }
            // The bottom track appears once the lower edge of the view reaches world y 480, tiled
            // across the world width 0 to 1776.
            if(cameraY + 432 >= 480)
            {
                canvas.setClip(0, 0, 240, 432);
                for(int trackX = 0; trackX < 1776; trackX += botTrack.frameWidth(0))
                {
                    int sx;
                    if((sx = trackX - cameraX) + botTrack.frameWidth(0) >= 0 && sx <= screenWidth)
                        botTrack.drawFrame(canvas, sx, 480 - cameraY, 0, 0, 20, 0);
                }
            }
            // Goals drawn with true go over the boards, fences and track.
            drawGoals(canvas, true);
            if(viewMode == 0 && gameMode != 1 && Match.matchType != 2 && (Match.levelId == 15 || Match.levelId == 4 || Match.levelId == 7 || Match.levelId == 13
                    || Match.levelId == 1 && (Match.subLevel == 8 || Match.subLevel == 9 || Match.subLevel == 11)) && (cameraX <= 231 + lampSprite.frameWidth(0) || cameraX + screenWidth >= 1520))
            {
                canvas.setClip(0, 0, 240, 432);
                int leftX = 231;
                int rightX = 1520;
                int rowY = -96;
                // In gameMode 2 the lamp columns start 2 pixels further right and 4 rows higher.
                if(gameMode == 2)
                {
                    leftX += 2;
                    rowY -= 4;
                }
                for(; rowY < 496; rowY += 45)
                {
                    int sy;
                    if((sy = rowY - cameraY) + lampSprite.frameHeight(0) >= 0 && sy <= screenHeight2)
                    {
                        int leftSx;
                        if((leftSx = leftX - cameraX) + lampSprite.frameWidth(0) >= 0 && leftSx <= screenWidth)
                            lampSprite.drawFrame(canvas, leftSx, sy, 0, 0, 20, 0);
                        int rightSx;
                        if((rightSx = rightX - cameraX) + lampSprite.frameWidth(0) >= 0 && rightSx <= screenWidth)
                            lampSprite.drawFrame(canvas, rightSx, sy, 1, 0, 20, 0);
                    }
                    leftX -= 25;
                    rightX += 25;
                }
            }
            drawEffectLayer(canvas, 1);
            drawObjectLayer(canvas, 1);
            // The curve track sits at world y 0 on both sides, at x 327 and 1422.
            if(gameMode != 1 && Match.matchType != 2)
            {
                int sy = 0 - cameraY;
                if(sy >= -curveTrack.frameHeight(0) && sy <= screenHeight2)
                {
                    canvas.setClip(0, 0, 240, 432);
                    int width = curveTrack.frameWidth(0);
                    int leftSx;
                    if((leftSx = 327 - cameraX) >= -width && leftSx <= screenWidth)
                        curveTrack.drawFrame(canvas, leftSx, sy, 0, 0, 20, 0);
                    int rightSx;
                    if((rightSx = 1422 - cameraX) >= -width && rightSx <= screenWidth)
                        curveTrack.drawFrame(canvas, rightSx, sy, 1, 0, 20, 0);
                }
            }
            // The ball drawn with true lies under the aim line; the one drawn with false comes
            // later, above it.
            drawBall(canvas, true);
            // dotted aim line from start to end, extended by half its length
            if(Physics.aimVisible)
            {
                // When no aim exists, aimVisible is cleared so later frames skip this block until
                // it is set again.
                if(!Physics.hasAim())
                {
                    Physics.aimVisible = false;
                } else
                {
                    int frame;
                    // Entry 9 picks both the dot frame and the line colour.
                    if((frame = Physics.aimLine[9]) == 0)
                        canvas.setColor(4210841);
                    else
                        canvas.setColor(24830);
                    int dx = Physics.aimLine[3] - Physics.aimLine[0];
                    int dy = Physics.aimLine[4] - Physics.aimLine[1];
                    // Entries 0 and 1 are the start, 3 and 4 the end and 6 the number of steps.
                    int stepX = dx / Physics.aimLine[6];
                    int stepY = dy / Physics.aimLine[6];
                    // animFrame moves every dot forward by animFrame twelfths of a step, so the
                    // dots creep along the line.
                    int offsetX = animFrame * stepX / 12;
                    int offsetY = animFrame * stepY / 12;
                    int steps = Physics.aimLine[6];
                    // For shorter lines the step count is recomputed so the line spans 2560 units
                    // along its dominant axis.
                    if(MathUtil.abs(dx) < 2560 && MathUtil.abs(dy) < 2560)
                    {
                        if(MathUtil.abs(dx) >= MathUtil.abs(dy))
                            steps = MathUtil.abs(2560 / stepX);
                        else
                            steps = MathUtil.abs(2560 / stepY);
                    }
                    // The count grows by half; example: 10 steps give a total of 15, and the loop
                    // draws dots 1 to 13.
                    int total = steps + steps * 50 / 100;
                    int pointX = Physics.aimLine[0];
                    int pointY = Physics.aimLine[1];
                    for(int dot = 1; dot < total - 1; dot++)
                    {
                        pointX += stepX;
                        pointY += stepY;
                        // Each dot is projected and then drawn offset by a quarter of
                        // markerIconSprite's frame size.
                        project(pointX + offsetX, pointY + offsetY, 0);
                        passMarkers.drawFrame(canvas, markerPos[0] - cameraX + markerIconSprite.frameWidth(0) / 4, markerPos[1] - cameraY + markerIconSprite.frameHeight(0) / 4, frame, 0, 20, 0);
                    }
                }
            }
            // From here on, these layers go over the pitch, aim line and crowd.
            drawShadows(canvas, false);
            drawOverlays(canvas);
            drawMarkers(canvas, false);
            drawObjectLayer(canvas, 0);
            drawBall(canvas, false);
            if(Match.levelId == 19)
            {
                // The charge icon follows the current player; the stage is their entry 59 divided
                // by scaleValue(93), kept between 0 and 2.
                int player = Match.playerIndex();
                project(Physics.players[player][1][0], Physics.players[player][1][1], 0);
                int sx = markerPos[0] - cameraX;
                int sy = markerPos[1] - cameraY;
                int stage;
                if((stage = Physics.players[player][1][59] / scaleValue(93)) > 2)
                    stage = 2;
                if(stage < 0)
                    stage = 0;
                // Each stage raises the icon further above the player: 25, 31 or 41 rows.
                switch(stage)
                {
                case 0:
                    sx -= 3;
                    sy -= 25;
                    break;

                case 1:
                    sx -= 3;
                    sy -= 31;
                    break;

                case 2:
                    sx -= 3;
                    sy -= 41;
                    // A full charge sets Match.chargeFull and shows a message chosen by control
                    // scheme 5 and by whether the view is rotated.
                    Match.chargeFull = true;
                    if(Hud.controlScheme == 5)
                    {
                        if(viewMode != 1 && viewMode != 2)
                        {
                            Hud.showMessage(38);
                            break;
                        }
                        Hud.showMessage(39);
                        break;
                    }
                    if(viewMode != 1 && viewMode != 2)
                    {
                        Hud.showMessage(36);
                        break;
                    }
                    Hud.showMessage(37);
                    break;

                default:
                    break;
                }
                markerIconSprite2.drawFrame(canvas, sx, sy, stage, 0, 20, 0);
            }
            // rain or snow: x, y, colour, length per particle
            if(!fullRedraw && (Match.levelId == 19 || Match.levelId == 1 && (Match.subLevel == 11 || Match.subLevel == 1)) && (hasRain || hasSnow))
            {
                if(viewMode != 0)
                {
                    // Outside level 19 the clip starts at world y -208, so particles show only
                    // below that row.
                    if(Match.levelId == 19)
                        canvas.setClip(0, 0, 240, 432);
                    else
                        canvas.setClip(0, -cameraY - 208, 240, 432);
                } else
                if(Match.levelId == 19)
                    canvas.setClip(0, 0, 240, screenHeight);
                else
                    canvas.setClip(0, -cameraY - 208, 240, screenHeight);
                int count = 0;
                int offset = 0;
                while(count < idleTimer >> 8)
                {
                    int length;
                    // The length code folds two looks into one value: below 3 gives length 3 - v
                    // in the stored colour, otherwise v - 3 in that colour plus a fixed amount.
                    if(particles[offset + 3] < 3)
                    {
                        length = 3 - particles[offset + 3];
                        canvas.setColor(particles[offset + 2]);
                    } else
                    {
                        length = particles[offset + 3] - 3;
                        canvas.setColor(particles[offset + 2] + 3355443);
                    }
                    // x wraps into the screen width after the camera shift; the masking keeps a
                    // negative difference from going negative.
                    int px = (particles[offset] - cameraX & 0xffff) % screenWidth;
                    // Shift binds looser than subtraction, so the whole difference y - cameraY -
                    // length is halved.
                    int py = particles[offset + 1] - cameraY - length >> 1;
                    if(viewMode != 0)
                    {
                        if(viewMode == 1)
                            canvas.fillRect(240 - py, px, length, 3);
                        else
                            canvas.fillRect(py, 432 - px, length, 3);
                    } else
                    {
                        canvas.fillRect(px, py, 3, length);
                    }
                    // Particles past the bottom or right edge respawn at random: x from 0 to 239
                    // and y from -horizonY to 431 rows below it.
                    if(py > screenHeight2 || px > screenWidth)
                    {
                        particles[offset] = 240 * (MathUtil.random() & 0xff) >> 8;
                        particles[offset + 1] = -horizonY + (432 * (MathUtil.random() & 0xff) >> 8);
                    }
                    count++;
                    offset += 4;
                }
            }
            // Falling streaks: 48 of them, four segments each.
            if(battleMode == 1 || battleMode == 3)
            {
                if(viewMode != 0)
                    canvas.setClip(0, 0, 240, 432);
                else
                    canvas.setClip(0, 0, 240, screenHeight);
                for(int streak = 0; streak < 48; streak++)
                {
                    int shade;
                    // Shade is picked from the streak's start row plus cameraY: below 0, from 0 to
                    // 63, or 64 and over.
                    if(cameraY + particleRange[streak] < 0)
                        shade = 0;
                    else
                    if(cameraY + particleRange[streak] < 64)
                        shade = 1;
                    else
                        shade = 2;
                    for(int segment = 0; segment < 4; segment++)
                    {
                        // Each segment steps a quarter of the streak's extent, left in x and down
                        // in y, and is coloured per shade and segment.
                        int x1 = particleBaseX[streak] - (sizeSteps[particleLayer[streak]] * segment >> 2);
                        int x2 = x1 - (sizeSteps[particleLayer[streak]] >> 2);
                        int y1 = particleRange[streak] + (sizeStepsLarge[particleLayer[streak]] * segment >> 2);
                        int y2 = y1 + (sizeStepsLarge[particleLayer[streak]] >> 2) - 1;
                        canvas.setColor(starColors[shade][segment]);
                        if(viewMode != 1 && viewMode != 2)
                            canvas.drawLine(x1, y1, x2, y2);
                        else
                        if(viewMode == 1)
                            canvas.drawLine(240 - y1, x1, 240 - y2, x2);
                        else
                            canvas.drawLine(y1, 432 - x1, y2, 432 - x2);
                    }
                }
                lastCameraX2 = cameraX;
            }
            // Crowd flashes in the stands, shown only upright, outside matchType 2 and control
            // scheme 4, for the listed levels, and while the stands are in view.
            if(viewMode == 0 && Match.matchType != 2 && Hud.controlScheme != 4 && (Match.levelId == 15 || Match.levelId == 4 || Match.levelId == 7 || Match.levelId == 18 || Match.levelId == 19
                    || Match.levelId == 1 && (Match.subLevel == 8 || Match.subLevel == 9 || Match.subLevel == 11 || Match.subLevel == 1 || Match.subLevel == 2 || Match.subLevel == 20))
                    && (cameraY <= 0 || cameraX <= 327 || cameraX + screenWidth >= 1449))
            {
                canvas.setClip(0, 0, 240, 432);
                for(int flash = 0; flash < 29; flash++)
                {
                    int seat;
                    // Seats 97 to 99 are always skipped, and seats 64 to 75 unless gameMode is 0.
                    if(((seat = flashX[flash]) < 97 || seat > 99) && (gameMode == 0 || seat < 64 || seat > 75))
                    {
                        // Seat rows are stored with the banner offset already folded in; removing
                        // bannerY and adding 224 places them on screen.
                        int sy = adTable[(seat << 1) + 1] - 3 - horizonY - cameraY + (-bannerY + 224);
                        if((gameMode != 1 || sy + cameraY <= -128) && sy + 8 >= 0 && sy <= screenHeight2)
                        {
                            int seatX = adTable[seat << 1] - 3;
                            // mirrored to the other side of the pitch
                            if(flags2[flash])
                                seatX = 885 + (885 - seatX);
                            int sx;
                            if((sx = seatX - cameraX) + 8 >= 0 && sx <= screenWidth)
                                flashSprite.drawFrame(canvas, sx, sy, aimOffsetsB[flash], 0, 20, 0);
                        }
                    }
                }
            }
            // During a replay redraw, its overlay, markers, blinking icon and info panel go over
            // the scene.
            if(fullRedraw)
            {
                drawReplayOverlay(canvas);
                drawMarkers(canvas, true);
                if(Match.levelId != 7 && fullRedraw)
                {
                    canvas.setClip(0, 0, 240, 432);
                    int iconY = 3;
                    if(viewMode == 2)
                        iconY += 28;
                    if(frameCount % 10 < 5)
                    {
                        int icon;
                        if(Match.levelId != 16 && Match.levelId != 7)
                            icon = 1;
                        else
                            icon = 0;
                        replayIcons.drawFrame(canvas, 3, iconY, icon, 0, 0, 0);
                    }
                    if(Match.levelId != 16)
                    {
                        canvas.setColor(14150087);
                        int top = panelTop();
                        // The panel runs from panelTop down to 30 rows above screenHeight2, inset
                        // 6 pixels on each side.
                        int bottom = screenHeight2 - 29 - 1;
                        Hud.drawPanel(canvas, 6, top, screenWidth - 6 - 6, bottom - top);
                        Text label = new Text("0");
                        int stringId = 0;
                        switch(difficultyIndex)
                        {
                        case 0:
                            stringId = 687;
                            break;

                        case 1:
                            stringId = 688;
                            break;

                        case 2:
                            stringId = 689;
                            break;

                        default:
                            break;
                        }
                        Hud.loadString(label, stringId, 0);
                        Hud.drawText(canvas, 14, screenHeight2 - 29 - 1 - 39 - 3, 1, label, 0, label.length(), 1, 20);
                        if(highlightFlag >= 0 && highlightIndex >= 0)
                        {
                            Text name = Hud.playerName(highlightIndex, highlightFlag == Match.playerIndex());
                            Hud.drawText(canvas, 14, screenHeight2 - 29 - 1 - 13 - 3, 1, name, 0, name.length(), 1, 20);
                        }
                        // match clock as "mmm:ss", or "+n" during added time
                        hpText.setCharAt(0, ' ');
                        // Each digit is '0' plus its value; example: 12 minutes into a half that
                        // starts at 45 gives "57", then a colon and the seconds.
                        if(eventArgHigh - Match.halfLengths[Match.half] <= 0)
                        {
                            if(eventArgHigh + Match.halfStartMinutes[Match.half] >= 100)
                            {
                                // Minutes of 100 or more fill all three places: 105 becomes "105".
                                hpText.setCharAt(0, (char)((eventArgHigh + Match.halfStartMinutes[Match.half]) / 100 + 48));
                                hpText.setCharAt(1, (char)((eventArgHigh + Match.halfStartMinutes[Match.half] - 100) / 10 + 48));
                            } else
                            {
                                hpText.setCharAt(1, (char)((eventArgHigh + Match.halfStartMinutes[Match.half]) / 10 + 48));
                            }
                            hpText.setCharAt(2, (char)((eventArgHigh + Match.halfStartMinutes[Match.half]) % 10 + 48));
                            hpText.setCharAt(3, ':');
                            hpText.setCharAt(4, (char)(eventArgLow / 10 + 48));
                            hpText.setCharAt(5, (char)(eventArgLow % 10 + 48));
                        } else
                        {
                            // Once the minutes pass the half's length, the clock shows "+" and
                            // addedMinutes as one character.
                            hpText.setCharAt(0, ' ');
                            hpText.setCharAt(1, ' ');
                            hpText.setCharAt(2, '+');
                            hpText.setCharAt(3, (char)(Match.addedMinutes + 48));
                            hpText.setCharAt(4, ' ');
                            hpText.setCharAt(5, ' ');
                        }
                        Hud.drawText(canvas, screenWidth - 14, screenHeight2 - 29 - 1 - 13 - 3, 1, hpText, 0, hpText.length(), 1, 24);
                        int barY = screenHeight2 - 29 - 1 - 26 + 1;
                        int barLength = screenWidth - 77;
                        canvas.setColor(16777215);
                        if(viewMode != 1 && viewMode != 2)
                            canvas.drawRect(10, barY, barLength, 8);
                        else
                        if(viewMode == 1)
                            canvas.drawRect(240 - barY - 8, 10, 8, barLength);
                        else
                            canvas.drawRect(barY, 422 - barLength, 8, barLength);
                        int total = loopStart;
                        int markX;
                        // The bar scale is kept in ten-thousandths to stay in integers; example:
                        // screenWidth 240 gives barLength 163, and with loopStart 200 and
                        // progressBarLen 50 the mark lands at x 50.
                        if((markX = 10 + progressBarLen * (barLength * 10000 / total) / 10000) - 10 < barLength)
                        {
                            if(viewMode != 1 && viewMode != 2)
                                canvas.fillRect(markX, barY, 1, 8);
                            else
                            if(viewMode == 1)
                                canvas.fillRect(240 - barY - 8, markX, 8, 1);
                            else
                                canvas.fillRect(barY, 432 - markX, 8, 1);
                        }
                    }
                }
            }
            // Ticker text, shown when the half index is 6 and the app screen is not 7.
            if(Match.half == 6 && App.screen != 7)
            {
                Text ticker = scrollText;
                // With screenWidth 240 the counter runs 0 to 120, moving the text from x 240 to 0
                // before it restarts.
                if(bannerScrollB > screenWidth / 2)
                    bannerScrollB = 0;
                Hud.drawTicker(screenWidth - 2 * bannerScrollB++, 2, 2, ticker, 0, ticker.length(), 1, 0);
            }
        } else
        {
            // Close-up branch: only the goal view draws a scene; the HUD below is drawn either
            // way.
            if(Match.isGoalView())
            {
                int offset = 0;
                // Rotated views pass an offset of 40 to the goal drawing.
                if(viewMode != 0)
                    offset = 40;
                drawBackground(canvas);
                if(Match.isGoalView())
                {
                    // Three cloud rows are placed by projecting fixed depths, each row tiled
                    // across the screen.
                    int[] depths = {0, 1543, 4633};
                    for(int row = 0; row < 3; row++)
                    {
                        project(0, depths[row], 0);
                        int rowY = markerPos[1];
                        int width = cloudRowSprite.frameWidth(row);
                        for(int x = 0; x < screenWidth; x += width)
                            cloudRowSprite.drawFrame(canvas, x, rowY, row, 0, 20, 0);
                    }
                    // Frame 3 is placed by projection, moved 56 pixels right in rotated views, and
                    // drawn with anchor 3.
                    project(12311, 3089, 0);
                    if(viewMode != 0)
                        markerPos[0] += 56;
                    cloudRowSprite.drawFrame(canvas, markerPos[0], markerPos[1], 3, 0, 3, 0);
                }
                if(Match.isGoalView())
                {
                    // The same rolling board strip as in the pitch view, 12 rows tall at
                    // horizonOffset + 80, with boards every 96 pixels from -24.
                    int phase = 0;
                    int bob = MathUtil.max(anchorY, -12);
                    int rowY = horizonOffset + 80;
                    Sprite.clipRect(canvas, 0, rowY, screenWidth, 12);
                    for(int x = -24; x < screenWidth; x += 96)
                    {
                        adBoardsSprite.drawFrame(canvas, x, rowY + bob, (anchorX + phase) % 5, 0, 20, 0);
                        if(bob < 0)
                            adBoardsSprite.drawFrame(canvas, x, rowY + bob + 12, (anchorX + phase + 1) % 5, 0, 20, 0);
                        phase++;
                    }
                }
                Sprite.clipRect(canvas, 0, 0, screenWidth, screenHeight2);
                if(viewMode == 0)
                {
                    // Upright, the background image is placed at the horizontal centre; rotated,
                    // it is tiled from the left.
                    canvas.drawImage(backgroundImage, screenWidth >> 1, horizonOffset, Sprite.mapAnchor(17));
                } else
                {
                    for(int x = 0; x < screenWidth; x += backgroundImage.getWidth())
                        Sprite.drawImage(canvas, backgroundImage, x, 0);
                }
                for(int x = 0; x < screenWidth; x += 32)
                    Sprite.drawPixels(canvas, bgStrip, x, 0, 32, 55, true);
                // Frames 0 and 1 are drawn at the same spot, centred for a width of 181 and moved
                // 23 pixels left.
                logoSprite.drawFrame(canvas, (screenWidth - 181 >> 1) - 23, 51, 0, 0, 20, 0);
                logoSprite.drawFrame(canvas, (screenWidth - 181 >> 1) - 23, 51, 1, 0, 20, 0);
                // draw order depends on how far the ball is from the goal compared with the keeper
                boolean mirrored = Physics.ballPos[1] > 16007;
                // A ball past 16007 is measured from the other end as 32015 - y, so the ball and
                // the keeper (players[1][0]) are compared on the same scale.
                int ballDepth = mirrored ? 32015 - Physics.ballPos[1] : Physics.ballPos[1];
                int[] keeper = Physics.players[1][0];
                int keeperDepth = mirrored ? 32015 - keeper[1] : keeper[1];
                // Draw order by depth: the layer drawn last covers the others; the keeper goes
                // over the goal only when the ball is level with or in front of it and no deeper
                // than 3089.
                if(ballDepth < keeperDepth)
                {
                    drawKeeperView(canvas);
                    drawShooterView(canvas);
                    drawBallView(canvas);
                    drawGoalView(canvas, offset);
                } else
                if(ballDepth == keeperDepth)
                {
                    drawBallView(canvas);
                    drawKeeperView(canvas);
                    drawShooterView(canvas);
                    drawGoalView(canvas, offset);
                } else
                if(ballDepth < 3090)
                {
                    drawShooterView(canvas);
                    drawBallView(canvas);
                    drawKeeperView(canvas);
                    drawGoalView(canvas, offset);
                } else
                {
                    drawShooterView(canvas);
                    drawBallView(canvas);
                    drawGoalView(canvas, offset);
                    drawKeeperView(canvas);
                }
                drawBall(canvas, false);
                drawOverlays(canvas);
            }
            // Five x, y spots for the blinking arc, picked by randomRoll.
            int[][] spots = {{31, 70}, {31, 100}, {182, 70}, {182, 100}, {109, 90}};
            // For matchType 99, a scrolling message and a blinking arc are shown until bannerShown
            // is set.
            if(Match.matchType == 99 && !bannerShown && App.screen != 7)
            {
                if(bannerScrollA > screenWidth / 2 + 50)
                    bannerScrollA = 0;
                // String 1068 is fetched each frame and its first three characters are dropped
                // before scrolling.
                marqueeText = new Text(Hud.getString(marqueeText, 1068, 0).toString().substring(3));
                Hud.drawTicker(screenWidth - 2 * bannerScrollA++, 2, 1, marqueeText, 0, marqueeText.length(), 1, 0);
                // blinkIndex runs 0 to 10, taking one colour per frame.
                if(blinkIndex > 10)
                    blinkIndex = 0;
                animCounterB++;
                animCounterA++;
                int startAngle = animCounterB * 9;
                int arcAngle;
                // The sweep grows 9 degrees a frame and resets after reaching 360, 40 frames per
                // cycle; the start angle keeps turning.
                if((arcAngle = animCounterA * 9) == 360)
                    animCounterA = 0;
                canvas.setColor(blinkColors[blinkIndex++]);
                if(viewMode == 2)
                {
                    // The spot's x and y are swapped to fit each rotation.
                    int spotY = 432 - (spots[randomRoll][0] + 80);
                    int spotX = spots[randomRoll][1];
                    // Three arcs of sizes 25, 26 and 27 make the ring thicker than one pixel.
                    canvas.drawArc(spotX, spotY - 25, 25, 25, startAngle, arcAngle);
                    canvas.drawArc(spotX, spotY - 25 - 1, 26, 26, startAngle, arcAngle);
                    canvas.drawArc(spotX, spotY - 25 - 2, 27, 27, startAngle, arcAngle);
                } else
                if(viewMode == 1)
                {
                    int spotX = 240 - spots[randomRoll][1];
                    int spotY = spots[randomRoll][0] + 80;
                    canvas.drawArc(spotX - 25, spotY, 25, 25, startAngle, arcAngle);
                    canvas.drawArc(spotX - 25 - 1, spotY, 26, 26, startAngle, arcAngle);
                    canvas.drawArc(spotX - 25 - 2, spotY, 27, 27, startAngle, arcAngle);
                } else
                {
                    canvas.drawArc(spots[randomRoll][0], spots[randomRoll][1], 25, 25, startAngle, arcAngle);
                    canvas.drawArc(spots[randomRoll][0], spots[randomRoll][1], 26, 26, startAngle, arcAngle);
                    canvas.drawArc(spots[randomRoll][0], spots[randomRoll][1], 27, 27, startAngle, arcAngle);
                }
            }
        }
        // HUD drawn with false goes under the button bar; with true it is drawn last of all.
        drawHud(canvas, false);
        if(isHudVisible())
        {
            if(!fullRedraw)
            {
                if(Controls.mode != 4)
                {
                    // The bar has a left cap (frame 0), a right cap (frame 2) and frame 1 tiled
                    // between; the clip stops the tiles at the right cap.
                    int rightX = screenWidth - frameSprite.frameWidth(2);
                    canvas.setClip(0, 0, 240, 432);
                    frameSprite.drawFrame(canvas, 0, screenHeight2, 0, 0, 36, 0);
                    frameSprite.drawFrame(canvas, rightX, screenHeight2, 2, 0, 36, 0);
                    Sprite.clipRect(canvas, 0, 0, rightX, screenHeight2);
                    for(int x = frameSprite.frameWidth(0); x < rightX; x += frameSprite.frameWidth(1))
                        frameSprite.drawFrame(canvas, x, screenHeight2, 1, 0, 36, 0);
                    canvas.setClip(0, 0, 240, 432);
                }
                // In Controls.mode 4 the bar and icons are skipped and three power and spin frames
                // are drawn further down.
                if(Controls.mode != 4)
                {
                    int level = 0;
                    for(int button = 0; button < 4; button++)
                    {
                        // Each case sets level or skips the button with continue; the icon frame
                        // is button + level * 4, four frames per level.
                        switch(button)
                        {
                        case 0:
                            {
                                // The first button is shown only when the ball is free or the
                                // action and state are among those listed; level is the selected
                                // slot when it matches the active one, otherwise 1.
                                if(!Physics.isBallFree() && Controls.action() != 3 && Controls.state() != 5 && Controls.action() != 4 && Controls.action() != 6)
                                    continue;
                                int selected = Controls.selectedSlot();
                                if(selected == Controls.activeSlot())
                                {
                                    level = selected;
                                    break;
                                }
                                level = 1;
                                break;
                            }

                        case 1:
                            level = Controls.passLevel();
                            break;

                        case 2:
                            // Buttons 2 and 3 appear only for special types 8 and 7.
                            if(Controls.specialType() == 8)
                            {
                                level = Controls.specialLevel();
                                break;
                            }
                            continue;

                        case 3:
                            if(Controls.specialType() == 7)
                            {
                                level = Controls.specialLevel();
                                break;
                            }
                            continue;

                        default:
                            break;
                        }
                        iconSprite2.drawFrame(canvas, buttonPositions[button << 1], buttonPositions[(button << 1) + 1], button + (level << 2), 0, 3, 0);
                    }
                }
            }
            drawHudButtons(canvas);
            if(Controls.mode == 4)
            {
                canvas.setClip(0, 0, 240, 432);
                // Frame power * 3 + spin assumes spin stays from 0 to 2.
                charSprite.drawFrame(canvas, firstSlotX() + 10, panelTop() - charYOffset + 10, Controls.firstPower() * 3 + Controls.firstSpin(), 0, 20, 0);
                charSprite.drawFrame(canvas, secondSlotX() + 10, panelTop() - charYOffset + 10, Controls.secondPower() * 3 + Controls.secondSpin(), 0, 20, 0);
                charSprite.drawFrame(canvas, thirdSlotX() + 10, panelTop() - charYOffset + 10, Controls.thirdPower() * 3 + Controls.thirdSpin(), 0, 20, 0);
            }
        }
        drawPopups(canvas);
        if(Debug.enabled)
        {
            // touch areas
            if(Debug.enabled && (Controls.touchState == 0 || Controls.touchState == 1 || Controls.mode == 2 || Controls.mode == 3) && Controls.isTouching())
            {
                int touchX = Controls.touchX;
                int touchY = Controls.touchY;
                canvas.setClip(0, 0, 240, 432);
                canvas.setColor(16711680);
                // Debug touch rings of radius 35 and 105 around the touch point.
                canvas.drawArc(touchX - 35, touchY - 35, 70, 70, 0, 360);
                canvas.setColor(65535);
                canvas.drawArc(touchX - 105, touchY - 105, 210, 210, 0, 360);
            }
        }
        // Menu, transition and the top HUD layer cover everything drawn before; frameCount counts
        // this frame only after all of it.
        drawMenu(canvas);
        drawTransition(canvas);
        drawHud(canvas, true);
        frameCount++;
    }
}
