/*
 * Gathers named integer ids, grouped by the comments between them: game callback indexes, override
 * ids, pause options, list ids, performance indexes, owner-draw and font palette indexes,
 * extra-variable ids, menu ids, string ids and resource ids. Every member is a public static final
 * int, so there is no state and no call order, and callers read the values by name. Most ids are
 * hand-numbered literals. The landscape framesets and copied palette and mapping resources near
 * the end are computed as negatives of base ids, so renumbering a base id moves them too.
 */
package com.ea.game;

/**
 * Package-private, and every field is static, so callers in com.ea.game read Menu03Attributes.NAME
 * without an instance. All initialisers are compile-time constants, so javac copies their values
 * into each class that reads them, and a changed value reaches a caller only when that caller is
 * recompiled.
 */
class Menu03Attributes
{
	//Game callback indexes
	public static final int M03DEFINE_G_SOUNDOPT			= 0;
	/**
	 * Values in this callback group, read down the list, are 0 to 18, 20, 21, 192, 100 to 109, 200
	 * and 236. Declaration order is not numeric order, and the last line is not the largest value,
	 * so check the whole group before choosing a number.
	 */
	public static final int M03DEFINE_G_PERIOD			    = 1;
	public static final int M03DEFINE_G_TUTORIALTEXT		= 2;
	public static final int M03DEFINE_G_TUTORIALTEXTINDEX	= 3;
	public static final int M03DEFINE_G_CAMERAANGLE		    = 4;
	public static final int M03DEFINE_G_CAMERAZOOM			= 5;
	public static final int M03DEFINE_G_STATSCORET1		    = 6;
	public static final int M03DEFINE_G_STATSCORET2		    = 7;
	public static final int M03DEFINE_G_STATPOSST1			= 8;
	public static final int M03DEFINE_G_STATPOSST2			= 9;
	public static final int M03DEFINE_G_STATSHOTST1		    = 10;
	public static final int M03DEFINE_G_STATSHOTST2		    = 11;
	public static final int M03DEFINE_G_STATONTARGETT1		= 12;
	public static final int M03DEFINE_G_STATONTARGETT2	    = 13;
	public static final int M03DEFINE_G_STATFOULST1		    = 14;
	public static final int M03DEFINE_G_STATFOULST2		    = 15;
	public static final int M03DEFINE_G_VIBRATIONOPT		= 16;
	public static final int M03DEFINE_G_SCANNERPOSOPT		= 17;	
	public static final int M03DEFINE_G_TUTORIALS			= 18;
	public static final int M03DEFINE_G_CURRSTRATEGY		= 20;
	public static final int M03DEFINE_G_CURRMARKING		    = 21;
	public static final int M03DEFINE_G_CURRPASSING		    = 192;
	/**
	 * These tip indexes form the unbroken run 100 to 109. Six cover penalty aim, shoot and save,
	 * each with a separate shootout and in-game index. The other four cover attacking free-kick
	 * aim and shoot, corner, and free kick.
	 */
	public static final int M03DEFINE_G_PENALTY_AIM_TIP_SHOWN_DURING_SHOOTOUT 						= 100; 	
	public static final int M03DEFINE_G_PENALTY_SHOOT_TIP_SHOWN_DURING_SHOOTOUT 					= 101; 
	public static final int M03DEFINE_G_PENALTY_AIM_TIP_SHOWN_DURING_GAME						   = 102; 
	public static final int M03DEFINE_G_PENALTY_SHOOT_TIP_SHOWN_DURING_GAME						 = 103;
	public static final int M03DEFINE_G_ATTACKING_FREE_KICK_AIM_TIP_SHOWN                           = 104;
	public static final int M03DEFINE_G_ATTACKING_FREE_KICK_SHOOT_TIP_SHOWN                         = 105;   
	public static final int M03DEFINE_G_CORNER_TIP_SHOWN						                    = 106;   
	public static final int M03DEFINE_G_FREE_KICK_TIP_SHOWN  										= 107;   	
	public static final int M03DEFINE_G_PENALTY_SAVE_TIP_SHOWN_DURING_GAME							= 108; 	
	public static final int M03DEFINE_G_PENALTY_SAVE_TIP_SHOWN_DURING_SHOOTOUT						= 109;
	
	//200 + our required tutorial
	public static final int M03DEFINE_G_TUTORIALSTAGE=200;
	
