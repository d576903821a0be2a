/*
 * Any change event from the random mode button goes to the owner's saveSettings; neither the event
 * nor the actor is read, so the mode is read there.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Saves all settings when the random strike mode is chosen.
 */
class RandomModeListener extends ChangeListener {

    final SettingsScreen owner;

    RandomModeListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.saveSettings();
    }

}
