/*
 * States of a game, each paired with a fixed integer code returned by getGameState.
 */
package com.quararix.android.apps.pokertimer.model.game;

public enum GameState {
	READY(0), PLAY(1), PAUSE(2), BREAK(3), STOP(4), LATE_REGISTRATION(5), ADDON(
			6);
	private int state;

	private GameState(int state) {
		this.state = state;
	}

	public int getGameState() {
		return state;
	}
}
