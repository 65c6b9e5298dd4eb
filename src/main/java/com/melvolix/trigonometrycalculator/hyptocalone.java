/*
 * Finds the hypotenuse c of a right triangle from legs a and b with c = √(a² + b²). The two legs
 * are floats read from two private preference files filled elsewhere. onCreate applies the stored
 * night-mode theme and language, inflates the layout and attaches a banner ad. It then shows a and
 * b and renders the Pythagorean formula plus a four-step worked calculation as LaTeX. Night mode
 * chooses the triangle image and colours, and the remaining methods handle locale, the options
 * menu and banner sizing.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class hyptocalone extends AppCompatActivity {

    /**
     * Bound in onCreate; mSideaC and mSidebC show a and b formatted to at most four decimals.
     */
    TextView mSideaC, mSidebC, mFormula;
    /**
     * Assigned in onCreate ahead of loadBanner, which needs it non-null.
     */
    private AdView madView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme choice must come before super.onCreate to affect the inflated views; the night
        // flag is read again further down for the image and colours.
        SharedPref sharedPref = new SharedPref(hyptocalone.this);
        if(sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);
        // Comes before setContentView and the NumberFormat so both layout text and number
        // separators follow the saved language.
        loadLocale();
        // Throws NullPointerException if the applied theme has no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyptocalone);

        JLatexMathView sonucview = findViewById(R.id.sonucview);
        JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mFormula = findViewById(R.id.formula);
        ImageView func = findViewById(R.id.img);
        FrameLayout adContainerView = findViewById(R.id.adView);

        if(sharedPref.loadNightModeState()==true){
            func.setImageResource(R.drawable.right_triangle_night);
        }else func.setImageResource(R.drawable.right_triangle);

        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // Uses the default locale set by loadLocale, with up to four fraction digits; √2 ≈
        // 1.41421356 prints as 1.4142 in English.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(4);
        /////////////////alınan veriler
        final SharedPreferences prefs = this.getSharedPreferences("sidea", Context.MODE_PRIVATE);
        // Each missing key reads as 0; with both legs 0 the result is c = 0.
        float x1 = prefs.getFloat("sideax", 0);
        final SharedPreferences prefs1 = this.getSharedPreferences("sideb", Context.MODE_PRIVATE);
        float x2 = prefs1.getFloat("sidebx", 0);
        final double sidea= x1;
        final double sideb= x2;
        ////////////////hesaplamalar
        final String texta = "a";
        final String textb = "b";
        mSideaC.setText(texta+" = " + formatter.format(sidea));
        mSidebC.setText(textb+" = " + formatter.format(sideb));
        // hyp holds c squared, not c: a = 3 and b = 4 give 9.0 + 16.0 = 25.0, and hypo = 5.0;
        // since the inputs come from floats, the squares stay below about 1.2e77 and fit in a
        // double.
        final double hyp = Math.pow(sidea, 2) + Math.pow(sideb, 2);
        final double hypo = Math.sqrt(hyp);
        //////////////c^2=a^2+b^2
        final String textsc  = "$$\\texttt\\textrm{c = \\sqrt{a^{2} +b^{2}}}$$";
        // Only the final line goes through formatter; the first three steps concatenate doubles
        // with Double.toString, so 3 appears as 3.0 and values of 1e7 or more appear in E notation
        // such as 1.0E7.
        final String texts  = "$$\\texttt\\textrm{c = \\sqrt{"+sidea+"^{2} + "+sideb+"^{2}}}$$" +
                "\\\\~\\\\~\\\\$$\\texttt\\textrm{c = \\sqrt{"+Math.pow(sidea,2)+" + "+Math.pow(sideb,2)+"}}$$" +
                "\\\\~\\\\~\\\\$$\\texttt\\textrm{c = \\sqrt{"+hyp+"}}$$" +
                "\\\\~\\\\~\\\\$$\\texttt\\textrm{c = "+formatter.format(hypo) + "}$$";
        ////////////////text viewler ayarları ve sonuçlar
        if (sharedPref.loadNightModeState() == true) {
            final JLatexMathDrawable sctext = JLatexMathDrawable.builder(textsc)
                    .textSize(this.getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            sonucview.setLatexDrawable(sctext);

            final JLatexMathDrawable stext = JLatexMathDrawable.builder(texts)
                    .textSize(this.getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            calculaview.setLatexDrawable(stext);
        }else {
            final JLatexMathDrawable sctext = JLatexMathDrawable.builder(textsc)
                    .textSize(this.getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(getResources().getColor(R.color.colorRed))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            sonucview.setLatexDrawable(sctext);

            final JLatexMathDrawable stext = JLatexMathDrawable.builder(texts)
                    .textSize(this.getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();
            calculaview.setLatexDrawable(stext);
        }
    }
    /**
     * Reads My_Lang from Settings, falling back to en, and applies it as the default Locale and to
     * this activity's resource configuration.
     */
    private void loadLocale() {
        SharedPreferences preferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = preferences.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home and settings each launch their screen with a plain intent; all items, handled or
        // not, are still passed to the superclass, whose result is returned.
        if(item.getItemId() ==R.id.item_home){startActivity(new Intent(this,MainPage.class));}
        if(item.getItemId() ==R.id.item_settings){startActivity(new Intent(this,Settings.class));}
        return super.onOptionsItemSelected(item);
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in dp for the adaptive banner: 1440 px at density 3.5 gives 411 dp after
        // truncation.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds an empty ad request, sizes the banner to the current screen width, then loads it into
     * the view onCreate added to its container.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
