/*
 * Updates the match scene once per frame and keeps all of its state in static fields between
 * calls. It first advances the ball's spin frame from how far the ball moved. It then picks a
 * camera target state from GameState's mode and subMode, projects that target through updateCamera
 * into markerPos, and moves the camera toward it by easing, by fixed linear steps, or in one jump.
 * Next it projects players, ball, highlights and scenery into screen space, keeps the visible
 * ones, and sorts them into depth slots by ground y. Crowd, snow, HUD, sprite, particle and replay
 * animations advance last, and the animation part still runs while fullRedraw is set.
 */
package unnamed;

public final class Orientation {
    private static int screenHeight;
    public static int frameCount;
    public static boolean assetsLoaded;
    /**
     * Scales the ball height levelValues[2] into a vertical screen lift as height * tiltFactor >>
     * 16. For example, a height of 1000 gives -3780000 >> 16 = -58, which moves the target 58
     * units up.
     */
    private static int tiltFactor = -3780;
    public static int cameraX;
    public static int cameraY;
    private static GameImage background;
    private static int mapRows;
    private static int panOriginX;
    /**
     * These hold the ball position and spin frame from the previous call, so the next call can
     * tell whether the ball moved and can avoid picking the same random frame twice.
     */
    private static int lastBallX;
    private static int lastBallY;
    private static int lastBallFrame = 0;
    private static int auxCounter;
    private static int[] crowdTypes;
    private static int[] crowdOffsets;
    private static int[] crowdTimers;
    private static int[][] crowdSprites;
    public static int viewMode;
    public static int screenWidth;
    public static int screenHeight2;
    private static int cornerFlagW;
    private static int cornerFlagH;
    private static int[][] cornerPoints;
    private static int conesW;
    private static int conesH;
    private static int[] adTextStream;
    private static int boomW;
    private static int boomH;
    private static int[][] boomPoints;
    private static int idleDelay;
    private static int idleTimer;
    private static int idleFrames;
    private static ScreenLayer layer;
    /**
     * Four fixed world points that are projected every frame into screenPos slots 50 to 53.
     */
    private static int[][] markerOffsets = {{10949, 0}, {13673, 0}, {10949, 32015}, {13673, 32015}};
    private static int markerMarginX;
    private static int markerMarginY;
    private static int lastParam;
    private static boolean animating;
    private static int isoRelX;
    private static int isoRelY;
    private static int isoRelY2;
    private static int difficultyLevel;
    private static int timingData;
    private static boolean actionRepeat;
    private static int startX;
    private static int startY;
    private static int stepDx;
    private static int stepDy;
    private static int progress;
    private static int stepCount;
    private static int lastState2;
    private static int moveSpeed;
    /**
     * Camera target state chosen each frame by the mode switch in updateScene. It is also read
     * back on the next frame, because several branches only act when the state changes.
     */
    public static int state;
    private static int[] targetPos;
    /**
     * World-space point the camera aims at this frame. States that do not set it keep the previous
     * frame's value.
     */
    private static int cornerTouchX;
    private static int cornerTouchY;
    private static boolean snapToBounds;
    private static boolean followBall;
    /**
     * When set, the camera jumps straight to its target instead of easing. updateScene clears it
     * after one frame.
     */
    public static boolean snapCamera;
    private static int lastCameraX;
    private static int lastCameraY;
    private static int cooldown;
    /**
     * Share of the remaining camera distance covered per eased frame. A larger value gives a
     * slower pan, and the value is halved at 12 fps.
     */
    private static int panDivisor;
    private static int[] tileCoords;
    /**
     * Output of updateCamera and selectBallMarker: the projected x and y that the code reads right
     * after each call.
     */
    public static int[] markerPos = new int[2];
    public static int battleMode;
    private static int[] particleTimer;
    private static int[] particleRange;
    private static int[] particleLayer;
    private static int[] sizeSteps;
    private static int[] sizeStepsLarge;
    private static int lastCameraX2;
    private static int particlesEnabled;
    private static int focusRole;
    private static int animPhase;
    private static int phaseTimer;
    private static int phaseOffset;
    private static int phaseStep;
    public static boolean fullRedraw;
    private static boolean commandLogging;
    /**
     * Replay stream in records of four shorts. A record whose first short is 32767 marks a frame
     * boundary, and the seek loops scan for that marker.
     */
    private static short[] activeBuffer;
    private static int progressBarLen;
    private static int saveIndex;
    private static int loopStart;
    public static boolean reverseDir;
    private static int playbackSpeed;
    private static int speedTimer;
    public static boolean hasPendingHitA;
    public static boolean dragRight;
    public static boolean hasPendingHitC;
    public static boolean dragLeft;
    public static int playerMarginX;
    public static int playerMarginY;
    public static int hudState;
    private static int iconSize = 48;
    private static final int maxHeight;
    private static int startOffsetMax;
    private static int iconIndex;
    private static int fadeStep;
    private static int fadeValue;
    private static int fadeProgress;
    private static int pulseDir;
    public static int pulseRate;
    private static int cycleMode;
    private static int[] flags;
    private static int hudDelay;
    private static int alarmY;
    private static boolean alarmActive;
    private static int pendingAlarm;
    private static int alarmX;
    private static int alarmTimer;
    private static int alarmKind;
    /**
     * Snow particles, four ints each. Slot 0 is decremented each frame, slot 1 grows by a random 1
     * to 4, and slot 3 cycles through 0 to 5.
     */
    public static int[] particles;
    private static int snowTicks;
    private static int snowAmount;
    public static int particleCount;
    private static boolean hasSnow;
    public static int damageLevel;
    private static int animTick2;
    private static int[] dialSteps;
    /**
     * Screen positions for 128 drawable entries. Players use 0 to 21, the ball uses 44 (ground)
     * and 45 (in the air), highlights use 46 to 49, markers use 50 to 53, the goal box uses 54,
     * corner points use 55 to 58, boom points use 59 to 74, the cursor uses 75, and 76 to 127 come
     * from adTextStream.
     */
    private static int[][] screenPos;
    /**
     * One row per visible entry. Column 0 holds a kind code, columns 1 and 2 hold kind-specific
     * indices, and column 3 holds the screenPos slot the entry came from.
     */
    private static int[][] entryData;
    private static int hitCount;
    /**
     * Maps a depth slot (ground y / 2) to an index into entryData, with -1 for an empty slot. A
     * byte is enough because slots 22 to 43 are never visible, which caps hitCount at 106.
     */
    private static byte[] depthSlots;
    private static int entryCount;
    /**
     * Screen y of each entry's ground point. It is used only for depth sorting, so an airborne
     * object sorts by where its shadow falls.
     */
    private static int[] groundY;
    /**
     * Sentinel x value for a slot that was not placed this frame. Such slots skip the camera
     * subtraction and, for 46 to 49, the visibility test.
     */
    private static int hiddenMarker;
    private static int animTick;
    private static int intermission;
    public static int periodTicks;
    /**
     * Sequence stepped once every periodTicks frames. An entry of -1 is skipped and sets
     * intermission.
     */
    private static int[] frameTable;
    private static int frameIndex;
    private static int tableLimit;
    private static int periodTimer;
    private static int cursorX;
    private static int cursorY;
    public static boolean finished;
    /**
     * Frames to wait before each successive glow click. The third click spawns the effect, and the
     * glow stops after the last delay.
     */
    private static final int[] glowDelays;
    private static int clickCount;
    private static int glowTick;
    private static boolean bapGlowReady;
    private static int currentTarget;
    private static final int goalY;
    /**
     * Five sprite slots driven by a state machine in sprState. A slot is freed when its state
     * reaches 6 or 12.
     */
    private static boolean[] sprActive;
    private static int[] sprDx;
    private static int[] sprDy;
    private static int[] sprX;
    private static int[] sprY;
    private static int[] sprMaxAge;
    private static int[] sprAge;
    private static int[] sprState;
    private static int[] sprFrame;
    private static int[] sprScore;

