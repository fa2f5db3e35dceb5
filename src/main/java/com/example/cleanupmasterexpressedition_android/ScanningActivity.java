/*
 * Runs the FileActivity list over a junk filter for all of external storage. Every file the filter
 * sees is counted in ScanningTwoActivity.scanCount, and that count is shown once the scan is done.
 */
package com.example.cleanupmasterexpressedition_android;

import android.os.Bundle;
import android.os.Environment;

import com.ylhg1.c8b9k.lpu.R;

import java.util.ArrayList;

/**
 * One-tap clean: the junk of external storage (.log and .tmp files, and files in folders named
 * cache), all checked, with the count of files looked at.
 */
public class ScanningActivity extends FileActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after super.initData, because the scan in loadPaths has finished by then and
        // scanCount holds its final value.
        tv_file_info.setText(getString(R.string.scan_count, ScanningTwoActivity.scanCount));
    }

    @Override
    public ArrayList<String> loadPaths() {
        return collect(Environment.getExternalStorageDirectory(), file -> {
            // Counts files only, since collect never offers folders to the filter.
            ScanningTwoActivity.scanCount++;
            String name = file.getName();
            // Endings match case-sensitively, so "x.LOG" stays out. Any file whose direct parent
            // folder is named exactly "cache" also qualifies.
            return name.endsWith(".log") || name.endsWith(".tmp") || file.getParentFile().getName().equals("cache");
        }, new ArrayList<>());
    }

    @Override
    public boolean checkedAtStart() {
        return true;
    }
}
