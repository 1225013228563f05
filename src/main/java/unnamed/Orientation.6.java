/*
 * Draws the stadium around a scrolling pitch (banners, crowd, terraces, hoardings, lines, flags,
 * posts, goals and nets) onto a Canvas, and projects pitch positions to screen positions. Every
 * draw routine subtracts the shared camera position (cameraX, cameraY) from world coordinates.
 * Each routine also skips any sprite whose box lies wholly outside the viewport of screenWidth by
 * screenHeight2. The loader methods fill the sprite and layout tables that the draw methods index
 * without null checks, so they must run first. Palettes are built from teamColours and handed to
 * Sprite.loadFrames, and battleMode selects dimmed or alternative palette slices. projectToScreen
 * writes its result into the shared markerPos array, which isCameraSettled then reads.
 */
package unnamed;

public final class Orientation {
	private static int screenHeight;
	private static int horizonScaleA = 2150;
	private static int horizonScaleB = 767;
	private static int depthScaleA = 61610;
	private static int heightFactor = -3780;
	private static int projectionWidth = 329472;
	private static int horizonDepth = 99840;
	private static int offsetXBase = 147;
	private static int offsetYBase = 16;
	private static int perspectiveScale = 129;
	private static int perspectiveDivisor = 286305;
	/**
	 * Static initializers run in textual order, so horizonDepth already holds 99840 here: 99840 /
	 * 24622 * 256 is about 1038.06, which truncates to 1038.
	 */
	private static int pitchScale = (int) (Orientation.horizonDepth / 24622.0F * 256.0F);
	public static int cameraX;
	public static int cameraY;
	private static Bitmap background;
	private static int bannerY2;
	/**
	 * Read in pairs as 0xRRGGBB values: indices 0 and 1 form the first palette source, indices 2
	 * and 3 the second.
	 */
	private static int[] teamColours;
	private static int bannerY;
	public static int gameMode = 0;
	private static int drawPhase;
	private static int drawStep;
	private static Sprite[] bannerSprites;
	private static int[] bannerTable;
	private static Sprite stadiumCorner;
	private static Sprite playerSprite;
	private static Sprite subSprite;
	private static Sprite coloredSubSprite;
	private static Sprite managerSprite;
	/**
	 * bannerY2 is still its default zero when this runs, so the limit is fixed at 637 - 176 = 461,
	 * and later changes to bannerY2 do not move it.
	 */
	private static int peopleTopLimit = -Orientation.bannerY2 + 637 - 176;
	private static int[] peopleLayout;
	private static int maxSpriteWidth2;
	private static int maxSpriteHeight2;
	public static int viewMode;
	public static int screenWidth;
	public static int screenHeight2;
	private static Sprite[] lineSprites;
	private static int[] lineLayout;
	private static Sprite pitchFeatureSprite;
	private static int[][] pitchFeaturePositions;
	private static Sprite cornerFlagSprite;
	private static int[] cornerFlagPositions;
	private static Sprite postSprite;
	private static int[][] postPositions;
	private static int[] postFrames;
	private static Sprite hoardingSprite;
	private static Sprite terraceStepSprite;
	private static Sprite terraceRailSprite;
	private static Sprite terraceEndSprite;
	private static Sprite terraceTopSprite;
	private static int[] terraceLayout;
	private static Sprite goalSprite;
	private static int[] goalPositions;
	private static Sprite netSprite;
	private static int lastParam;
	private static int[] netFrames;
	private static boolean outOfBounds;
	private static int currentSpeed;
	private static int stateCounter;
	private static int lastState;
	private static boolean actionRepeat;
	private static int progress;
	private static int stepCount;
	private static int cornerTouchX;
	private static int cornerTouchY;
	private static boolean followBall;
	private static int easeDivisor;
	/**
	 * Output of projectToScreen as screen x then y, overwritten on every call.
	 */
	public static int[] markerPos = new int[2];
	public static int battleMode;
	private static int[] battleBars;
	private static int[] battleSizes;
	private static int[] battleFlip;
	private static int[] boomFrames;
	private static int[] boomSizes;
	private static int[][] boomColours;
	private static int boomLength;
	private static int battleStyle;
	/**
	 * When set, drawHoardings paints nothing unless its levels argument is true.
	 */
	public static boolean fullRedraw;
	private static short[] activeBuffer;
	private static int progressBarLen;
	private static Sprite[] highlightSprites;
	private static Sprite[][] kitSprites;
	private static Sprite[] overlaySprites;
	private static short[][] overlayFrames;
	
