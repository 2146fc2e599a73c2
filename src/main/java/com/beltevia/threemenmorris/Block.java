/*
 * Covers the whole world with black at alpha 120 of 255. A click on this overlay calls the world's
 * reNewGame.
 */
package com.beltevia.threemenmorris;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.Greenfoot;
import com.beltevia.greenfoot.GreenfootImage;
import com.beltevia.greenfoot.World;

public class Block extends Actor
{
    public void addedToWorld(World dunia)
    {
        setGambar();
    }
    
    public void setGambar()
    {
        // The size comes from the world, so this only works once the block has been added.
        int W=getWorld().getWidth();
        int H=getWorld().getHeight();
        GreenfootImage gambar=new GreenfootImage(W,H);
        gambar.setColor(new Color(0,0,0,120));
        gambar.fill();
        setImage(gambar);
    }
    
    public void act()
    {
        if(Greenfoot.mouseClicked(this))
        {
            ((Latar)getWorld()).reNewGame();
        }
    }
}
