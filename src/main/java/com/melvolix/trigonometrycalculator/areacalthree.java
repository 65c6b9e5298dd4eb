/*
 * Shows the area of a right triangle from a leg a and an angle beta that another screen stored in
 * SharedPreferences. onCreate applies the saved theme and language, inflates the layout and starts
 * a banner ad through loadBanner and getAdSize. It then gets leg b as a·tan(beta) and the area as
 * a·b/2. Both legs go to text views, and two LaTeX views show the general formula and the
 * filled-in steps. The menu handlers open the home or settings screen.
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

public class areacalthree extends AppCompatActivity {

    /**
     * Built in onCreate and used by loadBanner, so it must be set before that call.
     */
    private AdView madView;
    TextView mSideaC, mSidebC, mArea, mFormula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //control night mode or light mode configuration
        SharedPref sharedPref = new SharedPref(this);
        // Theme and locale come before super.onCreate and setContentView so the inflated views use
        // them. The night-mode flag is checked again for the image and the text colors.
        if (sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else setTheme(R.style.AppTheme);

        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areacalthree);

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
        // Runs after madView is created and attached to the frame, since loadBanner works on that
        // view.
        loadBanner();

        //round number
        NumberFormat formatter = NumberFormat.getNumberInstance();
        // Rounds to at most four decimals. The formatter takes the default locale that loadLocale
        // set, so separators follow the saved language.
        formatter.setMaximumFractionDigits(4);

        //retrieve datas from SharedPreferences
        SharedPreferences sideside = getSharedPreferences("sideathree", MODE_PRIVATE);
        // Both reads default to 0 when nothing is stored. Then a = 0 and tan 0 = 0, so b and the
        // area are 0 too.
        float sideathree = sideside.getFloat("sideathreex", 0);

        SharedPreferences degreebeta = getSharedPreferences("degreebetathree", MODE_PRIVATE);
        float degreebetathree = degreebeta.getFloat("degreebetathreex", 0);


        //triangular side calculation
        double avalue, bvalue, arcal, area;


        avalue = sideathree;
        // a is taken as given, and b comes from tangent = opposite over adjacent. With a = 3 and
        // beta 60, b = 3·tan 60° ≈ 5.1962. As beta nears 90 degrees the tangent grows very large,
        // and so do b and the area.
        bvalue = avalue*Math.tan(Math.toRadians(degreebetathree));

        mSideaC.setText("a = " + formatter.format(avalue));
        mSidebC.setText("b = " + formatter.format(bvalue));

        // Uses the unrounded legs, so the shown product and area are not recomputed from the
        // displayed text. In the example, a·b ≈ 15.5885 and the area ≈ 7.7942.
        arcal=avalue*bvalue;
        area=arcal/2;


        //show results, with customization according to night mode
        if (!sharedPref.loadNightModeState())
        {
            // The first view holds the symbolic formula and the second the worked numbers. Only
            // the colors change between light mode (red and black) and night mode (lime green and
            // white).
            sonucview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

            // Three display blocks separated by LaTeX line breaks and spaces stack the steps: the
            // legs filled in, then the product over 2, then the area. The '.' marks
            // multiplication.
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

            calculaview.setLatexDrawable(JLatexMathDrawable.builder("$$\\texttt\\textrm{A = \\frac{" + formatter.format(avalue) + "." + formatter.format(bvalue) + "}{2}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{A = \\frac{" + formatter.format(arcal)  + "}{2}}$$" + "\\\\~\\\\~\\\\" + "$$\\texttt\\textrm{A =" + formatter.format(area)  + "}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

    }

    //load saved language from SharedPreferences
    private void loadLocale()
    {
        // English is the fallback when no language was saved. Setting the default locale and
        // updating the resources makes strings and number formatting follow the saved choice.
        SharedPreferences prefs = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
        String language = prefs.getString("My_Lang","en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale=locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //menu configuration
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_sub,menu);
        return super.onCreateOptionsMenu(menu);
    }
    //menu navigation
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The checks are separate ifs, and each only starts its screen. The superclass result is
        // returned for every item.
        if (item.getItemId() == R.id.item_home){
            startActivity(new Intent(this,MainPage.class));}
        if (item.getItemId() == R.id.item_settings){
            startActivity(new Intent(this,Settings.class));
        }

        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Pixel width over density gives the width in dp, truncated by the int cast. For example,
        // 1440 px at density 3.5 gives 411.4, so 411 dp is used.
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
        // The size has to be set before loadAd so the request asks for a banner of that width.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }

}
