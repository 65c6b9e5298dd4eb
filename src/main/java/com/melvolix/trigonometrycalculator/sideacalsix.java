/*
 * Computes leg a of a right triangle from hypotenuse c and angle β, both read from private
 * preference files, as a = c · cos β, and shows the formula and its worked steps as LaTeX.
 * onCreate runs the whole flow once: theme and saved locale, layout, night-mode triangle image,
 * footer banner ad, formatted inputs, then the two formula drawables. Colours follow the same
 * night-mode flag as the theme. The options menu starts the home or settings screen.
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
 * Offers no input of its own; the stored values are read and the steps rendered only when the
 * activity is created.
 */
public class sideacalsix extends AppCompatActivity {

    TextView mFormula, degreeBeta, mSidecC;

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
        setContentView(R.layout.activity_sideacalsix);

        JLatexMathView upperLatexMathView = findViewById(R.id.sonucview);
        JLatexMathView lowerLatexMathView = findViewById(R.id.calculaview);
        mSidecC = findViewById(R.id.sideccal);
        degreeBeta = findViewById(R.id.betacal);
        mFormula = findViewById(R.id.formula);
        ImageView trianglePic = findViewById(R.id.img);
        FrameLayout madContainer = findViewById(R.id.adView);

        // The image variant follows the night-mode flag so it stays visible on the chosen
        // background.
        if (sharedPref.loadNightModeState()){
            trianglePic.setImageResource(R.drawable.right_triangle_night);
        } else {
            trianglePic.setImageResource(R.drawable.right_triangle);
        }

        // The banner is created in code so its adaptive, width-dependent size and its ad unit id
        // can both be set before the ad is requested.
        madView = new AdView(this);

        madView.setAdUnitId(getString(R.string.banner_footer));


        madContainer.addView(madView);
        loadBanner();

        // Obtained after the locale was applied, so separators follow the saved language; at most
        // four fraction digits, e.g. 0.5000000000000001 shows as 0.5.
        NumberFormat mDFormat = NumberFormat.getNumberInstance();
        mDFormat.setMaximumFractionDigits(4);

        SharedPreferences sharedRef = getSharedPreferences("hyptocsix", MODE_PRIVATE);
        // The hypotenuse defaults to 0 when no value was stored, giving a = 0.
        float sidec = sharedRef.getFloat("hyptocsixx", 0);

        SharedPreferences sharedPref1 = getSharedPreferences("degreebetasix", MODE_PRIVATE);
        // Degrees; the default 0 gives cos β = 1, so a then equals c.
        float angleBeta = sharedPref1.getFloat("degreebetasixx", 0);

        this.mSidecC.setText("c = " + mDFormat.format(sidec));
        this.degreeBeta.setText("β = " + mDFormat.format(angleBeta));

        // Math.cos takes radians, hence the conversion; the value is kept for the middle step,
        // e.g. β = 60 gives 0.5000000000000001.
        double cosOFBeta = Math.cos(Math.toRadians(angleBeta)); // cos(β)

        // The result is computed at full precision, so c = 10 and β = 60 give 5.000000000000001,
        // displayed as 5.
        double sidea = sidec * Math.cos(Math.toRadians(angleBeta)); // a = c . cos(β)

        //Check whether night mode is enabled, and then display the formulas in matching colors
        if (sharedPref.loadNightModeState()){
            // Two stacked rows: the cosine ratio and the relation solved for a.
            upperLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{cos\\;\\beta = \\frac{a}{c}}$$" +
                            "\\\\~\\\\~\\\\$$\\texttt\\textrm{a = c . cos\\;\\beta}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(this.getResources().getColor(R.color.colorLimeGreen))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            // Three rows (substitution, c times the computed cosine, and the result); c = 10 and β
            // = 60 read 10 . cos 60, 10 . 0.5 and 5.
            lowerLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{a = " + mDFormat.format(sidec) + " . cos " + mDFormat.format(angleBeta) + "}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a =" + mDFormat.format(sidec) + " . " + mDFormat.format(cosOFBeta) + "}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a =" + mDFormat.format(sidea) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(this.getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        } else {
            // The light branch repeats the LaTeX with other colours, so formula edits must be made
            // in both branches.
            upperLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{cos\\;\\beta = \\frac{a}{c}}$$" +
                            "\\\\~\\\\~\\\\$$\\texttt\\textrm{a = c . cos\\;\\beta}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .color(this.getResources().getColor(R.color.colorRed))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            lowerLatexMathView.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{a = " + mDFormat.format(sidec) + " . cos " + mDFormat.format(angleBeta) + "}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a =" + mDFormat.format(sidec) + " . " + mDFormat.format(cosOFBeta) + "}$$\\\\~\\\\~\\\\" +
                            "$$\\texttt\\textrm{a =" + mDFormat.format(sidea) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(this.getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

    }

    //Load saved language from shared preference file
    private void loadLocale(){
        // Reads the saved language under My_Lang, falling back to en.
        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        final Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applies the locale to this activity's resources before the layout is inflated, so its
        // strings use the saved language.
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
            // Both item checks run; the chosen screen opens on top, this one remains on the back
            // stack, and super still receives the item.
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

        // Pixels over density gives dp width for the adaptive banner; 1440 px at density 3.5 gives
        // 411.43, truncated to 411.
        int adWidth = (int) (widthPixels / density);
        // The ads library sets a height suited to that width and the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Measured at load time, so the banner fits the orientation in use during creation.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        madView.setAdSize(adSize);

        // Start loading the ad in the background.
        madView.loadAd(adRequest);
    }
}
