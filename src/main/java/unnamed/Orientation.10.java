/*
 * Builds and selects the on-screen message for game events. updateCommandMenu fills the shared
 * slots in Camera.slots[0] from team markers, scores and camera offsets. When allowed, it then
 * picks an alarm entry as a base index plus a random offset below a count, and records a time
 * value and damageLevel along the way. showStatusWindow and showTargetMenu fill the same slots for
 * their own events and pass timing and id values on to showMessage. All state is static and shared
 * between calls, so damageLevel, pendingAlarm and idleTime hold the latest call's results until
 * another call overwrites them. initParticles separately fills a fixed block of 90 particles in
 * the flat particles array.
 */
package unnamed;

public final class Orientation {

    // ========================== Constants ==========================
    // Score difference bound used when picking an alarm entry
    private static final int STAT_HIGH          = 2;

    // Values stored in damageLevel
    private static final int DAMAGE_WARN        = 2;
    /**
     * damageLevel is also set to DAMAGE_STRONG - 1 and DAMAGE_WARN + 1 (both 3) and to plain 0 and
     * 1, so code reading it must expect values between and below these named levels.
     */
    private static final int DAMAGE_STRONG      = 4;
    /**
     * Only alarm kinds 10 and 11 store this, and only when the score difference is -2 or lower.
     */
    private static final int DAMAGE_CRITICAL    = 5;

    public static int extraVisible;
    private static Sprite spriteSet;
    private static Bitmap bounceSpot;
    private static int menuTimer;
    private static Sprite billboardSprite;
    public static int battleMode;
    /**
     * Three rows of five; initParticles reads only rows 0 and 1, columns 1 and 2.
     */
    public static int[][] colorTable = new int[3][5];
    /**
     * updateCommandMenu copies this into lastShownAlarm before it changes anything else.
     */
    private static int shownAlarm;
    private static boolean alarmActive;
    /**
     * -1 means no entry was chosen; otherwise it is a base index plus a random offset below the
     * entry count.
     */
    private static int pendingAlarm;
    /**
     * Reset to -1 on every updateCommandMenu call outside modes 2 and 4, and replaced only by
     * alarm kinds that have a case.
     */
    private static int idleTime;
    private static int lastShownAlarm;
    /**
     * Starts as the menuId argument; kinds 10 and 11 may be remapped before slots and entries are
     * chosen.
     */
    private static int alarmKind;
    /**
     * Flat array with four ints per particle: two random values, a colorTable value and a fourth
     * value that starts at 0.
     */
    public static int[] particles;
    private static int idleTimer;
    public static int particleCount;
    private static boolean hasSnow;
    public static int damageLevel;
    /**
     * showTargetMenu reads this for keys 8 and 9; a negative value means no message is shown.
     */
    public static int selectedSlot;
    /**
     * Together with soundParam, keeps the last values handed to showMessage by showTargetMenu
     * after that call returns.
     */
    private static int soundEffectId;
    private static int soundParam;

