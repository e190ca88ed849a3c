/*
 * Holds one mahjong player's cards, works out which calls and wins that player may make, and runs
 * a simple computer opponent. Each card is a short whose value >> 2 gives one of 34 kinds, with
 * four copies of each kind; values from 136 up are flowers. generatePattern turns a card list into
 * per-kind counts and a kind bitmask in shared fields. checkAnyAction, canWin and the AI methods
 * read those fields, and several methods rebuild them for another list and then restore them. The
 * action methods move cards from cardHolding into cardShow, record each shown set's type in
 * cardPatternIndex, and mark taken discards in the game; newSubGameData must run first because it
 * allocates every card array.
 */
package com.ralleto.android.hkmj;

import java.util.Vector;

public class MJPlayer implements MJConfig{
	
	//attribute
	public static boolean[] typeCard = null;
	/**
	 * A true entry i forbids typeCard[i]. It is set by a shown sheung (index 3) or by a shown set
	 * from another suit (indexes 0 to 2).
	 */
	public static boolean[] typeExclusive = null;

	public int score = 0;
	
	/**
	 * Kept sorted ascending, so cards of one kind sit next to each other. Slots past holdingLength
	 * become -1 once cards are removed.
	 */
	public short[] cardHolding = null;
	/**
	 * Shown sets placed end to end, in the order and sizes that cardPatternIndex gives (3 for
	 * sheung and pong, 4 for kong). A win also copies the holding in here.
	 */
	public short[] cardShow = null;
	public short[] cardFlower = null;
	public short[] cardPattern = null; // count of each of the 34 card kinds
	/**
	 * Display order of the holding: entry i is the cardHolding index drawn in place i.
	 */
	public short[] cardDisplayHolding = null;
	/**
	 * This player's discards; an entry gains 200 once another player takes it.
	 */
	public short[] cardThrowed = null;
	/**
	 * One Integer SHOW_* type per shown set, in the same order as cardShow.
	 */
	public Vector cardPatternIndex = null;
	/**
	 * One bit per kind present in the last list given to generatePattern; all 34 kinds fit in a
	 * long.
	 */
	public long cardPattern2 = 0;
	int countMan=0;
	int countTon=0;
	int countSho=0;
	int countPongKong=0;
	int countSheung=0;
	int countPair=0;
	int countScore=0;
	public int flowerLength = 0;
	public int holdingLength = 0;
	public int showLength = 0;
	public int throwLength = 0;
	public int lastGetCard = -1;
	public short currentEyeIndex = 0;
	public short position = 0;
	public short counthiddenKong=0;
	/**
	 * Held card value added to a shown pong by the last added kong; each draw resets it to -1.
	 */
	public short showKongCardIndex = -1;
	public boolean isAskFlowerCardWin = false;
	public boolean isStealKongWin = false;
	public int totalWaitingWinCard = 0;	
	public boolean isAI = true;		
	public MJGame game = null;
	
	
	//construct&destroy
	public MJPlayer(MJGame g, short pos)
	{
		game = g;
		score = 0;
		position = pos;
	}
	
	public void newSubGameData()
	{
		cardHolding = new short[14];
		cardShow = new short[18]; 
		cardFlower = new short[8];
		cardPattern = new short[34];
		cardThrowed = new short[36];
		cardPatternIndex = new Vector();
		cardPattern2 = 0;
		holdingLength = 0;
		showLength = 0;
		throwLength = 0;
		lastGetCard = -1;
		currentEyeIndex = 0;
		flowerLength = 0;
		counthiddenKong = 0;
		totalWaitingWinCard = 0;
		isStealKongWin = false;
		isAskFlowerCardWin = false;
		showKongCardIndex = -1;
		for(int i=0; i<cardPattern.length; i++){
			cardPattern[i] = 0;
		}
		cardDisplayHolding = new short[14];
		
		typeCard = new boolean[4];
		typeExclusive = new boolean[4];
	}	
	//method	
	public short[] checkAnyAction(short throwedCard)
	{
		// The counts and bitmask must describe the holding before the pong, kong and sheung tests
		// read them.
		generatePattern(cardHolding, holdingLength);
		short[] result = new short[ACTION_TOTAL_TYPE]; //0~2: sheung; 3: pong; 4: kong; 5: win
		for(int i=0; i<result.length; i++){
			result[i] = -1;
		}
		short throwedCard2 = (short)(throwedCard >> 2);
		// canWin gives -1 when the cards cannot form a winning shape, otherwise a summed score,
		// which must reach game.minScore.
		if (canWin(throwedCard) >= game.minScore)
		{
			result[ACTION_WIN] = throwedCard;
		}
		if (cardPattern[throwedCard2] >= 2)
		{
			result[ACTION_PONG] = throwedCard;
		}
		// Exactly three held, which makes four with the discard.
		if (cardPattern[throwedCard2] == 3)
		{
			result[ACTION_KONG] = throwedCard;
		}

		if (throwedCard2>=0 && throwedCard2<=26) // only suited cards can form a sheung
		{
			boolean card1=false;
			boolean card2=false;
			boolean card3=false;
			boolean card4=false;	
			// Bits for the two kinds below and the two above the discard; these guards keep the
			// shift count from going negative.
			if (throwedCard2>=2)
				card1 = (cardPattern2 & (1L<<(throwedCard2-2))) > 0;
			if (throwedCard2>=1)
				card2 = (cardPattern2 & (1L<<(throwedCard2-1))) > 0;
			card3 = (cardPattern2 & (1L<<(throwedCard2+1))) > 0;
			card4 = (cardPattern2 & (1L<<(throwedCard2+2))) > 0;
								
			// The % 9 bounds keep all three kinds in one suit: for a discarded kind 9, bits 7 and
			// 8 belong to the previous suit, and 9 % 9 = 0 rejects SHEUNG1. Example: discard value
			// 22 is kind 5; held kinds 3 and 4 allow SHEUNG1 (discard highest), 4 and 6 allow
			// SHEUNG2, and 6 and 7 allow SHEUNG3.
			if (throwedCard2 % 9>=2 && card1 && card2)
			{
				result[ACTION_SHEUNG1] = throwedCard;
			}
			if (throwedCard2 % 9>=1 && throwedCard2 % 9<=7  && card2 && card3)
			{
				result[ACTION_SHEUNG2] = throwedCard;
			}
			if (throwedCard2 % 9<=6 && card3 && card4)
			{
				result[ACTION_SHEUNG3] = throwedCard;
			}	
		}			
		
		return result;
	}
	
