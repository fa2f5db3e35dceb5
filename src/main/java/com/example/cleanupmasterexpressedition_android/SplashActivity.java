/*
 * Runs the launch screen: after a 200 ms delay it either shows the privacy notice or goes straight
 * to the splash ad, depending on the stored "version" preference. Accepting the notice stores
 * version 9. On a first run it then asks for storage and phone-state permissions and records the
 * phone-state result under "PhoneState" before starting the ad flow; rejecting the notice closes
 * the activity. The ad flow starts analytics only when "PhoneState" is true, then asks the
 * statistics SDK whether ads are blocked. It then either shows the splash ad in splash_container
 * or opens MainActivity after 1.5 s, and every path to MainActivity in this class goes through
 * openMainActivity.
 */
package com.example.cleanupmasterexpressedition_android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.example.cleanupmasterexpressedition_android.app.app;
import com.example.cleanupmasterexpressedition_android.base.BaseActivity;
import com.example.cleanupmasterexpressedition_android.util.CommonUtil;
import com.example.cleanupmasterexpressedition_android.util.DialogUtil;
import com.example.cleanupmasterexpressedition_android.util.NoticeUtil;
import com.example.cleanupmasterexpressedition_android.util.OnClickCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ylhg1.c8b9k.lpu.R;

import support.common.core.helper.ActivityTracker;
import support.common.core.helper.AppDetails;
import support.feature.splash.SplashAdHandler;
import support.ui.window.WindowUtil;

public class SplashActivity extends BaseActivity {
    /**
     * Filled by SplashActivity_ViewBinding; the splash ad is rendered into this container.
     */
    @BindView(R.id.splash_container)
    public FrameLayout splash_container;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        WindowUtil.setup(getWindow());
        //判断是否是第一次开启应用
        new Handler().postDelayed(() -> {
            // True for any stored value other than 9, including the default 0, so a fresh install
            // or one holding an earlier value such as 8 sees the notice; only 9 skips straight to
            // the ad flow.
            if (PreferenceUtil.getInt("version", 0) == 0 || PreferenceUtil.getInt("version", 0) != 9) {
                showPrivacyNotice();
            } else {
                loadSplashAd();
            }
        }, 200);
    }

    public final void showPrivacyNotice() {
        //弹窗需求
        NoticeUtil.showNoticeDialog(this, new OnClickCallBack() {
            @Override
            public void OnConfirm() {
                // Stored first, so later launches go straight to loadSplashAd even if the
                // permission step below is declined.
                PreferenceUtil.put("version", 9);
                //第一次进入应用，同意
                if (PreferenceUtil.getBoolean("isFirst_show", true)) {
                    DialogUtil.setPermission(SplashActivity.this, 0, new OnClickCallBack() {
                        @Override
                        public void OnConfirm() {
                            // Set before the request is made so the result for code 1315 can be
                            // handled; only the phone-state grant decides PhoneState, and the
                            // storage result is not checked.
                            permissionsLinsten = (requestCode, permissions, grantResults) -> {
                                if (requestCode == 1315) {
                                    boolean granted = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                                    BFYMethod.setPhoneState(granted);
                                    PreferenceUtil.put("PhoneState", granted);
                                    startAdFlow(SplashActivity.this);
                                }
                            };
                            //如果已经授权存储以及手机状态，则不会进入onRequestPermissionsResult
                            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                // Requests both permissions together under code 1315, the same
                                // code the listener above checks.
                                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1315);
                            } else {
                                // Both are already granted, so no result callback is expected;
                                // record the grant directly and continue.
                                PreferenceUtil.put("PhoneState", true);
                                startAdFlow(SplashActivity.this);
                            }
                        }

                        @Override
                        public void OnRejection() {
                            // The user declined the permission dialog: record no phone-state
                            // access and continue to the ads without requesting anything.
                            PreferenceUtil.put("PhoneState", false);
                            BFYMethod.setPhoneState(false);
                            startAdFlow(SplashActivity.this);
                        }
                    });
                } else {
                    startAdFlow(SplashActivity.this);
                }
            }

            @Override
            public void OnRejection() {
                // Declining closes the splash without storing version 9, so the notice appears
                // again on the next launch.
                finish();
            }

        });

    }

    /**
     * Static wrapper used by the callbacks to start the ad flow on the given activity.
     */
    public static void startAdFlow(SplashActivity splashActivity) {
        splashActivity.loadSplashAd();
    }

    /**
     * Static wrapper that sends the given activity on to MainActivity.
     */
    public static void enterMain(SplashActivity splashActivity) {
        splashActivity.openMainActivity();
    }

    //加载开屏广告
    public final void loadSplashAd() {
        //判断是否同意过手机状态权限，同意过，就上报
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            initUmeng();
        }
        // The first lambda receives an ad key and initialises the ad SDK with it; the second
        // receives whether ads are blocked, plus the platform and key used to show the splash.
        BFYMethod.splashReportStatistical(this, adKey -> BFYAdMethod.initAd(app.getInstance(),
                AppDetails.getAppName(), false, adKey, false), (isBlock, adPlatform, adaKey) -> {
                    Log.e("1312343", "onSuccess: " + isBlock);
                    Log.e("1312343", "onSuccess: " + Integer.parseInt(BFYConfig.getAppVersionCode()) + "/" + Integer.parseInt(BFYConfig.getUpdateVersion()));
                    // If ads are blocked or switched off, the ad is skipped and MainActivity opens
                    // after 1500 ms.
                    if (isBlock || !BFYMethod.isShowAdState()) {
                        new Handler().postDelayed(this::openMainActivity, 1500L);
                    } else {
                        // Shows the splash ad only when getGapCountTimeTwo returns false for the
                        // stored "ad_data" value (an empty string if nothing was ever stored);
                        // otherwise it waits 1500 ms and opens MainActivity.
                        if (!CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("ad_data", ""))) {
                            BFYAdMethod.showSplashAd(this, splash_container, adPlatform, adaKey, PreferenceUtil.getBoolean("isPro", false),
                                    BFYConfig.getOtherParamsForKey("splashAd", ""), new SplashAdHandler(this));
                        } else {
                            new Handler().postDelayed(this::openMainActivity, 1500L);
                        }
                    }
                }
        );
    }

    public void initUmeng() {
        // Initialises analytics for a phone device; reached from loadSplashAd only when PhoneState
        // was recorded as granted.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 页面数据采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    public final void openMainActivity() {
        // Returns without starting or finishing anything if MainActivity is already on top, so
        // repeated calls do not stack another MainActivity.
        if (ActivityTracker.getTopActivity() instanceof MainActivity) return;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
