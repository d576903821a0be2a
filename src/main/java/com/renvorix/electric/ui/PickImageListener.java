package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Asks the platform to pick a gallery image for the live wallpaper.
 */
class PickImageListener extends ChangeListener {

    final SettingsScreen owner;

    PickImageListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.app.sendAction("gally");
    }

}
