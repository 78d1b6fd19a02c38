/*
 * Builds an LWJGL3 window configuration and starts a new Bear game in it. A new launcher goes into
 * Bear as its IActivityRequestHandler, so every ad request from the game ends in a log line under
 * the tag DesktopLauncher.
 */
package com.ShawnLin.BearAdventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game on the desktop in a 480x800 window, the layout every screen scales from. It is
 * also the stand-in for the platform layer's ad service: the desktop has none, so showAds and
 * hideAds only log the request.
 */
public class DesktopLauncher implements IActivityRequestHandler {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bear Adventure");
		config.setWindowedMode(480, 800);
		// The Lwjgl3Application constructor runs the game loop on this thread and returns only
		// once the application exits.
		new Lwjgl3Application(new Bear(new DesktopLauncher()), config);
	}

	public void showAds() {
		Gdx.app.log("DesktopLauncher", "showAds: no ad service on the desktop");
	}

	public void hideAds() {
		Gdx.app.log("DesktopLauncher", "hideAds: no ad service on the desktop");
	}
}
