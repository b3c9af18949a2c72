package com.quararix.android.apps.pokertimer.services;

import android.app.Activity;
import android.os.Bundle;

/**
 * Tells whether any activity of the app is started. The app goes to the background when the last
 * started activity stops, and returns when one starts again. Until the first activity starts, the
 * app counts as being in the background.
 */
public class BackgroundMonitor implements ActivityLifecycleCallbacks {

	public interface BackgroundStateListener {
		void appWentToBackground();

		void appReturnFromBackground();
	}

	private int startedActivities;
	private BackgroundStateListener listener;

	public void setListener(BackgroundStateListener listener) {
		this.listener = listener;
	}

	public boolean appInBackground() {
		return startedActivities == 0;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		startedActivities++;
		if (startedActivities == 1 && listener != null) {
			listener.appReturnFromBackground();
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// A stop without a matching start is ignored, so the count never goes below zero.
		if (startedActivities == 0) {
			return;
		}
		startedActivities--;
		if (startedActivities == 0 && listener != null) {
			listener.appWentToBackground();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// not needed
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// not needed
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// not needed
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		// not needed
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// not needed
	}
}
