package com.lky.toucheffectsmodule.factory;

import android.app.Activity;

/** Stand-in for the touch-effects library's per-activity hook (not served): no effects. */
public class TouchEffectsFactory {
    public static void initTouchEffects(Activity activity) {
    }
}
