/*
 * Holds the app's display and feedback settings as public fields on a lazily created singleton. It
 * persists them to a libGDX Preferences store and exchanges them as JSON through a Settings
 * object. getInstance builds the store with defaults and then overlays saved preferences, so a key
 * that was never saved keeps its default. Changes made through the fields or the preset loaders
 * stay in memory until savePreferences runs. exportSetsFile and loadSetsFile mirror the settings
 * into a second preferences store and a local sets.txt file, which the wallpaper screen reads back
 * on resume.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;

public class SettingsStore {

    private static SettingsStore instance = null;

    private Preferences prefs;

    /**
     * Starts as the shared library constant rather than a copy; loadPreferences swaps it for a new
     * Color.
     */
    public Color beamColor = Color.WHITE;
    public Color glowColor = Color.BLUE;

    public boolean rainbowBeam = false;

    public boolean rainbowColor = false;
    public float lightningFrequency = 0.01f;
    public float life = 0.05f;

    public boolean showBorder = false;

    public boolean vibrate = true;
    public boolean enableSound = true;

    public StrikeMode strikeMode = StrikeMode.sfRandom;


    public int blur = 2;
    public float bloomAmount = 3.0f;
    public float thickness = 1.5f;
    public boolean experimental = false;
    public boolean complex = true;
    public boolean useGlowColor = true;

    public boolean useImageBackground = false;
    public Color backgroundColor = new Color(0.0275f, 0.0235f, 0.3961f, 1f); // dark blue

    public String emptyText = "";
    /**
     * Holds serialized preset JSON, or null when that slot was never stored; the loadPreset
     * methods treat null as an empty slot.
     */
    public String presetOne = null;
    public String presetTwo = null;
    public String presetThree = null;

    private SettingsStore() {
        // The constructor only resets defaults; getInstance loads the saved values afterwards.
        prefs = Gdx.app.getPreferences("electrichd");
        resetDefaults();
    }

    /**
     * The cases here fix the persisted index for each mode, and indexToStrikeMode must stay its
     * exact inverse.
     */
    private int strikeModeToIndex(StrikeMode strikeMode) {
        int strikeIndex = 0;
        switch(strikeMode) {
            case sfRandom:
                strikeIndex = 0;
                break;
            case sfCorner:
                strikeIndex = 1;
                break;
            case sfMiddle:
                strikeIndex = 2;
                break;
        }
        return strikeIndex;
    }

    /**
     * Any index outside 0 to 2, for example a stored 7, falls back to sfRandom.
     */
    private StrikeMode indexToStrikeMode(int strikeIndex) {
        StrikeMode strike = StrikeMode.sfRandom;
        switch(strikeIndex) {
            case 0:
                strike = StrikeMode.sfRandom;
                break;
            case 1:
                strike = StrikeMode.sfCorner;
                break;
            case 2:
                strike = StrikeMode.sfMiddle;
                break;
        }
        return strike;
    }

    /**
     * The first call creates the store and loads saved preferences before returning it; later
     * calls reuse that same instance.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
            instance.loadPreferences();
        }
        return instance;
    }

    /**
     * Overwrites the live setting fields from a parsed preset using the pairings below. It leaves
     * the preset strings alone and saves nothing, so callers must call savePreferences to keep the
     * result.
     */
    private void applyPreset(Settings preset) {
        showBorder = preset.complexEnabled;
        vibrate = preset.experimentEnabled;
        enableSound = preset.vibrateEnabled;

        beamColor = preset.glowColor;
        glowColor = preset.beamColor;

        rainbowBeam = preset.borderEnabled;
        rainbowColor = preset.rainbowEnabled;
        lightningFrequency = preset.thickness;
        life = preset.life;

        strikeMode = preset.origin;

        blur = preset.beamCount;
        bloomAmount = preset.intensity;
        thickness = preset.blur;

        experimental = preset.shine;
        complex = preset.adsEnabled;
        useGlowColor = preset.soundEnabled;
        useImageBackground = preset.dimmed;

        backgroundColor = preset.backgroundColor;
    }

    /**
     * The message argument is ignored. The result is always the JSON of the current settings.
     */
    public String buildPresetText(String message) {
        Settings newData = new Settings();
        newData.copyFromStore();

        return newData.toJson();
    }


    /**
     * Leaves the three preset strings unchanged, so resetting does not discard saved presets.
     */
    public void resetDefaults() {
        showBorder = false;
        vibrate = true;
        enableSound = true;

        beamColor = Color.WHITE;
        glowColor = Color.BLUE;

        rainbowBeam = false;
        rainbowColor = false;
        lightningFrequency = 0.01f;
        life = 0.05f;

        strikeMode = StrikeMode.sfRandom;

        blur = 2;
        bloomAmount = 3f;
        thickness = 1.5f;
        experimental = false;

        complex = true;

        useGlowColor = true;
        useImageBackground = false;
        backgroundColor = new Color(0.0275f, 0.0235f, 0.3961f, 1f);
    }

    /**
     * Returns false and changes nothing when slot one is null; otherwise it parses the JSON,
     * applies it and returns true. The next two methods do the same for their slots.
     */
    public boolean loadPresetOne() {
        boolean loaded = false;
        if (presetOne != null) {
            Settings newData = new Settings();
            newData.loadJson(presetOne);
            applyPreset(newData);
            loaded = true;
        }
        return loaded;
    }

    public boolean loadPresetTwo() {
        boolean loaded = false;
        if (presetTwo != null) {
            Settings newData = new Settings();
            newData.loadJson(presetTwo);
            applyPreset(newData);
            loaded = true;
        }
        return loaded;
    }

    public boolean loadPresetThree() {
        boolean loaded = false;
        if (presetThree != null) {
            Settings newData = new Settings();
            newData.loadJson(presetThree);
            applyPreset(newData);
            loaded = true;
        }
        return loaded;
    }

    /**
     * Each read passes the current field as its fallback, so a missing key keeps the value set by
     * resetDefaults. Colors are stored as RGBA8888 ints, so white reads back from 0xFFFFFFFF,
     * which Java holds as -1.
     */
    public void loadPreferences() {
        showBorder = prefs.getBoolean("showBorder", showBorder);
        vibrate = prefs.getBoolean("vibrate", vibrate);
        enableSound = prefs.getBoolean("enableSound", enableSound);

        beamColor = new Color(prefs.getInteger("colorBeam", Color.rgba8888(beamColor)));
        glowColor = new Color(prefs.getInteger("colorGlow", Color.rgba8888(glowColor)));
        rainbowBeam = prefs.getBoolean("rainbowBeam", rainbowBeam);
        rainbowColor = prefs.getBoolean("rainbowColor", rainbowColor);
        lightningFrequency = prefs.getFloat("timeLightningFreq", lightningFrequency);
        life = prefs.getFloat("life", life);
        // The mode is stored as its index, not its name, and is decoded through indexToStrikeMode.
        strikeMode = indexToStrikeMode(prefs.getInteger("strikesFrom", strikeModeToIndex(strikeMode)));
        blur = prefs.getInteger("blur", blur);
        bloomAmount = prefs.getFloat("bloom", bloomAmount);
        thickness = prefs.getFloat("thickness", thickness);

        experimental = prefs.getBoolean("experimental", experimental);

        complex = prefs.getBoolean("complex", complex);
        useGlowColor = prefs.getBoolean("glowColor", useGlowColor);
        useImageBackground = prefs.getBoolean("bUseImageBackgr", useImageBackground);
        backgroundColor = new Color(prefs.getInteger("colorBackground", Color.rgba8888(backgroundColor)));

        presetOne = prefs.getString("preset1", presetOne);
        presetTwo = prefs.getString("preset2", presetTwo);
        presetThree = prefs.getString("preset3", presetThree);
    }

    /**
     * Writes the same keys that loadPreferences reads, presets included; nothing is committed
     * until flush.
     */
    public void savePreferences() {
        prefs.putBoolean("showBorder", showBorder);
        prefs.putBoolean("vibrate", vibrate);
        prefs.putBoolean("enableSound", enableSound);

        prefs.putInteger("colorBeam", Color.rgba8888(beamColor));
        prefs.putInteger("colorGlow", Color.rgba8888(glowColor));
        prefs.putBoolean("rainbowBeam", rainbowBeam);
        prefs.putBoolean("rainbowColor", rainbowColor);
        prefs.putFloat("timeLightningFreq", lightningFrequency);
        prefs.putFloat("life", life);
        prefs.putInteger("strikesFrom", strikeModeToIndex(strikeMode));
        prefs.putInteger("blur", blur);
        prefs.putFloat("bloom", bloomAmount);
        prefs.putFloat("thickness", thickness);

        prefs.putBoolean("experimental", experimental);

        prefs.putBoolean("complex", complex);
        prefs.putBoolean("glowColor", useGlowColor);
        prefs.putBoolean("bUseImageBackgr", useImageBackground);
        prefs.putInteger("colorBackground", Color.rgba8888(backgroundColor));

        prefs.putString("preset1", presetOne);
        prefs.putString("preset2", presetTwo);
        prefs.putString("preset3", presetThree);

        prefs.flush();
    }

    /**
     * If sets.txt does not exist, this first creates it from the current settings, so the read
     * below always finds a file. It then applies that file's JSON to the live fields without
     * saving them.
     */
    public void loadSetsFile() {
        if (!Gdx.files.local("sets.txt").exists()) {
            exportSetsFile();
        }

        String jsonData = Gdx.files.local("sets.txt").readString();
        Settings newData = new Settings();
        newData.loadJson(jsonData);
        applyPreset(newData);
    }

    public void exportSetsFile() {
        // This is a separate store from the one the constructor opens; it gets the same keys as
        // savePreferences except the presets.
        Preferences prefs2 = Gdx.app.getPreferences("electrichdlw");

        prefs2.putBoolean("showBorder", showBorder);
        prefs2.putBoolean("vibrate", vibrate);
        prefs2.putBoolean("enableSound", enableSound);

        prefs2.putInteger("colorBeam", Color.rgba8888(beamColor));
        prefs2.putInteger("colorGlow", Color.rgba8888(glowColor));
        prefs2.putBoolean("rainbowBeam", rainbowBeam);
        prefs2.putBoolean("rainbowColor", rainbowColor);
        prefs2.putFloat("timeLightningFreq", lightningFrequency);
        prefs2.putFloat("life", life);
        prefs2.putInteger("strikesFrom", strikeModeToIndex(strikeMode));
        prefs2.putInteger("blur", blur);
        prefs2.putFloat("bloom", bloomAmount);
        prefs2.putFloat("thickness", thickness);

        prefs2.putBoolean("experimental", experimental);

        prefs2.putBoolean("complex", complex);
        prefs2.putBoolean("glowColor", useGlowColor);
        prefs2.putBoolean("bUseImageBackgr", useImageBackground);
        prefs2.putInteger("colorBackground", Color.rgba8888(backgroundColor));

        prefs2.flush();

        // Replaces any existing sets.txt with the JSON of the current settings, because append is
        // false.
        Gdx.files.local("sets.txt").writeString(buildPresetText(""), false);
    }
}
