/*
 * Exposes the SQLite tables game, game_players, player, tournament and tournament_players through
 * URIs of the form authority/table and authority/table/id. Every data method resolves its URI
 * through getQueryParams, which gives the table, limits the selection to the row id for item URIs
 * and supplies an _id sort order. Writes notify the content resolver unless the URI carries
 * QUERY_NOTIFY with a value other than "true". applyBatch and bulkInsert run all their work in one
 * transaction. The open helper is created in onCreate, which the platform calls before the other
 * methods.
 */
package com.quararix.android.apps.pokertimerdb;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The main ContentProvider of PokerTimer.
 */
public class PokerTimerProvider extends ContentProvider {

  /**
   * The authority of the PokerTimer content provider.
   */
  public static final String AUTHORITY = "com.quararix.android.apps.pokertimerdb";

  /**
   * The content:// style URL for the PokerTimer content provider.
   */
  public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

  /**
   * Codes returned by URI_MATCHER. Each even value marks a whole table, and the next odd value
   * marks the same table with a numeric row id.
   */
  private static final int URI_TYPE_GAME = 0;

  private static final int URI_TYPE_GAME_ID = 1;

  private static final int URI_TYPE_GAME_PLAYERS = 2;

  private static final int URI_TYPE_GAME_PLAYERS_ID = 3;

  private static final int URI_TYPE_PLAYER = 4;

  private static final int URI_TYPE_PLAYER_ID = 5;

  private static final int URI_TYPE_TOURNAMENT = 6;

  private static final int URI_TYPE_TOURNAMENT_ID = 7;

  private static final int URI_TYPE_TOURNAMENT_PLAYERS = 8;

  private static final int URI_TYPE_TOURNAMENT_PLAYERS_ID = 9;

  /**
   * MIME type prefixes for getType: item for a single row, dir for a table.
   */
  private static final String TYPE_CURSOR_ITEM = "vnd.android.cursor.item/";

  private static final String TYPE_CURSOR_DIR = "vnd.android.cursor.dir/";

  private static final UriMatcher URI_MATCHER;
  static {
    // URIs that match no pattern give NO_MATCH. getQueryParams rejects them, and getType answers
    // null.
    URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    URI_MATCHER.addURI(AUTHORITY, "game", URI_TYPE_GAME);
    // The "#" segment matches only digits, so "game/5" matches and "game/abc" does not.
    URI_MATCHER.addURI(AUTHORITY, "game" + "/#", URI_TYPE_GAME_ID);
    URI_MATCHER.addURI(AUTHORITY, "game_players", URI_TYPE_GAME_PLAYERS);
    URI_MATCHER.addURI(AUTHORITY, "game_players" + "/#", URI_TYPE_GAME_PLAYERS_ID);
    URI_MATCHER.addURI(AUTHORITY, "player", URI_TYPE_PLAYER);
    URI_MATCHER.addURI(AUTHORITY, "player" + "/#", URI_TYPE_PLAYER_ID);
    URI_MATCHER.addURI(AUTHORITY, "tournament", URI_TYPE_TOURNAMENT);
    URI_MATCHER.addURI(AUTHORITY, "tournament" + "/#", URI_TYPE_TOURNAMENT_ID);
    URI_MATCHER.addURI(AUTHORITY, "tournament_players", URI_TYPE_TOURNAMENT_PLAYERS);
    URI_MATCHER.addURI(AUTHORITY, "tournament_players" + "/#", URI_TYPE_TOURNAMENT_PLAYERS_ID);
  }

  /**
   * The query parameter for grouping a query.
   * 
   * @see #groupBy(android.net.Uri, String)
   */
  public static final String QUERY_GROUP_BY = "QUERY_GROUP_BY";

  /**
   * The query parameter for disabling notifying observers.
   * 
   * @see #notify(android.net.Uri, boolean)
   */
  public static final String QUERY_NOTIFY = "QUERY_NOTIFY";

  private static final String TAG = "PokerTimerProvider";

  /**
   * Groups the results of a query.
   * 
   * @param uri Uri to augment.
   * @param columns Which colums to group by.
   * @return augmented Uri with group by query parameter.
   */
  public static Uri groupBy(Uri uri, String columns) {
    return uri.buildUpon().appendQueryParameter(QUERY_GROUP_BY, columns).build();
  }

  /**
   * Notifies observers of a query of a Uri change. (Enabled by default).
   * 
   * @param uri Uri to augment.
   * @param notify Whether to notify observers of a change.
   * @return augmented Uri with notify query parameter.
   */
  public static Uri notify(Uri uri, boolean notify) {
    // Write methods notify only when the parameter is absent or exactly "true". Passing false
    // appends "false", which suppresses the notification. query ignores this parameter.
    return uri.buildUpon().appendQueryParameter(QUERY_NOTIFY, String.valueOf(notify)).build();
  }

