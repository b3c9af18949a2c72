/*
 * Builds filter conditions for the game table through chained calls and runs them as a content
 * resolver query. Each filter method passes a column-name literal and its value or values to a
 * helper inherited from AbstractSelection, then returns the same instance, so calls chain, as in
 * new GameSelection().name("x").gameStateLt(3). The conditions build up in that inherited state.
 * query reads them back through sel() and args() only when it runs, so every filter must be added
 * before query is called. The URI from uri() picks the content provider the resolver reaches, and
 * a non-null result is wrapped in a GameCursor.
 */
package com.quararix.android.apps.pokertimerdb.game;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quararix.android.apps.pokertimerdb.base.AbstractSelection;

/**
 * Selection for the game table.
 */
public class GameSelection extends AbstractSelection<GameSelection> {
    /**
     * Returning GameColumns.CONTENT_URI ties every query made through this class to that one
     * content URI, which query passes straight to the resolver.
     */
    @Override
    public Uri uri() {
        return GameColumns.CONTENT_URI;
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is
     *                        discouraged to prevent reading data from storage that isn't going to be used.
     * @param sortOrder       How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY
     *                        itself). Passing null will use the default sort order, which may be unordered.
     * @return A {@code GameCursor} object, which is positioned before the first entry, or null.
     */
    public GameCursor query(ContentResolver contentResolver, String[] projection, String sortOrder) {
        // The selection string and its argument array are built at this moment from the conditions
        // added so far, so a filter method called after query returns does not affect this result.
        Cursor cursor = contentResolver.query(uri(), projection, sel(), args(), sortOrder);
        // The resolver may return null instead of a cursor. That case goes back to the caller as
        // null rather than being wrapped, so callers must check before reading rows.
        if (cursor == null) {
            return null;
        }
        // A non-null cursor is handed to GameCursor, so callers read game rows through that type
        // instead of the plain Cursor.
        return new GameCursor(cursor);
    }

    /**
     * Query the given content resolver using this selection.
     *
     * @param contentResolver The content resolver to query.
     * @param projection      A list of which columns to return. Passing null will return all columns, which is
     *                        discouraged to prevent reading data from storage that isn't going to be used.
     * @return A {@code GameCursor} object, which is positioned before the first entry, or null.
     */
    public GameCursor query(ContentResolver contentResolver, String[] projection) {
        // Delegates with a null sortOrder, so this overload and the three-argument one share one
        // code path and the same null handling.
        return query(contentResolver, projection, null);
    }

    /**
     * Equivalent of calling {@code query(contentResolver, null, null)}.
     */
    public GameCursor query(ContentResolver contentResolver) {
        return query(contentResolver, null, null);
    }

    /**
     * Filters on the _id column. The values arrive as a primitive long[], which Java does not
     * treat as an array of objects, so they go through toObjectArray before addEquals. The boxed
     * Long... of startTime, by contrast, is handed over as it is.
     */
    public GameSelection id(long... value) {
        addEquals("_id", toObjectArray(value));
        return this;
    }

    /**
     * Equality filter on the name text column. The varargs let one call name several values:
     * name("a", "b") hands both strings to addEquals in a single array.
     */
    public GameSelection name(String... value) {
        addEquals("name", value);
        return this;
    }

    /**
     * The Not form has the same column and array shape as name and differs only in calling
     * addNotEquals. The two methods are a pair: excluding values uses this one, and matching
     * values uses name.
     */
    public GameSelection nameNot(String... value) {
        addNotEquals("name", value);
        return this;
    }

    /**
     * Pattern filter on name through addLike. Like methods exist only for the text columns name,
     * prize_coefficients and forced_bets, and those three columns have no Gt or Lt methods.
     */
    public GameSelection nameLike(String... value) {
        addLike("name", value);
        return this;
    }


    /**
     * start_time is the only column besides _id typed as long here. Its equality filters take Long
     * values and its range filters take a primitive long, so values beyond the int range can be
     * passed.
     */
    public GameSelection startTime(Long... value) {
        addEquals("start_time", value);
        return this;
    }

    public GameSelection startTimeNot(Long... value) {
        addNotEquals("start_time", value);
        return this;
    }

