/*
 * Displays one player's precomputed statistics. startNewActivity packs the name, counts, amounts
 * and ROI into intent extras under the keys below. onCreate reads them back and writes each one
 * into its text view, formatting money with the dollar-amount string and ROI to two decimals.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;

/**
 * Player statistics activity.
 *
 */
public class PlayerStatisticsActivity extends BaseActivity {

	/**
	 * Extra keys. The writer in startNewActivity and the reader in onCreate must use the same
	 * constants.
	 */
	private static final String PLAYER_NAME_KEY = "name";
	private static final String PLAYER_GAME_COUNT_KEY = "game count";
	private static final String PLAYER_PRIZE_WIN_COUNT_KEY = "prize win count";
	private static final String PLAYER_WIN_COUNT_KEY = "win count";
	private static final String PLAYER_AMOUNT_PRIZE_WIN = "amount prize";
	private static final String PLAYER_BALANCE = "balance";
	private static final String PLAYER_ROI = "roi";
	
	private TextView textName;
	private TextView textGameCount;
	private TextView textPrizeWinCount;
	private TextView textWinCount;
	private TextView textAmountPrizeWin;
	private TextView textBalance;
	private TextView textRoi;
	
	private String name;
	private int gameCount;
	private int prizeWinCount;
	private int winCount;
	private double amountPrizeWin;
	private double balance;
	private double roi;
	
	/**
	 * Callers pass values already computed by PlayerStatistics; this screen recomputes nothing.
	 */
	public static void startNewActivity(Activity activity, String name,
			int gameCount, int prizeWinCount, int winCount,
			double amountPrizeWin, double balance, double roi) {
		Bundle data = new Bundle();
		data.putString(PLAYER_NAME_KEY, name);
		data.putInt(PLAYER_GAME_COUNT_KEY, gameCount);
		data.putInt(PLAYER_PRIZE_WIN_COUNT_KEY, prizeWinCount);
		data.putInt(PLAYER_WIN_COUNT_KEY, winCount);
		data.putDouble(PLAYER_AMOUNT_PRIZE_WIN, amountPrizeWin);
		data.putDouble(PLAYER_BALANCE, balance);
		data.putDouble(PLAYER_ROI, roi);
		
        // The bundle becomes the intent's extras, which onCreate gets back through
        // getIntent().getExtras().
        Intent intent = new Intent(activity, PlayerStatisticsActivity.class);
        intent.putExtras(data);
        activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_statistic);		
		Bundle data = getIntent().getExtras();
		// Without extras the activity is finished, but the code below still runs with the field
		// defaults: a null name and zeros.
		if (data != null) {
			this.name = data.getString(PLAYER_NAME_KEY);
			this.gameCount = data.getInt(PLAYER_GAME_COUNT_KEY);
			this.prizeWinCount = data.getInt(PLAYER_PRIZE_WIN_COUNT_KEY);
			this.winCount = data.getInt(PLAYER_WIN_COUNT_KEY);
			this.amountPrizeWin = data.getDouble(PLAYER_AMOUNT_PRIZE_WIN);
			this.balance = data.getDouble(PLAYER_BALANCE);
			this.roi = data.getDouble(PLAYER_ROI);
		} else {
			finish();
		}
		
		textName = (TextView) findViewById(R.id.player_statistics_text_name);
		textName.setText(name);
		
		textGameCount = (TextView) findViewById(R.id.player_statistics_text_game_count);
		textGameCount.setText(String.valueOf(gameCount));
		
		textPrizeWinCount = (TextView) findViewById(R.id.player_statistics_text_prize_win_count);
		textPrizeWinCount.setText(String.valueOf(prizeWinCount));
		
		textWinCount = (TextView) findViewById(R.id.player_statistics_text_win_count);
		textWinCount.setText(String.valueOf(winCount));
		
		textAmountPrizeWin = (TextView) findViewById(R.id.player_statistics_text_amount_prize_win);
		// Amounts arrive already in dollars, because PlayerStatistics divides winnings by 100.
		textAmountPrizeWin.setText(getString(R.string.activity_player_statistics_dollar_amount, amountPrizeWin));
		
		textBalance = (TextView) findViewById(R.id.player_statistics_text_ballance);
		textBalance.setText(getString(R.string.activity_player_statistics_dollar_amount, balance));
		
		textRoi = (TextView) findViewById(R.id.player_statistics_text_roi);
		// PlayerStatistics.INFINITY is what getRoi returns for winnings with no costs. It is shown
		// as the infinity string instead of a number.
		if (roi == LeaderboardPresenter.PlayerStatistics.INFINITY) {
			textRoi.setText(R.string.activity_player_statistics_infinity);
		}
		else {
			// Shows ROI as a plain fraction with two decimals, so 0.5 appears as 0.50, using the
			// default locale's decimal mark.
			textRoi.setText(String.format("%.2f", this.roi));	
		}
	}

	
}
