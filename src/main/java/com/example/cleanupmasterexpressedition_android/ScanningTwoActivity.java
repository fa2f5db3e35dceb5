/*
 * Wraps the scan screen's delete in a reward video. The date stamp and the deletion run only
 * inside the callback passed to BFYAdMethod.
 */
package com.example.cleanupmasterexpressedition_android;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One-tap clean on the ad route: deleting first plays the reward video and stores "todey", so
 * the next clean that day takes the plain route.
 */
public class ScanningTwoActivity extends ScanningActivity {
    /**
     * Files looked at by the current scan, reset by Home before each one.
     */
    public static int scanCount;

    @Override
    public void deleteChecked() {
        BFYAdMethod.showRewardVideoAd(this, () -> {
            // Stores today as "yyyy-MM-dd", written before any file is deleted.
            PreferenceUtil.put("todey", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            ScanningTwoActivity.super.deleteChecked();
        });
    }
}
