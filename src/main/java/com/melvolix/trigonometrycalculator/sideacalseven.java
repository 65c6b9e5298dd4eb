/*
 * Computes leg a of a right triangle from hypotenuse c and angle α, both read from private
 * preference files, as a = c · sin α, and renders the formula and its substituted steps as LaTeX.
 * onCreate does everything in order: theme and saved locale first, then the layout, the night-mode
 * image, the footer banner ad, the formatted inputs and the two formula drawables. The night-mode
 * flag also chooses the formula colours. The options menu starts the home or settings screen on
 * top of this one.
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

/**
 * Has no editable input; values are read and the steps drawn once per creation.
 */
public class sideacalseven extends AppCompatActivity {

    TextView mFormula, degreeAlpha, mSidecC;

    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPref sharedPref = new SharedPref(this);

        //Check if night mode is enabled or not and apply correct theme before creating the layout
        if (sharedPref.loadNightModeState()) setTheme(R.style.DarkTheme);
        else setTheme(R.style.AppTheme);

        //Set the saved language when activity loads
        loadLocale();

        //Disable default title
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sideacalseven);

        JLatexMathView upperLatexMathView = findViewById(R.id.sonucview);
        JLatexMathView lowerLatexMathView = findViewById(R.id.calculaview);
        mSidecC = findViewById(R.id.sideccal);
        degreeAlpha = findViewById(R.id.alfacal);
        mFormula = findViewById(R.id.formula);
        ImageView trianglePic = findViewById(R.id.img);
        FrameLayout madContainer = findViewById(R.id.adView);

        // The same night-mode flag picks a triangle picture that suits the dark or light
        // background.
        if (sharedPref.loadNightModeState()){
            trianglePic.setImageResource(R.drawable.right_triangle_night);
        } else {
            trianglePic.setImageResource(R.drawable.right_triangle);
        }

        // The ad view is built in code so its width-based adaptive size can be set before the ad
        // loads, together with the ad unit id.
        madView = new AdView(this);

        madView.setAdUnitId(getString(R.string.banner_footer));


        madContainer.addView(madView);
        loadBanner();

        // Built after the locale change, so the number format follows the saved language; four
        // fraction digits at most, e.g. 0.49999999999999994 shows as 0.5.
        NumberFormat mDFormat = NumberFormat.getNumberInstance();
        mDFormat.setMaximumFractionDigits(4);

        SharedPreferences sharedRef = getSharedPreferences("hyptocseven", MODE_PRIVATE);
        // The hypotenuse defaults to 0 when nothing was stored, which makes a = 0 for any angle.
        float sidec = sharedRef.getFloat("hyptocsevenx", 0);

        SharedPreferences sharedPref1 = getSharedPreferences("degreealfaseven", MODE_PRIVATE);
        // The angle is in degrees; it also defaults to 0, where sin is 0 and a is 0.
        float angleAlpha = sharedPref1.getFloat("degreealfasevenx", 0);

        this.mSidecC.setText("c = " + mDFormat.format(sidec));
        this.degreeAlpha.setText("α = " + mDFormat.format(angleAlpha));

        // Converted to radians because Math.sin takes radians; the value is kept for the middle
        // step, e.g. α = 30 gives 0.49999999999999994.
        double sinOFAlpha = Math.sin(Math.toRadians(angleAlpha)); //sin(α)

        // The full-precision product is used for the result, so c = 10 and α = 30 give
        // 4.9999999999999994, shown as 5.
        double sidea = sidec * Math.sin(Math.toRadians(angleAlpha)); // a = c . sin(α)

        //Check whether night mode is enabled, and then display the formulas in matching colors
        if (sharedPref.loadNightModeState()){
            // Two stacked rows: the ratio definition of sine and the same relation solved for a.
            upperLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\;\\alpha = \\frac{a}{c}}$$" +
                            "\\\\~\\\\~\\\\$$\\texttt\\textrm{a = c . sin\\;\\alpha}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(this.getResources().getColor(R.color.colorLimeGreen))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            // Three rows (substituted values, c times the computed sine, and the result); with c =
            // 10 and α = 30 they read 10 . sin30, 10 . 0.5 and 5.
            lowerLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{a = " + mDFormat.format(sidec) + " . sin" + mDFormat.format(angleAlpha) + "}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = " + mDFormat.format(sidec) + " . " + mDFormat.format(sinOFAlpha) + "}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = " + mDFormat.format(sidea) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(this.getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        } else {
            // The light branch uses the same LaTeX text with other colours, so edits to the
            // formulas must be made in both branches.
            upperLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{sin\\;\\alpha = \\frac{a}{c}}$$" +
                            "\\\\~\\\\~\\\\$$\\texttt\\textrm{a = c . sin\\;\\alpha}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(this.getResources().getColor(R.color.colorRed))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            lowerLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{a = " + mDFormat.format(sidec) + " . sin" + mDFormat.format(angleAlpha) + "}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = " + mDFormat.format(sidec) + " . " + mDFormat.format(sinOFAlpha) + "}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = " + mDFormat.format(sidea) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(this.getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

    }

    //Load saved language from shared preference file
    private void loadLocale(){
        // Reads the language saved under My_Lang in Settings, defaulting to en.
        SharedPreferences prefs = getSharedPreferences("Settings",MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applies the locale to this activity's resources before setContentView, so the layout is
        // inflated with strings in that language.
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu){

        //Inflate sub menu which includes home and setting menu
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        //Onclick function for the inside menu (home page and settings page)
        if(item.getItemId() == R.id.item_home){
            // Each selection is checked against both items; the started screen opens on top and
            // this activity stays beneath it, and super still receives the item.
            startActivity(new Intent(this, MainPage.class));
        }
        if(item.getItemId() == R.id.item_settings){
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixel width divided by density gives the width in dp, which the adaptive banner expects;
        // 720 px at density 2 gives 360.
        int adWidth = (int) (widthPixels / density);
        // The ads library chooses a height fitting that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size is measured when the ad loads, so it follows the orientation at creation time.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        madView.setAdSize(adSize);

        // Start loading the ad in the background.
        madView.loadAd(adRequest);
    }
}
