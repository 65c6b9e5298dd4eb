/*
 * Shows the perimeter of a right triangle from a side a and a hypotenuse c that were saved to
 * preferences elsewhere, and derives leg b by Pythagoras. onCreate applies the saved theme and
 * language, inflates the layout and attaches an adaptive banner. It then reads the two lengths,
 * computes b and the perimeter, and writes them to text views and to two LaTeX views: one holds
 * the generic formula and the other the same formula with the numbers filled in. The options menu
 * opens the home or settings screen.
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
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class perimetercaleight extends AppCompatActivity {
    TextView mSideaC;          //side a calculated
    TextView mSidebC;          //side b calculated
    TextView mSidecC;         //side c calculated
    TextView mPerimeter;     //result
    TextView mFormula;

    /**
     * Built in code in onCreate rather than inflated, so it must exist before loadBanner sizes it
     * and requests an ad.
     */
    private com.google.android.gms.ads.AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPref sharedPref = new SharedPref(this);

        // The theme must be set before super.onCreate and setContentView, or views inflate with
        // the default theme.
        if (sharedPref.loadNightModeState()==true) {
            setTheme(R.style.DarkTheme);
        }
        else
            setTheme(R.style.AppTheme);

        // Runs before setContentView so strings resolve in the saved language, and before the
        // NumberFormat below is created so its separators follow that locale too.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perimetercaleight);
        JLatexMathView mCalculaview, mSonucview;
        mSonucview = findViewById(R.id.sonucview);
        mCalculaview = findViewById(R.id.calculaview);
        mSideaC = findViewById(R.id.sideacal);
        mSidebC = findViewById(R.id.sidebcal);
        mSidecC = findViewById(R.id.sideccal);
        mPerimeter = findViewById(R.id.perical);
        mFormula = findViewById(R.id.formula);
        ImageView image = findViewById(R.id.img);


        FrameLayout adContainer= findViewById(R.id.adView);

        if (sharedPref.loadNightModeState()) {
            image.setImageResource(R.drawable.right_triangle_night);
        } else {
            image.setImageResource(R.drawable.right_triangle);
        }


        // The ad unit id must be set before loadBanner sends the request.
        madView = new com.google.android.gms.ads.AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainer.addView(madView);
        loadBanner();

        // Shows at most four decimals, e.g. 1234.56789 becomes 1,234.5679 under English.
        NumberFormat nf= NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(4);
        SharedPreferences prefs = getSharedPreferences("sideaeight",Context.MODE_PRIVATE);
        // getFloat yields 0 when nothing was saved and throws ClassCastException if the key holds
        // another type; only float precision survives the widening to double.
        double sidea = prefs.getFloat("sideaeightx",0);  //calculated length of side a

        SharedPreferences prefsT = getSharedPreferences("hyptoceight",Context.MODE_PRIVATE);
        double sidec = prefsT.getFloat("hyptoceightx",0);   //calculated length of side c
        // b = sqrt(c² − a²): a = 3 and c = 5 give sqrt(25 − 9) = 4 and a perimeter of 12. If c < a
        // the radicand is negative, so b and the perimeter are NaN; with both defaults of 0, every
        // value is 0.
        double sideb=Math.sqrt((Math.pow(sidec,2.0))-(Math.pow(sidea,2.0)));
        String P="P";
        double perimeter=sidea+sideb+sidec;

        mSideaC.setText("a = "+nf.format(sidea));
        mSidebC.setText("b = "+nf.format(sideb));
        mSidecC.setText("c = "+nf.format(sidec));

        // The two branches build identical LaTeX and differ only in colour: lime green and white
        // at night, red and black otherwise.
        if(sharedPref.loadNightModeState()==true) {
            mSonucview.setLatexDrawable (JLatexMathDrawable.builder("$$\\texttt\\textrm{"+P+" = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorLimeGreen))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            // Builds two display lines separated by a LaTeX line break and two ~ spacer lines:
            // first the sum with each side filled in, then the total. Both use the same nf as the
            // text views, so the numbers match.
            mCalculaview.setLatexDrawable (JLatexMathDrawable.builder("$$\\texttt\\textrm{"+P+" ="+nf.format(sidea)+"+"+ nf.format(sideb)+"+"+ nf.format(sidec)+ "}$$\\\\"
                            +"~\\\\"
                            +"~\\\\"
                            +"$$\\texttt\\textrm{"+P+" ="+nf.format(perimeter)+"}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.white))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }else{
            mSonucview.setLatexDrawable (JLatexMathDrawable.builder("$$\\texttt\\textrm{"+P+" = a + b + c}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.colorRed))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
            mCalculaview.setLatexDrawable (JLatexMathDrawable.builder("$$\\texttt\\textrm{"+P+" ="+nf.format(sidea)+"+"+ nf.format(sideb)+"+"+ nf.format(sidec) + "}$$\\\\"
                            +"~\\\\"
                            +"~\\\\"
                            +"$$\\texttt\\textrm{"+P+" ="+nf.format(perimeter)+"}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_txt_size))
                    .padding(5)
                    .color(getResources().getColor(R.color.black))
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }



    }
    /**
     * Applies the language code stored under My_Lang in the Settings preferences, default "en", as
     * both the JVM default locale and this activity's resource locale.
     */
    private void loadLocale(){
        SharedPreferences prefs=getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language=prefs.getString("My_Lang","en");
        Locale locale=new Locale(language);
        Locale.setDefault(locale);
        Configuration config=new Configuration();
        config.locale=locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //options menu, MenuItem: home, settings
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub,menu);
        return super.onCreateOptionsMenu(menu);

    }
    /**
     * A matching item starts a new activity without finishing this one; every item still reaches
     * the superclass, whose result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.item_home){
            Intent intent=new Intent(this,MainPage.class);
            startActivity(intent);
        }


        if(item.getItemId()==R.id.item_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);

    }
    /**
     * Gives the screen width in density-independent pixels for the adaptive banner: 1080 px at
     * density 2.75 gives 392.7, and the cast truncates it to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * The size must be set on the view before loadAd is called.
     */
    private void loadBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize= getAdSize();
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }


}
