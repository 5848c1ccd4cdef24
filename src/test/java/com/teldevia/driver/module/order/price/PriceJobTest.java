package com.teldevia.driver.module.order.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PriceJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    private double standInTotal(String uuid) {
        return app.server.state().costOfOrder(uuid).getDoubleValue("totalFare");
    }

    private static String yuan(double price) {
        return String.format(Locale.CHINA, "%.01f", price) + "元";
    }

    @Test
    public void checkAddsTheFeesAndConfirmsAtTheStandIn() {
        DriverOrders.login();
        String uuid = DriverOrders.order(app, 400);
        double base = standInTotal(uuid);
        PriceCheckActivity check = app.launch(PriceCheckActivity.class, new Intent().putExtra("ORDER_UUID", uuid));
        TextView price = check.findViewById(R.id.tv_price);
        app.until("the stand-in's fare", () -> AppDriver.screenTexts().contains("起步价")
                && price.getText().toString().equals(yuan(base)));
        ((EditText) check.findViewById(R.id.et_highspeed)).setText("20");
        ((EditText) check.findViewById(R.id.et_parking)).setText("5");
        // Malformed amounts are refused by the fields' own filter and add nothing.
        EditText other = check.findViewById(R.id.et_other);
        other.setText("12.5");
        other.setText("-3");
        assertEquals("", other.getText().toString());
        assertEquals(yuan(base + 25), price.getText().toString());

        View slide = check.findViewById(R.id.slide_view);
        long time = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 10, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, slide.getWidth() + 100, 10, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, slide.getWidth() + 100, 10, 0));
        app.until("confirmed", check::isFinishing);
        assertEquals(500, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        assertEquals(base + 25, DriverOrders.info(app, uuid).getDoubleValue("totalFare"), 0.001);
    }

    @Test
    public void detailShowsTheStandInsItemsAndOpensTheRules() {
        DriverOrders.login();
        String uuid = DriverOrders.order(app, 500);
        // The driver's app is at its main screen, which fetches the config with the rules path.
        app.launch(MainActivity.class, new Intent());
        app.until("config", () -> !Application.getAppComponent().configRepository().getPriceRules().isEmpty());
        PriceDetailActivity detail = app.launch(PriceDetailActivity.class, new Intent().putExtra("ORDER_UUID", uuid));
        TextView price = detail.findViewById(R.id.tv_price);
        app.until("items", () -> AppDriver.screenTexts().contains("里程费(8.5公里)"));
        assertEquals(yuan(standInTotal(uuid)), price.getText().toString());
        detail.findViewById(R.id.tv_rule).performClick();
        app.idle(100);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        StringBuilder extras = new StringBuilder();
        for (String key : web.getExtras().keySet()) {
            extras.append(web.getExtras().get(key)).append('|');
        }
        assertTrue(extras.toString(), extras.toString().contains("/h5/driver/priceRules?type=2&orderUuid=" + uuid + "|"));
        assertTrue(extras.toString().contains("计价规则"));
    }
}
