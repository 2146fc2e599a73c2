/*
 * Renders a player's score text as a wide, bold, centered banner. It is red when ID is 1 and teal
 * otherwise, so the no-argument constructor's ID of 0 gives teal. setGambar reads getWorld, so the
 * actor must already be in a world.
 */
package com.beltevia.threemenmorris;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.Font;
import com.beltevia.greenfoot.GreenfootImage;

public class ScoreTitle extends Actor {


    public int ID = 0;

    public ScoreTitle() {
    }

    public ScoreTitle(int player) {
        ID = player;
    }

    public void setGambar(String teks) {
        GreenfootImage img = new GreenfootImage(getWorld().getWidth() - 60, 140);
        if (ID == 1) {
            img.setColor(new Color(150, 0, 0));
        } else {
            img.setColor(new Color(5, 90, 107));
        }
        Font f = img.getFont();
        // style 1 is bold
        f.setStyle(1);
        img.setFont(f.deriveFont(72.0F));
        teks = teks + "";
        img.drawStringCentered(teks, (int) (img.getWidth() * 0.5), (int) (img.getHeight() * 0.5));
        setImage(img);
    }
}
