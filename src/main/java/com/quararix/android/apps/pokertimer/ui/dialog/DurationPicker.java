/*
 * Lets the user pick a duration in whole minutes with day, hour and minute NumberPickers, or tick
 * an unlimited box that yields UNLIMITED_TIME. DurationPickerBuilder packs a title resource id, an
 * initial time and whether to show the unlimited panel into the arguments. onCreateDialog splits
 * the minutes across the three pickers, and calculateTime recombines them for saving state and for
 * the result. The fragment itself is passed to the builder as the handler for both buttons. The OK
 * handler reports the duration to the listener that onAttach got from FragmentUtils.getParent,
 * then dismisses.
 */
package com.quararix.android.apps.pokertimer.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;

public class DurationPicker extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Marker for an unlimited duration. While the box is ticked, calculateTime returns this and
     * the pickers are disabled.
     */
    public static final int UNLIMITED_TIME = -1;

    private static final int MAX_HOUR_VALUE = 23;
    private static final int MAX_MINUTE_VALUE = 59;
    private static final int MIN_VALUE = 0;
    /**
     * With a maximum of 7 days, the longest duration that can be picked is 7*1440 + 23*60 + 59 =
     * 11519 minutes.
     */
    private static final int MAX_DAY_VALUE = 7;

    private Context context;
    private NumberPicker daysPicker;
    private NumberPicker hoursPicker;
    private NumberPicker minutesPicker;
    private CheckBox unlimitedDuration;

    private ITimeSetListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.setListener(FragmentUtils.getParent(this, ITimeSetListener.class));
    }

    /**
     * Also fires from the setChecked(true) call in onCreateDialog, because the listener is
     * registered first. That call disables the pickers for an initial value of -1.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        daysPicker.setEnabled(!isChecked);
        hoursPicker.setEnabled(!isChecked);
        minutesPicker.setEnabled(!isChecked);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);
        LayoutInflater layoutInflater = LayoutInflater.from(contextThemeWrapper);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        View dialogView = layoutInflater.inflate(R.layout.dialog_date_picker, null);
        builder.setView(dialogView);

        Bundle arguments = getArguments();

        daysPicker = (NumberPicker) dialogView.findViewById(R.id.date_picker_days);
        // The picker is left out of its parent's view-state save. Its value is restored from the
        // initialTime computed below instead.
        daysPicker.setSaveFromParentEnabled(false);
        daysPicker.setSaveEnabled(true);
        daysPicker.setMaxValue(MAX_DAY_VALUE);
        daysPicker.setMinValue(MIN_VALUE);
        // Blocking focus on descendants keeps the picker's inner text field from taking focus and
        // opening the keyboard.
        daysPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        hoursPicker = (NumberPicker) dialogView.findViewById(R.id.date_picker_hours);
        hoursPicker.setSaveFromParentEnabled(false);
        hoursPicker.setSaveEnabled(true);
        hoursPicker.setMaxValue(MAX_HOUR_VALUE);
        hoursPicker.setMinValue(MIN_VALUE);
        hoursPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        minutesPicker = (NumberPicker) dialogView.findViewById(R.id.date_picker_minutes);
        minutesPicker.setSaveFromParentEnabled(false);
        minutesPicker.setSaveEnabled(true);
        minutesPicker.setMaxValue(MAX_MINUTE_VALUE);
        minutesPicker.setMinValue(MIN_VALUE);
        minutesPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        int initialTime;

        // After re-creation, the value saved by onSaveInstanceState takes priority over the
        // builder's original initialTime.
        if (savedInstanceState != null) {
            initialTime = savedInstanceState.getInt("initialTime", 0);
        } else {
            initialTime = arguments.getInt("initialTime", 0);
        }

        unlimitedDuration = (CheckBox) dialogView.findViewById(R.id.date_picker_unlimited_time);
        unlimitedDuration.setOnCheckedChangeListener(this);
        if (initialTime == UNLIMITED_TIME) {
            unlimitedDuration.setChecked(true);
        } else if (initialTime != 0) {
            // Example, with MINUTES_IN_HOURS at 60 and HOURS_IN_DAY at 24: 1530 gives 1530 % 60 =
            // 30 minutes, 1530 / 60 = 25 and 25 % 24 = 1 hour, and 1530 / 1440 = 1 day.
            int minutes = initialTime % Constants.MINUTES_IN_HOURS;
            int hours = (initialTime / Constants.MINUTES_IN_HOURS) % Constants.HOURS_IN_DAY;
            int days = initialTime / 1440;

            minutesPicker.setValue(minutes);
            hoursPicker.setValue(hours);
            daysPicker.setValue(days);
        }

        View unlimitedPanel = dialogView.findViewById(R.id.date_picker_unlimited_time_panel);

        // The panel is shown only when the builder asked for it. Even when hidden, the box is
        // still ticked by an initialTime of -1.
        if (arguments.getBoolean("displayUnlimited", false)) {
            unlimitedPanel.setVisibility(View.VISIBLE);
        } else {
            unlimitedPanel.setVisibility(View.GONE);
        }

        // getString is called on the stored id, so the builder must have been given a real string
        // resource id; its default is 0.
        builder.setTitle(getString(arguments.getInt("title")))
                .setPositiveButton(R.string.date_picker_btn_set, this)
                .setNegativeButton(android.R.string.cancel, this);

        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        this.dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        // A total of zero is sent as 1, so an all-zero selection still reports one minute. -1 is
        // passed through unchanged. With no listener, the dialog just closes.
        if (listener != null) {
            int duration = calculateTime();
            listener.onDurationSet(this, duration != 0 ? duration : 1);
        }
        this.dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current selection, or -1, under the same key that onCreateDialog reads on
        // re-creation.
        outState.putInt("initialTime", calculateTime());
    }

    public void setListener(ITimeSetListener listener) {
        this.listener = listener;
    }

    ITimeSetListener getListener() {
        return listener;
    }

    /**
     * Reverses the split in onCreateDialog. For example, 30 minutes, 1 hour and 1 day give 30 +
     * 1*60 + 1*1440 = 1530 when MINUTES_IN_HOURS is 60.
     */
    private int calculateTime() {
        if (unlimitedDuration.isChecked()) {
            return UNLIMITED_TIME;
        }

        return minutesPicker.getValue()
                + (hoursPicker.getValue() * Constants.MINUTES_IN_HOURS)
                + (daysPicker.getValue() * 1440);
    }

    public interface ITimeSetListener {
        void onDurationSet(DialogFragment dialog, int duration);
    }

    /**
     * Fields left unset default to a title id of 0, an initial time of 0 and a hidden unlimited
     * panel. No setter here assigns listener, so getInstance passes null and the listener comes
     * from onAttach.
     */
    public static class DurationPickerBuilder {
        private int titleId;
        private int initialTime;
        private boolean displayUnlimited;
        private ITimeSetListener listener;

        public DurationPicker getInstance() {
            Bundle args = new Bundle();
            args.putBoolean("displayUnlimited", displayUnlimited);
            args.putInt("title", titleId);
            args.putInt("initialTime", initialTime);

            DurationPicker picker = new DurationPicker();
            picker.setArguments(args);
            picker.setListener(listener);
            return picker;
        }

        public DurationPickerBuilder setTitleResourceId(int resId) {
            titleId = resId;
            return this;
        }

        public DurationPickerBuilder displayUnlimitedPanel(boolean display) {
            displayUnlimited = display;
            return this;
        }

        public DurationPickerBuilder setInitialTime(int time) {
            initialTime = time;
            return this;
        }
    }
}
