/*
 * Stage that holds its SettingsScreen owner; keyDown only delegates to Stage, so keys are handled
 * exactly as in a plain Stage.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

class ScreenStage extends Stage {
    final SettingsScreen owner;

    ScreenStage(SettingsScreen owner, Viewport viewport) {
        super(viewport);
        this.owner = owner;
    }

    @Override
    public boolean keyDown(int keyCode) {
        return super.keyDown(keyCode);
    }
}
