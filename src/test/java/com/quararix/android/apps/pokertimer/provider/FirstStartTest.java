/*
 * Checks what the application's onCreate stores on a first start, and what it converts when the
 * old .dat files are present. Results are read back through the providers that the application
 * returns. The second and third tests use write() to put old files in the app's files directory.
 * They then clear the AppSettings preferences before calling onCreate again, and that call
 * converts the files. names() turns a player list into a list of names for comparison, and
 * PlayersTest reuses it.
 */
package com.quararix.android.apps.pokertimer.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.PokerTimerApplication;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.model.Clock;
import com.quararix.android.apps.pokertimer.model.Player;
import com.quararix.android.apps.pokertimer.model.Tournament;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 1 and 2: what PokerTimerApplication.onCreate stores on the first start, with and without
 * the files of the old file-based version.
 */
@RunWith(AppTestRunner.class)
public class FirstStartTest {

	@Test
	public void firstStartStoresTheSixTemplatesAndASecondStartNothingMore() {
		PokerTimerApplication app = PokerTimerApplication.getInstance();
		// The six default templates in their stored order. This order is why get(0) below is
		// "Heads up".
		assertEquals(Arrays.asList("Heads up", "Heads up fast", "Sit & Go 10", "Sit & Go 10 fast",
				"Sit & Go 6", "Sit & Go 6 fast"), app.getTournaments().allTournamentsNames());
		Tournament headsUp = app.getTournaments().allTournaments().get(0);
		String player = app.getString(R.string.player_name_placeholder);
		// Each default player is named by the placeholder string with a number appended, so the
		// two Heads up players end in 1 and 2.
		assertEquals(Arrays.asList(player + 1, player + 2), names(headsUp.getPlayers()));
		// 90 minutes of rebuys with 15-minute levels are stored as 6 levels.
		assertEquals(6, headsUp.getReBuyPeriod());
		// A first start also leaves ten active players.
		assertEquals(10, app.getPlayers().allActivePlayers().size());

		// A second onCreate must add nothing more, so the counts stay at 6 templates and 10
		// players.
		app.onCreate();
		assertEquals(6, app.getTournaments().allTournamentsNames().size());
		assertEquals(10, app.getPlayers().allActivePlayers().size());
	}

