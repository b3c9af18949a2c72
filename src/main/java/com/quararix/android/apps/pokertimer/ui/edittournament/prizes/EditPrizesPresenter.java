/*
 * Holds an integer working copy of the temporary tournament's prize coefficients while the prize
 * screen edits it. loadData takes the copy either from a JSON snapshot in the activity's private
 * preferences, written by onStop, or from the tournament, then tells the screen to show it. Sums
 * and each place's free pool are computed from that copy, and only applyChanges writes it back to
 * the tournament as doubles.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.prizes;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.ITournament;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EditPrizesPresenter {
	
	private static final String EDITABLE_PRIZES_SNAPSHOT_KEY =
		"EDITABLE_PRIZES_SNAPSHOT";
	private ITournament tournament;
	private List<Integer> editablePrizes;
	private IEditPrizesActivity activity;
	private SharedPreferences preferences;
	/**
	 * Cached result of calcFreePrizePullForPosition, read by the adapter and the activity for the
	 * selected place.
	 */
	private int freePrizePull;

	public EditPrizesPresenter(EditPrizesActivity activity) {
		this.activity = activity;
		preferences = activity.getPreferences(Context.MODE_PRIVATE);
	}
	
	public void applyChanges() {
		List<Double> prizes = new ArrayList<Double>();
		for (Integer prize : editablePrizes) {
			prizes.add((double) prize);
		}
		tournament.setPrizeCoefficients(prizes);
	}
	
	public void calcFreePrizePullForPosition(int position) {
		freePrizePull = getFreePrizePullForPosition(position);
	}
	
	public int getCalculatedFreePrizePull() {
		return freePrizePull;
	}
	
	public int getCurrentPrizesSum() {
		int currentPrizesSum = 0;
		if ((editablePrizes != null)) {
			for (Integer prizeValue : editablePrizes) {
				currentPrizesSum += prizeValue;
			}
		}
		return currentPrizesSum;
	}
	
	public List<Integer> getEditablePrizes() {
		return editablePrizes;
	}
	
	/**
	 * 
	 * @param position
	 * 		index of the prize place in the list
	 * @return 
	 * 	value that could be distributed this place
	 */
	public int getFreePrizePullForPosition(int position) {
		// Result is what is still undistributed plus this place's current share: with shares [50,
		// 30, 10] and position 0 it is ONE_HUNDRED_PERCENT minus 90 plus 50.
		int prizesSum = 0;
		for (int i = 0; i < editablePrizes.size(); i++) {
			prizesSum += editablePrizes.get(i);
		}
		return Constants.ONE_HUNDRED_PERCENT - prizesSum
			+ editablePrizes.get(position);
	}
	
	public int getPrizeValueForPosition(int position) {
		return editablePrizes.get(position);
	}
	
	public void loadData(boolean isStateRestoring) {
		tournament = PokerTimerApplication.getInstance().getTempTournament();
		editablePrizes = 
			new ArrayList<Integer>(tournament.getPrizeCoefficients().size());
		// The snapshot is used only on restore; a parse failure is logged and the still-empty list
		// falls through to the tournament's values.
		if (isStateRestoring && preferences
			.contains(EDITABLE_PRIZES_SNAPSHOT_KEY)) {
			Gson gson = new Gson();
			Type listType = new TypeToken<ArrayList<Integer>>() {
			}.getType();
			try {
				editablePrizes = gson.fromJson(preferences.getString(
					EDITABLE_PRIZES_SNAPSHOT_KEY, ""), listType);				
			} catch (JsonSyntaxException e) {
				Log.e("JsonSyntaxException",
					"shared preferences file is empty, corrupt or not exist");
			}
		}
		if (editablePrizes.isEmpty()) {
			for (Double coefficient : tournament.getPrizeCoefficients()) {
				// Coefficients are truncated to int, so 12.7 becomes 12.
				editablePrizes.add((int) (double) coefficient);
			}
		}
		activity.showPrizes();
	}
	
	public void onStop() {
		SharedPreferences.Editor editor;
		String jsonPrizes;
		Gson gson = new Gson();
		jsonPrizes = gson.toJson(editablePrizes);
		editor = preferences.edit();
		editor.putString(EDITABLE_PRIZES_SNAPSHOT_KEY, jsonPrizes);
		// commit writes synchronously, so the snapshot is stored before onStop returns.
		editor.commit();
	}
	
	public void setPrizeValueForPosition(int position, int value) {
		editablePrizes.set(position, value);
	}
	
	public boolean werePrizesChanged() {
		List<Integer> prizes = new ArrayList<Integer>();
		for (Double coefficient : tournament.getPrizeCoefficients()) {
			prizes.add((int) (double) coefficient);
		}
		// Uses the same truncation as loadData, so fractional parts of the stored coefficients
		// alone never count as a change.
		return !editablePrizes.equals(prizes);
	}
}
