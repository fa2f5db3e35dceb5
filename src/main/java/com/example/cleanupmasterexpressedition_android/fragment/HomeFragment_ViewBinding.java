/*
 * Binds seventeen of HomeFragment's fields to views found by id in the fragment's view tree, and
 * clears them on unbind. The constructor does every lookup at once, so each id must exist in the
 * inflated layout with the stated type. If one is missing, ButterKnife's required lookup throws,
 * and its message names the field. The assignments write the fragment's fields directly, so those
 * fields cannot be private. After unbind all of them are null, and anything in HomeFragment that
 * runs later would read null.
 */
package com.example.cleanupmasterexpressedition_android.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanupmasterexpressedition_android.view.LightningView;
import com.example.cleanupmasterexpressedition_android.view.ViewMainItem;
import com.ylhg1.c8b9k.lpu.R;

/**
 * Sets HomeFragment's views from its layout. unbind clears them.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Stored so unbind clears exactly the fragment bound here.
    this.target = target;

    // The class argument is checked against the found view, so a wrong view type fails here rather
    // than at first use.
    target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    target.rtl_pro = Utils.findRequiredViewAsType(source, R.id.rtl_pro, "field 'rtl_pro'", RelativeLayout.class);
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.flt_wave = Utils.findRequiredViewAsType(source, R.id.flt_wave, "field 'flt_wave'", FrameLayout.class);
    target.tv_main_rubbish = Utils.findRequiredViewAsType(source, R.id.tv_main_rubbish, "field 'tv_main_rubbish'", TextView.class);
    // A ViewMainItem has no children until its setup is called, so these five entries start empty.
    target.view_weixin = Utils.findRequiredViewAsType(source, R.id.view_weixin, "field 'view_weixin'", ViewMainItem.class);
    target.view_qq = Utils.findRequiredViewAsType(source, R.id.view_qq, "field 'view_qq'", ViewMainItem.class);
    target.view_video = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'view_video'", ViewMainItem.class);
    target.view_file = Utils.findRequiredViewAsType(source, R.id.view_file, "field 'view_file'", ViewMainItem.class);
    target.view_software = Utils.findRequiredViewAsType(source, R.id.view_software, "field 'view_software'", ViewMainItem.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.flt_main = Utils.findRequiredViewAsType(source, R.id.flt_main, "field 'flt_main'", FrameLayout.class);
    // Lookup only; whatever fills this container happens outside the binding.
    target.banner_container_chuanshanjia = Utils.findRequiredViewAsType(source, R.id.banner_container_chuanshanjia, "field 'banner_container_chuanshanjia'", FrameLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_ad_close = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'iv_ad_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls this.target, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor. A field added to one list must be added to the
    // other.
    target.lv_light = null;
    target.tv_pro = null;
    target.rtl_pro = null;
    target.cl_show_ad_over_tips = null;
    target.flt_wave = null;
    target.tv_main_rubbish = null;
    target.view_weixin = null;
    target.view_qq = null;
    target.view_video = null;
    target.view_file = null;
    target.view_software = null;
    target.tv_timer = null;
    target.iv_tips = null;
    target.flt_main = null;
    target.banner_container_chuanshanjia = null;
    target.ll_tips = null;
    target.iv_ad_close = null;
  }
}
