/*
 * Runs a background Android service that holds one WebSocket connection to AppConfig.wsUrl, logs
 * the driver in over it and uploads the driver's position taken from AMap location updates.
 * Incoming JSON frames are parsed in the inner SocketClient, which answers login, heartbeat, push
 * and upload responses and turns push opcodes into EventBus events, changes to the service's order
 * state and lock-screen notifications. The rest of the app steers the service by posting
 * SocketEvent objects to onSocketEvent, which connects, disconnects, switches listening and sends
 * uploads. A Handler runnable, first scheduled by connectSocket, reruns every 15 seconds to
 * reconnect when not logged in, drive heartbeats and automatic uploads, and refresh the foreground
 * notification text. Fields such as currentLatLng, currentOrderUuid, currentBizStatus, listening
 * and the driver token are written on these paths and read when upload messages are built.
 */
package com.teldevia.driver.socket;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.entity.DriverEntity;
import com.teldevia.driver.data.entity.UploadOrderEntity;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.event.MsgEvent;
import com.teldevia.driver.event.NetworkEvent;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.event.UserEvent;
import com.teldevia.driver.module.main.MainActivity;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.teldevia.driver.module.main.mine.wallet.MyWalletActivity;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.popup.OrderPopupActivity;
import com.teldevia.driver.module.vo.MessageVO;
import com.teldevia.driver.socket.message.GetLocationOrderMessage;
import com.teldevia.driver.socket.message.GetLocationOrderResponseMessage;
import com.teldevia.driver.socket.message.HeartBeatMessage;
import com.teldevia.driver.socket.message.LoginMessage;
import com.teldevia.driver.socket.message.LoginResponseMessage;
import com.teldevia.driver.socket.message.PushMessage;
import com.teldevia.driver.socket.message.PushResponseMessage;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.UploadLocationResponseMessage;
import com.teldevia.driver.socket.message.base.Message;
import com.teldevia.driver.util.ScreenUtil;
import com.teldevia.driver.util.SpeechUtil;
import com.socks.library.KLog;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.inject.Inject;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Used only as a started service, since onBind returns null; it registers itself as the AMap
 * location listener so position updates arrive in onLocationChanged.
 */
public class SocketService extends Service implements AMapLocationListener {

    /**
     * Current connection, replaced by every connectSocket call and set to null by disconnectSocket
     * and onDestroy, so each use first checks for null.
     */
    private SocketClient socketClient;

    /**
     * Position used by the previous automatic upload; buildLocationMessage measures the distance
     * from it and then overwrites it with currentLatLng.
     */
    private LatLng lastLatLng;
    /**
     * Latest position, set by each successful location update and also overwritten by the
     * currentPoint of events 102 and 104; uploads are skipped while it is null or has a zero
     * latitude or longitude.
     */
    private LatLng currentLatLng;
    /**
     * Altitude, bearing and speed come from the last successful location update and go into every
     * upload, so after failed updates the older values are sent again.
     */
    private double altitude;
    private float bearing;
    private float speed;

    /**
     * Area code of the last successful location update, sent as the upload's area code.
     */
    private String adCode;

    /**
     * Set by pushes 2001 and 2005 and by event 106, cleared by pushes 3004, 2004 and a 2002
     * without hasDriver; attached to every automatic upload.
     */
    private String currentOrderUuid = null; //当前订单id
    private String lastDriverUuid = null;   //上传位置报文使用的司机id
    /**
     * Event 106 also overwrites this with the Integer carried in its data.
     */
    private int currentBizStatus = BizStatus.EMPTY_DRIVING;
    /**
     * Filled from the DriverEntity after the socket opens and cleared by disconnectSocket; event 1
     * compares it with the stored user's token to decide whether to reconnect.
     */
    private String token;                   //TOKEN

    /**
     * Set in milliseconds on each successful location update; its decimal string becomes the
     * upload's locationUuid, so uploads sent between two updates share one id, for example "12345"
     * for both.
     */
    private long lastLocationTime;
    /**
     * Null until the user info arrives after onOpen and again after disconnectSocket;
     * buildLocationMessage returns null while it is null, so no automatic upload is sent without
     * it.
     */
    private String driverUuid;
    /**
     * Taken from the DriverEntity at login and sent with every upload.
     */
    private int carLevelType;

    /**
     * Incremented on each failed location update and reset to 0 on a successful one;
     * statusRunnable picks its notification text from the ranges 0, 1 to 59, and 60 or more.
     */
    private int locationErrorCount = 0;
    /**
     * Incremented by each failed login response and by each onClose, reset to 0 by a successful
     * login; from 60 on statusRunnable shows the offline text instead of the reconnecting text.
     */
    private int connectFailCount = 0;

    /**
     * The three repositories are injected in onCreate through Application.getAppComponent(), so
     * they are null until that call has run.
     */
    @Inject
    UserRepository userRepository;
    @Inject
    OrderRepository orderRepository;
    @Inject
    AMapManager amapManager;

    /**
     * Set by events 102 and 104 and cleared by event 103; while present, automatic uploads also
     * carry its passenger id, mileage, upload time and accuracy.
     */
    private UploadOrderEntity uploadOrder;         //部分数据上传使用

    /**
     * Assigned in onCreate after the first showForegroundNotification call, which goes through
     * startForeground and does not need this field.
     */
    private NotificationManager notificationManager;

