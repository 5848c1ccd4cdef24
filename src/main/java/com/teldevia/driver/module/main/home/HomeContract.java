/*
 * Defines the presenter and view pair for the home screen. The view forwards lifecycle events and
 * user actions through Presenter, and the presenter pushes data, dialogs and connection state back
 * through View. The contract fixes only which calls exist; when and how often they arrive is left
 * to the implementations.
 */
package com.teldevia.driver.module.main.home;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.data.entity.OrderHomeStatusEntity;
import com.teldevia.driver.module.vo.HomePageVO;
import com.teldevia.driver.module.vo.MessageVO;
import com.teldevia.driver.module.vo.OrderSummaryVO;
import com.teldevia.driver.socket.SocketData;

import java.util.List;

public interface HomeContract {

    interface Presenter extends IBasePresenter {

        void onCreate();

        void reqWorkInfo();

        void getAppointmentList();

        void requestPoolCount();

        void requestMessageList();

        void loadMoreMessages();

        int getDriverType();

        void reqHomeStatus();

        void reqOrderDetail(String orderUuid);

        /**
         * Takes both the list position, so the matching row can later be dropped through
         * removeMessageAt, and the message uuid.
         */
        void deleteMessage(int position, String uuid);

        void requestUnreadCount();

        void destroy();
    }

    interface View extends IBaseView<HomeContract.Presenter> {

        void showAppointments(List<OrderSummaryVO> appointmentList);

        void showHomePage(HomePageVO homePage);

        /**
         * showMessages replaces the whole list and ends a refresh, while appendMessages adds one
         * more page after a load-more.
         */
        void showMessages(List<MessageVO> messages);

        void appendMessages(List<MessageVO> messages);

        void removeMessageAt(int position);

        /**
         * Receives the current order state. The view decides from its status field which page or
         * dialog to show.
         */
        void showOrderStatus(OrderHomeStatusEntity orderStatus);

        void showSocketNotice(SocketData socketData);

        void reloadAppointments();

        void openOrderDetail(String orderUuid);

        void openPaymentPage(String orderUuid);

        void showSocketDetailDialog(SocketData data);

        /**
         * Network, socket and location availability are reported separately, and the view decides
         * which warning wins.
         */
        void setNetworkAvailable(boolean available);

        void setLocationAvailable(boolean available);

        void setSocketConnected(boolean connected);

        void showPoolCount(int size);

        void showLoading(boolean loading);

        void stopRefreshing();
    }
}
