package com.melvolix.trigonometrycalculator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

/**
 * Degree calculator: Calculate reads an angle in degrees and fills the sin, cos, tan, cot, csc and
 * sec fields. Clear resets them.
 */
public class functions extends AppCompatActivity {
	double degree;
	double radian;
	double sinx;
	double cosx;
	double tanx;
    double cotx;
    double cscx;
    double secx;

    TextInputLayout mDegree;
    TextInputEditText mDegreetxt;
    TextInputLayout mSinx;
    TextInputEditText mSinxtxt;
    TextInputLayout mCosx;
    TextInputEditText mCosxtxt;
    TextInputLayout mTanx;
    TextInputEditText mTanxtxt;
    TextInputLayout mCotx;
    TextInputEditText mCotxtxt;
    TextInputLayout mCscx;
    TextInputEditText mCscxtxt;
    TextInputLayout mSecx;
    TextInputEditText mSecxtxt;
	Button mCalculate;
    Button mClear;

    @SuppressLint("ResourceAsColor")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        SharedPref sharedPref = new SharedPref(this);

        // setTheme only takes effect if it runs before super.onCreate and setContentView inflate
        // the views.
        if (sharedPref.loadNightModeState()){
            setTheme(R.style.DarkTheme);
        } else setTheme(R.style.AppTheme);

        // The locale is set before inflation. Because it also becomes the JVM default, it decides
        // the number format used in hesapla.
        loadLocale();

        //Hide the action bar title
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_functions);

        // tanimla must follow setContentView, because findViewById only finds views in the
        // inflated layout.
        tanimla();

        // The result fields never raise the soft keyboard; only the degree field is meant for
        // typing.
        mSinxtxt.setShowSoftInputOnFocus(false);
        mCosxtxt.setShowSoftInputOnFocus(false);
        mTanxtxt.setShowSoftInputOnFocus(false);
        mCotxtxt.setShowSoftInputOnFocus(false);
        mCscxtxt.setShowSoftInputOnFocus(false);
        mSecxtxt.setShowSoftInputOnFocus(false);

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        mCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hesapla();
            }
        });

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // switch to the Main Page
                startActivity(new Intent(getApplicationContext(), MainPage.class));
                finish();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(callback);
	}

    /**
     * Empties every field, removes the error from the degree field and re-enables all seven
     * inputs.
     */
    private void clear() {
        if (mDegreetxt != null) {
            Objects.requireNonNull(mDegreetxt.getText()).clear();
        }
        if (mSinxtxt != null) {
            Objects.requireNonNull(mSinxtxt.getText()).clear();
        }
        if (mCosxtxt != null) {
            Objects.requireNonNull(mCosxtxt.getText()).clear();
        }
        if (mTanxtxt != null) {
            Objects.requireNonNull(mTanxtxt.getText()).clear();

        }
        if (mCotxtxt != null) {
            Objects.requireNonNull(mCotxtxt.getText()).clear();
        }
        if (mCscxtxt != null) {
            Objects.requireNonNull(mCscxtxt.getText()).clear();
        }
        if (mSecxtxt != null) {
            Objects.requireNonNull(mSecxtxt.getText()).clear();
        }

        mDegree.setError(null);

		mDegreetxt.setEnabled(true);
		mSinxtxt.setEnabled(true);
		mCosxtxt.setEnabled(true);
		mTanxtxt.setEnabled(true);
		mCotxtxt.setEnabled(true);
		mCscxtxt.setEnabled(true);
		mSecxtxt.setEnabled(true);
    }

    @SuppressLint("SetTextI18n")
	private void hesapla(){
		// getNumberInstance follows the default locale from loadLocale, so "tr" prints 0,5 where
		// "en" prints 0.5. With at most 4 fraction digits, sin 30° = 0.49999999999999994 is shown
		// as 0.5.
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(4);

		// An empty entry flags the field. Parsing below still runs, throws NumberFormatException
		// and lands in the catch, which empties the result fields.
		if (Objects.requireNonNull(mDegreetxt.getText()).toString().trim().length() == (0)){
			mDegree.setErrorEnabled(true);
			mDegree.setError("Enter Value");
			Toast.makeText(this, "Lütfen bir değer giriniz!", Toast.LENGTH_SHORT).show();
		}else {
			mDegree.setError(null);
        }

		try{

			//Converting string input to double
			degree = Double.parseDouble(mDegreetxt.getText().toString());

			//Converting degree to radian
			radian = Math.toRadians(degree);

			//Declaring values to sinx, cosx, tanx, cotx, cscx, secx
			// toRadians(90) is not exactly pi/2, so cos 90° comes out about 6.1e-17 and sin 180°
			// about 1.2e-16. Rounding to 15 places makes them exactly 0.
			sinx = Math.rint(Math.sin(radian) * 1e15) / 1e15;
			cosx = Math.rint(Math.cos(radian) * 1e15) / 1e15;
			tanx = sinx / cosx;
            // Where sin or cos is exactly 0, the functions that divide by it become Infinity and
            // the formatter prints ∞, as for tan 90° or cot and csc at 0° and 180°.
            cotx = cosx / sinx;
            cscx = 1.0/sinx;
            secx = 1.0/cosx;

			mSinxtxt.setText(formatter.format(sinx));
			mCosxtxt.setText(formatter.format(cosx));
			mTanxtxt.setText(formatter.format(tanx));
			mCotxtxt.setText(formatter.format(cotx));
			mSecxtxt.setText(formatter.format(secx));
			mCscxtxt.setText(formatter.format(cscx));


		}
		catch (NumberFormatException e){
			// On input that does not parse, degree is reset, the field is flagged and no result
			// from an earlier angle is left shown.
			degree = 0.0;
			mDegree.setError("Enter Value");
			mSinxtxt.setText("");
			mCosxtxt.setText("");
			mTanxtxt.setText("");
			mCotxtxt.setText("");
			mSecxtxt.setText("");
			mCscxtxt.setText("");
		}

	}

    private void tanimla() {
        mDegree = findViewById(R.id.degree);
        mSinx = findViewById(R.id.sinx);
        mCosx = findViewById(R.id.cosx);
        mTanx = findViewById(R.id.tanx);
        mCotx = findViewById(R.id.cotx);
        mCscx = findViewById(R.id.cscx);
        mSecx = findViewById(R.id.secx);

        mDegreetxt = findViewById(R.id.degreetxt);
        mSinxtxt = findViewById(R.id.sinxtxt);
        mCosxtxt = findViewById(R.id.cosxtxt);
        mTanxtxt = findViewById(R.id.tanxtxt);
        mCotxtxt = findViewById(R.id.cotxtxt);
        mCscxtxt = findViewById(R.id.cscxtxt);
        mSecxtxt = findViewById(R.id.secxtxt);

        mCalculate = findViewById(R.id.calculate);
        mClear = findViewById(R.id.clear);
    }




    /**
     * The language comes from "My_Lang" in "Settings", defaulting to "en". It is applied both to
     * the resources and as the process default locale.
     */
    private void loadLocale() {
        SharedPreferences prefs = getSharedPreferences("Settings", MODE_PRIVATE);
        String language = prefs.getString("My_Lang","en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }





    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //Method in creating the action of the options selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // At most one branch matches, since the ids differ. super still receives the item
        // afterwards.
        if(item.getItemId()==R.id.item_home){
            // indicates if user wants to go to the Main Page
            startActivity(new Intent(this, MainPage.class));
        }if(item.getItemId()==R.id.item_settings){
            // indicates if user wants to go to Settings Activity
            startActivity(new Intent(this, Settings.class));
        }
        return super.onOptionsItemSelected(item);
    }

}