    /**
     * Range filters take one primitive value, so unlike the equality forms they cannot receive
     * null or several values. Gt maps to addGreaterThan and GtEq to addGreaterThanOrEquals. That
     * pair separates a strict bound from an inclusive one: startTimeGt(100) and startTimeGtEq(100)
     * differ only in the helper they call.
     */
    public GameSelection startTimeGt(long value) {
        addGreaterThan("start_time", value);
        return this;
    }

    public GameSelection startTimeGtEq(long value) {
        addGreaterThanOrEquals("start_time", value);
        return this;
    }

    /**
     * The Lt and LtEq forms mirror Gt and GtEq through addLessThan and addLessThanOrEquals. A
     * lower and an upper bound on start_time take two calls, each adding its own condition.
     */
    public GameSelection startTimeLt(long value) {
        addLessThan("start_time", value);
        return this;
    }

    public GameSelection startTimeLtEq(long value) {
        addLessThanOrEquals("start_time", value);
        return this;
    }

    /**
     * Most numeric columns from here on follow one six-method pattern. Equality and Not take boxed
     * Integer varargs, while Gt, GtEq, Lt and LtEq take a single int. Only the column-name literal
     * changes between groups, and that literal is the only link to the table's column, so it must
     * match exactly.
     */
    public GameSelection timeExpired(Integer... value) {
        addEquals("time_expired", value);
        return this;
    }

    public GameSelection timeExpiredNot(Integer... value) {
        addNotEquals("time_expired", value);
        return this;
    }

    public GameSelection timeExpiredGt(int value) {
        addGreaterThan("time_expired", value);
        return this;
    }

    public GameSelection timeExpiredGtEq(int value) {
        addGreaterThanOrEquals("time_expired", value);
        return this;
    }

    public GameSelection timeExpiredLt(int value) {
        addLessThan("time_expired", value);
        return this;
    }

    public GameSelection timeExpiredLtEq(int value) {
        addLessThanOrEquals("time_expired", value);
        return this;
    }

    /**
     * gameState(1, 2) puts both values in one array for addEquals, whereas gameStateGt accepts
     * exactly one bound per call.
     */
    public GameSelection gameState(Integer... value) {
        addEquals("game_state", value);
        return this;
    }

    public GameSelection gameStateNot(Integer... value) {
        addNotEquals("game_state", value);
        return this;
    }

    public GameSelection gameStateGt(int value) {
        addGreaterThan("game_state", value);
        return this;
    }

    public GameSelection gameStateGtEq(int value) {
        addGreaterThanOrEquals("game_state", value);
        return this;
    }

    public GameSelection gameStateLt(int value) {
        addLessThan("game_state", value);
        return this;
    }

    public GameSelection gameStateLtEq(int value) {
        addLessThanOrEquals("game_state", value);
        return this;
    }

    /**
     * A window such as currentLevelGtEq(3).currentLevelLtEq(5) needs two chained calls, one
     * condition per bound, because no method here takes both ends at once.
     */
    public GameSelection currentLevel(Integer... value) {
        addEquals("current_level", value);
        return this;
    }

    public GameSelection currentLevelNot(Integer... value) {
        addNotEquals("current_level", value);
        return this;
    }

    public GameSelection currentLevelGt(int value) {
        addGreaterThan("current_level", value);
        return this;
    }

    public GameSelection currentLevelGtEq(int value) {
        addGreaterThanOrEquals("current_level", value);
        return this;
    }

    public GameSelection currentLevelLt(int value) {
        addLessThan("current_level", value);
        return this;
    }

    public GameSelection currentLevelLtEq(int value) {
        addLessThanOrEquals("current_level", value);
        return this;
    }

    /**
     * The remained_level_timer, remained_to_break_timer, remained_break_timer and
     * remained_rebuy_timer groups repeat the same six methods. Each group touches only its own
     * column literal.
     */
    public GameSelection remainedLevelTimer(Integer... value) {
        addEquals("remained_level_timer", value);
        return this;
    }

    public GameSelection remainedLevelTimerNot(Integer... value) {
        addNotEquals("remained_level_timer", value);
        return this;
    }

    public GameSelection remainedLevelTimerGt(int value) {
        addGreaterThan("remained_level_timer", value);
        return this;
    }

    public GameSelection remainedLevelTimerGtEq(int value) {
        addGreaterThanOrEquals("remained_level_timer", value);
        return this;
    }

    public GameSelection remainedLevelTimerLt(int value) {
        addLessThan("remained_level_timer", value);
        return this;
    }

