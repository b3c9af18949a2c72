/*
 * Collects column values for a row of the player table and writes them through a ContentResolver.
 * Each put method stores one column and returns this, and update applies the gathered values to
 * the rows a PlayerSelection matches.
 */
package com.quararix.android.apps.pokertimerdb.player;

import android.content.ContentResolver;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractContentValues;

public class PlayerContentValues extends AbstractContentValues {

    @Override
    public Uri uri() {
	return PlayerColumns.CONTENT_URI;
    }

    public PlayerContentValues putName(String value) {
	mContentValues.put(PlayerColumns.NAME, value);
	return this;
    }

    public PlayerContentValues putNameNull() {
	mContentValues.putNull(PlayerColumns.NAME);
	return this;
    }

    public PlayerContentValues putImageUri(String value) {
	mContentValues.put(PlayerColumns.IMAGE_URI, value);
	return this;
    }

    public PlayerContentValues putImageUriNull() {
	mContentValues.putNull(PlayerColumns.IMAGE_URI);
	return this;
    }

    public PlayerContentValues putDeleted(Boolean value) {
	mContentValues.put(PlayerColumns.DELETED, value);
	return this;
    }

    public PlayerContentValues putDeletedNull() {
	mContentValues.putNull(PlayerColumns.DELETED);
	return this;
    }

    /**
     * Returns the resolver's updated-row count. A null where sends no selection or arguments, so
     * no filter reaches the provider.
     */
    public int update(ContentResolver contentResolver, PlayerSelection where) {
	return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where == null ? null : where
		.args());
    }
}
