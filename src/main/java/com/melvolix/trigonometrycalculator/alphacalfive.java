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
 * Shows how angle α follows from angle β in a right triangle. Side b is read and displayed, but α
 * depends on β alone.
 */
public class alphacalfive extends AppCompatActivity {

    private com.google.android.gms.ads.AdView madView;

    TextView mSideaC, degreeBeta, mFormula;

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
        setContentView(R.layout.activity_alphacalfive);

        final JLatexMathView mMessage = findViewById(R.id.sonucview);
        final JLatexMathView mCalcul = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        degreeBeta = findViewById(R.id.betacal);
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
        // The formatter uses the default locale set by loadLocale, so separators follow that
        // language. Rounding is half-even and trailing zeros are dropped, e.g. 59.99996 prints as
        // 60.
        df.setMaximumFractionDigits(4);

        SharedPreferences sideB = getSharedPreferences("sidebfive", Context.MODE_PRIVATE);
        // Both values are stored as floats and widened to double. A missing key reads as 0.
        double PreferedSideB = sideB.getFloat("sidebfivex", 0);

        SharedPreferences degreeBeta2 = getSharedPreferences("degreebetafive", Context.MODE_PRIVATE);
        double PreferedBeta2 = degreeBeta2.getFloat("degreebetafivex", 0);

        // mSideaC shows side b on this screen.
        mSideaC.setText("b = "+ df.format(PreferedSideB));
        degreeBeta.setText("\u03b2 = "+ df.format(PreferedBeta2));

        // The angles sum to 180 with one of them 90, so α = 90 − β. For example, β = 30 gives 60.
        // A missing β reads as 0 and gives 90. β above 90 gives a negative α, since no range is
        // checked.
        double degreeAlpha = 90 - PreferedBeta2;

        // if night mode is true, set strings to the following defined ones
        if(mSharedPref.loadNightModeState()){
            // The night and day branches differ only in colour, so formula text changes must be
            // made in both. The separator strings between the $$ blocks stack the formulas with
            // gaps.
            mMessage.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{180 = 90 + \\alpha + \\beta}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = 180 - 90 - \\beta}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            mCalcul.setLatexDrawable(JLatexMathDrawable.builder("$$"
                    + "\\texttt\\textrm{\\alpha = 180 - 90 - " +
                    df.format(PreferedBeta2) + "}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = " + df.format(degreeAlpha) + "}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .color(getResources().getColor(R.color.white))
                    .build());
        }

        // else set them the default colour
        else{
            mMessage.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt\\textrm{180 = 90 + \\alpha + \\beta}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = 180 - 90 - \\beta}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            mCalcul.setLatexDrawable(JLatexMathDrawable.builder("$$"
                    + "\\texttt\\textrm{\\alpha = 180 - 90 - " +
                    df.format(PreferedBeta2) + "}" + "$$"
                    + "\\\\~\\\\~\\\\"
                    + "$$" + "\\texttt\\textrm{\\alpha = " + df.format(degreeAlpha) + "}" + "$$")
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
        // process-wide default used by later formatters. "en" is used when nothing is stored.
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
