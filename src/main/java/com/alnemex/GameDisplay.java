package com.alnemex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;

import com.ralleto.android.hkmj.MJConfig;
import com.ralleto.android.hkmj.MJGame;
import com.ralleto.android.hkmj.MJPlayer;
import com.ralleto.android.hkmj.ThinkingOrder;
import com.ralleto.android.lib.MGIECanvas;
import com.ralleto.android.mj.ui.UIHelper;
import com.ralleto.android.tools.StringFunction;

import java.util.Vector;

public class GameDisplay extends MGIECanvas implements GameConfig,
		DisplayString, DisplayConfig, MJConfig {

	public static final int COLOR_GREEN = -15501782;
	public static final int MENU_MAX_SHOW_ROW = 3;
	public static final int MENU_PADY = 3;

	public static final int TITLE_EACH_WIDTH = 49;
	public static final int TITLE_EACH_HEIGHT = 208;

	public GameResource res;
	public static Paint p = new Paint();
	long timer = 0;
	int dlb = 0;

	public boolean   tryAndBuy = true;    

	/** 選角 */
	public static final int SEL_PLAYER_PANE_X = 20;
	public static final int SEL_PLAYER_PANE_H = 82;

	public static final int SEL_BIG_HEAD_X = 0;
	public static final int SEL_BIG_HEAD_Y = 105;

	public static final int SEL_PLAYER_NAME_Y = 70;
	public static final int SEL_PLAYER_NAME_W = 50;

	public static final int SEL_PLAYER_HEAD_W = 40;
	public static final int SEL_PLAYER_HEAD_H = 50;
	public static final int SEL_OFFSET_Y = -60;

	public static final int SEL_DIALOG_PANE_X = 180;
	public static final int SEL_DIALOG_PANE_Y = 200;

	// images loaded for game play
	public static final int[] mainGameImgList = new int[] {
			11, 40, 41, 42, 43, 44, 0, 68, 52, 13, 62,
			6, 3, 4, 5, 63, 10, 7, 54, 55, 56, 53, 37, 65, 66, 45,
			2,
			14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27,
			28, 29,
			69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82,
			83, 84,
			8, 9, 51, 50,
			94, 95, 96, 97,
			30, 31, 32, 33, 85, 86, 87, 88, };

	public static final int[] markupDetailPos = new int[] { 1, 1, 0, -1, -1, 157,
			1, 0, -1, -1 };

	public GameDisplay(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		// isDraw brackets each frame so that backGameState can spin until a frame in progress has
		// finished; a second onDraw arriving while it is set draws nothing.
		if (!res.isDraw) {
			res.isDraw = true;
			drawCanvasCore(c);
			res.isDraw = false;
		}
	}

	public void drawLoadingBar(Canvas g) {
		String a = res.iGameText[97];
		String dot = res.iGameText[125].substring(0, 1);
		// Subtraction binds before >>, so this is (219 >> 1) + 2 = 111.
		int w = 100, sx = (319 - w >> 1) + 2, sy = 231;
		timer = System.currentTimeMillis();
		// dlb cycles 0-3, appending zero to three dots, one step per call.
		dlb++;
		dlb %= 4;
		for (int i = 0; i < dlb; i++) {
			a += dot;
		}
		drawShadowString(g, a, sx, sy, 16777215, 1275434, p);
	}

	/**
	 * Order matters: isReady goes false first so drawCanvasCore shows only the loading bar, every
	 * image is unloaded, then the state's init loads just what its draw method needs. A draw
	 * method that uses an image not loaded by its init finds the slot empty.
	 */
	public void initState(int newState) {
		res.gameStateOld = res.gameState;
		res.isReady = false;
		res.frameCount = 0;
		res.frameCountDown = 0;
		res.isDraw = false;
		// clr memory....
		try {
			MGIECanvas.unloadAllImage();
			switch (newState) {
			case 5:
				initLogo();
				break;
			case 31:
				initPressAnyKey();
				break;
			case 7:
				// The game object is dropped here. initGamePlay builds a new one when isNewGame is
				// set.
				res.roomID = "-1";
				res.mjGame = null;
				initMainMenu();
				break;
			case 11:
				initSetting();
				break;
			case 12:
				initCredit();
				break;
			case 33:
				initPlayAgain();
				break;
			case 15:
				initBalance();
				break;
			case 16:
				initSeletePlayer();
				break;
			case 10:
				initIntroduction();
				break;
			case 13:
				initExitAlert();
				break;
			case 1:
				initGamePlay();
				break;
			case 20:
				initDetailRecord();
				break;
			case 21:
				initCloseSound();
				break;
			case 19:
				initGameExitThanks();
				break;
			case 18:
				initGamePause();
				break;
			case 2:
				initGameResult();
				break;
			case 17:
				initGameResultDraw();
				break;
			default:
				break;
			}
			// backState is taken before gameState is overwritten, so it names the state being
			// left. A pending backErrorState (anything but -1) from initErrorState takes
			// precedence.
			res.backState = res.backErrorState;
			if (res.backErrorState == -1) {
				res.backState = res.gameState;
			}
			// If the init above throws, this assignment is skipped. gameState keeps its old value,
			// and isReady is still set true below.
			res.gameState = newState;
		} catch (Exception e) {
			e.printStackTrace();
		}
		res.isReady = true;
	}

	public void initPlayAgain() throws Exception {
		loadImage(new int[] { 1, 36, 35 });
		res.currentIndex = 0;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initBalance() throws Exception {
		loadImage(new int[] { 1, 36, 64, 67, 66 });
		res.menuIndex = 0;
	}

	public void initCredit() throws Exception {
		loadImage(new int[] { 1, 64, 36, 35, 36, 99 });
		res.displayTexts = StringFunction.stringToDisplayArray(p,
															 res.iGameText[69], 301);
		res.currentIndex = 0;
		// This is the number of scroll positions with 22 lines visible. For example, 30 lines give
		// 9, and anything of 22 lines or fewer gives 1.
		res.pageSize =  res.displayTexts.length - 22 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initExitAlert() throws Exception {
		loadImage(new int[] { 1, 36, 35 });
		res.displayTexts = StringFunction.stringToDisplayArray(p,
															 res.iGameText[20], 301);
		res.currentIndex = 0;
		res.pageSize = res.displayTexts.length - 22 + 1;
		if ( res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initExitGamePlayAlert() throws Exception {
		loadImage(new int[] { 1, 36, 35 });
		res.displayTexts  = StringFunction.stringToDisplayArray(p,
															 res.iGameText[20], 301);
		res.currentIndex = 0;
		
		res.pageSize = res.displayTexts.length - 22 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initGameExitThanks() throws Exception {
		loadImage(new int[] { 1, 35 });
		res.currentIndex = 0;
		res.pageSize  = res.displayTexts.length - 22 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
		res.frameCountDown = 10;
	}

	/* detail record */
	public void initDetailRecord() throws Exception {
		loadImage(new int[] { 1, 35, 64 });
		res.currentIndex = 0;

		res.TOPX2 = 0;
		res.TOPX = 0;
		res.frameCountDown = 10;
		String[] data = GameResource.detailRecordList;
		int d[] = res.playerRecord.totalData;
		// totalround is forced to at least 1 so that a player with no rounds gets 0% rather than a
		// division by zero. Percentages truncate: 7 wins in 20 rounds gives 35.
		int totalround = d[5];
		totalround = totalround <= 0 ? 1 : totalround;
		d[13] = d[6] * 100 / totalround;
		d[14] = d[8] * 100 / totalround;
		d[15] = d[11] * 100 / totalround;
		d[16] = d[12] * 100 / totalround;
		
		// labels go to the even slots, the odd slots hold the values
		int c = 0;
		data[c] = res.iGameText[123];
		c += 2;
		data[c] = res.iGameText[111];
		c += 2;
		data[c] = res.iGameText[71];
		c += 2;
		data[c] = res.iGameText[72];
		c += 2;
		data[c] = res.iGameText[73];
		c += 2;
		data[c] = res.iGameText[74];
		c += 2;
		data[c] = res.iGameText[75];
		c += 2;
		data[c] = res.iGameText[115];
		c += 2;
		data[c] = res.iGameText[116];
		c += 2;
		data[c] = res.iGameText[117];
		c += 2;
		for (int i = 0; i < 32; i++) {
			data[c] = MJGame.WO_INFO_NAME[i];
			c += 2;
		}
		res.putRecordValues();
		// pageSize counts scroll positions over the whole array, with 19 visible. It never drops
		// below 1.
		res.pageSize = GameResource.detailRecordList.length - 19 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
		res.frameCountDown = 10;
	}

	public void initCloseSound() throws Exception {
		loadImage(new int[]{ 1, 36, 35 });
		res.currentIndex = 0;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
		res.frameCountDown = 15;
	}

	/* Game Play */
	public void initGamePlay() throws Exception {
        // A new game creates or resets the MJGame, sets every seat to 1000 and clears offsets. A
        // continued game keeps playersScore and resets only the per-hand fields.
        res.TryCount = 0;
		loadImage(mainGameImgList);

		if (res.isNewGame) {
			if (res.mjGame != null) {
				res.mjGame.initGame(0, 0);
			} else {
				res.mjGame = new MJGame();
			}
			res.mjGame.initGame(0, 0);
			GameResource.genGameSeed();
			GameMidlet.resetPlayerCount();

			res.checkTryAndBuy();

			for (int i = 0; i < 4; i++) {
				res.playersScore[i] = 1000;
				res.lastOffsetScore[i] = 0;
			}
			res.isNewGame = false;
		} else {
			res.mjGame.gameState = 0;
			GameResource.genGameSeed();
			res.playerHoldTime = 0;
			res.mjGame.winPlayer = -1;
			res.mjGame.event = -1;

            GameMidlet.resetPlayerCount();
            res.checkTryAndBuy();
		}
	}

	public void initGameResult() throws Exception {
		
		// totalData[5] counts every finished hand; initGameResultDraw increments it as well, and
		// initDetailRecord divides by it.
		res.playerRecord.totalData[5]++;
		loadImage(new int[] { 1, 63, 40, 36, 65, 66, 45, 67, 64 });
		if (res.mjGame.gameResult == 1 || res.mjGame.gameResult == 2) {
			res.winPattern = res.mjGame.winScore(res.mjGame.winPlayer);

			// check winScore. 
			res.winScore = 0;
			for (int i = 0; i < res.winPattern.length; i++) {
				res.winScore += MJGame.WO_INFO_SCORE[res.winPattern[i]];
			}

			// winScore is clamped to the last index of SCORE_MONEY so that it can index that
			// table. Reaching the cap bumps totalData[9] for the local player.
			if (res.winScore > MJGame.SCORE_MONEY.length-1) {
				res.winScore = MJGame.SCORE_MONEY.length-1;
			}

			if (res.mjGame.winPlayer == res.currentPlayerPos) {

				if (res.winScore == (MJGame.SCORE_MONEY.length-1)) {
					res.playerRecord.totalData[9]++;
				}
				for (int i = 0; i < res.winPattern.length; i++) {
					// Per-pattern win counters start at totalData[17], one slot per pattern index.
					int index = 17 + res.winPattern[i];
					res.playerRecord.totalData[index]++;
				}
				res.playerRecord.totalData[6]++;
				res.playerRecord.totalData[10] += res.winScore;

				// A local win with no loser set is counted in totalData[11].
				if (res.mjGame.loser < 0) {
					res.playerRecord.totalData[11]++;
				}
			} else if (res.mjGame.loser == res.currentPlayerPos) {
				res.playerRecord.totalData[8]++;
			}
			res.saveStat();
			// for other's offset score
			if (res.mjGame.gameResult == 1) {
				for (int i = 0; i < 4; i++) {
					res.lastOffsetScore[i] = 0;
				}
				res.lastOffsetScore[res.mjGame.loser] = MJGame.SCORE_MONEY[res.winScore] * -2;
				res.lastOffsetScore[res.mjGame.winPlayer] = MJGame.SCORE_MONEY[res.winScore] * 2;
			} else if (res.mjGame.gameResult == 2) {
				for (int i = 0; i < 4; i++) {
					res.lastOffsetScore[i] = MJGame.SCORE_MONEY[res.winScore] * -1;
				}
				res.lastOffsetScore[res.mjGame.winPlayer] = MJGame.SCORE_MONEY[res.winScore] * 3;
			} else if (res.mjGame.gameResult == 3) {
				for (int i = 0; i < 4; i++) {
					res.lastOffsetScore[i] = 0;
				}

			}

			for (int i = 0; i < 4; i++) {
				res.playersScore[i] += res.lastOffsetScore[i];
			}

			// else-if is enough because max and min both start at seat 0, so a new maximum can
			// never also be a new minimum.
			res.maxPlayerScore = res.playersScore[0];
			res.minPlayerScore = res.playersScore[0];

			for (int i = 1; i < 4; i++) {
				if (res.playersScore[i] > res.maxPlayerScore) {
					res.maxPlayerScore = res.playersScore[i];
				} else if (res.playersScore[i] < res.minPlayerScore) {
					res.minPlayerScore = res.playersScore[i];
				}
			}

		} else {
			res.winPattern = null;
			for (int i = 0; i < 4; i++) {
				res.lastOffsetScore[i] = 0;
			}
		}

		GameResource.genGameSeed();
		res.currentIndex = 0;

		// Each stat is held to at most nine digits.
		for (int i = 0; i < res.playerRecord.totalData.length; i++) {
			if (res.playerRecord.totalData[i] > 999999999) {
				res.playerRecord.totalData[i] = 999999999;
			}
		}

		/*win music*/
		if (res.Music_Win != null) {
			res.Music_Win.stop();
			res.Music_Win.release();
			res.Music_Win = null;
		}
		res.Music_Win = MediaPlayer
				.create(res.midlet.getApplicationContext(), R.drawable.win);
		res.Music_Win.start();
			
		// The game is saved after playersScore has been updated, so the saved totals include this
		// hand.
		res.saveGame();
		
	}

	public void initGameResultDraw() throws Exception {
		for (int i = 0; i < 4; i++) {
			res.lastOffsetScore[i] = 0;
		}
		res.playerRecord.totalData[7]++;
		res.playerRecord.totalData[5]++;
		res.saveStat();
		res.saveGame();
		loadImage(new int[] { 1, 36, 67, 40, 63, 64, });
	}

	public void initIntroduction() throws Exception {
		loadImage(new int[] { 1, 36, 64, 35, 98, });
		res.displayTexts = StringFunction.stringToDisplayArray(p,
															 res.iGameText[151], 301);

		res.currentIndex = 0;
		res.pageSize =  res.displayTexts.length - 22 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initLogo() throws Exception {
		int[] loadImageList = new int[] { 39 };
		loadImage(loadImageList);
	}

	public void initPressAnyKey() throws Exception {
		loadImage(new int[] { 12, 37, 53 });
	}

	public void initMainMenu() throws Exception {
		loadImage(new int[] { 12, 37, 55,
				53, 36, 35, 38,
				 94, 95 });
		res.fanshu = false;

		// sound play
		if (res.Music_Open != null) {
			res.Music_Open.stop();
			res.Music_Open.release();
			res.Music_Open = null;
		}
		// The menu music loops. With soundVol at 0 it is created but left paused.
		res.Music_Open = MediaPlayer.create(res.midlet
				.getApplicationContext(), R.drawable.open);
		res.Music_Open.setLooping(true);

		res.menuIndex = 0;
		if (res.soundVol > 0) {
			res.Music_Open.setVolume(res.soundVol / 5f, res.soundVol / 5f);
			res.Music_Open.start();
		} else {
			res.Music_Open.pause();
		}
	}

	public void initMenuString() {
		res.menuString = new String[res.menuStringIdx.length];
		for (int i = 0; i < res.menuStringIdx.length; i++) {
			res.menuString[i] = res.iGameText[res.menuStringIdx[i]];
		}
	}

	public void initSetting() throws Exception {
		res.currentIndex = 0;
		loadImage(new int[] { 1, 64, 36, 35,
				36 });
		res.currentIndex = 0;
	}

	public void drawTitleMessage(Canvas g, String msg) {
		fillRect(g, 0, 0, 320, 19, -1,  p);
		p.setColor(-1);
		drawString(g, msg, 160, 1, p);
	}
	private int renderTick = 0;
	/**
	 * While isReady is false only the loading bar is drawn. States 13 and 14 share one screen.
	 */
	public void drawCanvasCore(Canvas g) {
		renderTick++;
		if (res.isReady) {
			switch (res.gameState) {
			case 5:
				drawLogo(g);
				break;
			case 31:
				drawPressAnyKey(g);
				break;
			case 7:
				drawMainMenu(g);
				break;
			case 11:
				drawSetting(g);
				break;
			case 12:
				drawCredit(g);
				break;
			case 33:
				drawPlayAgain(g);
				break;
			case 15:
				drawBalance(g);
				break;
			case 16:
				drawSeletePlayer(g);
				break;
			case 10:
				drawIntroduction(g);
				break;
			case 13:
				drawExitAlert(g);
				break;
			case 14:
				drawExitAlert(g);
				break;
			case 1:
				drawMJGame(g);
				break;
			case 20:
				drawDetailRecord(g);
				break;
			case 21:
				drawCloseSound(g);
				break;
			case 19:
				drawGameExitThanks(g);
				break;
			case 18:
				drawGamePause(g);
				break;
			case 22:
				drawTRYBUY(g);
				break;
			case 23:
				drawBUY(g);
				break;
			case 2:
				drawMJGameResult(g);
				break;
			case 17:
				drawGameResultDraw(g);
				break;
			default:
				break;
			}

			// This drops any clip set by the state's draw method (e.g. drawDetailRecord) before
			// the next frame.
			resetClip(g);
		} else {
			drawLoadingBar(g);
		}
	}
	
	private void drawBUY(Canvas g) {
        // Centring assumes each character is one text-size wide, 11 characters here.
        p.setColor(-1);
        drawString(g, "你的游戲經已是完整版!", (320 - p.getTextSize() * 11) / 2, 230, p);
    }

	void drawPlayAgain(Canvas gc) {
		drawImage(gc, images[1], 0, 0);

		p.setColor(-1);

		// Text on these screens is drawn rotated 90 degrees. Coordinates then run along the 480
		// side, with y negated, and the rotation must be undone before further drawing.
		gc.rotate(90);
		drawString(gc, res.iGameText[167],
				(480 - getStringWidth(res.iGameText[167], p)) / 2, -100, p);
		gc.rotate(-90);

		drawButton(gc, 0);
		drawButton(gc, 2);
	}

    private void drawTRYBUY(Canvas g) {
    	p.setColor(-1);
    	if(!res.isTry){
    		drawString(g, "購買成功！", (320-p.getTextSize()*5)/2, 230, p);
    		drawString(g, "多謝！閣下的產品已經成為正式版", (320-p.getTextSize()*15)/2, 270, p);
    	}else{
    		drawString(g, "購買失敗！", (320-p.getTextSize()*5)/2, 230, p);
    		drawString(g, "閣下的產品購買失敗。請稍後再試。", (320-p.getTextSize()*16)/2, 270, p);
    	}
    }

	public int getWindPos(int pos) {
		// Adding 4 keeps the left side non-negative, because Java % keeps the sign. For pos 1 and
		// starter 3 this gives 2.
		return (pos + 4 - res.mjGame.gameStarter) % 4;
	}

	public void drawBoxString(Canvas g, int x, int y, String str, int color,
			int minWidth) {
		int strW = Math.max(minWidth, getStringWidth(str, p)), strH = 17;
		fillRect(g, x - strW / 2 - 2, y - 2, strW + 4, strH + 4, 0xffffff, p);
		fillRect(g, x - strW / 2 - 1, y - 1, strW + 2, strH + 2, 0x0, p);
		p.setColor(color);
		drawString(g, str, x, y, p);
	}

	void drawIntroduction(Canvas gc) {
		drawImage(gc, images[1], 0, 0);
		drawImage(gc, images[98], 20,10 );
		drawImageTitle(gc, 4);
		drawButton(gc, 2);
	}

	void drawLogo(Canvas gc) {
		drawImage(gc, images[39], 0, 0);

	}

	void drawPressAnyKey(Canvas gc) {
		drawImage(gc, images[12], 0, 0);
		// blink the prompt
		if (res.frameCount / 2 % 3 != 1) {
			p.setColor(-1);

			gc.rotate(90);
			drawString(gc, "按任何鍵繼續",
					(480 - getStringWidth("按任何鍵繼續", p)) / 2, -50, p);
			gc.rotate(-90);
		}
	}

	void drawMainMenu(Canvas gc) {
		drawMenu(gc, null);
	}

	void drawMenu(Canvas gc, String[] text) {
		drawImage(gc, images[12], 0, 0);
		// The menu sheet is split into 30 px strips, one per menuIndex.
		drawClipImage(gc, images[38], 50, 200, res.menuIndex * 30, 0, 30, 113);
		drawImage(gc, images[94], 55,163);
		drawImage(gc, images[95], 55, 326);
	}

	public void initSeletePlayer() throws Exception {
		loadImage(new int[] { 1, 57, 58, 59, 60, 89, 90, 91, 92, 36, 35,
				30, 31, 32, 33, 85, 86, 87, 88, 61,
				15, 19, 23, 27, 70, 74, 78, 82, 93 });

		res.currentIndex = 0;
		res.menuIndex = 0; // Selected Player
		res.selectedPlayer = 1;
		res.players[0] = 0;
	}

	private void drawSeletePlayer(Canvas gc) {
		drawImage(gc, images[1], 0, 0);

		// bg
		drawImage(gc, images[61], 320
				- images[61].getWidth(), (480-images[61].getHeight())/2);
		// 选中的人物
		if(res.menuIndex + res.currentIndex == 3){
			drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.menuIndex+ res.currentIndex][0][1]], 140,80);
		}else{
			drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.menuIndex+ res.currentIndex][0][1]],140,80);
		}
		// photo bg
		int panelindex = 0;
		// Characters 0-3 use panels 57-60 and characters 4 and up use 89 onward; index 4 gives
		// image 89.
		if((res.menuIndex + res.currentIndex)>3){
			panelindex = res.menuIndex + res.currentIndex + 89-4;
		}else{
			panelindex =res.menuIndex + 57;
		}
		drawImage(gc, images[panelindex], 180, 200);

		// name + name bg
		int seletcCharIndex = res.menuIndex + res.currentIndex;
		int i = (int)p.getTextSize();
		fillRect(gc, 5,  70, 135, 350, COLOR_GREEN, p);
		String name =  res.playerInfos[seletcCharIndex].stringName ;
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, name, 250, -150, p);
		gc.rotate(-90);

		// select head
		 int showHead = 8;
		 // Eight head slots sit in two rows. Slots 0-3 are offset by image 93's width, slots 4-7
		 // sit at 20, and the step is 96 px. drawFace receives (posY, posX) as its x and y.
		 for (int headSlot = 0; headSlot < showHead; headSlot++) {
			 int faceIndex = res.currentIndex + headSlot;
			 int posY;
			 int step;
			 if(headSlot <4){
				 posY = 20+ images[93].getWidth();
				 step = headSlot;
			 }else{
				 step = headSlot-4;
				 posY = 20;
			 }
			 int posX = 85 + step * 96;
			 drawFace(gc, headSlot, posY, posX,	(res.menuIndex + res.currentIndex == headSlot));
		 }

		drawButton(gc, 0);
		drawButton(gc, 2);
	}

	private void drawFace(Canvas gc, int charIndex, int x, int y, boolean sel) {
		int faceindex = 30;
		// Characters 4-7 use face images 85-88; characters 0-3 use 30-33. Each face is centred in
		// a 32 px cell.
		if(charIndex>3){
			charIndex -= 4;
			faceindex = 85;
		}
		int tmpx = (32-images[charIndex+faceindex].getWidth()) /2;
		int tmpy = (32-images[charIndex+faceindex].getHeight()) /2;
		drawImage(gc, images[charIndex+faceindex], x +tmpx, y+tmpy+2);
		if (sel)
			drawImage(gc, images[93], x - 20, y - 10);
	}
	
	private  void drawPlayerDialog(Canvas g){
		// Slot 0 never gets a bubble. Slot 1 passes 8, which drawDialogueSection only uses to
		// place its y.
		for(int i=1; i<res.playerInfos.length; i++){
			if(res.playerDialogString[i] != null){
				drawDialogueSection(g, res.startXForPlayerDialogue[i],res.startYForPlayerDialogue[i], res.playerDialogString[i],
						-1, 0, (i == 1 ) ? 8 : 9 );
			}
		}
	}
	
	private void drawDialogueSection(Canvas g, int x, int y, String str, int color, int minWidth, int arrowImageIndex ) {
		int strW = Math.max(minWidth, getStringWidth(str, p));
		int dialogueX = x;
		// keep the box on the screen
		if(dialogueX-strW/2 <0){
			dialogueX = strW/2;
		}else if(strW/2 +  dialogueX>320){
			dialogueX = 320-strW/2;
		}
		
		if(arrowImageIndex == 8){
			// The text is set to end 80 px above the bottom. For example, 5 characters at size 20
			// give y = 280.
			y= (int)(480-str.length()*p.getTextSize() -80);
		}

		drawRect(g, dialogueX - 10, y - 10, p.getTextSize()+15, (int)((str.length()+1)*p.getTextSize()),  -16777216, p);
		fillRect(g, dialogueX - 10, y - 10, p.getTextSize()+15, (int)((str.length()+1)*p.getTextSize()),  -16777216, p);
		g.rotate(90);
		p.setColor(-1);
		drawString(g, str, y,-dialogueX, p);
		g.rotate(-90);
	}
	
	private void drawPlayer(Canvas gc) {
		if(res.mjGame.event != -1){
			// This is the event player's seat relative to the local player (0). That seat is drawn
			// with the second head variant, and seat 0 is never drawn here.
			int refPlayerIndex =(4-res.currentPlayerPos+res.mjGame.eventPlayer)%4;
			for(int i=1; i<4; i++){
				if(i == refPlayerIndex){
					drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][0][1]], GameResource.PLAYER_HEAD_X[res.players[i]][i-1][1], GameResource.PLAYER_HEAD_Y[res.players[i]][i-1][1]);
				}else{
					drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][i-1][0]], GameResource.PLAYER_HEAD_X[res.players[i]][i-1][0], GameResource.PLAYER_HEAD_Y[res.players[i]][i-1][0]);
				}
			}
		}else{
			for(int i=1; i<4; i++){
				drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][i-1][0]], GameResource.PLAYER_HEAD_X[res.players[i]][i-1][0], GameResource.PLAYER_HEAD_Y[res.players[i]][i-1][0] );
			}
		}

	}

	public void drawMJGame(Canvas gc) {

		drawMJGameBG(gc);

		int actioner = res.mjGame.getCardToken;

		int throwedCardIndex = 0;
		// only the last 33 thrown cards are shown
		if (res.mjGame.throwCardLength > 33) {
			throwedCardIndex = res.mjGame.throwCardLength - 33;
		}

		/* draw throwedCards 畫地圖上的牌 */
		int i_col = 0, i_row = 0, i_x = 170;
		int i = 0;
		for (; throwedCardIndex < res.mjGame.throwCardLength; throwedCardIndex++) {
			if (i < 9) {
				i_row = 0;
				i_col = i % 9;
			} else if (i < 20) {
				i_row = 1;
				i_col = (i - 9) % 11;
				i_x = 155;
			} else if (i < 33) {
				i_row = 2;
				i_col = (i - 9 - 11) % 13;
				i_x = 140;
			} else if (i < 33) {
				i_row = 3;
				i_col = (i - 9 - 11 - 13) % 0;
				i_x = 237;
			}

			int x = i_col * 15 + i_x;
			int y = 88 - i_row * 22;
			drawThrowCardCenter(gc, x, y, res.mjGame.throwedCard[throwedCardIndex]);
			i++;
		}

		// The local player is drawn last so that its hand overlaps the others; the seat heads go
		// on top afterwards.
		drawMJGamePlayer3(gc, res.mjGame.mjPlayers[(res.currentPlayerPos + 2) % 4]);
		drawMJGamePlayer2(gc, res.mjGame.mjPlayers[(res.currentPlayerPos + 1) % 4]);
		drawMJGamePlayer4(gc, res.mjGame.mjPlayers[(res.currentPlayerPos + 3) % 4]);
		drawMJGamePlayer1(gc, res.mjGame.mjPlayers[(res.currentPlayerPos + 0) % 4]);
		drawPlayer(gc);

		// for anime.
		if (res.mjGame.event != -1) {
			resetClip(gc);
			int cy = 0,	eventImage = -1;
			// Odd frames select the second 40 px frame of the event word, so it alternates every
			// frame.
			if (res.frameCount % 2 == 1) {
				cy = 40;
			}

			switch (res.mjGame.event) {
			case 0:
				eventImage = 62;
				break;
			case 1:
				eventImage = 52;
				break;
			case 2:
				eventImage = 13;
				break;
			case 3:
				eventImage = 68;
				break;
			default:
				break;
			}
			if (eventImage != -1) {
				int refPlayerIndex = (4 - res.currentPlayerPos + res.mjGame.eventPlayer) % 4;	
				// draw action word and anime.

				int word_bg_x = 0, word_bg_y = 0, word_bg2_x = 0, word_bg2_y = 0;
				boolean word_left = true;
				int girl_w = 90, girl_h = 120;
				int word_bg_w = getImageWidth(images[54]), word_bg_h = getImageHeight(images[54]);
				int word_bg2_w = getImageWidth(images[55]), word_bg2_h = getImageHeight(images[55]);
				int event_w = getImageWidth(images[eventImage]) / 2, event_h = getImageHeight(images[eventImage]);

				switch (refPlayerIndex) {
				case 0: {
					int girlX = 320 - girl_w >> 1, girlY = 480- word_bg_h;
					word_left = true; word_bg_x = 70; word_bg_y = 200; word_bg2_x = word_bg_x + 5; word_bg2_y = word_bg_y + word_bg_h - word_bg2_h;
				} break;
				case 1: {
					int girlX = 320 - girl_w, girlY = 480	- girl_h >> 1;
					word_left = false;word_bg_x = 160;word_bg_y = 400;word_bg2_x = word_bg_x + word_bg_w - word_bg2_w	- 5;word_bg2_y = word_bg_y+ word_bg_h - word_bg2_h;} 
				break;
				case 2: {
					int girlX = 320 - girl_w >> 1;

					word_left = false; word_bg_x = 240; word_bg_y = 200; word_bg2_x = word_bg_x + word_bg_w - word_bg2_w	- 5;word_bg2_y = word_bg_y + word_bg_h- word_bg2_h;} break;
				case 3: {
					int girlY = 480 - girl_h >> 1;

					word_left = true;word_bg_x = 160;word_bg_y = 50;word_bg2_x = word_bg_x + 5;word_bg2_y = word_bg_y + word_bg_h- word_bg2_h;break;
				}
				default:
					break;
				}
				drawImage(gc, images[54], word_bg_x, word_bg_y);
				drawImage(gc, images[word_left ? 55 : 56], word_bg2_x, word_bg2_y + 10);
				int eventWordX = word_bg_x + (word_bg_w - event_w) / 2; int eventWordY = word_bg_y+ (word_bg_h - event_h) / 2;
				drawClipImage(gc, images[eventImage], eventWordX, eventWordY, 0, cy,	32, 40);
				resetClip(gc);
			}
		} else if (res.mjGame.reply == -2 && res.mjGame.processingThinkingOrder != null
				&& res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex
				&& res.mjGame.replyThinkingIndex >= 0) {
			Vector[] theActionIndex = new Vector[4];

			for (i = 0; i < 4; i++) {
				theActionIndex[i] = new Vector();
			}

			ThinkingOrder currentThinkingOrder = (ThinkingOrder) res.mjGame.processingThinkingOrder.elementAt(res.mjGame.replyThinkingIndex);

			int currentDisplayIndex = -1;

			// This grouping must match the switch in the loop below. Group 0 is action 3, group 1
			// is actions 0-2, group 2 is action 4 and 7-15, and group 3 is 5, 16 and 20. Only the
			// group being asked gets the yes/no prompt.
			switch (currentThinkingOrder.iActionIndex) {
			case 0:
			case 1:
			case 2:
				currentDisplayIndex = 1;
				break;
			case 3:
				currentDisplayIndex = 0;
				break;
			case 4:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				currentDisplayIndex = 2;
				break;
			case 5:
			case 16:
			case 20:
				currentDisplayIndex = 3;
				break;
			default:
				break;
			}
		
			for (i = 0; i < res.mjGame.processingThinkingOrder.size(); i++) {
				int checkActionIndex = ((ThinkingOrder) res.mjGame.processingThinkingOrder
						.elementAt(i)).iActionIndex;

				switch (checkActionIndex) {
				case 0:
				case 1:
				case 2:
					theActionIndex[1].addElement(new Integer(i));
					break;
				case 3:
					theActionIndex[0].addElement(new Integer(i));
					break;
				case 4:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					theActionIndex[2].addElement(new Integer(i));
					break;
				case 5:
				case 16:
				case 20:
					theActionIndex[3].addElement(new Integer(i));
					break;
				default:
					break;
				}
				
			}

			int h = 0;

			int[] cardForDraw = new int[3];
			actioner = currentThinkingOrder.iIndexPlayer;

			if (currentThinkingOrder.iIndexPlayer == res.currentPlayerPos) {
				int currentSelect = -1;
				switch (currentThinkingOrder.iActionIndex) {
				case 0:
					h = 0;
					currentSelect = 2;
					// Actions 0-2 show a three-card run. Card codes step by 4 per face (see
					// drawP1HoldCard), so -8/+4/+8 builds the run, and currentSelect marks where
					// iRefCard sits. Example: action 0 with iRefCard 20 gives 12,16,20 and
					// highlights the third card.
					cardForDraw[0] = currentThinkingOrder.iRefCard - 8;
					cardForDraw[1] = cardForDraw[0] + 4;
					cardForDraw[2] = cardForDraw[0] + 8;
					break;
				case 1:
					h = 0;
					currentSelect = 1;
					cardForDraw[0] = currentThinkingOrder.iRefCard - 4;
					cardForDraw[1] = cardForDraw[0] + 4;
					cardForDraw[2] = cardForDraw[0] + 8;
					break;
				case 2:
					h = 0;
					currentSelect = 0;
					cardForDraw[0] = currentThinkingOrder.iRefCard;
					cardForDraw[1] = cardForDraw[0] + 4;
					cardForDraw[2] = cardForDraw[0] + 8;
					break;
				case 3:
					h = 40;
					currentSelect = 0;
					cardForDraw[0] = currentThinkingOrder.iRefCard;
					cardForDraw[1] = cardForDraw[0];
					cardForDraw[2] = cardForDraw[0];
					break;
				case 4:
					currentSelect = 0;
					h = 80;
					cardForDraw = new int[4];
					cardForDraw[0] = currentThinkingOrder.iRefCard;
					cardForDraw[1] = cardForDraw[0];
					cardForDraw[2] = cardForDraw[0];
					cardForDraw[3] = cardForDraw[0];
					break;
				case 5:
				case 16:
					currentSelect = 1;
					cardForDraw[0] = -1;
					cardForDraw[1] = currentThinkingOrder.iRefCard;
					cardForDraw[2] = -1;
					h = 120;
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
					currentSelect = 0;
					h = 80;
					cardForDraw = new int[4];
					cardForDraw[0] = currentThinkingOrder.iRefCard - 144;
					cardForDraw[1] = cardForDraw[0];
					cardForDraw[2] = cardForDraw[0];
					cardForDraw[3] = cardForDraw[0];
					break;
				case 20:
					cardForDraw = new int[0];
					h = 120;
					break;
				case 21:
					// h = -1 suppresses the whole action panel when the get-card action was
					// cancelled.
					if(res.mjGame.isCancelGetCardAction){
						h=-1;
						break;
					}
					h = 160;
					break;
				default:
					break;
				}
				
				resetClip(gc);
				drawPlayerDialog(gc);

				if(h>=0){
					drawImage(gc, images[2], (320 - images[2].getWidth()) / 2, (480 - images[2].getHeight()) / 2);
					drawRect(gc, 57, 54, (float)61, 23, 0x0, p);
					fillRect(gc, 58, 55, (float)59, 21, 0x444444, p);

					int actionx = 167;
					// Four buttons are drawn right to left from x 167 in 30 px steps. Image 0 is
					// overlaid on groups with no pending order.
					for (i = 0; i < 4; i++) {
						int ImageIndex = 52;
						if (i == 0) {
							ImageIndex = 4;
						}else if (i == 1) {
							ImageIndex = 5;
						}else if (i == 2) {
							ImageIndex = 3;
						} else if (i == 3) {
							ImageIndex = 6;
						}

						drawImage(gc, images[ImageIndex], actionx, (480 - images[ImageIndex].getHeight()) / 2);

						if (theActionIndex[i].size() > 0) {
							if (i == currentDisplayIndex) {
								p.setColor(-65536);
								gc.rotate(90);
								drawString(gc, "是", 165, -175+ i * 30, p);
								drawString(gc, "否", 290, -175+ i * 30, p);
								gc.rotate(-90);

							}
						}else{
							// grey out actions that are not available
							drawImage(gc, images[0], actionx, (480 - images[ImageIndex].getHeight()) / 2);
						}
						actionx -= 30;
					}

					// This centres the cards along the 480 side at a 25 px pitch. Three cards
					// start at (480-75)/2 = 202.
					int x = (480 - cardForDraw.length
							* 25)
							/ 2;
					for (i = 0; i < cardForDraw.length; i++) {
						// Entries of -1 leave an empty slot, so actions 5 and 16 show only the
						// middle card.
						if (cardForDraw[i] >= 0) {
							drawP1HoldCard(gc, x, 200, cardForDraw[i]);
							if (i == currentSelect) {
								drawRect(gc, 200, x,	(float)38, 24, -65536, p);
							}
						}
						x += 24 + 1;
					}

					for (i = 0; i < 4; i++) {
						theActionIndex[i].removeAllElements();
					}
					drawImage(gc, images[94], 130, 110);
					drawImage(gc, images[95], 130, 360);
					drawImage(gc, images[96], 47,  225);
					drawImage(gc, images[97], 240, 225);
				}
			}
		}

		// There is no indicator when the local seat acts. For 3 of every 6 frames the arrow is
		// nudged 4 px, then it is centred on its point by half the image size.
		int actionPOS = (actioner - res.currentPlayerPos + 4) % 4;
		if (actionPOS != 0) {
			int indicatorImageIndex = 50;
			int indicatorX = 160, indicatorY = 468;
			int indicatorXdiff = 0, indicatorYdiff = 0;
			int indicatorMode = res.frameCount % 6 / 3;

			switch (actionPOS) {
			case 1:
				indicatorImageIndex = 53;
				indicatorX = 100;
				indicatorY = 400;
				if (indicatorMode == 0)
					indicatorXdiff = 4;
				break;
			case 2:
				indicatorImageIndex = 51;
				indicatorX = 150;
				indicatorY = 200;
				if (indicatorMode == 0)
					indicatorYdiff = -4;
				break;
			case 3:
				indicatorImageIndex = 37;
				indicatorX = 100;
				indicatorY = 60;
				if (indicatorMode == 0)
					indicatorXdiff = -4;
				break;
			default:
				break;
			}
			
			int indicatorImageW = getImageWidth(images[indicatorImageIndex]), indicatorImageH = getImageHeight(images[indicatorImageIndex]);
			indicatorX += indicatorXdiff;
			indicatorY += indicatorYdiff;
			indicatorX = indicatorX - (indicatorImageW >> 1);
			indicatorY = indicatorY - (indicatorImageH >> 1);

			drawImage(gc, images[indicatorImageIndex], indicatorX, indicatorY);
		}
		drawQuickMessage(gc);
	}

	void drawMJGameBG(Canvas gc) {
		resetClip(gc);
		drawImage(gc, images[11], 0, 0);

		// draw the round info and the remaining card count
		int startX = 320 - images[45].getWidth()
		, y = 5;
		int useHeight = getImageHeight(images[45]);
		int x = startX + 5;

		drawImage(gc, images[45],
				startX, y);
		drawClipImage(gc, images[66],
				x, y+5, 0, res.mjGame.gameWind * 10, 11, 10);

		drawClipImage(gc, images[66],
				x, y += 20, 0, (res.mjGame.gameStarter + 4) * 10, 11, 10);

		drawClipImage(gc, images[66],
				 x, y += 20, 0, 80, 11, 10);

		drawClipImage(gc, images[63],
				x - 3, y += 15, 0, 128, 25, 14);

		drawClipImage(gc, images[44],
		x, y += 18, 0, 70, 8, 7);
		drawTableDig(gc, x, y, 144 - res.mjGame.nextCard);
	}

	void drawMJGamePlayer1(Canvas gc, MJPlayer mjp) {
		int cardIndex = 0, x = 70, y = 5;
		// draw cardShow
		for (int i = 0; i < mjp.cardPatternIndex.size(); i++) {
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			for (int j = 0; j < 3; j++) {
				drawThrowCard(gc, x, y,	mjp.cardShow[cardIndex]);
				cardIndex++;x += 24;
			}
			// A type-2 pattern has a fourth card, drawn over the middle of the three just placed
			// (x-50). cardShow advances by four cards for it.
			if (type == 2) {
				drawThrowCard(gc, x - 50, y + 4, mjp.cardShow[cardIndex]);
				cardIndex++;
			}
		}
		// draw player's holding card
		if (res.mjGame.winPlayer != mjp.position) {
			int selectIndex = -1;
			// A count of the form 3n+2 (e.g. 14) means a card is waiting to be thrown. Only then
			// does replyCardIndex raise a card by 5 px, and the last card is set 1 px apart.
			if (mjp.holdingLength % 3 == 2) {
				selectIndex = res.mjGame.replyCardIndex;
			}

			// Every card except the last is drawn here. The last is drawn after the loop at index
			// holdingLength-1.
			for (cardIndex = 0; cardIndex < mjp.holdingLength - 1; cardIndex++) {
				int yOffset = 0;
				if (selectIndex == cardIndex) {
					yOffset = 5;
				} else {
					yOffset = 0;
				}
				drawP1HoldCard(gc, x, y + yOffset,
						mjp.cardHolding[mjp.cardDisplayHolding[cardIndex]]);
				x += 24;
			}

			if (mjp.holdingLength % 3 == 2) {
				x += 1;
			}
			int yOffset = 0;
			if (selectIndex == cardIndex) {
				yOffset = 5;
			}
			drawP1HoldCard(gc, x, y + yOffset,
					mjp.cardHolding[mjp.cardDisplayHolding[cardIndex]]);
		} else {
			for (cardIndex = 0; cardIndex < mjp.holdingLength; cardIndex++) {
				drawThrowCard(gc, x, y, mjp.cardHolding[cardIndex]);
				x += 24;
			}
		}
	}

	void drawMJGamePlayer2(Canvas gc, MJPlayer mjp) {
		int y = 360, x = 110;

		int temp = 3;
		int cardIndex = 0;
		// draw player's holding card
		if (mjp.holdingLength + mjp.cardPatternIndex.size() * 3 > 13) {
			if (res.mjGame.winPlayer != mjp.position) {
				drawClipImage(gc, images[63], x, y, 0, 88, 28, 14);
				cardIndex = 2;
			} else
				cardIndex = 1;
		} else {
			cardIndex = 1;
		}

		// draw back
		y += temp;
		x -= 6;
		if (res.mjGame.winPlayer != mjp.position) {
			drawClipImage(gc, images[63],	x, y, 0, 88, 28, 14);
			y += temp;x -= 6;
			for (; cardIndex < mjp.holdingLength - 1; cardIndex++) {
				drawClipImage(gc, images[63],	x, y, 0, 88, 28, 14);
				y += temp;x -= 6;
			}
			if (mjp.holdingLength % 3 == 2){
				drawClipImage(gc, images[63],	x, y, 0, 88, 28, 14);
			}else if (mjp.holdingLength > 1){
				drawClipImage(gc, images[63], x, y, 0, 88, 28, 14);
			}
			
			y = y + temp + 1;x -= 6;

			resetClip(gc);
		} else {
			for (cardIndex = 0; cardIndex < mjp.holdingLength; cardIndex++) {
				drawThrowCard2(gc, x, y, mjp.cardHolding[cardIndex], false);
				y += temp;x -= 6;
			}
		}

		// draw cardShow
		int cardIndex_tmp = 0;
		for (int i = 0; i < mjp.cardPatternIndex.size(); i++) {
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			if (type == 2)
				cardIndex_tmp += 4;
			else
				cardIndex_tmp += 3;
		}
		cardIndex = cardIndex_tmp - 1;
		for (int i = mjp.cardPatternIndex.size() - 1; i >= 0; i--) {
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			int j = 0;
			if (cardIndex == cardIndex_tmp - 1) {
				drawThrowCard2(gc, x, y, mjp.cardShow[cardIndex], true);
				y = y + temp + 1;
				x -= 8;
				cardIndex--;
				j = 1;
			}
			for (; j < 3; j++) {
				drawThrowCard2(gc, x, y, mjp.cardShow[cardIndex], false);
				y = y + temp + 1;
				x -= 8;
				cardIndex--;
			}
			if (type == 2) {
				drawThrowCard2(gc, x + 26, y - 7, mjp.cardShow[cardIndex], true);
				cardIndex--;
			}
		}
	}

	void drawMJGamePlayer3(Canvas gc, MJPlayer mjp) {
		// draw cardShow
		int cardIndex = 0, x = 115, y = 320;
		for (int i = 0; i < mjp.cardPatternIndex.size(); i++) {
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			for (int j = 0; j < 3; j++) {
				drawThrowCard3(gc, x, y, mjp.cardShow[cardIndex]);
				cardIndex++;
				y -= 14;
			}
			if (type == 2) {
				drawThrowCard3(gc, x + 4, y + 26, mjp.cardShow[cardIndex]);
				cardIndex++;
			}
		}

		// draw player's holding card
		x -= 2;

		if (res.mjGame.winPlayer != mjp.position) {

			for (cardIndex = 0; cardIndex < mjp.holdingLength - 1; cardIndex++) {
				drawClipImage(gc, images[63], x, y, 0, 128, 28, 14);
				y -= 14;
			}
			if (mjp.holdingLength % 3 == 2)
				y -= 2;
			drawClipImage(gc, images[63], x, y, 0, 128, 28, 14);
			resetClip(gc);
		} else {
			for (cardIndex = 0; cardIndex < mjp.holdingLength; cardIndex++) {
				drawThrowCard3(gc, x, y, mjp.cardHolding[cardIndex]);
				y -= 14;
			}
		}
	}

	void drawMJGamePlayer4(Canvas gc, MJPlayer mjp) {
		// draw cardShow
		int cardIndex = 0, y = 110, x = 115;
		for (int i = 0; i < mjp.cardPatternIndex.size(); i++) {
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			for (int j = 0; j < 3; j++) {
				if (i == mjp.cardPatternIndex.size() - 1 && j == 2) {
					drawThrowCard4(gc, x, y,	mjp.cardShow[cardIndex], true);
					cardIndex++;
				} else {
					drawThrowCard4(gc, x, y,	mjp.cardShow[cardIndex], false);
					cardIndex++;
				}
				y -= 4;
				x -= 9;
			}
			if (type == 2) {
				drawThrowCard4(gc, x + 23, y + 6,	mjp.cardShow[cardIndex], true);
				cardIndex++;
			}
		}

		// draw player's holding card
		if (res.mjGame.winPlayer != mjp.position) {

			for (cardIndex = 0; cardIndex < mjp.holdingLength; cardIndex++) {
				drawClipImage(gc, images[63], x, y, 0, 47, 28, 14);
				y -= 3;
				x -= 6;
			}

		} else {
			for (cardIndex = 0; cardIndex < mjp.holdingLength; cardIndex++) {
				drawThrowCard4(gc, x, y, mjp.cardHolding[cardIndex], true);
				y -= 5;
				x -= 9;
			}
		}
	}

	void drawMJGameResult(Canvas gc) {
		resetClip(gc);
		// draw back
		drawImage(gc, images[1], 0, 0);

		drawImageTitle(gc, 1);

		int x = 50, y = 52;

		// draw win player's footmark
		drawImage(gc, images[67],
				200, y );
		drawImage(gc, images[65],
				210, y + 2);
		drawClipImage(gc, images[66],
				219, y + 10, 0, res.mjGame.winPlayer * 10, 11, 10);
		resetClip(gc);

		int index = res.mjGame.winPlayer;
		int i = res.players[index];

		// draw player score
		p.setColor(-1);
		x += getImageWidth(images[65]) + 4;
		
		String add_score ="+"+res.lastOffsetScore[index] ;
		gc.rotate(90);
		drawString(gc, GameResource.trimString(res.getPlayername(res.mjGame.winPlayer),
				p, 160), y + 40, -x-135, p);
		drawString(gc, add_score, y + 40*3, -x-135, p);
		String score = String.valueOf(res.playersScore[res.mjGame.winPlayer]);
		drawString(gc, score, y + 60*3, -x-135, p);

		gc.rotate(-90);
		x = 50;
		y += 100;
		MJPlayer winner = res.mjGame.mjPlayers[res.winPlayer];
		int cardIndex = 0, type;
		for (i = 0; i < winner.cardPatternIndex.size(); i++) {

			type = ((Integer) winner.cardPatternIndex.elementAt(i)).intValue();

			switch (type) {
			case 0:
			case 1:
				for (int j = 0; j < 3; j++) {
					drawThrowCard(gc, x, y, winner.cardShow[cardIndex]);
					x += 24 - 1;
					cardIndex++;
				}
				break;
			case 2:
				for (int j = 0; j < 3; j++) {
					drawThrowCard(gc, x, y, winner.cardShow[cardIndex]);
					x += 24 - 1;
					cardIndex++;
				}

				drawThrowCard(gc, x - 50, y + 4, winner.cardShow[cardIndex]);
				cardIndex++;

				break;
			default:
				break;
			}
		}

		for (; cardIndex < winner.showLength; cardIndex++) {
			drawThrowCard(gc, x, y, winner.cardShow[cardIndex]);
			x += 24 - 1;
		}

		// draw the winning patterns in two columns
		gc.rotate(90);
		for (i = 0; i < res.winPattern.length; i++) {
			int xx = 100, yy = 110;
			if(i%2!=0){
				xx +=150;
			}
			yy -=i/2*30;
			p.setColor(-1);
			drawString(gc, MJGame.WO_INFO_NAME[res.winPattern[i]], xx, -yy, p);
			if (y >= 163)
				break;
		}
		gc.rotate(-90);
		String str = "總番數:" + res.winScore;
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, str, 390, -10, p);
		gc.rotate(-90);
		drawButton(gc, 0);

	}

	void drawP1HoldCard(Canvas gc, int x, int y, int cardIndex) {
		// The four copies of a face share one image cell, so >>2 gives the face, laid out 9 per
		// row. Example: code 57 gives face 14, row 1, col 5. x and y are passed swapped because
		// the table is drawn rotated.
		int i = cardIndex >> 2, cardRow = i / 9;
		int cardCol = i % 9;
		drawClipImage(gc, images[63],
				y, x, 0, 0, 38, 24);
		drawClipImage(gc, images[40],
				y + 7 -2, x + 1+3, cardRow * 21, cardCol * 17, 21, 17);
		resetClip(gc);
	}

	public int getSettingColor(int inIndex, int index) {
		return inIndex == index ? 1275434 : -1;
	}

	void drawSetting(Canvas gc) {
		drawImage(gc, images[1], 0, 0);

		getSettingColor(res.currentIndex, 0);
		gc.rotate(90);
		drawString(gc, res.iGameText[30], 110, -120, p);
		gc.rotate(-90);

		int x = 120;
		// draw sound vol
		switch (res.soundVol) {
		case 5:
			fillRect(gc, x, 370, 40, 30, -2993152, p);
		case 4:
			fillRect(gc, x, 330, 37, 30, -627200, p);
		case 3:
			fillRect(gc, x, 290, 34, 30, -30454, p);
		case 2:
			fillRect(gc, x, 250, 31, 30, -22712, p);
		case 1:
			fillRect(gc, x, 210, 28, 30, -15744, p);
			break;
		default:
			break;
		}
		drawRect(gc, x, 370, (float)40, 30, -1, p);
		drawRect(gc, x, 330, (float)37, 30, -1, p);
		drawRect(gc, x, 290, (float)34, 30, -1, p);
		drawRect(gc, x, 250, (float)31, 30, -1, p);
		drawRect(gc, x, 210, (float)28, 30, -1, p);

		drawImageTitle(gc, 2);
		drawButton(gc, 2);
	}

	void drawTableDig(Canvas gc, int x, int y, int value) {
		// Leading zeros are blanked, but the units digit is always drawn. 87 shows as a blank, 8,
		// 7; each digit is a 7 px strip.
		int currentDig1 = value / 100, currentDig2 = (value % 100) / 10, currentDig3 = value % 10;

		// draw hundreds digit
		if (currentDig1 > 0) {
			drawClipImage(gc, images[44], x, y, 0, currentDig1 * 7, 8, 7);
		}
		y += 7 + 1;

		// draw tens digit
		if (currentDig1 > 0||currentDig2>0) {
			drawClipImage(gc, images[44], x, y, 0, currentDig2* 7, 8, 7);
		}
		y += 7 + 1;
		
		// draw unit digit
		drawClipImage(gc, images[44], x, y, 0, currentDig3* 7, 8, 7);
		resetClip(gc);
	}

	void drawThrowCardCenter(Canvas gc, int x, int y, int cardIndex) {

		boolean isEated = false;

		// Codes of 200 and up mark a claimed card. %200 recovers the code, and image 7 is drawn on
		// top. Example: 213 becomes 13, which is face 3.
		if (cardIndex >= 200) {
			isEated = true;
			cardIndex %= 200;
		}
		cardIndex >>= 2;
		int cardRow = cardIndex / 9;
		int cardCol = cardIndex % 9;
		drawClipImage(gc, images[63],
				y, x, 0, 142, 24, 15);
		drawClipImage(gc, images[40],
				y + 4, x, cardRow * 21, cardCol * 17, 21, 17);
		// draw eated word
		resetClip(gc);
		if (isEated) {
			drawImage(gc, images[7],
					y + 2, x);
		}
	}

	void drawThrowCard(Canvas gc, int x, int y, int cardIndex) {

		boolean isEated = false;

		if (cardIndex >= 200) {
			isEated = true;
			cardIndex %= 200;
		}
		cardIndex >>= 2;
		int cardRow = cardIndex / 9;
		int cardCol = cardIndex % 9;
		drawClipImage(gc, images[63],
				y, x, 0, 24, 38, 23);
		drawClipImage(gc, images[40],
				y + 12, x + 3, cardRow * 21, cardCol * 17, 21, 17);
		// draw eated word
		resetClip(gc);
		if (isEated) {
			drawImage(gc, images[7],
					y + 2, x);
		}
		resetClip(gc);
	}

	void drawThrowCard2(Canvas gc, int x, int y, int cardIndex, boolean isFullCard) {
		cardIndex >>= 2;
		int cardRow = cardIndex / 9;
		int cardCol = cardIndex % 9;
		drawClipImage(gc, images[63], x, y, 0, 102, 17, 26);
		drawClipImage(gc, images[41], x + 9, y + 4, cardCol * 6, cardRow * 22, 6, 22);
		resetClip(gc);
	}

	void drawThrowCard3(Canvas gc, int x, int y, int cardIndex) {
		cardIndex >>= 2;
		int cardRow = cardIndex / 9;
		int cardCol = cardIndex % 9;

		drawClipImage(gc, images[63], x, y, 0, 143, 24, 14);
		drawClipImage(gc, images[42],
				x + 8, y, cardRow * 15, cardCol * 12, 15, 12);
		resetClip(gc);
	}

	void drawThrowCard4(Canvas gc, int x, int y, int cardIndex, boolean isFullCard) {
		cardIndex >>= 2;
		// This sheet is stored in reverse order, so row and column are mirrored. Face 0 maps to
		// row 3, col 8.
		int cardRow = 3 - cardIndex / 9;
		int cardCol = 8 - cardIndex % 9;

		drawClipImage(gc, images[63],
				x, y, 0, 62, 17, 26);
		drawClipImage(gc, images[43],
				x + 9, y, cardCol * 7, cardRow * 20, 7, 20);
		resetClip(gc);
	}

	void drawTitle(Canvas gc, int titleIndex) {
		String title = "";
		switch (titleIndex) {
		case 0:
			title = res.iGameText[1];
			break;
		case 1:
			title = res.iGameText[157];
			break;
		case 2:
			title = res.iGameText[3];
			break;
		case 3:
			title = res.iGameText[4];
			break;
		case 4:
			title = res.iGameText[73];
			break;
		case 6:
			title = res.iGameText[159];
			break;
		case 5:
			title = res.iGameText[2];
			break;
		default:
			break;
		}
		p.setColor(-1);
		
		int sw = getStringWidth(title, p);
		drawString(gc, title, (320 - sw) / 2, 3, p);
	}

	private void drawImageTitle( Canvas gc,int titleIndex){
		// Titles sit side by side, 49 px apart. The index order is not sequential: 1 maps to slot
		// 5, 2 to 3, 3 to 2, 4 to 4, 5 to 1, and 0 and 6 to 0.
		int x = 320 - images[64].getWidth() / 6, y = (480- images[64].getHeight()) / 2;
		int title_y = 0;
		switch (titleIndex) {
		case 0:
			title_y = TITLE_EACH_WIDTH * 0;
			break;
		case 1:
			title_y = TITLE_EACH_WIDTH * 5;
			break;
		case 2:
			title_y = TITLE_EACH_WIDTH * 3;
			break;
		case 3:
			title_y = TITLE_EACH_WIDTH * 2;
			break;
		case 4:
			title_y = TITLE_EACH_WIDTH * 4;
			break;
		case 6:
			title_y = TITLE_EACH_WIDTH * 0;
			break;
		case 5:
			title_y = TITLE_EACH_WIDTH 	* 1;
			break;
		default:
			break;
		}
		
		drawClipImage(gc, images[64], x, y, title_y, 0,TITLE_EACH_WIDTH , TITLE_EACH_HEIGHT);
		resetClip(gc);
	}

	void drawBalance(Canvas gc) {
		drawImage(gc, images[1], 0, 0);

		drawImageTitle(gc, 6);
		int y = 80;

		gc.rotate(90);
		drawBalancePlayer(gc, 0,80, y);
		drawBalancePlayer(gc, 1,120, y);
		drawBalancePlayer(gc, 2, 160, y);
		drawBalancePlayer(gc, 3,200, y);
		gc.rotate(-90);

		drawButton(gc, 0);
	}

	void drawBalancePlayer(Canvas gc, int index, int x, int y) {
		String name = GameResource.trimString(res.playerInfos[res.players[index]].stringName, p, 160);
		int i = (getImageHeight(images[67]) - 17) / 2;

		p.setColor(-1);
		drawString(gc, name, y, -x, p);
		int score = res.playersScore[index];
		int balance = res.lastOffsetScore[index];
		
		String str = Integer.toString(score);
		drawShadowString(gc, str, y + 130,-x, 0xFFFFFF, -16776961, p);

		// Text 152 prefixes a gain, text 153 a loss, and the loss is shown as a positive
		// magnitude.
		if (balance >= 0)
			str = (res.iGameText[152]) + balance;
		else
			str = (res.iGameText[153]) + balance * -1;

		drawShadowString(gc, str, y + 250, -x, 0xFFFFFF, -16776961, p);
	}

	void drawBigFaceWithName(Canvas gc, int charIndex, int x, int y) {
		drawImage(gc,images[charIndex + 30],x, y + 17);

		if (charIndex == 0) {
			drawBigTabString(gc,GameResource.trimString(res.playerInfo.nickname,p, 160),
					x, y,0, 0xFFFFFF);
		} else {
			drawBigTabString(gc,res.playerInfos[charIndex].stringName, x, y, 0,	0xFFFFFF);
		}
	}

	void drawBigTabString(Canvas gc, int stringIndex, int x, int y,int outColor, int inColor) {
		drawBigTabString(gc, res.iGameText[stringIndex], x, y,outColor, inColor);
	}

	void drawBigTabString(Canvas gc, String str, int x, int y, int outColor,int inColor) {
		drawShadowString(gc, str, x, y, outColor, inColor, p);
	}

	void drawBox(Canvas gc, int x, int y, int w, int h) {
		drawBoxOutSide(gc, x, y, w, h);
		fillRect(gc, x, y, w, h, 0xFFFFFF, p);
	}

	void drawBoxOutSide(Canvas gc, int x, int y, int w, int h) {
		drawRect(gc, x, y, w, h, 0, p);
		drawRect(gc, x + 1, y + 1, w - 2, h - 2, 0x7A7A7A, p);
		drawRect(gc, x + 2, y + 2, w - 4, h - 4, 0xFFFFFF, p);
		drawRect(gc, x + 3, y + 3, w - 6, h - 6, 0xA9A9A9, p);
		drawRect(gc, x + 4, y + 4, w - 8, h - 8, 0xA9A9A9, p);
	}

	void drawButton(Canvas gc, int type) {
		switch (type) {
		case 0:
			drawImage(gc, images[36], 0, 0);
			break;
		case 2:
			drawImage(gc, images[35],
					0,	480 - images[35].getHeight());
			break;
		default:
			break;
		}
	}

	void drawCredit(Canvas gc) {
		drawImage(gc, images[1], 0, 0);
		drawImageTitle(gc, 3);
		drawImage(gc, images[99], 60, 120);

		drawButton(gc, 2);
	}

	void drawDetailRecord(Canvas gc) {

		drawImage(gc, images[1], 0, 0);
		if (GameResource.detailRecordList == null
				|| GameResource.detailRecordList.length == 0) {
			drawLoading(gc);

		}

		drawImageTitle(gc, 5);
		drawButton(gc, 2);

		// labels and values are stored in pairs
		gc.clipRect(40, 0, 230, 420);
		gc.rotate(90);
		// Row i shows label 2i beside value 2i+1, 21 px apart. currentIndex shifts all rows. The
		// clip is set before the rotate, so it is in screen coordinates; drawCanvasCore resets it
		// afterwards.
		for (int i = 0; i < GameResource.detailRecordList.length / 2; i++) {
			drawString(gc, GameResource.detailRecordList[i * 2], 100, -(180 - i * 21 + res.currentIndex), p);
			drawString(gc, GameResource.detailRecordList[i * 2 + 1], 320, -(180 - i * 21 + res.currentIndex), p);
		}
		gc.rotate(-90);
	}
	public void drawLoading(Canvas g) {
		drawLoadingBar(g);
	}

	void drawFaceBG(Canvas gc, int charIndex, int x, int y) {
		drawImage(gc, images[charIndex + 30 - 1], x, y);
	}

	void drawFlower(Canvas gc, int playerIndex, int x, int y) {
		// draw flower
		MJPlayer player = res.mjGame.mjPlayers[playerIndex];
		if (player.flowerLength > 0) {
			int cx = 0, w = 18, h = 13, xOffset = 0, yOffset = 18;
			for (int i = 0; i < player.flowerLength; i++) {
				// Flower codes start at 136.
				int indexFlower = player.cardFlower[i] - 136;
				drawClipImage(gc, images[10],x, y, 0,	cx + h * indexFlower, w, h);
				x += (xOffset);
				y += (yOffset);
			}
			resetClip(gc);
		}
	}

	void drawExitAlert(Canvas gc) {
		drawImage(gc, images[1], 0, 0);
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, res.iGameText[20],
				(480 - getStringWidth(
						res.iGameText[20], p)) / 2,
				-100, p);
		gc.rotate(-90);
		drawButton(gc, 0);
		drawButton(gc, 2);
	}

	void drawCloseSound(Canvas gc) {
		drawImage(gc, images[1], 0, 0);
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, "是否開啟聲音？",(480 - getStringWidth("是否開啟聲音？", p)) / 2, -100, p);
		gc.rotate(-90);

		drawButton(gc, 0);
		drawButton(gc, 2);
	}

	void drawGameResultDraw(Canvas g) {
		drawImage(g, images[1], 0, 0);
		drawImageTitle(g,1);

		int y = 22;
		int h = (480 - y - 17 - 4);
		int w = 320;
		for (int i = 0; i < 4; i++) {
			// Rows sit 70 px apart from x 250. Each gets a height of 437/4 = 109.
			drawGameResultDrawPlayer(g, i,250 - i * 70, 5, w,h / 4);
		}
		resetClip(g);
		drawButton(g, 0);

	}

	public int getPausecolor( int index) {
		return (res.menuIndex == index) ? -1 : 0xFFFFFF;
	}

	public void initGamePause() throws Exception {
        loadImage(new int[]{1, 10, 30, 31, 32, 33, 85, 86, 87, 88, 46, 47, 48, 49});
		res.menuIndex = 0;
	}

	void drawGamePause(Canvas gc) {
		// draw back
		drawImage(gc, images[1], 0, 0);

		drawGamePausePlayer(gc, 0,255, 30);
		drawGamePausePlayer(gc, 1,185, 30);
		drawGamePausePlayer(gc, 2, 115, 30);
		drawGamePausePlayer(gc, 3,45, 30);
		int w = 59;
		for (int i = 0; i < 3; i++) {
			int i1 = w * i + 0;
			int img = 0;
			switch (i) {
			case 0:
				img = 46;
				break;
			case 1:
				img = 47;
				break;
			case 2:
				img = 48;
				break;
			default:
				break;
			}
			
			int imgW = getImageWidth(images[img]);
			int imgH = getImageHeight(images[img]);
			// Pause icons are stacked with 15 px between them.
			drawImage(gc, images[img], 5,(imgH+15)*i + 30);
		}
	}
	
	void drawGameExitThanks(Canvas gc) {
		drawImage(gc, images[1], 0, 0);
		String[] displayThanks = StringFunction.split(res.iGameText[33],"\\n");

		// Each line its own row, 17 apart from row -180.
		int workY = 223;
		for (int i = 0; i < displayThanks.length; i++) {
			p.setColor(-1);
			gc.rotate(90);
			drawString(gc, displayThanks[i],(480-displayThanks[i].length()*p.getTextSize()  )/2+30,
					workY - 403, p);
			drawString(gc, "©2009 Sample Studio", 150,	-140, p);
			drawString(gc, "www.sample-studio.example", 200,	-100, p);
			gc.rotate(-90);
			workY += 17;
		}
	}

	void drawAlertPage(Canvas gc, int titleIndex) {
		drawImage(gc, images[1], 0, 0);
		UIHelper.setDrawRegion(7, 41, 311, 407);

		p.setColor(-1);
		UIHelper.drawText(gc, res.displayTexts, res.currentIndex,18, p, null);
		drawScrollBar(gc, res.currentIndex, res.displayTexts.length, 18, 407, 36);
	
		drawImageTitle(gc, titleIndex);
		resetClip(gc);
	}

	public void drawScrollBar(Canvas g, int index, int len, int eachH) {
		drawScrollBar(g, index, len, eachH, 407, 36);
	}

	public void drawScrollBar(Canvas g, int index, int len, int eachH,int screenH, int startY) {
		UIHelper.setDrawRegion(316, startY, 4, screenH);
		UIHelper.drawScrollBar(g, len, index, eachH, 0, 0x8B5419, 0xFFFFCC,0xFFFFCC, false, 10);
	}

	void drawGamePausePlayer(Canvas gc, int index, int x, int y) {
		// characters from 4 on use the second face set
		int charIndex =  res.players[index];
		int score = res.playersScore[index];
		// Characters 4 and up map to face images 85 onward (index + 55 - 4 + 30); for example, 5
		// gives 86.
		if(charIndex > 3 ){
			charIndex = res.players[index] + 55 - 4;
		}
		drawImage(gc, images[charIndex+30], x, y);
		
		if(charIndex > 3 ){
			charIndex = res.players[index]-4;
			
		}
		String name = GameResource.trimString(res.getPlayername(index), p, 160);
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, name, y+150, -x, p);
		String str = Integer.toString(score);
		drawString(gc, str, y+350, -x, p);
		gc.rotate(-90);
		drawFlower(gc, index, (int)(x+p.getTextSize()+3), y+150);
	}

	void drawGameResultDrawPlayer(Canvas gc, int pos, int x, int y, int w, int h) {
		// draw result for each player
		int i = res.players[pos];
		
		String name = GameResource.trimString(res.playerInfos[i].stringName, p, 160);
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, name,  y, -(x+20),p);
		
		int score = res.playersScore[pos];
		int balance = res.lastOffsetScore[pos];
		
		String str = Integer.toString(score);
		drawString(gc, str,  y+110, -(x+20),p);

		if (balance >= 0)
			str = (res.iGameText[152]) + balance;
		else
			str = (res.iGameText[153]) + balance * -1;
		
		drawString(gc, str,  y+60, -(x+20),p);
		gc.rotate(-90);

		int temp = x;
		
		y += 150;
		
		MJPlayer p = res.mjGame.mjPlayers[pos];
		// draw cardShow
		int cardIndex = 0;
		for (i = 0; i < p.cardPatternIndex.size(); i++) {
			int type = ((Integer) p.cardPatternIndex.elementAt(i)).intValue();

			for (int j = 0; j < 3; j++) {
				drawThrowCard(gc, y, temp, p.cardShow[cardIndex]);
				cardIndex++;
				y += 24;
			}

			if (type == 2) {
				drawThrowCard(gc, y - 75, temp-5, p.cardShow[cardIndex]);
				cardIndex ++;
			}
		}
		// draw holding cards
		y += 1;
		for (i = 0; i < p.holdingLength; i++) {
			drawThrowCard(gc, y, temp, p.cardHolding[i]);
			y += 24;
		}

		resetClip(gc);
	}

	/**
	 * Overlay states record the state they cover in backErrorState. initState then uses it as
	 * backState.
	 */
	void initErrorState(int newState) {
		res.isReady = false;
		try {
			MGIECanvas.unloadAllImage();
			switch (newState) {
			case 14:
				initExitGamePlayAlert();
				break;
			case 18:
				initGamePause();
				break;
			default:
				break;
			}
			res.backErrorState = res.gameState;
			res.gameState = newState;
		} catch (Exception e) {
			e.printStackTrace();
		}
		res.isReady = true;
	}

	/**
	 * This returns to play (state 1) without running initGamePlay, so the hand in progress is
	 * kept; only the gameplay images are reloaded. It polls isDraw every 50 ms so that images are
	 * not swapped under a frame being drawn. A failed load is ignored.
	 */
	void backGameState() {
		res.isReady = false;
		// wait for the frame being drawn to finish
		while (res.isDraw) {
			res.customSleep(50);
		}
		int[] loadImageList = mainGameImgList;
		try {
			loadImage(loadImageList);
		} catch (Exception e) {
		}
		res.gameState = 1;
		res.isReady = true;
	}

	public void drawQuickMessage(Canvas gc) {
		/* Last Quick Message Parts */
		if (res.playerHoldTime >= 65) {
			// playerIndex 0-2 names one of the three other seats relative to the local player. The
			// message appears once playerHoldTime reaches 65.
			int playerIndex = (res.playerIndex + 1 + res.currentPlayerPos) % 4; /* who is the message holder. */
			int messageIndex = res.messageIndex;
			int charIndex = res.players[playerIndex];
			String message = "";
			switch (messageIndex) {
			case 0:
				message = res.playerInfos[charIndex].stringMessage1;
				break;
			case 1:
				message = res.playerInfos[charIndex].stringMessage2;
				break;
			default:
				break;
			}

			switch (res.playerIndex) {
			case 0:
				drawMessageWithBox1(gc, charIndex, message, playerIndex);
				break;
			case 1:
				drawMessageWithBox2(gc, charIndex, message, playerIndex);
				break;
			case 2:
				drawMessageWithBox3(gc, charIndex, message, playerIndex);
				break;
			default:
				break;
			}
		}
	}

	public void drawMessageWithBox2(Canvas gc, int charIndex, String message,
			int playerIndex) {
		// draw player face and name
		drawMessageBoxPhoto(gc, res.playerInfos[charIndex].imageFaceIndex, 0, 0, 0xFFF0F0, 0xFF0000);

		// draw message
		drawMessageBoxMessage(gc, message, 42, 8, 0xFFF0F0, 0xFF0000, 0x860000);

		// draw name
		drawMessageBoxName(gc, GameResource.trimString(res.getPlayername(playerIndex), p, 80),
				0, 46, 0xFFF0F0, 0xFF0000, 0x860000);
	}

	public void drawMessageWithBox1(Canvas gc, int charIndex, String message,
			int playerIndex) {
		// draw player face and name
		drawMessageBoxPhoto(gc, res.playerInfos[charIndex].imageFaceIndex, 278, 45, 0xFFFFFF, 0xFFFFFF);

		// draw message
		drawMessageBoxMessage(gc, message, 207, 91, 0xFFFFFF, 0xFFFFFF, -1);

		// draw name
		drawMessageBoxName(gc, GameResource.trimString(res.getPlayername(playerIndex), p, 80),
				198, 54, 0xFFFFFF, 0xFFFFFF, -1);
	}

	public void drawMessageWithBox3(Canvas gc, int charIndex, String message,
			int playerIndex) {
		// draw player face and name
		drawMessageBoxPhoto(gc, res.playerInfos[charIndex].imageFaceIndex, 0, 109, 0xFFEDDC, 0xE94700);

		// draw message
		drawMessageBoxMessage(gc, message, 0, 155, 0xFFEDDC, 0xE94700, 0x804B00);

		// draw name
		drawMessageBoxName(gc, GameResource.trimString(res.getPlayername(playerIndex), p, 80),
				42, 118, 0xFFEDDC, 0xE94700, 0x804B00);
	}

	/** The speaker's face in a box; the colours are 24-bit RGB, drawn opaque. */
	public void drawMessageBoxPhoto(Canvas gc, int face, int x, int y,
			int bgColor, int lineColor) {
		fillRect(gc, x, y, 40, 40, 0xff000000 | bgColor, p);
		drawRect(gc, x, y, 40, 40, 0xff000000 | lineColor, p);
		drawFace(gc, face, x + 4, y + 2, false);
	}

	/** The message on one line from (x, y), in a box the size of its text; a box given its words' colour as its fill is left unfilled. */
	public void drawMessageBoxMessage(Canvas gc, String message, int x, int y,
			int bgColor, int lineColor, int wordColor) {
		p.setTextSize(18);
		int w = getStringWidth(message, p) + 4;
		if ((0xff000000 | bgColor) != (0xff000000 | wordColor)) {
			fillRect(gc, x, y, w, 24, 0xff000000 | bgColor, p);
		}
		drawRect(gc, x, y, w, 24, 0xff000000 | lineColor, p);
		p.setStyle(Paint.Style.FILL);
		p.setColor(0xff000000 | wordColor);
		drawString(gc, message, x + 2, y + 19, p);
	}

	public void drawMessageBoxName(Canvas gc, String name, int x, int y,
			int bgColor, int lineColor, int wordColor) {
		p.setColor(0xff000000 | wordColor);
		drawString(gc, name, x+40, y + 5, p);
	}

	public String[] breakStringToDisplayArrayFullScreen(String msg) {
		return StringFunction.stringToDisplayArray(p, msg, 320);
	}

	public String[] breakStringToDisplayArray(String data) {
		return StringFunction.stringToDisplayArray(p, data, 311);
	}

	public void loadImage() {
	}

	public void canvasPaused() {
		GameMidlet.isPaused = true;
	}

	public void canvasResumed() {
		GameMidlet.isPaused = false;
	}
	
}
