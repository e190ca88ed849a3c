/*
 * Draws every screen of a four-seat mahjong game on an Android canvas and prepares each screen's
 * images and counters when the game changes state. A state change goes through initState or
 * initErrorState. Each of these unloads all images, runs the matching init method, records where
 * Back should lead and sets res.gameState. onDraw then hands each frame to drawCanvasCore, which
 * picks the draw method for res.gameState, or draws a loading line while res.isReady is false. All
 * screens share the GameResource in res and the static Paint p. The table view places the other
 * three seats relative to res.currentPlayerPos using modulo-4 arithmetic. Most text is drawn after
 * a 90-degree canvas rotation, so x and y trade places in those calls.
 */
package com.alnemex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;

import com.ralleto.android.hkmj.MJConfig;
import com.ralleto.android.hkmj.MJGame;
import com.ralleto.android.hkmj.MJPlayer;
import com.ralleto.android.hkmj.MJPlayerRecord;
import com.ralleto.android.hkmj.ThinkingOrder;
import com.ralleto.android.lib.MGIECanvas;
import com.ralleto.android.mj.ui.UIHelper;
import com.ralleto.android.tools.StringFunction;

import java.util.Vector;

/**
 * Implements the constant interfaces so state, image, string and action constants can be used
 * unqualified. The res field must be assigned before the first draw or state change, because
 * nearly every method reads it.
 */
