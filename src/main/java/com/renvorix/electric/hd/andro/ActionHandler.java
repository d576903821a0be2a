/*
 * Receives action strings from the game and hands each one, wrapped in an ActionRunnable, to the
 * Android UI thread where intents can be started.
 */
package com.renvorix.electric.hd.andro;

import com.renvorix.electric.ui.Callback;

class ActionHandler implements Callback {
	
	final AndroidLauncher launcher;	
	ActionHandler(AndroidLauncher launcher) { 
		this.launcher=launcher;
	}

	@Override
	public void onResult(final String action) {
		launcher.runOnUiThread(new ActionRunnable(this,action));		
	}
}
