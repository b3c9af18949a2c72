/*
 * Drives the players screen the way a user reaches it, from home through settings, and checks the
 * rows it lists, the actions a row offers and what the new-player form saves. Each test opens its
 * screens through a per-test Screens, and the after-hook destroys them; the one test that starts a
 * game keeps it in runningGame so the hook can pause it. Each screen is built on its own here, so
 * the form's result is handed back by hand: the test checks that the form finished, then delivers
 * its request, result code and result intent to the players screen. Checks read both the list rows
 * and the stored active players, waiting through Games.waitFor for work that finishes off the main
 * thread.
 */
package com.quararix.android.apps.pokertimer.ui.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.ui.settings.SettingsActivity;
import com.quararix.android.apps.pokertimer.ui.statistic.Games;
import com.quararix.android.apps.pokertimer.ui.statistic.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class PlayersActivityTest {

	/**
	 * A new Screens for each test instance; its constructor also swaps in a fresh default
	 * EventBus.
	 */
	private final Screens screens = new Screens();
	private Game runningGame;

	@After
	public void closeScreens() {
		// Destroys the opened screens newest first, then swaps in a fresh EventBus again.
		screens.closeAll();
		// Only the test that starts a game sets runningGame; in the other tests it stays null and
		// nothing is paused.
		if (runningGame != null) {
			runningGame.pause();
		}
	}

	/** Home, Settings, Player list; waits for the list. */
	private PlayersActivity openPlayers() {
		SettingsActivity settings = screens.click(screens.home(), R.id.home_button_settings, SettingsActivity.class);
		Screens.clickPreference(settings, "Player list");
		final PlayersActivity players = screens.next(settings, PlayersActivity.class);
		// Rows are read only once the data-and-action layout is shown, so the tests never see a
		// list that is still loading; waitFor idles the main looper for up to 5 s.
		Games.waitFor(() -> players.findViewById(R.id.players_layout_data_and_action).isShown());
		return players;
	}

	private static ListView list(PlayersActivity players) {
		return (ListView) players.findViewById(R.id.players_list_view_players);
	}

	/** Taps the player's row and returns the action dialog it opens. */
	private static AlertDialog tap(PlayersActivity players, String name) {
		ListView list = list(players);
		// Matches rows by the Player object in the adapter, not by the row text; each match gets a
		// freshly built row view that is clicked, so the listener the adapter set runs. A name
		// with no match clicks nothing.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Player) list.getAdapter().getItem(i)).getName().equals(name)) {
				list.getAdapter().getView(i, null, list).performClick();
			}
		}
		Games.idle();
		// This is the latest alert dialog of the whole test, so a null result only means "no
		// action dialog" while no dialog has opened earlier in the test.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Opens the form the players screen started for a result; waits until it takes a name. */
	private NewPlayerActivity openForm(PlayersActivity players) {
		// The players screen started the form for a result; opening the form with that same intent
		// lets returnResult later pass it back as the request.
		Intent request = shadowOf(players).getNextStartedActivityForResult().intent;
		final NewPlayerActivity form = screens.open(NewPlayerActivity.class, request);
		// For a rename the name field also holds the current name by then, which the rename test
		// reads.
		Games.waitFor(() -> form.findViewById(R.id.activity_new_player_edit_name).isEnabled());
		return form;
	}

	/** Types the name in the form and taps done. */
	private static void submit(NewPlayerActivity form, String name) {
		((EditText) form.findViewById(R.id.activity_new_player_edit_name)).setText(name);
		// Done is clicked through the shadow's menu, which runs the form's menu handler; a refused
		// name leaves the form open and shows a toast.
		shadowOf(form).clickMenuItem(R.id.players_done_action);
	}

	/** Hands the form's result back to the players screen, as the system does when it closes. */
	private static void returnResult(PlayersActivity players, NewPlayerActivity form) {
		// Only a finished form has a result to pass on, so this fails if the last name was
		// refused.
		assertTrue(form.isFinishing());
		shadowOf(players).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
	}

	private static List<String> storedNames() {
		List<String> names = new ArrayList<>();
		for (Player player : PokerTimerApplication.getInstance().getPlayers().allActivePlayers()) {
			names.add(player.getName());
		}
		return names;
	}

	@Test
	public void listsActivePlayersMarkingThoseInTheRunningGame() {
		runningGame = Games.start("Heads up");
		PlayersActivity players = openPlayers();

		// Player 10 sits between Player 1 and Player 2, as in plain text order of the names; the
		// two players of the running heads-up game carry the "in the game" suffix.
		assertEquals(Arrays.asList("Player 1 in the game", "Player 10", "Player 2 in the game", "Player 3",
				"Player 4", "Player 5", "Player 6", "Player 7", "Player 8", "Player 9"), Screens.rows(list(players)));
		// Players in the running game take no actions.
		assertNull(tap(players, "Player 1"));
		AlertDialog actions = tap(players, "Player 3");
		// Title and items in their order; the other tests rely on item 0 being Rename and item 1
		// being Delete.
		assertEquals("Player 3 [Rename, Delete]", shadowOf(actions).getTitle() + " " + Arrays.asList(shadowOf(actions).getItems()));
	}

	@Test
	public void newPlayerIsAddedAndEmptyOrExistingNamesAreRefused() {
		final PlayersActivity players = openPlayers();
		players.findViewById(R.id.players_button_new_player).performClick();
		NewPlayerActivity form = openForm(players);

		// A name of spaces alone is refused as empty.
		submit(form, "  ");
		assertEquals(form.getString(R.string.player_name_is_empty), ShadowToast.getTextOfLatestToast());
		// "player 3" differs from the stored "Player 3" only in case, yet it is refused as an
		// existing name.
		submit(form, "player 3");
		assertEquals(form.getString(R.string.activity_new_player_player_exist), ShadowToast.getTextOfLatestToast());
		// Neither refusal closes the form, so the same form takes the next name.
		assertFalse(form.isFinishing());
		submit(form, "Zoe");
		returnResult(players, form);

		// The list reloads after the result arrives, so the test waits for the new row;
		// storedNames then shows the name reached the store.
		Games.waitFor(() -> Screens.rows(list(players)).contains("Zoe"));
		assertTrue(storedNames().contains("Zoe"));
	}

	@Test
	public void renameFromTheActionDialogStoresTheNewNameForThatPlayer() {
		final PlayersActivity players = openPlayers();
		// Item 0 is Rename; it opens the same form, already filled with the player's name.
		shadowOf(tap(players, "Player 3")).clickOnItem(0);
		NewPlayerActivity form = openForm(players);
		assertEquals("Player 3", ((EditText) form.findViewById(R.id.activity_new_player_edit_name)).getText().toString());

		submit(form, "Alice");
		// Keeps the adapter in use before the result, so the wait below can tell when a reloaded
		// one replaces it.
		final ListAdapter before = list(players).getAdapter();
		returnResult(players, form);

		// The list is read again from the store once the rename is saved.
		Games.waitFor(() -> list(players).getAdapter() != before);
		assertTrue(Screens.rows(list(players)).contains("Alice"));
		assertFalse(Screens.rows(list(players)).contains("Player 3"));
		assertTrue(storedNames().contains("Alice"));
		assertFalse(storedNames().contains("Player 3"));
	}

	@Test
	public void deleteFromTheActionDialogTakesThePlayerOffTheList() {
		final PlayersActivity players = openPlayers();

		// Item 1 is Delete; the test confirms nothing, so the tap on that item alone removes the
		// player.
		shadowOf(tap(players, "Player 3")).clickOnItem(1);

		Games.waitFor(() -> !Screens.rows(list(players)).contains("Player 3"));
		assertFalse(storedNames().contains("Player 3"));
		// The other players are kept, so only the tapped player was removed.
		assertTrue(storedNames().contains("Player 4"));
	}
}
