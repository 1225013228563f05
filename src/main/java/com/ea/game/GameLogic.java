package com.ea.game;

/**
 * One football match, eleven a side: the player's team 0 attacks up the pitch (towards negative y),
 * the computer's team 1 down it. Positions are in 1/16ths of a pixel. Match states: 1 kick-off,
 * 2 in play, 3 goal kick, 4 half time, 5 corner, 6 throw-in, 7 full time, 8 goal, 10 free kick,
 * 13 replay.
 */
class GameLogic {

    public static final int FP = 16;
    public static final int PITCH_HALF_WIDTH = 150 * FP;
    public static final int PITCH_HALF_LENGTH = 220 * FP;
    public static final int GOAL_HALF_WIDTH = 24 * FP;
    public static final int GOAL_HEIGHT = 12;
    public static final int BOX_HALF_WIDTH = 80 * FP;
    public static final int BOX_DEPTH = 60 * FP;
    public static final int NUM_PLAYERS = 22;
    public static final int REACH = 7 * FP;
    /** A rolling ball keeps ROLL / (ROLL + 1) of its speed each frame, so it rolls ROLL speeds in all. */
    private static final int ROLL = 3;

    public static final int STATE_KICKOFF = 1;
    public static final int STATE_INPLAY = 2;
    public static final int STATE_GOALKICK = 3;
    public static final int STATE_HALFTIME = 4;
    public static final int STATE_CORNER = 5;
    public static final int STATE_THROWIN = 6;
    public static final int STATE_FULLTIME = 7;
    public static final int STATE_GOAL = 8;
    public static final int STATE_FREEKICK = 10;
    public static final int STATE_REPLAY = 13;

    /** Match seconds at which each period starts: two halves, two halves of extra time, penalties. */
    public static final int[] MATCH_PERIOD_START_TIMES = {0, 45 * 60, 90 * 60, 105 * 60, 120 * 60};
    public static final int HALF_SECONDS = 45 * 60;

    private static final int SET_PIECE_DELAY = 700;
    private static final int GOAL_DELAY = 2000;
    private static final int[] CHEAT_SEQUENCE = {0x20000, 0x80, 0x40000};

    public static int m_gameMode;
    public static int m_matchState;
    public static int m_matchSubState;
    public static int m_matchPeriod;
    public static int m_matchTimer;
    private static int m_periodRealTime;
    private static long m_lastUpdateTime;
    public static boolean m_interruptContinueMatchTimer;
    private static int m_stateTimer;
    private static int m_stateBeforeReplay;

    public static Controller[] m_controller = new Controller[2];
    public static int m_possession;
    public static int m_lastTouchTeam;
    public static int m_kickOffTeam;
    public static int[] m_score = new int[2];
    public static int[] m_shots = new int[2];
    public static int[] m_shotsOnTarget = new int[2];
    public static int[] m_possessionFrames = new int[2];

    public static int m_ballX;
    public static int m_ballY;
    public static int m_ballZ;
    public static int m_ballVX;
    public static int m_ballVY;
    public static int m_ballFlightFrame = -1;
    public static int m_ballFlightType;
    public static int m_ballOwner = -1;
    private static int m_ballKicker = -1;
    public static int m_ballKickerFrames;
    private static boolean m_ballFromWing;
    public static int m_setPieceTaker = -1;

    public static int[] m_playerX = new int[NUM_PLAYERS];
    public static int[] m_playerY = new int[NUM_PLAYERS];
    public static int[] m_playerFaceX = new int[NUM_PLAYERS];
    public static int[] m_playerFaceY = new int[NUM_PLAYERS];

    // saved while a replay plays in the live arrays
    private static int[] m_savedPlayers;
    private static int[] m_savedBall;

    private static int m_cheatIndex;

    // tutorials (game mode 2)
    public static boolean m_tutorialComplete;
    public static int m_tutorialDistance;
    private static boolean m_tutorialFreeKickTaken;

    // free-kick challenge, season, cup, be-a-pro and quick-play moments have no rules in this build
    public static boolean m_freeKickChallengeRoundComplete = false;
    public static boolean m_quickPlayMomentAvailable = false;
    public static int m_quickPlayMomentFramesActivated = 0;
    public static boolean m_europeanCupTrophyLifted = false;

