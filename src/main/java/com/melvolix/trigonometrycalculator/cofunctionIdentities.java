/*
 * Displays the six cofunction identities as one LaTeX drawable, white on the night theme and black
 * otherwise. Theme, saved language and the footer banner ad are set up in onCreate before the
 * drawable is built. Two cards step to the previous page (oppositeAngle) or the next one
 * (supplmentaryAngleIdentities). A back-press callback replaces this screen with the formulas
 * list, and the options menu opens the home or settings screen.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

@SuppressWarnings("ALL")
public class cofunctionIdentities extends AppCompatActivity {

    TextView mBaslik;
    /**
     * These cards are clicked to move to the next page (mSonraki) and the previous page (mOnceki).
     * Both are bound in onCreate before their listeners are attached.
     */
    private androidx.cardview.widget.CardView mSonraki;
    private CardView mOnceki;

    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        SharedPref sharedPref = new SharedPref(this);

        // Chooses the theme before super.onCreate so that setContentView inflates with it. The
        // same flag later chooses the formula colour.
        if(sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        // Applied before inflation so the layout's strings come out in the saved language.
        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cofunction_identities);

        JLatexMathView mFull = findViewById(R.id.formulas);
        mBaslik = findViewById(R.id.baslik);
        FrameLayout adContainterView = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        // madView is assigned and attached to the container before loadBanner reads it to set the
        // size and request an ad.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainterView.addView(madView);
        loadBanner();

        if(sharedPref.loadNightModeState())
        {

            // Each of the three display rows pairs a function with its cofunction of the
            // complementary angle, in both directions. The text size comes from
            // ltx_tri_identity_txt_size rather than the calculator screens' size.
            JLatexMathDrawable mSin_Cos = JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\:\\alpha = cos\\left( \\frac{\\Pi}{2} - \\alpha\\right) \\qquad cos\\:\\alpha = sin\\left( \\frac{\\Pi}{2} - \\alpha\\right)}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan\\:\\alpha = cot\\left( \\frac{\\Pi}{2} - \\alpha\\right) \\qquad cot\\:\\alpha = tan\\left( \\frac{\\Pi}{2} - \\alpha\\right)}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{sec\\:\\alpha = csc\\left( \\frac{\\Pi}{2} - \\alpha\\right) \\qquad csc\\:\\alpha = sec\\left( \\frac{\\Pi}{2} - \\alpha\\right)}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mFull.setLatexDrawable(mSin_Cos);
        }
        else
        {

            // The light-theme branch draws the same string in black so it stays readable on the
            // light background.
            JLatexMathDrawable mSin_Cos = JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\:\\alpha = cos\\left( \\frac{\\Pi}{2} - \\alpha\\right) \\qquad cos\\:\\alpha = sin\\left( \\frac{\\Pi}{2} - \\alpha\\right)}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan\\:\\alpha = cot\\left( \\frac{\\Pi}{2} - \\alpha\\right) \\qquad cot\\:\\alpha = tan\\left( \\frac{\\Pi}{2} - \\alpha\\right)}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{sec\\:\\alpha = csc\\left( \\frac{\\Pi}{2} - \\alpha\\right) \\qquad csc\\:\\alpha = sec\\left( \\frac{\\Pi}{2} - \\alpha\\right)}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mFull.setLatexDrawable(mSin_Cos);

        }


        // Back starts the formulas screen and finishes this one, so this page does not stay on the
        // back stack below it.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // The callback is created enabled, so it takes every back press and the default back
            // behaviour does not run while it is registered.
            @Override
            public void handleOnBackPressed() {

                startActivity(new Intent(getApplicationContext(), formulas.class));
                finish();

            }
        });

        // This activity is not finished when the card opens oppositeAngle, so it stays on the back
        // stack beneath it.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                startActivity(new Intent(cofunctionIdentities.this, oppositeAngle.class));

            }
        });

        // Opens supplmentaryAngleIdentities on top of this screen, which stays alive.
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                startActivity(new Intent(cofunctionIdentities.this, supplmentaryAngleIdentities.class));

            }
        });

    }

    /**
     * Writes the saved "My_Lang" code (default "en") into both the JVM default locale and the
     * resources configuration.
     */
    private void loadLocale() {
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.menu_sub, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Both item checks are independent ifs. After either one starts its activity, the
        // superclass still handles the item.
        if(item.getItemId() == R.id.item_home)
        {
            startActivity(new Intent(cofunctionIdentities.this, MainPage.class));
        }

        if(item.getItemId() == R.id.item_settings)
        {
            startActivity(new Intent(cofunctionIdentities.this, Settings.class));
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Converts the pixel width to dp by dividing by density and truncating, then asks for an
     * anchored adaptive banner for the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds an empty request and sets the adaptive size before loadAd, because the size has to be
     * known before loading.
     */
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);

    }
}
