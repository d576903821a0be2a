package com.renvorix.electric.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The settings screen's colour dialog: Apply sets the picked colour on the colour button of the
 * dialog's target and saves it; Cancel changes nothing.
 */
class ColorPickerDialog extends ColorDialog {

    final SettingsScreen owner;

    ColorPickerDialog(SettingsScreen owner, String title, Skin skin, MainGame game) {
        super(title, skin, game);
        this.owner = owner;
    }

    @Override
    protected void result(Object object) {
        if (object != null) {
            Color color = (Color) object;
            switch (getColorType()) {
                case ctGlow:
                    owner.glowColorButton.setColor(color);
                    break;
                case ctBeam:
                    owner.beamColorButton.setColor(color);
                    break;
                case ctBackgr:
                    owner.wallpaperColorButton.setColor(color);
                    break;
            }
            owner.saveSettings();
        }
        super.result(object);
    }
}
