/*
 * Holds the game's shared graphics and audio in static fields so any screen can read them after
 * loading. loadBearTexture builds the bear's walking, jumping, idle and mood animations from
 * textures already held by LoadingScreen's asset manager. loadMusicSound creates the music and
 * sound effects, seeds default settings on a first launch and starts the music if it is enabled.
 * Both sets of fields stay null until their load method runs.
 */
package com.ShawnLin.BearAdventure;

import com.ShawnLin.BearAdventure.Screen.LoadingScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {
	public static Music music;
	public static Sound clickSound, breakSound, jumpSound, starSound, fallSound, hurtSound, completeSound;
	/**
	 * Right frames use the images as drawn, and left frames are mirrored copies of the same
	 * images.
	 */
	public static TextureRegion left0, left1, left2, left3, left4, left5,
								right0, right1, right2, right3, right4, right5,
								idle, sad, happy;
	public static Animation<TextureRegion> bearLeft, bearRight, bearJumpLeft, bearJumpRight, bearIdle, bearSad, bearHappy;		
	/**
	 * Each image must already be loaded by LoadingScreen.manager, because get does not load it on
	 * demand.
	 */
	public static void loadBearTexture(){
		idle = new TextureRegion(LoadingScreen.manager.get("data/bear0.png", Texture.class));
		
		right0 = new TextureRegion(LoadingScreen.manager.get("data/bear1.png", Texture.class));
		right1 = new TextureRegion(LoadingScreen.manager.get("data/bear2.png", Texture.class));
		right2 = new TextureRegion(LoadingScreen.manager.get("data/bear3.png", Texture.class));
		right3 = new TextureRegion(LoadingScreen.manager.get("data/bear4.png", Texture.class));
		right4 = new TextureRegion(LoadingScreen.manager.get("data/bear5.png", Texture.class));
		right5 = new TextureRegion(LoadingScreen.manager.get("data/bear6.png", Texture.class));
		
		// Each left region wraps the same Texture as its right twin and flips only the region's
		// coordinates horizontally, so no new image memory is used.
		left0 = new TextureRegion(LoadingScreen.manager.get("data/bear1.png", Texture.class));
		left0.flip(true, false);
		
		left1 = new TextureRegion(LoadingScreen.manager.get("data/bear2.png", Texture.class));
		left1.flip(true, false);
		
		left2 = new TextureRegion(LoadingScreen.manager.get("data/bear3.png", Texture.class));
		left2.flip(true, false);
			
		left3 = new TextureRegion(LoadingScreen.manager.get("data/bear4.png", Texture.class));
		left3.flip(true, false);
		
		left4 = new TextureRegion(LoadingScreen.manager.get("data/bear5.png", Texture.class));
		left4.flip(true, false);
		
		left5 = new TextureRegion(LoadingScreen.manager.get("data/bear6.png", Texture.class));
		left5.flip(true, false);
		
		sad = new TextureRegion(LoadingScreen.manager.get("data/bearSad.png", Texture.class));
		happy = new TextureRegion(LoadingScreen.manager.get("data/bearHappy.png", Texture.class));
		
		// At 0.1 seconds a frame, the six walk frames cycle every 0.6 seconds.
		bearLeft = new Animation(0.1f, left0, left1, left2, left3, left4, left5);
		bearRight = new Animation(0.1f, right0, right1, right2, right3, right4, right5);
		// A frame duration of 0 with one frame makes these static poses: any state time shows that
		// single frame.
		bearJumpLeft = new Animation(0.0f, left0);
		bearJumpRight = new Animation(0.0f, right0);
		bearIdle = new Animation(0.0f, idle);
		bearSad = new Animation(0.0f, sad);
		bearHappy = new Animation(0.0f, happy);

		// The filter belongs to the Texture, not the region, so left and right frames that share
		// an image both get smooth linear scaling.
		idle.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		right0.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		right1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		right2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		right3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		right4.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		right5.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		left0.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		left1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		left2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		left3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		left4.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		left5.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		sad.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		happy.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	public static void loadMusicSound(){
		music = Gdx.audio.newMusic(Gdx.files.internal("sound/music.mp3"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("sound/Blop.mp3"));
		breakSound = Gdx.audio.newSound(Gdx.files.internal("sound/Break.mp3"));
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("sound/Jump.mp3"));
		starSound = Gdx.audio.newSound(Gdx.files.internal("sound/Star.mp3"));
		fallSound = Gdx.audio.newSound(Gdx.files.internal("sound/Fall.mp3"));
		hurtSound = Gdx.audio.newSound(Gdx.files.internal("sound/Hurt.mp3"));
		completeSound = Gdx.audio.newSound(Gdx.files.internal("sound/Complete.mp3"));
		
		// The music loops at 70% volume until it is stopped.
		music.setVolume(0.7f);
		music.setLooping(true);
		// Defaults must be seeded before getMusic is read, so on a first launch the newly written
		// musicEnabled key makes the music start.
		if (!Preference.isFirst())
			Preference.setFirst("First", 1);
		if (Preference.getMusic()) music.play();
	}

}
