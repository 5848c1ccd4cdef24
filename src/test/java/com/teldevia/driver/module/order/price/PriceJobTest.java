/*
 * Follows an order from arrival through the fare check, the order detail, the fare items and their
 * rules page, to the cash payment screen, and checks that the total agrees everywhere. Fees typed
 * on the check screen are added to the server's base fare. Confirming moves the order to subStatus
 * 500 with the new total, and every later screen is compared against that sum. Screens are reached
 * one after another with app.next, so each step depends on the screen the step before it opened.
 */
package com.teldevia.driver.module.order.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.list.DriverOrders;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;
import com.teldevia.driver.module.order.pay.OrderPayActivity;
import com.teldevia.driver.module.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PriceJobTest {
    @Rule
    public AppDriver app = new AppDriver();

    private double standInTotal(String uuid) {
        // Reads the fare the test server computes for the order before any fee is added. It is the
        // base for every expected amount below.
        return app.server.state().costOfOrder(uuid).getDoubleValue("totalFare");
    }

    private static String yuan(double price) {
        // One decimal under Locale.CHINA plus "元", so 35.46 becomes "35.5元", the way the screens
        // print fares.
        return String.format(Locale.CHINA, "%.01f", price) + "元";
    }

    /**
     * The driver arrives (taps from the main screen through the trip); the main screen then leads
     * to the fare check, whose fees and confirmation reach the stand-in; the detail then reminds the
     * passenger to pay, shows the items and rules, and cash opens the payment with the order's total.
     */
    @Test
    public void checkAddsTheFeesThenDetailAndPaymentShowTheTotal() {
        DriverOrders.onDuty(app);
        String uuid = app.server.createOrder(DriverOrders.trip("1")).getString("uuid");
        OrderOngoingActivity trip = DriverOrders.startTrip(app, DriverOrders.grab(app, DriverOrders.popup(app)));
        // The first two slides show the boarding label and then the arrival label. Each label is
        // awaited before the next slide, so every slide acts on the screen's new state.
        for (String next : new String[]{"乘客已上车", "到达目的地"}) {
            DriverOrders.slide(trip.findViewById(R.id.slide_view));
            app.until(next, () -> DriverOrders.texts(trip).contains(next));
        }
        // The third slide ends the trip. The screens that follow open in a fixed sequence, and the
        // app.next calls below must follow that sequence.
        DriverOrders.slide(trip.findViewById(R.id.slide_view));
        app.next(MainActivity.class);
        // Home finds the order arrived and unpaid: the trip screen hands it to the detail, which
        // opens the fare check.
        app.next(OrderOngoingActivity.class);
        OrderDetailActivity detail = app.next(OrderDetailActivity.class);
        PriceCheckActivity check = app.next(PriceCheckActivity.class);
        // The base is read only once the check screen exists, after the trip has ended.
        double base = standInTotal(uuid);
        TextView price = check.findViewById(R.id.tv_price);
        app.until("the stand-in's fare", () -> DriverOrders.texts(check).contains("起步价")
                && price.getText().toString().equals(yuan(base)));
        ((EditText) check.findViewById(R.id.et_highspeed)).setText("20");
        ((EditText) check.findViewById(R.id.et_parking)).setText("5");
        // Malformed amounts are refused by the fields' own filter and add nothing.
        EditText other = check.findViewById(R.id.et_other);
        other.setText("12.5");
        other.setText("-3");
        assertEquals("", other.getText().toString());
        // With a base of 30.0 this reads "55.0元": highspeed 20 plus parking 5, and nothing from
        // the emptied other field.
        assertEquals(yuan(base + 25), price.getText().toString());
        DriverOrders.slide(check.findViewById(R.id.slide_view));
        app.until("confirmed", check::isFinishing);
        assertEquals(500, DriverOrders.info(app, uuid).getIntValue("subStatus"));
        // The 0.001 tolerance covers floating-point error in the base plus 25.
        assertEquals(base + 25, DriverOrders.info(app, uuid).getDoubleValue("totalFare"), 0.001);

        // After the check closes, the detail beneath it comes back and must refresh to the
        // confirmed total.
        DriverOrders.backTo(detail);
        app.until("the confirmed total", () -> DriverOrders.texts(detail).contains(yuan(base + 25)));
        DriverOrders.tap(app, detail, R.id.tvTag1);
        app.until("reminded", () -> detail.getString(R.string.order_rush).equals(ShadowToast.getTextOfLatestToast()));
        DriverOrders.tap(app, detail, R.id.tv_price);
        PriceDetailActivity items = app.next(PriceDetailActivity.class);
        app.until("items", () -> DriverOrders.texts(items).contains("等候费"));
        assertEquals(yuan(base + 25), ((TextView) items.findViewById(R.id.tv_price)).getText().toString());
        DriverOrders.tap(app, items, R.id.tv_rule);
        // The rules tap starts an activity that Robolectric records. Reading the next started
        // intent checks where it leads without running the web screen.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String extras = web.getExtras().toString();
        // The extras must carry the rules path with type=2 and this order's uuid, plus the title
        // "计价规则". The assertion message prints the extras if they don't.
        assertTrue(extras, extras.contains("/h5/driver/priceRules?type=2&orderUuid=" + uuid) && extras.contains("计价规则"));

        // The items screen is finished first so that backTo returns to the detail for the cash
        // tap.
        items.finish();
        DriverOrders.backTo(detail);
        DriverOrders.tap(app, detail, R.id.tvTag2);
        DriverOrders.confirm(app, "确认已收到乘客支付的现金？");
        OrderPayActivity pay = app.next(OrderPayActivity.class);
        assertTrue(DriverOrders.texts(pay), DriverOrders.texts(pay).contains(yuan(base + 25)));
    }
}
