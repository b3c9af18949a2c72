/*
 * Exercises the tournament editor opened through Templates.openEditor. Each row opens a dialog;
 * the test fills it in, confirms with Templates.ok and reads the row's summary back with
 * Templates.text. Saving goes through the done menu item or through the question asked on Back.
 * The activity then finishes with RESULT_OK and puts the tournament's id in its result under
 * EditTournamentActivity.POSITION, which stored looks up in the application's tournament list.
 * Other tests check that cancelled dialogs leave every row usable and that the duration pickers
 * keep hours of 12 and above.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.click;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.ok;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.press;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.text;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.type;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.ForcedBet;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.ui.tournaments.Templates;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class EditTournamentActivityTest {

	@After
	public void dropBus() throws Exception {
		// JUnit runs this after every test, whether the test passed or failed.
		Templates.freshBus();
	}

	/**
	 * Reads the saved tournament back from the application's tournament list, using the id the
	 * editor put in its result.
	 */
	static Tournament stored(long id) {
		return PokerTimerApplication.getInstance().getTournaments().withId(id);
	}

	@Test
	public void eachRowShowsTheValueSetInItsDialogAndDoneSavesThem() throws Exception {
		EditTournamentActivity edit = Templates.openEditor().get();
		Dialog d = click(edit, R.id.edit_tournament_layout_rebuys);
		type(d, R.id.editRebuyPeriod, "3");
		type(d, R.id.editRebuyPrice, "20");
		type(d, R.id.editRebuyChips, "2000");
		// The limit field counts only when unlimited rebuys are off, so the box is unchecked if it
		// starts checked. Otherwise the row would not read "Up to 2".
		if (((CheckedTextView) d.findViewById(R.id.editRebuyUnlimited)).isChecked()) {
			d.findViewById(R.id.editRebuyUnlimited).performClick();
		}
		type(d, R.id.editRebuyLimit, "2");
		ok(d);
		assertEquals("Up to 2, $20 for 2000 chips, for 3 levels", text(edit, R.id.edit_tournament_text_rebuys));
		d = click(edit, R.id.edit_tournament_layout_addons);
		type(d, R.id.editAddonPrice, "30");
		type(d, R.id.editAddonChips, "4000");
		ok(d);
		assertEquals("$30 for 4000 chips", text(edit, R.id.edit_tournament_text_addons));
		d = click(edit, R.id.edit_tournament_layout_buyin);
		type(d, R.id.editBuyInPrice, "200");
		type(d, R.id.editBuyInChips, "20000");
		ok(d);
		assertEquals("$200 for 20000 chips", text(edit, R.id.edit_tournament_text_buyin));
		d = click(edit, R.id.edit_tournament_layout_starting_blinds);
		// Item 2 of the blinds list matches entry 2 of ForcedBet.generateForcedBetList(0, 9), so
		// the expected text is built from that entry rather than written out.
		shadowOf((AlertDialog) d).clickOnItem(2);
		ForcedBet third = ForcedBet.generateForcedBetList(0, 9).get(2);
		assertEquals(third.getSmallBlind() + "/" + third.getBigBlind(), text(edit, R.id.edit_tournament_text_starting_blinds));
		d = click(edit, R.id.edit_tournament_layout_game_duration);
		// The unlimited box is clicked before the hour and minute pickers are set. The saved value
		// is checked later as 2 × 60 + 30 = 150 minutes.
		d.findViewById(R.id.date_picker_unlimited_time).performClick();
		((NumberPicker) d.findViewById(R.id.date_picker_hours)).setValue(2);
		((NumberPicker) d.findViewById(R.id.date_picker_minutes)).setValue(30);
		ok(d);
		assertEquals("2 hours 30 minutes", text(edit, R.id.edit_tournament_text_game_duration));
		d = click(edit, R.id.edit_tournament_layout_level_duration);
		((TimePicker) d.findViewById(R.id.timePickerLevelDuration)).setCurrentHour(0);
		((TimePicker) d.findViewById(R.id.timePickerLevelDuration)).setCurrentMinute(20);
		ok(d);
		assertEquals("20 minutes", text(edit, R.id.edit_tournament_text_level_duration));
		d = click(edit, R.id.edit_tournament_layout_breaks);
		((TimePicker) d.findViewById(R.id.timePickerBreaksTime)).setCurrentMinute(10);
		type(d, R.id.editBreaksFrequency, "2");
		ok(d);
		assertEquals("10 minutes after every 2 levels", text(edit, R.id.edit_tournament_text_breaks));
		d = click(edit, R.id.edit_tournament_layout_name);
		first(d.getWindow().getDecorView(), EditText.class).setText("Friday game");
		ok(d);
		// Choosing Freeze-out turns the rebuys row to "No", even though rebuys were set above.
		d = click(edit, R.id.edit_tournament_layout_type);
		shadowOf((AlertDialog) d).clickOnItem(TournamentType.FREEZE_OUT.getType());
		assertEquals("Freezeout", text(edit, R.id.edit_tournament_text_type));
		assertEquals("No", text(edit, R.id.edit_tournament_text_rebuys));
		d = click(edit, R.id.edit_tournament_layout_rake);
		type(d, R.id.editRakePercent, "10");
		((Spinner) d.findViewById(R.id.spinnerRakeType)).setSelection(1);
		ok(d);
		assertEquals("10%, the buy-in only", text(edit, R.id.edit_tournament_text_rake));
		d = click(edit, R.id.edit_tournament_layout_late_registration);
		type(d, R.id.editLateRegistratonPeriod, "3");
		ok(d);
		assertEquals("For 3 levels", text(edit, R.id.edit_tournament_text_late_registration));
		System.out.println("Editor shows:\n" + Screen.text(edit));

		// Done is sent as a menu item. Saving may finish the activity later, so the test waits for
		// isFinishing before it reads the result.
		edit.onOptionsItemSelected(new RoboMenuItem(R.id.edit_tournament_done));
		Templates.waitFor(edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// The -1 comes back only when the result has no POSITION extra.
		long id = shadowOf(edit).getResultIntent().getLongExtra(EditTournamentActivity.POSITION, -1);
		Tournament saved = stored(id);
		assertEquals("Friday game", saved.getName());
		assertEquals(TournamentType.FREEZE_OUT, saved.getTournamentType());
		assertEquals(3, saved.getLateRegistrationPeriod());
		assertEquals(20, saved.getLevelDuration());
		// 150 is 2 hours 30 minutes, so the game duration is saved in minutes.
		assertEquals(150, saved.getGameDuration());
		assertEquals(200, saved.getBuyInPrice());
	}

	@Test
	public void dialogClosedWithCancelOrBackLeavesTheRowsWorking() throws Exception {
		EditTournamentActivity edit = Templates.openEditor().get();
		// The name row is listed both first and last, so the same row is opened again after all
		// the others have been closed.
		int[] rows = { R.id.edit_tournament_layout_name, R.id.edit_tournament_layout_type, R.id.edit_tournament_layout_rake,
				R.id.edit_tournament_layout_game_duration, R.id.edit_tournament_layout_level_duration,
				R.id.edit_tournament_layout_breaks, R.id.edit_tournament_layout_rebuys, R.id.edit_tournament_layout_addons,
				R.id.edit_tournament_layout_buyin, R.id.edit_tournament_layout_starting_blinds, R.id.edit_tournament_layout_name };
		Dialog last = null;
		for (int i = 0; i < rows.length; i++) {
			Dialog d = click(edit, rows[i]);
			// Each click must give a new dialog; getting the previous one back would mean the row
			// opened nothing.
			assertNotSame("row " + i + " opened no dialog", last, d);
			assertTrue(d.isShowing());
			// Even indexes close through the negative button when the dialog has one. The rest are
			// cancelled the way Back does, and the main looper is idled so the dismissal runs.
			if (i % 2 == 0 && ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
				press(d, DialogInterface.BUTTON_NEGATIVE);
			} else {
				d.cancel();
				shadowOf(android.os.Looper.getMainLooper()).idle();
			}
			assertTrue(!d.isShowing());
			last = d;
		}
		// After nothing but cancels, the name row still shows the template's original name.
		assertEquals("Heads up", text(edit, R.id.edit_tournament_text_name));
	}

	@Test
	public void backWithChangesAsksAndOkSaves() throws Exception {
		EditTournamentActivity edit = Templates.openEditor().get();
		Dialog d = click(edit, R.id.edit_tournament_layout_name);
		first(d.getWindow().getDecorView(), EditText.class).setText("Heads up deluxe");
		ok(d);
		// With an unsaved change, Back does not leave at once but shows a question, and OK on that
		// question saves the way done does.
		edit.onBackPressed();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ok(ShadowDialog.getLatestDialog());
		Templates.waitFor(edit::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		long id = shadowOf(edit).getResultIntent().getLongExtra(EditTournamentActivity.POSITION, -1);
		assertEquals("Heads up deluxe", stored(id).getName());
	}

	@Test
	public void durationDialogsKeepHoursPastNoon() throws Exception {
		EditTournamentActivity edit = Templates.openEditor().get();
		// Hours of 13 and 12 are chosen because they lie past the 0–11 range of a 12-hour clock.
		Dialog d = click(edit, R.id.edit_tournament_layout_level_duration);
		((TimePicker) d.findViewById(R.id.timePickerLevelDuration)).setCurrentHour(13);
		((TimePicker) d.findViewById(R.id.timePickerLevelDuration)).setCurrentMinute(5);
		ok(d);
		d = click(edit, R.id.edit_tournament_layout_breaks);
		((TimePicker) d.findViewById(R.id.timePickerBreaksTime)).setCurrentHour(12);
		((TimePicker) d.findViewById(R.id.timePickerBreaksTime)).setCurrentMinute(0);
		ok(d);
		// Opened again and set unchanged, both keep their hours.
		ok(click(edit, R.id.edit_tournament_layout_level_duration));
		ok(click(edit, R.id.edit_tournament_layout_breaks));
		assertEquals("13 hours 5 minutes", text(edit, R.id.edit_tournament_text_level_duration));
		assertTrue(text(edit, R.id.edit_tournament_text_breaks).startsWith("12 hours after"));
	}
}
