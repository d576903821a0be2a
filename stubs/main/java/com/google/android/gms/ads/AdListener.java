/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): the callbacks an ad reports to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}

	/** Reported when the user taps the ad. */
	public void c() {
	}
}
