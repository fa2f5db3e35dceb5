/*
 * Reports how much external storage is used, in MB.
 */
package com.example.cleanupmasterexpressedition_android.util;

import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

public class MainUtil {
    /**
     * Used space of external storage in MB with two decimals, e.g. "120.00".
     */
    public static String readSDCard() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // 2000 used blocks of 4096 bytes give 8,192,000 bytes, which is shown as "7.81".
        long used = (statFs.getBlockCountLong() - statFs.getAvailableBlocksLong()) * statFs.getBlockSizeLong();
        // Locale.US keeps the dot as separator, which CommonUtil.deldeteThree relies on when it
        // cuts the last three characters.
        return String.format(Locale.US, "%.2f", used / (1024f * 1024f));
    }
}
