/*
 * Shows how the acute angle alpha of a right triangle follows from its two legs a and b, which it
 * reads from app preferences. onCreate first applies the saved theme and language, then builds the
 * layout and adds a banner ad. It then computes alpha = atan(a/b) in degrees and renders two LaTeX
 * blocks: the general formula, and the same formula with the numbers filled in. The night-mode
 * flag picks the triangle image and the LaTeX colours. The options menu opens the home page or the
 * settings screen.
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

/**
 * All work happens once in onCreate; nothing is recomputed later, so new stored values show only
 * when the activity is created again.
 */
public class alphacalone extends AppCompatActivity {

    /**
     * These labels echo the two stored legs and are filled once in onCreate.
     */
    TextView mSideaC;
    TextView mSidebC;
    TextView mFormula;

    /**
     * The banner is created in code and placed inside the adView FrameLayout from the layout;
     * loadBanner reads this field, so it must be set first.
     */
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Theme selection

        SharedPref sharedPref = new SharedPref(this);
        // The theme is chosen before super.onCreate and setContentView, because views take their
        // styling from the theme active when they are inflated.
        if(sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }else
            setTheme(R.style.AppTheme);

        // This runs before the layout is set, so string resources, and the default locale used by
        // the number formatter below, already follow the saved language.
        loadLocale();//Language Settings

        //Hide the toolbar title

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);

        //Setting View of Content

        setContentView(R.layout.activity_alphacalone);

        //Initiation of View Items

        JLatexMathView texbox1 = findViewById(R.id.sonucview);
        // The upper box shows the symbolic formula and the lower box shows the numeric working.
        JLatexMathView texbox1C = findViewById(R.id.calculaview);

        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mFormula = findViewById(R.id.formula);

        ImageView imageView = findViewById(R.id.img);
        FrameLayout mAdView = findViewById(R.id.adView);

        // The same night-mode flag, read again, picks the drawing of the triangle that suits the
        // dark background.
        if(sharedPref.loadNightModeState()==true){

            imageView.setImageResource(R.drawable.right_triangle_night);}
        else
            imageView.setImageResource(R.drawable.right_triangle);

        //Banner Ad

        madView = new AdView(this);
        // The unit id is set before the view is attached and loaded, since the ad library needs it
        // before loadAd.
        madView.setAdUnitId(getString(R.string.banner_footer));

        mAdView.addView(madView);
        // This is called only after madView is created and attached, because loadBanner
        // dereferences the field.
        loadBanner();

        //Math Expression

        NumberFormat formatter = NumberFormat.getNumberInstance();
        // Values show at most four decimals, so 36.869898 becomes 36.8699. Separators follow the
        // default locale set by loadLocale.
        formatter.setMaximumFractionDigits(4);

        //Sharedpreference

        double opp = getSharedPreferences("sidea",Context.MODE_PRIVATE).getFloat("sideax",0);
        double adj = getSharedPreferences("sideb",Context.MODE_PRIVATE).getFloat("sidebx",0);

        mSideaC.setText("a = " + formatter.format(opp));
        mSidebC.setText("b = " + formatter.format(adj));

        // This is plain double division, so no exception is thrown: b = 0 with a > 0 gives
        // Infinity (alpha then 90), and a = b = 0 gives NaN.
        double alphax = opp / adj;

        // Math.atan returns radians in (-π/2, π/2), and the factor 180/π turns them into degrees.
        // For example, a = 3 and b = 4 give a ratio of 0.75, then 0.6435 rad, then about 36.8699°.
        double alpha = ( Math.atan(alphax) * (180/Math.PI) );

        //Dark and Light Mode Handling

        if(sharedPref.loadNightModeState()==true){

            // In the dark theme the formula is lime green and the working is white. The doubled
            // backslashes are Java escapes, so LaTeX receives single ones, and the \\~ pieces put
            // empty lines between the steps.
            texbox1.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{tan\\;\\alpha = \\frac{a}{b}}$$" +
                    "\\\\~\\\\~\\\\$$\\texttt\\textrm{\\alpha = tan^{-1} \\left( \\frac{a}{b} \\right)}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );

            // The three steps are atan of the fraction, atan of the ratio, then the angle, each
            // built from formatted values. A language that uses decimal commas therefore puts
            // commas into the LaTeX.
            texbox1C.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{\\alpha = tan^{-1}" +
                    " \\left( \\frac{"+ formatter.format(opp) + "}{" + formatter.format(adj) + "} \\right)}$$" +
                    "\\\\~\\\\~" +
                    "\\\\$$\\texttt\\textrm{\\alpha = tan^{-1} \\left(" + formatter.format(alphax) + "\\right)}$$" +
                    "\\\\~\\\\~" +
                    "\\\\$$\\texttt\\textrm{\\alpha = " + formatter.format(alpha) + "}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }else{

            // The light theme uses the same LaTeX with a red formula and black working, so any
            // change to the text must be made in both branches.
            texbox1.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{tan\\;\\alpha = \\frac{a}{b}}$$" +
                    "\\\\~\\\\~\\\\$$\\texttt\\textrm{\\alpha = tan^{-1} \\left( \\frac{a}{b} \\right)}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );

            texbox1C.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{\\alpha = tan^{-1}" +
                    " \\left( \\frac{"+ formatter.format(opp) + "}{" + formatter.format(adj) + "} \\right)}$$" +
                    "\\\\~\\\\~" +
                    "\\\\$$\\texttt\\textrm{\\alpha = tan^{-1} \\left(" + formatter.format(alphax) + "\\right)}$$" +
                    "\\\\~\\\\~" +
                    "\\\\$$\\texttt\\textrm{\\alpha = " + formatter.format(alpha) + "}$$").textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build()
            );
        }

    }

    // Language Preference

    private void loadLocale() {
        // This reads the language code saved under My_Lang in the Settings file, falling back to
        // "en" when none has been saved.
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("My_Lang","en");
        Locale locale = new Locale(language);
        // This sets the process-wide default locale, which NumberFormat.getNumberInstance in
        // onCreate later picks up.
        Locale.setDefault(locale);
        // A fresh Configuration carries only the locale. updateConfiguration applies it to this
        // activity's resources with the current display metrics, so later string lookups use that
        // language.
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //Submenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // This uses the shared menu_sub items, which onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both checks run, but an id matches at most one item. Starting MainPage or Settings
        // leaves this screen on the back stack.
        if ( item.getItemId() == R.id.item_home){
            startActivity(new Intent(alphacalone.this, MainPage.class));
        }
        if ( item.getItemId() == R.id.item_settings){
            startActivity(new Intent(alphacalone.this, Settings.class));
        }
        // The method always defers to the superclass, so its return value, not the match above,
        // decides whether the event counts as handled.
        return super.onOptionsItemSelected(item);
    }

    //Banner Ad Integration

    private AdSize getAdSize(){

        // The default display's metrics supply the screen width for the adaptive banner.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density gives the width in dp, truncated: 1080 px at density 2.75 is
        // 392.7, so 392.
        int adWidth = (int) (widthPixels / density);
        // This returns an anchored adaptive size for the current orientation at that width, and
        // the ad library picks the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        // The size has to be set before loadAd, since the ad view needs one to load.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
