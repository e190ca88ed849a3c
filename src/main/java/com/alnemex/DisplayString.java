/*
 * Declares int keys for on-screen text as constants on an interface, so any class that implements
 * DisplayString can use the names without qualification. The values are grouped by screen:
 * main-menu entries, default player names, messages, settings and pause prompts, winning-hand
 * names, statistics, network and room states, ranking columns, and purchase and terms screens.
 * Taken together the values cover 0 through 169 with no gap. Two pairs share a value, 12 and 68,
 * so each name in a pair selects the same entry. In places the declaration order does not follow
 * the value order, as with the round labels.
 */
package com.alnemex;

/**
 * The interface holds no methods, and every field in an interface is implicitly public, static and
 * final, so the explicit modifiers below change nothing.
 */
public interface DisplayString {
		
		/**
		 * The seven menu keys run from 0 to 6 in the order listed, so the n-th entry, counting
		 * from zero, has the value n.
		 */
		public final static int STRING_MENU_SINGLE_PLAY = 0;
		public final static int STRING_MENU_INFO = 1;
		public final static int STRING_MENU_DETAIL_RECORD = 2;
		public final static int STRING_MENU_SETTING = 3;
		public final static int STRING_MENU_CREDIT = 4;
		public final static int STRING_MENU_SORT = 5;
		public final static int STRING_MENU_EXIT = 6;
		
		/**
		 * The six default names take 7 to 12; the sixth, 12, is also the value of STRING_Message1
		 * below.
		 */
		public final static int STRING_DEFAULT_NAME1 = 7;
		public final static int STRING_DEFAULT_NAME2 = 8;
		public final static int STRING_DEFAULT_NAME3 = 9;
		public final static int STRING_DEFAULT_NAME4 = 10;
		public final static int STRING_DEFAULT_NAME5 = 11;
		public final static int STRING_DEFAULT_NAME6 = 12;
		
		/**
		 * The eight message keys run from 12 to 19, starting on the last default-name value rather
		 * than after it, and end just before STRING_EXIT_ALERT at 20.
		 */
		public final static int STRING_Message1 = 12;
		public final static int STRING_Message2 = 13;
		public final static int STRING_Message3 = 14;
		public final static int STRING_Message4 = 15;
		public final static int STRING_Message5 = 16;
		public final static int STRING_Message6 = 17;
		public final static int STRING_Message7 = 18;
		public final static int STRING_Message8 = 19;
		
		public final static int STRING_EXIT_ALERT = 20;
		public final static int STRING_ON = 21;
		public final static int STRING_OFF = 22;
		
		/**
		 * This run resumes at 27 because the round labels, declared at the end of this group, hold
		 * 23 to 26, between STRING_OFF and STRING_CONTINUSE.
		 */
		public final static int STRING_CONTINUSE = 27;
		public final static int STRING_BACK_MENU = 28;
		public final static int STRING_EXIT_GAME = 29;
		public final static int STRING_SOUND_SETTING = 30;
		public final static int STRING_YES = 31;
		public final static int STRING_NO = 32;
		public final static int STRING_EXIT_THANKS = 33;
		public final static int STRING_NOW_LOADING = 34;
		public final static int STRING_TOTAL_SCORE = 35;
		/**
		 * The round keys fill the gap left after STRING_OFF: for round r from 1 to 4 the key is 22
		 * + r, so round 3 is 25.
		 */
		public final static int STRING_ROUND1 = 23;
		public final static int STRING_ROUND2 = 24;
		public final static int STRING_ROUND3 = 25;
		public final static int STRING_ROUND4 = 26;
		
		/**
		 * The winning-hand names start at 36 and run unbroken to STRING_WIN_NO_SCORE at 67,
		 * thirty-two keys in all; the blank lines only group them visually.
		 */
		public final static int STRING_WIN_ELEMENT_CARD1 = 36;
		public final static int STRING_WIN_ELEMENT_CARD2 = 37;
		public final static int STRING_WIN_WIND_CARD1 = 38;
		public final static int STRING_WIN_WIND_CARD2 = 39;
		public final static int STRING_WIN_FLAT = 40;
		public final static int STRING_WIN_SELF_PICK = 41;
		public final static int STRING_WIN_STEAL_KONG = 42;
		public final static int STRING_WIN_LAST_CARD_GET = 43;
		public final static int STRING_WIN_KONG_WIN = 44;
		public final static int STRING_WIN_PONGPONG = 45;
		public final static int STRING_WIN_DIRTY_COLOR = 46;
		