    public GameSelection remainedLevelTimerLtEq(int value) {
        addLessThanOrEquals("remained_level_timer", value);
        return this;
    }

    /**
     * Same six-method pattern as remainedLevelTimer, bound to remained_to_break_timer; the int
     * range methods accept negative values as well, since nothing here checks the sign.
     */
    public GameSelection remainedToBreakTimer(Integer... value) {
        addEquals("remained_to_break_timer", value);
        return this;
    }

    public GameSelection remainedToBreakTimerNot(Integer... value) {
        addNotEquals("remained_to_break_timer", value);
        return this;
    }

    public GameSelection remainedToBreakTimerGt(int value) {
        addGreaterThan("remained_to_break_timer", value);
        return this;
    }

    public GameSelection remainedToBreakTimerGtEq(int value) {
        addGreaterThanOrEquals("remained_to_break_timer", value);
        return this;
    }

    public GameSelection remainedToBreakTimerLt(int value) {
        addLessThan("remained_to_break_timer", value);
        return this;
    }

    public GameSelection remainedToBreakTimerLtEq(int value) {
        addLessThanOrEquals("remained_to_break_timer", value);
        return this;
    }

    /**
     * Equality on remained_break_timer. Passing no arguments yields an empty Integer array, and
     * what that means is left to addEquals.
     */
    public GameSelection remainedBreakTimer(Integer... value) {
        addEquals("remained_break_timer", value);
        return this;
    }

    public GameSelection remainedBreakTimerNot(Integer... value) {
        addNotEquals("remained_break_timer", value);
        return this;
    }

    public GameSelection remainedBreakTimerGt(int value) {
        addGreaterThan("remained_break_timer", value);
        return this;
    }

    public GameSelection remainedBreakTimerGtEq(int value) {
        addGreaterThanOrEquals("remained_break_timer", value);
        return this;
    }

    public GameSelection remainedBreakTimerLt(int value) {
        addLessThan("remained_break_timer", value);
        return this;
    }

    public GameSelection remainedBreakTimerLtEq(int value) {
        addLessThanOrEquals("remained_break_timer", value);
        return this;
    }

    /**
     * First method of the remained_rebuy_timer group, which follows the same Integer and int
     * signatures as the other timer groups above.
     */
    public GameSelection remainedRebuyTimer(Integer... value) {
        addEquals("remained_rebuy_timer", value);
        return this;
    }

    public GameSelection remainedRebuyTimerNot(Integer... value) {
        addNotEquals("remained_rebuy_timer", value);
        return this;
    }

    public GameSelection remainedRebuyTimerGt(int value) {
        addGreaterThan("remained_rebuy_timer", value);
        return this;
    }

    public GameSelection remainedRebuyTimerGtEq(int value) {
        addGreaterThanOrEquals("remained_rebuy_timer", value);
        return this;
    }

    public GameSelection remainedRebuyTimerLt(int value) {
        addLessThan("remained_rebuy_timer", value);
        return this;
    }

    public GameSelection remainedRebuyTimerLtEq(int value) {
        addLessThanOrEquals("remained_rebuy_timer", value);
        return this;
    }

    /**
     * buyin_price is filtered with Integer and int values, while prize_fund below uses Double and
     * double, so bounds for the two columns have different Java types.
     */
    public GameSelection buyinPrice(Integer... value) {
        addEquals("buyin_price", value);
        return this;
    }

    public GameSelection buyinPriceNot(Integer... value) {
        addNotEquals("buyin_price", value);
        return this;
    }

    public GameSelection buyinPriceGt(int value) {
        addGreaterThan("buyin_price", value);
        return this;
    }

    public GameSelection buyinPriceGtEq(int value) {
        addGreaterThanOrEquals("buyin_price", value);
        return this;
    }

    public GameSelection buyinPriceLt(int value) {
        addLessThan("buyin_price", value);
        return this;
    }

    public GameSelection buyinPriceLtEq(int value) {
        addLessThanOrEquals("buyin_price", value);
        return this;
    }

    /**
     * buyin_chips follows the plain six-method Integer pattern, with no Like method, since only
     * the text columns have one.
     */
    public GameSelection buyinChips(Integer... value) {
        addEquals("buyin_chips", value);
        return this;
    }

    public GameSelection buyinChipsNot(Integer... value) {
        addNotEquals("buyin_chips", value);
        return this;
    }

    public GameSelection buyinChipsGt(int value) {
        addGreaterThan("buyin_chips", value);
        return this;
    }

