/*
 * Connects the order-detail fragment to its layout with ButterKnife. The constructor finds each
 * view in the inflated source tree, stores typed references in the fragment's fields, and attaches
 * click listeners that all forward to the fragment's single onClick(View). The nine clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind may run only once; afterwards the fragment's view fields are null and this binding holds
 * neither the fragment nor its views.
 */
package com.teldevia.driver.module.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;
import com.teldevia.driver.widget.CircleImageView;
import com.teldevia.driver.widget.TextViewPlus;

public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    protected T target;

    /**
     * Clickable views are retained only so unbind can clear their listeners; iv_phone and
     * tv_price_detail have no fragment field and are reachable only here.
     */
    private View viewPhone;
    private View viewTag4;
    private View viewTag1;
    private View viewTag2;
    private View viewTag3;
    private View viewContinue;
    private View viewBegin;
    private View viewPriceDetail;
    private View viewPrice;

    /**
     * Each lookup throws if the id is absent from source, and the quoted description names the
     * fragment field or method in that error, so a layout missing any of these ids fails at bind
     * time rather than later with a null field.
     */
    @UiThread
    public OrderDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextViewPlus.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextViewPlus.class);
        target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextViewPlus.class);
        // Clickable fields are bound in two steps: the raw view is found once and cast to the
        // field type, then that same instance gets the listener and is saved for unbind.
        viewPrice = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
        target.mTvPrice = Utils.castView(viewPrice, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled; every listener here passes the view on unchanged, so onClick must tell its
        // sources apart by the view's id.
        viewPrice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        viewTag1 = Utils.findRequiredView(source, R.id.tvTag1, "field 'mTvTag1' and method 'onClick'");
        target.mTvTag1 = Utils.castView(viewTag1, R.id.tvTag1, "field 'mTvTag1'", TextView.class);
        viewTag1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Dividers are bound as plain View, so any view type under that id is accepted.
        target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
        viewTag2 = Utils.findRequiredView(source, R.id.tvTag2, "field 'mTvTag2' and method 'onClick'");
        target.mTvTag2 = Utils.castView(viewTag2, R.id.tvTag2, "field 'mTvTag2'", TextView.class);
        viewTag2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
        viewTag3 = Utils.findRequiredView(source, R.id.tvTag3, "field 'mTvTag3' and method 'onClick'");
        target.mTvTag3 = Utils.castView(viewTag3, R.id.tvTag3, "field 'mTvTag3'", TextView.class);
        viewTag3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mDivider3 = Utils.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
        viewTag4 = Utils.findRequiredView(source, R.id.tvTag4, "field 'mTvTag4' and method 'onClick'");
        target.mTvTag4 = Utils.castView(viewTag4, R.id.tvTag4, "field 'mTvTag4'", TextView.class);
        viewTag4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewContinue = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onClick'");
        target.mTvContinue = Utils.castView(viewContinue, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
        viewContinue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBegin = Utils.findRequiredView(source, R.id.tv_begin, "field 'mTvBegin' and method 'onClick'");
        target.mTvBegin = Utils.castView(viewBegin, R.id.tv_begin, "field 'mTvBegin'", TextView.class);
        viewBegin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
        // Bound for its click only: the fragment has no field for the phone icon, so the
        // description mentions only the method.
        viewPhone = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
        viewPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewPriceDetail = Utils.findRequiredView(source, R.id.tv_price_detail, "method 'onClick'");
        viewPriceDetail.setOnClickListener(new DebouncingOnClickListener() {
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

        // Drops the fragment's view references so the hierarchy can be collected once the
        // fragment's view is gone.
        target.mIvAvatar = null;
        target.mTvOrderNo = null;
        target.mTvInfo = null;
        target.mTvTime = null;
        target.mTvType = null;
        target.mTvStatus = null;
        target.mTvStart = null;
        target.mTvEnd = null;
        target.mTvPrice = null;
        target.mLlPrice = null;
        target.mTvTag1 = null;
        target.mDivider1 = null;
        target.mTvTag2 = null;
        target.mDivider2 = null;
        target.mTvTag3 = null;
        target.mDivider3 = null;
        target.mTvTag4 = null;
        target.mTvContinue = null;
        target.mTvBegin = null;
        target.mLayoutDetail = null;

        // The listeners are anonymous inner classes holding target, so each is detached before its
        // view reference is dropped.
        viewPrice.setOnClickListener(null);
        viewPrice = null;
        viewTag1.setOnClickListener(null);
        viewTag1 = null;
        viewTag2.setOnClickListener(null);
        viewTag2 = null;
        viewTag3.setOnClickListener(null);
        viewTag3 = null;
        viewTag4.setOnClickListener(null);
        viewTag4 = null;
        viewContinue.setOnClickListener(null);
        viewContinue = null;
        viewBegin.setOnClickListener(null);
        viewBegin = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewPriceDetail.setOnClickListener(null);
        viewPriceDetail = null;

        // Marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