	public static final int M03DEFINE_G_AUTO_SPRINT			= 236;
	//Overrides
	//**NB** INCREMENT ALL IF NEW !!!!!!!!!!!!!
	public static final int M03DEFINE_OVERRIDE_SOUNDOPTION	=1;
	/**
	 * Override ids start at 1, not 0, and run 1 to 5, then 8 to 20, then 34 and 37 to 41, all as
	 * literals, so a shift has to be made line by line.
	 */
	public static final int M03DEFINE_OVERRIDE_SETANGLE		=2;
	public static final int M03DEFINE_OVERRIDE_SETZOOM		=3;
	public static final int M03DEFINE_OVERRIDE_VIBRATIONOPTION =4;
	public static final int M03DEFINE_OVERRIDE_SCANNERPOSOPTION=5;

	/**
	 * These three set-piece overrides pair by name with the extra-variable cycle ids further down
	 * (MODE 0, TRAJECTORY 1, SP_TAKER 2), but the two groups use different numbers.
	 */
	public static final int M03DEFINE_OVERRIDE_SET_PIECE_GAME_MODE  = 8;
	public static final int M03DEFINE_OVERRIDE_SET_PIECE_TAKER_ID	= 9;
	public static final int M03DEFINE_OVERRIDE_TRAJECTORY_TYPE  = 10;


	/**
	 * The seven tutorial overrides take 11 to 17 in one run. The half-time menu, rematch and
	 * ratings overrides follow directly at 18 to 20.
	 */
	public static final int M03DEFINE_OVERRIDE_TUTORIAL_MOVEMENT	=11;
	public static final int M03DEFINE_OVERRIDE_TUTORIAL_TACKLING	=12;
	public static final int M03DEFINE_OVERRIDE_TUTORIAL_SHOOTING	=13;
	public static final int M03DEFINE_OVERRIDE_TUTORIAL_PASSING		=14;
	public static final int M03DEFINE_OVERRIDE_TUTORIAL_CROSSING	=15;
	public static final int M03DEFINE_OVERRIDE_TUTORIAL_FREEKICKS	=16;
	public static final int M03DEFINE_OVERRIDE_TUTORIAL_FREETRAINING=17;
	public static final int M03DEFINE_OVERRIDE_GOTO_HT_MENU			=18;
	public static final int M03DEFINE_OVERRIDE_REMATCH				=19;
	public static final int M03DEFINE_OVERRIDE_BEAPRO_RATINGS		=20;

	/**
	 * After 20 the overrides resume at 34, then 37 to 41, with BONUSHINT at 41 as the highest.
	 */
	public static final int M03DEFINE_OVERRIDE_MENULINE				=34; 
	public static final int M03DEFINE_OVERRIDE_PERFORMANCEBAR		=37;    
	public static final int M03DEFINE_OVERRIDE_TUTMENU1				=38;    
	public static final int M03DEFINE_OVERRIDE_TUTMENU2				=39;    
	public static final int M03DEFINE_OVERRIDE_SPRINTCONTROL		=40;    

	public static final int M03DEFINE_OVERRIDE_BONUSHINT				=41;    
	
	
	
	// Tutorial pause menu options
	public static final int M03DEFINE_EXIT_CONTINUEMATCH			= 0;
	/**
	 * The pause options form the contiguous run 0 to 4, starting with CONTINUEMATCH at 0 on the
	 * line above.
	 */
	public static final int M03DEFINE_EXIT_EXIT						= 1;
	public static final int M03DEFINE_EXIT_TACTICS					= 2;
	public static final int M03DEFINE_EXIT_HELP						= 3; 
	public static final int M03DEFINE_EXIT_REPLAY					= 4; 
	
	//List IDs 
	//**NB** INCREMENT ALL IF NEW !!!!!!!!!!!!!
	public final static int M03DEFINE_L_POWERBAR			=50;
	/**
	 * List ids start at 50 with POWERBAR just above and run to 52. The player-ratings list ids
	 * below restart at 100.
	 */
	public final static int M03DEFINE_L_POSITION			=51;
	public final static int M03DEFINE_L_CARDS				=52;
	
		
	/**
	 * PLR0 to PLR10 are eleven ids, 100 to 110, so slot n has id 100 + n; for example, PLR7 is 100
	 * + 7 = 107. The value 100 also appears among the tip callback indexes, so a number is unique
	 * only within its own group.
	 */
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR0 = 100;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR1 = 101;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR2 = 102;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR3 = 103;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR4 = 104;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR5 = 105;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR6 = 106;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR7 = 107;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR8 = 108;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR9 = 109;
	public final static int M03DEFINE_L_PLAYERRATINGS_PAL_PLR10 = 110;
	
