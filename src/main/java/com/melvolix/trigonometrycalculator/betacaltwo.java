/*
 * Shows the worked result for the second acute angle of a right triangle. onCreate reads side a
 * and angle α, each saved as a float in its own preference file, computes β = 90 − α, and renders
 * the general formula and the substituted result as LaTeX. The night-mode flag chooses the theme,
 * the triangle picture and the formula colours. The saved language is applied before the layout is
 * inflated, and an adaptive banner ad is added to a frame container. The options menu opens the
 * home or settings screen.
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

@SuppressWarnings({"CanBeFinal","StringConcatenationInsideStringBufferAppend"})
public class betacaltwo extends AppCompatActivity {

    TextView mSideaC;
    TextView degreeAlpha;
    TextView mFormula;

    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The night-mode flag picks the theme here; setTheme has to run before super.onCreate and
        // setContentView, or the inflated views keep the default theme.
        SharedPref sharedPref = new SharedPref(this);

        if(sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        // Runs before setContentView so that strings resolved during inflation, and the
        // NumberFormat created below, use the saved language.
        loadLocale();

        // requireNonNull fails at once with a NullPointerException if the theme provides no action
        // bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betacaltwo);

        JLatexMathView mSss = findViewById(R.id.sonucview);
        JLatexMathView mSsTs = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        degreeAlpha = findViewById(R.id.alfacal);
        mFormula = findViewById(R.id.formula);
        ImageView triangle = findViewById(R.id.img);
        FrameLayout adContainterView = findViewById(R.id.adView);

        if(sharedPref.loadNightModeState())
        {
            triangle.setImageResource(R.drawable.right_triangle_night);
        }
        else
        {
            triangle.setImageResource(R.drawable.right_triangle);
        }

        // The AdView is built in code with its unit id from resources and placed in the container.
        // madView must be assigned before loadBanner, which reads the field.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainterView.addView(madView);
        loadBanner();

        NumberFormat nFormat = NumberFormat.getNumberInstance();

        // Shows at most four decimals, so 12.345678 becomes 12.3457. Separators follow the default
        // locale that loadLocale set.
        nFormat.setMaximumFractionDigits(4);

        SharedPreferences sp = getSharedPreferences("sideatwo", MODE_PRIVATE);
        // A missing key falls back to 0, so opening this screen with nothing saved shows a = 0, α
        // = 0 and β = 90.
        float floatSpSideA = sp.getFloat("sideatwox", 0);

        // Widening the float can expose float noise (30.1f becomes 30.100000381469727), but the
        // four-digit formatting still prints 30.1.
        double spSideA = floatSpSideA;

        SharedPreferences sp2 = getSharedPreferences("degreealphatwo", MODE_PRIVATE);
        float floatSpAlpha = sp2.getFloat("degreealphatwox", 0);

        double spDegreeA = floatSpAlpha;
        // Uses the angle sum 180 = 90 + α + β. For example, α = 35.5 gives β = 54.5. α is not
        // range-checked here, so α = 100 would show β = -10.
        double degreeBeta = 90 - spDegreeA;

        mSideaC.setText("a = " + nFormat.format(spSideA));
        degreeAlpha.setText("α = " + nFormat.format(spDegreeA));

        if(sharedPref.loadNightModeState())
        {
            // Night branch: the general formula is drawn in lime green and the substituted result
            // in white. The "\\~\\~\\" text between the display blocks adds line breaks and blank
            // space.
            JLatexMathDrawable mEquation = JLatexMathDrawable.builder("$$\\texttt\\textrm{180 = 90 + \\alpha + \\beta}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{\\beta = 180 - 90 - \\alpha}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mSss.setLatexDrawable(mEquation);


            // The substituted α uses the same nFormat text as the α TextView, so both show the
            // same rounding.
            JLatexMathDrawable mSonuc = JLatexMathDrawable.builder("$$\\texttt\\textrm{\\beta = 180 - 90 - " + nFormat.format(spDegreeA) + "}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{\\beta = " + nFormat.format(degreeBeta) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mSsTs.setLatexDrawable(mSonuc);
        }
        else
        {

            // Day branch: the LaTeX strings are the same, drawn in red and black for the light
            // theme.
            JLatexMathDrawable mEquation = JLatexMathDrawable.builder("$$\\texttt\\textrm{180 = 90 + \\alpha + \\beta}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{\\beta = 180 - 90 - \\alpha}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mSss.setLatexDrawable(mEquation);

            JLatexMathDrawable mSonuc = JLatexMathDrawable.builder("$$\\texttt\\textrm{\\beta = 180 - 90 - " + nFormat.format(spDegreeA) + "}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{\\beta = " + nFormat.format(degreeBeta) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mSsTs.setLatexDrawable(mSonuc);

        }

    }

    // Reads the language code stored under "My_Lang" in "Settings", with "en" as the default. It
    // sets it as the JVM default locale and pushes it into the resources configuration. Only the
    // locale is set on the new Configuration, and the current display metrics are kept.
    private void loadLocale() {
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    // Inflates menu_sub into the options menu. Returning the superclass result lets the menu be
    // shown.
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.menu_sub, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Each check is a separate if. Each match starts a new activity without finishing this
        // one, so back returns here, and every item still passes to the superclass.
        if(item.getItemId() == R.id.item_home)
        {
            startActivity(new Intent(betacaltwo.this, MainPage.class));
        }

        if(item.getItemId() == R.id.item_settings)
        {
            startActivity(new Intent(betacaltwo.this, Settings.class));
        }

        return super.onOptionsItemSelected(item);

    }

    // Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
    // density 2.75 gives 392.7, truncated to 392 dp.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // The size has to be set on the AdView before loadAd is called.
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);

    }
}