    public static void init() {
        m_controller[0] = new HumanController(0);
        m_controller[1] = new AIController(1);
        m_matchState = STATE_KICKOFF;
    }

    public static void unload() {
        m_savedPlayers = null;
        m_savedBall = null;
    }

    /** Load steps: 0 the controllers, 1 the teams and score, 2 the kick-off. */
    public static void load(int step) {
        switch (step) {
            case 0:
                init();
                break;
            case 1:
                for (int t = 0; t < 2; t++) {
                    m_score[t] = m_shots[t] = m_shotsOnTarget[t] = m_possessionFrames[t] = 0;
                }
                m_matchPeriod = 0;
                m_matchTimer = 0;
                m_periodRealTime = 0;
                m_tutorialComplete = false;
                break;
            case 2:
                m_kickOffTeam = 0;
                kickOff(0);
                m_lastUpdateTime = MainFrame.m_canvas.getAppTime();
                break;
        }
    }

    public static int getPlayerTeam() {
        return 0;
    }

    public static boolean inShootoutView() {
        return false;
    }

    public static boolean isShootoutViewEnabled() {
        return FeatureAttributes.ENABLE_SHOOTOUT_VIEW;
    }

    public static int team(int player) {
        return player / 11;
    }

    /** -1 for the team attacking up the pitch, 1 for the other. */
    public static int attackSign(int team) {
        return (team == 0) ? -1 : 1;
    }

    /** Plays a sound: 0 the looped menu music, 1 the crowd at a goal, 2 the whistle (not cutting off another). */
    public static void requestSound(int id) {
        if (id == 0) {
            MainFrame.soundPlay(0, MainFrame.SOUNDFLAG_LOOP | MainFrame.SOUNDFLAG_RESUME);
        } else if (id == 1) {
            MainFrame.soundPlay(1, MainFrame.SOUNDFLAG_PLAYONCE);
        } else {
            MainFrame.soundPlay(id, MainFrame.SOUNDFLAG_PLAYONCE | MainFrame.SOUNDFLAG_QUEUEUP);
        }
    }

    /** Entering the fixed sequence *, 0, # during a match ends the current half. */
    public static void checkCheats(int keyCode) {
        if (keyCode != CHEAT_SEQUENCE[m_cheatIndex]) {
            m_cheatIndex = (keyCode == CHEAT_SEQUENCE[0]) ? 1 : 0;
            return;
        }
        m_cheatIndex++;
        if (m_cheatIndex == CHEAT_SEQUENCE.length) {
            m_cheatIndex = 0;
            if (MainFrame.m_masterState == MainFrame.MASTERSTATE_INGAME && m_gameMode != 2) {
                m_periodRealTime = halfLength();
            }
        }
    }

    /** Real milliseconds a half lasts: the match length option, 1 to 3 minutes. */
    private static int halfLength() {
        return (XMLMenuSystem.m_matchLengthOption + 1) * 60000;
    }

    private static void setState(int state) {
        m_matchState = state;
        m_matchSubState = 0;
        m_stateTimer = 0;
    }

    //////////////////////////////////////////////////////////////
    ///
    /// restarts
    ///
    //////////////////////////////////////////////////////////////

    private static void placeTeams() {
        for (int i = 0; i < NUM_PLAYERS; i++) {
            int s = -attackSign(team(i));
            m_playerX[i] = s * GameFormation.m_homeX[i % 11] * PITCH_HALF_WIDTH / 256;
            m_playerY[i] = DDMath.max(FP * 4, GameFormation.m_homeY[i % 11] * PITCH_HALF_LENGTH / 256) * s;
            m_playerFaceX[i] = 0;
            m_playerFaceY[i] = attackSign(team(i)) * DDMath.ONE;
        }
    }

    private static void placeBall(int x, int y) {
        m_ballX = x;
        m_ballY = y;
        m_ballZ = 0;
        m_ballVX = m_ballVY = 0;
        m_ballFlightFrame = -1;
        m_ballOwner = -1;
        m_ballKicker = -1;
    }

