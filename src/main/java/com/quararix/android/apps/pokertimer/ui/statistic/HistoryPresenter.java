/*
 * Loads finished games from the games provider, turns each into a History and hands the list to
 * the fragment. It also deletes games chosen by their list position. Requests and answers go over
 * the EventBus with tags and are handled on the main thread while the presenter is registered
 * between start and stop.
 */
package com.quararix.android.apps.pokertimer.ui.statistic;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.History;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.IGames;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenter {

    private final static String TAG_HISTORIES = "HistoryPresenter_histories";
    private final static String TAG_DELETE = "HistoryPresenter_delete";
    private IHistoryFragment fragment;
    private IGames games;

    /**
     * The last list shown. deleteHistoryRecords maps row positions through it, so it must match
     * what the adapter displays.
     */
    private List<History> histories = new ArrayList<History>();

    public HistoryPresenter(IHistoryFragment historyFragment) {
        fragment = historyFragment;
        games = PokerTimerApplication.getInstance().getGames();
    }

    /**
     * Example: positions {0, 2} send the game ids of histories[0] and histories[2] in one remove
     * request.
     */
    public void deleteHistoryRecords(Integer[] positions) {
        long[] gameIdToDelete = new long[positions.length];
        int index = 0;
        for (Integer position : positions) {
            gameIdToDelete[index++] = histories.get(position).getGameId();
        }
        games.requestRemove(TAG_DELETE, gameIdToDelete);
    }

    public void loadHistory() {
        games.requestAllFinishedGames(TAG_HISTORIES);
    }

    public void onEventMainThread(DataReceived<?> dataReceived) {
        if (dataReceived.getTag().equals(TAG_HISTORIES)) {
            List<Game> finishedGames = (List<Game>) dataReceived.getData();
            List<History> historyList = convertGameToHistory(finishedGames);
            histories = historyList;
            showHistory(historyList);
        } else if (dataReceived.getTag().equals(TAG_DELETE)) {
            DataReceived<Boolean> result = new DataReceived<>();
            result.setData(true);
            result.setTag("LeaderboardFragment_update");
            EventBus.getDefault().post(result);
            onHistoryRecordsRemoved();
        }
    }

    public void showHistory(List<History> historyList) {
        fragment.setHistoryList(historyList);
        fragment.updateHistoryListView();
    }

    public void start() {
        EventBus.getDefault().register(this);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the game order, so position i in the list is game i.
     */
    private List<History> convertGameToHistory(List<Game> finishedGames) {
        List<History> historyList = new ArrayList<>();
        for (Game game : finishedGames) {
            historyList.add(History.newInstance(game));
        }
        return historyList;
    }

    private void onHistoryRecordsRemoved() {
        fragment.onHistoryRecordsRemoved();
    }
}
