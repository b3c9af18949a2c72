package com.quararix.android.apps.pokertimer.ui.statistic;

import com.quararix.android.apps.pokertimer.model.History;

import java.util.List;

/**
 * Interface for the history fragment
 *
 */
public interface IHistoryFragment {
	
	/**
	 * Called after history records were removed
	 */
	void onHistoryRecordsRemoved();
	
	/**
	 * Update list view, after delete some elements 
	 */
	void updateHistoryListView();
	
	/**
	 * Change state of Mark buttons, if one or more elements of history list was marked
	 */
	void changeMarkButtonState();
	
	/**
	 * Set a history list to visual list
	 * @param history
	 */
	void setHistoryList(List<History> history);
}
