/*
 * Supplies the QQ cleaning screen with its file list by gathering the paths under tencent/MobileQQ
 * on external storage.
 */
package com.example.cleanupmasterexpressedition_android.qq;

import android.os.Environment;

import com.example.cleanupmasterexpressedition_android.FileActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * QQ cleaning: the files under tencent/MobileQQ.
 */
public class QQActivity extends FileActivity {
    @Override
    public ArrayList<String> loadPaths() {
        // The filter lambda accepts every file it is given, and the result list starts empty.
        return collect(new File(Environment.getExternalStorageDirectory(), "tencent/MobileQQ"), file -> true, new ArrayList<>());
    }
}
