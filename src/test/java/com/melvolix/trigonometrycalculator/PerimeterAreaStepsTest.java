package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PerimeterAreaStepsTest extends AppTest {

    @Test
    public void perimeterStepsFromHypotenuseAndBeta() {
        Activity steps = solveAndOpen(R.id.perical, "", "", "5", "", "53.1301");

        assertEquals(perimetercalsix.class, steps.getClass());
        assertEquals("a = 3 b = 4 c = 5", text(steps, R.id.sideacal) + " " + text(steps, R.id.sidebcal)
                + " " + text(steps, R.id.sideccal));
        assertEquals("P=a+b+c", LatexText.of(steps.findViewById(R.id.sonucview)));
        assertEquals("P=3+4+5P=12", LatexText.of(steps.findViewById(R.id.calculaview)));
    }

    @Test
    public void areaStepsFromSideAAndAlphaAtNight() {
        RuntimeEnvironment.getApplication().getSharedPreferences("filename", 0).edit()
                .putBoolean("Themes", true).commit();
        Activity steps = solveAndOpen(R.id.areacal, "3", "", "", "36.8699", "");

        assertEquals(areacaltwo.class, steps.getClass());
        assertEquals("a = 3 b = 4", text(steps, R.id.sideacal) + " " + text(steps, R.id.sidebcal));
        assertTrue(LatexText.of(steps.findViewById(R.id.calculaview)).endsWith("A=122A=6"));
        ImageView img = steps.findViewById(R.id.img);
        assertEquals(R.drawable.right_triangle_night, shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    /** Types a, b, c, α, β into the solver, calculates, taps a detail button and starts its screen. */
    private static Activity solveAndOpen(int button, String... fields) {
        trigonometrycalculator solver = Robolectric.buildActivity(trigonometrycalculator.class).setup().get();
        int[] ids = {R.id.sideatxt, R.id.sidebtxt, R.id.sidectxt, R.id.alfatxt, R.id.betatxt};
        for (int k = 0; k < ids.length; k++) {
            ((TextView) solver.findViewById(ids[k])).setText(fields[k]);
        }
        solver.findViewById(R.id.calculate).performClick();
        solver.findViewById(button).performClick();
        Intent intent = shadowOf(solver).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
