/*
 * Shows how leg b of a right triangle follows from a stored hypotenuse c and angle β given in
 * degrees, using b = c · sin β. onCreate applies the saved theme and language before inflation,
 * loads an adaptive banner, and reads c and β from two private preference files. It then renders
 * the identity sin β = b/c, plus the substituted values, as LaTeX in two views. The night-mode
 * flag decides the theme, the triangle image and the LaTeX colours together. The options menu
 * opens the home or settings screen.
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

import static java.lang.Math.sin;
import static java.lang.Math.toRadians;

public class sidebcalsix extends AppCompatActivity {
    /**
     * Built in onCreate; loadBanner relies on it being assigned first.
     */
    private AdView madView;
    TextView mSidecC, degreeBeta, mFormula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Current Theme
        SharedPref sharedPref = new SharedPref(this);
        // Setting the theme must precede super.onCreate and setContentView for the inflated views
        // to use it.
        if (sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else setTheme(R.style.AppTheme);
        // Language
        loadLocale();
        // Layout
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        // By this point loadLocale has set the resource locale and default locale, so strings and
        // number formatting follow the saved language.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sidebcalsix);
        // Initialize Layout
        JLatexMathView mSonuc = findViewById(R.id.sonucview);
        JLatexMathView mHesap = findViewById(R.id.calculaview);
        mSidecC = findViewById(R.id.sideccal);
        degreeBeta = findViewById(R.id.betacal);
        mFormula = findViewById(R.id.formula);
        ImageView mImage = findViewById(R.id.img);
        FrameLayout adContainerView = findViewById(R.id.adView);
        // Triangle Picture
        if (sharedPref.loadNightModeState()) { mImage.setImageResource(R.drawable.right_triangle_night); }
        else mImage.setImageResource(R.drawable.right_triangle);
        // Banner Load
        madView = new AdView(this);
        // The unit id is required before loadAd and is taken from string resources.
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();
        // Data Format
        NumberFormat formatter = NumberFormat.getNumberInstance();
        // Allows at most four fraction digits with half-even rounding; for example 0.8660254 is
        // shown as "0.866", because trailing zeros are dropped.
        formatter.setMaximumFractionDigits(4);
        // Data Call
        SharedPreferences preferencesHypToSix = getSharedPreferences("hyptocsix", MODE_PRIVATE);
        // Defaults to 0 when no value is stored, giving c = 0 and hence b = 0.
        double mHypToSix = preferencesHypToSix.getFloat("hyptocsixx", 0);
        SharedPreferences preferencesBetaSix = getSharedPreferences("degreebetasix", MODE_PRIVATE);
        // The angle is read in degrees, defaulting to 0; β = 0 gives sin 0 = 0 and b = 0.
        double mBetaSix = preferencesBetaSix.getFloat("degreebetasixx", 0);
        // Calculation
        mSidecC.setText("c = " + formatter.format(mHypToSix));
        degreeBeta.setText("β = " + formatter.format(mBetaSix));
        // toRadians converts degrees because Math.sin expects radians. β = 30 gives
        // 0.49999999999999994, which the formatter rounds to 0.5.
        double mSinBeta = sin(toRadians(mBetaSix));
        // The sine is evaluated again here; for c = 10 and β = 30 the result is just under 5 and
        // is shown as 5.
        double mSideb = sin(toRadians(mBetaSix)) * mHypToSix;
        // Layout Color
        if (sharedPref.loadNightModeState()) {
            // Night mode draws lime green and white; the else branch repeats the same LaTeX in red
            // and black.
            mSonuc.setLatexDrawable(
                    JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\;\\beta = \\frac{b}{c}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{b = c . sin\\;\\beta}$$")
                            .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                            .color(getResources().getColor(R.color.colorLimeGreen))
                            .padding(5)
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());
            // Three lines separated by LaTeX breaks; for c = 10 and β = 30 they read b = 10 . sin
            // 30, b =10 . 0.5 and b =5.
            mHesap.setLatexDrawable(
                    JLatexMathDrawable.builder("$$\\texttt\\textrm{b = " + formatter.format(mHypToSix)
                            + " . sin " +  formatter.format(mBetaSix) + "}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{b ="
                            + (formatter.format(mHypToSix)) + " . " + formatter.format(mSinBeta) +
                            "}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{b =" + formatter.format(mSideb) + "}$$")
                            .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                            .padding(5)
                            .color(getResources().getColor(R.color.white))
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());
        } else {
            mSonuc.setLatexDrawable(
                    JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\;\\beta = \\frac{b}{c}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{b = c . sin\\;\\beta}$$")
                            .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                            .color(getResources().getColor(R.color.colorRed))
                            .padding(5)
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());
            mHesap.setLatexDrawable(
                    JLatexMathDrawable.builder("$$\\texttt\\textrm{b = " + formatter.format(mHypToSix)
                            + " . sin " +  formatter.format(mBetaSix) + "}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{b ="
                            + (formatter.format(mHypToSix)) + " . " + formatter.format(mSinBeta) +
                            "}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{b =" + formatter.format(mSideb) + "}$$")
                            .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                            .padding(5)
                            .color(getResources().getColor(R.color.black))
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());
        }
    }
    // Language Function
    private void loadLocale() {
        // The code under "My_Lang" in "Settings" selects the language, with "en" when nothing is
        // saved.
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang","en");
        setLocale(language);
    }
    private void setLocale(String lang) {
        // Setting the default locale also changes how every later NumberFormat formats numbers.
        // The fresh Configuration holding only that locale is then pushed into this activity's
        // resources.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

    }
    // Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater menuInflater = getMenuInflater();
        // menu_sub supplies the home and settings items checked in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks always run; this activity is not finished, and the super result is returned
        // either way.
        if (item.getItemId() == R.id.item_home){
            Intent mhome = new Intent(this, MainPage.class);
            startActivity(mhome);
        }
        if (item.getItemId() == R.id.item_settings){
            Intent setsettings = new Intent(this, Settings.class);
            startActivity(setsettings);
        }
        return super.onOptionsItemSelected(item);
    }
    // Adaptive Banner Sizing Codes
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give the dp width the adaptive banner API expects; the cast
        // drops the fraction, so 392.7 becomes 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size is set before loadAd, which sends an AdRequest with no extras.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
