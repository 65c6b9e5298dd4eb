/*
 * Shows a picture and a table of trigonometric signs by quadrant and lets the user step to
 * neighboring screens. onCreate sets theme and locale first, inflates the layout, and looks up
 * sixteen table views. It colors those views and picks the figure from the SharedPref night-mode
 * flag. It then adds a footer banner, replaces the back action, and wires two cards: one opens
 * trigonometricrations and the other opens unitCircle. No data is computed or passed between
 * screens.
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

public class signQuadrants extends AppCompatActivity {

    /**
     * Both cards act as buttons; their clicks start another activity without finishing this one,
     * so back from there returns here.
     */
    private CardView mSonraki, mOnceki;
    private AdView madView;

    /**
     * Looked up in onCreate; only their background colors are changed here, their text comes from
     * the layout.
     */
    TextView hucre1, hucre2, hucre3, hucre4, hucre1b, hucre2b, hucre3b, hucre4b, satir1, satir2, satir3, satir4, satir1b, satir2b, satir3b, satir4b, mTitleTable;
    ImageView mSekil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be chosen before super.onCreate and setContentView so the inflated
        // views take the dark or light style.
        SharedPref sharedPref = new SharedPref(this);
        if(sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        // Called before inflation so the layout's strings resolve in the saved language.
        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_quadrants);

        mTitleTable = findViewById(R.id.titleone);
        mSekil = findViewById(R.id.img);
        FrameLayout adContainerView = findViewById(R.id.adView);

        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        hucre1 = findViewById(R.id.hucre1);
        hucre2 = findViewById(R.id.hucre2);
        hucre3 = findViewById(R.id.hucre3);
        hucre4 = findViewById(R.id.hucre4);

        hucre1b = findViewById(R.id.hucre1b);
        hucre2b = findViewById(R.id.hucre2b);
        hucre3b = findViewById(R.id.hucre3b);
        hucre4b = findViewById(R.id.hucre4b);

        satir1 = findViewById(R.id.satir1);
        satir2 = findViewById(R.id.satir2);
        satir3 = findViewById(R.id.satir3);
        satir4 = findViewById(R.id.satir4);

        satir1b = findViewById(R.id.satir1b);
        satir2b = findViewById(R.id.satir2b);
        satir3b = findViewById(R.id.satir3b);
        satir4b = findViewById(R.id.satir4b);

        // Night mode picks the darker figure and recolors all sixteen cells: every hucre view
        // becomes black and every satir view color10, keeping the two groups visually distinct.
        if (sharedPref.loadNightModeState()) {

            mSekil.setImageResource(R.drawable.differentquadrantsp);

            hucre1.setBackgroundColor(this.getColor(R.color.black));
            hucre2.setBackgroundColor(this.getColor(R.color.black));
            hucre3.setBackgroundColor(this.getColor(R.color.black));
            hucre4.setBackgroundColor(this.getColor(R.color.black));

            hucre1b.setBackgroundColor(this.getColor(R.color.black));
            hucre2b.setBackgroundColor(this.getColor(R.color.black));
            hucre3b.setBackgroundColor(this.getColor(R.color.black));
            hucre4b.setBackgroundColor(this.getColor(R.color.black));

            satir1.setBackgroundColor(this.getColor(R.color.color10));
            satir2.setBackgroundColor(this.getColor(R.color.color10));
            satir3.setBackgroundColor(this.getColor(R.color.color10));
            satir4.setBackgroundColor(this.getColor(R.color.color10));

            satir1b.setBackgroundColor(this.getColor(R.color.color10));
            satir2b.setBackgroundColor(this.getColor(R.color.color10));
            satir3b.setBackgroundColor(this.getColor(R.color.color10));
            satir4b.setBackgroundColor(this.getColor(R.color.color10));

        } else {

            // The light branch sets the same sixteen views with the light palette, colorYellowDark
            // for the hucre views and colorDarkBlue for the satir views, so no cell keeps a color
            // from the other mode.
            mSekil.setImageResource(R.drawable.differentquadrantsa);

            hucre1.setBackgroundColor(this.getColor(R.color.colorYellowDark));
            hucre2.setBackgroundColor(this.getColor(R.color.colorYellowDark));
            hucre3.setBackgroundColor(this.getColor(R.color.colorYellowDark));
            hucre4.setBackgroundColor(this.getColor(R.color.colorYellowDark));

            hucre1b.setBackgroundColor(this.getColor(R.color.colorYellowDark));
            hucre2b.setBackgroundColor(this.getColor(R.color.colorYellowDark));
            hucre3b.setBackgroundColor(this.getColor(R.color.colorYellowDark));
            hucre4b.setBackgroundColor(this.getColor(R.color.colorYellowDark));

            satir1.setBackgroundColor(this.getColor(R.color.colorDarkBlue));
            satir2.setBackgroundColor(this.getColor(R.color.colorDarkBlue));
            satir3.setBackgroundColor(this.getColor(R.color.colorDarkBlue));
            satir4.setBackgroundColor(this.getColor(R.color.colorDarkBlue));

            satir1b.setBackgroundColor(this.getColor(R.color.colorDarkBlue));
            satir2b.setBackgroundColor(this.getColor(R.color.colorDarkBlue));
            satir3b.setBackgroundColor(this.getColor(R.color.colorDarkBlue));
            satir4b.setBackgroundColor(this.getColor(R.color.colorDarkBlue));

        }

        // The AdView is made in code and placed in the adView FrameLayout before loadBanner
        // requests an ad.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // The callback is enabled from the start and replaces the default back action: back starts
        // formulas and closes this screen, so it does not stay in the back stack below formulas.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), formulas.class));
                finish();
            }
        });

        // Each tap starts a new trigonometricrations instance on top of this screen; nothing is
        // passed in the Intent.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(signQuadrants.this,
                trigonometricrations.class
                ));
            }
        });

        // Each tap starts unitCircle on top of this screen in the same way, with no extras.
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(signQuadrants.this,
                        unitCircle.class
                ));
            }
        });
    }

    /**
     * Reads the language code stored under My_Lang in the Settings preferences, defaulting to en.
     * It installs that code as the JVM default locale and in this activity's resource
     * configuration.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Inflates menu_sub, which must contain item_home and item_settings for onOptionsItemSelected
     * to react to them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home opens MainPage and settings opens Settings, each on top of this screen; other items,
     * including the up button, are left to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_home){
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The anchored adaptive banner expects a width in dp, so pixels are divided by density and
     * truncated. Example: 720 px at density 2.0 gives 360.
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
     * The ad size must be set before loadAd; the request is built with default options.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
