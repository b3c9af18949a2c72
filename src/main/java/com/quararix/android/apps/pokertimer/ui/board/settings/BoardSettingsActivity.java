/*
 * Shows the running game's settings and hands each edit to BoardSettingsPresenter, which checks
 * it, stores the game and calls showSettings back to redraw. Clicks open a duration picker, the
 * rebuys dialog, an add-on price dialog, the blinds editor or the players screen. The two dialog
 * fragments report back through onDurationSet and onReBuysSet. The presenter reads the game from
 * the application once, when onCreate builds it, so it must exist before any click or redraw.
 */
package com.quararix.android.apps.pokertimer.ui.board.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.ITournament;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.board.settings.players.SettingsPlayersActivity;
import com.quararix.android.apps.pokertimer.ui.dialog.DurationPicker;
import com.quararix.android.apps.pokertimer.ui.dialog.RebuysDialogFragment;
import com.quararix.android.apps.pokertimer.ui.edittournament.forcedbets.EditForcedBetsActivity;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.quararix.android.apps.pokertimer.utils.NumberMinMaxTextWatcher;

/**
 * The running game's settings screen: game time, rebuys and the add-on price of a rebuy game, the
 * blinds of the coming levels, and players who join while late registration runs.
 */
public class BoardSettingsActivity extends BaseActivity implements IBoardSettingsActivity, View.OnClickListener,
		DurationPicker.ITimeSetListener, RebuysDialogFragment.ReBuysSetListener {
	/**
	 * Fragment manager tags under which the duration picker and the rebuys dialog are shown.
	 */
	private static final String GAME_DURATION_DIALOG_TAG = "gameDuration";
	private static final String REBUYS_DIALOG_TAG = "rebuys";

	/**
	 * Built in onCreate; every click and redraw reads the game through it.
	 */
	private BoardSettingsPresenter presenter;
	private TextView textGameDuration, textRebuys, textAddons;
	private View layoutRebuys, layoutAddons, layoutLateRegistration, dividerLateRegistration;

	/**
	 * No extras are passed: the game to edit is the one the application holds.
	 */
	public static void startBoardSettingsActivity(Context context) {
		context.startActivity(new Intent(context, BoardSettingsActivity.class));
	}

	@Override
	public void onClick(View v) {
		// The tournament is read on each click, so each dialog starts from the current values,
		// including edits accepted earlier on this screen.
		IGame game = presenter.getGame();
		ITournament tournament = game.getTournament();
		switch (v.getId()) {
		case R.id.edit_tournament_layout_game_duration:
			// The picker starts at the tournament's current game length, and its unlimited panel
			// is hidden; the chosen value comes back in onDurationSet.
			new DurationPicker.DurationPickerBuilder()
					.setTitleResourceId(R.string.board_settings_dialog_game_duration)
					.setInitialTime(tournament.getGameDuration())
					.displayUnlimitedPanel(false)
					.getInstance().show(getSupportFragmentManager(), GAME_DURATION_DIALOG_TAG);
			break;
		case R.id.edit_tournament_layout_rebuys:
			// Passes period, price, chips and limit in the order newInstance takes them; the
			// result comes back in onReBuysSet.
			RebuysDialogFragment.newInstance(tournament.getReBuyPeriod(), tournament.getReBuyPrice(),
					tournament.getReBuyChips(), tournament.getReBuyLimit())
					.show(getSupportFragmentManager(), REBUYS_DIALOG_TAG);
			break;
		case R.id.edit_tournament_layout_addons:
			// The add-on price uses a plain AlertDialog built in editAddonPrice, not a dialog
			// fragment.
			editAddonPrice(tournament.getAddonPrice());
			break;
		case R.id.board_settings_forced_bet_layout:
			// Levels up to the current one are played or running, so their rows stay locked.
			EditForcedBetsActivity.startActivity(this, Constants.GAME_TOURNAMENT, game.getCurrentLevel() - 1);
			break;
		case R.id.board_settings_late_registration_layout:
			SettingsPlayersActivity.startNewActivity(this);
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The done item only closes the screen, because the presenter stores each accepted change
		// at once.
		getMenuInflater().inflate(R.menu.board_settings, menu);
		return true;
	}

	@Override
	public void onDurationSet(DialogFragment dialog, int duration) {
		presenter.changeGameDuration(duration);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_done) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onReBuysSet(int time, int price, int chips, int limit) {
		presenter.changeRebuys(time, price, chips, limit);
	}

	/**
	 * Rebuys and add-ons belong to rebuy games; players can join only while late registration
	 * runs.
	 */
	@Override
	public void showSettings() {
		IGame game = presenter.getGame();
		ITournament tournament = game.getTournament();
		textGameDuration.setText(FormatTextUtils.formatTime(this, tournament.getGameDuration()));
		boolean reBuy = tournament.getTournamentType() == TournamentType.RE_BUY;
		layoutRebuys.setVisibility(reBuy ? View.VISIBLE : View.GONE);
		// The add-on row needs both a rebuy game and an add-on limit above zero; a rebuy game with
		// a limit of 0 hides it.
		layoutAddons.setVisibility(reBuy && tournament.getAddonsLimit() > 0 ? View.VISIBLE : View.GONE);
		// The unlimited text takes no limit, so its arguments start at the price. Both plurals
		// pick their form by the rebuy period.
		if (tournament.getReBuyLimit() == Tournament.REBUY_UNLIMITED) {
			textRebuys.setText(getResources().getQuantityString(R.plurals.rebuys_unlimit_info, tournament.getReBuyPeriod(),
					tournament.getReBuyPrice(), tournament.getReBuyChips(), tournament.getReBuyPeriod()));
		} else {
			textRebuys.setText(getResources().getQuantityString(R.plurals.rebuys_info, tournament.getReBuyPeriod(),
					tournament.getReBuyLimit(), tournament.getReBuyPrice(), tournament.getReBuyChips(), tournament.getReBuyPeriod()));
		}
		// The add-on text is filled in even while its row is hidden.
		textAddons.setText(getString(R.string.addons_info, tournament.getAddonPrice(), tournament.getAddonChips()));
		// One value drives both the row and its divider, so they show or hide together; with 0
		// remaining, both are hidden.
		int lateRegistrationVisibility = game.getRemainedLateRegistrationTimer() > 0 ? View.VISIBLE : View.GONE;
		layoutLateRegistration.setVisibility(lateRegistrationVisibility);
		dividerLateRegistration.setVisibility(lateRegistrationVisibility);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_board_settings);
		setTitle(R.string.title_activity_board_settings);

		textGameDuration = (TextView) findViewById(R.id.edit_tournament_text_game_duration);
		textRebuys = (TextView) findViewById(R.id.edit_tournament_text_rebuys);
		textAddons = (TextView) findViewById(R.id.edit_tournament_text_addons);
		layoutRebuys = findViewById(R.id.edit_tournament_layout_rebuys);
		layoutAddons = findViewById(R.id.edit_tournament_layout_addons);
		layoutLateRegistration = findViewById(R.id.board_settings_late_registration_layout);
		dividerLateRegistration = findViewById(R.id.board_settings_late_registration_devider);

		findViewById(R.id.edit_tournament_layout_game_duration).setOnClickListener(this);
		layoutRebuys.setOnClickListener(this);
		layoutAddons.setOnClickListener(this);
		findViewById(R.id.board_settings_forced_bet_layout).setOnClickListener(this);
		layoutLateRegistration.setOnClickListener(this);

		// The presenter is built only after every view field is set, because the showSettings call
		// that follows writes to them.
		presenter = new BoardSettingsPresenter(this);
		showSettings();
	}

	/**
	 * Back from the blinds editor or the players screen, which change the game in place: stores it
	 * and shows it anew.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		presenter.updateGame();
	}

	private void editAddonPrice(int price) {
		// The themed wrapper gives both the dialog and its field the app's dialog style.
		ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, R.style.DialogStyle);
		final EditText editPrice = new EditText(themeWrapper);
		editPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
		FormatTextUtils.setTextValue(editPrice, price);
		// Keeps typed values between Tournament.MIN_PRICE and Tournament.MAX_PRICE.
		editPrice.addTextChangedListener(new NumberMinMaxTextWatcher(Tournament.MIN_PRICE, Tournament.MAX_PRICE));
		new AlertDialog.Builder(themeWrapper)
				.setTitle(R.string.board_settings_dialog_addon_price)
				.setView(editPrice)
				.setPositiveButton(R.string.board_settings_dialog_picker_btn_set, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The presenter keeps the old price when the new one is below the last
						// add-on price paid, and shows a toast.
						presenter.changeAddonPrice(Integer.valueOf(editPrice.getText().toString()));
					}
				})
				.setNegativeButton(R.string.board_settings_dialog_picker_btn_cancel, null)
				.show();
	}
}
