/*
 * Drives training mode from the tutorial menu, which the game shows in the PAUSED master state.
 * One test plays tutorials through key presses and taps. Another calls GameLogic directly inside
 * Phone.locked to stage kicks, goals and possession changes, then checks that each tutorial sets
 * its completion flag only on its own action. The last walks the in-training pause menu back to
 * the main menu.
 */
package com.ea.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class TrainingTest {

    private static final int FP = GameLogic.FP;
    /**
     * Item indices of the tutorial menu in order; the pause test below selects item 7 of the same
     * menu to quit.
     */
    private static final int MOVEMENT = 0;
    private static final int TACKLING = 1;
    private static final int SHOOTING = 2;
    private static final int PASSING = 3;
    private static final int CROSSING = 4;
    private static final int FREE_KICKS = 5;
    private static final int FREE_TRAINING = 6;

    @Before
    public void inTheTutorialMenu() {
        // mainMenu first quits any match a previous test left running, so each test starts from
        // the same main menu; item 1 there is training.
        Phone.mainMenu();
        Phone.choose(1);
        Phone.waitFor("the tutorial menu", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_PAUSED, 10000);
    }

    @Test
    public void trainingOpensTheTutorialMenuAndATutorialEndsWhenItsActionIsDone() {
        assertEquals(Menu03Attributes.M03MENU_M_TUTORIALMENU_2BY2, XMLMenuSystem.m_currMenu);
        assertEquals(2, GameLogic.m_gameMode);
        assertTrue(MainFrame.quitInTutorialMenu);

        // Tapping a tutorial starts play at once, so the state is checked without waiting.
        Phone.tapItem(MOVEMENT);
        assertEquals(MainFrame.MASTERSTATE_INGAME, MainFrame.m_masterState);
        assertEquals(Menu03Attributes.M03TEXT_TEXT_TUTORIAL_TOUCHSCREEN_TEXT,
                XMLMenuSystem.m_globalArray[Menu03Attributes.M03DEFINE_G_TUTORIALTEXT]);
        // 100 frames of DOWN is not yet enough to finish the movement tutorial; the further 60
        // frames are, and the game then returns to the tutorial menu.
        Phone.hold(Phone.DOWN, 100);
        assertEquals("no clock in training", 0, GameLogic.m_matchTimer);
        Phone.hold(Phone.DOWN, 60);
        Phone.waitFor("the tutorial menu again", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_PAUSED, 2000);
        assertEquals(Menu03Attributes.M03MENU_M_TUTORIALMENU_2BY2, XMLMenuSystem.m_currMenu);

        Phone.tapItem(SHOOTING);
        // Index 0 is the player team's shot counter, read just before the press.
        int shots = GameLogic.m_shots[0];
        Phone.press(Phone.FIRE);
        assertEquals("fire shoots in the shooting tutorial", shots + 1, GameLogic.m_shots[0]);
    }

    /** Starts tutorial t between two frames. */
    private static void start(int t) {
        // Both the menu system and GameLogic are told the tutorial, as selecting it from the menu
        // would do; callers run this inside Phone.locked.
        XMLMenuSystem.m_currTutorial = t;
        GameLogic.startTutorial(t);
    }

    /** A kick from one player of the player team that another one takes. */
    private static void pass(int from, int to, int toX, int toY) {
        // The receiver is moved to the target and the ball set at the kicker's feet before the
        // kick, then possession is handed over as if the ball had arrived.
        GameLogic.m_playerX[to] = toX;
        GameLogic.m_playerY[to] = toY;
        GameLogic.gainPossession(from);
        GameLogic.m_ballX = GameLogic.m_playerX[from];
        GameLogic.m_ballY = GameLogic.m_playerY[from];
        GameLogic.kick(from, toX, toY, 70, Trajectory.TYPE_LOW);
        GameLogic.gainPossession(to);
    }

    private static void scoreAtTheTop() {
        GameLogic.m_matchState = GameLogic.STATE_INPLAY;
        GameLogic.m_ballOwner = -1;
        GameLogic.m_ballX = 0;
        // One FP beyond the top goal line, at x 0 and on the ground, last touched by team 0;
        // checkBallOut then judges it, which these tests treat as a team 0 goal.
        GameLogic.m_ballY = -GameLogic.PITCH_HALF_LENGTH - FP;
        GameLogic.m_ballZ = 0;
        GameLogic.m_lastTouchTeam = 0;
        GameLogic.checkBallOut();
    }

    @Test
    public void eachTutorialEndsOnItsOwnActionOnly() {
        Phone.tapItem(FREE_TRAINING);
        // One lock around all steps keeps the game loop from moving players or the ball between
        // staging and asserting.
        Phone.locked(() -> {
            int l = GameLogic.PITCH_HALF_LENGTH;
            start(TACKLING);
            assertFalse(GameLogic.m_tutorialComplete);
            GameLogic.gainPossession(3);
            assertTrue("won the ball", GameLogic.m_tutorialComplete);

            start(SHOOTING);
            pass(9, 10, 0, 0);
            assertFalse("a pass is not a goal", GameLogic.m_tutorialComplete);
            scoreAtTheTop();
            assertTrue("scored", GameLogic.m_tutorialComplete);

            start(PASSING);
            // Player 9 kicks toward the top goal line and takes the ball back himself, so kicker
            // and receiver are the same.
            GameLogic.kick(9, 0, -l, 70, Trajectory.TYPE_LOW);
            GameLogic.gainPossession(9);
            assertFalse("his own kick back is no pass", GameLogic.m_tutorialComplete);
            pass(9, 10, 20 * FP, 0);
            assertTrue("completed a pass", GameLogic.m_tutorialComplete);

            start(CROSSING);
            GameLogic.m_playerX[5] = 0;
            // The receiver stands 30 units inside the top goal line; the first cross comes from x
            // 0, the second from 10 units inside the left touchline.
            pass(5, 9, 0, -l + 30 * FP);
            assertFalse("a pass from the middle is no cross", GameLogic.m_tutorialComplete);
            GameLogic.m_playerX[5] = -GameLogic.PITCH_HALF_WIDTH + 10 * FP;
            pass(5, 9, 0, -l + 30 * FP);
            assertTrue("crossed from the wing into the box", GameLogic.m_tutorialComplete);

            start(FREE_KICKS);
            assertEquals(GameLogic.STATE_FREEKICK, GameLogic.m_matchState);
            assertEquals(0, GameLogic.m_possession);
            // A goal scored before the free kick is taken must not complete the tutorial.
            scoreAtTheTop();
            assertFalse("only a goal from the free kick counts", GameLogic.m_tutorialComplete);
            start(FREE_KICKS);
            GameLogic.m_matchSubState = 1;
            GameLogic.takeSetPiece(70, Trajectory.TYPE_HIGH);
            assertEquals("the trajectory chosen", Trajectory.TYPE_HIGH, GameLogic.m_ballFlightType);
            // Player 11 taking the ball after the kick is counted as a miss by the next update,
            // which resets the free kick.
            GameLogic.gainPossession(11);
            GameLogic.update();
            assertEquals("a missed free kick is offered again", GameLogic.STATE_FREEKICK, GameLogic.m_matchState);
            scoreAtTheTop();
            assertFalse("a goal after the miss is not from the free kick", GameLogic.m_tutorialComplete);
            start(FREE_KICKS);
            GameLogic.m_matchSubState = 1;
            GameLogic.takeSetPiece(70, Trajectory.TYPE_LOW);
            scoreAtTheTop();
            assertTrue("scored from the free kick", GameLogic.m_tutorialComplete);

            start(FREE_TRAINING);
            scoreAtTheTop();
            pass(9, 10, 0, 0);
            assertFalse("free training never ends", GameLogic.m_tutorialComplete);
        });
    }

    @Test
    public void pausingInTrainingOffersContinueTheTutorialsAndQuit() {
        // RIGHT_SOFT opens the training pause menu: item 0 resumes play, item 1 opens the tutorial
        // menu, whose item 7 leads to a quit confirmation where item 0 confirms.
        Phone.tapItem(FREE_TRAINING);
        assertEquals(MainFrame.MASTERSTATE_INGAME, MainFrame.m_masterState);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(Menu03Attributes.M03MENU_M_PAUSE_DURING_TRAINING_MODE, XMLMenuSystem.m_currMenu);
        Phone.choose(0);
        assertEquals(MainFrame.MASTERSTATE_INGAME, MainFrame.m_masterState);

        Phone.press(Phone.RIGHT_SOFT);
        Phone.choose(1);
        assertEquals(Menu03Attributes.M03MENU_M_TUTORIALMENU_2BY2, XMLMenuSystem.m_currMenu);
        Phone.choose(7);
        assertEquals(Menu03Attributes.M03MENU_M_CONFIRMQUIT, XMLMenuSystem.m_currMenu);
        Phone.choose(0);
        Phone.waitFor("the front end", () -> MainFrame.m_masterState == MainFrame.MASTERSTATE_FRONTEND, 5000);
        assertEquals(Menu01Attributes.M01MENU_M_MAINMENU, XMLMenuSystem.m_currMenu);
    }
}
