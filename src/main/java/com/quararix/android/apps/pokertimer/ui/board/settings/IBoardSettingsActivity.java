package com.quararix.android.apps.pokertimer.ui.board.settings;

/**
 * View callbacks of the running game's settings screen, called by its presenter.
 */
public interface IBoardSettingsActivity {

	void showSettings();

	void showToastMessage(int resId);
}
