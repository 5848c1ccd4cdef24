/*
 * Shows a screen that hosts a single order popup fragment, passing the order id and assign flag
 * from the launching intent into it. launch builds that intent. onCreate reads the intent back and
 * adds the fragment to the container unless onAttachFragment has already recorded one.
 */
package com.teldevia.driver.module.order.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;

public class OrderPopupActivity extends BaseActivity {

    public static final String EXTRA_ORDER_UUID = "ORDER_UUID";
    public static final String EXTRA_ASSIGN = "ASSIGN";

    /**
     * Set by onAttachFragment. On recreation the restored fragment attaches inside super.onCreate,
     * so this is already non-null at the check in onCreate and no second copy is added.
     */
    OrderPopupFragment orderPopupFragment;

    public static void launch(Context context, String orderUuid, boolean assign) {
        Intent intent = new Intent(context, OrderPopupActivity.class);
        intent.putExtra(EXTRA_ORDER_UUID, orderUuid);
        intent.putExtra(EXTRA_ASSIGN, assign);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof OrderPopupFragment) {
            orderPopupFragment = (OrderPopupFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_popup);

        Intent intent = getIntent();
        String orderUuid = intent.getStringExtra(EXTRA_ORDER_UUID);
        // A missing extra counts as not assigned.
        boolean assign = intent.getBooleanExtra(EXTRA_ASSIGN, false);

        if (orderPopupFragment == null) {
            OrderPopupFragment fragment = OrderPopupFragment.newInstance(orderUuid, assign);
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
