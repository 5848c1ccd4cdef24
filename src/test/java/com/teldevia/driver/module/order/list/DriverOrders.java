package com.teldevia.driver.module.order.list;

import com.cynemex.utils.encode.RandomUtil;
import com.teldevia.driver.AppDriver;
import com.teldevia.driver.common.Application;

import java.util.HashMap;
import java.util.Map;

import backend.BackendState;

/**
 * For the order job tests: logs the seed driver in through the app's own UserRepository and
 * makes an order at the stand-in, moved to the step a job starts from by the stand-in's own state
 * (the steps that are other jobs').
 */
public final class DriverOrders {
    public static final String MOBILE = "13800000001";

    private DriverOrders() {
    }

    public static void login() {
        Application.getAppComponent().userRepository()
                .reqLogin(RandomUtil.encode(MOBILE), RandomUtil.encode("123456")).toBlocking().first();
    }

    /** An order near the device, grabbed by the driver and moved up to subStatus (200..500). */
    public static String order(AppDriver app, int subStatus) {
        Map<String, String> p = new HashMap<>();
        p.put("originLat", "30.2741");
        p.put("originLng", "120.1551");
        p.put("originAddress", "武林广场");
        p.put("destLat", "30.2450");
        p.put("destLng", "120.2100");
        p.put("destAddress", "杭州东站");
        String uuid = app.server.createOrder(p).getString("uuid");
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
        return app.server.state().orderInfo(app.server.state().driverByMobile(MOBILE), uuid);
    }
}
