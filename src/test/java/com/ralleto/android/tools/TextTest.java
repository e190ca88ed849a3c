/*
 * Checks StringFunction's text helpers under Robolectric with native graphics, so Paint measures
 * real glyph widths on a 320 by 480 mdpi screen. The tests cover field splitting, UTF-8 decoding,
 * breaking text into lines by line feed and by width, and reading records that were never stored.
 */
package com.ralleto.android.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the data files are read and the texts broken into lines. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

	@Test
	public void splitKeepsEmptyFieldsAndTakesLongSeparators() {
		// Empty fields are kept, even a trailing one, and the separator may be several characters,
		// such as a backslash followed by n.
		assertArrayEquals(new String[] {"a", "", "b", ""}, StringFunction.split("a||b|", "|"));
		assertArrayEquals(new String[] {"abc"}, StringFunction.split("abc", "|"));
		assertArrayEquals(new String[] {"一", "二"}, StringFunction.split("一\\n二", "\\n"));
	}

	@Test
	public void convertToUtfDecodesUtf8AndMarksABrokenSequence() {
		// The text mixes one-, two-, three- and four-byte UTF-8 sequences, the last decoding to a
		// surrogate pair.
		byte[] text = "A\u00e9中:3\ud83c\udc04".getBytes(StandardCharsets.UTF_8);
		assertEquals("A\u00e9中:3\ud83c\udc04", StringFunction.convertToUTF(text));
		// A three-byte sequence cut after two bytes becomes a question mark. Only the first two
		// characters are checked.
		assertEquals("A?", StringFunction.convertToUTF(new byte[] {'A', (byte) 0xe4, (byte) 0xb8}).substring(0, 2));
		assertEquals("", StringFunction.convertToUTF(null));
	}

	@Test
	public void stringToDisplayArrayBreaksAtLineFeedsAndAtTheWidth() {
		Paint paint = new Paint();
		paint.setTextSize(18);
		assertArrayEquals(new String[] {"ab", "cd"}, StringFunction.stringToDisplayArray(paint, "ab\ncd", 300));
		// A real line feed and a backslash followed by n both end a line.
		assertArrayEquals(new String[] {"ab", "cd"}, StringFunction.stringToDisplayArray(paint, "ab\\ncd", 300));
		// One pixel over three glyphs, so each line holds exactly three of these glyphs.
		int width = (int) paint.measureText("一二三") + 1;
		assertArrayEquals(new String[] {"一二三", "四五六", "七"},
				StringFunction.stringToDisplayArray(paint, "一二三四五六七", width));
		width = (int) paint.measureText("abc") + 1;
		// For Latin text, only that no character is lost and that each line fits are checked, not
		// where the breaks fall.
		String[] lines = StringFunction.stringToDisplayArray(paint, "abcdefghij", width);
		assertEquals("abcdefghij", String.join("", lines));
		for (String line : lines) {
			assertTrue(line + " fits", paint.measureText(line) <= width);
		}
		assertArrayEquals(new String[] {"a b", "abc", "def", "g"},
				StringFunction.stringToDisplayArray(paint, "a b\nabcdefg", width));
		width = (int) paint.measureText("a ") + 1;
		// The line feed is dropped but the space before it is kept, so the joined lines read "a
		// W".
		assertEquals("a W", String.join("", StringFunction.stringToDisplayArray(paint, "a \nW", width)));
		assertEquals(0, StringFunction.stringToDisplayArray(paint, "", 300).length);
	}

	@Test
	public void aRecordThatIsNotStoredReadsAsNull() {
		// One entry per id, each null when nothing is stored under it.
		assertArrayEquals(new String[] {null, null}, StringFunction.readStrRecs("mj", new int[] {1, 2}));
	}
}
