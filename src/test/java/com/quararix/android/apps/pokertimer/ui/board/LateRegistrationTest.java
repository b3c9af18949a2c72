/*
 * Covers the prize screen that opens when late registration ends and the add-on period after it.
 * rebuyGame builds a game with one-minute levels and a one-level rebuy period and ticks it into
 * LATE_REGISTRATION. setPlace selects a place row and moves its seek bar, and total reads the
 * summed percent shown. The tests check that the prize screen only accepts done when the places
 * sum to 100%, that the board then shows the prize amounts, and that ending add-ons returns the
 * game to PLAY.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.game.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The end of late registration (the rebuy period of a rebuy game): the place percents are set,
 * then the add-on period runs until it is ended.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class LateRegistrationTest {

	/** A rebuy game whose rebuy period, and so its late registration, ends after one minute. */
	static ActivityController<BoardActivity> rebuyGame(String template) {
		// A one-minute level with a one-level rebuy period makes the 60-second tick below end the
		// rebuy period, and so late registration begins.
		ActivityController<BoardActivity> board = Board.start(template, t -> {
			t.setLevelDuration(1);
			t.setReBuyPeriod(1);
		});
		Board.tick(60);
		assertEquals(GameState.LATE_REGISTRATION, Board.game().getGameState());
		return board;
	}

	/** Taps the place and moves its seek bar to the given percent. */
	static void setPlace(BoardPrizesActivity prizes, int place, int percent) {
		ListView list = prizes.findViewById(R.id.edit_prizes_list_view_prize_places);
		// Places are numbered from 1 while list positions start at 0, so place 1 is position 0.
		shadowOf(list).performItemClick(place - 1);
		ShadowLooper.idleMainLooper();
		// ListView children are only the rows on screen, so the first visible position is
		// subtracted to find the child that shows this place.
		SeekBar seekBar = list.getChildAt(place - 1 - list.getFirstVisiblePosition()).findViewById(R.id.placePrizesSeekBar);
		assertTrue(seekBar.isShown());
		// The row must be the selected one, since only it shows the seek bar; progress is the
		// place's percent.
		seekBar.setProgress(percent);
	}

	static String total(BoardPrizesActivity prizes) {
		return ((TextView) prizes.findViewById(R.id.edit_prizes_text_overall_prizes)).getText().toString();
	}

	@Test
	public void placesShareTheFundThenTheAddonPeriodRunsUntilEnded() {
		ActivityController<BoardActivity> controller = rebuyGame("Sit & Go 6");
		BoardActivity board = controller.get();
		ActivityController<BoardPrizesActivity> prizesController = Board.open(controller, BoardPrizesActivity.class);
		BoardPrizesActivity prizes = prizesController.get();
		// The template's defaults are 65% and 35% for places 1 and 2 and 0% for place 3, summing
		// to the 100% shown first.
		assertTrue(Screen.text(prizes), Screen.text(prizes).startsWith("100%\nPlace 1\n65%\nPlace 2\n35%\nPlace 3\n0%\n"));
		// Leaving with back before the percents are confirmed is refused with a toast.
		prizes.onBackPressed();
		assertEquals("Share the prize fund between the places first", ShadowToast.getTextOfLatestToast());
		// Place 3 has nothing left to take, so no seek bar shows, also in the row view that showed
		// place 1's when the list reuses it for place 3.
		setPlace(prizes, 1, 65);
		ListView list = prizes.findViewById(R.id.edit_prizes_list_view_prize_places);
		View reused = list.getChildAt(0);
		// Calling onItemClick and then getView with the view from row 0 binds place 3 into a
		// recycled view, as scrolling would, without needing a short screen.
		prizes.onItemClick(list, null, 2, 2);
		list.getAdapter().getView(2, reused, list);
		assertFalse(reused.findViewById(R.id.placePrizesSeekBar).isShown());
		assertEquals("The whole prize pool is given to the other places", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper();

		// Place 1 at 50% with place 2 at 35% and place 3 at 0% leaves a total of 85%, which done
		// refuses while the screen stays open.
		setPlace(prizes, 1, 50);
		assertEquals("85%", total(prizes));
		shadowOf(prizes).clickMenuItem(R.id.prizes_done_action);
		assertEquals("The places must share exactly 100%", ShadowToast.getTextOfLatestToast());
		assertFalse(prizes.isFinishing());
		// Giving place 3 the missing 15% brings the total to 100%, so done is accepted.
		setPlace(prizes, 3, 15);
		assertEquals("100%", total(prizes));
		shadowOf(prizes).clickMenuItem(R.id.prizes_done_action);
		Board.back(prizesController, controller);

		assertEquals(GameState.ADDON, Board.game().getGameState());
		String screen = Screen.text(board);
		// With a bank of 600, 50%, 35% and 15% give 300, 210 and 90.
		assertTrue(screen, screen.contains("Prizes: 300/ 210/ 90\nEnd add-ons\n"));
		PlayerDialogTest.act(board, "Player 1", R.id.board_dialog_btn_addon);
		// A $50 add-on raises the bank from 600 to 650, and Player 1's row shows 1 of 1 add-ons
		// taken.
		assertTrue(Screen.text(board), Screen.text(board).contains("Bank:\n650\n"));
		assertTrue(Screen.text(board), Screen.text(board).contains("Player 1\n0/2\n1/1\nIn play\n"));
		PlayerDialogTest.act(board, "Player 1", R.id.board_dialog_btn_addon);
		assertEquals("The player has taken all add-ons", ShadowToast.getTextOfLatestToast());

		Board.endAddons(board);
		assertEquals(GameState.PLAY, Board.game().getGameState());
		assertTrue(Screen.text(board).contains("\nPause\nStop\n"));
	}

	@Test
	public void aPlayerOutBeforeThePercentsAreSetGetsThePrizeOfHisPlace() {
		// Same one-minute setup as rebuyGame, but Player 6 is marked lost before the tick that
		// ends late registration.
		ActivityController<BoardActivity> controller = Board.start("Sit & Go 6", t -> {
			t.setLevelDuration(1);
			t.setReBuyPeriod(1);
		});
		PlayerDialogTest.act(controller.get(), "Player 6", R.id.board_dialog_btn_lost);
		Board.tick(60);
		ActivityController<BoardPrizesActivity> prizes = Board.open(controller, BoardPrizesActivity.class);
		setPlace(prizes.get(), 1, 50);
		// Player 6 went out first of six, so place 6 is the place that gets 15%: 15% of the 600
		// bank is the 90.00 shown in that player's row.
		setPlace(prizes.get(), 6, 15);
		shadowOf(prizes.get()).clickMenuItem(R.id.prizes_done_action);
		Board.back(prizes, controller);
		String screen = Screen.text(controller.get());
		assertTrue(screen, screen.contains("Player 6\n0/2\n0/1\nPrize 90.00\n"));
	}

	@Test
	@Config(qualifiers = "w400dp-h400dp")
	public void scrollingAwayFromTheSelectedPlaceKeepsItsPercent() {
		// The 10-player template on a 400dp-high screen makes the place list longer than the
		// screen, so rows can scroll out.
		ActivityController<BoardActivity> controller = rebuyGame("Sit & Go 10");
		BoardPrizesActivity prizes = Board.open(controller, BoardPrizesActivity.class).get();
		ListView list = prizes.findViewById(R.id.edit_prizes_list_view_prize_places);
		shadowOf(list).performItemClick(0);
		ShadowLooper.idleMainLooper();
		int row = list.getChildAt(0).getHeight();
		// Scrolling one pixel past a row's height takes place 1's row fully off screen, and
		// scrolling back rebinds it.
		list.scrollListBy(row + 1);
		ShadowLooper.idleMainLooper();
		list.scrollListBy(-row - 1);
		ShadowLooper.idleMainLooper();
		assertEquals("100%", total(prizes));
		// The total and the shown percents are unchanged after the round trip.
		assertTrue(Screen.text(prizes), Screen.text(prizes).startsWith("100%\nPlace 1\n50%\nPlace 2\n30%\n"));
	}
}
