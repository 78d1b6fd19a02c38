/*
 * Stores high scores and settings in the .BearAdventure preferences and flushes after each write.
 * Music and sound count as enabled while their keys exist, whatever value those keys hold.
 */
package com.ShawnLin.BearAdventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Preference {

	
	/**
	 * Keeps highScores0-4 in descending order. With 50, 40, 30, 20, 10, adding 35 stops at slot 2,
	 * shifts 30 and 20 down, drops 10, and gives 50, 40, 35, 30, 20. A score no higher than an
	 * existing one goes after it, and absent keys read as 0.
	 */
	public static void addScore(int score){
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		for (int i = 0; i < 5; i++) {
			if (score > pref.getInteger("highScores" + i))
			{
				for (int j = 4; j > i; j--) {
					pref.putInteger("highScores" + j, pref.getInteger("highScores" + (j - 1)));
					pref.flush();
				}
				pref.putInteger("highScores" + i, score);
				pref.flush();
				return;
			}
		}
	}
	
	/**
	 * Marks the first launch and seeds the defaults: music and sound on, control set to 1.
	 */
	public static void setFirst(String setting, int set){
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		pref.putInteger(setting, set);
		
		setting("musicEnabled", 1);
		setting("soundEnabled", 1);
		setControl("Control", 1);
		pref.flush();
	}
	
	public static void setControl(String setting, int set)
	{
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		pref.putInteger(setting, set);
		pref.flush();
	}
	
	/**
	 * Returns 0 when the key was never written.
	 */
	public static int getControl(){
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		return pref.getInteger("Control");
	}
	
	public static boolean isFirst(){
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		return pref.contains("First");
	}
	
	public static void setting(String setting, int set)
	{
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		
		pref.putInteger(setting, set);
		pref.flush();
	}
	
	public static boolean getMusic(){
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		return pref.contains("musicEnabled");
	}
	
	public static boolean getSound(){
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		return pref.contains("soundEnabled");
	}
	
	public static void musicOff(){
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		pref.remove("musicEnabled");
		pref.flush();

	}
	
	public static void soundOff(){
		Preferences pref = Gdx.app.getPreferences (".BearAdventure");
		pref.remove("soundEnabled");
		pref.flush();
	}
	
}
