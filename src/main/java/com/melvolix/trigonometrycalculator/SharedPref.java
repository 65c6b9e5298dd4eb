/*
 * Wraps the private "filename" preferences to store and read the night-mode flag under the key
 * "Themes"; an absent key reads as false, which selects the light theme.
 */
package com.melvolix.trigonometrycalculator;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    private final SharedPreferences mySharedPref;
    public SharedPref(Context context){
        mySharedPref = context.getSharedPreferences("filename",Context.MODE_PRIVATE);
    }
    void setNightModeState(Boolean state){
        SharedPreferences.Editor editor = mySharedPref.edit();
        editor.putBoolean("Themes",state);
        editor.apply();
    }
    public Boolean loadNightModeState(){
        return mySharedPref.getBoolean("Themes", false);
    }
}
