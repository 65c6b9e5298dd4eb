/*
 * Computes leg a of a right triangle from leg b and hypotenuse c, both read as floats from private
 * preference files, using a = √(c² − b²). It shows the inputs, the general formula and each
 * arithmetic step rendered as LaTeX. All the work happens once in onCreate. It applies the theme
 * and saved locale, inflates the layout, picks the triangle image, starts a footer banner ad, then
 * formats the values and builds the two formula drawables. The night-mode flag decides the theme,
 * the image and the formula colours, and the menu jumps to the home or settings screen.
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
 * Takes no input of its own; everything shown is derived from stored values during creation, so
 * new inputs only appear when the activity is created again.
 */
public class sideacalnine extends AppCompatActivity {

    TextView mFormula, mSideaC, mSidebC, mSidecC;

    private AdView madView;

    private double sidea;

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
        setContentView(R.layout.activity_sideanine);

        JLatexMathView upperLatexMathView = findViewById(R.id.sonucview);
        JLatexMathView lowerLatexMathView = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mSidecC = findViewById(R.id.sideccal);
        mFormula = findViewById(R.id.formula);
        ImageView trianglePic = findViewById(R.id.img);
        FrameLayout madContainer = findViewById(R.id.adView);

        // The picture follows the same night-mode flag as the theme, so it matches the background.
        if (sharedPref.loadNightModeState()){
            trianglePic.setImageResource(R.drawable.right_triangle_night);
        } else {
            trianglePic.setImageResource(R.drawable.right_triangle);
        }

        // The banner is built in code so that its adaptive size, which depends on the screen width
        // at runtime, can be set before loading; the ad unit id also has to be set before loadAd
        // runs.
        madView = new AdView(this);

        madView.setAdUnitId(getString(R.string.banner_footer));

        madContainer.addView(madView);
        // loadBanner relies on madView already holding its ad unit id and sitting in its
        // container.
        loadBanner();


        // Created after loadLocale changed the default locale, so separators follow the saved
        // language; output is capped at four fraction digits, e.g. 2.23606797 shows as 2.2361.
        NumberFormat mDFormat = NumberFormat.getNumberInstance();
        mDFormat.setMaximumFractionDigits(4);

        SharedPreferences sharedPreference = getSharedPreferences("sidebnine", MODE_PRIVATE);
        // getFloat falls back to 0 when no b was stored, and then a simply equals c.
        float sideB = sharedPreference.getFloat("sidebninex", 0);

        SharedPreferences sharedRef = getSharedPreferences("hyptocnine", MODE_PRIVATE);
        // The hypotenuse also defaults to 0; with both values 0 every step shows 0.
        float sidec = sharedRef.getFloat("hyptocninex", 0);

        this.mSidebC.setText("b = " + mDFormat.format(sideB));
        this.mSidecC.setText("c = " + mDFormat.format(sidec));

        // Kept apart so the steps can show the difference before the root, e.g. c = 5 and b = 3
        // give 25 − 9 = 16.
        double squarediff = Math.pow(sidec, 2) - Math.pow(sideB, 2); // c^2 - b^2

        // The root is taken at full precision, so 16 gives a = 4; only the displayed text is
        // rounded. If b exceeds c the difference is negative and Math.sqrt returns NaN.
        double sidea = Math.sqrt(Math.pow(sidec, 2) - Math.pow(sideB, 2)); // a = √(c^2 − b^2)

        //Check whether night mode is enabled, and then display the formulas in matching colors
        if (sharedPref.loadNightModeState()){
            // The upper view holds only the general formula, coloured to stand out on the dark
            // theme.
            upperLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{a = \\sqrt{c^{2} - b^{2}}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(this.getResources().getColor(R.color.colorLimeGreen))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            // Each $$…$$ block is one step (substitution, squares, difference, result), joined by
            // LaTeX line breaks with ~ spacer rows so the steps stack vertically; c = 5, b = 3
            // gives rows √(5² − 3²), √(25 − 9), √16 and 4.
            lowerLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{a = \\sqrt{" + mDFormat.format(sidec) + "^{2} - " + mDFormat.format(sideB) + "^{2}}}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = \\sqrt{" + mDFormat.format(Math.pow(sidec, 2)) + " - " + mDFormat.format(Math.pow(sideB, 2)) + "}}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = \\sqrt{" + mDFormat.format(squarediff) + "}}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = " + mDFormat.format(sidea) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(this.getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        } else {
            // The light branch repeats the same LaTeX with other colours, so any change to the
            // formula text must be made in both branches.
            upperLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{a = \\sqrt{c^{2} - b^{2}}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(this.getResources().getColor(R.color.colorRed))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            lowerLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{a = \\sqrt{" + mDFormat.format(sidec) + "^{2} - " + mDFormat.format(sideB) + "^{2}}}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = \\sqrt{" + mDFormat.format(Math.pow(sidec, 2)) + " - " + mDFormat.format(Math.pow(sideB, 2)) + "}}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a = \\sqrt{" + mDFormat.format(squarediff) + "}}$$\\\\~\\\\~\\\\" +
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
        // Reads the language code saved under My_Lang, defaulting to en, and makes it both the JVM
        // default and this activity's resource locale.
        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Rewrites the resource configuration; it runs before setContentView so the inflated
        // layout gets strings in the saved language.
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
            // Both checks run on each selection; the new screen opens on top while this one stays
            // on the back stack, and the item is still passed to the base class.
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

        // Converts physical pixels to density-independent pixels, the unit the adaptive banner
        // expects; 1080 px at density 2.625 gives 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);
        // The ads library picks a banner height to suit that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size is measured from the display at call time, so it reflects the orientation
        // during creation.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        madView.setAdSize(adSize);

        // Start loading the ad in the background.
        madView.loadAd(adRequest);
    }
}
