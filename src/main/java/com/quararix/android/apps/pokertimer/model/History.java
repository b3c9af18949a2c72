package com.quararix.android.apps.pokertimer.model;

import com.quararix.android.apps.pokertimer.model.game.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of a game with its tournament's name, buy-in price, players and prize fund.
 */
public class History {
	private String name;
	private List<Player> players;
	private int buyInPrice;
	private double prizePull;
	long startTime;
	private long gameId;
	
	/**
	 * Package-private, so outside code goes through newInstance. The name stays null until setName
	 * succeeds.
	 */
	History() {
		name = null;
		players = new ArrayList<Player>();
	}
	
	/**
	 * Creates a new instance of History
	 */
	public static History newInstance(Game game) {
		// Throws IllegalArgumentException if the tournament's buy-in price is negative, its name
		// is null or empty, or its player list is null. Nothing is returned in that case.
		History history = new History();
		history.setGameId(game.getId());
		history.setBuyInPrice(game.getTournament().getBuyInPrice());
		history.setName(game.getTournament().getName());
		history.setStartTime(game.getStartTime());
		history.setPlayers(game.getTournament().getPlayers());
		history.setPrizePull(game.getPrizeFund());
		return history;
	}
	
	/**
	 * Returns buy-in price per player
	 */
	public int getBuyInPrice() {
		return buyInPrice;
	}
	
	/**
	 * Returns parent game id
	 */
	public long getGameId() {
		return gameId;
	}
	
	/**
	 * Returns info about the tournament name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns info about the tournament players
	 */
	public List<Player> getPlayers() {
		return players;
	}
	
	/**
	 * Returns prize fund
	 */
	public double getPrizePull() {
		return prizePull;
	}
	
	/**
	 * Returns tournament start time
	 */
	public long getStartTime() {
		return startTime;
	}
	
	/**
	 * Sets buy-in-price value
	 * @throws IllegalArgumentException in case buy-in price is less than zero
	 */
	public void setBuyInPrice(int buyInPrice) {
		if (buyInPrice < 0)
			throw new IllegalArgumentException("BuyIn price cannot be negative.");
		this.buyInPrice = buyInPrice;
	}
	
	/**
	 * Sets parent game id
	 */
	public void setGameId(long gameId) {
		this.gameId = gameId;
	}
	
	/**
	 * Sets a tournament name value
	 * @throws IllegalArgumentException if a tournament name is
	 *             null or empty string
	 */
	public void setName(String name) {
		if ((name != null) && (name.length() != 0)) {
			this.name = name;
		} else { throw new IllegalArgumentException("The tournament name cannot be null or empty string."); }
	}
	
	/**
	 * Sets tournament players
	 */
	public void setPlayers(List<Player> players) {
		if (players != null) {
			// Keeps the given list itself rather than a copy, so later changes to it show through
			// getPlayers.
			this.players = players;
		} else { throw new IllegalArgumentException("Prizes coefficients cannot be null."); }
	}
	
	/**
	 * Sets prize fund value
	 */
	public void setPrizePull(double prizePull) {
		this.prizePull = prizePull;
	}
	
	/**
	 * Sets tournament start time value
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
}
