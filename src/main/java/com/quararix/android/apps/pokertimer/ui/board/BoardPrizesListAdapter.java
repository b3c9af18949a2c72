/*
 * Shows one row per prize place with its place number, its percent and a seek bar that appears
 * only on the selected row. Binding the selected row computes the free pool, which is one hundred
 * minus the other places; the seek bar's holder caps edits at that pool, updates the adapter's
 * list and reports the new value and total back to the activity. If the pool is empty the
 * selection is dropped and a toast is shown instead.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BoardPrizesListAdapter extends BaseAdapter {

    private BaseActivity context;
    private List<Integer> elements;
    /**
     * -1 means no row is selected; getView, setData and setItemSelected all change it.
     */
    private int selection = -1;
    private final LayoutInflater inflater;
    private String prizePercentFormat;
    private String placeNumberFormat;
    private IBoardPrizesActivity activity;
    /**
     * The largest value the selected place may take. It is recomputed each time the selected row
     * is bound and read by the holder's listener.
     */
    private int freePrizePull;

    public BoardPrizesListAdapter(BaseActivity context, List<Integer> elements, int selection,
                                  IBoardPrizesActivity activity) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.selection = selection;
        this.activity = activity;
        this.prizePercentFormat = context.getString(R.string.prize_percent);
        this.placeNumberFormat = context.getString(R.string.place_number);
        // The adapter edits its own copy; the caller's list only changes through the activity
        // callback.
        this.elements = new ArrayList<Integer>(elements);
    }

    public void clear() {
        // Empties the list without notifying; the next setData replaces the list and notifies.
        elements.clear();
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public Object getItem(int position) {
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPosition() {
        return selection;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewItemHolder holder;
        View instance = convertView;
        // Each inflated row gets one holder, stored as its tag, which also acts as that row's seek
        // bar listener and reuses the row's views on rebind.
        if (instance == null) {
            instance = inflater.inflate(R.layout.list_item_prizes, null);
            holder = new ViewItemHolder();
            holder.textPlaceName = (TextView) instance.findViewById(R.id.textPlaceName);
            holder.textPrizeValue = (TextView) instance.findViewById(R.id.textPrizeValue);
            holder.placePrizeSeekBar = (SeekBar) instance.findViewById(R.id.placePrizesSeekBar);
            holder.placePrizeSeekBar.setEnabled(true);
            // Progress runs from 0 to Constants.ONE_HUNDRED_PERCENT, matching a place's percent.
            holder.placePrizeSeekBar.setMax(Constants.ONE_HUNDRED_PERCENT);
            instance.setTag(holder);
        } else {
            holder = (ViewItemHolder) instance.getTag();
        }

        // Set position for event which we will actually handle
        holder.textPlaceName.setTag(position);
        // Places are shown one-based, so position 0 is place 1.
        holder.textPlaceName.setText(String.format(placeNumberFormat, position + 1));

        holder.textPrizeValue.setTag(position);
        holder.textPrizeValue.setText(String.format(prizePercentFormat, elements.get(position)));

        // The listener is removed before the progress is set, so a recycled row that was the
        // selected one cannot write this place's value into the selected place.
        holder.placePrizeSeekBar.setOnSeekBarChangeListener(null);
        // Set position for event which we will actually handle
        holder.placePrizeSeekBar.setProgress(elements.get(position));
        holder.placePrizeSeekBar.setTag(position);

        // If selected
        if (position == selection) {
            // With 50, 30 and 20 and position 1 selected, the others add up to 70, so the pool is
            // 30 and the bar is shown. If the others already add up to 100, the pool is 0 and the
            // row is deselected.
            calcFreePrizePullForPosition(position);
            if (freePrizePull > 0) {
                holder.placePrizeSeekBar.setVisibility(View.VISIBLE);
                holder.placePrizeSeekBar.setOnSeekBarChangeListener(holder);
            } else {
                holder.placePrizeSeekBar.setVisibility(View.GONE);
                // Changing the selection inside getView means the next rebind draws this row
                // without a seek bar.
                selection = -1;
                context.showToastMessage(R.string.free_prize_pool_is_empty);
            }
        } else {
            holder.placePrizeSeekBar.setVisibility(View.GONE);
        }

        return instance;
    }

    public void setData(List<Integer> values) {
        if (values == null) {
            return;
        }
        // A null list is ignored and the current data stays; otherwise the list is copied, the
        // selection is cleared and the rows are redrawn.
        elements = new ArrayList<Integer>(values);
        selection = -1;
        notifyDataSetChanged();
    }

    public void setItemSelected(int checkedPosition) {
        selection = checkedPosition;
        // The redraw binds the new selected row, which computes its free pool and shows its seek
        // bar.
        notifyDataSetChanged();
    }

    private void calcFreePrizePullForPosition(int position) {
        int sum = 0;
        for (int value : elements) {
            sum += value;
        }
        // The selected place's own value is removed from the sum, so its current share counts as
        // free.
        freePrizePull = Constants.ONE_HUNDRED_PERCENT - (sum - elements.get(position));
    }

    /**
     * Row view holder that also handles the selected row's seek bar; it is only attached as a
     * listener while its row is the selection.
     */
    protected class ViewItemHolder implements SeekBar.OnSeekBarChangeListener {

        private SeekBar placePrizeSeekBar;

        private TextView textPlaceName;
        private TextView textPrizeValue;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Writes to the selected position rather than the row's tag. With a pool of 30 and
            // progress 25, the reported total is 100 - 30 + 25 = 95.
            if (progress <= freePrizePull) {
                int position = getSelectedPosition();
                elements.set(position, progress);
                activity.setPrizeValueForPosition(position, progress);
                activity.updateTotalValueForCurrentSelection(
                        Constants.ONE_HUNDRED_PERCENT - freePrizePull + progress);
                textPrizeValue.setText(String.format(prizePercentFormat, progress));
            } else {
                // Moving past the pool snaps the bar back to the pool, which calls this method
                // again with a value that passes the check.
                seekBar.setProgress(freePrizePull);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
