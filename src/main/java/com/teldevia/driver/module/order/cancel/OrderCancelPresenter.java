/*
 * Drives the order cancel screen. On start it fetches the cancel reasons and a cancel description,
 * and on submit it sends the chosen reason with a JSON location report built from the last known
 * map location. Each request is an Rx chain added to the shared subscriptions set and reaches the
 * view on the schedulers RxUtil applies. The description request, the cancel request and the
 * location message all read orderUuid, so setOrderUuid needs to run before start and cancelOrder.
 */
package com.teldevia.driver.module.order.cancel;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.BizStatus;
import com.teldevia.driver.data.amap.AMapManager;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.CancelDesVO;
import com.teldevia.driver.module.vo.CancelReasonVO;
import com.teldevia.driver.socket.message.UploadLocationMessage;
import com.teldevia.driver.socket.message.base.MessageType;
import com.socks.library.KLog;

import java.util.List;

import javax.inject.Inject;

public class OrderCancelPresenter extends BasePresenter implements OrderCancelContract.Presenter {

  private final OrderCancelContract.View view;
  private final UserRepository userRepository;
  private final OrderRepository orderRepository;
  /**
   * This is the presenter's only mutable field. It is set from outside and read by requests, by
   * the location message and by onCancelSuccess.
   */
  private String orderUuid;
  private final AMapManager aMapManager;

  @Inject public OrderCancelPresenter(OrderCancelContract.View view,
      UserRepository userRepository, OrderRepository orderRepository, AMapManager aMapManager) {
    this.view = view;
    this.userRepository = userRepository;
    this.orderRepository = orderRepository;
    this.aMapManager = aMapManager;
  }

  /**
   * Reasons load before the description, and neither runs unless subscribed is true after
   * super.start().
   */
  @Override public void start() {
    super.start();

    if(subscribed){
      reqCancelMsg();
      loadCancelDescription();
    }
  }

  private void showLoading() {
    view.showProgressDialog(true);
  }

  private void handleReasonsError(Throwable e) {
    handleErrorWithLogout(e, R.string.network_error, view, userRepository);
  }

  private void showCancelLoading() {
    view.showProgressDialog(true);
  }

  /**
   * The response string is not read; the view gets the presenter's own orderUuid.
   */
  private void onCancelSuccess(String s) {
    view.onCancelOrderSuccess(orderUuid);
  }

  private void handleCancelError(Throwable e) {
    handleErrorWithLogout(e, R.string.network_error, view, userRepository);
  }

  /**
   * Fills the message from three sources: the given coordinates and position type, the area code,
   * bearing, speed, altitude and accuracy of the last location, and driver data from
   * UserRepository. Distance is fixed at 0.0, and the current time in milliseconds serves as
   * locationUuid. The view is cast to Activity to read the app key string, so the view must be an
   * Activity.
   */
  private String buildLocationMessageJson(int bizStatus, LatLng latLng,String positionType) {
    AMapLocation aMapLocation = aMapManager.getLastLocation();
    UploadLocationMessage message = new UploadLocationMessage();
    message.setAppid(((Activity) view).getString(R.string.yueyue_appkey));
    message.setBizStatus(bizStatus);
    message.setDriverType(userRepository.getDriverType());
    message.setOrderUuid(orderUuid);
    message.setAreaCode(aMapLocation.getAdCode());
    message.setLat(latLng.latitude);
    message.setLng(latLng.longitude);
    message.setPositionType(positionType);
    message.setDistance(0.0);
    message.setAngle(aMapLocation.getBearing());
    message.setSpeed(aMapLocation.getSpeed());
    message.setElevation(aMapLocation.getAltitude());
    message.setAccuracy(aMapLocation.getAccuracy());
    message.setCarLevelType(userRepository.getCarLevelType());
    message.setClientUuid(userRepository.getLocalDriverUuid());
    message.setDriverUuid(userRepository.getLocalDriverUuid());
    message.setLocationUuid(System.currentTimeMillis() + "");
    message.setType(MessageType.UPLOAD_LOCATION);
    return JSON.toJSONString(message);
  }

  /**
   * Failures here go only to KLog::e, with no progress dialog and no logout handling, unlike the
   * other two requests.
   */
  @Override public void loadCancelDescription() {
    subscriptions.add(orderRepository.cancelDescription(orderUuid)
        .map(CancelDesVO::createFrom)
        .compose(RxUtil.<CancelDesVO>applySchedulers())
        .subscribe(view::showCancelDescription, KLog::e));
  }

  @Override public void setOrderUuid(String orderUuid) {
    this.orderUuid = orderUuid;
  }

  @Override public String getOrderUuid() {
    return orderUuid;
  }

  @Override public void cancelOrder(String reason) {
    // An empty or null reason stops here with a toast, before any location read or request.
    if (TextUtils.isEmpty(reason)) {
      showToast("请选择取消原因");
      return;
    }
    // Reads the same last location that buildLocationMessageJson reads again for its other fields.
    LatLng latLng=new LatLng(aMapManager.getLastLocation().getLatitude(),aMapManager.getLastLocation().getLongitude());
    String cancelMessageJson = buildLocationMessageJson(BizStatus.EMPTY_DRIVING, latLng,"SJQX");
    // The dialog opens on subscribe and closes through doOnCompleted, which does not fire on
    // error, so the failure path leaves the dialog to handleCancelError.
    subscriptions.add(orderRepository.reqCancelOrder(orderUuid,reason,cancelMessageJson)
        .compose(RxUtil.<String>applySchedulers())
        .doOnSubscribe(()-> showCancelLoading())
        .doOnCompleted(view::dismissProgressDialog)
        .subscribe(this::onCancelSuccess, this::handleCancelError));
  }

  @Override public void reqCancelMsg() {
    // Each raw reason is converted with CancelReasonVO.createFrom and gathered back into one list.
    // The view therefore gets a single callback with the full list, and an empty response still
    // yields an empty list.
    subscriptions.add(userRepository.reqCancelMsg()
        .flatMapIterable(list -> list)
        .map(CancelReasonVO::createFrom)
        .toList()
        .compose(RxUtil.<List<CancelReasonVO>>applySchedulers())
        .doOnSubscribe(()-> showLoading())
        .doOnCompleted(view::dismissProgressDialog)
        .subscribe(view::showCancelReasons, this::handleReasonsError));
  }
}
