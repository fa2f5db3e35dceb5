/*
 * Wires FileActivity's two bound fields from a view tree and clears them again. The constructor
 * must run before the views are used, and unbind undoes it exactly once.
 */
package com.example.cleanupmasterexpressedition_android;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ylhg1.c8b9k.lpu.R;

/**
 * Sets FileActivity's views from its layout, for its subclasses too. unbind clears them.
 */
public class FileActivity_ViewBinding implements Unbinder {
  public FileActivity target;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target, View source) {
    // Kept so unbind can reach the same fields; unbind nulls it to mark the binding as spent.
    this.target = target;

    // ButterKnife's required lookup throws when the inflated layout lacks this id or holds another
    // type, so the layout must hold both ids.
    target.tv_file_info = Utils.findRequiredViewAsType(source, R.id.tv_file_info, "field 'tv_file_info'", TextView.class);
    target.lv_file = Utils.findRequiredViewAsType(source, R.id.lv_file, "field 'lv_file'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileActivity target = this.target;
    // The first unbind nulls this.target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_file_info = null;
    target.lv_file = null;
  }
}
