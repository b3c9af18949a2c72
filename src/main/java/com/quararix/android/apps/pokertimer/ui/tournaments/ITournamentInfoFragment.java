/*
 * Display contract that the presenter calls with its loaded tournament, possibly null.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import com.quararix.android.apps.pokertimer.model.Tournament;

public interface ITournamentInfoFragment {
    void showTournament(Tournament tournament);
}
