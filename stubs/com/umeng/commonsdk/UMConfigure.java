package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics service's setup (not served): calls are only logged. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("UMConfigure", "preInit " + channel);
    }

    /**
     * Only logs, unlike Umeng, whose init starts collecting and sending statistics.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        Log.i("UMConfigure", "process event " + enable);
    }
}
