/*
 * Parses a packed animation resource into per-animation timing bytes and per-direction frame
 * tables, then maps an object's state array to a frame value and advances its timer. It also
 * builds RGB palette bytes from packed colours and patches generated shades into an image byte
 * buffer before decoding it. It drives a HUD panel that shows a message beside an icon. All state
 * is static and shared: loadAnimation must run before sampleFrame, advanceFrame or the timing
 * getters, and initHud must run before showMessage or hideHud. showMessage sets the panel position
 * and text that renderHud later draws.
 */
package unnamed;

import java.util.Random;

public final class Orientation {

    public static int cameraX;
    public static int cameraY;

    private static Bitmap backdrop;

    private static Canvas canvas;

    private static short[] crowdIndices;

    private static Bitmap overlayImage;

    public static boolean overlayActive = false;

    private static int animTick;

    private static int[] offsetTable;

    private static int stateIndex;

    private static int[] valueTable;

    private static Sprite[] sprites;

    public static int screenWidth;
    public static int screenHeight;

    /** Selects the colour handling in loadPaletteImage. */
    public static int appMode;

    /** When set, the HUD panel is not drawn. */
    public static boolean fullRedraw;

    //**************************************************************************************************
    //* sprite sheet pipeline
    //**************************************************************************************************

    private static final byte[] paletteTable = {0, 0, 0, 43, 57, 50, 58, 104, 34, 40, 87, -96, 57, 107, -74, 79, -127, 92, -80,
            0, 0, -52, 28, 27, -106, 88, 15, -40, -37, -46, -15, -14, -11, -86, -58, 120};

    // per animation: 7 header bytes (direction mask, loop flag, start, end, duration, frame count)
    private static byte[][] frameInfo;

    // per animation and direction: frame values
    public static short[][][] frameData;

    /** HUD state: 5 = hidden. */
    public static int hudState;

    /**
     * Icons are offset by half this value, so with 48 each icon is centred 24 pixels either side
     * of fadeValue.
     */
    private static int iconSize = 48;

    /**
     * Used as a side margin when laying out message text: twice this plus 4 is the left edge of
     * the text box.
     */
    private static int minHeight;

    //**************************************************************************************************
    //* HUD and message state
    //**************************************************************************************************

    private static Bitmap[] boxIcons;

    private static int startOffsetMax;

    private static int iconIndex;

    private static int slotWidth;
    /**
     * Number of slotWidth-wide steps across the screen, set once in initHud.
     */
    private static int fadeStep;

    // x position of the HUD panel
    private static int fadeValue;

    /**
     * Top of the HUD panel, which is always drawn 78 pixels tall.
     */
    private static int hudY;

    // icon reveal progress 0-100
    private static int fadeProgress;

    private static int pulseDir;

    private static TextBuffer contextG; // main HUD message buffer

    /**
     * Layout mode passed to the text routines; the value 2 makes renderHud draw the message
     * centred rather than wrapped.
     */
    private static int cycleMode;

    private static int messageSubtype;

    /**
     * Nine layout flags shared with Camera.layoutMessage and drawMessage; showMessage zeroes all
     * of them before each layout, and hideHud sets index 7.
     */
    private static int[] flags;

    /**
     * Together with lastMsgSub this suppresses repeat calls; -1 guarantees that the next
     * showMessage is not skipped.
     */
    private static int lastMsgId;

    private static int lastMsgSub;

    private static boolean messageCentered;

    private static int lastSlot;

    /**
     * Last random pick used to choose one of five alternative texts.
     */
    private static int randomRoll;

    public static TextBuffer scrollText;

    public static boolean bannerShown;

    /**
     * Halved and passed as the final layout argument in showMessage.
     */
    private static int alarmY;

