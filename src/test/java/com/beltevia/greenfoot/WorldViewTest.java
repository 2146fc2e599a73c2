/*
 * Drives a WorldView on Robolectric's main looper, idling one frame period at a time, and records
 * what Probe actors learn from Greenfoot each round. Two probes overlap, so only the later,
 * topmost one should hear about the touches. The expected list traces how each lift is reported
 * one round late.
 */
package com.beltevia.greenfoot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorldViewTest {
    private final List<String> events = new ArrayList<String>();

    /** Notes each round's answers about itself. */
    private class Probe extends Actor {
        private final String name;

        Probe(String name) {
            this.name = name;
            setImage(new GreenfootImage(40, 40));
        }

        @Override
        public void act() {
            if (Greenfoot.mouseDragged(this)) events.add(name + " dragged at " + getMouseInfo().getX());
            if (Greenfoot.mouseDragEnded(this)) events.add(name + " drag ended");
            if (Greenfoot.mouseClicked(this)) events.add(name + " clicked");
        }
    }

    private static void frame() {
        // Advancing the looper clock by one frame period runs the frame that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
    }

    private static void touch(WorldView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void dragDragEndAndClickReachTheTopmostActorUnderTheFinger() {
        World world = new World(200, 200, 1, false);
        world.addObject(new Probe("back"), 100, 100);
        world.addObject(new Probe("front"), 100, 100);
        WorldView view = new WorldView(RuntimeEnvironment.getApplication(), world);
        // Twice the world's size: view (200,200) is world (100,100).
        view.layout(0, 0, 400, 400);
        view.onResume();

        // After the down and one frame, the finger has not moved, so no drag is reported yet.
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        frame();
        // View x 240 is world x 120, and both following rounds report the held, moved finger as a
        // drag.
        touch(view, MotionEvent.ACTION_MOVE, 240, 200);
        frame();
        frame();
        // The lift is queued as a drag end and reported in the next round. The round after that
        // reports nothing.
        touch(view, MotionEvent.ACTION_UP, 240, 200);
        frame();
        frame();
        // With no move between down and up, this is a click. World (95,105) is still inside the
        // front probe's 40x40 box around (100,100).
        touch(view, MotionEvent.ACTION_DOWN, 190, 210);
        touch(view, MotionEvent.ACTION_UP, 190, 210);
        frame();
        frame();
        view.onPause();

        assertEquals(List.of("front dragged at 120", "front dragged at 120", "front drag ended", "front clicked"),
                events);
    }
}
