/*
 * Tests the prize split screen, reached from the editor's prizes row once the tournament is a
 * freeze-out. Each place is a list row whose seek bar appears after the row is selected. The
 * percentages share a pool of 100, and the overall total is shown on screen. Done applies the
 * split to the editor only at 100; below that it asks first.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.prizes;

import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.click;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.comeBack;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.press;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.ui.edittournament.EditTournamentActivity;
import com.quararix.android.apps.pokertimer.ui.tournaments.Templates;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class EditPrizesActivityTest {

	@After
	public void dropBus() throws Exception {
		Templates.freshBus();
	}

	/** Selects a place as a tap on its row does and moves its seek bar. */
	static void slide(EditPrizesActivity prizes, int place, int progress) {
		ListView list = (ListView) prizes.findViewById(R.id.edit_prizes_list_view_prize_places);
		// The click goes through the list so that its item listener selects the place. Idling the
		// looper lets the row show its seek bar before the bar is looked up.
		list.performItemClick(list.getChildAt(place), place, place);
		shadowOf(Looper.getMainLooper()).idle();
		SeekBar bar = (SeekBar) list.getChildAt(place).findViewById(R.id.placePrizesSeekBar);
		assertTrue(bar.isShown());
		// The new progress reaches the bar's change listener, which updates the overall total.
		bar.setProgress(progress);
	}

	@Test
	public void seekBarsShareTheFreePoolAndDoneAppliesOnlyAtOneHundred() throws Exception {
		ActivityController<EditTournamentActivity> editor = Templates.openEditor();
		// Prizes are fixed only in a tournament without rebuys or late registration.
		shadowOf((AlertDialog) click(editor.get(), R.id.edit_tournament_layout_type)).clickOnItem(TournamentType.FREEZE_OUT.getType());
		assertEquals("100", text(editor.get(), R.id.edit_tournament_text_prizes));
		editor.get().findViewById(R.id.edit_tournament_layout_prizes).performClick();
		EditPrizesActivity prizes = Templates.next(editor.get(), EditPrizesActivity.class);
		slide(prizes, 0, 60);
		assertEquals("60%", text(prizes, R.id.edit_prizes_text_overall_prizes));
		// Scrolled away and back, the row is bound again in its view and keeps the new percent.
		ListView list = (ListView) prizes.findViewById(R.id.edit_prizes_list_view_prize_places);
		// Calling getView with the existing row as the convert view rebinds the row the way
		// scrolling does, and the total must not be reset by it.
		list.getAdapter().getView(0, list.getChildAt(0), list);
		assertEquals("60%", text(prizes, R.id.edit_prizes_text_overall_prizes));
		prizes.onOptionsItemSelected(new RoboMenuItem(R.id.prizes_done_action));
		shadowOf(Looper.getMainLooper()).idle();
		// Done at 60% asks first, and the question's negative button keeps the screen open for
		// more changes.
		press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prizes.isFinishing());
		// The second place may take no more than the 40 left.
		slide(prizes, 1, 70);
		assertEquals("100%", text(prizes, R.id.edit_prizes_text_overall_prizes));
		prizes.onOptionsItemSelected(new RoboMenuItem(R.id.prizes_done_action));
		assertTrue(prizes.isFinishing());
		// The editor row lists the places' percentages joined by "/".
		assertEquals("60/40", text(comeBack(editor, prizes), R.id.edit_tournament_text_prizes));
	}
}
