/*
 * Runs the app from its launcher entry through the splash screen to Home in a single test, with no
 * assertions. The same Ui helpers that drive the other tests act as the user here. Robolectric
 * neither delivers permission results nor creates started activities on its own, so the test does
 * both by hand. It prints what each screen and dialog shows, then renders Home to pixels.
 */
package com.example.cleanupmasterexpressedition_android;

import static com.example.cleanupmasterexpressedition_android.Ui.answer;
import static com.example.cleanupmasterexpressedition_android.Ui.app;
import static com.example.cleanupmasterexpressedition_android.Ui.dialog;
import static com.example.cleanupmasterexpressedition_android.Ui.idle;
import static com.example.cleanupmasterexpressedition_android.Ui.texts;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts the app as its host would (mvn -q test -Dtest=Start): launches the manifest's launcher,
 * answers the notice and the permission request as a user, prints what each screen shows and saves
 * Home as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * ActivityScenario gives the instance only inside onActivity, so the reference carries it out.
     * The 300 ms of looper time lets delayed work on screen creation finish before the screen is
     * read.
     */
    private static Activity launch(Intent intent) {
        AtomicReference<Activity> activity = new AtomicReference<>();
        ActivityScenario.launch(intent).onActivity(activity::set);
        idle(300);
        return activity.get();
    }

    /**
     * Each block starts with a "== name" line, followed by the visible texts in layout order.
     */
    private static void show(String screen, View root) {
        System.out.println("== " + screen + "\n" + texts(root));
    }

    @Test
    public void start() throws Exception {
        // Uses the intent that the package manager builds from the manifest's launcher entry.
        Activity splash = launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        show("Splash", splash.getWindow().getDecorView());
        show("Splash: notice", dialog().getWindow().getDecorView());
        // dialog() always returns the latest dialog. After this answer it therefore returns the
        // permission dialog that the notice opened.
        answer(DialogInterface.BUTTON_POSITIVE);
        show("Splash: permissions", dialog().getWindow().getDecorView());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The request is read from the shadow, because Robolectric records requestPermissions but
        // never calls back.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The permissions are granted before the callback, so any checkSelfPermission made inside
        // it sees them granted.
        Ui.grant(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The result is fed in by hand with two granted entries.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Gives the splash 2000 ms of looper time to finish its work and start its next activity.
        idle(2000);

        // The started intent is only recorded, so it is launched here to get a real Home.
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        View home = main.getWindow().getDecorView();
        show("Home", home);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw. The NATIVE graphics mode on the class makes draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target folder does not exist. The quality value of 100
        // has no effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Home saved as target/home.png");
    }
}
