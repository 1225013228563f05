/*
 * Builds and draws a scrolling track background from 16×16 tiles. buildTrack reads pendingFlag
 * (set by setVariant) and rasterises a fan of slanted lines into three parallel tile buffers,
 * using edgeSide and edgeOffset to mark the horizontal boundaries; it must run before drawing,
 * because drawTile reads those buffers. drawTrack keeps a wrapping off-screen image, redraws only
 * the tile columns and rows scrolled in since the camera position saved in clipMinX and clipMinY,
 * lays tileMap tiles over them, and copies the image to the screen. The load methods fill the
 * flash, crowd-flag and banner tables from resource files and random values. drawCrowd paints each
 * flag and a mirrored copy, and addMarker records car positions in coordBuffer.
 */
package unnamed;

/**
 * Track tiles, scrolling background, crowd flags and trackside banners.
 */
public final class Orientation {

    private static int clipHeight;
    /**
     * Read by addMarker, which looks only at its lowest bit.
     */
    public static int frameCount;
    /** Camera position in world pixels. */
    public static int cameraX;
    public static int cameraY;
    /** Off-screen image that holds the scrolled background. */
    private static Bitmap hudImage;
    /** Graphics of hudImage. */
    private static Canvas canvas;
    /** Camera position of the last drawn frame. */
    private static int clipMinX;
    private static int clipMinY;
    private static Bitmap background;
    /** Background tile map, 111 tiles per row. */
    private static short[] tileMap;
    /**
     * Number of tileMap rows; drawTrack shifts the camera down by this many tiles and draws
     * tileMap tiles only while the index stays below 111 times this value.
     */
    private static int mapRows;
    /**
     * Subtracted from world y in drawCrowd and drawTrack, and used to set banner positions in
     * loadBanners.
     */
    private static int horizonY;
    private static Sprite spriteSet;
    /**
     * Pairs of source offsets, read as kitPalette[n] and kitPalette[n + 1]: entries 0 to 7 for
     * sloped tiles and 8 to 15 for flat ones, chosen by the 2-bit side code.
     */
    private static byte[] kitPalette;
    /**
     * bankA is used for the first four track rows while GameState.phase is 1; bankB is used
     * everywhere else.
     */
    private static int bankA;
    private static int bankB;
    /**
     * Ints per track row, as used by drawTrack and drawTile.
     */
    private static int mapStride;
    private static Bitmap backdrop;
    /**
     * Indexed by the top two bits of a tileMap entry, so entries 0 to 3 are read.
     */
    private static int[] crowdTints;
    public static int gameMode = 0;
    /** Track variant used by the next buildTrack call. */
    private static int pendingFlag;
    /**
     * Horizontal centre of the line fan; set by buildTrack and read only there.
     */
    private static int baseY;

    // ---- Track tile buffers, 112 tiles per row ----
    /** 16-bit tile descriptors. */
    private static short[] shortBuffer;
    /** Signed per-tile slope values. */
    private static byte[] byteBuffer;
    /** Packed side/offset byte. */
    private static byte[] byteBufferB;
    public static boolean enabled;
    private static int segmentCount;
    /**
     * Not read or written by the code shown.
     */
    private static int trackWidth;
    /** Marker ring buffer: x, y and two frame values per entry. */
    private static int[] coordBuffer;
    /** Next write offset into coordBuffer. */
    private static int animTick;
    private static Sprite flashSprite;
    private static int[] adTable;
    private static int[] flashX;
    private static int[] aimOffsetsB;
    private static boolean[] flags2;
    private static Sprite crowdSprite2;
    /** Per crowd flag: x, y, zone, animation frame, state. */
    private static int[][] animFrames;
    private static int crowdLeftExtent;
    private static int crowdRightExtent;
    private static Sprite[] bannerSprites;
    /** Banner table, 6 ints per slot. */
    private static int[] aimOffsetsC;
    /**
     * Not read or written by the code shown.
     */
    private static int[] aimOffsetsD;
    public static int viewMode;
    /**
     * Width and height used by drawCrowd to cull flags that fall off screen.
     */
    public static int screenWidth;
    public static int screenHeight2;
    /** Screen position computed by updateCamera. */
    public static int[] markerPos = new int[2];
    public static int battleMode;

