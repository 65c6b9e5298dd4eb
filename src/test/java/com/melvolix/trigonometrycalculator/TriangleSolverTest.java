/*
 * Drives the triangle solver activity under Robolectric through its input flow, using the 3-4-5
 * right triangle (angles about 36.87° and 53.13°) as the fixture. Each check goes through solve,
 * which presses Clear, types a subset of the fixture and presses Calculate, so every case starts
 * from a cleared screen. The tests cover all nine valid input pairs, the error and toast paths for
 * wrong input counts, what Clear resets, and which screen the menu items and back press start.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class TriangleSolverTest extends AppTest {
    /**
     * FIELDS, VALUES and BUTTONS are parallel: index i names an input field, the fixture value it
     * must end up showing, and the button expected visible only when that field was derived.
     */
    static final int[] FIELDS = {R.id.sideatxt, R.id.sidebtxt, R.id.sidectxt, R.id.alfatxt, R.id.betatxt};
    static final String[] VALUES = {"3", "4", "5", "36.8699", "53.1301"};
    static final int[] BUTTONS = {R.id.sideacal, R.id.sidebcal, R.id.sideccal, R.id.alfacal, R.id.betacal};
    /** The nine pairs, in case order, as indexes into FIELDS. */
    static final int[][] PAIRS = {{0, 1}, {0, 3}, {0, 4}, {1, 3}, {1, 4}, {2, 4}, {2, 3}, {0, 2}, {1, 2}};
    /**
     * Exact toast text expected when the wrong number of fields is filled; it must match the app's
     * string character for character.
     */
    static final String TOAST = "Lütfen sadece İki değer giriniz!";

    /** Clears the solver, types the given fields of the 3-4-5 triangle and presses Calculate. */
    static void solve(trigonometrycalculator solver, int... pair) {
        // Clearing first keeps values and visibility from the previous case out of this one.
        solver.findViewById(R.id.clear).performClick();
        for (int f : pair) {
            ((TextView) solver.findViewById(FIELDS[f])).setText(VALUES[f]);
        }
        solver.findViewById(R.id.calculate).performClick();
    }

    @Test
    public void everyPairSolvesTheTriangle() {
        trigonometrycalculator solver = Robolectric.buildActivity(trigonometrycalculator.class).setup().get();
        // c + 1 is the case number the solver must store, so the order of PAIRS has to follow the
        // solver's own case order; for example {0, 2}, sides a and c, is case 8.
        for (int c = 0; c < PAIRS.length; c++) {
            solve(solver, PAIRS[c]);
            String pair = "case " + (c + 1);
            for (int f = 0; f < FIELDS.length; f++) {
                assertEquals(pair, VALUES[f], text(solver, FIELDS[f]));
                // A field outside the typed pair was computed, so its button must show, while the
                // two typed fields keep theirs hidden.
                boolean derived = f != PAIRS[c][0] && f != PAIRS[c][1];
                assertEquals(pair + " button " + f, derived, solver.findViewById(BUTTONS[f]).getVisibility() == View.VISIBLE);
            }
            // For 3-4-5 the perimeter is 3 + 4 + 5 = 12 and the area is 3 × 4 / 2 = 6, whichever
            // pair was typed.
            assertEquals(pair, "12", text(solver, R.id.perimetertxt));
            assertEquals(pair, "6", text(solver, R.id.areatxt));
            assertEquals(View.VISIBLE, solver.findViewById(R.id.perical).getVisibility());
            assertEquals(View.VISIBLE, solver.findViewById(R.id.areacal).getVisibility());
            // A delta of 0 demands the exact float, so index 7 must store exactly 8.0.
            assertEquals(pair, c + 1, solver.getSharedPreferences("chose", 0).getFloat("chosex", 0), 0);
        }
    }

    @Test
    public void wrongInputsGiveErrorsOrToastAndClearResets() {
        trigonometrycalculator solver = Robolectric.buildActivity(trigonometrycalculator.class).setup().get();
        int[] layouts = {R.id.sidea, R.id.sideb, R.id.sidec};
        // Two angles alone fix no size, so each side layout must show an error instead of a
        // result.
        solve(solver, 3, 4);
        for (int id : layouts) {
            assertEquals("Enter Value", ((TextInputLayout) solver.findViewById(id)).getError().toString());
        }
        // One field, three sides, and one side with both angles all count as a wrong input count;
        // resetting the shadow first stops an earlier toast from satisfying the check.
        for (int[] fields : new int[][] {{0}, {0, 1, 2}, {2, 3, 4}}) {
            ShadowToast.reset();
            solve(solver, fields);
            assertEquals(Arrays.toString(fields), TOAST, ShadowToast.getTextOfLatestToast());
        }
        // The error set by the two-angle case must be gone once the later clears and calculations
        // have run.
        assertNull(((TextInputLayout) solver.findViewById(R.id.sidea)).getError());

        solve(solver, 0, 1);
        // Disabling a field before Clear checks that Clear re-enables every field, not only
        // empties it.
        solver.findViewById(R.id.sidectxt).setEnabled(false);
        solver.findViewById(R.id.clear).performClick();
        for (int f = 0; f < FIELDS.length; f++) {
            assertEquals("", text(solver, FIELDS[f]));
            assertTrue(solver.findViewById(FIELDS[f]).isEnabled());
            assertFalse(solver.findViewById(BUTTONS[f]).getVisibility() == View.VISIBLE);
        }
        // Clear must hide the perimeter and area rows as INVISIBLE, which keeps their space, not
        // GONE.
        assertEquals(View.INVISIBLE, solver.findViewById(R.id.perimeter).getVisibility());
        assertEquals(View.INVISIBLE, solver.findViewById(R.id.area).getVisibility());
    }

    @Test
    public void menuAndBackOpenTheirScreens() {
        trigonometrycalculator solver = Robolectric.buildActivity(trigonometrycalculator.class).setup().get();
        shadowOf(solver).clickMenuItem(R.id.item_home);
        // getNextStartedActivity removes the intent it returns, so each check sees only the
        // activity started by the action just before.
        assertEquals(MainPage.class.getName(), shadowOf(solver).getNextStartedActivity().getComponent().getClassName());
        shadowOf(solver).clickMenuItem(R.id.item_settings);
        assertEquals(Settings.class.getName(), shadowOf(solver).getNextStartedActivity().getComponent().getClassName());
        // Back must both start the main page and finish the solver.
        solver.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(MainPage.class.getName(), shadowOf(solver).getNextStartedActivity().getComponent().getClassName());
        assertTrue(solver.isFinishing());
    }
}
