package com.ea.game;

/**
 * Moves every player not under human control: each towards his formation position shifted with the
 * ball, the nearest to a loose or opposing ball chases it, the one covering the ball's zone presses
 * its holder; a computer player with the ball dribbles to goal and shoots or passes. The level sets
 * the computer team's speed; the tactics globals shift the player team's positions (strategy), mark
 * the nearest opponents (marking) and choose short or long passes (passing).
 */
class GameAI {

    private static final int SPEED = 22;
    private static final int SHOOT_RANGE = 100 * GameLogic.FP;
    private static final int PRESSURE = 18 * GameLogic.FP;
    private static final int KEEPER_HOLD_FRAMES = 24;

    /** No injuries in this match. */
    public static Integer m_playerInjured = null;

    private static int m_keeperHold;

    public static void initAI() {
        m_playerInjured = null;
        m_keeperHold = 0;
    }

    /** 2 for the human-controlled team, 0 for the computer's. */
    public static int teamGetControlType(int team) {
        return (team == GameLogic.getPlayerTeam()) ? 2 : 0;
    }

    private static int speed(int team) {
        if (teamGetControlType(team) == 2) {
            return SPEED;
        }
        return SPEED * (85 + 15 * XMLMenuSystem.m_difficultyOption) / 100;
    }

    /** Moves the team's players except the controlled one (-1 for none). */
    public static void updateTeam(int team, int controlled) {
        int state = GameLogic.m_matchState;
        boolean inPlay = state == GameLogic.STATE_INPLAY;
        if (!inPlay && !GameLogic.isSetPiece() && state != GameLogic.STATE_KICKOFF) {
            return;
        }
        int ballX = GameLogic.m_ballX;
        int ballY = GameLogic.m_ballY;
        int owner = GameLogic.m_ballOwner;
        boolean defending = owner >= 0 && GameLogic.team(owner) != team;
        int chaser = GameLogic.nearestPlayer(team, ballX, ballY, true);
        int s = -GameLogic.attackSign(team);
        int presser = team * 11 + GameFormation.m_zonePlayer[GameFormation.zoneOf(s * ballX * 256 / GameLogic.PITCH_HALF_WIDTH,
                s * ballY * 256 / GameLogic.PITCH_HALF_LENGTH)];
        int speed = speed(team);

        for (int i = team * 11; i < team * 11 + 11; i++) {
            if (i == controlled || (!inPlay && i == GameLogic.m_setPieceTaker)) {
                continue;
            }
            if (i % 11 == 0) {
                keeper(i, inPlay);
                continue;
            }
            if (i == owner) {
                onBall(i);
                continue;
            }
            if (GameLogic.m_gameMode == 2 && team != GameLogic.getPlayerTeam()) {
                continue;  // in training the computer's outfield players stand still
            }
            int tx = s * GameFormation.m_homeX[i % 11] * GameLogic.PITCH_HALF_WIDTH / 256 + ballX / 4;
            int ty = s * GameFormation.m_homeY[i % 11] * GameLogic.PITCH_HALF_LENGTH * 3 / (4 * 256) + ballY / 2;
            if (team == GameLogic.getPlayerTeam()) {
                ty += GameLogic.attackSign(team) * (XMLMenuSystem.m_strategyOption - 1) * 30 * GameLogic.FP;
                if (defending && XMLMenuSystem.m_markingOption == 1 && i % 11 < 9) {
                    int mark = GameLogic.nearestPlayer(1 - team, GameLogic.m_playerX[i], GameLogic.m_playerY[i], true);
                    tx = GameLogic.m_playerX[mark];
                    ty = GameLogic.m_playerY[mark] + s * 10 * GameLogic.FP;
                }
            }
            if (state == GameLogic.STATE_KICKOFF) {
                ty = s * DDMath.max(4 * GameLogic.FP, s * ty);  // in his own half until the ball is kicked
            }
            if (inPlay && (i == chaser && (owner < 0 || defending) || i == presser && defending)) {
                tx = ballX;
                ty = ballY;
            }
            GameLogic.movePlayer(i, DDMath.clamp(tx, GameLogic.PITCH_HALF_WIDTH), DDMath.clamp(ty, GameLogic.PITCH_HALF_LENGTH), speed);
        }
    }

