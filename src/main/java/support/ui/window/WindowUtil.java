/*
 * Hides the status bar on a given window.
 */
package support.ui.window;

import android.view.Window;
import android.view.WindowManager;

public class WindowUtil {
    /**
     * Full screen: no status bar over the splash.
     */
    public static void setup(Window window) {
        // Passing the flag as the mask too changes only that bit and leaves the window's other
        // flags alone.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
