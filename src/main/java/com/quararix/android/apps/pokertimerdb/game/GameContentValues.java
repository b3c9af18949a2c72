/*
 * Builds the column values for a game row and applies them through a ContentResolver. Each put
 * method writes one GameColumns key into the inherited mContentValues and returns the same object,
 * so calls chain. Update then sends the collected values to GameColumns.CONTENT_URI, filtered by
 * the selection and arguments taken from a GameSelection. Only columns that were put are sent: a
 * column never put keeps its stored value, while a putXxxNull call sets it to NULL. For example,
 * putName("Final").putCurrentLevelNull() followed by update changes name, clears current_level and
 * leaves the other 30 columns alone.
 */
package com.quararix.android.apps.pokertimerdb.game;

import android.content.ContentResolver;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractContentValues;

/**
 * Content values wrapper for the {@code game} content provider.
 */
public class GameContentValues extends AbstractContentValues {
	/**
	 * Supplies the target URI that update uses, so every write from this class reaches the game
	 * table URI.
	 */
	@Override
	public Uri uri() {
		return GameColumns.CONTENT_URI;
	}

	/**
	 * Update row(s) using the values stored by this object and the given
	 * selection.
	 * 
	 * @param contentResolver
	 *            The content resolver to use.
	 * @param where
	 *            The selection to use (can be {@code null}).
	 */
	public int update(ContentResolver contentResolver, GameSelection where) {
		// A null where passes null for both the selection and the arguments, which makes the
		// resolver update every game row. Otherwise sel() and args() from the same GameSelection
		// supply the WHERE text and its bound values, so their placeholders and argument count
		// must agree. The result is the number of rows the provider reports as changed; zero means
		// nothing matched.
		return contentResolver.update(uri(), values(),
				where == null ? null : where.sel(), where == null ? null
						: where.args());
	}

	/**
	 * Putting the same key twice keeps only the last value, so a later putNameNull overrides an
	 * earlier putName, and the reverse.
	 */
	public GameContentValues putName(String value) {
		mContentValues.put(GameColumns.NAME, value);
		return this;
	}

	/**
	 * Stores an explicit NULL, unlike leaving name out of the values, which would keep whatever
	 * the row already holds.
	 */
	public GameContentValues putNameNull() {
		mContentValues.putNull(GameColumns.NAME);
		return this;
	}

	/**
	 * Stores an Integer code; GameCursor reads it with getIntegerOrNull, so a stored null comes
	 * back as null.
	 */
	public GameContentValues putTournamentType(Integer value) {
		mContentValues.put(GameColumns.TOURNAMENT_TYPE, value);
		return this;
	}

	public GameContentValues putTournamentTypeNull() {
		mContentValues.putNull(GameColumns.TOURNAMENT_TYPE);
		return this;
	}

	/**
	 * Rake percent is stored as a floating-point value, and GameCursor reads it back as a Double
	 * that may be null.
	 */
	public GameContentValues putRakePercent(Double value) {
		mContentValues.put(GameColumns.RAKE_PERCENT, value);
		return this;
	}

	public GameContentValues putRakePercentNull() {
		mContentValues.putNull(GameColumns.RAKE_PERCENT);
		return this;
	}

	/**
	 * The Boolean goes through ContentValues and SQLite keeps it as 1 or 0; GameCursor reads it
	 * back with getBoolean.
	 */
	public GameContentValues putRakeAllType(Boolean value) {
		mContentValues.put(GameColumns.RAKE_ALL_TYPE, value);
		return this;
	}

	public GameContentValues putRakeAllTypeNull() {
		mContentValues.putNull(GameColumns.RAKE_ALL_TYPE);
		return this;
	}

	public GameContentValues putAddonPrice(Integer value) {
		mContentValues.put(GameColumns.ADDON_PRICE, value);
		return this;
	}

	public GameContentValues putAddonPriceNull() {
		mContentValues.putNull(GameColumns.ADDON_PRICE);
		return this;
	}

	public GameContentValues putAddonChips(Integer value) {
		mContentValues.put(GameColumns.ADDON_CHIPS, value);
		return this;
	}

	public GameContentValues putAddonChipsNull() {
		mContentValues.putNull(GameColumns.ADDON_CHIPS);
		return this;
	}

	public GameContentValues putAddonLimit(Integer value) {
		mContentValues.put(GameColumns.ADDON_LIMIT, value);
		return this;
	}

