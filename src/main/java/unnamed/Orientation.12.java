/*
 * Draws overlays on a 240 by 432 canvas: the aiming or passing trajectory as a chain of marker
 * icons, debug labels and boxes over players, a block-grid fade, and a cursor with its overlay
 * sprite. Nearly every draw step first hands a world point to updateCamera and then reads
 * markerPos minus cameraX and cameraY as the screen spot, so those statics are the shared link
 * between the routines. Fade progress lives in fadeAlpha, which setFading advances and drawFade
 * renders, and both report the same three-way result in bonusEnabled. Setup helpers build a
 * gradient colour table and a noise table from battleMode, load sprites and palettes from pal.bin
 * files, and startTrail resets the trail counters before a trail is used.
 */
package unnamed;

public final class Orientation {

    /**
     * Cleared by startTrail whenever a new trail begins.
     */
    public static boolean finished;
    /**
     * Frame sequence given to startTrail; it is stored by reference, so later changes the caller
     * makes to that array show through here.
     */
    private static int[] frameTable;

    public static int viewMode;

    private static int cachedHeight;
    private static Text labelText;
    /**
     * Scratch buffers for Curve.build and Curve.sample; curveStart must hold at least nine ints
     * because drawTrajectory copies nine entries of Level.levelPos into it.
     */
    private static int curveStart[], curveNext[];
    /**
     * Indexed directly by a player's state value from record slot 28, so the order of these names
     * has to line up with those state numbers.
     */
    private static String[] stateNames;
    public static int cameraX, cameraY;
    private static Sprite dotSprite, arrowSprite;
    private static int animFrame;
    private static Sprite markerIconSprite;
    private static Sprite cursorSprite2;
    private static Sprite cursorOverlay;
    private static int frameIndex;
    /**
     * Equals frameTable.length after each startTrail call.
     */
    private static int tableLimit;
    /**
     * Reload value that startTrail copies into periodTimer, so it must be set before a trail
     * starts.
     */
    public static int periodTicks;
    private static int periodTimer;
    private static int cursorX;
    private static int cursorY;

    private static int noiseTable[];
    private static Sprite[] bannerSprites;
    public static int battleMode;
    public static Text hpText;
    private static int cursorFrame;
    private static boolean[] flags2;
    private static int animTick;
    /**
     * Position read straight after each updateCamera call; subtracting cameraX and cameraY from it
     * gives the on-screen spot.
     */
    public static int[] markerPos = new int[2];

    private static Sprite netWobble;
    /**
     * 36 packed RGB entries built by buildGradient: slots 0, 17 and 35 hold the three anchor
     * colours and the rest are interpolated between them.
     */
    private static int[] gradientColors;

    private static boolean fadeActive;
    /**
     * Fade outcome: 2 once fadeAlpha has reached 0, 1 once it has reached 255, and 0 while it is
     * in between.
     */
    public static int bonusEnabled;
    /**
     * Fade level, kept within 0 to 255 and moved 16 per updateFade call.
     */
    private static int fadeAlpha;


