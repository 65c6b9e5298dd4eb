/*
 * Works out side a of the right triangle from side b and angle β, using tan β = b/a, so a = b /
 * tan β. onCreate reads b and β from two private preference files and shows them in text views. It
 * then renders one LaTeX drawable with the general formula and a second with the substituted
 * numbers and the result, each rounded to at most four decimals. Theme, triangle image and formula
 * colors all come from the same saved night-mode flag. The language is applied before inflation,
 * so labels and number formatting follow it. A banner ad sized to the screen width is loaded, and
 * the menu opens the home or settings screen.
 */
package com.melvolix.trigonometrycalculator;

import android.app.Activity;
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

public class sideacalfive extends AppCompatActivity {

    TextView mSidebC, degreeBeta;

    TextView mFormula;
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and inflation so that the layout picks up the
        // dark or light attributes.
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()) setTheme(R.style.DarkTheme);
        else setTheme(R.style.AppTheme);

        // Runs before NumberFormat.getNumberInstance below, which uses the default locale set
        // here, so decimal and grouping separators follow the chosen language.
        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sideacalfive);

        JLatexMathView latexString = findViewById(R.id.sonucview);
        JLatexMathView mDescription = findViewById(R.id.calculaview);

        mSidebC = findViewById(R.id.sidebcal);
        degreeBeta = findViewById(R.id.betacal);
        mFormula = findViewById(R.id.formula);

        ImageView mImage = findViewById(R.id.img);
        FrameLayout adContainerView = findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()) mImage.setImageResource(R.drawable.right_triangle_night);
        else mImage.setImageResource(R.drawable.right_triangle);

        // The banner is created in code, given its unit id and attached to the container before
        // loadBanner sizes it and requests an ad.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // Formats every number shown on this screen with at most four fraction digits, default
        // half-even rounding and locale grouping. In English, for example, 1234.56789 prints as
        // "1,234.5679".
        NumberFormat yuvarla10lu2 = NumberFormat.getNumberInstance();
        yuvarla10lu2.setMaximumFractionDigits(4);

        // Both values are read as floats, with 0 as the default when nothing is saved, so opening
        // the screen without stored input gives b = 0 and β = 0.
        SharedPreferences prefs = getSharedPreferences("sidebfive", MODE_PRIVATE);
        float sidebfive = prefs.getFloat("sidebfivex", 0);
        SharedPreferences prefs2 = getSharedPreferences("degreebetafive", MODE_PRIVATE);
        float degreebetafive = prefs2.getFloat("degreebetafivex", 0);

        // Widening a float to double carries its binary error, but that error lies past the fourth
        // decimal. A stored 0.1f becomes 0.10000000149011612 and still prints as "0.1".
        double sidebCalcula = sidebfive;
        double degreeBetaCalcula = degreebetafive;

        mSidebC.setText("b = " + yuvarla10lu2.format(sidebCalcula));
        degreeBeta.setText("\u03B2 = " + yuvarla10lu2.format(degreeBetaCalcula));

        // For b = 5 and β = 45, tan β ≈ 1 and a ≈ 5, printed "5". For b = 3 and β = 30, tan β ≈
        // 0.57735 and a ≈ 5.19615, printed "5.1962". With β = 0 the divisor is 0, so a is infinite
        // for nonzero b and NaN when b is also 0, and the formatter prints its symbol for those
        // values.
        double betaToRad = Math.toRadians(degreeBetaCalcula);
        double betaTan = Math.tan(betaToRad);
        double sideAcalcula = sidebCalcula / betaTan;

        // In the dark theme the general formulas are drawn in lime green and the worked steps in
        // white.
        if (sharedPref.loadNightModeState()) {
            latexString.setLatexDrawable(JLatexMathDrawable.builder("$$" +
                            // #0 tangent
                            "\\texttt\\textrm{tan\\;\\beta = \\frac{b}{a}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            // #1 a
                            "$$" +
                            "\\texttt\\textrm{a = \\frac{b}{tan\\;\\beta}}" +
                            "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.colorLimeGreen)).padding(5).align(JLatexMathDrawable.ALIGN_LEFT).build());
            // Builds three lines by concatenation. The first substitutes b over "tan" plus the
            // degree value, the second puts b over the computed tangent, and the third gives the
            // result. The formatted strings go straight into the LaTeX text, so a grouping
            // separator or decimal comma shows in the rendered output exactly as formatted.
            mDescription.setLatexDrawable(JLatexMathDrawable.builder("$$" +
                            // #0 formula
                            "\\texttt\\textrm{a = \\frac{" +
                            yuvarla10lu2.format(sidebCalcula) +
                            "}{tan " +
                            // #1 value
                            yuvarla10lu2.format(degreeBetaCalcula) +
                            "}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            // #2 formula
                            "$$" +
                            "\\texttt\\textrm{a = \\frac{" +
                            yuvarla10lu2.format(sidebCalcula) +
                            "}{" +
                            // #3 value
                            yuvarla10lu2.format(betaTan) +
                            "}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            // #4 result
                            "$$" +
                            "\\texttt\\textrm{a =" +
                            yuvarla10lu2.format(sideAcalcula)+"}" +
                            "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT).build());
        } else {
            // In the light theme the LaTeX is the same, with the general formulas in red and the
            // worked steps in black.
            latexString.setLatexDrawable(JLatexMathDrawable.builder("$$" +
                            "\\texttt\\textrm{tan\\;\\beta = \\frac{b}{a}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            "$$" +
                            "\\texttt\\textrm{a = \\frac{b}{tan\\;\\beta}}" +
                            "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.colorRed)).padding(5).align(JLatexMathDrawable.ALIGN_LEFT).build());
            mDescription.setLatexDrawable(JLatexMathDrawable.builder("$$" +
                            "\\texttt\\textrm{a = \\frac{" +
                            yuvarla10lu2.format(sidebCalcula) +
                            "}{tan " +
                            yuvarla10lu2.format(degreeBetaCalcula) +
                            "}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            "$$" +
                            "\\texttt\\textrm{a = \\frac{" +
                            yuvarla10lu2.format(sidebCalcula) +
                            "}{" +
                            yuvarla10lu2.format(betaTan) +
                            "}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            "$$" +
                            "\\texttt\\textrm{a =" +
                            yuvarla10lu2.format(sideAcalcula)+"}" +
                            "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size)).padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT).build());
        }
    }
    /**
     * Reads "My_Lang" from the private "Settings" preferences, defaulting to "en". It makes that
     * the default Locale and updates this activity's resource configuration with a fresh
     * Configuration that holds only the locale.
     */
    private void loadLocale(){
        SharedPreferences preferences = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
        String language = preferences.getString("My_Lang","en");
        //noinspection deprecation
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        //noinspection deprecation
        getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home and settings are checked separately, and each starts its screen while this one stays in
     * the back stack. The superclass result is always returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == R.id.item_home) {
            Intent ac2 = new Intent(this, MainPage.class);
            startActivity(ac2);
        }
        if (item.getItemId() == R.id.item_settings){
            Intent ac2 = new Intent(this, Settings.class);
            startActivity(ac2);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Divides the display's pixel width by its density to get dp, truncating the fraction; for
     * example, 720 px at density 2.0 gives 360. It returns an anchored adaptive banner size for
     * that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The adaptive size is applied before loadAd, using a plain request with no extra options.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
