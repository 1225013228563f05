/*
 * Holds only int constants and no methods or mutable state, so the class does nothing at run time
 * beyond supplying numbers. The groups are: slot numbers for session-wide values (G_), slot
 * numbers for per-menu locals (L_), override, ownerdraw, exit and ID codes, font palette indices,
 * menu IDs, text IDs and resource IDs. Every member is a static final int set from a literal, so
 * Java treats it as a compile-time constant and copies the value into each class that uses it;
 * after changing a value, every user must be recompiled or it keeps the old number. Numbers repeat
 * across groups and across the L_ layouts of different menus, so a value means nothing without the
 * name that produced it.
 */
package com.ea.game;

/**
 * No constructor is declared, so Java adds a default one with the class's own package access;
 * every member is static, so no instance is needed to read them. Only code in com.ea.game can name
 * the class, even though each constant is public.
 */
class Menu01Attributes
{
	//------------------------------------------------------------------------------------------------------
	//	G_'s', G_'us Global variables that hold information about an entire game session
	//	Constants
	//---------------
	public static final int M01DEFINE_G_SOUNDOPT = 0;
	/**
	 * The option slots from VIBRATIONOPT to REPLAYSOPT follow SOUNDOPT (0) with no gap, so the
	 * eleven option slots occupy 0..10 and option k sits at SOUNDOPT + k; VIBRATIONOPT is 0 + 1 =
	 * 1.
	 */
	public static final int M01DEFINE_G_VIBRATIONOPT = 1;
	public static final int M01DEFINE_G_LANGUAGEOPT = 2;
	/**
	 * Match length here (3) and the Bluetooth match length further down (81) are separate slots,
	 * so writing one leaves the other unchanged.
	 */
	public static final int M01DEFINE_G_MATCHLENGTHOPT = 3;
	/**
	 * Difficulty is slot 4; the text ID M01TEXT_TEXT_DIFFLIST is 36, a different numbering, so
	 * slot numbers and text IDs must not be mixed.
	 */
	public static final int M01DEFINE_G_DIFFICULTYOPT = 4;
	/**
	 * The three set-piece taker slots are consecutive, so taker n (1..3) is at SETPIECET1 + (n -
	 * 1); taker 3 gives 5 + 2 = 7, which is SETPIECET3.
	 */
	public static final int M01DEFINE_G_SETPIECET1 = 5;
	public static final int M01DEFINE_G_SETPIECET2 = 6;
	public static final int M01DEFINE_G_SETPIECET3 = 7;
	/**
	 * SETLANDSCAPEOPT (8) and LANDSCAPEOPT (235) differ in value, so they address two separate G_
	 * slots despite the similar names.
	 */
	public static final int M01DEFINE_G_SETLANDSCAPEOPT = 8;
	/**
	 * Extra time has its own slot here (9) and a Bluetooth counterpart at 83; the two never share
	 * a number.
	 */
	public static final int M01DEFINE_G_MATCHEXTRATIMEOPT = 9;
	public static final int M01DEFINE_G_REPLAYSOPT = 10;

	/**
	 * No G_ constant takes 11, so the Be a Pro block starts at 12, one past the gap after
	 * REPLAYSOPT. HAIR, SKIN and BOOTS are the adjacent slots 12..14.
	 */
	public static final int M01DEFINE_G_BEAPRO_HAIR = 12;
	public static final int M01DEFINE_G_BEAPRO_SKIN = 13;
	public static final int M01DEFINE_G_BEAPRO_BOOTS = 14;
	/**
	 * Position and country follow the appearance slots at 15 and 16, and LEVEL at 17 comes right
	 * before the name slots.
	 */
	public static final int M01DEFINE_G_BEAPRO_POSITION = 15;
	public static final int M01DEFINE_G_BEAPRO_COUNTRY = 16;
	public static final int M01DEFINE_G_BEAPRO_LEVEL = 17;
	/**
	 * The four name slots are consecutive, so part k (1..4) is NAME1 + (k - 1); part 4 gives 18 +
	 * 3 = 21, which is NAME4.
	 */
	public static final int M01DEFINE_G_BEAPRO_NAME1 = 18;
	public static final int M01DEFINE_G_BEAPRO_NAME2 = 19;
	public static final int M01DEFINE_G_BEAPRO_NAME3 = 20;
	public static final int M01DEFINE_G_BEAPRO_NAME4 = 21;
	/**
	 * BEAPRO_ID (22) sits between the name slots and the cup block, which begins at 23.
	 */
	public static final int M01DEFINE_G_BEAPRO_ID = 22;
	/**
	 * Cup league and team form the pair 23, 24 in league-then-team order, the same order the
	 * friendly pairs at 73..80 use.
	 */
	public static final int M01DEFINE_G_CUP_LEAGUE = 23;
	public static final int M01DEFINE_G_CUP_TEAM = 24;
	/**
	 * The cup team count slot (25) comes before the two checkbox slots 26 and 27.
	 */
	public static final int M01DEFINE_G_CUPNUMTEAMS = 25;
	public static final int M01DEFINE_G_CUPSUSPENSIONS = 26;      //used in team select screen to hold the state of check box 0 off, 1 on
	public static final int M01DEFINE_G_CUPINTERNATIONALS = 27;   //or E/W50% used in team select screen to hold the state of check box 0 off, 1 on
	/**
	 * CUPNAME1..4 are consecutive 28..31, so name part k is CUPNAME1 + (k - 1), the same layout as
	 * the Be a Pro name slots 18..21.
	 */
	public static final int M01DEFINE_G_CUPNAME1 = 28;
	public static final int M01DEFINE_G_CUPNAME2 = 29;
	public static final int M01DEFINE_G_CUPNAME3 = 30;
	public static final int M01DEFINE_G_CUPNAME4 = 31;                    //each value contains a textID for the name
	public static final int M01DEFINE_G_CUP_INPROGRESS = 32;      //0 - Zero round cup, 1 - First round cup, 2 - Second Round, 3 - Semi Finals, 4 - Final

	/**
	 * Current Be a Pro stats run 33..38 in the order ATT, DEF, PAS, TEC, STA, SPD. The season and
	 * career blocks use a different order, so no fixed offset maps a current stat to its season
	 * stat: PAS goes 35 to 61 (+26) while TEC goes 36 to 58 (+22).
	 */
	public static final int M01DEFINE_G_BEAPRO_STAT_ATT = 33;
	public static final int M01DEFINE_G_BEAPRO_STAT_DEF = 34;
	public static final int M01DEFINE_G_BEAPRO_STAT_PAS = 35;
	public static final int M01DEFINE_G_BEAPRO_STAT_TEC = 36;
	/**
	 * STA (37) comes before SPD (38) here; the small-bar ownerdraws 14..19 share this order, so
	 * ownerdraw + 19 gives the slot, e.g. STA 18 + 19 = 37.
	 */
	public static final int M01DEFINE_G_BEAPRO_STAT_STA = 37;
	public static final int M01DEFINE_G_BEAPRO_STAT_SPD = 38;

	/**
	 * Points available (39) and total points gained (40) are separate slots, so each can change
	 * without the other.
	 */
	public static final int M01DEFINE_G_BEAPRO_STAT_POINTS_AVAILABLE = 39;
	public static final int M01DEFINE_G_BEAPRO_STAT_POINTS_TOTAL_GAINED = 40;
	/**
	 * Per-stat point slots exist only for TEC, SPD, STA and PAS, at 41..44 in that order; no ATT
	 * or DEF points slot is defined in this block.
	 */
	public static final int M01DEFINE_G_BEAPRO_POINTS_TEC = 41;
	public static final int M01DEFINE_G_BEAPRO_POINTS_SPD = 42;
	public static final int M01DEFINE_G_BEAPRO_POINTS_STA = 43;
	public static final int M01DEFINE_G_BEAPRO_POINTS_PAS = 44;

	/**
	 * Season tallies 45..49 and career tallies 50..54 list PLD, GOALS, PASSES, TACKLES, SHOTS in
	 * the same order, so career = season + 5; goals go 46 + 5 = 51.
	 */
	public static final int M01DEFINE_G_BEAPRO_SEASON_PLD = 45;
	public static final int M01DEFINE_G_BEAPRO_SEASON_GOALS = 46;
	public static final int M01DEFINE_G_BEAPRO_SEASON_PASSES = 47;
	public static final int M01DEFINE_G_BEAPRO_SEASON_TACKLES = 48;
	public static final int M01DEFINE_G_BEAPRO_SEASON_SHOTS = 49;
	public static final int M01DEFINE_G_BEAPRO_CAREER_PLD = 50;
	public static final int M01DEFINE_G_BEAPRO_CAREER_GOALS = 51;
	public static final int M01DEFINE_G_BEAPRO_CAREER_PASSES = 52;
	public static final int M01DEFINE_G_BEAPRO_CAREER_TACKLES = 53;
	public static final int M01DEFINE_G_BEAPRO_CAREER_SHOTS = 54;
	/**
	 * CAREER_SEASON (55) follows the career tallies directly and precedes the season stat block at
	 * 56.
	 */
	public static final int M01DEFINE_G_BEAPRO_CAREER_SEASON = 55;

	/**
	 * Season stats 56..61 are ordered ATT, DEF, TEC, SPD, STA, PAS, and career stats 62..67 repeat
	 * that order, so career = season + 6; TEC goes 58 + 6 = 64.
	 */
	public static final int M01DEFINE_G_BEAPRO_SEASON_STAT_ATT = 56;
	public static final int M01DEFINE_G_BEAPRO_SEASON_STAT_DEF = 57;
	public static final int M01DEFINE_G_BEAPRO_SEASON_STAT_TEC = 58;
	public static final int M01DEFINE_G_BEAPRO_SEASON_STAT_SPD = 59;
	public static final int M01DEFINE_G_BEAPRO_SEASON_STAT_STA = 60;
	/**
	 * PAS is last here (61) but third in the current block (35), so copying current stats into
	 * season stats must pair them by name, not by position.
	 */
	public static final int M01DEFINE_G_BEAPRO_SEASON_STAT_PAS = 61;

	public static final int M01DEFINE_G_BEAPRO_CAREER_STAT_ATT = 62;
	public static final int M01DEFINE_G_BEAPRO_CAREER_STAT_DEF = 63;
	public static final int M01DEFINE_G_BEAPRO_CAREER_STAT_TEC = 64;
	public static final int M01DEFINE_G_BEAPRO_CAREER_STAT_SPD = 65;
	public static final int M01DEFINE_G_BEAPRO_CAREER_STAT_STA = 66;
	public static final int M01DEFINE_G_BEAPRO_CAREER_STAT_PAS = 67;

	/**
	 * The overall ratings take three adjacent slots, current 68, season 69, career 70, in the same
	 * current, season, career order as the blocks above.
	 */
	public static final int M01DEFINE_G_BEAPRO_STAT_OVR = 68;
	public static final int M01DEFINE_G_BEAPRO_SEASON_STAT_OVR = 69;
	public static final int M01DEFINE_G_BEAPRO_CAREER_STAT_OVR = 70;

	/**
	 * The two transfer window slots 71 and 72 are adjacent and sit between the overall ratings and
	 * the friendly block.
	 */
	public static final int M01DEFINE_G_BEAPRO_TRANSFERWINDOW1 = 71;
	public static final int M01DEFINE_G_BEAPRO_TRANSFERWINDOW2 = 72;

	/**
	 * Four friendly pairs follow, each league then team: pair k (0..3) uses league 73 + 2k and
	 * team 74 + 2k, so FRIENDLY2 gives 77 and 78.
	 */
	public static final int M01DEFINE_G_FRIENDLY0_LEAGUE = 73;
	public static final int M01DEFINE_G_FRIENDLY0_TEAM = 74;
	public static final int M01DEFINE_G_FRIENDLY1_LEAGUE = 75;
	public static final int M01DEFINE_G_FRIENDLY1_TEAM = 76;
	public static final int M01DEFINE_G_FRIENDLY2_LEAGUE = 77;
	public static final int M01DEFINE_G_FRIENDLY2_TEAM = 78;
	public static final int M01DEFINE_G_FRIENDLY3_LEAGUE = 79;
	public static final int M01DEFINE_G_FRIENDLY3_TEAM = 80;

	/**
	 * No G_ constant takes 82, so the Bluetooth match length (81) and extra time (83) are not
	 * adjacent; stepping from one to the other by 1 lands on an unnamed slot.
	 */
	public static final int M01DEFINE_G_BLUETOOTH_MATCHLEN = 81;
	public static final int M01DEFINE_G_BLUETOOTH_EXTRATIME = 83;

	public static final int M01DEFINE_G_BEAPRO_CAREER_SEASON_DISPLAY = 84;         //this is used to store whether to show the career stats or the careerseason stats in the bea pro career screen

	//------------------------------------------------------------------------------------------------------
	//	G_'s', G_'us Global variables that hold information about an entire game session
	//	Constants
	//---------------
	public static final int M01DEFINE_G_CUSTOMTEAM_BADGESTYLE = 100;
	/**
	 * The custom team block starts with BADGESTYLE at 100; no G_ constant takes 101, so SHIRTSTYLE
	 * is 102 rather than 101.
	 */
	public static final int M01DEFINE_G_CUSTOMTEAM_SHIRTSTYLE = 102;
	/**
	 * The four kit colour slots 103..106 follow the order primary, secondary, shorts, socks, the
	 * same order as the colour overrides 155..158, so slot = override - 52; socks is 158 - 52 =
	 * 106.
	 */
	public static final int M01DEFINE_G_CUSTOMTEAM_PRIMARYCOLOUR = 103;
	public static final int M01DEFINE_G_CUSTOMTEAM_SECONDARYCOLOUR = 104;
	public static final int M01DEFINE_G_CUSTOMTEAM_SHORTSCOLOUR = 105;
	public static final int M01DEFINE_G_CUSTOMTEAM_SOCKSCOLOUR = 106;
	/**
	 * TEAMID (107) precedes LEAGUEID (108) here, the opposite order to the MYTEAMSELECT table,
	 * where LEAGUEID is index 0 and TEAMID index 1.
	 */
	public static final int M01DEFINE_G_CUSTOMTEAM_TEAMID = 107;
	public static final int M01DEFINE_G_CUSTOMTEAM_LEAGUEID = 108;
	/**
	 * The custom team stadium option (109) is a different slot from the general stadium option at
	 * 197.
	 */
	public static final int M01DEFINE_G_CUSTOMTEAM_STADIUM_OPTION = 109;

	//------------------------------------------------------------------------------------------------------
	//	G_'s', G_'us Global variables that hold information about an entire game session
	//	Constants
	//---------------
	public static final int M01DEFINE_G_CURRMARKING = 191;
	/**
	 * CURRMARKING (191) and CURRPASSING (192) form an adjacent pair; the marking and passing text
	 * IDs (91..98) are a separate numbering.
	 */
	public static final int M01DEFINE_G_CURRPASSING = 192;
	public static final int M01DEFINE_G_HEADER_TEXT_PAL = 193;
	public static final int M01DEFINE_G_GAMEMODE_TYPE = 194;     //Holds which game mode the player is about to play. Normal, 3 over 2 etc

	//weather options
	public static final int M01DEFINE_G_WEATHER_OPTION = 195;
	/**
	 * Weather option (195), weather condition (196) and stadium option (197) are adjacent, and 197
	 * is distinct from the custom team stadium slot 109.
	 */
	public static final int M01DEFINE_G_WEATHER_CONDITION = 196;
	public static final int M01DEFINE_G_STADIUM_OPTION = 197;

	public static final int M01DEFINE_G_MOREGAMES_AVAILABLE = 198;      //This is used as a flag to state if any more games have been down loaded and need purchasing

	//------------------------------------------------------------------------------------------------------
	//	G_'s', G_'us Global variables that hold information about an entire game session
	//	Visible Variables
	//---------------
	public static final int M01DEFINE_G_CURRTEAM = 200;
	public static final int M01DEFINE_G_AWAYTEAM = 201;
	/**
	 * Formation (202) and strategy (203) are slot numbers; text IDs such as
	 * M01TEXT_TEXT_FORMATIONS (177) and M01TEXT_TEXT_STRATEGIES (39) belong to a separate
	 * numbering.
	 */
	public static final int M01DEFINE_G_CURRFORMATION = 202;
	public static final int M01DEFINE_G_CURRSTRATEGY = 203;
	public static final int M01DEFINE_G_CURRENT_GAMEMODE = 204;        //used to store the gamemode currently being used (season/benchmark)
	/**
	 * MYTEAMSET (205) is a single slot, separate from the MYTEAM_ result slots 241..248.
	 */
	public static final int M01DEFINE_G_MYTEAMSET = 205;
	/**
	 * The global popup pair is 206 and 207, while the per-menu popup locals use 0 and 1 for the
	 * same roles, so a G_ number and an L_ number for a popup field are never equal.
	 */
	public static final int M01DEFINE_G_POPUP_TEXTID = 206;
	public static final int M01DEFINE_G_POPUP_INDEX = 207;

	/**
	 * The global main-menu text slots are 208 and 209, the L_ versions are 10 and 11, and the
	 * matching item IDs in the ID group are 138 and 139.
	 */
	public static final int M01DEFINE_G_MAINMENUTEXT_ITEM6 = 208;
	public static final int M01DEFINE_G_MAINMENUTEXT_ITEM7 = 209;

	/**
	 * LIVESEASON_CHECK (210) is the last slot of the run that starts at 200; the next G_ value is
	 * 230.
	 */
	public static final int M01DEFINE_G_LIVESEASON_CHECK = 210;

