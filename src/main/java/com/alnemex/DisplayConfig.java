/*
 * Collects fixed drawing settings as named int and boolean constants: pixel positions, sizes,
 * spacings and offsets for screens and tile layout, colour values, and small code sets for actions
 * and faces. Every field is implicitly public, static and final, so any class that implements or
 * refers to the interface reads the same values; there is no state and no method. Several values
 * are built from earlier ones, such as chains of rows spaced a fixed step apart, so changing a
 * base value moves every value derived from it.
 */
package com.alnemex;

/**
 * Holds constants only; a class can implement it to use these names without qualifying them.
 */
public interface DisplayConfig
{
	boolean doubleScale = false;
	
	/**
	 * Values without a top byte, such as 0xffffff, differ from the full 0xffffffff ones, which
	 * equal -1 as a Java int; keep that difference when editing a colour here.
	 */
	int COLOR_BG = 0xffffff;
	int COLOR_WORD = 0xffffffff;
	int COLOR_LINE = 0xffffff;

	int THEME_BG_COLOR = 0xffffff;
	int THEME_TEXT_COLOR = 0xffffffff;
	int THEME_TEXT_COLOR_2 = 0x13762a;
	int THEME_TEXT_COLOR_BORDER = 0xffffff;
	int THEME_TEXT_COLOR_DIM = 0xffffff;
	int THEME_TEXT_TITLE = 0xffffff;
	
	int MAX_THROWED_CARD = 33;
	int ShowPlayer = 4;
	/**
	 * Equals the number of ACTION_DISPLAY codes below, which run without gaps from 0 to 3.
	 */
	int TOTAL_ACTION = 4;
	int JONG_TEXT_OFFSET = 2;
	/**
	 * Evaluates to 102.
	 */
	int TABLE_Y = 76+26;
	int MENU_TEXT_X = 160;
	int MENU_TEXT_Y = 164;
	int MENU_TEXT_BOX_Y = 163;
	int MENU_TEXT_HEIGHT = 22;
	int MENU_TEXT_BOX_H = 20;
	int MENU_TEXT_WIDTH = 94;
	int SCROLL_BAR_X = 314;
	int SCROLL_BALL_H = 18;
	int SCROLL_BAR_Y_SPACE = 5;
	
	int DISPLAY_LINE_PER_PAGE = 22;
	int DISPLAY_DETAIL_PER_PAGE = 19;
	
	int START_X = 7;
	int START_Y = 41;
	
	int START_X_FOR_MAIN_MENU_LEFT_ARROW = 80;
	int START_Y_FOR_MAIN_MENU = 384;
	int START_Y_FOR_MAIN_MENU_OFFSET = -3;
	
	int ARROW_X = 157;
	int ARROW_Y1 = 40;
	int ARROW_Y2 = 170;
	int ARROW_Y3 = 80;
	
	int ICON_H = 12;
	int ICON_TICK_W = 15;
	int ICON_CROSS_W = 14;
	int ICON_BACK_W = 11;
	
	int IMAGE_MENU_W = 30;
	int IMAGE_MENU_H = 113;
	int IMAGE_WIND_WORD_W = 11;
	int IMAGE_WIND_WORD_H = 10;

	int BIG_CHAR_OX = 6;
	int BIG_CHAR_OY = 26;
	int BIG_CHAR_TAB_X = 5;
	int BIG_CHAR_TAB_Y = 35;
	int MJ_DIA_W = 81;
	int MJ_DIA_H = 107;
	int MJ_DIA_X = 26;
	int MJ_DIA_Y = 25;
	int MJ_DIA_MJ_W = 61;
	int MJ_DIA_MJ_H = 23;
	int MJ_DIA_MJ_X = 57;
	int MJ_DIA_MJ_Y = 54;
	int MJ_DIA_OFFSET_X = 0;
	
	// defines for action
	int ACTION_DISPLAY_PONG = 0;
	int ACTION_DISPLAY_SHEUNG = 1;
	int ACTION_DISPLAY_KONG = 2;
	int ACTION_DISPLAY_WIN = 3;
	
