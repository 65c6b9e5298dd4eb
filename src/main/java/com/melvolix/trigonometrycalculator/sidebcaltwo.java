/*
 * Shows how side b of a right triangle follows from side a and angle α, using b = a / tan α.
 * onCreate reads a and α from two preference files, shows them in text views, computes b, and
 * renders the general formula and the substituted steps as LaTeX. The SharedPref night-mode flag
 * is read three times: for the theme before inflation, for the triangle image, and for the LaTeX
 * colors. A footer banner ad is added to its container and loaded during onCreate through
 * loadBanner and getAdSize.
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

public class sidebcaltwo extends AppCompatActivity {

    TextView mSideaC, degreeAlpha, mFormula;

    private AdView madView;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setTheme must come before super.onCreate and setContentView so the views are inflated
        // with the chosen style.
        SharedPref sharedPref = new SharedPref(this);
        if(sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        // Applied before the layout is inflated so resource strings use the saved language.
        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sidebcaltwo);

        JLatexMathView mSonuc = findViewById(R.id.sonucview);
        JLatexMathView mHesaplama = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);

        degreeAlpha = findViewById(R.id.alfacal);
        mFormula = findViewById(R.id.formula);
        ImageView mImage = findViewById(R.id.img);
        FrameLayout adContainerView = findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()) {
            mImage.setImageResource(R.drawable.right_triangle_night);
        } else {
            mImage.setImageResource(R.drawable.right_triangle);
        }

        // The AdView is created in code, attached to the FrameLayout from the layout, and then
        // loaded, so the container must exist in activity_sidebcaltwo.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // Built after loadLocale, so grouping and decimal symbols follow the chosen language; at
        // most four fractional digits are shown.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(4);
        SharedPreferences sharedPreferences = getSharedPreferences("sideatwo",MODE_PRIVATE);
        // Values are saved as floats and widened to double here; if nothing was saved, both a and
        // α read as 0.
        double sideA = sharedPreferences.getFloat("sideatwox", (float) 0.0);

        SharedPreferences sharedPreferences2 = getSharedPreferences("degreealphatwo",MODE_PRIVATE);
        double degreeAlphaSum = sharedPreferences2.getFloat("degreealphatwox", (float) 0.0);

        mSideaC.setText("a = " + format.format(sideA));
        degreeAlpha.setText("α = " + format.format(degreeAlphaSum));

        // α is given in degrees and converted to radians for Math.tan. Example: a = 2 and α = 60
        // give tan ≈ 1.7320508 and b ≈ 1.1547005, shown as 1.1547. At α = 0 the tangent is 0, so b
        // is Infinity for a positive a and NaN when a is also 0, as with the defaults.
        double computedTan = Math.tan(Math.toRadians(degreeAlphaSum));
        double sideB = sideA/computedTan;

        // The two branches share the same LaTeX text; night mode uses lime green and white, the
        // other branch red and black.
        if (sharedPref.loadNightModeState()) {

            mSonuc.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{tan\\;\\alpha = \\frac{a}{b}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b = \\frac{a}{tan\\;\\alpha}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            // Three stacked lines: the fraction with a and α substituted, the fraction with tan α
            // already evaluated and rounded to four digits, then b. Because b uses the unrounded
            // tangent, its last digit can differ from dividing the shown numbers.
            mHesaplama.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{b = \\frac{" + format.format(sideA) + "}{tan " + format.format(degreeAlphaSum) + "}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b = \\frac{" + format.format(sideA) + "}{" + format.format(computedTan) + "}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b =" + format.format(sideB) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        } else {

            mSonuc.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{tan\\;\\alpha = \\frac{a}{b}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b = \\frac{a}{tan\\;\\alpha}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.colorRed))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            mHesaplama.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{b = \\frac{" + format.format(sideA) + "}{tan " + format.format(degreeAlphaSum) + "}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b = \\frac{" + format.format(sideA) + "}{" + format.format(computedTan) + "}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{b =" + format.format(sideB) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        }

    }

    /**
     * Reads My_Lang from the Settings preferences with en as the fallback, then sets that locale
     * as the process default and on this activity's resources.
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
        // The checks are independent; items other than home and settings fall through to the
        // superclass, whose result is always returned.
        if (item.getItemId() == R.id.item_home){
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts the screen width from pixels to dp, truncating, since the anchored adaptive banner
     * is requested in dp: 1440 px at density 3.5 gives 411.4, passed as 411.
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
     * setAdSize is called before loadAd so the request goes out with a size.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
