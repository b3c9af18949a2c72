/*
 * A screen for choosing which players take part in the app's temporary tournament, driven by
 * EditPlayersPresenter, which holds the working list and calls showPlayers back whenever it
 * rebuilds the rows. onCreate reads the mode, builds an empty adapter and has the presenter copy
 * the tournament's players. The presenter listens for data only between onStart and onStop, and
 * start() requests the active players. In tournament mode leaving starts a game once enough
 * players are picked. Otherwise, done saves the selection, and back asks first if the selection
 * differs.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.players;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.board.BoardActivity;
import com.quararix.android.apps.pokertimer.ui.dialog.ConfirmationDialog;
import com.quararix.android.apps.pokertimer.ui.edittournament.players.EditPlayersPresenter.PlayerWrapper;
import com.quararix.android.apps.pokertimer.ui.players.NewPlayerActivity;
import com.quararix.android.apps.pokertimer.ui.players.PlayersActivity;
import com.quararix.android.apps.pokertimer.utils.SoundNotification;

import java.util.ArrayList;
import java.util.List;

public class EditPlayersActivity extends BaseActivity implements View.OnClickListener,
		ConfirmationDialog.IConfirmListener, IEditPlayersActivity {

	/**
	 * Key of the int extra written by startNewActivity and read unconditionally in onCreate, so
	 * the activity must be launched through that method.
	 */
	private static final String MODE = "mode";
	/**
	 * Request code that lets onActivityResult recognise the reply from NewPlayerActivity.
	 */
	private static final int NEW_PLAYER = 1;

	private ListView playersList;
	private Button btnAddNewPlayer;

	private EditPlayersListAdapter playersListAdapter;
	private EditPlayersPresenter presenter;

	private int mode;

	/**
	 * Starts EditPlayersActivity
	 * 
	 * @param context
	 * @param mode
	 */
	public static void startNewActivity(Context context, int mode) {
		Bundle bundle = new Bundle();
		bundle.putInt(MODE, mode);

		Intent intent = new Intent(context, EditPlayersActivity.class);
		intent.putExtras(bundle);

		context.startActivity(intent);
	}

	@Override
	public void addPlayerInTournament(Player player) {
		presenter.addPlayerInTournament(player);
	}

	@Override
	public void onBackPressed() {
		// mode -1: players are chosen for a new game
		if (mode == Constants.GAME_TOURNAMENT) {
			// Back never leaves this screen without a game: below the minimum it only warns and
			// stays.
			if (presenter.getEditablePlayers().size() < presenter
					.getMinimumLimit()) {
				showToastMessage(R.string.edit_tournament_players_few_players);
			} else {
				presenter.startNewGame();
			}
		} else {
			// The presenter compares its working copy with the list stored in the tournament.
			if (presenter.werePlayersChanged()) {
				ConfirmationDialog.getInstance(
						getString(R.string.on_exit_dialog_title),
						getString(R.string.on_exit_dialog_message), this).show(
						getSupportFragmentManager(), "confirmationDialog");
			} else {
				finish();
			}
		}
	}

	@Override
	public void onCancelPressed(DialogFragment fragment) {
		// Cancel in the exit dialog closes without calling applyChanges, so the edits are
		// discarded.
		finish();
	}

	@Override
	public void onClick(View v) {
		// The created player comes back through onActivityResult under NEW_PLAYER.
		NewPlayerActivity.startNewActivityForResult(this,
				PlayersActivity.NEW_PLAYER_ID, null, NEW_PLAYER);
	}

	@Override
	public void onConfirmPressed(DialogFragment fragment) {
		applyChanges();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.players, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.players_done_action:
			applyChanges();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void removePlayerFromTournament(Player player) {
		presenter.removePlayerFromTournament(player);
	}

	@Override
	public void showPlayers() {
		// When the rebuilt list is empty, the adapter keeps showing its previous rows.
		if (!presenter.getPlayerList().isEmpty()) {
			playersListAdapter.clear();
			playersListAdapter.setData(presenter.getPlayerList());
			playersListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void startNewGame() {
		// The start sound plays only when notifications are enabled in the settings.
		if (PokerTimerApplication.getInstance().getSettings().isNotificationEnabled()) {
			SoundNotification
					.playAudioNotification(PokerTimerApplication.getInstance(),
							GameEvent.START_GAME);
		}

		BoardActivity.startBoardActivity(this);

		// Finishing means back from the board does not return to this picker.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored. The presenter saves the player, then adds the stored copy
		// to both lists once the database replies.
		if (requestCode == NEW_PLAYER && resultCode == RESULT_OK) {
			String playerName = data
					.getStringExtra("PLAYER_NAME");
			String imageUri = data
					.getStringExtra("PLAYER_IMAGE_URI");
			presenter.addNewPlayer(playerName, imageUri);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mode = getIntent().getExtras().getInt(MODE);
		setContentView(R.layout.activity_edit_players);

		// The adapter starts empty, and rows appear only when the presenter later calls
		// showPlayers.
		List<PlayerWrapper> playerList = new ArrayList<PlayerWrapper>();
		playersListAdapter = new EditPlayersListAdapter(this, this, playerList);

		playersList = (ListView) findViewById(R.id.edit_players_list_view_players);
		playersList.setAdapter(playersListAdapter);

		btnAddNewPlayer = (Button) findViewById(R.id.edit_players_button_new_player);
		btnAddNewPlayer.setOnClickListener(this);

		// loadData only copies the tournament's players, so nothing is drawn until start()
		// receives the active player list.
		presenter = new EditPlayersPresenter(this);
		presenter.loadData();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Each onStart re-requests the active players, which also refreshes rows after returning
		// from another screen.
		presenter.start();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Unregistering here means database replies arriving while the screen is stopped are not
		// delivered to the presenter.
		presenter.stop();
	}

	/**
	 * Applies changes and closes activity
	 */
	private void applyChanges() {
		// Same minimum check as back. In edit mode, done saves and closes without a confirmation.
		if (mode == Constants.GAME_TOURNAMENT) {
			if (presenter.getEditablePlayers().size() >= presenter
					.getMinimumLimit()) {
				presenter.startNewGame();
			} else {
				showToastMessage(R.string.edit_tournament_players_few_players);
			}
		} else {
			presenter.applyChanges();
			finish();
		}
	}
}
