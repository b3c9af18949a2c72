/*
 * Checks IPlayers. A player is added, read, renamed and listed through the request* forms, whose
 * replies Replies catches by tag. The second test shows when marking a player inactive keeps him
 * and when it drops him. A player held by a template or a game stays readable with the deleted
 * flag set. A player held by nothing is no longer found by withId.
 */
package com.quararix.android.apps.pokertimer.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Clock;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * Job 4: players through the Players provider that PokerTimerApplication wires.
 */
@RunWith(AppTestRunner.class)
public class PlayersTest {
	private final PokerTimerApplication app = PokerTimerApplication.getInstance();
	private final IPlayers players = app.getPlayers();
	private final Replies replies = new Replies();

	@After
	public void tearDown() {
		replies.close();
	}

	@Test
	public void playerIsAddedReadRenamedAndListedWhileActive() throws Exception {
		Player player = new Player();
		player.setName("Ann");
		player.setImageUri("content://images/1");
		players.requestAdd("add", player);
		// The Long reply is unboxed to the new row's id.
		long id = replies.<Long> await("add");

		players.requestWithId(id, "read");
		Player read = replies.await("read");
		assertEquals("Ann", read.getName());
		assertEquals("content://images/1", read.getImageUri());
		assertFalse(read.isDeleted());

		read.setName("Anna");
		players.requestUpdate("rename", read);
		assertEquals(true, replies.await("rename"));
		assertEquals("Anna", players.withId(id).getName());
		players.requestAllActivePlayer("active");
		// The renamed player is expected first among the active players.
		assertEquals("Anna", replies.<List<Player>> await("active").get(0).getName());
	}

	@Test
	public void inactivePlayerStaysOnlyWhileATemplateOrGameHoldsHim() throws Exception {
		Tournament headsUp = app.getTournaments().allTournaments().get(0);
		Player inTemplate = headsUp.getPlayers().get(0);
		Game game = Clock.start(headsUp);
		// Stores the game directly so that it holds the template's players.
		game.setId(app.getGames().add(game));

		players.requestTournamentsThePlayerIsParticipantOf(inTemplate, "templates");
		List<Tournament> templates = replies.await("templates");
		// The first player of every default template has the same name and so is the same player.
		assertEquals(6, templates.size());
		players.requestGamesThePlayerIsParticipantOf(inTemplate, "games");
		// The game read back has its timer halted before its id is compared.
		assertEquals(game.getId(), Clock.stopped(replies.<List<Game>> await("games").get(0)).getId());

		players.requestMarkAsInactive("inactive", inTemplate);
		assertEquals(true, replies.await("inactive"));
		// Still readable because the templates and the game hold him, but flagged deleted.
		assertTrue(players.withId(inTemplate.getId()).isDeleted());
		// Flagged players drop out of the active list.
		assertFalse(FirstStartTest.names(players.allActivePlayers()).contains(inTemplate.getName()));

		Player free = new Player();
		free.setName("Free");
		free.setId(players.add(free));
		assertTrue(players.markAsInactive(free));
		// A player held by nothing is removed outright.
		assertNull(players.withId(free.getId()));
		// Ends the started game.
		game.finish();
	}
}
