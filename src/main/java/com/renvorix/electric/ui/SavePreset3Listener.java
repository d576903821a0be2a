/*
 * Builds text from the current settings with buildPresetText, keeps it in presetThree, and saves
 * all preferences so the preset is stored under "preset3". The load button is then enabled and the
 * pressed button relabelled; the cast requires the listener to sit on a TextButton.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Stores the current settings as preset 3 and enables its load button.
 */
class SavePreset3Listener extends ChangeListener {

    final SettingsScreen owner;

    SavePreset3Listener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SettingsStore.getInstance().presetThree = SettingsStore.getInstance().buildPresetText("");
        SettingsStore.getInstance().savePreferences();
        owner.preset3LoadButton.setDisabled(false);
        ((TextButton) actor).setText(owner.app.platform.translate(TextKey.txtSaved));
    }

}