	// defines for player
	int INDICATOR_CX1 = 160;
	/**
	 * Hex and decimal notation are mixed here: 0x1d4 is 468, 0x190 is 400 and 0x96 is 150.
	 */
	int INDICATOR_CY1 = 0x1d4;
	int INDICATOR_CX2 = 100;
	int INDICATOR_CY2 = 0x190;
	int INDICATOR_CX3 = 0x96;
	int INDICATOR_CY3 = 200;
	int INDICATOR_CX4 = 100;
	int INDICATOR_CY4 = 60;
	int INDICATOR_DIFF = 4;
	
	// defines for table
	int TAILER_H = 29;
	int HEADER_H = 20;
	
	int TABLE_WORD_X = 37;
	/**
	 * Both word Y values subtract 5 from their base, giving 44 here and 47 for the remaining-time
	 * word.
	 */
	int TABLE_WORD_Y = 49-5;
	int TABLE_WORD_REMAIN_TIME_X = 67;
	int TABLE_WORD_REMAIN_TIME_Y = 52-5;
	
	int actionX = 167;
	int actionYDiff = 30;
	
	int wordX1 = 45;
	int wordX2 = 115;
	int heightDIff = 6;
	
	int WORD_OFFSET_H = 17;
	
	int DIGI_W = 8;
	int DIGI_H = 7;

	int startThrowCard_X = 170;
	int startThrowCard_Y = 88;
	int startThrowCard_W = 10;
	int startThrowCard_H = 13;
	
	int CARD__THROW_X = 92;
	int CARD__THROW_Y = 5;
	int CARD__THROW_W = 11;
	int CARD__THROW_H = 15;

	int CARD_P1_THROW_X = 12;
	int CARD_P3_THROW_X = 0;
	
	int CARD_P2_THROW_X = 59;
	int CARD_P2_THROW_Y = 9;
	int CARD_P2_THROW_W = 17;
	int CARD_P2_THROW_H = 11;
	
	int CARD_P2_CENTER_THROW_H = 5;
	
	
	int CARD_P2_HOLD_X = 50;
	int CARD_P2_HOLD_Y = 1;
	int CARD_P2_HOLD_W = 28;
	int CARD_P2_HOLD_H = 14;
	
	int CARD_P4_HOLD_X = 24;
	int CARD_P4_THROW_X = 33;
	int CARD_P4_THROW_Y = 9;
	
	int CARD_P1_HOLD_X = 0;
	int CARD_P1_HOLD_Y = 0;
	int CARD_P1_HOLD_W = 38;
	int CARD_P1_HOLD_H = 24;
	
	int CARD_P1_HOLD_SX = 0;
	int CARD_P1_HOLD_SY = 0;
	int CARD_P1_HOLD_SW = 9;
	int CARD_P1_HOLD_SH = 15;
	
	int BG_X = 23;
	int BG_Y = 105;
	int BG_W = 130;
	int BG_H = 79;
	
	int FLOWER_PLAYER_X1 = 41;
	int FLOWER_PLAYER_Y1 = 234;
	int FLOWER_W = 18;
	int FLOWER_H = 13;
	
	int CHAR_X = 93;
	int CHAR_Y = 78;
	int CHAR_W = 50;
	int CHAR_H = 43;
	
	int CHAR_X1 = 71;
	int CHAR_Y1 = 138;
	
	int CHAR_X2 = 119;
	int CHAR_Y2 = 94;
	
	int CHAR_X3 = 71;
	int CHAR_Y3 = 54;
	
	int CHAR_X4 = 20;
	int CHAR_Y4 = 94;
	
	int BIG_DIGIT_W = 7;
	int BIG_DIGIT_H = 9;
	int BIG_DIGIT_P = 10;
	
	int NUM_BG_START_X = 5;
	int NUM_BG_START_Y = 5;
	
	int TITLE_W = 110;
	int TITLE_H = 24;
	int TITLE_X = 105;
	int TITLE_Y = 2;
	