    /**
     * Builds the track tile buffers.
     */
    public static void buildTrack(boolean isOrientation) {
        // Lines are mirrored around this x position, so it is the centre of the fan.
        baseY = isOrientation ? 1192 : 888;

        // stepX is the spacing between lines at row 0 and stepY their spacing at row 53. numTiles
        // is the number of lines, half on each side of baseY.
        int stepX;
        int stepY;
        int numTiles;
        if (isOrientation) {
            stepX   = 85;
            stepY   = 550;
            numTiles  = 12;
        } else if (pendingFlag == 2 || pendingFlag == 3) {
            stepX  = 46;
            stepY  = 85;
            numTiles = 60;
        } else {
            stepX  = 31;
            stepY  = 57;
            numTiles = 60;
        }

        // 28 boundaries are searched by edgeSide and edgeOffset. The non-orientation table fills
        // 29 entries, and the stretch loop touches all 29.
        segmentCount  = 28;
        enabled = isOrientation;

        if (isOrientation) {
            GameState.moveCamera(false);
        }

        // ---- Boundary positions along the track ----
        int[] boundaryY  = new int[segmentCount + 1];
        // topX holds each line's x at row 0 and bottomX its x at the bottom edge; boundaryY holds
        // boundary y positions in pixels.
        int[] topX  = new int[numTiles];
        int[] bottomX  = new int[numTiles];

        if (isOrientation) {
            boundaryY[0] = 0;
            boundaryY[1] = 10;
            boundaryY[2] = 22;
            boundaryY[3] = 40;
            boundaryY[4] = 58;
            boundaryY[5] = 84;
            boundaryY[6] = 120;
            boundaryY[7] = 168;
            boundaryY[8] = 261;
            boundaryY[9] = 297;
            boundaryY[10] = 270;
            boundaryY[11] = 270;
            boundaryY[12] = 270;
            boundaryY[13] = 327;
            boundaryY[14] = 358;
            boundaryY[15] = 391;
            boundaryY[16] = 427;
            boundaryY[17] = 463;
            boundaryY[18] = 502;
            boundaryY[19] = 541;
            boundaryY[20] = 583;
            boundaryY[21] = 627;
            boundaryY[22] = 672;
            boundaryY[23] = 718;
            boundaryY[24] = 766;
            boundaryY[25] = 816;
            boundaryY[26] = 867;
            boundaryY[27] = 925;
        } else {
            boundaryY[0] = 0;
            boundaryY[1] = 14;
            boundaryY[2] = 31;
            boundaryY[3] = 47;
            boundaryY[4] = 64;
            boundaryY[5] = 82;
            boundaryY[6] = 100;
            boundaryY[7] = 118;
            boundaryY[8] = 137;
            boundaryY[9] = 156;
            boundaryY[10] = 177;
            boundaryY[11] = 198;
            boundaryY[12] = 219;
            boundaryY[13] = 244;
            boundaryY[14] = 267;
            boundaryY[15] = 292;
            boundaryY[16] = 319;
            boundaryY[17] = 346;
            boundaryY[18] = 375;
            boundaryY[19] = 404;
            boundaryY[20] = 435;
            boundaryY[21] = 468;
            boundaryY[22] = 501;
            boundaryY[23] = 536;
            boundaryY[24] = 572;
            boundaryY[25] = 609;
            boundaryY[26] = 647;
            boundaryY[27] = 691;
            boundaryY[28] = 731;
        }

        // ---- Variant 3 stretches the boundaries by 1.5 ----
        if (pendingFlag == 3) {
            // Integer scaling, for example 731 * 1500 / 1000 = 1096.
            for (int i = 0; i < segmentCount + 1; i++) {
                boundaryY[i] = boundaryY[i] * 1500 / 1000;
            }
        }

        // ---- Allocate tile buffers (53 rows of 112 tiles) ----
        shortBuffer     = new short[5936];
        // 5936 = 53 × 112. The three arrays share one index, row * 112 + column.
        byteBuffer     = new byte[5936];
        byteBufferB    = new byte[5936];

        // ---- Line positions at the start and end of the track, mirrored around baseY ----
        for (int i = 0; i < numTiles / 2; i++) {
            topX[i] = baseY - i * stepX  - stepX / 2;
            bottomX[i] = baseY - i * stepY - stepY / 2;
        }
        for (int i = 0; i < numTiles / 2; i++) {
            // Line i + numTiles/2 is line i reflected about baseY. For example, 873 becomes 903
            // and 860 becomes 916.
            topX[i + numTiles / 2] = baseY + (baseY - topX[i]);
            bottomX[i + numTiles / 2] = baseY + (baseY - bottomX[i]);
        }

        // ---- Mark every tile as empty ----
        for (int i = 0; i < 5936; i++) {
            // 32767 marks an empty tile. The filling passes and drawTile test for exactly this
            // value.
            shortBuffer[i] = 32767;
        }

        // ---- Rasterise each line row by row in 16.16 fixed point ----
        for (int i = 0; i < numTiles; i++) {
            int partW = (bottomX[i] - topX[i]) << 16;
            partW /= 53;
            int currentWidth = topX[i] << 16;

            // 54 steps are taken so that j = 53, the bottom edge of the last row, can still fill
            // row 52 through the upward fill.
            for (int j = 0; j < 54; j++) {
                // Lines alternate parity; the mirrored half is inverted so that each line matches
                // its reflection.
                int leftEdge  = (i < numTiles / 2) ? (i & 1)     : ((i & 1) ^ 1);

                // X positions outside 0 to 1791 (112 tiles × 16 pixels) have no tile and are
                // skipped; the position still advances.
                if (currentWidth < 0 || (currentWidth >> 16) >= 1792) {
                    currentWidth += partW;
                    continue;
                }

                int scnX = currentWidth >> 16;
                int idx  = j * 112 + (scnX / 16);

                if (j < 53) {
                    // 1048576 is 16 << 16, so this keeps the x position inside the tile. Shifting
                    // by 9 leaves 1/128-pixel units in 0 to 2047. For x 873, the value is 9 × 128
                    // = 1152 in column 54.
                    shortBuffer[idx] = (short) ((currentWidth % 1048576) >> 9);
                    byteBuffer[idx] = (byte) (((bottomX[i] - topX[i]) << 7) / 848);
                    // Bits 6 and 7 take leftEdge plus twice the boundary parity (the + is
                    // evaluated before the shift). The low six bits take the boundary offset, 1 to
                    // 15, or 16 for none.
                    byteBufferB[idx] = (byte) (
                        (leftEdge + (edgeSide(j, boundaryY) << 1) << 6)
                        | edgeOffset(j, boundaryY));
                }

                // Fill the tile one row above if it is still empty
                if (j > 0 && shortBuffer[idx - 112] == 32767) {
                    // The tile in the same column one row up is given the line's start pulled back
                    // by 16 rows of slope, so a line that enters this column partway through the
                    // row above is drawn there too. For example, 1152 - (-1 << 4) = 1168.
                    shortBuffer[idx - 112] = (short) ((currentWidth % 1048576) >> 9);
                    byteBuffer[idx - 112] = (byte) (((bottomX[i] - topX[i]) << 7) / 848);
                    shortBuffer[idx - 112] -= (short) (
                        byteBuffer[idx - 112] << 4);
                    byteBufferB[idx - 112] = (byte) (
                        (leftEdge + (edgeSide(j - 1, boundaryY) << 1) << 6)
                        | edgeOffset(j - 1, boundaryY));
                }

                currentWidth += partW;
            }
        }

        // ---- Fill the empty tile right after each line with a flat tile ----
        for (int i = 0; i < 53; i++) {
            // Column 0 has no left neighbour, so it is filled from column 1. Bit 6 is flipped here
            // when that tile's slope is zero and copied otherwise.
            if (shortBuffer[i * 112] == 32767
                && shortBuffer[i * 112 + 1] != 32767) {
                shortBuffer[i * 112] = 2048;
                byteBuffer[i * 112]    = 0;
                if (byteBuffer[i * 112 + 1] == 0) {
                    // 64 is bit 6, the leftEdge bit of the side code.
                    byteBufferB[i * 112] = (byte) (byteBufferB[i * 112 + 1] ^ 64);
                } else {
                    byteBufferB[i * 112] = byteBufferB[i * 112 + 1];
                }
            }
            for (int j = 1; j < 112; j++) {
                // Each filled tile then counts as non-empty for the next column. The flat filler
                // (2048 is one full tile width in 1/128 pixel) therefore runs along the row up to
                // the next line tile. Only the tile just after a sloped line flips bit 6; later
                // fillers have slope 0 and copy their left neighbour.
                if (shortBuffer[i * 112 + j] == 32767
                    && shortBuffer[i * 112 + j - 1] != 32767) {
                    shortBuffer[i * 112 + j] = 2048;
                    byteBuffer[i * 112 + j]    = 0;
                    if (byteBuffer[i * 112 + j - 1] == 0) {
                        byteBufferB[i * 112 + j] = byteBufferB[i * 112 + j - 1];
                    } else {
                        byteBufferB[i * 112 + j] = (byte) (byteBufferB[i * 112 + j - 1] ^ 64);
                    }
                }
            }
        }
    }