    /**
     * While true, each statusRunnable tick sends an automatic upload; push 3100, event 105 with
     * false and event 108 with "SJXB" set it false, and event 105 with true or the first upload
     * response after a resume set it true.
     */
    private boolean listening = true;       //是否在听单

    /**
     * Static copy of AppConfig.wsUrl made in onCreate; connectSocket parses it as the URI and
     * switches to TLS when it starts with "wss".
     */
    private static String socketUrl = "";

    /**
     * Client handed out by amapManager; initLocationClient only attaches this service as its
     * listener.
     */
    public AMapLocationClient locationClient;
    /**
     * Static, so a listener set before starting outlives service instances; it is called on every
     * onStartCommand and never cleared.
     */
    private static ServiceReadyListener readyListener;

    /**
     * Callback told each time the service receives a start command.
     */
    public interface ServiceReadyListener {
        void onServiceReady();
    }

    /**
     * Starting an already running service does not create a second instance; it only delivers
     * another onStartCommand, so onCreate runs once per instance.
     */
    public static void startSocketService(Context appContext) {
        appContext.startService(new Intent(Intent.ACTION_MAIN).setClass(appContext, SocketService.class));
    }

    /**
     * The listener is stored before the start request so the following onStartCommand finds it.
     */
    public static void startSocketServiceWithListener(Context appContext, ServiceReadyListener listener) {
        SocketService.readyListener = listener;
        startSocketService(appContext);
    }

    /**
     * Stopping leads to onDestroy, which closes the socket, ends location and cancels the pending
     * status tick.
     */
    public static void stopSocketService(Context appContext) {
        appContext.stopService(new Intent(Intent.ACTION_MAIN).setClass(appContext, SocketService.class));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; clients reach the service only through start and stop intents
        // and EventBus.
        return null;
    }

    /**
     * Non-static inner class, so its callbacks read and write the service's fields directly; the
     * WebSocket library invokes onOpen, onMessage, onClose and onError on its own thread, not the
     * main thread.
     */
    private class SocketClient extends WebSocketClient {

        /**
         * True only after a successful login response; statusRunnable reconnects on every tick
         * while it is false.
         */
        private boolean loggedIn = false;               //是否已经登录
        /**
         * Set by event 108 with "SJSB"; the next upload response clears it, restores listening and
         * resets the notification text.
         */
        private boolean resumePending = false;          //标记接单开关重启

        /**
         * Time of the last received frame, compared against HEARTBEAT_INTERVAL_MS by
         * checkHeartbeatTimeout.
         */
        private long lastMessageTime;                   //上次收到消息的时间
        /**
         * Counts heartbeats sent since the last received frame; any frame resets it.
         */
        private int heartbeatRetries;                   //心跳次数
        /**
         * Same length as the status tick, so a heartbeat goes out on the first tick that finds
         * more than 15000 ms since the last frame, for example when the last frame is 16 seconds
         * old.
         */
        private static final int HEARTBEAT_INTERVAL_MS = 15 * 1000;

        /**
         * Only stores the URI; connectSocket may attach an SSL socket and then calls connect().
         */
        private SocketClient(URI serverUri) {
            super(serverUri);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            KLog.d("长链接已启动");
            //wss连接校验证书的主机名
            if (getSocket() instanceof SSLSocket && !HttpsURLConnection.getDefaultHostnameVerifier()
                    .verify(getURI().getHost(), ((SSLSocket) getSocket()).getSession())) {
                close();
                return;
            }
            // A new connection starts out logged out, so statusRunnable does not run heartbeats on
            // it before the login response.
            loggedIn = false;

            //建立长链接后发送登录报文
            userRepository.getUserInfo()
                    .compose(RxUtil.applySchedulers())
                    .subscribe(this::saveDriverInfo, KLog::e);
        }

        /**
         * 保存并发送登录信息
         */
        private void saveDriverInfo(DriverEntity driver) {
            // The token and driver id are stored before sendLogin because the login message reads
            // both fields; the same values are later used by acks, heartbeats and uploads.
            SocketService.this.token = driver.token;
            SocketService.this.driverUuid = driver.uuid;
            SocketService.this.carLevelType = driver.carLevelType;
            sendLogin();
        }

