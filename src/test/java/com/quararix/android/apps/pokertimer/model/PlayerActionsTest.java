/*
 * Tests what Player actions do to a running game started with Clock.start: rebuy, addon, reEntry
 * and getLost. Assertions read the prize fund in currency units, winnings in cents, chip totals
 * and the places taken by lost players. The player() helper finds a player by name and is shared
 * with the prize-distribution tests.
 */
package com.quararix.android.apps.pokertimer.model;

import static org.junit.Assert.assertEquals;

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
 * Job 7: what a player's rebuy, add-on, re-entry and loss do to a running game. Buy-ins cost 100
 * for 100 chips with 10% rake.
 */
@RunWith(AppTestRunner.class)
public class PlayerActionsTest {

	@Test
	public void rebuysAndAddonsAddTheirPriceToTheFundAndTheirChipsToTheTable() {
		Tournament tournament = Clock.tournament(TournamentType.RE_BUY, "Al", "Bo", "Cy");
		tournament.setReBuyPrice(50);
		tournament.setReBuyChips(150);
		tournament.setAddonPrice(30);
		tournament.setAddonChips(300);
		Game game = Clock.start(tournament);
		List<Player> players = game.getTournament().getPlayers();
		// Three buy-ins of 100 less 10% rake make 270, and the table holds 3 × 100 = 300 chips.
		assertEquals(270.0, game.getPrizeFund(), 0.001);
		assertEquals(300, game.getChips());

		// Bo rebuys twice and Cy once: three rebuys at 50 add 150 for 420, and the most rebuys by
		// one player is 2.
		players.get(1).rebuy();
		players.get(1).rebuy();
		players.get(2).rebuy();
		// Without "rake all" rebuys and add-ons go to the fund in full.
		assertEquals(420.0, game.getPrizeFund(), 0.001);
		assertEquals(50, game.getLastRebuyPrice());
		assertEquals(2, game.getPlayerRebuysMaximalAmount());
		assertEquals(3, game.getRebuyCount());

		// With rake all on, the add-on's 30 loses 10%, so 27 is added for 447, or 44700 in cents.
		// Chips become 300 + 450 + 300 = 1050, a mean stack of 350.
		game.getTournament().setRakeAllType(true);
		players.get(0).addon();
		assertEquals(420.0 + 27.0, game.getPrizeFund(), 0.001);
		assertEquals(30, game.getLastAddonPrice());
		assertEquals(300 + 3 * 150 + 300, game.getChips());
		assertEquals(1050 / 3, game.getMeanStack());
		// The one paid place gets the whole fund, in cents.
		assertEquals(44700, players.get(0).getWinning());
	}

	@Test
	public void reEntryBringsALostPlayerBackAndClosesTheGapInThePlaces() {
		// Four re-entry players pay 4 × 90 = 360 after rake.
		Tournament tournament = Clock.tournament(TournamentType.RE_ENTRY, "Al", "Bo", "Cy", "Di");
		Game game = Clock.start(tournament);
		Player al = player(game, "Al");
		Player bo = player(game, "Bo");
		al.getLost();
		bo.getLost();
		// Lost players take places in the order they lose: Al first, then Bo.
		assertEquals(1, al.getPosition());
		assertEquals(2, bo.getPosition());

		// Al's re-entry resets his place to 0 and moves Bo from 2 to 1, so Cy, losing next, takes
		// place 2; entries rise to 5 and another 90 joins the fund.
		al.reEntry();
		assertEquals(0, al.getPosition());
		assertEquals(1, bo.getPosition());
		assertEquals(3, game.getActivePlayersAmount());
		assertEquals(5, game.getEntered());
		assertEquals(360.0 + 90.0, game.getPrizeFund(), 0.001);
		player(game, "Cy").getLost();
		assertEquals(2, player(game, "Cy").getPosition());
	}

	/**
	 * Calling reEntry in a rebuy tournament throws IllegalStateException.
	 */
	@Test(expected = IllegalStateException.class)
	public void reEntryIsRefusedOutsideReEntryTournaments() {
		Game game = Clock.start(Clock.tournament(TournamentType.RE_BUY, "Al", "Bo", "Cy"));
		Player al = player(game, "Al");
		al.getLost();
		al.reEntry();
	}

	@Test
	public void lostPlayersTakeTheirPlacesAndTheLastOneLeftEndsTheGame() {
		// Five freeze-out players make 450 after rake; losing Ed, Di, Cy and Bo in turn gives them
		// places 1 to 4 and leaves Al alone, which stops the game.
		Tournament tournament = Clock.tournament(TournamentType.FREEZE_OUT, "Al", "Bo", "Cy", "Di", "Ed");
		tournament.setLateRegistrationPeriod(0);
		Game game = Clock.start(tournament);
		final List<GameEvent> events = new ArrayList<GameEvent>();
		IGameEventListener listener = new IGameEventListener() {
			@Override
			public void onGameEventReceived(GameEvent event) {
				events.add(event);
			}
		};
		game.registerGameEventListener(listener);
		for (String name : new String[] { "Ed", "Di", "Cy", "Bo" }) {
			player(game, name).getLost();
		}
		// Events are delivered through the main-thread executor, so the looper is idled before
		// they are read.
		ShadowLooper.idleMainLooper();

		assertEquals(GameState.STOP, game.getGameState());
		assertEquals(GameEvent.GAME_OVER, events.get(events.size() - 1));
		assertEquals(4, player(game, "Bo").getPosition());
		assertEquals(1, player(game, "Ed").getPosition());
		// 5 players share 450: 65% and 35%.
		assertEquals(29250, player(game, "Al").getWinning());
		assertEquals(15750, player(game, "Bo").getWinning());
		assertEquals(0, player(game, "Cy").getWinning());
	}

	@Test
	public void oneLeftWhileLateRegistrationRunsDoesNotEndTheGame() {
		// The template's late-registration period is left as it is, so one loss leaves a single
		// player yet the game stays in LATE_REGISTRATION.
		Game game = Clock.start(Clock.tournament(TournamentType.RE_BUY, "Al", "Bo"));
		player(game, "Bo").getLost();
		assertEquals(GameState.LATE_REGISTRATION, game.getGameState());
		assertEquals(1, game.getActivePlayersAmount());
	}

	/**
	 * Package-visible so PrizeDistributionTest can use it; an unknown name fails the test with
	 * that name.
	 */
	static Player player(Game game, String name) {
		for (Player player : game.getTournament().getPlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new AssertionError(name);
	}
}