	/**
	 * Paints the bannerTable entries whose group matches team. Each entry is six ints: a value
	 * passed straight to paint, the group, the frame, a flip flag, x and y. The table is read for
	 * ten entries, so it needs at least 60 ints, and the sprite comes from bannerSprites at the
	 * group index.
	 */
	private static void drawBanners(Canvas canvas, int team) {
		if (viewMode != 0) return;
		if (gameMode == 1 && team == 1) return;
		if (GameState.detailLevel == 2) return;
		// Group 0 is drawn only while the view is scrolled above the pitch top (cameraY negative).
		// Group 1 is skipped when the whole viewport lies between x 327 and 1449.
		if (team == 0 && cameraY >= 0) return;
		if (team == 1 && cameraX > 327 && cameraX + screenWidth < 1449)
			return;
		canvas.setClip(0, 0, 240, 432);
		
		int frame;
		for (int index = 0; index < 10; ++index) {
			if (bannerTable[index * 6 + 1] == team) {
				frame = bannerTable[index * 6 + 2];
				Sprite sprite = bannerSprites[bannerTable[index * 6 + 1]];

				int y;
				int x;
				// Stored y values are shifted down by 224 before the camera offset. For example,
				// an entry y of -300 with cameraY -100 lands at screen y 24.
				if ((y = bannerTable[index * 6 + 5] + 224 - cameraY) + sprite.getFrameHeight(frame) < 0 || y > screenHeight2
						|| (x = bannerTable[index * 6 + 4] - cameraX) + sprite.getFrameWidth(frame) < 0 || x > screenWidth) continue;
				
				// A nonzero flip flag is passed to paint as 2 and a zero flag as 0.
				sprite.paint(canvas, x, y, frame, bannerTable[index * 6], 20, bannerTable[index * 6 + 3] == 0 ? 0 : 2);
			}
		}
		
	}
	
	/**
	 * Draws one row of the two stadium corner pieces. When top is true the loop covers only row 1
	 * (y -168); otherwise it covers only row 0 (y -120). Each row steps 6 pixels outward on both
	 * sides, from x 210 on the left and 1424 on the right.
	 */
	private static void drawStadiumCorners(Canvas canvas, boolean top) {
		if (viewMode != 0) return;
		if (gameMode != 0) return;
		if (GameState.detailLevel == 2) return;
		// The negated test means the corners are drawn only in phases 15, 4, 7 and 13, or in phase
		// 1 with subPhase 8, 9 or 11.
		if (!(GameState.phase != 15 && GameState.phase != 4 && GameState.phase != 7 && (GameState.phase != 1 || GameState.subPhase != 8 && GameState.subPhase != 9 && GameState.subPhase != 11) && GameState.phase != 13)) {

			int row;
			canvas.setClip(0, 0, 240, 432);

			for (row = top ? 1 : 0; row < 2 - (top ? 0 : 1); ++row) {
				int y;
				if ((y = -120 + row * -48 - cameraY) + stadiumCorner.getFrameHeight(0) < 0 || y > screenHeight2) continue;

				int x;
				if ((x = 210 + row * -6 - cameraX) + stadiumCorner.getFrameWidth(0) >= 0 && x <= screenWidth) {

					stadiumCorner.paint(canvas, x, y, 0, 0, 20, 0);
				}

				if ((x = 1424 - row * -6 - cameraX) + stadiumCorner.getFrameWidth(1) >= 0 && x <= screenWidth) {

					stadiumCorner.paint(canvas, x, y, 1, 1, 20, 0);
				}
			}
		}
	}
	
	/**
	 * teamColours must already be set, because loadSprite builds its palettes from it.
	 */
	private static void loadPeopleSprites() {
		if (GameState.detailLevel == 2) return;
		playerSprite = loadTeamSprite("/people", battleMode);
		subSprite = loadTeamSprite("/subs_generic", battleMode);
		coloredSubSprite = loadSprite(9, "/subs_colour.spr", 2, (byte[]) null);
		managerSprite = loadSprite(9, "/opp_manager.spr", 1, (byte[]) null);
		// The largest frame width and height give one conservative culling box for every person in
		// drawPeople. These maxima only ever grow; they are never reset here.
		for (int frame = 0; frame < playerSprite.getFrameCount(); ++frame) {
			if (maxSpriteWidth2 < playerSprite.getFrameWidth(frame)) {
				maxSpriteWidth2 = playerSprite.getFrameWidth(frame);
			}
			
			if (maxSpriteHeight2 < playerSprite.getFrameHeight(frame)) {
				maxSpriteHeight2 = playerSprite.getFrameHeight(frame);
			}
		}
		peopleLayout = ResourceLoader.loadIntTable("/ad18.bin");
	}
	
