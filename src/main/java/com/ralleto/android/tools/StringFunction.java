/*
 * String helpers for a game client: splitting and replacing substrings, adding and removing an
 * escape char, converting chars to bytes, hex text, line wrapping by measured width, and a
 * hand-written UTF-8 decoder. Byte conversion uses two big-endian bytes per char unless the data
 * begins with the <ENG> marker, in which case it uses one byte per char and keeps the marker in
 * the output. The record-store methods store nothing; their string versions only convert to bytes
 * before calling them.
 */
package com.ralleto.android.tools;

import android.graphics.Paint;

import java.util.Vector;

public class StringFunction {

	static final String hexString = "0123456789ABCDEF";

	public static final String PURE_ENGLISH = "<ENG>";

	/**
	 * Splits on each exact occurrence of splitChars and keeps empty pieces, giving one more piece
	 * than there are matches. Example: "a,,b" on "," finds 1 and 2, giving "a", "", "b".
	 */
	public static String[] split(String origString, String splitChars) {
		Vector tmpResult = new Vector();
		int result = 0;
		int currentLen = 0;
		while (result > -1) {
			result = origString.indexOf(splitChars, currentLen);
			// indexOf from currentLen returns currentLen or more, or -1, so this test only filters
			// out the final miss.
			if (result >= currentLen) {
				tmpResult.addElement(origString.substring(currentLen, result));
				currentLen = result + splitChars.length();
			}
		}
		tmpResult.addElement(origString.substring(currentLen, origString
				.length()));

		String resultStrAry[] = new String[tmpResult.size()];
		for (int i = 0; i < resultStrAry.length; i++) {
			resultStrAry[i] = (String) tmpResult.elementAt(i);
		}
		return resultStrAry;
	}

	/**
	 * Each search restarts just after the inserted text, so a replacement that contains the
	 * pattern is not rescanned. Example: "aXbX" with X to YY: X at 1 gives "aYYbX", the next
	 * search from 3 finds 4, giving "aYYbYY".
	 */
	public static String replaceAll(String source, String pattern,
			String replace) {

		String finalResult = cloneString(source);
		StringBuffer sb = new StringBuffer(finalResult);
		int result = 0;
		int currentLen = 0;

		result = source.indexOf(pattern, currentLen);
		while (result > -1) {

			if (result >= currentLen) {
				sb.delete(result, result + pattern.length());
				sb.insert(result, replace);
				currentLen = result + replace.length();
				finalResult = sb.toString();

				result = finalResult.indexOf(pattern, currentLen);
			}
		}
		return sb.toString();
	}

	/**
	 * Remove ESC char code Example: "||pp||" to "|pp|"
	 */
	public static String deEscCode(String source, char escChar) {

		// Deletes each escChar and resumes one char after it, so the char following an escape is
		// kept as it is, even another escChar. Example with '|': "a|b" finds 1 and gives "ab".
		String finalResult = cloneString(source);
		StringBuffer sb = new StringBuffer(finalResult);
		int result = 0;
		int currentLen = 0;

		while (result > -1) {
			result = finalResult.indexOf(escChar, currentLen);
			if (result >= currentLen) {
				sb.delete(result, result + 1);
				currentLen = result + 1;
				finalResult = sb.toString();
			}
		}

		return finalResult;
	}

	/**
	 * Insert Esc character into origin string Example: "|pp|" to "||pp||"
	 */
	public static String addEscCode(String source, char escChar,
			char[] functionChars) {
		// escChar must come first because that pass doubles the existing escChars before the other
		// passes insert new ones, which would otherwise be doubled too.
		if (functionChars == null || functionChars.length == 0
				|| escChar != functionChars[0])
			return null;

		String finalResult = cloneString(source);
		StringBuffer sb = new StringBuffer(finalResult);
		int result = 0;
		int currentLen = 0;

		for (int i = 0; i < functionChars.length; i++) {
			currentLen = 0;
			result = 0;
			while (result > -1) {
				result = finalResult.indexOf(functionChars[i], currentLen);
				if (result >= currentLen) {
					sb.insert(result, escChar);
					// +2 moves past the inserted escChar and the matched char. Example with '|'
					// and {'|','p'}: "|p" becomes "||p", then "|||p", which deEscCode turns back
					// into "|p".
					currentLen = result + 2;
					finalResult = sb.toString();
				}
			}
		}
		return finalResult;
	}

