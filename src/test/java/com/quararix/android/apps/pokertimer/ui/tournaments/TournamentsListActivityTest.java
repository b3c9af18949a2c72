/*
 * Tests the template list reached from home: marking favorites, creating and editing templates
 * through the editor, deleting with a confirmation, and starting a game. Every list is opened
 * through Templates.openList, which drops the EventBus, builds the home screen, follows its button
 * and waits until the list has loaded; the after-hook drops the bus again. Editor results reach
 * the list through comeBack, which pauses, stops and restarts the list, delivers the editor's
 * result and then resumes it. Each pager page holds one template, so the page in view decides
 * which template the favorite, edit, delete and start actions work on.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.click;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.comeBack;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.first;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.ok;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.press;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.text;
import static com.quararix.android.apps.pokertimer.ui.tournaments.Templates.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.ui.board.BoardActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.EditTournamentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class TournamentsListActivityTest {

	@After
	public void dropBus() throws Exception {
		Templates.freshBus();
	}

	static ViewPager pager(TournamentsListActivity list) {
		return (ViewPager) list.findViewById(R.id.tournament_list_pager);
	}

	static String shownTitle(TournamentsListActivity list) {
		ViewPager pager = pager(list);
		return pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString();
	}

	static void swipeTo(TournamentsListActivity list, int page) {
		// Jumps without animation; the idle lets the page change reach the buttons before any
		// check.
		pager(list).setCurrentItem(page, false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves the editor with Done and brings the list back with its result. */
	static TournamentsListActivity saveAndReturn(ActivityController<TournamentsListActivity> controller,
			EditTournamentActivity edit) throws Exception {
		edit.onOptionsItemSelected(new RoboMenuItem(R.id.edit_tournament_done));
		// Saving completes later, so the test waits until the editor is finishing before it reads
		// the result.
		waitFor(edit::isFinishing);
		return comeBack(controller, edit);
	}

	@Test
	public void favoriteFollowsTheShownPageAndFavoritesModeDropsUnmarked() throws Exception {
		TournamentsListActivity favorites = Templates.openList(R.id.home_button_favorite_tournaments).get();
		// A fresh app has no favorites, so only the empty text and the title are shown.
		assertEquals("There are no favorite tournaments yet.\nFavorite tournaments\n", Screen.text(favorites));

		final TournamentsListActivity list = Templates.openList(R.id.home_button_all_tournaments).get();
		String screen = Screen.text(list);
		assertTrue(screen, screen.startsWith("Heads up\nHeads up fast\nPlayers\n2\nType\nRebuy\nLevel duration\n15 minutes\n"
				+ "Rebuy period, levels\n6\nBuy-in\n$100\nStarting chips\n100\nPlayers\n2\nType\nRebuy\nLevel duration\n10 minutes\n"));
		list.findViewById(R.id.tournament_btn_favorite).performClick();
		// Marking is stored first and the button text changes afterwards, so the test waits for
		// it.
		waitFor(() -> text(list, R.id.tournament_btn_favorite).equals("Unfavorite"));
		swipeTo(list, 1);
		// The button's text follows the page in view: page 1 is unmarked and page 0 is still
		// marked.
		assertEquals("Favorite", text(list, R.id.tournament_btn_favorite));
		swipeTo(list, 0);
		assertEquals("Unfavorite", text(list, R.id.tournament_btn_favorite));

		final TournamentsListActivity favorite = Templates.openList(R.id.home_button_favorite_tournaments).get();
		// In favorites mode only marked templates are listed: here just Heads up.
		assertEquals(1, pager(favorite).getAdapter().getCount());
		assertEquals("Heads up", shownTitle(favorite));
		favorite.findViewById(R.id.tournament_btn_favorite).performClick();
		waitFor(() -> favorite.findViewById(R.id.tournament_list_text_empty_list).isShown());
		// Unmarking in favorites mode empties the list and clears the mark on template id 1, which
		// is Heads up.
		assertFalse(PokerTimerApplication.getInstance().getTournaments().withId(1).isFavorite());
	}

	@Test
	public void newAndEditOpenTheEditorAndTheListShowsTheSavedTemplate() throws Exception {
		ActivityController<TournamentsListActivity> controller = Templates.openList(R.id.home_button_all_tournaments);
		TournamentsListActivity list = controller.get();
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_new));
		final EditTournamentActivity created = Templates.next(list, EditTournamentActivity.class);
		// A new template gets the default name "Tournament 1".
		waitFor(() -> text(created, R.id.edit_tournament_text_name).equals("Tournament 1"));
		final TournamentsListActivity back = saveAndReturn(controller, created);
		// Six stock templates plus the new one make 7, and the list shows the saved template's
		// page.
		waitFor(() -> pager(back).getAdapter().getCount() == 7);
		assertEquals("Tournament 1", shownTitle(back));

		swipeTo(back, 1);
		back.findViewById(R.id.tournament_btn_edit).performClick();
		final EditTournamentActivity edit = Templates.next(back, EditTournamentActivity.class);
		waitFor(() -> text(edit, R.id.edit_tournament_text_name).equals("Heads up fast"));
		Dialog name = click(edit, R.id.edit_tournament_layout_name);
		// The name dialog's field is the first EditText in its window.
		first(name.getWindow().getDecorView(), EditText.class).setText("Quick duel");
		ok(name);
		final TournamentsListActivity again = saveAndReturn(controller, edit);
		waitFor(() -> shownTitle(again).equals("Quick duel"));
		// The count stays 7, so the edit replaced the template rather than adding one.
		assertEquals(7, pager(again).getAdapter().getCount());
	}

	@Test
	public void deleteAsksFirstThenRemovesTheShownTemplate() throws Exception {
		final TournamentsListActivity list = Templates.openList(R.id.home_button_all_tournaments).get();
		// Page 2 is Sit & Go 10; it is marked favorite before the delete, so the check at the end
		// can show its mark did not carry over.
		swipeTo(list, 2);
		list.findViewById(R.id.tournament_btn_favorite).performClick();
		waitFor(() -> text(list, R.id.tournament_btn_favorite).equals("Unfavorite"));
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
		shadowOf(Looper.getMainLooper()).idle();
		// The negative button cancels, so all 6 templates remain.
		press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(6, pager(list).getAdapter().getCount());
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
		shadowOf(Looper.getMainLooper()).idle();
		ok(ShadowDialog.getLatestDialog());
		// The delete completes in the store; the test waits until the name is gone.
		waitFor(() -> !PokerTimerApplication.getInstance().getTournaments().allTournamentsNames().contains("Sit & Go 10"));
		assertEquals(5, pager(list).getAdapter().getCount());
		// The next template moves into the deleted one's page index.
		assertEquals("Sit & Go 10 fast", shownTitle(list));
		// The page now shown has the deleted favorite's index but its own button.
		waitFor(() -> text(list, R.id.tournament_btn_favorite).equals("Favorite"));
	}

	@Test
	public void startCreatesTheGameAndOpensTheBoardAskingFirstWhileAGameRuns() throws Exception {
		ActivityController<TournamentsListActivity> controller = Templates.openList(R.id.home_button_all_tournaments);
		final TournamentsListActivity list = controller.get();
		list.findViewById(R.id.tournament_list_button_start_tournament).performClick();
		// The game is created asynchronously; the test waits until the app holds it.
		waitFor(() -> PokerTimerApplication.getInstance().getGameInstance() != null);
		IGame first = PokerTimerApplication.getInstance().getGameInstance();
		assertEquals("Heads up", first.getTournament().getName());
		// A rebuy game: its late registration lasts the rebuy period, so it starts in play.
		assertEquals(GameState.PLAY, first.getGameState());
		// Reading the next started activity also takes it from the shadow's queue, so the later
		// null check sees only new starts.
		assertEquals(BoardActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		// With null, nothing is delivered; the list just comes back to the front after the board.
		comeBack(controller, null);
		swipeTo(list, 1);
		list.findViewById(R.id.tournament_list_button_start_tournament).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// While a game runs, start asks first; the negative button keeps the first game.
		press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertSame(first, PokerTimerApplication.getInstance().getGameInstance());
		// Null because the start at 969 was already taken from the queue and the cancelled start
		// opened nothing.
		assertNull(shadowOf(list).getNextStartedActivity());
		list.findViewById(R.id.tournament_list_button_start_tournament).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ok(ShadowDialog.getLatestDialog());
		waitFor(() -> PokerTimerApplication.getInstance().getGameInstance() != first);
		// Confirming stops the first game before the second one replaces it.
		assertEquals(GameState.STOP, first.getGameState());
		assertEquals("Heads up fast", PokerTimerApplication.getInstance().getGameInstance().getTournament().getName());
		assertEquals(BoardActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
