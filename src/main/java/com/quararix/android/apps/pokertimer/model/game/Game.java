/*
 * Runs one poker tournament session. It holds the game state, the current level, the prize fund
 * (in currency units, as a double) and the player counters, and it drives five countdown timers
 * through a GameClockTask that a daemon java.util.Timer fires every second from construction on.
 * setTournament and setCallbackExecutor must be called before start, because almost every method
 * reads the tournament and every event is posted through the executor to weakly held listeners.
 * The IPlayerStateChangeListener callbacks (onGotLost, onRebuy, onAddon, onReEntry) update the
 * fund, positions and winnings (long cents); the game is each player's listener while play runs
 * and is detached on pause and finish. State goes from READY to PLAY, then among PAUSE, BREAK,
 * LATE_REGISTRATION and ADDON, and ends in STOP through finish, finishAndDistributeEvenly or
 * finishAndDistributeProportionally, each of which cancels the clock and settles prizes.
 */
package com.quararix.android.apps.pokertimer.model.game;

import com.quararix.android.apps.pokertimer.model.IPlayerStateChangeListener;
import com.quararix.android.apps.pokertimer.model.ITournament;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.timers.BaseTimer;
import com.quararix.android.apps.pokertimer.model.game.timers.GameClockTask;
import com.quararix.android.apps.pokertimer.model.game.timers.RemainedBreakTimer;
import com.quararix.android.apps.pokertimer.model.game.timers.RemainedLateRegistrationTimer;
import com.quararix.android.apps.pokertimer.model.game.timers.RemainedLevelTimer;
import com.quararix.android.apps.pokertimer.model.game.timers.RemainedReBuyTimer;
import com.quararix.android.apps.pokertimer.model.game.timers.RemainedToBreakTimer;
import com.quararix.android.apps.pokertimer.ui.board.ProportionallyDistributionPrizeFundActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executor;

public class Game implements IGame, IPlayerStateChangeListener {
    /**
     * Prize coefficients are percents, so a coefficient of 25 means 25 / ONE_HUNDRED_PERCENT =
     * 0.25 of the prize fund.
     */
    public static final int ONE_HUNDRED_PERCENT = 100;
    /**
     * prizeFund is kept in currency units while player winnings are whole cents, so amounts are
     * multiplied by this before the cast to long.
     */
    public static final int CENTS_IN_DOLLAR = 100;
    public static final int SECONDS_IN_MINUTE = 60;
    /**
     * Above this many players still in, the proportional finish uses the linear formula, because
     * the place-by-place probability path grows with the number of player subsets.
     */
    public static final int FEW_PLAYERS = 10;
    /**
     * Listeners are held weakly so that registering does not keep them alive; entries whose
     * referent has been collected are dropped when the list is next walked. All access locks the
     * list itself, because notifications run on the callback executor's thread.
     */
    private final transient List<WeakReference<IGameEventListener>> mListeners = new ArrayList<>();
    private static final int ONE_SECOND = 1000;
    private static final int DEFAULT_LEVEL = 1;
    private static final int DEFAULT_PLAYER_POSITION = 0;

    private transient ITournament tournament;
    private long id;
    private int usersPlaying;
    private long startTime;
    /**
     * Next finishing place to hand out: the first player out gets 1, the next 2, and so on, while
     * players still in keep DEFAULT_PLAYER_POSITION (0).
     */
    private int lostPosition = 1;
    /**
     * One-based level number; outside a break the forced bets for it are at index currentLevel -
     * 1.
     */
    private int currentLevel = DEFAULT_LEVEL;
    /**
     * Counts gameTick calls, which is what getGameDuration reports.
     */
    private int timeExpired;
    private GameState gameState = GameState.READY;
    /**
     * The timer fields are transient, so they are left out when the object is serialized; their
     * remaining times are read and set through the getRemained... and setRemained... methods.
     */
    private transient BaseTimer remainedReBuyTimer = new RemainedReBuyTimer(this, 0);
    private transient BaseTimer remainedLevelTimer = new RemainedLevelTimer(this, 0);
    private transient BaseTimer remainedBreakTimer = new RemainedBreakTimer(this, 0);
    private transient BaseTimer remainedToBreakTimer = new RemainedToBreakTimer(this, 0);
    private transient BaseTimer remainedLateRegistrationTimer = new RemainedLateRegistrationTimer(this, 0);
    private transient ITimerChangedListener timeChangedListener;
    private double prizeFund;
    /**
     * Owns the timers added in the constructor and runs on gameClock; both are cancelled by every
     * finish method.
     */
    private transient GameClockTask gameClockTask = new GameClockTask(this);
    private transient Timer gameClock;
    private int lastAddonPrice;
    private int lastRebuyPrice;
    private int playerRebuysMaximalAmount;
    /**
     * Must be set before any event is posted, since notifyGameEventListeners calls execute on it
     * directly.
     */
    private transient Executor callbackExecutor;

    /**
     * The clock is scheduled here with no delay, so it ticks from construction; a timer only runs
     * once start, resume or a restart helper enables it.
     */
    public Game() {
        gameClockTask.addTimer(remainedToBreakTimer);
        gameClockTask.addTimer(remainedReBuyTimer);
        gameClockTask.addTimer(remainedLevelTimer);
        gameClockTask.addTimer(remainedBreakTimer);
        gameClockTask.addTimer(remainedLateRegistrationTimer);
        // Passing true makes the timer thread a daemon, so it does not keep the JVM alive by
        // itself.
        gameClock = new Timer(true);
        gameClock.schedule(gameClockTask, 0, ONE_SECOND);
        lastAddonPrice = 0;
        lastRebuyPrice = 0;
        playerRebuysMaximalAmount = 0;
    }

