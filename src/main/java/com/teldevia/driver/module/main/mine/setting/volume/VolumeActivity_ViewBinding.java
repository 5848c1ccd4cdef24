/*
 * Connects VolumeActivity's annotated fields and click handler to views in a layout, and later
 * undoes that. The constructor looks up every field by ID, failing if a view is missing or has the
 * wrong type. It routes clicks on both rows to target.onClick. unbind nulls the fields, detaches
 * both click listeners and clears the target, so it can succeed only once.
 */
package com.teldevia.driver.module.main.mine.setting.volume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

public class VolumeActivity_ViewBinding<T extends VolumeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this row; immobilizationVolumeView serves
   * the same purpose for the other row.
   */
  private View systemVolumeView;

  private View immobilizationVolumeView;

  @UiThread
  public VolumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout, and the message names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_system_volume, "field 'rl_system_volume' and method 'onClick'");
    target.rl_system_volume = Utils.castView(view, R.id.rl_system_volume, "field 'rl_system_volume'", RelativeLayout.class);
    systemVolumeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a rapid
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_system_volume = Utils.findRequiredViewAsType(source, R.id.tv_system_volume, "field 'tv_system_volume'", TextView.class);
    target.iv_hook1 = Utils.findRequiredViewAsType(source, R.id.iv_hook1, "field 'iv_hook1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_immobilization_volume, "field 'rl_immobilization_volume' and method 'onClick'");
    target.rl_immobilization_volume = Utils.castView(view, R.id.rl_immobilization_volume, "field 'rl_immobilization_volume'", RelativeLayout.class);
    immobilizationVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_immobilization_volume = Utils.findRequiredViewAsType(source, R.id.tv_immobilization_volume, "field 'tv_immobilization_volume'", TextView.class);
    target.iv_hook2 = Utils.findRequiredViewAsType(source, R.id.iv_hook2, "field 'iv_hook2'", ImageView.class);
    target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before the views below are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_system_volume = null;
    target.tv_system_volume = null;
    target.iv_hook1 = null;
    target.rl_immobilization_volume = null;
    target.tv_immobilization_volume = null;
    target.iv_hook2 = null;
    target.seek_bar = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    systemVolumeView.setOnClickListener(null);
    systemVolumeView = null;
    immobilizationVolumeView.setOnClickListener(null);
    immobilizationVolumeView = null;

    this.target = null;
  }
}
