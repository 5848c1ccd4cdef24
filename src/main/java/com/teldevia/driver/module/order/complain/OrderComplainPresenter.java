/*
 * Loads and submits complaints for one order and passes the outcome to the view. start queries the
 * order's complaint status and, when the inherited subscribed flag is set, loads the reason list.
 * submitComplain sends the chosen reason and, on success, asks the view to show the dealing state.
 * Each request is added to the inherited subscriptions, and each error path goes through
 * handleErrorWithLogout with the network error message. setOrderUuid must be called before start
 * or submitComplain, because both order requests are built with orderUuid.
 */
package com.teldevia.driver.module.order.complain;

import android.text.TextUtils;

import com.cynemex.utils.RxUtil;
import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.entity.ComplainResultEntity;
import com.teldevia.driver.data.order.OrderRepository;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.ComplainVO;

import java.util.List;

import javax.inject.Inject;

public class OrderComplainPresenter extends BasePresenter implements OrderComplainContract.Presenter{

    OrderComplainContract.View view;
    OrderRepository orderRepository;
    UserRepository userRepository;

    //Dynamic data
    String orderUuid;//the order id

    @Inject
    public OrderComplainPresenter(
            OrderComplainContract.View view,
            OrderRepository orderRepository,
            UserRepository userRepository
    ){
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
    }

    private void showComplains(List<ComplainVO> complainVOList){
       view.showComplains(complainVOList);
    }

    private void onComplainListError(Throwable e){
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    @Override
    public void setOrderUuid(String uuid) {
        this.orderUuid = uuid;
    }

    @Override
    public int getDriverType(){
       return userRepository.getDriverType();
    }

    @Override
    public void submitComplain(String tag) {
        // An empty or null tag, which the adapter returns when no row is selected, shows a toast
        // and sends no request.
        if(TextUtils.isEmpty(tag)){
            showToast("请选择投诉原因");
            return;
        }
        subscriptions.add(
                orderRepository.reqComplainOrder(orderUuid, tag, "")
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(()-> showSubmitLoading())
                        .doOnCompleted(()-> hideSubmitLoading())
                        .subscribe(s2 -> onSubmitSuccess(tag, s2),
                                e -> onSubmitError(e))
        );
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void queryComplainStatus() {
        subscriptions.add(
                orderRepository.isComplain(orderUuid)
                        .compose(RxUtil.applySchedulers())
                        .doOnSubscribe(()->showLoading())
                        .doOnCompleted(()->hideLoading())
                        .subscribe(complainResultEntity -> handleComplainStatus(complainResultEntity),
                                e -> onComplainStatusError(e)));
    }

    @Override
    public void reqComplainMsg() {
        subscriptions.add(
            userRepository.reqComplainMsg()
                    .flatMapIterable(list -> list)
                    .map(ComplainVO::createFrom)
                    .toList()
                    .compose(RxUtil.applySchedulers())
                    .subscribe(comlains -> showComplains(comlains),
                            error -> onComplainListError(error)));
    }

    private void onComplainStatusError(Throwable e){
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    private void hideLoading(){
        view.dismissProgressDialog();
    }

    private void showLoading(){
        view.showProgressDialog(true);
    }

    private void handleComplainStatus(ComplainResultEntity complainResultEntity){
        // Status 3 shows the handling result; 1 and 2 are shown as still being dealt with
        int status = TypeUtils.getInt(complainResultEntity.status);
        // Any status other than 1, 2 or 3 falls through without calling the view, so the reason
        // list stays selectable. For example, status 2 passes dealing true, and status 3 passes
        // false along with the result text.
        switch(status){
            case 1:
            case 2:
            case 3:
                // The entity's contents field is used as the tag that the list shows.
                view.showComplainStatus(orderUuid, TypeUtils.getString(complainResultEntity.contents),
                        TypeUtils.getString(complainResultEntity.result), status == 3 ? false : true);
        }
    }

    private void onSubmitError(Throwable e){
        handleErrorWithLogout(e, R.string.network_error, view, userRepository);
    }

    private void hideSubmitLoading(){
        view.dismissProgressDialog();
    }

    private void showSubmitLoading(){
        view.showProgressDialog(true);
    }

    /**
     * The response string s is unused; the view shows the tag the user submitted.
     */
    private void onSubmitSuccess(String tag, String s){
        view.showDealingState(orderUuid, tag);
    }

    @Override
    public void start() {
        super.start();
        // The status is queried on every start, but the reason list is requested only when
        // subscribed is true after super.start has run.
        queryComplainStatus();
        if(this.subscribed){
            reqComplainMsg();
        }
    }

}
