/*
 * Calls saveSettings on the owning SettingsScreen for each change event; the event and actor are
 * unused, so any change triggers a save of every setting.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Saves all settings when the vibrate box changes.
 */
class VibrateListener extends ChangeListener {

    final SettingsScreen owner;

    VibrateListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.saveSettings();
    }

}
