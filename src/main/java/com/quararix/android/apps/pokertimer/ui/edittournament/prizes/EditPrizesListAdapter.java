/*
 * Binds each prize place to a row showing its number and share, with a seek bar only on the
 * selected row. Binding the selected row asks the presenter for that place's free pool and caches
 * it in freePull, which the row listeners use to cap moves; accepted values go straight to the
 * presenter and back to the activity for display. Selecting a row re-copies the presenter's list
 * into the adapter and redraws all rows.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.prizes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;

import java.util.List;

public class EditPrizesListAdapter extends ArrayAdapter<Integer> {
	
	/**
	 * Reference to the presenter's list given to setData; getView reads shares from it, while the
	 * adapter's own backing list holds a copy that sets the row count.
	 */
	private List<Integer> elements;
	private final LayoutInflater inflater;
	private String placeNumberFormat;
	private String currentPrizesSumFormat;
	/**
	 * Index of the only row whose seek bar is shown; -1 matches no row.
	 */
	private int selection = -1;
	private EditPrizesActivity context;
	private EditPrizesPresenter presenter;
	/**
	 * Free pool of the selected row, refreshed each time that row is bound.
	 */
	private int freePull;
	
	public EditPrizesListAdapter(EditPrizesActivity context,
		List<Integer> elements, int itemSelected,
		EditPrizesPresenter presenter) {
		super(context, 0, elements);
		inflater = (LayoutInflater) getContext().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.selection = itemSelected;
		this.presenter = presenter;
		currentPrizesSumFormat = context.getString(R.string.prize_percent);
		placeNumberFormat = context.getString(R.string.place_number);
	}
	
	public int getItemSelected() {
		return selection;
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewItemHolder holder = null;
		
		if (view == null) {
			view = this.inflater.inflate(R.layout.list_item_prizes, null);
			holder = new ViewItemHolder();
			holder.textPlaceName = (TextView) view.findViewById(
				R.id.textPlaceName);
			holder.textPrizeValue = (TextView) view.findViewById(
				R.id.textPrizeValue);
			holder.placePrizeSeekBar = (SeekBar) view.findViewById(
				R.id.placePrizesSeekBar);
			holder.placePrizeSeekBar.setEnabled(true);
			holder.placePrizeSeekBar.setMax(Constants.ONE_HUNDRED_PERCENT);
			view.setTag(holder);
		} else {
			holder = (ViewItemHolder) view.getTag();
		}
		
		// The pool is recomputed on each bind because other places may have changed; a pool of
		// zero or less shows a toast instead of showing the seek bar.
		if (position == selection) {
			presenter.calcFreePrizePullForPosition(position);	
			freePull = presenter.getCalculatedFreePrizePull();
			if (freePull > 0) {
				holder.placePrizeSeekBar.setVisibility(View.VISIBLE);
				holder.placePrizeSeekBar.setProgress(elements.get(position));
				holder.placePrizeSeekBar.setOnSeekBarChangeListener(holder);
			} else {
				context.showToastMessage(R.string.free_prize_pool_is_empty);
			}
		} else {
			holder.placePrizeSeekBar.setVisibility(View.GONE);
			holder.placePrizeSeekBar.setOnSeekBarChangeListener(null);
		}

		holder.textPlaceName.setTag(position);
		holder.textPlaceName.setText(String.format(placeNumberFormat,
			position + 1));
		holder.textPrizeValue.setTag(position);
		holder.textPrizeValue.setText(String.format(currentPrizesSumFormat,
			elements.get(position)));
		holder.placePrizeSeekBar.setTag(position);
		return view;
	}

	/**
	 * The passed list must not be this adapter's own backing list, since clear() would empty it
	 * before addAll copies it; a null list leaves the adapter empty.
	 */
	public void setData(List<Integer> prizesData) {
		elements = prizesData;
		clear();
		if (prizesData != null) {
			addAll(prizesData);
		}
	}
	
	public void setItemSelected(int position) {
		selection = position;
		updateValues();
		notifyDataSetChanged();
	}
	
	public void showPrizeValueForVisible(int currentProgress, View item) {
		if (item != null) {
			ViewItemHolder rowViewHolder = (ViewItemHolder) item.getTag();
			rowViewHolder.textPrizeValue.setText(String.format(
				currentPrizesSumFormat, currentProgress));
		}
	}
	
	/**
	 * Refreshes the backing copy from the shared list before setItemSelected redraws the rows.
	 */
	private void updateValues() {
		setData(elements);
	}
	
	protected class ViewItemHolder implements SeekBar.OnSeekBarChangeListener {
		
		private SeekBar placePrizeSeekBar;
		private TextView textPlaceName, textPrizeValue;
		
		@Override
		public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {		
			// Moves past freePull are snapped back to freePull; that setProgress fires this
			// listener again with an allowed value, which is then stored, so with freePull 40 a
			// drag to 55 stores 40.
			if (progress <= freePull) {
				presenter.setPrizeValueForPosition(getItemSelected(), progress);
				context.showValuesForCurrentSelection(progress);
			} else {
				seekbar.setProgress(freePull);
			}
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekbar) {
		}
		
		@Override
		public void onStopTrackingTouch(SeekBar seekbar) {
		}
	}
}