	public short[] checkAnyAction()
	{
		generatePattern(cardHolding, holdingLength);
		short[] result = new short[ACTION_TOTAL_TYPE]; //7~10: concealed kong; 11+: kong added to a shown pong; 20: win
		for(int i=0; i<result.length; i++){
			result[i] = -1;
		}
		if (canWin(-1) >= game.minScore)
		{
			// Reports the last held card, which is the highest after sorting.
			result[ACTION_SELF_WIN] = cardHolding[holdingLength-1];
		}
		int foundKong = 0;
		// Because the holding is sorted, four of one kind occupy i to i+3. The i += 3 plus the
		// loop step move past them, and each kong found takes the next slot after
		// ACTION_SELF_KONG1.
		for(int i=0; i<holdingLength-3; i++){
			if (cardHolding[i] >> 2 == cardHolding[i+3] >> 2)
			{
				result[foundKong + ACTION_SELF_KONG1] = cardHolding[i];
				foundKong++;
				i += 3;
			}
		}
		//Check for a card that can be added to a shown pong
		
		int currentShowCard = 0; // start index of the current set in cardShow
		for(int i=0; i<cardPatternIndex.size(); i++){
			int type = ((Integer)cardPatternIndex.elementAt(i)).intValue();//0: sheung; 1: pong; 2: kong
			if (type == SHOW_PONG)
			{					
				for(int j=0; j<holdingLength; j++)
				{
					if (cardHolding[j] >> 2 == cardShow[currentShowCard] >> 2)
					{
						// Adding 144 lifts the value above every non-flower card (0-135), which
						// lets getCardKong tell an added kong apart. The slot is 11 plus the set's
						// position in cardPatternIndex. Example: held value 40 matching the second
						// shown set gives result[12] = 184.
						result[i + 11] = (short)(cardHolding[j] + 144);
						break;
					}					
				}
				currentShowCard += 3;
			}
			else if (type == SHOW_KONG)
			{
				currentShowCard += 4;
			}
			else if (type == SHOW_SHEUNG)
			{
				currentShowCard += 3;
			}			
		}
		
		return result;
	}
	
	/**
	 * Overwrites the shared cardPattern and cardPattern2, so a caller that passes another list
	 * must call again with the holding to restore them. Example: values 0, 3 and 5 give
	 * cardPattern[0] = 2, cardPattern[1] = 1 and a bitmask of 3.
	 */
	public void generatePattern(short[] cardHolding, int holdingLength)
	{
		for(short i=0; i<cardPattern.length; i++){
			cardPattern[i] = 0;
		}
		cardPattern2 = 0;
		for(short i=0; i<holdingLength; i++){			
			cardPattern[cardHolding[i] >> 2] ++;
			cardPattern2 = cardPattern2 | ((long)1 << (cardHolding[i] >> 2));
		}		
	}
	
	/**
	 * Tests whether the holding plus throwCard, or the holding alone when throwCard is -1, forms a
	 * winning shape: a finished pair, thirteen orphans, seven pairs, or sets plus one eye through
	 * canWinRecursive. Any exception is printed and treated as no win.
	 */
	public boolean canWinWithoutLeKoLeKo(int throwCard)
	{
		try
		{			
			// A single held card waits for its pair. Because -1 >> 2 is -1, no kind matches when
			// nothing was thrown.
			if (holdingLength == 1)
			{
				if (cardHolding[0] >> 2 == throwCard >> 2)
				{
					return true;
				}
			}
			else if (holdingLength == 2)
			{
				if (cardHolding[0] >> 2 == cardHolding[1] >> 2)
				{
					return true;
				}
			}
			// Works on a copy, because canWinRecursive removes cards from the list it is given.
			short[] pattern = new short[cardHolding.length];
			for(int i=0; i<cardHolding.length; i++){
				pattern[i] = cardHolding[i];
			}
			long pattern2 = cardPattern2;
			int length = holdingLength;
			if (throwCard > -1)
			{
				// The holding must be below 14 cards to leave room. The copy is sorted again so
				// the recursion can take cards in ascending order.
				pattern[length] = (short)throwCard;
				sort(pattern, length+1, null, -1);
				pattern2 = pattern2 | ((long) 1 << (throwCard >> 2));
				length++;
			}			
			// Recounts the joined hand so the seven-pairs test includes the thrown card.
			generatePattern(pattern, length);
			boolean result = false;
			if (length == 14)
			{
				// Thirteen orphans holds every orphan kind and no other; any other hand is checked for
				// seven pairs.
				if (pattern2 != PATTERN_13CARD)
				{				
					int totalPair = 0;				
					// A kind held four times does not count as a pair here.
					for(int i=0; i<cardPattern.length; i++){
						if (cardPattern[i] == 2)
						{
							totalPair++;
						}
					}
					if (totalPair == 7)
					{
						result = true;
					}
				}
				else
				{
					result = true;
				}			
			}			
			generatePattern(cardHolding, holdingLength); // restore the pattern of the holding cards
			return result || canWinRecursive(pattern, length);		
		}
		catch(Exception e2){e2.printStackTrace();}
		return false;
	}
	