    @Override
    public void addPlayers(List<Player> players) {
        // An empty list changes nothing, not even the fund or the player count.
        if (!players.isEmpty()) {
            for (Player player : players) {
                this.tournament.getPlayers().add(player);
                // One 0.0 coefficient per new player keeps the coefficient list at least as long
                // as the player list, which reCalculatePrizes and onGotLost index by position.
                this.tournament.getPrizeCoefficients().add(0.0D);
            }
            subscribePlayers(this);
            // Sorting after the add restores the order that reCalculatePrizes uses to pair the
            // i-th player with the i-th coefficient.
            Collections.sort(tournament.getPlayers());
            // Only the buy-in net of rake goes into the fund, e.g. 3 players at a price of 100
            // with 10 percent rake add 3 * 100 * 0.9 = 270.
            increasePrizeFund(players.size() * tournament.getBuyInPrice() * (1 - tournament.getRakePercent() / ONE_HUNDRED_PERCENT));
            this.usersPlaying += players.size();
        }
    }

    @Override
    public void changeGameDuration(int gameDuration) {
        // gameDuration is in minutes; timeExpired counts clock ticks. A break already shows the
        // next level, so the game must reach into it.
        int played = gameState == GameState.BREAK ? timeExpired + 1 : timeExpired;
        // With gameDuration 30 the limit is 1800 ticks; in a break with timeExpired 1799, played
        // is 1800 and the change is still accepted.
        if ((gameDuration * SECONDS_IN_MINUTE) < played) {
            throw new IllegalArgumentException("New value of game duration cannot be less then the time has already expired.");
        }
        tournament.setGameDuration(gameDuration);
        // A time set on the game makes it limited, as in the template editor.
        tournament.setUnLimitedTournament(false);
    }

    @Override
    public void changeRebuyTime(int reBuyPeriod) {
        if (getGameState() != GameState.READY) {
            if (tournament.getTournamentType() == TournamentType.RE_BUY) {
                // The difference in rebuy levels is turned into seconds, e.g. going from 3 to 5
                // levels of 20 minutes adds 2 * 20 * 60 = 2400 seconds, and a shorter period gives
                // a negative change.
                int change = (reBuyPeriod - tournament.getReBuyPeriod()) * tournament.getLevelDuration() * SECONDS_IN_MINUTE;
                int time = remainedReBuyTimer.getRemainedTime() + change;
                // Late registration lasts the rebuy period, so a running one moves with it.
                if (getRemainedLateRegistrationTimer() != 0) {
                    remainedLateRegistrationTimer.setTime(getRemainedLateRegistrationTimer() + change);
                }
                // A timer that has run out is disabled, so in play it is restarted rather than just
                // given time (restartReBuyTimer leaves it off when the new time is 0). Paused, in a
                // break or in the add-on period it only gets the time, and starts as the game goes on.
                if (remainedReBuyTimer.getRemainedTime() == 0 && getGameState() == GameState.PLAY) {
                    restartReBuyTimer(time);
                } else {
                    remainedReBuyTimer.setTime(time);
                }
            }
        }
        // In READY no timer is touched; start later reads this period to size the rebuy and
        // late-registration timers.
        tournament.setReBuyPeriod(reBuyPeriod);
    }

    @Override
    public void distributionPrizeIsOver() {
        // Players already out get the prizes of their places now that the percents are set.
        reCalculatePrizes();
        if (usersPlaying == 1) {
            this.finish();
        } else {
            if (tournament.getTournamentType() == TournamentType.RE_BUY
                && tournament.getAddonsLimit() > 0) {
                goToAddonPeriod();
            } else {
                restoreGameAfterLateRegistrationAndAddon();
            }
        }
    }

    @Override
    public void endAddon() {
        restoreGameAfterLateRegistrationAndAddon();
    }

    @Override
    public void finish() {
        // Timers are stopped and the task and clock cancelled before any prize work, so no timer
        // event can change the state while prizes are settled; a cancelled java.util.Timer cannot
        // be scheduled again.
        stopAllTimers();
        gameClockTask.cancel();
        gameClockTask.removeAllTimers();
        gameClock.cancel();
        gameClock.purge();
        // A single player left is the winner: prizes are recalculated by the sorted order, every
        // player is closed out and leftover cents are handed out before GAME_OVER is sent.
        if (usersPlaying == 1) {
            this.gameState = GameState.STOP;
            // Detaching the players first means later changes to them no longer call back into
            // this game.
            subscribePlayers(null);
            reCalculatePrizes();
            lostAllPlayers();
            postprocessingPlayerPrize();
            this.usersPlaying = 0;
            notifyGameEventListeners(GameEvent.GAME_OVER);
        } else {
            this.gameState = GameState.STOP;
            subscribePlayers(null);
            reCalculatePrizes();
            // With more than one player left, no winner is settled: every player's status is set
            // to true and the active count is reset to the tournament's player count.
            for (Player player : tournament.getPlayers()) {
                player.setStatus(true);
            }
            this.usersPlaying = tournament.getPlayersAmount();
            notifyGameEventListeners(GameEvent.GAME_OVER);
        }
    }

