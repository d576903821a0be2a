package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Saves all settings, and the bloom's blur passes, when the blur slider moves.
 */
class BlurListener extends ChangeListener {

    final SettingsScreen owner;

    BlurListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.saveSettings();
    }

}
