/*
 * Contract of the players screen: it shows the active players and the players in the game, handles
 * a tap on a list item, and receives rename and delete requests, keyed by player id, from the
 * player action dialog.
 */
package com.quararix.android.apps.pokertimer.ui.players;

import com.quararix.android.apps.pokertimer.model.Player;

import java.util.List;

public interface IPlayersActivity {

    void showPlayers(List<Player> activePlayers, List<Player> playersInGame);

    void onClickListItem(Player player);

    void rename(long id, String name);

    void delete(long id);
}
