/*
 * Builds one row per player for the players list, showing the name and, for players in the current
 * game, an in-game marker. Rows of players not in the game get a click listener that passes that
 * player back to the activity. In-game rows get no listener, so they cannot be picked.
 */
package com.quararix.android.apps.pokertimer.ui.players;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;

import java.util.List;

public class PlayersListAdapter extends ArrayAdapter<Player> {


    private IPlayersActivity activity;
    private List<Player> allPlayerList;
    private Context context;
    private List<Player> playerInGame;

    /**
     * Resource 0 is passed because getView inflates its own row layout. The players list backs the
     * adapter, so positions in getView index the same list held in allPlayerList.
     */
    public PlayersListAdapter(Context context, IPlayersActivity activity,
                              List<Player> players, List<Player> playerInGame) {
        //Вызывается конструктор родительского класса
        super(context, 0, players);
        this.context = context;
        this.activity = activity;
        this.allPlayerList = players;
        this.playerInGame = playerInGame;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Загрузка шаблона представлений
        View listItem = ((LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(
                        R.layout.list_item_players_player, null);

        // Получение имени представления
        TextView playerName = (TextView) listItem.
                findViewById(R.id.list_item_players_palyer_name);
        playerName.setText(allPlayerList.get(position).getName());
        if (isPlayerInGame(allPlayerList.get(position))) {
            listItem.findViewById(R.id.list_item_players_player_in_game).setVisibility(View.VISIBLE);
        } else {
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onClickListItem(allPlayerList.get(position));
                }
            });
        }
        return listItem;
    }

    /**
     * Matches by id, not by object, scanning the whole in-game list; with an empty list no row is
     * marked.
     */
    private boolean isPlayerInGame(Player p) {
        for (Player player : playerInGame) {
            if (player.getId() == p.getId()) {
                return true;
            }
        }
        return false;
    }
}