	int MJBG_MJ_PANE_W = 15;
	int MJBG_MJ_PANE_H = 22;
	
	int PAUSE_PLAYER_FLOWER_X_DIF = 40;
	int PAUSE_PLAYER_FLOWER_Y_DIF = 24;
	
	int PAUSE_PLAYER_NAME_X_DIF = 47;
	int PAUSE_PLAYER_NAME_Y_DIF = 5;
	
	int PAUSE_PLAYER_SCORE_RX_DIF = 166;
	
	int CARD_TILE_W = 21;
	int CARD_TILE_W2 = 6;
	int CARD_TILE_W3 = 7;
	int CARD_TILE_H = 17;
	
	int CARD_TILE_H2 = 15;
	int CARD_TILE_H3 = 11;


	int CARD_TILE_SW = 7;
	int CARD_TILE_SH = 11;

	int CARD_P3_HOLD_X = 350;
	int CARD_P3_HOLD_Y = 7;
	int CARD_P3_HOLD_W = 28;
	int CARD_P3_HOLD_H = 14;
	
	int START_HOLD_X_P2 = 370;
	/**
	 * Derived from the P3 hold X: 350 minus 21 tiles of width 6 (126) minus 10 gives 214, so
	 * changing CARD_P3_HOLD_X or CARD_TILE_W2 also moves this value.
	 */
	int START_SHOW_X_P2 = CARD_P3_HOLD_X - CARD_TILE_W2 * 21 - 10;
	
	int CARD_P2_CENTER_HOLD_H = 6;
	int CARD_P2_CENTER_HOLD_W = 6;
	
	int EVENT_WORD_X = 144;
	int EVENT_WORD_Y = 106;
	int EVENT_WORD_W = 32;
	int EVENT_WORD_H = 40;
	
	int EVENT_PATTERN_X = 59;
	int EVENT_PATTERN_Y = 85;
	int EVENT_PATTERN_W = 60;
	int EVENT_PATTERN_H = 60;
	
	int EVENT_PATTERN_COLOR1 = 0xC2E9BA;
	int EVENT_PATTERN_COLOR2 = 0x70A067;
	int EVENT_PATTERN_COLOR3 = 0x3E7333;
	
	int EVENT_PATTERN_W1 = 6;
	int EVENT_PATTERN_W2 = 6;
	int EVENT_PATTERN_H1 = 6;
	int EVENT_PATTERN_H2 = 6;
	
	int MY_DIR_X = 176;
	int MY_DIR_Y = 205;
	
	int START_X_P1 = 70;
	int START_Y_P1 = 5;
	
	int START_X_P3 = 112;
	int START_Y_P3 = 81;

	int START_SHOW_X_P4 = 4;
	int START_HOLD_X_P4 = 26;
	int START_Y_P4 = 89;
	
	int START_Y_P2 = 85;
	
	int SETTING_BOX_X = 5;
	int SETTING_BOX_Y = 36;
	int SETTING_BOX_W = 310;
	int SETTING_BOX_H = 407;
	
	int ALERT_BOX_X = 2;
	int ALERT_BOX_Y = 36;
	int ALERT_BOX_W = 311;
	int ALERT_BOX_H = 407;
	
	int SETTING_TAB_X = 11;
	int SETTING_TAB_H = 40;
	int SETTING_SPACE = 27;
	int SETTING_NICKNAME_Y = 227;
	int SETTING_TAB_TEXT_Y_DIF = 12;
	
	/**
	 * Setting rows step down by SETTING_SPACE from the nickname row: 227, then 254, then 281.
	 */
	int SETTING_LOCATION_Y = SETTING_NICKNAME_Y + SETTING_SPACE;
	int SETTING_ID_Y = SETTING_LOCATION_Y + SETTING_SPACE;
	
