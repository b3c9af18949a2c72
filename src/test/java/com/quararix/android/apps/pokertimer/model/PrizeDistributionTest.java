/*
 * Tests how finishing a game pays out the prize fund when several players are still in. It covers
 * place order, an even split, and a split by chip stacks. chips() pairs the players, in list
 * order, with given stacks for the proportional payout. total() sums all winnings so that each
 * test can check the whole fund, in cents, is paid.
 */
package com.quararix.android.apps.pokertimer.model;

import static com.quararix.android.apps.pokertimer.model.PlayerActionsTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.ui.board.ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 8: how the prize fund is paid out when a game is stopped with several players left. Buy-ins
 * cost 100 with 10% rake; winnings are in cents.
 */
@RunWith(AppTestRunner.class)
public class PrizeDistributionTest {

	@Test
	public void finishPaysThePlacesInTheirOrder() {
		// Six players make 540 after rake; after Fi loses, finish stops the game and pays places 1
		// and 2 to Al and Bo.
		Game game = Clock.start(Clock.tournament(TournamentType.FREEZE_OUT, "Al", "Bo", "Cy", "Di", "Ed", "Fi"));
		player(game, "Fi").getLost();
		game.finish();
		assertEquals(GameState.STOP, game.getGameState());
		// 6 players share 540: 65% and 35%.
		assertEquals(35100, player(game, "Al").getWinning());
		assertEquals(18900, player(game, "Bo").getWinning());
		assertFalse(player(game, "Fi").isLost());
		assertEquals(54000, total(game));
	}

	@Test
	public void evenDistributionSplitsWhatThePaidPlacesLeft() {
		Tournament tournament = Clock.tournament(TournamentType.FREEZE_OUT, "Al", "Bo", "Cy", "Di", "Ed", "Fi");
		// Four paid places of 40, 30, 20 and 10%; Di, losing last of the three, takes 4th place,
		// worth 10% of 540 = 5400 cents.
		tournament.setPrizeCoefficients(new ArrayList<Double>(Arrays.asList(40.0, 30.0, 20.0, 10.0, 0.0, 0.0)));
		Game game = Clock.start(tournament);
		for (String name : new String[] { "Fi", "Ed", "Di" }) {
			player(game, name).getLost();
		}
		// The remaining 48600 cents are split among Al, Bo and Cy, 16200 each, and no player is
		// left active.
		game.finishAndDistributeEvenly();
		assertEquals(0, game.getActivePlayersAmount());
		assertEquals(5400, player(game, "Di").getWinning());
		for (String name : new String[] { "Al", "Bo", "Cy" }) {
			assertEquals((54000 - 5400) / 3, player(game, name).getWinning());
		}
		assertEquals(54000, total(game));
	}

	@Test
	public void proportionalDistributionForTenPlayersOrFewerPaysTheirChances() {
		Tournament tournament = Clock.tournament(TournamentType.FREEZE_OUT, "Al", "Bo", "Cy");
		tournament.setPrizeCoefficients(new ArrayList<Double>(Arrays.asList(50.0, 30.0, 20.0)));
		Game game = Clock.start(tournament);
		// Stacks are given in list order: Al 200, Bo 500, Cy 300; the one-cent tolerance allows
		// for rounding.
		game.finishAndDistributeProportionally(chips(game, 200, 500, 300));
		// Chances of each place from the stacks (ICM): 38.39%, 32.75% and 28.86% of 270.
		assertEquals(10366, player(game, "Bo").getWinning(), 1);
		assertEquals(8842.5, player(game, "Cy").getWinning(), 1);
		assertEquals(7791, player(game, "Al").getWinning(), 1);
		assertEquals(0, player(game, "Bo").getPosition());
		assertEquals(2, player(game, "Cy").getPosition());
		assertEquals(1, player(game, "Al").getPosition());
		assertEquals(27000, total(game));
	}

	@Test
	public void proportionalDistributionForMoreThanTenPlayersIsLinearInTheChips() {
		// Eleven players make 990 after rake; every stack is 100 except D's 1000, a total of 2000
		// chips.
		String[] names = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K" };
		Game game = Clock.start(Clock.tournament(TournamentType.FREEZE_OUT, names));
		long[] stacks = new long[names.length];
		Arrays.fill(stacks, 100);
		stacks[3] = 1000;
		game.finishAndDistributeProportionally(chips(game, stacks));
		// Each gets 5% and a share of 45% by chips: 27.5% and 7.25% of 990.
		assertEquals(27225, player(game, "D").getWinning());
		for (String name : names) {
			assertTrue(name.equals("D") || Math.abs(player(game, name).getWinning() - 7177.5) <= 1);
		}
		assertEquals(99000, total(game));
	}

	/**
	 * Pairs the first stacks.length players in the tournament's list order with the given chip
	 * counts; passing more stacks than there are players throws IndexOutOfBoundsException.
	 */
	private static List<ChipPlayerWrapper> chips(Game game, long... stacks) {
		List<ChipPlayerWrapper> wrappers = new ArrayList<ChipPlayerWrapper>();
		List<Player> players = game.getTournament().getPlayers();
		for (int i = 0; i < stacks.length; i++) {
			wrappers.add(new ChipPlayerWrapper(players.get(i), stacks[i]));
		}
		return wrappers;
	}

	/**
	 * Comparing this sum to the whole fund shows rounding neither lost nor created a cent.
	 */
	private static long total(Game game) {
		long total = 0;
		for (Player player : game.getTournament().getPlayers()) {
			total += player.getWinning();
		}
		return total;
	}
}
