/*
 * Shows the six sum and difference identities for sine, cosine and tangent as one LaTeX drawing,
 * with a banner ad at the bottom and two cards that step to neighbouring formula screens. onCreate
 * reads the night mode flag from SharedPref and the saved language before any view exists, so the
 * theme and the strings apply to the inflated layout. The same flag later picks white or black for
 * the formula text. The back callback sends the user to the formulas list. The toolbar menu opens
 * the main page or settings.
 */
package com.melvolix.trigonometrycalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

public class angleAdditionSubtractionIdentities extends AppCompatActivity {

    private AdView madView;
    TextView mBaslik;
    private CardView mSonraki, mOnceki;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPref sharedPref = new SharedPref(this);

        // The theme has to be set before super.onCreate and setContentView; if it were set later,
        // the layout would already be inflated with the default theme.
        if (sharedPref.loadNightModeState()==true){
            setTheme(R.style.DarkTheme);
        }
        else {
            setTheme(R.style.AppTheme);
        }

        // Runs before setContentView so layout strings resolve in the saved language rather than
        // the device one.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angle_addition_subtraction_identities);
        JLatexMathView mLatex = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);
        FrameLayout adView = findViewById(R.id.adView);

        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        // The AdView is built in code and placed inside the adView FrameLayout. Its unit id must
        // be set before loadBanner requests an ad.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adView.addView(madView);
        loadBanner();

        // Both branches render the same LaTeX text and differ only in colour: white on the dark
        // theme and black on the light one.
        if (sharedPref.loadNightModeState()==true){

            //Latex Codes

            String latex = "$$\\texttt\\textrm{sin\\left( x + y \\right) = sin x * cos y + cos x * sin y }$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{sin\\left( x - y \\right) = sin x * cos y - cos x * sin y }$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos\\left( x + y \\right) = cos x * cos y - sin x * sin y }$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos\\left( x - y \\right) = cos x * cos y + sin x * sin y }$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan\\left( x + y \\right) = \\frac{tan x + tan y}{1 - tan x * tan y}}$$" +
                    "\\\\~\\\\~\\\\"+
                    "$$\\texttt\\textrm{tan\\left( x - y \\right) = \\frac{tan x - tan y}{1 + tan x * tan y}}$$" ;

            // Each $$…$$ block holds one identity. Each "\\\\~\\\\~\\\\" between blocks adds line
            // breaks around an empty spacer, so the six identities stack with a gap between them.
            // The text size comes from a dimension resource.
            mLatex.setLatexDrawable(JLatexMathDrawable.builder(latex)
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());

        }else {

            //Latex Codes

            String latex = "$$\\texttt\\textrm{sin\\left( x + y \\right) = sin x * cos y + cos x * sin y }$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{sin\\left( x - y \\right) = sin x * cos y - cos x * sin y }$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos\\left( x + y \\right) = cos x * cos y - sin x * sin y }$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{cos\\left( x - y \\right) = cos x * cos y + sin x * sin y }$$" +
                    "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{tan\\left( x + y \\right) = \\frac{tan x + tan y}{1 - tan x * tan y}}$$" +
                    "\\\\~\\\\~\\\\"+
                    "$$\\texttt\\textrm{tan\\left( x - y \\right) = \\frac{tan x - tan y}{1 + tan x * tan y}}$$" ;

            mLatex.setLatexDrawable(JLatexMathDrawable.builder(latex)
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

        // The callback is enabled from the start and replaces the default back action. Back opens
        // the formulas screen and finishes this one.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back goes to the formulas list
                Intent intent = new Intent(getApplicationContext(), formulas.class);
                startActivity(intent);
                finish();
            }
        });

        // Opens supplmentaryAngleIdentities on top of this screen without finishing it, so
        // pressing back there returns here.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(angleAdditionSubtractionIdentities.this, supplmentaryAngleIdentities.class);
                startActivity(intent);
            }
        });

        // Opens doubleAngleFormulas without finishing this screen, the same way as mOnceki.
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(angleAdditionSubtractionIdentities.this, doubleAngleFormulas.class);
                startActivity(intent);
            }
        });
    }


    //Dil Değiştirme

    private void loadLocale() {

        // Reads "My_Lang" from the "Settings" preferences file and falls back to "en" when nothing
        // has been saved.
        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);

        String language = prefs.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default locale for the whole process, so later
        // default-locale formatting anywhere in the app follows the chosen language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Pushes the locale into this activity's resources so later getString calls and layout
        // inflation use it.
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
        // The two checks are independent and neither finishes this activity, so back from the
        // opened screen returns here. The item is always passed on to super.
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
        // Adaptive banner sizes take a width in dp, so the pixel width is divided by density. For
        // example, 1080 px at density 2.625 gives 411 dp, and the int cast drops any fraction.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels/density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);

    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size has to be on the AdView before loadAd is called.
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }
}
