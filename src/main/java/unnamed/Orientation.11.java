/*
 * Draws the match scene each frame: players, the ball with its shadow and landing spot, and kit,
 * corner, spot, cursor and goal-post entries, in a precomputed draw order, with optional debug
 * markers for targets and zones. While logging is on, each drawn entry is also written as a
 * four-short record into a circular command buffer. The rest of the class hit-tests touch
 * coordinates against the on-screen buttons, the four direction icons and the bottom panel icons.
 * The rotated view modes are handled either through Sprite.orient or by transposing rectangles.
 * updateCamera leaves a projected point in markerPos, which callers then shift by cameraX and
 * cameraY.
 */
package unnamed;

public final class Orientation {

	private static int screenHeight;

	public static boolean assetsLoaded;

	public static int cameraX;

	public static int cameraY;

	private static Bitmap ballImage;

	private static byte[] byteBuffer;

	private static short[] shortBuffer;

	private static byte[] byteBufferB;

	private static byte[] byteBufferC;

	public static boolean overlayEnabled;

	private static Bitmap landingImage;

	private static Bitmap ballFrames;

	private static int animTick;

	private static int[] coordBuffer;

	private static int cachedHeight;

	private static int[] valueTable;

	private static int[] valueTableB;

	private static boolean[] flags2;

	private static Sprite overlaySprite;

	public static int viewMode;

	public static int screenWidth;

	private static int lastParam;

	/**
	 * Receives the projected position written by updateCamera; drawing code reads it straight
	 * after each call and shifts it by the camera offset in place.
	 */
	public static int[] markerPos = new int[2];

	public static int zoomMode;

	/**
	 * Four x,y pairs, one per entry type 4 to 7, refilled every drawEntries call and reset to -999
	 * first, so a type that was not drawn this frame never keeps an old position.
	 */
	private static short[] anchorPositions;

	private static String goalLetters;

	public static boolean fullRedraw;

	private static int commandBufferSize;

	/**
	 * Ring of four-short records. The first short holds the entry type shifted left by 11, or
	 * packed player bits; the other three hold positions, frame or parameters depending on the
	 * type.
	 */
	private static short[] commandBuffer;

	private static int commandIndex;

	private static boolean commandLogging;

	private static byte[][] styleTable;

	private static int[][] screenPositions;

	/**
	 * Each row gives the entry type in [0], a team or row in [1], an index in [2] and the row of
	 * screenPositions to draw at in [3].
	 */
	private static int[][] entryData;

	/**
	 * Maps draw slots to entryData rows; a negative value leaves the slot empty and it is skipped.
	 */
	private static byte[] drawOrder;

	private static int entryCount;

	private static boolean[][] entryFlags;

	private static int ballDrawX;

	private static int ballDrawY;

	private static int gloveOffset;

	private static int[] buttonPositions;

	private static int[] directionPositions;

	private static Sprite directions;

	private static int iconSize;

	public static int selectedCol;

	public static int selectedRow;

	public static int targetX;

	public static int targetY;

	public static int markerX;

	public static int markerY;

	private static int[] frameTable;

	private static int frameIndex;

	private static Sprite compassRenderer;

	private static Sprite needleRenderer;

	private static Sprite selectionSprite;

	private static final int[] selectionFrames;

	private static int selectionFrame;

	private static boolean showSelection;

	private static int highlightTicks;

