/*
 * Checks the mahjong rules on hands set up one seat at a time. Before each test a fixed-seed
 * MJGame is dealt, then seat() overwrites a seat's tiles so the test states exactly what is held.
 * Tiles are encoded as kind * 4 + copy, and tile() names the fourth copy for a discard or draw.
 * The tests cover the winning shapes, the AI's suit choice and throw, the claims a discard or draw
 * offers and their order, the patterns winScore reports, dealer and wind rotation, record export
 * and import, and room seats.
 */
package com.ralleto.android.hkmj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralleto.android.netroom.GameRoom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules that a hand rests on. */
public class RulesTest {
	/**
	 * Replaced before every test, so no test sees another's hands or game state.
	 */
	MJGame g;

	@Before
	public void deal() {
		// A fixed seed makes the deal, and so every tile not set by seat(), repeat from run to
		// run.
		MJGame.gameSeed = 11234567;
		g = new MJGame();
		g.initGame(0, 0);
		g.nextGame(-1);
		// Seat 3 is set here, and flowersSelfDrawAndTheHandWithNoFan only gets WIN_SELF_PICK after
		// setting this to the winning seat 1, so seat 1's wins elsewhere are not counted as
		// self-drawn.
		g.getCardToken = 3;
		g.throwCardLength = 1;
		g.kongContinuseTotal = 0;
	}

	/** Gives a seat one tile of each kind listed (kind 0-8 characters, 9-17 dots, 18-26 bamboos, 27-33 honours). */
	MJPlayer seat(int seat, int... kinds) {
		MJPlayer p = g.mjPlayers[seat];
		// Clears the dealt hand first, so only the listed kinds are held.
		p.newSubGameData();
		int[] copies = new int[34];
		for (int kind : kinds) {
			// copies[kind] counts repeats, so a kind listed three times gets copies 0, 1 and 2. A
			// kind can be listed at most four times: a fifth would encode as kind * 4 + 4, the
			// next kind's first copy.
			p.cardHolding[p.holdingLength++] = (short) (kind * 4 + copies[kind]++);
		}
		// The hand is sorted before patterns are built, so an index such as cardHolding[13] is the
		// highest tile.
		MJPlayer.sort(p.cardHolding, p.holdingLength, null, -1);
		MJPlayer.resetDisplayPattern(p.cardDisplayHolding);
		p.generatePattern(p.cardHolding, p.holdingLength);
		p.throwLength = 1;
		return p;
	}

	/** The patterns of a won hand of these kinds, as MJGame.winScore gives them. */
	List<Integer> wins(int seat, int... kinds) {
		MJPlayer p = seat(seat, kinds);
		return patterns(p);
	}

	/**
	 * Patterns are built again because callers change flowers or shown sets after seat() has built
	 * them once.
	 */
	List<Integer> patterns(MJPlayer p) {
		p.generatePattern(p.cardHolding, p.holdingLength);
		List<Integer> list = new ArrayList<>();
		for (short pattern : g.winScore(p.position)) {
			list.add((int) pattern);
		}
		return list;
	}

	static short tile(int kind) {
		// Copy 3 never clashes with copies 0 to 2, which seat() hands out for a kind held up to
		// three times. For example, with kind 9 held three times, tile(9) is 39.
		return (short) (kind * 4 + 3);
	}

	@Test
	public void canWinKnowsTheWinningShapesAndAHandOneTileShort() {
		// The three winning shapes, each completed by its fourteenth tile: four sets and a pair,
		// seven pairs, and one each of kinds 0, 8, 9, 17, 18, 26 and 27 to 33 with a repeat.
		// canWin gives a value of at least 0 on a win and -1 otherwise.
		assertTrue(seat(1, 0, 1, 2, 3, 4, 5, 15, 16, 17, 27, 27, 27, 22).canWin(tile(22)) >= 0);
		assertTrue(seat(1, 0, 0, 2, 2, 4, 4, 9, 9, 13, 13, 27, 27, 31).canWin(tile(31)) >= 0);
		assertTrue(seat(1, 0, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33).canWin(tile(33)) >= 0);
		MJPlayer ready = seat(1, 0, 1, 2, 3, 4, 5, 15, 16, 17, 27, 27, 27, 22);
		// -1 as the tile means no tile, and the one-short hand is not yet a win.
		assertEquals(-1, ready.canWin(-1));
		assertEquals(-1, ready.canWin(tile(23)));
		assertEquals(-1, seat(1, 0, 0, 2, 2, 4, 4, 9, 9, 13, 13, 27, 27, 31).canWin(tile(30)));
		assertEquals(-1, seat(1, 0, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33).canWin(tile(4)));
	}