    /** The keeper keeps between the ball and the goal, and clears the ball after holding it a moment. */
    private static void keeper(int i, boolean inPlay) {
        int team = GameLogic.team(i);
        if (GameLogic.m_ballOwner == i) {
            if (++m_keeperHold > KEEPER_HOLD_FRAMES) {
                m_keeperHold = 0;
                int mate = passTarget(i, true);
                GameLogic.kick(i, GameLogic.m_playerX[mate], GameLogic.m_playerY[mate], 80, Trajectory.TYPE_HIGH);
            }
            return;
        }
        int goalY = -GameLogic.attackSign(team) * (GameLogic.PITCH_HALF_LENGTH - 8 * GameLogic.FP);
        int x = DDMath.clamp(GameLogic.m_ballX / 3, GameLogic.GOAL_HALF_WIDTH);
        GameLogic.movePlayer(i, x, goalY, inPlay ? speed(team) : SPEED);
    }

    /**
     * A computer-run player with the ball shoots in range, passes under pressure, else runs at goal;
     * with a ball just won he runs with it first, so the player he took it from cannot take it back.
     */
    private static void onBall(int i) {
        int team = GameLogic.team(i);
        int goalY = GameLogic.attackSign(team) * GameLogic.PITCH_HALF_LENGTH;
        int x = GameLogic.m_playerX[i];
        int y = GameLogic.m_playerY[i];
        if (DDMath.distance(x, y - goalY) < SHOOT_RANGE) {
            GameLogic.shoot(i, GameLogic.shotAim(i));
            return;
        }
        int opponent = GameLogic.nearestPlayer(1 - team, x, y, false);
        boolean pressed = DDMath.distance(GameLogic.m_playerX[opponent] - x, GameLogic.m_playerY[opponent] - y) < PRESSURE;
        if (GameLogic.m_gameMode != 2 && GameLogic.m_ballKickerFrames == 0 && (pressed || DDMath.random(100) < 2)) {
            pass(i);
            return;
        }
        GameLogic.movePlayer(i, x / 2, goalY, speed(team) * 7 / 8);
    }

    /** A pass to a team-mate: long and high when it is the player team's and its passing tactic says so. */
    public static void pass(int i) {
        boolean longPass = GameLogic.team(i) == GameLogic.getPlayerTeam() && XMLMenuSystem.m_passingOption == 1;
        int mate = passTarget(i, longPass);
        GameLogic.kick(i, GameLogic.m_playerX[mate], GameLogic.m_playerY[mate], 70,
                longPass ? Trajectory.TYPE_HIGH : Trajectory.TYPE_LOW);
    }

    /**
     * The team-mate to pass to: short passes favour a free player 60 pixels away going forward,
     * long passes the free player furthest forward.
     */
    public static int passTarget(int passer, boolean longPass) {
        int team = GameLogic.team(passer);
        int best = -1;
        int bestScore = Integer.MIN_VALUE;
        for (int j = team * 11 + 1; j < team * 11 + 11; j++) {
            if (j == passer) {
                continue;
            }
            int dx = GameLogic.m_playerX[j] - GameLogic.m_playerX[passer];
            int dy = GameLogic.m_playerY[j] - GameLogic.m_playerY[passer];
            int advance = dy * GameLogic.attackSign(team);
            int dist = DDMath.distance(dx, dy);
            int opponent = GameLogic.nearestPlayer(1 - team, GameLogic.m_playerX[j], GameLogic.m_playerY[j], false);
            int free = DDMath.min(40 * GameLogic.FP, DDMath.distance(GameLogic.m_playerX[opponent] - GameLogic.m_playerX[j],
                    GameLogic.m_playerY[opponent] - GameLogic.m_playerY[j]));
            int score = longPass ? advance + free / 2 : advance / 2 - DDMath.abs(dist - 60 * GameLogic.FP) + free;
            if (score > bestScore) {
                bestScore = score;
                best = j;
            }
        }
        return best;
    }
}
