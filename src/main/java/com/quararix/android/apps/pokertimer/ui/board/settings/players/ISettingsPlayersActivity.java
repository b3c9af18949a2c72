package com.quararix.android.apps.pokertimer.ui.board.settings.players;

import com.quararix.android.apps.pokertimer.model.Player;

/**
 * Interface that allows Presenter to communicated with View.
 */
public interface ISettingsPlayersActivity {

    /**
     * The list row buttons call these. The presenter calls showPlayers after it rebuilds its row
     * list.
     */
    public void addWantsToTakePlayer(Player player);
    public void removePlayerFromWantsToTake(Player player);

    public void showPlayers();
}