    /**
     * Fills the message slots for the given event and, when {@code mainOk} is set,
     * picks the alarm entry to show with it.
     *
     * @param mainOk whether an alarm entry is picked
     * @param menuId identifies the event whose message is filled in
     */
    public static void updateCommandMenu(boolean mainOk, int menuId) {
        // Rows 0 and 1 are read directly here, while scoreDiff below goes through leftIndex and
        // rightIndex, so the two can follow different row orders.
        final short localScore = Level.cells[0][6];
        final short awayScore = Level.cells[1][6];
        final int scoreDiff;

        // Mode 99 forces scoreDiff to 0, which sends every score-based choice below into its draw
        // branch.
        if (GameState.mode != 99) {
            // Positive when the leftIndex row is ahead; for example, scores 3 and 1 give 2, which
            // equals STAT_HIGH.
            scoreDiff = Level.cells[GameState.leftIndex()][6] - Level.cells[GameState.rightIndex()][6];
        } else {
            scoreDiff = 0;
        }
        int diff = 0;
        int distance = 0;
        // Outside screen mode 1, both diff and distance stay 0; distance also feeds slot 1 for
        // event 0.
        if (Camera.screenMode == 1) {
            distance = Camera.targetX - Camera.currentX;
            diff = Camera.targetY - Camera.currentY;
            // When the X gap is within one, diff is forced to 3. In event 0 on a one-player mode-1
            // screen, that skips the -2..2 branch and lands in the -7..7 branch, giving entry 7 or
            // 8.
            if (distance >= -1 && distance <= 1) diff = 3;
        }
        // Only the remap below sets this to 1, and only kinds 12 and 13 read it.
        int waterLevel = 0;
        lastShownAlarm = shownAlarm;
        alarmKind = menuId;
        // Kinds 10 and 11 are replaced either by 12 and 13 or by a kind taken from
        // GameState.pendingCommand.
        if (alarmKind == 11 || alarmKind == 10) {
            final int currentScore = GameState.scores[GameState.scoreSlot]
                    + GameState.scoreOffset;
            // Example: row scores 1 and 0 with currentScore 5 turn kind 10 into 12 and set
            // waterLevel to 1. A currentScore of 90 makes the same remap but leaves waterLevel at
            // 0.
            if (localScore + awayScore == 1 && (currentScore < 10 || currentScore > 80)) {
                if (alarmKind == 10) {
                    alarmKind = 12;
                } else {
                    alarmKind = 13;
                }
                if (currentScore < 10) waterLevel = 1;
            } else if (GameState.pendingCommand > 0) {
                // Commands 1 to 10 map to kinds 18 to 28, and 25 is never produced here. Any other
                // positive value keeps the kind unchanged.
                switch (GameState.pendingCommand) {
                    case 1:  alarmKind = 19; break;
                    case 2:  alarmKind = 20; break;
                    case 3:  alarmKind = 18; break;
                    case 4:  alarmKind = 23; break;
                    case 5:  alarmKind = 21; break;
                    case 6:  alarmKind = 28; break;
                    case 7:  alarmKind = 24; break;
                    case 8:  alarmKind = 22; break;
                    case 9:  alarmKind = 26; break;
                    case 10: alarmKind = 27; break;
                }
                // Clearing the command makes it apply to a single call; it is cleared even when no
                // case matched.
                GameState.pendingCommand = 0;
            }
        }
        // Starts at -1 so that kinds with no case in the selection below leave no time set.
        idleTime = -1;
        // In modes 2 and 4, no slot is filled, the overlay is skipped and pendingAlarm keeps its
        // value from the previous call.
        if (GameState.mode == 4 || GameState.mode == 2) {
            alarmActive = false;
        } else {
            alarmActive = mainOk;
            // Kinds with no case here (4, 6, 7, 9, 14 and 15) leave the slots as the previous call
            // left them.
            switch (alarmKind) {
                case 0:
                    // Branch order decides overlaps: screen mode 5 wins over flag 207, and flag
                    // 207 wins over the two-player layout.
                    if (Camera.screenMode == 5) {
                        Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                        Camera.slots[0][4] = Camera.clock.toBitmap();
                    } else if (Camera.flags[207] == 2) {
                        Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                        Camera.slots[0][4] = Camera.overlay(Camera.slots[0][4], 962, 0);
                    } else if (Camera.screenMode == 1 && Camera.isTwoPlayer()) {
                        Camera.slots[0][2] = Camera.markers[GameState.leftIndex()].toBitmap();
                        Camera.slots[0][3] = Camera.markers[GameState.rightIndex()].toBitmap();
                    } else {
                        Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                        Camera.slots[0][2] = Camera.markers[GameState.rightIndex()].toBitmap();
                        // distance is 0 here unless the screen mode is 1.
                        Camera.setSlotValue(0, 1, MathUtil.scale(distance));
                    }
                    break;
                case 1:
                    // Both teams and their scores
                    Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                    Camera.slots[0][1] = Camera.markers[GameState.rightIndex()].toBitmap();
                    Camera.slots[0][2] = new Text(String.valueOf(Level.cells[GameState.leftIndex()][6]));
                    Camera.slots[0][3] = new Text(String.valueOf(Level.cells[GameState.rightIndex()][6]));
                    break;
                case 2:
                    // Both teams and the scaled score difference
                    Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                    Camera.slots[0][1] = Camera.markers[GameState.rightIndex()].toBitmap();
                    Camera.slots[0][5] = new Text(String.valueOf(MathUtil.scale(scoreDiff)));
                    break;
                case 3:
                    if (Camera.screenMode == 5) {
                        // The shared goalBuffer is cleared first because each call appends to it;
                        // the text reads like "2-1", taken from rows 0 and 1.
                        Camera.goalBuffer.setLength(0);
                        Camera.goalBuffer.append(localScore);
                        Camera.goalBuffer.append("-");
                        Camera.goalBuffer.append(awayScore);
                        Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                        Camera.slots[0][4] = Camera.clock.toBitmap();
                        Camera.slots[0][2] = Camera.goalBuffer.toBitmap();
                    } else if (Camera.flags[207] == 2) {
                        Camera.goalBuffer.setLength(0);
                        Camera.goalBuffer.append(localScore);
                        Camera.goalBuffer.append("-");
                        Camera.goalBuffer.append(awayScore);
                        Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                        Camera.slots[0][4] = Camera.overlay(Camera.slots[0][4], 962, 0);
                        Camera.slots[0][2] = Camera.goalBuffer.toBitmap();
                    } else if (Camera.screenMode == 1 && Camera.isTwoPlayer()) {
                        Camera.goalBuffer.setLength(0);
                        Camera.goalBuffer.append(localScore);
                        Camera.goalBuffer.append("-");
                        Camera.goalBuffer.append(awayScore);
                        Camera.slots[0][1] = Camera.goalBuffer.toBitmap();
                        Camera.slots[0][2] = Camera.markers[GameState.leftIndex()].toBitmap();
                        Camera.slots[0][3] = Camera.markers[GameState.rightIndex()].toBitmap();
                    } else {
                        // The fallback layout has no combined score text, only both markers and
                        // the scaled difference.
                        Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                        Camera.slots[0][1] = Camera.markers[GameState.rightIndex()].toBitmap();
                        Camera.slots[0][5] = new Text(String.valueOf(MathUtil.scale(scoreDiff)));
                    }
                    break;
                case 5:
                    // Event 5 shows only the text for GameState.pendingEvent and leaves the other
                    // slots untouched.
                    Camera.slots[0][0] = Camera.textFor(GameState.pendingEvent);
                    break;
                case 8:
                    Camera.slots[0][0] = Camera.markers[GameState.leftIndex()].toBitmap();
                    Camera.slots[0][1] = Camera.markers[GameState.rightIndex()].toBitmap();
                    break;
                case 10:
                case 11:
                case 12:
                case 13:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                    int[] morImgId;
                    // Level.overrides is used when it is set, except that kinds 11 and 13 always
                    // rebuild through Level.buildLabels.
                    if (((morImgId = Level.overrides) == null) || (alarmKind == 11)
                            || (alarmKind == 13)) {
                        morImgId = Level.buildLabels();
                    }
                    Camera.slots[0][0] = Camera.imageOf(morImgId);
                    // Unlike case 3, this score text follows leftIndex and rightIndex order.
                    Camera.slots[0][1] = new Text(new StringBuffer().append(String.valueOf(Level.cells[GameState.leftIndex()][6]))
                            .append("-").append(String.valueOf(Level.cells[GameState.rightIndex()][6]))
                            .toString());
                    Camera.slots[0][2] = Camera.imageOf(Camera.markers[GameState.leftIndex()]);
                    Camera.slots[0][3] = Camera.imageOf(Camera.markers[GameState.rightIndex()]);
                    Camera.slots[0][4] = new Text(String.valueOf(MathUtil.scale(scoreDiff)));
                    break;
            }

            // Slot 6 gets an overlay on every call that passes the mode check, whatever the kind;
            // battle modes 2 and 3 pick the other id.
            if (battleMode != 2 && battleMode != 3) {
                Camera.slots[0][6] = Camera.overlay(Camera.slots[0][6], 960,
                        0);
            } else {
                Camera.slots[0][6] = Camera.overlay(Camera.slots[0][6], 961, 0);
            }

            // Selects the alarm entry: a random one of sprId entries starting at alertType
            if (alarmActive) {
                // alertType is the first entry of a range and sprId its length; both stay -1 when
                // no branch matches.
                int alertType = -1;
                int sprId = -1;
                // Reset here so that a kind or branch with no match ends with -1.
                pendingAlarm = -1;
                if (alarmKind >= 0) {
                    switch (alarmKind) {
                        case 0:
                            // Default time for event 0; the two-player, flag-207 and mode-5
                            // branches replace it.
                            idleTime = 747;
                            switch (Camera.screenMode) {
                                case 1:
                                    if (Camera.isTwoPlayer()) {
                                        // These are equality tests, so a mask with any other
                                        // value, including one with several bits set, takes the
                                        // final else.
                                        if (Camera.mask == 0x02) {
                                            idleTime = 933;
                                            alertType = 8;
                                            sprId = 3;
                                        } else if (Camera.mask == 0x04) {
                                            idleTime = 933;
                                            alertType = 6;
                                            sprId = 2;
                                        } else if (Camera.mask == 0x08) {
                                            idleTime = 933;
                                            alertType = 4;
                                            sprId = 2;
                                        } else if (Camera.mask == 0x10) {
                                            idleTime = 933;
                                            alertType = 2;
                                            sprId = 2;
                                        } else {
                                            idleTime = 933;
                                            alertType = 0;
                                            sprId = 2;
                                        }
                                    } else if (Camera.flags[207] == 2) {
                                        if (Camera.mask == 0x02) {
                                            idleTime = 909;
                                            alertType = 7;
                                            sprId = 2;
                                        } else if (Camera.mask == 0x04) {
                                            idleTime = 909;
                                            alertType = 6;
                                            sprId = 1;
                                        } else {
                                            idleTime = 909;
                                            alertType = 0;
                                            sprId = 6;
                                        }
                                    } else if (diff >= 15) {
                                        alertType = 2;
                                        sprId = 2;
                                    } else if (diff <= -15) {
                                        alertType = 4;
                                        sprId = 1;
                                    } else if (diff >= 8) {
                                        alertType = 10;
                                        sprId = 1;
                                    } else if (diff <= -8) {
                                        alertType = 9;
                                        sprId = 1;
                                    } else if (diff >= -2 && diff <= 2) {
                                        alertType = 5;
                                        sprId = 2;
                                    } else if (diff >= -7 && diff <= 7) {
                                        alertType = 7;
                                        sprId = 2;
                                    }
                                    break;
                                case 2:
                                case 4:
                                    alertType = 0;
                                    sprId = 2;
                                    break;
                                case 5:
                                    if (Camera.mask == 0x02) {
                                        idleTime = 909;
                                        alertType = 7;
                                        sprId = 2;
                                    } else if (Camera.mask == 0x04) {
                                        idleTime = 909;
                                        alertType = 6;
                                        sprId = 1;
                                    } else {
                                        idleTime = 909;
                                        alertType = 0;
                                        sprId = 6;
                                    }
                                    break;
                            }
                            // Computed here, with alertType then set to -1 so the shared step at
                            // the end is skipped. If the screen mode is not 1, 2, 4 or 5, both
                            // values stay -1, and because x % -1 is 0 in Java the result is -1,
                            // meaning no entry.
                            pendingAlarm = alertType + (MathUtil.next() & 0xFF) % sprId;
                            alertType = -1;
                            break;
                        case 1:
                            idleTime = 761;
                            alertType = 0;
                            sprId = 1;
                            // A count of 1 makes the random term x % 1, which is always 0, so the
                            // entry is always 0.
                            pendingAlarm = alertType + (MathUtil.next() & 0xFF) % sprId;
                            alertType = -1;
                            break;
                        case 2:
                            idleTime = 762;
                            // The branches cover every difference; for example, -1 gives entries 0
                            // to 4 and 3 gives entries 9 to 13.
                            if (scoreDiff <= -STAT_HIGH) {
                                alertType = 5;
                                sprId = 4;
                            } else if (scoreDiff == -1) {
                                alertType = 0;
                                sprId = 5;
                            } else if (scoreDiff == 1) {
                                alertType = 14;
                                sprId = 6;
                            } else if (scoreDiff >= STAT_HIGH) {
                                alertType = 9;
                                sprId = 5;
                            } else if (scoreDiff == 0) {
                                // The draw case looks at row 0's score, not at the leftIndex row.
                                if (localScore <= 1) {
                                    alertType = 20;
                                    sprId = 5;
                                } else {
                                    alertType = 25;
                                    sprId = 4;
                                }
                            }
                            break;
                        case 3:
                            // The screen-mode-5 and flag-207 branches make identical choices. A
                            // scoreDiff of 0 in either leaves alertType at -1, so no entry is
                            // picked.
                            if (Camera.screenMode == 5) {
                                idleTime = 909;
                                if (scoreDiff < 0) {
                                    if (Camera.mask == 0x02) {
                                        alertType = 21;
                                        sprId = 3;
                                    } else {
                                        alertType = 9;
                                        sprId = 3;
                                    }
                                } else if (scoreDiff > 0) {
                                    if (Camera.mask == 0x04) {
                                        alertType = 15;
                                        sprId = 2;
                                    } else if (Camera.mask == 0x02) {
                                        alertType = 17;
                                        sprId = 4;
                                    } else {
                                        alertType = 12;
                                        sprId = 3;
                                    }
                                }
                            } else if (Camera.screenMode == 1 && Camera.isTwoPlayer()) {
                                idleTime = 944;
                                if (scoreDiff < 0) {
                                    // A mask outside the listed values leaves alertType at -1 and
                                    // gives no entry; for example, a deficit with mask 0x02 gives
                                    // entry 14 or 15.
                                    switch (Camera.mask) {
                                        case 0x02:
                                            alertType = 14;
                                            sprId = 2;
                                            break;
                                        case 0x04:
                                        case 0x08:
                                        case 0x10:
                                        case 0x20:
                                            alertType = 10;
                                            sprId = 4;
                                            break;
                                    }
                                } else if (scoreDiff > 0) {
                                    switch (Camera.mask) {
                                        case 0x02:
                                            alertType = 8;
                                            sprId = 2;
                                            break;
                                        case 0x04:
                                            alertType = 6;
                                            sprId = 2;
                                            break;
                                        case 0x08:
                                            alertType = 4;
                                            sprId = 2;
                                            break;
                                        case 0x10:
                                            alertType = 2;
                                            sprId = 2;
                                            break;
                                        case 0x20:
                                            alertType = 0;
                                            sprId = 2;
                                            break;
                                    }
                                }
                            } else if (Camera.flags[207] == 2) {
                                idleTime = 909;
                                if (scoreDiff < 0) {
                                    if (Camera.mask == 0x02) {
                                        alertType = 21;
                                        sprId = 3;
                                    } else {
                                        alertType = 9;
                                        sprId = 3;
                                    }
                                } else if (scoreDiff > 0) {
                                    if (Camera.mask == 0x04) {
                                        alertType = 15;
                                        sprId = 2;
                                    } else if (Camera.mask == 0x02) {
                                        alertType = 17;
                                        sprId = 4;
                                    } else {
                                        alertType = 12;
                                        sprId = 3;
                                    }
                                }
                            } else {
                                idleTime = 793;
                                // Example: scoreDiff -3 gives entry 21 or 22, while -2 always
                                // gives entry 20.
                                if (scoreDiff < -STAT_HIGH) {
                                    alertType = 21;
                                    sprId = 2;
                                } else if (scoreDiff == -STAT_HIGH) {
                                    alertType = 20;
                                    sprId = 1;
                                } else if (scoreDiff == -1) {
                                    alertType = 19;
                                    sprId = 1;
                                } else if (scoreDiff == 1) {
                                    alertType = 0;
                                    sprId = 4;
                                } else if (scoreDiff == STAT_HIGH) {
                                    alertType = 4;
                                    sprId = 3;
                                } else if (scoreDiff > STAT_HIGH) {
                                    alertType = 7;
                                    sprId = 3;
                                } else if (scoreDiff == 0) {
                                    // In a draw, the entry depends on row 0's own score: 0 gives
                                    // entries 10 to 13, 1 gives 14 to 16, and more gives 17 or 18.
                                    if (Level.cells[0][6] == 0) {
                                        alertType = 10;
                                        sprId = 4;
                                    } else if (Level.cells[0][6] == 1) {
                                        alertType = 14;
                                        sprId = 3;
                                    } else {
                                        alertType = 17;
                                        sprId = 2;
                                    }
                                }
                            }
                            break;
                        case 4:
                            // Cases 4, 6 and 7 leave the random pick to the shared step at the
                            // end; with a count of 1, case 4 always yields entry 0.
                            idleTime = 816;
                            alertType = 0;
                            sprId = 1;
                            break;
                        case 5:
                            idleTime = 822;
                            alertType = 0;
                            sprId = 2;
                            pendingAlarm = alertType + (MathUtil.next() & 0xFF) % sprId;
                            alertType = -1;
                            break;
                        case 6:
                            idleTime = 817;
                            alertType = 0;
                            sprId = 1;
                            break;
                        case 7:
                            idleTime = 820;
                            alertType = 0;
                            sprId = 2;
                            break;
                        case 8:
                            idleTime = 818;
                            // Compares column 15 of the left and right rows; a smaller left value
                            // picks entry 1, otherwise entry 0.
                            if (Level.cells[GameState.leftIndex()][15] <
                                    Level.cells[GameState.rightIndex()][15]) {
                                alertType = 1;
                            } else {
                                alertType = 0;
                            }
                            sprId = 1;
                            break;
                        case 10:
                            idleTime = 876;
                            // Below -2 and exactly -2 give the same result. Example: a draw stores
                            // damageLevel 3 and picks entry 0 to 3.
                            if (scoreDiff < -STAT_HIGH) {
                                damageLevel = DAMAGE_CRITICAL;
                                alertType = 20;
                                sprId = 2;
                            } else if (scoreDiff == -STAT_HIGH) {
                                damageLevel = DAMAGE_CRITICAL;
                                alertType = 20;
                                sprId = 2;
                            } else if (scoreDiff == -1) {
                                damageLevel = DAMAGE_STRONG;
                                alertType = 10;
                                sprId = 1;
                            } else if (scoreDiff == 0) {
                                damageLevel = DAMAGE_STRONG - 1;
                                alertType = 0;
                                sprId = 4;
                            } else if (scoreDiff == 1) {
                                damageLevel = DAMAGE_WARN;
                                alertType = 6;
                                sprId = 2;
                            } else if (scoreDiff == STAT_HIGH) {
                                damageLevel = DAMAGE_WARN;
                                alertType = 15;
                                sprId = 1;
                            } else if (scoreDiff > STAT_HIGH) {
                                damageLevel = DAMAGE_WARN;
                                alertType = 17;
                                sprId = 2;
                            }
                            break;
                        case 11:
                            // Every branch replaces 876 with 824 and picks entry 50, and the
                            // branches cover every difference, so only damageLevel depends on the
                            // score here.
                            idleTime = 876;
                            if (scoreDiff < -STAT_HIGH) {
                                damageLevel = DAMAGE_CRITICAL;
                                idleTime = 824;
                                alertType = 50;
                                sprId = 1;
                            } else if (scoreDiff == -STAT_HIGH) {
                                damageLevel = DAMAGE_CRITICAL;
                                idleTime = 824;
                                alertType = 50;
                                sprId = 1;
                            } else if (scoreDiff == -1) {
                                damageLevel = DAMAGE_STRONG;
                                idleTime = 824;
                                alertType = 50;
                                sprId = 1;
                            } else if (scoreDiff == 0) {
                                damageLevel = DAMAGE_STRONG - 1;
                                idleTime = 824;
                                alertType = 50;
                                sprId = 1;
                            } else if (scoreDiff == 1) {
                                damageLevel = DAMAGE_WARN;
                                idleTime = 824;
                                alertType = 50;
                                sprId = 1;
                            } else if (scoreDiff == STAT_HIGH) {
                                damageLevel = DAMAGE_WARN;
                                idleTime = 824;
                                alertType = 50;
                                sprId = 1;
                            } else if (scoreDiff > STAT_HIGH) {
                                damageLevel = DAMAGE_WARN;
                                idleTime = 824;
                                alertType = 50;
                                sprId = 1;
                            }
                            break;
                        case 12:
                            idleTime = 899;
                            damageLevel = DAMAGE_WARN;
                            // waterLevel 1 (currentScore below 10 at the remap) always gives entry
                            // 0; otherwise the sign of scoreDiff chooses the range.
                            if (waterLevel == 0) {
                                if (scoreDiff < 0) {
                                    alertType = 5;
                                    sprId = 2;
                                } else if (scoreDiff == 0) {
                                    alertType = 7;
                                    sprId = 2;
                                } else {
                                    alertType = 3;
                                    sprId = 2;
                                }
                            } else {
                                alertType = 0;
                                sprId = 1;
                            }
                            break;
                        case 13:
                            idleTime = 899;
                            // Stores 3, one above DAMAGE_WARN.
                            damageLevel = DAMAGE_WARN + 1;
                            // With waterLevel set, the entry is 1 or 2; otherwise it is always 9.
                            if (waterLevel != 0) {
                                alertType = 1;
                                sprId = 2;
                            } else {
                                alertType = 9;
                                sprId = 1;
                            }
                            break;
                        case 16:
                            // Kinds 16 to 29 share time 824 and fixed ranges. Kinds 21, 22 and 23,
                            // produced by commands 5, 8 and 4, have no case, so they fill slots
                            // but get no entry, and idleTime stays -1.
                            idleTime = 824;
                            alertType = 8;
                            sprId = 3;
                            break;
                        case 17:
                            idleTime = 824;
                            alertType = 20;
                            sprId = 4;
                            break;
                        case 18:
                            idleTime = 824;
                            alertType = 12;
                            sprId = 3;
                            break;
                        case 19:
                            idleTime = 824;
                            alertType = 41;
                            sprId = 3;
                            break;
                        case 20:
                            idleTime = 824;
                            alertType = 44;
                            sprId = 2;
                            break;
                        case 24:
                            idleTime = 824;
                            alertType = 32;
                            sprId = 3;
                            break;
                        case 25:
                            idleTime = 824;
                            alertType = 46;
                            sprId = 2;
                            break;
                        case 26:
                            idleTime = 824;
                            alertType = 35;
                            sprId = 6;
                            break;
                        case 27:
                            idleTime = 824;
                            alertType = 0;
                            sprId = 5;
                            break;
                        case 28:
                            idleTime = 824;
                            alertType = 15;
                            sprId = 4;
                            break;
                        case 29:
                            idleTime = 824;
                            alertType = 11;
                            sprId = 1;
                            break;
                    }
                    // Masking with 0xFF keeps the random value in 0..255, so the remainder runs
                    // from 0 to sprId - 1; for example, alertType 35 with sprId 6 gives 35 to 40.
                    if (alertType >= 0) {
                        pendingAlarm = alertType + (MathUtil.next() & 0xFF)
                                % sprId;
                    }
                }
            } else {
                // With alarms switched off, any entry from an earlier call is dropped.
                pendingAlarm = -1;
            }
        }
    }
    /**
     * Shows the labels of the team's players whose formation row is {@code pos}.
     *
     * @param team team number
     * @param pos  formation row
     */
    public static void showStatusWindow(int team, int pos) {
        // When the game is not active, nothing is filled and no message is shown.
        if (GameState.isActive()) {
            Text tmp = new Text(95, 0);
            // Walks all 11 entries of the formation row chosen by column 4 of the team's cell row.
            // Each label whose row equals pos is appended, followed by two spaces.
            for (int j = 0; j < 11; j++) {
                if (FormationUtil.rowOf(
                        FormationUtil.table[Level.cells[team][4]][j]) == pos) {
                    tmp.append(Camera.imageOf(Level.labels[team][j]));
                    tmp.append("  ");
                }
            }
            // The marker itself goes into the slot here, where the other methods pass it through
            // toBitmap or imageOf.
            Camera.slots[0][0] = Camera.markers[team];
            Camera.slots[0][1] = tmp;

            // Message
            int time = 32767;
            // Team 1 at row 3 uses GameState.fallback instead of 32767, which is the largest short
            // value.
            if ((team == 1) && (pos == 3)) {
                time = GameState.fallback;
            }

            // pos is passed along with the fixed id 742; the other arguments are constants.
            showMessage(0, time, 1, 742, pos, 1, 1, false);
        }
    }
    /**
     * Fills the message slots for the given event and shows the message
     * when a slot applies to it.
     *
     * @param key event kind
     */
    public static void showTargetMenu(int key) {
        // Base wait, cut to a quarter for key 9 and halved again when AppState.release is 12.
        final int MICROSALE = 72;
        int vis = -1;
        // Slot 0 is set on every call, even for keys that show no message.
        Camera.slots[0][0] = Camera.imageOf(Camera.markers[GameState.leftIndex()]);
        // The low bit of the mode value picks the Level.labels row and the remaining bits pick the
        // entry; for example, 7 selects labels[1][3].
        int l = Level.modes[10];
        int[] lm = Level.labels[l & 1][l >> 1];
        // Key 5 leaves slot 1 as it was.
        if (key != 5) {
            Camera.slots[0][1] = Camera.imageOf(Camera.imageOf(lm));
        }
        int waitTime = MICROSALE;
        // Keys outside 5 to 9 change neither damageLevel nor vis, so they only refresh the slots.
        switch (key) {
            case 5:
                damageLevel = DAMAGE_WARN;
                break;
            case 6:
                damageLevel = 0;
                break;
            case 7:
                damageLevel = 1;
                break;
            case 8:
                damageLevel = 0;
                // The message is shown only if selectedSlot is zero or more.
                vis = selectedSlot;
                break;
            case 9:
                damageLevel = DAMAGE_WARN;
                vis = selectedSlot;
                // 72 / 4 = 18.
                waitTime = MICROSALE / 4;
                break;
        }
        // Keys 5, 6 and 7 never get here because vis stays -1.
        if (vis >= 0) {

            if (key == 8) {
                soundEffectId = 965;
            } else {
                soundEffectId = 990;
            }
            soundParam = vis;
            if (AppState.release == 12) {
                // Example: key 9 goes from 18 to 9, and key 8 goes from 72 to 36.
                waitTime = waitTime / 2;
            }
            showMessage(0, waitTime, 3, soundEffectId,
                    soundParam, 1, 1, false);
        }
    }
    /**
     * Initializes the particle system.
     */
    private static void initParticles() {
        // Fixed at 90 particles, so the array holds 360 ints.
        particleCount = 90;
        particles = new int[particleCount * 4];
        int index = 0;
        for (int i = 0; i < particleCount; i++) {
            // Multiplication binds tighter than the shift, so with a random value of 0 to 255 this
            // gives 0 to 239; for example, 128 gives 120.
            particles[index] = 240 * (MathUtil.next() & 0xFF) >> 8;
            // Same scaling: 432 * 255 >> 8 = 430, so the range is 0 to 430.
            particles[index + 1] = 432 * (MathUtil.next() & 0xFF) >> 8;
            // Two separate random draws pick row 0 or 1 and column 1 or 2 of colorTable.
            particles[index + 2] = colorTable[MathUtil.next() & 1][1 + (MathUtil.next() & 1)];
            particles[index + 3] = 0;
            index += 4;
        }
        // 90 << 8 = 23040.
        idleTimer = particleCount << 8;
        // hasSnow is set in both branches, so a value left from an earlier call never carries
        // over.
        if (GameState.mode == 1) {
            hasSnow = true;
        } else {
            hasSnow = false;
        }
    }
}
