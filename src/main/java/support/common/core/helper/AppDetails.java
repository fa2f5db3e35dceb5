package support.common.core.helper;

import com.example.cleanupmasterexpressedition_android.app.app;

public class AppDetails {
    /**
     * The app's label from its manifest.
     */
    public static String getAppName() {
        return app.getInstance().getApplicationInfo().loadLabel(app.getInstance().getPackageManager()).toString();
    }
}
