/*
 * Screen for editing how a tournament's prize pool is split between places, each place holding an
 * integer share. onCreate builds the list and adapter, then asks EditPrizesPresenter to load the
 * shares, which calls back showPrizes to fill the adapter; onStart then selects the first row so
 * its seek bar appears. Seek bar moves come back through showValuesForCurrentSelection to refresh
 * the running total. Leaving by back or the done action checks whether the shares changed and
 * whether they add up to ONE_HUNDRED_PERCENT, then writes them to the tournament, asks for
 * confirmation, or just finishes.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.prizes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.dialog.ConfirmationDialog;

import java.util.ArrayList;
import java.util.List;

public class EditPrizesActivity
	extends BaseActivity
	implements AdapterView.OnItemClickListener,
	ConfirmationDialog.IConfirmListener,
	IEditPrizesActivity {
	
	/**
	 * Saved-state flag telling the next onCreate to reload the snapshot the presenter wrote in
	 * onStop instead of the tournament's values.
	 */
	private static final String RESTORE_DATA_KEY = "RESTORE_DATA";
	/**
	 * Tags tell apart the two dialogs, since both report to the same confirm and cancel callbacks
	 * of this activity.
	 */
	private static final String TAG_CONFIRMATION_DIALOG = "confirmationDialog";
	private static final String TAG_NOT_ALL_DISTRIBUTED_DIALOG =
		"notAllDistributedDialog";
	private static final int START_POSITION = 0;
	private EditPrizesListAdapter prizesListAdapter;
	private ListView prizesList;
	private TextView textCurrentPrizesSum;
	private String currentPrizesSumFormat;
	private EditPrizesPresenter presenter;
	/**
	 * Set to 0 after the first onStart; as an instance field it starts at 1 in every new instance,
	 * so a recreated screen also reselects the first row.
	 */
	private int firstLaunch = 1;
	
	public static void startActivity(Context parentContext) {
		Intent newActivity = new Intent(parentContext,
			EditPrizesActivity.class);
		parentContext.startActivity(newActivity);
	}
	
	@Override
	public void onBackPressed() {
		// Unchanged shares leave with no dialog. Changed shares that total exactly
		// ONE_HUNDRED_PERCENT ask whether to save; any other total warns that not everything is
		// distributed.
		if (presenter.werePrizesChanged()) {
			if (presenter.getCurrentPrizesSum() == Constants.ONE_HUNDRED_PERCENT) {
				ConfirmationDialog dialog = ConfirmationDialog.getInstance(
					getString(R.string.on_exit_dialog_title),
					getString(R.string.on_exit_dialog_message), this);
				dialog.show(getSupportFragmentManager(),
					TAG_CONFIRMATION_DIALOG);
			} else {
				ConfirmationDialog dialog = ConfirmationDialog.getInstance(
					getString(R.string.not_all_distributed_dialog_title),
					getString(R.string.not_all_distributed_dialog_message),
					this);
				dialog.show(getSupportFragmentManager(),
					TAG_NOT_ALL_DISTRIBUTED_DIALOG);
			}
		} else {
			finish();
		}
	}
	
	@Override
	public void onCancelPressed(DialogFragment dialog) {
		// Cancelling the save question discards the edits and leaves; cancelling the
		// not-distributed warning keeps the user on the screen.
		if (dialog.getTag().equals(TAG_CONFIRMATION_DIALOG)) {
			finish();
		}
	}
	
	@Override
	public void onConfirmPressed(DialogFragment dialog) {
		// Confirming the save question writes the shares to the tournament; confirming the
		// not-distributed warning leaves without writing them.
		if (dialog.getTag().equals(TAG_CONFIRMATION_DIALOG)) {
			presenter.applyChanges();
			finish();
		} else if (dialog.getTag().equals(TAG_NOT_ALL_DISTRIBUTED_DIALOG)) {
			finish();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.prizes, menu);
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
		// Selecting a row rebuilds the list so that only this row shows its seek bar.
		prizesListAdapter.setItemSelected(position);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.prizes_done_action:
				// A full distribution is written and the screen closes; otherwise the warning
				// dialog decides, and its confirm leaves without saving.
				if (presenter.getCurrentPrizesSum() == Constants.ONE_HUNDRED_PERCENT) {
					applyChanges();
				} else {
					ConfirmationDialog dialog = ConfirmationDialog.getInstance(
						getString(R.string.not_all_distributed_dialog_title),
						getString(R.string.not_all_distributed_dialog_message),
						this);
					dialog.show(getSupportFragmentManager(),
						TAG_NOT_ALL_DISTRIBUTED_DIALOG);
				}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void showPrizes() {
		// An empty list leaves the adapter as it was; the list view is made visible either way.
		if (!presenter.getEditablePrizes().isEmpty()) {
			prizesListAdapter.clear();
			prizesListAdapter.setData(presenter.getEditablePrizes());
			prizesListAdapter.notifyDataSetChanged();
		}
		prizesList.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_prizes);
		// The presenter must exist before the adapter, which keeps a reference to it, and the
		// adapter and list must be set up before loadData, because loadData calls back showPrizes,
		// which uses both.
		presenter = new EditPrizesPresenter(this);
		currentPrizesSumFormat =  getString(R.string.prize_percent);
		List<Integer> prizesData = new ArrayList<Integer>();
		prizesListAdapter = new EditPrizesListAdapter(this, prizesData,
			START_POSITION, presenter);
		prizesList = (ListView) findViewById(R.id.edit_prizes_list_view_prize_places);
		prizesList.setAdapter(prizesListAdapter);
		prizesList.setOnItemClickListener(this);
		textCurrentPrizesSum = (TextView) findViewById(R.id.edit_prizes_text_overall_prizes);
		// Only a recreated activity has saved state, so a fresh start always reads the
		// tournament's values.
		Boolean restoreData = false;
		if (savedInstanceState != null) {
			restoreData = savedInstanceState.getBoolean(RESTORE_DATA_KEY);
		}
		presenter.loadData(restoreData);
		textCurrentPrizesSum.setText(String.format(currentPrizesSumFormat,
			presenter.getCurrentPrizesSum()));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(RESTORE_DATA_KEY, true);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if (firstLaunch == 1) {
			firstLaunch = 0;
			// Goes through onItemClick, so position 0 becomes the selected row exactly as if
			// tapped.
			prizesList.performItemClick(prizesList.getChildAt(START_POSITION),
				START_POSITION, prizesList.getItemIdAtPosition(START_POSITION));
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The edits are persisted here so a recreated instance can restore them.
		presenter.onStop();
	}
	
	protected void showValuesForCurrentSelection(int currentProgress) {
		// The free pool is ONE_HUNDRED_PERCENT minus the other places' sum, so this is the others'
		// sum plus the new value; with shares [50, 30, 10] and row 1 selected, the others sum to
		// 60 and a progress of 35 shows 95.
		int currentPrizesSum = Constants.ONE_HUNDRED_PERCENT - presenter.getCalculatedFreePrizePull() + currentProgress;
		textCurrentPrizesSum.setText(String.format(currentPrizesSumFormat,
			currentPrizesSum));
		int currentSelected = prizesListAdapter.getItemSelected();
		// getChildAt takes an index among visible children, hence the offset from the first
		// visible position; an off-screen selection yields null, which the adapter ignores.
		int currentFirst = prizesList.getFirstVisiblePosition();
		prizesListAdapter.showPrizeValueForVisible(currentProgress,
			prizesList.getChildAt(currentSelected - currentFirst));
	}
	
	private void applyChanges() {
		presenter.applyChanges();
		finish();
	}
}
