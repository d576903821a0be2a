/*
 * The live wallpaper service that the system's chooser lists; it runs the lightning of
 * WallpaperGame on the home screen.
 */
package com.renvorix.electric.hd.andro;

import com.renvorix.electric.ui.WallpaperGame;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class LiveWallpaper extends AndroidLiveWallpaperService {
	@Override
	public void onCreateApplication() {
		initialize(new WallpaperGame(), new AndroidApplicationConfiguration());
	}
}
