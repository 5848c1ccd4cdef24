/*
 * Lets the user cancel an order. It shows the cancellation reasons in a list whose footer holds
 * the description text and a submit button, and it sends the chosen reason to the presenter.
 * Injection supplies the presenter in onCreate and the order UUID is handed over right after. The
 * presenter's start and unsubscribe are tied to onResume and onStop, and it answers through
 * showCancelReasons, showCancelDescription and onCancelOrderSuccess.
 */
package com.teldevia.driver.module.order.cancel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.TypeUtils;
import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.IConstants;
import com.teldevia.driver.module.order.cancel.dagger.DaggerOrderCancelComponent;
import com.teldevia.driver.module.order.cancel.dagger.OrderCancelModule;
import com.teldevia.driver.module.vo.CancelDesVO;
import com.teldevia.driver.module.vo.CancelReasonVO;

import java.util.List;

import javax.inject.Inject;

/**
 * 取消订单：选择取消原因并提交。列表下方显示取消说明和提交按钮。
 */
public class OrderCancelActivity extends BaseActivity implements OrderCancelContract.View {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Inject
    OrderCancelPresenter mPresenter;

    /**
     * Created in onCreate. The item click listener and onSubmitClicked both go through it, so the
     * selected position lives in the adapter.
     */
    private OrderCancelAdapter adapter;
    /**
     * The description line inside the footer, found before the footer is added.
     */
    private TextView mTvDes;

    /**
     * The order UUID travels under the "ORDER_UUID" extra, which onCreate hands to the presenter.
     */
    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderCancelActivity.class);
        intent.putExtra(IConstants.ORDER_UUID, orderUuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and inject must come before any use of
        // mPresenter below.
        setContentView(R.layout.activity_order_cancel);
        ButterKnife.bind(this);
        DaggerOrderCancelComponent.builder()
                .appComponent(getDaggerComponent())
                .module(new OrderCancelModule(this))
                .build()
                .inject(this);
        // Must be set before start(), which sends it with the description request.
        mPresenter.setOrderUuid(getIntent().getStringExtra(IConstants.ORDER_UUID));
        mHeadView.setTitle("取消订单");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderCancelAdapter(this, R.layout.item_order_cancel);
        // Inflated against the RecyclerView so it gets layout params, but not attached; the
        // adapter adds it as the footer.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_order_cancel_footer, mRecyclerView, false);
        mTvDes = footView.findViewById(R.id.tv_des);
        footView.findViewById(R.id.tv_submit).setOnClickListener(view -> onSubmitClicked(view));
        adapter.addFooterView(footView);
        mRecyclerView.setAdapter(adapter);
        // A tap only moves the selection; nothing is sent until submit is pressed.
        adapter.setOnItemClickListener((int position, View view, CancelReasonVO item) -> adapter.setSelectedPosition(position));
    }

    /**
     * An empty selection is refused by the presenter with a toast.
     */
    private void onSubmitClicked(View view) {
        mPresenter.cancelOrder(adapter.getSelectedTagName());
    }

    /**
     * Reasons and description are requested when the screen first shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the screen after onStop asks again.
        mPresenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Called on every stop, matching the start call on every resume.
        mPresenter.unsubscribe();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showCancelReasons(List<CancelReasonVO> list) {
        adapter.replaceAll(list);
    }

    @Override
    public void showCancelDescription(CancelDesVO desVO) {
        // desVO must not be null, since content is read from it directly.
        mTvDes.setText(TypeUtils.getValue(desVO.content));
    }

    /**
     * The order detail screen reloads the order when it is shown again.
     */
    @Override
    public void onCancelOrderSuccess(String orderUuid) {
        showToast("订单已取消");
        finish();
    }
}
