/*
 * Apply button for the color dialog that reports a fixed preferred size of 128 by 60, so table
 * layout sizes it the same whatever its label text.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class ApplyButton extends TextButton {
    final ColorDialog dialog;

    ApplyButton (ColorDialog dialog, String text, Skin skin) {
        super(text, skin);
        this.dialog = dialog;
    }

    @Override
    public float getPrefHeight() {
        return 60;
    }

    @Override
    public float getPrefWidth() {
        return 128;
    }
}