	public int canWin(int throwCard)// throwCard -1 means checking the holding cards only
	{
		boolean canWin = canWinWithoutLeKoLeKo(throwCard);
		if (canWin)
		{
			// Shown sets first, then the holding, then the thrown card; all must fit in
			// cardShow.length slots.
			short[] winCard = new short[cardShow.length];
			int length = showLength + holdingLength;
			for(int j=0; j<showLength; j++){
				winCard[j] = cardShow[j];
			}
			for(int j=0; j<holdingLength; j++){
				winCard[showLength + j] = cardHolding[j];
			}
			if (throwCard >= 0)
			{
				length = showLength + holdingLength + 1;
				winCard[length - 1] = (short)throwCard;
			}			
			// While game.winScore(position) runs, cardPattern counts shown and held cards
			// together; the next call restores the holding-only counts.
			generatePattern(winCard, length);

			short[] wo = game.winScore(position);
			generatePattern(cardHolding, holdingLength);
			int score = 0;
			// Adds up the table score of every entry that winScore returns.
			for(int j=0; j<wo.length; j++){
				score += MJGame.WO_INFO_SCORE[wo[j]];
			}
			return score;
		}
		return -1;
	}	
	
	/**
	 * Expects a sorted pattern and reduces it in place: first an eye is taken out, then sets built
	 * on the lowest remaining card. Returns true once nothing is left.
	 */
	public boolean canWinRecursive(short[] pattern, int length)
	{
		if (length % 3 == 2){ // an eye is still to be taken out
			Vector vEye = new Vector();
			// Candidate eyes are adjacent cards of the same kind. Stepping past each pair means
			// three of a kind gives one candidate and four of a kind gives two.
			for(int i=0; i<length-1; i++){
				if (pattern[i] >> 2 == pattern[i+1] >> 2)
				{
					vEye.addElement(new Integer(i));
					i++;
				}
			}
			for(int i=0; i<vEye.size(); i++){
				short index = ((Integer)vEye.elementAt(i)).shortValue();
				// Each candidate eye works on its own copy, since the recursion removes cards.
				short[] refPattern = new short[pattern.length];
				for(int j=0; j<pattern.length; j++){
					refPattern[j] = pattern[j];
				}
				removeCard(refPattern, length, new short[]{index, 2});
				if (canWinRecursive(refPattern, length - 2))
				{
					return true;
				}							
			}
			return false;
		}
		else{
			boolean continuse = false;
			// The lowest card must belong to a set. Because the list is sorted, pattern[2] matches
			// only when three of its kind lead the list, and a triplet is taken before any
			// sequence from that card.
			int nextCardIndex = pattern[0] >> 2;
			if (nextCardIndex == pattern[2] >> 2){ // three of a kind
				length = removeCard(pattern, length, new short[]{0, 3});
				continuse = true;
			}
			else if (nextCardIndex < 25 && nextCardIndex % 9 < 7) // sequence
			{
				int refIndex1 = searchCardIndex(pattern, length, nextCardIndex + 1);
				int refIndex2 = searchCardIndex(pattern, length, nextCardIndex + 2);
				if (refIndex1 != -1 && refIndex2 != -1)
				{
					// Removing index 0 shifts every later card down by one. Removing refIndex1,
					// which comes before refIndex2 in the sorted list, shifts refIndex2 down once
					// more. Example: kinds 2, 3, 4 at indexes 0, 1, 2 become 0 and 0, so all three
					// leave from the front.
					refIndex1 --;
					refIndex2 -= 2;
					length = removeCard(pattern, length, new short[]{0, 1});
					length = removeCard(pattern, length, new short[]{(short)refIndex1, 1});
					length = removeCard(pattern, length, new short[]{(short)refIndex2, 1});
					continuse = true;
				}	
			}			
			// Example: sorted kinds 1,1,2,3,4 take the eye at index 0, then the run 2,3,4 empties
			// the list, so the result is true.
			return continuse && (length == 0 || canWinRecursive(pattern, length));
		}		
	}
	
	//tool
	
	public static void resetDisplayPattern(short[] displayPattern)
	{
		for(short i=0; i<displayPattern.length; i++){
			displayPattern[i] = i;
		}
	}
	
	/**
	 * Bubble sort, ascending, that stops after a pass with no swaps. If nextcard is found and
	 * displayPattern is given, the display order becomes the identity with that card's index moved
	 * to the end, so a drawn card shows last. Example: length 5 with nextcard at index 1 gives
	 * 0,2,3,4,1. If nextcard is absent, the display order stays as it was.
	 */
	public static void sort(short[] pattern, int length, short[] displayPattern, int nextcard)
	{
		boolean hasChange = true;
		int tmp2 = -1;
		for(int i=1; i<length && hasChange; i++){
			hasChange = false;
			for(int j=length-1; j>=i; j--){
				if (pattern[j] < pattern[j-1]){
					short tmp = pattern[j];
					pattern[j] = pattern[j-1];
					pattern[j-1] = tmp;
					hasChange = true;
				}
			}
		}
		if (nextcard >= 0){
			for(int i=0; i<length; i++){
				if (pattern[i] == nextcard)
				{
					tmp2 = i;
				}
			}	
		}		
		if (displayPattern != null && tmp2 != -1){
			resetDisplayPattern(displayPattern);
			System.arraycopy(displayPattern, tmp2+1, displayPattern, tmp2, length-tmp2-1);
			displayPattern[length-1] = (short)tmp2;
		}		
	}
	
