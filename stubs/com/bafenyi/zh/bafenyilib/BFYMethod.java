package com.bafenyi.zh.bafenyilib;

import android.app.Activity;

/**
 * Stand-in for the maker's SDK switches and splash report (not served). Ads are on and review is
 * off, the unpaid state; only a test's own call to the setters changes them.
 */
public class BFYMethod {
    private static boolean showAdState = true;
    private static boolean reviewState = false;
    private static boolean phoneState;

    public interface AdKeyCallback {
        void onAdKey(String adKey);
    }

    public interface SplashResultCallback {
        void onResult(boolean isBlock, String adPlatform, String adaKey);
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    public static boolean isShowAdState() {
        return showAdState;
    }

    public static boolean isReviewState() {
        return reviewState;
    }

    public static void setShowAdState(boolean state) {
        showAdState = state;
    }

    public static void setReviewState(boolean state) {
        reviewState = state;
    }

    /** Hands a local ad key to the first callback, then reports that nothing is blocked. */
    public static void splashReportStatistical(Activity activity, AdKeyCallback adKeyCallback, SplashResultCallback resultCallback) {
        adKeyCallback.onAdKey(activity.getPackageName());
        resultCallback.onResult(false, "local", activity.getPackageName());
    }
}
