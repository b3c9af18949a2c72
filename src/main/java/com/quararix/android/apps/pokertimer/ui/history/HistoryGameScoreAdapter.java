/*
 * Binds the players of a finished game to score rows, each showing a place number, the player
 * name, and either a prize or a break-status text. Row views are recycled: a ViewItemHolder stored
 * in the row's tag keeps the three text views, so a reused row skips the lookups.
 */
package com.quararix.android.apps.pokertimer.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;

import java.util.List;

public class HistoryGameScoreAdapter extends ArrayAdapter<Player> {

    private final LayoutInflater inflater;

    public HistoryGameScoreAdapter(Context context, int resource, List<Player> data) {
        super(context, resource, data);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewItemHolder holder;
        View rowView = convertView;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.list_item_history_score, null);

            holder = new ViewItemHolder();
            holder.textScorePlace = (TextView) rowView.findViewById(R.id.list_item_history_score_place);
            holder.textScorePlayerName = (TextView) rowView.findViewById(R.id.list_item_history_score_player);
            holder.textScorePrize = (TextView) rowView.findViewById(R.id.list_item_history_score_prize);

            rowView.setTag(holder);
        } else {
            holder = (ViewItemHolder) rowView.getTag();
        }

        Player player = getItem(position);
        // The place is the 1-based list position: the player at index 0 shows "1", and order
        // follows the list exactly as given.
        holder.textScorePlace.setText(String.valueOf(position + 1));
        holder.textScorePlayerName.setText(player.getName());
        // Players flagged lost show their winning divided by 100 as a double, formatted with
        // prize_value, so 1250 becomes 12.5; all other players show the board_break_status text.
        if (player.isLost()) {
            holder.textScorePrize.setText(getContext().getString(R.string.prize_value, player.getWinning() / 100d));
        } else {
            holder.textScorePrize.setText(R.string.board_break_status);
        }

        return rowView;
    }

    /**
     * Replaces the contents; a null list leaves the adapter empty.
     */
    public void setData(List<Player> data) {
        clear();
        if (data != null) {
            addAll(data);
        }
    }

    /**
     * Caches a row's text views so a recycled row skips findViewById.
     */
    private static class ViewItemHolder {

        private TextView textScorePlace;
        private TextView textScorePlayerName;
        private TextView textScorePrize;
    }

}