	/**
	 * Returns the first index of the given kind, which in a sorted holding is the start of that
	 * kind's run, or -1 when the kind is absent.
	 */
	public static short searchCardIndex(short[] cardHolding, int holdingLength, int cardIndex34)
	{
		for(short i=0; i<holdingLength; i++){
			if (cardHolding[i] >> 2 == cardIndex34)
			{
				return i;
			}
		}
		return -1;
	}
	
	public static int removeCard(short[] cardHolding, int holdingLength, short[] cardToBeRemove)
	{
		/*
		 * cardToBeRemove[0]: start index
		 * cardToBeRemove[1]: number of cards to remove
		 */
		
		int offset = cardToBeRemove[0] + cardToBeRemove[1];
		// Example: 5,8,9,12 with length 4 and {1,2} copies 12 to index 1, sets the last two slots
		// to -1 giving 5,12,-1,-1, and returns 2.
		System.arraycopy(cardHolding, offset, cardHolding, cardToBeRemove[0], holdingLength-offset);
		for(short i=1; i<=cardToBeRemove[1]; i++){
			cardHolding[holdingLength-i] = -1;
		}
		return (short)(holdingLength-cardToBeRemove[1]);
	}
	
	
	//action	
	public int getCard()
	{
		// Reads the table card at game.nextCard but does not advance it. Flowers (136 and up) go
		// to the sorted flower list; any other card joins the holding, which is re-sorted with the
		// new card shown last.
		if (game.tableCardPartern[game.nextCard] >= 34 * 4)
		{
			cardFlower[flowerLength] = game.tableCardPartern[game.nextCard];
			flowerLength++;
			game.countFlowerGet++;
			sort(cardFlower, flowerLength, null, -1);
		}
		else
		{
			game.countGetNonFlowerCard ++;
			cardHolding[holdingLength] = game.tableCardPartern[game.nextCard];
			holdingLength ++;
			sort(cardHolding, holdingLength, cardDisplayHolding, game.tableCardPartern[game.nextCard]);
		}
		showKongCardIndex = -1;
		return game.tableCardPartern[game.nextCard];
	}
	
