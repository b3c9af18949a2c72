/*
 * Lets the user pick a level duration in whole minutes on a 24-hour TimePicker and reports it to a
 * listener. newInstance stores the starting duration in the arguments. onAttach keeps the host as
 * context and looks up the listener. onCreateDialog splits the minutes into the picker's hour and
 * minute. On confirm the picker is turned back into minutes and passed on, with zero raised to one
 * minute.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;

import java.util.GregorianCalendar;

public class LevelDurationDialogFragment extends BaseDialogFragment {
    private static final String LEVEL_DURATION_KEY = "level duration";
    private TimePicker timePicker;
    private Context context;
    private LevelDurationSetListener listener;

    public static LevelDurationDialogFragment newInstance(int duration) {
        LevelDurationDialogFragment fragment = new LevelDurationDialogFragment();

        Bundle args = new Bundle();
        args.putInt(LEVEL_DURATION_KEY, duration);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept so onCreateDialog can wrap it in the dialog theme.
        this.context = activity;

        // The listener comes from FragmentUtils.getParent and can be null; onPositiveButtonClicked
        // checks it before reporting.
        setListener(FragmentUtils.getParent(this, LevelDurationSetListener.class));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);

        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        int duration = getArguments().getInt(LEVEL_DURATION_KEY);

        View view = inflater.inflate(R.layout.dialog_edit_level_duration, null);
        timePicker = (TimePicker) view.findViewById(R.id.timePickerLevelDuration);
        // The picker is kept out of the parent's state save but still saves its own state; the
        // hour and minute are set from the arguments below in any case.
        timePicker.setSaveFromParentEnabled(false);
        timePicker.setSaveEnabled(true);
        // Blocks focus on the picker's inner fields, so values are changed by scrolling rather
        // than typing.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setIs24HourView(true);

        // Splits the duration in minutes into hours and minutes
        GregorianCalendar calendar = new GregorianCalendar(0,0,0,0,duration,0);

        timePicker.setCurrentHour(calendar.get(GregorianCalendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(GregorianCalendar.MINUTE));

        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        builder.setView(view);
        builder.setTitle(getString(R.string.level_duration_header))
               .setPositiveButton(R.string.date_picker_btn_set, this)
               .setNegativeButton(android.R.string.cancel, this);

        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        if(listener != null) {
            int duration = calculateTime();

            // A picked 0:00 is reported as 1 minute, so the listener never receives zero.
            if(duration != 0) {
                listener.onLevelDurationSet(duration);
            } else {
                listener.onLevelDurationSet(1);
            }
        }

        dismiss();
    }

    public void setListener(LevelDurationSetListener listener) {
        this.listener = listener;
    }

    LevelDurationSetListener getListener() {
        return listener;
    }

    public interface LevelDurationSetListener {
        void onLevelDurationSet(int duration);
    }

    /**
     * Reverses the calendar split: hours times Constants.MINUTES_IN_HOURS, plus minutes.
     */
    private int calculateTime() {
        return timePicker.getCurrentHour() * Constants.MINUTES_IN_HOURS + timePicker.getCurrentMinute();
    }
}
