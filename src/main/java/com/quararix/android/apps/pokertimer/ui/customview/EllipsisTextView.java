package com.quararix.android.apps.pokertimer.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that tells its listeners whether its text is cut, either ellipsized or running past
 * the maximum number of lines. Listeners hear only changes; the text starts as not cut.
 */
public class EllipsisTextView extends TextView {

	public interface EllipsisListener {
		void ellipsisStateChanged(boolean ellipsized);
	}

	private final List<EllipsisListener> ellipsisListeners = new ArrayList<EllipsisListener>();
	private boolean ellipsized;

	public EllipsisTextView(Context context) {
		super(context);
	}

	public EllipsisTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addEllipsisListener(EllipsisListener listener) {
		ellipsisListeners.add(listener);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		checkEllipsis();
	}

	/**
	 * A new text of the same size is redrawn without a new layout pass, so the state is checked
	 * here as well.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		checkEllipsis();
	}

	private void checkEllipsis() {
		Layout layout = getLayout();
		if (layout == null) {
			return;
		}
		boolean cut = false;
		int lineCount = layout.getLineCount();
		int maxLines = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) ? getMaxLines() : -1;
		int visibleLines = (maxLines > 0) ? Math.min(lineCount, maxLines) : lineCount;
		if (maxLines > 0 && lineCount > maxLines) {
			cut = true;
		} else if (visibleLines > 0 && layout.getEllipsisCount(visibleLines - 1) > 0) {
			cut = true;
		}
		if (cut != ellipsized) {
			ellipsized = cut;
			for (EllipsisListener listener : ellipsisListeners) {
				listener.ellipsisStateChanged(cut);
			}
		}
	}
}
