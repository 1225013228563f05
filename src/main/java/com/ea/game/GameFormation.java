package com.ea.game;

/**
 * Where the eleven of a team stand: home positions of a 4-4-2 for a team attacking up the pitch,
 * and which outfield player covers each zone of the pitch.
 */
class GameFormation {

    public static final int ZONES_X = 5;
    public static final int ZONES_Y = 6;

    /** Home position of each player in 1/256ths of the half width (x) and half length (y). */
    public static int[] m_homeX;
    public static int[] m_homeY;

    /** For each zone (row by row from the top of the pitch), the player covering it. */
    public static int[] m_zonePlayer;

    public static void initFormations() {
        m_homeX = new int[]{0, -190, -70, 70, 190, -190, -70, 70, 190, -60, 60};
        m_homeY = new int[]{240, 150, 165, 165, 150, 30, 45, 45, 30, -110, -110};
    }

    public static void initialiseFormationZoneValues() {
        m_zonePlayer = new int[ZONES_X * ZONES_Y];
        for (int zone = 0; zone < m_zonePlayer.length; zone++) {
            int x = zoneCentre(zone % ZONES_X, ZONES_X);
            int y = zoneCentre(zone / ZONES_X, ZONES_Y);
            int best = 1;
            for (int p = 1; p < 11; p++) {
                if (DDMath.distance(m_homeX[p] - x, m_homeY[p] - y) < DDMath.distance(m_homeX[best] - x, m_homeY[best] - y)) {
                    best = p;
                }
            }
            m_zonePlayer[zone] = best;
        }
    }

    private static int zoneCentre(int index, int count) {
        return -256 + (2 * index + 1) * 256 / count;
    }

    /** The zone of a pitch point seen by a team attacking up the pitch (x, y in 1/256ths). */
    public static int zoneOf(int x, int y) {
        int zx = DDMath.min(ZONES_X - 1, DDMath.max(0, (x + 256) * ZONES_X / 512));
        int zy = DDMath.min(ZONES_Y - 1, DDMath.max(0, (y + 256) * ZONES_Y / 512));
        return zy * ZONES_X + zx;
    }
}
