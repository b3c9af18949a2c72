/*
 * Shared limits, time conversion factors, broadcast names and special ids used across the app; the
 * private constructor blocks instantiation.
 */
package com.quararix.android.apps.pokertimer;

public class Constants {
	public static final int UI_MESSAGE_DELETE_TEMPLATE = 1;
	public static final int UI_MESSAGE_EDIT_TEMPLATE = 2;
	public static final String BROADCAST_INTENT_UI_ACTION = "com.quararix.android.apps.pokertimer.uiaction";
	public static final String BROADCAST_INTENT_MESSAGE = "message";
	public static final String TEMP_TOURNAMENT_FILE_NAME = "temp.dat";
	/**
	 * Chained, these give 24 * 60 * 60 = 86400 seconds in a day.
	 */
	public static final int HOURS_IN_DAY = 24;
	public static final int MINUTES_IN_HOURS = 60;
	public static final int SECONDS_IN_MINUTE = 60;
	public static final int ONE_HUNDRED_PERCENT = 100;
	public static final int MAX_SMALL_BLIND = 1000000000;
	/**
	 * Twice MAX_SMALL_BLIND and still below the int maximum of 2147483647.
	 */
	public static final int MAX_BIG_BLIND = 2000000000;
	public static final int MAX_ANTE = 1000000000;
	public static final int PLAYER_MIN_LIMIT = 2;
	public static final int PLAYER_MAX_LIMIT = 30;
	public static final int TOURNAMENT_MAX_NAME_LENGTH = 30;
	/**
	 * GAME_TOURNAMENT, TEMP_TOURNAMENT and NEW_TOURNAMENT are -1, -2 and -3, distinct from one
	 * another.
	 */
	public static final int GAME_TOURNAMENT = -1;
	public static final int NEW_TOURNAMENT = -3;
	public static final int ALL_TEMPLATE_MODE = 0;
	public static final int FAVORITE_TEMPLATE_MODE = 1;
	public static final int TEMP_TOURNAMENT = -2;

	private Constants() {
	}
}
