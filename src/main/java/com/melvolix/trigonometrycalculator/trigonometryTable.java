/*
 * Builds a screen of text views laid out by activity_trigonometry_table and colors their
 * backgrounds to match the night or day theme, with a sub-menu that opens MainPage or Settings.
 * onCreate first picks the theme and applies the saved language, both before the layout is
 * inflated. It then looks up twenty hucre and twelve satir views and gives each group a single
 * background color for the current mode. The code sets no text, only colors. loadNightModeState is
 * read twice, once for the theme and once for the cell colors, so both choices come from the same
 * flag.
 */
package com.melvolix.trigonometrycalculator;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.Objects;

/**
 * Holds no state except view references, so each launch rebuilds every color from the night-mode
 * flag rather than keeping it across recreation.
 */
public class trigonometryTable extends AppCompatActivity {

    /**
     * The twelve satir views are colored as one group: color10 in night mode and colorDarkBlue
     * otherwise.
     */
    TextView satir1, satir2, satir3, satir4, satir5, satir6, satir7, satir8, satir9, satir10, satir11, satir12;
    /**
     * The twenty hucre views, declared over two lines, are colored as one group: black in night
     * mode and colorYellowDark otherwise.
     */
    TextView hucre1, hucre2, hucre3, hucre4, hucre5, hucre6, hucre7, hucre8, hucre9, hucre10;
    TextView hucre11, hucre12, hucre13, hucre14, hucre15, hucre16, hucre17, hucre18, hucre19, hucre20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The result of loadNightModeState on this SharedPref decides both the theme below and
        // which color branch runs after inflation.
        SharedPref sharedPref = new SharedPref(this);

