/*
 * Tests choosing a tournament's players on EditPlayersActivity, reached either from the tournament
 * list's start button or from the editor's players row. The helpers find a row by the text of its
 * name view among the list's visible children and tap its add or remove button. Starting needs two
 * chosen players; a game is then created in play and the board opens. From the editor, the choice
 * is written to the temporary tournament. New players come from NewPlayerActivity, which refuses
 * empty and taken names.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.players;

import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.comeBack;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.text;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.provider.IPlayers;
import com.quararix.android.apps.pokertimer.ui.board.BoardActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.EditTournamentActivity;
import com.quararix.android.apps.pokertimer.ui.players.NewPlayerActivity;
import com.quararix.android.apps.pokertimer.ui.tournaments.Templates;
import com.quararix.android.apps.pokertimer.ui.tournaments.TournamentsListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class EditPlayersActivityTest {

	@After
	public void dropBus() throws Exception {
		Templates.freshBus();
	}

	/** The row of a player or section header, or null when the list shows none. */
	static View row(EditPlayersActivity players, String name) {
		// Section headers use the same name view id, so a header's text matches too. Only the
		// visible children are searched.
		ListView list = (ListView) players.findViewById(R.id.edit_players_list_view_players);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((TextView) list.getChildAt(i).findViewById(R.id.textPlayerName)).getText().toString().equals(name)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Taps the add or remove button of a player's row. */
	static void toggle(EditPlayersActivity players, String name) throws Exception {
		// The list may fill after the activity starts, so the row is awaited first. The looper is
		// idled after the click so that the list is rebuilt before the next lookup.
		waitFor(() -> row(players, name) != null);
		row(players, name).findViewById(R.id.buttonPlayerPlayed).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aTemplateWithoutPlayersStartsOnlyOnceTwoAreChosen() throws Exception {
		// The template is saved with no players of its own, so the start path has to ask for them.
		Tournament alone = Tournament.newInstance(TournamentType.RE_BUY);
		// As in the default templates, whose rebuy games leave this field at 0.
		alone.setLateRegistrationPeriod(0);
		alone.setName("Alone");
		PokerTimerApplication.getInstance().getTournaments().add(alone);
		TournamentsListActivity list = Templates.openList(R.id.home_button_all_tournaments).get();
		// The start button opens the players screen asynchronously, so the test waits for a
		// started activity before fetching it.
		list.findViewById(R.id.tournament_list_button_start_tournament).performClick();
		waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		EditPlayersActivity players = Templates.next(list, EditPlayersActivity.class);
		// One player is not enough: done shows a toast and creates no game.
		toggle(players, "Player 1");
		players.onOptionsItemSelected(new RoboMenuItem(R.id.players_done_action));
		assertEquals("Choose at least two players", ShadowToast.getTextOfLatestToast());
		assertNull(PokerTimerApplication.getInstance().getGameInstance());
		toggle(players, "Player 2");
		// Both chosen players are now listed under "In the tournament", above the other players.
		assertTrue(Screen.text(players).startsWith("New player\nIn the tournament\nPlayer 1\nPlayer 2\nOther players\nPlayer 10\n"));
		players.onOptionsItemSelected(new RoboMenuItem(R.id.players_done_action));
		// The game is created asynchronously after done, so the test polls for it.
		waitFor(() -> PokerTimerApplication.getInstance().getGameInstance() != null);
		IGame game = PokerTimerApplication.getInstance().getGameInstance();
		assertEquals("Alone", game.getTournament().getName());
		assertEquals(2, game.getTournament().getPlayers().size());
		// Its late registration lasts the rebuy period, so it starts in play.
		assertEquals(GameState.PLAY, game.getGameState());
		// The board is the next activity started by the players screen.
		assertEquals(BoardActivity.class.getName(), shadowOf(players).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aDeletedPlayerTheTemplateHoldsLeavesTheOtherPlayersOffered() throws Exception {
		// Players deleted from the players list; Player 2 stays held by the template.
		IPlayers stored = PokerTimerApplication.getInstance().getPlayers();
		// Every active player except Player 1 is marked inactive, and a new player, Zed, is added
		// to the stored list.
		for (Player player : stored.allActivePlayers()) {
			if (!player.getName().equals("Player 1")) {
				stored.markAsInactive(player);
			}
		}
		Player zed = new Player();
		zed.setName("Zed");
		stored.add(zed);
		ActivityController<EditTournamentActivity> editor = Templates.openEditor();
		editor.get().findViewById(R.id.edit_tournament_layout_players_count).performClick();
		EditPlayersActivity players = Templates.next(editor.get(), EditPlayersActivity.class);
		waitFor(() -> row(players, "Player 1") != null);
		// Zed must still be offered under "Other players", even though a player the template holds
		// is inactive.
		assertTrue(Screen.text(players), Screen.text(players).contains("\nOther players\nZed\n"));
	}

	@Test
	public void theTemplatesPlayersTakeANewPlayerButNoEmptyOrTakenName() throws Exception {
		ActivityController<EditTournamentActivity> editor = Templates.openEditor();
		editor.get().findViewById(R.id.edit_tournament_layout_players_count).performClick();
		ActivityController<EditPlayersActivity> choice = Templates.nextController(editor.get(), EditPlayersActivity.class);
		// Toggling Player 2 takes it off the template's list, which in the end holds only Player 1
		// and Zed.
		toggle(choice.get(), "Player 2");
		choice.get().findViewById(R.id.edit_players_button_new_player).performClick();
		NewPlayerActivity newPlayer = Templates.next(choice.get(), NewPlayerActivity.class);
		EditText name = (EditText) newPlayer.findViewById(R.id.activity_new_player_edit_name);
		waitFor(name::isEnabled);
		// A name made only of spaces is refused as empty.
		name.setText("  ");
		newPlayer.onOptionsItemSelected(new RoboMenuItem(R.id.players_done_action));
		assertEquals("Enter the player's name", ShadowToast.getTextOfLatestToast());
		// This name is refused as taken even though it is typed in lowercase, and the activity
		// stays open.
		name.setText("player 3");
		newPlayer.onOptionsItemSelected(new RoboMenuItem(R.id.players_done_action));
		assertEquals("A player with this name already exists", ShadowToast.getTextOfLatestToast());
		assertFalse(newPlayer.isFinishing());
		name.setText("Zed");
		// A free name is accepted, and the new-player screen finishes.
		newPlayer.onOptionsItemSelected(new RoboMenuItem(R.id.players_done_action));
		assertTrue(newPlayer.isFinishing());
		EditPlayersActivity players = comeBack(choice, newPlayer);
		// On return, Zed is added to the choice list, and the test waits for its row before
		// pressing done.
		waitFor(() -> row(players, "Zed") != null);
		players.onOptionsItemSelected(new RoboMenuItem(R.id.players_done_action));
		assertTrue(players.isFinishing());
		// The count is 2 because Player 2 was removed and Zed was added beside Player 1.
		assertEquals("2", text(comeBack(editor, players), R.id.edit_tournament_text_players_count));
		assertEquals("Player 1", PokerTimerApplication.getInstance().getTempTournament().getPlayers().get(0).getName());
		assertEquals("Zed", PokerTimerApplication.getInstance().getTempTournament().getPlayers().get(1).getName());
	}
}
