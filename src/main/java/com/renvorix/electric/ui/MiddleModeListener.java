/*
 * Any change event from the middle mode button goes to the owner's saveSettings; the event and the
 * actor are ignored, so the mode is read there.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Saves all settings when the middle strike mode is chosen.
 */
class MiddleModeListener extends ChangeListener {

    final SettingsScreen owner;

    MiddleModeListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.saveSettings();
    }

}
