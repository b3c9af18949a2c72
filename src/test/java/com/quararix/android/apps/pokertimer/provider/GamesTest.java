/*
 * Stores games through IGames and restores them through the application. Each test starts a game
 * from a stored template with Clock.start and stores it with requestAdd, taking the new id from
 * the reply that Replies catches by tag. Some calls reply asynchronously through the request*
 * forms, while update and allFinishedGames return directly. A restore is checked by calling
 * onCreate again and reading getGameInstance, whose timer Clock.stopped halts so that the asserted
 * times do not move.
 */
package com.quararix.android.apps.pokertimer.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Clock;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimerdb.gameplayers.GamePlayersContentValues;
import com.quararix.android.apps.pokertimerdb.gameplayers.GamePlayersCursor;
import com.quararix.android.apps.pokertimerdb.gameplayers.GamePlayersSelection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Job 5: games through the Games provider and PokerTimerApplication, which stores the current
 * game on every game event and restores it on start.
 */
@RunWith(AppTestRunner.class)
public class GamesTest {
	private final PokerTimerApplication app = PokerTimerApplication.getInstance();
	private final IGames games = app.getGames();
	/**
	 * Registers on the EventBus as the test object is built; tearDown unregisters it.
	 */
	private final Replies replies = new Replies();

	@After
	public void tearDown() {
		replies.close();
	}

	@Test
	public void pausedGameWithItsPlayersIsRestoredAfterARestart() throws Exception {
		Game game = newGame(template("Sit & Go 6"));
		// Sit & Go 6 has 15-minute levels, so 1000 s is 900 s of level 1 plus 100 s of level 2.
		// That leaves 800 s, as asserted after the restore.
		Clock.tick(game, 1000);
		Player lost = game.getTournament().getPlayers().get(2);
		// Called for its effect: the restored player is expected to be lost.
		lost.getLost();
		game.pause();
		// The player's row is stored first, then the paused game.
		games.requestUpdatePlayer("player", game, lost);
		assertEquals(true, replies.await("player"));
		games.requestUpdate("game", game);
		assertEquals(true, replies.await("game"));

		app.onCreate();
		Game restored = Clock.stopped((Game) app.getGameInstance());
		assertEquals(game.getId(), restored.getId());
		assertEquals(GameState.PAUSE, restored.getGameState());
		assertEquals(2, restored.getCurrentLevel());
		assertEquals(800, restored.getRemainedLevelTime());
		assertEquals(1000, restored.getGameDuration());
		// Six players minus the one who lost gives 5 still active.
		assertEquals(5, restored.getActivePlayersAmount());
		assertEquals(600.0, restored.getPrizeFund(), 0.001);
		// The lost player is expected last in the restored list, at index 5, with position 1.
		Player last = restored.getTournament().getPlayers().get(5);
		assertEquals(lost.getName(), last.getName());
		assertTrue(last.isLost());
		assertEquals(1, last.getPosition());
		assertEquals(game.getCurrentSmallBlind(), restored.getCurrentSmallBlind());
	}

	@Test
	public void gameInABreakIsRestoredWithTheBreakTimeLeft() throws Exception {
		Game game = newGame(template("Heads up"));
		// 3660 s is four 15-minute levels plus 60 s into the break that follows. The 240 s
		// expected after the restore is what is left of that break.
		Clock.tick(game, 4 * 15 * 60 + 60);
		assertEquals(GameState.BREAK, game.getGameState());
		// The direct form stores the game without waiting for a reply.
		assertTrue(games.update(game));

		app.onCreate();
		Game restored = Clock.stopped((Game) app.getGameInstance());
		assertEquals(GameState.BREAK, restored.getGameState());
		// The restored game's own timer may already have ticked; a restarted break would be full.
		assertTrue("break " + restored.getRemainedBreakTime(), restored.getRemainedBreakTime() > 200 && restored.getRemainedBreakTime() <= 240);
		// After four levels, the break shows level 5.
		assertEquals(5, restored.getShowCurrentLevel());
	}

	@Test
	public void finishedGameIsListedForHistoryAndRemoved() throws Exception {
		Tournament freezeOut = template("Sit & Go 6");
		// Freeze-out, so no rebuys add to the fund or change the result.
		freezeOut.setTournamentType(TournamentType.FREEZE_OUT);
		Game game = newGame(freezeOut);
		app.setGameInstance(game);
		List<Player> players = game.getTournament().getPlayers();
		// Marks the last five players lost, from the end of the list, so the first player is left
		// as the winner.
		for (int i = 0; i < 5; i++) {
			players.get(players.size() - 1 - i).getLost();
		}
		// Runs the posted game-over work so that the game reaches STOP.
		ShadowLooper.idleMainLooper();
		assertEquals(GameState.STOP, game.getGameState());

		// The application stores the game and then each player on GAME_OVER, on worker threads.
		List<Game> history = finishedGames();
		// Polls up to 100 times, 50 ms apart (about 5 s), until the stored game has no active
		// players left.
		for (int i = 0; i < 100 && (history.isEmpty() || history.get(0).getActivePlayersAmount() != 0); i++) {
			Thread.sleep(50);
			history = finishedGames();
		}
		assertEquals(1, history.size());
		assertNull(games.currentGame());
		Player winner = history.get(0).getTournament().getPlayers().get(0);
		assertEquals(0, winner.getPosition());
		assertEquals(39000, winner.getWinning());
		// Index 1 was the fifth and last to lose, so its position is 5; the first to lose gets 1.
		assertEquals(5, history.get(0).getTournament().getPlayers().get(1).getPosition());

		games.requestRemove("remove", new long[] { history.get(0).getId() });
		assertEquals(true, replies.await("remove"));
		assertTrue(finishedGames().isEmpty());
		// Removing the game also removes its player links.
		assertTrue(app.getPlayers().gamesThePlayerIsParticipantOf(winner).isEmpty());
	}

	@Test
	public void aGamePlayerStoredWithoutAStatusIsInPlay() {
		// No status is put, so the stored row has only the game and player ids.
		GamePlayersContentValues values = new GamePlayersContentValues().putGameId(1L).putPlayerId(1L);
		app.getContentResolver().insert(values.uri(), values.values());
		// The query finds the row with status true, which shows the default.
		GamePlayersCursor cursor = new GamePlayersSelection().status(true).query(app.getContentResolver());
		assertTrue(cursor.moveToFirst());
		assertTrue(cursor.getStatus());
		cursor.close();
	}

	/**
	 * Each game read back runs its own timer, so each one is halted.
	 */
	private List<Game> finishedGames() {
		List<Game> finished = games.allFinishedGames();
		for (Game game : finished) {
			Clock.stopped(game);
		}
		return finished;
	}

	private Tournament template(String name) {
		for (Tournament template : app.getTournaments().allTournaments()) {
			if (template.getName().equals(name)) {
				return template;
			}
		}
		// An unknown template name fails the test.
		throw new AssertionError(name);
	}

	/** Starts and stores a game as the tournament list does. */
	private Game newGame(Tournament template) throws Exception {
		Game game = Clock.start(template);
		games.requestAdd("new", game);
		// The stored id arrives as a Long reply and is set on the game.
		game.setId(replies.<Long> await("new"));
		return game;
	}
}
