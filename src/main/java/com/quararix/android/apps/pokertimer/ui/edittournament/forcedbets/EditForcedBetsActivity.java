/*
 * Hosts the screen for editing a tournament's forced bets. onCreate reads the mode and last
 * blocked position from the launch extras, wires a ListView with a non-selectable header to the
 * list adapter, and hands loading to the presenter, which calls back into showForcedBets. Leaving
 * by back or by the done action first pulls focus to the window so pending field corrections run.
 * Done applies the edits, while back asks for confirmation only when the presenter reports
 * changes. The presenter saves a snapshot in onStop, and the flag written in onSaveInstanceState
 * tells a recreated screen to reload that snapshot instead of the tournament's bets.
 */
package com.quararix.android.apps.pokertimer.ui.edittournament.forcedbets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.ForcedBet;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.dialog.ConfirmationDialog;

import java.util.ArrayList;

public class EditForcedBetsActivity extends BaseActivity implements ConfirmationDialog.IConfirmListener, IEditForcedBetsActivity {

    /**
     * Extra key for the index of the last level that must stay read-only; the adapter disables
     * rows at or below it.
     */
    protected static String LAST_BLOCKED_POSITION = "last_blocked_position";

    protected final static String MODE = "mode";

    private EditForcedBetsPresenter presenter;

    private EditForcedBetsListAdapter forcedBetsListAdapter;

    private ListView forcedbetsList;

    private static final String RESTORE_DATA_KEY = "RESTORE_DATA";

    /**
     * Starts EditForcedBetsActivity
     *
     * @param context
     * @param mode    -1 edits the forced bets of the running game's tournament, any other value
     *                edits the forced bets of the temporary tournament.
     */
    public static void startActivity(Context context, int mode, int lastBlockedPosition) {

        // Both values travel as intent extras and are read back in onCreate.
        Bundle data = new Bundle();
        data.putInt(MODE, mode);
        data.putInt(LAST_BLOCKED_POSITION, lastBlockedPosition);
        Intent intent = new Intent(context, EditForcedBetsActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // Moving focus to the decor view takes it off any bet field, so the adapter's focus-loss
        // handler turns a zero blind into the minimum before the change check runs.
        getWindow().getDecorView().requestFocus();

        if (presenter.wereBetsChanged()) {

            ConfirmationDialog dialog = ConfirmationDialog.getInstance(getString(R.string.on_exit_dialog_title),
                    getString(R.string.on_exit_dialog_message), this);

            dialog.show(getSupportFragmentManager(), "confirmationDialog");

        } else {
            finish();
        }
    }

    @Override
    public void onCancelPressed(DialogFragment dialog) {
        // Cancelling discards the edits: the screen closes without applying them, and the
        // tournament keeps its bets.
        finish();
    }

    @Override
    public void onConfirmPressed(DialogFragment dialog) {
        // Confirming the exit dialog keeps the edits by writing them into the tournament before
        // closing.
        presenter.applyChanges();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.forced_bets, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.edit_forced_bets_done_action:
                // Same focus move as in onBackPressed, so zero blinds are corrected before being
                // applied.
                getWindow().getDecorView().requestFocus();
                presenter.applyChanges();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void showForcedBets() {

        // An empty list hides the view entirely rather than showing only the header.
        if (presenter.getEditableBets().isEmpty()) {
            forcedbetsList.setVisibility(View.GONE);
        } else {
            forcedBetsListAdapter.clear();
            // The adapter receives the presenter's bet objects, so the row text watchers edit
            // those objects directly and applyChanges later passes them to the tournament.
            forcedBetsListAdapter.setData(presenter.getEditableBets());
            forcedBetsListAdapter.setLastBlockedPosition(presenter.getLastBlockedPosition());
            forcedBetsListAdapter.notifyDataSetChanged();
            forcedbetsList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle data = getIntent().getExtras();
        // Defaults used when started without extras: mode 0, and -1, which leaves every row
        // editable.
        int mode = 0;
        int lastBlockedPosition = -1;

        if (data != null) {
            mode = data.getInt(MODE);
            lastBlockedPosition = data.getInt(LAST_BLOCKED_POSITION);
        }

        setContentView(R.layout.activity_edit_forced_bets);
        ArrayList<ForcedBet> bets = new ArrayList<ForcedBet>();
        forcedBetsListAdapter = new EditForcedBetsListAdapter(this, bets, lastBlockedPosition);

        forcedbetsList = (ListView) findViewById(R.id._edit_forced_bets_list_bets);
        View listHeader = getLayoutInflater().inflate(R.layout.list_header_edit_forced_bets, null);
        // Passing false for isSelectable keeps the header from being clicked; the header also
        // shifts ListView positions by one relative to adapter positions.
        forcedbetsList.addHeaderView(listHeader, null, false);
        forcedbetsList.setAdapter(forcedBetsListAdapter);
        presenter = new EditForcedBetsPresenter(this, mode, lastBlockedPosition);


        // Restore only after a recreation such as rotation; a fresh launch ignores any snapshot
        // left by an earlier visit and reloads from the tournament.
        boolean needRestore = false;
        if (savedInstanceState != null) {
            needRestore = savedInstanceState.getBoolean(RESTORE_DATA_KEY);
        }
        presenter.loadData(needRestore);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Flag read in onCreate when the activity is recreated, telling the presenter that its
        // saved snapshot belongs to this session.
        outState.putBoolean(RESTORE_DATA_KEY, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the current edits so a recreated screen can restore them.
        presenter.onStop();
    }


}
