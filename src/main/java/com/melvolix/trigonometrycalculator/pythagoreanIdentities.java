/*
 * Shows seven Pythagorean trigonometric identities as rendered LaTeX, together with a
 * right-triangle picture, a banner ad and two cards linking to neighbouring formula pages. In
 * onCreate, the night-mode flag chooses the theme, the picture and the formula colour, and the
 * saved language is applied before the layout is inflated. After the views are found, the AdView
 * is created, placed in its container and loaded, and the formulas are drawn. Back returns to the
 * formulas page, while the cards and menu items start other activities without closing this one.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class pythagoreanIdentities extends AppCompatActivity {

    /**
     * Previous and next cards; their only role is to carry the click listeners set at the end of
     * onCreate.
     */
    private CardView mOnceki, mSonraki;
    TextView mBaslik;
    /**
     * Picture whose drawable is chosen by the same night-mode flag as the theme.
     */
    ImageView mSekil;
    /**
     * Created in onCreate, not found in the layout, and must exist before loadBanner is called.
     */
    private AdView madView;

    /**
     * Preferences are read again on each creation, so theme and language changes made in Settings
     * apply the next time this page is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Check if night mode is enabled
        SharedPref sharedPref = new SharedPref(this);
        // setTheme only affects views inflated after it, which is why it runs before
        // super.onCreate and setContentView.
        if(sharedPref.loadNightModeState() == true){
            setTheme(R.style.DarkTheme);
        }
        else setTheme(R.style.AppTheme);

        // Runs before setContentView so that the layout's string resources come out in the saved
        // language.
        loadLocale();

        // Fails at once with a NullPointerException if the chosen theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pythagorean_identities);

        JLatexMathView mKonu = findViewById(R.id.formulastwo);
        mBaslik = findViewById(R.id.basliktwo);

        mSekil = findViewById(R.id.img);

        FrameLayout adContainerView = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        // The night drawable is paired with the dark theme so that the picture matches the
        // background.
        if(sharedPref.loadNightModeState() == true){
            mSekil.setImageResource(R.drawable.right_triangle_night);
        }
        else mSekil.setImageResource(R.drawable.right_triangle);

        // The container is an empty FrameLayout; the banner is added to it here, and its ad unit
        // id must be set before loading.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        adContainerView.addView(madView);
        loadBanner();

        // The two branches differ only in text colour, white for the dark theme and black
        // otherwise. Each $$ block holds one identity, and \\\\~\\\\~\\\\ in Java becomes \\~\\~\\
        // in LaTeX, which adds line breaks with non-breaking spaces to space the formulas apart;
        // unlike the product page, a separator also follows the last formula.
        if(sharedPref.loadNightModeState()){
            mKonu.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt" + "\\textrm{sin^{2}\\alpha + cos^{2}\\alpha = 1}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{sin^{2}\\alpha = 1 - cos^{2}\\alpha}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{sin\\;\\alpha = \\sqrt{1 - cos^{2}\\alpha}}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{cos^{2}\\alpha = 1 - sin^{2}\\alpha}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{cos\\;\\alpha = \\sqrt{1 - sin^{2}\\alpha}}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{tan^{2}\\alpha + 1 = sec^{2}\\alpha}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{1 + cot^{2}\\alpha = csc^{2}\\alpha}" + "$$" + "\\\\~\\\\~\\\\")
                            .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                            .color(getResources().getColor(R.color.white))
                            .padding(5)
                            .align(JLatexMathDrawable.ALIGN_LEFT)
                            .build());
        }

        else {
            mKonu.setLatexDrawable(JLatexMathDrawable.builder("$$" + "\\texttt" + "\\textrm{sin^{2}\\alpha + cos^{2}\\alpha = 1}" + "$$"  + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{sin^{2}\\alpha = 1 - cos^{2}\\alpha}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{sin\\;\\alpha = \\sqrt{1 - cos^{2}\\alpha}}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{cos^{2}\\alpha = 1 - sin^{2}\\alpha}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{cos\\;\\alpha = \\sqrt{1 - sin^{2}\\alpha}}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{tan^{2}\\alpha + 1 = sec^{2}\\alpha}" + "$$" + "\\\\~\\\\~\\\\" +
                            "$$" + "\\texttt" + "\\textrm{1 + cot^{2}\\alpha = csc^{2}\\alpha}" + "$$" + "\\\\~\\\\~\\\\")
                    .textSize(getResources().getDimension(R.dimen.ltx_tri_identity_txt_size))
                    .color(getResources().getColor(R.color.black))
                    .padding(5)
                    .align(JLatexMathDrawable.ALIGN_LEFT)
                    .build());
        }

        // Back opens formulas and finishes this page.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // Enabled from registration, so pressing back always runs this instead of the default
            // close.
            @Override
            public void handleOnBackPressed() {
                Intent goRight = new Intent(getApplicationContext(), formulas.class);
                startActivity(goRight);
                finish();
            }
        });

        // The previous card leads to pythagoreantheorem, whose next card leads back here, so the
        // two pages link to each other; taps stack pages rather than replacing this one.
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(pythagoreanIdentities.this,
                        pythagoreantheorem.class));
            }
        });

        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(pythagoreanIdentities.this,
                        oppositeAngle.class));
            }
        });

    }

    /**
     * Falls back to en when the private Settings preferences have no My_Lang entry.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", Activity.MODE_PRIVATE);
        String language = prefs.getString("My_Lang", "en");
        setLocale(language);
    }

    /**
     * Locale.setDefault changes the default for the whole process, not only for this page, before
     * this activity's resources are updated.
     */
    private void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    //Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared sub-page menu that defines the home and settings items.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home and settings are separate checks; each starts its page on top of this one, and the
     * superclass result is returned unchanged.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.item_home){
            startActivity(new Intent(this, MainPage.class));
        }
        if(item.getItemId() == R.id.item_settings){
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    //Ads
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Pixel width divided by density gives the width in dp that the adaptive size call
        // expects; for example, 720 px at density 2.0 gives 360.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int adWidthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;
        int adWidth = (int) (adWidthPixels / density);

        // Returns a banner size anchored to the current orientation for that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * setAdSize has to come before loadAd; this runs once from onCreate after the AdView is in its
     * container.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        madView.setAdSize(adSize);

        madView.loadAd(adRequest);
    }

}
