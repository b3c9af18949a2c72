/*
 * A blank view that reports its own size changes: each new and old width and height go to
 * whichever listener was last passed to setListener, and with no listener set the change is simply
 * dropped.
 */
package com.quararix.android.apps.pokertimer.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SizeMonitorView extends View {

    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    /**
     * Null until setListener is called; each call replaces the previous listener.
     */
    private OnSizeChangeListener listener;

    public SizeMonitorView(Context context) {
        super(context);
    }

    public SizeMonitorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeMonitorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(OnSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (null != listener) {
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
