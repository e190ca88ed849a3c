/*
 * Checks the record counters in res.playerRecord.totalData after a won hand and after a drawn
 * hand. Both those counters and the records screen must come back the same after a restart, which
 * reloads them from the database.
 */
package com.alnemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The records, and how a played hand is counted in them. */
public class RecordsTest extends GameCase {

	void openRecords() {
		selectMenuItem(1);
		assertEquals(GameConfig.STATE_FLOW_DETAIL_RECORD, state());
	}

	@Test
	public void aWonHandIsCountedOnceAndTheRecordsSurviveARestart() throws Exception {
		toMenu();
		selfDrawnWin();
		int[] d = game.res.playerRecord.totalData;
		int fan = game.res.winScore;
		int patterns = 0;
		// Slots 17 to 48 are summed, and the total must equal the number of patterns in the win.
		for (int i = 17; i < 49; i++) {
			patterns += d[i];
		}
		assertEquals(game.res.winPattern.length, patterns);
		assertArrayEquals(new int[] {1, 1, 0, 0, 1, fan, 1}, Arrays.copyOfRange(d, 5, 12));

		tapOk();
		waitForState(GameConfig.STATE_FLOW_BALANCE);
		tapOk();
		waitForState(GameConfig.STATE_FLOW_PLAY_AGAIN);
		tapBack();
		waitForState(GameConfig.STATE_FLOW_MAIN_MENU);
		openRecords();
		String[] shown = GameResource.detailRecordList.clone();
		assertEquals(game.res.iGameText[DisplayString.STRING_RANK_WIN_PAN], shown[0]);
		assertEquals(String.valueOf(fan), shown[1]);
		assertEquals("100", shown[15]);
		drawScreen();

		restart();
		// detailRecordList is static and outlives the restart, so it is blanked to prove that
		// opening the records rebuilds it.
		Arrays.fill(GameResource.detailRecordList, null);
		toMenu();
		openRecords();
		assertArrayEquals(shown, GameResource.detailRecordList);
		tapBack();
		assertEquals(GameConfig.STATE_FLOW_MAIN_MENU, state());
	}

	@Test
	public void aDrawnHandIsCountedAndKept() throws Exception {
		toMenu();
		exhaustedWall();
		restart();
		int[] d = game.res.playerRecord.totalData;
		assertArrayEquals(new int[] {1, 0, 1, 0}, Arrays.copyOfRange(d, 5, 9));
	}

	@Test
	public void saveAndLoadKeepTheRecordsAndTheTrialFlagRow() {
		GameResource res = game.res;
		int[] d = res.playerRecord.totalData;
		d[10] = 12;
		d[48] = 3;
		res.saveGame();
		// With the values zeroed, only loadGame can bring them back. isTry is set false so the
		// test can see loadGame restore it to true.
		Arrays.fill(d, 0);
		res.isTry = false;
		res.loadGame();
		assertEquals(12, d[10]);
		assertEquals(3, d[48]);
		assertTrue(res.isTry);
	}
}
