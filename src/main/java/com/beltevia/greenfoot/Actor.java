package com.beltevia.greenfoot;

/**
 * Something in a World: its image is drawn centred on its location and turned by its rotation
 * in degrees, clockwise.
 */
public class Actor {
    private int x, y, rotation;
    private GreenfootImage image;
    private World world;
    private int layerid;
    private boolean requestRemove;

    /**
     * Called by World.addObject once the actor has its world and location.
     */
    public void addedToWorld(World world) {
    }

    /**
     * Called once each round by the view that runs the world.
     */
    public void act() {
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public GreenfootImage getImage() {
        return image;
    }

    public void setImage(GreenfootImage image) {
        this.image = image;
    }

    public World getWorld() {
        return world;
    }

    public MouseInfo getMouseInfo() {
        return Greenfoot.getMouseInfo();
    }

    void setWorld(World world) {
        this.world = world;
    }

    int getLayerid() {
        return layerid;
    }

    void setLayerid(int layerid) {
        this.layerid = layerid;
    }

    boolean isRequestRemove() {
        return requestRemove;
    }

    void setRequestRemove(boolean requestRemove) {
        this.requestRemove = requestRemove;
    }

    /**
     * True when (px, py) lies in the box of this actor's image.
     */
    boolean covers(int px, int py) {
        return image != null && Math.abs(px - x) * 2 <= image.getWidth()
                && Math.abs(py - y) * 2 <= image.getHeight();
    }
}
