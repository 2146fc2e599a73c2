/*
 * A translucent yellow disc that grows by 3 pixels on every act. It starts at 3 and removes itself
 * on the act that brings it to 60, after drawing sizes 6 to 57.
 */
package com.beltevia.threemenmorris;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.GreenfootImage;

public class Bundar extends Actor
{
    private int size=3;
    
    public void act()
    {
        size+=3;
        if(size>=60)
        {
            getWorld().removeObject(this);
        }
        else
        {
            GreenfootImage img=new GreenfootImage(size,size);
            img.setColor(new Color(255,255,0,190));
            img.fillOval(0,0,size-1,size-1);
            setImage(img);
        }
    }
}
