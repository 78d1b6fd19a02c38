/*
 * Starts the game headless for every screen test and then drives it. start sets the shared Gdx
 * globals once per JVM and resets input and preferences for each test. launch runs Bear through
 * loading to the menu, and frames, pointAt, tap and hold steer it from there. All state is static,
 * so start must run before anything reads Gdx.input or the preferences.
 */
package com.ShawnLin.BearAdventure;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.ShawnLin.BearAdventure.Screen.LoadingScreen;
import com.ShawnLin.BearAdventure.Screen.MainScreen;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import java.nio.IntBuffer;
import org.mockito.stubbing.Answer;

/**
 * Runs the game without a display: a headless application for files, preferences and natives, a
 * mocked GL, a 480x800 window with a steady 1/60 s frame, and an input whose pointer and keys the
 * test sets. Events go to the input processor that the screens register, as in the program.
 */
public class Harness {
	/**
	 * The mock installed as Gdx.input by the latest start call; pointAt, tap and hold stub it
	 * again.
	 */
	public static Input input;
	/**
	 * Captured by the answer in start whenever the game calls setInputProcessor; it is null until
	 * a screen registers one.
	 */
	public static InputProcessor processor;
	/**
	 * Set after the first setup, so later calls to start only reset input and preferences.
	 */
	static boolean started;

	/** Starts the application once, then gives each test fresh input and empty preferences. */
	public static void start() {
		if (!started) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			// A negative rate keeps the headless loop from rendering its own listener; game frames
			// come only from tests calling render.
			config.updatesPerSecond = -1;
			// The application supplies Gdx.app, Gdx.files and the natives; its empty adapter means
			// the loop never drives the game.
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			// stubOnly records no calls, so the many GL calls of a run don't pile up; methods that
			// aren't stubbed return 0, null or false.
			GL20 gl = mock(GL20.class, withSettings().stubOnly());
			// Handles of 1 rather than 0, because libGDX's ShaderProgram treats a 0 handle as a
			// failure.
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			// Writes 1 into slot 0 of the IntBuffer passed as argument 2, so that a status query
			// reads as success.
			Answer<Void> one = call -> {
				call.<IntBuffer>getArgument(2).put(0, 1);
				return null;
			};
			// Every shader query gets 1, which covers the compile status; for programs only
			// GL_LINK_STATUS is answered.
			doAnswer(one).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
			doAnswer(one).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
			Gdx.gl = Gdx.gl20 = gl;
			Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
			when(graphics.getWidth()).thenReturn(480);
			when(graphics.getHeight()).thenReturn(800);
			// A fixed delta turns frame counts into game time: 60 frames are one second.
			when(graphics.getDeltaTime()).thenReturn(1 / 60f);
			Gdx.graphics = graphics;
			started = true;
		}
		// A fresh mock for each test drops the pointer, touch and key stubs left over from the
		// previous test.
		input = mock(Input.class, withSettings().stubOnly());
		// Keeps the processor rather than dispatching events, so tap and the tests can call it
		// directly.
		doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
		Gdx.input = input;
		// Empties the game's preference file so that each test starts as a first run.
		Gdx.app.getPreferences(".BearAdventure").clear();
		Gdx.app.getPreferences(".BearAdventure").flush();
	}

	/** Starts the game as DesktopLauncher does and runs it through the loading screen. */
	public static Bear launch() {
		start();
		Bear game = new Bear(new DesktopLauncher());
		game.create();
		LoadingScreen.manager.finishLoading();
		// 200 frames come to over 3 s, past the loading wait; the loop stops at the first check
		// that finds the menu.
		for (int i = 0; i < 200 && !(game.getScreen() instanceof MainScreen); i++)
			game.render();
		return game;
	}

	public static void frames(Bear game, int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	/** Puts the pointer, in window pixels from the top, over the point (x, y) of the camera. */
	public static void pointAt(Camera camera, float x, float y) {
		// project gives window coordinates with y up from the bottom, so 800 minus y converts them
		// to input coordinates, which run down from the top.
		Vector3 p = camera.project(new Vector3(x, y, 0));
		int px = Math.round(p.x), py = Math.round(800 - p.y);
		when(input.getX()).thenReturn(px);
		// Both the plain getters and the pointer 0 getters are stubbed, since a screen may read
		// either.
		when(input.getX(0)).thenReturn(px);
		when(input.getY()).thenReturn(py);
		when(input.getY(0)).thenReturn(py);
	}

	/**
	 * Presses and releases pointer 0 at (x, y). isTouched is true only during touchDown. The
	 * events carry zeros, so a screen reacts to the spot stubbed by pointAt through Gdx.input.
	 */
	public static void tap(Camera camera, float x, float y) {
		pointAt(camera, x, y);
		when(input.isTouched(0)).thenReturn(true);
		processor.touchDown(0, 0, 0, 0);
		when(input.isTouched(0)).thenReturn(false);
		processor.touchUp(0, 0, 0, 0);
	}

	/**
	 * No key event reaches the processor; the stub lasts until it is called again or until start
	 * makes a new input mock.
	 */
	public static void hold(int key, boolean down) {
		when(input.isKeyPressed(key)).thenReturn(down);
	}
}
