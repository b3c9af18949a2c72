/*
 * Binds the presenter's wrapped rows to list items, showing each player's name and an action
 * button chosen by the row state. Picked players get a remove button and unpicked players get an
 * add button. Both buttons call the activity interface, which forwards to the presenter; the
 * presenter rebuilds its list and the activity refills this adapter through setData. Heading rows
 * and the game's current players show no button, and headings are drawn bold italic. Row views are
 * recycled through a holder kept in each view's tag.
 */
package com.quararix.android.apps.pokertimer.ui.board.settings.players;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;

import java.util.List;

/**
 * Adapter for Players for board tournament settings.
 */
public class SettingsPlayersListAdapter extends ArrayAdapter<SettingsPlayersPresenter.GamePlayerWrapper> {

    private ISettingsPlayersActivity activity;
    private LayoutInflater inflater;

    public SettingsPlayersListAdapter(Context context, ISettingsPlayersActivity activity, List<SettingsPlayersPresenter.GamePlayerWrapper> players) {
        // Resource id 0 is passed because getView is overridden and inflates its own layout.
        super(context, 0, players);
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewItemHolder holder;

        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_player, null);

            holder = new ViewItemHolder();
            holder.playerName = ((TextView) convertView.findViewById(R.id.textPlayerName));
            holder.playerPlayed = ((ImageButton) convertView.findViewById(R.id.buttonPlayerPlayed));

            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewItemHolder) convertView.getTag();
        }

        holder.playerName.setText(getItem(position).getPlayer().getName());
        // Reset to normal on every bind, because a recycled view may come from a heading row that
        // was set to bold italic.
        holder.playerName.setTypeface(Typeface.create((String) null, Typeface.NORMAL));

        switch (getItem(position).getState()) {
            case IN_GAME:
                // Game players cannot be removed from this screen, so their button is hidden.
                holder.playerPlayed.setVisibility(View.GONE);
                break;
            case WANTS_TO_TAKE_PART:
                holder.playerPlayed.setImageResource(R.drawable.ic_action_cancel);
                holder.playerPlayed.setVisibility(View.VISIBLE);

                // A new listener is set on each bind. It looks the item up by position at click
                // time, so it acts on whatever row holds that position in the current data.
                holder.playerPlayed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.removePlayerFromWantsToTake(getItem(position).getPlayer());
                    }
                });

                break;
            case NOT_PARTICIPATING:
                holder.playerPlayed.setImageResource(R.drawable.ic_action_new);
                holder.playerPlayed.setVisibility(View.VISIBLE);

                holder.playerPlayed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.addWantsToTakePlayer(getItem(position).getPlayer());
                    }
                });
                break;
            case SYSTEM_INFO:
                holder.playerPlayed.setVisibility(View.GONE);
                // Heading rows carry a Player whose name is the section title, so they are styled
                // differently and have no action.
                holder.playerName.setTypeface(Typeface.create((String) null, Typeface.BOLD_ITALIC));
                break;
            default:
                break;
        }


        return convertView;
    }

    /**
     * A null list leaves the adapter empty. ArrayAdapter's clear and addAll notify observers by
     * default.
     */
    public void setData(List<SettingsPlayersPresenter.GamePlayerWrapper> players) {
        clear();
        if (players != null) {
            addAll(players);
        }
    }

    private static class ViewItemHolder {
        private TextView playerName;
        private ImageButton playerPlayed;
    }
}
