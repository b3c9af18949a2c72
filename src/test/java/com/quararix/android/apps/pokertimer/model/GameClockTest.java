/*
 * Tests how Game's clock moves states and levels, driving it with Clock.tick, which runs its timer
 * task once per game second. Each test starts a game through the private start helpers. Those
 * helpers register a listener that records every GameEvent in events, and assertions then check
 * state, remaining times, current level and bets. Level lengths are 600 seconds, so tick counts
 * are written as multiples of 600 or 60.
 */
package com.quararix.android.apps.pokertimer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.model.game.IGameEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 6: the game clock, driven one second per GameClockTask run. Levels last 10 minutes.
 */
@RunWith(AppTestRunner.class)
public class GameClockTest {
	/**
	 * JUnit makes a new test instance per method, so each test starts with an empty event list.
	 */
	private final List<GameEvent> events = new ArrayList<GameEvent>();
	private final IGameEventListener listener = new IGameEventListener() {
		@Override
		public void onGameEventReceived(GameEvent event) {
			events.add(event);
		}
	};

	@Test
	public void levelsCountDownAndABreakFollowsAfterTheBreakFrequency() {
		Game game = start(TournamentType.FREEZE_OUT);
		List<ForcedBet> bets = game.getTournament().getForcedBets();
		assertEquals(GameState.PLAY, game.getGameState());
		assertEquals(600, game.getRemainedLevelTime());
		// The template breaks after every four levels here, so 4 × 600 = 2400 seconds remain to
		// the first break.
		assertEquals(4 * 600, game.getRemainedToBreakTime());
		assertEquals(bets.get(0).getSmallBlind(), game.getCurrentSmallBlind());

		// 600 ticks end level 1 exactly; level 2 starts with a full 600 seconds and the bets at
		// index 1.
		Clock.tick(game, 600);
		assertEquals(2, game.getCurrentLevel());
		assertEquals(600, game.getRemainedLevelTime());
		assertEquals(bets.get(1).getBigBlind(), game.getCurrentBigBlind());
		assertTrue(events.contains(GameEvent.NEW_LEVEL));

		// Three more levels end level 4, which starts the five-minute (300-second) break.
		Clock.tick(game, 3 * 600);
		assertEquals(GameState.BREAK, game.getGameState());
		assertEquals(5 * 60, game.getRemainedBreakTime());
		// A break shows the level and bets that follow it.
		assertEquals(5, game.getShowCurrentLevel());
		// Bets at index 4 belong to level 5, the level after the break.
		assertEquals(bets.get(4).getSmallBlind(), game.getCurrentSmallBlind());

		// After the 300-second break, play resumes at level 5 with a full level and the countdown
		// to the next break restarted at 2400.
		Clock.tick(game, 5 * 60);
		assertEquals(GameState.PLAY, game.getGameState());
		assertEquals(5, game.getCurrentLevel());
		assertEquals(600, game.getRemainedLevelTime());
		assertEquals(4 * 600, game.getRemainedToBreakTime());
		assertTrue(events.contains(GameEvent.BREAK_IS_OVER));
	}

	@Test
	public void pauseStopsTheClockAndResumeGoesOn() {
		Game game = start(TournamentType.FREEZE_OUT);
		Clock.tick(game, 100);
		// The 50 ticks while paused change nothing: 100 played seconds leave 500, and 50 more
		// after resuming leave 450.
		game.pause();
		Clock.tick(game, 50);
		assertEquals(GameState.PAUSE, game.getGameState());
		assertEquals(500, game.getRemainedLevelTime());
		game.resume();
		Clock.tick(game, 50);
		assertEquals(450, game.getRemainedLevelTime());
		// The game duration counts only played seconds: 100 + 50 = 150, without the paused 50.
		assertEquals(150, game.getGameDuration());
	}

	@Test
	public void endOfTheRebuyPeriodEndsLateRegistrationThenTheAddonPeriodComes() {
		Tournament tournament = Clock.tournament(TournamentType.RE_BUY, "Al", "Bo", "Cy");
		// Rebuys are open for three 600-second levels and no breaks are set, giving 1800 seconds
		// of rebuy time.
		tournament.setReBuyPeriod(3);
		tournament.setBreaksFrequency(0);
		Game game = start(tournament);
		assertEquals(3 * 600, game.getRemainedReBuyTime());

		Clock.tick(game, 3 * 600);
		// Once the rebuy time runs out, the state becomes LATE_REGISTRATION and
		// LATE_REGISTRATION_PERIOD_IS_OVER is reported.
		assertEquals(GameState.LATE_REGISTRATION, game.getGameState());
		assertEquals(0, game.getRemainedReBuyTime());
		assertTrue(events.contains(GameEvent.LATE_REGISTRATION_PERIOD_IS_OVER));
		Clock.tick(game, 10);
		// Although 1800 seconds span three levels, the level stays at 3 in this state; it moves to
		// 4 with a full 600 seconds only when the add-on ends.
		assertEquals(3, game.getCurrentLevel());

		// Finishing the prize distribution opens the add-on period; the event reaches listeners
		// through the main-thread executor, hence the looper is idled.
		game.distributionPrizeIsOver();
		ShadowLooper.idleMainLooper();
		assertEquals(GameState.ADDON, game.getGameState());
		assertTrue(events.contains(GameEvent.ADDON));

		game.endAddon();
		assertEquals(GameState.PLAY, game.getGameState());
		assertEquals(4, game.getCurrentLevel());
		assertEquals(600, game.getRemainedLevelTime());
	}

	@Test
	public void whenTheGameTimeIsOverMoreTimeIsAsked() {
		Tournament tournament = Clock.tournament(TournamentType.FREEZE_OUT, "Al", "Bo");
		tournament.setBreaksFrequency(0);
		tournament.setLateRegistrationPeriod(0);
		Game game = start(tournament);
		// Sixty minutes of ticks use up the whole game time, so the game pauses and reports
		// TIME_OVER.
		Clock.tick(game, 60 * 60);
		assertEquals(GameState.PAUSE, game.getGameState());
		assertTrue(events.contains(GameEvent.TIME_OVER));

		try {
			// Thirty minutes is less than the sixty already played, so the change is refused with
			// IllegalArgumentException.
			game.changeGameDuration(30);
			fail("A game time shorter than the time played was accepted");
		} catch (IllegalArgumentException expected) {
		}
		// As the board's "more time" does.
		game.changeGameDuration(90);
		game.resume();
		// Sixty minutes of 10-minute levels finish six levels, so one more second shows level 7
		// with the bets at index 6.
		Clock.tick(game, 1);
		assertEquals(GameState.PLAY, game.getGameState());
		assertEquals(7, game.getCurrentLevel());
		assertEquals(game.getTournament().getForcedBets().get(6).getSmallBlind(), game.getCurrentSmallBlind());
		Clock.tick(game, 30 * 60);
		// The 30 extra minutes run out and the game pauses again.
		assertEquals(GameState.PAUSE, game.getGameState());
	}

	/**
	 * Three players and no late registration, so a freeze-out starts straight in PLAY.
	 */
	private Game start(TournamentType type) {
		Tournament tournament = Clock.tournament(type, "Al", "Bo", "Cy");
		tournament.setLateRegistrationPeriod(0);
		return start(tournament);
	}

	private Game start(Tournament tournament) {
		Game game = Clock.start(tournament);
		// The listener is registered after Clock.start, so events raised while starting are not
		// recorded.
		game.registerGameEventListener(listener);
		return game;
	}
}
