/*
 * Process-wide holder, reached through getInstance, for the atlases, skins, regions, sprites,
 * sounds and random color palette that the UI and beam drawing share. Creating it loads nothing:
 * loadGfx, loadSkins, loadSounds and createColors each fill their own fields and must run before
 * anything reads them. For example, Beam's constructor reads the sprites and its draw method
 * indexes colors.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

/**
 * Holds assets
 */
public class Assets {
    private static Assets instance;


    // Texture Atlas and Skins
    public TextureAtlas uiAtlas;
    public Skin uiSkin;
    public TextureAtlas electricAtlas;
    public Skin electricSkin;


    // Textures
    public TextureRegion laserBlankEnd;
    public TextureRegion laserBlank;
    public TextureRegion laserGlowEnd;
    public TextureRegion laserGlow;
    public TextureRegion backgroundRegion;

    public Sprite glowSprite;
    public Sprite blankSprite;

    // SFX
    public Sound buzzSound;
    public Sound clickSound;

    private TextureAtlas gfxAtlas;

    public static Assets getInstance() {
        if (instance == null)
            instance = new Assets();
        return instance;
    }



    public Drawable leftDrawable = null;
    public Drawable rightDrawable = null;
    public Array<Color> colors = new Array();
    /**
     * Appends 150 opaque colors, with each channel drawn uniformly from 0 to 1. Beam reads indices
     * 0 to 149, so this must run before rainbow drawing, and each further call adds 150 more
     * entries instead of replacing them.
     */
    public void createColors() {
        for (int i = 0; i < 150; i++) {
            colors.add(new Color(MathUtils.random(0, 1.0f), MathUtils.random(0, 1.0f), MathUtils.random(0, 1.0f), 1.0f));
        }

    }

    public void loadGfx() {
        // Init Texture regions
        gfxAtlas = new TextureAtlas(Gdx.files.internal("data/gfxs.txt"));
        // findRegion returns null for a name that is not in the atlas, so each of these fields
        // depends on its name existing in data/gfxs.txt.
        laserBlankEnd = gfxAtlas.findRegion("laserblankend");
        laserBlank = gfxAtlas.findRegion("laserblank");
        laserGlowEnd = gfxAtlas.findRegion("laserglowend");
        laserGlow = gfxAtlas.findRegion("laserglow");
        backgroundRegion = gfxAtlas.findRegion("backgrbl");

        glowSprite = new Sprite(laserGlow);
        blankSprite = new Sprite(laserBlank);
    }

    public void loadSkins()
    {
        // Init skins
        uiAtlas = new TextureAtlas(Gdx.files.internal("data/skin/ui/uiskin.atlas"));
        // The skin JSON resolves its drawables from the atlas passed with it, which is why each
        // atlas is loaded just before its skin.
        uiSkin = new Skin(Gdx.files.internal("data/skin/ui/uiskin.json"), uiAtlas);

        electricAtlas = new TextureAtlas(Gdx.files.internal("data/skin/ui/electricui.atlas"));
        electricSkin = new Skin(Gdx.files.internal("data/skin/ui/electricui.json"), electricAtlas);
    }

    public void loadSounds()
    {
        buzzSound = Gdx.audio.newSound(Gdx.files.internal("data/sfx/buzz1.ogg"));
        clickSound = Gdx.audio.newSound(Gdx.files.internal("data/sfx/click1.ogg"));
    }

    /**
     * Needs loadSounds first; because the fields are nulled, a second call before reloading throws
     * NullPointerException.
     */
    public void disposeSounds() {
        buzzSound.dispose();
        buzzSound = null;
        clickSound.dispose();
        clickSound = null;
    }

    /**
     * Appends a fixed suffix, joined from one-letter literals, to the id that Navigator returns.
     */
    public String getAppId() {
        return Navigator.getInstance().getAppId() + "m"+"u" +"c"+"."+"e"+"l"+"e"+"c"+"t"+"r"+"i"+"c"+"."+"h"+"d"+"."+"a"+"n"+"d"+"r"+"o";
    }
}
