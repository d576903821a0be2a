/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): banner sizes.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/** The smart banner: full width, the height that suits the screen. */
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
