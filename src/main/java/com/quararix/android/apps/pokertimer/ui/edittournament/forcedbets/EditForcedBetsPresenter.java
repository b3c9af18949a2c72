/*
 * Holds the working copy of a tournament's forced bets while the edit screen is open. loadData
 * picks the tournament by mode, fills editableBets either from a JSON snapshot in the activity's
 * private preferences or from the tournament's bets, then asks the activity to show them; the list
 * rows edit these objects in place. onStop writes the snapshot, wereBetsChanged compares the list
 * with the tournament's, and applyChanges hands the list to the tournament. loadData must run
 * before the other methods, since tournament and editableBets are null until then.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.forcedbets;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.ForcedBet;
import com.quararix.android.apps.pokertimer.model.ITournament;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter used to handle business logic in Edit forced bets screen.
 */
public class EditForcedBetsPresenter {

    private ITournament tournament;

    private int mode;

    private int lastBlockedPosition = -1;

    //Holds editable bets, fore example when user change orientation.
    private List<ForcedBet> editableBets;

    private final static String EDITABLE_BETS_SNAPSHOT_KEY = "EDITABLE_BETS_SNAPSHOT";

    private IEditForcedBetsActivity activity;

    private SharedPreferences preferences;

    public EditForcedBetsPresenter(EditForcedBetsActivity activity, int mode, int lastBlockedPosition) {
        this.mode = mode;
        this.lastBlockedPosition = lastBlockedPosition;
        this.activity = activity;
        // getPreferences returns a file private to this activity, so the snapshot key does not
        // clash with other screens.
        this.preferences = activity.getPreferences(Context.MODE_PRIVATE);
    }

    public void applyChanges() {
        // The tournament receives this list itself; no copy is made here.
        tournament.setForcedBets(editableBets);
    }

    public List<ForcedBet> getEditableBets() {
        return editableBets;
    }

    public int getLastBlockedPosition() {
        return lastBlockedPosition;
    }

    public void loadData(boolean restore) {

        // mode -1 edits the running game's tournament, any other mode the temporary one
        if (mode != Constants.GAME_TOURNAMENT) {
            tournament = PokerTimerApplication.getInstance().getTempTournament();
        } else {
            tournament = PokerTimerApplication.getInstance().getGameInstance().getTournament();
        }

        // The capacity is only a size hint; the list starts empty, which the isEmpty check below
        // relies on.
        editableBets = new ArrayList<ForcedBet>(tournament.getForcedBets().size());

        //If restore data is set to true AND bets were saved
        if (restore && preferences.contains(EDITABLE_BETS_SNAPSHOT_KEY)) {

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<ForcedBet>>() {
            }.getType();

            try {
                // On a parse failure the empty list from above remains, so the tournament's bets
                // are used instead.
                editableBets = gson.fromJson(preferences.getString(EDITABLE_BETS_SNAPSHOT_KEY, ""), listType);
            } catch (JsonSyntaxException e) {
                Log.e("JsonSyntaxException", "shared preferences file is empty, corrupt or not exist");
            }

        }

        //creates new instances if bets should not be restored or preferences file was corrupt
        if (editableBets.isEmpty()) {
            for (ForcedBet bet : tournament.getForcedBets())
                editableBets.add(ForcedBet.newInstance(bet));
        }

        // The bets are shown only after editableBets is set, since showForcedBets reads it back
        // through getEditableBets.
        activity.showForcedBets();

    }

    public void onStop() {

        Gson gson = new Gson();
        // Saved on every stop, but read back only when the activity reports a recreation.
        String json = gson.toJson(editableBets);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EDITABLE_BETS_SNAPSHOT_KEY, json);
        editor.commit();
    }

    public boolean wereBetsChanged() {
        // List equality compares sizes and then each pair with ForcedBet.equals, so any changed
        // value, or any added or removed level, counts as a change.
        if (!editableBets.equals(tournament.getForcedBets()))
            return true;
        return false;
    }
}
