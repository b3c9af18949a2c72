package com.quararix.android.apps.pokertimerdb.game;

import android.database.Cursor;

import com.quararix.android.apps.pokertimerdb.base.AbstractCursor;

/**
 * Cursor wrapper for the {@code game} table.
 */
public class GameCursor extends AbstractCursor {
	/**
	 * Wraps a cursor, normally one queried with GameColumns.FULL_PROJECTION. Every getter reads
	 * the row the cursor currently sits on, so move it to a valid row first.
	 */
	public GameCursor(Cursor cursor) {
		super(cursor);
	}

	/**
	 * The name
	 */
	public String getName() {
		// Read through the column index directly, unlike the nullable getters below that go
		// through the OrNull helpers.
		return getString(getCachedColumnIndexOrThrow(GameColumns.NAME));
	}

	/**
	 * Get the {@code tournament_type} value.
	 * Can be {@code null}.
	 */
	public Integer getTournamentType() {
		return getIntegerOrNull(GameColumns.TOURNAMENT_TYPE);
	}

	/**
	 * Get the {@code rake_percent} value.
	 * Can be {@code null}.
	 */
	public Double getRakePercent() {
		return getDoubleOrNull(GameColumns.RAKE_PERCENT);
	}

	/**
	 * Written by putRakeAllType, where SQLite holds it as an integer. The conversion back to
	 * Boolean happens in the base class.
	 */
	public Boolean getRakeAllType() {
		return getBoolean(GameColumns.RAKE_ALL_TYPE);
	}

	/**
	 * Get the {@code addon_price} value.
	 * Can be {@code null}.
	 */
	public Integer getAddonPrice() {
		return getIntegerOrNull(GameColumns.ADDON_PRICE);
	}

	/**
	 * Get the {@code addon_chips} value.
	 * Can be {@code null}.
	 */
	public Integer getAddonChips() {
		return getIntegerOrNull(GameColumns.ADDON_CHIPS);
	}

	/**
	 * Get the {@code addon_limit} value.
	 * Can be {@code null}.
	 */
	public Integer getAddonLimit() {
		return getIntegerOrNull(GameColumns.ADDON_LIMIT);
	}

	/**
	 * Get the {@code buyin_price} value.
	 * Can be {@code null}.
	 */
	public Integer getBuyinPrice() {
		return getIntegerOrNull(GameColumns.BUYIN_PRICE);
	}

	/**
	 * Get the {@code buyin_chips} value.
	 * Can be {@code null}.
	 */
	public Integer getBuyinChips() {
		return getIntegerOrNull(GameColumns.BUYIN_CHIPS);
	}

	/**
	 * Get the {@code rebuy_price} value.
	 * Can be {@code null}.
	 */
	public Integer getRebuyPrice() {
		return getIntegerOrNull(GameColumns.REBUY_PRICE);
	}

	/**
	 * Get the {@code rebuy_chips} value.
	 * Can be {@code null}.
	 */
	public Integer getRebuyChips() {
		return getIntegerOrNull(GameColumns.REBUY_CHIPS);
	}

	/**
	 * Get the {@code rebuy_limit} value.
	 * Can be {@code null}.
	 */
	public Integer getRebuyLimit() {
		return getIntegerOrNull(GameColumns.REBUY_LIMIT);
	}

	/**
	 * Get the {@code game_duration} value.
	 * Can be {@code null}.
	 */
	public Integer getGameDuration() {
		return getIntegerOrNull(GameColumns.GAME_DURATION);
	}

	/**
	 * Get the {@code level_duration} value.
	 * Can be {@code null}.
	 */
	public Integer getLevelDuration() {
		return getIntegerOrNull(GameColumns.LEVEL_DURATION);
	}

	/**
	 * Get the {@code break_duration} value.
	 * Can be {@code null}.
	 */
	public Integer getBreakDuration() {
		return getIntegerOrNull(GameColumns.BREAK_DURATION);
	}

