package com.beltevia.greenfoot;

/**
 * Where the finger is, in world coordinates, and which finger it is (0 for the first).
 */
public class MouseInfo {
    private int x, y, pointerId;

    void set(int pointerId, int x, int y) {
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getPointerId() {
        return pointerId;
    }
}