    /**
     * Must be called once per frame. Most of the body runs only when fullRedraw is false, while
     * the animation counters, fade, particles, overlay and replay controls after it run on every
     * call.
     */
    public static void updateScene() {
        // Returning here also skips animTick, the fade, the particles and playback, so everything
        // freezes in mode 7.
        if (AppState.mode == 7) return;

        if (!fullRedraw) {
            // lastParam advances on every second frame. After 7 steps, about 14 frames, animating
            // switches off and lastParam resets to 0.
            if (animating) {
                if (frameCount % 2 == 0) {
                    lastParam++;
                    if (lastParam >= 7) {
                        animating = false;
                        lastParam = 0;
                    }
                }
            }

            // The spin frame in levelValues[9], range 0 to 7, is changed only when the ball's x or
            // y differs from the previous call.
            int dX = Level.levelValues[0] - lastBallX;
            int dY = Level.levelValues[1] - lastBallY;

            if (dX != 0 || dY != 0) {
                // At height 50 or more the frame is random. The loop redraws until the value
                // differs from last frame's, so a visible change is guaranteed.
                if (Level.levelValues[2] >= 50) {
                    do {
                        Level.levelValues[9] = MathUtil.abs(MathUtil.nextRandom() & 7);
                    } while (lastBallFrame == Level.levelValues[9]);
                } else {
                    // These are the speed thresholds for a 2- or 3-frame step, scaled by frame
                    // rate. At 20 fps fastSpeed = 256 and slowSpeed = 128. At 12 fps they become
                    // 426 and 213.
                    int fastSpeed = (int) (5120.0 / AppState.frameRate);
                    int slowSpeed = (int) (2560.0 / AppState.frameRate);
                    int speed;
                    // When paused, or when bit 0x4 or 0x8 of levelValues[6] is set, the speed is
                    // the length of the velocity (levelValues[3], [4], [5]). Otherwise a speed is
                    // faked from field 23 of the player picked by levelValues[10]: the low bit
                    // picks the side and the remaining bits pick the index.
                    if (GameState.isPaused() || (Level.levelValues[6] & 0xc) != 0) {
                        speed = Level.levelValues[3] * Level.levelValues[3] + Level.levelValues[4] * Level.levelValues[4] + Level.levelValues[5] * Level.levelValues[5];
                        speed = MathUtil.sqrt(speed);
                    } else {
                        int holder = Level.levelValues[10];
                        int angle = Level.playerGrid[holder & 1][holder >> 1][23];
                        // An angle below 180 lands in the slowest band (slowSpeed / 2). An angle up to
                        // 256 lands just above slowSpeed. Anything larger lands just above fastSpeed.
                        if (angle < 180) {
                            speed = slowSpeed >> 1;
                        } else {
                            if (angle <= 256) speed = slowSpeed + 1;
                            else speed = fastSpeed + 1;
                        }
                    }

                    // The frame advances by 3, 2 or 1 and wraps with & 7. For example, frame 6 at
                    // high speed gives (6 + 3) & 7 = 1.
                    if (speed > fastSpeed) {
                        Level.levelValues[9] = Level.levelValues[9] + 3 & 7;
                    } else if (speed > slowSpeed) {
                        Level.levelValues[9] = Level.levelValues[9] + 2 & 7;
                    } else {
                        Level.levelValues[9] = Level.levelValues[9] + 1 & 7;
                    }
                }
            }

            // These are stored every frame, moved or not, so the next comparison is always against
            // the latest position.
            lastBallX = Level.levelValues[0];
            lastBallY = Level.levelValues[1];
            lastBallFrame = Level.levelValues[9];
            // Counts down every frame. It is set to 24 when mode 6/9 enters subMode 25, and
            // subMode 27 may change state only after it reaches 0.
            cooldown--;
            // These per-frame defaults are restored before the mode switch, so each branch sets
            // only what differs.
            followBall = false;
            moveSpeed = 7;
            actionRepeat = false;
            switch (GameState.mode) {
                case 18:
                    state = 3;
                    snapCamera = true;
                    switch (GameState.subMode) {
                        // In subMode 49 the state stays 3 but the target point is not changed, so
                        // the camera holds the previous point.
                        case 48:
                            state = 2;
                            targetPos = GameState.focusRecord;
                            break;
                        case 49:
                            break;
                        case 53:
                            state = 0;
                            break;
                        default:
                            cornerTouchX = 0;
                            cornerTouchY = 16007;
                            snapToBounds = false;
                            break;
                    }
                    break;
                case 1:
                    switch (GameState.subMode) {
                        case 20:
                            state = 0;
                            snapToBounds = true;
                            break;
                        case 1:
                            // targetPos is captured only on entry into state 2, so repeated frames
                            // in this subMode keep the same target.
                            if (state != 2) {
                                state = 2;
                                targetPos = Level.playerGrid[0][0];
                                snapToBounds = false;
                            }
                            break;
                        case 2:
                            // Kickoff side 0 or 1 picks one of two fixed target y values. Side 2,
                            // or a nonzero kickoffFlag, falls back to following the ball.
                            if (GameState.kickoffFlag == 0) {
                                state = 3;
                                cornerTouchX = 12311;
                                switch (GameState.kickoffSide) {
                                    case 0:
                                        cornerTouchY = 8003;
                                        break;
                                    case 1:
                                        cornerTouchY = 24009;
                                        break;
                                    case 2:
                                        state = 0;
                                        break;
                                }
                            } else state = 0;
                            break;
                        case 3:
                        case 4:
                            state = 0;
                            break;
                        case 5:
                            if (GameState.matchType == 5) {
                                state = 12;
                                targetPos = Level.playerGrid[0][GameState.eventArgLow];
                                break;
                            }
                            state = 3;
                            cornerTouchX = GameState.cornerX;
                            cornerTouchY = GameState.cornerY;
                            break;
                        case 8:
                            if (state != 12) {
                                state = 12;
                                targetPos = Level.playerGrid[GameState.cursorU][GameState.cursorV];
                                snapToBounds = true;
                            }
                            break;
                        case 11:
                            // The scripted pan starts only in viewMode 0 and only when states 5 to
                            // 9 are not already running, so re-entering this subMode does not
                            // restart it. On its first frame snapCamera makes the camera jump.
                            if (viewMode != 0 || state == 5 || state == 6 || state == 7 || state == 8 || state == 9)
                                break;
                            cornerTouchX = tileCoords[2];
                            if (GameState.activeSide() == 0) cornerTouchY = tileCoords[1];
                            else cornerTouchY = tileCoords[0];
                            followBall = false;
                            moveSpeed = 4;
                            state = 7;
                            snapCamera = true;
                            snapToBounds = false;
                    }
                    break;
                case 6:
                case 9:
                    // When the active team is not 2, no branch runs and the state stays as it was
                    // on the previous frame.
                    if (Level.teamOf(GameState.activeIndex) == 2) {
                        if (GameState.subMode == 27 && cooldown <= 0) {
                            if (GameState.players[GameState.activeIndex].powerUp != 0) state = 13;
                            else if (GameState.nextBallPos != null) state = 10;
                        } else if (GameState.subMode == 25) {
                            state = 3;
                            cornerTouchX = GameState.cornerX;
                            cornerTouchY = GameState.cornerY;
                            // If the previous corner has the same x as the new one, the camera
                            // eases over instead of jumping, and the 24-frame cooldown is not
                            // started.
                            if (GameState.prevCorner != null && GameState.prevCorner[0] == GameState.cornerX)
                                break;
                            snapCamera = true;
                            cooldown = 24;
                        } else if (GameState.subMode == 28 || GameState.subMode == 18 || GameState.subMode == 19) {
                            state = 2;
                            targetPos = GameState.ballRecord;
                        } else if (GameState.subMode == 26 || GameState.subMode == 17) {
                            if (GameState.players[GameState.activeIndex].powerUp != 0) state = 13;
                            else {
                                state = 2;
                                targetPos = Level.getRecordFor(GameState.ballRecord);
                                if (targetPos == null) state = 0;
                            }
                        } else state = 0;
                    }
                    break;
                case 7:
                case 16:
                    // State 11 has no case in the target switch below, so cornerTouchX and
                    // cornerTouchY keep their last values and the camera holds still.
                    if (state != 11) state = 11;
                    break;
                case 5:
                    if (GameState.ballRecord != null && GameState.ballRecord[28] == 11) {
                        state = 2;
                        targetPos = GameState.ballRecord;
                    } else if (Level.teamOf(GameState.activeIndex) == 2 && !GameState.players[GameState.activeIndex].locked) {
                        state = 2;
                        targetPos = Level.getRecordFor(GameState.ballRecord);
                        if (targetPos == null) state = 0;
                    } else state = 0;
                    break;
                case 2:
                    if (GameState.matchType != 2) {
                        snapToBounds = true;
                        // Outside matchType 2, state 1 (follow the holder or the ball) is chosen
                        // only when the game is not paused and either a pass exists or a player
                        // record is found. Otherwise state 0 is chosen.
                        if (!GameState.isPaused() && !Level.hasPass() && !Level.findPlayerRecord() || GameState.isPaused()) {
                            state = 0;
                        } else state = 1;
                    } else if (!GameState.isPaused() && !Level.hasPass() && !Level.findPlayerRecord()) {
                        // Here only targetPos is replaced, and the state is left as it was unless
                        // no record is found.
                        targetPos = Level.getRecord();
                        if (targetPos == null) state = 0;
                    } else {
                        state = 0;
                        snapToBounds = true;
                    }
                    break;
                case 3:
                    if (GameState.phaseA == 9 || GameState.phaseFlag == 1 && GameState.phaseCode == 31) {
                        state = 3;
                        cornerTouchX = GameState.cornerX;
                        cornerTouchY = GameState.cornerY;
                    }
                    break;
                case 8:
                    // On frame 1 the camera jumps to a fixed point. Frames 2 to 22 keep whatever
                    // state was set earlier.
                    if (frameCount == 1) {
                        state = 3;
                        snapCamera = true;
                        cornerTouchX = 12311;
                        cornerTouchY = 16007;
                    } else if (frameCount > 22) {
                        if (GameState.ballRecord == null || GameState.subMode != 12 && GameState.subMode != 13) state = 0;
                        else if (GameState.ballRecord[28] == 12) {
                            if (GameState.nextBallPos != null) {
                                if (GameState.players[GameState.activeIndex].powerUp != 0) state = 13;
                                else state = 10;
                            }
                        } else if (GameState.lastLock == 0 && GameState.nextBallPos != null) {
                            state = 2;
                            targetPos = GameState.ballRecord;
                        }
                    }
                    break;
                case 19:
                    int side = GameState.activeSide();
                    state = 3;
                    // The target sits 1792 units behind player 0 of the active side. Clearing bit
                    // 0x20 turns off the heading-based marker choice below.
                    cornerTouchX = Level.playerGrid[side][0][0] - 1792;
                    cornerTouchY = 16007;
                    snapToBounds = false;
                    Level.levelValues[6] &= ~0x20;
                    break;
                default:
                    state = 0;
            }

            // This override runs after the mode switch. While the active side's kit exists, the
            // active index equals that side, play is running and ballState[9] is nonzero, the
            // camera follows the kit whatever the mode.
            if (GameState.players[GameState.activeSide()].kit != null && GameState.activeIndex == GameState.activeSide() && Level.isPlaying() && Level.ballState != null && Level.ballState[9] != 0) {
                state = 2;
                targetPos = GameState.players[GameState.activeSide()].kit;
            }

            // Turns the chosen state into a world target. State 0 follows the ball, 1 follows the
            // kit holder or ballState, 2 a record, 3 a preset point, 5 to 9 the scripted pan, 10
            // the next ball position, 12 a record shifted 768 left, and 13 the active player.
            switch (state) {
                case 0:
                    // The ball is followed only while its y lies strictly between -768 and 32783.
                    // Outside that range the last target is kept.
                    if (Level.levelValues[1] > -768 && Level.levelValues[1] < 32783) {
                        cornerTouchX = Level.levelValues[0];
                        cornerTouchY = Level.levelValues[1];
                        // Raises the target by the ball's height. For example, a height of 500
                        // gives -1890000 >> 16 = -29.
                        cornerTouchY += Level.levelValues[2] * tiltFactor >> 16;
                    }
                    break;
                case 1:
                    if (Level.isPlaying() && Level.ballState != null && GameState.players[GameState.activeIndex].kit != null && Level.ballState == GameState.players[GameState.activeIndex].kit) {
                        cornerTouchX = GameState.players[GameState.activeIndex].kit[0];
                        cornerTouchY = GameState.players[GameState.activeIndex].kit[1];
                        cornerTouchY += Level.levelValues[2] * tiltFactor >> 16;
                    } else if (Level.ballState != null && Level.isPlaying()) {
                        cornerTouchX = Level.ballState[0];
                        cornerTouchY = Level.ballState[1];
                        cornerTouchY += Level.levelValues[2] * tiltFactor >> 16;
                    } else if (Level.levelValues[1] > -768 && Level.levelValues[1] < 32783) {
                        cornerTouchX = Level.levelValues[0];
                        cornerTouchY = Level.levelValues[1];
                        cornerTouchY += Level.levelValues[2] * tiltFactor >> 16;
                    }
                    break;
                case 2:
                    cornerTouchX = targetPos[0];
                    cornerTouchY = targetPos[1];
                    followBall = false;
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // Pan targets are set only after the jump frame, once snapCamera is false.
                    // States 7 and 8 set their own target and speed. States 5, 6 and 9 keep the
                    // previous target.
                    if (!snapCamera) {
                        switch (state) {
                            case 7:
                                cornerTouchX = tileCoords[2];
                                if (GameState.activeSide() == 0) cornerTouchY = tileCoords[1];
                                else cornerTouchY = tileCoords[0];
                                moveSpeed = 4;
                                break;
                            case 8:
                                cornerTouchX = -panOriginX;
                                followBall = true;
                                cornerTouchY = tileCoords[4];
                                moveSpeed = 5;
                                break;
                        }
                        // actionRepeat switches the camera below to fixed linear steps. Each time
                        // isFocused() reports true the state advances, and at state 9 assetsLoaded
                        // is set instead.
                        actionRepeat = true;
                        if (isFocused()) {
                            if (state == 9) {
                                assetsLoaded = true;
                            } else state++;
                        }
                    }
                    break;
                case 10:
                    cornerTouchX = GameState.nextBallPos[0];
                    cornerTouchY = GameState.nextBallPos[1];
                    // In mode 8 with a nonzero viewMode the target y is pulled 1600 toward 16007.
                    // For example, 20000 becomes 18400 and 10000 becomes 11600.
                    if (viewMode != 0 && GameState.mode == 8) {
                        if (cornerTouchY > 16007) cornerTouchY -= 1600;
                        else cornerTouchY += 1600;
                    }
                    break;
                case 12:
                    cornerTouchX = targetPos[0] - 768;
                    cornerTouchY = targetPos[1];
                    followBall = false;
                    break;
                case 13:
                    cornerTouchX = GameState.players[GameState.activeIndex].posX;
                    cornerTouchY = GameState.players[GameState.activeIndex].posY;
            }

            // The target is clamped to a box that depends on viewMode. viewMode 0 uses a narrower
            // x range but a taller y range.
            if (snapToBounds) {
                if (viewMode != 0) {
                    if (cornerTouchX < 3072) cornerTouchX = 3072;
                    if (cornerTouchX > 24622) cornerTouchX = 24622;
                    if (cornerTouchY < 1024) cornerTouchY = 1024;
                    if (cornerTouchY > 30991) cornerTouchY = 30991;
                } else {
                    if (cornerTouchX < 5632) cornerTouchX = 5632;
                    if (cornerTouchX > 21806) cornerTouchX = 21806;
                    if (cornerTouchY < 512) cornerTouchY = 512;
                    if (cornerTouchY > 31503) cornerTouchY = 31503;
                }
            }

            // Projects the target with zero height. The branches below then pick a marker from the
            // ball heading and nudge markerPos[0].
            updateCamera(cornerTouchX, cornerTouchY, 0);
            // The heading branch runs only when state is 1 or 2, bit 0x20 is set, ballState exists
            // and the active team is 2. Otherwise a team-0 holder with bit 0x20 gets markers 2, 3
            // or 5, and every other case gets marker 6.
            if (state != 1 && state != 2 || (Level.levelValues[6] & 0x20) == 0 || Level.ballState == null || Level.teamOf(GameState.activeIndex) != 2) {
                if ((Level.levelValues[6] & 0x20) != 0 && Level.teamOf(GameState.activeIndex) == 0 && Level.ballState != null) {
                    int heading = Level.ballState[22];
                    // A heading strictly between 64 and 192 gets marker 3 and a left shift.
                    // Exactly 64 or 192 gets marker 5. Any other heading gets marker 2 and a right
                    // shift.
                    if (heading <= 192 && heading >= 64) {
                        if (heading < 192 && heading > 64) {
                            selectBallMarker(3);
                            markerPos[0] -= isoRelY2;
                        } else {
                            selectBallMarker(5);
                        }
                    } else {
                        selectBallMarker(2);
                        markerPos[0] += isoRelY2;
                    }
                } else {
                    selectBallMarker(6);
                }
            } else {
                boolean facingSide = false;
                boolean facingEnd = false;
                int heading = Level.ballState[22];
                // For example, heading 128 sets facingSide. Headings 64 and 192 set neither flag
                // and fall through to marker 4.
                if (heading <= 192 && heading >= 64) {
                    if (heading < 192 && heading > 64) facingSide = true;
                } else {
                    facingEnd = true;
                }

                // The two sides mirror each other. Side 1 shifts markerPos left, and the other
                // side swaps markers 0 and 1 and shifts right by the matching offset.
                if (Level.sideOf(GameState.activeIndex) == 1) {
                    if (facingSide) {
                        selectBallMarker(0);
                        markerPos[0] -= isoRelX;
                    } else if (facingEnd) {
                        selectBallMarker(1);
                        markerPos[0] -= isoRelY;
                    } else {
                        selectBallMarker(4);
                    }
                } else {
                    if (facingSide) {
                        selectBallMarker(1);
                        markerPos[0] += isoRelY;
                    } else if (facingEnd) {
                        selectBallMarker(0);
                        markerPos[0] += isoRelX;
                    } else {
                        selectBallMarker(4);
                    }
                }
            }

            // Centres the view on markerPos. Note that y uses screenHeight, not screenHeight2.
            // With followBall set, the y target comes from cornerTouchX, which state 8 sets to
            // -panOriginX.
            cameraX = markerPos[0] - (screenWidth >> 1);
            if (!followBall) cameraY = markerPos[1] - (screenHeight >> 1);
            else cameraY = cornerTouchX - (screenHeight >> 1);

            if (!snapCamera) {
                int diffX = cameraX - lastCameraX;
                int diffY = cameraY - lastCameraY;
                if (!actionRepeat) {
                    int tS;
                    // With bit 0x4 set and 0x100 clear, or with bit 0x10 or 0x8 set, the divisor
                    // is 4, or 6 when the corner x matches. Mode 9 subMode 27 right after 25 uses
                    // 20, the slowest pan. Everything else uses 6.
                    if ((Level.levelValues[6] & 4) != 0 && (Level.levelValues[6] & 256) == 0 || ((Level.levelValues[6] & 16) != 0) | ((Level.levelValues[6] & 8) != 0)) {
                        if (GameState.prevCorner != null && GameState.prevCorner[0] == GameState.cornerX) {
                            panDivisor = 6;
                        } else {
                            panDivisor = 4;
                        }
                    } else {
                        if (GameState.mode == 9 && GameState.subMode == 27 && GameState.lastSubMode == 25) {
                            panDivisor = 20;
                        } else {
                            panDivisor = 6;
                        }
                    }
                    if (AppState.frameRate == 12) {
                        panDivisor /= 2;
                    }
                    // The step uses 8 fractional bits. For example, a 120-pixel gap with divisor 6
                    // becomes 30720 / 6 = 5120, which is 20 pixels this frame.
                    diffX <<= 8;
                    diffY <<= 8;
                    tS = diffX / panDivisor;
                    diffY /= panDivisor;
                    // While timingData is below difficultyLevel, the step is scaled by their ratio
                    // in 8.8 form. For example, 1 and 4 give a factor of 64, which is a quarter
                    // step.
                    if (timingData < difficultyLevel) {
                        tS *= (timingData << 8) / difficultyLevel;
                        tS >>= 8;
                        diffY *= (timingData << 8) / difficultyLevel;
                        diffY >>= 8;
                    }
                    // Caps each axis per frame. With the default moveSpeed of 7 the shift gives
                    // 112, so the step is held within ±112 pixels (±112 << 8 in fixed point).
                    moveSpeed <<= 4;
                    if (tS > moveSpeed << 8) {
                        tS = (moveSpeed << 8);
                    }
                    if (diffY > moveSpeed << 8) {
                        diffY = (moveSpeed << 8);
                    }
                    if (tS < -moveSpeed << 8) {
                        tS = (-moveSpeed << 8);
                    }
                    if (diffY < -moveSpeed << 8) {
                        diffY = (-moveSpeed << 8);
                    }
                    cameraX = lastCameraX + (tS >> 8);
                    cameraY = lastCameraY + (diffY >> 8);
                    // The eased value is stored before the bounds clamp below, so the next frame
                    // eases from the unclamped position.
                    lastCameraX = cameraX;
                    lastCameraY = cameraY;
                } else {
                    // The step vector is computed once per state change. For example, a gap of
                    // (300, 400) at moveSpeed 5 has distance 500, is divided by 100 into steps of
                    // (3, 4), and gives stepCount 100.
                    if (lastState2 != state) {
                        int distance = diffX * diffX + diffY * diffY;
                        distance = MathUtil.sqrt(distance);
                        if (distance > moveSpeed) {
                            diffX /= (distance / moveSpeed);
                            diffY /= (distance / moveSpeed);
                        }
                        stepDx = diffX;
                        stepDy = diffY;
                        startX = lastCameraX;
                        startY = lastCameraY;
                        progress = 0;
                        stepCount = distance / moveSpeed;
                        lastState2 = state;
                    }
                    // The position is recomputed from the start point each frame rather than
                    // accumulated, so integer steps do not drift.
                    cameraX = startX + stepDx * progress;
                    cameraY = startY + stepDy * progress;
                    progress++;
                    lastCameraX = cameraX;
                    lastCameraY = cameraY;
                }
            } else {
                // A jump frame resets the easing base to the new position, and clearing the flag
                // here limits the jump to one frame.
                snapCamera = false;
                lastCameraX = cameraX;
                lastCameraY = cameraY;
            }

            // Keeps the view inside the scene. For example, screenWidth 240 allows x up to 1536.
            // The top limit is -mapRows * 16, and the bottom limit is 496 - screenHeight, plus 26
            // more in viewMode 0.
            if (cameraX < 0) cameraX = 0;
            if (cameraX > 1776 - screenWidth) cameraX = 1776 - screenWidth;
            if (cameraY < -mapRows << 4) cameraY = -mapRows << 4;

            int maxCameraY = 496 - screenHeight;
            if (viewMode == 0) maxCameraY += 26;
            if (cameraY > maxCameraY) cameraY = maxCameraY;

            // Players, the ball and the highlights are re-projected except during the mode 1
            // subMode 11 pan.
            if (GameState.mode != 1 || GameState.subMode != 11) {
                // The highlight slots start hidden each frame and are shown only if a player below
                // fills them.
                screenPos[46][0] = hiddenMarker;
                screenPos[47][0] = hiddenMarker;
                screenPos[48][0] = hiddenMarker;
                screenPos[49][0] = hiddenMarker;
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < 11; j++) {
                        int[] player = Level.playerGrid[i][j];
                        // Records with field 49 equal to 2 are skipped unless field 28 is 75. Each
                        // kept record is projected twice: with its height for the sprite, and with
                        // zero height for the depth-sort ground point.
                        if (player[49] != 2 || player[28] == 75) {
                            updateCamera(player[0], player[1], player[2]);
                            screenPos[i * 11 + j][0] = markerPos[0];
                            screenPos[i * 11 + j][1] = markerPos[1];

                            updateCamera(player[0], player[1], 0);
                            groundY[i * 11 + j] = markerPos[1];

                            // Only the active side can fill highlight slots 46 to 49.
                            if (i != GameState.activeSide()) continue;
                            // Slot 46 gets the kit holder, or player 0 in modes 17/10, or the ball
                            // record in mode 9. Other players whose field 9 equals kit[32] or
                            // kit[33] go into slot 47 or 48. If several match, the last one in the
                            // loop wins.
                            if (player != GameState.players[GameState.activeSide()].kit && (GameState.mode != 17 && GameState.mode != 10 || j != 0) && (player != GameState.ballRecord || GameState.mode != 9)) {
                                if (GameState.players[GameState.activeSide()].kit != null) {
                                    if (player[9] == GameState.players[GameState.activeSide()].kit[32]) {
                                        updateCamera(player[0], player[1], player[2]);
                                        screenPos[47][0] = markerPos[0];
                                        screenPos[47][1] = markerPos[1];
                                        groundY[47] = markerPos[1];
                                    } else if (player[9] == GameState.players[GameState.activeSide()].kit[33]) {
                                        updateCamera(player[0], player[1], player[2]);
                                        screenPos[48][0] = markerPos[0];
                                        screenPos[48][1] = markerPos[1];
                                        groundY[48] = markerPos[1];
                                    }
                                }
                            } else {
                                updateCamera(player[0], player[1], player[2]);
                                screenPos[46][0] = markerPos[0];
                                screenPos[46][1] = markerPos[1];
                                groundY[46] = markerPos[1];
                            }
                            // Slot 49 marks Camera's focus player when it is neither kit[32] nor
                            // kit[33], and focusRole records which kit field that player index
                            // equals.
                            if (Camera.viewState == 1 && Camera.cameraMode == 2 && GameState.players[GameState.activeSide()].kit != null && j == Camera.focusIndex && Camera.focusIndex != GameState.players[GameState.activeSide()].kit[32] && Camera.focusIndex != GameState.players[GameState.activeSide()].kit[33]) {
                                updateCamera(player[0], player[1], player[2]);
                                screenPos[49][0] = markerPos[0];
                                screenPos[49][1] = markerPos[1];
                                groundY[49] = markerPos[1];
                                if (j == GameState.players[GameState.activeSide()].kit[33]) focusRole = 2;
                                else if (j == GameState.players[GameState.activeSide()].kit[32]) focusRole = 3;
                                else if (j == GameState.players[GameState.activeSide()].kit[9]) focusRole = 0;
                                else focusRole = 5;
                            }
                        }
                    }
                }

                // Slot 44 is the ball's ground point. Once the tilt lift exceeds 36, its ground y
                // is pushed down by screenHeight2 so it sorts to the clamped bottom. For example,
                // height 700 lifts by 41 and height 600 by 35.
                updateCamera(Level.levelValues[0], Level.levelValues[1], 0);
                screenPos[44][0] = markerPos[0];
                screenPos[44][1] = markerPos[1];
                groundY[44] = markerPos[1];
                if (-(Level.levelValues[2] * tiltFactor >> 16) > 36) groundY[44] += screenHeight2;
                // Slot 45 is the ball drawn at its height, but it sorts by its ground y.
                updateCamera(Level.levelValues[0], Level.levelValues[1], Level.levelValues[2]);
                screenPos[45][0] = markerPos[0];
                screenPos[45][1] = markerPos[1];
                updateCamera(Level.levelValues[0], Level.levelValues[1], 0);
                groundY[45] = markerPos[1];
            }