    /**
     * Draws the predicted path as marker icons only in game states 9, 8 or 6 and only in certain
     * sub-states. playbackKind 1 draws an aim from Level.levelPos to the player position, either
     * as a curve (variants 0 to 2) or as a straight dotted line (variant 3); playbackKind 0 draws
     * a pass curve from Level.levelPos to passTarget. With debug set, a different colour and icon
     * frame 3 are used and height is forced to 0.
     */
    private static void drawTrajectory(Canvas canvas, boolean debug) {
        if (GameState.state == 9 || GameState.state == 8 || GameState.state == 6) {
            // Needs either camera view state 4 or the focus at its limit, and then sub-state 26,
            // 27 or 17, or 13 when the focus is at its limit.
            if ((Camera.viewState == 4 || GameState.focus == GameState.focusLimit())
                    && (GameState.subState == 26 || GameState.subState == 27
                    || (GameState.subState == 13 && GameState.focus == GameState.focusLimit())
                    || GameState.subState == 17)) {
                // Any exception thrown inside this block ends drawing for this call; it is caught
                // and ignored rather than propagated.
                try {
                    if (GameState.playbackKind == 1) {
                        int[] ballPos = Level.levelPos;
                        int[] target = GameState.getPlayerPos();

                        if (ballPos != null && target != null) {
                            int dir = MathUtil.angleBetween(ballPos, target);
                            int maxDist = MathUtil.distance(ballPos, target);
                            int curX = -2147483648;
                            int curY = -2147483648;
                            int curZ = -2147483648;
                            // dist starts at 1 and grows by 640 before each new point, so the
                            // first computed dot lies 641 units from the ball.
                            int dist = 1;

                            // The copy must come before Curve.build, which reads curveStart[0..2]
                            // as the curve's start point.
                            for (int idx = 0; idx < 9; idx++) {
                                curveStart[idx] = Level.levelPos[idx];
                            }

                            if (debug) {
                                canvas.setColor(4233540);
                            } else {
                                canvas.setColor(24830);
                            }

                            // Resets the clip to the full 240 by 432 screen, so earlier clipping
                            // cannot cut the markers off.
                            canvas.setClip(0, 0, 240, 432);

                            // Variants outside 0 to 3 draw nothing.
                            switch (GameState.variant) {
                                default:
                                    break;

                                case 0:
                                case 1:
                                case 2:
                                    int maxDistClamped = MathUtil.scaleDistance(maxDist);
                                    int segments = Level.segmentCount(maxDistClamped, 4);
                                    int step = maxDistClamped / segments;
                                    // The sample count is at least 10; for example, a scaled
                                    // distance of 2000 over 4 segments gives 500 samples, while 50
                                    // over 10 segments gives 5 and is raised to 10.
                                    int totalSteps = MathUtil.max(10, step);
                                    Level.prepareAim(ballPos, target, GameState.variant);
                                    byte idx = 0;
                                    // The end point uses the target's x and y with a constant 486
                                    // in the third slot, where the pass branch supplies
                                    // passTarget[2].
                                    Curve.build(curveStart, idx, totalSteps,
                                            curveStart[0], curveStart[1], curveStart[2],
                                            target[0], target[1], 486,
                                            Level.levelWidth, Level.levelHeight);

                                    byte colorMode;
                                    // Icon frame 0 marks a player position that
                                    // GameState.isInRange accepts and frame 2 one it rejects.
                                    if (GameState.isInRange(GameState.getPlayerPos())) {
                                        colorMode = 0;
                                    } else {
                                        colorMode = 2;
                                    }

                                    // Skips the first sample and stops at totalSteps - 2, so
                                    // sample i + 1 never runs past the built curve.
                                    for (int i = 1; i < totalSteps - 1; i++) {
                                        Curve.sample(curveStart, idx, i);
                                        Curve.sample(curveNext, idx, i + 1);
                                        // Each step is cut into twelfths so the marker can slide
                                        // towards the next sample as animFrame advances.
                                        int dx = (curveNext[0] - curveStart[0]) / 12;
                                        int dy = (curveNext[1] - curveStart[1]) / 12;
                                        int dz = (curveNext[2] - curveStart[2]) / 12;
                                        // For example, samples at x 100 and 220 give dx 10, and
                                        // with animFrame 3 the marker sits at 130; an animFrame of
                                        // 12 would reach the next sample.
                                        int curveX = curveStart[0] + dx * animFrame;
                                        int curveY = curveStart[1] + dy * animFrame;
                                        int curveZ = curveStart[2] + dz * animFrame;
                                        int iconFrame = colorMode;

                                        if (debug) {
                                            iconFrame = 3;
                                            curveZ = 0;
                                        }

                                        updateCamera(curveX, curveY, curveZ);
                                        // The quarter-size offsets on top of the camera-relative
                                        // spot set where each icon is placed relative to the path
                                        // point.
                                        int drawX = markerPos[0] - cameraX + markerIconSprite.getWidth(0) / 4;
                                        int drawY = markerPos[1] - cameraY + markerIconSprite.getHeight(0) / 4;
                                        markerIconSprite.draw(canvas, drawX, drawY, iconFrame, 0, 20, 0);
                                    }

                                    return;

                                case 3:
                                    // Straight line from the ball towards the target, in steps of 640
                                    do {
                                        if (debug) {
                                            curZ = 0;
                                        }

                                        updateCamera(curX, curY, curZ);
                                        int drawX = markerPos[0] - cameraX + markerIconSprite.getWidth(0) / 4;
                                        int drawY = markerPos[1] - cameraY + markerIconSprite.getHeight(0) / 4;
                                        markerIconSprite.draw(canvas, drawX, drawY, 0, 0, 20, 0);
                                        dist += 640;
                                        // cos and sin are scaled by 65536, so the shift by 16
                                        // turns the product back into world units; with cos at
                                        // 65536 and dist 641, x moves by 641.
                                        curX = ballPos[0] + (MathUtil.cos(dir) * dist >> 16);
                                        curY = ballPos[1] + (MathUtil.sin(dir) * dist >> 16);
                                        curZ = 0;
                                    } while (MathUtil.distanceTo(ballPos, curX, curY) < maxDist);

                                    return;
                            }
                        }
                    } else if (GameState.playbackKind == 0) {

                        // Pass playback runs from Level.levelPos towards GameState.passTarget.
                        int[] ballPos = GameState.passStart;
                        int maxDist = MathUtil.pathLength(GameState.passTarget, Level.levelPos);
                        // At least 10 samples; a zero from Level.stepCount would throw
                        // ArithmeticException, which the catch below absorbs.
                        int maxDistClamped = MathUtil.max(10, maxDist / Level.stepCount(ballPos, maxDist, 70));
                        // Level.preparePass has to run before Curve.build, in the same order as
                        // prepareAim in the aiming branch.
                        Level.preparePass(Level.levelPos, GameState.passTarget, GameState.variant);
                        Curve.build(curveStart, 0, maxDistClamped,
                                Level.levelPos[0], Level.levelPos[1], Level.levelPos[2],
                                GameState.passTarget[0], GameState.passTarget[1], GameState.passTarget[2],
                                Level.levelWidth, Level.levelHeight);

                        if (debug) {
                            canvas.setColor(4233540);
                        } else {
                            canvas.setColor(24830);
                        }

                        // Runs i up to maxDistClamped - 1, so the last lookup reads sample
                        // maxDistClamped.
                        for (int i = 1; i <= maxDistClamped - 1; i++) {
                            byte idx = 0;
                            Curve.sample(curveStart, idx, i);
                            Curve.sample(curveNext, idx, i + 1);
                            int dx = (curveNext[0] - curveStart[0]) / 12;
                            int dy = (curveNext[1] - curveStart[1]) / 12;
                            int dz = (curveNext[2] - curveStart[2]) / 12;
                            int curveX = curveStart[0] + dx * animFrame;
                            int curveY = curveStart[1] + dy * animFrame;
                            int curveZ = curveStart[2] + dz * animFrame;
                            // Pass markers always use icon frame 1 unless debug switches them to
                            // frame 3.
                            int iconFrame = 1;

                            if (debug) {
                                iconFrame = 3;
                                curveZ = 0;
                            }

                            updateCamera(curveX, curveY, curveZ);
                            int drawX;
                            int drawY;

                            // The camera offset is dropped only when the view is both fixed and
                            // locked; then markerPos is used as it stands.
                            if (!GameState.isFixedView() || !GameState.isViewLocked()) {
                                drawX = markerPos[0] - cameraX;
                                drawY = markerPos[1] - cameraY;
                            } else {
                                drawX = markerPos[0];
                                drawY = markerPos[1];

                                // In the fixed, locked view a non-zero viewMode shifts every
                                // marker 56 pixels right.
                                if (viewMode != 0) {
                                    drawX += 56;
                                }
                            }

                            double direction = dx;
                            double distance = dy;
                            double angle = direction;
                            double delta = distance;
                            double value = Math.abs(distance);
                            double rotated;

                            // Approximate atan2 of the step direction
                            if (angle >= 0.0D) {
                                rotated = 0.7853981633974483D - (angle - value) / (angle + value) * 0.7853981633974483D;
                            } else {
                                rotated = 2.356194490192345D - (angle + value) / (value - angle) * 0.7853981633974483D;
                            }

                            double oriented;

                            if (delta < 0.0D) {
                                oriented = -rotated;
                            } else {
                                oriented = rotated;
                            }

                            Math.toDegrees(oriented);
                            // Same quarter-size offset as the aiming branch, so both kinds of path
                            // line up with their icons.
                            int drawXAdj = drawX + markerIconSprite.getWidth(0) / 4;
                            int drawYAdj = drawY + markerIconSprite.getHeight(0) / 4;
                            markerIconSprite.draw(canvas, drawXAdj, drawYAdj, iconFrame, 0, 20, 0);
                        }
                    }

                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * Draws a size-by-size box centred on markerPos relative to the camera, only when one of the
     * marker settings is on; isRed picks Sprite.drawMarkedBox over Sprite.drawBox.
     */
    private static void drawMarker(Canvas canvas, int color, int size, boolean isRed) {
        if (Settings.showMarkers || Settings.showMarkersDebug) {
            int worldX = markerPos[0];
            int worldY = markerPos[1];
            int screenX = worldX - cameraX;
            int screenY = worldY - cameraY;
            // Taking half the size off both axes centres the box; for example, size 10 at screen
            // 50,60 draws from 45,55.
            int drawX = screenX - size / 2;
            int drawY = screenY - size / 2;
            canvas.setColor(color);

            if (isRed) {
                Sprite.drawMarkedBox(canvas, drawX, drawY, size, size);
            } else {
                Sprite.drawBox(canvas, drawX, drawY, size, size);
            }
        }
    }

    /**
     * Scans both teams' 11 player records for one whose slot 28 holds 93 and returns null when
     * there is none.
     */
    private static int[] findPlayerRecord() {
        int[] result = null;

        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 11; col++) {
                // Later matches overwrite earlier ones, so with duplicates the last team and
                // highest index win.
                if (Level.players[row][col][28] == 93) {
                    result = Level.players[row][col];
                }
            }
        }

        return result;
    }

    /**
     * Allocates the label text and the state-name table only when one of the state display
     * settings is on; otherwise labelText stays null.
     */
    private static void initStateNames() {
        if (Settings.showStateIds || Settings.showStateNames) {
            labelText = new Text(48, 1);
            stateNames = new String[]{"IDLE", "RUNTOPOS", "RUNTOCURSOR_redundant", "RUN_ON_TO_PITCH", "RUN_TO_KICKOFF",
                    "RUN_TO_TAKE_KICKOFF", "RUN_TO_RECIEVE_KICKOFF", "RUN_TO_SHAKE_HANDS", "PASS_BALL_redundant", "DRIBBLE",
                    "PASSED_TO", "RUN_TO_SET_PIECE", "WAITING_TO_TAKE_SET_PIECE", "HUMAN_CONTROL", "TACKLED", "GOAL_KICK",
                    "WAIT_SHORT_PASS_FROM_GOAL", "RUN_TO_SHORT_PASS_FROM_GOAL", "CORNER_KICK",
                    "TAKEN_CORNER_KICK_redundant", "RUNTO_WALL", "IN_WALL", "DEFEND_SET_PIECE", "THROW_IN",
                    "WAIT_TO_TAKE_KICK_OFF", "WAIT_TO_RECIEVE_KICK_OFF", "GOALKEEPER_FORMATION", "GOALKEEPER_RUSH_DRIBBLER",
                    "GOALKEEPER_DIVE_AT_FEET", "GOALKEEPER_DROP_KICK_WAIT", "GOAL_HAND_KICK_unused", "WAIT_SHOT", "180",
                    "INTERCEPT_PASS", "CHASE_BALL", "BAD_PASSED_TO_NEEDS_RUN_redundant", "HOLD_POSITION", "redundant____6",
                    "SHOOT_BALL", "GOALKEEPER_DIVE_AND_SAVE", "GOALKEEPER_DIVE_AND_SAVE_WITH_BALL",
                    "GOALKEEPER_redundant_1", "GOALKEEPER_redundant_2", "GOALKEEPER_redundant_3",
                    "GOALKEEPER_ONE_HANDED_DIVE_AND_PARRY", "GOALKEEPER_redundant", "GOALKEEPER_LOW_DIVE_AND_SAVE",
                    "GOALKEEPER_LOW_DIVE_AND_SAVE_WITH_BALL", "GOALKEEPER_DIVE_RIGHT_ONE_HANDED_x_redundant",
                    "GOALKEEPER_TIP_OVER_BAR", "GOALKEEPER_DIVE_AND_PARRY_WIDE", "DIVE_RIGHT_AND_PARRY_WIDE_x_redundant",
                    "GOALKEEPER_PARRY_NO_DIVE", "GOALKEEPER_BEATEN_DIPPING_SHOT", "GOALKEEPER_CATCH_BALL_FROM_SHOT",
                    "GOALKEEPER_BEATEN_HIGH", "GOALKEEPER_BEATEN_LOW", "GOALKEEPER_BEATEN_LOBBED",
                    "GOALKEEPER_RECOGNISES_BAD_SHOT", "STANDING_TACKLE", "STUMBLE", "STANDING_TACKLE_AND_FOUL_redundant",
                    "PLAYER_FOULED_redundant", "PENALTY", "HEADER_LIGHT_redundant", "redundant_7", "STANDING_HEADER_SHOOT",
                    "AFTER_HEADER", "MILL_AROUND_IN_BOX", "RUSH_INTO_SHOOT_ZONE", "CONTROL_BALL", "FORMATION_RUNTO_POS",
                    "HARD_TACKLED", "RUN_OFF_PITCH", "DEJECTED", "RED_CARDED", "YELLOW_CARDED", "VOLLEY", "AFTER_VOLLEY",
                    "GOALKEEPER_PICKUP_FREE_BALL", "GOALKEEPER_SMOTHER_BALL", "INJURY", "CELEBRATE", "CELEBRATE_KNEES",
                    "INERT", "SHOOTOUT_SHOT", "CUPWON_CELEBRATE", "CUPWON_LIFTCUP", "RUNNING_HEADER", "OVERLAPPING_RUN",
                    "GET_UP_OFF_FLOOR", "SLIDE_TACKLE", "DIVING_HEADER", "MARK_PLAYER_WITH_BALL", "STRUGGLE_FOR_BALL",
                    "redundant_8", "OVERHEAD_KICK", "VOLLEY_PASS", "STEPOVER_redundant", "CELEBRATE_RUN", "CELEBRATE_JUMP",
                    "CELEBRATE_RUN_AND_JUMP", "GOALKEEPER_COVER_LOOSE_BALL_GOAL", "GOALKEEPER_COVER_LOOSE_BALL_CORNER",
                    "redundant", "GET_BACK_ON_SIDE", "RUN_TO_CROSS_POSITION", "CELEBRATION_HUG", "redundant5",
                    "GOALKEEPER_CATCH_BALL_FLOOR_unused", "GOALKEEPER_PARRY_BALL_BODY_OLD", "SCISSOR_KICK_redundant",
                    "GOALKEEPER_CATCH_BALL_HIGH", "GOALKEEPER_CATCH_BALL_HIGH_WITH_BALL", "GOALKEEPER_BEATEN_HANDS_ON_HEAD",
                    "THROUGH_BALL_redundant", "ATTACKING_SET_PIECE", "RUN_TO_MARKPLAYER", "MARK_SETPIECE",
                    "RUN_READY_FOR_ONE_TWO", "JOSTLE", "SUBSTITUTION_LEAVE_PITCH", "SUBSTITUTION_WAIT_TO_ENTER_PITCH",
                    "SUBSTITUTION_RUNONTO_PITCH", "GOALKEEPER_RECEIVE_CROSS", "GOALKEEPER_CATCH_CROSS",
                    "GOALKEEPER_PUNCH_CROSS", "CELEBRATE_RUN_ONEHAND", "CELEBRATE_CHESTSLIDE", "CELEBRATE_RUN_AND_SLIDE",
                    "SHOOTOUT_KEEPER_DIVE_LOW_SAVE", "SHOOTOUT_KEEPER_DIVE_LOW_BEATEN", "SHOOTOUT_KEEPER_DIVE_HIGH_SAVE",
                    "SHOOTOUT_KEEPER_DIVE_HIGH_BEATEN", "SHOOTOUT_KEEPER_TIP_OVER_SAVE", "SHOOTOUT_KEEPER_TIP_OVER_BEATEN",
                    "SHOOTOUT_KEEPER_PARRY_SAVE", "SHOOTOUT_KEEPER_AFTER_DIVE", "GRAPPLING_AND_HAS_BALL",
                    "GRAPPLING_DOESNT_HAVE_BALL", "STATIONARY_180", "FREE_KICK_PASS", "FREE_KICK_SHOOT",
                    "DEFEND_RUNNERS_FROM_SET_PIECE", "WAIT_SHORT_PASS_FROM_SET_PIECE", "WAIT_ATTACKING_RUN",
                    "ATTACKING_SET_PIECE_LOOP_AROUND", "MARK_LONG_PASS_FROM_GOAL_KICK_PLAYER",
                    "ATTACKING_SET_PIECE_FIGURE_OF_EIGHT", "SETPIECE_ATTACKER_WAIT_BALL_IN_AIR", "RUN_JOCKEY_FOR_HIGH_BALL",
                    "WAIT_LONG_PASS_FROM_GOAL_KICK", "reundant4", "SHOVE_PLAYER_FORWARDS", "TEMP_TACKLE_STUMBLE",
                    "RUNNING_CONTROL_BALL", "redundant1", "redundant2", "redundant3", "redundant4", "GOALKEEPER_CLEARANCE",
                    "RUNNING_HEADER_SHOOT", "redundant5aaaaa", "FIRST_TIME_GROUND_PASS", "FIRST_TIME_VOLLEY_PASS",
                    "FIRST_TIME_HEADER_PASS", "GROUND_CLEARANCE", "HEADER_CLEARANCE", "CONTROL_GROUND_BALL",
                    "CONTROL_BALL_WITH_JUMPING_CHEST", "CONTROL_BALL_WITH_CHEST", "GOALKEEPER_NARROW_THE_ANGLE",
                    "CROSS_BALL_INTO_PENALTY_AREA", "GOALKEEPER_DROP_KICK", "GOALKEEPER_THROW_BALL_OUT",
                    "SLIDE_TO_INTERCEPT_BALL", "RUN_ONTO_INTERCEPTION", "KEEPER_INTERCEPT_PASS",
                    "GOALKEEPER_PUNCH_BALL_AWAY", "GOALKEEPER_CATCH_BODY", "GOALKEEPER_VOLLEY_CLEARANCE",
                    "GOALKEEPER_LOW_CATCH", "RUN_READY_FOR_THROUGH_BALL", "RUN_ONTO_OVER_THE_TOP_THROUGH_BALL",
                    "RUN_TO_JOSTLE_FOR_BALL", "WAIT_SHORT_PASS_FROM_THROW_IN", "RUN_TO_SHORT_PASS_FROM_THROW_IN",
                    "SUBSTITUTION_LEFT_PITCH", "GOALKEEPER_CATCH_SHOT_FROM_DISTANCE", "GOALKEEPER_CATCH_BALL_ABOVE_HEAD",
                    "PASS_BALL_SHORT", "PASS_BALL_LONG", "FAILED_JUMP_FOR_HEADER", "STANDSTILL", "HEADEDCLEARANCE"};
        }
    }

    /**
     * Writes each player's state, as a number or a name, at the player's screen position; drawing
     * is skipped entirely when both state settings are off.
     */
    private static void drawStateLabels(Canvas canvas) {
        if (Settings.showStateIds || Settings.showStateNames) {
            // Lazy setup: the names and label text are built on the first labelled frame, never
            // earlier.
            if (labelText == null) {
                initStateNames();
            }

            canvas.setClip(0, 0, 240, 432);

            for (int team = 0; team < 2; team++) {
                // When GameState.battleMode is 2 the second team gets no labels.
                if (GameState.battleMode != 2 || team != 1) {
                    for (int i = 0; i < 11; i++) {
                        int[] player = Level.players[team][i];
                        updateCamera(player[0], player[1], player[2]);
                        int x = markerPos[0] - cameraX;
                        int y = markerPos[1] - cameraY;
                        int state = player[28];

                        // Negative states get no label; in name mode a state also has to be below
                        // stateNames.length for the lookup to succeed.
                        if (state >= 0) {
                            labelText.setStyle(0);

                            if (Settings.showStateNames) {
                                labelText.setText(stateNames[state]);
                            } else {
                                labelText.setNumber(state);
                            }

                            Camera.drawText(canvas, x, y, 1, labelText, 0, labelText.getLength(), 1, 17);
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets the fade direction and applies one step at once, so each call moves fadeAlpha by 16.
     */
    public static void setFading(boolean fading) {
        fadeActive = fading;
        updateFade();
    }

    /**
     * Fading lowers fadeAlpha towards 0 and not fading raises it towards 255, clamping at each
     * end.
     */
    private static void updateFade() {
        if (fadeActive) {
            fadeAlpha -= 16;
            fadeAlpha = MathUtil.max(fadeAlpha, 0);
        } else {
            fadeAlpha += 16;
            fadeAlpha = MathUtil.min(fadeAlpha, 255);
        }

        // From 0, sixteen steps go 16, 32 up to 240, then 256 is clamped to 255, which sets
        // bonusEnabled to 1.
        if (fadeAlpha == 0) {
            bonusEnabled = 2;
        } else if (fadeAlpha == 255) {
            bonusEnabled = 1;
        } else {
            bonusEnabled = 0;
        }
    }


    /**
     * Covers the screen with a grid of black blocks that grow with fadeAlpha; it only reads
     * fadeAlpha and does not change it.
     */
    private static void drawFade(Canvas canvas, boolean fading) {
        // Draws when not fading in states 16 or 7, or when fading in any other state, and never in
        // state 13 or when AppState.mode is 7.
        if (!(((!fading && (GameState.state == 16 || GameState.state == 7))
                || (fading && GameState.state != 16 && GameState.state != 7))
                && GameState.state != 13
                && AppState.mode != 7)) {
            return;
        }

        // At 0 nothing is drawn and only the result flag is set.
        if (fadeAlpha == 0) {
            bonusEnabled = 2;
        } else {
            int spacing = 20;
            byte radius = 20;
            int maxDim = 255;
            // Scales the 20-pixel cell by fadeAlpha out of 255 in 8-bit fixed point: 128 gives
            // 32768 / 255 = 128, times 20 is 2560, shifted down to 10; 255 gives a full 20.
            int width = ((fadeAlpha << 8) / maxDim * spacing >> 8);
            int height = ((fadeAlpha << 8) / maxDim * radius >> 8);
            canvas.setClip(0, 0, 240, 432);
            canvas.setColor(0);

            // Rows stop below 432, so the last row at 420 runs 8 pixels past the screen and the
            // clip cuts it off.
            for (int row = 0; row < 432; row += spacing) {
                for (int col = 0; col < 240; col += spacing) {
                    // Centres each block in its cell; a 10-pixel block is inset by (20 - 10) >> 1
                    // = 5 on each side.
                    int blockX = col + (spacing - width >> 1);
                    int blockY = row + (radius - height >> 1);
                    canvas.fillRect(blockX, blockY, width, height);
                }
            }

            if (fadeAlpha == 255) {
                bonusEnabled = 1;
            } else {
                bonusEnabled = 0;
            }
        }
    }

    /**
     * Reads the name plus pal.bin, takes the palette length from bytes 4 and 5, and passes that
     * file and a palette offset to Sprite.load for the .spr file.
     */
    private static Sprite loadSprite(String fileName, int retryCount) {
        byte[] headerBytes = ResourceLoader.loadBytes(new StringBuffer().append(fileName).append("pal.bin").toString());
        // Little-endian 16-bit length: bytes 0x00 and 0x03 give 768.
        int paletteSize = headerBytes[4] & 255 | (headerBytes[5] & 255) << 8;
        int paletteOffset = 8;

        // For retryCount 2 or 3 the offset skips the first palette and uses the one stored right
        // after it.
        if ((retryCount == 2) || (retryCount == 3)) {
            paletteOffset = paletteSize + 8;
        }

        // Passes the palette length divided by 3 as a count of three-byte entries; 768 bytes give
        // 256.
        return Sprite.load(new StringBuffer().append(fileName).append(".spr").toString(), headerBytes, paletteOffset, paletteSize / 3, 1, true);
    }


    /**
     * Returns the chosen palette from name plus pal.bin with its 16-bit length in front, using the
     * same offset rule as loadSprite.
     */
    private static byte[] loadPaletteBytes(String fileName, int retryCount) {
        byte[] headerBytes = ResourceLoader.loadBytes(new StringBuffer().append(fileName).append("pal.bin").toString());
        int paletteSize = headerBytes[4] & 255 | (headerBytes[5] & 255) << 8;
        int paletteOffset = 8;

        if ((retryCount == 2) || (retryCount == 3)) {
            paletteOffset = paletteSize + 8;
        }

        // Output layout: two length bytes copied as stored, then paletteSize palette bytes;
        // arraycopy throws when the file ends before offset plus length.
        byte[] paletteData = new byte[paletteSize + 2];
        paletteData[0] = (byte) headerBytes[4];
        paletteData[1] = (byte) headerBytes[5];
        System.arraycopy(headerBytes, paletteOffset, paletteData, 2, paletteSize);
        return paletteData;
    }


    /**
     * Fills gradientColors from three RGB anchor colours chosen by battleMode, with one colour
     * ramp between the first and second anchors and another between the second and third.
     */
    private static void buildGradient() {
        int[] colorAnchors = new int[9];

        // Each group of nine holds three RGB triples in order: first anchor, second anchor, third
        // anchor.
        if (battleMode == 2 || battleMode == 3) {
            colorAnchors[0] = 1;
            colorAnchors[1] = 4;
            colorAnchors[2] = 29;
            colorAnchors[3] = 14;
            colorAnchors[4] = 26;
            colorAnchors[5] = 83;
            colorAnchors[6] = 59;
            colorAnchors[7] = 119;
            colorAnchors[8] = 174;
        } else if (battleMode == 1) {
            colorAnchors[0] = 115;
            colorAnchors[1] = 135;
            colorAnchors[2] = 133;
            colorAnchors[3] = 157;
            colorAnchors[4] = 171;
            colorAnchors[5] = 166;
            colorAnchors[6] = 208;
            colorAnchors[7] = 222;
            colorAnchors[8] = 218;
        } else {
            colorAnchors[0] = 73;
            colorAnchors[1] = 173;
            colorAnchors[2] = 225;
            colorAnchors[3] = 139;
            colorAnchors[4] = 211;
            colorAnchors[5] = 241;
            colorAnchors[6] = 207;
            colorAnchors[7] = 241;
            colorAnchors[8] = 255;
        }

        gradientColors = new int[36];
        gradientColors[0] = packRgb(colorAnchors[0], colorAnchors[1], colorAnchors[2]);
        gradientColors[17] = packRgb(colorAnchors[3], colorAnchors[4], colorAnchors[5]);
        gradientColors[35] = packRgb(colorAnchors[6], colorAnchors[7], colorAnchors[8]);
        int r = 0;
        int g = 0;
        int b = 0;

        // Step per slot is the difference shifted up 8 and divided by 17; for 115 to 157 that is
        // 632, so slot 1 gets 115 + (1264 >> 8) = 119 and slot 16 gets 156.
        for (int i = 1; i < 17; i++) {
            for (int offset = 0; offset < 3; offset++) {
                int delta = ((colorAnchors[offset + 3] - colorAnchors[offset]) << 8) / 17;
                int logLevel = colorAnchors[offset] + (delta * (i + 1) >> 8);

                switch (offset) {
                    case 0:
                        r = logLevel;
                        break;

                    case 1:
                        g = logLevel;
                        break;

                    case 2:
                        b = logLevel;
                        break;
                }
            }

            gradientColors[i] = packRgb(r, g, b);
        }

        // Second ramp counts from the second anchor with factor i - 16; for 157 to 208 the step is
        // 768, and slot 33 at factor 17 lands on 208 exactly.
        for (int i = 18; i < 35; i++) {
            for (int offset = 0; offset < 3; offset++) {
                int delta = ((colorAnchors[offset + 6] - colorAnchors[offset + 3]) << 8) / 17;
                int value = colorAnchors[offset + 3] + (delta * (i - 16) >> 8);

                switch (offset) {
                    case 0:
                        r = value;
                        break;

                    case 1:
                        g = value;
                        break;

                    case 2:
                        b = value;
                        break;
                }
            }

            gradientColors[i] = packRgb(r, g, b);
        }

        // Slot 34 used factor 18 and overshoots the third anchor (211 against 208 in the example
        // above), so it is replaced with the anchor colour.
        gradientColors[34] = gradientColors[35];
    }


    /**
     * Nothing is masked, so each part has to be in 0 to 255 or its bits run into the next channel.
     */
    private static int packRgb(int r, int g, int b) {
        return r << 16 | g << 8 | b;
    }

    /**
     * Builds a 384-point noise table only for battleMode 2 or 3; in other modes noiseTable keeps
     * whatever it held before.
     */
    private static void buildNoiseTable() {
        if (battleMode == 2 || battleMode == 3) {
            noiseTable = new int[1152];

            // 384 entries of x, y and a grey shade
            for (int i = 0; i < 384; i++) {
                // x is taken modulo 1776 and y modulo 144; both stay in range only while
                // MathUtil.random returns non-negative values.
                noiseTable[i * 3] = MathUtil.random() % 1776;
                noiseTable[i * 3 + 1] = MathUtil.random() % 144;
                // The multiplier ranges over 8 to 14 for non-negative random values.
                int shade = (MathUtil.random() % 7 + 8) * 1118481;
                noiseTable[i * 3 + 2] = shade;
            }
        }
    }

    /**
     * Starts a trail: resets the frame index, the timer and finished, and stores the frame table
     * and cursor frame; periodTicks must be set before this call.
     */
    public static void startTrail(int frame, int[] frames) {
        // The cursor starts 1280 units left of the anchor at the same y.
        cursorX = GameState.anchorPos[0] - 1280;
        cursorY = GameState.anchorPos[1];
        tableLimit = frames.length;
        frameIndex = 0;
        periodTimer = periodTicks;
        finished = false;
        cursorFrame = frame;
        frameTable = frames;
    }


    /**
     * Draws cursorSprite2 centred on referenceTime with its bottom at xPos, using transparency in
     * the frame slot, then draws cursorOverlay on top with cursorFrame from startTrail.
     */
    private static void drawCursor(Canvas canvas, int referenceTime, int xPos, int transparency) {
        int drawX = referenceTime - (cursorSprite2.getWidth(0) >> 1);
        int drawY = xPos - cursorSprite2.getHeight(0);
        cursorSprite2.draw(canvas, drawX, drawY, transparency, 0, 20, 0);
        // The overlay sits 1 pixel left and 2 up from the base sprite.
        drawX -= 1;
        drawY -= 2;
        cursorOverlay.draw(canvas, drawX, drawY, transparency, cursorFrame, 20, 0);
    }
}
