/*
 * Runs a runner from the game on the Android UI thread, for AndroidLauncher.runOnMainThread.
 */
package com.renvorix.electric.hd.andro;

class RunnableWrapper implements Runnable {
	final AndroidLauncher launcher;
	private final Runnable runner;

	RunnableWrapper(AndroidLauncher launcher, Runnable runner) { 
		this.launcher=launcher;
		this.runner=runner;
	}

	@Override
	public void run() {
		runner.run();
	}
}
