package com.quararix.android.apps.pokertimer.ui.board;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * While the app is in the background, game events post a notification that opens the home screen.
 */
@RunWith(AppTestRunner.class)
public class NotificationTest {

	@Test
	public void aGameEventInTheBackgroundPostsANotificationThatOpensHome() {
		ActivityController<BoardActivity> board = Board.start("Sit & Go 6", null);
		Game game = Board.game();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) Board.app().getSystemService(Context.NOTIFICATION_SERVICE));
		board.pause().stop();
		Board.tick(game.getRemainedLevelTime());

		// The level's end is announced 30 s before it, then the new level; each replaces the last.
		assertEquals(1, notifications.size());
		Notification notification = notifications.getAllNotifications().get(0);
		assertEquals("A new level has started", shadowOf(notification).getContentText().toString());
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());

		board.restart().resume();
		assertEquals(0, notifications.size());
		Board.tick(game.getRemainedLevelTime());
		assertEquals(0, notifications.size());
	}
}