		public final static int STRING_WIN_DIRTY_OLD =47 ;
		public final static int STRING_WIN_SMALL_3ELEMENT_CARD = 48;
		public final static int STRING_WIN_PURE_COLOR = 49;
		public final static int STRING_WIN_PURE_WORD = 50;			//字一色
		public final static int STRING_WIN_SKY = 51;			//天胡
		public final static int STRING_WIN_EARTH = 52;			//地胡
		public final static int STRING_WIN_7_PAIR = 53;			//七对
		
		
		public final static int STRING_WIN_BIG_3ELEMENT_CARD = 54;
		public final static int STRING_WIN_SMALL_4_HAPPY = 55;
		
		public final static int STRING_WIN_BIG_4_HAPPY = 56;		//大四喜
		public final static int STRING_WIN_13_OLD = 57;		//十三幺
		public final static int STRING_WIN_PURE_OLD = 58;			//清幺九
	
		
		public final static int STRING_WIN_4_KONG = 59; //四杠
		
		public final static int STRING_WIN_KAN_KAN = 60; 	//坎坎
		public final static int STRING_WIN_NINE_CHAIN_LIGHT = 61;	//九链灯
		public final static int STRING_WIN_NO_FLOWER = 62;
		public final static int STRING_WIN_FLOWER1 = 63;		
		public final static int STRING_WIN_FLOWER2 = 64;	
		
		public final static int STRING_WIN_SET_FLOWER = 65;
		public final static int STRING_WIN_FULL_FLOWER = 66;
		public final static int STRING_WIN_NO_SCORE = 67;	
		/**
		 * STRING_TOTAL_WO and STRING_INFO both hold 68, so either name reads the same entry;
		 * STRING_CREDIT continues at 69.
		 */
		public final static int STRING_TOTAL_WO = 68;	
		public final static int STRING_INFO = 68;	
		
		public final static int STRING_CREDIT = 69;
		public final static int STRING_SCRIPT_SETTING = 70;
		
		/**
		 * The statistics labels take 71 to 75, and the sound and login-error keys that follow run
		 * up to 82.
		 */
		public final static int STRING_TOTAL_ROUND = 71;
		public final static int STRING_TOTAL_WIN = 72;
		public final static int STRING_TOTAL_DRAW = 73;		//和局
		public final static int STRING_TOTAL_LOST = 74;
		public final static int STRING_TOTAL_FULL_SCORE_WIN = 75;
		public final static int STRING_CLOSE_SOUND= 76;
		public final static int STRING_LOGIN = 77;
		public final static int STRING_DISCONNECT = 78;
		public final static int STRING_NOT_EXIST = 79;
		public final static int STRING_LOGIN_BY_OTHER = 80;
		public final static int STRING_SERVER_DOWN  =81;
		public final static int STRING_MISSMATCH_PASSWORD  =82;
		
		/**
		 * The directions run from 83 to 86 in the order E, S, W, N, so the offset from
		 * STRING_DIR_E is 0 for east through 3 for north.
		 */
		public final static int STRING_DIR_E = 83;
		public final static int STRING_DIR_S = 84;
		public final static int STRING_DIR_W = 85;
		public final static int STRING_DIR_N = 86;
		
		public final static int STRING_PASSWORD_SETTING = 87;
		public final static int STRING_CREATE_ROOM = 88;
		public final static int STRING_NO_PASSWORD = 89;
		
		
		public final static int STRING_STARX3= 90;
		/**
		 * These are listed as AI, OTHER, ME, which differs from GameConfig's MAIN_PLAYER_ME 0,
		 * MAIN_PLAYER_AI 1 and MAIN_PLAYER_OTHER 2. For example, STRING_PLAYER_AI + MAIN_PLAYER_ME
		 * gives 91, the AI label, not the ME label.
		 */
		public final static int STRING_PLAYER_AI =91;
		public final static int STRING_PLAYER_OTHER= 92;
		public final static int STRING_PLAYER_ME =93;
		
		public final static int STRING_LEFT_ARROW =94;
		public final static int STRING_RIGHT_ARROW =95;
		public final static int STRING_GAME_NEWS = 96;
				
		public final static int STRING_LOADING =97;
		public final static int STRING_WAITING_PLAYER =98;
		public final static int STRING_ROOM_FULL=99;
		public final static int STRING_ROOM_FAIL=100;
		public final static int STRING_ROOM_WRONG_PASSWORD=101;
		public final static int STRING_ROOM_LOCK= 102;
		public final static int STRING_ROOM_FREE= 103;
		