  /**
   * Set in onCreate, and used by every data method to reach the database.
   */
  private PokerTimerSQLiteOpenHelper mPokerTimerSQLiteOpenHelper;

  @Override
  public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
      throws OperationApplicationException {
    // URIs are collected before any operation runs, so each distinct URI is notified once even
    // when several operations target it.
    final HashSet<Uri> contentChanging = new HashSet<Uri>(operations.size());
    for (ContentProviderOperation operation : operations) {
      contentChanging.add(operation.getUri());
    }

    final SQLiteDatabase db = mPokerTimerSQLiteOpenHelper.getWritableDatabase();
    db.beginTransaction();
    try {
      final int numOperations = operations.size();
      final ContentProviderResult[] results = new ContentProviderResult[numOperations];
      int i = 0;
      for (ContentProviderOperation operation : operations) {
        // Passing the results so far and the index lets an operation refer back to rows made by
        // earlier operations in the same batch.
        results[i] = operation.apply(this, results, i);
        if (operation.isYieldAllowed()) {
          // At operations marked as yield points, other threads may get a turn at the database.
          db.yieldIfContendedSafely();
        }
        i++;
      }
      // If any operation throws, this is skipped and endTransaction rolls back the whole batch,
      // and no notifications are sent.
      db.setTransactionSuccessful();

      for (Uri uri : contentChanging) {
        // Batch notifications ignore QUERY_NOTIFY.
        getContext().getContentResolver().notifyChange(uri, null);
      }

      return results;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int bulkInsert(Uri uri, ContentValues[] values) {
    // Only the table is taken from the URI, so any row id in it is ignored. An unsupported URI
    // throws before the transaction begins.
    final String table = getQueryParams(uri, null).table;
    int rowsAffected = 0;

    final SQLiteDatabase db = mPokerTimerSQLiteOpenHelper.getWritableDatabase();
    db.beginTransaction();
    try {
      for (ContentValues contentValues : values) {
        // insert returns -1 on failure instead of throwing, so a failed row is not counted and the
        // rest continue. Three values with the second failing return 2.
        final long rowId = db.insert(table, null, contentValues);
        db.yieldIfContendedSafely();
        if (rowId != -1) {
          rowsAffected++;
        }
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }

    // If we inserted at least one record
    if (rowsAffected != 0) {
      // Notifies only when at least one row went in, and uses the URI exactly as given.
      final String notify = uri.getQueryParameter(QUERY_NOTIFY);
      // If the caller wants to be notified, or if they didn't specify
      if (notify == null || "true".equals(notify)) {
        getContext().getContentResolver().notifyChange(uri, null);
      }
    }

    return rowsAffected;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    final QueryParams queryParams = getQueryParams(uri, selection);
    // An item URI limits the delete to that row, so "player/5" with "name=?" deletes where _id=5
    // and (name=?). A null selection on a table URI deletes every row in that table.
    final int rowsAffected = mPokerTimerSQLiteOpenHelper.getWritableDatabase().delete(queryParams.table,
        queryParams.selection, selectionArgs);

    // If we deleted at least one record
    if (rowsAffected != 0) {
      final String notify = uri.getQueryParameter(QUERY_NOTIFY);
      // If the caller wants to be notified, or if they didn't specify
      if (notify == null || "true".equals(notify)) {
        getContext().getContentResolver().notifyChange(uri, null);
      }
    }

    return rowsAffected;
  }

  @Override
  public String getType(Uri uri) {
    // Unmatched URIs get null here instead of the exception the data methods throw.
    switch (URI_MATCHER.match(uri)) {
      case URI_TYPE_GAME:
        return TYPE_CURSOR_DIR + "game";

      case URI_TYPE_GAME_ID:
        return TYPE_CURSOR_ITEM + "game";

      case URI_TYPE_GAME_PLAYERS:
        return TYPE_CURSOR_DIR + "game_players";

      case URI_TYPE_GAME_PLAYERS_ID:
        return TYPE_CURSOR_ITEM + "game_players";

      case URI_TYPE_PLAYER:
        return TYPE_CURSOR_DIR + "player";

      case URI_TYPE_PLAYER_ID:
        return TYPE_CURSOR_ITEM + "player";

      case URI_TYPE_TOURNAMENT:
        return TYPE_CURSOR_DIR + "tournament";

      case URI_TYPE_TOURNAMENT_ID:
        return TYPE_CURSOR_ITEM + "tournament";

      case URI_TYPE_TOURNAMENT_PLAYERS:
        return TYPE_CURSOR_DIR + "tournament_players";

      case URI_TYPE_TOURNAMENT_PLAYERS_ID:
        return TYPE_CURSOR_ITEM + "tournament_players";

    }
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    final String table = getQueryParams(uri, null).table;
    // insertOrThrow raises an SQLException when the insert fails, so the error reaches the caller.
    final long rowId = mPokerTimerSQLiteOpenHelper.getWritableDatabase().insertOrThrow(table, null, values);

    // Insert failed
    if (rowId == -1) {
      return null;
    }

    // Insert succeeded
    if (rowId != -1) {
      final String notify = uri.getQueryParameter(QUERY_NOTIFY);
      // If the caller wants to be notified, or if they didn't specify
      if (notify == null || "true".equals(notify)) {
        getContext().getContentResolver().notifyChange(uri, null);
      }
    }

    // Appends the new row id to the URI, so a row inserted through "player" with id 12 is returned
    // as ".../player/12".
    return uri.buildUpon().appendEncodedPath(String.valueOf(rowId)).build();
  }

  @Override
  public boolean onCreate() {
    mPokerTimerSQLiteOpenHelper = PokerTimerSQLiteOpenHelper.newInstance(getContext());
    // Returning true reports the provider as loaded.
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    // Grouping comes only from the QUERY_GROUP_BY parameter that groupBy adds, and no HAVING
    // clause is applied.
    final String groupBy = uri.getQueryParameter(QUERY_GROUP_BY);
    final QueryParams queryParams = getQueryParams(uri, selection);

    final Cursor res = mPokerTimerSQLiteOpenHelper.getReadableDatabase().query(queryParams.table, projection,
        queryParams.selection, selectionArgs, groupBy, null,
        sortOrder == null ? queryParams.orderBy : sortOrder);

    // Watches the query URI, so a later notifyChange on that URI tells the cursor's observers to
    // reload.
    res.setNotificationUri(getContext().getContentResolver(), uri);

    return res;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    final QueryParams queryParams = getQueryParams(uri, selection);
    // Narrows the selection the same way as delete, and returns the number of updated rows.
    final int rowsAffected = mPokerTimerSQLiteOpenHelper.getWritableDatabase().update(queryParams.table, values,
        queryParams.selection, selectionArgs);

    // If we updated at least one record
    if (rowsAffected != 0) {
      final String notify = uri.getQueryParameter(QUERY_NOTIFY);
      // If the caller wants to be notified, or if they didn't specify
      if (notify == null || "true".equals(notify)) {
        getContext().getContentResolver().notifyChange(uri, null);
      }
    }
    return rowsAffected;
  }

  private QueryParams getQueryParams(Uri uri, String selection) {
    // Every supported match sets the same _id ordering. Only the table name differs.
    QueryParams res = new QueryParams();
    String id = null;
    final int matchedUri = URI_MATCHER.match(uri);
    switch (matchedUri) {
      case URI_TYPE_GAME:
      case URI_TYPE_GAME_ID:
        res.table = "game";
        res.orderBy = BaseColumns._ID;
        break;

      case URI_TYPE_GAME_PLAYERS_ID:
      case URI_TYPE_GAME_PLAYERS:
        res.table = "game_players";
        res.orderBy = BaseColumns._ID;
        break;

      case URI_TYPE_PLAYER:
      case URI_TYPE_PLAYER_ID:
        res.table = "player";
        res.orderBy = BaseColumns._ID;
        break;

      case URI_TYPE_TOURNAMENT:
      case URI_TYPE_TOURNAMENT_ID:
        res.table = "tournament";
        res.orderBy = BaseColumns._ID;
        break;

      case URI_TYPE_TOURNAMENT_PLAYERS:
      case URI_TYPE_TOURNAMENT_PLAYERS_ID:
        res.table = "tournament_players";
        res.orderBy = BaseColumns._ID;
        break;

      default:
        // Any URI not matched by URI_MATCHER fails here, so every data method rejects it.
        throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
    }

    switch (matchedUri) {
      case URI_TYPE_GAME_ID:
      case URI_TYPE_PLAYER_ID:
      case URI_TYPE_GAME_PLAYERS_ID:
      case URI_TYPE_TOURNAMENT_ID:
      case URI_TYPE_TOURNAMENT_PLAYERS_ID:
        // The last path segment is the row id, which the "#" pattern has already limited to
        // digits.
        id = uri.getLastPathSegment();
    }

    if (id != null) {
      if (selection != null) {
        // The caller's selection is wrapped in parentheses so an OR inside it cannot widen the id
        // limit, e.g. "_id=5 and (a=1 or b=2)".
        res.selection = BaseColumns._ID + "=" + id + " and (" + selection + ")";
      } else {
        res.selection = BaseColumns._ID + "=" + id;
      }
    } else {
      res.selection = selection;
    }
    return res;
  }

  /**
   * Result of resolving a URI: the table name, the final where clause and the default sort order.
   */
  private static class QueryParams {
    public String table;

    public String selection;

    public String orderBy;
  }
}