    // ---- Helpers ----

    /** Parity of the last boundary at or before the given row. */
    private static int edgeSide(int heightClass, int[] heights) {
        // Only variants 0 and 3 use the boundary table; every other value gives parity 0.
        if (pendingFlag == 0 || pendingFlag == 3) {
            // Row index to the pixel y of its top edge.
            int elevation = heightClass << 4;
            // Scans from index 27 downward and returns the parity of (boundary index + 1) for the
            // highest boundary at or above the row top. With boundaryY[0] = 0, any non-negative row
            // matches. For example, row 5 (y 80) in the non-orientation table stops at boundaryY[4] =
            // 64 and returns 5 & 1 = 1.
            for (int i = 28; i > 0; i--) {
                if (elevation >= heights[i - 1]) {
                    return i & 1;
                }
            }
        } else if (pendingFlag == 1) {
            return 0;
        }
        return 0;
    }

    /** Pixel offset of a boundary inside the given row, or 16 if none. */
    private static int edgeOffset(int heightClass, int[] heights) {
        if (pendingFlag == 0 || pendingFlag == 3) {
            int elevation = heightClass << 4;
            for (int i = 28; i > 0; i--) {
                // Only a boundary strictly inside the 16-pixel row counts. Row 5 (y 80) finds
                // boundaryY[5] = 82 and returns 2. A boundary exactly on a row edge yields 16, which
                // drawTile never matches.
                if (heights[i - 1] - elevation > 0
                    && heights[i - 1] - elevation < 16) {
                    return heights[i - 1] - elevation;
                }
            }
        } else if (pendingFlag == 1) {
            return 16;
        }
        return 16;
    }

