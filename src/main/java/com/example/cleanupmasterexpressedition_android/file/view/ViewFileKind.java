/*
 * Builds its row in code at construction: a 96 by 96 pixel icon, a title that takes the remaining
 * width, and a size text sized to its content. setup then fills these for one group, taking icon
 * and title from the parallel ICONS and TITLES arrays.
 */
package com.example.cleanupmasterexpressedition_android.file.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ylhg1.c8b9k.lpu.R;

/**
 * A file group of the scan: icon, title and size. Kind 0 is empty files, 1 duplicate files, 2
 * big files.
 */
public class ViewFileKind extends LinearLayout {
    public static final int[] ICONS = {R.mipmap.icon_file_none, R.mipmap.icon_file_repeat, R.mipmap.icon_file_big};
    public static final int[] TITLES = {R.string.file_none, R.string.file_repeat, R.string.file_big};
    public ImageView iv_icon;
    public TextView tv_title;
    public TextView tv_size;

    public ViewFileKind(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        iv_icon = new ImageView(context);
        addView(iv_icon, new LayoutParams(96, 96));
        tv_title = new TextView(context);
        addView(tv_title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tv_size = new TextView(context);
        addView(tv_size);
    }

    public void setup(Context context, String sizeText, int kind) {
        // kind indexes both arrays, so it must be 0, 1 or 2; any other value throws
        // ArrayIndexOutOfBoundsException.
        iv_icon.setImageResource(ICONS[kind]);
        tv_title.setText(context.getString(TITLES[kind]));
        // sizeText is shown exactly as given; no size formatting happens here.
        tv_size.setText(sizeText);
    }
}
