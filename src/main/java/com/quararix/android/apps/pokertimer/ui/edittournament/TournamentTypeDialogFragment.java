/*
 * Shows the tournament types from R.array.types as a tappable list and reports the chosen one to
 * the hosting activity, which must implement IEditTournamentActivity. The dialog has no buttons.
 * Tapping an item reports TournamentType.newInstance of that item's index, and cancelling only
 * dismisses.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;

public class TournamentTypeDialogFragment extends BaseDialogFragment {
    private Context context;
    private IEditTournamentActivity activity;

    /**
     * The current type is not stored, so no item in the list is marked.
     */
    protected static TournamentTypeDialogFragment newInstance(TournamentType currentType) {
        return new TournamentTypeDialogFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;
        setActivity((IEditTournamentActivity) activity);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Back or a touch outside the dialog takes the same path as the negative button, which
        // only dismisses.
        onNegativeButtonClicked();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);

        AlertDialog.Builder alert = new AlertDialog.Builder(contextThemeWrapper);
        alert.setItems(getResources().getStringArray(R.array.types), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the row index in R.array.types, so TournamentType.newInstance must map
                // indexes in that order.
                activity.setTournamentType(TournamentType.newInstance(which));
            }
        });
        alert.setTitle(context.getString(R.string.edit_tournament_type_title));

        return alert.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        dismiss();
    }

    /**
     * No buttons are added to this dialog, so both button handlers only dismiss.
     */
    @Override
    public void onPositiveButtonClicked() {
        dismiss();
    }

    private void setActivity(IEditTournamentActivity activity) {
        this.activity = activity;
    }
}