    /**
     * Redraws the tiles that scrolled into view on the wrapping off-screen image
     * and copies it to the screen.
     */
    private static void drawTrack(Canvas g) {
        // Only viewMode 0 reaches the scrolling code below.
        if (viewMode != 0) {
            if (viewMode != 0) {
                g.fillRect(0, 0, 240, 432);
            } else {
                g.fillRect(0, 0, 240, clipHeight);
            }
            g.setColor(5609762);
            g.drawRect(0, 0, 240, 432);
            return;
        }

        // ---- Screen and off-screen image sizes ----
        int canvasW;
        int canvasH;
        int viewW;
        int viewH;
        if (viewMode != 0) {
            canvasW = 432; canvasH = 240;
            viewW = 448; viewH = 256;
        } else {
            // The off-screen image is one tile larger than the 240×432 screen in each direction,
            // so partly visible tiles at both edges fit.
            canvasW = 240; canvasH = 432;
            viewW = 256; viewH = 448;
        }

        int camX;
        int camY;
        // When the camera is fixed, a set position is used instead of cameraX and cameraY.
        if (GameState.isCameraFixed()) {
            camX = 1072;
            if (viewMode != 0) {
                camX -= 96;
            }
            camY = -97;
        } else {
            camX = cameraX;
            camY = cameraY;
        }

        // Moves the camera into a space with mapRows tileMap rows above the track, so row indices
        // below subtract them again.
        camY += mapRows << 4;

        // Where the camera's top-left falls in the wrapping image.
        int offX = camX % viewW;
        int offY = camY % viewH;

        // ---- Number of tile columns/rows scrolled since the last frame ----
        int deltaX = (camX >> 4) - (clipMinX >> 4);
        int deltaY = (camY >> 4) - (clipMinY >> 4);

        if (deltaX < 0) deltaX = -deltaX;
        if (deltaY < 0) deltaY = -deltaY;
        // Large jump: redraw the whole image
        if (deltaX > 8 || deltaY > 8) {
            // A full redraw: 16 new columns of 28 tiles cover the whole 256×448 image, so no rows
            // are needed.
            deltaX = viewW >> 4;
            deltaY = 0;
        }

        int cellX = 0;
        int col   = 0;

        int cellY = 0;
        int row   = 0;

        canvas.fillRect(0, 0, hudImage.getWidth(), hudImage.getHeight());

        // ---- New columns ----
        if (deltaX > 0) {
            // Starts at the tile holding the camera's top-left in the image and in both maps,
            // which is the left edge when scrolling left.
            cellX = offX >> 4 << 4;
            cellY = offY & ~15;
            col   = (camX >> 4) + (camY >> 4) * 111;
            row   = (camX >> 4) + (camY >> 4) * mapStride;

            // When scrolling right, the new columns sit at the right edge: (15 - (deltaX - 1))
            // tiles on. With deltaX 1, cellX moves 240 pixels to the 16th column; with a full
            // redraw of 16, it moves 0 pixels, so all 16 columns are drawn from the left.
            if (camX > clipMinX) {
                cellX += (canvasW - ((deltaX - 1) << 4));
                if (cellX >= viewW) cellX -= viewW;
                col += (canvasW >> 4) - (deltaX - 1);
                row += (canvasW >> 4) - (deltaX - 1);
            }

            // One extra row is subtracted because the inner loop adds mapStride before each
            // drawTile call.
            int bgRow = row - ((mapRows + 1) * mapStride);
            int firstCol = col;
            int firstRow = bgRow;

            for (int c = 0; c < deltaX; c++) {
                int trackCol = firstCol;
                int trackRow = firstRow;
                for (int r = viewH >> 4; r > 0; r--) {
                    // Negative track indices (tileMap rows) fail drawTile's range test, and
                    // drawTile outlines them.
                    drawTile(canvas, cellX, cellY, trackRow += mapStride);

                    if (trackCol < 111 * mapRows) {
                        // Each tileMap entry packs a 2-bit crowdTints index and a 14-bit tile
                        // number. The masks pick source x = (n / 16) × 16 and y = (n % 16) × 16;
                        // for example, tile 37 comes from (32, 80). Only bits 4 to 11 of n reach
                        // x.
                        int cell16 = tileMap[trackCol] & 0xFFFF;
                        int frame  = (cell16 & 49152) >> 14;
                        int y16    = (cell16 & 16383) << 4;
                        int tintC  = crowdTints[frame];
                        canvas.fillRect(cellX, cellY, 16, 16);
                        canvas.drawBitmapPart(background, (y16 & 65280) >> 4, y16 & 255, 16, 16, tintC, cellX, cellY, 20);
                    }

                    // tileMap rows are 111 entries wide, while track rows use mapStride.
                    trackCol += 111;
                    cellY += 16;
                    if (cellY >= viewH) {
                        cellY -= viewH;
                    }
                }

                // Image coordinates wrap at viewW and viewH, so writes continue at the opposite
                // edge.
                cellX += 16;
                if (cellX >= viewW) {
                    cellX -= viewW;
                }

                firstCol++;
                firstRow++;
            }
        }

        // ---- New rows ----
        if (deltaY > 0) {
            cellX = offX >> 4 << 4;
            cellY = offY & ~15;
            col   = (camX >> 4) + (camY >> 4) * 111;
            row   = (camX >> 4) + (camY >> 4) * mapStride;

            // Scrolling down draws the rows at the bottom edge, (27 - (deltaY - 1)) rows below the
            // top; scrolling up draws them at the top.
            if (camY > clipMinY) {
                cellY += (canvasH - ((deltaY - 1) << 4));
                if (cellY >= viewH) cellY -= viewH;
                col += ((canvasH >> 4) - (deltaY - 1)) * 111;
                row += ((canvasH >> 4) - (deltaY - 1)) * mapStride;
            }

            // No extra row is subtracted here, because bgRow is advanced before each drawTile
            // call.
            int bgRow = row - mapRows * mapStride;
            int firstCol = col;
            int firstRow = bgRow;

            for (int r = 0; r < deltaY; r++) {
                int trackCol = firstCol;
                bgRow = firstRow - 1;
                for (int c = viewW >> 4; c > 0; c--) {
                    ++bgRow;
                    drawTile(canvas, cellX, cellY, bgRow);

                    if (trackCol < 111 * mapRows) {
                        int cell16 = tileMap[trackCol] & 0xFFFF;
                        int frame  = (cell16 & 49152) >> 14;
                        int y16    = (cell16 & 16383) << 4;
                        int tintC  = crowdTints[frame];
                        canvas.fillRect(cellX, cellY, 16, 16);
                        canvas.drawBitmapPart(background, (y16 & 65280) >> 4, y16 & 255, 16, 16, tintC, cellX, cellY, 20);
                    }

                    ++trackCol;
                    cellX += 16;
                    if (cellX >= viewW) {
                        cellX -= viewW;
                    }
                }

                cellY += 16;
                if (cellY >= viewH) {
                    cellY -= viewH;
                }

                // The next row moves one row down in both maps, by 111 entries in tileMap and by
                // mapStride in the track.
                firstCol += 111;
                firstRow += mapStride;
            }
        }

        // ---- Copy the wrapped image to the screen in four pieces ----
        if (viewMode != 0) {
            if (viewMode == 1) {
                int drawW = viewW - offX;
                int drawH = viewH - offY;
                if (drawW > 0 && drawH > 0) {
                    g.drawBitmapPart(hudImage, offX, offY, drawW, drawH, 5, 240 - drawH, 0, 20);
                }
                g.drawBitmapPart(hudImage, 0, offY, offX, drawH, 5, 240 - drawH, viewW - offX, 20);
                if (drawW > 0 && offY > 0) {
                    g.drawBitmapPart(hudImage, offX, 0, drawW, offY, 5, 240 - drawH - offY, 0, 20);
                }
                if (offX > 0 && offY > 0) {
                    g.drawBitmapPart(hudImage, 0, 0, offX, offY, 5, 240 - drawH - offY, viewW - offX, 20);
                }
            } else {
                int drawW = viewW - offX;
                int drawH = viewH - offY;
                if (drawW > 0 && drawH > 0) {
                    g.drawBitmapPart(hudImage, offX, offY, drawW, drawH, 6, 0, 432 - drawW, 20);
                }
                g.drawBitmapPart(hudImage, 0, offY, offX, drawH, 6, 0, 432 - drawW - offX, 20);
                if (drawW > 0 && offY > 0) {
                    g.drawBitmapPart(hudImage, offX, 0, drawW, offY, 6, viewH - offY, 432 - drawW, 20);
                }
                if (offX > 0 && offY > 0) {
                    g.drawBitmapPart(hudImage, 0, 0, offX, offY, 6, viewH - offY, 432 - drawW - offX, 20);
                }
            }
        } else {
            // Drawing the image at four offsets one image size apart places image pixel (offX,
            // offY) at the screen origin and joins the wrap seams.
            int clipTop = -(horizonY - 144) - cameraY;
            g.fillRect(0, clipTop, 240, 432 - clipTop);
            g.drawBitmap(hudImage, -offX, -offY, 20);
            g.drawBitmap(hudImage, -offX + viewW, -offY, 20);
            g.drawBitmap(hudImage, -offX, -offY + viewH, 20);
            g.drawBitmap(hudImage, -offX + viewW, -offY + viewH, 20);
            g.fillRect(0, 0, 240, 432);
        }

        // Saved after drawing, so the next frame measures its delta from this frame's camera,
        // including the mapRows shift.
        clipMinX = camX;
        clipMinY = camY;
    }