	/**
	 * Reads size bytes from startIndex. Normally each pair of bytes, high byte first, forms a
	 * char, giving size/2 chars and dropping an odd last byte: 0x4E 0x2D gives 0x4E2D. If the
	 * array begins with the ASCII bytes of <ENG>, each byte becomes one char instead.
	 */
	public static char[] bytesToChars(byte[] b, int startIndex, int size) {
		char c[];
		boolean isPureEng = false;

		if (b.length >= PURE_ENGLISH.length()) {
			boolean isMatch = true;
			char eng_c[] = PURE_ENGLISH.toCharArray();
			for (int i = 0; i < eng_c.length; i++) {
				// The marker is checked at index 0 of the array, not at startIndex.
				if ((char) b[i] != eng_c[i]) {
					isMatch = false;
					break;
				}
			}
			if (isMatch) {
				isPureEng = true;
			}
		}

		if (!isPureEng) {

			c = new char[size / 2];
			for (int i = 0; i < c.length; i++) {
				// & 0xff stops sign extension, so byte 0x80 stays 0x80 and does not become 0xFF80.
				c[i] = (char) (((b[i * 2 + startIndex] & 0xff) << 8) | (b[i * 2
						+ startIndex + 1] & 0xff));
			}

		} else {
			c = new char[size];
			for (int i = 0; i < c.length; i++) {
				// This branch casts the signed byte directly, so a byte of 0x80 or more becomes a
				// char from 0xFF80 up.
				c[i] = (char) b[i + startIndex];
			}

		}

		return c;
	}

	/**
	 * Inverse of bytesToChars: "Hi" gives 00 48 00 69, while "<ENG>Hi" gives seven bytes, one per
	 * char, keeping only each char's low byte.
	 */
	public static byte[] charsToBytes(char[] c) {
		byte b[];
		boolean isPureEng = false;

		if (c.length >= PURE_ENGLISH.length()) {
			boolean isMatch = true;
			char eng_c[] = PURE_ENGLISH.toCharArray();
			for (int i = 0; i < eng_c.length; i++) {
				if (c[i] != eng_c[i]) {
					isMatch = false;
					break;
				}
			}
			if (isMatch) {
				isPureEng = true;
			}
		}

		if (!isPureEng) {

			b = new byte[c.length * 2];
			for (int i = 0; i < c.length; i++) {
				b[i * 2] = (byte) ((c[i] & 0xff00) >> 8);
				b[i * 2 + 1] = (byte) (c[i] & 0x00ff);
			}

		} else {
			b = new byte[c.length];
			for (int i = 0; i < c.length; i++) {
				b[i] = (byte) c[i];
			}

		}

		return b;
	}

	public static String bytesToString(byte[] b, int startIndex, int size) {
		return new String(bytesToChars(b, startIndex, size));
	}

	public static byte[] stringToBytes(String s) {
		char c[] = s.toCharArray();
		return charsToBytes(c);
	}

	/**
	 * Writes each char as four uppercase hex digits, high nibble first, so 'A' (0x0041) gives
	 * "0041" and the output is four times as long.
	 */
	public static String stringToHexString(String s) {
		char[] c = s.toCharArray();
		StringBuffer result = new StringBuffer();
		int tmp;
		for (int i = 0; i < c.length; i++) {
			tmp = (c[i] & 0xf000) >> 12;
			result.append(hexString.substring(tmp, tmp + 1));
			tmp = (c[i] & 0x0f00) >> 8;
			result.append(hexString.substring(tmp, tmp + 1));
			tmp = (c[i] & 0x00f0) >> 4;
			result.append(hexString.substring(tmp, tmp + 1));
			tmp = c[i] & 0x000f;
			result.append(hexString.substring(tmp, tmp + 1));
		}
		return result.toString();
	}

