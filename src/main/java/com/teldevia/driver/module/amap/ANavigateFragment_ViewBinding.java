/*
 * Binds navi_view from the inflated layout to mAMapNaviView and clears it on unbind.
 * findRequiredViewAsType fails when the view is missing or of another type, and a second unbind
 * throws because target is nulled after the first.
 */
package com.teldevia.driver.module.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.teldevia.driver.R;

public class ANavigateFragment_ViewBinding<T extends ANavigateFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ANavigateFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAMapNaviView = null;

    this.target = null;
  }
}
