/*
 * Asks how to end the game and pay out the prize fund, offering even distribution, no distribution
 * or proportional distribution. The even and no-distribution buttons finish the game directly; the
 * proportional button pauses the game and hands control to the host activity. The proportional
 * option is hidden when the game reports zero chips.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;

/**
 * Dialog for distributing prize fund
 * <p>Notify parent activity by calling IBoardActivity.proportionallyDistributionPrize()</p>
 */

public class DistributionPrizeFundDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * context and activity are set in onAttach; game is fetched in onCreateDialog, which must run
     * before any click reaches onClick.
     */
    private Context context;
    private IBoardActivity activity;
    private IGame game;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The host activity must implement IBoardActivity, or this cast throws ClassCastException
        // when the fragment attaches.
        this.activity = (IBoardActivity) activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling, for example by tapping outside the dialog, takes the same path as the
        // negative button and only dismisses.
        onNegativeButtonClicked();
    }

    @Override
    public void onClick(View v) {
        // Every handled button acts on the game first and then dismisses; an unknown id does
        // nothing and leaves the dialog open.
        switch (v.getId()) {
            case R.id.distribution_prize_fund_dialog_btn_evenly:
                game.finishAndDistributeEvenly();
                dismiss();
                break;
            case R.id.distribution_prize_fund_dialog_btn_not:
                game.finish();
                dismiss();
                break;
            case R.id.distribution_prize_fund_dialog_btn_proportionally:
                // The game is paused before the activity starts proportional distribution, so the
                // clock does not keep running while it does so.
                game.pause();
                activity.proportionallyDistributionPrize();
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        game = PokerTimerApplication.getInstance().getGameInstance();

        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(themeWrapper);

        View contentView = View.inflate(themeWrapper, R.layout.dialog_distribution_prize_fund, null);

        View btnEvenly = contentView.findViewById(R.id.distribution_prize_fund_dialog_btn_evenly);
        btnEvenly.setOnClickListener(this);

        Button btnProportionally = (Button) contentView.findViewById(R.id.distribution_prize_fund_dialog_btn_proportionally);
        // With zero chips the proportional button is hidden and has no listener, so that choice
        // cannot be made.
        if (game.getChips() == 0) {
            btnProportionally.setVisibility(View.GONE);
        } else {
            btnProportionally.setOnClickListener(this);
        }

        View btnNot = contentView.findViewById(R.id.distribution_prize_fund_dialog_btn_not);
        btnNot.setOnClickListener(this);

        // No positive or negative buttons are set, so the dialog closes through its three content
        // buttons or through cancel.
        builder.setTitle(getString(R.string.dialog_diatribution_prize_fund_title))
                .setView(contentView);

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
