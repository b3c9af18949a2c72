/*
 * Stores poker games and their per-player rows through the app's ContentResolver, and rebuilds
 * full Game objects from those rows. A write flattens a Game into one game row plus one
 * game_players row per player. A read decodes the game row, loads each player through the injected
 * IPlayers, recomputes derived counters and, for unfinished games, drives the game into its saved
 * state. Each synchronous method has a request variant that runs it on a background executor and
 * posts the result, wrapped in a tagged DataReceived, on the default EventBus.
 */
package com.quararix.android.apps.pokertimer.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.model.ForcedBet;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimerdb.game.GameContentValues;
import com.quararix.android.apps.pokertimerdb.game.GameCursor;
import com.quararix.android.apps.pokertimerdb.game.GameSelection;
import com.quararix.android.apps.pokertimerdb.gameplayers.GamePlayersContentValues;
import com.quararix.android.apps.pokertimerdb.gameplayers.GamePlayersCursor;
import com.quararix.android.apps.pokertimerdb.gameplayers.GamePlayersSelection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Games implements IGames
{
    /**
     * Fetched once from the application in the constructor; every game and game_players query and
     * write in this class goes through it.
     */
    private ContentResolver provider;
    /**
     * Must be set through setPlayers before allFinishedGames, currentGame or withId runs.
     * restoreGamePlayers calls withId on it for every stored player row.
     */
    private IPlayers players;

    public Games()
    {
        provider = PokerTimerApplication.getInstance().getContentResolver();
    }

    /**
     * Inserts the game row first, because its new row id is the foreign key for each player row
     * written after it. Returns that id, or -1 if the game insert returned no URI.
     */
    public long add(Game game) {

        GameContentValues gameContentValues = getGameValues(game);

        Uri uri = provider.insert(gameContentValues.uri(), gameContentValues.values());
        // A null URI means the game row was not created, so no player rows are written.
        if(uri != null)
        {
            // The inserted row's id is the last path segment of the returned URI; a URI ending in
            // /42 gives 42.
            long gameId = Long.parseLong(uri.getLastPathSegment());

            for(Player p : game.getTournament().getPlayers())
            {
                GamePlayersContentValues gamePlayersContentValues = new GamePlayersContentValues();
                gamePlayersContentValues.putAddonsAmount(p.getAddonsAmount());
                gamePlayersContentValues.putBuyinsAmount(p.getBuyInsAmount());
                gamePlayersContentValues.putGameId(gameId);
                gamePlayersContentValues.putPlayerId(p.getId());
                gamePlayersContentValues.putPositionInGame(p.getPosition());
                gamePlayersContentValues.putRebuysAmount(p.getRebuysAmount());
                // The stored status is the inverse of isLost, so true means the player is still in
                // the game.
                gamePlayersContentValues.putStatus(!p.isLost());
                gamePlayersContentValues.putWinning(p.getWinning());

                provider.insert(gamePlayersContentValues.uri(), gamePlayersContentValues.values());
            }

            return gameId;
        }
        else
            return -1;
    }

    /**
     * Links one player to a game that already has a database id. It writes the same columns that
     * add writes for each player, and returns true when the insert gives back a URI.
     */
    public boolean addPlayer(Game game, Player player)
    {
        GamePlayersContentValues gamePlayersContentValues = new GamePlayersContentValues();
        gamePlayersContentValues.putAddonsAmount(player.getAddonsAmount());
        gamePlayersContentValues.putBuyinsAmount(player.getBuyInsAmount());
        gamePlayersContentValues.putGameId(game.getId());
        gamePlayersContentValues.putPlayerId(player.getId());
        gamePlayersContentValues.putPositionInGame(player.getPosition());
        gamePlayersContentValues.putRebuysAmount(player.getRebuysAmount());
        gamePlayersContentValues.putStatus(!player.isLost());
        gamePlayersContentValues.putWinning(player.getWinning());

        Uri playersUri = provider.insert(gamePlayersContentValues.uri(), gamePlayersContentValues.values());

        return playersUri != null;
    }

    /**
     * Returns every game whose state is STOP, ordered by the start_time column. Each game is fully
     * rebuilt by restoreGame, which runs one extra player query per game.
     */
    public List<Game> allFinishedGames()
    {
        GameSelection gameSelection = new GameSelection();
        gameSelection.gameState(GameState.STOP.getGameState());
        Cursor cursor = provider.query(gameSelection.uri(), null, gameSelection.sel(), gameSelection.args(), "start_time");
        GameCursor gamesCursor = new GameCursor(cursor);
        // On an empty cursor moveToFirst leaves isAfterLast true, so the loop is skipped and an
        // empty list is returned.
        gamesCursor.moveToFirst();
        List<Game> games = new ArrayList<>();

        while(!gamesCursor.isAfterLast())
        {
            games.add(restoreGame(gamesCursor));
            gamesCursor.moveToNext();
        }

        gamesCursor.close();

        return games;
    }

    /**
     * Picks the game with the earliest start_time among those whose state is not STOP. Returns
     * null when there is none; if several match, only the first is restored.
     */
    public Game currentGame()
    {
        GameSelection gameSelection = new GameSelection();
        gameSelection.gameStateNot(GameState.STOP.getGameState());
        Cursor cursor = provider.query(gameSelection.uri(), null, gameSelection.sel(), gameSelection.args(), "start_time");
        GameCursor gamesCursor = new GameCursor(cursor);

        if(gamesCursor.getCount() == 0)
        {
            gamesCursor.close();
            return null;
        }

        gamesCursor.moveToFirst();

        Game game = restoreGame(gamesCursor);
        gamesCursor.close();

        return game;
    }

    /**
     * Deletes the game's player rows before the game row. The result is true only when the game
     * row itself was deleted; the player-row count is ignored.
     */
    public boolean remove(long id)
    {
        removePlayers(id);

        GameSelection gameSelection = new GameSelection();
        gameSelection.id(id);

        int result = provider.delete(gameSelection.uri(), gameSelection.sel(), gameSelection.args());

        return result > 0? true : false;
    }

    /**
     * The &= operator does not short-circuit, so every id is tried even after a failure. For ids
     * {1, 2, 3} with 2 missing, all three are attempted and the result is false. An empty array
     * returns true.
     */
    public boolean remove(long[] ids)
    {
        boolean allSuccess = true;

        for(int i=0;i < ids.length; i++)
            allSuccess &= remove(ids[i]);

        return  allSuccess;
    }

    /**
     * Each request method follows the same pattern: tag a new DataReceived, run the matching
     * synchronous method on an AsyncExecutor background thread, store the return value, and post
     * the object on the default EventBus, where subscribers tell requests apart by tag.
     */
    public void requestAdd(final String tag, final Game game)
    {
        final DataReceived<Long> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);
        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

                long rowId = add(game);
                dataReceived.setData(rowId);
                // The post comes after add returns, so if add throws, nothing carrying this tag is
                // posted. The error fields of DataReceived are never set here.
                EventBus.getDefault().post(dataReceived);
            }
        });
    }

    public void requestAddPlayer(final String tag, final Game game, final Player player)
    {
        final DataReceived<Boolean> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);
        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

               Boolean success = addPlayer(game, player);
               dataReceived.setData(success);
               EventBus.getDefault().post(dataReceived);
            }
        });
    }

    /**
     * The posted list is empty, not null, when no finished games exist.
     */
    public void requestAllFinishedGames(final String tag)
    {
        final DataReceived<List<Game>> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);
        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

               List<Game> history = allFinishedGames();
               dataReceived.setData(history);
               EventBus.getDefault().post(dataReceived);
            }
        });
    }

    /**
     * The posted data is null when no unfinished game exists, so subscribers must check getData.
     */
    public void requestCurrentGame(final String tag)
    {
        final DataReceived<Game> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);

        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

               Game game = currentGame();
               dataReceived.setData(game);

               EventBus.getDefault().post(dataReceived);
            }
        });
    }

    /**
     * The posted Boolean reflects only the game row's deletion, as described at remove.
     */
    public void requestRemove(final String tag, final long id)
    {
        final DataReceived<Boolean> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);
        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

               Boolean success = remove(id);
               dataReceived.setData(success);
               EventBus.getDefault().post(dataReceived);
            }
        });
    }

    public void requestRemove(final String tag, final long[] ids)
    {
        final DataReceived<Boolean> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);
        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

               Boolean success = remove(ids);
               dataReceived.setData(success);
               EventBus.getDefault().post(dataReceived);
            }
        });
    }

    public void requestUpdate(final String tag, final Game game)
    {
        final DataReceived<Boolean> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);
        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

               Boolean success = update(game);
               dataReceived.setData(success);
               EventBus.getDefault().post(dataReceived);
            }
        });
    }

    public void requestUpdatePlayer(final String tag, final Game game, final Player player)
    {
        final DataReceived<Boolean> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);
        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

               Boolean success = updatePlayer(game, player);
               dataReceived.setData(success);
               EventBus.getDefault().post(dataReceived);
            }
        });
    }

    /**
     * Unlike the other request methods, the id comes before the tag here. The posted data is null
     * when no row has that id.
     */
    public void requestWithId(final long id, final String tag)
    {
        final DataReceived<Game> dataReceived = new DataReceived<>();

        dataReceived.setTag(tag);
        AsyncExecutor asyncExecutor = AsyncExecutor.create();

        asyncExecutor.execute(new AsyncExecutor.RunnableEx() {
            @Override
            public void run() throws Exception {

               Game game = withId(id);
               dataReceived.setData(game);
               EventBus.getDefault().post(dataReceived);
            }
        });
    }

    /**
     * Wires in the player lookup that restoreGamePlayers needs; call it before any method that
     * restores a game.
     */
    public void setPlayers(IPlayers players)
    {
        this.players = players;
    }

    /**
     * Overwrites every column built by getGameValues on the row matching the game's id. Player
     * rows are not touched and need updatePlayer for each player.
     */
    public boolean update(Game game)
    {
        GameSelection gameSelection = new GameSelection();
        gameSelection.id(game.getId());

        GameContentValues gameContentValues = getGameValues(game);

        int result = provider.update(gameContentValues.uri(), gameContentValues.values(), gameSelection.sel(), gameSelection.args());

        return result > 0? true : false;
    }

    /**
     * Matches the player row by both game id and player id, and rewrites only the counters,
     * position, status and winning. Returns false when no such row exists, for example for a
     * player never added to this game.
     */
    public boolean updatePlayer(Game game, Player player)
    {
        GamePlayersSelection gamePlayersSelection = new GamePlayersSelection();
        gamePlayersSelection.gameId(game.getId()).and().playerId(player.getId());

        GamePlayersContentValues gamePlayersContentValues = new GamePlayersContentValues();
        gamePlayersContentValues.putAddonsAmount(player.getAddonsAmount());
        gamePlayersContentValues.putPositionInGame(player.getPosition());
        gamePlayersContentValues.putRebuysAmount(player.getRebuysAmount());
        gamePlayersContentValues.putBuyinsAmount(player.getBuyInsAmount());
        gamePlayersContentValues.putStatus(!player.isLost());
        gamePlayersContentValues.putWinning(player.getWinning());

        int result = provider.update(gamePlayersContentValues.uri(),
                gamePlayersContentValues.values(), gamePlayersSelection.sel(), gamePlayersSelection.args());

        return result > 0? true : false;
    }

    /**
     * Returns null when no row has the id; otherwise it restores the single matching game,
     * including its players.
     */
    public Game withId(long id)
    {
        GameSelection gameSelection = new GameSelection();
        gameSelection.id(id);
        Cursor cursor = provider.query(gameSelection.uri(), null, gameSelection.sel(), gameSelection.args(), null);
        GameCursor gamesCursor = new GameCursor(cursor);

        if(gamesCursor.getCount() == 0)
        {
            gamesCursor.close();
            return null;
        }

        gamesCursor.moveToFirst();

        Game game = restoreGame(gamesCursor);
        gamesCursor.close();

        return game;
    }

    /**
     * Flattens tournament settings and live game counters into one game row, and is shared by add
     * and update. List fields go through Gson as JSON strings, which restoreGame decodes with
     * matching TypeTokens.
     */
    private GameContentValues getGameValues(Game game)
    {
        Gson gson = new Gson();

        GameContentValues gameContentValues = new GameContentValues();
        gameContentValues.putTournamentType(game.getTournament().getTournamentType().getType());
        gameContentValues.putAddonLimit(game.getTournament().getAddonsLimit());
        gameContentValues.putAddonPrice(game.getTournament().getAddonPrice());
        gameContentValues.putAddonChips(game.getTournament().getAddonChips());
        gameContentValues.putLastAddonePrice(game.getLastAddonPrice());
        gameContentValues.putRebuyLimit(game.getTournament().getReBuyLimit());
        gameContentValues.putRebuyPrice(game.getTournament().getReBuyPrice());
        gameContentValues.putRebuyChips(game.getTournament().getReBuyChips());
        gameContentValues.putRebuyTime(game.getTournament().getReBuyPeriod());
        gameContentValues.putLastRebuyPrice(game.getLastRebuyPrice());
        gameContentValues.putRakePercent(game.getTournament().getRakePercent());
        gameContentValues.putRakeAllType(game.getTournament().isRakeAll());
        gameContentValues.putBreakDuration(game.getTournament().getBreakDuration());
        gameContentValues.putBreaksFrequency(game.getTournament().getBreaksFrequency());
        gameContentValues.putBuyinPrice(game.getTournament().getBuyInPrice());
        gameContentValues.putBuyinChips(game.getTournament().getBuyInChips());
        gameContentValues.putCurrentLevel(game.getCurrentLevel());
        gameContentValues.putForcedBets(gson.toJson(game.getTournament().getForcedBets()));
        gameContentValues.putGameDuration(game.getTournament().getGameDuration());
        gameContentValues.putGameState(game.getGameState().getGameState());
        gameContentValues.putLateRegistrationPeriod(game.getTournament().getLateRegistrationPeriod());
        gameContentValues.putLevelDuration(game.getTournament().getLevelDuration());
        gameContentValues.putName(game.getTournament().getName());
        gameContentValues.putPrizeCoefficients(gson.toJson(game.getTournament().getPrizeCoefficients()));
        gameContentValues.putPrizeFund(game.getPrizeFund());
        gameContentValues.putRemainedBreakTimer(game.getRemainedBreakTime());
        gameContentValues.putRemainedLevelTimer(game.getRemainedLevelTime());
        gameContentValues.putRemainedRebuyTimer(game.getRemainedReBuyTime());
        gameContentValues.putRemainedToBreakTimer(game.getRemainedToBreakTime());
        gameContentValues.putStartTime(game.getStartTime());
        gameContentValues.putTimeExpired(game.getGameDuration());
        gameContentValues.putUnlimitedTournament(game.getTournament().isUnLimitedTournament());

        return gameContentValues;
    }

    private boolean removePlayers(long id)
    {
        GamePlayersSelection gamePlayersSelection = new GamePlayersSelection();
        gamePlayersSelection.gameId(id);

        int result = provider.delete(gamePlayersSelection.uri(), gamePlayersSelection.sel(), gamePlayersSelection.args());

        return result > 0? true : false;
    }

    /**
     * Rebuilds a Game from the cursor's current row. It creates the tournament from its stored
     * type, copies the settings and timers, decodes the JSON lists, loads players, derives
     * counters, then, unless the game is stopped, attaches a main-thread executor and drives the
     * game into its saved state.
     */
    private Game restoreGame(GameCursor gamesCursor)
    {
        Gson gson = new Gson();

        // The tournament is created from the stored type before any setting is copied into it.
        TournamentType tournamentType = TournamentType.newInstance(gamesCursor.getTournamentType());
        Tournament tournament = Tournament.newInstance(tournamentType);
        Game game = new Game();

        game.setId(gamesCursor.getId());
        tournament.setAddonPrice(gamesCursor.getAddonPrice());
        tournament.setAddonChips(gamesCursor.getAddonChips());
        tournament.setAddonsLimit(gamesCursor.getAddonLimit());
        game.setLastAddonPrice(gamesCursor.getLastAddonePrice());
        tournament.setReBuyLimit(gamesCursor.getRebuyLimit());
        tournament.setReBuyPrice(gamesCursor.getRebuyPrice());
        tournament.setReBuyChips(gamesCursor.getRebuyChips());
        tournament.setReBuyPeriod(gamesCursor.getRebuyTime());
        game.setLastReBuyPrice(gamesCursor.getLastRebuyPrice());
        tournament.setRakePercent(gamesCursor.getRakePercent());
        tournament.setRakeAllType(gamesCursor.getRakeAllType());
        tournament.setBreakDuration(gamesCursor.getBreakDuration());
        tournament.setBreaksFrequency(gamesCursor.getBreaksFrequency());
        tournament.setBuyInPrice(gamesCursor.getBuyinPrice());
        tournament.setBuyInChips(gamesCursor.getBuyinChips());
        tournament.setGameDuration(gamesCursor.getGameDuration());
        tournament.setLateRegistrationPeriod(gamesCursor.getLateRegistrationPeriod());
        tournament.setLevelDuration(gamesCursor.getLevelDuration());
        tournament.setName(gamesCursor.getName());

        // The TypeToken keeps the generic element type, so Gson builds ForcedBet objects instead
        // of generic maps.
        Type listOfForcedBets = new TypeToken<ArrayList<ForcedBet>>(){}.getType();
        List<ForcedBet> forcedBets = gson.fromJson(gamesCursor.getForcedBets(), listOfForcedBets);
        tournament.setForcedBets(forcedBets);
        // Runs a separate game_players query for this game's id.
        tournament.setPlayers(restoreGamePlayers(gamesCursor.getId()));

        Type listOfPrizeCoefficients = new TypeToken<ArrayList<Double>>(){}.getType();
        List<Double> prizeCoefficients = gson.fromJson(gamesCursor.getPrizeCoefficients(), listOfPrizeCoefficients);
        tournament.setPrizeCoefficients(prizeCoefficients);
        tournament.setUnLimitedTournament(gamesCursor.getUnlimitedTournament());

        // Must come before the late-registration branch, which reads the tournament back through
        // game.getTournament().
        game.setTournament(tournament);
        game.setPrizeFund(gamesCursor.getPrizeFund());
        game.setCurrentLevel(gamesCursor.getCurrentLevel());
        game.setRemainedBreakTime(gamesCursor.getRemainedBreakTimer());
        game.setRemainedLevelTime(gamesCursor.getRemainedLevelTimer());
        game.setRemainedReBuyTime(gamesCursor.getRemainedRebuyTimer());
        game.setRemainedToBreakTime(gamesCursor.getRemainedToBreakTimer());

        // Remaining late-registration time is the period in levels times level duration times 60,
        // minus time expired, floored at 0. RE_BUY games use the rebuy period instead of the
        // late-registration period. For example, a period of 3, a duration of 20 and 1000 expired
        // give 3*20*60 - 1000 = 2600; 4000 expired gives 0.
        if(game.getTournament().getTournamentType() == TournamentType.RE_BUY)
            game.setRemainedLateRegistrationTime(Math.max(0, tournament.getReBuyPeriod() * tournament.getLevelDuration() * Game.SECONDS_IN_MINUTE - gamesCursor.getTimeExpired()));
        else
            game.setRemainedLateRegistrationTime(Math.max(0, tournament.getLateRegistrationPeriod() * tournament.getLevelDuration() * Game.SECONDS_IN_MINUTE - gamesCursor.getTimeExpired()));

        game.setStartTime(gamesCursor.getStartTime());

        // One pass counts players not lost and finds the highest stored position.
        int playersPlaying = 0;
        int lostPosition = 0;
        for(Player p : tournament.getPlayers())
        {
            if(!p.isLost())
                playersPlaying++;

            if(p.getPosition() > lostPosition)
                lostPosition = p.getPosition();
        }

        // The next position to give a losing player is the highest stored position plus one.
        // Positions 0, 3 and 4 give 5, and a game with no players gives 1.
        lostPosition++;

        game.setLostPosition(lostPosition);
        game.setUsersPlaying(playersPlaying);
        game.setTimeExpired(gamesCursor.getTimeExpired());

        // Stopped games are returned as plain data with no callback executor and no state
        // transition.
        if(gamesCursor.getGameState() != GameState.STOP.getGameState())
        {
            // The executor is attached before the state calls below.
            game.setCallbackExecutor(new MainThreadExecutor());

            if(gamesCursor.getGameState() == GameState.PAUSE.getGameState())
                game.pause();
            else if(gamesCursor.getGameState() == GameState.PLAY.getGameState())
                game.resume();
            else if(gamesCursor.getGameState() == GameState.BREAK.getGameState())
            {
                // goToBreakState starts a full break; the saved remaining time is put back after it.
                game.goToBreakState();
                game.setRemainedBreakTime(gamesCursor.getRemainedBreakTimer());
            }
            else if(gamesCursor.getGameState() == GameState.LATE_REGISTRATION.getGameState())
                game.goToLateRegistrationPeriodIsOverState();
            else if(gamesCursor.getGameState() == GameState.ADDON.getGameState())
                game.goToAddonPeriod();
            else
                game.pause();
        }

        return game;
    }

    /**
     * Loads each player row for the game, resolves it through players, and overlays the per-game
     * position, status, counters and winning onto the returned Player.
     */
    private List<Player> restoreGamePlayers(long gameId)
    {
        List<Player> gamePlayers = new ArrayList<>();

        GamePlayersSelection gamePlayersSelection = new GamePlayersSelection();
        gamePlayersSelection.gameId(gameId);

        Cursor cursor = provider.query(gamePlayersSelection.uri(), null, gamePlayersSelection.sel(), gamePlayersSelection.args(), null);
        GamePlayersCursor gamePlayersCursor = new GamePlayersCursor(cursor);
        gamePlayersCursor.moveToFirst();

        while (!gamePlayersCursor.isAfterLast())
        {
            // A row whose player id resolves to null is skipped, so the returned list can be
            // shorter than the stored rows.
            Player p = players.withId(gamePlayersCursor.getPlayerId());

            if(p != null)
            {
                p.setPosition(gamePlayersCursor.getPositionInGame());
                p.setStatus(gamePlayersCursor.getStatus());
                p.setAddonsAmount(gamePlayersCursor.getAddonsAmount());
                p.setBuyInsAmount(gamePlayersCursor.getBuyinsAmount());
                p.setRebuysAmount(gamePlayersCursor.getRebuysAmount());
                p.setStatus(gamePlayersCursor.getStatus());
                p.setWinning(gamePlayersCursor.getWinning());

                gamePlayers.add(p);
            }

            gamePlayersCursor.moveToNext();
        }

        gamePlayersCursor.close();
        // Sorting uses Player's natural ordering and happens after the cursor is closed.
        Collections.sort(gamePlayers);

        return gamePlayers;
    }
}
