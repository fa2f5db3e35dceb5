package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

/**
 * Stand-in for the maker's SDK configuration (not served). There is no update or remote-parameter
 * server: the update version is the app's own version code and every parameter is its default.
 */
public class BFYConfig {
    public static Application context;
    private static String versionCode;

    public static void init(String appName, String applicationId, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application application) {
        context = application;
        BFYConfig.versionCode = versionCode;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    public static String getUpdateVersion() {
        return versionCode;
    }

    public static String getOtherParamsForKey(String key, String defValue) {
        return defValue;
    }

    /** No ad server: the ad stand-in needs none. */
    public static String getAdServer() {
        return "";
    }
}
