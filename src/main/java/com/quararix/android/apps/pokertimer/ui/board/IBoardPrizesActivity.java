/*
 * Lets the prizes adapter report each seek bar edit and the resulting total to its activity.
 */
package com.quararix.android.apps.pokertimer.ui.board;

public interface IBoardPrizesActivity {
    void setPrizeValueForPosition(int position, int value);

    void updateTotalValueForCurrentSelection(int total);
}
