/*
 * Shared constant table for the mahjong game: sizes of the deal, and int or short codes for
 * actions, I/O events, tile kinds, display types, scenes, game states, results and scoring items,
 * which classes take in by implementing the interface.
 */
package com.ralleto.android.hkmj;

public interface MJConfig
{
   // Player Action
   public static final short PLAYER_THINKING = -2;
   
   // Game Parameter Define
   public static final short TOTAL_PLAYER = 4;
   public static final short TOTAL_FLOWER = 8;
   public static final short PLAYER_HOLD_CARD = 13;
   public static final short MAX_SHEUNG_PONG_KONG = 4;
   /**
    * 144 is TOTAL_NON_FLOWER_CARD plus TOTAL_FLOWER, 136 + 8.
    */
   public static final short TOTAL_CARD = 144;
   /**
    * 136 is TOTAL_TYPE_CARD times four, 34 × 4.
    */
   public static final short TOTAL_NON_FLOWER_CARD = 136;

   // Action Index
   public static final int ACTION_SHEUNG1 = 0;
   /**
    * Indices 0 to 16 run without gaps; ACTION_SELF_WIN jumps to 20, so 17 to 19 carry no name in
    * this table.
    */
   public static final int ACTION_SHEUNG2 = 1;
   public static final int ACTION_SHEUNG3 = 2;
   public static final int ACTION_PONG = 3;
   public static final int ACTION_KONG = 4;
   public static final int ACTION_WIN = 5;
   public static final int ACTION_WAIT_WIN_CARD = 6;
   /**
    * The nine self-kong codes are consecutive, 7 through 15, so ACTION_SELF_KONGn equals 6 + n.
    */
   public static final int ACTION_SELF_KONG1 = 7;
   public static final int ACTION_SELF_KONG2 = 8;
   public static final int ACTION_SELF_KONG3 = 9;
   public static final int ACTION_SELF_KONG4 = 10;
   public static final int ACTION_SELF_KONG5 = 11;
   public static final int ACTION_SELF_KONG6 = 12;
   public static final int ACTION_SELF_KONG7 = 13;
   public static final int ACTION_SELF_KONG8 = 14;
   public static final int ACTION_SELF_KONG9 = 15;
   public static final int ACTION_STEAL_KONG_WIN = 16;
   public static final int ACTION_SELF_WIN = 20;
   public static final int ACTION_THROW_CARD = 21;
   public static final int ACTION_NO_ACTION = 22;

   // For IO Index
   public static final int EVENT_SHEUNG = 0;
   /**
    * Event codes 0 to 7 are contiguous, so each can index an eight-slot array.
    */
   public static final int EVENT_PONG = 1;
   public static final int EVENT_KONG = 2;
   public static final int EVENT_WIN = 3;
   public static final int EVENT_THROW = 4;
   public static final int EVENT_FLOWER = 5;
   public static final int EVENT_FLOWER_WIN = 6;
   public static final int EVENT_WAIT_WIN = 7;

   // For Card Index - Game Process
   public static final int CARD_1_MAN = 0;
   /**
    * Suited tiles sit in three blocks of nine that line up with TYPE_MAN, TYPE_TON and TYPE_SHO:
    * for CARD_5_TON, 13 / 9 = 1 = TYPE_TON and 13 % 9 = 4, one less than the 5 in its name.
    */
   public static final int CARD_2_MAN = 1;
   public static final int CARD_3_MAN = 2;
   public static final int CARD_4_MAN = 3;
   public static final int CARD_5_MAN = 4;
   public static final int CARD_6_MAN = 5;
   public static final int CARD_7_MAN = 6;
   public static final int CARD_8_MAN = 7;
   public static final int CARD_9_MAN = 8;
   public static final int CARD_1_TON = 9;
   public static final int CARD_2_TON = 10;
   public static final int CARD_3_TON = 11;
   public static final int CARD_4_TON = 12;
   public static final int CARD_5_TON = 13;
   public static final int CARD_6_TON = 14;
   public static final int CARD_7_TON = 15;
   public static final int CARD_8_TON = 16;
   public static final int CARD_9_TON = 17;
   public static final int CARD_1_SHO = 18;
   public static final int CARD_2_SHO = 19;
   public static final int CARD_3_SHO = 20;
   public static final int CARD_4_SHO = 21;
   public static final int CARD_5_SHO = 22;
   public static final int CARD_6_SHO = 23;
   public static final int CARD_7_SHO = 24;
   public static final int CARD_8_SHO = 25;
   public static final int CARD_9_SHO = 26;
   /**
    * The seven indices 27 to 33 follow all suit blocks, so a value of 27 or more is one of these.
    */
   public static final int CARD_EAST = 27;
   public static final int CARD_SOUTH = 28;
   public static final int CARD_WEST = 29;
   public static final int CARD_NORTH = 30;
   public static final int CARD_CENTER = 31;
   public static final int CARD_FAI = 32;
   public static final int CARD_WHITE = 33;

