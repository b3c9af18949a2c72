/*
 * Shows a themed OK/Cancel alert whose title and message travel in the fragment arguments, and
 * reports the user's choice to an IConfirmListener. getInstance stores the two strings and sets a
 * listener, but onAttach then replaces that listener with the result of FragmentUtils.getParent
 * for IConfirmListener. The listener set in getInstance is therefore only kept until the fragment
 * is attached. The OK and Cancel buttons check for a listener before calling back, and cancelling
 * the dialog in other ways also reports onCancelPressed.
 */
package com.quararix.android.apps.pokertimer.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ContextThemeWrapper;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;

public class ConfirmationDialog extends DialogFragment {
    public interface IConfirmListener {
        void onConfirmPressed(DialogFragment dialog);

        void onCancelPressed(DialogFragment dialog);
    }

    /**
     * The attaching activity, which onCreateDialog wraps in the dialog theme; onAttach sets it,
     * and it runs before onCreateDialog.
     */
    private Context context;

    private IConfirmListener listener;

    /**
     * Title and message go into the arguments Bundle, so they survive re-creation of the fragment
     * by the system; the listener field does not.
     */
    public static ConfirmationDialog getInstance(String title, String message, IConfirmListener listener) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        ConfirmationDialog instance = new ConfirmationDialog();
        instance.setArguments(args);
        instance.setListener(listener);
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.setListener(FragmentUtils.getParent(this, IConfirmListener.class));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wrapping the activity with R.style.DialogStyle makes the builder and its buttons use the
        // dialog theme rather than the activity's.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);
        final AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        final Bundle args = getArguments();
        builder.setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirmPressed(ConfirmationDialog.this);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelPressed(ConfirmationDialog.this);
                        }
                    }
                });
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This runs when the dialog is cancelled without a button, such as by the back key. Here
        // the listener is called with no null check, unlike in the button handlers.
        listener.onCancelPressed(this);
        super.onCancel(dialog);
    }

    IConfirmListener getListener() {
        return listener;
    }

    void setListener(IConfirmListener listener) {
        this.listener = listener;
    }
}
