/*
 * Computes the angle β of a right triangle as 90 minus a stored angle α and shows the working in
 * LaTeX. onCreate applies the saved theme and language before inflating the layout, and attaches
 * an adaptive banner sized to the screen width. It then reads side b and α from shared preferences
 * and shows both in text views. β depends on α alone, and the general and numeric formulas are
 * drawn in colours for the current mode. The options menu leads to the home or settings screen.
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

public class betacalfour extends AppCompatActivity {

    //Defining Variables
    TextView mSidebC;
    TextView degreeAlpha;
    TextView mFormula;
    /**
     * Created in onCreate, then sized and loaded by loadBanner after it joins the container.
     */
    private AdView madView;

    /**
     * The theme must be set before super.onCreate and the locale before setContentView, or the
     * layout inflates with default styles and language.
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

        setContentView(R.layout.activity_betacalfour);

        //Defining Variables
        JLatexMathView sonuc = findViewById(R.id.sonucview);
        final JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSidebC = findViewById(R.id.sidebcal);
        degreeAlpha = findViewById(R.id.alfacal);
        mFormula = findViewById(R.id.formula);

        ImageView img = findViewById(R.id.img);

        FrameLayout adContainerView = findViewById(R.id.adView);

        // The image matches the night or light theme chosen above.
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

        // The number format uses the default locale set by loadLocale, so the decimal separator
        // follows the saved language, with up to four fraction digits.
        final NumberFormat formatter = NumberFormat.getNumberInstance(); //for auto rounding
        formatter.setMaximumFractionDigits(4); //how much digits after point

        SharedPreferences mSharedPrefB = getSharedPreferences("sidebfour", MODE_PRIVATE);
        // An unsaved key reads as 0.
        float floatValueB = mSharedPrefB.getFloat("sidebfourx", 0);
        final double sideB = floatValueB;

        SharedPreferences mSharedPrefAlpha = getSharedPreferences("degreealfafour", MODE_PRIVATE);
        // α stays in degrees because it is only subtracted from 90 and never passed to a
        // trigonometric function.
        float floatValueAlpha = mSharedPrefAlpha.getFloat("degreealfafourx", 0);
        final double degreeAlpha_Value = floatValueAlpha;

        //application of data
        mSidebC.setText("b = " + formatter.format(sideB));
        degreeAlpha.setText("α = " + formatter.format(degreeAlpha_Value));

        // This follows from the angle sum of 180 with a 90° right angle: α = 30 gives β = 60, and
        // a missing α (0) gives 90. An α above 90 gives a negative β, which is displayed as is.
        final double hesapbeta = 90 - degreeAlpha_Value;

        //For night mode
        if (sharedPref.loadNightModeState()){
            // The general rule goes in sonuc and the numbers in calculaview. The two branches
            // differ only in colour, so formula edits must be repeated in both.
            final JLatexMathDrawable sonucdraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{180 = 90 + \\alpha + \\beta}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = 180 - 90 - \\alpha}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            sonuc.setLatexDrawable(sonucdraw);
            // Two stacked steps show α substituted into 180 − 90 − α and then the resulting β.
            final JLatexMathDrawable calculadraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{\\beta = 180 - 90 - "+ formatter.format(degreeAlpha_Value) +"}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = "+ formatter.format(hesapbeta) +"}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            calculaview.setLatexDrawable(calculadraw);

        }else {
            //for light mode
            final JLatexMathDrawable sonucdraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{180 = 90 + \\alpha + \\beta}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = 180 - 90 - \\alpha}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            sonuc.setLatexDrawable(sonucdraw);
            final JLatexMathDrawable calculadraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{\\beta = 180 - 90 - "+ formatter.format(degreeAlpha_Value) +"}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{\\beta = "+ formatter.format(hesapbeta) +"}$$")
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
        // The language code defaults to "en" and is applied both as the default locale and to this
        // activity's resources.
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
     * The checks are separate ifs, and super's result is returned whichever item was picked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Home
        if (item.getItemId() == R.id.item_home){
            Intent i = new Intent(betacalfour.this, MainPage.class);
            startActivity(i);
        }
        //Settings
        if (item.getItemId() == R.id.item_settings){
            Intent i = new Intent(betacalfour.this, Settings.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    //Load ADAPTIVE admob BANNER
    private AdSize getAdSize() {

        // The ad width in dp is pixels over density, truncated: 1440 px at density 3.5 gives
        // 411.4, so 411.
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

        // The adaptive size is set before loadAd, as the request needs it.
        AdSize adSize = getAdSize();

        //set the ad size
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }

}
