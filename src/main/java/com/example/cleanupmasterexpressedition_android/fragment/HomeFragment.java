/*
 * Runs the app's home screen: it sets up five cleaning menu rows, a banner ad, a wave animation
 * and a label with the junk total, and sends each tap through a storage-permission check before
 * opening the matching screen. A 24-hour "pro" period unlocked by an ad is tracked as a countdown.
 * recordAdTime saves the ad time and asks for a server timestamp, the reply reaches the handler as
 * message 17, and the handler works out remainingSeconds and starts a Timer that posts message 20
 * every second. The static remainingSeconds is shared by the handler, the Timer thread and
 * openVideo. Permission results come back through a listener on the host BaseActivity, keyed by
 * request codes 51 to 56.
 */
package com.example.cleanupmasterexpressedition_android.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.BannerAdCallback;
import com.example.cleanupmasterexpressedition_android.ScanningActivity;
import com.example.cleanupmasterexpressedition_android.ScanningTwoActivity;
import com.example.cleanupmasterexpressedition_android.base.BaseActivity;
import com.example.cleanupmasterexpressedition_android.file.FileCleanupActivity;
import com.example.cleanupmasterexpressedition_android.qq.QQActivity;
import com.example.cleanupmasterexpressedition_android.software.SoftwareActivity;
import com.example.cleanupmasterexpressedition_android.util.CommonUtil;
import com.example.cleanupmasterexpressedition_android.util.DialogUtil;
import com.example.cleanupmasterexpressedition_android.util.MainUtil;
import com.example.cleanupmasterexpressedition_android.util.OnClickCallBack;
import com.example.cleanupmasterexpressedition_android.video.VideoActivity;
import com.example.cleanupmasterexpressedition_android.view.DoubleWaveView;
import com.example.cleanupmasterexpressedition_android.view.LightningView;
import com.example.cleanupmasterexpressedition_android.view.ViewMainItem;
import com.example.cleanupmasterexpressedition_android.weixin.WeixinActivity;
import com.ylhg1.c8b9k.lpu.R;

