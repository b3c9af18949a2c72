/*
 * Countdown shared by the game timers. Each tick while enabled decrements the remaining value and
 * reports it through onTick. At zero or below, the timer disables itself and calls timeIsOver,
 * where subclasses send a GameEvent to their single listener.
 */
package com.quararix.android.apps.pokertimer.model.game.timers;

import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.model.game.IGameEventListener;

public abstract class BaseTimer implements IGameTimer {
	protected int remainedTime;
	private boolean isEnabled;
	private IGameEventListener listener;
	protected Game game;

	public BaseTimer(Game game, int remainedTime) {
		this.game = game;
		this.remainedTime = remainedTime;
		isEnabled = false;
	}

	@Override
	public int getRemainedTime() {
		return remainedTime;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Enabling a timer that is already at zero or below fires timeIsOver at once and leaves it
		// disabled, so it never counts into negatives.
		if (isEnabled && remainedTime <= 0) {
			timeIsOver();
		} else {
			this.isEnabled = isEnabled;
		}
	}

	@Override
	public void setGameEventListener(IGameEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void setTime(int remainedTime) {
		this.remainedTime = remainedTime;
	}

	@Override
	public void tick() {
		if (isEnabled) {
			remainedTime--;
			// onTick runs before the zero check, so the final tick still reports 0 before expiry.
			onTick();
			if (remainedTime <= 0) {
				isEnabled = false;
				timeIsOver();
			}
		}
	}

	protected void sendEvent(GameEvent event) {
		// The field is read once, so the null check and the call see the same listener.
		IGameEventListener listener = this.listener;
		if (listener != null) {
			listener.onGameEventReceived(event);
		}
	}

	/**
	 * 
	 * Called when the timer is finished
	 */
	protected abstract void timeIsOver();

	/**
	 * Called in every tick of the clock
	 */
	protected abstract void onTick();

}
