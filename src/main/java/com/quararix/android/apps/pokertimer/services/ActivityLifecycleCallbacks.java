package com.quararix.android.apps.pokertimer.services;

import android.app.Application;

/**
 * Activity lifecycle callbacks of the app, registered with the Application.
 */
public interface ActivityLifecycleCallbacks extends Application.ActivityLifecycleCallbacks {
}
