/*
 * Drives a World with a Handler on the main looper that reposts one Runnable while running. Each
 * run plays a round through step and then invalidates, and onDraw paints the world through a
 * translate and scale that centres it. onTouchEvent inverts that transform for Greenfoot, so a
 * touch is recorded at once but reaches the actors only after step calls startRound. onResume and
 * onPause start and stop the loop and pass through to the world.
 */
package com.beltevia.greenfoot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a World about 30 times a second on the UI thread: the world and its actors act, then
 * queued makeFront moves and flagged removals are applied, then the world is drawn, scaled to fit
 * the view in proportion and centred. Touches are mapped back to world coordinates.
 */
public class WorldView extends View {
    /**
     * The gap between rounds is 33 ms plus the time a round takes, because the next post is made
     * after step and invalidate.
     */
    private static final long FRAME_MS = 33;

    private final World world;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running = false;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Checked first so that once running is false, no round runs and nothing is reposted.
            if (!running) return;
            step();
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public WorldView(Context context, World world) {
        super(context);
        this.world = world;
    }

    public void onResume() {
        world.onResume();
        // The check keeps a second onResume from queuing a second chain, which would double the
        // round rate. world.onResume is still called each time.
        if (running) return;
        running = true;
        handler.postDelayed(frame, FRAME_MS);
    }

    public void onPause() {
        running = false;
        // The queued run is removed before the world hears onPause, so no round follows that call.
        handler.removeCallbacks(frame);
        world.onPause();
    }

    /**
     * One round. makeFront() goes before the removals, since its queued pairs are indices.
     */
    private void step() {
        // Touch answers are fixed before anyone acts, so every actor in a round sees the same drag
        // and click state.
        Greenfoot.startRound();
        world.act();
        // The actors are copied first, so actors added while others act wait for the next round.
        List<Actor> actors = new ArrayList<Actor>();
        for (int i = 0; i < world.getNumActor(); i++) actors.add(world.getActorAt(i));
        for (Actor actor : actors) actor.act();
        world.makeFront();
        // The list is walked from the end, so removing an actor does not shift the indices still
        // to visit.
        for (int i = world.getNumActor() - 1; i >= 0; i--) {
            Actor actor = world.getActorAt(i);
            if (actor.isRequestRemove()) world.removeActor(actor);
        }
    }

    private float scale() {
        // The smaller ratio fits the whole world. A 400x600 view on a 200x200 world gives min(2,
        // 3) = 2.
        return Math.min(getWidth() / (float) world.getWidth(), getHeight() / (float) world.getHeight());
    }

    private float left() {
        return (getWidth() - world.getWidth() * scale()) / 2;
    }

    private float top() {
        // With those numbers, top is (600 - 200*2)/2 = 100, which leaves 100-pixel bands above and
        // below, and left is 0.
        return (getHeight() - world.getHeight() * scale()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(left(), top());
        canvas.scale(scale(), scale());
        // Clipping in world units keeps images near the edge out of the bands.
        canvas.clipRect(0, 0, world.getWidth(), world.getHeight());
        // The colour goes first, then the background, then the actors in list order, so later
        // actors cover earlier ones.
        canvas.drawColor(world.getColor().getArgb());
        if (world.getBackground() != null) {
            canvas.drawBitmap(world.getBackground().getBitmap(), 0, 0, paint);
        }
        for (int i = 0; i < world.getNumActor(); i++) {
            Actor actor = world.getActorAt(i);
            GreenfootImage image = actor.getImage();
            if (image == null) continue;
            canvas.save();
            canvas.translate(actor.getX(), actor.getY());
            canvas.rotate(actor.getRotation());
            // Offsets of half the size put the image's centre on the location, so the rotation
            // turns the image about its centre.
            canvas.drawBitmap(image.getBitmap(), -image.getWidth() / 2f, -image.getHeight() / 2f, paint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Undoes the offset and scale, then truncates. With scale 2 and no offset, view (201,201)
        // becomes world (100,100).
        int x = (int) ((event.getX() - left()) / scale());
        int y = (int) ((event.getY() - top()) / scale());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only pointer 0 is recorded, and actions not listed here change nothing.
                Greenfoot.touchDown(topmostAt(x, y), event.getPointerId(0), x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                Greenfoot.touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the touch like a lift, so it still yields a click or a drag end.
                Greenfoot.touchUp();
                break;
        }
        // Returning true claims the gesture, so the later move and up events arrive here.
        return true;
    }

    private Actor topmostAt(int x, int y) {
        // Searched from the end, the last drawn, so the actor on top under the point wins.
        for (int i = world.getNumActor() - 1; i >= 0; i--) {
            if (world.getActorAt(i).covers(x, y)) return world.getActorAt(i);
        }
        return null;
    }
}