	public GameContentValues putAddonLimitNull() {
		mContentValues.putNull(GameColumns.ADDON_LIMIT);
		return this;
	}

	public GameContentValues putBuyinPrice(Integer value) {
		mContentValues.put(GameColumns.BUYIN_PRICE, value);
		return this;
	}

	public GameContentValues putBuyinPriceNull() {
		mContentValues.putNull(GameColumns.BUYIN_PRICE);
		return this;
	}

	public GameContentValues putBuyinChips(Integer value) {
		mContentValues.put(GameColumns.BUYIN_CHIPS, value);
		return this;
	}

	public GameContentValues putBuyinChipsNull() {
		mContentValues.putNull(GameColumns.BUYIN_CHIPS);
		return this;
	}

	public GameContentValues putRebuyPrice(Integer value) {
		mContentValues.put(GameColumns.REBUY_PRICE, value);
		return this;
	}

	public GameContentValues putRebuyPriceNull() {
		mContentValues.putNull(GameColumns.REBUY_PRICE);
		return this;
	}

	public GameContentValues putRebuyChips(Integer value) {
		mContentValues.put(GameColumns.REBUY_CHIPS, value);
		return this;
	}

	public GameContentValues putRebuyChipsNull() {
		mContentValues.putNull(GameColumns.REBUY_CHIPS);
		return this;
	}

	public GameContentValues putRebuyLimit(Integer value) {
		mContentValues.put(GameColumns.REBUY_LIMIT, value);
		return this;
	}

	public GameContentValues putRebuyLimitNull() {
		mContentValues.putNull(GameColumns.REBUY_LIMIT);
		return this;
	}

	public GameContentValues putGameDuration(Integer value) {
		mContentValues.put(GameColumns.GAME_DURATION, value);
		return this;
	}

	public GameContentValues putGameDurationNull() {
		mContentValues.putNull(GameColumns.GAME_DURATION);
		return this;
	}

	public GameContentValues putLevelDuration(Integer value) {
		mContentValues.put(GameColumns.LEVEL_DURATION, value);
		return this;
	}

	public GameContentValues putLevelDurationNull() {
		mContentValues.putNull(GameColumns.LEVEL_DURATION);
		return this;
	}

	public GameContentValues putBreakDuration(Integer value) {
		mContentValues.put(GameColumns.BREAK_DURATION, value);
		return this;
	}

	public GameContentValues putBreakDurationNull() {
		mContentValues.putNull(GameColumns.BREAK_DURATION);
		return this;
	}

	public GameContentValues putBreaksFrequency(Integer value) {
		mContentValues.put(GameColumns.BREAKS_FREQUENCY, value);
		return this;
	}

	public GameContentValues putBreaksFrequencyNull() {
		mContentValues.putNull(GameColumns.BREAKS_FREQUENCY);
		return this;
	}

	public GameContentValues putRebuyTime(Integer value) {
		mContentValues.put(GameColumns.REBUY_TIME, value);
		return this;
	}

	public GameContentValues putRebuyTimeNull() {
		mContentValues.putNull(GameColumns.REBUY_TIME);
		return this;
	}

	public GameContentValues putLateRegistrationPeriod(Integer value) {
		mContentValues.put(GameColumns.LATE_REGISTRATION_PERIOD, value);
		return this;
	}

	public GameContentValues putLateRegistrationPeriodNull() {
		mContentValues.putNull(GameColumns.LATE_REGISTRATION_PERIOD);
		return this;
	}

	/**
	 * Forced bets are one text value, and any structure inside the string is left to the code that
	 * builds and parses it. GameCursor returns it unchanged with getString.
	 */
	public GameContentValues putForcedBets(String value) {
		mContentValues.put(GameColumns.FORCED_BETS, value);
		return this;
	}

	public GameContentValues putForcedBetsNull() {
		mContentValues.putNull(GameColumns.FORCED_BETS);
		return this;
	}

	/**
	 * Like forced bets, this is one string column, written and read back as text with no
	 * conversion here.
	 */
	public GameContentValues putPrizeCoefficients(String value) {
		mContentValues.put(GameColumns.PRIZE_COEFFICIENTS, value);
		return this;
	}

	public GameContentValues putPrizeCoefficientsNull() {
		mContentValues.putNull(GameColumns.PRIZE_COEFFICIENTS);
		return this;
	}

