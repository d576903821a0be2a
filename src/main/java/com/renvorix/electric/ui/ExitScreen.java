package com.renvorix.electric.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Exit menu screen: shows the ExitDialog menu over the running lightning; back returns to the game.
 */
public class ExitScreen implements Screen {

    final MainGame game;
    private final MenuStage stage;

    public ExitScreen(Game game) {
        this.game = (MainGame) game;
        stage = new MenuStage(this, new ExtendViewport(480, 640));
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        new ExitDialog(this, game.platform.translate(TextKey.appName), Assets.getInstance().electricSkin, game).show(stage);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Not the game screen, so the controller stops the buzz and vibration.
        game.getController().update(false);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * The menu that is gone takes no more taps.
     */
    @Override
    public void hide() {
        stage.clear();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    public void onBack() {
        Navigator.getInstance().showGame();
    }
}
