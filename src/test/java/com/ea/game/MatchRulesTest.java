/*
 * Checks the match rules directly on the static state of GameLogic and GameAI, after
 * Phone.playMatch has started a match. Each test works inside Phone.locked, sets positions, owners
 * and states by hand, then calls the rule under test and reads the fields it changes. The rules
 * covered are restarts after the ball goes out, each side keeping to its half before the kick-off,
 * a key sequence that ends a half, kick flight and rest, the computer keeping a ball it has won,
 * the choice of pause menu, and the effect of tactics, marking, pass choice and difficulty.
 * Because all tests share these fields, some put options and the kick-off back at the end.
 */
package com.ea.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules the match rests on, checked between two frames of a running match. */
public class MatchRulesTest {

    /**
     * Positions are in units of FP, so 30 * FP is 30 pitch units; W, L and G are the half width
     * and half length of the pitch and the half width of the goal in the same units.
     */
    private static final int FP = GameLogic.FP;
    private static final int W = GameLogic.PITCH_HALF_WIDTH;
    private static final int L = GameLogic.PITCH_HALF_LENGTH;
    private static final int G = GameLogic.GOAL_HALF_WIDTH;

    @Before
    public void inAMatch() {
        Phone.playMatch();
    }

    /**
     * Makes the ball loose and in play before checkBallOut, so each call starts from play whatever
     * the previous call left.
     */
    private static void ballOut(int x, int y, int z, int lastTouch) {
        GameLogic.m_matchState = GameLogic.STATE_INPLAY;
        GameLogic.m_ballOwner = -1;
        GameLogic.m_ballX = x;
        GameLogic.m_ballY = y;
        GameLogic.m_ballZ = z;
        GameLogic.m_lastTouchTeam = lastTouch;
        GameLogic.checkBallOut();
    }

    @Test
    public void theBallOutOfPlayGivesAThrowInAGoalKickACornerOrAGoal() {
        Phone.locked(() -> {
            // One unit past the touchline at +x, touched last by team 0: team 1 gets the throw-in
            // and the ball goes back on the line at x = W.
            ballOut(W + FP, 30 * FP, 0, 0);
            assertEquals(GameLogic.STATE_THROWIN, GameLogic.m_matchState);
            assertEquals(1, GameLogic.m_possession);
            assertEquals(W, GameLogic.m_ballX);
            ballOut(-W - FP, 0, 0, 1);
            assertEquals(GameLogic.STATE_THROWIN, GameLogic.m_matchState);
            assertEquals(0, GameLogic.m_possession);
            assertEquals(-W, GameLogic.m_ballX);

            // The -y end is the one team 0 attacks; wide of the post and off team 0 it becomes
            // team 1's goal kick, with the ball brought back inside the end line.
            ballOut(G + FP, -L - FP, 0, 0);
            assertEquals("wide of the post off an attacker", GameLogic.STATE_GOALKICK, GameLogic.m_matchState);
            assertEquals(1, GameLogic.m_possession);
            assertTrue(GameLogic.m_ballY > -L);
            // A height of exactly GOAL_HEIGHT counts as over the bar, while GOAL_HEIGHT - 1 below
            // still scores.
            ballOut(0, -L - FP, GameLogic.GOAL_HEIGHT, 0);
            assertEquals("over the bar", GameLogic.STATE_GOALKICK, GameLogic.m_matchState);
            // Off team 1, who defend that end, it is team 0's corner, taken from the corner at x =
            // -W, y = -L on the side where the ball went out.
            ballOut(-G - FP, -L - FP, 0, 1);
            assertEquals("off a defender", GameLogic.STATE_CORNER, GameLogic.m_matchState);
            assertEquals(0, GameLogic.m_possession);
            assertEquals(-W, GameLogic.m_ballX);
            assertEquals(-L, GameLogic.m_ballY);

            int[] score = {GameLogic.m_score[0], GameLogic.m_score[1]};
            // Inside the post at the +y end, just under the bar and last touched by team 1: team
            // 1's score rises by one and team 0's stays.
            ballOut(G - FP, L + FP, GameLogic.GOAL_HEIGHT - 1, 1);
            assertEquals(GameLogic.STATE_GOAL, GameLogic.m_matchState);
            assertEquals(score[1] + 1, GameLogic.m_score[1]);
            assertEquals(score[0], GameLogic.m_score[0]);
            assertEquals("the side that conceded kicks off", 0, GameLogic.m_possession);
            // Puts the match back to a kick-off so the goal state does not carry into what
            // follows.
            GameLogic.kickOff(0);
        });
    }

