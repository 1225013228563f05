/*
 * Each frame update() turns MainFrame's key and pointer state into one-frame events (fire, soft
 * key, tap) and a hold, and converts the pointer to world coordinates through GameRender. It then
 * acts by match state: it ends a replay or a break, ignores input after a goal, runs its team's
 * set piece, or in open play selects, moves and kicks with one player. It never opens a menu
 * itself; it sets the controller flags m_goIntoPause, m_gotoSetPieceMenu and m_gotoTrainingMenu
 * instead. GameAI.updateTeam moves the rest of the team after the human's move, and m_selected is
 * static so that GameRender can mark the selected player.
 */
package com.ea.game;

/**
 * Drives the player's team from MainFrame's joystick and pointer: the selected player, the one of
 * the team nearest the ball, runs with the direction keys or towards a held point; fire passes, or
 * shoots near goal; a tap kicks towards the point. A soft key, back or the pause button asks for the
 * pause menu; a set piece of the player's team asks for the set-piece menu, then its power bar.
 */
class HumanController extends Controller {

    /**
     * Compared with differences of m_canvas.getAppTime(): a release sooner than this is a tap, and
     * a press kept at least this long becomes a hold.
     */
    private static final int TAP_TIME = 250;
    /**
     * 110 pixels in world units.
     */
    private static final int SHOOT_RANGE = 110 * GameLogic.FP;
    private static final int SPEED = 24;

    public static int m_selected = 9;

    /**
     * The previous frame's button states, used so that fire and the soft key fire only on the
     * frame they go down.
     */
    private boolean m_fireHeld;
    private boolean m_softHeld;
    private long m_pressTime;
    private boolean m_pressOnControl;
    private boolean m_touching;

    HumanController(int team) {
        super(team);
    }

