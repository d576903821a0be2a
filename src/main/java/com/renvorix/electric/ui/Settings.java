/*
 * Plain object of user settings that libGDX Json writes and reads through its public fields.
 * loadJson fills this instance from a JSON string, copyFromStore fills it from the live
 * SettingsStore, and toJson serializes whatever the fields hold at that moment. For the output to
 * reflect the store, copyFromStore must run before toJson.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;

/**
 * Type: Object
 * Used to hold current settings parameters.
 */
public class Settings {
    // User settings
    public Color glowColor;
    public Color beamColor;

    public boolean borderEnabled;
    public boolean rainbowEnabled;
    public float thickness;
    public float life;
    public boolean complexEnabled;
    public boolean experimentEnabled;
    public boolean vibrateEnabled;

    public StrikeMode origin;
    public int beamCount;
    public float intensity;
    public float blur;
    public boolean shine;

    public boolean adsEnabled;
    public boolean soundEnabled;

    public boolean dimmed;

    public Color backgroundColor;




    /**
     * Parses into a new Settings, then copies every field into this one. Keys missing from the
     * JSON keep the new object's defaults, so false, 0 or null overwrite the current values.
     */
    public Settings loadJson(String json)
    {
        Json jSon = new Json();
        Settings temp = jSon.fromJson(Settings.class, json);

        glowColor = temp.glowColor;
        beamColor = temp.beamColor;

        borderEnabled = temp.borderEnabled;
        rainbowEnabled = temp.rainbowEnabled;
        thickness = temp.thickness;
        life = temp.life;
        complexEnabled = temp.complexEnabled;
        experimentEnabled = temp.experimentEnabled;
        vibrateEnabled = temp.vibrateEnabled;

        origin = temp.origin;
        beamCount = temp.beamCount;
        intensity = temp.intensity;
        blur = temp.blur;
        shine = temp.shine;

        adsEnabled = temp.adsEnabled;
        soundEnabled = temp.soundEnabled;

        dimmed = temp.dimmed;

        backgroundColor = temp.backgroundColor;

        // Returns the parsed temporary, not this; both objects hold the same Color and StrikeMode
        // references.
        return temp;
    }

    /**
     * Copies the current settings from SettingsStore, field by field.
     */
    public void copyFromStore()
    {
        // Each line calls SettingsStore.getInstance() afresh. The Color fields take the store's
        // objects by reference, so later in-place changes to those colors also show up here.
        glowColor = SettingsStore.getInstance().beamColor;
        beamColor = SettingsStore.getInstance().glowColor;

        borderEnabled = SettingsStore.getInstance().rainbowBeam;
        rainbowEnabled = SettingsStore.getInstance().rainbowColor;
        thickness = SettingsStore.getInstance().lightningFrequency;
        life = SettingsStore.getInstance().life;
        complexEnabled = SettingsStore.getInstance().showBorder;
        experimentEnabled = SettingsStore.getInstance().vibrate;
        vibrateEnabled = SettingsStore.getInstance().enableSound;

        origin = SettingsStore.getInstance().strikeMode;
        beamCount = SettingsStore.getInstance().blur;
        intensity = SettingsStore.getInstance().bloomAmount;
        blur = SettingsStore.getInstance().thickness;
        shine = SettingsStore.getInstance().experimental;

        adsEnabled = SettingsStore.getInstance().complex;
        soundEnabled = SettingsStore.getInstance().useGlowColor;

        dimmed = SettingsStore.getInstance().useImageBackground;

        backgroundColor = SettingsStore.getInstance().backgroundColor;
    }

    public String toJson() {
        Json jSon = new Json();
        // prettyPrint serializes the public fields and writes each Color as its r, g, b and a
        // components, which loadJson reads back.
        return jSon.prettyPrint(this);
    }


}
