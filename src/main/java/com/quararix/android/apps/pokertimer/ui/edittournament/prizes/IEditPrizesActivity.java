/*
 * Callback the presenter uses to make its screen display the loaded prizes.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.prizes;

public interface IEditPrizesActivity {
	void showPrizes();
}
