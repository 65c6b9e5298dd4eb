/*
 * Tests the Settings screen. Toggling night mode or choosing a language saves the choice and makes
 * Settings restart itself, and every later screen must then use that choice. The tests rebuild the
 * restarted screen from the intent it started, as the system would. A real Spinner is switched on
 * around each test so that selection behaves as it does on a device.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTest {

    // Robolectric's Spinner shadow calls onItemSelected a second time, at once, on setSelection,
    // which a device does not; this property leaves selection to the real Spinner.
    @Before
    public void realSpinner() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinner() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent is a plain launch; the intent taken from restarted() rebuilds the
        // restarted screen.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling the main looper runs work posted during setup, such as the real Spinner's
        // selection callback, before the test asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Settings restarted itself: the next started activity is Settings and this one finishes. */
    private static Intent restarted(Settings settings) {
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The returned intent is what open uses to build the restarted instance.
        return next;
    }

    private static int background(Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, a reference is followed to the end, so data holds the final color
        // value.
        activity.getTheme().resolveAttribute(R.attr.backgroundcolor, value, true);
        return value.data;
    }

    @Test
    public void nightModeRestartsAndDarkensEveryScreen() {
        Settings settings = open(Settings.class, null);
        ((ToggleButton) settings.findViewById(R.id.nightSwitch)).performClick();
        // The toggle must save "Themes" as true in the "filename" preferences before it restarts
        // the screen.
        assertTrue(settings.getSharedPreferences("filename", Context.MODE_PRIVATE).getBoolean("Themes", false));
        Settings night = open(Settings.class, restarted(settings));
        assertTrue(((ToggleButton) night.findViewById(R.id.nightSwitch)).isChecked());
        assertEquals(R.drawable.night, shadowOf(((ImageView) night.findViewById(R.id.NightImage)).getDrawable()).getCreatedFromResId());

        MainPage home = open(MainPage.class, null);
        assertEquals(R.drawable.righttrianglemainnight, shadowOf(((ImageView) home.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        // Screens opened after the switch must take the dark background color.
        assertEquals(night.getColor(R.color.colorDarkCell), background(home));
        Button calculate = open(trigonometrycalculator.class, null).findViewById(R.id.calculate);
        int fill = calculate.getBackgroundTintList().getColorForState(calculate.getDrawableState(), 0);
        // The calculate button's tint for its current state and its text color are required to
        // differ.
        assertNotEquals(fill, calculate.getCurrentTextColor());

        ((ToggleButton) night.findViewById(R.id.nightSwitch)).performClick();
        // The click goes to the restarted instance, and turning the mode off must also restart.
        restarted(night);
        // The light theme's background is expected again.
        assertEquals(night.getColor(R.color.colorScreen), background(open(MainPage.class, null)));
    }

    @Test
    public void languageRestartsAndScreensUseIt() {
        // Opening selects the saved row: onItemSelected stores it but must not restart.
        Settings settings = open(Settings.class, null);
        // Opening the screen already stores the selected row index under "Value" in "myPrefs".
        assertTrue(settings.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).contains("Value"));
        // A null here means opening did not restart the screen.
        assertNull(shadowOf(settings).getNextStartedActivity());
        ((Spinner) settings.findViewById(R.id.langSpinner)).setSelection(1);
        // The real Spinner delivers onItemSelected through the looper, so idling is needed before
        // the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 must save "tr" under "My_Lang", the key that formulas.loadLocale reads.
        assertEquals("tr", settings.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("My_Lang", null));
        assertEquals(1, settings.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("Value", -1));

        // The restarted screen opens on the new choice and must not restart again.
        Settings turkish = open(Settings.class, restarted(settings));
        Spinner spinner = turkish.findViewById(R.id.langSpinner);
        // The selected row's langtxt label must name the language just chosen.
        assertEquals("Turkish", ((TextView) spinner.getSelectedView().findViewById(R.id.langtxt)).getText().toString());
        assertNull(shadowOf(turkish).getNextStartedActivity());

        functions screen = open(functions.class, null);
        TextInputEditText degree = screen.findViewById(R.id.degreetxt);
        degree.setText("30");
        screen.findViewById(R.id.calculate).performClick();
        // Under the Turkish locale, sin 30° = 0.5 is expected with a comma as the decimal
        // separator.
        assertEquals("0,5", text(screen, R.id.sinxtxt));
    }
}
