/*
 * Runs whole frames of GameScreen through Harness. It covers scrolling and platform generation,
 * keyboard and touch-pad movement, the pause panel's buttons, and game over with score saving and
 * restart. play stores the control mode before tapping Play. Each test then mixes frames with
 * stubbed input and direct writes to the screen's fields.
 */
package com.ShawnLin.BearAdventure.Screen;

import static com.ShawnLin.BearAdventure.Harness.frames;
import static com.ShawnLin.BearAdventure.Harness.hold;
import static com.ShawnLin.BearAdventure.Harness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.ShawnLin.BearAdventure.Bear;
import com.ShawnLin.BearAdventure.Harness;
import com.ShawnLin.BearAdventure.Object.Platform;
import com.ShawnLin.BearAdventure.Preference;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.physics.box2d.Body;
import java.util.Random;
import org.junit.Test;

public class GameScreenTest {
	Bear game;

	/** Opens the game from the menu, as the Play button does. */
	GameScreen play(int control) {
		game = Harness.launch();
		// 0 selects the arrow-key sensor mode and 1 the pad zones, as the tests below use them.
		Preference.setControl("Control", control);
		tap(((MainScreen) game.getScreen()).camera, 240, 162);
		return (GameScreen) game.getScreen();
	}

	float bearX(GameScreen screen) {
		return screen.player.playerBody.getPosition().x;
	}

	@Test
	public void cameraFallsScoreGrowsAndPlatformsKeepComingBelow() {
		GameScreen screen = play(1);
		// A seeded Random makes the layout repeatable; the platform and candy checks below hold
		// for seed 1.
		screen.rand = new Random(1);
		frames(game, 60);
		// 60 frames are one second, after which the camera is below 15.
		assertTrue(screen.camera.position.y < 20 - 5);
		assertTrue(screen.height > 1.3f);
		// Platforms stand 6 apart: platform i is at 1 - 6i, so platform 20 is at -119.
		assertEquals(21, screen.platforms.size());
		for (int i = 1; i < 21; i++) {
			// With seed 1, only platform 15 carries candy, which matches the single box.
			assertEquals(i == 15 ? 1 : 0, screen.platforms.get(i).candy);
			assertEquals(1 - 6 * i, screen.platforms.get(i).platformBody.getPosition().y, 0.01f);
		}
		assertEquals(1, screen.boxes.size());

		// platforms left far above the view are removed, their bodies left alone once destroyed,
		// and new ones made below
		Platform first = screen.platforms.get(0);
		// A spy on the first platform's body, with setActive made a no-op, lets the test check
		// that removal never calls it.
		Body body = first.platformBody = spy(first.platformBody);
		doNothing().when(body).setActive(anyBoolean());
		// The camera and the bear move to about -120, leaving the first platform far above the
		// view.
		screen.camera.position.y = -120;
		screen.player.playerBody.setTransform(12, -110, 0);
		frames(game, 1);
		assertFalse(screen.platforms.contains(first));
		verify(body, never()).setActive(anyBoolean());
		// 19 more frames bring the list back to 21 platforms, all below camera y + 30 and the
		// newest under -125.
		frames(game, 19);
		assertEquals(21, screen.platforms.size());
		for (Platform platform : screen.platforms)
			assertTrue(platform.platformBody.getPosition().y < screen.camera.position.y + 30);
		assertTrue(screen.platforms.get(20).platformBody.getPosition().y < -125);
	}

	@Test
	public void arrowKeysMoveTheBearInSensorMode() {
		GameScreen screen = play(0);
		// The x is read after 30 frames; each key is held for 20 frames and must move the bear
		// more than 1.
		frames(game, 30);
		float x = bearX(screen);
		// Sensor mode polls isKeyPressed, so hold only stubs the key.
		hold(Keys.LEFT, true);
		frames(game, 20);
		hold(Keys.LEFT, false);
		assertTrue(bearX(screen) < x - 1);
		x = bearX(screen);
		hold(Keys.RIGHT, true);
		frames(game, 20);
		assertTrue(bearX(screen) > x + 1);
	}

	@Test
	public void padZonesMoveTheBearInPadMode() {
		GameScreen screen = play(1);
		frames(game, 30);
		float x = bearX(screen);
		// Raw window pixels: x 50 is in the left pad zone and x 440 in the right one, both at y
		// 560 from the top.
		tapAndHold(50, 560);
		frames(game, 20);
		// touchUp ends the hold, although isTouched stays stubbed true until tapAndHold stubs it
		// again.
		Harness.processor.touchUp(0, 0, 0, 0);
		assertTrue(bearX(screen) < x - 1);
		x = bearX(screen);
		tapAndHold(440, 560);
		frames(game, 20);
		assertTrue(bearX(screen) > x + 1);
	}

	/**
	 * Unlike tap, this leaves pointer 0 down, and its coordinates are window pixels rather than
	 * camera units.
	 */
	void tapAndHold(int x, int y) {
		when(Harness.input.getX(0)).thenReturn(x);
		when(Harness.input.getY(0)).thenReturn(y);
		when(Harness.input.isTouched(0)).thenReturn(true);
		Harness.processor.touchDown(x, y, 0, 0);
	}