    /**
     * Reads the format as: 4 header bytes with the version at byte 3, then an option byte if the
     * version is 2 or more. Next come a little-endian 16-bit animation count, 2 skipped bytes, 2
     * skipped bytes per animation and 2 more skipped bytes. Each animation then holds 6 info bytes
     * and one data block per set bit of its direction mask. A missing resource leaves data null,
     * so the first read throws.
     */
    public static void loadAnimation() {
        String name;
        if (AppState.mode == 3) {
            name = "/menuplayer.anim";
        } else {
            name = "/playergfx.anim";
        }
        int frames = 0;
        int skipLen = 0;
        int pos = 0;
        ResourceLoader.open(name);
        int res;
        byte[] data = (res = ResourceLoader.findResource(name)) == -1 ? null : ByteReader.readChunk(res);
        // skip the header; byte 3 holds the format version
        pos++;
        pos++;
        pos++;
        pos++;
        // Bit 0 of the option byte makes every frame value a single byte, clearing bit 1 removes
        // the per-block skip length, and bit 2 stores the frame count once per animation instead
        // of once per block.
        int version = data[3] & 0xFF;
        int singleByteValues = 0;
        int hasSkipLength = 1;
        int countPerAnimation = 0;
        if (version >= 2) {
            pos++;
            int amt = data[4] & 0xFF;
            if ((amt & 0x1) != 0) {
                singleByteValues = 1;
            }
            if ((amt & 0x2) == 0) {
                hasSkipLength = 0;
            }
            if ((amt & 0x4) != 0) {
                countPerAnimation = 1;
            }
        }
        int count = (data[pos++] & 0xFF);
        count |= (data[pos++] & 0xFF) << 8;
        frameInfo = new byte[count][7];
        frameData = new short[count][8][];
        pos++;
        pos++;
        for (int i = 0; i < count; ++i) {
            pos += 2;
        }
        pos++;
        pos++;
        int j = 0;
        while (j < count) {
            for (int k = 0; k < 7; ++k) {
                if (k != 6) {
                    // Index 6 is not read here; it receives the frame count, which only keeps its
                    // low 8 bits because of the byte cast.
                    frameInfo[j][k] = data[pos++];
                }
            }
            if (countPerAnimation != 0) {
                frames = (data[pos++] & 0xFF);
                frames |= (data[pos++] & 0xFF) << 8;
                frameInfo[j][6] = (byte) frames;
            }
            int k = 0;
            while (true) {
                // one block per set bit of the direction mask
                int mask = frameInfo[j][0] & 0xFF;
                int onesCount = 0;
                // Kernighan's bit count: each step clears the lowest set bit, so a mask of 0x05
                // gives 2 blocks.
                while (mask != 0) {
                    mask &= mask - 1;
                    onesCount++;
                }
                if (k >= onesCount) {
                    j += 1;
                    break;
                }
                // The block's first byte is the direction slot 0 to 7 that it fills; slots without
                // a block stay null.
                int direction = data[pos++] & 0xFF;
                if (countPerAnimation == 0) {
                    frames = (data[pos++] & 0xFF);
                    frames |= (data[pos++] & 0xFF) << 8;
                    if (k == 0) {
                        frameInfo[j][6] = (byte) frames;
                    }
                }
                if (hasSkipLength != 0) {
                    skipLen = (data[pos++] & 0xFF);
                    skipLen |= (data[pos++] & 0xFF) << 8;
                }
                frameData[j][direction] = new short[frames];
                for (int vLen = 0; vLen < frames; vLen++) {
                    int low = data[pos++] & 0xFF;
                    int high;
                    if (singleByteValues != 0) {
                        high = 0;
                    } else {
                        high = data[pos++] & 0xFF;
                    }
                    // Values are little-endian; in single-byte mode the high byte is taken as 0.
                    frameData[j][direction][vLen] = (short) (high << 8 | low);
                }
                if (hasSkipLength != 0) {
                    for (int hLen = 0; hLen < skipLen; hLen++) {
                        pos++;
                    }
                }
                k += 1;
            }
        }
        // Rewrites a positive start byte as end minus start, so start 3 with end 10 is stored as
        // 7; zero or negative starts stay unchanged.
        for (int k = 0; k < count; k++) {
            if (frameInfo[k][3] > 0) {
                frameInfo[k][3] = (byte) (frameInfo[k][4] - frameInfo[k][3]);
            }
        }
    }

