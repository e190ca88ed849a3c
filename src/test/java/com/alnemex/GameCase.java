package com.alnemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import billing.BillingServer;

import com.ralleto.android.hkmj.MJConfig;
import com.ralleto.android.hkmj.MJGame;
import com.ralleto.android.hkmj.MJPlayer;
import com.ralleto.android.hkmj.ThinkingOrder;
import com.ralleto.android.lib.MGIECanvas;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Runs the game as the start command does and acts as its user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameCase {
	ActivityController<GameMidlet> activity;
	GameMidlet game;
	BillingServer billing;

	@Before
	public void startHost() throws Exception {
		GameMidlet.isPaused = false;
		billing = new BillingServer();
		billing.start();
		activity = GameLauncher.start();
		game = activity.get();
	}

	@After
	public void stopHost() {
		quit();
		billing.stop();
	}

	void quit() {
		if (game.res != null) {
			game.res.isQuit = true;
		}
	}

	/** Ends this activity's run and starts the game again, as after a restart. */
	void restart() throws Exception {
		quit();
		GameLauncher.waitMs(300);
		activity = GameLauncher.start();
		game = activity.get();
	}

	/** Makes the stand-in answer every purchase as paid: test code only. */
	void billingAnswersPaid() throws Exception {
		billing.stop();
		billing = new BillingServer() {
			@Override
			protected String reply(URI request) {
				return "0";
			}
		};
		billing.start();
	}

	/** A game thread that has not ticked for this long has hung: far past a tick on a slow machine. */
	static final long HANG_MS = 60000;

	/**
	 * Waits until done, for at most the given ticks of the game's thread, so that a slow machine
	 * only makes the wait longer; the wall clock only catches a thread that stopped ticking.
	 */
	void waitFor(String what, BooleanSupplier done, int ticks) throws Exception {
		int counted = 0;
		int last = game.res.frameCount;
		long tickedAt = System.currentTimeMillis();
		while (!done.getAsBoolean()) {
			int now = game.res.frameCount;
			if (now != last) {
				// a new screen counts its frames from 0 again
				counted += now > last ? now - last : now;
				last = now;
				tickedAt = System.currentTimeMillis();
			}
			assertTrue("no " + what + " after " + counted + " ticks, state " + state(), counted <= ticks);
			assertTrue("no tick for " + HANG_MS + " ms waiting for " + what + ", state " + state(),
					System.currentTimeMillis() - tickedAt < HANG_MS);
			GameLauncher.waitMs(40);
		}
	}

	void waitForState(int state) throws Exception {
		waitFor("state " + state, () -> state() == state, 75);
	}

	int state() {
		return game.res.gameState;
	}

	void tap(float x, float y) {
		GameLauncher.tap(game, x, y);
	}

	void tapOk() {
		tap(20, 20);
	}

	void tapBack() {
		tap(20, 460);
	}

	/** Taps the middle of a button of the screen that a layout shows. */
	void tapView(int id) throws Exception {
		GameLauncher.waitMs(50);
		View view = game.findViewById(id);
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		tap(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
	}

	/** From the start through the sound prompt (sound on) to "press any key". */
	void toPressAnyKey() throws Exception {
		waitForState(GameConfig.STATE_FLOW_CLOSE_SOUND);
		tapOk();
		waitForState(GameConfig.STATE_FLOW_PRESS_ANY_KEY);
	}

	/** From the start to the main menu, through the rules screen that a trial copy gets. */
	void toMenu() throws Exception {
		toPressAnyKey();
		tap(160, 240);
		if (game.res.isTry) {
			tapView(R.id.Exit);
		}
		waitForState(GameConfig.STATE_FLOW_MAIN_MENU);
	}

	/** From the main menu: moves the cursor down to item and selects it. */
	void selectMenuItem(int item) {
		for (int i = 0; i < 8 && game.res.menuIndex != item; i++) {
			tap(70, 360);
		}
		assertEquals(item, game.res.menuIndex);
		tap(70, 260);
	}

	/** Buys on the terms screen; the stand-in's answer decides. */
	void buyOnTermsScreen() throws Exception {
		game.concept.showTC();
		tapView(R.id.Buy);
		waitForState(GameConfig.STATE_TRYBUY);
	}

	/** From the main menu: a new game with the first face, up to the deal. */
	void newGame() throws Exception {
		tap(70, 260);
		waitForState(GameConfig.STATE_FLOW_SELECTPLAYER);
		tapOk();
		waitForState(GameConfig.STATE_GAME);
	}

	/** Stops the game thread's ticks, as in the background, so that a test can set up the deal. */
	void pauseTicks() throws Exception {
		GameMidlet.isPaused = true;
		GameLauncher.waitMs(300);
	}

	void resumeTicks() {
		GameMidlet.isPaused = false;
	}

	/** From the main menu: a new game whose first hand is dealt while the ticks wait. */
	MJGame dealWithTicksPaused() throws Exception {
		pauseTicks();
		newGame();
		MJGame g = game.res.mjGame;
		if (g.gameState == 0) {
			g.gameTick();
		}
		return g;
	}

	/** Gives a seat these tiles (kind * 4 + copy), sorted as a deal leaves them. */
	static void setHand(MJPlayer p, int... tiles) {
		p.holdingLength = 0;
		for (int tile : tiles) {
			p.cardHolding[p.holdingLength++] = (short) tile;
		}
		MJPlayer.sort(p.cardHolding, p.holdingLength, null, -1);
		MJPlayer.resetDisplayPattern(p.cardDisplayHolding);
	}

	/** Four pongs of 1 to 4 characters and a lone 5 characters: ready for a second 5 (tile 17). */
	static final int[] READY_HAND = {0, 1, 2, 4, 5, 6, 8, 9, 10, 12, 13, 14, 16};

	/** Thirteen lone tiles (1, 3, 5 ... characters, bamboos and dots): no set, no claim, no win. */
	static final int[] LONE_TILES = {3, 11, 19, 27, 35, 43, 51, 59, 67, 75, 83, 91, 99};

	/** The local dealer draws the tile that completes its hand and declares the win. */
	void selfDrawnWin() throws Exception {
		MJGame g = dealWithTicksPaused();
		setHand(g.mjPlayers[0], READY_HAND);
		g.tableCardPartern[g.nextCard] = 17;
		resumeTicks();
		waitFor("the win on the draw", () -> waitingLocalStep() != null, 25);
		assertTrue(waitingLocalStep().iActionIndex == MJConfig.ACTION_SELF_WIN);
		tap(135, 160);
		waitForState(GameConfig.STATE_GAME_RESULT);
	}

	/** The wall runs out before the local dealer's first draw. */
	void exhaustedWall() throws Exception {
		MJGame g = dealWithTicksPaused();
		g.nextCard = 144;
		resumeTicks();
		waitForState(GameConfig.STATE_GAME_RESULT_DRAW);
	}

	/** Ticks that a whole hand may take at most, its wall played out. */
	static final int HAND_TICKS = 1500;

	/** Plays for the local seat until the hand has its result. */
	void playHand() throws Exception {
		playHandUntil(() -> false);
	}

	/** Plays for the local seat until done or the hand's result; tells whether done. */
	boolean playHandUntil(BooleanSupplier done) throws Exception {
		waitFor("the hand's result", () -> {
			if (done.getAsBoolean()) {
				return true;
			}
			if (state() == GameConfig.STATE_GAME) {
				actForLocalSeat();
			}
			return state() == GameConfig.STATE_GAME_RESULT || state() == GameConfig.STATE_GAME_RESULT_DRAW;
		}, HAND_TICKS);
		return done.getAsBoolean();
	}

	/** One answer where the local seat must act: yes to every claim, else throw the last tile. */
	void actForLocalSeat() {
		ThinkingOrder step = waitingLocalStep();
		if (step == null) {
			return;
		}
		if (step.iActionIndex == 21) {
			MJPlayer me = game.res.mjGame.mjPlayers[game.res.currentPlayerPos];
			float y = 70 + (me.cardPatternIndex.size() * 3 + me.holdingLength - 1) * 24 + 12;
			tap(20, y);
			if (waitingLocalStep() == step) {
				tap(20, y);
			}
		} else {
			tap(135, 160);
		}
	}

	/** The local seat's step that waits for its answer, or null. */
	ThinkingOrder waitingLocalStep() {
		MJGame g = game.res.mjGame;
		java.util.Vector order = g == null ? null : g.processingThinkingOrder;
		int index = g == null ? -1 : g.replyThinkingIndex;
		if (order == null || g.reply != -2 || g.event != -1 || index < 0 || index >= order.size()) {
			return null;
		}
		ThinkingOrder step = (ThinkingOrder) order.elementAt(index);
		return step.iIndexPlayer == game.res.currentPlayerPos ? step : null;
	}

	/** A text as drawn: the row (y) given, the paint's colour, and how many pixels it changed. */
	record Text(String text, float row, int colour, int changed) {}

	/** A frame's canvas that keeps the texts and the places and cells of the flowers drawn. */
	static class Frame extends Canvas {
		final Bitmap bitmap;
		final List<String> texts = new ArrayList<>();
		final List<Text> drawn = new ArrayList<>();
		final List<Integer> flowerLefts = new ArrayList<>();
		final List<Integer> flowerCells = new ArrayList<>();

		Frame() {
			this(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		}

		private Frame(Bitmap bitmap) {
			super(bitmap);
			this.bitmap = bitmap;
		}

		int[] pixels() {
			int[] pixels = new int[320 * 480];
			bitmap.getPixels(pixels, 0, 320, 0, 0, 320, 480);
			return pixels;
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			int[] before = pixels();
			super.drawText(text, x, y, paint);
			int[] after = pixels();
			int changed = 0;
			for (int i = 0; i < after.length; i++) {
				changed += before[i] != after[i] ? 1 : 0;
			}
			texts.add(text);
			drawn.add(new Text(text, y, paint.getColor(), changed));
		}

		/** The last drawing of this text. */
		Text text(String text) {
			return drawn.get(texts.lastIndexOf(text));
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
			if (bitmap == MGIECanvas.images[GameConfig.IMAGE_FLOWER]) {
				flowerLefts.add(dst.left);
				flowerCells.add(src.top);
			}
			super.drawBitmap(bitmap, src, dst, paint);
		}
	}

	Frame drawFrame() {
		Frame frame = new Frame();
		game.display.drawCanvasCore(frame);
		return frame;
	}

	/** Draws the whole screen once, as the host does for a frame. */
	void drawScreen() {
		GameLauncher.render(game);
	}
}
