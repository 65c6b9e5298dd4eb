/*
 * Shows angle beta of a right triangle as the complement of alpha, from the angle sum 180 = 90 + α
 * + β. Hypotenuse c and α are read as floats from their own SharedPreferences files and shown in
 * two labels, while the result uses α alone. onCreate applies the saved night-mode theme and
 * language before inflating, starts a banner ad, and renders the general rule and the substituted
 * steps with JLatexMath. The same night-mode flag picks the theme, the triangle picture and the
 * text colours.
 */
package com.melvolix.trigonometrycalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class betacalseven extends AppCompatActivity {

    /**
     * Kept as a field because it is created in onCreate but sized and loaded later in loadBanner.
     */
    private AdView madView;

    TextView degreeAlpha, mFormula, mSidecC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is chosen and set before super.onCreate so that the inflated views take the
        // dark or light styling.
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()) setTheme(R.style.DarkTheme);
        else setTheme(R.style.AppTheme);

        // The locale is applied before setContentView and before NumberFormat is created, so both
        // follow the stored language.
        loadLocale();

        // Throws NullPointerException when the theme provides no support action bar; otherwise
        // only the title is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betacalseven);

        JLatexMathView sonucview = findViewById(R.id.sonucview);
        JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSidecC = findViewById(R.id.sideccal);
        degreeAlpha = findViewById(R.id.alfacal);
        mFormula = findViewById(R.id.formula);
        ImageView imgtriangle = findViewById(R.id.img);
        FrameLayout layAdview = findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()) {
            imgtriangle.setImageResource(R.drawable.right_triangle_night);
        } else {
            imgtriangle.setImageResource(R.drawable.right_triangle);
        }

        // The banner is made in code and placed into the FrameLayout so that getAdSize can fit it
        // to the measured screen width.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        layAdview.addView(madView);
        loadBanner();

        // At most four decimals in the default locale, so 45.5 shows as 45.5 and 60.0 as 60.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(4);

        SharedPreferences settingshyptocsevenx = getSharedPreferences("hyptocseven", MODE_PRIVATE);
        // Both values default to 0 when their key is missing; α is expected in degrees, since it
        // is subtracted from 90.
        double hyptocseven = settingshyptocsevenx.getFloat("hyptocsevenx", 0);

        SharedPreferences settingsDegreealfa = getSharedPreferences("degreealfaseven", MODE_PRIVATE);
        double degreealfaseven = settingsDegreealfa.getFloat("degreealfasevenx", 0);

        mSidecC.setText("c = " + nf.format(hyptocseven));
        degreeAlpha.setText("α = " + nf.format(degreealfaseven));

        // The right angle takes 90 of the 180 degrees, so beta = 90 − α: 30 gives 60, and a
        // missing α (0) gives 90. An α above 90 gives a negative beta, which is shown as computed.
        double beta_result = 90 - degreealfaseven;

        // The dark and light branches render the same text and differ only in colour: lime green
        // and white, or red and black.
        if (sharedPref.loadNightModeState()) {
            // General rule on two display lines, the angle sum and then beta isolated, separated
            // by escaped line breaks with ~ spacers.
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{180 = 90 + \\alpha" +
                    " + \\beta}" + "$$\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = 180 - 90 - \\alpha}" +
                    "$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            // Substitutes the formatted α into the rule and then shows the resulting beta, using
            // nf so it matches the α label.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{\\beta = 180 - 90 - "
                    + nf.format(degreealfaseven) + "}" + "$$\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = " +
                    nf.format(beta_result) + "}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT).build());
        } else {
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{180 = 90 + \\alpha" +
                    " + \\beta}" + "$$\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = 180 - 90 - \\alpha}" +
                    "$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.colorRed)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{\\beta = 180 - 90 - "
                    + nf.format(degreealfaseven) + "}" + "$$\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = " +
                    nf.format(beta_result) + "}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT).build());
        }
    }

    /**
     * Applies the language saved under My_Lang in the Settings preferences, "en" if absent, to the
     * JVM default locale and to this activity's resources.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared sub-page menu whose home and settings items are handled below.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A new home or settings activity is started on top and this one stays in the back stack;
        // every item is still passed to super.
        if (item.getItemId() == R.id.item_home) {
            Intent intent = new Intent(this, MainPage.class);
            startActivity(intent);
        }
        if (item.getItemId() == R.id.item_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive banner API, truncating the fraction: 1440 px at
        // density 3.5 gives 411.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * setAdSize has to run before loadAd; the ad unit id was set in onCreate before this call.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
