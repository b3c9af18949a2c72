/*
 * Gathers column values in one ContentValues that subclasses fill, then inserts them through a
 * ContentResolver at the subclass's uri().
 */
package com.quararix.android.apps.pokertimerdb.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Base class for the {*}ContentValues classes.
 */
abstract public class AbstractContentValues {
    protected ContentValues mContentValues = new ContentValues();
    abstract public Uri uri();
    public Uri insert(ContentResolver contentResolver) {
        return contentResolver.insert(uri(), values());
    }
    /**
     * Returns the same instance each time, so later changes by a subclass also show in earlier
     * results.
     */
    public ContentValues values() {
        return mContentValues;
    }
}
