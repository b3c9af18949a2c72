/*
 * Shows a dialog titled with a player's name and listing the actions from
 * dialog_players_player_action. The first item asks the host IPlayersActivity to rename, the
 * second asks it to delete, and both dismiss the dialog. Player id and name are stored as fragment
 * arguments so they survive recreation. Host and context are taken in onAttach, which runs before
 * onCreateDialog. Cancelling and both button callbacks only dismiss.
 */
package com.quararix.android.apps.pokertimer.ui.players;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;

public class PlayerActionDialogFragment extends BaseDialogFragment {

    /**
     * Item indexes in the string array, so the array's order must match these values.
     */
    private static final int RENAME = 0;
    private static final int DELETE = 1;

    private static final String PLAYER_NAME_KEY = "PLAYER_NAME";
    private static final String PLAYER_ID_KEY = "PLAYER_ID";

    private IPlayersActivity activity;
    private long playerId;
    private Context context;

    protected static PlayerActionDialogFragment newInstance(long playerId, String playerName) {
        PlayerActionDialogFragment fragment = new PlayerActionDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putLong(PLAYER_ID_KEY, playerId);
        arguments.putString(PLAYER_NAME_KEY, playerName);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // The host resolved through FragmentUtils.getParent as an IPlayersActivity receives the
        // rename and delete callbacks.
        setActivity(FragmentUtils.getParent(this, IPlayersActivity.class));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or a tap outside is routed through the negative handler, which dismisses.
        onNegativeButtonClicked();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        playerId = getArguments().getLong(PLAYER_ID_KEY);

        // Wraps the context so the dialog uses DialogStyle.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.DialogStyle);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(themedContext);
        dialogBuilder.setItems(getResources().getStringArray(R.array.dialog_players_player_action), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case RENAME:
                        // The rename callback gets the player's current name, read again from the
                        // arguments.
                        activity.rename(playerId, getArguments().getString(PLAYER_NAME_KEY));
                        dismiss();
                        break;
                    case DELETE:
                        activity.delete(playerId);
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        dialogBuilder.setTitle(getArguments().getString(PLAYER_NAME_KEY));

        return dialogBuilder.create();
    }

    @Override
    public void onNegativeButtonClicked() {
        dismiss();
    }

    @Override
    public void onPositiveButtonClicked() {
        dismiss();
    }

    private void setActivity(IPlayersActivity activity) {
        this.activity = activity;
    }
}
