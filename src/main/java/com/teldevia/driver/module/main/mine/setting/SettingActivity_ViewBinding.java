/*
 * Looks up SettingActivity's views inside a source view, assigns them to the activity's fields and
 * routes clicks on seven rows to its onClick. Each clickable row is also kept in a private field
 * so unbind() can detach its listener. unbind clears the activity fields and the listeners, then
 * drops the target, after which any further unbind throws.
 */
package com.teldevia.driver.module.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    private View modifyTitleView;
    private View volumeView;
    private View updateView;
    private View aboutView;
    private View logoutView;
    private View userView;
    private View policyView;

    /**
     * Every lookup is required. A missing id fails at once, and a view of the wrong type fails in
     * castView; in both cases the quoted text names the field or method involved.
     */
    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_modify_title, "field 'rl_modify_title' and method 'onClick'");
        target.rl_modify_title = Utils.castView(view, R.id.rl_modify_title, "field 'rl_modify_title'", RelativeLayout.class);
        modifyTitleView = view;
        // The debouncing listener forwards to onClick through doClick. It ignores a repeat click
        // that arrives before the previous one has been reset, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // switch_light and mTvDebug get no click listener here; the activity sets the switch's own
        // listener.
        target.switch_light = Utils.findRequiredViewAsType(source, R.id.switch_light, "field 'switch_light'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.rl_volume, "field 'rl_volume' and method 'onClick'");
        target.rl_volume = Utils.castView(view, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
        volumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update, "field 'rl_update' and method 'onClick'");
        target.rl_update = Utils.castView(view, R.id.rl_update, "field 'rl_update'", RelativeLayout.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onClick'");
        target.rl_about = Utils.castView(view, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onClick'");
        target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'mTvDebug'", TextView.class);
        // rl_user and rl_policy have no activity field, so only userView and policyView keep them
        // for unbind.
        view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_policy, "method 'onClick'");
        policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of this method, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_modify_title = null;
        target.switch_light = null;
        target.rl_volume = null;
        target.rl_update = null;
        target.rl_about = null;
        target.rl_logout = null;
        target.mTvDebug = null;

        // Removing the listeners breaks the link from each row to target that the anonymous
        // listeners hold.
        modifyTitleView.setOnClickListener(null);
        modifyTitleView = null;
        volumeView.setOnClickListener(null);
        volumeView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        userView.setOnClickListener(null);
        userView = null;
        policyView.setOnClickListener(null);
        policyView = null;

        this.target = null;
    }
}
