/*
 * Plays a match through Phone's key presses, taps, frame steps and waits against the running game
 * loop, checking GameLogic, GameRender, MainFrame and XMLMenuSystem after each step. State set up
 * by hand is written inside Phone.locked, and frames are then let run so the game acts on it. The
 * tests follow the kick-off and view, control of the selected player, the computer's play, goals,
 * a throw-in with its set-piece menu and power bar, the halves and match stats, the pause menu,
 * replays and an interruption. Each test starts from Phone.playMatch, and most first press FIRE to
 * leave the kick-off for play.
 */
package com.ea.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ea.sdk.SDKSoundManager;

import org.junit.Before;
import org.junit.Test;

public class MatchTest {

    private static final int FP = GameLogic.FP;

    @Before
    public void inAMatch() {
        Phone.playMatch();
    }

    /** The player team's forward gets the ball where given, in play. */
    private static int giveBall(int x, int y) {
        // The one-element array carries the index out of the lambda, which may only capture
        // effectively final locals; two frames then let the game take the new owner in.
        int[] player = new int[1];
        Phone.locked(() -> {
            player[0] = 9;
            GameLogic.m_matchState = GameLogic.STATE_INPLAY;
            GameLogic.m_playerX[9] = x;
            GameLogic.m_playerY[9] = y;
            GameLogic.gainPossession(9);
        });
        Phone.frames(2);
        return player[0];
    }

    @Test
    public void playMatchLoadsWithTipsThenKicksOffAndTheViewFollowsTheBall() {
        assertEquals(GameLogic.STATE_KICKOFF, GameLogic.m_matchState);
        assertEquals(0, GameLogic.m_possession);
        assertEquals(0, GameLogic.m_matchTimer);
        Phone.press(Phone.FIRE);
        Phone.waitFor("play", () -> GameLogic.m_matchState == GameLogic.STATE_INPLAY, 2000);
        Phone.frames(24);
        int ballX = GameLogic.m_ballX;
        // The screen's middle column is converted to world x, so it must lie within 60 units of
        // the ball after 24 frames of play.
        int centreX = GameRender.screenToWorldX(XMLMenuSystem.SCREEN_W / 2);
        assertTrue("the view is near the ball", Math.abs(centreX - ballX) < 60 * FP);
    }

    @Test
    public void keysAndTouchMoveTheSelectedPlayerAndFireOrATapKicks() {
        Phone.press(Phone.FIRE);
        int p = giveBall(0, 100 * FP);
        int x = GameLogic.m_playerX[p];
        Phone.hold(Phone.RIGHT, 10);
        assertTrue(GameLogic.m_playerX[p] > x + 5 * FP);
        x = GameLogic.m_playerX[p];
        int y = GameLogic.m_playerY[p];
        // Up the screen is towards negative y, so key '1' must lower both x and y.
        Phone.hold('1', 10);
        assertTrue("1 runs up and left", GameLogic.m_playerX[p] < x && GameLogic.m_playerY[p] < y);

        y = GameLogic.m_playerY[p];
        // The player's distance below the top of the view in world units; the press lands 80 above
        // that, held at no less than 30, and held for 16 frames.
        int sy = (GameLogic.m_playerY[p] - GameRender.screenToWorldY(0)) / FP;
        MainFrame.m_canvas.pointerPressed(120, Math.max(30, sy - 80));
        Phone.frames(16);
        MainFrame.m_canvas.pointerReleased(120, Math.max(30, sy - 80));
        assertTrue("holding on the pitch runs towards the point", GameLogic.m_playerY[p] < y - 3 * FP);

        p = giveBall(0, 100 * FP);
        Phone.press(Phone.FIRE);
        // The expected -1 matches only when player p no longer holds the ball, so FIRE must have
        // released it, with team 0 as the last to touch it.
        assertEquals("fire passes", -1, GameLogic.m_ballOwner == p ? 0 : -1);
        assertEquals(0, GameLogic.m_lastTouchTeam);

        p = giveBall(0, 100 * FP);
        int bx = GameLogic.m_ballX;
        Phone.tap(200, 160);
        // The ball must leave the player and move towards +x, where the tapped point lies.
        assertTrue("a tap kicks towards the point", GameLogic.m_ballOwner != p && GameLogic.m_ballX > bx);
    }

