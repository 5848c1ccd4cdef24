/*
 * Runs the payment flow for one order. Each pay method sends a request through OrderRepository on
 * the schedulers from RxUtil and shows a progress dialog while it runs. On success, the result
 * goes to the view, which launches the payment app or, for balance, finishes. Payment-app results
 * arrive as PayEvent and price or close updates as OrderEvent on the EventBus, which the presenter
 * joins between onCreate and onDestroy. Pay-cache removal and the pay callback go to
 * ConfigRepository, keyed by the same orderUuid.
 */
package com.teldevia.driver.module.order.pay;

import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.config.ConfigRepository;
import com.teldevia.driver.data.entity.WxpayInfo;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.event.PayEvent;
import com.socks.library.KLog;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayPresenter extends BasePresenter implements OrderPayContract.Presenter {
    private OrderPayContract.View view;
    private OrderRepository orderRepository;
    private UserRepository userRepository;
    private ConfigRepository configRepository;

    /**
     * The activity sets this right after creation. Every request and cache call below reads it, so
     * a payment started before setOrderUuid would send a null id.
     */
    private String orderUuid;

    @Inject
    public OrderPayPresenter(OrderPayContract.View view, OrderRepository orderRepository, UserRepository userRepository, ConfigRepository configRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void payByAlipay() {
        // Kept with the presenter's other subscriptions. The dialog appears on subscribe and is
        // dismissed on completion, and handleAlipayError decides what a failure shows.
        subscriptions.add(orderRepository.payByAlipay(orderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showAlipayLoading)
                .doOnCompleted(this::hideAlipayLoading)
                .subscribe(alipayOrder -> showAlipayOrder(alipayOrder), this::handleAlipayError));

    }

    private void showAlipayLoading() {
        view.showProgressDialog(true);
    }

    private void hideAlipayLoading() {
        view.dismissProgressDialog();
    }

    private void showAlipayOrder(String alipayOrder) {
        view.launchAlipay(alipayOrder);
    }

    /**
     * Codes 30002 and 9001 count as paid. Code 9000 shows the server message and returns before
     * the pay cache is cleared. Any other code goes through handleErrorWithLogout, and every
     * RequestError path except 9000 ends in clearPayCache. Other errors, such as a timeout or a
     * lost connection, go through handleErrorWithLogout alone.
     */
    private void handleAlipayError(Throwable e) {
        if(e instanceof RequestError){
            RequestError error=(RequestError) e;
            if(error.getErrCode()==30002 ){
                view.onPaySuccess();
            }else if(error.getErrCode()==9000){
                view.showToast(error.getMessage());
                return;
            }else if(error.getErrCode()==9001){
                view.onPaySuccess();
            }else {
                handleErrorWithLogout(e,R.string.network_error,view,userRepository);
            }
            clearPayCache();
        } else {
            handleErrorWithLogout(e,R.string.network_error,view,userRepository);
        }
    }

    @Override
    public void payByBalance() {
        subscriptions.add(orderRepository.payByBalance(orderUuid)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showBalanceLoading)
                .doOnCompleted(this::hideBalanceLoading)
                .subscribe(response -> onBalancePaySuccess(response), this::handleBalanceError));
    }

    /**
     * The response body is not read. Any successful emission counts as paid, and onPaySuccess then
     * posts the event and closes the screen.
     */
    private void onBalancePaySuccess(String response) {
        view.showToast("余额支付成功");
        view.onPaySuccess();
    }

    /**
     * Handles the same codes with the same outcomes as handleAlipayError.
     */
    private void handleBalanceError(Throwable e) {
        if(e instanceof RequestError){
            RequestError error=(RequestError) e;
            if(error.getErrCode()==30002 ){
                view.onPaySuccess();
            }else if(error.getErrCode()==9000){
                view.showToast(error.getMessage());
                return;
            }else if(error.getErrCode()==9001){
                view.onPaySuccess();
            }else {
                handleErrorWithLogout(e,R.string.network_error,view,userRepository);
            }
            clearPayCache();
        } else {
            handleErrorWithLogout(e,R.string.network_error,view,userRepository);
        }
    }

    private void showBalanceLoading() {
        view.showProgressDialog(true);
    }

    private void hideBalanceLoading() {
        view.dismissProgressDialog();
    }

    @Override
    public void payByWechat(String localIpAddress) {
        subscriptions.add(orderRepository.payByWechat(orderUuid, localIpAddress)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(this::showWechatLoading)
                .doOnCompleted(this::hideWechatLoading)
                .subscribe(wxpayInfo -> showWxpayOrder(wxpayInfo), this::handleWechatError));
    }

    private void showWechatLoading() {
        view.showProgressDialog(true);
    }

    private void hideWechatLoading() {
        view.dismissProgressDialog();
    }

    private void showWxpayOrder(WxpayInfo wxpayInfo) {
        view.launchWxpay(wxpayInfo);
    }

    /**
     * Handles the same codes with the same outcomes as handleAlipayError.
     */
    private void handleWechatError(Throwable e) {
        if(e instanceof RequestError){
            RequestError error=(RequestError) e;
            if(error.getErrCode()==30002 ){
                view.onPaySuccess();
            }else if(error.getErrCode()==9000){
                view.showToast(error.getMessage());
                return;
            }else if(error.getErrCode()==9001){
                view.onPaySuccess();
            }else {
                handleErrorWithLogout(e,R.string.network_error,view,userRepository);
            }
            clearPayCache();
        } else {
            handleErrorWithLogout(e,R.string.network_error,view,userRepository);
        }
    }

    @Override
    public int getDriverType() {
        // Read from the user repository on each call. The activity uses it to choose the hint
        // text.
        return userRepository.getDriverType();
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        // Event types not listed here are ignored.
        switch (event.type) {
            // The payload must be a boxed Double. The cast throws ClassCastException for any other
            // type.
            case 3007:
                // 更新价格
                double price = (double) event.obj;
                view.showPrice(price);
                break;
            case 2003:
                // 关闭
                view.close();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        switch (event.type) {
            case 1:
                // 支付成功
                view.onPaySuccess();
                // orderUuid is still held here even though onPaySuccess has already finished the
                // activity, so the callback goes out with the paid order's id.
                notifyPayCallback();
                break;
            case 2:
                // 支付失败
                view.onPaymentFailed();
                break;
            // Type 3 only clears the pay cache and shows nothing to the user.
            case 3:
                clearPayCache();
                break;
        }
    }

    /**
     * 通知支付完成
     */
    private void notifyPayCallback() {
        // The subscription is not added to subscriptions, so nothing here cancels it. Both the
        // result and any error are only logged.
        configRepository.payCallback(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(i -> KLog.d(i), throwable -> KLog.e(throwable));
    }

    /**
     * 清理支付缓存
     */
    private void clearPayCache() {
        // Called after each handled RequestError except code 9000, and on PayEvent type 3. As with
        // the callback, the outcome is only logged.
        configRepository.removePayCache(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(i -> KLog.d(i), throwable -> KLog.e(throwable));
    }
}
