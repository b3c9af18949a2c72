/*
 * Declares tournament storage operations: adding, updating and removing tournaments, listing all
 * tournaments, favorites or names, and linking players to a tournament. Synchronous calls return
 * results directly, and request variants take a tag instead.
 */
package com.quararix.android.apps.pokertimer.provider;

import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;

import java.util.List;

public interface ITournaments
{
    public long add(Tournament tournament);

    /**
     * Player membership is set by ids alone, so both the tournament and the player need database
     * ids before they are linked.
     */
    public boolean addPlayer(long tournamentId, long playerId);

    public List<Tournament> allFavoriteTournaments();

    public List<Tournament> allTournaments();

    public List<String> allTournamentsNames();

    public boolean remove(Tournament tournament);

    public boolean removePlayer(long tournamentId, long playerId);

    public void requestAdd(final String tag, final Tournament tournament);

    public void requestAddPlayer(final String tag, final long tournamentId, final long playerId);

    public void requestAllFavoriteTournaments(final String tag);

    public void requestAllTournaments(final String tag);

    public void requestAllTournamentsNames(final String tag);

    public void requestPlayersInTournament(final long tournamentId, final String tag);

    public void requestRemove(final String tag, final Tournament tournament);

    public void requestRemovePlayer(final String tag, final long tournamentId, long playerId);

    public void requestUpdate(final String tag, final Tournament tournament);

    public void requestWithId(final long id, final String tag);

    public List<Player> tournamentPlayers(long tournamentId);

    public boolean update(Tournament tournament);

    public Tournament withId(long id);
}
