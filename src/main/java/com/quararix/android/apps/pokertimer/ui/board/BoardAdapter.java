/*
 * Renders one list row per player on the board, filling the name, entries, rebuys, addons and
 * status columns from the player and from the tournament held by the shared game. Column
 * visibility depends on the tournament type, and the status text comes from the static
 * getPlayerStatus, which other code can also call. setData replaces the whole player list at once.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.model.game.IGame;

import java.util.List;

public class BoardAdapter extends ArrayAdapter<Player> {

    /**
     * Read on every row bind for the tournament type, the limits and the game state, so rows
     * reflect the game's state at the time they are drawn.
     */
    private IGame game;

    public BoardAdapter(Context context, int resource, List<Player> objects, IGame game) {
        super(context, resource, objects);
        this.game = game;
    }

    /**
     * Picks one of four strings: prize, lost, break or in play. A knocked-out player shows a prize
     * only when it is nonzero and, in addition, the late registration timer has reached zero or
     * the game is stopped; otherwise they show as lost.
     */
    public static String getPlayerStatus(Player player, IGame game, Context context) {
        String status;
        if (player.isLost()) {
            if (player.getWinning() != 0 && (game.getRemainedLateRegistrationTimer() <= 0 || game.getGameState() == GameState.STOP)) {
                // The stored winning is divided by Game.CENTS_IN_DOLLAR as a double before
                // formatting, so the string receives a fractional amount rather than the raw
                // integer.
                status = context.getString(R.string.board_status_prize, (double) player.getWinning() / Game.CENTS_IN_DOLLAR);
            } else {
                status = context.getString(R.string.board_lost_status);
            }
        } else {
            // A player still in the game shows the break status whenever the game is in the STOP
            // state, and the in play status in any other state.
            if (game.getGameState() == GameState.STOP) {
                status = context.getString(R.string.board_break_status);
            } else {
                status = context.getString(R.string.board_in_play_status);
            }
        }
        return status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row and looks up the item at position for every column it
        // fills.
        View rowView = inflater.inflate(R.layout.list_item_board_players, parent, false);
        TextView playerName = (TextView) rowView.findViewById(R.id.board_adapter_player_name);
        playerName.setText(getItem(position).getName());
        TextView rebuys = (TextView) rowView.findViewById(R.id.board_adapter_rebuys);
        TextView addon = (TextView) rowView.findViewById(R.id.board_adapter_addon);
        TextView entered = (TextView) rowView.findViewById(R.id.board_adapter_entered);
        // The entries count is shown only for RE_ENTRY tournaments and hidden for all other types.
        if (game.getTournament().getTournamentType() != TournamentType.RE_ENTRY) {
            entered.setVisibility(View.GONE);
        } else {
            entered.setText(String.valueOf(getItem(position).getBuyInsAmount()));
        }
        // Rebuy and addon counts appear only in RE_BUY tournaments; a limited rebuy shows count
        // over limit, so 2 rebuys with a limit of 3 reads "2/3".
        if (game.getTournament().getTournamentType() == TournamentType.RE_BUY) {
            if (game.getTournament().getReBuyLimit() == Tournament.REBUY_UNLIMITED) {
                //unlimit rebuy
                rebuys.setText(String.valueOf(getItem(position).getRebuysAmount()));
            } else {
                //limit rebuy
                rebuys.setText(String.valueOf(getItem(position).getRebuysAmount()) + "/"
                        + String.valueOf(game.getTournament().getReBuyLimit()));
            }
            // When addons are not allowed, the addon column is hidden; otherwise it shows count
            // over limit in the same form as limited rebuys.
            if (game.getTournament().getAddonsLimit() == Tournament.ADDON_NOT_ALLOWED) {
                addon.setVisibility(View.GONE);
            } else {
                addon.setText(String.valueOf(getItem(position).getAddonsAmount()) + "/"
                        + String.valueOf(game.getTournament().getAddonsLimit()));
            }
        } else {
            rebuys.setVisibility(View.GONE);
            addon.setVisibility(View.GONE);
        }
        TextView status = (TextView) rowView.findViewById(R.id.board_adapter_status);
        status.setText(getPlayerStatus(getItem(position), game, getContext()));
        return rowView;
    }

    /**
     * clear runs first, so a null list leaves the adapter empty instead of keeping the old
     * players.
     */
    public void setData(List<Player> data) {
        clear();
        if (data != null) {
            addAll(data);
        }
    }

}
