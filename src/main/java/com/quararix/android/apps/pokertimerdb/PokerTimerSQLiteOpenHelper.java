/*
 * Creates, opens and versions the SQLite file that holds the game, tournament and player tables.
 * Callers get an instance through newInstance, and SQLiteOpenHelper then drives the lifecycle
 * methods. It calls onCreate when the file is first created, onOpen on each open, and onUpgrade
 * when the stored version is lower than DATABASE_VERSION. Each lifecycle method hands off to one
 * shared callbacks object. onCreate calls it both before and after the five CREATE TABLE
 * statements.
 */
package com.quararix.android.apps.pokertimerdb;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper for the poker timer database.
 */
public class PokerTimerSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = PokerTimerSQLiteOpenHelper.class.getSimpleName();

    /**
     * Name of the database file opened by both constructors.
     */
    public static final String DATABASE_FILE_NAME = "pokertimer.db";
    /**
     * Raising this makes the next open call onUpgrade, which runs no SQL itself. Any schema change
     * for a new version would happen only in the callbacks' onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private final Context mContext;
    private final PokerTimerSQLiteOpenHelperCallbacks mOpenHelperCallbacks;

    /**
     * Holds the same settings columns as tournament, plus run-time state such as start_time,
     * current_level, game_state, prize_fund and the remaining timer values.
     */
    private static final String SQL_CREATE_TABLE_GAME = "CREATE TABLE IF NOT EXISTS game ( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, tournament_type INTEGER, rake_percent REAL, rake_all_type INTEGER, addon_price INTEGER, addon_chips INTEGER, addon_limit INTEGER, buyin_price INTEGER, buyin_chips INTEGER, rebuy_price INTEGER, rebuy_chips INTEGER, rebuy_limit INTEGER, game_duration INTEGER, level_duration INTEGER, break_duration INTEGER, breaks_frequency INTEGER, rebuy_time INTEGER, late_registration_period INTEGER, forced_bets TEXT, prize_coefficients TEXT, unlimited_tournament INTEGER DEFAULT '0', start_time INTEGER, current_level INTEGER, game_state INTEGER, time_expired INTEGER, prize_fund REAL, last_addone_price INTEGER, last_rebuy_price INTEGER, remained_rebuy_timer INTEGER, remained_level_timer INTEGER, remained_break_timer INTEGER, remained_to_break_timer INTEGER  );";

    /**
     * The UNIQUE pair with ON CONFLICT REPLACE deletes any existing row for the same game and
     * player before inserting. For example, inserting (game 3, player 7) twice leaves one row, and
     * that row has a new _id. New rows start with one buy-in, no rebuys or add-ons, and status 1.
     */
    private static final String SQL_CREATE_TABLE_GAME_PLAYERS = "CREATE TABLE IF NOT EXISTS game_players ( _id INTEGER PRIMARY KEY AUTOINCREMENT, game_id INTEGER, player_id INTEGER, buyins_amount INTEGER DEFAULT '1', rebuys_amount INTEGER DEFAULT '0', addons_amount INTEGER DEFAULT '0', status INTEGER DEFAULT '1', winning INTEGER, position_in_game INTEGER , CONSTRAINT UNIQUE_NAME UNIQUE (GAME_ID, PLAYER_ID) ON CONFLICT REPLACE );";

    /**
     * Rows carry a deleted flag that defaults to 0 instead of relying on removal.
     */
    private static final String SQL_CREATE_TABLE_PLAYER = "CREATE TABLE IF NOT EXISTS player ( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image_uri TEXT, deleted INTEGER DEFAULT '0'  );";

    /**
     * Shares its settings columns with game and adds favorite and initial_blinds_level.
     */
    private static final String SQL_CREATE_TABLE_TOURNAMENT = "CREATE TABLE IF NOT EXISTS tournament ( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, tournament_type INTEGER, rake_percent REAL, rake_all_type INTEGER, addon_price INTEGER, addon_chips INTEGER, addon_limit INTEGER, buyin_price INTEGER, buyin_chips INTEGER, rebuy_price INTEGER, rebuy_chips INTEGER, rebuy_limit INTEGER, game_duration INTEGER, level_duration INTEGER, break_duration INTEGER, breaks_frequency INTEGER, rebuy_time INTEGER, late_registration_period INTEGER, forced_bets TEXT, prize_coefficients TEXT, favorite INTEGER DEFAULT '0', initial_blinds_level INTEGER, unlimited_tournament INTEGER DEFAULT '0'  );";

    /**
     * Follows the same replace-on-conflict rule as game_players, keyed by tournament and player.
     */
    private static final String SQL_CREATE_TABLE_TOURNAMENT_PLAYERS = "CREATE TABLE IF NOT EXISTS tournament_players ( _id INTEGER PRIMARY KEY AUTOINCREMENT, tournament_id INTEGER, player_id INTEGER , CONSTRAINT UNIQUE_NAME UNIQUE (TOURNAMENT_ID, PLAYER_ID) ON CONFLICT REPLACE );";

    /**
     * Always builds the helper through the constructor that takes an error handler.
     */
    public static PokerTimerSQLiteOpenHelper newInstance(Context context) {
        return newInstancePostHoneycomb(context);
    }

    private static PokerTimerSQLiteOpenHelper newInstancePreHoneycomb(Context context) {
        return new PokerTimerSQLiteOpenHelper(context);
    }

    /**
     * A null factory gives default cursors. DefaultDatabaseErrorHandler deletes the database file
     * when corruption is reported.
     */
    private static PokerTimerSQLiteOpenHelper newInstancePostHoneycomb(Context context) {
        return new PokerTimerSQLiteOpenHelper(context,
            DATABASE_FILE_NAME,
            null,
            DATABASE_VERSION,
            new DefaultDatabaseErrorHandler());
    }


    /*
     * Pre Honeycomb.
     */
    private PokerTimerSQLiteOpenHelper(Context context) {
        super(context, DATABASE_FILE_NAME, null, DATABASE_VERSION);
        mContext = context;
        mOpenHelperCallbacks = new PokerTimerSQLiteOpenHelperCallbacks();
    }

    /*
     * Post Honeycomb.
     */
    private PokerTimerSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version, DatabaseErrorHandler errorHandler) {
        // Building the helper does not open the file. That happens on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, name, factory, version, errorHandler);
        mContext = context;
        mOpenHelperCallbacks = new PokerTimerSQLiteOpenHelperCallbacks();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs inside the transaction SQLiteOpenHelper opens for onCreate. If any statement
        // throws, table creation rolls back and the version is not recorded.
        mOpenHelperCallbacks.onPreCreate(mContext, db);
        // None of these statements declares REFERENCES, so their order places no constraint on
        // each other.
        db.execSQL(SQL_CREATE_TABLE_GAME);
        db.execSQL(SQL_CREATE_TABLE_GAME_PLAYERS);
        db.execSQL(SQL_CREATE_TABLE_PLAYER);
        db.execSQL(SQL_CREATE_TABLE_TOURNAMENT);
        db.execSQL(SQL_CREATE_TABLE_TOURNAMENT_PLAYERS);
        mOpenHelperCallbacks.onPostCreate(mContext, db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
        mOpenHelperCallbacks.onOpen(mContext, db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Delegation is the whole upgrade path: no table is altered or dropped here.
        mOpenHelperCallbacks.onUpgrade(mContext, db, oldVersion, newVersion);
    }
}
