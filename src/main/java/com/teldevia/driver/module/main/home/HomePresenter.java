/*
 * Feeds the home view with home status, periodic work info, paged messages, appointments and the
 * grab pool count, all fetched through the two repositories, and reacts to EventBus events for
 * messages, network state and order pushes. start() posts a self-repeating work-info task and
 * requests the home status, plus the appointments and pool count unless the base class's
 * subscribed flag is set. unsubscribe() stops that task and clears the started flag. Every Rx
 * request is added to the shared subscriptions list and wrapped by RxUtil.applySchedulers.
 * onCreate() registers with EventBus so the @Subscribe handlers receive events on the main thread,
 * and destroy() unregisters.
 */
package com.teldevia.driver.module.main.home;

import android.os.Handler;
import android.support.v4.app.Fragment;

import com.cynemex.utils.RxUtil;
import com.cynemex.view.xrecyclerview.LinearLoading;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.entity.CanGrapOrdersEntity;
import com.teldevia.driver.data.entity.OrderEntity;
import com.teldevia.driver.data.entity.OrderHomeStatusEntity;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.MsgEvent;
import com.teldevia.driver.event.NetworkEvent;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.module.vo.HomePageVO;
import com.teldevia.driver.module.vo.MessageVO;
import com.teldevia.driver.module.vo.OrderSummaryVO;
import com.teldevia.driver.socket.SocketData;
import com.teldevia.driver.socket.SocketPushContent;
import com.teldevia.driver.util.SpeechUtil;
import com.socks.library.KLog;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Notification;
import rx.functions.Action0;
import rx.functions.Action1;

public class HomePresenter extends BasePresenter implements HomeContract.Presenter {

    /**
     * Work-info polling interval in milliseconds: 60 * 1000 = 60000, so reqWorkInfo runs about
     * once a minute while the task is scheduled.
     */
    private final static int workInfoInterval = 60 * 1000;

    private HomeContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private final AMapManager aMapManager;
    private LinearLoading loading;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, and workInfoTask is
     * posted and reposted on it.
     */
    private Handler handler = new Handler();

    @Inject
    public HomePresenter(HomeContract.View view, OrderRepository orderRepository, UserRepository userRepository, AMapManager aMapManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
    }

    @Override
    public void start() {
        super.start();
        // Posting instead of calling directly runs the first work-info request on the handler's
        // next turn, after which the task reschedules itself.
        handler.post(workInfoTask);
        reqHomeStatus();
        if (!subscribed) {
          getAppointmentList();
          requestPoolCount();
        }
        // Set after the requests; the event handlers check it so that speech and socket dialogs
        // appear only between start() and unsubscribe().
        started = true;
    }

    /**
     * Next message page for loadMoreMessages. requestMessageList sets it to 2 after loading page
     * 1.
     */
    private int page = 1;

