/*
 * Plays a whole game through MainActivity by touch. It rebuilds the activity until the player
 * moves first, then each turn copies the plates into an int board, searches for a forced win and
 * drags the chosen bead with Finger. It waits for the computer after each move. Afterwards it
 * compares the result and score bitmaps with freshly drawn ones, so native graphics mode is needed
 * for real pixels, then taps to start a new game.
 */
package com.beltevia.threemenmorris;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.WorldView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The eight three-in-a-rows of a 3x3 grid whose plates are numbered row by row from 0 to 8.
     */
    private static final int[][] LINES = {{0,1,2},{3,4,5},{6,7,8},{0,3,6},{1,4,7},{2,5,8},{0,4,8},{2,4,6}};
    /**
     * For each plate, the plates one step along a board line. The centre 4 touches all eight
     * others, while corners 0 and 2 are not neighbours.
     */
    private static final int[][] NEIGHBOURS = {{1,3,4},{0,4,2},{1,4,5},{0,4,6},{0,1,2,3,5,6,7,8},{2,4,8},{3,4,7},{4,6,8},{4,5,7}};

    /** Moves {from, to} of a side; from is -1 while the side still places beads. */
    private static List<int[]> moves(int[] board, int side) {
        List<int[]> moves = new ArrayList<int[]>();
        // A side still places while it has fewer than three beads down. Board entries are -1 for
        // empty and otherwise the side number.
        int placed = 0;
        for (int plate : board) if (plate == side) placed++;
        for (int to = 0; to < 9; to++) {
            if (board[to] >= 0) continue;
            if (placed < 3) moves.add(new int[] {-1, to});
            else for (int from = 0; from < 9; from++) {
                if (board[from] != side) continue;
                for (int n : NEIGHBOURS[from]) if (n == to) moves.add(new int[] {from, to});
            }
        }
        return moves;
    }

    private static int[] play(int[] board, int[] move, int side) {
        int[] next = board.clone();
        if (move[0] >= 0) next[move[0]] = -1;
        next[move[1]] = side;
        return next;
    }

    private static boolean wins(int[] board, int side) {
        for (int[] line : LINES) if (board[line[0]] == side && board[line[1]] == side && board[line[2]] == side) return true;
        return false;
    }

    /** A player's move that wins within depth moves whatever the computer answers, or null. */
    private static int[] winningMove(int[] board, int depth) {
        // Depth counts the player's moves left, and at zero no forced win is found.
        if (depth == 0) return null;
        for (int[] move : moves(board, 1)) {
            int[] next = play(board, move, 1);
            if (wins(next, 1)) return move;
            List<int[]> answers = moves(next, 0);
            // A position where the computer has no answer counts as not forced, so such a move is
            // chosen only if it wins at once.
            boolean forced = !answers.isEmpty();
            for (int[] answer : answers) {
                int[] after = play(next, answer, 0);
                // The move stays forced only if every answer fails to win for the computer and
                // still leaves a forced win with one fewer player move.
                forced &= !wins(after, 0) && winningMove(after, depth - 1) != null;
                if (!forced) break;
            }
            if (forced) return move;
        }
        return null;
    }

    private static boolean shows(Actor actor, Actor drawn, String text, Latar world) {
        world.addObject(drawn, 0, 0);
        // Draws the same text into a fresh actor of the same kind, so sameAs can compare the two
        // bitmaps pixel by pixel.
        if (drawn instanceof Title) ((Title) drawn).setGambar(text);
        else ((ScoreTitle) drawn).setGambar(text);
        return actor.getImage().getBitmap().sameAs(drawn.getImage().getBitmap());
    }

    @Test
    public void thePlayerWinsByTouchAndTheScoreAndANewGameFollow() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The first mover is random; the player wins for sure when it starts.
        for (int i = 0; i < 40 && Latar.MODEPLAY != 0; i++) {
            controller.pause().stop().destroy();
            controller = Robolectric.buildActivity(MainActivity.class).setup();
        }
        Latar latar = controller.get().latar;
        WorldView view = (WorldView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        Finger finger = new Finger(view, latar);

        for (int turn = 0; turn < 5 && !latar.GAMEEND; turn++) {
            int[] board = new int[9];
            for (int p = 0; p < 9; p++) board[p] = latar.plate[p].bead == null ? -1 : latar.plate[p].bead.BEADSSTATE;
            // Over five turns the depth shrinks as turns are used, and the test expects a forced
            // win each time.
            int[] move = winningMove(board, 5 - turn);
            assertNotNull(move);
            Beads bead = move[0] >= 0 ? latar.plate[move[0]].bead : null;
            for (Object each : latar.getObjects(Beads.class)) {
                // While the player is still placing, the chosen bead is one of side 1 that has no
                // plate yet.
                if (bead == null && ((Beads) each).BEADSSTATE == 1 && ((Beads) each).plate == null) bead = (Beads) each;
            }
            finger.drag(bead.getX(), bead.getY(), latar.plate[move[1]].getX(), latar.plate[move[1]].getY());
            // Gives the computer up to 200 frames, stopping once the turn returns or the game
            // ends.
            for (int i = 0; i < 200 && Latar.MODEPLAY != 0 && !latar.GAMEEND; i++) Finger.frames(1);
        }

        assertTrue(latar.GAMEEND);
        assertEquals(3, latar.getObjects(Bundar.class).size());
        Actor title = (Actor) latar.getObjects(Title.class).get(0);
        // A separate Latar of the same height draws the reference texts, so adding them leaves the
        // game world alone.
        Latar scratch = new Latar(600, latar.getHeight());
        assertTrue(shows(title, new Title(), "Player Win", scratch));
        List<?> scores = latar.getObjects(ScoreTitle.class);
        assertTrue(shows((Actor) scores.get(0), new ScoreTitle(1), "Computer 0", scratch));
        assertTrue(shows((Actor) scores.get(1), new ScoreTitle(2), "Player 1", scratch));

        // A tap after the game ends should start a new game with six beads and keep the player's
        // score of 1.
        finger.tap(300, 100);
        assertFalse(latar.GAMEEND);
        assertEquals(0, latar.getObjects(Title.class).size());
        assertEquals(6, latar.getObjects(Beads.class).size());
        assertEquals(1, latar.score[2]);
    }
}
