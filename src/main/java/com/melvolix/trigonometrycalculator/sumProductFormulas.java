/*
 * Renders six sum-to-product identities for sine, cosine and tangent as one LaTeX drawable above a
 * banner ad, in the colours of the stored night-mode theme and in the stored language. onCreate
 * sets the theme and locale ahead of inflation, then adds and loads the ad and builds the formula
 * text, whose two branches differ only in colour. The two cards step to productSumFormulas and
 * sinLaw, the menu opens MainPage or Settings, and Back leads to the formulas screen.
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

public class sumProductFormulas extends AppCompatActivity {

    TextView mBaslik ;

    /**
     * Bound in onCreate: mOnceki leads to productSumFormulas and mSonraki leads to sinLaw.
     */
    private CardView mOnceki , mSonraki;

    /**
     * Kept as a field so that loadBanner can size and load it after it has been attached to its
     * frame.
     */
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(sumProductFormulas.this);
        // Chosen before super.onCreate; a theme set after the views are inflated would not restyle
        // them.
        if(sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);

        // The locale has to be in place before setContentView, otherwise the layout would resolve
        // its strings in the previous language.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sum_product_formulas);

        JLatexMathView mltx = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);
        FrameLayout adContainerView = findViewById(R.id.adView) ;
        mSonraki = findViewById(R.id.sonraki) ;
        mOnceki = findViewById(R.id.onceki) ;

        /* Add the ad */
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        // The view goes into the adView frame first; loadBanner then gives it a size, which has to
        // happen before loadAd.
        adContainerView.addView(madView);
        loadBanner();

        if(sharedPref.loadNightModeState()==true){
            // Each identity is its own display block between $$ marks. The pieces between blocks
            // are LaTeX line breaks with ~ spacers, which leave blank lines between formulas. The
            // \left and \right pairs let the brackets grow to the height of the fractions inside
            // them.
            mltx.setLatexDrawable(JLatexMathDrawable.builder( "$$" + "\\texttt\\textrm{" + "sin x + sin y = 2 * sin\\left(  \\frac{x + y}{2}\\right) * cos\\left(  \\frac{x - y}{2}\\right)" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "sin x - sin y = 2 * cos\\left(  \\frac{x + y}{2}\\right) * sin\\left(  \\frac{x - y}{2}\\right)" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "cos x + cos y = 2 * cos\\left(  \\frac{x + y}{2}\\right) * cos\\left(  \\frac{x - y}{2}\\right)" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "cos x - cos y = - 2 * sin\\left(  \\frac{x + y}{2}\\right) * sin\\left(  \\frac{x - y}{2}\\right)" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "tan x + tan y = \\frac{sin\\left( x + y \\right)}{cos x * cos y}" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "tan x - tan y = \\frac{sin\\left( x - y \\right)}{cos x * cos y}" + "}" + "$$").textSize( getResources().getDimension(R.dimen.ltx_tri_identity_txt_size ) )
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }
        else {
            // Same text as the dark branch, drawn in black instead of white, so any change to a
            // formula must be made in both branches.
            mltx.setLatexDrawable(JLatexMathDrawable.builder( "$$" + "\\texttt\\textrm{" + "sin x + sin y = 2 * sin\\left(  \\frac{x + y}{2}\\right) * cos\\left(  \\frac{x - y}{2}\\right)" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "sin x - sin y = 2 * cos\\left(  \\frac{x + y}{2}\\right) * sin\\left(  \\frac{x - y}{2}\\right)" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "cos x + cos y = 2 * cos\\left(  \\frac{x + y}{2}\\right) * cos\\left(  \\frac{x - y}{2}\\right)" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "cos x - cos y = - 2 * sin\\left(  \\frac{x + y}{2}\\right) * sin\\left(  \\frac{x - y}{2}\\right)" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "tan x + tan y = \\frac{sin\\left( x + y \\right)}{cos x * cos y}" + "}" + "$$"
                                    + "\\\\~\\\\~\\\\"
                                    + "$$" + "\\texttt\\textrm{" + "tan x - tan y = \\frac{sin\\left( x - y \\right)}{cos x * cos y}" + "}" + "$$").textSize( getResources().getDimension(R.dimen.ltx_tri_identity_txt_size ) )
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }

        // Replaces the default Back: the formulas screen is started and this activity is finished,
        // instead of returning to whatever screen opened it.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent i = new Intent(getApplicationContext(), formulas.class);
                startActivity(i);
                finish();
            }
        });

        // Stepping to a neighbour screen leaves this activity unfinished.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(sumProductFormulas.this, productSumFormulas.class);
                startActivity(intent);
            }
        });
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(sumProductFormulas.this, sinLaw.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The language code comes from My_Lang in the private Settings file and falls back to en. It
     * is set as the default locale and pushed into this activity's resources together with the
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
        // Home and settings each start a new activity. The item is then passed on to super, and
        // its return value is returned.
        if(item.getItemId()==R.id.item_home)
        {
            Intent intent = new Intent(sumProductFormulas.this, MainPage.class);
            startActivity(intent);
        }

        if(item.getItemId()==R.id.item_settings)
        {
            Intent intent = new Intent(sumProductFormulas.this, Settings.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Converts the screen width to dp, the unit the adaptive banner takes: 720 px at density 2.0
     * gives 360. The cast truncates, so 1440 px at density 3.5 gives 411.43, which becomes 411.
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
     * Builds a request with no extra options and loads it into the banner only after its size is
     * set, since loadAd needs the size first.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }

}