	/**
	 * No G_ constant takes 231, so CURRLEAGUE (230) and CURRLEAGUE2 (232) are two apart and
	 * CURRLEAGUE + 1 is not CURRLEAGUE2.
	 */
	public static final int M01DEFINE_G_CURRLEAGUE = 230;
	public static final int M01DEFINE_G_CURRLEAGUE2 = 232;
	/**
	 * The fixture team pair 233, 234 comes right after CURRLEAGUE2.
	 */
	public static final int M01DEFINE_G_FIXTURETEAM1 = 233;
	public static final int M01DEFINE_G_FIXTURETEAM2 = 234;

	public static final int M01DEFINE_G_LANDSCAPEOPT = 235;
	/**
	 * AUTO_SPRINT (236) sits between the landscape option and the Be a Pro international choices
	 * 237 and 238; team (237) precedes league (238) here.
	 */
	public static final int M01DEFINE_G_AUTO_SPRINT = 236;
	public static final int M01DEFINE_G_BEAPRO_TEAM = 237;      //BAP - Player team choice for Internationals
	public static final int M01DEFINE_G_BEAPRO_LEAGUE = 238;     //BAP - Player league choice for Internationals


	/**
	 * The MYTEAM block 241..248 lists team, league, then six results. For the results the slot is
	 * the MYTEAMSELECT index plus 241, e.g. WON 3 + 241 = 244; the offset does not hold for the
	 * first two, because this block puts team first while the table puts league first.
	 */
	public static final int M01DEFINE_G_MYTEAM_TEAM = 241;
	public static final int M01DEFINE_G_MYTEAM_LEAGUE = 242;
	public static final int M01DEFINE_G_MYTEAM_PLAYED = 243;
	public static final int M01DEFINE_G_MYTEAM_WON = 244;
	public static final int M01DEFINE_G_MYTEAM_DRAWN = 245;
	public static final int M01DEFINE_G_MYTEAM_LOST = 246;
	/**
	 * SCORED (247) and CONCEDED (248) close the six result slots that start at PLAYED (243), a
	 * count equal to M01DEFINE_MYTEAMSELECT_NUM_STATS_PER_TEAM (6).
	 */
	public static final int M01DEFINE_G_MYTEAM_SCORED = 247;
	public static final int M01DEFINE_G_MYTEAM_CONCEDED = 248;
	public static final int M01DEFINE_G_POPUP_LINK = 253;      //Used by popup object to redirect to different menu based on LSK/RSK
	public static final int M01DEFINE_G_CURRENT_PLAYERSINFORM = 254;     //This is used to store the number of players currently in form in the players cache.
	/**
	 * TEXTHEADER (255) is the largest G_ slot; POPUP_LINK and CURRENT_PLAYERSINFORM sit just below
	 * it at 253 and 254.
	 */
	public static final int M01DEFINE_G_TEXTHEADER = 255;



//------------------------------------------------------------------------------------------------------
//  L_'s'  L_'us Local variables Logical value for use in different menus
//  Constants
//---------------

	public static final int M01DEFINE_L_LINEUP_SELECTED = 9;   //used by the lineup menu to state what team is selected -1-> none, 0-> home, 1-> away
	public static final int M01DEFINE_L_LINEUP_HEADERTITLE = 10;   //used by the lineup menu to store the current header title to display (team, formation or strategy select text ID)
	/**
	 * From TP01 (11) to RCARDS11 (142) the lineup locals form twelve back-to-back runs of eleven,
	 * in value order TP, RECTCOL, SPD, SHT, PAS, TKL, PN, PAL, POS, GLS, YCARDS, RCARDS. Field f
	 * (0..11) for player n (1..11) is 11 + 11f + (n - 1); goals for player 4 give 11 + 99 + 3 =
	 * 113, which is GLS04.
	 */
	public static final int M01DEFINE_L_LINEUP_TP01 = 11;
	public static final int M01DEFINE_L_LINEUP_TP02 = 12;
	public static final int M01DEFINE_L_LINEUP_TP03 = 13;
	public static final int M01DEFINE_L_LINEUP_TP04 = 14;
	public static final int M01DEFINE_L_LINEUP_TP05 = 15;
	public static final int M01DEFINE_L_LINEUP_TP06 = 16;
	public static final int M01DEFINE_L_LINEUP_TP07 = 17;
	public static final int M01DEFINE_L_LINEUP_TP08 = 18;
	public static final int M01DEFINE_L_LINEUP_TP09 = 19;
	public static final int M01DEFINE_L_LINEUP_TP10 = 20;
	/**
	 * TP11 (21) ends the first run and the next field starts at 22 with no gap, so adding 11 to
	 * any TP slot gives the matching RECTCOL slot, e.g. 15 + 11 = 26 = RECTCOL05.
	 */
	public static final int M01DEFINE_L_LINEUP_TP11 = 21;

	/**
	 * RECTCOL01..11 (22..32) hold one slot per player, in the same player order as every other
	 * eleven-slot run.
	 */
	public static final int M01DEFINE_L_LINEUP_RECTCOL01 = 22;
	public static final int M01DEFINE_L_LINEUP_RECTCOL02 = 23;
	public static final int M01DEFINE_L_LINEUP_RECTCOL03 = 24;
	public static final int M01DEFINE_L_LINEUP_RECTCOL04 = 25;
	public static final int M01DEFINE_L_LINEUP_RECTCOL05 = 26;
	public static final int M01DEFINE_L_LINEUP_RECTCOL06 = 27;
	public static final int M01DEFINE_L_LINEUP_RECTCOL07 = 28;
	public static final int M01DEFINE_L_LINEUP_RECTCOL08 = 29;
	public static final int M01DEFINE_L_LINEUP_RECTCOL09 = 30;
	public static final int M01DEFINE_L_LINEUP_RECTCOL10 = 31;
	/**
	 * RECTCOL11 (32) is followed directly by SPD01 (33).
	 */
	public static final int M01DEFINE_L_LINEUP_RECTCOL11 = 32;

	/**
	 * Player n's SPD slot is 33 + (n - 1); SPD11 is 43, and SHT01 starts at 44.
	 */
	public static final int M01DEFINE_L_LINEUP_SPD01 = 33;
	public static final int M01DEFINE_L_LINEUP_SPD02 = 34;
	public static final int M01DEFINE_L_LINEUP_SPD03 = 35;
	public static final int M01DEFINE_L_LINEUP_SPD04 = 36;
	public static final int M01DEFINE_L_LINEUP_SPD05 = 37;
	public static final int M01DEFINE_L_LINEUP_SPD06 = 38;
	public static final int M01DEFINE_L_LINEUP_SPD07 = 39;
	public static final int M01DEFINE_L_LINEUP_SPD08 = 40;
	public static final int M01DEFINE_L_LINEUP_SPD09 = 41;
	public static final int M01DEFINE_L_LINEUP_SPD10 = 42;
	public static final int M01DEFINE_L_LINEUP_SPD11 = 43;

	/**
	 * SHT runs 44..54 and is f = 3 in the layout formula, giving 11 + 33 + (n - 1).
	 */
	public static final int M01DEFINE_L_LINEUP_SHT01 = 44;
	public static final int M01DEFINE_L_LINEUP_SHT02 = 45;
	public static final int M01DEFINE_L_LINEUP_SHT03 = 46;
	public static final int M01DEFINE_L_LINEUP_SHT04 = 47;
	public static final int M01DEFINE_L_LINEUP_SHT05 = 48;
	public static final int M01DEFINE_L_LINEUP_SHT06 = 49;
	public static final int M01DEFINE_L_LINEUP_SHT07 = 50;
	public static final int M01DEFINE_L_LINEUP_SHT08 = 51;
	public static final int M01DEFINE_L_LINEUP_SHT09 = 52;
	public static final int M01DEFINE_L_LINEUP_SHT10 = 53;
	public static final int M01DEFINE_L_LINEUP_SHT11 = 54;

	/**
	 * PAS runs 55..65 (f = 4); player 11 gives 11 + 44 + 10 = 65.
	 */
	public static final int M01DEFINE_L_LINEUP_PAS01 = 55;
	public static final int M01DEFINE_L_LINEUP_PAS02 = 56;
	public static final int M01DEFINE_L_LINEUP_PAS03 = 57;
	public static final int M01DEFINE_L_LINEUP_PAS04 = 58;
	public static final int M01DEFINE_L_LINEUP_PAS05 = 59;
	public static final int M01DEFINE_L_LINEUP_PAS06 = 60;
	public static final int M01DEFINE_L_LINEUP_PAS07 = 61;
	public static final int M01DEFINE_L_LINEUP_PAS08 = 62;
	public static final int M01DEFINE_L_LINEUP_PAS09 = 63;
	public static final int M01DEFINE_L_LINEUP_PAS10 = 64;
	public static final int M01DEFINE_L_LINEUP_PAS11 = 65;

	/**
	 * TKL runs 66..76 (f = 5); the next value in order, 77, is PN01 declared further down, not
	 * TEC01.
	 */
	public static final int M01DEFINE_L_LINEUP_TKL01 = 66;
	public static final int M01DEFINE_L_LINEUP_TKL02 = 67;
	public static final int M01DEFINE_L_LINEUP_TKL03 = 68;
	public static final int M01DEFINE_L_LINEUP_TKL04 = 69;
	public static final int M01DEFINE_L_LINEUP_TKL05 = 70;
	public static final int M01DEFINE_L_LINEUP_TKL06 = 71;
	public static final int M01DEFINE_L_LINEUP_TKL07 = 72;
	public static final int M01DEFINE_L_LINEUP_TKL08 = 73;
	public static final int M01DEFINE_L_LINEUP_TKL09 = 74;
	public static final int M01DEFINE_L_LINEUP_TKL10 = 75;
	public static final int M01DEFINE_L_LINEUP_TKL11 = 76;
	
	/**
	 * TEC and STA are declared here but valued 170..191, after FORMTEXT_VISIBLE (161), so the 11 +
	 * 11f formula does not reach them: TEC for player n is 170 + (n - 1) and STA is 181 + (n - 1).
	 * No lineup local takes 162..169.
	 */
	public static final int M01DEFINE_L_LINEUP_TEC01=170;
	public static final int M01DEFINE_L_LINEUP_TEC02=171;
	public static final int M01DEFINE_L_LINEUP_TEC03=172;
	public static final int M01DEFINE_L_LINEUP_TEC04=173;
	public static final int M01DEFINE_L_LINEUP_TEC05=174;
	public static final int M01DEFINE_L_LINEUP_TEC06=175;
	public static final int M01DEFINE_L_LINEUP_TEC07=176;
	public static final int M01DEFINE_L_LINEUP_TEC08=177;
	public static final int M01DEFINE_L_LINEUP_TEC09=178;
	public static final int M01DEFINE_L_LINEUP_TEC10=179;
	/**
	 * TEC11 (180) is followed by STA01 (181), so STA = TEC + 11 for the same player, as in the
	 * lower runs.
	 */
	public static final int M01DEFINE_L_LINEUP_TEC11=180;

	public static final int M01DEFINE_L_LINEUP_STA01=181;
	public static final int M01DEFINE_L_LINEUP_STA02=182;
	public static final int M01DEFINE_L_LINEUP_STA03=183;
	public static final int M01DEFINE_L_LINEUP_STA04=184;
	public static final int M01DEFINE_L_LINEUP_STA05=185;
	public static final int M01DEFINE_L_LINEUP_STA06=186;
	public static final int M01DEFINE_L_LINEUP_STA07=187;
	public static final int M01DEFINE_L_LINEUP_STA08=188;
	public static final int M01DEFINE_L_LINEUP_STA09=189;
	public static final int M01DEFINE_L_LINEUP_STA10=190;
	/**
	 * STA11 (191) is the highest lineup local; the season layout below also uses 191, for VIS_T13.
	 */
	public static final int M01DEFINE_L_LINEUP_STA11=191;

	/**
	 * PN is f = 6 in the layout formula, so player 1 gives 11 + 66 + 0 = 77 and player 11 gives
	 * 87.
	 */
	public static final int M01DEFINE_L_LINEUP_PN01 = 77;   //Each player now has 2 lines on the menu therefore we need a variable for the player names on the first line.
	public static final int M01DEFINE_L_LINEUP_PN02 = 78;
	public static final int M01DEFINE_L_LINEUP_PN03 = 79;
	public static final int M01DEFINE_L_LINEUP_PN04 = 80;
	public static final int M01DEFINE_L_LINEUP_PN05 = 81;
	public static final int M01DEFINE_L_LINEUP_PN06 = 82;
	public static final int M01DEFINE_L_LINEUP_PN07 = 83;
	public static final int M01DEFINE_L_LINEUP_PN08 = 84;
	public static final int M01DEFINE_L_LINEUP_PN09 = 85;
	public static final int M01DEFINE_L_LINEUP_PN10 = 86;
	public static final int M01DEFINE_L_LINEUP_PN11 = 87;

	/**
	 * PAL runs 88..98 (f = 7), one slot per player row.
	 */
	public static final int M01DEFINE_L_LINEUP_PAL01 = 88;
	public static final int M01DEFINE_L_LINEUP_PAL02 = 89;
	public static final int M01DEFINE_L_LINEUP_PAL03 = 90;
	public static final int M01DEFINE_L_LINEUP_PAL04 = 91;
	public static final int M01DEFINE_L_LINEUP_PAL05 = 92;
	public static final int M01DEFINE_L_LINEUP_PAL06 = 93;
	public static final int M01DEFINE_L_LINEUP_PAL07 = 94;
	public static final int M01DEFINE_L_LINEUP_PAL08 = 95;
	public static final int M01DEFINE_L_LINEUP_PAL09 = 96;
	public static final int M01DEFINE_L_LINEUP_PAL10 = 97;
	public static final int M01DEFINE_L_LINEUP_PAL11 = 98;

	/**
	 * POS runs 99..109 (f = 8), and POS11 (109) is followed by GLS01 (110).
	 */
	public static final int M01DEFINE_L_LINEUP_POS01 = 99;
	public static final int M01DEFINE_L_LINEUP_POS02 = 100;
	public static final int M01DEFINE_L_LINEUP_POS03 = 101;
	public static final int M01DEFINE_L_LINEUP_POS04 = 102;
	public static final int M01DEFINE_L_LINEUP_POS05 = 103;
	public static final int M01DEFINE_L_LINEUP_POS06 = 104;
	public static final int M01DEFINE_L_LINEUP_POS07 = 105;
	public static final int M01DEFINE_L_LINEUP_POS08 = 106;
	public static final int M01DEFINE_L_LINEUP_POS09 = 107;
	public static final int M01DEFINE_L_LINEUP_POS10 = 108;
	public static final int M01DEFINE_L_LINEUP_POS11 = 109;

	/**
	 * GLS runs 110..120 (f = 9); the worked example above lands here, GLS04 = 113.
	 */
	public static final int M01DEFINE_L_LINEUP_GLS01 = 110;
	public static final int M01DEFINE_L_LINEUP_GLS02 = 111;
	public static final int M01DEFINE_L_LINEUP_GLS03 = 112;
	public static final int M01DEFINE_L_LINEUP_GLS04 = 113;
	public static final int M01DEFINE_L_LINEUP_GLS05 = 114;
	public static final int M01DEFINE_L_LINEUP_GLS06 = 115;
	public static final int M01DEFINE_L_LINEUP_GLS07 = 116;
	public static final int M01DEFINE_L_LINEUP_GLS08 = 117;
	public static final int M01DEFINE_L_LINEUP_GLS09 = 118;
	public static final int M01DEFINE_L_LINEUP_GLS10 = 119;
	public static final int M01DEFINE_L_LINEUP_GLS11 = 120;

	/**
	 * YCARDS runs 121..131 (f = 10) and RCARDS 132..142 (f = 11), so a red card slot is the yellow
	 * card slot + 11, e.g. YCARDS05 125 + 11 = 136 = RCARDS05.
	 */
	public static final int M01DEFINE_L_LINEUP_YCARDS01 = 121;
	public static final int M01DEFINE_L_LINEUP_YCARDS02 = 122;
	public static final int M01DEFINE_L_LINEUP_YCARDS03 = 123;
	public static final int M01DEFINE_L_LINEUP_YCARDS04 = 124;
	public static final int M01DEFINE_L_LINEUP_YCARDS05 = 125;
	public static final int M01DEFINE_L_LINEUP_YCARDS06 = 126;
	public static final int M01DEFINE_L_LINEUP_YCARDS07 = 127;
	public static final int M01DEFINE_L_LINEUP_YCARDS08 = 128;
	public static final int M01DEFINE_L_LINEUP_YCARDS09 = 129;
	public static final int M01DEFINE_L_LINEUP_YCARDS10 = 130;
	public static final int M01DEFINE_L_LINEUP_YCARDS11 = 131;
	
	public static final int M01DEFINE_L_LINEUP_RCARDS01 = 132;
	public static final int M01DEFINE_L_LINEUP_RCARDS02 = 133;
	public static final int M01DEFINE_L_LINEUP_RCARDS03 = 134;
	public static final int M01DEFINE_L_LINEUP_RCARDS04 = 135;
	public static final int M01DEFINE_L_LINEUP_RCARDS05 = 136;
	public static final int M01DEFINE_L_LINEUP_RCARDS06 = 137;
	public static final int M01DEFINE_L_LINEUP_RCARDS07 = 138;
	public static final int M01DEFINE_L_LINEUP_RCARDS08 = 139;
	public static final int M01DEFINE_L_LINEUP_RCARDS09 = 140;
	public static final int M01DEFINE_L_LINEUP_RCARDS10 = 141;
	/**
	 * RCARDS11 (142) closes the twelve runs; values from 143 onward are single-purpose lineup
	 * locals.
	 */
	public static final int M01DEFINE_L_LINEUP_RCARDS11 = 142;

	public static final int M01DEFINE_L_LINEUP_ARROWSVIS = 143;      // toggle to show and hide the up and down scroll arrows

	public static final int M01DEFINE_L_LINEUP_PAGE = 144;         //used to indicate what page us  displayed
	public static final int M01DEFINE_L_LINEUP_PLRS_VISIBLE = 145; //Boolean to decide whether the lineup player objects are displayed

