/*
 * Routes the home buttons to the tournament list in all or favourite mode, to statistics and to
 * settings. It keeps a game panel that is visible only while the application holds a game not in
 * the STOP state. While resumed, and while such a game exists, this activity is the game's timer
 * listener, and each tick redraws the panel clock. onResume attaches the listener and onPause
 * detaches it, so a paused home screen stops getting ticks.
 */
package com.quararix.android.apps.pokertimer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.model.game.ITimerChangedListener;
import com.quararix.android.apps.pokertimer.ui.board.BoardActivity;
import com.quararix.android.apps.pokertimer.ui.settings.SettingsActivity;
import com.quararix.android.apps.pokertimer.ui.statistic.StatisticsActivity;
import com.quararix.android.apps.pokertimer.ui.tournaments.TournamentsListActivity;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;

/**
 * The start screen: templates, favourites, statistics and settings, and a panel that leads back to
 * a running game and shows its time.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ITimerChangedListener {

	/**
	 * The panel that leads back to the game, and its clock text; both are found once in onCreate.
	 */
	private View gamePanel;
	private TextView tournamentClock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		gamePanel = findViewById(R.id.home_layout_game_panel);
		tournamentClock = (TextView) findViewById(R.id.home_tournament_clock);
		findViewById(R.id.home_button_all_tournaments).setOnClickListener(this);
		findViewById(R.id.home_button_favorite_tournaments).setOnClickListener(this);
		findViewById(R.id.home_button_statistics).setOnClickListener(this);
		findViewById(R.id.home_button_settings).setOnClickListener(this);
		// The panel shares one click handler with the four buttons, which tells them apart by view
		// id.
		gamePanel.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The game is read again on every resume, because it may have started or stopped while
		// another screen was in front.
		IGame game = PokerTimerApplication.getInstance().getGameInstance();
		if (game != null && game.getGameState() != GameState.STOP) {
			gamePanel.setVisibility(View.VISIBLE);
			// The listener is set only for a game that exists and is not stopped; otherwise the
			// panel stays hidden and no listener is set.
			game.setTimeChangedListener(this);
			// Draws the clock at once instead of waiting for the first tick.
			updateClock();
		} else {
			gamePanel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The listener is cleared even when the panel was hidden. Android pauses this activity
		// before the next one resumes, so a listener that the next screen sets when it resumes is
		// not removed here.
		IGame game = PokerTimerApplication.getInstance().getGameInstance();
		if (game != null) {
			game.setTimeChangedListener(null);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_button_all_tournaments:
			// The two list entries differ only in the Constants mode they pass.
			TournamentsListActivity.startNewActivity(this, Constants.ALL_TEMPLATE_MODE);
			break;
		case R.id.home_button_favorite_tournaments:
			TournamentsListActivity.startNewActivity(this, Constants.FAVORITE_TEMPLATE_MODE);
			break;
		case R.id.home_button_statistics:
			StatisticsActivity.startNewActivity(this);
			break;
		case R.id.home_button_settings:
			SettingsActivity.startNewActivity(this);
			break;
		case R.id.home_layout_game_panel:
			BoardActivity.startBoardActivity(this);
			break;
		default:
			break;
		}
	}

	/**
	 * Every timer callback ignores its value and redraws the same clock.
	 */
	@Override
	public void onReBuyTimerChanged(int newValue) {
		updateClock();
	}

	@Override
	public void onLevelTimerChanged(int newValue, int gameDuration) {
		updateClock();
	}

	@Override
	public void onBreakTimerChanged(int newValue) {
		updateClock();
	}

	@Override
	public void onNextBreakTimerChanged(int newValue) {
		updateClock();
	}

	@Override
	public void onLateRegistrationTimerChanged(int newValue) {
		updateClock();
	}

	private void updateClock() {
		IGame game = PokerTimerApplication.getInstance().getGameInstance();
		if (game != null) {
			// The clock shows the game's total duration rather than any single timer, so level,
			// break, rebuy and registration ticks all give the same text.
			tournamentClock.setText(FormatTextUtils.formatTime(game.getGameDuration()));
		}
	}
}
