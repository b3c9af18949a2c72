/*
 * Collects column values for one row of the game_players table and writes them through a
 * ContentResolver. Each put method stores one column in the inherited mContentValues and returns
 * this, so calls chain. update then sends what has been gathered to CONTENT_URI, limited to the
 * rows a GamePlayersSelection matches. A column no put method has touched is absent from
 * mContentValues.
 */
package com.quararix.android.apps.pokertimerdb.gameplayers;

import android.content.ContentResolver;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractContentValues;

public class GamePlayersContentValues extends AbstractContentValues {

    /**
     * update targets this URI, so every write made from this builder lands in the game_players
     * table.
     */
    @Override
    public Uri uri() {
	return GamePlayersColumns.CONTENT_URI;
    }

    public GamePlayersContentValues putGameId(Long value) {
	mContentValues.put(GamePlayersColumns.GAME_ID, value);
	return this;
    }

    /**
     * Unlike never calling putGameId, this stores an explicit null, so the values sent by update
     * carry null for game_id.
     */
    public GamePlayersContentValues putGameIdNull() {
	mContentValues.putNull(GamePlayersColumns.GAME_ID);
	return this;
    }

    public GamePlayersContentValues putPlayerId(Long value) {
	mContentValues.put(GamePlayersColumns.PLAYER_ID, value);
	return this;
    }

    public GamePlayersContentValues putPlayerIdNull() {
	mContentValues.putNull(GamePlayersColumns.PLAYER_ID);
	return this;
    }

    public GamePlayersContentValues putBuyinsAmount(Integer value) {
	mContentValues.put(GamePlayersColumns.BUYINS_AMOUNT, value);
	return this;
    }

    public GamePlayersContentValues putBuyinsAmountNull() {
	mContentValues.putNull(GamePlayersColumns.BUYINS_AMOUNT);
	return this;
    }

    public GamePlayersContentValues putRebuysAmount(Integer value) {
	mContentValues.put(GamePlayersColumns.REBUYS_AMOUNT, value);
	return this;
    }

    public GamePlayersContentValues putRebuysAmountNull() {
	mContentValues.putNull(GamePlayersColumns.REBUYS_AMOUNT);
	return this;
    }

    public GamePlayersContentValues putAddonsAmount(Integer value) {
	mContentValues.put(GamePlayersColumns.ADDONS_AMOUNT, value);
	return this;
    }

    public GamePlayersContentValues putAddonsAmountNull() {
	mContentValues.putNull(GamePlayersColumns.ADDONS_AMOUNT);
	return this;
    }

    /**
     * status is stored as a Boolean, the same type GamePlayersCursor.getStatus reads back and
     * GamePlayersSelection.status filters on.
     */
    public GamePlayersContentValues putStatus(Boolean value) {
	mContentValues.put(GamePlayersColumns.STATUS, value);
	return this;
    }

    public GamePlayersContentValues putStatusNull() {
	mContentValues.putNull(GamePlayersColumns.STATUS);
	return this;
    }

    public GamePlayersContentValues putWinning(Long value) {
	mContentValues.put(GamePlayersColumns.WINNING, value);
	return this;
    }

    public GamePlayersContentValues putWinningNull() {
	mContentValues.putNull(GamePlayersColumns.WINNING);
	return this;
    }

    public GamePlayersContentValues putPositionInGame(Integer value) {
	mContentValues.put(GamePlayersColumns.POSITION_IN_GAME, value);
	return this;
    }

    public GamePlayersContentValues putPositionInGameNull() {
	mContentValues.putNull(GamePlayersColumns.POSITION_IN_GAME);
	return this;
    }

    /**
     * Returns the row count the resolver reports. A null where sends neither selection nor
     * arguments, so the provider gets no row filter. Otherwise sel() and args() are read at this
     * moment, so conditions added to where afterwards do not affect this call.
     */
    public int update(ContentResolver contentResolver, GamePlayersSelection where) {
	return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where
		.args());
    }
}
