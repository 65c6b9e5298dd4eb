/*
 * Shows how the acute angle alpha of a right triangle follows from the other acute angle beta,
 * using the fact that the angles sum to 180 with one of them 90. onCreate applies the saved theme
 * and language, then sets up the layout and a banner ad. It reads the hypotenuse c and beta from
 * preferences and shows both. It then renders the general relation and the filled-in subtraction
 * as LaTeX, in colours chosen by the night-mode flag. c is only displayed, and alpha depends on
 * beta alone.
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

/**
 * Everything is computed once in onCreate from stored preferences; nothing is read from the
 * launching intent.
 */
public class alphacalsix extends AppCompatActivity {

    /**
     * These labels echo the stored beta and c and are filled once in onCreate.
     */
    TextView degreeBeta;
    TextView mSidecC;
    TextView mFormula;

    /**
     * The banner is created in code and hosted by the adView FrameLayout; loadBanner relies on
     * this field being assigned first.
     */
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Theme selection

        SharedPref sharedPref = new SharedPref(this);
        // Choosing the theme before super.onCreate and setContentView makes the inflated views use
        // its styles.
        if(sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }else
            setTheme(R.style.AppTheme);

        // The language is applied before the layout so strings and the later NumberFormat both
        // follow the saved choice.
        loadLocale();//Language Settings

        //Hide the toolbar title

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);

        //Setting View of Content

        setContentView(R.layout.activity_alphacalsix);

        //Initiation of View Items

        JLatexMathView texbox1 = findViewById(R.id.sonucview);
        // The first box holds the general angle relation and the second holds it with the numbers
        // substituted.
        JLatexMathView texbox1C = findViewById(R.id.calculaview);

        mSidecC = findViewById(R.id.sideccal);
        degreeBeta = findViewById(R.id.betacal);
        mFormula = findViewById(R.id.formula);

        ImageView imageView = findViewById(R.id.img);
        FrameLayout mAdView = findViewById(R.id.adView);

        // The night-mode flag is checked again to pick the triangle drawing that matches the
        // theme.
        if(sharedPref.loadNightModeState()==true){

            imageView.setImageResource(R.drawable.right_triangle_night);}
        else
            imageView.setImageResource(R.drawable.right_triangle);

        //Banner Ad

        madView = new AdView(this);
        // The unit id must be in place before the ad is requested in loadBanner.
        madView.setAdUnitId(getString(R.string.banner_footer));

        mAdView.addView(madView);
        // This runs after madView is created and added to the container, since loadBanner uses the
        // field directly.
        loadBanner();

        //Math Expression

        NumberFormat formatter = NumberFormat.getNumberInstance();
        // Values are rounded to at most four decimals, so 35.123456 shows as 35.1235, with the
        // locale's separators.
        formatter.setMaximumFractionDigits(4);

        //Sharedpreference

        SharedPreferences edt = getSharedPreferences("hyptocsix", Context.MODE_PRIVATE);
        // The hypotenuse is kept as a float in its own preference file and defaults to 0. It is
        // only shown, never used in the calculation.
        double hypx = edt.getFloat("hyptocsixx",0);

        SharedPreferences edt1 = getSharedPreferences("degreebetasix", Context.MODE_PRIVATE);
        // Beta in degrees comes from a separate preference file, and a missing value gives 0,
        // which makes alpha 90.
        double betax = edt1.getFloat("degreebetasixx",0);

        mSidecC.setText("c = " + formatter.format(hypx));
        degreeBeta.setText("β = " + formatter.format(betax));

        //Math Calculations

        double alpha = 90 - betax;

        //Dark and Light Mode Handling

        if(sharedPref.loadNightModeState()==true){

            // Alpha, computed above as 90 - beta, involves no trigonometry and no clamping: beta
            // 35 gives 55, and beta 120 gives -30. In the dark theme the formula is lime green and
            // the working is white.
            texbox1.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{180 = 90 + \\alpha + \\beta}$$" +
                    "\\\\~\\\\~\\\\$$\\texttt\\textrm{\\alpha = 180 - 90 - \\beta}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );

            // The substituted line embeds the locale-formatted beta, so it can carry that
            // language's decimal separator into the LaTeX.
            texbox1C.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{\\alpha = 180 - 90 - " + formatter.format(betax) + "}$$" +
                    "\\\\~\\\\~" +
                    "\\\\$$\\texttt\\textrm{\\alpha = " + formatter.format(alpha) + "}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }else{

            // The light theme uses identical LaTeX in red and black, so text edits must be
            // repeated in the dark branch.
            texbox1.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{180 = 90 + \\alpha + \\beta}$$" +
                    "\\\\~\\\\~\\\\$$\\texttt\\textrm{\\alpha = 180 - 90 - \\beta}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );

            texbox1C.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{\\alpha = 180 - 90 - " + formatter.format(betax) + "}$$" +
                    "\\\\~\\\\~" +
                    "\\\\$$\\texttt\\textrm{\\alpha = " + formatter.format(alpha) + "}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );

        }
    }

    // Language Preference

    private void loadLocale() {
        // The language code comes from My_Lang in the Settings file and defaults to "en".
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("My_Lang","en");
        Locale locale = new Locale(language);
        // Changing the JVM default locale is what makes the formatter in onCreate use this
        // language.
        Locale.setDefault(locale);
        // Only the locale is set on this new Configuration before it is applied to the activity's
        // resources with the current metrics.
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //Submenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // menu_sub supplies the home and settings entries checked in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each matching item starts its screen on top of this one, and the superclass still
        // receives every selection.
        if ( item.getItemId() == R.id.item_home){
            startActivity(new Intent(alphacalsix.this, MainPage.class));
        }
        if ( item.getItemId() == R.id.item_settings){
            startActivity(new Intent(alphacalsix.this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    //Banner Ad Integration

    private AdSize getAdSize(){

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density converts to dp, and the cast truncates: 720 px at density 2.0
        // gives 360.
        int adWidth = (int) (widthPixels / density);
        // The ad library chooses the height of an anchored adaptive banner for this width and the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        // The ad size must be assigned before loadAd is called.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
