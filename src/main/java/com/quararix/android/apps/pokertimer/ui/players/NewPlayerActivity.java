/*
 * Edits a player name for a new player or a rename and returns it as an activity result. The
 * caller passes an id and the current name. The name field stays disabled until NewPlayerPresenter
 * reports through onLoad that existing names are loaded. Each text change rebuilds the contact
 * hint list. Tapping a hint or the done action goes through save, which rejects empty or duplicate
 * names and otherwise returns id, name and image uri with RESULT_OK. The presenter is registered
 * on the event bus in onStart and unregistered in onStop.
 */
package com.quararix.android.apps.pokertimer.ui.players;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;

public class NewPlayerActivity extends BaseActivity implements INewPlayerActivity, AdapterView.OnItemClickListener {

    public static final String PLAYER_NAME_KEY = "PLAYER_NAME";
    public static final String PLAYER_IMAGE_URI_KEY = "PLAYER_IMAGE_URI";
    public static final String PLAYER_ID_KEY = "PLAYER_ID";

    private EditText editName;
    private ListView contactList;

    private Context context;
    private NewPlayerPresenter presenter;
    private NewPlayerHintAdapter adapter;

    /**
     * Name passed in by the caller; save compares against it so a player can keep their own name.
     */
    private String name;
    private long playerId;

    public static void startNewActivityForResult(Activity activity, long playerId, String playerName, int requestCode) {
        Bundle parameters = new Bundle();
        parameters.putLong(PLAYER_ID_KEY, playerId);
        parameters.putString(PLAYER_NAME_KEY, playerName);

        Intent intent = new Intent(activity, NewPlayerActivity.class);
        intent.putExtras(parameters);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.players, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tapped hint saves the contact's name together with its image uri.
        NewPlayerPresenter.Contact item = (NewPlayerPresenter.Contact) parent.getItemAtPosition(position);
        save(item.getName(), item.getImageUri());
    }

    @Override
    public void onLoad() {
        editName.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.players_done_action) {
            // A typed name carries an empty image uri.
            save(editName.getText().toString(), "");
            return true;
        }
        // Returning false leaves unhandled menu items to other handlers.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_player);

        context = this;

        // Reads extras without a null check, so this activity expects to be started through
        // startNewActivityForResult, which always supplies them.
        name = getIntent().getExtras().getString(PLAYER_NAME_KEY);
        playerId = getIntent().getExtras().getLong(PLAYER_ID_KEY);

        editName = (EditText) findViewById(R.id.activity_new_player_edit_name);
        contactList = (ListView) findViewById(R.id.activity_new_player_contact_list);
        contactList.setOnItemClickListener(this);

        // an id of -1 means a new player is being created
        if (playerId == PlayersActivity.NEW_PLAYER_ID) {
            setTitle(R.string.activity_players_new_player);
        } else {
            setTitle(name);
            editName.setText(name);
            // Puts the cursor at the end of the prefilled name.
            editName.setSelection(name.length());
        }

        // Stays disabled until presenter.onLoad, so the duplicate check never runs against a
        // player name list that is not loaded yet.
        editName.setEnabled(false);
        // The listener is added after the prefilled text is set, so the prefill triggers no hint
        // lookup while presenter is still null.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getHint refills and returns the presenter's single hint list, so each new
                // adapter wraps that shared list.
                adapter = new NewPlayerHintAdapter(context, presenter.getHint(s.toString()));
                refresh();
            }
        });

        presenter = new NewPlayerPresenter(this, this);
    }

    @Override
    protected void onStart() {
        // Registers on the bus before loadData, so the reply to the player request is not missed.
        presenter.start();
        presenter.loadData();
        super.onStart();
    }

    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }

    private void refresh() {
        contactList.setAdapter(adapter);
    }

    private void result(String name, String imageUri) {
        Intent intent = new Intent();
        // playerId is returned unchanged, so the caller can tell a new player (NEW_PLAYER_ID) from
        // a rename.
        intent.putExtra(PLAYER_ID_KEY, playerId);
        intent.putExtra(PLAYER_IMAGE_URI_KEY, imageUri);
        intent.putExtra(PLAYER_NAME_KEY, name);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void save(String name, String imageUri) {
        // Surrounding spaces are dropped: "  Ann " is saved as "Ann", and a name of only spaces
        // counts as empty.
        name = name.trim();
        if (TextUtils.isEmpty(name)) {
            showToastMessage(R.string.player_name_is_empty);
        } else {
            // A case-insensitive match with the original name skips the duplicate check, so
            // renaming "ann" to "Ann" is accepted.
            if (name.equalsIgnoreCase(this.name)) {
                result(name, imageUri);
            } else {
                if (presenter.isNameExist(name)) {
                    showToastMessage(R.string.activity_new_player_player_exist);
                } else {
                    result(name, imageUri);
                }
            }
        }
    }
}
