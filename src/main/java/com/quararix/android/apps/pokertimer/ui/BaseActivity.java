/*
 * Short toasts for any of the app's activities, from a string resource or from ready text;
 * BoardSettingsActivity gets its IBoardSettingsActivity.showToastMessage(int) from here.
 */
package com.quararix.android.apps.pokertimer.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Base of the app's activities: shows short toasts.
 */
public class BaseActivity extends FragmentActivity {

	public void showToastMessage(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
