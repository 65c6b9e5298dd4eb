/*
 * Opens the home screen and checks its triangle image, its ad banner and the flag showing that the
 * ads SDK was started. It then checks that each of the four cards and the settings menu item start
 * the expected screen.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainPageTest extends AppTest {

    @Test
    public void cardsAndMenuOpenTheirScreens() {
        MainPage home = Robolectric.buildActivity(MainPage.class).setup().get();

        ImageView triangle = home.findViewById(R.id.image);
        // No "Themes" preference has been saved, so the day image is expected.
        assertEquals(R.drawable.righttrianglemain, shadowOf(triangle.getDrawable()).getCreatedFromResId());
        FrameLayout adFrame = home.findViewById(R.id.adView);
        assertEquals(AdView.class, adFrame.getChildAt(0).getClass());
        // The empty banner leaves the screen's own content its room.
        assertTrue(home.findViewById(R.id.cardone).getGlobalVisibleRect(new Rect()));
        // Consent needs no form, so the ads SDK has been started.
        AtomicBoolean adsStarted = ReflectionHelpers.getField(home, "isMobileAdsInitializeCalled");
        // The private field isMobileAdsInitializeCalled is read by reflection, so renaming it in
        // MainPage breaks this test.
        assertTrue(adsStarted.get());

        // cards[i] must start screens[i]; for example cardtwo opens the formula index.
        int[] cards = {R.id.cardone, R.id.cardtwo, R.id.cardthree, R.id.cardfour};
        Class<?>[] screens = {trigonometrycalculator.class, formulas.class, functions.class, trigonometryTable.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // Each call pops one intent, so every loop pass sees only the intent from its own
            // card.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        shadowOf(home).clickMenuItem(R.id.item_settings);
        assertEquals(Settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