	/**
	 * NP runs 146..156, so next-player slot n is 146 + (n - 1); it does not continue the RCARDS
	 * run, because 143..145 lie between.
	 */
	public static final int M01DEFINE_L_LINEUP_NP01 = 146;           //Next player 1 shot
	public static final int M01DEFINE_L_LINEUP_NP02 = 147;           //Next player 2 shot
	public static final int M01DEFINE_L_LINEUP_NP03 = 148;           //Next player 3 shot
	public static final int M01DEFINE_L_LINEUP_NP04 = 149;           //Next player 4 shot
	public static final int M01DEFINE_L_LINEUP_NP05 = 150;           //Next player 5 shot
	public static final int M01DEFINE_L_LINEUP_NP06 = 151;           //Next player 6 shot
	public static final int M01DEFINE_L_LINEUP_NP07 = 152;           //Next player 7 shot
	public static final int M01DEFINE_L_LINEUP_NP08 = 153;           //Next player 8 shot
	public static final int M01DEFINE_L_LINEUP_NP09 = 154;           //Next player 9 shot
	public static final int M01DEFINE_L_LINEUP_NP10 = 155;           //Next player 10 shot
	public static final int M01DEFINE_L_LINEUP_NP11 = 156;           //Next player 11 shot

	/**
	 * OWNERRECTCOL (157) is a single slot, unlike the per-player RECTCOL run 22..32.
	 */
	public static final int M01DEFINE_L_LINEUP_OWNERRECTCOL = 157;
	public static final int M01DEFINE_L_LINEUP_ARROWS_PAL = 158;      // 0 - greyed out, 1 - active
	public static final int M01DEFINE_L_LINEUP_TEXT_PAL = 159;      //used to fade the text based on wht the menu text is greyed out

	/**
	 * The two visibility flags 160 and 161 are the last of the single-purpose lineup locals that
	 * start at 143.
	 */
	public static final int M01DEFINE_L_LINEUP_SUBSTEXT_VISIBLE = 160;
	public static final int M01DEFINE_L_LINEUP_FORMTEXT_VISIBLE = 161;


//------------------------------------------------------------------------------------------------------
//  L_'s'  L_'us Local variables Logical value for use in different menus so always start at 0.
//  Constants
//---------------

	//Constants for the ownerdraw popup menu screen
	public static final int M01DEFINE_L_POPUP_TEXTID = 0;      //used to hold the err text id displayed
	/**
	 * The popup locals 0..5 hold text as ID and index pairs: TEXTID 0 with TEXTINDEX 1,
	 * HEADER_TEXTID 4 with HEADER_TEXTINDEX 5, and the two soft-key links between them at 2 and 3.
	 */
	public static final int M01DEFINE_L_POPUP_TEXTINDEX = 1;
	public static final int M01DEFINE_L_POPUP_LSKLINK = 2;      //This is used to store the link to follow on LSK press
	public static final int M01DEFINE_L_POPUP_RSKLINK = 3;      //This is used to store the link to follow on RSK press
	public static final int M01DEFINE_L_POPUP_HEADER_TEXTID = 4;      //used to hold the err header textID
	public static final int M01DEFINE_L_POPUP_HEADER_TEXTINDEX = 5;

	/**
	 * SELECTED_BG_COLOUR has neither the L_ nor the G_ prefix, though it sits among the locals;
	 * its value 255 equals M01DEFINE_G_TEXTHEADER, so the two are told apart only by name.
	 */
	public static final int M01DEFINE_SELECTED_BG_COLOUR = 255;

	/**
	 * PLD (9) has the same value as M01DEFINE_L_LINEUP_SELECTED; each name is only meaningful in
	 * the menu layout it belongs to, because the int alone does not say which.
	 */
	public static final int M01DEFINE_L_SEASON_PLD = 9;
	/**
	 * Each of 24 teams t (0..23) owns six slots at 10 + 6t + f, with f = 0 NAME, 1 PTS, 2 WON, 3
	 * DRAWN, 4 LOST, 5 GD. Team 5's LOST is 10 + 30 + 4 = 44 = LOST_T5, and team 23's GD is 10 +
	 * 138 + 5 = 153.
	 */
	public static final int M01DEFINE_L_SEASON_NAME_T0 = 10;
	public static final int M01DEFINE_L_SEASON_PTS_T0 = 11;
	public static final int M01DEFINE_L_SEASON_WON_T0 = 12;
	public static final int M01DEFINE_L_SEASON_DRAWN_T0 = 13;
	public static final int M01DEFINE_L_SEASON_LOST_T0 = 14;
	public static final int M01DEFINE_L_SEASON_GD_T0 = 15;
	/**
	 * Team 1 starts six past team 0, at 16, so adding 6 to any T0 slot gives the same field for
	 * T1.
	 */
	public static final int M01DEFINE_L_SEASON_NAME_T1 = 16;
	public static final int M01DEFINE_L_SEASON_PTS_T1 = 17;
	public static final int M01DEFINE_L_SEASON_WON_T1 = 18;
	public static final int M01DEFINE_L_SEASON_DRAWN_T1 = 19;
	public static final int M01DEFINE_L_SEASON_LOST_T1 = 20;
	public static final int M01DEFINE_L_SEASON_GD_T1 = 21;
	public static final int M01DEFINE_L_SEASON_NAME_T2 = 22;
	public static final int M01DEFINE_L_SEASON_PTS_T2 = 23;
	public static final int M01DEFINE_L_SEASON_WON_T2 = 24;
	public static final int M01DEFINE_L_SEASON_DRAWN_T2 = 25;
	public static final int M01DEFINE_L_SEASON_LOST_T2 = 26;
	public static final int M01DEFINE_L_SEASON_GD_T2 = 27;
	public static final int M01DEFINE_L_SEASON_NAME_T3 = 28;
	public static final int M01DEFINE_L_SEASON_PTS_T3 = 29;
	public static final int M01DEFINE_L_SEASON_WON_T3 = 30;
	public static final int M01DEFINE_L_SEASON_DRAWN_T3 = 31;
	public static final int M01DEFINE_L_SEASON_LOST_T3 = 32;
	public static final int M01DEFINE_L_SEASON_GD_T3 = 33;
	public static final int M01DEFINE_L_SEASON_NAME_T4 = 34;
	public static final int M01DEFINE_L_SEASON_PTS_T4 = 35;
	public static final int M01DEFINE_L_SEASON_WON_T4 = 36;
	public static final int M01DEFINE_L_SEASON_DRAWN_T4 = 37;
	public static final int M01DEFINE_L_SEASON_LOST_T4 = 38;
	public static final int M01DEFINE_L_SEASON_GD_T4 = 39;
	public static final int M01DEFINE_L_SEASON_NAME_T5 = 40;
	public static final int M01DEFINE_L_SEASON_PTS_T5 = 41;
	public static final int M01DEFINE_L_SEASON_WON_T5 = 42;
	public static final int M01DEFINE_L_SEASON_DRAWN_T5 = 43;
	public static final int M01DEFINE_L_SEASON_LOST_T5 = 44;
	public static final int M01DEFINE_L_SEASON_GD_T5 = 45;
	public static final int M01DEFINE_L_SEASON_NAME_T6 = 46;
	public static final int M01DEFINE_L_SEASON_PTS_T6 = 47;
	public static final int M01DEFINE_L_SEASON_WON_T6 = 48;
	public static final int M01DEFINE_L_SEASON_DRAWN_T6 = 49;
	public static final int M01DEFINE_L_SEASON_LOST_T6 = 50;
	public static final int M01DEFINE_L_SEASON_GD_T6 = 51;
	public static final int M01DEFINE_L_SEASON_NAME_T7 = 52;
	public static final int M01DEFINE_L_SEASON_PTS_T7 = 53;
	public static final int M01DEFINE_L_SEASON_WON_T7 = 54;
	public static final int M01DEFINE_L_SEASON_DRAWN_T7 = 55;
	public static final int M01DEFINE_L_SEASON_LOST_T7 = 56;
	public static final int M01DEFINE_L_SEASON_GD_T7 = 57;
	public static final int M01DEFINE_L_SEASON_NAME_T8 = 58;
	public static final int M01DEFINE_L_SEASON_PTS_T8 = 59;
	public static final int M01DEFINE_L_SEASON_WON_T8 = 60;
	public static final int M01DEFINE_L_SEASON_DRAWN_T8 = 61;
	public static final int M01DEFINE_L_SEASON_LOST_T8 = 62;
	public static final int M01DEFINE_L_SEASON_GD_T8 = 63;
	public static final int M01DEFINE_L_SEASON_NAME_T9 = 64;
	public static final int M01DEFINE_L_SEASON_PTS_T9 = 65;
	public static final int M01DEFINE_L_SEASON_WON_T9 = 66;
	public static final int M01DEFINE_L_SEASON_DRAWN_T9 = 67;
	public static final int M01DEFINE_L_SEASON_LOST_T9 = 68;
	public static final int M01DEFINE_L_SEASON_GD_T9 = 69;
	/**
	 * T10 starts at 10 + 60 = 70; from here the suffix has two digits, but the stride stays six.
	 */
	public static final int M01DEFINE_L_SEASON_NAME_T10 = 70;
	public static final int M01DEFINE_L_SEASON_PTS_T10 = 71;
	public static final int M01DEFINE_L_SEASON_WON_T10 = 72;
	public static final int M01DEFINE_L_SEASON_DRAWN_T10 = 73;
	public static final int M01DEFINE_L_SEASON_LOST_T10 = 74;
	public static final int M01DEFINE_L_SEASON_GD_T10 = 75;
	public static final int M01DEFINE_L_SEASON_NAME_T11 = 76;
	public static final int M01DEFINE_L_SEASON_PTS_T11 = 77;
	public static final int M01DEFINE_L_SEASON_WON_T11 = 78;
	public static final int M01DEFINE_L_SEASON_DRAWN_T11 = 79;
	public static final int M01DEFINE_L_SEASON_LOST_T11 = 80;
	public static final int M01DEFINE_L_SEASON_GD_T11 = 81;
	public static final int M01DEFINE_L_SEASON_NAME_T12 = 82;
	public static final int M01DEFINE_L_SEASON_PTS_T12 = 83;
	public static final int M01DEFINE_L_SEASON_WON_T12 = 84;
	public static final int M01DEFINE_L_SEASON_DRAWN_T12 = 85;
	public static final int M01DEFINE_L_SEASON_LOST_T12 = 86;
	public static final int M01DEFINE_L_SEASON_GD_T12 = 87;
	public static final int M01DEFINE_L_SEASON_NAME_T13 = 88;
	public static final int M01DEFINE_L_SEASON_PTS_T13 = 89;
	public static final int M01DEFINE_L_SEASON_WON_T13 = 90;
	public static final int M01DEFINE_L_SEASON_DRAWN_T13 = 91;
	public static final int M01DEFINE_L_SEASON_LOST_T13 = 92;
	public static final int M01DEFINE_L_SEASON_GD_T13 = 93;
	public static final int M01DEFINE_L_SEASON_NAME_T14 = 94;
	public static final int M01DEFINE_L_SEASON_PTS_T14 = 95;
	public static final int M01DEFINE_L_SEASON_WON_T14 = 96;
	public static final int M01DEFINE_L_SEASON_DRAWN_T14 = 97;
	public static final int M01DEFINE_L_SEASON_LOST_T14 = 98;
	public static final int M01DEFINE_L_SEASON_GD_T14 = 99;
	public static final int M01DEFINE_L_SEASON_NAME_T15 = 100;
	public static final int M01DEFINE_L_SEASON_PTS_T15 = 101;
	public static final int M01DEFINE_L_SEASON_WON_T15 = 102;
	public static final int M01DEFINE_L_SEASON_DRAWN_T15 = 103;
	public static final int M01DEFINE_L_SEASON_LOST_T15 = 104;
	public static final int M01DEFINE_L_SEASON_GD_T15 = 105;
	public static final int M01DEFINE_L_SEASON_NAME_T16 = 106;
	public static final int M01DEFINE_L_SEASON_PTS_T16 = 107;
	public static final int M01DEFINE_L_SEASON_WON_T16 = 108;
	public static final int M01DEFINE_L_SEASON_DRAWN_T16 = 109;
	public static final int M01DEFINE_L_SEASON_LOST_T16 = 110;
	public static final int M01DEFINE_L_SEASON_GD_T16 = 111;
	public static final int M01DEFINE_L_SEASON_NAME_T17 = 112;
	public static final int M01DEFINE_L_SEASON_PTS_T17 = 113;
	public static final int M01DEFINE_L_SEASON_WON_T17 = 114;
	public static final int M01DEFINE_L_SEASON_DRAWN_T17 = 115;
	public static final int M01DEFINE_L_SEASON_LOST_T17 = 116;
	public static final int M01DEFINE_L_SEASON_GD_T17 = 117;
	public static final int M01DEFINE_L_SEASON_NAME_T18 = 118;
	public static final int M01DEFINE_L_SEASON_PTS_T18 = 119;
	public static final int M01DEFINE_L_SEASON_WON_T18 = 120;
	public static final int M01DEFINE_L_SEASON_DRAWN_T18 = 121;
	public static final int M01DEFINE_L_SEASON_LOST_T18 = 122;
	public static final int M01DEFINE_L_SEASON_GD_T18 = 123;
	public static final int M01DEFINE_L_SEASON_NAME_T19 = 124;
	public static final int M01DEFINE_L_SEASON_PTS_T19 = 125;
	public static final int M01DEFINE_L_SEASON_WON_T19 = 126;
	public static final int M01DEFINE_L_SEASON_DRAWN_T19 = 127;
	public static final int M01DEFINE_L_SEASON_LOST_T19 = 128;
	public static final int M01DEFINE_L_SEASON_GD_T19 = 129;
	public static final int M01DEFINE_L_SEASON_NAME_T20 = 130;
	public static final int M01DEFINE_L_SEASON_PTS_T20 = 131;
	public static final int M01DEFINE_L_SEASON_WON_T20 = 132;
	public static final int M01DEFINE_L_SEASON_DRAWN_T20 = 133;
	public static final int M01DEFINE_L_SEASON_LOST_T20 = 134;
	public static final int M01DEFINE_L_SEASON_GD_T20 = 135;
	public static final int M01DEFINE_L_SEASON_NAME_T21 = 136;
	public static final int M01DEFINE_L_SEASON_PTS_T21 = 137;
	public static final int M01DEFINE_L_SEASON_WON_T21 = 138;
	public static final int M01DEFINE_L_SEASON_DRAWN_T21 = 139;
	public static final int M01DEFINE_L_SEASON_LOST_T21 = 140;
	public static final int M01DEFINE_L_SEASON_GD_T21 = 141;
	public static final int M01DEFINE_L_SEASON_NAME_T22 = 142;
	public static final int M01DEFINE_L_SEASON_PTS_T22 = 143;
	public static final int M01DEFINE_L_SEASON_WON_T22 = 144;
	public static final int M01DEFINE_L_SEASON_DRAWN_T22 = 145;
	public static final int M01DEFINE_L_SEASON_LOST_T22 = 146;
	public static final int M01DEFINE_L_SEASON_GD_T22 = 147;
	public static final int M01DEFINE_L_SEASON_NAME_T23 = 148;
	public static final int M01DEFINE_L_SEASON_PTS_T23 = 149;
	public static final int M01DEFINE_L_SEASON_WON_T23 = 150;
	public static final int M01DEFINE_L_SEASON_DRAWN_T23 = 151;
	public static final int M01DEFINE_L_SEASON_LOST_T23 = 152;
	/**
	 * GD_T23 (153) closes the 144 field slots, since 24 teams times 6 fields counted from 10 end
	 * at 153.
	 */
	public static final int M01DEFINE_L_SEASON_GD_T23 = 153;
	/**
	 * Row palettes follow at 154 + t, so PAL_T0 is 154 and PAL_T23 is 177; they are not
	 * interleaved with the six field slots of each team.
	 */
	public static final int M01DEFINE_L_SEASON_PAL_T0 = 154;
	public static final int M01DEFINE_L_SEASON_PAL_T1 = 155;
	public static final int M01DEFINE_L_SEASON_PAL_T2 = 156;
	public static final int M01DEFINE_L_SEASON_PAL_T3 = 157;
	public static final int M01DEFINE_L_SEASON_PAL_T4 = 158;
	public static final int M01DEFINE_L_SEASON_PAL_T5 = 159;
	public static final int M01DEFINE_L_SEASON_PAL_T6 = 160;
	public static final int M01DEFINE_L_SEASON_PAL_T7 = 161;
	public static final int M01DEFINE_L_SEASON_PAL_T8 = 162;
	public static final int M01DEFINE_L_SEASON_PAL_T9 = 163;
	public static final int M01DEFINE_L_SEASON_PAL_T10 = 164;
	public static final int M01DEFINE_L_SEASON_PAL_T11 = 165;
	public static final int M01DEFINE_L_SEASON_PAL_T12 = 166;
	public static final int M01DEFINE_L_SEASON_PAL_T13 = 167;
	public static final int M01DEFINE_L_SEASON_PAL_T14 = 168;
	public static final int M01DEFINE_L_SEASON_PAL_T15 = 169;
	public static final int M01DEFINE_L_SEASON_PAL_T16 = 170;
	public static final int M01DEFINE_L_SEASON_PAL_T17 = 171;
	public static final int M01DEFINE_L_SEASON_PAL_T18 = 172;
	public static final int M01DEFINE_L_SEASON_PAL_T19 = 173;
	public static final int M01DEFINE_L_SEASON_PAL_T20 = 174;
	public static final int M01DEFINE_L_SEASON_PAL_T21 = 175;
	public static final int M01DEFINE_L_SEASON_PAL_T22 = 176;
	public static final int M01DEFINE_L_SEASON_PAL_T23 = 177;
	/**
	 * Row visibility flags are 178 + t for t in 0..23, so VIS_T23 is 201.
	 */
	public static final int M01DEFINE_L_SEASON_VIS_T0 = 178;
	public static final int M01DEFINE_L_SEASON_VIS_T1 = 179;
	public static final int M01DEFINE_L_SEASON_VIS_T2 = 180;
	public static final int M01DEFINE_L_SEASON_VIS_T3 = 181;
	public static final int M01DEFINE_L_SEASON_VIS_T4 = 182;
	public static final int M01DEFINE_L_SEASON_VIS_T5 = 183;
	public static final int M01DEFINE_L_SEASON_VIS_T6 = 184;
	public static final int M01DEFINE_L_SEASON_VIS_T7 = 185;
	public static final int M01DEFINE_L_SEASON_VIS_T8 = 186;
	public static final int M01DEFINE_L_SEASON_VIS_T9 = 187;
	public static final int M01DEFINE_L_SEASON_VIS_T10 = 188;
	public static final int M01DEFINE_L_SEASON_VIS_T11 = 189;
	public static final int M01DEFINE_L_SEASON_VIS_T12 = 190;
	/**
	 * VIS_T13 (191) has the same number as M01DEFINE_L_LINEUP_STA11 and M01DEFINE_G_CURRMARKING;
	 * only the name says which is meant.
	 */
	public static final int M01DEFINE_L_SEASON_VIS_T13 = 191;
	public static final int M01DEFINE_L_SEASON_VIS_T14 = 192;
	public static final int M01DEFINE_L_SEASON_VIS_T15 = 193;
	public static final int M01DEFINE_L_SEASON_VIS_T16 = 194;
	public static final int M01DEFINE_L_SEASON_VIS_T17 = 195;
	public static final int M01DEFINE_L_SEASON_VIS_T18 = 196;
	public static final int M01DEFINE_L_SEASON_VIS_T19 = 197;
	public static final int M01DEFINE_L_SEASON_VIS_T20 = 198;
	public static final int M01DEFINE_L_SEASON_VIS_T21 = 199;
	public static final int M01DEFINE_L_SEASON_VIS_T22 = 200;
	public static final int M01DEFINE_L_SEASON_VIS_T23 = 201;


