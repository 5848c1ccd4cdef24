/*
 * Connects the activity's layout to its fields and handlers. The constructor finds each view by id
 * in source, casts it to the field's type, stores it on target, and attaches click or touch
 * listeners that forward to target.onClick and target.onTouch. Views that carry listeners are also
 * kept in fields of this class so that unbind can detach them. unbind nulls every view field on
 * the activity, removes the listeners and drops target, and a second call throws.
 */
package com.teldevia.driver.module.order.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.widget.CircleImageView;
import com.teldevia.driver.widget.ImageViewPlus;
import com.teldevia.driver.widget.SlideView;
import com.teldevia.driver.widget.TextViewPlus;

public class PriceCheckActivity_ViewBinding<T extends PriceCheckActivity> implements Unbinder {
    /**
     * Set once in the constructor and cleared by unbind. A null value means the bindings have
     * already been released.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the listeners added here. Views without listeners are
     * not stored in this class.
     */
    private View ivPhoneView;
    private View tvRuleView;
    private View tvErrorView;
    private View etHighspeedView;
    private View rlHighspeedView;
    private View etParkingView;
    private View rlParkingView;
    private View etOtherView;
    private View rlOtherView;

    @UiThread
    public PriceCheckActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes these lookups throw with the quoted
        // field text in the message, so the layout ids and the field types must agree.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
        target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageViewPlus.class);
        ivPhoneView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
        target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextViewPlus.class);
        tvRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error, "field 'mTvError' and method 'onClick'");
        target.mTvError = Utils.castView(view, R.id.tv_error, "field 'mTvError'", TextView.class);
        tvErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
        // This input gets both a click listener and a touch listener. The parking and other inputs
        // below get only a touch listener, which matches the ids listed in the activity's OnClick
        // and OnTouch annotations.
        view = Utils.findRequiredView(source, R.id.et_highspeed, "field 'mEtHighspeed', method 'onClick', and method 'onTouch'");
        target.mEtHighspeed = Utils.castView(view, R.id.et_highspeed, "field 'mEtHighspeed'", EditText.class);
        etHighspeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Touch events are not debounced, and the activity's return value is passed straight back,
        // so its false result lets the EditText handle the touch as usual.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_highspeed, "field 'mRlHighspeed' and method 'onClick'");
        target.mRlHighspeed = Utils.castView(view, R.id.rl_highspeed, "field 'mRlHighspeed'", RelativeLayout.class);
        rlHighspeedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only onTouch is attached here, so touching this input selects its row through onTouch
        // rather than onClick.
        view = Utils.findRequiredView(source, R.id.et_parking, "field 'mEtParking' and method 'onTouch'");
        target.mEtParking = Utils.castView(view, R.id.et_parking, "field 'mEtParking'", EditText.class);
        etParkingView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_parking, "field 'mRlParking' and method 'onClick'");
        target.mRlParking = Utils.castView(view, R.id.rl_parking, "field 'mRlParking'", RelativeLayout.class);
        rlParkingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_other, "field 'mEtOther' and method 'onTouch'");
        target.mEtOther = Utils.castView(view, R.id.et_other, "field 'mEtOther'", EditText.class);
        etOtherView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_other, "field 'mRlOther' and method 'onClick'");
        target.mRlOther = Utils.castView(view, R.id.rl_other, "field 'mRlOther'", RelativeLayout.class);
        rlOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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

        // The activity's view fields are cleared first. The stored views are then detached from
        // their listeners, so those anonymous classes no longer hold on to target.
        target.mHeadView = null;
        target.mIvAvatar = null;
        target.mTvInfo = null;
        target.mIvPhone = null;
        target.mTvPrice = null;
        target.mRecyclerView = null;
        target.mTvRule = null;
        target.mTvError = null;
        target.mSlideView = null;
        target.mEtHighspeed = null;
        target.mRlHighspeed = null;
        target.mEtParking = null;
        target.mRlParking = null;
        target.mEtOther = null;
        target.mRlOther = null;

        ivPhoneView.setOnClickListener(null);
        ivPhoneView = null;
        tvRuleView.setOnClickListener(null);
        tvRuleView = null;
        tvErrorView.setOnClickListener(null);
        tvErrorView = null;
        // The highway input had two listeners, so both are removed. The parking and other inputs
        // had only touch listeners.
        etHighspeedView.setOnClickListener(null);
        etHighspeedView.setOnTouchListener(null);
        etHighspeedView = null;
        rlHighspeedView.setOnClickListener(null);
        rlHighspeedView = null;
        etParkingView.setOnTouchListener(null);
        etParkingView = null;
        rlParkingView.setOnClickListener(null);
        rlParkingView = null;
        etOtherView.setOnTouchListener(null);
        etOtherView = null;
        rlOtherView.setOnClickListener(null);
        rlOtherView = null;

        // Leaving target null is what makes the guard at the top reject a repeat call.
        this.target = null;
    }
}
