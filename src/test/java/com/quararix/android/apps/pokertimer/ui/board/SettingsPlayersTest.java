/*
 * Adds players to a running game from the board's settings during late registration. players opens
 * the settings' player list and waits until its rows are shown, so tests can select an existing
 * player or create one through the new-player screen. Done buttons take each screen back in turn,
 * and the board and the stored game are then checked for the new players and the bank. Leaving the
 * list with back after a change asks a question, and the negative answer leaves without adding
 * anyone.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.ui.board.settings.BoardSettingsActivity;
import com.quararix.android.apps.pokertimer.ui.board.settings.players.BoardNewPlayerActivity;
import com.quararix.android.apps.pokertimer.ui.board.settings.players.SettingsPlayersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Players join the running game while late registration runs, from the board's settings.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SettingsPlayersTest {

	static ActivityController<SettingsPlayersActivity> players(ActivityController<BoardSettingsActivity> settings) {
		settings.get().findViewById(R.id.board_settings_late_registration_layout).performClick();
		ActivityController<SettingsPlayersActivity> players = Board.open(settings, SettingsPlayersActivity.class);
		// The list is waited for rather than asserted at once, so that Player 7, not yet in the
		// game, is shown before a test presses it.
		Board.waitFor(() -> Screen.text(players.get()).contains("Player 7"));
		return players;
	}

	@Test
	public void anExistingAndANewPlayerJoinTheGameAndItsBank() {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		ActivityController<BoardSettingsActivity> settings = BoardSettingsTest.settings(board);
		ActivityController<SettingsPlayersActivity> players = players(settings);
		// Pressing Player 7 selects that not-yet-playing player to join.
		Board.press(players.get(), R.id.settings_players_list_view_players, "Player 7");

		players.get().findViewById(R.id.settings_players_button_new_player).performClick();
		ActivityController<BoardNewPlayerActivity> newPlayer = Board.open(players, BoardNewPlayerActivity.class);
		EditText name = newPlayer.get().findViewById(R.id.activity_new_player_edit_name);
		// The name field starts disabled, so typing waits until it is enabled.
		Board.waitFor(name::isEnabled);
		name.setText("Zoe");
		shadowOf(newPlayer.get()).clickMenuItem(R.id.players_done_action);
		Board.back(newPlayer, players);
		Board.waitFor(() -> Screen.text(players.get()).contains("Zoe"));

		// Each screen is closed with its done action in order, players then settings, so the
		// selection is confirmed before the board is read.
		shadowOf(players.get()).clickMenuItem(R.id.players_done_action);
		Board.back(players, settings);
		shadowOf(settings.get()).clickMenuItem(R.id.action_done);
		Board.back(settings, board);
		String screen = Screen.text(board.get());
		// Two new buy-ins at $100 raise the bank from 600 to 800 with 8 players.
		assertTrue(screen, screen.contains("Bank:\n800\n"));
		assertTrue(screen, screen.contains("Players (8)\n"));
		assertTrue(screen, screen.contains("Player 7\n0/2\n0/1\nIn play\n"));
		assertTrue(screen, screen.contains("Zoe\n0/2\n0/1\nIn play\n"));
		// The stored game is polled as well, since the board text alone does not show what was
		// saved.
		BoardSettingsTest.stored(game -> game.getTournament().getPlayers().size() == 8);
	}

	@Test
	public void backWithAChangeAsksBeforeLeaving() {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		ActivityController<BoardSettingsActivity> settings = BoardSettingsTest.settings(board);
		ActivityController<SettingsPlayersActivity> players = players(settings);
		Board.press(players.get(), R.id.settings_players_list_view_players, "Player 7");
		players.get().onBackPressed();
		ShadowLooper.idleMainLooper();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		// The negative answer finishes the screen without adding Player 7, so the game still has 6
		// players.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(players.get().isFinishing());
		assertEquals(6, Board.game().getTournament().getPlayersAmount());
	}
}