    /** Teams in their halves, the ball on the spot and a forward of the kicking team beside it. */
    public static void kickOff(int team) {
        placeTeams();
        placeBall(0, 0);
        m_possession = team;
        m_setPieceTaker = team * 11 + 9;
        m_playerX[m_setPieceTaker] = 0;
        m_playerY[m_setPieceTaker] = -attackSign(team) * 4 * FP;
        setState(STATE_KICKOFF);
        requestSound(2);
    }

    private static void setPiece(int state, int team, int x, int y) {
        placeBall(x, y);
        m_possession = team;
        m_setPieceTaker = nearestPlayer(team, x, y, true);
        setState(state);
    }

    public static boolean isSetPiece() {
        return m_matchState == STATE_GOALKICK || m_matchState == STATE_CORNER || m_matchState == STATE_THROWIN
                || m_matchState == STATE_FREEKICK;
    }

    /** The taker has reached the ball and the pause before a restart is over. */
    public static boolean setPieceReady() {
        return (isSetPiece() || m_matchState == STATE_KICKOFF) && m_matchSubState == 1;
    }

    /**
     * Takes a kick-off or set piece with a power from 0 to 100: a free kick is a shot whose aim
     * follows the power (70 the middle of the goal), a corner goes into the box, the others to a
     * team-mate.
     */
    public static void takeSetPiece(int power, int trajectoryType) {
        int taker = m_setPieceTaker;
        int state = m_matchState;
        setState(STATE_INPLAY);
        if (state == STATE_FREEKICK) {
            m_tutorialFreeKickTaken = m_gameMode == 2;
            shoot(taker, (power - 70) * GOAL_HALF_WIDTH / 25);
            m_ballFlightType = trajectoryType;
        } else if (state == STATE_CORNER) {
            kick(taker, 0, attackSign(team(taker)) * (PITCH_HALF_LENGTH - 40 * FP), power, trajectoryType);
        } else {
            int mate = GameAI.passTarget(taker, false);
            kick(taker, m_playerX[mate], m_playerY[mate], power, trajectoryType);
        }
    }

    //////////////////////////////////////////////////////////////
    ///
    /// the ball
    ///
    //////////////////////////////////////////////////////////////

    /**
     * The player kicks the ball towards a point: it rises along the trajectory of its type, comes
     * down and rolls ROLL speeds further; power 50 settles at the point, more carries it past.
     */
    public static void kick(int player, int targetX, int targetY, int power, int trajectoryType) {
        int dx = targetX - m_ballX;
        int dy = targetY - m_ballY;
        int dist = DDMath.max(FP, DDMath.distance(dx, dy));
        int speed = DDMath.max(3 * FP, dist * (50 + power) / (100 * (Trajectory.m_height[trajectoryType].length + ROLL)));
        m_ballVX = dx * speed / dist;
        m_ballVY = dy * speed / dist;
        m_ballFlightType = trajectoryType;
        m_ballFlightFrame = 0;
        m_ballOwner = -1;
        m_ballKicker = player;
        m_ballKickerFrames = 8;
        m_lastTouchTeam = team(player);
        m_ballFromWing = DDMath.abs(m_ballX) > BOX_HALF_WIDTH;
    }

    /** A shot at the goal the player's team attacks; aimed at a point along the goal line. */
    public static void shoot(int player, int aimX) {
        int t = team(player);
        m_shots[t]++;
        if (DDMath.abs(aimX) < GOAL_HALF_WIDTH) {
            m_shotsOnTarget[t]++;
        }
        kick(player, aimX, attackSign(t) * (PITCH_HALF_LENGTH + 20 * FP), 100, Trajectory.TYPE_LOW);
        m_ballVX = m_ballVX * 2;
        m_ballVY = m_ballVY * 2;
    }

    /** The aim of a shot: the middle of the goal, wider the further out and the easier the level. */
    public static int shotAim(int player) {
        int dist = DDMath.abs(attackSign(team(player)) * PITCH_HALF_LENGTH - m_playerY[player]);
        int spread = GOAL_HALF_WIDTH / 2 + dist / 6;
        if (team(player) == 1) {
            spread = spread * (4 - XMLMenuSystem.m_difficultyOption) / 3;
        }
        return DDMath.random(2 * spread + 1) - spread;
    }