    public GameSelection buyinChipsGtEq(int value) {
        addGreaterThanOrEquals("buyin_chips", value);
        return this;
    }

    public GameSelection buyinChipsLt(int value) {
        addLessThan("buyin_chips", value);
        return this;
    }

    public GameSelection buyinChipsLtEq(int value) {
        addLessThanOrEquals("buyin_chips", value);
        return this;
    }

    /**
     * prize_fund takes Double varargs for equality and a primitive double for bounds. An int
     * argument such as prizeFundGt(100) widens to 100.0 under Java's rules before addGreaterThan
     * receives it. Equality, by contrast, needs real Double values: prizeFund(100) does not
     * compile, because an int does not box to Double.
     */
    public GameSelection prizeFund(Double... value) {
        addEquals("prize_fund", value);
        return this;
    }

    public GameSelection prizeFundNot(Double... value) {
        addNotEquals("prize_fund", value);
        return this;
    }

    public GameSelection prizeFundGt(double value) {
        addGreaterThan("prize_fund", value);
        return this;
    }

    public GameSelection prizeFundGtEq(double value) {
        addGreaterThanOrEquals("prize_fund", value);
        return this;
    }

    public GameSelection prizeFundLt(double value) {
        addLessThan("prize_fund", value);
        return this;
    }

    public GameSelection prizeFundLtEq(double value) {
        addLessThanOrEquals("prize_fund", value);
        return this;
    }

    /**
     * rebuy_limit starts the rebuy group of columns (limit, time, chips, price). Each group has
     * the same Integer equality and int range methods.
     */
    public GameSelection rebuyLimit(Integer... value) {
        addEquals("rebuy_limit", value);
        return this;
    }

    public GameSelection rebuyLimitNot(Integer... value) {
        addNotEquals("rebuy_limit", value);
        return this;
    }

    public GameSelection rebuyLimitGt(int value) {
        addGreaterThan("rebuy_limit", value);
        return this;
    }

    public GameSelection rebuyLimitGtEq(int value) {
        addGreaterThanOrEquals("rebuy_limit", value);
        return this;
    }

    public GameSelection rebuyLimitLt(int value) {
        addLessThan("rebuy_limit", value);
        return this;
    }

    public GameSelection rebuyLimitLtEq(int value) {
        addLessThanOrEquals("rebuy_limit", value);
        return this;
    }

    /**
     * rebuy_time equality takes Integer varargs, so a single call can match any of several listed
     * values.
     */
    public GameSelection rebuyTime(Integer... value) {
        addEquals("rebuy_time", value);
        return this;
    }

    public GameSelection rebuyTimeNot(Integer... value) {
        addNotEquals("rebuy_time", value);
        return this;
    }

    public GameSelection rebuyTimeGt(int value) {
        addGreaterThan("rebuy_time", value);
        return this;
    }

    public GameSelection rebuyTimeGtEq(int value) {
        addGreaterThanOrEquals("rebuy_time", value);
        return this;
    }

    public GameSelection rebuyTimeLt(int value) {
        addLessThan("rebuy_time", value);
        return this;
    }

    public GameSelection rebuyTimeLtEq(int value) {
        addLessThanOrEquals("rebuy_time", value);
        return this;
    }

    /**
     * rebuy_chips uses the same helpers as the other integer columns, so its range methods have
     * the same strict and inclusive pairing.
     */
    public GameSelection rebuyChips(Integer... value) {
        addEquals("rebuy_chips", value);
        return this;
    }

    public GameSelection rebuyChipsNot(Integer... value) {
        addNotEquals("rebuy_chips", value);
        return this;
    }

    public GameSelection rebuyChipsGt(int value) {
        addGreaterThan("rebuy_chips", value);
        return this;
    }

    public GameSelection rebuyChipsGtEq(int value) {
        addGreaterThanOrEquals("rebuy_chips", value);
        return this;
    }

    public GameSelection rebuyChipsLt(int value) {
        addLessThan("rebuy_chips", value);
        return this;
    }

    public GameSelection rebuyChipsLtEq(int value) {
        addLessThanOrEquals("rebuy_chips", value);
        return this;
    }

    /**
     * rebuy_price is a separate column from last_rebuy_price further down, and each has its own
     * literal and its own six methods.
     */
    public GameSelection rebuyPrice(Integer... value) {
        addEquals("rebuy_price", value);
        return this;
    }