	//Performance index IDs
	public final static int M03DEFINE_PERFORMANCE_INDEX_RESULT			= 10; 
	/**
	 * Performance indexes take 10 to 19, from RESULT just above through TOTAL, so the index minus
	 * 10 gives a zero-based position; for example, RATING is 11 - 10 = 1.
	 */
	public final static int M03DEFINE_PERFORMANCE_INDEX_RATING			= 11; 
	public final static int M03DEFINE_PERFORMANCE_INDEX_DIFFICULTY		= 12; 
	public final static int M03DEFINE_PERFORMANCE_INDEX_GMODE			= 13;
	public final static int M03DEFINE_PERFORMANCE_INDEX_SCORED			= 14;
	public final static int M03DEFINE_PERFORMANCE_INDEX_ONTARGET		= 15;
	public final static int M03DEFINE_PERFORMANCE_INDEX_PASSES			= 16;
	public final static int M03DEFINE_PERFORMANCE_INDEX_POSSESSION		= 17;
	public final static int M03DEFINE_PERFORMANCE_INDEX_TACKLES			= 18;
	public final static int M03DEFINE_PERFORMANCE_INDEX_TOTAL			= 19;
	
	// owner-draw indices
	public final static int M03DEFINE_OWNERDRAW_BADGE = 1;
	/**
	 * Owner-draw indices start at 1, with BADGE just above, and run to 4.
	 */
	public final static int M03DEFINE_OWNERDRAW_SCORERS_SCROLLER = 2;
	public final static int M03DEFINE_OWNERDRAW_BAP_XPBAR = 3;
	public final static int M03DEFINE_OWNERDRAW_ALPHABORDER = 4;
	
	public final static int M03DEFINE_POS_OVERRIDE_MOM_PLAYER = 10;
	
	/**
	 * Big-font palettes take 0 to 3, and the small-font palettes below take 0 to 4. Black and
	 * white are 0 and 1 in both sets, so a palette number means something only together with its
	 * font.
	 */
	public final static int M03DEFINE_BIGFONT_BLACKPAL			= 0;
	public final static int M03DEFINE_BIGFONT_WHITEPAL			= 1;
	public final static int M03DEFINE_BIGFONT_MAGICPAL			= 2;
	public final static int M03DEFINE_BIGFONT_GOLDPAL			= 3;
	
	public final static int M03DEFINE_SMALLFONT_BLACKPAL		= 0;
	public final static int M03DEFINE_SMALLFONT_WHITEPAL		= 1;
	public final static int M03DEFINE_SMALLFONT_FORM_GREEN	    = 2;
	public final static int M03DEFINE_SMALLFONT_FORM_RED		= 3;
	public final static int M03DEFINE_SMALLFONT_YELLOW	        = 4;
	
	// Extra Variable IDs
	public final static int M03DEFINE_L_MODE_CYCLE_ID = 0;
	/**
	 * Extra-variable ids are 0 to 4, starting with MODE_CYCLE_ID above. Those numbers overlap the
	 * pause options and palettes, so the name, not the value, tells which group an id is in.
	 */
	public final static int M03DEFINE_L_TRAJECTORY_CYCLE_ID = 1;
	public final static int M03DEFINE_L_SP_TAKER_CYCLE_ID = 2;
	public final static int M03DEFINE_L_TRAJECTORY_CYCLE_TEXT = 3;
	public final static int M03DEFINE_L_SETPIECE_CYCLE_ARROWS_VISIBLE = 4;

	// Menu IDs
	public final static int M03MENU_M_OPTIONS						=0;
	/**
	 * Menu ids run 0 to 38 without a gap. For the pause, substitution and cup-winner menus, the
	 * landscape id is the portrait id plus one, for example PAUSE 2 and PAUSE_LANDSCAPE 3. The tip
	 * menus 15 to 17 have landscape ids 18 to 20, three apart.
	 */
	public final static int M03MENU_M_TACTICS						=1;
	public final static int M03MENU_M_PAUSE							=2;
	public final static int M03MENU_M_PAUSE_LANDSCAPE        		=3;
	public final static int M03MENU_M_PAUSE_NO_REPLAY        		=4;
	public final static int M03MENU_M_PAUSE_NO_REPLAY_LANDSCAPE     =5;
	public final static int M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS	          =6;
	public final static int M03MENU_M_PAUSE_NO_REPLAY_NO_TACTICS_LANDSCAPE  =7;
	
	public final static int M03MENU_M_CONFIRMQUIT2					=8;
	public final static int M03MENU_M_CONFIRMQUIT					=9;
	
	public final static int M03MENU_M_MATCHSTATS					=10;
	
