package com.quararix.android.apps.pokertimer.ui.board.settings;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.ITournament;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.provider.IGames;

/**
 * Changes the running game's settings. A change that would undo what the game has already used
 * (time played, levels passed, rebuys and add-ons taken) is refused with a toast; an accepted one
 * is stored at once.
 */
public class BoardSettingsPresenter {
	private static final String TAG_UPDATE_GAME = "BoardSettingsPresenter_update_game";

	private IBoardSettingsActivity activity;
	private IGame game;
	private IGames games;

	public BoardSettingsPresenter(IBoardSettingsActivity activity) {
		this.activity = activity;
		this.game = PokerTimerApplication.getInstance().getGameInstance();
		this.games = PokerTimerApplication.getInstance().getGames();
	}

	public IGame getGame() {
		return game;
	}

	/**
	 * minutes is the whole game's new length; the game refuses one shorter than the time played.
	 */
	public void changeGameDuration(int minutes) {
		try {
			game.changeGameDuration(minutes);
		} catch (IllegalArgumentException e) {
			activity.showToastMessage(R.string.board_settings_time_cannot_be_less_than_already_expired);
			return;
		}
		updateGame();
	}

	/**
	 * period is in levels and must reach the current level, or in a break, where that level is
	 * over, the next one; price and limit must not fall below what players have already paid and
	 * taken. A limit of -1 means unlimited.
	 */
	public void changeRebuys(int period, int price, int chips, int limit) {
		int firstLevelLeft = game.getGameState() == GameState.BREAK ? game.getCurrentLevel() + 1 : game.getCurrentLevel();
		if (period < firstLevelLeft) {
			activity.showToastMessage(R.string.board_settings_rebuy_time_cannot_be_less_than_already_expired);
		} else if (price < game.getLastRebuyPrice()) {
			activity.showToastMessage(R.string.board_settings_rebuy_price_cannot_be_less_than_value);
		} else if (limit != Tournament.REBUY_UNLIMITED && limit < game.getPlayerRebuysMaximalAmount()) {
			activity.showToastMessage(R.string.board_settings_rebuy_limit_cannot_be_less_than_value);
		} else {
			game.changeRebuyTime(period);
			ITournament tournament = game.getTournament();
			tournament.setReBuyPrice(price);
			tournament.setReBuyChips(chips);
			tournament.setReBuyLimit(limit);
			updateGame();
		}
	}

	public void changeAddonPrice(int price) {
		if (price < game.getLastAddonPrice()) {
			activity.showToastMessage(R.string.board_settings_addon_price_cannot_be_less_than_value);
		} else {
			game.getTournament().setAddonPrice(price);
			updateGame();
		}
	}

	/**
	 * Stores the game, also after the blinds editor and the players screen, which change it in
	 * place, and redraws the screen.
	 */
	public void updateGame() {
		games.requestUpdate(TAG_UPDATE_GAME, (Game) game);
		activity.showSettings();
	}
}
