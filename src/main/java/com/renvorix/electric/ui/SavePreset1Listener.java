/*
 * Builds text from the current settings with buildPresetText, keeps it in presetOne, and saves all
 * preferences so the preset is stored under "preset1". The load button is then enabled and the
 * pressed button relabelled; the cast requires the listener to sit on a TextButton.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Stores the current settings as preset 1 and enables its load button.
 */
class SavePreset1Listener extends ChangeListener {

    final SettingsScreen owner;

    SavePreset1Listener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SettingsStore.getInstance().presetOne = SettingsStore.getInstance().buildPresetText("");
        SettingsStore.getInstance().savePreferences();
        owner.preset1LoadButton.setDisabled(false);
        ((TextButton) actor).setText(owner.app.platform.translate(TextKey.txtSaved));
    }

}
