package com.quararix.android.apps.pokertimer.ui.statistic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;

import java.util.function.BooleanSupplier;

/**
 * Test input made as the app makes it: a game started from a stored template, as the tournaments
 * list starts one, and played with the board's "lost" action.
 */
public final class Games {

	private Games() {
	}

	/** Starts a game from the template with this name and makes it the app's running game. */
	public static Game start(String templateName) {
		PokerTimerApplication application = PokerTimerApplication.getInstance();
		Tournament template = null;
		for (Tournament tournament : application.getTournaments().allTournaments()) {
			if (tournament.getName().equals(templateName)) {
				template = tournament;
			}
		}
		Game game = new Game();
		game.setTournament(Tournament.deepCopy(template));
		game.setCallbackExecutor(new MainThreadExecutor());
		game.start();
		game.setId(application.getGames().add(game));
		application.setGameInstance(game);
		idle();
		return game;
	}

	/**
	 * Plays a game from the template to its end: the players named lose in this order, the last
	 * one left wins. Waits until the app has stored the finished game.
	 */
	public static Game finish(String templateName, String... losers) {
		final Game game = start(templateName);
		for (String name : losers) {
			player(game, name).getLost();
		}
		// With rebuy time left the board asks for the prizes first, then tells the game.
		if (game.getGameState() == GameState.LATE_REGISTRATION) {
			game.distributionPrizeIsOver();
		}
		stored(game);
		return game;
	}

	/** Waits until the app has stored the finished game with every player out. */
	public static void stored(final Game game) {
		waitFor(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				for (Game stored : PokerTimerApplication.getInstance().getGames().allFinishedGames()) {
					if (stored.getId() == game.getId()) {
						for (Player player : stored.getTournament().getPlayers()) {
							if (!player.isLost()) {
								return false;
							}
						}
						return true;
					}
				}
				return false;
			}
		});
	}

	/** The game's player with this name. */
	public static Player player(Game game, String name) {
		for (Player player : game.getTournament().getPlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new AssertionError("no player " + name);
	}

	/** Runs what is queued for the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main thread until the condition holds, for work done on worker threads (5 s). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}
}