	public final static int M03MENU_M_PAUSE_NO_TACTICS						      =11;
	public final static int M03MENU_M_PAUSE_NO_TACTICS_LANDSCAPE       		=12;
	// trainingmode menu
	public final static int M03MENU_M_PAUSE_DURING_TRAINING_MODE					=13;
	public final static int M03MENU_M_PAUSE_DURING_TRAINING_MODE_LANDSCAPE       		=14;
	
	public final static int M03MENU_M_LOADINGTIPS					=15;
	public final static int M03MENU_M_BONUSTIPS	= 16;
	public final static int M03MENU_M_BONUSTIPS_PENALTY	= 17;	
	public final static int M03MENU_M_LOADINGTIPS_LANDSCAPE			=18;
	public final static int M03MENU_M_BONUSTIPS_LANDSCAPE	= 19;
	public final static int M03MENU_M_BONUSTIPS_PENALTY_LANDSCAPE	= 20;			
	public final static int M03MENU_M_TUTORIALTEXTBLOCK				=21;
	
	public final static int M03MENU_M_SUBSTITUTIONTEXTBLOCK=22;	
	public final static int M03MENU_M_SUBSTITUTIONTEXTBLOCK_LANDSCAPE=23;	

	public final static int M03MENU_M_MANOFTHEMATCH 				=24;
	public final static int M03MENU_M_PLAYERRATINGS					=25;

	public final static int M03MENU_M_SETPIECEMENU					=26;
	public final static int M03MENU_M_TUTORIALMENU					=27;
	public final static int M03MENU_M_TUTORIALMENU_2BY2				=28;


	public final static int M03MENU_M_SCOREBOARD					=29;
	public final static int M03MENU_M_MATCHINTRO 					=30;


	public final static int M03MENU_M_BEAPROAFTERMATCH 				=31;
	public final static int M03MENU_M_BEAPRO_RATING					=32;

	public final static int M03MENU_M_EUROCUPWINNERS  				=33;
	public final static int M03MENU_M_EUROCUPWINNERS_LANDSCAPE		=34;
	public final static int M03MENU_M_MYCUPWINNERS  				=35;
	public final static int M03MENU_M_MYCUPWINNERS_LANDSCAPE		=36;
	

	
	
	/**
	 * BLANKMENU is also the base of M03MENU_M_REMATCH near the end, which works out to -(37 + 9) =
	 * -46, so renumbering BLANKMENU moves that id too.
	 */
	public final static int M03MENU_M_BLANKMENU   					=37;
	//Used to separate menus for use in ordering tables etc
	public final static int M03MENU_M_DUMMYMENU   					=38;
	
	
	//strings
	//**NB** increment all if new
	public final static int M03TEXT_TEXT_BLANK				=9;
	/**
	 * String ids are not in numeric order (BLANK 9, PERCENT 665, SELECT 7, BACK 8), so check a new
	 * id against every value in the group, not just the line before.
	 */
	public final static int M03TEXT_TEXT_PERCENT			=665;
	public final static int M03TEXT_TEXT_SELECT				=7;
	public final static int M03TEXT_TEXT_BACK				=8;
	public final static int M03TEXT_TEXT_CONTINUE			=22;
	public final static int M03TEXT_TEXT_AREYOUSURE			=24;
	public final static int M03TEXT_TEXT_YES				=25;
	public final static int M03TEXT_TEXT_NO					=26;
	public final static int M03TEXT_TEXT_PAUSED				=666;
	
	
	public final static int M03TEXT_TEXT_PAUSEOPT			=671;
	public final static int M03TEXT_TEXT_ONOFFLIST       	=676;
	public final static int M03TEXT_TEXT_OPTIONS			=10;
	public final static int M03TEXT_TEXT_SOUND				=12;
	public final static int M03TEXT_TEXT_VIBRATION			=13;
	public final static int M03TEXT_TEXT_SPRINT_CONTROL   = 678;
	public final static int M03TEXT_TEXT_SPRINT_OPTION     = 679;
	
	public final static int M03TEXT_TEXT_REPLAY				=682;
	public final static int M03TEXT_TEXT_QUIT				=16;
	
	
	public final static int M03TEXT_TEXT_QUITMATCH			=27;

	public final static int M03TEXT_TEXT_LABELSKIP   =      685;
	public final static int M03TEXT_TEXT_LABELKICKOFF =     686;
	public final static int M03TEXT_TEXT_HIGHLIGHTTEAMNAMES	=	687;
	public final static int M03TEXT_TEXT_REFEREE		=688;
	

	
	
