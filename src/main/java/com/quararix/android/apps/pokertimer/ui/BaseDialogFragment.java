package com.quararix.android.apps.pokertimer.ui;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs. Subclasses pass this fragment to their dialog buttons and get the
 * positive and negative clicks as calls. A dismiss listener may be set before or after show().
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
	private DialogInterface.OnDismissListener onDismissListener;

	public abstract void onPositiveButtonClicked();

	public abstract void onNegativeButtonClicked();

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			onPositiveButtonClicked();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			onNegativeButtonClicked();
			break;
		default:
			break;
		}
	}

	/**
	 * The listener is kept in this fragment only, so it is lost when the fragment is recreated.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (onDismissListener != null) {
			onDismissListener.onDismiss(dialog);
		}
	}
}
