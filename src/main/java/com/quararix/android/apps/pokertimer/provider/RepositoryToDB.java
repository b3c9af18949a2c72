/*
 * Copies data from the tournament repository into the provider-backed players, tournaments and
 * games stores, converting old-format tournaments along the way. createPlayers has to run before
 * createTournaments and createGames, because those look up each player's id by name among the
 * active players and get -1 for any name not yet inserted. The conversion changes the Tournament,
 * Player and Game objects returned by the repository in place before handing them to the stores.
 */
package com.quararix.android.apps.pokertimer.provider;

import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.History;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RepositoryToDB {

	private static final double DEFAULT_RAKE_PERCENT = 0.0;
	private static final int DEFAULT_LATE_REGISTRATION_PERIOD = 0;
	/**
	 * Every migrated player is recorded with one buy-in.
	 */
	private static final int DEFAULT_BUY_INS_AMOUNT = 1;

	private ITournamentRepository repository;
	private IPlayers players;
	private ITournaments tournaments;
	private IGames games;

	public RepositoryToDB() {
		repository = PokerTimerApplication.getInstance().getTournamentRepository();
		players = PokerTimerApplication.getInstance().getPlayers();
		tournaments = PokerTimerApplication.getInstance().getTournaments();
		games = PokerTimerApplication.getInstance().getGames();
	}
	
	public void createPlayers() {
		// A set, so each distinct name is inserted once even when it appears in several sources.
		// Names are compared exactly, so names that differ only in case become separate players.
		Set<String> names = new HashSet<String>();
		
		for (Player player : repository.getPlayers()) {
			names.add(player.getName());
		}
		
		for (History h : repository.getHistory()) {
			for (Player player : h.getPlayers()) {
				names.add(player.getName());
			}
		}
		
		for (Tournament t : repository.getTournaments()) {
			for (Player player : t.getPlayers()) {
				names.add(player.getName());
			}
		}

		Game currentGame = repository.getCurrentGame();
		if (currentGame != null) {
			for (Player p : currentGame.getTournament().getPlayers()) {
				names.add(p.getName());
			}
		}
		
		//Insert players into DB
		for (String name : names) {
			Player player = new Player();
			player.setName(name);
			this.players.add(player);
		}
	}
	
	/**
	 * Turns each stored tournament into a re-buy tournament whose chip amounts equal the old
	 * prices, with no late registration and no rake, and then saves it.
	 */
	public void createTournaments() {
		for (Tournament t : repository.getTournaments()) {
			//Change tournament
			t.setTournamentType(TournamentType.RE_BUY);
			t.setAddonChips(t.getAddonPrice());
			t.setBuyInChips(t.getBuyInPrice());
			t.setReBuyChips(t.getReBuyPrice());
			t.setLateRegistrationPeriod(DEFAULT_LATE_REGISTRATION_PERIOD);
			t.setRakePercent(DEFAULT_RAKE_PERCENT);
			
			//Change re-buy period from level duration to re-buy rounds
			int duration = t.getLevelDuration();
			int period = t.getReBuyPeriod();
			period /= duration;
			int rest = t.getReBuyPeriod() % duration;
			if (rest > 0) {
				period++;
			}
			t.setReBuyPeriod(period);
			
			//Find id by player name
			for (Player player : t.getPlayers()) {
				player.setId(playerIdByName(player.getName()));
				player.setBuyInsAmount(DEFAULT_BUY_INS_AMOUNT);
			}
			
			tournaments.add(t);
		}
	}

	/**
	 * Rebuilds each history entry as a finished game on a new re-buy tournament that carries only
	 * the name, buy-in price, players and prize coefficients. It then migrates the current game,
	 * if there is one, with the same conversion createTournaments applies.
	 */
	public void createGames() {

		for (History h : repository.getHistory()) {
			
			Tournament t = Tournament.newInstance(TournamentType.RE_BUY);
			Game game = new Game();
			
			t.setName(h.getName());
			t.setBuyInPrice(h.getBuyInPrice());
			List<Player> players = h.getPlayers();
			
			// One zero coefficient per player, so the slots of players without winnings stay 0.0,
			// and so does every slot when the prize pool is zero.
			List<Double> prizeCoefficients = new ArrayList<Double>();
			for (int i = 0; i < players.size(); ++i) {
				prizeCoefficients.add(0.0);
			}
			
			for (Player p : players) {
				p.setId(playerIdByName(p.getName()));
				p.setBuyInsAmount(DEFAULT_BUY_INS_AMOUNT);
				p.setWinning(p.getWinning() * Game.CENTS_IN_DOLLAR);
				if (h.getPrizePull() != 0) {
					// Maps a position to a coefficient index counted from the end. With 4 players,
					// position 4 gives (4 - 4) % 4 = 0, position 3 gives 1 and position 1 gives 3.
					int position = (players.size() - p.getPosition()) % players.size();
					// Dividing by CENTS_IN_DOLLAR undoes the scaling just applied, so the
					// coefficient is the percentage of the prize pool. For example, a winning of 50
					// from a pool of 200 gives 25.0. The zero check avoids dividing by an empty pool.
					prizeCoefficients.set(position, (double) p.getWinning() / Game.CENTS_IN_DOLLAR * Game.ONE_HUNDRED_PERCENT / h.getPrizePull());
				}
			}

			// The first player's lost flag decides a single status that is later applied to every
			// player, so each history entry needs at least one player for get(0).
			boolean winner = !players.get(0).isLost();
			t.setPlayers(players);
			t.setPrizeCoefficients(prizeCoefficients);
			game.setTournament(t);
			game.setStartTime(h.getStartTime());

			game.setPrizeFund(h.getPrizePull());
			game.setCallbackExecutor(new MainThreadExecutor());
			game.finish();
			
			// Statuses are set after finish(), so finish cannot overwrite them before games.add.
			for (Player p : game.getTournament().getPlayers()) {
				p.setStatus(winner);
			}
			
			this.games.add(game);
		}
		
		// The current game's tournament gets the same re-buy conversion as in createTournaments.
		// The casts are needed for the setters that are called on Tournament rather than on the
		// type getTournament returns.
		Game currentGame = repository.getCurrentGame();
		if (currentGame != null) {
			((Tournament) currentGame.getTournament()).setTournamentType(TournamentType.RE_BUY);
			currentGame.getTournament().setAddonChips(currentGame.getTournament().getAddonPrice());
			((Tournament) currentGame.getTournament()).setBuyInChips(currentGame.getTournament().getBuyInPrice());
			currentGame.getTournament().setReBuyChips(currentGame.getTournament().getReBuyPrice());
			((Tournament) currentGame.getTournament()).setLateRegistrationPeriod(DEFAULT_LATE_REGISTRATION_PERIOD);
			((Tournament) currentGame.getTournament()).setRakePercent(DEFAULT_RAKE_PERCENT);
			
			//Change re-buy period from level duration to re-buy rounds
			int duration = currentGame.getTournament().getLevelDuration();
			// This uses the same round-up as createTournaments, so a period of 25 over levels of
			// 10 becomes 3, and the level duration must be nonzero.
			int period = currentGame.getTournament().getReBuyPeriod();
			period /= duration;
			int rest = currentGame.getTournament().getReBuyPeriod() % duration;
			if (rest > 0) {
				period++;
			}
			currentGame.getTournament().setReBuyPeriod(period);
			
			for (Player player : currentGame.getTournament().getPlayers()) {
				player.setId(playerIdByName(player.getName()));
				player.setBuyInsAmount(DEFAULT_BUY_INS_AMOUNT);
			}

			// Added without calling finish(), unlike the history games.
			this.games.add(currentGame);
		}
	}

	/**
	 * Runs a fresh allActivePlayers query on every call and returns the id of the first exact name
	 * match, or -1 if none matches. Soft-deleted players are never matched.
	 */
	private long playerIdByName(final String name) {
		for (Player player : players.allActivePlayers()) {
			if (player.getName().equals(name)) {
				return player.getId();
			}
		}
		return -1;
	}
}
