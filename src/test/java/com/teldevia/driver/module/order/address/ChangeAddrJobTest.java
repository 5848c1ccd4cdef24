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

    private AddressVO chosen;

    @Subscribe
    public void onMapEvent(MapEvent event) {
        if (event.type == 204) {
            chosen = (AddressVO) event.obj1;
        }
    }

    @Test
    public void searchedPlaceInAPickedCityBecomesTheTripsDestination() {
        LoginSteps.logInQuietly(DriverOrders.MOBILE, "123456");
        // Started as the trip screen starts it at 300: with the order's destination.
        AddressVO dest = new AddressVO();
        dest.setAddress("杭州东站");
        dest.setLat(30.2450);
        dest.setLng(120.2100);
        ChangeAddrActivity change = app.launch(ChangeAddrActivity.class, new Intent().putExtra("PARAMS", dest));
        assertTrue(AppDriver.screenTexts().contains("杭州东站"));
        EventBus.getDefault().register(this);

        change.findViewById(R.id.tv_city).performClick();
        CitiesActivity cities = app.next(CitiesActivity.class);
        ListView list = cities.findViewById(R.id.list_view);
        int hangzhou = 0;
        while (!"杭州".equals(list.getAdapter().getItem(hangzhou))) {
            hangzhou++;
        }
        list.performItemClick(null, hangzhou, hangzhou);
        ShadowActivity shadowCities = shadowOf(cities);
        shadowOf(change).receiveResult(shadowOf(change).getNextStartedActivityForResult().intent,
                shadowCities.getResultCode(), shadowCities.getResultIntent());
        assertEquals("杭州", ((TextView) change.findViewById(R.id.tv_city)).getText().toString());

        ((EditText) change.findViewById(R.id.ed_input)).setText("西湖");
        app.until("search result", () -> AppDriver.screenTexts().contains("杭州西湖"));
        RecyclerView results = change.findViewById(R.id.recycler_view);
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_item).performClick();
        assertTrue(change.isFinishing());
        EventBus.getDefault().unregister(this);
        // The trip screen's presenter takes MapEvent 204 as its new target.
        assertEquals("西湖", chosen.getAddress());
        assertEquals("杭州西湖", chosen.getAddressDetail());
        assertTrue(chosen.getLatLng() != null && chosen.isSaved());
    }

    @Test
    public void aPlaceWithoutCoordinatesIsRefused() {
        LoginSteps.logInQuietly(DriverOrders.MOBILE, "123456");
        ChangeAddrActivity change = app.launch(ChangeAddrActivity.class, new Intent());
        change.selectAddress(new AddressVO());
        assertEquals("未获取到地址坐标", ShadowToast.getTextOfLatestToast());
        assertTrue(!change.isFinishing());
    }
}
