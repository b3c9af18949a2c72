/*
 * Checks the dialog that opens when a player on the board is tapped: which action buttons it
 * offers for the tournament type, the toasts for refused actions, and the row, bank and counter
 * texts afterwards. act taps a player and optionally presses one dialog button, and other tests in
 * the package reuse it to rebuy, add on or knock out players; offers reads whether a button is
 * visible.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.TournamentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Tapping a player on the board: the actions the tournament type allows, their refusals, and the
 * row, bank and prizes that follow.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PlayerDialogTest {

	/** Taps the player and presses the dialog's button with the given id; returns the dialog. */
	static Dialog act(BoardActivity board, String player, int button) {
		Board.tapPlayer(board, player);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A button id of 0 only opens the dialog, so the caller can inspect its buttons first.
		if (button != 0) {
			dialog.findViewById(button).performClick();
			// Ticking by zero seconds gives the game a chance to handle the action without adding
			// time to the clock.
			Board.tick(0);
		}
		return dialog;
	}

	static boolean offers(Dialog dialog, int button) {
		// Only VISIBLE counts as offered, so a button that is INVISIBLE or GONE counts as not
		// offered.
		return dialog.findViewById(button).getVisibility() == android.view.View.VISIBLE;
	}

	@Test
	public void rebuyAndLossFollowTheRowsAndTheBank() {
		BoardActivity board = Board.start("Sit & Go 6", null).get();
		Dialog dialog = act(board, "Player 1", 0);
		assertTrue(offers(dialog, R.id.board_dialog_btn_rebuy) && offers(dialog, R.id.board_dialog_btn_lost));
		assertFalse(offers(dialog, R.id.board_dialog_btn_addon) || offers(dialog, R.id.board_dialog_btn_reentry));
		dialog.findViewById(R.id.board_dialog_btn_rebuy).performClick();
		Board.tick(0);
		String screen = Screen.text(board);
		// Six buy-ins made a bank of 600, and one $50 rebuy brings it to 650; the row reads rebuys
		// 1/2 and add-ons 0/1.
		assertTrue(screen, screen.contains("Bank:\n650\n"));
		assertTrue(screen, screen.contains("Rebuys (1)\n"));
		assertTrue(screen, screen.contains("Player 1\n1/2\n0/1\nIn play\n"));

		act(board, "Player 1", R.id.board_dialog_btn_rebuy);
		act(board, "Player 1", R.id.board_dialog_btn_rebuy);
		// The second rebuy reaches the limit of 2 and the bank becomes 700, so the third is
		// refused.
		assertEquals("The player has reached the rebuy limit", ShadowToast.getTextOfLatestToast());
		act(board, "Player 2", R.id.board_dialog_btn_lost);
		screen = Screen.text(board);
		assertTrue(screen, screen.contains("Bank:\n700\n"));
		assertTrue(screen, screen.contains("In play (5)\n"));
		assertTrue(screen, screen.contains("Player 2\n0/2\n0/1\nOut\n"));

		board.findViewById(R.id.board_btn_pause).performClick();
		// A loss is refused while the game is paused, and Player 3 stays in play.
		act(board, "Player 3", R.id.board_dialog_btn_lost);
		assertEquals("The game is not running", ShadowToast.getTextOfLatestToast());
		assertTrue(Screen.text(board).contains("Player 3\n0/2\n0/1\nIn play\n"));
	}

	@Test
	public void reEntryBringsALostPlayerBackDuringLateRegistration() {
		BoardActivity board = Board.start("Sit & Go 6", t -> {
			t.setTournamentType(TournamentType.RE_ENTRY);
			t.setLateRegistrationPeriod(1);
			// Only the template's first player is kept; Players 2 and 3 are passed to Board.start,
			// making three buy-ins and the 300 bank.
			t.setPlayers(new ArrayList<>(t.getPlayers().subList(0, 1)));
		}, "Player 2", "Player 3").get();
		assertTrue(Screen.text(board), Screen.text(board).contains("Bank:\n300\n"));
		act(board, "Player 1", R.id.board_dialog_btn_lost);
		Dialog dialog = act(board, "Player 1", 0);
		// A lost player is offered re-entry instead of loss while late registration still runs.
		assertTrue(offers(dialog, R.id.board_dialog_btn_reentry));
		assertFalse(offers(dialog, R.id.board_dialog_btn_lost));
		dialog.findViewById(R.id.board_dialog_btn_reentry).performClick();
		Board.tick(0);
		String screen = Screen.text(board);
		assertTrue(screen, screen.contains("Bank:\n400\n"));
		assertTrue(screen, screen.contains("Players (3)\nEntries (4)\nIn play (3)\n"));
		// One more $100 entry brings the bank to 400 and entries to 4 for 3 players; in a re-entry
		// game, Player 1's row shows 2 entries.
		assertTrue(screen, screen.contains("Player 1\n2\nIn play\n"));
	}
}
