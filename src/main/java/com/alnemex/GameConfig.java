/*
 * Collects shared constants: timing values, player kinds, state ids, image slots, title and button
 * ids, audio and setting indices, sound ids and record ids. GameMidlet implements this interface,
 * so names such as STATE_GAME and STATE_FLOW_LOGO appear there unqualified and drive
 * display.initState and the pause check. Several names share a value, so a value alone does not
 * always identify one name; image slot 40 and the sound ids 0 and 2 are examples.
 */
package com.alnemex;

public interface GameConfig
{
	public static final String PARSE_CHAR = "|";	//各项分隔符(存档专用)
	
	public static final int RUN_STEP_TIME = 200;
		
	/**
	 * The player kinds run from 0 to 2, and MAIN_PLAYER_TOTAL, 3, is the number of kinds, so it
	 * fits as an array length or an exclusive loop bound over them.
	 */
	public static final int MAIN_PLAYER_ME = 0;
	public static final int MAIN_PLAYER_AI = 1; 
	public static final int MAIN_PLAYER_OTHER= 2; 
	public static final int MAIN_PLAYER_TOTAL = 3;	
	
	public static final int DEFAULT_SCORE = 1000;//系统默认每人起始金钱
	
	public static final int TIME_FOR_AUTO_THROW = 100;//摸排到自动出排功能的时限

	//系统制定的预准备通知时限
	public static final int TIME_FOR_QUICK_NOTIFY = 65;
	/**
	 * The two notify limits bound a window of 75 - 65 = 10 time units, and TIME_FOR_AUTO_THROW at
	 * 100 lies past its end.
	 */
	public static final int TIME_FOR_QUICK_NOTIFY_END = 75;	
	
	/**
	 * The state ids are distinct but not consecutive (1, 2, 5, 7, 10 to 23, 31 to 33), and
	 * GameMidlet compares them by equality, as in res.gameState == STATE_GAME. A new state
	 * therefore needs a value that no other state uses.
	 */
	public static final int STATE_GAME = 1;//玩游戏状态		
	public static final int STATE_GAME_RESULT = 2;//结算画面
	public static final int STATE_FLOW_LOGO = 5;//开始画面标志
	public static final int STATE_FLOW_MAIN_MENU = 7;//主菜单画面
	public static final int STATE_FLOW_SETTING = 11;//设置菜单画面
	public static final int STATE_FLOW_CREDIT = 12;//CREDIT画面
	public static final int STATE_FLOW_EXIT = 13;//退出画面
	public static final int STATE_FLOW_EXIT_GAMEPLAY = 14;//退出画面			
	public static final int STATE_FLOW_BALANCE = 15;//进行余额检查
	public static final int STATE_FLOW_SELECTPLAYER = 16;//选择玩家头像	
	public static final int STATE_GAME_RESULT_DRAW = 17;
	public static final int STATE_FLOW_GAME_PAUSE = 18;
	public static final int STATE_FLOW_EXIT_THANKS = 19;//退出画面
	public static final int STATE_FLOW_DETAIL_RECORD = 20;
	public static final int STATE_FLOW_CLOSE_SOUND = 21;//询问窗声音退出
	public static final int STATE_TRYBUY = 22;//buy
	public static final int STATE_BUY = 23;//buy
	/**
	 * STATE_FLOW_INTRODUCTION is declared late, but its value 10 sits just below
	 * STATE_FLOW_SETTING at 11.
	 */
	public static final int STATE_FLOW_INTRODUCTION = 10;
	public static final int STATE_FLOW_PRESS_ANY_KEY = 31;//开始画面标志	
	public static final int STATE_TC =32;
	public static final int STATE_FLOW_PLAY_AGAIN = 33;
		
	/**
	 * Image slots 0 to 68 follow the alphabetical order of their names. The later groups for the
	 * extra heads and room panes take 69 to 93, out of declaration order.
	 */
	public final static int IMAGE_ACTIONMASK = 0;//胡碰杠按键的半透明背景 
	public final static int IMAGE_BACKGROUND_PLAY2 = 1;//主背景堂灰色背景
	public final static int IMAGE_BUT_BG = 2;//bet及菜单选项的底图	
	public final static int IMAGE_BUT_KONG_ON = 3;//杠按钮按下图	
	public final static int IMAGE_BUT_PONG_ON = 4;//碰按钮按下图
	public final static int IMAGE_BUT_SHEUNG_ON = 5;//吃按钮按下图	
	public final static int IMAGE_BUT_WU_ON = 6;//胡按钮按下图	
	public final static int IMAGE_CARD_MASK = 7;//选牌时牌背景的遮蔽效果图
	public final static int IMAGE_DIALOGUE_ARROW1 = 8;//聊天气泡小尖(向右)
	public final static int IMAGE_DIALOGUE_ARROW2 = 9;//聊天气泡小尖(向左)
	public final static int IMAGE_FLOWER = 10;//花牌
	public final static int IMAGE_GAME_BG = 11;//负责桌面背景图
	public final static int IMAGE_GAMETITLE = 12;//logo
	public final static int IMAGE_GON = 13;//杠	
	public final static int IMAGE_H1_1 = 14;//东
	public final static int IMAGE_H1_2 = 15;//南
	public final static int IMAGE_H1_3 = 16;//西
	public final static int IMAGE_H1_4 = 17;//北
	
