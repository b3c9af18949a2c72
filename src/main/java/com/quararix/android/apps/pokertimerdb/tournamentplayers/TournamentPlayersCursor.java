package com.quararix.android.apps.pokertimerdb.tournamentplayers;

import android.database.Cursor;

import com.quararix.android.apps.pokertimerdb.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code tournament_players} table.
 */
public class TournamentPlayersCursor extends AbstractCursor {
    public TournamentPlayersCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Get the {@code player_id} value.
     * Can be {@code null}.
     */
    public Long getPlayerId() {
        // Reads by column name, so a query whose projection leaves out player_id cannot supply
        // this value.
        return getLongOrNull(TournamentPlayersColumns.PLAYER_ID);
    }

    /**
     * Get the {@code tournament_id} value.
     * Can be {@code null}.
     */
    public Long getTournamentId() {
        // Reads by column name, so the projection must include tournament_id.
        return getLongOrNull(TournamentPlayersColumns.TOURNAMENT_ID);
    }
}
