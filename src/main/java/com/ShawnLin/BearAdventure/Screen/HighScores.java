/*
 * Shows the five stored high scores as digit images, with a menu button that leads back to
 * MainScreen. The constructor reads the scores from preferences once. show then builds every
 * texture region and the font from the static LoadingScreen.manager, which must already hold those
 * assets. render relies on show having run, because the regions and font are null until then. A
 * touch on the button, or the Back or Escape key, creates a new MainScreen.
 */
package com.ShawnLin.BearAdventure.Screen;

import com.ShawnLin.BearAdventure.Assets;
import com.ShawnLin.BearAdventure.Bear;
import com.ShawnLin.BearAdventure.Overlap;
import com.ShawnLin.BearAdventure.Preference;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class HighScores extends BasicScreen {

    /**
     * Filled by loadTexture from the shared asset manager; null until show runs.
     */
    TextureRegion background,main;
    TextureRegion number0,number1,number2,number3,number4,number5,number6,number7,number8,number9;

    /**
     * Index 0 is drawn in the top row with label "1.". A slot whose preference key is absent stays
     * 0.
     */
    int[] highScores;

    /**
     * Hit area for the menu button, matching the rectangle the button is drawn in; change both
     * together.
     */
    Rectangle mainRec;

    public HighScores(Bear game) {
        super(game);

        highScores = new int[5];

        mainRec = new Rectangle(390  * ratioWidth,10 * ratioHeight,80 * ratioWidth, 80 * ratioHeight);
        loadScores();
    }

    public void render(float deltaTime) {
        hideAd();
        clear();

        batch.setProjectionMatrix(camera.combined);

        float left = 135 * ratioWidth;
        float bottom = 315 * ratioHeight;
        float labelBottom = 355 * ratioHeight;
        float distance = 68 * ratioHeight;

        batch.begin();
        batch.draw(background,0,0,width,height);
        batch.draw(main,390  * ratioWidth,10 * ratioHeight, 80 * ratioWidth, 80 * ratioHeight);

        // Rows are drawn bottom-up: highScores[4] at 315 (scaled), then 68 higher each time, so
        // highScores[0] lands at 315 + 4*68 = 587.
        drawScore(highScores[4],bottom);
        drawScore(highScores[3],bottom+=distance);
        drawScore(highScores[2],bottom+=distance);
        drawScore(highScores[1],bottom+=distance);
        drawScore(highScores[0],bottom+=distance);

        font.setColor(Color.GRAY);
        // The font is scaled by half the width ratio on both axes so labels keep their
        // proportions.
        font.getData().setScale(ratioWidth / 2, ratioWidth / 2);
        // Labels start 40 units above their digit row because font.draw places text by its top
        // edge, while batch.draw places images by their bottom-left corner.
        font.draw(batch, "5.", left, labelBottom);
        font.draw(batch, "4.", left, labelBottom+=distance);
        font.draw(batch, "3.", left, labelBottom+=distance);
        font.draw(batch, "2.", left, labelBottom+=distance);
        font.draw(batch, "1.", left, labelBottom+=distance);

        batch.end();
    }

    /**
     * Always draws three digits (hundreds, tens, ones) at fixed x positions, so 57 appears as 0,
     * 5, 7. For a score of 1000 or more, score / 100 exceeds 9 and drawNumber draws nothing in the
     * hundreds slot. Negative scores give negative digits, which also draw nothing.
     */
    public void drawScore(int score,float bottom){
        float sizeWidth = 36 * ratioWidth;
        float sizeHeight = 44 * ratioHeight;
        float left2 = 230 * ratioWidth;
        float left3 = 280 * ratioWidth;
        float left4 = 330 * ratioWidth;
        drawNumber(score / 100, left2, bottom, sizeWidth, sizeHeight);
        drawNumber((score / 10) % 10, left3, bottom, sizeWidth, sizeHeight);
        drawNumber(score % 10, left4, bottom, sizeWidth, sizeHeight);
    }

    /**
     * Maps a single digit to its texture; any value outside 0–9 matches no case and draws nothing.
     * It must be called between batch.begin and batch.end.
     */
    public void drawNumber(int num,float left, float bottom, float sizeWidth, float sizeHeight) {
        switch (num) {
            case 0:
                batch.draw(number0, left, bottom, sizeWidth, sizeHeight);
                break;
            case 1:
                batch.draw(number1, left, bottom, sizeWidth, sizeHeight);
                break;
            case 2:
                batch.draw(number2, left, bottom, sizeWidth, sizeHeight);
                break;
            case 3:
                batch.draw(number3, left, bottom, sizeWidth, sizeHeight);
                break;
            case 4:
                batch.draw(number4, left, bottom, sizeWidth, sizeHeight);
                break;
            case 5:
                batch.draw(number5, left, bottom, sizeWidth, sizeHeight);
                break;
            case 6:
                batch.draw(number6, left, bottom, sizeWidth, sizeHeight);
                break;
            case 7:
                batch.draw(number7, left, bottom, sizeWidth, sizeHeight);
                break;
            case 8:
                batch.draw(number8, left, bottom, sizeWidth, sizeHeight);
                break;
            case 9:
                batch.draw(number9, left, bottom, sizeWidth, sizeHeight);
                break;
        }
    }
    public void show(){
        // Catching Back means Android delivers that key to keyDown instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
        // Textures are fetched on every show, after the constructor has already loaded the scores.
        loadTexture();
    }

    public void hide(){
        game.getScreen().dispose();
    }

    public boolean touchUp (int screenX, int screenY, int pointer, int button) {
        // The touchUp arguments are ignored; the current pointer position is read from Gdx.input
        // and unprojected into world coordinates so it can be compared with mainRec.
        camera.unproject(touch1.set(Gdx.input.getX(),Gdx.input.getY(),0));
        if(Overlap.pointInRectangle(mainRec, touch1.x, touch1.y)){
            if(Preference.getSound()) Assets.clickSound.play();
            game.setScreen(new MainScreen(game));
        }
        // Returning false leaves the event unconsumed.
        return false;
    }

    public boolean keyDown(int keycode){
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            game.setScreen(new MainScreen(game));
        }
        return false;
    }

    public void loadTexture(){
        // AssetManager.get throws if the named asset has not finished loading, so LoadingScreen
        // must have queued and completed each of these paths.
        background = new TextureRegion(LoadingScreen.manager.get("data/highScores.png", Texture.class));
        main = new TextureRegion(LoadingScreen.manager.get("data/buttonMenu.png", Texture.class));
        number0 = new TextureRegion(LoadingScreen.manager.get("data/0.png", Texture.class));
        number1 = new TextureRegion(LoadingScreen.manager.get("data/1.png", Texture.class));
        number2 = new TextureRegion(LoadingScreen.manager.get("data/2.png", Texture.class));
        number3 = new TextureRegion(LoadingScreen.manager.get("data/3.png", Texture.class));
        number4 = new TextureRegion(LoadingScreen.manager.get("data/4.png", Texture.class));
        number5 = new TextureRegion(LoadingScreen.manager.get("data/5.png", Texture.class));
        number6 = new TextureRegion(LoadingScreen.manager.get("data/6.png", Texture.class));
        number7 = new TextureRegion(LoadingScreen.manager.get("data/7.png", Texture.class));
        number8 = new TextureRegion(LoadingScreen.manager.get("data/8.png", Texture.class));
        number9 = new TextureRegion(LoadingScreen.manager.get("data/9.png", Texture.class));

        // Linear filtering smooths the images when they are scaled by the ratios.
        background.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        main.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number0.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number1.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number2.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number3.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number4.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number5.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number6.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number7.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number8.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        number9.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        font = LoadingScreen.manager.get("data/font.fnt", BitmapFont.class);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public void loadScores() {
        // Reads keys highScores0 to highScores4 from the ".BearAdventure" preferences. Each
        // missing key leaves its slot at the array's default of 0.
        Preferences pref = Gdx.app.getPreferences(".BearAdventure");
        if (pref.contains("highScores0"))
            highScores[0] = pref.getInteger("highScores0");
        if (pref.contains("highScores1"))
            highScores[1] = pref.getInteger("highScores1");
        if (pref.contains("highScores2"))
            highScores[2] = pref.getInteger("highScores2");
        if (pref.contains("highScores3"))
            highScores[3] = pref.getInteger("highScores3");
        if (pref.contains("highScores4"))
            highScores[4] = pref.getInteger("highScores4");
    }
}
