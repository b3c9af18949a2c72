/*
 * Shows one tournament's settings as a ViewPager page: player count, type, level duration,
 * late-registration or rebuy period, buy-in price and starting chips. The factory stores the page
 * position, tournament and context in plain fields, not in fragment arguments. showTournament
 * fills the text views only after onCreateView has set viewCreated and a tournament is present. It
 * can therefore be called from setTournament before the view exists, and onStart calls it again.
 * The adapter reads the stored position and tournament back to decide whether a page is stale.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;

public class TournamentInfoFragment extends Fragment {

    private Context context;
    private Tournament tournament;

    /**
     * Guards showTournament, because the TextView fields stay null until onCreateView has run.
     */
    private boolean viewCreated;

    private TextView textPlayerCount;
    private TextView textTournamentType;
    private TextView textLevelDuration;
    private TextView textLateRegistration;
    private TextView textBuyIn;
    private TextView textStartingChips;
    private TextView labelLateRegistration;

    /**
     * Index of this page in the pager's list, which the adapter checks against the current list.
     */
    private int position;

    /**
     * Empty constructor
     */
    public TournamentInfoFragment() {
        super();
    }

    /**
     * All values live only in fields. A fragment that the system recreates through the empty
     * constructor has no tournament or context and shows nothing until setTournament is called.
     */
    public static TournamentInfoFragment newInstance(Context context, int position, Tournament tournament) {
        TournamentInfoFragment tournamentInfoFragment = new TournamentInfoFragment();
        tournamentInfoFragment.setViewPagerPosition(position);
        // This calls showTournament, which does nothing here because no view exists yet.
        tournamentInfoFragment.setTournament(tournament);
        tournamentInfoFragment.setContext(context);

        return tournamentInfoFragment;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public int getViewPagerPosition() {
        return position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tournament_info, container, false);

        textPlayerCount = (TextView) rootView.findViewById(R.id.tournament_info_text_players);
        textTournamentType = (TextView) rootView.findViewById(R.id.tournament_info_text_tournament_type);
        textLevelDuration = (TextView) rootView.findViewById(R.id.tournament_info_text_level_duration);
        textLateRegistration = (TextView) rootView.findViewById(R.id.tournament_info_text_late_registration);
        textBuyIn = (TextView) rootView.findViewById(R.id.tournament_info_text_buyin);
        textStartingChips = (TextView) rootView.findViewById(R.id.tournament_info_text_starting_chips);

        labelLateRegistration = (TextView) rootView.findViewById(R.id.tournament_info_label_late_registration);

        // The text is not filled here; onStart fills it once the flag is set.
        viewCreated = true;

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fills the views each time the fragment starts, which covers a tournament that was set
        // before the view existed.
        showTournament();
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
        showTournament();
    }

    public void setViewPagerPosition(int position) {
        this.position = position;
    }

    public void showTournament() {
        if (viewCreated && tournament != null) {
            textPlayerCount.setText(String.valueOf(tournament.getPlayersAmount()));
            // A type other than the three cases leaves the view's current text unchanged.
            switch (tournament.getTournamentType()) {
                case FREEZE_OUT:
                    textTournamentType.setText(getString(R.string.tournament_type_freezeout));
                    break;
                case RE_BUY:
                    textTournamentType.setText(getString(R.string.tournament_type_rebuy));
                    break;
                case RE_ENTRY:
                    textTournamentType.setText(getString(R.string.tournament_type_reentry));
                    break;
            }
            // This uses the context passed to newInstance, not the fragment's host.
            textLevelDuration.setText(FormatTextUtils.formatTime(context, tournament.getLevelDuration()));
            textBuyIn.setText(context.getString(R.string.price_in_dollars, tournament.getBuyInPrice()));
            // For rebuy tournaments the late-registration row is relabelled and shows the rebuy
            // period. Other types show the late-registration period without touching the label.
            if (tournament.getTournamentType() == TournamentType.RE_BUY) {
                labelLateRegistration.setText(getString(R.string.rebuy_period));
                textLateRegistration.setText(String.valueOf(tournament.getReBuyPeriod()));
            } else {
                textLateRegistration.setText(String.valueOf(tournament.getLateRegistrationPeriod()));
            }

            textStartingChips.setText(String.valueOf(tournament.getBuyInChips()));
        }
    }

    private void setContext(Context context) {
        this.context = context;
    }
}
