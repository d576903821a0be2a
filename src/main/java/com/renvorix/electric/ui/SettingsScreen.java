/*
 * Builds a scrollable settings form on a scene2d stage and keeps it in step with the SettingsStore
 * singleton. show creates every widget and the color dialog, calls loadSettings to fill them, and
 * only then attaches the listener objects, which either open the color dialog or call back into
 * saveSettings. saveSettings copies widget state into the store, pushes blur and shine into the
 * controller's bloom, refreshes the preset load buttons and persists preferences. close tears the
 * form down and hands control back to the game screen through Navigator.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Settings form built in show; every control writes back to the SettingsStore singleton through
 * change listeners.
 */
public class SettingsScreen implements Screen {

    /**
     * Widgets are package-private so the listener classes in this package can reach them through
     * their owner reference; they stay null until show assigns them.
     */
    TextButton setWallpaperButton;
    CheckBox wallpaperBackBox;
    CheckBox wallpaperImageBox;
    TextButton wallpaperColorButton;
    TextButton pickImageButton;


    /**
     * Virtual size for the ExtendViewport; show also derives the row height (640 / 10 = 64) and
     * the pane's top padding (640 / 5 = 128) from these.
     */
    private float viewHeight = 640;
    private float viewWidth = 480;


    /**
     * Created in the constructor as a ScreenStage so it exists before show; it becomes the input
     * processor in show and is disposed in dispose.
     */
    Stage stage;

    // GENERAL SETTINGS
    CheckBox soundBox;
    CheckBox vibrateBox;
    CheckBox borderBox;

    // COLOR SETTINGS
    TextButton glowColorButton;
    TextButton beamColorButton;
    /**
     * The rainbow toggles sit in the row under the two color swatches, glow on the left and beam
     * on the right.
     */
    CheckBox beamRainbowBox;
    CheckBox glowRainbowBox;

    // LIGHTNING SETTINGS
    Slider thicknessSlider;
    /**
     * Ranges are set in show: thickness 0.5 to 5, life 0.05 to 0.2, intensity 0.01 to 0.11, blur 1
     * to 10, shine 0 to 6.
     */
    Slider lifeSlider;
    Slider intensitySlider;
    Slider blurSlider;
    Slider shineSlider;
    CheckBox complexBox;
    CheckBox experimentBox;

    // STRIKE MODE
    CheckBox cornerModeBox;
    /**
     * The three mode radios are tied by a ButtonGroup in show so one stays checked; saveSettings
     * maps the checked one to a StrikeMode.
     */
    CheckBox randomModeBox;
    CheckBox middleModeBox;
    /**
     * Although declared with the strike mode radios, glowColorBox is placed in the color section
     * and saved as useGlowColor.
     */
    CheckBox glowColorBox;


    /**
     * Cast from the Game passed to the constructor; supplies the platform translations, the
     * controller and its bloom, the sprite batch and action reporting.
     */
    MainGame app;

    /**
     * Outer table filling the stage; close removes it before clearing the stage.
     */
    private Table rootTable;

    // COLOR PICKER
    ColorDialog colorDialog;

    // PRESET LOADING
    TextButton preset1LoadButton;
    /**
     * The three user preset load buttons are fields so saveSettings can disable each one while its
     * preset slot in the store is null.
     */
    TextButton preset2LoadButton;
    TextButton preset3LoadButton;


    /**
     * Starts true; only loadSettings lowers it, and it goes back to true at the end of that
     * method.
     */
    private boolean listening = true;

    /**
     * The cast requires the Game to be a MainGame, otherwise it throws ClassCastException. Only
     * the stage is built here; the widgets wait for show.
     */
    public SettingsScreen(Game g) {
        this.app = (MainGame) g;
        this.stage = new ScreenStage(this, new ExtendViewport(viewWidth,
                viewHeight));
    }

