/*
 * Loads the tournament at a fixed list position for an ITournamentInfoFragment, using the
 * application's ITournaments provider and an EventBus reply. loadTournament registers the
 * presenter and requests all tournaments under its TAG. onEventMainThread takes the first reply
 * with that tag and keeps the entry at position, or null if the list is too short. It then
 * unregisters and pushes the result to the fragment.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.ITournaments;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TournamentInfoPresenter {
    private static final String TAG = "TournamentInfoPresenter_tournaments";

    private ITournamentInfoFragment fragment;
    private Tournament tournament;

    private int position;

    private ITournaments tournaments;

    TournamentInfoPresenter(ITournamentInfoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        this.tournaments = PokerTimerApplication.getInstance().getTournaments();
    }

    public Tournament getTournament() {
        return tournament;
    }

    public void onEventMainThread(DataReceived<List<Tournament>> data) {
        // Replies tagged for other requesters are ignored and leave the subscription in place.
        if (data.getTag().equals(TAG)) {
            List<Tournament> list = data.getData();
            // Example: with position 3 and a list of three tournaments, size 3 is not greater than
            // 3, so the fragment gets null.
            if (list != null && list.size() > position) {
                setTournament(list.get(position));
            } else {
                setTournament(null);
            }
            // The presenter unregisters before showing, so a later reply with the same tag is not
            // received until loadTournament runs again.
            EventBus.getDefault().unregister(this);
            showTournament();
        }
    }

    public void showTournament() {
        fragment.showTournament(tournament);
    }

    protected void loadTournament() {
        // Stays registered from the request until the first matching reply arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tournaments.requestAllTournaments(TAG);
    }

    private void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }
}
