/*
 * Run on the UI thread by loadInterstitial. It requests a new interstitial only when the current
 * one is not loaded, so repeated calls never replace an ad that is ready.
 */
package com.renvorix.electric.hd.andro;

import com.google.android.gms.ads.AdRequest;

class InterstitialLoader implements Runnable {
	final AndroidLauncher launcher;
	InterstitialLoader(AndroidLauncher launcher) { 
		this.launcher=launcher;
	}
	
	@Override
	public void run() {
		if (launcher.interstitialAd.isLoaded()) {
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            launcher.interstitialAd.loadAd(adRequest);    		
        }	
	}
}
