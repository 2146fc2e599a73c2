/*
 * A round playing piece that the player can drag. BEADSSTATE picks its colour, and only pieces in
 * state 1 respond, and only while Latar.MODEPLAY is 0. Its home position is recorded when it
 * enters the world. Starting a drag brings it to the front and detaches it from its Plate, and
 * dropping it hands it to the world's pasangkan. The static MAINDRAG flag is shared by all beads,
 * so only one can be dragged at a time. moveTo steps the bead toward a target on each call until
 * it arrives.
 */
package com.beltevia.threemenmorris;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.Greenfoot;
import com.beltevia.greenfoot.GreenfootImage;
import com.beltevia.greenfoot.MouseInfo;
import com.beltevia.greenfoot.World;

public class Beads extends Actor{
    public int BEADSSTATE=0;//0 musuh, 1 player
    private boolean drag=false;
    private int dragOffsetX=0,dragOffsetY=0;
    private int homeX=0,homeY=0;
    public Plate plate;
    /**
     * Holds the ID of the plate the bead was lifted from, and -1 until a drag starts from a plate.
     */
    public int PLATEIDBEFORE=-1;
    private static boolean MAINDRAG=false;
    private static int LINEWIDTH=15;
    
    public Beads()
    {}
    
    public Beads(int BEADSSTATE)
    {
        this.BEADSSTATE=BEADSSTATE;
    }
    
    @Override
    public void addedToWorld(World dunia)
    {
        // The line width is copied into a static, so it applies to every bead.
        LINEWIDTH=Latar.LINEWIDTH;
        setGambar();
        this.homeX=getX();
        this.homeY=getY();
        // The bead always starts with no plate when it is added.
        plate=null;
    }
    
    public void setGambar()
    {
        // The image is a square LINEWIDTH+40 pixels on each side, with a filled disc and a white
        // outline.
        GreenfootImage gambar=new GreenfootImage(LINEWIDTH+40,LINEWIDTH+40);
        gambar.setColor(BEADSSTATE==0?new Color(150,0,0):new Color(5,90,107));
        gambar.fillOval(0,0,gambar.getWidth(),gambar.getHeight());
        gambar.setColor(Color.WHITE);
        gambar.drawOval(0,0,gambar.getWidth(),gambar.getHeight());
        setImage(gambar);
    }
    
    public void backtoawal()
    {
        setLocation(homeX,homeY);
        // The bead is passed to pasangkan only when it has no plate and the world's PERNAHFULL
        // flag is set.
        if(plate==null && ((Latar)getWorld()).PERNAHFULL)
        {
            ((Latar)getWorld()).pasangkan(this);
        }
    }
    
    public boolean dekattoawal()
    {
        // Needs an exact match, so a bead even one pixel away counts as not home.
        return(getX()==this.homeX && getY()==this.homeY);
    }
    
    /**
     * Moves 15 pixels toward (x,y) per call and snaps to the target once it is within 10,
     * returning 1 on arrival and 0 otherwise. Example: from (0,0) to (30,40) the distance is 50,
     * so the step is (9,12) after int truncation. Any plate link is cleared on both sides first.
     */
    public int moveTo(int x,int y)
    {
        if(plate!=null)
        {
            plate.bead=null;
            plate=null;
        }
        
        double a=x-this.getX();
        double b=y-this.getY();
        double v=Math.sqrt(a*a+b*b);
        double speed=15.0;
        if(v<=10.0)
        {
            this.setLocation(x,y);
            return 1;
        }
        else
        {
            setLocation(this.getX()+(int)(speed*a/v), this.getY()+(int)(speed*b/v));
            return 0;
        }
        
    }
    
    public void act()
    {
        if(BEADSSTATE==1 && Latar.MODEPLAY==0)
        {
            if(Greenfoot.mouseDragged(this))
            {
                MouseInfo mouse=getMouseInfo();
                // Only pointer 0 starts or moves a drag.
                if(mouse.getPointerId()==0)
                {
                    if(!drag) // mouse 0 dipencet
                    {
                        // A drag starts only when no other bead is being dragged, and only if the
                        // bead is off a plate or PERNAHFULL is set.
                        if(!MAINDRAG)
                        if(plate==null || ((Latar)getWorld()).PERNAHFULL)
                        {
                            // The offsets keep the point that was grabbed under the pointer while
                            // dragging.
                            dragOffsetX=this.getX()-mouse.getX();
                            dragOffsetY=this.getY()-mouse.getY();
        
                            drag=true;
                            MAINDRAG=true;
                            // Only queues the reorder, and World.makeFront() applies it.
                            getWorld().makeFront(this);
                            if(plate!=null)
                            {
                                this.PLATEIDBEFORE=plate.ID;
                                plate.bead=null;
                                plate=null;
                            }

                            // With PERNAHFULL set, the pick-up point becomes the new home, so
                            // backtoawal returns the bead there.
                            if(((Latar)getWorld()).PERNAHFULL)
                            {
                                this.homeX=getX();
                                this.homeY=getY();
                            }
                        }
                    }
                    else
                    {
                        setLocation(mouse.getX()+dragOffsetX,mouse.getY()+dragOffsetY);
                    }
                }
            }
        
            if(Greenfoot.mouseDragEnded(this))
            {
                // Both flags are cleared before pasangkan, so another drag can start afterwards.
                MAINDRAG=false;
                drag=false;
                ((Latar)getWorld()).pasangkan(this);
            }
        }
    }
}
