/*
 * Sets up a y-down orthographic camera, a stretch viewport and a stage sized to the screen. It
 * hands the camera and the stored bloom amount to the game's shared controller. Each frame it
 * clears the screen, draws the stage and lets the controller draw its lightning through the
 * camera's projection. Pausing silences the controller's sound and vibration.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameScreen implements Screen {
    /**
     * These are read once, when the class is first loaded, and resize never changes them, so they
     * keep the startup size.
     */
    public static int screenWidth = Gdx.graphics.getWidth();
    public static int screenHeight = Gdx.graphics.getHeight();
    private MainGame game;
    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;

    public GameScreen(final Game game) {
        this.game = (MainGame) game;

        camera = new OrthographicCamera(screenWidth, screenHeight);
        // With y pointing down, unprojected touch positions keep the screen's pixel orientation.
        camera.setToOrtho(true, screenWidth, screenHeight);

        viewport = new StretchViewport(screenWidth, screenHeight, camera);

        stage = new Stage(viewport);

        this.game.getController().setCamera(camera);
        this.game.getController().bloom.setBloomAmount(SettingsStore.getInstance().bloomAmount);
    }


    @Override
    public void dispose() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
        this.game.getController().stopEffects();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        // The controller begins this batch itself, so the projection must be set before update
        // draws any bolts.
        game.getBatch().setProjectionMatrix(camera.combined);
        game.getController().update(false);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {

    }

}