	/**
	 * Inverse of stringToHexString: the input length must be a multiple of four, and the digits
	 * are looked up in the uppercase hexString only.
	 */
	public static String hexStringToString(String s) {
		char[] c = s.toCharArray();
		StringBuffer result = new StringBuffer();
		int tmp;
		for (int i = 0; i < c.length; i += 4) {
			tmp = hexString.indexOf(c[i]) << 12
					| hexString.indexOf(c[i + 1]) << 8
					| hexString.indexOf(c[i + 2]) << 4
					| hexString.indexOf(c[i + 3]);
			result.append((char) tmp);
		}
		return result.toString();
	}
	
	/**
	 * Get target strin array by font and screen width
	 */
	public static String[] stringToDisplayArray(Paint f, String orig, int screenW) {
		// Wraps orig into lines no wider than screenW pixels, measuring one char at a time with
		// Paint.measureText. It breaks at a real newline, at the two-char text \n, or before a
		// char that would overflow, going back to the last break chance if there is one. Any
		// exception comes back as a one-element array holding its message.
		if (f == null || orig == null || orig.equals("")){
			return new String[0];
		}
			
		try{
			int totalLine = 1;//First line
			int currentLen = 0;
			int lineLen = 0;
			int lastSpaceIndex = 0;
			int singleWordLen;
			int lastIndex, startIndex;
			char[] charAry;

			//Start Indexs of each line
			Vector vLine = new Vector();
			vLine.addElement(new Integer(0));

			charAry = orig.toCharArray();

			for (int i = 0; i < charAry.length; i++) {
				singleWordLen = (int) f.measureText(charAry, i, 1);

				// line feed, escaped line feed, or wrap by width
				if (charAry[i] == '\n') {
					// Storing i - 1 makes the next line start at the newline itself, which the
					// second pass skips.
					vLine.addElement(new Integer(i - 1));
					currentLen = 0;
					lineLen = 0;
					lastSpaceIndex = i + 1;
					totalLine++;

				} else if ((charAry[i] == '\\')
						&& ((i + 1) < charAry.length)
						&& (charAry[i + 1] == 'n')) {
					vLine.addElement(new Integer(i - 1));
					currentLen = 0;
					lineLen = 0;
					lastSpaceIndex = i + 2;
					totalLine++;
					// Also consumes the 'n'; the next line starts at the backslash, and the second
					// pass skips both chars.
					i++;

				} else if ((currentLen + singleWordLen) > screenW) {

					// A break chance was seen, so the line ends at lastSpaceIndex and the width
					// measured after it carries over. Example: width 90, lineLen 40, next char 15
					// wide: the new line starts at 90 + 15 - 40 = 65.
					if (lineLen > 0) {
						vLine.addElement(new Integer(lastSpaceIndex));
						currentLen = currentLen + singleWordLen - lineLen;
						lineLen = 0;
						
					} else {
						// no break chance: the line ends before this char, which starts the next
						vLine.addElement(new Integer(i - 1));
						currentLen = singleWordLen;
						lineLen = 0;
						lastSpaceIndex = i + 1;
					}

					totalLine++;

				} else {
					// A break chance is a space, hyphen, tab or any char above 0xFF, such as CJK,
					// but never index 0; the break falls after it, so that char ends its line.
					if (((charAry[i] & 0xff00) > 0x0000 || charAry[i] == ' '
							|| charAry[i] == '-' || charAry[i] == '\t')
							&& i != 0) {

						lastSpaceIndex = i;
						lineLen = currentLen + singleWordLen;
					}

					currentLen += singleWordLen;
				}

			}

			vLine.addElement(new Integer(orig.length() - 1));

			// Line i runs from vLine entry i plus one (0 for the first line) to entry i+1
			// inclusive.
			String[] messages = new String[totalLine];
			for (int i = 0; i < messages.length; i++){				
				if (i < messages.length - 1){
					lastIndex = ((Integer) vLine.elementAt(i + 1)).intValue();
				} else {
					lastIndex = orig.length() - 1;
				}

				if (i > 0) {
					startIndex = ((Integer) vLine.elementAt(i)).intValue() + 1;
				} else {
					startIndex = 0;
				}

				// Skips the newline or \n text that a break entry leaves at the start of a line.
				if (charAry[startIndex] == '\n') {
					startIndex++;
					
				} else if ((charAry[startIndex] == '\\') && (startIndex + 1 < charAry.length) && (charAry[startIndex + 1] == 'n')){// '\' && 'n'
					startIndex += 2;
				}

				// Lines between adjacent newlines come out empty: "a\n\nb" gives "a", "", "b".
				if (startIndex > lastIndex){
					messages[i] = "";
					
				} else {
					messages[i] = orig.substring(startIndex, lastIndex + 1);
				}
			}
			
			return messages;
			
		} catch (Exception e){
			String[] messages = new String[1];
			messages[0] = e.getMessage();
			return messages;
		}	
	}

