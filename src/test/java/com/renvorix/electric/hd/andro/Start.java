/*
 * The start: runs the app as the host would, behind the package check (see Host), and the live
 * wallpaper service as Android starts it. Run with
 * mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package com.renvorix.electric.hd.andro;

import com.renvorix.electric.ui.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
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

		Host.Wallpaper wallpaper = new Host.Wallpaper();
		wallpaper.engine.onTouchEvent(Host.event(android.view.MotionEvent.ACTION_DOWN, 0, 240, 400));
		for (int i = 0; i < 30; i++) {
			wallpaper.frame();
		}
		System.out.println("Live wallpaper drew " + wallpaper.graphics.getFrameId() + " frames on "
				+ wallpaper.screen().getClass().getSimpleName());
	}
}
