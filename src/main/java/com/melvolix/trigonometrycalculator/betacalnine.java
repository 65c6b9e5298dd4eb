/*
 * Shows how angle beta of a right triangle follows from side b and hypotenuse c, both read as
 * floats from their own SharedPreferences files. onCreate applies the saved night-mode theme and
 * language, inflates the layout and starts a banner ad. It then derives side a, the ratio b/c and
 * beta in degrees, and renders the general formula and the substituted steps as LaTeX. The
 * night-mode flag from SharedPref is read three times and picks the theme, the triangle picture
 * and the text colours. loadLocale, getAdSize and loadBanner are helpers called only from
 * onCreate.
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

public class betacalnine extends AppCompatActivity {

    /**
     * Built in onCreate and kept as a field so that loadBanner can size and load it after it has
     * been attached to the ad container.
     */
    private AdView madView;

    TextView mFormula, mSidebC, mSidecC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, or the layout inflates
        // with the default theme instead of the dark or light one.
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()) setTheme(R.style.DarkTheme);
        else setTheme(R.style.AppTheme);

        // Runs before setContentView so that the layout strings and the later NumberFormat both
        // use the stored language.
        loadLocale();

        // Throws NullPointerException if the theme in use supplies no support action bar;
        // otherwise it only hides the title text.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betacalnine);

        JLatexMathView sonucview = findViewById(R.id.sonucview);
        JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSidebC = findViewById(R.id.sidebcal);
        mSidecC = findViewById(R.id.sideccal);
        mFormula = findViewById(R.id.formula);
        ImageView imgtriangle = findViewById(R.id.img);
        FrameLayout layAdview = findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()) {
            imgtriangle.setImageResource(R.drawable.right_triangle_night);
        } else {
            imgtriangle.setImageResource(R.drawable.right_triangle);
        }

        // The AdView is created in code, added to the FrameLayout and loaded at once; its width
        // comes from the screen in getAdSize.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        layAdview.addView(madView);
        loadBanner();

        // Uses the default locale just set by loadLocale and keeps at most four decimals, so
        // 36.869897… shows as 36.8699 and 5.0 shows as 5.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(4);

        SharedPreferences settingsSidebninex = getSharedPreferences("sidebnine", MODE_PRIVATE);
        // getFloat returns 0 when the key is missing, so with nothing stored both b and c are 0;
        // the float is widened to double and keeps only float precision.
        double sidebnine = settingsSidebninex.getFloat("sidebninex", 0);

        SharedPreferences settingsHyptocninex = getSharedPreferences("hyptocnine", MODE_PRIVATE);
        double hyptocnine = settingsHyptocninex.getFloat("hyptocninex", 0);

        mSidebC.setText("b = " + nf.format(sidebnine));
        mSidecC.setText("c = " + nf.format(hyptocnine));

        // Adjacent side from Pythagoras, a = √(c² − b²); b = 3 and c = 5 give 4. If b exceeds c
        // the argument is negative, Math.sqrt returns NaN, and that NaN flows into beta_degree.
        double sidea = Math.sqrt((Math.pow(hyptocnine, 2)) - (Math.pow(sidebnine, 2)));
        // This is sin beta, shown in the middle step: 3 and 5 give 0.6. A c of 0 yields Infinity
        // or NaN here rather than an exception.
        double beta_result = sidebnine / hyptocnine;
        // atan(b / a) equals asin(b / c) in a right triangle; it is converted from radians to
        // degrees, so 3 and 5 give atan(0.75) ≈ 0.6435 rad ≈ 36.8699°.
        double beta_degree = Math.atan(sidebnine / sidea) * (180 / Math.PI);

        // The two branches build the same LaTeX and differ only in colour: lime green and white on
        // the dark theme, red and black on the light one.
        if (sharedPref.loadNightModeState()) {
            // Each $$…$$ pair is one displayed line, and the escaped line breaks with ~ spacers
            // between them leave blank lines.
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{sin\\;\\beta = \\frac{b}{c}}" +
                    "$$\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = sin^{-1}\\left( \\frac{b}{c} \\right)}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            // Substituted steps: the raw b and c, then b/c, then beta in degrees, each passed
            // through nf so the LaTeX shows the same rounding as the labels.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{\\beta = sin^{-1}" +
                    "\\left( \\frac{" + nf.format(sidebnine) + "}{" + nf.format(hyptocnine) + "}\\right)}$$" +
                    "\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = sin^{-1}\\left(" + nf.format(beta_result) +
                    "\\right)}$$" + "\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = " + nf.format(beta_degree) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.white)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        } else {
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{sin\\;\\beta = \\frac{b}{c}}" +
                    "$$\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = sin^{-1}\\left( \\frac{b}{c} \\right)}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.colorRed)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{\\beta = sin^{-1}" +
                    "\\left( \\frac{" + nf.format(sidebnine) + "}{" + nf.format(hyptocnine) + "}\\right)}$$" +
                    "\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = sin^{-1}\\left(" + nf.format(beta_result) +
                    "\\right)}$$" + "\\\\~\\\\~\\\\$$" + "\\texttt\\textrm{\\beta = " + nf.format(beta_degree) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.black)).align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }
    }

    /**
     * Reads the language code stored under My_Lang in the Settings preferences, defaulting to
     * "en", and applies it both as the JVM default locale and to this activity's resource
     * configuration.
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
        // Inflates the shared sub-page menu that carries the home and settings items handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each matching item starts a new activity without finishing this one, so Back returns
        // here; super is called for every item.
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

        // The adaptive banner API takes its width in dp, so the pixels are divided by density;
        // 1080 px at density 2.625 gives 411.43, which the cast truncates to 411.
        int adWidth = (int) (widthPixels / density);

        // The ads SDK picks the banner height for that width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The ad unit id is set in onCreate before this runs, and setAdSize has to come before loadAd
     * on this AdView.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