    // Looks up the current frame, falling back to the nearest direction that has data.
    private static int sampleFrame(int[] state) {
        // The slot values are used here as follows: 60 is the animation index, 59 is the tick
        // counter and 22 is an angle in 0 to 255.
        int anim = state[60];
        // Rounds the angle to the nearest of 8 sectors of 32: angle 20 gives 36 >> 5 = 1, and 250
        // wraps to 10 and gives sector 0.
        int vx = ((state[22] + 16) & 0xFF) >> 5;
        if (state[59] < 0) {
            state[59] = 0;
        }
        // Each frame lasts cLength ticks, so tick 9 with a length of 4 reads row 2.
        int xrow = state[59] / cLength(state[60]);
        short ret = -1;
        int angle = 0;
        // Searches outward from the wanted direction, trying +angle and then -angle modulo 8,
        // until a direction with data is found; an index error returns the current result, which
        // is -1 if nothing was found.
        do {
            try {
                if (frameData[anim][(vx + angle) & 0x07] != null) {
                    ret = frameData[anim][(vx + angle) & 0x07][xrow];
                } else if (frameData[anim][(vx - angle) & 0x07] != null) {
                    ret = frameData[anim][(vx - angle) & 0x07][xrow];
                } else {
                    angle++;
                }
            } catch (Exception e) {
                return ret;
            }
        } while (ret == -1);
        return ret;
    }

    public static void advanceFrame(int[] state) {
        int anim = state[60];
        // The tick is increased before the division, so the row checked is the one the next sample
        // will read.
        int row = ++state[59] / cLength(anim);
        if (row >= getFrameCount(anim)) {
            if (frameInfo[anim][2] == 1) {
                state[59] = 0;
            } else {
                // A non-looping animation holds on the last tick of its last frame; 4 frames of
                // length 2 clamp the tick to 7, which is row 3.
                state[59] = getFrameCount(anim) * cLength(anim) - 1;
            }
        }
    }

    public static int getFrameGap(int anim) {
        return getFrameEnd(anim) - getFrameStart(anim);
    }

    public static int getFrameStart(int anim) {
        // The stored byte is scaled by the integer quotient frameCount/12, so it is doubled at 24
        // and zeroed below 12.
        return (frameInfo[anim][3] * (AppState.frameCount / 12));
    }

    public static int cLength(int anim) {
        return (frameInfo[anim][5] * (AppState.frameCount / 12));
    }

    public static int getFrameCount(int anim) {
        return frameInfo[anim][6];
    }

    public static int getFrameEnd(int anim) {
        return (frameInfo[anim][4] * (AppState.frameCount / 12));
    }

    /**
     * Produces 93 bytes in which the first 3 stay zero and 30 RGB triples follow. The 9 input
     * colours are packed as 0xRRGGBB; colour 6 gives 6 shades, the others give 3. Colour 7 is not
     * a packed colour but selects a group of 9 bytes in paletteTable.
     */
    public static byte[] buildPalette(int[] colour) {
        byte[] pal = new byte[0x5d];
        int colourIndex = 0;
        int idx = 3;
        for (int j = 0; j < 9; j++) {
            int shades = j == 6 ? 6 : 3;
            for (int k = 0; k < shades; k++) {
                for (int l = 0; l < 3; l++) {
                    int c;
                    if (j != 7) {
                        c = (colour[colourIndex] >> ((2 - l) << 3) & 0xFF);
                        if (j == 6) {
                            if (c > 0x50) {
                                // Channels brighter than 0x50 lose 25 per shade and dimmer ones
                                // lose 15, so bright colours darken faster.
                                c -= (k * 25);
                            } else {
                                c -= (k * 15);
                            }
                        } else {
                            // The shade offsets are 0, 40 and 60 for k = 0, 1 and 2, clamped to 0
                            // below.
                            c -= ((50 - (k * 10)) * k);
                        }
                        if (c < 0) {
                            c = 0;
                        }
                    } else {
                        c = paletteTable[((colour[colourIndex] * 9) + (k * 3)) + l];
                    }
                    if (idx < pal.length) {
                        pal[idx + l] = (byte) c;
                    }
                }

                idx += 3;
            }

            colourIndex++;
        }

        return pal;
    }

