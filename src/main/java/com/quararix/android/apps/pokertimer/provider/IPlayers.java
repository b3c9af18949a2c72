/*
 * Declares player storage operations, synchronous ones paired with tagged request variants. Games
 * uses only withId, through setPlayers, to turn each stored player id into a Player while
 * restoring a game.
 */
package com.quararix.android.apps.pokertimer.provider;

import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;

import java.util.List;

public interface IPlayers
{
    public long add(Player player);

    public List<Player> allActivePlayers();

    public List<Game> gamesThePlayerIsParticipantOf(Player player);

    public boolean markAsInactive(Player player);

    public boolean remove(Player player);

    public void requestAdd(final String tag, final Player player);

    public void requestAllActivePlayer(final String tag);

    public void requestGamesThePlayerIsParticipantOf(final Player player, final String tag);

    public void requestMarkAsInactive(final String tag, final Player player);

    public void requestRemove(final String tag, final Player player);

    public void requestTournamentsThePlayerIsParticipantOf(final Player player, final String tag);

    public void requestUpdate(final String tag, final Player player);

    public void requestWithId(final long id, final String tag);

    public List<Tournament> tournamentsThePlayerIsParticipantOf(Player player);

    public boolean update(Player player);

    /**
     * In Games a null result drops that player from the restored game's player list.
     */
    public Player withId(long id);
}
