/*
 * Shows nine reduction identities for the sine, cosine and tangent of 180° − α, 180° + α and 360°
 * − α as a LaTeX drawable, with a matching picture and a banner ad, following the stored
 * night-mode flag and language. onCreate first applies the theme and locale, then inflates the
 * layout. After that it chooses the picture, attaches and loads the ad, and builds the formula
 * text in the theme's colour. The cards lead to cofunctionIdentities and
 * angleAdditionSubtractionIdentities, the menu to MainPage or Settings, and Back to the formulas
 * screen.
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
import android.widget.ImageView;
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

public class supplmentaryAngleIdentities extends AppCompatActivity{

    TextView mBaslik ;
    ImageView mSekil ;
    /**
     * Bound in onCreate: mOnceki opens cofunctionIdentities and mSonraki opens
     * angleAdditionSubtractionIdentities.
     */
    private CardView mOnceki , mSonraki;
    /**
     * Created in code rather than inflated; it lives in the adView frame and is sized and loaded
     * by loadBanner.
     */
    private AdView madView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(supplmentaryAngleIdentities.this);
        // Must run before super.onCreate so that the views inflated by setContentView take the
        // dark or light style.
        if(sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);

        // Applied before inflation so that the layout's strings resolve in the stored language.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplmentary_angle_identities);

        JLatexMathView mltx = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);
        mSekil = findViewById(R.id.img) ;
        FrameLayout adContainerView = findViewById(R.id.adView) ;
        mSonraki = findViewById(R.id.sonraki) ;
        mOnceki = findViewById(R.id.onceki) ;

        // Dark or light picture, chosen with the same flag that selected the theme above.
        if(sharedPref.loadNightModeState()==true) mSekil.setImageResource(R.drawable.supplementary_angles_night);
        else mSekil.setImageResource(R.drawable.supplementary_angles);

        /* Add the ad */
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        // The unit id is already set and the view attached; loadBanner adds the size and then
        // requests the ad.
        loadBanner();

        if(sharedPref.loadNightModeState()==true){
            // Nine display blocks joined by LaTeX line breaks with ~ spacers. Worked check with α
            // = 30°: sin 150° = 0.5 = sin 30°, and cos 150° ≈ −0.866 = −cos 30°, matching the
            // signs written here. Text size is a pixel dimension from resources, and the colour is
            // white for the dark theme.
            mltx.setLatexDrawable(JLatexMathDrawable.builder( "$$" + "\\texttt\\textrm{" + "sin\\left( 180^{\\circ} - \\alpha \\right) = sin\\;\\alpha" + "}" + "$$"
                                            + "\\\\~\\\\~\\\\"
                                            + "$$" + "\\texttt\\textrm{" + "cos\\left( 180^{\\circ} - \\alpha \\right) = -cos\\;\\alpha" + "}" + "$$"
                                            + "\\\\~\\\\~\\\\"
                                            + "$$" + "\\texttt\\textrm{" + "sin\\left( 180^{\\circ} + \\alpha \\right) = -sin\\;\\alpha" + "}" + "$$"
                                            + "\\\\~\\\\~\\\\"
                                            + "$$" + "\\texttt\\textrm{" + "cos\\left( 180^{\\circ} + \\alpha \\right) = -cos\\;\\alpha" + "}" + "$$"
                                            + "\\\\~\\\\~\\\\"
                                            + "$$" + "\\texttt\\textrm{" + "sin\\left( 360^{\\circ} - \\alpha \\right) = -sin\\;\\alpha" + "}" + "$$"
                                            + "\\\\~\\\\~\\\\"
                                            + "$$" + "\\texttt\\textrm{" + "cos\\left( 360^{\\circ} - \\alpha \\right) = cos\\;\\alpha" + "}" + "$$"
                                            + "\\\\~\\\\~\\\\"
                                            + "$$" + "\\texttt\\textrm{" + "tan\\left( 180^{\\circ} - \\alpha \\right) = -tan\\;\\alpha" + "}" + "$$"
                                            + "\\\\~\\\\~\\\\"
                                            + "$$" + "\\texttt\\textrm{" + "tan\\left( 180^{\\circ} + \\alpha \\right) = tan\\;\\alpha" + "}" + "$$"
                                            + "\\\\~\\\\~\\\\"
                                            + "$$" + "\\texttt\\textrm{" + "tan\\left( 360^{\\circ} - \\alpha \\right) = -tan\\;\\alpha" + "}" + "$$").textSize( getResources().getDimension(R.dimen.ltx_tri_identity_txt_size ) )
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }
        else {
            // Same nine formulas as the dark branch, in black; an edit to one formula has to be
            // repeated in both branches.
            mltx.setLatexDrawable(JLatexMathDrawable.builder( "$$" + "\\texttt\\textrm{" + "sin\\left( 180^{\\circ} - \\alpha \\right) = sin\\;\\alpha" + "}" + "$$"
                                        + "\\\\~\\\\~\\\\"
                                        + "$$" + "\\texttt\\textrm{" + "cos\\left( 180^{\\circ} - \\alpha \\right) = -cos\\;\\alpha" + "}" + "$$"
                                        + "\\\\~\\\\~\\\\"
                                        + "$$" + "\\texttt\\textrm{" + "sin\\left( 180^{\\circ} + \\alpha \\right) = -sin\\;\\alpha" + "}" + "$$"
                                        + "\\\\~\\\\~\\\\"
                                        + "$$" + "\\texttt\\textrm{" + "cos\\left( 180^{\\circ} + \\alpha \\right) = -cos\\;\\alpha" + "}" + "$$"
                                        + "\\\\~\\\\~\\\\"
                                        + "$$" + "\\texttt\\textrm{" + "sin\\left( 360^{\\circ} - \\alpha \\right) = -sin\\;\\alpha" + "}" + "$$"
                                        + "\\\\~\\\\~\\\\"
                                        + "$$" + "\\texttt\\textrm{" + "cos\\left( 360^{\\circ} - \\alpha \\right) = cos\\;\\alpha" + "}" + "$$"
                                        + "\\\\~\\\\~\\\\"
                                        + "$$" + "\\texttt\\textrm{" + "tan\\left( 180^{\\circ} - \\alpha \\right) = -tan\\;\\alpha" + "}" + "$$"
                                        + "\\\\~\\\\~\\\\"
                                        + "$$" + "\\texttt\\textrm{" + "tan\\left( 180^{\\circ} + \\alpha \\right) = tan\\;\\alpha" + "}" + "$$"
                                        + "\\\\~\\\\~\\\\"
                                        + "$$" + "\\texttt\\textrm{" + "tan\\left( 360^{\\circ} - \\alpha \\right) = -tan\\;\\alpha" + "}" + "$$").textSize( getResources().getDimension(R.dimen.ltx_tri_identity_txt_size ) )
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }

        // Overrides Back: it starts the formulas screen and finishes this one, rather than
        // returning to the screen that opened it.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent i = new Intent(getApplicationContext(), formulas.class);
                startActivity(i);
                finish();
            }
        });

        // The neighbour screen starts on top of this one, which stays unfinished.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(supplmentaryAngleIdentities.this, cofunctionIdentities.class);
                startActivity(intent);
            }
        });
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(supplmentaryAngleIdentities.this, angleAdditionSubtractionIdentities.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up My_Lang in the private Settings preferences, defaulting to en. It sets that
     * language as the JVM default locale and as this activity's resource locale, reusing the
     * current display metrics.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration con = new Configuration();
        con.locale = locale;
        getResources().updateConfiguration(con,getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Separate checks for home and settings; since the ids differ, at most one of them starts
        // an activity, and super's result is returned either way.
        if(item.getItemId()==R.id.item_home)
        {
            Intent intent = new Intent(supplmentaryAngleIdentities.this, MainPage.class);
            startActivity(intent);
        }

        if(item.getItemId()==R.id.item_settings)
        {
            Intent intent = new Intent(supplmentaryAngleIdentities.this, Settings.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pixel width over density gives the width in dp: 1080 px at density 2.625 gives 411.43,
     * truncated by the cast to 411, from which the anchored adaptive size for the current
     * orientation is derived.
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
     * Sets the computed size, then sends a plain request; a size must be on the AdView before
     * loadAd.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
