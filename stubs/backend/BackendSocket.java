// Stand-in for the app's backend WebSocket, which can't be had here: answers LOGIN, HEART_BEAT,
// UPLOAD_LOCATION and GET_LOCATION_ORDER frames (JSON, "type" by the enum name) and pushes PUSH
// frames to every connection a driver has logged in on; counts the frames it receives by type.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendSocket extends WebSocketServer {

    private final BackendState state;
    /** Connection -> uuid of the driver logged in on it. */
    private final Map<WebSocket, String> drivers = new ConcurrentHashMap<>();
    /** Frames received, counted by type ("UPLOAD_LOCATION" also by positionType, as "UPLOAD_LOCATION:AUTO"). */
    private final Map<String, Integer> received = new ConcurrentHashMap<>();

    public BackendSocket(int port, BackendState state) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.state = state;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        drivers.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject frame;
        try {
            frame = JSON.parseObject(message);
        } catch (RuntimeException e) {
            System.out.println("[backend] unreadable socket frame: " + message);
            return;
        }
        String type = frame == null ? null : frame.getString("type");
        if (type == null) {
            return;
        }
        received.merge(type, 1, Integer::sum);
        if ("UPLOAD_LOCATION".equals(type)) {
            received.merge(type + ":" + frame.getString("positionType"), 1, Integer::sum);
        }
        JSONObject answer = new JSONObject(true);
        switch (type) {
            case "LOGIN": {
                BackendState.Driver driver = null;
                try {
                    driver = state.driverByToken(frame.getString("token"));
                    drivers.put(conn, driver.uuid);
                } catch (BackendState.ApiException e) {
                    drivers.remove(conn);
                }
                answer.put("type", "LOGIN_RESPONSE");
                answer.put("success", driver != null);
                break;
            }
            case "HEART_BEAT":
                answer.put("type", "HEART_BEAT");
                break;
            case "UPLOAD_LOCATION": {
                String fare = state.uploadLocation(state.driver(drivers.get(conn)), frame);
                answer.put("type", "UPLOAD_LOCATION_RESPONSE");
                answer.put("orderUuid", frame.getString("orderUuid"));
                answer.put("totalFare", fare);
                break;
            }
            case "GET_LOCATION_ORDER":
                answer.putAll(state.locationOrder(frame.getString("orderUuid")));
                answer.put("type", "GET_LOCATION_ORDER_RESPONSE");
                break;
            default:
                // PUSH_RESPONSE acknowledgements and anything else need no answer.
                return;
        }
        answer.put("clientUuid", frame.getString("clientUuid"));
        conn.send(answer.toJSONString());
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[backend] socket error: " + ex);
    }

    @Override
    public void onStart() {
    }

    /** How many frames of the given type have been received. */
    public int received(String type) {
        return received.getOrDefault(type, 0);
    }

    /** Sends a PUSH whose content is the given object as a JSON string, to each of the driver's connections. */
    public void push(String driverUuid, JSONObject content) {
        JSONObject frame = new JSONObject(true);
        frame.put("type", "PUSH");
        frame.put("content", content.toJSONString());
        String text = frame.toJSONString();
        List<WebSocket> targets = new ArrayList<>();
        for (Map.Entry<WebSocket, String> entry : drivers.entrySet()) {
            if (entry.getValue().equals(driverUuid) && entry.getKey().isOpen()) {
                targets.add(entry.getKey());
            }
        }
        for (WebSocket conn : targets) {
            conn.send(text);
        }
        System.out.println("[backend] push to " + driverUuid + " (" + targets.size() + " connections): " + content);
    }
}
