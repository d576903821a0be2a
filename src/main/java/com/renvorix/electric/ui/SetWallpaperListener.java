package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Exports the settings for the live wallpaper and opens the wallpaper chooser.
 */
class SetWallpaperListener extends ChangeListener {

    final SettingsScreen owner;

    SetWallpaperListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        SettingsStore.getInstance().exportSetsFile();
        owner.app.sendAction("wally");
    }

}
