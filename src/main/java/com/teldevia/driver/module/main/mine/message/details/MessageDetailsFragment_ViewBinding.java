/*
 * Binds the fragment's four view fields to children of a root view and clears them again. The
 * constructor looks up each id and casts it; Utils.findRequiredViewAsType throws if a view is
 * missing or has another type, and its message names the field.
 */
package com.teldevia.driver.module.main.mine.message.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;

public class MessageDetailsFragment_ViewBinding<T extends MessageDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSvContent'", ScrollView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadView = null;
    target.mSvContent = null;
    target.mTvContent = null;
    target.mWebView = null;
    // Clearing target is what marks this binding as released for the check above.
    this.target = null;
  }
}
