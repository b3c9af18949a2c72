package com.quararix.android.apps.pokertimerdb.base;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base class for the {*}Selection classes. Builds a WHERE clause with {@code ?} placeholders and
 * its argument list. Conditions are joined with AND, whether or not and() is called between them.
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> {
	private static final String EQ = "=?";
	private static final String NOT_EQ = "<>?";
	private static final String GT = ">?";
	private static final String GT_EQ = ">=?";
	private static final String LT = "<?";
	private static final String LT_EQ = "<=?";
	private static final String LIKE = " LIKE ?";
	private static final String IS_NULL = " IS NULL";
	private static final String IS_NOT_NULL = " IS NOT NULL";
	private static final String AND = " AND ";
	private static final String OR = " OR ";

	private final StringBuilder mSelection = new StringBuilder();
	private final List<String> mSelectionArgs = new ArrayList<String>(5);
	// True after a condition, until and() or the next condition supplies the operator.
	private boolean mNeedsOperator;

	public abstract Uri uri();

	/**
	 * Matches rows whose column equals one of the values. A null value matches NULL; no values
	 * match nothing.
	 */
	protected void addEquals(String column, Object[] value) {
		addIn(column, value, false);
	}

	/**
	 * Matches rows whose column equals none of the values. A null value excludes NULL.
	 */
	protected void addNotEquals(String column, Object[] value) {
		addIn(column, value, true);
	}

	/**
	 * Matches rows whose column is LIKE any of the patterns; wildcards are up to the caller.
	 */
	protected void addLike(String column, String[] values) {
		startCondition();
		if (values == null || values.length == 0) {
			mSelection.append("0");
			return;
		}
		mSelection.append('(');
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				mSelection.append(OR);
			}
			mSelection.append(column);
			if (values[i] == null) {
				mSelection.append(IS_NULL);
			} else {
				mSelection.append(LIKE);
				mSelectionArgs.add(values[i]);
			}
		}
		mSelection.append(')');
	}

	protected void addGreaterThan(String column, Object value) {
		addComparison(column, GT, value);
	}

	protected void addGreaterThanOrEquals(String column, Object value) {
		addComparison(column, GT_EQ, value);
	}

	protected void addLessThan(String column, Object value) {
		addComparison(column, LT, value);
	}

	protected void addLessThanOrEquals(String column, Object value) {
		addComparison(column, LT_EQ, value);
	}

	/**
	 * Joins the previous condition and the next one with AND.
	 */
	@SuppressWarnings("unchecked")
	public T and() {
		if (mNeedsOperator) {
			mSelection.append(AND);
			mNeedsOperator = false;
		}
		return (T) this;
	}

	/**
	 * The WHERE clause without the WHERE keyword, or null when no condition was added.
	 */
	public String sel() {
		return mSelection.length() == 0 ? null : mSelection.toString();
	}

	/**
	 * The arguments for the placeholders in sel(), in order, or null when there are none.
	 */
	public String[] args() {
		if (mSelectionArgs.isEmpty()) {
			return null;
		}
		return mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
	}

	protected static Object[] toObjectArray(long... array) {
		if (array == null) {
			return null;
		}
		Object[] res = new Object[array.length];
		for (int i = 0; i < array.length; i++) {
			res[i] = array[i];
		}
		return res;
	}

	/**
	 * Wraps a single Boolean; a null value gives a one-element array holding null (IS NULL).
	 */
	protected static Object[] toObjectArray(Boolean value) {
		return new Object[] { value };
	}

	/**
	 * Builds "col=?", "col IN (?,?)", "col IS NULL" and their negations. Nulls among several values
	 * are matched with IS NULL, because NULL never compares equal inside an IN list.
	 */
	private void addIn(String column, Object[] values, boolean not) {
		startCondition();
		if (values == null) {
			values = new Object[] { null };
		}
		if (values.length == 0) {
			// Nothing equals an empty set, and everything differs from it.
			mSelection.append(not ? "1" : "0");
			return;
		}
		List<String> args = new ArrayList<String>(values.length);
		boolean hasNull = false;
		for (Object value : values) {
			if (value == null) {
				hasNull = true;
			} else {
				args.add(valueOf(value));
			}
		}
		boolean both = hasNull && !args.isEmpty();
		if (both) {
			mSelection.append('(');
		}
		if (!args.isEmpty()) {
			mSelection.append(column);
			if (args.size() == 1) {
				mSelection.append(not ? NOT_EQ : EQ);
			} else {
				mSelection.append(not ? " NOT IN (" : " IN (");
				for (int i = 0; i < args.size(); i++) {
					mSelection.append(i == 0 ? "?" : ",?");
				}
				mSelection.append(')');
			}
			mSelectionArgs.addAll(args);
		}
		if (both) {
			mSelection.append(not ? AND : OR);
		}
		if (hasNull) {
			mSelection.append(column).append(not ? IS_NOT_NULL : IS_NULL);
		}
		if (both) {
			mSelection.append(')');
		}
	}

	private void addComparison(String column, String operator, Object value) {
		startCondition();
		mSelection.append(column).append(operator);
		mSelectionArgs.add(valueOf(value));
	}

	/**
	 * Adds the AND a condition needs after an earlier one, and marks that the next one needs it.
	 */
	private void startCondition() {
		if (mNeedsOperator) {
			mSelection.append(AND);
		}
		mNeedsOperator = true;
	}

	/**
	 * Booleans become "1"/"0" and Dates their time in milliseconds, the way they are stored.
	 */
	private static String valueOf(Object value) {
		if (value instanceof Boolean) {
			return ((Boolean) value) ? "1" : "0";
		}
		if (value instanceof Date) {
			return String.valueOf(((Date) value).getTime());
		}
		return String.valueOf(value);
	}
}
