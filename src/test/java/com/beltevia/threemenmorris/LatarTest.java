package com.beltevia.threemenmorris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beltevia.greenfoot.WorldView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LatarTest {

    private static Latar newWorld() {
        Latar latar = new Latar(600, 900);
        latar.prepare();
        return latar;
    }

    /** Drops the side's beads that are not yet down on the plates, as Beads and act do. */
    private static void put(Latar latar, int side, int... plates) {
        int next = 0;
        for (Object each : latar.getObjects(Beads.class)) {
            Beads bead = (Beads) each;
            if (bead.BEADSSTATE != side || bead.plate != null || next == plates.length) continue;
            Plate plate = latar.plate[plates[next++]];
            bead.setLocation(plate.getX(), plate.getY());
            latar.pasangkan(bead);
        }
    }

    private static void computerTurn(Latar latar) {
        for (int i = 0; i < 200 && Latar.MODEPLAY != 0 && !latar.GAMEEND; i++) latar.act();
    }

    @Test
    public void whilePlacingTheComputerBlocksAPlayerPairUnlessItCanCompleteItsOwnLine() {
        Latar latar = newWorld();
        put(latar, 1, 0, 1);
        put(latar, 0, 4);
        computerTurn(latar);
        assertEquals(0, latar.plate[2].bead.BEADSSTATE);
        assertTrue(!latar.GAMEEND);

        latar = newWorld();
        put(latar, 1, 0, 1);
        put(latar, 0, 3, 4);
        computerTurn(latar);
        assertEquals(0, latar.plate[5].bead.BEADSSTATE);
        assertNull(latar.plate[2].bead);
        assertTrue(latar.GAMEEND);
        assertEquals(1, latar.score[1]);
        assertEquals(1, latar.getObjects(Title.class).size());

        // With no player pair to block, the computer still takes its own line, not a random plate.
        for (int i = 0; i < 10; i++) {
            latar = newWorld();
            put(latar, 1, 0, 7);
            put(latar, 0, 3, 4);
            computerTurn(latar);
            assertTrue(latar.GAMEEND);
            assertEquals(0, latar.plate[5].bead.BEADSSTATE);
        }
    }

    @Test
    public void onceAllAreDownTheComputerTakesAWinningStep() {
        // Every other step leaves the player a pair, and the step that wins leaves none.
        Latar latar = newWorld();
        put(latar, 1, 2, 3, 6);
        put(latar, 0, 5, 0, 4);
        computerTurn(latar);
        assertTrue(latar.GAMEEND);
        assertEquals(0, latar.plate[8].bead.BEADSSTATE);

        // The winning step leaves the player's pair 3-4 open, and a safe step comes before it.
        latar = newWorld();
        put(latar, 1, 3, 4, 8);
        put(latar, 0, 1, 0, 5);
        computerTurn(latar);
        assertTrue(latar.GAMEEND);
        assertNull(latar.plate[5].bead);
        assertEquals(0, latar.plate[2].bead.BEADSSTATE);
    }

    @Test
    public void inALaterWorldBeadsMoveOnlyToNeighbouringPlatesOnceAllAreDown() {
        newWorld();
        Latar latar = newWorld();
        WorldView view = new WorldView(RuntimeEnvironment.getApplication(), latar);
        view.layout(0, 0, 600, 900);
        Finger finger = new Finger(view, latar);
        put(latar, 1, 0, 5, 7);
        put(latar, 0, 1, 3, 8);
        view.onResume();

        // The computer moves a bead from plate 1 to its neighbour 4.
        while (Latar.MODEPLAY != 0) Finger.frames(1);
        assertNull(latar.plate[1].bead);
        assertEquals(0, latar.plate[4].bead.BEADSSTATE);

        // Plate 6 is empty but not a neighbour of plate 0: the bead goes back.
        Beads bead = latar.plate[0].bead;
        finger.drag(bead.getX(), bead.getY(), latar.plate[6].getX(), latar.plate[6].getY());
        assertSame(bead, latar.plate[0].bead);
        assertNull(latar.plate[6].bead);
        assertEquals(0, Latar.MODEPLAY);

        finger.drag(bead.getX(), bead.getY(), latar.plate[1].getX(), latar.plate[1].getY());
        assertSame(bead, latar.plate[1].bead);
        assertNull(latar.plate[0].bead);
        view.onPause();
    }
}
