/*
 * Countdown to the next break. Each tick posts the remaining time to onNextBreakTimerChanged
 * through the game's callback executor. Expiry raises BREAK_HAS_BEEN_STARTED, which the clock task
 * handles with goToBreakState.
 */
package com.quararix.android.apps.pokertimer.model.game.timers;

import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;

public class RemainedToBreakTimer extends BaseTimer {

	public RemainedToBreakTimer(Game game, int remainedTime) {
		super(game, remainedTime);
	}

	@Override
	protected void onTick() {
		game.getCallbackExecutor().execute(new Runnable() {
			@Override
			public void run() {
				if (game.getTimeChangedListener() != null) {
					game.getTimeChangedListener().onNextBreakTimerChanged(
							remainedTime);
				}
			}
		});
	}

	@Override
	protected void timeIsOver() {
		sendEvent(GameEvent.BREAK_HAS_BEEN_STARTED);
	}
}
