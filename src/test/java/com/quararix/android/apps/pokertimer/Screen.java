package com.quararix.android.apps.pokertimer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Reads what a screen shows: the text of every visible TextView (buttons included), in layout
 * order.
 */
public final class Screen {

	private Screen() {
	}

	public static String text(Activity activity) {
		return text(activity.getWindow().getDecorView(), '\n');
	}

	/** The text of every visible TextView under view, each followed by the separator. */
	public static String text(View view, char separator) {
		StringBuilder builder = new StringBuilder();
		collect(view, builder, separator);
		return builder.toString();
	}

	private static void collect(View view, StringBuilder builder, char separator) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			builder.append(((TextView) view).getText()).append(separator);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), builder, separator);
			}
		}
	}
}
