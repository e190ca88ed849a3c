/*
 * Walks the main menu to its side screens and back, the volume bars, the exit path to a finished
 * activity, the pause screen's flowers and the drawn-hand result, and the stopped ticks in the
 * background. Most checks read the state right after a tap, because a tap idles the main looper.
 */
package com.alnemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ralleto.android.hkmj.MJGame;
import com.ralleto.android.hkmj.MJPlayer;


import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Screens that the menu, the result and the lifecycle reach. */
public class ScreensTest extends GameCase {

	/** The names, in the order drawn, of the characters seated in the four seats. */
	void assertNamesInSeatOrder(Frame frame) {
		int from = 0;
		for (int seat = 0; seat < 4; seat++) {
			String name = game.res.playerInfos[game.res.players[seat]].stringName;
			// Each search starts after the previous match, so a name that is missing or drawn out
			// of seat order fails.
			int at = frame.texts.subList(from, frame.texts.size()).indexOf(name);
			assertTrue("seat " + seat + " shows " + name, at >= 0);
			from += at + 1;
		}
	}

	@Test
	public void menuItems2And4OpenTheIntroductionAndCreditsAndBackReturns() throws Exception {
		toMenu();
		selectMenuItem(2);
		assertEquals(GameConfig.STATE_FLOW_INTRODUCTION, state());
		drawScreen();
		tapBack();
		assertEquals(GameConfig.STATE_FLOW_MAIN_MENU, state());
		selectMenuItem(4);
		assertEquals(GameConfig.STATE_FLOW_CREDIT, state());
		drawScreen();
		tapBack();
		assertEquals(GameConfig.STATE_FLOW_MAIN_MENU, state());
	}

	@Test
	public void theSettingsBarsSetTheVolumeAndPauseOrRestartTheMenuMusic() throws Exception {
		toMenu();
		selectMenuItem(3);
		assertEquals(GameConfig.STATE_FLOW_SETTING, state());
		// The upper bar sets volume 0 and pauses the menu music; the lower bar sets volume 3 and
		// plays it again.
		tap(150, 200);
		assertEquals(0, game.res.soundVol);
		assertFalse(game.res.Music_Open.isPlaying());
		tap(150, 300);
		assertEquals(3, game.res.soundVol);
		assertTrue(game.res.Music_Open.isPlaying());
	}

	@Test
	public void exitShowsTheThanksLinesOnTheirOwnRowsAndCloses() throws Exception {
		toMenu();
		selectMenuItem(7);
		assertEquals(GameConfig.STATE_FLOW_EXIT, state());
		tapOk();
		assertEquals(GameConfig.STATE_FLOW_EXIT_THANKS, state());
		Frame frame = drawFrame();
		// The pattern matches a backslash followed by n in the text, which splits the thanks into
		// its two lines.
		String[] lines = game.res.iGameText[DisplayString.STRING_EXIT_THANKS].split("\\\\n");
		assertTrue(frame.text(lines[0]).row() != frame.text(lines[1]).row());
		waitFor("the close", () -> game.isFinishing(), 25);
	}

	@Test
	public void okOnTheExhaustedWallGoesOnToTheBalance() throws Exception {
		toMenu();
		exhaustedWall();
		tapOk();
		assertEquals(GameConfig.STATE_FLOW_BALANCE, state());
	}

	@Test
	public void thePauseAndDrawScreensShowEachSeatsOwnData() throws Exception {
		toMenu();
		pauseTicks();
		tap(70, 260);
		waitForState(GameConfig.STATE_FLOW_SELECTPLAYER);
		// After this pick, the four seats hold characters 5, 6, 7 and 0.
		tap(40, 200);
		tapOk();
		waitForState(GameConfig.STATE_GAME);
		assertArrayEquals(new int[] {5, 6, 7, 0}, game.res.players);
		MJGame g = game.res.mjGame;
		for (int seat = 0; seat < 4; seat++) {
			MJPlayer p = g.mjPlayers[seat];
			// Seat s gets s + 1 flower tiles, numbered from 136, so each seat's row has a count of
			// its own.
			p.flowerLength = seat + 1;
			for (int i = 0; i <= seat; i++) {
				p.cardFlower[i] = (short) (136 + i);
			}
		}

		game.onTrackballEvent(android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0));
		assertEquals(GameConfig.STATE_FLOW_GAME_PAUSE, state());
		Frame pause = drawFrame();
		// Flowers of seat s all share the left edge rowLeft[s], so counting matches per edge
		// counts each seat's flowers.
		int[] rowLeft = {276, 206, 136, 66};
		for (int seat = 0; seat < 4; seat++) {
			int shown = 0;
			for (int left : pause.flowerLefts) {
				shown += left == rowLeft[seat] ? 1 : 0;
			}
			assertEquals("flowers of seat " + seat, seat + 1, shown);
		}
		// Only four distinct source cells are drawn, matching the four different flower tiles
		// given.
		assertEquals(Set.of(0, 13, 26, 39), new HashSet<>(pause.flowerCells));
		tap(20, 100);
		assertEquals(GameConfig.STATE_GAME, state());

		// The wall is set to its end, so the next draw ends the hand in the drawn-hand result.
		g.nextCard = 144;
		resumeTicks();
		waitForState(GameConfig.STATE_GAME_RESULT_DRAW);
		assertNamesInSeatOrder(drawFrame());
	}

	@Test
	public void theTicksStopWhileTheActivityIsInTheBackground() throws Exception {
		toMenu();
		activity.pause();
		// The pause is given time to take effect before counting starts, so ticks during the pause
		// itself do not count as background ticks.
		GameLauncher.waitMs(300);
		int frames = game.res.frameCount;
		GameLauncher.waitMs(600);
		assertEquals(frames, game.res.frameCount);
		activity.resume();
		waitFor("ticks", () -> game.res.frameCount > frames + 1, 15);
	}
}
