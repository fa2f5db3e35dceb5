/*
 * Builds every yes/no dialog of the app on one AlertDialog helper that only its buttons can close.
 * On top of that it supplies the wording for permissions, the video-cleaning pass and the pass
 * notice. Callers receive the answer through OnClickCallBack, so each dialog's follow-up lives
 * with the caller.
 */
package com.example.cleanupmasterexpressedition_android.util;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.bfy.adlibrary.BFYAdMethod;
import com.example.cleanupmasterexpressedition_android.base.BaseActivity;
import com.example.cleanupmasterexpressedition_android.fragment.HomeFragment;
import com.ylhg1.c8b9k.lpu.R;

import common.utils.ui.toast.ToastHelper;

public class DialogUtil {
    /**
     * A dialog that only its buttons close: positive calls OnConfirm, negative OnRejection.
     */
    public static void show(Activity activity, int title, int message, int positive, int negative, OnClickCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, (dialog, which) -> callBack.OnConfirm())
                .setNegativeButton(negative, (dialog, which) -> callBack.OnRejection())
                .show();
    }

    /**
     * Explains a permission before it is asked. Type 0: storage and phone state at the first
     * launch; 2 and 3: usage access; 51 to 56: storage for a Home feature.
     */
    public static void setPermission(BaseActivity activity, int type, OnClickCallBack callBack) {
        // Any type other than 0, 2 or 3 gets the storage text, so 51 to 56 share it with unknown
        // types.
        int message = type == 0 ? R.string.permission_start : type == 2 || type == 3 ? R.string.permission_usage : R.string.permission_storage;
        show(activity, R.string.permission_title, message, R.string.confirm, R.string.cancel, callBack);
    }

    /**
     * Video cleaning needs the 24-hour pass: confirm plays the reward video, and once it has been
     * watched the HomeFragment of this MainActivity records the pass.
     */
    public static void showStartTaskFirst(FragmentActivity activity) {
        show(activity, R.string.clean_video, R.string.start_task_first, R.string.confirm, R.string.cancel, new OnClickCallBack() {
            @Override
            public void OnConfirm() {
                // Requires the activity to host a HomeFragment under R.id.fragment_home.
                BFYAdMethod.showRewardVideoAd(activity, () -> ((HomeFragment) activity.getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_home)).recordAdTime());
            }

            @Override
            public void OnRejection() {

            }
        });
    }

    /**
     * Tells the user the pass is on and posts event 2, on which Home hides the banner and the pro
     * entry.
     */
    public static void set_adv(BaseActivity activity, boolean passOn) {
        // When passOn is false, nothing is shown or posted.
        if (passOn) {
            ToastHelper.show(activity.getString(R.string.pass_on));
            activity.postMessageEvent(2);
        }
    }
}
