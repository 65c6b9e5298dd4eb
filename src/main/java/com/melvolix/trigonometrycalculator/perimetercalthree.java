/*
 * Shows a right triangle's sides and perimeter worked out from leg a and an angle, both stored in
 * private preference files. onCreate applies the saved night-mode theme and language before the
 * layout is inflated. It then starts a width-fitted banner ad, reads the two values, derives b and
 * c with tangent and cosine, and writes the results into text views and two LaTeX views. The LaTeX
 * colours follow the same night-mode flag that chose the theme and the triangle picture, and the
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

public class perimetercalthree extends AppCompatActivity {

    /**
     * Assigned in onCreate before loadBanner, which calls setAdSize and loadAd on it.
     */
    private AdView madView;
    TextView mSideaC, mSidebC, mSidecC, mPerimeter, mFormula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //load night mode
        SharedPref sharedPref = new SharedPref(this);

        // Theme and locale are applied before super.onCreate and setContentView so the inflated
        // views pick them up.
        if (sharedPref.loadNightModeState()) {

            setTheme(R.style.DarkTheme);}
        else { setTheme(R.style.AppTheme); }

        loadLocale();
        // Throws a NullPointerException if the theme gives no action bar; otherwise only the title
        // is hidden.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perimetercalthree);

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
            // The picture is chosen from the same night-mode flag as the theme.
            geo.setImageResource(R.drawable.right_triangle_night);
        }
        else{
            geo.setImageResource(R.drawable.right_triangle);
        }

        //Set up banner ad
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainer.addView(madView);
        // Runs only after the unit id is set and the view sits in its container.
        loadBanner();

        //round decimals
        NumberFormat nf = NumberFormat.getNumberInstance();
        // Uses the default locale set by loadLocale, so separators match the chosen language; at
        // most four decimals are kept and trailing zeros are dropped.
        nf.setMaximumFractionDigits(4);

        //retrive data - sidea
        SharedPreferences sideathr = getSharedPreferences("sideathree", MODE_PRIVATE);
        // Widened from a stored float; a missing key yields 0, and then b, c and P are all 0.
        double sideAfinal = sideathr.getFloat("sideathreex",0);

        //retrive data - degree for calculations
        SharedPreferences degree = getSharedPreferences("degreebetathree", MODE_PRIVATE);
        // The angle is in degrees and sits next to side a, so b is opposite it.
        double degreefinal = degree.getFloat("degreebetathreex", 0);

        //calculation
        double degreeradian = Math.toRadians(degreefinal);
        // Example: a = 4 and 30° give b = 4·tan 30° = 2.3094 and c = 4 / cos 30° = 4.6188, so P
        // shows as 10.9282.
        double sideB = Math.tan(degreeradian) * sideAfinal;
        // At 90° cos returns about 6e-17 rather than 0, so b and c come out huge but finite; at 0°
        // b is 0 and c equals a.
        double sidec = sideAfinal / Math.cos(degreeradian);
        // Sums the full doubles, not the four-decimal strings.
        double sideP = sideAfinal + sideB + sidec;

        //set answers to blank boxes
        mSideaC.setText("a = " + nf.format(sideAfinal));
        mSidebC.setText("b = " + nf.format(sideB));
        mSidecC.setText("c = " + nf.format(sidec));

        //apply night mode
        if (sharedPref.loadNightModeState()) {
            // Dark theme: the general formula is drawn in lime green, and the worked sum in white
            // below it.
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
            // The "\\" line breaks around "~" spaces leave two empty rows between the substituted
            // sum and the final P line.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P =" + nf.format(sideAfinal) + "+" + nf.format(sideB) + "+" + nf.format(sidec) + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{P =" + nf.format(sideP) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
        }

        else{
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
            // The strings are identical to the night branch; only the colours change, to red and
            // black.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{P =" + nf.format(sideAfinal) + "+" + nf.format(sideB) + "+" + nf.format(sidec) + "}$$" + "\\\\" + "~" + "\\\\" + "~" + "\\\\" + "$$\\texttt\\textrm{P =" + nf.format(sideP) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5).color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT) //select left alignment
                    .build());
        }
    }

    //Configuring Locale using Shared Preferences
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Uses the code saved under My_Lang, defaulting to "en" when none is stored.
        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        // Changes the process-wide default, which affects NumberFormat and other locale-dependent
        // calls made later.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applies the locale to this activity's resources, keeping the current display metrics.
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
        // The two ifs open Home or Settings on top of this screen, then defer to super for the
        // return value.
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

        // Pixels divided by density give dp; e.g. 720 px at density 2.0 gives 360 dp, and the cast
        // drops any fraction.
        int adWidth = (int) (widthPixels / density);

        // Gives an anchored adaptive banner size whose height suits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Must be called before loadAd; an AdView takes its size only once.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
