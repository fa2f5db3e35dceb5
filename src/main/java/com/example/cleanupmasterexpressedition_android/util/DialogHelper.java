/*
 * Creates a WaitDialog with the given message; the caller must show it and dismiss it.
 */
package com.example.cleanupmasterexpressedition_android.util;

import android.app.Activity;

public class DialogHelper {
    public static WaitDialog getWaitDialog(Activity activity, String text) {
        return new WaitDialog(activity, text);
    }
}