    @Override
    public void finishAndDistributeEvenly() {
        stopAllTimers();
        gameClockTask.cancel();
        gameClockTask.removeAllTimers();
        gameClock.cancel();
        gameClock.purge();
        this.gameState = GameState.STOP;
        subscribePlayers(null);
        reCalculatePrizes();
        // Starts from the whole fund and removes what players already out have won, so only the
        // rest is split among those still in.
        double remainingFund = this.prizeFund;
        for (Player player : tournament.getPlayers()) {
            if (player.isLost() && player.getWinning() > 0) {
                // Winnings are in cents, so they are divided by 100.0 to match the fund's currency
                // units.
                remainingFund -= player.getWinning() / 100.0;
            }
        }
        lostAllPlayers();
        // E.g. a fund of 1000 with 200 already paid out and 4 players still in gives 800 / 4 = 200
        // each.
        double averagePrize = remainingFund / this.usersPlaying;
        for (Player player : tournament.getPlayers()) {
            // Only players still in (position 0) get the equal share; players out keep what they
            // won.
            if (player.getPosition() == DEFAULT_PLAYER_POSITION) {
                player.setWinning((long) (averagePrize * CENTS_IN_DOLLAR));
            }
        }
        // The first usersPlaying coefficients are rewritten to the equal share as a percent of the
        // fund, e.g. 200 / 1000 * 100 = 20, so postprocessingPlayerPrize compares against these
        // values.
        for (int i = 0; i < this.usersPlaying; i++) {
            tournament.getPrizeCoefficients().set(i, averagePrize / this.prizeFund * ONE_HUNDRED_PERCENT);
        }
        postprocessingPlayerPrize();
        this.usersPlaying = 0;
        notifyGameEventListeners(GameEvent.GAME_OVER);
    }

    @Override
    public void finishAndDistributeProportionally(List<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper> players) {
        stopAllTimers();
        gameClockTask.cancel();
        gameClockTask.removeAllTimers();
        gameClock.cancel();
        gameClock.purge();
        this.gameState = GameState.STOP;
        subscribePlayers(null);
        reCalculatePrizes();
        // Both distribution helpers take the first entry after this sort as the top stack and walk
        // the list from its end.
        Collections.sort(players);
        // More than FEW_PLAYERS still in uses the linear formula; otherwise the place-by-place
        // probabilities are computed.
        if (this.usersPlaying > FEW_PLAYERS)  {
            manyPlayersDistributeProportionally(players);
        } else {
            fewPlayersDistributeProportionally(players);
        }
        lostAllPlayers();
        Collections.sort(tournament.getPlayers());
        postprocessingPlayerPrize();
        this.usersPlaying = 0;
        notifyGameEventListeners(GameEvent.GAME_OVER);
    }

    /**
     * Each call adds one to the count that getGameDuration returns and changeGameDuration checks.
     */
    public void gameTick() {
        timeExpired++;
    }

    @Override
    public int getActivePlayersAmount() {
        return this.usersPlaying;
    }

