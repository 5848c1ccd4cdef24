/*
 * Opens the detail screen for one order uuid and hosts two fragments, order details and a map, in
 * separate containers. start puts the uuid into the intent. onCreate reads it back along with a
 * REFRESH flag and adds each fragment only if onAttachFragment has not already recorded one.
 */
package com.teldevia.driver.module.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.amap.AMapFragment;

public class OrderDetailActivity extends BaseActivity {

    OrderDetailFragment orderDetailFragment;
    AMapFragment aMapFragment;
    /**
     * The same key is used by start to write the uuid and by onCreate to read it.
     */
    private static final String EXTRA_ORDER_UUID = "ORDER_UUID";


    public static void start(Context from,  String orderUuid){
        Intent intent = new Intent(from, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_UUID, orderUuid);
        from.startActivity(intent);
    }

    /**
     * When the activity is recreated, super.onCreate restores the existing fragments, and their
     * attachment sets these fields before the null checks run. This keeps a second copy of either
     * fragment from being added.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if(fragment instanceof AMapFragment) {
            aMapFragment = ((AMapFragment) fragment);
        }else if(fragment instanceof OrderDetailFragment){
            orderDetailFragment = (OrderDetailFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail);

        String orderUuid = getIntent().getStringExtra(EXTRA_ORDER_UUID);
        // REFRESH defaults to false, and start never sets it, so launches through start always
        // pass false to the fragment.
        boolean isRefresh = getIntent().getBooleanExtra("REFRESH",false);
        if(orderDetailFragment == null){
            addFragment(R.id.order_container,OrderDetailFragment.newInstance(orderUuid,isRefresh));
        }
        if(aMapFragment == null){
            addFragment(R.id.map_container, AMapFragment.newInstance());
        }
    }

}
