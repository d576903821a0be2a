package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;

/**
 * Runnable that closes the application; the stored game is not used by run.
 */
class ExitRunnable implements Runnable {
    final Launcher game;

    ExitRunnable(Launcher game) {
        this.game = game;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }

}
