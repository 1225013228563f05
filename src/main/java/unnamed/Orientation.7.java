/*
 * Draws one frame of the in-match HUD onto the given canvas, working only from the static game
 * state held by GameState, Level and UiDraw. In order, it paints the active side's timeline bar
 * into a shared 54 by 9 pixel buffer and blits it with its markers, then places up to four player
 * cursors, clamping them to the screen edges and recording their touch points in hitTargets. After
 * that come the corner prompt, the challenge timer and score, the scoreboard with goals and clock,
 * the player info with its gauge, and a centred event message. The overlay is drawn last so it
 * sits above everything. The state it writes from frame to frame (blink flags, blink counter,
 * lastSlots, the reused Text buffers, markerPos and tempPos) is static, so drawing is meant to run
 * once per frame on one thread.
 */
package unnamed;

/**
 * Class for managing the Orientation.
 *
 * @see Sprite
 * @see Text
 * @see UiDraw
 */
public final class Orientation {
    /** Clip height in the default orientation. */
    private static int screenHeight;
    /** Frame counter used for blinking. */
    public static int animTick;
    /** The x camera. */
    public static int cameraX;
    /** The y camera. */
    public static int cameraY;
    private static int pendingTicks;
    /** The byteBufferB. */
    private static byte[] byteBufferB;
    private static int layoutOffset;
    private static int layoutState;
    /** Orientation mode. */
    public static int viewMode;
    /** Screen width. */
    public static int screenWidth;
    /** Screen height. */
    public static int screenHeight2;
    /** Projected screen position. */
    public static int[] markerPos = new int[2];
    /** Sprite of the timeline bar and its markers. */
    private static Sprite ballSprite;
    /** Pixel buffer of the timeline bar (54 x 9). */
    private static int[] cellIndexMap = new int[486];
    /** Cursor sprite. */
    private static Sprite cursorSprite;
    /** Cursor positions, two values per slot. */
    private static short[] scoreDigits;
    /** Blink state per cursor slot. */
    private static boolean[] digitFlags;
    /** Cursor frame of the fourth slot. */
    private static int defaultMode;
    /** Offside cursor sprite. */
    private static Sprite offside;
    /** Touch targets of the cursors. */
    public static int[] hitTargets;
    /** Temporary position. */
    private static int[] tempPos = new int[2];
    /** Match time text. */
    public static Text hpText;
    /** Score text. */
    private static Text clockText;
    /** Text D container. */
    private static Text contextD;
    /** Text E container. */
    private static Text contextE;
    /** Text F container. */
    private static Text contextF;
    /** Score bar sprite. */
    private static Sprite nameSprite;
    /** Header sprite. */
    private static Sprite headerSprite;
    /** Icon sprite. */
    private static Sprite iconSprite;
    /** Footer sprite. */
    private static Sprite footerSprite;
    /** Bar sprite. */
    private static Sprite hpBarSprite;
    /** Bar frame sprite. */
    private static Sprite hpFrameSprite;
    /** The blink sprite. */
    private static Sprite blinkSprite;
    /** The leftIcon sprite. */
    private static Sprite leftIconSprite;
    /** The rightIcon sprite. */
    private static Sprite rightIconSprite;
    /** The blink counter. */
    public static int blinkCounter = 12;
    /** The blink visible. */
    public static boolean blinkVisible = true;
    /** The icon x. */
    private static int iconX;
    /** The last shown player. */
    private static int[] lastSlots;
    /** HUD player2 state. */
    private static Sprite stateP2;
    /** Row y. */
    private static int rowY;
    /** Label y. */
    private static int labelY;
    /** Player info y. */
    private static int infoY;
    /** Gauge y. */
    private static int gaugeY;
    /** The drawLogged. */
    private static boolean drawLogged = false;
    /** Skips the HUD when set. */
    public static boolean fullRedraw;
    /** HUD state. */
    public static int hudState;
    /** Panel sprite. */
    private static Sprite panelSprite;
    /** Bonus display switch. */
    public static int bonusEnabled;
    /** The combo star. */
    private static Sprite glowStarSprite;
    /** Star offsets. */
    private static final int[] rankOffsets;
    /** Star base y. */
    private static final int goalY;
    /** The active. */
    private static boolean[] active;
    /** The intBufferAc. */
    private static int[] intBufferAc3;
    /** The intBufferAd. */
    private static int[] intBufferAd3;
    /** The delay. */
    private static int[] delay;
    /** The frame. */
    private static int[] frame;

