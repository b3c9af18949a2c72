/*
 * Edits the rebuy rules of a tournament (period, price, chips and limit) in a themed dialog, then
 * reports the four values through ReBuysSetListener. newInstance stores the values as arguments.
 * onCreateDialog copies them into fields, fills the EditTexts, attaches a NumberMinMaxTextWatcher
 * with bounds to each one, and sets the unlimited toggle. On OK the texts are parsed, zero and low
 * values are adjusted, and the result goes out through setRebuys. Cancel, or cancelling by other
 * means, only dismisses. onAttach takes the listener from FragmentUtils.getParent.
 */
package com.quararix.android.apps.pokertimer.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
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

public class RebuysDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Filled from the arguments in onCreateDialog and used only to seed the text fields; the
     * values reported on OK are read back from the EditTexts.
     */
    private int rebuyPrice;
    private int rebuyChips;
    private int rebuyLimit;
    private int rebuyPeriod;
    private EditText editPeriod;
    private EditText editPrice;
    private EditText editChips;
    private EditText editLimit;
    private TextView textLimit;
    private CheckedTextView checkedUnlimited;
    private Context context;
    /**
     * Only set in onAttach, because newInstance sets no listener; when it is null, setRebuys sends
     * nothing.
     */
    private ReBuysSetListener listener;

    private static final String REBUY_TIME_KEY = "REBUY_TIME";
    private static final String REBUY_PRICE_KEY = "REBUY_PRICE";
    private static final String REBUY_CHIPS_KEY = "REBUY_CHIPS";
    private static final String REBUY_LIMIT_KEY = "REBUY_LIMIT";

    /**
     * period, price, chips and limit are stored under the time, price, chips and limit keys. A
     * limit of -1 opens the dialog with unlimited checked.
     */
    public static RebuysDialogFragment newInstance(int period, int price, int chips, int limit) {

        RebuysDialogFragment fragment = new RebuysDialogFragment();
        Bundle args = new Bundle();
        args.putInt(REBUY_TIME_KEY, period);
        args.putInt(REBUY_PRICE_KEY, price);
        args.putInt(REBUY_CHIPS_KEY, chips);
        args.putInt(REBUY_LIMIT_KEY, limit);
        fragment.setArguments(args);
        return fragment;
    }

    public ReBuysSetListener getListener() {
        return listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.setListener(FragmentUtils.getParent(this, ReBuysSetListener.class));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onNegativeButtonClicked();
    }

    /**
     * Flips the unlimited box by hand. The limit label and field are enabled only when unlimited
     * is off, so a typed limit is ignored while the box is ticked.
     */
    @Override
    public void onClick(View view) {
        if (!checkedUnlimited.isChecked()) {
            checkedUnlimited.setChecked(true);
            textLimit.setEnabled(false);
            editLimit.setEnabled(false);
        } else {
            checkedUnlimited.setChecked(false);
            textLimit.setEnabled(true);
            editLimit.setEnabled(true);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        rebuyPeriod = getArguments().getInt(REBUY_TIME_KEY);
        // Raised to at least Tournament.MIN_REBUY_LIMIT, so the limit field never starts below
        // that minimum. The raw argument is read again below to set the unlimited state.
        rebuyLimit = Math.max(Tournament.MIN_REBUY_LIMIT, getArguments().getInt(REBUY_LIMIT_KEY));
        rebuyPrice = getArguments().getInt(REBUY_PRICE_KEY);
        rebuyChips = getArguments().getInt(REBUY_CHIPS_KEY);

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        View dialogRebuysEdit = inflater.inflate(R.layout.dialog_edit_rebuys, null);
        editPeriod = (EditText) dialogRebuysEdit.findViewById(R.id.editRebuyPeriod);
        FormatTextUtils.setTextValue(editPeriod, rebuyPeriod);
        // Bounds given to the watchers: 0 to 10 for period and limit, Tournament's price range for
        // price, and 0 to 2,000,000,000 for chips. The chips bound stays below Integer.MAX_VALUE
        // (2,147,483,647).
        editPeriod.addTextChangedListener(new NumberMinMaxTextWatcher(0, 10));
        editPrice = (EditText) dialogRebuysEdit.findViewById(R.id.editRebuyPrice);
        FormatTextUtils.setTextValue(editPrice, rebuyPrice);
        editPrice.addTextChangedListener(new NumberMinMaxTextWatcher(Tournament.MIN_PRICE, Tournament.MAX_PRICE));
        editChips = (EditText) dialogRebuysEdit.findViewById(R.id.editRebuyChips);
        FormatTextUtils.setTextValue(editChips, rebuyChips);
        editChips.addTextChangedListener(new NumberMinMaxTextWatcher(0, 2000000000));
        editLimit = (EditText) dialogRebuysEdit.findViewById(R.id.editRebuyLimit);
        FormatTextUtils.setTextValue(editLimit, rebuyLimit);
        editLimit.addTextChangedListener(new NumberMinMaxTextWatcher(0, 10));
        textLimit = (TextView) dialogRebuysEdit.findViewById(R.id.labelRebuyLimit);
        checkedUnlimited = (CheckedTextView) dialogRebuysEdit.findViewById(R.id.editRebuyUnlimited);
        checkedUnlimited.setOnClickListener(this);
        // onClick inverts the state and syncs the limit fields with it
        checkedUnlimited.setChecked(getArguments().getInt(REBUY_LIMIT_KEY) != Tournament.REBUY_UNLIMITED);
        // Because onClick flips the state, the box ends up ticked exactly when the stored limit
        // equals REBUY_UNLIMITED. For example, an unlimited argument sets false, the flip makes it
        // true, and the limit field is disabled.
        onClick(checkedUnlimited);
        builder.setView(dialogRebuysEdit).setTitle(getString(R.string.board_settings_dialog_rebuys))
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onNegativeButtonClicked() {
        this.dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        this.editPeriod.clearFocus();
        this.editLimit.clearFocus();
        this.editPrice.clearFocus();
        // Integer.valueOf throws NumberFormatException on empty or non-numeric text, and nothing
        // here catches it. A period of 0 is then sent as 1.
        int period = Integer.valueOf(this.editPeriod.getText().toString());
        period = period == 0 ? 1 : period;
        int limit;
        if (this.checkedUnlimited.isChecked()) {
            limit = Tournament.REBUY_UNLIMITED;
        } else {
            limit = Integer.valueOf(this.editLimit.getText().toString());
        }
        // A typed limit of 0 becomes Tournament.MIN_REBUY_LIMIT. When unlimited is ticked, the
        // REBUY_UNLIMITED marker goes through this same check.
        limit = limit == 0 ? Tournament.MIN_REBUY_LIMIT : limit;
        // Chips are raised to at least Tournament.MIN_CHIPS_LIMIT, while price is passed as typed.
        // The argument order is period, price, chips, limit, matching onReBuysSet.
        this.setRebuys(period, Integer.valueOf(this.editPrice.getText().toString()), Math.max(Tournament.MIN_CHIPS_LIMIT, Integer.valueOf(this.editChips.getText().toString())), limit);
        this.dismiss();
    }

    public void setListener(ReBuysSetListener listener) {
        this.listener = listener;
    }

    /**
     * Package-visible forwarder to the listener; the values are dropped when no listener is
     * attached.
     */
    void setRebuys(int time, int price, int chips, int limit) {
        if (null != listener) {
            listener.onReBuysSet(time, price, chips, limit);
        }
    }

    public interface ReBuysSetListener {
        void onReBuysSet(int time, int price, int chips, int limit);
    }
}
