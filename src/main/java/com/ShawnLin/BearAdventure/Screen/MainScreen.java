/*
 * Main menu screen that draws a background with play, high-score, control-mode and volume buttons,
 * plus an optional quit dialog on top. Touch-down only marks a button as pressed, and touch-up
 * clears every pressed flag and acts when the release lands inside a hit rectangle. The field
 * state picks between the menu and the quit dialog, and back or escape switches it to the dialog.
 * Textures come from LoadingScreen.manager in show(), so those assets must already be loaded
 * before this screen is shown.
 */
package com.ShawnLin.BearAdventure.Screen;

import com.ShawnLin.BearAdventure.Assets;
import com.ShawnLin.BearAdventure.Bear;
import com.ShawnLin.BearAdventure.Overlap;
import com.ShawnLin.BearAdventure.Preference;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class MainScreen extends BasicScreen {
	/**
	 * Pressed flags, set on touch-down inside a button and cleared on any touch-up; render swaps
	 * in the pressed image while they are true.
	 */
	boolean isTouchPlay = false;
	boolean isTouchYes = false;
	boolean isTouchNo = false;
	/**
	 * Starts at GAME_MAIN; only keyDown sets GAME_QUIT and only the quit dialog's no button
	 * returns to GAME_MAIN.
	 */
	int state = 1;
	final int GAME_MAIN = 1;
	final int GAME_QUIT = 2;
	Rectangle playRec;
	Rectangle scoreRec;
	Rectangle controlRec;
	Rectangle volumnRec;
	Rectangle yesRec;
	Rectangle noRec;
	TextureRegion mainScreen;
	TextureRegion alpha;
	TextureRegion quit;
	TextureRegion yes1;
	TextureRegion yes2;
	TextureRegion no1;
	TextureRegion no2;
	TextureRegion play1;
	TextureRegion play2;
	TextureRegion score;
	TextureRegion volumnOn;
	TextureRegion volumnOff;
	TextureRegion controlPad;
	TextureRegion controlSensor;

	public MainScreen(Bear game) {
		super(game);
		// Hit rectangles use the same scaled positions and sizes that render and quit draw with,
		// so a touch lands on what is shown.
		playRec = new Rectangle(152 * ratioWidth, 130 * ratioHeight, 177 * ratioWidth, 64 * ratioHeight);
		// Height is scaled by ratioWidth, as in the draw calls, so these three buttons stay square
		// whatever the screen's aspect ratio.
		scoreRec = new Rectangle(90 * ratioWidth, 10 * ratioHeight, 80 * ratioWidth, 80 * ratioWidth);
		controlRec = new Rectangle(200 * ratioWidth, 10 * ratioHeight, 80 * ratioWidth, 80 * ratioWidth);
		volumnRec = new Rectangle(310 * ratioWidth, 10 * ratioHeight, 80 * ratioWidth, 80 * ratioWidth);
		yesRec = new Rectangle(120 * ratioWidth, 330 * ratioHeight, 88 * ratioWidth, 51 * ratioHeight);
		noRec = new Rectangle(270 * ratioWidth, 330 * ratioHeight, 88 * ratioWidth, 51 * ratioHeight);
	}

	@Override
	public void show() {
		// Catching the back key lets keyDown receive BACK to open the quit dialog.
		Gdx.input.setCatchBackKey(true);
		loadTexture();
	}

	@Override
	public void render(float delta) {
		hideAd();
		clear();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(mainScreen, 0, 0, width, height);
		// Play button shows play2 while isTouchPlay is set and play1 otherwise.
		batch.draw(isTouchPlay ? play2 : play1, 152 * ratioWidth, 130 * ratioHeight, 177 * ratioWidth, 64 * ratioHeight);
		batch.draw(score, 90 * Bear.ratioWidth, 10 * ratioHeight, 80 * ratioWidth, 80 * ratioWidth);
		// Control value 1 shows the pad icon; any other value shows the sensor icon.
		if(Preference.getControl() == 1) batch.draw(controlPad, 200 * ratioWidth, 10 * ratioHeight, 80 * ratioWidth, 80 * ratioWidth);
		else batch.draw(controlSensor, 200 * ratioWidth, 10 * ratioHeight, 80 * ratioWidth, 80 * ratioWidth);
		batch.draw(Preference.getSound() ? volumnOn : volumnOff, 310 * ratioWidth, 10 * ratioHeight, 80 * ratioWidth, 80 * ratioWidth);
		batch.end();
		// The dialog is drawn after batch.end in its own begin/end pair, so it always lies over
		// the menu.
		if(state == GAME_QUIT) quit();
	}
	
	public void quit() {
		batch.begin();
		// The alpha texture is stretched over the whole screen behind the dialog box.
		batch.draw(alpha, 0, 0, width, height);
		batch.draw(quit, 78 * ratioWidth, 297 * ratioHeight, 324 * ratioWidth, 206 * ratioHeight);
		// Pressed yes and no images are drawn 47 units tall instead of 51, while yesRec and noRec
		// keep the 51-unit height.
		if(isTouchYes) batch.draw(yes2, 120 * ratioWidth, 330 * ratioHeight, 88 * ratioWidth, 47 * ratioHeight);
		else batch.draw(yes1, 120 * ratioWidth, 330 * ratioHeight, 88 * ratioWidth, 51 * ratioHeight);
		if(isTouchNo) batch.draw(no2, 270 * ratioWidth, 330 * ratioHeight, 88 * ratioWidth, 47 * ratioHeight);
		else batch.draw(no1, 270 * ratioWidth, 330 * ratioHeight, 88 * ratioWidth, 51 * ratioHeight);
		batch.end();
	}

	public void loadTexture() {
		// Each region wraps the whole managed texture, so the filters set below change that shared
		// texture for every user of the asset.
		mainScreen = new TextureRegion(LoadingScreen.manager.get("data/mainScreen.png", Texture.class));
		alpha = new TextureRegion(LoadingScreen.manager.get("data/alpha.png", Texture.class));
		quit = new TextureRegion(LoadingScreen.manager.get("data/quit.png", Texture.class));
		yes1 = new TextureRegion(LoadingScreen.manager.get("data/yes1.png", Texture.class));
		yes2 = new TextureRegion(LoadingScreen.manager.get("data/yes2.png", Texture.class));
		no1 = new TextureRegion(LoadingScreen.manager.get("data/no1.png", Texture.class));
		no2 = new TextureRegion(LoadingScreen.manager.get("data/no2.png", Texture.class));
		play1 = new TextureRegion(LoadingScreen.manager.get("data/play1.png", Texture.class));
		play2 = new TextureRegion(LoadingScreen.manager.get("data/play2.png", Texture.class));
		score = new TextureRegion(LoadingScreen.manager.get("data/buttonScore.png", Texture.class));
		volumnOn = new TextureRegion(LoadingScreen.manager.get("data/buttonVolumnOn.png", Texture.class));
		volumnOff = new TextureRegion(LoadingScreen.manager.get("data/buttonVolumnOff.png", Texture.class));
		controlPad = new TextureRegion(LoadingScreen.manager.get("data/buttonPad.png", Texture.class));
		controlSensor = new TextureRegion(LoadingScreen.manager.get("data/buttonSensor.png", Texture.class));
		mainScreen.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		alpha.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		quit.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		yes1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		yes2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		no1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		no2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		play1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		play2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		score.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		volumnOn.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		volumnOff.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		controlPad.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		controlSensor.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	@Override
	public void hide() {
		// Disposes whatever screen the game reports as current when this one is hidden.
		game.getScreen().dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Reads the pointer from Gdx.input rather than the x and y arguments; unproject maps
		// screen pixels to camera units so they match the scaled rectangles.
		camera.unproject(touch1.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		switch (state) {
		case GAME_MAIN:
			if (Overlap.pointInRectangle(playRec, touch1.x, touch1.y)) isTouchPlay = true;
			break;
		case GAME_QUIT:
			// Yes is tested first, so only one of the two flags is set per touch.
			if (Overlap.pointInRectangle(yesRec, touch1.x, touch1.y)) isTouchYes = true;
			else if (Overlap.pointInRectangle(noRec, touch1.x, touch1.y)) isTouchNo = true;
			break;

		default:
			break;
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		camera.unproject(touch1.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		// Flags are cleared before any hit test, so a release outside every button still
		// un-presses it.
		isTouchPlay = false;
		isTouchYes = false;
		isTouchNo = false;
		switch (state) {
		case GAME_MAIN:
			if (Overlap.pointInRectangle(playRec, touch1.x, touch1.y)) {
				if(Preference.getSound()) Assets.clickSound.play();
				game.setScreen(new GameScreen(game));
			} else if(Overlap.pointInRectangle(scoreRec, touch1.x, touch1.y)) {
				if(Preference.getSound()) Assets.clickSound.play();
				game.setScreen(new HighScores(game));
			} else if(Overlap.pointInRectangle(volumnRec, touch1.x, touch1.y)) {
				// one button toggles both music and sound effects
				if(Preference.getSound()) Assets.clickSound.play();
				// Music is toggled first, then played or paused to match its new value.
				if(Preference.getMusic()) Preference.musicOff();
				else Preference.setting("musicEnabled", 1);
				if(Preference.getMusic()) Assets.music.play();
				else Assets.music.pause();
				// Sound is toggled after music. A click plays before the toggle when sound was on
				// and after it when sound is now on, so off to on plays one click and on to off
				// plays one too.
				if(Preference.getSound()) Preference.soundOff();
				else Preference.setting("soundEnabled", 1);
				if(Preference.getSound()) Assets.clickSound.play();
			} else if(Overlap.pointInRectangle(controlRec, touch1.x, touch1.y)) {
				if(Preference.getSound()) Assets.clickSound.play();
				// Flips between 1 and 0; any stored value other than 1 becomes 1.
				if(Preference.getControl() == 1) Preference.setControl("Control", 0);
				else Preference.setControl("Control", 1);
			}
			break;
		case GAME_QUIT:
			if (Overlap.pointInRectangle(yesRec, touch1.x, touch1.y)) {
				if(Preference.getSound()) Assets.clickSound.play();
				// Yes exits the application; no just returns to the menu state.
				Gdx.app.exit();
			} else if (Overlap.pointInRectangle(noRec, touch1.x, touch1.y)) {
				if(Preference.getSound()) Assets.clickSound.play();
				state = GAME_MAIN;
			}
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// back or escape opens the quit dialog
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			// Only changes state; the dialog appears on the next render.
			state = GAME_QUIT;
		}
		return false;
	}

}
