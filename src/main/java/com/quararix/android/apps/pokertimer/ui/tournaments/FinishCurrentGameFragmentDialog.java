/*
 * Asks the user to confirm finishing the current game and, on OK, has the hosting activity start a
 * new game before the dialog closes. The host activity is stored in onAttach as an
 * ITournamentsListActivity, so it must be attached before a button is pressed. The builder's
 * buttons use this fragment as their listener. Cancelling the dialog leads to the same path as the
 * Cancel button.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;

public class FinishCurrentGameFragmentDialog extends BaseDialogFragment {

    private Context context;
    private ITournamentsListActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The cast throws ClassCastException if the host does not implement
        // ITournamentsListActivity.
        setActivity((ITournamentsListActivity) activity);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or a touch outside the dialog counts as Cancel and goes through the
        // negative handler, which only dismisses.
        onNegativeButtonClicked();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);

        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        builder.setView(inflater.inflate(R.layout.dialog_finish_current_game, null));
        builder.setTitle(context.getString(R.string.dialog_finish_current_game_title));
        builder.setPositiveButton(android.R.string.ok, this).setNegativeButton(R.string.cancel, this);
        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        // The activity field is set only in onAttach, so this relies on the fragment having been
        // attached.
        activity.startNewGame();
        dismiss();
    }

    private void setActivity(ITournamentsListActivity activity) {
        this.activity = activity;
    }

}
