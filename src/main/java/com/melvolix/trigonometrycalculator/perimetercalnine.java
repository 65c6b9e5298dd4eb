/*
 * Shows a right triangle's three sides and its perimeter when leg b and hypotenuse c are already
 * stored, finding leg a by the Pythagorean theorem. onCreate applies the saved theme and language,
 * inflates the layout, and adds a banner ad through loadBanner and getAdSize. It then reads the
 * two floats from their own SharedPreferences files, computes a and P, and writes them into three
 * TextViews and two LaTeX views. The night-mode flag is read three times, so the theme, the
 * triangle picture and the LaTeX colours stay in step.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class perimetercalnine extends AppCompatActivity {

    TextView mSideaC, mSidebC, mSidecC, mPerimeter, mFormula;

    /**
     * Created in onCreate and used by loadBanner, so loadBanner may run only after this field is
     * assigned.
     */
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPref sharedPref = new SharedPref(this);

        // The theme has to be chosen before super.onCreate and setContentView, otherwise the
        // inflated views keep the default style.
        if (sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else
            setTheme(R.style.AppTheme);
        // Runs before inflation so layout strings resolve in the saved language; it also changes
        // the process-wide default locale that the NumberFormat below reads.
        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perimetercalnine);


        JLatexMathView sonucview = findViewById(R.id.sonucview);
        JLatexMathView calculaview = findViewById(R.id.calculaview);

        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mSidecC = findViewById(R.id.sideccal);

        mPerimeter = findViewById(R.id.perical);
        mFormula = findViewById(R.id.formula);
        ImageView img = this.findViewById(R.id.img);
        FrameLayout adContainerView = findViewById(R.id.adView);

        // Triangle image for the current theme
        if (sharedPref.loadNightModeState()) {
            img.setImageResource(R.drawable.right_triangle_night);
        } else
            img.setImageResource(R.drawable.right_triangle);

        // The banner is built in code and placed in the FrameLayout; its ad unit is set before
        // loadBanner asks for an ad.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // Rounds to at most four decimals with the default locale's symbols, e.g. 1.41421356 shows
        // as 1.4142 and 1234.5 as 1,234.5 under English.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(4);

        SharedPreferences sidebnine = getSharedPreferences("sidebnine", MODE_PRIVATE);
        // A missing key falls back to 0, so with nothing stored every side and the perimeter show
        // 0.
        float valueb = sidebnine.getFloat("sidebninex", (float) 0);

        SharedPreferences hyptocnine = getSharedPreferences("hyptocnine", MODE_PRIVATE);
        float valuec = hyptocnine.getFloat("hyptocninex", (float) 0);

        // Leg from hypotenuse and the other leg: b = 3, c = 5 gives sqrt(25 - 9) = 4. If c is
        // smaller than b, the square root is NaN, and the perimeter then becomes NaN too.
        double sidea_result = Math.sqrt(Math.pow(valuec, 2) - Math.pow(valueb, 2)); // Pythagorean Theorem
        double sideb_result = valueb;
        double sidec_result = valuec;
        double peri = sidea_result + sideb_result + sidec_result;

        mSideaC.setText("a = " + formatter.format(sidea_result));
        mSidebC.setText("b = " + formatter.format(sideb_result));
        mSidecC.setText("c = " + formatter.format(sidec_result));

        // Night mode draws the formula in lime green and the worked sum in white; the day branch
        // uses red and black with the same size, padding and alignment.
        if (sharedPref.loadNightModeState()) {
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            // The first $$ block substitutes the formatted sides into the sum, the escaped \\ and
            // ~ pieces insert line breaks and spacing, and the second block shows the total, e.g.
            // P =4+3+5 followed by P =12.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P =" + formatter.format(sidea_result) + "+" + formatter.format(sideb_result) + "+" + formatter.format(sidec_result) + "}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{P =" + formatter.format(peri) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        } else {
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P =" + formatter.format(sidea_result) + "+" + formatter.format(sideb_result) + "+" + formatter.format(sidec_result) + "}$$\\\\~\\\\~\\\\$$\\texttt\\textrm{P =" + formatter.format(peri) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }
    }

    /**
     * Takes the language code saved under My_Lang in the Settings preferences, defaulting to en,
     * and pushes it into both Locale.getDefault and this activity's resources.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home and settings items each open their screen on top of this one without finishing it;
     * every item still reaches the superclass, whose result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.item_home) {
            startActivity(new Intent(this, MainPage.class));
        }

        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Display width converted to density-independent pixels and truncated, e.g. 1080 px at
        // density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The adaptive size is applied before loadAd because the view needs a size before its first
     * request.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
