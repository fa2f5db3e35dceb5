/*
 * Robolectric tests of the package-file screen, reached the way a user reaches it, by tapping its
 * entry on Home. setUp writes two .apk files and one .txt file, then builds Home, grants usage
 * access, taps the entry and builds SoftwareActivity from the intent Home started. The list's
 * position 0 is a header row that holds the file count and the select-all control, and every
 * package is a later row. The helpers tap and then run the main looper, so each assertion reads
 * the screen after its posted updates.
 */
package com.example.cleanupmasterexpressedition_android;

import static com.example.cleanupmasterexpressedition_android.FileCleanupTest.file;
import static com.example.cleanupmasterexpressedition_android.Ui.idle;
import static com.example.cleanupmasterexpressedition_android.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.view.View;

import com.example.cleanupmasterexpressedition_android.adapter.ApkAdapter;
import com.example.cleanupmasterexpressedition_android.software.SoftwareActivity;
import com.example.cleanupmasterexpressedition_android.util.CommonUtil;
import com.ylhg1.c8b9k.lpu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SoftwareTest {
    /**
     * Rebuilt in every setUp. a and b are kept so the delete test can check which files still
     * exist on disk.
     */
    private SoftwareActivity software;
    private File a, b;

    /** Opens the software manager from Home, with usage access granted, over two package files. */
    @Before
    public void setUp() throws IOException {
        // This must run first, so that switches and the tracked activity left by an earlier test
        // do not change this test's screens.
        Ui.reset();
        // Granted before any activity is built, so that none of them is created without these
        // permissions.
        Ui.grant(Ui.STORAGE);
        // The sizes 2048 and 4096 are the ones the size assertions expect. With both rows checked
        // they add up to 6144. c.txt is not a package, and the expected count of 2 leaves it out.
        a = file("Download/a.apk", 2048);
        b = file("apks/b.apk", 4096);
        file("Download/c.txt", 10);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set after Home is built but before the tap that leads on to the package screen.
        Ui.usageAccess(AppOpsManager.MODE_ALLOWED);
        tap(main.findViewById(R.id.view_software));
        // Robolectric only records the start, so the test builds the activity itself from that
        // same intent and keeps its extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        software = Robolectric.buildActivity(SoftwareActivity.class, intent).setup().get();
        // Runs the looper for 100 ms so that the list is filled before any test reads it.
        idle(100);
    }

    private void press(View view) {
        tap(view);
        idle(100);
    }

    /**
     * Gives the holder bound at that position, or null if RecyclerView has not laid out that row.
     */
    private ApkAdapter.ViewHolder row(int position) {
        return (ApkAdapter.ViewHolder) software.rv_apk.findViewHolderForAdapterPosition(position);
    }

    /** The position of the row named name. */
    private int rowOf(String name) {
        // Starts at 1 because position 0 is the header. The first matching name wins, and a
        // missing name fails the test instead of returning a position.
        for (int i = 1; i < software.apkAdapter.getItemCount(); i++) {
            if (name.equals(software.apkAdapter.apkList.get(i).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private String header() {
        // This is the header's select-all label, which shows the selected size while anything is
        // checked.
        return row(0).tv_choose_all.getText().toString();
    }

    @Test
    public void listShowsTheCountAndEachPackageWithSizeAndVersion() {
        // The count is 2, so c.txt is not counted. The header row hides the package layout that
        // the package rows show.
        assertEquals(software.getString(R.string.not_install, 2), row(0).tv_not_install.getText().toString());
        assertEquals(View.GONE, row(0).rtl_apk.getVisibility());
        ApkAdapter.ViewHolder row = row(rowOf("a.apk"));
        assertEquals(View.VISIBLE, row.rtl_apk.getVisibility());
        assertEquals(CommonUtil.turnSizeKB(2048), row.tv_app_size.getText().toString());
        assertEquals(software.getString(R.string.app_code, ""), row.tv_app_code.getText().toString());
    }

    @Test
    public void checkingRowsAndSelectAllShowTheSelectedSize() {
        int rowA = rowOf("a.apk");
        // The first press checks a.apk, and the header and delete button both show its 2048 bytes.
        // The second press unchecks it and restores the plain label.
        press(row(rowA).iv_choose);
        assertEquals(R.mipmap.icon_choose_blue, Ui.icon(row(rowA).iv_choose));
        assertEquals(software.getString(R.string.choose_all_apk, CommonUtil.turnSizeKB(2048)), header());
        assertEquals(software.getString(R.string.delete_size, CommonUtil.turnSizeKB(2048)), software.tv_delete.getText().toString());
        press(row(rowA).iv_choose);
        assertEquals(software.getString(R.string.choose_all), header());

        // The title check selects every row: 2048 + 4096 gives 6144 in the header.
        press(row(0).iv_choose_title);
        assertEquals(R.mipmap.icon_choose_blue, Ui.icon(row(1).iv_choose));
        assertEquals(R.mipmap.icon_choose_blue, Ui.icon(row(2).iv_choose));
        assertEquals(software.getString(R.string.choose_all_apk, CommonUtil.turnSizeKB(6144)), header());
        // A second press clears every row again, both the icons and the label.
        press(row(0).iv_choose_title);
        assertEquals(R.mipmap.icon_choose_white, Ui.icon(row(1).iv_choose));
        assertEquals(software.getString(R.string.choose_all), header());
    }

    @Test
    public void deleteRemovesOnlyTheSelectedPackages() {
        // With nothing checked, delete removes nothing: both files remain, and the header plus two
        // rows give 3 items.
        press(software.tv_delete);
        assertTrue(a.exists() && b.exists());
        assertEquals(3, software.apkAdapter.getItemCount());

        // Only a.apk is checked, so b.apk moves up to position 1 and the count drops to 1.
        press(row(rowOf("a.apk")).iv_choose);
        press(software.tv_delete);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(software.getString(R.string.not_install, 1), row(0).tv_not_install.getText().toString());
        assertEquals("b.apk", software.apkAdapter.apkList.get(1).getName());
    }
}