    private static void drawTile(Canvas g, int wx, int wy, int index) {
        // Valid track indices cover 31 rows. Anything else gets only an outline.
        if (index >= 0 && index < mapStride * 31) {
            // ---- Outside the slanted limits the alternate tile is drawn ----
            if (gameMode == 1 && GameState.phase != 2) {
                // Tile row and column converted to pixels, using a fixed width of 112.
                int row16  = index / 112 << 4;
                int col16 = index % 112 << 4;
                int negRow = -row16;
                // Two slanted limits in 8-bit fixed point. At row16 0 the allowed columns are 314
                // to 1451 pixels; at row16 160 they are 224 to 1541, so the strip widens further
                // down.
                int barrierL = ((negRow - -560) << 8) / 456;
                int barrierR = ((negRow - 2581) << 8) / -455;
                // Outside the limits, one of two background tiles (source y 192 or 208) is drawn,
                // alternating with index parity.
                if (col16 < barrierL || col16 >= barrierR) {
                    g.fillRect(wx, wy, 16, 16);
                    g.drawBitmapPart(background, 0, 192 + 16 * (index & 1), 16, 16, 0, wx, wy, Sprite.identity(20));
                    return;
                }
            }

            Bitmap srcBank;
            if (GameState.phase == 1 && index < mapStride << 2) {
                srcBank = spriteSet.tiles[bankA][0];
            } else {
                srcBank = spriteSet.tiles[bankB][0];
            }

            boolean overlay = false;
            // Row 4 of the track also gets the backdrop overlay at the end, while phase is 1.
            if (GameState.phase == 1 && index >= mapStride << 2 && index < mapStride * 5) {
                overlay = true;
            }

            // Per-tile 16-bit descriptor, slope delta and side/offset byte.
            int descriptor = shortBuffer[index];
            int dy       = byteBuffer[index];
            // This equals the byte read as unsigned. For example, byte -59 gives 69 + 128 = 197,
            // so baseRow = (197 >> 5) & 6 = 6 (side code 3) and subY = 5.
            int side  = (byteBufferB[index] & 127) + (byteBufferB[index] & 128);
            int baseRow = (side >> 5) & 6;
            int subY    = (side & 63);
            // An empty tile is drawn only as an outline; the other buffers are not read for it.
            if (descriptor == 32767) {
                g.setColor(65280);
                g.drawRect(wx, wy, 16, 16);
                return;
            }
            if (dy == 0) {
                g.fillRect(wx, wy, 16, 16);
                // Flat tiles use the second half of kitPalette, and the source is shifted
                // vertically by subY.
                int frameIdx = baseRow + 8;
                g.drawBitmap(srcBank,
                    wx - kitPalette[frameIdx],
                    wy - (kitPalette[frameIdx + 1] - subY),
                    20);
            } else {
                // Sloped tile: draw in 2-pixel strips, switching the source at the boundary row
                for (int i = 0; i < 16; i += 2) {
                    // Strip i covers pixel rows i and i+1. When the boundary falls in either row,
                    // the side bit (value 4) flips for that strip and all after it; subY 16 never
                    // matches.
                    if (i == subY || i + 1 == subY) {
                        baseRow ^= 4;
                    }
                    g.fillRect(wx, wy + i, 16, 2);
                    // The source shifts left by the line position in whole pixels (descriptor >>
                    // 7).
                    g.drawBitmap(srcBank,
                        wx - (kitPalette[baseRow] - (descriptor >> 7)),
                        wy - kitPalette[baseRow + 1],
                        20);
                    // Advances by the slope for two pixel rows. With descriptor 0 and dy 64, the
                    // strips shift by 0, 1, 2 and so on up to 7 pixels.
                    descriptor += dy << 1;
                }
            }

            if (overlay) {
                // The backdrop is treated as a row of 16-pixel columns. Its column (screen column
                // mod column count) is placed at wx, so it repeats across the row.
                int bgClipX = backdrop.getWidth() / 16;
                int columnMod = (wx / 16) % bgClipX;
                g.fillRect(wx, wy, 16, 16);
                if (battleMode == 0 || battleMode == 1) {
                    g.drawBitmap(backdrop, wx - (columnMod << 4), wy, 20);
                }
            }
            return;
        }
        // Reached only for indices outside 0 to 31 × mapStride.
        g.setColor(9418562);
        g.drawRect(wx, wy, 16, 16);
    }

