/*
 * Rebuy countdown. Each tick posts the remaining time to onReBuyTimerChanged through the game's
 * callback executor. Expiry raises REBUY_TIME_IS_OVER, which the clock task forwards to the game's
 * event listeners unless a higher-priority event arrived in the same run.
 */
package com.quararix.android.apps.pokertimer.model.game.timers;

import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;

public class RemainedReBuyTimer extends BaseTimer {

	public RemainedReBuyTimer(Game game, int remainedTime) {
		super(game, remainedTime);
	}

	@Override
	protected void onTick() {
		game.getCallbackExecutor().execute(new Runnable() {
			@Override
			public void run() {
				if (game.getTimeChangedListener() != null) {
					game.getTimeChangedListener().onReBuyTimerChanged(
							remainedTime);
				}
			}
		});

	}

	@Override
	protected void timeIsOver() {
		sendEvent(GameEvent.REBUY_TIME_IS_OVER);
	}

}