	/**
	 * Get the {@code breaks_frequency} value.
	 * Can be {@code null}.
	 */
	public Integer getBreaksFrequency() {
		return getIntegerOrNull(GameColumns.BREAKS_FREQUENCY);
	}

	/**
	 * Get the {@code rebuy_time} value.
	 * Can be {@code null}.
	 */
	public Integer getRebuyTime() {
		return getIntegerOrNull(GameColumns.REBUY_TIME);
	}

	/**
	 * Get the {@code late_registration_period} value.
	 * Can be {@code null}.
	 */
	public Integer getLateRegistrationPeriod() {
		return getIntegerOrNull(GameColumns.LATE_REGISTRATION_PERIOD);
	}

	/**
	 * Returned exactly as stored. Splitting or parsing the forced bets string is left to the
	 * caller.
	 */
	public String getForcedBets() {
		return getString(getCachedColumnIndexOrThrow(GameColumns.FORCED_BETS));
	}

	/**
	 * Returned exactly as stored, with any parsing of the coefficients left to the caller.
	 */
	public String getPrizeCoefficients() {
		return getString(getCachedColumnIndexOrThrow(GameColumns.PRIZE_COEFFICIENTS));
	}

	public Boolean getUnlimitedTournament() {
		return getBoolean(GameColumns.UNLIMITED_TOURNAMENT);
	}

	/**
	 * Get the {@code start_time} value.
	 * Can be {@code null}.
	 */
	public Long getStartTime() {
		// Read as Long to match putStartTime. Reading it as an Integer would lose values beyond 32
		// bits.
		return getLongOrNull(GameColumns.START_TIME);
	}

	/**
	 * Get the {@code current_level} value.
	 * Can be {@code null}.
	 */
	public Integer getCurrentLevel() {
		return getIntegerOrNull(GameColumns.CURRENT_LEVEL);
	}

	/**
	 * Get the {@code game_state} value.
	 * Can be {@code null}.
	 */
	public Integer getGameState() {
		return getIntegerOrNull(GameColumns.GAME_STATE);
	}

	/**
	 * Get the {@code time_expired} value.
	 * Can be {@code null}.
	 */
	public Integer getTimeExpired() {
		return getIntegerOrNull(GameColumns.TIME_EXPIRED);
	}

	/**
	 * Get the {@code prize_fund} value.
	 * Can be {@code null}.
	 */
	public Double getPrizeFund() {
		return getDoubleOrNull(GameColumns.PRIZE_FUND);
	}

	/**
	 * Get the {@code last_addone_price} value.
	 * Can be {@code null}.
	 */
	public Integer getLastAddonePrice() {
		return getIntegerOrNull(GameColumns.LAST_ADDONE_PRICE);
	}

	/**
	 * Get the {@code last_rebuy_price} value.
	 * Can be {@code null}.
	 */
	public Integer getLastRebuyPrice() {
		return getIntegerOrNull(GameColumns.LAST_REBUY_PRICE);
	}

	/**
	 * Get the {@code remained_rebuy_timer} value.
	 * Can be {@code null}.
	 */
	public Integer getRemainedRebuyTimer() {
		return getIntegerOrNull(GameColumns.REMAINED_REBUY_TIMER);
	}

	/**
	 * Get the {@code remained_level_timer} value.
	 * Can be {@code null}.
	 */
	public Integer getRemainedLevelTimer() {
		return getIntegerOrNull(GameColumns.REMAINED_LEVEL_TIMER);
	}

	/**
	 * Get the {@code remained_break_timer} value.
	 * Can be {@code null}.
	 */
	public Integer getRemainedBreakTimer() {
		return getIntegerOrNull(GameColumns.REMAINED_BREAK_TIMER);
	}

	/**
	 * Get the {@code remained_to_break_timer} value.
	 * Can be {@code null}.
	 */
	public Integer getRemainedToBreakTimer() {
		// Together with the other remained_* getters, this returns null for a timer that was never
		// set or was cleared with its Null setter. Callers must handle that before unboxing.
		return getIntegerOrNull(GameColumns.REMAINED_TO_BREAK_TIMER);
	}
}
