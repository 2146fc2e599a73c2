/*
 * Keeps the actors of a scene in one list sorted by drawing layer, and records in mLayer the index
 * where each layer begins, so inserting, removing and reordering stay within a layer. addObject
 * places an actor at the end of its layer and shifts the start of every later layer up by one.
 * removeObject and removeObjects only flag actors, while removeActor takes them out of the list
 * and shifts the later layer starts back down. Bringing an actor to the front takes two calls:
 * makeFront(Actor) queues index pairs, and the no-argument makeFront() applies them. The act,
 * onShowError, onResume and onPause bodies are empty hooks.
 */
package com.beltevia.greenfoot;

import java.util.ArrayList;
import java.util.List;

public class World {
    private GreenfootImage gambar;
    private ArrayList<Actor> actors=new ArrayList<Actor>();
    /**
     * Entry i is the index in actors where layer i begins. Layers sit next to each other in
     * ascending order, so no entry is smaller than the one before it.
     */
    private List<Integer> mLayer=new ArrayList<Integer>();
    /**
     * A flat list of index pairs queued by makeFront(Actor): the actor's current index, then the
     * last index of its layer.
     */
    private List<Integer> requestFront=new ArrayList<Integer>();
    
    private boolean bounded=false;
    private int width=0;
    private int height=0;
    private Color MainColor=Color.WHITE;
    
    public World()
    {}
    
    public World(int width,int height,int cell_size,boolean bounded)
    {
        this.bounded=bounded;
        this.width=width;
        this.height=height;
        setColor(Color.white);
    
    }
    
    public void setColor(Color color)
    {
        MainColor=color;
    }
    
    public Color getColor()
    {
        return MainColor;
    }
    
    public void act()
    {}
    
    public void onShowError(String error)
    {
        
    }
    public void onResume()
    {}
    public void onPause()
    {}
    
    public void addObject(Actor obj,int x,int y)
    {
        addObject(0,obj,x,y);
    }
    
    /**
     * Example: both lists are empty, and addObject(2, A) makes mLayer [0,0,0] and actors [A]. Then
     * addObject(0, B) shifts layers 1 and 2 to give [0,1,1] and inserts B at index 1-1=0, so
     * actors becomes [B,A].
     */
    public void addObject(int layer,Actor obj,int x,int y)
    {
        if(obj==null) return;
        // Layers that do not exist yet are created empty and start at the current end of the list.
        if(layer>=mLayer.size())
        {
            for(int l=mLayer.size();l<=layer;l++)
            mLayer.add(actors.size());
        }
        // Every later layer now starts one slot further on, because the new actor goes in before
        // it.
        for(int l=layer+1;l<mLayer.size();l++)
        {
            mLayer.set(l,mLayer.get(l)+1);
        }
        
        obj.setWorld(this);
        obj.setRequestRemove(false);
        obj.setLocation(x,y);
        obj.setLayerid(layer);
        // After the shift, the next layer's start minus one is the old end of this layer, so the
        // actor becomes the last of its layer. The top layer simply appends.
        if(layer+1<mLayer.size())
            actors.add(mLayer.get(layer+1)-1,obj);
        else
            actors.add(obj);
        
        // This is called last, so the actor's world, location and layer are already set when its
        // own addedToWorld code runs.
        obj.addedToWorld(this);
    }
    
    public int getNumActor()
    {
        return actors.size();
    }
    
    public Actor getActorAt(int ID)
    {
        if(ID < 0 || ID >= actors.size()) return null;
        return actors.get(ID);
    }
    
    /**
     * Takes the actor out of the list now, while removeObject only flags it. Every layer above the
     * actor's own starts one slot earlier afterwards.
     */
    public final void removeActor(Actor obj)
    {
        if(obj==null) return;
        for(int l=0;l<mLayer.size();l++)
        {
            if(l>obj.getLayerid())
            mLayer.set(l,mLayer.get(l)-1);
        }
        // List.remove(Object) removes the first entry equal to obj.
        actors.remove(obj);
    }
    
    public final void removeObject(Actor obj)
    {
        if(obj==null) return;
        // The actor stays in the list until removeActor is called.
        obj.setRequestRemove(true);
    }
    
    public final void removeObjects(List<Actor> allobj)
    {
        if(actors==null) return;
        for(int l=allobj.size()-1;l>=0;l--)
        {
            allobj.get(l).setRequestRemove(true);
        }
    }
    
    public final void setBackground(GreenfootImage gambar)
    {
        this.gambar=gambar;
    }
    
    public final GreenfootImage getBackground()
    {
        return gambar;
    }
    
    /**
     * Matches with isAssignableFrom, so subclasses of subKelas count too. The result is a new list
     * in drawing order.
     */
    public final List getObjects(Class subKelas)
    {
        List kobj=new ArrayList<Actor>();
        for(Actor obj:actors)
        {
            if(subKelas.isAssignableFrom(obj.getClass()) )
            kobj.add(obj);
        }
        
        return kobj;
    }
    
    public int getWidth()
    {
        return width;
    }
    
    public int getHeight()
    {
        return height;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }
    
    public void setHeight(int height)
    {
        this.height = height;
    }
    
    /**
     * Queues the actor's current index and the last index of its layer. Nothing moves until
     * makeFront() is called.
     */
    public void makeFront(Actor obj)
    {
        int layer=obj.getLayerid();
        int idx=getIndexLayer(layer);
        requestFront.add(actors.indexOf(obj));
        requestFront.add(idx+getNumActorAtLayer(obj.getLayerid())-1);
    }
    
    public void makeFront()
    {
        if(requestFront.size()==0) return;
        // Pairs are applied from the last queued to the first.
        for(int l=requestFront.size()/2-1;l>=0;l--)
        {
            if(requestFront.get(l*2+0)<actors.size() )
            {
            Actor obj=actors.get(requestFront.get(l*2+0));
            // The target slot is after the original index, so inserting first leaves the original
            // index valid for the removal that follows. Example: layer slots 0..3 with the actor
            // at 1, so it is inserted at 4 and then removed from 1. The (int) cast selects
            // remove(int) rather than remove(Object) with an Integer.
            actors.add(requestFront.get(l*2+1)+1,obj);
            // remove by index, not by object
            actors.remove((int)requestFront.get(l*2+0));
            }
        }
        // A new empty list clears the queue, so each request is applied only once.
        requestFront=new ArrayList<Integer>();
    }
    
    public int getNumLayer()
    {
        return mLayer.size();
    }
    
    /**
     * The count is the next layer's start minus this layer's start, and for the top layer the
     * total count minus its start. Example: mLayer [0,1,1] with 2 actors gives layer 1 a count of
     * 0 and layer 2 a count of 1. A layerid at or past mLayer.size() makes List.get throw.
     */
    public int getNumActorAtLayer(int layerid)
    {
        int a;
        int b;
        if(layerid+1<mLayer.size())
        {
            a=mLayer.get(layerid+1);
            b=mLayer.get(layerid);
        }
        else
        {
            a=getNumActor();
            b=mLayer.get(layerid);
        }
        return a-b;
    }
    
    /**
     * List.get throws for a layer that was never created.
     */
    public int getIndexLayer(int layer)
    {
        return mLayer.get(layer);
    }
    
}
