/*
 * Shows four product-to-sum trigonometric identities as rendered LaTeX, with a banner ad and two
 * cards that link to neighbouring formula pages. onCreate does all setup in a fixed order: it
 * reads the night-mode flag and the saved language before the superclass builds the window and the
 * layout is inflated. It then finds the views, attaches and loads the banner, and draws the
 * formulas in white or black to match the theme. Back is redirected to the formulas page, while
 * the cards and the options menu start other activities on top of this one.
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

public class productSumFormulas extends AppCompatActivity {

    /**
     * Cards used as previous and next buttons; they are found in onCreate and only used to attach
     * click listeners.
     */
    private CardView mOnceki, mSonraki;
    TextView mBaslik;
    /**
     * Banner built in code rather than inflated from the layout, so loadBanner can only run after
     * onCreate has created it and set its ad unit id.
     */
    private AdView madView;

    /**
     * Theme and language are read from preferences on every creation, so a change made in Settings
     * shows up the next time this page is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Check if night mode is enabled
        SharedPref sharedPref = new SharedPref(this);
        // The theme has to be set before super.onCreate and setContentView, otherwise the inflated
        // views keep the theme declared for the activity.
        if(sharedPref.loadNightModeState() == true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);

        // The locale is applied before inflation so that strings in the layout resolve in the
        // saved language.
        loadLocale();

        // requireNonNull makes a missing action bar fail here with a NullPointerException instead
        // of failing later.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_sum_formulas);

        JLatexMathView mKonu = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);

        // The layout provides only an empty FrameLayout; the AdView is created below and added
        // into it.
        FrameLayout adContainerView = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // Both branches build the same LaTeX text and differ only in colour, white on the dark
        // theme and black otherwise. Each identity is its own $$ block, and the Java literal
        // \\\\~\\\\~\\\\ reaches LaTeX as \\~\\~\\, which is line breaks joined by non-breaking
        // spaces and leaves blank space between formulas.
        if(sharedPref.loadNightModeState()){
            mKonu.setLatexDrawable(JLatexMathDrawable.builder(
                    "$$" + "\\texttt" + "\\textrm{sin x * sin y = \\frac{1}{2}" + " " + " \\left[ cos\\left( x - y \\right) " +
                            "- cos\\left( x + y \\right)\\right]}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{cos x * cos y = \\frac{1}{2}" + " " + " \\left[ cos\\left( x - y \\right) " +
                            "+ cos\\left( x + y \\right)\\right]}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{sin x * cos y = \\frac{1}{2}" + " " + " \\left[ sin\\left( x + y \\right) " +
                            "+ sin\\left( x - y \\right)\\right]}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{cos x * sin y = \\frac{1}{2}" + " " + " \\left[ sin\\left( x + y \\right) " +
                            "- sin\\left( x - y \\right)\\right]}" + "$$")
                            .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                            .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

        else {
            mKonu.setLatexDrawable(JLatexMathDrawable.builder(
                    "$$" + "\\texttt" + "\\textrm{sin x * sin y = \\frac{1}{2}" + " " + " \\left[ cos\\left( x - y \\right) " +
                            "- cos\\left( x + y \\right)\\right]}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{cos x * cos y = \\frac{1}{2}" + " " + " \\left[ cos\\left( x - y \\right) " +
                            "+ cos\\left( x + y \\right)\\right]}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{sin x * cos y = \\frac{1}{2}" + " " + " \\left[ sin\\left( x + y \\right) " +
                            "+ sin\\left( x - y \\right)\\right]}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{cos x * sin y = \\frac{1}{2}" + " " + " \\left[ sin\\left( x + y \\right) " +
                            "- sin\\left( x - y \\right)\\right]}" + "$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

        // Back opens formulas and finishes this page, so the back stack does not grow.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // The callback is registered as enabled, so it replaces the default back behaviour
            // instead of simply closing this page.
            @Override
            public void handleOnBackPressed() {
                Intent goRight = new Intent(getApplicationContext(), formulas.class);
                startActivity(goRight);
                finish();
            }
        });

        // Neither card finishes this activity, so each tap adds another page to the back stack.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(productSumFormulas.this,
                        halfAngleFormulas.class));
            }
        });

        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(productSumFormulas.this,
                        sumProductFormulas.class));
            }
        });

    }

    /**
     * Reads the language code stored under My_Lang in the private Settings preferences, using en
     * when nothing is saved, and applies it.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        setLocale(language);
    }

    /**
     * Changes the process-wide default Locale as well as this activity's resource configuration,
     * using the display metrics of the base context.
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
        // Inflates the shared sub-page menu, which supplies the home and settings items handled
        // below.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The two checks are independent and neither finishes this activity, so home and settings open
     * on top of it; the result is what the superclass returns, not a forced true.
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
        // The adaptive size call takes a width in dp, so the pixel width is divided by density;
        // for example, 1080 px at density 2.75 gives 392.7, and the int cast truncates it to 392.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int adWidthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads library for an anchored adaptive banner height that suits this width in the
        // current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size must be set on the AdView before loadAd, and the request is built with no extra
     * options.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
