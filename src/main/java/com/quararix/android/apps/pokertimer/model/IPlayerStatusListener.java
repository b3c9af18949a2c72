package com.quararix.android.apps.pokertimer.model;

/**
 * Handles player status change notifications
 */
public interface IPlayerStatusListener {
	/**
	 * Will be called after player was eliminated (got lost)
	 *
	 * @param player Instance of player object that status was changed
	 */
	void onGotLost(Player player);
}
