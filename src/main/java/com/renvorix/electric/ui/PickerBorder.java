/*
 * Image of the picker's color region that, after drawing itself, draws its own drawable again as a
 * vertical strip 3 units wide and a horizontal strip 3 units tall, crossing at the picker's stored
 * pickX and pickY.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class PickerBorder extends Image {
    final ColorPicker picker;

    PickerBorder(ColorPicker picker, TextureRegion texture) {
        super(texture);
        this.picker = picker;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);
        // Crosshair lines through the picked point
        getDrawable().draw(batch, getX()+picker.pickX, getY(), 3, getHeight());
        getDrawable().draw(batch, getX(), getY()+picker.pickY, getWidth(), 3);
    }


}
