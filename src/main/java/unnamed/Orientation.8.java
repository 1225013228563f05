/*
 * Draws match HUD overlays and records and replays short clips of play. The drawing half paints
 * each team's five progress dots and the score, slides the column sprites driven by setAnimPhase,
 * and shows a formation panel built by loadFormationSprites and loadFormationLayout. The recording
 * half writes fixed four-short records into the commandBuffer ring. Each frame opens with a
 * Short.MAX_VALUE header holding the camera and packed arguments, followed by an anchor record and
 * event records. rebuildBuffer and advancePlayback copy a window of that ring into a linear
 * activeBuffer, which advancePlayback may keep in one of six replay slots; stepPlayback then reads
 * one frame header per call and replayEvents draws the records after it, all through shared static
 * state.
 */
package unnamed;

public final class Orientation {

   private static final int getContentHeight() {
      // The content area is screenHeight2 less 70 pixels of fixed bands; for example a
      // screenHeight2 of 320 leaves 250.
      return screenHeight2 - 29 - 2 - 39;
   }

   /**
    * Runs only in mode 99 or phase 4. Team 0's dots start at x 30 and team 1's at 133, and both
    * shift right by 81 in either rotated view. After both teams, the score pair from levelData
    * column 15 is printed unless the stage is 4, 7, 15, 16 or 19.
    */
   private static void drawProgressDots(Canvas gfx) {
      if(GameState.mode == 99 || GameState.phase == 4) {
         int xShift = 0;
         if(viewMode != 0) {
            xShift = 81;
         }

         if(viewMode != 0) {
            gfx.fillRect(0, 0, 240, 432);
         } else {
            gfx.fillRect(0, 0, 240, contentHeight);
         }
         int team = 0;

         // The loop ends only through the team >= 2 branch, which draws the score before breaking,
         // so the score is painted after both rows of dots.
         while(true) {
            if(team >= 2) {
               if(GameState.stage != 7 && GameState.stage != 16 && GameState.stage != 15 && GameState.stage != 19 && GameState.stage != 4) {
                  hpText.setLength(0);
                  hpText.append(Level.levelData[0][15]);
                  hpText.append(" : ");
                  hpText.append(Level.levelData[1][15]);
                  Camera.drawText(gfx, 109 + xShift, labelY, 1, hpText, 0, hpText.length(), 1, 20);
               }
               break;
            }

            int baseX = team == 0?30:133;
            buttonSprite.paint(gfx, baseX + xShift, 35, 0, 0, 20, 0);

            for(int slot = 0; slot < 5; ++slot) {
               // Shift binds looser than plus and tighter than less-than, so the count is
               // (remaining % 10 + 1 - team) >> 1. With remaining 7, team 0 shows 4 dots and team
               // 1 shows 3, so an odd count always gives the extra dot to team 0.
               boolean visible = slot < GameState.remaining % 10 + (1 - team) >> 1;
               // A remaining of 10 becomes 0 through the modulo, which would hide every dot, so
               // stage 15 forces all five on.
               if(GameState.stage == 15 && GameState.remaining == 10) {
                  visible = true;
               }

               if(visible) {
                  // Frame 1 marks a set player flag and frame 2 a cleared one; each dot sits one
                  // frame width plus 4 pixels after the previous one.
                  if(GameState.playerFlags[team][slot]) {
                     buttonSprite.paint(gfx, baseX + 5 + xShift + (buttonSprite.getFrameWidth(1) + 4) * slot, 38, 1, 0, 20, 0);
                     if(GameState.mode == 99 && GameState.hitFlags[slot] && team == 0) {
                        // blinkIndex runs from 0 to 10 before wrapping, so blinkColors needs at
                        // least 11 entries.
                        if(blinkIndex > 10) {
                           blinkIndex = 0;
                        }

                        gfx.setColor(blinkColors[blinkIndex++]);
                        // The rotated views swap the axes. View 1 fixes x at 191 and uses the
                        // dot's position as y, while view 2 fixes x at 37 and mirrors that
                        // position against the 432-pixel height.
                        if(viewMode == 1) {
                           gfx.drawRect(191, baseX + 5 + xShift + (buttonSprite.getFrameWidth(1) + 4) * slot - 1, 12, 12);
                           gfx.setColor(4544068);
                           gfx.drawRect(194, baseX + 5 + xShift + (buttonSprite.getFrameWidth(1) + 4) * slot + 2, 6, 6);
                        } else if(viewMode == 2) {
                           gfx.drawRect(37, 432 - (baseX + 5 + xShift + (buttonSprite.getFrameWidth(1) + 4) * slot - 1) - 12, 12, 12);
                           gfx.setColor(4544068);
                           gfx.drawRect(40, 432 - (baseX + 5 + xShift + (buttonSprite.getFrameWidth(1) + 4) * slot + 2) - 6, 6, 6);
                        } else {
                           gfx.drawRect(baseX + 5 + xShift + (buttonSprite.getFrameWidth(1) + 4) * slot - 1, 37, 12, 12);
                           gfx.setColor(4544068);
                           gfx.drawRect(baseX + 5 + xShift + (buttonSprite.getFrameWidth(1) + 4) * slot + 2, 40, 6, 6);
                        }
                     }
                  } else {
                     buttonSprite.paint(gfx, baseX + 5 + xShift + (buttonSprite.getFrameWidth(1) + 4) * slot, 38, 2, 0, 20, 0);
                  }
               }
            }

            ++team;
         }
      }

   }

