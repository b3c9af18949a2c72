package com.quararix.android.apps.pokertimer.ui.tournaments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.HomeActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.EditTournamentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test steps shared by the template screens' tests: open them from the home screen as a user does,
 * follow started activities, and wait for the provider's replies.
 */
public final class Templates {

	private Templates() {
	}

	/**
	 * Drops the default EventBus. It outlives each test, and when a test ends with a reply still
	 * queued for the main thread, Robolectric drops that message while the bus waits for it, so
	 * no later reply would arrive. Called before and after each test of these screens.
	 */
	public static void freshBus() throws Exception {
		Field field = EventBus.class.getDeclaredField("defaultInstance");
		field.setAccessible(true);
		field.set(null, null);
	}

	/**
	 * Runs the main looper until the condition holds (at most 5 s). The looper's clock moves on a
	 * frame each turn so that views laid out anew get drawn.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Starts the activity that {@code from} asked for last, checking its class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return nextController(from, type).get();
	}

	public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/**
	 * Brings the screen back to the front after {@code child} (null for none) closed, handing on
	 * the child's result as Android does.
	 */
	public static <T extends Activity> T comeBack(ActivityController<T> controller, Activity child) {
		// restart() runs onRestart and onStart.
		controller.pause().stop().restart();
		if (child != null) {
			shadowOf(controller.get()).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
					shadowOf(child).getResultIntent());
		}
		return controller.resume().get();
	}

	/** Opens the template list from the home screen button and waits until it has loaded. */
	public static ActivityController<TournamentsListActivity> openList(int homeButton) throws Exception {
		freshBus();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(homeButton).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		ActivityController<TournamentsListActivity> controller = Robolectric.buildActivity(TournamentsListActivity.class, intent).setup();
		final TournamentsListActivity list = controller.get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.findViewById(R.id.tournament_list_text_empty_list).isShown()
						|| list.findViewById(R.id.tournament_list_button_start_tournament).isShown();
			}
		});
		return controller;
	}

	/** Opens the editor of the first template (Heads up, a rebuy tournament) from the list. */
	public static ActivityController<EditTournamentActivity> openEditor() throws Exception {
		TournamentsListActivity list = openList(R.id.home_button_all_tournaments).get();
		list.findViewById(R.id.tournament_btn_edit).performClick();
		ActivityController<EditTournamentActivity> controller = nextController(list, EditTournamentActivity.class);
		final EditTournamentActivity edit = controller.get();
		waitFor(() -> text(edit, R.id.edit_tournament_text_name).equals("Heads up"));
		return controller;
	}

	/** The text of a view that {@code root} holds. */
	public static String text(Activity root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks a view, lets the dialog it opens show and returns that dialog. */
	public static Dialog click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Presses a button of an alert dialog and lets it close. */
	public static void press(Dialog dialog, int which) {
		((AlertDialog) dialog).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void ok(Dialog dialog) {
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	/** Types text into the field with this id in the dialog. */
	public static void type(Dialog dialog, int id, String value) {
		((TextView) dialog.findViewById(id)).setText(value);
	}

	/** The first view of a type under root, depth first. */
	public static <T extends View> T first(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = first(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
