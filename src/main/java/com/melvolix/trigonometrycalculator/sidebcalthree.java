/*
 * Shows how side b of a right triangle follows from side a and angle β, using b = a · tan β.
 * onCreate reads a and β from two preference files, shows them in two text views, computes b, and
 * renders two LaTeX blocks. One block holds the general relation and the other the substituted
 * steps ending in the result. The night-mode flag from SharedPref picks the theme before the
 * layout is inflated, then the triangle image and the LaTeX colors. A footer banner ad is sized by
 * getAdSize and requested by loadBanner during onCreate.
 */
package com.melvolix.trigonometrycalculator;

import android.annotation.SuppressLint;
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

public class sidebcalthree extends AppCompatActivity {

    TextView mSideaC, degreeBeta, mFormula;
    private AdView madView;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would not pick up the dark or light style.
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        // Runs before the layout is inflated so resource strings come out in the saved language.
        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sidebcalthree);

        JLatexMathView mSonuc = findViewById(R.id.sonucview);
        JLatexMathView mHesaplama = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);

        degreeBeta = findViewById(R.id.betacal);
        mFormula = findViewById(R.id.formula);
        ImageView mImage = findViewById(R.id.img);
        FrameLayout adContainerView = findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()) {
            mImage.setImageResource(R.drawable.right_triangle_night);
        } else {
            mImage.setImageResource(R.drawable.right_triangle);
        }

        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // Uses the default locale, which loadLocale has just replaced, so separators follow the
        // chosen language; values are rounded to at most four fractional digits.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(4);
        SharedPreferences sharedPreferences = getSharedPreferences("sideathree", MODE_PRIVATE);
        // The value is stored as a float and widened here, so a and β carry only float precision;
        // with no saved value both default to 0, which gives b = 0.
        double sideA = sharedPreferences.getFloat("sideathreex", (float) 0.0);

        SharedPreferences sharedPreferences2 = getSharedPreferences("degreebetathree", MODE_PRIVATE);
        double degreeSum = sharedPreferences2.getFloat("degreebetathreex", (float) 0.0);

        mSideaC.setText("a = " + format.format(sideA));
        degreeBeta.setText("β = " + format.format(degreeSum));

        // β is in degrees and is converted to radians for Math.tan. Example: a = 2 and β = 30 give
        // tan ≈ 0.57735 and b ≈ 1.1547005, shown as 1.1547. At β = 90 the radian value is not
        // exactly π/2, so b comes out huge but finite.
        double computedTan = Math.tan(Math.toRadians(degreeSum));
        double sideB = sideA*computedTan;

        // Both branches render the same text and differ only in color: lime green and white in
        // night mode, red and black otherwise.
        if (sharedPref.loadNightModeState()) {

            mSonuc.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{tan\\;\\beta = \\frac{b}{a}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b = tan\\;\\beta . a}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            // Each \\~\\~\\ piece in the LaTeX source puts the next formula on its own line. The
            // middle line shows tan β rounded to four digits, while b uses the unrounded tangent,
            // so the shown product and result can differ in the last digit.
            mHesaplama.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{b = tan" + format.format(degreeSum) + " . " + format.format(sideA) + "}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b = " + format.format(computedTan) + " . " + format.format(sideA) + "}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b =" + format.format(sideB) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        } else {

            mSonuc.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{tan\\;\\beta = \\frac{b}{a}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b = tan\\;\\beta . a}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.colorRed))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            mHesaplama.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{b = tan" + format.format(degreeSum) + " . " + format.format(sideA) + "}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b = " + format.format(computedTan) + " . " + format.format(sideA) + "}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b =" + format.format(sideB) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        }

    }

    /**
     * Reads the language code saved under My_Lang in the Settings preferences, falling back to en,
     * and sets it both as the JVM default locale and on this activity's resources.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_home) {
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The adaptive banner takes its width in dp, so the pixel width is divided by density and
     * truncated: 1080 px at density 2.75 gives 392.7, passed as 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size is set on the AdView before loadAd is called; the request carries no extra options.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
