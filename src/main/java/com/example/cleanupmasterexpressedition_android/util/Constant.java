/*
 * Shares one static path list between the list screens and FileCleanupActivity;
 * FileActivity.finish replaces the whole list.
 */
package com.example.cleanupmasterexpressedition_android.util;

import java.util.ArrayList;

public class Constant {
    /**
     * Paths still listed when a list screen closes, read by FileCleanupActivity.onActivityResult.
     */
    public static ArrayList<String> photoList = new ArrayList<>();
}
