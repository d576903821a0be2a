/*
 * Stand-in for the Google Mobile Ads SDK (not rebuilt here): banner sizes.
 */
package com.google.android.gms.ads;

public final class AdSize {
	/** The smart banner: full width, the height that suits the screen. */
	public static final AdSize g = new AdSize(-1, -2);

	final int width;
	final int height;

	AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
