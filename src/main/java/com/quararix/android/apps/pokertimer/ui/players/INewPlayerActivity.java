/*
 * View callback that the new-player presenter calls once its data is ready, so the screen can
 * enable input.
 */
package com.quararix.android.apps.pokertimer.ui.players;

public interface INewPlayerActivity {

    void onLoad();
}
