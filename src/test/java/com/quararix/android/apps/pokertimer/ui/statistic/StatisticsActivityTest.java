/*
 * Checks the statistics screen against games finished through the Games helpers and through the
 * board. openStatistics waits until the progress bars of both tabs are gone, meaning the
 * leaderboard and the history have loaded; HistoryFragmentTest reuses both it and playTwoGames.
 * Balances on the leaderboard are prizes minus buy-ins summed over the games, as worked out below.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.ui.board.Board;
import com.quararix.android.apps.pokertimer.ui.board.BoardActivity;
import com.quararix.android.apps.pokertimer.ui.history.HistoryGameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class StatisticsActivityTest {

	private final Screens screens = new Screens();

	@After
	public void closeScreens() {
		screens.closeAll();
	}

	/**
	 * Two six-player games at buy-in 100, prizes 65% and 35% of 600: Player 1 wins the first,
	 * Player 2 the second.
	 */
	static void playTwoGames() {
		// Losers are listed first out first: in game one Player 2 goes out last and takes 35%
		// (210), and Player 1 wins 65% (390); in game two Player 2 wins and Player 3 is second.
		Games.finish("Sit & Go 6", "Player 6", "Player 5", "Player 4", "Player 3", "Player 2");
		Games.finish("Sit & Go 6", "Player 1", "Player 6", "Player 5", "Player 4", "Player 3");
	}

	/** Opens the statistics from the home screen and waits for both tabs' lists. */
	static StatisticsActivity openStatistics(Screens screens) {
		final StatisticsActivity statistics = screens.click(screens.home(), R.id.home_button_statistics, StatisticsActivity.class);
		Games.waitFor(() -> statistics.findViewById(R.id.leaderboard_progress_bar).getVisibility() == View.GONE
				&& statistics.findViewById(R.id.history_progress_bar).getVisibility() == View.GONE);
		return statistics;
	}

	@Test
	public void leaderboardShowsBalancesBestFirstAndOpensAPlayersStatistics() {
		playTwoGames();
		StatisticsActivity statistics = openStatistics(screens);
		ListView leaderboard = (ListView) statistics.findViewById(R.id.leaderboard_list);

		// Player 2: (210-100)+(390-100) = 400; Player 1: 290-100 = 190; Player 3: -100+110 = 10;
		// Players 4 to 6 lose 100 twice.
		assertEquals(Arrays.asList("Player 2 $400.00", "Player 1 $190.00", "Player 3 $10.00",
				"Player 4 $-200.00", "Player 5 $-200.00", "Player 6 $-200.00"), Screens.rows(leaderboard));

		// A null view at position 0 opens the top row, Player 2.
		leaderboard.performItemClick(null, 0, 0);
		PlayerStatisticsActivity player = screens.next(statistics, PlayerStatisticsActivity.class);
		// Prizes 2 means Player 2 placed both times; the amount won is 210+390 = 600; ROI 2.00 is
		// the balance of 400 over the 200 paid in.
		assertEquals("Name\nPlayer 2\nGames\n2\nPrizes\n2\nWins\n1\nAmount won\n$600.00\nBalance\n$400.00\nROI\n2.00\n",
				Screen.text(player).replace("Player statistics\n", ""));
	}

	/**
	 * Two games started one after the other from the templates list, each stopped on the board
	 * with the fund shared evenly (100 each): starting the second leaves the first as it ended.
	 */
	@Test
	public void gamesPlayedOneAfterTheOtherFromTheTemplatesListAllCount() {
		for (int i = 0; i < 2; i++) {
			// Only the first run changes the template, to a freeze-out without late registration;
			// the second run passes null.
			BoardActivity board = Board.start("Sit & Go 6", i > 0 ? null : t -> {
				t.setTournamentType(TournamentType.FREEZE_OUT);
				t.setLateRegistrationPeriod(0);
			}).get();
			// Stop opens the prize fund dialog; sharing it evenly gives each of the six players
			// 100, and the ended button finishes the game.
			board.findViewById(R.id.board_btn_stop).performClick();
			Board.tick(0);
			ShadowDialog.getLatestDialog().findViewById(R.id.distribution_prize_fund_dialog_btn_evenly).performClick();
			Board.tick(0);
			board.findViewById(R.id.board_ended_button).performClick();
			// Waits until that game is stored with every player out before the next run starts.
			Games.stored(Board.game());
		}
		StatisticsActivity statistics = openStatistics(screens);
		ListView leaderboard = (ListView) statistics.findViewById(R.id.leaderboard_list);
		leaderboard.performItemClick(null, 0, 0);
		PlayerStatisticsActivity player = screens.next(statistics, PlayerStatisticsActivity.class);
		// The top player took part in both games and got a prize in each; the screen text serves
		// as the failure message.
		assertTrue(Screen.text(player), Screen.text(player).contains("Games\n2\nPrizes\n2\n"));

		((TabHost) statistics.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		ListView history = (ListView) statistics.findViewById(R.id.history_list_view_games);
		Games.idle();
		history.performItemClick(history.getChildAt(0), 0, 0);
		final HistoryGameActivity first = screens.next(statistics, HistoryGameActivity.class);
		Games.waitFor(() -> first.findViewById(R.id.history_game_progress_bar).getVisibility() == View.GONE);
		// Splitting with limit -1 keeps trailing empty parts, so parts minus one is the exact
		// count of "$100.00" rows, one for each of the six players.
		assertEquals(Screen.text(first), 6, Screen.text(first).split("\\$100.00\n", -1).length - 1);
	}

	@Test
	public void withoutFinishedGamesBothTabsSayThereAreNone() {
		// No game is played in this test, so both lists load empty.
		StatisticsActivity statistics = openStatistics(screens);

		assertTrue(statistics.findViewById(R.id.leaderboard_list_empty).isShown());
		assertTrue(statistics.findViewById(R.id.history_text_list_empty).isShown());
		assertFalse(statistics.findViewById(R.id.leaderboard_list).isShown());
	}
}
