/*
 * Binds SoftwareActivity's list and delete button by id, and clears them on unbind. The layout
 * must hold both ids with these types, or the required lookup throws.
 */
package com.example.cleanupmasterexpressedition_android.software;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ylhg1.c8b9k.lpu.R;

/**
 * Sets SoftwareActivity's views from its layout. unbind clears them.
 */
public class SoftwareActivity_ViewBinding implements Unbinder {
  public SoftwareActivity target;

  @UiThread
  public SoftwareActivity_ViewBinding(SoftwareActivity target, View source) {
    // Remembered so unbind can null this activity's fields. unbind empties it first, so a second
    // call throws.
    this.target = target;

    target.rv_apk = Utils.findRequiredViewAsType(source, R.id.rv_apk, "field 'rv_apk'", RecyclerView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_apk = null;
    target.tv_delete = null;
  }
}
