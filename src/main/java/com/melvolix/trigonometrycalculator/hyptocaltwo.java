/*
 * Computes the hypotenuse c of a right triangle from side a and the opposite angle α, using c = a
 * / sin(α) on two values read from shared preferences. onCreate applies the saved theme and
 * language before the activity is created, then inflates the layout and attaches a banner ad. It
 * then formats the inputs and renders both the general relation and the step-by-step substitution
 * as LaTeX drawables. The night-mode flag is checked three times, picking the triangle image and
 * the colour scheme. Menu items start the home or settings screen without finishing this one.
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
 * Activity that fills its text and LaTeX views once in onCreate from the stored side and angle.
 */
public class hyptocaltwo extends AppCompatActivity {

    /**
     * Banner view built in onCreate; it must be created, given its unit id and added to the layout
     * before loadBanner runs.
     */
    private AdView madView;

    TextView mFormula,mSideaC,degreeAlpha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale go before super.onCreate, because views and resources inflated
        // afterwards read them; setting them later would not restyle this screen.
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);
        loadLocale();
        // Throws a NullPointerException if the applied theme has no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyptocaltwo);
        JLatexMathView mSonuc =findViewById(R.id.sonucview);
        JLatexMathView mCalcula =findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        degreeAlpha = findViewById(R.id.alfacal);
        mFormula = findViewById(R.id.formula);
        ImageView image = findViewById(R.id.img);
        FrameLayout mAdview = findViewById(R.id.adView);
        if (sharedPref.loadNightModeState()==true){
            image.setImageResource(R.drawable.right_triangle_night);
        }
        else image.setImageResource(R.drawable.right_triangle);
        madView = new AdView(this);
        madView.setAdUnitId(this.getString(R.string.banner_footer));
        // The view needs its container before loadBanner measures the screen and requests an ad.
        mAdview.addView(madView);
        loadBanner();
        // Uses the default locale set by loadLocale, so decimal marks match the chosen language,
        // with at most four fraction digits.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(4);
        SharedPreferences pres = getSharedPreferences("sideatwo",Context.MODE_PRIVATE);
        SharedPreferences pres1 = getSharedPreferences("degreealphatwo",Context.MODE_PRIVATE);
        // Missing keys read as 0; the floats are widened to double before any arithmetic.
        double mValue = pres.getFloat("sideatwox",0);
        double nValue = pres1.getFloat("degreealphatwox",0);
        mSideaC.setText("a = "+format.format(mValue));
        degreeAlpha.setText("α = "+format.format((nValue)));
        // The angle is in degrees and is converted to radians. Example: a = 5 and α = 30 give sin
        // ≈ 0.49999999999999994 and c ≈ 10.000000000000002, displayed as 0.5 and 10. With α = 0,
        // the default when nothing is stored, sin is 0, and double division yields Infinity, or
        // NaN when a is also 0, instead of throwing.
        double sinValue = Math.sin(Math.toRadians(nValue));
        double result = mValue / sinValue;
        // Both branches render the same LaTeX; night mode uses lime green and white, and day mode
        // uses red and black.
        if (sharedPref.loadNightModeState()==true){
            mSonuc.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\;\\left( \\alpha \\right) = \\frac{a}{c}}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{c = \\frac{a}{sin\\;\\left( \\alpha \\right)}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            // The substituted steps use separately rounded numbers: inputs, then the sine, then
            // the result, so the shown middle fraction can differ slightly from the shown result.
            mCalcula.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{c = \\frac{"+format.format(mValue)+"}" +
                            "{sin\\left("+format.format((nValue))+"\\right)}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{c = \\frac{" +
                            ""+format.format(mValue)+"}{"+format.format(sinValue)+"}}$$" +
                            "\\\\~\\\\~\\\\$$\\texttt\\textrm{c = "+format.format(result)+"}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }else {
            mSonuc.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\;\\left( \\alpha \\right) = \\frac{a}{c}}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{c = \\frac{a}{sin\\;\\left( \\alpha \\right)}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            mCalcula.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{c = \\frac{"+format.format(mValue)+"}" +
                            "{sin\\left("+format.format((nValue))+"\\right)}}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{c = \\frac{" +
                            ""+format.format(mValue)+"}{"+format.format(sinValue)+"}}$$" +
                            "\\\\~\\\\~\\\\$$\\texttt\\textrm{c = "+format.format(result)+"}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

    }

    /**
     * Loads the My_Lang code from the Settings preferences, falling back to en, and applies it as
     * both the JVM default and this activity's resource locale. The fresh Configuration carries
     * only the locale.
     */
    private void loadLocale() {
        SharedPreferences preferences = getSharedPreferences("Settings",MODE_PRIVATE);
        String langueage = preferences.getString("My_Lang", "en");
        Locale locale = new Locale(langueage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        // Inflates the menu shared by the sub-screens, holding the home and settings items.
        getMenuInflater().inflate(R.menu.menu_sub,menu1);
        return super.onCreateOptionsMenu(menu1);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Neither branch finishes this activity or returns true; the superclass result is returned
        // for every item.
        if (item.getItemId()==R.id.item_home){
            startActivity(new Intent(hyptocaltwo.this,MainPage.class));
        }
        if (item.getItemId()==R.id.item_settings){
            startActivity(new Intent(hyptocaltwo.this,Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adaptive banners take their width in dp, so pixels are divided by density and truncated.
     * Example: 720 px at density 2.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Request a banner ad.
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        madView.setAdSize(adSize);

        // Start loading the ad in the background.
        madView.loadAd(adRequest);
    }
}
