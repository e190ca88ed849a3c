/*
 * Plain data holder for one player shown in a room seat, set field by field.
 */
package com.ralleto.android.netroom;

public class GamePlayer {
	
	public String playerID = "";  // player ID
	public int playerPhotoIndex;  // player's photo ID
	public String nickname = "";
	public String location = "";
	public int colorState = 0;
	public int connectRank = 0;
	public String ranking = "";
}