    @Test
    public void theComputerTeamWinsTheBallPassesAndShoots() {
        Phone.press(Phone.FIRE);
        // The player team gets the ball at the centre and the computer has up to 8000 ms to win
        // it.
        giveBall(0, 0);
        Phone.waitFor("the computer to win the ball",
                () -> GameLogic.m_possession == 1, 8000);

        int shots = GameLogic.m_shots[1];
        Phone.locked(() -> {
            // Team 0's outfield players move to x = 140 units and player 20 stands 140 units
            // towards the +y end that team 1 attacks; the shot count must rise within 3000 ms.
            for (int i = 1; i < 11; i++) {
                GameLogic.m_playerX[i] = 140 * FP;
            }
            GameLogic.m_playerX[20] = 0;
            GameLogic.m_playerY[20] = 140 * FP;  // in shooting range, so no chance pass comes first
            GameLogic.gainPossession(20);
        });
        Phone.waitFor("a shot", () -> GameLogic.m_shots[1] > shots, 3000);

        Phone.locked(() -> {
            GameLogic.m_matchState = GameLogic.STATE_INPLAY;
            GameLogic.m_playerX[20] = GameLogic.m_playerY[20] = 0;
            GameLogic.m_playerX[6] = 0;
            GameLogic.m_playerY[6] = -15 * FP;  // pressing from behind, out of the pass's way
            // Player 20 faces +y, the direction DDMath.ONE sets, with player 6 behind him; a loose
            // ball last touched by team 1 within a second shows he passed.
            GameLogic.m_playerFaceX[20] = 0;
            GameLogic.m_playerFaceY[20] = DDMath.ONE;
            GameLogic.gainPossession(20);
            GameLogic.m_ballKickerFrames = 0;  // held a while, not just won
        });
        Phone.waitFor("a pass under pressure", () -> GameLogic.m_ballOwner < 0 && GameLogic.m_lastTouchTeam == 1, 1000);
    }

    @Test
    public void aGoalScoresAndTheSideThatConcededKicksOff() {
        Phone.press(Phone.FIRE);
        Phone.locked(() -> {
            GameLogic.m_ballOwner = -1;
            GameLogic.m_ballX = 0;
            // The ball rolls on the ground at 4 units a frame over the -y end line two units away,
            // last touched by team 0, with players 0 and 11 moved to halfway.
            GameLogic.m_ballY = -GameLogic.PITCH_HALF_LENGTH + 2 * FP;
            GameLogic.m_ballVX = 0;
            GameLogic.m_ballVY = -4 * FP;
            GameLogic.m_ballFlightFrame = -1;
            GameLogic.m_lastTouchTeam = 0;
            GameLogic.m_playerY[0] = GameLogic.m_playerY[11] = 0;
        });
        Phone.waitFor("the goal", () -> GameLogic.m_matchState == GameLogic.STATE_GOAL, 1000);
        assertEquals(1, GameLogic.m_score[0]);
        // Sound 1 follows the goal; then team 1, the side that conceded, kicks off, and the
        // computer takes that kick-off itself within 3000 ms.
        Phone.waitFor("the crowd", () -> SDKSoundManager.getManager().getPlayingSound() == 1, 1000);
        Phone.waitFor("the kick-off", () -> GameLogic.m_matchState == GameLogic.STATE_KICKOFF, 4000);
        assertEquals(1, GameLogic.m_possession);
        Phone.waitFor("the computer to kick off", () -> GameLogic.m_matchState == GameLogic.STATE_INPLAY, 3000);
    }

