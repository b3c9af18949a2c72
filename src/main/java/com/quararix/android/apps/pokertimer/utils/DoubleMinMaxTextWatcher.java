/*
 * Clamps decimal text in an editable field to the range [min, max] after each edit, keeps at most
 * two decimals and drops a leading zero before a digit. Text that is not a number is cleared.
 */
package com.quararix.android.apps.pokertimer.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class DoubleMinMaxTextWatcher implements TextWatcher {
  private static final String TAG = "DoubleMinMaxTextWatcher";

  private double min;
  private double max;

  public DoubleMinMaxTextWatcher(double min, double max) {
    this.min = min;
    this.max = max;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // nothing to do
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // nothing to do
  }

  @Override
  public void afterTextChanged(Editable s) {
    try {
      // Empty or non-numeric text throws here, and the catch block clears it.
      double current = Double.parseDouble(s.toString());
      if (current < min) {
        // The bound is written as String.valueOf prints a double, so with max 100 typing "150"
        // gives "100.0". The return skips the trimming below.
        s.replace(0, s.length(), String.valueOf(min));
        return;
      } else if (current > max) {
        s.replace(0, s.length(), String.valueOf(max));
        return;
      }

      // keep at most two digits after the decimal point
      int pos = s.toString().indexOf('.');
      // Drops one trailing character per call: "1.234" has the point at index 1 and length 5, and
      // 5 - 1 > 3, so it becomes "1.23".
      if (pos != -1 && (s.length() - pos) > 3) {
        s.replace(s.length() - 1, s.length(), "");
      }

      if (s.length() > 1) {
        // "05" becomes "5", but "0.5" is kept because its second character is the point.
        if (s.toString().startsWith("0") && s.charAt(1) != '.') {
          s.replace(0, 1, "");
        }
      }

    } catch (NumberFormatException e) {
      Log.e(TAG, "", e);
      s.replace(0, s.length(), "");
    }
  }
}
