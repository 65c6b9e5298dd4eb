/*
 * Shows how the acute angle alpha of a right triangle follows from the known angle beta, using the
 * fact that the three angles add to 180 with a right angle of 90. onCreate applies the stored
 * theme and language, builds the layout, and attaches a banner ad. It reads side a and beta from
 * preferences and displays them. It then draws the general angle relation and the worked
 * subtraction as LaTeX, in colours chosen by the night-mode flag. Side a appears only as a label,
 * and alpha is derived from beta alone.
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
 * The screen computes its result once during onCreate and keeps no state beyond the views it
 * fills.
 */
public class alphacalthree extends AppCompatActivity {

    /**
     * These labels show the stored side a and angle beta and are set once in onCreate.
     */
    TextView mSideaC;
    TextView degreeBeta;
    TextView mFormula;

    /**
     * This is the ad view added in code to the adView FrameLayout; it must be assigned before
     * loadBanner runs.
     */
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Theme selection

        SharedPref sharedPref = new SharedPref(this);
        // setTheme is called ahead of super.onCreate and setContentView so the layout inflates
        // with the chosen theme.
        if(sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }else
            setTheme(R.style.AppTheme);

        // Applying the saved language here, before inflation and formatting, makes strings and
        // number separators follow it.
        loadLocale();//Language Settings

        //Hide the toolbar title

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);

        //Setting View of Content

        setContentView(R.layout.activity_alphacalthree);

        //Initiation of View Items

        JLatexMathView texbox1 = findViewById(R.id.sonucview);
        // The top box carries the symbolic relation and the bottom box the calculation with real
        // values.
        JLatexMathView texbox1C = findViewById(R.id.calculaview);

        mSideaC = findViewById(R.id.sideacal);
        degreeBeta = findViewById(R.id.betacal);
        mFormula = findViewById(R.id.formula);

        ImageView imageView = findViewById(R.id.img);
        FrameLayout mAdView = findViewById(R.id.adView);

        // The triangle picture is switched by the same night-mode flag that chose the theme.
        if(sharedPref.loadNightModeState()==true){

            imageView.setImageResource(R.drawable.right_triangle_night);}
        else
            imageView.setImageResource(R.drawable.right_triangle);

        //Banner Ad

        madView = new AdView(this);
        // The ad unit id has to be set before the request is made.
        madView.setAdUnitId(getString(R.string.banner_footer));

        mAdView.addView(madView);
        // This follows creation and attachment of madView, which loadBanner uses without checks.
        loadBanner();

        //Math Expression

        NumberFormat formatter = NumberFormat.getNumberInstance();
        // The formatter keeps up to four fraction digits, so 35.123456 prints as 35.1235, and uses
        // the default locale's separators.
        formatter.setMaximumFractionDigits(4);

        //Sharedpreference

        SharedPreferences sharedPreferences1 = getSharedPreferences("sideathree", Context.MODE_PRIVATE);
        // Side a is stored as a float in its own preferences file and is 0 when never saved. It is
        // displayed but plays no part in alpha.
        double side = sharedPreferences1.getFloat("sideathreex",0);

        SharedPreferences sharedPreferences2 = getSharedPreferences("degreebetathree", Context.MODE_PRIVATE);
        // Beta comes from a separate file, and a missing value gives 0, which makes alpha 90.
        double degree = sharedPreferences2.getFloat("degreebetathreex",0);

        mSideaC.setText("a = " + formatter.format(side));
        degreeBeta.setText("β = " + formatter.format(degree));

        //Angle Calculations

        double alpha = 90 - degree;

        //Dark and Light Mode Handling

        if(sharedPref.loadNightModeState()==true){

            // Alpha, computed above as 90 - beta, is not clamped: beta 30 gives 60, and beta 100
            // gives -10. In the dark theme the formula is lime green and the working is white.
            texbox1.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{180 = 90 + \\alpha + \\beta}$$" +
                    "\\\\~\\\\~\\\\$$\\texttt\\textrm{\\alpha = 180 - 90 - \\beta}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );

            // The worked line embeds the formatted beta and alpha, so a locale with decimal commas
            // puts commas into the LaTeX.
            texbox1C.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{\\alpha = 180 - 90 - " + formatter.format(degree) + "}$$" +
                    "\\\\~\\\\~" +
                    "\\\\$$\\texttt\\textrm{\\alpha = " + formatter.format(alpha) + "}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }else{

            // The light theme repeats the same LaTeX in red and black, so the two branches must be
            // kept in step.
            texbox1.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{180 = 90 + \\alpha + \\beta}$$" +
                    "\\\\~\\\\~\\\\$$\\texttt\\textrm{\\alpha = 180 - 90 - \\beta}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );

            texbox1C.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{\\alpha = 180 - 90 - " + formatter.format(degree) + "}$$" +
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
        // The saved language code is read from My_Lang in Settings, with "en" used when nothing is
        // stored.
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("My_Lang","en");
        Locale locale = new Locale(language);
        // Setting the default locale here is what the NumberFormat in onCreate later relies on.
        Locale.setDefault(locale);
        // A new Configuration holding just the locale is pushed into the activity's resources
        // along with the current display metrics.
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //Submenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The shared menu_sub layout provides the items handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home and settings are checked separately, and either one starts its activity without
        // closing this one.
        if ( item.getItemId() == R.id.item_home){
            startActivity(new Intent(alphacalthree.this, MainPage.class));
        }
        if ( item.getItemId() == R.id.item_settings){
            startActivity(new Intent(alphacalthree.this, Settings.class));
        }
        // The superclass result is returned for every item, matched or not.
        return super.onOptionsItemSelected(item);
    }

    //Banner Ad Integration

    private AdSize getAdSize(){

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates the dp width: 1440 px at density 3.5 is 411.4, so 411.
        int adWidth = (int) (widthPixels / density);
        // The adaptive banner height is decided by the ad library for this width and orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        // An ad size is required before loadAd can request an ad.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
