/*
 * Collects column values for a tournament row and sends them to the content resolver as an update
 * against TournamentColumns.CONTENT_URI. Callers chain put methods, each returning this, and
 * finish with update: for example, new
 * TournamentContentValues().putName("Friday").putFavorite(true).update(resolver, selection). The
 * values live in the inherited mContentValues map until values() hands them to the resolver. Only
 * keys that were put are written, so columns never touched keep their stored values.
 */
package com.quararix.android.apps.pokertimerdb.tournament;

import android.content.ContentResolver;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractContentValues;

/**
 * Each column has a pair of setters: one stores a value and one stores an explicit null.
 */
public class TournamentContentValues extends AbstractContentValues {
	@Override
	public Uri uri() {
		return TournamentColumns.CONTENT_URI;
	}

	/**
	 * Returns the number of rows the resolver reports as changed.
	 */
	public int update(ContentResolver contentResolver, TournamentSelection where) {
		// A null selection passes null for both the where clause and its arguments, so the update
		// runs with no filter instead of failing on a null dereference; both ternaries test the
		// same reference so clause and arguments are either both given or both null.
		return contentResolver.update(uri(), values(), where == null ? null : where.sel(), where != null ? where.args() : null);
	}

    public TournamentContentValues putName(String value) {
        // Putting the same key twice overwrites the earlier entry, so the last call before update
        // wins.
        mContentValues.put(TournamentColumns.NAME, value);
        return this;
    }

    /**
     * An explicit null entry makes the update write NULL into the column, while never calling a
     * setter for a column leaves that column unchanged.
     */
    public TournamentContentValues putNameNull() {
        mContentValues.putNull(TournamentColumns.NAME);
        return this;
    }

    public TournamentContentValues putTournamentType(Integer value) {
        // The boxed parameter accepts null, so put(null) also records a null entry for the column,
        // the same outcome as the matching Null variant.
        mContentValues.put(TournamentColumns.TOURNAMENT_TYPE, value);
        return this;
    }

    public TournamentContentValues putTournamentTypeNull() {
        mContentValues.putNull(TournamentColumns.TOURNAMENT_TYPE);
        return this;
    }

    /**
     * Uses a Double, the one floating-point column in this class.
     */
    public TournamentContentValues putRakePercent(Double value) {
        mContentValues.put(TournamentColumns.RAKE_PERCENT, value);
        return this;
    }

    public TournamentContentValues putRakePercentNull() {
        mContentValues.putNull(TournamentColumns.RAKE_PERCENT);
        return this;
    }

    /**
     * Boolean columns use the ContentValues Boolean overload; RAKE_ALL_TYPE, FAVORITE and
     * UNLIMITED_TOURNAMENT are the three written this way.
     */
    public TournamentContentValues putRakeAllType(Boolean value) {
        mContentValues.put(TournamentColumns.RAKE_ALL_TYPE, value);
        return this;
    }

    public TournamentContentValues putRakeAllTypeNull() {
        mContentValues.putNull(TournamentColumns.RAKE_ALL_TYPE);
        return this;
    }

    public TournamentContentValues putAddonPrice(Integer value) {
        mContentValues.put(TournamentColumns.ADDON_PRICE, value);
        return this;
    }

    public TournamentContentValues putAddonPriceNull() {
        mContentValues.putNull(TournamentColumns.ADDON_PRICE);
        return this;
    }

    public TournamentContentValues putAddonChips(Integer value) {
        mContentValues.put(TournamentColumns.ADDON_CHIPS, value);
        return this;
    }

    public TournamentContentValues putAddonChipsNull() {
        mContentValues.putNull(TournamentColumns.ADDON_CHIPS);
        return this;
    }

    public TournamentContentValues putAddonLimit(Integer value) {
        mContentValues.put(TournamentColumns.ADDON_LIMIT, value);
        return this;
    }

    public TournamentContentValues putAddonLimitNull() {
        mContentValues.putNull(TournamentColumns.ADDON_LIMIT);
        return this;
    }

    /**
     * Price and chip counts are written as Integer, so amounts beyond the int range cannot be
     * stored through these setters.
     */
    public TournamentContentValues putBuyinPrice(Integer value) {
        mContentValues.put(TournamentColumns.BUYIN_PRICE, value);
        return this;
    }

    public TournamentContentValues putBuyinPriceNull() {
        mContentValues.putNull(TournamentColumns.BUYIN_PRICE);
        return this;
    }

    public TournamentContentValues putBuyinChips(Integer value) {
        mContentValues.put(TournamentColumns.BUYIN_CHIPS, value);
        return this;
    }

    public TournamentContentValues putBuyinChipsNull() {
        mContentValues.putNull(TournamentColumns.BUYIN_CHIPS);
        return this;
    }

    public TournamentContentValues putRebuyPrice(Integer value) {
        mContentValues.put(TournamentColumns.REBUY_PRICE, value);
        return this;
    }