	/**
	 * Draws the debug overlays, the selection marker and every entry in draw order.
	 * Entries are also recorded into the command buffer while logging is on.
	 *
	 * @param canvas output canvas
	 * @param overlayPass true for the pass drawn on top
	 */
	private static void drawEntries(Canvas canvas, boolean overlayPass) {
		// The anchors are cleared before any early return, so even a frame that draws nothing
		// leaves all eight values at -999.
		for (int slot = 0; slot < 8; slot++) {
			anchorPositions[slot] = -999;
		}
		if (screenPositions == null) {
			return;
		}
		// The two conditions are complementary: the overlay pass gets past here only on screen 1
		// subScreen 1, and the normal pass only on every other screen state, so each entry is
		// drawn in just one of the two passes.
		if (overlayPass && (GameState.screen == 1 && GameState.subScreen != 1 || GameState.screen != 1)
				|| !overlayPass && GameState.screen == 1 && GameState.subScreen == 1) {
			return;
		}
		if (fullRedraw) {
			return;
		}
		// Every drawMarker call is preceded by an updateCamera call for the point being marked.
		// When the player record's fields 15 and 16 match a target, a second marker with size
		// argument 9 is drawn on that target.
		if (Debug.showTargets) {
			int[] record = findPlayerRecord();
			if (record != null) {
				updateCamera(record[0], record[1], 0);
				drawMarker(canvas, 16776960, 36, false);
			}
			if (Debug.showTargets) {
				int[] current = findPlayerRecord();
				updateCamera(Level.passTargetX, Level.passTargetY, 0);
				drawMarker(canvas, 255, 3, true);
				if (current != null && current[15] == Level.passTargetX && current[16] == Level.passTargetY) {
					drawMarker(canvas, 255, 9, false);
				}
				updateCamera(Level.throughTargetX, Level.throughTargetY, 0);
				drawMarker(canvas, 65535, 3, true);
				if (current != null && current[15] == Level.throughTargetX && current[16] == Level.throughTargetY) {
					drawMarker(canvas, 65535, 9, false);
				}
				updateCamera(Level.crossTargetX, Level.crossTargetY, 0);
				drawMarker(canvas, 16711935, 3, true);
				if (current != null && current[15] == Level.crossTargetX && current[16] == Level.crossTargetY) {
					drawMarker(canvas, 16711935, 9, false);
				}
				updateCamera(Level.shotTargetX, Level.shotTargetY, 0);
				drawMarker(canvas, 16711680, 3, true);
				if (current != null && current[15] == Level.shotTargetX && current[16] == Level.shotTargetY) {
					drawMarker(canvas, 16711680, 9, false);
				}
				updateCamera(Level.runTargetX, Level.runTargetY, 0);
				drawMarker(canvas, 65535, 3, true);
				if (current != null && current[15] == Level.runTargetX && current[16] == Level.runTargetY) {
					drawMarker(canvas, 65535, 9, false);
				}
				updateCamera(Level.clearTargetX, Level.clearTargetY, 0);
				drawMarker(canvas, 16746496, 3, true);
				if (current != null && current[15] == Level.clearTargetX && current[16] == Level.clearTargetY) {
					drawMarker(canvas, 16746496, 9, false);
				}
			}
		}
		if (Debug.showZones) {
			// circle around the holder of the ball
			if (Debug.showZones && (Level.countActive(GameState.team) != 0 && Level.isBallHeld())) {
				int[] holder = Level.holderPosition();
				int centerX = holder[0];
				int centerY = holder[1];
				for (int angle = 0; angle < 360; angle += 22) {
					// The trig value is scaled by 768 and shifted right by 16, which implies 16
					// fractional bits. With a 22-degree step the loop places 17 points, at angles
					// 0 through 352.
					updateCamera(centerX + (MathUtil.cos(angle) * 768 >> 16), centerY + (MathUtil.sin(angle) * 768 >> 16), 0);
					drawMarker(canvas, 16776960, 3, false);
				}
			}
			// reach of the selected player
			int[] cell;
			if (Debug.showZones && selectedCol != -1 && (cell = Level.cells[selectedRow][selectedCol]) != null) {
				// With an 11-degree step this loop places 33 points at Level.reachRadius around
				// the selected cell.
				for (int angle = 0; angle < 360; angle += 11) {
					updateCamera(cell[0] + (MathUtil.cos(angle) * Level.reachRadius >> 16),
							cell[1] + (MathUtil.sin(angle) * Level.reachRadius >> 16), 0);
					drawMarker(canvas, 16711680, 3, false);
				}
			}
			if (Debug.showZones) {
				updateCamera(targetX, targetY, 0);
				drawMarker(canvas, 16711680, 36, false);
				if (Level.passFromX != -1) {
					updateCamera(Level.passFromX, Level.passFromY, 0);
					drawMarker(canvas, 16711935, 26, false);
					updateCamera(Level.passToX, Level.passToY, 0);
					drawMarker(canvas, 16711680, 26, false);
				}
				updateCamera(markerX, markerY, 0);
				drawMarker(canvas, 16711935, 16, true);
			}
		}
		if (showSelection) {
			updateCamera(Level.cells[GameState.currentTeam()][Lineup.selectedIndex][0],
					Level.cells[GameState.currentTeam()][Lineup.selectedIndex][1], 0);
			// The selection marker is drawn at the selected player's projected position relative
			// to the camera.
			int x = markerPos[0] - cameraX;
			int y = markerPos[1] - cameraY;
			int row;
			// Zoom modes 2 and 3 use sprite rows 1 and 3, and the other modes use rows 0 and 2; a
			// positive highlightTicks picks the first row of each pair.
			if (zoomMode != 2 && zoomMode != 3) {
				row = highlightTicks > 0 ? 0 : 2;
			} else {
				row = highlightTicks > 0 ? 1 : 3;
			}
			canvas.setClip(0, 0, 240, 432);
			selectionSprite.paint(canvas, x, y, selectionFrames[selectionFrame], row, 3, 0);
		}
		// On screen 19 two sprites are drawn at fixed world points, each centred horizontally by
		// subtracting half its first frame's width.
		if (GameState.screen == 19 && needleRenderer != null && compassRenderer != null) {
			canvas.setClip(0, 0, 240, 432);
			updateCamera(2077, 16007, 0);
			int leftX = markerPos[0] - cameraX;
			int leftY = markerPos[1] - cameraY;
			needleRenderer.paint(canvas, leftX - (needleRenderer.frameWidth(0) >> 1), leftY, 0, 0, 3, 0);
			updateCamera(4877, 16007, 0);
			int rightX = markerPos[0] - cameraX;
			int rightY = markerPos[1] - cameraY;
			compassRenderer.paint(canvas, rightX - (compassRenderer.frameWidth(0) >> 1), rightY, 0, 0, 3, 0);
		}
		for (int n = 0; n < entryCount; n++) {
			byte entry = drawOrder[n];
			if (entry < 0) {
				continue;
			}
			// Type 0 draws a player from Level.cells and type 13 draws Level.extraPlayer; both
			// share the frame, packing and logging below.
			if (entryData[entry][0] == 0 || entryData[entry][0] == 13) {
				// player or extra figure
				int[] record;
				if (entryData[entry][0] == 0) {
					record = Level.cells[entryData[entry][1]][entryData[entry][2]];
				} else {
					record = Level.extraPlayer;
				}
				int frame = sampleFrame(record);
				int highlight = 0;
				// Index 0 within the team is always highlighted, as is the extra figure when its
				// info field 9 is 0.
				if (entryData[entry][2] == 0) {
					highlight = 1;
				} else if (entryData[entry][0] == 13 && Level.extraPlayerInfo != null && Level.extraPlayerInfo[9] == 0) {
					highlight = 1;
				}
				// Packs 11 bits. Bits 0 to 4 copy bits 0 to 4 of record[50], bit 5 is the
				// highlight, bits 6 to 7 come from the style table, bit 8 is the parity of
				// entryData[1], and bits 9 to 10 copy bits 5 to 6 of record[50]. For example, a
				// highlighted record with every other field zero packs to 0x20.
				int packed = (record[50] >> 5 & 3) << 9 | (entryData[entry][1] & 1) << 8
						| (styleTable[record[60]][1] & 3) << 6 | (highlight & 1) << 5 | (record[50] >> 3 & 3) << 3
						| (record[50] >> 1 & 3) << 1 | record[50] & 1;
				if (viewMode != 0) {
					canvas.setClip(0, 0, 240, 432);
				} else {
					canvas.setClip(0, 0, 240, screenHeight);
				}
				// Bit 0x100 of record[6] selects the mirrored drawing; the log record reuses the
				// same bit.
				boolean mirrored = (record[6] & 0x100) != 0;
				if (!GameState.playersHidden()) {
					drawPlayer(canvas, screenPositions[entryData[entry][3]][0], screenPositions[entryData[entry][3]][1],
							frame, packed, mirrored);
				}
				// Logging is skipped in AppState.mode 7. Entries with index 0 get the 0x6000 flag
				// above the 11 packed bits. The fourth short is frame << 2, then mirror << 1, then
				// the entry flag: frame 5, mirrored, unflagged gives 22.
				if (commandLogging && AppState.mode != 7) {
					if (entryData[entry][2] == 0) {
						commandBuffer[commandIndex] = (short) (0x6000 | packed & 0x7ff);
					} else {
						commandBuffer[commandIndex] = (short) (packed & 0x7ff);
					}
					commandBuffer[commandIndex + 1] = (short) screenPositions[entryData[entry][3]][0];
					commandBuffer[commandIndex + 2] = (short) screenPositions[entryData[entry][3]][1];
					commandBuffer[commandIndex + 3] = (short) (frame << 2 | ((record[6] & 0x100) != 0 ? 1 : 0) << 1
							| (entryFlags[entryData[entry][1]][entryData[entry][2]] ? 1 : 0));
					// Each record advances the index by 4, wrapping modulo commandBufferSize, so
					// the oldest records are overwritten.
					commandIndex = (commandIndex + 4) % commandBufferSize;
				}
			} else if (entryData[entry][0] == 2) {
				// ball, its shadow and its landing point
				if (viewMode != 0) {
					canvas.setClip(0, 0, 240, 432);
				} else {
					canvas.setClip(0, 0, 240, screenHeight);
				}
				// The landing mark is shown only while the ball is loose, the screen is not 5, the
				// ball height state[2] exceeds 192 and the landing point lies inside the given
				// bounds. The image is then centred on the projected point.
				if (!Level.isBallHeld() && GameState.screen != 5 && Level.state[2] > 192 && GameState.landingX > -768
						&& GameState.landingX < 25390 && GameState.landingY > -768 && GameState.landingY < 32783) {
					updateCamera(GameState.landingX, GameState.landingY, 0);
					markerPos[0] -= cameraX;
					markerPos[1] -= cameraY;
					markerPos[0] -= landingImage.getWidth() >> 1;
					markerPos[1] -= landingImage.getHeight() >> 1;
					Sprite.drawRegion(canvas, landingImage, markerPos[0], markerPos[1], landingImage.getWidth(),
							landingImage.getHeight(), 0, 0);
				}
				// Setting bit 0x2000 of Level.state[6] hides the shadow, the ball sprite and both
				// ball log records.
				if ((Level.state[6] & 0x2000) == 0) {
					if (commandLogging && AppState.mode != 7) {
						commandBuffer[commandIndex] = (short) (entryData[entry][0] << 11);
						commandBuffer[commandIndex + 1] = (short) screenPositions[entryData[entry][3]][0];
						commandBuffer[commandIndex + 2] = (short) screenPositions[entryData[entry][3]][1];
						// Level.state[10] holds the owner with the team in bit 0 and the player
						// index in the higher bits.
						int ownerInfo = Level.cells[Level.state[10] & 1][Level.state[10] >> 1][10];
						int ownerTeam = Level.state[10] & 1;
						int height = Level.state[2];
						// Zoom modes 2 and 3 quadruple the height before banding. For example, a
						// height of 400 becomes 1600 and lands in band 2, while unzoomed it would
						// be band 0.
						if (zoomMode == 2 || zoomMode == 3) {
							height <<= 2;
						}
						int heightBand;
						if (height < 512) {
							heightBand = 0;
						} else if (height < 1280) {
							heightBand = 1;
						} else if (height < 2048) {
							heightBand = 2;
						} else {
							heightBand = 3;
						}
						commandBuffer[commandIndex + 3] = (short) (heightBand << 7 | ownerInfo << 1 | ownerTeam);
						commandIndex = (commandIndex + 4) % commandBufferSize;
					}
					// The shadow is a 3 by 2 rectangle unrotated and a 2 by 3 one in the rotated
					// views. Mode 1 mirrors the old y into x from 240; the other rotated mode
					// mirrors the old x into y from 432.
					canvas.setColor(2774289);
					if (viewMode != 0) {
						if (viewMode == 1) {
							canvas.fillRect(240 - screenPositions[entryData[entry][3]][1] - 2,
									screenPositions[entryData[entry][3]][0] - 2, 2, 3);
						} else {
							canvas.fillRect(screenPositions[entryData[entry][3]][1] - 2,
									432 - screenPositions[entryData[entry][3]][0] - 2, 2, 3);
						}
					} else {
						canvas.fillRect(screenPositions[entryData[entry][3]][0] - 2,
								screenPositions[entryData[entry][3]][1] - 2, 3, 2);
					}
					// Unlike the shadow, the ball is projected with its height, then shifted by 2
					// so its 5-pixel frame is centred.
					updateCamera(Level.state[0], Level.state[1], Level.state[2]);
					markerPos[0] -= cameraX;
					markerPos[1] -= cameraY;
					markerPos[0] -= 2;
					markerPos[1] -= 2;
					int direction;
					// Adding 32 and shifting right by 5 rounds a 0 to 255 angle to one of eight
					// directions: angle 100 gives 132 >> 5 = 4. A held ball with bits 0xc clear
					// uses the owner's facing in field 22; otherwise the velocity angle is used,
					// and a loose, motionless ball faces direction 0.
					if (!GameState.isBallLoose()) {
						if ((Level.state[6] & 0xc) == 0) {
							int owner = Level.state[10];
							direction = (Level.cells[owner & 1][owner >> 1][22] + 32 & 0xff) >> 5;
						} else {
							direction = (32 + MathUtil.angle(Level.state[3], Level.state[4]) & 0xff) >> 5;
						}
					} else if (Level.state[3] == 0 && Level.state[4] == 0) {
						direction = 0;
					} else {
						direction = (32 + MathUtil.angle(Level.state[3], Level.state[4]) & 0xff) >> 5;
					}
					// Each direction has four frames chosen by state[9] >> 1. For example,
					// direction 4 with state[9] = 3 gives frame 17.
					int frame = (direction << 2) + (Level.state[9] >> 1);
					if (commandLogging && AppState.mode != 7) {
						commandBuffer[commandIndex] = (short) (entryData[entry][0] << 11);
						commandBuffer[commandIndex + 1] = (short) markerPos[0];
						commandBuffer[commandIndex + 2] = (short) markerPos[1];
						commandBuffer[commandIndex + 3] = (short) frame;
						commandIndex = (commandIndex + 4) % commandBufferSize;
					}
					// frames are stacked in two columns of 5x5 cells
					int srcX = frame * 5 >= ballFrames.getHeight() ? 5 : 0;
					int srcY = frame * 5 >= ballFrames.getHeight() ? frame * 5 - ballFrames.getHeight() : frame * 5;
					ballDrawX = markerPos[0];
					ballDrawY = markerPos[1];
					Sprite.drawRegion(canvas, ballFrames, ballDrawX, ballDrawY - 1, 5, 5, srcX, srcY);
				}
			} else if (entryData[entry][0] >= 4 && entryData[entry][0] <= 7) {
				// Types 4 to 7 draw nothing; they only record their screen position, so type 5
				// fills anchorPositions 2 and 3.
				anchorPositions[entryData[entry][0] - 4 << 1] = (short) screenPositions[entryData[entry][3]][0];
				anchorPositions[(entryData[entry][0] - 4 << 1) + 1] = (short) screenPositions[entryData[entry][3]][1];
			} else if (entryData[entry][0] >= 8 && entryData[entry][0] <= 11) {
				drawKits(canvas, entryData[entry][0] - 8, false);
				// The kit record stores lastParam as read at this point, after drawKits has run.
				if (commandLogging && AppState.mode != 7) {
					commandBuffer[commandIndex] = (short) (entryData[entry][0] << 11);
					commandBuffer[commandIndex + 1] = (short) lastParam;
					commandIndex = (commandIndex + 4) % commandBufferSize;
				}
			} else if (entryData[entry][0] >= 14 && entryData[entry][0] <= 17) {
				drawCorner(canvas, entryData[entry][0] - 14);
				if (commandLogging && AppState.mode != 7) {
					commandBuffer[commandIndex] = (short) (entryData[entry][0] << 11);
					commandIndex = (commandIndex + 4) % commandBufferSize;
				}
			} else if (entryData[entry][0] == 18) {
				drawSpot(canvas, entryData[entry][1]);
				if (commandLogging && AppState.mode != 7) {
					// -28672 is 18 << 11 stored as a short, matching the type-in-top-bits layout
					// of the other records; the constants for types 19 and 20 below follow the
					// same rule.
					commandBuffer[commandIndex] = -28672;
					commandBuffer[commandIndex + 1] = (short) entryData[entry][1];
					commandIndex = (commandIndex + 4) % commandBufferSize;
				}
			} else if (entryData[entry][0] == 19) {
				// The cursor frame comes from frameTable at the current frameIndex, and the same
				// value is logged.
				drawCursor(canvas, screenPositions[entryData[entry][3]][0], screenPositions[entryData[entry][3]][1],
						frameTable[frameIndex]);
				if (commandLogging && AppState.mode != 7) {
					commandBuffer[commandIndex] = -26624;
					commandBuffer[commandIndex + 1] = (short) screenPositions[entryData[entry][3]][0];
					commandBuffer[commandIndex + 2] = (short) screenPositions[entryData[entry][3]][1];
					commandBuffer[commandIndex + 3] = (short) frameTable[frameIndex];
					commandIndex = (commandIndex + 4) % commandBufferSize;
				}
			} else if (entryData[entry][0] == 20) {
				drawGoalPost(canvas, entryData[entry][1]);
				if (commandLogging && AppState.mode != 7) {
					commandBuffer[commandIndex] = -24576;
					commandBuffer[commandIndex + 1] = (short) entryData[entry][1];
					commandIndex = (commandIndex + 4) % commandBufferSize;
				}
			}
		}
	}

