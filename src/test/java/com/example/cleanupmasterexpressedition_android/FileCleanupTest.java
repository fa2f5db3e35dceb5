/*
 * Runs the file-cleanup flow end to end under Robolectric: files are written to emulated external
 * storage, Home's file entry opens FileCleanupActivity, and the tests read its static result
 * lists, its size labels and the FileActivity list screens it starts. scan() is the shared entry;
 * it polls the scan_finish preference because the scan finishes asynchronously, and the assertions
 * run only after that flag turns true.
 */
package com.example.cleanupmasterexpressedition_android;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.example.cleanupmasterexpressedition_android.Ui.answer;
import static com.example.cleanupmasterexpressedition_android.Ui.idle;
import static com.example.cleanupmasterexpressedition_android.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.example.cleanupmasterexpressedition_android.file.FileCleanupActivity;
import com.example.cleanupmasterexpressedition_android.qq.QQActivity;
import com.example.cleanupmasterexpressedition_android.software.SoftwareActivity;
import com.example.cleanupmasterexpressedition_android.util.CommonUtil;
import com.example.cleanupmasterexpressedition_android.util.Constant;
import com.example.cleanupmasterexpressedition_android.video.VideoActivity;
import com.example.cleanupmasterexpressedition_android.weixin.WeixinActivity;
import com.ylhg1.c8b9k.lpu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileCleanupTest {
    /**
     * 1,572,864 bytes; the two .doc files and the photo all have this size.
     */
    private static final int DOC = 3 * 1024 * 1024 / 2;
    private ActivityController<FileCleanupActivity> controller;
    private FileCleanupActivity cleanup;
    private File big, empty, doc1, doc2, photo;

    /** A file of size bytes (all zeros) under external storage. */
    static File file(String path, int size) throws IOException {
        // Paths are relative to external storage, so every file lands in the same emulated volume
        // the app scans.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength sizes the file without writing its bytes, so even the ten-million-byte
            // file is cheap to create, and size 0 leaves it empty.
            out.setLength(size);
        }
        return file;
    }

    @Before
    public void setUp() throws IOException {
        Ui.reset();
        Ui.grant(Ui.STORAGE);
        // One byte past 10,000,000; the test expects this file in the big group.
        big = file("Download/big.pdf", 10_000_001);
        empty = file("Documents/empty.txt", 0);
        // a.doc and b.doc have equal sizes in different folders and are expected as duplicates;
        // c.jpg has that size too but must land in no group.
        doc1 = file("Documents/a.doc", DOC);
        doc2 = file("Download/b.doc", DOC);
        photo = file("DCIM/c.jpg", DOC);
    }

    @After
    public void tearDown() {
        // Null when a test failed before scan() built the screen.
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Opens file cleanup from Home's view_file and waits for the scan to end. */
    private void scan() throws InterruptedException {
        // setup() takes Home through create, start and resume, so its fragment and the view_file
        // entry exist before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.view_file));
        // Built from the intent Home actually started, so the screen gets the same extras as a
        // real launch.
        controller = Robolectric.buildActivity(FileCleanupActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        cleanup = controller.get();
        // At most 500 polls of 10 ms, about five seconds; if the flag never turns true the loop
        // just ends and the assertions report it.
        for (int i = 0; i < 500 && !PreferenceUtil.getBoolean("scan_finish", false); i++) {
            Thread.sleep(10);
        }
        idle(0);
    }

    private static List<String> paths(File... files) {
        return Arrays.asList(Arrays.stream(files).map(File::getPath).sorted().toArray(String[]::new));
    }

    private static List<String> sorted(List<String> paths) {
        // Sorts in place and returns the same list, here the static repeatPaths.
        Collections.sort(paths);
        return paths;
    }

    @Test
    public void scanSortsDocumentsIntoBigEmptyAndDuplicateGroups() throws InterruptedException {
        scan();
        assertEquals(paths(big), FileCleanupActivity.bigPaths);
        assertEquals(paths(empty), FileCleanupActivity.nonePaths);
        assertEquals(paths(doc1, doc2), sorted(FileCleanupActivity.repeatPaths));
        assertEquals(CommonUtil.turnSize(10_000_001), cleanup.vfd_big.tv_size.getText().toString());
        assertEquals(CommonUtil.turnSize(0), cleanup.vfd_none.tv_size.getText().toString());
        assertEquals(CommonUtil.turnSize(2 * DOC), cleanup.vfd_repeat.tv_size.getText().toString());
        // 10,000,001 + 0 + 2 × 1,572,864 = 13,145,729 bytes, shown as 13.1 with the unit MB.
        assertEquals("13.1", cleanup.tv_rubbish_number.getText().toString());
        assertEquals("MB", cleanup.tv_unit.getText().toString());
        assertTrue(cleanup.tv_file_path.getText().toString().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertEquals(View.VISIBLE, cleanup.rtl_fiel_amin.getVisibility());

        // Checking a file for emptiness leaves no file open.
        int open = new File("/proc/self/fd").list().length;
        // One hundred checks may raise the count of open descriptors by fewer than 50, so keeping
        // one descriptor per call would break the bound.
        for (int i = 0; i < 100; i++) {
            cleanup.isEmptyFile(empty);
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 50);

        // A second scan starts from nothing: the same files give the same total.
        controller.destroy();
        // The result lists are static on FileCleanupActivity; entries kept from the first scan
        // would push the total past 13.1.
        scan();
        assertEquals("13.1", cleanup.tv_rubbish_number.getText().toString());
        assertEquals(CommonUtil.turnSize(2 * DOC), cleanup.vfd_repeat.tv_size.getText().toString());
    }

    @Test
    public void groupsOpenTheirListOnlyAfterTheScan() throws InterruptedException {
        scan();
        // Clearing the flag makes the screen act as if a scan were still running.
        PreferenceUtil.put("scan_finish", false);
        tap(cleanup.vfd_big);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(cleanup.getString(R.string.scanning_wait), toast.getText().toString());
        assertEquals(null, shadowOf(cleanup).getNextStartedActivity());

        PreferenceUtil.put("scan_finish", true);
        View[] groups = {cleanup.vfd_none, cleanup.vfd_repeat, cleanup.vfd_big};
        String[] from = {"file_none", "file_repeat", "file_big"};
        // Taps none, repeat and big in that order; each must start FileActivity for a result with
        // request codes 1010, 1011 and 1012 and store its group name under from.
        for (int i = 0; i < 3; i++) {
            tap(groups[i]);
            ShadowActivity.IntentForResult started = shadowOf(cleanup).getNextStartedActivityForResult();
            assertEquals(FileActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(1010 + i, started.requestCode);
            assertEquals(from[i], PreferenceUtil.getString("from", ""));
        }
    }

    @Test
    public void fileListDeletesCheckedFilesAndReturnsTheRest() throws InterruptedException {
        scan();
        tap(cleanup.vfd_repeat);
        Intent intent = shadowOf(cleanup).getNextStartedActivityForResult().intent;
        FileActivity list = Robolectric.buildActivity(FileActivity.class, intent).setup().get();
        assertEquals(2, list.lv_file.getCount());
        String first = list.paths.get(0);
        // A row is the path, two spaces, then the size text.
        assertEquals(first + "  " + CommonUtil.turnSize(DOC), list.adapter.getItem(0));

        // Nothing checked: nothing deleted.
        tap(list.findViewById(R.id.tv_delete));
        assertEquals(2, list.lv_file.getCount());

        shadowOf(list.lv_file).performItemClick(0);
        tap(list.findViewById(R.id.tv_delete));
        assertFalse(new File(first).exists());
        assertEquals(1, list.lv_file.getCount());
        // Deleting the 1,572,864-byte file adds 1 to clean_size, the whole number Home later
        // subtracts from its figure.
        assertEquals(1, PreferenceUtil.getInt("clean_size", 0));

        list.finish();
        // Finishing returns result code 5 and leaves the remaining paths in Constant.photoList,
        // which the cleanup screen uses when the result arrives.
        assertEquals(5, shadowOf(list).getResultCode());
        assertEquals(list.paths, Constant.photoList);
        shadowOf(cleanup).receiveResult(intent, 5, null);
        assertEquals(CommonUtil.turnSize(DOC), cleanup.vfd_repeat.tv_size.getText().toString());
        // 10,000,001 + 1,572,864 = 11,572,865 bytes remain counted, shown as 11.6.
        assertEquals("11.6", cleanup.tv_rubbish_number.getText().toString());
    }

    @Test
    public void weixinQqAndVideoScreensListAndDeleteTheirFiles() throws IOException {
        // v.MP4 has an upper-case extension and must still appear in the video list.
        File weixin = file("tencent/MicroMsg/Download/w.dat", 10);
        File qq = file("tencent/MobileQQ/chatpic/q.jpg", 10);
        File video = file("Movies/v.MP4", 10);
        Class<?>[] screens = {WeixinActivity.class, QQActivity.class, VideoActivity.class};
        File[] files = {weixin, qq, video};
        for (int i = 0; i < 3; i++) {
            // Built without an intent, each screen fills paths from its own loadPaths, and only
            // its own file may appear there, not the other two.
            FileActivity screen = (FileActivity) Robolectric.buildActivity(screens[i].asSubclass(FileActivity.class)).setup().get();
            assertEquals(paths(files[i]), screen.paths);
            shadowOf(screen.lv_file).performItemClick(0);
            tap(screen.findViewById(R.id.tv_delete));
            assertFalse(files[i].exists());
            assertEquals(0, screen.lv_file.getCount());
        }
    }

    @Test
    public void backFinishesAndSoftwareEntryNeedsUsageAccess() throws InterruptedException {
        scan();
        // Usage access is reported as refused, so tapping the software entry first shows a dialog.
        Ui.usageAccess(AppOpsManager.MODE_IGNORED);
        tap(cleanup.findViewById(R.id.rtl_inter_software));
        answer(BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(cleanup).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        // The settings screen is started for a result with request code 5.
        assertEquals(5, settings.requestCode);
        // Drains the queue of started intents so the next read returns only what the result
        // handler starts.
        shadowOf(cleanup).getNextStartedActivity();

        // Access granted in settings, which answers with a cancelled result.
        Ui.usageAccess(AppOpsManager.MODE_ALLOWED);
        // The cancelled code does not matter: access is checked again, and with it allowed the
        // software screen opens and file cleanup finishes.
        shadowOf(cleanup).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(SoftwareActivity.class.getName(), shadowOf(cleanup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cleanup.isFinishing());

        controller.destroy();
        scan();
        // Access stays allowed from the step above, so the tap goes straight to the software
        // screen with no dialog.
        tap(cleanup.findViewById(R.id.rtl_inter_software));
        assertEquals(SoftwareActivity.class.getName(), shadowOf(cleanup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cleanup.isFinishing());

        controller.destroy();
        scan();
        tap(cleanup.findViewById(R.id.iv_file_cleanup_back));
        assertTrue(cleanup.isFinishing());
    }
}