    public GameSelection rebuyPriceNot(Integer... value) {
        addNotEquals("rebuy_price", value);
        return this;
    }

    public GameSelection rebuyPriceGt(int value) {
        addGreaterThan("rebuy_price", value);
        return this;
    }

    public GameSelection rebuyPriceGtEq(int value) {
        addGreaterThanOrEquals("rebuy_price", value);
        return this;
    }

    public GameSelection rebuyPriceLt(int value) {
        addLessThan("rebuy_price", value);
        return this;
    }

    public GameSelection rebuyPriceLtEq(int value) {
        addLessThanOrEquals("rebuy_price", value);
        return this;
    }

    /**
     * The addon_chips, addon_price and addon_limit groups repeat the integer pattern, one column
     * literal per group.
     */
    public GameSelection addonChips(Integer... value) {
        addEquals("addon_chips", value);
        return this;
    }

    public GameSelection addonChipsNot(Integer... value) {
        addNotEquals("addon_chips", value);
        return this;
    }

    public GameSelection addonChipsGt(int value) {
        addGreaterThan("addon_chips", value);
        return this;
    }

    public GameSelection addonChipsGtEq(int value) {
        addGreaterThanOrEquals("addon_chips", value);
        return this;
    }

    public GameSelection addonChipsLt(int value) {
        addLessThan("addon_chips", value);
        return this;
    }

    public GameSelection addonChipsLtEq(int value) {
        addLessThanOrEquals("addon_chips", value);
        return this;
    }

    /**
     * Equality on addon_price, handing the Integer array unchanged to addEquals.
     */
    public GameSelection addonPrice(Integer... value) {
        addEquals("addon_price", value);
        return this;
    }

    public GameSelection addonPriceNot(Integer... value) {
        addNotEquals("addon_price", value);
        return this;
    }

    public GameSelection addonPriceGt(int value) {
        addGreaterThan("addon_price", value);
        return this;
    }

    public GameSelection addonPriceGtEq(int value) {
        addGreaterThanOrEquals("addon_price", value);
        return this;
    }

    public GameSelection addonPriceLt(int value) {
        addLessThan("addon_price", value);
        return this;
    }

    public GameSelection addonPriceLtEq(int value) {
        addLessThanOrEquals("addon_price", value);
        return this;
    }

    /**
     * addon_limit filters, built the same way as rebuy_limit but bound to their own column.
     */
    public GameSelection addonLimit(Integer... value) {
        addEquals("addon_limit", value);
        return this;
    }

    public GameSelection addonLimitNot(Integer... value) {
        addNotEquals("addon_limit", value);
        return this;
    }

    public GameSelection addonLimitGt(int value) {
        addGreaterThan("addon_limit", value);
        return this;
    }

    public GameSelection addonLimitGtEq(int value) {
        addGreaterThanOrEquals("addon_limit", value);
        return this;
    }

    public GameSelection addonLimitLt(int value) {
        addLessThan("addon_limit", value);
        return this;
    }

    public GameSelection addonLimitLtEq(int value) {
        addLessThanOrEquals("addon_limit", value);
        return this;
    }

    /**
     * tournamentType(1, 3) sends a two-element Integer array to addEquals. The varargs type also
     * allows tournamentType() with no values, and that case is left to addEquals.
     */
    public GameSelection tournamentType(Integer... value) {
        addEquals("tournament_type", value);
        return this;
    }

    public GameSelection tournamentTypeNot(Integer... value) {
        addNotEquals("tournament_type", value);
        return this;
    }

    public GameSelection tournamentTypeGt(int value) {
        addGreaterThan("tournament_type", value);
        return this;
    }

    public GameSelection tournamentTypeGtEq(int value) {
        addGreaterThanOrEquals("tournament_type", value);
        return this;
    }

    public GameSelection tournamentTypeLt(int value) {
        addLessThan("tournament_type", value);
        return this;
    }

    public GameSelection tournamentTypeLtEq(int value) {
        addLessThanOrEquals("tournament_type", value);
        return this;
    }

    /**
     * prize_coefficients is filtered only as text, with equality, Not and Like forms. The given
     * strings are passed on unchanged; nothing here splits them or parses them as numbers.
     */
    public GameSelection prizeCoefficients(String... value) {
        addEquals("prize_coefficients", value);
        return this;
    }

