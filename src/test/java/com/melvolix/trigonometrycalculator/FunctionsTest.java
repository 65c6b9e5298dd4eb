/*
 * Tests the functions screen. Entering an angle in degrees and pressing calculate fills the six
 * function fields, an empty input sets a field error and shows a toast, and clear empties every
 * field and enables it again.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FunctionsTest extends AppTest {

    /**
     * The order is degree, sin, cos, tan, cot, sec and csc, matching index for index the expected
     * array below.
     */
    private static final int[] FIELDS = {R.id.degreetxt, R.id.sinxtxt, R.id.cosxtxt, R.id.tanxtxt,
            R.id.cotxtxt, R.id.secxtxt, R.id.cscxtxt};

    @Test
    public void calculateFillsTheSixFunctions() {
        functions screen = Robolectric.buildActivity(functions.class).setup().get();
        ((TextInputEditText) screen.findViewById(R.id.degreetxt)).setText("30");
        screen.findViewById(R.id.calculate).performClick();
        // At 30° the values are sin 0.5, cos 0.8660254 shown as "0.866", tan 0.57735 shown as
        // "0.5774", cot 1.73205 shown as "1.7321", sec 1.1547 and csc exactly 2 shown as "2". So
        // values are expected to four decimals with trailing zeros dropped.
        String[] expected = {"30", "0.5", "0.866", "0.5774", "1.7321", "1.1547", "2"};
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(expected[i], text(screen, FIELDS[i]));
        }

        // Undefined at 90°: tan and sec show ∞, not a huge finite number.
        ((TextInputEditText) screen.findViewById(R.id.degreetxt)).setText("90");
        screen.findViewById(R.id.calculate).performClick();
        // In doubles cos of 90° is about 6.1e-17, which would make tan about 1.6e16; the test
        // requires the ∞ sign instead.
        assertEquals("\u221e", text(screen, R.id.tanxtxt));
        assertEquals("\u221e", text(screen, R.id.secxtxt));
    }

    @Test
    public void emptyInputIsFlaggedAndClearEmptiesAll() {
        functions screen = Robolectric.buildActivity(functions.class).setup().get();
        TextInputLayout degree = screen.findViewById(R.id.degree);
        // The degree field is still empty on this click.
        screen.findViewById(R.id.calculate).performClick();
        assertEquals("Enter Value", degree.getError().toString());
        assertEquals("Lütfen bir değer giriniz!", ShadowToast.getTextOfLatestToast());
        // No result may be written when the input is missing.
        assertEquals("", text(screen, R.id.sinxtxt));

        ((TextInputEditText) screen.findViewById(R.id.degreetxt)).setText("45");
        screen.findViewById(R.id.calculate).performClick();
        // A valid input must clear the error set by the previous attempt.
        assertNull(degree.getError());
        // One field is disabled first, so that clear is also required to enable every field again.
        screen.findViewById(R.id.sinxtxt).setEnabled(false);
        screen.findViewById(R.id.clear).performClick();
        for (int id : FIELDS) {
            assertEquals("", text(screen, id));
            assertTrue(screen.findViewById(id).isEnabled());
        }
    }
}
