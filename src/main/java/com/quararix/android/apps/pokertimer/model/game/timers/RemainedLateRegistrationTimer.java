/*
 * Late registration countdown. Each tick posts the remaining time to
 * onLateRegistrationTimerChanged on the game's callback executor. Expiry raises
 * LATE_REGISTRATION_PERIOD_IS_OVER, the event the clock task handles before all others.
 */
package com.quararix.android.apps.pokertimer.model.game.timers;

import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;

public class RemainedLateRegistrationTimer extends BaseTimer {

	public RemainedLateRegistrationTimer(Game game, int remainedTime) {
		super(game, remainedTime);
	}

	@Override
	protected void onTick() {
		game.getCallbackExecutor().execute(new Runnable() {
			@Override
			public void run() {
				if (game.getTimeChangedListener() != null) {
					game.getTimeChangedListener()
							.onLateRegistrationTimerChanged(remainedTime);
				}
			}
		});
	}

	@Override
	protected void timeIsOver() {
		sendEvent(GameEvent.LATE_REGISTRATION_PERIOD_IS_OVER);
	}
}