   public static boolean assetsLoaded;
   public static int cameraX;
   public static int cameraY;
   private static int bannerY;
   private static int bobPhaseAlt;
   private static int bobOffsetAlt;
   private static int phaseTimer;
   private static int phaseStep;
   private static int phaseOffset;
   private static int animPhase;
   /**
    * Per team and per each of 11 cells, this holds x, y and the cell's levelCells entry 10, filled
    * by loadFormationLayout.
    */
   private static int[][][] formationLayout;
   private static int[] formationSpacing;
   private static Sprite[] columnSprites;
   private static Sprite[] formationSprites;
   private static int formationHeight;
   public static int viewMode;
   public static int screenWidth;
   public static int screenHeight2;
   private static int contentHeight;
   private static int[] columnPads;
   private static int[][] columnOffsets;
   private static int columnCount;
   private static int labelY;
   /**
    * 486 entries, one per cell of the 54 by 9 grid read by cellValue.
    */
   private static int[] cellIndexMap = new int[486];
   public static TextBuffer hpText;
   private static int centreX;
   private static short[] crowdIndices;
   private static int[] lookupTable;
   private static Bitmap ballImage;
   private static int anchorY;
   private static int anchorX;
   private static int replayAnchorY;
   private static int replayAnchorX;
   private static int particlesEnabled;
   private static Sprite buttonSprite;
   private static Sprite boardSprite;
   private static Sprite boardShadowSprite;
   private static Sprite boardBaseSprite;
   private static Sprite boardTopSprite;
   private static Sprite botTrack;
   public static int scrollStepA;
   public static int scrollStepB;
   public static int scrollStepC;
   private static int transitionTarget;
   private static int difficultyIndex;
   public static boolean fullRedraw;
   private static int hudBoxW;
   private static int hudBoxH;
   private static int longWindowA;
   private static int longWindowB;
   private static int midWindowA;
   private static int midWindowB;
   private static int bufferSize;
   /**
    * Ring of four-short records. commandIndex is the next write position and always moves in steps
    * of 4 modulo bufferSize, so bufferSize must be a multiple of 4 for the +3 writes to stay in
    * bounds.
    */
   private static short[] commandBuffer;
   private static int commandIndex;
   /**
    * Linear copy being replayed. bufferEnd is its used length, loopStart is the offset of its last
    * frame header and progressBarLen is the read position.
    */
   private static short[] activeBuffer;
   private static int eventCountdown;
   private static int bufferEnd;
   private static int progressBarLen;
   /**
    * Offset of the header of the frame now shown; replayEvents rewinds to it when reverseDir is
    * set.
    */
   private static int saveIndex;
   private static int loopStart;
   private static int eventKind;
   private static int highlightFlag;
   private static int highlightIndex;
   private static int eventArgLow;
   private static int eventArgHigh;
   private static int playbackSpeed;
   private static int playbackOffset;
   public static boolean hasPendingHitA;
   public static boolean dragRight;
   public static boolean hasPendingHitC;
   public static boolean dragLeft;
   /**
    * Holds the event kind stored in each of the six slots, with -1 marking an empty slot;
    * advancePlayback chooses which slot to replace by comparing these kinds.
    */
   private static int[] replayLength;
   /**
    * Holds the used length of each slot's frames, which selectNextSlot restores as bufferEnd.
    */
   private static int[] replayIndex;
   private static short[][] replayFrames;
   public static boolean reverseDir;
   private static int activeSlot;
   public static int slotCursor;
   public static int bonusEnabled;
   private static boolean commandLogging;
   private static boolean fadeActive;
   private static int[] blinkColors;
   private static int blinkIndex;

   private static int cellValue(int column, int row) {
      // 54 x 9 grid, read turned for the rotated views
      if(viewMode != 0) {
         // For example, column 0 and row 0 read index 8 in view 1 and 485 - 8 = 477 in view 2,
         // while view 0 reads the grid row by row from index 0.
         return viewMode == 1?cellIndexMap[9 - row + (column * 9 - 1)]:cellIndexMap[485 - (9 - row + (column * 9 - 1))];
      } else {
         return cellIndexMap[column + row * 54];
      }
   }

