/*
 * Robolectric tests of the settings form, plus the helpers that PresetsTest and WallpaperTest also
 * use. open reaches the form through the options menu, and reveal scrolls the form's ScrollPane by
 * finger drags until a control is fully in view. tap and slide call reveal before they touch a
 * control. The tests check four things: that checkboxes and sliders change SettingsStore and still
 * hold after a second Host.start; that the form is drawn after the background; that the blur and
 * shine sliders reach the bloom renderer; and that the colour dialog applies or drops a pick. A
 * final test checks that a slider dragged inside the pane doesn't scroll it.
 */
package com.renvorix.electric.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.renvorix.electric.hd.andro.Host;
import com.renvorix.electric.hd.andro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /** Opens the settings screen from the game through the options menu. */
    static SettingsScreen open(Host host) {
        shadowOf(host.activity).clickMenuItem(R.id.preferences);
        // One frame runs between the menu click and the check, and the navigator state is asserted
        // only after it.
        host.frame();
        assertEquals(ScreenType.Menu, Navigator.getInstance().state);
        return Navigator.getInstance().settingsScreen;
    }

    /** Scrolls the form with finger drags until the actor is in view. */
    static void reveal(Host host, Actor actor) {
        // The actor must sit inside a ScrollPane; with none, pane is null and the next line
        // throws.
        ScrollPane pane = actor.firstAscendant(ScrollPane.class);
        for (int i = 0; i < 20; i++) {
            // y is the actor's vertical centre in pane coordinates; it counts as in view when the
            // whole height fits, e.g. pane height 400 and actor height 40 need 20 <= y <= 380.
            float y = actor.localToAscendantCoordinates(pane, new Vector2(0, actor.getHeight() / 2)).y;
            if (y >= actor.getHeight() / 2 && y <= pane.getHeight() - actor.getHeight() / 2) {
                return;
            }
            float from = Host.screen(pane, 0, pane.getHeight() / 2).y;
            // The drag starts at the pane's centre and is as long as the gap between that centre
            // and the actor's centre, clamped to 300 either way; pane height 400 and y = -150 give
            // 350, clamped to 300.
            host.drag(60, from, 60, from - Math.max(-300, Math.min(300, pane.getHeight() / 2 - y)), 10);
            // Waits, for at most 500 frames, for flinging and the smoothed scroll to settle, so
            // the next pass measures the final position.
            for (int f = 0; f < 500 && (pane.isFlinging() || pane.getVisualScrollY() != pane.getScrollY()); f++) {
                host.frame();
            }
        }
        // Twenty drags without bringing the actor into view fail the test.
        throw new AssertionError("not revealed: " + actor);
    }

    static void tap(Host host, Actor actor) {
        reveal(host, actor);
        host.tap(actor);
    }

    /** Taps a slider at a fraction of its width. */
    static void slide(Host host, Slider slider, float fraction) {
        reveal(host, slider);
        // Keeps the tap 2 units inside each end at the vertical centre; width 104 gives x = 2 at
        // fraction 0 and x = 102 at fraction 1.
        Vector2 p = Host.screen(slider, 2 + (slider.getWidth() - 4) * fraction, slider.getHeight() / 2);
        host.tap(p.x, p.y);
    }

    @Test
    public void controlsChangeTheSettingsAndTheyOutliveARestart() {
        Host host = Host.start();
        SettingsScreen form = open(host);
        tap(host, form.soundBox);
        tap(host, form.borderBox);
        tap(host, form.cornerModeBox);
        // The thickness slider at its right end gives 5, as checked below.
        slide(host, form.thicknessSlider, 1);
        SettingsStore settings = SettingsStore.getInstance();
        assertFalse(settings.enableSound);
        assertTrue(settings.showBorder);
        assertEquals(StrikeMode.sfCorner, settings.strikeMode);
        assertEquals(5f, settings.thickness, 0.001f);
        // The corner and random mode boxes exclude each other.
        assertTrue(form.cornerModeBox.isChecked() && !form.randomModeBox.isChecked());

        // The second start reads the settings back from storage, not from the form that was
        // tapped.
        Host.start();
        settings = SettingsStore.getInstance();
        assertFalse(settings.enableSound);
        assertTrue(settings.showBorder);
        assertEquals(StrikeMode.sfCorner, settings.strikeMode);
        assertEquals(5f, settings.thickness, 0.001f);
    }

    @Test
    public void formIsDrawnOverTheBackground() {
        Host host = Host.start();
        SettingsScreen form = open(host);
        List<String> drawn = new ArrayList<>();
        // A 1x1 texture whose bind records "background" stands in for the background, and an extra
        // actor on the form's stage records "form" when drawn.
        Assets.getInstance().backgroundRegion = new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888)) {
            @Override
            public void bind() {
                drawn.add("background");
            }
        });
        form.stage.addActor(new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                drawn.add("form");
            }
        });
        // Drops anything recorded during setup, so only the next frame's draw order is checked.
        drawn.clear();
        host.frame();
        assertEquals(Arrays.asList("background", "form"), drawn);
    }

    @Test
    public void blurAndShineReachTheBloomAtOnce() {
        Host host = Host.start();
        SettingsScreen form = open(host);
        slide(host, form.blurSlider, 1);
        slide(host, form.shineSlider, 0);
        BloomRenderer bloom = host.game().getController().bloom;
        assertEquals(10, bloom.blurPasses);
        // Shine at 0 is read from the renderer through ReflectionHelpers; both slider values are
        // checked with no restart between, so they must apply at once.
        assertEquals(0f, (float) ReflectionHelpers.getField(bloom, "bloomAmount"), 0.001f);
        assertEquals(10, SettingsStore.getInstance().blur);
    }

    @Test
    public void pickedColourIsAppliedAndCancelLeavesIt() {
        Host host = Host.start();
        SettingsScreen form = open(host);
        tap(host, form.glowColorButton);
        ColorDialog dialog = form.colorDialog;
        assertTrue(dialog.hasParent());
        // The palette is the first PickerBorder found in the dialog; the pick is a tap at local
        // (100.5, 30.5).
        Actor palette = Host.find(dialog, a -> a instanceof PickerBorder);
        Vector2 pick = Host.screen(palette, 100.5f, 30.5f);
        host.tap(pick.x, pick.y);
        Pixmap pixmap = new Pixmap(Gdx.files.internal("data/skin/colorpicker.png"));
        Color expected = new Color(pixmap.getPixel(100, 34));
        host.tap(Host.button(dialog, host.activity.getString(R.string.lblApply)));
        Color glow = SettingsStore.getInstance().glowColor;
        // The applied colour only has to match the picture's pixel within a summed RGB difference
        // of 0.1, and the preferences file electrichd must hold it under colorGlow as RGBA8888.
        assertTrue(glow + " vs " + expected, Math.abs(glow.r - expected.r) + Math.abs(glow.g - expected.g) + Math.abs(glow.b - expected.b) < 0.1f);
        assertEquals(Color.rgba8888(glow), Gdx.app.getPreferences("electrichd").getInteger("colorGlow"));

        tap(host, form.beamColorButton);
        pick = Host.screen(palette, 300.5f, 30.5f);
        host.tap(pick.x, pick.y);
        // A pick followed by Cancel must leave the beam colour at white, and the glow check above
        // only means something because the glow differs from white.
        host.tap(Host.button(dialog, host.activity.getString(R.string.lblCancel)));
        assertEquals(Color.WHITE, SettingsStore.getInstance().beamColor);
        assertNotEquals(Color.WHITE, glow);
    }

    @Test
    public void sliderDraggedInsideTheScrollPaneMoves() {
        Host host = Host.start();
        SettingsScreen form = open(host);
        Slider slider = form.lifeSlider;
        reveal(host, slider);
        ScrollPane pane = slider.firstAscendant(ScrollPane.class);
        float scroll = pane.getScrollY();
        Vector2 from = Host.screen(slider, 2, slider.getHeight() / 2);
        // The drag ends 30 units off the slider vertically, giving it a vertical part the pane
        // could take as a scroll.
        Vector2 to = Host.screen(slider, slider.getWidth() - 2, 0);
        host.drag(from.x, from.y, to.x, to.y - 30, 10);
        assertEquals(0.2f, slider.getValue(), 0.001f);
        assertEquals(0.2f, SettingsStore.getInstance().life, 0.001f);
        // The slider reaches 0.2 at its right end, the store follows, and the pane's scroll
        // position stays where it was.
        assertEquals(scroll, pane.getScrollY(), 0.001f);
    }
}
