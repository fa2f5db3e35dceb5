/*
 * Hosts the Home screen. Its only setup beyond the layout is turning swipe-back off.
 */
package com.example.cleanupmasterexpressedition_android;

import android.os.Bundle;

import com.example.cleanupmasterexpressedition_android.base.BaseActivity;
import com.ylhg1.c8b9k.lpu.R;

/**
 * The main screen: its layout holds HomeFragment.
 */
public class MainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
    }
}
