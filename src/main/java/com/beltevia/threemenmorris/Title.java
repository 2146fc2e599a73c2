/*
 * Renders a heading as bold orange 72-point text centered in an image 60 px narrower than the
 * world; setGambar reads getWorld, so call it only after the actor is added.
 */
package com.beltevia.threemenmorris;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.Font;
import com.beltevia.greenfoot.GreenfootImage;

public class Title extends Actor {

    public void setGambar(String teks) {
        GreenfootImage img = new GreenfootImage(getWorld().getWidth() - 60, 150);
        img.setColor(Color.ORANGE);
        Font f = img.getFont();
        // style 1 is bold
        f.setStyle(1);
        img.setFont(f.deriveFont(72.0F));
        teks = teks + "";
        img.drawStringCentered(teks, (int) (img.getWidth() * 0.5), (int) (img.getHeight() * 0.5));
        setImage(img);
    }


    @Override
    public void act() {
    }
}
