/*
 * Turns durations into display strings and fills EditText fields. One formatTime builds a
 * localized plural phrase from a minute total, and the other builds a clock-style string from
 * seconds. The setTextValue overloads write a value and put the cursor at the end.
 */
package com.quararix.android.apps.pokertimer.utils;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.seppius.i18n.plurals.PluralResources;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class FormatTextUtils {

  public static String formatTime(Context context, int minutesTotal) {
    // If the PluralResources constructor throws, the error is logged and pResources stays null.
    PluralResources pResources = null;
    try {
      pResources = new PluralResources(context.getResources());
    } catch (SecurityException e) {
      Log.e("PluralResources", e.getMessage());
    } catch (NoSuchMethodException e) {
      Log.e("PluralResources", e.getMessage());
    }
    String result = "";
    // A total of zero returns the empty string.
    if (minutesTotal != 0) {
      final int hours = minutesTotal / Constants.MINUTES_IN_HOURS;
      // Minutes left after whole hours. A total that is an exact number of hours yields only the
      // hours phrase, and the space is added only when both parts are present.
      final int minutes = minutesTotal - (hours * Constants.MINUTES_IN_HOURS);

      StringBuilder buffer = new StringBuilder();
      if (hours != 0) {
        buffer.append(
            pResources.getQuantityString(R.plurals.number_of_hours, hours, hours));
      }
      if (minutes != 0) {
        if (buffer.length() != 0) {
          buffer.append(' ');
        }
        buffer.append(pResources.getQuantityString(R.plurals.number_of_minutes, minutes,
            minutes));
      }
      result = buffer.toString();
    }
    return result;
  }

  public static String formatTime(int seconds) {
    // The hours field appears only from one hour on.
    SimpleDateFormat dateFormat =
        new SimpleDateFormat((seconds >= 3600) ? "HH:mm:ss" : "mm:ss");
    // A lenient calendar rolls seconds past 59 into minutes and hours, so 125 formats as "02:05"
    // and 3725 as "01:02:05".
    return dateFormat.format(new GregorianCalendar(0, 0, 0, 0, 0, seconds).getTime());
  }

  public static void setTextValue(EditText editText, int value) {
    editText.setText(String.valueOf(value));
    // Puts the cursor after the last character, so further typing appends to the text.
    editText.setSelection(editText.getText().length());
  }

  public static void setTextValue(EditText editText, long value) {
    editText.setText(String.valueOf(value));
    editText.setSelection(editText.getText().length());
  }

  public static void setTextValue(EditText editText, String value) {
    editText.setText(value);
    editText.setSelection(editText.getText().length());
  }

  public static void setTextValue(EditText editText, double value) {
    // The text comes from DoubleToString.getNumberFormat, not String.valueOf.
    editText.setText(DoubleToString.getNumberFormat(value));
    editText.setSelection(editText.getText().length());
  }

  private FormatTextUtils() {

  }
}
