package com.quararix.android.apps.pokertimer.ui.board;

import static org.robolectric.Shadows.shadowOf;

import com.quararix.android.apps.pokertimer.model.game.Game;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BoardScratchTest {
	@Test
	public void sound() throws Exception {
		List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
		ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ActivityController<BoardActivity> c = Board.start("Sit and Go, 6 players", null);
		Thread.sleep(300);
		for (ShadowMediaPlayer s : players) System.out.println("p " + s.getState() + " " + s.getDataSource());
		Game game = Board.game();
		game.setRemainedLevelTime(1);
		Board.waitFor(() -> game.getCurrentLevel() == 2);
		Thread.sleep(300);
		for (ShadowMediaPlayer s : players) System.out.println("p " + s.getState() + " " + s.getDataSource());
	}
}