    @Test
    public void eachSideStaysInItsHalfUntilTheKickOffAndTheCheatEndsAHalfAndThePowerBar() {
        Phone.locked(() -> {
            // The second argument -1 is passed for the team AI; forty updates give the players
            // time to reach their places.
            for (int frame = 0; frame < 40; frame++) {
                GameAI.updateTeam(0, -1);
                GameAI.updateTeam(1, -1);
            }
            for (int i = 0; i < GameLogic.NUM_PLAYERS; i++) {
                // attackSign times y at most zero puts each player on his own side of halfway,
                // away from the end his team attacks.
                assertTrue("player " + i + " in his half", GameLogic.attackSign(GameLogic.team(i)) * GameLogic.m_playerY[i] <= 0);
            }
            GameLogic.kickOff(1);  // as after a goal of the player team
            // The power bar is running so the test can check that ending the half also stops it.
            GameLogic.m_controller[0].m_microGame.start();
            GameLogic.m_matchState = GameLogic.STATE_INPLAY;
            // The three keys must come in this order; the same keys in another order leave play
            // running.
            GameLogic.checkCheats(0x20000);
            GameLogic.checkCheats(0x40000);
            GameLogic.checkCheats(0x80);
            GameLogic.update();
            assertEquals("a wrong key breaks the sequence", GameLogic.STATE_INPLAY, GameLogic.m_matchState);
            GameLogic.checkCheats(0x20000);
            GameLogic.checkCheats(0x80);
            GameLogic.checkCheats(0x40000);
            GameLogic.update();
            assertEquals(GameLogic.STATE_HALFTIME, GameLogic.m_matchState);
            // Ending the half jumps the clock to HALF_SECONDS.
            assertEquals(GameLogic.HALF_SECONDS, GameLogic.m_matchTimer);
            assertFalse(GameLogic.m_controller[0].m_microGame.inProgress());

            // The second half starts at period 1, with the clock at 0 and team 1 to kick off.
            GameLogic.continueAfterBreak();
            assertEquals(1, GameLogic.m_matchPeriod);
            assertEquals(0, GameLogic.m_matchTimer);
            assertEquals(GameLogic.STATE_KICKOFF, GameLogic.m_matchState);
            assertEquals("the side that did not kick off the match", 1, GameLogic.m_possession);

            GameLogic.m_matchState = GameLogic.STATE_INPLAY;
            GameLogic.checkCheats(0x20000);
            GameLogic.checkCheats(0x80);
            // The same sequence in period 1 ends the match rather than a half.
            GameLogic.checkCheats(0x40000);
            GameLogic.update();
            assertEquals(GameLogic.STATE_FULLTIME, GameLogic.m_matchState);
            assertEquals(1, GameLogic.m_matchPeriod);
        });
    }

    /** Everyone but players a and b out of the way, in play. */
    private static void clearThePitch(int a, int b) {
        // Players 0 to 10 are the player team and 11 upward the computer's; everyone else goes to
        // x = -140 or 140 units and y = 200 units, far from play near the centre.
        GameLogic.m_matchState = GameLogic.STATE_INPLAY;
        for (int i = 0; i < GameLogic.NUM_PLAYERS; i++) {
            if (i != a && i != b) {
                GameLogic.m_playerX[i] = (i < 11 ? -1 : 1) * 140 * FP;
                GameLogic.m_playerY[i] = 200 * FP;
            }
        }
    }

