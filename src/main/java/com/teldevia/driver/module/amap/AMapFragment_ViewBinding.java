/*
 * Binds and releases AMapFragment's map view. The constructor looks up R.id.map_view in the
 * inflated layout as a MapView and fails if it is missing or of another type. unbind clears the
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.teldevia.driver.module.amap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.teldevia.driver.R;

public class AMapFragment_ViewBinding<T extends AMapFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AMapFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    this.target = null;
  }
}
