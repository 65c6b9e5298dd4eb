/*
 * Shows a right triangle's two legs and perimeter, worked out from a hypotenuse and an angle
 * stored in two private preference files. onCreate applies the saved night-mode theme and language
 * before inflating the layout. It then reads both numbers, computes the legs and their sum, and
 * writes the sides into text views and the formula with its numbers into two LaTeX views whose
 * colours follow the same night-mode flag. A width-fitted banner ad loads in a container, and the
 * menu opens the home or settings screen.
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class perimetercalsix extends AppCompatActivity {

    /**
     * Created in onCreate just before loadBanner runs, which uses it, so the assignment must stay
     * ahead of that call.
     */
    private AdView madView;
    TextView mSideaC, mSidebC, mSidecC, mPerimeter, mFormula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //load night mode
        SharedPref sharedPref = new SharedPref(this);

        // Theme and locale must be applied before super.onCreate and setContentView, or the views
        // would be inflated with the default theme and strings.
        if (sharedPref.loadNightModeState()) {

            setTheme(R.style.DarkTheme);}
        else { setTheme(R.style.AppTheme); }

        loadLocale();
        // requireNonNull throws a NullPointerException if the theme provides no action bar; only
        // the title is hidden, so the menu items still show.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perimetercalsix);

        mSideaC=findViewById(R.id.sideacal);
        mSidebC=findViewById(R.id.sidebcal);
        mSidecC=findViewById(R.id.sideccal);
        mPerimeter=findViewById(R.id.perical);
        mFormula=findViewById(R.id.formula);
        ImageView geo=findViewById(R.id.img);

        //add Banner ads
        FrameLayout adContainer = findViewById(R.id.adView);
        JLatexMathView sonucview=findViewById(R.id.sonucview);
        JLatexMathView calculaview=findViewById(R.id.calculaview);

        //set image dependent on mode
        if (sharedPref.loadNightModeState()){
            geo.setImageResource(R.drawable.right_triangle_night);
        }
        else{
            geo.setImageResource(R.drawable.right_triangle);
        }

        //Set up banner ad
        madView = new AdView(this);
        // The unit id has to be in place before loadAd runs inside loadBanner.
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainer.addView(madView);
        loadBanner();

        //retrive data - hyptocsix
        SharedPreferences hypto = getSharedPreferences("hyptocsix", MODE_PRIVATE);
        // Stored as a float and widened here, so it carries float precision; a missing key gives
        // 0, which makes every side and the perimeter 0.
        double hypotenuse = hypto.getFloat("hyptocsixx",0);

        //retrive data - degree for calculations
        SharedPreferences degree = getSharedPreferences("degreebetasix", MODE_PRIVATE);
        // Angle in degrees, also defaulting to 0 when nothing was saved.
        double degreefinal = degree.getFloat("degreebetasixx", 0);

        //round decimals
        NumberFormat nf = NumberFormat.getNumberInstance();
        // getNumberInstance uses the default locale that loadLocale just set, so the decimal and
        // grouping separators follow the chosen language; at most four decimals are shown and
        // trailing zeros are dropped.
        nf.setMaximumFractionDigits(4);

        //calculations
        double degreeradian = Math.toRadians(degreefinal);
        // The angle lies between side a and the hypotenuse: a = c·cos θ and b = c·sin θ. Example:
        // c = 10 and 30° give a = 8.6603 and b = 5, so P shows as 23.6603.
        double sideA = Math.cos(degreeradian) * hypotenuse;
        double sideB = Math.sin(degreeradian) * hypotenuse;
        double sidec = hypotenuse;
        // The unrounded doubles are summed, so the shown P can differ in its last digit from the
        // sum of the shown sides.
        double perimeter = sideA + sideB + sidec;

        //set answers to blank boxes
        mSideaC.setText("a = " + nf.format(sideA));
        mSidebC.setText("b = " + nf.format(sideB));
        mSidecC.setText("c = " + nf.format(sidec));

        //apply night mode
        if (sharedPref.loadNightModeState()) {
            // The first view holds the general formula in lime green on the dark theme;
            // calculaview then repeats it with numbers.
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
            // Each "\\" is a LaTeX line break and "~" a non-breaking space, which puts two blank
            // rows between the substituted sum and the result line.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P =" + nf.format(sideA) + "+" + nf.format(sideB) + "+" + nf.format(sidec) + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{P =" + nf.format(perimeter) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
        }
        else {
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
            // Same LaTeX strings as the night branch; only the colours change, to red and black
            // for the light theme.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P =" + nf.format(sideA) + "+" + nf.format(sideB) + "+" + nf.format(sidec) + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{P =" + nf.format(perimeter) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
        }
    }

    //Configuring Locale using Shared Preferences
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Falls back to "en" when no language has been saved in Settings.
        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        // Setting the process default also affects locale-dependent formatting elsewhere,
        // including the NumberFormat built in onCreate.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Only the locale is set on the fresh Configuration; strings looked up from these
        // resources afterwards come from the chosen language.
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch starts a new activity without finishing this one, then falls through to
        // super, which decides the returned value.
        if (item.getItemId() == R.id.item_home) {
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(this, Settings.class));
        }

        return super.onOptionsItemSelected(item);
    }

    //set up Admob banner
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive size: 1080 px at density 2.625 gives 411 dp, as
        // the cast truncates 411.43.
        int adWidth = (int) (widthPixels / density);

        // Returns a banner size whose height suits this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // The size must be set before loadAd, and an AdView accepts it only once.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
