/*
 * Keeps a camera, a world point in fixed-point units that maps to the screen centre, and converts
 * between world and screen coordinates for drawing and for HumanController's pointer handling.
 * Each frame update() either records GameLogic's ball and player positions into a ring of
 * REPLAY_FRAMES frames or, in the replay state, writes one stored frame back into those same
 * GameLogic fields, and then eases the camera towards the ball. draw() reads only GameLogic's
 * fields through sx and sy, so it paints live play and replays alike. load(0) must run before
 * anything is recorded; after unload() recording stops.
 */
package com.ea.game;

import com.ea.sdk.SDKGraphics;
import com.ea.sdk.SDKUtils;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the match: the pitch with its lines and goals, the 22 players in their team colours with
 * the selected one marked, the ball and its shadow, and the score, clock, period, tutorial text,
 * power bar and pause button; the camera follows the ball. It also records the last seconds of play
 * and plays them back in a replay, rewinding or forwarding while its left or right control is held.
 */
class GameRender {

    private static final int W = XMLMenuSystem.SCREEN_W;
    private static final int H = XMLMenuSystem.SCREEN_H;
    /**
     * FP world units make one screen pixel: sx and sy divide by it, and screenToWorldX and
     * screenToWorldY multiply by it.
     */
    private static final int FP = GameLogic.FP;
    private static final int HUD_H = 20;
    private static final int PAUSE_W = 36;
    private static final int CONTROL_W = 60;
    private static final int CONTROL_H = 40;
    private static final int REPLAY_FRAMES = 120;
    /**
     * A frame holds ball x, y and z, then an x and y pair for each player: player i sits at 3 + 2i
     * and 4 + 2i.
     */
    private static final int FRAME_SIZE = 3 + 2 * GameLogic.NUM_PLAYERS;
    /**
     * Indexed by team (i / 11) and used only for players whose index satisfies i % 11 == 0.
     */
    private static final int[] KEEPER_COLOUR = {0x20C020, 0xE0E000};

    public static int m_landscapeMode = 0;
    public static boolean m_replayPlaybackControlsLeftHold;
    public static boolean m_replayPlaybackControlsRightHold;

    /**
     * The camera's world position, which sx and sy place at the screen centre (W / 2, H / 2).
     */
    private static int m_cameraX;
    private static int m_cameraY;
    /**
     * Ring buffer of recorded frames: m_replayNext is the slot written next, m_replayCount the
     * number of valid frames (at most REPLAY_FRAMES), and m_replayFrame the playback offset
     * counted from the oldest of them.
     */
    private static int[][] m_replay;
    private static int m_replayNext;
    private static int m_replayCount;
    public static int m_replayFrame;

    public static void gameRenderInit() {
        m_landscapeMode = 0;
    }

    /** Load steps 0 to 6: the replay store, then the camera on the centre spot. */
    public static void load(int step) {
        if (step == 0) {
            m_replay = new int[REPLAY_FRAMES][FRAME_SIZE];
            m_replayCount = 0;
            m_replayNext = 0;
        } else if (step == 1) {
            m_cameraX = 0;
            m_cameraY = 0;
        }
    }

    public static void unload() {
        m_replay = null;
    }

    /**
     * The inverse of sx: x = W / 2 gives m_cameraX, and x = W / 2 + 10 gives m_cameraX + 10 * FP.
     */
    public static int screenToWorldX(int x) {
        return (x - W / 2) * FP + m_cameraX;
    }

    public static int screenToWorldY(int y) {
        return (y - H / 2) * FP + m_cameraY;
    }

    /**
     * Integer division drops any sub-pixel remainder, so converting to the screen and back need
     * not return the same world value.
     */
    private static int sx(int worldX) {
        return (worldX - m_cameraX) / FP + W / 2;
    }

    private static int sy(int worldY) {
        return (worldY - m_cameraY) / FP + H / 2;
    }

    public static boolean onPauseButton(int x, int y) {
        // The rightmost PAUSE_W = 36 columns and the top HUD_H + 8 = 28 rows, a little taller than
        // the button drawHud paints.
        return x >= W - PAUSE_W && y < HUD_H + 8;
    }

    /** The replay's rewind (left) or forward (right) control at the bottom of the screen. */
    public static boolean onReplayControl(int x, int y) {
        // With W = 240 and H = 320 this is y > 280 together with x < 60 or x > 180; the middle of
        // the bottom strip is not a control.
        return y > H - CONTROL_H && (x < CONTROL_W || x > W - CONTROL_W);
    }

