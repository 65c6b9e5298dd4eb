/*
 * Displays the six identities for a negated angle as one LaTeX drawable and links this page to
 * neighbouring identity pages. onCreate applies the saved theme and language before the activity
 * is created, inflates the layout and attaches a banner ad. It then renders the identities in a
 * colour picked by night mode and wires navigation. Two cards open the neighbouring identity
 * screens, and the back key is redirected to the formulas screen. The options menu opens home or
 * settings.
 */
package com.melvolix.trigonometrycalculator;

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

/**
 * Static identity page; no values are read or computed, only theme and language preferences.
 */
public class oppositeAngle extends AppCompatActivity {

    /**
     * Banner view created in onCreate before loadBanner sizes and loads it.
     */
    private AdView madView;
    /**
     * Cards wired in onCreate: mOnceki opens pythagoreanIdentities and mSonraki opens
     * cofunctionIdentities, each stacked over this screen.
     */
    private CardView mOnceki,mSonraki;
    TextView mBaslik;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale must be applied before super.onCreate so the layout inflated below uses
        // them.
        SharedPref sharedPref = new SharedPref(this);
        if (sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);
        loadLocale();
        // Throws a NullPointerException if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opposite_angle);
        JLatexMathView mFormulas =findViewById(R.id.formulas);
        mBaslik = findViewById(R.id.baslik);
        FrameLayout mAdview = findViewById(R.id.adView);
        mSonraki=findViewById(R.id.sonraki);
        mOnceki=findViewById(R.id.onceki);
        madView=new AdView(this);
        madView.setAdUnitId(this.getString(R.string.banner_footer));
        // The ad view is added to its container before the banner is sized and requested.
        mAdview.addView(madView);
        loadBanner();
        // Identical LaTeX in both branches, white text for night and black for day. sin, tan, cot
        // and csc flip sign with the angle, while cos and sec keep their value.
        if (sharedPref.loadNightModeState()==true){
            mFormulas.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\:\\left(  -\\alpha\\right) = -sin\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{cos\\:\\left(  -\\alpha\\right) = cos\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\$$" +
                            "\\texttt\\textrm{tan\\:\\left(  -\\alpha\\right) = -tan\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{cot\\:\\left(  -\\alpha\\right) = -cot\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{sec\\:\\left(  -\\alpha\\right) = sec\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{csc\\:\\left(  -\\alpha\\right) = -csc\\:\\left(  \\alpha\\right)}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        }else mFormulas.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\:\\left(  -\\alpha\\right) = -sin\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{cos\\:\\left(  -\\alpha\\right) = cos\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\$$" +
                        "\\texttt\\textrm{tan\\:\\left(  -\\alpha\\right) = -tan\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{cot\\:\\left(  -\\alpha\\right) = -cot\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\" +
                        "$$\\texttt\\textrm{sec\\:\\left(  -\\alpha\\right) = sec\\:\\left(  \\alpha\\right)}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{csc\\:\\left(  -\\alpha\\right) = -csc\\:\\left(  \\alpha\\right)}$$")
                .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                .color(getResources().getColor(R.color.black))
                .padding(5)
                .align(JLatexMathDrawable.ALIGN_LEFT)
                .build());
        // The callback is enabled from the start and replaces the default back action. It opens
        // formulas as a new activity and finishes this one.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), formulas.class));
                finish();
            }
        };
        // Because formulas is started and this activity finished, the back key never returns
        // directly to whatever screen opened this one.
        getOnBackPressedDispatcher().addCallback(callback);
        // Starts the next screen without finishing this one, so back from there returns here.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(oppositeAngle.this,pythagoreanIdentities.class));
            }
        });
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(oppositeAngle.this,cofunctionIdentities.class));
            }
        });
    }

    /**
     * Applies the language code saved under My_Lang in the Settings preferences, defaulting to en,
     * as the JVM default locale and this activity's resource locale, so strings load in that
     * language.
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
        // Inflates the shared sub-screen menu with the home and settings items.
        getMenuInflater().inflate(R.menu.menu_sub,menu1);
        return super.onCreateOptionsMenu(menu1);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The two checks are independent, and the superclass result is returned either way; this
        // activity is left on the back stack.
        if (item.getItemId()==R.id.item_home){
            startActivity(new Intent(oppositeAngle.this,MainPage.class));
        }
        if (item.getItemId()==R.id.item_settings){
            startActivity(new Intent(oppositeAngle.this,Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives the adaptive anchored banner the screen width in dp. Example: 1440 px at density 3.5
     * gives 411.43, truncated to 411.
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
