/*
 * Builds one SpriteBatch shared by a TouchBeamController and a WallpaperScreen, and initializes
 * the controller with false before the screen is built around it.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The live wallpaper's application: the lightning controller drawn by WallpaperScreen.
 */
public class WallpaperGame extends Game {

    @Override
    public void create() {
        SpriteBatch batch = new SpriteBatch();
        TouchBeamController controller = new TouchBeamController();
        controller.batch = batch;
        controller.initialize(false);
        setScreen(new WallpaperScreen(batch, controller));
    }

    @Override
    public void dispose() {
        super.dispose();
        // Game's own dispose only hides the screen, so the screen's controller, batch, stage and
        // wallpaper texture are freed by this explicit call.
        getScreen().dispose();
    }
}