    @Test
    public void aKickLowOrHighComesDownAndSettlesAboutWhereItWasAimed() {
        Phone.locked(() -> {
            // No player has index -1, so everyone is moved away.
            clearThePitch(-1, -1);
            for (int type = Trajectory.TYPE_LOW; type <= Trajectory.TYPE_HIGH; type++) {
                GameLogic.m_ballOwner = -1;
                GameLogic.m_ballX = GameLogic.m_ballY = 0;
                // Player 9 kicks from the centre towards a point 100 units up the pitch, once for
                // each trajectory type from TYPE_LOW to TYPE_HIGH.
                GameLogic.kick(9, 0, -100 * FP, 70, type);
                int landing = 0;
                for (int frame = 0; frame < 200; frame++) {
                    GameLogic.update();
                    // The first frame with m_ballFlightFrame below zero is taken as the landing;
                    // the low kick is excluded from the landing check and held only to where it
                    // settles after 200 frames.
                    if (landing == 0 && GameLogic.m_ballFlightFrame < 0) {
                        landing = -GameLogic.m_ballY / FP;
                    }
                }
                int rest = -GameLogic.m_ballY / FP;
                assertTrue("lands near the aim: " + landing, type == Trajectory.TYPE_LOW || landing > 75 && landing < 115);
                assertTrue("settles near the aim: " + rest, rest > 85 && rest < 130);
            }
        });
    }

    @Test
    public void theComputerRunsWithTheBallItHasJustWonSoPlayGoesOn() {
        Phone.locked(() -> {
            // Player 19 of the computer team takes the ball from player 5 six units behind him,
            // with the rest of the pitch cleared.
            clearThePitch(5, 19);
            GameLogic.m_playerX[5] = GameLogic.m_playerX[19] = 0;
            GameLogic.m_playerY[5] = 0;
            GameLogic.m_playerY[19] = -6 * FP;
            GameLogic.m_playerX[18] = 0;
            GameLogic.m_playerY[18] = 60 * FP;  // a team-mate beyond the tackled player
            GameLogic.gainPossession(19);
            for (int frame = 0; frame < 40; frame++) {
                GameLogic.update();
                GameAI.updateTeam(1, -1);
            }
            assertTrue(GameLogic.m_ballOwner != 5);
            // After forty frames the ball must be away from player 5 and more than three reaches
            // from the centre, so play has gone on.
            assertTrue("away from the tackled player", DDMath.distance(GameLogic.m_ballX, GameLogic.m_ballY) > 3 * GameLogic.REACH);
        });
    }

    /** The pause menu MainFrame picks in a match state. */
    private static int pauseMenu(int matchState, int replayOption) {
        // Entering PAUSED lets MainFrame choose the menu from the match state and replay option;
        // returning to INGAME makes the next call enter it again.
        GameLogic.m_matchState = matchState;
        XMLMenuSystem.m_replayOption = replayOption;
        MainFrame.setMasterState(MainFrame.MASTERSTATE_PAUSED);
        int menu = XMLMenuSystem.m_currMenu;
        MainFrame.setMasterState(MainFrame.MASTERSTATE_INGAME);
        return menu;
    }

    @Test
    public void thePauseMenuFollowsTheMatchStateAndTheReplaysOption() {
        Phone.locked(() -> {
            assertEquals("before the kick-off", Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS, pauseMenu(GameLogic.STATE_KICKOFF, 1));
            // With time on the clock and replays on, play gives the full menu; replays off or a
            // corner drop the replay item, and the kick-off and half time drop tactics as well.
            GameLogic.m_matchTimer = 100;
            assertEquals(Menu03Attributes.M03MENU_M_PAUSE, pauseMenu(GameLogic.STATE_INPLAY, 1));
            assertEquals(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY, pauseMenu(GameLogic.STATE_INPLAY, 0));
            assertEquals(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY, pauseMenu(GameLogic.STATE_CORNER, 1));
            assertEquals(Menu03Attributes.M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS, pauseMenu(GameLogic.STATE_HALFTIME, 1));
            // Puts the replay option and the match state back for later tests.
            XMLMenuSystem.m_replayOption = 1;
            GameLogic.m_matchState = GameLogic.STATE_INPLAY;
        });
    }