    /**
     * Fills all the form fields with the current settings.
     */
    final void loadSettings() {
        // controls trigger change events, so we must make sure we don't listen
        // for them while we are applying the values
        listening = false;

        // user interface
        glowColorButton.setColor(SettingsStore.getInstance().glowColor);
        beamColorButton.setColor(SettingsStore.getInstance().beamColor);
        wallpaperColorButton.setColor(SettingsStore.getInstance().backgroundColor);
        glowRainbowBox.setChecked(SettingsStore.getInstance().rainbowColor);
        beamRainbowBox.setChecked(SettingsStore.getInstance().rainbowBeam);
        soundBox.setChecked(SettingsStore.getInstance().enableSound);
        vibrateBox.setChecked(SettingsStore.getInstance().vibrate);
        borderBox.setChecked(SettingsStore.getInstance().showBorder);

        // lightning controls
        thicknessSlider.setValue(SettingsStore.getInstance().thickness);
        blurSlider.setValue(SettingsStore.getInstance().blur);
        shineSlider.setValue(SettingsStore.getInstance().bloomAmount);
        lifeSlider.setValue(SettingsStore.getInstance().life);
        intensitySlider.setValue(SettingsStore.getInstance().lightningFrequency);
        complexBox.setChecked(SettingsStore.getInstance().complex);
        experimentBox.setChecked(SettingsStore.getInstance().experimental);
        glowColorBox.setChecked(SettingsStore.getInstance().useGlowColor);

        // Only the box matching the stored mode is checked; the ButtonGroup from show unchecks the
        // other two, and a mode matching no case leaves the radios as they are.
        switch (SettingsStore.getInstance().strikeMode) {
            case sfRandom:
                randomModeBox.setChecked(true);
                break;
            case sfCorner:
                cornerModeBox.setChecked(true);
                break;
            case sfMiddle:
                middleModeBox.setChecked(true);
                break;
            default:
                break;

        }

        // live wallpaper settings
        wallpaperImageBox
                .setChecked(SettingsStore.getInstance().useImageBackground);
        // The two background radios get complementary values, so exactly one of them ends up
        // checked, matching useImageBackground.
        wallpaperBackBox
                .setChecked(!SettingsStore.getInstance().useImageBackground);

        // Re-enabled only after every widget holds its stored value, so the first save that can
        // write sees a fully loaded form.
        listening = true;
    }

    /**
     * colorDialog and rootTable are only assigned in show, so close needs show to have run first.
     * After it the stage is empty; a later show builds the whole form again.
     */
    public void close() {
        rootTable.remove();
        stage.clear();
        colorDialog.colorPicker.pixmap.dispose();
        app.sendAction("int");
        app.notifyPlatform();

        Navigator.getInstance().showGame();
    }

    /**
     * Back on the settings screen closes the form and returns to the game.
     */
    public void onBack() {
        close();
    }

