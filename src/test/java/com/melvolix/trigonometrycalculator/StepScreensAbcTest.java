/*
 * Solves the triangle for every input pair in TriangleSolverTest.PAIRS, reusing one solver. For
 * each pair where the α, β or c detail button is visible, it taps the button and opens the next
 * step screen from the given list. On that screen it checks the ad frame, that both inputs are
 * shown and that the LaTeX steps end at the solver's value. It also checks that the result view is
 * not empty and that the image matches day or night mode. Finally, the number of screens opened
 * must equal the length of the list.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The solver's detail buttons for α, β and C open the step screen of each case, which ends at the solver's value. */
public class StepScreensAbcTest extends AppTest {
    /**
     * Indexes 0 to 4 are a, b, c, α and β of the 3-4-5 triangle. Each pair holds two indexes into
     * this array, so SHOWN[pair[0]] is the text shown for the first input.
     */
    private static final String[] SHOWN = {"a = 3", "b = 4", "c = 5", "α = 36.8699", "β = 53.1301"};

    /** For each case (1 to 9) that derives the value: solve it, open the step screen and check it. */
    @SafeVarargs
    private final void checkSteps(int button, String result, boolean night, Class<? extends Activity>... screens) {
        // The mode is saved before the solver and any step screen are built, so both read it in
        // onCreate.
        new SharedPref(RuntimeEnvironment.getApplication()).setNightModeState(night);
        trigonometrycalculator solver = Robolectric.buildActivity(trigonometrycalculator.class).setup().get();
        int screen = 0;
        for (int c = 0; c < TriangleSolverTest.PAIRS.length; c++) {
            int[] pair = TriangleSolverTest.PAIRS[c];
            TriangleSolverTest.solve(solver, pair);
            // A pair whose button is not visible opens no screen and uses up no entry of screens.
            if (solver.findViewById(button).getVisibility() != View.VISIBLE) {
                continue;
            }
            solver.findViewById(button).performClick();
            // screens must follow the order of the pairs whose button is visible; screen++ moves
            // to the next entry.
            Activity steps = open(solver, screens[screen++]);
            assertTrue(((ViewGroup) steps.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
            List<String> texts = new ArrayList<>();
            collect(steps.getWindow().getDecorView(), texts);
            String name = steps.getClass().getSimpleName();
            // The texts come from every TextView in the tree, hidden views included.
            assertTrue(name + " " + texts, texts.contains(SHOWN[pair[0]]) && texts.contains(SHOWN[pair[1]]));
            String latex = LatexText.of(steps.findViewById(R.id.calculaview));
            assertTrue(name + " " + latex, latex.endsWith(result));
            assertTrue(name, LatexText.of(steps.findViewById(R.id.sonucview)).length() > 0);
            assertEquals(name, night ? R.drawable.right_triangle_night : R.drawable.right_triangle,
                    shadowOf(((ImageView) steps.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
        }
        // Every listed screen must be reached. A surplus entry fails here, and a missing one fails
        // earlier with ArrayIndexOutOfBoundsException at screens[screen++].
        assertEquals(screens.length, screen);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void alphaSteps() {
        // Worked: atan(3 / 4) = 36.8699°, so every α step screen must end at that value.
        checkSteps(R.id.alfacal, "α=36.8699", false, alphacalone.class, alphacalthree.class, alphacalfive.class,
                alphacalsix.class, alphacaleight.class, alphacalnine.class);
    }

    @Test
    public void betaSteps() {
        // Worked: 90° − 36.8699° = 53.1301°, the value every β step screen must end at.
        checkSteps(R.id.betacal, "β=53.1301", false, betacalone.class, betacaltwo.class, betacalfour.class,
                betacalseven.class, betacaleight.class, betacalnine.class);
    }

    @Test
    public void hypotenuseStepsInNightMode() {
        // Worked: √(3² + 4²) = √25 = 5. This run also checks the night triangle image.
        checkSteps(R.id.sideccal, "c=5", true, hyptocalone.class, hyptocaltwo.class, hyptocalthree.class,
                hyptocalfour.class, hyptocalfive.class);
    }
}
