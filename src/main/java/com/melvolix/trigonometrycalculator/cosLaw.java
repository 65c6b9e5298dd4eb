/*
 * Shows the law of cosines in its three forms next to a triangle picture. The picture and the
 * formula colour both follow the night-mode flag that also selected the theme. Setup order in
 * onCreate is theme, locale, super.onCreate, layout, then image, ad and formulas. Cards step back
 * to sinLaw or forward to tangentsLaw, and a back-press callback replaces this screen with the
 * formulas list. The options menu opens the home or settings screen.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;
import java.util.Objects;

import ru.noties.jlatexmath.JLatexMathDrawable;
import ru.noties.jlatexmath.JLatexMathView;

@SuppressWarnings("ALL")
public class cosLaw extends AppCompatActivity {

    TextView mBaslik;
    private androidx.cardview.widget.CardView mSonraki;
    private androidx.cardview.widget.CardView mOnceki;
    /**
     * The picture is swapped between the night and day drawables so it matches the background.
     */
    ImageView mSekil;

    private AdView madView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        SharedPref sharedPref = new SharedPref(this);

        // The same SharedPref instance answers the night-mode query three times in onCreate: for
        // the theme, the picture and the formula colour.
        if(sharedPref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        // Runs before super.onCreate and setContentView so the inflated text uses the saved
        // language.
        loadLocale();

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cos_law);

        JLatexMathView mFull = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);
        mSekil = findViewById(R.id.img);
        FrameLayout adContainterView = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        if(sharedPref.loadNightModeState())
        {
            mSekil.setImageResource(R.drawable.sin_cos_night);
        }
        else
        {
            mSekil.setImageResource(R.drawable.sin_cos);
        }

        // The container is filled in code. madView must be set before loadBanner uses it.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainterView.addView(madView);
        loadBanner();

        if(sharedPref.loadNightModeState())
        {

            // Each row gives one side squared from the other two sides and their included angle.
            // For example, b = 3, c = 4 and α = 90° give a² = 9 + 16 − 0 = 25. The asterisks are
            // drawn literally as multiplication signs.
            JLatexMathDrawable mSin_Cos = JLatexMathDrawable.builder("$$\\texttt\\textrm{a^{2} = b^{2} + c^{2} - 2 * b * c * cos\\;\\alpha}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{b^{2} = a^{2} + c^{2} - 2 * a * c * cos\\;\\beta}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{c^{2} = a^{2} + b^{2} - 2 * a * b * cos\\;\\theta}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.white))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mFull.setLatexDrawable(mSin_Cos);

        }
        else
        {

            // The day theme gets the identical formulas in black.
            JLatexMathDrawable mSin_Cos = JLatexMathDrawable.builder("$$\\texttt\\textrm{a^{2} = b^{2} + c^{2} - 2 * b * c * cos\\;\\alpha}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{b^{2} = a^{2} + c^{2} - 2 * a * c * cos\\;\\beta}$$" + "\\\\~\\\\~\\\\" +
                    "$$\\texttt\\textrm{c^{2} = a^{2} + b^{2} - 2 * a * b * cos\\;\\theta}$$")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build();

            mFull.setLatexDrawable(mSin_Cos);

        }

        // Back opens the formulas screen and finishes this activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Created enabled, so every back press runs this handler instead of the default one.
            @Override
            public void handleOnBackPressed() {

                startActivity(new Intent(getApplicationContext(), formulas.class));
                finish();

            }
        });

        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Opens sinLaw on top of this screen without finishing it.
                startActivity(new Intent(cosLaw.this, sinLaw.class));

            }
        });

        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Opens tangentsLaw. This screen stays on the back stack below it.
                startActivity(new Intent(cosLaw.this, tangentsLaw.class));

            }
        });

    }

    /**
     * Loads the "My_Lang" language code from "Settings" (default "en") and applies it as the
     * default locale and to the resources.
     */
    private void loadLocale() {
        SharedPreferences sharedPreferences = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();

        menuInflater.inflate(R.menu.menu_sub, menu);

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Each separate if starts its own activity. Either way, the item is still passed to the
        // superclass.
        if(item.getItemId() == R.id.item_home)
        {
            startActivity(new Intent(cosLaw.this, MainPage.class));
        }

        if(item.getItemId() == R.id.item_settings)
        {
            startActivity(new Intent(cosLaw.this, Settings.class));
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Computes the width in dp, for example 720 px at density 2.0 gives 360 dp, and requests an
     * anchored adaptive banner of that width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The size has to be set before the ad request is loaded.
     */
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);

    }
}
