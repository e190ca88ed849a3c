/*
 * Drives the local seat into a wait for its answer and checks what happens when the wait count,
 * res.playerHoldTime, reaches a limit: a waiting draw is thrown in two timed steps, a waiting
 * claim is passed, and another seat's quick message appears in visible text. Each test deals with
 * the ticks paused, rigs hands or the wall, then resumes.
 */
package com.alnemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralleto.android.hkmj.MJConfig;
import com.ralleto.android.hkmj.MJGame;
import com.ralleto.android.hkmj.MJPlayer;
import com.ralleto.android.hkmj.PlayerInfo;

import org.junit.Test;

/** The quick message and the automatic move for a local seat that waits too long. */
public class IdleTimerTest extends GameCase {

	/** Lets the wait run on from just before limit, instead of waiting it all out. */
	void nearlyWaited(int limit) throws Exception {
		// The count must already be running before it is moved; a limit L becomes L - 2, so the
		// limit is two counts away instead of a full wait.
		waitFor("the count", () -> game.res.playerHoldTime >= 2, 15);
		game.res.playerHoldTime = limit - 2;
	}

	@Test
	public void aWaitingDrawIsThrownForThePlayerInTwoSteps() throws Exception {
		toMenu();
		MJGame g = dealWithTicksPaused();
		MJPlayer me = g.mjPlayers[0];
		// Tiles 0 to 3 are all four copies of kind 0, so drawing tile 50 offers the kong step
		// asserted below, which the test leaves unanswered.
		setHand(me, 0, 1, 2, 3, 20, 24, 28, 40, 44, 48, 72, 76, 100);
		g.tableCardPartern[g.nextCard] = 50;
		resumeTicks();
		waitFor("the draw", () -> waitingLocalStep() != null, 25);
		assertEquals(MJConfig.ACTION_SELF_KONG1, waitingLocalStep().iActionIndex);

		nearlyWaited(GameConfig.TIME_FOR_AUTO_THROW);
		waitFor("the first step", () -> g.isCancelGetCardAction, 15);
		assertEquals(MJConfig.ACTION_THROW_CARD, waitingLocalStep().iActionIndex);
		// The first step sets the count back below 20, so the second step must be forced by
		// setting it to the limit by hand.
		assertTrue(game.res.playerHoldTime < 20);
		assertEquals(13, g.replyCardIndex);

		// the second step, one tick while the thread waits: the drawn tile, shown last, stays picked
		pauseTicks();
		game.res.playerHoldTime = GameConfig.TIME_FOR_AUTO_THROW;
		game.concept.tickGame();
		assertEquals(13, g.replyCardIndex);
		resumeTicks();
		waitFor("the throw", () -> me.throwLength == 1, 15);
		assertEquals(50, me.cardThrowed[0] % 200);
		assertEquals(0, me.cardPatternIndex.size());
	}

	@Test
	public void aWaitingClaimIsPassed() throws Exception {
		toMenu();
		MJGame g = dealWithTicksPaused();
		MJPlayer me = g.mjPlayers[0];
		// The local seat holds copies 0 and 1 of kind 30, and the thrower discards copy 2 from
		// index 12; the other seats hold lone tiles, so the only claim is the local pong.
		setHand(me, 120, 121, 0, 4, 8, 36, 40, 44, 72, 76, 80, 100, 104);
		setHand(g.mjPlayers[1], LONE_TILES);
		setHand(g.mjPlayers[2], LONE_TILES);
		MJPlayer thrower = g.mjPlayers[3];
		setHand(thrower, LONE_TILES);
		thrower.cardHolding[12] = 122;
		thrower.throwCard(12);
		// These fields are set by hand to the point just after seat 3's throw, where the claims
		// are asked in order.
		g.getCardToken = 3;
		g.getThinkingOrder();
		g.thinkerOrderIndex = 0;
		g.reply = -1;
		g.gameState = MJConfig.GAME_STATE_THINK_THROW_CARD_ACTION;
		resumeTicks();
		waitFor("the claim", () -> waitingLocalStep() != null, 25);
		assertEquals(MJConfig.ACTION_PONG, waitingLocalStep().iActionIndex);

		nearlyWaited(GameConfig.TIME_FOR_AUTO_THROW);
		// The turn reaching seat 0 with no new set shows that the pong was passed, not taken.
		waitFor("the pass", () -> g.getCardToken == 0, 15);
		assertEquals(0, me.cardPatternIndex.size());
	}

	@Test
	public void anotherSeatsQuickMessageShowsWhenTheWaitReachesItsTime() throws Exception {
		toMenu();
		dealWithTicksPaused();
		resumeTicks();
		waitFor("the draw", () -> waitingLocalStep() != null, 25);
		// Both are cleared so that only a message chosen after this point ends the wait.
		game.res.playerIndex = -1;
		game.res.messageIndex = -1;
		nearlyWaited(GameConfig.TIME_FOR_QUICK_NOTIFY);
		waitFor("the quick message", () -> game.res.messageIndex >= 0, 15);
		assertTrue(game.res.playerIndex >= 0 && game.res.playerIndex < 3);
		assertTrue(game.res.messageIndex < 2);

		// playerIndex counts the three other seats from 0, so the speaker sits in seat playerIndex
		// + 1.
		PlayerInfo speaker = game.res.playerInfos[game.res.players[game.res.playerIndex + 1]];
		String message = game.res.messageIndex == 0 ? speaker.stringMessage1 : speaker.stringMessage2;
		assertTrue(drawFrame().texts.contains(message));

		pauseTicks();
		game.res.messageIndex = 0;
		for (int box = 0; box < 3; box++) {
			game.res.playerIndex = box;
			speaker = game.res.playerInfos[game.res.players[box + 1]];
			Frame frame = drawFrame();
			Text said = frame.text(speaker.stringMessage1);
			// The name is the text drawn right after the message.
			Text name = frame.drawn.get(frame.drawn.indexOf(said) + 1);
			for (Text text : new Text[] {said, name}) {
				assertEquals("box " + box + ": " + text, 0xFF, text.colour() >>> 24);
				assertTrue("box " + box + ": " + text, text.changed() > 20);
			}
		}
	}
}
