/*
 * Checks that a finished game, opened from the statistics history, shows its title, start date,
 * prize pool and each place with its prize. Games.finish records the games, and Screens opens the
 * home and statistics screens and closes them all after the test.
 */
package com.quararix.android.apps.pokertimer.ui.history;

import static org.junit.Assert.assertEquals;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.ui.statistic.Games;
import com.quararix.android.apps.pokertimer.ui.statistic.Screens;
import com.quararix.android.apps.pokertimer.ui.statistic.StatisticsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class HistoryGameActivityTest {

	private final Screens screens = new Screens();

	@After
	public void closeScreens() {
		screens.closeAll();
	}

	@Test
	public void tappingAFinishedGameShowsItsPlacesAndPrizes() {
		Games.finish("Heads up", "Player 2");
		// The named players appear in the places in the reverse order of these arguments. Player
		// 2, who is not named, takes first place.
		Game second = Games.finish("Sit & Go 6", "Player 1", "Player 6", "Player 5", "Player 4", "Player 3");
		final StatisticsActivity statistics = screens.click(screens.home(), R.id.home_button_statistics, StatisticsActivity.class);
		((TabHost) statistics.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		ListView history = (ListView) statistics.findViewById(R.id.history_list_view_games);
		Games.waitFor(() -> statistics.findViewById(R.id.history_progress_bar).getVisibility() == View.GONE);
		assertEquals(2, history.getAdapter().getCount());

		// Row 1 is the Sit & Go 6 game, whose details are asserted below.
		history.performItemClick(history.getChildAt(1), 1, 1);
		final HistoryGameActivity game = screens.next(statistics, HistoryGameActivity.class);
		Games.waitFor(() -> game.findViewById(R.id.history_game_progress_bar).getVisibility() == View.GONE);

		// The expected date is formatted with the device's date format, as the screen formats it.
		String date = DateFormat.getDateFormat(PokerTimerApplication.getInstance()).format(second.getStartTime());
		// The $600 pool goes $390 and $210 to the first two places, that is 65% and 35%, and every
		// other place gets $0.00.
		assertEquals("Sit & Go 6\nPlayed on\n" + date + "\nPrize pool\n$600.00\n"
				+ "1\nPlayer 2\n$390.00\n2\nPlayer 3\n$210.00\n3\nPlayer 4\n$0.00\n4\nPlayer 5\n$0.00\n"
				+ "5\nPlayer 6\n$0.00\n6\nPlayer 1\n$0.00\n",
				Screen.text(game).replace("Finished game\n", ""));
	}
}
