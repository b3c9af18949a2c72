/*
 * Edits a tournament's break settings: the break length, shown on a 24-hour TimePicker as hours
 * and minutes, and the break frequency, typed as a number. onCreateDialog reads both values from
 * the arguments bundle that newInstance set and fills the views. onPositiveButtonClicked turns the
 * picker back into minutes and reports both values to the listener obtained in onAttach. Cancel,
 * back or an outside touch only dismisses.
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
import android.widget.TimePicker;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;
import com.quararix.android.apps.pokertimer.utils.NumberMinMaxTextWatcher;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class BreaksDialogFragment extends BaseDialogFragment {

    private static final String BREAK_DURATION_KEY = "BREAK_DURATION";
    private static final String BREAK_FREQUENCY_KEY = "BREAK_FREQUENCY";

    private TimePicker timePicker;
    private EditText editFrequency;

    private BreaksSetListener listener;
    private Context           context;

    /**
     * The break length in whole minutes, as passed to newInstance.
     */
    private int duration;
    private int breaksFrequency;

    public static BreaksDialogFragment newInstance(int breakDuration, int breaksFrequency) {
        BreaksDialogFragment breaksDialogFragment = new BreaksDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BREAK_DURATION_KEY, breakDuration);
        args.putInt(BREAK_FREQUENCY_KEY, breaksFrequency);
        breaksDialogFragment.setArguments(args);
        return breaksDialogFragment;
    }

    public BreaksSetListener getListener() {
        return listener;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        this.context = activity;
        // setBreaks checks this listener for null before calling it.
        setListener(FragmentUtils.getParent(this, BreaksSetListener.class));
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        super.onCancel(dialog);
        // A cancel shares the negative button's path, which only dismisses.
        onNegativeButtonClicked();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        duration = getArguments().getInt(BREAK_DURATION_KEY);
        breaksFrequency = getArguments().getInt(BREAK_FREQUENCY_KEY);

        ContextThemeWrapper dialogContext = new ContextThemeWrapper(context, R.style.DialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);

        View dialogView = View.inflate(dialogContext, R.layout.dialog_edit_breaks, null);
        timePicker = (TimePicker) dialogView.findViewById(R.id.timePickerBreaksTime);
        // Keeps the picker out of the state saving that its parent dispatches, so its hour and
        // minute come from the values set below.
        timePicker.setSaveFromParentEnabled(false);
        timePicker.setSaveEnabled(true);
        // Stops the picker's inner fields from taking focus, so the time is changed only through
        // the picker's own controls and never typed in.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setIs24HourView(true);

        // Split the duration in minutes into hours and minutes
        GregorianCalendar calendar = new GregorianCalendar(0, 0, 0, 0, duration, 0);
        // Example: a duration of 90 rolls the lenient calendar to hour 1, minute 30.
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        // Only the hour of day and the minute are read, so the picker covers lengths under a day.
        // For example, 1500 minutes rolls into the next day and shows as 1:00.
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        editFrequency = (EditText) dialogView.findViewById(R.id.editBreaksFrequency);
        FormatTextUtils.setTextValue(editFrequency, breaksFrequency);
        editFrequency.addTextChangedListener(new NumberMinMaxTextWatcher(Tournament.MIN_BREAK_FREQUENCY, Tournament.MAX_BREAK_FREQUENCY));

        builder.setView(dialogView).setTitle(getString(R.string.breaks)).setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, this);

        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {

        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {

        timePicker.clearFocus();
        editFrequency.clearFocus();
        // The break duration in minutes, for example 1:30 gives 90. It is passed as the listener's
        // first argument.
        int breakDuration = (timePicker.getCurrentHour()) * Constants.MINUTES_IN_HOURS + timePicker.getCurrentMinute();
        int frequency = Integer.valueOf(editFrequency.getText().toString());
        // A zero-length break forces the reported frequency to 0 whatever was typed. For example,
        // 0:00 with a frequency of 60 sends (0, 0).
        setBreaks(breakDuration, (breakDuration == 0 ? 0 : frequency));

        dismiss();

    }

    public void setListener(BreaksSetListener listener) {
        this.listener = listener;
    }

    void setBreaks(int breakDuration, int breaksFrequency) {
        if (listener != null) {
            listener.onBreaksSet(breakDuration, breaksFrequency);
        }
    }

    public interface BreaksSetListener {

        void onBreaksSet(int breakDuration, int breaksFrequency);
    }
}
