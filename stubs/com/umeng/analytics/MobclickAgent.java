package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics service (not served): events are only logged. */
public class MobclickAgent {
    public enum PageMode {AUTO}

    /**
     * Only logged here; Umeng records the event for upload.
     */
    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "page mode " + mode);
    }
}