	public final static int M03TEXT_TEXT_PAUSE				=15;
	public final static int M03TEXT_TEXT_STATS_LIST		 =710;
	public final static int M03TEXT_TEXT_PLAYPOSITIONS		=42;
	public final static int M03TEXT_TEXT_HELP				=11;
	
	public final static int M03TEXT_TEXT_SUBSTITUTION_HASTEAMBADGE	=715;
	public final static int M03TEXT_TEXT_VIBRATIONOPT				=716;
	public final static int M03TEXT_TEXT_OK							=23;

	// text id for human readable set piece taker on set piece menu
	public final static int M03TEXT_TEXT_SET_PIECE_TAKER_CYCLE		= 718;
	public final static int M03TEXT_TEXT_HINT=728;
	
	
	/**
	 * The touch-screen hint ids are 729 to 736 in one run. The plain hint ids near the end are
	 * negative, with THROUGHBALL at -4 and HEADERSVOLLIES at -13, and they list the names roughly
	 * in reverse.
	 */
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_THROUGHBALL           =729;
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_DIFFICULTY            =730;
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_SPRINT                =731;
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_LOB                   =732;
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_LOWPOWERSHOT          =733;
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_MYTEAM                =734;
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_TRAINING              =735;
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_HEADERSVOLLIES        =736;
	public final static int M03TEXT_TEXT_FORMATION_COMMENTARY_TEMPLATE	=737;

	public final static int M03TEXT_TEXT_NEW_COMMENTARY_PREMATCH	=742;
	
	public final static int M03TEXT_TEXT_NEW_COMMENTARY_END_FIRST_HALF 		=756;
	public final static int M03TEXT_TEXT_NEW_COMMENTARY_START_SECOND_HALF 	=757;	
	public final static int M03TEXT_TEXT_NEW_COMMENTARY_FULL_TIME 			=788;
	public final static int M03TEXT_TEXT_NEW_COMMENTARY_EXTRA_TIME 			=811;
	public final static int M03TEXT_TEXT_NEW_COMMENTARY_PENALTY_START		=812;
	public final static int M03TEXT_TEXT_NEW_COMMENTARY_PENALTY_SHOOTOUT_FINISHED = 813;
	public final static int M03TEXT_TEXT_NEW_COMMENTARY_PENALTY_SHOOTOUT_START   = 815;
	public final static int M03TEXT_TEXT_NEW_COMMENTARY_INJURIES            =817;

	public final static int M03TEXT_TEXT_COMMENTATOR_GOAL_EVENT_BASED   	= 819;
	public final static int M03TEXT_TEXT_COMMENTATOR_GOAL_SCORE_BASED   	= 871;
	public final static int M03TEXT_TEXT_COMMENTATOR_GOAL_TIME_BASED   	    = 894;
	public final static int M03TEXT_TEXT_COMMENTATOR_MYCUP   	            = 904;
	
 	public final static int M03TEXT_TEXT_EURO_COMMENTARY_PREMATCH 				 = 928;
	public final static int M03TEXT_TEXT_EURO_COMMENTARY_POSTMATCH				 = 939;
	
	public final static int M03TEXT_TEXT_COMMENTRY_STRING_TODAY				 	= 955;
	public final static int M03TEXT_TEXT_COMMENTRY_STRING_TONIGHT				 = 956;
	
	public final static int M03TEXT_TEXT_INTERNATIONAL          = 957;
	
	public final static int M03TEXT_TEXT_TRAININGMENU           = 958;
	
	public final static int M03TEXT_TEXT_TUTORIAL_COMPLETE           = 959;

	public final static int M03TEXT_TEXT_TUTORIAL_TOUCHSCREEN_TEXT        = 960;	
	public final static int M03TEXT_TEXT_TUTORIALSTAGE           = 975;	
	public final static int M03TEXT_TEXT_TIPWINDOW=976;

	public final static int M03TEXT_TEXT_TUTORIAL_REWARD_TEXT=				985;
	/**
	 * TUTORIAL_SELECT is 64, far below the tutorial string ids around it, so a text id's
	 * neighbours say nothing about its value.
	 */
	public final static int M03TEXT_TEXT_TUTORIAL_SELECT	               =64;

	public final static int M03TEXT_TEXT_MANOFTHEMATCH		   =998;
	public final static int M03TEXT_TEXT_MOMSTATS			   =1003;
	public final static int M03TEXT_TEXT_MOTM				   =1009;
	public final static int M03TEXT_TEXT_STATS				   =1010;

