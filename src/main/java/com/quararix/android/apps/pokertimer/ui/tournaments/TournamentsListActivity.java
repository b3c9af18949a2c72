/*
 * Lists the stored tournament templates as swipeable pages, either all of them or only favorites
 * depending on the mode passed in the launch extras, and starts a game from the page being shown.
 * TournamentsListPresenter owns the list and fetches it through ITournaments; results come back as
 * tagged DataReceived events on the EventBus and are handed over through setTournamentList and
 * updateTournamentListView. Both objects subscribe from onStart until onStop and filter events by
 * tag. Starting a game re-requests the list with this activity's own tags and takes the entry at
 * the current pager index. It then stores the new game and waits for its id before opening the
 * board. A counter ignores further taps until the previous action's dialog, callback or return to
 * the screen releases it.
 */
package com.quararix.android.apps.pokertimer.ui.tournaments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.provider.DataReceived;
import com.quararix.android.apps.pokertimer.provider.IGames;
import com.quararix.android.apps.pokertimer.provider.ITournaments;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.board.BoardActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.EditTournamentActivity;
import com.quararix.android.apps.pokertimer.ui.edittournament.players.EditPlayersActivity;
import com.quararix.android.apps.pokertimer.utils.SoundNotification;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TournamentsListActivity extends BaseActivity implements ITournamentsListActivity, ViewPager.OnPageChangeListener, View.OnClickListener, DialogInterface.OnDismissListener {
	/**
	 * Tags carry the class name so that this activity's list and new-game replies can be told
	 * apart from the presenter's replies, which arrive on the same bus.
	 */
	private static final String TAG_NEW_GAME = TournamentsListActivity.class.getSimpleName() + "_new_game";

	private static final String TAG_FAVORITE_TOURNAMENTS = TournamentsListActivity.class.getSimpleName() + "_favorite_tournaments";

	private static final String TAG_TOURNAMENTS = TournamentsListActivity.class.getSimpleName() + "_tournaments";

	/**
	 * Bundle key that keeps the pager position across recreation; it is applied once the list is
	 * delivered.
	 */
	private static String SELECTED_TOURNAMENT_POSITION_KEY = "SELECTED_TOURNAMENT_POSITION_KEY";

	private static final int MIN_PLAYER_COUNT = 2;

	private static String MODE = "mode";

	private IGames games;
	/** Pager adapter. */
	private TournamentInfoFragmentAdapter pagerAdapter;
	/** View pager. */
	private ViewPager fragmentPager;
	/** Pager Indicator. */
	private PagerTabStrip fragmentTitles;
	/** Button for start tournament. */
	private Button startTournament;
	/** Layout with tournament data. */
	private LinearLayout layoutDataTournament;
	/** Layout with start tournament button. */
	private LinearLayout layoutStartTournament;
	/** TextView for show when tournament list are empty. */
	private TextView emptyList;
	/** Selected tournament in ViewPager. */
	private int selectedTournamentPosition;
	/** Action menu. */
	private Menu actionMenu;
	/** Storage for action menu state to prevent set states before action menu will prepared. */
	private ActionBarMenuStateHolder actionMenuState;

	/**
	 * Count of pending actions. Clicks and menu actions are ignored while it is nonzero; it is
	 * raised in blockClick and lowered, never below zero, in unBlockClick.
	 */
	private int clicked;

	/**
	 * Set only by onActivityResult, so that the next list delivery selects the returned tournament
	 * instead of the saved position.
	 */
	private boolean isActivityResult = false;
	
	private Button tournamentFavorite;
	
	private TournamentsListPresenter presenter;
	
	private int mode = Constants.ALL_TEMPLATE_MODE;
	/**
	 * Id returned by the editor; -1 until a successful edit result arrives.
	 */
	private long tournamentId = -1;

	/**
	 * Holds the game between games.requestAdd and the TAG_NEW_GAME reply, which supplies its id.
	 */
	private Game newGame;
	private ITournaments tournaments;

	/**
	 * Launches this screen with the list mode stored under MODE, where onCreate reads it back.
	 */
	public static void startNewActivity(Context context, int mode) {
		Bundle bundle = new Bundle();
		bundle.putInt(MODE, mode);
		Intent intent = new Intent(context, TournamentsListActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void deleteTournament() {
		// Removes the template on the page currently shown; the view refreshes only after the
		// removal reply reaches onTournamentRemoved.
		presenter.deleteTemplate(fragmentPager.getCurrentItem());
	}

	@Override
	public void onClick(View v) {
		// Closing the banner skips the click block and records in the application that it was
		// closed, so onCreate no longer wires the close button.
		if (v.getId() == R.id.banner_close) {
			findViewById(R.id.banner_layout).setVisibility(View.GONE);
			PokerTimerApplication.getInstance().setBannerClosed(true);
			return;
		}
		// While an earlier action is pending the tap is dropped. Otherwise the counter is raised
		// here and released later by onDismiss, onResume or onFavoriteStateChanged.
		if (isClicked()) {
			return;
		}
		blockClick();
		switch (v.getId()) {
		case R.id.tournament_list_button_start_tournament:
			onPressNewGameButton((Game) PokerTimerApplication.getInstance().getGameInstance());
			break;
		case R.id.tournament_btn_edit:
			editTournament();
			break;
		}
		/* Favorite */
		if (v.equals(tournamentFavorite)) {
			changeFavoriteState();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is cleared before inflating so repeated calls don't add the items twice. It is
		// kept for refreshActionMenu.
		menu.clear();
		getMenuInflater().inflate(R.menu.tournaments_list, menu);
		actionMenu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any dialog shown with this listener releases one pending click when it closes, whichever
		// button was pressed.
		unBlockClick();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(DataReceived<?> event) {
		// Both list replies pick the tournament at the current pager index from the freshly loaded
		// list before starting a game.
		if (event.getTag().equals(TAG_TOURNAMENTS)) {
			onStartNewGame((Tournament) ((List<?>) event.getData()).get(fragmentPager.getCurrentItem()));
		} else if (event.getTag().equals(TAG_FAVORITE_TOURNAMENTS)) {
			onStartNewGame((Tournament) ((List<?>) event.getData()).get(fragmentPager.getCurrentItem()));
		} else if (event.getTag().equals(TAG_NEW_GAME)) {
			// The storage reply carries the id of the added game, which is set before the board is
			// opened.
			newGame.setId((Long) event.getData());
			runNewGame();
		}
	}

	@Override
	public void onFavoriteStateChanged() {
		// In favorite mode the presenter has already dropped the toggled entry, so the change is
		// handled like a removal. In all mode only the button text is refreshed.
		switch (mode) {
		case Constants.ALL_TEMPLATE_MODE:
			setFavoriteButtonState(pagerAdapter.getList().get(fragmentPager.getCurrentItem()).isFavorite());
			break;
		case Constants.FAVORITE_TEMPLATE_MODE:
			onTournamentRemoved();
			break;
		}
		unBlockClick();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While blocked, the selection is passed to the default handling without starting
		// anything.
		if (isClicked()) {
			return super.onOptionsItemSelected(item);
		}
		blockClick();
		switch (item.getItemId()) {
		case R.id.action_delete:
			DeleteSelectedTournamentFragmentDialog dialog = new DeleteSelectedTournamentFragmentDialog();
			dialog.setOnDismissListener(this);
			dialog.show(getSupportFragmentManager(), "deleteSelectedTournament");
			return true;
		case R.id.action_new:
			newTournament();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Stored so that onSaveInstanceState and editTournament use the page last shown.
		selectedTournamentPosition = position;
		setFavoriteButtonState(pagerAdapter.getList().get(position).isFavorite());
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// The menu kept here lets refreshActionMenu apply the visibility values stored in
		// actionMenuState.
		actionMenu = menu;
		refreshActionMenu();
		return true;
	}

	public void onPressNewGameButton(Game gameInstance) {
		// A game can start right away only when there is none or it is stopped; otherwise a dialog
		// is shown first.
		if (gameInstance == null || gameInstance.getGameState() == GameState.STOP) {
			startNewGame();
		} else {
			FinishCurrentGameFragmentDialog dialog = new FinishCurrentGameFragmentDialog();
			dialog.setOnDismissListener(this);
			dialog.show(getSupportFragmentManager(), "finishRunningGame");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from another screen releases the click held by the action that opened it, and
		// the pages are rebuilt in case data changed there.
		unBlockClick();
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
		refreshActionMenu();
	}

	@Override
	public void onTournamentRemoved() {
		// With no pages left the empty message is shown. Otherwise the current page index is
		// re-read to refresh the favorite button.
		if (pagerAdapter.getCount() < 1) {
			hideList();
		} else {
			pagerAdapter.notifyDataSetChanged();
			// The page shown may keep its index, so its favorite button is set here too.
			onPageSelected(fragmentPager.getCurrentItem());
			unBlockClick();
		}
	}

	@Override
	public void setTournamentList(List<Tournament> list) {
		pagerAdapter.setList(list);
		pagerAdapter.notifyDataSetChanged();

		// After an edit the pager jumps to the edited tournament; an id not found gives position
		// 0.
		if (isActivityResult) {
			selectedTournamentPosition = presenter.getPositionByTournamentId(tournamentId);
			isActivityResult = false;
		}
		// Runs on every delivery, so a restored or edited position is applied once pages exist.
		fragmentPager.setCurrentItem(selectedTournamentPosition);
	}

	@Override
	public void startNewGame() {
		// Any running game is finished before the list is requested again; the chosen tournament
		// is picked when that reply reaches onEventMainThread.
		finishCurrentGame();
		switch (mode) {
		case Constants.ALL_TEMPLATE_MODE:
			tournaments.requestAllTournaments(TAG_TOURNAMENTS);
			break;
		case Constants.FAVORITE_TEMPLATE_MODE:
			tournaments.requestAllFavoriteTournaments(TAG_FAVORITE_TOURNAMENTS);
			break;
		}
	}

	@Override
	public void updateTournamentListView() {
		// A null or empty list shows the empty message.
		if (pagerAdapter.getList() != null && !pagerAdapter.getList().isEmpty()) {
			showList();
		} else {
			hideList();
			return;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (resultCode == RESULT_OK) {
			// The extra named "position" carries the tournament id sent back by the editor.
			tournamentId = data.getLongExtra("position", -1);
			isActivityResult = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras the mode stays ALL_TEMPLATE_MODE.
			mode = bundle.getInt(MODE);
		}

		if (savedInstanceState != null) {
			selectedTournamentPosition = savedInstanceState.getInt(SELECTED_TOURNAMENT_POSITION_KEY, 0);
		}

		setContentView(R.layout.activity_tournament_list);

		pagerAdapter = new TournamentInfoFragmentAdapter(this, getSupportFragmentManager());
		fragmentPager = (ViewPager) findViewById(R.id.tournament_list_pager);
		fragmentPager.setAdapter(pagerAdapter);
		fragmentPager.addOnPageChangeListener(this);

		fragmentTitles = (PagerTabStrip) findViewById(R.id.tournament_list_pager_indicator);
		fragmentTitles.setTextColor(getResources().getColor(R.color.black));
		fragmentTitles.setTabIndicatorColor(getResources().getColor(R.color.text_green));
		fragmentTitles.setDrawFullUnderline(true);

		startTournament = (Button) findViewById(R.id.tournament_list_button_start_tournament);
		startTournament.setOnClickListener(this);

		findViewById(R.id.tournament_btn_edit).setOnClickListener(this);

		tournamentFavorite = (Button) findViewById(R.id.tournament_btn_favorite);
		tournamentFavorite.setOnClickListener(this);

		layoutDataTournament = (LinearLayout) findViewById(R.id.tournament_list_layout_data_tournament);

		layoutStartTournament = (LinearLayout) findViewById(R.id.tournament_list_layout_start_tournament);

		emptyList = (TextView) findViewById(R.id.tournament_list_text_empty_list);
		
		// The presenter is created after the views exist; it begins loading only in onStart.
		presenter = new TournamentsListPresenter(this, mode);

		actionMenuState = new ActionBarMenuStateHolder();
		// Favorites mode hides the "new" action and uses its own title. The delete action stays
		// hidden until showList finds a non-empty list.
		if (mode == Constants.FAVORITE_TEMPLATE_MODE) {
			actionMenuState.newButtonVisibility = false;
			setTitle(R.string.lable_favorites);
		} else {
			actionMenuState.newButtonVisibility = true;
			setTitle(R.string.label_my_tournaments);
		}
		actionMenuState.deleteButtonVisibility = false;
		
		tournaments = PokerTimerApplication.getInstance().getTournaments();
		games = PokerTimerApplication.getInstance().getGames();
		
		// The banner starts hidden in every case; the close listener is set only if it was not
		// closed earlier.
		findViewById(R.id.banner_layout).setVisibility(View.GONE);
		if (!PokerTimerApplication.getInstance().isBannerClosed()) {
			findViewById(R.id.banner_close).setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(SELECTED_TOURNAMENT_POSITION_KEY, selectedTournamentPosition);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registering before presenter.start lets this activity receive replies to requests made
		// from here.
		EventBus.getDefault().register(this);
		presenter.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The presenter is stopped first, so it stops taking replies once the screen is no longer
		// visible.
		presenter.stop();
		EventBus.getDefault().unregister(this);
	}

	private void blockClick() {
		clicked++;
	}

	private void changeFavoriteState() {
		presenter.switchFavorite(fragmentPager.getCurrentItem());
	}

	private void editTournament() {
		selectedTournamentPosition = fragmentPager.getCurrentItem();
		// The editor gets both the page index and that page's id; an empty list gives id 0.
		EditTournamentActivity.startNewActivityForResult(TournamentsListActivity.this, selectedTournamentPosition, presenter.getTournamentIdByPosition(selectedTournamentPosition));
	}

	private void finishCurrentGame() {
		Game gameInstance = (Game) PokerTimerApplication.getInstance().getGameInstance();
		// A stopped game is left as it is; any other state is finished.
		if (gameInstance != null && gameInstance.getGameState() != GameState.STOP) {
			gameInstance.finish();
		}
	}

	private void hideList() {
		// The empty message depends on the mode: the all-tournaments text or the favorites text.
		if (mode == Constants.ALL_TEMPLATE_MODE) {
			emptyList.setText(R.string.tournament_list_is_empty);
		} else {
			emptyList.setText(R.string.favorite_list_is_empty);
		}
		fragmentTitles.setVisibility(View.GONE);
		fragmentPager.setVisibility(View.GONE);
		startTournament.setVisibility(View.GONE);
		layoutStartTournament.setVisibility(View.GONE);
		layoutDataTournament.setVisibility(View.GONE);
		emptyList.setVisibility(View.VISIBLE);
		// With no list there is nothing to delete, so the delete action is hidden.
		actionMenuState.deleteButtonVisibility = false;
		refreshActionMenu();
	}

	private boolean isClicked() {
		return clicked != 0;
	}

	private void newTournament() {
		// NEW_TOURNAMENT marks a new tournament without an existing template
		EditTournamentActivity.startNewActivityForResult(TournamentsListActivity.this, Constants.NEW_TOURNAMENT, Constants.NEW_TOURNAMENT);
	}

	/**
	 * Example: a template with one player goes to the player editor, while one with two or more
	 * starts a game directly.
	 */
	private void onStartNewGame(Tournament selectedTournament) {
		if (selectedTournament.getPlayers().size() < MIN_PLAYER_COUNT) {
			// Fewer than two players: a copy is handed to the player editor, opened in its new-game
			// mode, instead of starting a game.
			PokerTimerApplication.getInstance().setTempTournament(Tournament.deepCopy(selectedTournament));
			EditPlayersActivity.startNewActivity(TournamentsListActivity.this, Constants.GAME_TOURNAMENT);
		} else {
			// The game runs on a copy from Tournament.deepCopy, and its callbacks go through
			// MainThreadExecutor.
			newGame = new Game();
			newGame.setTournament(Tournament.deepCopy(selectedTournament));
			newGame.setCallbackExecutor(new MainThreadExecutor());
			newGame.start();
			// As in EditPlayersPresenter.startNewGame: no late registration skips straight past it.
			if (newGame.getRemainedLateRegistrationTimer() == 0) {
				newGame.goToLateRegistrationPeriodIsOverState();
			}
			// The game is stored first; runNewGame waits for the TAG_NEW_GAME reply carrying the
			// id.
			games.requestAdd(TAG_NEW_GAME, newGame);
		}
	}

	private void refreshActionMenu() {
		if (actionMenu != null) {
			// Without a menu yet the values wait in actionMenuState until onPrepareOptionsMenu
			// calls this method.
			actionMenu.findItem(R.id.action_delete).setVisible(actionMenuState.deleteButtonVisibility);
			actionMenu.findItem(R.id.action_new).setVisible(actionMenuState.newButtonVisibility);
		}
	}

	private void runNewGame() {
		final PokerTimerApplication application = PokerTimerApplication.getInstance();
		// The new game becomes the application's current game before the start sound plays (if
		// enabled) and the board opens.
		application.setGameInstance(newGame);
		if (application.getSettings().isNotificationEnabled()) {
			SoundNotification.playAudioNotification(application, GameEvent.START_GAME);
		}
		BoardActivity.startBoardActivity(TournamentsListActivity.this);
	}

	private void setFavoriteButtonState(boolean favorite) {
		if (favorite) {
			tournamentFavorite.setText(getString(R.string.unfavorite));
		} else {
			tournamentFavorite.setText(getString(R.string.favorite));
		}
	}

	private void showList() {
		emptyList.setVisibility(View.GONE);
		startTournament.setVisibility(View.VISIBLE);
		layoutStartTournament.setVisibility(View.VISIBLE);
		layoutDataTournament.setVisibility(View.VISIBLE);
		// Syncs the favorite button text with the page the pager is showing.
		onPageSelected(fragmentPager.getCurrentItem());
		fragmentTitles.setVisibility(View.VISIBLE);
		fragmentPager.setVisibility(View.VISIBLE);
		actionMenuState.deleteButtonVisibility = true;
		refreshActionMenu();
	}

	private void unBlockClick() {
		// Stops at zero, so extra releases, such as onResume with nothing pending, don't build up
		// credit.
		if (clicked != 0) {
			clicked--;
		}
	}

	/**
	 * Class ActionBarMenuStateHolder is a state holder for Action bar menu. This is need to prevent state setting before onCreateOptionsMenu() is called.
	 */
	private static class ActionBarMenuStateHolder {

		/** Delete button visibility. */
		private boolean deleteButtonVisibility;

		/** New button visibility. */
		private boolean newButtonVisibility;
	}
}