    public GameSelection prizeCoefficientsNot(String... value) {
        addNotEquals("prize_coefficients", value);
        return this;
    }

    public GameSelection prizeCoefficientsLike(String... value) {
        addLike("prize_coefficients", value);
        return this;
    }

    /**
     * game_duration uses the six-method integer pattern, with Integer for equality and int for
     * bounds.
     */
    public GameSelection gameDuration(Integer... value) {
        addEquals("game_duration", value);
        return this;
    }

    public GameSelection gameDurationNot(Integer... value) {
        addNotEquals("game_duration", value);
        return this;
    }

    public GameSelection gameDurationGt(int value) {
        addGreaterThan("game_duration", value);
        return this;
    }

    public GameSelection gameDurationGtEq(int value) {
        addGreaterThanOrEquals("game_duration", value);
        return this;
    }

    public GameSelection gameDurationLt(int value) {
        addLessThan("game_duration", value);
        return this;
    }

    public GameSelection gameDurationLtEq(int value) {
        addLessThanOrEquals("game_duration", value);
        return this;
    }

    /**
     * Boolean columns get only this single equality method, with no Not or range forms. It takes
     * one Boolean rather than varargs and calls toObjectArray on it before addEquals, the same
     * route id takes for its long[].
     */
    public GameSelection rakeAllType(Boolean value) {
        addEquals("rake_all_type", toObjectArray(value));
        return this;
    }

    /**
     * rake_percent takes Double values, like prize_fund: Double varargs for equality and Not, and
     * a primitive double for each bound.
     */
    public GameSelection rakePercent(Double... value) {
        addEquals("rake_percent", value);
        return this;
    }

    public GameSelection rakePercentNot(Double... value) {
        addNotEquals("rake_percent", value);
        return this;
    }

    /**
     * A bound such as rakePercentGt(2) widens the int 2 to 2.0 before addGreaterThan receives it.
     * GtEq differs only in calling the inclusive helper.
     */
    public GameSelection rakePercentGt(double value) {
        addGreaterThan("rake_percent", value);
        return this;
    }

    public GameSelection rakePercentGtEq(double value) {
        addGreaterThanOrEquals("rake_percent", value);
        return this;
    }

    public GameSelection rakePercentLt(double value) {
        addLessThan("rake_percent", value);
        return this;
    }

    public GameSelection rakePercentLtEq(double value) {
        addLessThanOrEquals("rake_percent", value);
        return this;
    }

    /**
     * late_registration_period follows the integer pattern. A range needs separate Gt or GtEq and
     * Lt or LtEq calls.
     */
    public GameSelection lateRegistrationPeriod(Integer... value) {
        addEquals("late_registration_period", value);
        return this;
    }

    public GameSelection lateRegistrationPeriodNot(Integer... value) {
        addNotEquals("late_registration_period", value);
        return this;
    }

    public GameSelection lateRegistrationPeriodGt(int value) {
        addGreaterThan("late_registration_period", value);
        return this;
    }

    public GameSelection lateRegistrationPeriodGtEq(int value) {
        addGreaterThanOrEquals("late_registration_period", value);
        return this;
    }

    public GameSelection lateRegistrationPeriodLt(int value) {
        addLessThan("late_registration_period", value);
        return this;
    }

    public GameSelection lateRegistrationPeriodLtEq(int value) {
        addLessThanOrEquals("late_registration_period", value);
        return this;
    }

    /**
     * last_rebuy_price has its own six methods, with the same signatures as rebuy_price.
     */
    public GameSelection lastRebuyPrice(Integer... value) {
        addEquals("last_rebuy_price", value);
        return this;
    }

    public GameSelection lastRebuyPriceNot(Integer... value) {
        addNotEquals("last_rebuy_price", value);
        return this;
    }

    public GameSelection lastRebuyPriceGt(int value) {
        addGreaterThan("last_rebuy_price", value);
        return this;
    }

    public GameSelection lastRebuyPriceGtEq(int value) {
        addGreaterThanOrEquals("last_rebuy_price", value);
        return this;
    }

    public GameSelection lastRebuyPriceLt(int value) {
        addLessThan("last_rebuy_price", value);
        return this;
    }

    public GameSelection lastRebuyPriceLtEq(int value) {
        addLessThanOrEquals("last_rebuy_price", value);
        return this;
    }

