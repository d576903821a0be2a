/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): the banner view. A load reports
 * onAdLoaded to its listener at once, and a tap on the banner reports c(). No network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private AdListener listener;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
		setClickable(true);
		setBackgroundColor(Color.DKGRAY);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		requestLayout();
		if (listener != null) listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (listener != null) listener.c();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = loaded ? (int) (50 * getResources().getDisplayMetrics().density) : 0;
		setMeasuredDimension(View.getDefaultSize(0, widthMeasureSpec), height);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		listener = null;
	}
}
