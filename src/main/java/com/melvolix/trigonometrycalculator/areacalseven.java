/*
 * Shows the area of a right triangle from a hypotenuse and an angle alpha that another screen
 * stored in SharedPreferences. onCreate applies the saved theme and language, builds the layout
 * and starts a banner ad through loadBanner and getAdSize. It then works out legs a and b with
 * sine and cosine and the area as a·b/2. The results go to two text views and two LaTeX views: one
 * shows the general formula, the other the same formula with the numbers filled in step by step.
 * The menu handlers open the home or settings screen.
 */
package com.melvolix.trigonometrycalculator;

import android.app.Activity;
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

public class areacalseven extends AppCompatActivity {

    /**
     * Created in onCreate and then used by loadBanner, so it must be assigned before loadBanner
     * runs.
     */
    private AdView madView;
    TextView mSideaC, mSidebC, mArea, mFormula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //control night mode or light mode configuration
        SharedPref sharedPref = new SharedPref(this);
        // The theme and locale are applied before super.onCreate and setContentView so the
        // inflated layout uses them. The same night-mode flag is read again below to pick the
        // image and the text colors.
        if (sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else setTheme(R.style.AppTheme);

        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areacalseven);

        //show formula in latex format
        JLatexMathView sonucview = findViewById(R.id.sonucview);
        JLatexMathView calculaview = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mArea = findViewById(R.id.areacal);
        mFormula = findViewById(R.id.formula);


        ImageView mImage = findViewById(R.id.img);
        FrameLayout adView = findViewById(R.id.adView);


        if (sharedPref.loadNightModeState()){
            mImage.setImageResource(R.drawable.right_triangle_night);
        }
        else mImage.setImageResource(R.drawable.right_triangle);

        //admob integration
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adView.addView(madView);
        // loadBanner works on madView, so it is called only after the view exists and sits inside
        // the frame.
        loadBanner();

        //round number
        NumberFormat formatter = NumberFormat.getNumberInstance();
        // Values are rounded to at most four decimals. The formatter takes the default locale that
        // loadLocale just set, so separators follow the saved language.
        formatter.setMaximumFractionDigits(4);

        //retrieve datas from SharedPreferences
        SharedPreferences hypotenuse = getSharedPreferences("hyptocseven", MODE_PRIVATE);
        // Both reads fall back to 0 when nothing is stored, which makes a, b and the area all 0.
        float hyptoseven = hypotenuse.getFloat("hyptocsevenx", 0);

        SharedPreferences degreealfa = getSharedPreferences("degreealfaseven", MODE_PRIVATE);
        float degreealfaseven = degreealfa.getFloat("degreealfasevenx", 0);

        //angle to radian conversion
        double valuerad = Math.toRadians(degreealfaseven);

        //triangular side calculation


        double avalue = hyptoseven*Math.sin(valuerad);
        // a is the side opposite alpha and b the side next to it. With hypotenuse 10 and alpha 30,
        // a = 10·sin 30° = 5 and b = 10·cos 30° ≈ 8.6603.
        double bvalue = hyptoseven*Math.cos(valuerad);

        mSideaC.setText("a = " + formatter.format(avalue));
        mSidebC.setText("b = " + formatter.format(bvalue));

        // arcal keeps the unrounded product, so each displayed step is formatted from
        // full-precision values. In the example, a·b ≈ 43.3013 and the area ≈ 21.6506.
        double arcal=avalue*bvalue;
        double area=arcal/2;


        //show results, with customization according to night mode
        if (!sharedPref.loadNightModeState())
        {
            // The first view holds the general formula and the second the worked numbers. The two
            // branches differ only in color: red and black in light mode, lime green and white at
            // night.
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            // Three display blocks joined by LaTeX line breaks and spaces stack the steps
            // vertically: the substituted legs, then the product over 2, then the area. The '.'
            // between the two legs is the formula's multiplication sign.
            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{" + formatter.format(avalue) + "." + formatter.format(bvalue) + "}{2}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{A = \\frac{" + formatter.format(arcal)  + "}{2}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{A =" + formatter.format(area) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }
        else
        {
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{" + formatter.format(avalue) + "." + formatter.format(bvalue) + "}{2}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{A = \\frac{" + formatter.format(arcal)  + "}{2}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{A =" + formatter.format(area) + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

    }

    //load saved language from SharedPreferences
    private void loadLocale() {
        // Falls back to English when no language was saved. Locale.setDefault changes the default
        // for the whole process, which also shapes number formatting in onCreate.
        SharedPreferences prefs = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    //menu configuration
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //menu navigation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.item_home) {
            // The two checks are independent, and each only starts its target screen. The base
            // class result is returned in every case.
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
        // Pixel width divided by density gives the width in dp, truncated by the cast. For
        // example, 1080 px at density 2.75 is 392.7, so 392 dp is passed on for the adaptive
        // banner.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size is set before loadAd because the ad view needs it to request a banner.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }

}
