/*
 * Forwards every change event to the owning SettingsScreen's saveSettings, ignoring the event and
 * actor, so each change rewrites all settings rather than only one value.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Saves all settings when the thickness slider moves.
 */
class ThicknessListener extends ChangeListener {

    final SettingsScreen owner;

    ThicknessListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.saveSettings();
    }

}