	/**
	 * The touch-screen instruction ids are 1011 for penalty, 1013 for corner and 1014 for free
	 * kick. The matching plain ids at the end are -16, -17 and -18 in that order.
	 */
	public final static int M03TEXT_TEXT_PENALTY_INSRUCTIONS_TOUCHSCREEN        =1011;
	public final static int M03TEXT_TEXT_CORNER_INSRUCTIONS_TOUCHSCREEN = 1013;	
	public final static int M03TEXT_TEXT_FREE_KICK_INSRUCTIONS_TOUCHSCREEN = 1014;
	public final static int M03TEXT_TEXT_FKCHALLENGE_XP_POINTS = 1016;
	
	public final static int M03TEXT_TEXT_VS               				 			=63;
	public final static int M03TEXT_TEXT_DIFFLIST        				   		 =36;
	// string id for set piece menu window
	public final static int M03TEXT_TEXT_SET_PIECE_WINDOW_TITLE			= 1017;
	// string id for game mode cycle title
	public final static int M03TEXT_TEXT_GAME_MODE_CYCLE 				= 1018;
	// string id for passing cycle title
	public final static int M03TEXT_TEXT_TRAJECTORY_CYCLE_PASSING 		= 1020;
	// string id for shooting cycle title
	public final static int M03TEXT_TEXT_TRAJECTORY_CYCLE_SHOOTING 		= 1024;
	// string id for set piece taker cycle title
	public final static int M03TEXT_TEXT_SET_PIECE_TAKER 				= 1028;
	// string id for game mode
	public final static int M03TEXT_TEXT_GAME_MODE	 					= 1029;
	// string id for trajectory
	public final static int M03TEXT_TEXT_TRAJECTORY						= 1030;

	public final static int M03TEXT_TEXT_TUTORIAL_HEADINGS	=1031;
	public final static int M03TEXT_TEXT_SETUP	=1038;
	public final static int M03TEXT_TEXT_FRIENDLY                =17;
	public final static int M03TEXT_TEXT_BEAPRO 				 =72;
	public final static int M03TEXT_TEXT_MULTIPLAYER 			 =71;
	public final static int M03TEXT_TEXT_SEASON                  =18;
	public final static int M03TEXT_TEXT_MYCUP				     =73;
	public final static int M03TEXT_TEXT_EUROPEANCUP             =21;
	public final static int M03TEXT_TEXT_EUROPEANCUP_WIN		=1039;
	public final static int M03TEXT_TEXT_CONGRATULATIONS         =62;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHY_INFO      =74;
	
	public final static int M03TEXT_TEXT_BAP_XP_POINTS           =1040;
	public final static int M03TEXT_TEXT_BAP_RATING_HEADERS     =1041;
	public final static int M03TEXT_TEXT_FKCHALLENGE_INTRO =     1047;
	public final static int M03TEXT_TEXT_FKCHALLENGE_COMPLETE =   1048;
	public final static int M03TEXT_TEXT_PENALTY_SAVE_INSRUCTIONS_TOUCH        =1049;
	public final static int M03TEXT_TEXT_PENALTY_SAVE_INSRUCTIONS           = 1050;
		
	
	/**
	 * The trophy ids form one run: TROPHIES at 75, then POTM 76 through GLOBE_TROTTER 90, fifteen
	 * named trophies in all.
	 */
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES   =75;

	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_POTM             =76;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_THUNDERBOLT			 =77;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_DEFENCE		     =78;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_HATT_TRICK                    =79;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_PERFECT10                 =80;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_LEAGUE                 =81;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_CUP             =82;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_PROMO		      =83;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_NATIONAL			     =84;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_INTERNATIONAL                    =85;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_WORLD                 =86;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_GOALS                 =87;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_VOLLEYED_STRIKE             =88;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_BULLET_HEADER		      =89;
	public final static int M03TEXT_TEXT_BEAPRO_TROPHIES_GLOBE_TROTTER			     =90;

	
	public final static int M03TEXT_TEXT_PLAYERRATING_NAME = 1051;
	public final static int M03TEXT_TEXT_PLAYERRATING_RATING = 1052;
	public final static int M03TEXT_TEXT_PLAYERRATING_FORM = 1053;
	public final static int M03TEXT_TEXT_PLAYERRATING_HEADING = 1054;
	
	
	/**
	 * The strategy and tactics text ids are 19, 39, 91, 93, 92, 96, 98 and 20 in declared order,
	 * so they are neither sorted nor contiguous.
	 */
	public final static int M03TEXT_TEXT_STRATEGY                =19; 
	public final static int M03TEXT_TEXT_STRATEGIES             	=39;
	public final static int M03TEXT_TEXT_TACTICS_MARKING      	=91;
	public final static int M03TEXT_TEXT_TACTICS_MARKING_STRATEGIES        =93;
	public final static int M03TEXT_TEXT_TACTICS_PASSING	    =92;
	public final static int M03TEXT_TEXT_TACTICS_PASSING_STRATEGIES        =96;
	public final static int M03TEXT_TEXT_TACTICS_PASSING_OPTION        =98;
	public final static int M03TEXT_TEXT_TEAMLINEUP        =20;
	
