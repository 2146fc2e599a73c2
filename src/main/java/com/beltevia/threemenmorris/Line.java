/*
 * Draws a solid bar in Latar's theme colour and line width; adding it to a world sizes it to one
 * grid gap, and setGambar can later resize it to any length.
 */
package com.beltevia.threemenmorris;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.GreenfootImage;
import com.beltevia.greenfoot.World;

public class Line extends Actor
{    
    private static int LINEWIDTH = 15;
    
    @Override
    public void addedToWorld(World w){
        LINEWIDTH = Latar.LINEWIDTH;
        setGambar(Latar.GRIDSIZE);
    }
    
    public void setGambar(int length){
        GreenfootImage img = new GreenfootImage(length,LINEWIDTH);
        img.setColor(Latar.COLORTHEME);
        img.fill();
        this.setImage(img);
    }

    @Override
    public void act() 
    {
    }    
}
