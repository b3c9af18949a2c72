package com.quararix.android.apps.pokertimerdb.player;

import android.database.Cursor;

import com.quararix.android.apps.pokertimerdb.base.AbstractCursor;

/**
 * Players are people who can participate in a game of poker.
 */
public class PlayerCursor extends AbstractCursor {
    public PlayerCursor(Cursor cursor) {
	super(cursor);
    }

    /**
     * Name of player.
     */
    public String getName() {
	// Reads the name through the cached column index lookup; the projection must include the name
	// column.
	return getString(getCachedColumnIndexOrThrow(PlayerColumns.NAME));
    }

    /**
     * URI to player image.
     * 
     * Can be {@code null}.
     */
    public String getImageUri() {
	return getString(getCachedColumnIndexOrThrow(PlayerColumns.IMAGE_URI));
    }

    /**
     * Flag for deleted records.
     */
    public Boolean getDeleted() {
	// Uses getBoolean, so a stored NULL is treated however that accessor treats it.
	return getBoolean(PlayerColumns.DELETED);
    }
}
