// Stand-in for the app's backend (its data and business rules), which can't be had here: drivers,
// passengers, orders and their states, fares, wallet, messages, feedback and evaluations, kept in
// memory and seeded from seed.json. BackendServer serves it over HTTP, BackendSocket over WebSocket.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Keeps all drivers, passengers, orders, messages, bills and withdrawals in memory behind one
 * lock: every public method that touches them is synchronized, and every refusal is thrown as an
 * ApiException whose code goes into the caller's error envelope. Driver-side calls take the Driver
 * that driverByToken resolves, and driverByToken turns away missing, unknown and banned tokens. An
 * order moves through subStatus 100 (offered), 200 (assigned), 210, 220, 300, 400 and 500, then
 * 600 when paid with mainStatus 4; step allows one move at a time, and cancellations set
 * mainStatus 5 with subStatus 900, 901, 902 or 910. The fare is never stored as the only truth:
 * costOf rebuilds it each time from mileage or tripDistance, waiting time, a manual fare and extra
 * fees. Messages to drivers go out only through push, which wraps the data with a fresh pushUuid
 * and opCode and hands it to the Pusher given to setPusher; before that call, pushes are dropped.
 */
public class BackendState {

    /** A refusal: the code and user-readable message go into the error envelope. */
    public static class ApiException extends RuntimeException {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Delivers a PUSH content object to every socket of one driver. */
    public interface Pusher {
        void push(String driverUuid, JSONObject content);
    }

    public static final int CODE_TOKEN_INVALID = 10011;
    public static final int CODE_ACCOUNT_BANNED = 10012;
    public static final int CODE_ORDER_INFO = 20001;
    public static final int CODE_GRAB_TAKEN = 1001;
    public static final int CODE_GRAB_CLOSED = 1002;
    public static final int CODE_GRAB_CONFLICT = 1004;
    public static final int CODE_ALREADY_PAID = 30002;
    public static final int CODE_PAY_REFUSED = 9000;
    public static final int CODE_BAD_REQUEST = 40000;
    public static final int CODE_WRONG_STEP = 40001;
    public static final int CODE_WRONG_PASSWORD = 40002;
    public static final int CODE_WRONG_CODE = 40003;
    public static final int CODE_BALANCE = 40004;
    public static final int CODE_ALREADY_COMPLAINED = 40005;
    public static final int CODE_BAD_SIGN = 40006;

    private static final int PAGE_SIZE = 10;
    private static final long CODE_LIFETIME = 5 * 60 * 1000L;

    static class Driver {
        String uuid, mobile, password, idcard, name, face, plateNum, brandName, carColor, collectAccount;
        int type, carLevelType, isFirst;
        double balance, lat, lng;
        String token;
        /** The message a banned driver's login and token requests are answered with; null while not banned. */
        String banned;
        boolean onDuty;
        long dutySince, onlineMillisToday, onlineDay;
        int remindType = 1;
        String appointStart = "", appointEnd = "";
    }

    static class Passenger {
        String uuid, mobile, name, face;
        double balance;
    }

    static class Order {
        String uuid, orderNo, driverUuid, report, remark = "", areaCode;
        Passenger passenger;
        int mainStatus = 1, subStatus = 100, typeTime, typeTripNew, typeTimeNew, typeInteractive;
        double originLat, originLng, destLat, destLng, planTrip;
        String originAddress, originDetailAddress, destAddress, destDetailAddress, destCity;
        long createTime, deparTime, arriveOriginTime, getOnTime, arriveTime, payTime;
        long waitSeconds;
        double mileage, tripDistance;
        Double totalFare, actualFare;
        int highwayFare, roadBridgeFare, otherFare;
        String cancelMsg, payWay;
        String complaintContents, complaintRemark;
        long complaintTime;
        Integer score;
        String evaluation;
        List<String> evaluationTags = new ArrayList<>();
        long evaluateTime;
        int rushCount;
        List<String> offeredTo = new ArrayList<>();
    }

    static class Message {
        String uuid, driverUuid, title, content, linkUrl = "";
        int type, status = 1, sendType = 1;
        long sendTime;
        boolean hiddenOnHome;
    }

    static class Bill {
        String driverUuid, remark;
        double money;
        long time;
    }

    static class Cash {
        String cashUuid, driverUuid, account, accountName;
        double money, poundage;
        int way, statue = 1;
        long applyTime;
    }

    static class Feedback {
        String uuid, driverUuid, title, content, reply = "";
        long time;
    }

    private final Map<String, Driver> drivers = new LinkedHashMap<>();
    private final Map<String, Passenger> passengers = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Cash> cashes = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final String signKey;
    private final JSONArray config;
    private final JSONObject fare;
    private final JSONObject withdrawal;
    private final JSONArray problems;
    private final JSONArray cancelReasons;
    private final JSONArray complainTags;
    private final Random random = new Random();
    private int orderCounter;
    private Pusher pusher = (driverUuid, content) -> { };

    public BackendState(JSONObject seed) {
        for (Object o : seed.getJSONArray("drivers")) {
            JSONObject d = (JSONObject) o;
            Driver driver = new Driver();
            driver.uuid = d.getString("uuid");
            driver.mobile = d.getString("mobile");
            driver.password = d.getString("password");
            driver.idcard = d.getString("idcard");
            driver.name = d.getString("name");
            driver.face = d.getString("face");
            driver.plateNum = d.getString("plateNum");
            driver.brandName = d.getString("brandName");
            driver.carColor = d.getString("carColor");
            driver.collectAccount = d.getString("collectAccount");
            driver.type = d.getIntValue("type");
            driver.carLevelType = d.getIntValue("carLevelType");
            driver.isFirst = d.getIntValue("isFirst");
            driver.balance = d.getDoubleValue("balance");
            driver.lat = d.getDoubleValue("lat");
            driver.lng = d.getDoubleValue("lng");
            driver.banned = d.getString("banned");
            drivers.put(driver.uuid, driver);
        }
        for (Object o : seed.getJSONArray("passengers")) {
            JSONObject p = (JSONObject) o;
            Passenger passenger = new Passenger();
            passenger.uuid = p.getString("uuid");
            passenger.mobile = p.getString("mobile");
            passenger.name = p.getString("name");
            passenger.face = p.getString("face");
            passenger.balance = p.getDoubleValue("balance");
            passengers.put(passenger.uuid, passenger);
        }
        signKey = seed.getString("signKey");
        config = seed.getJSONArray("config");
        fare = seed.getJSONObject("fare");
        withdrawal = seed.getJSONObject("withdrawal");
        problems = seed.getJSONArray("problems");
        cancelReasons = seed.getJSONArray("cancelReasons");
        complainTags = seed.getJSONArray("complainTags");
        for (Object o : seed.getJSONArray("messages")) {
            JSONObject m = (JSONObject) o;
            Driver driver = driverByMobile(m.getString("mobile"));
            if (driver != null) {
                addMessage(driver, 1, m.getString("title"), m.getString("content"),
                        m.getIntValue("sendType"), m.getString("linkUrl"));
            }
        }
    }

