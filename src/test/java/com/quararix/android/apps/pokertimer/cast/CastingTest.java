/*
 * Tests casting the board end to end. connect() picks the board's cast item through the window's
 * options panel and reads the service-start request that Robolectric recorded. It then creates
 * CastingService from that intent and keeps it in a field that is destroyed after each test.
 * received() polls the cast manager's list of sent messages, parsing each one as JSON until one
 * has the wanted key and value. The tests check what the messages carry, the notification shown
 * while the board is hidden, and how ending the game or the session stops the sending.
 */
package com.quararix.android.apps.pokertimer.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.ui.board.Board;
import com.quararix.android.apps.pokertimer.ui.board.BoardActivity;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.google.android.libraries.cast.companionlibrary.cast.DataCastManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/**
 * Casting the board: the board's cast menu item connects to the (stand-in) TV, CastingService then
 * sends the board each second, and ending the game or the session stops it.
 */
@RunWith(AppTestRunner.class)
public class CastingTest {

	private ServiceController<CastingService> service;

	@After
	public void stopService() {
		if (service != null) {
			service.destroy();
		}
	}

	/** Taps the board's cast item and runs the service it starts, as Android would. */
	private void connect(ActivityController<BoardActivity> board) {
		// The window builds the board's options menu and picks the item from it, as a tap does.
		assertTrue(board.get().getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.board_action_cast, 0));
		// The cast item only requests the service start; the test takes the recorded intent from
		// the application's shadow and checks it targets CastingService before creating the
		// service itself.
		Intent started = shadowOf(Board.app()).getNextStartedService();
		assertEquals(CastingService.class.getName(), started.getComponent().getClassName());
		// Only onCreate runs here; onStartCommand is not called on the built service.
		service = Robolectric.buildService(CastingService.class, started).create();
	}

	private static List<String> sent() {
		return DataCastManager.getInstance().getSentMessages();
	}

	/** Waits for the service's timer to send a message that has the given key and value. */
	private static JSONObject received(String key, String value) throws Exception {
		// One-element arrays let the lambda keep state across polls: seen counts the messages
		// already parsed so each poll reads only new ones, and found holds the latest match.
		int[] seen = {0};
		JSONObject[] found = {null};
		Board.waitFor(() -> {
			List<String> messages = sent();
			for (; seen[0] < messages.size(); seen[0]++) {
				try {
					JSONObject message = new JSONObject(messages.get(seen[0]));
					if (value.equals(message.optString(key))) {
						found[0] = message;
					}
				} catch (Exception e) {
					// A message that is not valid JSON fails the test rather than being skipped.
					throw new AssertionError(e);
				}
			}
			// Polling ends as soon as any message so far has matched; if several match in one
			// poll, the last one is returned.
			return found[0] != null;
		});
		return found[0];
	}

	@Test
	public void theCastItemSendsTheBoardEachSecondAsTheGameGoesOn() throws Exception {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		Game game = Board.game();
		connect(board);
		// Values sent as text are read with getString and numeric ones with getInt, so a field
		// that changes its JSON type breaks these checks.
		JSONObject message = received("board_level", "Level 1");
		assertEquals("1 / 2", message.getString("board_blinds"));
		assertEquals(0, message.getInt("board_ante"));
		assertEquals(FormatTextUtils.formatTime(game.getRemainedLevelTime()), message.getString("board_level_duration"));
		assertEquals("600", message.getString("board_bank"));
		assertEquals(100, message.getInt("board_mean_stack"));
		assertEquals("Prizes: set when late registration ends", message.getString("board_distribution_prize_fund"));
		assertEquals("Playing", message.getString("status_value"));
		assertEquals("Players (6)", message.getString("number_of_players"));
		assertEquals("Player 1", message.getString("player_name1"));
		assertEquals("In play", message.getString("player_name1_status"));
		assertEquals("0/2", message.getString("player_name1_rebuys"));
		// Each second, without the board's doing.
		int count = sent().size();
		Board.waitFor(() -> sent().size() >= count + 1);

		// Ticking exactly the seconds left in level 1 ends it, so a later message must show Level
		// 2 with blinds 2 / 4.
		Board.tick(game.getRemainedLevelTime());
		message = received("board_level", "Level 2");
		assertEquals("2 / 4", message.getString("board_blinds"));
		// Pausing on the board must reach the TV through the service's next periodic message, not
		// through a direct send.
		board.get().findViewById(R.id.board_btn_pause).performClick();
		received("status_value", "Paused");
	}

	@Test
	public void whileCastingTheHiddenAppShowsANotificationThatOpensTheBoard() {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) Board.app().getSystemService(Context.NOTIFICATION_SERVICE));
		// Hiding the board before any session is connected must post no notification.
		board.pause().stop();
		assertEquals(0, notifications.size());
		board.restart().resume();
		connect(board);

		board.pause().stop();
		// Notification id 1 is posted only once the board is hidden while connected; it is ongoing
		// and its content intent opens BoardActivity.
		Notification notification = notifications.getNotification(1);
		assertEquals("Showing the board on the TV", shadowOf(notification).getContentText().toString());
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(BoardActivity.class.getName(), opens.getComponent().getClassName());

		board.restart().resume();
		// Showing the board again cancels the same notification.
		assertNull(notifications.getNotification(1));

		// The TV ends the session while the app is hidden: the notification goes, the sending stops.
		board.pause().stop();
		assertTrue(notifications.getNotification(1) != null);
		// Disconnecting the cast manager directly ends the session; the notification must then be
		// cancelled and a stop of CastingService requested.
		DataCastManager.getInstance().disconnect();
		assertNull(notifications.getNotification(1));
		assertEquals(CastingService.class.getName(), shadowOf(Board.app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void aTwoPlayerFreezeoutSendsItsPrizesAndBlankSlotsThenItsBreak() throws Exception {
		// A freeze-out with no late registration, one-minute levels and a break after every level,
		// so 60 ticks reach a break.
		ActivityController<BoardActivity> board = Board.start("Heads up", t -> {
			t.setTournamentType(TournamentType.FREEZE_OUT);
			t.setLateRegistrationPeriod(0);
			t.setLevelDuration(1);
			t.setBreaksFrequency(1);
		});
		connect(board);
		JSONObject message = received("status_value", "Playing");
		assertEquals("200", message.getString("board_bank"));
		assertEquals("Prizes: 200", message.getString("board_distribution_prize_fund"));
		// With no late registration its timer is sent as --:--.
		assertEquals("--:--", message.getString("board_late_registration_duration"));
		assertEquals("Players (2)", message.getString("number_of_players"));
		// A freeze-out has no rebuys, so the rebuy count and each player's rebuy text are sent
		// empty.
		assertEquals("", message.getString("number_of_rebuys"));
		assertEquals("Player 2", message.getString("player_name2"));
		assertEquals("", message.getString("player_name2_rebuys"));
		// Fields for seats beyond the two players are still present, holding empty text.
		assertEquals("", message.getString("player_name3"));
		assertEquals("", message.getString("player_name4_status"));

		// Sixty seconds end the one-minute level; with a break frequency of 1 the game enters a
		// break, the level timer is sent as --:-- and the to-break fields count the break down.
		Board.tick(60);
		message = received("status_value", "Break");
		assertEquals("--:--", message.getString("board_level_duration"));
		assertEquals("Break, time left", message.getString("board_tobreak_duration_desc"));
		assertEquals(FormatTextUtils.formatTime(Board.game().getRemainedBreakTime()), message.getString("board_tobreak_duration"));
	}

	@Test
	public void theGameOverButtonEndsTheSessionAndTheSending() throws Exception {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", t -> {
			t.setTournamentType(TournamentType.FREEZE_OUT);
			t.setLateRegistrationPeriod(0);
		});
		connect(board);
		// Stopping with players left opens the prize-fund dialog; the zero ticks advance no game
		// time between the steps.
		board.get().findViewById(R.id.board_btn_stop).performClick();
		Board.tick(0);
		// Choosing the even split ends the game, which the next message reports as Game over.
		ShadowDialog.getLatestDialog().findViewById(R.id.distribution_prize_fund_dialog_btn_evenly).performClick();
		Board.tick(0);
		received("status_value", "Game over");

		// The ended board's button must finish the activity, disconnect the session and request a
		// stop of CastingService.
		board.get().findViewById(R.id.board_ended_button).performClick();
		assertTrue(board.get().isFinishing());
		assertFalse(DataCastManager.getInstance().isConnected());
		assertEquals(CastingService.class.getName(), shadowOf(Board.app()).getNextStoppedService().getComponent().getClassName());
		// The test destroys the service by hand after the stop request and clears the field so
		// @After does not destroy it twice.
		service.destroy();
		service = null;
		// A later session gets nothing from the ended service.
		DataCastManager.getInstance().connect();
		int count = sent().size();
		// Waits longer than one sending period: any message in this new session would come from a
		// timer the ended service left running.
		Thread.sleep(1500);
		assertEquals(count, sent().size());
	}
}
