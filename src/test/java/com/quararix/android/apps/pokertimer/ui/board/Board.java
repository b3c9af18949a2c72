package com.quararix.android.apps.pokertimer.ui.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Starts a game the way a user does and drives the board's clock for the board tests.
 */
final class Board {

	private Board() {
	}

	static PokerTimerApplication app() {
		return PokerTimerApplication.getInstance();
	}

	static Game game() {
		return (Game) app().getGameInstance();
	}

	/**
	 * Starts a game of the stored template with the given name, after the given change to the
	 * template, as TournamentsListActivity.onStartNewGame does, and opens the board.
	 */
	static ActivityController<BoardActivity> start(String template, Consumer<Tournament> change) {
		Tournament tournament = null;
		for (Tournament t : app().getTournaments().allTournaments()) {
			if (t.getName().equals(template)) {
				tournament = t;
			}
		}
		if (change != null) {
			change.accept(tournament);
		}
		Game game = new Game();
		game.setTournament(Tournament.deepCopy(tournament));
		game.setCallbackExecutor(new MainThreadExecutor());
		game.start();
		game.setId(app().getGames().add(game));
		app().setGameInstance(game);
		ActivityController<BoardActivity> board = Robolectric.buildActivity(BoardActivity.class).setup();
		idle();
		return board;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for at most five seconds of real time. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 5 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
	}

	/** Starts the activity that the given one started last, with its intent. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup();
	}
}