	//-------------------------
	//MainGame Defines SEASON
	//----------------------
	public static final int M01DEFINE_L_SEASON_RESULT0_TEAM0 = 10;
	/**
	 * Result rows r (0..15) take four slots each at 10 + 4r + f, with f = 0 TEAM0, 1 TEAM1, 2
	 * SCORE0, 3 SCORE1. Result 7 SCORE0 is 10 + 28 + 2 = 40, and result 15 SCORE1 is 10 + 60 + 3 =
	 * 73. RESULT0_TEAM0 (10) equals the league table's NAME_T0.
	 */
	public static final int M01DEFINE_L_SEASON_RESULT0_TEAM1 = 11;
	public static final int M01DEFINE_L_SEASON_RESULT0_SCORE0 = 12;
	public static final int M01DEFINE_L_SEASON_RESULT0_SCORE1 = 13;
	public static final int M01DEFINE_L_SEASON_RESULT1_TEAM0 = 14;
	public static final int M01DEFINE_L_SEASON_RESULT1_TEAM1 = 15;
	public static final int M01DEFINE_L_SEASON_RESULT1_SCORE0 = 16;
	public static final int M01DEFINE_L_SEASON_RESULT1_SCORE1 = 17;
	public static final int M01DEFINE_L_SEASON_RESULT2_TEAM0 = 18;
	public static final int M01DEFINE_L_SEASON_RESULT2_TEAM1 = 19;
	public static final int M01DEFINE_L_SEASON_RESULT2_SCORE0 = 20;
	public static final int M01DEFINE_L_SEASON_RESULT2_SCORE1 = 21;
	public static final int M01DEFINE_L_SEASON_RESULT3_TEAM0 = 22;
	public static final int M01DEFINE_L_SEASON_RESULT3_TEAM1 = 23;
	public static final int M01DEFINE_L_SEASON_RESULT3_SCORE0 = 24;
	public static final int M01DEFINE_L_SEASON_RESULT3_SCORE1 = 25;
	public static final int M01DEFINE_L_SEASON_RESULT4_TEAM0 = 26;
	public static final int M01DEFINE_L_SEASON_RESULT4_TEAM1 = 27;
	public static final int M01DEFINE_L_SEASON_RESULT4_SCORE0 = 28;
	public static final int M01DEFINE_L_SEASON_RESULT4_SCORE1 = 29;
	public static final int M01DEFINE_L_SEASON_RESULT5_TEAM0 = 30;
	public static final int M01DEFINE_L_SEASON_RESULT5_TEAM1 = 31;
	public static final int M01DEFINE_L_SEASON_RESULT5_SCORE0 = 32;
	public static final int M01DEFINE_L_SEASON_RESULT5_SCORE1 = 33;
	public static final int M01DEFINE_L_SEASON_RESULT6_TEAM0 = 34;
	public static final int M01DEFINE_L_SEASON_RESULT6_TEAM1 = 35;
	public static final int M01DEFINE_L_SEASON_RESULT6_SCORE0 = 36;
	public static final int M01DEFINE_L_SEASON_RESULT6_SCORE1 = 37;
	public static final int M01DEFINE_L_SEASON_RESULT7_TEAM0 = 38;
	public static final int M01DEFINE_L_SEASON_RESULT7_TEAM1 = 39;
	public static final int M01DEFINE_L_SEASON_RESULT7_SCORE0 = 40;
	public static final int M01DEFINE_L_SEASON_RESULT7_SCORE1 = 41;
	public static final int M01DEFINE_L_SEASON_RESULT8_TEAM0 = 42;
	public static final int M01DEFINE_L_SEASON_RESULT8_TEAM1 = 43;
	public static final int M01DEFINE_L_SEASON_RESULT8_SCORE0 = 44;
	public static final int M01DEFINE_L_SEASON_RESULT8_SCORE1 = 45;
	public static final int M01DEFINE_L_SEASON_RESULT9_TEAM0 = 46;
	public static final int M01DEFINE_L_SEASON_RESULT9_TEAM1 = 47;
	public static final int M01DEFINE_L_SEASON_RESULT9_SCORE0 = 48;
	/**
	 * Result 9 ends at 49, and result 10 starts at 50 = 10 + 4 * 10.
	 */
	public static final int M01DEFINE_L_SEASON_RESULT9_SCORE1 = 49;
	public static final int M01DEFINE_L_SEASON_RESULT10_TEAM0 = 50;
	public static final int M01DEFINE_L_SEASON_RESULT10_TEAM1 = 51;
	public static final int M01DEFINE_L_SEASON_RESULT10_SCORE0 = 52;
	public static final int M01DEFINE_L_SEASON_RESULT10_SCORE1 = 53;
	public static final int M01DEFINE_L_SEASON_RESULT11_TEAM0 = 54;
	public static final int M01DEFINE_L_SEASON_RESULT11_TEAM1 = 55;
	public static final int M01DEFINE_L_SEASON_RESULT11_SCORE0 = 56;
	public static final int M01DEFINE_L_SEASON_RESULT11_SCORE1 = 57;
	public static final int M01DEFINE_L_SEASON_RESULT12_TEAM0 = 58;
	public static final int M01DEFINE_L_SEASON_RESULT12_TEAM1 = 59;
	public static final int M01DEFINE_L_SEASON_RESULT12_SCORE0 = 60;
	public static final int M01DEFINE_L_SEASON_RESULT12_SCORE1 = 61;
	public static final int M01DEFINE_L_SEASON_RESULT13_TEAM0 = 62;
	public static final int M01DEFINE_L_SEASON_RESULT13_TEAM1 = 63;
	public static final int M01DEFINE_L_SEASON_RESULT13_SCORE0 = 64;
	public static final int M01DEFINE_L_SEASON_RESULT13_SCORE1 = 65;
	public static final int M01DEFINE_L_SEASON_RESULT14_TEAM0 = 66;
	public static final int M01DEFINE_L_SEASON_RESULT14_TEAM1 = 67;
	public static final int M01DEFINE_L_SEASON_RESULT14_SCORE0 = 68;
	public static final int M01DEFINE_L_SEASON_RESULT14_SCORE1 = 69;
	public static final int M01DEFINE_L_SEASON_RESULT15_TEAM0 = 70;
	public static final int M01DEFINE_L_SEASON_RESULT15_TEAM1 = 71;
	public static final int M01DEFINE_L_SEASON_RESULT15_SCORE0 = 72;
	public static final int M01DEFINE_L_SEASON_RESULT15_SCORE1 = 73;
	/**
	 * Box visibility is 74 + r for the same sixteen rows, so RESULTSBOX15VIS is 89.
	 */
	public static final int M01DEFINE_L_SEASON_RESULTSBOX0VIS = 74;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX1VIS = 75;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX2VIS = 76;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX3VIS = 77;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX4VIS = 78;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX5VIS = 79;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX6VIS = 80;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX7VIS = 81;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX8VIS = 82;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX9VIS = 83;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX10VIS = 84;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX11VIS = 85;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX12VIS = 86;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX13VIS = 87;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX14VIS = 88;
	public static final int M01DEFINE_L_SEASON_RESULTSBOX15VIS = 89;
	/**
	 * Home text palettes are 90 + i and away palettes 102 + i, each for i in 0..11 only, twelve
	 * rows against the sixteen result rows above.
	 */
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM0 = 90;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM1 = 91;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM2 = 92;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM3 = 93;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM4 = 94;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM5 = 95;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM6 = 96;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM7 = 97;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM8 = 98;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM9 = 99;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM10 = 100;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_HOME_TEAM11 = 101;
	/**
	 * AWAY_TEAM0 (102) is HOME_TEAM0 + 12, so away palette i is home palette i + 12.
	 */
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM0 = 102;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM1 = 103;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM2 = 104;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM3 = 105;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM4 = 106;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM5 = 107;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM6 = 108;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM7 = 109;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM8 = 110;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM9 = 111;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM10 = 112;
	public static final int M01DEFINE_L_SEASON_TEXT_PAL_AWAY_TEAM11 = 113;

	// the first local variable of the cups results all other results local
	//dependend  on this..
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_0 = 90;
	/**
	 * Cup result palettes cover sixteen matches: home i at 90 + i and away i at 106 + i, so away =
	 * home + 16. They start at the same 90 as the season home palettes, but cup away 3 (109)
	 * equals season away 7, so the two sets do not line up past home 11.
	 */
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_1 = 91;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_2 = 92;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_3 = 93;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_4 = 94;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_5 = 95;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_6 = 96;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_7 = 97;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_8 = 98;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_9 = 99;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_10 = 100;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_11 = 101;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_12 = 102;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_13 = 103;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_14 = 104;
	public static final int M01DEFINE_L_CUP_RESULT_HOME_TEAM_PALETTE_15 = 105;
	/**
	 * AWAY_TEAM_PALETTE_0 (106) follows HOME_TEAM_PALETTE_15 (105) directly.
	 */
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_0 = 106;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_1 = 107;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_2 = 108;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_3 = 109;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_4 = 110;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_5 = 111;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_6 = 112;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_7 = 113;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_8 = 114;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_9 = 115;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_10 = 116;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_11 = 117;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_12 = 118;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_13 = 119;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_14 = 120;
	public static final int M01DEFINE_L_CUP_RESULT_AWAY_TEAM_PALETTE_15 = 121;


	//Constants for the stats menu
	public static final int M01DEFINE_L_STATS_MOST_GOALS_TAKEN = 0;
	/**
	 * Stats menu locals start at 0: slots 0 and 1 pair the most-goals-taken value with its
	 * opponent, and 2 and 3 do the same for most goals.
	 */
	public static final int M01DEFINE_L_STATS_MOST_GOALS_TAKEN_OPPONENT = 1;
	public static final int M01DEFINE_L_STATS_MOST_GOALS = 2;
	public static final int M01DEFINE_L_STATS_MOST_GOALS_OPPONENT = 3;

	/**
	 * WORST uses 4..7 and BEST 8..11 in the same field order, difference, their goals, our goals,
	 * opponent, so a BEST slot is the WORST slot + 4; OUR_GOALS goes 6 + 4 = 10.
	 */
	public static final int M01DEFINE_L_STATS_WORST_DIFFERENCE = 4;
	public static final int M01DEFINE_L_STATS_WORST_THEIR_GOALS = 5;
	public static final int M01DEFINE_L_STATS_WORST_OUR_GOALS = 6;
	public static final int M01DEFINE_L_STATS_WORST_OPPONENT = 7;
	public static final int M01DEFINE_L_STATS_BEST_DIFFERENCE = 8;
	public static final int M01DEFINE_L_STATS_BEST_THEIR_GOALS = 9;
	public static final int M01DEFINE_L_STATS_BEST_OUR_GOALS = 10;
	public static final int M01DEFINE_L_STATS_BEST_OPPONENT = 11;

	/**
	 * One visibility flag per stats section, 12..15, in the order most goals taken, most goals,
	 * worst, best, matching the order of the value slots 0..11.
	 */
	public static final int M01DEFINE_L_STATS_MOST_GOALS_TAKEN_VISIBLE = 12;
	public static final int M01DEFINE_L_STATS_MOST_GOALS_VISIBLE = 13;
	public static final int M01DEFINE_L_STATS_WORST_VISIBLE = 14;
	public static final int M01DEFINE_L_STATS_BEST_VISIBLE = 15;

	// Goals player list
	public static final int M01DEFINE_L_STATS_GOALS01 = 81;
	/**
	 * Scorer list entry n (1..20) is 80 + n; the yellow and red lists continue at 100 + n and 120
	 * + n, so adding 20 moves to the same entry of the next list, e.g. GOALS07 87 + 20 = 107 =
	 * YELLOWS07.
	 */
	public static final int M01DEFINE_L_STATS_GOALS02 = 82;
	public static final int M01DEFINE_L_STATS_GOALS03 = 83;
	public static final int M01DEFINE_L_STATS_GOALS04 = 84;
	public static final int M01DEFINE_L_STATS_GOALS05 = 85;
	public static final int M01DEFINE_L_STATS_GOALS06 = 86;
	public static final int M01DEFINE_L_STATS_GOALS07 = 87;
	public static final int M01DEFINE_L_STATS_GOALS08 = 88;
	public static final int M01DEFINE_L_STATS_GOALS09 = 89;
	public static final int M01DEFINE_L_STATS_GOALS10 = 90;
	public static final int M01DEFINE_L_STATS_GOALS11 = 91;
	public static final int M01DEFINE_L_STATS_GOALS12 = 92;
	public static final int M01DEFINE_L_STATS_GOALS13 = 93;
	public static final int M01DEFINE_L_STATS_GOALS14 = 94;
	public static final int M01DEFINE_L_STATS_GOALS15 = 95;
	public static final int M01DEFINE_L_STATS_GOALS16 = 96;
	public static final int M01DEFINE_L_STATS_GOALS17 = 97;
	public static final int M01DEFINE_L_STATS_GOALS18 = 98;
	public static final int M01DEFINE_L_STATS_GOALS19 = 99;
	/**
	 * GOALS20 (100) ends the scorer list right before YELLOWS01 (101).
	 */
	public static final int M01DEFINE_L_STATS_GOALS20 = 100;

	// Yellow player list
	public static final int M01DEFINE_L_STATS_YELLOWS01 = 101;
	/**
	 * YELLOWS runs 101..120, twenty slots with no gap.
	 */
	public static final int M01DEFINE_L_STATS_YELLOWS02 = 102;
	public static final int M01DEFINE_L_STATS_YELLOWS03 = 103;
	public static final int M01DEFINE_L_STATS_YELLOWS04 = 104;
	public static final int M01DEFINE_L_STATS_YELLOWS05 = 105;
	public static final int M01DEFINE_L_STATS_YELLOWS06 = 106;
	public static final int M01DEFINE_L_STATS_YELLOWS07 = 107;
	public static final int M01DEFINE_L_STATS_YELLOWS08 = 108;
	public static final int M01DEFINE_L_STATS_YELLOWS09 = 109;
	public static final int M01DEFINE_L_STATS_YELLOWS10 = 110;
	public static final int M01DEFINE_L_STATS_YELLOWS11 = 111;
	public static final int M01DEFINE_L_STATS_YELLOWS12 = 112;
	public static final int M01DEFINE_L_STATS_YELLOWS13 = 113;
	public static final int M01DEFINE_L_STATS_YELLOWS14 = 114;
	public static final int M01DEFINE_L_STATS_YELLOWS15 = 115;
	public static final int M01DEFINE_L_STATS_YELLOWS16 = 116;
	public static final int M01DEFINE_L_STATS_YELLOWS17 = 117;
	public static final int M01DEFINE_L_STATS_YELLOWS18 = 118;
	public static final int M01DEFINE_L_STATS_YELLOWS19 = 119;
	public static final int M01DEFINE_L_STATS_YELLOWS20 = 120;

	// Red player list
	public static final int M01DEFINE_L_STATS_REDS01 = 121;
	/**
	 * REDS runs 121..140, and REDS20 (140) is the last stats local.
	 */
	public static final int M01DEFINE_L_STATS_REDS02 = 122;
	public static final int M01DEFINE_L_STATS_REDS03 = 123;
	public static final int M01DEFINE_L_STATS_REDS04 = 124;
	public static final int M01DEFINE_L_STATS_REDS05 = 125;
	public static final int M01DEFINE_L_STATS_REDS06 = 126;
	public static final int M01DEFINE_L_STATS_REDS07 = 127;
	public static final int M01DEFINE_L_STATS_REDS08 = 128;
	public static final int M01DEFINE_L_STATS_REDS09 = 129;
	public static final int M01DEFINE_L_STATS_REDS10 = 130;
	public static final int M01DEFINE_L_STATS_REDS11 = 131;
	public static final int M01DEFINE_L_STATS_REDS12 = 132;
	public static final int M01DEFINE_L_STATS_REDS13 = 133;
	public static final int M01DEFINE_L_STATS_REDS14 = 134;
	public static final int M01DEFINE_L_STATS_REDS15 = 135;
	public static final int M01DEFINE_L_STATS_REDS16 = 136;
	public static final int M01DEFINE_L_STATS_REDS17 = 137;
	public static final int M01DEFINE_L_STATS_REDS18 = 138;
	public static final int M01DEFINE_L_STATS_REDS19 = 139;
	public static final int M01DEFINE_L_STATS_REDS20 = 140;

//------------------------------------------------------------------------------------------------------
//  L_'s'  L_'us Local variables Logical value for use in different menus
//  Constants
//---------------

