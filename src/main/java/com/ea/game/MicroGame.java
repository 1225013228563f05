package com.ea.game;

/**
 * The set-piece power bar: once started the power runs up and down between 0 and 100 until fire
 * stops it, and the kick takes that power.
 */
class MicroGame {

    private static final int STEP = 5;

    private boolean m_inProgress;
    public int m_power;
    private int m_step;

    public void start() {
        m_inProgress = true;
        m_power = 0;
        m_step = STEP;
    }

    public void update() {
        m_power += m_step;
        if (m_power >= 100 || m_power <= 0) {
            m_step = -m_step;
        }
    }

    /** Stops the bar and returns its power. */
    public int stop() {
        m_inProgress = false;
        return m_power;
    }

    public boolean inProgress() {
        return m_inProgress;
    }

    public void cancelMicroGame() {
        m_inProgress = false;
    }
}