   // For Display Card Index
   public static final int TYPE_MAN = 0;
   /**
    * Display types 0 to 3 count up to TYPE_TOTAL, 4; the first three equal a suited tile index
    * divided by nine.
    */
   public static final int TYPE_TON = 1;
   public static final int TYPE_SHO = 2;
   public static final int TYPE_PONGPONG = 3;
   /**
    * Equals CARD_WHITE + 1, the count of tile indices 0 to 33; TOTAL_TYPE_CARD below holds the
    * same 34 as a short.
    */
   public static final int TOTAL_CARD_TYPE = 34;
   public static final int TYPE_TOTAL = 4;
   /**
    * Matches the number of WIN_ indices, 0 through WIN_NO_SCORE at 31.
    */
   public static final int TOTAL_WO = 32;                               
   public static final short TOTAL_TYPE_CARD = 34;

   // For Scene Index
   public static final int SHOW_SHEUNG = 0;
   public static final int SHOW_PONG = 1;
   public static final int SHOW_KONG = 2;

   // For Game State
   public static final short GAME_STATE_INIT_GAME = 0;
   /**
    * Game states are consecutive shorts from 0 to 4.
    */
   public static final short GAME_STATE_TAKE_CARD = 1;
   public static final short GAME_STATE_THINK_THROW_CARD = 2;
   public static final short GAME_STATE_THINK_THROW_CARD_ACTION = 3;
   public static final short GAME_STATE_THINK_SPECIAL_ACTION = 4;

   // For Game Result
   public static final short GAME_RESULT_NONE = 0;
   /**
    * Result codes run 0 to 4; GAME_RESULT_NONE is 0, the value a zeroed short field starts with.
    */
   public static final short GAME_RESULT_WIN = 1;
   public static final short GAME_RESULT_GET_CARD_WIN = 2;
   public static final short GAME_RESULT_DRAW = 3;
   public static final short GAME_RESULT_FAKE_WIN = 4;

   /**
    * Equals ACTION_SELF_WIN + 1, the count of values 0 through 20.
    */
   public static final int ACTION_TOTAL_TYPE = 21;
   
   // For Scale Win Index
   public static final int WIN_ELEMENT_CARD1 = 0;
   /**
    * Scoring item indices are contiguous from 0 to 31, so an array of TOTAL_WO entries has one
    * slot per item.
    */
   public static final int WIN_ELEMENT_CARD2 = 1;
   public static final int WIN_WIND_CARD1 = 2;
   public static final int WIN_WIND_CARD2 = 3;
   public static final int WIN_FLAT = 4;
   public static final int WIN_SELF_PICK = 5;
   public static final int WIN_STEAL_KONG = 6;
   public static final int WIN_LAST_CARD_GET = 7;
   public static final int WIN_KONG_WIN = 8;
   public static final int WIN_PONGPONG = 9;
   public static final int WIN_DIRTY_COLOR = 10;
   public static final int WIN_DIRTY_OLD = 11;
   public static final int WIN_SMALL_3ELEMENT_CARD = 12;
   public static final int WIN_PURE_COLOR = 13;
   public static final int WIN_PURE_WORD = 14;
   public static final int WIN_SKY = 15;
   public static final int WIN_EARTH = 16;
   public static final int WIN_7_PAIR = 17;
   public static final int WIN_BIG_3ELEMENT_CARD = 18;
   public static final int WIN_SMALL_4_HAPPY = 19;
   public static final int WIN_BIG_4_HAPPY = 20;
   public static final int WIN_13_OLD = 21;
   public static final int WIN_PURE_OLD = 22;
   public static final int WIN_4_KONG = 23;
   public static final int WIN_KAN_KAN = 24;
   public static final int WIN_NINE_CHAIN_LIGHT = 25;
   public static final int WIN_NO_FLOWER = 26;
   public static final int WIN_FLOWER1 = 27;
   public static final int WIN_FLOWER2 = 28;
   public static final int WIN_SET_FLOWER = 29;
   public static final int WIN_FULL_FLOWER = 30;
   public static final int WIN_NO_SCORE = 31;
}
