/*
 * Static helpers for byte sizes as text, hidden-name checks, time parsing and formatting, and the
 * ad configuration string. The size helpers share one loop that climbs from B to GB in steps of
 * 1024. The time helpers parse fixed SimpleDateFormat patterns and turn failures into false or
 * null.
 */
package com.example.cleanupmasterexpressedition_android.util;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {
    public static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * Bytes as text with the largest unit that keeps the number at least 1: 1536 gives "1.5KB".
     */
    public static String turnSize(float size) {
        return turnSize(size, 0);
    }

    /**
     * Like turnSize, but never below KB: 512 bytes gives "0.5KB".
     */
    public static String turnSizeKB(float size) {
        return turnSize(size / 1024, 1);
    }

    public static String turnSize(float size, int unit) {
        // Stops at GB, so 5 TB shows "5120.0GB". Values under 1024 keep their starting unit.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size = size / 1024;
            unit++;
        }
        // DecimalFormat uses the default locale's separator, so some locales show "1,5KB".
        return new DecimalFormat("0.0").format(size) + UNITS[unit];
    }

    /**
     * The scan label shows every path except hidden entries (names starting with a dot).
     */
    public static boolean pathsiza(String path) {
        // Only the last name is checked, so "/a/.b/c" counts as shown.
        return !new File(path).getName().startsWith(".");
    }

    /**
     * True while adData, written as "yyyy.MM.dd.HH.mm", is less than 24 hours old. An empty or
     * unreadable value gives false.
     */
    public static boolean getGapCountTimeTwo(String adData) {
        try {
            long age = System.currentTimeMillis() - new SimpleDateFormat("yyyy.MM.dd.HH.mm").parse(adData).getTime();
            // The limit is 86,400,000 ms. A time in the future gives a negative age and so also
            // returns true.
            return age < 24 * 3600 * 1000L;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The ad configuration kept in the app: none of its own.
     */
    public static String getLocationAdJson() {
        return "{}";
    }

    /**
     * The remote ad configuration, or the local one when none is given.
     */
    public static String getAdJson() {
        // Uses the local "{}" when no "ad_json" parameter is available.
        return BFYConfig.getOtherParamsForKey("ad_json", getLocationAdJson());
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss"; null when the text is not in that form.
     */
    public static Date StringToDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Seconds from one "yyyy-MM-dd HH:mm:ss" time to the other, negative when "to" is earlier.
     */
    public static long getDistanceTimemin(String from, String to) {
        // Two times one hour and five seconds apart give 3605.
        return (StringToDate(to).getTime() - StringToDate(from).getTime()) / 1000;
    }

    /**
     * Seconds as "HH:mm:ss": 3725 gives "01:02:05".
     */
    public static String intTurnTime(long seconds) {
        // Hours are not capped at 24, so 90000 seconds gives "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The text less its last three characters: "120.00" gives "120".
     */
    public static String deldeteThree(String text) {
        // Needs at least three characters. Applied to the two-decimal output of
        // MainUtil.readSDCard, it drops the dot and both decimals without rounding, so "120.99"
        // gives "120".
        return text.substring(0, text.length() - 3);
    }
}
