package com.quararix.android.apps.pokertimer.model;

/**
 * Interface that provides notification about player state change
 */
public interface IPlayerStateChangeListener {
	void onAddon();
	void onGotLost(Player loser);
	void onReEntry(Player reenteredPlayer);
	/**
	 * Receives the player's rebuy total after the increment, not the number just added.
	 */
	void onRebuy(int count);
}