   /**
    * When the accent matches the base, it falls back first to fallbackColour and then to
    * lastColour. If all of them match, the accent stays equal to the base and the clash test below
    * catches it.
    */
   private static Sprite loadArrowSprite(int baseColour, int accentColour, int fallbackColour, int lastColour) {
      if(accentColour == baseColour) {
         if(fallbackColour != baseColour) {
            accentColour = fallbackColour;
         } else if(lastColour != baseColour) {
            accentColour = lastColour;
         } else {
            accentColour = baseColour;
         }
      }

      // colours too close to tell apart get a grey that contrasts with the base colour
      boolean clash = baseColour == accentColour
            || baseColour == 14428714 && accentColour == 11545667 || baseColour == 11545667 && accentColour == 14428714
            || baseColour == 3955897 && accentColour == 77168 || baseColour == 77168 && accentColour == 3955897
            || baseColour == 16294463 && accentColour == 15851318 || baseColour == 15851318 && accentColour == 16294463
            || baseColour == 3289660 && accentColour == 77168 || baseColour == 77168 && accentColour == 3289660;

      if(clash) {
         // The grey depends on the mean of the three 8-bit channels. A base whose mean is above
         // 128 gets 5592405 and any other gets 14540253, so a base of 0 (mean 0) gets 14540253.
         if(((baseColour & 255) + (baseColour >> 8 & 255) + (baseColour >> 16 & 255)) / 3 > 128) {
            accentColour = 5592405;
         } else {
            accentColour = 14540253;
         }
      }

      return createSpriteFromColours("/hud_arrows.spr", baseColour, accentColour);
   }

   /**
    * Phase 0 puts the offset at screenWidth - centreX and sets a step that takes it to zero over
    * scrollStepA steps. For example, a width of 240, centreX 120 and scrollStepA 10 give offset
    * 120, step -12 and timer 10. Phase 1 stops the step for a timer of scrollStepB, and phase 2
    * resumes the same step from wherever the offset is. Phase 3 only resets the timer and keeps
    * the old step, and phase 4 clears the timer. scrollStepA must be non-zero for phases 0 and 2.
    */
   private static void setAnimPhase(int phase) {
      animPhase = phase;
      switch(phase) {
      case 0:
         phaseOffset = screenWidth - centreX;
         phaseStep = -(screenWidth - centreX) / scrollStepA;
         phaseTimer = scrollStepA;
         break;
      case 1:
         phaseStep = 0;
         phaseTimer = scrollStepB;
         break;
      case 2:
         phaseStep = -(screenWidth - centreX) / scrollStepA;
         phaseTimer = scrollStepA;
         break;
      case 3:
         phaseTimer = scrollStepC;
         break;
      case 4:
         phaseTimer = 0;
      }

   }

   /**
    * Nothing is drawn in phases 3 and 4. In other phases each column sprite is painted at centreX
    * + phaseOffset and at a mirrored x. With width 240 and centreX 120, the copies start at 240
    * and at 0 (plus the column offset, the mirror less its pad) and meet near 120 as phaseOffset
    * reaches zero. Column 0 is pushed down by the slot's formationSpacing.
    */
   private static void drawScrollColumns(Canvas gfx) {
      if(animPhase != 4 && animPhase != 3) {
         for(int column = 0; column < columnCount; ++column) {
            int lineY = 32;
            if(animPhase == 1) {
               gfx.fillRect(0, 0, 240, 432);
            }

            // Outside phase 1, each pass fills two 4-pixel strips across the width and repaints
            // both copies, working down to the sprite's bottom. Phase 1 jumps lineY straight to
            // the end, so each sprite is painted once over a cleared screen.
            while(lineY < 32 + columnSprites[0].getFrameHeight(0) + formationSpacing[Camera.cameraSlot]) {
               if(animPhase != 1) {
                  Sprite.fillOval(gfx, 0, lineY, screenWidth, 4);
               }

               int x = centreX + phaseOffset + columnOffsets[Camera.cameraSlot][column];
               if(columnSprites[column] != null) {
                  columnSprites[column].paint(gfx, x, 32 + (column == 0?formationSpacing[Camera.cameraSlot]:0), 0, 0, 20, 0);
                  if(animPhase != 1) {
                     lineY += 4;
                     Sprite.fillOval(gfx, 0, lineY, screenWidth, 4);
                     int mirroredX = screenWidth - centreX - phaseOffset + columnOffsets[Camera.cameraSlot][column] - columnPads[Camera.cameraSlot];
                     columnSprites[column].paint(gfx, mirroredX, 32 + (column == 0?formationSpacing[Camera.cameraSlot]:0), 0, 0, 20, 0);
                     lineY += 4;
                     continue;
                  }

                  lineY = 32 + columnSprites[0].getFrameHeight(0) + formationSpacing[Camera.cameraSlot];
                  continue;
               }

               if(animPhase != 1) {
                  lineY += 4;
                  Sprite.fillOval(gfx, 0, lineY, screenWidth, 4);
                  lineY += 4;
                  continue;
               }

               lineY = 32 + columnSprites[0].getFrameHeight(0) + formationSpacing[Camera.cameraSlot];
            }
         }

         gfx.fillRect(0, 0, 240, 432);
      }

   }

