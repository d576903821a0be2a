/*
 * Modal dialog, neither movable nor resizable, that lets the user pick a color from a ColorPicker
 * image and shows it in a preview beside the Cancel and Apply buttons. The constructor builds the
 * picker first, which adds its image to this dialog, and then the buttons. setColorType chooses
 * which stored setting tints the preview.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

/**
 * Type: Widget
 * Contains elements for a dialog window. Uses ColorPicker
 */
public class ColorDialog extends Dialog

{
    private TextButton cancelButton;
    private TextButton applyButton;

    ColorPicker colorPicker;

    private MainGame game;
    private ColorTarget colorType;

    public ColorDialog(String title, Skin skin, MainGame mainGame) {
        super(title, skin);
        game = mainGame;
        // Set before the picker is built because the picker reads it once to tint the preview, so
        // the preview shows the glow color until setColorType is called.
        colorType = ColorTarget.ctGlow;

        // centered title
        getTitleLabel().setAlignment(Align.center);
        setModal(true);
        setMovable(false);
        setResizable(false);

        padTop(60);

        colorPicker = new ColorPicker(400, 64, this, Assets.getInstance().uiSkin, Assets.getInstance().electricSkin, "test", colorType);

        cancelButton = new CancelButton(this, game.platform.translate(TextKey.lblCancel), Assets.getInstance().electricSkin);
        applyButton = new ApplyButton(this, game.platform.translate(TextKey.lblApply), Assets.getInstance().electricSkin);

        buildButtons();
    }


    public void buildButtons() {
        button(colorPicker.preview);
        button(cancelButton);
        // Passes the picker's Color object itself, so the dialog's result receives whatever color
        // has been picked by the time Apply is clicked.
        button(applyButton, colorPicker.getPickedColor());
    }

    public void setColorType(ColorTarget type)
    {
        colorType = type;

        if (colorPicker != null && colorPicker.preview != null)
        {
            // Only the preview tint changes; the picker keeps the target it was given at
            // construction.
            switch(colorType)
            {
                case ctGlow:
                    colorPicker.preview.setColor(SettingsStore.getInstance().glowColor);
                    break;
                case ctBeam:
                    colorPicker.preview.setColor(SettingsStore.getInstance().beamColor);
                    break;
                case ctBackgr:
                    colorPicker.preview.setColor(SettingsStore.getInstance().backgroundColor);
                    break;
            }
        }
    }

    public ColorTarget getColorType() {
        return colorType;
    }


}
