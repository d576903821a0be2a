/*
 * Draws one beam from start along angle degrees for length units, using the two sprites shared
 * through Assets: first an optional glow pass, then the beam pass. Color, thickness and whether
 * the glow is drawn are read from SettingsStore on each draw, and rainbow modes pick a random
 * palette color every time.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class Beam {
    public Vector2 start = new Vector2();
    public Vector2 end = new Vector2();
    public float length;
    public float angle;
    public Sprite glowSprite;
    public Sprite beamSprite;
    public Color blueColor = new Color(Color.BLUE);

    public Color whiteColor = new Color(Color.WHITE);


    private float glowOriginX = 0;
    private float glowOriginY = 0;
    private float scale = 1;

    private float width = 19;

    public Beam() {
        initSprites();
    }

    public Beam(float scale) {
        this.scale = scale;
        initSprites();
    }

    /**
     * Needs Assets.loadGfx first. Every Beam shares the same two Sprite objects, which is why draw
     * sets their color, size, position, rotation and scale each time.
     */
    private void initSprites() {
        this.glowSprite = Assets.getInstance().glowSprite;
        this.beamSprite = Assets.getInstance().blankSprite;
        // getRegionWidth returns an int, so the halving truncates: a region 19 wide gives 9.
        glowOriginX = glowSprite.getRegionWidth()/2;
        glowOriginY = glowSprite.getRegionWidth()/2;
    }

    public void draw(float delta, float alpha, SpriteBatch batch) {

        beamSprite.setColor(SettingsStore.getInstance().rainbowBeam ?  Assets.getInstance().colors.get(MathUtils.random(0, 149)):SettingsStore.getInstance().beamColor);
        beamSprite.setSize(glowSprite.getWidth(), length);
        // The x offset centers the sprite's base on start, and the bottom-center origin makes
        // rotation pivot there. Rotation is angle minus 90 because the sprite points up, so angle
        // 90 draws straight up and angle 0 draws to the right.
        beamSprite.setPosition(start.x - glowOriginX, start.y);
        beamSprite.setOrigin(glowSprite.getWidth() / 2, 0);
        beamSprite.setRotation(angle - 90);
        beamSprite.setAlpha(alpha);
        batch.setBlendFunction(GL20.GL_ONE_MINUS_DST_COLOR, GL20.GL_ONE);
        // Only x is scaled, so thickness widens the beam without changing its length.
        beamSprite.setScale(scale * SettingsStore.getInstance().thickness, 1);

        if (SettingsStore.getInstance().useGlowColor) {

            glowSprite.setColor(SettingsStore.getInstance().rainbowColor ?  Assets.getInstance().colors.get(MathUtils.random(0, 149)):SettingsStore.getInstance().glowColor);
            glowSprite.setSize(glowSprite.getWidth(), length);
            glowSprite.setPosition(start.x - glowOriginX, start.y);
            glowSprite.setOrigin(glowSprite.getWidth() / 2, 0);
            glowSprite.setRotation(angle - 90);
            glowSprite.setAlpha(alpha);
            glowSprite.setScale(scale * SettingsStore.getInstance().thickness, 1);


            glowSprite.draw(batch);
        }
        // The batch keeps this blend function after draw returns, so callers drawing anything else
        // must set their own.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        beamSprite.draw(batch);
    }
}
