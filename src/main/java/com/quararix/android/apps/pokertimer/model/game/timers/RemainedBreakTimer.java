/*
 * Break countdown. Each tick posts the remaining time to the game's timer listener through the
 * callback executor. Expiry raises BREAK_IS_OVER, which the clock task handles by resuming the
 * game.
 */
package com.quararix.android.apps.pokertimer.model.game.timers;

import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;

public class RemainedBreakTimer extends BaseTimer {

	public RemainedBreakTimer(Game game, int remainedTime) {
		super(game, remainedTime);
	}

	@Override
	protected void onTick() {
		game.getCallbackExecutor().execute(new Runnable() {
			@Override
			public void run() {
				if (game.getTimeChangedListener() != null) {
					game.getTimeChangedListener().onBreakTimerChanged(
							remainedTime);
				}
			}
		});
	}

	@Override
	protected void timeIsOver() {
		sendEvent(GameEvent.BREAK_IS_OVER);
	}

}
