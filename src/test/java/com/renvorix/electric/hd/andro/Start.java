/*
 * The start: runs the app as the host would, behind the package check (see Host), and the live
 * wallpaper service as Android starts it. Run with
 * mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.renvorix.electric.hd.andro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.renvorix.electric.ui.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Host host = Host.start();
		host.frames(30);
		System.out.println("Package check: in force (onCreate and onResume reach it and are not called);"
				+ " the game started behind it.");
		System.out.println("App: " + host.activity.getString(R.string.app_name));
		System.out.println("Screen: " + Navigator.getInstance().state + " (" + Navigator.getInstance().getCurrentScreen().getClass().getSimpleName() + ")");
		System.out.println("Banner loaded: " + host.activity.bannerAd.isLoaded() + ", interstitial loaded: " + host.activity.adLoaded);

		LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
		LiveWallpaper.AndroidWallpaperEngine engine = (LiveWallpaper.AndroidWallpaperEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		AndroidGraphics graphics = (AndroidGraphics) service.getLiveWallpaper().getGraphics();
		Object gl = Host.surface(graphics);
		engine.onTouchEvent(Host.event(android.view.MotionEvent.ACTION_DOWN, 0, 240, 400));
		for (int i = 0; i < 30; i++) {
			graphics.onDrawFrame((javax.microedition.khronos.opengles.GL10) gl);
		}
		Game wallpaper = (Game) service.getLiveWallpaper().getApplicationListener();
		System.out.println("Live wallpaper drew " + graphics.getFrameId() + " frames on "
				+ wallpaper.getScreen().getClass().getSimpleName());
	}
}
