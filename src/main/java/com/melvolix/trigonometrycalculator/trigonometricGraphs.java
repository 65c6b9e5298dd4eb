/*
 * Shows a page of six graphs, each with a title and an image from the layout, above a banner ad,
 * in the theme and language stored in preferences. Unlike the formula pages, it renders no LaTeX
 * and swaps no drawables. loadNightModeState only picks the theme. onCreate applies theme and
 * locale before inflation, looks up the views, then creates the ad view and hands it to
 * loadBanner, which sizes it from getAdSize. The cards move to unitCircle and
 * reciprocalIdentities, and back moves to formulas.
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

public class trigonometricGraphs extends AppCompatActivity {
    /**
     * The six titles and the six images are looked up by id in onCreate. Their content comes from
     * the layout itself, since nothing here sets text or drawables on them.
     */
    TextView mTitle1, mTitle2, mTitle3, mTitle4, mTitle5, mTitle6, mBaslik;
    ImageView image1, image2, image3, image4, image5, image6;
    private CardView mOnceki, mSonraki;
    /**
     * Created in onCreate and used by loadBanner, which has to run after it is assigned and added
     * to its container.
     */
    private AdView madView;

    /**
     * setTheme and loadLocale run before super.onCreate and setContentView so the inflated views
     * pick up the chosen style and language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(trigonometricGraphs.this);
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        }else {
            setTheme(R.style.AppTheme);
        }
        loadLocale();
        // Throws NullPointerException if there is no support action bar at this point; otherwise
        // it only hides the title text.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigonometric_graphs);
        mBaslik = findViewById(R.id.baslik);
        mTitle1 = findViewById(R.id.graphbir);
        mTitle2 = findViewById(R.id.graphiki);
        mTitle3 = findViewById(R.id.graphuc);
        mTitle4 = findViewById(R.id.graphdort);
        mTitle5 = findViewById(R.id.graphbes);
        mTitle6 = findViewById(R.id.graphalti);
        image1 = findViewById(R.id.img);
        image2 = findViewById(R.id.img2);
        image3 = findViewById(R.id.img3);
        image4 = findViewById(R.id.img4);
        image5 = findViewById(R.id.img5);
        image6 = findViewById(R.id.img6);
        FrameLayout mAdContainer = findViewById(R.id.adView);
        mSonraki = findViewById(R.id.sonraki);
        mOnceki = findViewById(R.id.onceki);

        // The ad unit id comes from the banner_footer string. The view joins the adView
        // FrameLayout before loadBanner sizes and loads it.
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        mAdContainer.addView(madView);
        loadBanner();

        //on back pressed go to formulas page
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            // The callback stays enabled, so back always opens formulas, then finishes this page.
            @Override
            public void handleOnBackPressed() {
                Intent intent=new Intent(getApplicationContext(),formulas.class);
                startActivity(intent);
                finish();
            }
        });

        //go previous page
        mOnceki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current page is not finished, so it stays under unitCircle in the task. The
                // next card does the same for reciprocalIdentities.
                startActivity(new Intent(trigonometricGraphs.this, unitCircle.class));
            }
        });

        //go next page
        mSonraki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(trigonometricGraphs.this, reciprocalIdentities.class));
            }
        });
    }

    //change the language of app
    private void loadLocale() {
        // Reads My_Lang from the private Settings preferences, or en if none is stored. It sets
        // the process default Locale and applies that locale to this activity's resources with the
        // current display metrics.
        SharedPreferences prefs =getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language =prefs.getString("My_Lang","en");
        Locale locale=new Locale(language);
        Locale.setDefault(locale);
        Configuration config= new Configuration();
        config.locale=locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //create options menu
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_sub,menu);
        return super.onCreateOptionsMenu(menu);
    }

    //items of app
    public boolean onOptionsItemSelected(MenuItem item){
        // Both ids are checked in turn, and a match starts a new page without finishing this one.
        // The return value always comes from the superclass.
        if (item.getItemId() == R.id.item_home){
            startActivity(new Intent(this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings){
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private AdSize getAdSize(){
        // Uses the default display's metrics, so the banner takes the full display width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixel width divided by density gives dp, and the cast truncates it. For example, 1080
        // pixels at 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels/density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner(){
        AdRequest adRequest=new AdRequest.Builder()
                .build();

        AdSize adSize=getAdSize();
        // The size is set before loadAd because AdView needs a size and unit id before it loads.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);
    }
}
