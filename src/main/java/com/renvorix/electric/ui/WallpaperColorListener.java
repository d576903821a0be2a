package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Opens the color picker for the wallpaper background; nothing is saved until a color is chosen.
 */
class WallpaperColorListener extends ChangeListener {

    final SettingsScreen owner;

    WallpaperColorListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.colorDialog.setColorType(ColorTarget.ctBackgr);
        owner.colorDialog.show(owner.stage);
    }

}
