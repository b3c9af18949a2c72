/*
 * Connects the shared game to the board screen by receiving timer ticks and game events and
 * forwarding each one to the matching IBoardActivity method. onResume attaches this presenter as
 * the game's timer listener and event listener, and onPause detaches both, so updates reach the
 * screen only between those calls. Selected events also play a notification sound, but only while
 * resumed and when notifications are enabled in the app settings.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import com.quararix.android.apps.pokertimer.AppSettings;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.model.game.IGameEventListener;
import com.quararix.android.apps.pokertimer.model.game.ITimerChangedListener;
import com.quararix.android.apps.pokertimer.utils.SoundNotification;

public class BoardPresenter implements ITimerChangedListener, IGameEventListener {

    private IGame game;
    private IBoardActivity activity;
    /**
     * Set to true only after onResume has registered the listeners and set to false at the start
     * of onPause; it gates the notification sound.
     */
    private boolean resumed;
    private AppSettings settings;

    public BoardPresenter(IGame game, IBoardActivity activity) {
        this.game = game;
        this.activity = activity;
        this.resumed = false;
        // Settings are fetched once here; playNotificationSound reads the notification flag from
        // this object each time it is called.
        settings = PokerTimerApplication.getInstance().getSettings();
    }

    @Override
    public void onBreakTimerChanged(int currentBreakTimerValue) {
        activity.updateBreakTimer(currentBreakTimerValue);
    }

    @Override
    public void onGameEventReceived(GameEvent gameEvent) {
        // The checks are independent ifs. NEW_LEVEL, REBUY_TIME_IS_OVER, TIME_OVER,
        // BREAK_HAS_BEEN_STARTED, LATE_REGISTRATION_PERIOD_IS_OVER and SOON_END_LEVEL play a
        // sound; GAME_OVER, BREAK_IS_OVER and ADDON only update the screen.
        if (gameEvent == GameEvent.NEW_LEVEL) {
            // The sound starts before the screen refresh, and both run on the same event.
            playNotificationSound(gameEvent);
            activity.updateBlindsAnteAndLevelValues();
        }
        if (gameEvent == GameEvent.GAME_OVER) {
            activity.gameOver();
        }
        if (gameEvent == GameEvent.REBUY_TIME_IS_OVER) {
            playNotificationSound(gameEvent);
        }
        if (gameEvent == GameEvent.TIME_OVER) {
            playNotificationSound(gameEvent);
            activity.timeOver();
        }
        if (gameEvent == GameEvent.BREAK_HAS_BEEN_STARTED) {
            playNotificationSound(gameEvent);
            activity.breakHasBeenStarted();
        }
        if (gameEvent == GameEvent.BREAK_IS_OVER) {
            activity.breakIsOver();
        }
        if (gameEvent == GameEvent.LATE_REGISTRATION_PERIOD_IS_OVER) {
            playNotificationSound(gameEvent);
            activity.lateRegistrationPeriodIsOver();
        }
        if (gameEvent == GameEvent.ADDON) {
            activity.addonPeriod();
        }
        if (gameEvent == GameEvent.SOON_END_LEVEL) {
            playNotificationSound(gameEvent);
        }
    }

    @Override
    public void onLateRegistrationTimerChanged(int currentLateRegistrationTimerValue) {
        activity.updateLateRegistrationTimer(currentLateRegistrationTimerValue);
    }

    @Override
    public void onLevelTimerChanged(int currentLevelTimerValue, int gameDuration) {
        activity.updateLevelDurationTimer(currentLevelTimerValue, gameDuration);
    }

    @Override
    public void onNextBreakTimerChanged(int currentNextBreakTimerValue) {
        activity.updateNextBreakTimer(currentNextBreakTimerValue);
    }

    public void onPause() {
        // The flag is cleared before the listeners are removed, so an event delivered during
        // detachment plays no sound.
        resumed = false;
        game.setTimeChangedListener(null);
        game.unregisterGameEventListener(this);
    }

    @Override
    public void onReBuyTimerChanged(int currentReBuyTimerValue) {
        activity.updateReBuyTimer(currentReBuyTimerValue);
    }

    public void onResume() {
        // The listeners are attached before the flag is set, so an event that arrives in between
        // updates the screen silently.
        game.setTimeChangedListener(this);
        game.registerGameEventListener(this);
        resumed = true;
    }

    private void playNotificationSound(GameEvent gameEvent) {
        // Uses the application instance as the context for playback, so the call needs no
        // reference to the activity.
        if (resumed && settings.isNotificationEnabled()) {
            SoundNotification.playAudioNotification(PokerTimerApplication.getInstance(), gameEvent);
        }
    }
}
