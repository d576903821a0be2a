/*
 * Robolectric tests of touch-driven lightning on the 480x800 surface that Host sets up. They touch
 * the GL view, advance frames, and read the controller's private bolt list and each bolt's
 * segments by reflection. Two fingers make one bolt between them; one finger makes four bolts
 * toward points chosen by the strike mode, which die out after release; the border setting draws
 * four edge bolts; and the buzz loop and vibration follow the touch, stopping on release or
 * activity pause.
 */
package com.renvorix.electric.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.renvorix.electric.hd.andro.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LightningTest {
    /**
     * Returns the controller's own list, not a copy, so a caller's reference sees bolts added or
     * removed by later frames.
     */
    static Array<LightningBolt> bolts(TouchBeamController controller) {
        return ReflectionHelpers.getField(controller, "bolts");
    }

    static Vector2 start(LightningBolt bolt) {
        // A bolt's path is its segment list: its start is the first segment's start and its end is
        // the last segment's end.
        Array<Beam> segments = ReflectionHelpers.getField(bolt, "segments");
        return segments.first().start;
    }

    static Vector2 end(LightningBolt bolt) {
        Array<Beam> segments = ReflectionHelpers.getField(bolt, "segments");
        return segments.peek().end;
    }

    /** Frames, as time passes, until the controller has at least count bolts. */
    static Array<LightningBolt> framesUntil(Runnable frame, TouchBeamController controller, int count) throws InterruptedException {
        // Sleeps 2 ms before each frame so real time passes between frames, gives up after 200
        // frames, and returns the list either way, leaving the size check to the caller.
        for (int i = 0; i < 200 && bolts(controller).size < count; i++) {
            Thread.sleep(2);
            frame.run();
        }
        return bolts(controller);
    }

    @Test
    public void twoFingersMakeABoltBetweenThem() {
        Host host = Host.start();
        host.touch(MotionEvent.ACTION_DOWN, 0, 100, 200);
        // The second pointer goes down with both pointers' coordinates in the event; one frame
        // then gives a single bolt from the first finger to the second.
        host.touch(MotionEvent.ACTION_POINTER_DOWN, 1, 100, 200, 300, 600);
        host.frame();
        Array<LightningBolt> bolts = bolts(host.game().getController());
        assertEquals(1, bolts.size);
        assertTrue(start(bolts.first()).epsilonEquals(100, 200, 0.01f));
        assertTrue(end(bolts.first()).epsilonEquals(300, 600, 0.01f));
    }

    @Test
    public void oneFingerStrikesTowardThePointsOfTheStrikeMode() throws InterruptedException {
        Host host = Host.start();
        TouchBeamController controller = host.game().getController();
        for (StrikeMode mode : StrikeMode.values()) {
            // The mode is set directly on the store singleton that Host.start reset, so each loop
            // pass uses the mode it sets.
            SettingsStore.getInstance().strikeMode = mode;
            host.touch(MotionEvent.ACTION_DOWN, 0, 240, 400);
            // Bolts from one finger appear over time, so frames run until four exist.
            Array<LightningBolt> bolts = framesUntil(host::frame, controller, 4);
            assertEquals(4, bolts.size);
            for (LightningBolt bolt : bolts) {
                assertTrue(start(bolt).epsilonEquals(240, 400, 0.01f));
            }
            Vector2 a = end(bolts.get(0)), b = end(bolts.get(1)), c = end(bolts.get(2)), d = end(bolts.get(3));
            switch (mode) {
                case sfRandom:
                    // In random mode the four ends lie on the edges y=800, x=480, y=0 and x=0 in
                    // that order, with the other coordinate anywhere along that edge.
                    assertTrue(a.y == 800 && b.x == 480 && c.y == 0 && d.x == 0);
                    assertTrue(a.x >= 0 && a.x <= 480 && b.y >= 0 && b.y <= 800);
                    break;
                case sfCorner:
                    assertEquals("[(0.0,800.0), (480.0,800.0), (480.0,0.0), (0.0,0.0)]", "[" + a + ", " + b + ", " + c + ", " + d + "]");
                    break;
                case sfMiddle:
                    // The middle mode aims at the side midpoints in a different order: the two x
                    // edges first, then the two y edges.
                    assertEquals("[(480.0,400.0), (0.0,400.0), (240.0,800.0), (240.0,0.0)]", "[" + a + ", " + b + ", " + c + ", " + d + "]");
                    break;
            }
            host.touch(MotionEvent.ACTION_UP, 0, 240, 400);
            // The held list is the live one, so frames run until the released bolts are gone, at
            // most 200.
            for (int i = 0; i < 200 && bolts.size > 0; i++) {
                Thread.sleep(2);
                host.frame();
            }
            // The list must be empty before the next mode, or leftover bolts would count toward
            // its four.
            assertEquals(0, bolts.size);
        }
    }

    @Test
    public void borderSettingRunsBoltsAlongTheFourEdges() {
        Host host = Host.start();
        // The border needs no touch; one frame after the setting changes yields its bolts.
        SettingsStore.getInstance().showBorder = true;
        host.frame();
        Array<LightningBolt> bolts = bolts(host.game().getController());
        assertEquals(4, bolts.size);
        String edges = "";
        for (LightningBolt bolt : bolts) {
            edges += start(bolt) + "-" + end(bolt) + " ";
        }
        // The four edges are joined end to end around the 480x800 surface, starting at (0,0) and
        // going along x=0 first.
        assertEquals("(0.0,0.0)-(0.0,800.0) (0.0,800.0)-(480.0,800.0) (480.0,800.0)-(480.0,0.0) (480.0,0.0)-(0.0,0.0) ", edges);
    }

    /** The buzz loop runs: started once a touch, stopped on release, pause or another screen. */
    private static boolean buzzing(TouchBeamController controller) {
        // Reads the controller's private looping flag.
        return ReflectionHelpers.getField(controller, "looping");
    }

    @Test
    public void buzzAndVibrationLastWhileTouchingAndStopOnReleaseAndPause() {
        Host host = Host.start();
        Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
        TouchBeamController controller = host.game().getController();

        host.touch(MotionEvent.ACTION_DOWN, 0, 240, 400);
        host.frames(3);
        // Three frames while held start both the vibration and the buzz loop.
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(buzzing(controller));

        host.touch(MotionEvent.ACTION_UP, 0, 240, 400);
        host.frame();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(buzzing(controller));

        host.touch(MotionEvent.ACTION_DOWN, 0, 240, 400);
        host.frame();
        assertTrue(shadowOf(vibrator).isVibrating());
        // Pausing waits for a GL frame, so it runs inside drawingWhile, whose thread draws only
        // while the pause waits; no release is sent, so the pause itself must stop both.
        host.drawingWhile(() -> host.controller.pause());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(buzzing(controller));
    }
}
