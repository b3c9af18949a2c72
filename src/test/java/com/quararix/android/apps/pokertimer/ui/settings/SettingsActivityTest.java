/*
 * Checks the settings screen opened from home: tapping the sound notifications row writes the
 * choice both to the app's own settings and to a newly built AppSettings, and a screen opened
 * again shows it. It also checks that the player list row starts the players screen, by reading
 * the started intent only.
 */
package com.quararix.android.apps.pokertimer.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.quararix.android.apps.pokertimer.AppSettings;
import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.ui.players.PlayersActivity;
import com.quararix.android.apps.pokertimer.ui.statistic.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class SettingsActivityTest {

	private final Screens screens = new Screens();

	@After
	public void closeScreens() {
		screens.closeAll();
	}

	@Test
	public void soundSwitchFromHomeIsStoredInAppSettings() {
		SettingsActivity settings = screens.click(screens.home(), R.id.home_button_settings, SettingsActivity.class);
		assertTrue(Screen.text(settings).contains("Sound notifications"));
		// In a fresh app, sound notifications start out on.
		assertTrue(soundBox(settings).isChecked());

		Screens.clickPreference(settings, "Sound notifications");

		assertFalse(PokerTimerApplication.getInstance().getSettings().isNotificationEnabled());
		// A new AppSettings built from the application must agree too, so the choice is not held
		// only by the app's settings object.
		assertFalse(new AppSettings(PokerTimerApplication.getInstance()).isNotificationEnabled());
		// A screen opened anew shows the stored choice, and a second tap there turns notifications
		// back on.
		SettingsActivity reopened = screens.open(SettingsActivity.class, new Intent());
		assertFalse(soundBox(reopened).isChecked());
		Screens.clickPreference(reopened, "Sound notifications");
		assertTrue(PokerTimerApplication.getInstance().getSettings().isNotificationEnabled());
	}

	@Test
	public void playerListEntryOpensThePlayersScreen() {
		SettingsActivity settings = screens.click(screens.home(), R.id.home_button_settings, SettingsActivity.class);

		Screens.clickPreference(settings, "Player list");

		// Only the started intent's class is checked; the players screen itself is never opened.
		assertEquals(PlayersActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	private static CheckBox soundBox(SettingsActivity settings) {
		// The checkbox is found inside the preference row by the platform checkbox id.
		return (CheckBox) Screens.preference(settings, "Sound notifications").findViewById(android.R.id.checkbox);
	}
}
