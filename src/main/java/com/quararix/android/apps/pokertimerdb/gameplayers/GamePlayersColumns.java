package com.quararix.android.apps.pokertimerdb.gameplayers;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Relation between games and players. This relation is used to obtain the players who participated in a particular
 * game.
 */
public interface GamePlayersColumns extends BaseColumns {
    /**
     * Relation table holding one row per player taking part in a game.
     */
    String TABLE_NAME = "game_players";
    String _ID = "_id";
    String GAME_ID = "game_id";
    String PLAYER_ID = "player_id";
    String BUYINS_AMOUNT = "buyins_amount";
    String REBUYS_AMOUNT = "rebuys_amount";
    String ADDONS_AMOUNT = "addons_amount";
    String STATUS = "status";
    String WINNING = "winning";
    String POSITION_IN_GAME = "position_in_game";

    String DEFAULT_ORDER = _ID;

    /**
     * Content provider URI built from the shared authority plus the table name; the player table
     * uses the same authority.
     */
    Uri CONTENT_URI = Uri.parse("content://com.quararix.android.apps.pokertimerdb/" + TABLE_NAME);
    /**
     * Every column above in declaration order.
     */
    String[] FULL_PROJECTION = { _ID, GAME_ID, PLAYER_ID, BUYINS_AMOUNT, REBUYS_AMOUNT, ADDONS_AMOUNT, STATUS,
	    WINNING, POSITION_IN_GAME };
}
