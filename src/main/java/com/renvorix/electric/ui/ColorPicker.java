/*
 * Builds the picking area of a ColorDialog: it adds the picker image to the dialog and creates a
 * preview button tinted with the stored color for the given target. The image is drawn from a skin
 * region, while colors are read from a separately loaded pixmap. PickerTouchListener writes the
 * picked point and color into package fields, and PickerBorder reads the point to draw its
 * crosshair.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class ColorPicker extends Actor {

    // Useful variables
    public TextButton preview;

    /**
     * Changed in place on every pick, so anyone holding this reference, such as the Apply button's
     * result object, sees the latest color.
     */
    Color color = new Color();
    public Color getPickedColor() {
        return color;
    }

    Pixmap pixmap;

    float pixmapHeight;
    float pixmapWidth;

    float pickX = 0;
    float pickY = 0;

    private ColorTarget colorType;

    public ColorPicker(int width, int height, ColorDialog dialog, Skin skin, Skin electricSkin, String id, ColorTarget colorType) {

        this.colorType = colorType;

        // Use texture to draw picker
        TextureRegion colorPickerRegion = electricSkin.getRegion("colorpicker");

        // Touch coordinates index this pixmap directly, so the picker image must be shown at the
        // pixmap's own size for the picked color to match the point shown.
        pixmap = new Pixmap(Gdx.files.getFileHandle("data/skin/colorpicker.png", FileType.Internal));
        // Values pixmapHeight etc
        pixmapHeight = pixmap.getHeight();
        pixmapWidth = pixmap.getWidth();

        // Create a simple image
        final Image picker = new PickerBorder(this, colorPickerRegion);

        // One row
        dialog.row();
        dialog.getContentTable().add(picker).minWidth(width).maxWidth(width).colspan(3);
        dialog.row();

        picker.addListener(new PickerTouchListener(this));

        preview = new PreviewButton(this, "", Assets.getInstance().electricSkin, "white");

        // Display only: touches never press it.
        preview.setTouchable(Touchable.disabled);


        // Load current color
        switch (colorType) {
            case ctGlow:
                preview.setColor(SettingsStore.getInstance().glowColor);
                break;
            case ctBeam:
                preview.setColor(SettingsStore.getInstance().beamColor);
                break;
            case ctBackgr:
                preview.setColor(SettingsStore.getInstance().backgroundColor);
                break;
        }

    }

    public void onColorChanged(Color color) {
    }
}
