/*
 * Shows a fixed page of half-angle identities typeset with JLatexMath, with a banner ad and links
 * to neighbouring formula pages. onCreate applies the stored night-mode theme and saved language
 * first, then inflates the layout, creates and loads an adaptive banner, and draws the formulas in
 * white or black to match the theme. The previous card opens the double-angle screen, the next
 * card opens the product-sum screen, and back swaps this screen for the formulas activity.
 */
package com.melvolix.trigonometrycalculator;

import android.annotation.SuppressLint;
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

public class halfAngleFormulas extends AppCompatActivity {
    /**
     * Assigned in onCreate before loadBanner runs; loadBanner and getAdSize rely on it and on the
     * activity window being available.
     */
    private AdView madView;
    TextView mBaslik;
    
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(this);

        // This must come before super.onCreate, because the theme has to be in place before any
        // view is inflated.
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        } else setTheme(R.style.AppTheme);

        // Updating the locale before setContentView lets the layout resolve strings in the saved
        // language.
        loadLocale();

        //Hide the action bar title
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_angle_formulas);

        CardView mSonraki;
        CardView mOnceki;
        JLatexMathView mFormulas2;
        FrameLayout adContainerView;
        mFormulas2 = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);
        adContainerView = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        // Create the banner ad view with an activity context.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);

        // The ad view has been added to its container and given a unit id at this point, which
        // loadBanner needs before it can size and load the ad.
        loadBanner();

        if (sharedPref.loadNightModeState()){
            // Each formula is a separate display block followed by empty spacer rows: five after
            // the sine and cosine entries, two after the next two, and none after the last. The
            // other branch repeats the same text and changes only the colour.
            JLatexMathDrawable d2 = JLatexMathDrawable.builder("$$\\texttt\\textrm{sin \\frac{x}{2} = \\pm \\sqrt{\\frac{1 - cos x}{2}}}$$\\\\~\\\\~\\\\~\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos \\frac{x}{2} = \\pm \\sqrt{\\frac{1 + cos x}{2}}}$$\\\\~\\\\~\\\\~\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan \\frac{x}{2} = \\pm \\sqrt{\\frac{1 - cos x}{1 + cos x}}}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan \\frac{x}{2} = \\frac{1 - cos x}{sin x}}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan \\frac{x}{2} = \\frac{sin x}{1 + cos x}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mFormulas2.setLatexDrawable(d2);
        } else {
            JLatexMathDrawable d2 = JLatexMathDrawable.builder("$$\\texttt\\textrm{sin \\frac{x}{2} = \\pm \\sqrt{\\frac{1 - cos x}{2}}}$$\\\\~\\\\~\\\\~\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos \\frac{x}{2} = \\pm \\sqrt{\\frac{1 + cos x}{2}}}$$\\\\~\\\\~\\\\~\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan \\frac{x}{2} = \\pm \\sqrt{\\frac{1 - cos x}{1 + cos x}}}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan \\frac{x}{2} = \\frac{1 - cos x}{sin x}}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan \\frac{x}{2} = \\frac{sin x}{1 + cos x}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mFormulas2.setLatexDrawable(d2);
        }

        // Back starts a formulas activity and closes this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // switch to Formulas Activity
                startActivity(new Intent(getApplicationContext(), formulas.class));
                finish();
            }
        };
        // The callback is enabled on creation, so it takes over back handling for as long as this
        // activity is alive.
        this.getOnBackPressedDispatcher().addCallback(callback);


        // Neither card calls finish, so pressing back on the opened screen can return here.
        mOnceki.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in2 = new Intent (halfAngleFormulas.this, doubleAngleFormulas.class);
                startActivity(in2);
            }
        });

        mSonraki.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in3 = new Intent (halfAngleFormulas.this, productSumFormulas.class);
                startActivity(in3);
            }
        });
    }



    /**
     * Without a stored My_Lang value the language falls back to "en". Locale.setDefault changes
     * the default for the whole process, not only this screen.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        String language = prefs.getString("My_Lang","en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }





    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //Method in creating the action of the options selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and settings open new activities without finishing this one; any other item, such
        // as the up button, is handled by the superclass.
        if(item.getItemId()==R.id.item_home){
            // indicates if user wants to go to the Main Page
            startActivity(new Intent(this, MainPage.class));
        }if(item.getItemId()==R.id.item_settings){
            // indicates if user wants to go to Settings Activity
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Screen width in pixels over density gives the width in dp, truncated to an int; 720 px at
     * density 2.0 gives 360 dp. The banner height is then chosen for that width in the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        //loading ads from start
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        // Setting the size before loadAd is required; the ad then loads asynchronously and fills
        // the container once it arrives.
        madView.setAdSize(adSize);

        // Start loading the ad in the background.
        madView.loadAd(adRequest);
    }
}
