package com.quararix.android.apps.pokertimerdb.player;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Players are people who can participate in a game of poker.
 */
public interface PlayerColumns extends BaseColumns {
    String TABLE_NAME = "player";
    String _ID = "_id";
    String NAME = "name";
    String IMAGE_URI = "image_uri";
    /**
     * Flag column read through getBoolean in the cursor and filtered by a single Boolean in the
     * selection.
     */
    String DELETED = "deleted";

    String DEFAULT_ORDER = _ID;

    Uri CONTENT_URI = Uri.parse("content://com.quararix.android.apps.pokertimerdb/" + TABLE_NAME);
    /**
     * Every column above in declaration order.
     */
    String[] FULL_PROJECTION = { _ID, NAME, IMAGE_URI, DELETED };
}
