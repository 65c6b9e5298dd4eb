/*
 * Shows the basic trigonometric ratios of a right triangle: the six ratios as LaTeX, a triangle
 * picture, six ratio pictures and a bottom banner ad. onCreate reads loadNightModeState to choose
 * the theme, the seven drawables and the formula colour. The theme and saved language are applied
 * before the layout is inflated. The banner is created and added to its container before
 * loadBanner sizes it through getAdSize and loads it. Only a next card, to signQuadrants, is wired
 * here, and back leads to formulas.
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

public class trigonometricrations extends AppCompatActivity {
    TextView mBaslik;
    /**
     * mSekil holds the triangle. The other six images hold one picture per ratio, and each gets
     * either its night or its normal drawable in onCreate.
     */
    ImageView mSekil, mSin, mCos, mTan, mCot, mSec, mCsc;
    /**
     * Assigned in onCreate before loadBanner reads it; loadBanner would fail on a null view.
     */
    private AdView madView;
    private CardView mSonraki;

    /**
     * Theme and locale go in before super.onCreate and setContentView so every inflated view uses
     * the selected style and language; after inflation they would not reach those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(trigonometricrations.this);
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        }else {
            setTheme(R.style.AppTheme);
        }
        loadLocale();
        // requireNonNull stops with NullPointerException when there is no support action bar at
        // this point; otherwise the title text is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigonometricrations);
        JLatexMathView mLatexOne = findViewById(R.id.formulas);
        mBaslik = findViewById(R.id.baslik);
        mSekil  = findViewById(R.id.img);
        mSin = findViewById(R.id.sinimg);
        mCos = findViewById(R.id.cosimg);
        mTan = findViewById(R.id.tanimg);
        mCot = findViewById(R.id.cotimg);
        mSec = findViewById(R.id.secimg);
        mCsc = findViewById(R.id.cscimg);
        FrameLayout mAdContainer = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        // All seven images switch together, so the dark theme never shows a light drawable. A new
        // image view has to be added to both branches.
        if (sharedPref.loadNightModeState()){
            mSekil.setImageResource(R.drawable.right_triangle_night);
            mSin.setImageResource(R.drawable.sinus_night);
            mCos.setImageResource(R.drawable.cosinus_night);
            mTan.setImageResource(R.drawable.tangent_night);
            mCot.setImageResource(R.drawable.cotangent_night);
            mSec.setImageResource(R.drawable.sec_night);
            mCsc.setImageResource(R.drawable.cosec_night);
        }else{
            mSekil.setImageResource(R.drawable.right_triangle);
            mSin.setImageResource(R.drawable.sinus);
            mCos.setImageResource(R.drawable.cosinus);
            mTan.setImageResource(R.drawable.tangent);
            mCot.setImageResource(R.drawable.cotangent);
            mSec.setImageResource(R.drawable.sec);
            mCsc.setImageResource(R.drawable.cosec);
        }

        // The banner unit id comes from banner_footer, and the view is placed in the adView
        // FrameLayout before loadBanner uses it.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        mAdContainer.addView(madView);
        loadBanner();

        // Both branches render three display rows, each with two ratios separated by \qquad: sin α
        // = a/c and cos α = b/c, then tan α = a/b and cot α = b/a, then csc α = c/a and sec α =
        // c/b. Escaped line breaks and ~ spaces follow each row. Text size comes from
        // ltx_txt_size, not from the identity pages' dimension. Only the colour changes, white for
        // dark and black otherwise.
        if (sharedPref.loadNightModeState()) {
            mLatexOne.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\;" + "\\alpha" + " = " + "\\frac{a}{c}" + " \\qquad cos\\;" + "\\alpha" + " = " + "\\frac{b}{c}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{tan\\;" + "\\alpha" + " = " + "\\frac{a}{b}" + " \\qquad cot\\;" + "\\alpha" + " = " + "\\frac{b}{a}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{csc\\;" + "\\alpha" + " = " + "\\frac{c}{a}" + " \\qquad sec\\;" + "\\alpha" + " = " + "\\frac{c}{b}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }else {
                mLatexOne.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\;" + "\\alpha" + " = " + "\\frac{a}{c}" + " \\qquad cos\\;" + "\\alpha" + " = " + "\\frac{b}{c}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{tan\\;" + "\\alpha" + " = " + "\\frac{a}{b}" + " \\qquad cot\\;" + "\\alpha" + " = " + "\\frac{b}{a}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{csc\\;" + "\\alpha" + " = " + "\\frac{c}{a}" + " \\qquad sec\\;" + "\\alpha" + " = " + "\\frac{c}{b}" + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\")
                        .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                        .color(getResources().getColor(R.color.black))
                        .padding(5)
                        .align(JLatexMathDrawable.ALIGN_LEFT)
                        .build());
            }

        //on back pressed go to formulas page
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Back opens a new formulas page and finishes this one.
            @Override
            public void handleOnBackPressed() {
                Intent intent=new Intent(getApplicationContext(),formulas.class);
                startActivity(intent);
                finish();
            }
        });

        //go next page
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This page is not finished, so it stays in the task under signQuadrants.
                startActivity(new Intent(trigonometricrations.this, signQuadrants.class));
            }
        });
    }

    //load current language
    private void loadLocale() {
        // Reads the code under My_Lang in the private Settings preferences, falling back to en.
        // Locale.setDefault changes the process-wide default. updateConfiguration then applies a
        // Configuration carrying only that locale to this activity's resources with the current
        // display metrics.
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
        // The ids are compared one after the other, and each match opens a new page without
        // finishing this one. The superclass result is returned whether or not an item matched.
        if (item.getItemId() == R.id.item_home){
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings){
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize(){
        // The width comes from the default display's metrics, not from the ad container.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing by density turns pixels into dp, and the int cast drops the fraction. For
        // example, 1440 pixels at density 3.5 gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels/density);

        // Returns an anchored adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner(){
        AdRequest adRequest=new AdRequest.Builder()
                .build();

        AdSize adSize=getAdSize();
        // Size and unit id are both set before loadAd, as AdView needs them before a load request.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
