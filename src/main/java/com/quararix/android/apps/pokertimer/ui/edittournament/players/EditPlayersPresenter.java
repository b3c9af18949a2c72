package com.quararix.android.apps.pokertimer.ui.edittournament.players;

import android.content.Context;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.IGames;
import com.quararix.android.apps.pokertimer.provider.IPlayers;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps a working copy of the tournament's players and merges it with all active players from the
 * database. Results arrive as DataReceived events, told apart by tag.
 */
public class EditPlayersPresenter {

	private static final String TAG_ALL_PLAYERS = "EditPlayersPresenter_all_players";
	private static final String TAG_NEW_GAME = "EditPlayersPresenter_new_game";
	private static final String TAG_NEW_PLAYER = "EditPlayersPresenter_new_player";
	private static final String TAG_ADD_NEW_PLAYER = "EditPlayersPresenter_add_new_player";

	private IEditPlayersActivity activity;
	private IPlayers players;
	private IGames games;

	private Context context;

	private Game game;
	private Tournament tournament;
	private List<Player> editablePlayers;
	private List<Player> allPlayerList;

	private List<PlayerWrapper> playerList;

	public EditPlayersPresenter(EditPlayersActivity context) {
		this.context = context;
		this.activity = context;

		players = PokerTimerApplication.getInstance().getPlayers();
		games = PokerTimerApplication.getInstance().getGames();
	}

	/**
	 * Adds new player to database and shows him in list
	 * 
	 * @param playerName
	 * @param imageUri
	 */
	public void addNewPlayer(String playerName, String imageUri) {
		// Two round trips follow: TAG_ADD_NEW_PLAYER returns the new id, then TAG_NEW_PLAYER
		// returns the stored player, which then joins the tournament.
		Player player = new Player();
		player.setName(playerName);
		player.setImageUri(imageUri);
		players.requestAdd(TAG_ADD_NEW_PLAYER, player);
	}

	/**
	 * Add player to tournament
	 * 
	 * @param player
	 */
	public void addPlayerInTournament(Player player) {
		editablePlayers.add(player);
		// Keeps the tournament list in Player's natural order after each addition.
		Collections.sort(editablePlayers);

		showPlayers();
	}

	/**
	 * Saves tournament's players
	 */
	public void applyChanges() {
		tournament.setPlayers(editablePlayers);
	}

	/**
	 * 
	 * @return List of all active players
	 */
	public List<Player> getAllPlayerList() {
		return allPlayerList;
	}

	/**
	 * 
	 * @return List of players who play current tournament
	 */
	public List<Player> getEditablePlayers() {
		return editablePlayers;
	}

	/**
	 * 
	 * @return Maximum number of players in a game
	 */
	public int getMaximumLimit() {
		return Constants.PLAYER_MAX_LIMIT;
	}

	/**
	 * 
	 * @return Minimum number of players in a game
	 */
	public int getMinimumLimit() {
		return Constants.PLAYER_MIN_LIMIT;
	}

	/**
	 * 
	 * @return Number of players who play current tournament
	 */
	public int getPlayerAmount() {
		return editablePlayers.size();
	}

	/**
	 * 
	 * @return List of all players who can play current tournament
	 */
	public List<PlayerWrapper> getPlayerList() {
		return playerList;
	}

	/**
	 * Takes the temporary tournament; start() requests all active players from database
	 */
	public void loadData() {
		// Edits work on new Player objects in a separate list, so the temporary tournament changes
		// only in applyChanges.
		editablePlayers = new ArrayList<>();
		tournament = PokerTimerApplication.getInstance().getTempTournament();
		for (Player player : tournament.getPlayers()) {
			editablePlayers.add(new Player(player));
		}
	}

	@SuppressWarnings("unchecked")
	public void onEventMainThread(DataReceived<?> event) {
		if (event.getTag().equals(TAG_ALL_PLAYERS)) {
			allPlayerList = (List<Player>) event.getData();

			showPlayers();
		} else if (event.getTag().equals(TAG_ADD_NEW_PLAYER)) {
			long playerId = (Long) event.getData();
			players.requestWithId(playerId, TAG_NEW_PLAYER);
		} else if (event.getTag().equals(TAG_NEW_PLAYER)) {
			Player player = (Player) event.getData();
			// Expects allPlayerList to have been loaded by TAG_ALL_PLAYERS first.
			allPlayerList.add(player);
			Collections.sort(allPlayerList);
			addPlayerInTournament(player);
		} else if (event.getTag().equals(TAG_NEW_GAME)) {
			game.setId((Long) event.getData());
			PokerTimerApplication.getInstance().setGameInstance(game);
			activity.startNewGame();
		}
	}

