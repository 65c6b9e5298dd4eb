/*
 * Solves the 3-4-5 right triangle in the solver from two of its values, taps the perimeter or area
 * detail button and checks the opened step screen. Both tests check the sides the step screen
 * shows and the LaTeX steps; the area test also checks the night-mode image.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PerimeterAreaStepsTest extends AppTest {

    @Test
    public void perimeterStepsFromHypotenuseAndBeta() {
        // The pair uses the index order of StepScreensAbcTest.SHOWN, where 2 and 4 select c = 5
        // and β = 53.1301.
        Activity steps = solveAndOpen(R.id.perical, perimetercalsix.class, 2, 4);

        assertEquals("a = 3 b = 4 c = 5", text(steps, R.id.sideacal) + " " + text(steps, R.id.sidebcal)
                + " " + text(steps, R.id.sideccal));
        assertEquals("P=a+b+c", LatexText.of(steps.findViewById(R.id.sonucview)));
        // Worked: 3 + 4 + 5 = 12. The two lines of the view are read back without spaces, one
        // directly after the other.
        assertEquals("P=3+4+5P=12", LatexText.of(steps.findViewById(R.id.calculaview)));
    }

    @Test
    public void areaStepsFromSideAAndAlphaAtNight() {
        // Mode 0 is MODE_PRIVATE. Night mode is saved before the solver is built, so the step
        // screen opens with the night image.
        RuntimeEnvironment.getApplication().getSharedPreferences("filename", 0).edit()
                .putBoolean("Themes", true).commit();
        Activity steps = solveAndOpen(R.id.areacal, areacaltwo.class, 0, 3);

        assertEquals("a = 3 b = 4", text(steps, R.id.sideacal) + " " + text(steps, R.id.sidebcal));
        // Worked: with legs 3 and 4, the fraction 12 over 2 reads back as "122", followed by the
        // result A=6.
        assertTrue(LatexText.of(steps.findViewById(R.id.calculaview)).endsWith("A=122A=6"));
        ImageView img = steps.findViewById(R.id.img);
        assertEquals(R.drawable.right_triangle_night, shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    /** Solves the 3-4-5 triangle from a pair of its fields, taps a detail button and starts its screen. */
    private static Activity solveAndOpen(int button, Class<? extends Activity> screen, int... pair) {
        // A new solver is built for every call, so no input from another test remains in its
        // fields.
        trigonometrycalculator solver = Robolectric.buildActivity(trigonometrycalculator.class).setup().get();
        TriangleSolverTest.solve(solver, pair);
        solver.findViewById(button).performClick();
        return open(solver, screen);
    }
}
