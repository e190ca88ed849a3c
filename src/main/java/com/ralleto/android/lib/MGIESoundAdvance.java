/*
 * Loads a packed sound resource into one static byte array and keeps a housekeeping thread over a
 * small store of recent sounds. The constructor fills three parallel Vectors (names, players,
 * input streams) and starts a thread on this object. Every GC_TIME milliseconds that thread drops
 * the oldest entry while the name and player lists both hold more than three, until
 * MGIECanvas.isQuit() is true. initSoundBuffer is static and needs no instance: it reads a count,
 * then two numbers per sound, then the sound bytes.
 */
package com.ralleto.android.lib;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class MGIESoundAdvance extends Thread {

	/**
	 * Indexes into soundStore; the three lists stay the same length, so one index names one
	 * sound's name, player and stream.
	 */
	public static final int V_NAME = 0;
	public static final int V_PLAYER = 1;
	public static final int V_BAIS = 2;
	public static final int TOTAL_V = 3;
	/**
	 * -1 lies outside the SOUND_TYPE range 0 to 3.
	 */
	public static int activeSoundType = -1;
	public static final int MAX_LOOP_TIME = 200;
	public static byte soundBuffer[];
	public static final int MAX_VOL = 100;
	public static final int GC_TIME = 1000;

	/**
	 * Row i keeps sound i's first number in column 0 and its start offset in soundBuffer in column
	 * 1; the extra last row holds only the total length. Example: entries (a,100),(b,50) give rows
	 * [a,0],[b,100],[0,150].
	 */
	public static int[][] soundMetaData;

	// There are four types of sound
	public static final int SOUND_TYPE_TONE = 0;
	public static final int SOUND_TYPE_WAV = 1;
	public static final int SOUND_TYPE_MID = 2;
	public static final int SOUND_TYPE_SPF = 3;

	public static Object activeSoundPlayer = null;

	public Vector soundStore[] = new Vector[TOTAL_V];
	public String tempfile = "";

	private Thread t;

	/**
	 * The lists are created before the thread starts because run calls FIFO, which reads them at
	 * once.
	 */
	public MGIESoundAdvance() {
		for (int i = 0; i < soundStore.length; i++)
			soundStore[i] = new Vector();

		// A new Thread wraps this object, so run executes on it; this object, though itself a
		// Thread, is not started here.
		t = new Thread(this);
		t.start();
	}

	public void play(int n, int time, int vol) {

	}

	/**
	 * Removes at most one entry per call, from all three lists at once. Example: with five
	 * entries, two ticks remove two and three remain.
	 */
	private void FIFO() {
		ByteArrayInputStream bais = null;
		// Locking the array makes the size check and the three removals one step for any code that
		// synchronizes on the same array.
		synchronized (soundStore) {
			if (soundStore[V_NAME].size() > 3
					&& soundStore[V_PLAYER].size() > 3) {
				bais = (ByteArrayInputStream) (soundStore[V_BAIS]
						.firstElement());
				soundStore[V_PLAYER].removeElementAt(0);
				soundStore[V_NAME].removeElementAt(0);
				soundStore[V_BAIS].removeElementAt(0);
			}
		}
		// The stream is closed after the lock is released, and any failure is ignored.
		if (bais != null)
			try {
				bais.close();
			} catch (Exception e) {
			}
	}

	/**
	 * Appends to all three lists in the same order, keeping indexes aligned; it takes no lock
	 * itself.
	 */
	private void addBack(Object player, String name, ByteArrayInputStream bais) {
		soundStore[V_PLAYER].addElement(player);
		soundStore[V_NAME].addElement(name);
		soundStore[V_BAIS].addElement(bais);
	}

	@Override
	public void run() {
		// An exception from FIFO or the sleep is printed and the loop carries on.
		while (!MGIECanvas.isQuit()) {
			try {
				FIFO();
				Thread.sleep(GC_TIME);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * If the resource is missing nothing changes; any error is printed, and soundMetaData may then
	 * be set while soundBuffer is not.
	 */
	public static void initSoundBuffer(String filename) {
		InputStream is = null;
		int soundLength;
		try {
			is = (new Object()).getClass().getResourceAsStream(filename);
			if (is != null) {
				// One row more than the count, so the last row can hold the end offset, which is
				// the buffer size.
				soundMetaData = new int[MGIECanvas.getSpecUnitData(is) + 1][2];
				soundMetaData[0][1] = 0;
				for (int i = 1; i <= soundMetaData.length - 1; i++) {
					soundMetaData[i - 1][0] = MGIECanvas.getSpecUnitData(is);
					soundMetaData[i][1] = soundMetaData[i - 1][1] + MGIECanvas.getSpecUnitData(is);
				}
				soundBuffer = new byte[soundMetaData[soundMetaData.length - 1][1]];
				
				// read may return fewer bytes than asked, so it repeats from offset i until full;
				// -1 first means the resource is shorter than its table and is raised as
				// IOException.
				for (int i = 0; i != soundBuffer.length; i += soundLength){
					soundLength = is.read(soundBuffer, i, soundBuffer.length - i);
					if (soundLength < 0)
						throw new IOException();
				}
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
