package com.tencent.bugly.crashreport;

import android.content.Context;

/** Stand-in for the crash-report service, whose servers are out of reach: reports nothing. */
public class CrashReport {
    /**
     * Does nothing here, unlike Bugly, which starts catching and reporting crashes.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