	/**
	 * Each IMAGE_Hn group holds four consecutive slots, so group n from 1 to 4 starts at 14 + 4 ×
	 * (n - 1); for n = 3 that gives 22.
	 */
	public final static int IMAGE_H2_1 = 18;
	
	public final static int IMAGE_H2_2 = 19;
	public final static int IMAGE_H2_3 = 20;
	public final static int IMAGE_H2_4 = 21;
	
	public final static int IMAGE_H3_1 = 22;
	public final static int IMAGE_H3_2 = 23;
	public final static int IMAGE_H3_3 = 24;
	public final static int IMAGE_H3_4 = 25;
	
	public final static int IMAGE_H4_1 = 26;
	public final static int IMAGE_H4_2 = 27;
	public final static int IMAGE_H4_3 = 28;
	public final static int IMAGE_H4_4 = 29;
	
	public final static int IMAGE_HEAD1 = 30;//各玩家头像 ( 主玩家单独放在另一个获得取 )
	public final static int IMAGE_HEAD2 = 31;
	public final static int IMAGE_HEAD3 = 32;
	public final static int IMAGE_HEAD4 = 33;
	

	/**
	 * Groups H5 to H8 keep the same step from 69: group n from 5 to 8 starts at 69 + 4 × (n - 5),
	 * so H7 starts at 77. HEAD5 to HEAD8 follow at 85 to 88.
	 */
	public final static int IMAGE_H5_1 = 69;//东 pk
	public final static int IMAGE_H5_2 = 70;
	public final static int IMAGE_H5_3 = 71;
	public final static int IMAGE_H5_4 = 72;
	
	public final static int IMAGE_H6_1 = 73;//南 pk
	public final static int IMAGE_H6_2 = 74;//南
	public final static int IMAGE_H6_3 = 75;//西
	public final static int IMAGE_H6_4 = 76;//北
	
	public final static int IMAGE_H7_1 = 77;//西 pk
	public final static int IMAGE_H7_2 = 78;//南
	public final static int IMAGE_H7_3 = 79;//西
	public final static int IMAGE_H7_4 = 80;//北
	
	public final static int IMAGE_H8_1 = 81;//北 pk
	public final static int IMAGE_H8_2 = 82;//南
	public final static int IMAGE_H8_3 = 83;//西
	public final static int IMAGE_H8_4 = 84;//北
	
	public final static int IMAGE_HEAD5= 85;
	public final static int IMAGE_HEAD6 = 86;
	public final static int IMAGE_HEAD7 = 87;
	public final static int IMAGE_HEAD8 = 88;
	
	public final static int IMAGE_ICON_BACK = 34;//back按钮图标
	public final static int IMAGE_ICON_CANCEL = 35;//cancel按钮图标
	public final static int IMAGE_ICON_OK = 36;//ok按钮图标
	public final static int IMAGE_LEFT_BTN = 37;//战斗界面技能栏的聊天图标
	public final static int IMAGE_MENU = 38;//底图(用于战斗暂停菜单)
	public final static int IMAGE_MG_LOGO = 39;//启动logo	
	public final static int IMAGE_MJBG_MJ = 40;//主背景的麻将
	/**
	 * IMAGE_MJ_TILE_MID1 shares slot 40 with IMAGE_MJBG_MJ, so both names refer to one slot; MID2
	 * to MID4 take 41 to 43.
	 */
	public final static int IMAGE_MJ_TILE_MID1 = 40;//战斗时用的麻将素材(上)	
	public final static int IMAGE_MJ_TILE_MID2 = 41;//战斗时用的麻将素材(上)
	public final static int IMAGE_MJ_TILE_MID3 = 42;//战斗时用的麻将素材(上)
	public final static int IMAGE_MJ_TILE_MID4 = 43;//战斗时用的麻将素材(上)
	public final static int IMAGE_NUM = 44;//小键字库
	public final static int IMAGE_NUM_BG = 45;//数字遮蔽背景
	public final static int IMAGE_PAUSE_MENU_1 = 46;//战斗暂停菜单（被声音开关占用）
	public final static int IMAGE_PAUSE_MENU_2 = 47;//战斗暂停菜单（内容）
	public final static int IMAGE_PAUSE_MENU_3 = 48;//战斗暂停菜单（选项）
	public final static int IMAGE_PAUSE_MENU_PANE = 49;//战斗暂停菜单框	
	public final static int IMAGE_POINTER = 50;//curser
	public final static int IMAGE_POINTER_UP = 51;//curser	
	public final static int IMAGE_PON = 52;//碰
	public final static int IMAGE_RIGHT_BTN = 53;//战斗界面技能栏的送花图标
	public final static int IMAGE_SAY_BG = 54;//聊天气泡（否定）
	public final static int IMAGE_SAY_BG_LEFT = 55;//聊天气泡
	public final static int IMAGE_SAY_BG_RIGHT = 56;//聊天气泡
	public final static int IMAGE_SELECT_PANE1 = 57;//房间列表框
	public final static int IMAGE_SELECT_PANE2 = 58;//房间列表框
	public final static int IMAGE_SELECT_PANE3 = 59;//房间列表框
	public final static int IMAGE_SELECT_PANE4 = 60;//房间列表框
	
	
	/**
	 * Panes 5 to 8 take 89 to 92, after the head images, rather than following pane 4 at 60;
	 * IMAGE_SELECT_POINTER takes 93.
	 */
	public final static int IMAGE_SELECT_PANE5 = 89;//房间列表框
	public final static int IMAGE_SELECT_PANE6 = 90;//房间列表框
	public final static int IMAGE_SELECT_PANE7 = 91;//房间列表框
	public final static int IMAGE_SELECT_PANE8 = 92;//房间列表框
	public final static int IMAGE_SELECT_PLAYER = 61;//玩家选择房间用幻灯片	
	public final static int IMAGE_SELECT_POINTER = 93;//玩家选择房间用按钮格式图片	
	public final static int IMAGE_SHEUNG = 62;//吃
	public final static int IMAGE_TILES_BG = 63;//麻将的底牌
	public final static int IMAGE_TITLE = 64;//Logo
	public final static int IMAGE_WIND_BG = 65;//风牌的背景	
	public final static int IMAGE_WIND_WORD = 66;//各战场风方位
	public final static int IMAGE_WORD_BG = 67;//战字的背景	
	public final static int IMAGE_WU = 68;//胡
	