		public final static int STRING_EMPTY =104;
		public final static int STRING_LOBBY =105;
		public final static int STRING_NICKNAME=106;
		public final static int STRING_RANKING=107;
		
		public final static int STRING_RANK_ROUND=108;
		public final static int STRING_RANK_WO=109;
		public final static int STRING_RANK_METAL=110;
		public final static int STRING_RANK_SELF_MO=111;
		public final static int STRING_RANK_DISCONNECT=112;
		public final static int STRING_RANK_EXPLOSIVE=113;
		public final static int STRING_RANK_DRAW_GAME =114;
		
		/**
		 * The _P keys 115 to 118 follow the same order as STRING_RANK_WO through
		 * STRING_RANK_DISCONNECT, and each is exactly 6 above its counterpart; for example, 109 +
		 * 6 = 115.
		 */
		public final static int STRING_RANK_WO_P =115;
		public final static int STRING_RANK_METAIL_P =116;
		public final static int STRING_RANK_SELF_MO_P =117;
		public final static int STRING_RANK_DISCONNECT_P =118;
		public final static int STRING_RANK_HIGHEST_PAN =119;
		public final static int STRING_RANK_AVERAGE_PAN =120;
		public final static int STRING_RANK_GOOD=121;
		public final static int STRING_RANK_GOOD_AVERAGE=122;
		public final static int STRING_RANK_WIN_PAN=123;
		public final static int STRING_RANK_TOP_RANK=124;
		
		
		public final static int STRING_DOTDOTDOT=125;
		public final static int STRING_SET_YOUR_NAME=126;		
		public final static int STRING_PLAYER_ID=127;
		public final static int STRING_SOME_PLAYER_LEAVE=128;
		public final static int STRING_ROOM_CLOSE_MESSAGE=129;
		public final static int STRING_MJGAME_END=130;
		public final static int STRING_MAX_CHAR_WARN=131;
		public final static int STRING_WAIT_ROOM=132;
		public final static int STRING_TOTAL_ROOM=133;
		public final static int STRING_LEAVE_ROUND=134;
		public final static int STRING_CLOSE_OK=135;
		public final static int STRING_CLOSE_CANCEL=136;
		public final static int STRING_CLOSE_BACK=137;
		public final static int STRING_TEXT_DOT=138;
		public final static int STRING_LOCATION=139;
		public final static int STRING_LOCATION_SELECT=140;
		public final static int STRING_PERCENTAGE=141;		

		public final static int STRING_JOIN_ROOM=142;				
		public final static int STRING_ROOM_PREVIEW=143; 
		/**
		 * STINRG_WAIT_ROOM at 144 is a separate key from STRING_WAIT_ROOM at 132; the two
		 * spellings select different entries.
		 */
		public final static int STINRG_WAIT_ROOM=144;
		public final static int STRING_RANK=145;
		public final static int STRING_RANK_MARK=146;	
		public final static int STRING_RANK_NAME=147;
		public final static int STRING_RANKING_MONTH=148;
		public final static int STRING_RANKING_TOTAL=149;

		public final static int STRING_ADD_TXT=150;
		public final static int STRING_INFO_OFFLINE=151;
		public final static int STRING_BALANCE_ADD=152;
		public final static int STRING_BALANCE_MIN=153;
		public final static int STRING_LOBBY_UPDATE_TIME=154;
		public final static int STRING_PRESS_ANY_KEY=155;
		public final static int STRING_PASSWORD = 156;
		public final static int STRING_FAN_SMALL=157;
		public final static int STRING_CHOOSE=158;
		public final static int STRING_BALANCE=159;
		public final static int STRING_REMAIN=160;
		public final static int STRING_SECONDS=161;
		
		/**
		 * The terms-screen keys take 162 to 165 and are followed by the play-time and purchase
		 * keys. STRING_MORE_GAMES at 169 is the highest value, so anything indexed by these keys
		 * needs at least 170 entries.
		 */
		public final static int STRING_TC_TITLE=162;
		public final static int STRING_TC_BODY=163;
		public final static int STRING_TC_ACCEPT=164;
		public final static int STRING_TC_EXIT=165;
		public final static int STRING_REMAIN_PLAY_TIME=166;
		/**
		 * STRING_CONTINUE at 167 and STRING_CONTINUSE at 27 are separate keys despite the similar
		 * spelling.
		 */
		public final static int STRING_CONTINUE=167;
		public final static int STRING_PURCHASE=168;
		public final static int STRING_MORE_GAMES=169;

}