    /** Average distance up the pitch of the player team's outfield players after they have moved. */
    private static int averageAdvance(int strategy) {
        // Team 1 kicks off and its forward, index 11 + 9, holds the ball while team 0's AI runs
        // 200 times; the result is the mean of -y over players 1 to 10, so an average y of -30 *
        // FP gives 30 * FP.
        XMLMenuSystem.m_strategyOption = strategy;
        GameLogic.kickOff(1);
        GameLogic.m_matchState = GameLogic.STATE_INPLAY;
        GameLogic.m_ballOwner = 11 + 9;
        for (int i = 0; i < 200; i++) {
            GameAI.updateTeam(0, 9);
        }
        int sum = 0;
        for (int i = 1; i < 11; i++) {
            sum -= GameLogic.m_playerY[i];
        }
        return sum / 10;
    }

    @Test
    public void tacticsAndTheLevelChangeHowThePlayersMoveAndPass() {
        Phone.locked(() -> {
            int defensive = averageAdvance(0);
            int attacking = averageAdvance(2);
            // Strategy 2 must stand on average more than 20 units further up than strategy 0.
            assertTrue("attacking plays higher up the pitch", attacking > defensive + 20 * FP);

            XMLMenuSystem.m_markingOption = 1;
            averageAdvance(1);
            // With marking on, the computer player nearest player 2 must stay within 15 units of
            // him.
            int marked = GameLogic.nearestPlayer(1, GameLogic.m_playerX[2], GameLogic.m_playerY[2], true);
            assertTrue("a marker stays by his opponent", DDMath.distance(GameLogic.m_playerX[2] - GameLogic.m_playerX[marked],
                    GameLogic.m_playerY[2] - GameLogic.m_playerY[marked]) < 15 * FP);
            XMLMenuSystem.m_markingOption = 0;

            for (int i = 0; i < GameLogic.NUM_PLAYERS; i++) {
                GameLogic.m_playerX[i] = (i < 11 ? -1 : 1) * 140 * FP;
                GameLogic.m_playerY[i] = 200 * FP;
            }
            // Player 6 passes from y = 150 units; 7 stands 60 units further up and 9 stands 190,
            // so the short pass goes to 7 and the long one to 9.
            GameLogic.m_playerX[6] = GameLogic.m_playerX[7] = GameLogic.m_playerX[9] = 0;
            GameLogic.m_playerY[6] = 150 * FP;
            GameLogic.m_playerY[7] = 90 * FP;
            GameLogic.m_playerY[9] = -40 * FP;
            assertEquals(7, GameAI.passTarget(6, false));
            assertEquals("a long pass goes further up the pitch", 9, GameAI.passTarget(6, true));

            int[] run = new int[3];
            // Only levels 0 and 2 run, as level steps by 2; each time player 16 starts on halfway
            // and the distance he covers in one team update is recorded.
            for (int level = 0; level < 3; level += 2) {
                XMLMenuSystem.m_difficultyOption = level;
                GameLogic.kickOff(0);
                GameLogic.m_matchState = GameLogic.STATE_INPLAY;
                GameLogic.m_playerY[11 + 5] = 0;
                GameAI.updateTeam(1, -1);
                run[level] = Math.abs(GameLogic.m_playerY[11 + 5]);
            }
            assertTrue("the computer runs faster on a harder level", run[2] > run[0]);
            // Puts the difficulty back to 1 and restarts with team 0's kick-off for later tests.
            XMLMenuSystem.m_difficultyOption = 1;
            GameLogic.kickOff(0);
        });
    }
}