   private static void loadFormationSprites() {
      if(GameState.isRunning()) {
         // The height is 190 pixels, cut to 86% in either rotated view: 190 * 86 / 100 = 163 with
         // integer division.
         formationHeight = 190;
         if(viewMode != 0) {
            formationHeight = formationHeight * 86 / 100;
         }

         formationSprites = new Sprite[2];
         int[] colours = new int[9];

         for(int team = 0; team < 2; ++team) {
            // Palette slots 0 and 1 take the team's first colour and slot 2 takes its second, so
            // team t uses paletteColours 2t and 2t + 1; slots 3 to 8 stay 0.
            colours[0] = Camera.paletteColours[team << 1];
            colours[1] = Camera.paletteColours[team << 1];
            colours[2] = Camera.paletteColours[(team << 1) + 1];
            byte[] palette = buildPalette(colours);
            formationSprites[team] = Sprite.loadFrames("/formation.spr", palette, 0, 10, 1, false);
         }

         // The layouts read formationHeight set above, so the two loadFormationLayout calls must
         // come after it and after this allocation.
         formationLayout = new int[2][11][3];
         loadFormationLayout(0);
         loadFormationLayout(1);
         Sprite.load("/formation_lines.spr");
      }

   }

   private static void loadFormationLayout(int team) {
      if(GameState.isRunning()) {
         // Points come from the team's formation id in levelData column 4, inside a box 204 wide
         // and formationHeight - 26 high, which is 164 normally and 137 in the rotated views.
         int[][] points = FormationUtil.layoutPoints(Level.levelData[team][4], 1, 204, formationHeight - 4 - 22, 0, 0);

         for(int cell = 0; cell < 11; ++cell) {
            formationLayout[team][cell][2] = Level.levelCells[team][cell][10];
            formationLayout[team][cell][0] = points[cell][0];
            formationLayout[team][cell][1] = points[cell][1];
            // Formation 6 raises cells 6 and 7 by 7 pixels after their points are copied.
            if(Level.levelData[team][4] == 6 && (cell == 6 || cell == 7)) {
               int[] entry = formationLayout[team][cell];
               entry[1] -= 7;
            }
         }
      }

   }

   /**
    * The panel is shown only while running in stage 1, sub-state 2 and phase 0, with focusIndex
    * under 2 and a selectedIndex other than -1 or 7. Both rotated views place the panel at 114,65
    * and view 0 at 18,72. A 22-pixel title strip sits above the panel, and the frame adds 2 pixels
    * on each side.
    */
   private static void drawFormationCells(Canvas gfx) {
      if(GameState.isRunning() && GameState.stage == 1 && GameState.subState == 2 && GameState.focusIndex < 2 && GameState.selectedIndex != 7 && GameState.selectedIndex != -1 && GameState.phase == 0) {
         int panelX;
         int panelY;
         if(viewMode != 1 && viewMode != 2) {
            panelX = 18;
            panelY = 72;
         } else {
            panelX = 114;
            panelY = 65;
         }

         Camera.drawPanel(gfx, panelX, panelY, 204, formationHeight);
         gfx.fillRect(0, 0, 240, 432);
         Camera.drawIcon(gfx, Camera.iconIds[30], 0, panelX, panelY - 22, 204);
         Camera.drawIconFrame(gfx, Camera.iconIds[0], panelX - 2, panelY - 22 - 2, 208, formationHeight + 22 + 4);
         int team = MathUtil.wrap(GameState.focusIndex, 1);
         gfx.fillRect(0, 0, 240, 432);
         Camera.drawText(gfx, screenWidth >> 1, panelY - 22 + 3, 1, Camera.labels[team], 0, Camera.labels[team].length(), 0, 3);
         panelY += 8;

         for(int cell = 0; cell < 11; ++cell) {
            int cellX = panelX + formationLayout[team][cell][0];
            // Cells are placed by their centre, so y adds half the frame height;
            // formationSprites[0] supplies that height for both teams.
            int cellY = panelY + formationLayout[team][cell][1] + formationSprites[0].getFrameHeight(0) / 2;
            gfx.fillRect(0, 0, 240, 432);
            // The highlighted cell is the one whose slot, looked up through the formation's
            // slotTable row, equals selectedIndex; every other cell uses frame 0.
            if(FormationUtil.slotOf(FormationUtil.slotTable[Level.levelData[team][4]][cell]) == GameState.selectedIndex) {
               formationSprites[team].paint(gfx, cellX, cellY, 1, 0, 3, 0);
            } else {
               formationSprites[team].paint(gfx, cellX, cellY, 0, 0, 3, 0);
            }

            TextBuffer label = new TextBuffer((new StringBuffer()).append("").append(Camera.labelText(cell, team == GameState.getPanelIndex())).toString());
            // The label sits 3 pixels below the sprite's top edge.
            Camera.drawText(gfx, cellX, cellY - formationSprites[0].getFrameHeight(0) / 2 + 3, 1, label, 0, label.length(), 1, 3);
         }

      }
   }

