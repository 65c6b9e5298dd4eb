/*
 * Displays an image, a grid of text views and a banner ad, and links to neighbouring screens.
 * onCreate sets the theme and language before inflating activity_unit_circle. It then uses one
 * night-mode check to choose the unit_circle or unit_circle_night drawable and the background
 * colors. Next it creates an AdView in code, attaches it to a container and loads a banner sized
 * to the screen width. Back is redirected to formulas, the mOnceki and mSonraki cards open
 * signQuadrants and trigonometricGraphs, and the menu and locale handling follow the same pattern
 * as trigonometryTable.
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

/**
 * Activity whose only instance state is view and ad references; colors, image and ad are all set
 * up again on each onCreate.
 */
public class unitCircle extends AppCompatActivity {

    /**
     * The thirty-two satir and satir..b views get one shared background color per mode: color10 at
     * night and colorDarkBlue by day.
     */
    TextView mBaslik,satir1, satir2, satir3, satir4, satir5, satir6, satir7, satir8, satir9, satir10, satir11, satir12,satir13, satir14, satir15, satir16,
            satir1b, satir2b, satir3b, satir4b, satir5b, satir6b, satir7b, satir8b, satir9b, satir10b, satir11b, satir12b,satir13b, satir14b, satir15b, satir16b, mTitleTable;
    /**
     * The four hucre views are black at night and colorYellowDark otherwise.
     */
    TextView hucre1, hucre2, hucre3, hucre4;
    /**
     * Click targets that each open a different activity without finishing this one.
     */
    private CardView mSonraki, mOnceki;
    ImageView mSekil;
    /**
     * Created in onCreate and read by loadBanner, so it must be assigned before loadBanner runs.
     */
    private AdView madView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPref sharedPref = new SharedPref(this);

