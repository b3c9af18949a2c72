package com.quararix.android.apps.pokertimer.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats doubles for display and for edit fields: no grouping, '.' as the decimal point in every
 * locale and at most two decimals, e.g. 50.0 gives "50" and 12.5 gives "12.5". The text can be
 * read back with Double.parseDouble.
 */
public final class DoubleToString {

	public static String getNumberFormat(double value) {
		// DecimalFormat is not thread-safe, so each call builds its own.
		DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
		format.setGroupingUsed(false);
		format.setRoundingMode(RoundingMode.HALF_UP);
		String result = format.format(value);
		// Values that round to zero from below would otherwise show as "-0".
		return "-0".equals(result) ? "0" : result;
	}

	/**
	 * Money amounts follow the same rules as getNumberFormat, e.g. 33.333 gives "33.33".
	 */
	public static String getMoneyFormat(double value) {
		return getNumberFormat(value);
	}

	private DoubleToString() {

	}
}
