/*
 * Turns game timer events into a system notification. onGameEventReceived maps each handled
 * GameEvent to a string resource, and postNotification builds a notification with sound and lights
 * that opens HomeActivity when tapped. Every notification is posted under the same null tag and id
 * 0, so a new one replaces the one on screen, and cancelNotification removes all of this app's
 * notifications.
 */
package com.quararix.android.apps.pokertimer.ui.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.model.game.IGameEventListener;
import com.quararix.android.apps.pokertimer.ui.HomeActivity;

public final class NotificationService implements IGameEventListener {

    private Context context;

    public NotificationService(Context context) {
        this.context = context;
    }

    public void cancelNotification() {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancelAll();
    }

    @Override
    public void onGameEventReceived(GameEvent gameEvent) {

        // Events not listed here reach the default branch and post nothing.
        switch (gameEvent) {
            case NEW_LEVEL:
                postNotification(context.getString(R.string.notification_new_level));
                break;
            case SOON_END_LEVEL:
                postNotification(context.getString(R.string.notification_soon_end_level));
                break;
            case BREAK_HAS_BEEN_STARTED:
                postNotification(context.getString(R.string.notification_break));
                break;
            case REBUY_TIME_IS_OVER:
                postNotification(context.getString(R.string.notification_end_re_buy_time));
                break;
            case ADDON:
                postNotification(context.getString(R.string.notification_addons));
                break;
            case LATE_REGISTRATION_PERIOD_IS_OVER:
                postNotification(context.getString(R.string.notification_late_registration_is_over));
                break;
            case TIME_OVER:
                postNotification(context.getString(R.string.notification_time_is_over));
                break;
            default:
                break;
        }
    }

    private void postNotification(String text) {

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // ACTION_MAIN with CATEGORY_LAUNCHER makes the tap start HomeActivity with the same action
        // and category as a launcher start.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Request code 0 and no flags, so every call asks for the PendingIntent that matches this
        // same intent.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0, intent, 0);

        Notification notification = new NotificationCompat.Builder(context)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingNotificationIntent)
                .build();

        // The tag (null) and id (0) are the same on every call, so each event's text replaces the
        // previous notification instead of adding another.
        notificationManager.notify(null, 0, notification);
    }
}
