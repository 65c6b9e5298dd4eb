/*
 * Right-triangle solver screen: the user fills exactly two of side A, side B, hypotenuse C, angle
 * alpha and angle beta, and the calculate button derives the other three plus perimeter and area,
 * with alpha lying opposite A and beta opposite B as the formulas show. onCreate applies theme and
 * language, binds views through tanimla, runs checker once, loads a banner ad and wires the
 * listeners. The calculate listener calls hesapla, which matches the filled pair to one of nine
 * cases, stores the case number in the field i, reveals the buttons for the derived values and
 * saves the two inputs and the case number to SharedPreferences. Those buttons read i to start a
 * per-case activity, and clear() empties and re-enables the inputs and hides every result view and
 * button.
 */
package com.melvolix.trigonometrycalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

/**
 * Activity that keeps both its view references and the last computed triangle values as fields, so
 * hesapla's results outlive one click and the button listeners can read i.
 */
public class trigonometrycalculator extends AppCompatActivity {
    /**
     * Five of these are both input and output: hesapla reads the two filled ones and writes the
     * derived three back in. mPerimeter and mArea are only ever written.
     */
    TextInputEditText mSideA, mSideB, mHypotC, degreeAlpha, degreeBeta, mPerimeter, mArea;
    /**
     * Wrapping layouts: the three side layouts carry the "Enter Value" errors, and the perimeter
     * and area layouts are shown or hidden as a whole.
     */
    TextInputLayout xSideA, xSideB, xHypotC, xDegreeAlpha, xDegreeBeta, xPerimter, xArea;
    /**
     * Shown together with the perimeter and area layouts and hidden again by clear.
     */
    View xLine;
    Button mCalculate, mClear;
    /**
     * Per-value buttons, hidden by clear and made visible by hesapla only for the values a case
     * derives plus perimeter and area; each listener starts an activity chosen by i.
     */
    ImageButton sideAcal, sideBcal, hypotCcal, alphaCal, betaCal, periCal, areaCal;
    private ImageView ucgenImage;
    private AdView madView;
    private FrameLayout frameLayout;

    /**
     * Values from the most recent hesapla run; they persist between clicks and feed the perimeter
     * and area at the end of hesapla even when no case matches.
     */
    double sidea, sideb, degreealfa, degreebeta, radianalfa, radianbeta, hyptoc, tanalfa, tanbeta, perimeter, area;
    /**
     * Case number 1 to 9 set by hesapla, and 0 until the first match. clear does not reset it, so
     * it keeps the last case even after the buttons are hidden.
     */
    int i;

