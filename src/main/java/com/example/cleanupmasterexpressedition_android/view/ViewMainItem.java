/*
 * Builds its contents only when setup is called: a padded row with icon, title, hot tag and lock,
 * plus an optional divider below. Until setup runs the fields are null, so setLockVisibility and
 * setLock must come after it.
 */
package com.example.cleanupmasterexpressedition_android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ylhg1.c8b9k.lpu.R;

/**
 * A Home menu item: icon, title, an optional "hot" tag, a lock icon (hidden until shown) and an
 * optional divider underneath.
 */
public class ViewMainItem extends LinearLayout {
    public ImageView iv_icon;
    public TextView tv_title;
    public TextView tv_hot;
    public ImageView iv_lock;

    public ViewMainItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setup(Context context, int iconRes, int titleRes, boolean hot, boolean line, int index) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // This is 12 dp in pixels. It sets the row padding and, doubled, the 24 dp squares of the
        // icon and lock; at density 2 that is 24 px padding and 48 px icons.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        iv_icon = new ImageView(context);
        iv_icon.setImageResource(iconRes);
        row.addView(iv_icon, new LayoutParams(padding * 2, padding * 2));
        tv_title = new TextView(context);
        tv_title.setText(titleRes);
        tv_title.setPadding(padding, 0, padding, 0);
        // Zero width with weight 1 gives the title all the space left after the icon, tag and
        // lock.
        row.addView(tv_title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        tv_hot = new TextView(context);
        tv_hot.setText(R.string.hot);
        tv_hot.setTextColor(Color.WHITE);
        tv_hot.setBackgroundColor(Color.RED);
        // GONE rather than INVISIBLE, so a hidden tag takes no room.
        tv_hot.setVisibility(hot ? VISIBLE : GONE);
        row.addView(tv_hot);
        iv_lock = new ImageView(context);
        iv_lock.setImageResource(R.mipmap.icon_lock);
        // Starts hidden in every item; only setLockVisibility shows it.
        iv_lock.setVisibility(GONE);
        row.addView(iv_lock, new LayoutParams(padding * 2, padding * 2));
        addView(row);
        if (line) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.LTGRAY);
            // The divider is one pixel high and full width, and it lands below the row because the
            // item is vertical.
            addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setLockVisibility(boolean visible) {
        iv_lock.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLock(int resId) {
        iv_lock.setImageResource(resId);
    }
}