    /**
     * Writes 4 darkened shades of each input colour into tbl from offset 41: 2 colours when
     * twoColours is set, otherwise 4. The per-shade offsets work out to 0, 35, 65 and 90, and appMode 2 or 3
     * then scales each channel to 1000/1800.
     */
    private static Bitmap loadPaletteImage(byte[] tbl, int wid, int[] colour, boolean twoColours, String name) {
        byte[] clut;
        int j;
        int k;
        int colourIndex = 0;
        int tsi = 0;
        int l = twoColours ? 2 : 4;
        for (int tsl = 0; tsl < l; ++tsl) {
            for (int shade = 0; shade < 4; ++shade) {
                for (int channel = 0; channel < 3; ++channel) {
                    k = (colour[colourIndex] >> ((2 - channel) << 3)) & 0xFF;
                    k -= ((45 - (shade * 3)) * shade) * 1000 / 1200;
                    if (appMode == 2 || appMode == 3) {
                        k = k * 1000 / 1800;
                    }
                    if (k < 0) {
                        k = 0;
                    }
                    tbl[tsi + 41 + channel] = (byte) k;
                }
                tsi += 3;
            }
            ++colourIndex;
        }
        clut = loadPaletteBytes(name, appMode);
        j = (clut[0] & 0xFF);
        j |= (clut[1] & 0xFF) << 8;
        // The palette bytes start with a little-endian length and are indexed to match tbl, so
        // copying begins at tsi (24 or 48) and the generated shades are kept.
        for (k = tsi; k < j; ++k) {
            tbl[k + 41] = clut[k + 2];
        }
        if (appMode == 1) {
            tbl[0x59] = (byte) 208;
            tbl[0x5A] = (byte) 222;
            tbl[0x5B] = (byte) 218;
        }
        // Must follow every write to tbl, because the image is decoded from these bytes straight
        // afterwards.
        Sprite.writeCrc(tbl, 41);
        return ImageFactory.createFromBytes(tbl, wid);
    }

    //**************************************************************************************************
    //* HUD rendering
    //**************************************************************************************************

    private static void initHud() {
        // Icons are loaded by index, so iconIndex must stay between 0 and 3.
        boxIcons = new Bitmap[4];
        for (int i = 0; i < boxIcons.length; i++) {
            boxIcons[i] = ResourceLoader.loadBitmap("/box_icon" + i + ".png");
        }
        contextG = new TextBuffer();
        flags = new int[9];
        // frameCount 24 gives 10 and 12 gives 5; a frameCount below 3 gives 0, and the next
        // division would throw.
        slotWidth = 10 * AppState.frameCount / 24;
        fadeStep = screenWidth / slotWidth;
        // The HUD starts hidden, so the first showMessage with iState 0 starts the slide-in.
        hudState = 5;
        lastMsgId = -1;
    }

    /**
     * Clearing both ids lets the next showMessage redisplay the same message.
     */
    public static void resetMessage() {
        lastMsgId = -1;
        lastMsgSub = -1;
    }

    public static void hideHud() {
        if (hudState != 5 && hudState != 4) {
            lastSlot = -1;
            hudState = 4;
            flags[7] = 1;
        }
        refreshHud(false, -1);
    }

