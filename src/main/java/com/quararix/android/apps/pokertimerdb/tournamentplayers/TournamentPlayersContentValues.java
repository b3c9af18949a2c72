package com.quararix.android.apps.pokertimerdb.tournamentplayers;

import android.content.ContentResolver;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractContentValues;

public class TournamentPlayersContentValues extends AbstractContentValues {

    /**
     * {@link TournamentPlayersCursor#getPlayerId()}
     */
    public TournamentPlayersContentValues putPlayerId(Long value) {
        // A null value stores NULL, the same as putPlayerIdNull().
        mContentValues.put(TournamentPlayersColumns.PLAYER_ID, value);
        return this;
    }

    public TournamentPlayersContentValues putPlayerIdNull() {
        mContentValues.putNull(TournamentPlayersColumns.PLAYER_ID);
        return this;
    }

    /**
     * {@link TournamentPlayersCursor#getTournamentId()}
     */
    public TournamentPlayersContentValues putTournamentId(Long value) {
        // A null value stores NULL, the same as putTournamentIdNull().
        mContentValues.put(TournamentPlayersColumns.TOURNAMENT_ID, value);
        return this;
    }

    public TournamentPlayersContentValues putTournamentIdNull() {
        mContentValues.putNull(TournamentPlayersColumns.TOURNAMENT_ID);
        return this;
    }

    /**
     * The same table the selection targets, so values and selection passed to update() address the
     * same rows.
     */
    @Override
    public Uri uri() {
        return TournamentPlayersColumns.CONTENT_URI;
    }

    /**
     * Update row(s) using the values stored by this object and the given selection.
     *
     * @param contentResolver The content resolver to use.
     * @param where The selection to use (can be {@code null}).
     */
    public int update(ContentResolver contentResolver, TournamentPlayersSelection where) {
        // A null selection sends null for both the clause and its arguments, so the update applies
        // to every row. Returns the number of rows changed.
        return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where.args());
    }
}
