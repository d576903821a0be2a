/*
 * Robolectric tests that drive the settings form by taps and check what its preset buttons put
 * into the shared SettingsStore instance. set writes chosen values straight into that instance,
 * and values turns its fields into one line of text, so two states can be compared as strings.
 * save finds the save button that sits just before a given load button. One test saves two
 * presets, then loads the defaults and each preset in turn. The other checks that load buttons
 * stay disabled until a save, and again after a second Host.start.
 */
package com.renvorix.electric.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.renvorix.electric.hd.andro.Host;
import com.renvorix.electric.hd.andro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresetsTest {
    /** Every setting a preset holds, as text. */
    static String values(SettingsStore s) {
        // Eighteen fields joined by spaces; two states compare equal only if each of these prints
        // the same, and a field left out here is never compared.
        return s.beamColor + " " + s.glowColor + " " + s.rainbowBeam + " " + s.rainbowColor + " "
                + s.lightningFrequency + " " + s.life + " " + s.showBorder + " " + s.vibrate + " "
                + s.enableSound + " " + s.strikeMode + " " + s.blur + " " + s.bloomAmount + " "
                + s.thickness + " " + s.experimental + " " + s.complex + " " + s.useGlowColor + " "
                + s.useImageBackground + " " + s.backgroundColor;
    }

    /** Every field but the booleans differs from the defaults. */
    static String set(boolean border, boolean rainbowBeam, boolean rainbowColor, boolean vibrate, boolean sound, boolean glow) {
        // Values go into the singleton directly, bypassing the form's controls; the returned text
        // is what a later load of the saved preset must give back.
        SettingsStore s = SettingsStore.getInstance();
        s.beamColor = new Color(Color.ORANGE);
        s.glowColor = new Color(Color.GREEN);
        s.rainbowBeam = rainbowBeam;
        s.rainbowColor = rainbowColor;
        s.lightningFrequency = 0.05f;
        s.life = 0.15f;
        s.showBorder = border;
        s.vibrate = vibrate;
        s.enableSound = sound;
        s.strikeMode = StrikeMode.sfMiddle;
        s.blur = 6;
        s.bloomAmount = 5f;
        s.thickness = 3.5f;
        s.experimental = true;
        s.complex = false;
        s.useGlowColor = glow;
        s.useImageBackground = true;
        s.backgroundColor = new Color(0.5f, 0.25f, 0.125f, 1f);
        return values(s);
    }

    static TextButton save(TextButton load) {
        // Finds the load button among its parent's children by identity, then takes the child one
        // place before it, so each save button must come directly ahead of its load button; a load
        // button that is the first child gives index -1 and an index exception.
        return (TextButton) load.getParent().getChildren().get(load.getParent().getChildren().indexOf(load, true) - 1);
    }

    @Test
    public void savedPresetsComeBackAndDefaultBringsTheDefaults() {
        Host host = Host.start();
        String defaults = values(SettingsStore.getInstance());
        SettingsScreen form = SettingsTest.open(host);
        // The defaults button is looked up by its localized label inside the group that holds the
        // preset-one load button.
        TextButton loadDefault = Host.button(form.preset1LoadButton.getParent(), host.activity.getString(R.string.load));

        // The two presets differ in the rainbow-beam, vibrate and glow flags (true,false,false
        // against false,true,true), so a load can't pass by bringing back the other preset.
        String allChanged = set(true, true, true, false, false, false);
        SettingsTest.tap(host, save(form.preset1LoadButton));
        String mixed = set(true, false, true, true, false, true);
        SettingsTest.tap(host, save(form.preset3LoadButton));

        SettingsTest.tap(host, loadDefault);
        assertEquals(defaults, values(SettingsStore.getInstance()));
        // The form's checkboxes follow the load as well: the defaults have the border off and
        // sound on.
        assertTrue(!form.borderBox.isChecked() && form.soundBox.isChecked());

        SettingsTest.tap(host, form.preset1LoadButton);
        assertEquals(allChanged, values(SettingsStore.getInstance()));
        assertTrue(form.borderBox.isChecked() && !form.soundBox.isChecked());
        // Blur 6 from the preset reaches the bloom renderer's passes, not only the store.
        assertEquals(6, host.game().getController().bloom.blurPasses);

        // Loading the defaults between the presets keeps preset three's check from passing on
        // values left over from preset one.
        SettingsTest.tap(host, loadDefault);
        SettingsTest.tap(host, form.preset3LoadButton);
        assertEquals(mixed, values(SettingsStore.getInstance()));
    }

    @Test
    public void loadButtonsStayDisabledUntilTheirPresetIsSavedAlsoAfterARestart() {
        Host host = Host.start();
        SettingsScreen form = SettingsTest.open(host);
        assertTrue(form.preset1LoadButton.isDisabled() && form.preset2LoadButton.isDisabled() && form.preset3LoadButton.isDisabled());
        String before = values(SettingsStore.getInstance());
        // A tap on a disabled load button must leave every setting as it was.
        SettingsTest.tap(host, form.preset2LoadButton);
        assertEquals(before, values(SettingsStore.getInstance()));

        TextButton save2 = save(form.preset2LoadButton);
        SettingsTest.tap(host, save2);
        assertFalse(form.preset2LoadButton.isDisabled());
        assertEquals(host.activity.getString(R.string.txtSaved), save2.getText().toString());

        // A second start with a fresh form must find only preset two's load button enabled and
        // presetTwo in the store.
        host = Host.start();
        form = SettingsTest.open(host);
        assertTrue(form.preset1LoadButton.isDisabled() && form.preset3LoadButton.isDisabled());
        assertFalse(form.preset2LoadButton.isDisabled());
        assertNotEquals(null, SettingsStore.getInstance().presetTwo);
    }
}
