/*
 * Shows a short toast through the application instance, so callers need no activity at hand.
 */
package common.utils.ui.toast;

import android.widget.Toast;

import com.example.cleanupmasterexpressedition_android.app.app;

public class ToastHelper {
    public static void show(String text) {
        Toast.makeText(app.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
