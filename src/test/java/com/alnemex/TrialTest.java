package com.alnemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The trial check, the trial limit and the purchase. */
public class TrialTest extends GameCase {

	@Test
	public void aTrialCopyGetsTheRulesScreenAfterPressAnyKeyAndFromPurchase() throws Exception {
		toPressAnyKey();
		tap(160, 240);
		assertNotNull(game.findViewById(R.id.Exit));
		tapView(R.id.Exit);
		assertEquals(GameConfig.STATE_FLOW_MAIN_MENU, state());
		selectMenuItem(5);
		assertNotNull(game.findViewById(R.id.Exit));
		assertTrue(game.res.isTry);
	}

	@Test
	public void buyAgainstTheStandInFailsAndTheCopyStaysATrial() throws Exception {
		toMenu();
		buyOnTermsScreen();
		assertTrue(game.res.isTry);
		drawScreen();
		GameDisplay.p.setColor(0);
		assertEquals(0xFFFFFFFF, drawFrame().text("購買失敗！").colour());
		tap(160, 240);
		assertEquals(GameConfig.STATE_FLOW_MAIN_MENU, state());
		assertTrue(game.res.isTry);
	}

	@Test
	public void aPaidAnswerBuysAndTheCopyStaysBoughtAfterARestart() throws Exception {
		billingAnswersPaid();
		toMenu();
		buyOnTermsScreen();
		assertFalse(game.res.isTry);
		restart();
		assertFalse(game.res.isTry);
		toPressAnyKey();
		tap(160, 240);
		assertEquals(GameConfig.STATE_FLOW_MAIN_MENU, state());
		selectMenuItem(5);
		assertEquals(GameConfig.STATE_BUY, state());
		tap(160, 240);
		assertEquals(GameConfig.STATE_FLOW_MAIN_MENU, state());
	}

	/** Seeds the program's own random numbers, so the deal repeats: here the first hand is enough. */
	static final long SEED = 1;

	/** Hands within which the seeded deal must reach the trial-end screen. */
	static final int HANDS = 5;

	/** A hand that ends before TryMAX moves is followed by another, through the result screens. */
	@Test
	public void tryMaxMovesInAHandOpenTheTrialEndScreen() throws Exception {
		toMenu();
		GameResource.randomObj.setSeed(SEED);
		newGame();
		int hand = 1;
		while (!playHandUntil(() -> game.findViewById(R.id.Buy2) != null)) {
			assertTrue("no trial-end screen in " + hand + " hands", hand++ < HANDS);
			tapOk();
			waitForState(GameConfig.STATE_FLOW_BALANCE);
			tapOk();
			waitForState(GameConfig.STATE_FLOW_PLAY_AGAIN);
			tapOk();
			waitForState(GameConfig.STATE_GAME);
		}
		assertEquals(game.res.TryMAX, game.res.TryCount);
		tapView(R.id.Buy2);
		waitForState(GameConfig.STATE_TRYBUY);
		assertTrue(game.res.isTry);
		tap(160, 240);
		assertEquals(GameConfig.STATE_FLOW_MAIN_MENU, state());
	}
}
