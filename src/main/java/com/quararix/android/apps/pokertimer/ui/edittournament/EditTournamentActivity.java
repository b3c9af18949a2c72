/*
 * Lets the user edit a tournament's settings through EditTournamentPresenter, which owns the
 * Tournament object that every handler reads and changes. Each settings row either opens a dialog
 * seeded with the current values or starts a sub-activity for players, prizes or forced bets.
 * Dialog callbacks write the results into presenter.getTournament() and call showTournament, which
 * redraws every row and enables or disables rows that depend on the tournament type. A single
 * clicked flag lets only one row open at a time; callbacks, dismiss and cancel listeners, and
 * onResume clear it. Leaving through back or the done item either discards the temporary
 * tournament or saves it, and tournamentSaved returns the result to the caller.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.ForcedBet;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.BaseDialogFragment;
import com.quararix.android.apps.pokertimer.ui.dialog.ConfirmationDialog;
import com.quararix.android.apps.pokertimer.ui.dialog.DurationPicker;
import com.quararix.android.apps.pokertimer.ui.dialog.RebuysDialogFragment;
import com.quararix.android.apps.pokertimer.ui.edittournament.forcedbets.EditForcedBetsActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.players.EditPlayersActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.prizes.EditPrizesActivity;
import com.quararix.android.apps.pokertimer.utils.DoubleToString;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.seppius.i18n.plurals.PluralResources;

import java.util.List;

/**
 * Implements every dialog's listener interface, so each dialog fragment reports its values
 * straight back to this activity.
 */
