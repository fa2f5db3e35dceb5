/*
 * Shows the privacy notice on DialogUtil's shared dialog. What follows agreeing or disagreeing is
 * left entirely to the caller's callback.
 */
package com.example.cleanupmasterexpressedition_android.util;

import android.app.Activity;

import com.ylhg1.c8b9k.lpu.R;

public class NoticeUtil {
    /**
     * The privacy notice: agree calls OnConfirm, disagree OnRejection; it cannot be dismissed
     * otherwise.
     */
    public static void showNoticeDialog(Activity activity, OnClickCallBack callBack) {
        DialogUtil.show(activity, R.string.notice_title, R.string.notice_message, R.string.agree, R.string.disagree, callBack);
    }
}
