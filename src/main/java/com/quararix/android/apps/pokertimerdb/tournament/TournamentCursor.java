package com.quararix.android.apps.pokertimerdb.tournament;

import android.database.Cursor;

import com.quararix.android.apps.pokertimerdb.base.AbstractCursor;

/**
 * Typed row reader over a tournament query. Getters look up columns by name, so the query must
 * include every column that is read, as FULL_PROJECTION does.
 */
public class TournamentCursor extends AbstractCursor {
	/**
	 * Wraps the given cursor. It must be positioned on a row before any getter is called.
	 */
	public TournamentCursor(Cursor cursor) {
		super(cursor);
	}

    /**
     * Text columns go through getString with the cached column index rather than through an OrNull
     * helper.
     */
    public String getName() {
        String res = getString(getCachedColumnIndexOrThrow(TournamentColumns.NAME));
        return res;
    }

    public Integer getTournamentType() {
        Integer res = getIntegerOrNull(TournamentColumns.TOURNAMENT_TYPE);
        return res;
    }

    /**
     * Read as Double to match putRakePercent.
     */
    public Double getRakePercent() {
        Double res = getDoubleOrNull(TournamentColumns.RAKE_PERCENT);
        return res;
    }

    /**
     * Boolean columns use getBoolean, unlike the numeric getters, which use the OrNull helpers.
     */
    public Boolean getRakeAllType() {
        Boolean res = getBoolean(TournamentColumns.RAKE_ALL_TYPE);
        return res;
    }

    public Integer getAddonPrice() {
        Integer res = getIntegerOrNull(TournamentColumns.ADDON_PRICE);
        return res;
    }

    public Integer getAddonChips() {
        Integer res = getIntegerOrNull(TournamentColumns.ADDON_CHIPS);
        return res;
    }

    public Integer getAddonLimit() {
        Integer res = getIntegerOrNull(TournamentColumns.ADDON_LIMIT);
        return res;
    }

    public Integer getBuyinPrice() {
        Integer res = getIntegerOrNull(TournamentColumns.BUYIN_PRICE);
        return res;
    }

    public Integer getBuyinChips() {
        Integer res = getIntegerOrNull(TournamentColumns.BUYIN_CHIPS);
        return res;
    }

    public Integer getRebuyPrice() {
        Integer res = getIntegerOrNull(TournamentColumns.REBUY_PRICE);
        return res;
    }

    public Integer getRebuyChips() {
        Integer res = getIntegerOrNull(TournamentColumns.REBUY_CHIPS);
        return res;
    }

    public Integer getRebuyLimit() {
        Integer res = getIntegerOrNull(TournamentColumns.REBUY_LIMIT);
        return res;
    }

    public Integer getGameDuration() {
        Integer res = getIntegerOrNull(TournamentColumns.GAME_DURATION);
        return res;
    }

    public Integer getLevelDuration() {
        Integer res = getIntegerOrNull(TournamentColumns.LEVEL_DURATION);
        return res;
    }

    public Integer getBreakDuration() {
        Integer res = getIntegerOrNull(TournamentColumns.BREAK_DURATION);
        return res;
    }

    public Integer getBreaksFrequency() {
        Integer res = getIntegerOrNull(TournamentColumns.BREAKS_FREQUENCY);
        return res;
    }

    public Integer getRebuyTime() {
        Integer res = getIntegerOrNull(TournamentColumns.REBUY_TIME);
        return res;
    }

    public Integer getLateRegistrationPeriod() {
        Integer res = getIntegerOrNull(TournamentColumns.LATE_REGISTRATION_PERIOD);
        return res;
    }

    /**
     * Returned as stored text; decoding it is left to the caller.
     */
    public String getForcedBets() {
        String res = getString(getCachedColumnIndexOrThrow(TournamentColumns.FORCED_BETS));
        return res;
    }

    public String getPrizeCoefficients() {
        String res = getString(getCachedColumnIndexOrThrow(TournamentColumns.PRIZE_COEFFICIENTS));
        return res;
    }

    public Boolean getFavorite() {
        Boolean res = getBoolean(TournamentColumns.FAVORITE);
        return res;
    }

    public Integer getInitialBlindsLevel() {
        Integer res = getIntegerOrNull(TournamentColumns.INITIAL_BLINDS_LEVEL);
        return res;
    }

    public Boolean getUnlimitedTournament() {
        Boolean res = getBoolean(TournamentColumns.UNLIMITED_TOURNAMENT);
        return res;
    }
}
