/*
 * Holds a player's statistics as a flat array of 49 ints and converts it to and from one line of
 * decimal numbers joined by the | character.
 */
package com.ralleto.android.hkmj;

import com.ralleto.android.tools.StringFunction;

public class MJPlayerRecord implements MJConfig
{
   public static final int TOTAL_ROUND = 5;
   public static final int TOTAL_WIN = 6;
   public static final int TOTAL_DRAW = 7;
   public static final int TOTAL_LOST = 8;
   public static final int TOTAL_FULL_SCORE_WIN = 9;
   public static final int TOTAL_FANG = 10;
   public static final int TOTAL_SELF_EAT = 11;
   public static final int TOTAL_DISCONNECT = 12;
   public static final int TOTAL_WIN_P = 13;
   public static final int TOTAL_LOST_P = 14;
   public static final int TOTAL_SELF_EAT_P = 15;
   public static final int TOTAL_DISCONNECT_P = 16;
   /**
    * 17 plus TOTAL_WO, 32, from MJConfig gives TOTAL_DATA, 49.
    */
   public static final int TOTAL_DATA_EXCLUDE_WO = 17;
   public static final int TOTAL_DATA_DL_STATIC = 13;
   public static final int TOTAL_DATA = 49;

   // For Player Data Index
   public static final int PLAYER_ID = 0;
   public static final int PLAYER_NAME = 1;
   public static final int PLAYER_LOC = 2;
   public static final int PLAYER_RANK = 3;
   public static final int PLAYER_MARK = 4;
   public static final int TOTAL_DATA_STR = 4;

   String PARSE_CHAR = "|";
   
   public int totalData[];

   public MJPlayerRecord()
   {
      totalData = new int[TOTAL_DATA];
      for ( int i = 0; i < TOTAL_DATA; i++ )
         totalData[i] = 0;
   }

   public void importRecord(String strRecord) throws Exception
   {
      String tmpRecord[] = StringFunction.split(strRecord, PARSE_CHAR);

      // Only a string with exactly 49 pieces is accepted; otherwise the array is left untouched.
      if ( tmpRecord.length != TOTAL_DATA )
         throw new Exception("MJ Record Import Data Error!!");

      for ( int i = 0; i < tmpRecord.length; i++ )
      {
         // Fields are overwritten in order, so a NumberFormatException on a later piece leaves the
         // earlier ones already replaced.
         totalData[i] = Integer.parseInt(tmpRecord[i]);
      }
   }

   public String exportRecord()
   {
      String strRecord = "";

      for ( int i = 0; i < totalData.length; i++ )
      {
         strRecord += Integer.toString(totalData[i]) + PARSE_CHAR;
      }

      // Drops the trailing separator: values 3, 0, 7 would build 3|0|7| and return 3|0|7.
      return strRecord.substring(0, strRecord.length() - PARSE_CHAR.length());
   }
}
