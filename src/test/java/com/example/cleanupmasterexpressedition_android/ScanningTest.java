/*
 * Follows Home's one-tap clean into the junk list and back: junk and ordinary files are written to
 * storage, clean() taps tv_cleanup and builds whichever FileActivity subclass Home started, and
 * the tests check what is listed, what deleting removes and how Home's figure drops. The todey
 * preference picks the route: set to today it gives ScanningActivity, otherwise
 * ScanningTwoActivity. Deleting on that second route stores today, so the next clean that day is
 * plain.
 */
package com.example.cleanupmasterexpressedition_android;

import static com.example.cleanupmasterexpressedition_android.FileCleanupTest.file;
import static com.example.cleanupmasterexpressedition_android.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.ylhg1.c8b9k.lpu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScanningTest {
    private ActivityController<MainActivity> home;
    private File cache, log, document, music;

    @Before
    public void setUp() throws IOException {
        Ui.reset();
        Ui.grant(Ui.STORAGE);
        // 100 MB in 4096-byte blocks, 20 MB free: Home shows 80.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 25600, 5120, 5120);
        // An ordinary document and song that cleaning must leave alone.
        document = file("Documents/c.txt", 10);
        music = file("Music/d.mp3", 10);
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void junk() throws IOException {
        // A 2 MiB file in an app cache folder and a 10-byte log: the two items expected as junk.
        cache = file("Android/data/x/cache/a.bin", 2 * 1024 * 1024);
        log = file("logs/b.log", 10);
    }

    /** Taps one-tap clean on Home and opens the screen it starts. */
    private FileActivity clean() throws ClassNotFoundException {
        tap(home.get().findViewById(R.id.tv_cleanup));
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // The class comes from the started intent, so one helper serves both routes.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(FileActivity.class), intent).setup().get();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void plainRouteDeletesTheCheckedJunkAndHomeFigureDrops() throws Exception {
        junk();
        PreferenceUtil.put("todey", today());
        FileActivity scan = clean();
        assertEquals(ScanningActivity.class, scan.getClass());
        assertEquals(2, scan.lv_file.getCount());
        assertTrue(scan.paths.contains(cache.getPath()) && scan.paths.contains(log.getPath()));
        assertTrue(scan.lv_file.isItemChecked(0) && scan.lv_file.isItemChecked(1));
        // scan_count is expected with 4, the number of files written: two junk, two ordinary.
        assertEquals(scan.getString(R.string.scan_count, 4), scan.tv_file_info.getText().toString());

        tap(scan.findViewById(R.id.tv_delete));
        assertFalse(cache.exists() || log.exists());
        assertTrue(document.exists() && music.exists());
        // The 2,097,162 deleted bytes add 2 to clean_size.
        assertEquals(2, PreferenceUtil.getInt("clean_size", 0));
        home.pause().resume();
        // Home shows 80 − 2 = 78 once resume reads clean_size again.
        assertEquals("78", ((android.widget.TextView) home.get().findViewById(R.id.tv_main_rubbish)).getText().toString());
    }

    @Test
    public void adRouteDeletesAfterTheVideoAndTheNextCleanThatDayIsPlain() throws Exception {
        junk();
        FileActivity scan = clean();
        // With todey unset, the tap takes the ad route.
        assertEquals(ScanningTwoActivity.class, scan.getClass());
        tap(scan.findViewById(R.id.tv_delete));
        assertFalse(cache.exists() || log.exists());
        // Deleting on the ad route stores today's date under todey, so the next clean that day is
        // plain.
        assertEquals(today(), PreferenceUtil.getString("todey", ""));
        assertEquals(ScanningActivity.class, clean().getClass());
    }

    @Test
    public void storageWithoutJunkListsNothingAndDeletesNothing() throws Exception {
        FileActivity scan = clean();
        // With only the document and song on storage, nothing is listed.
        assertEquals(0, scan.lv_file.getCount());
        tap(scan.findViewById(R.id.tv_delete));
        assertTrue(document.exists() && music.exists());
        // clean_size stays 0 when nothing is deleted.
        assertEquals(0, PreferenceUtil.getInt("clean_size", 0));
    }
}
