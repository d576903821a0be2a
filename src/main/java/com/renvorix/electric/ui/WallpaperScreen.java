/*
 * Renders the lightning over either a wallpaper image read from a local file named wally or a
 * solid background color taken from settings. The constructor and resume both choose the
 * background and set the shared controller's bloom clear color. resume first reloads settings from
 * sets.txt and afterwards reapplies the controller's bloom values. Each frame draws the wallpaper,
 * then the stage, then lets the controller draw with this screen's camera projection.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class WallpaperScreen implements Screen {
    /**
     * Taken once at class load, like GameScreen's sizes, and used for the camera and for fitting
     * the wallpaper.
     */
    public static float screenWidth = Gdx.graphics.getWidth();
    public static float screenHeight = Gdx.graphics.getHeight();
    public static float screenAspectRatio = screenHeight / screenWidth;
    public static float inverseAspectRatio = screenWidth / screenHeight;
    private TouchBeamController controller;
    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
    private Sprite wallpaper = null;

    public WallpaperScreen(SpriteBatch batch, TouchBeamController controller) {
        Assets.getInstance().createColors();
        Assets.getInstance().loadGfx();

        this.batch = batch;
        this.controller = controller;

        camera = new OrthographicCamera(screenWidth, screenHeight);
        camera.setToOrtho(true, screenWidth, screenHeight);

        viewport = new ExtendViewport(screenWidth, screenHeight, camera);

        stage = new Stage(viewport);


        controller.setCamera(camera);


        // With an image, the bloom clears to fully transparent black; otherwise it clears to the
        // stored background color at full alpha.
        if (SettingsStore.getInstance().useImageBackground) {
            controller.bloom.setClearColor(0, 0, 0, 0);
            if (Gdx.files.local("wally").exists()) {
                Texture wallpaperTexture = new Texture(Gdx.files.local("wally"));
                wallpaperTexture.bind(3);
                wallpaper = new Sprite(wallpaperTexture);
                // The camera has y pointing down, so the sprite is flipped vertically to appear
                // upright.
                wallpaper.flip(false, true);
                fitWallpaper();
            }
        } else {
            controller.bloom.setClearColor(SettingsStore.getInstance().backgroundColor.r, SettingsStore.getInstance().backgroundColor.g, SettingsStore.getInstance().backgroundColor.b, 1);
        }
    }

    /**
     * Centres the sprite and scales it about its centre by the larger of the two ratios, so the
     * image covers the whole screen and the overflow is cropped. For example, a 1000 by 1000 image
     * on a 1080 by 1920 screen gives ratios 1.08 and 1.92. It is scaled by 1.92 to 1920 square and
     * spans x from -420 to 1500.
     */
    private void fitWallpaper() {

        float ratioY = screenHeight / wallpaper.getHeight();
        float ratioX = screenWidth / wallpaper.getWidth();
        wallpaper.setOrigin(wallpaper.getWidth() / 2.0f, wallpaper.getHeight() / 2.0f);
        wallpaper.setPosition(screenWidth / 2.0f - wallpaper.getWidth() / 2.0f, screenHeight / 2.0f - wallpaper.getHeight() / 2.0f);
        wallpaper.setScale((ratioY > ratioX) ? ratioY : ratioX);


    }

    @Override
    public void dispose() {
        // Disposes the batch it was given, the stage, and the wallpaper texture if there is one.
        controller.release();
        batch.dispose();
        stage.dispose();
        if (wallpaper != null) {
            wallpaper.getTexture().dispose();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {
        // Any exception while stopping effects is swallowed so pausing can continue.
        try {
            if (controller != null) {
                controller.stopEffects();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        batch.begin();
        if (wallpaper != null) {
            wallpaper.draw(batch);
        }
        batch.end();

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

        // update draws bolts with whatever projection the batch holds, so this must be set first.
        batch.setProjectionMatrix(camera.combined);

        controller.update(false);

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {
        try {
            // Releases the old texture before a new one is created from the file below.
            if (wallpaper != null) {
                wallpaper.getTexture().dispose();
                wallpaper = null;
            }
        } catch (Exception e) {
        }

        // Reads the settings JSON that exportSetsFile writes, creating the file if it is absent,
        // and applies it to the store.
        SettingsStore.getInstance().loadSetsFile();

        if (SettingsStore.getInstance().useImageBackground) {
            controller.bloom.setClearColor(0, 0, 0, 0);
            if (Gdx.files.local("wally").exists()) {
                wallpaper = new Sprite(new Texture(Gdx.files.local("wally")));
                wallpaper.flip(false, true);
                fitWallpaper();
            }
        } else {
            controller.bloom.setClearColor(SettingsStore.getInstance().backgroundColor.r, SettingsStore.getInstance().backgroundColor.g, SettingsStore.getInstance().backgroundColor.b, 1);
        }

        // Pushes the reloaded blur and bloom values into the controller.
        if (controller != null) {
            controller.applySettings();
        }
    }

    @Override
    public void show() {

    }

}
