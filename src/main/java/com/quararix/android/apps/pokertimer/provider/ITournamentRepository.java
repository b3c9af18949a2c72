/*
 * Declares a holder for the current game, history, players and tournaments, pairing each restore
 * method with a getter for the same data.
 */
package com.quararix.android.apps.pokertimer.provider;

import com.quararix.android.apps.pokertimer.model.History;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;

import java.util.List;

public interface ITournamentRepository
{
    public Game getCurrentGame();

    public List<History> getHistory();

    public List<Player> getPlayers();

    public List<Tournament> getTournaments();

    public void restoreGame();

    public void restoreHistory();

    public void restorePlayers();

    public void restoreTournaments();
}
