/*
 * Stores two boolean flags in a private SharedPreferences file: whether board sound notifications
 * are on (true by default) and whether this is the first run. Each write commits at once through
 * the single editor created in the constructor.
 */
package com.quararix.android.apps.pokertimer;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {

	private static final String PREFERENCES_NAME = "AppSettings";
	private static final String BOARD_SOUND_NOTIFICATIONS_ID_KEY = PREFERENCES_NAME + "BOARD_SOUND_NOTIFICATIONS_ID_KEY";
	private static final String FIRST_RUN_KEY = PREFERENCES_NAME + "_first_run";
	private static final boolean DEFAULT_BOARD_SOUND_NOTIFICATIONS = true;
	private static final boolean DEFAULT_FIRST_RUN = true;

	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;

	private boolean firstRun = DEFAULT_FIRST_RUN;

	public AppSettings(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME + ".xml", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		// The flag is read before false is written, so this instance still reports true on the
		// very first launch while later instances read false from disk.
		firstRun = preferences.getBoolean(FIRST_RUN_KEY, DEFAULT_FIRST_RUN);
		preferencesEditor.putBoolean(FIRST_RUN_KEY, false);
		preferencesEditor.commit();
	}

	public boolean isFirstRun() {
		return firstRun;
	}

	public boolean isNotificationEnabled() {
		return preferences.getBoolean(BOARD_SOUND_NOTIFICATIONS_ID_KEY, DEFAULT_BOARD_SOUND_NOTIFICATIONS);
	}

	public void setNotificationEnabled(boolean notificationEnabled) {
		preferencesEditor.putBoolean(BOARD_SOUND_NOTIFICATIONS_ID_KEY, notificationEnabled);
		preferencesEditor.commit();
	}
}
