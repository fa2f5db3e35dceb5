/*
 * Static helpers through which the tests act on Robolectric instead of a device. They advance its
 * main looper clock, change permissions and app-ops modes through shadows, and read the latest
 * dialog, drawable resource ids and visible texts.
 */
package com.example.cleanupmasterexpressedition_android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.example.cleanupmasterexpressedition_android.base.BaseActivity;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import support.common.core.helper.ActivityTracker;

/** What the tests do as a user: wait, tap, answer the latest dialog, read the screen. */
final class Ui {
    /**
     * These are the permissions the tests grant together before building any screen.
     */
    static final String[] STORAGE = {Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** Statics outlive a test: the ad switches go back to unpaid, no activity is on top. */
    static void reset() {
        // These values equal the initial ones in BFYMethod, so every test starts as a fresh
        // process would.
        BFYMethod.setShowAdState(true);
        BFYMethod.setReviewState(false);
        ActivityTracker.topActivity = null;
    }

    static void idle(long millis) {
        // Advances Robolectric's clock by millis and runs every main-looper task due by then.
        // idle(0) runs only the tasks that are already due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A tap after the app-wide 500 ms debounce has passed. */
    static void tap(View view) {
        // With the stored time at 0, the time since the last click always looks longer than the
        // debounce, so back-to-back taps all count.
        BaseActivity.lastClickTime = 0;
        view.performClick();
        idle(0);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answer(int button) {
        // This throws NullPointerException when no dialog has been shown or the dialog lacks that
        // button.
        dialog().getButton(button).performClick();
        idle(0);
    }

    static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    static void usageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        // Sets the usage-stats op for this app's uid and package, for example to MODE_ALLOWED.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), mode);
    }

    /** The resource id of the image an ImageView shows. */
    static int icon(ImageView view) {
        // Gives the resource id the drawable was loaded from, for example
        // R.mipmap.icon_choose_blue, so a test can tell which icon is shown.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The texts of the shown TextViews below root, one a line. */
    static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // isShown also needs every ancestor visible, so texts inside hidden parents are skipped,
        // and so are empty texts. The recursion is depth-first, so the lines follow layout order.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            out.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
