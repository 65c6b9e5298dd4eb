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

/**
 * Shows the steps for finding angle α of a right triangle from side a and hypotenuse c. Both
 * values are read from the "sideaeight" and "hyptoceight" preferences.
 */
public class alphacaleight extends AppCompatActivity {

    private com.google.android.gms.ads.AdView madView;

    TextView mSideaC, mSidecC, mFormula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //grab shared preferences from night mode switch if saved any
        SharedPref mSharedPref = new SharedPref(this);

        // if nightMode is true then set activity theme to night mode
        if(mSharedPref.loadNightModeState()){
            // The theme has to be applied before super.onCreate and setContentView, or the
            // inflated views will not pick up its attributes.
            setTheme(R.style.DarkTheme);
        }

        // else set theme to light mode
        else{
            setTheme(R.style.AppTheme);
        }

        //grab language from shared preferences and setLocale method
        loadLocale();
        // requireNonNull throws if the chosen theme gives no support action bar. This call only
        // hides the title text.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        // The layout is inflated after loadLocale, so its strings resolve in the stored language.
        setContentView(R.layout.activity_alphacaleight);

        final JLatexMathView mMessage = findViewById(R.id.sonucview);
        final JLatexMathView mCalcul = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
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

        madView = new AdView(this);
        // The ad unit id must be set before loadAd, which loadBanner calls right after the view
        // joins the frame.
        madView.setAdUnitId(getString(R.string.banner_footer));
        mAdView.addView(madView);
        loadBanner();

        // create formatter to round decimals up to 4 points
        final NumberFormat df = NumberFormat.getNumberInstance();
        // The formatter uses the default locale set by loadLocale, so decimal and grouping
        // separators follow that language. Rounding is half-even and trailing zeros are dropped,
        // so 36.869897… prints as 36.8699 and 0.6 stays 0.6.
        df.setMaximumFractionDigits(4);

        SharedPreferences sideA = getSharedPreferences("sideaeight", Context.MODE_PRIVATE);
        // The value is stored as a float and widened to double. A missing key reads as 0.
        double PreferedSideA = sideA.getFloat("sideaeightx", 0);

        SharedPreferences hypoC = getSharedPreferences("hyptoceight", Context.MODE_PRIVATE);
        double PreferedHypoC = hypoC.getFloat("hyptoceightx", 0);

        mSideaC.setText("a = "+df.format(PreferedSideA));
        mSidecC.setText("c = "+df.format(PreferedHypoC));

        // Example: a = 3 and c = 5 give c2 = 25, a2 = 9, sideB = 4, sin = 0.6 and result =
        // atan(0.75) ≈ 36.8699°.
        double c2 = Math.pow(PreferedHypoC, 2);
        double a2 = Math.pow(PreferedSideA, 2);
        // remaining side b from the Pythagorean theorem
        double sideB = Math.sqrt(c2 - a2);
        // When a > c, c2 − a2 is negative and sideB is NaN. When both values are 0, sin and result
        // are 0/0. Either way NaN reaches the formatter and is printed as such.
        double sin = PreferedSideA/PreferedHypoC;
        // For 0 ≤ a < c, atan(a/b) in degrees equals asin(a/c). With a == c > 0, sideB is 0, a/0
        // is +Infinity and the angle prints as 90.
        double result = Math.atan(PreferedSideA/sideB)*(180.0/Math.PI);

        // if nightMode is true, set the mathmessages to following text
        if(mSharedPref.loadNightModeState()){
            // The separator strings between the $$ blocks become LaTeX line breaks with ~ spacers,
            // which stack the formulas with gaps. The night and day branches differ only in
            // colour, so text changes must be made in both.
            mMessage.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{sin\\;\\alpha = \\frac{a}{c}}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = sin^{-1}\\left( \\frac{a}{c} \\right)}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            // Only the numbers are spliced in. They pass through df, so the LaTeX source carries
            // the locale's separators.
            mCalcul.setLatexDrawable(JLatexMathDrawable.builder("$$"
                    + "\\texttt\\textrm{\\alpha = sin^{-1}\\left( \\frac{" +
                    df.format(PreferedSideA) +"}{" +
                    df.format(PreferedHypoC) + "}\\right)}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = sin^{-1}\\left(" +
                    df.format(sin) + "\\right)}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = " +
                    df.format(result) + "}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

        // else set them the default colour
        else{
            mMessage.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{sin\\;\\alpha = \\frac{a}{c}}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = sin^{-1}\\left( \\frac{a}{c} \\right)}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            mCalcul.setLatexDrawable(JLatexMathDrawable.builder("$$"
                    + "\\texttt\\textrm{\\alpha = sin^{-1}\\left( \\frac{" +
                    df.format(PreferedSideA) +"}{" +
                    df.format(PreferedHypoC) + "}\\right)}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = sin^{-1}\\left(" + df.format(sin) + "\\right)}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = " + df.format(result) + "}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }
    }


    //------------------------------------------------------------------------------------------
    // load user's language from the preferences
    private void loadLocale() {

        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang","en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        // Only the locale is set on a fresh Configuration. Locale.setDefault also changes the
        // process-wide default that formatters created later will use. "en" is used when nothing
        // is stored.
        config.locale = locale;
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

        // The two checks are independent. The selection is still passed on to the superclass, and
        // its result is returned.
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

        // Anchored adaptive banners take the width in dp, so pixels are divided by density. For
        // example, 1080 px at density 2.75 gives 392 after truncation.
        int adWidth = (int) (widthPixels / density);

        // return the Anchored Adaptive Banner size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // load the banner.
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // The size must be set before loadAd, and an AdView takes its size only once, so this runs
        // a single time from onCreate.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        madView.setAdSize(adSize);

        // Load the anchored adaptive ad for initial orientation.
        madView.loadAd(adRequest);
    }
}