	/**
	 * peopleLayout holds 94 entries of six ints: x, y, kind, frame, a value passed to paint, and
	 * the group. Kind 1 paints the generic sub first and the coloured sub over it, kind 2 uses the
	 * manager sprite, and any other kind uses the player sprite.
	 */
	private static void drawPeople(Canvas canvas, int team) {
		if (viewMode != 0) return;
		if (GameState.detailLevel == 2) return;
		switch (team) {
		case 0:
			// Group 0 is skipped while the viewport bottom is still above peopleTopLimit, group 1
			// while the viewport lies entirely between x 327 and 1449, and group 2 once cameraY is
			// not negative.
			if (cameraY + screenHeight2 < peopleTopLimit) return;
			break;
		case 1:
			if (cameraX > 327 && cameraX + screenWidth < 1449) return;
			break;
		case 2:
			if (cameraY >= 0) return;
		}
		
		canvas.setClip(0, 0, 240, 432);
		for (int index = 0; index < 94; ++index) {
			int y;
			int x;
			if (peopleLayout[index * 6 + 5] == team && (y = peopleLayout[index * 6 + 1] - cameraY) + maxSpriteHeight2 >= 0 && y <= screenHeight2
					&& (x = peopleLayout[index * 6] - cameraX) + maxSpriteWidth2 >= 0 && x <= screenWidth) {

				Sprite sprite = playerSprite;
				switch (peopleLayout[index * 6 + 2]) {
				case 1:
					subSprite.paint(canvas, peopleLayout[index * 6] - cameraX, peopleLayout[index * 6 + 1] - cameraY, peopleLayout[index * 6 + 3], 0, 20, 0);
					sprite = coloredSubSprite;
					break;
				case 2:
					sprite = managerSprite;
				}
				
				sprite.paint(canvas, peopleLayout[index * 6] - cameraX, peopleLayout[index * 6 + 1] - cameraY, peopleLayout[index * 6 + 3], peopleLayout[index * 6 + 4], 20, 0);
			}
			
		}
	}
	
	// The appearance word packs the palette index of each kit layer and the body type into bit fields.
	public static void drawPlayer(Canvas canvas, int x, int y, int tilt, int id, boolean direction) {
		// Bits 9-10 give layer 4, bit 8 layer 0, bits 6-7 the body type, bit 5 the alternate flag,
		// bits 3-4 layer 3 and bits 1-2 layer 2. For example, id 135 (binary 10000111) gives body
		// type 2, layer 2 = 3, and, because bit 0 is set, layer 3 = 7.
		int kitLayer4 = id >> 9 & 3;
		int kitLayer0 = id >> 8 & 1;
		int bodyType = id >> 6 & 3;
		int alternateKit = id >> 5 & 1;
		int kitLayer3 = id >> 3 & 3;
		int kitLayer2 = id >> 1 & 3;
		int kitLayer1;
		// Bit 0 replaces layer 3 with layer 2 + 4, so the value falls in 4..7 instead of 0..3.
		if ((id & 1) != 0) {
			kitLayer3 = kitLayer2 + 4;
		}
		
		// In battleMode 1 or 3 the second layer copies the single-bit layer 0; in every other mode
		// it copies layer 2.
		if (battleMode != 1 && battleMode != 3) {
			kitLayer1 = kitLayer2;
		} else {
			kitLayer1 = kitLayer0;
		}
		
		// The alternate kit overrides only layers 0 and 1: body type 2 gets 0 and 0, and every
		// other body gets 2 and 3.
		if (alternateKit != 0) {
			if (bodyType == 2) {
				kitLayer0 = 0;
				kitLayer1 = 0;
			} else {
				kitLayer0 = 2;
				kitLayer1 = 3;
			}
		}
		
		kitSprites[bodyType][0].paint(canvas, x, y, tilt, kitLayer0, 0, 0);
		kitSprites[bodyType][1].paint(canvas, x, y, tilt, kitLayer1, 0, 0);
		kitSprites[bodyType][2].paint(canvas, x, y, tilt, kitLayer2, 0, 0);
		kitSprites[bodyType][3].paint(canvas, x, y, tilt, kitLayer3, 0, 0);
		kitSprites[bodyType][4].paint(canvas, x, y, tilt, kitLayer4, 0, 0);
		// A stored frame at or beyond the row length marks a tilt with no overlay. Otherwise three
		// overlay pieces are drawn at (-17, -40) from the player, using the palettes of layers 0,
		// 2 and 4.
		if (overlayFrames[bodyType][tilt] < overlayFrames[bodyType].length) {
			overlaySprites[0].paint(canvas, x - 17, y - 40, overlayFrames[bodyType][tilt], kitLayer0, 0, 0);
			overlaySprites[1].paint(canvas, x - 17, y - 40, overlayFrames[bodyType][tilt], kitLayer2, 0, 0);
			overlaySprites[2].paint(canvas, x - 17, y - 40, overlayFrames[bodyType][tilt], kitLayer4, 0, 0);
		}
		
		if (direction) {
			highlightSprites[bodyType].paint(canvas, x, y, tilt, 0, 0, 0);
		}
		
	}
	
