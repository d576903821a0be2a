/*
 * Cancel button for the color dialog, using the given skin and reporting the same fixed 128 by 60
 * preferred size as the dialog's other buttons.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class CancelButton extends TextButton {
    final ColorDialog dialog;

    CancelButton (ColorDialog dialog, String text, Skin electricSkin) {
        super(text, electricSkin);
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