            // The four fixed markers are projected with zero height.
            for (int i = 0; i < 4; i++) {
                updateCamera(markerOffsets[i][0], markerOffsets[i][1], 0);
                screenPos[i + 50][0] = markerPos[0];
                screenPos[i + 50][1] = markerPos[1];
                groundY[i + 50] = markerPos[1];
            }

            // The goal box is placed only when its field 28 is nonzero.
            if (Level.goalBox != null && Level.goalBox[28] != 0) {
                updateCamera(Level.goalBox[0], Level.goalBox[1], Level.goalBox[2]);
                screenPos[54][0] = markerPos[0];
                screenPos[54][1] = markerPos[1];
                groundY[54] = markerPos[1];
            }

            for (int i = 0; i < 4; i++) {
                // Corner and boom points are copied without projection, so they are already scene
                // pixels, and the camera offset is subtracted from them below.
                screenPos[i + 55][0] = cornerPoints[i][0];
                screenPos[i + 55][1] = cornerPoints[i][1];
                groundY[i + 55] = cornerPoints[i][1];
            }

            if (GameState.matchType != 2) {
                for (int i = 0; i < 16; i++) {
                    screenPos[i + 59][0] = boomPoints[i][0];
                    screenPos[i + 59][1] = boomPoints[i][1];
                    groundY[i + 59] = boomPoints[i][1];
                }
                updateCamera(cursorX, cursorY, 0);
                screenPos[75][0] = markerPos[0];
                screenPos[75][1] = markerPos[1];
                groundY[75] = markerPos[1];
            }

