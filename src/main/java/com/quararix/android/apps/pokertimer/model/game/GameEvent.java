/*
 * Events that the game timers raise, which the clock task turns into game transitions or passes on
 * to listeners.
 */
package com.quararix.android.apps.pokertimer.model.game;

public enum GameEvent {
	NEW_LEVEL(0),
	REBUY_TIME_IS_OVER(1),
	BREAK_HAS_BEEN_STARTED(2),
	BREAK_IS_OVER(3),
	GAME_OVER(4),
	TIME_OVER(5),
	START_GAME(6),
	LATE_REGISTRATION_PERIOD_IS_OVER(7),
	ADDON(8),
	SOON_END_LEVEL(9);
	private int event;

	private GameEvent(int event) {
		this.event = event;
	}

	public int getGameEvent() {
		return event;
	}

}