   /**
    * Empties all six replay slots and clears the ring. It leaves reverseDir set, so replay holds
    * on one frame until startPlayback clears it.
    */
   private static void resetRecording() {
      for(int slot = 0; slot < 6; ++slot) {
         replayLength[slot] = -1;
         replayIndex[slot] = 0;
      }

      activeSlot = -1;
      slotCursor = 0;
      eventCountdown = -1;
      eventArgHigh = 0;
      eventArgLow = 0;
      clearRingBuffer();
      reverseDir = true;
   }

   /**
    * Zeroing removes old frame headers, so the header searches in rebuildBuffer find only headers
    * written after this call. It does nothing while the ring is unallocated.
    */
   public static void clearRingBuffer() {
      if(commandBuffer != null) {
         commandIndex = 0;

         for(int index = 0; index < bufferSize; ++index) {
            commandBuffer[index] = 0;
         }
      }

   }

   /**
    * Captures a clip around the last recorded event. It runs when forced, or when the countdown
    * set by recordEvent reaches zero on this call's decrement; a countdown already at 0 or -1
    * never fires unforced.
    */
   private static void advancePlayback(boolean force) {
      if(force || --eventCountdown == 0) {
         eventCountdown = 0;
         // Except in mode 2, the clip is cut from a fresh linear copy of the ring; in mode 2 the
         // current activeBuffer is cut.
         if(GameState.mode != 2) {
            rebuildBuffer();
         }

         int firstMarker = 0;

         // firstMarker is the first frame header at offset 4 or later, because offset 0 is never
         // tested.
         do {
            firstMarker += 4;
         } while(activeBuffer[firstMarker] != Short.MAX_VALUE);

         int loopEnd = loopStart;
         int marker = 0;
         int stepsBack = 0;
         int stepsForward = 0;
         // Each kind selects the event code to look for and how many frame headers to keep before
         // and after it.
         switch(eventKind) {
         case 0:
            marker = 32766;
            stepsBack = longWindowA;
            stepsForward = longWindowB;
            break;
         case 1:
            marker = 32765;
            stepsBack = longWindowA;
            stepsForward = longWindowB;
            break;
         case 2:
            marker = 32763;
            stepsBack = midWindowA;
            stepsForward = midWindowB;
            break;
         case 3:
            marker = 32764;
            stepsBack = hudBoxW;
            stepsForward = hudBoxH;
            break;
         default:
            break;
         }

         int end = 0;

         do {
            end += 4;
         } while(activeBuffer[end] != marker);

         int start = end;

         // Walks back one header per step and stops early at firstMarker; for example, stepsBack 3
         // lands on the third header before the event.
         for(int step = 0; step < stepsBack; ++step) {
            do {
               start -= 4;
            } while(activeBuffer[start] != Short.MAX_VALUE && start != firstMarker);

            if(start == firstMarker) {
               break;
            }
         }

         // Walks forward one header per step and stops at loopEnd, the last frame's header.
         for(int step = 0; step < stepsForward; ++step) {
            do {
               end += 4;
            } while(activeBuffer[end] != Short.MAX_VALUE && end != loopEnd);

            if(end == loopEnd) {
               break;
            }
         }

         int tail = 0;

         // tail stretches the clip over the records of the frame whose header is at end, up to the
         // next header or bufferEnd, so the clip ends with a whole frame.
         do {
            tail += 4;
         } while(end + tail != bufferEnd && activeBuffer[end + tail] != Short.MAX_VALUE);

         activeBuffer = sliceRing(activeBuffer, bufferEnd, start, end + tail);
         // In the trimmed clip, loopStart is the offset of its last header and bufferEnd is its
         // length: start 40, end 200 and tail 8 give loopStart 160 and bufferEnd 168.
         bufferEnd = (loopStart = end - start) + tail;
         transitionTarget = eventKind;
         boolean freeSlot = false;

         int slot;
         for(slot = 0; slot < 6; ++slot) {
            if(replayLength[slot] == -1) {
               freeSlot = true;
               break;
            }
         }

         if(!freeSlot) {
            // With all six slots full, the first slot holding a higher kind is replaced. Kinds
            // 0,1,2,3,3,3 with a new kind of 2 replace slot 3, and if no slot holds a higher kind
            // the clip is not kept.
            for(slot = 0; slot < 6 && replayLength[slot] <= transitionTarget; ++slot) {
            }
         }

         if(slot < 6) {
            // sliceRing returns a new array, so later trimming of activeBuffer leaves the stored
            // slot unchanged.
            replayFrames[slot] = sliceRing(activeBuffer, bufferEnd, 0, bufferEnd);
            replayLength[slot] = transitionTarget;
            replayIndex[slot] = bufferEnd;
            slotCursor = MathUtil.wrapIndex(++slotCursor, 6);
            return;
         }
      }

   }

