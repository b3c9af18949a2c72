/*
 * Plays a short sound for a game event on its own thread. playAudioNotification starts a thread
 * whose run() loads the event's raw resource into a MediaPlayer and prepares it. onPrepared starts
 * playback, and run() then waits on this object's monitor. onCompletion releases the player, sets
 * playComplete and notifies, which ends the wait. It is reached when playback ends, through the
 * ten-second stop action, or from any caught failure. playComplete is set under the same lock that
 * run() waits on.
 */
package com.quararix.android.apps.pokertimer.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.util.Log;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;

import java.io.IOException;

public class SoundNotification implements Runnable, OnCompletionListener, OnPreparedListener {

  /**
   * Milliseconds after playback starts before the stop action cuts the sound off.
   */
  private static final long MAX_NOTIFICATION_DURATION = 10000;

  private static final String TAG = SoundNotification.class.getName();

  /**
   * The handler is created during construction, so it is bound to the looper of the thread that
   * calls playAudioNotification, and the stop action runs there.
   */
  private Handler handler = new Handler();

  private Runnable mpStopAction = new Runnable() {
    @Override
    public void run() {
      stopNotification();
    }
  };

  private Context context;
  private GameEvent event;
  private boolean playComplete;
  private MediaPlayer mediaPlayer;

  /**
   * Reached only through playAudioNotification, so each instance runs on a new thread.
   */
  private SoundNotification(Context context, GameEvent event) {
    this.context = context;
    this.event = event;
    playComplete = false;
  }

  public static void playAudioNotification(Context context, GameEvent event) {
    new Thread(new SoundNotification(context, event)).start();
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Cancels the pending stop action, so it cannot run after the player has been released.
    handler.removeCallbacks(mpStopAction);
    synchronized (this) {
      // The null check lets a second call skip the release.
      if (mediaPlayer != null) {
        mediaPlayer.release();
        mediaPlayer = null;
      }
      playComplete = true;
      this.notify();
    }
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    mp.start();
    // The ten-second limit is counted from the start of playback, not from preparation.
    handler.postDelayed(mpStopAction, MAX_NOTIFICATION_DURATION);
  }

  @Override
  public void run() {
    try {
      mediaPlayer = new MediaPlayer();

      mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
      setData(mediaPlayer);

      mediaPlayer.setLooping(false);

      mediaPlayer.setOnPreparedListener(this);
      mediaPlayer.setOnCompletionListener(this);
      // Synchronous prepare. The player then reports readiness through onPrepared, which starts
      // playback.
      mediaPlayer.prepare();

      // keep the thread alive until playback has finished
      synchronized (this) {
        // The loop goes back to waiting if the thread wakes before playComplete is set.
        while (!playComplete) {
          this.wait();
        }
      }

    } catch (IllegalArgumentException e) {
      Log.e(TAG, "Exception: ", e);
      // Each caught failure still goes through onCompletion, so the player is released and the
      // waiting flag is set.
      onCompletion(mediaPlayer);
    } catch (SecurityException e) {
      Log.e(TAG, "Exception: ", e);
      onCompletion(mediaPlayer);
    } catch (IllegalStateException e) {
      Log.e(TAG, "Exception: ", e);
      onCompletion(mediaPlayer);
    } catch (IOException e) {
      Log.e(TAG, "Exception: ", e);
      onCompletion(mediaPlayer);
    } catch (InterruptedException e) {
      Log.e(TAG, "Exception: ", e);
      onCompletion(mediaPlayer);
    }
  }

  private AssetFileDescriptor getMusic() {
    AssetFileDescriptor assetFileDescriptor = null;
    // Maps each handled event to a raw sound. Rebuy end and late-registration end share one file,
    // and an event without a case leaves the descriptor null.
    switch (event) {
      case START_GAME:
        assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.start_game);
        break;

      case BREAK_HAS_BEEN_STARTED:
        assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.break_time);
        break;

      case TIME_OVER:
        assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.end_game);
        break;

      case REBUY_TIME_IS_OVER:
        assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.end_rebuy);
        break;

      case NEW_LEVEL:
        assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.new_level);
        break;

      case LATE_REGISTRATION_PERIOD_IS_OVER:
        assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.end_rebuy);
        break;

      case SOON_END_LEVEL:
        assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.soon_end_level);
        break;
    }
    return assetFileDescriptor;
  }

  private void setData(MediaPlayer mediaPlayer)
      throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
    AssetFileDescriptor afd = getMusic();
    try {
      mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    } finally {
      // The descriptor is closed once setDataSource returns or throws.
      afd.close();
    }
  }

  private void stopNotification() {
    if (this.mediaPlayer.isPlaying()) {
      this.mediaPlayer.stop();
    }
    // A stopped player reports no completion, so it is released and run() woken here.
    onCompletion(mediaPlayer);
  }
}
