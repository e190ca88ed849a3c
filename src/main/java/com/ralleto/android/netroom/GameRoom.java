/*
 * Models a four-seat game room in three arrays indexed by seat: player holds an ID or a status
 * marker, gamePlayer the details, and playerType a one-char seat kind. playerLeave frees each seat
 * holding the ID: disconnected once the game has started, waiting before.
 */
package com.ralleto.android.netroom;

public class GameRoom {
	
	public static final String PLAYER_WAITING = "-1";
	public static final String PLAYER_LEAVE = "-9";
	public static final String PLAYER_AI = "-10";
	
	public static final char PLAYER_TYPE_MOBILE_PLAYER = '0';
	public static final char PLAYER_TYPE_PC_PLAYER = '1';
	public static final char PLAYER_TYPE_WAITING = '7';
	public static final char PLAYER_TYPE_DISCONNECTED = '8';
	public static final char PLAYER_TYPE_AI = '9';
	
	
	public boolean passwordLock = false;
	public String roomID = "";
	public String roomName  = "";
			
	/**
	 * gamePlayer starts as four nulls, and every seat starts as PLAYER_WAITING.
	 */
	public String[] player = {PLAYER_WAITING, PLAYER_WAITING, PLAYER_WAITING, PLAYER_WAITING};
	public GamePlayer[] gamePlayer = new GamePlayer[4];
	public char[] playerType = new char[4];
	
	public GameRoom(){
		// default type of each of the 4 seats
		playerType[0] = PLAYER_TYPE_MOBILE_PLAYER;
		playerType[1] = PLAYER_TYPE_AI;
		playerType[2] = PLAYER_TYPE_WAITING;
		playerType[3] = PLAYER_TYPE_AI;
	}
	
	public void playerLeave(String playerID, boolean isGameStart){
		for (int i=0; i<player.length; i++){
			// Every seat is checked, so duplicate IDs are all cleared; passing a marker such as
			// PLAYER_WAITING clears every seat that holds it.
			if (player[i].equals(playerID)){
				if (isGameStart){
					gamePlayer[i] = null;
					player[i] = PLAYER_LEAVE;
					playerType[i] = PLAYER_TYPE_DISCONNECTED;
				} else {
					gamePlayer[i] = null;
					player[i] = PLAYER_WAITING;
					playerType[i] = PLAYER_TYPE_WAITING;
				}
			}
		}
	}
}