	//Constants for the mainmenu
	public static final int M01DEFINE_L_MAINMENUTEXT_ITEM6 = 10;
	/**
	 * Main menu locals ITEM6 and ITEM7 are 10 and 11, the same numbers as the minigames locals
	 * MGANIMFRAME and MGCURRENTGAME.
	 */
	public static final int M01DEFINE_L_MAINMENUTEXT_ITEM7 = 11;

	//Constants for the MinigamesMenu
	public static final int M01DEFINE_L_MGANIMFRAME = 10;
	/**
	 * The minigames menu locals 10..12 start at the same value as the other per-menu layouts.
	 */
	public static final int M01DEFINE_L_MGCURRENTGAME = 11;
	public static final int M01DEFINE_L_MG_GOTLINK = 12;

	public static final int M01DEFINE_L_GROUP = 225;

	/**
	 * The four arrow visibility flags take 251..254 in the order left, right, up, down, above
	 * every value the lineup (up to 191) and season (up to 201) layouts use.
	 */
	public static final int M01DEFINE_L_LARROW_VIS = 251;
	public static final int M01DEFINE_L_RARROW_VIS = 252;
	public static final int M01DEFINE_L_UARROW_VIS = 253;
	public static final int M01DEFINE_L_DARROW_VIS = 254;


	//Constants for the ranking screen
	public static final int M01DEFINE_L_CURRENT_SEASON = 5;


	//------------------------------------------
	// The overrides for the Menu01
	//------------------------------------------

	public static final int M01DEFINE_OVERRIDE_INTOFRIENDLY = 2;
	/**
	 * Lineup overrides run from LINEUP0 (5) to LINEUP19 (24), so LINEUPn = 5 + n for n in 0..19;
	 * LINEUP12 is 17.
	 */
	public static final int M01DEFINE_OVERRIDE_LINEUP0 = 5;
	public static final int M01DEFINE_OVERRIDE_LINEUP1 = 6;
	public static final int M01DEFINE_OVERRIDE_LINEUP2 = 7;
	public static final int M01DEFINE_OVERRIDE_LINEUP3 = 8;
	public static final int M01DEFINE_OVERRIDE_LINEUP4 = 9;
	public static final int M01DEFINE_OVERRIDE_LINEUP5 = 10;
	public static final int M01DEFINE_OVERRIDE_LINEUP6 = 11;
	public static final int M01DEFINE_OVERRIDE_LINEUP7 = 12;
	public static final int M01DEFINE_OVERRIDE_LINEUP8 = 13;
	public static final int M01DEFINE_OVERRIDE_LINEUP9 = 14;
	public static final int M01DEFINE_OVERRIDE_LINEUP10 = 15;
	public static final int M01DEFINE_OVERRIDE_LINEUP11 = 16;
	public static final int M01DEFINE_OVERRIDE_LINEUP12 = 17;
	public static final int M01DEFINE_OVERRIDE_LINEUP13 = 18;
	public static final int M01DEFINE_OVERRIDE_LINEUP14 = 19;
	public static final int M01DEFINE_OVERRIDE_LINEUP15 = 20;
	public static final int M01DEFINE_OVERRIDE_LINEUP16 = 21;
	public static final int M01DEFINE_OVERRIDE_LINEUP17 = 22;
	public static final int M01DEFINE_OVERRIDE_LINEUP18 = 23;
	public static final int M01DEFINE_OVERRIDE_LINEUP19 = 24;
	/**
	 * No override takes 25 or 26; the numbering resumes at 27 after LINEUP19.
	 */
	public static final int M01DEFINE_OVERRIDE_INTO_PENALTY_SHOOTOUT = 27;
	public static final int M01DEFINE_OVERRIDE_GOTOGAME = 28;
	public static final int M01DEFINE_OVERRIDE_TEAMSELECT2 = 29;
	public static final int M01DEFINE_OVERRIDE_START_NEXT_SEASON = 30;
	public static final int M01DEFINE_OVERRIDE_START_NEXT_SEASON_ON_RSK_EXIT_TO_MENU = 31;
	/**
	 * SOUNDOPTION (33) and BEAPROSELECT (34) share their values with OVERRIDE_FATIGUE and
	 * OVERRIDE_MENULINE, which a later section places under the team lineup ownerdraws.
	 */
	public static final int M01DEFINE_OVERRIDE_SOUNDOPTION = 33;
	public static final int M01DEFINE_OVERRIDE_BEAPROSELECT = 34;
	public static final int M01DEFINE_OVERRIDE_VIBRAOPTION = 35;

	/**
	 * The MGCHOICE and MGIMAGE overrides are 53, 54 and 55, after a jump from VIBRAOPTION (35).
	 */
	public static final int M01DEFINE_OVERRIDE_MGCHOICE1 = 53;
	public static final int M01DEFINE_OVERRIDE_MGCHOICE2 = 54;
	public static final int M01DEFINE_OVERRIDE_MGIMAGE = 55;
	/**
	 * INTOSEASON through INTO_TUTORIAL are consecutive, 61..65.
	 */
	public static final int M01DEFINE_OVERRIDE_INTOSEASON = 61;
	public static final int M01DEFINE_OVERRIDE_BEAPRO = 62;
	public static final int M01DEFINE_OVERRIDE_MYCUP = 63;
	public static final int M01DEFINE_OVERRIDE_CONTINUE_GAME = 64;
	public static final int M01DEFINE_OVERRIDE_INTO_TUTORIAL = 65;
	/**
	 * START_NEW_GAME (67) and BAP_TRANSFER_CLUB (68) follow with 66 not taken; PLAYMATCH and
	 * FIXTURECALENDAR are 70 and 71.
	 */
	public static final int M01DEFINE_OVERRIDE_START_NEW_GAME = 67;
	public static final int M01DEFINE_OVERRIDE_BAP_TRANSFER_CLUB = 68;
	public static final int M01DEFINE_OVERRIDE_PLAYMATCH = 70;
	public static final int M01DEFINE_OVERRIDE_FIXTURECALENDAR = 71;
	public static final int M01DEFINE_OVERRIDE_MYTEAMSELECT = 78;
	public static final int M01DEFINE_OVERRIDE_SUBSTITUTION = 79;

	/**
	 * The help overrides GMODE_HELP through POPUP are consecutive, 81..87.
	 */
	public static final int M01DEFINE_OVERRIDE_GMODE_HELP = 81;
	public static final int M01DEFINE_OVERRIDE_CONTROLS_HELP = 82;
	public static final int M01DEFINE_OVERRIDE_MENUS_HELP = 83;
	public static final int M01DEFINE_OVERRIDE_PAUSE_HELP = 84;
	public static final int M01DEFINE_OVERRIDE_TEXT_ABOUT = 85;
	public static final int M01DEFINE_OVERRIDE_HELP = 86;
	public static final int M01DEFINE_OVERRIDE_POPUP = 87;
	/**
	 * BT_SEARCH (92) and NAMEENTRY (99) stand alone; CYCLESETTEAMS through BEAPRO_MENUSELECT then
	 * run 100..106 without a gap.
	 */
	public static final int M01DEFINE_OVERRIDE_BT_SEARCH = 92;
	public static final int M01DEFINE_OVERRIDE_NAMEENTRY = 99;
	public static final int M01DEFINE_OVERRIDE_CYCLESETTEAMS = 100;
	public static final int M01DEFINE_OVERRIDE_CUPSELECTTEAM = 101;
	public static final int M01DEFINE_OVERRIDE_CUPTREEMOVEMENT = 102;
	public static final int M01DEFINE_OVERRIDE_PLAYER_EDITOR_POS = 103;
	public static final int M01DEFINE_OVERRIDE_BEAPRO_POINTS = 104;
	public static final int M01DEFINE_OVERRIDE_SHIFT_LEAGUETABLE = 105;
	public static final int M01DEFINE_OVERRIDE_BEAPRO_MENUSELECT = 106;

	/**
	 * The Bluetooth host, join and team select overrides are 107..109, continuing straight after
	 * BEAPRO_MENUSELECT (106).
	 */
	public static final int M01DEFINE_OVERRIDE_BLUETOOTH_HOST = 107;
	public static final int M01DEFINE_OVERRIDE_BLUETOOTH_JOIN = 108;
	public static final int M01DEFINE_OVERRIDE_BLUETOOTH_TEAMSELECT = 109;
	public static final int M01DEFINE_OVERRIDE_BT_CHECKPACKET = 110;               //This is an invisible menu that which checks for the bluetooth packet arriving before continuing
	/**
	 * PREMATCH (111) and the three lineup overrides 112..114 are consecutive.
	 */
	public static final int M01DEFINE_OVERRIDE_PREMATCH = 111;
	public static final int M01DEFINE_OVERRIDE_LINEUP_FORMATION = 112;
	public static final int M01DEFINE_OVERRIDE_LINEUP_STRATEGY = 113;
	public static final int M01DEFINE_OVERRIDE_LINEUP_EXIT = 114;
	public static final int M01DEFINE_OVERRIDE_CHECKENDOFSEASON = 115;        //This is an invisible menu that which checks for various end of season conditions before continuing
	/**
	 * No override takes 116 or 117, so HIGHSCORE resumes the numbering at 118.
	 */
	public static final int M01DEFINE_OVERRIDE_HIGHSCORE = 118;
	public static final int M01DEFINE_OVERRIDE_FKCHALLENGE = 119;
	public static final int M01DEFINE_OVERRIDE_RETURN_FROM_TROPHY_NOTIFICATION = 120;
	/**
	 * The six point-assignment overrides 121..126 go ATT, DEF, PAS, TEC, SPD, STA, with SPD before
	 * STA, while the G_ stat slots 33..38 put STA first; ATT maps by 121 - 33 = 88 but SPD by 125
	 * - 38 = 87, so match them by name.
	 */
	public static final int M01DEFINE_OVERRIDE_ASSIGN_BAP_POINTS_ATT = 121;     //used to jump to options menu, to assign the bap points
	public static final int M01DEFINE_OVERRIDE_ASSIGN_BAP_POINTS_DEF = 122;        //used to jump to options menu, to assign the bap points
	public static final int M01DEFINE_OVERRIDE_ASSIGN_BAP_POINTS_PAS = 123;        //used to jump to options menu, to assign the bap points
	public static final int M01DEFINE_OVERRIDE_ASSIGN_BAP_POINTS_TEC = 124;        //used to jump to options menu, to assign the bap points
	public static final int M01DEFINE_OVERRIDE_ASSIGN_BAP_POINTS_SPD = 125;        //used to jump to options menu, to assign the bap points
	public static final int M01DEFINE_OVERRIDE_ASSIGN_BAP_POINTS_STA = 126;        //used to jump to options menu, to assign the bap points
	public static final int M01DEFINE_OVERRIDE_NEWSPAPER = 127;
	/**
	 * The four tactics overrides 128..131 go marking, passing, formation, strategy.
	 */
	public static final int M01DEFINE_OVERRIDE_TACTICS_MARKING = 128;
	public static final int M01DEFINE_OVERRIDE_TACTICS_PASSING = 129;
	public static final int M01DEFINE_OVERRIDE_TACTICS_FORMATION = 130;
	public static final int M01DEFINE_OVERRIDE_TACTICS_STRATEGY = 131;
	public static final int M01DEFINE_OVERRIDE_FRIENDLYPREMATCH = 132;        //used to jump to the friendly prematch menu
	public static final int M01DEFINE_OVERRIDE_FRIENDLYPLAYMATCH = 133;        //used to jump to the playmatch menu after friendly prematch with out returning to multiplayer

	//Customise team section overrides
	public static final int M01DEFINE_OVERRIDE_CUSTOM_TEAMNAME_ENTRY = 150;
	/**
	 * Custom team overrides run 150..164 except 153, which no override takes; BADGESYTLE is 152
	 * and KITSYTLE 154.
	 */
	public static final int M01DEFINE_OVERRIDE_CUSTOM_SHORTTEAMNAME_ENTRY = 151;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_BADGESYTLE = 152;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_KITSYTLE = 154;
	/**
	 * The four kit colour overrides 155..158 mirror the G_ colour slots 103..106 in order, so slot
	 * = override - 52; primary gives 155 - 52 = 103.
	 */
	public static final int M01DEFINE_OVERRIDE_CUSTOM_KITPRIMARYCOLOUR = 155;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_KITSECONDARYCOLOUR = 156;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_KITSHORTSCOLOUR = 157;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_KITSOCKSCOLOUR = 158;
	/**
	 * HOMEKIT_EDIT (159) and AWAYKIT_EDIT (160) are adjacent, as are the home and away kit
	 * ownerdraws 24 and 25.
	 */
	public static final int M01DEFINE_OVERRIDE_CUSTOM_HOMEKIT_EDIT = 159;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_AWAYKIT_EDIT = 160;
	public static final int M01DEFINE_OVERRIDE_INTO_CUSTOMISE_TEAM = 161;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_CREATE_NEW_TEAM = 162;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_REMOVE_TEAM = 163;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_TEAMSELECT = 164;

	// Custom Team Select
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP0 = 165;
	/**
	 * Custom lineup overrides are 165 + n for n in 0..18, nineteen entries, one fewer than the
	 * twenty standard lineup overrides 5..24; for a shared n the custom value is the standard
	 * value + 160, e.g. LINEUP4 9 gives 169.
	 */
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP1 = 166;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP2 = 167;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP3 = 168;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP4 = 169;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP5 = 170;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP6 = 171;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP7 = 172;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP8 = 173;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP9 = 174;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP10 = 175;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP11 = 176;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP12 = 177;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP13 = 178;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP14 = 179;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP15 = 180;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP16 = 181;
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP17 = 182;
	/**
	 * CUSTOM_LINEUP18 (183) is followed by the player name entry override at 184.
	 */
	public static final int M01DEFINE_OVERRIDE_CUSTOM_LINEUP18 = 183;

	//custom player name entry
	public static final int M01DEFINE_OVERRIDE_CUSTOM_PLAYERNAME_ENTRY = 184;

	/**
	 * PENALTY_HIGHSCORE (185) is the highest Menu01 override.
	 */
	public static final int M01DEFINE_OVERRIDE_PENALTY_HIGHSCORE=185;
	
	//
	//------------------------------------------
	// The ownerdraws for the Menu01
	//------------------------------------------
	//
	public static final int M01DEFINE_OWNERDRAW_TLINEUP = 1;
	/**
	 * Ownerdraw IDs run 1..32 with no gap, and none is 0.
	 */
	public static final int M01DEFINE_OWNERDRAW_LINEUP_HEADER = 2;
	public static final int M01DEFINE_OWNERDRAW_BEAPROSCROLL = 3;
	public static final int M01DEFINE_OWNERDRAW_MULTIPLAYERICON = 4;
	public static final int M01DEFINE_OWNERDRAW_MENUPLAYER = 5;
	public static final int M01DEFINE_OWNERDRAW_FORMATIONPITCH = 6;
	public static final int M01DEFINE_OWNERDRAW_STARBAR = 7;
	public static final int M01DEFINE_OWNERDRAW_STARBARBAP = 8;
	public static final int M01DEFINE_OWNERDRAW_ALPHABORDER = 9;
	public static final int M01DEFINE_OWNERDRAW________SPARE = 10;
	public static final int M01DEFINE_OWNERDRAW_NEWSPAPERS_HEADER = 11;
	public static final int M01DEFINE_OWNERDRAW_NEWSPAPERS_TITLE = 12;
	public static final int M01DEFINE_OWNERDRAW_NEWSPAPERS_PLAYER = 13;
	/**
	 * The small-bar ownerdraws 14..19 keep the G_ stat order ATT, DEF, PAS, TEC, STA, SPD, so the
	 * stat slot is ownerdraw + 19; SPD gives 19 + 19 = 38.
	 */
	public static final int M01DEFINE_OWNERDRAW_BEAPRO_SMALLBAR_ATT = 14;
	public static final int M01DEFINE_OWNERDRAW_BEAPRO_SMALLBAR_DEF = 15;
	public static final int M01DEFINE_OWNERDRAW_BEAPRO_SMALLBAR_PAS = 16;
	public static final int M01DEFINE_OWNERDRAW_BEAPRO_SMALLBAR_TEC = 17;
	public static final int M01DEFINE_OWNERDRAW_BEAPRO_SMALLBAR_STA = 18;
	public static final int M01DEFINE_OWNERDRAW_BEAPRO_SMALLBAR_SPD = 19;
	/**
	 * STADIUM (20) through TACTICS_SCOUTBADGE (23) follow the small bars directly.
	 */
	public static final int M01DEFINE_OWNERDRAW_STADIUM = 20;
	public static final int M01DEFINE_OWNERDRAW_TACTICS_HEADER = 21;
	public static final int M01DEFINE_OWNERDRAW_TACTICSFORMATIONPITCH = 22;
	public static final int M01DEFINE_OWNERDRAW_TACTICS_SCOUTBADGE = 23;
	/**
	 * The custom kit ownerdraws 24..26 cover home, away and current kits, and the badge pair is 31
	 * and 32.
	 */
	public static final int M01DEFINE_OWNERDRAW_CUSTOM_HOMEKIT = 24;
	public static final int M01DEFINE_OWNERDRAW_CUSTOM_AWAYKIT = 25;
	public static final int M01DEFINE_OWNERDRAW_CUSTOM_CURRENTKIT = 26;
	public static final int M01DEFINE_OWNERDRAW_CUSTOMTEAMPITCH = 27;
	public static final int M01DEFINE_OWNERDRAW_CUSTOMTEAM_HEADER = 28;
	public static final int M01DEFINE_OWNERDRAW_CUSTOM_PLAYEREDIT = 29;
	public static final int M01DEFINE_OWNERDRAW_CUSTOMTEAM_MAINHEADER = 30;
	public static final int M01DEFINE_OWNERDRAW_CUSTOM_BADGE = 31;
	public static final int M01DEFINE_OWNERDRAW_CUSTOM_BADGE_AWAY = 32;