	/** A seat with a pong of this kind shown and these kinds held. */
	MJPlayer showing(int pongKind, int... kinds) {
		// The entry added to cardPatternIndex is what marks the pong as shown; putting tiles in
		// cardShow alone does not.
		MJPlayer p = seat(1, kinds);
		for (int i = 0; i < 3; i++) {
			p.cardShow[p.showLength++] = (short) (pongKind * 4 + i);
		}
		p.cardPatternIndex.addElement(1);
		return p;
	}

	@Test
	public void theAiCollectsTheSuitItShowsAndThrowsFromItsHeldTiles() {
		for (int suit = 1; suit < 3; suit++) {
			int k = suit * 9;
			// For dots and bamboos, the seat shows a pong in the suit and holds seven more of it,
			// plus one tile from the other suit, one from characters and kind 27. typeCard must
			// then flag only that suit.
			showing(k + 1, k, k + 2, k + 3, k + 4, k + 5, k + 6, k + 7, 4, 31 - k, 27).calculateCardType();
			assertEquals("suit " + suit, List.of(suit == 0, suit == 1, suit == 2),
					List.of(MJPlayer.typeCard[0], MJPlayer.typeCard[1], MJPlayer.typeCard[2]));
		}

		// Only kinds 9, 12 and 20 lie outside characters, the suit of the shown pong. The AI must
		// throw kind 9, and it reports its pick as an index into cardHolding through g.reply.
		MJPlayer p = showing(1, 0, 0, 2, 3, 4, 5, 6, 7, 9, 12, 20);
		g.reply = -2;
		g.thinkingOrder = new java.util.Vector();
		g.thinkingOrder.addElement(g.genActionArray(1, MJConfig.ACTION_THROW_CARD, p.holdingLength - 1));
		p.aiThrowCardConsiderLv1();
		assertEquals(9, p.cardHolding[g.reply] >> 2);
	}

	@Test
	public void aDiscardOffersChowOnlyWithinASuitAndPongKongAndWin() {
		// The result is indexed as follows: 0 to 2 are chows with the discard at the low, middle
		// or high end, 3 is a pong, 4 a kong and 5 a win.
		MJPlayer p = seat(1, 1, 2, 7, 8, 9, 9, 9, 27, 27, 21, 23, 30, 33);
		short[] a = p.checkAnyAction(tile(0));
		assertArrayEquals(new short[] {-1, -1, tile(0), -1, -1, -1}, Arrays.copyOf(a, 6));
		a = p.checkAnyAction(tile(9));
		// Kinds 7 and 8 are characters and kind 9 is the first dots tile, so no chow is offered.
		// The three held 9s give both a pong and a kong.
		assertArrayEquals(new short[] {-1, -1, -1, tile(9), tile(9), -1}, Arrays.copyOf(a, 6));
		a = p.checkAnyAction(tile(22));
		assertArrayEquals(new short[] {-1, tile(22), -1, -1, -1, -1}, Arrays.copyOf(a, 6));
		a = p.checkAnyAction(tile(28));
		// Kind 28 is held by no pair and has no held neighbour on both sides, so nothing is
		// offered.
		assertArrayEquals(new short[] {-1, -1, -1, -1, -1, -1}, Arrays.copyOf(a, 6));
		a = p.checkAnyAction(tile(27));
		assertArrayEquals(new short[] {-1, -1, -1, tile(27), -1, -1}, Arrays.copyOf(a, 6));
		assertEquals(tile(22), seat(1, 0, 1, 2, 3, 4, 5, 15, 16, 17, 27, 27, 27, 22).checkAnyAction(tile(22))[5]);
	}

	@Test
	public void aDrawOffersConcealedKongAddedKongAndTheSelfDrawnWin() {
		MJPlayer p = seat(0, 0, 0, 0, 0, 9, 10, 11, 18, 27, 28, 33);
		// Tiles 132 to 134 are kind 33, copies 0 to 2. With the one 33 held, they make an added
		// kong.
		p.cardShow[0] = 132;
		p.cardShow[1] = 133;
		p.cardShow[2] = 134;
		p.showLength = 3;
		p.cardPatternIndex.addElement(1);
		short[] a = p.checkAnyAction();
		// The four held 0s give a concealed kong, reported as tile 0. There is no second one.
		assertEquals(0, a[MJConfig.ACTION_SELF_KONG1]);
		assertEquals(-1, a[MJConfig.ACTION_SELF_KONG2]);
		assertEquals(33 * 4 + 144, a[MJConfig.ACTION_SELF_KONG5]);
		assertEquals(-1, a[MJConfig.ACTION_SELF_WIN]);
		p = seat(0, 0, 1, 2, 3, 4, 5, 15, 16, 17, 27, 27, 27, 22, 22);
		assertEquals(p.cardHolding[13], p.checkAnyAction()[MJConfig.ACTION_SELF_WIN]);
	}

