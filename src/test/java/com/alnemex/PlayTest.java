/*
 * Plays hands and checks the money they move. Each hand's gains sum to zero. A win on a discard
 * costs the thrower twice the fan's payment. A self-drawn win costs each other seat once, with the
 * fan count capped at the last entry of MJGame.SCORE_MONEY.
 */
package com.alnemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralleto.android.hkmj.MJGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.Shadows;

/** Choose a player, play a hand, its result and balance, the next hand. */
public class PlayTest extends GameCase {

	@Test
	public void aBoughtCopyPlaysAHandToItsResultAndDealsTheNextHand() throws Exception {
		// With every purchase answered as paid, buying reaches STATE_TRYBUY, and a tap leads back
		// to the main menu.
		billingAnswersPaid();
		toMenu();
		buyOnTermsScreen();
		tap(160, 240);
		waitForState(GameConfig.STATE_FLOW_MAIN_MENU);
		newGame();
		MJGame g = game.res.mjGame;
		int dealer = g.gameStarter;
		playHand();
		drawScreen();
		boolean won = state() == GameConfig.STATE_GAME_RESULT;
		int winner = g.winPlayer;
		int[] gains = game.res.lastOffsetScore.clone();
		int[] scores = game.res.playersScore.clone();
		int sum = 0;
		for (int seat = 0; seat < 4; seat++) {
			sum += gains[seat];
			assertEquals(GameConfig.DEFAULT_SCORE + gains[seat], scores[seat]);
		}
		assertEquals(0, sum);
		if (won) {
			assertTrue(drawFrame().texts.contains("總番數:" + game.res.winScore));
			assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(game.res.Music_Win).getState());
		}

		tapOk();
		assertEquals(GameConfig.STATE_FLOW_BALANCE, state());
		drawScreen();
		tapOk();
		assertEquals(GameConfig.STATE_FLOW_PLAY_AGAIN, state());
		tapOk();
		assertEquals(GameConfig.STATE_GAME, state());
		assertEquals(0, g.gameResult);
		// The dealer stays unless another seat won; for example, dealer 2 beaten by seat 0 gives
		// starter 3.
		assertEquals(won && winner != dealer ? (dealer + 1) % 4 : dealer, g.gameStarter);
		assertEquals(13, g.mjPlayers[(g.gameStarter + 1) % 4].holdingLength);
		assertArrayEquals(scores, game.res.playersScore);
	}

	@Test
	public void aWinOnADiscardMakesTheThrowerPayDouble() throws Exception {
		toMenu();
		MJGame g = dealWithTicksPaused();
		setHand(g.mjPlayers[0], LONE_TILES);
		setHand(g.mjPlayers[1], READY_HAND);
		setHand(g.mjPlayers[2], LONE_TILES);
		setHand(g.mjPlayers[3], LONE_TILES);
		g.tableCardPartern[g.nextCard] = 17;
		resumeTicks();
		waitFor("the local draw", () -> waitingLocalStep() != null, 25);
		// The local seat throws its last tile held, the drawn 17, which completes seat 1's hand.
		actForLocalSeat();
		waitForState(GameConfig.STATE_GAME_RESULT);
		assertEquals(1, g.winPlayer);
		assertEquals(0, g.loser);
		int pay = MJGame.SCORE_MONEY[game.res.winScore];
		// For example, with winScore 2 the pay is 4 and the offsets are {-8, 8, 0, 0}.
		assertArrayEquals(new int[] {-2 * pay, 2 * pay, 0, 0}, game.res.lastOffsetScore);
	}

	@Test
	public void aSelfDrawnWinMakesEachPayOnceAndIsCappedAtTheLastFan() throws Exception {
		toMenu();
		selfDrawnWin();
		int fans = 0;
		for (short pattern : game.res.winPattern) {
			fans += MJGame.WO_INFO_SCORE[pattern];
		}
		assertTrue(fans > MJGame.SCORE_MONEY.length - 1);
		assertEquals(MJGame.SCORE_MONEY.length - 1, game.res.winScore);
		int pay = MJGame.SCORE_MONEY[MJGame.SCORE_MONEY.length - 1];
		// At the cap, index 6, the pay is 32, so the dealer gains 96 and each other seat loses 32.
		assertArrayEquals(new int[] {3 * pay, -pay, -pay, -pay}, game.res.lastOffsetScore);
	}
}
