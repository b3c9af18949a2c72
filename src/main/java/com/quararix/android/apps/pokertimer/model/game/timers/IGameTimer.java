/*
 * Countdown advanced by external tick calls; it can be enabled or disabled and reports expiry to a
 * game event listener.
 */
package com.quararix.android.apps.pokertimer.model.game.timers;

import com.quararix.android.apps.pokertimer.model.game.IGameEventListener;

public interface IGameTimer {

	int getRemainedTime();

	void tick();

	void setEnabled(boolean enable);

	void setGameEventListener(IGameEventListener listener);

	void setTime(int time);
}
