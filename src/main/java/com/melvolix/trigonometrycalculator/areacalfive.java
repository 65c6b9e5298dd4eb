/*
 * Computes the area of a right triangle from a stored leg b and an angle beta in degrees, and
 * shows the formula and each step of the working as LaTeX. onCreate applies the saved theme and
 * language, reads both inputs from SharedPreferences files written by another screen, derives leg
 * a as b divided by tan(beta), and renders A = a·b/2 with the numbers filled in. The night mode
 * flag picks the theme, the triangle picture and the text colours. A banner ad loads into the
 * adView frame, and the toolbar menu opens the main page or settings.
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

public class areacalfive extends AppCompatActivity {
    TextView mFormula, mArea, mSideaC, mSidebC;
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPref sharedPref = new SharedPref(this);

        // The theme has to be set before super.onCreate and setContentView to affect the inflated
        // layout.
        if (sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }

        // Also sets the default locale that the NumberFormat below relies on for its separators.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areacalfive);

        JLatexMathView mSonuc = findViewById(R.id.sonucview);
        JLatexMathView mAreaCalculate = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mArea = findViewById(R.id.areacal);
        mFormula = findViewById(R.id.formula);
        ImageView iv1 = findViewById(R.id.img);
        FrameLayout adView = findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()==true){
            iv1.setImageResource(R.drawable.right_triangle_night);
        }
        else {
            iv1.setImageResource(R.drawable.right_triangle);
        }

        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adView.addView(madView);
        loadBanner();

        // The formatter shows at most four fraction digits and drops trailing zeros, so 4.5 prints
        // as 4.5 and 9.0 prints as 9.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(4);

        //Shared Pref Değerler

        SharedPreferences sidebfive = getSharedPreferences("sidebfive", Context.MODE_PRIVATE);
        // The values are stored as floats and widened to double. A missing key gives 0.
        double sidebfive1 = sidebfive.getFloat("sidebfivex", 0);

        SharedPreferences degreebetafive = getSharedPreferences("degreebetafive", Context.MODE_PRIVATE);
        double degreebetafive1 = degreebetafive.getFloat("degreebetafivex", 0);



        //area Hesapla

        double toradianbetafive = Math.toRadians(degreebetafive1);
        // Math.tan works in radians, so the stored degrees are converted first; for example, 45°
        // becomes about 0.7854 rad.
        double tangentbetafive = Math.tan(toradianbetafive);
        // a = b / tan(beta). With b = 3 and beta = 45°, tan is about 1 and a is about 3, which
        // prints as 3 after rounding to four digits. At beta = 0, tan is 0 and the division gives
        // Infinity, or NaN when b is also 0, as happens with both keys missing. Near 90°, tan is
        // very large and a comes out close to 0.
        double aside = sidebfive1 / tangentbetafive;

        mSideaC.setText("a = " + formatter.format (aside));
        mSidebC.setText("b = " + formatter.format (sidebfive1));

        // The area is a·b/2, so a = 3 and b = 3 give a product of 9 and an area of 4.5.
        double multiplyabfive = aside * sidebfive1;
        double Area = multiplyabfive / 2;

        // The branches differ only in colour. The formula line is lime green or red, and the
        // working is white or black, depending on the theme.
        if (sharedPref.loadNightModeState()==true){

            //Sonuç Bölümü

            String mSonucx = "$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$";
            mSonuc.setLatexDrawable(JLatexMathDrawable.builder(mSonucx)
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());


            //Hesaplama Bölümü

            String mCalculate = "$$\\texttt\\textrm{A = \\frac{" + formatter.format (aside) + "." + formatter.format(sidebfive1) + "}{2}}$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{A = \\frac{"+ formatter.format(multiplyabfive) + "}{2}}$$"+
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{A =" + formatter.format(Area) + "}$$";

            // The working shows the substituted fraction, the product over 2 and the final area,
            // separated by line breaks with a spacer. The "." stands for multiplication.
            mAreaCalculate.setLatexDrawable(JLatexMathDrawable.builder(mCalculate)
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());


        }else {
            //Sonuç Bölümü

            String mSonucx = "$$\\texttt\\textrm{A = \\frac{a . b}{2}}$$";
            mSonuc.setLatexDrawable(JLatexMathDrawable.builder(mSonucx)
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());


            //Hesaplama Bölümü

            String mCalculate = "$$\\texttt\\textrm{A = \\frac{" + formatter.format (aside) + "." + formatter.format(sidebfive1) + "}{2}}$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{A = \\frac{"+ formatter.format(multiplyabfive) + "}{2}}$$"+
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{A =" + formatter.format(Area) + "}$$";

            mAreaCalculate.setLatexDrawable(JLatexMathDrawable.builder(mCalculate)
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

    }

    private void loadLocale() {

        // Reads "My_Lang" from "Settings" with "en" as the fallback, then updates both the default
        // locale and this activity's resources.
        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);

        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sub,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and settings are checked separately. Neither finishes this screen, and the item is
        // always passed to super.
        if(item.getItemId() == R.id.item_home){
            Intent intent = new Intent(this, MainPage.class);
            startActivity(intent);
        }
        if(item.getItemId() == R.id.item_settings){
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        }


        return super.onOptionsItemSelected(item);
    }

    //Banner Reklam Eklentisi
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        // Pixel width divided by density gives the width in dp that the adaptive banner expects.
        // For example, 720 px at density 2 gives 360 dp.
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels/density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);

    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size has to be assigned before loadAd sends the request.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
