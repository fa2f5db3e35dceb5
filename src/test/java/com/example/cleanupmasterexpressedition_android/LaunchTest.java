/*
 * Starts the app from its launcher intent, as a home-screen tap would, and follows the splash
 * screen through its first-run notice and permission request to MainActivity. launch() captures
 * the started activity through ActivityScenario and returns it, so each test can answer its
 * dialogs and read what it starts.
 */
package com.example.cleanupmasterexpressedition_android;

import static com.example.cleanupmasterexpressedition_android.Ui.answer;
import static com.example.cleanupmasterexpressedition_android.Ui.app;
import static com.example.cleanupmasterexpressedition_android.Ui.dialog;
import static com.example.cleanupmasterexpressedition_android.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.test.core.app.ActivityScenario;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        AtomicReference<Activity> splash = new AtomicReference<>();
        // onActivity runs on the main thread and hands over the activity the launcher intent
        // resolved to.
        ActivityScenario.launch(intent).onActivity(splash::set);
        idle(300);
        return splash.get();
    }

    @Test
    public void firstLaunchAcceptsNoticeAndPermissionsThenOpensHome() {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting the notice stores version 9, which later launches check to skip it.
        assertEquals(9, PreferenceUtil.getInt("version", 0));

        answer(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The second dialog leads to one request, code 1315, covering the two permissions granted
        // below.
        assertEquals(1315, request.requestCode);
        // Granted in the shadow application too, not only in the result array passed below.
        Ui.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(1315, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(2000);

        // The granted phone-state permission is recorded as true under PhoneState.
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeFinishesAndKeepsTheNoticeForNextTime() {
        Activity splash = launch();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Declining leaves version at 0, so the notice shows again on the next launch.
        assertEquals(0, PreferenceUtil.getInt("version", 0));
    }

    @Test
    public void laterLaunchGoesStraightToHome() {
        PreferenceUtil.put("version", 9);
        Activity splash = launch();
        // With version 9 already stored, no dialog appears.
        assertNull(dialog());
        idle(2000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
