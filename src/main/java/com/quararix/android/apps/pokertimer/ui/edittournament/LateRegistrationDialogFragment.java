/*
 * Shows an OK and Cancel dialog with one number field, preset to a period passed as a fragment
 * argument. OK parses the field, hands the number to the listener found among the fragment's
 * parents in onAttach, and dismisses. Cancel and cancelling the dialog only dismiss.
 * BaseDialogFragment.onClick routes the button clicks to onPositiveButtonClicked and
 * onNegativeButtonClicked.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;
import com.quararix.android.apps.pokertimer.utils.NumberMinMaxTextWatcher;

/**
 * Dialog for the late registration period, reported to the parent LateRegistrationSetListener.
 */
public class LateRegistrationDialogFragment extends BaseDialogFragment {

    /**
     * Set each time onCreateDialog inflates the layout; OK reads it.
     */
    private EditText editLateRegistrationPeriod;

    private LateRegistrationSetListener listener;
    /**
     * The activity from onAttach. onCreateDialog wraps it in the dialog theme, so it relies on
     * attach coming first, as the fragment lifecycle ensures.
     */
    private Context                 context;
    private int                     lateRegistrationPeriod;

    /**
     * Bundle key that carries the period from newInstance to onCreateDialog.
     */
    private static final String LATE_REGISTRATION_PERIOD_KEY = "late registration period";
	
	/**
	 * The period is kept in the arguments bundle, so it is still there when the system recreates
	 * the fragment.
	 */
	protected static LateRegistrationDialogFragment newInstance(int lateRegistrationPeriod) {
		LateRegistrationDialogFragment lateRegistrationFragment = new LateRegistrationDialogFragment();
		Bundle args = new Bundle();
		args.putInt(LATE_REGISTRATION_PERIOD_KEY, lateRegistrationPeriod);
		lateRegistrationFragment.setArguments(args);
		return lateRegistrationFragment;
	}

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        context = activity;
        // FragmentUtils.getParent finds a LateRegistrationSetListener among this fragment's
        // parents. It runs on every attach, so a recreated fragment finds its listener again.
        setListener(FragmentUtils.getParent(this, LateRegistrationSetListener.class));
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        super.onCancel(dialog);
        // Cancelling takes the same path as the negative button, so no period is reported.
        onNegativeButtonClicked();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The period is read from the arguments set in newInstance each time the dialog is built.
        lateRegistrationPeriod = getArguments().getInt(LATE_REGISTRATION_PERIOD_KEY);
        ContextThemeWrapper dialogContext = new ContextThemeWrapper(context, R.style.DialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);

        // The layout is inflated with the themed context so its field matches the dialog style.
        View dialogView = View.inflate(dialogContext, R.layout.dialog_edit_late_registration, null);

        editLateRegistrationPeriod = (EditText) dialogView.findViewById(R.id.editLateRegistratonPeriod);
        FormatTextUtils.setTextValue(editLateRegistrationPeriod, lateRegistrationPeriod);
        // The period field gets the bounds 0 to 10.
        editLateRegistrationPeriod.addTextChangedListener(new NumberMinMaxTextWatcher(0, 10));

        // This fragment is the click listener for both buttons.
        builder.setView(dialogView).setTitle(getString(R.string.late_registration_period_title)).setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, this);

        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {

        // dismiss leads to BaseDialogFragment.onDismiss, which also calls any dismiss listener the
        // caller set.
        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {

        // The field gives up focus before its text is read.
        editLateRegistrationPeriod.clearFocus();
        // For example, the text "5" reports 5 to the listener, and then the dialog closes.
        setLateRegistrationPeriod(Integer.valueOf(editLateRegistrationPeriod.getText().toString()));
        dismiss();
    }

    public void setListener(LateRegistrationSetListener listener) {
        this.listener = listener;
    }

    private void setLateRegistrationPeriod(int lateRegistrationPeriod) {
        // The listener is called directly here. A parent implementing LateRegistrationSetListener
        // must therefore have been found in onAttach before OK is pressed.
        listener.onLateRegistrationSet(lateRegistrationPeriod);
    }

    /**
     * Implemented by the parent that opens this dialog; it receives the period confirmed with OK.
     */
    public interface LateRegistrationSetListener {

		void onLateRegistrationSet(int lateRegistrationPeriod);
	}
}