	/**
	 * Removes player from current tournament
	 * 
	 * @param player
	 */
	public void removePlayerFromTournament(Player player) {
		// Removal depends on Player.equals.
		editablePlayers.remove(player);

		showPlayers();
	}

	public void start() {
		EventBus.getDefault().register(this);
		// Requested once registered, so that the reply cannot arrive before this presenter listens.
		players.requestAllActivePlayer(TAG_ALL_PLAYERS);
	}

	/**
	 * Starts new game
	 */
	public void startNewGame() {
		game = new Game();

		// The game gets a deep copy of the tournament, but with the working player list.
		Tournament tournament = Tournament.deepCopy(this.tournament);
		tournament.setPlayers(editablePlayers);
		game.setTournament(tournament);
		game.setCallbackExecutor(new MainThreadExecutor());
		game.start();

		// With no late registration period (in a rebuy game it lasts the rebuy period), the game
		// skips straight to the state where late registration is over.
		if (game.getRemainedLateRegistrationTimer() == 0) {
			game.goToLateRegistrationPeriodIsOverState();
		}

		games.requestAdd(TAG_NEW_GAME, game);
	}

	public void stop() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Determines were players changed or not
	 * 
	 * @return true if players were changed
	 */
	public boolean werePlayersChanged() {
		// List equality depends on order as well as Player.equals.
		return !editablePlayers.equals(tournament.getPlayers());
	}

	/**
	 * Determines if player exist in editablePlayers or not
	 * 
	 * @param player
	 * @return true if player exist
	 */
	private boolean isPlayerInEditablePlayers(Player player) {
		for (Player tempPlayer : editablePlayers) {
			// Matches by id, not by equals.
			if (player.getId() == tempPlayer.getId()) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Updates list of players
	 */
	private void showPlayers() {
		// Builds the rows as: an "in tournament" header with PLAYED rows, then an "other players"
		// header with NOT_PLAYED rows. A header is only a Player with a name set. If there are 5
		// active players and all 5 are in the tournament, the second header is left out.
		playerList = new ArrayList<PlayerWrapper>();

		if (editablePlayers != null && !editablePlayers.isEmpty()) {
			Player player = new Player();
			player.setName(context.getResources().getString(
					R.string.edit_tournament_players_in_tournament));
			playerList.add(new PlayerWrapper(player, PlayerState.SYSTEM_INFO));

			for (Player tempPlayer : editablePlayers) {
				playerList.add(new PlayerWrapper(tempPlayer, PlayerState.PLAYED));
			}
		}

		// A tournament may hold deleted players, so the header follows the active players found
		// outside it, not the lists' sizes.
		List<PlayerWrapper> others = new ArrayList<PlayerWrapper>();
		if (allPlayerList != null) {
			for (Player tempPlayer : allPlayerList) {
				if (!isPlayerInEditablePlayers(tempPlayer)) {
					others.add(new PlayerWrapper(tempPlayer, PlayerState.NOT_PLAYED));
				}
			}
		}
		if (!others.isEmpty()) {
			Player player = new Player();
			player.setName(context.getResources().getString(
					R.string.edit_tournament_players_other_players));
			playerList.add(new PlayerWrapper(player, PlayerState.SYSTEM_INFO));
			playerList.addAll(others);
		}

		activity.showPlayers();
	}
	
	public enum PlayerState {
		PLAYED, NOT_PLAYED, SYSTEM_INFO
	}
	
	public static class PlayerWrapper {
		private Player player;
		private PlayerState state;

		public PlayerWrapper(Player player, PlayerState state) {
			this.player = player;
			this.state = state;
		}

		public Player getPlayer() {
			return player;
		}

		public PlayerState getState() {
			return state;
		}		
	}
}
