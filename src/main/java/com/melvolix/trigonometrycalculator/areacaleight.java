/*
 * Computes the area of a right triangle from a stored hypotenuse and leg a, and shows the formula
 * and each step of the working as LaTeX. onCreate applies the saved theme and language, reads both
 * inputs from SharedPreferences files written by another screen, derives leg b with Pythagoras,
 * and renders A = a·b/2 with the numbers filled in. The night mode flag is read three times: for
 * the theme, for the triangle picture and for the text colours. A banner ad loads into the adView
 * frame, and the toolbar menu opens the main page or settings.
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

public class areacaleight extends AppCompatActivity {

    TextView mFormula, mArea, mSideaC, mSidebC;
    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPref sharedPref = new SharedPref(this);

        // The theme must be applied before super.onCreate and setContentView so the inflated views
        // pick it up.
        if (sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }

        // Besides the resource language, this also sets the default locale that the NumberFormat
        // below uses.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areacaleight);

        JLatexMathView mSonuc = findViewById(R.id.sonucview);
        JLatexMathView mAreaCalculate = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mArea = findViewById(R.id.areacal);
        mFormula = findViewById(R.id.formula);
        ImageView right_triangle_img = findViewById(R.id.img);
        FrameLayout adView = findViewById(R.id.adView);

        // The night variant of the triangle picture is used on the dark theme.
        if (sharedPref.loadNightModeState()==true){
            right_triangle_img.setImageResource(R.drawable.right_triangle_night);
        }
        else {
            right_triangle_img.setImageResource(R.drawable.right_triangle);
        }

        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adView.addView(madView);
        loadBanner();

        // The formatter uses the default locale set by loadLocale, so decimal and grouping
        // separators follow the chosen language. It shows at most four fraction digits and drops
        // trailing zeros: 2.333333 prints as 2.3333 and 6.0 prints as 6.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(4);

        //Shared Pref Değerler

        SharedPreferences hyptoce = getSharedPreferences("hyptoceight", Context.MODE_PRIVATE);
        // The inputs are stored as floats and widened to double, so they carry only float
        // precision. A missing key yields 0.
        double hypotenuse = hyptoce.getFloat("hyptoceightx", 0);

        SharedPreferences sideaPrefs = getSharedPreferences("sideaeight", Context.MODE_PRIVATE);
        double sidea = sideaPrefs.getFloat("sideaeightx", 0);

        //area Hesapla
        double sideb = Math.sqrt(Math.pow(hypotenuse, 2) - Math.pow(sidea,2));

        // b was computed above as sqrt(h² − a²). For example, h = 5 and a = 3 give sqrt(25 − 9) =
        // 4. If a is larger than h, the argument is negative, Math.sqrt returns NaN, and NaN flows
        // into every value shown below.
        mSideaC.setText("a = " + formatter.format (sidea));
        mSidebC.setText("b = " + formatter.format (sideb));

        // The area is a·b/2, so a = 3 and b = 4 give a product of 12 and an area of 6. With both
        // preference keys missing, every value is 0.
        double multiplyab = sidea * sideb;
        double Area = multiplyab / 2;


        // The two branches build identical strings and differ only in colour. The formula line is
        // lime green on the dark theme and red on the light one; the working is white or black.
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

            String mCalculate = "$$\\texttt\\textrm{A = \\frac{" + formatter.format(sidea) + "." + formatter.format(sideb) + "}{2}}$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{A = \\frac{"+ formatter.format(multiplyab) +"}{2}}$$"+
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{A =" + formatter.format(Area) + "}$$";

            // The working shows three steps: the substituted fraction, the product over 2, and the
            // final area. Line breaks with a spacer separate the steps, and the "." between the
            // two sides stands for multiplication.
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

            String mCalculate = "$$\\texttt\\textrm{A = \\frac{" + formatter.format(sidea) + "." + formatter.format(sideb) + "}{2}}$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{A = \\frac{"+ formatter.format(multiplyab) +"}{2}}$$"+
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

        // Reads "My_Lang" from the "Settings" file, defaulting to "en", and applies it to the
        // default locale and to this activity's resources.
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
        // Both checks run independently. The opened screen stacks on top of this one, and super
        // always receives the item.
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
        float density = outMetrics.density;
        // Converts the screen width from pixels to dp for the adaptive banner. For example, 1440
        // px at density 3.5 gives 411 dp; the cast truncates.
        int adWidth = (int) (widthPixels/density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);

    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The ad size must be set before loadAd.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
