/*
 * Shows the area of a right triangle from a leg a and an angle α, both read from shared
 * preferences, and renders the formula and worked steps as LaTeX. onCreate sets the theme and
 * language before inflating the layout and attaches an adaptive banner. It then derives the other
 * leg with b = a / tan α and the area with a·b/2, and fills the text views and two LaTeX views in
 * colours that match night or light mode. loadLocale, getAdSize and loadBanner are helpers called
 * from onCreate, and the menu opens the home or settings screen.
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

public class areacaltwo extends AppCompatActivity {

    //Defining Variables
    TextView mSideaC;
    TextView mSidebC;
    TextView mArea;
    TextView mFormula;
    /**
     * The banner is created in code, not in the layout, and is kept here so loadBanner can size it
     * and load an ad after it is added to its container.
     */
    private AdView madView;

    /**
     * Order matters here: the theme must be set before super.onCreate and setContentView so the
     * inflated views get dark or light styles. loadLocale also runs before inflation so string
     * resources come out in the saved language.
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

        //removing title
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areacaltwo);

        //Defining Variables
        JLatexMathView sonuc = findViewById(R.id.sonucview);
        final JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mArea = findViewById(R.id.areacal);
        mFormula = findViewById(R.id.formula);

        ImageView img = findViewById(R.id.img);

        FrameLayout adContainerView = findViewById(R.id.adView);

        // The triangle picture follows the same night-mode flag as the theme.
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

        // getNumberInstance uses the default locale, which loadLocale has just replaced, so
        // decimal and grouping separators follow the chosen language. With at most four fraction
        // digits, 2.345678 is shown as 2.3457.
        final NumberFormat formatter = NumberFormat.getNumberInstance(); //for auto rounding
        formatter.setMaximumFractionDigits(4); //how much digits after point

        SharedPreferences mSharedPrefSideaTwo = getSharedPreferences("sideatwo", MODE_PRIVATE);
        // A key that was never saved reads as 0, so the screen still opens and shows zero-based
        // results.
        float floatValueSideaTwo = mSharedPrefSideaTwo.getFloat("sideatwox", 0);
        final double sideas = floatValueSideaTwo;

        SharedPreferences mSharedPrefDegreeAlphaTwo = getSharedPreferences("degreealphatwo", MODE_PRIVATE);
        float floatValueDegreeAlphaTwo = mSharedPrefDegreeAlphaTwo.getFloat("degreealphatwox", 0);
        // The angle is stored in degrees and Math.tan needs radians. Since tan α = a / b, b is the
        // leg next to α: a = 4 and α = 45° give b ≈ 4 and area ≈ 8. When α is 0, tan is 0, so b
        // becomes Infinity, or NaN when a is also 0, and that value is formatted and shown as is.
        final double derecealpha = Math.toRadians(floatValueDegreeAlphaTwo);

        //Side b formula
        final double sideb = sideas / Math.tan(derecealpha);
        //application of data
        mSideaC.setText("a = " + formatter.format(sideas));
        mSidebC.setText("b = " + formatter.format(sideb));

        // The product and its half are kept separately so the worked steps can show a·b before the
        // division. Rounding happens only when the values are formatted, not in the arithmetic.
        final double hesaparea1 = sideas * sideb;
        final double hesaparea2 = hesaparea1 / 2;

        //For night mode
        if (sharedPref.loadNightModeState()){
            // The general formula goes into sonuc and the numeric steps into calculaview. Both
            // theme branches build the same LaTeX and differ only in colour, so a change to a
            // formula must be made in both.
            final JLatexMathDrawable sonucdraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            sonuc.setLatexDrawable(sonucdraw);
            // Three display blocks, split by LaTeX line breaks, show the substitution, the product
            // over 2 and the final area. Every number passes through the same four-digit
            // formatter.
            final JLatexMathDrawable calculadraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{" + formatter.format(sideas) + "." + formatter.format(sideb) + "}{2}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{A = \\frac{" + formatter.format(hesaparea1) + "}{2}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{A =" + formatter.format(hesaparea2) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            calculaview.setLatexDrawable(calculadraw);
        }else {
            //for light mode
            final JLatexMathDrawable sonucdraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            sonuc.setLatexDrawable(sonucdraw);
            final JLatexMathDrawable calculadraw = JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{" + formatter.format(sideas) + "." + formatter.format(sideb) + "}{2}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{A = \\frac{" + formatter.format(hesaparea1) + "}{2}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{A =" + formatter.format(hesaparea2) + "}$$")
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
        // The language code comes from the "Settings" preferences and defaults to "en" when none
        // was saved. It is applied as the process default locale and to this activity's resource
        // configuration.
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
     * The two checks are separate ifs, so a matching item starts its screen. In every case the
     * result of super is then returned, including after an activity was started.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Home
        if (item.getItemId() == R.id.item_home){
            Intent i = new Intent(areacaltwo.this, MainPage.class);
            startActivity(i);
        }
        //Settings
        if (item.getItemId() == R.id.item_settings){
            Intent i = new Intent(areacaltwo.this, Settings.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }

    //Load ADAPTIVE admob BANNER
    private AdSize getAdSize() {

        // The banner width is in density-independent pixels: screen pixels divided by density,
        // truncated by the int cast. For example, 1080 px at density 2.625 gives 411.4, so 411 dp.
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

        // The size has to be set on the view before loadAd is called. The request is built with no
        // extra options.
        AdSize adSize = getAdSize();

        //set the ad size
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }

}