            if (GameState.matchType == 2) {
                // In matchType 2 the 52 slots from 76 on take x and y pairs from adTextStream at
                // indices 2i and 2i + 1.
                for (int i = 0; i < 52; i++) {
                    screenPos[i + 76][0] = adTextStream[i << 1];
                    screenPos[i + 76][1] = adTextStream[(i << 1) + 1];
                    groundY[i + 76] = adTextStream[(i << 1) + 1];
                }
            }

            // Converts every placed slot from scene to screen coordinates. Slots still holding
            // hiddenMarker stay unchanged so they remain recognisable.
            for (int i = 0; i < 128; i++) {
                if (screenPos[i][0] != hiddenMarker) {
                    screenPos[i][0] -= cameraX;
                    screenPos[i][1] -= cameraY;
                    groundY[i] -= cameraY;
                }
            }

            // Collect the entries that fall inside the visible area
            hitCount = 0;
            for (int i = 0; i < 128; i++) {
                // Each slot range has its own margin. Players and the goal box use playerMargin.
                // Markers use -2 * markerMargin on the low side and (screen + markerMargin) * 2 on
                // the high side. Corners, booms and ads use their sprite sizes. Slots 44 and 45
                // are always kept, 46 to 49 whenever placed, and 75 only in mode 1 subMode 5.
                if ((i < 22 || i == 54) && (screenPos[i][0] > -playerMarginX && screenPos[i][0] < screenWidth + playerMarginX && screenPos[i][1] > -playerMarginY && screenPos[i][1] < screenHeight + playerMarginY) || (i >= 50 && i < 54 && screenPos[i][0] > (-markerMarginX << 1) && screenPos[i][0] < (screenWidth + markerMarginX << 1) && screenPos[i][1] > (-markerMarginY << 1) && screenPos[i][1] < (screenHeight + markerMarginY << 1)) || (i >= 55 && i < 59 && screenPos[i][0] > -cornerFlagW && screenPos[i][0] < screenWidth + cornerFlagW && screenPos[i][1] > -cornerFlagH && screenPos[i][1] < screenHeight + cornerFlagH) || (i >= 59 && i < 75 && screenPos[i][0] > -boomW && screenPos[i][0] < screenWidth + boomW && screenPos[i][1] > -boomH && screenPos[i][1] < screenHeight + boomH) || (i >= 76 && i < 128 && screenPos[i][0] > -conesW && screenPos[i][0] < screenWidth + conesW && screenPos[i][1] > -conesH && screenPos[i][1] < screenHeight + conesH) || (i == 75 && GameState.mode == 1 && GameState.subMode == 5) || (i >= 44 && i < 46) || (i >= 46 && i < 50 && screenPos[i][0] != hiddenMarker)) {
                    // Players get kind 0 with side and index. For example, slot 15 gives side 1
                    // and index 4. advanceFrame is called only for visible players, so off-screen
                    // players do not animate.
                    if (i < 22) {
                        entryData[hitCount][0] = 0;
                        entryData[hitCount][1] = i / 11;
                        entryData[hitCount][2] = (i - entryData[hitCount][1] * 11) % 11;
                        advanceFrame(Level.playerGrid[entryData[hitCount][1]][entryData[hitCount][2]]);
                    } else if (i == 44) {
                        entryData[hitCount][0] = 2;
                    } else if (i == 45) {
                        entryData[hitCount][0] = 3;
                    } else if (i == 46) {
                        entryData[hitCount][0] = 4;
                    } else if (i == 47) {
                        entryData[hitCount][0] = 5;
                    } else if (i == 48) {
                        entryData[hitCount][0] = 6;
                    } else if (i == 49) {
                        entryData[hitCount][0] = 7;
                    } else if (i < 54) {
                        // Markers 50 to 53 become kinds 8 to 11. Corners become 14 to 17. Booms
                        // become kind 18 with their index, and ads become kind 20 with theirs.
                        entryData[hitCount][0] = i - 50 + 8;
                    } else if (i == 54) {
                        if (Level.goalBox != null && Level.goalBox[28] != 0) {
                            entryData[hitCount][0] = 13;
                            entryData[hitCount][1] = Level.goalBox[12];
                            entryData[hitCount][2] = Level.goalBox[9];
                        } else continue;
                    } else if (i < 59) {
                        entryData[hitCount][0] = i - 55 + 14;
                    } else if (i < 75) {
                        entryData[hitCount][0] = 18;
                        entryData[hitCount][1] = i - 59;
                    } else if (i == 75) {
                        entryData[hitCount][0] = 19;
                    } else if (i >= 76 && i < 128) {
                        entryData[hitCount][0] = 20;
                        entryData[hitCount][1] = i - 76;
                    }
                    entryData[hitCount][3] = i;
                    hitCount++;
                }
            }

