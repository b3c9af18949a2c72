/*
 * Callbacks on the tournaments host activity. Both confirmation dialogs cast their attached
 * activity to this type and call deleteTournament or startNewGame on it.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import com.quararix.android.apps.pokertimer.model.Tournament;

import java.util.List;

public interface ITournamentsListActivity {

    void onFavoriteStateChanged();

    void onTournamentRemoved();

    void setTournamentList(List<Tournament> tournaments);

    void updateTournamentListView();

    void deleteTournament();

    void startNewGame();

}
