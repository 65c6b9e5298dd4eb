/*
 * Shows a right triangle's sides and perimeter derived from leg a and the angle alpha, each stored
 * as a float in a private preference file. onCreate picks the theme and language from saved
 * settings before inflating the layout, then attaches and loads a banner sized to the screen
 * width. It reads the two inputs, computes b and c from tangent and sine, and writes the values
 * into text views. The same numbers go into a LaTeX formula whose colours follow the night-mode
 * flag, and the menu opens the home or settings screen.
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

public class perimetercaltwo extends AppCompatActivity {

    /**
     * Built in onCreate; loadBanner depends on this being assigned before it is called.
     */
    private AdView madView;
    TextView mSideaC, mSidebC, mSidecC, mPerimeter, mFormula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //load night mode
        SharedPref sharedPref = new SharedPref(this);

        // Must come before super.onCreate and setContentView so the dark or light theme and the
        // saved language reach the inflated layout.
        if (sharedPref.loadNightModeState()) {

            setTheme(R.style.DarkTheme);}
        else { setTheme(R.style.AppTheme); }

        loadLocale();
        // requireNonNull fails with a NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perimetercaltwo);

        mSideaC=findViewById(R.id.sideacal);
        mSidebC=findViewById(R.id.sidebcal);
        mSidecC=findViewById(R.id.sideccal);
        mPerimeter=findViewById(R.id.perical);
        mFormula=findViewById(R.id.formula);
        ImageView geo=findViewById(R.id.img);

        //add Banner ads
        FrameLayout adContainer = findViewById(R.id.adView);
        JLatexMathView sonucview=findViewById(R.id.sonucview);
        JLatexMathView calculaview=findViewById(R.id.calculaview);

        //set image dependent on mode
        if (sharedPref.loadNightModeState()){
            geo.setImageResource(R.drawable.right_triangle_night);
        }
        else{
            geo.setImageResource(R.drawable.right_triangle);
        }

        //Set up banner ad
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainer.addView(madView);
        // Called after the AdView has its unit id and has been added to the container.
        loadBanner();

        //round decimals
        NumberFormat nf = NumberFormat.getNumberInstance();
        // The formatter takes the default locale that loadLocale set, so separators follow the
        // chosen language; output keeps up to four decimals.
        nf.setMaximumFractionDigits(4);

        //retrive data - sidea
        SharedPreferences sidea = getSharedPreferences("sideatwo", MODE_PRIVATE);
        // A missing key yields 0 here, and the stored float is widened to double.
        double sideaf = sidea.getFloat("sideatwox",0);

        //retrive data - degree for calculations
        SharedPreferences degree = getSharedPreferences("degreealphatwo", MODE_PRIVATE);
        // Alpha is the angle opposite side a, in degrees, and it also defaults to 0.
        double degreealpha = degree.getFloat("degreealphatwox", 0);

        //calculation
        double degreeradians = Math.toRadians(degreealpha);
        // Example: a = 3 and alpha = 30° give b = 3 / tan 30° = 5.1962 and c = 3 / sin 30° = 6, so
        // P shows as 14.1962.
        double sideb = sideaf / Math.tan(degreeradians);
        // With alpha 0 both divisions are by 0: infinite values when a is nonzero, NaN when a is
        // also 0, and these flow into the text.
        double sidec = sideaf / Math.sin(degreeradians);
        // Uses the unrounded doubles, so the shown P may differ in its last digit from the shown
        // terms.
        double perimeter = sideaf+sideb+sidec;

        //set answers to blank boxes
        mSideaC.setText("a = " + nf.format(sideaf));
        mSidebC.setText("b = " + nf.format(sideb));
        mSidecC.setText("c = " + nf.format(sidec));

        //apply night mode
        if (sharedPref.loadNightModeState()) {
            // Night branch: lime green for the general formula, and white for the worked line
            // below.
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
            // The "\\" line breaks with "~" spaces between them add two empty rows before the
            // result line.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P =" + nf.format(sideaf) + "+" + nf.format(sideb) + "+" + nf.format(sidec) + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{P =" + nf.format(perimeter) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
        }
        else{
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
            // Same LaTeX as the dark branch, only drawn in red and black.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P =" + nf.format(sideaf) + "+" + nf.format(sideb) + "+" + nf.format(sidec) + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{P =" + nf.format(perimeter) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
        }
    }

    //Configuring Locale using Shared Preferences
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Defaults to "en" when no language is stored under My_Lang.
        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        // Sets the default for the whole process, so later formatting in this app also uses it.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Rewrites the resources' configuration with only the locale changed, keeping the current
        // display metrics.
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts the chosen screen on top of this one and still calls super, whose result is
        // returned.
        if (item.getItemId() == R.id.item_home) {
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(this, Settings.class));
        }

        return super.onOptionsItemSelected(item);
    }

    //set up Admob banner
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts to dp; for example 1440 px at density 3.5 gives 411 dp after the cast truncates
        // 411.43.
        int adWidth = (int) (widthPixels / density);

        // Asks AdMob for an anchored adaptive banner suited to this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // The size must be set before loadAd, and it can be set only once on an AdView.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