    private static void updateBall() {
        if (m_ballKickerFrames > 0) {
            m_ballKickerFrames--;
        }
        if (m_ballOwner >= 0) {
            m_ballX = m_playerX[m_ballOwner] + m_playerFaceX[m_ballOwner] * 5 * FP / DDMath.ONE;
            m_ballY = m_playerY[m_ballOwner] + m_playerFaceY[m_ballOwner] * 5 * FP / DDMath.ONE;
            m_ballZ = 0;
            return;
        }
        m_ballX += m_ballVX;
        m_ballY += m_ballVY;
        if (m_ballFlightFrame >= 0) {
            m_ballFlightFrame++;
            m_ballZ = Trajectory.height(m_ballFlightType, m_ballFlightFrame);
            if (m_ballZ == 0) {
                m_ballFlightFrame = -1;
            }
        }
        if (m_ballFlightFrame < 0) {
            m_ballVX = m_ballVX * ROLL / (ROLL + 1);
            m_ballVY = m_ballVY * ROLL / (ROLL + 1);
        }
    }

    /** A loose ball low enough is taken by the nearest player in reach; the keepers reach further. */
    private static void updatePossession() {
        if (m_ballOwner < 0) {
            int best = -1;
            int bestDist = REACH * 2;
            for (int i = 0; i < NUM_PLAYERS; i++) {
                if (i == m_ballKicker && m_ballKickerFrames > 0) {
                    continue;
                }
                int reach = (i % 11 == 0) ? REACH * 2 : REACH;
                int height = (i % 11 == 0) ? GOAL_HEIGHT + 4 : 6;
                int d = DDMath.distance(m_playerX[i] - m_ballX, m_playerY[i] - m_ballY);
                if (d < reach && m_ballZ < height && d < bestDist) {
                    best = i;
                    bestDist = d;
                }
            }
            if (best >= 0) {
                gainPossession(best);
            }
        } else {
            // opponents in reach of the ball may take it away
            int owner = m_ballOwner;
            for (int i = 0; i < NUM_PLAYERS && m_ballKickerFrames == 0; i++) {
                if (team(i) != team(owner) && DDMath.distance(m_playerX[i] - m_ballX, m_playerY[i] - m_ballY) < REACH
                        && DDMath.random(100) < tackleChance(i)) {
                    gainPossession(i);
                    break;
                }
            }
        }
        if (m_ballOwner >= 0) {
            m_possessionFrames[team(m_ballOwner)]++;
        }
    }

    /** Per-frame chance in percent that a player near the ball wins it: the computer's grows with the level. */
    private static int tackleChance(int player) {
        if (GameAI.teamGetControlType(team(player)) == 2) {
            return 6;
        }
        return (m_gameMode == 2) ? 2 : 2 + 2 * XMLMenuSystem.m_difficultyOption;
    }

    public static void gainPossession(int player) {
        int previousTeam = m_lastTouchTeam;
        int passer = (m_ballOwner < 0 && m_ballKicker != player) ? m_ballKicker : -1;
        boolean fromWing = m_ballFromWing;
        m_ballOwner = player;
        m_ballKicker = player;
        m_ballKickerFrames = 12;
        m_ballFlightFrame = -1;
        m_ballVX = m_ballVY = 0;
        m_possession = team(player);
        m_lastTouchTeam = team(player);
        if (m_gameMode == 2 && team(player) == 0) {
            boolean pass = passer >= 0 && team(passer) == 0;
            if (XMLMenuSystem.m_currTutorial == 1 && previousTeam == 1) {
                completeTutorial();
            } else if (pass && XMLMenuSystem.m_currTutorial == 3) {
                completeTutorial();
            } else if (pass && fromWing && XMLMenuSystem.m_currTutorial == 4 && inBox(player, 0)) {
                completeTutorial();
            }
        }
        m_ballFromWing = false;
    }

    /** The player stands in the penalty box that the team attacks. */
    public static boolean inBox(int player, int team) {
        return DDMath.abs(m_playerX[player]) < BOX_HALF_WIDTH
                && attackSign(team) * m_playerY[player] > PITCH_HALF_LENGTH - BOX_DEPTH;
    }

