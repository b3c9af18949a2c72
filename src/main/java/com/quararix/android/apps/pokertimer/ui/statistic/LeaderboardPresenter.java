/*
 * Builds the leaderboard from all finished games. loadData asks the games provider for them under
 * a private tag, and the result comes back as a DataReceived event on the main thread, so start
 * must be called before loadData for it to arrive. Every player entry of every game is folded into
 * one PlayerStatistics per player id. Players with no counted game are dropped, and the rest are
 * sorted by balance and passed to the fragment.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.IGames;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Presenter that loads leaderboard data and shows it on a interface.
 * 
 */
public class LeaderboardPresenter {

	/**
	 * Pairs the games request with its DataReceived result; events with other tags are ignored.
	 */
	private static final String TAG_ALL_GAME = "LeaderboardPresenter_all_game";
	
	private IGames games;
	private ILeaderboardFragment fragment;
	
	/**
	 * Reused across loads: it is cleared and refilled on each result, and the same list instance
	 * is handed to the fragment.
	 */
	private List<PlayerStatistics> playersStatistics;

	public LeaderboardPresenter(ILeaderboardFragment fragment) {
		this.fragment = fragment;
		games = PokerTimerApplication.getInstance().getGames();
		playersStatistics = new ArrayList<PlayerStatistics>();
	}

	/**
	 * Request all finished games
	 */
	public void loadData() {
		games.requestAllFinishedGames(TAG_ALL_GAME);
	}

	@SuppressWarnings("unchecked")
	public void onEventMainThread(DataReceived<?> event) {
		if (event.getTag().equals(TAG_ALL_GAME)) {
			processingData((List<Game>) event.getData());
		}
	}

	/**
	 * Register to listen events
	 */
	public void start() {
		EventBus.getDefault().register(this);
	}

	/**
	 * Stop listen events
	 */
	public void stop() {
		EventBus.getDefault().unregister(this);
	}
	

	/**
	 * Searches the list by player id. When no entry matches, a new one is appended, so later games
	 * for the same player add to it.
	 */
	private PlayerStatistics playerStatisticByPlayer(
			List<PlayerStatistics> playerStat, Player player) {
		for (PlayerStatistics stat : playerStat) {
			if (stat.belongsPlayer(player)) {
				return stat;
			}
		}

		PlayerStatistics stat = new PlayerStatistics(player);
		playerStat.add(stat);
		return stat;
	}

	/**
	 * Keeps only players with at least one counted game. updateStats counts a game only when the
	 * player's isLost flag is set.
	 */
	private void postProcessingData(List<PlayerStatistics> playerStat) {
		this.playersStatistics.clear();
		for (PlayerStatistics stat : playerStat) {
			if (stat.getGameCount() > 0) {
				this.playersStatistics.add(stat);	
			}
		}
		Collections.sort(this.playersStatistics);
		this.fragment.setLeaderboard(this.playersStatistics);
	}

	/**
	 * Statistics are rebuilt from scratch on every result, using each game's tournament prices for
	 * buy-ins, add-ons and re-buys.
	 */
	private void processingData(List<Game> games) {
		List<PlayerStatistics> playerStat = new ArrayList<PlayerStatistics>();
		for (Game game : games) {
			for (Player player : game.getTournament().getPlayers()) {
				PlayerStatistics stat = playerStatisticByPlayer(playerStat,
						player);
				stat.updateStats(player, game.getTournament().getBuyInPrice(),
						game.getTournament().getAddonPrice(), game
								.getTournament().getReBuyPrice());
			}
		}
		postProcessingData(playerStat);
	}

	public static class PlayerStatistics implements Comparable<PlayerStatistics>, Comparator<PlayerStatistics>{

		private Player player;
		private double amountPrizeWin;
		private double amountCosts;
		private int prizeWinCount;
		private int winCount;
		private int gameCount;
		
		public final static int INFINITY = -2;

		public PlayerStatistics(Player player) {
			this.player = player;
		}

		public boolean belongsPlayer(Player player) {
			return this.player.getId() == player.getId();
		}
		
		/**
		 * Only entries with isLost set are counted. Winnings are divided by 100.0, so a winning of
		 * 2500 adds 25.0. Costs multiply each count by its price: 2 buy-ins at 10 plus 1 re-buy at
		 * 10 gives 30.
		 */
		public void updateStats(Player statPlayer, int buyIn, int addon, int rebuy) {
            if (statPlayer.isLost()) {
                ++gameCount;
                if (statPlayer.getWinning() != 0) {
                    ++prizeWinCount;
                }
                // Position 0 counts as a win.
                if (statPlayer.getPosition() == 0) {
                    ++winCount;
                }
                amountPrizeWin += (statPlayer.getWinning() / 100.0);
                amountCosts += statPlayer.getBuyInsAmount() * buyIn
                        + statPlayer.getAddonsAmount() * addon
                        + statPlayer.getRebuysAmount() * rebuy;
            }
        }

		public String getName() {
			return player.getName();
		}

		public double getBalance() {
			return amountPrizeWin - amountCosts;
		}

		public int getGameCount() {
			return gameCount;
		}

		public int getPrizeWinCount() {
			return prizeWinCount;
		}

		public int getWinCount() {
			return winCount;
		}
		
		public double getAmountPrizeWin() {
			return amountPrizeWin;
		}
		
		/**
		 * ROI is winnings over costs minus one, so 45 won on 30 spent gives 0.5. With no costs it
		 * is 0.0 when nothing was won; otherwise it is INFINITY.
		 */
		public double getRoi() {
			if (amountCosts != 0) {
				return amountPrizeWin / amountCosts - 1;
			}
			if (amountPrizeWin == 0.0) {
				return 0.0;
			}
			return INFINITY;
		}
		
		/**
		 * A higher balance sorts first, so 20.0 comes before -5.0. Equal balances are ordered by
		 * name, then by hash code.
		 */
		@Override
		public int compareTo(PlayerStatistics another) {
			if (this.equals(another)) { return 0; }
			if (this.getBalance() > another.getBalance()) { return -1; }
			if (this.getBalance() == another.getBalance()) {
				int result = this.getName().compareTo(another.getName());
				if (result != 0) { return result; }
				return Integer.valueOf(this.hashCode()).compareTo(another.hashCode());
			}
			return 1;
		}
		
		@Override
		public int compare(PlayerStatistics lhs, PlayerStatistics rhs) {
			return lhs.compareTo(rhs);
		}

		/**
		 * Hash and equality cover the player, both amounts and all three counts. The amounts are
		 * compared by their double bit patterns.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			long temp;
			temp = Double.doubleToLongBits(amountCosts);
			result = prime * result + (int) (temp ^ (temp >>> 32));
			temp = Double.doubleToLongBits(amountPrizeWin);
			result = prime * result + (int) (temp ^ (temp >>> 32));
			result = prime * result + gameCount;
			result = prime * result + ((player == null) ? 0 : player.hashCode());
			result = prime * result + prizeWinCount;
			result = prime * result + winCount;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			PlayerStatistics other = (PlayerStatistics) obj;
			if (Double.doubleToLongBits(amountCosts) != Double
					.doubleToLongBits(other.amountCosts))
				return false;
			if (Double.doubleToLongBits(amountPrizeWin) != Double
					.doubleToLongBits(other.amountPrizeWin))
				return false;
			if (gameCount != other.gameCount)
				return false;
			if (player == null) {
				if (other.player != null)
					return false;
			} else if (!player.equals(other.player))
				return false;
			if (prizeWinCount != other.prizeWinCount)
				return false;
			if (winCount != other.winCount)
				return false;
			return true;
		}
		
	}
}