    /** Sets the variant of the next buildTrack call held in pendingFlag. */
    public static void setVariant(int variant) {
        // Java % keeps the sign, so a negative variant stays negative. It then matches none of the
        // variant tests and gets spacing 31/57, parity 0 and offset 16.
        pendingFlag = variant % 4;
    }

    // ---- Markers ----

    /** Clears the coordBuffer and resets the write offset. */
    private static void clearMarkers() {
        // Only the first int of each 4-int entry across 128 ints is reset to -1.
        for (int i = 0; i < 128; i += 4) {
            coordBuffer[i] = -1;
        }
        animTick = 0;
    }

    /** Records a marker at the car's screen position, with a frame chosen from its direction. */
    public static void addMarker(int[] car) {
        // Battle modes 1 and 3 record on every call; modes 0 and 2 only when frameCount is even.
        if (battleMode == 1 || battleMode == 3 || (battleMode == 0 || battleMode == 2) && (frameCount & 1) == 0) {
            updateCamera(car[0], car[1], 0);
            // Positions whose y lies between 48 and 80 are not recorded.
            if (markerPos[1] + 16 < 64 || markerPos[1] - 16 > 64) {
                coordBuffer[animTick] = markerPos[0];
                coordBuffer[animTick + 1]     = markerPos[1];

                int plateX;
                int plateY;
                // Direction in eight 32-unit steps
                switch ((car[22] + 16 & 255) >> 5) {
                    case 0:
                        plateX = 0;
                        plateY = 0;
                        break;
                    case 1:
                        plateX = 1;
                        plateY = 0;
                        break;
                    case 2:
                        plateX = 2;
                        plateY = 0;
                        break;
                    case 3:
                        plateX = 1;
                        plateY = 5;
                        break;
                    case 4:
                        plateX = 0;
                        plateY = 2;
                        break;
                    case 5:
                        plateX = 1;
                        plateY = 3;
                        break;
                    case 6:
                        plateX = 2;
                        plateY = 1;
                        break;
                    default:
                        plateY = 6;
                        plateX = 1;
                        break;
                }
                // The third int of the entry takes plateY and the fourth takes plateX.
                coordBuffer[animTick + 2]      = plateY;
                coordBuffer[animTick + 3]      = plateX;

                animTick += 4;
                // Wrapping at 32 ints means only the first eight 4-int entries are ever written.
                if (animTick >= 32) {
                    animTick = 0;
                }
            }
        }
    }

