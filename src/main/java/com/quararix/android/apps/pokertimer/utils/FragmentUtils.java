/*
 * Returns the fragment's parent fragment if it is of the requested type, otherwise its activity if
 * it is of that type, otherwise null.
 */
package com.quararix.android.apps.pokertimer.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentUtils {

  public static <T> T getParent(Fragment fragment, Class<T> clazz) {
    Fragment parentFragment = fragment.getParentFragment();
    if (parentFragment != null && clazz.isInstance(parentFragment)) {
      return clazz.cast(parentFragment);
    }
    FragmentActivity activity = fragment.getActivity();
    if (activity != null && clazz.isInstance(activity)) {
      return clazz.cast(activity);
    }
    return null;
  }

  private FragmentUtils() {}
}
