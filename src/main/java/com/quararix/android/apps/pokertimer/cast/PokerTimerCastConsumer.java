/*
 * Reacts to cast connection changes: a connection starts CastingService, which streams the board,
 * and a disconnection stops it. While connected and with the app UI reported hidden, it posts an
 * ongoing notification that opens BoardActivity. That notification is cancelled when the UI
 * becomes visible or the session disconnects. The connected flag carries the connection state into
 * the visibility callback.
 */
package com.quararix.android.apps.pokertimer.cast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.board.BoardActivity;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.DataCastConsumerImpl;

public class PokerTimerCastConsumer extends DataCastConsumerImpl {

	private static final int NOTIFICATION_ID = 1;

	private Context context;
	private NotificationManager notificationManager;
	/**
	 * Set in onConnected and cleared in onDisconnected; it is read only by onUiVisibilityChanged.
	 */
	private boolean connected = false;

	public PokerTimerCastConsumer(Context context) {
		super();
		this.context = context;
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, String sessionStatus, boolean wasLaunched) {
		super.onApplicationConnected(appMetadata, sessionId, sessionStatus, wasLaunched);
	}

	@Override
	public void onApplicationDisconnected(int errorCode) {
		super.onApplicationDisconnected(errorCode);
	}

	@Override
	public void onConnected() {
		super.onConnected();
		connected = true;
		context.startService(new Intent(context, CastingService.class));
	}

	@Override
	public void onDisconnected() {
		super.onDisconnected();
		connected = false;
		// The casting notification goes with the session, also when it ends while the UI is hidden.
		notificationManager.cancel(NOTIFICATION_ID);
		context.stopService(new Intent(context, CastingService.class));
	}

	@Override
	public void onUiVisibilityChanged(boolean visible) {
		super.onUiVisibilityChanged(visible);
		if (visible)
			notificationManager.cancel(NOTIFICATION_ID);
		else {
			// No notification is posted while not connected, so hiding the UI without a session
			// leaves nothing behind.
			if (connected) {
				// Showing the app screen
				Intent intent = new Intent(context, BoardActivity.class);

				final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
				// NOTIFICATION_ID serves as both the pending intent request code and the
				// notification id; FLAG_CANCEL_CURRENT replaces any earlier pending intent with
				// that code.
				builder.setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(R.string.casting)).setOngoing(true).setSmallIcon(R.drawable.ic_launcher)
						.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT));
				notificationManager.notify(NOTIFICATION_ID, builder.build());
			}

		}
	}
}
