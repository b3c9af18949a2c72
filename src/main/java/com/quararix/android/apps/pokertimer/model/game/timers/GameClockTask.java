/*
 * Timer task that drives the game. Each run ticks every registered timer, and the timers report
 * their events back into the pending list. Once all timers have ticked, the collected events are
 * handled together and the list is cleared.
 */
package com.quararix.android.apps.pokertimer.model.game.timers;

import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.model.game.IGameEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class GameClockTask extends TimerTask implements IGameEventListener {
	private List<IGameTimer> timers = new ArrayList<IGameTimer>();
	private List<GameEvent> events = new ArrayList<GameEvent>();
	private Game game;

	public GameClockTask(Game game) {
		this.game = game;
	}

	/**
	 * Makes this task the timer's listener so its events land in the pending list.
	 */
	public void addTimer(IGameTimer timer) {
		timers.add(timer);
		timer.setGameEventListener(this);
	}

	@Override
	public void onGameEventReceived(GameEvent event) {
		events.add(event);
	}

	public void removeAllTimers() {
		for (IGameTimer timer : timers) {
			timer.setGameEventListener(null);
		}
		timers.clear();
	}

	@Override
	public void run() {
		for (IGameTimer timer : timers) {
			timer.tick();
		}
		dispatchEvents();
	}

	public void dispatchEvents() {
		if (events.isEmpty()) {
			return;
		}
		processEvents();
		events.clear();
	}

	/**
	 * Only one event is acted on per dispatch, chosen by priority: late registration over, time
	 * over, break start, new level, then break over. If none of these is present, the first queued
	 * event goes to the game's listeners. The clear drops the rest; for example, a run raising
	 * both TIME_OVER and NEW_LEVEL only calls requestMoreTime.
	 */
	private void processEvents() {
		if (events.contains(GameEvent.LATE_REGISTRATION_PERIOD_IS_OVER)) {
			game.goToLateRegistrationPeriodIsOverState();
			return;
		}
		if (events.contains(GameEvent.TIME_OVER)) {
			game.requestMoreTime();
			return;
		}

		if (events.contains(GameEvent.BREAK_HAS_BEEN_STARTED)) {
			game.goToBreakState();
			return;
		}

		if (events.contains(GameEvent.NEW_LEVEL)) {
			game.levelUp();
			return;
		}

		if (events.contains(GameEvent.BREAK_IS_OVER)) {
			game.resume();
			return;
		}

		game.notifyGameEventListeners(events.get(0));
	}

}
