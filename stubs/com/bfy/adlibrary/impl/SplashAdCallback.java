package com.bfy.adlibrary.impl;

/** Stand-in for the ad SDK's splash callback. */
public interface SplashAdCallback {
    void onClose();

    void onSkip();

    void onFail(String message);
}