        @Override
        public void onMessage(String message) {
            KLog.json(JSON.toJSONString(message));
            lastMessageTime = System.currentTimeMillis();
            heartbeatRetries = 0;

            if (TextUtils.isEmpty(message)) {
                return;
            }
            Message received;
            try {
                // Each frame is parsed twice, first as the base Message to read its type and then
                // as the concrete class; types with no case are ignored, and any exception is
                // reported and logged without ending the connection.
                received = JSON.parseObject(message, Message.class);
                switch (received.getType()) {
                    case LOGIN_RESPONSE: {  //登录反馈报文
                        KLog.d("收到，登录反馈报文\n" + message);
                        LoginResponseMessage response = JSON.parseObject(message, LoginResponseMessage.class);
                        // Success resets connectFailCount and posts NetworkEvent 5; failure
                        // increments it and posts NetworkEvent 6, the same event onClose posts.
                        loggedIn = response.getSuccess();
                        if (loggedIn) {
                            connectFailCount = 0;
                            EventBus.getDefault().post(new NetworkEvent(5));
                        } else {
                            connectFailCount++;
                            EventBus.getDefault().post(new NetworkEvent(6));
                        }
                        break;
                    }
                    case HEART_BEAT: {  //心跳的反馈报文
                        KLog.d("收到，心跳反馈报文");
                        break;
                    }
                    case PUSH: { //推送
                        PushMessage push = JSON.parseObject(message, PushMessage.class);
                        // The push is acknowledged only when a non-empty pushUuid comes back;
                        // parsePushMessage returns "" when handling throws, so such pushes get no
                        // acknowledgement.
                        String pushUuid = parsePushMessage(push);
                        if (!TextUtils.isEmpty(pushUuid)) {
                            sendPushResponse(pushUuid);
                        }
                        break;
                    }
                    case UPLOAD_LOCATION_RESPONSE: { //定位上传后，服务器返回的反馈报文
                        // Checked before the response is parsed, so any upload response, with or
                        // without an order, completes a pending resume.
                        if (resumePending) {// 接单开关重新打开，更新UI
                            EventBus.getDefault().post(new NetworkEvent(7));
                            resumePending = false;
                            listening = true;
                            showForegroundNotification("听单中，订单马上就来");
                        }
                        KLog.d("收到，上传位置反馈报文\n" + message);
                        UploadLocationResponseMessage response = JSON.parseObject(message, UploadLocationResponseMessage.class);
                        // A response without an order id ends handling here and posts no order
                        // event.
                        if (TextUtils.isEmpty(response.getOrderUuid())) {
                            return;
                        }
                        // OrderEvent 5 carries the order id and the total fare converted to a
                        // double by TypeUtils.parseDouble.
                        EventBus.getDefault().post(new OrderEvent(5, response.getOrderUuid(), TypeUtils.parseDouble(response.getTotalFare())));
                        break;
                    }
                    case GET_LOCATION_ORDER_RESPONSE: { //最近一次上传的专车信息的反馈报文
                        KLog.d("收到，最近一次专车里程信息的反馈报文\n" + message);
                        GetLocationOrderResponseMessage response = JSON.parseObject(message, GetLocationOrderResponseMessage.class);
                        // The whole parsed response is handed on in OrderEvent 4.
                        EventBus.getDefault().post(new OrderEvent(4, response));
                        break;
                    }
                }
            } catch (Exception e) {
                reportError(e.toString(), e.getMessage());
                KLog.e("解析数据出现异常");
                e.printStackTrace();
            }
        }

