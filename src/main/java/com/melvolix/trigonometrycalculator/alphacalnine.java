/*
 * Shows how angle alpha of a right triangle follows from side b and hypotenuse c, both read from
 * private preferences, and renders the working as LaTeX. onCreate applies the saved theme and
 * language before inflating the layout, picks a day or night triangle image, attaches a banner ad,
 * then computes the values and fills two formula views whose colours follow the night mode flag.
 * loadLocale, getAdSize and loadBanner are helpers called only from onCreate, while the menu
 * callbacks open the home or settings screen.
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
import android.view.MenuInflater;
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

public class alphacalnine extends AppCompatActivity {

    private com.google.android.gms.ads.AdView madView;

    TextView mSidebC, mSidecC, mFormula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //grab shared preferences from night mode switch if saved any
        SharedPref mSharedPref = new SharedPref(this);

        // if nightMode is true then set activity theme to night mode
        if(mSharedPref.loadNightModeState()){
            // The theme must be set before setContentView so the inflated views pick up the dark
            // or light styles.
            setTheme(R.style.DarkTheme);
        }

        // else set theme to light mode
        else{
            setTheme(R.style.AppTheme);
        }

        //grab language from shared preferences and setLocale method
        loadLocale();
        // requireNonNull throws a NullPointerException if the applied theme provides no support
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphacalnine);

        final JLatexMathView mMessage = findViewById(R.id.sonucview);
        final JLatexMathView mCalcul = findViewById(R.id.calculaview);
        mSidebC = findViewById(R.id.sidebcal);
        mSidecC = findViewById(R.id.sideccal);
        mFormula = findViewById(R.id.formula);
        ImageView mImg = findViewById(R.id.img);
        final FrameLayout mAdView = findViewById(R.id.adView);

        // if night mode is true, set dark mode image
        if(mSharedPref.loadNightModeState()){
            mImg.setImageResource(R.drawable.right_triangle_night);
        }

        // else set default image
        else{
            mImg.setImageResource(R.drawable.right_triangle);
        }

        // The AdView is built in code and placed inside the FrameLayout; its unit id has to be set
        // before loadBanner issues the request.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        mAdView.addView(madView);
        loadBanner();

        // create formatter to round decimals up to 4 points
        final NumberFormat df = NumberFormat.getNumberInstance();
        // NumberFormat.getNumberInstance uses the default locale, which loadLocale has just set,
        // so the decimal separator follows the chosen language; values are rounded to at most four
        // fraction digits.
        df.setMaximumFractionDigits(4);

        SharedPreferences sideB = getSharedPreferences("sidebnine", Context.MODE_PRIVATE);
        // getFloat returns 0 when the key was never saved, and the float is widened to double, so
        // the shown value carries float precision.
        double PreferedSideB = sideB.getFloat("sidebninex", 0);

        SharedPreferences hyp = getSharedPreferences("hyptocnine", Context.MODE_PRIVATE);
        double PreferedHyp = hyp.getFloat("hyptocninex", 0);

        mSidebC.setText("b = "+df.format(PreferedSideB));
        mSidecC.setText("c = "+df.format(PreferedHyp));

        double c2 = Math.pow(PreferedHyp, 2);
        double b2 = Math.pow(PreferedSideB, 2);

        // a holds c squared minus b squared; if c is smaller than b this is negative and Math.sqrt
        // yields NaN, which then flows into the formatted output.
        double a = c2 - b2;
        double a2 = Math.sqrt(a);
        double cos = PreferedSideB/PreferedHyp;
        // Alpha is obtained as atan(a/b) converted to degrees. Example: b = 4, c = 5 gives a = 25
        // - 16 = 9, a2 = 3, cos = 0.8 and result = atan(0.75) * 57.2958, about 36.8699. With both
        // preferences at 0, cos and the atan argument are 0/0, giving NaN.
        double result = Math.atan(a2/PreferedSideB)*(180.0/Math.PI);

        // if nightMode is true, set the mathmessages to following text
        if(mSharedPref.loadNightModeState()){
            // In night mode the general formulas are drawn in lime green and the worked values in
            // white; the day branch below uses red and black.
            mMessage.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{cos\\;\\alpha = \\frac{b}{c}}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = cos^{-1}\\left( \\frac{b}{c} \\right)}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            // Three stacked lines show the substituted fraction, the computed ratio and the final
            // angle, each separated by LaTeX line breaks.
            mCalcul.setLatexDrawable(JLatexMathDrawable.builder("$$"
                    + "\\texttt\\textrm{\\alpha = cos^{-1}\\left( \\frac{" +
                    df.format(PreferedSideB) + "}{" +
                    df.format(PreferedHyp) + "}\\right)}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = cos^{-1}\\left(" + df.format(cos) + "\\right)}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = " + df.format(result) + "}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }
        // else set them the default colour
        else{
            mMessage.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{cos\\;\\alpha = \\frac{b}{c}}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = cos^{-1}\\left( \\frac{b}{c} \\right)}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            mCalcul.setLatexDrawable(JLatexMathDrawable.builder("$$"
                    + "\\texttt\\textrm{\\alpha = cos^{-1}\\left( \\frac{" +
                    df.format(PreferedSideB) + "}{" +
                    df.format(PreferedHyp) + "}\\right)}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = cos^{-1}\\left(" + df.format(cos) + "\\right)}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = " + df.format(result) + "}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------//
    //load user's language from the preferences

    private void loadLocale() {

        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang","en");
        // The saved language code defaults to "en" when none has been stored.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // updateConfiguration changes this activity's resources in place, which is why loadLocale
        // runs before setContentView loads any strings.
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    @Override
    // adds menu items to the app bar on our top of the activity
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuinflater = getMenuInflater();
        menuinflater.inflate(R.menu.menu_sub, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override

    //handles button clicks for actions for buttons in the app bar on our top
    public boolean onOptionsItemSelected(MenuItem item) {

        // Two separate checks rather than an else chain, and the superclass result is returned
        // whether or not an item matched.
        if(item.getItemId() == R.id.item_home)
            startActivity(new Intent(this, MainPage.class));

        if(item.getItemId() == R.id.item_settings)
            startActivity(new Intent(this, Settings.class));

        return super.onOptionsItemSelected(item);
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density gives the width in dp that the adaptive banner expects; for
        // example 1080 px at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        // return the Anchored Adaptive Banner size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // load the banner.
    private void loadBanner() {

        // A fresh default request is built on each call; the size must be set on madView before
        // loadAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        madView.setAdSize(adSize);

        // Load the anchored adaptive ad for initial orientation.
        madView.loadAd(adRequest);
    }
}
