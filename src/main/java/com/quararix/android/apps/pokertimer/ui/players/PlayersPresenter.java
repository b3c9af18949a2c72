/*
 * Loads players for the players screen and sends add, rename and delete requests to the players
 * provider. Each answer comes back as a DataReceived event on the main thread, told apart by the
 * tag sent with the request, and every change answer triggers a fresh load. A load has two halves:
 * the in-game list is read at once from the current game, while the full list arrives later as an
 * event. The view is updated only when both halves are in. Events arrive only between start and
 * stop.
 */
package com.quararix.android.apps.pokertimer.ui.players;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.IPlayers;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PlayersPresenter {
    private final static String TAG_ALL_PLAYERS = "PlayersPresenter_all_players";
    private final static String TAG_MARK_AS_INACTIVE = "PlayersPresenter_mark_as_inactive";
    private final static String TAG_ADD_PLAYER = "PlayersPresenter_add_player";
    private final static String TAG_UPDATE_PLAYER = "PlayerPresenter_update_player";
    private IPlayersActivity activity;
    private IPlayers players;
    private List<Player> allPlayerList;
    private List<Player> playerInGameList;
    private boolean allPlayerListLoad;
    private boolean playersInGameLoad;

    public PlayersPresenter(IPlayersActivity activity) {
        this.activity = activity;
        players = PokerTimerApplication.getInstance().getPlayers();
    }

    public void addNewPlayer(String name, String imagePath) {
        Player player = new Player();
        player.setName(name);
        player.setImageUri(imagePath);
        players.requestAdd(TAG_ADD_PLAYER, player);
    }

    /**
     * Needs allPlayerList from an earlier load; an id not found in it sends no request.
     */
    public void delete(long playerId) {
        for (Player player : allPlayerList) {
            if (player.getId() == playerId) {
                players.requestMarkAsInactive(TAG_MARK_AS_INACTIVE, player);
                break;
            }
        }
    }

    public void loadPlayers() {
        players.requestAllActivePlayer(TAG_ALL_PLAYERS);
        Game game = (Game) PokerTimerApplication.getInstance().getGameInstance();
        // With no game or a stopped one nobody counts as in the game, so the list is empty and
        // every row stays clickable.
        if (game == null || game.getGameState() == GameState.STOP) {
            playerInGameList = new ArrayList<>();
        } else {
            playerInGameList = game.getTournament().getPlayers();
        }
        playersInGameLoad = true;
        showPlayers();
    }

    public void onEventMainThread(DataReceived<?> result) {
        if (result.getTag().equals(TAG_ALL_PLAYERS)) {
            allPlayerList = (List<Player>) result.getData();
            allPlayerListLoad = true;
            showPlayers();
        } else if (result.getTag().equals(TAG_MARK_AS_INACTIVE)) {
            loadPlayers();
        } else if (result.getTag().equals(TAG_ADD_PLAYER)) {
            loadPlayers();
        } else if (result.getTag().equals(TAG_UPDATE_PLAYER)) {
            loadPlayers();
        }
    }

    public void start() {
        EventBus.getDefault().register(this);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Changes the cached Player before asking the provider to save it; the reload after the answer
     * replaces the whole list.
     */
    public void updatePlayer(long playerId, String playerName, String playerImageUri) {
        for (Player player : allPlayerList) {
            if (player.getId() == playerId) {
                player.setName(playerName);
                player.setImageUri(playerImageUri);
                players.requestUpdate(TAG_UPDATE_PLAYER, player);
                break;
            }
        }
    }

    /**
     * Both flags are cleared after each display, so every load waits for a new answer. Example:
     * loadPlayers sets the in-game flag and calls here, but nothing shows until the
     * TAG_ALL_PLAYERS event sets the other flag and calls again.
     */
    private void showPlayers() {
        if (allPlayerListLoad && playersInGameLoad) {
            allPlayerListLoad = false;
            playersInGameLoad = false;
            activity.showPlayers(allPlayerList, playerInGameList);
        }
    }
}