	public final static int M03TEXT_TEXT_MYCUP_CHAMPIONS = 1055;
	
	//hit the corner game
	public final static int M03TEXT_TEXT_FK_HIT_CORNER_LEFT_TOP = 1056;
	public final static int M03TEXT_TEXT_FK_HIT_CORNER_LEFT_BOTTOM = 1057;
	public final static int M03TEXT_TEXT_FK_HIT_CORNER_RIGHT_TOP = 1058;
	public final static int M03TEXT_TEXT_FK_HIT_CORNER_RIGHT_BOTTOM = 1059;
	public final static int M03TEXT_TEXT_FK_HIT_CORNER_CENTER = 1060;
	public final static int M03TEXT_TEXT_FK_HIT_CORNER_SUCCESS = 1061;
	
	//Bonus hint
	public final static int M03TEXT_TEXT_BONUSHINT = 1062;
	/**
	 * At 1062 and 1063, the bonus hint pair holds the highest positive string ids declared.
	 */
	public final static int M03TEXT_TEXT_BONUSHINT_PENALTY = 1063;

	// end strings
	
	
	//resources							
	public final static int M03RES_BOX_CORNERS_SPR		    =0;
	/**
	 * Resource ids run 0 to 35 without a gap, starting with BOX_CORNERS_SPR at 0 just above. The
	 * _SPR and _PNG endings belong to the names only, and all the values share one sequence.
	 */
	public final static int M03RES_TBOX_SPR			    	=1;
	public final static int M03RES_MM_TOPBUTTON01_SPR		=2;
	public final static int M03RES_MM_BOTBUTTON01_SPR		=3;
	public final static int M03RES_TROPHIES_SPR				=4;
	public final static int M03RES_MARROWS_LR_SPR			=5;
	public final static int M03RES_MARROWS_UD_SPR			=6;
	
	public final static int M03RES_MM_BUTTON01_SPR			=7;
	public final static int M03RES_MM_BUTTON02_SPR			=8;
	
	public final static int M03RES_MM_QUICK_PNG             =9;
	public final static int M03RES_MM_GAME_PNG              =10;
	public final static int M03RES_MM_MG_PNG                =11;
	public final static int M03RES_MM_CUPTREE_PNG           =12;
	public final static int M03RES_MM_OPTIONS_PNG           =13;
	public final static int M03RES_MM_HELP_PNG              =14;
	public final static int M03RES_MM_TACTICS_PNG           =15;
	public final static int M03RES_MM_STANDINGS_PNG         =16;
	public final static int M03RES_MM_SHOOTING_PNG          =17;
	public final static int M03RES_MM_PASSING_PNG           =18;
	
	/**
	 * For QUICK, GAME, MG, CUPTREE, OPTIONS and HELP, each selected image id is the plain id plus
	 * 10; for example, QUICK goes from 9 to 19. From STANDINGS on the offset is 9, so 16 goes to
	 * 25.
	 */
	public final static int	M03RES_MM_QUICK_SELECTED_PNG     =19;
	public final static int M03RES_MM_GAME_SELECTED_PNG      =20;
	public final static int M03RES_MM_MG_SELECTED_PNG        =21;
	public final static int M03RES_MM_CUPTREE_SELECTED_PNG   =22;
	public final static int M03RES_MM_OPTIONS_SELECTED_PNG   =23;
	public final static int M03RES_MM_HELP_SELECTED_PNG      =24;
	public final static int M03RES_MM_STANDINGS_SELECTED_PNG =25;
	public final static int M03RES_MM_SHOOTING_SELECTED_PNG  =26;
	public final static int M03RES_MM_PASSING_SELECTED_PNG   =27;
	public final static int M03RES_THEADER_PNG           =28;
	public final static int M03RES_TBOX2_SPR		    	=29;
	public final static int M03RES_BAP_BARS_SPR		    =30;

	public final static int M03RES_BIGFONT_PNG	    	= 31;//big font
	public final static int M03RES_FFT_PNG	    	= 32;
	public final static int M03RES_REF_FONT_PNG = 33;

