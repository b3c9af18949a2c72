/*
 * Shows the leaderboard list, with a progress bar while data loads and an empty text when no
 * player qualifies. On start it registers itself and its presenter on the event bus and asks the
 * presenter to load, and the presenter calls back setLeaderboard with the sorted list. A
 * DataReceived event tagged LEADERBOARD_UPDATE triggers a reload. Tapping a row opens the player
 * statistics screen with that row's figures.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.ui.statistic.LeaderboardPresenter.PlayerStatistics;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Fragment that displays player statistics
 *
 */
public class LeaderboardFragment extends Fragment implements
		ILeaderboardFragment, StatisticsActivity.OnBackPressedListener, AdapterView.OnItemClickListener {

	/**
	 * When a DataReceived event posted on the bus carries this tag, the fragment reloads the
	 * leaderboard.
	 */
	public static final String LEADERBOARD_UPDATE = "LeaderboardFragment_update";
	
	private LeaderboardAdapter adapter;
	private LeaderboardPresenter presenter;
	
	private ListView leaderboard;
	private TextView listEmpty;
	private ProgressBar progressBar;

	@Override
	public boolean onBackPressed() {
		// Back is not handled here, so the activity performs its default back action.
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_leaderboard, null);
		super.onCreate(savedInstanceState);
		progressBar = (ProgressBar) view
				.findViewById(R.id.leaderboard_progress_bar);
		progressBar.setVisibility(View.VISIBLE);
		listEmpty = (TextView) view.findViewById(R.id.leaderboard_list_empty);
		leaderboard = (ListView) view.findViewById(R.id.leaderboard_list);
		leaderboard.setOnItemClickListener(this);
		// The presenter is created with the view, so it already exists when onStart uses it.
		presenter = new LeaderboardPresenter(this);
		return view;
	}

	@SuppressWarnings("rawtypes")
	public void onEventMainThread(DataReceived event) {
		if (event.getTag().equals(LEADERBOARD_UPDATE)) {
			loading();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PlayerStatistics selectedItem = (PlayerStatistics) parent
				.getItemAtPosition(position);
		PlayerStatisticsActivity.startNewActivity(this.getActivity(), selectedItem.getName(), selectedItem.getGameCount(), selectedItem.getPrizeWinCount(), selectedItem.getWinCount(), selectedItem.getAmountPrizeWin(), selectedItem.getBalance(), selectedItem.getRoi());
	}

	@Override
	public void onStart() {
		EventBus.getDefault().register(this);
		// The presenter is registered before loading so that it is listening when the games result
		// is posted.
		presenter.start();
		loading();
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
		presenter.stop();
	}

	@Override
	public void setLeaderboard(List<PlayerStatistics> players) {
		this.progressBar.setVisibility(View.GONE);
		// An empty list hides the list view and shows the empty text. Otherwise a new adapter is
		// built over the given list on every call.
		if (players.isEmpty()) {
			listEmpty.setVisibility(View.VISIBLE);
			leaderboard.setVisibility(View.GONE);
		} else {
			listEmpty.setVisibility(View.GONE);
			this.adapter = new LeaderboardAdapter(getActivity(), R.layout.list_item_leaderboard, players);
			this.leaderboard.setAdapter(adapter);
			this.leaderboard.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Updating the list view with the data
	 */
	private void loading() {
		// Initial state.
		progressBar.setVisibility(View.VISIBLE);
		listEmpty.setVisibility(View.GONE);
		leaderboard.setVisibility(View.GONE);
		// Main task.
		presenter.loadData();
	}

}
