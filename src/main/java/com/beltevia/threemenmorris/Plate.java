package com.beltevia.threemenmorris;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.GreenfootImage;
import com.beltevia.greenfoot.World;

/**
 * Each plate takes the next value of a shared static counter, which is never reset; Latar.prepare
 * then sets ID to the plate's index, so every world's plates are 0..8.
 */
public class Plate extends Actor {

    private static int LINEWIDTH = 15;
    public int ID = 0;
    private static int counting = 0;
    public Beads bead;

    public Plate() {
        ID = counting;
        counting++;
    }

    @Override
    public void addedToWorld(World w) {
        // LINEWIDTH is static, so this overwrites the size used by every plate.
        LINEWIDTH = Latar.LINEWIDTH;
        setGambar();
    }

    public void setGambar() {
        // The dot is LINEWIDTH + 20 square; 15 gives a 35x35 circle.
        GreenfootImage gambar = new GreenfootImage(LINEWIDTH + 20, LINEWIDTH + 20);
        gambar.setColor(Latar.COLORTHEME);
        gambar.fillOval(0, 0, gambar.getWidth(), gambar.getHeight());
        setImage(gambar);

    }

    public void setBeads(Beads b) {
        bead = b;
        b.plate = this;
    }

}
