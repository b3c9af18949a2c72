/*
 * Names the game table, its content URI and its 32 data columns plus the inherited _id key, so
 * that GameContentValues writes and GameCursor reads with the same keys. Each value is the literal
 * column key passed to ContentValues and to cursor lookups, so it has to equal the name used in
 * the table itself. FULL_PROJECTION and DEFAULT_ORDER give callers a ready column list and sort
 * order for queries.
 */
package com.quararix.android.apps.pokertimerdb.game;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Columns for the {@code game} table.
 */
public interface GameColumns extends BaseColumns {
	public static final String TABLE_NAME = "game";
    /**
     * The path segment matches TABLE_NAME. The authority part has to equal the one the content
     * provider registers, because GameContentValues.uri() returns this URI for every update.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.quararix.android.apps.pokertimerdb/game");

	/**
	 * Primary key.
	 */
	public static final String _ID = BaseColumns._ID;

	public static final String NAME = "name";

	public static final String TOURNAMENT_TYPE = "tournament_type";

	public static final String RAKE_PERCENT = "rake_percent";

	public static final String RAKE_ALL_TYPE = "rake_all_type";

	public static final String ADDON_PRICE = "addon_price";

	public static final String ADDON_CHIPS = "addon_chips";

	public static final String ADDON_LIMIT = "addon_limit";

	public static final String BUYIN_PRICE = "buyin_price";

	public static final String BUYIN_CHIPS = "buyin_chips";

	public static final String REBUY_PRICE = "rebuy_price";

	public static final String REBUY_CHIPS = "rebuy_chips";

	public static final String REBUY_LIMIT = "rebuy_limit";

	public static final String GAME_DURATION = "game_duration";

	public static final String LEVEL_DURATION = "level_duration";

	public static final String BREAK_DURATION = "break_duration";

	public static final String BREAKS_FREQUENCY = "breaks_frequency";

	public static final String REBUY_TIME = "rebuy_time";

	public static final String LATE_REGISTRATION_PERIOD = "late_registration_period";

	public static final String FORCED_BETS = "forced_bets";

	public static final String PRIZE_COEFFICIENTS = "prize_coefficients";

	public static final String UNLIMITED_TOURNAMENT = "unlimited_tournament";

	public static final String START_TIME = "start_time";

	public static final String CURRENT_LEVEL = "current_level";

	public static final String GAME_STATE = "game_state";

	public static final String TIME_EXPIRED = "time_expired";

	public static final String PRIZE_FUND = "prize_fund";

	public static final String LAST_ADDONE_PRICE = "last_addone_price";

	public static final String LAST_REBUY_PRICE = "last_rebuy_price";

	public static final String REMAINED_REBUY_TIMER = "remained_rebuy_timer";

	public static final String REMAINED_LEVEL_TIMER = "remained_level_timer";

	public static final String REMAINED_BREAK_TIMER = "remained_break_timer";

	public static final String REMAINED_TO_BREAK_TIMER = "remained_to_break_timer";

	/**
	 * Sorting by the primary key alone returns rows in _id order, ascending unless a direction is
	 * appended.
	 */
	public static final String DEFAULT_ORDER = _ID;

	/**
	 * Holds _id followed by all 32 data columns in declaration order. A new column constant must
	 * be added here too, or queries that use this projection will not return it.
	 */
	public static final String[] FULL_PROJECTION = { _ID, NAME,
			TOURNAMENT_TYPE, RAKE_PERCENT, RAKE_ALL_TYPE, ADDON_PRICE,
			ADDON_CHIPS, ADDON_LIMIT, BUYIN_PRICE, BUYIN_CHIPS, REBUY_PRICE,
			REBUY_CHIPS, REBUY_LIMIT, GAME_DURATION, LEVEL_DURATION,
			BREAK_DURATION, BREAKS_FREQUENCY, REBUY_TIME,
			LATE_REGISTRATION_PERIOD, FORCED_BETS, PRIZE_COEFFICIENTS,
			UNLIMITED_TOURNAMENT, START_TIME, CURRENT_LEVEL, GAME_STATE,
			TIME_EXPIRED, PRIZE_FUND, LAST_ADDONE_PRICE, LAST_REBUY_PRICE,
			REMAINED_REBUY_TIMER, REMAINED_LEVEL_TIMER, REMAINED_BREAK_TIMER,
			REMAINED_TO_BREAK_TIMER };

}
