/*
 * Edits a tournament's add-on settings in a dialog: an allowed/not-allowed toggle plus price and
 * chip fields. newInstance puts the starting values into the arguments bundle, and onCreateDialog
 * reads them back, builds the view and calls onClick to match the fields' enabled state to the
 * toggle. On OK the typed values and the toggle state go to the listener found when the fragment
 * attached. Cancel, back or an outside touch only dismisses and reports nothing.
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
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;
import com.quararix.android.apps.pokertimer.utils.NumberMinMaxTextWatcher;

/**
 * The fragment listens for clicks on the toggle view and is also passed as the click listener for
 * both dialog buttons.
 */
public class AddonsDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private static final String ADDONS_LIMIT_KEY = "ADDONS_LIMIT";
    private static final String ADDON_CHIPS_KEY = "ADDON_CHIPS";
    private static final String ADDON_PRICE_KEY = "ADDON_PRICE";

    private CheckedTextView addonAllowed;
    private EditText editChips;

    private EditText editPrice;

    private Context         context;
    private AddonsSetListener listener;
    /**
     * Holds Tournament.ADDON_ALLOWED or ADDON_NOT_ALLOWED. It starts from the arguments and
     * onClick updates it, but the OK handler reads the toggle's checked state directly.
     */
    private int addonsLimit;
    private int addonPrice;
    private int addonChips;
    private TextView labelPrice;
    private TextView labelChips;

    /**
     * The values are kept in the arguments bundle so that onCreateDialog can read them even after
     * the framework recreates the fragment.
     */
    public static AddonsDialogFragment newInstance(int addonPrice, int addonChips, int addonLimit) {
        AddonsDialogFragment addonsDialogFragment = new AddonsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ADDON_PRICE_KEY, addonPrice);
        args.putInt(ADDON_CHIPS_KEY, addonChips);
        args.putInt(ADDONS_LIMIT_KEY, addonLimit);
        addonsDialogFragment.setArguments(args);
        return addonsDialogFragment;
    }

    public AddonsSetListener getListener() {
        return listener;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Kept for onCreateDialog, which themes the dialog from this context.
        context = activity;
        // setAddons checks this listener for null before calling it.
        setListener(FragmentUtils.getParent(this,AddonsSetListener.class));
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        super.onCancel(dialog);
        // A cancel takes the same path as the negative button, which only dismisses.
        onNegativeButtonClicked();
    }

    @Override
    public void onClick(View v) {

        // Flips the toggle and the mode together. The labels and fields are enabled only while
        // add-ons are allowed. The view argument is never read, so a null argument works.
        if (!addonAllowed.isChecked()) {
            addonAllowed.setChecked(true);
            addonsLimit = Tournament.ADDON_ALLOWED;
            labelPrice.setEnabled(true);
            labelChips.setEnabled(true);
            editPrice.setEnabled(true);
            editChips.setEnabled(true);
        } else {
            addonAllowed.setChecked(false);
            addonsLimit = Tournament.ADDON_NOT_ALLOWED;
            labelPrice.setEnabled(false);
            labelChips.setEnabled(false);
            editPrice.setEnabled(false);
            editChips.setEnabled(false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        addonsLimit = getArguments().getInt(ADDONS_LIMIT_KEY);
        addonPrice = getArguments().getInt(ADDON_PRICE_KEY);
        addonChips = getArguments().getInt(ADDON_CHIPS_KEY);
        final ContextThemeWrapper dialogContext = new ContextThemeWrapper(context, R.style.DialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
        View dialogView = View.inflate(dialogContext, R.layout.dialog_edit_addons, null);
        labelPrice = (TextView) dialogView.findViewById(R.id.labelAddonsPrice);
        labelChips = (TextView) dialogView.findViewById(R.id.labelAddonsChips);
        editPrice = (EditText) dialogView.findViewById(R.id.editAddonPrice);
        FormatTextUtils.setTextValue(editPrice, addonPrice);
        editPrice.addTextChangedListener(new NumberMinMaxTextWatcher(Tournament.MIN_PRICE, Tournament.MAX_PRICE));
        editChips = (EditText) dialogView.findViewById(R.id.editAddonChips);
        FormatTextUtils.setTextValue(editChips, addonChips);
        editChips.addTextChangedListener(new NumberMinMaxTextWatcher(0, 2000000000));
        addonAllowed = (CheckedTextView) dialogView.findViewById(R.id.edit_addon_allowed);
        addonAllowed.setOnClickListener(this);
        // Set the inverse state, then toggle it so the enabled state of the fields matches
        addonAllowed.setChecked(addonsLimit == Tournament.ADDON_NOT_ALLOWED);
        // For example, if the arguments hold ADDON_ALLOWED, the toggle starts unchecked, and this
        // call checks it and enables both fields.
        onClick(null);
        builder.setView(dialogView).setTitle(getString(R.string.addons)).setPositiveButton(android.R.string.ok, this).setNegativeButton(R.string.cancel, this);
        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {

        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {

        editPrice.clearFocus();
        // The mode that is sent comes from the toggle as it is now, not from the addonsLimit
        // field.
        int addonLimit = addonAllowed.isChecked() ? Tournament.ADDON_ALLOWED : Tournament.ADDON_NOT_ALLOWED;
        // A chip count below Tournament.MIN_CHIPS_LIMIT is raised to that minimum, and the price
        // is passed as typed. Both values are sent even when add-ons are turned off.
        setAddons(
                  Integer.valueOf(editPrice.getText().toString()),
                    Math.max(Tournament.MIN_CHIPS_LIMIT, Integer.valueOf(editChips.getText().toString())),
                  addonLimit);
        dismiss();
    }

    public void setListener(AddonsSetListener listener) {
        this.listener = listener;
    }

    void setAddons(int price, int chips, int allowed) {
        if (listener != null) {
            listener.onAddonsSet(price, chips, allowed);
        }
    }

    public interface AddonsSetListener {

        void onAddonsSet(int price, int chips, int allowed);
    }
}
