/*
 * Screen where the user picks extra players to join the running game. A list shows the game's
 * players, the picked players and the remaining active players, and a button creates a brand-new
 * player. Every user action is forwarded to SettingsPlayersPresenter, which rebuilds its row list
 * and calls showPlayers back to refill the adapter. The presenter is created and loadData is
 * called in onCreate, before onStart registers it on the event bus. Picks are saved only through
 * the Done menu item or the confirm button of the exit dialog.
 */
package com.quararix.android.apps.pokertimer.ui.board.settings.players;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.dialog.ConfirmationDialog;
import com.quararix.android.apps.pokertimer.ui.players.PlayersActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingsPlayersActivity extends BaseActivity implements ISettingsPlayersActivity,
        ConfirmationDialog.IConfirmListener, View.OnClickListener {

    /**
     * Request code for BoardNewPlayerActivity; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int NEW_PLAYER = 1;

    private Button btnAddNewPlayer;
    private ListView playersList;
    private SettingsPlayersListAdapter playersListAdapter;

    private SettingsPlayersPresenter presenter;

    public static void startNewActivity(Context context) {
        Intent intent = new Intent(context, SettingsPlayersActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void addWantsToTakePlayer(Player player) {
        presenter.addWantsToTakePlayer(player);
    }

    @Override
    public void onBackPressed() {
        // If players are picked, back asks for confirmation: confirm applies the picks and
        // finishes, cancel finishes without applying. With nothing picked, back simply closes the
        // screen.
        if(presenter.werePlayersChanged()) {
            ConfirmationDialog.getInstance(
                    getString(R.string.on_exit_dialog_title),
                    getString(R.string.on_exit_dialog_message),
                    this).show(getSupportFragmentManager(), "confirmationDialog");
        } else {
            finish();
        }
    }

    @Override
    public void onCancelPressed(DialogFragment dialogFragment) {
        // Drops the pending picks; nothing has been written yet, because the presenter sends
        // requests only in applyChanges.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The new-player button is the only view given this listener here, so the clicked view is
        // not checked.
        BoardNewPlayerActivity.startNewActivityForResult(this, PlayersActivity.NEW_PLAYER_ID, null, NEW_PLAYER);
    }

    @Override
    public void onConfirmPressed(DialogFragment dialogFragment) {
        applyChanges();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.quararix.android.apps.pokertimer.R.menu.players, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.players_done_action) {
            applyChanges();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void removePlayerFromWantsToTake(Player player) {
        presenter.removePlayerFromWantsToTake(player);
    }

    @Override
    public void showPlayers() {
        // When called from the presenter's showPlayers, the list holds at least the heading row.
        // An empty list leaves the adapter's current rows in place.
        if(!presenter.getPlayerList().isEmpty()) {
            
            playersListAdapter.clear();
            playersListAdapter.setData(presenter.getPlayerList());
            playersListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results are ignored. On success, the returned name and image URI
        // go to the presenter, which saves the player and marks it as wanting to take part once
        // the provider replies.
        if(requestCode == NEW_PLAYER && resultCode == RESULT_OK) {
            String playerName = data.getStringExtra("PLAYER_NAME");
            String playerImage =  data.getStringExtra("PLAYER_IMAGE_URI");

            presenter.addNewPlayer(playerName, playerImage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings_players);

        // The adapter starts with an empty list and is filled by showPlayers once the presenter
        // has built rows.
        List<SettingsPlayersPresenter.GamePlayerWrapper> playersWrapper = new ArrayList<SettingsPlayersPresenter.GamePlayerWrapper>();
        playersListAdapter = new SettingsPlayersListAdapter(this, this, playersWrapper);
        playersList = (ListView) findViewById(R.id.settings_players_list_view_players);
        playersList.setAdapter(playersListAdapter);

        btnAddNewPlayer = (Button) findViewById(R.id.settings_players_button_new_player);
        btnAddNewPlayer.setOnClickListener(this);

        // loadData has to run before onStart, because start triggers replies that read the lists
        // loadData sets up.
        presenter = new SettingsPlayersPresenter(this);
        presenter.loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The presenter listens for provider replies only between onStart and onStop.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        presenter.stop();
    }

    /**
     * Sends the save requests, which finish asynchronously, and closes the screen without waiting
     * for them.
     */
    private void applyChanges() {
        presenter.applyChanges();
        finish();
    }
}
