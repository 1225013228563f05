package com.ea.game;

/**
 * What drives one team each frame, and its requests to MainFrame: the pause menu, the training
 * menu and the set-piece menu.
 */
abstract class Controller {

    /** Players may turn straight round; without it they turn sideways first. */
    public static boolean m_180turn;

    public final int m_team;
    public MicroGame m_microGame = new MicroGame();
    public boolean m_goIntoPause;
    public boolean m_gotoTrainingMenu;
    public boolean m_gotoSetPieceMenu;
    public boolean m_interrupted;

    Controller(int team) {
        m_team = team;
    }

    public abstract void update();
}
