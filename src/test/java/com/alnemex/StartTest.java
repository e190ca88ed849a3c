/*
 * Checks the start up to "press any key", both answers to the sound prompt, and that the ad bar
 * lies over the game view. Also checks the sizes and some fixed entries of the loaded text, player
 * and scoring data.
 */
package com.alnemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ralleto.android.hkmj.MJGame;
import com.ralleto.android.hkmj.PlayerInfo;
import com.ralleto.android.tools.StringFunction;

import org.junit.Test;

/** The start, with the ad bar over the game, and the sound prompt. */
public class StartTest extends GameCase {

	@Test
	public void launchReachesTheSoundPromptAndOkGoesOnWithSound() throws Exception {
		toPressAnyKey();
		assertEquals(5, game.res.soundVol);
		ViewGroup content = (ViewGroup) game.display.getParent();
		// A later child is drawn over an earlier one, so the ad view's higher index puts it above
		// the game view.
		assertTrue(content.indexOfChild(game.adView) > content.indexOfChild(game.display));
	}

	@Test
	public void cancelOnTheSoundPromptTurnsTheSoundOff() throws Exception {
		waitForState(GameConfig.STATE_FLOW_CLOSE_SOUND);
		tapBack();
		assertEquals(GameConfig.STATE_FLOW_PRESS_ANY_KEY, state());
		assertEquals(0, game.res.soundVol);
	}

	@Test
	public void theDataFilesLoad() {
		GameResource res = game.res;
		assertEquals(8, res.playerInfos.length);
		for (PlayerInfo info : res.playerInfos) {
			assertTrue(info.stringName.length() > 0 && info.stringMessage2.length() > 0);
		}
		assertEquals(8, res.GameDialogString.length);
		for (String[] chatter : res.GameDialogString) {
			assertTrue(chatter.length >= 2);
		}
		// Texts are looked up by DisplayString index, so the number of entries is fixed here.
		assertEquals(170, res.iGameText.length);
		assertEquals(res.iGameText[DisplayString.STRING_MENU_CREDIT], res.menuString[4]);
		// StringFunction.split is given the two characters backslash and n, not a regex.
		assertEquals(2, StringFunction.split(res.iGameText[DisplayString.STRING_EXIT_THANKS], "\\n").length);
		assertEquals(32, MJGame.WO_INFO_NAME.length);
		assertEquals("無番糊", MJGame.WO_INFO_NAME[31]);
		assertEquals(10, MJGame.WO_INFO_SCORE[15]);
		assertArrayEquals(new int[] {1, 2, 4, 8, 16, 24, 32}, MJGame.SCORE_MONEY);
	}
}
