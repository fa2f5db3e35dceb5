/*
 * A ProgressDialog with a fixed message that back presses and outside taps cannot close; only code
 * can dismiss it.
 */
package com.example.cleanupmasterexpressedition_android.util;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog extends ProgressDialog {
    public WaitDialog(Context context, String text) {
        super(context);
        setMessage(text);
        setCancelable(false);
    }
}