            // Depth-sort the visible entries into slots by their ground y
            for (int i = 0; i < entryCount; i++) {
                depthSlots[i] = -1;
            }
            for (byte i = 0; i < hitCount; i++) {
                int y = groundY[entryData[i][3]];
                // Ground y is clamped to screenHeight2. The highlight kinds 4 to 7 are then forced
                // just past it (+39 down to +36), so they take the highest slots in a fixed order.
                if (y > screenHeight2) y = screenHeight2;
                if (entryData[i][0] == 4) {
                    y = screenHeight2 + 39;
                } else if (entryData[i][0] == 5) {
                    y = screenHeight2 + 38;
                } else if (entryData[i][0] == 6) {
                    y = screenHeight2 + 37;
                } else if (entryData[i][0] == 7) {
                    y = screenHeight2 + 36;
                }
                int index = y >> 1;
                if (index < 0) index = 0;
                if (index < entryCount) {
                    // A taken slot is probed downward in the lower three quarters of the screen
                    // and upward near the top. For example, with screenHeight2 200, two entries at
                    // y 100 take slots 50 and 49. Entries whose slot is at entryCount or beyond
                    // are dropped, and so are entries whose probe runs off either end.
                    while (index >= 0 && index < entryCount && depthSlots[index] >= 0) {
                        if (y >= screenHeight2 >> 2) index--;
                        else index++;
                    }
                    if (index >= 0 && index < entryCount) depthSlots[index] = i;
                }
            }