	/** Opens the pause panel with its button, taps once at once, and lets the panel slide in. */
	void pauseButton(GameScreen screen) {
		// The pause button is at (21.5, camera y + 14.5); justTouched is true for one frame so the
		// screen's polling sees the press.
		Harness.pointAt(screen.camera, 21.5f, screen.camera.position.y + 14.5f);
		when(Harness.input.justTouched()).thenReturn(true);
		frames(game, 1);
		when(Harness.input.justTouched()).thenReturn(false);
		// a tap before the panel is first laid out does nothing
		tap(screen.camera, 21.5f, screen.camera.position.y + 14.5f);
		assertSame(screen, game.getScreen());
		assertEquals(screen.GAME_PAUSED, screen.state);
		// 20 frames let the panel slide in and be laid out before its buttons are tapped.
		frames(game, 20);
	}

	@Test
	public void pausePanelOpensAndEachButtonWorks() {
		GameScreen screen = play(1);
		frames(game, 5);
		pauseButton(screen);
		// Panel buttons sit at x 20.5, measured from this y: -5 toggles control, -10 toggles sound
		// and music together, +10 resumes, +5 restarts and 0 goes to the menu.
		float y = screen.camera.position.y;
		frames(game, 5);
		assertEquals("the game stands while paused", y, screen.camera.position.y, 0);

		tap(screen.camera, 20.5f, y - 5);
		assertEquals(0, Preference.getControl());
		tap(screen.camera, 20.5f, y - 10);
		assertFalse(Preference.getSound());
		assertFalse(Preference.getMusic());
		tap(screen.camera, 20.5f, y - 5);
		assertEquals(1, Preference.getControl());

		tap(screen.camera, 20.5f, y + 10);
		frames(game, 20);
		assertEquals(screen.GAME_RUNNING, screen.state);
		assertTrue(screen.camera.position.y < y);

		// Escape is polled with isKeyPressed; held for one frame, it pauses the running game.
		hold(Keys.ESCAPE, true);
		frames(game, 1);
		hold(Keys.ESCAPE, false);
		assertEquals(screen.GAME_PAUSED, screen.state);
		frames(game, 20);
		tap(screen.camera, 20.5f, screen.camera.position.y + 5);
		// Restart makes a new GameScreen rather than resetting this one.
		assertNotSame(screen, game.getScreen());
		screen = (GameScreen) game.getScreen();

		frames(game, 5);
		// The application's own pause call opens the panel too.
		game.pause();
		assertEquals(screen.GAME_PAUSED, screen.state);
		frames(game, 20);
		tap(screen.camera, 20.5f, screen.camera.position.y);
		assertTrue(game.getScreen() instanceof MainScreen);
	}

	/**
	 * Reads one high-score slot straight from the preferences; 0 means the slot is empty.
	 */
	int kept(int rank) {
		return Gdx.app.getPreferences(".BearAdventure").getInteger("highScores" + rank);
	}

	@Test
	public void noLivesLeftEndsTheGameSavesTheScoreOnceAndCountsItUp() {
		GameScreen screen = play(1);
		frames(game, 5);
		// Saved as 123, with the fraction dropped.
		screen.height = 123.5f;
		// the thorn strip takes the last lives
		screen.player.life = 3;
		// Camera y + 17 is in the thorn strip, and the first contact costs more than the 3 lives
		// left.
		screen.player.playerBody.setTransform(12, screen.camera.position.y + 17, 0);
		frames(game, 1);
		assertEquals(screen.GAME_OVER, screen.state);
		// a tap before the game-over panel is first laid out does nothing
		tap(screen.camera, 7, screen.camera.position.y - 14.5f);
		assertSame(screen, game.getScreen());
		assertEquals(123, kept(0));
		// star1 is set once the game-over state begins, and after 70 frames all three are off.
		assertTrue(screen.star1);
		frames(game, 70);
		// The score was saved only once: 70 frames of game over leave the second slot empty.
		assertEquals(0, kept(1));
		assertFalse(screen.star1 || screen.star2 || screen.star3);

		// On the game-over panel, (7, camera y - 14.5) restarts and (17, the same y) goes to the
		// menu.
		tap(screen.camera, 7, screen.camera.position.y - 14.5f);
		assertNotSame(screen, game.getScreen());
		screen = (GameScreen) game.getScreen();
		frames(game, 5);
		screen.height = 77;
		// out of view below
		screen.player.playerBody.setTransform(12, screen.camera.position.y - 26, 0);
		frames(game, 2);
		assertEquals(screen.GAME_OVER, screen.state);
		// 77 ranks below 123, so it lands in the second slot.
		assertEquals(77, kept(1));
		tap(screen.camera, 17, screen.camera.position.y - 14.5f);
		assertTrue(game.getScreen() instanceof MainScreen);
	}
}