	private static void loadPitchLines() {
		String[] names = new String[] { "/line_goal.spr", "/line_6yd.spr",
				"/line_18yd.spr", "/line_horiz.spr", "/line_vert.spr",
				"/corner_top.spr", "/corner_bot.spr", "/p_arc.spr",
				"/c_circle_top.spr", "/c_circle_bot.spr", "/c_spot.spr",
				"/p_spot.spr", "/i_goal_horiz.spr", "/i_6yd_horiz_top.spr",
				"/i_6yd_horiz_bot.spr", "/i_18yd_horiz_top.spr",
				"/i_18yd_horiz_bot.spr", "/i_vert_horiz.spr" };
		lineSprites = new Sprite[18];
		byte[] palette = ResourceLoader.loadBytes("/c_spotpal.bin");
		// Bytes 4 and 5 of the palette file hold a little-endian byte count, and the colour data
		// starts at byte 8. battleMode 1 takes the second block of that size and modes 2 and 3 the
		// third. For example, a count of 48 in mode 2 starts at offset 104 and yields 16 colours.
		int paletteSize = (palette[4] & 255) | ((255 & palette[5]) << 8);
		int paletteOffset = 8;
		if (battleMode == 1) {
			paletteOffset = 8 + paletteSize;
		} else if (battleMode == 2 || battleMode == 3) {
			paletteOffset = 8 + (paletteSize << 1);
		}
		
		// The loop count must match the 18 names above and the 18-slot array.
		for (int index = 0; index < 18; ++index) {
			lineSprites[index] = Sprite.loadFrames(names[index], palette, paletteOffset, paletteSize / 3, 1,
					true);
		}
		
		lineLayout = ResourceLoader.loadIntTable("/ad19.bin");
	}
	
	/**
	 * index selects both the position row and the frame. In the main view the clip stops at
	 * screenHeight rather than 432.
	 */
	private static void drawPitchFeature(Canvas canvas, int index) {
		if (viewMode != 0) {
			canvas.setClip(0, 0, 240, 432);
		} else {
			canvas.setClip(0, 0, 240, screenHeight);
		}
		pitchFeatureSprite.paint(canvas, pitchFeaturePositions[index][0] - cameraX, pitchFeaturePositions[index][1] - cameraY, index, 0, 20, 0);
	}
	
	private static void drawCornerFlag(Canvas canvas, int iter) {
		if (viewMode != 0) {
			canvas.setClip(0, 0, 240, 432);
		} else {
			canvas.setClip(0, 0, 240, screenHeight);
		}
		
		// Positions are stored as x,y pairs. The parity of iter picks frame 0 or 1, and flags
		// right of x 1192 add 2; for example, iter 3 at x 1500 uses frame 3.
		int frame = iter & 1;
		if (cornerFlagPositions[iter << 1] > 1192) {
			frame += 2;
		}
		
		cornerFlagSprite.paint(canvas, cornerFlagPositions[iter << 1] - cameraX, cornerFlagPositions[(iter << 1) + 1] - cameraY, frame, 0, 20, 0);
	}
	
	private static void drawPost(Canvas canvas, int iter) {
		if (viewMode != 0) {
			canvas.setClip(0, 0, 240, 432);
		} else {
			canvas.setClip(0, 0, 240, screenHeight);
		}
		
		// The stored point is offset by 11 and 18 so it marks a spot inside the sprite rather than
		// its top-left corner.
		postSprite.paint(canvas, postPositions[iter][0] - 11 - cameraX, postPositions[iter][1] - 18 - cameraY, postFrames[iter], 0, 20, 0);
	}
	
