/*
 * Holds the shared state of a mahjong game session and loads and saves it. initAll reads five text
 * resource files through midlet into player profiles, dialog lines, score tables and UI text. It
 * then creates the player record and calls loadGame, which restores the record counters and trial
 * flag from an SQLite table that saveGame rewrites in full. A separate record store keyed by
 * GAME_TYPE keeps the settings string, the exported player record and the nickname as records 1, 2
 * and 3. The constructor publishes the instance in the static res, through which much of the code
 * reaches it, so midlet and display must be set on it before initAll runs.
 */
package com.alnemex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.media.MediaPlayer;

import com.ralleto.android.hkmj.MJConfig;
import com.ralleto.android.hkmj.MJGame;
import com.ralleto.android.hkmj.MJPlayerRecord;
import com.ralleto.android.hkmj.PlayerInfo;
import com.ralleto.android.lib.MGIESoundAdvance;
import com.ralleto.android.mj.ui.UIHelper;
import com.ralleto.android.netroom.GamePlayer;
import com.ralleto.android.netroom.GameRoom;
import com.ralleto.android.tools.StringFunction;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class GameResource implements GameConfig, MJConfig, DisplayString,DisplayConfig {
	

	/**
	 * initAll reads cs.dat into playerInfos, dialog.dat into GameDialogString, score.dat into
	 * MJGame.SCORE_MONEY, text.dat into iGameText and mj.dat into the MJGame.WO_INFO tables.
	 */
	static final String CS_DAT = "cs.dat";
	static final String MJ_DAT = "mj.dat";
	static final String SCORE_DAT = "score.dat";
	static final String SOUND_DAT = "sound.dat";
	static final String TEXT_DAT = "text.dat";
	static final String DIALOG_DAT = "dialog.dat";
	boolean canDragRecord=false;
	public int game_credit=0;
	public int round_count=0;
	public int accumulatedMark=0;
	/**
	 * Name of the record store whose records 1, 2 and 3 hold the settings string, the exported
	 * player record and the nickname, in that order.
	 */
	public static final String GAME_TYPE ="1002";
	
	/*-----------------------for Connect to Server Network Game-----------------------------*/
	public boolean isScoreUpload = false;
    public boolean isFirstOpenGame = false;
    public String playerID = "-1";
    public String roomID = "-1";
    public static final String NON_INIT_ID = "-1";
    
    /**
     * Set by the constructor to the most recently built instance; initAll, loadAllRecordStore,
     * getPlayername and loadGame reach shared fields through it.
     */
    public static GameResource res;

    public static boolean showNetworkFlow = false;
    
    /*-------------------------------------------------------------------------*/
    public static final int[][][] PLAYER_HEAD_IMAGE = {
            {{16, 15}, {14}, {17}},
            {{20, 19}, {18}, {21}},
            {{24, 23}, {22}, {25}},
            {{28, 27}, {26}, {29}},
            {{71, 70}, {69}, {72}},
            {{75, 74}, {73}, {76}},
            {{79, 78}, {77}, {80}},
            {{83, 82}, {81}, {84}}
    };
    
    /**
     * PLAYER_HEAD_X and PLAYER_HEAD_Y share the same 8 by 3 by 3 shape and are indexed alike.
     */
    public static final int[][][] PLAYER_HEAD_X = {
            {{30, 30, 30}, {140, 140, 140}, {30, 30, 30}},
            {{49, 49, 49}, {128, 128, 128}, {49, 49, 49}},
            {{33, 33, 33}, {140, 140, 140}, {33, 33, 33}},
            {{33, 33, 33}, {137, 137, 137}, {33, 33, 33}},
            {{43, 43, 43}, {138, 138, 138}, {43, 43, 43}},
            {{30, 30, 30}, {138, 138, 138}, {10, 10, 10}},
            {{30, 30, 30}, {133, 133, 133}, {30, 30, 30}},
            {{39, 39, 39}, {138, 138, 138}, {39, 39, 39}}
    };
    
    public static final int[][][] PLAYER_HEAD_Y = {
            {{419, 360, 360}, {187, 147, 147}, {-43, -43, -46}},
            {{406, 406, 406}, {197, 197, 197}, {-33, -20, -20}},
            {{390, 370, 370}, {187, 187, 187}, {-45, -30, -30}},
            {{415, 380, 380}, {197, 197, 197}, {-46, -36, -46}},
            {{410, 390, 390}, {189, 189, 189}, {-35, -10, -10}},
            {{414, 360, 360}, {181, 181, 181}, {-48, -53, -46}},
            {{399, 370, 370}, {190, 190, 190}, {-30, -30, -30}},
            {{397, 380, 380}, {195, 195, 195}, {-20, -10, -10}}
    };
    
    
    public final int TryMAX = 10;
    
    public int minPlayerScore;
    public int maxPlayerScore;
    public int DIR;
    public int winScore;

    public int selectedPlayer;

    public final static int TOTAL_PLAYER_SELECT = 4;

    public boolean isTry = true;
    
    public int TryCount;

    
    public int playerIndex;

    public int showPlayNameCount;

    public int messageIndex;

    public int currentIndex;

    public int frameCount;
    
    public int frameCountDown;

    public int[] playerStat;

    /**
     * Player slot type codes that getPlayername switches on.
     */
    public final static char TYPE_PC_PLAYER_EXIST = '1';

    public final static char TYPE_MOBILE_PLAYER_EXIST = '0';

    public final static char TYPE_AI = '9';

    public final static char TYPE_PLAYER_WAITING = '7';

    public final static char TYPE_DISCONNECTED = '8';

    public String[] displayTexts;
    public String[] iGameText;
    public int pageSize;
    public String ai4Buffer[];

    public boolean isReady;

    public int playerHoldTime;
    public boolean isQuit;
    public boolean isNewGame;

    public int [] keyHolding;
    public int [] keyPressed;
    public int [] menuStringIdx;

    public String[] menuString;
    public int menuIndex;
   
    
    public GameMidlet midlet;
    public GameRuntime concept;
    /**current of the game state*/
    public int gameState;
    /**last of the game state*/
    public int gameStateOld;
    
    public int backState;
    /**come back level back to last state*/
    public int backErrorState;
    
    public String [] [] GameDialogString;
    /** the MJ Game object*/
    public MJGame mjGame;

    public GameDisplay display;
    
    public int iVolumn;
    public MJPlayerRecord playerRecord;

    /**
     * Holds 84 slots, taken as 42 pairs with the value in the odd slot; saveGame writes slot i as
     * table row i, and loadGame reads the rows back into the same slots.
     */
    public static String [] detailRecordList = new String [84];

    /**
     * The playerRecord.totalData entry shown as the value of each records row, in the order of the
     * row labels: win points, self-drawn, rounds, wins, draws, losses, top-score wins and the win,
     * loss and self-drawn percentages; the 32 pattern counters from totalData[17] follow.
     */
    static final int[] RECORD_ROWS = {MJPlayerRecord.TOTAL_FANG, MJPlayerRecord.TOTAL_SELF_EAT,
            MJPlayerRecord.TOTAL_ROUND, MJPlayerRecord.TOTAL_WIN, MJPlayerRecord.TOTAL_DRAW, MJPlayerRecord.TOTAL_LOST,
            MJPlayerRecord.TOTAL_FULL_SCORE_WIN, MJPlayerRecord.TOTAL_WIN_P, MJPlayerRecord.TOTAL_LOST_P,
            MJPlayerRecord.TOTAL_SELF_EAT_P};

    /**
     * Rows below RECORD_ROWS.length, which is 10, are looked up in the table. Later rows run on
     * from TOTAL_DATA_EXCLUDE_WO, so row 12 gives TOTAL_DATA_EXCLUDE_WO + 2.
     */
    static int recordIndex(int row) {
        return row < RECORD_ROWS.length ? RECORD_ROWS[row]
                : MJPlayerRecord.TOTAL_DATA_EXCLUDE_WO + row - RECORD_ROWS.length;
    }

    /** Writes each row's value from playerRecord into the odd slots of detailRecordList. */
    public void putRecordValues() {
        // Only the odd slots are written: row 0 fills slot 1 and row 41 fills slot 83. The even
        // slots keep whatever loadGame last put there.
        for (int row = 0; row < detailRecordList.length / 2; row++) {
            detailRecordList[row * 2 + 1] = String.valueOf(playerRecord.totalData[recordIndex(row)]);
        }
    }
    
    public GamePlayer playerInfo = new GamePlayer();
    
    /**Enlapsed time from last text showed on the screen.*/
    public static final int TALK_UPDATE_TIME = 2000;
    
    /**string constant*/
    public final static int MAX_TEXT_LEN = 8;
    public final static int MAX_NUM = 999999999;
    public String[] locationConstant = new String[0];

    public PlayerInfo[] playerInfos;
    
    public short[] winPattern;
    /**Resource access*/
    public Cursor cur;
    public int displayScorePerPage;
    /**players*/
    public int players[];
    /**last score: the display score */
    public int [] lastOffsetScore;
    /**player score*/
    public int playersScore[];
    /**game sound*/
    public MediaPlayer Music_Ding, Music_Win, Music_Open;
    public MGIESoundAdvance  mgsound;

    public final static int MAX_CONNECT_RANK = 100;

    public Vector vStringStep = new Vector();

    public static Random randomObj = new Random(System.currentTimeMillis());

    public static int defaultImage = 0;

    /**which is win or lose*/
    public boolean isDraw;
    
    
   

    public boolean isGotToken = false;
    public String gameSeed = "" ;

    
    public boolean showPlayName = false;
    
    public Vector vGameRoomKey = new Vector();
    public Hashtable htGameRoom = new Hashtable();
    public Hashtable htGamePlayer = new Hashtable(); // mapped from playerID to GamePlayer
    public int currentPlayerPos = 0;
    public int soundVol = 5;
    public int THEME_DIALOGUE_SECTION_BORDER_COLOR = 0xffffff;
    public int THEME_DIALOGUE_SECTION_COLOR = 0x000000;
    public int[] startXForPlayerDialogue = {101, 100, 270,  130 };
    public int[] startYForPlayerDialogue = {215, 400, 150, 70 };

    public static final boolean DEBUG = false;
    public static final boolean isNetworkPlay = false;
    
    
    public String [] playerDialogString = new String[8];
    
    public int currentPlayer = 0;
    public int lastTalkPlayer = 0;
    public long currentPlayerStartTime = 0;
    public int winPlayer = 0;

    public float dragStartX, dragStartIndex ;
    public float touchX, touchY;

    public GameResource(GameMidlet mid)
    {
    	// The mid argument is not stored. initAll reads res.midlet, which this constructor leaves
    	// null.
    	res =this;
    }
    
    /**
     * The steps run in order inside one try, so an exception from any file prints its stack trace
     * and skips every later step, including the menu setup and loadGame.
     */
    public void initAll() {
        try {
        	
            // Obj
            players = new int[TOTAL_PLAYER_SELECT];
            playersScore = new int[TOTAL_PLAYER_SELECT];
            lastOffsetScore = new int[TOTAL_PLAYER_SELECT];
            // CS
            byte[] tmpStringBuffer = res.midlet.readFile(CS_DAT);
            // Each cs.dat line needs at least three |-separated fields: a name, then two messages.
            // A shorter line throws and ends initAll early.
            String tmpString[] = StringFunction.split(
                    StringFunction.convertToUTF(tmpStringBuffer), "\n");
            int strNum = tmpString.length;
            String[][] tmpString2 = new String[strNum][];
            playerInfos = new PlayerInfo[strNum];
            for (int i = 0; i < strNum; i++) {
                tmpString2[i] = StringFunction.split(
                        tmpString[i], "|");
                playerInfos[i] = new PlayerInfo(); 
                playerInfos[i].imageFaceIndex = i;
                playerInfos[i].stringName = tmpString2[i][0];
                playerInfos[i].stringMessage1 = tmpString2[i][1];
                playerInfos[i].stringMessage2 = tmpString2[i][2];
            }
           
            
             // text
            tmpStringBuffer = res.midlet.readFile(DIALOG_DAT);
            tmpString = StringFunction.split(
                    StringFunction.convertToUTF(tmpStringBuffer), "\n");
            strNum = tmpString.length;
            GameDialogString = new String[strNum][];
            for (int i = 0; i < strNum; i++) {
            	GameDialogString[i] = StringFunction.split(
                		tmpString[i], "|");
            }
          
            
            
         // Score
            tmpStringBuffer = res.midlet.readFile(SCORE_DAT);
            tmpString = StringFunction.split(
                    StringFunction.convertToUTF(tmpStringBuffer), "\n");
            // Every line must parse as an int; a blank or non-numeric line throws.
            MJGame.SCORE_MONEY = new int[tmpString.length];
            for (int i = 0; i < tmpString.length; i++) {
            	MJGame.SCORE_MONEY[i] = Integer.parseInt(tmpString[i]);
            }
            // This must exist before loadGame runs, because loadGame writes the stored counters
            // into its totalData.
            playerRecord = new MJPlayerRecord();

        // Text
            tmpStringBuffer = res.midlet.readFile(TEXT_DAT);
            iGameText = StringFunction.split(
                    StringFunction.convertToUTF(tmpStringBuffer), "\n");

        // MJ
            tmpStringBuffer = res.midlet.readFile(MJ_DAT);
            tmpString = StringFunction.split(
                    StringFunction.convertToUTF(tmpStringBuffer), "\n");
            MJGame.WO_INFO_NAME = new String[tmpString.length];
            MJGame.WO_INFO_SCORE = new int[tmpString.length];
            for (int i = 0; i < tmpString.length; i++) {
                String aiTmpString0 [] = StringFunction.split(
                		tmpString[i], ":");
                // A line without exactly one colon leaves a null name and a score of 0 at its
                // index.
                if (aiTmpString0.length == 2) {
                	MJGame.WO_INFO_NAME[i] = aiTmpString0[0];
                	MJGame.WO_INFO_SCORE[i] = Integer.parseInt(aiTmpString0[1]);
                }
            }

        

            menuStringIdx = new int[] {
                    0,
                    2,
                    1,
                    3,
                    4,
                    6
                };
                                  
            menuString = new String[menuStringIdx.length];
            for (int i = 0; i < menuStringIdx.length; i++) {
            	menuString[i] = iGameText[menuStringIdx[i]];
            }

            // This runs last so that the loaded counters land in the playerRecord created above.
            res.loadGame();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void checkTryAndBuy() {
		// Advances the game by one tick, so mjGame must already be set.
		mjGame.gameTick();
		final int mainState=mjGame.gameState;
    }


    
    
    
    
    
 // save in record store
    void loadAllRecordStore() {
        // If the store exists and all three records read and import without error, the method
        // returns there. A failure prints the error, deletes the store and falls through, so the
        // store is rebuilt from the current defaults.
        if (StringFunction.isRSExist(GAME_TYPE)) {
            try {
                String[] allRecord = StringFunction.readStrRecs(GAME_TYPE,
                        new int[] {
                                1, 2, 3
                        });
                importSetting(allRecord[0]);
                playerRecord.importRecord(allRecord[1]);
                if (allRecord[2] != null){
                	res.playerInfo.nickname = allRecord[2];     	
                }   
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                StringFunction.deleteRS(GAME_TYPE);
            }
        }

        //isFirstOpenGame 
        isFirstOpenGame = true;
        //setting
        soundVol = 5;
        //create new record store and add new record into it
        StringFunction.createRS(GAME_TYPE);
        
        // This is reached only when the store was missing or unreadable. The array order must
        // match the record indexes 1, 2 and 3 that the read and save methods use.
        String allRecord[] = new String[3];
        allRecord[0] = exportSetting();
        allRecord[1] = playerRecord.exportRecord();
        allRecord[2] = res.playerInfo.nickname;

        StringFunction.addStrRecs(GAME_TYPE, allRecord);
    }



       
    void loadStat() {
       
        try {
            if (StringFunction.isRSExist(GAME_TYPE)) {
                // new String decodes with the platform default charset. When the store is missing,
                // the record stays unchanged, and any exception is ignored.
                String temp = new String(loadBuffer(GAME_TYPE,2));
                playerRecord.importRecord(temp);
            }
            
            return;
        } catch (Exception ex) {
            
        }
    }

    /**
     * Returns the single record at index, or an empty array when the store is missing or the read
     * throws, so failures never reach the caller as exceptions.
     */
    public static byte [] loadBuffer(String name,int index) {

        try {
            if (StringFunction.isRSExist(name)) {        
                return StringFunction.readRecs(name, new int[] { index })[0];
            }
        } catch (Exception ex) {
            //do nothing
        }

        return new byte[0];
        
    }

 
    
    void saveStat() {
        try {
            // Replaces only record 2, the exported player record, and ignores any failure.
            StringFunction.setStrRecs(
                    GAME_TYPE,

                    new String[] {
                    		playerRecord.exportRecord()
                    }, new int[] {
                            
                            2
                    });
        } catch (Exception ex) {
        	
        }
    }
  
 
  
    void saveSetting() {
        try {
            // Replaces only record 1, the settings string.
            StringFunction.setStrRecs(GAME_TYPE,
                    new String[] { exportSetting() }, new int[] { 1 });
        } catch (Exception ex) {
        	
        }
    }

    
    public void saveName() {
        try {
            // Replaces only record 3, the nickname.
            StringFunction.setStrRecs(GAME_TYPE,
                    new String[] { res.playerInfo.nickname }, new int[] { 3 });
        } catch (Exception ex) {
        	// do nothing
        }
    }



    /**import setting from String*/
    public void importSetting(String string) {
        // Only field 0 is read. A non-numeric value throws to the caller, and loadAllRecordStore
        // catches that and rebuilds the store.
        String tmpString[] = StringFunction.split(string, "|");
        //sound
        soundVol = Integer.parseInt(tmpString[0]);       
        
     
       
    }

    /**export setting and join into String*/
    public String exportSetting() { 
    	// For example, soundVol 7 exports as "7|0". The second field is always 0, and
    	// importSetting never reads it.
    	return soundVol + "|" + 0;
    }


/**random number  , for playing*/
    public static int random(int minvalue,int maxvalue) {
        // Takes the absolute value, then reduces it modulo the range, so the result lies from
        // minvalue up to maxvalue - 1. minvalue must be below maxvalue, because equal values
        // divide by zero.
        int value = randomObj.nextInt();
        if (value < 0) {
            value *= -1;
        }
        // For example, random(1000000, 2000000) with value 3500000 gives 3500000 % 1000000 +
        // 1000000 = 1500000.
        return value % (maxvalue - minvalue) + minvalue;
    }

    /**Custom Sleep*/
    public void customSleep(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception ex) {
        	//do nothing
        }
    }

    /**Generate random seed*/
    public static void genGameSeed() {
    	// random returns 1000000 to 1999999 here, so the seed lies from 11000000 to 11999999.
    	MJGame.gameSeed = 10000000 + random(1000000, 2000000);
    }

    /**Judge the String of the name is passed*/
    public static boolean acceptName(String name) {
        // Characters above 0xff count as 2 and all others as 1, against the limit MAX_TEXT_LEN of
        // 8. "ab" plus two such characters counts 6 and is accepted, five such characters count 10
        // and are rejected, and an empty name counts 0 and passes. name must not be null.
        char [] names = name.toCharArray();
        int count=0;
        for(int i=0;i<names.length;i++)
        {
        	if(names[i] > 0xff)
        	{
        		count+=2;
        	}
        	else
        	{
        		count ++;
        	}
        }
        if (count <= MAX_TEXT_LEN) {
        	return true;
        } else {
        	return false;
        }   	
    }
    public String getPlayername(int index) {
        // A roomID that is not a key in htGameRoom gives an empty name.
        GameRoom tmpGameRoom = (GameRoom)res.htGameRoom.get(res.roomID);
        String s;
        
        if (tmpGameRoom == null) {
        	s = "";
        }
        else
        {
        	// type is fixed to '0', which equals TYPE_MOBILE_PLAYER_EXIST, so the branch that
        	// looks up tmpGameRoom.player[index] as a playerID in htGamePlayer is taken.
        	char type = '0';
        	switch (type) {
        		case TYPE_MOBILE_PLAYER_EXIST :
        		case TYPE_PC_PLAYER_EXIST :

            		GamePlayer gamePlayerInfo =
            		    (GamePlayer)res.htGamePlayer.get(tmpGameRoom.player[index]);
            		    if (gamePlayerInfo != null) {
            			    // A player with an empty nickname shows iGameText[STRING_EMPTY], and an ID not
            			    // in htGamePlayer shows iGameText[STRING_LOADING].
            			    if (gamePlayerInfo.nickname.length() == 0) {
            			    	s = res.iGameText[STRING_EMPTY];
            			    } else {
            			    	s = gamePlayerInfo.nickname;
            			    }
            		    } else {
            		    	s = res.iGameText[STRING_LOADING];
            		    }
            		    break;
            		case TYPE_AI :
            		    // The four AI labels are built once, on first use, as iGameText[STRING_PLAYER_AI]
            		    // followed by " 1" to " 4", so index must be 0 to 3.
            		    if (ai4Buffer == null) {
            		    	ai4Buffer = new String[4];
            			for (int i = 0; i < 4; i++) {
            				ai4Buffer[i] = res.iGameText[STRING_PLAYER_AI] + " " + (i + 1);
            			}
            		    }
            		    s = ai4Buffer[index];
            		    break;         			   			
            		case TYPE_PLAYER_WAITING :
            		case TYPE_DISCONNECTED :
            		    s = res.iGameText[STRING_WAITING_PLAYER];
            		    break;
            		default :
            		    s = res.iGameText[STRING_LOADING];
         	   }
     	    }
        return s;
    }
    public static String trimString(String s, Paint paint, int w) {
    	// Shortens s to fit width w as measured with paint, marking the cut with "..".
    	return UIHelper.trimString(s,paint,w,"..");
    }
    public GamePlayer getGamePlayer(String playerID) {
        // Works as get-or-create: an unknown ID gets a new GamePlayer carrying that ID, registered
        // so that later calls and getPlayername see the same object. Hashtable rejects a null
        // playerID.
        GamePlayer gamePlayer = (GamePlayer) htGamePlayer.get(playerID);
        if(gamePlayer == null)
        {
        	gamePlayer = new GamePlayer();
        	gamePlayer.playerID = playerID;
        	htGamePlayer.put(playerID, gamePlayer);
             
        }
        return gamePlayer;
        
    }
    
 
    
   
	/** load the records and the trial flag */
	public final  void loadGame(){

		// display must be set, since its context opens the database through helper.
		helper help=new helper(display.getContext());
		final SQLiteDatabase db=help.getWritableDatabase();
		final String[] col={"num","variable"};
		try{
			// If top1 does not exist, the query throws and the catch creates an empty table. isTry
			// then keeps its current value and the record stays untouched.
			cur=db.query("top1",col, null, null, null,null,null);
			cur.moveToFirst();
			
			int i1=cur.getCount();
			// the row after the records holds the trial flag
			for(int i=0;i<i1 && i<detailRecordList.length;i++){
		
				// The variable column holds text; getInt reads it as a number, and the result is
				// stored back as a string.
				detailRecordList[i] = cur.getInt(1)+"";
				cur.moveToNext();
			}
			// the values go back into the player's record, where play adds to them
			for (int row = 0; row < i1 / 2 && row < detailRecordList.length / 2; row++) {
				// With the 85 rows that saveGame writes, i1 / 2 is 42 and all 42 counters are
				// restored. Fewer rows restore only the leading pairs.
				playerRecord.totalData[recordIndex(row)] = Integer.parseInt(detailRecordList[row * 2 + 1]);
			}
			// Position 84 is the row after the 84 record rows, which is where saveGame appends the
			// trial flag.
			cur.moveToPosition(detailRecordList.length);
			
				int variable=cur.getInt(1);
			
			// A flag other than 0 or 1 leaves isTry unchanged.
			if( variable ==0){

				res.isTry=true;
			}else if(variable == 1){

				

				res.isTry=false;
			}
			
		}catch(Exception e){
			
			// Creates the table that saveGame's opening query needs on a later call.
			String sql = "create table top1(num text not null,variable text not null)";
			db.execSQL(sql);
			
			String msg = e.getMessage();
			
		}finally{
			
			// The database is closed here, so the cursor is closed and cleared to keep later code
			// from reading it.
			if (cur != null) {
				cur.close();
			}
			cur=null;
			db.close();	
		}
	
	}
	/** save the records and the trial flag */
	public final void saveGame(){
		
		helper help=new helper(display.getContext());
		final SQLiteDatabase db=help.getWritableDatabase();
		// Copies the current counters into the odd slots first, so the rows written below reflect
		// play since the last load.
		putRecordValues();
		String[] sql_in=new String[detailRecordList.length];
		String[] col={"num","variable"};
		// This query needs top1 to exist; loadGame creates the table when it is missing. The
		// cursor is closed at once.
		db.query("top1", col, null, null,null, null, null).close();
		for(int i=0;i<sql_in.length;i++){
			// Builds one insert per slot, with num set to the slot index, so 84 statements in all.
			sql_in[i]="insert into top1(num,variable)values('" +i + "','"+ detailRecordList[i] +"')";
		}

		// The create succeeds only when the table is absent. When the table exists, the catch
		// drops and recreates it, so either way the table ends up holding only the new rows.
		try {
			String sql = "create table top1(num text not null,variable text not null)";
			db.execSQL(sql);
			for(int i=0;i<sql_in.length;i++){
				db.execSQL(sql_in[i]);
			}
		} catch(Exception e){
			
			System.out.println("TABLE NULL");
			db.execSQL("drop table top1");
			String sql = "create table top1(num text not null,variable text not null)";
			db.execSQL(sql);
			for(int i=0;i<sql_in.length;i++){
			db.execSQL(sql_in[i]);
			}

		}finally{
			
			// finally runs after both paths and appends the flag row with num 84, the position
			// loadGame reads. 0 marks the trial and 1 marks the full game.
			if(isTry){
				db.execSQL("insert into top1(num,variable)values('" + sql_in.length +"','0')");
			}else{
				db.execSQL("insert into top1(num,variable)values('" + sql_in.length +"','1')");
			}
			db.close();
		}	
}

  
}
