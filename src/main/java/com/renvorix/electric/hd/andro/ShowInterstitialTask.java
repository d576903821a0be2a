/*
 * Run on the UI thread by showInterstitial. It shows the interstitial only when one has loaded.
 */
package com.renvorix.electric.hd.andro;

class ShowInterstitialTask implements Runnable {
	final AndroidLauncher launcher;
	ShowInterstitialTask(AndroidLauncher launcher) { 
		this.launcher=launcher;
	}

	@Override
	public void run() {
		if (launcher.adLoaded) {
			launcher.interstitialAd.show();
		}
	}
}
