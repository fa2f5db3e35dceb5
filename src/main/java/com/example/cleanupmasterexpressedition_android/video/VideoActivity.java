/*
 * Fills the FileActivity list with every video file on external storage, matched by extension.
 */
package com.example.cleanupmasterexpressedition_android.video;

import android.os.Environment;

import com.example.cleanupmasterexpressedition_android.FileActivity;

import java.util.ArrayList;

/**
 * Video cleaning: the video files (mp4, 3gp, mkv, avi, mov) of external storage.
 */
public class VideoActivity extends FileActivity {
    @Override
    public ArrayList<String> loadPaths() {
        return collect(Environment.getExternalStorageDirectory(),
                file -> file.getName().toLowerCase().matches(".*\\.(mp4|3gp|mkv|avi|mov)"), new ArrayList<>());
    }
}
