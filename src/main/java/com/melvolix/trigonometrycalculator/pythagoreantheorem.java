/*
 * Shows the Pythagorean theorem and its three rearrangements for c, a and b as rendered LaTeX,
 * beside a right-triangle picture, with a banner ad and cards that link to neighbouring formula
 * pages. onCreate applies the theme and saved language before inflation, then uses the same
 * night-mode flag to pick the picture and the formula colour. The banner is created in code, added
 * to an empty container and loaded before the formulas are drawn. Back goes to the formulas page;
 * the cards and menu open other pages on top of this one.
 */
package com.melvolix.trigonometrycalculator;

import android.app.Activity;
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

public class pythagoreantheorem extends AppCompatActivity {

    /**
     * Cards used only as previous and next buttons through the listeners set in onCreate.
     */
    private CardView mOnceki, mSonraki;
    TextView mBaslik;
    /**
     * Picture that switches to a night drawable on the dark theme.
     */
    ImageView mSekil;
    private AdView madView;

    /**
     * Night mode and language come from preferences each time the page is created, so changes made
     * elsewhere apply on the next creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Check if night mode is enabled
        SharedPref sharedPref = new SharedPref(this);
        // The theme must be set before super.onCreate and before inflation to take effect on this
        // layout.
        if(sharedPref.loadNightModeState() == true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);

        // Applied ahead of setContentView so that layout strings use the saved language.
        loadLocale();

        // Throws a NullPointerException right away if no action bar exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pythagoreantheorem);

        // This layout uses the ids formulas and baslik, where the identity pages use formulastwo
        // and basliktwo.
        JLatexMathView mKonu = findViewById(R.id.formulas);
        mBaslik = findViewById(R.id.baslik);

        mSekil = findViewById(R.id.img);

        FrameLayout adContainerView = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        if(sharedPref.loadNightModeState() == true){
            mSekil.setImageResource(R.drawable.right_triangle_night);
        }
        else mSekil.setImageResource(R.drawable.right_triangle);

        // The AdView is built here and inserted into the empty FrameLayout; loadBanner depends on
        // this object and its ad unit id.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // Only the colour differs between branches. The text size comes from ltx_txt_size, not the
        // identity pages' size, and \\\\~\\\\~\\\\ in Java becomes \\~\\~\\ in LaTeX, putting
        // blank lines between the four formulas.
        if(sharedPref.loadNightModeState()){
            mKonu.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt" + "\\textrm{c^{2} = a^{2} + b^{2}}" + "$$" + "\\\\~\\\\~\\\\" +
                    "$$" + "\\texttt" + "\\textrm{c = \\sqrt{a^{2} + b^{2}}}" + "$$" + "\\\\~\\\\~\\\\" +
                    "$$" + "\\texttt" + "\\textrm{a = \\sqrt{c^{2} - b^{2}}}" + "$$" + "\\\\~\\\\~\\\\" +
                    "$$" + "\\texttt" + "\\textrm{b = \\sqrt{c^{2} - a^{2}}}" + "$$" + "\\\\~\\\\~\\\\")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

        else {
            mKonu.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt" + "\\textrm{c^{2} = a^{2} + b^{2}}" + "$$" + "\\\\~\\\\~\\\\" +
                    "$$" + "\\texttt" + "\\textrm{c = \\sqrt{a^{2} + b^{2}}}" + "$$" + "\\\\~\\\\~\\\\" +
                    "$$" + "\\texttt" + "\\textrm{a = \\sqrt{c^{2} - b^{2}}}" + "$$" + "\\\\~\\\\~\\\\" +
                    "$$" + "\\texttt" + "\\textrm{b = \\sqrt{c^{2} - a^{2}}}" + "$$" + "\\\\~\\\\~\\\\")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

        // Back opens formulas and finishes this page.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Because the callback is enabled, back never just closes this page; it opens formulas
            // first and then finishes.
            @Override
            public void handleOnBackPressed() {
                Intent goRight = new Intent(getApplicationContext(), formulas.class);
                startActivity(goRight);
                finish();
            }
        });

        // The next card opens pythagoreanIdentities, whose previous card returns here; neither
        // card finishes this activity, so the back stack grows with each tap.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(pythagoreantheorem.this,
                        tangentCotangentIdentities.class));
            }
        });

        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(pythagoreantheorem.this,
                        pythagoreanIdentities.class));
            }
        });

    }

    /**
     * Uses en when no language has been saved under My_Lang.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        setLocale(language);
    }

    /**
     * Sets the process-wide default Locale and updates this activity's resource configuration with
     * it.
     */
    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    //Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each matching item starts its page without finishing this one; the superclass result is
     * returned as is.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.item_home){
            startActivity(new Intent(this, MainPage.class));
        }
        if(item.getItemId() == R.id.item_settings){
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    //Ads
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Converts the pixel width to dp for the adaptive size call; for example, 1440 px at
        // density 3.5 gives 411.43, truncated to 411.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int adWidthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The AdView must have its size before loadAd runs.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
