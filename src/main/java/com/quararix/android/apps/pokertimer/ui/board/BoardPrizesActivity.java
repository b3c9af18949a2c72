/*
 * Lets the user split the prize pool into whole percents per finishing place and writes the result
 * back to the tournament. onCreate copies the tournament's coefficients into an integer list and
 * hands it to BoardPrizesListAdapter; clicking a row selects it, and the adapter reports seek bar
 * edits through setPrizeValueForPosition and updateTotalValueForCurrentSelection. The done action
 * saves only when the percents add up to Constants.ONE_HUNDRED_PERCENT, and back only shows a
 * toast, so the screen returns RESULT_OK through applyChanges.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.customview.SizeMonitorView;

import java.util.ArrayList;
import java.util.List;

public class BoardPrizesActivity extends BaseActivity implements AdapterView.OnItemClickListener, IBoardPrizesActivity,
        SizeMonitorView.OnSizeChangeListener {
    /**
     * Passed to the adapter as its first selection, but showPrizes at the end of onCreate goes
     * through setData, which resets the selection to -1, so no row starts selected.
     */
    private static int START_POSITION = 0;
    private String currentPrizesSumFormat;
    /**
     * Счетчик сбора всех призовых
     *
     */
    private TextView textCurrentPrizesSum;
    /**
     * The activity's copy of the percents, one per place. The adapter keeps its own list and
     * writes edits here through setPrizeValueForPosition; this list is what getCurrentPrizesSum
     * and applyChanges read.
     */
    private List<Integer> editablePrizeCoefficients;
    private ListView prizesList;
    private BoardPrizesListAdapter prizesListAdapter;
    private IGame game;

    public static void startActivityForResult(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, BoardPrizesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        showToastMessage(R.string.board_prizes_activity_press_back);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.prizes, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selecting a row makes the adapter rebind it with its seek bar showing, then scrolls the
        // list so the row is on screen.
        prizesListAdapter.setItemSelected(position);
        prizesList.smoothScrollToPosition(position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.prizes_done_action) {
            // Saves only at an exact total; for example 50 + 30 + 15 = 95 shows the toast and
            // falls through to the superclass handler.
            if (getCurrentPrizesSum() == Constants.ONE_HUNDRED_PERCENT) {
                applyChanges();
                return true;
            }
            showToastMessage(R.string.board_prizes_activity_need_all_distributed);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs when the monitored view reports a new size; a selected row that is now clipped or
        // off screen is scrolled back into view, and -1 (no selection) is skipped.
        int needScrollToPosition = prizesListAdapter.getSelectedPosition();
        if (needScrollToPosition >= 0 && !positionIsFullyVisible(needScrollToPosition)) {
            prizesList.smoothScrollToPosition(needScrollToPosition);
        }
    }

    @Override
    public void setPrizeValueForPosition(int position, int value) {
        // Called by the adapter while the seek bar moves, so the saved sum and the saved list
        // follow each drag.
        editablePrizeCoefficients.set(position, value);
    }

    /**
     * Shows the editable prize percents for each place in the list
     */
    public void showPrizes() {
        prizesListAdapter.clear();
        // setData replaces the adapter's list with a copy and clears the selection.
        prizesListAdapter.setData(editablePrizeCoefficients);
        prizesListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTotalValueForCurrentSelection(int total) {
        // The total is computed by the adapter from its free pool, not summed again here.
        textCurrentPrizesSum.setText(String.format(currentPrizesSumFormat, total));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_prizes);

        game = PokerTimerApplication.getInstance().getGameInstance();

        // Called with the tournament's own current player count before the coefficients are read.
        game.getTournament().setPlayersAmount(game.getTournament().getPlayersAmount());
        editablePrizeCoefficients = new ArrayList<Integer>();
        // storing as integer
        for (double value : game.getTournament().getPrizeCoefficients()) {
            // Coefficients are truncated to whole percents, so 33.7 becomes 33 and the starting
            // total can fall below one hundred.
            editablePrizeCoefficients.add((int) value);
        }

        currentPrizesSumFormat = getString(R.string.prize_percent);
        prizesListAdapter = new BoardPrizesListAdapter(this, editablePrizeCoefficients, START_POSITION, this);

        // all views
        prizesList = (ListView) findViewById(R.id.edit_prizes_list_view_prize_places);
        prizesList.setAdapter(prizesListAdapter);
        prizesList.setOnItemClickListener(this);

        SizeMonitorView listSizeView = (SizeMonitorView) findViewById(R.id.edit_prizes_list_size_view);
        listSizeView.setListener(this);

        textCurrentPrizesSum = (TextView) findViewById(R.id.edit_prizes_text_overall_prizes);
        textCurrentPrizesSum.setText(String.format(currentPrizesSumFormat, getCurrentPrizesSum()));

        showPrizes();
    }

    /**
     * saving prize coefficients before finishing work
     * with activity
     */
    private void applyChanges() {
        // Whole percents are converted back to doubles before they replace the tournament's
        // coefficients.
        List<Double> percents = new ArrayList<Double>();
        for (Integer value : editablePrizeCoefficients) {
            // retrieving as double
            percents.add(value.doubleValue());
        }
        game.getTournament().setPrizeCoefficients(percents);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * @return sum of prizes for all players
     */
    private int getCurrentPrizesSum() {
        // Sums the activity's list; the done action compares the result with
        // Constants.ONE_HUNDRED_PERCENT.
        int sum = 0;
        for (int value : editablePrizeCoefficients) {
            sum += value;
        }
        return sum;
    }

    /**
     * Checks if item with given position is fully visible on screen
     *
     * @return if position of player is visible
     */
    private boolean positionIsFullyVisible(int position) {
        // Uses the visible range, excluding rows cut at either edge. For example, first visible 4
        // with 5 children gives 4 to 8; a first child with a negative top narrows this to 5 to 8,
        // and a last child extending below the list height narrows it to 5 to 7.
        int firstPosition = prizesList.getFirstVisiblePosition();
        int childrenCount = prizesList.getChildCount();
        if (childrenCount == 0) {
            // With no children laid out nothing can be measured, so the row is treated as visible
            // and no scroll is made.
            return true;
        }
        int lastPosition = firstPosition + childrenCount - 1;

        {
            View firstView = prizesList.getChildAt(0);
            if (firstView != null && firstView.getTop() < 0) {
                ++firstPosition;
            }
        }
        {
            View lastView = prizesList.getChildAt(childrenCount - 1);
            if (lastView != null && lastView.getBottom() > prizesList.getHeight()) {
                --lastPosition;
            }
        }

        // A negative position counts as visible, so the caller never scrolls for it.
        return position < 0 || (firstPosition <= position && lastPosition >= position);
    }
}
