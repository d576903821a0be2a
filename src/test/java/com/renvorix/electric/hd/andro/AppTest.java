/*
 * Robolectric checks of startup and app-wide behaviour. After Host.start, the navigator is on the
 * game screen, the banner sits in the same layout as the GL view, and both ads are loaded. Every
 * TextKey maps to the Android string resource of the same name. An "epro" action from the game
 * ends in the error toast and the activity finishing.
 */
package com.renvorix.electric.hd.andro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.renvorix.electric.ui.Navigator;
import com.renvorix.electric.ui.ScreenType;
import com.renvorix.electric.ui.TextKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Test
	public void startsOnTheGameScreenWithBannerAndInterstitialLoaded() {
		Host host = Host.start();
		assertEquals(ScreenType.Game, Navigator.getInstance().state);
		assertSame(Navigator.getInstance().gameScreen, host.game().getScreen());
		// A shared parent shows that the banner was added to the same layout as the game view.
		assertSame(host.view().getParent(), host.activity.bannerAd.getParent());
		assertTrue(host.activity.bannerAd.isLoaded());
		assertTrue(host.activity.adLoaded);
		assertTrue(host.activity.interstitialAd.isLoaded());
	}

	@Test
	public void everyTextKeyTranslatesToItsOwnString() {
		Host host = Host.start();
		for (TextKey key : TextKey.values()) {
			// appName is the one key whose resource name differs from its enum name, so it maps to
			// app_name; every other key is looked up by its own name.
			String name = key == TextKey.appName ? "app_name" : key.name();
			int id = host.activity.getResources().getIdentifier(name, "string", host.activity.getPackageName());
			assertEquals(key.name(), host.activity.getString(id), host.activity.translate(key));
		}
	}

	@Test
	public void controllerErrorShowsTheToastAndExits() {
		Host host = Host.start();
		host.game().sendAction("epro");
		// Draining the main looper lets the posted toast and finish run before they are checked.
		Host.idle();
		assertEquals(host.activity.getString(R.string.err_proc), ShadowToast.getTextOfLatestToast());
		assertTrue(host.activity.isFinishing());
	}
}