    @Test
    public void aThrowInOpensTheSetPieceMenuThenThePowerBarTakesTheKick() {
        Phone.press(Phone.FIRE);
        Phone.locked(() -> {
            GameLogic.m_ballOwner = -1;
            // One unit past the +x touchline, last touched by team 1, so team 0 takes the throw-in
            // and gets the set-piece menu.
            GameLogic.m_ballX = GameLogic.PITCH_HALF_WIDTH + FP;
            GameLogic.m_ballY = 50 * FP;
            GameLogic.m_lastTouchTeam = 1;
            GameLogic.checkBallOut();
        });
        assertEquals(GameLogic.STATE_THROWIN, GameLogic.m_matchState);
        Phone.waitFor("the set-piece menu", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_INGAME_MENU, 3000);
        assertEquals(Menu03Attributes.M03MENU_M_SETPIECEMENU, XMLMenuSystem.m_currMenu);
        // Item 1 returns to play with the power bar running; FIRE four frames later stops it and
        // takes a high kick with some power.
        Phone.choose(1);
        assertEquals(MainFrame.MASTERSTATE_INGAME, MainFrame.m_masterState);
        assertTrue(GameLogic.m_controller[0].m_microGame.inProgress());
        Phone.frames(4);
        Phone.press(Phone.FIRE);
        assertFalse(GameLogic.m_controller[0].m_microGame.inProgress());
        assertEquals(GameLogic.STATE_INPLAY, GameLogic.m_matchState);
        assertEquals(Trajectory.TYPE_HIGH, GameLogic.m_ballFlightType);
        assertTrue(GameLogic.m_controller[0].m_microGame.m_power > 0);
    }

