/*
 * For each case, enters two known values of the 3-4-5 triangle in the solver, calculates and taps
 * the side a or side b detail button. The opened screen must be the expected class and show the
 * two inputs. Its LaTeX steps must end at the solved side, and it must use the day or night
 * triangle image.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.noties.jlatexmath.JLatexMathView;

/** Jobs 8 and 9: the solver's sideacal and sidebcal buttons open the worked steps of its case. */
public class SideStepsTest extends AppTest {

    @Test
    public void sideAStepsEndAtTheSolversA() {
        // LatexText removes spaces, so the result "a = 3" is matched as "a=3". Worked: with b = 4
        // and α = 36.8699°, tan α is 0.75, so a = 4 · 0.75 = 3.
        check(R.id.sideacal, "a=3", R.drawable.right_triangle,
                new Object[]{sideacalfour.class, R.id.sidebtxt, "4", R.id.alfatxt, "36.8699", R.id.sidebcal, "b = 4", R.id.alfacal, "α = 36.8699"},
                new Object[]{sideacalfive.class, R.id.sidebtxt, "4", R.id.betatxt, "53.1301", R.id.sidebcal, "b = 4", R.id.betacal, "β = 53.1301"},
                new Object[]{sideacalsix.class, R.id.sidectxt, "5", R.id.betatxt, "53.1301", R.id.sideccal, "c = 5", R.id.betacal, "β = 53.1301"},
                new Object[]{sideacalseven.class, R.id.sidectxt, "5", R.id.alfatxt, "36.8699", R.id.sideccal, "c = 5", R.id.alfacal, "α = 36.8699"},
                new Object[]{sideacalnine.class, R.id.sidebtxt, "4", R.id.sidectxt, "5", R.id.sidebcal, "b = 4", R.id.sideccal, "c = 5"});
    }

    @Test
    public void sideBStepsEndAtTheSolversBInNightMode() {
        // Night mode is saved before any solver is built, so every step screen in this test must
        // show right_triangle_night.
        new SharedPref(RuntimeEnvironment.getApplication()).setNightModeState(true);
        // Worked: with a = 3 and α = 36.8699°, b = 3 / tan α = 3 / 0.75 = 4.
        check(R.id.sidebcal, "b=4", R.drawable.right_triangle_night,
                new Object[]{sidebcaltwo.class, R.id.sideatxt, "3", R.id.alfatxt, "36.8699", R.id.sideacal, "a = 3", R.id.alfacal, "α = 36.8699"},
                new Object[]{sidebcalthree.class, R.id.sideatxt, "3", R.id.betatxt, "53.1301", R.id.sideacal, "a = 3", R.id.betacal, "β = 53.1301"},
                new Object[]{sidebcalsix.class, R.id.sidectxt, "5", R.id.betatxt, "53.1301", R.id.sideccal, "c = 5", R.id.betacal, "β = 53.1301"},
                new Object[]{sidebcalseven.class, R.id.sidectxt, "5", R.id.alfatxt, "36.8699", R.id.sideccal, "c = 5", R.id.alfacal, "α = 36.8699"},
                new Object[]{sidebcaleight.class, R.id.sideatxt, "3", R.id.sidectxt, "5", R.id.sideacal, "a = 3", R.id.sideccal, "c = 5"});
    }

    /** Each row: step screen, two solver inputs (field id, text), two shown values (view id, text). */
    private void check(int button, String result, int image, Object[]... rows) {
        for (Object[] row : rows) {
            // A new solver for each row makes sure the inputs of the previous row are gone.
            trigonometrycalculator solver = Robolectric.buildActivity(trigonometrycalculator.class).setup().get();
            ((EditText) solver.findViewById((int) row[1])).setText((String) row[2]);
            ((EditText) solver.findViewById((int) row[3])).setText((String) row[4]);
            // Calculate is pressed before the detail button, so the detail button acts on a solved
            // triangle.
            solver.findViewById(R.id.calculate).performClick();
            solver.findViewById(button).performClick();
            // open asserts that the detail button started exactly the class in row[0].
            Activity step = open(solver, ((Class<?>) row[0]).asSubclass(Activity.class));
            // These are plain TextViews, so the expected texts keep their spaces, as in "b = 4".
            assertEquals(row[6], text(step, (int) row[5]));
            assertEquals(row[8], text(step, (int) row[7]));
            String steps = LatexText.of(step.findViewById(R.id.calculaview));
            // The failure message carries the screen class and the text that was read back.
            assertTrue(row[0] + ": " + steps, steps.endsWith(result));
            assertEquals(image, shadowOf(((ImageView) step.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }
    }
}