import common.app.base.fragment.BaseFragment;
import common.utils.ui.toast.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.lv_light)
    public LightningView lv_light;

    @BindView(R.id.tv_pro)
    public TextView tv_pro;

    @BindView(R.id.rtl_pro)
    public RelativeLayout rtl_pro;

    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;

    @BindView(R.id.flt_wave)
    public FrameLayout flt_wave;

    @BindView(R.id.tv_main_rubbish)
    public TextView tv_main_rubbish;

    @BindView(R.id.view_weixin)
    public ViewMainItem view_weixin;

    @BindView(R.id.view_qq)
    public ViewMainItem view_qq;

    @BindView(R.id.view_video)
    public ViewMainItem view_video;

    @BindView(R.id.view_file)
    public ViewMainItem view_file;

    @BindView(R.id.view_software)
    public ViewMainItem view_software;

    @BindView(R.id.tv_timer)
    public TextView tv_timer;

    /**
     * Case 17 replaces this Timer after cancelling it, because a cancelled java.util.Timer cannot
     * schedule tasks again.
     */
    public Timer timer = new Timer();
    /**
     * Parallel to titleResIds: index 0 to 4 is WeChat, QQ, video, file, software, and
     * initMenuItems reads the same index from both arrays.
     */
    public int[] iconResIds = new int[]{R.mipmap.icon_weixin, R.mipmap.icon_qq, R.mipmap.icon_video, R.mipmap.icon_file, R.mipmap.icon_software};
    public int[] titleResIds = new int[]{R.string.clean_weixin, R.string.clean_qq, R.string.clean_video, R.string.clean_file_main, R.string.software_manager};
    /**
     * Set in recordAdTime to the moment the ad time is recorded.
     */
    public static Date adShownDate;
    /**
     * A value of -1, or anything outside 0..86400, means no pro period is running. It is volatile
     * because the Timer thread decrements it while the main thread reads it.
     */
    public static volatile long remainingSeconds;
    public Handler handler;
    public TimerTask countdownTask;

    @BindView(R.id.iv_tips)
    public ImageView iv_tips;

    @BindView(R.id.flt_main)
    public FrameLayout flt_main;

    @BindView(R.id.banner_container_chuanshanjia)
    public FrameLayout banner_container_chuanshanjia;

    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;

    @BindView(R.id.iv_ad_close)
    public ImageView iv_ad_close;

    /**
     * Formats today's date so startScanning can compare it with the "todey" preference.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Minute-precision stamp saved as "ad_data", which CommonUtil.getGapCountTimeTwo later reads.
     */
    public SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
    public BannerAdCallback adCallback;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with no active period, so openVideo and the pro strip act as locked until a
        // timestamp reply restores the countdown.
        remainingSeconds = -1;
        //菜单
        initMenuItems();
        //点击事件
        setClickListeners();
        //Handler
        initHandlers();

        // Shows or hides the close button together with the banner container, so the two always
        // share one visibility.
        adCallback = new BannerAdCallback() {
            @Override
            public void onShow() {
                iv_ad_close.setVisibility(View.VISIBLE);
                banner_container_chuanshanjia.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                iv_ad_close.setVisibility(View.GONE);
                banner_container_chuanshanjia.setVisibility(View.GONE);
            }
        };

        // With ads off or in review state, the pro strip is hidden and no timestamp is requested.
        // Otherwise the reply to the request restores any countdown from the stored "time".
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            rtl_pro.setVisibility(View.GONE);
        } else {
            requestTimeStamp();
        }

        //显示广告
        showBannerAd();

        // addWaveView sizes the wave from flt_wave's measured width and height, so it runs after a
        // short delay instead of during initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addWaveView();
            }
        }, 200);

        // Event message 2 hides both the banner and the pro strip.
        createEventBus(messageEvent -> {
            if (messageEvent.getMessage() == 2) {
                banner_container_chuanshanjia.setVisibility(View.GONE);
                rtl_pro.setVisibility(View.GONE);
            }
        });
        // Installs the result listener on the activity so granted permissions resume the action
        // the user tapped.
        setPermissionListener();
    }

    public DoubleWaveView waveView;

    /**
     * 添加水波动画
     */
    public final void addWaveView() {
        // The delayed runnable may fire after the fragment is detached, and requireActivity would
        // then throw.
        if (!isAdded()) return;
        int height = flt_wave.getHeight();
        int width = flt_wave.getWidth();
        waveView = new DoubleWaveView(requireActivity(), width, height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        flt_wave.addView(waveView, params);
        waveView.startWave();
    }

    /**
     * 初始化菜单
     */
    public final void initMenuItems() {
        // The last argument matches the array index. The two booleans differ per row exactly as
        // written.
        view_weixin.setup(requireActivity(), iconResIds[0], titleResIds[0], true, false, 0);
        view_qq.setup(requireActivity(), iconResIds[1], titleResIds[1], false, false, 1);
        view_video.setup(requireActivity(), iconResIds[2], titleResIds[2], false, true, 2);
        view_file.setup(requireActivity(), iconResIds[3], titleResIds[3], false, true, 3);
        view_software.setup(requireActivity(), iconResIds[4], titleResIds[4], false, true, 4);
        // The video row shows a lock only while ads are active outside review state, which matches
        // the gate in openVideo.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            view_video.setLockVisibility(false);
        } else {
            view_video.setLockVisibility(true);
        }

    }

    /**
     * 请求时间戳
     */
    public final void requestTimeStamp() {
        // Both branches format the date the same way as the "time" preference written by
        // recordAdTime, so the two strings can be compared. If the request fails, the device clock
        // is used instead.
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean success, String date) {
                String data;
                if (success) {
                    Date d = CommonUtil.StringToDate(date);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    data = format.format(d);
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    data = format.format(new Date());
                }

                // Passes the date to the handler as message 17 under key "date", and the handler
                // does all of the UI work.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("date", data);
                message.setData(bundle);
                message.what = 17;
                handler.sendMessage(message);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public final void initHandlers() {
        // A Handler built without a Looper binds to the current thread. initHandlers runs from
        // initData and onResume, so the handler binds to the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Drops messages once the fragment is detached, because getString and the bound
                // views need it attached.
                if (!isAdded()) return;
                switch (msg.what) {
                    case 17:
                        // 根据当前时间计算剩余时长，并开始倒计时
                        String date = msg.getData().getString("date");
                        // The count is reset first, so an empty "time" (no ad ever recorded)
                        // leaves it at -1 and the screen stays locked.
                        remainingSeconds = -1;
                        String time = PreferenceUtil.getString("time", "");
                        if (time.equals("")) return;
                        // The remaining time is 86400 minus CommonUtil.getDistanceTimemin(stored
                        // time, reply date). For example, a distance of 9000 gives 77400, which
                        // the Timer then lowers by one each second.
                        setRemainingSeconds(3600 * 24 - CommonUtil.getDistanceTimemin(PreferenceUtil.getString("time", ""), date));
                        // Only a value from 0 to 86400 counts as a running period. A negative
                        // result means it has expired, and anything larger leaves the screen
                        // unchanged.
                        if (remainingSeconds >= 0 && remainingSeconds <= 24 * 3600) {
                            rtl_pro.setVisibility(View.GONE);
                            view_video.setLock(R.mipmap.icon_not_lock);
                            tv_pro.setText(getString(R.string.pro_timer));
                            tv_timer.setText(CommonUtil.intTurnTime(getRemainingSeconds()) + "后到期");
                            tv_timer.setVisibility(View.VISIBLE);

                            // Cancelling the old Timer before starting a new one keeps two tasks
                            // from lowering the same count twice per tick.
                            timer.cancel();
                            timer = new Timer();
                            // A TimerTask can be scheduled only once. The task from initHandlers
                            // is used first; the field is cleared once it is scheduled, so a later
                            // reply (after another ad) builds a fresh one here.
                            if (countdownTask == null) {
                                countdownTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        decrementRemainingSeconds();
                                        Message message = new Message();
                                        message.what = 20;
                                        handler.sendMessage(message);
                                    }
                                };
                            }
                            // The first tick comes one second after scheduling and then every
                            // second, and each tick posts message 20.
                            timer.schedule(countdownTask, 1000, 1000);
                            countdownTask = null;
                        }
                        break;
                    case 20:
                        // 倒计时每秒刷新
                        tv_timer.setText(CommonUtil.intTurnTime(getRemainingSeconds()) + "后到期");
                        // Once the count drops below zero, the locked state returns. The pro strip
                        // reappears only while ads are active outside review and
                        // getGapCountTimeTwo on "ad_data" is false.
                        if (getRemainingSeconds() < 0) {
                            timer.cancel();
                            tv_pro.setText(getString(R.string.pro_tpis));
                            view_video.setLock(R.mipmap.icon_lock);

                            tv_timer.setVisibility(View.GONE);

                            if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
                                if (!CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("ad_data", ""))) {
                                    rtl_pro.setVisibility(View.VISIBLE);
                                }else{
                                    rtl_pro.setVisibility(View.GONE);
                                }
                            } else {
                                rtl_pro.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }
        };
        // Prepared here for the first scheduling in case 17. Because onResume calls initHandlers
        // again, each resume also replaces handler and this task.
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                decrementRemainingSeconds();
                Message message = new Message();
                message.what = 20;
                handler.sendMessage(message);
            }
        };
        // The junk label shows the SD-card figure from MainUtil.readSDCard, passed through
        // CommonUtil.deldeteThree and parsed as an int, minus the stored "clean_size" (default 0).
        tv_main_rubbish.setText(String.valueOf(Integer.valueOf(CommonUtil.deldeteThree(MainUtil.readSDCard())) - PreferenceUtil.getInt("clean_size", 0)));
    }

    /**
     * Synchronized on the class, so a set from the main thread cannot interleave with the Timer
     * thread's decrement. It returns the value it was given.
     */
    public static synchronized long setRemainingSeconds(long remainingSecond) {
        remainingSeconds = remainingSecond;
        return  remainingSecond;
    }

    public static long getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Returns the value before the decrement: a count of 5 returns 5 and leaves 4.
     */
    public static synchronized long decrementRemainingSeconds() {
        return remainingSeconds--;
    }

    public static long peekRemainingSeconds() {
        return remainingSeconds;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running tasks read the handler field at every tick, so after this rebuild they post to
        // the new handler. The junk label is also recomputed on each resume.
        initHandlers();
    }

    /**
     * requestCode为请求码
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the usage-access settings screen opened by checkUsageAccess,
        // so the app op is checked again when the user returns.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 验证是否许可权限
         */
        if (requestCode == 1) {
            AppOpsManager appOps = (AppOpsManager) requireActivity().getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), requireActivity().getPackageName());
            // Only MODE_ALLOWED counts as granted, and any other mode shows the toast instead.
            boolean granted = mode == AppOpsManager.MODE_ALLOWED;
            if (granted) {
                startActivity(new Intent(requireActivity(), SoftwareActivity.class));
            } else {
                Toast.makeText(requireActivity(), "请开启该权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void setClickListeners() {
        // All listed views share one listener that branches on the view id.
        bindClickListeners(new int[]{
                R.id.iv_ad_close,
                R.id.rtl_pro,
                R.id.view_weixin, R.id.view_qq, R.id.view_video, R.id.view_file, R.id.view_software, R.id.tv_pro, R.id.tv_cleanup
        }, new OnViewClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeated taps.
                if (isFastClick()) return;
                switch (view.getId()) {
                    case R.id.iv_ad_close:
                        // Saving false makes showBannerAd skip the banner on later screen
                        // creations as well.
                        PreferenceUtil.put("is_show_home_ad", false);
                        iv_ad_close.setVisibility(View.GONE);
                        banner_container_chuanshanjia.setVisibility(View.GONE);
                        break;
                    case R.id.tv_cleanup:


                        // Each feature passes its own request code (51 to 56), so the activity
                        // listener can resume that feature after the grant.
                        if (!checkPermissions(56)) {
                            return;
                        }
                        startScanning();
                        break;
                    case R.id.view_weixin:
                        if (!checkPermissions(51)) {
                            return;
                        }
                        reportEvent("011_.2.0.0_function2");
                        startActivity(new Intent(requireActivity(), WeixinActivity.class));
                        break;
                    case R.id.view_qq:
                        if (!checkPermissions(52)) {
                            return;
                        }
                        reportEvent("017_.2.0.0_function8");
                        startActivity(new Intent(requireActivity(), QQActivity.class));
                        break;
                    case R.id.view_video:
                        // The flag is false when the video row is tapped and true from the pro
                        // strip. It is saved before the permission check, so it stays set even if
                        // the check fails.
                        PreferenceUtil.put("video_from_title", false);
                        if (!checkPermissions(53)) {
                            return;
                        }
                        openVideo();
                        break;
                    case R.id.rtl_pro:
                    case R.id.tv_pro:
                        // A positive count means a period is already running, so only a toast is
                        // shown.
                        if (getRemainingSeconds() > 0) {
                            ToastHelper.show("当前已是VIP！");
                            return;
                        }
                        PreferenceUtil.put("video_from_title", true);
                        openVideo();
                        break;

                    case R.id.view_file:
                        reportEvent("022_.2.0.0_function13");
                        if (!checkPermissions(54)) {
                            return;
                        }
                        startActivity(new Intent(requireActivity(), FileCleanupActivity.class));
                        break;
                    case R.id.view_software:
                        if (!checkPermissions(55)) {
                            return;
                        }
                        reportEvent("027_.2.0.0_function18");
                        checkUsageAccess();
                        break;
                }
            }
        });
    }

    /**
     * 检测权限状态
     *
     * @param requestCode requestCode
     * @return true 表示已允许权限
     */
    public final boolean checkPermissions(final int requestCode) {
        boolean isGranted = true;
        // The loop stops at the first permission not granted, shows the dialog, and returns false.
        // If the user confirms, all three permissions are requested under the caller's code. With
        // every permission granted it returns true.
        for (String permission : permissions) {
            isGranted &= ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                setPermissionListener();
                DialogUtil.setPermission((BaseActivity) requireActivity(), requestCode, new OnClickCallBack() {
                    @Override
                    public void OnConfirm() {
                        ActivityCompat.requestPermissions(requireActivity()
                                , permissions, requestCode);
                    }

                    @Override
                    public void OnRejection() {

                    }
                });
                return false;
            }
        }
        return true;
    }

    /**
     * 首页功能所需权限
     */
    public String[] permissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 开启视频页面
     */
    public final void openVideo() {
        // With ads active outside review, the video screen needs a running period (0 to 86400) and
        // otherwise shows the start-task dialog. With ads off it always opens.
        if (BFYMethod.isShowAdState() && !BFYMethod.isReviewState()) {
            if (remainingSeconds < 0 || remainingSeconds > 24 * 3600) {
                DialogUtil.showStartTaskFirst(requireActivity());
            } else {
                reportEvent("112");
                startActivity(new Intent(requireActivity(), VideoActivity.class));
            }
        } else {
            reportEvent("112");
            startActivity(new Intent(requireActivity(), VideoActivity.class));
        }
    }


    /**
     * 检测使用情况访问权限
     *
     * @return true 表示已允许权限
     */
    public final boolean checkUsageAccess() {
        // Below KitKat it returns true without opening anything. Otherwise a missing grant leads,
        // through a dialog, to the usage-access settings under request code 1, which
        // onActivityResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) requireActivity().getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), requireActivity().getPackageName());
            if (mode == AppOpsManager.MODE_ALLOWED) {
                startActivity(new Intent(requireActivity(), SoftwareActivity.class));
                return true;
            } else {
                DialogUtil.setPermission((BaseActivity) requireActivity(), 3, new OnClickCallBack() {
                    @Override
                    public void OnConfirm() {
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void OnRejection() {

                    }
                });
                return false;
            }
        }
        return true;
    }

    /**
     * 开始扫描
     */
    public final void startScanning() {
        PreferenceUtil.put("isInScanning", true);
        PreferenceUtil.put("first_into_scan", true);
        reportEvent("010_.2.0.0_function1");
        // The ad-gated scan runs only when all four hold: ads active, not in review,
        // getGapCountTimeTwo on "ad_data" is false, and "todey" is not today's date. If "todey"
        // already equals today, the plain scan is used.
        boolean showAdScan = BFYMethod.isShowAdState() && !BFYMethod.isReviewState() && !CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("ad_data", "")) && !PreferenceUtil.getString("todey", "").equals(dayFormat.format(new Date()));
        if (showAdScan) {
            PreferenceUtil.put("clean_all", false);
            // scanCount is reset in both branches before either scanning screen starts.
            ScanningTwoActivity.scanCount = 0;
            startActivity(new Intent(requireActivity(), ScanningTwoActivity.class));
        } else {
            ScanningTwoActivity.scanCount = 0;
            startScanningActivity();
        }
    }


    /**
     * Records the ad time in two forms: minute precision for "ad_data" and second precision for
     * "time". The timestamp request then starts the countdown through message 17, and because the
     * stored time is about now, the count starts near 86400.
     */
    public void recordAdTime() {
        if (!isAdded()) return;
        PreferenceUtil.put("ad_data", minuteFormat.format(new Date()));
        adShownDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        PreferenceUtil.put("time", format.format(adShownDate));

        requestTimeStamp();

        DialogUtil.set_adv((BaseActivity) requireActivity(), true);
    }

    public void showBannerAd() {
        // The banner is hidden when ads are off, in review state, or closed by the user earlier.
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState() || !PreferenceUtil.getBoolean("is_show_home_ad", true)) {
            banner_container_chuanshanjia.setVisibility(View.GONE);
            return;
        }

        // When getGapCountTimeTwo is true, no ad is requested and the container's visibility is
        // left as it is.
        if (CommonUtil.getGapCountTimeTwo(PreferenceUtil.getString("ad_data", ""))) {
            return;
        }

        // The ad callback shows or hides the container and the close button as the ad appears or
        // goes away.
        BFYAdMethod.showBannerAd(requireActivity(),
                true, BFYConfig.getAdServer(), CommonUtil.getAdJson(),
                banner_container_chuanshanjia,
                adCallback);

    }

    public final void setPermissionListener() {
        BaseActivity activity = (BaseActivity) requireActivity();
        // Replaces any earlier listener on the activity. Only the first grant result is checked.
        // Codes 51 to 55 resume their own feature, and 56 or any other code starts a scan. A
        // denial shows the storage-permission toast.
        activity.permissionsLinsten = (requestCode, permissions, grantResults) -> {
            if (grantResults.length != 0 && grantResults != null && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 51) {
                    reportEvent("011_.2.0.0_function2");
                    startActivity(new Intent(requireActivity(), WeixinActivity.class));
                } else if (requestCode == 52) {
                    reportEvent("017_.2.0.0_function8");
                    startActivity(new Intent(requireActivity(), QQActivity.class));
                } else if (requestCode == 53) {
                    openVideo();
                } else if (requestCode == 54) {
                    startActivity(new Intent(requireActivity(), FileCleanupActivity.class));
                } else if (requestCode == 55) {
                    reportEvent("027_.2.0.0_function18");
                    checkUsageAccess();
                } else {
                    startScanning();
                }
            } else {
                ToastHelper.show("扫描文件需要存储权限！");
            }
        };
    }


    public final void startScanningActivity() {
        // "clean_all" is true for this direct scan and false in startScanning's ad-gated branch.
        PreferenceUtil.put("clean_all", true);
        startActivity(new Intent(requireActivity(), ScanningActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops the countdown thread. The static count keeps its last value
        // until the next initData resets it to -1.
        timer.cancel();
        BFYAdMethod.onDestroy();
    }
}
