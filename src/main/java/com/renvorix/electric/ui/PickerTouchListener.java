/*
 * Turns touches and drags on the picker image into a color by reading the matching pixel of the
 * picker's pixmap. It then stores the point and color in the ColorPicker and tints its preview.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PickerTouchListener extends ClickListener {
    private int pixel;
    final ColorPicker picker;

    PickerTouchListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // The strict bounds reject the edges and any point outside the pixmap; such touches change
        // nothing but still reach super. The row is flipped because pixmap row 0 is at the top
        // while scene2d y grows upward: with a pixmap 64 high, y 10 reads row 54.
        if (x < picker.pixmapWidth && x > 0 && y < picker.pixmapHeight && y > 0) {
            pixel = picker.pixmap.getPixel((int) x, (int) (picker.pixmapHeight - y));

            picker.pickX = x;
            picker.pickY = y;

            Color.rgba8888ToColor(picker.color, pixel);


            picker.onColorChanged(picker.color);

            picker.preview.setColor(picker.color);
        }


        // Calling super lets ClickListener accept the press, and that is what keeps drag events
        // coming to touchDragged.
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {

        if (x < picker.pixmapWidth && x > 0 && y < picker.pixmapHeight && y > 0) {
            pixel = picker.pixmap.getPixel((int) x, (int) (picker.pixmapHeight - y));

            picker.pickX = x;
            picker.pickY = y;
            Color.rgba8888ToColor(picker.color, pixel);


            picker.onColorChanged(picker.color);

            picker.preview.setColor(picker.color);
        }
        super.touchDragged(event, x, y, pointer);
    }


}
