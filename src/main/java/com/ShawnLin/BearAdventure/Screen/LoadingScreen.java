/*
 * Shows a five-frame loading animation while a static AssetManager loads the textures and font
 * that later screens take from it. show creates the animation textures directly and queues every
 * asset. render advances the load by one step each frame and switches to MainScreen once loading
 * has finished and more than 2.8 seconds have passed. Because other screens read
 * LoadingScreen.manager, this screen's show must run before any of them. hide releases the
 * animation textures, which the manager does not own.
 */
package com.ShawnLin.BearAdventure.Screen;

import com.ShawnLin.BearAdventure.Assets;
import com.ShawnLin.BearAdventure.Bear;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class LoadingScreen extends BasicScreen {

    /**
     * Loaded directly rather than through the manager, so they can be drawn before the manager
     * finishes; disposed in hide.
     */
    Texture loading1, loading2, loading3, loading4, loading5;
    /**
     * Seconds accumulated since construction; it drives both the frame choice and the minimum
     * display time.
     */
    float time;
    /**
     * Created in show and shared through the class by other screens that call manager.get.
     */
    public static AssetManager manager;

    public LoadingScreen(Bear game) {
        super(game);
        time = 0;
    }

    public void render(float deltaTime) {
        hideAd();
        clear();
        time += deltaTime;
        // Copies camera.combined into the batch's projection matrix before begin, so drawing uses
        // world coordinates.
        batch.getProjectionMatrix().set(camera.combined);
        batch.begin();

        // Frames change every 0.6 s; for example, time 1.0 shows loading2. From 2.4 s on, loading5
        // stays up until the switch.
        if (time < 0.6f) {
            batch.draw(loading1, 0, 0, width, height);
        } else if (time < 1.2f) {
            batch.draw(loading2, 0, 0, width, height);
        } else if (time < 1.8f) {
            batch.draw(loading3, 0, 0, width, height);
        } else if (time < 2.4f) {
            batch.draw(loading4, 0, 0, width, height);
        } else {
            batch.draw(loading5, 0, 0, width, height);
        }
        batch.end();

        // update() comes first in the condition, so loading advances every frame whatever the
        // time. The switch needs both a finished queue and more than 2.8 s, so a fast load still
        // waits, and a slow load keeps loading5 on screen.
        if (manager.update() && time > 2.8f) {
            // Music and sound are loaded only here, after the textures, just before the menu
            // screen is created.
            Assets.loadMusicSound();
            game.setScreen(new MainScreen(game));
        }
    }

    public void show() {
        loading1 = new Texture(Gdx.files.internal("data/loading1.png"));
        loading2 = new Texture(Gdx.files.internal("data/loading2.png"));
        loading3 = new Texture(Gdx.files.internal("data/loading3.png"));
        loading4 = new Texture(Gdx.files.internal("data/loading4.png"));
        loading5 = new Texture(Gdx.files.internal("data/loading5.png"));
        loading1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loading2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loading3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loading4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        loading5.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // A new manager is created each time this screen is shown. load only queues assets; the
        // actual loading happens in the update calls made by render.
        manager = new AssetManager();
        manager.load("data/mainScreen.png", Texture.class);
        manager.load("data/background.png", Texture.class);
        manager.load("data/pauseScreen.png", Texture.class);
        manager.load("data/overScreen.png", Texture.class);
        manager.load("data/highScores.png", Texture.class);
        manager.load("data/alpha.png", Texture.class);
        manager.load("data/quit.png", Texture.class);
        manager.load("data/yes1.png", Texture.class);
        manager.load("data/yes2.png", Texture.class);
        manager.load("data/no1.png", Texture.class);
        manager.load("data/no2.png", Texture.class);
        manager.load("data/play1.png", Texture.class);
        manager.load("data/play2.png", Texture.class);
        manager.load("data/buttonResume.png", Texture.class);
        manager.load("data/buttonRetry.png", Texture.class);
        manager.load("data/buttonMenu.png", Texture.class);
        manager.load("data/buttonScore.png", Texture.class);
        manager.load("data/buttonVolumnOn.png", Texture.class);
        manager.load("data/buttonVolumnOff.png", Texture.class);
        manager.load("data/buttonSensor.png", Texture.class);
        manager.load("data/buttonPad.png", Texture.class);
        manager.load("data/buttonPause.png", Texture.class);
        manager.load("data/control.png", Texture.class);
        manager.load("data/normalPlatform.png", Texture.class);
        manager.load("data/thornPlatform.png", Texture.class);
        manager.load("data/branchPlatform.png", Texture.class);
        manager.load("data/movingPlatform.png", Texture.class);
        manager.load("data/arrowPlatform1.png", Texture.class);
        manager.load("data/arrowPlatform2.png", Texture.class);
        manager.load("data/arrowPlatform3.png", Texture.class);
        manager.load("data/jumpPlatform.png", Texture.class);
        manager.load("data/mushroom.png", Texture.class);
        manager.load("data/bear0.png", Texture.class);
        manager.load("data/bear1.png", Texture.class);
        manager.load("data/bear2.png", Texture.class);
        manager.load("data/bear3.png", Texture.class);
        manager.load("data/bear4.png", Texture.class);
        manager.load("data/bear5.png", Texture.class);
        manager.load("data/bear6.png", Texture.class);
        manager.load("data/bearSad.png", Texture.class);
        manager.load("data/bearHappy.png", Texture.class);
        manager.load("data/0.png", Texture.class);
        manager.load("data/1.png", Texture.class);
        manager.load("data/2.png", Texture.class);
        manager.load("data/3.png", Texture.class);
        manager.load("data/4.png", Texture.class);
        manager.load("data/5.png", Texture.class);
        manager.load("data/6.png", Texture.class);
        manager.load("data/7.png", Texture.class);
        manager.load("data/8.png", Texture.class);
        manager.load("data/9.png", Texture.class);
        manager.load("data/thorn.png", Texture.class);
        manager.load("data/heartFull.png", Texture.class);
        manager.load("data/heartEmpty.png", Texture.class);
        manager.load("data/candy.png", Texture.class);
        manager.load("data/shield1.png", Texture.class);
        manager.load("data/shield2.png", Texture.class);
        manager.load("data/branch1.png", Texture.class);
        manager.load("data/branch2.png", Texture.class);

        // Queued as a BitmapFont under the same path that HighScores later fetches.
        manager.load("data/font.fnt", BitmapFont.class);
    }

    public void hide() {
        // These five textures are released here because they were created outside the manager.
        loading1.dispose();
        loading2.dispose();
        loading3.dispose();
        loading4.dispose();
        loading5.dispose();
        game.getScreen().dispose();
    }
}
