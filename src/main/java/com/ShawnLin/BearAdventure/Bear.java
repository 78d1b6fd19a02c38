/*
 * Game entry point: records the screen size and its scale factors against a 480x800 layout, then
 * opens the loading screen, and sends ad requests to the host handler given to the constructor.
 */
package com.ShawnLin.BearAdventure;

import com.ShawnLin.BearAdventure.Screen.LoadingScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class Bear extends Game {

	public static float width, height, ratioWidth, ratioHeight;
	public static IActivityRequestHandler myRequestHandler;
	
	public Bear(IActivityRequestHandler handler){
		myRequestHandler = handler;
	}
	
	@Override
	public void create() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		ratioWidth = width/480;
		ratioHeight = height/800;
		setScreen(new LoadingScreen(this));
	}

	public static void showAd(){
		myRequestHandler.showAds();
	}

	public static void hideAd(){
		myRequestHandler.hideAds();
	}
	
}
