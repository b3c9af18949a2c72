/*
 * Builds a filter over tournament rows through chained calls, then runs it against a
 * ContentResolver and wraps the result in a TournamentCursor. Each filter method hands a column
 * name and its arguments to one of the inherited add helpers and returns the same instance, so
 * calls can be strung together before a query. The query methods read the accumulated state back
 * through sel() and args() and target the URI from uri(), so filters must be added before
 * querying. Filters added after a query affect only later queries. The two shorter query overloads
 * fill in null for projection and sort order and delegate to the three-argument form.
 */
package com.quararix.android.apps.pokertimerdb.tournament;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractSelection;

/**
 * Selection for tournaments.
 */
@SuppressWarnings({"unused", "JavadocReference"})
public class TournamentSelection extends AbstractSelection<TournamentSelection> {
    // Supplies the URI that query hands to the resolver, so every query from this class goes to
    // TournamentColumns.CONTENT_URI whatever filters were chained.
    @Override
    public Uri uri() {
        return TournamentColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is inefficient.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code TournamentCursor} object, which is positioned before the first entry, or null.
     */
    public TournamentCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The selection text and its arguments are read from the base class at this moment, so the
        // cursor reflects exactly the filters chained so far. sortOrder passes straight through as
        // the body of the ORDER BY clause.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // ContentResolver.query may return null; in that case no wrapper is built and the caller
        // receives null, so callers must check before iterating.
        if (cursor == null) return null;
        return new TournamentCursor(cursor);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, projection, null)}.
     */
    public TournamentCursor query(ContentResolver contentResolver, String[] projection) {
        // Delegating keeps the resolver call and the null check in one place, so a change to query
        // behaviour needs editing only in the three-argument form.
        return query(contentResolver, projection, null);
    }


    /**
     * Equivalent of calling {@code query(contentResolver, null, null)}.
     */
    public TournamentCursor query(ContentResolver contentResolver) {
        // Both arguments are null here, so every column comes back; use the two-argument form to
        // limit the projection when only a few columns are read.
        return query(contentResolver, null, null);
    }

    /**
     * Return only rows with a {@link TournamentColumns#_ID} column whose value is one of the specified {@code values}
     */
    public TournamentSelection id(long... values) {
        // The primitive long[] is routed through toObjectArray, unlike the Integer and String
        // filters, which pass their boxed arrays straight to addEquals. For example, id(3, 7)
        // hands the values 3 and 7 to the _id condition.
        addEquals("_id", toObjectArray(values));
        return this;
    }


    // Equality filters take varargs so several accepted values fit in one call, e.g.
    // name("Friday", "Sunday"). The column is a string literal rather than a TournamentColumns
    // constant, so renaming the column means editing these literals as well.
    public TournamentSelection name(String... value) {
        addEquals("name", value);
        return this;
    }

    // Calling name and nameNot on one selection adds two separate conditions; how they are joined
    // is decided by the base class, not here.
    public TournamentSelection nameNot(String... value) {
        addNotEquals("name", value);
        return this;
    }

    // Only the text columns name, prize_coefficients and forced_bets get Like filters; the numeric
    // columns get ordering comparisons instead.
    public TournamentSelection nameLike(String... value) {
        addLike("name", value);
        return this;
    }

    // Equality forms take boxed Integer varargs, while the Gt, GtEq, Lt and LtEq forms below take
    // one primitive int. A range therefore needs two calls, e.g.
    // levelDurationGtEq(10).levelDurationLt(20) adds a lower and an upper bound as two conditions.
    public TournamentSelection levelDuration(Integer... value) {
        addEquals("level_duration", value);
        return this;
    }

    public TournamentSelection levelDurationNot(Integer... value) {
        addNotEquals("level_duration", value);
        return this;
    }

    // The primitive parameter means a null bound cannot be passed here, unlike the Integer varargs
    // of the equality filters.
    public TournamentSelection levelDurationGt(int value) {
        addGreaterThan("level_duration", value);
        return this;
    }

    public TournamentSelection levelDurationGtEq(int value) {
        addGreaterThanOrEquals("level_duration", value);
        return this;
    }

    public TournamentSelection levelDurationLt(int value) {
        addLessThan("level_duration", value);
        return this;
    }

    public TournamentSelection levelDurationLtEq(int value) {
        addLessThanOrEquals("level_duration", value);
        return this;
    }

    // Same six-method pattern as level_duration, with only the column literal differing. A new
    // integer column means copying one block and changing the string in all six methods.
    public TournamentSelection buyinChips(Integer... value) {
        addEquals("buyin_chips", value);
        return this;
    }

    public TournamentSelection buyinChipsNot(Integer... value) {
        addNotEquals("buyin_chips", value);
        return this;
    }

    public TournamentSelection buyinChipsGt(int value) {
        addGreaterThan("buyin_chips", value);
        return this;
    }

    public TournamentSelection buyinChipsGtEq(int value) {
        addGreaterThanOrEquals("buyin_chips", value);
        return this;
    }

    public TournamentSelection buyinChipsLt(int value) {
        addLessThan("buyin_chips", value);
        return this;
    }

    public TournamentSelection buyinChipsLtEq(int value) {
        addLessThanOrEquals("buyin_chips", value);
        return this;
    }

    // Each call adds a condition rather than replacing one, so calling buyinPrice twice adds two
    // equality conditions on buyin_price.
    public TournamentSelection buyinPrice(Integer... value) {
        addEquals("buyin_price", value);
        return this;
    }

    public TournamentSelection buyinPriceNot(Integer... value) {
        addNotEquals("buyin_price", value);
        return this;
    }

    public TournamentSelection buyinPriceGt(int value) {
        addGreaterThan("buyin_price", value);
        return this;
    }

    public TournamentSelection buyinPriceGtEq(int value) {
        addGreaterThanOrEquals("buyin_price", value);
        return this;
    }

    public TournamentSelection buyinPriceLt(int value) {
        addLessThan("buyin_price", value);
        return this;
    }

    public TournamentSelection buyinPriceLtEq(int value) {
        addLessThanOrEquals("buyin_price", value);
        return this;
    }

    // rebuy_limit and the other rebuy columns follow the integer pattern; rebuyLimitGt(0), for
    // example, adds a strict bound that leaves out a stored 0.
    public TournamentSelection rebuyLimit(Integer... value) {
        addEquals("rebuy_limit", value);
        return this;
    }

    public TournamentSelection rebuyLimitNot(Integer... value) {
        addNotEquals("rebuy_limit", value);
        return this;
    }

    public TournamentSelection rebuyLimitGt(int value) {
        addGreaterThan("rebuy_limit", value);
        return this;
    }

    public TournamentSelection rebuyLimitGtEq(int value) {
        addGreaterThanOrEquals("rebuy_limit", value);
        return this;
    }

    public TournamentSelection rebuyLimitLt(int value) {
        addLessThan("rebuy_limit", value);
        return this;
    }

    public TournamentSelection rebuyLimitLtEq(int value) {
        addLessThanOrEquals("rebuy_limit", value);
        return this;
    }

    // The GtEq and LtEq variants include the bound itself, so rebuyPriceGtEq(100) adds a condition
    // that a price of exactly 100 meets, while rebuyPriceGt(100) does not.
    public TournamentSelection rebuyPrice(Integer... value) {
        addEquals("rebuy_price", value);
        return this;
    }

    public TournamentSelection rebuyPriceNot(Integer... value) {
        addNotEquals("rebuy_price", value);
        return this;
    }

    public TournamentSelection rebuyPriceGt(int value) {
        addGreaterThan("rebuy_price", value);
        return this;
    }

    public TournamentSelection rebuyPriceGtEq(int value) {
        addGreaterThanOrEquals("rebuy_price", value);
        return this;
    }

    public TournamentSelection rebuyPriceLt(int value) {
        addLessThan("rebuy_price", value);
        return this;
    }

    public TournamentSelection rebuyPriceLtEq(int value) {
        addLessThanOrEquals("rebuy_price", value);
        return this;
    }

    public TournamentSelection rebuyChips(Integer... value) {
        addEquals("rebuy_chips", value);
        return this;
    }

    public TournamentSelection rebuyChipsNot(Integer... value) {
        addNotEquals("rebuy_chips", value);
        return this;
    }

    public TournamentSelection rebuyChipsGt(int value) {
        addGreaterThan("rebuy_chips", value);
        return this;
    }

    public TournamentSelection rebuyChipsGtEq(int value) {
        addGreaterThanOrEquals("rebuy_chips", value);
        return this;
    }

    public TournamentSelection rebuyChipsLt(int value) {
        addLessThan("rebuy_chips", value);
        return this;
    }

    public TournamentSelection rebuyChipsLtEq(int value) {
        addLessThanOrEquals("rebuy_chips", value);
        return this;
    }

    // rebuy_time is compared as a plain integer, so bounds passed here must use the same unit as
    // the values stored in that column.
    public TournamentSelection rebuyTime(Integer... value) {
        addEquals("rebuy_time", value);
        return this;
    }

    public TournamentSelection rebuyTimeNot(Integer... value) {
        addNotEquals("rebuy_time", value);
        return this;
    }

    public TournamentSelection rebuyTimeGt(int value) {
        addGreaterThan("rebuy_time", value);
        return this;
    }

    public TournamentSelection rebuyTimeGtEq(int value) {
        addGreaterThanOrEquals("rebuy_time", value);
        return this;
    }

    public TournamentSelection rebuyTimeLt(int value) {
        addLessThan("rebuy_time", value);
        return this;
    }

    public TournamentSelection rebuyTimeLtEq(int value) {
        addLessThanOrEquals("rebuy_time", value);
        return this;
    }

    // tournament_type is stored as an integer, so ordering filters such as tournamentTypeLt(2)
    // compare the raw codes numerically.
    public TournamentSelection tournamentType(Integer... value) {
        addEquals("tournament_type", value);
        return this;
    }

    public TournamentSelection tournamentTypeNot(Integer... value) {
        addNotEquals("tournament_type", value);
        return this;
    }

    public TournamentSelection tournamentTypeGt(int value) {
        addGreaterThan("tournament_type", value);
        return this;
    }

    public TournamentSelection tournamentTypeGtEq(int value) {
        addGreaterThanOrEquals("tournament_type", value);
        return this;
    }

    public TournamentSelection tournamentTypeLt(int value) {
        addLessThan("tournament_type", value);
        return this;
    }

    public TournamentSelection tournamentTypeLtEq(int value) {
        addLessThanOrEquals("tournament_type", value);
        return this;
    }

    // Boolean filters take one value, not varargs, and pass it through toObjectArray before
    // addEquals. No Not variant exists, so favorite(true) and favorite(false) are the two ways to
    // split rows on this column.
    public TournamentSelection favorite(Boolean value) {
        addEquals("favorite", toObjectArray(value));
        return this;
    }

    public TournamentSelection breakDuration(Integer... value) {
        addEquals("break_duration", value);
        return this;
    }

    public TournamentSelection breakDurationNot(Integer... value) {
        addNotEquals("break_duration", value);
        return this;
    }

    public TournamentSelection breakDurationGt(int value) {
        addGreaterThan("break_duration", value);
        return this;
    }

    public TournamentSelection breakDurationGtEq(int value) {
        addGreaterThanOrEquals("break_duration", value);
        return this;
    }

    public TournamentSelection breakDurationLt(int value) {
        addLessThan("break_duration", value);
        return this;
    }

    public TournamentSelection breakDurationLtEq(int value) {
        addLessThanOrEquals("break_duration", value);
        return this;
    }

    // breaks_frequency has the full six-method integer set, like break_duration above; the two are
    // separate columns and are filtered independently.
    public TournamentSelection breaksFrequency(Integer... value) {
        addEquals("breaks_frequency", value);
        return this;
    }

    public TournamentSelection breaksFrequencyNot(Integer... value) {
        addNotEquals("breaks_frequency", value);
        return this;
    }

    public TournamentSelection breaksFrequencyGt(int value) {
        addGreaterThan("breaks_frequency", value);
        return this;
    }

    public TournamentSelection breaksFrequencyGtEq(int value) {
        addGreaterThanOrEquals("breaks_frequency", value);
        return this;
    }

    public TournamentSelection breaksFrequencyLt(int value) {
        addLessThan("breaks_frequency", value);
        return this;
    }

    public TournamentSelection breaksFrequencyLtEq(int value) {
        addLessThanOrEquals("breaks_frequency", value);
        return this;
    }

    // Combining game_duration bounds with others chains normally, e.g.
    // gameDurationLtEq(240).favorite(true), since each call returns this.
    public TournamentSelection gameDuration(Integer... value) {
        addEquals("game_duration", value);
        return this;
    }

    public TournamentSelection gameDurationNot(Integer... value) {
        addNotEquals("game_duration", value);
        return this;
    }

    public TournamentSelection gameDurationGt(int value) {
        addGreaterThan("game_duration", value);
        return this;
    }

    public TournamentSelection gameDurationGtEq(int value) {
        addGreaterThanOrEquals("game_duration", value);
        return this;
    }

    public TournamentSelection gameDurationLt(int value) {
        addLessThan("game_duration", value);
        return this;
    }

    public TournamentSelection gameDurationLtEq(int value) {
        addLessThanOrEquals("game_duration", value);
        return this;
    }

    // prize_coefficients is matched as text, so equality compares the whole stored string; use
    // prizeCoefficientsLike when only part of it is known.
    public TournamentSelection prizeCoefficients(String... value) {
        addEquals("prize_coefficients", value);
        return this;
    }

    public TournamentSelection prizeCoefficientsNot(String... value) {
        addNotEquals("prize_coefficients", value);
        return this;
    }

    public TournamentSelection prizeCoefficientsLike(String... value) {
        addLike("prize_coefficients", value);
        return this;
    }

    // forced_bets is also a text column, with the same three filters as name: equality, inequality
    // and Like.
    public TournamentSelection forcedBets(String... value) {
        addEquals("forced_bets", value);
        return this;
    }

    public TournamentSelection forcedBetsNot(String... value) {
        addNotEquals("forced_bets", value);
        return this;
    }

    public TournamentSelection forcedBetsLike(String... value) {
        addLike("forced_bets", value);
        return this;
    }

    // A single Boolean like favorite; unlimitedTournament(true) adds one equality condition on
    // unlimited_tournament.
    public TournamentSelection unlimitedTournament(Boolean value) {
        addEquals("unlimited_tournament", toObjectArray(value));
        return this;
    }

    // The addon columns mirror the rebuy columns method for method, each with equality, inequality
    // and four ordering comparisons.
    public TournamentSelection addonLimit(Integer... value) {
        addEquals("addon_limit", value);
        return this;
    }

    public TournamentSelection addonLimitNot(Integer... value) {
        addNotEquals("addon_limit", value);
        return this;
    }

    public TournamentSelection addonLimitGt(int value) {
        addGreaterThan("addon_limit", value);
        return this;
    }

    public TournamentSelection addonLimitGtEq(int value) {
        addGreaterThanOrEquals("addon_limit", value);
        return this;
    }

    public TournamentSelection addonLimitLt(int value) {
        addLessThan("addon_limit", value);
        return this;
    }

    public TournamentSelection addonLimitLtEq(int value) {
        addLessThanOrEquals("addon_limit", value);
        return this;
    }

    public TournamentSelection addonPrice(Integer... value) {
        addEquals("addon_price", value);
        return this;
    }

    public TournamentSelection addonPriceNot(Integer... value) {
        addNotEquals("addon_price", value);
        return this;
    }

    public TournamentSelection addonPriceGt(int value) {
        addGreaterThan("addon_price", value);
        return this;
    }

    public TournamentSelection addonPriceGtEq(int value) {
        addGreaterThanOrEquals("addon_price", value);
        return this;
    }

    public TournamentSelection addonPriceLt(int value) {
        addLessThan("addon_price", value);
        return this;
    }

    public TournamentSelection addonPriceLtEq(int value) {
        addLessThanOrEquals("addon_price", value);
        return this;
    }

    public TournamentSelection addonChips(Integer... value) {
        addEquals("addon_chips", value);
        return this;
    }

    public TournamentSelection addonChipsNot(Integer... value) {
        addNotEquals("addon_chips", value);
        return this;
    }

    public TournamentSelection addonChipsGt(int value) {
        addGreaterThan("addon_chips", value);
        return this;
    }

    public TournamentSelection addonChipsGtEq(int value) {
        addGreaterThanOrEquals("addon_chips", value);
        return this;
    }

    public TournamentSelection addonChipsLt(int value) {
        addLessThan("addon_chips", value);
        return this;
    }

    public TournamentSelection addonChipsLtEq(int value) {
        addLessThanOrEquals("addon_chips", value);
        return this;
    }

    // initialBlindsLevelGtEq(1) together with initialBlindsLevelLtEq(5) adds two conditions
    // bounding the starting level from both sides.
    public TournamentSelection initialBlindsLevel(Integer... value) {
        addEquals("initial_blinds_level", value);
        return this;
    }

    public TournamentSelection initialBlindsLevelNot(Integer... value) {
        addNotEquals("initial_blinds_level", value);
        return this;
    }

    public TournamentSelection initialBlindsLevelGt(int value) {
        addGreaterThan("initial_blinds_level", value);
        return this;
    }

    public TournamentSelection initialBlindsLevelGtEq(int value) {
        addGreaterThanOrEquals("initial_blinds_level", value);
        return this;
    }

    public TournamentSelection initialBlindsLevelLt(int value) {
        addLessThan("initial_blinds_level", value);
        return this;
    }

    public TournamentSelection initialBlindsLevelLtEq(int value) {
        addLessThanOrEquals("initial_blinds_level", value);
        return this;
    }

    // The third Boolean column, handled like favorite and unlimitedTournament through
    // toObjectArray with one value per call.
    public TournamentSelection rakeAllType(Boolean value) {
        addEquals("rake_all_type", toObjectArray(value));
        return this;
    }

    // late_registration_period uses the integer pattern; late_registration_period values are
    // compared as whole numbers.
    public TournamentSelection lateRegistrationPeriod(Integer... value) {
        addEquals("late_registration_period", value);
        return this;
    }

    public TournamentSelection lateRegistrationPeriodNot(Integer... value) {
        addNotEquals("late_registration_period", value);
        return this;
    }

    public TournamentSelection lateRegistrationPeriodGt(int value) {
        addGreaterThan("late_registration_period", value);
        return this;
    }

    public TournamentSelection lateRegistrationPeriodGtEq(int value) {
        addGreaterThanOrEquals("late_registration_period", value);
        return this;
    }

    public TournamentSelection lateRegistrationPeriodLt(int value) {
        addLessThan("late_registration_period", value);
        return this;
    }

    public TournamentSelection lateRegistrationPeriodLtEq(int value) {
        addLessThanOrEquals("late_registration_period", value);
        return this;
    }

    // rake_percent is the only column filtered with Double and double values, so a comparison such
    // as rakePercentGt(2.5) keeps the fractional part that an int bound would drop.
    public TournamentSelection rakePercent(Double... value) {
        addEquals("rake_percent", value);
        return this;
    }

    public TournamentSelection rakePercentNot(Double... value) {
        addNotEquals("rake_percent", value);
        return this;
    }

    // The primitive double bound cannot be null, matching how the int comparison methods above
    // reject a missing bound at compile time.
    public TournamentSelection rakePercentGt(double value) {
        addGreaterThan("rake_percent", value);
        return this;
    }

    public TournamentSelection rakePercentGtEq(double value) {
        addGreaterThanOrEquals("rake_percent", value);
        return this;
    }

    public TournamentSelection rakePercentLt(double value) {
        addLessThan("rake_percent", value);
        return this;
    }

    public TournamentSelection rakePercentLtEq(double value) {
        addLessThanOrEquals("rake_percent", value);
        return this;
    }
}