        // The theme has to be set before super.onCreate and setContentView, because theme
        // attributes are resolved when the views are inflated; setting it later would leave
        // existing views styled by the default theme.
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }

        // The locale is applied before the layout and menu are inflated, so their string resources
        // resolve in the saved language.
        loadLocale();
        // requireNonNull throws a NullPointerException at once if there is no support action bar,
        // rather than failing on the setter.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigonometry_table);

        // Every id looked up here must exist in activity_trigonometry_table, otherwise
        // findViewById returns null and the setBackgroundColor calls below throw.
        hucre1 = findViewById(R.id.hucre1); hucre2 = findViewById(R.id.hucre2); hucre3 = findViewById(R.id.hucre3);
        hucre4 = findViewById(R.id.hucre4); hucre5 = findViewById(R.id.hucre5); hucre6 = findViewById(R.id.hucre6);
        hucre7 = findViewById(R.id.hucre7); hucre8 = findViewById(R.id.hucre8); hucre9 = findViewById(R.id.hucre9);
        hucre10= findViewById(R.id.hucre10); hucre11 = findViewById(R.id.hucre11); hucre12 = findViewById(R.id.hucre12);
        hucre13 = findViewById(R.id.hucre13); hucre14 = findViewById(R.id.hucre14); hucre15 = findViewById(R.id.hucre15);
        hucre16 = findViewById(R.id.hucre16); hucre17 = findViewById(R.id.hucre17); hucre18 = findViewById(R.id.hucre18);
        hucre19 = findViewById(R.id.hucre19); hucre20 = findViewById(R.id.hucre20);

        satir1 = findViewById(R.id.satir1); satir2 = findViewById(R.id.satir2); satir3 = findViewById(R.id.satir3);
        satir4 = findViewById(R.id.satir4); satir5 = findViewById(R.id.satir5); satir6 = findViewById(R.id.satir6);
        satir7 = findViewById(R.id.satir7); satir8 = findViewById(R.id.satir8); satir9 = findViewById(R.id.satir9);
        satir10= findViewById(R.id.satir10); satir11 = findViewById(R.id.satir11); satir12 = findViewById(R.id.satir12);

        // Colors set in code replace any background the layout gives these views, so the cells
        // follow the mode chosen at launch.
        if (sharedPref.loadNightModeState()){

            hucre1.setBackgroundColor(getColor(R.color.black)); hucre2.setBackgroundColor(getColor(R.color.black));
            hucre3.setBackgroundColor(getColor(R.color.black)); hucre4.setBackgroundColor(getColor(R.color.black));
            hucre5.setBackgroundColor(getColor(R.color.black)); hucre6.setBackgroundColor(getColor(R.color.black));

            hucre7.setBackgroundColor(getColor(R.color.black)); hucre8.setBackgroundColor(getColor(R.color.black));
            hucre9.setBackgroundColor(getColor(R.color.black)); hucre10.setBackgroundColor(getColor(R.color.black));
            hucre11.setBackgroundColor(getColor(R.color.black)); hucre12.setBackgroundColor(getColor(R.color.black));

            hucre13.setBackgroundColor(getColor(R.color.black)); hucre14.setBackgroundColor(getColor(R.color.black));
            hucre15.setBackgroundColor(getColor(R.color.black)); hucre16.setBackgroundColor(getColor(R.color.black));
            hucre17.setBackgroundColor(getColor(R.color.black)); hucre18.setBackgroundColor(getColor(R.color.black));
            hucre19.setBackgroundColor(getColor(R.color.black)); hucre20.setBackgroundColor(getColor(R.color.black));

            satir1.setBackgroundColor(getColor(R.color.color10)); satir2.setBackgroundColor(getColor(R.color.color10));
            satir3.setBackgroundColor(getColor(R.color.color10)); satir4.setBackgroundColor(getColor(R.color.color10));
            satir5.setBackgroundColor(getColor(R.color.color10)); satir6.setBackgroundColor(getColor(R.color.color10));
            satir7.setBackgroundColor(getColor(R.color.color10)); satir8.setBackgroundColor(getColor(R.color.color10));
            satir9.setBackgroundColor(getColor(R.color.color10)); satir10.setBackgroundColor(getColor(R.color.color10));
            satir11.setBackgroundColor(getColor(R.color.color10)); satir12.setBackgroundColor(getColor(R.color.color10));

        }else{

            hucre1.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre2.setBackgroundColor(getColor(R.color.colorYellowDark));
            hucre3.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre4.setBackgroundColor(getColor(R.color.colorYellowDark));
            hucre5.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre6.setBackgroundColor(getColor(R.color.colorYellowDark));

            hucre7.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre8.setBackgroundColor(getColor(R.color.colorYellowDark));
            hucre9.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre10.setBackgroundColor(getColor(R.color.colorYellowDark));
            hucre11.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre12.setBackgroundColor(getColor(R.color.colorYellowDark));

            hucre13.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre14.setBackgroundColor(getColor(R.color.colorYellowDark));
            hucre15.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre16.setBackgroundColor(getColor(R.color.colorYellowDark));
            hucre17.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre18.setBackgroundColor(getColor(R.color.colorYellowDark));
            hucre19.setBackgroundColor(getColor(R.color.colorYellowDark)); hucre20.setBackgroundColor(getColor(R.color.colorYellowDark));

            satir1.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir2.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir3.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir4.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir5.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir6.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir7.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir8.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir9.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir10.setBackgroundColor(getColor(R.color.colorDarkBlue));
            satir11.setBackgroundColor(getColor(R.color.colorDarkBlue)); satir12.setBackgroundColor(getColor(R.color.colorDarkBlue));
        }
    }

    /**
     * Reads "My_Lang" from the private "Settings" preferences and falls back to "en" when nothing
     * is saved. For example, a stored "fr" becomes Locale("fr"). That locale is made the process
     * default and is written into this activity's resource configuration, so later resource
     * lookups pick that language's strings where they exist.
     */
    private void loadLocale(){
        SharedPreferences prefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String language = prefs.getString("My_Lang","en");
        Locale locale = new Locale(language);
        // setDefault affects the whole process, including any locale-dependent formatting done
        // elsewhere without an explicit Locale.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_sub supplies the item_home and item_settings entries that onOptionsItemSelected
        // checks.
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // These are separate ifs, but an item carries a single id, so at most one branch starts an
        // activity. Neither branch calls finish, so this screen stays on the back stack beneath
        // the one it opens.
        if (item.getItemId() == R.id.item_home) {
            startActivity(new Intent(trigonometryTable.this, MainPage.class));
        }
        if (item.getItemId() == R.id.item_settings) {
            startActivity(new Intent(trigonometryTable.this, Settings.class));
        }
        // The superclass result is returned whether or not one of the two items matched.
        return super.onOptionsItemSelected(item);

    }
}
