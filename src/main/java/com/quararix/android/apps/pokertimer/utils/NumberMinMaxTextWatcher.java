/*
 * Keeps integer text in an editable field within [min, max] after each edit. Bad or out-of-range
 * input is replaced, and one leading zero is removed.
 */
package com.quararix.android.apps.pokertimer.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public class NumberMinMaxTextWatcher implements TextWatcher {
  private static final String TAG = "NumberMinMaxTextWatcher";

  private int min;
  private int max;

  public NumberMinMaxTextWatcher(int min, int max) {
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
      // Parsing as a long lets values beyond int range still compare against the bounds.
      long current = Long.parseLong(s.toString());
      if (current < min) {
        s.replace(0, s.length(), String.valueOf(min));
        return;
      } else if (current > max) {
        s.replace(0, s.length(), String.valueOf(max));
        return;
      }
    } catch (NumberFormatException e) {
      Log.e(TAG, "", e);
      // Empty or non-numeric text is replaced by min, not cleared.
      s.replace(0, s.length(), String.valueOf(min));
    }
    // Runs after a parse failure too. "07" becomes "7", and a lone "0" is kept.
    if ((s.length() > 1) && (s.charAt(0) == '0')) {
      s.replace(0, 1, "");
    }
  }
}