    /**
     * Order matters here: theme and locale come before super.onCreate and setContentView so the
     * inflated views use them, tanimla must bind views before checker, the image choice and the ad
     * container use them, and listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Dark mode
        SharedPref sharedPref = new SharedPref(this);

        // The flag read from SharedPref picks DarkTheme or AppTheme; it is read a second time
        // below for the triangle drawable rather than kept in a local.
        if (sharedPref.loadNightModeState()==true) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        //Languages
        loadLocale();

        //Title
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trigonometrycalculator);



        // Every view field is null until this runs, and each later step in onCreate dereferences
        // them.
        tanimla(); //Tanimlamalar

        // Runs once on whatever text the fields hold at this point; it is not re-run while the
        // user types, so field disabling happens only here.
        checker(); //Emin degisken kontrolü

        // Picks the night or day triangle picture to match the theme chosen above.
        if (sharedPref.loadNightModeState()==true){
            ucgenImage.setImageResource(R.drawable.right_triangle_night);
        } else {
            ucgenImage.setImageResource(R.drawable.right_triangle);
        }

        //Admob
        madView = new AdView(this);
        // The AdView is built in code, given its unit id from a string resource and placed into
        // the FrameLayout bound by tanimla; the unit id has to be set before loadBanner issues the
        // request.
        madView.setAdUnitId(getString(R.string.banner_footer));
        frameLayout.addView(madView);
        loadBanner();

        //Temizle
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear resets the form but leaves i and the double fields as they were.
                clear();
            }
        });

        //Hesapla
        mCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press re-reads all five input fields. The values a run writes into the
                // empty fields make them non-empty, so after A=3, B=4 a second press without
                // clearing finds five filled fields, matches no case and shows the toast.
                hesapla();
            }
        });

        //Hypot C hesap
        hypotCcal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hypotenuse is derived in cases 1 to 5, the same cases in which hesapla makes
                // this button visible; any other i starts nothing.
                if (i==1){
                    startActivity(new Intent(trigonometrycalculator.this,hyptocalone.class));
                }else if (i==2){
                    startActivity(new Intent(trigonometrycalculator.this,hyptocaltwo.class));
                }else if (i==3){
                    startActivity(new Intent(trigonometrycalculator.this,hyptocalthree.class));
                }else if (i==4){
                    startActivity(new Intent(trigonometrycalculator.this,hyptocalfour.class));
                }else if (i==5){
                    startActivity(new Intent(trigonometrycalculator.this,hyptocalfive.class));
                }
            }
        });

        //Alpha hesap
        alphaCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alpha is derived in cases 1, 3, 5, 6, 8 and 9, matching where hesapla shows this
                // button; cases 2, 4 and 7 take alpha as input, so they have no branch.
                if (i==1){
                    startActivity(new Intent(trigonometrycalculator.this,alphacalone.class));
                }else if (i==3){
                    startActivity(new Intent(trigonometrycalculator.this,alphacalthree.class));
                }else if (i==5){
                    startActivity(new Intent(trigonometrycalculator.this,alphacalfive.class));
                }else if (i==6){
                    startActivity(new Intent(trigonometrycalculator.this,alphacalsix.class));
                }else if (i==8){
                    startActivity(new Intent(trigonometrycalculator.this,alphacaleight.class));
                }else if (i==9){
                    startActivity(new Intent(trigonometrycalculator.this,alphacalnine.class));
                }
            }
        });

        //Beta hesap
        betaCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Beta is derived in cases 1, 2, 4, 7, 8 and 9; cases 3, 5 and 6 supply beta, so
                // they have no branch here.
                if (i==1){
                    startActivity(new Intent(trigonometrycalculator.this,betacalone.class));
                }else if (i==2){
                    startActivity(new Intent(trigonometrycalculator.this,betacaltwo.class));
                }else if (i==4){
                    startActivity(new Intent(trigonometrycalculator.this,betacalfour.class));
                }else if (i==7){
                    startActivity(new Intent(trigonometrycalculator.this,betacalseven.class));
                }else if (i==8){
                    startActivity(new Intent(trigonometrycalculator.this,betacaleight.class));
                }else if (i==9){
                    startActivity(new Intent(trigonometrycalculator.this,betacalnine.class));
                }
            }
        });

        //Perimeter hesap
        periCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Perimeter and area are produced in every case, so all nine values of i have a
                // target; i equal to 0 still starts nothing.
                if (i==1){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercalone.class));
                }else if (i==2){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercaltwo.class));
                }else if (i==3){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercalthree.class));
                }else if (i==4){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercalfour.class));
                }else if (i==5){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercalfive.class));
                }else if (i==6){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercalsix.class));
                }else if (i==7){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercalseven.class));
                }else if (i==8){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercaleight.class));
                }else if (i==9){
                    startActivity(new Intent(trigonometrycalculator.this,perimetercalnine.class));
                }
            }
        });

        //Area hesap
        areaCal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same nine-way dispatch as the perimeter button, with one area activity per case.
                if (i==1){
                    startActivity(new Intent(trigonometrycalculator.this,areacalone.class));
                }else if (i==2){
                    startActivity(new Intent(trigonometrycalculator.this,areacaltwo.class));
                }else if (i==3){
                    startActivity(new Intent(trigonometrycalculator.this,areacalthree.class));
                }else if (i==4){
                    startActivity(new Intent(trigonometrycalculator.this,areacalfour.class));
                }else if (i==5){
                    startActivity(new Intent(trigonometrycalculator.this,areacalfive.class));
                }else if (i==6){
                    startActivity(new Intent(trigonometrycalculator.this,areacalsix.class));
                }else if (i==7){
                    startActivity(new Intent(trigonometrycalculator.this,areacalseven.class));
                }else if (i==8){
                    startActivity(new Intent(trigonometrycalculator.this,areacaleight.class));
                }else if (i==9) {
                    startActivity(new Intent(trigonometrycalculator.this, areacalnine.class));
                }
            }
        });

        //Side B Hesap
        sideBcal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Side B is derived only where it was left empty: cases 2, 3, 6, 7 and 8.
                if (i==2) {
                    startActivity(new Intent(trigonometrycalculator.this, sidebcaltwo.class));
                } else if (i==3) {
                    startActivity(new Intent(trigonometrycalculator.this, sidebcalthree.class));
                }else if (i==6){
                    startActivity(new Intent(trigonometrycalculator.this,sidebcalsix.class));
                }else if (i==7){
                    startActivity(new Intent(trigonometrycalculator.this,sidebcalseven.class));
                }else if (i==8){
                    startActivity(new Intent(trigonometrycalculator.this,sidebcaleight.class));
                }
            }
        });

        //Side A hesap
        sideAcal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Side A is derived in cases 4, 5, 6, 7 and 9, the ones where side A was not an
                // input.
                if (i==4){
                    startActivity(new Intent(trigonometrycalculator.this,sideacalfour.class));
                }else if (i==5){
                    startActivity(new Intent(trigonometrycalculator.this,sideacalfive.class));
                }else if (i==6){
                    startActivity(new Intent(trigonometrycalculator.this,sideacalsix.class));
                }else if (i==7){
                    startActivity(new Intent(trigonometrycalculator.this,sideacalseven.class));
                }else if (i==9){
                    startActivity(new Intent(trigonometrycalculator.this,sideacalnine.class));
                }
            }
        });

        //Geri tuşu ana sayfaya döner
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A callback created enabled replaces the default back action. MainPage is started
                // and this activity is finished.
                Intent i = new Intent(getApplicationContext(), MainPage.class);
                startActivity(i);
                finish();
            }
        });


    }

    /**
     * Binds every view field by id; it must run after setContentView, since findViewById searches
     * the inflated layout and returns null for an id it does not hold.
     */
    private void tanimla(){ //Tanimlama

        mSideA = findViewById(R.id.sideatxt);
        mSideB = findViewById(R.id.sidebtxt);
        mHypotC = findViewById(R.id.sidectxt);
        mPerimeter = findViewById(R.id.perimetertxt);
        mArea = findViewById(R.id.areatxt);
        degreeAlpha = findViewById(R.id.alfatxt);
        degreeBeta = findViewById(R.id.betatxt);
        xSideA = findViewById(R.id.sidea);
        xSideB = findViewById(R.id.sideb);
        xHypotC = findViewById(R.id.sidec);
        xDegreeAlpha = findViewById(R.id.alfa);
        xDegreeBeta = findViewById(R.id.beta);
        xPerimter = findViewById(R.id.perimeter);
        xArea = findViewById(R.id.area);
        xLine = findViewById(R.id.line);
        mCalculate = findViewById(R.id.calculate);
        mClear = findViewById(R.id.clear);
        sideAcal = findViewById(R.id.sideacal);
        sideBcal = findViewById(R.id.sidebcal);
        hypotCcal = findViewById(R.id.sideccal);
        alphaCal = findViewById(R.id.alfacal);
        betaCal = findViewById(R.id.betacal);
        periCal = findViewById(R.id.perical);
        areaCal = findViewById(R.id.areacal);
        ucgenImage = findViewById(R.id.ucgenresim);
        // The container with id adView is a FrameLayout that receives the AdView built in
        // onCreate.
        frameLayout = findViewById(R.id.adView);

    }

