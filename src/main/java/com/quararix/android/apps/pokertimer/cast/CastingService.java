/*
 * Pushes a snapshot of the current game to a cast receiver once per second for as long as the
 * service exists. onCreate schedules a Timer that calls sendDataToTV. That method reads the game
 * from the application singleton, formats times, blinds, prize fund, counts and up to four players
 * into the values of one JSONObject, and sends it on the app's cast namespace. onDestroy cancels
 * the timer, and binding is not supported.
 */
package com.quararix.android.apps.pokertimer.cast;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.ui.board.BoardAdapter;
import com.quararix.android.apps.pokertimer.utils.DoubleToString;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.google.android.libraries.cast.companionlibrary.cast.DataCastManager;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CastingService extends Service {

	/**
	 * One timer per service instance; every sendDataToTV call runs on its background thread, not
	 * the main thread.
	 */
	private Timer timer = new Timer();

	@Override
	public void onCreate() {
		super.onCreate();

		// A delay of 0 sends the first snapshot at once, then one every 1000 ms.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				sendDataToTV();
			}
		}, 0, DateUtils.SECOND_IN_MILLIS);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// cancel stops further runs, and purge drops the cancelled task from the timer's queue.
		timer.cancel();
		timer.purge();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void sendDataToTV() {
		IGame game = PokerTimerApplication.getInstance().getGameInstance();
		JSONObject event = new JSONObject();

		try {
			// time
			String levelduration;
			String toBreakDuration;
			String toBreakDescription;
			// There are three cases. With a non-zero break frequency and break time remaining, the
			// level slot shows the null-time text and the break countdown is shown. With a
			// non-zero frequency and no break running, the level time and the time to the next
			// break are shown. With a frequency of 0, the to-break slot shows the null-time text.
			if (game.getTournament().getBreaksFrequency() != 0) {
				if (game.getRemainedBreakTime() != 0) {

					levelduration = getString(R.string.board_null_time);
					toBreakDescription = getString(R.string.board_break_time);
					toBreakDuration = FormatTextUtils.formatTime(game.getRemainedBreakTime());

				} else {
					levelduration = FormatTextUtils.formatTime(game.getRemainedLevelTime());
					toBreakDuration = FormatTextUtils.formatTime(game.getRemainedToBreakTime());
					toBreakDescription = getString(R.string.board_next_break_in);
				}
			} else {
				levelduration = FormatTextUtils.formatTime(game.getRemainedLevelTime());
				toBreakDuration = getString(R.string.board_null_time);
				toBreakDescription = getString(R.string.board_next_break_in);

			}

			event.put("title_board_game_duration", getString(R.string.game_duration));
			event.put("board_level_duration", levelduration);
			event.put("board_tobreak_duration_desc", toBreakDescription);
			event.put("board_tobreak_duration", toBreakDuration);

			String lateRegistrationDurationText;
			String lateRegistrationDescription;
			int remainedTime;
			// RE_BUY tournaments show the rebuy countdown and all others the late registration
			// countdown; a remaining time of 0 shows the null-time text instead of a formatted
			// zero.
			if (game.getTournament().getTournamentType() == TournamentType.RE_BUY) {
				lateRegistrationDescription = getString(R.string.board_rebuy_time);
				remainedTime = game.getRemainedReBuyTime();
			} else {
				lateRegistrationDescription = getString(R.string.board_late_registration_time);
				remainedTime = game.getRemainedLateRegistrationTimer();
			}
			lateRegistrationDurationText = remainedTime == 0 ? getString(R.string.board_null_time)
					: FormatTextUtils.formatTime(remainedTime);
			event.put("board_late_registration_duration_desc", lateRegistrationDescription);
			event.put("board_late_registration_duration", lateRegistrationDurationText);

			event.put("board_game_duration", game.getGameDuration() / Constants.SECONDS_IN_MINUTE + " " + getString(R.string.minute_short));

			// blinds
			event.put("board_blinds", game.getCurrentSmallBlind() + " / " + game.getCurrentBigBlind());

			// level
			event.put("board_level", getString(R.string.board_level) + " " + game.getShowCurrentLevel());

			// ante
			event.put("board_ante_title", getString(R.string.ante));
			event.put("board_ante", game.getCurrentAnte());

			// prize fund
			event.put("board_bank_title", getString(R.string.board_bank));
			event.put("board_bank", String.format(getString(R.string.board_bank_value), DoubleToString.getNumberFormat(game.getPrizeFund())));

			String prizeText;
			// While late registration time remains, the split is shown as undefined. Otherwise the
			// amounts are joined with "/ " and no trailing separator, so three places give a/ b/
			// c.
			if (game.getRemainedLateRegistrationTimer() > 0) {
				prizeText = String.format(getString(R.string.board_distribution_prize_fund), getString(R.string.board_distribution_prize_fund_undefined));

			} else {
				StringBuilder formatDistributionPrizeFund = new StringBuilder();
				int size = game.getDistributionPrizeFund().size();
				for (int i = 0; i < size; i++) {
					formatDistributionPrizeFund.append(DoubleToString.getMoneyFormat(game.getDistributionPrizeFund().get(i)));
					if (i != size - 1) {
						formatDistributionPrizeFund.append("/ ");
					}
				}

				prizeText = String.format(getString(R.string.board_distribution_prize_fund), formatDistributionPrizeFund.toString());
			}

			event.put("board_distribution_prize_fund", prizeText);

			// mean stack
			event.put("board_stack_title", getString(R.string.board_mean_stack));
			event.put("board_mean_stack", game.getMeanStack());

			// status
			event.put("status_value", getApplicationContext().getResources().getStringArray(R.array.cast_game_statuses)[game.getGameState().getGameState()]);

			// number of players
			event.put("number_of_players", String.format(getString(R.string.board_player_title), game.getTournament().getPlayersAmount()));

			// number of active players
			event.put("number_of_status", String.format(getString(R.string.board_status_title), game.getActivePlayersAmount()));

			// number of rebuys and addons
			String entered = String.format(getString(R.string.board_entered_title), game.getEntered());
			// Rebuy and addon labels are cleared for non-RE_BUY tournaments, and the addon label
			// alone is cleared when addons are not allowed. RE_ENTRY then puts the entered count
			// in the rebuys slot and leaves addons empty.
			String rebuys = String.format(getString(R.string.board_rebuy_title), game.getRebuyCount());
			String addons = String.format(getString(R.string.board_addon_title), game.getAddonCount());

			if (game.getTournament().getTournamentType() != TournamentType.RE_BUY) {
				rebuys = "";
				addons = "";
			} else if (game.getTournament().getAddonsLimit() == Tournament.ADDON_NOT_ALLOWED) {
				addons = "";
			}
			if (game.getTournament().getTournamentType() != TournamentType.RE_ENTRY) {
				event.put("number_of_rebuys", rebuys);
				event.put("number_of_addons", addons);
			} else {
				event.put("number_of_rebuys", entered);
				event.put("number_of_addons", "");
			}

			List<Player> players = game.getTournament().getPlayers();
			// Always fills four player slots; positions past the end of the player list get empty
			// strings, so every key is present in each message.
			for (int i = 0; i < 4; i++) {
				if (i < players.size()) {
					event.put("player_name" + (i + 1), players.get(i).getName());
					Player player = players.get(i);
					event.put("player_name" + (i + 1) + "_status", BoardAdapter.getPlayerStatus(player, game, getApplicationContext()));
					String rebuysAmount = "";
					String addonAmount = "";
					// Per-player counts are shown only for RE_BUY. The rebuy text is the bare
					// count when rebuys are unlimited, otherwise count/limit, such as 2/3.
					if (game.getTournament().getTournamentType() == TournamentType.RE_BUY) {
						// a rebuy limit of -1 means unlimited rebuys
						rebuysAmount = game.getTournament().getReBuyLimit() == Tournament.REBUY_UNLIMITED ? String.valueOf(player.getRebuysAmount()) : String.valueOf(player
								.getRebuysAmount())
								+ "/" + String.valueOf(game.getTournament().getReBuyLimit());
						// For example, 1/2 for one of two allowed addons, or empty when addons are
						// not allowed.
						addonAmount = game.getTournament().getAddonsLimit() == Tournament.ADDON_NOT_ALLOWED ? "" : String.valueOf(player.getAddonsAmount()) + "/" + String.valueOf(game.getTournament().getAddonsLimit());
					}
					if (game.getTournament().getTournamentType() != TournamentType.RE_ENTRY) {
						event.put("player_name" + (i + 1) + "_rebuys", rebuysAmount);
						event.put("player_name" + (i + 1) + "_addons", addonAmount);
					} else {

						// RE_ENTRY shows the player's buy-in count in the rebuys slot.
						event.put("player_name" + (i + 1) + "_rebuys", String.valueOf(player.getBuyInsAmount()));
						event.put("player_name" + (i + 1) + "_addons", "");
					}
				} else {
					event.put("player_name" + (i + 1), "");
					event.put("player_name" + (i + 1) + "_status", "");
					event.put("player_name" + (i + 1) + "_rebuys", "");
					event.put("player_name" + (i + 1) + "_addons", "");
				}
			}

		} catch (JSONException e) {
			// Keys put before the failure are still sent by the call below.
			e.printStackTrace();
		}

		try {
			DataCastManager.getInstance().sendDataMessage(event.toString(), PokerTimerApplication.NAMESPACE);
		} catch (IOException e) {
			// A failed send is only logged; the next timer tick sends a fresh snapshot.
			e.printStackTrace();
		}

	}
}
