/*
 * Screen callbacks used by the edit presenter: redisplay the working tournament, and report the
 * saved tournament's id.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import com.quararix.android.apps.pokertimer.model.TournamentType;

public interface IEditTournamentActivity {

    void showTournament();

    void tournamentSaved(long id);

    void setTournamentName(String name);

    void setStartingBlinds(int initialBlindsLevel);

    void setTournamentType(TournamentType type);
}
