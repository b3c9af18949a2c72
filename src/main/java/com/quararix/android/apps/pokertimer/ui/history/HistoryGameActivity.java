/*
 * Shows the result of one finished game. The activity reads a list position from its intent
 * extras, shows a progress bar, and passes that position to HistoryGamePresenter, which loads the
 * finished games and calls back setScoreList. setScoreList fills a list header with the game name,
 * start date and prize pool, loads the players into HistoryGameScoreAdapter, then replaces the
 * progress bar with the list. The presenter registers on the event bus when it is built and is
 * stopped in onDestroy.
 */
package com.quararix.android.apps.pokertimer.ui.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.History;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryGameActivity extends BaseActivity implements IHistoryGameActivity {

    /**
     * Extras key written by startNewActivity and read back in onCreate.
     */
    private static final String POSITION = "position";

    private HistoryGameScoreAdapter historyGameScoreAdapter;
    private TextView gameNameText;
    private TextView gameStartTime;
    private TextView gamePrizePool;
    private ListView scoreList;
    private ProgressBar progressBar;

    private HistoryGamePresenter presenter;

    /**
     * position is an index into the list of finished games that the presenter requests, not a
     * stored game id.
     */
    public static void startNewActivity(Activity activity, int position) {
        Bundle parameters = new Bundle();
        parameters.putInt(POSITION, position);

        Intent intent = new Intent(activity, HistoryGameActivity.class);
        intent.putExtras(parameters);

        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void setScoreList(History history) {
        gameNameText.setText(history.getName());

        // Formats the date with the device's date format from the user's settings.
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(HistoryGameActivity.this);
        gameStartTime.setText(dateFormat.format(history.getStartTime()));

        gamePrizePool.setText(getString(R.string.prize_value, history.getPrizePull()));

        // setData clears the adapter again before adding, so the list holds only this game's
        // players; notifyDataSetChanged then redraws the rows.
        historyGameScoreAdapter.clear();
        historyGameScoreAdapter.setData(history.getPlayers());
        historyGameScoreAdapter.notifyDataSetChanged();

        // Until this call only the progress bar is visible, so the empty list is never shown.
        progressBar.setVisibility(View.GONE);
        scoreList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras the game at index 0 is shown.
        int position = 0;
        Bundle parameters = getIntent().getExtras();
        if (parameters != null) {
            position = parameters.getInt(POSITION);
        }

        setContentView(R.layout.activity_history_game);

        progressBar = (ProgressBar) findViewById(R.id.history_game_progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        // The header is inflated without a parent and attached through addHeaderView below, so its
        // text views scroll with the score rows.
        View header = getLayoutInflater().inflate(R.layout.list_header_history_game, null, false);
        gameNameText = (TextView) header.findViewById(R.id.history_game_text_game_name);
        gameStartTime = (TextView) header.findViewById(R.id.history_game_text_start_time);
        gamePrizePool = (TextView) header.findViewById(R.id.history_game_text_prize_pool);

        List<Player> empty = new ArrayList<Player>();
        historyGameScoreAdapter = new HistoryGameScoreAdapter(this, R.layout.list_item_history_score, empty);
        scoreList = (ListView) findViewById(R.id.history_game_list_view_score);
        scoreList.setVisibility(View.GONE);

        // The header is added before setAdapter, which older Android versions require.
        scoreList.addHeaderView(header);
        scoreList.setAdapter(historyGameScoreAdapter);

        presenter = new HistoryGamePresenter(this, position);
        presenter.loadGameHistory();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the presenter from the event bus so a reply arriving later cannot reach a
        // destroyed activity.
        presenter.stop();
        super.onDestroy();
    }
}