    private boolean started = false;

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Removing pending callbacks ends the self-reposting work-info loop; without it polling
        // would continue after unsubscribe.
        handler.removeCallbacks(workInfoTask);
        started = false;
    }

    @Override
    public void reqOrderDetail(final String orderId) {
        // The progress dialog is dismissed in doOnCompleted, which Rx runs only when the stream
        // completes without error; the error path goes to handleOrderDetailError.
        subscriptions.add(orderRepository.reqOrderDetail(orderId, true)
                .compose(RxUtil.<OrderEntity>applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showOrderDetailLoading();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        hideOrderDetailLoading();
                    }
                })
                .subscribe(new Action1<OrderEntity>() {
                    @Override
                    public void call(OrderEntity orderEntity) {
                        showOrderDetail(orderEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleOrderDetailError(throwable);
                    }
                }));
    }

    @Override
    public void requestMessageList() {
        // Always fetches page 1 and maps each entity to a MessageVO before collecting the list. On
        // completion the counter jumps to 2, so the next loadMoreMessages call fetches page 2.
        subscriptions.add(userRepository.getMsgList(1, 1).flatMapIterable(list -> list)
              .map(MessageVO::createFrom)
              .toList()
              .compose(RxUtil.applySchedulers())
              .doOnCompleted(() -> {
                  resetPage();
              }).subscribe(list -> showFirstMsgList(list),
                error -> {
                    handleFirstMsgError(error);
                }));
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deleteMessage(int pos, String uuid) {
        // pos is the list index removed from the view once the repository confirms the delete.
        subscriptions.add(userRepository.deleteMsg(uuid)
              .compose(RxUtil.applySchedulers())
              .doOnSubscribe(() -> {
                  showDeleteMsgLoading();
              })
              .doOnCompleted(() -> {
                  hideDeleteMsgLoading();
              })
              .subscribe(msg -> showDeletedMsg(pos, msg),
                error -> {
                    handleDeleteMsgError(error);
                }));
    }

    @Override
    public void loadMoreMessages() {
        // Fetches the current page and increments it only on completion, so after an error the
        // next call retries the same page. Example: after a refresh page is 2; a successful load
        // appends page 2 and leaves page at 3.
        subscriptions.add(userRepository.getMsgList(page, 1).flatMapIterable(list -> list)
              .map(MessageVO::createFrom)
              .toList()
              .compose(RxUtil.applySchedulers())
              .doOnCompleted(() -> {
                  incrementPage();
              })
              .subscribe(list -> {
                    showMsgList(list);
                },
                error -> {
                    handleMsgListError(error);
                }));
    }

    private void showHomeStatus(OrderHomeStatusEntity orderHomeStatusEntity) {
        view.showOrderStatus(orderHomeStatusEntity);
    }

    private void handleHomeStatusError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void showOrderDetailLoading() {
        view.showProgressDialog(true);
    }

    private void hideOrderDetailLoading() {
        view.dismissProgressDialog();
    }

    private void showOrderDetail(OrderEntity orderEntity) {
        // An ongoing order opens the payment page and any other order opens the detail page, both
        // keyed by the order's uuid.
        if (orderEntity.isOrderOngoing()) {
            view.openPaymentPage(orderEntity.uuid);
        } else {
            view.openOrderDetail(orderEntity.uuid);
        }
    }

    private void handleOrderDetailError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
        // After the error is reported, the appointment list is reloaded.
        view.reloadAppointments();
    }

    /**
     * Limits the spoken announcement to at most one per presenter instance, triggered by the first
     * non-empty first-page list.
     */
    private boolean speechPlayed = false;

    private void showFirstMsgList(List<MessageVO> msgs) {
        view.showMessages(msgs);
        if (!msgs.isEmpty() && !speechPlayed) {
            speechPlayed = true;
            // Speaks the content when sendType is 1 and the title otherwise, and only if the top
            // message's status is 1. The flag is set before that check, so a first list whose top
            // message has another status also suppresses speech on later refreshes.
            String message = msgs.get(0).sendType == 1 ?
                    msgs.get(0).content : msgs.get(0).title;
            boolean speechNow = msgs.get(0).status == 1;
            if (speechNow) {
                // The cast requires the view to be a Fragment; any other view implementation
                // throws ClassCastException here.
                SpeechUtil.speak(((Fragment)view).getActivity(), message);
            }
        }
    }

    private void handleFirstMsgError(Throwable throwable) {
        showErrorOnView(throwable, R.string.network_error, view);
        view.stopRefreshing();
    }

    private void resetPage() {
        page = 2;
    }

    private void showMsgList(List<MessageVO> msgs) {
        view.appendMessages(msgs);
    }

    private void handleMsgListError(Throwable throwable) {
        showErrorOnView(throwable, R.string.network_error, view);
    }

    private void showDeletedMsg(int pos, String uuid) {
        view.removeMessageAt(pos);
    }

    private void incrementPage() {
        page++;
    }

    private void showDeleteMsgLoading() {
        view.showProgressDialog(false);
    }

    private void hideDeleteMsgLoading() {
        view.dismissProgressDialog();
    }

    private void handleDeleteMsgError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void showAppointmentList(List<OrderSummaryVO> orders) {
        view.showAppointments(orders);
    }

    private void handleAppointmentListError(Throwable throwable) {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    @Override
    public void getAppointmentList() {
        subscriptions.add(orderRepository.getAppointmentList()
              .flatMapIterable(list -> list)
              .map(OrderSummaryVO::createFrom)
              .toList()
              .compose(RxUtil.applySchedulers())
              .subscribe(list -> {
                  showAppointmentList(list);
              }, t -> {
                  handleAppointmentListError(t);
              })
        );
    }

    @Override
    public void onCreate() {
        // Must run before any event is expected; destroy() is its counterpart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void requestPoolCount() {
        // Requires a last known location. With none, no request is made. The location's ad code is
        // sent to canGrapOrders, and errors are only logged.
        if (aMapManager.getLastLocation() != null) {
            subscriptions.add(orderRepository.canGrapOrders(aMapManager.getLastLocation().getAdCode())
                  .compose(RxUtil.applySchedulers())
                  .subscribe(orderEntity -> showCanGrapOrderCount(orderEntity),
                    e -> KLog.e(e)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        switch (msgEvent.type) {
            // 6001 speaks the socket message only while started, using content when msgSendType is
            // 1 and title otherwise. It then falls through to 5000 so the message list is
            // refreshed too. A null payload while started returns before that refresh.
            case 6001:
                if (started) {
                    SocketData socketData = (SocketData)msgEvent.data;
                    if (socketData == null) {
                        return;
                    }
                    SpeechUtil.speak(((Fragment)view).getActivity(), socketData.msgSendType == 1 ?
                            socketData.content : socketData.title);
                }
            case 5000:
                requestMessageList();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Types 1 to 6 switch the network, location and socket indicators on and off in pairs; any
        // other type is ignored.
        switch (event.type) {
            case 1:
                view.setNetworkAvailable(true);
                break;
            case 2:
                view.setNetworkAvailable(false);
                break;
            case 3:
                view.setLocationAvailable(true);
                break;
            case 4:
                view.setLocationAvailable(false);
                break;
            case 5:
                view.setSocketConnected(true);
                break;
            case 6:
                view.setSocketConnected(false);
                break;
        }
    }

    private void showWorkInfo(HomePageVO homePageVO) {
        view.showHomePage(homePageVO);
    }

    private void showCanGrapOrderCount(CanGrapOrdersEntity orders) {
        view.showPoolCount(orders.getOrderCount());
    }

    private Runnable workInfoTask = new Runnable() {
        @Override
        public void run() {
            // Removing any queued copy first keeps a single chain of posts even if start() posts
            // the task again while one is pending.
            handler.removeCallbacks(workInfoTask);
            reqWorkInfo();
            handler.postDelayed(workInfoTask, workInfoInterval);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        switch (orderEvent.type) {
            // 3004 with a null payload is dropped. A non-null payload falls through and refreshes
            // the pool count, as 1013, 2000 and 3006 do.
            case 3004:
              if (orderEvent.obj == null) {
                  return;
              }
            case 1013:
            case 2000:
            case 3006:
              requestPoolCount();
              break;
            case 2004: {
              SocketPushContent pushContent = (SocketPushContent)orderEvent.obj;
              if (pushContent == null) {
                  return;
              }
              if (started) {
                view.showSocketNotice(pushContent.data);
              }
              getAppointmentList();
              break;
            }
            case 2002: {
                SocketPushContent pushContent = (SocketPushContent)orderEvent.obj;
                if (pushContent == null) {
                    return;
                }
                // A null hasDriver counts as assigned, the same as true. The dialog appears only
                // while started, but the appointment list refreshes either way.
                if (pushContent.data.hasDriver == null || pushContent.data.hasDriver) {
                    if (started) {
                        view.showSocketDetailDialog(pushContent.data);
                    }
                    getAppointmentList();
                } else {
                    // no driver assigned: only the grab pool count is refreshed
                    requestPoolCount();
                }
                break;
            }
            case 2003:
                // The report is spoken only while started, and the message list is refreshed
                // regardless. A null payload while started returns before the refresh.
                if (started) {
                    SocketPushContent pushContent = (SocketPushContent)orderEvent.obj;
                    if (pushContent == null) {
                        return;
                    }
                    SpeechUtil.speak(((Fragment)view).getActivity(), pushContent.data.report);
                }
                requestMessageList();
                break;
        }
    }

    @Override
    public void reqHomeStatus() {
        // The loading indicator is hidden in doOnNext and again in doOnEach. Rx also calls
        // doOnEach for error and completion notifications, so the indicator is cleared on failure
        // as well.
        view.showLoading(true);
        subscriptions.add(orderRepository.reqHomeStatus()
              .compose(RxUtil.applySchedulers())
              .doOnNext(orderHomeStatusEntity -> hideHomeStatusLoading(orderHomeStatusEntity))
              .doOnEach(notification -> hideHomeStatusLoadingOnNotification(notification))
              .subscribe(orderHomeStatusEntity -> showHomeStatus(orderHomeStatusEntity),
                throwable -> handleHomeStatusError(throwable)));
    }

    @Override
    public int getDriverType() {
        return userRepository.getDriverType();
    }

    @Override
    public void requestUnreadCount() {

    }

    @Override
    public void reqWorkInfo() {
        // Called by workInfoTask on each interval. The result is mapped to a HomePageVO before
        // display, and errors are only logged.
        subscriptions.add(userRepository.reqWorkInfo()
              .map(HomePageVO::createFrom)
              .compose(RxUtil.applySchedulers())
              .subscribe(homePageVO -> showWorkInfo(homePageVO),
                e -> KLog.e(e)));
    }

    private void hideHomeStatusLoading(OrderHomeStatusEntity orderHomeStatusEntity) {
        view.showLoading(false);
    }

    private void hideHomeStatusLoadingOnNotification(Notification notification) {
        view.showLoading(false);
    }
}