    // ---- Flash strip ----

    private static void loadFlashes() {
        // Nothing is loaded while phase is 2 or while Camera.cameraMode is 4, and the previous
        // arrays stay in place.
        if (GameState.phase != 2) {
            if (Camera.cameraMode == 4) {
                return;
            }
        } else {
            return;
        }

        flashSprite = Sprite.load("/flash.spr");
        flashX  = new int[29];
        aimOffsetsB  = new int[29];
        flags2  = new boolean[29];

        // ---- Positions and random phases for each flash ----
        adTable = ResourceLoader.loadBytes("/ad14.bin");
        // Each of the 29 flashes gets its own draws for the three values, in the order phase,
        // position, flip.
        for (int i = 0; i < 29; i++) {
            int ph   = MathUtil.pick(MathUtil.nextRandom() % 3);
            int pos  = MathUtil.pick(MathUtil.nextRandom() % 118);
            boolean flip = MathUtil.pick(MathUtil.nextRandom() % 2) != 0;
            aimOffsetsB[i] = ph;
            flashX[i]  = pos;
            flags2[i]  = flip;
        }
    }

    /** Loads the crowd flag sprite and the flag positions. */
    private static void loadCrowd2() {
        if (GameState.phase == 2) {
            return;
        }
        // The file gives three values per flag, in order: x, y and zone.
        int[] describers = ResourceLoader.loadBytes("/ad20.bin");
        crowdSprite2 = loadSprite(9, "/crowdflag.spr", 2, null);
        animFrames = new int[32][5];
        for (int i = 0; i < 32; i++) {
            animFrames[i][0] = describers[i * 3];
            // Stored y is the file value plus 224.
            animFrames[i][1] = describers[i * 3 + 1] + 224;
            animFrames[i][2] = describers[i * 3 + 2];
            // Random start, 0 to 23, for the animation value; drawCrowd divides it by 3 to pick a
            // sprite frame.
            animFrames[i][3] = MathUtil.pick(MathUtil.nextRandom() % 24);
            animFrames[i][4] = 0;

            // Flag 24 alone is moved 32 pixels left.
            if (i == 24) {
                animFrames[i][0] -= 32;
            }
        }

        // ---- Sprite extents for culling ----
        crowdLeftExtent      = crowdSprite2.getMaxSize(true);
        crowdRightExtent     = crowdSprite2.getMaxSize(false);
    }

    /** Draws the crowd flags of one zone and their mirrored copies. */
    private static void drawCrowd(Canvas g, int crowdZone) {
        if (viewMode != 0) {
            return;
        }
        // In gameMode 1 only zone 0 is drawn; in gameMode 2 zone 2 is skipped.
        if (crowdZone != 0 && gameMode == 1 || crowdZone == 2 && gameMode == 2) {
            return;
        }

        if (GameState.phase != 2 && (GameState.screen == 15
            || GameState.screen == 4
            || GameState.screen == 19
            || GameState.screen == 7
            || GameState.screen == 18
            || GameState.screen == 1 && (GameState.subScreen == 8 || GameState.subScreen == 9 || GameState.subScreen == 11 || GameState.subScreen == 1 || GameState.subScreen == 2 || GameState.subScreen == 20))) {
            // Nothing is drawn while cameraY is above 0 and the view lies entirely between x 327
            // and 1449.
            if (cameraY > 0 && cameraX > 327 && cameraX + screenWidth < 1449) {
                return;
            }

            g.fillRect(0, 0, 240, 432);
            for (int i = 0; i < 32; i++) {
                if (animFrames[i][2] != crowdZone) {
                    continue;
                }
                // animFrames[i][3] is not advanced here, so the frame stays at its loaded value.
                int index = animFrames[i][3] / 3;
                // Screen y: stored y minus 25, horizonY and cameraY.
                int y = animFrames[i][1] - 25 - horizonY - cameraY;
                if (y + crowdRightExtent < 0 || y - crowdRightExtent > screenHeight2) {
                    continue;
                }

                int flip = 0;
                // Outside gameMode 0, zone-0 flags left of x 346 and their mirrors are skipped.
                if (gameMode != 0 && crowdZone == 0 && animFrames[i][0] - 26 < 346) {
                    continue;
                }

                // First position
                int x = animFrames[i][0] - 26 - cameraX;
                // On screen 19 the unflipped copy is drawn only when getSlot() is 0.
                if ((GameState.screen != 19 || GameState.screen == 19 && GameState.getSlot() == 0) && x + crowdLeftExtent >= 0 && x - crowdLeftExtent <= screenWidth) {
                    crowdSprite2.paint(g, x, y, index, 0, 20, 0);
                }

                // Mirror position around x = 889
                int mirrorX = 889 + (889 - (animFrames[i][0] + 26));
                // The mirror is 1752 minus the flag x. A flag at 100 mirrors to 1652, which is
                // above 900, so it is flipped; a flag at 880 mirrors to 872 and is not. On screen
                // 19 with slot 0, flipped mirrors are skipped.
                if (mirrorX > 900) {
                    flip = 1;
                    if (GameState.screen == 19 && GameState.getSlot() == 0) {
                        continue;
                    }
                }
                int sx1 = mirrorX - cameraX;
                if (sx1 + crowdLeftExtent >= 0 && sx1 - crowdLeftExtent <= screenWidth) {
                    crowdSprite2.paint(g, sx1, y, index, flip, 20, 0);
                }
            }
        }
    }

