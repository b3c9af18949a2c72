package com.quararix.android.apps.pokertimerdb.base;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.provider.BaseColumns;

import java.util.HashMap;

/**
 * Base class for the {*}Cursor classes. Column indexes are looked up once per name and cached.
 */
public abstract class AbstractCursor extends CursorWrapper {
	private final HashMap<String, Integer> mColumnIndexes = new HashMap<String, Integer>();

	public AbstractCursor(Cursor cursor) {
		super(cursor);
	}

	/**
	 * The {@code _id} of the current row. The column must be part of the projection.
	 */
	public long getId() {
		return getLong(getCachedColumnIndexOrThrow(BaseColumns._ID));
	}

	/**
	 * Like getColumnIndexOrThrow, but remembers the index of every name already resolved.
	 */
	public int getCachedColumnIndexOrThrow(String colName) {
		Integer index = mColumnIndexes.get(colName);
		if (index == null) {
			index = getColumnIndexOrThrow(colName);
			mColumnIndexes.put(colName, index);
		}
		return index;
	}

	public Integer getIntegerOrNull(String colName) {
		int index = getCachedColumnIndexOrThrow(colName);
		if (isNull(index)) {
			return null;
		}
		return getInt(index);
	}

	public Long getLongOrNull(String colName) {
		int index = getCachedColumnIndexOrThrow(colName);
		if (isNull(index)) {
			return null;
		}
		return getLong(index);
	}

	public Double getDoubleOrNull(String colName) {
		int index = getCachedColumnIndexOrThrow(colName);
		if (isNull(index)) {
			return null;
		}
		return getDouble(index);
	}

	/**
	 * SQLite stores booleans as 1 and 0; any non-zero value reads as true, NULL as null.
	 */
	public Boolean getBoolean(String colName) {
		int index = getCachedColumnIndexOrThrow(colName);
		if (isNull(index)) {
			return null;
		}
		return getInt(index) != 0;
	}
}