    public void update() {
        int joystick = MainFrame.m_joystick;
        // A fire button held for three frames gives fire = true only on the first of them.
        boolean fire = (joystick & MainFrame.JOYSTICK_FIRE) != 0 && !m_fireHeld;
        m_fireHeld = (joystick & MainFrame.JOYSTICK_FIRE) != 0;
        boolean soft = (MainFrame.m_keyState & 0x60) != 0;
        boolean softKey = soft && !m_softHeld;
        m_softHeld = soft;

        // the pointer: a press, then either a quick tap or a hold
        long now = MainFrame.m_canvas.getAppTime();
        // A press that has not yet been seen: it is claimed here, timed, and checked for whether
        // it landed on a control.
        if (!MainFrame.m_pointerPressedProcessed) {
            MainFrame.m_pointerPressedProcessed = true;
            m_pressTime = now;
            m_touching = true;
            boolean replay = GameLogic.m_matchState == GameLogic.STATE_REPLAY;
            boolean pauseButton = GameRender.onPauseButton(MainFrame.m_pointerCurrentPosX, MainFrame.m_pointerCurrentPosY);
            // During a replay, presses on the rewind and forward zones belong to
            // GameRender.updateReplay, so they never count as taps that end the replay.
            m_pressOnControl = replay ? GameRender.onReplayControl(MainFrame.m_pointerCurrentPosX, MainFrame.m_pointerCurrentPosY)
                    : pauseButton;
            if (pauseButton && !replay) {
                m_goIntoPause = true;
            }
        }
        boolean released = m_touching && !MainFrame.m_pointerPressed;
        // A pending release is taken at its own coordinates, so a tap is aimed at the point where
        // the finger lifted.
        if (MainFrame.m_pointerReleasedToProcess) {
            // a release that came before the press was seen
            MainFrame.m_pointerReleasedToProcess = false;
            MainFrame.m_pointerPressed = false;
            MainFrame.m_pointerCurrentPosX = MainFrame.m_pointerReleasedToProcessX;
            MainFrame.m_pointerCurrentPosY = MainFrame.m_pointerReleasedToProcessY;
            released = true;
        }
        // A tap needs a release before TAP_TIME and a press that did not start on a control.
        boolean tap = released && now - m_pressTime < TAP_TIME && !m_pressOnControl;
        if (released) {
            m_touching = false;
        }
        // A press drives the player only once it has lasted TAP_TIME, so a quick tap never also
        // moves him.
        boolean hold = m_touching && !m_pressOnControl && now - m_pressTime >= TAP_TIME;
        int pointX = GameRender.screenToWorldX(MainFrame.m_pointerCurrentPosX);
        int pointY = GameRender.screenToWorldY(MainFrame.m_pointerCurrentPosY);

        if (GameLogic.m_tutorialComplete) {
            GameLogic.m_tutorialComplete = false;
            m_gotoTrainingMenu = true;
        }
        // Replay, break and goal states return early, so neither the team AI nor the tutorial
        // check runs in them.
        switch (GameLogic.m_matchState) {
            case GameLogic.STATE_REPLAY:
                if (fire || softKey || tap) {
                    GameLogic.endReplay();
                    m_goIntoPause = true;
                }
                return;
            case GameLogic.STATE_HALFTIME:
            case GameLogic.STATE_FULLTIME:
                if (fire || softKey || tap) {
                    GameLogic.continueAfterBreak();
                }
                return;
            case GameLogic.STATE_GOAL:
                return;
        }
        // Unlike the soft key, the back key is checked as a level, so holding it keeps asking for
        // a pause.
        if (softKey || (joystick & MainFrame.JOYSTICK_BACK_KEY) != 0) {
            m_goIntoPause = true;
        }

        if (GameLogic.m_matchState != GameLogic.STATE_INPLAY) {
            // Nothing is taken until GameLogic reports the set piece ready and this team has the
            // ball.
            if (GameLogic.setPieceReady() && GameLogic.m_possession == m_team) {
                if (GameLogic.m_matchState == GameLogic.STATE_KICKOFF) {
                    if (fire || tap) {
                        // A kick-off is taken at once at power 50 on a low trajectory, with no
                        // menu and no power bar.
                        GameLogic.takeSetPiece(50, Trajectory.TYPE_LOW);
                    }
                } else if (!m_microGame.inProgress()) {
                    // Other set pieces first ask for the set-piece menu; choosing a trajectory
                    // there starts m_microGame, and the bar then runs on each frame until fire or
                    // a tap stops it.
                    m_gotoSetPieceMenu = true;
                } else {
                    m_microGame.update();
                    if (fire || tap) {
                        GameLogic.takeSetPiece(m_microGame.stop(), XMLMenuSystem.m_trajectoryType);
                    }
                }
            }
            // During a stoppage the whole team is left to GameAI, with -1 passed instead of a
            // selected index.
            GameAI.updateTeam(m_team, -1);
            return;
        }

        int owner = GameLogic.m_ballOwner;
        // A team-mate who owns the ball stays selected unless he is index 0 of his team (owner %
        // 11 == 0); otherwise the team's player nearest the ball is selected.
        if (owner >= 0 && GameLogic.team(owner) == m_team && owner % 11 != 0) {
            m_selected = owner;
        } else {
            m_selected = GameLogic.nearestPlayer(m_team, GameLogic.m_ballX, GameLogic.m_ballY, true);
        }
        int px = GameLogic.m_playerX[m_selected];
        int py = GameLogic.m_playerY[m_selected];
        // A player with the ball runs at 24 * 7 / 8 = 21 instead of 24.
        int speed = (owner == m_selected) ? SPEED * 7 / 8 : SPEED;

        // The key direction sets a target 64 world units ahead; movePlayer's result adds to the
        // tutorial's distance count.
        int direction = DDMath.joystickDirection(joystick);
        if (direction >= 0) {
            GameLogic.m_tutorialDistance += GameLogic.movePlayer(m_selected, px + DDMath.m_dirX[direction] * 64,
                    py + DDMath.m_dirY[direction] * 64, speed);
        } else if (hold) {
            GameLogic.m_tutorialDistance += GameLogic.movePlayer(m_selected, pointX, pointY, speed);
        }

        // A tap within 20 pixels of the attacked goal line shoots towards the tapped x, and any
        // other tap kicks low to the point at power 70. Fire shoots when px and py - goalY, the
        // offsets from that goal's centre, are within SHOOT_RANGE, and passes otherwise.
        if (owner == m_selected && (fire || tap)) {
            int goalY = GameLogic.attackSign(m_team) * GameLogic.PITCH_HALF_LENGTH;
            if (tap) {
                if (DDMath.abs(pointY - goalY) < 20 * GameLogic.FP) {
                    GameLogic.shoot(m_selected, pointX);
                } else {
                    GameLogic.kick(m_selected, pointX, pointY, 70, Trajectory.TYPE_LOW);
                }
            } else if (DDMath.distance(px, py - goalY) < SHOOT_RANGE) {
                GameLogic.shoot(m_selected, GameLogic.shotAim(m_selected));
            } else {
                GameAI.pass(m_selected);
            }
        }
        // The team AI runs after the human move and receives m_selected.
        GameAI.updateTeam(m_team, m_selected);
        GameLogic.checkTutorial();
    }
}
