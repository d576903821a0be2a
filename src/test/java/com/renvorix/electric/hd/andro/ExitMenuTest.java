/*
 * Robolectric tests of the exit menu that back opens from the game screen, and of when the Android
 * options menu is offered. openMenu presses back, checks the Exit state and finds a button in the
 * exit screen's stage; each test then taps it through Host and reads the Navigator's state or the
 * intents the activity started. The options menu has items only while the game screen shows.
 */
package com.renvorix.electric.hd.andro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.renvorix.electric.ui.ExitScreen;
import com.renvorix.electric.ui.Navigator;
import com.renvorix.electric.ui.ScreenType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExitMenuTest {
	private static ScreenType state() {
		return Navigator.getInstance().state;
	}

	/** Back from the game, then the menu's button that shows the text (or the More apps image). */
	private static Actor openMenu(Host host, int text) {
		host.activity.onBackPressed();
		host.frame();
		assertEquals(ScreenType.Exit, state());
		// The exit screen's stage is private, so it is read by reflection to search its actor
		// tree.
		Stage stage = ReflectionHelpers.getField(Navigator.getInstance().exitScreen, "stage");
		// Text 0 picks the More apps image button, found by its class's simple name since it has
		// no label; any other value is a string resource id matched against a TextButton's label.
		Actor button = text == 0
				? Host.find(stage.getRoot(), a -> a.getClass().getSimpleName().equals("MoreAppsButton"))
				: Host.button(stage.getRoot(), host.activity.getString(text));
		// Failing here gives a clear message instead of a null actor reaching tap later.
		assertNotNull(button);
		return button;
	}

	@Test
	public void backShowsTheMenuAndBackAgainReturnsToTheGame() {
		Host host = Host.start();
		openMenu(host, R.string.lblResume);
		assertTrue(host.game().getScreen() instanceof ExitScreen);
		host.activity.onBackPressed();
		host.frame();
		assertEquals(ScreenType.Game, state());
	}

	@Test
	public void eachMenuButtonDoesItsJob() {
		Host host = Host.start();
		host.tap(openMenu(host, R.string.lblResume));
		assertEquals(ScreenType.Game, state());

		// Settings leads to the Menu state, and back from there returns straight to the game
		// rather than to the exit menu.
		host.tap(openMenu(host, R.string.lblSettings));
		assertEquals(ScreenType.Menu, state());
		host.activity.onBackPressed();
		host.frame();
		assertEquals(ScreenType.Game, state());

		// Rate starts a VIEW intent for this package's market page and leaves the game screen
		// showing.
		host.tap(openMenu(host, R.string.lblRate));
		assertMarket(host, "market://details?id=com.renvorix.electric.hd.andro");
		assertEquals(ScreenType.Game, state());

		host.tap(openMenu(host, 0));
		assertMarket(host, "market://search?q=pub:Sample Studio");

		// Exit finishes the activity, so it is tapped last.
		host.tap(openMenu(host, R.string.lblExit));
		assertTrue(host.activity.isFinishing());
	}

	private static void assertMarket(Host host, String uri) {
		// getNextStartedActivity removes the intent it returns, so each call checks the one
		// started by the tap just before it.
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void optionsMenuShowsOnTheGameScreenOnly() {
		Host host = Host.start();
		RoboMenu menu = new RoboMenu(host.activity);
		host.activity.onCreateOptionsMenu(menu);
		// On the game screen the created menu holds two items, and preparing it returns true so it
		// may be shown.
		assertEquals(2, menu.size());
		assertTrue(host.activity.onPrepareOptionsMenu(menu));

		shadowOf(host.activity).clickMenuItem(R.id.exit);
		host.frame();
		assertEquals(ScreenType.Exit, state());
		// On the Exit screen preparing returns false and a newly created menu gets no items.
		assertFalse(host.activity.onPrepareOptionsMenu(menu));
		RoboMenu other = new RoboMenu(host.activity);
		host.activity.onCreateOptionsMenu(other);
		assertEquals(0, other.size());

		host.activity.onBackPressed();
		host.frame();
		shadowOf(host.activity).clickMenuItem(R.id.preferences);
		host.frame();
		assertEquals(ScreenType.Menu, state());
		// The Menu screen hides the options menu as well.
		assertFalse(host.activity.onPrepareOptionsMenu(menu));
	}
}
