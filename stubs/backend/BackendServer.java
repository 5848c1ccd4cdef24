// Stand-in for the app's backend HTTP API (host + /api/v1/driver/, /api/v1/driver/token/,
// /api/v1/common/) and its H5 pages, which can't be had here. Serves BackendState on 127.0.0.1 with
// the JDK's HttpServer, starts the BackendSocket beside it, and adds the passengers' side under
// /stub/ (create, cancel, pay, evaluate an order; read the SMS code; send a system message; ban a
// driver).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BackendServer {

    private static final String DRIVER = "/api/v1/driver/";
    private static final String COMMON = "/api/v1/common/";
    private static final int PAD_LENGTH = 4;

    private final int httpPort;
    private final BackendState state;
    private final BackendSocket socket;
    private HttpServer http;

    public BackendServer(int httpPort, int wsPort) {
        this(httpPort, wsPort, BackendState.loadSeed(null));
    }

    public BackendServer(int httpPort, int wsPort, JSONObject seed) {
        this.httpPort = httpPort;
        this.state = new BackendState(seed);
        this.socket = new BackendSocket(wsPort, state);
        state.setPusher(socket::push);
    }

    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::handle);
        http.start();
        socket.start();
        System.out.println("[backend] HTTP on 127.0.0.1:" + http.getAddress().getPort()
                + ", WebSocket on 127.0.0.1:" + socket.getPort());
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public BackendState state() {
        return state;
    }

    public BackendSocket socket() {
        return socket;
    }

    /** The driver's listening setting as saved: "remindType start end" (times in epoch ms or empty). */
    public String remind(String mobile) {
        BackendState.Driver driver = state.driverByMobile(mobile);
        return driver.remindType + " " + driver.appointStart + " " + driver.appointEnd;
    }

    /** The passengers' side, as the /stub/ paths offer it: the created order as the app reads it. */
    public JSONObject createOrder(Map<String, String> params) {
        return state.createOrder(params);
    }

    public JSONObject cancelOrder(String orderUuid, String reason) {
        return state.passengerCancel(orderUuid, reason);
    }

    public JSONObject payOrder(String orderUuid) {
        return state.passengerPay(orderUuid, "online");
    }

    public String smsCode(String mobile) {
        return state.smsCode(mobile);
    }

    /** Pushes opCode with data (which must hold orderUuid) to every socket of the driver. */
    public void push(String mobile, int opCode, JSONObject data) {
        state.push(state.driverByMobile(mobile).uuid, opCode, null, data);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(readBody(exchange.getRequestBody()), params);
        try {
            if (path.startsWith("/h5/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path, params));
                return;
            }
            if (path.startsWith("/api/") && !sign(params, state.signKey()).equals(params.get("sign"))) {
                throw new BackendState.ApiException(BackendState.CODE_BAD_SIGN, "签名错误");
            }
            Object data;
            if (path.startsWith("/stub/")) {
                data = stub(path.substring("/stub/".length()), params);
            } else if (path.startsWith(DRIVER + "token/")) {
                String token = token(exchange, params);
                data = tokenRoute(path.substring(DRIVER.length() + "token/".length()), params, state.driverByToken(token));
            } else if (path.startsWith(DRIVER)) {
                data = driverRoute(path.substring(DRIVER.length()), params);
            } else if (path.startsWith(COMMON)) {
                data = commonRoute(path.substring(COMMON.length()), params);
            } else {
                throw new BackendState.ApiException(404, "接口不存在: " + path);
            }
            sendJson(exchange, success(data));
        } catch (BackendState.ApiException e) {
            System.out.println("[backend] " + path + " refused: " + e.code + " " + e.getMessage());
            sendJson(exchange, failure(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, failure(500, "服务器错误：" + e));
        }
    }

    // ---------------------------------------------------------------- envelope (as the app's ApiEntity reads it)

    static JSONObject success(Object data) {
        JSONObject json = new JSONObject(true);
        json.put("code", 200);
        json.put("msg", "成功");
        json.put("data", data);
        return json;
    }

    static JSONObject failure(int code, String message) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("msg", message);
        return json;
    }

    /**
     * Undoes the app's RandomUtil.encode: drops the 4 random characters at each end and reads the
     * rest as Base64 of the UTF-8 text.
     */
    static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            if (value.length() < 2 * PAD_LENGTH) {
                throw new IllegalArgumentException(value);
            }
            byte[] bytes = Base64.getDecoder().decode(value.substring(PAD_LENGTH, value.length() - PAD_LENGTH));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new BackendState.ApiException(BackendState.CODE_BAD_REQUEST, "参数格式错误");
        }
    }

    /**
     * The app's request sign: upper-case MD5 hex of the fields other than sign, sorted by name and
     * joined as name=value&..., then "&key=" and the sign key.
     */
    static String sign(Map<String, String> fields, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (!"sign".equals(field.getKey())) {
                text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            }
        }
        text.append("key=").append(key);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token(HttpExchange exchange, Map<String, String> params) {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token != null ? token : params.get("token");
    }

    private Object driverRoute(String rest, Map<String, String> p) {
        switch (rest) {
            case "login/login.yueyue":
                return state.login(decode(p.get("mobile")), decode(p.get("password")));
            case "common/newIdentify":
                return state.sendSmsCode(p.get("mobile"));
            case "identifyCode/send.yueyue":
                return state.sendSmsCode(decode(p.get("mobile")));
            case "user/verifyCode.yueyue":
                return state.verifyCode(decode(p.get("mobile")), decode(p.get("identifyCode")));
            case "user/validate.yueyue":
                return state.validate(decode(p.get("mobile")), decode(p.get("idcard")));
            case "user/reset.yueyue":
                return state.resetPassword(decode(p.get("mobile")), decode(p.get("identifyCode")),
                        decode(p.get("idcard")), decode(p.get("password")));
            case "tag/complain.yueyue":
                return state.tags(false);
            case "tag/cancelMsg.yueyue":
                return state.tags(true);
            case "tag/problem.yueyue":
                return state.problems();
            case "banner/list":
                return new com.alibaba.fastjson.JSONArray();
            default:
                throw new BackendState.ApiException(404, "接口不存在: " + rest);
        }
    }

    private Object tokenRoute(String rest, Map<String, String> p, BackendState.Driver d) {
        String apiPath = apiPath(d.type);
        if (!apiPath.isEmpty() && rest.startsWith(apiPath + "/")) {
            rest = "{p}/" + rest.substring(apiPath.length() + 1);
        }
        String order = p.get("orderUuid");
        switch (rest) {
            case "uploadErrorMsg.yueyue":
                System.out.println("[backend] app error report: " + p);
                return "ok";
            case "work/on.yueyue":
                return state.goOnDuty(d, num(p, "onWorkLng"), num(p, "onWorkLat"));
            case "work/off.yueyue":
                return state.goOffDuty(d, num(p, "offWorkLng"), num(p, "offWorkLat"));
            case "work/isWork.yueyue":
                return state.workStatus(d);
            case "login/logout.yueyue":
                return state.logout(d, num(p, "onWorkLng"), num(p, "onWorkLat"));
            case "message/list.yueyue":
                return state.messageList(d, (int) num(p, "nowPage"), (int) num(p, "pageType"));
            case "message/homeDel.yueyue":
                return state.deleteMessageFromHome(d, p.get("uuid"));
            case "message/delAllMsg.yueyue":
                return state.deleteAllMessages(d);
            case "message/update.yueyue":
                return state.readMessage(d, p.get("uuid"));
            case "feedback/list.yueyue":
                return state.feedbackList(d, (int) num(p, "nowPage"));
            case "feedback/add.yueyue":
                return state.addFeedback(d, p.get("title"), p.get("content"));
            case "user/evaluate.yueyue":
                return state.comments(d, (int) num(p, "nowPage"));
            case "user/findEvaluateData.yueyue":
                return state.evaluationSummary(d);
            case "accDetail/list.yueyue":
                return state.billList(d, (int) num(p, "nowPage"), (int) num(p, "dateType"), p.get("start"),
                        p.get("end"), p.get("type"));
            case "accDetail/listCash.yueyue":
                return state.cashRecords(d, (int) num(p, "nowPage"));
            case "user/cashInfo.yueyue":
                return state.cashInfo(d, p.get("cashUuid"));
            case "user/cash.yueyue":
                return state.withdraw(d, decode(p.get("cash")), decode(p.get("collectAccount")),
                        (int) num(p, "collectType"), decode(p.get("password")));
            case "user/resetByPsw.yueyue":
                return state.changePassword(d, decode(p.get("newPsw")), decode(p.get("oldPsw")));
            case "user/remind.yueyue":
                return state.saveRemind(d, (int) num(p, "remindType"), p.get("appointTimeStart"), p.get("appointTimeEnd"));
            case "user/info.yueyue":
                return state.driverJson(d);
            case "order/taxi/home.yueyue":
                return state.workInfo(d);
            case "{p}/status.yueyue":
                return state.homeStatus(d);
            case "{p}/info.yueyue":
                return state.orderInfo(d, order);
            case "{p}/list.yueyue":
                return state.orderList(d, (int) num(p, "nowPage"));
            case "{p}/grab.yueyue":
                return state.grab(d, order);
            case "{p}/pickUpPas.yueyue":
                return state.pickUpPassenger(d, order);
            case "{p}/depart.yueyue":
                return state.arriveAtPickup(d, order);
            case "{p}/geton.yueyue":
                return state.getOn(d, order);
            case "{p}/arrive.yueyue":
                return state.arrive(d, order, p);
            case "{p}/updFare.yueyue":
                return state.updateFare(d, order, num(p, "actualFare"));
            case "{p}/confirmFare.yueyue":
            case "specialOrder/confirmFare.yueyue":
                return state.confirmFare(d, order, p);
            case "{p}/orderFare.yueyue":
            case "{p}/getRealtimeFare.yueyue":
            case "specialOrder/orderFare.yueyue":
            case "specialOrder/getRealtimeFare.yueyue":
            case "order/fareItems.yueyue":
                return state.orderCost(d, order);
            case "order/getAppointmentList.yueyue":
                return state.appointmentList(d);
            case "order/getFreshAppointmentDetail.yueyue":
                return state.pool(d, p.get("areaCode"));
            case "order/getFreshAppointmentCount.yueyue":
                return state.poolCount(d, p.get("areaCode"));
            case "order/cancel.yueyue":
                return state.driverCancel(d, order, p.get("cancelMsg"));
            case "order/cancelDescription.yueyue":
                return state.cancelDescription(d, order);
            case "order/receiveCash.yueyue":
                return state.receiveCash(d, order);
            case "order/waitFare.yueyue":
                return state.waitFare(d, order);
            case "order/rushFare.yueyue":
                return state.rushFare(d, order);
            case "complaint/add.yueyue":
                return state.complain(d, order, p.get("contents"), p.get("remark"));
            case "order/isComplain.yueyue":
                return state.complaintState(d, order);
            case "pay/alipay/tradeUrl":
                return state.startOnlinePay(d, order, "alipay").getString("order");
            case "pay/wx/tradeUrl":
                return state.startOnlinePay(d, order, "wechat");
            case "pay/balance/tradeUrl":
                return state.payByBalance(d, order);
            default:
                throw new BackendState.ApiException(404, "接口不存在: token/" + rest);
        }
    }

    private Object commonRoute(String rest, Map<String, String> p) {
        switch (rest) {
            case "driver/variable.yueyue":
                return state.config();
            case "driver/getGovern.yueyue":
                return new JSONObject();
            case "order/removePayCache.yueyue":
            case "pay/callback":
                return state.payState(p.get("orderUuid"));
            default:
                throw new BackendState.ApiException(404, "接口不存在: " + rest);
        }
    }

    private Object stub(String rest, Map<String, String> p) {
        switch (rest) {
            case "order/create":
                return state.createOrder(p);
            case "order/cancel":
                return state.passengerCancel(p.get("orderUuid"), p.get("reason"));
            case "order/pay":
                return state.passengerPay(p.get("orderUuid"), p.get("way"));
            case "order/evaluate":
                return state.passengerEvaluate(p.get("orderUuid"), (int) num(p, "score"), p.get("content"), p.get("tags"));
            case "sms":
                return state.smsCode(p.get("mobile"));
            case "message": {
                BackendState.Driver driver = state.driverByMobile(p.get("mobile"));
                if (driver == null) {
                    throw new BackendState.ApiException(BackendState.CODE_BAD_REQUEST, "司机不存在");
                }
                return state.sendSystemMessage(driver, p.get("title"), p.get("content"), p.get("linkUrl"));
            }
            case "ban": {
                BackendState.Driver driver = state.driverByMobile(p.get("mobile"));
                if (driver == null) {
                    throw new BackendState.ApiException(BackendState.CODE_BAD_REQUEST, "司机不存在");
                }
                return state.ban(driver, p.get("message"));
            }
            default:
                throw new BackendState.ApiException(404, "接口不存在: /stub/" + rest);
        }
    }

    static String apiPath(int driverType) {
        switch (driverType) {
            case 1:
                return "order";
            case 2:
                return "specialOrder";
            case 4:
                return "ExpressOrder";
            case 5:
                return "truck/order";
            case 6:
                return "rider/order";
            case 7:
                return "move/order";
            default:
                return "";
        }
    }

    /** The H5 pages the app opens, as plain HTML built from the request and the settings. */
    private String page(String path, Map<String, String> p) {
        String name = path.substring(path.lastIndexOf('/') + 1).replace(".yueyue", "");
        StringBuilder body = new StringBuilder();
        String title;
        switch (name) {
            case "userAgreement":
                title = "用户服务协议";
                body.append("<p>司机在使用本平台接单服务前，应阅读并同意本协议，遵守交通法规与服务规范。</p>");
                break;
            case "privacyAgreement":
                title = "隐私政策";
                body.append("<p>平台仅在提供接单、导航与结算服务所必需的范围内收集位置、手机号等信息。</p>");
                break;
            case "register":
                title = "司机注册";
                body.append("<p>请联系所在城市运营中心办理司机注册（类型 ").append(escape(p.get("type"))).append("）。</p>");
                break;
            case "problem":
                title = escape(p.get("title"));
                body.append("<p>").append(escape(state.problemAnswer(p.get("title")))).append("</p>");
                break;
            case "about":
                title = "关于我们";
                body.append("<p>司机端 版本 ").append(escape(p.get("version"))).append("</p>");
                break;
            case "statistics": {
                BackendState.Driver driver = state.driverByToken(p.get("token"));
                title = "数据统计";
                body.append("<p>").append(escape(driver.name)).append("</p>");
                for (boolean today : new boolean[]{true, false}) {
                    JSONObject paid = state.paidOrders(driver, today);
                    body.append("<p>").append(today ? "今日" : "累计").append("：完成订单 ").append(paid.get("orderCount"))
                            .append(" 单，收入 ").append(paid.get("orderIncome")).append(" 元</p>");
                }
                break;
            }
            case "priceRules":
            case "ruleExplain":
                title = "计价规则";
                JSONObject fare = state.fareRules();
                body.append("<p>起步价 ").append(fare.get("startFare")).append(" 元（含 ").append(fare.get("startKm"))
                        .append(" 公里），超出后每公里 ").append(fare.get("perKm")).append(" 元；免费等候 ")
                        .append(fare.get("freeWaitMinutes")).append(" 分钟，之后每分钟 ")
                        .append(fare.get("waitPerMinute")).append(" 元。</p>");
                JSONObject cost = state.costOfOrder(p.get("orderUuid"));
                if (cost != null) {
                    for (Object item : cost.getJSONArray("costItems")) {
                        JSONObject line = (JSONObject) item;
                        body.append("<p>").append(escape(line.getString("item"))).append("：").append(line.get("cost")).append(" 元</p>");
                    }
                    body.append("<p>合计：").append(cost.get("totalFare")).append(" 元</p>");
                }
                break;
            default:
                throw new BackendState.ApiException(404, "页面不存在");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static double num(Map<String, String> p, String key) {
        String value = p.get(key);
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new BackendState.ApiException(BackendState.CODE_BAD_REQUEST, key + "格式错误");
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty() || form.trim().startsWith("{")) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void sendJson(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(body));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
