/*
 * Calls GameScreen's per-object render steps directly, without whole frames, to pin the game
 * rules. They cover what each platform type, each candy box type and the thorn strip do to the
 * bear's lives, position and speed. setUp opens a game with the menu's Play tap and keeps the
 * screen and its player. Each helper puts one chosen platform or box next to the bear and renders
 * it.
 */
package com.ShawnLin.BearAdventure.Screen;

import static com.ShawnLin.BearAdventure.Harness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ShawnLin.BearAdventure.Bear;
import com.ShawnLin.BearAdventure.Harness;
import com.ShawnLin.BearAdventure.Object.Box;
import com.ShawnLin.BearAdventure.Object.Branch;
import com.ShawnLin.BearAdventure.Object.Platform;
import com.ShawnLin.BearAdventure.Object.Player;
import org.junit.Before;
import org.junit.Test;

/** What the bear meets, one render step at a time; the bear stands at (12, 6) as it starts. */
public class GameRulesTest {
	GameScreen screen;
	Player player;

	@Before
	public void setUp() {
		Bear game = Harness.launch();
		// In menu camera coordinates, (240, 162) is the Play button, which switches to a new
		// GameScreen.
		tap(((MainScreen) game.getScreen()).camera, 240, 162);
		screen = (GameScreen) game.getScreen();
		player = screen.player;
	}

	/** Puts a platform of this type under the bear, in place of the first one. */
	Platform platform(int type) {
		screen.platforms.clear();
		// Placed at (12, 5.2), just under the bear's feet, and made the only platform that
		// GameScreen walks through.
		Platform platform = new Platform(screen.world, type, 0, 12, 5.2f);
		screen.platforms.add(platform);
		return platform;
	}

	/**
	 * renderPlatform draws as it goes, so it has to run between begin and end of the batch.
	 */
	void renderPlatform(float delta) {
		screen.batch.begin();
		screen.renderPlatform(delta);
		screen.batch.end();
	}

	void renderBox(int type) {
		screen.boxes.clear();
		// The box sits at (12, 7), over the bear, and is rendered twice in one batch.
		screen.boxes.add(new Box(screen.world, type, 12, 7));
		screen.batch.begin();
		screen.renderBox(0.02f);
		screen.renderBox(0.02f);
		screen.batch.end();
	}

	@Test
	public void normalPlatformGivesOneLifeOnceAndThornPlatformTakesTwo() {
		platform(0);
		player.life = 4;
		// Two render steps, yet life goes from 4 to 5 only once.
		renderPlatform(0.02f);
		renderPlatform(0.02f);
		assertEquals(5, player.life, 0);

		platform(1);
		player.life = 6;
		// A thorn platform takes 6 down to 4.
		renderPlatform(0.02f);
		renderPlatform(0.02f);
		assertEquals(4, player.life, 0);

		platform(1);
		player.isShield = true;
		// A fresh thorn platform under a shield leaves life at 4.
		renderPlatform(0.02f);
		assertEquals(4, player.life, 0);
	}

	@Test
	public void branchPlatformBreaksIntoTwoHalvesAfterATenthOfASecond() {
		Platform platform = platform(2);
		// At 0.06 s the platform still stands; at 0.12 s more than a tenth of a second has passed
		// and it breaks.
		renderPlatform(0.06f);
		assertTrue(screen.platforms.contains(platform));
		assertTrue(screen.branches.isEmpty());
		renderPlatform(0.06f);
		assertFalse(screen.platforms.contains(platform));
		assertEquals(2, screen.branches.size());
		Branch left = screen.branches.get(0), right = screen.branches.get(1);
		assertEquals(0, left.type);
		// The halves sit 1.25 to the left and right of the platform's x of 12.
		assertEquals(10.75f, left.branchBody.getPosition().x, 0.01f);
		assertEquals(1, right.type);
		assertEquals(13.25f, right.branchBody.getPosition().x, 0.01f);
		assertFalse("a falling half holds nobody up", left.branchBody.isActive() || right.branchBody.isActive());
		float y = left.branchBody.getPosition().y;
		// A 0.1 s step at 17 a second moves each half 1.7 down.
		renderPlatform(0.1f);
		assertEquals("halves fall 17 a second", y - 1.7f, left.branchBody.getPosition().y, 0.01f);
	}

	@Test
	public void mushroomBouncesTheBear() {
		platform(3);
		renderPlatform(0.02f);
		// A single 0.02 s step must already leave the bear rising faster than 5.
		assertTrue(player.playerBody.getLinearVelocity().y > 5);
	}

	@Test
	public void movingPlatformsCarryAndArrowPlatformsPush() {
		platform(4);
		renderPlatform(0.05f);
		// 0.3 in a 0.05 s step is 6 a second to the right.
		assertEquals("type 4 carries the bear its way", 12.3f, player.playerBody.getPosition().x, 0.01f);
		platform(5);
		player.direction = player.LEFT;
		renderPlatform(0.05f);
		// Facing left, the bear goes back the same 0.3, from 12.3 to 12.
		assertEquals("type 5 carries the bear the way it faces", 12f, player.playerBody.getPosition().x, 0.01f);
		platform(6);
		renderPlatform(0.05f);
		// Types 6 and 7 set a speed instead of moving the body.
		assertEquals(-0.5f, player.playerBody.getLinearVelocity().x, 0.01f);
		platform(7);
		renderPlatform(0.05f);
		// back from -0.5
		assertEquals(0f, player.playerBody.getLinearVelocity().x, 0.01f);
	}

	@Test
	public void candyBoxesGiveShieldLifeOrLoss() {
		renderBox(0);
		// Type 0 turns the shield on.
		assertTrue(player.isShield);

		player.life = 4;
		renderBox(1);
		// Type 1 raises 4 to 5, but 6 stays 6.
		assertEquals(5, player.life, 0);
		player.life = 6;
		renderBox(1);
		assertEquals(6, player.life, 0);

		renderBox(2);
		// Type 2 costs two lives from 6 but only one from 5; both cases end at 4.
		assertEquals(4, player.life, 0);
		player.life = 5;
		renderBox(2);
		assertEquals(4, player.life, 0);
	}

	@Test
	public void thornStripTakesThreeLivesOncePerContactNotUnderAShield() {
		// y 36 places the bear in the thorn strip.
		player.playerBody.setTransform(12, 36, 0);
		screen.renderPlayer(0.02f);
		// Two steps in contact still count as one contact: the 6 lives at the start drop to 2.
		screen.renderPlayer(0.02f);
		// the very first contact costs one more
		assertEquals(2, player.life, 0);

		player.playerBody.setTransform(12, 20, 0);
		// Moving away and rendering 0.3 s ends the contact, so the next touch counts afresh.
		screen.renderPlayer(0.3f);
		player.life = 6;
		player.playerBody.setTransform(12, 36, 0);
		screen.renderPlayer(0.02f);
		// A later contact costs 3: 6 becomes 3.
		assertEquals(3, player.life, 0);

		player.playerBody.setTransform(12, 20, 0);
		screen.renderPlayer(0.3f);
		player.isShield = true;
		player.playerBody.setTransform(12, 36, 0);
		// With the shield on, a new contact leaves life at 3.
		screen.renderPlayer(0.02f);
		assertEquals(3, player.life, 0);
	}
}
