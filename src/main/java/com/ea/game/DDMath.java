package com.ea.game;

import java.util.Random;

/**
 * Integer maths for the match: square roots, distances, the unit vectors of the eight joystick
 * directions (in 1/256ths) and a random source.
 */
class DDMath {

    public static final int ONE = 256;

    /** Unit vectors of the directions up, up-right, right, down-right, down, down-left, left, up-left. */
    public static int[] m_dirX;
    public static int[] m_dirY;

    private static Random m_random;

    public static void init() {
        int diagonal = ONE * 181 / 256;
        m_dirX = new int[]{0, diagonal, ONE, diagonal, 0, -diagonal, -ONE, -diagonal};
        m_dirY = new int[]{-ONE, -diagonal, 0, diagonal, ONE, diagonal, 0, -diagonal};
        m_random = new Random();
    }

    public static int min(int a, int b) {
        return (a < b) ? a : b;
    }

    public static int max(int a, int b) {
        return (a > b) ? a : b;
    }

    public static int abs(int a) {
        return (a < 0) ? -a : a;
    }

    /** v kept between -limit and limit. */
    public static int clamp(int v, int limit) {
        return max(-limit, min(limit, v));
    }

    /** The whole square root of n, for n >= 0. */
    public static int sqrt(int n) {
        int root = 0;
        int bit = 1 << 30;
        while (bit > n) {
            bit >>= 2;
        }
        while (bit != 0) {
            if (n >= root + bit) {
                n -= root + bit;
                root = (root >> 1) + bit;
            } else {
                root >>= 1;
            }
            bit >>= 2;
        }
        return root;
    }

    public static int distance(int dx, int dy) {
        // divide first so that pitch distances in fixed point cannot overflow
        return sqrt((dx >> 2) * (dx >> 2) + (dy >> 2) * (dy >> 2)) << 2;
    }

    /** The direction index (0 up, clockwise to 7) of joystick bits, or -1 for none. */
    public static int joystickDirection(int joystick) {
        int x = ((joystick & MainFrame.JOYSTICK_RIGHT) != 0 ? 1 : 0) - ((joystick & MainFrame.JOYSTICK_LEFT) != 0 ? 1 : 0);
        int y = ((joystick & MainFrame.JOYSTICK_DOWN) != 0 ? 1 : 0) - ((joystick & MainFrame.JOYSTICK_UP) != 0 ? 1 : 0);
        for (int i = 0; i < 8; i++) {
            if (Integer.signum(m_dirX[i]) == x && Integer.signum(m_dirY[i]) == y) {
                return i;
            }
        }
        return -1;
    }

    /** A random number from 0 to n - 1. */
    public static int random(int n) {
        return m_random.nextInt(n);
    }
}
