package com.ea.game;

/**
 * Drives the computer's team through GameAI and takes its kick-offs and set pieces.
 */
class AIController extends Controller {

    AIController(int team) {
        super(team);
    }

    public void update() {
        if (GameLogic.setPieceReady() && GameLogic.m_possession == m_team) {
            boolean corner = GameLogic.m_matchState == GameLogic.STATE_CORNER;
            GameLogic.takeSetPiece(60 + DDMath.random(30), corner ? Trajectory.TYPE_HIGH : Trajectory.TYPE_LOW);
        }
        GameAI.updateTeam(m_team, -1);
    }
}
