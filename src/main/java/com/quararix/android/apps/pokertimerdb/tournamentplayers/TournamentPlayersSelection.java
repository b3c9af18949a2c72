package com.quararix.android.apps.pokertimerdb.tournamentplayers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractSelection;

/**
 * Selection for the {@code tournament_players} table.
 */
public class TournamentPlayersSelection extends AbstractSelection<TournamentPlayersSelection> {
    @Override
    public Uri uri() {
        return TournamentPlayersColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code TournamentPlayersCursor} object, which is positioned before the first entry, or null.
     */
    public TournamentPlayersCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // sel() and args() are built from the conditions added so far, so chain all filters before
        // calling query.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // A null result from the resolver is passed on rather than wrapped, so callers must check
        // for null.
        if (cursor == null) return null;
        return new TournamentPlayersCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @return A {@code TournamentPlayersCursor} object, which is positioned before the first entry, or null.
     */
    public TournamentPlayersCursor query(ContentResolver contentResolver, String[] projection) {
        // A null sort order falls back to the provider's default order.
        return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @return A {@code TournamentPlayersCursor} object, which is positioned before the first entry, or null.
     */
    public TournamentPlayersCursor query(ContentResolver contentResolver) {
        // A null projection returns every column.
        return query(contentResolver, null, null);
    }

    public TournamentPlayersSelection id(long... value) {
        // The literal "_id" equals TournamentPlayersColumns._ID. Primitive ids are boxed to reach
        // the same equality path as the Long columns.
        addEquals("_id", toObjectArray(value));
        return this;
    }


    /**
     * Every value given goes into one equality condition on player_id.
     */
    public TournamentPlayersSelection playerId(Long... value) {
        addEquals(TournamentPlayersColumns.PLAYER_ID, value);
        return this;
    }

    public TournamentPlayersSelection playerIdNot(Long... value) {
        addNotEquals(TournamentPlayersColumns.PLAYER_ID, value);
        return this;
    }

    /**
     * Takes a primitive long, so range bounds can never be null, unlike the equality filters.
     */
    public TournamentPlayersSelection playerIdGt(long value) {
        addGreaterThan(TournamentPlayersColumns.PLAYER_ID, value);
        return this;
    }

    public TournamentPlayersSelection playerIdGtEq(long value) {
        addGreaterThanOrEquals(TournamentPlayersColumns.PLAYER_ID, value);
        return this;
    }

    public TournamentPlayersSelection playerIdLt(long value) {
        addLessThan(TournamentPlayersColumns.PLAYER_ID, value);
        return this;
    }

    public TournamentPlayersSelection playerIdLtEq(long value) {
        addLessThanOrEquals(TournamentPlayersColumns.PLAYER_ID, value);
        return this;
    }


    public TournamentPlayersSelection tournamentId(Long... value) {
        addEquals(TournamentPlayersColumns.TOURNAMENT_ID, value);
        return this;
    }

    public TournamentPlayersSelection tournamentIdNot(Long... value) {
        addNotEquals(TournamentPlayersColumns.TOURNAMENT_ID, value);
        return this;
    }

    /**
     * Takes a primitive long, so the bound can never be null.
     */
    public TournamentPlayersSelection tournamentIdGt(long value) {
        addGreaterThan(TournamentPlayersColumns.TOURNAMENT_ID, value);
        return this;
    }

    public TournamentPlayersSelection tournamentIdGtEq(long value) {
        addGreaterThanOrEquals(TournamentPlayersColumns.TOURNAMENT_ID, value);
        return this;
    }

    public TournamentPlayersSelection tournamentIdLt(long value) {
        addLessThan(TournamentPlayersColumns.TOURNAMENT_ID, value);
        return this;
    }

    public TournamentPlayersSelection tournamentIdLtEq(long value) {
        addLessThanOrEquals(TournamentPlayersColumns.TOURNAMENT_ID, value);
        return this;
    }
}
