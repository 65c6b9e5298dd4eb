/*
 * Builds the index screen of the formula pages. It applies the saved theme and language, then
 * gives each card a click listener that starts the formula page at the same position. The `cards`
 * and `pages` arrays are parallel and are paired only by index. The options menu leads to the home
 * and settings screens.
 */
package com.melvolix.trigonometrycalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.Objects;

/**
 * Index of the formula pages. Card n opens the n-th page of the chain that the pages' own previous
 * and next cards step through.
 */
public class formulas extends AppCompatActivity {

    /**
     * Entry i must sit at the same index as the page it opens in `pages`. The loop in onCreate
     * runs over cards.length, so a card added without a matching page throws
     * ArrayIndexOutOfBoundsException when the screen opens.
     */
    private final int[] cards = {
            R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6, R.id.card7,
            R.id.card8, R.id.card9, R.id.card10, R.id.card11, R.id.card12, R.id.card13,
            R.id.card14, R.id.card15, R.id.card16, R.id.card17, R.id.card18, R.id.card19
    };
    /**
     * The order here decides which card opens which page, and FormulaPagesTest.CHAIN repeats the
     * same order to check it.
     */
    private final Class<?>[] pages = {
            trigonometricrations.class, signQuadrants.class, unitCircle.class,
            trigonometricGraphs.class, reciprocalIdentities.class, tangentCotangentIdentities.class,
            pythagoreantheorem.class, pythagoreanIdentities.class, oppositeAngle.class,
            cofunctionIdentities.class, supplmentaryAngleIdentities.class,
            angleAdditionSubtractionIdentities.class, doubleAngleFormulas.class,
            halfAngleFormulas.class, productSumFormulas.class, sumProductFormulas.class,
            sinLaw.class, cosLaw.class, tangentsLaw.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale go before super.onCreate, as on every other screen.
        SharedPref sharedPref = new SharedPref(this);
        // True selects DarkTheme and false selects AppTheme; FormulaPagesTest turns night mode on
        // by saving "Themes" as true in the "filename" preferences.
        if (sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        // The language must be applied before setContentView, so that the inflated layout's
        // strings come from the chosen locale.
        loadLocale();
        // requireNonNull makes a theme without a support action bar fail at this point with a
        // NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formulas);

        // Card i+1 in the layout becomes pages[i]; for example card1 opens trigonometricrations
        // and card19 opens tangentsLaw.
        for (int i = 0; i < cards.length; i++) {
            // The loop index is not effectively final, so the page is copied into a final local
            // that the anonymous listener can capture.
            final Class<?> page = pages[i];
            findViewById(cards[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(formulas.this, page));
                }
            });
        }
    }

    /**
     * Reads "My_Lang" from the "Settings" preferences, falling back to "en" when nothing was
     * saved. It makes that locale both the JVM default and the resources' locale, so string
     * lookups and number formatting follow it; SettingsTest saves "tr" here by choosing row 1.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu_sub holds item_home and item_settings, the two ids that
        // onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.item_home) {
            startActivity(new Intent(formulas.this, MainPage.class));
        }
        // The two ids are checked with separate ifs, and either way the call falls through to
        // super, whose result is returned.
        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(formulas.this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }
}
