/*
 * Keeps the list of tournament templates for one mode and passes changes to the screen through
 * ITournamentsListActivity. Requests go to ITournaments with tags. The replies arrive as
 * DataReceived events, which are handled only between start and stop. Delete and favorite changes
 * update the in-memory list right away, and the screen is told only when storage reports success.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.ITournaments;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TournamentsListPresenter {
	
	/**
	 * Tags carry the class name so this presenter's replies are told apart from the activity's on
	 * the same bus.
	 */
	private static final String TAG_FAVORITE_SWITCHER = TournamentsListPresenter.class.getSimpleName() + "_favorite_switcher";

	private static final String TAG_FAVORITE_TOURNAMENTS = TournamentsListPresenter.class.getSimpleName() + "_favorite_tournaments";

	private static final String TAG_REMOVE = TournamentsListPresenter.class.getSimpleName() + "_remove";

	private static final String TAG_TOURNAMENTS = TournamentsListPresenter.class.getSimpleName() + "_tournaments";

	private ITournamentsListActivity activity;
	
	private List<Tournament> tournamentList;
	
	private int mode;
	
	private ITournaments tournaments;

	TournamentsListPresenter(ITournamentsListActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
		tournaments = PokerTimerApplication.getInstance().getTournaments();
		tournamentList = new ArrayList<Tournament>();
	}
	
	public void deleteTemplate(int position) {
		tournaments.requestRemove(TAG_REMOVE, tournamentList.get(position));
		// The entry is dropped locally at once, without waiting for the removal reply.
		tournamentList.remove(position);
	}
	
	/**
	 * Linear scan. For ids 5, 9, 12, id 9 gives 1; an unknown id or an empty list gives 0.
	 */
	public int getPositionByTournamentId(long tournamentId) {
		int size = tournamentList.size();
		for (int i = 0; i < size; i ++) {
			if (tournamentList.get(i).getId() == tournamentId) {
				return i;
			}
		}
		return 0;
	}

	public long getTournamentIdByPosition(int position) {
		// An empty list gives id 0 rather than an index error.
		if (!tournamentList.isEmpty()) {
			return tournamentList.get(position).getId();
		} else {
			return 0;
		}
	}
	
	public void loadTemplates() {
		switch (mode) {
		case Constants.ALL_TEMPLATE_MODE:
			tournaments.requestAllTournaments(TAG_TOURNAMENTS);
			break;
		case Constants.FAVORITE_TEMPLATE_MODE:
			tournaments.requestAllFavoriteTournaments(TAG_FAVORITE_TOURNAMENTS);
			break;
		}
	}
	
	@SuppressWarnings("unchecked")
	public void onEventMainThread(DataReceived<?> event) {
		if (event.getTag().equals(TAG_TOURNAMENTS)) {
			tournamentList = (List<Tournament>) event.getData();
			showTournaments(tournamentList);
		} else if (event.getTag().equals(TAG_FAVORITE_TOURNAMENTS)) {
			tournamentList = (List<Tournament>) event.getData();
			showTournaments(tournamentList);
		} else if (event.getTag().equals(TAG_REMOVE) && (Boolean) event.getData()) {
			onTournamentRemoved();
		} else if (event.getTag().equals(TAG_FAVORITE_SWITCHER) && (Boolean) event.getData()) {
			onFavoriteStateChanged();
		}
	}
	
	public void onFavoriteStateChanged() {
		activity.onFavoriteStateChanged();
	}
	
	public void onTournamentRemoved() {
		activity.onTournamentRemoved();
	}
	
	public void showTournaments(List<Tournament> tournamentList) {
		activity.setTournamentList(tournamentList);
		activity.updateTournamentListView();
	}

	public void start() {
		EventBus.getDefault().register(this);
		loadTemplates();
	}

	public void stop() {
		EventBus.getDefault().unregister(this);
	}

	public void switchFavorite(int position) {
		// The flag is flipped in memory before the update is requested.
		tournamentList.get(position).setFavorite(!tournamentList.get(position).isFavorite());
		tournaments.requestUpdate(TAG_FAVORITE_SWITCHER, tournamentList.get(position));
		// In favorites mode the toggled entry is no longer a favorite, so it leaves the list.
		if (mode == Constants.FAVORITE_TEMPLATE_MODE) {
			tournamentList.remove(position);
		} 
	}
}