	public void throwCard(int selectingIndex)
	{
		// Records the card in both discard lists before the removal shifts the holding. The
		// display order is then reset, since the indexes have changed.
		cardThrowed[throwLength] = cardHolding[selectingIndex];
		throwLength ++;
		game.throwedCard[game.throwCardLength] = cardHolding[selectingIndex];
		game.throwCardLength ++;
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{(short)selectingIndex, 1});
		resetDisplayPattern(cardDisplayHolding);
	}
	
	/**
	 * The discard is the highest card of the run. The held kinds kind-2 and kind-1 must be
	 * present, as checkAnyAction checked, and all three are shown in ascending order.
	 */
	public void throwCardSheung1(int actor)
	{
		int cardIndex34 = (game.throwedCard[game.throwCardLength - 1]) >> 2;
		short searchCardIndex1 = searchCardIndex(cardHolding, holdingLength, cardIndex34 - 2);
		short searchCardIndex2 = searchCardIndex(cardHolding, holdingLength, cardIndex34 - 1);
		
		cardShow[showLength] = cardHolding[searchCardIndex1];
		cardShow[showLength + 1] = cardHolding[searchCardIndex2];
		cardShow[showLength + 2] = game.throwedCard[game.throwCardLength - 1];
		showLength += 3;
		cardPatternIndex.addElement(new Integer(SHOW_SHEUNG));
		
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex1, 1});
		// searchCardIndex2 holds the higher kind, so it lies after searchCardIndex1 and moves down
		// by one once that card is removed.
		searchCardIndex2 --;
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex2, 1});
		throwCardTaked(actor);
	}
	
	/**
	 * The discard is the middle card; the held kinds are one below and one above it.
	 */
	public void throwCardSheung2(int actor)
	{
		int cardIndex34 = (game.throwedCard[game.throwCardLength - 1]) >> 2;
		short searchCardIndex1 = searchCardIndex(cardHolding, holdingLength, cardIndex34 - 1);
		short searchCardIndex2 = searchCardIndex(cardHolding, holdingLength, cardIndex34 + 1);
	
		cardShow[showLength] = cardHolding[searchCardIndex1];
		cardShow[showLength + 1] = game.throwedCard[game.throwCardLength - 1];
		cardShow[showLength + 2] = cardHolding[searchCardIndex2];
		showLength += 3;
		cardPatternIndex.addElement(new Integer(SHOW_SHEUNG));
		
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex1, 1});
		searchCardIndex2 --;
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex2, 1});
		throwCardTaked(actor);
	}
	
	/**
	 * The discard is the lowest card; the held kinds are one and two above it.
	 */
	public void throwCardSheung3(int actor)
	{
		int cardIndex34 = (game.throwedCard[game.throwCardLength - 1]) >> 2;
		short searchCardIndex1 = searchCardIndex(cardHolding, holdingLength, cardIndex34 + 1);
		short searchCardIndex2 = searchCardIndex(cardHolding, holdingLength, cardIndex34 + 2);
		
		cardShow[showLength] = game.throwedCard[game.throwCardLength - 1];
		cardShow[showLength + 1] = cardHolding[searchCardIndex1];
		cardShow[showLength + 2] = cardHolding[searchCardIndex2];
		showLength += 3;
		cardPatternIndex.addElement(new Integer(SHOW_SHEUNG));
		
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex1, 1});
		searchCardIndex2 --;
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex2, 1});
		throwCardTaked(actor);
	}
	
	public void throwCardPong(int actor)
	{
		int cardIndex34 = (game.throwedCard[game.throwCardLength - 1]) >> 2;
		short searchCardIndex = searchCardIndex(cardHolding, holdingLength, cardIndex34);
		// The sorted holding keeps the two matching cards together from the first index. Each
		// removal searches again and finds the same index, since the run shifts down.
		System.arraycopy(cardHolding, searchCardIndex, cardShow, showLength, 2);
		cardShow[showLength + 2] = game.throwedCard[game.throwCardLength - 1];
		showLength += 3;	
		cardPatternIndex.addElement(new Integer(SHOW_PONG));
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex(cardHolding, holdingLength, cardIndex34), 1});
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex(cardHolding, holdingLength, cardIndex34), 1});
		throwCardTaked(actor);
	}
	
	public void throwCardKong(int actor)
	{
		int cardIndex34 = (game.throwedCard[game.throwCardLength - 1]) >> 2;
		short searchCardIndex = searchCardIndex(cardHolding, holdingLength, cardIndex34);
		// Same as a pong, but with three held cards; the display order is reset afterwards.
		System.arraycopy(cardHolding, searchCardIndex, cardShow, showLength, 3);
		cardShow[showLength + 3] = game.throwedCard[game.throwCardLength - 1];
		showLength += 4;
		cardPatternIndex.addElement(new Integer(SHOW_KONG));
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex(cardHolding, holdingLength, cardIndex34), 1});
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex(cardHolding, holdingLength, cardIndex34), 1});
		holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex(cardHolding, holdingLength, cardIndex34), 1});
		throwCardTaked(actor);
		for(short i=0; i <holdingLength; i++)
		{
			cardDisplayHolding[i] = i;			
		}
	}
	
	/**
	 * The discarder is game.mjPlayers[game.getCardToken]. Its last discard and the game's last
	 * discard are the same card, and both are lifted above every card value.
	 */
	public void throwCardTaked(int actor){
		// mark the taken thrown card by adding 200
		game.mjPlayers[game.getCardToken].cardThrowed[game.mjPlayers[game.getCardToken].throwLength - 1] += 200;
		game.throwedCard[game.throwCardLength - 1] += 200;
	}
	
	public void throwCardWin(int actor)
	{
		// Adds the discard and sorts, then appends the whole holding to cardShow after the shown
		// sets and recounts over cardShow. holdingLength is left unchanged.
		cardHolding[holdingLength] = game.throwedCard[game.throwCardLength - 1];
		holdingLength++;
		sort(cardHolding, holdingLength, null, -1);
		
		System.arraycopy(cardHolding, 0, cardShow, showLength, holdingLength);
		showLength += holdingLength;
		generatePattern(cardShow, showLength);
	}
	
	/**
	 * Same as throwCardWin, but the holding is copied as it stands, and isStealKongWin is set.
	 */
	public void stealKongWin(int actor)
	{
		sort(cardHolding, holdingLength, null, -1);
		
		System.arraycopy(cardHolding, 0, cardShow, showLength, holdingLength);
		showLength += holdingLength;
		generatePattern(cardShow, showLength);
		isStealKongWin = true;
	}
	
	public void getCardKong()
	{
		// game.reply carries either a card value from a concealed-kong slot or a held value plus
		// 144 from an added-kong slot, as built in checkAnyAction().
		if (game.reply < 144) // concealed kong
		{						
			int cardIndex34 = game.reply >> 2;
			short searchCardIndex = searchCardIndex(cardHolding, holdingLength, cardIndex34);
			// The four cards of the kind sit together from the first index in the sorted holding.
			System.arraycopy(cardHolding, searchCardIndex, cardShow, showLength, 4);
			showLength += 4;
			cardPatternIndex.addElement(new Integer(SHOW_KONG));
			holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex, 4});
			counthiddenKong++;
		}
		else // add a card to a shown pong
		{
			showKongCardIndex = (short)(game.reply - 144);							
			int cardIndex34 = (game.reply - 144) >> 2;
			short searchCardIndex = searchCardIndex(cardHolding, holdingLength, cardIndex34);
			
			int currentShowCardIndex = 0;
			for(int i=0; i<cardPatternIndex.size(); i++){
				int type = ((Integer)cardPatternIndex.elementAt(i)).intValue();
				switch(type)
				{
					case SHOW_PONG:
						if (cardShow[currentShowCardIndex] >> 2 == cardIndex34)
						{
							cardPatternIndex.setElementAt(new Integer(SHOW_KONG), i); // the pong becomes a kong
							// Shifts the rest of cardShow right by one from the start of the set
							// (arraycopy allows the overlap) and puts the held card in front.
							// showLength must be below cardShow.length.
							System.arraycopy(cardShow, currentShowCardIndex, cardShow, currentShowCardIndex + 1, showLength - currentShowCardIndex);
							cardShow[currentShowCardIndex] = cardHolding[searchCardIndex];							
							showLength ++;
							holdingLength = removeCard(cardHolding, holdingLength, new short[]{searchCardIndex, 1});
							// Ends the loop after the single matching pong.
							i=cardPatternIndex.size();
						}
						currentShowCardIndex += 3;
						break;
					case SHOW_KONG:
						currentShowCardIndex += 4;
						break;
					default:
						currentShowCardIndex += 3;
						break;
				}				
			}	
		}	
		for(short i=0; i <holdingLength; i++)
		{
			cardDisplayHolding[i] = i;			
		}
	}
	
	/**
	 * The drawn card is already held, so the holding is copied and recounted as it is.
	 */
	public void getCardWin()
	{
		System.arraycopy(cardHolding, 0, cardShow, showLength, holdingLength);
		showLength += holdingLength;
		generatePattern(cardShow, showLength);
	}
	
	/**
	 * Like getCardWin, but without recounting.
	 */
	public void getAllFlowerWin()
	{
		System.arraycopy(cardHolding, 0, cardShow, showLength, holdingLength);
		showLength += holdingLength;
	}
	/**
	 * For the AI: counts cards per suit (countMan, countTon and countSho for kinds 0-8, 9-17 and
	 * 18-26), pongs and kongs, pairs, and scoring honor sets, then picks goals in typeCard.
	 */
	public void calculateCardType(){ //for AI
		countMan=0;
		countTon=0;
		countSho=0;
		countPongKong=0;
		countSheung=0;
		countPair=0;
		countScore=0;
		int currentShowCardIndex = 0;
		int increase =0;
		for(int i=0; i<typeCard.length; i++){
			typeCard[i]=false;
			typeExclusive[i]=false;
		}
		for(int i=0; i<cardPatternIndex.size(); i++){
			int type = ((Integer)cardPatternIndex.elementAt(i)).intValue();
			switch(type){
				case SHOW_SHEUNG:
					countSheung++;
					increase=3;
					typeExclusive[3]= true;
					break;
				case SHOW_PONG:
					countPongKong++;
					increase=3;
					break;
				case SHOW_KONG:
					increase=4;
					countPongKong ++;
					break;
			}	
			// The first card of a set decides its suit, and each set adds 3, even a kong.
			int card = cardShow[currentShowCardIndex] >> 2;
			if (card < 9){
				countMan += 3;
				typeExclusive[1]=true;
				typeExclusive[2]=true;
			}
			else if (card < 9*2){
				countTon += 3;
				typeExclusive[0]=true;
				typeExclusive[2]=true;
			}
			else if (card < 9*3){
				countSho += 3;
				typeExclusive[0]=true;
				typeExclusive[1]=true;
			}
			else{ // honor cards
				// Counts shown honor sets of kinds 31-33, the game wind 27+gameWind, and the seat
				// wind, which is 27 plus the seat offset from gameStarter mod 4. A set that is
				// both winds counts twice.
				if (card==31 || card==32 || card==33 || card==27+game.gameWind){
					countScore++;
				}
				if (card == 27+(position - game.gameStarter + 4) % 4){
					countScore++;
				}
			}
			currentShowCardIndex+= increase;
		}
		int shownMan = countMan, shownTon = countTon, shownSho = countSho;
		           
		for(int i=0; i<holdingLength; i++){
			// Compares raw values: each suit spans 36 values (9 kinds times 4).
			if(cardHolding[i] < 9*4){
				countMan+=1;
			}
			else if (cardHolding[i] < 9*8){
				countTon+=1;
			}
			else if (cardHolding[i] < 9*12){
				countSho+=1;
			}
		}
		for(int i=0; i<holdingLength-1; i++){
			if(cardHolding[i] >> 2 == cardHolding[i+1] >> 2){				
				if(i < cardHolding.length-2 && cardHolding[i] >> 2 ==  cardHolding[i+2] >> 2 ){
					countPongKong ++;
					i += 2;					
				}
				else{
					countPair ++;	
					i += 1;
				}				
			}
			
		}		
		// The pong goal needs at least four pongs and pairs combined and no shown sheung.
		if(countPongKong+countPair >= 4){
			if (!typeExclusive[3])			
				typeCard[3] = true;
		}
		// && binds tighter than ||, so a suit becomes a goal with 8 or more cards or with the
		// largest count (ties give several goals), unless it is excluded. Example: counts 6, 5 and
		// 3 with no shown sets set only typeCard[0].
		if((countMan >= 8 || countMan >= countTon && countMan >= countSho) && !typeExclusive[0]){
			typeCard[0] = true;
		}
		if((countTon >= 8 || countTon >= countMan && countTon >= countSho) && !typeExclusive[1]){
			typeCard[1] = true;
		}
		if((countSho >= 8 || countSho >= countTon && countSho >= countMan) && !typeExclusive[2]){
			typeCard[2] = true;
		}
		// The suits are chosen with the shown sets counted; from here the counts are of the held
		// cards alone, as aiThrowCardConsiderLv1 takes them for positions in the sorted holding.
		countMan -= shownMan;
		countTon -= shownTon;
		countSho -= shownSho;
	}
	/**
	 * Acts only when game.reply is -2. Walks game.thinkingOrder: action 20 (self win) is taken at
	 * once; actions 7-15 (kongs) are taken only with the pong goal or for an honor; action 21
	 * picks a holding index to throw. The reply is a card value for the first two and an index for
	 * the third.
	 */
	public void aiThrowCardConsiderLv1(){
		if(game.reply ==-2){
			calculateCardType();
			for (int i=0; i < game.thinkingOrder.size(); i++) {
				ThinkingOrder currentThinking = (ThinkingOrder)game.thinkingOrder.elementAt(i);
				if (currentThinking.iActionIndex == 20)
				{
					game.reply = currentThinking.iRefCard;
					game.replyThinkingIndex = i;
					break;
				}
				else if (currentThinking.iActionIndex >= 7 && currentThinking.iActionIndex <= 15)
				{
					if ((typeCard[3] || currentThinking.iRefCard >> 2 >= 27) )
					{
						game.reply = currentThinking.iRefCard;
						game.replyThinkingIndex = i;
						break;
					}

				}
				else if (currentThinking.iActionIndex == 21) // choose a card to throw
				{
					// first a single honor card
					int targetThrowCard = -1;
					 // A lone honor is one with no neighbour of the same kind in the sorted
					 // holding; honors sort after the suits.
					 for(int j=0; j<holdingLength; j++){
						if (cardHolding[j] >> 2 >= 27 &&
								(j >= holdingLength - 1 || cardHolding[j] >> 2 != cardHolding[j+1]>> 2) &&
								(j <= 0 || cardHolding[j] >> 2 != cardHolding[j-1]>> 2))
						{
							targetThrowCard = j;
							break;
						}
					}
					if (targetThrowCard == -1 )
					{
						if (typeCard[0] )
						{
							// With suit 0 sorted first and countMan holding only suit-0 cards,
							// indexes from countMan on are other suits and honors.
							for(int j=countMan; j<holdingLength; j++){
								if ((j >= holdingLength - 1 || cardHolding[j] >> 2 != cardHolding[j+1]>> 2) &&
										(j <= 0 || cardHolding[j] >> 2 != cardHolding[j-1]>> 2))
								{
									targetThrowCard = j;
									break;
								}
							}
							if(targetThrowCard == -1 && countPair + countPongKong < 4){
								// With fewer than four pairs and pongs, throws the first suit-2
								// card if suit 1 holds at least as many and suit 2 has any;
								// otherwise throws the first suit-1 card.
								if(countTon >= countSho  && countSho > 0){
									targetThrowCard = countMan + countTon;
								}
								else if(countTon > 0){
									targetThrowCard = countMan;
								}
							}	
							
						}
						else if (typeCard[1]) {							
							// Goal is suit 1: looks for lone cards in the suit-0 range, then from
							// suit 2 onward.
							int length=countMan;
							for(int j=0; j<length ; j++){
								if ((j >= holdingLength - 1 || cardHolding[j] >> 2 != cardHolding[j+1]>> 2) &&
										(j <= 0 || cardHolding[j] >> 2 != cardHolding[j-1]>> 2))
								{
									targetThrowCard = j;
									break;
								}
							}	
							if(targetThrowCard == -1){
								for(int j=countMan + countTon; j<holdingLength; j++){
									if ((j >= holdingLength - 1 || cardHolding[j] >> 2 != cardHolding[j+1]>> 2) &&
											(j <= 0 || cardHolding[j] >> 2 != cardHolding[j-1]>> 2))
									{
										targetThrowCard = j;
										break;
									}
								}
							}
							if(targetThrowCard == -1 && countPair + countPongKong < 4){
								if(countMan >= countSho  && countSho > 0){
									targetThrowCard = countMan + countTon;
								}
								else if(countMan > 0){
									targetThrowCard = 0;
								}
							}	
						}
						else if (typeCard[2]) {								
							// Goal is suit 2: looks for lone cards among suits 0 and 1.
							int length=countMan+countTon;
							for(int j=0; j<length ; j++){
								if ((j >= holdingLength - 1 || cardHolding[j] >> 2 != cardHolding[j+1]>> 2) &&
										(j <= 0 || cardHolding[j] >> 2 != cardHolding[j-1]>> 2))
								{
									targetThrowCard = j;
									break;
								}
							}
							if(targetThrowCard == -1 && countPair + countPongKong < 4){
								if(countMan >= countTon  && countTon > 0){
									targetThrowCard = countMan;
								}
								else if(countMan > 0){
									targetThrowCard = 0;
								}
							}	
						}						
					}	
					// a suited card with no neighbour within 1
					int length=countMan+countTon+countSho;
					 if(targetThrowCard == -1){
						 for(int j=0; j<length; j++){
							// A suited card whose kind differs by more than one from both
							// neighbours cannot join a pair or a run. Example: with kinds 2, 5, 6,
							// kind 2 qualifies.
							if ((j >= holdingLength - 1 || (cardHolding[j] >> 2) + 1 < cardHolding[j+1]>> 2) &&
									(j <= 0 || cardHolding[j] >> 2 > (cardHolding[j-1]>> 2) + 1))
							{
								targetThrowCard = j;
								break;
							}
						}
					 }	
					// a single suited card
					 if(targetThrowCard == -1){
						 for(int j=0; j<length; j++){
								if ((j >= holdingLength - 1 || cardHolding[j] >> 2 != cardHolding[j+1]>> 2) &&
										(j <= 0 || cardHolding[j] >> 2 != cardHolding[j-1]>> 2))
								{
									targetThrowCard = j;
									break;
								}
							}
					 }
					// a wind that scores nothing for this player
					 if(targetThrowCard == -1){
						 for(int j=0; j<4; j++){
								// Winds are kinds 27-30. The seat and game winds are skipped, and
								// searchCardIndex returns -1 when a wind is not held, so the
								// search goes on.
								if (targetThrowCard == -1 && (position - game.gameStarter + 4) % 4 != j &&  game.gameWind != j)
								{
									targetThrowCard = searchCardIndex(cardHolding, holdingLength, j + 27);
								}
						}
						if (targetThrowCard == -1 && typeCard[0] && countTon +countSho > 0) {
							targetThrowCard = countMan;
						}else if (targetThrowCard == -1 && typeCard[1]) {
							if(countMan>0)
								targetThrowCard = 0;
							else if(countSho>0)
								targetThrowCard = countMan + countTon;
						}else if (targetThrowCard == -1 && typeCard[2] && countTon +countMan > 0) {
							targetThrowCard = 0;
						}
						// The final fallback is the first card, so targetThrowCard is never -1
						// after this block.
						if(targetThrowCard == -1)
							targetThrowCard = 0;	
					 }
					 if(targetThrowCard == -1){
						 for(int j=0; j<length; j+=2){
								if ((j >= holdingLength - 2 || (cardHolding[j] >> 2) + 1 < cardHolding[j+2]>> 2) &&
										(j <= 1 || cardHolding[j] >> 2 > (cardHolding[j-2]>> 2) + 1))
								{
									targetThrowCard = j;
									break;
								}
							}
					 }
					 // Keeps the chosen index inside the holding and off an empty -1 slot.
					 if(targetThrowCard == -1 || targetThrowCard >= holdingLength)
						targetThrowCard = 0;
					 if(cardHolding[targetThrowCard] == -1)
						targetThrowCard = 0;
					game.reply = targetThrowCard;
					game.replyThinkingIndex = i;
				}
				
			}
		}	 
			
	}		
	
	/**
	 * Always accepts the first entry of game.processingThinkingOrder, which must hold at least one
	 * entry.
	 */
	public void aiSpecialActionConsiderLv1()
	{
            ThinkingOrder currentThinking = (ThinkingOrder)game.processingThinkingOrder.elementAt(0);
            game.reply=currentThinking.iRefCard;
            game.replyThinkingIndex=0;
            return;
	}
	/**
	 * Acts only when game.reply is -2, and leaves it at -1 if no entry is accepted. Entries are
	 * checked in order, and the first one accepted sets the reply and its index.
	 */
	public void aiThrowCardActionConsiderLv1()
	{
		if(game.reply==-2){
			calculateCardType();
			boolean result = false;
			game.reply = -1;	
			for (int i=0; i < game.processingThinkingOrder.size(); i++) {
				ThinkingOrder currentThinking = (ThinkingOrder)game.processingThinkingOrder.elementAt(i);
				// Dividing by the 36 values per suit gives 0-2 for suits and 3 for honors
				// (108-135). Example: value 40 gives 1.
				int refCardType = currentThinking.iRefCard / 36;
				if (currentThinking.iActionIndex == 5) // win
				{
					result = true;
				}
				else if (currentThinking.iActionIndex == 4) // kong
				{
					// A kong is taken with the pong goal, for an honor, or when the card's suit is
					// a goal.
					if (typeCard[3] || currentThinking.iRefCard >> 2 >= 27 
						|| (typeCard[0] && refCardType == 0) 
						|| (typeCard[1] && 1 == refCardType) 
						|| (typeCard[2] && 2 == refCardType))
					{
						result = true;
					}
				}
				else if (currentThinking.iActionIndex == 3) // pong
				{
					if (typeCard[3] || currentThinking.iRefCard >> 2 >= 27 
							|| (typeCard[0] && refCardType == 0) 
							|| (typeCard[1] && 1 == refCardType) 
							|| (typeCard[2] && 2 == refCardType))
					{
						result = true;
					}
				}
				else if (currentThinking.iActionIndex >= 0 && currentThinking.iActionIndex <= 2) // sheung
				{
					// A sheung is taken only when the card's suit is a goal.
					if ((typeCard[0] && refCardType == 0) 
							|| (typeCard[1] && 1 == refCardType) 
							|| (typeCard[2] && 2 == refCardType))
					{						
						result = true;
					}
				}
				else
				{
					// Any other action is taken.
					result = true;
				}
				if (result)
				{
					game.reply = currentThinking.iRefCard;
					game.replyThinkingIndex = i;
					break;
				}
			}		
		}	 
	}	
	
	/**
	 * Compared with a hand's kind bitmask in canWinWithoutLeKoLeKo to recognise thirteen orphans.
	 */
	public static final long PATTERN_13CARD = Long.parseLong("17113154305");
	public static final long PATTERN_PURE_OLD_EXCLUSIVE = Long.parseLong("17112366334");
	public static final long PATTERN_DIRTY_OLD_EXCLUSIVE = Long.parseLong("66714878");
	
	public static final long PATTERN_PURE_WORD = Long.parseLong("17045651456");
	
	public static final long PATTERN_PURE_COLOR_EXCLUSIVE1 = Long.parseLong("17179868672");
	public static final long PATTERN_PURE_COLOR_EXCLUSIVE2 = Long.parseLong("17179607551");
	public static final long PATTERN_PURE_COLOR_EXCLUSIVE3 = Long.parseLong("17045913599");
	
	public static final long PATTERN_DIRTY_COLOR_EXCLUSIVE1 = Long.parseLong("134217216");
	public static final long PATTERN_DIRTY_COLOR_EXCLUSIVE2 = Long.parseLong("133956095");
	public static final long PATTERN_DIRTY_COLOR_EXCLUSIVE3 = Long.parseLong("262143");
	
	public static final long PATTERN_PURE_COLOR = 511;
	
}
