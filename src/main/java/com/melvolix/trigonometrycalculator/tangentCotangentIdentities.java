/*
 * Shows a formula page with the tangent and cotangent quotient identities drawn as LaTeX, a
 * right-triangle picture and a banner ad at the bottom, in the theme and language saved in
 * preferences. onCreate calls loadNightModeState three times, to pick the theme, the triangle
 * drawable and the formula colour. It calls loadLocale before the layout is inflated, so resources
 * resolve in the saved language. loadBanner needs madView to exist and already sit in its
 * container, and it takes the banner width from getAdSize. The two cards and the back key link
 * this page to reciprocalIdentities, pythagoreantheorem and formulas.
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

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class tangentCotangentIdentities extends AppCompatActivity {
    TextView mBaslikThree;
    ImageView mSekil;
    private CardView mOnceki, mSonraki;
    /**
     * Created in onCreate and then only sized and loaded by loadBanner, so loadBanner must not run
     * before this is assigned.
     */
    private AdView madView;

    /**
     * setTheme runs before super.onCreate and setContentView so the chosen style is in place when
     * the views are inflated; calling it after inflation would leave those views styled by the
     * theme that was active before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(tangentCotangentIdentities.this);
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        }else {
            setTheme(R.style.AppTheme);
        }
        loadLocale();
        // requireNonNull throws NullPointerException if no support action bar is available at this
        // point; otherwise it only hides the title text.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tangent_cotangent_identities);
        JLatexMathView mLatexOne = findViewById(R.id.formulasthree);
        mBaslikThree = findViewById(R.id.baslikthree);
        mSekil  = findViewById(R.id.img);
        FrameLayout mAdContainer = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);
        if (sharedPref.loadNightModeState()){
            mSekil.setImageResource(R.drawable.right_triangle_night);
        }else{
            mSekil.setImageResource(R.drawable.right_triangle);
        }

        // The ad view is built in code and added to the adView FrameLayout; its unit id comes from
        // the banner_footer string resource.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        mAdContainer.addView(madView);
        // Runs after addView because loadBanner reads madView and sizes it from the window width.
        loadBanner();

        // Both branches build the same LaTeX: one display block for tan α = sin α / cos α and one
        // for cot α = cos α / sin α, each followed by escaped line breaks and ~ spaces that add
        // vertical room. Only the colour differs, white with the dark theme and black otherwise.
        if (sharedPref.loadNightModeState()){
        mLatexOne.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{tan\\;"+"\\alpha"+" = \\frac{sin\\;"+"\\alpha"+"}{cos\\;"+"\\alpha"+"}}$$"+"\\\\"+"~"+"\\\\"+"~"+"\\\\"+"$$\\texttt\\textrm{cot\\;"+"\\alpha"+" = \\frac{cos\\;"+"\\alpha"+"}{sin\\;"+"\\alpha"+"}}$$"+"\\\\"+"~"+"\\\\"+"~"+"\\\\")
                .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                .color(getResources().getColor(R.color.white))
                .padding(5)
                .align(JLatexMathDrawable.ALIGN_LEFT)
                .build());
        }else{
            mLatexOne.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{tan\\;"+"\\alpha"+" = \\frac{sin\\;"+"\\alpha"+"}{cos\\;"+"\\alpha"+"}}$$"+"\\\\"+"~"+"\\\\"+"~"+"\\\\"+"$$\\texttt\\textrm{cot\\;"+"\\alpha"+" = \\frac{cos\\;"+"\\alpha"+"}{sin\\;"+"\\alpha"+"}}$$"+"\\\\"+"~"+"\\\\"+"~"+"\\\\")
                .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                .color(getResources().getColor(R.color.black))
                .padding(5)
                .align(JLatexMathDrawable.ALIGN_LEFT)
                .build());
        }

        //on back pressed go to formulas page
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // An enabled callback replaces the default back action. This page finishes after it
            // opens a new formulas page.
            @Override
            public void handleOnBackPressed() {
                Intent intent=new Intent(getApplicationContext(),formulas.class);
                startActivity(intent);
                finish();
            }
        });

        //go previous page
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This page is not finished here, so it stays in the task under
                // reciprocalIdentities; the next card treats pythagoreantheorem the same way.
                startActivity(new Intent(tangentCotangentIdentities.this, reciprocalIdentities.class));
            }
        });

        //go next page
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(tangentCotangentIdentities.this, pythagoreantheorem.class));
            }
        });
    }

    //change the language of app
    private void loadLocale() {
        // Reads the language code under My_Lang from the private Settings preferences, or en when
        // none is stored. Locale.setDefault changes the default for the whole process.
        // updateConfiguration then applies a Configuration carrying just that locale to this
        // activity's resources, using the current display metrics.
        SharedPreferences prefs =getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language =prefs.getString("My_Lang","en");
        Locale locale=new Locale(language);
        Locale.setDefault(locale);
        Configuration config= new Configuration();
        config.locale=locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //create options menu
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_sub,menu);
        return super.onCreateOptionsMenu(menu);
    }

    //app items
    public boolean onOptionsItemSelected(MenuItem item){
        // The two ids are checked one after the other, and each match starts a new page without
        // finishing this one. The value returned still comes from the superclass, even after a
        // match.
        if (item.getItemId() == R.id.item_home){
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings){
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize(){
        // Reads the metrics of the default display, so the width used is the whole display's
        // width, not the ad container's.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Turns pixels into dp for the adaptive banner. For example, 1080 pixels at density 2.625
        // gives 411.43, and the int cast truncates that to 411.
        int adWidth = (int) (widthPixels/density);

        // Asks the ads library for an anchored banner size that fits this dp width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner(){
        AdRequest adRequest=new AdRequest.Builder()
                .build();

        AdSize adSize=getAdSize();
        // The size is set before loadAd, because AdView needs both a size and an ad unit id before
        // it can load.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
