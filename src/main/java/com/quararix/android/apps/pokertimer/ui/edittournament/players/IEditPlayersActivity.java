package com.quararix.android.apps.pokertimer.ui.edittournament.players;

import com.quararix.android.apps.pokertimer.model.Player;

/**
 * The list adapter and presenter call the activity back through this interface.
 */
public interface IEditPlayersActivity {

	/**
	 * Add player to current players
	 * 
	 * @param player
	 */
	void addPlayerInTournament(Player player);

	/**
	 * Removes player from current players
	 * 
	 * @param player
	 */
	void removePlayerFromTournament(Player player);

	/**
	 * Updates list of players
	 */
	void showPlayers();

	/**
	 * Start new poker tournament
	 */
	void startNewGame();
}
