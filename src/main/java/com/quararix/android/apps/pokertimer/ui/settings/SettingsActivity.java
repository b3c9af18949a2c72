package com.quararix.android.apps.pokertimer.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.quararix.android.apps.pokertimer.AppSettings;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;

/**
 * Settings over R.xml.settings: the sound notifications switch, kept in AppSettings where the board
 * and the start of a game read it, and the entry that opens the players list.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

	/**
	 * Key of the sound switch in R.xml.settings. The switch is not persistent there: its value
	 * lives in AppSettings only.
	 */
	private static final String SOUND_NOTIFICATIONS_KEY = "sound_notifications";

	private AppSettings settings;

	public static void startNewActivity(Activity parent) {
		Intent intent = new Intent(parent, SettingsActivity.class);
		parent.startActivity(intent);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		settings.setNotificationEnabled((Boolean) newValue);
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		addPreferencesFromResource(R.xml.settings);

		settings = PokerTimerApplication.getInstance().getSettings();
		CheckBoxPreference soundNotifications = (CheckBoxPreference) findPreference(SOUND_NOTIFICATIONS_KEY);
		soundNotifications.setChecked(settings.isNotificationEnabled());
		soundNotifications.setOnPreferenceChangeListener(this);
	}
}