    /** Ball over a side line: throw-in; over a goal line: a goal, a goal kick or a corner. */
    public static void checkBallOut() {
        if (DDMath.abs(m_ballX) > PITCH_HALF_WIDTH) {
            int x = (m_ballX > 0) ? PITCH_HALF_WIDTH : -PITCH_HALF_WIDTH;
            setPiece(STATE_THROWIN, 1 - m_lastTouchTeam, x, m_ballY);
        } else if (DDMath.abs(m_ballY) > PITCH_HALF_LENGTH) {
            // the team defending this goal line
            int defending = (m_ballY < 0) ? 1 : 0;
            int lineY = (m_ballY < 0) ? -PITCH_HALF_LENGTH : PITCH_HALF_LENGTH;
            if (DDMath.abs(m_ballX) < GOAL_HALF_WIDTH && m_ballZ < GOAL_HEIGHT) {
                goal(1 - defending);
            } else if (m_lastTouchTeam == defending) {
                int x = (m_ballX > 0) ? PITCH_HALF_WIDTH : -PITCH_HALF_WIDTH;
                setPiece(STATE_CORNER, 1 - defending, x, lineY);
            } else {
                int x = (m_ballX > 0) ? GOAL_HALF_WIDTH : -GOAL_HALF_WIDTH;
                setPiece(STATE_GOALKICK, defending, x, lineY - attackSign(1 - defending) * 10 * FP);
            }
        }
    }

    private static void goal(int team) {
        m_score[team]++;
        m_possession = 1 - team;
        setState(STATE_GOAL);
        requestSound(1);
        MainFrame.vibratePlay(500);
        if (m_gameMode == 2 && team == 0 && (XMLMenuSystem.m_currTutorial == 2
                || (XMLMenuSystem.m_currTutorial == 5 && m_tutorialFreeKickTaken))) {
            completeTutorial();
        }
    }

    //////////////////////////////////////////////////////////////
    ///
    /// update
    ///
    //////////////////////////////////////////////////////////////

    public static void update() {
        long now = MainFrame.m_canvas.getAppTime();
        int elapsed = (int) (now - m_lastUpdateTime);
        m_lastUpdateTime = now;
        if (m_interruptContinueMatchTimer) {
            // the time spent in a menu or away from the game does not count
            m_interruptContinueMatchTimer = false;
            elapsed = 1000 / MainFrame.m_inGameFrameRate;
        }
        m_stateTimer += elapsed;

        switch (m_matchState) {
            case STATE_INPLAY:
                updateBall();
                updatePossession();
                checkBallOut();
                if (m_tutorialFreeKickTaken && (m_ballOwner >= 0 || isSetPiece())) {
                    startTutorial(XMLMenuSystem.m_currTutorial);  // missed: the free kick again
                }
                break;
            case STATE_KICKOFF:
            case STATE_GOALKICK:
            case STATE_CORNER:
            case STATE_THROWIN:
            case STATE_FREEKICK:
                if (m_matchSubState == 0 && m_stateTimer > SET_PIECE_DELAY) {
                    m_playerX[m_setPieceTaker] = m_ballX;
                    m_playerY[m_setPieceTaker] = m_ballY - attackSign(m_possession) * 6 * FP;
                    m_matchSubState = 1;
                }
                break;
            case STATE_GOAL:
                if (m_stateTimer > GOAL_DELAY) {
                    if (m_gameMode == 2) {
                        startTutorial(XMLMenuSystem.m_currTutorial);
                    } else {
                        kickOff(m_possession);
                    }
                }
                break;
            default:
                break;
        }

        if (m_gameMode != 2 && (isSetPiece() || m_matchState == STATE_INPLAY)) {
            updateClock(elapsed);
        }
    }

    private static void updateClock(int elapsed) {
        m_periodRealTime += elapsed;
        int length = halfLength();
        m_matchTimer = (int) ((long) DDMath.min(m_periodRealTime, length) * HALF_SECONDS / length);
        if (m_periodRealTime >= length) {
            m_matchTimer = HALF_SECONDS;
            requestSound(2);
            m_controller[0].m_microGame.cancelMicroGame();
            if (m_matchPeriod == 0) {
                setState(STATE_HALFTIME);
            } else {
                setState(STATE_FULLTIME);
            }
        }
    }