    /**
     * save values to settings
     */
    public void saveSettings() {
        // ignore changed events while the form is being filled
        if (listening) {
            // playing the sound may fail
            try {
                // With sound checked and a click sound loaded, a click plays; any exception from
                // playing, including one from a null soundBox, is swallowed so the values below
                // are still saved.
                if (soundBox.isChecked()
                        && Assets.getInstance().clickSound != null) {
                    Assets.getInstance().clickSound.play();
                }

            } catch (Exception e) {
            }

            // user interface
            if (glowColorButton != null) {
                // Each copy is null-guarded, so a widget that does not exist yet is skipped
                // instead of stopping the save.
                SettingsStore.getInstance().glowColor = glowColorButton.getColor();
            }
            if (beamColorButton != null) {
                SettingsStore.getInstance().beamColor = beamColorButton.getColor();
            }
            if (glowRainbowBox != null) {
                SettingsStore.getInstance().rainbowColor = glowRainbowBox.isChecked();
            }
            if (beamRainbowBox != null) {
                SettingsStore.getInstance().rainbowBeam = beamRainbowBox.isChecked();
            }

            if (soundBox != null) {
                SettingsStore.getInstance().enableSound = soundBox.isChecked();
            }
            if (vibrateBox != null) {
                SettingsStore.getInstance().vibrate = vibrateBox.isChecked();
            }
            if (borderBox != null) {
                SettingsStore.getInstance().showBorder = borderBox.isChecked();
            }

            // lightning controls
            if (thicknessSlider != null) {
                SettingsStore.getInstance().thickness = thicknessSlider.getValue();
            }

            if (blurSlider != null) {
                // The slider moves in whole steps from 1 to 10, so the int cast loses nothing; the
                // same count is also applied to the controller's bloom right away, not only
                // stored.
                SettingsStore.getInstance().blur = (int) blurSlider.getValue();
                app.getController().bloom.blurPasses = SettingsStore.getInstance().blur;
            }

            if (shineSlider != null) {

                // Shine sets the bloom intensity as well as the stored amount, 0 to 6 in steps of
                // 1 as configured in show.
                SettingsStore.getInstance().bloomAmount = shineSlider.getValue();
                app.getController().bloom
                        .setIntensity(SettingsStore.getInstance().bloomAmount);
            }
            if (lifeSlider != null) {
                // LightningBolt reads life and complex from the store in its constructor, so new
                // values only affect bolts built after this save.
                SettingsStore.getInstance().life = lifeSlider.getValue();
            }
            if (intensitySlider != null) {
                SettingsStore.getInstance().lightningFrequency = intensitySlider
                        .getValue();
            }
            if (complexBox != null) {
                SettingsStore.getInstance().complex = complexBox.isChecked();
            }
            if (experimentBox != null) {
                SettingsStore.getInstance().experimental = experimentBox.isChecked();
            }

            // strike mode
            if (cornerModeBox != null && cornerModeBox.isChecked()) {
                // Checked in the order corner, random, middle; the ButtonGroup keeps a single
                // radio checked, so at most one assignment runs, and if none is checked the stored
                // mode stays as it was.
                SettingsStore.getInstance().strikeMode = StrikeMode.sfCorner;
            }
            if (randomModeBox != null && randomModeBox.isChecked()) {
                SettingsStore.getInstance().strikeMode = StrikeMode.sfRandom;
            }
            if (middleModeBox != null && middleModeBox.isChecked()) {
                SettingsStore.getInstance().strikeMode = StrikeMode.sfMiddle;
            }
            if (glowColorBox != null) {
                SettingsStore.getInstance().useGlowColor = glowColorBox.isChecked();
            }

            // preset buttons and live wallpaper settings
            preset1LoadButton.setDisabled(SettingsStore.getInstance().presetOne == null);
            // Like the first preset button just above, the second and third load buttons are
            // disabled while their preset slot is null; this runs on every save, not only when the
            // form is built.
            preset2LoadButton.setDisabled(SettingsStore.getInstance().presetTwo == null);
            preset3LoadButton.setDisabled(SettingsStore.getInstance().presetThree == null);
            if (wallpaperColorButton != null) {
                SettingsStore.getInstance().backgroundColor = wallpaperColorButton
                        .getColor();
            }

            // wallpaperBackBox is not read here: the two radios are grouped, so useImageBackground
            // alone records which one is chosen.
            if (wallpaperImageBox != null) {
                SettingsStore.getInstance().useImageBackground = wallpaperImageBox
                        .isChecked();
            }

            // Preferences are written once per change event, after every field above is copied, so
            // the whole form is persisted together.
            SettingsStore.getInstance().savePreferences();
        }
    }