    /**
     * Ignores a call with the same message id and sub-category as the last one. A message with a
     * positive id is built into contextG; game modes 6 and 4 (sub-mode 99) may append a randomly
     * chosen or score line. The text is then laid out for the panel. lastSlot is recorded even
     * when msgID is 0 or less.
     */
    public static void showMessage(int iState, int toggle, int startHidden, int msgID, int subCat, int bgIdx, int messageSuffix, boolean centered) {
        if (lastMsgId == msgID && lastMsgSub == subCat) {
            return;
        }
        lastMsgId = msgID;
        lastMsgSub = subCat;
        messageCentered = centered;
        if ((hudState == 5 || Camera.cameraMode == 4) && iState == 0) {
            hudState = iState;
            // Places the panel's left edge half an icon past the right screen edge, so it begins
            // off-screen.
            fadeValue = screenWidth + (iconSize / 2);
            // Keeps a 78-pixel panel 53 pixels above the bottom: a screen height of 320 gives 189.
            hudY = (screenHeight - 53) - 78;
            startOffsetMax = startHidden;
            iconIndex = 0;
            fadeProgress = 100;
            pulseDir = -1;
        }
        if (msgID > 0) {
            boolean centered2 = messageCentered;
            int messageSuffix2 = messageSuffix;
            int bgIdx2 = bgIdx;
            int subCat2 = subCat;
            int msgID2 = msgID;
            cycleMode = bgIdx2;
            messageSubtype = messageSuffix2;
            contextG = Camera.buildText(contextG, msgID2, subCat2);
            if (GameState.gameMode == 6) {
                if (msgID2 == 1052) {
                    // nextInt(5) + 1 yields 1 to 5, mapping to texts 1061 to 1065, so the default
                    // branch is never taken.
                    randomRoll = new Random().nextInt(5) + 1;
                    // Clears the five GameState flags; message 1053 below only adds its points
                    // line while one of them is set again.
                    GameState.actionRepeat = GameState.snapToBounds = GameState.followBall = GameState.drawLogged = GameState.commandLogging = false;
                    switch (randomRoll) {
                        case 1:
                            scrollText = Camera.buildText(scrollText, 1061, subCat2);
                            break;
                        case 2:
                            scrollText = Camera.buildText(scrollText, 1062, subCat2);
                            break;
                        case 3:
                            scrollText = Camera.buildText(scrollText, 1063, subCat2);
                            break;
                        case 4:
                            scrollText = Camera.buildText(scrollText, 1064, subCat2);
                            break;
                        case 5:
                            scrollText = Camera.buildText(scrollText, 1065, subCat2);
                            break;
                        default:
                            scrollText = Camera.buildText(scrollText, 1061, subCat2);
                            break;
                    }
                    contextG = new TextBuffer(new StringBuffer().append(contextG).append(" ").append(scrollText).toString());
                } else if (msgID2 == 1053 && (GameState.actionRepeat || GameState.snapToBounds || GameState.followBall || GameState.drawLogged || GameState.commandLogging)) {
                    scrollText = Camera.buildText(scrollText, 1066, subCat2);
                    contextG = new TextBuffer(new StringBuffer().append(contextG).append(" ").append(scrollText).append(" ").append(GameState.points).append(" points").toString());
                }
            } else if (GameState.gameMode == 4 && GameState.subMode == 99) {
                if (msgID2 == 63) {
                    scrollText = Camera.buildText(scrollText, 1066, subCat2);
                    contextG = new TextBuffer(new StringBuffer().append(contextG).append(" ").append(scrollText).append(" points").toString());
                }
                if (GameState.gameMode == 4 && GameState.subMode == 99) {
                    if (msgID2 == 1016 && subCat2 == 0) {
                        // Here the roll is 0 to 4, and it maps to the same texts 1061 to 1065.
                        randomRoll = new Random().nextInt(5);
                        bannerShown = false;
                        switch (randomRoll) {
                            case 0:
                                scrollText = Camera.buildText(scrollText, 1061, subCat2);
                                break;
                            case 1:
                                scrollText = Camera.buildText(scrollText, 1062, subCat2);
                                break;
                            case 2:
                                scrollText = Camera.buildText(scrollText, 1063, subCat2);
                                break;
                            case 3:
                                scrollText = Camera.buildText(scrollText, 1064, subCat2);
                                break;
                            case 4:
                                scrollText = Camera.buildText(scrollText, 1065, subCat2);
                                break;
                            default:
                                scrollText = Camera.buildText(scrollText, 1061, subCat2);
                                break;
                        }
                        contextG = new TextBuffer(new StringBuffer().append(contextG).append(" ").append(scrollText).toString());
                    } else if (msgID2 != 1016) {
                        bannerShown = true;
                    }
                }
            }
            for (int i = 0; i < 9; i++) {
                flags[i] = 0;
            }
            // When centred, the text box's x is half the screen plus half the margin; otherwise it
            // is the margin itself. The width takes twice minHeight plus 8 off the screen width.
            Camera.layoutMessage(flags, 2, centered2 ? (screenWidth >> 1) + (((minHeight << 1) + 4) >> 1) : (minHeight << 1) + 4, hudY + 4, (screenWidth - (minHeight << 1)) - 8, 70, contextG, cycleMode, centered2, AppState.frameCount == 12 ? 1 : 2, alarmY / 2);
        }
        lastSlot = toggle;
    }