    /** Fire or a soft key at half time starts the second half; at full time it shows the match stats. */
    public static void continueAfterBreak() {
        if (m_matchState == STATE_HALFTIME) {
            m_matchPeriod = 1;
            m_matchTimer = 0;
            m_periodRealTime = 0;
            kickOff(1 - m_kickOffTeam);
        } else if (m_matchState == STATE_FULLTIME && !MainFrame.m_matchResultsProcessed) {
            MainFrame.m_matchResultsProcessed = true;
            updateStats();
            MainFrame.setMasterState(MainFrame.MASTERSTATE_PAUSED);
            XMLMenuSystem.setMenu(Menu03Attributes.M03MENU_M_MATCHSTATS);
        }
    }

    /** Score, possession, shots and shots on target into the match-stats globals. */
    private static void updateStats() {
        int[] g = XMLMenuSystem.m_globalArray;
        int frames = DDMath.max(1, m_possessionFrames[0] + m_possessionFrames[1]);
        g[Menu03Attributes.M03DEFINE_G_STATSCORET1] = m_score[0];
        g[Menu03Attributes.M03DEFINE_G_STATSCORET2] = m_score[1];
        g[Menu03Attributes.M03DEFINE_G_STATPOSST1] = m_possessionFrames[0] * 100 / frames;
        g[Menu03Attributes.M03DEFINE_G_STATPOSST2] = 100 - g[Menu03Attributes.M03DEFINE_G_STATPOSST1];
        g[Menu03Attributes.M03DEFINE_G_STATSHOTST1] = m_shots[0];
        g[Menu03Attributes.M03DEFINE_G_STATSHOTST2] = m_shots[1];
        g[Menu03Attributes.M03DEFINE_G_STATONTARGETT1] = m_shotsOnTarget[0];
        g[Menu03Attributes.M03DEFINE_G_STATONTARGETT2] = m_shotsOnTarget[1];
    }

    public static void updateControllers() {
        m_controller[0].update();
        m_controller[1].update();
    }

    /** The nearest player of a team to a point, keepers left out when asked. */
    public static int nearestPlayer(int team, int x, int y, boolean outfieldOnly) {
        int best = -1;
        for (int i = team * 11; i < team * 11 + 11; i++) {
            if (outfieldOnly && i % 11 == 0) {
                continue;
            }
            if (best < 0 || DDMath.distance(m_playerX[i] - x, m_playerY[i] - y) < DDMath.distance(m_playerX[best] - x, m_playerY[best] - y)) {
                best = i;
            }
        }
        return best;
    }

    /** Moves a player towards a point at a speed in 1/16ths of a pixel a frame; returns the distance run. */
    public static int movePlayer(int player, int x, int y, int speed) {
        int dx = x - m_playerX[player];
        int dy = y - m_playerY[player];
        int dist = DDMath.distance(dx, dy);
        if (dist < FP) {
            return 0;
        }
        int step = DDMath.min(speed, dist);
        int faceX = dx * DDMath.ONE / dist;
        int faceY = dy * DDMath.ONE / dist;
        if (!Controller.m_180turn && faceX * m_playerFaceX[player] + faceY * m_playerFaceY[player] < 0) {
            // without the quick turn a player first turns sideways
            int oldX = m_playerFaceX[player];
            faceX = -m_playerFaceY[player];
            faceY = oldX;
        }
        m_playerFaceX[player] = faceX;
        m_playerFaceY[player] = faceY;
        m_playerX[player] += faceX * step / DDMath.ONE;
        m_playerY[player] += faceY * step / DDMath.ONE;
        return step;
    }

    //////////////////////////////////////////////////////////////
    ///
    /// replay
    ///
    //////////////////////////////////////////////////////////////

    /** Shows the last seconds of play again; the live positions wait until the replay ends. */
    public static void startReplay() {
        m_stateBeforeReplay = m_matchState;
        m_savedPlayers = new int[NUM_PLAYERS * 4];
        for (int i = 0; i < NUM_PLAYERS; i++) {
            m_savedPlayers[i * 4] = m_playerX[i];
            m_savedPlayers[i * 4 + 1] = m_playerY[i];
            m_savedPlayers[i * 4 + 2] = m_playerFaceX[i];
            m_savedPlayers[i * 4 + 3] = m_playerFaceY[i];
        }
        m_savedBall = new int[]{m_ballX, m_ballY, m_ballZ, m_ballOwner};
        m_matchState = STATE_REPLAY;
        GameRender.startReplay();
    }

