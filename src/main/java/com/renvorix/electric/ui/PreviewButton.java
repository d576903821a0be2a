/*
 * Color swatch button for the picker that uses the given skin style and reports a fixed 128 by 60
 * preferred size, matching the dialog's other buttons.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class PreviewButton extends TextButton {
    final ColorPicker picker;

    PreviewButton (ColorPicker picker, String text, Skin skin, String style) {
        super(text, skin, style);
        this.picker = picker;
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
