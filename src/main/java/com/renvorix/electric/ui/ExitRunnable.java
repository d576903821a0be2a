package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;

/**
 * Runnable that closes the application; the stored dialog is not used by run.
 */
class ExitRunnable implements Runnable {
    final ExitDialog dialog;

    ExitRunnable(ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Gdx.app.exit();
    }

}
