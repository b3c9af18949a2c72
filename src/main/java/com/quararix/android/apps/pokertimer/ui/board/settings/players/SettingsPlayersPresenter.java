/*
 * Keeps the state for adding players to the current game and builds the rows the screen shows.
 * loadData takes the game and its tournament players from the application. start registers on the
 * EventBus and asks the players provider for all active players. Replies arrive as DataReceived
 * events and are told apart by tag. Each change to the picked list, and each reply with player
 * data, rebuilds playerList in this order: a heading, the game's players, the picked players,
 * then, if any are left, a second heading and the remaining players.
 */
package com.quararix.android.apps.pokertimer.ui.board.settings.players;

import android.content.Context;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.IGames;
import com.quararix.android.apps.pokertimer.provider.IPlayers;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for player. Allows loading data from data providers.
 */
public class SettingsPlayersPresenter {
    /**
     * onEventMainThread acts only on the all-players, add-new-player and new-player tags; replies
     * under the other tags pass through it unused.
     */
    private static final String TAG_NEW_PLAYER = "SettingsPlayersPresenter_new_player";
    private static final String TAG_ALL_PLAYERS = "SettingsPlayersPresenter_all_players";
    private static final String TAG_ADD_GAME_PLAYER = "SettingsPlayersPresenter_add_game_player";
    private static final String TAG_UPDATE_GAME = "SettingsPlayersPresenter_update_game";
    private static final String TAG_ADD_NEW_PLAYER = "SettingPlayersPresenter_add_new_player";

    private Context context;
    private ISettingsPlayersActivity activity;

    private IGames games;
    private IPlayers players;

    /**
     * gamePlayers are already in the tournament. editablePlayers are the ones picked to join.
     * allPlayerList holds every active player and stays null until the all-players reply arrives.
     */
    private List<Player> gamePlayers;
    private List<Player> allPlayerList;
    /**
     * Replaced with a new list on every showPlayers call.
     */
    private List<GamePlayerWrapper> playerList;

    private List<Player> editablePlayers;

    private IGame game;

    public SettingsPlayersPresenter(SettingsPlayersActivity activity) {
        this.context = activity;
        this.activity = activity;
        this.players = PokerTimerApplication.getInstance().getPlayers();
        this.games = PokerTimerApplication.getInstance().getGames();
    }

    /**
     * Only sends the save request. The player is added to the list and picked after the provider
     * replies with its id and the full record is fetched in onEventMainThread.
     */
    public void addNewPlayer(String playerName, String playerImage) {
        Player player = new Player();
        player.setName(playerName);
        player.setImageUri(playerImage);

        players.requestAdd(TAG_ADD_NEW_PLAYER, player);
    }

    public void addWantsToTakePlayer(Player player) {
        editablePlayers.add(player);
        // Sorted by Player's natural ordering, so picked rows keep a stable order whatever the
        // click order.
        Collections.sort(editablePlayers);
        showPlayers();
    }

    public void applyChanges() {
        for(Player player: editablePlayers) {
            // One add request per picked player; the cast expects the application's game instance
            // to be a Game.
            games.requestAddPlayer(TAG_ADD_GAME_PLAYER, (Game) game, player);
        }

        game.addPlayers(editablePlayers);

        // The game update is requested only when at least one player was picked.
        if(!editablePlayers.isEmpty()) {

            games.requestUpdate(TAG_UPDATE_GAME, (Game) game);
        }
    }

    public List<Player> getAllPlayerList() {
        return allPlayerList;
    }

    public List<Player> getEditablePlayers() {
        return editablePlayers;
    }

    public int getPlayerAmount() {
        return editablePlayers.size();
    }

    public List<GamePlayerWrapper> getPlayerList() {
        return playerList;
    }

    /**
     * Must run before any other call, because gamePlayers and editablePlayers are first set here;
     * start() requests all active players.
     */
    public void loadData() {
        game = PokerTimerApplication.getInstance().getGameInstance();
        gamePlayers = game.getTournament().getPlayers();
        editablePlayers = new ArrayList<Player>();
    }

