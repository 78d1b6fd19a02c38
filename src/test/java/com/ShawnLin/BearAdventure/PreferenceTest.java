/*
 * Checks that Preference.addScore keeps a ranked top five in the keys highScores0 to highScores4.
 * The keys are read straight from the preference file that the game writes.
 */
package com.ShawnLin.BearAdventure;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import org.junit.Before;
import org.junit.Test;

public class PreferenceTest {

	@Before
	public void setUp() {
		Harness.start();
	}

	/**
	 * getInteger reads a missing key as 0, which is how an empty slot shows.
	 */
	int[] kept() {
		Preferences pref = Gdx.app.getPreferences(".BearAdventure");
		int[] scores = new int[5];
		for (int i = 0; i < 5; i++)
			scores[i] = pref.getInteger("highScores" + i);
		return scores;
	}

	@Test
	public void addScoreKeepsTheTopFiveInOrder() {
		// Five scores given in mixed order fill every slot, sorted from high to low.
		for (int score : new int[] { 30, 50, 10, 40, 20 })
			Preference.addScore(score);
		assertArrayEquals(new int[] { 50, 40, 30, 20, 10 }, kept());

		// in the middle, the lowest dropping off
		Preference.addScore(35);
		assertArrayEquals(new int[] { 50, 40, 35, 30, 20 }, kept());

		// a tie goes below the equal entry
		Preference.addScore(40);
		assertArrayEquals(new int[] { 50, 40, 40, 35, 30 }, kept());

		// too low to make it, and a score of 0
		Preference.addScore(30);
		Preference.addScore(0);
		assertArrayEquals(new int[] { 50, 40, 40, 35, 30 }, kept());

		// A new best moves every entry down one place and drops the old fifth score, 30.
		Preference.addScore(60);
		assertArrayEquals(new int[] { 60, 50, 40, 40, 35 }, kept());
	}
}