	/**
	 * Paints two mirrored hoarding runs, starting at x 103 and 953. Each run is an end piece
	 * (frame 0), 30 tiles of frame 1 starting one pixel further right, and a closing piece (frame
	 * 2) at 1064 or 1914. Every piece is culled on its own.
	 */
	private static void drawHoardings(Canvas canvas, boolean levels) {
		if (levels || !fullRedraw) {
			if (GameState.detailLevel != 2) {
				int y;
				// The row height depends on both bannerY2 and bannerY, so both must be set before
				// drawing.
				if ((y = 646 - bannerY2 + 224 - bannerY - cameraY) + hoardingSprite.getFrameHeight(0) >= 0
						&& y <= screenHeight2) {
					canvas.setClip(0, 0, 240, 432);
					int leftX = 103 - cameraX;
					int rightX = 953 - cameraX;
					if (leftX + hoardingSprite.getFrameWidth(0) >= 0 && leftX <= screenWidth) {
						hoardingSprite.paint(canvas, leftX, y, 0, 0, 20, 0);
					}
					
					if (rightX + hoardingSprite.getFrameWidth(0) >= 0 && rightX <= screenWidth) {
						hoardingSprite.paint(canvas, rightX, y, 0, 0, 20, 0);
					}
					leftX = 1064 - cameraX;
					rightX = 1914 - cameraX;
					if (leftX + hoardingSprite.getFrameWidth(2) >= 0 && leftX <= screenWidth) {
						hoardingSprite.paint(canvas, leftX, y, 2, 0, 20, 0);
					}
					
					if (rightX + hoardingSprite.getFrameWidth(2) >= 0 && rightX <= screenWidth) {
						hoardingSprite.paint(canvas, rightX, y, 2, 0, 20, 0);
					}
					
					for (int tile = 0; tile < 30; ++tile) {
						leftX = 104 + tile * hoardingSprite.getFrameWidth(1) - cameraX;
						rightX = 954 + tile * hoardingSprite.getFrameWidth(1) - cameraX;
						if (leftX + hoardingSprite.getFrameWidth(1) >= 0 && leftX <= screenWidth) {
							hoardingSprite.paint(canvas, leftX, y, 1, 0, 20, 0);
						}
						
						if (rightX + hoardingSprite.getFrameWidth(1) >= 0 && rightX <= screenWidth) {
							hoardingSprite.paint(canvas, rightX, y, 1, 0, 20, 0);
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * levels true draws terrace rows 3 and 4, gated by the same phase test as the stadium corners;
	 * false draws rows 0 to 2. Each row is three terraceLayout ints: left x, right x and starting
	 * y.
	 */
	private static void drawTerraces(Canvas canvas, boolean levels) {
		if (viewMode != 0) return;
		if (gameMode == 1) return;
		if (GameState.detailLevel == 2) return;
		if (levels && GameState.phase != 15 && GameState.phase != 4 && GameState.phase != 7 && GameState.phase != 13 && (GameState.phase != 1 || GameState.subPhase != 8 && GameState.subPhase != 9 && GameState.subPhase != 11)
				|| cameraX > 327 && cameraX + screenWidth < 1449)
			return;

		canvas.setClip(0, 0, 240, 432);

		int row;
		int y;
		for (row = levels ? 3 : 0; row < 5 - (levels ? 0 : 2); ++row) {
			int leftX = terraceLayout[row * 3];
			int rightX = terraceLayout[row * 3 + 1];
			int stepY = terraceLayout[row * 3 + 2];

			// Steps walk outward and downward until the y reaches 496. For a row starting at y
			// 100, the steps fall at 145, 208, 253 and 316, because odd steps add an extra 18 in y
			// and 10 in x (Java's -1 % 2 is -1, so step 0 is even).
			for (int step = 0; stepY < 496; ++step) {
				// The -16 margin lets steps just above the top edge still be painted.
				if ((y = stepY - cameraY) + terraceStepSprite.getFrameHeight(0) >= -16
						&& y <= screenHeight2) {
					int x;
					if ((x = leftX - cameraX) + terraceStepSprite.getFrameWidth(0) >= 0
							&& x <= screenWidth) {
						terraceStepSprite.paint(canvas, x, y, 0, 0, 20, 0);
					}

					if ((x = rightX - cameraX) + terraceStepSprite.getFrameWidth(0) >= 0
							&& x <= screenWidth) {
						terraceStepSprite.paint(canvas, x, y, 1, 1, 20, 0);
					}

					// Rails appear on every second step, with the left rail shifted 20 pixels
					// right.
					if (step % 2 == 0) {
						if ((x = leftX - cameraX + 20) + terraceRailSprite.getFrameWidth(0) >= 0
								&& x <= screenWidth) {
							terraceRailSprite.paint(canvas, x, y, 0, 0, 20, 0);
						}

						if ((x = rightX - cameraX) + terraceRailSprite.getFrameWidth(0) >= 0
								&& x <= screenWidth) {
							terraceRailSprite.paint(canvas, x, y, 1, 0, 20, 0);
						}
					}

					// The top cap sits 18 pixels above the first step, and y is restored
					// afterwards so the end-piece test below sees the step's own y.
					if (step == 0) {
						y -= 18;
						if (y + terraceTopSprite.getFrameHeight(0) >= 0
								&& y <= screenHeight2) {
							if ((x = leftX - cameraX + 50 - 25) + terraceTopSprite.getFrameWidth(0) >= 0
									&& x <= screenWidth) {
								terraceTopSprite.paint(canvas, x, y, 0, 0, 20, 0);
							}

							if ((x = rightX - cameraX - 30 + 25)
									+ terraceTopSprite.getFrameWidth(0) >= 0
									&& x <= screenWidth) {
								terraceTopSprite.paint(canvas, x, y, 1, 0, 20, 0);
							}
						}

						y += 18;
					}

					// On odd steps the end pieces hang 45 pixels below. The shifted y does not
					// carry over, because the next step recomputes it from stepY.
					if ((step - 1) % 2 == 0) {
						y += 45;
						if (y + terraceStepSprite.getFrameHeight(0) >= 0
								&& y <= screenHeight2) {
							x = leftX - cameraX + 16 - 25;
							x--;
							if (x + terraceEndSprite.getFrameWidth(0) >= 0
									&& x <= screenWidth) {
								terraceEndSprite.paint(canvas, x, y, 0, 0, 20, 0);
							}

							if ((x = rightX - cameraX + 25) + terraceEndSprite.getFrameWidth(0) >= 0
									&& x <= screenWidth) {
								terraceEndSprite.paint(canvas, x, y, 1, 1, 20, 0);
							}
							
						}
					}
				}
				
				leftX -= 25;
				rightX += 25;
				stepY += 45;
				if ((step - 1) % 2 == 0) {
					leftX -= 10;
					rightX += 10;
					stepY += 18;
				}
			}
		}
	}
	
	// Builds a 27-byte palette with four darkening shades of each team colour.
	private static byte[] buildPalette(int[] participants, boolean fullBrightness) {
		// The first three bytes stay zero, then 2 colours x 4 shades x 3 channels fill bytes
		// 3..26. Only participants[0] and participants[1] are read.
		int colourIndex = 0;
		int offset = 3;
		byte[] palette = new byte[27];
		
		for (int colour = 0; colour < 2; ++colour) {
			for (int shade = 0; shade < 4; ++shade) {
				for (int channel = 0; channel < 3; ++channel) {
					// Shifts of 16, 8 and 0 extract red, green and blue from a 0xRRGGBB value.
					int value = 255 & participants[colourIndex] >> (2 - channel << 3);
					// Shades 0 to 3 darken by 0, 42, 78 and 108, scaled by 1000/1200 to 0, 35, 65
					// and 90. For example, a channel of 200 at shade 3 becomes 110, and 61 after
					// the battleMode dimming.
					int darkening = (45 - shade * 3) * shade;
					value -= darkening * 1000 / 1200;
					if (!fullBrightness && (battleMode == 2 || battleMode == 3)) {
						value = value * 1000 / 1800;
					}
					
					// Only the lower bound needs clamping, since inputs never exceed 255 and both
					// steps only reduce the value.
					if (value < 0) {
						value = 0;
					}
					
					palette[offset + channel] = (byte) value;
				}
				
				offset += 3;
			}
			
			++colourIndex;
		}
		
		return palette;
	}
	
	/**
	 * Mode i picks the colour pairs: 0 uses teamColours 0-1, 1 uses 2-3, and 2 builds both and
	 * loads a sprite with two palettes. Without extraPalette, colourCount must be at most 9,
	 * because only 27 palette bytes exist.
	 */
	private static Sprite loadSprite(int colourCount, String path, int i,
			byte[] extraPalette) {
		int[] colours = new int[2];
		byte[] secondPalette = null;
		byte[] firstPalette = null;
		if (i == 0 || i == 2) {
			colours[0] = teamColours[0];
			colours[1] = teamColours[1];
		} else {
			colours[0] = teamColours[2];
			colours[1] = teamColours[3];
		}
		
		firstPalette = buildPalette(colours, false);
		if (i == 2) {
			colours[0] = teamColours[2];
			colours[1] = teamColours[3];
			secondPalette = buildPalette(colours, false);
		}
		
		if (extraPalette != null) {
			// extraPalette starts with a little-endian byte length, which must be at least 27
			// because the team palette is copied over its start. For example, a length of 48 keeps
			// team bytes 0..26, takes bytes 27..47 from extraPalette[29..49], and gives 16
			// colours.
			int length = (255 & extraPalette[0]) | ((255 & extraPalette[1]) << 8);
			byte[] mergedFirst = new byte[length];
			byte[] mergedSecond = null;
			if (i == 2) {
				mergedSecond = new byte[length];
			}
			
			System.arraycopy(firstPalette, 0, mergedFirst, 0, firstPalette.length);
			if (i == 2) {
				System.arraycopy(secondPalette, 0, mergedSecond, 0, secondPalette.length);
			}
			
			for (int index = 0; index < length; ++index) {
				if (index >= 27) {
					mergedFirst[index] = extraPalette[index + 2];
					if (i == 2) {
						mergedSecond[index] = extraPalette[index + 2];
					}
				}
			}
			
			firstPalette = mergedFirst;
			secondPalette = mergedSecond;
			colourCount = length / 3;
		}
		
		byte[] palettes;
		if (i == 2) {
			// For mode 2 both palettes sit back to back, the second starting at colourCount * 3.
			palettes = new byte[colourCount * 3 << 1];
		} else {
			palettes = new byte[colourCount * 3];
		}
		
		System.arraycopy(firstPalette, 0, palettes, 0, colourCount * 3);
		if (i == 2) {
			System.arraycopy(secondPalette, 0, palettes, colourCount * 3, colourCount * 3);
		}
		
		if (i == 2) {
			return Sprite.loadFrames(path, palettes, 0, colourCount, 2, false);
		} else {
			return Sprite.loadFrames(path, palettes, 0, colourCount, 1, false);
		}
	}
	
	/**
	 * Uses full brightness, so battleMode dimming never applies, and loads nine colours with a
	 * single palette.
	 */
	public static Sprite createSpriteFromColours(String stringId, int primaryColour,
			int secondaryColour) {
		byte[] palette = null;
		int[] colours;
		(colours = new int[2])[0] = primaryColour;
		colours[1] = secondaryColour;
		palette = buildPalette(colours, true);
		return Sprite.loadFrames(stringId, palette, 0, 9, 1, false);
	}
	
	/**
	 * drawKits reads these fields without checks, so it must not run again until they are
	 * reloaded.
	 */
	private static void releaseGoalSprites() {
		goalSprite = null;
		netSprite = null;
		goalPositions = null;
	}
	
	/**
	 * Only ever sets the flag; nothing here clears it. Ball y positions from -38 to 32053 count as
	 * inside.
	 */
	public static void checkOutOfBounds() {
		if (Ball.position[1] < -38 || Ball.position[1] > 32053) {
			outOfBounds = true;
		}
		
	}
	
	/**
	 * Paints goal frame circleId at its x,y pair, then four net pieces at y 136: pieces 0 and 1 at
	 * x 242, pieces 2 and 3 at x 1502. The net state comes from activeBuffer at progressBarLen + 1
	 * when fromBuffer is set, otherwise from lastParam.
	 */
	private static void drawKits(Canvas canvas, int circleId, boolean fromBuffer) {
		canvas.setClip(0, 0, 240, 432);
		goalSprite.paint(canvas, goalPositions[circleId << 1] - cameraX, goalPositions[(circleId << 1) + 1] - cameraY, circleId, 0, 20, 0);
		int frame = 0;
		int x = 0;
		
		for (int net = 0; net < 4; ++net) {
			int baseFrame;
			if (fromBuffer) {
				// Pieces 1 and 3 read netFrames seven slots further on, then each piece adds 0, 4,
				// 8 or 12. For example, lastParam 2 gives frames netFrames[2], netFrames[9] + 4,
				// netFrames[2] + 8 and netFrames[9] + 12.
				if (net != 0 && net != 2) {
					baseFrame = netFrames[7 + activeBuffer[progressBarLen + 1]];
				} else {
					baseFrame = netFrames[activeBuffer[progressBarLen + 1]];
				}
			} else {
				if (net != 0 && net != 2) {
					baseFrame = netFrames[7 + lastParam];
				} else {
					baseFrame = netFrames[lastParam];
				}
			}
			
			switch (net) {
			
			case 0:
				x = 242 - cameraX;
				frame = baseFrame;
				break;
			case 1:
				x = 242 - cameraX;
				frame = baseFrame + 4;
				break;
			case 2:
				x = 1502 - cameraX;
				frame = baseFrame + 8;
				break;
			case 3:
				x = 1502 - cameraX;
				frame = baseFrame + 12;
			}
			
			netSprite.paint(canvas, x, 136 - cameraY, frame, 0, 20, 0);
		}
		
	}
	
	/**
	 * State 6 jumps the counter straight to currentSpeed. Any other state counts up to
	 * currentSpeed, and a change of state resets it to 0 after the increment. With currentSpeed 3
	 * and states 1, 1, 1, 1, 2 the counter reads 1, 2, 3, 3, 0.
	 */
	private static void updateStateCounter(int state) {
		if (state == 6) {
			stateCounter = currentSpeed;
			lastState = state;
		} else {
			if (stateCounter < currentSpeed) {
				++stateCounter;
			}
			
			if (state != lastState) {
				stateCounter = 0;
				lastState = state;
			}
			
		}
	}
	
	/**
	 * Without actionRepeat, this projects the stored touch point into markerPos (overwriting it)
	 * and centres a target viewport on that point. The camera counts as settled when both axes are
	 * within easeDivisor of the target: with easeDivisor 4 and target x 100, a cameraX of 97
	 * passes. With actionRepeat it only compares progress with stepCount.
	 */
	private static boolean isCameraSettled() {
		if (!actionRepeat) {
			projectToScreen(cornerTouchX, cornerTouchY, 0);
			int targetY;
			if (!followBall) {
				targetY = markerPos[1] - (screenHeight2 >> 1);
			} else {
				targetY = cornerTouchX - (screenHeight2 >> 1);
			}
			
			int targetX = markerPos[0] - (screenWidth >> 1);
			if (cameraX >= targetX - easeDivisor && cameraX <= targetX + easeDivisor
					&& cameraY >= targetY - easeDivisor
					&& cameraY <= targetY + easeDivisor)
				return true;
			else
				return false;
		} else if (progress >= stepCount)
			return true;
		else
			return false;
	}
	
	// Projects a pitch position and height into screen coordinates, stored in markerPos.
	public static void projectToScreen(int camX, int camY, int height) {
		int depth;
		int perspective;
		int projected;
		int offset;
		// Results are fixed-point values with 8 fractional bits, turned into pixels by the final
		// shifts.
		if (GameState.isZoomedView() && GameState.isZoomEnabled()) {
			camX -= 6641;
			// Points past the halfway line (16007 of 32015) are mirrored in both axes, so both
			// halves use the same near-half perspective math.
			if (camY > 16007) {
				camY = 32015 - camY;
				camX = 11340 - camX;
			}
			int fromCentre = 5670 - camX;
			
			depth = camY * horizonScaleA >> 8;
			perspective = 38912 - depth;
			// The perspective factor is scaled so that 1024 means 1.0, and projected is then depth
			// times that factor.
			perspective = 1024 - (perspective << 10) / depthScaleA;
			projected = depth * perspective >> 10;
			int screenPos = 38912 - projected;
			screenPos = screenPos * horizonScaleB >> 8;
			screenPos = 224768 - screenPos >> 4;
			// The horizontal offset from the screen centre 224768 shrinks in proportion to the
			// point's distance from the pitch centre line (fromCentre out of 5670).
			screenPos = screenPos * fromCentre / 5670;
			screenPos = 224768 + (screenPos << 4);
			markerPos[0] = (screenPos >> 8) - 758;
			markerPos[1] = (projected >> 8) + 126;
			// Height raises the point: 1000 gives -5986000 >> 16 = -92, because the arithmetic
			// shift rounds toward negative infinity.
			offset = height * -5986 >> 16;
			markerPos[1] += offset;
			// The non-main view shifts the marker 40 pixels right.
			if (viewMode != 0) {
				markerPos[0] += 40;
				int[] position = markerPos;
				position[1] = position[1];
			}
			
		} else {
			// This view treats camX as the depth axis and 32015 - camY as the across axis, the
			// reverse of the zoomed branch.
			depth = 32015 - camY;
			perspective = camX * pitchScale >> 8;
			projected = horizonDepth - perspective;
			projected = 1024 - (projected << 10) / perspectiveDivisor;
			camX = perspective * projected >> 10;
			offset = projectionWidth / 2 - ((horizonDepth - camX) * perspectiveScale >> 8) >> 4;
			
			offset = projectionWidth / 2 + ((16007 - depth) * offset / 16007 << 4);
			markerPos[0] = (offset >> 8) + offsetXBase;
			markerPos[1] = (camX >> 8) + offsetYBase;
			// Both coordinates are enlarged by 9/8 before the height lift is added.
			markerPos[0] = markerPos[0] * 1125 / 1000;
			markerPos[1] = markerPos[1] * 1125 / 1000;
			// Height 1000 lifts the point by -3780000 >> 16 = -58.
			camY = height * heightFactor >> 16;
			markerPos[1] += camY;
		}
		
	}
			
	/**
	 * The boom tables hold three rows of four 0xRRGGBB colours. The battle arrays are allocated
	 * only for battleMode 1 or 3; otherwise they keep their previous contents. screenHeight2 must
	 * be set first, because every size is twice its value.
	 */
	private static void initTables() {
		boomFrames = new int[] { 2, 4, 8 };
		boomSizes = new int[] { 4, 8, 16 };
		boomColours = new int[][] { { 6710886, 8947848, 11184810, 13421772 },
									{ 7900732, 9017944, 10398588, 11910050 },
									{ 9678409, 11058539, 12767896, 14608071 } };
		if (battleMode == 1 || battleMode == 3) {
			battleStyle = 1;
			battleBars = new int[48];
			battleSizes = new int[48];
			battleFlip = new int[48];
			
			// The first 4 entries get flip 2, the next 20 get 1, and the remaining 24 get 0.
			for (int index = 0; index < 48; ++index) {
				if (index < 4) {
					battleFlip[index] = 2;
				} else if (index < 24) {
					battleFlip[index] = 1;
				} else {
					battleFlip[index] = 0;
				}
				
				battleSizes[index] = screenHeight2 << 1;
			}
			
			boomLength = 0;
		}
	}
	
}