    /**
     * Displays the game screen.
     *
     * @param canvas the canvas.
     */
    private static void drawGameScreen(Canvas canvas) {
        // When fullRedraw is set, the whole HUD is skipped and only the overlay in the else branch
        // at the end is drawn.
        if (!fullRedraw) {
            // The timeline bar is shown only for an active timeline whose kind is not 4, on a side
            // with an active player, and only when there is a shot marker or a pending action to
            // show.
            if (GameState.sides[GameState.activeSide()].timeline.isActive()
                    && GameState.sides[GameState.activeSide()].timeline.kind != 4
                    && GameState.sides[GameState.activeSide()].activePlayer != null
                    && (GameState.sides[GameState.activeSide()].timeline.shotMarker != 0
                    || GameState.sides[GameState.activeSide()].hasPendingAction())) {
                int x = 0;
                int y = 0;
                // With a fixed gauge the bar always sits at (32, 183) on screen; otherwise it
                // follows the active player.
                if (GameState.usesFixedGauge()) {
                    x = 32;
                    y = 183;
                } else {
                    // Elements 0 to 2 of the player array are passed as the position to project,
                    // and markerPos is read right after the call. It is turned into screen space
                    // by subtracting the camera, and x is moved 27 pixels left so the bar lands
                    // beside the player.
                    updateCamera(GameState.sides[GameState.activeSide()].activePlayer[0],
                            GameState.sides[GameState.activeSide()].activePlayer[1],
                            GameState.sides[GameState.activeSide()].activePlayer[2]);
                    markerPos[0] -= cameraX;
                    markerPos[0] -= 27;
                    markerPos[1] -= cameraY;
                    x = markerPos[0];
                    y = markerPos[1];
                }

                // The pixel strip and the markers are drawn 6 pixels to the right of the bar's
                // background sprite.
                int add_x = 6;
                // A rotated view fills the whole screen rectangle here, while the default view
                // clips to 240 wide by screenHeight.
                if (Orientation.viewMode != 0) {
                    Sprite.fillRect(canvas, 0, 0, Orientation.screenWidth, Orientation.screenHeight2);
                } else {
                    canvas.setClip(0, 0, 240, screenHeight);
                }
                // Frame 0 of ballSprite is the bar background, drawn 35 pixels above the anchor
                // point; the pixel strip and markers below use the same y - 35.
                ballSprite.draw(canvas, x, y - 35, 0, 0, 0, 0);

                // colour every timeline segment into the 54 x 9 pixel buffer
                for (int j = 0; j < GameState.sides[GameState.activeSide()].timeline.segmentCount; ++j) {
                    // Segments are stored as triples (start, end, type). Positions are scaled by
                    // 420/1000 into bar columns, so a start of 50 becomes column 21.
                    int start_x = GameState.sides[GameState.activeSide()].timeline.segments[j * 3];
                    start_x = (start_x * 42 * 10) / 1000;
                    // The end column is exclusive and one past the scaled end, and is capped at
                    // 54, the buffer width. An end of 100 gives 1 + 42 = 43.
                    int end_col = MathUtil.min(1 + ((GameState.sides[GameState.activeSide()].timeline.segments[j * 3 + 1]) * 42 * 10) / 1000, 53 + 1);
                    int f_color;
                    int s_color;
                    int t_color;
                    int fo_color;
                    // The segment type picks a four-shade colour ramp: red for type 0, orange for
                    // type 2, yellow for type 3, and green for every other value, type 1 included.
                    switch (GameState.sides[GameState.activeSide()].timeline.segments[j * 3 + 2]) {
                        case 0:
                            f_color = 0xFD0000;
                            s_color = 0x980000;
                            t_color = 0xDC0000;
                            fo_color = 0xE20000;
                            break;
                        case 2:
                            f_color = 0xFFAD01;
                            s_color = 0x792800;
                            t_color = 0xCF6A00;
                            fo_color = 0xF58F00;
                            break;
                        case 3:
                            f_color = 0xFDFF49;
                            s_color = 0x989A00;
                            t_color = 0xDCDF03;
                            fo_color = 0xE2E501;
                            break;
                        default:
                            f_color = 0x9DFC00;
                            s_color = 0x315000;
                            t_color = 0x6AB100;
                            fo_color = 0x84D100;
                            break;
                    }
                    for (int k = start_x; k < end_col; ++k) {
                        // The nine rows get a shading that is the same from top and bottom: the
                        // darkest shade on the edge rows 0 and 8, lighter shades inward, and the
                        // full colour on rows 3 to 5.
                        for (int n = 0; n < 9; ++n) {
                            int n_color;

                            switch (n) {
                                case 0:
                                case 8:
                                    n_color = s_color;
                                    break;
                                case 1:
                                case 7:
                                    n_color = t_color;
                                    break;
                                case 2:
                                case 6:
                                    n_color = fo_color;
                                    break;
                                default:
                                    n_color = f_color;
                                    break;
                            }

                            // The buffer layout depends on viewMode. Mode 0 is row-major, 54 wide,
                            // at k + n * 54. Mode 1 stores column k as nine entries with the rows
                            // reversed, at k * 9 + (8 - n). Any other mode mirrors that whole
                            // layout by subtracting from 485, the last index. So k = 0, n = 0 maps
                            // to 8 in mode 1 and to 477 in the other rotated mode.
                            if (Orientation.viewMode != 0) {
                                if (Orientation.viewMode == 1) {
                                    // Alpha is forced to opaque with 0xFF000000 because the ramp
                                    // constants carry only RGB.
                                    Orientation.cellIndexMap[9 - n + (k * 9 - 1)] = 0xFF000000 | n_color;
                                } else {
                                    Orientation.cellIndexMap[485 - (9 - n + (k * 9 - 1))] = 0xFF000000 | n_color;
                                }
                            } else {
                                Orientation.cellIndexMap[k + n * 54] = 0xFF000000 | n_color;
                            }
                        }
                    }
                }

                // Each border between two neighbouring segments is softened over a window 11
                // columns wide centred on the earlier segment's end. Integer division makes seg /
                // 2 equal 5 and -seg / 2 equal -5.
                int seg = 11;
                // There are segmentCount - 1 borders. The loop must run after the colouring loop
                // above, because it samples colours that the colouring loop wrote into the buffer.
                for (int l = 0; l < GameState.sides[GameState.activeSide()].timeline.segmentCount - 1; ++l) {
                    int target_x;

                    target_x = GameState.sides[GameState.activeSide()].timeline.segments[l * 3 + 1];
                    target_x = (target_x * 42 * 10) / 1000;
                    // Clamping the centre to at least 5 keeps t_start_x from going below 0, so the
                    // window never reads or writes left of the buffer.
                    target_x = MathUtil.max(target_x, seg / 2);

                    // Example: a segment ending at 50 maps to column 21, so the window spans
                    // columns 16 to 26.
                    int t_start_x = target_x + (-seg / 2);
                    int t_end_x = target_x + (seg / 2);

                    // blend each row across the border from the left colour to the right colour
                    for (int row = 0; row < 9; ++row) {

                        // The left colour is sampled one column before the window (column 15 in
                        // the example) and the right colour one column after it (column 27).
                        // cellValue reads the colour at a column and row, and the result is split
                        // into 8-bit channels.
                        int theBGColor = Orientation.cellValue(MathUtil.max(t_start_x - 1, 0), row);
                        int fr = (theBGColor >> 16) & 0xFF;
                        int fg = (theBGColor >> 8) & 0xFF;
                        int fb = theBGColor & 0xFF;

                        theBGColor = Orientation.cellValue(t_end_x + 1, row);
                        int dr = (theBGColor >> 16) & 0xFF;
                        int dg = (theBGColor >> 8) & 0xFF;
                        int db = theBGColor & 0xFF;

                        int alpha = 0;

                        // The blend covers columns t_start_x + 1 up to t_end_x - 2, which is eight
                        // pixels (17 to 24 in the example), while alpha steps 0, 10, ... 70.
                        for (int column = t_start_x + 1; column < t_end_x - 1; column++) {
                            // This is linear interpolation in percent. With alpha 30, a left red
                            // of 253 and a right red of 157 it gives (30 * 157 + 70 * 253) / 100 =
                            // 224.
                            int red = (alpha * dr + (100 - alpha) * fr) / 100 & 0xFF;
                            int green = (alpha * dg + (100 - alpha) * fg) / 100 & 0xFF;
                            int blue = (alpha * db + (100 - alpha) * fb) / 100 & 0xFF;

                            int pixel = 0xFF000000 | red << 16 | green << 8 | blue;

                            // The blended pixel is written through the same three orientation
                            // layouts as the colouring loop, so the blit below reads both
                            // consistently.
                            if (Orientation.viewMode != 0) {
                                if (Orientation.viewMode == 1) {
                                    Orientation.cellIndexMap[9 - row + (column * 9 - 1)] = pixel;
                                } else {
                                    Orientation.cellIndexMap[485 - (9 - row + (column * 9 - 1))] = pixel;
                                }
                            } else {
                                Orientation.cellIndexMap[column + row * 54] = pixel;
                            }

                            alpha += 10;
                        }
                    }
                }

                Sprite.fillRect(canvas, x + add_x, y - 35 + 3, 42, 3);
                // The pixel buffer is blitted as 54 by 9 at the same origin as the bar background
                // plus the 6-pixel offset. Because it is static and painted again every frame,
                // columns that no segment covers keep colours from earlier frames.
                Sprite.drawPixels(canvas, Orientation.cellIndexMap, x + add_x, y - 35, 54, 9, false);

                // The clip is set again the same way as before the bar, so later drawing starts
                // from the same clip.
                if (Orientation.viewMode != 0) {
                    Sprite.fillRect(canvas, 0, 0, Orientation.screenWidth, Orientation.screenHeight2);
                } else {
                    canvas.setClip(0, 0, 240, screenHeight);
                }

                // The shot marker goes at the midpoint of the first segment of type 2. If there is
                // none, shot_time stays -1, and -420 / 1000 rounds to 0 in Java, so the marker is
                // drawn at column 0.
                if (GameState.sides[GameState.activeSide()].timeline.shotMarker != 0) {
                    Timeline shot_timeline = GameState.sides[GameState.activeSide()].timeline;
                    int shot_time = -1;
                    for (int shot_i = 0; shot_i < shot_timeline.segmentCount; ++shot_i) {
                        if (shot_timeline.segments[shot_i * 3 + 2] == 2) {
                            shot_time = shot_timeline.segments[shot_i * 3] + ((shot_timeline.segments[shot_i * 3 + 1] - shot_timeline.segments[shot_i * 3]) / 2);
                            break;
                        }
                    }
                    // Midpoints are scaled by 420/1000 like the segment bounds. A midpoint of 75
                    // becomes column 31, which with add_x puts the marker at x + 37.
                    shot_time = (shot_time * 420) / 1000;
                    ballSprite.draw(canvas, x + shot_time + add_x, y - 35, 1, 0, 0, 0);
                }

                // The timeline cursor is always marked with the same frame 1 as the shot marker,
                // scaled the same way.
                int end_x = GameState.sides[GameState.activeSide()].timeline.cursor;
                end_x = (end_x * 420) / 1000;
                ballSprite.draw(canvas, x + end_x + add_x, y - 35, 1, 0, 0, 0);
            }

            // All eight touch coordinates (four slots, x and y each) are reset to -1 every frame.
            // A slot that is skipped below therefore reads as having no target.
            for (int i = 0; i < 8; ++i) {
                hitTargets[i] = -1;
            }
            // Cursors are hidden during phase 1 in sub-phases 1, 2, 3, 4 and 11; in any other
            // phase they are drawn whatever the sub-phase.
            if (GameState.phase != 1 || GameState.subPhase != 11 && GameState.subPhase != 1 && GameState.subPhase != 2
                    && GameState.subPhase != 4 && GameState.subPhase != 3) {
                if (viewMode != 0) {
                    canvas.setClip(0, 0, 240, 432);
                } else {
                    canvas.setClip(0, 0, 240, screenHeight);
                }
                int limit;
                // The fourth cursor slot is drawn only with HUD layout 1 in variant 2; otherwise
                // slots 0 to 2 are drawn.
                if (UiDraw.hudLayout == 1 && UiDraw.hudVariant == 2) {
                    limit = 4;
                } else {
                    limit = 3;
                }
                for (int l = 0; l < limit; ++l) {
                    // scoreDigits holds an (x, y) pair per slot, and a pair of -999, -999 marks a
                    // slot with no position. Platform state 7 suppresses every cursor.
                    if (scoreDigits[l << 1] == -999 && scoreDigits[(l << 1) + 1] == -999 || Platform.state == 7) {
                        continue;
                    }
                    // The screen position is copied from loop slot l before the switch below may
                    // send slot 0, 1 or 2 to the focus frame 3. The cursor therefore keeps the
                    // original slot's position but takes slot 3's frame, hit target and player.
                    int slot = l;
                    tempPos[0] = scoreDigits[slot << 1];
                    tempPos[1] = scoreDigits[(slot << 1) + 1];
                    int cursorFrame = 0;
                    // cursorFrame is the cursor frame chosen per slot and changed by the blink,
                    // offside and slot-3 rules below. The base values are 6 for the active player on the
                    // possession side, 3 for slot 1, 2 for slot 2, and defaultMode for slot 3.
                    switch (slot) {
                        case 0: {
                            // The active player's cursor is hidden while a timeline is active,
                            // because the timeline bar takes its place.
                            if (GameState.sides[GameState.activeSide()].timeline.isActive() || GameState.phase == 17 && GameState.subPhase == 40) {
                                continue;
                            }
                            if (GameState.sides[GameState.activeSide()].activePlayer != null) {
                                // Element 9 of the player array is compared with UiDraw.focusSlot
                                // for slot 0, element 32 for slot 1 and element 33 for slot 2. A
                                // match moves the cursor to the focus frame.
                                if (UiDraw.hudLayout == 1 && UiDraw.hudVariant == 2 && GameState.sides[GameState.activeSide()].activePlayer[9] == UiDraw.focusSlot) {
                                    slot = 3;
                                    break;
                                }
                                // Element 12 of a player array is compared with a side index both
                                // here and in the offside check.
                                if (GameState.possessionSide == GameState.sides[GameState.activeSide()].activePlayer[12]) {
                                    cursorFrame = 6;
                                }
                            }
                            break;
                        }
                        case 1: {
                            // The slot 1 cursor appears only when the possessing side is the
                            // active side, its control type is not 0, and a primary target exists
                            // for either the active player or the last holder.
                            if (Level.controlType(GameState.possessionSide) == 0 || GameState.possessionSide != GameState.activeSide() || Level.primaryTarget(GameState.sides[GameState.possessionSide].activePlayer) == null && Level.primaryTarget(GameState.lastHolder) == null) {
                                continue;
                            }
                            if (UiDraw.hudLayout == 1 && UiDraw.hudVariant == 2) {
                                if (GameState.sides[GameState.activeSide()].activePlayer != null && GameState.sides[GameState.activeSide()].activePlayer[32] == UiDraw.focusSlot) {
                                    slot = 3;
                                }
                            }
                            cursorFrame = 3;
                            break;
                        }
                        case 2: {
                            if (GameState.phase == 6 || GameState.phase == 5) {
                                continue;
                            }
                            if (UiDraw.hudLayout == 1 && UiDraw.hudVariant == 2) {
                                if (GameState.sides[GameState.activeSide()].activePlayer != null && GameState.sides[GameState.activeSide()].activePlayer[33] == UiDraw.focusSlot) {
                                    slot = 3;
                                }
                            }
                            cursorFrame = 2;
                            break;
                        }
                        case 3: {
                            if (GameState.sides[GameState.activeSide()].timeline.isActive()) {
                                continue;
                            }
                            cursorFrame = defaultMode;
                            break;
                        }
                    }

                    boolean blink = false;
                    // Game type 99, and game type 1 in period 4, never show cursors; neither do
                    // the listed phase 1 sub-phases.
                    if (GameState.gameType == 99 || GameState.gameType == 1 && GameState.period == 4) {
                        continue;
                    }
                    if (GameState.phase == 1
                            && (GameState.subPhase == 10 || GameState.subPhase == 12
                            || GameState.subPhase == 13 || GameState.subPhase == 14 || GameState.subPhase == 15 || GameState.subPhase == 8)) {
                        continue;
                    }
                    // Blinking and Level.flags bit 4 of entry 6 apply only when the possessing
                    // side is the active side under control type 2; a set bit hides the cursor.
                    if (Level.controlType(GameState.possessionSide) == 2 && GameState.possessionSide == GameState.activeSide()) {
                        if ((Level.flags[6] & 4) != 0) {
                            continue;
                        }
                        // Target cursors 1 and 2 blink when the attack check passes for the
                        // possessing side's direction, and also outside phase 17 when the side's
                        // stored target still matches the one computed from its active player.
                        if (GameState.isAttacking(Level.direction(GameState.possessionSide))) {
                            if (slot == 1 || slot == 2) {
                                blink = true;
                            }
                        }

                        if (GameState.phase != 17) {
                            if (GameState.sides[GameState.possessionSide].primaryTarget != null && GameState.sides[GameState.possessionSide].primaryTarget == Level.primaryTarget(GameState.sides[GameState.possessionSide].activePlayer) && slot == 1) {
                                blink = true;
                            }
                            if (GameState.sides[GameState.possessionSide].secondaryTarget != null && GameState.sides[GameState.possessionSide].secondaryTarget == Level.secondaryTarget(GameState.sides[GameState.possessionSide].activePlayer) && slot == 2) {
                                blink = true;
                            }
                        }
                    }
                    // The blink alternates frames 1 and 4 on odd animTick values by toggling the
                    // slot's flag. On even ticks the base frame cursorFrame is kept, so the three
                    // frames cycle as the ticks advance.
                    if (blink && (Orientation.animTick & 1) != 0) {
                        if (digitFlags[slot]) {
                            cursorFrame = 1;
                            digitFlags[slot] = false;
                        } else {
                            cursorFrame = 4;
                            digitFlags[slot] = true;
                        }
                    }

                    // On the possessing side, the cursors that point at other players are resolved
                    // to a player array so the offside rule can be checked against it.
                    if ((slot == 1 || slot == 2 || slot == 3) && GameState.possessionSide == GameState.activeSide()) {
                        int[] arr = null;
                        if (slot == 3) {
                            arr = Level.squads[GameState.activeSide()][UiDraw.focusSlot];
                        } else if (slot == 1) {
                            arr = Level.primaryTarget(GameState.sides[GameState.activeSide()].activePlayer);
                            // With no primary target for the active player, outside phase 2, the
                            // last holder's target is used instead. Its projected position then
                            // replaces the stored slot position, and the frame comes from canPass:
                            // 3 if a pass is possible, else 2.
                            if (arr == null && GameState.phase != 2 && GameState.lastHolder != null) {
                                arr = Level.primaryTarget(GameState.lastHolder);
                                if (arr != null) {
                                    cursorFrame = GameState.canPass(GameState.selectedPlayer()) ? 3 : 2;
                                    updateCamera(arr[0], arr[1], arr[2]);
                                    tempPos[0] = markerPos[0] - cameraX;
                                    tempPos[1] = markerPos[1] - cameraY;
                                }
                            }
                        } else {
                            arr = Level.secondaryTarget(GameState.sides[GameState.possessionSide].activePlayer);
                        }
                        if (arr == null) {
                            continue;
                        }
                        // A target beyond the opponent's offside line in the side's attacking
                        // direction (a smaller y for direction 1, a larger y for direction 0) gets
                        // frame 7, which draws the offside sprite. This happens only if isOnside
                        // fails, the game type is not 2, the target is not the focused player, and
                        // the phase is not 5, 6 or 9.
                        if ((Level.direction(GameState.activeSide()) == 1 && arr[1] < GameState.offsideLines[GameState.opponentSide()] || Level.direction(GameState.activeSide()) == 0 && arr[1] > GameState.offsideLines[GameState.opponentSide()])
                                && !GameState.isOnside(arr[12], arr) && GameState.gameType != 2 && Level.focusedPlayer() != arr && GameState.phase != 5 && GameState.phase != 6 && GameState.phase != 9) {
                            cursorFrame = 7;
                        }
                    }
                    // The anchor is shifted 10 left and 43 up so the cursor sits above the player.
                    // The clamping area stops 53 pixels above the bottom of the screen.
                    tempPos[0] = tempPos[0] - 10;
                    tempPos[1] = tempPos[1] - 43;
                    int bottom = screenHeight2;
                    bottom -= 53;
                    // Slot 3 measures its own frame; the other slots measure frame 0, the regular
                    // cursor. Both sizes feed the edge clamping below.
                    int cursorWidth = slot == 3 ? cursorSprite.frameWidth(slot) : cursorSprite.frameWidth(0);
                    int cursorHeight = slot == 3 ? cursorSprite.frameHeight(slot) : cursorSprite.frameHeight(0);
                    boolean offScreen = true;
                    boolean clamped = false;
                    int n = 0;
                    // A cursor off screen is pinned to the nearest edge, and n picks an arrow
                    // frame for that edge: 0, 1, 2 or 3, with corners reusing 0 or 2. Example:
                    // tempPos (-30, 100) with y inside the area becomes (0, 100) with n = 1.
                    if (slot != 3) {
                        if (tempPos[0] < 0) {
                            tempPos[0] = 0;
                            if (tempPos[1] < 0) {
                                tempPos[1] = 0;
                                n = 0;
                            } else if (tempPos[1] > bottom - cursorWidth) {
                                tempPos[1] = bottom - cursorWidth;
                                n = 2;
                            } else {
                                n = 1;
                            }
                        } else if (tempPos[0] > screenWidth - cursorHeight) {
                            tempPos[0] = screenWidth - cursorHeight - cursorHeight;
                            if (tempPos[1] < 0) {
                                tempPos[1] = 0;
                                n = 0;
                            } else if (tempPos[1] > bottom - cursorWidth) {
                                tempPos[1] = bottom - cursorWidth;
                                n = 2;
                            } else {
                                n = 3;
                            }
                        } else if (tempPos[1] < 0) {
                            n = 2;
                            tempPos[1] = 0;
                        } else if (tempPos[1] > bottom - cursorHeight) {
                            n = 0;
                            tempPos[1] = bottom - cursorHeight - cursorHeight;
                        } else {
                            // A cursor already on screen keeps its position. offScreen is cleared so its
                            // touch point is not moved.
                            offScreen = false;
                            n = 0;
                        }
                    } else {
                        // The focus cursor always uses frame 5. It is kept inside the screen with
                        // a 5-pixel margin and above the panel sprite's frame 2, and clamped records
                        // whether it had to be moved.
                        n = 5;
                        int limitY = screenHeight2 - panelSprite.frameHeight(2);
                        if (tempPos[0] < 0) {
                            tempPos[0] = -5;
                            clamped = true;
                        } else if (tempPos[0] > screenWidth - 5) {
                            tempPos[0] = screenWidth - cursorWidth - 5;
                            clamped = true;
                        }
                        if (tempPos[1] < 0) {
                            tempPos[1] = 0;
                            clamped = true;
                        } else if (tempPos[1] > limitY + cursorHeight) {
                            tempPos[1] = limitY - cursorHeight;
                            clamped = true;
                        }
                    }

                    // The player for the slot is looked up again from the redirected slot. A slot
                    // with no player is skipped, except in phase 9 with selection mode 1 and a
                    // selected player.
                    int[] arr = null;
                    switch (slot) {
                        case 0: {
                            arr = GameState.sides[GameState.activeSide()].activePlayer;
                            break;
                        }
                        case 1: {
                            arr = Level.primaryTarget(GameState.sides[GameState.activeSide()].activePlayer);
                            break;
                        }
                        case 2: {
                            arr = Level.secondaryTarget(GameState.sides[GameState.activeSide()].activePlayer);
                            break;
                        }
                        case 3: {
                            arr = Level.squads[GameState.activeSide()][UiDraw.focusSlot];
                            break;
                        }
                    }
                    if (arr == null && (GameState.phase != 9 || GameState.selectionMode != 1 || GameState.selectedPlayer() == null)) {
                        continue;
                    }
                    int touchX = tempPos[0];
                    int touchY = tempPos[1];
                    // Only edge-pinned cursors move their touch point toward the arrow tip, by an
                    // offset that depends on n. In the earlier example n = 1 gives a target at (7,
                    // 113).
                    if (offScreen) {
                        switch (n) {
                            case 0: {
                                touchX += 13;
                                touchY += 17;
                                break;
                            }
                            case 1: {
                                touchX += 7;
                                touchY += 13;
                                break;
                            }
                            case 2: {
                                touchX += 13;
                                touchY += 7;
                                break;
                            }
                            case 3: {
                                touchX += 17;
                                touchY += 13;
                                break;
                            }
                        }
                    }

                    // Touch targets are stored by the redirected slot, so a redirected cursor
                    // fills slot 3's pair and leaves its own pair at -1.
                    hitTargets[slot << 1] = touchX;
                    hitTargets[(slot << 1) + 1] = touchY;

                    if (cursorFrame == 7) {
                        offside.draw(canvas, tempPos[0], tempPos[1], 0, 0, 0, 0);
                    } else {
                        // The focus frame is drawn with its bottom at the computed y, so its frame
                        // height is subtracted. A frame of 5 is turned into 3 unless the cursor
                        // had to be moved onto the screen.
                        if (n == 5) {
                            tempPos[1] = tempPos[1] - cursorSprite.frameHeight(5);
                            if (cursorFrame == 5 && !clamped) {
                                cursorFrame = 3;
                            }
                        }
                        cursorSprite.draw(canvas, tempPos[0], tempPos[1], n, cursorFrame, 0, 0);
                    }
                }
            }
            // Only the active side's pending corner shows the prompt. It blinks until the corner
            // is taken and then stays on frame 1; frame 1 also stays up while cornerTimer runs
            // after the corner is no longer pending.
            if (GameState.cornerPending && GameState.cornerSide == GameState.activeSide()) {
                if (Orientation.viewMode != 0) {
                    canvas.setClip(0, 0, 240, 432);
                } else {
                    canvas.setClip(0, 0, 240, screenHeight);
                }
                if (!GameState.cornerTaken) {
                    // The counter drops once per drawn frame and is reset to 12 when it reaches
                    // zero, so the prompt shows for 12 frames and hides for 12.
                    if (--blinkCounter <= 0) {
                        blinkCounter = 12;
                        blinkVisible = !blinkVisible;
                    }
                    if (blinkVisible) {
                        blinkSprite.draw(canvas, 34, 48, 0, 0, 3, 0);
                    }
                } else {
                    blinkSprite.draw(canvas, 34, 48, 1, 0, 3, 0);
                }
            } else if (GameState.cornerTimer > 0) {
                blinkSprite.draw(canvas, 34, 48, 1, 0, 3, 0);
            }
            if (GameState.gameType == 5) {
                // The remaining value is 30000 minus challengeTime, kept within 0 to 99999.
                // Example: a challengeTime of 12345 leaves 17655, giving min 17 and sec 655 / 10 =
                // 65, so ":17" and "65" are drawn.
                int secondsLeft = 30000 - GameState.challengeTime;
                int time = MathUtil.min(99999, MathUtil.max(secondsLeft, 0));
                int min = time / 1000;
                int sec = time % 1000 / 10;
                // contextD and contextE are cleared and filled again every frame, with each number
                // written as two separate digits so leading zeros are kept.
                contextD.setLength(0);
                contextD.append(":");
                contextD.append(min / 10);
                contextD.append(min % 10);
                contextE.setLength(0);
                contextE.append(sec / 10);
                contextE.append(sec % 10);
                UiDraw.scratchText = UiDraw.prepareText(contextD);
                // The timer box is right-aligned, leaving an eighth of its own width as a margin
                // from the right edge; both number strings are placed relative to it.
                int left = screenWidth - stateP2.frameWidth(0) - (stateP2.frameWidth(0) >> 3);
                stateP2.draw(canvas, left, 30, 0, 0, 20, 0);
                UiDraw.drawText(canvas, left + 20, 42, 4, UiDraw.scratchText, 0, UiDraw.scratchText.length(), 0, 20);
                UiDraw.scratchText = UiDraw.prepareText(contextE);
                UiDraw.drawText(canvas, left + 55, 50, 3, UiDraw.scratchText, 0, UiDraw.scratchText.length(), 0, 20);

                // The challenge score is drawn after the text that loadText returns for id 1021,
                // on the header sprite near the top-left.
                headerSprite.draw(canvas, -52, 18, 0, 0, 0, 0);
                Text text = ImageFactory.loadText(1021, (Text) null);
                UiDraw.drawText(canvas, 11, 20, 1, text, 0, text.length(), 1, 20);
                contextF.setLength(0);
                contextF.append(String.valueOf(GameState.challengeScore));
                UiDraw.scratchText = UiDraw.prepareText(contextF);
                UiDraw.drawText(canvas, 59, 20, 1, UiDraw.scratchText, 0, UiDraw.scratchText.length(), 1, 20);

                // The bonus text reuses contextD after the timer has been drawn. It shows the
                // points that bonusPoints returns for the next combo count, and is hidden on every
                // eighth frame (animTick % 8 == 0), which makes it flicker.
                if (bonusEnabled != 0 && GameState.bonusActive) {
                    if (animTick % 8 != 0) {
                        contextD.setLength(0);
                        contextD.append("+");
                        contextD.append(String.valueOf(GameState.bonusPoints(GameState.comboCount + 1)));
                        UiDraw.scratchText = UiDraw.prepareText(contextD);
                        UiDraw.drawText(canvas, screenWidth - stateP2.frameWidth(0) / 2 - (stateP2.frameWidth(0) >> 3), 30 + stateP2.frameHeight(0) + stateP2.frameHeight(0) / 20, 1, UiDraw.scratchText, 0, UiDraw.scratchText.length(), 1, 17);
                    }
                }
            }
            // The scoreboard and player info are hidden in Platform state 7 and in phases 4, 7,
            // 15, 16 and 19. The scoreboard itself also skips game types 2 and 5 and the listed
            // phase 1 sub-phases.
            if (Platform.state != 7
                    && (GameState.phase != 7 && GameState.phase != 16 && GameState.phase != 15 && GameState.phase != 19 && GameState.phase != 4)) {
                if (GameState.gameType != 2 && GameState.gameType != 5) {
                    if (GameState.phase != 1 || GameState.subPhase != 8 || GameState.activeSide() != (Level.flags[10] & 1)) {
                        if (GameState.phase != 1 || GameState.subPhase != 11 && GameState.subPhase != 1 && GameState.subPhase != 2) {
                            canvas.setClip(0, 0, 240, 432);
                            int x = 0;
                            // In a rotated view the whole scoreboard is shifted 81 pixels right.
                            if (Orientation.viewMode != 0) {
                                x = 81;
                            }
                            if (UiDraw.hudLayout == 1 && UiDraw.hudVariant == 2) {
                                // The special charge gauge fills from the bottom of a 13-pixel
                                // slot. A charge of 500 gives 500 * 13 / 1000 = 6, so the fill
                                // starts at rowY + 17 and is 6 high; a charge of 1000 fills all 13
                                // pixels.
                                int chargeHeight = GameState.specialCharge * 13 / 1000;
                                canvas.setClip(0, 0, 240, 432);
                                hpFrameSprite.draw(canvas, x + 188, rowY, 0, 0, 20, 0);
                                Sprite.fillRect(canvas, x + 207, rowY + 10 + (13 - chargeHeight), 5, chargeHeight);
                                hpBarSprite.draw(canvas, x + 207, rowY + 10, 0, 0, 20, 0);
                                canvas.setClip(0, 0, 240, 432);
                                canvas.setClip(0, 0, 240, 432);

                                // Each of the five star slots is drawn only while active. delay[j]
                                // is used as the sprite frame and also chooses where the star is
                                // drawn.
                                for (int j = 0; j < 5; j++) {
                                    if (!active[j]) {
                                        continue;
                                    }
                                    switch (delay[j]) {
                                        case 0:
                                        case 6:
                                            // Frames 0 and 6 use the tracked position, stored with
                                            // 8 fraction bits, so shifting right by 8 gives the
                                            // pixel. Frames 1, 2, 7 and 8 sit at the fixed point
                                            // (209, goalY).
                                            glowStarSprite.draw(canvas, intBufferAc3[j] >> 8, intBufferAd3[j] >> 8, delay[j], 0, 17, 0);
                                            break;
                                        case 1:
                                        case 2:
                                        case 7:
                                        case 8:
                                            glowStarSprite.draw(canvas, 209, goalY, delay[j], 0, 17, 0);
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                            // Frames 3 to 5 are raised and frames 9 to 11 lowered
                                            // by rankOffsets indexed by frame[j]. Any other frame
                                            // is not drawn.
                                            glowStarSprite.draw(canvas, 209, goalY - rankOffsets[frame[j]], delay[j], 0, 17, 0);
                                            break;
                                        case 9:
                                        case 10:
                                        case 11:
                                            glowStarSprite.draw(canvas, 209, goalY + rankOffsets[frame[j]], delay[j], 0, 17, 0);
                                            break;
                                    }
                                }
                            }
                            nameSprite.draw(canvas, x + 36, rowY, 0, 0, 0, 0);
                            int i = 0;
                            int j = 0;
                            // The icon frames depend on team 0's direction: direction 0 uses
                            // frames 1 and 2, anything else uses frames 0 and 3.
                            if (Level.direction(0) == 0) {
                                j = 1;
                                i = 2;
                            } else {
                                j = 0;
                                i = 3;
                            }
                            leftIconSprite.draw(canvas, x + 37, rowY + 1, j, 0, 0, 0);
                            rightIconSprite.draw(canvas, x + 156 + 21, rowY + 1, i, 0, 0, 0);
                            UiDraw.drawText(canvas, x + 49, labelY, 1, UiDraw.teamNames[0], 0, UiDraw.teamNames[0].length(), 1, 20);
                            UiDraw.drawText(canvas, x + 134 + 17, labelY, 1, UiDraw.teamNames[1], 0, UiDraw.teamNames[1].length(), 1, 20);

                            // Goals are read from entry 6 of each team's stats. The same
                            // two-character clockText is filled and drawn for team 0 and then
                            // again for team 1, so each draw has to happen before the text is
                            // overwritten.
                            if (GameState.gameType != 99 && GameState.period != 4) {
                                short goals;
                                // A score below 10 is padded with a leading space, so 7 is drawn
                                // as " 7" and 12 as "12".
                                if ((goals = Level.teamStats[0][6]) >= 10) {
                                    clockText.setCharAt(0, (char) ('0' + goals / 10));
                                    clockText.setCharAt(1, (char) ('0' + goals % 10));
                                } else {
                                    clockText.setCharAt(0, ' ');
                                    clockText.setCharAt(1, (char) ('0' + goals));
                                }
                                UiDraw.drawText(canvas, x + 70 + 6, labelY, 1, clockText, 0, 2, 1, 20);

                                if ((goals = Level.teamStats[1][6]) >= 10) {
                                    clockText.setCharAt(0, (char) ('0' + goals / 10));
                                    clockText.setCharAt(1, (char) ('0' + goals % 10));
                                } else {
                                    clockText.setCharAt(0, ' ');
                                    clockText.setCharAt(1, (char) ('0' + goals));
                                }
                                UiDraw.drawText(canvas, x + 118 + 15, labelY, 1, clockText, 0, 2, 1, 20);
                            }
                        }
                        if ((GameState.phase != 1 || GameState.subPhase != 11 && GameState.subPhase != 1 && GameState.subPhase != 2)
                                && GameState.gameType != 99 && GameState.period != 4) {
                            int x = 0;
                            if (Orientation.viewMode != 0) {
                                x = 81;
                            }
                            // The displayed minute is the period's start minute plus the minute
                            // within the period. Within regular time the six-character hpText
                            // becomes minutes and seconds, for example 45 minutes and 7 seconds
                            // giving "45:07".
                            int minutes = GameState.periodStartMinutes[GameState.period] + GameState.minute;
                            if (GameState.minute - GameState.periodLength[GameState.period] <= 0) {
                                // At 100 minutes or more the hundreds digit takes character 0 and
                                // the remainder gives the tens, so 105 becomes "105".
                                if (minutes >= 100) {
                                    hpText.setCharAt(0, (char) ('0' + minutes / 100));
                                    hpText.setCharAt(1, (char) ('0' + (minutes - 100) / 10));
                                } else {
                                    hpText.setCharAt(1, (char) ('0' + minutes / 10));
                                }

                                hpText.setCharAt(2, (char) ('0' + minutes % 10));
                                hpText.setCharAt(3, ':');
                                hpText.setCharAt(4, (char) ('0' + GameState.second / 10));
                                hpText.setCharAt(5, (char) ('0' + GameState.second % 10));
                            } else {
                                // Once the minute goes past periodLength, the clock shows added
                                // time as "  +N  ". The value 48 is the code of '0', so 3 added
                                // minutes appear as "+3".
                                hpText.setCharAt(0, ' ');
                                hpText.setCharAt(1, ' ');
                                hpText.setCharAt(2, '+');
                                hpText.setCharAt(3, (char) (GameState.addedMinutes + 48));
                                hpText.setCharAt(4, ' ');
                                hpText.setCharAt(5, ' ');
                            }
                            UiDraw.drawText(canvas, x + 83 + 8, labelY, 1, hpText, 0, 6, 1, 20);
                        }
                    }
                }
                // Player info is drawn only in HUD state 5 outside the challenge game type, and
                // not in phases 4, 15 and 18 or the listed phase 1 sub-phases; canShowMap must
                // also allow it.
                if (hudState == 5 && GameState.gameType != 5) {
                    if (GameState.phase != 4 && GameState.phase != 15 && GameState.phase != 18) {
                        if (GameState.phase != 1 || GameState.subPhase != 11 && GameState.subPhase != 1 && GameState.subPhase != 2 && GameState.subPhase != 3 && GameState.subPhase != 4) {
                            // Shows player info.
                            if (canShowMap()) {
                                canvas.setClip(0, 0, 240, 432);
                                int[] arr = null;
                                int side = GameState.activeSide();
                                // The player shown is chosen step by step. It starts with the
                                // active player, or the last holder when the active side has
                                // possession. Phases 5, 6 and 9 in their listed sub-phases switch
                                // to the last holder's primary target, phase 12 shows the
                                // highlighted player, and set pieces show the set-piece taker or
                                // the focused player.
                                if (GameState.gameType != 99 && GameState.phase != 8) {
                                    if (GameState.sides[side].activePlayer != null) {
                                        arr = GameState.sides[side].activePlayer;
                                    } else if (GameState.lastHolder != null && GameState.possessionSide == GameState.activeSide()) {
                                        arr = GameState.lastHolder;
                                    }
                                } else {
                                    if (GameState.lastHolder != null) {
                                        arr = GameState.lastHolder;
                                    }
                                }
                                if (GameState.phase == 5 && GameState.subPhase == 45 || GameState.phase == 6 && GameState.subPhase == 17 || GameState.phase == 9 && GameState.subPhase == 26) {
                                    if (GameState.possessionSide == GameState.activeSide()) {
                                        arr = Level.primaryTarget(GameState.lastHolder);
                                    }
                                }
                                boolean hideInfo = false;
                                // With no player in the listed phases under control type 2, the
                                // side's first squad member is shown. Otherwise a missing player
                                // sets hideInfo, which hides the info.
                                if (arr == null && (GameState.phase == 10 || GameState.phase == 11 || GameState.phase == 14 || GameState.phase == 17 || GameState.phase == 1 && GameState.subPhase == 6) && Level.controlType(GameState.possessionSide) == 2) {
                                    arr = Level.squads[GameState.activeSide()][0];
                                } else if (arr == null) {
                                    hideInfo = true;
                                }
                                if (GameState.phase == 12 || GameState.phase == 1 && GameState.subPhase == 5) {
                                    arr = GameState.highlightPlayer;
                                    hideInfo = false;
                                }
                                if (Level.isSetPiece() || GameState.phase == 1 && (GameState.subPhase == 20 || GameState.subPhase == 8 || GameState.subPhase == 9)) {
                                    arr = GameState.setPiecePlayer != null && GameState.activeSide() == GameState.setPiecePlayer[12] ? GameState.setPiecePlayer : Level.focusedPlayer();
                                    hideInfo = false;
                                }
                                // lastSlots keeps the last player shown, so the panel stays filled
                                // on frames where nothing is selected, and a remembered player
                                // clears the hide flag.
                                if (arr != null) {
                                    lastSlots = arr;
                                } else {
                                    arr = lastSlots;
                                    if (arr != null) {
                                        hideInfo = false;
                                    }
                                }
                                if (GameState.phase != 4 && GameState.phase != 15 && (arr != null || Level.controlType(GameState.possessionSide) == 2 && GameState.subPhase == 17 || GameState.gameType == 99 || GameState.phase == 8) && (GameState.phase != 1 || GameState.subPhase != 11 && GameState.subPhase != 1 && GameState.subPhase != 2) && !hideInfo) {
                                    Text name = UiDraw.playerName(arr);
                                    UiDraw.drawText(canvas, 46, infoY - 14 + 2, 1, name, 0, name.length(), 1, 20);
                                    // The position label is looked up by the team's formation,
                                    // stats entry 4, and the player's element 9.
                                    Text position = UiDraw.positionLabel(FormationUtil.positionNames[Level.teamStats[GameState.activeSide()][4]][arr[9]]);
                                    UiDraw.drawText(canvas, 23, infoY - 14 + 2, 1, position, 0, position.length(), 1, 1);
                                    canvas.setClip(0, 0, 240, 432);
                                    // The first icon appears when element 49 of the player array
                                    // is 1. The second slot is placed one icon width plus 2 pixels
                                    // to its right, and in phase 1 sub-phase 5 it blinks for 6 of
                                    // every 12 ticks.
                                    iconX = 146;
                                    if (arr[49] == 1) {
                                        iconSprite.draw(canvas, iconX + 5, infoY - 14 + 5, 1, 0, 20, 0);
                                    }
                                    iconX += iconSprite.frameWidth(1) + 2;
                                    if (GameState.phase == 1 && GameState.subPhase == 5 && animTick % 12 < 6) {
                                        iconSprite.draw(canvas, iconX + 5, infoY - 14 + 5, 1, 0, 20, 0);
                                    }
                                }
                                // The gauge takes its height from element 79. For example 12800
                                // gives 12800 * 20 / 25600 + 1 = 11, and 25600 gives 21. When the
                                // info is hidden the height is 0 without reading the array, which
                                // keeps a null player from being read. The fill is bottom-aligned
                                // under the footer frame.
                                int barHeight = hideInfo ? 0 : arr[79] * 20 / 25600 + 1;
                                Sprite.fillRect(canvas, 6, gaugeY + (20 - barHeight) - 14 + 8, 5, barHeight);
                                footerSprite.draw(canvas, 6, gaugeY - 14 + 8, 0, 0, 20, 0);
                            }
                        }
                    }
                }
            }
            // Centred messages are shown in normal games, and in game type 2 only on screen 6 or
            // at lesson step 31 in phase 3.
            if (Platform.state != 7 && (GameState.gameType == 2 && UiDraw.screenState == 6 || GameState.gameType == 2 && UiDraw.screenState != 6 && GameState.phase == 3 && GameState.lessonStep == 31 || GameState.gameType != 2 && GameState.gameType != 5)) {
                int color = -1;
                int offset = 0;
                // color holds an index into message table 693, with -1 meaning no message; the
                // game phase, event, period and sub-phase choose it. Several cases also raise the
                // text with a negative offset.
                if (GameState.phase == 3) {
                    switch (GameState.event) {
                        case 5: {
                            color = 0;
                            break;
                        }
                        case 6: {
                            color = 1;
                            break;
                        }
                        case 17: {
                            color = 2;
                            break;
                        }
                        case 9: {
                            if (GameState.eventDetail == 6) {
                                color = 19;
                            } else {
                                color = 3;
                            }
                            break;
                        }
                        case 1: {
                            if (GameState.gameType == 2 && GameState.lessonStep == 31) {
                                color = 21;
                            }
                            break;
                        }
                    }
                } else if (GameState.phase == 1) {
                    if (GameState.subPhase == 4) {
                        offset = -screenHeight2 / 4;
                        switch (GameState.period) {
                            case 0: {
                                if (GameState.minute <= 0) {
                                    color = 4;
                                }
                                break;
                            }
                            case 1: {
                                if (GameState.minute <= 0) {
                                    color = 5;
                                }
                                break;
                            }
                            case 2:
                            case 3: {
                                if (GameState.minute <= 0) {
                                    color = 6;
                                }
                                break;
                            }
                        }
                    } else if (GameState.subPhase == 8) {
                        color = 16;
                    } else if (GameState.subPhase == 9) {
                        color = 15;
                        offset = -screenHeight2 / 4;
                    }
                } else if (GameState.phase == 4) {
                    switch (GameState.period) {
                        case 0:
                            color = 8;
                            break;
                        case 1:
                            color = 20;
                            break;
                        case 2:
                            color = 18;
                            break;
                        case 3:
                            color = 20;
                            break;
                    }
                    offset = -screenHeight2 / 4;
                } else if (GameState.phase == 15) {
                    // At phase 15 the active side's goals are compared with the opponent's, giving
                    // index 9 when ahead, 10 when level and 11 when behind.
                    short s = Level.teamStats[GameState.activeSide()][6];
                    short e = Level.teamStats[GameState.opponentSide()][6];

                    if (s > e) {
                        color = 9;
                    } else if (s == e) {
                        System.out.println("index------------------draw" + drawLogged);
                        drawLogged = true;
                        color = 10;
                        System.out.println("index------------------draw" + drawLogged);
                    } else {
                        color = 11;
                    }
                    offset = -screenHeight2 / 4;
                } else if (GameState.subPhase == 12 && GameState.period != 4) {
                    color = 17;
                }
                // Index 16, chosen for phase 1 sub-phase 8, is never drawn. Other messages are
                // centred, and an offset of -screenHeight2 / 4 lifts them, so a height of 432 puts
                // the text at 216 - 108 = 108.
                if (color >= 0 && color != 16) {
                    canvas.setClip(0, 0, 240, 432);
                    int length = UiDraw.loadMessage(UiDraw.scratchText, 693, color);
                    UiDraw.drawText(canvas, screenWidth >> 1, (screenHeight2 >> 1) + offset, 2, UiDraw.scratchText, 0, length, 0, 1);
                }
            }
            // The overlay is drawn after all the HUD parts above so it appears on top of them.
            UiDraw.drawOverlay(canvas);
            if (Platform.state != 7
                    && (GameState.phase != 7 && GameState.phase != 16 && GameState.phase != 19 && GameState.gameType != 2)) {
                // The formation cells, progress dots and scroll columns are drawn only outside
                // Platform state 7, phases 7, 16 and 19, and game type 2.
                drawFormationCells(canvas);
                drawProgressDots(canvas);
                drawScrollColumns(canvas);
            }
        } else {
            // With fullRedraw set, the overlay is the only thing drawn.
            UiDraw.drawOverlay(canvas);
        }
    }
}
