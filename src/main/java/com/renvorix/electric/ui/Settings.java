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
     * Parses into a temporary object, then copies every field onto this one. Returns the parsed
     * object, not this. Colours are shared references, not copies.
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

        return temp;
    }

    /**
     * Pulls the defaults from Settings2, field by field.
     */
    public void resetToDefaults()
    {
        glowColor = Settings2.getInstance().beamColor;
        beamColor = Settings2.getInstance().glowColor;

        borderEnabled = Settings2.getInstance().rainbowBeam;
        rainbowEnabled = Settings2.getInstance().rainbowColor;
        thickness = Settings2.getInstance().lightningFrequency;
        life = Settings2.getInstance().life;
        complexEnabled = Settings2.getInstance().showBorder;
        experimentEnabled = Settings2.getInstance().vibrate;
        vibrateEnabled = Settings2.getInstance().enableSound;

        origin = Settings2.getInstance().strikeMode;
        beamCount = Settings2.getInstance().blur;
        intensity = Settings2.getInstance().bloomAmount;
        blur = Settings2.getInstance().thickness;
        shine = Settings2.getInstance().experimental;

        adsEnabled = Settings2.getInstance().complex;
        soundEnabled = Settings2.getInstance().useGlowColor;

        dimmed = Settings2.getInstance().useImageBackground;

        backgroundColor = Settings2.getInstance().backgroundColor;
    }

    /**
     * Pretty-printed so that saved presets stay human-readable.
     */
    public String toJson() {
        Json jSon = new Json();
        return jSon.prettyPrint(this);
    }


}