            if (GameState.matchType != 2 && Camera.viewState != 4 && (GameState.mode == 15 || GameState.mode == 4 || GameState.mode == 7 || GameState.mode == 18 || GameState.mode == 19 || GameState.mode == 1 && (GameState.subMode == 8 || GameState.subMode == 9 || GameState.subMode == 11 || GameState.subMode == 1 || GameState.subMode == 2 || GameState.subMode == 20))
                    && (cameraY <= 0 || cameraX <= 327 || cameraX + 240 >= 1449)) {
                // Each of the 29 crowd timers gives its offset a new random value in 0 to 117
                // every third frame.
                for (int i = 0; i < 29; i++) {
                    crowdTimers[i]++;
                    if (crowdTimers[i] != 3) continue;
                    crowdTimers[i] = 0;
                    crowdOffsets[i] = (MathUtil.abs(MathUtil.nextRandom() % 118));
                }
            }

            if (GameState.matchType != 2 && (GameState.mode == 15 || GameState.mode == 4 || GameState.mode == 19 || GameState.mode == 7 || GameState.mode == 18 || GameState.mode == 1 && (GameState.subMode == 8 || GameState.subMode == 9 || GameState.subMode == 11 || GameState.subMode == 1 || GameState.subMode == 2 || GameState.subMode == 20))
                    && (cameraY <= 0 || cameraX <= 327 || cameraX + 240 >= 1449)) {
                for (int i = 0; i < 32; i++) {
                    // Frame counter 3 of each of the 32 crowd sprites cycles through 0 to 23.
                    crowdSprites[i][3]++;
                    if (crowdSprites[i][3] >= 24) crowdSprites[i][3] = 0;
                }
            }

