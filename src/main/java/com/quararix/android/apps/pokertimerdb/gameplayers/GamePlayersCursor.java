package com.quararix.android.apps.pokertimerdb.gameplayers;

import android.database.Cursor;

import com.quararix.android.apps.pokertimerdb.base.AbstractCursor;

/**
 * Relation between games and players. This relation is used to obtain the players who participated in a particular
 * game.
 */
public class GamePlayersCursor extends AbstractCursor {
    /**
     * Wraps a cursor returned by a query on the game_players URI.
     */
    public GamePlayersCursor(Cursor cursor) {
	super(cursor);
    }

    /**
     * Game id.
     * 
     * Can be {@code null}.
     */
    public Long getGameId() {
	// Reads by column name, so the query projection must include this column for the value to be
	// found.
	return getLongOrNull(GamePlayersColumns.GAME_ID);
    }

    /**
     * Player id.
     * 
     * Can be {@code null}.
     */
    public Long getPlayerId() {
	return getLongOrNull(GamePlayersColumns.PLAYER_ID);
    }

    /**
     * Buyins quantity.
     * 
     * Can be {@code null}.
     */
    public Integer getBuyinsAmount() {
	return getIntegerOrNull(GamePlayersColumns.BUYINS_AMOUNT);
    }

    /**
     * Rebuys quantity.
     * 
     * Can be {@code null}.
     */
    public Integer getRebuysAmount() {
	return getIntegerOrNull(GamePlayersColumns.REBUYS_AMOUNT);
    }

    /**
     * Addons quantity.
     * 
     * Can be {@code null}.
     */
    public Integer getAddonsAmount() {
	return getIntegerOrNull(GamePlayersColumns.ADDONS_AMOUNT);
    }

    /**
     * Player status in game.
     */
    public Boolean getStatus() {
	// Unlike the other getters this one does not use an OrNull accessor, and its documentation
	// does not mark it as nullable; a stored NULL is handled however getBoolean handles it.
	return getBoolean(GamePlayersColumns.STATUS);
    }

    /**
     * Player winning.
     * 
     * Can be {@code null}.
     */
    public Long getWinning() {
	return getLongOrNull(GamePlayersColumns.WINNING);
    }

    /**
     * Player position in game.
     * 
     * Can be {@code null}.
     */
    public Integer getPositionInGame() {
	return getIntegerOrNull(GamePlayersColumns.POSITION_IN_GAME);
    }
}
