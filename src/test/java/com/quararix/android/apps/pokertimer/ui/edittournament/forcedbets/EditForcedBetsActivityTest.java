/*
 * Tests the forced-bets screen reached from the editor's blinds row. The first level's fields are
 * edited in place, then the screen is left through done or through Back. Templates.next fetches
 * the started activity and Templates.comeBack returns to the editor. The editor's starting-blinds
 * row and its temporary tournament then show whether the change was applied.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.forcedbets;

import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.comeBack;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.press;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.edittournament.EditTournamentActivity;
import com.quararix.android.apps.pokertimer.ui.tournaments.Templates;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class EditForcedBetsActivityTest {

	@After
	public void dropBus() throws Exception {
		Templates.freshBus();
	}

	/** The field of the first level's row (the list's child 0 is its header). */
	static EditText firstLevel(EditForcedBetsActivity bets, int id) {
		// getChildAt returns only laid-out children, so this needs the first level's row to be on
		// screen.
		ListView list = (ListView) bets.findViewById(R.id._edit_forced_bets_list_bets);
		return (EditText) list.getChildAt(1).findViewById(id);
	}

	@Test
	public void blindsStayWithinTheLimitsAndDoneAppliesThem() throws Exception {
		ActivityController<EditTournamentActivity> editor = Templates.openEditor();
		editor.get().findViewById(R.id.edit_tournament_layout_edit_blinds).performClick();
		EditForcedBetsActivity bets = Templates.next(editor.get(), EditForcedBetsActivity.class);
		firstLevel(bets, R.id.textSmallBlind).setText("25");
		// 3000000000 is above the 2000000000 limit and past the int range. The field is reset to
		// the limit, and a toast explains why.
		firstLevel(bets, R.id.textBigBlind).setText("3000000000");
		assertEquals("The largest value allowed here is 2000000000", ShadowToast.getTextOfLatestToast());
		assertEquals("2000000000", firstLevel(bets, R.id.textBigBlind).getText().toString());
		firstLevel(bets, R.id.edit_forced_bet_level_text_ante).setText("5");
		// Done applies the edits to the temporary tournament and finishes without asking a
		// question.
		bets.onOptionsItemSelected(new RoboMenuItem(R.id.edit_forced_bets_done_action));
		assertTrue(bets.isFinishing());
		EditTournamentActivity edit = comeBack(editor, bets);
		assertEquals("25/2000000000", text(edit, R.id.edit_tournament_text_starting_blinds));
		// The ante is not part of the row text, so it is checked on the temporary tournament's
		// first forced bet.
		assertEquals(5, PokerTimerApplication.getInstance().getTempTournament().getForcedBets().get(0).getAnte());
	}

	@Test
	public void backWithChangesAsksAndCancelLeavesTheBlindsAsTheyWere() throws Exception {
		ActivityController<EditTournamentActivity> editor = Templates.openEditor();
		String before = text(editor.get(), R.id.edit_tournament_text_starting_blinds);
		editor.get().findViewById(R.id.edit_tournament_layout_edit_blinds).performClick();
		EditForcedBetsActivity bets = Templates.next(editor.get(), EditForcedBetsActivity.class);
		firstLevel(bets, R.id.textSmallBlind).setText("7");
		// Back with an unsaved edit shows a question instead of finishing. The question's negative
		// button then finishes without applying the edit.
		bets.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!bets.isFinishing());
		press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(bets.isFinishing());
		assertEquals(before, text(comeBack(editor, bets), R.id.edit_tournament_text_starting_blinds));
	}
}
