/*
 * Builds a filter on the game_players table and runs it as a query through a ContentResolver. Each
 * column method adds one condition to the state kept by AbstractSelection and returns this, so
 * conditions chain. The query overloads then pass that state, as sel() and args(), to CONTENT_URI
 * and wrap the result in a GamePlayersCursor. The same selection can also be handed to
 * GamePlayersContentValues.update to pick the rows to change. Conditions must be added before
 * query or update runs, because both read sel() and args() only when they are called.
 */
package com.quararix.android.apps.pokertimerdb.gameplayers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractSelection;

public class GamePlayersSelection extends AbstractSelection<GamePlayersSelection> {
    @Override
    public Uri uri() {
	return GamePlayersColumns.CONTENT_URI;
    }

    /**
     * Delegates with a null sort order, leaving the row order to the provider.
     */
    public GamePlayersCursor query(ContentResolver contentResolver, String[] projection) {
	return query(contentResolver, projection, null);
    }

    /**
     * Query the given content resolver using this selection.
     * 
     * @param contentResolver
     *            The content resolver to query.
     * @param projection
     *            A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder
     *            How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing
     *            null will use the default sort order, which may be unordered.
     * @return A {@code GamePlayersCursor} object, which is positioned before the first entry, or null.
     */
    public GamePlayersCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
	// Example: new GamePlayersSelection().gameId(3L).query(resolver) reaches here with projection
	// and sortOrder both null. The resolver is then asked for every column of CONTENT_URI,
	// filtered by whatever sel() and args() produce for the gameId condition.
	Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
	// The resolver can return null. The null is passed on rather than wrapped, so callers must
	// check for it before reading rows.
	if (cursor == null) {
	    return null;
	}
	// A column left out of projection is absent from the cursor, so the matching getter of the
	// wrapper has nothing to read.
	return new GamePlayersCursor(cursor);
    }

    /**
     * Shortest form: all columns, in the provider's order.
     */
    public GamePlayersCursor query(ContentResolver contentResolver) {
	return query(contentResolver, null, null);
    }

    /**
     * Equality filters take wrapper varargs, so one call can pass several ids and can include
     * null. How several values are combined is decided by addEquals.
     */
    public GamePlayersSelection gameId(Long... value) {
	addEquals(GamePlayersColumns.GAME_ID, value);
	return this;
    }

    public GamePlayersSelection gameIdNot(Long... value) {
	addNotEquals(GamePlayersColumns.GAME_ID, value);
	return this;
    }

    /**
     * Range filters take a primitive long, so null cannot be passed, and the value is boxed when
     * it is handed to addGreaterThan. The other range methods below follow the same pattern for
     * their columns.
     */
    public GamePlayersSelection gameIdGt(long value) {
	addGreaterThan(GamePlayersColumns.GAME_ID, value);
	return this;
    }

    public GamePlayersSelection gameIdGtEq(long value) {
	addGreaterThanOrEquals(GamePlayersColumns.GAME_ID, value);
	return this;
    }

    public GamePlayersSelection gameIdLt(long value) {
	addLessThan(GamePlayersColumns.GAME_ID, value);
	return this;
    }

    public GamePlayersSelection gameIdLtEq(long value) {
	addLessThanOrEquals(GamePlayersColumns.GAME_ID, value);
	return this;
    }

    public GamePlayersSelection playerId(Long... value) {
	addEquals(GamePlayersColumns.PLAYER_ID, value);
	return this;
    }

    public GamePlayersSelection playerIdNot(Long... value) {
	addNotEquals(GamePlayersColumns.PLAYER_ID, value);
	return this;
    }

    public GamePlayersSelection playerIdGt(long value) {
	addGreaterThan(GamePlayersColumns.PLAYER_ID, value);
	return this;
    }

    public GamePlayersSelection playerIdGtEq(long value) {
	addGreaterThanOrEquals(GamePlayersColumns.PLAYER_ID, value);
	return this;
    }

    public GamePlayersSelection playerIdLt(long value) {
	addLessThan(GamePlayersColumns.PLAYER_ID, value);
	return this;
    }

    public GamePlayersSelection playerIdLtEq(long value) {
	addLessThanOrEquals(GamePlayersColumns.PLAYER_ID, value);
	return this;
    }

    public GamePlayersSelection buyinsAmount(Integer... value) {
	addEquals(GamePlayersColumns.BUYINS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection buyinsAmountNot(Integer... value) {
	addNotEquals(GamePlayersColumns.BUYINS_AMOUNT, value);
	return this;
    }

    /**
     * BUYINS_AMOUNT is compared as an int, matching the Integer values stored by
     * GamePlayersContentValues.putBuyinsAmount.
     */
    public GamePlayersSelection buyinsAmountGt(int value) {
	addGreaterThan(GamePlayersColumns.BUYINS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection buyinsAmountGtEq(int value) {
	addGreaterThanOrEquals(GamePlayersColumns.BUYINS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection buyinsAmountLt(int value) {
	addLessThan(GamePlayersColumns.BUYINS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection buyinsAmountLtEq(int value) {
	addLessThanOrEquals(GamePlayersColumns.BUYINS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection rebuysAmount(Integer... value) {
	addEquals(GamePlayersColumns.REBUYS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection rebuysAmountNot(Integer... value) {
	addNotEquals(GamePlayersColumns.REBUYS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection rebuysAmountGt(int value) {
	addGreaterThan(GamePlayersColumns.REBUYS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection rebuysAmountGtEq(int value) {
	addGreaterThanOrEquals(GamePlayersColumns.REBUYS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection rebuysAmountLt(int value) {
	addLessThan(GamePlayersColumns.REBUYS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection rebuysAmountLtEq(int value) {
	addLessThanOrEquals(GamePlayersColumns.REBUYS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection addonsAmount(Integer... value) {
	addEquals(GamePlayersColumns.ADDONS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection addonsAmountNot(Integer... value) {
	addNotEquals(GamePlayersColumns.ADDONS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection addonsAmountGt(int value) {
	addGreaterThan(GamePlayersColumns.ADDONS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection addonsAmountGtEq(int value) {
	addGreaterThanOrEquals(GamePlayersColumns.ADDONS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection addonsAmountLt(int value) {
	addLessThan(GamePlayersColumns.ADDONS_AMOUNT, value);
	return this;
    }

    public GamePlayersSelection addonsAmountLtEq(int value) {
	addLessThanOrEquals(GamePlayersColumns.ADDONS_AMOUNT, value);
	return this;
    }

    /**
     * status accepts a single Boolean rather than varargs and has no Not or range variants.
     * toObjectArray turns the value into the array that addEquals expects.
     */
    public GamePlayersSelection status(Boolean value) {
	addEquals(GamePlayersColumns.STATUS, toObjectArray(value));
	return this;
    }

    /**
     * winning is a Long column, so its filters use Long and long, unlike the Integer amount
     * columns above.
     */
    public GamePlayersSelection winning(Long... value) {
	addEquals(GamePlayersColumns.WINNING, value);
	return this;
    }

    public GamePlayersSelection winningNot(Long... value) {
	addNotEquals(GamePlayersColumns.WINNING, value);
	return this;
    }

    public GamePlayersSelection winningGt(long value) {
	addGreaterThan(GamePlayersColumns.WINNING, value);
	return this;
    }

    public GamePlayersSelection winningGtEq(long value) {
	addGreaterThanOrEquals(GamePlayersColumns.WINNING, value);
	return this;
    }

    public GamePlayersSelection winningLt(long value) {
	addLessThan(GamePlayersColumns.WINNING, value);
	return this;
    }

    public GamePlayersSelection winningLtEq(long value) {
	addLessThanOrEquals(GamePlayersColumns.WINNING, value);
	return this;
    }

    public GamePlayersSelection positionInGame(Integer... value) {
	addEquals(GamePlayersColumns.POSITION_IN_GAME, value);
	return this;
    }

    public GamePlayersSelection positionInGameNot(Integer... value) {
	addNotEquals(GamePlayersColumns.POSITION_IN_GAME, value);
	return this;
    }

    public GamePlayersSelection positionInGameGt(int value) {
	addGreaterThan(GamePlayersColumns.POSITION_IN_GAME, value);
	return this;
    }

    public GamePlayersSelection positionInGameGtEq(int value) {
	addGreaterThanOrEquals(GamePlayersColumns.POSITION_IN_GAME, value);
	return this;
    }

    public GamePlayersSelection positionInGameLt(int value) {
	addLessThan(GamePlayersColumns.POSITION_IN_GAME, value);
	return this;
    }

    public GamePlayersSelection positionInGameLtEq(int value) {
	addLessThanOrEquals(GamePlayersColumns.POSITION_IN_GAME, value);
	return this;
    }

    /**
     * id takes primitive longs, so null cannot be passed. toObjectArray converts them to the
     * object array that addEquals expects, and the condition is placed on the _id column.
     */
    public GamePlayersSelection id(long... value) {
	addEquals(GamePlayersColumns._ID, toObjectArray(value));
	return this;
    }
}
