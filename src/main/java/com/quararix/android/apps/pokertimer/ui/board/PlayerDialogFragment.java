/*
 * Shows a dialog titled with a player's name that offers up to four actions: re-buy, add-on,
 * re-entry and lost. newInstance packs the player index, name and chosen action strings into the
 * fragment arguments. onAttach resolves the parent IBoardActivity. onCreateDialog reads the
 * arguments and shows only the buttons whose action string was passed. A button click calls the
 * matching perform method on the parent with the stored index and then dismisses the dialog.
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

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.utils.FragmentUtils;

public class PlayerDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  /**
   * Public action tokens that callers pass to newInstance; onCreateDialog matches them with
   * equals, so the exact spelling matters.
   */
  public static final String RE_BUY = "ReBuy";
  public static final String ADDON = "Addon";
  public static final String RE_ENTRY = "ReEntry";
  public static final String LOST = "Lost";
  /**
   * Keys for the arguments bundle, which newInstance writes and onCreateDialog reads.
   */
  private static final String PLAYER_INDEX_KEY = "PLAYER_INDEX";
  private static final String PLAYER_NAME_KEY = "PLAYER_NAME";
  private static final String PLAYER_ACTIONS_KEY = "PLAYER_ACTIONS";

  private Context context;
  /**
   * The visibility flags start false and are only ever set to true, so a button stays hidden
   * unless its token was passed.
   */
  private boolean visibilityAddon;
  private boolean visibilityLost;
  private boolean visibilityReBuy;
  private boolean visibilityReEntry;
  /**
   * Read from the arguments in onCreateDialog, so it is set before any button can be clicked;
   * onClick passes it to the parent.
   */
  private int playerIndex;
  /**
   * Target of every button action, resolved in onAttach before the dialog is built.
   */
  private IBoardActivity activity;

  /**
   * The actions are varargs, so passing none yields an empty array and a dialog with every action
   * button hidden; keeping the data in arguments lets the framework restore it when the fragment
   * is recreated.
   */
  protected static PlayerDialogFragment newInstance(int playerIndex, String playerName, String... availableActions) {
    PlayerDialogFragment dialogFragment = new PlayerDialogFragment();

    Bundle arguments = new Bundle();
    arguments.putInt(PLAYER_INDEX_KEY, playerIndex);
    arguments.putString(PLAYER_NAME_KEY, playerName);
    arguments.putStringArray(PLAYER_ACTIONS_KEY, availableActions);

    dialogFragment.setArguments(arguments);
    return dialogFragment;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
    // The resolved parent receives every perform call made in onClick.
    setActivity(FragmentUtils.getParent(this, IBoardActivity.class));
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // A cancel is handled like the negative button, which only dismisses, so no player action
    // runs.
    onNegativeButtonClicked();
  }

  @Override
  public void onClick(View v) {
    // Each case matches one of the four buttons wired in onCreateDialog, calls the parent with
    // playerIndex, then closes the dialog; other ids do nothing.
    switch (v.getId()) {
      case R.id.board_dialog_btn_rebuy:
        activity.performReBuy(playerIndex);
        dismiss();
        break;
      case R.id.board_dialog_btn_lost:
        activity.performLost(playerIndex);
        dismiss();
        break;
      case R.id.board_dialog_btn_reentry:
        activity.performReEntry(playerIndex);
        dismiss();
        break;
      case R.id.board_dialog_btn_addon:
        activity.performAddon(playerIndex);
        dismiss();
        break;

      default:
        break;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    playerIndex = getArguments().getInt(PLAYER_INDEX_KEY);
    String[] actions = getArguments().getStringArray(PLAYER_ACTIONS_KEY);

    // Example: actions {"ReBuy", "Lost"} set visibilityReBuy and visibilityLost, leaving add-on
    // and re-entry hidden; unknown or repeated tokens change nothing further.
    for (int i = 0; i < actions.length; i++) {
      if (RE_BUY.equals(actions[i])) {
        visibilityReBuy = true;
      }
      if (ADDON.equals(actions[i])) {
        visibilityAddon = true;
      }
      if (RE_ENTRY.equals(actions[i])) {
        visibilityReEntry = true;
      }
      if (LOST.equals(actions[i])) {
        visibilityLost = true;
      }
    }

    // Both the inflated view and the builder use this wrapper, so the buttons and the dialog frame
    // share DialogStyle.
    ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, R.style.DialogStyle);
    View view = View.inflate(themeWrapper, R.layout.dialog_board_player, null);
    AlertDialog.Builder builder = new AlertDialog.Builder(themeWrapper);
    Button reBuy = (Button) view.findViewById(R.id.board_dialog_btn_rebuy);
    reBuy.setOnClickListener(this);
    // GONE rather than INVISIBLE, so hidden buttons take no space in the layout.
    reBuy.setVisibility(visibilityReBuy ? View.VISIBLE : View.GONE);

    Button addon = (Button) view.findViewById(R.id.board_dialog_btn_addon);
    addon.setOnClickListener(this);
    addon.setVisibility(visibilityAddon ? View.VISIBLE : View.GONE);

    Button lost = (Button) view.findViewById(R.id.board_dialog_btn_lost);
    lost.setOnClickListener(this);
    lost.setVisibility(visibilityLost ? View.VISIBLE : View.GONE);

    Button reEntry = (Button) view.findViewById(R.id.board_dialog_btn_reentry);
    reEntry.setOnClickListener(this);
    reEntry.setVisibility(visibilityReEntry ? View.VISIBLE : View.GONE);

    // No positive or negative buttons are added, so the dialog closes only through an action
    // button or a cancel.
    return builder.setTitle(getArguments().getString(PLAYER_NAME_KEY))
        .setView(view).create();
  }

  /**
   * Both callbacks from BaseDialogFragment only dismiss the dialog without informing the parent.
   */
  @Override
  public void onNegativeButtonClicked() {
    dismiss();
  }

  @Override
  public void onPositiveButtonClicked() {
    dismiss();
  }

  private void setActivity(IBoardActivity activity) {
    this.activity = activity;
  }

}
