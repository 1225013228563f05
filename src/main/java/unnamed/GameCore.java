/*
 * Drives the script-based menu screens and the overlays drawn over a running football match, and
 * holds the league and career data behind them. runCommand loads a screen's script and sprite
 * sheets in numbered steps. changeScreen enters a state: it finds that state's record in the
 * script and rebuilds displayValues from defaults and stateVars. update turns key bits into script
 * actions, and drawFrame walks the state's element tree to paint it. The static arrays stateVars,
 * displayValues, statValues and flagBuffer are shared by all these paths and kept in storage
 * records. menuData provides the team, player and kit records used for match setup, fixtures and
 * simulated results.
 */
package unnamed;

import com.ea.sdk.SDKMIDlet;

import java.util.Random;

import javax.microedition.lcdui.Font;

final class GameCore
{
  private static Random random;
  /**
   * Language slot returned by TextManager.resolveLanguage. It is mirrored in stateVars[2] and
   * written as byte 0 of every header record; -1 until initGame resolves it.
   */
  public static int saveSlot = -1;
  /**
   * Slot waiting to be copied into stateVars[2] by the next screen-1 state change; -1 means
   * nothing is pending.
   */
  private static int pendingSlot = -1;
  /**
   * Sound setting stored as byte 1 of a header record; 0 means sound is on, since releaseResources
   * enables sound when stateVars[0] == 0.
   */
  public static int soundOn = 0;
  /**
   * Number of frames drawFrame still repaints in full; drawFrame lowers it by one per painted
   * frame, and outside mode 6 it is forced to 1 every frame.
   */
  public static int redrawFlag;
  public static int currentScreen;
  private static StringBuffer resourceNameBuffer;
  private static StringBuffer resourcePathBuffer;
  /**
   * Loaded screen script. Its little-endian header words are: byte 2 the state table, byte 4
   * scriptBase, byte 6 codeStart, byte 8 codeEnd, byte 12 the first sprite list. Byte 16 holds the
   * default state.
   */
  private static byte[] scriptData;
  /**
   * Read cursor for readCodeByte; the element-tree walk, string reads and sync entries advance it.
   */
  private static int scriptPos;
  /**
   * Second read cursor, used by readScriptByte when changeScreen parses a state record and when
   * update parses the selected item's input table, so scriptPos is left untouched.
   */
  private static int scriptPosAlt;
  /**
   * Offset of a table of 16-bit subtree offsets; drawSpriteTree jumps through it for gate nodes.
   */
  private static int scriptBase;
  /**
   * Start of the pristine element bytes that pushOptionText copies into frameData.
   */
  private static int codeStart;
  /**
   * End of those element bytes and start of the font-set table. Each font set takes six bytes, and
   * the first of them is a sprite sheet index, so font set 2 reads byte codeEnd+12.
   */
  private static int codeEnd;
  /**
   * Offset of the current state's record in scriptData, or -1 when the state number is past the
   * state table; drawFrame and syncStateVars skip their work on -1.
   */
  private static int stageOffset;
  /**
   * Working copy of the element bytes. It starts with a table of 16-bit offsets indexed by element
   * number, and adjustCounter patches it per node before drawing.
   */
  private static byte[] frameData;
  /**
   * Stack of up to eight saved x, y, w, h rectangles, so a node's decoration element can be drawn
   * after its children.
   */
  private static short[][] spriteStates = new short[8][4];
  private static int spriteDepth;
  /**
   * Text ids of the left and right bottom labels that drawPitch fetches through dispatchWidth;
   * only setScores writes them.
   */
  private static int[] pendingScores = new int[2];
  private static Gfx screenGraphics;
  private static Sprite[] spriteSheets;
  private static byte[] microBuffer;
  private static Text displayText;
  /**
   * Packed result per fixture row: home goals in the low byte and away goals from bit 16 up, the
   * same packing simulateRound produces.
   */
  private static int[] matchResults = new int[13];
  /**
   * Line-break table filled by TextManager.wrapText; entry 0 holds the number of wrapped lines.
   */
  private static short[] lookupTable;
  /**
   * Number of wrapped text lines, taken from lookupTable[0].
   */
  public static int pathLength;
  /**
   * Index of the first visible wrapped line; update moves it by scrollStep and changeScreen resets
   * it to 0.
   */
  public static int cameraOffset;
  /**
   * Number of wrapped lines that fit in the text box: its height divided by the line height.
   */
  public static int scrollStep;
  /**
   * 256 persistent ints saved to record saveIndex+15. Among them: [0] sound, [1] vibration
   * setting, [2] language slot, [5..7] set-piece takers, [10..27] lineup, [30..] standings at five
   * per team, [140..] fixture rotations, [185] round, [192] user team, [193] team count, [194]
   * game type.
   */
  public static int[] stateVars;
  /**
   * 18 lineup slots holding player numbers of the user's team record; slots 0 to 10 are the
   * starting eleven and 11 to 17 the bench.
   */
  private static int[] lineup;
  /**
   * 256 values read by the script when drawing: selector indices, colors, texts and flags. 251 to
   * 254 are the arrow flags set by updateArrows and computeTimerWidth.
   */
  public static int[] displayValues;
  /**
   * Per-value flags copied from sync entries. The low 6 bits give the number of choices for
   * actions 4 and 5, and bit 0x80 makes stepping wrap instead of clamp.
   */
  private static byte[] flagBuffer;
  /**
   * Currently selected item among the state's cursorCount selectable items.
   */
  private static int cursorIndex;
  /**
   * Number of selectable items in the state, read from byte 6 of its record; 0 means the state has
   * no item cursor.
   */
  private static int cursorCount;
  /**
   * True while drawSpriteTree draws the subtree of the selected item; it chooses alternate frames
   * and enables that item's patches.
   */
  private static boolean stageLoaded;
  /**
   * Script offset of the selected item's input table, found while drawing; -1 until the first
   * frame after changeScreen.
   */
  private static int loopStart;
  /**
   * State that actions 2 and 3 of the input table return to.
   */
  private static int m_lastState;
  public static int currentState;
  /**
   * Two scroll groups of five ints at base 0 and base 5. [base] is the index, [base+1] the word
   * read from the table at that index, [base+2] the highest index or -1 when absent, [base+3] a
   * word read with the list, and [base+4] the table offset.
   */
  private static int[] scroll = new int[10];
  /**
   * [0..3] is the current node's x, y, w, h and [4..7] a copy of the parent rectangle, which
   * special placements read.
   */
  public static short[] frameRect = new short[8];
  private static Picture popupImage;
  private static int popupHeight;
  private static Font[] fonts;
  /**
   * State that runCommand step 5 enters instead of the default; -1 means none, and it is cleared
   * once used.
   */
  public static int pendingStage;
  /**
   * Font set last applied by the draw helpers; -1 forces the next text draw to apply its font
   * again.
   */
  public static int lastSpriteSet = -1;
  private static int lastSpriteFrame = -1;
  public static Text scoreText = new Text(200, 0);
  /**
   * Two pages of 41 texts that text elements reach with an id carrying bit 0x8000.
   */
  public static Text[][] textLines;
  private static Text numberText;
  private static Text[] clockText = new Text[2];
  public static Text[] playerNameTexts = new Text[2];
  public static Text[] teamNameTexts = new Text[2];
  public static int[] statValues;
  /**
   * Set when the user's team matches the team recorded in stateVars[241] and [242]; saveRecords
   * then adds the match to recordTable.
   */
  private static boolean recordPending = false;
  public static Text tempText = new Text();
  public static Text emptyText = new Text();
  private static byte[] menuData;
  /**
   * Fixture pairs of the current round as team indices; -1 marks the phantom side of a bye.
   */
  private static byte[][] pairTable;
  /**
   * Five kit colors per team, filled by computeKitColors and passed into Match.setupTeam.
   */
  private static int[][] colorTable;
  private static int[] kitColors;
  /**
   * Per team, 39 bytes: three zero bytes and then 12 RGB triples, four kit parts in three shades
   * each. These are 13 pixels for the recolored shirt sprite.
   */
  private static byte[][] shirtBuffers;
  /**
   * Eleven formation positions from Formations.computePositions, read by the special placements 2
   * to 11.
   */
  private static int[][] rowTable;
  /**
   * True while the menus are opened from a running match; substitutions and the resume path depend
   * on it.
   */
  public static boolean inRaceMode;
  private static byte soundCode = -1;
  /**
   * Version numbers parsed from the MIDlet-Version property and shown as "a.b.c" in state 7.
   */
  private static int[] versionParts = { 0, 0, 0 };
  /**
   * One sprite per league, indexed by league number and placed into spriteSheets[2] and [3] for
   * team screens.
   */
  private static Sprite[] menuSprites;
  public static int dirtyFlag;
  public static int lastSaveValue;
  public static int prepFlag;
  public static int savedCount = -1;
  public static int selectedSlot;
  public static int awayIndex;
  public static int homeSkill;
  public static int awaySkill;
  public static int difficulty;
  private static int prizeLevel;
  private static int rankLevel;
  private static int bonusLevel;
  private static int streakLevel;
  private static int messageCount;
  private static boolean skipReplay = false;
  /**
   * Per page, three char arrays for each of 18 lineup slots: at i*3 a 17-char name, at i*3+1 the
   * shirt number and at i*3+2 the status flags. Slot 4 uses entries 12, 13 and 14.
   */
  public static char[][][] glyphTable;
  public static int transitionPage = 1;
  private static int[][] statTable;
  public static byte[][] teamAbilities;
  private static byte[] skillMap = { 2, 3, 5 };
  public static int[] chanceTable;
  public static int[] healthTable;
  private static int seqPos;
  /**
   * Per-league records: five leagues of 20 teams with six shorts each, stored in record 0 as 1200
   * big-endian bytes.
   */
  public static short[][] recordTable;
  private static int[] transImage = null;
  private static byte[] nameInputBuffer = new byte[17];
  private static int summaryIndex = 0;
  private static byte[] defaultHighScoreData;
  private static byte[] highScoreData;
  /**
   * Rank label per high-score row, shown by id-98 text elements in states 14 and 15.
   */
  private static String[] rankLabels = { "G", "G", "G", "G", "G", "G", "G", "G", "G", "G" };
  private static int speechIndex = 0;
  private static int rankSlot;
  /**
   * A 24 by 24 tile of pixels that drawElement repeats over boxes with a tile byte.
   */
  private static int[] transparentTiles;
  /**
   * While true, update ignores a frame whose key value is exactly 32.
   */
  private static boolean fastForward = false;
  /**
   * Index into the letter string of update, or -1; update consumes it once per frame while name
   * entry is open.
   */
  private static int pendingChar = -1;
  /**
   * lineupPairs holds (outgoing, incoming) slot pairs; the entries from lineupStart to lineupEnd
   * are the substitutions made so far in this match.
   */
  public static int lineupStart;
  public static int lineupEnd;
  public static int[] lineupPairs;
  
  static
  {
    byte[][] formations = { { 4, 4, 2 }, { 4, 5, 1 }, { 5, 4, 1 }, { 3, 4, 3 }, { 3, 5, 2 }, { 4, 3, 3 }, { 4, 2, 3, 1 }, { 4, 3, 2, 1 },
        { 4, 3, 1, 2 }, { 5, 2, 1, 2 } };
    String[] codes = { "28442", "28902", "24171" };
  }
  
  /**
   * Renders the loading label, text entry 5 of the language slot, into popupImage once, so
   * drawOverlay can draw it above the progress bar each frame. The image is the text size plus one
   * pixel on every side. While popupImage is set later calls do nothing, until clearPopup drops
   * it.
   */
  public static void showLoadingPopup()
  {
    try
    {
      if (popupImage == null)
      {
        TextManager.loadEntry(saveSlot, 5, tempText);
        // Font set 1 must be active before measuring, since the line height and width depend on
        // it. lastSpriteSet is reset so the next cached draw applies its own font again.
        spriteSheets[(scriptData[(codeEnd + 6)] & 0xFF)].useFont(0);
        lastSpriteSet = -1;
        popupHeight = TextManager.getLineHeight();
        Text label = tempText;
        int labelLength = tempText.length();
        spriteSheets[(scriptData[(codeEnd + 6)] & 0xFF)].useFont(0);
        lastSpriteSet = -1;
        int textWidth = TextManager.getTextWidth(label, 0, labelLength);
        popupImage = TextManager.createImage(textWidth + 2, popupHeight + 2);
        Gfx g = popupImage.getGraphics();
        g.setClip(0, 0, textWidth + 2, popupHeight + 2);
        g.setColor(1385516);
        g.fillRect(0, 0, textWidth + 2, popupHeight + 2);
        drawTextSpan(g, 1, 1, 1, tempText, tempText.length(), 4);
      }
    }
    catch (Exception e)
    {
      // the loading screen goes on without the popup
      popupImage = null;
    }
  }
  
  public static void clearPopup()
  {
    popupImage = null;
  }
  
  /**
   * Sets up shared state once at start: random source and buffers, the per-league records, the
   * text header and language, the text objects, the glyph table, fonts and the value tables. Later
   * screens assume these arrays exist.
   */
  public static void initGame()
  {
    random = new Random();
    resourceNameBuffer = new StringBuffer(32);
    resourcePathBuffer = new StringBuffer(32);
    pendingStage = -1;
    saveSlot = -1;
    pendingSlot = -1;
    new Bootstrap();
    // Zero-filled here, then loadAnimationTable overwrites it from record 0; when that record is
    // absent the zeros stay.
    recordTable = new short[5][120];
    for (int i = 0; i < 5; i++) {
      for (int j = 0; j < 20; j++) {
        for (int k = 0; k < 6; k++) {
          recordTable[i][(j * 6 + k)] = 0;
        }
      }
    }
    loadAnimationTable();
    try
    {
      TextManager.loadHeader(ResourceLoader.open("/hdr"));
      stateVars = new int[256];
      currentScreen = 2;
      int language;
      // loadState returns 0 on success, so a saved stateVars[2] chooses the language; -1 lets
      // TextManager pick one.
      if (loadState(1) == 0) {
        language = stateVars[2];
      } else {
        language = -1;
      }
      currentScreen = 2;
      int slot;
      // A negative result packs a slot as -1-slot: -1 gives slot 0 and -3 gives slot 2. In that
      // case GameApp.pendingMode is set to 1.
      if ((slot = TextManager.resolveLanguage(language)) < 0)
      {
        saveSlot = slot = -1 - slot;
        GameApp.pendingMode = 1;
      }
      saveSlot = slot;
      pendingSlot = slot;
      TextManager.setLanguage(slot);
      TextManager.loadPack(1);
    }
    catch (Exception e) {}
    numberText = new Text(3, 1);
    numberText.append("000");
    new Text(20, 0).append("                    ");
    for (int i = 0; i < 2; i++)
    {
      clockText[i] = new Text(6, 0);
      for (int j = 0; j < 6; j++) {
        clockText[i].append(" ");
      }
    }
    new Text(6, 1).append(" 00:00");
    
    // Two pages of 54 arrays give three per lineup slot for 18 slots; names hold 17 chars, so 16
    // characters plus a terminating zero fit.
    glyphTable = new char[2][54][];
    for (int i = 0; i < 18; i++)
    {
      glyphTable[0][(i * 3)] = new char[17];
      glyphTable[0][(i * 3 + 1)] = new char[1];
      glyphTable[0][(i * 3 + 2)] = new char[1];
      glyphTable[1][(i * 3)] = new char[17];
      glyphTable[1][(i * 3 + 1)] = new char[1];
      glyphTable[1][(i * 3 + 2)] = new char[1];
    }
    fonts = new Font[3];
    fonts[0] = Font.getFont(64, 1, 0);
    fonts[1] = Font.getFont(64, 0, 8);
    fonts[2] = Font.getFont(64, 0, 8);
    new Text();
    // stateVars is allocated and cleared again here, so the loadState(1) below must fill it a
    // second time.
    stateVars = new int[256];
    displayValues = new int[256];
    statValues = new int[256];
    chanceTable = new int[256];
    healthTable = new int[256];
    pairTable = new byte[11][2];
    // 5000 is full scale: the health bar in drawSpriteTree fills healthTable[p] * width / 5000, so
    // 5000 fills the whole bar.
    for (int i = 0; i < 256; i++)
    {
      chanceTable[i] = 5000;
      healthTable[i] = 5000;
    }
    for (int i = 0; i < 256; i++)
    {
      stateVars[i] = 0;
      displayValues[i] = 0;
    }
    loadState(1);
    statTable = (int[][])DataTables.formationCounts;
    teamAbilities = (byte[][])DataTables.formationRoles;
    kitColors = new int[4];
    lineup = new int[18];
    textLines = new Text[2][41];
    for (int i = 0; i < 41; i++)
    {
      textLines[0][i] = new Text();
      textLines[1][i] = new Text();
    }
    // Both dim patterns depend on GameApp.screenImage, so they are built last.
    initTransparent();
    initTransImage();
  }
  
  // Builds a checkerboard of transparent pixels used to dim the screen.
  private static void initTransImage()
  {
    // The fill sets every second entry to Integer.MIN_VALUE, which has only the top bit set, and
    // leaves the others at zero.
    System.out.println("                                                   initTransImage()");
    int width = GameApp.screenImage.getWidth();
    int height = GameApp.screenImage.getHeight();
    int total = width * height;
    int index = 0;
    transImage = new int[total];
    // index keeps running across rows instead of restarting at each row, and both loops stop once
    // it reaches width*height.
    for (int row = 0; row < height && index < total; row++)
    {
      int column = 0;
      for (; column <= width && index < total; index += 2, column++) {
        transImage[index] = Integer.MIN_VALUE;
      }
    }
  }
  
  /**
   * Performs one numbered step of loading a screen. Step 2 reads sprite names from the script that
   * step 1 loads, and step 5 uses that script's header and enters the first state, so the steps
   * depend on running in order. Any exception sets GameApp.errorFlag and ends the step.
   */
  public static void runCommand(int screen, int step, int stage)
  {
    try
    {
      switch (step)
      {
      case 0: 
        lastSpriteSet = -1;
        lastSpriteFrame = -1;
        // Screen 1 and screen 3 each swap in their own text pack and unload the other one first.
        if (screen == 1)
        {
          if (TextManager.isPackLoaded(3)) {
            TextManager.unloadPack(3);
          }
          TextManager.loadPack(2);
        }
        if (screen == 3)
        {
          if (TextManager.isPackLoaded(2)) {
            TextManager.unloadPack(2);
          }
          TextManager.loadPack(3);
        }
        return;
      case 1: 
        // flagBuffer has 256 entries to match displayValues, since sync entries and changeScreen
        // index both by the same value number.
        microBuffer = new byte[128];
        lookupTable = new short[190];
        flagBuffer = new byte[256];
        
        // Builds the file name from the screen number: screen 3 gives "/menu03.bin" and screen 12
        // gives "/menu12.bin", as characters 5 and 6 are the two zeros.
        resourceNameBuffer.setLength(0);
        resourceNameBuffer.insert(0, "/menu00.bin");
        resourceNameBuffer.setCharAt(5, (char)(48 + screen / 10));
        resourceNameBuffer.setCharAt(6, (char)(48 + screen % 10));
        
        scriptData = Storage.readResource(resourceNameBuffer.toString());
        // The little-endian word at byte 12 points at the sprite list that step 2 reads.
        scriptPos = ((scriptData[12] & 0xFF) | ((scriptData[13] & 0xFF) << 8));
        return;
      case 2: 
      {
        // Each sprite entry holds three zero-terminated strings: a sheet name, an optional data
        // file for recoloring, and a third string that is read only to move past it.
        int count = readCodeByte();
        spriteSheets = new Sprite[count];
        for (int j = 0; j < count; j++)
        {
          readString(resourceNameBuffer);
          readString(resourcePathBuffer);
          if (resourceNameBuffer.length() > 0) {
            if (resourcePathBuffer.length() > 0)
            {
              byte[] data = Storage.readResource(resourcePathBuffer.toString());
              // The data file has an 8-byte header with its width word at byte 4. The height is
              // the remaining byte count divided by the width: 608 bytes with width 60 give 10
              // rows, and width 20 is passed on.
              int offset = 8;
              int width = (data[4] & 0xFF) | ((data[5] & 0xFF) << 8);
              int height = (data.length - offset) / width;
              spriteSheets[j] = Sprite.loadRecolored(resourceNameBuffer.toString(), data, offset, width / 3, height, true);
            }
            else
            {
              spriteSheets[j] = Sprite.load(resourceNameBuffer.toString());
            }
          }
          readString(resourceNameBuffer);
        }
        break;
      }
      case 3: 
        currentScreen = screen;
        if (screen == 1)
        {
          GameApp.startMenu();
          return;
        }
        break;
      case 4: 
        // On screen 1, team data and the high-score table are loaded. When record 25 is missing,
        // it is seeded with the first 200 default bytes and written back.
        if (screen == 1)
        {
          menuData = Storage.readResource("/tdata.bin");
          defaultHighScoreData = Storage.readResource("/ad36.bin");
          if ((highScoreData = Storage.readRecord(25)) == null)
          {
            System.out.println("loadHighScoreData : ..........m_highscoreRMS is null");
            highScoreData = new byte[200];
            for (int i = 0; i < 200; i++) {
              highScoreData[i] = defaultHighScoreData[i];
            }
            Storage.writeRecord(25, highScoreData, 200);
            return;
          }
          System.out.println("loadHighScoreData : ..........m_highscoreRMS is not ...............null");
          return;
        }
        break;
      case 5: 
      {
        // frameData is sized codeEnd - codeStart, exactly the span pushOptionText copies into it.
        frameData = new byte[((scriptData[8] & 0xFF) | ((scriptData[9] & 0xFF) << 8)) - ((scriptData[6] & 0xFF) | ((scriptData[7] & 0xFF) << 8))];
        int stageNumber;
        // handleLoadStep returns stage unchanged. A stage of zero or less falls back to the
        // default state in byte 16, and a pending stage overrides both once.
        if ((stageNumber = handleLoadStep(currentScreen, stage)) <= 0) {
          stageNumber = scriptData[16] & 0xFF;
        }
        if (pendingStage > 0)
        {
          stageNumber = pendingStage;
          pendingStage = -1;
        }
        changeScreen(stageNumber);
        redrawFlag = 10;
        break;
      }
      default: 
        break;
      }
      return;
    }
    catch (Exception e)
    {
      GameApp.errorFlag = 1;
      return;
    }
  }
  
  public static void releaseResources()
  {
    try
    {
      // busy is cleared first, so the flag is reset even when saving below fails.
      GameApp.busy = false;
      if (scriptData != null) {
        switch (currentScreen)
        {
        case 1: 
          if (stateVars != null)
          {
            // Sound and vibration settings are applied from stateVars before stateVars is saved
            // and the screen's buffers are dropped.
            GameApp.setSoundEnabled(stateVars[0] == 0);
            soundOn = stateVars[0];
            if (!GameApp.muteLocked)
            {
              soundCode = (byte)stateVars[1];
              GameApp.setVibration(soundCode == 0);
            }
          }
          if (stateVars != null)
          {
            saveState(1);
            if (saveSlot >= 0) {
              saveState(1);
            }
          }
          defaultHighScoreData = null;
          highScoreData = null;
          menuData = null;
          if (colorTable != null)
          {
            colorTable[0] = null;
            colorTable[1] = null;
          }
          colorTable = null;
          rowTable = null;
          if (menuSprites != null)
          {
            menuSprites[0] = null;
            menuSprites[1] = null;
            menuSprites[2] = null;
            menuSprites[3] = null;
            menuSprites[4] = null;
            menuSprites[5] = null;
          }
          menuSprites = null;
          if (stateVars != null)
          {
            // Maps stateVars[236] 0 to 1 and 1 to 0.
            dirtyFlag = stateVars[236] ^ 0x1;
            lastSaveValue = stateVars[237];
          }
          if (menuSprites != null)
          {
            for (int i = 0; i < 6; i++) {
              menuSprites[i] = null;
            }
            menuSprites = null;
          }
          break;
        case 3: 
          // The match screen saves to record 18 and reads its vibration setting from
          // stateVars[16], where the menu screen uses stateVars[1].
          if (stateVars != null)
          {
            saveState(3);
            GameApp.setSoundEnabled(stateVars[0] == 0);
            soundCode = (byte)stateVars[16];
            GameApp.setVibration(soundCode == 0);
          }
          break;
        default: 
          break;
        }
      }
      // Each sheet is released before the array is dropped, so a following runCommand step 2
      // starts from an empty set.
      if (spriteSheets != null) {
        for (int i = 0; i < spriteSheets.length; i++) {
          if (spriteSheets[i] != null)
          {
            spriteSheets[i].release();
            spriteSheets[i] = null;
          }
        }
      }
      spriteSheets = null;
      scriptData = null;
      frameData = null;
      microBuffer = null;
      lookupTable = null;
      flagBuffer = null;
      return;
    }
    catch (Exception e)
    {
      GameApp.errorFlag = 1;
      return;
    }
  }
  
