/*
 * Binds the activity's eight view fields by id on construction and clears them on unbind. The
 * constructor looks up each id in the given root view with findRequiredViewAsType, which fails if
 * a view is missing or of another type; the quoted field name appears in that failure. unbind
 * nulls its activity reference before the views, so a second call throws IllegalStateException.
 */
package com.example.cleanupmasterexpressedition_android.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.cleanupmasterexpressedition_android.file.view.ViewFileKind;
import com.ylhg1.c8b9k.lpu.R;

public class FileCleanupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public FileCleanupActivity activity;

  @UiThread
  public FileCleanupActivity_ViewBinding(FileCleanupActivity activity, View view) {
    this.activity = activity;
    activity. iv_radar = Utils.findRequiredViewAsType(view, R.id.iv_radar, "field 'iv_radar'", ImageView.class);
    activity. vfd_none = Utils.findRequiredViewAsType(view, R.id.vfd_none, "field 'vfd_none'", ViewFileKind.class);
    activity. vfd_repeat = Utils.findRequiredViewAsType(view, R.id.vfd_repeat, "field 'vfd_repeat'", ViewFileKind.class);
    activity. vfd_big = Utils.findRequiredViewAsType(view, R.id.vfd_big, "field 'vfd_big'", ViewFileKind.class);
    activity. tv_file_path = Utils.findRequiredViewAsType(view, R.id.tv_file_path, "field 'tv_file_path'", TextView.class);
    activity. tv_rubbish_number = Utils.findRequiredViewAsType(view, R.id.tv_rubbish_number, "field 'tv_rubbish_number'", TextView.class);
    activity. tv_unit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    activity. rtl_fiel_amin = Utils.findRequiredViewAsType(view, R.id.rtl_fiel_amin, "field 'rtl_fiel_amin'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the views can still be nulled through it.
    FileCleanupActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.iv_radar = null;
    activity.vfd_none = null;
    activity.vfd_repeat = null;
    activity.vfd_big = null;
    activity.tv_file_path = null;
    activity.tv_rubbish_number = null;
    activity.tv_unit = null;
    activity.rtl_fiel_amin = null;
  }
}
