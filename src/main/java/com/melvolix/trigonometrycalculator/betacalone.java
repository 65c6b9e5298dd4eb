/*
 * Shows how angle beta of a right triangle is found from its two legs a and b with the inverse
 * tangent. Both legs are read as floats from separate SharedPreferences files and shown in labels.
 * onCreate first applies the saved night-mode theme and language, then inflates the layout,
 * attaches and loads a banner ad, and renders the formula and the worked steps with JLatexMath.
 * The night-mode flag chooses the theme, the triangle picture and the text colours, and it is read
 * only in onCreate, so a change shows only when the activity is created again.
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

public class betacalone extends AppCompatActivity {

    TextView mFormula, mSideaC, mSidebC;

    /**
     * Created and attached in onCreate, then sized and loaded by loadBanner through this field.
     */
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setTheme is called before super.onCreate because a theme set after the views are
        // inflated would not restyle them.
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()) setTheme(R.style.DarkTheme);
        else setTheme(R.style.AppTheme);

        // Must precede setContentView so that localized resources and the NumberFormat below use
        // the stored language.
        loadLocale();

        // requireNonNull fails fast with NullPointerException if the current theme has no support
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betacalone);

        JLatexMathView sonucview = findViewById(R.id.sonucview);
        JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mFormula = findViewById(R.id.formula);
        ImageView imgtriangle = findViewById(R.id.img);
        FrameLayout layAdview = findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()) {
            imgtriangle.setImageResource(R.drawable.right_triangle_night);
        } else {
            imgtriangle.setImageResource(R.drawable.right_triangle);
        }

        // The banner's size is not known until getAdSize measures the screen, so the AdView is
        // built here instead of in the layout.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        layAdview.addView(madView);
        loadBanner();

        // Default-locale number format capped at four fraction digits: 1.333333 becomes 1.3333,
        // and trailing zeros are dropped.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(4);

        SharedPreferences settingsSidea = getSharedPreferences("sidea", MODE_PRIVATE);
        // A missing key yields 0, so with nothing saved both legs are 0 and the later ratio is
        // 0/0.
        double sidea = settingsSidea.getFloat("sideax", 0);

        SharedPreferences settingsSideb = getSharedPreferences("sideb", MODE_PRIVATE);
        double sideb = settingsSideb.getFloat("sidebx", 0);

        mSideaC.setText("a = " + nf.format(sidea));
        mSidebC.setText("b = " + nf.format(sideb));

        // b/a is tan beta; a = 3 and b = 4 give 1.3333 once formatted. With a = 0 and b > 0 it is
        // Infinity, and with both 0 it is NaN, rather than an exception.
        double beta_result = sideb / sidea;
        // atan returns radians between −π/2 and π/2, which the factor 180/π turns into degrees:
        // 4/3 gives about 0.9273 rad, shown as 53.1301, and Infinity gives exactly 90.
        double beta_degree = Math.atan(beta_result) * (180 / Math.PI);

        // Both branches draw identical LaTeX; only the colours change, lime green and white for
        // dark, red and black for light.
        if (sharedPref.loadNightModeState()) {
            // Two display blocks, tan β = b/a and its inverse form, separated by escaped line
            // breaks with ~ spacers.
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{tan\\;\\beta = \\frac{b}{a}}" +
                    "$$\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = tan^{-1} \\left( \\frac{b}{a} \\right)}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            // Worked steps: the raw legs, the ratio b/a, then beta in degrees, all formatted by nf
            // so they match the labels above.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{\\beta = tan^{-1}" +
                    " \\left( \\frac{" + nf.format(sideb) + "}{" + nf.format(sidea) + "} \\right)}$$" +
                    "\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = tan^{-1} \\left(" + nf.format(beta_result) +
                    "\\right)}$$" + "\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = " + nf.format(beta_degree) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.white)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        } else {
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{tan\\;\\beta = \\frac{b}{a}}" +
                    "$$\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = tan^{-1} \\left( \\frac{b}{a} \\right)}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.colorRed)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{\\beta = tan^{-1}" +
                    " \\left( \\frac{" + nf.format(sideb) + "}{" + nf.format(sidea) + "} \\right)}$$" +
                    "\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = tan^{-1} \\left(" + nf.format(beta_result) +
                    "\\right)}$$" + "\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = " + nf.format(beta_degree) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.black)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }
    }

    /**
     * Loads the My_Lang code from the Settings preferences, with "en" when none is stored, and
     * sets it as the default locale and on this activity's resources.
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
        // The sub-page menu holds the home and settings items that onOptionsItemSelected checks.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts the home or settings screen without finishing this one, so Back comes back here;
        // super still receives every item.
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

        // Width in dp, because the anchored adaptive size is requested in dp: for example 720 px
        // at density 2.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Order matters: setAdSize must be called before loadAd, and the ad unit id was already set in
     * onCreate.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