	//
	//------------------------------------------
	// The input registers for the TLINEUP ownerdraw
	//------------------------------------------
	//
	public static final int M01DEFINE_TLINEUP_OVERALL = 0;
	/**
	 * The TLINEUP input registers 0..2 number that ownerdraw's own inputs, so they overlap the
	 * 0..2 of other groups.
	 */
	public static final int M01DEFINE_TLINEUP_ENERGY = 1;
	public static final int M01DEFINE_TLINEUP_STATUS = 2;

	//
	//------------------------------------------
	// The overrides for the Menu01 (TEAMLINEUP ownerdraws)
	//------------------------------------------
	//
	public static final int M01DEFINE_OVERRIDE_FATIGUE = 33;
	/**
	 * FATIGUE and MENULINE reuse 33 and 34, the values of OVERRIDE_SOUNDOPTION and
	 * OVERRIDE_BEAPROSELECT, so by value alone the pairs cannot be told apart.
	 */
	public static final int M01DEFINE_OVERRIDE_MENULINE = 34;

	/**
	 * CUPTREE through SEASON_SPIDERCHART take 40..46 consecutively, all in a range the earlier
	 * override list leaves free.
	 */
	public static final int M01DEFINE_OVERRIDE_CUPTREE = 40;
	public static final int M01DEFINE_OVERRIDE_DRAWPITCH = 41;
	public static final int M01DEFINE_OVERRIDE_PROGRESSIONBAR = 42;
	/**
	 * SPIDERCHART (43) and SPIDERCHART_TSTATS (44) are adjacent, while SEASON_SPIDERCHART (46) is
	 * split from them by LINEUP_SHIRT (45).
	 */
	public static final int M01DEFINE_OVERRIDE_SPIDERCHART = 43;
	public static final int M01DEFINE_OVERRIDE_SPIDERCHART_TSTATS = 44;
	public static final int M01DEFINE_OVERRIDE_LINEUP_SHIRT = 45;
	public static final int M01DEFINE_OVERRIDE_SEASON_SPIDERCHART = 46;


	// -------------------------------------------------------------		Exit Options
// Constants
// -------------------------------------------------------------
	public static final int M01DEFINE_EXIT_PLAYMATCH = 0;
	/**
	 * Exit options run 0..10 except 6, which no exit constant takes.
	 */
	public static final int M01DEFINE_EXIT_EXIT = 1;
	public static final int M01DEFINE_EXIT_CONTINUEMATCH = 2;
	public static final int M01DEFINE_EXIT_QUITMATCH = 3;  // for online game
	public static final int M01DEFINE_EXIT_HELP = 4;
	public static final int M01DEFINE_EXIT_MOREGAMES = 5;
	public static final int M01DEFINE_EXIT_FWWAP = 7;
	public static final int M01DEFINE_EXIT_PLAYMATCH_TUTORIAL = 8;
	/**
	 * NEW_OR_CONTINUE (9) and CUSTOMISE_TEAM (10) are the two highest exit codes.
	 */
	public static final int M01DEFINE_EXIT_NEW_OR_CONTINUE = 9;
	public static final int M01DEFINE_EXIT_CUSTOMISE_TEAM = 10;
//-------------------------------------------------------------
//  Id Value Constants
//-------------------------------------------------------------
//
	//Mainmenu ID's
	public static final int M01DEFINE_ID_MAINMENUITEM6 = 138;
	/**
	 * Main menu item IDs 138..140 and the IDs of the next group, 141..148, form one run from 138
	 * to 148.
	 */
	public static final int M01DEFINE_ID_MAINMENUITEM7 = 139;
	public static final int M01DEFINE_ID_MAINMENUITEM8 = 140;

	//ID values for the SprintMenu
	public static final int M01DEFINE_ID_SPRINTHITABLE = 141;
	/**
	 * The eight IDs of this group run 141..148 with no gap.
	 */
	public static final int M01DEFINE_ID_SPRINTWEB = 142;
	public static final int M01DEFINE_ID_SPRINTRATE = 143;
	public static final int M01DEFINE_ID_SPRINTUSER = 144;
	public static final int M01DEFINE_ID_SPRINTGUEST = 145;
	public static final int M01DEFINE_ID_SPRINTREGISTER = 146;
	public static final int M01DEFINE_ID_SPRINTPOST = 147;
	public static final int M01DEFINE_ID_SPRINTRECOMMEND = 148;


//-------------------------------------------------------------
//            Bigfont Pal Constants
//-------------------------------------------------------------
//
	public static final int M01DEFINE_BIGFONT_BLACKPAL = 0;
	/**
	 * Big font palettes are 0..5 and small font palettes 0..4; both start with black 0 and white
	 * 1, but yellow is 3 in the big font and 4 in the small one, so a palette number is only valid
	 * for its own font.
	 */
	public static final int M01DEFINE_BIGFONT_WHITEPAL = 1;
	public static final int M01DEFINE_BIGFONT_MAGICPAL = 2;
	public static final int M01DEFINE_BIGFONT_YELLOW = 3;
	public static final int M01DEFINE_BIGFONT_GREEN = 4;
	public static final int M01DEFINE_BIGFONT_RED = 5;
	//
//-------------------------------------------------------------
//            Smallfont Pal Constants
//-------------------------------------------------------------
//
	public static final int M01DEFINE_SMALLFONT_BLACKPAL = 0;
	public static final int M01DEFINE_SMALLFONT_WHITEPAL = 1;
	/**
	 * The small font's green and red are 2 and 3, where the big font has GREEN 4 and RED 5.
	 */
	public static final int M01DEFINE_SMALLFONT_FORM_GREEN = 2;
	public static final int M01DEFINE_SMALLFONT_FORM_RED = 3;
	public static final int M01DEFINE_SMALLFONT_YELLOW = 4;
	//
//------------------------------------------------------------------------------------------------------
// OFFSET Defines
// Offsets into menu02 (This is used by menu01 so to access the string correctly the constant below has to be added)
//----------------------
	public static final int M01DEFINE_MENUOFFSET = 13;

	//Constants for MYTEAMSELECT table.
	public static final int M01DEFINE_MYTEAMSELECT_LEAGUEID = 0;
	/**
	 * The MYTEAMSELECT table columns are 0..7: league id, team id, then six results. PLAYED
	 * through CONCEDED are indices 2..7, six entries, the count given by NUM_STATS_PER_TEAM.
	 */
	public static final int M01DEFINE_MYTEAMSELECT_TEAMID = 1;
	public static final int M01DEFINE_MYTEAMSELECT_PLAYED = 2;
	public static final int M01DEFINE_MYTEAMSELECT_WON = 3;
	public static final int M01DEFINE_MYTEAMSELECT_DRAWN = 4;
	public static final int M01DEFINE_MYTEAMSELECT_LOST = 5;
	public static final int M01DEFINE_MYTEAMSELECT_SCORED = 6;
	public static final int M01DEFINE_MYTEAMSELECT_CONCEDED = 7;

	//Number of stats in the MyTeam Table (used to swap values)
	public static final int M01DEFINE_MYTEAMSELECT_NUM_STATS_PER_TEAM = 6;

	//
//------------------------------------------------------------------------------------------------------
//  MENU_'s' & MENU_'us Data for use visible global use throughout all menu levels (except for Text)
//  Overrides
//------------------------------------------------------------------------------------------------------
//
	public static final int M01MENU_M_TEAMLINEUP = 0;
	/**
	 * Non-negative menu IDs run from TEAMLINEUP (0) to CONFIRMTRANSFER (73) with no gap; the
	 * remaining menu IDs are negative values at the end of the class.
	 */
	public static final int M01MENU_M_TACTICS = 1;
	public static final int M01MENU_M_MAINMENU = 2;
	/**
	 * The main menu has three IDs, 2, 3 and 4, for the plain, six-item and seven-item versions.
	 */
	public static final int M01MENU_M_MAINMENU_6ITEMS = 3;
	public static final int M01MENU_M_MAINMENU_7ITEMS = 4;
	public static final int M01MENU_M_INGAMEHELP = 5;
	public static final int M01MENU_M_HELP = 6;
	/**
	 * HELPDISPLAY, HELPDISPLAY2 and HELPDISPLAY3 are 7, 8 and 9.
	 */
	public static final int M01MENU_M_HELPDISPLAY = 7;
	public static final int M01MENU_M_HELPDISPLAY2 = 8;
	public static final int M01MENU_M_HELPDISPLAY3 = 9;
	public static final int M01MENU_M_OPTIONS = 10;
	public static final int M01MENU_M_SETTINGS = 11;
	public static final int M01MENU_M_STARTUPOPTIONS = 12;
	public static final int M01MENU_M_GAMEMODES = 13;
	public static final int M01MENU_M_MINIGAMES = 14;
	public static final int M01MENU_M_BEAPRO_TROPHIES = 15;
	public static final int M01MENU_M_BEAPRO_TROPHY_NOTIFICATION = 16;
	public static final int M01MENU_M_NEWORCONTINUE = 17;
	public static final int M01MENU_M_CONFIRMSEASON = 18;
	public static final int M01MENU_M_SETMYTEAM = 19;
	public static final int M01MENU_M_CONFIRMSUBSTITUTION = 20;

	/**
	 * The team selection menus MYTEAMSELECT, 1TEAMSELECT and 2TEAMSELECT are 21..23.
	 */
	public static final int M01MENU_M_MYTEAMSELECT = 21;
	public static final int M01MENU_M_1TEAMSELECT = 22;
	public static final int M01MENU_M_2TEAMSELECT = 23;
	public static final int M01MENU_M_SEASON = 24;
	public static final int M01MENU_M_STANDINGS = 25;
	public static final int M01MENU_M_SEASONENDED = 26;
	public static final int M01MENU_M_SEASONSTATS = 27;
	public static final int M01MENU_M_MATCHOPTIONS = 28;
	public static final int M01MENU_M_LEAGUETABLE = 29;
	public static final int M01MENU_M_EXITCONFIRM = 30;
	public static final int M01MENU_M_ENDOFSEASON = 31;
	public static final int M01MENU_M_ENDOFCUP = 32;
	public static final int M01MENU_M_ENDOFEUROPEANCUP = 33;
	public static final int M01MENU_M_RESULTS = 34;
	public static final int M01MENU_M_CUPRESULTS = 35;
	public static final int M01MENU_M_EUROPEANCUPRESULTS = 36;
	public static final int M01MENU_M_BAPCUPRESULTS = 37;
	/**
	 * POPUP (38) and DUMMYMENU (39) sit between the results menus and PLAYER_EDITOR (40).
	 */
	public static final int M01MENU_M_POPUP = 38;
	public static final int M01MENU_M_DUMMYMENU = 39;
	public static final int M01MENU_M_PLAYER_EDITOR = 40;

	/**
	 * The customise menus take 41..49, a contiguous run.
	 */
	public static final int M01MENU_M_CUSTOMISE_MAINMENU = 41;
	public static final int M01MENU_M_CUSTOMISETEAMSELECT = 42;                   //Select which team custom team exists
	public static final int M01MENU_M_CUSTOMISE_NEWORCONTINUE = 43;               // Do you want to edit, delete or or create new
	public static final int M01MENU_M_CUSTOMISE_CONFIRMNEWTEAM = 44;
	public static final int M01MENU_M_CUSTOMISE_CONFIRMREMOVETEAM = 45;
	public static final int M01MENU_M_CUSTOMISETEAM = 46;     //this menu contains a list of options to edit
	public static final int M01MENU_M_CUSTOMISEKIT = 47;     //this is for the customise kit screen
	public static final int M01MENU_M_CUSTOMISESQUADLIST = 48;     //this is for the customise team (edit squad screen)
	public static final int M01MENU_M_CUSTOMISE_PLAYER_EDITOR = 49;     //this is for the customise team (edit player screen)

	/**
	 * The cup and Be a Pro menus continue the run at 50..62.
	 */
	public static final int M01MENU_M_BEAPRO_TEAMSELECT = 50;
	public static final int M01MENU_M_CUPTEAMSELECT = 51;
	public static final int M01MENU_M_CUPOPTIONS = 52;
	public static final int M01MENU_M_CUP = 53;
	public static final int M01MENU_M_CUPTREE = 54;
	public static final int M01MENU_M_BEAPRO_CAREERANDSEASONSTATS = 55;
	public static final int M01MENU_M_BEAPRO_FINALSTATS = 56;
	public static final int M01MENU_M_BEAPRO_PLAYERDEVELOPMENT = 57;
	public static final int M01MENU_M_BEAPRO_PLAYERHUB = 58;
	public static final int M01MENU_M_BEAPRO_TEAMSTATISTICS = 59;
	public static final int M01MENU_M_BEAPRO_TEAMSTATISTICS_EUROPE = 60;
	public static final int M01MENU_M_BEAPRO_TEAMSTATISTICS_INTERNATIONAL = 61;
	public static final int M01MENU_M_FIXTURE_CALENDAR = 62;


	public static final int M01MENU_M_BLUETOOTH_TEAMSELECT = 63;     //used for both joining and creating. Same as custom team select but with extra header
	public static final int M01MENU_M_PREMATCH = 64;
	public static final int M01MENU_M_FRIENDLYPREMATCH = 65;     //used for friendly prematch

	/**
	 * The two first-load menus 66 and 67 precede the four leaderboard menus 68..71.
	 */
	public static final int M01MENU_M_FKCHALLENGE_SUBMENU = 66;     //First time mini game load screen
	public static final int M01MENU_M_PENALTIES_SUBMENU = 67;     //First time mini game load screen

	public static final int M01MENU_M_FKCHALLENGE_HIGHSCORE = 68;     //display leader boards
	public static final int M01MENU_M_FKCHALLENGE_HIGHSCORE_NOENTRY = 69;     //inform the user no entires in leaderboard
	public static final int M01MENU_M_PENALTY_HIGHSCORE = 70;     //display leader boards
	public static final int M01MENU_M_PENALTY_HIGHSCORE_NOENTRY = 71;     //inform the user no entires in leaderboard
	public static final int M01MENU_M_NEWSPAPER = 72;     //Newspaper relating to articles/transfers pending
	public static final int M01MENU_M_CONFIRMTRANSFER = 73;     //Popup menu used to confirm a transfer options

	//------------------------------------------------------------------------------------------------------
//  TEXT_'s'  TEXT_'us Data for use visible global use throughout all menu levels
//  Overrides
//------------------------------------------------------------------------------------------------------
//
	// Misc
	public static final int M01TEXT_TEXT_SELECT = 7;
	/**
	 * Text IDs come from two ranges interleaved in the source, small values up to 98 and larger
	 * ones from 100 to 663, so PLAY (100) is listed next to OPTIONS (10); a value cannot be
	 * inferred from line order.
	 */
	public static final int M01TEXT_TEXT_BACK = 8;
	public static final int M01TEXT_TEXT_BLANK = 9;

	// M01MENU_M_MAINMENU
	public static final int M01TEXT_TEXT_PLAY = 100;
	/**
	 * OPTIONS (10) and HELP (11) come from the low range, while PLAY, ABOUT and EXIT take 100..102
	 * from the high one.
	 */
	public static final int M01TEXT_TEXT_OPTIONS = 10;
	public static final int M01TEXT_TEXT_ABOUT = 101;
	public static final int M01TEXT_TEXT_HELP = 11;
	public static final int M01TEXT_TEXT_EXIT = 102;

	//	M01MENU_M_STARTUPOPTIONS

	public static final int M01TEXT_TEXT_AUTO = 103;
	/**
	 * SOUND, VIBRATION and LANGUAGE are 12..14 in the low range; AUTO, MATCHLENGTH and DIFFICULTY
	 * are 103..105 in the high one.
	 */
	public static final int M01TEXT_TEXT_SOUND = 12;
	public static final int M01TEXT_TEXT_VIBRATION = 13;
	public static final int M01TEXT_TEXT_LANGUAGE = 14;
	public static final int M01TEXT_TEXT_MATCHLENGTH = 104;
	public static final int M01TEXT_TEXT_DIFFICULTY = 105;

	//
//	M01MENU_M_HELP
	public static final int M01TEXT_TEXT_MENUS = 106;
	public static final int M01TEXT_TEXT_GAMEMODES = 107;
	public static final int M01TEXT_TEXT_CONTROLS = 108;

	//  M01MENU_M_INGAMEHELP
	public static final int M01TEXT_TEXT_PAUSE = 15;
	/**
	 * PAUSE (15) and QUIT (16) continue the low range, while EDIT, DONE and TUTORIAL take
	 * 109..111.
	 */
	public static final int M01TEXT_TEXT_QUIT = 16;
	public static final int M01TEXT_TEXT_EDIT = 109;
	public static final int M01TEXT_TEXT_DONE = 110;
	public static final int M01TEXT_TEXT_TUTORIAL = 111;