        // The theme is set ahead of super.onCreate and setContentView because inflated views take
        // their styling from the theme active at inflation time.
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }

        // This runs before inflation so that layout and menu strings use the saved language.
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_circle);

        mTitleTable = findViewById(R.id.titleone);
        mBaslik = findViewById(R.id.baslik);
        mSekil = findViewById(R.id.img);

        // The adView id names a plain FrameLayout that only holds the ad; the AdView itself is
        // built in code and added to it.
        FrameLayout adContainerView = findViewById(R.id.adView);

        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        hucre1 = findViewById(R.id.hucre1); hucre2 = findViewById(R.id.hucre2);
        hucre3 = findViewById(R.id.hucre3); hucre4 = findViewById(R.id.hucre4);

        satir1 = findViewById(R.id.satir1); satir2 = findViewById(R.id.satir2);
        satir3 = findViewById(R.id.satir3); satir4 = findViewById(R.id.satir4);
        satir5 = findViewById(R.id.satir5); satir6 = findViewById(R.id.satir6);
        satir7 = findViewById(R.id.satir7); satir8 = findViewById(R.id.satir8);
        satir9 = findViewById(R.id.satir9); satir10 = findViewById(R.id.satir10);
        satir11 = findViewById(R.id.satir11); satir12 = findViewById(R.id.satir12);
        satir13 = findViewById(R.id.satir13); satir14 = findViewById(R.id.satir14);
        satir15 = findViewById(R.id.satir15); satir16 = findViewById(R.id.satir16);

        satir1b = findViewById(R.id.satir1b); satir2b = findViewById(R.id.satir2b);
        satir3b = findViewById(R.id.satir3b); satir4b = findViewById(R.id.satir4b);
        satir5b = findViewById(R.id.satir5b); satir6b = findViewById(R.id.satir6b);
        satir7b = findViewById(R.id.satir7b); satir8b = findViewById(R.id.satir8b);
        satir9b = findViewById(R.id.satir9b); satir10b = findViewById(R.id.satir10b);
        satir11b = findViewById(R.id.satir11b); satir12b = findViewById(R.id.satir12b);
        satir13b = findViewById(R.id.satir13b); satir14b = findViewById(R.id.satir14b);
        satir15b = findViewById(R.id.satir15b); satir16b = findViewById(R.id.satir16b);

        // Views exist only after setContentView, so the image and colors are chosen here from the
        // same flag that picked the theme.
        if (sharedPref.loadNightModeState()){
            mSekil.setImageResource(R.drawable.unit_circle_night);

            hucre1.setBackgroundColor(getColor(R.color.black)); hucre2.setBackgroundColor(getColor(R.color.black));
            hucre3.setBackgroundColor(getColor(R.color.black)); hucre4.setBackgroundColor(getColor(R.color.black));

            satir1.setBackgroundColor(getColor(R.color.color10)); satir2.setBackgroundColor(getColor(R.color.color10));
            satir3.setBackgroundColor(getColor(R.color.color10)); satir4.setBackgroundColor(getColor(R.color.color10));
            satir5.setBackgroundColor(getColor(R.color.color10)); satir6.setBackgroundColor(getColor(R.color.color10));
            satir7.setBackgroundColor(getColor(R.color.color10)); satir8.setBackgroundColor(getColor(R.color.color10));
            satir9.setBackgroundColor(getColor(R.color.color10)); satir10.setBackgroundColor(getColor(R.color.color10));
            satir11.setBackgroundColor(getColor(R.color.color10)); satir12.setBackgroundColor(getColor(R.color.color10));
            satir13.setBackgroundColor(getColor(R.color.color10)); satir14.setBackgroundColor(getColor(R.color.color10));
            satir15.setBackgroundColor(getColor(R.color.color10)); satir16.setBackgroundColor(getColor(R.color.color10));

            satir1b.setBackgroundColor(getColor(R.color.color10)); satir2b.setBackgroundColor(getColor(R.color.color10));
            satir3b.setBackgroundColor(getColor(R.color.color10)); satir4b.setBackgroundColor(getColor(R.color.color10));
            satir5b.setBackgroundColor(getColor(R.color.color10)); satir6b.setBackgroundColor(getColor(R.color.color10));
            satir7b.setBackgroundColor(getColor(R.color.color10)); satir8b.setBackgroundColor(getColor(R.color.color10));
            satir9b.setBackgroundColor(getColor(R.color.color10)); satir10b.setBackgroundColor(getColor(R.color.color10));
            satir11b.setBackgroundColor(getColor(R.color.color10)); satir12b.setBackgroundColor(getColor(R.color.color10));
            satir13b.setBackgroundColor(getColor(R.color.color10)); satir14b.setBackgroundColor(getColor(R.color.color10));
            satir15b.setBackgroundColor(getColor(R.color.color10)); satir16b.setBackgroundColor(getColor(R.color.color10));
        }else{
            mSekil.setImageResource(R.drawable.unit_circle);

            hucre1.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre2.setBackgroundColor(getColor(R.color.colorYellowDark));
            hucre3.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre4.setBackgroundColor(getColor(R.color.colorYellowDark));

            satir1.setBackgroundColor(getColor(R.color.colorDarkBlue));satir2.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir3.setBackgroundColor(getColor(R.color.colorDarkBlue));satir4.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir5.setBackgroundColor(getColor(R.color.colorDarkBlue));satir6.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir7.setBackgroundColor(getColor(R.color.colorDarkBlue));satir8.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir9.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir10.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir11.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir12.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir13.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir14.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir15.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir16.setBackgroundColor(getColor(R.color.colorDarkBlue));

            satir1b.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir2b.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir3b.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir4b.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir5b.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir6b.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir7b.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir8b.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir9b.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir10b.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir11b.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir12b.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir13b.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir14b.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir15b.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir16b.setBackgroundColor(getColor(R.color.colorDarkBlue));
        }

        // Building the AdView in code allows its adaptive size to be set at runtime before the
        // first load.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        // The AdView is attached before loading, so the banner draws inside the container once an
        // ad arrives.
        adContainerView.addView(madView);
        // loadBanner sets the size before requesting an ad, because an AdView needs its size
        // before loadAd is called.
        loadBanner();

        // The callback is enabled for the whole lifetime. Back starts formulas and closes this
        // screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true /* enabled by default */) {
            // Because this callback stays enabled, the default back behaviour never runs on this
            // screen; every back press goes through this handler.
            @Override
            public void handleOnBackPressed() {
                // finish runs after startActivity, so returning from formulas does not bring this
                // screen back.
                Intent sayfagecis = new Intent(getApplicationContext(),formulas.class);
                startActivity(sayfagecis);
                finish();
            }
        });
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens signQuadrants on top of this screen, so back from there returns here.
                startActivity(new Intent(unitCircle.this, signQuadrants.class));
            }
        });
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens trigonometricGraphs on top of this screen, so back from there returns
                // here.
                startActivity(new Intent(unitCircle.this, trigonometricGraphs.class));
            }
        });
    }

    /**
     * Reads "My_Lang" from the "Settings" preferences, defaulting to "en". It then makes that
     * locale the process default and this activity's resource locale.
     */
    private void loadLocale(){
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang","en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_sub provides the item_home and item_settings ids handled below.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The two checks are independent, but an item has one id, so at most one activity starts.
        // This screen is not finished, so it stays on the back stack.
        if (item.getItemId() == R.id.item_home) {
            startActivity(new Intent(unitCircle.this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(unitCircle.this, Settings.class));
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Converts the display width from pixels to dp, because the adaptive banner API takes dp. For
     * example, 1080 pixels at density 2.75 gives 392.72, which the int cast truncates to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width in dp to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The cast truncates rather than rounds, so the requested width never exceeds the display
        // width in dp.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive size for the current orientation. Its height is derived
        // from the given width, so a rotation would need a new size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a default AdRequest with no extra targeting and loads it into madView using the size
     * from getAdSize.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size is set first, since loadAd requires the AdView to already have a size.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
