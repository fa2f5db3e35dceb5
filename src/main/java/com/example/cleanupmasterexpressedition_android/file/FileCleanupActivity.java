/*
 * Scans external storage for document and archive files on a background thread and sorts them into
 * big, empty and duplicate groups, adding up each group's bytes and a grand total. The scan thread
 * posts messages to a main-thread Handler: what 2 shows the path being scanned, and what 1 runs
 * the group callbacks that fill the ViewFileKind tiles, stop the radar and show the total. A
 * "scan_finish" preference keeps the group lists closed until the scan ends. Each list returns its
 * kept paths through Constant.photoList, and that group's size is then recomputed. Duplicate
 * detection keeps MD5 hashes, paths and first-seen flags in static lists, which onDestroy resets.
 */
package com.example.cleanupmasterexpressedition_android.file;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.example.cleanupmasterexpressedition_android.FileActivity;
import com.example.cleanupmasterexpressedition_android.base.BaseActivity;
import com.example.cleanupmasterexpressedition_android.file.view.ViewFileKind;
import com.example.cleanupmasterexpressedition_android.software.SoftwareActivity;
import com.example.cleanupmasterexpressedition_android.util.CommonUtil;
import com.example.cleanupmasterexpressedition_android.util.Constant;
import com.example.cleanupmasterexpressedition_android.util.DialogUtil;
import com.example.cleanupmasterexpressedition_android.util.MD5Util;
import com.example.cleanupmasterexpressedition_android.util.OnClickCallBack;
import com.ylhg1.c8b9k.lpu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileCleanupActivity extends BaseActivity {

    @BindView(R.id.iv_radar)
    public ImageView iv_radar;
    @BindView(R.id.vfd_none)
    public ViewFileKind vfd_none;
    @BindView(R.id.vfd_repeat)
    public ViewFileKind vfd_repeat;
    @BindView(R.id.vfd_big)
    public ViewFileKind vfd_big;
    @BindView(R.id.tv_file_path)
    public TextView tv_file_path;
    @BindView(R.id.tv_rubbish_number)
    public TextView tv_rubbish_number;
    @BindView(R.id.tv_unit)
    public TextView tv_unit;
    @BindView(R.id.rtl_fiel_amin)
    public RelativeLayout rtl_fiel_amin;
    /**
     * Per-scan byte counts held as floats, so sums above 16,777,216 bytes are rounded to the
     * nearest value a float can hold.
     */
    public float noneSize = 0, bigSize = 0;
    /**
     * Sum of all three groups. The scan thread adds to it, the main thread reads it, and
     * onActivityResult adjusts it.
     */
    public static float totalSize = 0;

    /**
     * Parallel lists: index i of md5Hashes is the hash of the file whose path is at index i of
     * md5Paths.
     */
    public static List<String> md5Hashes = new ArrayList<>();
    public static List<String> md5Paths = new ArrayList<>();
    /**
     * Marks which md5Paths indexes have already been added to repeatPaths, so a first copy is
     * counted once however many later copies match it.
     */
    public static SparseBooleanArray duplicateFlags = new SparseBooleanArray();
    /**
     * Created in initCallbacks and appended to by both scanFiles and checkDuplicateFile.
     */
    public static ArrayList<String> repeatPaths;
    public static float repeatSize = 0;
    //无用路径
    public static ArrayList<String> nonePaths;
    //大文件路径
    public static ArrayList<String> bigPaths;
    public Handler handler;
    /**
     * Written on the scan thread just before each what-2 message and read on the main thread, so
     * the text shown may already be a later path.
     */
    public String currentPath;
    public NoneCallback noneCallback;
    public RepeatCallback repeatCallback;
    public BigCallback bigCallback;
    public PathCallback pathCallback;

    /**
     * Takes bytes and divides by 1000 for kilobytes, then picks a unit from that value and sets
     * tv_unit as a side effect, so call it on the main thread. Example: 2,500,000,000 bytes is
     * 2,500,000 kB, which is over 1,000,000, giving "2.5" with the GB string. 5,000,000 bytes is
     * 5000 kB, giving "5.0" in MB.
     */
    public final String formatSize(float total) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        float mTotal = total / 1000;
        if (mTotal > 1000000) {
            tv_unit.setText(getString(R.string.gb));
            mTotal = mTotal / (1000 * 1000);
        } else if (mTotal > 1000) {
            tv_unit.setText(getString(R.string.mb));
            mTotal = mTotal / 1000;
        } else {
            tv_unit.setText("Kb");
        }
        return decimalFormat.format(mTotal);
    }

    public interface BigCallback {
        void update();
    }

    public interface RepeatCallback {
        void update();
    }

    public interface NoneCallback {
        void update();
    }

    public interface PathCallback {
        void update();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_cleanup;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setBarForWhite();
        // The radar spins until bigCallback stops it when the what-1 message arrives.
        setRadarAnimation(true);
        // Starts the scan thread as its last step, so the scan begins before the click listeners
        // below are attached.
        initCallbacks();
        setupClickListeners();
    }

    public final void setRadarAnimation(boolean start) {
        if (start) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.img_animation);
            loadAnimation.setInterpolator(new LinearInterpolator());
            iv_radar.startAnimation(loadAnimation);
        } else {
            iv_radar.clearAnimation();
        }
    }

    /**
     * Depth-first walk that returns as soon as the activity is finishing. A matching regular file
     * is put in at most one group, tried in the order big (over 10,000,000 bytes), empty, then
     * duplicate.
     */
    public final void scanFiles(File[] files) {
        for (int i = 0; files != null && i < files.length; i++) {
            if (isFinishing()) {
                return;
            }
            String name = files[i].getName();
            // Matches a substring anywhere in the name, case-sensitively apart from the extra
            // ".PPT" test. For example "report.docx" already passes on ".doc".
            if (name.contains(".docx") || name.contains(".doc") || name.contains(".xls") || name.contains(".xlsx") || name.contains(".pdf") || name.contains(".txt") || name.contains(".ppt") || name.contains(".PPT") || name.contains(".pptx") || name.contains(".zip")) {
                if (files[i].isFile() && files[i].exists()) {
                    if (files[i].length() > 10000000) {
                        //大文件
                        bigSize = bigSize + files[i].length();
                        totalSize = totalSize + files[i].length();
                        bigPaths.add(files[i].toString());
                    } else if (isEmptyFile(files[i])) {
                        //无用文件
                        noneSize = noneSize + files[i].length();
                        totalSize = totalSize + files[i].length();
                        nonePaths.add(files[i].toString());
                    } else {
                        //重复文件
                        try {
                            // The current copy adds its own length here. The first copy it matched
                            // is added inside checkDuplicateFile, once.
                            if (checkDuplicateFile(files[i])) {
                                repeatSize = repeatSize + files[i].length();
                                totalSize = totalSize + files[i].length();
                                repeatPaths.add(files[i].toString());
                            }
                        } catch (IOException e) {
                            // A file that cannot be hashed is left out of every group, and the
                            // walk continues.
                            e.printStackTrace();
                        }
                    }
                    Log.e("1111111111111", "readFile: ");
                }
            }
            // The path is shown as progress only when CommonUtil.pathsiza returns true for it;
            // either way the walk goes on.
            if (CommonUtil.pathsiza(files[i].toString())) {
                Message message = handler.obtainMessage();
                message.what = 2;
                currentPath = files[i].toString();
                handler.sendMessage(message);
            }
            // Recurses only into directories whose names don't start with "." and whose reported
            // length is not 0.
            if (files[i].isDirectory() && files[i].exists() && !name.startsWith(".") && files[i].length() != 0) {
                scanFiles(new File(files[i].getAbsolutePath()).listFiles());
            }
        }
    }

    /**
     * Counts a file as empty when a freshly opened stream reports no bytes available. A file that
     * cannot be opened or read counts as not empty.
     */
    public final boolean isEmptyFile(File fileName) {
        try (FileInputStream fis = new FileInputStream(fileName)) {
            return fis.available() <= 0;
        } catch (FileNotFoundException e) {
            Log.d("TestFile", "The File doesn't not exist.");
        } catch (IOException e) {
            Log.d("TestFile", e.getMessage());
        }
        return false;
    }

    /**
     * Hashes the file and looks the hash up in md5Hashes. A hash seen for the first time is stored
     * with its path, and the method returns false. A later match adds the stored first copy to
     * repeatPaths and the sizes once, guarded by duplicateFlags, and returns true. Example: for
     * equal files A, B, C, A gives false; B gives true, adding A here and B in the caller; C gives
     * true, adding only C in the caller.
     */
    public static boolean checkDuplicateFile(File file) throws IOException {
        String md5 = MD5Util.getFileMD5String(file);
        if (md5Hashes == null || md5Hashes.size() < 0) {
            return false;
        }
        // With an empty list the first hash is stored and the method returns at once. If the file
        // no longer exists, control falls through to the loop, which finds nothing and stores
        // nothing.
        if (md5Hashes.size() == 0) {
            //加入新文件
            if (file.exists()) {
                md5Hashes.add(md5);
                md5Paths.add(file.toString());
                return false;
            }
        }
        // i is the md5Paths index that pairs with the md5Hash being compared.
        int i = 0;
        for (String md5Hash : md5Hashes) {
            if (md5.equals(md5Hash) && i < md5Paths.size()) {
                //存在重复文件
                File path = new File(md5Paths.get(i));
                // If the first copy has since been deleted it is not counted, but the current file
                // is still reported as a duplicate.
                if (path.exists()) {
                    //找出第一次重复文件，计入重复列表
                    if (!duplicateFlags.get(i, false)) {
                        repeatSize = repeatSize + path.length();
                        totalSize = totalSize + path.length();
                        repeatPaths.add(md5Paths.get(i));
                    }
                    //记录已经加载过一次的文件
                    if (!duplicateFlags.get(i, false)) {
                        duplicateFlags.put(i, true);
                    }
                }
                return true;
            }
            i++;
        }
        //已经判定完当前的文件和之前文件不同为保证后续md5的检测能够进行应当加入不重复文件md5Hashes
        if (file.exists()) {
            md5Hashes.add(md5);
            md5Paths.add(file.toString());
        }
        //非重复文件
        return false;
    }

    /**
     * Runs on the scan thread. The what-1 message sent after the walk makes the handler fill in
     * the tiles and total on the main thread.
     */
    public final void scanDirectory(String path) {
        scanFiles(new File(path).listFiles());
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * Order matters: the path lists and the handler must exist before the thread starts, because
     * scanFiles appends to the lists and posts to the handler.
     */
    public final void initCallbacks() {
        nonePaths = new ArrayList<>();
        repeatPaths = new ArrayList<>();
        bigPaths = new ArrayList<>();
        repeatCallback = new RepeatCallback() {
            @Override
            public void update() {
                vfd_repeat.setup(FileCleanupActivity.this, CommonUtil.turnSize(repeatSize), 1);
            }
        };
        noneCallback = new NoneCallback() {
            @Override
            public void update() {
                vfd_none.setup(FileCleanupActivity.this, CommonUtil.turnSize(noneSize), 0);
            }
        };
        bigCallback = new BigCallback() {
            @Override
            public void update() {
                setRadarAnimation(false);
                vfd_big.setup(FileCleanupActivity.this, CommonUtil.turnSize(bigSize), 2);
                tv_rubbish_number.setText(formatSize(totalSize));
                rtl_fiel_amin.setVisibility(View.VISIBLE);
            }
        };
        pathCallback = new PathCallback() {
            @Override
            public void update() {
                tv_file_path.setText(currentPath);
            }
        };
        // The no-argument Handler binds to the looper of the thread that creates it. initData runs
        // on the main thread, so every UI update below happens there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Scan finished: the repeat and empty tiles are filled first, then the big
                    // tile, which also stops the radar, shows the formatted total and reveals
                    // rtl_fiel_amin.
                    case 1:
                        if (repeatCallback != null) {
                            repeatCallback.update();
                        }
                        if (noneCallback != null) {
                            noneCallback.update();
                        }
                        if (bigCallback != null) {
                            bigCallback.update();
                        }
                        break;
                    case 2:
                        if (pathCallback != null) {
                            pathCallback.update();
                        }
                        break;
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays false for the whole walk, so the group tiles refuse to open until the line
                // after the scan sets it true.
                PreferenceUtil.put("scan_finish", false);
                scanDirectory(Environment.getExternalStorageDirectory() + "");
                PreferenceUtil.put("scan_finish", true);
            }
        }).start();
    }

    /**
     * Below KitKat it returns true without checking or navigating. Otherwise it reads the
     * usage-stats app op. If the op is allowed, it opens SoftwareActivity, finishes, and returns
     * true. If not, it shows a dialog and returns false; the dialog's confirm opens usage-access
     * settings with request code 5, which onActivityResult checks again.
     */
    public final boolean requestUsageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName());
            boolean granted = mode == AppOpsManager.MODE_ALLOWED;
            if (!granted) {
                DialogUtil.setPermission(this, 2, new OnClickCallBack() {
                    @Override
                    public void OnConfirm() {
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivityForResult(intent, 5);
                    }

                    @Override
                    public void OnRejection() {

                    }
                });
                return false;
            } else {
                Intent intent = new Intent(this, SoftwareActivity.class);
                startActivity(intent);
                finish();
                return true;
            }
        }
        return true;
    }

    public final void setupClickListeners() {
        setOnClickListeners(new int[]{R.id.rtl_inter_software, R.id.iv_file_cleanup_back,
                R.id.iv_file_cleanup_back_two, R.id.vfd_none, R.id.vfd_repeat, R.id.vfd_big}, new ClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a click that comes within 500 ms of the last accepted click in any
                // activity.
                if (isFastClick())
                    return;
                Intent intent;
                switch (view.getId()) {
                    case R.id.iv_file_cleanup_back:
                    case R.id.iv_file_cleanup_back_two:
                        finish();
                        break;
                    case R.id.vfd_none:
                        // A list opens only after the scan thread has set scan_finish to true;
                        // until then a toast asks the user to wait.
                        if (!PreferenceUtil.getBoolean("scan_finish", false)) {
                            ToastUtils.showShort(getString(R.string.scanning_wait));
                            return;
                        }
                        trackEvent("023_.2.0.0_function14");
                        intent = new Intent(FileCleanupActivity.this, FileActivity.class);
                        // "from" is saved to preferences before the list opens. Request codes
                        // 1010, 1011 and 1012 each pair with one group in onActivityResult.
                        PreferenceUtil.put("from", "file_none");
                        startActivityForResult(intent, 1010);
                        break;
                    case R.id.vfd_repeat:
                        if (!PreferenceUtil.getBoolean("scan_finish", false)) {
                            ToastUtils.showShort(getString(R.string.scanning_wait));
                            return;
                        }
                        trackEvent("024_.2.0.0_function15");
                        intent = new Intent(FileCleanupActivity.this, FileActivity.class);
                        PreferenceUtil.put("from", "file_repeat");
                        startActivityForResult(intent, 1011);
                        break;
                    case R.id.vfd_big:
                        if (!PreferenceUtil.getBoolean("scan_finish", false)) {
                            ToastUtils.showShort(getString(R.string.scanning_wait));
                            return;
                        }
                        trackEvent("025_.2.0.0_function16");
                        intent = new Intent(FileCleanupActivity.this, FileActivity.class);
                        PreferenceUtil.put("from", "file_big");
                        startActivityForResult(intent, 1012);
                        break;
                    case R.id.rtl_inter_software:
                        trackEvent("026_.2.0.0_function17");
                        requestUsageAccess();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The file lists answer with result code 5. The returned paths come through the static
        // Constant.photoList, which is taken and replaced so the next result cannot reuse it.
        // Usage-access settings answer with a cancelled result, so request code 5 is let in too.
        if (resultCode == 5 || requestCode == 5) {
            // Replaces the group with the returned paths and recomputes its size from current file
            // lengths, then moves the total by the difference. Example: a total of 30 MB with 10
            // MB empty, and a returned list of 4 MB, gives 30 + 4 - 10 = 24 MB.
            if (requestCode == 1010) {
                ArrayList<String> photoList = Constant.photoList;
                Constant.photoList = new ArrayList<>();
                float firstSize = noneSize;
                noneSize = 0;
                nonePaths = new ArrayList<>();
                // A null or empty returned list leaves the group with size 0 and no paths.
                if (photoList != null && photoList.size() != 0) {
                    for (String path : photoList) {
                        File file = new File(path);
                        noneSize = noneSize + file.length();
                        nonePaths.add(path);
                    }
                }
                totalSize = totalSize + noneSize - firstSize;
                tv_rubbish_number.setText(formatSize(totalSize));
                vfd_none.setup(FileCleanupActivity.this, CommonUtil.turnSize(noneSize), 0);
            } else if (requestCode == 1011) {
                ArrayList<String> photoList = Constant.photoList;
                Constant.photoList = new ArrayList<>();
                float firstSize = repeatSize;
                repeatSize = 0;
                repeatPaths = new ArrayList<>();
                if (photoList != null && photoList.size() != 0) {
                    for (String path : photoList) {
                        File file = new File(path);
                        repeatSize = repeatSize + file.length();
                        repeatPaths.add(path);
                    }
                }
                totalSize = totalSize + repeatSize - firstSize;
                tv_rubbish_number.setText(formatSize(totalSize));
                vfd_repeat.setup(FileCleanupActivity.this, CommonUtil.turnSize(repeatSize), 1);
            } else if (requestCode == 1012) {
                ArrayList<String> photoList = Constant.photoList;
                Constant.photoList = new ArrayList<>();
                float firstSize = bigSize;
                bigSize = 0;
                bigPaths = new ArrayList<>();
                if (photoList != null && photoList.size() != 0) {
                    for (String path : photoList) {
                        File file = new File(path);
                        bigSize = bigSize + file.length();
                        bigPaths.add(path);
                    }
                }
                totalSize = totalSize + bigSize - firstSize;
                tv_rubbish_number.setText(formatSize(totalSize));
                vfd_big.setup(FileCleanupActivity.this, CommonUtil.turnSize(bigSize), 2);
            } else if (requestCode == 5) {
                AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName());
                boolean granted = mode == AppOpsManager.MODE_ALLOWED;
                if (!granted) {
                    Toast.makeText(FileCleanupActivity.this, "请开启该权限", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, SoftwareActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * These statics outlive the activity. Reset here so the next scan does not compare against old
     * hashes, append to old lists or add to old sizes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        md5Hashes = new ArrayList<>();
        md5Paths = new ArrayList<>();
        duplicateFlags = new SparseBooleanArray();
        repeatPaths = new ArrayList<>();
        nonePaths = new ArrayList<>();
        bigPaths = new ArrayList<>();
        // noneSize and bigSize are instance fields, so a new activity already starts them at 0.
        totalSize = 0;
        repeatSize = 0;
    }
}
