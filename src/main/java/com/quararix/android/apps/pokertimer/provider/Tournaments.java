/*
 * Stores and loads poker tournaments through the app's ContentResolver. Each tournament row holds
 * its scalar settings, with forced bets and prize coefficients saved as Gson JSON text, and player
 * membership lives in a separate tournament-players link table. The synchronous methods do the
 * provider work. Each request method runs its synchronous counterpart on an AsyncExecutor
 * background thread, then posts a DataReceived carrying the caller's tag and the result on the
 * default EventBus. Loading a tournament with linked players needs an IPlayers set through
 * setPlayers first, because each linked id is resolved through it.
 */
package com.quararix.android.apps.pokertimer.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.ForcedBet;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimerdb.tournament.TournamentContentValues;
import com.quararix.android.apps.pokertimerdb.tournament.TournamentCursor;
import com.quararix.android.apps.pokertimerdb.tournament.TournamentSelection;
import com.quararix.android.apps.pokertimerdb.tournamentplayers.TournamentPlayersContentValues;
import com.quararix.android.apps.pokertimerdb.tournamentplayers.TournamentPlayersCursor;
import com.quararix.android.apps.pokertimerdb.tournamentplayers.TournamentPlayersSelection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tournaments implements ITournaments
{
	/**
	 * App-wide ContentResolver taken in the constructor; every insert, query, update and delete
	 * here goes through it.
	 */
	private ContentResolver provider;
	/**
	 * Read only by tournamentPlayers to turn linked player ids into Player objects; stays null
	 * until setPlayers is called.
	 */
	private IPlayers players;

	/**
	 * Requires PokerTimerApplication.getInstance() to be available when a Tournaments is
	 * constructed.
	 */
	public Tournaments()
	{
		provider = PokerTimerApplication.getInstance().getContentResolver();
	}

	@Override
	public long add(Tournament tournament)
	{
		final TournamentContentValues values = getTournamentValues(tournament);
		// insert returns the new row's URI, or null when nothing was inserted.
		final Uri uri = Tournaments.this.provider.insert(values.uri(), values.values());

		if (uri != null)
		{
			// The new id is the last path segment of the returned URI; a URI ending in 7 gives id
			// 7. Players are then linked one row at a time, and the outcome of each addPlayer call
			// is not checked, so the id is returned even if some link rows were not written.
			long tournamentId = Long.parseLong(uri.getLastPathSegment());

			for (Player player : tournament.getPlayers())
			{
				addPlayer(tournamentId, player.getId());
			}

			return tournamentId;
		}

		// -1 tells callers, including the async requestAdd result, that the tournament row was not
		// created.
		return -1;
	}

	@Override
	public boolean addPlayer(long tournamentId, long playerId)
	{
		// Writes a single link row pairing one tournament id with one player id; true means the
		// provider returned a URI for it.
		TournamentPlayersContentValues values = new TournamentPlayersContentValues();

		values.putTournamentId(tournamentId);
		values.putPlayerId(playerId);

		return Tournaments.this.provider.insert(values.uri(), values.values()) != null;
	}

	@Override
	public List<Tournament> allFavoriteTournaments()
	{
		List<Tournament> list = new ArrayList<Tournament>();
		TournamentSelection selection = new TournamentSelection();

		selection.favorite(true);

		// A null projection fetches every column, which restoreTournament needs; rows come back
		// ordered by the name column.
		TournamentCursor cursor = selection.query(provider, null, "name");

		// On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped and
		// an empty list is returned.
		cursor.moveToFirst();

		while (!cursor.isAfterLast())
		{
			// Each restore also queries that tournament's players, so loading N tournaments makes
			// N extra player queries.
			list.add(restoreTournament(cursor));
			cursor.moveToNext();
		}

		cursor.close();

		return list;
	}

	@Override
	public List<Tournament> allTournaments()
	{
		List<Tournament> list = new ArrayList<Tournament>();
		TournamentSelection selection = new TournamentSelection();

		TournamentCursor cursor = selection.query(provider, null, "name");

		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();

			while (!cursor.isAfterLast())
			{
				list.add(restoreTournament(cursor));
				cursor.moveToNext();
			}
		}

		cursor.close();

		return list;
	}

	@Override
	public List<String> allTournamentsNames()
	{
		List<String> list = new ArrayList<String>();
		TournamentSelection selection = new TournamentSelection();
		// Only the name column is projected, so this cursor is fit for getName alone and not for
		// restoreTournament.
		TournamentCursor cursor = selection.query(provider, new String[] { "name" } , "name");

		cursor.moveToFirst();

		while (!cursor.isAfterLast())
		{
			list.add(cursor.getName());
			cursor.moveToNext();
		}

		cursor.close();

		return list;
	}

	@Override
	public boolean remove(Tournament tournament)
	{
		TournamentPlayersSelection playersSelection = new TournamentPlayersSelection();

		playersSelection.tournamentId(tournament.getId());
		// Link rows go first, then the tournament row; the result reflects only the tournament
		// delete, so a missing tournament returns false even when link rows were removed.
		provider.delete(playersSelection.uri(), playersSelection.sel(), playersSelection.args());

		TournamentSelection selection = new TournamentSelection();

		selection.id(tournament.getId());

		return provider.delete(selection.uri(), selection.sel(), selection.args()) > 0;
	}

	@Override
	public boolean removePlayer(long tournamentId, long playerId)
	{
		TournamentPlayersSelection selection = new TournamentPlayersSelection();

		// Both conditions are ANDed, so only that one tournament and player pairing is deleted.
		selection.tournamentId(tournamentId).and().playerId(playerId);

		return provider.delete(selection.uri(), selection.sel(), selection.args()) > 0;
	}

	@Override
	public void requestAdd(final String tag, final Tournament tournament)
	{
		// The tag is echoed back so subscribers can tell which request a posted result belongs to.
		final DataReceived dataReceived = new DataReceived<Long>();

		dataReceived.setTag(tag);

		// A fresh executor is built per call. If add throws inside run, the DataReceived below is
		// never posted.
		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				long tournamentId = add(tournament);

				dataReceived.setData(tournamentId);

				// Posted from the background thread; subscribers pick the thread they are
				// delivered on.
				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestAddPlayer(final String tag, final long tournamentId, final long playerId)
	{
		final DataReceived dataReceived = new DataReceived<Boolean>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				boolean result = addPlayer(tournamentId, playerId);

				dataReceived.setData(result);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestAllFavoriteTournaments(final String tag)
	{
		// Data is the same name-ordered list allFavoriteTournaments returns.
		final DataReceived dataReceived = new DataReceived<List<Tournament>>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				List<Tournament> list = allFavoriteTournaments();

				dataReceived.setData(list);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestAllTournaments(final String tag)
	{
		final DataReceived dataReceived = new DataReceived<List<Tournament>>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				List<Tournament> list = allTournaments();

				dataReceived.setData(list);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestAllTournamentsNames(final String tag)
	{
		final DataReceived dataReceived = new DataReceived<List<String>>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				List<String> list = allTournamentsNames();

				dataReceived.setData(list);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestPlayersInTournament(final long tournamentId, final String tag)
	{
		// Unlike the other request methods, this one takes the id before the tag.
		final DataReceived dataReceived = new DataReceived<List<Player>>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				List<Player> list = tournamentPlayers(tournamentId);

				dataReceived.setData(list);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestRemove(final String tag, final Tournament tournament)
	{
		final DataReceived dataReceived = new DataReceived<Boolean>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				boolean result = remove(tournament);

				dataReceived.setData(result);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestRemovePlayer(final String tag, final long tournamentId, final long playerId)
	{
		final DataReceived dataReceived = new DataReceived<Boolean>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				boolean result = removePlayer(tournamentId, playerId);

				dataReceived.setData(result);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestUpdate(final String tag, final Tournament tournament)
	{
		final DataReceived dataReceived = new DataReceived<Boolean>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				boolean result = update(tournament);

				dataReceived.setData(result);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	@Override
	public void requestWithId(final long id, final String tag)
	{
		// Data is null when no tournament has this id, so subscribers must allow for that.
		final DataReceived dataReceived = new DataReceived<Tournament>();

		dataReceived.setTag(tag);

		AsyncExecutor.create().execute(new AsyncExecutor.RunnableEx()
		{
			@Override
			public void run() throws Exception
			{
				Tournament tournament = withId(id);

				dataReceived.setData(tournament);

				EventBus.getDefault().post(dataReceived);
			}
		});
	}

	/**
	 * Must be called before any method that loads players, because tournamentPlayers dereferences
	 * this field for every link row.
	 */
	public void setPlayers(IPlayers players)
	{
		this.players = players;
	}

	@Override
	public List<Player> tournamentPlayers(long tournamentId)
	{
		List<Player> list = new ArrayList<Player>();
		TournamentPlayersSelection selection = new TournamentPlayersSelection();

		selection.tournamentId(tournamentId);

		// Queries the link table with no sort order; the rows are wrapped for typed access to the
		// player id.
		Cursor cursor = provider.query(selection.uri(), null, selection.sel(), selection.args(), null);
		TournamentPlayersCursor tournamentPlayersCursor = new TournamentPlayersCursor(cursor);

		if (tournamentPlayersCursor.getCount() != 0)
		{
			tournamentPlayersCursor.moveToFirst();

			while (!tournamentPlayersCursor.isAfterLast())
			{
				// Each link row costs a separate players.withId lookup.
				list.add(players.withId(tournamentPlayersCursor.getPlayerId()));
				tournamentPlayersCursor.moveToNext();
			}
		}

		tournamentPlayersCursor.close();

		// Sorting uses Player's natural ordering, so the returned order does not follow link-row
		// order.
		Collections.sort(list);

		return list;
	}

	@Override
	public boolean update(Tournament tournament)
	{
		// The player set is replaced rather than merged: all link rows for this id are deleted,
		// then one row is re-added per current player.
		TournamentPlayersSelection playersSelection = new TournamentPlayersSelection();

		playersSelection.tournamentId(tournament.getId());
		provider.delete(playersSelection.uri(), playersSelection.sel(), playersSelection.args());

		for (Player player : tournament.getPlayers())
		{
			addPlayer(tournament.getId(), player.getId());
		}

		TournamentSelection selection = new TournamentSelection();

		selection.id(tournament.getId());

		TournamentContentValues values = getTournamentValues(tournament);

		// values.uri() addresses the tournament table and the selection limits the update to this
		// id. The result reflects only that row, so false can still follow a rewrite of the link
		// rows.
		return provider.update(values.uri(), values.values(), selection.sel(), selection.args()) > 0;
	}

	@Override
	public Tournament withId(long id)
	{
		TournamentSelection selection = new TournamentSelection();

		selection.id(id);

		Cursor cursor = provider.query(selection.uri(), null, selection.sel(), selection.args(), null);
		TournamentCursor tournamentCursor = new TournamentCursor(cursor);

		// No matching row gives null, not an empty Tournament.
		if (tournamentCursor.getCount() == 0)
		{
			tournamentCursor.close();

			return null;
		}

		tournamentCursor.moveToFirst();

		// Only the first row is read; the id selection is expected to match at most one.
		Tournament tournament = restoreTournament(tournamentCursor);

		tournamentCursor.close();

		return tournament;
	}

	/**
	 * Returns {@link TournamentContentValues} object with fields from a
	 * {@link Tournament}
	 *
	 * @param tournament {@code Tournament} we need values from
	 * @return {@code ContentValues}
	 */
	private TournamentContentValues getTournamentValues(Tournament tournament)
	{
		Gson gson = new Gson();
		TournamentContentValues values = new TournamentContentValues();

		// Stores the numeric type code; restoreTournament rebuilds it with TournamentType.newInstance,
		// so the two must stay in step.
		values.putTournamentType(tournament.getTournamentType().getType());
		values.putAddonLimit(tournament.getAddonsLimit());
		values.putAddonPrice(tournament.getAddonPrice());
		values.putAddonChips(tournament.getAddonChips());
		values.putRebuyLimit(tournament.getReBuyLimit());
		values.putRebuyPrice(tournament.getReBuyPrice());
		values.putRebuyChips(tournament.getReBuyChips());
		values.putRebuyTime(tournament.getReBuyPeriod());
		values.putRakePercent(tournament.getRakePercent());
		values.putRakeAllType(tournament.isRakeAll());
		values.putBreakDuration(tournament.getBreakDuration());
		values.putBreaksFrequency(tournament.getBreaksFrequency());
		values.putBuyinPrice(tournament.getBuyInPrice());
		values.putBuyinChips(tournament.getBuyInChips());
		values.putFavorite(tournament.isFavorite());
		// Forced bets are stored as JSON text and read back in restoreTournament as
		// ArrayList<ForcedBet>, so their serialized shape must stay compatible with that type.
		values.putForcedBets(gson.toJson(tournament.getForcedBets()));
		values.putGameDuration(tournament.getGameDuration());
		values.putInitialBlindsLevel(tournament.getInitialBlindsLevel());
		values.putLateRegistrationPeriod(tournament.getLateRegistrationPeriod());
		values.putLevelDuration(tournament.getLevelDuration());
		values.putName(tournament.getName());
		// Prize coefficients are stored as a JSON array and read back as ArrayList<Double>.
		values.putPrizeCoefficients(gson.toJson(tournament.getPrizeCoefficients()));
		values.putUnlimitedTournament(tournament.isUnLimitedTournament());

		return values;
	}

	/**
	 * Restores {@link Tournament} object from {@link TournamentCursor}
	 *
	 * @param cursor {@code TournamentCursor} to harvest from
	 * @return Restored {@code Tournament}
	 */
	private Tournament restoreTournament(TournamentCursor cursor)
	{
		Gson gson = new Gson();
		// The type is rebuilt first from the stored numeric code, because Tournament.newInstance
		// needs it to create the object.
		Tournament tournament = Tournament.newInstance(TournamentType.newInstance(cursor.getTournamentType()));

		tournament.setAddonPrice(cursor.getAddonPrice());
		tournament.setAddonChips(cursor.getAddonChips());
		tournament.setAddonsLimit(cursor.getAddonLimit());
		tournament.setReBuyLimit(cursor.getRebuyLimit());
		tournament.setReBuyPrice(cursor.getRebuyPrice());
		tournament.setReBuyChips(cursor.getRebuyChips());
		tournament.setReBuyPeriod(cursor.getRebuyTime());
		// The row id is set here and reused below to look up the linked players.
		tournament.setId(cursor.getId());
		tournament.setRakePercent(cursor.getRakePercent());
		tournament.setRakeAllType(cursor.getRakeAllType());
		tournament.setBreakDuration(cursor.getBreakDuration());
		tournament.setBreaksFrequency(cursor.getBreaksFrequency());
		tournament.setBuyInPrice(cursor.getBuyinPrice());
		tournament.setBuyInChips(cursor.getBuyinChips());
		tournament.setFavorite(cursor.getFavorite());
		tournament.setGameDuration(cursor.getGameDuration());
		tournament.setInitialBlindsLevel(cursor.getInitialBlindsLevel());
		tournament.setLateRegistrationPeriod(cursor.getLateRegistrationPeriod());
		tournament.setLevelDuration(cursor.getLevelDuration());
		tournament.setName(cursor.getName());
		// A nested query on the link table, which needs the players field set.
		tournament.setPlayers(tournamentPlayers(cursor.getId()));
		tournament.setUnLimitedTournament(cursor.getUnlimitedTournament());

		// The empty anonymous TypeToken subclass captures the full generic type, so Gson builds
		// ForcedBet elements instead of generic maps.
		Type type = new TypeToken<ArrayList<ForcedBet>>()
		{
		}.getType();

		tournament.setForcedBets(gson.fromJson(cursor.getForcedBets(), type));

		type = new TypeToken<ArrayList<Double>>()
		{
		}.getType();

		// The same approach yields a list of Double for the stored coefficients.
		tournament.setPrizeCoefficients(gson.fromJson(cursor.getPrizeCoefficients(), type));

		return tournament;
	}
}