	/**
	 * 94 to 97 and 99 have no names here; the image table holds 100 slots.
	 */
	public final static int IMAGE_GAMEINFO = 98;
	

	
	/**
	 * Title ids 0 to 6 and button ids 0 to 6 overlap numerically, so a value has meaning only
	 * together with the group it is read against.
	 */
	public final static int TITLE_INFO = 0;	
	public final static int TITLE_RESULT = 1;	
	public final static int TITLE_SETTING = 2;	
	public final static int TITLE_CREDIT= 3;	
	public final static int TITLE_SELECT_PLAYER= 4;
	public final static int TITLE_DATA= 5;		
	public final static int TITLE_RESULT_SMALL= 6;
		
	public final static int BUTTON_OK = 0;
	public final static int BUTTON_BACK = 1;
	public final static int BUTTON_CANCEL = 2;
	public final static int BUTTON_ON = 3;
	public final static int BUTTON_OFF = 4;
	public final static int BUTTON_GAME_OK = 5;
	public final static int BUTTON_GAME_CANCEL = 6;
	
	
	
	public final static int AUDIO_TYPE_MUSIC = 0;
	public final static int AUDIO_TYPE_EFFECT = 1;		
	
	/**
	 * The setting indices run from 0 to 2, and SETTING_TOTAL is their count, 3.
	 */
	public final static int SETTING_SOUND_INDEX = 0;
	public final static int SETTING_NICKNAME_INDEX = 1;
	public final static int SETTING_LOCATION_INDEX = 2;	
	public final static int SETTING_TOTAL = 3;
	
	
	
	/**
	 * RUN_STEP_TIME and DEFAULT_REFRESH_TIME are both 200, and DEFAULT_FRAME_RATE, 5, equals 1000
	 * / 200.
	 */
	public static final int DEFAULT_REFRESH_TIME = 200;
	public static final int DEFAULT_FRAME_RATE= 5;
	
	/**
	 * The five action sounds all take 0, and SOUND_WIN and SOUND_LOSE both take 2, so only three
	 * distinct sound ids, 0, 1 and 2, are defined here.
	 */
	public static final int SOUND_EAT = 0;
	public static final int SOUND_KONG = 0;
	public static final int SOUND_PUNGUP =0;
	public static final int SOUND_SELF = 0;
	public static final int SOUND_UP = 0;
	public static final int SOUND_OPENNING =1;
	public static final int SOUND_WIN = 2;
	public static final int SOUND_LOSE =2;
	/**
	 * The volume scale tops out at 5 against a system maximum of 100, a ratio of 20 between them.
	 */
	public static final int SOUND_VOLUMN_MAX = 5;
	public static final int SOUND_VOLUMN_SYSTEM_MAX = 100;
	
	public static final int SOUND_SETTING_DIF =1;
	
	 /**
	  * The record ids run from 1 to 3. RS_GAME_TOTAL_RECORD, 3, matches both the number of ids and
	  * RS_NAME_ID.
	  */
	 public static final int RS_SETTING_ID = 1;
	 public static final int RS_STAT_ID =2 ;
	 public static final int RS_NAME_ID =3 ;
	 
	 public static final int RS_GAME_TOTAL_RECORD =3 ;
	 
	 
}
