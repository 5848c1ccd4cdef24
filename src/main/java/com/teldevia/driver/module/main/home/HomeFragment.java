/*
 * Hosts the driver's home screen. It shows a pull-to-refresh message list whose header holds
 * today's date, online time, order count, income, booked orders and an order-pool shortcut. Dagger
 * fills the presenter in onAttach, before onCreateView binds the views, builds both adapters and
 * starts the first refresh. A refresh asks the presenter for work info, bookings, pool count and
 * messages, and the presenter answers through the View methods. One dialog field is shared by
 * every popup, and flags and counters choose which connection warning the notice bar shows.
 */
package com.teldevia.driver.module.main.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.DateUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.cynemex.view.loadingview.BallLoading;
import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.data.entity.OrderHomeStatusEntity;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.module.main.home.dagger.DaggerHomeComponent;
import com.teldevia.driver.module.main.home.dagger.HomeModule;
import com.teldevia.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.teldevia.driver.module.main.mine.wallet.MyWalletActivity;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.pool.PoolActivity;
import com.teldevia.driver.module.vo.HomePageVO;
import com.teldevia.driver.module.vo.MessageVO;
import com.teldevia.driver.module.vo.OrderSummaryVO;
import com.teldevia.driver.socket.SocketData;
import com.teldevia.driver.util.Navigate;
import com.teldevia.driver.widget.TextViewPlus;
import com.teldevia.driver.widget.dialog.ConfirmDialog;
import com.teldevia.driver.widget.dialog.TwoSelectorDialog;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc：首页.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {
    /**
     * Filled by HomeFragment_MembersInjector during onAttach, so it is null before then.
     */
    @Inject
    HomePresenter presenter;
    private HomeAdapter messageAdapter;
    /**
     * Shared by all popups. Each show method dismisses the previous dialog before replacing it,
     * and onDestroyView dismisses whatever is still open.
     */
    private ExSweetAlertDialog dialog;

    @BindView(R.id.tv_notice)
    TextViewPlus mTvNotice;
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.layout_notice)
    LinearLayout mLayoutNotice;
    @BindView(R.id.ball)
    BallLoading mBallLoading;

    /**
     * Assigned at the end of initTopHeader; showHomePage and showPoolCount write into its views.
     */
    private ViewHolder topHolder;
    private AppointmentAdapter appointmentAdapter;
    /**
     * Counts disconnect reports in a row. It resets to 0 on a connected report, and at 60 or more
     * the notice switches from the reconnecting text to the offline text.
     */
    private int socketFailCount = 0;
    /**
     * Same rule as socketFailCount, but for location: it resets on success, and at 60 failures in
     * a row the text says order taking has stopped.
     */
    private int locationFailCount = 0;
    /**
     * Both flags start true so that no warning shows before the first report. They rank the
     * warnings: network first, then socket, then location.
     */
    private boolean networkAvailable = true;
    private boolean socketConnected = true;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerHomeComponent.builder()
                .appComponent(getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        presenter.onCreate();
        // Order matters here. The message adapter must exist before initTopHeader adds the header
        // to it, and the header must exist before initListeners starts a refresh whose results
        // fill it.
        initMessageList();
        initTopHeader();
        initListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy pairs with presenter.onCreate in onCreateView, so it follows the view's
        // lifecycle rather than the fragment's.
        presenter.destroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unsubscribe here pairs with start in onResume, so presenter work is active only while
        // the fragment is resumed.
        presenter.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();

        // Messages reload on every resume, including after returning from a message or wallet
        // page.
        presenter.requestMessageList();
    }

    private void initMessageList() {
        messageAdapter = new HomeAdapter(getContext());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(messageAdapter);
    }

    private void initTopHeader() {
        // Inflated with the list as parent but not attached, so it gets that parent's layout
        // params; addHeaderView below is what puts it in the list.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_top, mXRecyclerView, false);
        ViewHolder holder = new ViewHolder(headerView);
        // Shows only the date until showHomePage adds the online time.
        holder.mTvTopInfo.setText(buildTodayText());

        appointmentAdapter = new AppointmentAdapter(getActivity());
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        holder.mRecyclerView.setAdapter(appointmentAdapter);
        holder.mLayoutTop.setOnClickListener(v -> onTopLayoutClick(v));
        holder.mTvOrderPool.setOnClickListener(v -> onPoolButtonClick(v));

        appointmentAdapter.setOnItemClickListener((position, view, item) -> onAppointmentClick(position, view, item));
        // The header is held by the message adapter, so it scrolls with the messages.
        messageAdapter.addHeaderView(headerView);

        topHolder = holder;
    }

    private void initListeners() {
        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // One pull-to-refresh reloads all four sections in parallel requests; each answer
                // arrives through its own View callback.
                presenter.reqWorkInfo();
                presenter.getAppointmentList();
                presenter.requestPoolCount();
                presenter.requestMessageList();
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches only the next page of messages; the header data is not
                // reloaded.
                presenter.loadMoreMessages();
            }
        });

        messageAdapter.setOnItemClickListener((position, view, item) -> onMessageClick(position, view, item));
        messageAdapter.setOnViewClickListener(R.id.img_delete, (position, view, item) -> onMessageDeleteClick(position, view, item));

        // Starts the first refresh once the header and listeners are in place.
        mXRecyclerView.onRefresh();
    }

    private void onTopLayoutClick(View v) {
        Navigate.openStatistics(getContext());
    }

    private void onPoolButtonClick(View v) {
        PoolActivity.start(getContext());
    }

    private void onMessageClick(int position, View view, MessageVO item) {
        // Type 1 opens message details and type 3 opens the wallet with the message's uuid and
        // status; taps on other types do nothing.
        if (item.type == 1) {
            MessageDetailsActivity.start(getContext(), item);
        } else if (item.type == 3) {
            // 跳转到我的钱包页面
            MyWalletActivity.start(getContext(), item.uuid, item.status);
        }
    }

    private void onAppointmentClick(int position, View view, OrderSummaryVO item) {
        openOrderDetail(item.uuid);
    }

    private void onMessageDeleteClick(int position, View view, MessageVO item) {
        presenter.deleteMessage(position, item.uuid);
    }

    @Override
    public void removeMessageAt(int position) {
        // position is the value passed to presenter.deleteMessage from the delete-button click.
        messageAdapter.remove(position);
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSocketNotice(SocketData socketData) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The dialog has no cancel button; its single button only closes it.
        dialog = new ConfirmDialog(getActivity(), socketData.title, socketData.content, "好的");
        dialog.setConfirmClickListener(dialog -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void setSocketConnected(boolean connected) {
        // Network loss outranks socket state. While offline, the report is ignored entirely, the
        // counter is not touched and the network notice stays in place.
        if (!networkAvailable) {
            return;
        }

        socketConnected = connected;
        if (connected) {
            socketFailCount = 0;
        } else {
            // For example, the 60th failure in a row makes the count 60, which switches the text
            // to the offline message. One success brings it back to 0.
            socketFailCount++;
        }
        mLayoutNotice.setVisibility(connected ? View.GONE : View.VISIBLE);
        mTvNotice.setText(socketFailCount < 60 ? "服务器连接失败，正在重连......" : "服务器多次连接失败，已经离线，请检查网络");
    }

    @Override
    public void showMessages(List<MessageVO> messages) {
        // The refresh animation ends before the list is replaced.
        mXRecyclerView.refreshComplete();

        messageAdapter.replaceAll(messages);
        // An empty first page marks the list as having nothing more to load.
        if (messages.size() <= 0) {
            mXRecyclerView.setNoMore();
        }
    }

    @Override
    public void stopRefreshing() {
        mXRecyclerView.stopRefresh();
    }

    @Override
    public void appendMessages(List<MessageVO> messages) {
        // A page of fewer than 10 is taken as the last one. For example, 7 items sets no-more,
        // while 10 items re-enables load-more.
        if (messages.size() < 10) {
            mXRecyclerView.setNoMore();
        } else {
            mXRecyclerView.setLoadComplete(false);
        }
        messageAdapter.addAll(messages);
    }

    private String buildTodayText() {
        long todayMillis = System.currentTimeMillis();
        // Gives the month and day, such as 03月07日, followed by DateUtil.describeDay for the same
        // moment.
        String todayText = DateUtil.formatDate(new Date(todayMillis), "MM月dd日");
        todayText += "，" + DateUtil.describeDay(new Date(todayMillis));
        return todayText;
    }

    private void showDepartureDialog(String orderUuid, int msgId, int btnTextId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // There is no body text. The single button closes the dialog and opens the order.
        dialog = new ConfirmDialog(getActivity(), getString(msgId), null, getString(btnTextId));
        dialog.setConfirmClickListener(dialog -> onDepartureConfirm(orderUuid, dialog));
        dialog.show();
    }

    private void showReviewDialog(String orderUuid, int msgId, int leftBtnId, int rightBtnId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Confirm opens the order; cancel only closes the dialog.
        dialog = new TwoSelectorDialog(getActivity(), getString(msgId), null, getString(leftBtnId), getString(rightBtnId));
        dialog
                .setConfirmClickListener(dialog -> onReviewConfirm(orderUuid, dialog))
                .setCancelClickListener(dialog -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void reloadAppointments() {
        presenter.getAppointmentList();
    }

    @Override
    public void openOrderDetail(String orderUuid) {
        OrderDetailActivity.start(getActivity(), orderUuid);
    }

    @Override
    public void openPaymentPage(String orderUuid) {
        Navigate.openPayment(getContext(), orderUuid);
    }

    @Override
    public void setNetworkAvailable(boolean available) {
        // The flag is stored even when it is true, so the socket and location handlers can show
        // their own notices again.
        networkAvailable = available;

        mLayoutNotice.setVisibility(available ? View.GONE : View.VISIBLE);
        // The text is set on every call, even when the bar is being hidden.
        mTvNotice.setText(getString(R.string.network_disconnect));
    }

    @Override
    public void setLocationAvailable(boolean available) {
        // Location warnings rank lowest and are skipped while the network is down or the socket is
        // disconnected.
        if (!networkAvailable || !socketConnected) {
            return;
        }

        if (available) {
            locationFailCount = 0;
        } else {
            locationFailCount++;
        }
        mLayoutNotice.setVisibility(available ? View.GONE : View.VISIBLE);
        mTvNotice.setText(locationFailCount < 60 ? "定位失败，正在重新定位......" : "多次定位失败，已停止接单，请检测定位服务。");
    }

    @Override
    public void showSocketDetailDialog(SocketData data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Confirm opens the order named in data.orderUuid; cancel only closes the dialog.
        dialog = new TwoSelectorDialog(getActivity(), data.title, data.content, "好的", "查看详情");
        dialog
                .setConfirmClickListener(dialog -> onSocketDetailConfirm(data, dialog))
                .setCancelClickListener(dialog -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void showAppointments(List<OrderSummaryVO> appointmentList) {
        appointmentAdapter.replaceAll(appointmentList);
    }

    @Override
    public void showHomePage(HomePageVO homePage) {
        // A missing count or income shows "0". Income is rounded to one decimal, so 123.456
        // becomes "123.5".
        topHolder.mTvLeft.setText(homePage.orderCount == null ? "0" : "" + homePage.orderCount);
        topHolder.mTvRight.setText(homePage.orderIncome == null ? "0" : String.format("%.01f", homePage.orderIncome));

        String onlineTime = homePage.getStrOnlineTime();
        // The date text is rebuilt so the online time is added after today's date rather than
        // after an older text.
        String text = buildTodayText() + "，已出车" + onlineTime;
        topHolder.mTvTopInfo.setText(text);
    }

    @Override
    public void showLoading(boolean show) {
        mBallLoading.setLoading(show);
    }

    @Override
    public void showOrderStatus(OrderHomeStatusEntity orderStatus) {
        // Statuses 1 and 2 post OrderEvent(2, false); every other status, including ones the
        // switch ignores, posts OrderEvent(2, true).
        if (orderStatus.status == 1 || orderStatus.status == 2) {
            EventBus.getDefault().post(new OrderEvent(2, false));
        } else {
            EventBus.getDefault().post(new OrderEvent(2, true));
        }
        // Status 2 opens payment directly and 1 shows a one-button dialog. Statuses 3 and 4 show a
        // two-button dialog whose wording depends on driver type. Any other value just closes the
        // current dialog.
        switch (orderStatus.status) {
            case 2:
                openPaymentPage(orderStatus.orderUuid);
                break;

            case 1:
                showDepartureDialog(orderStatus.orderUuid, R.string.you_order_has_been_departure_time_please_immediately_processing, R.string.order_review);
                break;

            case 3:
                int textId;
                // Wording follows presenter.getDriverType(): 1, 2 and 4 use the first string, 5,
                // 6 and 7 use the "2" string, and any other value falls back to the first.
                if (presenter.getDriverType() == DriverType.TAXI || presenter.getDriverType() == DriverType.SPECIAL
                        || presenter.getDriverType() == DriverType.EXPRESS) {
                    textId = R.string.you_have_the_order_has_been_waiting_for_payment_for_a_long_time;
                } else if (presenter.getDriverType() == DriverType.TRUCK || presenter.getDriverType() == DriverType.MOVE
                        || presenter.getDriverType() == DriverType.RIDER) {
                    textId = R.string.you_have_the_order_has_been_waiting_for_payment_for_a_long_time2;
                } else {
                    textId = R.string.you_have_the_order_has_been_waiting_for_payment_for_a_long_time;
                }
                showReviewDialog(orderStatus.orderUuid, textId, R.string.later, R.string.order_review);
                break;

            case 4:
                // Same grouping of presenter.getDriverType() values as case 3.
                if (presenter.getDriverType() == DriverType.TAXI || presenter.getDriverType() == DriverType.SPECIAL
                        || presenter.getDriverType() == DriverType.EXPRESS) {
                    textId = R.string.you_have_order_is_about_to_begin_please_prepared_to_welcome;
                } else if (presenter.getDriverType() == DriverType.TRUCK || presenter.getDriverType() == DriverType.MOVE
                        || presenter.getDriverType() == DriverType.RIDER) {
                    textId = R.string.you_have_order_is_about_to_begin_please_prepared_to_welcome2;
                } else {
                    textId = R.string.you_have_order_is_about_to_begin_please_prepared_to_welcome;
                }
                showReviewDialog(orderStatus.orderUuid, textId, R.string.later, R.string.order_review);
                break;

            default:
                // Closing any open popup makes sure a dialog for an earlier status does not stay
                // on screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    private void onSocketDetailConfirm(SocketData data, ExSweetAlertDialog dialog) {
        openOrderDetail(data.orderUuid);
        dialog.dismiss();
    }

    /**
     * This dismisses the dialog before navigating; onSocketDetailConfirm does the same two steps
     * in the opposite order.
     */
    private void onDepartureConfirm(String orderUuid, ExSweetAlertDialog dialog) {
        dialog.dismiss();
        openOrderDetail(orderUuid);
    }

    private void onReviewConfirm(String orderUuid, ExSweetAlertDialog dialog) {
        dialog.dismiss();
        openOrderDetail(orderUuid);
    }

    @Override
    public void showPoolCount(int size) {
        // With no orders in the pool, the button is hidden and the spacer takes its place.
        // Otherwise the count fills the can_grab_orders format, for example with 3.
        if (size == 0) {
            topHolder.mSpace.setVisibility(View.VISIBLE);
            topHolder.mTvOrderPool.setVisibility(View.GONE);
        } else {
            topHolder.mSpace.setVisibility(View.GONE);
            topHolder.mTvOrderPool.setVisibility(View.VISIBLE);
            topHolder.mTvOrderPool.setText(getString(R.string.can_grab_orders, size));
        }
    }

    /**
     * 头布局
     */
    class ViewHolder {
        @BindView(R.id.layout_top)
        View mLayoutTop;
        @BindView(R.id.tv_top_info)
        TextView mTvTopInfo;
        @BindView(R.id.tv_left)
        TextView mTvLeft;
        @BindView(R.id.tv_left_tag)
        TextView mTvLeftTag;
        @BindView(R.id.tv_right)
        TextView mTvRight;
        @BindView(R.id.tv_right_tag)
        TextView mTvRightTag;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.tv_order_pool)
        TextView mTvOrderPool;
        @BindView(R.id.recycler_view)
        RecyclerView mRecyclerView;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
