/*
 * Checks World's list order, where a layer-1 actor stays after every layer-0 actor. makeFront and
 * removeObject only queue their changes, which makeFront() and removeActor later apply.
 */
package com.beltevia.greenfoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorldTest {

    private static List<Actor> order(World world) {
        Actor[] actors = new Actor[world.getNumActor()];
        for (int i = 0; i < actors.length; i++) actors[i] = world.getActorAt(i);
        return Arrays.asList(actors);
    }

    @Test
    public void keepsLayersInOrderMovesToTheFrontOfTheLayerAndRemovesLater() {
        World world = new World(100, 100, 1, false);
        Actor a = new Actor(), b = new Actor(), top = new Actor(), c = new Actor();
        world.addObject(a, 1, 2);
        world.addObject(b, 3, 4);
        world.addObject(1, top, 5, 6);
        world.addObject(c, 7, 8);
        // top goes to layer 1 and stays last, even though c is added after it.
        assertEquals(Arrays.asList(a, b, c, top), order(world));
        assertEquals(Arrays.asList(a, b, c, top), world.getObjects(Actor.class));
        assertEquals(3, world.getNumActorAtLayer(0));
        assertEquals(world, a.getWorld());
        assertEquals(7, c.getX());

        world.makeFront(a);
        // makeFront(a) on its own leaves the order unchanged.
        assertEquals(Arrays.asList(a, b, c, top), order(world));
        world.makeFront();
        // a moves to the end of layer 0, which is still before top.
        assertEquals(Arrays.asList(b, c, a, top), order(world));

        world.removeObject(b);
        // removeObject only flags b, so b stays listed until removeActor runs.
        assertTrue(world.getObjects(Actor.class).contains(b));
        world.removeActor(b);
        Actor d = new Actor(), front = new Actor();
        world.addObject(d, 0, 0);
        world.addObject(1, front, 0, 0);
        assertEquals(Arrays.asList(c, a, d, top, front), order(world));
    }
}