	/**
	 * Shows the default message at a screen position.
	 *
	 * @param x screen x
	 * @param y screen y
	 */
	public static void showMessageAt(int x, int y) {
		// Passes gloveOffset and fixed style arguments, so every call shows the same message and
		// only the position varies.
		showMessage(0, gloveOffset, 3, x, y, 1, 1, false);
	}

	/**
	 * Draws the four direction icons, highlighting the one that is held.
	 *
	 * @param canvas output canvas
	 */
	private static void drawIcons(Canvas canvas) {
		// The icons appear on the listed screen states only while the local team is the current
		// team; screen 8 subScreen 13 shows them for either team.
		if (GameState.team == GameState.currentTeam()
				&& (GameState.screen == 9 && (GameState.subScreen == 26 || GameState.subScreen == 27)
						|| GameState.screen == 6 && GameState.subScreen == 17
						|| GameState.screen == 5 && GameState.subScreen == 45
						|| GameState.screen == 8 && GameState.subScreen == 13)
				|| GameState.screen == 8 && GameState.subScreen == 13 && GameState.team != GameState.currentTeam()) {
			for (int index = 0; index < 4; index++) {
				int dirIndex = index;
				int button = Controls.held;
				// held keys follow the screen rotation
				if (viewMode != 0) {
					if (viewMode == 1) {
						switch (button) {
							case 1:
								button = 8;
								break;
							case 2:
								button = 4;
								break;
							case 4:
								button = 1;
								break;
							case 8:
								button = 2;
								break;
							default:
								break;
						}
					} else {
						switch (button) {
							case 1:
								button = 4;
								break;
							case 2:
								button = 8;
								break;
							case 4:
								button = 2;
								break;
							case 8:
								button = 1;
								break;
							default:
								break;
						}
					}
				}
				// Icon 0 matches key 4, icon 1 key 1, icon 2 key 2 and icon 3 key 8. A matching
				// icon uses frame index + 4, its pressed look.
				if (index == 0 && button == 4 || index == 3 && button == 8 || index == 1 && button == 1
						|| index == 2 && button == 2) {
					dirIndex += 4;
				}
				directions.paint(canvas, directionPositions[index << 1], directionPositions[(index << 1) + 1], dirIndex, 0, 3, 0);
			}
		}
	}


