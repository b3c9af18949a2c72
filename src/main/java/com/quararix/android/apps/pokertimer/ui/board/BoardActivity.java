/*
 * Runs the board screen of a live poker tournament: level, break, late-registration and game
 * timers, blinds and ante, bank, prize split and the player list. onCreate takes the shared game
 * from the application, builds a BoardPresenter over it and this screen, and lays the views out by
 * orientation. onResume redraws everything from the game's current state, and the IBoardActivity
 * callbacks update single parts as the game moves on. Player actions picked in dialogs come back
 * through the perform methods, which change the Player, save it through IGames and refresh the
 * list. Stopping the game and the end of late registration go through BoardPrizesActivity, whose
 * result arrives in onActivityResult.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.Constants;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.provider.IGames;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;
import com.quararix.android.apps.pokertimer.ui.board.settings.BoardSettingsActivity;
import com.quararix.android.apps.pokertimer.ui.customview.EllipsisTextView;
import com.quararix.android.apps.pokertimer.ui.dialog.ConfirmationDialog;
import com.quararix.android.apps.pokertimer.utils.DoubleToString;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;
import com.google.android.libraries.cast.companionlibrary.cast.DataCastManager;

import java.util.ArrayList;

public class BoardActivity extends BaseActivity
        implements IBoardActivity, View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener, ConfirmationDialog.IConfirmListener, EllipsisTextView.EllipsisListener {

    /**
     * Request code for the prize screen opened when the game reaches the late-registration state;
     * onActivityResult tells it apart from the stop request.
     */
    private static final int DISTRIBUTION_PRIZE_FUND_REGISTRATION_PERIOD_IS_OVER = 5;
    /**
     * Request code for the prize screen opened by Stop while late registration still has time
     * left.
     */
    private static final int DISTRIBUTION_PRIZE_FUND_PRESS_STOP = 7;
    /**
     * Added to the tournament's game duration, in the same unit as getGameDuration(), when more
     * time is granted.
     */
    private static final int STANDARD_GAME_DURATION_EXTRA = 30;
    /**
     * Bundle key for previousStateWasBreak, so the break label survives recreation.
     */
    private static final String PREVIOUS_GAME_STATE_WAS_BREAK_KEY = "PREVIOUS_GAME_STATE_WAS_BREAK";
    /**
     * Bundle key for the saved view state of the timers layout.
     */
    private static final String BOARD_LAYOUT_STATE_KEY = "BOARD_LAYOUT_STATE";

    private IGame game;
    private IGames games;

    private TextView levelDuration;
    private TextView toBreakDuration;
    private TextView gameDuration;
    private TextView blinds;
    private TextView ante;
    private TextView level;
    private TextView bank;
    private EllipsisTextView distributionPrizeFund;
    private LinearLayout distributionPrizeFundLayout;
    private ImageButton btnDistributionPrizeFundInfo;
    private TextView meanStack;
    private TextView lateRegistrationDuration;
    private TextView lateRegistrationTitle;

    private TextView textPlayer;
    private TextView textRebuy;
    private TextView textAddon;
    private TextView textStatus;
    private TextView textEntered;

    private Button pause;

    private BoardAdapter adapter;
    private ListView playersView;
    private BoardPresenter presenter;
    private DataCastManager castManager;

    /**
     * Count of open dialogs that block row, menu and info clicks; zero means clicks are allowed.
     */
    private int clicked;

    /**
     * Set by gameOver; onCreateOptionsMenu then shows no menu.
     */
    private boolean gameIsOver;

    /**
     * Whether the last break callback started a break rather than ended one; gameOver reads it to
     * keep the break label.
     */
    private boolean previousStateWasBreak;

    /**
     * Set in onActivityResult after the stop-time prize screen, so onResume opens the prize dialog
     * once the presenter has resumed.
     */
    private boolean onResumeAfterStopPressAndDistributionPrize = false;

    public static void startBoardActivity(Context context) {
        context.startActivity(new Intent(context, BoardActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);

        // The board stays on screen during play, so the display must not sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final PokerTimerApplication pokerTimerApplication = PokerTimerApplication.getInstance();
        castManager = DataCastManager.getInstance();
        game = pokerTimerApplication.getGameInstance();
        games = pokerTimerApplication.getGames();

        // Without a game in the application there is nothing to show, so the activity closes and
        // no views are set up.
        if (game == null) {
            finish();
        } else {
            setTitle(game.getTournament().getName());
            presenter = new BoardPresenter(game, this);
            adapter = new BoardAdapter(BoardActivity.this, R.layout.list_item_board_players, new ArrayList<Player>(), game);

            playersView = (ListView) findViewById(R.id.board_list_view_players);
            View root = null;
            // In the default orientation the board block is inflated and added as the first list
            // header, so it scrolls with the players. In landscape it is already part of the
            // activity layout. The lookups below read from root, so the resource must hold one of
            // these two values.
            String orientation = this.getString(R.string.orientation);
            if ("default".equals(orientation)) {
                root = getLayoutInflater().inflate(R.layout.board_layout, null, false);
                playersView.addHeaderView(root);
            }
            if ("landscape".equals(orientation)) {
                root = findViewById(R.id.game_board_layout);
            }

            levelDuration = (TextView) root.findViewById(R.id.board_level_duration);
            toBreakDuration = (TextView) root.findViewById(R.id.board_tobreak_duration);
            lateRegistrationDuration = (TextView) root.findViewById(R.id.board_late_registration_duration);
            lateRegistrationTitle = (TextView) root.findViewById(R.id.board_late_registration_duration_desc);
            gameDuration = (TextView) root.findViewById(R.id.board_game_duration);
            blinds = (TextView) root.findViewById(R.id.board_blinds);
            level = (TextView) root.findViewById(R.id.board_level);
            ante = (TextView) root.findViewById(R.id.board_ante);

            bank = (TextView) root.findViewById(R.id.board_bank);
            distributionPrizeFund = (EllipsisTextView) root.findViewById(R.id.board_distribution_prize_fund);
            distributionPrizeFund.addEllipsisListener(this);
            btnDistributionPrizeFundInfo = (ImageButton) root.findViewById(R.id.board_distribution_prize_fund_info);
            btnDistributionPrizeFundInfo.setOnClickListener(this);
            distributionPrizeFundLayout = (LinearLayout) root.findViewById(R.id.board_distribution_prize_fund_layout);
            meanStack = (TextView) root.findViewById(R.id.board_mean_stack);

            // The column header goes in as a second list header, after the board block, so it sits
            // directly above the player rows.
            View headerView = getLayoutInflater().inflate(R.layout.list_header_board_players, null, false);

            textPlayer = (TextView) headerView.findViewById(R.id.board_player);
            textRebuy = (TextView) headerView.findViewById(R.id.board_rebuy);
            textAddon = (TextView) headerView.findViewById(R.id.board_addon);
            textStatus = (TextView) headerView.findViewById(R.id.board_status);
            textEntered = (TextView) headerView.findViewById(R.id.board_entered);

            root.findViewById(R.id.board_btn_stop).setOnClickListener(this);

            pause = (Button) root.findViewById(R.id.board_btn_pause);
            pause.setOnClickListener(this);

            playersView.addHeaderView(headerView);
            playersView.setOnItemClickListener(this);
            playersView.setAdapter(adapter);

            // Rebuy and addon columns appear only in RE_BUY games. Addons also need a limit other
            // than ADDON_NOT_ALLOWED. The entered column appears only in RE_ENTRY games.
            if (this.game.getTournament().getTournamentType() != TournamentType.RE_BUY) {
                textAddon.setVisibility(View.GONE);
                textRebuy.setVisibility(View.GONE);
            } else {
                if (this.game.getTournament().getAddonsLimit() == Tournament.ADDON_NOT_ALLOWED) {
                    textAddon.setVisibility(View.GONE);
                }
            }
            // In RE_BUY games the late-registration row counts down rebuy time instead; see
            // updateReBuyOrLateRegistrationTimer.
            if (this.game.getTournament().getTournamentType() == TournamentType.RE_BUY) {
                lateRegistrationTitle.setText(R.string.board_rebuy_time);
            }
            if (this.game.getTournament().getTournamentType() != TournamentType.RE_ENTRY) {
                textEntered.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // gameOver calls supportInvalidateOptionsMenu, which runs this again and clears the menu,
        // cast button included.
        if (!gameIsOver) {
            getMenuInflater().inflate(R.menu.board, menu);
            castManager.addMediaRouterButton(menu, R.id.board_action_cast);
        } else {
            menu.clear();
        }
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Each dialog opened after blockClick sets this screen as its dismiss listener. Dismissing
        // it releases one block and redraws the header counts the dialog may have changed.
        unBlockClick();
        updatePlayerListHeader();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignored while any dialog opened from this screen is still up, so two dialogs can't
        // stack.
        if (isClicked()) {
            return;
        }
        Object item = parent.getAdapter().getItem(position);
        // The two header views added in onCreate give null items, so taps on the board or column
        // header stop here.
        if (item == null) return;

        // An active player gets a dialog whose choices depend on the game. RE_BUY with rebuy time
        // left offers ReBuy and Lost. RE_BUY during the addon period offers ReBuy and Addon. Any
        // other case offers only Lost. The index passed is the player's place in the tournament
        // list, which the perform methods use to find the player again.
        Player player = (Player) item;
        if (!player.isLost()) {
            blockClick();
            PlayerDialogFragment dialog = null;
            if (game.getTournament().getTournamentType() == TournamentType.RE_BUY) {
                if (game.getRemainedReBuyTime() > 0) {
                    dialog = PlayerDialogFragment.newInstance(game.getTournament().getPlayers().indexOf(player), player.getName(), "ReBuy", "Lost");
                } else {
                    if (game.getGameState() == GameState.ADDON) {
                        dialog = PlayerDialogFragment.newInstance(game.getTournament().getPlayers().indexOf(player), player.getName(), "ReBuy", "Addon");
                    } else {
                        dialog = PlayerDialogFragment.newInstance(game.getTournament().getPlayers().indexOf(player), player.getName(), "Lost");
                    }
                }
            } else {
                dialog = PlayerDialogFragment.newInstance(game.getTournament().getPlayers().indexOf(player), player.getName(), "Lost");
            }
            if (dialog != null) {
                dialog.show(getSupportFragmentManager(), "playerdialog");
                dialog.setOnDismissListener(this);
            }
        } else if (game.getTournament().getTournamentType() == TournamentType.RE_ENTRY && game.getCurrentLevel() <= game.getTournament().getLateRegistrationPeriod()) {
            blockClick();
            PlayerDialogFragment dialog = PlayerDialogFragment.newInstance(game.getTournament().getPlayers().indexOf(player), player.getName(), "ReEntry");
            dialog.show(getSupportFragmentManager(), "playerdialog");
            dialog.setOnDismissListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item does nothing while a dialog holds the click block.
        if (isClicked()) {
            return super.onOptionsItemSelected(item);
        }
        // Handle presses on the action bar items
        switch (item.getItemId()) {

            case R.id.board_action_settings:
                BoardSettingsActivity.startBoardSettingsActivity(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Pairs with incrementUiCounter in onResume, so the cast manager knows when this screen is
        // no longer visible.
        castManager.decrementUiCounter();
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            SparseArray<Parcelable> array =
                    savedInstanceState.getSparseParcelableArray(BOARD_LAYOUT_STATE_KEY);
            if (array != null)
                findViewById(R.id.board_timers_layout).restoreHierarchyState(array);

            previousStateWasBreak = savedInstanceState.getBoolean(PREVIOUS_GAME_STATE_WAS_BREAK_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast manager is fetched again here because onResume also runs after the screen was
        // hidden.
        castManager = DataCastManager.getInstance();
        castManager.incrementUiCounter();
        presenter.onResume();
        // Players, header counts and blinds are redrawn first, then the state-specific timers.
        // Changes made while the screen was hidden, or in another activity, then show up.
        reloadAdapter();
        updatePlayerListHeader();
        updateBlindsAnteAndLevelValues();
        switch (game.getGameState()) {
            case READY:
                switchBoardToReadyMode();
                break;
            case PAUSE:
                switchBoardToPauseMode();
                break;
            case PLAY:
                switchBoardToPlayMode();
                break;
            case BREAK:
                switchBoardToBreakMode();
                break;
            case STOP:
                gameOver();
                break;
            case LATE_REGISTRATION:
                // Reaching this state opens the prize screen; its result comes back with request
                // code 5.
                lateRegistrationPeriodIsOver();
                break;
            case ADDON:
                switchAddonMode();
                break;
        }

        // Runs after the state switch, so the prize dialog opens over an up-to-date board. The
        // flag is cleared first so the dialog opens only once.
        if (onResumeAfterStopPressAndDistributionPrize) {
            onResumeAfterStopPressAndDistributionPrize = false;
            showDistributionPrizeFundDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SparseArray<Parcelable> array = new SparseArray<Parcelable>();
        findViewById(R.id.board_timers_layout).saveHierarchyState(array);
        outState.putSparseParcelableArray(BOARD_LAYOUT_STATE_KEY, array);
        outState.putBoolean(PREVIOUS_GAME_STATE_WAS_BREAK_KEY, previousStateWasBreak);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        PokerTimerApplication.getInstance().getNotificationService().cancelNotification();
    }

    @Override
    public void onClick(View view) {
        // The pause button toggles between pause and resume. During the addon period it instead
        // asks to end addons, and onConfirmPressed does that.
        if (view.getId() == R.id.board_btn_pause) {
            if (game.getGameState() == GameState.PAUSE || game.getGameState() == GameState.BREAK) {
                // Resuming when the elapsed game time equals the tournament's duration in minutes
                // times SECONDS_IN_MINUTE asks for more time instead. Those two values are assumed
                // to be in matching units.
                if (game.getGameDuration() == game.getTournament().getGameDuration() * Constants.SECONDS_IN_MINUTE) {
                    timeOver();
                } else {
                    game.resume();
                    Button button = (Button) view;
                    button.setText(R.string.board_btn_pause);
                }
            } else if (game.getGameState() == GameState.PLAY) {
                game.pause();
                Button button = (Button) view;
                button.setText(R.string.board_btn_resume);
            } else if (game.getGameState() == GameState.ADDON) {
                ConfirmationDialog dialog = ConfirmationDialog.getInstance(
                        getString(R.string.board_end_addon_dialog_title),
                        getString(R.string.board_end_addon_dialog_message),
                        this);
                dialog.show(getSupportFragmentManager(), "confirmationDialog");
            }
        }
        if (view.getId() == R.id.board_btn_stop) {
            // Stop has no effect before the game has started.
            if (game.getGameState() != GameState.READY) {
                finishGame();
            }
        }
        if (view.getId() == R.id.board_distribution_prize_fund_info) {
            // While late registration runs, the prize split is shown as undefined, so a toast with
            // the text replaces the detailed dialog. A stopped game has its split.
            if (game.getRemainedLateRegistrationTimer() <= 0 || game.getGameState() == GameState.STOP) {
                blockClick();
                DistributionPrizeFundShowDialogFragment distributionPrizeFundShowDialogFragment = new DistributionPrizeFundShowDialogFragment();
                distributionPrizeFundShowDialogFragment.show(getSupportFragmentManager(), "distribution show dialog");
                distributionPrizeFundShowDialogFragment.setOnDismissListener(this);
            } else {
                showToastMessage(distributionPrizeFund.getText().toString());
            }
        }

        // This button is only shown by gameOver. It ends the cast session and leaves the screen.
        if (view.getId() == R.id.board_ended_button) {
            DataCastManager.getInstance().disconnect();
            onBackPressed();
        }
    }

    @Override
    public void gameOver() {
        gameIsOver = true;

        // A game that ends during a break keeps the break-time label instead of the next-break
        // one.
        if (previousStateWasBreak) {
            TextView breakTextView = (TextView) findViewById(R.id.board_tobreak_duration_desc);
            breakTextView.setText(R.string.board_break_time);
        }
        updateGameDurationTimer(game.getGameDuration());
        supportInvalidateOptionsMenu();
        adapter.notifyDataSetChanged();
        // Player rows stop reacting, and the pause and stop buttons give way to the end button.
        playersView.setOnItemClickListener(null);

        findViewById(R.id.board_btn_layout).setVisibility(View.GONE);
        View button = findViewById(R.id.board_ended_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(this);
    }

    @Override
    public void onConfirmPressed(DialogFragment fragment) {
        // Ends the addon period, after which the button goes back to its pause label.
        game.endAddon();
        pause.setText(R.string.board_btn_pause);

    }

    @Override
    public void onCancelPressed(DialogFragment fragment) {
        unBlockClick();
    }

    @Override
    public void addonPeriod() {
        switchAddonMode();
    }

    @Override
    public void breakHasBeenStarted() {
        // Sets the break flag, switches the countdown label to break time and blanks the level
        // timer. The blinds are redrawn because they may change with the break.
        previousStateWasBreak = true;
        TextView textView = (TextView) findViewById(R.id.board_tobreak_duration_desc);
        textView.setText(R.string.board_break_time);
        pause.setText(R.string.board_btn_resume);
        levelDuration.setText(R.string.board_null_time);
        updateBlindsAnteAndLevelValues();
    }

    @Override
    public void breakIsOver() {
        // Undoes breakHasBeenStarted: the countdown goes back to time until the next break and
        // starts blank until the next update.
        previousStateWasBreak = false;
        TextView textView = (TextView) findViewById(R.id.board_tobreak_duration_desc);
        textView.setText(R.string.board_next_break_in);
        pause.setText(R.string.board_btn_pause);
        toBreakDuration.setText(R.string.board_null_time);
    }

    @Override
    public void updateNextBreakTimer(int time) {
        toBreakDuration.setText(FormatTextUtils.formatTime(time));
    }

    @Override
    public void updateLevelDurationTimer(int levelDuration, int gameDuration) {
        updateGameDurationTimer(gameDuration);
        this.levelDuration.setText(FormatTextUtils.formatTime(levelDuration));
    }

    @Override
    public void updateBreakTimer(int duration) {
        toBreakDuration.setText(FormatTextUtils.formatTime(duration));
    }

    @Override
    public void updateReBuyTimer(int duration) {
        // Zero shows the blank time string rather than a formatted zero.
        if (duration != 0) {
            lateRegistrationDuration.setText(FormatTextUtils.formatTime(duration));
        } else {
            lateRegistrationDuration.setText(R.string.board_null_time);
        }
    }

    @Override
    public void updateLateRegistrationTimer(int duration) {
        // Only non-RE_BUY games show late registration in this row; RE_BUY games use it for rebuy
        // time.
        if (game.getTournament().getTournamentType() != TournamentType.RE_BUY) {
            if (duration != 0) {
                lateRegistrationDuration.setText(FormatTextUtils.formatTime(duration));
            } else {
                lateRegistrationDuration.setText(R.string.board_null_time);
            }
        }
    }

    @Override
    public void lateRegistrationPeriodIsOver() {
        BoardPrizesActivity.startActivityForResult(this, DISTRIBUTION_PRIZE_FUND_REGISTRATION_PERIOD_IS_OVER);
    }

    @Override
    public void finishGame() {
        // Stopping while registration or rebuy is still open first goes through the prize screen,
        // with request code 7. If no such period is set, or its timer has run out, the split is
        // already known and the dialog opens at once.
        if ((game.getTournament().getLateRegistrationPeriod() != 0
                || game.getTournament().getReBuyPeriod() != 0)
                && game.getRemainedLateRegistrationTimer() > 0) {
            BoardPrizesActivity.startActivityForResult(this, DISTRIBUTION_PRIZE_FUND_PRESS_STOP);
        } else {
            showDistributionPrizeFundDialog();
        }
    }

    @Override
    public void timeOver() {
        // Offers more time; performAddGameTime is the path that extends the game. Until then the
        // button reads resume.
        RequestMoreTimeFragment requestMoreTimeFragment = RequestMoreTimeFragment.newInstance(this);
        requestMoreTimeFragment.show(getSupportFragmentManager(), "requestTime");
        pause.setText(R.string.board_btn_resume);
    }

    @Override
    public void performAddGameTime() {
        // The extension is applied to the tournament's set duration, not to the time already
        // played. For example, a 120-minute game becomes 150.
        game.changeGameDuration(game.getTournament().getGameDuration() + STANDARD_GAME_DURATION_EXTRA);
        game.resume();
        pause.setText(R.string.board_btn_pause);
    }

    @Override
    public void proportionallyDistributionPrize() {
        Intent intent = new Intent(this, ProportionallyDistributionPrizeFundActivity.class);
        startActivity(intent);
    }

    @Override
    public void performAddon(int index) {
        Player player = game.getTournament().getPlayers().get(index);
        // Addons need a RE_BUY game, no rebuy time left, and a player still below the addon limit.
        // For example, with a limit of 1, a player with one addon gets the limit toast.
        if (game.getTournament().getTournamentType() != TournamentType.RE_BUY) {
            showToastMessage(R.string.board_toast_illegal_tournament_tipy);
            return;
        }
        if (game.getRemainedReBuyTime() != 0) {
            showToastMessage(R.string.board_dialog_addon_rebuy_period);
            return;
        }
        if (player.getAddonsAmount() < game.getTournament().getAddonsLimit()) {
            player.addon();
            // The change is saved through IGames before the list redraws.
            updatePlayer(player);
            adapter.notifyDataSetChanged();
        } else {
            showToastMessage(R.string.board_toast_reached_addon_limits);
        }
    }

    @Override
    public void performReBuy(int index) {
        Player player = game.getTournament().getPlayers().get(index);
        // Rebuys are allowed while playing or during the addon period, up to the last rebuy level.
        // The count must be below the limit unless the limit is REBUY_UNLIMITED. For example, a
        // limit of 2 refuses a third rebuy.
        if (game.getGameState() == GameState.PLAY || game.getGameState() == GameState.ADDON) {
            if (game.getCurrentLevel() <= game.getTournament().getReBuyPeriod()) {
                if (player.getRebuysAmount() < game.getTournament().getReBuyLimit() || game.getTournament().getReBuyLimit() == Tournament.REBUY_UNLIMITED) {
                    player.rebuy();
                    updatePlayer(player);
                    adapter.notifyDataSetChanged();
                } else {
                    showToastMessage(R.string.board_toast_reached_rebuy_limits);
                }
            } else {
                showToastMessage(R.string.board_dialog_rebuy_time_is_over);
            }
        } else {
            showToastMessage(R.string.board_the_game_is_not_running);
        }
    }

    @Override
    public void performReEntry(int index) {
        Player player = game.getTournament().getPlayers().get(index);
        // Re-entry needs a running game and a current level no later than the late-registration
        // period. The whole list is reloaded because the player's status changes.
        if (game.getGameState() == GameState.PLAY) {
            if (game.getCurrentLevel() <= game.getTournament().getLateRegistrationPeriod()) {
                player.reEntry();
                updatePlayer(player);
                reloadAdapter();
            } else {
                showToastMessage(R.string.board_dialog_rebuy_time_is_over);
            }
        } else {
            showToastMessage(R.string.board_the_game_is_not_running);
        }
    }

    @Override
    public void performLost(int index) {
        Player player = game.getTournament().getPlayers().get(index);
        // A player can be marked out only while the game is in PLAY. The list is reloaded so the
        // row shows the new status.
        if (game.getGameState() == GameState.PLAY) {
            player.getLost();
            updatePlayer(player);
            reloadAdapter();
        } else {
            showToastMessage(R.string.board_the_game_is_not_running);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes resume the presenter, presumably paused while the prize screen was
        // open. After the late-registration request the game is told distribution is done. After
        // the stop request, opening the dialog is left to onResume, which runs after this method.
        if (requestCode == DISTRIBUTION_PRIZE_FUND_REGISTRATION_PERIOD_IS_OVER && resultCode == Activity.RESULT_OK) {
            presenter.onResume();
            game.distributionPrizeIsOver();
        }
        if (requestCode == DISTRIBUTION_PRIZE_FUND_PRESS_STOP && resultCode == Activity.RESULT_OK) {
            presenter.onResume();
            onResumeAfterStopPressAndDistributionPrize = true;
        }

    }

    @Override
    public void updateBlindsAnteAndLevelValues() {
        // Blinds show as "small / big". The level shown comes from getShowCurrentLevel, not
        // getCurrentLevel, which the rebuy and re-entry checks use.
        blinds.setText(game.getCurrentSmallBlind() + " / " + game.getCurrentBigBlind());
        level.setText(game.getShowCurrentLevel() + "");
        ante.setText(game.getCurrentAnte() + "");
    }

    @Override
    public void ellipsisStateChanged(final boolean isTrimmed) {
        // The visibility change is posted to the button's handler, so it runs later on the UI
        // thread instead of inside the ellipsis callback. The info button shows only when the
        // prize text is cut short.
        btnDistributionPrizeFundInfo.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isTrimmed) {
                    btnDistributionPrizeFundInfo.setVisibility(View.VISIBLE);
                } else {
                    btnDistributionPrizeFundInfo.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * blockClick and unBlockClick form a counter: two open dialogs give 2, and clicks return only
     * when both are dismissed.
     */
    private void blockClick() {
        clicked++;
    }

    private boolean isClicked() {
        return clicked != 0;
    }

    private void unBlockClick() {
        // Never drops below zero, so extra dismiss calls can't leave the counter negative.
        clicked = clicked > 0 ? clicked - 1 : clicked;
    }

    private void reloadAdapter() {
        // Clears the adapter and sets the tournament's current player list, so added or changed
        // players appear.
        adapter.clear();
        adapter.setData(game.getTournament().getPlayers());
        adapter.notifyDataSetChanged();
    }

    private void showDistributionPrizeFundDialog() {
        // Blocks clicks until the dialog is dismissed; onDismiss then releases the block.
        blockClick();
        DistributionPrizeFundDialogFragment distributionPrizeFundDialogFragment = new DistributionPrizeFundDialogFragment();
        distributionPrizeFundDialogFragment.show(getSupportFragmentManager(), "distribution dialog");
        distributionPrizeFundDialogFragment.setOnDismissListener(this);
    }

    /**
     * Writes the measured pixel width of the prize text and the width of its layout to the debug
     * log.
     */
    private void logDistributionPrizeFundTextWidth() {
        Rect bounds = new Rect();
        Paint textPaint = distributionPrizeFund.getPaint();
        textPaint.getTextBounds(distributionPrizeFund.getText().toString(), 0, distributionPrizeFund.getText().length(), bounds);
        Log.d("Logger", bounds.width() + " " + distributionPrizeFundLayout.getWidth());
    }

    private void updateGameDurationTimer(int duration) {
        if (duration != 0) {
            // Integer division drops leftover seconds. For example, SECONDS_IN_MINUTE * 2 + 5
            // shows as "2" followed by the short minute unit.
            String text = String.valueOf(duration / Constants.SECONDS_IN_MINUTE).concat(" ").concat(getResources().getString(R.string.minute_short));
            gameDuration.setText(text);
            return;
        }
        gameDuration.setText("0 " + getResources().getString(R.string.minute_short));
    }

    private void updatePlayer(Player player) {
        // The player and then the game are sent to IGames, so the saved data matches the changed
        // player.
        games.requestUpdatePlayer("TAG", (Game) game, player);
        games.requestUpdate("TAG", (Game) game);
    }

    private void updatePlayerListHeader() {
        // Each column title is a format string filled with its count. The bank uses the number
        // format and the prize amounts the money format.
        textPlayer.setText(String.format(getString(R.string.board_player_title), game.getTournament().getPlayersAmount()));
        textRebuy.setText(String.format(getString(R.string.board_rebuy_title), game.getRebuyCount()));
        textAddon.setText(String.format(getString(R.string.board_addon_title), game.getAddonCount()));
        textStatus.setText(String.format(getString(R.string.board_status_title), game.getActivePlayersAmount()));
        textEntered.setText(String.format(getString(R.string.board_entered_title), game.getEntered()));
        String bankString = String.format(getString(R.string.board_bank_value), DoubleToString.getNumberFormat(game.getPrizeFund()));
        bank.setText(bankString);
        meanStack.setText(String.valueOf(game.getMeanStack()));
        // While late registration runs, the split is shown as undefined, as the rows do. Afterwards,
        // or once the game is stopped, the amounts are joined in list order with "/ ", e.g. three
        // places give "a/ b/ c".
        if (game.getRemainedLateRegistrationTimer() > 0 && game.getGameState() != GameState.STOP) {
            distributionPrizeFund.setText(String.format(getString(R.string.board_distribution_prize_fund), getString(R.string.board_distribution_prize_fund_undefined)));
        } else {
            StringBuilder sb = new StringBuilder();
            int size = game.getDistributionPrizeFund().size();
            for (int i = 0; i < size; i++) {
                sb.append(DoubleToString.getMoneyFormat(game.getDistributionPrizeFund().get(i)));
                if (i != size - 1) {
                    sb.append("/ ");
                }
            }
            distributionPrizeFund.setText(String.format(getString(R.string.board_distribution_prize_fund), sb.toString()));
        }

        logDistributionPrizeFundTextWidth();
    }

    private void switchAddonMode() {
        // During addons the pause button becomes the end-addon button, and the level and
        // next-break timers show their current values.
        pause.setText(R.string.board_btn_end_addon);
        updateLevelDurationTimer(game.getRemainedLevelTime(), game.getGameDuration());
        updateNextBreakTimer(game.getRemainedToBreakTime());
    }

    /**
     * The same row shows rebuy time in a RE_BUY game and late registration time otherwise.
     */
    private void updateReBuyOrLateRegistrationTimer() {
        if (game.getTournament().getTournamentType() == TournamentType.RE_BUY) {
            updateReBuyTimer(game.getRemainedReBuyTime());
        } else {
            updateLateRegistrationTimer(game.getRemainedLateRegistrationTimer());
        }
    }

    private void switchBoardToBreakMode() {
        // Break, pause and play modes enable the pause button that ready mode disables.
        pause.setEnabled(true);
        updateLevelDurationTimer(game.getRemainedLevelTime(), game.getGameDuration());
        // Reuses the break callback so the labels, blank level timer and blinds match a live break
        // start.
        breakHasBeenStarted();
        updateReBuyOrLateRegistrationTimer();
        updateBreakTimer(game.getRemainedBreakTime());
    }

    private void switchBoardToPauseMode() {
        pause.setEnabled(true);
        pause.setText(R.string.board_btn_resume);
        updateLevelDurationTimer(game.getRemainedLevelTime(), game.getGameDuration());
        updateReBuyOrLateRegistrationTimer();
        // A breaks frequency of zero means no breaks, so the next-break countdown stays blank.
        if (game.getTournament().getBreaksFrequency() != 0) {
            updateNextBreakTimer(game.getRemainedToBreakTime());
        } else {
            toBreakDuration.setText(R.string.board_null_time);
        }
    }

    private void switchBoardToPlayMode() {
        pause.setEnabled(true);
        pause.setText(R.string.board_btn_pause);
        updateLevelDurationTimer(game.getRemainedLevelTime(), game.getGameDuration());
        updateReBuyOrLateRegistrationTimer();
        if (game.getTournament().getBreaksFrequency() != 0) {
            updateNextBreakTimer(game.getRemainedToBreakTime());
        } else {
            toBreakDuration.setText(R.string.board_null_time);
        }
    }

    private void switchBoardToReadyMode() {
        // Before the start nothing counts down yet, so the timers show the full planned values.
        // Periods given in levels are turned into seconds as levels × level minutes ×
        // SECONDS_IN_MINUTE. For example, 3 rebuy levels of 20 minutes show 60 minutes. Non-RE_BUY
        // games pass 0, which shows the blank time.
        pause.setEnabled(false);
        updateLevelDurationTimer(game.getTournament().getLevelDuration() * Constants.SECONDS_IN_MINUTE, game.getGameDuration());
        if (game.getTournament().getTournamentType() == TournamentType.RE_BUY) {
            updateReBuyTimer(game.getTournament().getReBuyPeriod() * game.getTournament().getLevelDuration() * Constants.SECONDS_IN_MINUTE);
        } else {
            updateReBuyTimer(0);
        }
        updateNextBreakTimer(game.getTournament().getBreaksFrequency() * game.getTournament().getLevelDuration() * Constants.SECONDS_IN_MINUTE);
    }

}
