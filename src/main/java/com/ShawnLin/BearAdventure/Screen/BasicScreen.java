/*
 * Abstract base for the game's screens that sets up shared drawing and input state, sized from a
 * 480x800 layout scaled by the ratios read from Bear. The constructor makes the screen the active
 * input processor and builds a camera, a SpriteBatch and two reusable touch vectors. A subclass's
 * render usually calls hideAd and clear before drawing with batch and camera.combined.
 */
package com.ShawnLin.BearAdventure.Screen;

import com.ShawnLin.BearAdventure.Bear;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class BasicScreen extends InputAdapter implements Screen {

    /**
     * Layout size scaled per axis; with ratios of 1.5 this gives 720x1200, the size subclasses use
     * for full-screen backgrounds.
     */
    float width = 480 * Bear.ratioWidth;
    float height = 800 * Bear.ratioHeight;
    float ratioWidth = Bear.ratioWidth;
    float ratioHeight = Bear.ratioHeight;

    BitmapFont font;
    Bear game;
    OrthographicCamera camera;
    SpriteBatch batch;
    Vector3 touch1;
    Vector3 touch2;

    public BasicScreen(Bear game) {
        this.game = game;
        // Input is redirected when a screen is constructed, not when it is shown, so the newest
        // instance receives events.
        Gdx.input.setInputProcessor(this);
        camera = new OrthographicCamera(Bear.width, Bear.height);
        // Centering the camera on half the view puts world (0,0) at the bottom-left corner.
        camera.position.set(Bear.width / 2f, Bear.height / 2f, 0f);
        batch = new SpriteBatch();
        touch1 = new Vector3();
        touch2 = new Vector3();
    }

    public void show(){

    }

    public void render(float deltaTime){
        hideAd();
        clear();
    }

    public void clear(){
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Updating here keeps camera.combined current before subclasses pass it to the batch.
        camera.update();
    }

    public void resize(int width, int height){

    }

    /**
     * Ad calls are made only on Android; on other platforms both methods do nothing.
     */
    public void showAd(){
        if(Gdx.app.getType() == Application.ApplicationType.Android){
            Bear.showAd();
        }
    }

    public void hideAd(){
        if(Gdx.app.getType() == Application.ApplicationType.Android){
            Bear.hideAd();
        }
    }

    public void dispose(){

    }

    public void hide(){
        game.getScreen().dispose();
    }

    public void pause(){

    }

    public void resume(){

    }
}