    /**
     * EventBus calls this on the main thread for each DataReceived event while the presenter is
     * registered. For a new player, the add-new-player reply carries its id, which is used to
     * fetch the full record under TAG_NEW_PLAYER. That record is then appended to allPlayerList
     * and picked.
     */
    public void onEventMainThread(DataReceived<?> event) {
        if(event.getTag().equals(TAG_ALL_PLAYERS)) {
            allPlayerList = (List<Player>) event.getData();
            showPlayers();
        } else if(event.getTag().equals(TAG_ADD_NEW_PLAYER)) {
            Long id = (Long) event.getData();
            players.requestWithId(id, TAG_NEW_PLAYER);
        } else if(event.getTag().equals(TAG_NEW_PLAYER)) {
            Player player = (Player) event.getData();
            allPlayerList.add(player);

            addWantsToTakePlayer(player);
        }
    }

    public void removePlayerFromWantsToTake(Player player) {
        editablePlayers.remove(player);
        showPlayers();
    }

    public void start() {
        EventBus.getDefault().register(this);
        // Requested once registered, so that the reply cannot arrive before this presenter listens.
        players.requestAllActivePlayer(TAG_ALL_PLAYERS);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * True once at least one player is picked; removing every pick makes it false again.
     */
    public boolean werePlayersChanged() {
        return editablePlayers.isEmpty() ? false: true;
    }

    /**
     * Matched by id rather than by object, so a separate object for the same player still counts.
     */
    private boolean isGamePlayers(Player player) {
        for(Player gamePlayer: gamePlayers) {
            if(player.getId() == gamePlayer.getId()) return true;
        }
        return false;
    }

    private boolean isPlayerInEditablePlayers(Player player) {
        for(Player editablePlayer: editablePlayers) {
            if(player.getId() == editablePlayer.getId()) return true;
        }
        return false;
    }

    private void showPlayers() {
        playerList = new ArrayList<GamePlayerWrapper>();

        Player info = new Player();
        info.setName(context.getResources().getString(R.string.edit_tournament_players_in_tournament));
        playerList.add(new GamePlayerWrapper(info, GamePlayerState.SYSTEM_INFO));
        for(Player player: gamePlayers) {
            playerList.add(new GamePlayerWrapper(player, GamePlayerState.IN_GAME));
        }
        // playersCount counts the game players plus the picked players, for the check below.
        int playersCount = gamePlayers.size();

        for(Player player: editablePlayers) {
            playerList.add(new GamePlayerWrapper(player, GamePlayerState.WANTS_TO_TAKE_PART));
        }
        playersCount += editablePlayers.size();

        // The other-players section appears only when the active players outnumber the game and
        // picked players. For example, 10 active, 4 in the game and 2 picked leaves 4 others.
        // Before the all-players reply, allPlayerList is null and only the first two groups are
        // shown.
        if(allPlayerList != null && allPlayerList.size() > playersCount) {
            info = new Player();
            info.setName(context.getResources().getString(R.string.edit_tournament_players_other_players));
            playerList.add(new GamePlayerWrapper(info, GamePlayerState.SYSTEM_INFO));

            for(Player player: allPlayerList) {
                // Skips anyone already in the game or picked, using the same id comparison as the
                // helpers above.
                if(!isGamePlayers(player) && !isPlayerInEditablePlayers(player)) {
                    playerList.add(new GamePlayerWrapper(player, GamePlayerState.NOT_PARTICIPATING));
                }
            }
        }

        // Tells the view to copy the new list into its adapter.
        activity.showPlayers();
    }

    public int getMaximumLimit() {
        return Constants.PLAYER_MAX_LIMIT;
    }
    public int getMinimumLimit() {
        return Constants.PLAYER_MIN_LIMIT;
    }

    /**
     * One list row: a player plus the state that decides the adapter's button and styling.
     */
    public static class GamePlayerWrapper {
        private Player player;
        private GamePlayerState state;

        public GamePlayerWrapper(Player player, GamePlayerState state) {
            this.player = player;
            this.state = state;
        }

        public Player getPlayer() {
            return player;
        }

        public GamePlayerState getState() {
            return state;
        }
    }

    /**
     * IN_GAME and SYSTEM_INFO rows get no button. WANTS_TO_TAKE_PART rows offer removal, and
     * NOT_PARTICIPATING rows offer adding.
     */
    public enum GamePlayerState {
        IN_GAME,
        WANTS_TO_TAKE_PART,
        NOT_PARTICIPATING,
        SYSTEM_INFO
    }
}
