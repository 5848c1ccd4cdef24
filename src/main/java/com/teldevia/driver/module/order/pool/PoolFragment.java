/*
 * Shows the order pool as a list or an empty state, and opens an order popup when a row is tapped.
 * onAttach injects a PoolPresenter with this fragment as its view, and onCreateView binds views
 * and creates the adapter. onResume starts the presenter and registers with EventBus, and onPause
 * stops its requests and unregisters. Order events that arrive while the fragment is resumed
 * trigger a reload through the presenter.
 */
package com.teldevia.driver.module.order.pool;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.event.OrderEvent;
import com.teldevia.driver.module.order.popup.OrderPopupActivity;
import com.teldevia.driver.module.vo.OrderSummaryVO;
import com.teldevia.driver.socket.SocketPushContent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoolFragment extends BaseFragment implements PoolContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @Inject
    PoolPresenter presenter;

    private PoolAdapter adapter;

    public static PoolFragment newInstance() {
        Bundle arguments = new Bundle();
        PoolFragment fragment = new PoolFragment();
        // The arguments bundle is empty; the fragment reads nothing from it.
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupRecyclerView() {
        this.adapter = new PoolAdapter(getContext());
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mRecyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener((position, itemView, item) -> onItemClick(position, itemView, item));
    }

    private void onItemClick(int position, View itemView, OrderSummaryVO item) {
        // Opens OrderPopupActivity for the tapped order, identified by its uuid.
        OrderPopupActivity.launch(getActivity(), item.uuid, false);
    }

    @Override
    public void showOrders(List<OrderSummaryVO> summaryVOS) {
        // An empty list only swaps in the empty layout, and replaceAll is skipped, so the hidden
        // adapter keeps its previous rows until a non-empty list arrives.
        if (summaryVOS.size() == 0) {
            this.mLlEmpty.setVisibility(View.VISIBLE);
            this.mRecyclerView.setVisibility(View.GONE);
        } else {
            this.mLlEmpty.setVisibility(View.GONE);
            this.mRecyclerView.setVisibility(View.VISIBLE);
            this.adapter.replaceAll(summaryVOS);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs in onAttach, before onCreateView and onResume, so presenter is set before
        // start() uses it.
        DaggerPoolComponent.builder()
                .appComponent(getAppComponent())
                .module(new PoolModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pool, container, false);
        ButterKnife.bind(this, rootView);

        setupRecyclerView();
        return rootView;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        // Reload the pool on order events that change it; 2002 only when the pushed order still has no driver
        switch (event.type) {
            case 1013:
            case 2000:
            case 3004:
            case 3006:
                this.presenter.loadOrders();
                break;
            case 2002:
                // event.obj is cast without a type check, so a 2002 event carrying any other
                // object type throws ClassCastException; a null push or a null hasDriver leads to
                // no reload.
                SocketPushContent push = (SocketPushContent) event.obj;
                if (push == null) {
                    break;
                }
                Boolean hasDriver = push.data.hasDriver;
                if (hasDriver != null && !hasDriver) {
                    this.presenter.loadOrders();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears the presenter's pending requests and then unregisters. Paired with the
        // registration in onResume, this keeps the fragment subscribed to order events only while
        // resumed.
        this.presenter.unsubscribe();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // start() already triggers a load, and registration follows it, so an event arriving now
        // adds a second load.
        this.presenter.start();

        EventBus.getDefault().register(this);
    }
}
