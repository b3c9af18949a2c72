/*
 * Contract for a running tournament game. Query methods expose blinds, stacks, player counts, the
 * prize fund and the remaining time on each timer. Lifecycle calls start, pause, resume and finish
 * the game, with two ways to split the prize fund when finishing. Event listeners can be
 * registered and unregistered.
 */
package com.quararix.android.apps.pokertimer.model.game;

import com.quararix.android.apps.pokertimer.model.ITournament;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.ui.board.ProportionallyDistributionPrizeFundActivity;

import java.util.List;

public interface IGame {

	int getShowCurrentLevel();

	long getMeanStack();

	long getChips();

	int getActivePlayersAmount();

	GameState getGameState();

	int getGameDuration();

	long getStartTime();

	int getCurrentLevel();

	int getCurrentSmallBlind();

	int getCurrentBigBlind();

	int getCurrentAnte();

	int getRemainedLevelTime();

	int getRemainedReBuyTime();
	
	int getRemainedLateRegistrationTimer();

	int getRemainedToBreakTime();

	int getRemainedBreakTime();

	List<Double> getDistributionPrizeFund();

	double getPrizeFund();

	int getEntered();

	int getRebuyCount();
	
	int getAddonCount();

	int getLastRebuyPrice();

	int getLastAddonPrice();

	int getPlayerRebuysMaximalAmount();

	ITournament getTournament();

	void start();

	void resume();

	void pause();

	void finish();

	void registerGameEventListener(IGameEventListener listener);

	void unregisterGameEventListener(IGameEventListener listener);

	/**
	 * The parameter is taken in levels.
	 */
	void changeRebuyTime(int reBuyPeriod);

	void setTournament(ITournament tournament);

	/**
	 * Only one timer listener is held, set or replaced here, unlike game event listeners, which
	 * can be registered and unregistered individually.
	 */
	void setTimeChangedListener(ITimerChangedListener listener);

	void finishAndDistributeEvenly();

	void finishAndDistributeProportionally(
			List<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper> chipPlayerWrapperList);

	void distributionPrizeIsOver();

	void endAddon();

	void addPlayers(List<Player> players);

	void changeGameDuration(int gameDuration);
}