public class EditTournamentActivity extends BaseActivity implements
		IEditTournamentActivity, View.OnClickListener, DurationPicker.ITimeSetListener,
		DialogInterface.OnDismissListener, ConfirmationDialog.IConfirmListener,
		RebuysDialogFragment.ReBuysSetListener, AddonsDialogFragment.AddonsSetListener,
		BreaksDialogFragment.BreaksSetListener, BuyinDialogFragment.BuyinSetListener,
		LateRegistrationDialogFragment.LateRegistrationSetListener, RakeDialogFragment.RakeSetListener,
		LevelDurationDialogFragment.LevelDurationSetListener {
	/**
	 * Compared against the dialog tag in onDurationSet; only a DurationPicker shown with this tag
	 * changes the game duration.
	 */
	private static final String GAME_DURATION_DIALOG_TAG = "gameDuration";
	/**
	 * Level duration results come back through onLevelDurationSet, not onDurationSet, so this tag
	 * is only used to show the dialog.
	 */
	private static final String LEVEL_DURATION_DIALOG_TAG = "levelDuration";
	/**
	 * Key for the int list position passed in by startNewActivityForResult, and also for the long
	 * id put into the result in tournamentSaved.
	 */
	public static final String POSITION = "position";
	/**
	 * Request code the calling activity receives in onActivityResult when this screen finishes.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * Bundle key for restoreData; onSaveInstanceState writes it and onCreate reads it back.
	 */
	private static final String RESTORE_DATA_KEY = "RESTORE_DATA";
	public static final String TOURNAMENT_ID = "tournamentId";

	/**
	 * Starts this screen for a result, passing the tournament's list position and id as extras
	 * that onCreate reads.
	 */
	public static void startNewActivityForResult(Activity activity,
			int tournamentPosition, long tournamentId) {
		Bundle extras = new Bundle();
		extras.putInt(POSITION, tournamentPosition);
		extras.putLong(TOURNAMENT_ID, tournamentId);

		Intent intent = new Intent(activity, EditTournamentActivity.class);
		intent.putExtras(extras);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * True from a row click until a dialog reports back, is dismissed or cancelled, or the
	 * activity resumes; while it is set, onClick ignores taps.
	 */
	private boolean clicked;
	/**
	 * Themed context used only for the starting-blinds AlertDialog, so that dialog takes
	 * R.style.DialogStyle.
	 */
	private ContextThemeWrapper contextThemeWrapper;
	/**
	 * Kept as fields because showTournament sets or removes their click listeners and enables or
	 * disables their children, depending on the tournament type and late registration.
	 */
	private LinearLayout layoutTournamentAddons, layoutTournamentLateRegistration,
		layoutTournamentPrizes, layoutTournamentRebuys;
	private EditTournamentPresenter presenter;
	/**
	 * Pluralized text source for late registration, breaks and rebuys. It stays null if its
	 * constructor throws in onCreate.
	 */
	private PluralResources res;
	/**
	 * Set only when the activity is recreated from saved state, and passed to
	 * presenter.loadTournament in onStart.
	 */
	private boolean restoreData;
	private TextView textTournamentAddons, textTournamentBreaks,
			textTournamentBuyIn, textTournamentGameDuration,
			textTournamentLateRegistration,textTournamentLevelDuration, 
			textTournamentName,	textTournamentPlayersCount, textTournamentPrizes,
			textTournamentRake,	textTournamentRebuys, textTournamentStartingBlinds, 
			textTournamentType;
	/**
	 * Only the starting-blinds AlertDialog uses this. That dialog gets no dismiss listener, so
	 * cancelling it with back or an outside tap would otherwise leave clicks blocked.
	 */
	private DialogInterface.OnCancelListener defaultCancelListener = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			unBlockClick();
		}
	};

	@Override
	public void onAddonsSet(int addonPrice, int addonChips, int addonsLimit) {
		// Copies the addon dialog's three values into the tournament, then redraws and re-enables
		// clicks.
		presenter.getTournament().setAddonPrice(addonPrice);
		presenter.getTournament().setAddonChips(addonChips);
		presenter.getTournament().setAddonsLimit(addonsLimit);
		showTournament();
		unBlockClick();
	}

	@Override
	public void onBackPressed() {
		// When there are unsaved changes, the confirmation dialog decides: confirm saves through
		// onConfirmPressed, cancel discards through onCancelPressed.
		if (presenter.wasTournamentChanged()) {
			ConfirmationDialog dialog = ConfirmationDialog
					.getInstance(
							getString(R.string.on_exit_dialog_title),
							getString(R.string.on_exit_dialog_message),
							EditTournamentActivity.this);
			dialog.show(getSupportFragmentManager(), "confirmationDialog");
		} else {
			// With nothing changed, the temporary copy is removed before leaving, so no edit
			// session is left behind.
			presenter.deleteTempTournament();
			finish();
		}
	}

	@Override
	public void onBreaksSet(int breakDuration, int breaksFrequency) {
		presenter.getTournament().setBreakDuration(breakDuration);
		presenter.getTournament().setBreaksFrequency(breaksFrequency);
		showTournament();
		unBlockClick();
	}

	@Override
	public void onBuyinSet(int buyInPrice, int buyInChips, boolean changeRebuyAddon) {
		// The buy-in is always stored. The rebuy and addon values follow it only when the dialog
		// returns changeRebuyAddon.
		presenter.getTournament().setBuyInPrice(buyInPrice);
		presenter.getTournament().setBuyInChips(buyInChips);

		if (changeRebuyAddon) {
			presenter.getTournament().setReBuyPrice(buyInPrice);
			presenter.getTournament().setReBuyChips(buyInChips);
			presenter.getTournament().setAddonPrice(buyInPrice);
			// The addon gets twice the buy-in chips. The product is computed as a long and capped
			// so it cannot overflow int: 5000 chips gives 10000, and 1,500,000,000 gives
			// 3,000,000,000, which is capped to 2,000,000,000.
			presenter.getTournament().setAddonChips(
					(int) Math.min(buyInChips * 2L, 2000000000));
		}

		showTournament();
		unBlockClick();
	}

	@Override
	public void onCancelPressed(DialogFragment dialog) {
		presenter.deleteTempTournament();
		finish();
	}

	@Override
	public void onClick(View v) {
		// Drops a second tap while a dialog or sub-activity opened by an earlier tap is still
		// pending.
		if (isClicked()) {
			return;
		}

		// Blocked before the dispatch. For the rows that start another activity, onResume clears
		// the flag when this screen comes back.
		blockClick();

		switch (v.getId()) {
		case R.id.edit_tournament_layout_addons:
			editAddons();
			break;
		case R.id.edit_tournament_layout_breaks:
			editBreaks();
			break;
		case R.id.edit_tournament_layout_buyin:
			editBuyIn();
			break;
		case R.id.edit_tournament_layout_edit_blinds:
			EditForcedBetsActivity.startActivity(this, presenter.getPosition(),
					-1);
			break;
		case R.id.edit_tournament_layout_game_duration:
			editGameDuration();
			break;
		case R.id.edit_tournament_layout_late_registration:
			editTournamentLateRegistration();
			break;
		case R.id.edit_tournament_layout_level_duration:
			editLevelDuration();
			break;
		case R.id.edit_tournament_layout_name:
			editTournamentName();
			break;
		case R.id.edit_tournament_layout_players_count:
			EditPlayersActivity.startNewActivity(this, Constants.TEMP_TOURNAMENT);
			break;
		case R.id.edit_tournament_layout_prizes:
			EditPrizesActivity.startActivity(this);
			break;
		case R.id.edit_tournament_layout_rake:
			editTournamentRake();
			break;
		case R.id.edit_tournament_layout_rebuys:
			editRebuys();
			break;
		case R.id.edit_tournament_layout_starting_blinds:
			editStartingBlinds();
			break;
		case R.id.edit_tournament_layout_type:
			editTournamentType();
			break;
		}
	}

	/**
	 * Only starts the save. This activity finishes in tournamentSaved, not here.
	 */
	@Override
	public void onConfirmPressed(DialogFragment dialog) {
		presenter.saveTournament();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.edit_tournament, menu);
		return true;
	}

	/**
	 * Dismiss listener for every row's dialog. Clicks are re-enabled whether the dialog was
	 * confirmed or cancelled.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		unBlockClick();
	}

	@Override
	public void onDurationSet(DialogFragment dialog, int duration) {
		// Duration pickers with any other tag change nothing but still unblock clicks at the end.
		String tag = dialog.getTag();

		if (tag.equals(GAME_DURATION_DIALOG_TAG)) {
			// -1 marks an unlimited game duration
			if (duration == DurationPicker.UNLIMITED_TIME) {
				presenter.getTournament().setUnLimitedTournament(true);
				// Unlimited mode sets a fixed level count and passes the current level duration
				// with it; a finite duration is stored as the game duration instead.
				presenter.getTournament().setLevelsAmount(Tournament.UNLIMITED_TOURNAMENT_LEVEL_COUNT,
						presenter.getTournament().getLevelDuration());
			} else {
				presenter.getTournament().setUnLimitedTournament(false);
				presenter.getTournament().setGameDuration(duration);
			}

			showTournament();
		}

		unBlockClick();
	}

	@Override
	public void onLateRegistrationSet(int lateRegistrationPeriod) {
		// A re-entry tournament cannot have zero late registration; 0 is replaced by the re-entry
		// minimum, and every other value is stored as given.
		if (presenter.getTournament().getTournamentType() == TournamentType.RE_ENTRY
				&& lateRegistrationPeriod == 0) {
			presenter.getTournament().setLateRegistrationPeriod(Tournament.MIN_LATE_REGISTRATION_PERIOD_FOR_RE_ENTRY_TOURNAMENT);
		} else {
			presenter.getTournament().setLateRegistrationPeriod(
					lateRegistrationPeriod);
		}

		showTournament();
		unBlockClick();
	}

	@Override
	public void onLevelDurationSet(int minutes) {
		// setLevelDuration already redraws and unblocks, so the unBlockClick below repeats it with
		// no further effect.
		setLevelDuration(minutes);
		unBlockClick();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Done saves when there are changes and otherwise discards the temporary copy and closes.
		// Any other menu item is left unhandled by returning false.
		if (item.getItemId() == R.id.edit_tournament_done) {
			if (presenter.wasTournamentChanged()) {
				presenter.saveTournament();
			} else {
				presenter.deleteTempTournament();
				finish();
			}
			return true;
		}

		return false;
	}

	@Override
	public void onRakeSet(double rakePercentage, boolean isRakeAllType) {
		presenter.getTournament().setRakePercent(rakePercentage);
		presenter.getTournament().setRakeAllType(isRakeAllType);
		showTournament();
		unBlockClick();
	}

	@Override
	public void onReBuysSet(int reBuyPeriod, int reBuyPrice, int reBuyChips,
			int reBuyLimit) {
		presenter.getTournament().setReBuyPeriod(reBuyPeriod);
		presenter.getTournament().setReBuyPrice(reBuyPrice);
		presenter.getTournament().setReBuyChips(reBuyChips);
		presenter.getTournament().setReBuyLimit(reBuyLimit);

		showTournament();
		unBlockClick();
	}

	@Override
	public void onResume() {
		super.onResume();
		showTournament();
		unBlockClick();
	}

	/**
	 * Public, so it can be called from outside the level duration dialog's callback as well; it
	 * stores the minutes, redraws and unblocks.
	 */
	public void setLevelDuration(int minutes) {
		presenter.getTournament().setLevelDuration(minutes);
		showTournament();
		unBlockClick();
	}

	/**
	 * initialBlindsLevel is the list index chosen in editStartingBlinds and is stored as the initial
	 * blinds level.
	 */
	@Override
	public void setStartingBlinds(int initialBlindsLevel) {
		presenter.getTournament().setInitialBlindsLevel(initialBlindsLevel);
		showTournament();
		unBlockClick();
	}

	@Override
	public void setTournamentName(String tournamentName) {
		// A null or empty name keeps the current name, but clicks are re-enabled either way.
		if (tournamentName != null && tournamentName.length() != 0) {
			presenter.getTournament().setName(tournamentName);
			showTournament();
		}

		unBlockClick();
	}

	@Override
	public void setTournamentType(TournamentType tournamentType) {
		// A null type leaves the tournament unchanged.
		if (tournamentType != null) {
			presenter.getTournament().setTournamentType(tournamentType);
			showTournament();
		}

		unBlockClick();
	}

	@Override
	public void showTournament() {
		// Returns without drawing while the presenter has no tournament, for example before
		// loadTournament has provided one.
		if (presenter.getTournament() == null) {
			return;
		}

		Tournament tournament = presenter.getTournament();

		// setting texts
		textTournamentName.setText(tournament.getName());
		// The type's getType() value indexes R.array.types, so the array order must match the type
		// values.
		textTournamentType.setText(getResources().getStringArray(
				R.array.types)[tournament.getTournamentType().getType()]);
		double rakePercent = presenter.getTournament().getRakePercent();
		if (rakePercent == 0) {
			textTournamentRake.setText(R.string.edit_tournament_rake_not_taken);
		} else {
			// R.array.rake_types is indexed 0 when rake applies to all, and 1 otherwise.
			textTournamentRake
					.setText(String.format(
							getString(R.string.edit_touranment_rake_taken),
							DoubleToString.getNumberFormat(presenter
									.getTournament().getRakePercent()),
							getResources()
									.getStringArray(R.array.rake_types)[(presenter
									.getTournament().isRakeAll()) ? 0 : 1]));
		}

		// For every type except re-buy, late registration is editable. For re-buy, the row is
		// disabled and shows the rebuy period in its place.
		if (presenter.getTournament().getTournamentType() != TournamentType.RE_BUY) {
			layoutTournamentLateRegistration
					.setOnClickListener(EditTournamentActivity.this);

			int childCount = layoutTournamentLateRegistration.getChildCount();

			for (int index = 0; index < childCount; index++) {
				layoutTournamentLateRegistration.getChildAt(index).setEnabled(
						true);
			}

			// Zero or a negative period is shown as "no"; a positive period selects the plural
			// form by its value, which is also the format argument.
			if (presenter.getTournament().getLateRegistrationPeriod() <= 0) {
				textTournamentLateRegistration
						.setText(R.string.edit_tournament_no);
			} else {
				int lateRegistrationPeriod = tournament
						.getLateRegistrationPeriod();
				textTournamentLateRegistration.setText(res.getQuantityString(
						R.plurals.edit_touranment_late_registration_available,
						lateRegistrationPeriod, lateRegistrationPeriod));
			}
		} else {
			layoutTournamentLateRegistration.setOnClickListener(null);
			int childCount = layoutTournamentLateRegistration.getChildCount();

			for (int index = 0; index < childCount; index++) {
				layoutTournamentLateRegistration.getChildAt(index).setEnabled(
						false);
			}

			// In re-buy mode the late-registration text is built from the rebuy period, not the
			// late registration period.
			int lateRegistrationPeriod = tournament.getReBuyPeriod();
			textTournamentLateRegistration.setText(res.getQuantityString(
					R.plurals.edit_touranment_late_registration_available,
					lateRegistrationPeriod, lateRegistrationPeriod));
		}

		textTournamentPlayersCount.setText(Integer.toString(tournament
				.getPlayersAmount()));

		// set game duration
		if (presenter.getTournament().isUnLimitedTournament()) {
			textTournamentGameDuration.setText(R.string.unlimited);
		} else {
			textTournamentGameDuration.setText(FormatTextUtils.formatTime(this,
					tournament.getGameDuration()));
		}

		// set level duration
		textTournamentLevelDuration.setText(FormatTextUtils.formatTime(this,
				tournament.getLevelDuration()));
		int breaks = tournament.getBreaksFrequency();

		// A frequency of 0 means no breaks. Otherwise the plural form is picked by frequency, and
		// the format receives the formatted break duration followed by the frequency.
		if (breaks != 0) {
			textTournamentBreaks.setText(res.getQuantityString(
					R.plurals.break_info, breaks, FormatTextUtils.formatTime(
							this,
							tournament.getBreakDuration()), breaks));
		} else {
			textTournamentBreaks.setText(getResources().getString(
					R.string.no_breaks));
		}

		// set buy-in
		textTournamentBuyIn.setText(getString(R.string.edit_tournament_buyin,
				tournament.getBuyInPrice(), tournament.getBuyInChips()));

		// Rebuys and addons are clickable and enabled only for re-buy tournaments; every other
		// type shows "no" and disables both rows.
		if (tournament.getTournamentType() == TournamentType.RE_BUY) {
			// An unlimited rebuy limit uses a string without the limit. Both forms pick the plural
			// by the rebuy period.
			if (tournament.getReBuyLimit() == Tournament.REBUY_UNLIMITED) {
				textTournamentRebuys.setText(res.getQuantityString(
						R.plurals.rebuys_unlimit_info,
						tournament.getReBuyPeriod(),
						tournament.getReBuyPrice(), tournament.getReBuyChips(),
						tournament.getReBuyPeriod()));
			} else {
				textTournamentRebuys.setText(res.getQuantityString(
						R.plurals.rebuys_info, tournament.getReBuyPeriod(),
						tournament.getReBuyLimit(), tournament.getReBuyPrice(),
						tournament.getReBuyChips(), tournament.getReBuyPeriod()));
			}
			
			textTournamentAddons.setText(getString(R.string.addons_info,
					tournament.getAddonPrice(), tournament.getAddonChips()));

			layoutTournamentAddons.setOnClickListener(this);
			layoutTournamentRebuys.setOnClickListener(this);

			int childCount = layoutTournamentAddons.getChildCount();

			for (int index = 0; index < childCount; index++) {
				layoutTournamentAddons.getChildAt(index).setEnabled(true);
			}

			childCount = layoutTournamentRebuys.getChildCount();

			for (int index = 0; index < childCount; index++) {
				layoutTournamentRebuys.getChildAt(index).setEnabled(true);
			}
		} else {
			layoutTournamentAddons.setOnClickListener(null);
			layoutTournamentRebuys.setOnClickListener(null);
			textTournamentRebuys.setText(R.string.edit_tournament_no);
			textTournamentAddons.setText(R.string.edit_tournament_no);

			int childCount = layoutTournamentAddons.getChildCount();

			for (int index = 0; index < childCount; index++) {
				layoutTournamentAddons.getChildAt(index).setEnabled(false);
			}

			childCount = layoutTournamentRebuys.getChildCount();

			for (int index = 0; index < childCount; index++) {
				layoutTournamentRebuys.getChildAt(index).setEnabled(false);
			}
		}

		// set initial blinds
		textTournamentStartingBlinds.setText(getString(
				R.string.starting_blinds_pair, tournament.getSmallBlind(),
				tournament.getBigBlind()));

		// set prizes
		int lastPaidPlace = -1;

		// Finds the highest index with a nonzero coefficient, so trailing zeros are dropped while
		// zeros between paid places stay. For example, 50, 30, 0, 20, 0 gives lastPaidPlace 3, and
		// four values are joined.
		for (int i = 0; i < tournament.getPrizeCoefficients().size(); i++) {
			if (tournament.getPrizeCoefficients().get(i) != 0) {
				lastPaidPlace = i;
			}
		}

		StringBuilder prizesStr = new StringBuilder();

		// Places are read through getPrizeCoefficient(i + 1) and joined with "/". When the list is
		// empty or all zero, lastPaidPlace stays -1 and the string stays empty.
		for (int i = 0; i <= lastPaidPlace; i++) {
			if (prizesStr.length() != 0) {
				prizesStr.append("/");				
			}

			prizesStr.append(DoubleToString.getNumberFormat(tournament
					.getPrizeCoefficient(i + 1) ));
			
		}

		// Prizes can be edited only when there is no late registration and the type is not re-buy;
		// in every other case the row is disabled and shows "not distributed".
		if ((tournament.getLateRegistrationPeriod() == 0)
				&& (tournament.getTournamentType() != TournamentType.RE_BUY)) {
			if (TextUtils.isEmpty(prizesStr.toString())) {
				textTournamentPrizes
						.setText(getString(R.string.prizes_not_distributed));
			} else {
				textTournamentPrizes.setText(prizesStr.toString());
			}

			layoutTournamentPrizes
					.setOnClickListener(EditTournamentActivity.this);

			int childCount = layoutTournamentPrizes.getChildCount();

			for (int index = 0; index < childCount; index++) {
				layoutTournamentPrizes.getChildAt(index).setEnabled(true);
			}
		} else {
			textTournamentPrizes
					.setText(getString(R.string.prizes_not_distributed));
			layoutTournamentPrizes.setOnClickListener(null);
			int childCount = layoutTournamentPrizes.getChildCount();

			for (int index = 0; index < childCount; index++) {
				layoutTournamentPrizes.getChildAt(index).setEnabled(false);
			}
		}
	}

	/**
	 * Hands the saved tournament's id back to the caller and drops the temporary copy before
	 * closing.
	 */
	@Override
	public void tournamentSaved(long id) {
		// The id goes into the result under the POSITION key as a long, while the incoming
		// POSITION extra is an int.
		setResult(Activity.RESULT_OK, new Intent().putExtra(POSITION, id));
		presenter.deleteTempTournament();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		int position = 0;
		long id = -1;

		// Without extras, the position stays 0 and the id stays -1.
		if (extras != null) {
			position = extras.getInt(POSITION);
			id = extras.getLong(TOURNAMENT_ID);
		}

		setContentView(R.layout.activity_edit_tournament);

		// If PluralResources cannot be built, the error is logged and res stays null; onCreate
		// carries on.
		try {
			this.res = new PluralResources(getResources());
		} catch (SecurityException e) {
			Log.e(PluralResources.class.getSimpleName(), e.getMessage());
		} catch (NoSuchMethodException e) {
			Log.e(PluralResources.class.getSimpleName(), e.getMessage());
		}

		contextThemeWrapper = new ContextThemeWrapper(this,
				R.style.DialogStyle);
		// init view elements
		textTournamentName = (TextView) findViewById(R.id.edit_tournament_text_name);
		textTournamentType = (TextView) findViewById(R.id.edit_tournament_text_type);
		textTournamentPlayersCount = (TextView) findViewById(R.id.edit_tournament_text_players_count);
		textTournamentRake = (TextView) findViewById(R.id.edit_tournament_text_rake);
		textTournamentLateRegistration = (TextView) findViewById(R.id.edit_tournament_text_late_registration);
		textTournamentGameDuration = (TextView) findViewById(R.id.edit_tournament_text_game_duration);
		textTournamentLevelDuration = (TextView) findViewById(R.id.edit_tournament_text_level_duration);
		textTournamentBreaks = (TextView) findViewById(R.id.edit_tournament_text_breaks);
		textTournamentRebuys = (TextView) findViewById(R.id.edit_tournament_text_rebuys);
		textTournamentAddons = (TextView) findViewById(R.id.edit_tournament_text_addons);
		textTournamentBuyIn = (TextView) findViewById(R.id.edit_tournament_text_buyin);
		textTournamentPrizes = (TextView) findViewById(R.id.edit_tournament_text_prizes);
		textTournamentStartingBlinds = (TextView) findViewById(R.id.edit_tournament_text_starting_blinds);

		// Only rows that are always editable get a listener here. Late registration, rebuys,
		// addons and prizes only get one from showTournament.
		findViewById(R.id.edit_tournament_layout_name).setOnClickListener(this);
		findViewById(R.id.edit_tournament_layout_type).setOnClickListener(this);
		findViewById(R.id.edit_tournament_layout_players_count)
				.setOnClickListener(this);
		findViewById(R.id.edit_tournament_layout_rake).setOnClickListener(this);
		layoutTournamentLateRegistration = (LinearLayout) findViewById(R.id.edit_tournament_layout_late_registration);
		findViewById(R.id.edit_tournament_layout_game_duration)
				.setOnClickListener(this);
		findViewById(R.id.edit_tournament_layout_level_duration)
				.setOnClickListener(this);
		findViewById(R.id.edit_tournament_layout_breaks).setOnClickListener(
				this);
		layoutTournamentRebuys = (LinearLayout) findViewById(R.id.edit_tournament_layout_rebuys);
		layoutTournamentAddons = (LinearLayout) findViewById(R.id.edit_tournament_layout_addons);
		findViewById(R.id.edit_tournament_layout_buyin).setOnClickListener(
				this);
		layoutTournamentPrizes = (LinearLayout) findViewById(R.id.edit_tournament_layout_prizes);
		findViewById(R.id.edit_tournament_layout_starting_blinds)
				.setOnClickListener(this);
		findViewById(R.id.edit_tournament_layout_edit_blinds)
				.setOnClickListener(this);

		presenter = new EditTournamentPresenter(this, // context
				this, // MVP view
				position, // (position or 0)
				id);// (id or -1)

		// restoreData becomes true only when there is saved state, telling the presenter this is a
		// recreation and not a fresh edit.
		if (savedInstanceState != null) {
			restoreData = savedInstanceState.getBoolean(RESTORE_DATA_KEY);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Always writes true, so any recreation after a state save loads with restoreData set.
		savedInstanceState.putBoolean(RESTORE_DATA_KEY, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The tournament is loaded only when the presenter has none. When the activity comes back
		// from a stopped state, the edits already in memory are kept.
		presenter.start();

		if (presenter.getTournament() == null) {
			presenter.loadTournament(restoreData);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with presenter.start in onStart.
		presenter.stop();
	}

	private void blockClick() {
		this.clicked = true;
	}

	/**
	 * Like the other edit methods, this seeds its dialog with the current values and registers
	 * this activity as the dismiss listener, so clicks are unblocked even when nothing is set.
	 */
	private void editAddons() {
		BaseDialogFragment newFragment = AddonsDialogFragment
				.newInstance(presenter.getTournament().getAddonPrice(),
						presenter.getTournament().getAddonChips(), presenter
								.getTournament().getAddonsLimit());
		newFragment.setOnDismissListener(this);
		newFragment.show(getSupportFragmentManager(), "addons");
	}

	private void editBreaks() {
		BaseDialogFragment newFragment = BreaksDialogFragment
				.newInstance(presenter.getTournament().getBreakDuration(),
						presenter.getTournament().getBreaksFrequency());
		newFragment.setOnDismissListener(this);
		newFragment.show(getSupportFragmentManager(), "breaks");
	}

	/**
	 * Passes whether the type is re-buy; the dialog hands it back as changeRebuyAddon to onBuyinSet.
	 */
	private void editBuyIn() {
		BaseDialogFragment newFragment = BuyinDialogFragment.newInstance(presenter
				.getTournament().getBuyInPrice(), presenter.getTournament()
				.getBuyInChips(), (presenter.getTournament()
				.getTournamentType() == TournamentType.RE_BUY));
		newFragment.setOnDismissListener(this);
		newFragment.show(getSupportFragmentManager(), "buyin");
	}

	private void editGameDuration() {
		DurationPicker.DurationPickerBuilder builder = new DurationPicker.DurationPickerBuilder();
		builder.setTitleResourceId(R.string.game_duration_header);
		builder.displayUnlimitedPanel(true);

		// An unlimited tournament opens the picker at UNLIMITED_TIME, not at its stored game
		// duration.
		if (presenter.getTournament().isUnLimitedTournament()) {
			builder.setInitialTime(DurationPicker.UNLIMITED_TIME);
		} else {
			builder.setInitialTime(presenter.getTournament().getGameDuration());
		}

		DurationPicker picker = builder.getInstance();
		picker.setOnDismissListener(this);
		// Shown with GAME_DURATION_DIALOG_TAG, which onDurationSet checks before it changes
		// anything.
		picker.show(getSupportFragmentManager(), GAME_DURATION_DIALOG_TAG);
	}

	private void editLevelDuration() {
		BaseDialogFragment newFragment = LevelDurationDialogFragment
				.newInstance(presenter.getTournament().getLevelDuration());
		newFragment.setOnDismissListener(this);
		newFragment.show(getSupportFragmentManager(), LEVEL_DURATION_DIALOG_TAG);
	}

	private void editRebuys() {
		BaseDialogFragment newFragment = RebuysDialogFragment.newInstance(
				presenter.getTournament().getReBuyPeriod(), presenter
						.getTournament().getReBuyPrice(), presenter
						.getTournament().getReBuyChips(), presenter
						.getTournament().getReBuyLimit());
		newFragment.setOnDismissListener(this);
		newFragment.show(getSupportFragmentManager(), "rebuys");
	}

	private void editStartingBlinds() {
		// Each item's label is "small/big" from the generated list. The index of the chosen item
		// goes to setStartingBlinds unchanged, so list order decides the stored level.
		List<ForcedBet> forcedBets = ForcedBet.generateForcedBetList(0, 9);

		String[] items = new String[forcedBets.size()];

		for (int i = 0; i < forcedBets.size(); i++) {
			items[i] = Integer.toString(forcedBets.get(i).getSmallBlind())
					+ "/"
					+ Integer.toString(forcedBets.get(i).getBigBlind());
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		builder.setTitle(getResources().getString(R.string.starting_blinds_header));
		// No dismiss listener is set on this AlertDialog; choosing an item unblocks through the
		// click handler, and cancelling unblocks through defaultCancelListener.
		builder.setOnCancelListener(defaultCancelListener);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// setStartingBlinds already redraws and unblocks, so the next two calls repeat
				// that work.
				setStartingBlinds(which);
				showTournament();
				unBlockClick();
			}

		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	private void editTournamentLateRegistration() {
		LateRegistrationDialogFragment fragment = LateRegistrationDialogFragment
				.newInstance(presenter.getTournament()
						.getLateRegistrationPeriod());
		fragment.setOnDismissListener(EditTournamentActivity.this);
		fragment.show(getSupportFragmentManager(),
				"editTournamentLateRagistration");
	}

	private void editTournamentName() {
		TournamentNameDialogFragment fragment = TournamentNameDialogFragment
				.newInstance(presenter.getTournament().getName());
		fragment.setOnDismissListener(EditTournamentActivity.this);
		fragment.show(getSupportFragmentManager(), "editTournamentNameDialog");
	}

	private void editTournamentRake() {
		RakeDialogFragment fragment = RakeDialogFragment.newInstance(presenter
				.getTournament().getRakePercent(), presenter.getTournament()
				.isRakeAll());
		fragment.setOnDismissListener(EditTournamentActivity.this);
		fragment.show(getSupportFragmentManager(), "editTournamentRakeDialog");
	}

	private void editTournamentType() {
		TournamentTypeDialogFragment fragment = TournamentTypeDialogFragment
				.newInstance(presenter.getTournament().getTournamentType());
		fragment.setOnDismissListener(EditTournamentActivity.this);
		fragment.show(getSupportFragmentManager(), "editTournamentTypeDialog");
	}

	/**
	 * Read only at the top of onClick.
	 */
	private boolean isClicked() {
		return this.clicked;
	}

	/**
	 * Safe to call more than once; several callbacks call it again after setters that already
	 * cleared the flag.
	 */
	private void unBlockClick() {
		this.clicked = false;
	}
}
