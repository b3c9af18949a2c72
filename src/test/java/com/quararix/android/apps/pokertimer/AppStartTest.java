/*
 * Launches the app the way the launcher does and checks the result. The package's launch intent
 * must name HomeActivity, which is then built and brought on screen. Its four home buttons must be
 * shown, and the application must hold six tournament names. The screen's text and those names are
 * printed to standard output.
 */
package com.quararix.android.apps.pokertimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.quararix.android.apps.pokertimer.ui.HomeActivity;

/**
 * Starts the app as a tap on its icon does: the launcher intent that the manifest names, through
 * PokerTimerApplication. Prints the home screen; the README's start command runs this test.
 */
@RunWith(AppTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensHomeScreenWithItsButtons() throws Exception {
		PokerTimerApplication application = PokerTimerApplication.getInstance();
		// getLaunchIntentForPackage returns null when the manifest marks no launcher activity, so
		// assertNotNull fails before getComponent could be called on null.
		Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		assertNotNull(launch);
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		assertEquals(HomeActivity.class, launcher);
		// setup() runs create, start, post-create, resume and visible in turn, so the views are
		// attached and isShown can report true.
		Activity home = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();

		System.out.println("Home screen shows:\n" + Screen.text(home));
		assertTrue(home.findViewById(R.id.home_button_all_tournaments).isShown());
		assertTrue(home.findViewById(R.id.home_button_favorite_tournaments).isShown());
		assertTrue(home.findViewById(R.id.home_button_statistics).isShown());
		assertTrue(home.findViewById(R.id.home_button_settings).isShown());
		// Counts the tournament names stored when the app starts; any change to that set breaks
		// this assertion.
		assertEquals(6, application.getTournaments().allTournamentsNames().size());
		System.out.println("Tournament templates stored: " + application.getTournaments().allTournamentsNames());
	}
}
