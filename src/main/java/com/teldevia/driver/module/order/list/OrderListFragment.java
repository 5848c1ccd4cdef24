/*
 * Hosts the paged order list. onAttach injects the presenter first, because setupRecyclerView in
 * onCreateView reads the driver type from it. The recycler view's refresh and load-more callbacks
 * call the presenter's first-page and next-page loads, and the presenter replies through the View
 * methods here. onResume starts the presenter and triggers a refresh every time the fragment comes
 * back, and onStop calls the presenter's unsubscribe, pairing the two.
 */
package com.teldevia.driver.module.order.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.module.order.detail.OrderDetailActivity;
import com.teldevia.driver.module.order.list.dagger.DaggerOrdreListComponent;
import com.teldevia.driver.module.order.list.dagger.OrderListModule;
import com.teldevia.driver.module.vo.OrderSummaryVO;
import com.teldevia.driver.util.Navigate;

import java.util.List;

import javax.inject.Inject;

public class OrderListFragment extends BaseFragment implements OrderListContract.View {

    @Inject
    OrderListPresenter presenter;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;
    @BindView(R.id.x_recycler_view)
    XRecyclerView mXRecyclerView;

    private OrderListAdapter adapter;
    private View bottomView;

    public static OrderListFragment newInstance() {
        return new OrderListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection must run here, before onCreateView, because setupRecyclerView calls
        // presenter.getDriverType. The module passes this fragment in as the presenter's view.
        DaggerOrdreListComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(new OrderListModule(this))
                .build()
                .injectFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, rootView);

        setupRecyclerView();
        bindListeners();

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.start();

        // Runs on every resume, not only the first, so the list is requested again whenever the
        // fragment returns to the foreground.
        mXRecyclerView.onRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    private void setupRecyclerView() {
        adapter = new OrderListAdapter(getContext());
        // The driver type is read once, when the view is created. A later change in the user
        // repository does not reach the adapter until the view is recreated.
        adapter.setDriverType(presenter.getDriverType());
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mXRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Inflated with attachToRoot set to false, so the bottom view appears only after
        // showNextPage sets it as the footer.
        bottomView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_list_bottom, mXRecyclerView, false);
    }

    private void bindListeners() {
        mXRecyclerView.setXRecyclerViewListener(
                new IXRecyclerViewListener() {
                    @Override
                    public void onLoadMore() {
                        presenter.loadNextPage();
                    }

                    @Override
                    public void onRefresh() {
                        presenter.loadFirstPage();
                    }
                }
        );
    }

    private void onItemClick(int position, View view, OrderSummaryVO orderSummaryVO) {
        // The item's uuid identifies the order.
        presenter.reqOrderDetail(orderSummaryVO.uuid);
    }


    @Override
    public void showFirstPage(List<OrderSummaryVO> orderSummaryVOList) {
        // setAll replaces the rows, so a refresh drops every page loaded before it.
        adapter.setAll(orderSummaryVOList);
        mXRecyclerView.refreshComplete();

        boolean empty = orderSummaryVOList.size() <= 0;
        if (empty) {
            mXRecyclerView.showEmptyView();// 空状态
        }
    }

    /**
     * Example: a page of 7 orders is short of 10, so the bottom view becomes the footer and
     * loading is marked complete. A page of exactly 10 leaves load-more enabled.
     */
    @Override
    public void showNextPage(List<OrderSummaryVO> orderSummaryVOList) {
        // fewer than a full page means there is nothing more to load
        boolean complete = orderSummaryVOList.size() < 10;
        if (complete) {
            adapter.setFooterView(bottomView);
        }
        mXRecyclerView.setLoadComplete(complete);
        adapter.addAll(orderSummaryVOList);
    }

    @Override
    public void reloadOrders() {
        presenter.loadFirstPage();
    }

    /**
     * Used for orders the presenter reports as ongoing; all others go through openOrderDetail.
     */
    @Override
    public void navigateTo(String orderUuid) {
        Navigate.openOrderOngoing(getContext(), orderUuid);
    }

    @Override
    public void openOrderDetail(String orderUuid) {
        OrderDetailActivity.start(getActivity(), orderUuid);
    }
}
