/*
 * Shows the law of tangents page: three LaTeX equations that relate the side ratios a, b, c to the
 * half-angle tangents of α, β and θ, with a sin_cos picture and a bottom banner ad. onCreate
 * applies the stored theme and language before inflating the layout, then picks the picture and
 * text colour from the same loadNightModeState result. The banner is created, added to its
 * container and only then passed to loadBanner, which sizes it through getAdSize. The back key
 * leads to formulas, and the only card leads to cosLaw.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class tangentsLaw extends AppCompatActivity {
    ImageView mSekil;
    TextView mBaslik;
    private CardView mOnceki;
    /**
     * Assigned in onCreate before loadBanner uses it; no other method creates it.
     */
    private AdView madView;

    /**
     * The theme and locale are applied before super.onCreate and setContentView so the inflated
     * views get the chosen style and language. Reversing that order would inflate with the
     * previous theme and configuration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(tangentsLaw.this);
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        }else {
            setTheme(R.style.AppTheme);
        }
        loadLocale();
        // requireNonNull makes a missing support action bar fail at once with
        // NullPointerException; when a bar exists, only its title is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tangents_law);
        JLatexMathView mLatexTwo = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);
        mSekil  = findViewById(R.id.img);
        FrameLayout mAdContainer = findViewById(R.id.adView);
        mOnceki = findViewById(R.id.onceki);
        // The dark theme gets the night drawable so the picture stays readable on a dark
        // background.
        if (sharedPref.loadNightModeState()){
            mSekil.setImageResource(R.drawable.sin_cos_night);
        }else{
            mSekil.setImageResource(R.drawable.sin_cos);
        }

        // The banner view is made in code and placed in the adView FrameLayout with the
        // banner_footer unit id. It has to be in the container before loadBanner runs.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        mAdContainer.addView(madView);
        loadBanner();

        // Both branches render the same three equations, for (a−b)/(a+b), (b−c)/(b+c) and
        // (a−c)/(a+c), each equal to tan of half the angle difference over tan of half the angle
        // sum. Escaped line breaks and ~ spaces come between the blocks, not after the last one.
        // Only the colour changes: white for the dark theme, black otherwise.
        if (sharedPref.loadNightModeState()){
            mLatexTwo.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{" + "\\frac{a - b}{a + b}" + " = " + "\\frac{tan\\frac{1}{2}\\left( \\alpha - \\beta \\right)}{tan\\frac{1}{2}\\left( \\alpha + \\beta \\right)}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{" + "\\frac{b - c}{b + c}" + " = " + "\\frac{tan\\frac{1}{2}\\left( \\beta - \\theta \\right)}{tan\\frac{1}{2}\\left( \\beta + \\theta \\right)}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{" + "\\frac{a - c}{a + c}" + " = " + "\\frac{tan\\frac{1}{2}\\left( \\alpha - \\theta \\right)}{tan\\frac{1}{2}\\left( \\alpha + \\theta \\right)}" + "}$$")
                .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                .color(getResources().getColor(R.color.white))
                .padding(5)
                .align(JLatexMathDrawable.ALIGN_LEFT)
                .build());
        }else {
            mLatexTwo.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{" + "\\frac{a - b}{a + b}" + " = " + "\\frac{tan\\frac{1}{2}\\left( \\alpha - \\beta \\right)}{tan\\frac{1}{2}\\left( \\alpha + \\beta \\right)}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{" + "\\frac{b - c}{b + c}" + " = " + "\\frac{tan\\frac{1}{2}\\left( \\beta - \\theta \\right)}{tan\\frac{1}{2}\\left( \\beta + \\theta \\right)}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{" + "\\frac{a - c}{a + c}" + " = " + "\\frac{tan\\frac{1}{2}\\left( \\alpha - \\theta \\right)}{tan\\frac{1}{2}\\left( \\alpha + \\theta \\right)}" + "}$$")
                .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                .color(getResources().getColor(R.color.black))
                .padding(5)
                .align(JLatexMathDrawable.ALIGN_LEFT)
                .build());
        }

        //on back pressed go to formulas page
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Back opens a new formulas page and finishes this page.
            @Override
            public void handleOnBackPressed() {
                Intent intent=new Intent(getApplicationContext(),formulas.class);
                startActivity(intent);
                finish();
            }
        });

        //go previous page
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This page is not finished, so it stays in the task below cosLaw. There is no
                // next card here.
                startActivity(new Intent(tangentsLaw.this, cosLaw.class));
            }
        });
    }

    //load current language
    private void loadLocale() {
        // Takes the language under My_Lang from the private Settings preferences, with en as the
        // fallback. It sets the process-wide default Locale and applies a Configuration that holds
        // just that locale to this activity's resources, together with the current display
        // metrics.
        SharedPreferences prefs =getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language =prefs.getString("My_Lang","en");
        Locale locale=new Locale(language);
        Locale.setDefault(locale);
        Configuration config= new Configuration();
        config.locale=locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //create options menu
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_sub,menu);
        return super.onCreateOptionsMenu(menu);
    }

    //app items
    public boolean onOptionsItemSelected(MenuItem item){
        // Each id is tested on its own and starts a new page without finishing this one. The
        // superclass result is returned in every case.
        if (item.getItemId() == R.id.item_home){
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings){
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize(){
        // Uses the metrics of the default display, so the banner width follows the full display
        // and not its container.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, dropping the fraction. For example, 720 pixels at density 2.0
        // gives exactly 360, and 1080 at 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels/density);

        // The adaptive anchored size depends on this dp width and on the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner(){
        AdRequest adRequest=new AdRequest.Builder()
                .build();

        AdSize adSize=getAdSize();
        // The size is set before loadAd because AdView needs a size and an ad unit id before a
        // load request.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
