/*
 * Sets up process-wide services before any activity starts. The static block gives every view a
 * scale touch effect and list items none. onCreate then stores the instance, registers the
 * activity tracker, and starts the shared utilities, the base config, crash reporting, analytics
 * pre-init and ads, in that order.
 */
package com.example.cleanupmasterexpressedition_android.app;

import android.app.Application;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.example.cleanupmasterexpressedition_android.util.CommonUtil;
import com.lky.toucheffectsmodule.TouchEffectsManager;
import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import support.common.core.helper.ActivityTracker;

public class app extends Application {
    static {
        TouchEffectsManager.build(TouchEffectsWholeType.SCALE)
                .addViewType("ALL")
                .setListWholeType(TouchEffectsWholeType.NONE);
    };

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    public static app instance;

    public static boolean initialized;
    public static app getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before the SDKs below start, so activities opened from then on are seen by
        // the tracker.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // utilcodex's manifest provider does this in a merged Android build; Maven merges no
        // manifests.
        Utils.init(this);
        // Runs after Utils.init, because the AppUtils lookups for name, package and version read
        // from the application that Utils.init registers.
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                AppUtils.getAppVersionName(), AppUtils.getAppVersionCode() + "", "huawei", this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "huawei");
        //初始化广告
        BFYAdMethod.initAd(getInstance(), AppUtils.getAppName() + "_android", true, CommonUtil.getLocationAdJson(), false);
    }
}
