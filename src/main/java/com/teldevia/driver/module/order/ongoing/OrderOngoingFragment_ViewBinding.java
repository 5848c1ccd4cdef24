/*
 * Attaches OrderOngoingFragment's views to its fields and sends the clicks of seven of them to the
 * fragment's single onClick method. The constructor looks up each view by id in source and casts
 * it to the field's type. For clickable views it keeps the view in a private field and installs a
 * DebouncingOnClickListener. unbind reverses both: it clears the fragment's fields, detaches every
 * listener, and finally drops target.
 */
package com.teldevia.driver.module.order.ongoing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.widget.SlideView;
import com.teldevia.driver.widget.TextViewPlus;

/**
 * Binds the views of OrderOngoingFragment and routes their clicks to target.onClick. Create it on
 * the UI thread and release it with unbind once.
 */
public class OrderOngoingFragment_ViewBinding<T extends OrderOngoingFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach the listeners. The listeners refer to target, so a view left
     * with its listener would still reach the fragment.
     */
    private View viewTopStart;
    private View viewPrice;
    private View viewPhone;
    private View viewNavigate;
    private View viewEmulator;
    private View viewTraffic;
    private View viewLocation;

    /**
     * target is final because each anonymous listener below captures it.
     */
    @UiThread
    public OrderOngoingFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        // Looked up as a plain View first so the listener can go on it, then cast for the field;
        // the cast fails if the view is not a TextViewPlus.
        viewTopStart = Utils.findRequiredView(source, R.id.tv_top_start, "field 'mTvTopStart' and method 'onClick'");
        target.mTvTopStart = Utils.castView(viewTopStart, R.id.tv_top_start, "field 'mTvTopStart'", TextViewPlus.class);
        // Every listener forwards to the same target.onClick, so onClick has to tell the views
        // apart by v, for example by its id.
        viewTopStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as the top-start view, with a kept view, a cast field and a forwarding
        // listener, but the cast here is to TextView.
        viewPrice = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
        target.mTvPrice = Utils.castView(viewPrice, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        viewPrice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTopMore = Utils.findRequiredViewAsType(source, R.id.tv_top_more, "field 'mTvTopMore'", TextView.class);
        target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
        viewPhone = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
        target.mTvPhone = Utils.castView(viewPhone, R.id.tv_phone, "field 'mTvPhone'", TextViewPlus.class);
        viewPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewNavigate = Utils.findRequiredView(source, R.id.tv_navigate, "field 'mTvNavigate' and method 'onClick'");
        target.mTvNavigate = Utils.castView(viewNavigate, R.id.tv_navigate, "field 'mTvNavigate'", TextViewPlus.class);
        viewNavigate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mLayoutSub, mTvLeft, mTvRight and mDivider are display-only and get no listener, like
        // mTvTopMore and mSlideView above.
        target.mLayoutSub = Utils.findRequiredViewAsType(source, R.id.layout_sub, "field 'mLayoutSub'", LinearLayout.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        // The divider is kept as a plain View, with no cast.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        viewEmulator = Utils.findRequiredView(source, R.id.tv_emulator, "field 'mTvEmulator' and method 'onClick'");
        // Bound as a Button, unlike the TextViewPlus and TextView fields.
        target.mTvEmulator = Utils.castView(viewEmulator, R.id.tv_emulator, "field 'mTvEmulator'", Button.class);
        viewEmulator.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The mileage field is bound to the view with id tv, not to an id named after it.
        target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTvMileage'", TextView.class);
        // The traffic and location buttons only get a click handler. No target field refers to
        // them.
        viewTraffic = Utils.findRequiredView(source, R.id.iv_traffic, "method 'onClick'");
        viewTraffic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Also required: a layout without iv_location makes construction fail even though no field
        // needs it.
        viewLocation = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
        viewLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll = null;
        target.mHeadView = null;
        target.mTvTopStart = null;
        target.mTvPrice = null;
        target.mTvTopMore = null;
        target.mSlideView = null;
        target.mTvPhone = null;
        target.mTvNavigate = null;
        target.mLayoutSub = null;
        target.mTvLeft = null;
        target.mTvRight = null;
        target.mDivider = null;
        target.mTvEmulator = null;
        target.mTvMileage = null;

        // Every kept view loses its listener before its reference goes, so none of them keeps a
        // path to the fragment.
        viewTopStart.setOnClickListener(null);
        viewTopStart = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewNavigate.setOnClickListener(null);
        viewNavigate = null;
        viewEmulator.setOnClickListener(null);
        viewEmulator = null;
        viewTraffic.setOnClickListener(null);
        viewTraffic = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;

        // Cleared last; from here on, the check at the top rejects another unbind.
        this.target = null;
    }
}
