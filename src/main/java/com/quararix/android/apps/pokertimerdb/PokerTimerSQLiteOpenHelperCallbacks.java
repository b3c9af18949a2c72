/*
 * Supplies the hooks that PokerTimerSQLiteOpenHelper calls before and after creating tables, on
 * every open and on upgrade. Every hook body is empty, so the database ends up with only the
 * helper's five tables.
 */
package com.quararix.android.apps.pokertimerdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * {@link PokerTimerSQLiteOpenHelper} callbacks.
 */
public class PokerTimerSQLiteOpenHelperCallbacks {
    private static final String TAG = PokerTimerSQLiteOpenHelperCallbacks.class.getSimpleName();


    public void onPreCreate(Context context, SQLiteDatabase db) {
    }

    public void onPostCreate(Context context, SQLiteDatabase db) {
    }

    public void onOpen(final Context context, final SQLiteDatabase db) {
    }

    public void onUpgrade(final Context context, SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