    @Override
    public int getAddonCount() {
        int amount = 0;
        for (Player player : tournament.getPlayers()) {
            amount += player.getAddonsAmount();
        }
        return amount;
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    @Override
    public long getChips() {
        long casinoChips = 0;
        for (Player player : tournament.getPlayers()) {
            // Each count is widened to long before the multiply, so large counts times chip values
            // cannot overflow int.
            casinoChips +=
                (long)player.getBuyInsAmount() * tournament.getBuyInChips()
                + (long)player.getRebuysAmount() * tournament.getReBuyChips()
                + (long)player.getAddonsAmount() * tournament.getAddonChips();
        }
        return casinoChips;
    }

    @Override
    public int getCurrentAnte() {
        // During a break the blinds shown are those of the coming level, and index currentLevel is
        // that level's entry in the zero-based forced-bets list.
        if (gameState == GameState.BREAK) {
            return tournament.getForcedBets().get(currentLevel).getAnte();
        } else {
            return tournament.getForcedBets().get(currentLevel - 1).getAnte();
        }
    }

    @Override
    public int getCurrentBigBlind() {
        if (gameState == GameState.BREAK) {
            return tournament.getForcedBets().get(currentLevel).getBigBlind();
        } else {
            return tournament.getForcedBets().get(currentLevel - 1).getBigBlind();
        }
    }

    @Override
    public int getCurrentLevel() {
        return currentLevel;
    }

    @Override
    public int getCurrentSmallBlind() {
        if (gameState == GameState.BREAK) {
            return tournament.getForcedBets().get(currentLevel).getSmallBlind();
        } else {
            return tournament.getForcedBets().get(currentLevel - 1).getSmallBlind();
        }
    }

    @Override
    public List<Double> getDistributionPrizeFund() {
        List<Double> prizeFund = new ArrayList<>();
        // Finds the last place with a non-zero coefficient, so trailing unpaid places are left
        // out; e.g. coefficients 50, 30, 20, 0, 0 with a fund of 200 give 100, 60 and 40.
        int indexPositionWithLastPrize = 0;
        for (int i = 0; i < tournament.getPrizeCoefficients().size(); i++) {
            if (tournament.getPrizeCoefficients().get(i) != 0.0) {
                indexPositionWithLastPrize = i;
            }
        }
        // Zero coefficients before the last paid place are kept, so index i of the result is
        // always place i; all-zero coefficients give a single 0.0.
        for (int i = 0; i < indexPositionWithLastPrize + 1; i++) {
            prizeFund.add(this.prizeFund * tournament.getPrizeCoefficients().get(i) / ONE_HUNDRED_PERCENT);
        }
        return prizeFund;
    }

    @Override
    public int getEntered() {
        int amount = 0;
        for (Player player : tournament.getPlayers()) {
            amount += player.getBuyInsAmount();
        }
        return amount;
    }

    @Override
    public int getGameDuration() {
        // Reports elapsed ticks, not the duration set on the tournament.
        return timeExpired;
    }

    @Override
    public GameState getGameState() {
        return gameState;
    }

    public long getId() {
        return id;
    }

    @Override
    public int getLastAddonPrice() {
        return lastAddonPrice;
    }

    @Override
    public int getLastRebuyPrice() {
        return lastRebuyPrice;
    }

    @Override
    public long getMeanStack() {
        // Math.max keeps the divisor at least 1 once usersPlaying has reached 0 after a finish.
        return getChips() / Math.max(1, this.usersPlaying);
    }

    @Override
    public int getPlayerRebuysMaximalAmount() {
        return playerRebuysMaximalAmount;
    }

    @Override
    public double getPrizeFund() {
        return prizeFund;
    }

    @Override
    public int getRebuyCount() {
        int amount = 0;
        for (Player player : tournament.getPlayers()) {
            amount += player.getRebuysAmount();
        }
        return amount;
    }

    @Override
    public int getRemainedBreakTime() {
        return remainedBreakTimer.getRemainedTime();
    }

    @Override
    public int getRemainedLateRegistrationTimer() {
        return remainedLateRegistrationTimer.getRemainedTime();
    }

    @Override
    public int getRemainedLevelTime() {
        return remainedLevelTimer.getRemainedTime();
    }

    @Override
    public int getRemainedReBuyTime() {
        return remainedReBuyTimer.getRemainedTime();
    }

    @Override
    public int getRemainedToBreakTime() {
        return remainedToBreakTimer.getRemainedTime();
    }

    @Override
    public int getShowCurrentLevel() {
        // A break already counts as the next level, matching the forced-bets index used by the
        // getCurrent... methods and the levelUp done when the break ends.
        if (gameState == GameState.BREAK) {
            return currentLevel + 1;
        } else {
            return currentLevel;
        }
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    public ITimerChangedListener getTimeChangedListener() {
        return timeChangedListener;
    }

    @Override
    public ITournament getTournament() {
        return tournament;
    }

    public void goToAddonPeriod() {
        // The players are resubscribed so that their add-ons during this period reach onAddon.
        this.gameState = GameState.ADDON;
        notifyGameEventListeners(GameEvent.ADDON);
        subscribePlayers(this);
    }

    public void goToBreakState() {
        // The break timer is the only one restarted here; the others keep their remaining time and
        // resume re-enables them.
        stopAllTimers();
        this.gameState = GameState.BREAK;
        // Break duration is in minutes and the timers in seconds, e.g. 10 minutes gives 600.
        restartBreakTimer(tournament.getBreakDuration() * SECONDS_IN_MINUTE);
        notifyGameEventListeners(GameEvent.BREAK_HAS_BEEN_STARTED);
    }

    public void goToLateRegistrationPeriodIsOverState() {
        // All timers stay off until restoreGameAfterLateRegistrationAndAddon re-enables them; the
        // players stay subscribed so newcomers can still be added.
        stopAllTimers();
        this.gameState = GameState.LATE_REGISTRATION;
        notifyGameEventListeners(GameEvent.LATE_REGISTRATION_PERIOD_IS_OVER);
    }

    public void increasePrizeFund(double income) {
        prizeFund += income;
    }

    public void levelUp() {
        currentLevel++;
        // For an unlimited tournament the new level number is passed to addLevel before the
        // level's forced bets are read.
        if (tournament.isUnLimitedTournament()) {
            tournament.addLevel(currentLevel);
        }
        // The level timer restarts at the full duration, e.g. 15 minutes gives 900 seconds.
        restartLevelTimer(tournament.getLevelDuration() * SECONDS_IN_MINUTE);
        notifyGameEventListeners(GameEvent.NEW_LEVEL);
    }

    public void notifyGameEventListeners(final GameEvent eventType) {
        // A null executor makes this call throw a NullPointerException, so setCallbackExecutor has
        // to be called before start or any other method that sends an event.
        getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Delivery runs on the executor's thread, so the list is locked against concurrent
                // register and unregister calls.
                synchronized (mListeners) {
                    Iterator<WeakReference<IGameEventListener>> iterator = mListeners.iterator();
                    while (iterator.hasNext()) {
                        IGameEventListener listener = iterator.next().get();
                        if (listener != null) {
                            listener.onGameEventReceived(eventType);
                        } else {
                            // A cleared reference means the listener was collected; it is removed
                            // while the iterator walks the list.
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAddon() {
        this.lastAddonPrice = tournament.getAddonPrice();
        // With isRakeAll the rake also comes off add-ons; otherwise the full add-on price goes
        // into the fund.
        if (tournament.isRakeAll()) {
            increasePrizeFund(this.lastAddonPrice * (1 - tournament.getRakePercent() / ONE_HUNDRED_PERCENT));
        } else {
            increasePrizeFund(this.lastAddonPrice);
        }
        // Prizes are recomputed because the fund has grown.
        reCalculatePrizes();
    }

    @Override
    public void onGotLost(Player player) {
        this.usersPlaying--;
        // The count is reduced first so it points at the place being given up, e.g. with 5 in play
        // the loser takes index 4 (fifth place) and lostPosition 1 if no one has left yet.
        double prizePercent = (tournament.getPrizeCoefficients().get(this.usersPlaying) / ONE_HUNDRED_PERCENT);
        player.setPosition(this.lostPosition++);
        // E.g. a fund of 1000 and coefficient 10 give 1000 * 0.10 * 100 = 10000 cents.
        player.setWinning((long) (this.prizeFund * prizePercent * CENTS_IN_DOLLAR));
        Collections.sort(tournament.getPlayers());
        if (this.usersPlaying == 1) {
            // While late registration is still running, one player left does not end the game; it
            // waits for new entries instead.
            if (remainedLateRegistrationTimer.getRemainedTime() > 0) {
                goToLateRegistrationPeriodIsOverState();
            } else {
                this.finish();
            }
        }
    }

    @Override
    public void onReEntry(Player player) {
        if (tournament.getTournamentType() != TournamentType.RE_ENTRY) {
            throw new IllegalStateException("This action is not available in this type of tournament");
        }
        this.usersPlaying++;
        // Places above the returning player's slide down by one, e.g. with players out at 1, 2 and
        // 3, re-entry of place 2 turns 3 into 2 and lostPosition goes from 4 to 3.
        int position = player.getPosition();
        this.lostPosition--;
        for (Player p : tournament.getPlayers()) {
            if (p.getPosition() > position) {
                p.setPosition(p.getPosition() - 1);
            }
        }
        player.setPosition(DEFAULT_PLAYER_POSITION);
        // A re-entry costs a full buy-in, added net of rake like the initial buy-ins.
        increasePrizeFund(tournament.getBuyInPrice() * (1 - tournament.getRakePercent() / ONE_HUNDRED_PERCENT));
        Collections.sort(tournament.getPlayers());
    }

    @Override
    public void onRebuy(int playerRebuysAmount) {
        // Keeps the highest rebuy count any single player has reached.
        this.playerRebuysMaximalAmount = Math.max(this.playerRebuysMaximalAmount, playerRebuysAmount);
        this.lastRebuyPrice = tournament.getReBuyPrice();
        if (tournament.isRakeAll()) {
            // Rake comes off rebuys only with isRakeAll, as for add-ons.
            increasePrizeFund(this.lastRebuyPrice * (1 - tournament.getRakePercent() / ONE_HUNDRED_PERCENT));
        } else {
            increasePrizeFund(this.lastRebuyPrice);
        }
        reCalculatePrizes();
    }

    @Override
    public void pause() {
        // The timers keep their remaining time, and with the players detached no player change
        // reaches the game until resume resubscribes them.
        stopAllTimers();
        subscribePlayers(null);
        this.gameState = GameState.PAUSE;
    }

    public void reCalculatePrizes() {
        List<Player> players = tournament.getPlayers();
        List<Double> prizeCoefficients = tournament.getPrizeCoefficients();
        // Every player gets the i-th coefficient of the fund in cents, so the coefficient list
        // must be at least as long as the player list.
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setWinning((long) (this.prizeFund * prizeCoefficients.get(i) / ONE_HUNDRED_PERCENT * CENTS_IN_DOLLAR));
        }
    }

    @Override
    public void registerGameEventListener(IGameEventListener listener) {
        synchronized (mListeners) {
            Iterator<WeakReference<IGameEventListener>> iterator = mListeners.iterator();
            boolean contains = false;
            while (iterator.hasNext()) {
                IGameEventListener l = iterator.next().get();
                if (l == null) {
                    iterator.remove();
                } else if (!contains && l.equals(listener)) {
                    contains = true;
                }
            }
            if (!contains) {
                mListeners.add(new WeakReference<>(listener));
            }
        }
    }

    public void requestMoreTime() {
        pause();
        // The game is always paused; listeners hear TIME_OVER only when more than one player is
        // still in.
        if (this.usersPlaying > 1) {
            notifyGameEventListeners(GameEvent.TIME_OVER);
        }
    }

    @Override
    public void resume() {
        subscribePlayers(this);
        // Ending a break: the break timer is cleared, the next-break countdown restarts for
        // breaksFrequency levels, and PLAY is set before levelUp so the getCurrent... methods then
        // read the new level at index currentLevel - 1.
        if (gameState == GameState.BREAK) {
            remainedBreakTimer.setEnabled(false);
            remainedBreakTimer.setTime(0);
            if (tournament.getBreaksFrequency() != 0) {
                restartNextBreakTimer(tournament.getBreaksFrequency() * tournament.getLevelDuration() * SECONDS_IN_MINUTE);
            }
            this.gameState = GameState.PLAY;
            levelUp();
            notifyGameEventListeners(GameEvent.BREAK_IS_OVER);
        } else {
            // Outside a break the level and to-break timers continue from the time they had when
            // paused.
            this.gameState = GameState.PLAY;
            remainedLevelTimer.setEnabled(true);
            if (tournament.getBreaksFrequency() != 0) {
                remainedToBreakTimer.setEnabled(true);
            }
        }
        // The rebuy and late-registration timers only restart if they still have time, so one that
        // has run out stays off.
        if (getRemainedReBuyTime() != 0) {
            remainedReBuyTimer.setEnabled(true);
        }
        if (getRemainedLateRegistrationTimer() != 0) {
            remainedLateRegistrationTimer.setEnabled(true);
        }
    }

    public void setCallbackExecutor(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastAddonPrice(int lastAddonPrice) {
        this.lastAddonPrice = lastAddonPrice;
    }

    public void setLastReBuyPrice(int lastReBuyPrice) {
        this.lastRebuyPrice = lastReBuyPrice;
    }

    public void setLostPosition(int lostPosition) {
        this.lostPosition = lostPosition;
    }

    public void setPrizeFund(double prizeFund) {
        this.prizeFund = prizeFund;
    }

    public void setRemainedBreakTime(int time) {
        remainedBreakTimer.setTime(time);
    }

    public void setRemainedLateRegistrationTime(int time) {
        remainedLateRegistrationTimer.setTime(time);
    }

    public void setRemainedLevelTime(int time) {
        remainedLevelTimer.setTime(time);
    }

    public void setRemainedReBuyTime(int time) {
        remainedReBuyTimer.setTime(time);
    }

    public void setRemainedToBreakTime(int time) {
        remainedToBreakTimer.setTime(time);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setTimeChangedListener(ITimerChangedListener listener) {
        this.timeChangedListener = listener;
    }

    public void setTimeExpired(int timeExpired) {
        this.timeExpired = timeExpired;
    }

    @Override
    public void setTournament(ITournament tournament) {
        // A null tournament is rejected here because nearly every method reads it without
        // checking.
        if (tournament == null) {
            throw new IllegalArgumentException("Tournament cannot be null.");
        }
        this.tournament = tournament;
        Collections.sort(tournament.getPlayers());
        // The active count starts as the size of the player list.
        this.usersPlaying = this.tournament.getPlayers().size();
    }

    public void setUsersPlaying(int usersPlaying) {
        this.usersPlaying = usersPlaying;
    }

    @Override
    public void start() {
        // The check makes start run once: finish leaves STOP and never goes back to READY.
        if (gameState != GameState.READY) {
            throw new IllegalStateException("The game has already been started.");
        }
        startTime = new GregorianCalendar().getTimeInMillis();
        subscribePlayers(this);
        // A breaks frequency of 0 gives 0 seconds, and restartNextBreakTimer then leaves the break
        // countdown off.
        restartNextBreakTimer(tournament.getBreaksFrequency() * tournament.getLevelDuration() * SECONDS_IN_MINUTE);
        if (tournament.getTournamentType() == TournamentType.RE_BUY) {
            // In a rebuy tournament late registration lasts exactly the rebuy period, e.g. 3
            // levels of 20 minutes is 3600 seconds for both.
            restartReBuyTimer(tournament.getReBuyPeriod() * tournament.getLevelDuration() * SECONDS_IN_MINUTE);
            restartLateRegistrationTimer(tournament.getReBuyPeriod() * tournament.getLevelDuration() * SECONDS_IN_MINUTE);
        } else {
            restartLateRegistrationTimer(tournament.getLateRegistrationPeriod() * tournament.getLevelDuration() * SECONDS_IN_MINUTE);
        }
        restartLevelTimer(tournament.getLevelDuration() * SECONDS_IN_MINUTE);
        this.gameState = GameState.PLAY;
        notifyGameEventListeners(GameEvent.NEW_LEVEL);
        // The fund is set from the tournament's player count here, replacing anything addPlayers
        // added before start.
        this.prizeFund = tournament.getPlayersAmount() * tournament.getBuyInPrice() * (1 - tournament.getRakePercent() / ONE_HUNDRED_PERCENT);
    }

    @Override
    public void unregisterGameEventListener(IGameEventListener listener) {
        synchronized (mListeners) {
            Iterator<WeakReference<IGameEventListener>> iterator = mListeners.iterator();
            while (iterator.hasNext()) {
                IGameEventListener l = iterator.next().get();
                // Every entry equal to the listener is removed, along with any whose referent was
                // collected.
                if (l == null || l.equals(listener)) {
                    iterator.remove();
                }
            }
        }
    }

    // prob[i][w] is the chance of player i finishing in prize place w, derived from the chip shares
    private void fewPlayersDistributeProportionally(List<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper> players) {
        Map<Set<Integer>, Double> setProbabilities = new HashMap<>();
        // The entry at index 0 after the caller's sort is taken as the top stack; every player
        // with that chip count is treated as still in the lead.
        long topStack = players.get(0).getChips();
        long totalStack = 0;
        for (ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper playerWrapper : players) {
            totalStack += playerWrapper.getChips();
        }
        int playersAmount = players.size();
        int maxPositionWithPrize = 0;
        for (int i = 0; i < tournament.getPrizeCoefficients().size(); i++) {
            if (tournament.getPrizeCoefficients().get(i) != 0.0) {
                maxPositionWithPrize = i;
            }
        }
        // Only places up to the last paid one are computed, and never more places than players.
        int winnersAmount = Math.min(maxPositionWithPrize + 1, playersAmount);
        double[][] prob = new double[playersAmount][winnersAmount];
        for (int i = 0; i < playersAmount; i++) {
            // The chance of taking first place is the player's share of all chips, e.g. stacks 60,
            // 30 and 10 give 0.6, 0.3 and 0.1.
            prob[i][0] = (double) players.get(i).getChips() / totalStack;
            Set<Integer> key = new HashSet<>();
            key.add(i);
            setProbabilities.put(key, prob[i][0]);
        }
        // setProbabilities maps the unordered set of players who fill places 0..w-1 to the total
        // chance of that set. The next place depends only on which chips are gone, not their
        // order, so orderings are merged. The map still grows with the number of subsets, which is why this
        // path is kept for FEW_PLAYERS or fewer.
        for (int w = 1; w < winnersAmount; w++) {
            Map<Set<Integer>, Double> nextSetProbabilities = new HashMap<>();
            for (int i = 0; i < playersAmount; i++) {
                for (Map.Entry<Set<Integer>, Double> entry : setProbabilities.entrySet()) {
                    if (!entry.getKey().contains(i)) {
                        // The chance of taking place w after a given set has filled the places
                        // above is the player's chips over the chips not yet placed; with stacks
                        // 60, 30 and 10, player 1 takes second after player 0 with 0.6 * 30 / 40 =
                        // 0.45.
                        double probability = entry.getValue() * players.get(i).getChips() / (totalStack - getPlayerSetChips(players, entry.getKey()));
                        prob[i][w] += probability;
                        Set<Integer> key = new HashSet<>();
                        key.addAll(entry.getKey());
                        key.add(i);
                        Double setProbability = 0.0;
                        if (nextSetProbabilities.containsKey(key)) {
                            setProbability = nextSetProbabilities.get(key);
                        }
                        nextSetProbabilities.put(key, setProbability + probability);
                    }
                }
            }
            setProbabilities = nextSetProbabilities;
        }
        // Each player's expected share is the sum over places of the chance of that place times
        // its coefficient, giving a percent of the fund.
        double[] finalPrizeCoefficients = new double[playersAmount];
        for (int i = 0; i < playersAmount; i++) {
            for (int w = 0; w < winnersAmount; w++) {
                finalPrizeCoefficients[i] += prob[i][w] * tournament.getPrizeCoefficients().get(w);
            }
        }
        int position = 0;
        // Players are settled from the end of the list; those without the top stack are put out,
        // taking the highest free coefficient slot and the next lostPosition in turn.
        for (int i = players.size() - 1; i >= 0; i--) {
            double prize = (finalPrizeCoefficients[i] * prizeFund) / ONE_HUNDRED_PERCENT;
            getPlayerForChipPlayer(players.get(i)).setWinning((long) (prize * CENTS_IN_DOLLAR));
            if (players.get(i).getChips() != topStack) {
                usersPlaying--;
                tournament.getPrizeCoefficients().set(usersPlaying, prize / prizeFund * ONE_HUNDRED_PERCENT);
                getPlayerForChipPlayer(players.get(i)).setPosition(lostPosition++);
            } else {
                // Players tied with the top stack stay in and fill coefficient slots from the
                // front.
                tournament.getPrizeCoefficients().set(position, prize / prizeFund * ONE_HUNDRED_PERCENT);
                position++;
            }
        }
    }

    private Player getPlayerForChipPlayer(ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper chipPlayer) {
        for (Player player : tournament.getPlayers()) {
            if (chipPlayer.getPlayer().equals(player)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Sums the chips of the players in the set, which is subtracted from the total to get the
     * chips still unplaced.
     */
    private long getPlayerSetChips(List<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper> players,
                                                 Set<Integer> setIndexPlayers) {
        long amount = 0;
        for (int index : setIndexPlayers) {
            amount += players.get(index).getChips();
        }
        return amount;
    }

    private void lostAllPlayers() {
        for (Player player : tournament.getPlayers()) {
            player.getLost();
        }
    }

    private void manyPlayersDistributeProportionally(List<ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper> players) {
        double prizeByCoefficients = 0.0;
        int position = 0;
        double maxPrize = 0.0;
        // maxPrize is the largest coefficient among the places still being played for.
        for (int i = 0; i < usersPlaying; i++) {
            maxPrize = Math.max(maxPrize, tournament.getPrizeCoefficients().get(i));
        }
        // Coefficients from index usersPlaying on belong to places already given out, so their sum
        // is not available for the players still in.
        for (int i = usersPlaying; i < tournament.getPrizeCoefficients().size(); i++) {
            prizeByCoefficients += tournament.getPrizeCoefficients().get(i);
        }
        // The part of the fund left after those places and the top prize is spread over the other
        // players as a floor, e.g. 100 - 40 - 30 over 4 gives 7.5.
        double minPrize = (ONE_HUNDRED_PERCENT - prizeByCoefficients - maxPrize)/(players.size() - 1);
        long topStack = players.get(0).getChips();
        long totalStack = 0;
        for (ProportionallyDistributionPrizeFundActivity.ChipPlayerWrapper wrapper : players) {
            totalStack += wrapper.getChips();
        }
        for (int i = players.size() - 1; i >= 0; i--) {
            // Each player gets the floor plus a chip-proportional part of the gap to the top
            // prize, e.g. floor 10 and top 30 with half the chips give 10 + 0.5 * 20 = 20 percent
            // of the fund.
            double prize = (prizeFund * (minPrize + players.get(i).getChips() * (maxPrize - minPrize) / totalStack))/ONE_HUNDRED_PERCENT;
            getPlayerForChipPlayer(players.get(i)).setWinning((long) (prize * CENTS_IN_DOLLAR));
            // As in the other path, players with the top stack stay in and fill slots from the
            // front, and the rest are put out from the back.
            if (players.get(i).getChips() == topStack) {
                tournament.getPrizeCoefficients().set(position, prize / prizeFund * ONE_HUNDRED_PERCENT);
                position++;
            } else {
                usersPlaying--;
                tournament.getPrizeCoefficients().set(usersPlaying, prize / prizeFund * ONE_HUNDRED_PERCENT);
                getPlayerForChipPlayer(players.get(i)).setPosition(lostPosition++);
            }
        }
    }

    private void postprocessingPlayerPrize() {
        // Casting each prize to long cents drops fractions, so this is the number of cents still
        // unassigned after all winnings are subtracted.
        long fundForDistribution = (long) (this.prizeFund * CENTS_IN_DOLLAR);
        for (Player player : tournament.getPlayers()) {
            fundForDistribution -= player.getWinning();
        }
        if (fundForDistribution > 0) {
            for (Player player : tournament.getPlayers()) {
                // A player who is out with position p is matched to coefficient index size - p,
                // e.g. with 6 players, position 1 maps to index 5, the last place; players still
                // in use index 0.
                if (player.getPosition() > 0) {
                    if ((tournament.getPrizeCoefficients().get(tournament.getPlayers().size() - player.getPosition()) * this.prizeFund
                            - player.getWinning()) >= 0.5) {
                        player.setWinning(player.getWinning() + 1);
                        fundForDistribution--;
                    }
                } else {
                    if ((tournament.getPrizeCoefficients().get(player.getPosition()) * this.prizeFund
                            - player.getWinning()) >= 0.5) {
                        player.setWinning(player.getWinning() + 1);
                        fundForDistribution--;
                    }
                }
                // Handing out stops as soon as the leftover cents reach zero.
                if (fundForDistribution == 0) {
                    return;
                }
            }
        }
        // A second pass gives remaining cents one at a time to any player whose computed value is
        // still above their winnings by any amount, not only by 0.5.
        if (fundForDistribution > 0) {
            for (Player player : tournament.getPlayers()) {
                if (player.getPosition() > 0) {
                    if ((tournament.getPrizeCoefficients().get(tournament.getPlayers().size() - player.getPosition()) * this.prizeFund
                            - player.getWinning()) > 0.0) {
                        player.setWinning(player.getWinning() + 1);
                        fundForDistribution--;
                    }
                } else {
                    if ((tournament.getPrizeCoefficients().get(player.getPosition()) * this.prizeFund
                            - player.getWinning()) > 0.0) {
                        player.setWinning(player.getWinning() + 1);
                        fundForDistribution--;
                    }
                }
                if (fundForDistribution == 0) {
                    return;
                }
            }
        }
    }

    /**
     * The break timer is always enabled, even with a time of 0.
     */
    private void restartBreakTimer(int time) {
        remainedBreakTimer.setTime(time);
        remainedBreakTimer.setEnabled(true);
    }

    private void restartLateRegistrationTimer(int time) {
        // A time of 0 leaves the timer untouched and off, which is how a tournament without late
        // registration skips it.
        if (time != 0) {
            remainedLateRegistrationTimer.setTime(time);
            remainedLateRegistrationTimer.setEnabled(true);
        }
    }

    private void restartLevelTimer(int time) {
        remainedLevelTimer.setTime(time);
        remainedLevelTimer.setEnabled(true);
    }

    private void restartNextBreakTimer(int time) {
        // Zero comes from a breaks frequency of 0 and leaves the break countdown off.
        if (time != 0) {
            remainedToBreakTimer.setTime(time);
            remainedToBreakTimer.setEnabled(true);
        }
    }

    private void restartReBuyTimer(int time) {
        // A zero rebuy time leaves the timer off, as in changeRebuyTime when the new period is 0.
        if (time != 0) {
            remainedReBuyTimer.setTime(time);
            remainedReBuyTimer.setEnabled(true);
        }
    }

    private void restoreGameAfterLateRegistrationAndAddon() {
        // One player left after late registration or add-ons ends the game here instead of
        // resuming.
        if (this.usersPlaying == 1) {
            this.finish();
        } else {
            subscribePlayers(this);
            this.gameState = GameState.PLAY;
            remainedLevelTimer.setEnabled(true);
            if (getRemainedReBuyTime() != 0) {
                remainedReBuyTimer.setEnabled(true);
            }
            if (getRemainedLateRegistrationTimer() != 0) {
                remainedLateRegistrationTimer.setEnabled(true);
            }
            if (tournament.getBreaksFrequency() != 0) {
                remainedToBreakTimer.setEnabled(true);
            }
            // A timer that ran out meanwhile (the level that ended with late registration) has
            // queued its event: it is acted on now, not a tick late.
            gameClockTask.dispatchEvents();
        }
    }

    private void stopAllTimers() {
        // Timers are only disabled, not cleared, so their remaining time is kept for resume.
        remainedBreakTimer.setEnabled(false);
        remainedLevelTimer.setEnabled(false);
        remainedToBreakTimer.setEnabled(false);
        remainedReBuyTimer.setEnabled(false);
        remainedLateRegistrationTimer.setEnabled(false);
    }

    private void subscribePlayers(IPlayerStateChangeListener listener) {
        // Passing null detaches every player from the game, passing this attaches the game to all
        // of them.
        for (Player player : tournament.getPlayers()) {
            player.setPlayerStateChangeListener(listener);
        }
    }
}
