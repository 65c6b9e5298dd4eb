/*
 * Shows the reciprocal identity pairs for sine/cosecant, cosine/secant and tangent/cotangent as
 * one rendered LaTeX drawable, below a right-triangle picture and above an adaptive banner ad.
 * onCreate reads the saved night-mode state and language before any view is inflated, so the
 * theme, the triangle image and the formula color all follow the same flag. The two cards open
 * neighbouring topic screens and leave this one in the back stack, while Back opens the formulas
 * screen and closes this one. loadBanner relies on madView having been created and attached first,
 * and getAdSize supplies its width.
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
import android.view.MenuInflater;
import android.view.MenuItem;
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

public class reciprocalIdentities extends AppCompatActivity {

    private AdView madView;
    TextView mBaslik;
    ImageView mSekil;
    private CardView mSonraki, mOnceki;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, otherwise the inflated
        // views keep the default theme's attributes.
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()) setTheme(R.style.DarkTheme);
        else setTheme(R.style.AppTheme);

        // Applied before inflation so the layout's string resources resolve in the saved language.
        loadLocale();

        // Objects.requireNonNull throws a NullPointerException here if the current theme provides
        // no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reciprocal_identities);

        JLatexMathView latexString = findViewById(R.id.formulas);

        mBaslik = findViewById(R.id.baslik);
        mSekil = findViewById(R.id.img);

        FrameLayout adContainerView = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        // Uses the same night-mode flag as the theme, so the night drawing is always paired with
        // the dark theme and the plain one with the light theme.
        if (sharedPref.loadNightModeState()) mSekil.setImageResource(R.drawable.right_triangle_night);
        else mSekil.setImageResource(R.drawable.right_triangle);

        // The banner is built in code, not in the layout. It gets its unit id and is attached to
        // the container before loadBanner sets its size and requests an ad.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        if (sharedPref.loadNightModeState()) {
            // Both branches build the same three display-math blocks, each a pair such as sin =
            // 1/csc and csc = 1/sin, separated by blank-line spacers. Only the text color differs,
            // and it is white here for the dark theme.
            latexString.setLatexDrawable(JLatexMathDrawable.builder("$$" +
                            // #0 Sine & Cosecant
                            "\\texttt\\textrm{sin\\:\\alpha = \\frac{1}{csc\\;\\alpha} \\qquad csc\\;\\alpha = \\frac{1}{sin\\;\\alpha}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            "$$" +
                            // #1 Cosine & Secant
                            "\\texttt\\textrm{cos\\;\\alpha = \\frac{1}{sec\\;\\alpha} \\qquad sec\\;\\alpha = \\frac{1}{cos\\;\\alpha}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            "$$" +
                            // #2 Tangent & cotangent
                            "\\texttt\\textrm{tan\\;\\alpha = \\frac{1}{cot\\;\\alpha} \\qquad cot\\;\\alpha = \\frac{1}{tan\\;\\alpha}}" +
                            "$$").textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.white)).padding(5).align(JLatexMathDrawable.ALIGN_LEFT).build()
            );
        } else {
            // Light-theme version with the same LaTeX source, size, padding and alignment, drawn
            // in black.
            latexString.setLatexDrawable(JLatexMathDrawable.builder("$$" +
                            // #0 Sine & Cosecant
                            "\\texttt\\textrm{sin\\:\\alpha = \\frac{1}{csc\\;\\alpha} \\qquad csc\\;\\alpha = \\frac{1}{sin\\;\\alpha}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            "$$" +
                            // #1 Cosine & Secant
                            "\\texttt\\textrm{cos\\;\\alpha = \\frac{1}{sec\\;\\alpha} \\qquad sec\\;\\alpha = \\frac{1}{cos\\;\\alpha}}" +
                            "$$" +
                            "\\\\~\\\\~\\\\" +
                            "$$" +
                            // #2 Tangent & cotangent
                            "\\texttt\\textrm{tan\\;\\alpha = \\frac{1}{cot\\;\\alpha} \\qquad cot\\;\\alpha = \\frac{1}{tan\\;\\alpha}}" +
                            "$$").textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.black)).padding(5).align(JLatexMathDrawable.ALIGN_LEFT).build()
            );
        }

        // Back opens formulas and closes this screen, so it does not stay beneath it.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(getApplicationContext(), formulas.class);
                startActivity(intent);
                finish();
            }
        };
        // The callback is enabled from the start, so while it stays registered it replaces the
        // default Back behaviour on this screen.
        getOnBackPressedDispatcher().addCallback(callback);

        // Neither card calls finish(), so this screen stays underneath the one it opens and Back
        // from there returns here.
        mOnceki.setOnClickListener(view -> {
            Intent intent = new Intent(reciprocalIdentities.this, trigonometricGraphs.class);
            startActivity(intent);
        });

        mSonraki.setOnClickListener(view -> {
            Intent intent = new Intent(reciprocalIdentities.this, tangentCotangentIdentities.class);
            startActivity(intent);
        });
    }

    /**
     * Reads "My_Lang" from the private "Settings" preferences and falls back to "en" when nothing
     * is saved. It sets that as the process-wide default Locale and pushes it into this activity's
     * resources. The Configuration is fresh, and only its locale field is filled before the
     * update.
     */
    private void loadLocale(){
        SharedPreferences preferences = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
        String language = preferences.getString("My_Lang","en");
        //noinspection deprecation
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        //noinspection deprecation
        getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The two ids are tested independently, and whichever matches starts its screen without
        // finishing this one. The super result is returned in every case, so the selection is not
        // reported as handled here.
        if (item.getItemId() == R.id.item_home) {
            Intent ac2 = new Intent(this, MainPage.class);
            startActivity(ac2);
        }
        if (item.getItemId() == R.id.item_settings){
            Intent ac2 = new Intent(this, Settings.class);
            startActivity(ac2);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts the display width from pixels to density-independent units and asks the ads library
     * for an anchored adaptive banner of that width in the current orientation. For example, 1080
     * px at density 2.625 gives 411.43, which is truncated to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The size must be set on the view before loadAd. The request is built with no extra options.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
