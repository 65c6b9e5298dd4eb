/*
 * Tests the formula index and the formula pages with Robolectric. The first test clicks each index
 * card in turn, opens the started page and checks its ad frame and its content, which is either a
 * drawn formula or an image. It then checks that the previous, next and back actions start the
 * neighbouring pages or the index. The second test turns on night mode through the "filename"
 * preferences and checks the night image and the menu items. `next` and `find` read the next
 * started intent and search the view tree.
 */
package com.melvolix.trigonometrycalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ru.noties.jlatexmath.JLatexMathView;

public class FormulaPagesTest extends AppTest {

    /**
     * Must list the pages in the same order as formulas.pages, because entry i is reached through
     * the card named "card" + (i + 1).
     */
    private static final Class<?>[] CHAIN = {
            trigonometricrations.class, signQuadrants.class, unitCircle.class, trigonometricGraphs.class,
            reciprocalIdentities.class, tangentCotangentIdentities.class, pythagoreantheorem.class,
            pythagoreanIdentities.class, oppositeAngle.class, cofunctionIdentities.class,
            supplmentaryAngleIdentities.class, angleAdditionSubtractionIdentities.class, doubleAngleFormulas.class,
            halfAngleFormulas.class, productSumFormulas.class, sumProductFormulas.class, sinLaw.class, cosLaw.class,
            tangentsLaw.class
    };

    @Test
    public void indexCardsOpenEachPageAndItsCardsStepTheChain() {
        formulas index = Robolectric.buildActivity(formulas.class).setup().get();
        for (int i = 0; i < CHAIN.length; i++) {
            // The card id is looked up by name. If a name such as "card20" is missing,
            // getIdentifier returns 0, findViewById returns null and performClick throws a
            // NullPointerException.
            index.findViewById(index.getResources().getIdentifier("card" + (i + 1), "id", index.getPackageName()))
                    .performClick();
            Activity page = open(index, CHAIN[i].asSubclass(Activity.class));
            // Each page must put the AdView as the first child of its adView frame.
            assertTrue(((ViewGroup) page.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
            // The view tree is searched depth-first from the decor view. A page without a
            // JLatexMathView must instead show a drawable in R.id.img.
            JLatexMathView latex = find(page.getWindow().getDecorView(), JLatexMathView.class);
            if (latex != null) {
                assertFalse(CHAIN[i].getSimpleName(), LatexText.of(latex).isEmpty());
                // LatexText drops spaces and reads a fraction as its numerator followed by its
                // denominator, so one half appears as "12".
                if (CHAIN[i] == productSumFormulas.class) { // cos x * sin y = 1/2 [sin(x + y) - sin(x - y)]
                    assertTrue(LatexText.of(latex).contains("cosx\u00a4siny=12\u00a3sin\u00a1x+y"));
                }
            } else {
                assertNotNull(CHAIN[i].getSimpleName(), ((ImageView) page.findViewById(R.id.img)).getDrawable());
            }
            // The first page has no previous target and the last has no next target, so those
            // clicks are skipped at both ends of the chain.
            if (i > 0) {
                page.findViewById(R.id.onceki).performClick();
                // next() consumes the started intent, so the following assertion sees only the
                // intent from the next click.
                assertEquals(CHAIN[i - 1].getName(), next(page).getComponent().getClassName());
            }
            if (i < CHAIN.length - 1) {
                page.findViewById(R.id.sonraki).performClick();
                assertEquals(CHAIN[i + 1].getName(), next(page).getComponent().getClassName());
            }
            ((ComponentActivity) page).getOnBackPressedDispatcher().onBackPressed();
            // Back must start the index explicitly and also finish the page.
            assertEquals(formulas.class.getName(), next(page).getComponent().getClassName());
            assertTrue(CHAIN[i].getSimpleName(), page.isFinishing());
        }
    }

    @Test
    public void pageOpensInNightModeAndBackAndMenuLeaveIt() {
        // commit writes the value synchronously, so it is already saved when the index and the
        // page read the theme in onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE)
                .edit().putBoolean("Themes", true).commit();
        formulas index = Robolectric.buildActivity(formulas.class).setup().get();
        index.findViewById(R.id.card1).performClick();
        trigonometricrations page = open(index, trigonometricrations.class);

        ImageView sine = page.findViewById(R.id.sinimg);
        // getCreatedFromResId tells which resource the drawable was loaded from; with night mode
        // on, sinus_night is expected.
        assertEquals(R.drawable.sinus_night, shadowOf(sine.getDrawable()).getCreatedFromResId());
        assertFalse(LatexText.of(page.findViewById(R.id.formulas)).isEmpty());

        page.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(formulas.class.getName(), next(page).getComponent().getClassName());
        // The page's menu is still clicked after back, and home and settings must each start their
        // own screen.
        shadowOf(page).clickMenuItem(R.id.item_home);
        assertEquals(MainPage.class.getName(), next(page).getComponent().getClassName());
        shadowOf(page).clickMenuItem(R.id.item_settings);
        assertEquals(Settings.class.getName(), next(page).getComponent().getClassName());
    }

    /**
     * Pops the oldest intent that has not yet been read; with none left it returns null, and the
     * callers' getComponent would throw.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the first view of the given type in pre-order, the view itself included, or null
     * when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
