/*
 * Drives the running game's settings screen under Robolectric. Each test starts a game from a
 * template, advances its clock with Board.tick, opens the settings through the board's menu and
 * edits one value through a dialog. The static helpers settings, setAddonPrice, setGameTime,
 * setRebuys and stored do the clicks, fill the dialogs and wait for results, and other tests in
 * the package reuse them. A refused change is checked through the latest toast. An accepted one is
 * checked through the screen text and then through the stored game, which stored polls because it
 * need not change at once.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.ui.board.settings.BoardSettingsActivity;
import com.quararix.android.apps.pokertimer.ui.board.settings.players.SettingsPlayersActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.forcedbets.EditForcedBetsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/**
 * The running game's settings, opened from the board's menu.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BoardSettingsTest {

	/**
	 * Clicks the board's settings menu item and returns a controller for the activity that click
	 * started, so callers can drive that screen and later return to the board with Board.back.
	 */
	static ActivityController<BoardSettingsActivity> settings(ActivityController<BoardActivity> board) {
		shadowOf(board.get()).clickMenuItem(R.id.board_action_settings);
		return Board.open(board, BoardSettingsActivity.class);
	}

	/** Waits until the game as stored has the given property. */
	static void stored(Predicate<Game> property) {
		// The lambda fetches the current game on every evaluation, so each poll sees the latest
		// stored copy rather than the one taken when waiting began.
		Board.waitFor(() -> property.test(Board.app().getGames().currentGame()));
	}

	@Test
	public void settingsShowTheGameAndLeadToTheBlindsAndThePlayers() {
		// Passing null leaves the template as it is; other tests pass a lambda that edits it
		// before the game starts.
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		// A game of unlimited levels grows by a level when it reaches one.
		Board.tick(Board.game().getRemainedLevelTime());
		// After one level has been played, level 2 is running, which sets the locked position
		// checked below.
		BoardSettingsActivity settings = settings(board).get();
		String screen = Screen.text(settings);
		// Only the start of the text is compared, so rows further down do not affect this check;
		// the full text is the failure message.
		assertTrue(screen, screen.startsWith("Game time\n5 hours 30 minutes\nRebuys\nUp to 2, $50 for 50 chips, for 6 levels\n"
				+ "Add-on price\n$50 for 50 chips\nBlinds of the coming levels\nLate registration\nAdd players to the game\n"));

		settings.findViewById(R.id.board_settings_forced_bet_layout).performClick();
		// Clicking only records the start request, and getNextStartedActivity consumes it, so the
		// next call sees the players screen's intent.
		Intent blinds = shadowOf(settings).getNextStartedActivity();
		assertEquals(EditForcedBetsActivity.class.getName(), blinds.getComponent().getClassName());
		// With level 2 in play, position 1, counted from zero, is the last blocked level.
		assertEquals(-1, blinds.getIntExtra("mode", 0));
		assertEquals(1, blinds.getIntExtra("last_blocked_position", -1));
		settings.findViewById(R.id.board_settings_late_registration_layout).performClick();
		assertEquals(SettingsPlayersActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void addonPriceChangesButNotBelowWhatWasPaid() {
		// The rebuy game is already in late registration, so its prize percents are confirmed
		// first and the game can move on to the add-on.
		ActivityController<BoardActivity> board = LateRegistrationTest.rebuyGame("Sit & Go 6");
		ActivityController<BoardPrizesActivity> prizes = Board.open(board, BoardPrizesActivity.class);
		shadowOf(prizes.get()).clickMenuItem(R.id.prizes_done_action);
		Board.back(prizes, board);
		PlayerDialogTest.act(board.get(), "Player 1", R.id.board_dialog_btn_addon);
		BoardSettingsActivity settings = settings(board).get();

		// Player 1 paid $50 for an add-on, so 40 is refused and the shown price is unchanged; 70
		// is not below what was paid and is accepted.
		setAddonPrice(settings, "40");
		assertEquals("The add-on price cannot be lower than players have already paid", ShadowToast.getTextOfLatestToast());
		setAddonPrice(settings, "70");
		assertTrue(Screen.text(settings).contains("Add-on price\n$70 for 50 chips\n"));
		stored(game -> game.getTournament().getAddonPrice() == 70);
	}

	static void setAddonPrice(BoardSettingsActivity settings, String price) {
		settings.findViewById(R.id.edit_tournament_layout_addons).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title confirms this is the add-on price dialog before its view is cast to the
		// EditText it holds.
		assertEquals("Add-on price", shadowOf(dialog).getTitle().toString());
		EditText edit = (EditText) shadowOf(dialog).getView();
		edit.setText(price);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the positive button queued, so the toast or the updated
		// text exists before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void gameTimeChangesButNotBelowTheTimePlayed() {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		// Ten minutes have been played, so 0 hours 5 minutes falls below that and is refused,
		// while 4 hours is accepted and stored as 240 minutes.
		Board.tick(10 * 60);
		BoardSettingsActivity settings = settings(board).get();
		setGameTime(settings, 0, 5);
		assertEquals("The game time cannot be shorter than the time already played", ShadowToast.getTextOfLatestToast());
		setGameTime(settings, 4, 0);
		assertTrue(Screen.text(settings).startsWith("Game time\n4 hours\n"));
		stored(game -> game.getTournament().getGameDuration() == 240);
		// The game of unlimited levels now keeps the time set at the next level.
		Board.tick(Board.game().getRemainedLevelTime());
		assertEquals(240, Board.game().getTournament().getGameDuration());
	}

	static void setGameTime(BoardSettingsActivity settings, int hours, int minutes) {
		settings.findViewById(R.id.edit_tournament_layout_game_duration).performClick();
		// Queued main-thread work runs before the dialog is fetched, so the dialog is looked up
		// only once that work has finished.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((NumberPicker) dialog.findViewById(R.id.date_picker_hours)).setValue(hours);
		((NumberPicker) dialog.findViewById(R.id.date_picker_minutes)).setValue(minutes);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void rebuysChangeButNotBelowWhatPlayersHaveTaken() {
		// Two rebuys by Player 1 reach the template's limit of 2 and fix the paid price at $50;
		// these become the floors tested below.
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		PlayerDialogTest.act(board.get(), "Player 1", R.id.board_dialog_btn_rebuy);
		PlayerDialogTest.act(board.get(), "Player 1", R.id.board_dialog_btn_rebuy);
		Game game = Board.game();
		// Ticking out level 1 puts level 2 in play, so a rebuy period of 1 level would already be
		// over.
		Board.tick(game.getRemainedLevelTime());
		BoardSettingsActivity settings = settings(board).get();

		// Each call changes one value from the accepted 6 / 50 / 2, so each toast belongs to one
		// rule: period 1 ends before level 2, price 40 is below the $50 paid, and limit 1 is below
		// Player 1's 2 rebuys.
		setRebuys(settings, "1", "50", "2");
		assertEquals("The rebuy period cannot end before the current level", ShadowToast.getTextOfLatestToast());
		setRebuys(settings, "6", "40", "2");
		assertEquals("The rebuy price cannot be lower than players have already paid", ShadowToast.getTextOfLatestToast());
		setRebuys(settings, "6", "50", "1");
		assertEquals("The rebuy limit cannot be lower than a player has already taken", ShadowToast.getTextOfLatestToast());
		// Read before the change so the extension can be measured: going from 6 to 8 levels adds 2
		// levels of 15 minutes, 2 × 15 × 60 = 1800 s.
		int left = game.getRemainedReBuyTime();
		setRebuys(settings, "8", "60", "3");
		assertTrue(Screen.text(settings).contains("Rebuys\nUp to 3, $60 for 50 chips, for 8 levels\n"));
		assertEquals(left + 2 * 15 * 60, game.getRemainedReBuyTime());
		// Late registration lasts the rebuy period and moves with it.
		assertEquals(game.getRemainedReBuyTime(), game.getRemainedLateRegistrationTimer());
		stored(stored -> stored.getTournament().getReBuyPeriod() == 8 && stored.getTournament().getReBuyLimit() == 3);
	}

	@Test
	public void inABreakTheGameTimeAndTheRebuysMustReachTheNextLevel() {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		// Four levels of 15 minutes take 3600 s, after which the template's break is running.
		Board.tick(4 * 15 * 60);
		assertEquals(GameState.BREAK, Board.game().getGameState());
		BoardSettingsActivity settings = settings(board).get();
		// One hour is exactly the time played so far and is still refused: during a break the new
		// values must reach the next level, and likewise a rebuy period of 4 levels ends before
		// level 5.
		setGameTime(settings, 1, 0);
		assertEquals("The game time cannot be shorter than the time already played", ShadowToast.getTextOfLatestToast());
		setRebuys(settings, "4", "50", "2");
		assertEquals("The rebuy period cannot end before the current level", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rebuysReopenedInAPauseWaitForThePlay() {
		// Rebuys end with the first level, then the add-on period is ended and the game paused.
		ActivityController<BoardActivity> board = LateRegistrationTest.rebuyGame("Sit & Go 6");
		ActivityController<BoardPrizesActivity> prizes = Board.open(board, BoardPrizesActivity.class);
		shadowOf(prizes.get()).clickMenuItem(R.id.prizes_done_action);
		Board.back(prizes, board);
		// The add-on period has to be ended before the pause button applies to play, so that the
		// rebuy change lands in a pause.
		Board.endAddons(board.get());
		board.get().findViewById(R.id.board_btn_pause).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(GameState.PAUSE, Board.game().getGameState());
		BoardSettingsActivity settings = settings(board).get();
		// With one-minute levels and the first level already played, a period of 3 levels leaves 2
		// levels, 2 × 60 = 120 s of rebuy time.
		setRebuys(settings, "3", "50", "2");
		// Thirty seconds pass while paused, yet the remaining time is still 120 s, so the reopened
		// rebuys do not count down until play resumes.
		Board.tick(30);
		assertEquals(2 * 60, Board.game().getRemainedReBuyTime());
	}

	static void setRebuys(BoardSettingsActivity settings, String period, String price, String limit) {
		// All three fields are set on every call, so a test changes one value while keeping the
		// others at values that pass.
		settings.findViewById(R.id.edit_tournament_layout_rebuys).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editRebuyPeriod)).setText(period);
		((EditText) dialog.findViewById(R.id.editRebuyPrice)).setText(price);
		((EditText) dialog.findViewById(R.id.editRebuyLimit)).setText(limit);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void comingLevelsGetNewBlindsWhilePlayedOnesStayLocked() {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		Board.tick(Board.game().getRemainedLevelTime());
		ActivityController<BoardSettingsActivity> settings = settings(board);
		settings.get().findViewById(R.id.board_settings_forced_bet_layout).performClick();
		ActivityController<EditForcedBetsActivity> blinds = Board.open(settings, EditForcedBetsActivity.class);
		ListView list = blinds.get().findViewById(R.id._edit_forced_bets_list_bets);
		// The list's first row is its header; level 2 is being played.
		assertFalse(list.getChildAt(2).findViewById(R.id.textSmallBlind).isEnabled());
		((EditText) list.getChildAt(3).findViewById(R.id.textSmallBlind)).setText("7");
		((EditText) list.getChildAt(3).findViewById(R.id.textBigBlind)).setText("14");
		// Index 2 of the forced bets, counted from zero, is level 3, the row edited above at child
		// 3 under the header.
		shadowOf(blinds.get()).clickMenuItem(R.id.edit_forced_bets_done_action);
		Board.back(blinds, settings);
		stored(game -> game.getTournament().getForcedBets().get(2).getBigBlind() == 14);

		// The settings are closed with done before ticking, so the board is in front when level 3
		// starts and its text can be read.
		shadowOf(settings.get()).clickMenuItem(R.id.action_done);
		Board.back(settings, board);
		Board.tick(Board.game().getRemainedLevelTime());
		// Ante 0 and blinds 7 / 14 show that the edited level 3 is the one now played.
		assertTrue(Screen.text(board.get()).startsWith("Level\n3\nAnte\n0\nBlinds\n7 / 14\n"));
	}
}
