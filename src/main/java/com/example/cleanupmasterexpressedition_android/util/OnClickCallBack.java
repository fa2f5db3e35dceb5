/*
 * Receives the answer of DialogUtil.show, with one call per button press.
 */
package com.example.cleanupmasterexpressedition_android.util;

public interface OnClickCallBack {
    void OnConfirm();

    void OnRejection();
}
