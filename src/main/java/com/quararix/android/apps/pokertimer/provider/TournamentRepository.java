/*
 * Loads and holds the app's saved running game, tournament list, history and players, kept as JSON
 * files in the app's private files directory. restoreState calls the four restore methods in turn.
 * When none of them yields any data, it fills the tournament list with six built-in presets. The
 * game, tournaments and history are read through readJsonElementFromStream, which returns null for
 * a missing, unparsable or JSON-null file, while restorePlayers opens and parses its own file.
 * Parse failures are logged, and most are also reported to the user through showMessageOnUi, which
 * posts the message to the main thread.
 */
package com.quararix.android.apps.pokertimer.provider;

import android.content.Context;
import android.util.Log;

import com.quararix.android.apps.pokertimer.MainThreadExecutor;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.History;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;

public class TournamentRepository implements ITournamentRepository {
    /**
     * Supplies the files directory, the file streams and the string resources used for names and
     * error messages.
     */
    private Context context;
    /**
     * The getters return these list objects themselves, and a successful restore replaces them
     * with new lists rather than refilling the old ones.
     */
    private List<Tournament> tournaments;
    private List<History> history;
    private List<Player> players;
    /**
     * Null until restoreGame succeeds, and set back to null whenever restoreGame finds no usable
     * game file.
     */
    private Game currentGame;

    private static final String TAG = "TournamentRepository";
    private static final String TOURNAMENTS_FILE_NAME = "tournaments.dat";
    private static final String HISTORY_FILE_NAME = "history.dat";
    private static final String PLAYERS_FILE_NAME = "players.dat";
    private static final String GAME_FILE_NAME = "game.dat";
    private static final String TEMP_TOURNAMENT_FILE_NAME = "temp.dat";
    private static final String SAVE_ENCODING = "UTF-8";

    /**
     * Decodes every file read here, and falls back to the platform default if the UTF-8 lookup
     * throws.
     */
    private Charset jsonCharset;

    /**
     * Top-level keys of the game file's JSON object: the game body, the tournament and four timers
     * are stored side by side.
     */
    private static final String REMAINED_LEVEL_TIME = "remainedLevelTime";
    private static final String REMAINED_BREAK_TIME = "remainedBreakTime";
    private static final String REMAINED_TO_BREAK_TIME = "remainedToBreakTime";
    private static final String REMAINED_REBUY_TIME = "remainedReBuyTime";
    private static final String GAME_OBJECT_GENERIC_FIELDS = "gameObjectGenericFields";
    private static final String TOURNAMENT = "tournament";

    public TournamentRepository(Context context) {
        this.context = context;
        tournaments = new ArrayList<>();
        history = new ArrayList<>();
        players = new ArrayList<>();

        try {
            jsonCharset = Charset.forName(SAVE_ENCODING);
        } catch (IllegalCharsetNameException e) {
            Log.w(TAG, "Charset not exist", e);
            jsonCharset = Charset.defaultCharset();
        } catch (UnsupportedCharsetException e) {
            Log.w(TAG, "Charset unsupported", e);
            jsonCharset = Charset.defaultCharset();
        }
    }

    /**
     * Removes all five data files. The boolean result of each File.delete is ignored, so a file
     * that is already absent causes no error.
     */
    public void deleteFiles() {
        new File(context.getFilesDir(), GAME_FILE_NAME).delete();
        new File(context.getFilesDir(), PLAYERS_FILE_NAME).delete();
        new File(context.getFilesDir(), TOURNAMENTS_FILE_NAME).delete();
        new File(context.getFilesDir(), HISTORY_FILE_NAME).delete();
        new File(context.getFilesDir(), TEMP_TOURNAMENT_FILE_NAME).delete();
    }

    @Override
    public Game getCurrentGame() {
        return currentGame;
    }

    @Override
    public List<History> getHistory() {
        return history;
    }

    @Override
    public List<Player> getPlayers() {
        return players;
    }

    @Override
    public List<Tournament> getTournaments() {
        return tournaments;
    }