        /**
         * 解析推送消息
         */
        private String parsePushMessage(PushMessage pushMessage) {
            // Stays "" unless the switch completes, because the pushUuid is read only after it; an
            // exception in any case handler therefore leaves the push unacknowledged.
            String pushUuid = "";
            String content = pushMessage.getContent();
            try {
                // The push's content is itself a JSON string, parsed here a second time into
                // SocketPushContent.
                SocketPushContent pushContent = JSON.parseObject(content, SocketPushContent.class);
                //有主订单id时优先使用主订单id
                if (pushContent.data != null) {
                    // Every handler and notification below reads pushContent.orderUuid, so this
                    // overwrite makes them use the main order id when one is present; without data
                    // the parsed top-level orderUuid is kept.
                    pushContent.orderUuid = TextUtils.isEmpty(pushContent.data.mainOrderUuid) ? pushContent.data.orderUuid : pushContent.data.mainOrderUuid;

                }
                // A push without an opCode is acknowledged straight away and posts no event.
                if (pushContent.opCode==null){
                    return pushContent.pushUuid;
                }

                // Opcodes without a case post nothing but are still logged and acknowledged after
                // the switch.
                switch (pushContent.opCode) {
                    case 2000:       //可抢订单
                        KLog.d("可抢订单推送");
                        // The event is posted in every state; the notification is added only when
                        // the screen is locked and the driver is listening.
                        EventBus.getDefault().post(new OrderEvent(2000, pushContent));
                        if (ScreenUtil.isScreenLocked(getApplicationContext()) && listening) {
                            // The notification is shown from the completion callback rather than
                            // onNext, so it depends on the ignore-list stream, filtered against
                            // the pushed order id, completing without an error.
                            orderRepository.ignoreList()
                                    .filter(uuids -> {
                                        for (String uuid : uuids) {
                                            if (uuid.equals(pushContent.orderUuid)) {
                                                return null;
                                            }
                                        }
                                        return Boolean.TRUE;
                                    })
                                    .compose(RxUtil.applySchedulers())
                                    .subscribe(KLog::d, KLog::e, () -> showGrabbableOrderNotification(pushContent));
                        }
                        break;
                    case 3004:     //后台关闭订单
                        KLog.d("后台关闭订单");
                        // EMPTY_DRIVING is the value currentBizStatus starts with. 3004 and 2004
                        // reset to it and clear the order id, while 2001 and 2005 set
                        // CARRY_PASSENGERS with the pushed id. Both values travel in every automatic
                        // location upload.
                        currentOrderUuid = null;
                        currentBizStatus = BizStatus.EMPTY_DRIVING;
                        EventBus.getDefault().post(new OrderEvent(3004, pushContent));
                        // With the app in the foreground and the screen unlocked, only the
                        // OrderEvent informs the UI and no notification is posted.
                        if (ScreenUtil.isScreenLocked(getApplicationContext())
                                || ScreenUtil.isBackground(getApplicationContext())) { //后台状态或者锁屏状态才弹通知
                            Intent finishIntent = new Intent(SocketService.this, OrderDetailActivity.class);
                            finishIntent.putExtra("ORDER_UUID", pushContent.orderUuid);
                            // The request code is the notice's id, so each kind of order notice
                            // keeps its own PendingIntent and ORDER_UUID extra.
                            PendingIntent finishpi = PendingIntent.getActivity(SocketService.this, 3004, finishIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification finishNotification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个订单已被管理员关闭")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(finishpi)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(3004, finishNotification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                        }
                        break;
                    case 3100:     //停止听单
                        // Turning listening off stops automatic uploads from the next tick on; the
                        // handler passes data on in UserEvent 4 and shows no notification.
                        listening = false;
                        EventBus.getDefault().post(new UserEvent(4, pushContent.data));
                        break;
                    case 2005:      //收到改派订单
                        KLog.d("收到改派订单");
                        // Handled like 2001, except that the notice opens OrderPopupActivity
                        // instead of the order detail screen.
                        currentOrderUuid = pushContent.orderUuid;
                        currentBizStatus = BizStatus.CARRY_PASSENGERS;
                        EventBus.getDefault().post(new OrderEvent(2005, pushContent));
                        // Shown only on a locked screen, not when the app is merely in the
                        // background, unlike pushes 3004, 2002, 2003 and 2004.
                        if (ScreenUtil.isScreenLocked(getApplicationContext())) { //锁屏状态才弹通知
                            KLog.d("锁屏订单派送");
                            Intent assignIntent = new Intent(SocketService.this, OrderPopupActivity.class);
                            assignIntent.putExtra("ORDER_UUID", pushContent.orderUuid);
                            assignIntent.putExtra("ASSIGN", true);
                            PendingIntent assignpi = PendingIntent.getActivity(SocketService.this, 2005, assignIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification assignNotification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个新的系统派单，请及时联系乘客")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(assignpi)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(2005, assignNotification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                        }
                        break;
                    case 2002:    //乘客取消订单
                        KLog.d("乘客取消订单");
                        // Only a cancellation without hasDriver resets the order state and shows a
                        // notice; with hasDriver set, the event is posted and nothing else
                        // changes.
                        if (pushContent.data.hasDriver == null) {
                            currentOrderUuid = null;
                            currentBizStatus = BizStatus.EMPTY_DRIVING;
                        }
                        EventBus.getDefault().post(new OrderEvent(2002, pushContent));
                        if ((ScreenUtil.isScreenLocked(getApplicationContext())
                                || ScreenUtil.isBackground(getApplicationContext()))
                                && pushContent.data.hasDriver == null) {
                            Intent cancelIntent = new Intent(SocketService.this, OrderDetailActivity.class);
                            cancelIntent.putExtra("ORDER_UUID", pushContent.orderUuid);
                            PendingIntent cancelpi = PendingIntent.getActivity(SocketService.this, 2002, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification cancelNotification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个订单已被乘客取消")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(cancelpi)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(2002, cancelNotification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                        }
                        break;
                    case 2003: //用户已支付
                        KLog.d("用户已支付");
                        EventBus.getDefault().post(new OrderEvent(2003, pushContent));
                        if (ScreenUtil.isScreenLocked(getApplicationContext())
                                || ScreenUtil.isBackground(getApplicationContext())) { //后台状态或者锁屏状态才弹通知
                            Intent paidIntent = new Intent(SocketService.this, MyWalletActivity.class);
                            // Request code 0 with no extras; the notice is posted under a random
                            // id from 0 to 99, so successive payment notices usually add up rather
                            // than replace each other, though two can draw the same id.
                            PendingIntent paidpi = PendingIntent.getActivity(SocketService.this, 0, paidIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification paidNotification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle(pushContent.data.content)
                                    .setContentText("点击查看")
                                    .setContentIntent(paidpi)
                                    .setAutoCancel(true)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(new Random().nextInt(100), paidNotification);
                            SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                        }
                        break;
                    case 2004: //订单被改派
                        KLog.d("订单被改派");
                        // Same reset as push 3004: the order id is cleared and the status returns
                        // to EMPTY_DRIVING before the event is posted.
                        currentOrderUuid = null;
                        currentBizStatus = BizStatus.EMPTY_DRIVING;
                        EventBus.getDefault().post(new OrderEvent(2004, pushContent));
                        if (ScreenUtil.isScreenLocked(getApplicationContext())
                                || ScreenUtil.isBackground(getApplicationContext())) { //后台状态或者锁屏状态才弹通知
                            Intent reassignIntent = new Intent(SocketService.this, OrderDetailActivity.class);
                            reassignIntent.putExtra("ORDER_UUID", pushContent.orderUuid);
                            PendingIntent reassignpi = PendingIntent.getActivity(SocketService.this, 2004, reassignIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification reassignNotification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个订单已被改派给其他司机")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(reassignpi)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(2004, reassignNotification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                        }
                        break;
                    case 2001://订单派送
                        KLog.d("订单派送");
                        // The pushed order becomes the current one, so from the next automatic
                        // upload on, that order id and CARRY_PASSENGERS are sent.
                        currentOrderUuid = pushContent.orderUuid;
                        currentBizStatus = BizStatus.CARRY_PASSENGERS;
                        EventBus.getDefault().post(new OrderEvent(2001, pushContent));
                        if (ScreenUtil.isScreenLocked(getApplicationContext())) { //锁屏状态才弹通知
                            KLog.d("锁屏订单派送");
                            Intent assignIntent = new Intent(SocketService.this, OrderDetailActivity.class);
                            assignIntent.putExtra("ORDER_UUID", pushContent.orderUuid);
                            assignIntent.putExtra("ASSIGN", true);
                            PendingIntent assignpi = PendingIntent.getActivity(SocketService.this, 2001, assignIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification assignNotification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle("您有一个新的系统派单，请及时联系乘客")
                                    .setContentText("点击查看订单信息")
                                    .setContentIntent(assignpi)
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(2001, assignNotification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
                        }
                        break;
                    case 1013://该订单已经被别人抢
                        KLog.d("订单已经被抢");
                        // Posts only the event; no state changes and no notification.
                        EventBus.getDefault().post(new OrderEvent(1013, pushContent));
                        break;
                    case 3007://修改金额
                        KLog.d("修改金额");
                        // Unlike most cases, the event carries just data.totalFare, not the whole
                        // pushContent; push 2007 does the same.
                        EventBus.getDefault().post(new OrderEvent(3007, pushContent.data.totalFare));
                        break;
                    case 2006://乘客申请行程
                        KLog.d("乘客申请行程");
                        // Only forwards the push to listeners.
                        EventBus.getDefault().post(new OrderEvent(2006, pushContent));
                        break;
                    case 2007://订单匹配成功
                        KLog.d("订单匹配成功");
                        EventBus.getDefault().post(new OrderEvent(2007, pushContent.data.totalFare));
                        break;
                    case 3006: //后台匹配超时
                        KLog.d("后台匹配超时");
                        // Only forwards the push to listeners.
                        EventBus.getDefault().post(new OrderEvent(3006, pushContent));
                        break;
                    case 6001: //系统消息
                        KLog.d("系统消息推送");
                        // The event is always posted; the notice below opens
                        // MessageDetailsActivity with a MessageVO built from the push.
                        EventBus.getDefault().post(new MsgEvent(6001, pushContent.data));
                        if (ScreenUtil.isScreenLocked(getApplicationContext()) || ScreenUtil.isBackground(getApplicationContext())) { //后台状态或者锁屏状态才弹通知
                            MessageVO messageVO = new MessageVO();
                            messageVO.title = pushContent.data.title;
                            messageVO.content = pushContent.data.content;
                            messageVO.linkUrl = pushContent.data.linkUrl;
                            messageVO.sendType = pushContent.data.msgSendType;
                            // Every message opened from a notice is passed in with status 1.
                            messageVO.status = 1;
                            // One Random supplies two separate draws, one for the PendingIntent
                            // request code and one for the notice id, both in 0 to 99, so they
                            // usually differ.
                            Random random = new Random();
                            Intent messageIntent = new Intent(SocketService.this, MessageDetailsActivity.class);
                            messageIntent.putExtra("MESSAGE_DETAILS", messageVO);
                            PendingIntent messagepi = PendingIntent.getActivity(SocketService.this, random.nextInt(100), messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification messageNotification = new Notification.Builder(getApplicationContext())
                                    .setContentTitle(pushContent.data.msgSendType == 1 ? pushContent.data.content : pushContent.data.title)
                                    .setContentText("点击查看详情")
                                    .setContentIntent(messagepi)
                                    .setAutoCancel(true)
                                    .setWhen(System.currentTimeMillis())
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .build();
                            notificationManager.notify(random.nextInt(100), messageNotification);
                            ScreenUtil.wakeUpScreen(getApplicationContext());
                            SpeechUtil.speak(getApplicationContext(), pushContent.data.msgSendType == 1 ? pushContent.data.content : pushContent.data.title);
                        }
                        break;
                }
                KLog.d("\n" + content);
                // Reached only when the switch finished without an exception; this is the id that
                // onMessage acknowledges.
                pushUuid = pushContent.pushUuid;
            } catch (Exception e) {
                reportError(e.toString(), e.getMessage());
                KLog.e("-----> 解析数据出现异常");
                e.printStackTrace();
            }
            return pushUuid;
        }

        /**
         * 显示可抢订单通知
         */
        private void showGrabbableOrderNotification(SocketPushContent pushContent) {
            KLog.d("锁屏可抢订单");
            // Fixed request code and notice id 2000 with FLAG_UPDATE_CURRENT, so a newer grabbable
            // order replaces the older notice and its ORDER_UUID extra; ASSIGN false tells the
            // popup this is not an assigned order.
            Intent grabIntent = new Intent(SocketService.this, OrderPopupActivity.class);
            grabIntent.putExtra("ORDER_UUID", pushContent.orderUuid);
            grabIntent.putExtra("ASSIGN", false);
            PendingIntent grabpi = PendingIntent.getActivity(SocketService.this, 2000, grabIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification grabNotification = new Notification.Builder(getApplicationContext())
                    .setContentTitle(pushContent.data.report)
                    .setContentText("点击查看订单信息")
                    .setContentIntent(grabpi)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
            notificationManager.notify(2000, grabNotification);
            ScreenUtil.wakeUpScreen(getApplicationContext());
            SpeechUtil.speak(getApplicationContext(), pushContent.data.report);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            KLog.d("长链接关闭");
            loggedIn = false;
            connectFailCount++;
            EventBus.getDefault().post(new NetworkEvent(6));
            // The close code is turned into a string and sent as the report's first argument, with
            // the reason as the second.
            reportError(code + "", reason);
        }

        @Override
        public void onError(Exception ex) {
            // Only reports the error; reconnection is left to statusRunnable.
            KLog.e("长链接出现异常");
            reportError(ex.toString(), ex.getMessage());
        }

        /**
         * 发送，推送反馈报文
         */
        private void sendPushResponse(String pushUuid) {
            // The acknowledgement carries the pushUuid, true and an empty string, along with the
            // driver id and token.
            Message message = new PushResponseMessage(pushUuid, true, "");
            message.setClientUuid(driverUuid);
            message.setToken(token);
            send(JSON.toJSONString(message));
            KLog.d("发送，推送反馈报文");
        }

        /**
         * 发送，登录报文
         */
        private void sendLogin() {
            // Reads token and driverUuid, so it is meant to run after saveDriverInfo; event 108
            // with "SJSB" also calls it on an open socket.
            Message message = new LoginMessage(LoginMessage.From.DRIVER);
            message.setToken(token);
            message.setClientUuid(driverUuid);
            send(JSON.toJSONString(message));
            KLog.d("发送，登录报文");
        }

        /**
         * 发送，推送上传位置报文
         */
        private void sendLocationMessage(UploadLocationMessage msgEntity) {
            // Needed because buildLocationMessage returns null when the driver id or position is
            // missing; such ticks send nothing.
            if (null == msgEntity) {
                return;
            }
            final String answer = JSON.toJSONString(msgEntity);
            send(answer);
            KLog.d("发送，推送位置报文\n" + answer);
        }

        /**
         * 发送，心跳报文
         */
        private void sendHeartBeat() {
            // The heartbeat carries the driver id in the message and as client id, with no token.
            Message message = new HeartBeatMessage(driverUuid);
            message.setClientUuid(driverUuid);
            final String answer = JSON.toJSONString(message);
            send(answer);
            KLog.d("发送，心跳报文\n" + answer);
        }

        /**
         * 发送，获取最近一次上传的专车信息
         */
        private void sendGetLocationOrder(String orderUuid) {
            // An empty order id sends nothing.
            if (TextUtils.isEmpty(orderUuid)) {
                return;
            }
            Message message = new GetLocationOrderMessage(orderUuid);
            message.setClientUuid(driverUuid);
            final String answer = JSON.toJSONString(message);
            send(answer);
            KLog.d("发送，获取最近一次上传的专车信息\n" + answer);
        }

        private long elapsedSinceLastMessage() {
            return System.currentTimeMillis() - lastMessageTime;
        }

        /**
         * 长时间未收到消息时发送心跳，多次无响应则重连；听单中上传位置
         */
        private void checkHeartbeatTimeout() {
            // A quiet connection gets a heartbeat on each tick, up to three; on the fourth quiet
            // tick it is replaced by connectSocket, so with 15-second ticks a connection silent
            // for about a minute is rebuilt.
            if (elapsedSinceLastMessage() > HEARTBEAT_INTERVAL_MS) {
                if (heartbeatRetries >= 3) {
                    // The new client starts with its own retry count of 0, and returning here
                    // skips this tick's upload.
                    connectSocket();
                    return;
                }
                heartbeatRetries++;
                sendHeartBeat();
            }
            // Uploads happen on every tick while listening, whether or not a heartbeat was also
            // sent.
            if (listening) {
                sendLocationMessage(buildLocationMessage());
            }
        }
    }

    @Override
    public void onCreate() {
        // Injection must come before initLocationClient and the login check, because both use
        // injected repositories; no connection is opened here, only when a SocketEvent 1, 105 or
        // 108 arrives.
        super.onCreate();
        SocketService.socketUrl = AppConfig.wsUrl;

        // Registers onSocketEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        Application.getAppComponent().inject(this);
        initLocationClient();

        // Goes to the foreground only for a logged-in user; later calls to
        // showForegroundNotification replace this text.
        if (userRepository.isLogin()) {
            showForegroundNotification("欢迎回来，正在连接服务器......");
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start request, not only the first, since a later start of the running
        // service still reaches onStartCommand.
        if (readyListener != null) {
            readyListener.onServiceReady();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Closes the socket, ends location through amapManager, drops the foreground notice and
        // removes the pending status tick so no reconnect follows.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (socketClient != null) {
            socketClient.close();
        }
        socketClient = null;
        amapManager.finishLocation();
        stopForeground(true);
        cancelReconnect();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {  //定位回调
        if (null == aMapLocation) {
            locationErrorCount++;
            EventBus.getDefault().post(new NetworkEvent(4));
            KLog.e("定位失败");
        } else if (aMapLocation.getErrorCode() == 0) {
            locationErrorCount = 0;
            EventBus.getDefault().post(new NetworkEvent(3));
            EventBus.getDefault().post(new MapEvent(205, aMapLocation));
            // Set only on success, so the locationUuid of uploads repeats until the next
            // successful update.
            lastLocationTime = System.currentTimeMillis(); //设置上次定位时间（一次定位刷新）
            currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Position, province and city are stored in the user repository on every successful
            // update.
            userRepository.saveLatLng(currentLatLng);
            userRepository.saveProvince(aMapLocation.getProvince());
            String city = aMapLocation.getCity();
            // A city name ending in 市 is stored without that last character; other names and null
            // are stored unchanged.
            if (city != null && city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            userRepository.saveCity(city);

            bearing = aMapLocation.getBearing();
            altitude = aMapLocation.getAltitude();
            speed = aMapLocation.getSpeed();
            adCode = aMapLocation.getAdCode();
        } else {
            locationErrorCount++;
            EventBus.getDefault().post(new NetworkEvent(4));
            KLog.e("定位失败，错误码：" + aMapLocation.getErrorCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocketEvent(SocketEvent event) {
        switch (event.type) {
            case 1: //检查网络，自动重连
                // An open socket is kept unless the stored user's token differs from the one used
                // at login; a closed or missing socket is always rebuilt.
                if ((socketClient != null && socketClient.isOpen())) {
                    userRepository.getUserInfo()
                            .compose(RxUtil.applySchedulers())
                            .subscribe(driverEntity -> {
                                if (!driverEntity.token.equals(token)) //如果token有变化，重连
                                {
                                    connectSocket();
                                }
                            }, KLog::e);
                } else {
                    connectSocket();
                }
                break;
            case 105: //切换听单状态
                // Starts a connection only when none exists; the listening switch itself sends
                // nothing until the next tick.
                if (null == socketClient) {
                    connectSocket();
                }
                // The data must be a Boolean; a null or other type throws at the cast.
                boolean isListen = (boolean) event.data;   //是否在听单
                listening = isListen;
                if (isListen) {
                    showForegroundNotification("听单中，订单马上就来");
                } else {
                    showForegroundNotification("您已收车，点击出车开始听单");
                }
                break;
            case 101: //发送获取最近一次上传的专车信息
                if (null == event.data) {
                    return;
                }
                if (socketClient != null) {
                    socketClient.sendGetLocationOrder((String) event.data);
                }
                break;
            case 102: //更新上传订单信息
                if (event.data == null) {
                    return;
                }
                uploadOrder = (UploadOrderEntity) event.data;
                // Updates the order data and position without sending; the next tick's automatic
                // upload includes them.
                currentLatLng = uploadOrder.currentPoint;
                break;
            case 106: //改变订单状态
                // Expects an Integer status in data and a String order id, possibly null, in
                // extra.
                currentBizStatus = (Integer) event.data;
                currentOrderUuid = (String) event.extra;
                break;
            case 2:    //断开连接
                // Also clears token and driverUuid, so automatic uploads stop until a new login
                // fills them again.
                disconnectSocket();
                stopForeground(true);
                break;
            case 104: //更新上传订单信息并发送位置
                if (event.data == null) {
                    return;
                }
                uploadOrder = (UploadOrderEntity) event.data;
                // Same update as event 102, followed by an immediate upload outside the tick.
                currentLatLng = uploadOrder.currentPoint;
                if (socketClient != null) {
                    socketClient.sendLocationMessage(buildLocationMessage());
                }
                break;
            case 103: //清除上传订单信息
                // Later automatic uploads go out without passenger, mileage, time and accuracy.
                uploadOrder = null;
                break;
            case 108:    //按业务状态和位置类型发送上传位置的报文
                if (null == socketClient) {
                    // A connection started just now is not yet open, so the login resend below is
                    // skipped for it and login happens from onOpen.
                    connectSocket();
                }
                // Expects an Integer business status in data, a String position type in extra and
                // a String order id in detail.
                int bizStatus = (Integer) event.data;
                String positionType = (String) event.extra;
                String positionOrderUuid = (String) event.detail;
                // "SJSB" re-sends the login on an open socket, marks the resume and is uploaded as "TEST". "SJXB"
                // only stops listening and uploads nothing.
                if ("SJSB".equals(positionType)) {
                    if (socketClient.isOpen()) {
                        socketClient.sendLogin();
                    }
                    socketClient.resumePending = true;
                    positionType = "TEST";
                }
                if ("SJXB".equals(positionType)) {
                    listening = false;
                    showForegroundNotification("您已收车，点击出车开始听单");
                    return;
                }

                // Sent only on an open socket with a non-zero position; unlike automatic uploads,
                // the driver id is not required here.
                if (socketClient != null && socketClient.isOpen() && currentLatLng != null && currentLatLng.latitude != 0 && currentLatLng.longitude != 0) {
                    socketClient.sendLocationMessage(buildUploadLocationMessage(bizStatus, positionType, positionOrderUuid));
                }
                break;
        }
    }

    /*根据业务状态、位置类型和订单id组装上传位置报文*/
    private UploadLocationMessage buildUploadLocationMessage(int bizStatus, String positionType, String orderUuid) {
        // Builds a manual upload: distance is always 0.0 and lastLatLng is left unchanged, so it
        // does not affect the distance of the next automatic upload; currentLatLng must be
        // non-null.
        String locationUuid = lastLocationTime + "";
        lastDriverUuid = driverUuid;
        UploadLocationMessage message = new UploadLocationMessage();
        message.setDriverUuid(lastDriverUuid);
        message.setDriverType(userRepository.getDriverType());
        message.setLat(currentLatLng.latitude);
        message.setLng(currentLatLng.longitude);
        message.setDistance(0.0);
        message.setAngle(bearing);
        message.setSpeed(speed);
        message.setElevation(altitude);
        message.setAreaCode(adCode);
        message.setBizStatus(bizStatus);
        message.setPositionType(positionType);
        message.setOrderUuid(orderUuid);
        message.setClientUuid(driverUuid);
        message.setLocationUuid(locationUuid);
        message.setCarLevelType(carLevelType);

        return message;
    }

    /**
     * 开始连接长链接
     */
    private void connectSocket() {
        try {
            // Any previous client is closed before the new one is built; exceptions are only
            // printed, and in every case a status tick is scheduled 5 seconds later, which retries
            // when login has not succeeded.
            URI uri = new URI(socketUrl);
            if (socketClient != null) {
                socketClient.close();
            }
            socketClient = new SocketClient(uri);

            //wss连接使用SSL
            if (socketUrl.startsWith("wss")) {
                // 使用系统默认的证书校验
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key and trust managers make the context use the platform defaults, so
                // server certificates are checked against the system trust store.
                sslContext.init(null, null, new SecureRandom());

                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                // The socket is created unconnected; the library connects it during connect().
                socketClient.setSocket(sslSocketFactory.createSocket());
            }

            // connect() does not block; the outcome arrives later through onOpen, onClose or
            // onError.
            socketClient.connect();
            KLog.d("长链接开始链接");

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any pending tick is removed first, so only one status tick is ever queued.
        cancelReconnect();
        handler.postDelayed(statusRunnable, 5000);
    }

    /**
     * 中断连接
     */
    private void disconnectSocket() {
        // The tick is cancelled first so it cannot reconnect after the disconnect.
        cancelReconnect();
        if (socketClient != null && socketClient.isOpen()) {
            socketClient.close();
        }
        socketClient = null;
        token = null;
        driverUuid = null;
    }

    /**
     * 取消重连
     */
    private void cancelReconnect() {
        // Guards the removal, though the runnable is set when the service instance is created.
        if (statusRunnable != null) {
            handler.removeCallbacks(statusRunnable);
        }
    }

    /**
     * Built without a Looper while the service is constructed, so it posts to the main thread.
     */
    private Handler handler = new Handler();

    /**
     * Each tick either services a logged-in connection or reconnects, then sets the notification
     * text and schedules itself 15 seconds later.
     */
    private Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued copy so only the one posted at the end stays pending.
            handler.removeCallbacks(statusRunnable);
            String notificationContent;
            if (socketClient != null && socketClient.loggedIn) {
                socketClient.checkHeartbeatTimeout();
                // Only the notification text depends on locationErrorCount; for example 0 failures
                // gives the listening text, 10 gives the relocating text and 60 gives the stopped
                // text.
                if (locationErrorCount == 0) {
                    notificationContent = listening ? "听单中，订单马上就来" : "您已收车，点击出车开始听单";
                } else if (locationErrorCount < 60) {
                    notificationContent = "定位失败，正在重新定位......";
                } else {
                    notificationContent = "多次定位失败，已停止接单，请检测定位服务。";
                }
            } else {
                // Runs on every tick while not logged in; for example with connectFailCount at 59
                // the text says reconnecting, and at 60 it switches to the offline text.
                connectSocket();
                if (connectFailCount < 60)
                    notificationContent = "连接失败，正在重连......";
                else
                    notificationContent = "服务器多次连接失败，已经离线，请检查网络";
            }
            showForegroundNotification(notificationContent);
            // Keeps the 15-second cycle going until cancelReconnect or onDestroy removes it.
            handler.postDelayed(statusRunnable, 15000);
        }
    };

    private void reportError(String code, String type) {
        // Sends the report and logs the result or the error; nothing waits for it.
        userRepository.uploadErrorMsg(code, type)
                .compose(RxUtil.applySchedulers())
                .subscribe(KLog::d, KLog::e);
    }

    /**
     * Uses the fixed id 10000, so each call only replaces the text of the one foreground notice,
     * whose tap opens MainActivity.
     */
    private void showForegroundNotification(String content) {
        Intent startSelfIntent = new Intent(this, MainActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, startSelfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(pi)
                .build();
        startForeground(10000, notification);
    }

    public void initLocationClient() {
        // Only attaches the listener; starting and stopping location requests is left to
        // amapManager.
        locationClient = amapManager.getLocationClient();
        locationClient.setLocationListener(this);
    }

    /**
     * 组装自动上传的位置报文
     *
     * @return 缺少司机或位置信息时返回null
     */
    public UploadLocationMessage buildLocationMessage() {
        // Returns null without the driver id or a non-zero position; lastLatLng is updated only
        // past this check.
        if (driverUuid == null || currentLatLng == null || currentLatLng.latitude == 0 || currentLatLng.longitude == 0) {
            return null;
        }

        lastDriverUuid = driverUuid;

        String locationUuid = lastLocationTime + "";
        double distance = 0;
        if (lastLatLng != null) {
            // calculateLineDistance gives metres, divided here into kilometres, so a move of 250 m
            // is sent as 0.25; the first upload after the service starts sends 0.
            distance = AMapUtils.calculateLineDistance(currentLatLng, lastLatLng) / 1000f;
        }
        // Moves on even if this message is never sent, so the next distance is measured from this
        // point.
        lastLatLng = currentLatLng;
        // Automatic uploads always use position type "AUTO" and the current business status.
        UploadLocationMessage messageEntity = new UploadLocationMessage(locationUuid, lastDriverUuid, userRepository.getDriverType(), distance, currentLatLng.latitude, currentLatLng.longitude,
                bearing, speed, altitude, adCode, currentBizStatus, "AUTO");
        if (uploadOrder != null) {
            messageEntity.setPassengerUuid(uploadOrder.passengerUuid);  //乘客ID
            messageEntity.setMileage(uploadOrder.mileage);              //订单乘车总里程
            messageEntity.setUploadTime(uploadOrder.uploadTime);        //上传时间戳
            messageEntity.setAccuracy(uploadOrder.accuracy);            //精度
        }
        messageEntity.setClientUuid(driverUuid);
        // The order id is null when no order is active, and is sent as it is.
        messageEntity.setOrderUuid(currentOrderUuid);
        messageEntity.setCarLevelType(carLevelType);           //车辆级别类型
        return messageEntity;
    }
}
