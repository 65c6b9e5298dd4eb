/*
 * Checks that the functions screen's menu items start the home and settings screens, that back
 * starts home and finishes the screen, and that the Settings screen's home item starts home.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreenMenuTest extends AppTest {

    /**
     * Clicks the menu item, then pops the next started intent and compares its class.
     */
    private static void opens(Activity from, int item, Class<?> to) {
        shadowOf(from).clickMenuItem(item);
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menusAndBackOpenHomeAndSettings() {
        functions screen = Robolectric.buildActivity(functions.class).setup().get();
        opens(screen, R.id.item_home, MainPage.class);
        opens(screen, R.id.item_settings, Settings.class);
        screen.getOnBackPressedDispatcher().onBackPressed();
        // Back on the functions screen must lead to MainPage rather than the formula index.
        assertEquals(MainPage.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        opens(Robolectric.buildActivity(Settings.class).setup().get(), R.id.item_home, MainPage.class);
    }
}