    /**
     * Like rakeAllType, this takes one Boolean with no Not form and goes through toObjectArray
     * before addEquals.
     */
    public GameSelection unlimitedTournament(Boolean value) {
        addEquals("unlimited_tournament", toObjectArray(value));
        return this;
    }

    /**
     * forced_bets is the third text column with equality, Not and Like forms, and the strings are
     * passed to the helpers exactly as given.
     */
    public GameSelection forcedBets(String... value) {
        addEquals("forced_bets", value);
        return this;
    }

    public GameSelection forcedBetsNot(String... value) {
        addNotEquals("forced_bets", value);
        return this;
    }

    /**
     * Pattern match on forced_bets through addLike. Several patterns can be given in one call, all
     * handed over in one array.
     */
    public GameSelection forcedBetsLike(String... value) {
        addLike("forced_bets", value);
        return this;
    }

    /**
     * The level_duration, break_duration and breaks_frequency groups each repeat the integer
     * pattern for their own column.
     */
    public GameSelection levelDuration(Integer... value) {
        addEquals("level_duration", value);
        return this;
    }

    public GameSelection levelDurationNot(Integer... value) {
        addNotEquals("level_duration", value);
        return this;
    }

    public GameSelection levelDurationGt(int value) {
        addGreaterThan("level_duration", value);
        return this;
    }

    public GameSelection levelDurationGtEq(int value) {
        addGreaterThanOrEquals("level_duration", value);
        return this;
    }

    public GameSelection levelDurationLt(int value) {
        addLessThan("level_duration", value);
        return this;
    }

    public GameSelection levelDurationLtEq(int value) {
        addLessThanOrEquals("level_duration", value);
        return this;
    }

    /**
     * break_duration equality takes Integer varargs; its range methods below take one int each.
     */
    public GameSelection breakDuration(Integer... value) {
        addEquals("break_duration", value);
        return this;
    }

    public GameSelection breakDurationNot(Integer... value) {
        addNotEquals("break_duration", value);
        return this;
    }

    public GameSelection breakDurationGt(int value) {
        addGreaterThan("break_duration", value);
        return this;
    }

    public GameSelection breakDurationGtEq(int value) {
        addGreaterThanOrEquals("break_duration", value);
        return this;
    }

    public GameSelection breakDurationLt(int value) {
        addLessThan("break_duration", value);
        return this;
    }

    public GameSelection breakDurationLtEq(int value) {
        addLessThanOrEquals("break_duration", value);
        return this;
    }

    /**
     * breaks_frequency filters are built like every other integer group, differing only in the
     * literal.
     */
    public GameSelection breaksFrequency(Integer... value) {
        addEquals("breaks_frequency", value);
        return this;
    }

    public GameSelection breaksFrequencyNot(Integer... value) {
        addNotEquals("breaks_frequency", value);
        return this;
    }

    public GameSelection breaksFrequencyGt(int value) {
        addGreaterThan("breaks_frequency", value);
        return this;
    }

    public GameSelection breaksFrequencyGtEq(int value) {
        addGreaterThanOrEquals("breaks_frequency", value);
        return this;
    }

    public GameSelection breaksFrequencyLt(int value) {
        addLessThan("breaks_frequency", value);
        return this;
    }

    public GameSelection breaksFrequencyLtEq(int value) {
        addLessThanOrEquals("breaks_frequency", value);
        return this;
    }

    /**
     * The literal last_addone_price is used exactly as written. Changing it here without changing
     * the table would point these six methods at a column name the table may not have.
     */
    public GameSelection lastAddonePrice(Integer... value) {
        addEquals("last_addone_price", value);
        return this;
    }

    public GameSelection lastAddonePriceNot(Integer... value) {
        addNotEquals("last_addone_price", value);
        return this;
    }

    public GameSelection lastAddonePriceGt(int value) {
        addGreaterThan("last_addone_price", value);
        return this;
    }

    public GameSelection lastAddonePriceGtEq(int value) {
        addGreaterThanOrEquals("last_addone_price", value);
        return this;
    }

    public GameSelection lastAddonePriceLt(int value) {
        addLessThan("last_addone_price", value);
        return this;
    }

    /**
     * Last method of the class. A new column would need its own group like those above, with a
     * literal that matches the table and value types that match how the column is stored.
     */
    public GameSelection lastAddonePriceLtEq(int value) {
        addLessThanOrEquals("last_addone_price", value);
        return this;
    }
}