    // ---- Trackside banners ----

    private static void loadBanners() {
        if (GameState.phase == 2) {
            return;
        }

        // gameMode 1 loads only the first sprite set.
        if (gameMode == 1) {
            bannerSprites      = new Sprite[1];
        } else {
            bannerSprites      = new Sprite[2];
        }
        bannerSprites[0]    = loadSprite(9, "/banners.spr", 2, null);
        if (gameMode != 1) {
            bannerSprites[1] = loadSprite(9, "/ban_side_new.spr", 2, null);
        }

        // Ten slots of six ints. Int 0 holds the side (0 for even slots, 1 for odd), int 1 the
        // group (0 for slots 0 to 5, 1 for 6 to 9), int 2 a random frame, int 3 a random 0 or 1
        // (only in slots 0 to 5), and ints 4 and 5 the positions.
        aimOffsetsC = new int[60];

        for (int slot = 0; slot < 6; slot += 2) {
            aimOffsetsC[(slot + 1) * 6 + 1] = 0;
            aimOffsetsC[slot * 6 + 1]       = 0;
            aimOffsetsC[slot * 6 + 3]   = MathUtil.pick(MathUtil.nextRandom() % 2);
            aimOffsetsC[(slot + 1) * 6 + 3] = MathUtil.pick(MathUtil.nextRandom() % 2);
            aimOffsetsC[(slot + 1) * 6 + 5] = 44 - horizonY;
            aimOffsetsC[slot * 6 + 5]         = 44 - horizonY;
            aimOffsetsC[slot * 6]     = 0;
            aimOffsetsC[(slot + 1) * 6] = 1;
            aimOffsetsC[slot * 6 + 2]     = MathUtil.pick(MathUtil.nextRandom() % 3);
            aimOffsetsC[(slot + 1) * 6 + 2] = MathUtil.pick(MathUtil.nextRandom() % 3);
            // Three pairs 144 apart. For example, slots 4 and 5 get 768 and 1264, both with 44 -
            // horizonY.
            aimOffsetsC[slot * 6 + 4]     = 480 + slot / 2 * 144;
            aimOffsetsC[(slot + 1) * 6 + 4] = 976 + slot / 2 * 144;
        }

        for (int slot = 6; slot < 8; slot += 2) {
            aimOffsetsC[(slot + 1) * 6 + 1] = 1;
            aimOffsetsC[slot * 6 + 1] = 1;
            aimOffsetsC[slot * 6 + 3] = 0;
            aimOffsetsC[(slot + 1) * 6 + 3] = 0;

            // One random value shifts both x and y
            int jitter = MathUtil.pick(MathUtil.nextRandom() % 2);
            // The shared jitter moves the pair 5 units outward and 9 units down together, starting
            // from 1080 - horizonY. Odd slots draw their frame from 3 to 5.
            aimOffsetsC[slot * 6 + 4] = -221 - jitter * 5;
            aimOffsetsC[(slot + 1) * 6 + 4] = 1986 + jitter * 5;

            aimOffsetsC[slot * 6 + 5] = (108 - horizonY) + 972 + jitter * 9;
            aimOffsetsC[(slot + 1) * 6 + 5] = (108 - horizonY) + 972 + jitter * 9;
            aimOffsetsC[slot * 6] = 0;
            aimOffsetsC[(slot + 1) * 6] = 1;
            aimOffsetsC[slot * 6 + 2]     = MathUtil.pick(MathUtil.nextRandom() % 3);
            aimOffsetsC[(slot + 1) * 6 + 2] = 3 + MathUtil.pick(MathUtil.nextRandom() % 3);
        }

        for (int slot = 8; slot < 10; slot += 2) {
            aimOffsetsC[(slot + 1) * 6 + 1] = 1;
            aimOffsetsC[slot * 6 + 1] = 1;
            aimOffsetsC[slot * 6 + 3] = 0;
            aimOffsetsC[(slot + 1) * 6 + 3] = 0;

            int jitter = MathUtil.pick(MathUtil.nextRandom() % 2);
            // Same layout as slots 6 and 7, but farther out (-275 and 2039) and starting from 1015
            // - horizonY.
            aimOffsetsC[slot * 6 + 4] = -275 - jitter * 5;
            aimOffsetsC[(slot + 1) * 6 + 4] = 2039 + jitter * 5;

            aimOffsetsC[slot * 6 + 5] = (43 - horizonY) + 972 + jitter * 9;
            aimOffsetsC[(slot + 1) * 6 + 5] = (43 - horizonY) + 972 + jitter * 9;
            aimOffsetsC[slot * 6] = 0;
            aimOffsetsC[(slot + 1) * 6] = 1;
            aimOffsetsC[slot * 6 + 2]     = MathUtil.pick(MathUtil.nextRandom() % 3);
            aimOffsetsC[(slot + 1) * 6 + 2] = 3 + MathUtil.pick(MathUtil.nextRandom() % 3);
        }
    }

}
