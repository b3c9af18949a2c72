/*
 * Drives the board screen of a game that Board.start opens from the templates list, as a user
 * would. The game's own timer is stopped, so only Board.tick moves the clock. Tests read the
 * screen as text through Screen.text and compare it with the game's remaining times. They press
 * buttons and menu items, and step through the prize-percents, settings and chip-count screens
 * with Board.open and Board.back. Board.back hands each screen's result to the board before it
 * resumes.
 */
package com.quararix.android.apps.pokertimer.ui.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.quararix.android.apps.pokertimer.AppTestRunner;
import com.quararix.android.apps.pokertimer.R;
import com.quararix.android.apps.pokertimer.Screen;
import com.quararix.android.apps.pokertimer.model.TournamentType;
import com.quararix.android.apps.pokertimer.model.game.Game;
import com.quararix.android.apps.pokertimer.model.game.GameState;
import com.quararix.android.apps.pokertimer.ui.board.settings.BoardSettingsActivity;
import com.quararix.android.apps.pokertimer.utils.FormatTextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The board of a running game: what it shows, its clock, pause and stop, and game over.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BoardActivityTest {

	@Test
	public void boardShowsTheGameAndFollowsTheClock() {
		// The unchanged Sit & Go 6 starts in late registration, so Board.start passes the
		// prize-percents screen first.
		BoardActivity board = Board.start("Sit & Go 6", null).get();
		Game game = Board.game();
		String screen = Screen.text(board);
		System.out.println("Board shows:\n" + screen);
		// Level 1 has ante 0 and blinds 1 / 2.
		assertTrue(screen, screen.startsWith("Level\n1\nAnte\n0\nBlinds\n1 / 2\nLevel time\n"));
		// A bank of 600 over six players is an average stack of 600 / 6 = 100.
		assertTrue(screen, screen.contains("Game time\n0 min\nBank:\n600\nAverage stack:\n100\n"
				+ "Prizes: set when late registration ends\nPause\nStop\n"
				+ "Players (6)\nRebuys (0)\nAdd-ons (0)\nIn play (6)\nPlayer 1\n0/2\n0/1\nIn play\nPlayer 2\n"));
		assertTrue(screen, screen.contains("Player 6\n0/2\n0/1\nIn play\n"));

		// Times are read before ticking so that the expected text is derived from them.
		int level = game.getRemainedLevelTime();
		int rebuy = game.getRemainedReBuyTime();
		Board.tick(1);
		screen = Screen.text(board);
		assertTrue(screen, screen.contains("Level time\n" + FormatTextUtils.formatTime(level - 1) + "\n"));
		assertTrue(screen, screen.contains("Rebuy time\n" + FormatTextUtils.formatTime(rebuy - 1) + "\n"));
		// After 1 s plus the remaining level - 1 s, level 1 is over. The board shows level 2 with
		// blinds 2 / 4 and 15 minutes of game time.
		Board.tick(level - 1);
		screen = Screen.text(board);
		assertTrue(screen, screen.startsWith("Level\n2\nAnte\n0\nBlinds\n2 / 4\nLevel time\n"));
		assertTrue(screen, screen.contains("Game time\n15 min\n"));
	}

	@Test
	public void pauseHoldsTheClockUntilResumed() {
		BoardActivity board = Board.start("Sit & Go 6", null).get();
		Game game = Board.game();
		Button pause = board.findViewById(R.id.board_btn_pause);
		pause.performClick();
		// The first press pauses the game and relabels the button.
		assertEquals(GameState.PAUSE, game.getGameState());
		assertEquals("Resume", pause.getText().toString());
		int level = game.getRemainedLevelTime();
		Board.tick(5);
		// While paused, five ticks leave the level time unchanged.
		assertEquals(level, game.getRemainedLevelTime());

		// The second press resumes, so the next five ticks count.
		pause.performClick();
		Board.tick(5);
		assertEquals(GameState.PLAY, game.getGameState());
		assertEquals("Pause", pause.getText().toString());
		assertTrue(Screen.text(board).contains("Level time\n" + FormatTextUtils.formatTime(level - 5) + "\n"));
		// The running game keeps the CPU awake when the level's end is announced.
		Board.tick(game.getRemainedLevelTime() - 30);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void stopSharesTheFundEvenlyAndTheEndButtonLeavesTheBoard() {
		ActivityController<BoardActivity> controller = Board.start("Sit & Go 6", null);
		BoardActivity board = controller.get();
		// While players can still buy in, the place percents are asked first.
		board.findViewById(R.id.board_btn_stop).performClick();
		// During late registration, Stop starts the prize-percents screen, which opens over the
		// board.
		ActivityController<BoardPrizesActivity> prizes = Board.open(controller, BoardPrizesActivity.class);
		shadowOf(prizes.get()).clickMenuItem(R.id.prizes_done_action);
		// Back returns the result, and the board then shows the dialog with the ways to share the
		// fund.
		Board.back(prizes, controller);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(Screen.text(board), dialog.isShowing());
		dialog.findViewById(R.id.distribution_prize_fund_dialog_btn_evenly).performClick();
		// A tick of 0 does not move the clock but runs what the screens posted.
		Board.tick(0);

		assertEquals(GameState.STOP, Board.game().getGameState());
		String screen = Screen.text(board);
		// Splitting with limit -1 gives one more piece than there are matches, so 6 means six
		// prizes of 600 / 6 = 100.
		assertEquals(6, screen.split("Prize 100.00\n", -1).length - 1);
		// The stopped game's split is shown, though its late registration had time left.
		assertTrue(screen, screen.contains("\nPrizes: 100/ 100/ 100/ 100/ 100/ 100\n"));
		board.findViewById(R.id.board_distribution_prize_fund_info).performClick();
		Board.tick(0);
		assertEquals("Prizes", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// After the stop, the buttons are hidden and the end button is shown instead.
		assertFalse(Board.shown(board, R.id.board_btn_layout));
		assertTrue(Board.shown(board, R.id.board_ended_button));
		board.findViewById(R.id.board_ended_button).performClick();
		assertTrue(board.isFinishing());
	}

	@Test
	public void prizeInfoListsThePrizeOfEachPlace() {
		// With late registration set to 0, the game is expected not to start in late registration,
		// so the prize split shows at once.
		BoardActivity board = Board.start("Sit & Go 6", t -> {
			t.setTournamentType(TournamentType.FREEZE_OUT);
			t.setLateRegistrationPeriod(0);
		}).get();
		// The two places share the whole bank: 390 + 210 = 600.
		assertTrue(Screen.text(board).contains("\nPrizes: 390/ 210\n"));
		// The button shows when the prize text is cut, which the text view reports.
		assertFalse(Board.shown(board, R.id.board_distribution_prize_fund_info));
		// Stands in for the text view's report that the prize text is cut.
		board.ellipsisStateChanged(true);
		Board.tick(0);
		assertTrue(Board.shown(board, R.id.board_distribution_prize_fund_info));
		board.findViewById(R.id.board_distribution_prize_fund_info).performClick();
		Board.tick(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Prizes", shadowOf(dialog).getTitle().toString());
		// The dialog lists one row per place.
		assertEquals(Arrays.asList("Place 1: 390", "Place 2: 210"), Arrays.asList(shadowOf(dialog).getItems()));
	}

	@Test
	public void returningToTheBoardShowsTheLateRegistrationTimeLeft() {
		ActivityController<BoardActivity> controller = Board.start("Sit & Go 6", t -> {
			t.setTournamentType(TournamentType.RE_ENTRY);
			t.setLateRegistrationPeriod(2);
		});
		// Ten seconds of the two-period late registration pass first.
		Board.tick(10);
		// A round trip through the settings screen, ending with Done.
		shadowOf(controller.get()).clickMenuItem(R.id.board_action_settings);
		ActivityController<BoardSettingsActivity> settings = Board.open(controller, BoardSettingsActivity.class);
		shadowOf(settings.get()).clickMenuItem(R.id.action_done);
		Board.back(settings, controller);
		String screen = Screen.text(controller.get());
		// On return, the shown late registration time must equal the game's timer.
		assertTrue(screen, screen.contains("Late registration\n"
				+ FormatTextUtils.formatTime(Board.game().getRemainedLateRegistrationTimer()) + "\n"));
	}

	/** Sounds that have started playing (some may have finished since). */
	static long started(List<ShadowMediaPlayer> sounds) {
		// A sound counts as started if it is playing, has finished playing, or has ended.
		return sounds.stream().filter(sound -> EnumSet.of(ShadowMediaPlayer.State.STARTED,
				ShadowMediaPlayer.State.PLAYBACK_COMPLETED, ShadowMediaPlayer.State.END).contains(sound.getState())).count();
	}

	@Test
	public void gameEventsPlayTheirSoundWhileSoundsAreOn() {
		List<ShadowMediaPlayer> sounds = new CopyOnWriteArrayList<>();
		// Collects the shadow of each media player that is created, one per sound.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		// Gives each sound a 100 ms length with no preparation delay, so it can start and finish.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Board.start("Sit & Go 6", null);
		Game game = Board.game();
		// The start of the game has its own sound.
		Board.waitFor(() -> started(sounds) == sounds.size() && !sounds.isEmpty());
		// The number of sounds made by the start, used as the baseline.
		int before = sounds.size();

		// With notifications off, the end of level 1 must make no sound.
		Board.app().getSettings().setNotificationEnabled(false);
		Board.tick(game.getRemainedLevelTime());
		assertEquals(2, game.getCurrentLevel());
		// The level's end is announced 30 s before it, then the new level.
		Board.app().getSettings().setNotificationEnabled(true);
		Board.tick(game.getRemainedLevelTime());
		// Exactly two new sounds: the 30-second warning and the new level.
		Board.waitFor(() -> started(sounds) == before + 2);
		// No other media player was created.
		assertEquals(before + 2, sounds.size());
	}

	@Test
	public void stopSharesTheFundByTheChipsCounted() {
		ActivityController<BoardActivity> controller = Board.start("Sit & Go 6", t -> {
			t.setTournamentType(TournamentType.FREEZE_OUT);
			t.setLateRegistrationPeriod(0);
		});
		// Without late registration, Stop goes straight to the fund dialog.
		controller.get().findViewById(R.id.board_btn_stop).performClick();
		Board.tick(0);
		ShadowDialog.getLatestDialog().findViewById(R.id.distribution_prize_fund_dialog_btn_proportionally).performClick();
		// The game stays paused while the chips are counted.
		assertEquals(GameState.PAUSE, Board.game().getGameState());
		ActivityController<ProportionallyDistributionPrizeFundActivity> chipsController =
				Board.open(controller, ProportionallyDistributionPrizeFundActivity.class);
		ProportionallyDistributionPrizeFundActivity chips = chipsController.get();
		ListView list = chips.findViewById(R.id.proroptionaly_distribution_player_list);
		// These counts add up to 580, which is 20 short of the 600 in play. Done is therefore
		// refused with the toast below.
		long[] counts = {300, 100, 100, 50, 30, 0};
		for (int i = 0; i < counts.length; i++) {
			((EditText) list.getChildAt(i).findViewById(R.id.item_player_chips_count)).setText(String.valueOf(counts[i]));
		}
		String screen = Screen.text(chips);
		assertTrue(screen, screen.contains("Chips in the game\n600\nChips not counted yet\n20\n"));
		shadowOf(chips).clickMenuItem(R.id.distribution_action_done);
		assertEquals("Fewer chips counted than are in the game. Every player must have chips.", ShadowToast.getTextOfLatestToast());

		((EditText) list.getChildAt(5).findViewById(R.id.item_player_chips_count)).setText("20");
		shadowOf(chips).clickMenuItem(R.id.distribution_action_done);
		Board.waitFor(chips::isFinishing);
		Board.back(chipsController, controller);
		screen = Screen.text(controller.get());
		assertEquals(GameState.STOP, Board.game().getGameState());
		// The split is not each player's share of the 600 in chips: 300 chips get 255.70 and 20
		// chips get 23.80.
		assertTrue(screen, screen.contains("Player 1\nPrize 255.70\nPlayer 2\nPrize 113.23\n"));
		assertTrue(screen, screen.contains("Player 6\nPrize 23.80\n"));
		// The stopped game offers only the end button.
		assertTrue(Board.shown(controller.get(), R.id.board_ended_button));
	}
}
