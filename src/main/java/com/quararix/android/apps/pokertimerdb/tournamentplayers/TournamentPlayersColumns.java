/*
 * Holds the table name, content URI and column names that the content values, cursor and selection
 * classes use to read and write rows pairing a tournament id with a player id.
 */
package com.quararix.android.apps.pokertimerdb.tournamentplayers;

import android.net.Uri;
import android.provider.BaseColumns;

public interface TournamentPlayersColumns extends BaseColumns {

    String TABLE_NAME = "tournament_players";
    Uri CONTENT_URI = Uri.parse("content://com.quararix.android.apps.pokertimerdb/" + TABLE_NAME);

    String _ID = "_id";

    String TOURNAMENT_ID = "tournament_id";

    String PLAYER_ID = "player_id";

    /**
     * Rows sort by row id unless a caller gives another order.
     */
    String DEFAULT_ORDER = _ID;

    String[] FULL_PROJECTION = new String[] {
        _ID,
        TOURNAMENT_ID,
        PLAYER_ID,
    };

}
