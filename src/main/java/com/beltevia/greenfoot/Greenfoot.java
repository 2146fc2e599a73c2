package com.beltevia.greenfoot;

import java.util.Random;

/**
 * Random numbers and the finger's state. A touch belongs to the topmost actor under the finger
 * where it went down. The view that runs the world reports touches as they come and starts each
 * round, so an actor asks about the round it acts in.
 */
public class Greenfoot {
    private static final Random random = new Random();
    private static final MouseInfo mouse = new MouseInfo();
    /**
     * The finger that is down, its actor and whether it has moved since it went down.
     */
    private static boolean held, moved;
    private static Actor touched;
    /**
     * Lifts waiting for the next round, then the answers of the current round.
     */
    private static Actor endedNext, clickedNext;
    private static Actor dragged, dragEnded, clicked;

    /**
     * A number from 0 to limit-1.
     */
    public static int getRandomNumber(int limit) {
        return random.nextInt(limit);
    }

    /**
     * True in each round while the finger that went down on obj is held and has moved.
     */
    public static boolean mouseDragged(Object obj) {
        return obj != null && obj == dragged;
    }

    /**
     * True once, in the round after a drag of obj ended.
     */
    public static boolean mouseDragEnded(Object obj) {
        return obj != null && obj == dragEnded;
    }

    /**
     * True once, in the round after a press and release on obj with no drag.
     */
    public static boolean mouseClicked(Object obj) {
        return obj != null && obj == clicked;
    }

    static MouseInfo getMouseInfo() {
        return mouse;
    }

    static void touchDown(Actor actor, int pointerId, int x, int y) {
        touched = actor;
        held = true;
        moved = false;
        mouse.set(pointerId, x, y);
    }

    static void touchMove(int x, int y) {
        if (!held) return;
        if (x != mouse.getX() || y != mouse.getY()) moved = true;
        mouse.set(mouse.getPointerId(), x, y);
    }

    static void touchUp() {
        if (!held) return;
        held = false;
        if (moved) endedNext = touched;
        else clickedNext = touched;
    }

    static void startRound() {
        dragged = held && moved ? touched : null;
        dragEnded = endedNext;
        clicked = clickedNext;
        endedNext = null;
        clickedNext = null;
    }
}
