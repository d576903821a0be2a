/*
 * Generates a jagged bolt between two points by recursive midpoint displacement and draws its
 * segments until its life runs out. generate fills segments through subdivide and, when branching
 * is allowed, adds up to four child bolts running between points on the first and second half of
 * the trunk. render counts life down, fades alpha and draws the bolt and its children each frame
 * until finished.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class LightningBolt {
    public int maxDepth = 30;
    private boolean hidden = false;
    public float life = 0.05f;
    private float alpha = 1f;
    public boolean canBranch = true;
    private float width = 1;
    private boolean thinning = false;
    private Array<LightningBolt> children = new Array<LightningBolt>();
    public boolean finished = false;
    private Array<Beam> segments;

    public LightningBolt(boolean thinning) {
        this.thinning = thinning;
        this.canBranch = SettingsStore.getInstance().complex;
        segments = new Array<Beam>();
        width = MathUtils.random(0.4f, 1f);
        life = SettingsStore.getInstance().life;
    }

    // splits the line at a randomly displaced midpoint until the detail runs out
    private void subdivide(Vector2 start, Vector2 end, int detail) {

        // Detail below 1 ends recursion. Integer halving sets the segment count: detail 5 goes 5,
        // 2, 1, 0, giving 2^3 = 8 segments, and 30 gives 32.
        if (detail * 2 < 2) {
            if (thinning && width > 0.09f) {
                width *= 0.8f;
            }
            Beam beam = new Beam(width);
            beam.start.set(start);
            beam.end.set(end);
            beam.angle = (float) (MathUtils.radiansToDegrees * Math.atan2(end.y - start.y, end.x
                    - start.x));
            beam.length = (float) Math.sqrt((start.x - end.x)
                    * (start.x - end.x) + (start.y - end.y)
                    * (start.y - end.y));
            segments.add(beam);
            return;
        }

        float midX = (start.x + end.x) / 2;
        float midY = (start.y + end.y) / 2;
        // random(5) is an int from 0 to 5, so each offset is up to 4.5 times detail with a random
        // sign; coarse levels bend the line most.
        midX += (MathUtils.random(5) - 0.5) * detail
                * (MathUtils.randomBoolean() ? 1 : -1);
        midY += detail * (MathUtils.random(5) - 0.5)
                * (MathUtils.randomBoolean() ? 1 : -1);

        subdivide(new Vector2(start.x, start.y), new Vector2(midX, midY),
                detail / 2);
        subdivide(new Vector2(midX, midY), new Vector2(end.x, end.y),
                detail / 2);
    }

    public LightningBolt generate(Vector2 start, Vector2 end) {
        segments.clear();
        // At least 3, so the trunk has at least 4 segments and both branch index ranges below are
        // non-empty.
        int detailLevel = MathUtils.random(3, maxDepth);
        subdivide(start, end, detailLevel
        );
        if (canBranch) {
            int branches = MathUtils.random(0, 4);

            for (int b = 0; b < branches; b++) {
                LightningBolt bolt = new LightningBolt(thinning);
                bolt.canBranch = false;
                bolt.life = life / 2;
                bolt.maxDepth = maxDepth / 2;
                // Branches start in the first half of the trunk and end past its middle, each at a
                // segment's start point.
                Beam startSeg = segments.get(MathUtils.random(0, segments.size
                        / 2));
                Beam endSeg = segments.get(MathUtils.random(
                        segments.size / 2 + 1, segments.size - 1));
                bolt.generate(startSeg.start, endSeg.start);
                children.add(bolt);
            }
        }

        return this;
    }

    public void render(SpriteBatch sp, float dt) {
        // Life is checked before it is cut, so finished is set one call after life reaches zero:
        // life 0.05 with dt 0.016 draws four frames.
        if (life > 0) {
            life -= dt;
        } else {
            finished = true;
        }
        if (!finished) {
            if (segments.size > 0) {
                for (int i = 0; i < segments.size; i++) {
                    if (!hidden) {
                        segments.get(i).draw(dt, alpha, sp);
                    }
                }
            }
            for (LightningBolt child : children) {
                child.render(sp, dt);
            }
            alpha -= dt;
        }
    }
}
