/*
 * Keeps the splash screen it was built for and hands it to SplashActivity.enterMain from each
 * callback, so all three endings of the ad share one exit.
 */
package support.feature.splash;

import com.bfy.adlibrary.impl.SplashAdCallback;
import com.example.cleanupmasterexpressedition_android.SplashActivity;

/**
 * The splash-ad callback: when the ad closes, is skipped or fails, the app goes on to main.
 */
public class SplashAdHandler implements SplashAdCallback {
    public final SplashActivity activity;

    public SplashAdHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        SplashActivity.enterMain(activity);
    }

    @Override
    public void onSkip() {
        SplashActivity.enterMain(activity);
    }

    @Override
    public void onFail(String message) {
        // The message is not read; a failed ad leads to the same place as a closed one.
        SplashActivity.enterMain(activity);
    }
}
