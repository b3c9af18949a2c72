package com.quararix.android.apps.pokertimer.model.game;

/**
 * Gets game events; timers also use it to report to GameClockTask.
 */
public interface IGameEventListener {
	/**
	 * Called when something happens in a game
	 * 
	 * @param event
	 *            What is happened
	 */
	void onGameEventReceived(GameEvent event);

}