	/**
	 * The result is equal to source but is built from a new char array as a separate String
	 * object.
	 */
	public static String cloneString(String source) {
		String output;
		char inChars[];
		char outChars[];
		inChars = source.toCharArray();
		outChars = new char[source.length()];
		for (int i = 0; i < inChars.length; i++) {
			outChars[i] = inChars[i];
		}
		output = new String(outChars);
		return output;
	}

	/**
	 * Decodes UTF-8 by lead byte. A truncated sequence or a missing 10xxxxxx continuation byte
	 * appends "?" and advances by one byte only, so the following bytes are read again as lead
	 * bytes.
	 */
	public static String convertToUTF(byte[] inbytes) {

		if (inbytes == null)
			return "";

		char decodedChar;

		StringBuffer buff = new StringBuffer();

		for (int i = 0; i < inbytes.length; i++) {
			// The masks test the shortest lead pattern first, and a stray continuation byte,
			// 10xxxxxx, matches none of them and becomes "?".
			if ((inbytes[i] & 0x80) == 0) {
				decodedChar = (char) inbytes[i];// 1 byte
				buff.append(new Character(decodedChar).toString());
			} else if ((inbytes[i] & 0xE0) == 0xC0) {

				if (inbytes.length <= (i + 1)
						|| ((inbytes[i + 1] & 0xC0) != 0x80)) {
					buff.append("?");
					continue;
				}

				// Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
				decodedChar = (char) ((inbytes[i] & 0x1F) << 6);
				decodedChar = (char) (decodedChar | (inbytes[i + 1] & 0x3F));
				buff.append(new Character(decodedChar).toString());// 2 byte
				i++;
			} else if ((inbytes[i] & 0xF0) == 0xE0) {
				if (inbytes.length <= (i + 2)
						|| ((inbytes[i + 1] & 0xC0) != 0x80)
						|| ((inbytes[i + 2] & 0xC0) != 0x80)) {
					buff.append("?");
					continue;
				}

				// Example: E4 B8 AD gives 0x4000 | 0xE00 | 0x2D = 0x4E2D.
				decodedChar = (char) ((inbytes[i] & 0x0F) << 12);
				decodedChar = (char) (decodedChar | ((inbytes[i + 1] & 0x3F) << 6));
				decodedChar = (char) (decodedChar | (inbytes[i + 2] & 0x3F));
				buff.append(new Character(decodedChar).toString());// 3byte
				i += 2;
			} else if ((inbytes[i] & 0xF8) == 0xF0) {
				if (inbytes.length <= (i + 3)
						|| ((inbytes[i + 1] & 0xC0) != 0x80)
						|| ((inbytes[i + 2] & 0xC0) != 0x80)
						|| ((inbytes[i + 3] & 0xC0) != 0x80)) {
					buff.append("?");
					continue;
				}

				// past 0xFFFF: a surrogate pair, F0 9F 80 84 giving U+1F004; past 0x10FFFF it is "?"
				int codePoint = (inbytes[i] & 0x07) << 18;
				codePoint |= (inbytes[i + 1] & 0x3F) << 12;
				codePoint |= (inbytes[i + 2] & 0x3F) << 6;
				codePoint |= inbytes[i + 3] & 0x3F;
				buff.append(Character.isValidCodePoint(codePoint) ? new String(Character.toChars(codePoint)) : "?");// 4 byte
				i += 3;
			} else if ((inbytes[i] & 0xFC) == 0xF8) {
				if (inbytes.length <= (i + 4)
						|| ((inbytes[i + 1] & 0xC0) != 0x80)
						|| ((inbytes[i + 2] & 0xC0) != 0x80)
						|| ((inbytes[i + 3] & 0xC0) != 0x80)
						|| ((inbytes[i + 4] & 0xC0) != 0x80)) {
					buff.append("?");
					continue;
				}

				// The five- and six-byte forms are cast to char after each step, so only the low
				// 16 bits of the value remain.
				decodedChar = (char) ((inbytes[i] & 0x03) << 24);
				decodedChar = (char) (decodedChar | ((inbytes[i + 1] & 0x3F) << 18));
				decodedChar = (char) (decodedChar | ((inbytes[i + 2] & 0x3F) << 12));
				decodedChar = (char) (decodedChar | ((inbytes[i + 3] & 0x3F) << 6));
				decodedChar = (char) (decodedChar | (inbytes[i + 4] & 0x3F));
				buff.append(new Character(decodedChar).toString());// 5 byte
				i += 4;
			} else if ((inbytes[i] & 0xFE) == 0xFC) {
				if (inbytes.length <= (i + 5)
						|| ((inbytes[i + 1] & 0xC0) != 0x80)
						|| ((inbytes[i + 2] & 0xC0) != 0x80)
						|| ((inbytes[i + 3] & 0xC0) != 0x80)
						|| ((inbytes[i + 4] & 0xC0) != 0x80)
						|| ((inbytes[i + 5] & 0xC0) != 0x80)) {
					buff.append("?");
					continue;
				}

				decodedChar = (char) ((inbytes[i] & 0x03) << 30);
				decodedChar = (char) (decodedChar | ((inbytes[i + 1] & 0x3F) << 24));
				decodedChar = (char) (decodedChar | ((inbytes[i + 2] & 0x3F) << 18));
				decodedChar = (char) (decodedChar | ((inbytes[i + 3] & 0x3F) << 12));
				decodedChar = (char) (decodedChar | ((inbytes[i + 4] & 0x3F) << 6));
				decodedChar = (char) (decodedChar | (inbytes[i + 5] & 0x3F));
				buff.append(new Character(decodedChar).toString());// 6 byte
				i += 5;
			} else {
				buff.append("?");
			}
		}
		return buff.toString();

	}

