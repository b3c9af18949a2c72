/*
 * Asks the user whether to add more game time. Yes calls performAddGameTime on the parent
 * IBoardActivity and No calls finishGame; each then dismisses the dialog. onAttach saves the
 * context used for theming and resolves the parent before onCreateDialog builds the dialog.
 */
package com.quararix.android.apps.pokertimer.ui.board;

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

public class RequestMoreTimeFragment extends DialogFragment {

  /**
   * Returns a new fragment with no arguments.
   */
  static RequestMoreTimeFragment newInstance(BoardActivity boardActivity) {
    return new RequestMoreTimeFragment();
  }

  private Context context;
  private IBoardActivity activity;

  /**
   * Android recreates fragments through this public no-argument constructor.
   */
  public RequestMoreTimeFragment() {
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
    setActivity(FragmentUtils.getParent(this, IBoardActivity.class));
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The builder uses DialogStyle through this wrapper around the attached activity.
    ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);
    AlertDialog.Builder builder = new AlertDialog.Builder(themeWrapper);
    // Not cancelable, so the dialog closes only through one of its two buttons, and one of the two
    // actions always runs. A DialogFragment sets its own flag on the dialog, so the flag is set on
    // the fragment.
    setCancelable(false);
    builder.setMessage(R.string.board_dialog_time_request_msg)
        .setTitle(R.string.board_dialog_time_request_title)
        .setPositiveButton(R.string.board_dialog_time_request_yes, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            activity.performAddGameTime();
            dismiss();
          }
        })
        .setNegativeButton(R.string.board_dialog_time_request_no, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            activity.finishGame();
            dismiss();
          }
        });
    return builder.create();

  }

  /**
   * Called from onAttach, so both button handlers use the parent resolved there.
   */
  private void setActivity(IBoardActivity activity) {
    this.activity = activity;
  }

}
