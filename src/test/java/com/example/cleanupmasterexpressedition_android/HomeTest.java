/*
 * Checks the Home tab inside MainActivity: the five menu items, the storage figure, the permission
 * and usage-access gates, the ad-unlocked video entry with its countdown, the banner placeholder
 * and the two routes of one-tap clean. Each test starts from Ui.reset() with storage granted and
 * opens a fresh MainActivity through open(). It then taps views on HomeFragment and checks what
 * MainActivity starts, which toast shows or how views change.
 */
package com.example.cleanupmasterexpressedition_android;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.example.cleanupmasterexpressedition_android.Ui.answer;
import static com.example.cleanupmasterexpressedition_android.Ui.app;
import static com.example.cleanupmasterexpressedition_android.Ui.idle;
import static com.example.cleanupmasterexpressedition_android.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.example.cleanupmasterexpressedition_android.fragment.HomeFragment;
import com.example.cleanupmasterexpressedition_android.software.SoftwareActivity;
import com.example.cleanupmasterexpressedition_android.video.VideoActivity;
import com.example.cleanupmasterexpressedition_android.view.ViewMainItem;
import com.example.cleanupmasterexpressedition_android.weixin.WeixinActivity;
import com.ylhg1.c8b9k.lpu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        Ui.reset();
        Ui.grant(Ui.STORAGE);
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The cast assumes fragment_home holds a HomeFragment.
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        idle(300);
    }

    private String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Implicit intents such as the usage-access settings one have no component, so their
        // action is returned instead.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void menuShowsItsItemsAndLocksVideoOnlyWhileAdsGateIt() {
        open();
        ViewMainItem[] items = {home.view_weixin, home.view_qq, home.view_video, home.view_file, home.view_software};
        // Items, titles and icons share one order: weixin, qq, video, file, software; only index
        // 2, the video item, shows its lock.
        for (int i = 0; i < items.length; i++) {
            assertEquals(main.getString(home.titleResIds[i]), items[i].tv_title.getText().toString());
            assertEquals(home.iconResIds[i], Ui.icon(items[i].iv_icon));
            assertEquals(i == 2 ? VISIBLE : GONE, items[i].iv_lock.getVisibility());
        }
        // In review state the video lock is hidden as well, checked on a newly opened screen.
        BFYMethod.setReviewState(true);
        open();
        assertEquals(GONE, home.view_video.iv_lock.getVisibility());
    }

    @Test
    public void storageFigureIsUsedSpaceLessCleanedAndIsReadAgainOnResume() {
        // 100 MB in 4096-byte blocks, 20 MB free: 80 MB used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 25600, 5120, 5120);
        PreferenceUtil.put("clean_size", 5);
        open();
        // 80 used minus a clean_size of 5 gives 75.
        assertEquals("75", home.tv_main_rubbish.getText().toString());
        PreferenceUtil.put("clean_size", 15);
        // Pause and resume must read clean_size again: 80 − 15 = 65.
        controller.pause().resume();
        assertEquals("65", home.tv_main_rubbish.getText().toString());
    }

    @Test
    public void missingStoragePermissionIsExplainedAskedAndTheTappedJobResumes() {
        shadowOf(app()).denyPermissions(Ui.STORAGE);
        open();
        tap(home.view_weixin);
        answer(BUTTON_POSITIVE);
        // The explanation dialog's positive button leads to a permission request with code 51.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(51, request.requestCode);
        // A grant under code 51 resumes the job that was tapped, here opening WeixinActivity.
        main.onRequestPermissionsResult(51, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(WeixinActivity.class.getName(), started());

        // A denial delivered under code 56 ends in the asserted toast text.
        main.onRequestPermissionsResult(56, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("扫描文件需要存储权限！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardVideoUnlocksVideoForADayAndTheCountdownRelocksIt() {
        // A stamp 25 hours old, in yyyy-MM-dd HH:mm:ss form, is past a one-day unlock, so Home
        // opens locked with the banner showing.
        PreferenceUtil.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 25 * 3600 * 1000L)));
        open();
        assertEquals(R.mipmap.icon_lock, Ui.icon(home.view_video.iv_lock));
        assertEquals(GONE, home.tv_timer.getVisibility());
        assertEquals(VISIBLE, home.banner_container_chuanshanjia.getVisibility());

        tap(home.view_video);
        // A locked video tap asks for the task first; the positive answer records ad_data and
        // unlocks.
        assertEquals(main.getString(R.string.start_task_first), shadowOf(Ui.dialog()).getMessage().toString());
        answer(BUTTON_POSITIVE);
        assertFalse(PreferenceUtil.getString("ad_data", "").isEmpty());
        assertEquals(R.mipmap.icon_not_lock, Ui.icon(home.view_video.iv_lock));
        // A fresh one-day countdown reads 24:00:00 or 23:xx:xx, depending on when the first tick
        // lands, hence 2[34].
        assertTrue(home.tv_timer.getText().toString().matches("2[34]:\\d\\d:\\d\\d后到期"));
        assertEquals(GONE, home.banner_container_chuanshanjia.getVisibility());
        // While unlocked, both the banner and the pro entry are hidden.
        assertEquals(GONE, home.rtl_pro.getVisibility());

        tap(home.view_video);
        assertEquals(VideoActivity.class.getName(), started());
        tap(home.tv_pro);
        assertEquals("当前已是VIP！", ShadowToast.getTextOfLatestToast());

        // With the remaining time set below zero, a message with what 20 on home.handler makes the
        // countdown end and relock video.
        HomeFragment.setRemainingSeconds(-1);
        home.handler.sendEmptyMessage(20);
        idle(0);
        assertEquals(R.mipmap.icon_lock, Ui.icon(home.view_video.iv_lock));
        assertEquals(GONE, home.tv_timer.getVisibility());
        // "ad_data" is minutes old, inside the gap: the pro entry stays hidden.
        assertEquals(GONE, home.rtl_pro.getVisibility());

        // Another ad starts a new countdown on the same screen.
        tap(home.view_video);
        // Answering again unlocks video and shows the timer on the same fragment, so the countdown
        // can restart after it ended.
        answer(BUTTON_POSITIVE);
        assertEquals(R.mipmap.icon_not_lock, Ui.icon(home.view_video.iv_lock));
        assertEquals(VISIBLE, home.tv_timer.getVisibility());
    }

    @Test
    public void bannerPlaceholderShowsWithCloseAndStaysClosed() {
        open();
        // The placeholder is a TextView reading AD as the container's first child, shown with a
        // close button.
        assertEquals("AD", ((TextView) home.banner_container_chuanshanjia.getChildAt(0)).getText().toString());
        assertEquals(VISIBLE, home.iv_ad_close.getVisibility());
        tap(home.iv_ad_close);
        assertEquals(GONE, home.banner_container_chuanshanjia.getVisibility());
        assertEquals(GONE, home.iv_ad_close.getVisibility());
        // A newly opened Home keeps the banner hidden, so the closed state outlives the fragment.
        open();
        assertEquals(GONE, home.banner_container_chuanshanjia.getVisibility());
    }

    @Test
    public void withAdsOffVideoIsFreeAndCleanTakesThePlainRoute() {
        // With ads off, the pro entry and the video lock are hidden and video opens at once.
        BFYMethod.setShowAdState(false);
        open();
        assertEquals(GONE, home.rtl_pro.getVisibility());
        assertEquals(GONE, home.view_video.iv_lock.getVisibility());
        tap(home.view_video);
        assertEquals(VideoActivity.class.getName(), started());
        // With ads off, one-tap clean starts ScanningActivity and sets clean_all true.
        tap(main.findViewById(R.id.tv_cleanup));
        assertEquals(ScanningActivity.class.getName(), started());
        assertTrue(PreferenceUtil.getBoolean("clean_all", false));

        BFYMethod.setShowAdState(true);
        // Ad state is read at tap time: with ads on, the same screen starts ScanningTwoActivity
        // and clean_all turns false.
        tap(main.findViewById(R.id.tv_cleanup));
        assertEquals(ScanningTwoActivity.class.getName(), started());
        assertFalse(PreferenceUtil.getBoolean("clean_all", true));
    }

    @Test
    public void softwareManagerNeedsUsageAccess() {
        Ui.usageAccess(AppOpsManager.MODE_IGNORED);
        open();
        tap(home.view_software);
        answer(BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
        // A return from settings with access still refused shows the asserted toast and opens
        // nothing.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("请开启该权限", ShadowToast.getTextOfLatestToast());

        tap(home.view_software);
        answer(BUTTON_POSITIVE);
        settings = shadowOf(main).getNextStartedActivity();
        // Access is allowed before the result arrives, so the cancelled code is ignored and the
        // software screen opens.
        Ui.usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(SoftwareActivity.class.getName(), started());
        // Once access is allowed, later taps open SoftwareActivity with no dialog.
        tap(home.view_software);
        assertEquals(SoftwareActivity.class.getName(), started());
    }
}
