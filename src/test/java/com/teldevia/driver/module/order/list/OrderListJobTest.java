/*
 * Tests the main screen's order list. Eleven orders at subStatus 500 and one at 210 are made in
 * the backend before login. The test then selects page 2 of vp_main and looks up the list inside
 * OrderListFragment's view. Scrolling to the end must load a second page, 12 items in all. The
 * last item then opens the oldest order's detail, and the first starts the trip screen for the
 * ongoing order.
 */
package com.teldevia.driver.module.order.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, else the first one
     * found among its children in order, or null. This way it works whether x_recycler_view is the
     * list itself or holds one.
     */
    private static RecyclerView innerList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = innerList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsPastOrdersPageByPageAndOpensEach() {
        List<String> orders = new ArrayList<>();
        // Eleven finished orders plus the ongoing one make twelve, more than the first page, which
        // the wait below takes as at least 10.
        for (int i = 0; i < 11; i++) {
            orders.add(DriverOrders.order(app, 500));
        }
        String ongoing = DriverOrders.order(app, 210);
        MainActivity main = LoginSteps.logInToMain(app, DriverOrders.MOBILE, "123456");
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2);
        app.idle(200);
        // The last OrderListFragment among the fragments wins; if none is found, tab stays null
        // and the next line throws.
        OrderListFragment tab = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderListFragment) {
                tab = (OrderListFragment) fragment;
            }
        }
        RecyclerView list = innerList(tab.getView().findViewById(R.id.x_recycler_view));
        app.until("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        // Scrolling to the last loaded item is what makes the list ask for its next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        app.until("next page", () -> list.getAdapter().getItemCount() >= 12);

        // The oldest order, on the second page, opens its detail; the newest (ongoing) the trip.
        list.scrollToPosition(11);
        app.idle(200);
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        assertEquals(orders.get(0), app.next(OrderDetailActivity.class).getIntent().getStringExtra(IConstants.ORDER_UUID));
        list.scrollToPosition(0);
        app.idle(200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the start is read here: the trip screen itself is the trip job's.
        Intent[] trip = new Intent[1];
        app.until("trip started", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && OrderOngoingActivity.class.getName().equals(next.getComponent().getClassName())) {
                trip[0] = next;
            }
            return trip[0] != null;
        });
        // The trip intent is read by the "ORDER_UUID" key, while the detail's at 715 was read by
        // IConstants.ORDER_UUID.
        assertEquals(ongoing, trip[0].getStringExtra("ORDER_UUID"));
    }
}
