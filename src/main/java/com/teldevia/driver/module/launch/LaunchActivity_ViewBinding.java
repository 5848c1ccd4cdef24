/*
 * Binds LaunchActivity's launch image from a source view and clears it again. The constructor
 * looks up R.id.iv_launch and fails if that view is missing or is not an ImageView. unbind sets
 * both the field and the target to null, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.teldevia.driver.module.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

public class LaunchActivity_ViewBinding<T extends LaunchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LaunchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewLaunch = Utils.findRequiredViewAsType(source, R.id.iv_launch, "field 'imageViewLaunch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.imageViewLaunch = null;

    this.target = null;
  }
}
