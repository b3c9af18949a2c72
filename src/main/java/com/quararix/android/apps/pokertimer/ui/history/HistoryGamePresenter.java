/*
 * Loads one finished game for the history screen. The constructor registers the presenter on
 * EventBus, loadGameHistory asks IGames for all finished games under this class's tag, and the
 * main-thread reply takes the game at the stored position, converts it with History.newInstance
 * and passes it to the view. The presenter unregisters after the first matching reply or when stop
 * is called.
 */
package com.quararix.android.apps.pokertimer.ui.history;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.History;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.IGames;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HistoryGamePresenter {

    /**
     * Tag sent with the request and compared on each reply, so DataReceived events meant for other
     * requesters are ignored.
     */
    private static final String TAG_HISTORY = "HistoryGamePresenter_history";

    private int position;
    private IHistoryGameActivity activity;
    private IGames games;

    public HistoryGamePresenter(IHistoryGameActivity activity, int position) {

        this.position = position;
        this.activity = activity;

        games = PokerTimerApplication.getInstance().getGames();

        EventBus.getDefault().register(this);
    }

    public void loadGameHistory() {
        games.requestAllFinishedGames(TAG_HISTORY);
    }

    public void onEventMainThread(DataReceived<List<Game>> dataReceived) {
        if (dataReceived.getTag().equals(TAG_HISTORY)) {
            // The position comes straight from the activity's intent; with position 2 the third
            // finished game in the returned list is shown.
            Game game = dataReceived.getData().get(position);
            History history = History.newInstance(game);

            // Unregisters before showing, so any later matching reply does not redraw the screen.
            EventBus.getDefault().unregister(this);

            showGameHistory(history);
        }
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    public void showGameHistory(History history) {
        activity.setScoreList(history);
    }
}
