/*
 * Runs one four-seat mahjong table as a state machine that gameTick advances one step per call,
 * dispatching on gameState. nextGame orders the 144-card wall and deals. getCard draws for the
 * player in getCardToken and queues that player's self actions. throwCard applies the chosen self
 * action or discard. throwCardAction offers a discard to the other seats, and thinkSpecialAction
 * handles winning off a shown kong. Choices arrive through reply and replyThinkingIndex, and a set
 * event or winPlayer stalls ticks. winScore turns a winning hand into indices of WO_INFO_NAME and
 * WO_INFO_SCORE.
 */
package com.ralleto.android.hkmj;

import com.ralleto.android.tools.StringFunction;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class MJGame implements MJConfig {

	/**
	 * Separator between the fields of each logged step string built by logStep.
	 */
	public static final String SPLIT_STRING2 = ",";
	public static final int WO_NAME = 0;
	public static final int WO_SCORE = 1;

	/**
	 * Static and shared by every instance; nextGame takes every wall pick from it modulo the
	 * remaining count, and nothing here changes it.
	 */
	static public int gameSeed = 0;
	/**
	 * Static counter numbering vGameStep entries; nextGame resets it to 0 each round.
	 */
	static public int stepID = 0;
	/**
	 * Parallel to WO_INFO_SCORE: winScore returns positions in these two arrays, so both must keep
	 * exactly 32 entries in this order, which importWoNameScore enforces.
	 */
	public static String[] WO_INFO_NAME = { "三元牌1", "三元牌2", "風牌1", "風牌2", "平糊", "自摸",
		"搶槓", "海底撈月", "槓上開花", "對對糊", "混一色", "混老頭", "小三元", "清一色", "字一色", "天糊",
		"地糊", "七對子", "大三元", "小四喜", "大四喜", "十三么", "清老頭", "四槓", "簡簡糊", "九子連橫",
		"無花", "花牌1", "花牌2", "一組花", "兩組花", "無番糊" };
	public static int WO_INFO_SCORE[] = { 1, 2, 1, 2, 1, 1, 1, 1, 1, 3, 3, 4, 5, 6,
		7, 10, 9, 4, 7, 7, 10, 10, 10, 10, 10, 10, 1, 1, 2, 1, 2, 0 };
	public static int SCORE_MONEY[] = { 1, 2, 4, 8, 16, 24, 32 };

	public int gameWind = 0;
	public int gameStarter = 0;
	public int gameStartJong = 0; // game starter orig
	public MJPlayer[] mjPlayers = null;

	/**
	 * -1 means nobody acted, and PLAYER_THINKING means a choice is still pending. Any other value
	 * picks the entry at replyThinkingIndex, and in GAME_STATE_THINK_THROW_CARD gameTick also
	 * passes it to throwCard as the hand index to discard.
	 */
	public int reply = 0;
	public int replyThinkingIndex = 0;
	public int replyCardIndex=0;
	public int gameState = GAME_STATE_INIT_GAME; // 0=initial game, 1=get card, 2=thinking, 3=throwing, 4=special thinking
	public int getCardToken = 0; // the indicator of which player to get the card
	/**
	 * Wall order for the current round: position n holds the card id drawn n-th, filled by
	 * nextGame.
	 */
	public short[] tableCardPartern = null;
	/**
	 * Candidate actions as ThinkingOrder entries, highest priority first; thinkerOrderIndex marks
	 * how far genNextProcessingOrder has handed them out.
	 */
	public Vector thinkingOrder = new Vector();
	public int thinkerOrderIndex = 0;

	/**
	 * Counts replacement draws since the last discard (kongs and flowers both add one); winScore
	 * awards index 8 while it is at least 1.
	 */
	public int kongContinuseTotal = 0;
	/**
	 * Number of cards already taken from the wall; at 144 the next draw ends the round as a draw.
	 */
	public int nextCard = 0;

	public int gameResult = GAME_RESULT_NONE;
	public int winPlayer = -1;
	public int loser = -1;
	public int lastWinPlayer = -1;
	
	public int countFlowerGet = 0;
	
	public int countKeepStarter = 0;
	public int countGetNonFlowerCard = 0;
	public int minScore = 0;

	/**
	 * Discard pile; slots are reset to -1 each round and throwCardLength counts the used ones, so
	 * the newest discard is at throwCardLength - 1.
	 */
	public short[] throwedCard = null;
	public int throwCardLength = 0;

	/**
	 * While event is not -1, gameTick does nothing, so whoever shows the event must reset it
	 * before play continues.
	 */
	public int eventPlayer = -1;
	public int eventPlayer2 = -1;
	public int event = -1;

	public boolean isThrowedCard = false;
	/**
	 * Set when the current player's only option is to discard.
	 */
	public boolean isCancelGetCardAction = false;

	/**
	 * The group of entries currently awaiting a reply, all for one player; replyThinkingIndex
	 * indexes into it.
	 */
	public Vector processingThinkingOrder = new Vector();
	/**
	 * Step log strings appended by logStep and replaced each round.
	 */
	public Vector vGameStep = new Vector();

	/**
	 * Must run before any other method, since it creates the four players. gameStarter = -1 makes
	 * the first nextGame seat gameStartJong as dealer.
	 */
	public void initGame(int minScore, int gameStartJong) {
		this.gameStartJong = gameStartJong;
		this.minScore = minScore;
		gameWind = 0;
		gameStarter = -1;
		mjPlayers = new MJPlayer[4];
		for (short i = 0; i < 4; i++) {
			mjPlayers[i] = new MJPlayer(this, i);
		}
		gameState = GAME_STATE_INIT_GAME;
		countKeepStarter = 0;
		winPlayer = -1;
		lastWinPlayer = -1;
	}

	/**
	 * Starts a new round: it resets per-round state, orders the wall, rotates the dealer and wind,
	 * and deals 13 cards to each seat. winner is the previous round's winner and decides whether
	 * the dealer keeps the seat.
	 */
	public void nextGame(int winner) {

		isCancelGetCardAction = false;
		isThrowedCard = false;

		for (short i = 0; i < 4; i++) {
			mjPlayers[i].newSubGameData();
		}
		vGameStep = new Vector();
		replyCardIndex = 0;
		countFlowerGet = 0;
		kongContinuseTotal = 0;
		reply = -1;
		gameState = GAME_STATE_TAKE_CARD;
		tableCardPartern = new short[144];
		throwedCard = new short[102];
		throwCardLength = 0;
		countGetNonFlowerCard = 0;

		stepID = 0;
		thinkingOrder = new Vector();

		for (short i = 0; i < throwedCard.length; i++) {
			throwedCard[i] = -1;
		}

		// randomized the card in the pattern
		short[] newCardReady = new short[144];
		for (short i = 0; i < 144; i++) {
			newCardReady[i] = i;
		} 
		// Each pick takes index gameSeed % remaining and moves the last unused card into the taken
		// slot, so no card repeats. For example, with gameSeed 200 the first pick is 200 % 144 =
		// 56, and card 143 then moves into slot 56.
		for (short i = 0; i < 144; i++) {
			int pickIndex = gameSeed % (144 - i);
			tableCardPartern[i] = newCardReady[pickIndex];
			newCardReady[pickIndex] = newCardReady[(int) (144 - i - 1)];

		}

		if (gameStarter < 0) {
			gameStarter = gameStartJong;
		} else {
			// gameResult still holds the last round's outcome here, since it is cleared only at
			// the end of this method. A draw or a dealer win keeps the dealer, and the wind
			// advances once the dealer seat comes back round to gameStartJong.
			if (winner != gameStarter && gameResult != GAME_RESULT_DRAW) {
				gameStarter++;
				countKeepStarter = 0;
				gameStarter %= 4;
				if (gameStartJong == gameStarter) {
					gameWind++;
					gameWind %= 4;
				}
			} else {
				countKeepStarter++;
			}
		}

		gameWind = (gameWind + gameStarter / 4) % 4;
		// deal the initial 13 cards to each player
		getCardToken = gameStarter;
		nextCard = 0;
		for (short i = 0; i < 4; i++) {
			while (mjPlayers[i].holdingLength < 13) {
				mjPlayers[i].getCard();
				nextCard++;
			}
			MJPlayer.resetDisplayPattern(mjPlayers[i].cardDisplayHolding);
		}

		// When the deal left entries in thinkingOrder, the round starts in the discard-response
		// state with the token stepped back one seat; otherwise the current token draws first.
		if (thinkingOrder.size() > 0) {
			// force banker to throw card
			getCardToken--;
			gameState = GAME_STATE_THINK_THROW_CARD_ACTION;
		} else {
			gameState = GAME_STATE_TAKE_CARD;
		}
		gameResult = GAME_RESULT_NONE;
		winPlayer = -1;
		loser = -1;
		event = -1;
		eventPlayer = -1;
		eventPlayer2 = -1;
	}

	/**
	 * Draws one card for getCardToken. A normal card builds that player's action list and waits
	 * for a choice. A flower card raises EVENT_FLOWER and leaves the state at
	 * GAME_STATE_TAKE_CARD, so once the event is cleared the same player draws again.
	 */
	public void getCard() {
		logStep(0, 0, getCardToken);

		if (nextCard >= 144) {
			gameResult = GAME_RESULT_DRAW;
		} else {
			int theCard = mjPlayers[getCardToken].getCard();
			nextCard++;

			// Card ids from 0x88 up are flowers: 144 - 0x88 leaves 8 of them, and winScore splits
			// them into two groups of four.
			if (theCard < 0x88) {
				reply = PLAYER_THINKING;
				short[] availableAction = mjPlayers[getCardToken]
						.checkAnyAction();

				thinkingOrder = new Vector();

				// Only self-action slots 7 to 20 are offered, added from the highest slot down;
				// the discard option with the newly drawn last card is always appended at the end.
				for (int i = 20; i >= 7; i--) {
					if (availableAction[i] != -1) 
						
						thinkingOrder.addElement(genActionArray(getCardToken, i,
								availableAction[i]));
				}
				// set freedom play action condition
				thinkingOrder.addElement(genActionArray(getCardToken,
						ACTION_THROW_CARD,
						mjPlayers[getCardToken].holdingLength - 1));
				

				processingThinkingOrder = thinkingOrder;
				// With only the discard entry, index 0 is preselected. Otherwise the default is
				// the entry just before the discard, which is the lowest-numbered self action. For
				// example, actions in slots 15 and 9 give [15, 9, throw], so index 1 selects slot
				// 9.
				if (processingThinkingOrder.size() == 1) {
					isCancelGetCardAction = true;
					replyThinkingIndex = 0;
				} else {
					replyThinkingIndex = processingThinkingOrder.size() - 2;
				}
				replyCardIndex =((ThinkingOrder) thinkingOrder.elementAt(replyThinkingIndex)).iRefCard;
				gameState = GAME_STATE_THINK_THROW_CARD;
			} else {
				// flower card drawn
				event = EVENT_FLOWER;
				eventPlayer = getCardToken;
				kongContinuseTotal++;

			}
		}
	}

	public void passGetCardToken() {
		getCardToken++;
		getCardToken %= 4;
		gameState = GAME_STATE_TAKE_CARD;
	}

	/**
	 * Applies the reply to the current player's own options. While reply is PLAYER_THINKING it
	 * does nothing, so later ticks call it again until a choice arrives.
	 */
	public void throwCard(int selectingIndex) {
		if (reply == PLAYER_THINKING) {
			// thinking process
		} else {
			ThinkingOrder currentStep = (ThinkingOrder) processingThinkingOrder
			.elementAt(replyThinkingIndex);

			logStep(reply, replyThinkingIndex, currentStep.iIndexPlayer);
			switch (currentStep.iActionIndex) {
			case ACTION_SELF_KONG1:
			case ACTION_SELF_KONG2:
			case ACTION_SELF_KONG3:
			case ACTION_SELF_KONG4:
			case ACTION_SELF_KONG5:
			case ACTION_SELF_KONG6:
			case ACTION_SELF_KONG7:
			case ACTION_SELF_KONG8:
			case ACTION_SELF_KONG9:
				// check kong then show
				eventPlayer = getCardToken;
				eventPlayer2 = -1;
				getCardKong();

				break;
			case ACTION_SELF_WIN:
				eventPlayer = getCardToken;
				eventPlayer2 = 4; // all player
				getCardWin();
				break;
			// A discard ends the chain of replacement draws and builds the response queue for the
			// other three seats. thinkerOrderIndex restarts at 0 so genNextProcessingOrder hands
			// that queue out from the start.
			case ACTION_THROW_CARD:
				isThrowedCard = true;
				mjPlayers[getCardToken].throwCard(selectingIndex);
				kongContinuseTotal = 0;

				getThinkingOrder();
				thinkerOrderIndex = 0;
				reply = -1;
				gameState = GAME_STATE_THINK_THROW_CARD_ACTION;

				break;
			default:
				break;
			}
			isCancelGetCardAction = false;
			// getCardKong may have queued kong-robbing replies in processingThinkingOrder, so it
			// is kept only in that case.
			if (gameState != GAME_STATE_THINK_SPECIAL_ACTION) {
				processingThinkingOrder = null;
			}
		}
	}

	/**
	 * Resolves replies to a shown kong. If everyone passes, the token is stepped back and then
	 * forward, so the kong declarer draws the replacement card.
	 */
	public void thinkSpecialAction() {
		if (reply == -1) {
			logStep(reply, 0, 5);
			getCardToken--;
			passGetCardToken();
		} else {
			if (reply == PLAYER_THINKING) {
				// thinking process
			} else {
				ThinkingOrder currentOrder = (ThinkingOrder) processingThinkingOrder
				.elementAt(replyThinkingIndex);
				logStep(reply, replyThinkingIndex, currentOrder.iIndexPlayer);
				eventPlayer2=getCardToken;
				switch (currentOrder.iActionIndex) {
				case ACTION_STEAL_KONG_WIN:
					stealKongWin(currentOrder.iIndexPlayer);

					break;
				}
				eventPlayer = currentOrder.iIndexPlayer;
				processingThinkingOrder = null;
				
			}

		}
	}

	/**
	 * Handles replies to the latest discard. A pass offers the next player's group. A chow or pong
	 * makes the claimer the token holder, who must discard next. A kong sends the claimer to draw,
	 * and a win ends the round. eventPlayer2 records the discarder before the token moves.
	 */
	public void throwCardAction() {

		if (reply == -1) {
			logStep(reply, 0, 5);
			genNextProcessingOrder();
		} else {
			if (reply == PLAYER_THINKING) {
			} else {
				ThinkingOrder currentOrder = (ThinkingOrder) processingThinkingOrder
				.elementAt(replyThinkingIndex);
				logStep(reply, replyThinkingIndex, currentOrder.iIndexPlayer);
				eventPlayer2=getCardToken;
				switch (currentOrder.iActionIndex) {
				// throwCardSheung1 has already made the claimer getCardToken, so the single
				// discard option built here belongs to the claimer, and its last held card is
				// preselected.
				case ACTION_SHEUNG1:
					throwCardSheung1(currentOrder.iIndexPlayer);
					thinkingOrder = new Vector();
					isCancelGetCardAction = true;
					thinkingOrder.addElement(genActionArray(getCardToken,
							ACTION_THROW_CARD,
							mjPlayers[getCardToken].holdingLength - 1));

					processingThinkingOrder = thinkingOrder;
					// freedom play action condition
					replyThinkingIndex = thinkingOrder.size() - 1;
					replyCardIndex=((ThinkingOrder) thinkingOrder.elementAt(replyThinkingIndex)).iRefCard;
					gameState = GAME_STATE_THINK_THROW_CARD;
					reply = PLAYER_THINKING;

					break;
				case ACTION_SHEUNG2:
					throwCardSheung2(currentOrder.iIndexPlayer);
					thinkingOrder = new Vector();
					isCancelGetCardAction = true;
					thinkingOrder.addElement(genActionArray(getCardToken,
							ACTION_THROW_CARD,
							mjPlayers[getCardToken].holdingLength - 1));

					processingThinkingOrder = thinkingOrder;
					// freedom play action condition
					replyThinkingIndex = thinkingOrder.size() - 1;
					replyCardIndex=((ThinkingOrder) thinkingOrder.elementAt(replyThinkingIndex)).iRefCard;
					gameState = GAME_STATE_THINK_THROW_CARD;
					reply = PLAYER_THINKING;
					break;
				case ACTION_SHEUNG3:
					throwCardSheung3(currentOrder.iIndexPlayer);
					thinkingOrder = new Vector();
					isCancelGetCardAction = true;
					thinkingOrder.addElement(genActionArray(getCardToken,
							ACTION_THROW_CARD,
							mjPlayers[getCardToken].holdingLength - 1));

					processingThinkingOrder = thinkingOrder;
					// freedom play action condition
					replyThinkingIndex = thinkingOrder.size() - 1;
					replyCardIndex=((ThinkingOrder) thinkingOrder.elementAt(replyThinkingIndex)).iRefCard;
					gameState = GAME_STATE_THINK_THROW_CARD;
					reply = PLAYER_THINKING;

					break;
				case ACTION_PONG:
					throwCardPong(currentOrder.iIndexPlayer);
					thinkingOrder = new Vector();
					isCancelGetCardAction = true;
					thinkingOrder.addElement(genActionArray(getCardToken,
							ACTION_THROW_CARD,
							mjPlayers[getCardToken].holdingLength - 1));

					processingThinkingOrder = thinkingOrder;
					// freedom play action condition
					replyThinkingIndex = thinkingOrder.size() - 1;
					replyCardIndex=((ThinkingOrder) thinkingOrder.elementAt(replyThinkingIndex)).iRefCard;
					gameState = GAME_STATE_THINK_THROW_CARD;
					reply = PLAYER_THINKING;

					break;
				// The claimer now holds the token and draws a replacement card on the next tick.
				case ACTION_KONG:
					throwCardKong(currentOrder.iIndexPlayer);
					thinkingOrder = new Vector();
					gameState = GAME_STATE_TAKE_CARD;
					break;
				case ACTION_WIN:
					throwCardWin(currentOrder.iIndexPlayer);
					break;
				}
				eventPlayer = currentOrder.iIndexPlayer;
			}
		}
	}

	public void throwCardSheung1(int actor) {

		mjPlayers[actor].throwCardSheung1(actor);
		getCardToken = actor;
		this.event = EVENT_SHEUNG;

	}

	public void throwCardSheung2(int actor) {
		mjPlayers[actor].throwCardSheung2(actor);
		getCardToken = actor;
		this.event = EVENT_SHEUNG;
	}

	public void throwCardSheung3(int actor) {

		mjPlayers[actor].throwCardSheung3(actor);
		getCardToken = actor;
		this.event = EVENT_SHEUNG;
	}

	public void throwCardPong(int actor) {

		mjPlayers[actor].throwCardPong(actor);
		getCardToken = actor;
		this.event = EVENT_PONG;
	}

	public void throwCardKong(int actor) {

		mjPlayers[actor].throwCardKong(actor);
		kongContinuseTotal++;

		getCardToken = actor;
		this.event = EVENT_KONG;
	}

	public void throwCardWin(int actor) {

		winPlayer = actor;
		lastWinPlayer = winPlayer;
		loser = getCardToken;

		mjPlayers[winPlayer].throwCardWin(actor);
		gameResult = GAME_RESULT_WIN;
		this.event = EVENT_WIN;
	}

	/**
	 * Hands out the next run of consecutive thinkingOrder entries that share one player. For
	 * example, players [2,2,3,2] come out as [2,2], then [3], then [2]. When the queue is used up,
	 * the seat after the discarder draws.
	 */
	public void genNextProcessingOrder() {

		if (thinkerOrderIndex < thinkingOrder.size()) {
			reply = PLAYER_THINKING;
			processingThinkingOrder = new Vector();
			ThinkingOrder currentStep;
			do {
				currentStep = (ThinkingOrder) thinkingOrder
				.elementAt(thinkerOrderIndex);
				processingThinkingOrder.addElement(currentStep);
				thinkerOrderIndex++;
			} while (thinkerOrderIndex < thinkingOrder.size()
					&& currentStep.iIndexPlayer == ((ThinkingOrder) thinkingOrder
					.elementAt(thinkerOrderIndex)).iIndexPlayer);

			replyThinkingIndex = 0;
		} else {
			passGetCardToken();
		}
	}

	/**
	 * Declares a kong from the current hand. If the player exposes a card (showKongCardIndex >=
	 * 0), each other seat that could win on it with at least minScore is queued to rob it;
	 * otherwise the same player draws a replacement.
	 */
	public void getCardKong() {

		mjPlayers[getCardToken].getCardKong();
		kongContinuseTotal++;

		this.event = EVENT_KONG;
		reply = -1;
		gameState = GAME_STATE_TAKE_CARD;

		int showKongCardIndex = mjPlayers[getCardToken].showKongCardIndex;
		if (showKongCardIndex < 0) {

		} else {
			thinkingOrder = new Vector();
			for (int i = 1; i < 4; i++) {
				int refPlayer = (getCardToken + i) % 4;
				if (mjPlayers[refPlayer].canWin(showKongCardIndex) >= minScore) {
					thinkingOrder.addElement(genActionArray(refPlayer,
							ACTION_STEAL_KONG_WIN, showKongCardIndex));
				}
			}
			if (thinkingOrder.size() > 0) {
				gameState = GAME_STATE_THINK_SPECIAL_ACTION;
				processingThinkingOrder = thinkingOrder;
				reply = PLAYER_THINKING;
				replyThinkingIndex = 0;
			}
		}
	}

	public void getCardWin() {
		winPlayer = getCardToken;
		lastWinPlayer = winPlayer;
		mjPlayers[winPlayer].getCardWin();
		gameResult = GAME_RESULT_GET_CARD_WIN;
		this.event = EVENT_WIN;
		reply = -1;

	}

	/**
	 * Winning by robbing a kong: loser is captured before the token moves to the winner. The
	 * exposed card is then appended to the winner's hand, with holdingLength raised, before the
	 * player scores it.
	 */
	public void stealKongWin(int actor) {
		winPlayer = actor;
		lastWinPlayer = winPlayer;
		loser = getCardToken;

		// --- import card into hand holding
		getCardToken = actor;
		mjPlayers[winPlayer].cardHolding[mjPlayers[winPlayer].holdingLength] = mjPlayers[loser].showKongCardIndex;
		mjPlayers[winPlayer].holdingLength++;
		mjPlayers[winPlayer].stealKongWin(winPlayer);
		// --- import card into hand holding
		gameResult = GAME_RESULT_GET_CARD_WIN;
		this.event = EVENT_WIN;
		reply = -1;
		eventPlayer = winPlayer;
		eventPlayer2 = loser;
	}

	/**
	 * Runs one step. Nothing happens while a win or event is pending, so the caller must clear
	 * winPlayer or event before play can go on.
	 */
	public void gameTick() {
		if (winPlayer != -1 || event != -1) {
			// WAIT SCORE CALCULATION
			return;
		}
		switch (gameState) {
		case GAME_STATE_INIT_GAME:
			nextGame(lastWinPlayer);
			break;
		case GAME_STATE_TAKE_CARD:
			getCard();
			break;
		case GAME_STATE_THINK_THROW_CARD:
			throwCard(reply);
			break;
		case GAME_STATE_THINK_THROW_CARD_ACTION:
			throwCardAction();
			break;
		case GAME_STATE_THINK_SPECIAL_ACTION:
			thinkSpecialAction();
			break;
		}
	}

	/**
	 * Asks each of the three other seats, in turn order after the discarder, about the newest
	 * discard; it needs at least one card in throwedCard.
	 */
	public void getThinkingOrder() {
		thinkingOrder = new Vector();
		short[][] thinkerAction = new short[3][];
		for (int i = 0; i < 3; i++) {
			thinkerAction[i] = mjPlayers[(getCardToken + i + 1) % 4].checkAnyAction(this.throwedCard[throwCardLength - 1]);
		}

		// Slots 5 to 3 are queued by slot first and seat second, so a higher slot for any player
		// comes before a lower one.
		for (int i = 5; i > 2; i--) {
			for (int j = 0; j < 3; j++) {
				if (thinkerAction[j][i] != -1) {
					thinkingOrder.addElement(genActionArray(
							(getCardToken + j + 1) % 4, i, thinkerAction[j][i]));
				}
			}
		}

		// only the next player may chow
		for (int i = 2; i >= 0; i--) {
			if (thinkerAction[0][i] != -1) {
				thinkingOrder.addElement(genActionArray((getCardToken + 1) % 4,
						i, thinkerAction[0][i]));
			}
		}
	}

	/**
	 * Builds the list of scoring entries for a winning hand as indices into the WO_INFO tables, in
	 * the order the checks run. A hand matching nothing gets index 31.
	 */
	public short[] winScore(int winPlayer) {
		MJPlayer winner = mjPlayers[winPlayer];
		boolean isContainShowSheung = false;
		boolean isContainShowPongKong = false;

		boolean isNoSelfPick = false;
		boolean isNoDoorClear = false;
		boolean isNoPongPong = false;

		int totalShowPongKong = 0;
		int totalPair = 0, totalPong = 0, totalKong = 0;

		// cardPattern holds a count per card kind: totalPong counts kinds with three or more, and
		// totalPair counts kinds with exactly two.
		for (int i = 0; i < winner.cardPattern.length; i++) {
			if (winner.cardPattern[i] >= 3) {
				totalPong++;
			} else if (winner.cardPattern[i] == 2) {
				totalPair++;
			}
		}

		for (int i = 0; i < winner.cardPatternIndex.size(); i++) {

			int patternType = ((Integer) winner.cardPatternIndex.elementAt(i))
			.intValue();
			if (patternType == SHOW_SHEUNG) {
				isContainShowSheung = true;

			} else if (patternType == SHOW_PONG) {
				isContainShowPongKong = true;
				totalShowPongKong++;

			} else if (patternType == SHOW_KONG) {
				isContainShowPongKong = true;
				totalShowPongKong++;
				totalKong++;
			}
		}

		// count chows for an all-chow hand
		int totalSheung = 0;
		// The all-chow test runs only when every shown meld is a chow. It tries each adjacent
		// equal-kind pair in the hand as the eyes, then greedily removes runs starting from the
		// lowest remaining card.
		if (totalPong < 4) {
			for (int i = 0; i < winner.cardPatternIndex.size(); i++) {
				if (((Integer) winner.cardPatternIndex.elementAt(i))
						.intValue() == SHOW_SHEUNG) {
					totalSheung++;
				}
			}

			if (totalSheung == winner.cardPatternIndex.size()) {

				Vector eyeIndexes = new Vector();
				for (int i = 0; i < winner.holdingLength - 1; i++) {
					if (winner.cardHolding[i] / 4 == winner.cardHolding[i + 1] / 4) {
						eyeIndexes.addElement(new Integer(i));
						i++;
					}
				}
				for (int i = 0; i < eyeIndexes.size(); i++) {
					short index = ((Integer) eyeIndexes.elementAt(i))
					.shortValue();
					short tmpCardHolding[] = new short[winner.cardHolding.length];
					for (int k = 0; k < winner.cardHolding.length; k++) {
						tmpCardHolding[k] = winner.cardHolding[k];
					}
					int length = MJPlayer.removeCard(tmpCardHolding,
							winner.holdingLength, new short[] { index, 2 });

					int totalSheung2 = 0;
					for (int j = 0; j < 4 - totalSheung; j++) {
						int nextCardIndex = tmpCardHolding[0] / 4;
						// A run cannot start at kind 25 or above, or at positions 7 and 8 of a
						// suit. For example, kind 16 gives 16 % 9 = 7 and stops the search.
						if (nextCardIndex >= 25 || nextCardIndex % 9 >= 7)
							break;
						short refIndex1 = MJPlayer.searchCardIndex(
								tmpCardHolding, length, nextCardIndex + 1);
						short refIndex2 = MJPlayer.searchCardIndex(
								tmpCardHolding, length, nextCardIndex + 2);

						if (refIndex1 != -1 && refIndex2 != -1) {
							length = MJPlayer.removeCard(tmpCardHolding,
									length, new short[] { 0, 1 });
							// Each removal shifts later cards left by one, so refIndex1 drops once
							// and refIndex2 drops twice to keep pointing at the same cards.
							refIndex1--;
							refIndex2--;
							length = MJPlayer.removeCard(tmpCardHolding,
									length, new short[] { refIndex1, 1 });
							refIndex2--;
							length = MJPlayer.removeCard(tmpCardHolding,
									length, new short[] { refIndex2, 1 });
							totalSheung2++;
						}

					}

					if (totalSheung + totalSheung2 == 4) {
						totalSheung = 4;
						break;
					}

				}

			}
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean isClearDoor = false;
		// A concealed hand has no melds except hidden kongs.
		if (winner.cardPatternIndex.size() - winner.counthiddenKong == 0) {
			isClearDoor = true;
		}

		if (winner.flowerLength != 0) {
			int groupFlower1 = 0;
			int groupFlower2 = 0;
			int flowerScore = 0;
			// This is the winner's seat counted from the dealer. For example, winner 2 with dealer
			// 3 gives 3, so flower 0x88 + 7 (group 1, position 3) scores for that seat.
			int playerRefPos = (winPlayer + 4 - gameStarter) % 4;
			for (int i = 0; i < winner.flowerLength; i++) {
				int flowerIndex = winner.cardFlower[i] - 0x88;
				int refGroup = flowerIndex / 4;
				int refPos = flowerIndex % 4;
				if (refPos == playerRefPos) {
					flowerScore++;
				}

				switch (refGroup) {
				case 0:
					groupFlower1++;
					break;
				case 1:
					groupFlower2++;
					break;
				}
			}
			// A full group of four flowers scores 29; both groups score 30. Seat flowers add 27
			// for one or 28 for two, and having no flowers at all scores 26.
			if (groupFlower1 == 4 && groupFlower2 == 4) {
				baos.write(30);
			} else if (groupFlower1 == 4 || groupFlower2 == 4) {
				baos.write(29);
			}

			switch (flowerScore) {
			case 1:
				baos.write(27);
				break;
			case 2:
				baos.write(28);
				break;
			}
		} else {
			baos.write(26);
		}

		// Index 15 needs the dealer to win concealed before any card was discarded. Index 16 needs
		// a concealed non-dealer win before that player has discarded. Either one blocks the
		// all-chow entry 4.
		if (throwCardLength == 0 && isClearDoor && gameStarter == winPlayer) {
			baos.write(15);
			isNoDoorClear = true;
		}

		if (isClearDoor && gameStarter != winPlayer && winner.throwLength == 0) {
			baos.write(16);
			isNoDoorClear = true;
		}

		if (totalKong >= 4) {
			baos.write(23);
		}

		int totalPongElementCard = 0;
		for (int i = 0; i < 3; i++) {
			if (winner.cardPattern[31 + i] == 3
					|| winner.cardPattern[31 + i] == 4) {
				totalPongElementCard++;
			}
		}

		// Indices 31 to 33 form a three-kind group: all three held at least as pairs score 18 with
		// three pongs or 12 with two. Otherwise one pong scores 0 and two pongs score 1.
		if (winner.cardPattern[31] >= 2
				&& winner.cardPattern[32] >= 2
				&& winner.cardPattern[33] >= 2) {
			if (totalPongElementCard == 3) {
				baos.write(18);
			} else if (totalPongElementCard == 2) {
				baos.write(12);
			}
		} else {
			if (totalPongElementCard == 1) {
				baos.write(0);
			} else if (totalPongElementCard == 2) {
				baos.write(1);
			}
		}

		// Indices 27 to 30 form a four-kind group. All four at least paired score 20 if all are
		// pongs, else 19. Otherwise a pong of the round wind and a pong of the seat wind each add
		// one, so one pong counting as both gives windScore 2 and index 3.
		if (winner.cardPattern[27] >= 2
				&& winner.cardPattern[28] >= 2
				&& winner.cardPattern[29] >= 2
				&& winner.cardPattern[30] >= 2) {
			if (winner.cardPattern[27] >= 3
					&& winner.cardPattern[28] >= 3
					&& winner.cardPattern[29] >= 3
					&& winner.cardPattern[30] >= 3) {
				baos.write(20);
			} else {
				baos.write(19);
			}
		} else {
			int windScore = 0;
			if (winner.cardPattern[27 + gameWind] >= 3) {
				windScore++;
			}
			if (winner.cardPattern[27 + (winPlayer + 4 - gameStarter)
			                       % 4] >= 3) {
				windScore++;
			}

			if (windScore == 1) {
				baos.write(2);
			} else if (windScore == 2) {
				baos.write(3);
			}
		}

		// Scores the last wall card drawn by the winner, who still holds the token after a
		// self-draw.
		if (nextCard == 144 && winPlayer == getCardToken) {
			baos.write(7);
		}

		// A win on a replacement draw after a kong or flower earns index 8; a robbed kong earns 6
		// instead.
		if (kongContinuseTotal >= 1 && !winner.isStealKongWin) {

			baos.write(8);
		}

		if (winner.isStealKongWin) {
			baos.write(6);
		}

		if (totalSheung == 4 && !isContainShowPongKong && !isNoDoorClear) {
			baos.write(4);
		}

		boolean winPureWord = false;

		// For four pongs and one pair with no shown chow, entries 14, 24, 22 or 11 replace the
		// plain pong entry 9. A mask test of the form (mask & p) == p passes only when p has no
		// bits outside the mask.
		if (totalPair == 1 && totalPong == 4 && !isContainShowSheung) {
			if ((MJPlayer.PATTERN_PURE_WORD & winner.cardPattern2) == winner.cardPattern2) {
				baos.write(14);
				winPureWord = true;
				isNoPongPong = true;
			}

			if (isClearDoor) {
				baos.write(24);
				isNoPongPong = true;
			}

			if ((MJPlayer.PATTERN_PURE_OLD_EXCLUSIVE & mjPlayers[winPlayer].cardPattern2) == 0) {
				baos.write(22);
				isNoPongPong = true;
			} else if ((MJPlayer.PATTERN_DIRTY_OLD_EXCLUSIVE & mjPlayers[winPlayer].cardPattern2) == 0) {
				baos.write(11);
				isNoPongPong = true;
			}

			if (!isNoPongPong) {
				baos.write(9);
			}

		}

		// An honours-only hand has already scored 14 and skips this. If no PURE_COLOR mask is
		// clear, index 10 is written when some DIRTY_COLOR mask is clear and the hand is not all
		// honours; if any PURE_COLOR mask is clear, index 13 is written.
		if (!winPureWord) {
			if ((MJPlayer.PATTERN_PURE_COLOR_EXCLUSIVE1 & winner.cardPattern2) != 0
					&& (MJPlayer.PATTERN_PURE_COLOR_EXCLUSIVE2 & winner.cardPattern2) != 0
					&& (MJPlayer.PATTERN_PURE_COLOR_EXCLUSIVE3 & winner.cardPattern2) != 0) {
				if ((MJPlayer.PATTERN_DIRTY_COLOR_EXCLUSIVE1 & winner.cardPattern2) == 0
						|| (MJPlayer.PATTERN_DIRTY_COLOR_EXCLUSIVE2 & winner.cardPattern2) == 0
						|| (MJPlayer.PATTERN_DIRTY_COLOR_EXCLUSIVE3 & winner.cardPattern2) == 0) {
					if ((MJPlayer.PATTERN_PURE_WORD & winner.cardPattern2) != winner.cardPattern2) {
						baos.write(10);
					}
				}
			} else {
				baos.write(13);
			}

		}

		if (winPlayer == getCardToken && !winner.isStealKongWin
				&& !isNoSelfPick) {
			baos.write(5);
		}

		if (winner.cardPatternIndex.size() == 0 && totalPair == 7) {
			baos.write(17);
		}

		if ((MJPlayer.PATTERN_13CARD & mjPlayers[winPlayer].cardPattern2) == MJPlayer.PATTERN_13CARD) {
			baos.write(21);
		}

		// Each 9-bit slice of cardPattern2 covers one suit. Every kind of the suit present, plus
		// pongs of its first and last kinds, adds 25 and returns at once.
		if (isClearDoor) {
			for (int i = 0; i < 3; i++) {
				if (((mjPlayers[winPlayer].cardPattern2 >> (i * 9)) & 0x1FF) == 0x1FF
						&& mjPlayers[winPlayer].cardPattern[i * 9] >= 3
						&& mjPlayers[winPlayer].cardPattern[i * 9 + 8] >= 3) {
					baos.write(25);
					return baosToShortAry(baos);
				}
			}
		}

		if (baos.size() == 0) {
			baos.write(31);
		}

		return baosToShortAry(baos);

	}

	/**
	 * Copies the collected bytes into shorts and resets the stream. Every index written is below
	 * 128, so no byte turns negative.
	 */
	public short[] baosToShortAry(ByteArrayOutputStream baos) {
		byte[] resultTmp = baos.toByteArray();
		baos.reset();
		short[] result = new short[resultTmp.length];
		for (int i = 0; i < resultTmp.length; i++) {
			result[i] = resultTmp[i];
		}
		return result;
	}

	public void debug() {
		for (short i = 0; i < 4; i++) {
			System.out.print("Player " + i + ": ");
			for (short j = 0; j < mjPlayers[i].holdingLength; j++) {
				System.out.print(mjPlayers[i].cardHolding[j] + ", ");
			}
			System.out.println();
		}
	}

	/**
	 * Appends "stepID,gameState,reply,replyIndex,actioner"; callers pass actioner 5 when reply is
	 * -1.
	 */
	public void logStep(long reply, int replyIndex, int actioner) {
		vGameStep.addElement(stepID + SPLIT_STRING2 + gameState + SPLIT_STRING2
				+ reply + SPLIT_STRING2 + replyIndex + SPLIT_STRING2 + actioner);
		stepID++;
	}

	public ThinkingOrder genActionArray(int actionPlayer, int actionIndex,
			int refCard) {
		ThinkingOrder result = new ThinkingOrder((short) actionPlayer,
				(short) actionIndex, (short) refCard);
		return result;
	}

	/**
	 * import the name/score define of wo
	 */
	public void importWoNameScore(String[] nameScoreLines) throws Exception {
		// Needs exactly 32 "name:score" lines in WO_INFO order. A bad count, a bad line or an
		// unparsable score throws before the static tables, which every instance shares, are
		// replaced.
		if (32 != nameScoreLines.length) {
			throw new Exception("MJ File Error!!" + nameScoreLines.length);
		}
		String[] names = new String[nameScoreLines.length];
		int[] scores = new int[nameScoreLines.length];
		for (int i = 0; i < nameScoreLines.length; i++) {
			String[] tmpAry = StringFunction.split(nameScoreLines[i], ":");
			if (tmpAry.length != 2) {
				throw new Exception("MJ File Error!!" + nameScoreLines[i]);
			}
			names[i] = tmpAry[WO_NAME];
			scores[i] = Integer.parseInt((tmpAry[WO_SCORE]));
		}
		// the tables change only once the whole file has been read
		WO_INFO_NAME = names;
		WO_INFO_SCORE = scores;
	}

}
