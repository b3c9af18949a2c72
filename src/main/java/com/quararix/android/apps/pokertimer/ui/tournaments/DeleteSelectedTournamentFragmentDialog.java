/*
 * Shows a themed OK/Cancel confirmation dialog and, on OK, asks the hosting activity to delete the
 * tournament before closing. The host is captured in onAttach and must implement
 * ITournamentsListActivity, so onAttach has to run before either button callback. The builder's
 * buttons use this fragment as their listener, and the two overridden button hooks hold the
 * actions.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;

public class DeleteSelectedTournamentFragmentDialog extends BaseDialogFragment {

    private Context context;
    private ITournamentsListActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        // The cast throws ClassCastException if the host activity does not implement
        // ITournamentsListActivity.
        setActivity((ITournamentsListActivity) activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wrapping the attached context applies DialogStyle to both the builder and the inflated
        // layout.
        Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);

        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        LayoutInflater inflater = LayoutInflater.from(contextThemeWrapper);
        builder.setView(inflater.inflate(R.layout.dialog_delete_selected_tournament, null));
        builder.setTitle(context.getString(R.string.dialog_delete_selected_tournament_title));
        builder.setPositiveButton(android.R.string.ok, this).setNegativeButton(R.string.cancel, this);
        return builder.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        // The delete is left to the activity, because the dialog holds no reference to a
        // tournament.
        activity.deleteTournament();
        dismiss();
    }

    private void setActivity(ITournamentsListActivity activity) {
        this.activity = activity;
    }

}
