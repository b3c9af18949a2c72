/*
 * Drives a board through its game-time limit under Robolectric. A game is started from the "Sit &
 * Go 6" template with a short or layered schedule, the clock is advanced with Board.tick, and the
 * test answers the alert that appears when the play time is used up. The first test checks two
 * answers: the positive one adds 30 minutes and resumes play, and the negative one leads, past the
 * prize distribution dialog, to a stopped game. The second test checks how levels, late
 * registration and a break add up to the game time.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game time runs out: the board pauses and asks for 30 more minutes or the end of the game.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class TimeOverTest {

	@Test
	public void moreTimeResumesTheGameAndNoStopsIt() {
		// A freeze-out with no late registration and a 2-minute game, so 120 ticked seconds use up
		// the whole game time.
		BoardActivity board = Board.start("Sit & Go 6", t -> {
			t.setTournamentType(TournamentType.FREEZE_OUT);
			t.setLateRegistrationPeriod(0);
			t.setGameDuration(2);
		}).get();
		Game game = Board.game();
		Board.tick(120);
		// Reaching the limit pauses the game, and the board behind the question shows the pause as
		// Resume and Stop buttons.
		assertEquals(GameState.PAUSE, game.getGameState());
		AlertDialog request = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(request.isShowing());
		assertTrue(Screen.text(board).contains("\nResume\nStop\n"));
		// Back answers neither way, so the question stays.
		request.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(request.isShowing());

		// The positive button adds 30 minutes to the tournament's game duration: 2 + 30 = 32.
		request.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(32, game.getTournament().getGameDuration());
		assertEquals(GameState.PLAY, game.getGameState());
		// The board's game time still shows the 2 minutes already played, not the new total.
		assertTrue(Screen.text(board).contains("Game time\n2 min\nBank:"));
		assertTrue(Screen.text(board).contains("\nPause\nStop\n"));

		// Another 30 minutes reach the new 32-minute limit, and the question is asked again.
		Board.tick(30 * 60);
		request = ShadowAlertDialog.getLatestAlertDialog();
		request.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Ending the game opens the prize distribution dialog, and its "not" button must be
		// pressed before the state turns STOP.
		ShadowDialog.getLatestDialog().findViewById(R.id.distribution_prize_fund_dialog_btn_not).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(GameState.STOP, game.getGameState());
		String screen = Screen.text(board);
		// At game over the game time shows the full 32 minutes, and Player 1 is listed as stopped.
		assertTrue(screen, screen.contains("Game time\n32 min\n"));
		assertTrue(screen, screen.contains("Player 1\nStopped\n"));
	}

	/**
	 * Four 10-minute levels, one level of late registration and a break after every two levels:
	 * the level that ends with late registration is followed at once, so the game time runs out
	 * with the last level, and the board at game over no longer calls the clock the break's.
	 */
	@Test
	public void aGameWithLateRegistrationAndABreakRunsToItsGameTime() {
		// One level of late registration keeps the first 10-minute level open to entries, and
		// breaks come after every two levels.
		ActivityController<BoardActivity> controller = Board.start("Sit & Go 6", t -> {
			t.setTournamentType(TournamentType.FREEZE_OUT);
			t.setLateRegistrationPeriod(1);
			t.setUnLimitedTournament(false);
			t.setLevelDuration(10);
			t.setGameDuration(40);
			t.setBreaksFrequency(2);
			t.setBreakDuration(5);
		});
		Game game = Board.game();
		// After 600 seconds the first level ends. The prizes screen is opened and confirmed with
		// done before returning to the board, which then holds level 2 with its full 600 seconds.
		Board.tick(600);
		ActivityController<BoardPrizesActivity> prizes = Board.open(controller, BoardPrizesActivity.class);
		shadowOf(prizes.get()).clickMenuItem(R.id.prizes_done_action);
		Board.back(prizes, controller);
		assertEquals(2, game.getCurrentLevel());
		assertEquals(600, game.getRemainedLevelTime());

		// Level 2 (600 s), the 5-minute break (300 s) and levels 3 and 4 (1200 s) take 2100 s.
		// With the first 600 s that makes 2700 s ticked, yet the game duration counts 2400. The
		// break therefore adds nothing to it, and the limit falls at the end of level 4.
		Board.tick(600 + 5 * 60 + 2 * 600);
		assertEquals(40 * 60, game.getGameDuration());
		AlertDialog request = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(request.isShowing());
		// The negative button ends the game, and the prize distribution dialog is dismissed the
		// same way as in the first test.
		request.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.distribution_prize_fund_dialog_btn_not).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(GameState.STOP, game.getGameState());
		assertTrue(Screen.text(controller.get()), Screen.text(controller.get()).contains("\nNext break in\n"));
	}
}