  /**
   * Handles one frame of input. It applies a letter picked during name entry, walks the selected
   * item's input table to turn key bits into actions, and then passes the remaining bits to
   * MenuHandler, the item cursor, text scrolling and the two scroll groups.
   */
  public static void update(int keys)
  {
    // The generator advances once per frame, so later draws depend on how many frames have passed.
    random.nextInt();
    if (((keys & 0x10) != 0) && ((!NameEntry.isActive()) && (GameApp.gameMode != 6) || (currentScreen == 3) && (currentState == 1) || (currentScreen == 3) && (currentState == 0) || (currentScreen == 3) && (currentState == 5))) {
      keys |= 0x40;
    }
    // pendingChar indexes a 28-character string: 0 to 25 are letters, 26 a space, and 27 the '$'
    // that deletes. A letter is followed by a '-' added with false as its second argument.
    if ((NameEntry.isActive()) && (pendingChar != -1))
    {
      char letter;
      if ((letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ $".charAt(pendingChar)) == '$')
      {
        NameEntry.deleteChar();
      }
      else
      {
        NameEntry.addChar(letter, true);
        NameEntry.addChar('-', false);
      }
      pendingChar = -1;
    }
    NameEntry.update();
    // While name entry is open in state 14, the typed name is copied into the new high-score row
    // and into textLines[0][15], which the name box shows. redrawFlag 3 keeps repainting for
    // several frames.
    if (NameEntry.isActive()) {
      switch (currentScreen)
      {
      case 1: 
        switch (currentState)
        {
        case 14: 
          NameEntry.copyName(nameInputBuffer);
          textLines[0][rankSlot] = makeTextFromBytes(nameInputBuffer, 0, 16).copy();
          textLines[0][15] = makeTextFromBytes(nameInputBuffer, 0, 16).copy();
          redrawFlag = 3;
          break;
        default: 
          break;
        }
        break;
      default: 
        break;
      }
    }
    // Key bit 0x200 depends on the screen. On screen 1 it acts as 0x20 except in states 2 to 4,
    // where it enters state 30. On the match screen, mode 6 turns it into 0x40; in mode 7 it acts
    // as 0x20 outside states 0 and 3, and in those two states it commits the shown settings and
    // resumes the match.
    if ((keys & 0x200) != 0) {
      if (currentScreen == 1)
      {
        if ((currentState != 2) && (currentState != 3) && (currentState != 4)) {
          keys |= 0x20;
        } else {
          changeScreen(30);
        }
      }
      else if ((currentScreen == 3) && (Match.state != 128))
      {
        if (GameApp.gameMode == 6) {
          keys |= 0x40;
        } else if (GameApp.gameMode == 7) {
          if ((currentState != 0) && (currentState != 3))
          {
            keys |= 0x20;
          }
          else
          {
            soundOn = (stateVars[0] = displayValues[0]);
            savedCount = (stateVars[16] = displayValues[2]);
            runAction(3, 0);
          }
        }
      }
    }
    if ((keys & 0x10) != 0) {
      keys |= 0x40;
    }
    int pressed = keys;
    handleInput:
    {
      // loopStart is positive only after drawFrame has reached the selected item, so in the first
      // frame after changeScreen no script action can fire.
      if ((!fastForward) || (pressed != 32))
      {
        if (loopStart > 0)
        {
          scriptPosAlt = loopStart;
          int mustAdvance = 0;
          int targetPage = 0;
          int nextState = -1;
          int handledMask = 0;
          // Little-endian 32-bit header. The top byte is the MenuHandler marker, and 255 means
          // none. Bits 12 to 17 and 18 to 23 are signed 6-bit cursor jumps for key bits 0 and 1.
          int header = (scriptData[scriptPosAlt] & 0xFF) | ((scriptData[(scriptPosAlt + 1)] & 0xFF) << 8) | ((scriptData[(scriptPosAlt + 2)] & 0xFF) << 16)
            | ((scriptData[(scriptPosAlt + 3)] & 0xFF) << 24);
          scriptPosAlt += 4;
          int scrollBits = header;
          int endMarker = header >>> 24;
          // Each entry maps a key bit to a script action.
          for (int count = readScriptByte(); count > 0; count -= 2)
          {
            // Each entry is a control byte and an argument. Bit 0x80 adds a condition index and an
            // alternate argument, and actions 7 to 9 add a target byte; count is lowered by every
            // byte read.
            int control = readScriptByte();
            int argument = readScriptByte();
            int extra = 0;
            // When displayValues[condition] is 0 the alternate argument replaces the normal one.
            if ((control & 0x80) != 0)
            {
              int condition = readScriptByte();
              extra = readScriptByte();
              count -= 2;
              if (displayValues[condition] == 0) {
                argument = extra;
              }
            }
            // The low four bits select the action, and bits 4 to 6 select which of key bits 0 to 7
            // triggers it.
            int action = control & 0xF;
            int keyBit = control >> 4 & 0x7;
            if ((action == 7) || (action == 9) || (action == 8))
            {
              extra = readScriptByte();
              count--;
            }
            if ((pressed & 1 << keyBit) != 0)
            {
              switch (action)
              {
              // Action 0 stores the linked values and then falls into 1, which goes to the state
              // in the argument. Action 2 stores and falls into 3, which returns to m_lastState.
              case 0: 
                syncStateVars(true);
              case 1: 
                m_lastState = currentState;
                nextState = argument;
                NameEntry.close();
                break;
              case 2: 
                syncStateVars(true);
              case 3: 
                nextState = m_lastState;
                NameEntry.close();
                break;
              case 4: 
                // Steps the value up within flagBuffer's low 6 bits. With flags 0x85 (five
                // choices, wrap), value 4 becomes 0; with flags 0x05 it stays at 4.
                displayValues[argument] += 1;
                if (displayValues[argument] >= (flagBuffer[argument] & 0x3F))
                {
                  if ((flagBuffer[argument] & 0x80) == 0)
                  {
                    displayValues[argument] = ((flagBuffer[argument] & 0x3F) - 1);
                    break;
                  }
                  displayValues[argument] -= (flagBuffer[argument] & 0x3F);
                }
                break;
              case 5: 
                // The mirror of action 4: with wrap set, 0 goes to count - 1, otherwise it stays
                // at 0.
                displayValues[argument] -= 1;
                if (displayValues[argument] < 0)
                {
                  if ((flagBuffer[argument] & 0x80) == 0)
                  {
                    displayValues[argument] = 0;
                    break;
                  }
                  displayValues[argument] = ((flagBuffer[argument] & 0x3F) - 1);
                }
                break;
              // The page is run by runAction after the loop and after any state change below, so
              // it sees the stored values.
              case 6: 
                mustAdvance = 1;
                targetPage = argument;
                syncStateVars(true);
                break;
              // Writes the argument straight into stateVars at the index carried in the extra
              // byte.
              case 7: 
              case 8: 
              case 9: 
                stateVars[extra] = argument;
                break;
              default: 
                break;
              }
              // handledMask collects consumed key bits, which are then removed so the cursor and
              // scroll handling below do not act on them again.
              handledMask |= 1 << keyBit;
            }
          }
          // MenuHandler gets the remaining bits together with the marker from the header, and its
          // result replaces pressed.
          if (endMarker != 255) {
            pressed = MenuHandler.handle(currentScreen, pressed, endMarker);
          }
          pressed &= ~handledMask;
          if (nextState >= 0) {
            changeScreen(nextState);
          }
          // runAction may switch mode or screen, so the cursor and scroll handling are skipped;
          // the redraw at the end of update still runs.
          if (mustAdvance != 0)
          {
            runAction(currentScreen, targetPage);
            break handleInput;
          }
          // Bits 0 and 1 jump by the signed header amounts; a 6-bit field of 0x3F gives -1. Bits 2
          // and 3 step by one and wrap: with 4 items, bit 2 at index 0 gives 3.
          if (cursorCount != 0)
          {
            if ((pressed & 0x1) != 0) {
              cursorIndex += scrollBits << 14 >> 26;
            }
            if ((pressed & 0x2) != 0) {
              cursorIndex += scrollBits << 8 >> 26;
            }
            if ((pressed & 0x4) != 0) {
              if (cursorIndex > 0) {
                cursorIndex--;
              } else {
                cursorIndex = cursorCount - 1;
              }
            }
            if ((pressed & 0x8) != 0) {
              if (cursorIndex < cursorCount - 1) {
                cursorIndex++;
              } else {
                cursorIndex = 0;
              }
            }
            // scroll[9] is a table of 16-bit row positions per item. The window index scroll[5]
            // moves until the cursor row lies between scroll[6] and scroll[6] + scroll[8], without
            // going past 0 or scroll[7].
            if (scroll[7] > 0)
            {
              int cursorRow = (scriptData[(scroll[9] + (cursorIndex << 1))] & 0xFF) | ((scriptData[(scroll[9] + (cursorIndex << 1) + 1)] & 0xFF) << 8);
              while ((cursorRow < scroll[6]) && (scroll[5] > 0))
              {
                scroll[5] -= 1;
                scroll[6] = ((scriptData[(scroll[9] + (scroll[5] << 1))] & 0xFF) | ((scriptData[(scroll[9] + (scroll[5] << 1) + 1)] & 0xFF) << 8));
              }
              while ((cursorRow > scroll[6] + scroll[8]) && (scroll[5] < scroll[7]))
              {
                scroll[5] += 1;
                scroll[6] = ((scriptData[(scroll[9] + (scroll[5] << 1))] & 0xFF) | ((scriptData[(scroll[9] + (scroll[5] << 1) + 1)] & 0xFF) << 8));
              }
            }
          }
        }
        else if ((currentScreen == 1) && (currentState == 35))
        {
          // State 35 of screen 1 has no input table but still lets MenuHandler see the keys, with
          // marker -1.
          pressed = MenuHandler.handle(currentScreen, pressed, -1);
        }
        // A negative scroll[7] means the state has no row list, so bits 2 and 3 page the wrapped
        // text by scrollStep lines; it stays at 0 or above and stops before pathLength.
        if (scroll[7] < 0)
        {
          if ((pressed & 0x4) != 0)
          {
            if (cameraOffset > 0) {
              cameraOffset -= scrollStep;
            }
            if (cameraOffset < 0) {
              cameraOffset = 0;
            }
          }
          if (((pressed & 0x8) != 0) && (cameraOffset + scrollStep < pathLength)) {
            cameraOffset += scrollStep;
          }
        }
        // Group 0 moves on key bits 0 and 1. Group 5 moves on bits 2 and 3, but only when the
        // state has no item cursor, since those bits then move the cursor.
        updateScroll(pressed, 1, 0);
        if (cursorCount == 0) {
          updateScroll(pressed, 4, 5);
        }
        updateArrows();
      }
    }
    // Any key forces a repaint. The lineup view of screen 1 also rebuilds its slot colors after a
    // selection or swap.
    if (keys != 0)
    {
      redrawFlag = 1;
      if ((currentScreen == 1) && (currentState == 1)) {
        updateFormationView();
      }
    }
  }
  
  /**
   * Paints one frame. The state record gives the settings for the bottom labels, frameData is
   * reset from the script, drawSpriteTree walks the element tree, and drawPitch adds the label
   * bar. On the menu screen, name entry draws its own box on top.
   */
  public static void drawFrame(Gfx g)
  {
    // seqPos restarts at 0, so health bars take lineup entries in order from the first visible
    // row.
    seqPos = 0;
    if (GameApp.gameMode != 6) {
      redrawFlag = 1;
    }
    screenGraphics = g;
    TextManager.setGraphics(g);
    if (redrawFlag > 0)
    {
      redrawFlag -= 1;
      // Record layout: bytes 0 and 1 are the label font set and color, bytes 2 and 3 the label ids
      // used by changeScreen, byte 4 the background element (255 for a plain bar), byte 5 the
      // label position, byte 6 the cursor count and byte 7 the size of the sync entries. Two more
      // bytes and two length-led scroll blocks follow, and then the tree.
      if (stageOffset >= 0)
      {
        scriptPos = stageOffset;
        int leftLabel = readCodeByte();
        int rightLabel = readCodeByte();
        readCodeByte();
        readCodeByte();
        int background = readCodeByte();
        int labelPos = readCodeByte();
        readCodeByte();
        int skipLength = readCodeByte();
        scriptPos += skipLength;
        scriptPos += 2;
        int nameLength = readCodeByte();
        scriptPos += nameLength;
        int dataLength = readCodeByte();
        scriptPos += dataLength;
        // Resets frameData before the walk, so patches from the previous frame never carry over.
        pushOptionText();
        // In match state 1 of mode 7 the whole screen is covered with transImage before the tree
        // is drawn.
        if ((currentScreen == 3) && (GameApp.gameMode == 7) && (currentState == 1))
        {
          Gfx overlay = screenGraphics;
          try
          {
            overlay.drawRGB(transImage, 1, 0, 0, 320, 240);
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        // These match states draw neither the tree nor the labels.
        if ((currentScreen == 3) && (GameApp.gameMode != 5) && (currentState == 4)) {
          return;
        }
        if ((currentScreen == 3) && (currentState == 0) && (GameApp.gameMode != 7)) {
          return;
        }
        if ((currentScreen == 1) && (currentState == 37))
        {
          screenGraphics.setClip(0, 0, 320, 222);
          screenGraphics.setColor(0);
          screenGraphics.fillRect(0, 0, 320, 222);
        }
        drawSpriteTree(0, 0, 0, 0);
        if (currentScreen != 3)
        {
          drawPitch(leftLabel, rightLabel, background, labelPos);
        }
        else if (currentState == 6)
        {
          // Sheet 1 holds the arrow frames 0, 2, 3 and 1 for flags 251, 253, 254 and 252, drawn
          // side by side around the screen center above the bottom edge.
          int leftWidth = spriteSheets[1].getFrameWidth(0);
          int upWidth = spriteSheets[1].getFrameWidth(2);
          int downWidth = spriteSheets[1].getFrameWidth(3);
          int arrowY = spriteSheets[1].getFrameHeight(0) + 2;
          screenGraphics.setClip(0, 0, 320, 222);
          if (displayValues[251] == 1) {
            spriteSheets[1].draw(screenGraphics, (MatchScene.screenWidth >> 1) - leftWidth - upWidth - 1, MatchScene.screenHeight - arrowY, 0, 0, 0, 0);
          }
          if (displayValues[253] == 1) {
            spriteSheets[1].draw(screenGraphics, (MatchScene.screenWidth >> 1) - upWidth, MatchScene.screenHeight - arrowY, 2, 0, 0, 0);
          }
          if (displayValues[254] == 1) {
            spriteSheets[1].draw(screenGraphics, MatchScene.screenWidth >> 1, MatchScene.screenHeight - arrowY, 3, 0, 0, 0);
          }
          if (displayValues[252] == 1) {
            spriteSheets[1].draw(screenGraphics, (MatchScene.screenWidth >> 1) + downWidth + 1, MatchScene.screenHeight - arrowY, 1, 0, 0, 0);
          }
        }
      }
    }
    // The match screen always draws its labels with font set 0, color 5, a plain bar and position
    // 2.
    if (currentScreen == 3)
    {
      drawPitch(0, 5, 255, 2);
      return;
    }
    if ((currentScreen == 1) && (NameEntry.isActive()))
    {
      Gfx gfx = screenGraphics;
      gfx.setClip(0, 0, 320, 222);
      gfx.setColor(0);
      gfx.fillRect(0, 0, 320, 202);
      spriteSheets[(scriptData[codeEnd] & 0xFF)].useFont(0);
      lastSpriteSet = -1;
      // Centres one line on y 15: with a line height of 13, (0 - 13) / 2 is -6, so the text starts
      // at 9.
      int textY = 15 + (0 - TextManager.getLineHeight()) / 2;
      Text title = new Text("Enter Name");
      gfx.setColor(16777215);
      drawTextBlock(160, textY, title, title.length(), 5, 17);
      gfx.fillRect(160, 15, 0, 0);
      gfx.setColor(3947339);
      gfx.drawRect(160, 15, 0, 0);
      drawTextBlock(160, textY + 25, textLines[0][15], textLines[0][15].length(), 5, 17);
    }
  }
  
  /**
   * Draws the bottom bar of a menu or overlay: a background element or a plain bar, arrow sprites,
   * and the two labels from pendingScores. labelPos keeps the x inset in its low nibble and the
   * distance above y 222 in the rest.
   */
  public static void drawPitch(int fontSet, int fontColor, int background, int labelPos)
  {
    if ((GameApp.gameMode != 3) && (GameApp.gameMode != 5))
    {
      // A label pair of (10, 10) hides the bar while loading or in mode 6, except in match state 1
      // with one of the subState bits 0x1001 set, where the bar is still drawn.
      if ((pendingScores[0] != 10) || (pendingScores[1] != 10) || (!GameApp.isLoading()) && (GameApp.gameMode != 6) || (GameApp.gameMode == 6) && (Match.state == 1) && ((Match.subState & 0x1001) != 0))
      {
        screenGraphics.setClip(0, 0, 320, 222);
        if (background != 255)
        {
          pushOptionText();
          // The element's offset comes from frameData's index table; its height is measured so it
          // sits on the bottom edge at y 222 - height.
          int elementOffset = (frameData[(background << 1)] & 0xFF) | ((frameData[((background << 1) + 1)] & 0xFF) << 8);
          int height = measureHeight(elementOffset);
          drawElement(elementOffset, true, 0, 222 - height, 320, height, 0);
          // The menu screen's arrows are drawn from sheet 8 at half the bar height, using the same
          // flags and frames as the match arrows in drawFrame.
          if ((currentScreen == 1) && (currentState != -45) && (currentState != -48) && (currentState != -46) && (currentState != -47))
          {
            int leftWidth = spriteSheets[8].getFrameWidth(0);
            int upWidth = spriteSheets[8].getFrameWidth(2);
            int downWidth = spriteSheets[8].getFrameWidth(3);
            if (displayValues[251] == 1) {
              spriteSheets[8].draw(screenGraphics, 160 - leftWidth - upWidth - 1, 222 - (height >> 1), 0, 0, 2, 0);
            }
            if (displayValues[253] == 1) {
              spriteSheets[8].draw(screenGraphics, 160 - upWidth, 222 - (height >> 1), 2, 0, 2, 0);
            }
            if (displayValues[254] == 1) {
              spriteSheets[8].draw(screenGraphics, 160, 222 - (height >> 1), 3, 0, 2, 0);
            }
            if (displayValues[252] == 1) {
              spriteSheets[8].draw(screenGraphics, downWidth + 160 + 1, 222 - (height >> 1), 1, 0, 2, 0);
            }
          }
        }
        else
        {
          // The plain bar always uses color 1 and fills from y 206.
          fontColor = 1;
          screenGraphics.setColor(2440006);
          screenGraphics.fillRect(0, 206, 320, 222);
          if ((currentScreen == 3) && (currentState == 5))
          {
            int upWidth = spriteSheets[1].getFrameWidth(2);
            int upHeight = spriteSheets[1].getFrameHeight(2);
            spriteSheets[1].draw(screenGraphics, 160 - upWidth, 222 - upHeight, 2, 0, 2, 0);
            spriteSheets[1].draw(screenGraphics, 160, 222 - upHeight, 3, 0, 2, 0);
          }
        }
        dispatchWidth(tempText, pendingScores[0], 0);
        scoreText.setLength(0);
        scoreText.append(tempText.copy());
        // labelPos 0x32 puts the left label at x 2 and y 219, and the right one at x 318. Anchors
        // 36 and 40 add 32 to the left value 4 and the right value 8 that drawElement uses.
        drawTextSpanLine(labelPos & 0xF, 222 - (labelPos >> 4), fontSet, scoreText, scoreText.length(), fontColor, 36);
        
        dispatchWidth(tempText, pendingScores[1], 0);
        scoreText.setLength(0);
        scoreText.append(tempText.copy());
        drawTextSpanLine(320 - (labelPos & 0xF), 222 - (labelPos >> 4), fontSet, scoreText, scoreText.length(), fontColor, 40);
      }
    }
    else if (GameApp.isLoading())
    {
      return;
    }
  }
  
  /**
   * Reads a zero-terminated string at scriptPos, leaving the cursor after the zero; inserting at
   * idx appends, since idx always equals the current length.
   */
  private static String readString(StringBuffer buffer)
  {
    buffer.setLength(0);
    int idx = 0;
    char ch;
    while ((ch = (char)readCodeByte()) != '\0')
    {
      buffer.insert(idx, ch);
      idx++;
    }
    return buffer.toString();
  }
  
  private static int readScriptByte()
  {
    int v = scriptData[scriptPosAlt] & 0xFF;
    scriptPosAlt += 1;
    return v;
  }
  
  private static int readCodeByte()
  {
    int v = scriptData[scriptPos] & 0xFF;
    scriptPos += 1;
    return v;
  }
  
  private static void fillRect(Gfx g, int x, int y, int w, int h)
  {
    g.fillRect(x, y, w, h);
  }
  
  private static void outlineRect(Gfx g, int x, int y, int w, int h)
  {
    g.drawRect(x, y, w, h);
  }
  
  /**
   * Loads string base + index into text and returns its length.
   */
  public static int dispatchWidth(Text text, int base, int index)
  {
    TextManager.getString(base + index, text);
    return text.length();
  }
  
  /**
   * An id with bit 0x8000 selects a textLines page and returns a copy of row index, so 0x8001 with
   * index 3 copies textLines[1][3]. Any other id fetches string id + index and formats it with
   * textLines[0].
   */
  public static Text loadTextImage(Text text, int id, int index)
  {
    Text result;
    if ((id & 0x8000) != 0)
    {
      int page = id & 0x7FFF;
      int length = textLines[page][index].length();
      result = textLines[page][index].copyOf(length);
    }
    else
    {
      TextManager.getString(id + index, text);
      result = text.format(textLines[0]);
    }
    return result;
  }
  
  /**
   * Binds g as the current target first, because the helper draws on screenGraphics.
   */
  public static void drawTextSpan(Gfx g, int x, int y, int fontSet, Text text, int length, int anchor)
  {
    screenGraphics = g;
    TextManager.setGraphics(g);
    drawTextSpanLine(x, y, fontSet, text, length, 1, anchor);
  }
  
  /**
   * Always uses font set 0, whose sprite index is the byte at codeEnd. The font is only applied
   * again when the set or the color differs from the cached pair.
   */
  public static void drawTextBlock(int x, int y, Text text, int length, int color, int anchor)
  {
    if ((lastSpriteSet != 0) || (lastSpriteFrame != color))
    {
      spriteSheets[(scriptData[codeEnd] & 0xFF)].useFont(color);
      lastSpriteFrame = color;
      lastSpriteSet = 0;
    }
    TextManager.drawText(text, 0, length, x, y, anchor);
  }
  
  /**
   * The font set picks its sheet from byte codeEnd + fontSet * 6; the cached pair avoids applying
   * the same font on every call.
   */
  private static void drawTextSpanLine(int x, int y, int fontSet, Text text, int length, int color, int anchor)
  {
    if ((lastSpriteSet != fontSet) || (lastSpriteFrame != color))
    {
      spriteSheets[(scriptData[(codeEnd + fontSet * 6)] & 0xFF)].useFont(color);
      lastSpriteFrame = color;
      lastSpriteSet = fontSet;
    }
    TextManager.drawText(text, 0, length, x, y, anchor);
  }
  
  // Wraps the text to the given width and returns the height of all its lines.
  public static int computeTimerWidth(int fontSet, Text text, int length, int width, int height)
  {
    // Wrapping measures with color 0 of the set, and lastSpriteSet is reset so the next draw
    // applies its real color.
    spriteSheets[(scriptData[(codeEnd + fontSet * 6)] & 0xFF)].useFont(0);
    lastSpriteSet = -1;
    TextManager.wrapText(text, length, lookupTable, width, (short)92);
    int lineHeight = TextManager.getLineHeight();
    // A 60-pixel box with 14-pixel lines shows 4 lines, and paging in update moves by this amount.
    scrollStep = (height / lineHeight);
    pathLength = lookupTable[0];
    // The arrow flags follow the scroll position: 253 is set when lines are hidden before
    // cameraOffset, and 254 when lines remain after the visible window.
    if (cameraOffset <= 0) {
      displayValues[253] = 0;
    } else {
      displayValues[253] = 1;
    }
    if (cameraOffset + scrollStep >= pathLength) {
      displayValues[254] = 0;
    } else {
      displayValues[254] = 1;
    }
    // Returns the full text height, for example 7 lines of 14 pixels give 98; drawElement compares
    // it with the box height to centre short texts.
    return pathLength * lineHeight;
  }
  
  public static void drawTimer(Gfx g, int firstLine, int x, int y, int fontSet, Text text, int color, int anchor)
  {
    TextManager.setGraphics(g);
    if ((lastSpriteSet != fontSet) || (lastSpriteFrame != color))
    {
      spriteSheets[(scriptData[(codeEnd + fontSet * 6)] & 0xFF)].useFont(color);
      lastSpriteFrame = color;
      lastSpriteSet = fontSet;
    }
    int visibleLines = scrollStep;
    if (pathLength - firstLine <= visibleLines) {
      visibleLines = pathLength - firstLine;
    }
    if (firstLine <= 0) {
      firstLine = 1;
    }
    if (firstLine != 1) {
      firstLine++;
    }
    // A start beyond the text falls back to drawing every line from the first.
    if (firstLine > pathLength)
    {
      firstLine = 1;
      visibleLines = pathLength;
    }
    TextManager.drawWrappedText(text, lookupTable, firstLine, visibleLines, x, y, anchor);
  }
  
  // Draws a grid of elements, repeating the middle row and column to fill the area.
  private static void drawLayout(int element, int x, int y, int width, int height, int columns, int rows)
  {
    int[] columnWidths = { 0, 0, 0 };
    int[] rowHeights = { 0, 0, 0 };
    // Skips the two-byte layout header. The first pass takes column widths from row 0 and row
    // heights from column 0, moving past each child with elementSpan.
    element += 2;
    int firstElement = element;
    for (int row = 0; row < rows; row++) {
      for (int column = 0; column < columns; column++)
      {
        if (row == 0) {
          columnWidths[column] = measureWidth(element);
        }
        if (column == 0) {
          rowHeights[row] = measureHeight(element);
        }
        element += elementSpan(element);
      }
    }
    int current = firstElement;
    int drawY = y;
    for (int row = 0; row < rows; row++)
    {
      int repeatY = 1;
      if (row == 1) {
        // The middle row repeats to fill the height: height 100 with ends of 20 and a middle of 15
        // gives 60 / 15 + 1 = 5 rows. The middle sizes must not be zero.
        repeatY = (height - (rowHeights[0] + rowHeights[2])) / rowHeights[1] + 1;
      }
      int rowStart = current;
      for (; repeatY > 0; repeatY--)
      {
        int drawX = x;
        // Each repeat of a row redraws the same children, so the element offset goes back to the
        // row's first child.
        current = rowStart;
        for (int column = 0; column < columns; column++)
        {
          int repeatX = 1;
          if (column == 1)
          {
            // The middle column count rounds up: width 100, ends of 10 and a middle of 30 give 2
            // plus 1 for the remainder of 20, so 3 tiles.
            repeatX = (width - (columnWidths[0] + columnWidths[2])) / columnWidths[1];
            if ((width - (columnWidths[0] + columnWidths[2])) % columnWidths[1] != 0) {
              repeatX++;
            }
          }
          int cellWidth = columnWidths[column];
          for (; repeatX > 0; repeatX--)
          {
            // The last middle tile is trimmed to end where the right column starts. With x 0, the
            // third tile at 70 becomes 20 pixels wide.
            if ((column == 1) && (drawX + columnWidths[column] >= x + width - columnWidths[2])) {
              cellWidth = x + width - columnWidths[2] - drawX;
            }
            drawElement(current, false, drawX, drawY, cellWidth, rowHeights[row], 0);
            drawX += columnWidths[column];
          }
          if (column == 1) {
            // The right column always starts at x + width minus its own width, whatever the tiles
            // covered.
            drawX = x + width - columnWidths[2];
          }
          current += elementSpan(current);
        }
        drawY += rowHeights[row];
      }
    }
  }
  
  /**
   * Widths per element type. Type 1 uses the sprite frame in byte 3 and type 3 uses frame 0. Types
   * 4 and 10 add up their first three children, type 6 multiplies the frame width by its repeat
   * count, types 5, 7, 8 and 12 store the width in byte 2, and type 11 uses its first child. Other
   * types give 0.
   */
  private static int measureWidth(int element)
  {
    int size = 0;
    switch (frameData[element] & 0xFF)
    {
    case 1: 
      size = spriteSheets[(frameData[(element + 2)] & 0xFF)].getFrameWidth(frameData[(element + 3)] & 0xFF);
      break;
    case 3: 
      size = spriteSheets[(frameData[(element + 2)] & 0xFF)].getFrameWidth(0);
      break;
    case 4: 
    case 10: 
      element += 2;
      for (int i = 0; i < 3; i++)
      {
        size += measureWidth(element);
        element += elementSpan(element);
      }
      break;
    case 5: 
      size = frameData[(element + 2)] & 0xFF;
      break;
    case 6: 
      size = spriteSheets[(frameData[(element + 2)] & 0xFF)].getFrameWidth(0) * (frameData[(element + 3)] & 0xFF);
      break;
    case 7: 
    case 8: 
    case 12: 
      size = frameData[(element + 2)] & 0xFF;
      break;
    case 11: 
      element += 2;
      size = 0 + measureWidth(element);
      break;
    default: 
      break;
    }
    return size;
  }
  
  private static int measureHeight(int element)
  {
    int size = 0;
    switch (frameData[element] & 0xFF)
    {
    case 1: 
      size = spriteSheets[(frameData[(element + 2)] & 0xFF)].getFrameHeight(frameData[(element + 3)] & 0xFF);
      break;
    case 3: 
      size = spriteSheets[(frameData[(element + 2)] & 0xFF)].getFrameHeight(0);
      break;
    // A 3 by 3 layout adds the height of each row's first child, stepping over three children per
    // row.
    case 4: 
      element += 2;
      for (int i = 0; i < 3; i++)
      {
        size += measureHeight(element);
        for (int j = 0; j < 3; j++) {
          element += elementSpan(element);
        }
      }
      break;
    case 5: 
      size = frameData[(element + 3)] & 0xFF;
      break;
    case 6: 
      size = spriteSheets[(frameData[(element + 2)] & 0xFF)].getFrameHeight(0);
      break;
    case 7: 
    case 8: 
    case 12: 
      size = frameData[(element + 3)] & 0xFF;
      break;
    // Type 10 is one row of three, so its height is that of its first child; type 11 stacks three
    // children and adds them.
    case 10: 
      element += 2;
      size = 0 + measureHeight(element);
      break;
    case 11: 
      element += 2;
      for (int i = 0; i < 3; i++)
      {
        size += measureHeight(element);
        element += elementSpan(element);
      }
      break;
    default: 
      break;
    }
    return size;
  }
  
  /**
   * Draws one element of frameData at the given box. Byte 0 is the type and byte 1 a visibility
   * flag; types 1 to 12 each read their own fields. stretch lets boxes take the given size, and
   * align picks the left, right or centre anchor.
   */
  private static void drawElement(int element, boolean stretch, int x, int y, int width, int height, int align)
  {
    int clipX = x;
    // In these match overlay states, drawing is limited to the transition band MatchScene
    // provides.
    if ((currentScreen == 3) && (MatchScene.phase != 5) && ((currentState == 7) || (currentState == 8) || (currentState == -74) || (currentState == 9) || (currentState == 6) || (currentState == 10))) {
      screenGraphics.setClip(0, MatchScene.transitionY, 320, MatchScene.transitionHeight);
    } else {
      screenGraphics.setClip(0, 0, 320, 222);
    }
    int anchor;
    // align 1 anchors at the right edge with anchor 8, align 2 at the centre with anchor 1, and
    // anything else at the left edge with anchor 4.
    if (align == 1)
    {
      x += width;
      anchor = 8;
    }
    else if (align == 2)
    {
      x += width / 2;
      anchor = 1;
    }
    else
    {
      anchor = 4;
    }
    switch (frameData[element] & 0xFF)
    {
    // A sprite frame, from the sheet in byte 2 and the frame in byte 3, clipped to the element
    // box.
    case 1: 
      screenGraphics.setClip(clipX, y, width, height);
      if (frameData[(element + 1)] != 0)
      {
        spriteSheets[(frameData[(element + 2)] & 0xFF)].draw(screenGraphics, x, y, frameData[(element + 3)] & 0xFF, frameData[(element + 4)] & 0xFF, anchor, 0);
        return;
      }
      break;
    case 3: 
      if (frameData[(element + 1)] != 0)
      {
        spriteSheets[(frameData[(element + 2)] & 0xFF)].draw(screenGraphics, x, y, 0, frameData[(element + 3)] & 0xFF, anchor, 0);
        return;
      }
      break;
    case 4: 
      if (frameData[(element + 1)] != 0)
      {
        drawLayout(element, x, y, width, height, 3, 3);
        return;
      }
      break;
    case 5: 
      if (frameData[(element + 1)] != 0)
      {
        // Without stretching, the box keeps the natural size stored in bytes 2 and 3.
        if (!stretch)
        {
          width = frameData[(element + 2)] & 0xFF;
          height = frameData[(element + 3)] & 0xFF;
        }
        screenGraphics.setClip(0, 0, 320, 222);
        // A negative byte 13 adds a shadow box in the color of bytes 10 to 12, offset by one
        // pixel.
        if (frameData[(element + 13)] < 0)
        {
          screenGraphics.setColor((frameData[(element + 10)] & 0xFF) << 16 | (frameData[(element + 11)] & 0xFF) << 8 | frameData[(element + 12)] & 0xFF);
          fillRect(screenGraphics, x + 1, y + 1, width, height);
        }
        // A tile byte other than 255 covers the box with repeated 24-pixel tiles and draws nothing
        // more. Width 50 places tiles at 0, 24, 48 and 72, and the clip cuts them at the edge.
        if ((frameData[(element + 14)] & 0xFF) != 255)
        {
          Gfx g = screenGraphics;
          g.setClip(x, y, width, height);
          for (int tileX = 0; tileX <= width + 24; tileX += 24) {
            for (int tileY = 0; tileY <= height + 24; tileY += 24) {
              g.drawRGB(transparentTiles, 24, x + tileX, y + tileY, 24, 24);
            }
          }
          return;
        }
        // Fill bytes exactly 1, 2, 3 mean no fill, so only the border in bytes 7 to 9 is drawn.
        if ((frameData[(element + 4)] == 1) && (frameData[(element + 5)] == 2) && (frameData[(element + 6)] == 3))
        {
          screenGraphics.setColor((frameData[(element + 7)] & 0xFF) << 16 | (frameData[(element + 8)] & 0xFF) << 8 | frameData[(element + 9)] & 0xFF);
          outlineRect(screenGraphics, x, y, width - 1, height - 1);
          return;
        }
        screenGraphics.setColor((frameData[(element + 4)] & 0xFF) << 16 | (frameData[(element + 5)] & 0xFF) << 8 | frameData[(element + 6)] & 0xFF);
        fillRect(screenGraphics, x, y, width, height);
        screenGraphics.setColor((frameData[(element + 7)] & 0xFF) << 16 | (frameData[(element + 8)] & 0xFF) << 8 | frameData[(element + 9)] & 0xFF);
        outlineRect(screenGraphics, x, y, width - 1, height - 1);
        return;
      }
      break;
    case 6: 
      if (frameData[(element + 1)] != 0)
      {
        int value;
        // A bar whose big-endian value in bytes 5 to 8 is below the maximum in byte 4 is
        // shortened: value 3 of 5 on width 100 gives 60.
        if ((value = (frameData[(element + 5)] & 0xFF) << 24 | (frameData[(element + 6)] & 0xFF) << 16 | (frameData[(element + 7)] & 0xFF) << 8
            | frameData[(element + 8)] & 0xFF) < frameData[(element + 4)]) {
          width = value * width / frameData[(element + 4)];
        }
        screenGraphics.setClip(x, y, width, height);
        // Draws byte 3 copies of the sheet's frame 0 side by side, and the clip hides any part
        // past the shortened width.
        for (int repeats = frameData[(element + 3)] & 0xFF; repeats > 0; repeats--)
        {
          spriteSheets[(frameData[(element + 2)] & 0xFF)].draw(screenGraphics, x, y, 0, frameData[(element + 9)] & 0xFF, anchor, 0);
          x += spriteSheets[(frameData[(element + 2)] & 0xFF)].getFrameWidth(0);
        }
      }
      break;
    // One text line: 16-bit id in bytes 4 and 5, index in byte 6, font set in byte 7 and color in
    // byte 8; anchor bit 0x10 is added to the horizontal one.
    case 7: 
      if (frameData[(element + 1)] != 0)
      {
        tempText = loadTextImage(tempText, (frameData[(element + 4)] & 0xFF) << 8 | frameData[(element + 5)] & 0xFF, frameData[(element + 6)] & 0xFF);
        // In the high-score states, id 98 shows rank labels instead: successive id-98 elements
        // take labels 0 to 9 in order, and after 9 the index returns to 0.
        if ((currentScreen == 1) && ((currentState == 15) || (currentState == 14)) && (((frameData[(element + 4)] & 0xFF) << 8 | frameData[(element + 5)] & 0xFF) == 98))
        {
          if (speechIndex < 9)
          {
            tempText = new Text(rankLabels[speechIndex]);
            speechIndex += 1;
          }
          else if (speechIndex == 9)
          {
            tempText = new Text(rankLabels[speechIndex]);
            speechIndex = 0;
          }
        }
        drawTextSpanLine(x, y, frameData[(element + 7)] & 0xFF, tempText, tempText.length(), frameData[(element + 8)] & 0xFF, 0x10 | anchor);
        return;
      }
      break;
    // Wrapped text with the same id fields as type 7. It is first measured at full width to get
    // its line count and height.
    case 8: 
      if (frameData[(element + 1)] != 0)
      {
        tempText = loadTextImage(tempText, (frameData[(element + 4)] & 0xFF) << 8 | frameData[(element + 5)] & 0xFF, frameData[(element + 6)] & 0xFF);
        int textHeight;
        if (((textHeight = computeTimerWidth(frameData[(element + 7)] & 0xFF, tempText, tempText.length(), width, height)) < height)
            && ((currentScreen == 1) && ((currentState == 7) || (currentState == 8) || (currentState == 9)) || (currentScreen == 3) && (currentState == 4)))
        {
          // Text of three lines or fewer in these states is tried again at three quarters of the
          // width. If it still fits, a 200-wide box becomes 150 wide and moves 25 to the right.
          if (pathLength <= 3)
          {
            int narrowWidth = width * 3 / 4;
            int narrowHeight;
            if ((narrowHeight = computeTimerWidth(frameData[(element + 7)] & 0xFF, tempText, tempText.length(), narrowWidth, height)) < height)
            {
              x += width / 8;
              textHeight = narrowHeight;
              width = narrowWidth;
            }
          }
          y += (height - textHeight) / 2;
        }
        // Byte 9 of zero draws a backdrop that shrinks to the text height and is centred; a color
        // word equal to 16777214 skips the fill.
        if (frameData[(element + 9)] == 0)
        {
          if (textHeight < height)
          {
            y += (height - textHeight) / 2;
            height = textHeight;
          }
          screenGraphics.setClip(0, 0, 320, 222);
          screenGraphics.setColor((frameData[(element + 10)] & 0xFF) << 16 | (frameData[(element + 11)] & 0xFF) << 8 | frameData[(element + 12)] & 0xFF);
          if (((frameData[(element + 10)] & 0xFF) << 16 | (frameData[(element + 11)] & 0xFF) << 8 | frameData[(element + 12)] & 0xFF) != 16777214) {
            fillRect(screenGraphics, x - 1, y, width + 4, height);
          }
        }
        // The text is drawn from cameraOffset, centred on the box with anchor 17, so paging in
        // update scrolls it.
        int centerX = x + width / 2;
        drawTimer(screenGraphics, cameraOffset, centerX, y, frameData[(element + 7)] & 0xFF, tempText, frameData[(element + 8)] & 0xFF, 17);
        return;
      }
      break;
    case 10: 
      if (frameData[(element + 1)] != 0)
      {
        drawLayout(element, x, y, width, height, 3, 1);
        return;
      }
      break;
    case 11: 
      if (frameData[(element + 1)] != 0)
      {
        drawLayout(element, x, y, width, height, 1, 3);
        return;
      }
      break;
    // A number, with its value big-endian in bytes 6 to 9, font set in byte 4 and color in byte 5.
    case 12: 
      if (frameData[(element + 1)] != 0)
      {
        int value;
        // Values from -99 to 999 are written into the shared three-character numberText: -7 gives
        // "-7" and 305 gives "305".
        if ((value = (frameData[(element + 6)] & 0xFF) << 24 | (frameData[(element + 7)] & 0xFF) << 16 | (frameData[(element + 8)] & 0xFF) << 8
            | frameData[(element + 9)] & 0xFF) < 1000 && value > -100)
        {
          int start;
          if (value < 0)
          {
            start = 1;
            numberText.setCharAt(0, '-');
            value = -value;
          }
          else
          {
            start = 0;
          }
          int end;
          // start is 1 when a minus sign takes the first character, so the digits follow it.
          if (value < 10)
          {
            end = start + 1;
            numberText.setCharAt(start, (char)(value + 48));
          }
          else if (value < 100)
          {
            end = start + 2;
            numberText.setCharAt(start, (char)(value / 10 + 48));
            numberText.setCharAt(start + 1, (char)(value % 10 + 48));
          }
          else
          {
            end = start + 3;
            int rest = value % 100;
            numberText.setCharAt(start, (char)(value / 100 + 48));
            numberText.setCharAt(start + 1, (char)(rest / 10 + 48));
            numberText.setCharAt(start + 2, (char)(value % 10 + 48));
          }
          drawTextSpanLine(x, y, frameData[(element + 4)] & 0xFF, numberText, end, frameData[(element + 5)] & 0xFF, 0x10 | anchor);
          return;
        }
        // Other values use byte 2 as the digit count and byte 3 as the leading-zero flag. Five
        // places for 1234 give divisor 10000, skip the leading 0 and produce "1234"; with the flag
        // set it is "01234". The last digit is always written.
        byte[] digits = microBuffer;
        byte places = frameData[(element + 2)];
        byte leading = frameData[(element + 3)];
        int remaining = value;
        int length = 0;
        if (remaining < 0)
        {
          digits[0] = 45;
          remaining = -remaining;
          length = 1;
        }
        int divisor = 1;
        // divisor becomes 10 to the power of places - 1, so the first digit taken is the highest
        // one asked for.
        for (int i = places - 1; i > 0; i--) {
          divisor *= 10;
        }
        for (int i = places; i > 0; i--)
        {
          int digit = remaining / divisor % 10;
          if ((i == 1) || (leading != 0) || (digit != 0))
          {
            digits[length] = ((byte)(digit + 48));
            leading = 1;
            length++;
          }
          divisor /= 10;
        }
        displayText = makeTextFromBytes(microBuffer, 0, length);
        drawTextSpanLine(x, y, frameData[(element + 4)] & 0xFF, displayText, length, frameData[(element + 5)] & 0xFF, 0x10 | anchor);
      }
      break;
    default: 
      break;
    }
  }
  
  /**
   * 576 entries make one 24 by 24 tile for the type-5 tiling in drawElement.
   */
  private static void initTransparent()
  {
    transparentTiles = new int[576];
    for (int i = 0; i < 576; i++) {
      transparentTiles[i] = Integer.MIN_VALUE;
    }
  }
  
  // Returns the size in bytes of the layout element at the given offset.
  private static int elementSpan(int element)
  {
    // Fixed sizes per type. Type 4 is a 2-byte header plus nine children, and types 10 and 11 a
    // header plus three children, so type 10 with three type-1 children spans 2 + 15 = 17.
    // Unlisted types give 0.
    int span = 0;
    switch (frameData[element] & 0xFF)
    {
    case 1: 
      span = 5;
      break;
    case 3: 
      span = 4;
      break;
    case 4: 
      element += 2;
      span += 2;
      for (int j = 0; j < 9; j++) {
        int childSpan = elementSpan(element);
        span += childSpan;
        element += childSpan;
      }
      break;
    case 5: 
      span = 15;
      break;
    case 6: 
      span = 10;
      break;
    case 7: 
      span = 9;
      break;
    case 8: 
      span = 13;
      break;
    case 10: 
    case 11: 
      element += 2;
      span += 2;
      for (int j = 0; j < 3; j++) {
        int childSpan = elementSpan(element);
        span += childSpan;
        element += childSpan;
      }
      break;
    default: 
      break;
    }
    return span;
  }
  
  /**
   * Copies the pristine element bytes back into frameData, undoing every adjustCounter patch;
   * drawSpriteTree calls it before and after each gate.
   */
  private static void pushOptionText()
  {
    int length = codeEnd - codeStart;
    System.arraycopy(scriptData, codeStart, frameData, 0, length);
  }
  
  // Applies the byte patches that follow in the script to the frame data.
  private static void adjustCounter(boolean write)
  {
    // Each patch names an element, a byte offset inside it (counted after the type byte) and a
    // mode byte. The low 3 bits give the number of bytes written.
    int count = readCodeByte();
    for (int i = 0; i < count; i++)
    {
      int index = readCodeByte();
      // The element's start comes from frameData's index table, so offset 3 of element 2 writes at
      // that element's start + 4.
      int offset = readCodeByte() + 1 + ((frameData[(index << 1)] & 0xFF) | ((frameData[((index << 1) + 1)] & 0xFF) << 8));
      int mode = readCodeByte();
      int variable = 0;
      // Modes with bit 0x40 or 0x80 carry a variable byte; 0x40 writes 1 when a list or the text
      // can scroll and 0 otherwise.
      if ((mode & 0xC0) != 0) {
        variable = readCodeByte();
      }
      int j = 0;
      while (j < (mode & 0x7))
      {
        int value;
        if ((mode & 0x40) != 0)
        {
          value = 0;
          if ((scroll[7] > 0) || (pathLength > scrollStep)) {
            value = 1;
          }
        }
        else if ((mode & 0x80) != 0)
        {
          // Bit 0x80 writes displayValues[variable] big-endian. For two bytes and the value
          // 0x0123, j 0 gives 0x01 and j 1 gives 0x23.
          value = displayValues[variable] >> ((mode & 0x7) - 1 - j << 3) & 0xFF;
        }
        else
        {
          value = readCodeByte();
        }
        // With write false the bytes are still read, so scriptPos ends after the patch list either
        // way.
        if (write) {
          frameData[offset] = ((byte)value);
        }
        j++;
        offset++;
      }
    }
  }
  
  /**
   * Draws one node of the element tree at scriptPos, then recurses into its children, and returns
   * the count of selectable items passed so far. Mode bits 0 and 1 choose the node kind: container
   * (0 or 1), leaf (2) or gate to a shared subtree (3). flags bit 0 places children in the scroll
   * window, and bit 1 hides them.
   */
  private static int drawSpriteTree(int spriteIdx, int flags, int offsetX, int offsetY)
  {
    int popIndex = 255;
    short[] frame = frameRect;
    int mode = readCodeByte();
    // Four little-endian words give x, y, width and height, relative to the parent position passed
    // in.
    for (int i = 0; i < 4; i++)
    {
      int val = (scriptData[scriptPos] & 0xFF) | ((scriptData[(scriptPos + 1)] & 0xFF) << 8);
      scriptPos += 2;
      frame[i] = ((short)val);
    }
    // Children of a scrolled node move by the group-0 offset and the row offset. Rows outside the
    // visible span are hidden, but they are still walked so scriptPos stays in step.
    if ((flags & 0x1) != 0)
    {
      flags = 0;
      frame[0] -= scroll[1];
      frame[1] -= scroll[6];
      if ((scroll[7] > 0) && ((frame[1] < 0) || (frame[1] >= scroll[8]))) {
        flags = 2;
      }
    }
    frame[0] += offsetX;
    frame[1] += offsetY;
    int baseX = frame[0];
    short baseY = frame[1];
    int spriteFrame;
    int childCount;
    int drawMode;
    // A container holds a child count and then optional bytes in this order: a frame when bit 0x80
    // is set, an alternate frame (0x40) used while the selected item is drawn, a skipped byte that
    // makes its children scroll (0x20), and a decoration drawn after the children (0x08).
    if ((mode & 0x3) < 2)
    {
      int altFrame = 255;
      spriteFrame = 255;
      childCount = readCodeByte();
      if ((mode & 0x80) != 0) {
        spriteFrame = readCodeByte();
      }
      if ((mode & 0x40) != 0) {
        altFrame = readCodeByte();
      }
      if ((stageLoaded) && (altFrame != 255)) {
        spriteFrame = altFrame;
      }
      if ((mode & 0x20) != 0)
      {
        readCodeByte();
        flags = 1;
      }
      if ((mode & 0x10) != 0) {
        baseX -= scroll[1];
      }
      if ((mode & 0x8) != 0) {
        popIndex = readCodeByte();
      }
      // Copies the rectangle into slots 4 to 7, so the special placements can refer to the node's
      // own box.
      System.arraycopy(frame, 0, frame, 4, 4);
      drawMode = 0;
    }
    else
    {
      // A gate applies its own patches, then jumps through the scriptBase table to a shared
      // subtree; that subtree's patches apply only to the selected item.
      if ((mode & 0x3) == 3)
      {
        int gateIdx = readCodeByte();
        pushOptionText();
        adjustCounter(true);
        // Bit 0x80 makes the gate a selectable item. The item whose number matches cursorIndex, or
        // any item when there is no cursor, marks itself selected and records where its input
        // table starts for update.
        if ((mode & 0x80) != 0)
        {
          if ((cursorCount == 0) || (cursorIndex == spriteIdx))
          {
            stageLoaded = true;
            loopStart = scriptPos;
          }
          // Skips the input table: a 4-byte header, a count and that many entry bytes.
          scriptPos += 4;
          int optCount = readCodeByte();
          scriptPos += optCount;
          spriteIdx++;
        }
        int savePos = scriptPos;
        scriptPos = ((scriptData[(scriptBase + (gateIdx << 1))] & 0xFF) | ((scriptData[(scriptBase + (gateIdx << 1) + 1)] & 0xFF) << 8));
        readCodeByte();
        adjustCounter(stageLoaded);
        drawSpriteTree(spriteIdx, flags, baseX, baseY);
        // Selection and frameData end with the subtree, and the walk resumes after the gate's own
        // bytes.
        stageLoaded = false;
        pushOptionText();
        scriptPos = savePos;
        return spriteIdx;
      }
      // A leaf holds only an element number and a draw mode; it has no children.
      spriteFrame = readCodeByte();
      drawMode = readCodeByte();
      childCount = 0;
    }
    if ((flags & 0x2) != 0)
    {
      spriteFrame = 255;
      popIndex = 255;
    }
    if ((spriteFrame != 255) && ((flags & 0x2) == 0))
    {
      // drawMode bits 0 and 1 choose the alignment, value 2 turns off stretching, and the bits
      // above select a special placement on the menu screen.
      int spriteOffset = (frameData[(spriteFrame << 1)] & 0xFF) | ((frameData[((spriteFrame << 1) + 1)] & 0xFF) << 8);
      int special = drawMode >> 2;
      int drawIt = 1;
      switch (currentScreen)
      {
      case 1: 
        // Special 33 draws a health bar instead of the element: an outline with a filled share,
        // where health 2500 on a 40-wide bar fills 20. seqPos then moves to the next lineup entry.
        if (special == 33)
        {
          short barX = frame[0];
          short barY = frame[1];
          short barW = frame[2];
          short barH = frame[3];
          int player = lineup[(seqPos + scroll[5])];
          int fill = healthTable[player] * barW / 5000;
          screenGraphics.setClip(0, 0, 320, 222);
          screenGraphics.setColor(13631488);
          screenGraphics.fillRect(barX, barY, barW, barH);
          screenGraphics.setColor(53248);
          screenGraphics.fillRect(barX, barY, fill, barH);
          screenGraphics.setColor(0);
          screenGraphics.drawRect(barX, barY, barW, barH);
          seqPos += 1;
          drawIt = 0;
        }
        // Special 1 keeps the parent x and centres the node vertically in the parent's height.
        if (special == 1)
        {
          frame[0] = frame[4];
          frame[1] = ((short)(frame[5] + frame[7] / 2 - frame[3] / 2));
        }
        // Specials 2 to 11 place the node at formation position special - 1, scaling the rowTable
        // entry to the parent's width and height.
        if ((special >= 2) && (special <= 11))
        {
          frame[0] = ((short)(frame[4] + rowTable[(special - 1)][1] * frame[6] / 32015));
          frame[1] = ((short)(frame[5] + rowTable[(special - 1)][0] * frame[7] / 16942));
          frame[1] -= frame[3] / 2 - 1;
        }
        // Specials 30 to 32 place markers inside the parent box; the offsets depend on
        // displayValues[1] and on sheet 14's frame heights.
        if (special == 30)
        {
          int markHeight = spriteSheets[14].getFrameHeight(2);
          if ((displayValues[1] == 1) || (displayValues[1] == 2)) {
            markHeight = spriteSheets[14].getFrameHeight(0);
          }
          frame[0] = ((short)(frame[4] + (frame[6] - frame[2]) / 2));
          frame[1] = ((short)(frame[5] + (frame[7] - markHeight) / 2 - frame[7] / 4));
          if (displayValues[1] == 4) {
            frame[1] -= (short)((frame[7] - markHeight) / 6);
          }
          if (displayValues[1] == 3) {
            frame[1] -= (short)((frame[7] - markHeight) / 8);
          }
        }
        else if (special == 31)
        {
          int markHeight = spriteSheets[14].getFrameHeight(2);
          if ((displayValues[1] == 1) || (displayValues[1] == 2)) {
            markHeight = spriteSheets[14].getFrameHeight(0);
          }
          frame[0] = ((short)(frame[4] + (frame[6] - frame[2]) / 2));
          frame[1] = ((short)(frame[5] + (frame[7] - markHeight) / 2 + frame[7] / 4));
          if (displayValues[1] == 4) {
            frame[1] += (short)((frame[7] - markHeight) / 6);
          }
          if (displayValues[1] == 3) {
            frame[1] += (short)((frame[7] - markHeight) / 8);
          }
        }
        else if (special == 32)
        {
          int markHeight = spriteSheets[14].getFrameHeight(0);
          if (displayValues[1] == 3) {
            markHeight = spriteSheets[14].getFrameHeight(2);
          }
          frame[0] = ((short)(frame[4] + (frame[6] - frame[2]) * 3 / 4));
          frame[1] = ((short)(frame[5] + (frame[7] - markHeight) / 2));
          if (displayValues[1] == 3) {
            frame[0] -= (short)((frame[6] - frame[2]) / 8);
          }
        }
        if ((displayValues[1] == 1) && (special >= 30) && (special <= 32)) {
          frame[0] -= (short)((frame[6] - frame[2]) / 8);
        }
        break;
      default: 
        break;
      }
      if (drawIt != 0)
      {
        // In these match overlay states, the element is moved 18 pixels above the bottom of the
        // match screen and made 4 pixels taller.
        if ((currentScreen == 3) && ((currentState == 7) || (currentState == 8) || (currentState == -74) || (currentState == 9) || (currentState == 6) || (currentState == 10)))
        {
          frame[1] = ((short)(MatchScene.screenHeight - 18 - frame[3]));
          frame[3] += 4;
        }
        drawElement(spriteOffset, drawMode != 2, frame[0], frame[1], frame[2], frame[3], drawMode & 0x3);
      }
    }
    // The node's box is pushed so its decoration can be drawn over the children. Past eight nested
    // levels the decoration is dropped.
    if ((popIndex != 255) && (spriteDepth < 8))
    {
      System.arraycopy(frame, 0, spriteStates[(spriteDepth++)], 0, 4);
    }
    else
    {
      popIndex = 255;
    }
    for (int i = 0; i < childCount; i++) {
      spriteIdx = drawSpriteTree(spriteIdx, flags, baseX, baseY);
    }
    // Drawing the decoration after the children puts it on top of them, using the box saved before
    // they changed frameRect.
    if (popIndex != 255)
    {
      short[] saved = spriteStates[(--spriteDepth)];
      drawElement((frameData[(popIndex << 1)] & 0xFF) | ((frameData[((popIndex << 1) + 1)] & 0xFF) << 8), drawMode != 2, saved[0], saved[1], saved[2], saved[3], drawMode & 0x3);
    }
    return spriteIdx;
  }
  
  // Copies the stage variables between the menu values and the persistent state.
  private static void syncStateVars(boolean store)
  {
    if (stageOffset >= 0)
    {
      // Called during the element walk and during input handling, so the read cursor is saved and
      // restored around the entries.
      int savedPos = scriptPos;
      scriptPos = (stageOffset + 7);
      int count = readCodeByte() / 6;
      for (int i = 0; i < count; i++)
      {
        // Each entry is six bytes: a display value index, its flags, and a 32-bit little-endian
        // data word. The flags are copied to flagBuffer every time, which gives actions 4 and 5
        // their choice count.
        int index = readCodeByte();
        int flags = readCodeByte();
        flagBuffer[index] = ((byte)flags);
        int data = (scriptData[scriptPos] & 0xFF) | ((scriptData[(scriptPos + 1)] & 0xFF) << 8) | ((scriptData[(scriptPos + 2)] & 0xFF) << 16)
          | ((scriptData[(scriptPos + 3)] & 0xFF) << 24);
        scriptPos += 4;
        // Flag 0x40 links the display value to stateVars[data] in both directions. Otherwise data
        // is a constant, loaded only when reading.
        if ((flags & 0x40) != 0)
        {
          if (store) {
            stateVars[data] = displayValues[index];
          } else {
            displayValues[index] = stateVars[data];
          }
        }
        else if (!store) {
          displayValues[index] = data;
        }
      }
      scriptPos = savedPos;
    }
  }
  
  /**
   * Sets the two bottom label ids. A (10, 10) request is ignored during match state 1 with one of
   * the subState bits 0x1001 set, so the labels of that phase stay.
   */
  public static void setScores(int left, int right)
  {
    if ((GameApp.gameMode == 6) && (Match.state == 1) && ((Match.subState & 0x1001) != 0) && (left == 10) && (right == 10)) {
      return;
    }
    pendingScores[0] = left;
    pendingScores[1] = right;
  }
  
  /**
   * Leaves the current state and enters newState. When the state really changes, exit work for the
   * old state runs first. Then the method may redirect, resets cursor and scroll, reads the new
   * state's record, rebuilds displayValues from defaults and stateVars, and runs entry work for
   * the state on screens 1, 2 and 3.
   */
  public static void changeScreen(int newState)
  {
    if ((newState == currentState) && (newState == 35) && (!GameApp.roundSimulated)) {
      stateVars[185] -= 1;
    }
    if (newState != currentState)
    {
      int screen = currentScreen;
      int oldState = currentState;
      // Text scrolling always starts again from the first line in a new state.
      pathLength = 0;
      cameraOffset = 0;
      switch (screen)
      {
      case 1: 
        switch (oldState)
        {
        case 1: 
          // Leaving the lineup in a season outside a running match checks the lineup and stores it
          // in stateVars 10 to 27. The set-piece takers go to Teams 1-based.
          if ((stateVars[194] == 2) && (!inRaceMode))
          {
            validateLineup(false);
            for (int i = 0; i < 18; i++) {
              stateVars[(i + 10)] = lineup[i];
            }
          }
          Teams.setPieceTakers[0] = ((byte)(stateVars[5] + 1));
          Teams.setPieceTakers[1] = ((byte)(stateVars[6] + 1));
          Teams.setPieceTakers[2] = ((byte)(stateVars[7] + 1));
          break;
        case 10: 
          // A language change is saved, applied, and saved again under the new slot.
          saveState(1);
          if (saveSlot != stateVars[2])
          {
            TextManager.setLanguage(TextManager.resolveLanguage(saveSlot = stateVars[2]));
            saveState(1);
          }
          break;
        case 19: 
          m_lastState = 31;
          break;
        case 22: 
          // Leaving team selection stores both leagues and teams. The first pick of a season is
          // also kept in 241 and 242 as the recorded team. Match type 3 starts the match at once.
          stateVars[230] = displayValues[0];
          stateVars[232] = displayValues[2];
          stateVars[200] = displayValues[1];
          stateVars[201] = displayValues[3];
          if ((stateVars[205] == 0) && (displayValues[0] != 5))
          {
            stateVars[242] = displayValues[0];
            stateVars[241] = displayValues[1];
            stateVars[205] = 1;
          }
          if (Match.matchType == 3)
          {
            prepFlag = 2;
            syncStateVars(true);
            runAction(currentScreen, 0);
          }
          resetCareer(false);
          resetLineup();
          break;
        case 26: 
          if (stateVars[194] == 2)
          {
            if (!skipReplay)
            {
              stateVars[189] = stateVars[202];
              stateVars[190] = stateVars[203];
            }
            skipReplay = false;
          }
          break;
        case 27: 
          // Leaving the set-piece state in a season stores the takers as the restore point and
          // sets skipReplay, so the next formation exit keeps its old values.
          if (stateVars[194] == 2)
          {
            if (!skipReplay)
            {
              stateVars[186] = stateVars[5];
              stateVars[187] = stateVars[6];
              stateVars[188] = stateVars[7];
            }
            skipReplay = true;
          }
          if (newState == 31)
          {
            Teams.setPieceTakers[0] = ((byte)(stateVars[5] + 1));
            Teams.setPieceTakers[1] = ((byte)(stateVars[6] + 1));
            Teams.setPieceTakers[2] = ((byte)(stateVars[7] + 1));
          }
          break;
        case 28: 
          saveState(1);
          break;
        case 35: 
          stateVars[185] += 1;
          break;
        default: 
          break;
        }
        break;
      case 2: 
        switch (oldState)
        {
        case 1: 
          // The language screen saves stateVars to record 17 and loads it back. It then puts the
          // chosen slot back, since the load may have overwritten stateVars[2].
          pendingSlot = saveSlot = stateVars[2];
          saveState(2);
          loadState(2);
          saveSlot = stateVars[2] = pendingSlot;
          GameApp.pendingMode = 2;
          TextManager.setLanguage(TextManager.resolveLanguage(saveSlot));
          break;
        default: 
          break;
        }
        break;
      case 3: 
        setScores(10, 10);
        break;
      default: 
        break;
      }
    }
    // Entering state 2 of screen 1 saves pending per-league records. When the unlock check passes,
    // advance becomes 6 and state 3 is entered instead.
    int advance = 0;
    if ((currentScreen == 1) && (newState == 2))
    {
      advance = 5;
      if (recordPending) {
        saveRecords();
      }
      if (GameApp.unlockTracker.check())
      {
        stateVars[208] = 164;
        advance++;
        stateVars[198] = 1;
      }
    }
    switch (advance)
    {
    case 6: 
    case 7: 
      newState = 3;
      break;
    default: 
      break;
    }
    // Cursor, scroll and selection always restart, so loopStart is -1 until drawFrame finds the
    // selected item again.
    cameraOffset = 0;
    scrollStep = 0;
    cursorIndex = 0;
    stageLoaded = false;
    loopStart = -1;
    currentState = newState;
    redrawFlag = 1;
    scriptBase = ((scriptData[4] & 0xFF) | ((scriptData[5] & 0xFF) << 8));
    codeStart = ((scriptData[6] & 0xFF) | ((scriptData[7] & 0xFF) << 8));
    codeEnd = ((scriptData[8] & 0xFF) | ((scriptData[9] & 0xFF) << 8));
    scriptPosAlt = ((scriptData[2] & 0xFF) | ((scriptData[3] & 0xFF) << 8));
    // The state table starts with a count byte followed by 16-bit offsets; state 3 reads its
    // offset six bytes past the count.
    if (currentState < (scriptData[scriptPosAlt] & 0xFF))
    {
      scriptPosAlt += 1;
      int stageOff = (scriptData[(scriptPosAlt + (currentState << 1))] & 0xFF) | ((scriptData[(scriptPosAlt + (currentState << 1) + 1)] & 0xFF) << 8);
      stageOffset = stageOff;
      scriptPosAlt = stageOff;
      // Skips to byte 6 for the cursor count, then past the sync entries and two more bytes, to
      // the two scroll list blocks.
      scriptPosAlt += 6;
      cursorCount = readScriptByte();
      int count = readScriptByte();
      scriptPosAlt += count;
      scriptPosAlt += 2;
      // Label ids in bytes 2 and 3 apply only when both are non-zero.
      if ((scriptData[(stageOffset + 2)] != 0) && (scriptData[(stageOffset + 3)] != 0)) {
        setScores(scriptData[(stageOffset + 2)], scriptData[(stageOffset + 3)]);
      }
      int list = 0;
      int base = 0;
      while (list < 2)
      {
        scroll[base] = 0;
        scroll[(base + 1)] = 0;
        scroll[(base + 2)] = -1;
        int length;
        // A list block has a length byte, a highest-index byte, a 16-bit word and a table of
        // words. Length 11 gives four words, for indices 0 to 3, and an empty block leaves the
        // highest index at -1.
        if ((length = readScriptByte()) > 0)
        {
          scroll[(base + 2)] = readScriptByte();
          int firstRow = (scriptData[scriptPosAlt] & 0xFF) | ((scriptData[(scriptPosAlt + 1)] & 0xFF) << 8);
          scriptPosAlt += 2;
          scroll[(base + 3)] = firstRow;
          scroll[(base + 4)] = scriptPosAlt;
          scriptPosAlt += (length - 3);
        }
        list++;
        base += 5;
      }
    }
    else
    {
      stageOffset = -1;
    }
    // All values and flags are cleared, so syncStateVars(false) loads only this state's defaults
    // and linked settings.
    for (int j = 0; j < 256; j++)
    {
      displayValues[j] = 0;
      flagBuffer[j] = 0;
    }
    syncStateVars(false);
    // A language slot waiting from start-up is committed once the menu screen enters a state.
    if ((pendingSlot >= 0) && (currentScreen == 1))
    {
      stateVars[2] = saveSlot = pendingSlot;
      pendingSlot = -1;
    }
    int screenNow = currentScreen;
    int state = currentState;
    // fastForward is turned off on every state change, and only state 14 sets it again.
    fastForward = false;
    updateArrows();
    setup:
    switch (screenNow)
    {
    case 1: 
      switch (state)
      {
      case 0: 
        // The formation views show the current league's sprite and place the eleven from the
        // stored formation in stateVars[203] and [202].
        spriteSheets[2] = menuSprites[stateVars[230]];
        Formations.computePositions(stateVars[203], stateVars[202], rowTable);
        refreshFormation();
        refreshPlayerStats(false);
        showTrainingStats();
        break setup;
      case 1: 
        spriteSheets[2] = menuSprites[stateVars[230]];
        Formations.computePositions(stateVars[203], stateVars[202], rowTable);
        refreshFormation();
        refreshPlayerStats(false);
        break setup;
      case 7: 
        // The version text is built as "1.2.3" from versionParts, which handleLoadStep parsed.
        textLines[0][40] = new Text("//");
        scoreText.setLength(0);
        scoreText.append(new StringBuffer().append(versionParts[0]).append(".").append(versionParts[1]).append(".").append(versionParts[2])
          .toString());
        textLines[0][0] = scoreText.copy();
        break setup;
      case 8: 
        displayValues[0] = prizeLevel;
        displayValues[1] = rankLevel;
        displayValues[2] = 0;
        // Value 2 wraps over streakLevel choices, since bit 0x80 is set on its flags.
        flagBuffer[2] = ((byte)(streakLevel | 0x80));
        displayValues[3] = bonusLevel;
        break setup;
      case 9: 
        displayValues[0] = prizeLevel;
        displayValues[3] = bonusLevel;
        streakLevel = 0;
        break setup;
      case 12: 
        displayValues[1] = 0;
        break setup;
      case 14: 
        // A new high score finds its row from the score divided by 10. Rows below it move down by
        // 20 bytes and the last row drops out: for row 3, row 8 moves to 9 and so on down to 3
        // moving to 4.
        fastForward = true;
        loadHighScores();
        if ((rankSlot = findRankSlot(Match.totalScore / 10)) >= 0)
        {
          for (int row = 9; row > rankSlot; row--)
          {
            for (int k = 0; k < 20; k++) {
              highScoreData[(row * 20 + k)] = highScoreData[((row - 1) * 20 + k)];
            }
            System.out.println("1");
          }
          loadHighScores();
          // Score 85000 gives 8500 and the label "Gold"; below 6000 the label is "-".
          if (Match.totalScore / 10 >= 10000) {
            rankLabels[rankSlot] = "Master";
          } else if (Match.totalScore / 10 >= 8000) {
            rankLabels[rankSlot] = "Gold";
          } else if (Match.totalScore / 10 >= 7000) {
            rankLabels[rankSlot] = "Silver";
          } else if (Match.totalScore / 10 >= 6000) {
            rankLabels[rankSlot] = "Bronze";
          } else {
            rankLabels[rankSlot] = "-";
          }
          // The new score is shown in its row while name entry fills in the name.
          displayValues[rankSlot] = (Match.totalScore / 10);
          NameEntry.open();
          setScores(93, 10);
        }
        break setup;
      case 15: 
        loadHighScores();
        break setup;
      case 17: 
        dispatchWidth(textLines[0][0], 69, 0);
        break setup;
      case 19: 
      {
        // The substitution confirmation takes both names from the glyph table for the pending pair
        // at lineupEnd.
        int incoming = lineupPairs[((lineupEnd << 1) + 1)];
        char[] incomingName = glyphTable[0][(incoming * 3)];
        textLines[0][0] = makeTextFromChars(incomingName, 0, -1);
        int outgoing = lineupPairs[(lineupEnd << 1)];
        char[] outgoingName = glyphTable[0][(outgoing * 3)];
        textLines[0][1] = makeTextFromChars(outgoingName, 0, -1);
        break setup;
      }
      case 20: 
        break;
      case 21: 
      case 22: 
      {
        random.nextInt();
        // After a season has started, the recorded team stays as the home side and only the
        // opponent is random. Otherwise both leagues and teams are drawn, each limited by the team
        // count of its league.
        if (stateVars[205] == 1)
        {
          displayValues[0] = stateVars[242];
          displayValues[1] = stateVars[241];
          displayValues[2] = (MathUtil.hash(MathUtil.nextRandom() & 0xFF) % 4);
          int listOffset = readWord((displayValues[2] << 1) + 1);
          byte teamCount = menuData[listOffset];
          displayValues[3] = (MathUtil.hash(MathUtil.nextRandom() & 0xFF) % teamCount);
        }
        else
        {
          displayValues[0] = (MathUtil.hash(MathUtil.nextRandom() & 0xFF) % 4);
          int listOffset = readWord((displayValues[0] << 1) + 1);
          byte teamCount = menuData[listOffset];
          displayValues[1] = (MathUtil.hash(MathUtil.nextRandom() & 0xFF) % teamCount);
          displayValues[2] = (MathUtil.hash(MathUtil.nextRandom() & 0xFF) % 4);
          int awayListOffset = readWord((displayValues[2] << 1) + 1);
          byte awayCount = menuData[awayListOffset];
          displayValues[3] = (MathUtil.hash(MathUtil.nextRandom() & 0xFF) % awayCount);
        }
        // Mode -255 refreshes both selectors without resetting a team index.
        updateTeamSelection(-255, 2);
        for (int i = 0; i < 256; i++) {
          healthTable[i] = 5000;
        }
        break;
      }
      case 24: 
      {
        // Starting a season round: the recorded league and team become the current ones, and the
        // stored injury and form tables are loaded from records 46 and 47.
        stateVars[194] = 2;
        stateVars[230] = stateVars[191];
        stateVars[232] = stateVars[191];
        stateVars[200] = stateVars[192];
        stateVars[184] = 1;
        // runWithState loads record screen + 15 into the given array by standing it in for
        // stateVars.
        runWithState(statValues, 31);
        runWithState(chanceTable, 32);
        System.arraycopy(chanceTable, 0, healthTable, 0, 256);
        // The stored lineup is copied and checked before unavailable players are moved out of the
        // eleven.
        for (int i = 0; i < 18; i++) {
          lineup[i] = stateVars[(i + 10)];
        }
        validateLineup(false);
        // Move unavailable players out of the starting eleven.
        for (int slot = 0; slot < 18; slot++) {
          // A starter whose status bits 0x1F8 are set is swapped with a bench slot. The search
          // starts at slot 12 and moves up while the candidate is taken or also unavailable,
          // ending at slot 17 at most.
          if ((slot < 11) && ((statValues[lineup[slot]] & 0x1F8) > 0))
          {
            int candidate = 12;
            for (;;)
            {
              int taken = 0;
              for (int k = 0; k < 11; k++) {
                if ((lineup[k] == candidate) || ((statValues[lineup[candidate]] & 0x1F8) > 0))
                {
                  taken = 1;
                  candidate++;
                  break;
                }
              }
              if ((taken == 0) || (candidate >= 17))
              {
                int swap = lineup[slot];
                lineup[slot] = lineup[candidate];
                lineup[candidate] = swap;
                stateVars[(slot + 10)] = lineup[slot];
                stateVars[(candidate + 10)] = lineup[candidate];
                break;
              }
            }
          }
        }
        // Suspension, injury and star flags are rebuilt in the glyph table from the new lineup.
        applyInjuryFlags(true);
        // Formation and takers come back from the season restore point, unless skipReplay kept the
        // current choice.
        if (!skipReplay)
        {
          stateVars[202] = stateVars[189];
          stateVars[203] = stateVars[190];
          stateVars[5] = stateVars[186];
          stateVars[6] = stateVars[187];
          stateVars[7] = stateVars[188];
        }
        prepareRound(stateVars[185], stateVars[193]);
        saveMenuState();
        break setup;
      }
      case 25: 
        // Loads the saved season stats; values 12 to 15 show or hide rows based on the stat
        // values.
        loadStateSlots(statValues, 256, 6, false);
        loadStateSlots(chanceTable, 18, 9, false);
        displayValues[5] = 0;
        displayValues[6] = 1;
        loadTeamList(stateVars[230]);
        displayValues[0] = statValues[61];
        displayValues[1] = statValues[62];
        displayValues[2] = statValues[63];
        displayValues[3] = statValues[64];
        displayValues[4] = statValues[65];
        displayValues[5] = statValues[66];
        displayValues[6] = statValues[67];
        displayValues[7] = statValues[68];
        displayValues[8] = statValues[69];
        displayValues[9] = statValues[70];
        displayValues[10] = statValues[71];
        displayValues[11] = statValues[72];
        if (displayValues[2] <= 0) {
          displayValues[13] = 0;
        } else {
          displayValues[13] = 1;
        }
        if (displayValues[0] <= 0) {
          displayValues[12] = 0;
        } else {
          displayValues[12] = 1;
        }
        if (displayValues[4] < -100) {
          displayValues[14] = 0;
        } else {
          displayValues[14] = 1;
        }
        if (displayValues[8] < -100)
        {
          displayValues[15] = 0;
          break setup;
        }
        displayValues[15] = 1;
        break setup;
      case 26: 
        loadTeamList(stateVars[230]);
        Formations.computePositions(displayValues[1], stateVars[202], rowTable);
        setupTacticsDisplay();
        break setup;
      case 27: 
        refreshPlayerStats(true);
        break setup;
      case 29: 
        // Fewer than 22 teams shortens the list: with 20 teams the last index drops by 2.
        scroll[7] -= (22 - stateVars[193]);
        loadTeamList(stateVars[230]);
        refreshStandings();
        break setup;
      case 31: 
        // Each taker is stored 1-based in Teams. It moves past players with flag 0x2, wrapping
        // from 10 back to 0.
        stateVars[5] = (Teams.setPieceTakers[0] - 1);
        while ((glyphTable[0][((stateVars[5] + 1) * 3 + 2)][0] & 0x2) != 0) {
          if (++stateVars[5] > 9) {
            stateVars[5] = 0;
          }
        }
        stateVars[6] = (Teams.setPieceTakers[1] - 1);
        while ((glyphTable[0][((stateVars[6] + 1) * 3 + 2)][0] & 0x2) != 0) {
          if (++stateVars[6] > 9) {
            stateVars[6] = 0;
          }
        }
        stateVars[7] = (Teams.setPieceTakers[2] - 1);
        while ((glyphTable[0][((stateVars[7] + 1) * 3 + 2)][0] & 0x2) != 0) {
          if (++stateVars[7] > 9) {
            stateVars[7] = 0;
          }
        }
        break setup;
      case 33: 
      case 36: 
        loadTeamList(stateVars[230]);
        findUserMatch();
        displayValues[1] = stateVars[233];
        displayValues[3] = stateVars[234];
        // Values 25 and 26 mark whether the user's team plays at home in this fixture.
        if (displayValues[1] == stateVars[192])
        {
          displayValues[25] = 0;
          displayValues[26] = 1;
        }
        else
        {
          displayValues[25] = 1;
          displayValues[26] = 0;
        }
        displayValues[100] = (stateVars[185] + 1);
        setLineText(20, displayValues[100]);
        displayValues[101] = (stateVars[193] - 1);
        loadTeamSelection(true);
        break setup;
      case 34: 
      {
        stateVars[184] = 0;
        stateVars[185] = 0;
        saveMenuState();
        refreshStandings();
        // Row 0, or a team not found, shows the title text. Other places get a number plus a
        // suffix text: place 2 uses text 203, and places of 4 or more use 205.
        if ((selectedSlot = findStandingPos(stateVars[192])) == 0)
        {
          dispatchWidth(textLines[0][20], 183, stateVars[191]);
          displayValues[0] = 0;
          break setup;
        }
        scoreText.setLength(0);
        scoreText.append(selectedSlot + 1);
        int place;
        if ((place = selectedSlot + 1) < 4)
        {
          dispatchWidth(tempText, 202, place - 1);
          scoreText.append(tempText);
        }
        else
        {
          dispatchWidth(tempText, 202, 3);
          scoreText.append(tempText);
        }
        textLines[0][20] = scoreText.copy();
        displayValues[0] = 1;
        break setup;
      }
      case 35: 
      {
        // A round is simulated once per visit. It is saved with the round counter already
        // advanced, and the counter is then put back until leaving state 35 raises it.
        if (!GameApp.roundSimulated)
        {
          if (recordPending) {
            saveRecords();
          }
          displayValues[5] = 0;
          displayValues[6] = 1;
          prepareRound(stateVars[185], stateVars[193]);
          scroll[7] -= (22 - stateVars[193]) / 2;
          loadTeamList(stateVars[230]);
          simulateRound(Teams.teamStats[0][6] | Teams.teamStats[1][6] << 16);
          stateVars[185] += 1;
          saveMenuState();
          stateVars[185] -= 1;
          GameApp.roundSimulated = true;
        }
        displayValues[0] = 0;
        // Value 0 becomes 1 on the last round of the season.
        if (stateVars[185] + 1 >= stateVars[193] - 1) {
          displayValues[0] = 1;
        }
        int skipBye = 0;
        // After a bye fixture, every later row reads the next fixture, so the bye is skipped in
        // the display.
        for (int match = 0; match < stateVars[193] / 2; match++)
        {
          if ((pairTable[match][0] == -1) || (pairTable[match][1] == -1)) {
            skipBye = 1;
          }
          int row = match;
          if (skipBye != 0) {
            match++;
          }
          // The user's fixture row gets a highlight color.
          if ((pairTable[match][0] != stateVars[192]) && (pairTable[match][1] != stateVars[192])) {
            displayValues[(match + 54)] = 0;
          } else {
            displayValues[(match + 54)] = 6624263;
          }
          int result = matchResults[match];
          byte homeIdx = pairTable[match][0];
          byte awayIdx = pairTable[match][1];
          int homeScore = result & 0xFF;
          int awayScore = result >> 16;
          match = row;
          displayValues[(10 + (match << 2))] = homeIdx;
          displayValues[(11 + (match << 2))] = awayIdx;
          displayValues[(12 + (match << 2))] = homeScore;
          displayValues[(13 + (match << 2))] = awayScore;
        }
        break setup;
      }
      default: 
        break setup;
      }
      // Only states 20, 21 and 22 reach this point; every other state leaves through break setup.
      if ((stateVars[205] == 0) && (currentState == 20)) {
        setScores(16, 10);
      }
      try
      {
        loadTeamSelection(state == 22);
      }
      catch (Exception e) {}
      if (state == 20)
      {
        int team = displayValues[0];
        // recordOffset + 2 is 6 * team, so state 20 shows the six records of the chosen team: team
        // 3 starts at index 18.
        int recordOffset = 6 * displayValues[1] - 2;
        displayValues[2] = recordTable[team][(recordOffset + 2)];
        displayValues[3] = recordTable[team][(recordOffset + 3)];
        displayValues[4] = recordTable[team][(recordOffset + 4)];
        displayValues[5] = recordTable[team][(recordOffset + 5)];
        displayValues[6] = recordTable[team][(recordOffset + 6)];
        displayValues[7] = recordTable[team][(recordOffset + 7)];
      }
      break;
    case 2: 
      switch (state)
      {
      case 1: 
        // The language screen's state 1 shows the current slot in its selector.
        stateVars[2] = saveSlot;
        break;
      default: 
        break;
      }
      break;
    case 3: 
      switch (state)
      {
      case 0: 
      case 3: 
        // Pause states show the sound and vibration settings that update's 0x200 handling writes
        // back.
        setScores(8, 10);
        MatchScene.phase = 5;
        displayValues[0] = soundOn;
        displayValues[2] = savedCount;
        break setup;
      case 1: 
        setScores(18, 19);
        break setup;
      case 2: 
        buildMatchStats();
        if (Match.state == 128)
        {
          setScores(16, 510);
          break setup;
        }
        break;
      case 4: 
        textLines[0][17] = new Text("#");
        displayValues[0] = 332;
        // Picks one of seven values at random for the script.
        displayValues[1] = ((random.nextInt() & 0xFFFF) % 7);
        setScores(10, 10);
        break setup;
      case 6: 
        // Switches the match scene into phase 0 unless a phase other than 5 is already running.
        if (MatchScene.phase == 5) {
          MatchScene.setPhase(0, 42);
        }
        break setup;
      case 8: 
        displayValues[0] = (MatchScene.hintTextId + MatchScene.hintIndex);
        break setup;
      case 9: 
      {
        // The substitution overlay shows the team name and the shirt numbers and names of the pair
        // at lineupStart.
        displayValues[0] = 320;
        int userTeam = Match.userTeam();
        textLines[0][0] = playerNameTexts[userTeam];
        int incomingNumber = Teams.incomingPlayer;
        int outgoingNumber = Teams.outgoingPlayer;
        int outgoing = lineupPairs[(lineupStart << 1)];
        setLineText(1, getIconWidth(outgoingNumber));
        textLines[0][2] = makeTextFromChars(glyphTable[0][(outgoing * 3)], 0, -1);
        int incoming = lineupPairs[((lineupStart << 1) + 1)];
        setLineText(3, getIconWidth(incomingNumber));
        textLines[0][4] = makeTextFromChars(glyphTable[0][(incoming * 3)], 0, -1);
        MatchScene.setPhase(0, 42);
        break setup;
      }
      case 12: 
      {
        int slot = -1;
        // Finds the scorer's lineup slot, leaving -1 when the scorer is not in the lineup.
        for (int i = 0; i < 18; i++) {
          if (lineup[i] == Teams.scorerId)
          {
            slot = i;
            break;
          }
        }
        scoreText.setLength(0);
        scoreText.append(new StringBuffer().append(getIconWidth(slot)).append(". ").toString());
        char[] name = glyphTable[0][(slot * 3)];
        scoreText.append(makeTextFromChars(name, 0, -1));
        textLines[0][0] = scoreText.copy();
        Teams.clearScorer();
        setScores(16, 511);
        break setup;
      }
      case 13: 
        textLines[0][17] = new Text("#");
        // The advice tip also sets pendingStage.
        displayValues[0] = pickAdviceTip();
        break;
      case 14: 
        setScores(18, 19);
        // Outcome 7 shows the next message in a counted series, starting from text 51.
        if (GameResult.outcome == 6)
        {
          displayValues[0] = 460;
          displayValues[1] = 0;
          break setup;
        }
        if (GameResult.outcome == 7)
        {
          messageCount += 1;
          dispatchWidth(textLines[0][0], 50, messageCount);
          displayValues[0] = 471;
          displayValues[1] = 0;
        }
        break setup;
      default: 
        break setup;
      }
      // Match states reaching here, 2 outside state 128 and 13, get labels 16 and 10.
      setScores(16, 10);
      break;
    default: 
      break;
    }
    redrawFlag = 1;
  }
  
  private static void updateScroll(int keys, int upMask, int base)
  {
    // A group with a highest index above 0 moves by one per key: the upMask key lowers the index
    // and the key at twice that mask raises it, within 0 and the highest index. The stored word is
    // then read again.
    if (scroll[(base + 2)] > 0)
    {
      if ((keys & upMask) != 0)
      {
        scroll[base] -= 1;
        if (scroll[base] < 0) {
          scroll[base] = 0;
        }
      }
      if ((keys & upMask + upMask) != 0)
      {
        scroll[base] += 1;
        if (scroll[base] > scroll[(base + 2)]) {
          scroll[base] = scroll[(base + 2)];
        }
      }
      scroll[(base + 1)] = ((scriptData[(scroll[(base + 4)] + (scroll[base] << 1))] & 0xFF) | ((scriptData[(scroll[(base + 4)] + (scroll[base] << 1) + 1)] & 0xFF) << 8));
    }
  }
  
  public static int loadStateSlots(int[] values, int count, int recordId, boolean withHeader)
  {
    // Record layout: an optional two-byte header holding language and sound, then big-endian ints.
    // Returns 0 on success and 1 when the record is missing or reading fails.
    int key = 0;
    int errorFlag = 0;
    try
    {
      byte[] data;
      if ((data = Storage.readRecord(recordId)) != null)
      {
        // The header bytes are only read when not on the match screen; there the ints start at
        // byte 0.
        if ((withHeader) && (currentScreen != 3))
        {
          key++;
          saveSlot = data[0];
          key++;
          soundOn = data[1];
        }
        int i = 0;
        while (i < count)
        {
          // Bytes 01 02 03 04 give 0x01020304.
          values[i] = ((data[key] & 0xFF) << 24 | (data[(key + 1)] & 0xFF) << 16 | (data[(key + 2)] & 0xFF) << 8 | data[(key + 3)] & 0xFF);
          i++;
          key += 4;
        }
      }
      else
      {
        errorFlag = 1;
      }
    }
    catch (Exception e)
    {
      errorFlag = 1;
    }
    return errorFlag;
  }
  
  public static int writeIntsToSave(int[] values, int count, int recordId, boolean withHeader)
  {
    int key = 0;
    // With the header, 256 ints need 1026 bytes. On the match screen the two header bytes stay
    // zero at the end, since the ints then start at byte 0.
    int len = withHeader ? (count << 2) + 2 : count << 2;
    int errorFlag = 0;
    byte[] data = new byte[len];
    if ((withHeader) && (currentScreen != 3))
    {
      key++;
      data[0] = ((byte)saveSlot);
      key++;
      data[1] = ((byte)soundOn);
    }
    int i = 0;
    while (i < count)
    {
      data[key] = ((byte)(values[i] >> 24));
      data[(key + 1)] = ((byte)(values[i] >> 16));
      data[(key + 2)] = ((byte)(values[i] >> 8));
      data[(key + 3)] = ((byte)values[i]);
      i++;
      key += 4;
    }
    // Returns 1 when storage refuses the write.
    if (!Storage.writeRecord(recordId, data, len)) {
      errorFlag = 1;
    }
    return errorFlag;
  }
  
  public static void drawOverlay(Gfx g, int progress, int total)
  {
    // Loading screen: a background and logo when no splash image exists, and in modes 3 and 5 a
    // progress bar with the language popup above it.
    g.setColor(1385516);
    g.setClip(0, 0, 320, 222);
    if (GameApp.splashImage == null)
    {
      g.fillRect(0, 0, 320, 222);
      if (GameApp.logoImage != null)
      {
        new Sprite();
        Sprite.load("/logo2.png").draw(g, 0, 0, 0, 0, 20, 0);
        g.drawImage(GameApp.logoImage, 160, 11, 17);
      }
    }
    if ((GameApp.gameMode == 3) || (GameApp.gameMode == 5))
    {
      if (GameApp.gameMode == 5) {
        setScores(10, 10);
      }
      g.drawRect(79, 212, 163, 5);
      if (progress > 0)
      {
        // progress is capped at total, so 30 of 120 fills 40 of the 160 pixels and any overshoot
        // fills all 160.
        if (progress > total) {
          progress = total;
        }
        g.setColor(13306112);
        g.fillRect(80, 213, progress * 160 / total, 4);
      }
      if (popupImage != null) {
        g.drawImage(popupImage, 160, 210 - popupHeight, 17);
      }
    }
  }
  
  /**
   * Per-screen loading work for runCommand step 5, returning stage unchanged. Errors, including
   * running out of memory, set GameApp.errorFlag.
   */
  private static int handleLoadStep(int screen, int stage)
  {
    try
    {
      switch (screen)
      {
      case 1: 
        try
        {
          String version;
          // "1.2.3" gives 1, 2 and 3. A version in another shape throws, leaving the earlier
          // numbers.
          if ((version = SDKMIDlet.a("MIDlet-Version")) != null)
          {
            int dot;
            versionParts[0] = Integer.parseInt(version.substring(0, dot = version.indexOf('.', 0)));
            dot++;
            int nextDot;
            versionParts[1] = Integer.parseInt(version.substring(dot, nextDot = version.indexOf('.', dot)));
            nextDot++;
            versionParts[2] = Integer.parseInt(version.substring(nextDot, version.length()));
          }
        }
        catch (Exception e) {}
        try
        {
          // Kit, shirt and position buffers exist only while the menu screen is loaded;
          // releaseResources drops them.
          colorTable = new int[2][10];
          shirtBuffers = new byte[2][39];
          rowTable = new int[11][2];
        }
        catch (Exception e) {}
        menuSprites = new Sprite[6];
        menuSprites[0] = Sprite.load("/mlb01.spr");
        menuSprites[1] = Sprite.load("/mlb02.spr");
        menuSprites[2] = Sprite.load("/mlb03.spr");
        menuSprites[3] = Sprite.load("/mlb04.spr");
        menuSprites[4] = Sprite.load("/mlb05.spr");
        menuSprites[5] = Sprite.load("/mlb06.spr");
        
        // Defaults are written first and then replaced by the saved record when it exists; the
        // sound setting always follows GameApp afterwards.
        stateVars[0] = 0;
        stateVars[1] = 0;
        stateVars[3] = 1;
        stateVars[236] = 0;
        stateVars[237] = 0;
        stateVars[195] = 0;
        stateVars[4] = 1;
        stateVars[2] = saveSlot;
        loadState(1);
        if (GameApp.soundDisabledByDefault()) {
          stateVars[0] = 0;
        } else {
          stateVars[0] = 1;
        }
        // A vibration setting carried over from the match screen replaces the stored one.
        if (savedCount >= 0) {
          stateVars[1] = savedCount;
        }
        saveState(1);
        break;
      case 2: 
        loadState(1);
        break;
      case 3: 
        loadState(3);
        if (GameApp.soundDisabledByDefault()) {
          stateVars[0] = 0;
        } else {
          stateVars[0] = 1;
        }
        // The match screen's vibration setting comes from soundCode, which releaseResources set on
        // the menu screen.
        if (soundCode == 0)
        {
          stateVars[16] = 0;
          break;
        }
        stateVars[16] = 1;
        break;
      default: 
        break;
      }
    }
    catch (Exception | OutOfMemoryError e)
    {
      GameApp.errorFlag = 1;
    }
    catch (Error e)
    {
      GameApp.errorFlag = 1;
    }
    return stage;
  }
  
  public static Text copyText(Text text)
  {
    return text.copy();
  }
  
  private static int findRankSlot(int score)
  {
    // The first row with a lower score takes the new one, so ties stay above it; -1 means the
    // score does not enter the table.
    for (int i = 0; i < 10; i++) {
      if (score > displayValues[i]) {
        return i;
      }
    }
    return -1;
  }
  
  private static int getIconWidth(int key)
  {
    // Returns the shirt number char of the lineup slot.
    return glyphTable[0][(key * 3 + 1)][0];
  }
  
  // Repairs a lineup holding one duplicate player, else resets it.
  private static void validateLineup(boolean retried)
  {
    // Player numbers outside 0 to 17 throw on the seen array and reset the lineup as well.
    int failed = 0;
    try
    {
      boolean[] seen = new boolean[18];
      int duplicates = 0;
      for (int i = 0; i < 18; i++)
      {
        int player = lineup[i];
        if (!seen[player]) {
          seen[player] = true;
        } else {
          duplicates++;
        }
      }
      if (duplicates > 0) {
        // Exactly one duplicate is repaired once; more duplicates, or a second pass that still
        // fails, reset the lineup to 0 to 17.
        if ((!retried) && (duplicates == 1))
        {
          // missing ends as the highest player number not present.
          int missing = -1;
          for (int i = 0; i < 18; i++) {
            if (!seen[i]) {
              missing = i;
            }
          }
          int firstDup = -1;
          int secondDup = -1;
          // Finds the second occurrence of the repeated player and the first slot that holds it.
          // In [0, 1, 1, 3, ...] with 2 missing, firstDup is 1 and secondDup 2, so slot 2 gets 2.
          boolean[] seenAgain = new boolean[18];
          int i = 0;
          while (i < 18)
          {
            int player = lineup[i];
            if (!seenAgain[player])
            {
              seenAgain[player] = true;
              i++;
              continue;
            }
            secondDup = i;
            for (int j = i - 1; j >= 0; j--) {
              if (lineup[j] == player) {
                firstDup = j;
              }
            }
            break;
          }
          if (firstDup == missing) {
            lineup[firstDup] = missing;
          } else {
            lineup[secondDup] = missing;
          }
          // The check runs again with retried set, so a repair that still leaves duplicates falls
          // back to a reset.
          validateLineup(true);
        }
        else
        {
          failed = 1;
        }
      }
    }
    catch (Exception e)
    {
      failed = 1;
    }
    if (failed != 0) {
      resetLineup();
    }
  }
  
  private static void runAction(int screen, int action)
  {
    // The loop lets an action re-dispatch: action 4 in a running match continues as action 2.
    for (;;)
    {
      boolean newMatch = true;
      switch (screen)
      {
      case 1: 
        switch (action)
        {
        // Builds a new match: resets teams, loads both teams' names, kits, formations and players
        // from menuData, and picks the scene mode and kickoff.
        case 0: 
        {
          Teams.reset();
          inRaceMode = false;
          Match.halfLength = stateVars[9];
          newMatch = false;
          for (int t = 0; t < 2; t++) {
            for (int p = 0; p < 11; p++) {
              Teams.players[t][p][43] = 0;
            }
          }
          Match.replayData = null;
          Match.reset();
          int homeTeam = stateVars[200];
          int homeLeague = stateVars[230];
          int awayTeam = stateVars[201];
          int awayLeague = stateVars[232];
          int originalAway = awayTeam;
          int[] teams = { homeTeam, homeLeague, originalAway, awayLeague };
          recordPending = false;
          // stateVars[4] of 1 gives difficulty 2 and an AI level of 40.
          difficulty = (3 - stateVars[4]);
          Teams.aiLevel = 20 * difficulty;
          Teams.initFormations();
          Teams.initPlayers();
          boolean userIsHome = true;
          int homeLeagueId = stateVars[230];
          int awayLeagueId = stateVars[232];
          int homeId = stateVars[200];
          int awayId = stateVars[201];
          for (int t = 0; t < 2; t++)
          {
            playerNameTexts[t] = new Text();
            teamNameTexts[t] = new Text();
          }
          // In a season the fixture decides home and away. The user's standing and points go into
          // selectedSlot and homeSkill whichever side the user is on.
          if (stateVars[194] == 2)
          {
            findUserMatch();
            homeId = stateVars[233];
            awayId = stateVars[234];
            prepFlag = 1;
            sortStandings();
            if (stateVars[192] == homeId)
            {
              selectedSlot = findStandingPos(homeId);
              awayIndex = findStandingPos(awayId);
              homeSkill = getTeamPoints(homeId);
              awaySkill = getTeamPoints(awayId);
              statValues[60] = (awayId | awayLeagueId << 8);
            }
            else
            {
              userIsHome = false;
              selectedSlot = findStandingPos(awayId);
              awayIndex = findStandingPos(homeId);
              homeSkill = getTeamPoints(awayId);
              awaySkill = getTeamPoints(homeId);
              statValues[60] = (homeId | homeLeagueId << 8);
            }
          }
          int[] info = new int[12];
          computeKitColors(homeLeagueId, homeId, awayLeagueId, awayId, true);
          // A team record is found through two tables: the league list word at 1 + 2 * league,
          // then the team word at list + 1 + 2 * team.
          int offset = readWord((homeId << 1) + readWord((homeLeagueId << 1) + 1) + 1);
          int homeIndex = homeId;
          // League 5 takes its names from text tables 206 and 216 instead of menuData.
          if (homeLeagueId == 5)
          {
            dispatchWidth(teamNameTexts[0], 206, homeId);
            dispatchWidth(playerNameTexts[0], 216, homeId);
          }
          else
          {
            // The short name is three bytes at offset 16, and the full name runs up to 16 bytes or
            // a zero.
            playerNameTexts[0] = makeTextFromBytes(menuData, offset + 16, 3);
            int nameLength;
            for (nameLength = 0; (nameLength < 16) && (menuData[(offset + nameLength)] != 0); nameLength++) {}
            teamNameTexts[0] = makeTextFromBytes(menuData, offset, nameLength);
          }
          info[0] = 1;
          if ((stateVars[194] == 2) && (homeId != stateVars[192]))
          {
            // A computer team in a season takes its formation from the high nibble of byte 27,
            // limited to 9.
            info[1] = MathUtil.limit(menuData[(offset + 27)] >> 4 & 0xF, 9);
            info[2] = 1;
          }
          else
          {
            info[1] = ((byte)stateVars[202]);
            info[2] = ((byte)stateVars[203]);
          }
          info[3] = 0;
          info[4] = 0;
          for (int k = 0; k < 5; k++) {
            info[(k + 5)] = colorTable[0][k];
          }
          info[10] = getTeamStyleOffset(homeLeagueId, homeIndex);
          Match.setupTeam(0, info);
          // Player records follow the 30-byte team header.
          offset += 30;
          loadPlayerNames(0, offset, userIsHome);
          
          int awayOffset = readWord((awayId << 1) + readWord((awayLeagueId << 1) + 1) + 1);
          int awayIndexId = awayId;
          if (awayLeagueId == 5)
          {
            dispatchWidth(teamNameTexts[1], 206, awayId);
            dispatchWidth(playerNameTexts[1], 216, awayId);
          }
          else
          {
            int nameLength;
            for (nameLength = 0; (nameLength < 16) && (menuData[(awayOffset + nameLength)] != 0); nameLength++) {}
            teamNameTexts[1] = makeTextFromBytes(menuData, awayOffset, nameLength);
            playerNameTexts[1] = makeTextFromBytes(menuData, awayOffset + 16, 3);
          }
          info[0] = 0;
          if ((stateVars[194] == 2) && (awayId != stateVars[192]))
          {
            info[1] = MathUtil.limit(menuData[(awayOffset + 27)] >> 4 & 0xF, 9);
            info[2] = 1;
          }
          else
          {
            info[1] = ((byte)stateVars[202]);
            info[2] = ((byte)stateVars[203]);
          }
          info[3] = 1;
          info[4] = 0;
          for (int k = 0; k < 5; k++) {
            info[(k + 5)] = colorTable[1][k];
          }
          info[10] = getTeamStyleOffset(awayLeagueId, awayIndexId);
          Match.setupTeam(1, info);
          awayOffset += 30;
          loadPlayerNames(1, awayOffset, !userIsHome);
          // Per team, match counters are cleared, the rating from byte 29 is stored in stats[14],
          // and bit 2 of stats[0] marks the side the user controls.
          for (int t = 0; t < 2; t++)
          {
            short[] stats = Teams.teamStats[t];
            int teamOffset = getTeamOffset(teams[(t << 1)], teams[((t << 1) + 1)]);
            stats[14] = ((short)(menuData[(teamOffset + 29)] & 0xFF));
            stats[2] = 3;
            stats[1] = 0;
            stats[10] = 0;
            stats[7] = 0;
            stats[11] = 0;
            stats[9] = 0;
            stats[8] = 0;
            stats[12] = 0;
            stats[6] = 0;
            if (Match.matchType == 5)
            {
              stats[0] |= (short)(t == 0 ? 2 : 0);
              stats[0] = ((short)(stats[0] | (short)t));
            }
            else if (stateVars[194] == 2)
            {
              if (teams[(t << 1)] == stateVars[192]) {
                stats[0] |= 2;
              } else {
                stats[0] = ((short)stats[0]);
              }
            }
            else
            {
              stats[0] = ((short)(stats[0] | (short)(t == 0 ? 2 : 0)));
            }
            if ((stats[0] & 0x2) == 2)
            {
              Teams.setGoalkeeper(Teams.players[t][10]);
              // The recorded team playing under user control marks the result to be added by
              // saveRecords.
              if ((teams[(t << 1)] == stateVars[241]) && (teams[((t << 1) + 1)] == stateVars[242])) {
                recordPending = true;
              }
            }
            Teams.players[t][0][40] = 0;
            int slot = 1;
            for (int line = 1; line < Formations.lineCounts[stats[4]][0] + 1; line++) {
              for (int k = 0; k < Formations.lineCounts[stats[4]][line]; k++) {
                Teams.players[t][(slot++)][40] = line;
              }
            }
            for (int p = 0; p < 11; p++) {
              setupPlayer(Teams.players[t][p], p, p, lineup[p], t);
            }
          }
          // When the user's team is drawn as away, its stored formation is restored from the
          // season restore point afterwards.
          if ((Match.matchType != 5) && (stateVars[194] == 2) && (originalAway == stateVars[192]))
          {
            stateVars[200] = originalAway;
            stateVars[202] = stateVars[189];
            stateVars[203] = stateVars[190];
          }
          Formations.init();
          Match.setSpeed(skillMap[stateVars[3]]);
          // Game type 0 fixes scene mode 0 unless match type 3, which falls into the random
          // choice; type 1 uses the stored setting.
          switch (stateVars[194])
          {
          case 0: 
            if (Match.matchType != 3)
            {
              MatchScene.sceneMode = 0;
              break;
            }
          default: 
            MatchScene.sceneMode = (random.nextInt() & 0x1);
            break;
          case 1: 
            MatchScene.sceneMode = stateVars[195];
            break;
          }
          if (MatchScene.sceneMode == 0)
          {
            Match.kickoffAngle = 222;
            break;
          }
          Match.kickoffAngle = 244;
          break;
        }
        case 1: 
          if (stateVars != null)
          {
            saveState(1);
            saveState(1);
          }
          // Saves twice, then hands control to the SDK exit call.
          SDKMIDlet.a();
          return;
        case 2: 
          break;
        case 3: 
          // Quits a running match back to the menus, reloading the saved season stats.
          inRaceMode = false;
          GameApp.pendingMode = 2;
          loadStateSlots(statValues, 256, 6, false);
          loadStateSlots(chanceTable, 18, 9, false);
          GameApp.setMode(3);
          changeScreen(2);
          recordPending = false;
          return;
        case 4: 
          if (inRaceMode)
          {
            action = 2;
            continue;
          }
          changeScreen(2);
          return;
        case 5: 
          if (stateVars != null)
          {
            saveState(1);
            return;
          }
          return;
        default: 
          return;
        }
        // After the menus in a running match, each new substitution loads the incoming player's
        // attributes into the substitute entries.
        if (inRaceMode)
        {
          int userTeam = Match.userTeam();
          int playerBase = getTeamOffset(stateVars[200], stateVars[230]) + 30;
          for (int sub = lineupStart; sub < lineupEnd; sub++)
          {
            int slot = lineupPairs[((sub << 1) + 1)];
            int player = lineup[slot];
            int[] attributes = readPlayerAttributes(player, playerBase);
            applyAttributes(Teams.substitutes[((sub << 1) + 1)], attributes);
            setupPlayer(Teams.substitutes[((sub << 1) + 1)], slot, slot, player, userTeam);
          }
        }
        Teams.teamStats[Match.userTeam()][4] = ((short)stateVars[202]);
        Teams.teamStats[Match.userTeam()][5] = ((short)stateVars[203]);
        Teams.setPieceTakers[0] = ((byte)(stateVars[5] + 1));
        Teams.setPieceTakers[1] = ((byte)(stateVars[6] + 1));
        Teams.setPieceTakers[2] = ((byte)(stateVars[7] + 1));
        soundOn = stateVars[0];
        savedCount = stateVars[1];
        GameApp.setMode(5);
        Match.newMatch = newMatch;
        return;
      case 2: 
        GameApp.pendingMode = -1;
        GameApp.setSoundEnabled(action == 0);
        soundOn = action;
        showLoadingPopup();
        GameApp.setMode(2);
        return;
      case 3: 
        // The resume labels depend on the match phase.
        if ((Match.state == 1) && ((Match.subState & 0x1001) != 0)) {
          setScores(10, 290);
        } else if (((Match.state == 1024) && (Match.subState == 32768)) || (Match.state == 2048)) {
          setScores(10, 9);
        } else {
          setScores(10, 10);
        }
        switch (action)
        {
        case 0: 
          Match.newMatch = false;
          // A set stateVars[1] starts the next period; otherwise pending substitutions are applied
          // and play resumes.
          if (stateVars[1] > 0)
          {
            Match.startPeriod(++Match.period);
          }
          else
          {
            if (lineupStart != lineupEnd) {
              Match.applySubstitutions();
            }
            Match.resume();
          }
          GameApp.resumeGame();
          GameApp.setMode(6);
          // The overlay that was open before the pause comes back. The high half of lastPhaseKey
          // holds the state and the low half goes into displayValues[0]. For state 9 lineupStart
          // is lowered by one while entering, so the last substitution shows again.
          if ((MatchScene.phase != 5) && ((MatchScene.lastPhaseKey >> 16 == 10) || (MatchScene.lastPhaseKey >> 16 == -74) || (MatchScene.lastPhaseKey >> 16 == 8)
              || (MatchScene.lastPhaseKey >> 16 == 9)))
          {
            int savedStart = 0;
            if (MatchScene.lastPhaseKey >> 16 == 9)
            {
              savedStart = lineupStart;
              lineupStart = MathUtil.max(lineupStart - 1, 0);
            }
            displayValues[0] = (MatchScene.lastPhaseKey & 0xFFFF);
            changeScreen(MatchScene.lastPhaseKey >> 16);
            if (MatchScene.lastPhaseKey >> 16 == 9) {
              lineupStart = MathUtil.max(savedStart, 0);
            }
          }
          redrawFlag = 1;
          return;
        case 1: 
          inRaceMode = false;
          loadStateSlots(statValues, 256, 6, false);
          loadStateSlots(chanceTable, 18, 9, false);
          applyInjuryFlags(true);
          GameApp.pendingMode = -1;
          GameApp.setMode(3);
          MatchScene.startHint(false, -1);
          recordPending = false;
          return;
        // Opens the menus from the match: action 2 leads to menu state 31 and keeps the current
        // formation, and action 3 leads to state 5.
        case 2: 
        case 3: 
          if (action == 2)
          {
            GameApp.pendingMode = 31;
            skipReplay = true;
          }
          else
          {
            GameApp.pendingMode = 5;
          }
          inRaceMode = true;
          GameApp.setMode(3);
          return;
        default: 
          return;
        }
      default: 
        break;
      }
      return;
    }
  }
  
  public static void setLineText(int elemIndex, int value)
  {
    // Writes the decimal value as text into textLines[0][elemIndex].
    scoreText.setLength(0);
    scoreText.append(value);
    textLines[0][elemIndex] = scoreText.copy();
  }
  
  // Picks non-clashing kits for both teams and builds the shirt palettes.
  private static void computeKitColors(int homeLeague, int homeTeam, int awayLeague, int awayTeam, boolean bothTeams)
  {
    // Each team record keeps two kits four bytes apart, and kitShift picks one per team.
    int[] teamOffsets = { 0, 0 };
    int[] kitShift = { 0, 0 };
    teamOffsets[0] = readWord((homeTeam << 1) + readWord((homeLeague << 1) + 1) + 1);
    if (bothTeams) {
      teamOffsets[1] = readWord((awayTeam << 1) + readWord((awayLeague << 1) + 1) + 1);
    }
    // Tries home and away kits in turn: (0, 0), then (0, 4), then (4, 0); if that still clashes,
    // it goes back to (0, 4).
    if ((bothTeams) && (kitsClash(teamOffsets[0], teamOffsets[1], kitShift[0], kitShift[1])))
    {
      kitShift[1] = 4;
      if (kitsClash(teamOffsets[0], teamOffsets[1], kitShift[0], kitShift[1]))
      {
        kitShift[0] = 4;
        kitShift[1] = 0;
        if (kitsClash(teamOffsets[0], teamOffsets[1], kitShift[0], kitShift[1]))
        {
          kitShift[1] = 4;
          kitShift[0] = 0;
        }
      }
    }
    // The palette starts after the league table and holds 4-byte entries; the low 6 bits of a kit
    // byte select one, and the top two bits of byte 20 give the pattern.
    int paletteBase = (menuData[0] << 1) + 1;
    for (int k = 0; k < 2; k++)
    {
      int pattern = menuData[(teamOffsets[k] + 20 + kitShift[k])] >> 6 & 0x3;
      colorTable[k][0] = (readDword(paletteBase + ((menuData[(teamOffsets[k] + 20 + kitShift[k])] & 0x3F) << 2)) & 0xFFFFFF);
      colorTable[k][3] = (readDword(paletteBase + ((menuData[(teamOffsets[k] + 20 + kitShift[k])] & 0x3F) << 2)) & 0xFFFFFF);
      colorTable[k][1] = (readDword(paletteBase + ((menuData[(teamOffsets[k] + 20 + kitShift[k])] & 0x3F) << 2)) & 0xFFFFFF);
      colorTable[k][4] = (readDword(paletteBase + ((menuData[(teamOffsets[k] + 22 + kitShift[k])] & 0x3F) << 2)) & 0xFFFFFF);
      colorTable[k][2] = (readDword(paletteBase + ((menuData[(teamOffsets[k] + 19 + kitShift[k])] & 0x3F) << 2)) & 0xFFFFFF);
      kitColors[(k << 1)] = colorTable[k][0];
      kitColors[((k << 1) + 1)] = (readDword(paletteBase + ((menuData[(teamOffsets[k] + 21 + kitShift[k])] & 0x3F) << 2)) & 0xFFFFFF);
      // Pattern 2 gives part 3 the second color, and pattern 1 gives it to parts 1 and 3.
      if (pattern == 2)
      {
        colorTable[k][3] = kitColors[((k << 1) + 1)];
      }
      else if (pattern == 1)
      {
        colorTable[k][3] = kitColors[((k << 1) + 1)];
        colorTable[k][1] = kitColors[((k << 1) + 1)];
      }
    }
    for (int k = 0; k < 2; k++)
    {
      int pos;
      // pos leaves this loop at 3, after the three zero bytes, and keeps counting into the shaded
      // triples.
      for (pos = 0; pos < 3; pos++) {
        shirtBuffers[k][pos] = 0;
      }
      for (int part = 0; part < 4; part++) {
        for (int shade = 0; shade < 3; shade++) {
          for (int channel = 0; channel < 3; channel++)
          {
            // The shift takes the red, green and blue bytes in order. Shade s subtracts (50 - 10s)
            // * s, that is 0, 40 and 60, stopping at 0: channel 200 at shade 2 gives 140.
            shirtBuffers[k][pos] = ((byte)(colorTable[k][part] >> (-(channel - 2) << 3)));
            if ((shirtBuffers[k][pos] & 0xFF) - (50 - shade * 10) * shade < 0) {
              shirtBuffers[k][pos] = 0;
            } else {
              shirtBuffers[k][pos] -= (50 - shade * 10) * shade;
            }
            pos++;
          }
        }
      }
    }
  }
  
  private static void updateFormationView()
  {
    // Fills per-slot drawing values for the lineup view: a color at 10 + slot, a highlight flag at
    // 220 + slot, a line color at 61 + slot and a line number at 240 + slot. The formation's
    // abilities go to 30 to 40.
    int col = 0;
    int row = 10;
    int formation = stateVars[202] + 1;
    int[] lineColors = { 12355349, 1094478, 2663930, 15478582, 0 };
    // The fifth count of the formation entry is forced to 7.
    statTable[formation][4] = 7;
    for (int line = 0; line < 5; line++) {
      for (int count = statTable[formation][line]; count > 0; count--)
      {
        displayValues[row] = statTable[0][line];
        displayValues[(col + 10)] = 7240063;
        displayValues[(col + 220)] = 1;
        displayValues[(col + 61)] = lineColors[line];
        if (line < 4) {
          displayValues[(col + 240)] = (line + 4);
        }
        // Unavailable players, with status bits 0x1F8, get a different color.
        if ((statValues[(0 + lineup[(row - 10)])] & 0x1F8) != 0) {
          displayValues[row] = 12040119;
        }
        if ((glyphTable[0][(col * 3 + 2)][0] & 0x40) != 0) {
          displayValues[(col + 10)] = 12040119;
        }
        row++;
        col++;
      }
    }
    // The slot under the cursor is highlighted. A first pick stored in displayValues[9], 255 for
    // none, keeps its own color until the second pick.
    if (currentState != 0)
    {
      int selected;
      if ((selected = displayValues[9]) == cursorIndex)
      {
        displayValues[(10 + cursorIndex)] = 16070205;
        displayValues[(220 + cursorIndex)] = 1;
      }
      else
      {
        displayValues[(10 + cursorIndex)] = 16777215;
        displayValues[(220 + cursorIndex)] = 0;
        if (selected != 255)
        {
          displayValues[(selected + 10)] = 14688552;
          displayValues[(selected + 220)] = 1;
        }
      }
    }
    int index = 30;
    int formationIndex = stateVars[202];
    for (int j = 0; j < 11; j++)
    {
      displayValues[index] = teamAbilities[formationIndex][j];
      index++;
    }
  }
  
  private static void sortStandings()
  {
    // Sorts teams by points, then by goal difference, using the five values per team that
    // simulateRound keeps from stateVars[30]: points, wins, draws, losses and goal difference.
    // Teams level on both keep their previous order.
    byte[] order = new byte[22];
    int teamCount = stateVars[193];
    for (int c = 0; c < teamCount; c++) {
      order[c] = ((byte)c);
    }
    int swapped = 1;
    while (swapped != 0)
    {
      swapped = 0;
      for (int c = 0; c < teamCount - 1; c++)
      {
        byte first = order[c];
        byte second = order[(c + 1)];
        // Two teams with 10 points and differences 3 and 5 are swapped, so the one with 5 comes
        // first.
        if ((stateVars[(30 + first * 5)] < stateVars[(30 + second * 5)]) || ((stateVars[(30 + first * 5)] == stateVars[(30 + second * 5)]) && (stateVars[(34 + first * 5)] < stateVars[(34 + second * 5)])))
        {
          order[c] = second;
          order[(c + 1)] = first;
          swapped = 1;
        }
      }
    }
    // Each table row takes six values from 10 + row * 6, and row colors alternate except for the
    // user's team.
    for (int c = 0; c < teamCount; c++)
    {
      byte team = order[c];
      displayValues[(10 + c * 6)] = team;
      displayValues[(11 + c * 6)] = stateVars[(30 + team * 5)];
      displayValues[(12 + c * 6)] = stateVars[(31 + team * 5)];
      displayValues[(13 + c * 6)] = stateVars[(32 + team * 5)];
      displayValues[(14 + c * 6)] = stateVars[(33 + team * 5)];
      displayValues[(15 + c * 6)] = stateVars[(34 + team * 5)];
      if (team == stateVars[192]) {
        displayValues[(c + 190)] = 6624263;
      } else if ((c & 0x1) == 0) {
        displayValues[(c + 190)] = 7240063;
      } else {
        displayValues[(c + 190)] = 1385516;
      }
    }
  }
  
  private static int findStandingPos(int team)
  {
    // Returns the team's table row, and 0 when the team is not listed.
    for (int i = 0; i < stateVars[193]; i++) {
      if (displayValues[(10 + i * 6)] == team) {
        return i;
      }
    }
    return 0;
  }
  
  private static int getTeamPoints(int team)
  {
    // Reads the team's points from the standings block at stateVars[30].
    return stateVars[(30 + team * 5)];
  }
  
  private static int readWord(int offset)
  {
    // Little-endian 16-bit read from menuData.
    return (menuData[offset] & 0xFF) | ((menuData[(offset + 1)] & 0xFF) << 8);
  }
  
  private static int readDword(int offset)
  {
    // Little-endian 32-bit read from menuData.
    return (menuData[offset] & 0xFF) | ((menuData[(offset + 1)] & 0xFF) << 8) | ((menuData[(offset + 2)] & 0xFF) << 16) | ((menuData[(offset + 3)] & 0xFF) << 24);
  }
  
  private static int getTeamStyleOffset(int league, int team)
  {
    int offset = readWord(readWord((league << 1) + 1) + (team << 1) + 1);
    // Byte 29 of the team record minus 65, times 6: a byte of 67 gives 12, which setStarFlags
    // compares with multiples of 22.
    return (menuData[(offset + 29)] - 65) * 6;
  }
  
  private static void loadTeamNames(int page, int league)
  {
    int listOffset = readWord((league << 1) + 1);
    byte teamCount = menuData[listOffset];
    int next = 0;
    for (int team = 0; team < teamCount; team++) {
      // League 5 names come from text table 206; other leagues copy up to 16 bytes of each team
      // record's name.
      if (league == 5)
      {
        loadTextImage(textLines[page][team], 206, team);
      }
      else
      {
        int offset = readWord((team << 1) + readWord((league << 1) + 1) + 1);
        int slot = next;
        int nameLength;
        for (nameLength = 0; (nameLength < 16) && (menuData[(offset + nameLength)] != 0); nameLength++) {}
        textLines[page][slot] = makeTextFromBytes(menuData, offset, nameLength);
        next = slot + 1;
      }
    }
  }
  
  private static void loadPlayerStats(boolean skipKeeper)
  {
    int[] attributes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    int leagueOffset = readWord((stateVars[230] << 1) + 1);
    // Player records start 30 bytes into the team record. Each holds a length nibble (0 meaning
    // 16), the name, two attribute words and two more bytes, so a record is length + 11 bytes
    // long.
    int playerBase = readWord((stateVars[200] << 1) + leagueOffset + 1) + 30;
    int count;
    int first;
    // Without the keeper, 17 rows from lineup slot 1 are shown; otherwise all 18.
    if (skipKeeper)
    {
      count = 17;
      first = 1;
    }
    else
    {
      count = 18;
      first = 0;
    }
    for (int idx = 0; idx < count; idx++)
    {
      int offset = playerBase;
      for (int k = 0; k < lineup[(first + idx)]; k++)
      {
        int skipLength;
        if ((skipLength = menuData[offset] & 0xF) == 0) {
          skipLength = 16;
        }
        offset += skipLength + 1 + 10;
      }
      if (!skipKeeper)
      {
        // The high nibble is a position code, and 0 is replaced by 8 except for players 0 and 11.
        displayValues[(idx + 41)] = ((byte)(menuData[offset] >> 4 & 0xF));
        if ((displayValues[(idx + 41)] == 0) && (lineup[(first + idx)] != 0) && (lineup[(first + idx)] != 11)) {
          displayValues[(idx + 41)] = 8;
        }
      }
      int nameLength;
      if ((nameLength = menuData[(offset++)] & 0xF) == 0) {
        nameLength = 16;
      }
      textLines[0][idx] = makeTextFromBytes(menuData, offset, nameLength);
      int pos = offset + nameLength;
      int bits = 0;
      int shift = 0;
      for (int j = 0; j < 10; j++)
      {
        if ((j == 0) || (j == 5))
        {
          bits = readDword(pos);
          pos += 4;
          shift = 0;
        }
        attributes[j] = (bits >> shift & 0x3F);
        // Scales 0 to 63 onto 10 to 100: 0 gives 10, 63 gives 100.
        attributes[j] = ((attributes[j] * 90 + 32) / 63 + 10);
        shift += 6;
      }
      int starFlag = 0;
      int player = lineup[(first + idx)];
      if (statValues[73] == player) {
        starFlag = 2;
      }
      char flags = glyphTable[0][((first + idx) * 3 + 2)][0];
      // Status icons: later checks win, so injury flag 0x4 beats suspension 0x2, and the default
      // is 5.
      displayValues[(idx + 200)] = 5;
      if (((flags & 0x8) != 0) || (starFlag == 2)) {
        displayValues[(idx + 200)] = 6;
      }
      if ((flags & 0x1) != 0) {
        displayValues[(idx + 200)] = 1;
      }
      if ((flags & 0x10) != 0) {
        displayValues[(idx + 200)] = 8;
      }
      if ((flags & 0x20) != 0) {
        displayValues[(idx + 200)] = 7;
      }
      if ((flags & 0x2) != 0) {
        displayValues[(idx + 200)] = 2;
      }
      if ((flags & 0x4) != 0) {
        displayValues[(idx + 200)] = 3;
      }
      displayValues[(idx + 81)] = attributes[5];
      displayValues[(idx + 101)] = attributes[0];
      displayValues[(idx + 121)] = attributes[7];
      displayValues[(idx + 141)] = attributes[8];
      // The byte after the attribute words holds the shirt number in its low 7 bits.
      displayValues[(idx + 180)] = ((byte)(menuData[pos] & 0x7F));
    }
  }
  
  private static void loadPlayerNames(int team, int playerBase, boolean userTeam)
  {
    // The user's team fills page 0 of the glyph table and the opponent fills transitionPage; only
    // the user's lineup is checked first.
    int page = userTeam ? 0 : transitionPage;
    if (userTeam) {
      validateLineup(false);
    }
    int base = playerBase;
    // Clears substitution and selection flags 0x70 while keeping the others.
    for (int i = 0; i < 18; i++) {
      glyphTable[page][(i * 3 + 2)][0] &= ~0x70;
    }
    for (int player = 0; player < 18; player++)
    {
      int wanted = player;
      int k = 0;
      int slot;
      // Finds the lineup slot that holds this player; if none does, the player number, limited to
      // 0 to 17, is used.
      for (;;)
      {
        if (k >= 18)
        {
          slot = MathUtil.min(MathUtil.max(wanted, 0), 17);
          break;
        }
        if (lineup[k] == wanted)
        {
          slot = k;
          break;
        }
        k++;
      }
      int position = slot;
      int nameLength;
      // Name bytes are stored as chars unchanged, so makeTextFromChars later decodes any UTF-8
      // sequences in them.
      if ((nameLength = menuData[(playerBase++)] & 0xF) == 0) {
        nameLength = 16;
      }
      for (int c = 0; c < nameLength; c++) {
        glyphTable[page][(position * 3)][c] = ((char)(menuData[(playerBase++)] & 0xFF));
      }
      // The season star player, statValues[73], gets flag 8, which setupPlayer turns into an
      // attribute bonus.
      if ((userTeam) && (statValues[73] == player)) {
        glyphTable[page][(position * 3 + 2)][0] |= 8;
      }
      for (int c = nameLength; c < 17; c++) {
        glyphTable[page][(position * 3)][c] = '\0';
      }
      playerBase += 10;
      // Attributes are decoded for every player, but only starting slots are applied to match
      // players.
      int[] attributes = readPlayerAttributes(player, base);
      glyphTable[page][(position * 3 + 1)][0] = ((char)attributes[11]);
      if (position < 11) {
        applyAttributes(Teams.players[team][position], attributes);
      }
    }
  }
  
  private static void applyInjuryFlags(boolean apply)
  {
    // Rebuilds the status flags: 0x2 for suspension bits 0x38, 0x4 for injury bits 0x1C0, and 0x8
    // for a non-zero star value at statValues[40 + player].
    clearGlyphFlags();
    if (apply) {
      for (int i = 0; i < 18; i++)
      {
        if ((statValues[lineup[i]] & 0x38) != 0) {
          glyphTable[0][(i * 3 + 2)][0] |= 2;
        }
        if ((statValues[lineup[i]] & 0x1C0) != 0) {
          glyphTable[0][(i * 3 + 2)][0] |= 4;
        }
        if (statValues[(40 + lineup[i])] != 0) {
          glyphTable[0][(i * 3 + 2)][0] |= 8;
        }
      }
    }
  }
  
  // Decodes the packed attributes of a player record.
  private static int[] readPlayerAttributes(int player, int offset)
  {
    int[] attributes = new int[12];
    // Skips earlier player records, each length + 11 bytes long, with a length nibble of 0 meaning
    // 16.
    for (int i = 0; i < player; i++)
    {
      int skipLength;
      if ((skipLength = menuData[offset] & 0xF) == 0) {
        skipLength = 16;
      }
      offset += skipLength + 1 + 10;
    }
    int nameLength;
    if ((nameLength = menuData[offset] & 0xF) == 0) {
      nameLength = 16;
    }
    int pos = offset + (nameLength + 1);
    int bits = 0;
    int shift = 0;
    // Two little-endian words each hold five 6-bit attributes, scaled to 10 to 100.
    for (int i = 0; i < 10; i++)
    {
      if ((i == 0) || (i == 5))
      {
        bits = readDword(pos);
        pos += 4;
        shift = 0;
      }
      attributes[i] = (bits >> shift & 0x3F);
      attributes[i] = ((attributes[i] * 90 + 32) / 63 + 10);
      shift += 6;
    }
    // The two bits left at the top of the second word give a foot value.
    byte foot = (byte)(bits >> shift & 0x3);
    byte number = (byte)(menuData[(pos++)] & 0x7F);
    // attributes[10] packs bits 3 and 4 from the low two bits of the flag byte, bits 1 and 2 from
    // the foot and bit 0 from bit 4 of the flag byte; attributes[11] is the shirt number.
    attributes[10] = (((byte)(menuData[pos] & 0x7) & 0x3) << 3 | (foot & 0x3) << 1 | (byte)(menuData[pos] >> 4 & 0x1) & 0x1);
    attributes[11] = number;
    return attributes;
  }
  
  private static boolean kitsClash(int homeOffset, int awayOffset, int homeShift, int awayShift)
  {
    // Compares a class byte for each team's main kit color: the fourth byte of the palette entry,
    // which computeKitColors masks off.
    int homeAlt = 0;
    int awayAlt = 0;
    byte[] colors = new byte[4];
    int paletteBase = (menuData[0] << 1) + 1 + 3;
    int homePattern = menuData[(homeOffset + 20 + homeShift)] >> 6 & 0x3;
    int awayPattern = menuData[(awayOffset + 20 + awayShift)] >> 6 & 0x3;
    int homeField;
    // Pattern 1 takes its main color from byte 21 instead of byte 20.
    if (homePattern == 1)
    {
      homeField = 21;
      homeAlt = 20;
    }
    else
    {
      homeField = 20;
    }
    int awayField;
    if (awayPattern == 1)
    {
      awayField = 21;
      awayAlt = 20;
    }
    else
    {
      awayField = 20;
    }
    colors[0] = menuData[(paletteBase + ((menuData[(homeOffset + homeField + homeShift)] & 0x3F) << 2))];
    colors[1] = menuData[(paletteBase + ((menuData[(awayOffset + awayField + awayShift)] & 0x3F) << 2))];
    if (homePattern == 1) {
      colors[2] = menuData[(paletteBase + ((menuData[(awayOffset + homeAlt + homeShift)] & 0x3F) << 2))];
    }
    if (awayPattern == 1) {
      colors[3] = menuData[(paletteBase + ((menuData[(awayOffset + awayAlt + awayShift)] & 0x3F) << 2))];
    }
    // Class 8 is treated as class 1 before comparing.
    for (int k = 0; k < 2; k++) {
      if (colors[k] == 8) {
        colors[k] = 1;
      }
    }
    // Equal classes clash. Class 9 also clashes with class 2 and with another 9.
    if (colors[0] == colors[1]) {
      return true;
    }
    for (int k = 0; k < 2; k++) {
      if ((colors[k] == 9) && ((colors[(k ^ 0x1)] == 2) || (colors[(k ^ 0x1)] == 9))) {
        return true;
      }
    }
    return false;
  }
  
  private static void findUserMatch()
  {
    // Builds the round's fixtures and copies the user's pairing into the current home and away
    // teams.
    buildFixtures(stateVars[185], stateVars[193]);
    for (int idx = 0; idx < stateVars[193] / 2; idx++) {
      if ((pairTable[idx][0] == stateVars[192]) || (pairTable[idx][1] == stateVars[192]))
      {
        stateVars[200] = (stateVars[233] = pairTable[idx][0]);
        stateVars[201] = (stateVars[234] = pairTable[idx][1]);
      }
    }
  }
  
  // Builds a text from a zero-terminated, UTF-8 encoded char array.
  public static Text makeTextFromChars(char[] chars, int start, int length)
  {
    // The length is always taken from the zero terminator, so callers may pass -1.
    for (int j = 0; chars[j] != '\0'; j++) {
      length = j + 1;
    }
    char[] out = new char[length];
    for (int j = 0; j < length; j++)
    {
      // A UTF-8 lead byte with n high bits set starts an n-byte sequence. 0xC3 0xA9 gives 3 from
      // the lead byte, and 3 << 6 | 0x29 is 0xE9.
      if ((chars[(j + start)] & 0x80) != 0)
      {
        int bytes;
        for (bytes = 1; ((chars[(j + start)] & 1 << 7 - bytes) != 0) && (bytes < 7); bytes++) {}
        int code = chars[(j + start)] & (1 << 7 - bytes) - 1;
        // Each continuation byte consumed shortens the output and shifts start, so later indices
        // skip the bytes already used.
        while (bytes > 1)
        {
          code = code << 6 | chars[(j + start + 1)] & 0x3F;
          length--;
          bytes--;
          start++;
        }
        out[j] = ((char)code);
      }
      else
      {
        out[j] = chars[(j + start)];
      }
      if (chars[(j + start)] == '\0')
      {
        length = j;
        break;
      }
    }
    return new Text(out, length);
  }
  
  // Builds a text from UTF-8 encoded bytes.
  private static Text makeTextFromBytes(byte[] bytes, int start, int length)
  {
    // Decodes in the same way as makeTextFromChars. Bytes are masked, since Java bytes are signed,
    // and a zero byte ends the text early.
    char[] out = new char[length];
    for (int j = 0; j < length; j++)
    {
      if ((bytes[(j + start)] & 0x80) != 0)
      {
        int count;
        for (count = 1; ((bytes[(j + start)] & 1 << 7 - count) != 0) && (count < 7); count++) {}
        int code = bytes[(j + start)] & (1 << 7 - count) - 1;
        while (count > 1)
        {
          code = code << 6 | bytes[(j + start + 1)] & 0x3F;
          length--;
          count--;
          start++;
        }
        out[j] = ((char)code);
      }
      else
      {
        out[j] = ((char)bytes[(j + start)]);
      }
      if (bytes[(j + start)] == 0)
      {
        length = j;
        break;
      }
    }
    return new Text(out, length);
  }
  
  public static Text makeText(byte[] bytes, int length)
  {
    return makeTextFromBytes(bytes, 0, length);
  }
  
  // Round-robin pairing for the given round.
  private static void buildFixtures(int round, int teams)
  {
    int teamCount = teams;
    // An odd team count adds a phantom team; its pairings become -1, a bye.
    if ((teams & 0x1) != 0) {
      teams++;
    }
    int entry;
    int rotation;
    // A negative rotation entry, stored as -1 - r, swaps home and away for the round.
    if ((entry = stateVars[(round + 140)]) < 0) {
      rotation = -entry - 1;
    } else {
      rotation = entry;
    }
    int k = 0;
    int shift;
    // Circle method with team teams - 1 fixed. With 4 teams, rotation 0 gives (0, 3) and (1, 2),
    // and rotation 1 gives (3, 2) and (0, 1).
    if ((rotation & 0x1) == 0) {
      shift = rotation / 2;
    } else {
      shift = (teams - 1) / 2 + rotation / 2 + 1;
    }
    for (int l = 0; l < teams / 2; l++)
    {
      int first = (shift + l) % (teams - 1);
      int second;
      if (l == 0)
      {
        if ((rotation & 0x1) != 0)
        {
          second = first;
          first = teams - 1;
        }
        else
        {
          second = teams - 1;
        }
      }
      else
      {
        second = (teams - 1 - l + shift) % (teams - 1);
      }
      if (second >= teamCount) {
        second = -1;
      }
      if (first >= teamCount) {
        first = -1;
      }
      if (entry < 0)
      {
        pairTable[k][0] = ((byte)second);
        pairTable[k][1] = ((byte)first);
      }
      else
      {
        pairTable[k][0] = ((byte)first);
        pairTable[k][1] = ((byte)second);
      }
      k++;
    }
  }
  
  // Plays out every other match of the round and updates the league table.
  private static void simulateRound(int userResult)
  {
    // Plays out every fixture of the round except the user's, then updates the table from all
    // results.
    int skipBye = 0;
    for (int l = 0; l < stateVars[193] / 2; l++)
    {
      if ((pairTable[l][0] == -1) || (pairTable[l][1] == -1)) {
        skipBye = 1;
      }
      int row = l;
      if (skipBye != 0) {
        l++;
      }
      int result;
      if ((pairTable[l][0] != stateVars[192]) && (pairTable[l][1] != stateVars[192]))
      {
        byte teamA = pairTable[l][0];
        byte teamB = pairTable[l][1];
        int[] goals = new int[2];
        int[][] strength = new int[2][5];
        goals[0] = 0;
        goals[1] = 0;
        int leagueOffset = readWord((stateVars[230] << 1) + 1);
        int offsetA = readWord((teamA << 1) + leagueOffset + 1);
        int offsetB = readWord((teamB << 1) + leagueOffset + 1);
        // Each side gets five zone strengths: its rating byte plus noise from -6 to 9 at home and
        // from -7 to 8 away.
        for (int s = 0; s < 5; s++)
        {
          strength[0][s] = (menuData[(offsetA + 29)] + ((random.nextInt() & 0xF) - 6));
          strength[1][s] = (menuData[(offsetB + 29)] + ((random.nextInt() & 0xF) - 7));
        }
        // Each side starts 7 to 14 attacks, the same number for both.
        int attacks = 7 + (random.nextInt() & 0x7);
        for (int side = 0; side < 2; side++)
        {
          int attacker = side;
          int zone = 2;
          for (int k = 0; k < attacks; k++) {
            // Winning a duel against the mirrored zone of the other side moves the ball on. At
            // zone 5 a shot scores when an 8-bit draw is above 64, and possession then turns over.
            if (strength[attacker][zone] + (random.nextInt() >> 7 & 0x7) + 2 >= strength[(attacker ^ 0x1)][(4 - zone)] + (random.nextInt() & 0x7))
            {
              if (++zone == 5)
              {
                if ((random.nextInt() >> 9 & 0xFF) > 64)
                {
                  goals[attacker] += 1;
                  zone = 2;
                }
                else
                {
                  zone = 1;
                }
                attacker ^= 1;
              }
            }
            else
            {
              // A lost duel turns over possession, and the zone is mirrored with 1 as the lowest.
              attacker ^= 1;
              if ((zone = 4 - zone) <= 0) {
                zone = 1;
              }
            }
          }
        }
        // Packed like the user's result, with home goals in the low bits and away goals from bit
        // 16 up.
        result = goals[1] << 16 | goals[0];
      }
      else
      {
        result = userResult;
      }
      byte home = pairTable[l][0];
      byte away = pairTable[l][1];
      matchResults[l] = result;
      int homeScore = result & 0xFF;
      int awayScore = result >> 16;
      l = row;
      // Games played per team are counted from stateVars[162].
      stateVars[(home + 162)] += 1;
      stateVars[(away + 162)] += 1;
      int homeIdx = home * 5;
      int awayIdx = away * 5;
      // A win gives 3 points; 2-1 at home adds a win and +1 difference for the home team, and a
      // loss and -1 for the away team.
      if (homeScore == awayScore)
      {
        stateVars[(homeIdx + 30)] += 1;
        stateVars[(awayIdx + 30)] += 1;
        stateVars[(homeIdx + 32)] += 1;
        stateVars[(awayIdx + 32)] += 1;
      }
      else if (homeScore > awayScore)
      {
        stateVars[(homeIdx + 30)] += 3;
        stateVars[(homeIdx + 31)] += 1;
        stateVars[(awayIdx + 33)] += 1;
      }
      else
      {
        stateVars[(awayIdx + 30)] += 3;
        stateVars[(homeIdx + 33)] += 1;
        stateVars[(awayIdx + 31)] += 1;
      }
      stateVars[(homeIdx + 34)] += homeScore - awayScore;
      stateVars[(awayIdx + 34)] += awayScore - homeScore;
    }
  }
  
  private static void runWithState(int[] replace, int screen)
  {
    // Swaps in another array and screen number so loadState fills that array from record screen +
    // 15, then puts both back.
    int[] savedStates = stateVars;
    int savedScreen = currentScreen;
    
    stateVars = replace;
    currentScreen = screen;
    
    loadState(screen);
    
    stateVars = savedStates;
    currentScreen = savedScreen;
  }
  
  private static void resetCareer(boolean save)
  {
    // A new season clears all stats, sets chances to 5000, marks two values with -101, and picks a
    // star player from 1 to 10.
    clearGlyphFlags();
    for (int k = 0; k < 256; k++) {
      statValues[k] = 0;
    }
    for (int k = 0; k < 18; k++) {
      chanceTable[k] = 5000;
    }
    statValues[61] = 0;
    statValues[63] = 0;
    statValues[65] = -101;
    statValues[69] = -101;
    int star = (MathUtil.nextRandom() & 0xFF) % 10 + 1;
    statValues[73] = star;
    // With save set, the cleared tables are written to records 6 and 9 at once.
    if (save)
    {
      writeIntsToSave(statValues, 256, 6, false);
      writeIntsToSave(chanceTable, 18, 9, false);
    }
    applyInjuryFlags(false);
  }
  
  private static void resetLineup()
  {
    // Slot k holds player k.
    for (int k = 0; k < 18; k++) {
      lineup[k] = k;
    }
  }
  
  private static void showTrainingStats()
  {
    // Each player's training word packs three bytes, shown in three columns from 81, 101 and 121.
    for (int k = 0; k < 18; k++)
    {
      displayValues[(k + 81)] = (statValues[(20 + lineup[k])] & 0xFF);
      displayValues[(k + 101)] = (statValues[(20 + lineup[k])] >> 8 & 0xFF);
      displayValues[(k + 121)] = (statValues[(20 + lineup[k])] >> 16 & 0xFF);
    }
  }
  
  // Sets the visibility flags of the scroll arrows.
  private static void updateArrows()
  {
    // Without an item cursor, flags 253 and 254 follow the row list in group 5. With one item they
    // follow text scrolling, and with more items both are shown.
    if (cursorCount == 0)
    {
      if (scroll[7] <= 0)
      {
        displayValues[253] = 0;
        displayValues[254] = 0;
      }
      else if (scroll[6] == 0)
      {
        displayValues[253] = 0;
        displayValues[254] = 1;
      }
      else if (scroll[5] >= scroll[7])
      {
        displayValues[253] = 1;
        displayValues[254] = 0;
      }
      else
      {
        displayValues[253] = 1;
        displayValues[254] = 1;
      }
    }
    else if (cursorCount == 1)
    {
      if (cameraOffset <= 0) {
        displayValues[253] = 0;
      } else {
        displayValues[253] = 1;
      }
      if (cameraOffset + scrollStep >= pathLength) {
        displayValues[254] = 0;
      } else {
        displayValues[254] = 1;
      }
    }
    else
    {
      displayValues[253] = 1;
      displayValues[254] = 1;
    }
    // Flags 251 and 252 follow scroll group 0, and both are hidden when it has no list.
    if (scroll[2] < 0)
    {
      displayValues[251] = 0;
      displayValues[252] = 0;
      return;
    }
    if (scroll[1] == 0)
    {
      displayValues[251] = 0;
      displayValues[252] = 1;
      return;
    }
    if (scroll[0] >= scroll[2])
    {
      displayValues[251] = 1;
      displayValues[252] = 0;
      return;
    }
    displayValues[251] = 1;
    displayValues[252] = 1;
  }
  
  private static void applyAttributes(int[] player, int[] attributes)
  {
    // Copies the decoded attributes into match player fields.
    player[28] = attributes[0];
    player[29] = attributes[1];
    player[30] = attributes[2];
    player[32] = attributes[3];
    player[33] = attributes[4];
    // Attribute 100 gives 150 + 39 = 189; field 38 is then (255 - 189) >> 3 = 8, as the
    // subtraction binds before the shift.
    player[39] = (150 + (attributes[5] * 100 >> 8));
    player[34] = attributes[6];
    player[35] = attributes[7];
    // 100 plus the attribute, with 55 more at difficulty 1, and never above 255.
    player[36] = (100 + attributes[8]);
    player[37] = attributes[9];
    player[44] = attributes[10];
    if (difficulty == 1) {
      player[36] += 55;
    }
    player[36] = MathUtil.min(player[36], 255);
    player[38] = (255 - player[39] >> 3);
    player[42] = player[32];
    player[31] = player[30];
  }
  
  private static int getTeamOffset(int team, int league)
  {
    // Same two-table lookup as readWord: league list, then team record offset.
    int listOffset = menuData[(1 + (league << 1))] & 0xFF | (menuData[(1 + (league << 1) + 1)] & 0xFF) << 8;
    return menuData[(listOffset + 1 + (team << 1))] & 0xFF | (menuData[(listOffset + 1 + (team << 1) + 1)] & 0xFF) << 8;
  }
  
  private static void setupPlayer(int[] player, int index, int slot, int id, int team)
  {
    player[13] = index;
    player[54] = slot;
    player[45] = id;
    player[10] = 0;
    player[43] = 0;
    // Bit 0 of the team's stats gives the player value 128 in field 53.
    player[53] = ((Teams.teamStats[team][0] & 0x1) == 1 ? 128 : 0);
    player[11] = 243;
    player[12] = 486;
    // A star flag in the glyph table raises four attributes by 10.
    if ((glyphTable[0][(slot * 3 + 2)][0] & 0x8) != 0)
    {
      player[36] += 10;
      player[28] += 10;
      player[35] += 10;
      player[29] += 10;
    }
  }
  
  private static void buildMatchStats()
  {
    textLines[0][0] = playerNameTexts[0];
    textLines[0][1] = playerNameTexts[1];
    // Possession is the home share of stats[7]: 30 against 20 gives 60 and 40. A home count of 0
    // gives 0 and 100.
    if (Teams.teamStats[0][7] > 0) {
      displayValues[100] = (Teams.teamStats[0][7] * 100 / (Teams.teamStats[0][7] + Teams.teamStats[1][7]));
    } else {
      displayValues[100] = 0;
    }
    displayValues[101] = (100 - displayValues[100]);
    displayValues[102] = Teams.teamStats[0][6];
    displayValues[103] = Teams.teamStats[1][6];
    displayValues[104] = Teams.teamStats[0][8];
    displayValues[105] = Teams.teamStats[1][8];
    displayValues[106] = Teams.teamStats[0][9];
    displayValues[107] = Teams.teamStats[1][9];
    displayValues[108] = Teams.teamStats[0][10];
    displayValues[109] = Teams.teamStats[1][10];
    // Rows 2 to 11 show values 100 to 109; rows 10 and 11 are then replaced by the possession
    // percentages.
    int k = 100;
    for (int line = 0; line < 10; line++) {
      setLineText(line + 2, displayValues[(k++)]);
    }
    // Row 1 becomes the home name, text 49 and the away name.
    scoreText.setLength(0);
    scoreText.append(playerNameTexts[0]);
    scoreText.append(" ");
    dispatchWidth(tempText, 49, 0);
    scoreText.append(tempText);
    scoreText.append(" ");
    scoreText.append(playerNameTexts[1]);
    textLines[0][1] = scoreText.copy();
    for (int team = 0; team < 2; team++)
    {
      scoreText.setLength(0);
      scoreText.append(displayValues[(team + 100)]);
      scoreText.append("%");
      textLines[0][(team + 10)] = scoreText.copy();
    }
  }
  
  private static void swapGlyphs(int first, int second)
  {
    // Swaps name, number and flags of two lineup slots together, so they stay with the player.
    for (int i = 0; i < 3; i++)
    {
      char[] ch = glyphTable[0][(first * 3 + i)];
      glyphTable[0][(first * 3 + i)] = glyphTable[0][(second * 3 + i)];
      glyphTable[0][(second * 3 + i)] = ch;
    }
  }
  
  private static void swapEntry(int[] first, int[] second, int index)
  {
    int tmp = first[index];
    first[index] = second[index];
    second[index] = tmp;
  }
  
  private static void saveRecords()
  {
    int team = stateVars[241];
    int league = stateVars[242];
    // team * 6 - 2 + 2 is the team's first record: games, wins, draws, losses, goals for and goals
    // against follow in that order.
    int offset = team * 6 - 2;
    // side is the user-controlled team, found from bit 2 of team 0's stats.
    int side = (Teams.teamStats[0][0] & 0x2) == 2 ? 0 : 1;
    recordTable[league][(offset + 2)] += 1;
    recordTable[league][(offset + 7)] += Teams.teamStats[(side ^ 0x1)][6];
    recordTable[league][(offset + 6)] += Teams.teamStats[side][6];
    if (Teams.teamStats[side][6] > Teams.teamStats[(side ^ 0x1)][6]) {
      recordTable[league][(offset + 3)] += 1;
    } else if (Teams.teamStats[side][6] < Teams.teamStats[(side ^ 0x1)][6]) {
      recordTable[league][(offset + 5)] += 1;
    } else {
      recordTable[league][(offset + 4)] += 1;
    }
    recordPending = false;
    // Written as 1200 big-endian shorts in the order loadAnimationTable reads them back.
    byte[] data = new byte[1200];
    int k = 0;
    for (int i = 0; i < 5; i++) {
      for (int j = 0; j < 20; j++) {
        for (int l = 0; l < 6; l++)
        {
          data[k] = ((byte)(recordTable[i][(j * 6 + l)] >> 8));
          data[(k + 1)] = ((byte)recordTable[i][(j * 6 + l)]);
          k += 2;
        }
      }
    }
    Storage.writeRecord(0, data, 1200);
  }
  
  private static void setStarFlags(int style, int base)
  {
    // Flag i for i from 1 to 4 is set when style < 22 * i, and flag 0 is always clear: style 30
    // gives 0, 0, 1, 1, 1.
    for (int i = 0; i < 5; i++) {
      if ((i != 0) && (style < i * 22)) {
        displayValues[(base + i)] = 1;
      } else {
        displayValues[(base + i)] = 0;
      }
    }
  }
  
  private static void clearGlyphFlags()
  {
    // Clears the status flags of all 18 slots on both pages.
    for (int m = 0; m < 2; m++) {
      for (int n = 0; n < 18; n++) {
        glyphTable[m][(n * 3 + 2)][0] = '\0';
      }
    }
  }
  
  // Chooses a coaching tip from the match statistics.
  private static int pickAdviceTip()
  {
    // Each condition that holds marks one candidate tip. A goal margin selects pendingStage 10 and
    // the other conditions 11; the next runCommand step 5 uses it.
    int goalDifference = Teams.teamStats[Match.userTeam()][6] - Teams.teamStats[(Match.userTeam() ^ 0x1)][6];
    int shots = 0;
    int fouls = 0;
    int passes = 0;
    int hasTip = 0;
    int[] tips = { -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    for (int n = 0; n < 18; n++)
    {
      shots += Teams.playerStats[n][1];
      fouls += Teams.playerStats[n][6];
      passes += Teams.playerStats[n][5];
    }
    // A loss by three or more below the top difficulty, or a win by three or more above the
    // lowest, shows the margin as text.
    if ((goalDifference < -2) && (difficulty < 3))
    {
      setLineText(0, -goalDifference);
      pendingStage = 10;
      tips[0] = 1;
      hasTip = 1;
    }
    if ((goalDifference > 2) && (difficulty > 1))
    {
      setLineText(0, goalDifference);
      pendingStage = 10;
      tips[1] = 1;
      hasTip = 1;
    }
    if (shots < 2)
    {
      pendingStage = 11;
      tips[2] = 1;
      hasTip = 1;
    }
    if (Match.passCount < 3)
    {
      pendingStage = 11;
      tips[4] = 1;
      hasTip = 1;
    }
    if (Match.tackleCount < 3)
    {
      pendingStage = 11;
      tips[5] = 1;
      hasTip = 1;
    }
    if (Match.shotCount < 3)
    {
      pendingStage = 11;
      tips[6] = 1;
      hasTip = 1;
    }
    if (passes < 8)
    {
      pendingStage = 11;
      tips[7] = 1;
      hasTip = 1;
    }
    if (fouls > 8)
    {
      pendingStage = 11;
      tips[8] = 1;
      hasTip = 1;
    }
    int tip;
    // Draws at random until a marked tip comes up; at least one is marked, so the loop ends. With
    // none, tip 0 is returned.
    if (hasTip != 0) {
      do
      {
        tip = (MathUtil.nextRandom() & 0xFF) % 9;
      } while (tips[tip] < 0);
    } else {
      tip = 0;
    }
    return tip;
  }
  
  public static Object[] collectMenuItems()
  {
    // codeEnd is read again from the header, so this also works before any changeScreen.
    codeEnd = ((scriptData[8] & 0xFF) | ((scriptData[9] & 0xFF) << 8));
    Object[] objectsArr = new Object[5];
    // Font set 1's sheet with colors 0, 4, 5, 0 and 1.
    objectsArr[0] = spriteSheets[(scriptData[(codeEnd + 6)] & 0xFF)].useFont(0);
    objectsArr[1] = spriteSheets[(scriptData[(codeEnd + 6)] & 0xFF)].useFont(4);
    objectsArr[2] = spriteSheets[(scriptData[(codeEnd + 6)] & 0xFF)].useFont(5);
    objectsArr[3] = spriteSheets[(scriptData[(codeEnd + 6)] & 0xFF)].useFont(0);
    objectsArr[4] = spriteSheets[(scriptData[(codeEnd + 6)] & 0xFF)].useFont(1);
    return objectsArr;
  }
  
  private static int loadAnimationTable()
  {
    int errorFlag = 0;
    try
    {
      byte[] data;
      // Reads record 0 into recordTable, two big-endian bytes per short; returns 1 when the record
      // is missing or reading fails.
      if ((data = Storage.readRecord(0)) != null)
      {
        int key = 0;
        for (int i = 0; i < 5; i++) {
          for (int j = 0; j < 20; j++) {
            for (int k = 0; k < 6; k++)
            {
              recordTable[i][(j * 6 + k)] = ((short)((data[key] & 0xFF) << 8 | data[(key + 1)] & 0xFF));
              key += 2;
            }
          }
        }
      }
      else
      {
        errorFlag = 1;
      }
    }
    catch (Exception e)
    {
      errorFlag = 1;
    }
    return errorFlag;
  }
  
  private static int saveState(int saveIndex)
  {
    // Saves stateVars with its header to record saveIndex + 15, so state 1 goes to record 16.
    return writeIntsToSave(stateVars, 256, saveIndex + 15, true);
  }
  
  private static int loadState(int saveIndex)
  {
    // Loads record saveIndex + 15 into stateVars, header included except on the match screen.
    return loadStateSlots(stateVars, 256, saveIndex + 15, true);
  }
  
  static int getRankLevel()
  {
    return rankLevel;
  }
  
  static byte[] getFlagBuffer()
  {
    return flagBuffer;
  }
  
  static int getStreakLevel()
  {
    return streakLevel;
  }
  
  static int setStreakLevel(int value)
  {
    streakLevel = value;
    return value;
  }
  
  static int[][] getRowTable()
  {
    return rowTable;
  }
  
  private static void refreshFormation()
  {
    updateFormationView();
  }
  
  private static void refreshPlayerStats(boolean skipKeeper)
  {
    loadPlayerStats(skipKeeper);
  }
  
  private static void prepareRound(int round, int teams)
  {
    buildFixtures(round, teams);
  }
  
  static int saveMenuState()
  {
    return saveState(1);
  }
  
  private static void loadTeamList(int league)
  {
    loadTeamNames(0, league);
  }
  
  private static void refreshStandings()
  {
    sortStandings();
  }
  
  static void setupTacticsDisplay()
  {
    // Maps tactic choice 0 to 4 onto three display values; other choices leave them as they are.
    switch (displayValues[1])
    {
    case 0: 
      displayValues[30] = 3;
      displayValues[31] = 3;
      displayValues[32] = 1;
      return;
    case 1: 
      displayValues[30] = 0;
      displayValues[31] = 0;
      displayValues[32] = 0;
      return;
    case 2: 
      displayValues[30] = 1;
      displayValues[31] = 1;
      displayValues[32] = 1;
      return;
    case 3: 
      displayValues[30] = 3;
      displayValues[31] = 3;
      displayValues[32] = 3;
      return;
    case 4: 
      displayValues[30] = 2;
      displayValues[31] = 2;
      displayValues[32] = 1;
      break;
    default: 
      break;
    }
  }
  
  static int readMenuWord(int offset)
  {
    return readWord(offset);
  }
  
  static byte[] getMenuData()
  {
    return menuData;
  }
  
  static void updateTeamSelection(int mode, int teamCount)
  {
    // Walks each league and team selector pair; j is the team value, and the league sits just
    // before it.
    for (int i = 0; i < teamCount << 1; i++)
    {
      // For i of 0 or 1, j is 1; for 2 or 3, j is 3.
      int j = (i / 2 << 1) + 1;
      byte count = menuData[readWord((displayValues[(j - 1)] << 1) + 1)];
      flagBuffer[j] = ((byte)(count | 0x80));
      // When the cursor is on a league selector, the team index goes back to 0, except in refresh
      // mode -255.
      if (((cursorIndex & 0x1) == 0) && (cursorIndex == i) && (mode != -255)) {
        displayValues[j] = 0;
      }
      loadTeamNames(i / 2, displayValues[(j - 1)]);
      // The team index wraps within the league's team count, and flagBuffer gets the same count
      // with wrap set.
      if (displayValues[j] < 0) {
        displayValues[j] = (count - 1);
      }
      if (displayValues[j] >= count) {
        displayValues[j] = 0;
      }
    }
    // Kits are recomputed and the shirt sprite is rebuilt from 13 recolored pixels, the 39 shirt
    // bytes.
    computeKitColors(displayValues[0], displayValues[1], displayValues[2], displayValues[3], teamCount == 2);
    spriteSheets[0] = Sprite.loadRecolored("/mshirt.png", shirtBuffers[0], 0, 13, 1, false);
    spriteSheets[2] = menuSprites[displayValues[0]];
    if (teamCount == 2) {
      spriteSheets[3] = menuSprites[displayValues[2]];
    }
    setStarFlags(getTeamStyleOffset(displayValues[0], displayValues[1]), 20);
    if (teamCount == 2)
    {
      spriteSheets[1] = Sprite.loadRecolored("/mshirt.png", shirtBuffers[1], 0, 13, 1, false);
      setStarFlags(getTeamStyleOffset(displayValues[2], displayValues[3]), 30);
    }
  }
  
  private static void loadTeamSelection(boolean bothTeams)
  {
    // Like updateTeamSelection without the cursor reset: names, star flags, selector limits, kits
    // and league sprites for one or both teams.
    loadTeamNames(0, displayValues[0]);
    int homeLeague = displayValues[0];
    int homeTeam = displayValues[1];
    int awayLeague = 0;
    int awayTeam = 0;
    setStarFlags(getTeamStyleOffset(homeLeague, homeTeam), 20);
    flagBuffer[1] = ((byte)(menuData[readWord((displayValues[0] << 1) + 1)] | 0x80));
    if (bothTeams)
    {
      loadTeamNames(1, displayValues[2]);
      awayLeague = displayValues[2];
      awayTeam = displayValues[3];
      setStarFlags(getTeamStyleOffset(awayLeague, awayTeam), 30);
      flagBuffer[3] = ((byte)(menuData[readWord((displayValues[2] << 1) + 1)] | 0x80));
    }
    computeKitColors(homeLeague, homeTeam, awayLeague, awayTeam, bothTeams);
    spriteSheets[2] = menuSprites[displayValues[0]];
    if (bothTeams) {
      spriteSheets[3] = menuSprites[displayValues[2]];
    }
    spriteSheets[0] = Sprite.loadRecolored("/mshirt.png", shirtBuffers[0], 0, 13, 1, false);
    if (bothTeams) {
      spriteSheets[1] = Sprite.loadRecolored("/mshirt.png", shirtBuffers[1], 0, 13, 1, false);
    }
  }
  
  private static void loadHighScores()
  {
    Text empty = new Text("");
    System.out.println("----------Coming-----------------------");
    for (int i = 0; i < 10; i++)
    {
      // Rows of 20 bytes: a 16-byte name and a 4-byte big-endian score; an empty name gets a
      // placeholder name.
      textLines[0][i] = makeTextFromBytes(highScoreData, i * 20, 16).copy();
      if (textLines[0][i].compareTo(empty) == 0) {
        textLines[0][i] = new Text("JOHN");
      }
      displayValues[i] = ((highScoreData[(i * 20 + 16)] & 0xFF) << 24 | (highScoreData[(i * 20 + 16 + 1)] & 0xFF) << 16
        | (highScoreData[(i * 20 + 16 + 2)] & 0xFF) << 8 | highScoreData[(i * 20 + 16 + 3)] & 0xFF);
      // Scores are shown divided by 10, and shown values below 1000 become 0.
      displayValues[i] /= 10;
      if (displayValues[i] < 1000) {
        displayValues[i] = 0;
      }
      // The same thresholds as the new-score path in changeScreen: 10000, 8000, 7000 and 6000.
      if (displayValues[i] >= 10000) {
        rankLabels[i] = "Master";
      } else if (displayValues[i] >= 8000) {
        rankLabels[i] = "Gold";
      } else if (displayValues[i] >= 7000) {
        rankLabels[i] = "Silver";
      } else if (displayValues[i] >= 6000) {
        rankLabels[i] = "Bronze";
      } else {
        rankLabels[i] = "-";
      }
    }
    // Row colors alternate.
    for (int i = 0; i < 10; i++) {
      if ((i & 0x1) == 0) {
        displayValues[(i + 190)] = 7240063;
      } else {
        displayValues[(i + 190)] = 1385516;
      }
    }
  }
  
  static int getRankSlot()
  {
    return rankSlot;
  }
  
  static byte[] getHighScoreData()
  {
    return highScoreData;
  }
  
  static byte[] getNameInputBuffer()
  {
    return nameInputBuffer;
  }
  
  static int setSummaryIndex(int value)
  {
    summaryIndex = value;
    return value;
  }
  
  static int getSummaryIndex()
  {
    return summaryIndex;
  }
  
  static void performAction(int screen, int action)
  {
    runAction(screen, action);
  }
  
  static void newCareer(boolean save)
  {
    resetCareer(save);
  }
  
  static int setMessageCount(int value)
  {
    messageCount = value;
    return value;
  }
  
  static void resetLineupOrder()
  {
    resetLineup();
  }
  
  // Fills the fixture order with a random permutation of the teams.
  static void shuffleFixtures(int teamCount)
  {
    // Draws each slot until its value is not yet used, giving a permutation such as 2, 0, 1 for
    // three teams. buildFixtures uses one entry per round.
    int i = 0;
    while (i < teamCount) {
      for (;;)
      {
        stateVars[(i + 140)] = ((random.nextInt() & 0xFFFF) % teamCount);
        int duplicate = 0;
        for (int m = 0; m < i; m++) {
          if (stateVars[(m + 140)] == stateVars[(i + 140)])
          {
            duplicate = 1;
            break;
          }
        }
        if (duplicate == 0)
        {
          i++;
          break;
        }
      }
    }
  }
  
  static void startCareer()
  {
    // With no season running (stateVars[184] of 0), a new one is cleared, saved and begins at team
    // selection; otherwise state 16 continues it.
    Match.matchType = 1;
    stateVars[194] = 2;
    if (stateVars[184] == 0)
    {
      resetCareer(true);
      changeScreen(21);
      return;
    }
    changeScreen(16);
  }
  
  static int setPrizeLevel(int value)
  {
    prizeLevel = value;
    return value;
  }
  
  static int setRankLevel(int value)
  {
    rankLevel = value;
    return value;
  }
  
  static int setBonusLevel(int value)
  {
    bonusLevel = value;
    return value;
  }
  
  static void applySubstitution()
  {
    // Marks the outgoing slot 0x10 and the incoming one 0x20, swaps their glyphs and lineup
    // entries, reverses the pair, and counts it by advancing lineupEnd.
    int outgoing = lineupPairs[(lineupEnd << 1)];
    int incoming = lineupPairs[((lineupEnd << 1) + 1)];
    int team = Match.userTeam();
    glyphTable[0][(outgoing * 3 + 2)][0] |= 0x10;
    glyphTable[0][(incoming * 3 + 2)][0] |= 0x20;
    swapGlyphs(outgoing, incoming);
    Teams.players[team][outgoing][54] = incoming;
    int swap = lineup[outgoing];
    lineup[outgoing] = lineup[incoming];
    lineup[incoming] = swap;
    int pair = lineupPairs[(lineupEnd << 1)];
    lineupPairs[(lineupEnd << 1)] = lineupPairs[((lineupEnd << 1) + 1)];
    lineupPairs[((lineupEnd << 1) + 1)] = pair;
    lineupEnd += 1;
  }
  
  // Handles a tap on a lineup slot: selects, swaps or reports why it is blocked.
  static void selectPlayer(int slot)
  {
    // Handles a lineup tap. A status of 6 means the slot may be picked; any other status is a
    // reason shown in state 37. The first pick is stored, and the second swaps the players or,
    // across eleven and bench in a running match, proposes a substitution.
    int picked = slot;
    int lower = slot;
    int suspension = statValues[(0 + lineup[picked])] & 0x38;
    int injury = statValues[(0 + lineup[picked])] & 0x1C0;
    int status;
    // In a running match: 4 when three substitutions are used and the pick crosses between eleven
    // and bench. A slot already substituted gives 3 and flag 0x40 gives 2. A starter with flag 0x2
    // gives 1, and a bench player gives 5 when suspended or 0 when injured.
    if (inRaceMode)
    {
      if ((lineupEnd >= 3) && (displayValues[9] != 255) && (((displayValues[9] >= 11) && (picked < 11)) || ((displayValues[9] < 11) && (picked >= 11))))
      {
        status = 4;
      }
      else
      {
        char flags;
        if (((flags = glyphTable[0][(picked * 3 + 2)][0]) & 0x30) != 0) {
          status = 3;
        } else if ((flags & 0x40) != 0) {
          status = 2;
        } else if (picked < 11) {
          if ((flags & 0x2) != 0) {
            status = 1;
          } else {
            status = 6;
          }
        } else if (picked >= 11) {
          if (suspension != 0) {
            status = 5;
          } else if ((injury != 0) || ((flags & 0x4) != 0)) {
            status = 0;
          } else {
            status = 6;
          }
        } else {
          status = 6;
        }
      }
    }
    else if (injury != 0)
    {
      status = 0;
    }
    else if (suspension != 0)
    {
      status = 5;
    }
    else
    {
      status = 6;
    }
    int result = status;
    if (currentState == 1)
    {
      if (result == 6)
      {
        // The first valid pick is stored in displayValues[9], 255 meaning none.
        if (displayValues[9] == 255)
        {
          displayValues[9] = picked;
          return;
        }
        int other = displayValues[9];
        displayValues[9] = 255;
        int refresh = 1;
        if (picked != other) {
          // One starter and one bench player in a running match become a substitution pair, lower
          // slot first, confirmed in state 19.
          if ((((picked < 11 ? 1 : 0) & (other < 11 ? 1 : 0)) == 0) && (((picked >= 11 ? 1 : 0) & (other >= 11 ? 1 : 0)) == 0) && (inRaceMode))
          {
            if (picked > other)
            {
              lower = other;
              other = picked;
            }
            lineupPairs[(lineupEnd << 1)] = lower;
            lineupPairs[((lineupEnd << 1) + 1)] = other;
            changeScreen(19);
            refresh = 0;
          }
          else
          {
            int high = other;
            int low = picked;
            if (picked > high)
            {
              low = high;
              high = lower;
            }
            // Set-piece takers, stored 1-based, move with a swap. In a season the restore point at
            // 186 to 188 follows.
            if ((inRaceMode) || ((!inRaceMode) && (low < 11) && (high < 11))) {
              for (int k = 0; k < 3; k++)
              {
                if ((stateVars[(k + 5)] + 1 == low) && (high != 0)) {
                  stateVars[(k + 5)] = (high - 1);
                } else if ((stateVars[(k + 5)] + 1 == high) && (low != 0)) {
                  stateVars[(k + 5)] = (low - 1);
                }
                if (stateVars[194] == 2) {
                  stateVars[(k + 186)] = stateVars[(k + 5)];
                }
              }
            }
            int swap = lineup[low];
            lineup[low] = lineup[high];
            lineup[high] = swap;
            swapGlyphs(low, high);
            // Swapping two starters in a running match also swaps their match fields and the
            // 0x11000000 bits of field 10.
            if ((inRaceMode) && (low < 11) && (high < 11))
            {
              int[] lowPlayer = Teams.players[0][low];
              int[] highPlayer = Teams.players[0][high];
              swapEntry(lowPlayer, highPlayer, 45);
              swapEntry(lowPlayer, highPlayer, 42);
              swapEntry(lowPlayer, highPlayer, 33);
              swapEntry(lowPlayer, highPlayer, 43);
              swapEntry(lowPlayer, highPlayer, 44);
              swapEntry(lowPlayer, highPlayer, 32);
              swapEntry(lowPlayer, highPlayer, 30);
              swapEntry(lowPlayer, highPlayer, 31);
              swapEntry(lowPlayer, highPlayer, 34);
              swapEntry(lowPlayer, highPlayer, 35);
              swapEntry(lowPlayer, highPlayer, 28);
              swapEntry(lowPlayer, highPlayer, 29);
              swapEntry(lowPlayer, highPlayer, 39);
              swapEntry(lowPlayer, highPlayer, 37);
              swapEntry(lowPlayer, highPlayer, 36);
              swapEntry(lowPlayer, highPlayer, 38);
              int lowSkillBits = lowPlayer[10] & 0x11000000;
              int highSkillBits = highPlayer[10] & 0x11000000;
              lowPlayer[10] &= 0xEEFFFFFF;
              highPlayer[10] &= 0xEEFFFFFF;
              lowPlayer[10] |= highSkillBits;
              highPlayer[10] |= lowSkillBits;
            }
          }
        }
        // The view is refreshed after every second pick except a proposed substitution, which
        // opens state 19 instead.
        if (refresh != 0) {
          loadPlayerStats(false);
        }
        return;
      }
      // A blocked pick opens state 37 with the reason in stateVars[207].
      int reason = result;
      stateVars[206] = 265;
      stateVars[207] = reason;
      stateVars[253] = 1;
      changeScreen(37);
      displayValues[4] = 264;
      displayValues[3] = -1;
      setScores(16, 10);
    }
  }
  
  static void storeStateVars()
  {
    // Writes the current state's linked display values into stateVars.
    syncStateVars(true);
  }
}