	int SETTING_SOUND_BAR_X1 = 150;
	/**
	 * Bars step right by a literal 33, giving 150, 183, 216, 249 and 282; SETTING_SOUND_BAR_X_DIF
	 * repeats that step but is not used in this chain, so both must be changed together.
	 */
	int SETTING_SOUND_BAR_X2 = SETTING_SOUND_BAR_X1 + 33;
	int SETTING_SOUND_BAR_X3 = SETTING_SOUND_BAR_X2 + 33;
	int SETTING_SOUND_BAR_X4 = SETTING_SOUND_BAR_X3 + 33;
	int SETTING_SOUND_BAR_X5 = SETTING_SOUND_BAR_X4 + 33;
	int SETTING_SOUND_BAR_X_DIF = 33;
	
	int SETTING_SOUND_BAR_W = 30;
	int SETTING_SOUND_BAR_H1 = 28;
	int SETTING_SOUND_BAR_H2 = 31;
	int SETTING_SOUND_BAR_H3 = 34;
	int SETTING_SOUND_BAR_H4 = 37;
	int SETTING_SOUND_BAR_H5 = 40;
	
	int SETTING_SOUND_BAR_Y1 = 200;
	/**
	 * Each bar starts 3 pixels higher while its height from H1 to H5 grows by 3, so every bar ends
	 * at 228, for example 200 + 28 and 188 + 40; SETTING_SOUND_BAR_Y_DIF repeats the literal 3 and
	 * must track it.
	 */
	int SETTING_SOUND_BAR_Y2 = SETTING_SOUND_BAR_Y1 - 3;
	int SETTING_SOUND_BAR_Y3 = SETTING_SOUND_BAR_Y2 - 3;
	int SETTING_SOUND_BAR_Y4 = SETTING_SOUND_BAR_Y3 - 3;
	int SETTING_SOUND_BAR_Y5 = SETTING_SOUND_BAR_Y4 - 3;
	int SETTING_SOUND_BAR_Y_DIF = 3;
	
	int SETTING_YES_X = 172;
	int SETTING_NO_X = 144;
	
	/**
	 * Volume colours carry a full 0xFF top byte, unlike most colours above, and darken from the
	 * first to the fifth.
	 */
	int SOUND_VOLUMN_COLOR1 = 0xFFFFC280;
	int SOUND_VOLUMN_COLOR2 = 0xFFFFA748;
	int SOUND_VOLUMN_COLOR3 = 0xFFFF890A;
	int SOUND_VOLUMN_COLOR4 = 0xFFF66E00;
	int SOUND_VOLUMN_COLOR5 = 0xFFD25400;
	
	int SETTING_SOUND_Y = 200;
	
	int RESULT_PATTERN_X = 88;
	int RESULT_PATTERN_Y = 153;
	int RESULT_PATTERN_W = 144;
	int RESULT_PATTERN_H = 174;
	
	int RESULT_INNER_W = 120;
	int RESULT_INNER_H = 150;
	
	int RESULT_TEXT_OFFSET_Y = 4;
	int RESULT_SCORE_Y = 170;
	
	int result_endY = 180;
	
	/**
	 * Each LINE size is 2 smaller than its box in both directions, for example 40 by 44 inside 42
	 * by 46.
	 */
	int PHOTO_BOX_W = 42;
	int PHOTO_BOX_H = 46;
	int PHOTO_BOX_LINE_W = 40;
	int PHOTO_BOX_LINE_H = 44;
	int NAME_BOX_W = 80;
	int NAME_BOX_H = 27;
	int NAME_BOX_LINE_W = 78;
	int NAME_BOX_LINE_H = 25;
	int MESSAGE_BOX_W = 113;
	int MESSAGE_BOX_H = 29;
	int MESSAGE_BOX_LINE_W = 111;
	int MESSAGE_BOX_LINE_H = 27;
	
	int DIALOG_W = 301;
	int DIALOG_H = 402;
	
	int SELECT_PLAYER_BOX_X = 0;
	int SELECT_PLAYER_BOX_Y = 140;
	int SELECT_PLAYER_BOX_W = 320;
	int SELECT_PLAYER_BOX_H = 52;
	
	int EXIT_DIALOG_X = 0;
	int EXIT_DIALOG_Y = 54;
	int EXIT_DIALOG_W = 320;
	int EXIT_DIALOG_H = 372;
	
