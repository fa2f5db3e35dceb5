package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallback;
import com.bfy.adlibrary.impl.SplashAdCallback;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): shows no real ad. The splash ad reports
 * itself closed, the banner is a plain "AD" placeholder and the reward video reports itself
 * watched.
 */
public class BFYAdMethod {
    public static void initAd(Context context, String appName, boolean isDebug, String adJson, boolean isPro) {
    }

    public static void showSplashAd(Activity activity, FrameLayout container, String adPlatform, String adKey,
                                    boolean isPro, String splashParams, SplashAdCallback callback) {
        callback.onClose();
    }

    public static void showBannerAd(Activity activity, boolean show, String adServer, String adJson,
                                    FrameLayout container, BannerAdCallback callback) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        callback.onShow();
    }

    public static void showRewardVideoAd(Activity activity, RewardVideoAdCallback callback) {
        callback.onRewardVideoWatched();
    }

    public static void onDestroy() {
    }
}
