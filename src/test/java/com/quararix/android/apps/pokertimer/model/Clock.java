package com.quararix.android.apps.pokertimer.model;

import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.timers.GameClockTask;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Drives a game's clock without waiting: the game's own java.util.Timer is stopped and its
 * GameClockTask is run once per second of game time, as the timer would run it.
 */
public final class Clock {

	private Clock() {
	}

	/** A game as the tournament list starts it, on a copy of the template, with its timer stopped. */
	public static Game start(Tournament template) {
		Game game = stopped(new Game());
		game.setTournament(Tournament.deepCopy(template));
		game.setCallbackExecutor(new MainThreadExecutor());
		game.start();
		ShadowLooper.idleMainLooper();
		return game;
	}

	/** Stops the background timer of a game (e.g. one the app restored), so only tick() moves it. */
	public static Game stopped(Game game) {
		((Timer) ReflectionHelpers.getField(game, "gameClock")).cancel();
		return game;
	}

	public static void tick(Game game, int seconds) {
		GameClockTask task = ReflectionHelpers.getField(game, "gameClockTask");
		for (int i = 0; i < seconds; i++) {
			task.run();
			if (i % 100 == 0) {
				ShadowLooper.idleMainLooper();
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/** A template with named players, 10-minute levels and 60 minutes of game time. */
	public static Tournament tournament(TournamentType type, String... names) {
		Tournament tournament = Tournament.newInstance(type);
		tournament.setName("Test");
		tournament.setUnLimitedTournament(false);
		tournament.setLevelDuration(10);
		tournament.setGameDuration(60);
		List<Player> players = new ArrayList<Player>();
		for (String name : names) {
			Player player = new Player();
			player.setName(name);
			player.setId(players.size() + 1);
			players.add(player);
		}
		tournament.setPlayers(players);
		return tournament;
	}
}