    /** Back to the positions and state from before the replay, and into the pause menu. */
    public static void endReplay() {
        for (int i = 0; i < NUM_PLAYERS; i++) {
            m_playerX[i] = m_savedPlayers[i * 4];
            m_playerY[i] = m_savedPlayers[i * 4 + 1];
            m_playerFaceX[i] = m_savedPlayers[i * 4 + 2];
            m_playerFaceY[i] = m_savedPlayers[i * 4 + 3];
        }
        m_ballX = m_savedBall[0];
        m_ballY = m_savedBall[1];
        m_ballZ = m_savedBall[2];
        m_ballOwner = m_savedBall[3];
        m_matchState = m_stateBeforeReplay;
        GameRender.resetReplayControls();
    }

    //////////////////////////////////////////////////////////////
    ///
    /// tutorials
    ///
    //////////////////////////////////////////////////////////////

    /**
     * Sets up tutorial t (Menu03Attributes' order: movement, tackling, shooting, passing, crossing,
     * free kicks, free training) and shows its text.
     */
    public static void startTutorial(int t) {
        placeTeams();
        m_tutorialComplete = false;
        m_tutorialDistance = 0;
        m_tutorialFreeKickTaken = false;
        int striker = 9;
        int x = 0;
        int y = -40 * FP;
        if (t == Menu03Attributes.M03DEFINE_OVERRIDE_TUTORIAL_SHOOTING - Menu03Attributes.M03DEFINE_OVERRIDE_TUTORIAL_MOVEMENT) {
            y = -PITCH_HALF_LENGTH + 100 * FP;
        } else if (t == Menu03Attributes.M03DEFINE_OVERRIDE_TUTORIAL_CROSSING - Menu03Attributes.M03DEFINE_OVERRIDE_TUTORIAL_MOVEMENT) {
            striker = 5;
            x = -PITCH_HALF_WIDTH + 20 * FP;
            y = -PITCH_HALF_LENGTH + 90 * FP;
        }
        placeBall(x, y);
        m_playerX[striker] = x;
        m_playerY[striker] = y + 6 * FP;
        m_lastTouchTeam = 0;
        if (t == Menu03Attributes.M03DEFINE_OVERRIDE_TUTORIAL_TACKLING - Menu03Attributes.M03DEFINE_OVERRIDE_TUTORIAL_MOVEMENT) {
            // a computer player comes at the trainee with the ball
            int attacker = 11 + 9;
            m_playerX[attacker] = 0;
            m_playerY[attacker] = -60 * FP;
            m_playerY[striker] = 20 * FP;
            gainPossession(attacker);
            setState(STATE_INPLAY);
        } else if (t == Menu03Attributes.M03DEFINE_OVERRIDE_TUTORIAL_FREEKICKS - Menu03Attributes.M03DEFINE_OVERRIDE_TUTORIAL_MOVEMENT) {
            setPiece(STATE_FREEKICK, 0, 30 * FP, -PITCH_HALF_LENGTH + 100 * FP);
        } else {
            gainPossession(striker);
            setState(STATE_INPLAY);
        }
        XMLMenuSystem.m_globalArray[Menu03Attributes.M03DEFINE_G_TUTORIALTEXT] = Menu03Attributes.M03TEXT_TEXT_TUTORIAL_TOUCHSCREEN_TEXT + t;
    }

    /** How far the trainee runs in the movement tutorial. */
    public static final int TUTORIAL_RUN_DISTANCE = 200 * FP;

    public static void checkTutorial() {
        if (m_gameMode == 2 && XMLMenuSystem.m_currTutorial == 0 && !m_tutorialComplete && m_tutorialDistance > TUTORIAL_RUN_DISTANCE) {
            completeTutorial();
        }
    }

    private static void completeTutorial() {
        m_tutorialComplete = true;
    }
}
