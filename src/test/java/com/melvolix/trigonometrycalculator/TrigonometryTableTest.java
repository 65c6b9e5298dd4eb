/*
 * Checks that the trigonometry table activity shows its fixed angle and ratio texts and colours
 * its cells by the stored day or night setting. The night state is written through SharedPref
 * before a second activity is built, so that activity is created with it while the first keeps day
 * colours.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TrigonometryTableTest extends AppTest {

    /**
     * Throws ClassCastException if the view's background is not a plain ColorDrawable, so only
     * cells filled with a single colour can be checked.
     */
    private static int colour(trigonometryTable table, int id) {
        return ((ColorDrawable) table.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void tableShowsValuesColouredByTheme() {
        trigonometryTable day = Robolectric.buildActivity(trigonometryTable.class).setup().get();
        assertEquals("30°", text(day, R.id.satir3));
        assertEquals("1/2", text(day, R.id.hucre2));
        assertEquals("√3", text(day, R.id.hucre14));
        assertEquals(day.getColor(R.color.colorYellowDark), colour(day, R.id.hucre20));
        assertEquals(day.getColor(R.color.colorDarkBlue), colour(day, R.id.satir12));

        // Stored after the day activity already exists, so only the activity built next is
        // affected.
        new SharedPref(RuntimeEnvironment.getApplication()).setNightModeState(true);
        trigonometryTable night = Robolectric.buildActivity(trigonometryTable.class).setup().get();
        assertEquals(night.getColor(R.color.black), colour(night, R.id.hucre1));
        assertEquals(night.getColor(R.color.color10), colour(night, R.id.satir1));
    }
}
