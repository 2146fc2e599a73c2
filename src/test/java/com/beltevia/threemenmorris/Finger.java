/*
 * Lets tests touch a WorldView at world coordinates by repeating WorldView's scale and centring
 * arithmetic to turn them into view coordinates. It advances the main looper one frame after each
 * event, so the game handles every step in its own round. The view must be laid out before
 * construction, because its sizes are read only once.
 */
package com.beltevia.threemenmorris;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.beltevia.greenfoot.World;
import com.beltevia.greenfoot.WorldView;

import java.time.Duration;

/**
 * The player's finger on a WorldView, in world coordinates, a frame of the game at a time.
 */
final class Finger {
    private final WorldView view;
    private final float scale, left, top;

    Finger(WorldView view, World world) {
        this.view = view;
        scale = Math.min(view.getWidth() / (float) world.getWidth(), view.getHeight() / (float) world.getHeight());
        left = (view.getWidth() - world.getWidth() * scale) / 2;
        top = (view.getHeight() - world.getHeight() * scale) / 2;
    }

    static void frames(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * count));
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, left + x * scale, top + y * scale, 0));
        frames(1);
    }

    void drag(int fromX, int fromY, int toX, int toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        // A first move of 2 marks the finger as moved, so the touch counts as a drag even when
        // from and to are the same point.
        touch(MotionEvent.ACTION_MOVE, fromX + 2, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
        // The extra frame runs the round that reports the drag end, because lifts are reported one
        // round late.
        frames(1);
    }

    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // As with drag, the extra frame lets the round after the lift report the click.
        frames(1);
    }
}