    @Test
    public void theHalvesLastTheMatchLengthAndFullTimeShowsTheStatsThenTheFrontEnd() {
        Phone.press(Phone.FIRE);
        Phone.frames(48);
        int matchSeconds = GameLogic.m_matchTimer;
        assertTrue("two seconds of a one-minute half are about 90 match seconds: " + matchSeconds,
                matchSeconds > 60 && matchSeconds < 150);

        // '*', '0', '#' ends the half; FIRE then starts period 1 with team 1 in possession.
        Phone.press('*');
        Phone.press('0');
        Phone.press('#');
        Phone.waitFor("half time", () -> GameLogic.m_matchState == GameLogic.STATE_HALFTIME, 1000);
        Phone.press(Phone.FIRE);
        assertEquals(1, GameLogic.m_matchPeriod);
        assertEquals(1, GameLogic.m_possession);
        Phone.waitFor("the second half", () -> GameLogic.m_matchState == GameLogic.STATE_INPLAY, 3000);
        Phone.press('*');
        Phone.press('0');
        Phone.press('#');
        Phone.waitFor("full time", () -> GameLogic.m_matchState == GameLogic.STATE_FULLTIME, 1000);
        // The left soft key at full time processes the result and shows the stats, whose two
        // possession figures add up to 100.
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(MainFrame.m_matchResultsProcessed);
        assertEquals(Menu03Attributes.M03MENU_M_MATCHSTATS, XMLMenuSystem.m_currMenu);
        int[] g = XMLMenuSystem.m_globalArray;
        assertEquals(100, g[Menu03Attributes.M03DEFINE_G_STATPOSST1] + g[Menu03Attributes.M03DEFINE_G_STATPOSST2]);
        assertEquals(GameLogic.m_score[1], g[Menu03Attributes.M03DEFINE_G_STATSCORET2]);
        Phone.press(Phone.FIRE);
        Phone.waitFor("the front end", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_FRONTEND, 5000);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);
    }

    @Test
    public void thePauseButtonOpensThePauseMenuWithOptionsTacticsAndQuit() {
        Phone.press(Phone.FIRE);
        Phone.frames(12);
        int state = GameLogic.m_matchState;
        Phone.locked(() -> {
            // Press near the top right corner, then a one-pixel drag before any frame runs; the
            // pause menu must still open on release, so a small drag does not cancel the tap.
            MainFrame.m_canvas.pointerPressed(XMLMenuSystem.SCREEN_W - 10, 8);
            MainFrame.m_canvas.pointerDragged(XMLMenuSystem.SCREEN_W - 11, 9);  // a finger's drag before the frame
        });
        Phone.frames(2);
        MainFrame.m_canvas.pointerReleased(XMLMenuSystem.SCREEN_W - 11, 9);
        Phone.frames(2);
        assertEquals(MainFrame.MASTERSTATE_PAUSED, MainFrame.m_masterState);
        assertEquals(Menu03Attributes.M03MENU_M_PAUSE, XMLMenuSystem.m_currMenu);
        Phone.choose(0);
        assertEquals(MainFrame.MASTERSTATE_INGAME, MainFrame.m_masterState);
        Phone.frames(2);
        assertEquals("play goes on", state, GameLogic.m_matchState);

        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(MainFrame.MASTERSTATE_PAUSED, MainFrame.m_masterState);
        // In the pause menu, item 3 opens the options, where FIRE turns sound off; item 2 opens
        // the tactics, where RIGHT sets strategy 2; item 4 asks to quit, item 1 cancels and item 0
        // confirms.
        Phone.choose(3);
        Phone.press(Phone.FIRE);
        assertFalse(MainFrame.soundIsEnabled());
        Phone.press(Phone.RIGHT_SOFT);
        Phone.choose(2);
        assertEquals(Menu03Attributes.M03MENU_M_TACTICS, XMLMenuSystem.m_currMenu);
        Phone.press(Phone.RIGHT);
        assertEquals(2, XMLMenuSystem.m_strategyOption);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.choose(4);
        assertEquals(Menu03Attributes.M03MENU_M_CONFIRMQUIT, XMLMenuSystem.m_currMenu);
        Phone.choose(1);
        assertEquals(Menu03Attributes.M03MENU_M_PAUSE, XMLMenuSystem.m_currMenu);
        Phone.choose(4);
        Phone.choose(0);
        Phone.waitFor("the front end", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_FRONTEND, 5000);
        assertEquals(2, XMLMenuSystem.m_strategyOption);
        Phone.choose(2);
        // In the front end the sound option reads 1 for off; FIRE turns sound on again, so later
        // tests start with sound enabled.
        assertEquals("sound off is kept in the front end", 1, XMLMenuSystem.m_globalArray[Menu01Attributes.M01DEFINE_G_SOUNDOPT]);
        Phone.press(Phone.FIRE);
        assertTrue(MainFrame.soundIsEnabled());
    }

    @Test
    public void aReplayShowsTheLastSecondsAndItsControlsRewindAndForward() {
        Phone.press(Phone.FIRE);
        Phone.frames(48);
        Phone.press(Phone.RIGHT_SOFT);
        int ballX = GameLogic.m_ballX;
        int ballY = GameLogic.m_ballY;
        // Item 1 of the pause menu starts the replay of the play before the pause.
        Phone.choose(1);
        assertEquals(GameLogic.STATE_REPLAY, GameLogic.m_matchState);
        Phone.frames(20);
        int frame = GameRender.m_replayFrame;
        assertTrue("the replay plays: " + frame + " " + GameRender.m_replayPlaybackControlsLeftHold + MainFrame.m_pointerPressed, frame > 10);
        Phone.hold(Phone.LEFT, 5);
        assertTrue("left rewinds", GameRender.m_replayFrame < frame);
        // Holding the bottom right corner holds the forward control until release.
        MainFrame.m_canvas.pointerPressed(XMLMenuSystem.SCREEN_W - 10, XMLMenuSystem.SCREEN_H - 10);
        Phone.frames(2);
        assertTrue(GameRender.m_replayPlaybackControlsRightHold);
        MainFrame.m_canvas.pointerReleased(XMLMenuSystem.SCREEN_W - 10, XMLMenuSystem.SCREEN_H - 10);
        Phone.frames(2);
        // A tap in the middle ends the replay and returns to the pause menu, with the ball where
        // it was at the pause.
        Phone.tap(XMLMenuSystem.SCREEN_W / 2, XMLMenuSystem.SCREEN_H / 2);
        assertEquals(MainFrame.MASTERSTATE_PAUSED, MainFrame.m_masterState);
        assertEquals(GameLogic.STATE_INPLAY, GameLogic.m_matchState);
        assertEquals(ballX, GameLogic.m_ballX);
        assertEquals(ballY, GameLogic.m_ballY);
    }

    @Test
    public void anInterruptionPausesPlayAndTheTimeAwayIsNotCounted() throws Exception {
        Phone.press(Phone.FIRE);
        Phone.frames(12);
        // pauseApp opens the pause menu; 72 frames then pass while the game is away.
        Phone.pauseApp();
        Phone.waitFor("the pause menu", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_PAUSED, 1000);
        int matchSeconds = GameLogic.m_matchTimer;
        Phone.frames(72);
        Phone.startApp();
        Phone.choose(0);
        Phone.frames(2);
        // After resuming, the clock must have moved fewer than 30 match seconds.
        assertTrue("3 s away would be 135 match seconds", GameLogic.m_matchTimer - matchSeconds < 30);
    }
}