    /** Reads the seed from the classpath (backend/seed.json), else from the given file. */
    public static JSONObject loadSeed(String path) {
        try {
            if (path == null) {
                InputStream in = BackendState.class.getResourceAsStream("/backend/seed.json");
                if (in != null) {
                    try (InputStream stream = in) {
                        return JSON.parseObject(readAll(stream));
                    }
                }
                path = "stubs/backend/seed.json";
            }
            return JSON.parseObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed not readable: " + path, e);
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public synchronized void setPusher(Pusher pusher) {
        this.pusher = pusher;
    }

    // ---------------------------------------------------------------- accounts

    public synchronized Driver driverByToken(String token) {
        if (token == null || token.isEmpty()) {
            throw new ApiException(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
        }
        for (Driver driver : drivers.values()) {
            if (token.equals(driver.token)) {
                if (driver.banned != null) {
                    throw new ApiException(CODE_ACCOUNT_BANNED, driver.banned);
                }
                return driver;
            }
        }
        throw new ApiException(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
    }

    public synchronized Driver driverByMobile(String mobile) {
        for (Driver driver : drivers.values()) {
            if (driver.mobile.equals(mobile)) {
                return driver;
            }
        }
        return null;
    }

    public synchronized Driver driver(String uuid) {
        return uuid == null ? null : drivers.get(uuid);
    }

    public synchronized JSONObject login(String mobile, String password) {
        Driver driver = driverByMobile(mobile);
        if (driver == null || !driver.password.equals(password)) {
            throw new ApiException(CODE_WRONG_PASSWORD, "手机号或密码错误");
        }
        if (driver.banned != null) {
            throw new ApiException(CODE_ACCOUNT_BANNED, driver.banned);
        }
        driver.token = UUID.randomUUID().toString().replace("-", "");
        return driverJson(driver);
    }

    /** Bans the driver: from now on its login and token requests are answered 10012 with the message. */
    public synchronized String ban(Driver driver, String message) {
        driver.banned = message == null || message.isEmpty() ? "您的账号已被封，请联系客服" : message;
        return "已封号";
    }

    public synchronized String logout(Driver driver, double lng, double lat) {
        goOffDuty(driver, lng, lat);
        driver.token = null;
        return "退出成功";
    }

    public synchronized JSONObject driverJson(Driver driver) {
        JSONObject json = new JSONObject(true);
        json.put("uuid", driver.uuid);
        json.put("token", driver.token);
        json.put("type", driver.type);
        json.put("isFirst", driver.isFirst);
        json.put("carLevelType", driver.carLevelType);
        json.put("mobile", driver.mobile);
        json.put("name", driver.name);
        json.put("driverName", driver.name);
        json.put("face", driver.face);
        json.put("plateNum", driver.plateNum);
        json.put("brandName", driver.brandName);
        json.put("carColor", driver.carColor);
        json.put("balance", round(driver.balance));
        json.put("collectAccount", driver.collectAccount);
        json.put("canWishdraw", driver.balance > 0 ? 1 : 0);
        json.put("poundageTitle", withdrawal.getString("title"));
        json.put("poundageType", withdrawal.getIntValue("poundageType"));
        json.put("poundageMoney", withdrawal.getDoubleValue("poundageMoney"));
        json.put("percent", withdrawal.getDoubleValue("percent"));
        return json;
    }

    /** Generates a 6-digit code for the mobile, keeps it five minutes and logs it (no SMS goes out). */
    public synchronized String sendSmsCode(String mobile) {
        if (driverByMobile(mobile) == null) {
            throw new ApiException(CODE_BAD_REQUEST, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return "验证码已发送";
    }

    public synchronized String smsCode(String mobile) {
        String[] entry = smsCodes.get(mobile);
        return entry == null ? null : entry[0];
    }

    private void checkSmsCode(String mobile, String code) {
        String[] entry = smsCodes.get(mobile);
        if (entry == null || !entry[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(entry[1]) > CODE_LIFETIME) {
            throw new ApiException(CODE_WRONG_CODE, "验证码错误或已过期");
        }
    }

    public synchronized String verifyCode(String mobile, String code) {
        checkSmsCode(mobile, code);
        return "验证成功";
    }

    /** Identity check (mobile + identity number); on success the code for the next step is sent. */
    public synchronized String validate(String mobile, String idcard) {
        Driver driver = driverByMobile(mobile);
        if (driver == null || !driver.idcard.equalsIgnoreCase(idcard)) {
            throw new ApiException(CODE_BAD_REQUEST, "手机号与身份证号不匹配");
        }
        return sendSmsCode(mobile);
    }

    public synchronized String resetPassword(String mobile, String code, String idcard, String password) {
        Driver driver = driverByMobile(mobile);
        if (driver == null || (idcard != null && !driver.idcard.equalsIgnoreCase(idcard))) {
            throw new ApiException(CODE_BAD_REQUEST, "手机号与身份证号不匹配");
        }
        checkSmsCode(mobile, code);
        if (password == null || password.length() < 6) {
            throw new ApiException(CODE_BAD_REQUEST, "密码至少6位");
        }
        smsCodes.remove(mobile);
        driver.password = password;
        driver.isFirst = 2;
        driver.token = null;
        return "密码修改成功";
    }

    public synchronized String changePassword(Driver driver, String newPassword, String oldPassword) {
        if (!driver.password.equals(oldPassword)) {
            throw new ApiException(CODE_WRONG_PASSWORD, "原密码错误");
        }
        if (newPassword == null || newPassword.length() < 6) {
            throw new ApiException(CODE_BAD_REQUEST, "密码至少6位");
        }
        driver.password = newPassword;
        driver.token = null;
        return "密码修改成功";
    }

    // ---------------------------------------------------------------- duty

    public synchronized String goOnDuty(Driver driver, double lng, double lat) {
        if (!driver.onDuty) {
            driver.onDuty = true;
            driver.dutySince = System.currentTimeMillis();
        }
        setLocation(driver, lat, lng);
        return "出车成功";
    }

    public synchronized String goOffDuty(Driver driver, double lng, double lat) {
        if (driver.onDuty) {
            addOnlineTime(driver, System.currentTimeMillis());
            driver.onDuty = false;
        }
        setLocation(driver, lat, lng);
        return "收车成功";
    }

    private void addOnlineTime(Driver driver, long now) {
        long today = startOfDay(now);
        if (driver.onlineDay != today) {
            driver.onlineDay = today;
            driver.onlineMillisToday = 0;
        }
        driver.onlineMillisToday += now - Math.max(driver.dutySince, today);
        driver.dutySince = now;
    }

    /** "2" on duty, "1" off duty. */
    public synchronized String workStatus(Driver driver) {
        return driver.onDuty ? "2" : "1";
    }

    public synchronized String saveRemind(Driver driver, int remindType, String start, String end) {
        if (remindType < 1 || remindType > 4) {
            throw new ApiException(CODE_BAD_REQUEST, "听单类型错误");
        }
        driver.remindType = remindType;
        driver.appointStart = start == null ? "" : start;
        driver.appointEnd = end == null ? "" : end;
        return "设置成功";
    }

    public synchronized void setLocation(Driver driver, double lat, double lng) {
        if (lat != 0 || lng != 0) {
            driver.lat = lat;
            driver.lng = lng;
        }
    }

    /**
     * A socket location upload: moves the driver, adds the distance to the order in trip and
     * answers that order's running fare.
     */
    public synchronized String uploadLocation(Driver driver, JSONObject upload) {
        if (driver != null) {
            setLocation(driver, upload.getDoubleValue("lat"), upload.getDoubleValue("lng"));
        }
        Order order = orders.get(upload.getString("orderUuid"));
        if (order == null) {
            return "0";
        }
        if (driver != null && driver.uuid.equals(order.driverUuid) && order.subStatus == 300) {
            order.mileage = Math.max(order.mileage + upload.getDoubleValue("distance"), upload.getDoubleValue("mileage"));
        }
        return String.valueOf(costOf(order).getDoubleValue("totalFare"));
    }

    public synchronized JSONObject locationOrder(String orderUuid) {
        Order order = orders.get(orderUuid);
        JSONObject json = new JSONObject(true);
        json.put("orderUuid", orderUuid);
        if (order != null) {
            Driver driver = drivers.get(order.driverUuid);
            if (driver != null) {
                json.put("lat", driver.lat);
                json.put("lng", driver.lng);
            }
            json.put("mileage", round(order.mileage));
            json.put("totalFare", costOf(order).getDoubleValue("totalFare"));
        }
        return json;
    }

    // ---------------------------------------------------------------- passengers' side

    /**
     * Creates an order between two points. Unless dispatched, it is offered (opCode 2000) to every
     * driver on duty within the push radius whose listening setting takes it; dispatch gives it to
     * the nearest free one (opCode 2001).
     */
    public synchronized JSONObject createOrder(Map<String, String> p) {
        Passenger passenger = null;
        for (Passenger candidate : passengers.values()) {
            if (candidate.mobile.equals(p.get("mobile")) || candidate.uuid.equals(p.get("passengerUuid"))) {
                passenger = candidate;
            }
        }
        if (passenger == null) {
            passenger = passengers.values().iterator().next();
        }
        Order order = new Order();
        order.uuid = UUID.randomUUID().toString();
        order.orderNo = String.format("%tY%<tm%<td%04d", System.currentTimeMillis(), ++orderCounter);
        order.passenger = passenger;
        order.originLat = number(p, "originLat", 0);
        order.originLng = number(p, "originLng", 0);
        order.destLat = number(p, "destLat", 0);
        order.destLng = number(p, "destLng", 0);
        if (order.originLat == 0 || order.destLat == 0) {
            throw new ApiException(CODE_BAD_REQUEST, "起点和终点坐标必填");
        }
        order.originAddress = text(p, "originAddress", "上车点");
        order.originDetailAddress = text(p, "originDetailAddress", order.originAddress);
        order.destAddress = text(p, "destAddress", "目的地");
        order.destDetailAddress = text(p, "destDetailAddress", order.destAddress);
        order.areaCode = p.get("areaCode");
        order.remark = text(p, "remark", "");
        order.typeTime = (int) number(p, "type", 1);
        order.typeTripNew = order.typeTime == 3 ? 2 : order.typeTime == 4 ? 3 : order.typeTime == 5 ? 4 : 1;
        order.typeTimeNew = order.typeTime == 1 ? 1 : 2;
        order.createTime = System.currentTimeMillis();
        order.deparTime = (long) number(p, "deparTime", order.createTime);
        order.planTrip = round(distanceKm(order.originLat, order.originLng, order.destLat, order.destLng));
        boolean dispatch = "true".equals(p.get("dispatch")) || "1".equals(p.get("dispatch"));
        order.typeInteractive = dispatch ? 1 : 2;
        // The app puts the driver's distance in place of "#" only for typeTime 1, 3 and 4.
        order.report = (order.typeTime == 1 ? "实时订单" : "预约订单")
                + (order.typeTime == 1 || order.typeTime == 3 || order.typeTime == 4 ? "，距您#" : "")
                + "，从" + order.originAddress + "到" + order.destAddress;
        orders.put(order.uuid, order);

        List<Driver> near = new ArrayList<>();
        for (Driver driver : drivers.values()) {
            if (driver.onDuty && driver.token != null
                    && distanceKm(driver.lat, driver.lng, order.originLat, order.originLng) <= fare.getDoubleValue("pushRadiusKm")
                    && listensTo(driver, order)) {
                near.add(driver);
            }
        }
        near.sort(Comparator.comparingDouble(d -> distanceKm(d.lat, d.lng, order.originLat, order.originLng)));
        if (dispatch) {
            for (Driver driver : near) {
                if (ongoingOrder(driver) == null) {
                    assign(order, driver);
                    order.offeredTo.add(driver.uuid);
                    pushOrder(driver.uuid, 2001, order, "系统为您派送了一个订单");
                    break;
                }
            }
        } else {
            for (Driver driver : near) {
                order.offeredTo.add(driver.uuid);
                pushOrder(driver.uuid, 2000, order, "您有一个新订单");
            }
        }
        return orderJson(order);
    }

    private boolean listensTo(Driver driver, Order order) {
        switch (driver.remindType) {
            case 2:
                return order.typeTime == 1;
            case 3:
                return order.typeTime == 2 || order.typeTime == 5;
            case 4:
                return order.typeTime == 3 || order.typeTime == 4;
            default:
                break;
        }
        if (order.typeTime != 1 && !driver.appointStart.isEmpty() && !driver.appointEnd.isEmpty()) {
            try {
                return order.deparTime >= Long.parseLong(driver.appointStart)
                        && order.deparTime <= Long.parseLong(driver.appointEnd);
            } catch (NumberFormatException e) {
                return true;
            }
        }
        return true;
    }

    /** Passenger cancels before getting on; the driver holding it (or offered it) is told (2002). */
    public synchronized JSONObject passengerCancel(String orderUuid, String reason) {
        Order order = order(orderUuid);
        if (order.mainStatus >= 3 || order.subStatus >= 300) {
            throw new ApiException(CODE_WRONG_STEP, "订单当前状态不能取消");
        }
        int before = order.subStatus;
        order.mainStatus = 5;
        order.subStatus = before == 100 ? 900 : before == 220 ? 902 : 901;
        order.cancelMsg = reason == null ? "乘客取消" : reason;
        for (String driverUuid : order.offeredTo) {
            JSONObject data = pushData(order, "乘客取消订单", "乘客已取消订单：" + order.cancelMsg);
            if (!driverUuid.equals(order.driverUuid)) {
                data.put("hasDriver", false);
            }
            push(driverUuid, 2002, order, data);
        }
        return orderJson(order);
    }

    /** Passenger pays an arrived order: the driver's balance rises by the fare and he is told (2003). */
    public synchronized JSONObject passengerPay(String orderUuid, String way) {
        Order order = order(orderUuid);
        settle(order, way == null ? "online" : way, true);
        return orderJson(order);
    }

    /** Passenger's evaluation of a paid order, once. */
    public synchronized JSONObject passengerEvaluate(String orderUuid, int score, String content, String tags) {
        Order order = order(orderUuid);
        if (order.mainStatus != 4) {
            throw new ApiException(CODE_WRONG_STEP, "订单未完成支付，不能评价");
        }
        if (order.score != null) {
            throw new ApiException(CODE_WRONG_STEP, "该订单已评价");
        }
        if (score < 1 || score > 5) {
            throw new ApiException(CODE_BAD_REQUEST, "评分应为1到5");
        }
        order.score = score;
        order.evaluation = content == null ? "" : content;
        if (tags != null && !tags.isEmpty()) {
            Collections.addAll(order.evaluationTags, tags.split(","));
        }
        order.evaluateTime = System.currentTimeMillis();
        order.subStatus = 610;
        return orderJson(order);
    }

    /** A system message to one driver, pushed as opCode 6001. */
    public synchronized JSONObject sendSystemMessage(Driver driver, String title, String content, String linkUrl) {
        Message message = addMessage(driver, 1, title, content, linkUrl == null || linkUrl.isEmpty() ? 1 : 2, linkUrl);
        JSONObject data = new JSONObject(true);
        data.put("orderUuid", "");
        data.put("title", title);
        data.put("content", content);
        data.put("linkUrl", message.linkUrl);
        data.put("msgSendType", message.sendType);
        push(driver.uuid, 6001, null, data);
        return messageJson(message);
    }

    private void settle(Order order, String way, boolean credit) {
        if (order.mainStatus == 4) {
            throw new ApiException(CODE_ALREADY_PAID, "订单已支付");
        }
        if (order.mainStatus == 5 || order.subStatus < 400) {
            throw new ApiException(CODE_WRONG_STEP, "订单尚未结束行程，不能支付");
        }
        double total = costOf(order).getDoubleValue("totalFare");
        order.totalFare = total;
        order.mainStatus = 4;
        order.subStatus = 600;
        order.payWay = way;
        order.payTime = System.currentTimeMillis();
        Driver driver = drivers.get(order.driverUuid);
        if (credit) {
            driver.balance = round(driver.balance + total);
        }
        addBill(driver, total, "订单收入（" + order.orderNo + "）");
        Message message = addMessage(driver, 3, "乘客已支付", "订单" + order.orderNo + "乘客已支付" + total + "元", 1, "");
        JSONObject data = pushData(order, "乘客已支付", message.content);
        data.put("totalFare", total);
        data.put("report", "乘客已支付" + total + "元");
        push(driver.uuid, 2003, order, data);
    }

    private void pushOrder(String driverUuid, int opCode, Order order, String title) {
        push(driverUuid, opCode, order, pushData(order, title, order.originAddress + " → " + order.destAddress));
    }

    private JSONObject pushData(Order order, String title, String content) {
        JSONObject data = new JSONObject(true);
        data.put("orderUuid", order.uuid);
        data.put("title", title);
        data.put("content", content);
        data.put("report", order.subStatus < 200 ? order.report : content);
        return data;
    }

    public synchronized void push(String driverUuid, int opCode, Order order, JSONObject data) {
        JSONObject content = new JSONObject(true);
        content.put("pushUuid", UUID.randomUUID().toString());
        content.put("opCode", opCode);
        content.put("orderUuid", order == null ? data.getString("orderUuid") : order.uuid);
        content.put("data", data);
        pusher.push(driverUuid, content);
    }

    // ---------------------------------------------------------------- orders (driver side)

    private Order order(String uuid) {
        Order order = uuid == null ? null : orders.get(uuid);
        if (order == null) {
            throw new ApiException(CODE_ORDER_INFO, "订单不存在");
        }
        return order;
    }

    /** An order this driver may see: unassigned and offered or pooled, or held by him. */
    private Order visibleOrder(Driver driver, String uuid) {
        Order order = order(uuid);
        if (order.driverUuid != null && !order.driverUuid.equals(driver.uuid)) {
            throw new ApiException(CODE_ORDER_INFO, "订单已被其他司机抢走");
        }
        return order;
    }

    private Order heldOrder(Driver driver, String uuid) {
        Order order = order(uuid);
        if (!driver.uuid.equals(order.driverUuid)) {
            throw new ApiException(CODE_ORDER_INFO, "该订单不属于您");
        }
        return order;
    }

    private Order ongoingOrder(Driver driver) {
        for (Order order : orders.values()) {
            if (driver.uuid.equals(order.driverUuid) && order.mainStatus <= 2 && order.subStatus >= 210
                    && order.subStatus < 400) {
                return order;
            }
        }
        return null;
    }

    private void assign(Order order, Driver driver) {
        order.driverUuid = driver.uuid;
        order.mainStatus = 1;
        order.subStatus = 200;
    }

    public synchronized JSONObject orderInfo(Driver driver, String uuid) {
        return orderJson(visibleOrder(driver, uuid));
    }

    public synchronized JSONObject grab(Driver driver, String uuid) {
        Order order = order(uuid);
        if (order.mainStatus == 5) {
            throw new ApiException(CODE_GRAB_CLOSED, "订单已取消");
        }
        if (order.driverUuid != null) {
            throw new ApiException(CODE_GRAB_TAKEN, driver.uuid.equals(order.driverUuid) ? "您已抢到该订单" : "订单已被其他司机抢走");
        }
        if (order.typeTime == 1 && ongoingOrder(driver) != null) {
            throw new ApiException(CODE_GRAB_CONFLICT, "您有进行中的订单，不能再抢实时单");
        }
        assign(order, driver);
        for (String other : order.offeredTo) {
            if (!other.equals(driver.uuid)) {
                push(other, 1013, order, pushData(order, "订单已经被抢", "订单已被其他司机抢走"));
            }
        }
        if (!order.offeredTo.contains(driver.uuid)) {
            order.offeredTo.add(driver.uuid);
        }
        return orderJson(order);
    }

    /** Moves a held order one step; any other starting state is refused. */
    private Order step(Driver driver, String uuid, int from, int to, String refusal) {
        Order order = heldOrder(driver, uuid);
        if (order.mainStatus >= 3 || order.subStatus != from) {
            throw new ApiException(CODE_WRONG_STEP, refusal);
        }
        order.subStatus = to;
        order.mainStatus = 2;
        return order;
    }

    /** 200 -> 210: the driver sets out for the pickup point. */
    public synchronized String pickUpPassenger(Driver driver, String uuid) {
        Order order = heldOrder(driver, uuid);
        Order other = ongoingOrder(driver);
        if (other != null && other != order) {
            throw new ApiException(CODE_WRONG_STEP, "请先完成进行中的订单");
        }
        step(driver, uuid, 200, 210, "订单当前状态不能出发");
        return "出发成功";
    }

    /** 210 -> 220: arrived at the pickup point; waiting time starts. */
    public synchronized String arriveAtPickup(Driver driver, String uuid) {
        Order order = step(driver, uuid, 210, 220, "请先出发去接乘客");
        order.arriveOriginTime = System.currentTimeMillis();
        return "已到达上车点";
    }

    /** 220 -> 300: passenger on board; waiting time ends. */
    public synchronized String getOn(Driver driver, String uuid) {
        Order order = step(driver, uuid, 220, 300, "请先到达上车点");
        order.getOnTime = System.currentTimeMillis();
        order.waitSeconds = (order.getOnTime - order.arriveOriginTime) / 1000;
        return "乘客已上车";
    }

    /** 300 -> 400: at the destination; the fare follows from the trip distance and waiting time. */
    public synchronized String arrive(Driver driver, String uuid, Map<String, String> p) {
        Order order = step(driver, uuid, 300, 400, "乘客尚未上车");
        order.arriveTime = System.currentTimeMillis();
        order.tripDistance = number(p, "tripDistance", 0) > 0 ? number(p, "tripDistance", 0) : order.mileage;
        order.destLat = number(p, "destLat", order.destLat);
        order.destLng = number(p, "destLng", order.destLng);
        order.destAddress = text(p, "destAddress", order.destAddress);
        order.destDetailAddress = text(p, "destDetailAddress", order.destDetailAddress);
        order.destCity = p.get("destCity");
        order.totalFare = costOf(order).getDoubleValue("totalFare");
        return "行程已结束";
    }

    /** Manual fare at the destination (price input). */
    public synchronized String updateFare(Driver driver, String uuid, double actualFare) {
        Order order = heldOrder(driver, uuid);
        if (order.subStatus != 400 || order.mainStatus >= 3) {
            throw new ApiException(CODE_WRONG_STEP, "订单当前状态不能修改金额");
        }
        if (actualFare <= 0) {
            throw new ApiException(CODE_BAD_REQUEST, "金额必须大于0");
        }
        order.actualFare = actualFare;
        order.totalFare = costOf(order).getDoubleValue("totalFare");
        return "修改成功";
    }

    /** 400 -> 500: the driver confirms the fare with the extra fees; the order awaits payment. */
    public synchronized String confirmFare(Driver driver, String uuid, Map<String, String> p) {
        Order order = step(driver, uuid, 400, 500, "请先结束行程");
        order.highwayFare = (int) number(p, "highwayFare", 0);
        order.roadBridgeFare = (int) number(p, "roadBridgeFare", 0);
        order.otherFare = (int) number(p, "otherFare", 0);
        order.mainStatus = 3;
        order.totalFare = costOf(order).getDoubleValue("totalFare");
        return "确认成功";
    }

    /** The driver took the fare in cash: the order is paid, the balance is unchanged. */
    public synchronized String receiveCash(Driver driver, String uuid) {
        settle(heldOrder(driver, uuid), "cash", false);
        return "收款成功";
    }

    public synchronized String payByBalance(Driver driver, String uuid) {
        Order order = heldOrder(driver, uuid);
        double total = costOf(order).getDoubleValue("totalFare");
        if (order.mainStatus != 4 && order.subStatus >= 400 && order.passenger.balance < total) {
            throw new ApiException(CODE_PAY_REFUSED, "乘客余额不足");
        }
        settle(order, "balance", true);
        order.passenger.balance = round(order.passenger.balance - total);
        return "支付成功";
    }

    /** Online pay is started only: the order stays unpaid until the passenger's side pays. */
    public synchronized JSONObject startOnlinePay(Driver driver, String uuid, String way) {
        Order order = heldOrder(driver, uuid);
        if (order.mainStatus == 4) {
            throw new ApiException(CODE_ALREADY_PAID, "订单已支付");
        }
        if (order.subStatus < 400 || order.mainStatus == 5) {
            throw new ApiException(CODE_WRONG_STEP, "订单尚未结束行程，不能支付");
        }
        JSONObject json = new JSONObject(true);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String amount = String.valueOf(costOf(order).getDoubleValue("totalFare"));
        if ("alipay".equals(way)) {
            json.put("order", "out_trade_no=" + order.orderNo + "&total_amount=" + amount + "&subject=" + order.orderNo
                    + "&nonce=" + nonce);
            return json;
        }
        json.put("appid", "stand-in");
        json.put("partnerid", "stand-in");
        json.put("prepayid", order.orderNo + "-" + nonce.substring(0, 8));
        json.put("packageValue", "Sign=WXPay");
        json.put("noncestr", nonce);
        json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        json.put("sign", nonce.toUpperCase());
        return json;
    }

    public synchronized String payState(String uuid) {
        Order order = order(uuid);
        return order.mainStatus == 4 ? "已支付" : "未支付";
    }

    public synchronized String driverCancel(Driver driver, String uuid, String reason) {
        Order order = heldOrder(driver, uuid);
        if (reason == null || reason.isEmpty()) {
            throw new ApiException(CODE_BAD_REQUEST, "请选择取消原因");
        }
        if (order.mainStatus >= 3 || order.subStatus > 220 || order.subStatus < 200) {
            throw new ApiException(CODE_WRONG_STEP, "订单当前状态不能取消");
        }
        order.mainStatus = 5;
        order.subStatus = 910;
        order.cancelMsg = reason;
        return "取消成功";
    }

    public synchronized JSONObject cancelDescription(Driver driver, String uuid) {
        Order order = heldOrder(driver, uuid);
        JSONObject json = new JSONObject(true);
        long waited = order.subStatus == 220 ? (System.currentTimeMillis() - order.arriveOriginTime) / 60000 : 0;
        json.put("orderUuid", order.uuid);
        json.put("waitMinutes", waited);
        json.put("content", order.subStatus == 220
                ? "您已在上车点等待" + waited + "分钟，取消后订单将关闭"
                : "取消后订单将关闭，频繁取消会影响服务分");
        return json;
    }

    public synchronized JSONObject waitFare(Driver driver, String uuid) {
        Order order = heldOrder(driver, uuid);
        long seconds = order.subStatus == 220 ? (System.currentTimeMillis() - order.arriveOriginTime) / 1000 : order.waitSeconds;
        JSONObject json = new JSONObject(true);
        json.put("waitTime", (int) seconds);
        json.put("waitFare", waitFareOf(seconds));
        return json;
    }

    public synchronized String rushFare(Driver driver, String uuid) {
        Order order = heldOrder(driver, uuid);
        if (order.mainStatus == 4 || order.mainStatus == 5 || order.subStatus < 400) {
            throw new ApiException(CODE_WRONG_STEP, "该订单无需催款");
        }
        order.rushCount++;
        return "已提醒乘客支付";
    }

    /** The fare of an order for the fee-rules page, or null when there is no such order. */
    public synchronized JSONObject costOfOrder(String uuid) {
        Order order = uuid == null ? null : orders.get(uuid);
        return order == null ? null : costOf(order);
    }

    public synchronized JSONObject orderCost(Driver driver, String uuid) {
        return costOf(heldOrder(driver, uuid));
    }

    public synchronized String complain(Driver driver, String uuid, String contents, String remark) {
        Order order = heldOrder(driver, uuid);
        if (contents == null || contents.isEmpty()) {
            throw new ApiException(CODE_BAD_REQUEST, "请选择投诉原因");
        }
        if (order.complaintContents != null) {
            throw new ApiException(CODE_ALREADY_COMPLAINED, "该订单已投诉，请等待处理");
        }
        order.complaintContents = contents;
        order.complaintRemark = remark == null ? "" : remark;
        order.complaintTime = System.currentTimeMillis();
        return "投诉成功";
    }

    public synchronized JSONObject complaintState(Driver driver, String uuid) {
        Order order = heldOrder(driver, uuid);
        JSONObject json = new JSONObject(true);
        json.put("status", order.complaintContents == null ? 0 : 1);
        json.put("contents", order.complaintContents == null ? "" : order.complaintContents);
        json.put("result", "");
        return json;
    }

    /** 1 departure due, 2 arrived and unpaid, 3 unpaid over 30 minutes, 4 appointment within 30 minutes. */
    public synchronized JSONObject homeStatus(Driver driver) {
        long now = System.currentTimeMillis();
        int status = 0;
        String uuid = "";
        for (Order order : orders.values()) {
            if (!driver.uuid.equals(order.driverUuid)) {
                continue;
            }
            int s = 0;
            if (order.subStatus >= 400 && order.mainStatus <= 3) {
                s = now - order.arriveTime > 30 * 60000L ? 3 : 2;
            } else if (order.subStatus == 200 && order.mainStatus == 1) {
                s = order.deparTime <= now ? 1 : order.deparTime - now <= 30 * 60000L ? 4 : 0;
            }
            if (s != 0 && (status == 0 || s < status)) {
                status = s;
                uuid = order.uuid;
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("status", status);
        json.put("orderUuid", uuid);
        return json;
    }

    public synchronized JSONArray orderList(Driver driver, int page) {
        List<Order> list = select(o -> driver.uuid.equals(o.driverUuid));
        Collections.reverse(list);
        return summaries(page(list, page));
    }

    public synchronized JSONArray appointmentList(Driver driver) {
        List<Order> list = select(o -> driver.uuid.equals(o.driverUuid) && o.subStatus == 200 && o.mainStatus == 1);
        list.sort(Comparator.comparingLong(o -> o.deparTime));
        return summaries(list);
    }

    public synchronized JSONArray pool(Driver driver, String areaCode) {
        return summaries(poolOrders(driver, areaCode));
    }

    public synchronized JSONObject poolCount(Driver driver, String areaCode) {
        JSONObject json = new JSONObject(true);
        json.put("orderCount", poolOrders(driver, areaCode).size());
        return json;
    }

    private List<Order> poolOrders(Driver driver, String areaCode) {
        long now = System.currentTimeMillis();
        return select(o -> o.driverUuid == null && o.subStatus == 100 && o.typeTime != 1 && o.deparTime > now
                && (areaCode == null || o.areaCode == null || o.areaCode.equals(areaCode))
                && listensTo(driver, o));
    }

    /** Today's finished orders, income and time on duty. */
    public synchronized JSONObject workInfo(Driver driver) {
        long now = System.currentTimeMillis();
        if (driver.onDuty) {
            addOnlineTime(driver, now);
        }
        JSONObject json = paidOrders(driver, true);
        json.put("onlineTime", driver.onlineDay == startOfDay(now) ? driver.onlineMillisToday / 60000 : 0);
        return json;
    }

    /** The driver's paid orders, of today or of all time: their count and income. */
    public synchronized JSONObject paidOrders(Driver driver, boolean todayOnly) {
        long since = todayOnly ? startOfDay(System.currentTimeMillis()) : 0;
        List<Order> paid = select(o -> driver.uuid.equals(o.driverUuid) && o.mainStatus == 4 && o.payTime >= since);
        double income = 0;
        for (Order order : paid) {
            income += order.totalFare;
        }
        JSONObject json = new JSONObject(true);
        json.put("orderCount", paid.size());
        json.put("orderIncome", round(income));
        return json;
    }

    private List<Order> select(Predicate<Order> filter) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (filter.test(order)) {
                list.add(order);
            }
        }
        return list;
    }

    private JSONArray summaries(List<Order> list) {
        JSONArray array = new JSONArray();
        for (Order order : list) {
            JSONObject json = new JSONObject(true);
            json.put("uuid", order.uuid);
            json.put("mainStatus", order.mainStatus);
            json.put("subStatus", order.subStatus);
            json.put("totalFare", order.totalFare);
            json.put("typeTripNew", order.typeTripNew);
            json.put("typeTimeNew", order.typeTimeNew);
            json.put("typeTime", order.typeTime);
            json.put("deparTime", order.deparTime);
            json.put("departTime", order.deparTime);
            json.put("originAddress", order.originAddress);
            json.put("destAddress", order.destAddress);
            json.put("planTrip", order.planTrip);
            array.add(json);
        }
        return array;
    }

    public synchronized JSONObject orderJson(Order order) {
        JSONObject json = new JSONObject(true);
        json.put("uuid", order.uuid);
        json.put("orderNo", order.orderNo);
        json.put("mainStatus", order.mainStatus);
        json.put("subStatus", order.subStatus);
        json.put("typeTime", order.typeTime);
        json.put("typeTripNew", order.typeTripNew);
        json.put("typeTimeNew", order.typeTimeNew);
        json.put("typeInteractive", order.typeInteractive);
        json.put("totalFare", order.totalFare);
        json.put("canHurryPay", order.subStatus >= 400 && order.mainStatus <= 3 ? 1 : 0);
        json.put("originAddress", order.originAddress);
        json.put("originDetailAddress", order.originDetailAddress);
        json.put("destAddress", order.destAddress);
        json.put("destDetailAddress", order.destDetailAddress);
        json.put("originLat", order.originLat);
        json.put("originLng", order.originLng);
        json.put("destLat", order.destLat);
        json.put("destLng", order.destLng);
        json.put("remark", order.remark);
        json.put("title", order.typeTime == 1 ? "实时" : "预约");
        json.put("report", order.report);
        json.put("planTrip", String.valueOf(order.planTrip));
        json.put("deparTime", order.deparTime);
        json.put("actualPasMob", order.passenger.mobile);
        json.put("cancelMsg", order.cancelMsg);
        JSONObject passenger = new JSONObject(true);
        passenger.put("uuid", order.passenger.uuid);
        passenger.put("face", order.passenger.face);
        passenger.put("mobile", order.passenger.mobile);
        passenger.put("name", order.passenger.name);
        json.put("passenger", passenger);
        json.put("passengerUuid", order.passenger.uuid);
        if (order.subStatus >= 300 && order.mainStatus != 5) {
            json.put("orderCostItemBean", costOf(order).getJSONArray("costItems"));
        }
        return json;
    }

    // ---------------------------------------------------------------- fares

    /** Start fare covers startKm; then perKm; waiting beyond the free minutes per minute; plus fees. */
    private JSONObject costOf(Order order) {
        double km = order.subStatus >= 400 ? order.tripDistance : order.mileage;
        double start = fare.getDoubleValue("startFare");
        double distance = round(Math.max(0, km - fare.getDoubleValue("startKm")) * fare.getDoubleValue("perKm"));
        double wait = waitFareOf(order.waitSeconds);
        JSONArray items = new JSONArray();
        items.add(costItem("起步价", start));
        items.add(costItem("里程费(" + round(km) + "公里)", distance));
        items.add(costItem("等候费", wait));
        double total = start + distance + wait;
        if (order.actualFare != null) {
            items.clear();
            items.add(costItem("司机输入金额", order.actualFare));
            total = order.actualFare;
        }
        if (order.highwayFare + order.roadBridgeFare + order.otherFare > 0) {
            items.add(costItem("高速费", order.highwayFare));
            items.add(costItem("停车费", order.roadBridgeFare));
            items.add(costItem("其他费用", order.otherFare));
            total += order.highwayFare + order.roadBridgeFare + order.otherFare;
        }
        JSONObject json = new JSONObject(true);
        json.put("totalFare", round(total));
        json.put("costItems", items);
        return json;
    }

    private double waitFareOf(long seconds) {
        long minutes = seconds / 60 - fare.getLongValue("freeWaitMinutes");
        return minutes > 0 ? round(minutes * fare.getDoubleValue("waitPerMinute")) : 0;
    }

    private static JSONObject costItem(String item, double cost) {
        JSONObject json = new JSONObject(true);
        json.put("item", item);
        json.put("cost", round(cost));
        return json;
    }

    // ---------------------------------------------------------------- messages, feedback, evaluations

    private Message addMessage(Driver driver, int type, String title, String content, int sendType, String linkUrl) {
        Message message = new Message();
        message.uuid = UUID.randomUUID().toString();
        message.driverUuid = driver.uuid;
        message.type = type;
        message.title = title;
        message.content = content;
        message.sendType = sendType == 0 ? 1 : sendType;
        message.linkUrl = linkUrl == null ? "" : linkUrl;
        message.sendTime = System.currentTimeMillis();
        messages.add(message);
        return message;
    }

    /** pageType 1: the home list (less what was removed there); 2: the message centre. */
    public synchronized JSONArray messageList(Driver driver, int page, int pageType) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (message.driverUuid.equals(driver.uuid) && !(pageType == 1 && message.hiddenOnHome)) {
                list.add(message);
            }
        }
        list.sort(Comparator.comparingLong((Message m) -> m.sendTime).reversed());
        JSONArray array = new JSONArray();
        for (Message message : page(list, page)) {
            array.add(messageJson(message));
        }
        return array;
    }

    private JSONObject messageJson(Message message) {
        JSONObject json = new JSONObject(true);
        json.put("uuid", message.uuid);
        json.put("type", message.type);
        json.put("status", message.status);
        json.put("sendType", message.sendType);
        json.put("title", message.title);
        json.put("content", message.content);
        json.put("linkUrl", message.linkUrl);
        json.put("sendTime", message.sendTime);
        return json;
    }

    private Message message(Driver driver, String uuid) {
        for (Message message : messages) {
            if (message.uuid.equals(uuid) && message.driverUuid.equals(driver.uuid)) {
                return message;
            }
        }
        throw new ApiException(CODE_BAD_REQUEST, "消息不存在");
    }

    public synchronized JSONObject readMessage(Driver driver, String uuid) {
        Message message = message(driver, uuid);
        message.status = 2;
        return messageJson(message);
    }

    public synchronized String deleteMessageFromHome(Driver driver, String uuid) {
        message(driver, uuid).hiddenOnHome = true;
        return "删除成功";
    }

    public synchronized String deleteAllMessages(Driver driver) {
        messages.removeIf(m -> m.driverUuid.equals(driver.uuid));
        return "删除成功";
    }

    public synchronized String addFeedback(Driver driver, String title, String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new ApiException(CODE_BAD_REQUEST, "请填写反馈内容");
        }
        Feedback feedback = new Feedback();
        feedback.uuid = UUID.randomUUID().toString();
        feedback.driverUuid = driver.uuid;
        feedback.title = title == null ? "" : title;
        feedback.content = content;
        feedback.time = System.currentTimeMillis();
        feedbacks.add(0, feedback);
        return "提交成功";
    }

    public synchronized JSONArray feedbackList(Driver driver, int page) {
        List<Feedback> list = new ArrayList<>();
        for (Feedback feedback : feedbacks) {
            if (feedback.driverUuid.equals(driver.uuid)) {
                list.add(feedback);
            }
        }
        JSONArray array = new JSONArray();
        for (Feedback feedback : page(list, page)) {
            JSONObject json = new JSONObject(true);
            json.put("uuid", feedback.uuid);
            json.put("title", feedback.title);
            json.put("content", feedback.content);
            json.put("reply", feedback.reply);
            json.put("createTime", feedback.time);
            array.add(json);
        }
        return array;
    }

    private List<Order> evaluated(Driver driver) {
        List<Order> list = select(o -> driver.uuid.equals(o.driverUuid) && o.score != null);
        list.sort(Comparator.comparingLong((Order o) -> o.evaluateTime).reversed());
        return list;
    }

    public synchronized JSONArray comments(Driver driver, int page) {
        JSONArray array = new JSONArray();
        for (Order order : page(evaluated(driver), page)) {
            JSONObject json = new JSONObject(true);
            json.put("orderUuid", order.uuid);
            json.put("date", order.evaluateTime);
            json.put("score", order.score);
            json.put("content", order.evaluation);
            array.add(json);
        }
        return array;
    }

    public synchronized JSONObject evaluationSummary(Driver driver) {
        List<Order> list = evaluated(driver);
        int[] stars = new int[6];
        int sum = 0;
        Map<String, Integer> tags = new LinkedHashMap<>();
        for (Order order : list) {
            stars[order.score]++;
            sum += order.score;
            for (String tag : order.evaluationTags) {
                tags.merge(tag, 1, Integer::sum);
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("averageScore", list.isEmpty() ? 0 : Math.round((float) sum / list.size()));
        json.put("cumulativeScore", sum);
        json.put("cumulativeOrder", list.size());
        JSONObject starCount = new JSONObject(true);
        String[] names = {"starOne", "starTwo", "starThree", "starFour", "starFive"};
        for (int i = 0; i < 5; i++) {
            starCount.put(names[i], stars[i + 1]);
        }
        json.put("commonStarCountDto", starCount);
        JSONArray tagArray = new JSONArray();
        for (Map.Entry<String, Integer> entry : tags.entrySet()) {
            JSONObject tag = new JSONObject(true);
            tag.put("title", entry.getKey());
            tag.put("number", entry.getValue());
            tagArray.add(tag);
        }
        json.put("tags", tagArray);
        return json;
    }

    // ---------------------------------------------------------------- wallet

    private void addBill(Driver driver, double money, String remark) {
        Bill bill = new Bill();
        bill.driverUuid = driver.uuid;
        bill.money = money;
        bill.remark = remark;
        bill.time = System.currentTimeMillis();
        bills.add(bill);
    }

    /**
     * Withdrawal: the password must be the login password and the amount within the balance; a
     * card (collectType 1) pays the fee out of the amount. The balance falls by the amount.
     */
    public synchronized String withdraw(Driver driver, String cash, String account, int collectType, String password) {
        if (!driver.password.equals(password)) {
            throw new ApiException(CODE_WRONG_PASSWORD, "密码错误");
        }
        double money;
        try {
            money = Double.parseDouble(cash);
        } catch (NumberFormatException | NullPointerException e) {
            throw new ApiException(CODE_BAD_REQUEST, "提现金额格式错误");
        }
        if (money <= 0) {
            throw new ApiException(CODE_BAD_REQUEST, "提现金额必须大于0");
        }
        if (money > driver.balance) {
            throw new ApiException(CODE_BALANCE, "余额不足");
        }
        double poundage = 0;
        if (collectType == 1) {
            poundage = withdrawal.getIntValue("poundageType") == 1 ? withdrawal.getDoubleValue("poundageMoney")
                    : money * withdrawal.getDoubleValue("percent") / 100;
        }
        if (money < poundage) {
            throw new ApiException(CODE_BALANCE, "提现金额不足以支付手续费");
        }
        Cash record = new Cash();
        record.cashUuid = UUID.randomUUID().toString();
        record.driverUuid = driver.uuid;
        record.money = money;
        record.poundage = round(poundage);
        record.way = collectType;
        record.account = account;
        record.accountName = driver.name;
        record.applyTime = System.currentTimeMillis();
        cashes.add(0, record);
        driver.balance = round(driver.balance - money);
        if (account != null && !account.isEmpty()) {
            driver.collectAccount = account;
        }
        addBill(driver, -money, "提现");
        return "提现申请已提交";
    }

    public synchronized JSONArray cashRecords(Driver driver, int page) {
        List<Cash> list = new ArrayList<>();
        for (Cash cash : cashes) {
            if (cash.driverUuid.equals(driver.uuid)) {
                list.add(cash);
            }
        }
        JSONArray array = new JSONArray();
        for (Cash cash : page(list, page)) {
            JSONObject json = new JSONObject(true);
            json.put("cashUuid", cash.cashUuid);
            json.put("money", -cash.money);
            json.put("date", cash.applyTime);
            json.put("statue", cash.statue);
            array.add(json);
        }
        return array;
    }

    public synchronized JSONObject cashInfo(Driver driver, String cashUuid) {
        for (Cash cash : cashes) {
            if (cash.cashUuid.equals(cashUuid) && cash.driverUuid.equals(driver.uuid)) {
                JSONObject json = new JSONObject(true);
                json.put("withdrawalFee", cash.money);
                json.put("poundage", cash.poundage);
                json.put("withrawalWay", cash.way);
                json.put("withdrawalAccountName", cash.accountName);
                json.put("withdrawalAccount", cash.account);
                json.put("remark", "");
                json.put("applyTime", cash.applyTime);
                json.put("auditTime", 0);
                json.put("auditResult", cash.statue);
                return json;
            }
        }
        throw new ApiException(CODE_BAD_REQUEST, "提现记录不存在");
    }

    /**
     * Bills of one day (dateType 0) or a range/month (1); type "1" income, "2" spending, else all.
     * Dates are read as epoch ms or as their digit groups (year, month[, day]).
     */
    public synchronized JSONObject billList(Driver driver, int page, int dateType, String start, String end, String type) {
        long[] from = period(start);
        long[] to = dateType == 1 && end != null && !end.isEmpty() ? period(end) : from;
        List<Bill> list = new ArrayList<>();
        double total = 0;
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill bill = bills.get(i);
            if (!bill.driverUuid.equals(driver.uuid)
                    || (from != null && (bill.time < from[0] || bill.time >= to[1]))
                    || ("1".equals(type) && bill.money < 0) || ("2".equals(type) && bill.money > 0)) {
                continue;
            }
            list.add(bill);
            total += bill.money;
        }
        JSONArray items = new JSONArray();
        for (Bill bill : page(list, page)) {
            JSONObject json = new JSONObject(true);
            json.put("time", bill.time);
            json.put("remark", bill.remark);
            json.put("signedMoney", (bill.money > 0 ? "+" : "") + round(bill.money));
            items.add(json);
        }
        JSONObject json = new JSONObject(true);
        json.put("total", String.valueOf(round(total)));
        json.put("bills", items);
        return json;
    }

    private static long[] period(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String digits = text.replaceAll("\\D+", " ").trim();
        String[] parts = digits.split(" ");
        Calendar calendar = Calendar.getInstance();
        if (parts.length == 1 && parts[0].length() >= 12) {
            calendar.setTimeInMillis(Long.parseLong(parts[0]));
            long day = startOfDay(calendar.getTimeInMillis());
            return new long[]{day, day + 24 * 3600 * 1000L};
        }
        if (parts.length == 1 && parts[0].length() == 8) {
            parts = new String[]{parts[0].substring(0, 4), parts[0].substring(4, 6), parts[0].substring(6)};
        } else if (parts.length == 1 && parts[0].length() == 6) {
            parts = new String[]{parts[0].substring(0, 4), parts[0].substring(4)};
        }
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) - 1 : 0,
                parts.length > 2 ? Integer.parseInt(parts[2]) : 1);
        long begin = calendar.getTimeInMillis();
        calendar.add(parts.length > 2 ? Calendar.DAY_OF_MONTH : parts.length > 1 ? Calendar.MONTH : Calendar.YEAR, 1);
        return new long[]{begin, calendar.getTimeInMillis()};
    }

    // ---------------------------------------------------------------- lists from the seed

    public synchronized JSONArray config() {
        return config;
    }

    /** The key requests are signed with (the app's AppConfig.signKey). */
    public String signKey() {
        return signKey;
    }

    public synchronized JSONObject fareRules() {
        return fare;
    }

    public synchronized JSONArray problems() {
        return problems;
    }

    /** The answer to the FAQ entry with this title (its detail page). */
    public synchronized String problemAnswer(String title) {
        for (Object o : problems) {
            JSONObject problem = (JSONObject) o;
            if (problem.getString("title").equals(title)) {
                return problem.getString("content");
            }
        }
        throw new ApiException(404, "问题不存在");
    }

    public synchronized JSONArray tags(boolean cancel) {
        JSONArray array = new JSONArray();
        for (Object name : cancel ? cancelReasons : complainTags) {
            JSONObject json = new JSONObject(true);
            json.put("tagName", name);
            array.add(json);
        }
        return array;
    }

    // ---------------------------------------------------------------- helpers

    private static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * PAGE_SIZE);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static double number(Map<String, String> p, String key, double fallback) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiException(CODE_BAD_REQUEST, key + "格式错误");
        }
    }

    private static String text(Map<String, String> p, String key, String fallback) {
        String value = p.get(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
