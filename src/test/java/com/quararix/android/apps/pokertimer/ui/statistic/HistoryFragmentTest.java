/*
 * Tests the history tab of the statistics screen. A long press on a game starts selection, the
 * options menu marks all or none of the games and deletes the picked ones, and the leaderboard is
 * recomputed from the games that remain. Both tests first play two finished games through
 * StatisticsActivityTest.playTwoGames. selectFirstGame switches tabs and calls the list's
 * long-click listener directly, and it idles the main looper before and after so that rows exist
 * and the menu is rebuilt.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class HistoryFragmentTest {

	private final Screens screens = new Screens();

	@After
	public void closeScreens() {
		screens.closeAll();
	}

	/** Opens the statistics from home, switches to the History tab and long-presses the first game. */
	private ListView selectFirstGame(StatisticsActivity statistics) {
		TabHost tabs = (TabHost) statistics.findViewById(android.R.id.tabhost);
		// A tap on a tab selects it; under Robolectric the indicators are not in the TabWidget.
		tabs.setCurrentTab(1);
		ListView history = (ListView) statistics.findViewById(R.id.history_list_view_games);
		Games.idle();
		// The listener is called with row 0's laid-out child, so the list must already have a
		// child view, which the idle above provides.
		history.getOnItemLongClickListener().onItemLongClick(history, history.getChildAt(0), 0, 0);
		Games.idle();
		return history;
	}

	private static List<Boolean> checked(ListView history) {
		List<Boolean> checked = new ArrayList<>();
		for (int i = 0; i < history.getAdapter().getCount(); i++) {
			CheckBox box = (CheckBox) history.getAdapter().getView(i, null, history).findViewById(R.id.list_item_history_game_checkbox);
			// A hidden checkbox counts as unchecked, so rows read false outside selection.
			checked.add(box.getVisibility() == View.VISIBLE && box.isChecked());
		}
		return checked;
	}

	@Test
	public void selectAllNoneAndDeleteTheSelectedGameAndTheLeaderboardFollows() {
		StatisticsActivityTest.playTwoGames();
		final StatisticsActivity statistics = StatisticsActivityTest.openStatistics(screens);
		ListView history = selectFirstGame(statistics);
		Menu menu = shadowOf(statistics).getOptionsMenu();
		assertTrue(menu.findItem(R.id.action_delete).isVisible());
		// The mark item starts as "Select all", and its title flips after each tap.
		assertEquals("Select all", menu.findItem(R.id.action_mark).getTitle().toString());

		shadowOf(statistics).clickMenuItem(R.id.action_mark);
		Games.idle();
		assertEquals(Arrays.asList(true, true), checked(history));
		assertEquals("Select none", shadowOf(statistics).getOptionsMenu().findItem(R.id.action_mark).getTitle().toString());
		shadowOf(statistics).clickMenuItem(R.id.action_mark);
		Games.idle();
		assertEquals(Arrays.asList(false, false), checked(history));

		// Only the first game (won by Player 1) is picked and deleted.
		history.getChildAt(0).findViewById(R.id.list_item_history_game_button).performClick();
		// The row's own button ticks only that row, so just the first game is picked.
		assertEquals(Arrays.asList(true, false), checked(history));
		shadowOf(statistics).clickMenuItem(R.id.action_delete);

		final ListView leaderboard = (ListView) statistics.findViewById(R.id.leaderboard_list);
		// With game one gone, only game two counts: Player 2 wins 65% of 600 = 390 less the 100
		// buy-in = 290, Player 3 takes 35% = 210 less 100 = 110, and everyone else is at -100. The
		// test waits for the recomputed top row.
		Games.waitFor(() -> leaderboard.isShown() && Screens.rows(leaderboard).get(0).equals("Player 2 $290.00"));
		assertEquals(Arrays.asList("Player 2 $290.00", "Player 3 $110.00", "Player 1 $-100.00",
				"Player 4 $-100.00", "Player 5 $-100.00", "Player 6 $-100.00"), Screens.rows(leaderboard));
		assertEquals(1, history.getAdapter().getCount());
		// Delete is hidden again once the selection ends with the deletion.
		assertFalse(shadowOf(statistics).getOptionsMenu().findItem(R.id.action_delete).isVisible());
	}

	@Test
	public void backLeavesTheSelectionBeforeTheScreenAlsoAfterATurn() {
		StatisticsActivityTest.playTwoGames();
		// Turned, the screen is made again and shows the pages that the system kept.
		ActivityController<StatisticsActivity> turned = Robolectric.buildActivity(StatisticsActivity.class).setup().recreate();
		StatisticsActivity statistics = turned.get();
		ListView history = selectFirstGame(statistics);

		// The first back only clears the selection and keeps the screen open; only the second back
		// finishes it.
		statistics.onBackPressed();
		assertFalse(statistics.isFinishing());
		assertEquals(Arrays.asList(false, false), checked(history));
		statistics.onBackPressed();
		assertTrue(statistics.isFinishing());
		// This controller was built outside Screens, so the test closes it itself.
		turned.pause().stop().destroy();
	}
}
