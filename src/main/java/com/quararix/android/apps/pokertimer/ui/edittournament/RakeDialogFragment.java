/*
 * Edits the tournament rake, made of a percentage typed into a text field and a spinner choosing
 * whether it applies to everything or to the buy-in only. newInstance stores both values in the
 * arguments. onCreateDialog reads them back, fills the views and bounds the field to 0–100
 * percent. On confirm the text is parsed, and blank or unparsable input falls back to 0. The value
 * and the spinner choice then go to the RakeSetListener found in onAttach.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.DoubleMinMaxTextWatcher;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;

public class RakeDialogFragment extends BaseDialogFragment {
    /**
     * Spinner positions. They must follow the order of R.array.rake_types, because both the
     * initial selection and the result are mapped through them.
     */
    private static final int RAKE_ALL = 0;
    private static final int RAKE_BUY_IN_ONLY = 1;
    private static final String RAKE_PERCENT_KEY = "rake percent";
    private static final String RAKE_ALL_TYPE_KEY = "rake all type";
    private static final double ZERO_PERCENT = 0.0;
    private static final double ONE_HUNDRED_PERCENT = 100.0;
    private Context context;
    private Spinner spinnerRakeType;
    private EditText editRakePercent;
    /**
     * These hold the argument values only while onCreateDialog builds the views.
     */
    private double rakePercent;
    private boolean rakeAllType;

    private RakeSetListener listener;

    protected static RakeDialogFragment newInstance(double rakePercent, boolean rakeAllType) {
        RakeDialogFragment fragment = new RakeDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putDouble(RAKE_PERCENT_KEY, rakePercent);
        arguments.putBoolean(RAKE_ALL_TYPE_KEY, rakeAllType);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;

        // setRake calls this listener without a null check, so the host must supply one before OK
        // is pressed.
        setListener(FragmentUtils.getParent(this, RakeSetListener.class));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read from the arguments each time the dialog is built.
        rakePercent = getArguments().getDouble(RAKE_PERCENT_KEY);
        rakeAllType = getArguments().getBoolean(RAKE_ALL_TYPE_KEY);

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);

        final AlertDialog.Builder rakeDialog = new AlertDialog.Builder(contextThemeWrapper);

        View content = View.inflate(contextThemeWrapper, R.layout.dialog_edit_rake, null);
        editRakePercent = (EditText) content.findViewById(R.id.editRakePercent);
        FormatTextUtils.setTextValue(editRakePercent, rakePercent);
        // Bounds the typed value to between 0 and 100 percent using DoubleMinMaxTextWatcher.
        editRakePercent.addTextChangedListener(
                new DoubleMinMaxTextWatcher(ZERO_PERCENT, ONE_HUNDRED_PERCENT));

        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                contextThemeWrapper,
                android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.rake_types)
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerRakeType = (Spinner) content.findViewById(R.id.spinnerRakeType);
        spinnerRakeType.setAdapter(adapter);
        // true maps to position 0 and false to position 1; onPositiveButtonClicked maps back the
        // same way.
        if(rakeAllType) {
            spinnerRakeType.setSelection(RAKE_ALL);
        } else {
            spinnerRakeType.setSelection(RAKE_BUY_IN_ONLY);
        }

        rakeDialog.setView(content)
                .setTitle(getString(R.string.rake_title))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this);

        return rakeDialog.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        double inputRake;
        editRakePercent.clearFocus();
        // Blank text counts as 0 percent rather than as an error.
        if(TextUtils.isEmpty(editRakePercent.getText().toString()) ||
                "".equals(editRakePercent.getText().toString())) {
            inputRake = ZERO_PERCENT;
        } else {
            // Text such as a lone "." throws NumberFormatException. It is logged and treated as 0,
            // so the dialog still reports a value and closes.
            try {
                inputRake = Double.valueOf(editRakePercent.getText().toString());
            } catch (NumberFormatException e) {
                Log.e("RakeDialogFragment", "", e);
                inputRake = ZERO_PERCENT;
            }
        }

        // Any position other than RAKE_ALL counts as buy-in only.
        boolean isRakeAllType = spinnerRakeType.getSelectedItemPosition() == RAKE_ALL;
        setRake(inputRake, isRakeAllType);

        dismiss();
    }

    private void setListener(RakeSetListener listener) {
        this.listener = listener;
    }

    private void setRake(double rakePercent, boolean isRakeAllType) {
        listener.onRakeSet(rakePercent, isRakeAllType);
    }

    public interface RakeSetListener {
        void onRakeSet(double rakePercent, boolean isRakeAllType);
    }
}