    @Override
    public void dispose() {
        // Only the stage is released here; the color picker's pixmap is disposed in close.
        stage.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    /**
     * Clears to black, updates the controller, and draws the background region before the stage.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        app.getController().update(true);

        app.getBatch().begin();
        // Drawn with GameScreen's static size rather than this stage's viewport, and before
        // stage.draw so the form appears on top of it.
        app.getBatch().draw(Assets.getInstance().backgroundRegion, 0,
                0, GameScreen.screenWidth, GameScreen.screenHeight);
        app.getBatch().end();

        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Centering the camera keeps the 480 by 640 virtual area centered after the ExtendViewport
        // stretches it to the new aspect ratio.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {
        // Builds the whole form from scratch each time the screen is shown; every widget field is
        // reassigned, so references from an earlier show are dropped.
        Gdx.input.setInputProcessor(stage);
        rootTable = new Table();
        rootTable.setFillParent(true);
        stage.addActor(rootTable);

        final Table mainTable = new Table();
        // Only mainTable scrolls; the pane is added to rootTable at the end of show.
        ScrollPane pane = new ScrollPane(mainTable,
                Assets.getInstance().electricSkin);
        // Scroll bars stay visible instead of fading out when idle.
        pane.setFadeScrollBars(false);

        // One SliderListener is shared by all five sliders and is added before the per-slider
        // listeners attached at the end of show, so each slider carries two listeners.
        SliderListener sliderListener = new SliderListener(this);
        // Row height for most rows: 640 / 10 = 64.
        float cellHeight = viewHeight / 10;
        float defaultSize = viewWidth;

        // mainTable uses two columns; section headings and full-width checkboxes span both with
        // colspan(2).
        mainTable.pad(10).defaults().space(1);

        //
        // ==== GENERAL SETTINGS ========
        //
        mainTable.row().height(cellHeight);
        Label nSetts = new Label(app.platform.translate(TextKey.lblGenSett),
                Assets.getInstance().electricSkin);
        nSetts.setAlignment(Align.center);
        mainTable.add(nSetts).colspan(2).expandX().fillX().pad(0);
        mainTable.row().height(cellHeight);
        // The leading space in each checkbox label puts a gap between the box image and its text.
        soundBox = new CheckBox(" " + app.platform.translate(TextKey.chEnableSnd),
                Assets.getInstance().electricSkin);
        soundBox.align(Align.left);
        mainTable.add(soundBox).expand().height(cellHeight).fillX().colspan(2);

        mainTable.row().height(cellHeight);
        vibrateBox = new CheckBox(" " + app.platform.translate(TextKey.chVibrate),
                Assets.getInstance().electricSkin);
        vibrateBox.align(Align.left);
        mainTable.add(vibrateBox).expand().height(cellHeight).fillX().colspan(2);

        mainTable.row().height(cellHeight);
        borderBox = new CheckBox(" " + app.platform.translate(TextKey.chBorder),
                Assets.getInstance().electricSkin);
        borderBox.align(Align.left);
        mainTable.add(borderBox).expand().height(cellHeight).fillX().colspan(2);

        mainTable.row().height(cellHeight);
        // adsRemoveBox is local and uses the disabledcheck style: no listener is attached and
        // saveSettings never reads it.
        CheckBox adsRemoveBox = new CheckBox(" " + app.platform.translate(TextKey.chAds),
                Assets.getInstance().electricSkin, "disabledcheck");
        adsRemoveBox.align(Align.left);
        mainTable.add(adsRemoveBox).expand().height(cellHeight).fillX().colspan(2);


        //
        // ====== COLOR SETINGS =======
        //
        mainTable.row().height(cellHeight);
        Label nColorSetts = new Label(app.platform.translate(TextKey.lblColSett),
                Assets.getInstance().electricSkin);
        nColorSetts.setAlignment(Align.center);
        mainTable.add(nColorSetts).colspan(2).expandX().fillX().pad(0);

        mainTable.row().height(cellHeight);

        glowColorBox = new CheckBox(" " + app.platform.translate(TextKey.chGlowCol),
                Assets.getInstance().electricSkin);
        glowColorBox.align(Align.center);
        // uniform() here and on the glow rainbow box keeps these left-column cells the same size.
        mainTable.add(glowColorBox).uniform();
        mainTable.add(new Label(app.platform.translate(TextKey.lblBeamCol), Assets.getInstance().electricSkin, "normal"));

        mainTable.row().height(cellHeight);
        // A nested table holds the two color swatches side by side inside one row spanning both
        // columns.
        Table colorTable = new Table();
        colorTable.pad(0);
        mainTable.add(colorTable).fill().expand().colspan(2);

        // Color swatches are blank TextButtons tinted with setColor; the cyan and red set here are
        // replaced by the stored colors when loadSettings runs later in show.
        glowColorButton = new TextButton("", Assets.getInstance().uiSkin);
        glowColorButton.setColor(com.badlogic.gdx.graphics.Color.CYAN);
        colorTable.add(glowColorButton).fill(true, true).expand().uniform();

        beamColorButton = new TextButton("", Assets.getInstance().uiSkin);
        beamColorButton.setColor(com.badlogic.gdx.graphics.Color.RED);
        colorTable.add(beamColorButton).fill(true, true).expand();

        mainTable.row().height(cellHeight);


        glowRainbowBox = new CheckBox(" " + app.platform.translate(TextKey.chRainbow),
                Assets.getInstance().electricSkin);
        beamRainbowBox = new CheckBox(" " + app.platform.translate(TextKey.chRainbow),
                Assets.getInstance().electricSkin);

        mainTable.add(glowRainbowBox).uniform();
        mainTable.add(beamRainbowBox);


        //
        // ==== LIGHTNING SETINGS ======
        //
        mainTable.row().height(cellHeight);

        Label nLightningSetts = new Label(
                app.platform.translate(TextKey.lblLightSett),
                Assets.getInstance().electricSkin);
        nLightningSetts.setAlignment(Align.center);
        mainTable.add(nLightningSetts).colspan(2).expandX().fillX()
                .pad(0);
        mainTable.row().height(cellHeight);

        Label lbThick = new Label(
                app.platform.translate(TextKey.lblThick),
                Assets.getInstance().electricSkin, "normal");
        mainTable.add(lbThick).align(Align.right);
        // Each slider gets the stored value before any listener is added, so these setValue calls
        // trigger no saves; loadSettings sets them again later.
        thicknessSlider = new Slider(0.5f, 5f, 0.5f,
                false, Assets.getInstance().electricSkin);
        thicknessSlider.setValue(SettingsStore.getInstance().thickness);
        thicknessSlider.addListener(sliderListener);
        mainTable.add(thicknessSlider);
        mainTable.row().height(cellHeight);

        mainTable.add(new Label(app.platform.translate(TextKey.lblLife),
                Assets.getInstance().electricSkin, "normal")).align(Align.right);
        // Life runs from 0.05 to 0.2 in steps of 0.05; the low end equals LightningBolt's field
        // default for life.
        lifeSlider = new Slider(0.05f, 0.2f, 0.05f,
                false, Assets.getInstance().electricSkin);
        lifeSlider.setValue(SettingsStore.getInstance().life);
        lifeSlider.addListener(sliderListener);
        mainTable.add(lifeSlider);
        mainTable.row().height(cellHeight);

        mainTable.add(new Label(app.platform.translate(TextKey.lblIntens),
                Assets.getInstance().electricSkin, "normal")).align(Align.right);
        intensitySlider = new Slider(0.01f, 0.11f, 0.01f,
                false, Assets.getInstance().electricSkin);
        intensitySlider.setValue(SettingsStore.getInstance().lightningFrequency);
        intensitySlider.addListener(sliderListener);
        mainTable.add(intensitySlider);
        mainTable.row().height(cellHeight);

        mainTable.add(new Label(app.platform.translate(TextKey.lblBlur),
                Assets.getInstance().electricSkin, "normal")).align(Align.right);
        blurSlider = new Slider(1f, 10f, 1f,
                false, Assets.getInstance().electricSkin);
        blurSlider.setValue(SettingsStore.getInstance().blur);
        blurSlider.addListener(sliderListener);
        mainTable.add(blurSlider);
        mainTable.row().height(cellHeight);

        mainTable.add(new Label(app.platform.translate(TextKey.lblShine),
                Assets.getInstance().electricSkin, "normal")).align(Align.right);
        shineSlider = new Slider(0f, 6f, 1f,
                false, Assets.getInstance().electricSkin);
        shineSlider.setValue(SettingsStore.getInstance().bloomAmount);
        shineSlider.addListener(sliderListener);
        mainTable.add(shineSlider);
        mainTable.row().height(cellHeight);

        complexBox = new CheckBox(" " + app.platform.translate(TextKey.chComplex),
                Assets.getInstance().electricSkin);
        complexBox.align(Align.left);
        mainTable.add(complexBox).expand().height(cellHeight).fillX().colspan(2);
        mainTable.row().height(cellHeight);

        experimentBox = new CheckBox(" "
                + app.platform.translate(TextKey.chExperiment),
                Assets.getInstance().electricSkin);
        experimentBox.align(Align.left);
        mainTable.add(experimentBox).expand().height(cellHeight).fillX().colspan(2);

        mainTable.row().height(cellHeight);

        randomModeBox = new CheckBox(" " + app.platform.translate(TextKey.rbRandom),
                Assets.getInstance().electricSkin, "radio");
        randomModeBox.align(Align.left);
        mainTable.add(randomModeBox).expand().height(cellHeight).fillX().colspan(2);
        mainTable.row().height(cellHeight);

        cornerModeBox = new CheckBox(" " + app.platform.translate(TextKey.rbCorner),
                Assets.getInstance().electricSkin, "radio");
        cornerModeBox.align(Align.left);
        mainTable.add(cornerModeBox).expand().height(cellHeight).fillX().colspan(2);
        mainTable.row().height(cellHeight);

        middleModeBox = new CheckBox(" " + app.platform.translate(TextKey.rbMiddle),
                Assets.getInstance().electricSkin, "radio");
        middleModeBox.align(Align.left);
        mainTable.add(middleModeBox).expand().height(cellHeight).fillX().colspan(2);
        mainTable.row().height(cellHeight);

        // One strike mode stays checked at all times: both counts are 1, and checking another
        // radio unchecks the previous one.
        ButtonGroup strikeModeGroup = new ButtonGroup(randomModeBox,
                cornerModeBox, middleModeBox);
        strikeModeGroup.setMaxCheckCount(1);
        strikeModeGroup.setMinCheckCount(1);
        strikeModeGroup.setUncheckLast(true);


        //
        // ====== PRESETS =======
        //
        Label presets = new Label(app.platform.translate(TextKey.lblPresets),
                Assets.getInstance().electricSkin);
        presets.setAlignment(Align.center);
        mainTable.add(presets).colspan(2).expandX().fillX()
                .pad(0);
        mainTable.row();

        // preset0LoadButton restores defaults and is never disabled; only the three user preset
        // load buttons depend on stored presets.
        TextButton preset0LoadButton = new TextButton(
                app.platform.translate(TextKey.load),
                Assets.getInstance().electricSkin);

        TextButton preset1SaveButton = new TextButton(
                app.platform.translate(TextKey.save),
                Assets.getInstance().electricSkin);
        preset1LoadButton = new TextButton(
                app.platform.translate(TextKey.load),
                Assets.getInstance().electricSkin);

        TextButton preset2SaveButton = new TextButton(
                app.platform.translate(TextKey.save),
                Assets.getInstance().electricSkin);
        preset2LoadButton = new TextButton(
                app.platform.translate(TextKey.load),
                Assets.getInstance().electricSkin);

        TextButton preset3SaveButton = new TextButton(
                app.platform.translate(TextKey.save),
                Assets.getInstance().electricSkin);
        preset3LoadButton = new TextButton(
                app.platform.translate(TextKey.load),
                Assets.getInstance().electricSkin);

        preset1LoadButton.setDisabled(SettingsStore.getInstance().presetOne == null);
        preset2LoadButton.setDisabled(SettingsStore.getInstance().presetTwo == null);
        preset3LoadButton.setDisabled(SettingsStore.getInstance().presetThree == null);

        // add presets in separate table
        Table presetTable = new Table();
        // The preset table has three columns of its own: a label, then save and load buttons, with
        // the default row's load button spanning the last two.
        presetTable.padTop(10);
        presetTable.row().height(cellHeight);
        Label presetExplain = new Label(app.platform.translate(TextKey.lblSave),
                Assets.getInstance().electricSkin, "gray");
        presetExplain.setScale(0.8f);
        presetExplain.setAlignment(Align.left);
        presetExplain.setWrap(true);
        presetTable.add(presetExplain).colspan(3).expandX().fillX();
        presetTable.row().height(cellHeight);

        presetTable.add(new Label(app.platform.translate(TextKey.lblDefault),
                Assets.getInstance().electricSkin, "normal")).uniform();
        presetTable.add(preset0LoadButton).colspan(2).fillX().pad(4);
        presetTable.row().height(cellHeight);

        presetTable
                .add(new Label(app.platform.translate(TextKey.txtPreset) + " 1",
                        Assets.getInstance().electricSkin, "normal")).uniform();
        presetTable.add(preset1SaveButton).fillX().pad(4);
        presetTable.add(preset1LoadButton).fillX().pad(4);
        presetTable.row().height(cellHeight);

        presetTable
                .add(new Label(app.platform.translate(TextKey.txtPreset) + " 2",
                        Assets.getInstance().electricSkin, "normal")).uniform();
        presetTable.add(preset2SaveButton).fillX().pad(4);
        presetTable.add(preset2LoadButton).fillX().pad(4);
        presetTable.row().height(cellHeight);

        presetTable
                .add(new Label(app.platform.translate(TextKey.txtPreset) + " 3",
                        Assets.getInstance().electricSkin, "normal")).uniform();
        presetTable.add(preset3SaveButton).fillX().pad(4);
        presetTable.add(preset3LoadButton).fillX().pad(4);

        // The preset table spans both columns of mainTable so its three columns can use the full
        // width.
        mainTable.add(presetTable).colspan(2).expand().fill().pad(0);


        //
        // ====== LIVE WALLPAPER =======
        //
        mainTable.row().height(cellHeight);
        Label nWallpaperSetts = new Label(app.platform.translate(TextKey.lblLW),
                Assets.getInstance().electricSkin);
        nWallpaperSetts.setAlignment(Align.center);
        mainTable.add(nWallpaperSetts).colspan(2).expandX().fillX()
                .pad(0);
        mainTable.row().height(cellHeight);
        // The button label wraps so the long translated text fits within the row width.
        setWallpaperButton = new TextButton(app.platform.translate(TextKey.lblSetLW),
                Assets.getInstance().electricSkin);
        setWallpaperButton.getLabel().setWrap(true);
        mainTable.add(setWallpaperButton).colspan(2).expandX().fillX()
                .pad(5);

        mainTable.row().height(cellHeight);
        wallpaperBackBox = new CheckBox(" " + app.platform.translate(TextKey.rbBack),
                Assets.getInstance().electricSkin, "radio");
        wallpaperBackBox.align(Align.left);
        mainTable.add(wallpaperBackBox).height(cellHeight).align(Align.left);

        wallpaperColorButton = new TextButton("", Assets.getInstance().uiSkin);
        wallpaperColorButton.setColor(com.badlogic.gdx.graphics.Color.CYAN);
        mainTable.add(wallpaperColorButton).expand().fill().pad(4);
        mainTable.row().height(cellHeight);

        wallpaperImageBox = new CheckBox(" " + app.platform.translate(TextKey.rbImg),
                Assets.getInstance().electricSkin, "radio");
        wallpaperImageBox.align(Align.left);
        mainTable.add(wallpaperImageBox).height(cellHeight).align(Align.left);

        pickImageButton = new TextButton(app.platform.translate(TextKey.lblPick),
                Assets.getInstance().electricSkin);
        mainTable.add(pickImageButton).expand().fill().pad(4);

        // This group keeps ButtonGroup's defaults, which allow exactly one checked button, making
        // the two background radios exclusive.
        ButtonGroup backgroundButtonGroup = new ButtonGroup(wallpaperBackBox,
                wallpaperImageBox);


        strikeModeGroup.setMaxCheckCount(1);
        strikeModeGroup.setMinCheckCount(1);
        strikeModeGroup.setUncheckLast(true);
        mainTable.row().height(cellHeight);
        // An empty label adds a final blank row at the bottom of the scroll area.
        Label bottomSpace = new Label("", Assets.getInstance().electricSkin,
                "gray");
        presetExplain.setAlignment(Align.left);
        presetExplain.setWrap(true);
        mainTable.add(bottomSpace).colspan(2).expandX().fillX();
        mainTable.row().height(cellHeight);

        // Top padding of 640 / 5 = 128 leaves room above the form; fill(true, false) stretches the
        // pane horizontally but not vertically.
        rootTable.add(pane).padTop(viewHeight / 5).top().expandX()
                .expandY().fill(true, false);

        // setup color picker
        colorDialog = new ColorPickerDialog(this, app.platform.translate(TextKey.chGlowCol),
                Assets.getInstance().electricSkin, app);
        // settings loaded, we can listen for changed events
        loadSettings();
        // Each listener receives this screen and reaches the widgets, the color dialog and
        // saveSettings through it.
        wallpaperBackBox
                .addListener(new WallpaperBackListener(this));

        wallpaperImageBox
                .addListener(new WallpaperImageListener(this));
        pickImageButton
                .addListener(new PickImageListener(this));

        wallpaperColorButton
                .addListener(new WallpaperColorListener(this));

        setWallpaperButton
                .addListener(new SetWallpaperListener(this));
        vibrateBox
                .addListener(new VibrateListener(this));
        soundBox.addListener(new SoundBoxListener(this));
        borderBox.addListener(new BorderBoxListener(this));
        glowColorButton.addListener(new GlowColorListener(this));
        beamColorButton
                .addListener(new BeamColorListener(this));
        glowRainbowBox
                .addListener(new GlowRainbowListener(this));
        beamRainbowBox
                .addListener(new BeamRainbowListener(this));
        thicknessSlider.addListener(new ThicknessListener(this));
        lifeSlider.addListener(new LifeListener(this));
        intensitySlider.addListener(new IntensityListener(this));
        blurSlider.addListener(new BlurListener(this));
        shineSlider.addListener(new ShineListener(this));
        complexBox.addListener(new ComplexListener(this));

        experimentBox.addListener(new ExperimentListener(this));
        cornerModeBox.addListener(new CornerModeListener(this));

        randomModeBox.addListener(new RandomModeListener(this));
        middleModeBox.addListener(new MiddleModeListener(this));
        glowColorBox.addListener(new GlowColorBoxListener(this));
        // Save and load buttons get one listener each; the load buttons' disabled state is set in
        // show and refreshed by saveSettings.
        preset1SaveButton.addListener(new SavePreset1Listener(this));

        preset2SaveButton.addListener(new SavePreset2Listener(this));
        preset3SaveButton.addListener(new SavePreset3Listener(this));
        preset0LoadButton.addListener(new LoadDefaultListener(this));

        preset1LoadButton.addListener(new LoadPreset1Listener(this));

        preset2LoadButton.addListener(new LoadPreset2Listener(this));
        preset3LoadButton.addListener(new LoadPreset3Listener(this));
    }
}
