/*
 * Opens the inherited new-player screen for a result. It passes a player id and name as extras, so
 * the caller receives the outcome in onActivityResult under the given request code.
 */
package com.quararix.android.apps.pokertimer.ui.board.settings.players;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quararix.android.apps.pokertimer.ui.players.NewPlayerActivity;

/**
 * NewPlayerActivity that is started for result from the board players settings.
 */
public class BoardNewPlayerActivity extends NewPlayerActivity {

    /**
     * playerName may be null; SettingsPlayersActivity passes null together with
     * PlayersActivity.NEW_PLAYER_ID.
     */
    public static void startNewActivityForResult(Activity activity, long playerId, String playerName, int requestCode) {

        Bundle bundle = new Bundle();
        bundle.putLong("PLAYER_ID", playerId);
        bundle.putString("PLAYER_NAME", playerName);

        Intent intent = new Intent(activity, BoardNewPlayerActivity.class);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }
}
