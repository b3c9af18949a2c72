/*
 * View contract that the history presenter calls with the loaded game to display.
 */
package com.quararix.android.apps.pokertimer.ui.history;

import com.quararix.android.apps.pokertimer.model.History;

public interface IHistoryGameActivity {

    void setScoreList(History history);
}
