/*
 * Builds text from the current settings with buildPresetText, keeps it in presetTwo, and saves all
 * preferences so the preset is stored under "preset2". The load button is then enabled and the
 * pressed button relabelled; the cast requires the listener to sit on a TextButton.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Stores the current settings as preset 2 and enables its load button.
 */
class SavePreset2Listener extends ChangeListener {

    final SettingsScreen owner;

    SavePreset2Listener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SettingsStore.getInstance().presetTwo = SettingsStore.getInstance().buildPresetText("");
        SettingsStore.getInstance().savePreferences();
        owner.preset2LoadButton.setDisabled(false);
        ((TextButton) actor).setText(owner.app.platform.translate(TextKey.txtSaved));
    }

}
