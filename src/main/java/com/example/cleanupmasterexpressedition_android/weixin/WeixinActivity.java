/*
 * Supplies FileActivity with the paths it lists: every file under tencent/MicroMsg in external
 * storage, including files in nested folders.
 */
package com.example.cleanupmasterexpressedition_android.weixin;

import android.os.Environment;

import com.example.cleanupmasterexpressedition_android.FileActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * WeChat cleaning: the files under tencent/MicroMsg.
 */
public class WeixinActivity extends FileActivity {
    @Override
    public ArrayList<String> loadPaths() {
        // The filter file -> true rejects nothing, so files of any type or extension are listed.
        return collect(new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg"), file -> true, new ArrayList<>());
    }
}
