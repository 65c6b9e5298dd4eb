/*
 * Shows a fixed page of double-angle identities typeset with JLatexMath, with a banner ad and
 * links to neighbouring formula pages. onCreate applies the saved theme and language before
 * inflating the layout. It then places an adaptive banner sized to the screen width and renders
 * the same formula text in white for the dark theme or black otherwise. The previous and next
 * cards open the angle addition/subtraction and half-angle screens on top of this one, while back
 * replaces this screen with the formulas activity.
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

public class doubleAngleFormulas extends AppCompatActivity {
    /**
     * Created in onCreate and added to the ad container before loadBanner reads it, so loadBanner
     * must not run before this is assigned.
     */
    private AdView madView;
    TextView mBaslik;
    
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night-mode flag is read twice, once for the theme and once for the text colour, so
        // both follow the same stored setting.
        SharedPref sharedPref = new SharedPref(this);

        // Theme and locale are applied before super.onCreate and setContentView so that the
        // inflated views pick up the chosen style and language strings.
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        } else setTheme(R.style.AppTheme);

        loadLocale();

        //Hide the action bar title
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_angle_formulas);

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

        // Runs only after the ad view exists and has its unit id; calling it earlier would
        // dereference a null madView.
        loadBanner();

        if (sharedPref.loadNightModeState()){
            // The empty rows between formulas act as spacers, and formulas containing a fraction
            // are followed by five of them instead of two, leaving room for their greater height.
            // Only the colour differs from the other branch.
            JLatexMathDrawable d2 = JLatexMathDrawable.builder("$$\\texttt\\textrm{sin 2x = 2 sin x * cos x}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{sin 2x = \\frac{2 tan x}{1 + tan^{2}x}}$$\\\\~\\\\~\\\\~\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos 2x = cos^{2}x - sin^{2}x}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos 2x = 1 - 2 sin^{2}x}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos 2x = 2 cos^{2}x - 1}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos 2x = \\frac{1 - tan^{2}x}{1 + tan^{2}x}}$$\\\\~\\\\~\\\\~\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan 2x = \\frac{2tan x}{1 - tan^{2}x}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mFormulas2.setLatexDrawable(d2);
        } else {
            JLatexMathDrawable d2 = JLatexMathDrawable.builder("$$\\texttt\\textrm{sin 2x = 2 sin x * cos x}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{sin 2x = \\frac{2 tan x}{1 + tan^{2}x}}$$\\\\~\\\\~\\\\~\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos 2x = cos^{2}x - sin^{2}x}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos 2x = 1 - 2 sin^{2}x}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos 2x = 2 cos^{2}x - 1}$$\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos 2x = \\frac{1 - tan^{2}x}{1 + tan^{2}x}}$$\\\\~\\\\~\\\\~\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan 2x = \\frac{2tan x}{1 - tan^{2}x}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mFormulas2.setLatexDrawable(d2);
        }

        // The callback is enabled from the start and replaces the default back action. Back opens
        // a formulas activity and finishes this screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // switch to Formulas Activity
                startActivity(new Intent(getApplicationContext(), formulas.class));
                finish();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(callback);


        // Previous and next start new activities without finishing, so this screen stays on the
        // back stack beneath them.
        mOnceki.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in2 = new Intent (doubleAngleFormulas.this, angleAdditionSubtractionIdentities.class);
                startActivity(in2);
            }
        });

        mSonraki.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in3 = new Intent (doubleAngleFormulas.this, halfAngleFormulas.class);
                startActivity(in3);
            }
        });
    }



    /**
     * Reads the language code saved under My_Lang, or "en" when none is stored, and makes it both
     * the process-wide default locale and the locale of this activity's resources. The new
     * Configuration carries only the locale.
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
        // The two checks are separate ifs, but the item ids are distinct, so at most one activity
        // is opened; the super result is returned in every case.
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
     * The adaptive banner API takes a width in dp, so the pixel width is divided by density: 1080
     * px at density 3.0 gives 360 dp. The int cast drops any fraction, so 1080 px at 2.625 gives
     * 411.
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
        // The size must be set before loadAd is called; the request is built with no extra
        // options.
        madView.setAdSize(adSize);

        // Start loading the ad in the background.
        madView.loadAd(adRequest);
    }
}