    public static void update() {
        // During a replay nothing is recorded, so played-back positions are never stored again.
        if (GameLogic.m_matchState == GameLogic.STATE_REPLAY) {
            updateReplay();
        } else if (m_replay != null) {
            // Once the ring is full this overwrites the oldest frame.
            int[] frame = m_replay[m_replayNext];
            frame[0] = GameLogic.m_ballX;
            frame[1] = GameLogic.m_ballY;
            frame[2] = GameLogic.m_ballZ;
            for (int i = 0; i < GameLogic.NUM_PLAYERS; i++) {
                frame[3 + 2 * i] = GameLogic.m_playerX[i];
                frame[4 + 2 * i] = GameLogic.m_playerY[i];
            }
            // After 130 frames m_replayNext is 10 and m_replayCount stays at 120, so the oldest
            // frame is the one in slot 10.
            m_replayNext = (m_replayNext + 1) % REPLAY_FRAMES;
            m_replayCount = DDMath.min(REPLAY_FRAMES, m_replayCount + 1);
        }
        // the camera follows the ball, keeping the pitch on screen
        int limitX = GameLogic.PITCH_HALF_WIDTH + (20 - W / 2) * FP;
        int limitY = GameLogic.PITCH_HALF_LENGTH + (40 - H / 2) * FP;
        int targetX = DDMath.clamp(GameLogic.m_ballX, limitX);
        int targetY = DDMath.clamp(GameLogic.m_ballY, limitY);
        // Each frame the camera covers a quarter of the remaining gap: a gap of 100 gives a step
        // of 25, then 18 of the 75 left. A gap of 3 or less gives a step of 0, so the camera can
        // rest up to 3 world units short of its target.
        m_cameraX += (targetX - m_cameraX) / 4;
        m_cameraY += (targetY - m_cameraY) / 4;
    }

    public static void startReplay() {
        // Playback starts from the oldest stored frame.
        m_replayFrame = 0;
        resetReplayControls();
    }

    /** Plays on one frame a frame; the left control rewinds and the right one forwards while held. */
    private static void updateReplay() {
        int joystick = MainFrame.m_joystick;
        // A touch counts only while the pointer is held inside one of the two control zones, and
        // the half of the screen it falls in picks left or right.
        boolean touch = MainFrame.m_pointerPressed && onReplayControl(MainFrame.m_pointerCurrentPosX, MainFrame.m_pointerCurrentPosY);
        m_replayPlaybackControlsLeftHold = (joystick & MainFrame.JOYSTICK_LEFT) != 0 || (touch && MainFrame.m_pointerCurrentPosX < W / 2);
        m_replayPlaybackControlsRightHold = (joystick & MainFrame.JOYSTICK_RIGHT) != 0 || (touch && MainFrame.m_pointerCurrentPosX >= W / 2);
        // The normal step is 1; holding left gives -2, which rewinds two frames a frame, and
        // holding right gives 3, which plays at triple speed.
        int step = 1;
        if (m_replayPlaybackControlsLeftHold) {
            step = -2;
            // Zeroing this counter makes drawReplayControls light the held control, since it
            // highlights only while the counter is below 5.
            MainFrame.m_framesSinceReplayControlUsed = 0;
        } else if (m_replayPlaybackControlsRightHold) {
            step = 3;
            MainFrame.m_framesSinceReplayControlUsed = 0;
        }
        // With nothing recorded the control flags are still updated, but no frame is indexed or
        // written back.
        if (m_replayCount == 0) {
            return;
        }
        // Rewinding stops at the oldest frame; going past the newest wraps back to 0, so with 120
        // frames an offset of 118 + 3 = 121 becomes 0.
        m_replayFrame = DDMath.max(0, m_replayFrame + step);
        if (m_replayFrame >= m_replayCount) {
            m_replayFrame = 0;
        }
        // The oldest frame is at m_replayNext - m_replayCount, and adding REPLAY_FRAMES keeps the
        // sum non-negative before %. With next 10, count 120 and offset 0 this gives slot 10; with
        // next 50, count 50 and offset 0 it gives slot 0.
        int[] frame = m_replay[(m_replayNext - m_replayCount + m_replayFrame + REPLAY_FRAMES) % REPLAY_FRAMES];
        // Writing straight into GameLogic lets draw() and the camera show the replay without any
        // replay-specific code.
        GameLogic.m_ballX = frame[0];
        GameLogic.m_ballY = frame[1];
        GameLogic.m_ballZ = frame[2];
        for (int i = 0; i < GameLogic.NUM_PLAYERS; i++) {
            GameLogic.m_playerX[i] = frame[3 + 2 * i];
            GameLogic.m_playerY[i] = frame[4 + 2 * i];
        }
    }