public class GameDisplay extends MGIECanvas implements GameConfig,
		DisplayString, DisplayConfig, MJConfig {

	/**
	 * Packed ARGB as a signed int. The value is negative because the alpha byte is 0xFF, giving
	 * 0xFF13762A: fully opaque, with the same RGB as the 1275434 used for shadows and highlights
	 * below.
	 */
	public static final int COLOR_GREEN = -15501782;
	public static final int MENU_MAX_SHOW_ROW = 3;
	public static final int MENU_PADY = 3;

	/**
	 * One title cell in the IMAGE_TITLE strip. drawImageTitle picks a cell by stepping its clip
	 * offset in multiples of 49 and cuts a 49 by 208 piece.
	 */
	public static final int TITLE_EACH_WIDTH = 49;
	public static final int TITLE_EACH_HEIGHT = 208;

	/**
	 * Holds game state, texts, records, music players and flags shared with the rest of the
	 * program. It is dereferenced without checks, so it must be set before onDraw or initState
	 * runs.
	 */
	public GameResource res;
	/**
	 * A single static Paint serves every screen, so colour, text size and style changes stay in
	 * effect for later calls. For example, drawMessageBoxMessage leaves the text size at 18 and
	 * the style at FILL.
	 */
	public static Paint p = new Paint();
	long timer = 0;
	/**
	 * Persists across frames so the dots keep cycling from one loading frame to the next.
	 */
	int loadingDots = 0;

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
		if (!res.isDraw) {
			res.isDraw = true;
			drawCanvasCore(c);
			res.isDraw = false;
		}
	}

	public void drawLoadingBar(Canvas g) {
		String a = res.iGameText[STRING_LOADING];
		String dot = res.iGameText[STRING_DOTDOTDOT].substring(0, 1);
		// Shift binds looser than minus, so sx = (219 >> 1) + 2 = 111, which places the
		// 100-px-wide label roughly in the middle of a 319-px line.
		int w = 100, sx = (319 - w >> 1) + 2, sy = 231;
		timer = System.currentTimeMillis();
		// loadingDots cycles 0-3, appending zero to three dots, one step per call.
		loadingDots++;
		loadingDots %= 4;
		for (int i = 0; i < loadingDots; i++) {
			a += dot;
		}
		// The text is drawn in white with shadow colour 1275434 at (111, 231). With three dots,
		// the text is the loading string followed by three copies of the first character of the
		// dot string.
		drawShadowString(g, a, sx, sy, MGIE_WHITE, 1275434, p);
	}

	public void initState(int newState) {
		// The previous state is saved and isReady is cleared first, so drawCanvasCore shows the
		// loading line instead of a screen whose images are being swapped.
		res.gameStateOld = res.gameState;
		res.isReady = false;
		res.frameCount = 0;
		res.frameCountDown = 0;
		// isDraw is forced false here, so a flag left set by an interrupted frame cannot block
		// later frames.
		res.isDraw = false;
		// clr memory....
		try {
			// Every image is dropped before the new state's init loads its own list. A state with
			// no case below therefore runs with no images loaded.
			MGIECanvas.unloadAllImage();
			switch (newState) {
			case STATE_FLOW_LOGO:
				initLogo();
				break;
			case STATE_FLOW_PRESS_ANY_KEY:
				initPressAnyKey();
				break;
			case STATE_FLOW_MAIN_MENU:
				// Leaving for the main menu resets roomID and drops the current MJGame. A new game
				// then builds a fresh one in initGamePlay, because isNewGame takes the branch that
				// creates MJGame when it is null.
				res.roomID = "-1";
				res.mjGame = null;
				initMainMenu();
				break;
			case STATE_FLOW_SETTING:
				initSetting();
				break;
			case STATE_FLOW_CREDIT:
				initCredit();
				break;
			case STATE_FLOW_PLAY_AGAIN:
				initPlayAgain();
				break;
			case STATE_FLOW_BALANCE:
				initBalance();
				break;
			case STATE_FLOW_SELECTPLAYER:
				initSeletePlayer();
				break;
			case STATE_FLOW_INTRODUCTION:
				initIntroduction();
				break;
			case STATE_FLOW_EXIT:
				initExitAlert();
				break;
			case STATE_GAME:
				initGamePlay();
				break;
			case STATE_FLOW_DETAIL_RECORD:
				initDetailRecord();
				break;
			case STATE_FLOW_CLOSE_SOUND:
				initCloseSound();
				break;
			case STATE_FLOW_EXIT_THANKS:
				initGameExitThanks();
				break;
			case STATE_FLOW_GAME_PAUSE:
				initGamePause();
				break;
			case STATE_GAME_RESULT:
				initGameResult();
				break;
			case STATE_GAME_RESULT_DRAW:
				initGameResultDraw();
				break;
			default:
				break;
			}
			// The Back target is normally the state being left. If initErrorState has stored a
			// state in backErrorState (anything other than -1), that stored state becomes the Back
			// target instead. For example, after entering a pause overlay from STATE_GAME, the
			// next initState makes STATE_GAME the Back target.
			res.backState = res.backErrorState;
			if (res.backErrorState == -1) {
				res.backState = res.gameState;
			}
			// gameState changes only after the init method returns. If the init throws, the catch
			// prints the trace and the old state stays. isReady is still set to true below, so
			// drawing resumes for the old state with whatever images the failed init loaded.
			res.gameState = newState;
		} catch (Exception e) {
			e.printStackTrace();
		}
		res.isReady = true;
	}

	public void initPlayAgain() throws Exception {
		// currentIndex restarts at 0, while pageSize keeps whatever the previous screen left; it
		// is only raised to at least 1.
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
		// The credit text is wrapped into lines that fit 301 px using the shared paint.
		res.displayTexts = StringFunction.stringToDisplayArray(p,
															 res.iGameText[STRING_CREDIT], 301);
		res.currentIndex = 0;
		// pageSize counts scroll positions with 22 lines visible. Thirty wrapped lines give 30 -
		// 22 + 1 = 9 positions (0 to 8). Twenty-two or fewer lines leave a single position after
		// the clamp.
		res.pageSize =  res.displayTexts.length - 22 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initExitAlert() throws Exception {
		loadImage(new int[] { 1, 36, 35 });
		// Fills displayTexts and pageSize the same way as initCredit, from the exit alert text.
		res.displayTexts = StringFunction.stringToDisplayArray(p,
															 res.iGameText[STRING_EXIT_ALERT], 301);
		res.currentIndex = 0;
		res.pageSize = res.displayTexts.length - 22 + 1;
		if ( res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initExitGamePlayAlert() throws Exception {
		// Used by initErrorState for the in-game exit prompt. It builds the same wrapped text and
		// page count as initExitAlert.
		loadImage(new int[] { 1, 36, 35 });
		res.displayTexts  = StringFunction.stringToDisplayArray(p,
															 res.iGameText[STRING_EXIT_ALERT], 301);
		res.currentIndex = 0;
		
		res.pageSize = res.displayTexts.length - 22 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initGameExitThanks() throws Exception {
		// displayTexts is not rebuilt here, so pageSize comes from whatever text the previous
		// screen left in res.displayTexts. frameCountDown starts at 10.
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
		// Prepares the statistics page. It derives four percentages, then fills the even slots of
		// the shared GameResource.detailRecordList with labels; putRecordValues runs after the
		// labels are in place.
		loadImage(new int[] { 1, 35, 64 });
		res.currentIndex = 0;

		res.dragStartIndex = 0;
		res.dragStartX = 0;
		res.frameCountDown = 10;
		String[] data = GameResource.detailRecordList;
		int d[] = res.playerRecord.totalData;
		// totalData[5] is the divisor for every percentage below. Zero or negative values are
		// treated as 1 so the divisions cannot fail.
		int totalround = d[5];
		totalround = totalround <= 0 ? 1 : totalround;
		// Integer percentages truncate toward zero. With d[6] = 3 and d[5] = 12, d[13] becomes 3 *
		// 100 / 12 = 25. With d[6] = 1 and d[5] = 3 it becomes 33.
		d[13] = d[6] * 100 / totalround;
		d[14] = d[8] * 100 / totalround;
		d[15] = d[11] * 100 / totalround;
		d[16] = d[12] * 100 / totalround;
		
		// labels go to the even slots, the odd slots hold the values
		int c = 0;
		// Ten fixed labels take slots 0, 2, 4 and so on up to 18, so c is 20 when the pattern loop
		// starts.
		data[c] = res.iGameText[STRING_RANK_WIN_PAN];
		c += 2;
		data[c] = res.iGameText[STRING_RANK_SELF_MO];
		c += 2;
		data[c] = res.iGameText[STRING_TOTAL_ROUND];
		c += 2;
		data[c] = res.iGameText[STRING_TOTAL_WIN];
		c += 2;
		data[c] = res.iGameText[STRING_TOTAL_DRAW];
		c += 2;
		data[c] = res.iGameText[STRING_TOTAL_LOST];
		c += 2;
		data[c] = res.iGameText[STRING_TOTAL_FULL_SCORE_WIN];
		c += 2;
		data[c] = res.iGameText[STRING_RANK_WO_P];
		c += 2;
		data[c] = res.iGameText[STRING_RANK_METAIL_P];
		c += 2;
		data[c] = res.iGameText[STRING_RANK_SELF_MO_P];
		c += 2;
		// The 32 pattern names go to slots 20 through 82, leaving c at 84. detailRecordList must
		// therefore have at least 83 entries.
		for (int i = 0; i < 32; i++) {
			data[c] = MJGame.WO_INFO_NAME[i];
			c += 2;
		}
		res.putRecordValues();
		// The page count uses the raw array length, with labels and values both counted, and 19 as
		// the span. An 84-entry list gives 84 - 19 + 1 = 66.
		res.pageSize = GameResource.detailRecordList.length - 19 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
		res.frameCountDown = 10;
	}

	public void initCloseSound() throws Exception {
		// Like initPlayAgain, this keeps the previous pageSize (clamped to at least 1) and starts
		// a 15-frame countdown.
		loadImage(new int[]{ 1, 36, 35 });
		res.currentIndex = 0;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
		res.frameCountDown = 15;
	}

	/* Game Play */
	public void initGamePlay() throws Exception {
        // Starts a round. A new game creates or reinitialises MJGame, seeds the shuffle, gives all
        // four seats 1000 points and clears isNewGame. A later call continues the same game, so
        // scores carry over and only the round state is reset.
        res.TryCount = 0;
		loadImage(mainGameImgList);

		// isNewGame is cleared at the end of this branch, so every later round of the same match
		// takes the else branch until something sets the flag again.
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

			// Starting scores are fixed at 1000 for all four seats. The last round's offsets are
			// zeroed so the balance screens show no change.
			for (int i = 0; i < 4; i++) {
				res.playersScore[i] = 1000;
				res.lastOffsetScore[i] = 0;
			}
			res.isNewGame = false;
		} else {
			// A continuing game reuses the existing MJGame and all scores. Only the round is put
			// back to its init state, and the winner, the event and the hold timer are cleared.
			res.mjGame.gameState = GAME_STATE_INIT_GAME;
			GameResource.genGameSeed();
			res.playerHoldTime = 0;
			res.mjGame.winPlayer = -1;
			res.mjGame.event = -1;

            GameMidlet.resetPlayerCount();
            res.checkTryAndBuy();
		}
	}

	/**
	 * Settles a finished round. It counts the round, and for a win it scores the winning patterns,
	 * updates the local seat's record, moves points between seats, tracks the highest and lowest
	 * totals, clamps every counter, plays the win music and saves the game.
	 */
	public void initGameResult() throws Exception {
		
		res.playerRecord.totalData[MJPlayerRecord.TOTAL_ROUND]++;
		loadImage(new int[] { 1, 63, 40, 36, 65, 66, 45, 67, 64 });
		if (res.mjGame.gameResult == GAME_RESULT_WIN || res.mjGame.gameResult == GAME_RESULT_GET_CARD_WIN) {
			// winPattern holds pattern ids, and the fan total is the sum of their WO_INFO_SCORE
			// values.
			res.winPattern = res.mjGame.winScore(res.mjGame.winPlayer);

			// check winScore. 
			res.winScore = 0;
			for (int i = 0; i < res.winPattern.length; i++) {
				res.winScore += MJGame.WO_INFO_SCORE[res.winPattern[i]];
			}

			// The fan total is capped at the last index of SCORE_MONEY so it can index that table.
			// If SCORE_MONEY had 11 entries, a sum of 13 would become 10, and that capped value
			// counts as a full-score win below.
			if (res.winScore > MJGame.SCORE_MONEY.length-1) {
				res.winScore = MJGame.SCORE_MONEY.length-1;
			}

			// Only the seat at currentPlayerPos has its record updated. A win by that seat raises
			// the win count, the fan total, a counter per pattern at TOTAL_DATA_EXCLUDE_WO +
			// pattern id, and the self-draw count when there is no loser (loser < 0).
			if (res.mjGame.winPlayer == res.currentPlayerPos) {

				if (res.winScore == (MJGame.SCORE_MONEY.length-1)) {
					res.playerRecord.totalData[MJPlayerRecord.TOTAL_FULL_SCORE_WIN]++;
				}
				for (int i = 0; i < res.winPattern.length; i++) {
					int index = MJPlayerRecord.TOTAL_DATA_EXCLUDE_WO + res.winPattern[i];
					res.playerRecord.totalData[index]++;
				}
				res.playerRecord.totalData[MJPlayerRecord.TOTAL_WIN]++;
				res.playerRecord.totalData[MJPlayerRecord.TOTAL_FANG] += res.winScore;

				if (res.mjGame.loser < 0) {
					res.playerRecord.totalData[MJPlayerRecord.TOTAL_SELF_EAT]++;
				}
			} else if (res.mjGame.loser == res.currentPlayerPos) {
				// A loss is recorded only when the local seat is the one that paid out. Losing to
				// another seat's self-draw adds nothing to TOTAL_LOST.
				res.playerRecord.totalData[MJPlayerRecord.TOTAL_LOST]++;
			}
			// The statistics are saved before the scores are moved and before the MAX_NUM clamp
			// further down.
			res.saveStat();
			// for other's offset score
			if (res.mjGame.gameResult == GAME_RESULT_WIN) {
				// A win off a discard costs only the loser, who pays twice the money value while
				// the winner gains the same. With a value of 32, the loser gets -64, the winner
				// +64 and the other two seats 0, so the four offsets sum to zero.
				for (int i = 0; i < 4; i++) {
					res.lastOffsetScore[i] = 0;
				}
				res.lastOffsetScore[res.mjGame.loser] = MJGame.SCORE_MONEY[res.winScore] * -2;
				res.lastOffsetScore[res.mjGame.winPlayer] = MJGame.SCORE_MONEY[res.winScore] * 2;
			} else if (res.mjGame.gameResult == GAME_RESULT_GET_CARD_WIN) {
				// On a self-drawn win all four seats first get -value, then the winner is
				// overwritten with +3 times the value. With 32, the three others pay 32 each and
				// the winner gains 96.
				for (int i = 0; i < 4; i++) {
					res.lastOffsetScore[i] = MJGame.SCORE_MONEY[res.winScore] * -1;
				}
				res.lastOffsetScore[res.mjGame.winPlayer] = MJGame.SCORE_MONEY[res.winScore] * 3;
			} else if (res.mjGame.gameResult == GAME_RESULT_DRAW) {
				for (int i = 0; i < 4; i++) {
					res.lastOffsetScore[i] = 0;
				}

			}

			for (int i = 0; i < 4; i++) {
				res.playersScore[i] += res.lastOffsetScore[i];
			}

			// The scan starts from seat 0 and uses else-if. This is enough because a score above
			// the current maximum can never also be below the current minimum.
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
			// Any result other than the two win kinds leaves the scores unchanged, with all
			// offsets at zero and no pattern list.
			res.winPattern = null;
			for (int i = 0; i < 4; i++) {
				res.lastOffsetScore[i] = 0;
			}
		}

		GameResource.genGameSeed();
		res.currentIndex = 0;

		// Caps every statistic at MAX_NUM so a displayed counter never exceeds that limit.
		for (int i = 0; i < res.playerRecord.totalData.length; i++) {
			if (res.playerRecord.totalData[i] > GameResource.MAX_NUM) {
				res.playerRecord.totalData[i] = GameResource.MAX_NUM;
			}
		}

		/*win music*/
		if (res.Music_Win != null) {
			// Any earlier win player is stopped and released before a new one is created, so only
			// one such MediaPlayer is held at a time.
			res.Music_Win.stop();
			res.Music_Win.release();
			res.Music_Win = null;
		}
		res.Music_Win = MediaPlayer
				.create(res.midlet.getApplicationContext(), R.drawable.win);
		res.Music_Win.start();
			
		// The game is saved last, after the scores and offsets for this round are final.
		res.saveGame();
		
	}

	public void initGameResultDraw() throws Exception {
		// A drawn round moves no points. It counts one draw and one round, saves the statistics
		// and the game, and only then loads the images for its screen.
		for (int i = 0; i < 4; i++) {
			res.lastOffsetScore[i] = 0;
		}
		res.playerRecord.totalData[MJPlayerRecord.TOTAL_DRAW]++;
		res.playerRecord.totalData[MJPlayerRecord.TOTAL_ROUND]++;
		res.saveStat();
		res.saveGame();
		loadImage(new int[] { 1, 36, 67, 40, 63, 64, });
	}

	public void initIntroduction() throws Exception {
		loadImage(new int[] { 1, 36, 64, 35, 98, });
		res.displayTexts = StringFunction.stringToDisplayArray(p,
															 res.iGameText[STRING_INFO_OFFLINE], 301);

		res.currentIndex = 0;
		// Same scroll arithmetic as initCredit, applied to the offline instruction text wrapped to
		// 301 px.
		res.pageSize =  res.displayTexts.length - 22 + 1;
		if (res.pageSize < 1) {
			res.pageSize = 1;
		}
	}

	public void initLogo() throws Exception {
		loadImage(new int[] { 39 });
	}

	public void initPressAnyKey() throws Exception {
		loadImage(new int[] { 12, 37, 53 });
	}

	public void initMainMenu() throws Exception {
		// The menu music player is rebuilt on every visit: the old one is stopped and released,
		// and a looping one is created from the app's raw resource.
		loadImage(new int[] { 12, 37, 55,
				53, 36, 35, 38,
				 94, 95 });
		res.canDragRecord = false;

		// sound play
		if (res.Music_Open != null) {
			res.Music_Open.stop();
			res.Music_Open.release();
			res.Music_Open = null;
		}
		res.Music_Open = MediaPlayer.create(res.midlet
				.getApplicationContext(), R.drawable.open);
		res.Music_Open.setLooping(true);

		res.menuIndex = 0;
		// Volume is soundVol as a fraction of SOUND_VOLUMN_MAX for both channels. If the maximum
		// were 5, level 3 would play at 0.6. At level 0 the player is created but never started.
		if (res.soundVol > 0) {
			res.Music_Open.setVolume(res.soundVol / (float) SOUND_VOLUMN_MAX, res.soundVol / (float) SOUND_VOLUMN_MAX);
			res.Music_Open.start();
		} else {
			res.Music_Open.pause();
		}
	}

	public void initMenuString() {
		// One display string per entry of menuStringIdx, in the same order, looked up in the
		// current game texts.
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
		// The colour -1 is opaque white. The band covers the top 320 by 19 px, and the message is
		// drawn starting at x 160, one pixel from the top.
		fillRect(g, 0, 0, 320, 19, -1,  p);
		p.setColor(-1);
		drawString(g, msg, 160, 1, p);
	}
	private int renderTick = 0;
	public void drawCanvasCore(Canvas g) {
		// While isReady is false, only the loading line is drawn, so screens never run against
		// images that are still being loaded.
		renderTick++;
		if (res.isReady) {
			// STATE_FLOW_EXIT_GAMEPLAY reuses drawExitAlert. States with no case draw nothing but
			// still get the clip reset.
			switch (res.gameState) {
			case STATE_FLOW_LOGO:
				drawLogo(g);
				break;
			case STATE_FLOW_PRESS_ANY_KEY:
				drawPressAnyKey(g);
				break;
			case STATE_FLOW_MAIN_MENU:
				drawMainMenu(g);
				break;
			case STATE_FLOW_SETTING:
				drawSetting(g);
				break;
			case STATE_FLOW_CREDIT:
				drawCredit(g);
				break;
			case STATE_FLOW_PLAY_AGAIN:
				drawPlayAgain(g);
				break;
			case STATE_FLOW_BALANCE:
				drawBalance(g);
				break;
			case STATE_FLOW_SELECTPLAYER:
				drawSeletePlayer(g);
				break;
			case STATE_FLOW_INTRODUCTION:
				drawIntroduction(g);
				break;
			case STATE_FLOW_EXIT:
				drawExitAlert(g);
				break;
			case STATE_FLOW_EXIT_GAMEPLAY:
				drawExitAlert(g);
				break;
			case STATE_GAME:
				drawMJGame(g);
				break;
			case STATE_FLOW_DETAIL_RECORD:
				drawDetailRecord(g);
				break;
			case STATE_FLOW_CLOSE_SOUND:
				drawCloseSound(g);
				break;
			case STATE_FLOW_EXIT_THANKS:
				drawGameExitThanks(g);
				break;
			case STATE_FLOW_GAME_PAUSE:
				drawGamePause(g);
				break;
			case STATE_TRYBUY:
				drawTRYBUY(g);
				break;
			case STATE_BUY:
				drawBUY(g);
				break;
			case STATE_GAME_RESULT:
				drawMJGameResult(g);
				break;
			case STATE_GAME_RESULT_DRAW:
				drawGameResultDraw(g);
				break;
			default:
				break;
			}

			// The clip is reset after every screen so a clip set by one screen cannot cut into the
			// next frame.
			resetClip(g);
		} else {
			drawLoadingBar(g);
		}
	}
	
	private void drawBUY(Canvas g) {
        p.setColor(-1);
        // Centring assumes each character is as wide as the text size. Eleven characters are
        // allowed for this message, so x is (320 - 11 * size) / 2.
        drawString(g, "你的游戲經已是完整版!", (320 - p.getTextSize() * 11) / 2, 230, p);
    }

	void drawPlayAgain(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);

		p.setColor(-1);

		// Canvas.rotate(90) turns later drawing a quarter turn clockwise about the origin, so a
		// point (u, v) lands at screen (-v, u). Here (u, -100) lands at screen x 100, y u, which
		// is why the centring uses the 480-px height.
		gc.rotate(90);
		drawString(gc, res.iGameText[STRING_CONTINUE],
				(480 - getStringWidth(res.iGameText[STRING_CONTINUE], p)) / 2, -100, p);
		// Each rotation is undone right after the text, so the buttons below are drawn in the
		// unrotated frame.
		gc.rotate(-90);

		drawButton(gc, BUTTON_OK);
		drawButton(gc, BUTTON_CANCEL);
	}

    private void drawTRYBUY(Canvas g) {
    	p.setColor(-1);
    	// isTry false shows the success lines, and true shows the failure lines. Both are centred
    	// with the same per-character width estimate, using 5, 15 and 16 characters.
    	if(!res.isTry){
    		drawString(g, "購買成功！", (320-p.getTextSize()*5)/2, 230, p);
    		drawString(g, "多謝！閣下的產品已經成為正式版", (320-p.getTextSize()*15)/2, 270, p);
    	}else{
    		drawString(g, "購買失敗！", (320-p.getTextSize()*5)/2, 230, p);
    		drawString(g, "閣下的產品購買失敗。請稍後再試。", (320-p.getTextSize()*16)/2, 270, p);
    	}
    }

	public int getWindPos(int pos) {
		// Returns the seat's position counted from the round starter. Adding 4 keeps the left side
		// non-negative: with starter 3 and pos 1 it gives (1 + 4 - 3) % 4 = 2.
		return (pos + 4 - res.mjGame.gameStarter) % 4;
	}

	public void drawBoxString(Canvas g, int x, int y, String str, int color,
			int minWidth) {
		// The width is at least minWidth and the height is fixed at 17.
		int strW = Math.max(minWidth, getStringWidth(str, p)), strH = 17;
		// Two fills make a frame: the outer rectangle extends 2 px beyond the text on each side
		// and the inner one 1 px, leaving a 1-px border of the first colour. The text is then
		// drawn centred on x.
		fillRect(g, x - strW / 2 - 2, y - 2, strW + 4, strH + 4, 0xffffff, p);
		fillRect(g, x - strW / 2 - 1, y - 1, strW + 2, strH + 2, 0x0, p);
		p.setColor(color);
		drawString(g, str, x, y, p);
	}

	void drawIntroduction(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);
		drawImage(gc, images[IMAGE_GAMEINFO], 20,10 );
		// Uses title cell 4 of the title strip, the same one the draw-result screen would not use,
		// since drawImageTitle maps index 4 to cell 4.
		drawImageTitle(gc, 4);
		drawButton(gc, BUTTON_CANCEL);
	}

	void drawLogo(Canvas gc) {
		drawImage(gc, images[IMAGE_MG_LOGO], 0, 0);

	}

	void drawPressAnyKey(Canvas gc) {
		drawImage(gc, images[IMAGE_GAMETITLE], 0, 0);
		// blink the prompt
		if (res.frameCount / 2 % 3 != 1) {
			// The prompt shows when frameCount / 2 % 3 is 0 or 2. In each run of six frames,
			// frames 0, 1, 4 and 5 show it and frames 2 and 3 hide it.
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
		drawImage(gc, images[IMAGE_GAMETITLE], 0, 0);
		// The text argument is not read. The highlighted menu art is the 30 by 113 piece at clip
		// offset menuIndex * 30, so menuIndex 2 shows the piece starting at 60.
		drawClipImage(gc, images[IMAGE_MENU], 50, 200, res.menuIndex * 30, 0, 30, 113);
		drawImage(gc, images[94], 55,163);
		drawImage(gc, images[95], 55, 326);
	}

	public void initSeletePlayer() throws Exception {
		// Loads the selection art and both head sets. Seat 0 is fixed to character 0,
		// selectedPlayer starts at 1, and the highlight starts on the first head.
		loadImage(new int[] { 1, 57, 58, 59, 60, 89, 90, 91, 92, 36, 35,
				30, 31, 32, 33, 85, 86, 87, 88, 61,
				15, 19, 23, 27, 70, 74, 78, 82, 93 });

		res.currentIndex = 0;
		res.menuIndex = 0; // Selected Player
		res.selectedPlayer = 1;
		res.players[0] = 0;
	}

	/**
	 * The highlighted character is menuIndex + currentIndex throughout this method. It chooses the
	 * big head, the panel, the name and which of the eight small heads gets the pointer.
	 */
	private void drawSeletePlayer(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);

		// bg
		drawImage(gc, images[IMAGE_SELECT_PLAYER], 320
				- images[IMAGE_SELECT_PLAYER].getWidth(), (480-images[IMAGE_SELECT_PLAYER].getHeight())/2);
		// 选中的人物
		if(res.menuIndex + res.currentIndex == 3){
			// The big picture always comes from PLAYER_HEAD_IMAGE[selected][0][1] at (140, 80).
			drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.menuIndex+ res.currentIndex][0][1]], 140,80);
		}else{
			drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.menuIndex+ res.currentIndex][0][1]],140,80);
		}
		// photo bg
		int panelindex = 0;
		// Characters 4 and up take panels counted from IMAGE_SELECT_PANE5; for example, character
		// 5 uses PANE5 + 1. Lower characters take IMAGE_SELECT_PANE1 + menuIndex.
		if((res.menuIndex + res.currentIndex)>3){
			panelindex = res.menuIndex + res.currentIndex + IMAGE_SELECT_PANE5-4;
		}else{
			panelindex =res.menuIndex + IMAGE_SELECT_PANE1;
		}
		drawImage(gc, images[panelindex], 180, 200);

		// name + name bg
		int selectedCharIndex = res.menuIndex + res.currentIndex;
		// A green strip is drawn behind the rotated name. The name at rotated (250, -150) lands at
		// screen x 150, y 250.
		fillRect(gc, 5,  70, 135, 350, COLOR_GREEN, p);
		String name =  res.playerInfos[selectedCharIndex].stringName ;
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, name, 250, -150, p);
		gc.rotate(-90);

		// select head
		 int showHead = 8;
		 // Eight head slots form two rows of four. Slots 0 to 3 sit at posY 20 plus the pointer
		 // image's width, and slots 4 to 7 at posY 20, spaced 96 apart from 85. posY is passed as
		 // drawFace's x, so slot 5 lands at screen (20, 181).
		 for (int headSlot = 0; headSlot < showHead; headSlot++) {
			 int faceIndex = res.currentIndex + headSlot;
			 int posY;
			 int step;
			 if(headSlot <4){
				 posY = 20+ images[IMAGE_SELECT_POINTER].getWidth();
				 step = headSlot;
			 }else{
				 step = headSlot-4;
				 posY = 20;
			 }
			 int posX = 85 + step * 96;
			 drawFace(gc, headSlot, posY, posX,	(res.menuIndex + res.currentIndex == headSlot));
		 }

		drawButton(gc, BUTTON_OK);
		drawButton(gc, BUTTON_CANCEL);
	}

	/**
	 * Characters 0 to 3 use IMAGE_HEAD1 onward and 4 to 7 use IMAGE_HEAD5 onward. Each face is
	 * centred in a 32 by 32 cell and lowered 2 px, so a 24-px-wide face is shifted right by 4.
	 */
	private void drawFace(Canvas gc, int charIndex, int x, int y, boolean sel) {
		int faceindex = IMAGE_HEAD1;
		if(charIndex>3){
			charIndex -= 4;
			faceindex = IMAGE_HEAD5;
		}
		int tmpx = (32-images[charIndex+faceindex].getWidth()) /2;
		int tmpy = (32-images[charIndex+faceindex].getHeight()) /2;
		drawImage(gc, images[charIndex+faceindex], x +tmpx, y+tmpy+2);
		if (sel)
			drawImage(gc, images[IMAGE_SELECT_POINTER], x - 20, y - 10);
	}
	
	private  void drawPlayerDialog(Canvas g){
		// Seat 0 never gets a bubble. Seat 1 uses the first arrow style and the others use the
		// second. A null string means that seat has nothing to say.
		for(int i=1; i<res.playerInfos.length; i++){
			if(res.playerDialogString[i] != null){
				drawDialogueSection(g, res.startXForPlayerDialogue[i],res.startYForPlayerDialogue[i], res.playerDialogString[i],
						-1, 0, (i == 1 ) ? IMAGE_DIALOGUE_ARROW1 : IMAGE_DIALOGUE_ARROW2 );
			}
		}
	}
	
	private void drawDialogueSection(Canvas g, int x, int y, String str, int color, int minWidth, int arrowImageIndex ) {
		int strW = Math.max(minWidth, getStringWidth(str, p));
		// The centre is moved so a strW-wide box stays within the 320-px width. With strW 100 and
		// x 20, the centre moves to 50.
		int dialogueX = x;
		// keep the box on the screen
		if(dialogueX-strW/2 <0){
			dialogueX = strW/2;
		}else if(strW/2 +  dialogueX>320){
			dialogueX = 320-strW/2;
		}
		
		if(arrowImageIndex == IMAGE_DIALOGUE_ARROW1){
			// For the first arrow style, y is recomputed from the string length so the column of
			// text ends 80 px above the bottom. Six characters at size 20 give 480 - 120 - 80 =
			// 280.
			y= (int)(480-str.length()*p.getTextSize() -80);
		}

		// The box is one character wide plus 15 px and one character longer than the string,
		// because the rotated text runs down the screen. It is outlined and filled in opaque
		// black.
		drawRect(g, dialogueX - 10, y - 10, p.getTextSize()+15, (int)((str.length()+1)*p.getTextSize()),  -16777216, p);
		fillRect(g, dialogueX - 10, y - 10, p.getTextSize()+15, (int)((str.length()+1)*p.getTextSize()),  -16777216, p);
		g.rotate(90);
		p.setColor(-1);
		// Rotated (y, -dialogueX) lands at screen x dialogueX, y y, so the text runs down from y.
		drawString(g, str, y,-dialogueX, p);
		g.rotate(-90);
	}
	
	private void drawPlayer(Canvas gc) {
		if(res.mjGame.event != -1){
			// Converts the acting seat to a position relative to the local seat. With
			// currentPlayerPos 2 and eventPlayer 0 this gives (4 - 2 + 0) % 4 = 2. That relative
			// seat gets the second pose, with its position taken from column 1.
			int refPlayerIndex =(4-res.currentPlayerPos+res.mjGame.eventPlayer)%4;
			for(int i=1; i<4; i++){
				if(i == refPlayerIndex){
					drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][0][1]], GameResource.PLAYER_HEAD_X[res.players[i]][i-1][1], GameResource.PLAYER_HEAD_Y[res.players[i]][i-1][1]);
				}else{
					drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][i-1][0]], GameResource.PLAYER_HEAD_X[res.players[i]][i-1][0], GameResource.PLAYER_HEAD_Y[res.players[i]][i-1][0]);
				}
			}
		}else{
			// With no event, seats 1 to 3 all use pose column 0. The image row and position row
			// are both i - 1 for each relative seat.
			for(int i=1; i<4; i++){
				drawImage(gc, images[GameResource.PLAYER_HEAD_IMAGE[res.players[i]][i-1][0]], GameResource.PLAYER_HEAD_X[res.players[i]][i-1][0], GameResource.PLAYER_HEAD_Y[res.players[i]][i-1][0] );
			}
		}

	}

	/**
	 * Draws the table for one frame in layers: background and counters, then up to 33 discards,
	 * then the four hands with the local seat on top, then the heads. After that it adds either
	 * the call animation or, when the local seat must decide, the action panel, then the arrow
	 * toward the acting seat and finally the quick message.
	 */
	public void drawMJGame(Canvas gc) {

		drawMJGameBG(gc);

		// Defaults to the seat holding the draw token. It is replaced by the deciding seat's index
		// when a thinking order is shown, and then used for the turn arrow.
		int actioner = res.mjGame.getCardToken;

		int throwedCardIndex = 0;
		// only the last 33 thrown cards are shown
		if (res.mjGame.throwCardLength > 33) {
			// With 40 discards, drawing starts at discard 7, so the newest 33 fill the rows.
			throwedCardIndex = res.mjGame.throwCardLength - 33;
		}

		/* draw throwedCards 畫地圖上的牌 */
		int i_col = 0, i_row = 0, i_x = 170;
		// The discards fill three rows of 9, 11 and 13 tiles starting at x 170, 155 and 140. Tiles
		// are 15 apart and rows 22 apart, moving up from 88. Discard number 12 lands in row 1,
		// column 3, at x 200, y 66. drawThrowCardCenter swaps the two coordinates.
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

		// Seats are drawn as +2, +1, +3 and then the local seat (+0), so the local hand overlaps
		// the others.
		drawMJGamePlayer3(gc, res.mjGame.mjPlayers[(res.currentPlayerPos + 2) % 4]);
		drawMJGamePlayer2(gc, res.mjGame.mjPlayers[(res.currentPlayerPos + 1) % 4]);
		drawMJGamePlayer4(gc, res.mjGame.mjPlayers[(res.currentPlayerPos + 3) % 4]);
		drawMJGamePlayer1(gc, res.mjGame.mjPlayers[(res.currentPlayerPos + 0) % 4]);
		drawPlayer(gc);

		// for anime.
		if (res.mjGame.event != -1) {
			// The clip is reset before the bubble. cy alternates between 0 and 40 on odd frames,
			// flipping between two 32 by 40 frames of the call word.
			resetClip(gc);
			int cy = 0,	eventImage = -1;
			if (res.frameCount % 2 == 1) {
				cy = 40;
			}

			switch (res.mjGame.event) {
			case EVENT_SHEUNG:
				eventImage = IMAGE_SHEUNG;
				break;
			case EVENT_PONG:
				eventImage = IMAGE_PON;
				break;
			case EVENT_KONG:
				eventImage = IMAGE_GON;
				break;
			case EVENT_WIN:
				eventImage = IMAGE_WU;
				break;
			default:
				break;
			}
			if (eventImage != -1) {
				// The relative seat of the caller picks one of four fixed bubble spots. word_left
				// selects which tail image is drawn, and the tail is aligned with the bubble's
				// bottom edge.
				int refPlayerIndex = (4 - res.currentPlayerPos + res.mjGame.eventPlayer) % 4;	
				// draw action word and anime.

				int word_bg_x = 0, word_bg_y = 0, word_bg2_x = 0, word_bg2_y = 0;
				boolean word_left = true;
				int word_bg_w = getImageWidth(images[IMAGE_SAY_BG]), word_bg_h = getImageHeight(images[IMAGE_SAY_BG]);
				int word_bg2_w = getImageWidth(images[IMAGE_SAY_BG_LEFT]), word_bg2_h = getImageHeight(images[IMAGE_SAY_BG_LEFT]);
				int event_w = getImageWidth(images[eventImage]) / 2, event_h = getImageHeight(images[eventImage]);

				switch (refPlayerIndex) {
				case 0: {
					word_left = true; word_bg_x = 70; word_bg_y = 200; word_bg2_x = word_bg_x + 5; word_bg2_y = word_bg_y + word_bg_h - word_bg2_h;
				} break;
				case 1: {
					word_left = false;word_bg_x = 160;word_bg_y = 400;word_bg2_x = word_bg_x + word_bg_w - word_bg2_w	- 5;word_bg2_y = word_bg_y+ word_bg_h - word_bg2_h;} 
				break;
				case 2: {
					word_left = false; word_bg_x = 240; word_bg_y = 200; word_bg2_x = word_bg_x + word_bg_w - word_bg2_w	- 5;word_bg2_y = word_bg_y + word_bg_h- word_bg2_h;} break;
				case 3: {
					word_left = true;word_bg_x = 160;word_bg_y = 50;word_bg2_x = word_bg_x + 5;word_bg2_y = word_bg_y + word_bg_h- word_bg2_h;break;
				}
				default:
					break;
				}
				drawImage(gc, images[IMAGE_SAY_BG], word_bg_x, word_bg_y);
				drawImage(gc, images[word_left ? IMAGE_SAY_BG_LEFT : IMAGE_SAY_BG_RIGHT], word_bg2_x, word_bg2_y + 10);
				// The call word is centred in the bubble using half the event image's width and
				// its full height.
				int eventWordX = word_bg_x + (word_bg_w - event_w) / 2; int eventWordY = word_bg_y+ (word_bg_h - event_h) / 2;
				drawClipImage(gc, images[eventImage], eventWordX, eventWordY, 0, cy,	32, 40);
				resetClip(gc);
			}
		} else if (res.mjGame.reply == PLAYER_THINKING && res.mjGame.processingThinkingOrder != null
				&& res.mjGame.processingThinkingOrder.size() > res.mjGame.replyThinkingIndex
				&& res.mjGame.replyThinkingIndex >= 0) {
			// Buckets every pending order by kind: 0 pong, 1 sheung, 2 any kong, 3 any win. The
			// order being answered also maps to one bucket, currentDisplayIndex, so the panel can
			// tell which button is asking.
			Vector[] theActionIndex = new Vector[4];

			for (i = 0; i < 4; i++) {
				theActionIndex[i] = new Vector();
			}

			ThinkingOrder currentThinkingOrder = (ThinkingOrder) res.mjGame.processingThinkingOrder.elementAt(res.mjGame.replyThinkingIndex);

			int currentDisplayIndex = -1;

			switch (currentThinkingOrder.iActionIndex) {
			case ACTION_SHEUNG1:
			case ACTION_SHEUNG2:
			case ACTION_SHEUNG3:
				currentDisplayIndex = 1;
				break;
			case ACTION_PONG:
				currentDisplayIndex = 0;
				break;
			case ACTION_KONG:
			case ACTION_SELF_KONG1:
			case ACTION_SELF_KONG2:
			case ACTION_SELF_KONG3:
			case ACTION_SELF_KONG4:
			case ACTION_SELF_KONG5:
			case ACTION_SELF_KONG6:
			case ACTION_SELF_KONG7:
			case ACTION_SELF_KONG8:
			case ACTION_SELF_KONG9:
				currentDisplayIndex = 2;
				break;
			case ACTION_WIN:
			case ACTION_STEAL_KONG_WIN:
			case ACTION_SELF_WIN:
				currentDisplayIndex = 3;
				break;
			default:
				break;
			}
		
			for (i = 0; i < res.mjGame.processingThinkingOrder.size(); i++) {
				int checkActionIndex = ((ThinkingOrder) res.mjGame.processingThinkingOrder
						.elementAt(i)).iActionIndex;

				switch (checkActionIndex) {
				case ACTION_SHEUNG1:
				case ACTION_SHEUNG2:
				case ACTION_SHEUNG3:
					theActionIndex[1].addElement(new Integer(i));
					break;
				case ACTION_PONG:
					theActionIndex[0].addElement(new Integer(i));
					break;
				case ACTION_KONG:
				case ACTION_SELF_KONG1:
				case ACTION_SELF_KONG2:
				case ACTION_SELF_KONG3:
				case ACTION_SELF_KONG4:
				case ACTION_SELF_KONG5:
				case ACTION_SELF_KONG6:
				case ACTION_SELF_KONG7:
				case ACTION_SELF_KONG8:
				case ACTION_SELF_KONG9:
					theActionIndex[2].addElement(new Integer(i));
					break;
				case ACTION_WIN:
				case ACTION_STEAL_KONG_WIN:
				case ACTION_SELF_WIN:
					theActionIndex[3].addElement(new Integer(i));
					break;
				default:
					break;
				}
				
			}

			int h = 0;

			int[] cardForDraw = new int[3];
			actioner = currentThinkingOrder.iIndexPlayer;

			// Only the local seat sees the panel. Each case lists the tiles to show and which one
			// to outline; h is only tested for being negative below.
			if (currentThinkingOrder.iIndexPlayer == res.currentPlayerPos) {
				int currentSelect = -1;
				switch (currentThinkingOrder.iActionIndex) {
				case ACTION_SHEUNG1:
					h = 0;
					currentSelect = 2;
					// Tile ids step by 4 per face, so a run is ref - 8, ref - 4, ref. For SHEUNG1
					// with ref 40 the tiles are 32, 36 and 40, and the third is outlined.
					cardForDraw[0] = currentThinkingOrder.iRefCard - 8;
					cardForDraw[1] = cardForDraw[0] + 4;
					cardForDraw[2] = cardForDraw[0] + 8;
					break;
				case ACTION_SHEUNG2:
					h = 0;
					currentSelect = 1;
					cardForDraw[0] = currentThinkingOrder.iRefCard - 4;
					cardForDraw[1] = cardForDraw[0] + 4;
					cardForDraw[2] = cardForDraw[0] + 8;
					break;
				case ACTION_SHEUNG3:
					h = 0;
					currentSelect = 0;
					cardForDraw[0] = currentThinkingOrder.iRefCard;
					cardForDraw[1] = cardForDraw[0] + 4;
					cardForDraw[2] = cardForDraw[0] + 8;
					break;
				case ACTION_PONG:
					h = 40;
					currentSelect = 0;
					cardForDraw[0] = currentThinkingOrder.iRefCard;
					cardForDraw[1] = cardForDraw[0];
					cardForDraw[2] = cardForDraw[0];
					break;
				case ACTION_KONG:
					currentSelect = 0;
					h = 80;
					cardForDraw = new int[4];
					cardForDraw[0] = currentThinkingOrder.iRefCard;
					cardForDraw[1] = cardForDraw[0];
					cardForDraw[2] = cardForDraw[0];
					cardForDraw[3] = cardForDraw[0];
					break;
				case ACTION_WIN:
				case ACTION_STEAL_KONG_WIN:
					currentSelect = 1;
					// A -1 slot is skipped when the tiles are drawn, so a win shows only the
					// middle tile.
					cardForDraw[0] = -1;
					cardForDraw[1] = currentThinkingOrder.iRefCard;
					cardForDraw[2] = -1;
					h = 120;
					break;
				case ACTION_SELF_KONG1:
				case ACTION_SELF_KONG2:
				case ACTION_SELF_KONG3:
				case ACTION_SELF_KONG4:
				case ACTION_SELF_KONG5:
				case ACTION_SELF_KONG6:
				case ACTION_SELF_KONG7:
				case ACTION_SELF_KONG8:
				case ACTION_SELF_KONG9:
					currentSelect = 0;
					h = 80;
					cardForDraw = new int[4];
					cardForDraw[0] = currentThinkingOrder.iRefCard - 144;
					cardForDraw[1] = cardForDraw[0];
					cardForDraw[2] = cardForDraw[0];
					cardForDraw[3] = cardForDraw[0];
					break;
				case ACTION_SELF_WIN:
					// A self-drawn win shows the panel with no tiles.
					cardForDraw = new int[0];
					h = 120;
					break;
				case ACTION_THROW_CARD:
					// A tile discard cancelled through isCancelGetCardAction sets h to -1, which
					// hides the whole panel.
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
					drawImage(gc, images[IMAGE_BUT_BG], (320 - images[IMAGE_BUT_BG].getWidth()) / 2, (480 - images[IMAGE_BUT_BG].getHeight()) / 2);
					drawRect(gc, 57, 54, 61, 23, 0x0, p);
					fillRect(gc, 58, 55, 59, 21, 0x444444, p);

					int actionx = 167;
					// Four buttons are drawn from x 167 down in steps of 30 (167, 137, 107, 77),
					// in bucket order pong, sheung, kong, win. Empty buckets get the mask drawn
					// over them.
					for (i = 0; i < 4; i++) {
						int imageIndex = IMAGE_PON;
						if (i == 0) {
							imageIndex = IMAGE_BUT_PONG_ON;
						}else if (i == 1) {
							imageIndex = IMAGE_BUT_SHEUNG_ON;
						}else if (i == 2) {
							imageIndex = IMAGE_BUT_KONG_ON;
						} else if (i == 3) {
							imageIndex = IMAGE_BUT_WU_ON;
						}

						drawImage(gc, images[imageIndex], actionx, (480 - images[imageIndex].getHeight()) / 2);

						if (theActionIndex[i].size() > 0) {
							if (i == currentDisplayIndex) {
								p.setColor(-65536);
								gc.rotate(90);
								// Only the asking button gets red yes/no labels. Rotated (165,
								// -175 + 30i) lands at screen x 175 - 30i, y 165.
								drawString(gc, "是", 165, -175+ i * 30, p);
								drawString(gc, "否", 290, -175+ i * 30, p);
								gc.rotate(-90);

							}
						}else{
							// grey out actions that are not available
							drawImage(gc, images[IMAGE_ACTIONMASK], actionx, (480 - images[imageIndex].getHeight()) / 2);
						}
						actionx -= 30;
					}

					// Tiles are 25 apart and centred along the 480-px height: three tiles start at
					// 202 and four at 190. The outline is drawn at screen (200, x) to match
					// drawP1HoldCard's swapped 38 by 24 tile.
					int x = (480 - cardForDraw.length
							* 25)
							/ 2;
					for (i = 0; i < cardForDraw.length; i++) {
						if (cardForDraw[i] >= 0) {
							drawP1HoldCard(gc, x, 200, cardForDraw[i]);
							if (i == currentSelect) {
								drawRect(gc, 200, x,	38, 24, -65536, p);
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

		// No arrow is drawn when the local seat acts. indicatorMode is 0 for frames 0 to 2 and 1
		// for frames 3 to 5 of each six, so the arrow moves 4 px away on the first half, then
		// returns.
		int actionPOS = (actioner - res.currentPlayerPos + 4) % 4;
		if (actionPOS != 0) {
			int indicatorImageIndex = IMAGE_POINTER;
			int indicatorX = 160, indicatorY = 468;
			int indicatorXdiff = 0, indicatorYdiff = 0;
			int indicatorMode = res.frameCount % 6 / 3;

			switch (actionPOS) {
			case 1:
				indicatorImageIndex = IMAGE_RIGHT_BTN;
				indicatorX = 100;
				indicatorY = 400;
				if (indicatorMode == 0)
					indicatorXdiff = 4;
				break;
			case 2:
				indicatorImageIndex = IMAGE_POINTER_UP;
				indicatorX = 150;
				indicatorY = 200;
				if (indicatorMode == 0)
					indicatorYdiff = -4;
				break;
			case 3:
				indicatorImageIndex = IMAGE_LEFT_BTN;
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
			// The arrow image is centred on the chosen point by subtracting half its width and
			// height.
			indicatorX = indicatorX - (indicatorImageW >> 1);
			indicatorY = indicatorY - (indicatorImageH >> 1);

			drawImage(gc, images[indicatorImageIndex], indicatorX, indicatorY);
		}
		drawQuickMessage(gc);
	}

	void drawMJGameBG(Canvas gc) {
		// Draws the info column at the right edge: the round wind, the starter's wind and a fixed
		// word as 11 by 10 clips at offsets 10 apart, then a tile icon and the count of cards left
		// in the wall.
		resetClip(gc);
		drawImage(gc, images[IMAGE_GAME_BG], 0, 0);

		// draw the round info and the remaining card count
		int startX = 320 - images[IMAGE_NUM_BG].getWidth()
		, y = 5;
		int useHeight = getImageHeight(images[IMAGE_NUM_BG]);
		int x = startX + 5;

		drawImage(gc, images[IMAGE_NUM_BG],
				startX, y);
		drawClipImage(gc, images[IMAGE_WIND_WORD],
				x, y+5, 0, res.mjGame.gameWind * 10, 11, 10);

		drawClipImage(gc, images[IMAGE_WIND_WORD],
				x, y += 20, 0, (res.mjGame.gameStarter + 4) * 10, 11, 10);

		drawClipImage(gc, images[IMAGE_WIND_WORD],
				 x, y += 20, 0, 80, 11, 10);

		drawClipImage(gc, images[IMAGE_TILES_BG],
				x - 3, y += 15, 0, 128, 25, 14);

		drawClipImage(gc, images[IMAGE_NUM],
		x, y += 18, 0, 70, 8, 7);
		// Cards left equal TOTAL_CARD minus nextCard, and drawTableDig prints the count as up to
		// three stacked digits.
		drawTableDig(gc, x, y, TOTAL_CARD - res.mjGame.nextCard);
	}

	void drawMJGamePlayer1(Canvas gc, MJPlayer mjp) {
		int cardIndex = 0, x = 70, y = 5;
		// draw cardShow
		for (int i = 0; i < mjp.cardPatternIndex.size(); i++) {
			// Melds come first, three tiles 24 apart each, in cardShow order. drawThrowCard swaps
			// the coordinates, so x here runs down the screen.
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			for (int j = 0; j < 3; j++) {
				drawThrowCard(gc, x, y,	mjp.cardShow[cardIndex]);
				cardIndex++;x += 24;
			}
			// A kong has a fourth card, drawn over the middle of the three just placed
			// (x-50). cardShow advances by four cards for it.
			if (type == SHOW_KONG) {
				drawThrowCard(gc, x - 50, y + 4, mjp.cardShow[cardIndex]);
				cardIndex++;
			}
		}
		// draw player's holding card
		if (res.mjGame.winPlayer != mjp.position) {
			// A hand whose length leaves remainder 2 after dividing by 3, such as 14 or 11, holds
			// an extra drawn tile. Only then is replyCardIndex lifted by 5 px, and the last tile
			// set 1 px apart.
			int selectIndex = -1;
			if (mjp.holdingLength % 3 == 2) {
				selectIndex = res.mjGame.replyCardIndex;
			}

			// Tiles are shown through the cardDisplayHolding index map. The last tile is drawn
			// after the loop so it can take the extra gap.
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
			// The winning seat shows its whole hand face up in raw cardHolding order.
			for (cardIndex = 0; cardIndex < mjp.holdingLength; cardIndex++) {
				drawThrowCard(gc, x, y, mjp.cardHolding[cardIndex]);
				x += 24;
			}
		}
	}

	/**
	 * Draws the +1 seat as a diagonal of tile backs, stepping 3 px down and 6 px left per tile,
	 * followed by its melds in reverse order.
	 */
	void drawMJGamePlayer2(Canvas gc, MJPlayer mjp) {
		int y = 360, x = 110;

		int stepY = 3;
		int cardIndex = 0;
		// draw player's holding card
		if (mjp.holdingLength + mjp.cardPatternIndex.size() * 3 > 13) {
			// When the hand plus three per meld exceeds 13, an extra back is drawn before the loop
			// and the loop starts at 2. Either way, holdingLength backs are drawn: with 13 tiles
			// and no melds, one back is drawn before the loop, eleven in it and one after.
			if (res.mjGame.winPlayer != mjp.position) {
				drawClipImage(gc, images[IMAGE_TILES_BG], x, y, 0, 88, 28, 14);
				cardIndex = 2;
			} else
				cardIndex = 1;
		} else {
			cardIndex = 1;
		}

		// draw back
		y += stepY;
		x -= 6;
		if (res.mjGame.winPlayer != mjp.position) {
			drawClipImage(gc, images[IMAGE_TILES_BG],	x, y, 0, 88, 28, 14);
			y += stepY;x -= 6;
			for (; cardIndex < mjp.holdingLength - 1; cardIndex++) {
				drawClipImage(gc, images[IMAGE_TILES_BG],	x, y, 0, 88, 28, 14);
				y += stepY;x -= 6;
			}
			if (mjp.holdingLength % 3 == 2){
				drawClipImage(gc, images[IMAGE_TILES_BG],	x, y, 0, 88, 28, 14);
			}else if (mjp.holdingLength > 1){
				drawClipImage(gc, images[IMAGE_TILES_BG], x, y, 0, 88, 28, 14);
			}
			
			y = y + stepY + 1;x -= 6;

			resetClip(gc);
		} else {
			// The winner's tiles are drawn face up along the same diagonal.
			for (cardIndex = 0; cardIndex < mjp.holdingLength; cardIndex++) {
				drawThrowCard2(gc, x, y, mjp.cardHolding[cardIndex], false);
				y += stepY;x -= 6;
			}
		}

		// draw cardShow
		int totalShowCards = 0;
		// totalShowCards counts 4 for each kong and 3 for other melds, so the walk below can start
		// at the last cardShow entry.
		for (int i = 0; i < mjp.cardPatternIndex.size(); i++) {
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			if (type == SHOW_KONG)
				totalShowCards += 4;
			else
				totalShowCards += 3;
		}
		cardIndex = totalShowCards - 1;
		for (int i = mjp.cardPatternIndex.size() - 1; i >= 0; i--) {
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			int j = 0;
			// Only the first tile of the last meld, which is drawn first in this backward walk,
			// gets the full-card flag.
			if (cardIndex == totalShowCards - 1) {
				drawThrowCard2(gc, x, y, mjp.cardShow[cardIndex], true);
				y = y + stepY + 1;
				x -= 8;
				cardIndex--;
				j = 1;
			}
			for (; j < 3; j++) {
				drawThrowCard2(gc, x, y, mjp.cardShow[cardIndex], false);
				y = y + stepY + 1;
				x -= 8;
				cardIndex--;
			}
			if (type == SHOW_KONG) {
				// A kong's extra tile is drawn 26 px across and 7 px up from where the walk
				// stopped.
				drawThrowCard2(gc, x + 26, y - 7, mjp.cardShow[cardIndex], true);
				cardIndex--;
			}
		}
	}

	void drawMJGamePlayer3(Canvas gc, MJPlayer mjp) {
		// draw cardShow
		int cardIndex = 0, x = 115, y = 320;
		// Draws the +2 seat upward from y 320, 14 px per tile. A kong's fourth tile is drawn 4 px
		// across and 26 px back, which puts it over the middle tile of the three.
		for (int i = 0; i < mjp.cardPatternIndex.size(); i++) {
			int type = ((Integer) mjp.cardPatternIndex.elementAt(i)).intValue();
			for (int j = 0; j < 3; j++) {
				drawThrowCard3(gc, x, y, mjp.cardShow[cardIndex]);
				cardIndex++;
				y -= 14;
			}
			if (type == SHOW_KONG) {
				drawThrowCard3(gc, x + 4, y + 26, mjp.cardShow[cardIndex]);
				cardIndex++;
			}
		}

		// draw player's holding card
		x -= 2;

		// Hidden tiles are drawn as 28 by 14 backs. The last back is set 2 px further when the
		// hand holds an extra drawn tile.
		if (res.mjGame.winPlayer != mjp.position) {

			for (cardIndex = 0; cardIndex < mjp.holdingLength - 1; cardIndex++) {
				drawClipImage(gc, images[IMAGE_TILES_BG], x, y, 0, 128, 28, 14);
				y -= 14;
			}
			if (mjp.holdingLength % 3 == 2)
				y -= 2;
			drawClipImage(gc, images[IMAGE_TILES_BG], x, y, 0, 128, 28, 14);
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
		// Draws the +3 seat diagonally, 4 px up and 9 px left per meld tile. Only the last tile of
		// the last meld gets the full-card flag.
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
			if (type == SHOW_KONG) {
				drawThrowCard4(gc, x + 23, y + 6,	mjp.cardShow[cardIndex], true);
				cardIndex++;
			}
		}

		// draw player's holding card
		if (res.mjGame.winPlayer != mjp.position) {

			// The backs use a tighter step (3 up, 6 left) than the face-up winner's tiles (5 up, 9
			// left).
			for (cardIndex = 0; cardIndex < mjp.holdingLength; cardIndex++) {
				drawClipImage(gc, images[IMAGE_TILES_BG], x, y, 0, 47, 28, 14);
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
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);

		// Title cell 1 maps to strip cell 5 in drawImageTitle.
		drawImageTitle(gc, 1);

		int x = 50, y = 52;

		// draw win player's footmark
		drawImage(gc, images[IMAGE_WORD_BG],
				200, y );
		drawImage(gc, images[IMAGE_WIND_BG],
				210, y + 2);
		// The wind marker for the winning seat is cut at offset winPlayer * 10.
		drawClipImage(gc, images[IMAGE_WIND_WORD],
				219, y + 10, 0, res.mjGame.winPlayer * 10, 11, 10);
		resetClip(gc);

		int index = res.mjGame.winPlayer;
		int i = res.players[index];

		// draw player score
		p.setColor(-1);
		x += getImageWidth(images[IMAGE_WIND_BG]) + 4;
		
		String add_score ="+"+res.lastOffsetScore[index] ;
		gc.rotate(90);
		// Rotated (u, -x - 135) lands at screen x x + 135, y u. The name, the "+" gain and the new
		// total sit at u = 92, 172 and 232.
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
		// Melds are drawn first, each three tiles 23 apart. A kong puts its fourth tile 50 px back
		// and 4 across.
		for (i = 0; i < winner.cardPatternIndex.size(); i++) {

			type = ((Integer) winner.cardPatternIndex.elementAt(i)).intValue();

			switch (type) {
			case SHOW_SHEUNG:
			case SHOW_PONG:
				for (int j = 0; j < 3; j++) {
					drawThrowCard(gc, x, y, winner.cardShow[cardIndex]);
					x += 24 - 1;
					cardIndex++;
				}
				break;
			case SHOW_KONG:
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

		// The loop then continues from where the melds ended up to showLength, drawing any
		// remaining shown tiles in a row.
		for (; cardIndex < winner.showLength; cardIndex++) {
			drawThrowCard(gc, x, y, winner.cardShow[cardIndex]);
			x += 24 - 1;
		}

		// draw the winning patterns in two columns
		gc.rotate(90);
		// Pattern names fill two columns: even i at 100, odd at 250, with a new pair every 30 px.
		// Pattern 3 sits at rotated (250, -80), which is screen (80, 250).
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
		// The fan total label at rotated (390, -10) lands at screen x 10, y 390.
		drawString(gc, str, 390, -10, p);
		gc.rotate(-90);
		drawButton(gc, BUTTON_OK);

	}

	void drawP1HoldCard(Canvas gc, int x, int y, int cardIndex) {
		// Four ids share each face (id >> 2), and faces sit 9 per row in the tile art. Id 53 is
		// face 13, which is row 1, column 4. The tile is drawn at screen (y, x).
		int i = cardIndex >> 2, cardRow = i / 9;
		int cardCol = i % 9;
		drawClipImage(gc, images[IMAGE_TILES_BG],
				y, x, 0, 0, 38, 24);
		drawClipImage(gc, images[IMAGE_MJ_TILE_MID1],
				y + 7 -2, x + 1+3, cardRow * 21, cardCol * 17, 21, 17);
		resetClip(gc);
	}

	public int getSettingColor(int inIndex, int index) {
		// Returns 1275434 for the selected row and opaque white otherwise.
		return inIndex == index ? 1275434 : -1;
	}

	void drawSetting(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);

		getSettingColor(res.currentIndex, 0);
		// Rotated (110, -120) puts the label at screen x 120, y 110.
		gc.rotate(90);
		drawString(gc, res.iGameText[STRING_SOUND_SETTING], 110, -120, p);
		gc.rotate(-90);

		int x = 120;
		// draw sound vol
		switch (res.soundVol) {
		// The cases fall through, so level 3 fills bars 3, 2 and 1 at y 290, 250 and 210. Higher
		// levels are wider, from 28 to 40 px, and all five outlines are drawn afterwards. Level 0
		// or unknown levels fill nothing.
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
		drawRect(gc, x, 370, 40, 30, -1, p);
		drawRect(gc, x, 330, 37, 30, -1, p);
		drawRect(gc, x, 290, 34, 30, -1, p);
		drawRect(gc, x, 250, 31, 30, -1, p);
		drawRect(gc, x, 210, 28, 30, -1, p);

		drawImageTitle(gc, 2);
		drawButton(gc, BUTTON_CANCEL);
	}

	void drawTableDig(Canvas gc, int x, int y, int value) {
		// Splits the value into hundreds, tens and units, stacked 8 px apart downward from y.
		int currentDig1 = value / 100, currentDig2 = (value % 100) / 10, currentDig3 = value % 10;

		// draw hundreds digit
		if (currentDig1 > 0) {
			// Leading zeros are left blank, but a tens zero is kept after a hundreds digit: 105
			// shows 1, 0, 5, 42 shows blank, 4, 2, and 7 shows only the units. Each digit is an 8
			// by 7 cut at offset digit * 7.
			drawClipImage(gc, images[IMAGE_NUM], x, y, 0, currentDig1 * 7, 8, 7);
		}
		y += 7 + 1;

		// draw tens digit
		if (currentDig1 > 0||currentDig2>0) {
			drawClipImage(gc, images[IMAGE_NUM], x, y, 0, currentDig2* 7, 8, 7);
		}
		y += 7 + 1;
		
		// draw unit digit
		drawClipImage(gc, images[IMAGE_NUM], x, y, 0, currentDig3* 7, 8, 7);
		resetClip(gc);
	}

	void drawThrowCardCenter(Canvas gc, int x, int y, int cardIndex) {

		boolean isEated = false;

		// Ids of 200 or more mark a claimed discard. The remainder is the real id, and a mask is
		// drawn over the tile: 213 becomes id 13, face 3.
		if (cardIndex >= 200) {
			isEated = true;
			cardIndex %= 200;
		}
		cardIndex >>= 2;
		int cardRow = cardIndex / 9;
		int cardCol = cardIndex % 9;
		// The tile is drawn at screen (y, x), so callers' x runs down the screen.
		drawClipImage(gc, images[IMAGE_TILES_BG],
				y, x, 0, 142, 24, 15);
		drawClipImage(gc, images[IMAGE_MJ_TILE_MID1],
				y + 4, x, cardRow * 21, cardCol * 17, 21, 17);
		// draw eated word
		resetClip(gc);
		if (isEated) {
			drawImage(gc, images[IMAGE_CARD_MASK],
					y + 2, x);
		}
	}

	void drawThrowCard(Canvas gc, int x, int y, int cardIndex) {

		boolean isEated = false;

		// Uses the same 200 flag and face lookup as drawThrowCardCenter, on the larger 38 by 23
		// tile with the face offset 12 and 3 px.
		if (cardIndex >= 200) {
			isEated = true;
			cardIndex %= 200;
		}
		cardIndex >>= 2;
		int cardRow = cardIndex / 9;
		int cardCol = cardIndex % 9;
		drawClipImage(gc, images[IMAGE_TILES_BG],
				y, x, 0, 24, 38, 23);
		drawClipImage(gc, images[IMAGE_MJ_TILE_MID1],
				y + 12, x + 3, cardRow * 21, cardCol * 17, 21, 17);
		// draw eated word
		resetClip(gc);
		if (isEated) {
			drawImage(gc, images[IMAGE_CARD_MASK],
					y + 2, x);
		}
		resetClip(gc);
	}

	void drawThrowCard2(Canvas gc, int x, int y, int cardIndex, boolean isFullCard) {
		cardIndex >>= 2;
		int cardRow = cardIndex / 9;
		int cardCol = cardIndex % 9;
		// Sideways tile for the +1 seat. The face strip is indexed with the column as the first
		// offset (6 px) and the row as the second (22 px).
		drawClipImage(gc, images[IMAGE_TILES_BG], x, y, 0, 102, 17, 26);
		drawClipImage(gc, images[IMAGE_MJ_TILE_MID2], x + 9, y + 4, cardCol * 6, cardRow * 22, 6, 22);
		resetClip(gc);
	}

	void drawThrowCard3(Canvas gc, int x, int y, int cardIndex) {
		cardIndex >>= 2;
		int cardRow = cardIndex / 9;
		int cardCol = cardIndex % 9;

		// Flat tile for the opposite seat, with faces cut as 15 by 12 at offsets row * 15 and col
		// * 12.
		drawClipImage(gc, images[IMAGE_TILES_BG], x, y, 0, 143, 24, 14);
		drawClipImage(gc, images[IMAGE_MJ_TILE_MID3],
				x + 8, y, cardRow * 15, cardCol * 12, 15, 12);
		resetClip(gc);
	}

	void drawThrowCard4(Canvas gc, int x, int y, int cardIndex, boolean isFullCard) {
		cardIndex >>= 2;
		// This face strip is stored reversed, so row 3 - face / 9 and column 8 - face % 9 are
		// used. Face 0 is row 3, column 8, and faces 0 to 35 map onto rows 3 down to 0.
		int cardRow = 3 - cardIndex / 9;
		int cardCol = 8 - cardIndex % 9;

		drawClipImage(gc, images[IMAGE_TILES_BG],
				x, y, 0, 62, 17, 26);
		drawClipImage(gc, images[IMAGE_MJ_TILE_MID4],
				x + 9, y, cardCol * 7, cardRow * 20, 7, 20);
		resetClip(gc);
	}

	void drawTitle(Canvas gc, int titleIndex) {
		String title = "";
		// Maps the index to a text title. Unknown indexes leave the title empty, and the title is
		// centred across 320 px at y 3.
		switch (titleIndex) {
		case 0:
			title = res.iGameText[STRING_MENU_INFO];
			break;
		case 1:
			title = res.iGameText[STRING_FAN_SMALL];
			break;
		case 2:
			title = res.iGameText[STRING_MENU_SETTING];
			break;
		case 3:
			title = res.iGameText[STRING_MENU_CREDIT];
			break;
		case 4:
			title = res.iGameText[STRING_TOTAL_DRAW];
			break;
		case 6:
			title = res.iGameText[STRING_BALANCE];
			break;
		case 5:
			title = res.iGameText[STRING_MENU_DETAIL_RECORD];
			break;
		default:
			break;
		}
		p.setColor(-1);
		
		int sw = getStringWidth(title, p);
		drawString(gc, title, (320 - sw) / 2, 3, p);
	}

	private void drawImageTitle( Canvas gc,int titleIndex){
		// The strip is treated as six titles side by side, so x is 320 minus one sixth of its
		// width, and it is centred on the 480-px height.
		int x = 320 - images[IMAGE_TITLE].getWidth() / 6, y = (480- images[IMAGE_TITLE].getHeight()) / 2;
		int title_y = 0;
		// Index to cell: 0 and 6 give 0, 5 gives 1, 3 gives 2, 2 gives 3, 4 gives 4 and 1 gives 5.
		// Each step is 49 px.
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
		
		drawClipImage(gc, images[IMAGE_TITLE], x, y, title_y, 0,TITLE_EACH_WIDTH , TITLE_EACH_HEIGHT);
		resetClip(gc);
	}

	void drawBalance(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);

		drawImageTitle(gc, 6);
		int y = 80;

		// One rotation covers all four rows. Each row at x 80, 120, 160 or 200 becomes a screen
		// column at that x.
		gc.rotate(90);
		drawBalancePlayer(gc, 0,80, y);
		drawBalancePlayer(gc, 1,120, y);
		drawBalancePlayer(gc, 2, 160, y);
		drawBalancePlayer(gc, 3,200, y);
		gc.rotate(-90);

		drawButton(gc, BUTTON_OK);
	}

	void drawBalancePlayer(Canvas gc, int index, int x, int y) {
		// Drawn inside the caller's rotation: (u, -x) is screen (x, u). The name, score and change
		// sit at u = y, y + 130 and y + 250.
		String name = GameResource.trimString(res.playerInfos[res.players[index]].stringName, p, 160);

		p.setColor(-1);
		drawString(gc, name, y, -x, p);
		int score = res.playersScore[index];
		int balance = res.lastOffsetScore[index];
		
		String str = Integer.toString(score);
		drawShadowString(gc, str, y + 130,-x, 0xFFFFFF, -16776961, p);

		// The change is shown as a prefix text plus its absolute value: -64 shows the minus text
		// followed by 64.
		if (balance >= 0)
			str = (res.iGameText[STRING_BALANCE_ADD]) + balance;
		else
			str = (res.iGameText[STRING_BALANCE_MIN]) + balance * -1;

		drawShadowString(gc, str, y + 250, -x, 0xFFFFFF, -16776961, p);
	}

	void drawBigFaceWithName(Canvas gc, int charIndex, int x, int y) {
		// Images from 30 on hold the characters' big pictures, offset 17 px below the name.
		drawImage(gc,images[charIndex + 30],x, y + 17);

		// Character 0 shows the player's nickname trimmed to 160 px, and any other character shows
		// its own name.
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
		// Five nested 1-px outlines, each inset one more pixel and 2 px smaller. For a 20 by 20
		// box the innermost is 12 by 12 at offset 4.
		drawRect(gc, x, y, w, h, 0, p);
		drawRect(gc, x + 1, y + 1, w - 2, h - 2, 0x7A7A7A, p);
		drawRect(gc, x + 2, y + 2, w - 4, h - 4, 0xFFFFFF, p);
		drawRect(gc, x + 3, y + 3, w - 6, h - 6, 0xA9A9A9, p);
		drawRect(gc, x + 4, y + 4, w - 8, h - 8, 0xA9A9A9, p);
	}

	void drawButton(Canvas gc, int type) {
		switch (type) {
		case BUTTON_OK:
			// OK sits in the top-left corner and Cancel in the bottom-left, placed by its own
			// height.
			drawImage(gc, images[IMAGE_ICON_OK], 0, 0);
			break;
		case BUTTON_CANCEL:
			drawImage(gc, images[IMAGE_ICON_CANCEL],
					0,	480 - images[IMAGE_ICON_CANCEL].getHeight());
			break;
		default:
			break;
		}
	}

	void drawCredit(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);
		drawImageTitle(gc, 3);
		drawImage(gc, images[99], 60, 120);

		drawButton(gc, BUTTON_CANCEL);
	}

	void drawDetailRecord(Canvas gc) {

		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);
		if (GameResource.detailRecordList == null
				|| GameResource.detailRecordList.length == 0) {
			drawLoading(gc);

		}

		drawImageTitle(gc, 5);
		drawButton(gc, BUTTON_CANCEL);

		// labels and values are stored in pairs
		gc.clipRect(40, 0, 230, 420);
		// Rows are clipped to x 40 to 270 and y 0 to 420. Pair i lands at screen x 180 - 21i +
		// currentIndex, with its label at y 100 and its value at y 320; pair 2 with currentIndex 0
		// is at x 138.
		gc.rotate(90);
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
		// Uses the image one before the big picture of the same character (charIndex + 29).
		drawImage(gc, images[charIndex + 30 - 1], x, y);
	}

	void drawFlower(Canvas gc, int playerIndex, int x, int y) {
		// draw flower
		MJPlayer player = res.mjGame.mjPlayers[playerIndex];
		// Flower ids minus TOTAL_NON_FLOWER_CARD give a 0-based flower, cut as 18 by 13 at offset
		// 13 * flower. Flowers stack 18 px apart downward, so the third is at y + 36.
		if (player.flowerLength > 0) {
			int cx = 0, w = 18, h = 13, xOffset = 0, yOffset = 18;
			for (int i = 0; i < player.flowerLength; i++) {
				int indexFlower = player.cardFlower[i] - TOTAL_NON_FLOWER_CARD;
				drawClipImage(gc, images[IMAGE_FLOWER],x, y, 0,	cx + h * indexFlower, w, h);
				x += (xOffset);
				y += (yOffset);
			}
			resetClip(gc);
		}
	}

	void drawExitAlert(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);
		p.setColor(-1);
		gc.rotate(90);
		// The alert is centred along the 480-px height and lands at screen x 100.
		drawString(gc, res.iGameText[STRING_EXIT_ALERT],
				(480 - getStringWidth(
						res.iGameText[STRING_EXIT_ALERT], p)) / 2,
				-100, p);
		gc.rotate(-90);
		drawButton(gc, BUTTON_OK);
		drawButton(gc, BUTTON_CANCEL);
	}

	void drawCloseSound(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, "是否開啟聲音？",(480 - getStringWidth("是否開啟聲音？", p)) / 2, -100, p);
		gc.rotate(-90);

		drawButton(gc, BUTTON_OK);
		drawButton(gc, BUTTON_CANCEL);
	}

	void drawGameResultDraw(Canvas g) {
		drawImage(g, images[IMAGE_BACKGROUND_PLAY2], 0, 0);
		drawImageTitle(g,1);

		int y = 22;
		// 480 - 22 - 17 - 4 = 437, so each row gets 109 px. The rows sit at x 250, 180, 110 and
		// 40.
		int h = (480 - y - 17 - 4);
		int w = 320;
		for (int i = 0; i < 4; i++) {
			drawGameResultDrawPlayer(g, i,250 - i * 70, 5, w,h / 4);
		}
		resetClip(g);
		drawButton(g, BUTTON_OK);

	}

	public int getPausecolor( int index) {
		// The selected entry gets -1, opaque white. Other entries get 0xFFFFFF, which as a raw int
		// has a zero alpha byte.
		return (res.menuIndex == index) ? -1 : 0xFFFFFF;
	}

	public void initGamePause() throws Exception {
        loadImage(new int[]{1, 10, 30, 31, 32, 33, 85, 86, 87, 88, 46, 47, 48, 49});
		res.menuIndex = 0;
	}

	void drawGamePause(Canvas gc) {
		// draw back
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);

		// Four seat columns sit 70 px apart at x 255, 185, 115 and 45. The three menu images stack
		// at y 30 + (height + 15) * i.
		drawGamePausePlayer(gc, 0,255, 30);
		drawGamePausePlayer(gc, 1,185, 30);
		drawGamePausePlayer(gc, 2, 115, 30);
		drawGamePausePlayer(gc, 3,45, 30);
		for (int i = 0; i < 3; i++) {
			int img = 0;
			switch (i) {
			case 0:
				img = IMAGE_PAUSE_MENU_1;
				break;
			case 1:
				img = IMAGE_PAUSE_MENU_2;
				break;
			case 2:
				img = IMAGE_PAUSE_MENU_3;
				break;
			default:
				break;
			}
			
			int imgH = getImageHeight(images[img]);
			drawImage(gc, images[img], 5,(imgH+15)*i + 30);
		}
	}
	
	void drawGameExitThanks(Canvas gc) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);
		String[] displayThanks = StringFunction.split(res.iGameText[STRING_EXIT_THANKS],"\\n");

		// Each line its own row, 17 apart from row -180.
		int workY = 223;
		for (int i = 0; i < displayThanks.length; i++) {
			p.setColor(-1);
			gc.rotate(90);
			// Each line is centred with the per-character width estimate plus 30. workY - 403
			// starts at -180, which is screen x 180 for the first line.
			drawString(gc, displayThanks[i],(480-displayThanks[i].length()*p.getTextSize()  )/2+30,
					workY - 403, p);
			drawString(gc, "©2009 Sample Studio", 150,	-140, p);
			drawString(gc, "www.sample-studio.example", 200,	-100, p);
			gc.rotate(-90);
			workY += 17;
		}
	}

	void drawAlertPage(Canvas gc, int titleIndex) {
		drawImage(gc, images[IMAGE_BACKGROUND_PLAY2], 0, 0);
		// The text area is 311 by 407 at (7, 41). Rows are 18 px high from currentIndex, with a
		// matching scroll bar at the right.
		UIHelper.setDrawRegion(7, 41, 311, 407);

		p.setColor(-1);
		UIHelper.drawText(gc, res.displayTexts, res.currentIndex,18, p, null);
		drawScrollBar(gc, res.currentIndex, res.displayTexts.length, 18, 407, 36);
	
		drawImageTitle(gc, titleIndex);
		resetClip(gc);
	}

	public void drawScrollBar(Canvas g, int index, int len, int eachH) {
		// Defaults to the text area's 407-px height starting at y 36.
		drawScrollBar(g, index, len, eachH, 407, 36);
	}

	public void drawScrollBar(Canvas g, int index, int len, int eachH,int screenH, int startY) {
		// The bar is a 4-px strip at x 316, just right of the 311-px text area.
		UIHelper.setDrawRegion(316, startY, 4, screenH);
		UIHelper.drawScrollBar(g, len, index, eachH, 0, 0x8B5419, 0xFFFFCC,0xFFFFCC, false, 10);
	}

	void drawGamePausePlayer(Canvas gc, int index, int x, int y) {
		// characters from 4 on use the second face set
		int charIndex =  res.players[index];
		// Characters 0 to 3 use images 30 to 33, and 4 to 7 use images 85 to 88 (players[index] +
		// 51 + 30). Character 5 uses image 86.
		int score = res.playersScore[index];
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
		// Rotated (y + 150, -x) is screen (x, 180). The score is drawn 200 px further, and the
		// flowers start one text size plus 3 px to the right of the name.
		drawString(gc, name, y+150, -x, p);
		String str = Integer.toString(score);
		drawString(gc, str, y+350, -x, p);
		gc.rotate(-90);
		drawFlower(gc, index, (int)(x+p.getTextSize()+3), y+150);
	}

	void drawGameResultDrawPlayer(Canvas gc, int pos, int x, int y, int w, int h) {
		// draw result for each player
		int i = res.players[pos];
		
		// Labels are drawn rotated, so each seat's row becomes a column at screen x + 20, with the
		// name, change and score at u = 5, 65 and 115.
		String name = GameResource.trimString(res.playerInfos[i].stringName, p, 160);
		p.setColor(-1);
		gc.rotate(90);
		drawString(gc, name,  y, -(x+20),p);
		
		int score = res.playersScore[pos];
		int balance = res.lastOffsetScore[pos];
		
		String str = Integer.toString(score);
		drawString(gc, str,  y+110, -(x+20),p);

		if (balance >= 0)
			str = (res.iGameText[STRING_BALANCE_ADD]) + balance;
		else
			str = (res.iGameText[STRING_BALANCE_MIN]) + balance * -1;
		
		drawString(gc, str,  y+60, -(x+20),p);
		gc.rotate(-90);

		y += 150;
		
		MJPlayer player = res.mjGame.mjPlayers[pos];
		// draw cardShow
		int cardIndex = 0;
		// drawThrowCard is called with the coordinates swapped and swaps them back, so the tiles
		// run down screen x from 155, 24 apart. A kong's fourth tile goes 75 px back and 5 px
		// across.
		for (i = 0; i < player.cardPatternIndex.size(); i++) {
			int type = ((Integer) player.cardPatternIndex.elementAt(i)).intValue();

			for (int j = 0; j < 3; j++) {
				drawThrowCard(gc, y, x, player.cardShow[cardIndex]);
				cardIndex++;
				y += 24;
			}

			if (type == SHOW_KONG) {
				drawThrowCard(gc, y - 75, x-5, player.cardShow[cardIndex]);
				cardIndex ++;
			}
		}
		// draw holding cards
		y += 1;
		for (i = 0; i < player.holdingLength; i++) {
			drawThrowCard(gc, y, x, player.cardHolding[i]);
			y += 24;
		}

		resetClip(gc);
	}

	void initErrorState(int newState) {
		// Enters an overlay state without changing gameStateOld or the frame counters. The current
		// state is kept in backErrorState so the next initState can make it the Back target.
		res.isReady = false;
		try {
			MGIECanvas.unloadAllImage();
			switch (newState) {
			case STATE_FLOW_EXIT_GAMEPLAY:
				initExitGamePlayAlert();
				break;
			case STATE_FLOW_GAME_PAUSE:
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

	void backGameState() {
		res.isReady = false;
		// wait for the frame being drawn to finish
		while (res.isDraw) {
			res.customSleep(50);
		}
		try {
			// Returns to the table without initGamePlay: the game state is kept and only the table
			// images are loaded. A load failure is ignored, and the state still becomes
			// STATE_GAME.
			loadImage(mainGameImgList);
		} catch (Exception e) {
		}
		res.gameState = STATE_GAME;
		res.isReady = true;
	}

	public void drawQuickMessage(Canvas gc) {
		/* Last Quick Message Parts */
		if (res.playerHoldTime >= TIME_FOR_QUICK_NOTIFY) {
			// Shown only after playerHoldTime reaches TIME_FOR_QUICK_NOTIFY. playerIndex 0 to 2
			// picks a relative seat 1 to 3: with currentPlayerPos 3 and playerIndex 1, the speaker
			// is (1 + 1 + 3) % 4 = 1.
			int playerIndex = (res.playerIndex + 1 + res.currentPlayerPos) % 4; /* who is the message holder. */
			int messageIndex = res.messageIndex;
			int charIndex = res.players[playerIndex];
			String message = "";
			// messageIndex 0 or 1 picks one of the character's two lines. Any other value leaves
			// the message empty.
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

			// The same playerIndex also picks one of three box layouts. Any other value draws
			// nothing.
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
		// drawFace treats the face value like a character index, so values above 3 come from the
		// second head set. The face is inset 4 and 2 px.
		drawFace(gc, face, x + 4, y + 2, false);
	}

	/** The message on one line from (x, y), in a box the size of its text; a box given its words' colour as its fill is left unfilled. */
	public void drawMessageBoxMessage(Canvas gc, String message, int x, int y,
			int bgColor, int lineColor, int wordColor) {
		// The text size of 18 stays on the shared paint for every later drawString.
		p.setTextSize(18);
		// Adds 2 px of padding on each side. The text baseline sits at y + 19 inside the 24-px
		// box.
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
		// The name is drawn 40 px right of x, past the 40-px photo. The background and line
		// colours are not read.
		drawString(gc, name, x+40, y + 5, p);
	}

	public String[] breakStringToDisplayArrayFullScreen(String msg) {
		// Wraps to the full 320-px width, while the variant below wraps to 311, the width of the
		// scrolling text area.
		return StringFunction.stringToDisplayArray(p, msg, 320);
	}

	public String[] breakStringToDisplayArray(String data) {
		return StringFunction.stringToDisplayArray(p, data, 311);
	}

	public void loadImage() {
	}

	public void canvasPaused() {
		// Sets the shared static flag read by GameMidlet.
		GameMidlet.isPaused = true;
	}

	public void canvasResumed() {
		GameMidlet.isPaused = false;
	}
	
}
