/*
 * Callback the presenter uses to have the screen redraw its bet list.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.forcedbets;

public interface IEditForcedBetsActivity {

    public void showForcedBets();
}
