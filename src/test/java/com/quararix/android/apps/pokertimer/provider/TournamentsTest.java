/*
 * Checks ITournaments for templates in both forms: direct calls that return their results, and
 * request* calls whose replies Replies catches by tag. The template helper stores each player
 * through IPlayers first, so the template refers to stored ids. Counts assume the six default
 * templates of a first start, so one added template makes seven.
 */
package com.quararix.android.apps.pokertimer.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.ForcedBet;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 3: tournament templates through the Tournaments provider that PokerTimerApplication wires.
 */
@RunWith(AppTestRunner.class)
public class TournamentsTest {
	private final PokerTimerApplication app = PokerTimerApplication.getInstance();
	private final ITournaments tournaments = app.getTournaments();
	private final Replies replies = new Replies();

	@After
	public void tearDown() {
		replies.close();
	}

	@Test
	public void templateIsStoredReadUpdatedMarkedFavoriteAndDeleted() {
		Tournament template = template("Monday", TournamentType.RE_ENTRY, "Al", "Zoe");
		// Sets the ante on the first forced bet so that the read-back can show it was stored.
		template.getForcedBets().get(0).setAnte(7);
		template.setPrizeCoefficients(new ArrayList<Double>(Arrays.asList(80.0, 20.0)));
		template.setRakePercent(12.5);
		template.setRakeAllType(true);
		template.setId(tournaments.add(template));

		// The template read back must equal the stored one in every compared field.
		assertEquals(template, tournaments.withId(template.getId()));

		template.setName("Tuesday");
		// Drops one of the two players; the update must remove that player's link.
		template.getPlayers().remove(0);
		template.setFavorite(true);
		template.setLevelDuration(20);
		assertTrue(tournaments.update(template));
		Tournament read = tournaments.withId(template.getId());
		assertEquals(template, read);
		assertEquals(1, read.getPlayers().size());
		assertEquals(7, read.getForcedBets().get(0).getAnte());
		// Only this template is expected among the favorites, so none of the defaults is a
		// favorite.
		assertEquals(Arrays.asList("Tuesday"), names(tournaments.allFavoriteTournaments()));
		assertTrue(tournaments.allTournamentsNames().contains("Tuesday"));

		assertTrue(tournaments.remove(template));
		assertNull(tournaments.withId(template.getId()));
		// Six defaults plus the one added, minus the one removed.
		assertEquals(7 - 1, tournaments.allTournamentsNames().size());
		// Removing the template also removes its player links.
		assertTrue(tournaments.tournamentPlayers(template.getId()).isEmpty());
	}

	@Test
	public void requestFormsDeliverTheirResultsWithTheirTags() throws Exception {
		Tournament template = template("Wednesday", TournamentType.FREEZE_OUT, "Al", "Bo");
		tournaments.requestAdd("add", template);
		long id = replies.<Long> await("add");

		tournaments.requestWithId(id, "read");
		Tournament read = replies.await("read");
		assertEquals("Wednesday", read.getName());
		assertEquals(TournamentType.FREEZE_OUT, read.getTournamentType());

		Player bo = read.getPlayers().get(1);
		// Removes only the link between the template and Bo; the player stays stored.
		tournaments.requestRemovePlayer("removePlayer", id, bo.getId());
		assertEquals(true, replies.await("removePlayer"));
		tournaments.requestPlayersInTournament(id, "players");
		assertEquals(1, replies.<List<Player>> await("players").size());
		// Adds the link back, so the favorites check below sees two players.
		tournaments.requestAddPlayer("addPlayer", id, bo.getId());
		assertEquals(true, replies.await("addPlayer"));

		read.setFavorite(true);
		tournaments.requestUpdate("update", read);
		assertEquals(true, replies.await("update"));
		tournaments.requestAllFavoriteTournaments("favorites");
		assertEquals(2, replies.<List<Tournament>> await("favorites").get(0).getPlayers().size());
		tournaments.requestAllTournaments("all");
		// The six defaults plus Wednesday.
		assertEquals(7, replies.<List<Tournament>> await("all").size());
		tournaments.requestAllTournamentsNames("names");
		assertTrue(replies.<List<String>> await("names").contains("Wednesday"));
		tournaments.requestRemove("remove", read);
		assertEquals(true, replies.await("remove"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void negativeRebuyPeriodIsRefused() {
		// A negative rebuy period must throw IllegalArgumentException.
		Tournament.newInstance(TournamentType.RE_BUY).setReBuyPeriod(-1);
	}

	/** A template whose players are stored first, as the player editor does. */
	private Tournament template(String name, TournamentType type, String... playerNames) {
		Tournament template = Tournament.newInstance(type);
		template.setName(name);
		List<Player> players = new ArrayList<Player>();
		for (String playerName : playerNames) {
			Player player = new Player();
			player.setName(playerName);
			// Each player gets the id of its stored row before the template is built.
			player.setId(app.getPlayers().add(player));
			players.add(player);
		}
		template.setPlayers(players);
		return template;
	}

	private static List<String> names(List<Tournament> list) {
		List<String> names = new ArrayList<String>();
		for (Tournament tournament : list) {
			names.add(tournament.getName());
		}
		return names;
	}
}
