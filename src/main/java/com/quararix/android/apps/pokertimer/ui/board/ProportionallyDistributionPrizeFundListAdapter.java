/*
 * Binds each ChipPlayerWrapper to a list row with a name and an editable chip count, writing every
 * edit back to the wrapper and asking the activity to refresh its totals. Rows reuse views through
 * a holder stored as a view tag, and each holder owns one text watcher that is pointed at
 * whichever position the row currently shows. The adapter tracks focusedPosition from touches and
 * the keyboard's Next action, so focus lands on the intended row after the list rebinds its rows.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;

import java.util.List;

public class ProportionallyDistributionPrizeFundListAdapter extends ArrayAdapter<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper>
    implements TextView.OnEditorActionListener, View.OnTouchListener {

  /**
   * Stored on the row under the view_holder_id tag, so a recycled row keeps its fields and its
   * single watcher.
   */
  private static class ViewItemHolder {
    private EditText chips;
    private TextView name;
    private DistributionPrizeTextWatcher watcher;
  }

  private static class DistributionPrizeTextWatcher implements TextWatcher {

    private IDistributionPrizeFundActivity activity;
    private ArrayAdapter<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper> adapter;
    /**
     * Position of the row this watcher writes to; getView updates it each time the row is rebound.
     */
    private int index;

    public DistributionPrizeTextWatcher(IDistributionPrizeFundActivity activity, ArrayAdapter<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper> adapter) {
      this.activity = activity;
      this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Removes one leading zero when more text follows, for example turning "05" into "5".
      // Changing the Editable here makes afterTextChanged run again, so "007" goes to "07" and
      // then to "7".
      if (editable.length() > 1 && editable.charAt(0) == '0') {
        editable.replace(0, 1, "");
      }
      if (editable.length() > 0) {
        adapter.getItem(index).setChips(Long.parseLong(editable.toString()));
      } else {
        // Empty input is replaced with "0" and stored as 0 chips, so the field is never left
        // blank.
        editable.clear();
        editable.append('0');
        adapter.getItem(index).setChips(0);
      }
      activity.refresh();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void setIndex(int index) {
      this.index = index;
    }
  }

  private IDistributionPrizeFundActivity activity;

  /**
   * -1 means no row is targeted for focus.
   */
  private int focusedPosition = -1;
  private LayoutInflater inflater;

  public ProportionallyDistributionPrizeFundListAdapter(Context context, IDistributionPrizeFundActivity activity, int textViewResourceId,
      List<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper> objects) {
    super(context, textViewResourceId, objects);
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewItemHolder holder;
    // A recycled row whose field still holds focus is thrown away unless it is being rebound to
    // the focused position, so the field being typed into is not reused for another player.
    if (convertView != null && ((ViewItemHolder) convertView.getTag(R.integer.view_holder_id)).chips.hasFocus() && focusedPosition != position) {
      convertView = null;
    }
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.list_item_player_chips, parent, false);
      holder = new ViewItemHolder();
      holder.name = (TextView) convertView.findViewById(R.id.item_player_chips_name);
      holder.chips = (EditText) convertView.findViewById(R.id.item_player_chips_count);
      holder.watcher = new DistributionPrizeTextWatcher(activity, this);
      holder.chips.addTextChangedListener(holder.watcher);
      convertView.setTag(R.integer.view_holder_id, holder);

    } else {
      holder = (ViewItemHolder) convertView.getTag(R.integer.view_holder_id);
    }
    // The position tags let onEditorAction and onTouch tell which row fired.
    convertView.setTag(R.integer.view_holder_position, position);
    holder.name.setText(getItem(position).getPlayer().getName());
    // The index must be set before the text below, because setting the text runs afterTextChanged,
    // which would otherwise write this row's value into the previously bound wrapper.
    holder.watcher.setIndex(position);
    FormatTextUtils.setTextValue(holder.chips, getItem(position).getChips());
    holder.chips.setTag(R.integer.view_holder_position, position);
    holder.chips.setOnEditorActionListener(this);
    holder.chips.setOnTouchListener(this);
    // Restores focus to the targeted row when that row is bound again.
    if (focusedPosition == position && !holder.chips.hasFocus()) {
      holder.chips.requestFocus();
    }
    return convertView;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Next moves the target to the following row, so from row 2 focus goes to row 3 when it is
    // bound. Returning false lets the default handling run as well.
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      focusedPosition = ((Integer) v.getTag(R.integer.view_holder_position)) + 1;
    }
    return false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // On release the touched row becomes the target; returning false lets the EditText still
    // handle the touch.
    if (event.getAction() == MotionEvent.ACTION_UP) {
      focusedPosition = ((Integer) v.getTag(R.integer.view_holder_position));
    }
    return false;
  }

}
