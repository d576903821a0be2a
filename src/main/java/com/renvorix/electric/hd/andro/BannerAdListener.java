/*
 * Attached to the banner ad; its c() callback shows the interstitial, then runs the default
 * handling.
 */
package com.renvorix.electric.hd.andro;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
	
	final AndroidLauncher launcher;	
	
	BannerAdListener(AndroidLauncher launcher) { 
		this.launcher=launcher;
	}	
	
	@Override
	public void c() {
		launcher.showInterstitial();
		super.c();
	}
}
