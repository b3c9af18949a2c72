/*
 * Wraps a query Cursor and exposes each tournament column through a typed getter that looks the
 * column up by its TournamentColumns name. Values come from whichever row the wrapped cursor
 * currently points at, so callers position it before reading. Integer, Double and Boolean columns
 * go through base-class helpers that return boxed types, and the three text columns read the index
 * with getCachedColumnIndexOrThrow and call getString.
 */
package com.quararix.android.apps.pokertimerdb.tournament;

import android.database.Cursor;

import com.quararix.android.apps.pokertimerdb.base.AbstractCursor;

public class TournamentCursor extends AbstractCursor {
	/**
	 * Takes ownership of the given cursor through the base class; reads depend on it having been
	 * queried with a projection that contains the requested columns, such as FULL_PROJECTION.
	 */
	public TournamentCursor(Cursor cursor) {
		super(cursor);
	}

    public String getName() {
        // Text columns go through a cached column index instead of a name-based helper, so the
        // index lookup happens through the base class and not on every read.
        return getString(getCachedColumnIndexOrThrow(TournamentColumns.NAME));
    }

    public Integer getTournamentType() {
        // Returns a boxed Integer so callers must check for null before unboxing.
        return getIntegerOrNull(TournamentColumns.TOURNAMENT_TYPE);
    }

    public Double getRakePercent() {
        return getDoubleOrNull(TournamentColumns.RAKE_PERCENT);
    }

    public Boolean getRakeAllType() {
        // Boolean getters serve the three flag columns written by the Boolean setters in
        // TournamentContentValues.
        return getBoolean(TournamentColumns.RAKE_ALL_TYPE);
    }

    public Integer getAddonPrice() {
        return getIntegerOrNull(TournamentColumns.ADDON_PRICE);
    }

    public Integer getAddonChips() {
        return getIntegerOrNull(TournamentColumns.ADDON_CHIPS);
    }

    public Integer getAddonLimit() {
        return getIntegerOrNull(TournamentColumns.ADDON_LIMIT);
    }

    public Integer getBuyinPrice() {
        return getIntegerOrNull(TournamentColumns.BUYIN_PRICE);
    }

    public Integer getBuyinChips() {
        return getIntegerOrNull(TournamentColumns.BUYIN_CHIPS);
    }

    public Integer getRebuyPrice() {
        return getIntegerOrNull(TournamentColumns.REBUY_PRICE);
    }

    public Integer getRebuyChips() {
        return getIntegerOrNull(TournamentColumns.REBUY_CHIPS);
    }

    public Integer getRebuyLimit() {
        return getIntegerOrNull(TournamentColumns.REBUY_LIMIT);
    }

    public Integer getGameDuration() {
        return getIntegerOrNull(TournamentColumns.GAME_DURATION);
    }

    public Integer getLevelDuration() {
        return getIntegerOrNull(TournamentColumns.LEVEL_DURATION);
    }

    public Integer getBreakDuration() {
        return getIntegerOrNull(TournamentColumns.BREAK_DURATION);
    }

    public Integer getBreaksFrequency() {
        return getIntegerOrNull(TournamentColumns.BREAKS_FREQUENCY);
    }

    public Integer getRebuyTime() {
        return getIntegerOrNull(TournamentColumns.REBUY_TIME);
    }

    public Integer getLateRegistrationPeriod() {
        return getIntegerOrNull(TournamentColumns.LATE_REGISTRATION_PERIOD);
    }

    public String getForcedBets() {
        // FORCED_BETS and PRIZE_COEFFICIENTS come back as the raw stored text; any splitting into
        // values is left to callers.
        return getString(getCachedColumnIndexOrThrow(TournamentColumns.FORCED_BETS));
    }

    public String getPrizeCoefficients() {
        return getString(getCachedColumnIndexOrThrow(TournamentColumns.PRIZE_COEFFICIENTS));
    }

    public Boolean getFavorite() {
        return getBoolean(TournamentColumns.FAVORITE);
    }

    public Integer getInitialBlindsLevel() {
        return getIntegerOrNull(TournamentColumns.INITIAL_BLINDS_LEVEL);
    }

    public Boolean getUnlimitedTournament() {
        // Final getter; a column added to TournamentColumns needs a getter here to be readable
        // through this wrapper.
        return getBoolean(TournamentColumns.UNLIMITED_TOURNAMENT);
    }
}