    public static void resetReplayControls() {
        m_replayPlaybackControlsLeftHold = false;
        m_replayPlaybackControlsRightHold = false;
        // A value of 5 makes drawReplayControls show both controls unlit until one is used.
        MainFrame.m_framesSinceReplayControlUsed = 5;
    }

    //////////////////////////////////////////////////////////////
    ///
    /// drawing
    ///
    //////////////////////////////////////////////////////////////

    public static void draw(SDKGraphics g) {
        // Painted from back to front: pitch, players, ball, then the HUD on top.
        g.setClip(0, 0, W, H);
        drawPitch(g);
        for (int i = 0; i < GameLogic.NUM_PLAYERS; i++) {
            int x = sx(GameLogic.m_playerX[i]);
            int y = sy(GameLogic.m_playerY[i]);
            // Players are taken as 11 per team, with team i / 11; index 0 of each team gets the
            // keeper colour and the rest get that team's shirt colour.
            g.setColor(i % 11 == 0 ? KEEPER_COLOUR[i / 11] : XMLMenuSystem.m_shirtColour[i / 11]);
            g.fillArc(x - 5, y - 5, 10, 10, 0, 360);
            // The selection ring is hidden during replays, because m_selected is not part of a
            // recorded frame.
            if (i == HumanController.m_selected && GameLogic.m_matchState != GameLogic.STATE_REPLAY) {
                g.setColor(0xFFFF00);
                g.drawArc(x - 8, y - 8, 16, 16, 0, 360);
            }
        }
        int bx = sx(GameLogic.m_ballX);
        int by = sy(GameLogic.m_ballY);
        // The shadow stays at the ball's ground position, while the ball is raised by m_ballZ,
        // which is subtracted in pixels without dividing by FP.
        g.setColor(0x104010);
        g.fillArc(bx - 3, by - 1, 7, 4, 0, 360);
        g.setColor(0xFFFFFF);
        g.fillArc(bx - 3, by - 3 - GameLogic.m_ballZ, 6, 6, 0, 360);
        drawHud(g);
    }

    private static void drawPitch(SDKGraphics g) {
        g.setColor(0x2E7D32);
        g.fillRect(0, 0, W, H);
        g.setColor(0x338A38);
        // One 40-pixel band is drawn every 80 * FP world units, that is every 80 pixels, which
        // gives stripes of equal width.
        for (int band = -GameLogic.PITCH_HALF_LENGTH; band < GameLogic.PITCH_HALF_LENGTH; band += 80 * FP) {
            g.fillRect(0, sy(band), W, 40);
        }
        int left = sx(-GameLogic.PITCH_HALF_WIDTH);
        int top = sy(-GameLogic.PITCH_HALF_LENGTH);
        // Pitch width and length converted to pixels.
        int width = 2 * GameLogic.PITCH_HALF_WIDTH / FP;
        int length = 2 * GameLogic.PITCH_HALF_LENGTH / FP;
        g.setColor(0xFFFFFF);
        g.drawRect(left, top, width, length);
        // Halfway line at world y 0, a centre circle of radius 36 pixels, and a 3×3 centre spot.
        g.drawLine(left, sy(0), left + width, sy(0));
        g.drawArc(sx(0) - 36, sy(0) - 36, 72, 72, 0, 360);
        g.fillRect(sx(0) - 1, sy(0) - 1, 3, 3);
        int boxW = 2 * GameLogic.BOX_HALF_WIDTH / FP;
        int boxD = GameLogic.BOX_DEPTH / FP;
        int goalW = 2 * GameLogic.GOAL_HALF_WIDTH / FP;
        // Penalty boxes run inwards from each goal line; each goal is an 8-pixel-deep box just
        // outside its goal line.
        g.drawRect(sx(-GameLogic.BOX_HALF_WIDTH), top, boxW, boxD);
        g.drawRect(sx(-GameLogic.BOX_HALF_WIDTH), top + length - boxD, boxW, boxD);
        g.drawRect(sx(-GameLogic.GOAL_HALF_WIDTH), top - 8, goalW, 8);
        g.drawRect(sx(-GameLogic.GOAL_HALF_WIDTH), top + length, goalW, 8);
    }

