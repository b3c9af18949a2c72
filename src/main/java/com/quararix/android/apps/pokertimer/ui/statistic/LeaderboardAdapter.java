/*
 * Binds each PlayerStatistics entry to a row showing the player's name and dollar balance.
 * Recycled row views are reused, and their two text views are cached in a holder stored as the
 * view's tag.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.statistic.LeaderboardPresenter.PlayerStatistics;

import java.util.List;

public class LeaderboardAdapter extends ArrayAdapter<PlayerStatistics> {
	
	/**
	 * Caches a row's text views so findViewById runs only when the row is first inflated.
	 */
	private static class ViewItemHolder
	{
		private TextView textPlayerName;
		private TextView textPlayerBalance;
	}
	
	private LayoutInflater inflater;
	
	public LeaderboardAdapter(Context context, int textViewResourceId, List<PlayerStatistics> players)
	{
		super(context, textViewResourceId, players);
		inflater = ( LayoutInflater )getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE );
	}
	
	
	
	/**
	 * A recycled row gets its holder back from the tag set when it was inflated. The balance uses
	 * the same dollar-amount string resource as the player statistics screen.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewItemHolder holder;
		if(convertView == null)
		{ 
			convertView = inflater.inflate(R.layout.list_item_leaderboard, null);
			holder = new ViewItemHolder();
			holder.textPlayerName = (TextView) convertView.findViewById(R.id.leaderboard_player_name);
			holder.textPlayerBalance = (TextView) convertView.findViewById(R.id.leaderboard_player_balance);
			
			
			convertView.setTag(holder);
	    }
		else
		{
			holder = (ViewItemHolder)convertView.getTag();
		}
		
		holder.textPlayerName.setText(getItem(position).getName());

		holder.textPlayerBalance.setText(getContext().getString(R.string.activity_player_statistics_dollar_amount, getItem(position).getBalance()));
		
        
        return convertView;
	}
}
