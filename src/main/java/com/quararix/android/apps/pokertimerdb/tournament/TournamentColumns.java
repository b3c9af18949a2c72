/*
 * Defines the table name, content URI and column keys for stored tournaments.
 * TournamentContentValues writes under these keys and TournamentCursor reads by them, so each
 * string value here must match the stored schema. FULL_PROJECTION lists every column for queries,
 * and DEFAULT_ORDER gives the sort clause.
 */
package com.quararix.android.apps.pokertimerdb.tournament;

import android.net.Uri;
import android.provider.BaseColumns;

public interface TournamentColumns extends BaseColumns {
	String TABLE_NAME = "tournament";
	/**
	 * The URI is the provider authority with TABLE_NAME appended, so renaming the table also
	 * changes the URI that readers and writers target.
	 */
	Uri CONTENT_URI = Uri.parse("content://com.quararix.android.apps.pokertimerdb/" + TABLE_NAME);

	/**
	 * Repeats BaseColumns._ID under this interface so FULL_PROJECTION and DEFAULT_ORDER can refer
	 * to it without qualification.
	 */
	String _ID = BaseColumns._ID;
    String NAME = "name";
    String TOURNAMENT_TYPE = "tournament_type";
    String RAKE_PERCENT = "rake_percent";
    String RAKE_ALL_TYPE = "rake_all_type";
    String ADDON_PRICE = "addon_price";
    String ADDON_CHIPS = "addon_chips";
    String ADDON_LIMIT = "addon_limit";
    String BUYIN_PRICE = "buyin_price";
    String BUYIN_CHIPS = "buyin_chips";
    String REBUY_PRICE = "rebuy_price";
    String REBUY_CHIPS = "rebuy_chips";
    String REBUY_LIMIT = "rebuy_limit";
    String GAME_DURATION = "game_duration";
    String LEVEL_DURATION = "level_duration";
    String BREAK_DURATION = "break_duration";
    String BREAKS_FREQUENCY = "breaks_frequency";
    String REBUY_TIME = "rebuy_time";
    String LATE_REGISTRATION_PERIOD = "late_registration_period";
    String FORCED_BETS ="forced_bets";
    String PRIZE_COEFFICIENTS = "prize_coefficients";
    String FAVORITE = "favorite";
    String INITIAL_BLINDS_LEVEL = "initial_blinds_level";
    String UNLIMITED_TOURNAMENT = "unlimited_tournament";

	/**
	 * A column left out of this array is absent from any cursor queried with it, so a new column
	 * constant needs an entry here too.
	 */
	String[] FULL_PROJECTION = {
			_ID,
            NAME,
            TOURNAMENT_TYPE,
            RAKE_PERCENT,
            RAKE_ALL_TYPE,
            ADDON_PRICE,
            ADDON_CHIPS,
            ADDON_LIMIT,
            BUYIN_PRICE,
            BUYIN_CHIPS,
            REBUY_PRICE,
            REBUY_CHIPS,
            REBUY_LIMIT,
            GAME_DURATION,
            LEVEL_DURATION,
            BREAK_DURATION,
            BREAKS_FREQUENCY,
            REBUY_TIME,
            LATE_REGISTRATION_PERIOD,
            FORCED_BETS,
            PRIZE_COEFFICIENTS,
            FAVORITE,
            INITIAL_BLINDS_LEVEL,
            UNLIMITED_TOURNAMENT
	};

	/**
	 * A bare column name with no direction, which SQL sorts ascending, so rows come back in id
	 * order.
	 */
	String DEFAULT_ORDER = _ID;
}