            // idleDelay counts down every frame. Once it is negative, idleTimer falls on every
            // second frame, and after 15 steps (about 30 frames) idleFrames advances modulo 5 and
            // a new 240-frame wait starts.
            if (GameState.matchType != 2 && --idleDelay < 0 && frameCount % 2 == 0) {
                idleTimer--;
                if (idleTimer < -14) {
                    idleTimer = 0;
                    idleFrames++;
                    idleFrames %= 5;
                    idleDelay = 240;
                }
            }

            if (hasSnow) {
                int i = 0;
                int j = 0;
                while (i < particleCount) {
                    // Each flake gets its own random 1-to-4 step, which advances both its frame
                    // and its slot 1 value.
                    int delta = (MathUtil.nextRandom() & 3) + 1;
                    particles[j + 3] = ((particles[j + 3] + delta) % 6);
                    particles[j + 1] += delta;
                    particles[j]--;
                    i++;
                    j += 4;
                }
                // Snow fades after 150 ticks, losing 40 per frame until it ends. Ticks are not
                // counted in mode 19.
                if (GameState.mode != 19 && ++snowTicks > 150) {
                    snowAmount -= 40;
                    if (snowAmount <= 0) {
                        snowAmount = 0;
                        hasSnow = false;
                    }
                }
            }

            if (alarmActive) {
                // An alarm is shown once: pendingAlarm is cleared to -1 after showMessage, and
                // alarm kind 9 suppresses the message entirely.
                int a = -1;
                if (alarmKind != 9) a = pendingAlarm;
                if (AppState.mode != 7 && a >= 0) {
                    showMessage(0, alarmY, 1, alarmX, pendingAlarm, 1, 1, false);
                    pendingAlarm = -1;
                }
            }

            // updateCommandMenu(false, -1) is called when the alarm timer runs out.
            if (alarmActive && --alarmTimer <= 0) updateCommandMenu(false, -1);

            animTick2++;
            // animTick2 cycles through 0 to 2 * dialSteps[damageLevel] - 1, so damage changes its
            // period.
            if (animTick2 / dialSteps[damageLevel] >= 2) animTick2 = 0;

            // This fires only when the decrement lands exactly on 0, so periodTimer must start
            // positive. At tableLimit it sets finished and steps back to the last valid index.
            if (!finished && --periodTimer == 0) {
                periodTimer = periodTicks;
                frameIndex++;
                if (frameIndex == tableLimit) {
                    finished = true;
                    frameIndex--;
                }
                if (frameTable[frameIndex] == -1) {
                    frameIndex++;
                    intermission = 1;
                }
            }

            // Runs the HUD banner. State 0 slides fadeValue down to maxHeight. State 1 pulses
            // fadeProgress up to 100. State 2 waits out hudDelay, then needs flags[7] == 1 or
            // cycleMode 2. State 3 pulses down to 0 and back up to 100. State 4 slides out. State
            // 5 stops. Screen 28 pauses all of it.
            if (Camera.screenId != 28 && hudState != 5) {
                switch (hudState) {
                    case 0:
                        fadeValue -= fadeStep;
                        if (fadeValue < maxHeight) {
                            fadeValue = maxHeight;
                            hudState++;
                        }
                        break;

                    case 1:
                        fadeProgress += pulseRate * pulseDir;
                        if (fadeProgress >= 100) {
                            pulseDir = -1;
                            hudState++;
                        } else if (fadeProgress <= 0) {
                            iconIndex = startOffsetMax;
                            pulseDir = 1;
                        }
                        break;

                    case 2:
                        if (--hudDelay < 0) {
                            if (flags[7] == 1 && cycleMode != 2 || cycleMode == 2) {
                                hudState++;
                            } else if (cycleMode == 0) {
                            }
                            break;
                        }
                        break;

                    case 3:
                        fadeProgress += pulseRate * pulseDir;
                        if (fadeProgress >= 100) {
                            hudState++;
                        } else if (fadeProgress <= 0) {
                            iconIndex = 0;
                            pulseDir = 1;
                        }
                        break;

                    case 4:
                        fadeValue += fadeStep;
                        // The banner is done once it passes the right edge by half an icon. For
                        // example, 240 + 48 / 2 = 264.
                        if (fadeValue > screenWidth + iconSize / 2) hudState++;
                        break;
                }
            }

            // animPhase 4 holds until mode 1 subMode 8 restarts it at 0. Other phases accumulate
            // phaseOffset and advance when phaseTimer reaches 0, and animPhase itself is
            // incremented before setAnimPhase is called.
            if (animPhase == 4) {
                if (GameState.mode == 1 && GameState.subMode == 8) setAnimPhase(0);
            } else {
                phaseOffset += phaseStep;
                phaseTimer--;
                if (phaseTimer == 0) setAnimPhase(++animPhase);
            }

            if (GameState.mode == 19) {
                int activeSide = GameState.activeSide();
                // In mode 19, field 30 of the active side's player 0 counts down to 0 while field
                // 59 is held at 0.
                if (Level.playerGrid[activeSide][0][30] > 0) {
                    Level.playerGrid[activeSide][0][59] = 0;
                    Level.playerGrid[activeSide][0][30] -= 1;
                }
            }