   /**
    * During replay, each call reads the frame header at progressBarLen. Words 1 and 2 set the
    * camera, word 3 splits into a low byte and the bits above it, and the following anchor record
    * sets the replay anchor. This leaves progressBarLen on the frame's first drawing record for
    * replayEvents. When not replaying and logging is on, the call instead appends the current
    * frame's header and anchor record to the ring.
    */
   private static void stepPlayback() {
      try {
         if(fullRedraw) {
            if(GameState.stage == 16 || GameState.stage == 7) {
               if(bonusEnabled == 2 || progressBarLen == bufferEnd) {
                  reverseDir = false;
               }

               if(bonusEnabled != 2 && progressBarLen != bufferEnd) {
                  reverseDir = true;
                  if(bonusEnabled == 1) {
                     selectNextSlot();
                     fadeActive = true;
                     updateFade();
                  }
               }

               // In stages 7 and 16, reaching the end of a clip sends the cursor back to the last
               // frame's header. With bonusEnabled 1, the next stored slot is then loaded in its
               // place, with updateFade called around the switch.
               if(progressBarLen == bufferEnd) {
                  progressBarLen = loopStart;
                  fadeActive = false;
                  updateFade();
                  if(bonusEnabled == 1) {
                     selectNextSlot();
                     fadeActive = true;
                     updateFade();
                  }
               }
            } else if(progressBarLen == bufferEnd) {
               if(!reverseDir) {
                  progressBarLen = 0;
               } else {
                  progressBarLen = loopStart;
               }

               reverseDir = true;
               particlesEnabled = 0;
               AppState.pointerX = 0;
            }

            // Away from a header, the cursor moves two records on and the call returns without
            // changing the camera.
            if(activeBuffer[progressBarLen] != Short.MAX_VALUE) {
               progressBarLen += 8;
               return;
            }

            saveIndex = progressBarLen;
            cameraX = activeBuffer[progressBarLen + 1];
            cameraY = activeBuffer[progressBarLen + 2];
            eventArgLow = activeBuffer[progressBarLen + 3] & 255;
            // The high part comes from an arithmetic shift of a signed short, so it keeps its
            // sign; a packed 968 gives low 200 and high 3.
            eventArgHigh = activeBuffer[progressBarLen + 3] >> 8;
            progressBarLen += 4;
            replayAnchorX = activeBuffer[progressBarLen + 1];
            replayAnchorY = activeBuffer[progressBarLen + 2];
            progressBarLen += 4;
         } else if(commandLogging && AppState.appMode != 7) {
            commandBuffer[commandIndex] = 32767;
            commandBuffer[commandIndex + 1] = (short)cameraX;
            commandBuffer[commandIndex + 2] = (short)cameraY;
            // This uses the same packing that replay splits apart. Only the low 8 bits of
            // frameArgLow survive, and a frameArgHigh above 127 overflows the short.
            commandBuffer[commandIndex + 3] = (short)(GameState.frameArgHigh << 8 | 255 & GameState.frameArgLow);
            // Each advance wraps modulo bufferSize, so the oldest records are overwritten once the
            // ring is full.
            commandIndex = (commandIndex + 4) % bufferSize;
            commandBuffer[commandIndex] = 32762;
            commandBuffer[commandIndex + 1] = (short)anchorX;
            commandBuffer[commandIndex + 2] = (short)anchorY;
            commandBuffer[commandIndex + 3] = 0;
            commandIndex = (commandIndex + 4) % bufferSize;
            return;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Loads the first non-empty slot after activeSlot as the clip to play, starting at offset 0.
    * loopStart is found by walking back from the end to the last frame header.
    */
   private static void selectNextSlot() {
      if(activeSlot + 1 == 6) {
         activeSlot = -1;
      }

      for(int slot = activeSlot + 1; slot < 6; slot++) {
         if(replayLength[slot] != -1) {
            activeSlot = slot;
            activeBuffer = replayFrames[slot];
            bufferEnd = replayIndex[slot];
            progressBarLen = 0;
            loopStart = bufferEnd;

            do {
               loopStart -= 4;
            } while(activeBuffer[loopStart] != Short.MAX_VALUE);

            return;
         }
      }

   }

   public static void clearHitFlags() {
      hasPendingHitA = false;
      dragRight = false;
      hasPendingHitC = false;
      dragLeft = false;
   }

   /**
    * Copies from index from up to, but not including, index to out of a ring of ringSize shorts.
    * When from is not less than to, the copy wraps: ringSize 100, from 80 and to 20 give 40
    * shorts, taken from 80-99 and then 0-19. When from equals to, the whole ring is copied
    * starting at from.
    */
   private static short[] sliceRing(short[] source, int ringSize, int from, int to) {
      short[] slice;
      if(from < to) {
         int length = to - from;
         slice = new short[length];
         System.arraycopy(source, from, slice, 0, length);
      } else {
         slice = new short[ringSize - from + to];
         System.arraycopy(source, from, slice, 0, ringSize - from);
         System.arraycopy(source, 0, slice, ringSize - from, to);
      }

      return slice;
   }

   /**
    * Copies the ring into activeBuffer, oldest frame first. The backward walk from the write
    * position finds the newest frame's header, which becomes the exclusive end, and the header
    * before it, which starts the last frame kept.
    */
   private static void rebuildBuffer() {
      int loopIndex = 0;
      int endIndex = 0;
      int cursor = commandIndex;

      // walk back over the last two frame markers
      for(int pass = 0; pass < 2; ++pass) {
         cursor -= 4;
         if(cursor < 0) {
            cursor += bufferSize;
         }

         while(commandBuffer[cursor] != Short.MAX_VALUE) {
            cursor -= 4;
            if(cursor < 0) {
               cursor += bufferSize;
            }
         }

         if(pass == 0) {
            endIndex = cursor;
         } else {
            loopIndex = cursor;
         }
      }

      int startIndex;
      // The walk starts one record past the write position and moves forward to the first header,
      // so the partial frame at the oldest end is dropped.
      for(startIndex = (commandIndex + 4) % bufferSize; commandBuffer[startIndex] != Short.MAX_VALUE; startIndex = (startIndex + 4) % bufferSize) {
      }

      activeBuffer = sliceRing(commandBuffer, bufferSize, startIndex, endIndex);
      // Lengths and offsets are counted across the wrap: bufferSize 400, startIndex 108, endIndex
      // 92 and loopIndex 60 give bufferEnd 384 and loopStart 352.
      if(startIndex < endIndex) {
         bufferEnd = endIndex - startIndex;
      } else {
         bufferEnd = bufferSize - startIndex + endIndex;
      }

      if(startIndex < loopIndex) {
         loopStart = loopIndex - startIndex;
      } else {
         loopStart = bufferSize - startIndex + loopIndex;
      }

   }

   /**
    * Writes only the event code into the first short of the next record, leaves its other three
    * shorts as they were, and advances one record. The four known codes sit just below the
    * Short.MAX_VALUE header code. Each sets the kind that advancePlayback looks for and loads the
    * countdown with that kind's forward window; other values set neither.
    */
   public static void recordEvent(int event) {
      commandBuffer[commandIndex] = (short)event;
      commandIndex = (commandIndex + 4) % bufferSize;
      switch(event) {
      case 32763:
         eventKind = 2;
         eventCountdown = midWindowB;
         return;
      case 32764:
         eventKind = 3;
         eventCountdown = hudBoxH;
         return;
      case 32765:
         eventKind = 1;
         eventCountdown = longWindowB;
         return;
      case 32766:
         eventKind = 0;
         eventCountdown = longWindowB;
         return;
      default:
      }
   }

   public static void startPlayback(boolean replay, int mode, int target) {
      fullRedraw = replay;
      difficultyIndex = mode;
      transitionTarget = target;
      // Mode 0 rebuilds the linear copy from the ring. Mode 1 captures the pending event clip at
      // once if its countdown is still running. Mode 2 switches to the next stored slot, and any
      // other value only stores the fields.
      switch(difficultyIndex) {
      case 0:
         rebuildBuffer();
         break;
      case 1:
         if(eventCountdown > 0) {
            advancePlayback(true);
         }
         break;
      case 2:
         selectNextSlot();
         break;
      default:
         break;
      }

      // Starting a replay rewinds the cursor, resets speed and drag flags, and clears reverseDir
      // so frames advance.
      if(replay) {
         highlightFlag = -1;
         highlightIndex = -1;
         progressBarLen = 0;
         saveIndex = 0;
         playbackSpeed = 1;
         playbackOffset = 0;
         reverseDir = false;
         hasPendingHitA = false;
         hasPendingHitC = false;
         dragRight = false;
         dragLeft = false;
         AppState.pointerX = 0;
         Camera.setTarget(690, 10);
      } else {
         particlesEnabled = 1;
         if(AppState.appMode == 6) {
            Camera.setTarget(10, 10);
         }
      }

   }

   /**
    * Draws the current frame's records, from progressBarLen up to the next header or bufferEnd.
    * Both passes start from the same offset, so the cursor ends on the next header, unless
    * reverseDir sends it back to saveIndex so the next step repeats the frame.
    */
   private static void replayEvents(Canvas gfx) {
      if(fullRedraw) {
         int startIndex = progressBarLen;
         // sprites and markers are drawn on the second pass only
         int firstPass = 1;

         for(int pass = 0; pass < 2; ++pass) {
            progressBarLen = startIndex;

            while(progressBarLen < bufferEnd && activeBuffer[progressBarLen] != Short.MAX_VALUE) {
               // top five bits hold the event type
               int type = activeBuffer[progressBarLen] >> 11 & 31;
               // Types 0 and 12 are player records, and type 2 is a ball entry that spans two
               // records; other types draw only the markers below.
               if(type != 0 && type != 12) {
                  if(type == 2) {
                     short x = activeBuffer[progressBarLen + 1];
                     short y = activeBuffer[progressBarLen + 2];
                     // Word 3 of the ball's first record packs a 6-bit highlight index above a
                     // 1-bit flag.
                     highlightIndex = activeBuffer[progressBarLen + 3] >> 1 & 63;
                     highlightFlag = activeBuffer[progressBarLen + 3] & 1;
                     gfx.setColor(2774289);
                     // The rotated views swap x and y for the highlight rectangle.
                     if(viewMode != 0) {
                        gfx.drawRect(y - 2, x - 2, 2, 3);
                     } else {
                        gfx.drawRect(x - 2, y - 2, 3, 2);
                     }

                     progressBarLen += 4;
                     short ballX = activeBuffer[progressBarLen + 1];
                     short ballY = activeBuffer[progressBarLen + 2];
                     short ballFrame = activeBuffer[progressBarLen + 3];
                     // Ball frames are 5-pixel squares in two columns, each as long as the image
                     // is wide. With a 20-pixel-wide image, frame 2 reads from 0,10 and frame 6
                     // reads from 5,10.
                     int regionX = ballFrame * 5 >= ballImage.getWidth() ? 5 : 0;
                     int regionY = ballFrame * 5 >= ballImage.getWidth() ? ballFrame * 5 - ballImage.getWidth() : ballFrame * 5;
                     if(firstPass == 0) {
                        Sprite.drawRegion(gfx, ballImage, ballX, ballY, 5, 5, regionX, regionY);
                     }
                  }
               } else {
                  // Failures while drawing one player record are ignored, so the rest of the frame
                  // still draws.
                  try {
                     // The low 11 bits hold the frame; word 3 holds the pose from bit 2 upward and
                     // the flip flag in bit 1.
                     int frame = activeBuffer[progressBarLen] & 2047;
                     short playerX = activeBuffer[progressBarLen + 1];
                     short playerY = activeBuffer[progressBarLen + 2];
                     int pose = activeBuffer[progressBarLen + 3] >> 2;
                     boolean flipped = (activeBuffer[progressBarLen + 3] >> 1 & 1) == 1;
                     if(cameraY < 0 && cameraY + playerY < -30) {
                        if(viewMode == 0) {
                           Sprite.fillOval(gfx, 600 + 240 + 16 - cameraX, -33 - 41 - cameraY + bannerY, 64, 432 - (-33 - 41 - cameraY + bannerY));
                        }
                     } else {
                        gfx.fillRect(0, 0, 240, 432);
                     }

                     if(firstPass == 0) {
                        drawPlayer(gfx, playerX, playerY, pose, frame, flipped);
                     }
                  } catch (Exception ignored) {
                  }
               }

               if(firstPass == 0) {
                  // These checks run for every record type, so player and ball records can carry a
                  // marker too. Types 8-11 pick team marker rows 0-3, types 14-17 pick spots 0-3,
                  // and types 18-20 take their arguments from the same record's words.
                  if(type >= 8 && type <= 11) {
                     drawTeamMarkerRow(gfx, type - 8, true);
                  } else if(type >= 14 && type <= 17) {
                     drawSpot(gfx, type - 14);
                  } else if(type == 18) {
                     drawGoalPost(gfx, activeBuffer[progressBarLen + 1]);
                  } else if(type == 19) {
                     drawCursor(gfx, activeBuffer[progressBarLen + 1], activeBuffer[progressBarLen + 2], activeBuffer[progressBarLen + 3]);
                  } else if(type == 20) {
                     drawCorner(gfx, activeBuffer[progressBarLen + 1]);
                  }
               }

               progressBarLen += 4;
            }

            firstPass = 0;
         }

         if(reverseDir) {
            progressBarLen = saveIndex;
         }
      }

   }
}
