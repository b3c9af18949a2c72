package com.quararix.android.apps.pokertimer.ui.statistic;

import com.quararix.android.apps.pokertimer.ui.statistic.LeaderboardPresenter.PlayerStatistics;

import java.util.List;

/**
 * Interface for the leaderboard fragment
 *
 */
public interface ILeaderboardFragment {
	
	/**
	 * Set a leaderboard to visual list
	 * @param players
	 */
	void setLeaderboard(List<PlayerStatistics> players);
}
