/*
 * Lets the user split the game's total chip count among the players who have not lost, then
 * finishes the game with a proportional prize distribution. Each active player is wrapped in a
 * ChipPlayerWrapper starting at 0 chips. The list adapter shares the same list, edits the wrappers
 * in place and calls refresh, which shows how many chips are still unassigned. Back or any menu
 * item calls done, which checks the entries and then runs finishAndDistributeProportionally on a
 * new thread. While the activity is resumed it listens for game events and closes itself on
 * GAME_OVER.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.model.game.IGameEventListener;
import com.quararix.android.apps.pokertimer.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProportionallyDistributionPrizeFundActivity extends BaseActivity implements IDistributionPrizeFundActivity, IGameEventListener {

  /**
   * Pairs a player with a mutable chip count. Ordering is by chips descending, with ties decided
   * by the player's own compareTo; for example, 500 chips sorts before 300 because compareTo
   * returns -1.
   */
  public static class ChipPlayerWrapper implements Comparator<ChipPlayerWrapper>, Comparable<ChipPlayerWrapper> {

    private long chips;
    private Player player;

    public ChipPlayerWrapper(Player player, long chips) {
      this.player = player;
      this.chips = chips;
    }

    /**
     * Delegates to compareTo, so the same ordering applies whether the wrapper is used as a
     * Comparable or as a Comparator.
     */
    @Override
    public int compare(ChipPlayerWrapper cpw1, ChipPlayerWrapper cpw2) {
      return cpw1.compareTo(cpw2);
    }

    @Override
    public int compareTo(ChipPlayerWrapper other) {
      if (chips > other.getChips()) {
        return -1;
      } else if (chips < other.getChips()) {
        return 1;
      } else {
        return player.compareTo(other.getPlayer());
      }
    }

    /**
     * Equality uses both chips and player, the same fields that hashCode uses, so equal wrappers
     * produce equal hashes.
     */
    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null) {
        return false;
      }
      if (getClass() != obj.getClass()) {
        return false;
      }
      ChipPlayerWrapper other = (ChipPlayerWrapper) obj;
      if (chips != other.chips) {
        return false;
      }
      if (player == null) {
        if (other.player != null) {
          return false;
        }
      } else if (!player.equals(other.player)) {
        return false;
      }
      return true;
    }

    public long getChips() {
      return chips;
    }

    public Player getPlayer() {
      return player;
    }

    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Folds the 64-bit count into an int by XORing its high and low halves.
      result = prime * result + (int) (chips ^ (chips >>> 32));
      result = prime * result + ((player == null) ? 0 : player.hashCode());
      return result;
    }

    /**
     * The adapter's text watcher in this package calls this on each edit.
     */
    protected void setChips(long chips) {
      this.chips = chips;
    }
  }

  /**
   * The same list instance is handed to the adapter, so edits made in the list are what refresh
   * and done read.
   */
  private List<ChipPlayerWrapper> activePlayers;
  private ProportionallyDistributionPrizeFundListAdapter adapter;
  /**
   * Read once in onCreate; it is both the target that done checks against and the starting value
   * for the unassigned count.
   */
  private long allChipCount;
  private LinearLayout dataLayout;
  private IGame game;
  private TextView notDistributedChips;
  private ListView playerList;
  private ProgressBar progressBar;

  /**
   * Back does not simply close the screen; it goes through the same validation as the menu.
   */
  @Override
  public void onBackPressed() {
    done();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.distribution_prize, menu);
    return true;
  }

  @Override
  public void onGameEventReceived(GameEvent event) {
    if (event == GameEvent.GAME_OVER) {
      finish();
    }
  }

  /**
   * Every menu item runs done, whichever item was chosen.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    done();
    return true;
  }

  @Override
  public void refresh() {
    // Example: a total of 10000 with entries of 4000 and 3500 shows 2500; over-assignment shows a
    // negative number.
    long notDistributed = allChipCount;
    for (ChipPlayerWrapper player : activePlayers) {
      notDistributed -= player.getChips();
    }
    notDistributedChips.setText(String.valueOf(notDistributed));

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_proportionally_distribution_prize_fund);

    game = PokerTimerApplication.getInstance().getGameInstance();

    allChipCount = game.getChips();

    ((TextView) findViewById(R.id.proroptionaly_distribution_all_chip_count_text)).setText(String.valueOf(allChipCount));
    notDistributedChips = (TextView) findViewById(R.id.proroptionaly_distribution_not_distribution_chips_text);
    notDistributedChips.setText(String.valueOf(allChipCount));

    progressBar = (ProgressBar) findViewById(R.id.proroptionaly_distribution_progress_bar);
    dataLayout = (LinearLayout) findViewById(R.id.proroptionaly_distribution_data_layout);
    playerList = (ListView) findViewById(R.id.proroptionaly_distribution_player_list);
    activePlayers = new ArrayList<ChipPlayerWrapper>();
    // Only players not marked lost take part, and each starts at 0 chips, so done rejects the
    // entries until every row is filled.
    for (Player p : game.getTournament().getPlayers()) {
      if (!p.isLost()) {
        activePlayers.add(new ChipPlayerWrapper(p, 0));
      }
    }
    adapter = new ProportionallyDistributionPrizeFundListAdapter(this, this, R.layout.list_item_player_chips, activePlayers);
    playerList.setAdapter(adapter);
    // Which of the two toast messages is shown depends on whether the active count exceeds
    // Game.FEW_PLAYERS.
    if (activePlayers.size() > Game.FEW_PLAYERS) {
      showToastMessage(R.string.proportionally_distribution_prize_fund_activity_toast_approximate_formula);
    } else {
      showToastMessage(R.string.proportionally_distribution_prize_fund_activity_toast_icm_formula);
    }
  }

  @Override
  protected void onPause() {
    // Registration is paired with onResume, so GAME_OVER can only close the activity while it is
    // in the foreground.
    game.unregisterGameEventListener(this);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    game.registerGameEventListener(this);
  }

  private void done() {
    long sum = 0;
    boolean allHaveChips = true;
    // allHaveChips stays true only if every player has more than 0 chips. An empty list leaves it
    // true and sum 0, which passes only when the total is 0.
    for (ChipPlayerWrapper player : activePlayers) {
      allHaveChips &= player.getChips() > 0;
      sum += player.getChips();
    }

    // Example: for a total of 10000, entries of 6000 and 4000 pass; entries of 10000 and 0 fail
    // because one player has no chips.
    if (!(allHaveChips && sum == allChipCount)) {
      showToastMessage(getToastMessage(sum, allHaveChips));
    } else {
      progressBar.setVisibility(View.VISIBLE);
      dataLayout.setVisibility(View.GONE);

      // The distribution runs off the UI thread while the form stays hidden behind the progress
      // bar; onGameEventReceived finishes the activity if a GAME_OVER event arrives.
      new Thread(new Runnable() {

        @Override
        public void run() {
          game.finishAndDistributeProportionally(activePlayers);
        }
      }).start();

    }
  }

  /**
   * Joins every applicable message with single spaces. A sum below the total and a sum above it
   * cannot both hold, so at most one chip-sum message appears; for example, 12000 of 10000 with
   * one player at 0 gives the many-chips text followed by the all-have-chips text.
   */
  private String getToastMessage(long sum, boolean allHaveChips) {
    StringBuilder sb = new StringBuilder();
    if (sum < allChipCount) {
      sb.append(getString(R.string.proportionally_distribution_prize_fund_activity_toast_few_chips));
    }
    if (sum > allChipCount) {
      if (sb.length() > 0) {
        sb.append(" ");
      }
      sb.append(getString(R.string.proportionally_distribution_prize_fund_activity_toast_many_chips));
    }
    if (!allHaveChips) {
      if (sb.length() > 0) {
        sb.append(" ");
      }
      sb.append(getString(R.string.proportionally_distribution_prize_fund_activity_toast_all_have_chips));
    }

    return sb.toString();
  }

}
