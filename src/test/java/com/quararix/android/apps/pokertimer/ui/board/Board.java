package com.quararix.android.apps.pokertimer.ui.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Clock;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Starts a game as a user does and drives the board's clock, for the board tests.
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
	 * Stores the given change to the template with the given name, then starts a game of it as the
	 * templates list does, and opens the board. The game's own timer is stopped: tick() moves it.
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
			app().getTournaments().update(tournament);
		}
		Game game = new Game();
		game.setTournament(Tournament.deepCopy(tournament));
		game.setCallbackExecutor(new MainThreadExecutor());
		game.start();
		game.setId(app().getGames().add(game));
		app().setGameInstance(game);
		Clock.stopped(game);
		ActivityController<BoardActivity> board = Robolectric.buildActivity(BoardActivity.class).setup();
		ShadowLooper.idleMainLooper();
		return board;
	}

	/**
	 * Runs the game clock for the given seconds, as its timer does once a second, and then runs
	 * what it and the screens have posted to the main thread.
	 */
	static void tick(int seconds) {
		Clock.tick(game(), seconds);
	}

	/** Idles the main looper until the condition holds, for at most five seconds. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		ShadowLooper.idleMainLooper();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not reached in 5 s");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * The screen that the given one has just started opens over it: the given one pauses, the new
	 * one starts with its intent, then the given one stops.
	 */
	static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> type) {
		Intent intent = shadowOf(from.get()).peekNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		shadowOf(from.get()).getNextStartedActivity();
		from.pause();
		ActivityController<T> to = Robolectric.buildActivity(type, intent).setup();
		from.stop();
		return to;
	}

	/**
	 * The finishing screen closes and the one below comes back, getting its result first when it
	 * asked for one.
	 */
	static void back(ActivityController<?> closing, ActivityController<?> below) {
		Activity activity = closing.get();
		if (!activity.isFinishing()) {
			throw new AssertionError(activity.getClass().getSimpleName() + " did not finish");
		}
		closing.pause();
		below.restart();
		if (activity.getCallingActivity() != null || shadowOf(activity).getResultIntent() != null
				|| shadowOf(activity).getResultCode() != Activity.RESULT_CANCELED) {
			shadowOf(below.get()).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(),
					shadowOf(activity).getResultIntent());
		}
		below.resume();
		closing.stop().destroy();
		ShadowLooper.idleMainLooper();
	}

	/** Taps the row of the given player on the board. */
	static void tapPlayer(BoardActivity board, String name) {
		ListView list = board.findViewById(com.quararix.android.apps.pokertimer.R.id.board_list_view_players);
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item != null && name.equals(((com.quararix.android.apps.pokertimer.model.Player) item).getName())) {
				shadowOf(list).performItemClick(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no row for " + name);
	}

	static boolean shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown();
	}
}
