/*
 * Turns the presenter's PlayerWrapper rows into list rows: headers in bold italic with no button,
 * tournament players with a cancel icon that removes them, and other players with an add icon that
 * adds them. Clicks go through IEditPlayersActivity to the presenter, which rebuilds the rows and
 * has the activity refill this adapter. A ViewItemHolder stored in each row's tag lets recycled
 * rows skip the view lookups.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.players;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.edittournament.players.EditPlayersPresenter.PlayerWrapper;

import java.util.List;

public class EditPlayersListAdapter extends ArrayAdapter<PlayerWrapper> {

	/**
	 * Receives the add and remove clicks, which the activity forwards to the presenter.
	 */
	private IEditPlayersActivity activity;
	private LayoutInflater inflater = (LayoutInflater) getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	public EditPlayersListAdapter(Context context, IEditPlayersActivity activity,
			List<PlayerWrapper> players) {
		// Resource id 0 is passed because getView inflates its own layout.
		super(context, 0, players);

		this.activity = activity;
	}

	
	private static class ViewItemHolder {
		private TextView playerName;
		private ImageButton playerPlayed;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewItemHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.list_item_player, null);
			holder = new ViewItemHolder();
			holder.playerName = (TextView) view.findViewById(R.id.textPlayerName);
			holder.playerPlayed = (ImageButton) view.findViewById(R.id.buttonPlayerPlayed);
			
			view.setTag(holder);
		} else {
			holder = (ViewItemHolder) view.getTag();
		}
		
		holder.playerName.setText(getItem(position).getPlayer().getName());
		// The font is reset because a recycled view may last have shown a header in bold italic.
		holder.playerName.setTypeface(Typeface.create((String) null, Typeface.NORMAL));

		switch (getItem(position).getState()) {
		case PLAYED:
			holder.playerPlayed.setImageResource(R.drawable.ic_action_cancel);
			// Visibility is restored because a recycled header row left the button GONE.
			holder.playerPlayed.setVisibility(View.VISIBLE);
			// The listener is replaced on every bind, and the item is looked up by position when
			// clicked, so it targets the row's current player.
			holder.playerPlayed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.removePlayerFromTournament(getItem(position).getPlayer());
				}
			});

			break;
		case NOT_PLAYED:
			holder.playerPlayed.setImageResource(R.drawable.ic_action_new);
			holder.playerPlayed.setVisibility(View.VISIBLE);
			holder.playerPlayed.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.addPlayerInTournament(getItem(position).getPlayer());
				}
			});

			break;
		case SYSTEM_INFO:
			holder.playerPlayed.setVisibility(View.GONE);
			holder.playerName.setTypeface(Typeface.create((String) null, Typeface.BOLD_ITALIC));

			break;
		default:
			break;
		}

		return view;
	}

	
	/**
	 * The list is replaced rather than appended; a null list leaves the adapter empty.
	 */
	public void setData(List<PlayerWrapper> playerWrappers) {
		clear();
		if (playerWrappers != null) {
			addAll(playerWrappers);
		}
	}
}
