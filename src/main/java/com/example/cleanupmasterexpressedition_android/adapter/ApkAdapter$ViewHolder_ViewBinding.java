/*
 * Connects ApkAdapter.ViewHolder's ten view fields to the views inside one inflated item_apk row
 * and clears them again on unbind. findRequiredViewAsType fails if an id is absent or the view is
 * not of the given class, so the layout must hold every listed id with a matching type. The
 * title-row and item-row views are both looked up on every holder, since the adapter toggles their
 * visibility per position rather than inflating separate layouts.
 */
package com.example.cleanupmasterexpressedition_android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ylhg1.c8b9k.lpu.R;

public class ApkAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ApkAdapter.ViewHolder target;

  @UiThread
  public ApkAdapter$ViewHolder_ViewBinding(ApkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rtl_apk_title = Utils.findRequiredViewAsType(source, R.id.rtl_apk_title, "field 'rtl_apk_title'", RelativeLayout.class);
    target.tv_not_install = Utils.findRequiredViewAsType(source, R.id.tv_not_install, "field 'tv_not_install'", TextView.class);
    target.tv_choose_all = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tv_choose_all'", TextView.class);
    target.iv_choose_title = Utils.findRequiredViewAsType(source, R.id.iv_choose_title, "field 'iv_choose_title'", ImageView.class);
    target.rtl_apk = Utils.findRequiredViewAsType(source, R.id.rtl_apk, "field 'rtl_apk'", RelativeLayout.class);
    // These two ids come from com.bfy.adlibrary.R rather than the app's own R, so the item layout
    // must use those ids.
    target.iv_app_icon = Utils.findRequiredViewAsType(source, com.bfy.adlibrary.R.id.iv_app_icon, "field 'iv_app_icon'", ImageView.class);
    target.tv_app_name = Utils.findRequiredViewAsType(source, com.bfy.adlibrary.R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.tv_app_size = Utils.findRequiredViewAsType(source, R.id.tv_app_size, "field 'tv_app_size'", TextView.class);
    target.tv_app_code = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'tv_app_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws because the first call nulls target; after unbind all of the
    // holder's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtl_apk_title = null;
    target.tv_not_install = null;
    target.tv_choose_all = null;
    target.iv_choose_title = null;
    target.rtl_apk = null;
    target.iv_app_icon = null;
    target.tv_app_name = null;
    target.iv_choose = null;
    target.tv_app_size = null;
    target.tv_app_code = null;
  }
}
