/*
 * Robolectric tests of when the interstitial ad is shown: on repeated closes of the settings menu
 * opened from the options menu, and on taps of the banner depending on whether an interstitial is
 * loaded.
 */
package com.renvorix.electric.hd.andro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	@Test
	public void everyFourthSettingsCloseShowsTheInterstitialAndLoadsTheNext() {
		Host host = Host.start();
		for (int close = 1; close <= 5; close++) {
			shadowOf(host.activity).clickMenuItem(R.id.preferences);
			host.frame();
			host.activity.onBackPressed();
			host.frame();
			// The shown count stays 0 after closes 1 to 3 and is 1 after both close 4 and close 5,
			// so a fifth close adds no second showing.
			assertEquals("after close " + close, close < 4 ? 0 : 1, host.activity.interstitialAd.getShownCount());
		}
		assertTrue(host.activity.adLoaded);
		assertTrue(host.activity.interstitialAd.isLoaded());
	}

	@Test
	public void bannerTapShowsTheInterstitialOnlyWhenOneIsLoaded() {
		Host host = Host.start();
		tapBanner(host);
		assertEquals(1, host.activity.interstitialAd.getShownCount());
		assertTrue(host.activity.adLoaded);

		// A failed load with error code 3 is reported through the listener, and the second tap is
		// expected to leave the count at 1.
		new InterstitialAdListener(host.activity).onAdFailedToLoad(3);
		tapBanner(host);
		assertEquals(1, host.activity.interstitialAd.getShownCount());
	}

	private static void tapBanner(Host host) {
		// A down and an up at (20, 10) on the banner view, then the main looper is drained so any
		// posted ad work runs before the asserts.
		host.activity.bannerAd.dispatchTouchEvent(Host.event(MotionEvent.ACTION_DOWN, 0, 20, 10));
		host.activity.bannerAd.dispatchTouchEvent(Host.event(MotionEvent.ACTION_UP, 0, 20, 10));
		Host.idle();
	}
}
