/*
 * Computes the area of the triangle in the layout's picture from a stored side b and a stored
 * angle in degrees: a is derived as b·tan(angle), and the area as a·b/2. onCreate applies the
 * saved theme and language first, attaches a banner sized by loadBanner and getAdSize, then reads
 * the inputs and shows the results. Side values appear as text, and the general formula and each
 * worked step are drawn as LaTeX. A value missing from the preference files reads as 0, which
 * gives a = 0 and an area of 0.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class areacalfour extends AppCompatActivity {

    /**
     * Only mSideaC and mSidebC receive text here, set to the derived a and the stored b; all four
     * are bound in onCreate after setContentView.
     */
    TextView mSideaC , mSidebC , mArea , mFormula;
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()) {
            // The theme has to be set before super.onCreate and setContentView so that the
            // inflated views take its colours.
            setTheme(R.style.DarkTheme);
        } else setTheme(R.style.AppTheme);
        // Runs before setContentView so strings resolve in the saved language, and before
        // NumberFormat.getNumberInstance below so numbers use that locale's separators.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areacalfour);

        JLatexMathView sonucview = findViewById(R.id.sonucview);
        JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mArea = findViewById(R.id.areacal);
        mFormula = findViewById(R.id.formula);
        ImageView imageView = findViewById(R.id.img);
        FrameLayout adContainerView = findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()) {
           imageView.setImageResource(R.drawable.right_triangle_night);
        } else imageView.setImageResource(R.drawable.right_triangle);

        //Adds the banner
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        // Called only after madView has an ad unit id and sits in its container, because
        // loadBanner sizes and loads that same view.
        loadBanner();

        //Gets user inputs
        NumberFormat format = NumberFormat.getNumberInstance();
        // Keeps at most four decimals and rounds the rest, so 2.309401 is shown as 2.3094;
        // separators follow the default locale set by loadLocale.
        format.setMaximumFractionDigits(4);
        SharedPreferences prefs = getSharedPreferences("sidebfour",
                Context.MODE_PRIVATE);
        // Returns 0 when nothing was stored under this key.
        float sideb = prefs.getFloat("sidebfourx" , 0);

        SharedPreferences prefsc = getSharedPreferences("degreealfafour",
                Context.MODE_PRIVATE);
        float degreealfa = prefsc.getFloat("degreealfafourx" , 0);
        // The angle is converted from degrees before tan is taken; for b = 4 and 30 degrees, tan
        // is about 0.57735, so a is about 2.3094.
        double calda = sideb * Math.tan(Math.toRadians(degreealfa));

        mSideaC.setText("a = " + format.format(calda));
        mSidebC.setText("b = " + format.format(sideb));

        //Does the calculations
        double result = calda * sideb;
        // Continuing the example, result is about 9.2376 and the area calc is about 4.6188.
        double calc = result / 2;

        //Prints the formulas
        if (sharedPref.loadNightModeState()) {
            sonucview.setLatexDrawable(
                    JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$")
                             .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                            .padding(5)
                            .color(getResources().getColor(R.color.colorLimeGreen))
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());

            // Builds three display lines joined by LaTeX line breaks: the values put into the
            // formula, the product over 2, and the final area, e.g. A = (2.3094 . 4)/2, then A =
            // 9.2376/2, then A = 4.6188. Every number passes through the four-decimal format, so
            // the shown steps are rounded.
            calculaview.setLatexDrawable(
                    JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{" + format.format(calda) + "." + format.format(sideb) + "}{2}}$$" + "\\\\~" + "\\\\~" + "\\\\" + "$$\\texttt\\textrm{A = \\frac{" + format.format(result) + "}{2}}$$" + "\\\\~" + "\\\\~" + "\\\\" + "$$\\texttt\\textrm{A =" + format.format(calc) + "}$$")
                            .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                            .padding(5)
                            .color(getResources().getColor(R.color.white))
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());
        } else {
            // The light theme uses the same strings, with red for the formula and black for the
            // worked steps.
            sonucview.setLatexDrawable(
                    JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$")
                            .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                            .padding(5)
                            .color(getResources().getColor(R.color.colorRed))
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());

            calculaview.setLatexDrawable(
                    JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{" + format.format(calda) + "." + format.format(sideb) + "}{2}}$$" + "\\\\~" + "\\\\~" + "\\\\" + "$$\\texttt\\textrm{A = \\frac{" + format.format(result) + "}{2}}$$" + "\\\\~" + "\\\\~" + "\\\\" + "$$\\texttt\\textrm{A =" + format.format(calc) + "}$$")
                            .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                            .padding(5)
                            .color(getResources().getColor(R.color.black))
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());
        }
    }

    //Initiates the default locale
    private void loadLocale() {
        // Reads the language code saved under My_Lang and falls back to en when none is stored.
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //Defines the menu button
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //Defines the actions on each item on the menu
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        //Home
        if (item.getItemId() == R.id.item_home) {
            // Starts the new screen without finishing this one.
            Intent intent = new Intent(this, MainPage.class);
            startActivity(intent);

        }

        //Settings
        if (item.getItemId() == R.id.item_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        }

        // Both items fall through to the superclass result instead of returning true themselves.
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.625 is 411.43,
        // which is truncated to 411.
        int adWidth = (int) (widthPixels / density);

        // Use the anchored adaptive banner ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest request = new AdRequest.Builder()
                .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        madView.setAdSize(adSize);

        // Start loading the ad in the background.
        madView.loadAd(request);
    }
}
