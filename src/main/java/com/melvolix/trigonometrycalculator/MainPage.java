/*
 * Builds the home screen: it applies the stored theme and language before the layout is set, wires
 * four cards to other screens, and handles banner and interstitial ads behind a consent check.
 * requestConsentForm starts an asynchronous consent update and, when consent permits, initializes
 * the ads SDK once through an AtomicBoolean guard. onCreate loads the banner and interstitial only
 * if canRequestAds is already true at that moment, for example from consent stored in an earlier
 * session. The interstitial field is shared between the load callback in setAds and the functions
 * card click, which decides whether navigation runs now or after the ad closes.
 */
package com.melvolix.trigonometrycalculator;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainPage extends AppCompatActivity {
    private CardView calculator, formulas, functions, trigtable;
    private ImageView imageTriangle;
    private InterstitialAd mInterstitialAd;
    private AdView madView;
    // Use an atomic boolean to initialize the Google Mobile Ads SDK only once.
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Hosts the banner AdView created in onCreate; it is looked up in tanimle.
     */
    private FrameLayout frameLayout;

    /**
     * Assigned in requestConsentForm, which must run before onCreate reads canRequestAds.
     */
    private ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before super.onCreate and setContentView so the inflated
        // layout uses them.
        SharedPref sharedpref = new SharedPref(this);
        if (sharedpref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        loadLocale();
        // requireNonNull throws if the chosen theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        // Consent is requested on every start. Ads are requested only when it allows them.
        requestConsentForm();
        // Must run before frameLayout.addView, since frameLayout is null until it is found here.
        tanimle();
        madView = new AdView(this);
        madView.setAdUnitId(getString(R.string.banner_footer));
        frameLayout.addView(madView);
        // This reflects consent known at this moment; the update started above completes later,
        // and its callback only initializes the SDK, so ads are requested only in an onCreate that
        // already sees consent allowed.
        if (consentInformation.canRequestAds()) {
            setAds();
            loadBanner();
        }
        // The same flag that chose the theme picks the night or day triangle image.
        if (sharedpref.loadNightModeState()) {
            imageTriangle.setImageResource(R.drawable.righttrianglemainnight);

        } else {
            imageTriangle.setImageResource(R.drawable.righttrianglemain);
        }

        calculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainPage.this, trigonometrycalculator.class));

            }
        });
        formulas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainPage.this, com.melvolix.trigonometrycalculator.formulas.class));
            }
        });
        functions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an interstitial is loaded, it is shown and navigation waits for it to be
                // dismissed or to fail to show. Otherwise the functions screen opens at once.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainPage.this);

                } else {
                    startActivity(new Intent(MainPage.this, com.melvolix.trigonometrycalculator.functions.class));
                }
            }
        });
        trigtable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainPage.this, trigonometryTable.class));

            }
        });
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // finishAffinity closes this task's activities and System.exit then ends the
                // process, so back from the home screen leaves the app rather than returning to an
                // earlier screen.
                finishAffinity();
                System.exit(0);
            }
        });

    }

    private void tanimle() {
        calculator = findViewById(R.id.cardone);
        formulas = findViewById(R.id.cardtwo);
        functions = findViewById(R.id.cardthree);
        trigtable = findViewById(R.id.cardfour);
        imageTriangle = findViewById(R.id.image);
        frameLayout = findViewById(R.id.adView);
    }

    /**
     * Reads the language code that Settings stores under My_Lang, defaulting to "en", and pushes
     * it into the default Locale and the resource configuration; it runs before setContentView so
     * strings load in that language.
     */
    private void loadLocale() {
        SharedPreferences preferences = getSharedPreferences("Settings", MODE_PRIVATE);
        String language = preferences.getString("My_Lang", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Only the settings item is handled here; every selection still goes to the superclass.
        if (id == R.id.item_settings) {
            startActivity(new Intent(MainPage.this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads one interstitial; on success it is kept in mInterstitialAd, on failure the field stays
     * null so the functions card navigates directly. It is called only from onCreate, so once an
     * ad has been shown the card opens its screen without an ad until the activity is created
     * again.
     */
    public void setAds() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.gecis_ads), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // With no ad on screen, the functions card opens its screen at once.
                        mInterstitialAd = null;
                        startActivity(new Intent(MainPage.this, functions.class));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once shown so the same ad is not shown twice; later clicks take
                        // the direct path.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The navigation the click deferred happens here, after the user closes
                        // the ad.
                        startActivity(new Intent(MainPage.this, functions.class));
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });


    }

    /**
     * Converts the screen width from pixels to dp and asks for an anchored adaptive banner of that
     * width, e.g. 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Calculate the ad width.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Return the optimal size depending on the orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // The size is set before loadAd, since the request uses it.
        madView.setAdSize(adSize);
        madView.loadAd(adRequest);

    }

    /**
     * Starts an asynchronous consent update; on success it loads and shows the consent form if one
     * is required, then initializes the SDK if ads are allowed. Errors from either step are only
     * logged, and the synchronous check at the end lets consent stored earlier start the SDK
     * without waiting for the update.
     */
    private void requestConsentForm() {
        // Set tag for under age of consent. Set to false to indicate that the user is not under the
        // age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,loadAndShowError -> {
                                // A non-null error means the form could not be loaded or shown;
                                // the flow still goes on to check canRequestAds.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(ContentValues.TAG,
                                            String.format("%s: %s",
                                                    loadAndShowError.getErrorCode(),
                                                            loadAndShowError.getMessage()));

                                }

                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();

                                }
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(ContentValues.TAG,
                            String.format("%s: %s",
                                    requestConsentError.getErrorCode(),
                                            requestConsentError.getMessage()));

                });


        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();

        }

    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value: the first caller sees false and initializes, while
        // every later caller, whether the consent callback or the direct check, sees true and
        // returns.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);
    }

}
