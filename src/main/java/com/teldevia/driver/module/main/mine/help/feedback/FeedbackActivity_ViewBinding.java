/*
 * Looks up each bound view of the feedback activity inside the given root view, casts it to its
 * field type and stores it on the activity. It also routes push-button clicks to the activity's
 * onClick through a debouncing listener. unbind() reverses this by nulling the fields and
 * detaching the click listener, and it can run only once.
 */
package com.teldevia.driver.module.main.mine.help.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;
import com.teldevia.driver.widget.XScrollView;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
    protected T target;
    private View btnPushView;
    @UiThread
    public FeedbackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", XScrollView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        // The button is looked up once and kept in btnPushView, so that unbind() can remove the
        // listener set here.
        View view = Utils.findRequiredView(source, R.id.btn_push, "field 'btn_push' and method 'onClick'");
        target.btn_push = Utils.castView(view, R.id.btn_push, "field 'btn_push'", Button.class);
        btnPushView = view;
        // The debouncing listener keeps rapid repeated taps from all reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here instead of touching
        // released views.
        if (target == null) {  throw new IllegalStateException("Bindings already cleared.");  }

        target.swipe_refresh_layout = null;
        target.scroll_view = null;
        target.et_content = null;
        target.tv_account = null;
        target.btn_push = null;
        target.recycler_view = null;

        btnPushView.setOnClickListener(null);
        btnPushView = null;

        this.target = null;
    }
}
