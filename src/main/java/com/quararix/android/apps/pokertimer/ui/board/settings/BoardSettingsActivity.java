package com.quararix.android.apps.pokertimer.ui.board.settings;

import android.content.Context;
import android.content.Intent;

import com.quararix.android.apps.pokertimer.ui.BaseActivity;

/**
 * The running game's settings screen.
 */
public class BoardSettingsActivity extends BaseActivity {

	public static void startBoardSettingsActivity(Context context) {
		context.startActivity(new Intent(context, BoardSettingsActivity.class));
	}
}
