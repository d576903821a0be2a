package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Added to every slider first: stops the touch-down, so the scroll pane never takes a slider's
 * drag.
 */
class SliderListener extends InputListener {

    final SettingsScreen owner;

    SliderListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        event.stop();
        return false;
    }

}