    public TournamentContentValues putRebuyPriceNull() {
        mContentValues.putNull(TournamentColumns.REBUY_PRICE);
        return this;
    }

    public TournamentContentValues putRebuyChips(Integer value) {
        mContentValues.put(TournamentColumns.REBUY_CHIPS, value);
        return this;
    }

    public TournamentContentValues putRebuyChipsNull() {
        mContentValues.putNull(TournamentColumns.REBUY_CHIPS);
        return this;
    }

    public TournamentContentValues putRebuyLimit(Integer value) {
        mContentValues.put(TournamentColumns.REBUY_LIMIT, value);
        return this;
    }

    public TournamentContentValues putRebuyLimitNull() {
        mContentValues.putNull(TournamentColumns.REBUY_LIMIT);
        return this;
    }

    /**
     * The duration and timing setters below take plain Integer values with no unit conversion, so
     * callers must pass whatever unit the readers of this column expect.
     */
    public TournamentContentValues putGameDuration(Integer value) {
        mContentValues.put(TournamentColumns.GAME_DURATION, value);
        return this;
    }

    public TournamentContentValues putGameDurationNull() {
        mContentValues.putNull(TournamentColumns.GAME_DURATION);
        return this;
    }

    public TournamentContentValues putLevelDuration(Integer value) {
        mContentValues.put(TournamentColumns.LEVEL_DURATION, value);
        return this;
    }

    public TournamentContentValues putLevelDurationNull() {
        mContentValues.putNull(TournamentColumns.LEVEL_DURATION);
        return this;
    }

    public TournamentContentValues putBreakDuration(Integer value) {
        mContentValues.put(TournamentColumns.BREAK_DURATION, value);
        return this;
    }

    public TournamentContentValues putBreakDurationNull() {
        mContentValues.putNull(TournamentColumns.BREAK_DURATION);
        return this;
    }

    public TournamentContentValues putBreaksFrequency(Integer value) {
        mContentValues.put(TournamentColumns.BREAKS_FREQUENCY, value);
        return this;
    }

    public TournamentContentValues putBreaksFrequencyNull() {
        mContentValues.putNull(TournamentColumns.BREAKS_FREQUENCY);
        return this;
    }

    public TournamentContentValues putRebuyTime(Integer value) {
        mContentValues.put(TournamentColumns.REBUY_TIME, value);
        return this;
    }

    public TournamentContentValues putRebuyTimeNull() {
        mContentValues.putNull(TournamentColumns.REBUY_TIME);
        return this;
    }

    public TournamentContentValues putLateRegistrationPeriod(Integer value) {
        mContentValues.put(TournamentColumns.LATE_REGISTRATION_PERIOD, value);
        return this;
    }

    public TournamentContentValues putLateRegistrationPeriodNull() {
        mContentValues.putNull(TournamentColumns.LATE_REGISTRATION_PERIOD);
        return this;
    }

    /**
     * FORCED_BETS and PRIZE_COEFFICIENTS are stored as single strings, and no parsing or checking
     * happens here, so the text format is whatever callers pass.
     */
    public TournamentContentValues putForcedBets(String value) {
        mContentValues.put(TournamentColumns.FORCED_BETS, value);
        return this;
    }

    public TournamentContentValues putForcedBetsNull() {
        mContentValues.putNull(TournamentColumns.FORCED_BETS);
        return this;
    }

    public TournamentContentValues putPrizeCoefficients(String value) {
        mContentValues.put(TournamentColumns.PRIZE_COEFFICIENTS, value);
        return this;
    }

    public TournamentContentValues putPrizeCoefficientsNull() {
        mContentValues.putNull(TournamentColumns.PRIZE_COEFFICIENTS);
        return this;
    }

    public TournamentContentValues putFavorite(Boolean value) {
        mContentValues.put(TournamentColumns.FAVORITE, value);
        return this;
    }

    public TournamentContentValues putFavoriteNull() {
        mContentValues.putNull(TournamentColumns.FAVORITE);
        return this;
    }

    /**
     * Stores the level index as given, without any range check against the blind structure.
     */
    public TournamentContentValues putInitialBlindsLevel(Integer value) {
        mContentValues.put(TournamentColumns.INITIAL_BLINDS_LEVEL, value);
        return this;
    }

    public TournamentContentValues putInitialBlindsLevelNull() {
        mContentValues.putNull(TournamentColumns.INITIAL_BLINDS_LEVEL);
        return this;
    }

    /**
     * Last pair of setters; it follows the same pattern as the other column setters, and any
     * column added to TournamentColumns needs its own pair here to be writable.
     */
    public TournamentContentValues putUnlimitedTournament(Boolean value) {
        mContentValues.put(TournamentColumns.UNLIMITED_TOURNAMENT, value);
        return this;
    }

    public TournamentContentValues putUnlimitedTournamentNull() {
        mContentValues.putNull(TournamentColumns.UNLIMITED_TOURNAMENT);
        return this;
    }
}
