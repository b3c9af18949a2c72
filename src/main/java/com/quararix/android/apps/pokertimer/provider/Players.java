/*
 * Reads and writes player rows through the Android ContentResolver, copying cursor rows into
 * Player objects and Player fields into content values, with a deleted flag marking inactive
 * players. The participation lookups read game or tournament ids from the join tables and then
 * resolve each id through the injected IGames or ITournaments, so setGames and setTournaments must
 * be called before those lookups or markAsInactive run. Each request method runs its synchronous
 * counterpart on a new AsyncExecutor and posts the result to the default EventBus, wrapped in a
 * DataReceived carrying the caller's tag.
 */
package com.quararix.android.apps.pokertimer.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimerdb.gameplayers.GamePlayersCursor;
import com.quararix.android.apps.pokertimerdb.gameplayers.GamePlayersSelection;
import com.quararix.android.apps.pokertimerdb.player.PlayerContentValues;
import com.quararix.android.apps.pokertimerdb.player.PlayerCursor;
import com.quararix.android.apps.pokertimerdb.player.PlayerSelection;
import com.quararix.android.apps.pokertimerdb.tournamentplayers.TournamentPlayersCursor;
import com.quararix.android.apps.pokertimerdb.tournamentplayers.TournamentPlayersSelection;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Players implements IPlayers {
	/**
	 * Taken from the application singleton when the object is created, so the application instance
	 * must already exist by then.
	 */
	private ContentResolver provider = PokerTimerApplication.getInstance().getContentResolver();
	/**
	 * Resolves game ids to Game objects in gamesThePlayerIsParticipantOf, and stays null until
	 * setGames is called.
	 */
	private IGames games;
	private ITournaments tournaments;
	
	public Players() {
	}
	
	public void setGames(final IGames games) {
		this.games = games;
	}
	
	public void setTournaments(final ITournaments tournaments) {
		this.tournaments = tournaments;
	}
	
	@Override
	public long add(final Player player) {
		PlayerContentValues values = new PlayerContentValues();
		values.putName(player.getName()).putImageUri(player.getImageUri()).putDeleted(false);
		Uri insertedUri = provider.insert(values.uri(), values.values());
		return (insertedUri != null) ? Long.parseLong(insertedUri.getLastPathSegment()) : -1;
	}

	@Override
	public List<Player> allActivePlayers() {
		List<Player> result = new ArrayList<Player>();
		
		PlayerSelection sel = new PlayerSelection();
		sel.deleted(false);
		Cursor c = provider.query(sel.uri(), null, sel.sel(), sel.args(), "name");
		final PlayerCursor pc = new PlayerCursor(c);
		// When the query has no rows, moveToFirst leaves the cursor after the last row, so the
		// loop doesn't run and an empty list is returned.
		pc.moveToFirst();
		while (!pc.isAfterLast()) {
			Player data = new Player();
			data.setId((pc.getId()));
			data.setName(pc.getName());
			data.setImageUri(pc.getImageUri());
			data.setDeleted(pc.getDeleted());
			result.add(data);
			
			pc.moveToNext();
		}
		pc.close();
		
		Collections.sort(result);
		return result;
	}

	@Override
	public List<Game> gamesThePlayerIsParticipantOf(final Player player) {
		List<Game> result = new ArrayList<Game>();
		
		GamePlayersSelection sel = new GamePlayersSelection();
		sel.playerId(player.getId());
		// Only game_id is projected because the rows serve only to collect ids.
		Cursor cursor = provider.query(sel.uri(), new String[]{ "game_id" }, sel.sel(), sel.args(), null);
		
		final GamePlayersCursor gc = new GamePlayersCursor(cursor);
		gc.moveToFirst();
		List<Long> gameIds = new ArrayList<Long>();
		while (!gc.isAfterLast()) {
			gameIds.add(gc.getGameId());
			gc.moveToNext();
		}
		gc.close();
		
		// The ids are gathered and the cursor closed before they are resolved, so no cursor from
		// this method is still open during the games.withId calls.
		for (Long id : gameIds) {
			result.add(games.withId(id));
		}
		
		return result;
	}

	@Override
	public boolean markAsInactive(final Player player) {
		int updated = 0;
		
		PlayerSelection sel = new PlayerSelection();
		sel.id(player.getId());
		PlayerContentValues values = new PlayerContentValues();
		values.putDeleted(true);
		updated = provider.update(values.uri(), values.values(), sel.sel(), sel.args());
		// A player without any games or tournaments is removed completely
		if (gamesThePlayerIsParticipantOf(player).isEmpty() && tournamentsThePlayerIsParticipantOf(player).isEmpty()) {
			return remove(player);
		}
		return (updated > 0);
	}

	@Override
	public boolean remove(final Player player) {
		PlayerSelection sel = new PlayerSelection();
		sel.id(player.getId());
		int updated = provider.delete(sel.uri(), sel.sel(), sel.args());
		return updated > 0;
	}

	@Override
	 public void requestAdd(final String tag, final Player player) {
		 final DataReceived<Long> dataReceived = new DataReceived<Long>();
		 dataReceived.setTag(tag);
         
         AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                 @Override
                 public void run() throws Exception {
                     	Long id = add(player);
                         dataReceived.setData(id);
                         EventBus.getDefault().post(dataReceived);
                 }
         });
	}

	@Override
	 public void requestAllActivePlayer(final String tag) {
		 final DataReceived<List<Player>> dataReceived = new DataReceived<List<Player>>();
		 dataReceived.setTag(tag);
         
         AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                 @Override
                 public void run() throws Exception {
                     List<Player> data = allActivePlayers();
                     dataReceived.setData(data);
                     EventBus.getDefault().post(dataReceived);
                 }
         });
	}

	@Override
	 public void requestGamesThePlayerIsParticipantOf(final Player player, final String tag) {
		 final DataReceived<List<Game>> dataReceived = new DataReceived<List<Game>>();
		 dataReceived.setTag(tag);
         
         AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                 @Override
                 public void run() throws Exception {
                     List<Game> data = gamesThePlayerIsParticipantOf(player);
                     dataReceived.setData(data);
                     EventBus.getDefault().post(dataReceived);
                 }
         });
	}

	@Override
	 public void requestMarkAsInactive(final String tag, final Player player) {
		 final DataReceived<Boolean> dataReceived = new DataReceived<Boolean>();
		 dataReceived.setTag(tag);
         
         AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                 @Override
                 public void run() throws Exception {
                     Boolean data = markAsInactive(player);
                     dataReceived.setData(data);
                     EventBus.getDefault().post(dataReceived);
                 }
         });
	}

	@Override
	 public void requestRemove(final String tag, final Player player) {
		 final DataReceived<Boolean> dataReceived = new DataReceived<Boolean>();
		 dataReceived.setTag(tag);
         
         AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                 @Override
                 public void run() throws Exception {
                     Boolean data = remove(player);
                     dataReceived.setData(data);
                     EventBus.getDefault().post(dataReceived);
                 }
         });
	}

	@Override
	 public void requestTournamentsThePlayerIsParticipantOf(final Player player, final String tag) {
		 final DataReceived<List<Tournament>> dataReceived = new DataReceived<List<Tournament>>();
		 dataReceived.setTag(tag);
         
         AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                 @Override
                 public void run() throws Exception {
                     List<Tournament> data = tournamentsThePlayerIsParticipantOf(player);
                     dataReceived.setData(data);
                     EventBus.getDefault().post(dataReceived);
                 }
         });
	}

	@Override
	 public void requestUpdate(final String tag, final Player player) {
		 final DataReceived<Boolean> dataReceived = new DataReceived<Boolean>();
		 dataReceived.setTag(tag);
         
         AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                 @Override
                 public void run() throws Exception {
                     Boolean data = update(player);
                     dataReceived.setData(data);
                     EventBus.getDefault().post(dataReceived);
                 }
         });
	}

	@Override
	 public void requestWithId(final long id, final String tag) {
		 final DataReceived<Player> dataReceived = new DataReceived<Player>();
		 dataReceived.setTag(tag);
         
         AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx() {
                 @Override
                 public void run() throws Exception {
                     Player data = withId(id);
                     dataReceived.setData(data);
                     EventBus.getDefault().post(dataReceived);
                 }
         });
	}

	@Override
	public List<Tournament> tournamentsThePlayerIsParticipantOf(final Player player) {
		List<Tournament> result = new ArrayList<Tournament>();
		TournamentPlayersSelection sel = new TournamentPlayersSelection();
		sel.playerId(player.getId());
		Cursor cursor = provider.query(sel.uri(), new String[]{ "tournament_id" }, sel.sel(), sel.args(), null);
		final TournamentPlayersCursor tc = new TournamentPlayersCursor(cursor);
		tc.moveToFirst();
		List<Long> tournamentIds = new ArrayList<Long>();
		while (!tc.isAfterLast()) {
			tournamentIds.add(tc.getTournamentId());
			tc.moveToNext();
		}
		tc.close();
		
		for (Long id : tournamentIds) {
			result.add(tournaments.withId(id));
		}
		
		return result;
	}

	@Override
	public boolean update(final Player player) {
		PlayerSelection sel = new PlayerSelection();
		sel.id(player.getId());
		PlayerContentValues values = new PlayerContentValues();
		values.putName(player.getName()).putImageUri(player.getImageUri()).putDeleted(player.isDeleted());
		int updated = provider.update(values.uri(), values.values(), sel.sel(), sel.args());
		return (updated > 0);
	}

	@Override
	public Player withId(final long id) {
		PlayerSelection sel = new PlayerSelection();
		sel.id(id);
		Cursor cursor = provider.query(sel.uri(), null, sel.sel(), sel.args(), null);
		
		final PlayerCursor playerCursor = new PlayerCursor(cursor);
		Player result = null;
		if (playerCursor.getCount() != 0) {
			playerCursor.moveToFirst();
			result = new Player();
			result.setId(playerCursor.getId());
			result.setName(playerCursor.getName());
			result.setImageUri(playerCursor.getImageUri());
			result.setDeleted(playerCursor.getDeleted());
		}
		playerCursor.close();
		return result;
	}

}
