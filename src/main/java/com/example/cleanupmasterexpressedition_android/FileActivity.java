/*
 * Lists file paths as checkable rows with their sizes and deletes the checked ones. initData loads
 * the paths through loadPaths, fills the adapter through showRows and wires the delete button to
 * deleteChecked. Subclasses change only loadPaths or checkedAtStart. paths and the adapter rows
 * stay in step by index, so row i always shows paths.get(i). deleteChecked relies on that to map
 * checked positions to files.
 */
package com.example.cleanupmasterexpressedition_android;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.example.cleanupmasterexpressedition_android.base.BaseActivity;
import com.example.cleanupmasterexpressedition_android.file.FileCleanupActivity;
import com.example.cleanupmasterexpressedition_android.util.CommonUtil;
import com.example.cleanupmasterexpressedition_android.util.Constant;
import com.ylhg1.c8b9k.lpu.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * The list-and-delete screen. Each row is a file with its size; the delete button deletes the
 * checked files, drops their rows and adds the whole MB freed to "clean_size". Here the rows are
 * the file-scan group picked by "from"; the other cleaners override loadPaths.
 */
public class FileActivity extends BaseActivity {
    @BindView(R.id.tv_file_info)
    public TextView tv_file_info;
    @BindView(R.id.lv_file)
    public ListView lv_file;

    /**
     * Index-aligned with the adapter rows. Only deleteChecked removes entries, and showRows
     * rebuilds the rows after every change.
     */
    public ArrayList<String> paths;
    public ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarForWhite();
        paths = loadPaths();
        // Each row is a plain string with a check box, built in showRows as "path  size".
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        lv_file.setAdapter(adapter);
        showRows();
        setOnClickListeners(new int[]{R.id.tv_delete}, view -> deleteChecked());
    }

    /**
     * Returns a copy of one of FileCleanupActivity's static lists, chosen by the "from"
     * preference. Any value other than "file_none" or "file_repeat", including the empty default,
     * gives the big files. Copying keeps the removals made here out of the shared lists.
     */
    public ArrayList<String> loadPaths() {
        String from = PreferenceUtil.getString("from", "");
        if (from.equals("file_none")) {
            return new ArrayList<>(FileCleanupActivity.nonePaths);
        } else if (from.equals("file_repeat")) {
            return new ArrayList<>(FileCleanupActivity.repeatPaths);
        }
        return new ArrayList<>(FileCleanupActivity.bigPaths);
    }

    /**
     * Whether rows start checked.
     */
    public boolean checkedAtStart() {
        return false;
    }

    /**
     * The files below dir that keep accepts, depth first.
     */
    public static ArrayList<String> collect(File dir, FileFilter keep, ArrayList<String> found) {
        // listFiles gives null for a folder that cannot be read or for a non-folder; the loop
        // guard turns that into no entries.
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Folders are only walked and never offered to keep, so the filter sees plain files
            // only.
            if (files[i].isDirectory()) {
                // The same found list is passed down, so files from every depth land in one list
                // in walk order.
                collect(files[i], keep, found);
            } else if (keep.accept(files[i])) {
                found.add(files[i].getPath());
            }
        }
        return found;
    }

    public void showRows() {
        // Clearing the choices matters because positions shift after a delete; stale check marks
        // would otherwise sit on the wrong rows.
        adapter.clear();
        lv_file.clearChoices();
        for (int i = 0; i < paths.size(); i++) {
            // A file that no longer exists reads as length 0 and shows "0.0B"; a file of 1536
            // bytes shows "1.5KB".
            adapter.add(paths.get(i) + "  " + CommonUtil.turnSize(new File(paths.get(i)).length()));
            lv_file.setItemChecked(i, checkedAtStart());
        }
    }

    public void deleteChecked() {
        SparseBooleanArray checked = lv_file.getCheckedItemPositions();
        long freed = 0;
        // Walking from the end means remove(i) only shifts rows already visited, so checked
        // positions still match the lower indices not yet reached.
        for (int i = paths.size() - 1; i >= 0; i--) {
            File file = new File(paths.get(i));
            // The size is read before delete, because a deleted file reports length 0.
            long length = file.length();
            // A failed delete leaves the row in place and adds nothing to freed.
            if (checked.get(i) && file.delete()) {
                freed += length;
                paths.remove(i);
            }
        }
        // Only whole MB count. Freeing 3,500,000 bytes adds 3 (about 3.34 MB), and anything under
        // 1,048,576 bytes adds 0.
        PreferenceUtil.put("clean_size", PreferenceUtil.getInt("clean_size", 0) + (int) (freed / (1024 * 1024)));
        // Rebuilds the rows from the shortened list; the remaining rows come back checked only if
        // checkedAtStart is true.
        showRows();
    }

    /**
     * Hands the paths still listed back to FileCleanupActivity, which reads result code 5.
     */
    @Override
    public void finish() {
        // Copied so that FileCleanupActivity reads a list separate from this activity's own.
        Constant.photoList = new ArrayList<>(paths);
        setResult(5);
        super.finish();
    }
}
