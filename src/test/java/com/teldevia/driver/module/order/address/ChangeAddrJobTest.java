/*
 * Tests changing a trip's destination. The test slides the trip to its last leg, opens the change
 * screen from the top address and picks a city on the cities screen. It then searches, taps a
 * result and reads the chosen AddressVO that the app posts on the default EventBus. The test class
 * registers itself as a subscriber only between opening the change screen and its close, so
 * onMapEvent sees only events posted in that window. The second test skips the screens and calls
 * selectAddress directly with an empty AddressVO.
 */
package com.teldevia.driver.module.order.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.vo.AddressVO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeAddrJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    /**
     * Set only by onMapEvent; if no type-204 event arrives while registered it stays null and the
     * asserts at the end throw NullPointerException.
     */
    private AddressVO chosen;

    @Subscribe
    public void onMapEvent(MapEvent event) {
        if (event.type == 204) {
            chosen = (AddressVO) event.obj1;
        }
    }

    @Test
    public void searchedPlaceInAPickedCityBecomesTheTripsDestination() {
        DriverOrders.onDuty(app);
        app.server.createOrder(DriverOrders.trip("1"));
        OrderOngoingActivity trip = DriverOrders.startTrip(app, DriverOrders.grab(app, DriverOrders.popup(app)));
        // Each slide waits for the label of the next step before the next slide, so a slide never
        // hits the bar while it still shows the previous step.
        for (String next : new String[]{"乘客已上车", "到达目的地"}) {
            DriverOrders.slide(trip.findViewById(R.id.slide_view));
            app.until(next, () -> DriverOrders.texts(trip).contains(next));
        }
        // On the way to the destination the driver taps it to change it.
        DriverOrders.tap(app, trip, R.id.tv_top_start);
        ChangeAddrActivity change = app.next(ChangeAddrActivity.class);
        assertTrue(DriverOrders.texts(change).contains("杭州东站"));
        EventBus.getDefault().register(this);

        change.findViewById(R.id.tv_city).performClick();
        CitiesActivity cities = app.next(CitiesActivity.class);
        ListView list = cities.findViewById(R.id.list_view);
        int hangzhou = 0;
        // Linear search for the city's index in the list's adapter; if "杭州" is absent the index
        // runs past the end and getItem throws.
        while (!"杭州".equals(list.getAdapter().getItem(hangzhou))) {
            hangzhou++;
        }
        // A null view is passed, so the list's item click listener gets the position and id only.
        list.performItemClick(null, hangzhou, hangzhou);
        ShadowActivity shadowCities = shadowOf(cities);
        // Robolectric does not pass a result from one activity to another by itself. The cities
        // screen's result code and intent are handed to the change screen as its result for the
        // intent it started for result.
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivityForResult().intent,
                shadowCities.getResultCode(), shadowCities.getResultIntent());
        assertEquals("杭州", ((TextView) change.findViewById(R.id.tv_city)).getText().toString());

        ((EditText) change.findViewById(R.id.ed_input)).setText("西湖");
        // Typing into ed_input starts the search, whose results arrive asynchronously.
        app.until("search result", () -> AppDriver.screenTexts().contains("杭州西湖"));
        RecyclerView results = change.findViewById(R.id.recycler_view);
        // Position 1 is the second search result; its layout_item is the view that takes the
        // click, and choosing it closes the change screen.
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_item).performClick();
        assertTrue(change.isFinishing());
        // Unregistering before the asserts keeps this test object from receiving later events.
        EventBus.getDefault().unregister(this);
        // The trip screen's presenter takes MapEvent 204 as its new target.
        assertEquals("西湖", chosen.getAddress());
        assertEquals("杭州西湖", chosen.getAddressDetail());
        assertTrue(chosen.getLatLng() != null && chosen.isSaved());
        // The trip screen's top address has taken the chosen place's short name.
        assertEquals("西湖", ((TextView) trip.findViewById(R.id.tv_top_start)).getText().toString());
    }

    @Test
    public void aPlaceWithoutCoordinatesIsRefused() {
        LoginSteps.logInQuietly(DriverOrders.MOBILE, "123456");
        // The screen starts with an empty Intent and no trip behind it, after a login made without
        // the login screen.
        ChangeAddrActivity change = app.launch(ChangeAddrActivity.class, new Intent());
        change.selectAddress(new AddressVO());
        assertEquals("未获取到地址坐标", ShadowToast.getTextOfLatestToast());
        // A place without coordinates is refused with a toast, and the change screen stays open.
        assertTrue(!change.isFinishing());
    }
}
