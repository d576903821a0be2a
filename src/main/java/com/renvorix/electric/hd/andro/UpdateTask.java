/*
 * Posted by countToInterstitial. It counts down from startValue and shows the interstitial each
 * time the count reaches zero, then starts the count again.
 */
package com.renvorix.electric.hd.andro;

class UpdateTask implements Runnable {
	final AndroidLauncher launcher;
	UpdateTask(AndroidLauncher launcher) { 
		this.launcher=launcher;
	}

	@Override
	public void run() {
		launcher.counter--;
		if (launcher.counter==0) {
			launcher.counter=launcher.startValue;
			launcher.showInterstitial();
		}
	}
}
