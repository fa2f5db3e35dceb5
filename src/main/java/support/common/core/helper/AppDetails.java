/*
 * Reads the application's display name through AppUtils.
 */
package support.common.core.helper;

import com.blankj.utilcode.util.AppUtils;

public class AppDetails {
    /**
     * The app's label from its manifest.
     */
    public static String getAppName() {
        return AppUtils.getAppName();
    }
}