	/**
	 * Stored like rake_all_type, as a Boolean column that GameCursor reads with getBoolean.
	 */
	public GameContentValues putUnlimitedTournament(Boolean value) {
		mContentValues.put(GameColumns.UNLIMITED_TOURNAMENT, value);
		return this;
	}

	public GameContentValues putUnlimitedTournamentNull() {
		mContentValues.putNull(GameColumns.UNLIMITED_TOURNAMENT);
		return this;
	}

	/**
	 * The only Long column in the table, so start_time can hold values beyond the Integer range;
	 * GameCursor reads it with getLongOrNull.
	 */
	public GameContentValues putStartTime(Long value) {
		mContentValues.put(GameColumns.START_TIME, value);
		return this;
	}

	public GameContentValues putStartTimeNull() {
		mContentValues.putNull(GameColumns.START_TIME);
		return this;
	}

	public GameContentValues putCurrentLevel(Integer value) {
		mContentValues.put(GameColumns.CURRENT_LEVEL, value);
		return this;
	}

	public GameContentValues putCurrentLevelNull() {
		mContentValues.putNull(GameColumns.CURRENT_LEVEL);
		return this;
	}

	public GameContentValues putGameState(Integer value) {
		mContentValues.put(GameColumns.GAME_STATE, value);
		return this;
	}

	public GameContentValues putGameStateNull() {
		mContentValues.putNull(GameColumns.GAME_STATE);
		return this;
	}

	public GameContentValues putTimeExpired(Integer value) {
		mContentValues.put(GameColumns.TIME_EXPIRED, value);
		return this;
	}

	public GameContentValues putTimeExpiredNull() {
		mContentValues.putNull(GameColumns.TIME_EXPIRED);
		return this;
	}

	/**
	 * Prize fund is the second Double column besides rake percent, so fractional amounts are kept
	 * on write.
	 */
	public GameContentValues putPrizeFund(Double value) {
		mContentValues.put(GameColumns.PRIZE_FUND, value);
		return this;
	}

	public GameContentValues putPrizeFundNull() {
		mContentValues.putNull(GameColumns.PRIZE_FUND);
		return this;
	}

	public GameContentValues putLastAddonePrice(Integer value) {
		mContentValues.put(GameColumns.LAST_ADDONE_PRICE, value);
		return this;
	}

	public GameContentValues putLastAddonePriceNull() {
		mContentValues.putNull(GameColumns.LAST_ADDONE_PRICE);
		return this;
	}

	public GameContentValues putLastRebuyPrice(Integer value) {
		mContentValues.put(GameColumns.LAST_REBUY_PRICE, value);
		return this;
	}

	public GameContentValues putLastRebuyPriceNull() {
		mContentValues.putNull(GameColumns.LAST_REBUY_PRICE);
		return this;
	}

	/**
	 * The four remained timer columns are plain Integer values, each written on its own. Nothing
	 * here keeps them consistent with level_duration, break_duration or each other.
	 */
	public GameContentValues putRemainedRebuyTimer(Integer value) {
		mContentValues.put(GameColumns.REMAINED_REBUY_TIMER, value);
		return this;
	}

	public GameContentValues putRemainedRebuyTimerNull() {
		mContentValues.putNull(GameColumns.REMAINED_REBUY_TIMER);
		return this;
	}

	public GameContentValues putRemainedLevelTimer(Integer value) {
		mContentValues.put(GameColumns.REMAINED_LEVEL_TIMER, value);
		return this;
	}

	public GameContentValues putRemainedLevelTimerNull() {
		mContentValues.putNull(GameColumns.REMAINED_LEVEL_TIMER);
		return this;
	}

	public GameContentValues putRemainedBreakTimer(Integer value) {
		mContentValues.put(GameColumns.REMAINED_BREAK_TIMER, value);
		return this;
	}

	public GameContentValues putRemainedBreakTimerNull() {
		mContentValues.putNull(GameColumns.REMAINED_BREAK_TIMER);
		return this;
	}

	public GameContentValues putRemainedToBreakTimer(Integer value) {
		mContentValues.put(GameColumns.REMAINED_TO_BREAK_TIMER, value);
		return this;
	}

	/**
	 * Like every other putXxxNull, this only marks the key; the database does not change until
	 * update is called.
	 */
	public GameContentValues putRemainedToBreakTimerNull() {
		mContentValues.putNull(GameColumns.REMAINED_TO_BREAK_TIMER);
		return this;
	}
}
