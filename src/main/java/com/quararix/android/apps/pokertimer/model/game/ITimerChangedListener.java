/*
 * Receives each timer's remaining value on every tick; the level callback also gets the game's
 * elapsed duration.
 */
package com.quararix.android.apps.pokertimer.model.game;

public interface ITimerChangedListener {

	void onReBuyTimerChanged(int newValue);

	void onLevelTimerChanged(int newValue, int gameDuration);

	void onBreakTimerChanged(int newValue);

	void onNextBreakTimerChanged(int newValue);

	void onLateRegistrationTimerChanged(int newValue);

}
