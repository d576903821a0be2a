/*
 * The order is: reset the store, refill the form with loadSettings, apply to the controller, then
 * write the preferences. Saving last makes the stored preferences the reset values rather than the
 * old ones.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Restores the default settings into the form and the bloom.
 */
class LoadDefaultListener extends ChangeListener {

    final SettingsScreen owner;

    LoadDefaultListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SettingsStore.getInstance().resetDefaults();
        owner.loadSettings();
        owner.app.getController().applySettings();
        SettingsStore.getInstance().savePreferences();
    }

}
