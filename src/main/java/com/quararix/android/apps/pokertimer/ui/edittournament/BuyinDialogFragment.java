/*
 * Edits a tournament's buy-in price and starting chip count. A checkbox, shown only for rebuy
 * tournaments, supplies the changeRebuyAddon flag. Values come in through the arguments bundle
 * built by newInstance, are shown in onCreateDialog, and on OK go to the listener found in
 * onAttach. Cancel, back or an outside touch only dismisses.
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
import android.widget.CheckBox;
import android.widget.EditText;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;
import com.quararix.android.apps.pokertimer.utils.NumberMinMaxTextWatcher;

public class BuyinDialogFragment extends BaseDialogFragment {

    private static final String IS_REBUY_TOURNAMENT_KEY = "IS REBUY TOURNAMENT";

    private EditText editChips;

    private EditText editPrice;

    private Context          context;
    private BuyinSetListener listener;
    private int              buyinPrice;
    private int buyinChips;
    private CheckBox changeRebuyAddon;
    /**
     * Read from the arguments. It decides whether the checkbox row is visible and which flag is
     * reported on OK.
     */
    private boolean  isRebuyTournament;

    private static final String BUYIN_PRICE_KEY = "BUYIN_PRICE";
    private static final String BUYIN_CHIPS_KEY = "BUYIN_CHIPS";

    /**
     * Protected, so it can be called from this package or from subclasses. The three values live
     * in the arguments bundle, where onCreateDialog reads them.
     */
    protected static BuyinDialogFragment newInstance(int buyinPrice, int buyinChips, boolean isRebuyTournament) {
        BuyinDialogFragment buyinDialogFragment = new BuyinDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUYIN_PRICE_KEY, buyinPrice);
        args.putInt(BUYIN_CHIPS_KEY, buyinChips);
        args.putBoolean(IS_REBUY_TOURNAMENT_KEY, isRebuyTournament);
        buyinDialogFragment.setArguments(args);
        return buyinDialogFragment;
    }

    public BuyinSetListener getListener() {
        return listener;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        context = activity;
        // setBuyin checks this listener for null before calling it.
        setListener(FragmentUtils.getParent(this, BuyinSetListener.class));
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        super.onCancel(dialog);
        // A cancel shares the negative button's path, which only dismisses.
        onNegativeButtonClicked();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        buyinPrice = getArguments().getInt(BUYIN_PRICE_KEY);
        buyinChips = getArguments().getInt(BUYIN_CHIPS_KEY);
        isRebuyTournament = getArguments().getBoolean(IS_REBUY_TOURNAMENT_KEY);

        final ContextThemeWrapper dialogContext = new ContextThemeWrapper(context, R.style.DialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);

        View dialogView = View.inflate(dialogContext, R.layout.dialog_edit_buyin, null);

        editPrice = (EditText) dialogView.findViewById(R.id.editBuyInPrice);
        FormatTextUtils.setTextValue(editPrice, buyinPrice);
        editPrice.addTextChangedListener(new NumberMinMaxTextWatcher(Tournament.MIN_PRICE, Tournament.MAX_PRICE));
        editChips = (EditText) dialogView.findViewById(R.id.editBuyInChips);
        FormatTextUtils.setTextValue(editChips, buyinChips);
        editChips.addTextChangedListener(new NumberMinMaxTextWatcher(0, 2000000000));

        changeRebuyAddon = (CheckBox) dialogView.findViewById(R.id.editBuyInChangeRebuyAddon);
        // The whole row is set to GONE, not just the checkbox, so for a non-rebuy tournament it
        // takes no space in the layout.
        dialogView.findViewById(R.id.editBuyInChangeRebuyAddonLayout).setVisibility(isRebuyTournament ? View.VISIBLE : View.GONE);

        builder.setView(dialogView).setTitle(getString(R.string.buyin_title)).setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, this);

        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {

        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {

        editPrice.clearFocus();
        // A chip count below Tournament.MIN_CHIPS_LIMIT is raised to that minimum. The flag is
        // always true for a non-rebuy tournament, whose checkbox is hidden. For a rebuy tournament
        // the flag follows the checkbox, so an unticked box sends false.
        setBuyin(
                Integer.valueOf(editPrice.getText().toString()),
                Math.max(Tournament.MIN_CHIPS_LIMIT, Integer.valueOf(editChips.getText().toString())),
                changeRebuyAddon.isChecked() || !isRebuyTournament);

        dismiss();
    }

    public void setListener(BuyinSetListener listener) {
        this.listener = listener;
    }

    /**
     * If no listener was found, the callback is skipped.
     */
    private void setBuyin(int price, int chips, boolean changeRebuyAddon) {
        if (listener != null) {
            listener.onBuyinSet(price, chips, changeRebuyAddon);
        }
    }

    public interface BuyinSetListener {

        void onBuyinSet(int price, int chips, boolean changeRebuyAddon);
    }
}