    /**
     * Undoes both checker and hesapla: the five input fields are emptied and re-enabled, the side
     * errors are removed, and the result layouts, the line and all seven buttons are hidden. The
     * text inside mPerimeter and mArea is left as is; only their layouts are hidden.
     */
    private void clear(){
        if (mSideA !=null){
            Objects.requireNonNull(mSideA.getText()).clear();
        }
        if (mSideB !=null){
            Objects.requireNonNull(mSideB.getText()).clear();
        }
        if (mHypotC !=null){
            Objects.requireNonNull(mHypotC.getText()).clear();
        }
        if (degreeAlpha !=null){
            Objects.requireNonNull(degreeAlpha.getText()).clear();
        }
        if (degreeBeta !=null){
            Objects.requireNonNull(degreeBeta.getText()).clear();
        }

        // Re-enabling all five reverses whatever checker disabled.
        Objects.requireNonNull(mSideA).setEnabled(true);
        mSideB.setEnabled(true);
        mHypotC.setEnabled(true);
        degreeAlpha.setEnabled(true);
        degreeBeta.setEnabled(true);
        // setError(null) removes the message hesapla sets when all three sides were empty.
        xSideA.setError(null);
        xSideB.setError(null);
        xHypotC.setError(null);
        xPerimter.setVisibility(View.INVISIBLE);
        xArea.setVisibility(View.INVISIBLE);
        xLine.setVisibility(View.INVISIBLE);
        sideAcal.setVisibility(View.INVISIBLE);
        sideBcal.setVisibility(View.INVISIBLE);
        hypotCcal.setVisibility(View.INVISIBLE);
        alphaCal.setVisibility(View.INVISIBLE);
        betaCal.setVisibility(View.INVISIBLE);
        periCal.setVisibility(View.INVISIBLE);
        areaCal.setVisibility(View.INVISIBLE);



    }

