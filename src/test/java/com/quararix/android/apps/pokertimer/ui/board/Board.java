package com.quararix.android.apps.pokertimer.ui.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.Clock;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.ui.HomeActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.players.EditPlayersActivity;
import com.quararix.android.apps.pokertimer.ui.statistic.Games;
import com.quararix.android.apps.pokertimer.ui.tournaments.Templates;
import com.quararix.android.apps.pokertimer.ui.tournaments.TournamentsListActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Starts a game as a user does and drives the board's clock, for the board tests.
 */
public final class Board {

	private Board() {
	}

	public static PokerTimerApplication app() {
		return PokerTimerApplication.getInstance();
	}

	public static Game game() {
		return (Game) app().getGameInstance();
	}

	/**
	 * Stores the given change to the template with the given name (the input a user would have
	 * made in the editor), then starts a game of it from the templates list, as a user does, and
	 * opens the board; a template of fewer than two players opens the players chooser first, where
	 * the given players are added. The game's own timer is stopped: tick() moves it. A game without
	 * late registration starts past it: the board first asks for the place percents (kept as they
	 * are) and, in a rebuy game with add-ons, runs the add-on period, which is ended.
	 */
	public static ActivityController<BoardActivity> start(String template, Consumer<Tournament> change, String... chosen) {
		try {
			Templates.freshBus();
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
			ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
			home.get().findViewById(R.id.home_button_all_tournaments).performClick();
			ActivityController<TournamentsListActivity> list = open(home, TournamentsListActivity.class);
			waitFor(() -> shown(list.get(), R.id.tournament_list_button_start_tournament));
			ViewPager pager = list.get().findViewById(R.id.tournament_list_pager);
			for (int i = 0; i < pager.getAdapter().getCount(); i++) {
				if (template.equals(pager.getAdapter().getPageTitle(i).toString())) {
					pager.setCurrentItem(i, false);
				}
			}
			ShadowLooper.idleMainLooper();
			Game before = game();
			list.get().findViewById(R.id.tournament_list_button_start_tournament).performClick();
			ActivityController<? extends Activity> from = list;
			if (chosen.length > 0) {
				waitFor(() -> shadowOf(list.get()).peekNextStartedActivity() != null);
				ActivityController<EditPlayersActivity> chooser = open(list, EditPlayersActivity.class);
				for (String name : chosen) {
					waitFor(() -> Screen.text(chooser.get()).contains(name));
					press(chooser.get(), R.id.edit_players_list_view_players, name);
				}
				shadowOf(chooser.get()).clickMenuItem(R.id.players_done_action);
				from = chooser;
			}
			waitFor(() -> app().getGameInstance() != null && app().getGameInstance() != before);
			Clock.stopped(game());
			ActivityController<BoardActivity> board = open(from, BoardActivity.class);
			if (game().getGameState() == GameState.LATE_REGISTRATION) {
				ActivityController<BoardPrizesActivity> prizes = open(board, BoardPrizesActivity.class);
				shadowOf(prizes.get()).clickMenuItem(R.id.prizes_done_action);
				back(prizes, board);
			}
			if (game().getGameState() == GameState.ADDON) {
				endAddons(board.get());
			}
			return board;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Presses "End add-ons" (the pause button in the add-on period) and confirms it. */
	static void endAddons(BoardActivity board) {
		board.findViewById(R.id.board_btn_pause).performClick();
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Runs the game clock for the given seconds, as its timer does once a second, and then runs
	 * what it and the screens have posted to the main thread.
	 */
	public static void tick(int seconds) {
		Clock.tick(game(), seconds);
	}

	/** Idles the main looper until the condition holds, for at most five seconds. */
	public static void waitFor(BooleanSupplier condition) {
		Games.waitFor(condition);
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
		ListView list = board.findViewById(R.id.board_list_view_players);
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			if (item != null && name.equals(((Player) item).getName())) {
				shadowOf(list).performItemClick(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no row for " + name);
	}

	/** Presses the row button (add or remove) of the named player in a players list. */
	static void press(Activity activity, int listId, String name) {
		ListView list = activity.findViewById(listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.textPlayerName)).getText().toString())) {
				row.findViewById(R.id.buttonPlayerPlayed).performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no row for " + name + " in\n" + Screen.text(activity));
	}

	static boolean shown(Activity activity, int id) {
		View view = activity.findViewById(id);
		return view != null && view.isShown();
	}
}
