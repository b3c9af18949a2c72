/*
 * Builds the app-wide objects once at startup and exposes them through the static instance:
 * settings, the notification service, a background monitor, and the Players, Tournaments and Games
 * providers, which are wired to each other. On the first run the file-based tournament repository
 * is restored, RepositoryToDB creates players, tournaments and games, and the repository files are
 * deleted. The class tracks the current game, listens to its events, and holds a partial wake lock
 * while that game is in any state other than STOP, LATE_REGISTRATION or PAUSE. The notification
 * service receives game events only while the app is in the background.
 */
package com.quararix.android.apps.pokertimer;

import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.widget.Toast;

import com.quararix.android.apps.pokertimer.cast.PokerTimerCastConsumer;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameEvent;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.model.game.IGame;
import com.quararix.android.apps.pokertimer.model.game.IGameEventListener;
import com.quararix.android.apps.pokertimer.provider.Games;
import com.quararix.android.apps.pokertimer.provider.IGames;
import com.quararix.android.apps.pokertimer.provider.IPlayers;
import com.quararix.android.apps.pokertimer.provider.ITournamentRepository;
import com.quararix.android.apps.pokertimer.provider.ITournaments;
import com.quararix.android.apps.pokertimer.provider.Players;
import com.quararix.android.apps.pokertimer.provider.RepositoryToDB;
import com.quararix.android.apps.pokertimer.provider.TournamentRepository;
import com.quararix.android.apps.pokertimer.provider.Tournaments;
import com.quararix.android.apps.pokertimer.services.BackgroundMonitor;
import com.quararix.android.apps.pokertimer.ui.notifications.NotificationService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.libraries.cast.companionlibrary.cast.DataCastManager;

public class PokerTimerApplication extends Application implements IGameEventListener, BackgroundMonitor.BackgroundStateListener {
	private static final String WAKE_LOCK_TAG = "PokerTimerApplicationWakeLock";
	public static final String APPLICATION_ID = "777FE183";
	public static final String NAMESPACE = "urn:x-cast:com.quararix.android.apps.pokertimer";
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static PokerTimerApplication instance;
	private Tournament tempTournament;
	private IGame gameInstance;
	private Tournaments tournaments;
	private Players players;
	private Games games;
	private NotificationService notificationService;
	private BackgroundMonitor backgroundMonitor;
	private TournamentRepository tournamentRepository;
	private RepositoryToDB converter;
	private AppSettings settings;
	private boolean bannerClosed;
	private PowerManager.WakeLock wakeLock;

	public static final PokerTimerApplication getInstance() {
		return instance;
	}

	@Override
	public void appReturnFromBackground() {
		if (gameInstance != null) {
			gameInstance.unregisterGameEventListener(notificationService);
		}
	}

	@Override
	public void appWentToBackground() {
		if (gameInstance != null) {
			gameInstance.registerGameEventListener(notificationService);
		}
	}

	public com.quararix.android.apps.pokertimer.services.ActivityLifecycleCallbacks getBackgroundMonitor() {
		return backgroundMonitor;
	}

	public IGame getGameInstance() {
		return gameInstance;
	}

	public IGames getGames() {
		return games;
	}

	public NotificationService getNotificationService() {
		return notificationService;
	}

	public IPlayers getPlayers() {
		return players;
	}

	public AppSettings getSettings() {
		return settings;
	}

	public Tournament getTempTournament() {
		return tempTournament;
	}

	public ITournamentRepository getTournamentRepository() {
		return tournamentRepository;
	}

	public ITournaments getTournaments() {
		return tournaments;
	}

	public boolean isBannerClosed() {
		return bannerClosed;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running even when the screen is off.
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
		// Initialize the CastManager
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
			// DataCastManager is initialized, and the consumer that starts CastingService is
			// registered, only on this path.
			DataCastManager.initialize(getApplicationContext(), APPLICATION_ID, NAMESPACE);
			DataCastManager.getInstance().reconnectSessionIfPossible();
			DataCastManager.getInstance().addDataCastConsumer(new PokerTimerCastConsumer(getApplicationContext()));
		}

		settings = new AppSettings(this);
		notificationService = new NotificationService(this);
		backgroundMonitor = new BackgroundMonitor();
		backgroundMonitor.setListener(this);
		registerActivityLifecycleCallbacks(backgroundMonitor);
		players = new Players();
		tournaments = new Tournaments();
		games = new Games();
		// The providers hold references to one another, so all four links are set before any of
		// them is used below.
		games.setPlayers(players);
		tournaments.setPlayers(players);
		players.setTournaments(tournaments);
		players.setGames(games);
		tournamentRepository = new TournamentRepository(this);
		// True only for the first AppSettings built on a fresh preferences file, so the conversion
		// runs at most once per install.
		if (settings.isFirstRun()) {
			tournamentRepository.restoreState();
			convert();
		}
		// Runs after the providers are wired so that currentGame can be read; a null game is
		// handled by releasing the lock.
		setGameInstance(games.currentGame());
	}

	@Override
	public void onGameEventReceived(GameEvent gameEvent) {
		// The cast assumes the current game is a Game; each event asks the games provider to
		// update that game's record.
		games.requestUpdate("TAG", (Game) gameInstance);
		// The lock is held while the state is none of STOP, LATE_REGISTRATION or PAUSE, and
		// released in those states.
		boolean running = gameInstance.getGameState() != GameState.STOP && gameInstance.getGameState() != GameState.LATE_REGISTRATION && gameInstance
				.getGameState() != GameState.PAUSE;
		// For example, an event arriving in PAUSE gives running false, so a held lock is released.
		// The isHeld checks matter because wake locks are reference counted by default and need
		// one release for each acquire.
		if (!wakeLock.isHeld() && running) {
			wakeLock.acquire();
		} else if (wakeLock.isHeld() && !running) {
			wakeLock.release();
		}

		// When the game ends, each player of the tournament also gets an update request of their
		// own.
		if (gameEvent == GameEvent.GAME_OVER) {
			for (Player player : gameInstance.getTournament().getPlayers()) {
				games.requestUpdatePlayer("TAG", (Game) gameInstance, player);
			}
		}
	}

	public void setBannerClosed(boolean bannerClosed) {
		this.bannerClosed = bannerClosed;
	}

	public void setGameInstance(IGame gameInstance) {
		// Listener registration follows the current foreground or background state, matching the
		// two BackgroundMonitor callbacks above.
		this.gameInstance = gameInstance;
		if (gameInstance != null) {
			if (backgroundMonitor.appInBackground()) {
				gameInstance.registerGameEventListener(notificationService);
			} else {
				gameInstance.unregisterGameEventListener(notificationService);
			}
			gameInstance.registerGameEventListener(this);
			// The lock is acquired only when it is not held and the game is running, using the
			// same three states as onGameEventReceived.
			if (!wakeLock.isHeld()
					&& (gameInstance.getGameState() != GameState.STOP && gameInstance.getGameState() != GameState.LATE_REGISTRATION && gameInstance
							.getGameState() != GameState.PAUSE)) {
				wakeLock.acquire();
			}
		} else if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	public void setTempTournament(Tournament tempTournament) {
		this.tempTournament = tempTournament;
	}

	/**
	 * Show message
	 * 
	 * @param message
	 *            message for display
	 */
	public void showCriticalMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	private void convert() {
		// Players, tournaments and games are created in that order, and the repository files are
		// deleted only after all three calls return.
		converter = new RepositoryToDB();
		converter.createPlayers();
		converter.createTournaments();
		converter.createGames();
		tournamentRepository.deleteFiles();
	}
}