	@Test
	public void claimsGoWinFirstThenKongPongAndChowInSeatOrderAfterTheThrower() {
		// Seat 0 threw kind 22.
		g.getCardToken = 0;
		g.throwedCard[0] = tile(22);
		// Seat 1 holds three 22s and a run 20 and 21, but does not win on 22. Seats 2 and 3 each
		// win on it.
		seat(1, 20, 21, 22, 22, 22, 0, 1, 2, 9, 10, 11, 27, 28);
		seat(2, 0, 1, 2, 3, 4, 5, 6, 7, 8, 27, 27, 20, 21);
		seat(3, 9, 10, 11, 12, 13, 14, 15, 16, 17, 28, 28, 20, 21);
		g.getThinkingOrder();
		StringBuilder order = new StringBuilder();
		for (Object step : g.thinkingOrder) {
			ThinkingOrder t = (ThinkingOrder) step;
			order.append(t.iIndexPlayer).append(':').append(t.iActionIndex).append(' ');
		}
		// Both wins come first, in seat order after the thrower. Then come seat 1's kong, pong and
		// chow, while seats 2 and 3 appear only for their win.
		assertEquals("2:5 3:5 1:4 1:3 1:0 ", order.toString());
	}

	@Test
	public void winScoreFindsPongsColoursAndHonours() {
		// Four pongs and a pair all held count as WIN_KAN_KAN, while the same hand with one set
		// marked shown counts as WIN_PONGPONG.
		List<Integer> concealed = wins(1, 0, 0, 0, 13, 13, 13, 19, 19, 19, 4, 4, 4, 11, 11);
		assertTrue(concealed.contains(MJConfig.WIN_KAN_KAN) && !concealed.contains(MJConfig.WIN_PONGPONG));
		MJPlayer shown = seat(1, 0, 0, 0, 13, 13, 13, 19, 19, 19, 4, 4, 4, 11, 11);
		shown.cardPatternIndex.addElement(1);
		List<Integer> exposed = patterns(shown);
		assertTrue(exposed.contains(MJConfig.WIN_PONGPONG) && !exposed.contains(MJConfig.WIN_KAN_KAN));

		List<Integer> pure = wins(1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 2, 2, 2, 8, 8);
		assertTrue(pure.contains(MJConfig.WIN_PURE_COLOR) && !pure.contains(MJConfig.WIN_DIRTY_COLOR));
		List<Integer> mixed = wins(1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 31, 31, 31, 32, 32);
		assertTrue(mixed.contains(MJConfig.WIN_DIRTY_COLOR) && !mixed.contains(MJConfig.WIN_PURE_COLOR));
		assertTrue(mixed.contains(MJConfig.WIN_ELEMENT_CARD1));

		assertTrue(wins(1, 31, 31, 31, 32, 32, 32, 0, 1, 2, 9, 10, 11, 18, 18).contains(MJConfig.WIN_ELEMENT_CARD2));
		assertTrue(wins(1, 31, 31, 31, 32, 32, 32, 33, 33, 0, 1, 2, 9, 10, 11)
				.contains(MJConfig.WIN_SMALL_3ELEMENT_CARD));
		assertTrue(wins(1, 31, 31, 31, 32, 32, 32, 33, 33, 33, 0, 1, 2, 9, 9)
				.contains(MJConfig.WIN_BIG_3ELEMENT_CARD));
	}

	@Test
	public void windsScoreForTheRoundAndTheSeat() {
		// Three chows and a pair of 22. concat adds a pong of the kind under test.
		int[] base = {0, 1, 2, 9, 10, 11, 18, 19, 20, 22, 22};
		g.gameWind = 0;
		assertTrue(wins(1, concat(base, 27)).contains(MJConfig.WIN_WIND_CARD1));
		assertTrue(wins(1, concat(base, 28)).contains(MJConfig.WIN_WIND_CARD1));
		// The asserts tie kind 27 + gameWind to the round and kind 27 + seat to the seat, so seat
		// 0's pong of 27 matches both and scores WIN_WIND_CARD2.
		assertTrue(wins(0, concat(base, 27)).contains(MJConfig.WIN_WIND_CARD2));
		g.gameWind = 1;
		assertTrue(wins(1, concat(base, 28)).contains(MJConfig.WIN_WIND_CARD2));
		assertTrue(!wins(1, concat(base, 30)).contains(MJConfig.WIN_WIND_CARD1));
	}

