/*
 * Follows the interstitial it is attached to: adLoaded is true only after a successful load, and a
 * close clears it and requests the next ad.
 */
package com.renvorix.electric.hd.andro;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {	
	final AndroidLauncher launcher;	
	InterstitialAdListener(AndroidLauncher launcher) { 
		this.launcher=launcher;
	}
	@Override
	public void onAdLoaded() {
		launcher.adLoaded=true;
	} 		
		
	@Override
	public void onAdFailedToLoad(int errorCode) {
		launcher.adLoaded=false;
	}        
	@Override
	public void onAdClosed() {
		launcher.adLoaded=false;   
    	launcher.loadInterstitial();
	}
}