	int EXIT_THANKS_DIALOG_X = 0;
	int EXIT_THANKS_DIALOG_Y = 74;
	int EXIT_THANKS_DIALOG_W = 320;
	int EXIT_THANKS_DIALOG_H = 332;
	
	int SELECT_PANE_X = 0;
	int SELECT_PANE_Y = 185;
	
	int SELECTING_CARD_X = 70;
	int SELECTING_CARD_X2 = 65;
	int SELECTING_CARD_Y = 200;
	
	int SELECT_BG_X = 0;
	int SELECT_BG_Y = 480;
	int SELECT_FLOW_X = 160;
	int SELECT_FLOW_Y = 45  ;
	
	int DETAIL_DATA_LINE1 = 62;
	/**
	 * Lines sit 22 apart by a literal step: 62, 84, 106, 128, 150 and 172.
	 */
	int DETAIL_DATA_LINE2 = DETAIL_DATA_LINE1 + 22;
	int DETAIL_DATA_LINE3 = DETAIL_DATA_LINE2 + 22;
	int DETAIL_DATA_LINE4 = DETAIL_DATA_LINE3 + 22;
	int DETAIL_DATA_LINE5 = DETAIL_DATA_LINE4 + 22;
	int DETAIL_DATA_LINE6 = DETAIL_DATA_LINE5 + 22;
	int DETAIL_DATA_LINE_X = 117;
	int DETAIL_DATA_CENTER_LINE_X = 7;
	
	int DETAIL_DATA_TEXT_Y_OFFSET = 2;
	
	int DETAIL_DATA_ROW_Y1 = 41;
	/**
	 * Rows sit 22 apart, from 41 up to 173, while DETAIL_DATA_ROW_H is 21, which leaves one pixel
	 * between neighbouring rows.
	 */
	int DETAIL_DATA_ROW_Y2 = DETAIL_DATA_ROW_Y1 + 22;
	int DETAIL_DATA_ROW_Y3 = DETAIL_DATA_ROW_Y2 + 22;
	int DETAIL_DATA_ROW_Y4 = DETAIL_DATA_ROW_Y3 + 22;
	int DETAIL_DATA_ROW_Y5 = DETAIL_DATA_ROW_Y4 + 22;
	int DETAIL_DATA_ROW_Y6 = DETAIL_DATA_ROW_Y5 + 22;
	int DETAIL_DATA_ROW_Y7 = DETAIL_DATA_ROW_Y6 + 22;
	int DETAIL_DATA_ROW_H = 21;
	
	int DETAIL_DATA_ROW_W1 = 110;
	
	int DETAIL_DATA_ROW_W2 = 42;
	int DETAIL_DATA_ROW_RX2 = 157;
	int DETAIL_DATA_ROW_CX1 = 62;
	
	int SELECT_PLAYER_ICON_Y = 127;
	
	int START_GAME_Y_OFFSET = 23;
	int RANK_PANE_DW = 38;
	int RANK_PANE_DX = 10;
	int RANK_PANE_DY = 3;
	
	int GAME_SMALE_TAB_H = 20;
	int GAME_SMALE_TAB_W = 55;

	int GAME_SMALE_TAB_COLOR_H = 16;
	int GAME_SMALE_TAB_COLOR_W = 51;
	
	int GAME_SMALE_TAB_X_DIF = 2;
	int GAME_SMALE_TAB_Y_DIF = 2;
	
	int RESULT_X1 = 6;
	int RESULT_Y1 = 89;
	int RESULT_X2 = 123;
	/**
	 * Result rows step by 34: 89, 123 and 157.
	 */
	int RESULT_Y2 = RESULT_Y1 + 34;
	int RESULT_Y3 = RESULT_Y2 + 34;
	
	int SELECTING_WORD_H = 40;
	
	/**
	 * Face codes run from 0 to 2.
	 */
	int FACE_NORMAL = 0;
	int FACE_SMILE = 1;
	int FACE_UNHAPPY = 2;
	