	static int[] concat(int[] base, int pongKind) {
		int[] kinds = Arrays.copyOf(base, base.length + 3);
		kinds[base.length] = kinds[base.length + 1] = kinds[base.length + 2] = pongKind;
		return kinds;
	}

	List<Integer> withFlowers(int... flowers) {
		// Three chows, a pong of 19 and a pair of 4, spread over all three suits and with no
		// scoring pattern of their own, so only flowers and the self-draw change the result.
		MJPlayer p = seat(1, 0, 1, 2, 12, 13, 14, 24, 25, 26, 19, 19, 19, 4, 4);
		for (int flower : flowers) {
			p.cardFlower[p.flowerLength++] = (short) flower;
		}
		return patterns(p);
	}

	@Test
	public void flowersSelfDrawAndTheHandWithNoFan() {
		assertTrue(withFlowers().contains(MJConfig.WIN_NO_FLOWER));
		assertTrue(withFlowers(137).contains(MJConfig.WIN_FLOWER1));
		assertTrue(withFlowers(137, 141).contains(MJConfig.WIN_FLOWER2));
		List<Integer> group = withFlowers(136, 137, 138, 139);
		assertTrue(group.contains(MJConfig.WIN_SET_FLOWER) && group.contains(MJConfig.WIN_FLOWER1));
		assertTrue(withFlowers(136, 137, 138, 139, 140, 141, 142, 143).contains(MJConfig.WIN_FULL_FLOWER));
		// Flower 136 alone leaves WIN_NO_SCORE as the only pattern, while 137 scores WIN_FLOWER1.
		assertEquals(List.of(MJConfig.WIN_NO_SCORE), withFlowers(136));
		g.getCardToken = 1;
		assertTrue(withFlowers(136).contains(MJConfig.WIN_SELF_PICK));
	}

	@Test
	public void theDealerStaysOnAWinOrADrawAndTheWindTurnsWhenTheDealerComesBack() {
		// The deal made nextGame(-1) leave seat 0 as dealer.
		assertEquals(0, g.gameStarter);
		g.gameResult = MJConfig.GAME_RESULT_WIN;
		g.nextGame(0);
		assertEquals(0, g.gameStarter);
		g.gameResult = MJConfig.GAME_RESULT_DRAW;
		g.nextGame(2);
		assertEquals(0, g.gameStarter);
		// Each non-dealer win moves the dealer one seat on, whichever seat is passed. Dealers 0 to
		// 3 make one round, so the wind stays 0 until the dealer returns to seat 0.
		for (int dealer = 1; dealer < 4; dealer++) {
			g.gameResult = MJConfig.GAME_RESULT_GET_CARD_WIN;
			g.nextGame((dealer + 1) % 4);
			assertEquals(dealer, g.gameStarter);
			assertEquals(0, g.gameWind);
		}
		g.gameResult = MJConfig.GAME_RESULT_WIN;
		g.nextGame(1);
		assertEquals(0, g.gameStarter);
		assertEquals(1, g.gameWind);
		// The next hand is dealt too, leaving 13 tiles in seat 1.
		assertEquals(13, g.mjPlayers[1].holdingLength);
	}

	@Test
	public void aRecordExportsAndImportsAllItsData() throws Exception {
		MJPlayerRecord record = new MJPlayerRecord();
		for (int i = 0; i < MJPlayerRecord.TOTAL_DATA; i++) {
			// i * 3 makes each slot distinct, so a mix-up of fields would fail the array compare.
			record.totalData[i] = i * 3;
		}
		MJPlayerRecord copy = new MJPlayerRecord();
		copy.importRecord(record.exportRecord());
		assertArrayEquals(record.totalData, copy.totalData);
		try {
			copy.importRecord("1|2");
			fail("a short record must be refused");
		} catch (Exception expected) {
		}
	}

	@Test
	public void aLeavingPlayerFreesTheSeatBeforeTheStartAndIsMarkedAfterIt() {
		GameRoom room = new GameRoom();
		room.player = new String[] {"a", "b", "c", "d"};
		// Before the start, the seat is freed as PLAYER_WAITING. After it, the seat is marked
		// PLAYER_LEAVE. An unseated name such as x changes nothing.
		room.playerLeave("b", false);
		room.playerLeave("c", true);
		room.playerLeave("x", true);
		assertArrayEquals(new String[] {"a", GameRoom.PLAYER_WAITING, GameRoom.PLAYER_LEAVE, "d"}, room.player);
		assertArrayEquals(new char[] {'0', '7', '8', '9'}, room.playerType);
	}
}
