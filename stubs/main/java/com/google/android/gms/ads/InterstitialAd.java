/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): a full-screen ad. It is loaded from
 * a load until show(), and show() reports onAdClosed as when the user closes it. No network.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;
	private int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null) listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		shown++;
		if (listener != null) listener.onAdClosed();
	}

	/** How many times an ad was shown. */
	public int getShownCount() {
		return shown;
	}
}
