/*
 * Shows, read only, the prize amount the game has assigned to each place, formatted as money and
 * numbered from one, with a cancel button that dismisses.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.DoubleToString;

import java.util.List;

/**
 * Dialog for display distributed prize fund
 */

public class DistributionPrizeFundShowDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        IGame game = PokerTimerApplication.getInstance().getGameInstance();
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getActivity(), R.style.DialogStyle);

        // The list index gives the place, so index 0 is shown as place 1.
        List<Double> distributionPrizeFund = game.getDistributionPrizeFund();
        String[] prizes = new String[distributionPrizeFund.size()];
        for (int i = 0 ; i < distributionPrizeFund.size() ; ++i) {
            // The format is fetched on every pass of the loop; it takes the money string first and
            // the place number second.
            String format = getString(R.string.board_dialog_prize_for_place);
            String money = DoubleToString.getMoneyFormat(distributionPrizeFund.get(i));
            prizes[i] = String.format(format, money, i + 1);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(themeWrapper);

        builder.setTitle(R.string.board_dialog_prize_for_place_title);
        // The items have no click listener, so the rows are display only.
        builder.setItems(prizes, null);

        String cancelName = getString(android.R.string.cancel);
        // The fragment itself handles the cancel button, and its negative handler dismisses the
        // dialog.
        builder.setNegativeButton(cancelName, this);

        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        dismiss();
    }
}
