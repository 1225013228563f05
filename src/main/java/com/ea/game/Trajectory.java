package com.ea.game;

/**
 * Ball height over the frames of a kick: one table for a low kick, one for a high kick.
 */
class Trajectory {

    public static final int TYPE_LOW = 0;
    public static final int TYPE_HIGH = 1;

    private static final int[] FLIGHT_FRAMES = {14, 30};
    private static final int[] PEAK_HEIGHT = {7, 34};

    /** Height in pixels of the ball for each frame of its flight, per kick type. */
    public static int[][] m_height;

    public static void initTrajectory() {
        m_height = new int[2][];
        for (int type = 0; type < 2; type++) {
            int frames = FLIGHT_FRAMES[type];
            m_height[type] = new int[frames];
            for (int f = 0; f < frames; f++) {
                // a parabola through 0 at both ends with its peak half-way
                m_height[type][f] = 4 * PEAK_HEIGHT[type] * f * (frames - f) / (frames * frames);
            }
        }
    }

    /** The height of a ball that has flown for frame frames, 0 once it has landed. */
    public static int height(int type, int frame) {
        return (frame >= 0 && frame < m_height[type].length) ? m_height[type][frame] : 0;
    }
}
