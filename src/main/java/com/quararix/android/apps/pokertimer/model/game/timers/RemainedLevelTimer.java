/*
 * Level countdown that also advances the game clock on each tick. Expiry raises NEW_LEVEL.
 * TIME_OVER is raised as well once the elapsed game duration reaches the tournament's duration in
 * minutes converted to seconds.
 */
package com.quararix.android.apps.pokertimer.model.game.timers;

import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;

public class RemainedLevelTimer extends BaseTimer {

	public RemainedLevelTimer(Game game, int remainedTime) {
		super(game, remainedTime);
	}

	@Override
	protected void onTick() {
		game.gameTick();
		game.getCallbackExecutor().execute(new Runnable() {
			@Override
			public void run() {
				if (game.getTimeChangedListener() != null) {
					game.getTimeChangedListener().onLevelTimerChanged(
							remainedTime, game.getGameDuration());
				}
			}
		});

		if (game.getGameDuration() >= game.getTournament().getGameDuration() * Game.SECONDS_IN_MINUTE) {
			sendEvent(GameEvent.TIME_OVER);
		}

		// Warning at 60 remaining for levels of 30 or more, and at 30 remaining for levels from 10
		// to 29; shorter levels get no warning.
		if (remainedTime == 60
				&& game.getTournament().getLevelDuration() >= 30) {
			sendEvent(GameEvent.SOON_END_LEVEL);
		}

		if (remainedTime == 30
				&& game.getTournament().getLevelDuration() >= 10
				&& game.getTournament().getLevelDuration() < 30) {
			sendEvent(GameEvent.SOON_END_LEVEL);
		}
	}

	@Override
	protected void timeIsOver() {
		if (game.getGameDuration() >= game.getTournament().getGameDuration() * Game.SECONDS_IN_MINUTE) {
			sendEvent(GameEvent.TIME_OVER);
		}
		sendEvent(GameEvent.NEW_LEVEL);
	}

}