	int P1_HOLD_OFFSET_X = 1;
	int P1_HOLD_OFFSET_Y = 7;
	
	/**
	 * The selected tile sits 2 above the normal hold offset, at 5.
	 */
	int P1_SELECTED_HOLD_Y = P1_HOLD_OFFSET_Y - 2;
	
	int P1_HOLD_OFFSET_SY = 2;
	
	int CHAR_SEL_Y = 188;
	/**
	 * Selection columns step by 50, from 4 through 54 and 104 to 154.
	 */
	int CHAR_SEL_X1 = 4;
	int CHAR_SEL_X2 = 54;
	int CHAR_SEL_X3 = 104;
	int CHAR_SEL_X4 = 154;
	
	int CHAR_SEL_MASK_OX = -1;
	/**
	 * Evaluates to -6.
	 */
	int CHAR_SEL_MASK_OY = -1-5;
	
	int WO_START_X = 50;
	int WO_START_Y = 52;
	int WO_START_RX = 269;
	
	int GAME_CONTINUSE_TAB_X = 4;
	int GAME_PAUSE_TAB_Y = 187;
	int GAME_BACK_MENU_TAB_X = 60;
	int GAME_EXIT_TAB_X = 116;
	
	int GAME_PAUSE_PLAYER_X = 0;
	int GAME_PAUSE_PLAYER_H = 44;
	int GAME_PAUSE_PLAYER_Y1 = 0;
	/**
	 * Each row lies GAME_PAUSE_PLAYER_H (44) plus GAME_PAUSE_PLAYER_DIF (2) below the previous
	 * one, giving 0, 46, 92 and 138, though the 46 is written as a literal and won't follow
	 * changes to either constant.
	 */
	int GAME_PAUSE_PLAYER_Y2 = GAME_PAUSE_PLAYER_Y1 + 46;
	int GAME_PAUSE_PLAYER_Y3 = GAME_PAUSE_PLAYER_Y2 + 46;
	int GAME_PAUSE_PLAYER_Y4 = GAME_PAUSE_PLAYER_Y3 + 46;
	int GAME_PAUSE_PLAYER_DIF = 2;
	
	int COL_LENGTH_1 = 9;
	int COL_LENGTH_2 = 11;
	int COL_LENGTH_3 = 13;
	int COL_LENGTH_4 = 0;
	
	int BIG_4_X = 95;
	int BIG_4_Y = 37;
	int BIG_4_TEXT_X = 15;
	int BIG_4_TEXT_Y = 140;
	
	int P1_THROW_OFFX = 1;
	int P1_THROW_OFFY = 1;
	
	int P2_THROW_OFFX = 1;
	int P2_THROW_OFFY = -1;
	
	int P3_THROW_OFFX = 0;
	int P3_THROW_OFFY = -1;
	
	int P4_THROW_OFFX = 0;
	int P4_THROW_OFFY = 0;
	
	int HOLD_OFFSET_Y_P4 = 7;
	int HOLD_OFFSET_Y_P2 = 7;
	
	int THROW_CARD_DIF_Y4 = 6;
	int THROW_CARD_DIF_Y2 = 6;
	
	//for action and point.

	int GET_OFFSET_X_P1 = 70;
	/**
	 * The P1 and P3 kong X offsets mirror each other at -75 and 75.
	 */
	int KONG_OFFSET_X_P1 = -75;
	int KONG_OFFSET_Y_P1 = -5;
	
	int GET_OFFSET_X_P3 = -2;
	int KONG_OFFSET_X_P3 = 75;
	int KONG_OFFSET_Y_P3 = -4;
	
	int KONG_OFFSET_X_P2 = 4;
	/**
	 * Evaluates to 16, the mirror of the P4 value of -16.
	 */
	int KONG_OFFSET_Y_P2 = 2+14;
	
	int KONG_OFFSET_X_P4 = 4;	
	int KONG_OFFSET_Y_P4 = -16;
	
	int AP_THROW_OFFX = 0;
	int AP_THROW_OFFY = 0;
	
}