            if (Camera.cameraMode == 2) {
                if (bapGlowReady) {
                    glowTick++;
                    // clickCount is checked against the array length right after it increments, so
                    // glowDelays is never indexed past its end on the next frame.
                    if (glowTick >= glowDelays[clickCount]) {
                        glowTick = 0;
                        clickCount++;
                        if (clickCount == 3) spawnEffect(currentTarget);
                        if (clickCount >= glowDelays.length) bapGlowReady = false;
                    }
                }

                for (int i = 0; i < 5; i++) {
                    if (sprActive[i]) {
                        // States 0 and 6 move the sprite for sprMaxAge frames and then snap it to
                        // (209, goalY). The following states last four frames each. Reaching 6 or
                        // 12 applies sprScore to GameState.saveIndex, clamped to 0 to 1000, and
                        // frees the slot, so a sprite started at 0 ends at 6.
                        switch (sprState[i]) {
                            case 0:
                            case 6:
                                sprX[i] += sprDx[i];
                                sprY[i] += sprDy[i];

                                sprAge[i]++;
                                if (sprAge[i] >= sprMaxAge[i]) {
                                    sprX[i] = 209;
                                    sprY[i] = goalY;
                                    sprState[i]++;
                                    sprFrame[i] = 0;
                                }
                                break;

                            case 1:
                            case 2:
                            case 7:
                            case 8:
                                sprFrame[i]++;
                                if (sprFrame[i] >= 4) {
                                    sprFrame[i] = 0;
                                    sprState[i]++;
                                }
                                break;

                            case 3:
                            case 4:
                            case 5:
                            case 9:
                            case 10:
                            case 11:
                                sprFrame[i]++;
                                // sprFrame continues from 0 after the hold states, so this
                                // advances the state every fourth frame.
                                if (sprFrame[i] % 4 == 0) {
                                    sprState[i]++;
                                    if (sprState[i] == 6 || sprState[i] == 12) {
                                        GameState.saveIndex += sprScore[i];
                                        GameState.saveIndex = MathUtil.min(GameState.saveIndex, 1000);
                                        GameState.saveIndex = MathUtil.max(GameState.saveIndex, 0);
                                        sprActive[i] = false;
                                    }
                                }
                        }
                    }
                }
            }
        }
        // animTick cycles through 0 to 12 even while fullRedraw is set.
        animTick++;
        if (animTick > 12) animTick = 0;

        updateFade();
        // The sign of particlesEnabled sets the direction, and its size sets how many steps run
        // this frame, so replay seeking moves particles several steps at once.
        int dir = 1;
        if (particlesEnabled < 0) dir = -1;
        if (battleMode == 1 || battleMode == 3) {
            int n = MathUtil.abs(particlesEnabled);
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < 48; j++) {
                    particleTimer[j] -= (sizeSteps[particleLayer[j]] << 1) * dir;
                    // Parallax: particles shift with camera x movement scaled by (layer + 1) / 4.
                    // For example, an 8-pixel move at layer 1 gives (-8 * 2) >> 2 = -4.
                    particleTimer[j] += (lastCameraX2 - cameraX) * (particleLayer[j] + 1) >> 2;
                    particleRange[j] += (sizeStepsLarge[particleLayer[j]] << 1) * dir;
                    // A particle that leaves the bottom while moving forward respawns at a random
                    // height above the top. One that goes above the top while moving back respawns
                    // inside the screen height, shifted up by its size.
                    if (dir == 1 && particleRange[j] > screenHeight2) {
                        particleRange[j] = -(MathUtil.abs(MathUtil.nextRandom() % screenHeight2)) - (sizeStepsLarge[particleLayer[j]] << 1);
                        particleTimer[j] = MathUtil.abs(MathUtil.nextRandom() % (screenWidth + screenHeight2 + (sizeSteps[particleLayer[j]] << 1)));
                    } else if (dir == -1 && particleRange[j] < 0) {
                        particleRange[j] = MathUtil.abs(MathUtil.nextRandom() % screenHeight2) - (sizeStepsLarge[particleLayer[j]] << 1);
                        particleTimer[j] = MathUtil.abs(MathUtil.nextRandom() % (screenWidth + screenHeight2 + (sizeSteps[particleLayer[j]] << 1)));
                    }
                }
            }
        }
        if (GameState.matchType != 99 && GameState.matchType != 2 && Camera.enabled != 0) {
            updateOverlay(false);
            // commandLogging is on whenever GameState.isHuman() reports false.
            if (GameState.isHuman()) commandLogging = false;
            else commandLogging = true;
            // Replay seek and pause controls
            if (fullRedraw && GameState.mode == 13) {
                if (hasPendingHitA || hasPendingHitC) {
                    hasPendingHitA = false;
                    reverseDir = true;
                    particlesEnabled = 0;
                    if (progressBarLen != 0) {
                        for (int i = 0; i < playbackSpeed; i++) {
                            // The do-while always leaves the current record first, so each pass
                            // reaches the previous frame marker even when it starts on one. For
                            // example, starting at a marker at 8 with the next marker at 0 gives
                            // 4, then 0.
                            do {
                                progressBarLen -= 4;
                            } while (activeBuffer[progressBarLen] != 32767);
                            if (progressBarLen == 0) {
                                playbackSpeed = 0;
                                break;
                            }
                        }
                        // A negative count makes the particle loop above run backward by the
                        // number of frames rewound.
                        particlesEnabled = -playbackSpeed;
                    }
                    saveIndex = progressBarLen;
                } else if (dragRight || dragLeft) {
                    dragRight = false;
                    reverseDir = true;
                    particlesEnabled = 0;
                    // Moving forward stops at loopStart, which also resets playbackSpeed to 0.
                    if (progressBarLen != loopStart) {
                        for (int i = 0; i < playbackSpeed; i++) {
                            do {
                                progressBarLen += 4;
                            } while (activeBuffer[progressBarLen] != 32767);
                            if (progressBarLen == loopStart) {
                                playbackSpeed = 0;
                                break;
                            }
                        }
                        particlesEnabled = playbackSpeed;
                    }
                    saveIndex = progressBarLen;
                } else if ((AppState.keyFlags & 16) != 0 || (Controls.heldKeys & 16) != 0) {
                    if (reverseDir) reverseDir = false;
                    else reverseDir = true;
                    if (reverseDir) particlesEnabled = 0;
                    else particlesEnabled = 1;
                    AppState.keyFlags = 0;
                    AppState.lastKey = 0;
                } else if (AppState.keyFlags == 0) {
                    playbackSpeed = 3;
                    speedTimer = 0;
                    if (reverseDir) particlesEnabled = 0;
                    else particlesEnabled = 1;
                }
                if ((AppState.keyFlags & 0x2) != 0 || (AppState.keyFlags & 0x1) != 0) {
                    // While key bit 1 or 2 is held, playbackSpeed rises by one every fifth frame
                    // up to 3.
                    if (++speedTimer > 4 && playbackSpeed < 3) {
                        playbackSpeed++;
                        speedTimer = 0;
                    }
                }
            }
            // Called on every frame that passes the overlay test, after the controls above have
            // moved progressBarLen.
            stepPlayback();
        }
    }
}
