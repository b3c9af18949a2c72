/*
 * Shows the list of finished games and lets the user mark rows and delete them. The fragment owns
 * the list view, a HistoryListAdapter and a HistoryPresenter. The presenter pushes loaded records
 * in through setHistoryList and updateHistoryListView, and the adapter reports check changes back
 * through changeMarkButtonState. A long press switches to mark mode, where the action bar shows
 * mark, delete and done items. Their visibility is kept in a MenuItemStateHolder and applied
 * whenever the options menu is rebuilt. The presenter receives events between onStart and onStop.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.History;
import com.quararix.android.apps.pokertimer.ui.history.HistoryGameActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment implements IHistoryFragment,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, StatisticsActivity.OnBackPressedListener {

    private ListView historyList;
    private HistoryListAdapter historyListAdapter;//Список сохраненных игр
    private HistoryPresenter presenter;
    private ProgressBar progressBar;
    private TextView emptyListText;
    private Menu actionMenu;
    private MenuItemStateHolder actionMenuItemState;

    /**
     * Makes the mark item offer unselect-all when every row is checked and select-all otherwise.
     * Example: 3 rows with 3 checked gives false, and 3 rows with 2 checked gives true. An empty
     * list also gives false, since 0 equals 0.
     */
    @Override
    public void changeMarkButtonState() {
        if (historyListAdapter.getCheckedCount() == historyListAdapter.getCount()) {
            actionMenuItemState.actionMarkCheckAll = false;
        } else {
            actionMenuItemState.actionMarkCheckAll = true;
        }
        // The menu can only be rebuilt once onCreateOptionsMenu has run at least once.
        if (actionMenu != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    /**
     * In mark mode the back press only leaves mark mode and returns true, so it is consumed.
     * Otherwise false lets the activity handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (historyListAdapter != null && historyListAdapter.isCheckable()) {
            goToNormalState();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    /**
     * Rebuilds the menu from actionMenuItemState each time it is invalidated, so the holder, not
     * the menu items, is the state to change.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        actionMenu = menu;

        inflater.inflate(R.menu.history, actionMenu);
        if (actionMenuItemState.actionMarkCheckAll) {
            actionMenu.findItem(R.id.action_mark).setIcon(R.drawable.ic_action_content_select_all)
                    .setTitle(R.string.select_all).setVisible(actionMenuItemState.actionMarkVisible);
        } else {
            actionMenu.findItem(R.id.action_mark).setIcon(R.drawable.ic_action_content_remove)
                    .setTitle(R.string.unselect_all).setVisible(actionMenuItemState.actionMarkVisible);
        }
        actionMenu.findItem(R.id.action_delete).setVisible(actionMenuItemState.actionDeleteVisible);
        actionMenu.findItem(R.id.action_done).setVisible(actionMenuItemState.actionDoneVisible);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, null);

        super.onCreate(savedInstanceState);

        // The adapter starts empty; rows come later from the presenter.
        List<History> listGameData = new ArrayList<History>();

        progressBar = (ProgressBar) view.findViewById(R.id.history_progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        emptyListText = (TextView) view.findViewById(R.id.history_text_list_empty);

        // создание адаптера
        historyListAdapter = new HistoryListAdapter(getActivity(), R.layout.list_item_history_game, listGameData, this);

        // подключение адаптера
        historyList = (ListView) view.findViewById(R.id.history_list_view_games);
        historyList.setAdapter(historyListAdapter);
        historyList.setOnItemClickListener(this);
        historyList.setOnItemLongClickListener(this);

        // Start in normal mode: all action items hidden and the mark item set to select all.
        actionMenuItemState = new MenuItemStateHolder();
        actionMenuItemState.actionDeleteVisible = false;
        actionMenuItemState.actionMarkVisible = false;
        actionMenuItemState.actionMarkCheckAll = true;
        actionMenuItemState.actionDoneVisible = false;
        presenter = new HistoryPresenter(this);
        return view;
    }

    /**
     * Leaves mark mode before reloading, so the new list arrives in normal mode and its redraw
     * clears the old marks.
     */
    @Override
    public void onHistoryRecordsRemoved() {
        historyListAdapter.setCheckable(false);
        presenter.loadHistory();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the row position, not a game id, to the history screen.
        HistoryGameActivity.startNewActivity(getActivity(), position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        goToMarkState();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_mark:
                markRows();
                return true;
            case R.id.action_delete:
                removeSelectedRows();
                return true;
            case R.id.action_done:
                goToNormalState();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        // Registers first so the answer to loadHistory can be received.
        presenter.start();
        presenter.loadHistory();
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    public void removeHistoryRecords(Integer[] positions) {
        presenter.deleteHistoryRecords(positions);
    }

    @Override
    public void setHistoryList(List<History> histories) {
        historyListAdapter.clear();
        historyListAdapter.setData(histories);
    }

    /**
     * Called after each load. It hides the progress bar and switches between the list and the
     * empty text. Either way it ends in normal mode with the action items hidden.
     */
    @Override
    public void updateHistoryListView() {
        progressBar.setVisibility(View.GONE);

        if (!historyListAdapter.isEmpty()) {
            historyList.setVisibility(View.VISIBLE);
            emptyListText.setVisibility(View.GONE);
            historyListAdapter.setCheckable(false);
            historyListAdapter.notifyDataSetChanged();
        } else {
            historyList.setVisibility(View.GONE);
            emptyListText.setVisibility(View.VISIBLE);
            historyListAdapter.setCheckable(false);
        }
        refreshActionMenu();
    }

    /**
     * Entering mark mode shows all three items and resets the mark item to select all. Leaving
     * hides them but keeps the select-all flag as it was.
     */
    void refreshActionMenu() {
        if (historyListAdapter.isCheckable()) {
            actionMenuItemState.actionDeleteVisible = true;
            actionMenuItemState.actionMarkVisible = true;
            actionMenuItemState.actionMarkCheckAll = true;
            actionMenuItemState.actionDoneVisible = true;
        } else {
            actionMenuItemState.actionDeleteVisible = false;
            actionMenuItemState.actionMarkVisible = false;
            actionMenuItemState.actionDoneVisible = false;
        }
        if (actionMenu != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    private void goToMarkState() {
        historyListAdapter.setCheckable(true);
        historyListAdapter.notifyDataSetChanged();
        refreshActionMenu();
    }

    /**
     * setCheckable(false) must come before notifyDataSetChanged, because the adapter clears its
     * check marks only when notified outside checkable mode.
     */
    private void goToNormalState() {
        historyListAdapter.setCheckable(false);
        historyListAdapter.notifyDataSetChanged();
        refreshActionMenu();
    }

    /**
     * The adapter stays in checkable mode here, so notifying redraws the checkboxes without
     * dropping the marks.
     */
    private void markRows() {
        if (actionMenuItemState.actionMarkCheckAll) {
            historyListAdapter.checkAll();
        } else {
            historyListAdapter.unCheckAll();
        }
        historyListAdapter.notifyDataSetChanged();
    }

    /**
     * The guard is needed because getCheckedItemPositions returns null when nothing is checked,
     * and the presenter reads the array's length.
     */
    private void removeSelectedRows() {
        if (historyListAdapter.getCheckedCount() != 0) {
            removeHistoryRecords(historyListAdapter.getCheckedItemPositions());
        }
    }

    /**
     * Visibility flags for the mark, delete and done items, plus whether the mark item selects or
     * clears all; read by onCreateOptionsMenu.
     */
    private static class MenuItemStateHolder {
        private boolean actionDeleteVisible;
        private boolean actionDoneVisible;
        private boolean actionMarkCheckAll;
        private boolean actionMarkVisible;
    }
}