    /**
     * Solves the triangle from exactly two filled inputs. An empty or non-empty test on all five
     * fields picks one of nine cases. Each case shows its buttons, sets i, parses the two inputs,
     * derives the other three with right-triangle trigonometry, writes them formatted into the
     * empty fields and saves the inputs and i. Perimeter and area are then computed from the
     * fields, whichever branch ran.
     */
    private void hesapla(){
        //Decimal Format
        NumberFormat formatter = NumberFormat.getNumberInstance();
        // The format follows the default locale set by loadLocale, with grouping and at most four
        // fraction digits: 2/3 shows as 0.6667 and 1234.5 as 1,234.5 under English.
        formatter.setMaximumFractionDigits(4);

        //Hata Mesajları
        if (Objects.requireNonNull(mSideA.getText()).toString().trim().length()== 0 && Objects.requireNonNull(mSideB.getText()).toString().trim().length() == 0 && Objects.requireNonNull(mHypotC.getText()).toString().trim().length() == 0) {
            xSideA.setErrorEnabled(true);
            xSideA.setError("Enter Value");
            xSideB.setErrorEnabled(true);
            xSideB.setError("Enter Value");
            xHypotC.setErrorEnabled(true);
            xHypotC.setError("Enter Value");

        }else {
            // Any non-empty side removes earlier errors, even if the input then matches no case.
            xSideA.setError(null);
            xSideB.setError(null);
            xHypotC.setError(null);
        }
        // Case 1, legs A and B given. The other three fields must be empty; otherwise a later
        // branch or the toast handles the input.
        if (Objects.requireNonNull(mSideA.getText()).toString().trim().length()!= 0
                && Objects.requireNonNull(mSideB.getText()).toString().trim().length()!= 0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length() == 0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length() == 0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length() == 0){
            xPerimter.setVisibility(View.VISIBLE);
            xArea.setVisibility(View.VISIBLE);
            xLine.setVisibility(View.VISIBLE);
            hypotCcal.setVisibility(View.VISIBLE);
            alphaCal.setVisibility(View.VISIBLE);
            betaCal.setVisibility(View.VISIBLE);
            periCal.setVisibility(View.VISIBLE);
            areaCal.setVisibility(View.VISIBLE);

            // i is set before parsing, so it stays at this case even if parsing fails below; the
            // same holds in every case.
            i=1;

            try {
                // parseDouble ignores surrounding whitespace but throws NumberFormatException on
                // text such as a lone "." or a value with a grouping comma; the catch then zeroes
                // only the two inputs.
                sidea = Double.parseDouble(mSideA.getText().toString());
                sideb = Double.parseDouble(mSideB.getText().toString());
                // Pythagoras: A=3 and B=4 give C=sqrt(9+16)=5.
                hyptoc = Math.sqrt(Math.pow(sidea, 2) + Math.pow(sideb, 2));
                // Alpha is opposite side A, so tan(alpha)=A/B and tan(beta)=B/A; a zero leg makes
                // one ratio infinite, and atan then returns 90 degrees.
                tanalfa = sidea / sideb;
                tanbeta = sideb / sidea;
                // 180/π converts radians from atan to degrees. With
                // A=3 and B=4, atan(0.75)=0.6435 rad, so alpha is 36.8699°. Beta is atan(4/3),
                // which gives 53.1301°.
                degreealfa = (180 / Math.PI) * Math.atan(tanalfa);
                degreebeta = (180 / Math.PI) * Math.atan(tanbeta);

                // Results go into the three empty fields; with 3 and 4 they read 5, 36.8699 and
                // 53.1301.
                mHypotC.setText(String.valueOf(formatter.format(hyptoc)));
                degreeAlpha.setText(String.valueOf(formatter.format(degreealfa)));
                degreeBeta.setText(String.valueOf(formatter.format(degreebeta)));

                // Case 1 saves its two inputs under preference files of their own, distinct from
                // those of every other case; the cast to float keeps about seven significant
                // digits.
                SharedPreferences.Editor sideaone = getSharedPreferences("sidea", MODE_PRIVATE).edit();
                sideaone.putFloat("sideax", (float) sidea);
                sideaone.apply();

                SharedPreferences.Editor sideb2 = getSharedPreferences("sideb", MODE_PRIVATE).edit();
                sideb2.putFloat("sidebx",(float) sideb);
                sideb2.apply();

                // The file "chose" with key "chosex" is shared by all nine cases, so it holds the
                // number of the last case that parsed successfully, with i widened to float.
                SharedPreferences.Editor chose = getSharedPreferences("chose", MODE_PRIVATE).edit();
                chose.putFloat("chosex",i);
                chose.apply();

            } catch (NumberFormatException e){
                // On a parse failure only the two inputs are zeroed; the hypotenuse and angles
                // keep earlier values, nothing is written to the fields or preferences, and the
                // totals at the end still run.
                sidea=0;sideb=0;
            }
        } else if (Objects.requireNonNull(mSideA.getText()).toString().trim().length()!= 0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length()!= 0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length() == 0
                && Objects.requireNonNull(mSideB.getText()).toString().trim().length() == 0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length() == 0){

            // Case 2, side A and angle alpha given: derives B, C and beta, so the buttons for
            // those plus perimeter and area are shown.
            xPerimter.setVisibility(View.VISIBLE);
            xArea.setVisibility(View.VISIBLE);
            xLine.setVisibility(View.VISIBLE);
            sideBcal.setVisibility(View.VISIBLE);
            hypotCcal.setVisibility(View.VISIBLE);
            betaCal.setVisibility(View.VISIBLE);
            periCal.setVisibility(View.VISIBLE);
            areaCal.setVisibility(View.VISIBLE);

            i=2;

            try {
                sidea = Double.parseDouble(mSideA.getText().toString());
                degreealfa = Double.parseDouble(degreeAlpha.getText().toString());
                radianalfa = Math.toRadians(degreealfa);
                // The two acute angles sum to 90: alpha 30 gives beta 180-(30+90)=60. An alpha of
                // 90 or more gives a beta of 0 or below, which is used as is.
                degreebeta = 180 - (degreealfa + 90);
                // With alpha opposite A, B=A/tan(alpha) and C=A/sin(alpha): A=3 and alpha=30 give
                // B=3/0.57735=5.1962 and C=3/0.5=6. Alpha 0 makes both divisions give Infinity.
                sideb = sidea / Math.tan(radianalfa);
                hyptoc = sidea / (Math.sin(radianalfa));

                degreeBeta.setText(String.valueOf(formatter.format(degreebeta)));
                mSideB.setText(String.valueOf(formatter.format(sideb)));
                mHypotC.setText(String.valueOf(formatter.format(hyptoc)));

                // Case 2 saves its inputs under files named for that case, then the shared case
                // number.
                SharedPreferences.Editor sideatwo = getSharedPreferences("sideatwo", MODE_PRIVATE).edit();
                sideatwo.putFloat("sideatwox", (float) sidea);
                sideatwo.apply();

                SharedPreferences.Editor degreealphatwo = getSharedPreferences("degreealphatwo", MODE_PRIVATE).edit();
                degreealphatwo.putFloat("degreealphatwox",(float) degreealfa);
                degreealphatwo.apply();

                SharedPreferences.Editor chose2 = getSharedPreferences("chose", MODE_PRIVATE).edit();
                chose2.putFloat("chosex",i);
                chose2.apply();

            }catch (NumberFormatException e){
                sidea=0;
                degreealfa=0;
            }
        }
        else if (Objects.requireNonNull(mSideA.getText()).toString().trim().length()!= 0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length()!= 0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length() == 0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length() == 0
                && Objects.requireNonNull(mSideB.getText()).toString().trim().length() == 0){

            // Case 3, side A and angle beta given: derives B, C and alpha.
            xPerimter.setVisibility(View.VISIBLE);
            xArea.setVisibility(View.VISIBLE);
            xLine.setVisibility(View.VISIBLE);
            sideBcal.setVisibility(View.VISIBLE);
            hypotCcal.setVisibility(View.VISIBLE);
            alphaCal.setVisibility(View.VISIBLE);
            periCal.setVisibility(View.VISIBLE);
            areaCal.setVisibility(View.VISIBLE);

            i=3;

            try {
                sidea = Double.parseDouble(mSideA.getText().toString());
                degreebeta = Double.parseDouble(degreeBeta.getText().toString());
                radianbeta = Math.toRadians(degreebeta);
                degreealfa = 180 - (degreebeta + 90);
                // Beta lies next to A and opposite B, so B=A*tan(beta) and C=A/cos(beta): A=3 and
                // beta=60 give B=5.1962 and C=6.
                sideb = sidea * Math.tan(radianbeta);
                hyptoc = sidea / Math.cos(radianbeta);

                degreeAlpha.setText(String.valueOf(formatter.format(degreealfa)));
                mSideB.setText(String.valueOf(formatter.format(sideb)));
                mHypotC.setText(String.valueOf(formatter.format(hyptoc)));

                SharedPreferences.Editor sideathree = getSharedPreferences("sideathree", MODE_PRIVATE).edit();
                sideathree.putFloat("sideathreex", (float) sidea);
                sideathree.apply();

                SharedPreferences.Editor degreebetathree = getSharedPreferences("degreebetathree", MODE_PRIVATE).edit();
                degreebetathree.putFloat("degreebetathreex",(float) degreebeta);
                degreebetathree.apply();

                SharedPreferences.Editor chose3 = getSharedPreferences("chose", MODE_PRIVATE).edit();
                chose3.putFloat("chosex",i);
                chose3.apply();

            }catch (NumberFormatException e){
                sidea=0;
                degreebeta=0;
            }
        }

        else if (Objects.requireNonNull(mSideB.getText()).toString().trim().length()!= 0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length()!= 0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length() == 0
                && Objects.requireNonNull(mSideA.getText()).toString().trim().length() == 0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length() == 0) {

            // Case 4, side B and angle alpha given: derives A, C and beta.
            xPerimter.setVisibility(View.VISIBLE);
            xArea.setVisibility(View.VISIBLE);
            xLine.setVisibility(View.VISIBLE);
            sideAcal.setVisibility(View.VISIBLE);
            hypotCcal.setVisibility(View.VISIBLE);
            betaCal.setVisibility(View.VISIBLE);
            periCal.setVisibility(View.VISIBLE);
            areaCal.setVisibility(View.VISIBLE);

            i=4;

            try {
                sideb = Double.parseDouble(mSideB.getText().toString());
                degreealfa = Double.parseDouble(degreeAlpha.getText().toString());
                radianalfa = Math.toRadians(degreealfa);
                degreebeta = 180 - (degreealfa + 90);
                // Alpha lies next to B, so A=B*tan(alpha) and C=B/cos(alpha): B=4 and alpha=45
                // give A=4 and C=4/0.70711=5.6569.
                sidea = sideb * Math.tan(radianalfa);
                hyptoc = sideb / Math.cos(radianalfa);

                degreeBeta.setText(String.valueOf(formatter.format(degreebeta)));
                mSideA.setText(String.valueOf(formatter.format(sidea)));
                mHypotC.setText(String.valueOf(formatter.format(hyptoc)));

                SharedPreferences.Editor sidebfour = getSharedPreferences("sidebfour", MODE_PRIVATE).edit();
                sidebfour.putFloat("sidebfourx", (float) sideb);
                sidebfour.apply();

                SharedPreferences.Editor degreealfafour = getSharedPreferences("degreealfafour", MODE_PRIVATE).edit();
                degreealfafour.putFloat("degreealfafourx", (float) degreealfa);
                degreealfafour.apply();

                SharedPreferences.Editor chose4 = getSharedPreferences("chose", MODE_PRIVATE).edit();
                chose4.putFloat("chosex",i);
                chose4.apply();

            } catch (NumberFormatException e){
                sideb=0;degreealfa=0;
            }

        }else if (Objects.requireNonNull(mSideB.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length()==0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length()==0
                && Objects.requireNonNull(mSideA.getText()).toString().trim().length()==0){

                // Case 5, side B and angle beta given: derives A, C and alpha.
                xPerimter.setVisibility(View.VISIBLE);
                xArea.setVisibility(View.VISIBLE);
                xLine.setVisibility(View.VISIBLE);
                sideAcal.setVisibility(View.VISIBLE);
                hypotCcal.setVisibility(View.VISIBLE);
                alphaCal.setVisibility(View.VISIBLE);
                periCal.setVisibility(View.VISIBLE);
                areaCal.setVisibility(View.VISIBLE);

                i=5;

            try {
                sideb = Double.parseDouble(mSideB.getText().toString());
                degreebeta = Double.parseDouble(degreeBeta.getText().toString());
                radianbeta = Math.toRadians(degreebeta);
                degreealfa = 180 - (degreebeta + 90);
                // Beta is opposite B, so A=B/tan(beta) and C=B/sin(beta): B=4 and beta=30 give
                // A=4/0.57735=6.9282 and C=8.
                sidea = sideb / Math.tan(radianbeta);
                hyptoc = sideb / Math.sin(radianbeta);

                degreeAlpha.setText(String.valueOf(formatter.format(degreealfa)));
                mSideA.setText(String.valueOf(formatter.format(sidea)));
                mHypotC.setText(String.valueOf(formatter.format(hyptoc)));

                SharedPreferences.Editor sidebfive = getSharedPreferences("sidebfive", MODE_PRIVATE).edit();
                sidebfive.putFloat("sidebfivex", (float) sideb);
                sidebfive.apply();

                SharedPreferences.Editor degreebetafive = getSharedPreferences("degreebetafive", MODE_PRIVATE).edit();
                degreebetafive.putFloat("degreebetafivex", (float) degreebeta);
                degreebetafive.apply();

                SharedPreferences.Editor chose5 = getSharedPreferences("chose", MODE_PRIVATE).edit();
                chose5.putFloat("chosex",i);
                chose5.apply();

            } catch (NumberFormatException e){
                sideb=0;degreebeta=0;
            }

        }else if (Objects.requireNonNull(mHypotC.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(mSideA.getText()).toString().trim().length()==0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length()==0
                && Objects.requireNonNull(mSideB.getText()).toString().trim().length()==0){

                // Case 6, hypotenuse and angle beta given: derives A, B and alpha, so both side
                // buttons and the alpha button are shown.
                xPerimter.setVisibility(View.VISIBLE);
                xArea.setVisibility(View.VISIBLE);
                xLine.setVisibility(View.VISIBLE);
                sideAcal.setVisibility(View.VISIBLE);
                sideBcal.setVisibility(View.VISIBLE);
                alphaCal.setVisibility(View.VISIBLE);
                periCal.setVisibility(View.VISIBLE);
                areaCal.setVisibility(View.VISIBLE);

                i=6;

            try {
                hyptoc = Double.parseDouble(mHypotC.getText().toString());
                degreebeta = Double.parseDouble(degreeBeta.getText().toString());
                radianbeta = Math.toRadians(degreebeta);
                degreealfa = 180 - (degreebeta + 90);
                // A=C*cos(beta) and B=C*sin(beta): C=10 and beta=30 give A=8.6603 and B=5. For
                // beta above 90 the cosine is negative, so beta 120 gives A=-5.
                sidea = hyptoc * Math.cos(radianbeta);
                sideb = hyptoc * Math.sin(radianbeta);

                degreeAlpha.setText(String.valueOf(formatter.format(degreealfa)));
                mSideA.setText(String.valueOf(formatter.format(sidea)));
                mSideB.setText(String.valueOf(formatter.format(sideb)));

                SharedPreferences.Editor hyptocsix = getSharedPreferences("hyptocsix", MODE_PRIVATE).edit();
                hyptocsix.putFloat("hyptocsixx", (float) hyptoc);
                hyptocsix.apply();

                SharedPreferences.Editor degreebetasix = getSharedPreferences("degreebetasix", MODE_PRIVATE).edit();
                degreebetasix.putFloat("degreebetasixx", (float) degreebeta);
                degreebetasix.apply();

                SharedPreferences.Editor chose6 = getSharedPreferences("chose", MODE_PRIVATE).edit();
                chose6.putFloat("chosex",i);
                chose6.apply();

            } catch (NumberFormatException e){
                hyptoc=0;degreebeta=0;
            }
        }else if (Objects.requireNonNull(mHypotC.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(mSideA.getText()).toString().trim().length()==0
                && Objects.requireNonNull(mSideB.getText()).toString().trim().length()==0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length()==0){

                // Case 7, hypotenuse and angle alpha given: derives A, B and beta.
                xPerimter.setVisibility(View.VISIBLE);
                xArea.setVisibility(View.VISIBLE);
                xLine.setVisibility(View.VISIBLE);
                sideAcal.setVisibility(View.VISIBLE);
                sideBcal.setVisibility(View.VISIBLE);
                betaCal.setVisibility(View.VISIBLE);
                periCal.setVisibility(View.VISIBLE);
                areaCal.setVisibility(View.VISIBLE);

                i=7;

            try {
                hyptoc = Double.parseDouble(mHypotC.getText().toString());
                degreealfa = Double.parseDouble(degreeAlpha.getText().toString());
                radianalfa = Math.toRadians(degreealfa);
                degreebeta = 180 - (degreealfa + 90);
                // A=C*sin(alpha) and B=C*cos(alpha): C=10 and alpha=30 give A=5 and B=8.6603.
                sidea = hyptoc * Math.sin(radianalfa);
                sideb = hyptoc * Math.cos(radianalfa);

                degreeBeta.setText(String.valueOf(formatter.format(degreebeta)));
                mSideA.setText(String.valueOf(formatter.format(sidea)));
                mSideB.setText(String.valueOf(formatter.format(sideb)));

                SharedPreferences.Editor hyptocseven = getSharedPreferences("hyptocseven", MODE_PRIVATE).edit();
                hyptocseven.putFloat("hyptocsevenx", (float) hyptoc);
                hyptocseven.apply();

                SharedPreferences.Editor degreealfaseven = getSharedPreferences("degreealfaseven", MODE_PRIVATE).edit();
                degreealfaseven.putFloat("degreealfasevenx", (float) degreealfa);
                degreealfaseven.apply();

                SharedPreferences.Editor chose7 = getSharedPreferences("chose", MODE_PRIVATE).edit();
                chose7.putFloat("chosex",i);
                chose7.apply();

            } catch (NumberFormatException e){
                hyptoc=0;degreealfa=0;
            }

        }else if (Objects.requireNonNull(mSideA.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(mSideB.getText()).toString().trim().length()==0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length()==0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length()==0){

                // Case 8, side A and hypotenuse given: derives B, alpha and beta.
                xPerimter.setVisibility(View.VISIBLE);
                xArea.setVisibility(View.VISIBLE);
                xLine.setVisibility(View.VISIBLE);
                alphaCal.setVisibility(View.VISIBLE);
                sideBcal.setVisibility(View.VISIBLE);
                betaCal.setVisibility(View.VISIBLE);
                periCal.setVisibility(View.VISIBLE);
                areaCal.setVisibility(View.VISIBLE);

                i=8;

            try {
                sidea = Double.parseDouble(mSideA.getText().toString());
                hyptoc = Double.parseDouble(mHypotC.getText().toString());
                // B=sqrt(C^2-A^2): A=3 and C=5 give B=4, and the angles follow as in case 1. If A
                // exceeds C, the square root of a negative is NaN, which then fills B, both
                // angles, the perimeter and the area.
                sideb = Math.sqrt(Math.pow(hyptoc,2) - Math.pow(sidea,2));
                tanalfa = sidea / sideb;
                tanbeta = sideb / sidea;
                degreealfa = (180 / Math.PI) * Math.atan(tanalfa);
                degreebeta = (180 / Math.PI) * Math.atan(tanbeta);

                mSideB.setText(String.valueOf(formatter.format(sideb)));
                degreeAlpha.setText(String.valueOf(formatter.format(degreealfa)));
                degreeBeta.setText(String.valueOf(formatter.format(degreebeta)));

                SharedPreferences.Editor hyptoceight = getSharedPreferences("hyptoceight", MODE_PRIVATE).edit();
                hyptoceight.putFloat("hyptoceightx", (float) hyptoc);
                hyptoceight.apply();

                SharedPreferences.Editor sideaeight = getSharedPreferences("sideaeight", MODE_PRIVATE).edit();
                sideaeight.putFloat("sideaeightx", (float) sidea);
                sideaeight.apply();

                SharedPreferences.Editor chose8 = getSharedPreferences("chose", MODE_PRIVATE).edit();
                chose8.putFloat("chosex",i);
                chose8.apply();

            } catch (NumberFormatException e) {
                sidea=0;hyptoc=0;
            }

        }else if (Objects.requireNonNull(mSideB.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length()!=0
                && Objects.requireNonNull(mSideA.getText()).toString().trim().length()==0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length()==0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length()==0){

                // Case 9, side B and hypotenuse given: the same steps as case 8 with the roles of
                // A and B swapped.
                xPerimter.setVisibility(View.VISIBLE);
                xArea.setVisibility(View.VISIBLE);
                xLine.setVisibility(View.VISIBLE);
                alphaCal.setVisibility(View.VISIBLE);
                sideAcal.setVisibility(View.VISIBLE);
                betaCal.setVisibility(View.VISIBLE);
                periCal.setVisibility(View.VISIBLE);
                areaCal.setVisibility(View.VISIBLE);

                i=9;

                try {
                    sideb = Double.parseDouble(mSideB.getText().toString());
                    hyptoc = Double.parseDouble(mHypotC.getText().toString());
                    // A=sqrt(C^2-B^2): B=4 and C=5 give A=3, alpha 36.8699 and beta 53.1301; B
                    // above C yields NaN as in case 8.
                    sidea = Math.sqrt(Math.pow(hyptoc,2) - Math.pow(sideb,2));
                    tanalfa = sidea / sideb;
                    tanbeta = sideb / sidea;
                    degreealfa = (180 / Math.PI) * Math.atan(tanalfa);
                    degreebeta = (180 / Math.PI) * Math.atan(tanbeta);

                    mSideA.setText(String.valueOf(formatter.format(sidea)));
                    degreeAlpha.setText(String.valueOf(formatter.format(degreealfa)));
                    degreeBeta.setText(String.valueOf(formatter.format(degreebeta)));

                    SharedPreferences.Editor hyptocnine = getSharedPreferences("hyptocnine", MODE_PRIVATE).edit();
                    hyptocnine.putFloat("hyptocninex", (float) hyptoc);
                    hyptocnine.apply();

                    SharedPreferences.Editor sidebnine = getSharedPreferences("sidebnine", MODE_PRIVATE).edit();
                    sidebnine.putFloat("sidebninex", (float) sideb);
                    sidebnine.apply();

                    SharedPreferences.Editor chose9 = getSharedPreferences("chose", MODE_PRIVATE).edit();
                    chose9.putFloat("chosex",i);
                    chose9.apply();

                } catch (NumberFormatException e){
                    sideb=0;hyptoc=0;
                }
        }else {
            // Reached when fewer or more than two inputs are filled, or when the two filled are
            // both angles; i, the preferences and the input fields stay as they were.
            Toast.makeText(trigonometrycalculator.this, "Lütfen sadece İki değer giriniz!", Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch, including the toast and parse failures, using the current
        // fields: 3, 4 and 5 give perimeter 12 and area 3*4/2=6. Before any case has parsed, the
        // fields are 0, so both show 0.
        perimeter = sidea+sideb+hyptoc;
        area = (sidea * sideb) / 2;
        mPerimeter.setText(String.valueOf(formatter.format(perimeter)));
        mArea.setText(String.valueOf(formatter.format(area)));
    }

    /**
     * Disables the three fields outside the first filled pair it finds, testing pairs in a fixed
     * order: A+B, A+C, A+alpha, A+beta, B+alpha, B+beta, B+C, C+alpha, C+beta. With A, C and alpha
     * all filled, A+C wins, so alpha is disabled though it holds text. Fewer than two filled
     * fields, or only the two angles, leave everything enabled.
     */
    private void checker(){
        if (Objects.requireNonNull(mSideA.getText()).toString().trim().length() != 0
                && Objects.requireNonNull(mSideB.getText()).toString().trim().length() !=0) {
            mHypotC.setEnabled(false);
            degreeAlpha.setEnabled(false);
            degreeBeta.setEnabled(false);
        } else if (mSideA.getText().toString().trim().length() !=0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length() !=0){
            mSideB.setEnabled(false);
            degreeAlpha.setEnabled(false);
            degreeBeta.setEnabled(false);
        } else if (mSideA.getText().toString().trim().length() !=0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length() !=0){
            mSideB.setEnabled(false);
            mHypotC.setEnabled(false);
            degreeBeta.setEnabled(false);
        }else if (mSideA.getText().toString().trim().length() !=0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length() !=0) {
            mSideB.setEnabled(false);
            degreeAlpha.setEnabled(false);
            mHypotC.setEnabled(false);
        }else if (Objects.requireNonNull(mSideB.getText()).toString().trim().length() !=0
                    && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length() !=0){
                mSideA.setEnabled(false);
                mHypotC.setEnabled(false);
                degreeBeta.setEnabled(false);
        }else if (mSideB.getText().toString().trim().length() !=0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length() !=0){
            mSideA.setEnabled(false);
            mHypotC.setEnabled(false);
            degreeAlpha.setEnabled(false);
        }else if (mSideB.getText().toString().trim().length()!=0
                && Objects.requireNonNull(mHypotC.getText()).toString().trim().length() !=0){
            mSideA.setEnabled(false);
            degreeAlpha.setEnabled(false);
            degreeBeta.setEnabled(false);
        }else if (Objects.requireNonNull(mHypotC.getText()).toString().trim().length() !=0
                && Objects.requireNonNull(degreeAlpha.getText()).toString().trim().length() !=0){
            mSideA.setEnabled(false);
            mSideB.setEnabled(false);
            degreeBeta.setEnabled(false);
        }else if (mHypotC.getText().toString().trim().length() !=0
                && Objects.requireNonNull(degreeBeta.getText()).toString().trim().length() !=0){
            mSideA.setEnabled(false);
            mSideB.setEnabled(false);
            degreeAlpha.setEnabled(false);
        }
    }

    //Languages
    private void loadLocale(){
        // Reads the language code saved under "My_Lang" in the "Settings" file, with "en" when
        // none is stored.
        SharedPreferences getDil=getSharedPreferences("Settings", MODE_PRIVATE);
        String dil=getDil.getString("My_Lang","en");
        Locale locale=new Locale(dil);
        // Locale.setDefault changes the process-wide default, which NumberFormat.getNumberInstance
        // in hesapla then uses for its decimal and grouping symbols.
        Locale.setDefault(locale);
        Configuration config=new Configuration();
        config.locale=locale;
        // Pushing the locale into the resource configuration before setContentView makes the
        // layout's strings load in the chosen language.
        getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Adds the items of menu_sub to the action bar; returning the superclass result, which for
        // Activity is true, lets the menu show.
        getMenuInflater().inflate(R.menu.menu_sub,menu);
        return super.onCreateOptionsMenu(menu);
    }

    //Menu select homepage
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Home and settings open their screens on top of this one; unlike the back callback, this
        // activity is not finished and stays on the back stack. The two ids are checked
        // independently, and the superclass result is always returned.
        if (item.getItemId()==R.id.item_home){
            Intent i=new Intent(this,MainPage.class);
            startActivity(i);
        }
        if (item.getItemId()==R.id.item_settings){
            Intent i=new Intent(this,Settings.class);
            startActivity(i);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adaptive banner width in dp is the display width in pixels divided by density, truncated to
     * an int: 1080 px at density 2.75 gives 392.7, so 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Called once from onCreate after the AdView is in the layout and has its unit id; the size is
     * set before loadAd, as AdView requires.
     */
    private void loadBanner(){
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        madView.setAdSize(adSize);
        // Start loading the ad in the background.
        madView.loadAd(adRequest);
    }

}
