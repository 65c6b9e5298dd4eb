/*
 * Finds the angle β of a right triangle from a leg a and the hypotenuse c, both stored in shared
 * preferences, and displays the working as LaTeX. onCreate applies the night-mode theme and saved
 * language before inflating the layout, and adds an adaptive banner sized by getAdSize. It then
 * reads both floats, computes the other leg b by Pythagoras and β in degrees, and fills the text
 * views and the two LaTeX views in theme colours. The options menu opens the home or settings
 * screen.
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

public class betacaleight extends AppCompatActivity {

    //Defining Variables
    TextView mSideaC;
    TextView mSidecC;
    TextView mFormula;
    /**
     * The banner view is created in onCreate and kept here so loadBanner can set its size and
     * request an ad.
     */
    private AdView madView;

    /**
     * The theme is set before super.onCreate and the locale before setContentView, so the inflated
     * layout uses the right styles and the saved language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //For Night Mode
        SharedPref sharedPref = new SharedPref(this);

        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        }else {
            //for light mode
            setTheme(R.style.AppTheme);
        }

        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_betacaleight);

        //Defining Variables
        JLatexMathView sonuc = findViewById(R.id.sonucview);
        final JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidecC = findViewById(R.id.sideccal);
        mFormula = findViewById(R.id.formula);

        ImageView img = findViewById(R.id.img);

        FrameLayout adContainerView = findViewById(R.id.adView);

        // The triangle picture uses the night or day variant, following the same flag as the
        // theme.
        if (sharedPref.loadNightModeState()){
            img.setImageResource(R.drawable.right_triangle_night);
        }else {
            //for light mode
            img.setImageResource(R.drawable.right_triangle);
        }

        //admob banner
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer)); //load Banner value from strings.xml

        //passing parameters to layout
        adContainerView.addView(madView);

        //initializing admob banner
        loadBanner();

        // The formatter takes the default locale that loadLocale set, so separators match the
        // chosen language, and it rounds each value to at most four decimals.
        final NumberFormat formatter = NumberFormat.getNumberInstance(); //for auto rounding
        formatter.setMaximumFractionDigits(4); //how much digits after point

        SharedPreferences mSharedPrefA = getSharedPreferences("sideaeight", MODE_PRIVATE);
        // A missing key reads as 0. If both values are missing, every ratio below is 0/0 and the
        // screen shows NaN.
        float floatValueA = mSharedPrefA.getFloat("sideaeightx", 0);
        final double sideA = floatValueA;

        SharedPreferences mSharedPrefC = getSharedPreferences("hyptoceight", MODE_PRIVATE);
        float floatValueC = mSharedPrefC.getFloat("hyptoceightx", 0);
        // The second stored value is the hypotenuse. The other leg is then found with b = √(c² −
        // a²). When c is smaller than a, the root's argument is negative, so b and β become NaN.
        final double sidec = floatValueC;

        //Side b formula
        final double sideb = Math.sqrt(Math.pow(sidec, 2) - Math.pow(sideA, 2));

        //application of data
        mSideaC.setText("a = " + formatter.format(sideA));
        mSidecC.setText("c = " + formatter.format(sidec));

        // The ratio a/c appears only in the middle step. The final angle comes from atan(b/a),
        // which names the same angle because cos β = a/c and tan β = b/a here. With a = 3 and c =
        // 5: b = 4, a/c = 0.6, and atan(4/3) ≈ 0.9273 rad ≈ 53.1301°. When a is 0, b/a is Infinity
        // and atan gives 90°.
        final double hesapbeta1 = sideA / sidec;
        final double hesapbeta2 = sideb / sideA;
        final double hesapbeta3 = Math.atan(hesapbeta2);
        final double hesapbeta4 = Math.toDegrees(hesapbeta3);

        //For night mode
        if (sharedPref.loadNightModeState()){
            // sonuc shows the general identity and its inverse, and calculaview shows the numbers.
            // Both branches share the same LaTeX and differ only in colour, so keep them in step.
            final JLatexMathDrawable sonucdraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{cos\\;\\beta = \\frac{a}{c}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = cos^{-1}\\left( \\frac{a}{c} \\right)}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            sonuc.setLatexDrawable(sonucdraw);
            // The three stacked steps are the substitution, the ratio a/c, and the angle in
            // degrees, each rounded by the formatter.
            final JLatexMathDrawable calculadraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{\\beta = cos^{-1}\\left( \\frac{"+ formatter.format(sideA) +"}{"+ formatter.format(sidec) +"}\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = cos^{-1}\\left("+ formatter.format(hesapbeta1) +"\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = "+ formatter.format(hesapbeta4) +"}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            calculaview.setLatexDrawable(calculadraw);

        }else {
            //for light mode
            final JLatexMathDrawable sonucdraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{cos\\;\\beta = \\frac{a}{c}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = cos^{-1}\\left( \\frac{a}{c} \\right)}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            sonuc.setLatexDrawable(sonucdraw);
            final JLatexMathDrawable calculadraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{\\beta = cos^{-1}\\left( \\frac{"+ formatter.format(sideA) +"}{"+ formatter.format(sidec) +"}\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = cos^{-1}\\left("+ formatter.format(hesapbeta1) +"\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = "+ formatter.format(hesapbeta4) +"}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            calculaview.setLatexDrawable(calculadraw);
        }
    }


    //Applying settings (Language change)
    private void loadLocale(){
        // The saved language code defaults to "en". It replaces both the process default locale
        // and this activity's resource locale.
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("My_Lang", "en");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    //Menu items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each menu id is checked on its own and starts its screen. The result of super is returned
     * either way.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Home
        if (item.getItemId() == R.id.item_home){
            Intent i = new Intent(betacaleight.this, MainPage.class);
            startActivity(i);
        }
        //Settings
        if (item.getItemId() == R.id.item_settings){
            Intent i = new Intent(betacaleight.this, Settings.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    //Load ADAPTIVE admob BANNER
    private AdSize getAdSize() {

        // Screen pixels divided by density give the width in dp, truncated by the cast: 720 px at
        // density 2.0 gives 360 dp for the adaptive banner.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    //Load ADAPTIVE admob BANNER
    private void loadBanner() {
        //Create an ad request
        AdRequest adRequest =  new AdRequest.Builder().build();

        // The size must be on the view before loadAd is called.
        AdSize adSize = getAdSize();

        //set the ad size
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }

}