    @Override
    public void restoreGame() {
        // A missing file gives a null element and skips straight to clearing currentGame, with no
        // message shown.
        JsonElement jsonElement = readJsonElementFromStream(GAME_FILE_NAME, context.getString(R.string.tournament_error));
        Game game = null;
        if (jsonElement != null) {
            try {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                // Transient and static fields are left out of Game deserialization; the tournament
                // and the timers are read separately from their own keys.
                Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC).create();
                Game restoredGame = gson.fromJson(jsonObject.get(GAME_OBJECT_GENERIC_FIELDS), Game.class);
                // Set before the state calls below, since pause, resume and goToBreakState run on
                // the restored game.
                restoredGame.setCallbackExecutor(new MainThreadExecutor());
                restoredGame.setTournament(gson.fromJson(jsonObject.get(TOURNAMENT), Tournament.class));
                restoredGame.setRemainedBreakTime(jsonObject.get(REMAINED_BREAK_TIME).getAsInt());
                restoredGame.setRemainedLevelTime(jsonObject.get(REMAINED_LEVEL_TIME).getAsInt());
                restoredGame.setRemainedReBuyTime(jsonObject.get(REMAINED_REBUY_TIME).getAsInt());
                restoredGame.setRemainedToBreakTime(jsonObject.get(REMAINED_TO_BREAK_TIME).getAsInt());

                // Re-enters the saved state so the game is running, paused or on break again; any
                // other state falls back to pause.
                switch (restoredGame.getGameState()) {
                    case PAUSE:
                        restoredGame.pause();
                        break;
                    case PLAY:
                        restoredGame.resume();
                        break;
                    case BREAK:
                        // The break restarts at full length, so the saved remaining time is set again.
                        restoredGame.goToBreakState();
                        restoredGame.setRemainedBreakTime(jsonObject.get(REMAINED_BREAK_TIME).getAsInt());
                        break;
                    default:
                        restoredGame.pause();
                        break;
                }
                // Assigned only after every step above succeeds, so a JsonSyntaxException leaves
                // game null.
                game = restoredGame;
            } catch (JsonSyntaxException e) {
                Log.w(TAG, "restoreGame", e);
                showMessageOnUi(context.getString(R.string.tournament_error));
            }
        }
        // Runs on every path, so a failed or missing restore also clears any game held before.
        this.currentGame = game;
    }

    @Override
    public void restoreHistory() {
        JsonElement jsonElement = readJsonElementFromStream(HISTORY_FILE_NAME,
                context.getString(R.string.tournament_error));
        if (jsonElement != null) {
            try {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                Gson gson = new Gson();
                Type listOfHistory = new TypeToken<ArrayList<History>>() {
                }.getType();
                // On success the field points to the new list built by Gson, replacing the
                // previous list object.
                this.history = gson.fromJson(jsonArray, listOfHistory);
            } catch (JsonSyntaxException e) {
                Log.w(TAG, "restoreHistoryList", e);
                showMessageOnUi(context.getString(R.string.tournament_error));
                // The field was not reassigned before the exception, so this clears whatever list
                // was held before the call.
                getHistory().clear();
            }
        }
    }

    @Override
    public void restorePlayers() {
        // Open the file to read from
        FileInputStream fis = null;
        try {
            // Unlike the other restores, this reads the stream directly, so malformed content
            // shows players_error instead of tournament_error, and a missing file only clears the
            // list.
            fis = context.openFileInput(PLAYERS_FILE_NAME);

            // Read the file
            Gson gson = new Gson();
            Type listOfPlayers = new TypeToken<ArrayList<Player>>() {
            }.getType();

            InputStreamReader inputStreamReader = new InputStreamReader(fis, jsonCharset);
            this.players = gson.fromJson(inputStreamReader, listOfPlayers);

        } catch (JsonSyntaxException e) {
            Log.w(TAG, "restorePlayersList", e);
            showMessageOnUi(context.getString(R.string.players_error));
            players.clear();
        } catch (FileNotFoundException e) {
            Log.w(TAG, "restorePlayersList", e);
            players.clear();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.w(TAG, "restoreTournamentsList", e);
                }
            }
        }
    }

    /**
     * The game is restored first. Presets are added only when there is no game and all three lists
     * are empty. A first launch with no files, for example, ends with the six default tournaments.
     */
    public void restoreState() {
        restoreGame();
        restoreTournaments();
        restoreHistory();
        restorePlayers();
        if (currentGame == null && players.isEmpty() && tournaments.isEmpty() && history.isEmpty()) {
            defaultTournaments();
        }
    }

    @Override
    public void restoreTournaments() {
        JsonElement jsonElement = readJsonElementFromStream(TOURNAMENTS_FILE_NAME, context.getString(R.string.tournament_error));
        if (jsonElement != null) {
            try {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                Gson gson = new Gson();
                Type listOfTournaments = new TypeToken<ArrayList<Tournament>>() {
                }.getType();
                this.tournaments = gson.fromJson(jsonArray, listOfTournaments);
            } catch (JsonSyntaxException e) {
                Log.w(TAG, "restoreTournamentsList", e);
                showMessageOnUi(context.getString(R.string.tournament_error));
                getTournaments().clear();
            }
        }
    }

    /**
     * tournamentNameResId is a string resource id. Players are named with the placeholder followed
     * by a 1-based index with no separator, so playersCount 2 gives the suffixes 1 and 2. All
     * presets are RE_BUY tournaments starting at blinds level 0.
     */
    private Tournament createDefaultTournament(int tournamentNameResId, int playersCount, int gameDuration, int gameLevelDuration, int breakDuration,
                                               int breakFrequencyInLevels, int buyIn, int reBuyPeriod, int reBuyLimit,
                                               int reBuyPrice, int addOnsLimit, int addOnPrice) {
        Tournament tournament = Tournament.newInstance(TournamentType.RE_BUY);
        tournament.setName(context.getString(tournamentNameResId));
        List<Player> playerList = new ArrayList<>();
        final String playerName = context.getString(R.string.player_name_placeholder);
        for (int i = 0; i < playersCount; i++) {
            Player player = new Player();
            player.setName(playerName + (i + 1));
            player.setImageUri("");
            playerList.add(player);
        }
        tournament.setPlayers(playerList);
        tournament.setGameDuration(gameDuration);
        tournament.setLevelDuration(gameLevelDuration);
        tournament.setInitialBlindsLevel(0);
        tournament.setBreakDuration(breakDuration);
        tournament.setBreaksFrequency(breakFrequencyInLevels);
        tournament.setBuyInPrice(buyIn);
        tournament.setReBuyPeriod(reBuyPeriod);
        tournament.setReBuyLimit(reBuyLimit);
        tournament.setReBuyPrice(reBuyPrice);
        tournament.setAddonsLimit(addOnsLimit);
        tournament.setAddonPrice(addOnPrice);
        tournament.setFavorite(false);
        return tournament;
    }

    private void defaultTournaments() {
        // Arguments follow the parameter order. Heads up is 2 players, game duration 180, levels
        // of 15, a break of 5 every 4 levels, buy-in 100, re-buy period 90 with limit 2 at 50, and
        // one add-on at 50.
        Tournament headsUp = createDefaultTournament(R.string.heads_up, 2, 180, 15, 5, 4, 100, 90, 2, 50, 1, 50);
        tournaments.add(headsUp);
        // The fast variants use 10-unit levels and half the buy-in, re-buy and add-on prices;
        // break frequency differs per preset (6, 3 and 4).
        Tournament headsUpFast = createDefaultTournament(R.string.heads_up_fast, 2, 180, 10, 5, 6, 50, 90, 2, 25, 1, 25);
        tournaments.add(headsUpFast);
        Tournament sitAndGo6 = createDefaultTournament(R.string.sit_and_go_six, 6, 180, 15, 5, 4, 100, 90, 2, 50, 1, 50);
        tournaments.add(sitAndGo6);
        Tournament sitAndGo6Fast = createDefaultTournament(R.string.sit_and_go_six_fast, 6, 180, 10, 5, 3, 50, 90, 2, 25, 1, 25);
        tournaments.add(sitAndGo6Fast);
        Tournament sitAndGo10 = createDefaultTournament(R.string.sit_and_go_ten, 10, 180, 15, 5, 4, 100, 90, 2, 50, 1, 50);
        tournaments.add(sitAndGo10);
        Tournament sitAndGo10Fast = createDefaultTournament(R.string.sit_and_go_ten_fast, 10, 180, 10, 5, 4, 50, 90, 2, 25, 1, 25);
        tournaments.add(sitAndGo10Fast);
    }

    /**
     * Package-private. The message is handed to the application singleton on the main thread, so
     * callers on any thread may use it.
     */
    void showMessageOnUi(final String message) {
        new MainThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                PokerTimerApplication.getInstance().showCriticalMessage(message);
            }
        });
    }

    /**
     * Returns the parsed root element, or null when the file is missing, fails to parse or holds
     * JSON null. Only a JsonParseException shows errorMessage to the user.
     */
    private JsonElement readJsonElementFromStream(String fileName, String errorMessage) {
        JsonElement jsonElement = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            // The reader wraps the stream, so closing fis in the finally block ends the read.
            jsonElement = new JsonParser().parse(new InputStreamReader(fis, jsonCharset));
        } catch (IllegalStateException e) {
            // Logged only, with no user message, unlike the JsonParseException branch below.
            Log.w(TAG, "InternalError", e);
        } catch (JsonParseException e) {
            Log.w(TAG, "RestoreObject", e);
            showMessageOnUi(errorMessage);
        } catch (FileNotFoundException e) {
            Log.w(TAG, "InternalError", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // A failed close is only logged; any element already parsed is still returned.
                    Log.w(TAG, "restoreGame", e);
                }
            }
        }
        // Gson's JsonParser gives JsonNull for an empty document, so this maps that case to null
        // and callers need only one null check.
        if (JsonNull.INSTANCE.equals(jsonElement)) {
            jsonElement = null;
        }
        return jsonElement;
    }

}
