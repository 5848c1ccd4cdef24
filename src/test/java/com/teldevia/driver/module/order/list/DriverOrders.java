/*
 * Each tap-based step waits with app.until for a text that proves the next screen has loaded, then
 * returns that screen. Callers therefore chain onDuty, popup, grab and startTrip in that order.
 * popup works only after an order has been created in the backend while the driver is on duty, so
 * that the app is pushed one. order() skips the screens and moves an order through BackendState
 * step by step; info() reads an order back. tap, confirm, slide and texts are the low-level pieces
 * shared by the steps and the tests.
 */
package com.teldevia.driver.module.order.list;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.teldevia.driver.AppDriver;
import com.teldevia.driver.R;
import com.teldevia.driver.module.login.LoginSteps;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.ongoing.OrderOngoingActivity;
import com.teldevia.driver.module.order.popup.OrderPopupActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.BackendState;

/**
 * For the order job tests: the driver's way to an order by taps (on duty on the main screen, the
 * pushed popup, grab, the detail, the trip), and, for the tests of single screens, an order made
 * at the stand-in and moved to the step a job starts from by the stand-in's own state.
 */
public final class DriverOrders {
    /**
     * Used both for logging in and for every driverByMobile lookup here, so the screens and the
     * backend reads concern the same driver.
     */
    public static final String MOBILE = "13800000001";

    private DriverOrders() {
    }

    /**
     * Logs in on the login screen, runs the socket service the app asks for and goes on duty with
     * the duty button, the location permission granted as the driver would.
     */
    public static MainActivity onDuty(AppDriver app) {
        MainActivity main = LoginSteps.logInToMain(app, MOBILE, "123456");
        app.startSocketService();
        // The socket service must have sent its LOGIN before going on duty.
        app.until("socket login", () -> app.server.socket().received("LOGIN") > 0);
        // The first location fix (every 2 s) comes before the tap, as on a phone that has been on.
        app.idle(2_500);
        // Granted only now, just before the duty tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        main.findViewById(R.id.tv_on_duty).performClick();
        BackendState state = app.server.state();
        // onDuty returns only once the backend's workStatus for this driver reads "2" after the
        // tap.
        app.until("on duty", () -> "2".equals(state.workStatus(state.driverByMobile(MOBILE))));
        return main;
    }

    /** A passenger's order from 武林广场 to 杭州东站 (type 1 realtime, 2 appointment). */
    public static Map<String, String> trip(String type) {
        Map<String, String> p = new HashMap<>();
        p.put("type", type);
        p.put("originLat", "30.2741");
        p.put("originLng", "120.1551");
        p.put("originAddress", "武林广场");
        p.put("destLat", "30.2450");
        p.put("destLng", "120.2100");
        p.put("destAddress", "杭州东站");
        return p;
    }

    /**
     * Logs in on the login screen; the main screen finds the driver's arrived, unpaid order and
     * leads through the trip screen to its detail, returned loaded.
     */
    public static OrderDetailActivity unpaidDetail(AppDriver app) {
        LoginSteps.logInToMain(app, MOBILE, "123456");
        // The trip screen opens first and is passed over; the detail is the screen that opens
        // after it.
        app.next(OrderOngoingActivity.class);
        OrderDetailActivity detail = app.next(OrderDetailActivity.class);
        app.until("the unpaid order", () -> texts(detail).contains("未支付"));
        return detail;
    }

    /** Waits for the popup the app opened and for its order to load (its own addresses shown). */
    public static OrderPopupActivity popup(AppDriver app) {
        OrderPopupActivity popup = app.next(OrderPopupActivity.class);
        // "抢单\n" with its line end makes the grab button's label match as a whole line of the
        // collected texts.
        app.until("the popup's order", () -> texts(popup).contains("杭州东站") && texts(popup).contains("抢单\n"));
        return popup;
    }

    /** Taps 抢单 on a loaded popup; returns the detail screen the app opens, with the order loaded. */
    public static OrderDetailActivity grab(AppDriver app, OrderPopupActivity popup) {
        tap(app, popup, R.id.tv_grab);
        OrderDetailActivity detail = app.next(OrderDetailActivity.class);
        // The detail counts as loaded once "未开始" shows.
        app.until("the order's detail", () -> texts(detail).contains("未开始"));
        return detail;
    }

    /** 开始接驾 on a detail at 200 and its confirmation; returns the trip screen the app opens. */
    public static OrderOngoingActivity startTrip(AppDriver app, OrderDetailActivity detail) {
        tap(app, detail, R.id.tv_begin);
        confirm(app, "现在出发去接乘客吗？");
        OrderOngoingActivity trip = app.next(OrderOngoingActivity.class);
        app.until("to the pickup", () -> texts(trip).contains("到达上车地点"));
        return trip;
    }

    /** The screen under a closed one comes back: Android paused it when the other opened. */
    public static void backTo(Activity activity) {
        // Pause then resume on the same activity makes its onResume run again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Taps the confirm button of the dialog that asks the question. */
    public static void confirm(AppDriver app, String question) {
        app.until(question, () -> AppDriver.screenTexts().contains(question));
        // The latest dialog is taken to be the one showing the question, once the question is on
        // screen; confirm_button is SweetAlert's id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }

    /** A finger's tap: ButterKnife ignores a second click until the looper has run. */
    public static void tap(AppDriver app, Activity activity, int id) {
        activity.findViewById(id).performClick();
        app.idle(100);
    }

    /** A finger's slide across a slide bar, from its start past its end. */
    public static void slide(View bar) {
        // All three events share one down time. The finger goes down at x = 5 and moves to the
        // width plus 100, past the bar's right edge; for a 600-pixel bar that is x = 700. It lifts
        // there, all at y = 10.
        long time = SystemClock.uptimeMillis();
        float end = bar.getWidth() + 100;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, end, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, end, 10, 0));
    }

    /**
     * Collects every text under the window's decor view into one string, which tests search with
     * contains.
     */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        AppDriver.texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** An order near the device, grabbed by the driver and moved up to subStatus (200..500). */
    public static String order(AppDriver app, int subStatus) {
        // Each step below runs when subStatus reaches its threshold. For example, order(app, 300)
        // runs grab, pickUpPassenger, arriveAtPickup and getOn. order(app, 500) also runs arrive
        // with tripDistance 8.5 and confirmFare with an empty map. A value under 210 only grabs,
        // and one over 500 behaves as 500.
        String uuid = app.server.createOrder(trip("1")).getString("uuid");
        BackendState s = app.server.state();
        s.grab(s.driverByMobile(MOBILE), uuid);
        if (subStatus >= 210) {
            s.pickUpPassenger(s.driverByMobile(MOBILE), uuid);
        }
        if (subStatus >= 220) {
            s.arriveAtPickup(s.driverByMobile(MOBILE), uuid);
        }
        if (subStatus >= 300) {
            s.getOn(s.driverByMobile(MOBILE), uuid);
        }
        if (subStatus >= 400) {
            Map<String, String> arrive = new HashMap<>();
            arrive.put("tripDistance", "8.5");
            s.arrive(s.driverByMobile(MOBILE), uuid, arrive);
        }
        if (subStatus >= 500) {
            s.confirmFare(s.driverByMobile(MOBILE), uuid, new HashMap<>());
        }
        return uuid;
    }

    /** The order as the stand-in holds it now. */
    public static com.alibaba.fastjson.JSONObject info(AppDriver app, String uuid) {
        // Reads through driverByMobile(MOBILE), so it sees the order as this driver's.
        return app.server.state().orderInfo(app.server.state().driverByMobile(MOBILE), uuid);
    }
}