	/**
	 * Checks whether the minimap may be drawn.
	 *
	 * @return true if the minimap may be drawn
	 */
	private static boolean canShowMap() {
		// The map is hidden in AppState modes 10 and 7, on screens 7, 15, 16 and 19, during phase
		// 5 while waiting or when there is no cursor and a shot or screen 1 subScreen 5 is active,
		// and while paused in mode 4 or phase 5.
		if (AppState.mode == 10 || AppState.mode == 7 || GameState.screen == 7
				|| GameState.screen == 19 || GameState.screen == 16 || GameState.screen == 15) {
			return false;
		}
		if (GameState.phase == 5 && (GameState.waiting || !GameState.hasCursor
				&& (isReadyToShoot() || GameState.screen == 1 && GameState.subScreen == 5))) {
			return false;
		}
		if (GameState.paused && (GameState.mode == 4 || GameState.phase == 5)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks whether the coordinates are above slot A.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above this object
	 */
	public static boolean isInSlotA(int x, int y) {
		// Slot A is a 50 by 28 box centred on the oriented position from buttonPositions 2 and 3.
		// It never matches while its key is -1.
		int[] pos = Sprite.orient(buttonPositions[2], buttonPositions[3]);
		int px = pos[0];
		int py = pos[1];
		if (Controls.slotA() == -1 || !MathUtil.inRect(x, y, px - 25, py - 14, 50, 28)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks whether the coordinates are above slot B.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above this object
	 */
	public static boolean isInSlotB(int x, int y) {
		// Uses buttonPositions 6 and 7 with the same 50 by 28 box as slot A.
		int[] pos = Sprite.orient(buttonPositions[6], buttonPositions[7]);
		int px = pos[0];
		int py = pos[1];
		if (Controls.slotB() == -1 || !MathUtil.inRect(x, y, px - 25, py - 14, 50, 28)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks whether the coordinates are above the center control.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above the center control
	 */
	public static boolean isInCenterButton(int x, int y) {
		int[] pos = Sprite.orient(buttonPositions[0], buttonPositions[1]);
		int px = pos[0];
		int py = pos[1];
		// The 64 by 64 box is rejected only when both the center key and its alternate are -1.
		if (Controls.centerKey() == -1 && Controls.centerAltKey() == -1
				|| !MathUtil.inRect(x, y, px - 32, py - 32, 64, 64)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks whether the coordinates are above the zoom toggle.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above the zoom toggle
	 */
	public static boolean isInToggleButton(int x, int y) {
		// The toggle sits at a fixed point mapped through Sprite.orient. Its box is 48 by 37
		// unrotated and swaps to 37 by 48 in the rotated views, and nothing matches while
		// GameState.canPick is false.
		int[] pos = Sprite.orient(34, 48);
		int px = pos[0];
		int py = pos[1];
		int width;
		int height;
		if (viewMode != 0) {
			width = 37;
			height = 48;
		} else {
			width = 48;
			height = 37;
		}
		if (!GameState.canPick || !MathUtil.inRect(x, y, px - width / 2, py - height / 2, width, height)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks whether the coordinates are above the first gesture icon.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above the first gesture icon
	 */
	public static boolean isInIconA(int x, int y) {
		// Icon A uses directionPositions 0 and 1, the same pair drawIcons paints as icon 0. Its
		// box is 80 by 40 and turns upright when the view is rotated.
		int[] pos = Sprite.orient(directionPositions[0], directionPositions[1]);
		int px = pos[0];
		int py = pos[1];
		int width;
		int height;
		if (viewMode != 0) {
			width = 40;
			height = 80;
		} else {
			width = 80;
			height = 40;
		}
		return MathUtil.inRect(x, y, px - width / 2, py - height / 2, width, height);
	}

	/**
	 * Checks whether the coordinates are above the second gesture icon.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above the second gesture icon
	 */
	public static boolean isInIconB(int x, int y) {
		// Uses directionPositions 6 and 7, which drawIcons paints as icon 3, with the same box as
		// icon A.
		int[] pos = Sprite.orient(directionPositions[6], directionPositions[7]);
		int px = pos[0];
		int py = pos[1];
		int width;
		int height;
		if (viewMode != 0) {
			width = 40;
			height = 80;
		} else {
			width = 80;
			height = 40;
		}
		return MathUtil.inRect(x, y, px - width / 2, py - height / 2, width, height);
	}

	/**
	 * Checks whether the coordinates are above the third gesture icon.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above the third gesture icon
	 */
	public static boolean isInIconC(int x, int y) {
		// Uses directionPositions 2 and 3, drawIcons' icon 1, with an upright 40 by 80 box that
		// lies flat in the rotated views.
		int[] pos = Sprite.orient(directionPositions[2], directionPositions[3]);
		int px = pos[0];
		int py = pos[1];
		int width;
		int height;
		if (viewMode != 0) {
			width = 80;
			height = 40;
		} else {
			width = 40;
			height = 80;
		}
		return MathUtil.inRect(x, y, px - width / 2, py - height / 2, width, height);
	}

	/**
	 * Checks whether the coordinates are above the fourth gesture icon.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above the fourth gesture icon
	 */
	public static boolean isInIconD(int x, int y) {
		// Uses directionPositions 4 and 5, drawIcons' icon 2, with the same box as icon C.
		int[] pos = Sprite.orient(directionPositions[4], directionPositions[5]);
		int px = pos[0];
		int py = pos[1];
		int width;
		int height;
		if (viewMode != 0) {
			width = 80;
			height = 40;
		} else {
			width = 40;
			height = 80;
		}
		return MathUtil.inRect(x, y, px - width / 2, py - height / 2, width, height);
	}

	/**
	 * Computes the offset of the panel icon centred on the screen width.
	 *
	 * @return offset of the centred panel icon
	 */
	private static int getPanelX() {
		// Centres one icon: a width of 240 and an icon size of 40 give 100.
		return (screenWidth - iconSize) / 2;
	}

	/**
	 * Checks whether the coordinates are above the centred panel icon.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above the centred panel icon
	 */
	public static boolean isInTopIcon(int x, int y) {
		int left;
		int top;
		// The panel row sits just above getContentHeight. Rotation 1 maps it to x = 240 -
		// contentHeight with the offset as y; rotation 2 mirrors the offset from 432 instead. The
		// icon never matches while its key is -1.
		if (Sprite.rotation == 1 || Sprite.rotation == 2) {
			if (Sprite.rotation == 1) {
				left = 240 - (getContentHeight() - iconSize) - iconSize;
				top = getPanelX();
			} else {
				left = getContentHeight() - iconSize;
				top = 432 - getPanelX() - iconSize;
			}
		} else {
			left = getPanelX();
			top = getContentHeight() - iconSize;
		}
		if (Controls.topIconKey() == -1 || !MathUtil.inRect(x, y, left, top, iconSize, iconSize)) {
			return false;
		}
		return true;
	}

	/**
	 * Computes the offset of the panel icon next to the centred one, on the far side.
	 *
	 * @return offset of that panel icon
	 */
	private static int getPanelCenter() {
		// Gives the left edge of the icon to the right of the centred one: width 240 and icon size
		// 40 give 140, right where the centred icon ends.
		return (screenWidth + iconSize) / 2;
	}

	/**
	 * Checks whether the coordinates are above the panel icon after the centred one.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above that panel icon
	 */
	public static boolean isInMidIcon(int x, int y) {
		// Uses the same rotation mapping as isInTopIcon with the offset from getPanelCenter, and
		// never matches while its key is -1.
		int left;
		int top;
		if (Sprite.rotation == 1 || Sprite.rotation == 2) {
			if (Sprite.rotation == 1) {
				left = 240 - (getContentHeight() - iconSize) - iconSize;
				top = getPanelCenter();
			} else {
				left = getContentHeight() - iconSize;
				top = 432 - getPanelCenter() - iconSize;
			}
		} else {
			left = getPanelCenter();
			top = getContentHeight() - iconSize;
		}
		if (Controls.midIconKey() == -1 || !MathUtil.inRect(x, y, left, top, iconSize, iconSize)) {
			return false;
		}
		return true;
	}

	/**
	 * Computes the offset of the panel icon before the centred one.
	 *
	 * @return offset of that panel icon
	 */
	private static int getPanelLeft() {
		// Gives the left edge of the icon to the left of the centred one: width 240 and icon size
		// 40 give 60, ending at 100, where the centred icon starts.
		return (screenWidth - iconSize * 3) / 2;
	}

	/**
	 * Checks whether the coordinates are above the panel icon before the centred one.
	 *
	 * @param x screen x
	 * @param y screen y
	 * @return true if the coordinates are above that panel icon
	 */
	public static boolean isInLowIcon(int x, int y) {
		int left;
		int top;
		// Uses the same rotation mapping as isInTopIcon with the offset from getPanelLeft, and
		// never matches while its key is -1.
		if (Sprite.rotation == 1 || Sprite.rotation == 2) {
			if (Sprite.rotation == 1) {
				left = 240 - (getContentHeight() - iconSize) - iconSize;
				top = getPanelLeft();
			} else {
				left = getContentHeight() - iconSize;
				top = 432 - getPanelLeft() - iconSize;
			}
		} else {
			left = getPanelLeft();
			top = getContentHeight() - iconSize;
		}
		if (Controls.lowIconKey() == -1 || !MathUtil.inRect(x, y, left, top, iconSize, iconSize)) {
			return false;
		}
		return true;
	}

}