	public final static int M03RES_STOPWATCHSMALLFONT_PNG = 34;//Stop watch
	public final static int M03RES_STOPWATCHLARGEFONT_PNG = 35;//Stop watch
	

	

	//landscape framesets
	//**NB** decrement for landscape
	//**NB** NB NB **NB** Decrement All for NEW !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	public final static int M03MENU_M_SCOREBOARD_LANDSCAPE          =((-1)*(M03MENU_M_SCOREBOARD +20));
	/**
	 * Landscape frameset ids are negative, each being minus a base menu id plus an offset:
	 * SCOREBOARD_LANDSCAPE is -(29 + 20) = -49, LEFTY is -(10 + 38) = -48 and RIGHTY is -(10 + 37)
	 * = -47. Changing SCOREBOARD or MATCHSTATS changes these values, and the sign alone tells them
	 * apart from the menu ids 0 to 38.
	 */
	public final static int M03MENU_M_MATCHSTATS_LARGE_LANDSCAPE_LEFTY   =((-1)*(M03MENU_M_MATCHSTATS + 38)); 
	public final static int M03MENU_M_MATCHSTATS_LARGE_LANDSCAPE_RIGHTY   =((-1)*(M03MENU_M_MATCHSTATS + 37));
	

	/**
	 * Together with the three framesets above, this fills out the run -49 to -46.
	 */
	public final static int M03MENU_M_REMATCH          = ((-1)*(M03MENU_M_BLANKMENU + 9));	

	
	
	// ALL BELOW COPIED PAL AND MAPPINGFILES
	public final static int M03RES_MARROWS_LRPAL_BIN		    	= ((-1)*(M03RES_MARROWS_LR_SPR+21));
	/**
	 * The copied resources are negative too: MARROWS_LRPAL_BIN is -(5 + 21) = -26, this one is
	 * -(18 + 6) = -24, TBOX3_SPR is -(29 - 6) = -23 and FFTPAL_BIN is -(32 - 12) = -20. Each
	 * follows its base, so renumbering MARROWS_LR_SPR, MM_PASSING_PNG, TBOX2_SPR or FFT_PNG moves
	 * it.
	 */
	public final static int M03RES_HINT_FIFA11_PNG				    =((-1)*(M03RES_MM_PASSING_PNG+6));			
	public final static int M03RES_TBOX3_SPR		    	= ((-1)*(M03RES_TBOX2_SPR-6));
	public final static int M03RES_FFTPAL_BIN		    	= ((-1)*(M03RES_FFT_PNG-12));



	// increment below if new	
	public final static int M03TEXT_TEXT_FREE_KICK_INSRUCTIONS = -18;
	/**
	 * These string ids are literals from -18 to -1, one apart with no gap. They are the only
	 * negative text ids, so the sign separates them from the positive ones.
	 */
	public final static int M03TEXT_TEXT_CORNER_INSRUCTIONS = -17;
	public final static int M03TEXT_TEXT_PENALTY_INSRUCTIONS = -16;
	public final static int M03TEXT_TEXT_TUTORIAL_TEXT = -15;
	public final static int M03TEXT_TEXT_HINTSLIST_TOUCHSCREEN_WIDESCREEN= -14;
	public final static int M03TEXT_TEXT_HINTSLIST_HEADERSVOLLIES            	= -13;
	public final static int M03TEXT_TEXT_HINTSLIST_TRAINING            	= -12;
	public final static int M03TEXT_TEXT_HINTSLIST_MYTEAM            	= -11;
	public final static int M03TEXT_TEXT_HINTSLIST_LOWPOWERSHOT            	= -10;
	public final static int M03TEXT_TEXT_HINTSLIST_LOB            	= -9;
	public final static int M03TEXT_TEXT_HINTSLIST_GIVEANDGO            	= -8;
	public final static int M03TEXT_TEXT_HINTSLIST_SPRINT            	= -7;
	public final static int M03TEXT_TEXT_HINTSLIST_DIFFICULTY            	= -6;
	public final static int M03TEXT_TEXT_HINTSLIST_WIDESCREEN            	= -5;
	public final static int M03TEXT_TEXT_HINTSLIST_THROUGHBALL            	= -4;
	/**
	 * This text id (-3) is distinct from the menu id M03MENU_M_REMATCH (-46) and the override
	 * M03DEFINE_OVERRIDE_REMATCH (19). All three are named for the rematch but belong to separate
	 * groups.
	 */
	public final static int M03TEXT_TEXT_REMATCH            	= -3;
	public final static int M03TEXT_TEXT_SUBSTITUTION   = -2;
	public final static int M03TEXT_TEXT_REPLAY_SHORT   = -1;
}
