/*
 * Taps through the menu and high-score screens in camera coordinates. It checks the sound toggle,
 * the control toggle, the quit dialog opened by Escape, High Scores and back, and Play. It then
 * checks that the high-score screen draws the five kept scores in rank order.
 */
package com.ShawnLin.BearAdventure.Screen;

import static com.ShawnLin.BearAdventure.Harness.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.ShawnLin.BearAdventure.Assets;
import com.ShawnLin.BearAdventure.Bear;
import com.ShawnLin.BearAdventure.Harness;
import com.ShawnLin.BearAdventure.Preference;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import org.junit.Test;

public class MenuTest {

	@Test
	public void menuButtonsAndQuitDialog() {
		Bear game = Harness.launch();
		MainScreen menu = (MainScreen) game.getScreen();
		// A mock Music replaces the loaded track, so the toggle's pause and play calls can be
		// verified.
		Assets.music = mock(Music.class);

		// (350, 50) turns music and sound off or on together, pausing or resuming the track.
		tap(menu.camera, 350, 50);
		assertFalse(Preference.getMusic());
		assertFalse(Preference.getSound());
		verify(Assets.music).pause();
		tap(menu.camera, 350, 50);
		assertTrue(Preference.getMusic());
		assertTrue(Preference.getSound());
		verify(Assets.music).play();

		// (240, 50) flips the control setting between 0 and 1.
		tap(menu.camera, 240, 50);
		assertEquals(0, Preference.getControl());
		tap(menu.camera, 240, 50);
		assertEquals(1, Preference.getControl());

		// a tap on No closes the dialog even before it has been drawn
		Harness.processor.keyDown(Keys.ESCAPE);
		// (314, 355) is the quit dialog's No button.
		tap(menu.camera, 314, 355);
		assertEquals(menu.GAME_MAIN, menu.state);
		Harness.processor.keyDown(Keys.ESCAPE);
		Harness.frames(game, 1);
		// After one frame the dialog is up, and the state reads GAME_QUIT.
		assertEquals(menu.GAME_QUIT, menu.state);
		// the menu's buttons wait while the dialog is open
		tap(menu.camera, 240, 162);
		assertEquals(menu, game.getScreen());
		tap(menu.camera, 314, 355);
		assertEquals(menu.GAME_MAIN, menu.state);

		// (130, 50) opens High Scores, and (430, 50) there returns to the menu.
		tap(menu.camera, 130, 50);
		assertTrue(game.getScreen() instanceof HighScores);
		tap(((HighScores) game.getScreen()).camera, 430, 50);
		assertTrue(game.getScreen() instanceof MainScreen);
		tap(((MainScreen) game.getScreen()).camera, 240, 162);
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void highScoresShowsTheFiveKeptBestOnTopAndGoesBack() {
		Bear game = Harness.launch();
		// Six scores for five slots, so 10 is dropped.
		for (int score : new int[] { 30, 70, 50, 10, 90, 20 })
			Preference.addScore(score);
		tap(((MainScreen) game.getScreen()).camera, 130, 50);
		HighScores scores = (HighScores) game.getScreen();
		assertArrayEquals(new int[] { 90, 70, 50, 30, 20 }, scores.highScores);

		// The spy records every draw made in the next frame.
		scores.batch = spy(scores.batch);
		Harness.frames(game, 1);
		// the tens digit of the best score on the top row, of the fifth on the bottom row
		verify(scores.batch).draw(scores.number9, 280f, 587f, 36f, 44f);
		// The fifth row is 272 below the first, with the same x of 280 and the same 36 by 44 digit
		// size.
		verify(scores.batch).draw(scores.number2, 280f, 315f, 36f, 44f);

		// Escape goes back to the menu at once, with no frame in between.
		Harness.processor.keyDown(Keys.ESCAPE);
		assertTrue(game.getScreen() instanceof MainScreen);
	}
}
