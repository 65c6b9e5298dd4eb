/*
 * Lets the user switch night mode and pick one of 26 interface languages, stores both in shared
 * preferences and recreates the screen so the change takes effect. The theme flag goes through
 * SharedPref. The language code goes to the Settings preferences under My_Lang, where loadLocale
 * here and in MainPage reads it, and the spinner position goes to myPrefs under Value. onCreate
 * reads the saved position into positiontwo before the listener is attached, and each selection is
 * compared against it: reselecting the saved language, including the selection set at startup,
 * writes the preferences but does not restart.
 */
package com.melvolix.trigonometrycalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.Objects;

public class Settings extends AppCompatActivity {
    /**
     * Created first in onCreate and used both for the theme choice and by the toggle listener.
     */
    private SharedPref sharedpref;
    private ImageView nightImage;
    private ToggleButton nightToggle;
    Spinner spinLanguage;
    /**
     * Spinner position saved on the last run, read once in onCreate; a new choice restarts the
     * screen, which reads it again.
     */
    private int positiontwo;
    /**
     * Flag drawables in spinner order; index i must match the language code in case i of the
     * switch and the label at the same index of R.array.lang, e.g. index 1 is the Turkish flag and
     * case 1 stores "tr". The array length sets the spinner's item count.
     */
    private final int[] images = {
            R.drawable.english,
            R.drawable.turkish,
            R.drawable.germany,
            R.drawable.france,
            R.drawable.spain,
            R.drawable.italy,
            R.drawable.japan,
            R.drawable.sweden,
            R.drawable.southkorea,
            R.drawable.russia,
            R.drawable.poland,
            R.drawable.portugal,
            R.drawable.netherlands,
            R.drawable.india,
            R.drawable.croatia,
            R.drawable.norway,
            R.drawable.denmark,
            R.drawable.czech,
            R.drawable.hungary,
            R.drawable.finland,
            R.drawable.romania,
            R.drawable.indonesia,
            R.drawable.greece,
            R.drawable.vietnam,
            R.drawable.thailand,
            R.drawable.saudiarabia,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale are applied before super.onCreate and setContentView so the layout
        // inflates with them.
        sharedpref = new SharedPref(this);
        if (sharedpref.loadNightModeState()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        loadLocale();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        tanimla();
        SharedPreferences prefs = getSharedPreferences("myPrefs", Settings.MODE_PRIVATE);
         // Defaults to 0, the English entry, when nothing has been stored yet.
         positiontwo = prefs.getInt("Value", 0);
        // The toggle is set before its listener is attached, so setting it here does not trigger a
        // restart.
        if (sharedpref.loadNightModeState()) {
            nightImage.setImageResource(R.drawable.night);
            nightToggle.setChecked(true);
        } else {
            nightImage.setImageResource(R.drawable.day);
            nightToggle.setChecked(false);
        }

        nightToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each user change stores the new flag and restarts so the next onCreate applies
                // the other theme.
                sharedpref.setNightModeState(b);
                restartApp();

            }
        });
        spinLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is stored on every selection, even when it equals the saved one.
                SharedPreferences prefs = getSharedPreferences("myPrefs", Settings.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("Value", position);
                editor.apply();
                // Each case writes its language code first and then restarts only when the
                // position differs from the one saved at startup; without that check, a selection
                // callback carrying the saved position would restart the screen again and again.
                switch (position) {

                    // Case 0 uses a negated test rather than an early return, with the same
                    // outcome.
                    case 0: {
                        setLocale("en");
                        if (positiontwo != position) {
                            restartApp();
                        }
                    }
                    break;
                    case 1:
                        setLocale("tr");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }

                        break;
                    case 2:
                        setLocale("de");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 3:
                        setLocale("fr");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 4:
                        setLocale("es");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 5:
                        setLocale("it");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 6:
                        setLocale("ja");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 7:
                        setLocale("sv");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }

                        break;
                    case 8:
                        setLocale("ko");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 9:
                        setLocale("ru");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 10:
                        setLocale("pl");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 11:
                        setLocale("pt");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 12:
                        setLocale("nl");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 13:
                        setLocale("hi");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 14:
                        setLocale("hr");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 15:
                        setLocale("no");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 16:
                        setLocale("da");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 17:
                        setLocale("cs");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 18:
                        setLocale("hu");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 19:
                        setLocale("fi");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 20:
                        setLocale("ro");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 21:
                        // "in" is the code Java's Locale has long used for Indonesian, matching
                        // the Indonesian flag at index 21.
                        setLocale("in");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 22:
                        setLocale("el");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 23:
                        setLocale("vi");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 24:
                        setLocale("th");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                        break;
                    case 25:
                        setLocale("ar");
                        if (positiontwo == position) {
                            return;
                        } else {
                            restartApp();
                        }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The adapter is set after the listener, and setSelection then restores the saved
        // language; any callback it triggers carries the saved position, which the comparison
        // treats as no change.
        AdapterLang adapterLang = new AdapterLang(getApplicationContext(), images, getResources().getStringArray(R.array.lang));
        spinLanguage.setAdapter(adapterLang);
        spinLanguage.setSelection(positiontwo);

    }

    private void tanimla() {
        nightImage = findViewById(R.id.NightImage);
        nightToggle = findViewById(R.id.nightSwitch);
        spinLanguage = findViewById(R.id.langSpinner);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Starts a new MainPage rather than returning to one; after restartApp any earlier
        // MainPage has been finished.
        if (id == R.id.item_home) {
            startActivity(new Intent(Settings.this, com.melvolix.trigonometrycalculator.MainPage.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores only the code; the language takes effect when loadLocale runs in the next onCreate.
     */
    private void setLocale(String lang) {
        SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }

    /**
     * Reads My_Lang, defaulting to "en", and applies it to the default Locale and the resources
     * before the layout is inflated.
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

    /**
     * Starts a fresh Settings, then finishAffinity closes this task's existing activities,
     * including MainPage, so the new Settings is created with the stored theme and language.
     */
    private void restartApp() {
        Intent intent = new Intent(Settings.this, com.melvolix.trigonometrycalculator.Settings.class);
        startActivity(intent);
        finishAffinity();

    }
}
