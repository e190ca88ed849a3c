/*
 * The start command's launcher. Robolectric is the host: it runs GameMidlet on a 320x480 screen,
 * with the billing stand-in (stubs/billing) on this machine, and plays a script of user input
 * from the file named by -Dscript. A step is one line:
 *   tap X Y      press and release at screen point X, Y
 *   trackball    a trackball press
 *   wait MS      let the game run MS milliseconds
 * Lines that start with # are comments. After each step it saves the screen as
 * target/screens/step-NN.png and prints the step and res.gameState.
 */
package com.alnemex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import billing.BillingServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameLauncher {

	@Test
	public void play() throws Exception {
		String script = System.getProperty("script", "");
		if (script.isEmpty()) {
			throw new IllegalArgumentException("name a script file: -Dscript=FILE");
		}
		BillingServer billing = new BillingServer();
		billing.start();
		GameMidlet game = start().get();
		File dir = new File("target/screens");
		dir.mkdirs();
		int step = 0;
		show(game, dir, step, "start");
		for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] word = line.split("\\s+");
			switch (word[0]) {
			case "tap":
				tap(game, Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "trackball":
				trackball(game);
				break;
			case "wait":
				waitMs(Long.parseLong(word[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + line);
			}
			show(game, dir, ++step, line);
		}
		if (game.res != null) {
			game.res.isQuit = true;
		}
		billing.stop();
	}

	private static void show(GameMidlet game, File dir, int step, String line) throws Exception {
		File png = new File(dir, String.format("step-%02d.png", step));
		screenshot(game, png);
		System.out.println("step " + step + ": " + line + " -> state "
				+ (game.res == null ? "closed" : String.valueOf(game.res.gameState))
				+ (game.isFinishing() ? " (activity finished)" : "") + "  " + png);
	}

	/** Starts the activity as the launcher would; the emulated media player gets its media info. */
	public static ActivityController<GameMidlet> start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		return Robolectric.buildActivity(GameMidlet.class).setup();
	}

	public static void tap(Activity activity, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		activity.dispatchTouchEvent(down);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		activity.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		ShadowLooper.idleMainLooper();
	}

	public static void trackball(Activity activity) {
		long t = SystemClock.uptimeMillis();
		MotionEvent press = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0);
		activity.dispatchTrackballEvent(press);
		press.recycle();
		ShadowLooper.idleMainLooper();
	}

	/** Lets the game thread tick for ms milliseconds while the UI thread handles what it posts. */
	public static void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		ShadowLooper.idleMainLooper();
	}

	/** Draws the whole screen once, as the host does for a frame. */
	public static Bitmap render(Activity activity) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	public static void screenshot(Activity activity, File png) throws Exception {
		try (OutputStream out = new FileOutputStream(png)) {
			render(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