    private static void renderHud(Canvas g) {
        // Draws nothing in app mode 7, in overlay state 28, while hidden or during a full redraw.
        if (AppState.mode != 7 && Camera.overlayState != 28 && hudState != 5 && !fullRedraw) {
            Camera.drawPanel(g, fadeValue, hudY, screenWidth - fadeValue, 78);
            Sprite.fillOval(g, fadeValue, hudY, screenWidth - fadeValue, 78);
            if (cycleMode == 2) {
                // The y value hudY + 39 is the vertical middle of the 78-pixel panel.
                Camera.drawCenteredMessage(g, 0, (screenWidth + minHeight) / 2, hudY + 39, cycleMode, contextG, messageSubtype, 3);
            } else {
                Camera.drawMessage(g, fadeValue, hudY + 4, screenWidth - fadeValue, 70, contextG, cycleMode, messageSubtype, flags, 2, 192);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
            if (fadeProgress >= 100) {
                g.setClip(0, 0, 240, 432);
                Sprite.drawImage(g, boxIcons[iconIndex], fadeValue - (iconSize / 2), hudY);
            } else {
                // draw the icon column by column, squeezed to the current progress
                Bitmap img = boxIcons[iconIndex];
                int startX = fadeValue - (iconSize / 2);
                int progress = MathUtil.atLeast(fadeProgress, 1);
                // Squeezes the icon width by the progress percentage: a 48-pixel icon at 50 gives
                // 24 columns, offset by 12 so it stays centred.
                int columns = MathUtil.atLeast((img.getWidth() * 1000 * progress) / 100000, 1);
                int offset = (img.getWidth() >> 1) - (columns >> 1);
                // Source step in thousandths of a column: 48000 / 24 = 2000, so output column
                // copies source column 2 * column.
                int sourceStep = ((img.getWidth() * 1000) / columns);
                g.setClip(0, 0, 240, 432);
                for (int column = 0; column < columns; column++) {
                    Sprite.drawRegion(g, img, (startX + column) + offset, hudY, 1, img.getHeight(), (sourceStep * column) / 1000, 0);
                }
            }
        }
    }

    /**
     * Marks the HUD hidden without touching the message ids, so renderHud stops drawing and the
     * next showMessage with iState 0 restarts the slide-in.
     */
    public static void resetState() {
        hudState = 5;
    }

}
