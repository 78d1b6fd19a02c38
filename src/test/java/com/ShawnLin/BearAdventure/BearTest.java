/*
 * Checks the start-up sequence. The game opens on the loading screen and stays there after the
 * assets finish; the default preferences are written only when it moves on to the menu.
 */
package com.ShawnLin.BearAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ShawnLin.BearAdventure.Screen.LoadingScreen;
import com.ShawnLin.BearAdventure.Screen.MainScreen;
import org.junit.Test;

public class BearTest {

	@Test
	public void startShowsLoadingScreenThenWritesDefaultsAndOpensMenu() {
		Harness.start();
		Bear game = new Bear(new DesktopLauncher());
		game.create();
		assertTrue(game.getScreen() instanceof LoadingScreen);

		// loaded, but the loading screen stays until 2.8 s have passed
		LoadingScreen.manager.finishLoading();
		// 162 frames at the harness's 1/60 s come to 2.7 s, short of the loading screen's wait.
		Harness.frames(game, 162);
		assertTrue(game.getScreen() instanceof LoadingScreen);
		assertFalse(Preference.isFirst());

		// 12 more frames make 174, or 2.9 s, which is past the wait.
		Harness.frames(game, 12);
		assertTrue(game.getScreen() instanceof MainScreen);
		// Defaults after the first run: music and sound on, control 1.
		assertTrue(Preference.isFirst());
		assertTrue(Preference.getMusic());
		assertTrue(Preference.getSound());
		assertEquals(1, Preference.getControl());
	}
}
