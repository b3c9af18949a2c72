package com.quararix.android.apps.pokertimerdb.player;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractSelection;

/**
 * Fluent builder for the WHERE clause of player queries; every filter adds a condition and returns
 * this.
 */
public class PlayerSelection extends AbstractSelection<PlayerSelection> {
    @Override
    public Uri uri() {
	return PlayerColumns.CONTENT_URI;
    }

    public PlayerCursor query(ContentResolver contentResolver, String[] projection) {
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
     * @return A {@code PlayerCursor} object, which is positioned before the first entry, or null.
     */
    public PlayerCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
	// ContentResolver.query can return null, in which case null is returned instead of a
	// PlayerCursor.
	Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
	if (cursor == null) {
	    return null;
	}
	return new PlayerCursor(cursor);
    }

    public PlayerCursor query(ContentResolver contentResolver) {
	return query(contentResolver, null, null);
    }

    public PlayerSelection name(String... value) {
	addEquals(PlayerColumns.NAME, value);
	return this;
    }

    public PlayerSelection nameNot(String... value) {
	addNotEquals(PlayerColumns.NAME, value);
	return this;
    }

    /**
     * Values are passed to addLike unchanged, so any LIKE wildcards must already be in the strings
     * supplied.
     */
    public PlayerSelection nameLike(String... value) {
	addLike(PlayerColumns.NAME, value);
	return this;
    }

    public PlayerSelection imageUri(String... value) {
	addEquals(PlayerColumns.IMAGE_URI, value);
	return this;
    }

    public PlayerSelection imageUriNot(String... value) {
	addNotEquals(PlayerColumns.IMAGE_URI, value);
	return this;
    }

    public PlayerSelection imageUriLike(String... value) {
	addLike(PlayerColumns.IMAGE_URI, value);
	return this;
    }

    /**
     * Takes a single Boolean, so only one deleted state can be matched per call. It is wrapped by
     * toObjectArray to suit addEquals.
     */
    public PlayerSelection deleted(Boolean value) {
	addEquals(PlayerColumns.DELETED, toObjectArray(value));
	return this;
    }

    /**
     * Primitive ids are boxed by toObjectArray because addEquals takes an object array.
     */
    public PlayerSelection id(long... value) {
	addEquals(PlayerColumns._ID, toObjectArray(value));
	return this;
    }
}
