/*
 * Supplies the rows of the language spinner: each position pairs the drawable at images[i] with
 * the label at lang[i], and the label colour follows the stored night-mode flag read through
 * SharedPref. The row count comes from images alone, so lang must hold at least as many entries or
 * getView fails with an index error.
 */
package com.melvolix.trigonometrycalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class AdapterLang extends BaseAdapter {
    private final int[] images;
    private final LayoutInflater inflter;
    private final String[] lang;
    private final Context context;
    public AdapterLang(Context context, int[] images, String[] lang) {

        this.images = images;
        this.lang = lang;

        this.context = context;
        inflter = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Settings passes 26 flag drawables, so the spinner shows 26 rows.
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SharedPref sharedPref = new SharedPref(context);
        // A fresh row is inflated on every call and the passed view is not reused, so each row
        // reads the current theme flag anew.
        view = inflter.inflate(R.layout.my_row, null);
        TextView langducument = view.findViewById(R.id.langtxt);
        ImageView langIcon = view.findViewById(R.id.imglang);
        Glide.with(context).load(images[i]).centerCrop().into(langIcon);
        langducument.setText(lang[i]);
        // Night mode on gives lime green text; otherwise the colorBg colour is used.
        if (sharedPref.loadNightModeState()) {
            langducument.setTextColor(context.getResources().getColor(R.color.colorLimeGreen));
        } else {
            langducument.setTextColor(context.getResources().getColor(R.color.colorBg));
        }
        return view;
    }
}
