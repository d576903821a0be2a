/*
 * When no preset 2 text is stored, loadPresetTwo returns false and nothing else happens, so the
 * form, the controller and the preferences stay untouched. On success it refreshes the form,
 * applies to the controller, then saves.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Restores preset 2, when one is saved, into the form and the bloom.
 */
class LoadPreset2Listener extends ChangeListener {

    final SettingsScreen owner;

    LoadPreset2Listener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (SettingsStore.getInstance().loadPresetTwo()) {
            owner.loadSettings();
            owner.app.getController().applySettings();
            SettingsStore.getInstance().savePreferences();
        }
    }

}
