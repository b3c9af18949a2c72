/*
 * Connects the tournament edit screen with the ITournaments data source. Each request carries a
 * string tag, and the reply comes back later as a DataReceived event on the default EventBus;
 * onEventMainThread routes it by tag, and replies arrive only between start and stop. The
 * presenter keeps two copies: originalTournament as loaded, and the working tournament being
 * edited. The working copy is mirrored into the application's temp tournament, so edits survive a
 * stop and a later reload. wasTournamentChanged compares the two copies, and saveTournament either
 * adds or updates the working copy.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import android.content.Context;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.ITournaments;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTournamentPresenter {

    /**
     * Each tag pairs one kind of request with its reply. onEventMainThread ignores events that
     * carry any other tag.
     */
    private static final String        TAG_ALL_NAMES      = "EditTournamentPresenter_all_names";
    private static final String        TAG_SET_TEMP       = "EditTournamentPresenter_set_temp";
    private static final String                 TAG_SAVE_NEW       = "EditTournamentPresenter_save_new";
    private IEditTournamentActivity activity;
    private Context                 context;
    private Tournament              originalTournament;
    private Tournament              tournament;
    private long                    tournamentId;
    private ITournaments            tournaments;

    private static final String TAG_SET_ORIGINAL = "EditTournamentPresenter_set_original";
    private static final String TAG_SAVE            = "EditTournamentPresenter_save";

    public EditTournamentPresenter(IEditTournamentActivity activity, Context context, int position, long tournamentId) {
        this.activity = activity;
        this.tournamentId = tournamentId;
        this.context = context;

        tournaments = PokerTimerApplication.getInstance().getTournaments();
    }

    /**
     * Clears both the working copy and the application's temp copy, so the next loadTournament has
     * to request the data again.
     */
    public void deleteTempTournament() {
        tournament = null;
        PokerTimerApplication.getInstance().setTempTournament(null);
    }

    public Tournament getTournament() {
        return tournament;
    }

    /**
     * EventBus calls this on the main thread for each DataReceived posted while the presenter is
     * registered. The casts depend on the tag: a Tournament, a list of names, or a Long id.
     */
    public void onEventMainThread(DataReceived<?> dataReceived) {

        if (dataReceived.getTag().equals(TAG_SET_ORIGINAL)) {
            setOriginalTournament((Tournament) dataReceived.getData());
        } else if (dataReceived.getTag().equals(TAG_SET_TEMP)) {
            setTournament((Tournament) dataReceived.getData());
        } else if (dataReceived.getTag().equals(TAG_ALL_NAMES)) {
            createNewTournament((List<String>) dataReceived.getData());
        } else if (dataReceived.getTag().equals(TAG_SAVE)) {
            // The update reply's data is not read; the saved id comes from the loaded original.
            tournamentSaved(originalTournament.getId());
        } else if (dataReceived.getTag().equals(TAG_SAVE_NEW)) {
            Long id = (Long) dataReceived.getData();
            if (id != null) {
                tournamentSaved(id);
            } else {
                // If an add reply carries no id, the activity is told the id is 0.
                tournamentSaved(0);
            }
        }
    }

    public int getPosition() {
        return 1;
    }

    public void showTournament() {
        activity.showTournament();
    }

    public void tournamentSaved(long id) {

        activity.tournamentSaved(id);
    }

    /**
     * Returns false while nothing is loaded. A new tournament has no original, so any working copy
     * counts as changed, because equals(null) is false.
     */
    public boolean wasTournamentChanged() {
        return tournament != null && !tournament.equals(originalTournament);
    }

    // An id of -3 stands for a tournament that has not been stored yet
    protected void loadTournament(boolean canUseTmpValue) {
        // A stored tournament always has its original reloaded; a new one keeps a null original.
        if (tournamentId != Constants.NEW_TOURNAMENT) {
            tournaments.requestWithId(tournamentId, TAG_SET_ORIGINAL);
        } else {
            setOriginalTournament(null);
        }

        // If canUseTmpValue is true and a temp copy exists, the earlier edits are kept and no
        // working copy is requested. Otherwise a new tournament asks for all existing names to
        // pick a default name, and a stored one is loaded again under TAG_SET_TEMP.
        tournament = PokerTimerApplication.getInstance().getTempTournament();
        if (!canUseTmpValue || tournament == null) {

            if (tournamentId == Constants.NEW_TOURNAMENT) {
                tournaments.requestAllTournamentsNames(TAG_ALL_NAMES);
            } else {
                tournaments.requestWithId(tournamentId, TAG_SET_TEMP);
            }
        }
    }

    protected void saveTournament() {
        // A new tournament is added, and the reply carries its new id; a stored tournament is
        // updated.
        if (tournamentId == Constants.NEW_TOURNAMENT) {
            tournaments.requestAdd(TAG_SAVE_NEW, tournament);
        } else {
            tournaments.requestUpdate(TAG_SAVE, tournament);
        }
    }

    protected void start() {
        EventBus.getDefault().register(this);
    }

    protected void stop() {
        // Saves the working copy before unregistering, so a later loadTournament(true) can carry
        // on with the edits.
        PokerTimerApplication.getInstance().setTempTournament(tournament);
        EventBus.getDefault().unregister(this);
    }

    private void createNewTournament(List<String> allTournamentsNames) {
        Tournament newTournament = Tournament.newInstance(TournamentType.RE_BUY);
        // The default name is the localized tournament word, one space and the first free number,
        // for example "Tournament 3".
        newTournament.setName(new StringBuilder(context.getString(R.string.tournament)).append(" ").append(findNewTournamentNameIndex(allTournamentsNames)).toString());
        setTournament(newTournament);
    }

    private int findNewTournamentNameIndex(List<String> allTournamentsNames) {
        int freeIndex = 1;
        // With no names at all, the first index is 1.
        if (allTournamentsNames == null || allTournamentsNames.isEmpty()) {
            return freeIndex;
        }

        // Matches the localized word followed by exactly one space and digits, anywhere in a name,
        // and captures the digits.
        Pattern pattern = Pattern.compile(context.getResources().getString(R.string.tournament) + "[ ]{1}([0-9]+)");
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < allTournamentsNames.size(); i++) {
            Matcher matcher = pattern.matcher(allTournamentsNames.get(i));
            if (matcher.find()) {
                numbers.add(Integer.parseInt(matcher.group(1)));
            }
        }

        // Find the smallest index not yet used by a default tournament name
        Collections.sort(numbers);
        // Walks the sorted numbers, moving the candidate past each match and returning at the
        // first gap; a repeated number does not move it twice. For example, [1, 2, 4] moves to 2,
        // then 3, and returns 3 on reaching 4, while [1, 2] returns 3 after the loop.
        for (int i = 0; i < numbers.size(); i++) {
            if (freeIndex == numbers.get(i)) {
                freeIndex++;
            }
            if (freeIndex < numbers.get(i)) {
                return freeIndex;
            }
        }

        return freeIndex;
    }

    private void setOriginalTournament(Tournament tournament) {
        originalTournament = tournament;
    }

    private void setTournament(Tournament tournament) {
        this.tournament = tournament;
        // Each new working copy is mirrored to the application and shown straight away.
        PokerTimerApplication.getInstance().setTempTournament(this.tournament);
        showTournament();
    }
}