	//	M01MENU_M_GAMEMODES
	public static final int M01TEXT_TEXT_FRIENDLY = 17;
	/**
	 * FRIENDLY and SEASON are 17 and 18, and CURRENT_SEASON is 112.
	 */
	public static final int M01TEXT_TEXT_SEASON = 18;
	public static final int M01TEXT_TEXT_CURRENT_SEASON = 112;

	//	M01MENU_M_TEAMLINEUP
	public static final int M01TEXT_TEXT_LINEUP = 113;
	/**
	 * STRATEGY (19) is low-range, while LINEUP, FORMATION and SETPIECETAKERS are 113..115.
	 */
	public static final int M01TEXT_TEXT_FORMATION = 114;
	public static final int M01TEXT_TEXT_STRATEGY = 19;
	public static final int M01TEXT_TEXT_SETPIECETAKERS = 115;

	//	M01MENU_M_MATCHOPTIONS
	public static final int M01TEXT_TEXT_MATCHOPTIONS = 116;
	/**
	 * The match option texts from PLAYMATCH to TEAMSELECT run 117..124 without a gap.
	 */
	public static final int M01TEXT_TEXT_PLAYMATCH = 117;
	public static final int M01TEXT_TEXT_CORNER = 118;
	public static final int M01TEXT_TEXT_FREEKICK = 119;
	public static final int M01TEXT_TEXT_PENALTY = 120;
	public static final int M01TEXT_TEXT_EXTRATIME = 121;
	public static final int M01TEXT_TEXT_PENALTIES = 122;
	public static final int M01TEXT_TEXT_MAINMENU = 123;
	public static final int M01TEXT_TEXT_TEAMSELECT = 124;

	//  M01MENU_M_SEASON
	public static final int M01TEXT_TEXT_TEAMLINEUP = 20;
	/**
	 * TEAMLINEUP (20) and EUROPEANCUP (21) are low-range, and the other season texts take
	 * 125..129.
	 */
	public static final int M01TEXT_TEXT_COMPLETED_SEASON_MODE = 125;
	public static final int M01TEXT_TEXT_STANDINGS = 126;
	public static final int M01TEXT_TEXT_EUROPEANCUP = 21;
	public static final int M01TEXT_TEXT_EUROPEANCUP_SHORT = 127;
	public static final int M01TEXT_TEXT_LEAGUETABLE = 128;
	public static final int M01TEXT_TEXT_BAPTEAMSTATS = 129;


	//	M01MENU_M_ENDOFSEASON
	public static final int M01TEXT_TEXT_CONTINUE = 22;
	/**
	 * CONTINUE (22) is low-range; NEWGAME through RESULTS are 130..134.
	 */
	public static final int M01TEXT_TEXT_NEWGAME = 130;
	public static final int M01TEXT_TEXT_NEWSEASON = 131;
	public static final int M01TEXT_TEXT_NEWCUP = 132;
	public static final int M01TEXT_TEXT_NEWBEAPRO = 133;
	public static final int M01TEXT_TEXT_RESULTS = 134;

	//
//	MENU POPUP
	public static final int M01TEXT_TEXT_OK = 23;
	/**
	 * The popup texts OK, AREYOUSURE, YES, NO and QUITMATCH are 23..27 in the low range.
	 */
	public static final int M01TEXT_TEXT_AREYOUSURE = 24;
	public static final int M01TEXT_TEXT_YES = 25;
	public static final int M01TEXT_TEXT_NO = 26;
	public static final int M01TEXT_TEXT_QUITMATCH = 27;

	//Stats Menu
	public static final int M01TEXT_TEXT_TACTICS = 135;
	/**
	 * ONOFF (28) is the only low-range value in this list; the rest run 135..160 in line order.
	 */
	public static final int M01TEXT_TEXT_SUBSTITUTIONS = 136;
	public static final int M01TEXT_TEXT_ONOFF = 28;
	public static final int M01TEXT_TEXT_CONFIRMSUBSTITUTION = 137;
	public static final int M01TEXT_TEXT_USE = 138;
	public static final int M01TEXT_TEXT_PLAYERDEVELOPMENT = 139;
	public static final int M01TEXT_TEXT_POINTGAINED = 140;
	public static final int M01TEXT_TEXT_POINTAVAILABLE = 141;
	/**
	 * The six Be a Pro stat names 142..147 go attack, defence, passing, technique, stamina, speed,
	 * the same order as the G_ stat slots 33..38, so slot = text ID - 109; speed gives 147 - 109 =
	 * 38.
	 */
	public static final int M01TEXT_TEXT_BAPATTACK = 142;
	public static final int M01TEXT_TEXT_BAPDEFENCE = 143;
	public static final int M01TEXT_TEXT_BAPPASSING = 144;
	public static final int M01TEXT_TEXT_BAPTECHNIQUE = 145;
	public static final int M01TEXT_TEXT_BAPSTAMINA = 146;
	public static final int M01TEXT_TEXT_BAPSPEED = 147;
	public static final int M01TEXT_TEXT_MINUS = 148;
	public static final int M01TEXT_TEXT_PLUS = 149;
	public static final int M01TEXT_TEXT_COUNTRY = 150;
	public static final int M01TEXT_TEXT_REPUTATION = 151;
	public static final int M01TEXT_TEXT_REPUTATION_SHORT = 152;
	public static final int M01TEXT_TEXT_MENU = 153;
	public static final int M01TEXT_TEXT_CALENDAR = 154;
	public static final int M01TEXT_TEXT_BAPPLAYERSTATS = 155;
	public static final int M01TEXT_TEXT_TROPHYGALLERY = 156;
	/**
	 * The four level texts REGIONAL, NATIONAL, INTERNATIONAL and WORLDSTAR are 157..160.
	 */
	public static final int M01TEXT_TEXT_BAPREGIONAL = 157;
	public static final int M01TEXT_TEXT_BAPNATIONAL = 158;
	public static final int M01TEXT_TEXT_BAPINTERNATIONAL = 159;
	public static final int M01TEXT_TEXT_BAPWORLDSTAR = 160;




	// Lists
	public static final int M01TEXT_TEXT_YESNOLIST = 161;
	/**
	 * List constants each name a single text ID, and numbers between them carry no name here; 162,
	 * for example, lies between YESNOLIST (161) and MATCHLENLIST (163).
	 */
	public static final int M01TEXT_TEXT_LANGUAGELIST = 30;
	public static final int M01TEXT_TEXT_MATCHLENLIST = 163;
	public static final int M01TEXT_TEXT_DIFFLIST = 36;


//  TEXT_TEXT_REPLAY_OPTIONS
	public static final int M01TEXT_TEXT_REPLAY_OPTIONS = 166;
	/**
	 * REPLAY_OPTIONS (166) and REPLAY_OPTION_LIST (167) are adjacent, and EXTRATIMELIST follows at
	 * 170.
	 */
	public static final int M01TEXT_TEXT_REPLAY_OPTION_LIST = 167;

	public static final int M01TEXT_TEXT_EXTRATIMELIST = 170;

	public static final int M01TEXT_TEXT_TEAMSELSTAT = 174;
	public static final int M01TEXT_TEXT_FORMATIONS = 177;

	//Strings for the strategies
	public static final int M01TEXT_TEXT_STRATEGIES = 39;

	//	Strings for play positions
	public static final int M01TEXT_TEXT_PLAYPOSITIONS = 42;


	/**
	 * LINEUPLABELS is 190; the stadium and weather texts that follow are 199, 202 and 203.
	 */
	public static final int M01TEXT_TEXT_LINEUPLABELS = 190;

	//stadiumtypes
	public static final int M01TEXT_TEXT_STADIUMTYPES = 199;

	// weather options
	public static final int M01TEXT_TEXT_WEATHER_OPTION = 202;

	public static final int M01TEXT_TEXT_WEATHER_LIST = 203;

	public static final int M01TEXT_TEXT_LEAGUETABLELABELS = 208;

	/**
	 * The touchscreen menu and pause help texts are 217 and 218; the non-touchscreen MENUHELPTEXT
	 * and PAUSEHELPTEXT are -4 and -5 at the end of the class.
	 */
	public static final int M01TEXT_TEXT_MENUHELPTEXT_TOUCHSCREEN = 217;
	public static final int M01TEXT_TEXT_PAUSEHELPTEXT_TOUCHSCREEN = 218;
	public static final int M01TEXT_TEXT_HELPABOUTTEXT = 219;

	/**
	 * NEXTMATCH, SEASONCOMPLETED and CONFIRMSEASON are 220..222.
	 */
	public static final int M01TEXT_TEXT_NEXTMATCH = 220;
	public static final int M01TEXT_TEXT_SEASONCOMPLETED = 221;
	public static final int M01TEXT_TEXT_CONFIRMSEASON = 222;

	public static final int M01TEXT_TEXT_MOREGAMES = 223;
	/**
	 * CONGRATULATIONS (62) is low-range, listed between MOREGAMES (223) and OFFSIDE (224).
	 */
	public static final int M01TEXT_TEXT_CONGRATULATIONS = 62;
	public static final int M01TEXT_TEXT_OFFSIDE = 224;
	public static final int M01TEXT_TEXT_BOOKINGS = 225;
	public static final int M01TEXT_TEXT_SEASONSTATS = 226;
	public static final int M01TEXT_TEXT_SEASONSTATS_ENTRIES = 227;

	public static final int M01TEXT_TEXT_COLON = 234;
	public static final int M01TEXT_TEXT_PLAYERSTATS = 235;

	/**
	 * VS (63) is low-range, and ENDOFTOURNAMENT is 236.
	 */
	public static final int M01TEXT_TEXT_VS = 63;
	public static final int M01TEXT_TEXT_ENDOFTOURNAMENT = 236;

	public static final int M01TEXT_TEXT_LEAGUELIST = 241;

	// Game modes cycles
	public static final int M01TEXT_TEXT_CYCLICGAMEMODES = 252;

	// Tutorial
	public static final int M01TEXT_TEXT_TUTORIAL_SELECT = 64;
	/**
	 * MYTEAM (256) and MYTEAMSTATS (257) are adjacent, while TUTORIAL_SELECT above is 64 in the
	 * low range.
	 */
	public static final int M01TEXT_TEXT_MYTEAM = 256;

	public static final int M01TEXT_TEXT_MYTEAMSTATS = 257;

	public static final int M01TEXT_TEXT_SETMYTEAM = 264;
	public static final int M01TEXT_TEXT_FINALPOSITION_POSTFIX = 265;
	public static final int M01TEXT_TEXT_INTERNATIONAL_TEAMS = 269;
	public static final int M01TEXT_TEXT_INTERNATIONAL_TEAMS_SHORT = 279;
	/**
	 * Game mode help headers 289..295 and bodies 296..302 list modes in the same order, training,
	 * friendly, season, penalties, Be a Pro, my cup, free kick, so body = header + 7; season gives
	 * 291 + 7 = 298.
	 */
	public static final int M01TEXT_TEXT_GMODE_HELP_HEADER_TRAINING = 289;
	public static final int M01TEXT_TEXT_GMODE_HELP_HEADER_FRIENDLY = 290;
	public static final int M01TEXT_TEXT_GMODE_HELP_HEADER_SEASON = 291;
	public static final int M01TEXT_TEXT_GMODE_HELP_HEADER_PENALTIES = 292;
	public static final int M01TEXT_TEXT_GMODE_HELP_HEADER_BE_A_PRO = 293;
	public static final int M01TEXT_TEXT_GMODE_HELP_HEADER_MY_CUP = 294;
	public static final int M01TEXT_TEXT_GMODE_HELP_HEADER_FREEKICK = 295;
	public static final int M01TEXT_TEXT_GMODE_HELP_BODY_TRAINING = 296;
	public static final int M01TEXT_TEXT_GMODE_HELP_BODY_FRIENDLY = 297;
	public static final int M01TEXT_TEXT_GMODE_HELP_BODY_SEASON = 298;
	public static final int M01TEXT_TEXT_GMODE_HELP_BODY_PENALTIES = 299;
	public static final int M01TEXT_TEXT_GMODE_HELP_BODY_BE_A_PRO = 300;
	public static final int M01TEXT_TEXT_GMODE_HELP_BODY_MY_CUP = 301;
	public static final int M01TEXT_TEXT_GMODE_HELP_BODY_FREEKICK = 302;
	/**
	 * The touchscreen controls help body (303) and header (317) are 14 apart; the non-touchscreen
	 * pair is -23 and -24 at the end of the class.
	 */
	public static final int M01TEXT_TEXT_CONTROLS_HELP_BODY_TOUCHSCREEN = 303;
	public static final int M01TEXT_TEXT_CONTROLS_HELP_HEADER_TOUCHSCREEN = 317;
	public static final int M01TEXT_TEXT_INFORMATION = 331;
	public static final int M01TEXT_TEXT_WARNING = 332;
	public static final int M01TEXT_TEXT_ERROR = 333;
	public static final int M01TEXT_TEXT_SUBS_ERROR_MSGS = 334;
	public static final int M01TEXT_TEXT_SUBS_INJURED_PLAYER_NEEDS_SUBBING = 342;
	/**
	 * MULTIPLAYER (71) and BEAPRO (72) are low-range, while the Bluetooth texts around them are
	 * 343..345.
	 */
	public static final int M01TEXT_TEXT_MULTIPLAYER = 71;
	public static final int M01TEXT_TEXT_BT_JOIN = 343;
	public static final int M01TEXT_TEXT_BT_HOST = 344;
	public static final int M01TEXT_TEXT_BT_STRINGS = 345;
	public static final int M01TEXT_TEXT_BEAPRO = 72;
	public static final int M01TEXT_TEXT_PLAYER_EDITOR = 354;
	/**
	 * The player editor texts HAIR, SKINTONE, BOOT and COUNTRY are 361, 365, 368 and 372; the
	 * numbers between them are not named here.
	 */
	public static final int M01TEXT_TEXT_PLAYER_EDITOR_HAIR = 361;
	public static final int M01TEXT_TEXT_PLAYER_EDITOR_SKINTONE = 365;
	public static final int M01TEXT_TEXT_PLAYER_EDITOR_BOOT = 368;
	public static final int M01TEXT_TEXT_PLAYER_EDITOR_COUNTRY = 372;
	public static final int M01TEXT_TEXT_OFFER = 375;
	public static final int M01TEXT_TEXT_EMPTY = 376;
	/**
	 * MYCUP (73) is low-range, and the cup texts after it start at 377.
	 */
	public static final int M01TEXT_TEXT_MYCUP = 73;
	public static final int M01TEXT_TEXT_CUPOPTIONS = 377;
	public static final int M01TEXT_TEXT_CUP_NUMTEAMS = 382;
	public static final int M01TEXT_TEXT_CUPTREE = 385;
	public static final int M01TEXT_TEXT_CUPNEXTMATCH = 386;
	public static final int M01TEXT_TEXT_CUPSECONDROUND = 390;
	public static final int M01TEXT_TEXT_NEXTCUPMATCH = 391;
	public static final int M01TEXT_TEXT_INTERNATIONALCUP = 392;
	public static final int M01TEXT_TEXT_ENDOFCUP = 393;
	public static final int M01TEXT_TEXT_ENDOFEUROPEANCUP = 395;
	public static final int M01TEXT_TEXT_BEAPRO_OVERVIEW = 397;
	public static final int M01TEXT_TEXT_BEAPRO_TITLES = 401;
	public static final int M01TEXT_TEXT_BEAPRO_LABELS = 406;
	public static final int M01TEXT_TEXT_BEAPRO_STATS = 412;
	public static final int M01TEXT_TEXT_BEAPRO_SEASON = 418;
	public static final int M01TEXT_TEXT_BEAPRO_ACCEPT = 422;
	public static final int M01TEXT_TEXT_BEAPRO_DECLINE = 423;
	public static final int M01TEXT_TEXT_BEAPRO_TRANSFEROFFER = 424;
	public static final int M01TEXT_TEXT_TRANSFEROPEN = 425;
	public static final int M01TEXT_TEXT_TRANSFERCLOSE = 426;
	public static final int M01TEXT_TEXT_TRANSFERWINDOW = 427;
	public static final int M01TEXT_TEXT_NEXTFRIENDLY = 428;
	public static final int M01TEXT_TEXT_PRESEASON = 429;
	public static final int M01TEXT_TEXT_MATCHRESULT = 430;
	public static final int M01TEXT_TEXT_BEAPRO_POINTS_STATS = 433;
	public static final int M01TEXT_TEXT_BEAPRO_STATADD = 443;
	public static final int M01TEXT_TEXT_CAREEROVERVIEW = 450;
	public static final int M01TEXT_TEXT_BEAPRO_CONGRATULATIONS = 451;
	/**
	 * TROPHY_INFO (74) starts a low-range run: the trophy texts that follow continue 75..90
	 * without a gap, ending at GLOBE_TROTTER.
	 */
	public static final int M01TEXT_TEXT_BEAPRO_TROPHY_INFO = 74;
	public static final int M01TEXT_TEXT_BT_STATUS = 452;
	public static final int M01TEXT_TEXT_DPADSELECT = 456;
	public static final int M01TEXT_TEXT_NUMFIRE = 457;
	/**
	 * The touchscreen soft-key texts are the plain ones + 2: LSK 458 gives 460 and RSK 459 gives
	 * 461.
	 */
	public static final int M01TEXT_TEXT_LSK = 458;
	public static final int M01TEXT_TEXT_RSK = 459;
	public static final int M01TEXT_TEXT_LSK_TOUCHSCREEN = 460;
	public static final int M01TEXT_TEXT_RSK_TOUCHSCREEN = 461;
	public static final int M01TEXT_TEXT_NUMFIRE2 = 462;
	public static final int M01TEXT_TEXT_NUMFIRE3 = 463;
	/**
	 * The eight direction texts run 464..471: left, right, up, down, then the four diagonals.
	 */
	public static final int M01TEXT_TEXT_NUMLEFT = 464;
	public static final int M01TEXT_TEXT_NUMRIGHT = 465;
	public static final int M01TEXT_TEXT_NUMUP = 466;
	public static final int M01TEXT_TEXT_NUMDOWN = 467;
	public static final int M01TEXT_TEXT_NUMLEFT_DOWN = 468;
	public static final int M01TEXT_TEXT_NUMLEFT_UP = 469;
	public static final int M01TEXT_TEXT_NUMRIGHT_DOWN = 470;
	public static final int M01TEXT_TEXT_NUMRIGHT_UP = 471;
	public static final int M01TEXT_TEXT_HASH_KEY = 472;
	public static final int M01TEXT_TEXT_TLINEUP_HEADER = 473;
	public static final int M01TEXT_TEXT_TEAMLINEUP_SUBS = 477;
	public static final int M01TEXT_TEXT_TEAMLINEUP_FORM = 478;
	public static final int M01TEXT_TEXT_CONDITIONTITLE = 479;
	public static final int M01TEXT_TEXT_CONDITIONS = 480;
	public static final int M01TEXT_TEXT_MATCHPREDICTOR = 483;
	public static final int M01TEXT_TEXT_DASH = 484;
	public static final int M01TEXT_TEXT_BAP_CALLUP = 485;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES = 75;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_POTM = 76;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_THUNDERBOLT = 77;

	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_DEFENCE = 78;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_HATT_TRICK = 79;

	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_PERFECT10 = 80;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_LEAGUE = 81;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_CUP = 82;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_PROMO = 83;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_NATIONAL = 84;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_INTERNATIONAL = 85;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_WORLD = 86;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_GOALS = 87;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_VOLLEYED_STRIKE = 88;


	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_BULLET_HEADER = 89;
	public static final int M01TEXT_TEXT_BEAPRO_TROPHIES_GLOBE_TROTTER = 90;

