/*
 * Finds every .apk file under external storage, wraps each in an ApkInfo and hands the list to
 * ApkAdapter. The adapter's callbacks refresh the size text on the delete button. Row 0 of the
 * list is always a placeholder header, so all file work starts at index 1. Deleting removes the
 * selected files, clears the selection and rescans storage rather than editing the list in place.
 */
package com.example.cleanupmasterexpressedition_android.software;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.cleanupmasterexpressedition_android.FileActivity;
import com.example.cleanupmasterexpressedition_android.adapter.ApkAdapter;
import com.example.cleanupmasterexpressedition_android.base.BaseActivity;
import com.example.cleanupmasterexpressedition_android.bean.ApkInfo;
import com.ylhg1.c8b9k.lpu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Software manager: the package files (.apk) on external storage, listed by ApkAdapter below its
 * header row; the delete button deletes the selected ones.
 */
public class SoftwareActivity extends BaseActivity {
    @BindView(R.id.rv_apk)
    public RecyclerView rv_apk;
    @BindView(R.id.tv_delete)
    public TextView tv_delete;

    public ApkAdapter apkAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_software;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarForWhite();
        // Both callbacks only recompute the selected total shown on the delete button.
        apkAdapter = new ApkAdapter(this, loadApks(), new ApkAdapter.ApkSelectListener() {
            @Override
            public void onSelectAllChanged() {
                showSelectedSize();
            }

            @Override
            public void onItemSelected(ApkInfo apkInfo) {
                showSelectedSize();
            }
        });
        rv_apk.setLayoutManager(new LinearLayoutManager(this));
        rv_apk.setAdapter(apkAdapter);
        setOnClickListeners(new int[]{R.id.tv_delete}, view -> deleteSelected());
    }

    /**
     * Row 0 is the header item; then one row per package file, named by its label, or by its file
     * name when PackageManager cannot read it.
     */
    public List<ApkInfo> loadApks() {
        List<ApkInfo> apks = new ArrayList<>();
        // The all-null header takes index 0, so list positions line up with adapter rows.
        apks.add(new ApkInfo(null, null, 0, null, null));
        PackageManager packageManager = getPackageManager();
        // Reuses FileActivity's recursive walk; ".apk" is matched case-sensitively.
        for (String path : FileActivity.collect(Environment.getExternalStorageDirectory(), file -> file.getName().endsWith(".apk"), new ArrayList<>())) {
            File file = new File(path);
            // Flag 0 asks for basic package data only; a damaged or non-package file gives null.
            PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
            if (info == null || info.applicationInfo == null) {
                // Unreadable archives still appear, with their file name, the system default icon
                // and an empty version.
                apks.add(new ApkInfo(file.getName(), packageManager.getDefaultActivityIcon(), file.length(), "", path));
            } else {
                // Pointing both source paths at the archive lets loadLabel and loadIcon read the
                // label and icon from the file itself.
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                apks.add(new ApkInfo(info.applicationInfo.loadLabel(packageManager).toString(),
                        info.applicationInfo.loadIcon(packageManager), file.length(), info.versionName, path));
            }
        }
        return apks;
    }

    public void showSelectedSize() {
        tv_delete.setText(getString(R.string.delete_size, apkAdapter.getSelectedSizeText()));
    }

    public void deleteSelected() {
        SparseBooleanArray checked = apkAdapter.getCheckedStates();
        // Starts at 1 to skip the header. checked.get(i, false) treats positions never touched as
        // unchecked.
        for (int i = 1; i < apkAdapter.getItemCount(); i++) {
            if (checked.get(i, false)) {
                // A file that survives this call still shows after the rescan below, since the
                // list is rebuilt from storage.
                new File(apkAdapter.apkList.get(i).getPath()).delete();
            }
        }
        // The selection is cleared before the new list goes in, so old checked positions cannot
        // apply to the rescanned rows.
        apkAdapter.clearSelection();
        apkAdapter.setApkList(loadApks());
        apkAdapter.notifyDataSetChanged();
        // Resets the button text to match the now-empty selection.
        showSelectedSize();
    }
}