	/** Record store operations are no-ops here **/

	public static void createRS(String rsName) {
		return;
	}

	public static void deleteRS(String rsName) {
		return;
	}

	public static boolean isRSExist(String rsName) {
		return false;
	}

	public static void addRecs(String rsName, byte[][] byteArys, int[] offs,
			int[] lens) {
		;
	}

	public static void setRecs(String rsName, byte[][] byteArys, int[] rids) {
		return;
	}

	/**
	 * Returns one null slot per requested id, whatever the ids are.
	 */
	public static byte[][] readRecs(String rsName, int[] rids) {
		byte[][] result = new byte[rids.length][];
		return result;
	}

	/**
	 * Each string is encoded with stringToBytes and passed with offset 0 and its full length.
	 */
	public static void addStrRecs(String rsName, String[] strArys) {
		byte[][] tmpByteArys = new byte[strArys.length][];
		int[] offs = new int[strArys.length];
		int[] lens = new int[strArys.length];
		for (int i = 0; i < strArys.length; i++) {
			tmpByteArys[i] = stringToBytes(strArys[i]);
			offs[i] = 0;
			lens[i] = tmpByteArys[i].length;
		}
		addRecs(rsName, tmpByteArys, offs, lens);

	}

	/**
	 * Converts each string as addStrRecs does and passes the ids through unchanged.
	 */
	public static void setStrRecs(String rsName, String[] strArys, int[] rids) {
		byte[][] tmpByteArys = new byte[strArys.length][];
		for (int i = 0; i < strArys.length; i++) {
			tmpByteArys[i] = stringToBytes(strArys[i]);
		}
		setRecs(rsName, tmpByteArys, rids);
	}

	public static String[] readStrRecs(String rsName, int[] rids) {
		byte[][] tmpByteArys = readRecs(rsName, rids);
		String[] result = new String[tmpByteArys.length];
		for (int i = 0; i < tmpByteArys.length; i++) {
			// a record that is not stored reads as null
			result[i] = tmpByteArys[i] == null ? null : bytesToString(tmpByteArys[i], 0, tmpByteArys[i].length);
		}
		return result;
	}	
}
