package com.quararix.android.apps.pokertimer.ui.statistic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.ui.HomeActivity;
import com.quararix.android.apps.pokertimer.ui.tournaments.Templates;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens as a user reaches them and closes them after a test, so that no screen stays
 * registered on the event bus for the next test. Make one per test.
 */
public final class Screens {

	private final List<ActivityController<?>> opened = new ArrayList<>();

	public Screens() {
		freshEventBus();
	}

	/**
	 * Each test gets a new default EventBus, as it gets a new application. A reply still on its way
	 * to the main thread when a test ends is dropped with the main looper's queue, and the old bus
	 * would then deliver nothing more to the main thread.
	 */
	private static void freshEventBus() {
		try {
			Templates.freshBus();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public HomeActivity home() {
		return open(HomeActivity.class, new Intent());
	}

	public <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	/** Opens the activity that the last click on this screen started, checking its class. */
	public <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** Clicks a view of this screen and opens the activity it starts. */
	public <T extends Activity> T click(Activity from, int viewId, Class<T> type) {
		from.findViewById(viewId).performClick();
		return next(from, type);
	}

	public void closeAll() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			opened.get(i).pause().stop().destroy();
		}
		opened.clear();
		freshEventBus();
	}

	/** The row of a settings screen whose title is this. */
	public static View preference(PreferenceActivity screen, String title) {
		ListView list = screen.getListView();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView titleView = (TextView) list.getChildAt(i).findViewById(android.R.id.title);
			if (titleView != null && title.contentEquals(titleView.getText())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** Taps the row of a settings screen whose title is this. */
	public static void clickPreference(PreferenceActivity screen, String title) {
		ListView list = screen.getListView();
		View row = preference(screen, title);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** The visible text of each row the list's adapter makes, one string a row. */
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(Screen.text(list.getAdapter().getView(i, null, list), ' ').trim());
		}
		return rows;
	}
}
