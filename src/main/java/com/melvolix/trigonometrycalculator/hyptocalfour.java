/*
 * Works out the hypotenuse c of a right triangle from side b and the adjacent angle α using c = b
 * / cos(α). The side and angle are floats read from two private preference files filled elsewhere.
 * onCreate applies the night-mode theme and saved language before inflating the layout, then adds
 * a banner ad. It shows the inputs and draws two LaTeX blocks: the general relation and the
 * step-by-step substitution. Night mode decides the triangle picture and the LaTeX colours, and
 * the helper methods serve only onCreate apart from the options-menu handlers.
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

public class hyptocalfour extends AppCompatActivity {

    /**
     * mSidebC is bound to the sideacal view and degreeAlpha to alfacal; both display the raw
     * inputs after formatting.
     */
    TextView mSidebC, degreeAlpha, mFormula;
    /**
     * Must be assigned in onCreate before loadBanner, which sizes and loads it through this field.
     */
    private AdView madView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is read here to pick the theme, which only takes effect because setTheme
        // precedes super.onCreate; later checks read the preference again rather than caching it.
        SharedPref sharedPref = new SharedPref(hyptocalfour.this);
        if(sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);
        // Placed before setContentView and the NumberFormat so that both resources and number
        // separators follow the language stored in Settings.
        loadLocale();
        // Throws NullPointerException if the theme in use has no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyptocalfour);

        JLatexMathView sonucview = findViewById(R.id.sonucview);
        JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSidebC = findViewById(R.id.sideacal);
        degreeAlpha = findViewById(R.id.alfacal);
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

        // Keeps up to four fraction digits with the locale from loadLocale, so 0.49999999999999994
        // prints as 0.5 in English.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(4);
        /////////////////alınan veriler
        SharedPreferences prefs = this.getSharedPreferences("sidebfour", Context.MODE_PRIVATE);
        // Side b, the float under "sidebfourx" in "sidebfour". A missing key reads as 0.
        double sidea = prefs.getFloat("sidebfourx", 0);
        SharedPreferences prefs2 = this.getSharedPreferences("degreealfafour", Context.MODE_PRIVATE);
        // With both keys missing α = 0, cos = 1 and c equals b, which is then 0 as well.
        double degalfa = prefs2.getFloat("degreealfafourx", 0);
        ////////////////hesaplamalar
        final String textb = "b";
        final String textalfa = "\u03b1";
        mSidebC.setText(textb+" = " + formatter.format(sidea));
        degreeAlpha.setText(textalfa + " = " + formatter.format(degalfa));
        /////////////// c=b/cos(a)
        final String textsc  = "$$\\texttt\\textrm{cos\\;\\left( \\alpha \\right) = \\frac{b}{c}}$$\\\\~\\\\~\\\\" +
                "$$\\texttt\\textrm{c = \\frac{b}{cos\\;\\left( \\alpha \\right)}}$$";
        // Example: b = 5 and α = 60 give cos = 0.5 and c = 10. At α = 90 the cosine comes out near
        // 6e-17 rather than 0, so c is huge but finite.
        double sc = sidea/Math.cos(Math.toRadians(degalfa));
        final String texts = "$$\\texttt\\textrm{c = \\frac{"+formatter.format(sidea)+"}{cos\\left("+formatter.format(degalfa)+"\\right)}}$$\\\\~\\\\~\\\\" +
                "$$\\texttt\\textrm{c = \\frac{"+formatter.format(sidea)+"}{"+formatter.format(Math.cos(Math.toRadians(degalfa)))+"}}$$\\\\~\\\\~\\\\" +
                "$$\\texttt\\textrm{c = "+formatter.format(sc)+"}$$";
        ////////////////text viewler ayarları ve sonuçlar
        if (sharedPref.loadNightModeState() == true) {
            final JLatexMathDrawable sctext = JLatexMathDrawable.builder(textsc)
                    .textSize(this.getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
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
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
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
     * Language comes from My_Lang in the Settings file, defaulting to en, and is set both as
     * Locale's default and on this activity's resources.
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
        // Each matching item starts a new activity; neither branch returns early, so the
        // superclass result is always what the method returns.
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

        // Pixels divided by density give dp for the adaptive banner width, e.g. 720 px at density
        // 2.0 gives 360 dp; the cast drops any fraction.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets the adaptive size before loadAd, since the banner's size has to be fixed before an ad
     * is requested.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
