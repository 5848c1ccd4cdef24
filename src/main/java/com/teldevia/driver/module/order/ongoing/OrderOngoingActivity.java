/*
 * Hosts an ongoing order as two fragments, order details and a navigation map. onAttachFragment
 * records each fragment as it attaches. When the activity is recreated, restored fragments attach
 * during super.onCreate, so the null checks in onCreate avoid adding duplicates.
 */
package com.teldevia.driver.module.order.ongoing;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivityWithoutIconics;
import com.teldevia.driver.module.amap.ANavigateFragment;

public class OrderOngoingActivity extends BaseActivityWithoutIconics {

    OrderOngoingFragment orderFragment;
    ANavigateFragment navigateFragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof OrderOngoingFragment) {
            this.orderFragment = (OrderOngoingFragment) fragment;
        }

        if (fragment instanceof ANavigateFragment) {
            this.navigateFragment = (ANavigateFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_ongoing);

        // This is null when the launching intent has no ORDER_UUID extra; it is handed to the
        // fragment unchanged.
        String orderUuid = getIntent().getStringExtra("ORDER_UUID");

        // orderFragment is non-null only if a restored fragment already attached, so a new one is
        // added only on a fresh start.
        if (orderFragment == null) {
            addFragment(R.id.order_container, OrderOngoingFragment.newInstance(orderUuid));
        }

        if (navigateFragment == null) {
            addFragment(R.id.map_container, ANavigateFragment.newInstance());
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