	// freekick next round stats
	public static final int M01TEXT_TEXT_FKCHALLENGE_CUR_ROUND_STATS = 487;
	/**
	 * The next-round texts are 487 and 488, then FKCHALLENGE 497 and STATS 498, and HIGHSCORES
	 * through VIEWHIGHSCORES run 507..514 without a gap.
	 */
	public static final int M01TEXT_TEXT_FKCHALLENGE_STAT_VALUES = 488;
	public static final int M01TEXT_TEXT_FKCHALLENGE = 497;
	public static final int M01TEXT_TEXT_FKCHALLENGE_STATS = 498;
	public static final int M01TEXT_TEXT_HIGHSCORES = 507;
	public static final int M01TEXT_TEXT_FK_HDR_NAME = 508;
	public static final int M01TEXT_TEXT_FK_HDR_SCORE = 509;
	public static final int M01TEXT_TEXT_FK_HDR_MEDAL = 510;
	public static final int M01TEXT_TEXT_FK = 511;

	public static final int M01TEXT_TEXT_FK_MEDAL_GOLD = 512;
	public static final int M01TEXT_TEXT_STARTGAME = 513;
	public static final int M01TEXT_TEXT_VIEWHIGHSCORES = 514;
	/**
	 * The two media headline texts are 515 and 613, 98 apart.
	 */
	public static final int M01TEXT_TEXT_BAP_MEDIA_HEADLINE = 515;
	public static final int M01TEXT_TEXT_BAP_MEDIA_INIT_HEADLINE = 613;

	public static final int M01TEXT_TEXT_TACTICS_SCOUTING = 614;
	/**
	 * The marking and passing tactic texts are low-range, 91 and 92, with their strategy lists at
	 * 93 and 96 and the passing option at 98; SCOUTING and OPPONENT are high-range, 614 and 615.
	 */
	public static final int M01TEXT_TEXT_TACTICS_MARKING = 91;
	public static final int M01TEXT_TEXT_TACTICS_PASSING = 92;
	public static final int M01TEXT_TEXT_TACTICS_MARKING_STRATEGIES = 93;

	public static final int M01TEXT_TEXT_TACTICS_PASSING_STRATEGIES = 96;

	public static final int M01TEXT_TEXT_TACTICS_PASSING_OPTION = 98;
	public static final int M01TEXT_TEXT_TACTICS_OPPONENT = 615;
	public static final int M01TEXT_TEXT_CONFIRM = 616;
	/**
	 * The customise texts run 617..631 from CUSTOMISETEAM to BADGESTYLES, then SHIRTSTYLES 635 and
	 * COLOURS 638, then KIT 650 through CHANGETEAM 660 without a gap.
	 */
	public static final int M01TEXT_TEXT_CUSTOMISETEAM = 617;
	public static final int M01TEXT_TEXT_CUSTOMISE_SELECTTEAM = 618;
	public static final int M01TEXT_TEXT_CUSTOMISE_TEAMNAME = 619;
	public static final int M01TEXT_TEXT_CUSTOMISE_SHORTNAME = 620;
	public static final int M01TEXT_TEXT_CUSTOMISE_HOMEKIT = 621;
	public static final int M01TEXT_TEXT_CUSTOMISE_AWAYKIT = 622;
	public static final int M01TEXT_TEXT_CUSTOMISE_BADGESTYLE = 623;
	public static final int M01TEXT_TEXT_CUSTOMISE_KITSTYLE = 624;
	public static final int M01TEXT_TEXT_CUSTOMISE_PRIMARYCOLOUR = 625;
	public static final int M01TEXT_TEXT_CUSTOMISE_SECONDARYCOLOUR = 626;
	public static final int M01TEXT_TEXT_CUSTOMISE_SHORTCOLOUR = 627;
	public static final int M01TEXT_TEXT_CUSTOMISE_SOCKCOLOUR = 628;
	public static final int M01TEXT_TEXT_DEFAULT_CUSTOM_TEAMNAME = 629;
	public static final int M01TEXT_TEXT_DEFAULT_CUSTOM_SHORTNAME = 630;
	public static final int M01TEXT_TEXT_CUSTOMISE_BADGESTYLES = 631;
	public static final int M01TEXT_TEXT_CUSTOMISE_SHIRTSTYLES = 635;
	public static final int M01TEXT_TEXT_CUSTOMISE_COLOURS = 638;
	public static final int M01TEXT_TEXT_CUSTOMISE_KIT = 650;
	public static final int M01TEXT_TEXT_CUSTOMISE_SAVE_EXISTS = 651;
	public static final int M01TEXT_TEXT_CUSTOMISE_EDITCURRENT = 652;
	public static final int M01TEXT_TEXT_CUSTOMISE_CREATENEW = 653;
	public static final int M01TEXT_TEXT_CUSTOMISE_REMOVETEAM = 654;
	public static final int M01TEXT_TEXT_CUSTOMISE_EDITTEAM = 655;
	public static final int M01TEXT_TEXT_CUSTOMISE_EDITSQUAD = 656;
	public static final int M01TEXT_TEXT_CUSTOMISE_AREYOUSURE = 657;
	public static final int M01TEXT_TEXT_CUSTOMISE_REMOVECONFIRM = 658;
	public static final int M01TEXT_TEXT_CUSTOMISE_NATURALPOSITION = 659;
	public static final int M01TEXT_TEXT_CUSTOMISE_CHANGETEAM = 660;
	/**
	 * SETTINGS, QUICKPLAY and MINIGAMES are 661..663, the highest text IDs.
	 */
	public static final int M01TEXT_TEXT_SETTINGS = 661;
	public static final int M01TEXT_TEXT_QUICKPLAY = 662;
	public static final int M01TEXT_TEXT_MINIGAMES = 663;

	//
//------------------------------------------------------------------------------------------------------
//  RES_'s'  RES_'us Variables for other global use throughout all menu levels
//------------------------------------------------------------------------------------------------------
//
	public static final int M01RES_TROPHIES_SPR = 0;
	/**
	 * Resource IDs run 0..67 with no gap, from TROPHIES_SPR at 0 to HEADERTEXTFONT_PNG at 67;
	 * further resource IDs are negative values at the end of the class.
	 */
	public static final int M01RES_MSHIRT_PNG = 1;
	public static final int M01RES_MSHIRT2_PNG = 2;
	public static final int M01RES_MLB01_SPR = 3;
	public static final int M01RES_MLB02_SPR = 4;
	public static final int M01RES_MBG_PNG = 5;
	public static final int M01RES_LOGO2_PNG = 6;
	public static final int M01RES_TEAM_SUBS_PNG = 7;
	public static final int M01RES_BOX_CORNERS_SPR = 8;
	public static final int M01RES_MTSELCARDS_SPR = 9;
	public static final int M01RES_MFORM_PNG = 10;
	public static final int M01RES_ENERGY_PNG = 11;
	public static final int M01RES_TEAMSELSHIRT_PNG = 12;
	public static final int M01RES_MSHIRT_NUM_SPR = 13;
	public static final int M01RES_STARS_SPR = 14;
	public static final int M01RES_MARROWS_LR_SPR = 15;
	public static final int M01RES_MARROWS_UD_SPR = 16;
	public static final int M01RES_MM_BUTTON01_SPR = 17;
	/**
	 * The main menu button images 18..25 and their selected versions 26..33 are in the same order,
	 * so selected = plain + 8; TACTICS gives 23 + 8 = 31.
	 */
	public static final int M01RES_MM_QUICK_PNG = 18;
	public static final int M01RES_MM_GAME_PNG = 19;
	public static final int M01RES_MM_OPTIONS_PNG = 20;
	public static final int M01RES_MM_HELP_PNG = 21;
	public static final int M01RES_MM_MG_PNG = 22;
	public static final int M01RES_MM_TACTICS_PNG = 23;
	public static final int M01RES_MM_STANDINGS_PNG = 24;
	public static final int M01RES_MM_CUPTREE_PNG = 25;
	public static final int M01RES_MM_QUICK_SELECTED_PNG = 26;
	public static final int M01RES_MM_GAME_SELECTED_PNG = 27;
	public static final int M01RES_MM_OPTIONS_SELECTED_PNG = 28;
	public static final int M01RES_MM_HELP_SELECTED_PNG = 29;
	public static final int M01RES_MM_MG_SELECTED_PNG = 30;
	public static final int M01RES_MM_TACTICS_SELECTED_PNG = 31;
	public static final int M01RES_MM_STANDINGS_SELECTED_PNG = 32;
	public static final int M01RES_MM_CUPTREE_SELECTED_PNG = 33;
	public static final int M01RES_MM_BUTTON02_SPR = 34;
	public static final int M01RES_MM_TOPBUTTON01_SPR = 35;
	public static final int M01RES_MM_BOTBUTTON01_SPR = 36;
	public static final int M01RES_THEADER_PNG = 37;
	public static final int M01RES_THEADER2_PNG = 38;
	public static final int M01RES_TBOX_SPR = 39;
	public static final int M01RES_TBOX2_SPR = 40;
	public static final int M01RES_TBOX3_SPR = 41;
	public static final int M01RES_MHEADLOWER_SHORT_PNG = 42;
	public static final int M01RES_MBOTTOM_SPR = 43;
	public static final int M01RES_SPIDERS_SPR = 44;
	public static final int M01RES_STADIUM_SPR = 45;
	/**
	 * The medal images are not adjacent: SILVER 46, BRONZE 47 and GOLD 60.
	 */
	public static final int M01RES_SILVER_PNG = 46;
	public static final int M01RES_BRONZE_PNG = 47;
	public static final int M01RES_SKILLMASTER_PNG = 48;
	public static final int M01RES_TSEL_PITCH_PNG = 49;
	public static final int M01RES_BAP_FADE_PNG = 50;
	public static final int M01RES_BAP_PITCH_PNG = 51;
	public static final int M01RES_FORMATION_MENU_SPR = 52;
	public static final int M01RES_GENERIC_SPR = 53;
	public static final int M01RES_CUSTOM_STADS_SPR = 54;
	public static final int M01RES_BAP_BARS_SPR = 55;
	public static final int M01RES_BAP_DEV_SPR = 56;
	public static final int M01RES_STADIUM_RAIN_OVERLAY_PNG = 57;
	public static final int M01RES_PL_CPU_ICONS_SPR = 58;
	public static final int M01RES_CALENDAR_ICONS_SPR = 59;
	public static final int M01RES_GOLD_PNG = 60;
	public static final int M01RES_NEWS_FIXED_SPR = 61;
	public static final int M01RES_NEWS_BLOCK_SPR = 62;
	/**
	 * The font images take the last five non-negative resource IDs, 63..67.
	 */
	public static final int M01RES_BIGFONT_PNG = 63;
	public static final int M01RES_FFT_PNG = 64;
	public static final int M01RES_REF_FONT_PNG = 65;
	public static final int M01RES_HEADLINEFONT_PNG = 66;
	public static final int M01RES_HEADERTEXTFONT_PNG = 67;

	/**
	 * The negative constants -47..-1 mix RES, MENU and TEXT names in one shared sequence, each
	 * value used once, with -26 and -6 not taken. No constant earlier in the class is negative, so
	 * none of these can equal an earlier one.
	 */
	public static final int M01RES_RAIN_NO_ALPHA_NIGHT_ONLY_PNG = -47;
	/**
	 * The negative menu IDs are -46, -45, -44..-39 and -35..-33; none shares a value with the
	 * non-negative menu IDs 0..73.
	 */
	public static final int M01MENU_M_BLUETOOTH_SERVER = -46;
	public static final int M01MENU_M_MULTIPLAYER = -45;
	public final static int M01MENU_M_EXITCONFIRM_MOREGAMES = -44;
	public final static int M01MENU_M_MOREGAMES_STATIC = -43;
	public final static int M01MENU_M_CHOOSE_MOREGAMES_NOBUTTONS = -42;
	public final static int M01MENU_M_CHOOSE_MOREGAMES_NOGENRE = -41;
	public final static int M01MENU_M_CHOOSE_MOREGAMES_NOBUY = -40;
	public final static int M01MENU_M_CHOOSE_MOREGAMES = -39;
	/**
	 * The three MG resource IDs are -38..-36, with ARROWS2 one below ARROWS1.
	 */
	public final static int M01RES_MMG1_PNG = -38;
    public final static int M01RES_MGARROWS2_SPR =-37;
    public final static int M01RES_MGARROWS1_SPR =-36;
	/**
	 * MULTIPLAYER_STATUS, BLUETOOTHOPTIONS and BTERROR are the menu IDs -35..-33.
	 */
	public final static int M01MENU_M_MULTIPLAYER_STATUS = -35;
	public final static int M01MENU_M_BLUETOOTHOPTIONS = -34;
	public final static int M01MENU_M_BTERROR = -33;
	public final static int M01RES_HINT_FIFA11_PNG = -32;
	public final static int M01RES_MCARDS_SPR = -31;
	public final static int M01RES_STIPPLEBLOCK_PNG = -30;
	public final static int M01RES_MHEADEA_PNG = -29;
	public final static int M01RES_FULLHEADERBAR_SPR = -28;
	/**
	 * FFTPAL_BIN (-27) closes the run of negative resource IDs that starts at -32; -26 is skipped
	 * before the negative text IDs begin at -25.
	 */
	public final static int M01RES_FFTPAL_BIN = -27;
	public final static int M01TEXT_TEXT_CONNECTIONLOST = -25;
    /**
     * The non-touchscreen controls help header and body are -24 and -23, the counterparts of 317
     * and 303.
     */
    public final static int M01TEXT_TEXT_CONTROLS_HELP_HEADER = -24;
	public final static int M01TEXT_TEXT_CONTROLS_HELP_BODY = -23;
	public final static int M01TEXT_TEXT_GMODE_HELP_BODY_BLUETOOTH = -22;
	public final static int M01TEXT_TEXT_GMODE_HELP_HEADER_MULTIPLAYER = -21;
	/**
	 * LANDSCAPEOPT and LANDSCAPEMODE here are the text IDs -20 and -19, a numbering unrelated to
	 * the G_ slots 8 and 235.
	 */
	public final static int M01TEXT_TEXT_LANDSCAPEOPT = -20;
	public final static int M01TEXT_TEXT_LANDSCAPEMODE = -19;
	/**
	 * The MG_ NAME, CTG and TAG texts form three triples in the same suffix order: NAME -18..-16,
	 * CTG -14..-12, TAG -11..-9, so CTG = NAME + 4 and TAG = NAME + 7; the second suffix gives -17
	 * + 7 = -10. BUY is -15, between the NAME and CTG triples.
	 */
	public final static int M01TEXT_MG_NAME_TETRIS = -18;
	public final static int M01TEXT_MG_NAME_MONYHN = -17;
	public final static int M01TEXT_MG_NAME_SPR = -16;
	public final static int M01TEXT_MG_BUY = -15;
	public final static int M01TEXT_MG_CTG_TETRIS = -14;
	public final static int M01TEXT_MG_CTG_MONYHN = -13;
	public final static int M01TEXT_MG_CTG_SPR = -12;
	public final static int M01TEXT_MG_TAG_TETRIS = -11;
	public final static int M01TEXT_MG_TAG_MONYHN = -10;
	public final static int M01TEXT_MG_TAG_SPR = -9;
	/**
	 * WAPEXIT (-8) and MG_STATIC (-7) come just before the skipped -6.
	 */
	public final static int M01TEXT_TEXT_WAPEXIT = -8;
	public final static int M01TEXT_MG_STATIC = -7;
	public final static int M01TEXT_TEXT_PAUSEHELPTEXT = -5;
	public final static int M01TEXT_TEXT_MENUHELPTEXT = -4;
	/**
	 * WEATHER_LIST_NO_RAIN (-3) is a text ID separate from WEATHER_LIST (203).
	 */
	public final static int M01TEXT_TEXT_WEATHER_LIST_NO_RAIN = -3;
	public final static int M01TEXT_TEXT_SPRINT_OPTION = -2;
	/**
	 * The last constant takes -1, the negative value closest to zero.
	 */
	public final static int M01TEXT_TEXT_SPRINT_CONTROL = -1;
}//End of file