    private static void drawHud(SDKGraphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, W, HUD_H);
        SDKUtils.setFont(XMLMenuSystem.hudFont());
        g.setColor(0xFFFFFF);
        // XMLMenuSystem sets m_gameMode to 2 for the tutorial exit, and in that mode the tutorial
        // text replaces the clock and score.
        if (GameLogic.m_gameMode == 2) {
            SDKUtils.drawString(SDKUtils.getString(XMLMenuSystem.m_globalArray[Menu03Attributes.M03DEFINE_G_TUTORIALTEXT]), 4, 3, 0);
        } else {
            // The clock shows seconds from the period's start time onwards; a time of 65 in period
            // 0 is shown as "1:05 [1]".
            int time = GameLogic.MATCH_PERIOD_START_TIMES[GameLogic.m_matchPeriod] + GameLogic.m_matchTimer;
            int minutes = time / 60;
            int seconds = time % 60;
            SDKUtils.drawString(minutes + ":" + (seconds < 10 ? "0" : "") + seconds + " [" + (GameLogic.m_matchPeriod + 1) + "]", 4, 3, 0);
            SDKUtils.drawString(GameLogic.m_score[0] + " - " + GameLogic.m_score[1], W / 2 + 10, 3, Graphics.TOP | Graphics.HCENTER);
        }
        // The button is drawn inside the area onPauseButton tests: a 28-pixel-wide panel with two
        // 3-pixel bars.
        g.setColor(0x606060);
        g.fillRect(W - PAUSE_W + 4, 2, PAUSE_W - 8, HUD_H - 4);
        g.setColor(0xFFFFFF);
        g.fillRect(W - PAUSE_W / 2 - 5, 5, 3, HUD_H - 10);
        g.fillRect(W - PAUSE_W / 2 + 2, 5, 3, HUD_H - 10);

        // -1 means no banner; in the replay state the rewind and forward controls are drawn as
        // well.
        int banner = -1;
        switch (GameLogic.m_matchState) {
            case GameLogic.STATE_GOAL:
                banner = Menu03Attributes.M03TEXT_TEXT_COMMENTATOR_GOAL_EVENT_BASED;
                break;
            case GameLogic.STATE_HALFTIME:
                banner = Menu03Attributes.M03TEXT_TEXT_NEW_COMMENTARY_END_FIRST_HALF;
                break;
            case GameLogic.STATE_FULLTIME:
                banner = Menu03Attributes.M03TEXT_TEXT_NEW_COMMENTARY_FULL_TIME;
                break;
            case GameLogic.STATE_KICKOFF:
                banner = Menu03Attributes.M03TEXT_TEXT_LABELKICKOFF;
                break;
            case GameLogic.STATE_REPLAY:
                banner = Menu03Attributes.M03TEXT_TEXT_REPLAY;
                drawReplayControls(g);
                break;
        }
        if (banner >= 0) {
            g.setColor(0x000000);
            g.fillRect(0, H / 3 - 4, W, 24);
            g.setColor(0xFFFF00);
            SDKUtils.drawString(SDKUtils.getString(banner), W / 2, H / 3, Graphics.TOP | Graphics.HCENTER);
        }

        // Only controller 0's power bar is shown. A power of 50 fills (240 - 44) * 50 / 100 = 98
        // pixels.
        MicroGame bar = GameLogic.m_controller[0].m_microGame;
        if (bar.inProgress()) {
            g.setColor(0x000000);
            g.fillRect(20, H - 30, W - 40, 16);
            g.setColor(0xFF8000);
            g.fillRect(22, H - 28, (W - 44) * bar.m_power / 100, 12);
        }
    }

    private static void drawReplayControls(SDKGraphics g) {
        // A held control is lit only within 5 frames of its last use, as counted by
        // MainFrame.m_framesSinceReplayControlUsed.
        boolean used = MainFrame.m_framesSinceReplayControlUsed < 5;
        for (int side = 0; side < 2; side++) {
            boolean held = (side == 0) ? m_replayPlaybackControlsLeftHold : m_replayPlaybackControlsRightHold;
            int x = (side == 0) ? 0 : W - CONTROL_W;
            g.setColor(held && used ? 0xFFFF00 : 0x404040);
            g.fillRect(x + 4, H - CONTROL_H + 4, CONTROL_W - 8, CONTROL_H - 8);
            g.setColor(0xFFFFFF);
            SDKUtils.drawString(side == 0 ? "<<" : ">>", x + CONTROL_W / 2, H - CONTROL_H + 12, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
