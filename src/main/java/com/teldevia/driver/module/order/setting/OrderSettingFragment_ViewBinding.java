/*
 * Connects OrderSettingFragment's fields to views in an inflated layout and routes the complete
 * button's clicks to target.onClick. The constructor looks up every view by id through the
 * required-view helpers, which fail when a view is missing or has the wrong type. unbind reverses
 * this by nulling each field and removing the click listener, and a binding can be unbound only
 * once.
 */
package com.teldevia.driver.module.order.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldevia.driver.R;
import com.teldevia.driver.widget.select.SelectView;
import com.teldevia.driver.widget.slide.SlideSwitch;

public class OrderSettingFragment_ViewBinding<T extends OrderSettingFragment>
        implements Unbinder
{
    protected T target;
    private View completeView;

    @UiThread
    public OrderSettingFragment_ViewBinding(final T target, View source)
    {
        this.target = target;

        target.mSsType = Utils.findRequiredViewAsType(source, R.id.ss_type, "field 'mSsType'", SlideSwitch.class);
        target.mSsConfig = Utils.findRequiredViewAsType(source, R.id.ss_config, "field 'mSsConfig'", SlideSwitch.class);
        target.mSsConfig2 = Utils.findRequiredViewAsType(source, R.id.ss_config2, "field 'mSsConfig2'", SlideSwitch.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mLayoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mLayoutTag'", LinearLayout.class);
        target.mSvAddress = Utils.findRequiredViewAsType(source, R.id.sv_address, "field 'mSvAddress'", SelectView.class);
        target.mSvStart = Utils.findRequiredViewAsType(source, R.id.sv_start, "field 'mSvStart'", SelectView.class);
        target.mSvEnd = Utils.findRequiredViewAsType(source, R.id.sv_end, "field 'mSvEnd'", SelectView.class);
        // Kept in a field so unbind can later detach its listener.
        completeView = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not trigger
        // two save calls.
        completeView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSsType = null;
        target.mSsConfig = null;
        target.mSsConfig2 = null;
        target.mTvTag = null;
        target.mLayoutTag = null;
        target.mSvAddress = null;
        target.mSvStart = null;
        target.mSvEnd = null;
        completeView.setOnClickListener(null);
        completeView = null;
        this.target = null;
    }
}
