/*
 * Carries out one action string from the game by exact, case-sensitive match. It can open the live
 * wallpaper chooser, start a gallery image pick, open a store page, or show an error toast and
 * exit. "int" and any unrecognised string do nothing.
 */
package com.renvorix.electric.hd.andro;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

class ActionRunnable implements Runnable {

	final ActionHandler handler;	
	private final String action;

	ActionRunnable(ActionHandler actionHandler, String action) { 
		this.handler=actionHandler;
		this.action=action;
	}

	@Override		
	public void run() {	
		if (action.compareTo("wally")==0){
	        Intent intent = new Intent();
	        intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
	        // The activity is started from the application context rather than the activity, and
	        // Android requires NEW_TASK for that.
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        handler.launcher.getApplicationContext().startActivity(intent);				
		} else if (action.compareTo("gally")==0){
			Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        pickImageIntent.setType("image/*");	                
	        // Request code 1 is the case that AndroidLauncher.onActivityResult handles by copying
	        // the picked image to local storage.
	        handler.launcher.startActivityForResult(pickImageIntent, 1); 
    	} else if (action.compareTo("appy")==0){
    		Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.renvorix.electric.hd.andro"));
			handler.launcher.startActivity(intent);
    	} else if (action.compareTo("mory")==0){
    		Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:Sample Studio"));
			handler.launcher.startActivity(intent);    		
    	} else if (action.compareTo("int")==0){
    		// "int" needs no action here
    	} else if (action.compareTo("epro")==0){
			try {
				// The toast is shown first so the message appears before the application exits.
				Toast.makeText(handler.launcher.getApplicationContext(), R.string.err_proc, Toast.LENGTH_LONG).show();
				handler.launcher.exit();
			} catch (Exception e) {
			}							
    	}		
	}
}
