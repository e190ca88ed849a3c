package com.ralleto.android.mj.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Text and scroll bar drawing inside one region of the screen. Colours are 24-bit RGB values with
 * no alpha byte, as in MGIEConfig; they are drawn opaque.
 */
public class UIHelper {

	private static final Rect region = new Rect(0, 0, 320, 480);

	/** Sets the region that drawText and drawScrollBar draw in. */
	public static void setDrawRegion(int x, int y, int w, int h) {
		region.set(x, y, x + w, y + h);
	}

	/**
	 * Cuts a text wider than w and ends it with tail, so that the whole fits in w; a text that
	 * fits is returned as it is.
	 */
	public static String trimString(String s, Paint paint, int w, String tail) {
		if (s == null || paint.measureText(s) <= w) {
			return s;
		}
		int end = s.length();
		while (end > 0 && paint.measureText(s.substring(0, end) + tail) > w) {
			end--;
		}
		return s.substring(0, end) + tail;
	}

	/**
	 * Draws lines from index first down the region, lineHeight apart, until the region is full.
	 * A null clip draws in the region set by setDrawRegion.
	 */
	public static void drawText(Canvas g, String[] lines, int first, int lineHeight, Paint paint,
			Rect clip) {
		Rect r = clip == null ? region : clip;
		g.save();
		g.clipRect(r);
		int y = r.top + lineHeight;
		for (int i = Math.max(first, 0); i < lines.length && y <= r.bottom; i++) {
			g.drawText(lines[i], r.left, y, paint);
			y += lineHeight;
		}
		g.restore();
	}

	/**
	 * Draws a bar the height of the region and, when the lines do not all fit, a ball whose place
	 * shows index among the len lines of eachH pixels each.
	 */
	public static void drawScrollBar(Canvas g, int len, int index, int eachH, int bgColor,
			int barColor, int ballColor, int ballBorderColor, boolean fillBar, int minBallH) {
		Paint p = new Paint();
		p.setStyle(fillBar ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setColor(0xff000000 | barColor);
		g.drawRect(region, p);
		int total = len * eachH;
		int h = region.height();
		if (total <= h) {
			return;
		}
		int ballH = Math.max(minBallH, h * h / total);
		int positions = len - h / eachH;
		int ballY = region.top + (h - ballH) * Math.min(Math.max(index, 0), positions) / positions;
		p.setStyle(Paint.Style.FILL);
		p.setColor(0xff000000 | ballColor);
		g.drawRect(region.left, ballY, region.right, ballY + ballH, p);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(0xff000000 | ballBorderColor);
		g.drawRect(region.left, ballY, region.right, ballY + ballH, p);
	}
}
