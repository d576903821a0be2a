/*
 * Draws the lightning effect each frame and drives the buzz sound and vibration that go with
 * touches. After creation the owner must set batch, call initialize to build the bloom renderer
 * and pair timers, and pass a camera through setCamera, all before update runs. update either
 * sends bolts along a horizontal line at a tenth of the screen height or spawns touch bolts, then
 * renders and prunes every live bolt. Touch bolts run between touched pointers, and from a lone
 * touch toward the edges. Feedback then starts or stops depending on touches and the navigator's
 * state, and timers checked against the stored lightning frequency pace all spawning.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class TouchBeamController {

    public SpriteBatch batch;
    public BloomRenderer bloom;

    private Camera camera;

    /**
     * Number of pointers tracked; isAnyTouched and the timer matrix both assume five.
     */
    private int beamCount = 5;

    /**
     * Seconds since the last lone-touch or horizon strike.
     */
    private float lightningTimer = 0;
    private Array<Integer> fadeLevels = new Array<Integer>(new Integer[]{0, 1, 3, 6, 10, 15});
    /**
     * A square matrix of seconds since each pointer pair last spawned a bolt; only the upper
     * triangle, diagonal included, is aged, and only entries with the row below the column are
     * read.
     */
    private Array<Array<Float>> touchTimers = new Array<Array<Float>>(beamCount);
    private Array<LightningBolt> bolts = new Array<LightningBolt>();

    float deltaTime;
    private float horizonY = 0f;
    private boolean horizonBolts = false;

    private static TouchBeamController instance = null;
    private boolean vibrating = false;
    private boolean looping = false;

    private boolean isAnyTouched() {
        return Gdx.input.isTouched(0) ||
                Gdx.input.isTouched(1) ||
                Gdx.input.isTouched(2) ||
                Gdx.input.isTouched(3) ||
                Gdx.input.isTouched(4);
    }

    /**
     * Re-reads blur passes and bloom amount from the store, for settings that change after
     * initialization.
     */
    public void applySettings() {
        bloom.blurPasses = SettingsStore.getInstance().blur;
        bloom.setBloomAmount(SettingsStore.getInstance().bloomAmount);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void initialize(boolean useBlending) {
        instance = this;
        // Bloom works at a quarter of the startup screen size, for example 270 by 480 on a 1080 by
        // 1920 screen.
        bloom = new BloomRenderer(GameScreen.screenWidth / 4, GameScreen.screenHeight / 4, true, useBlending, true);

        bloom.blurPasses = SettingsStore.getInstance().blur;
        bloom.setBloomAmount(SettingsStore.getInstance().bloomAmount);
        // This is integer division, so a height of 1920 gives a horizon at 192.
        horizonY = GameScreen.screenHeight / 10;

        // Each pair timer starts at 100 seconds, above the default frequency, so a pair can fire
        // as soon as both fingers touch.
        for (int i = 0; i < beamCount; i++) {
            Array<Float> touchAges = new Array<Float>();
            for (int j = 0; j < beamCount; j++) {
                touchAges.add(100f);
            }
            touchTimers.add(touchAges);
        }
    }

    public void release() {
        // NO OP
    }

    /**
     * The flag chooses the horizon-bolt branch, which the settings screen draws, over the
     * multi-touch branch that the other screens pass false for.
     */
    public void update(boolean horizonBolts) {
        this.horizonBolts = horizonBolts;
        // A long frame is capped at one sixtieth of a second, so a 0.1 second hitch advances
        // timers and bolts by only about 0.0167.
        deltaTime = Math.min(Gdx.graphics.getDeltaTime(), 1f / 60f);

        // Everything the batch draws this frame falls between bloom.capture and bloom.render, and
        // the batch is ended before render.
        bloom.capture();
        batch.begin();

        if (horizonBolts) {
            if (lightningTimer >= SettingsStore.getInstance().lightningFrequency) {
                lightningTimer = 0.0f;
                // Add a bolt
                LightningBolt bolt = new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(0, horizonY), new Vector2(GameScreen.screenWidth, horizonY));
                bolts.add(bolt);
            }
            // Past a million seconds the timer drops back to 100, which keeps it bounded and still
            // above the default frequency, so the next check fires.
            if (lightningTimer >= 1000000.0f) {
                lightningTimer = 100.0f;
            } else {
                lightningTimer += deltaTime;
            }

            // Walking backwards lets finished bolts be removed without skipping the next one.
            for (int i = bolts.size - 1; i >= 0; i--) {
                bolts.get(i).render(batch, deltaTime);
                if (bolts.get(i).finished) {
                    bolts.removeIndex(i);
                }
            }
        } else {
            // When enabled, four new edge bolts are added every frame, tracing the screen
            // rectangle.
            if (SettingsStore.getInstance().showBorder) {
                bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(0, 0), new Vector2(0, GameScreen.screenHeight)));
                bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(0, GameScreen.screenHeight), new Vector2(GameScreen.screenWidth, GameScreen.screenHeight)));
                bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(GameScreen.screenWidth, GameScreen.screenHeight), new Vector2(GameScreen.screenWidth, 0)));
                bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(GameScreen.screenWidth, 0), new Vector2(0, 0)));
            }

            int totalTouches = 0;
            for (int i = 0; i < beamCount; i++) {
                if (Gdx.input.isTouched(i)) {
                    totalTouches++;
                    // Starting j at i visits each unordered pair once, and the i != j test skips
                    // the pointer itself, so pair bolts only use timers with i below j.
                    for (int j = i; j < beamCount; j++) {
                        if (i != j) {
                            Vector3 screenPosi = new Vector3(Gdx.input.getX(i), Gdx.input.getY(i), 0);
                            Vector3 pointi = camera.unproject(screenPosi);
                            Vector3 screenPosj = new Vector3(Gdx.input.getX(j), Gdx.input.getY(j), 0);
                            Vector3 pointj = camera.unproject(screenPosj);

                            if (Gdx.input.isTouched(j)) {
                                totalTouches++;
                                // Each pair has its own timer, so several finger pairs can fire in
                                // the same frame; these bolts ignore the experimental setting.
                                if (touchTimers.get(i).get(j) >= SettingsStore.getInstance().lightningFrequency) {
                                    touchTimers.get(i).set(j, 0f);
                                    LightningBolt bolt = new LightningBolt(false).generate(new Vector2(pointi.x, pointi.y), new Vector2(pointj.x, pointj.y));
                                    bolts.add(bolt);
                                }
                            }
                        }
                    }
                }
                // With one finger down, for example pointer 0 alone, the count reaches 1 at i = 0
                // and the strike starts from that finger. A second touched pointer is counted
                // inside the pair loop before this check, so two fingers give pair bolts rather
                // than strikes. Resetting lightningTimer keeps later pointers in the same frame
                // from firing while the frequency is above zero.
                if (totalTouches == 1 && lightningTimer >= SettingsStore.getInstance().lightningFrequency) {
                    lightningTimer = 0f;
                    Vector3 screenPosi = new Vector3(Gdx.input.getX(i), Gdx.input.getY(i), 0);
                    Vector3 pointi = camera.unproject(screenPosi);

                    // Corner mode sends four bolts to the corners, middle mode to the centres of
                    // the four edges, and random mode to a random point on each edge.
                    switch (SettingsStore.getInstance().strikeMode) {
                        case sfCorner:
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(0, GameScreen.screenHeight)));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(GameScreen.screenWidth, GameScreen.screenHeight)));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(GameScreen.screenWidth, 0)));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(0, 0)));
                            break;
                        case sfMiddle:
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(GameScreen.screenWidth, GameScreen.screenHeight / 2)));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(0, GameScreen.screenHeight / 2)));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(GameScreen.screenWidth / 2, GameScreen.screenHeight)));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(GameScreen.screenWidth / 2, 0)));
                            break;
                        case sfRandom:
                        default:
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(MathUtils.random(0, GameScreen.screenWidth), GameScreen.screenHeight)));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(GameScreen.screenWidth, MathUtils.random(0, GameScreen.screenHeight))));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(MathUtils.random(0, GameScreen.screenWidth), 0)));
                            bolts.add(new LightningBolt(SettingsStore.getInstance().experimental).generate(new Vector2(pointi.x, pointi.y), new Vector2(0, MathUtils.random(0, GameScreen.screenHeight))));
                            break;
                    }
                }
            }

            // Ages every pair timer by the capped frame time, with the same million-second reset
            // as lightningTimer.
            for (int i = 0; i < beamCount; i++) {
                for (int j = i; j < beamCount; j++) {
                    float valTime = touchTimers.get(i).get(j);
                    if (valTime >= 1000000.0f) {
                        touchTimers.get(i).set(j, 100f);
                    } else {
                        touchTimers.get(i).set(j, valTime + deltaTime);
                    }
                }
            }

            if (lightningTimer >= 1000000.0f) {
                lightningTimer = 100.0f;
            } else {
                lightningTimer += deltaTime;
            }


            for (int i = bolts.size - 1; i >= 0; i--) {
                bolts.get(i).render(batch, deltaTime);
                if (bolts.get(i).finished) {
                    bolts.removeIndex(i);
                }
            }
        }

        batch.end();

        bloom.render();


        // Feedback only runs in the Game navigator state and is stopped in any other state.
        final boolean anyTouched = isAnyTouched();

        if (SettingsStore.getInstance().vibrate) {
            if (Navigator.getInstance().state == ScreenType.Game) {
                if (anyTouched) {
                    // The flag starts the repeating pattern once per continuous touch instead of
                    // restarting it every frame.
                    if (!vibrating) {
                        vibrating = true;
                        Gdx.input.vibrate(new long[]{
                                0,  // off
                                200 // on, forever loop
                        }, 0);
                    }
                } else {
                    Gdx.input.cancelVibrate();
                    vibrating = false;
                }

            } else {
                Gdx.input.cancelVibrate();
                vibrating = false;
            }
        }
        // Skipped when the buzz sound has not been loaded.
        if (SettingsStore.getInstance().enableSound && Assets.getInstance().buzzSound != null) {
            if (Navigator.getInstance().state == ScreenType.Game) {
                if(anyTouched) {
                    // looping does for the sound what vibrating does for the vibration pattern.
                    if(!looping) {
                        looping = true;
                        Assets.getInstance().buzzSound.loop();
                    }
                }
                else {
                    Assets.getInstance().buzzSound.stop();
                    looping = false;
                }

            } else {
                Assets.getInstance().buzzSound.stop();
                looping = false;
            }
        }

    }


    /**
     * Stops the buzz if it is loaded and always cancels vibration, clearing both flags so the next
     * touch restarts them.
     */
    public void stopEffects() {
        if(Assets.getInstance().buzzSound != null) {
            Assets.getInstance().buzzSound.stop();
            looping = false;
        }
        Gdx.input.cancelVibrate();
        vibrating = false;
    }
}
