/*
 * Every slider change calls the owner's saveSettings; the event and the actor are not read, so a
 * drag saves at each step.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Saves all settings when the life slider moves.
 */
class LifeListener extends ChangeListener {

    final SettingsScreen owner;

    LifeListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.saveSettings();
    }

}
