/*
 * Callbacks for the board screen. The presenter uses them to deliver timer ticks and game events,
 * and the distribution dialog uses them to start proportional prize distribution.
 */
package com.quararix.android.apps.pokertimer.ui.board;

public interface IBoardActivity {
    void addonPeriod();

    void breakHasBeenStarted();

    void breakIsOver();

    void gameOver();

    void lateRegistrationPeriodIsOver();

    void performAddon(int playerIndex);

    void performReBuy(int playerIndex);

    void performReEntry(int playerIndex);

    void performLost(int playerIndex);

    void performAddGameTime();

    void timeOver();

    void updateBreakTimer(int value);

    void updateBlindsAnteAndLevelValues();

    void updateNextBreakTimer(int value);

    void updateLateRegistrationTimer(int value);

    void updateReBuyTimer(int value);

    void updateLevelDurationTimer(int value, int gameDuration);

    void finishGame();

    void proportionallyDistributionPrize();
}
