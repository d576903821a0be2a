/*
 * Acts as the libGDX application entry point. create loads assets, builds the shared sprite batch
 * and lightning controller, installs itself as input processor, has the navigator show the game
 * screen, and applies the stored bloom settings. Screens reach the batch and controller through
 * the getters. Short action strings go to an optional callback. Pause and resume are passed to the
 * navigator's current screen before the base Game handling runs.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainGame extends Game implements ApplicationListener, InputProcessor {

    private SpriteBatch batch;

    private TouchBeamController controller;

    private Callback listener = null;

    public Platform platform;

    public MainGame(Platform platform) {
        this.platform = platform;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MainGame setListener(Callback listener) {
        this.listener = listener;
        return this;
    }

    public void notifyPlatform() {
        this.platform.countToInterstitial();
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void sendAction(String action) {
        if (listener != null) {
            listener.onResult(action);
        }
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public TouchBeamController getController() {
        return controller;
    }

    @Override
    public void create() {
        Assets.getInstance().createColors();
        Assets.getInstance().loadGfx();
        Assets.getInstance().loadSkins();
        Assets.getInstance().loadSounds();

        batch = new SpriteBatch();
        // If the controller cannot be built, the callback gets "epro" and creation stops before
        // input, navigation or bloom setup, leaving the controller null.
        try {
            controller = new TouchBeamController();
        } catch (Exception ex) {
            sendAction("epro");
            return;
        }
        controller.batch = batch;
        controller.initialize(false);
        // Every input handler below returns false, because the controller reads touches by polling
        // Gdx.input instead.
        Gdx.input.setInputProcessor(this);

        Navigator.getInstance().init(this);

        sendAction("int");

        Navigator.getInstance().showGame();

        controller.bloom.setBloomAmount(2f);
        controller.bloom.blurPasses = 1;

        // The stored values replace the ones set just above.
        controller.bloom.setBloomAmount(SettingsStore.getInstance().bloomAmount);
        controller.bloom.blurPasses = SettingsStore.getInstance().blur;
    }

    @Override
    public void dispose() {
        Assets.getInstance().disposeSounds();
        batch.dispose();
        // The base Game.dispose hides the current screen.
        super.dispose();
    }

    @Override
    public boolean keyDown(int i) {
        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        return false;
    }

    @Override
    public boolean keyUp(int i) {
        return false;
    }

    @Override
    public boolean mouseMoved(int i, int i2) {
        return false;
    }

    @Override
    public void pause() {
        if (Navigator.getInstance().getCurrentScreen() != null) {
            Navigator.getInstance().getCurrentScreen().pause();
        }
        super.pause();
    }

    @Override
    public void resume() {
        if (Navigator.getInstance().getCurrentScreen() != null) {
            Navigator.getInstance().getCurrentScreen().resume();
        }
        super.resume();
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDown(int i, int i2, int i3, int i4) {
        return false;
    }

    @Override
    public boolean touchDragged(int i, int i2, int i3) {
        return false;
    }

    @Override
    public boolean touchUp(int i, int i2, int i3, int i4) {
        return false;
    }


}
