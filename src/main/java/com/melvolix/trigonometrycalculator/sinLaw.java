/*
 * Displays the law of sines as a rendered LaTeX formula beside a triangle picture, with a banner
 * ad, styled by the stored night-mode flag and localized by the stored language. onCreate fixes
 * the theme and locale before inflating the layout, then fills in the picture, the ad and the
 * formula, each in a dark or light variant. Two cards move to neighbouring formula screens, the
 * options menu opens the home or settings screen, and Back goes to the formulas screen.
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

public class sinLaw extends AppCompatActivity {

    TextView mBaslik ;
    ImageView mSekil ;
    /**
     * Bound in onCreate: a click on mOnceki opens sumProductFormulas and a click on mSonraki opens
     * cosLaw.
     */
    private CardView mOnceki , mSonraki;
    /**
     * Banner built in code, not in the layout; it is placed in the adView frame, then sized and
     * loaded by loadBanner.
     */
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(sinLaw.this);
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // keep the default style; the same flag is read again below for the picture and the
        // formula colour.
        if(sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);

        // Runs before the layout is inflated so that its strings come from resources in the stored
        // language.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sin_law);

        JLatexMathView mltx = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);
        mSekil = findViewById(R.id.img) ;
        FrameLayout adContainerView = findViewById(R.id.adView) ;
        mSonraki = findViewById(R.id.sonraki) ;
        mOnceki = findViewById(R.id.onceki) ;

        if(sharedPref.loadNightModeState()==true) mSekil.setImageResource(R.drawable.sin_cos_night);
        else  mSekil.setImageResource(R.drawable.sin_cos);

        /* Add the ad */
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        if(sharedPref.loadNightModeState()==true){
            // Only the colour differs between this branch and the next: white text for the dark
            // theme, black for the light one. The text size is a dimension resource read in
            // pixels.
            mltx.setLatexDrawable(JLatexMathDrawable.builder( "$$" + "\\texttt\\textrm{" + "\\frac{sin\\;\\alpha}{a} = \\frac{sin\\;\\beta}{b} = \\frac{sin\\;\\theta}{c}" + "}" + "$$").textSize( getResources().getDimension(R.dimen.ltx_tri_identity_txt_size ) )
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }
        else {
            mltx.setLatexDrawable(JLatexMathDrawable.builder( "$$" + "\\texttt\\textrm{" + "\\frac{sin\\;\\alpha}{a} = \\frac{sin\\;\\beta}{b} = \\frac{sin\\;\\theta}{c}" + "}" + "$$").textSize( getResources().getDimension(R.dimen.ltx_tri_identity_txt_size ) )
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }

        // Back is taken over: rather than returning to the screen that opened this one, it starts
        // the formulas screen and finishes this activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent i = new Intent(getApplicationContext(), formulas.class);
                startActivity(i);
                finish();
            }
        });

        // The neighbour screen is started without finishing this one.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(sinLaw.this, sumProductFormulas.class);
                startActivity(intent);
            }
        });
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(sinLaw.this, cosLaw.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the language code stored under My_Lang in the private Settings preferences, defaulting
     * to en when none is stored. It makes that code both the process-wide default locale and the
     * locale of this activity's resources.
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
        // The two checks are independent, but the ids differ, so at most one screen starts; the
        // result of super is returned in every case.
        if(item.getItemId()==R.id.item_home)
        {
            Intent intent = new Intent(sinLaw.this, MainPage.class);
            startActivity(intent);
        }

        if(item.getItemId()==R.id.item_settings)
        {
            Intent intent = new Intent(sinLaw.this, Settings.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize() {

        // Width in dp is pixel width divided by density: 1080 px at density 2.75 gives 392.72,
        // which the cast cuts to 392 for the adaptive size in the current orientation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size from getAdSize is set before the request is sent, because loadAd needs both the
     * unit id and the size in place.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }

}