	@Test
	public void firstStartAfterUpdateConvertsTheOldFilesAndDeletesThem() throws Exception {
		PokerTimerApplication app = PokerTimerApplication.getInstance();
		// The JSON is written with single quotes for readability; write() swaps them for double
		// quotes.
		write(app, "players.dat", "[{'name':'Ann'},{'name':'Bob'},{'name':'Cid'}]");
		write(app, "tournaments.dat", "[{'name':'Friday','gameDuration':120,'levelDuration':20,'buyInPrice':30,"
				+ "'reBuyPrice':20,'reBuyTime':50,'addonPrice':25,'players':[{'name':'Ann'},{'name':'Bob'}],"
				+ "'prizeCoefficients':[70.0,30.0]}]");
		// The old winnings 60 and 30 are expected back further down as 6000 and 3000, a factor of
		// 100.
		write(app, "history.dat", "[{'name':'Last week','buyInPrice':30,'prizePull':90.0,'startTime':1000,'players':["
				+ "{'name':'Ann','position':0,'winning':60,'status':true},{'name':'Bob','position':2,'winning':30},"
				+ "{'name':'Cid','position':1,'winning':0}]}]");
		write(app, "game.dat", "{'gameObjectGenericFields':{'currentLevel':3,'timeExpired':2500,'gameState':'BREAK',"
				+ "'prizeFund':60.0,'startTime':5000},'tournament':{'name':'Tonight','gameDuration':120,'levelDuration':20,"
				+ "'breakDuration':10,'breaksFrequency':3,'buyInPrice':30,'reBuyTime':40,'players':[{'name':'Ann'},"
				+ "{'name':'Cid','status':true}],'prizeCoefficients':[100.0,0.0]},'remainedLevelTime':0,"
				+ "'remainedBreakTime':240,'remainedToBreakTime':0,'remainedReBuyTime':0}");
		// Clearing the settings makes the next onCreate act as a first start, so the files are
		// read.
		app.getSharedPreferences("AppSettings.xml", Context.MODE_PRIVATE).edit().clear().commit();

		app.onCreate();
		// Halts the restored game's own timer so its times stay put while they are asserted.
		Clock.stopped(app.getTournamentRepository().getCurrentGame());

		// Only the first three are checked, because other active players may follow the converted
		// ones.
		assertEquals(Arrays.asList("Ann", "Bob", "Cid"), names(app.getPlayers().allActivePlayers()).subList(0, 3));
		// The old templates replace the defaults of a first start; the six stored before stay.
		assertEquals(7, app.getTournaments().allTournamentsNames().size());
		Tournament friday = app.getTournaments().allTournaments().get(0);
		assertEquals("Friday", friday.getName());
		assertEquals(Arrays.asList("Ann", "Bob"), names(friday.getPlayers()));
		// A rebuy time of 50 minutes with 20-minute levels is 2.5 levels, and it is expected as 3.
		assertEquals(3, friday.getReBuyPeriod());
		// The old buyInPrice of 30 ends up as 30 buy-in chips.
		assertEquals(30, friday.getBuyInChips());
		assertEquals(Arrays.asList(70.0, 30.0), friday.getPrizeCoefficients());

		List<Game> history = app.getGames().allFinishedGames();
		assertEquals(1, history.size());
		assertEquals("Last week", history.get(0).getTournament().getName());
		assertEquals(Arrays.asList("Ann", "Bob", "Cid"), names(history.get(0).getTournament().getPlayers()));
		// 60 in history.dat comes back as 6000, and 30 as 3000.
		assertEquals(6000, history.get(0).getTournament().getPlayers().get(0).getWinning());
		assertEquals(3000, history.get(0).getTournament().getPlayers().get(1).getWinning());

		Game current = Clock.stopped((Game) app.getGameInstance());
		assertEquals("Tonight", current.getTournament().getName());
		assertEquals(GameState.BREAK, current.getGameState());
		assertEquals(3, current.getCurrentLevel());
		// The old timeExpired of 2500 becomes the game duration.
		assertEquals(2500, current.getGameDuration());
		// The restored game's own timer may already have ticked; a restarted break would be full.
		assertTrue("break " + current.getRemainedBreakTime(), current.getRemainedBreakTime() > 200 && current.getRemainedBreakTime() <= 240);
		assertEquals(Arrays.asList("Ann", "Cid"), names(current.getTournament().getPlayers()));

		// Every old file is deleted once it has been read.
		for (String file : new String[] { "players.dat", "tournaments.dat", "history.dat", "game.dat" }) {
			assertFalse(file, new File(app.getFilesDir(), file).exists());
		}
	}

	@Test
	public void aDamagedTemplatesFileIsReportedAndThePlayersAreStillConverted() throws Exception {
		PokerTimerApplication app = PokerTimerApplication.getInstance();
		write(app, "players.dat", "[{'name':'Ann'},{'name':'Bob'}]");
		// The missing colon makes this JSON unreadable.
		write(app, "tournaments.dat", "[{'name' 'Friday'}]");
		app.getSharedPreferences("AppSettings.xml", Context.MODE_PRIVATE).edit().clear().commit();

		app.onCreate();
		// Runs the main looper so that the toast posted there is shown before it is read.
		ShadowLooper.idleMainLooper();
		assertEquals("The tournaments could not be read", ShadowToast.getTextOfLatestToast());
		// A failure in one file does not stop the conversion of the players file.
		assertEquals(Arrays.asList("Ann", "Bob"), names(app.getPlayers().allActivePlayers()).subList(0, 2));
		// The damaged file is deleted as well.
		assertFalse(new File(app.getFilesDir(), "tournaments.dat").exists());
	}

	/**
	 * Package-private so that PlayersTest can reuse it.
	 */
	static List<String> names(List<Player> players) {
		List<String> names = new ArrayList<String>();
		for (Player player : players) {
			names.add(player.getName());
		}
		return names;
	}

	private static void write(Context context, String name, String json) throws Exception {
		FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
		// Turns the single quotes into the double quotes of JSON and writes the text as UTF-8
		// bytes.
		out.write(json.replace('\'', '"').getBytes("UTF-8"));
		out.close();
	}
}
