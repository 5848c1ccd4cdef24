/*
 * Hosts the order-setting screen by inflating its layout and placing one OrderSettingFragment in
 * the container. If the system has already re-attached a fragment, that fragment is kept and no
 * second one is added.
 */
package com.teldevia.driver.module.order.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;

public class OrderSettingActivity extends BaseActivity
{
    OrderSettingFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);
        // On recreation, fragments are re-attached during super.onCreate, so this field is filled
        // before the null check in onCreate runs.
        if (fragment instanceof OrderSettingFragment)
            this.fragment = (OrderSettingFragment) fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_setting);
        // A non-null fragment here means one was restored, and adding another would stack two
        // copies in the container.
        if (fragment == null)
            addFragment(R.id.fragment_container, OrderSettingFragment.newInstance());
    }
}
