/*
 * Stand-in for the ad SDK's ad bar. There is no ad server here: once shown, it tells its listener
 * that no ad could be had, and it stays empty, taking no room beyond its padding and no touches.
 */
package net.youmi.android;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	final int backgroundColor;
	final int textColor;
	final int alpha;
	AdListener listener;

	public AdView(Context context, int backgroundColor, int textColor, int alpha) {
		super(context);
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
		this.alpha = alpha;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onConnectFailed();
				}
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getPaddingTop() + getPaddingBottom());
	}
}
