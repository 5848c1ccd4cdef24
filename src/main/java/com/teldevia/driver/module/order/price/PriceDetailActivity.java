/*
 * Screen that lists the cost breakdown of an order. It opens with a total taken from the launching
 * intent. It then asks its presenter for data and renders whatever arrives through showCost into
 * the price label and the item list. The presenter is injected in onCreate, started in onResume
 * and unsubscribed in onStop.
 */
package com.teldevia.driver.module.order.price;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.data.entity.OrderCostEntity;
import com.teldevia.driver.module.order.price.dagger.DaggerPriceDetailComponent;
import com.teldevia.driver.module.order.price.dagger.PriceDetailModule;
import com.teldevia.driver.module.web.WebActivity;
import com.teldevia.driver.widget.ImageViewPlus;
import com.teldevia.driver.widget.TextViewPlus;

import java.io.Serializable;

import javax.inject.Inject;

public class PriceDetailActivity extends BaseActivity implements PriceDetailContract.View {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_rule)
    TextViewPlus mTvRule;
    @BindView(R.id.iv_close)
    ImageViewPlus mIvClose;
    @BindView(R.id.ll_additional)
    LinearLayout mLlAdditional;

    @Inject
    PriceDetailPresenter presenter;
    /**
     * Replaced in onCreate by the intent extra, which is null when the launcher sent no order id.
     */
    private String orderUuid = "";
    /**
     * Launches with a full cost entity, passed as a Serializable extra under "PARAMS". The entity
     * must be non-null, because the log line reads its totalFare.
     */
    public static void start(Context context, String orderUuid, OrderCostEntity cost) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("PARAMS", cost);
        Log.i("order--","orderUuid:"+orderUuid+",totalFare:"+cost.totalFare);
        context.startActivity(intent);
    }

    /**
     * Launches with only a total, which onCreate puts into an otherwise empty entity. When
     * AppConfig.isSpecial() holds, isConfig chooses the realtime fare request over the order fare
     * request.
     */
    public static void startWithPrice(Context context, String orderUuid, boolean isConfig, double price) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("ORDER_UUID", orderUuid);
        intent.putExtra("CONFIG", isConfig);
        intent.putExtra("PRICE", price);
        context.startActivity(intent);
    }

    /**
     * Created in onCreate before the first showCost call, which needs it.
     */
    PriceDetailAdapter adapter;

    @Override
    public void showCost(OrderCostEntity entity) {
        // A null entity leaves the label and the list unchanged.
        if (entity == null) {
            return;
        }
        // The total is formatted by TypeUtils.formatMoney and followed by the currency suffix. The
        // list content is replaced, not merged.
        mTvPrice.setText(TypeUtils.formatMoney(entity.totalFare) + "元");
        adapter.replaceAll(entity.costItems);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @OnClick({R.id.iv_close, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_rule:
                // The rules URL joins the host, the configured rule path and the order id. The
                // appended part starts with "&", so the rule path has to carry its own query
                // string.
                String url = AppConfig.host+presenter.getPriceRules()+
                        "&orderUuid="+orderUuid;
                Log.i("url--",""+url);
                // TextUtils.isEmpty treats null and "" alike, so either one shows a toast and
                // stops before the web page opens.
                if(TextUtils.isEmpty(presenter.getPriceRules())) {
                    showToast("未获取到计价规则");
                    return;
                }
                WebActivity.start(this, url, "计价规则");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);
        // Views must be bound before the adapter and showCost touch them. The component must
        // inject the presenter before setOrderUuid is called on it.
        ButterKnife.bind(this);
        DaggerPriceDetailComponent.builder()
                .appComponent(getDaggerComponent())
                .priceDetailModule(new PriceDetailModule(this))
                .build()
                .inject(this);

        orderUuid = getIntent().getStringExtra("ORDER_UUID");
        presenter.setOrderUuid(orderUuid);

        adapter = new PriceDetailAdapter(this, R.layout.item_order_cost);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Example: start(..., cost) sends PARAMS, so that entity is shown as is.
        // startWithPrice(..., 12.5) sends none, so a new entity with totalFare 12.5 is shown. A
        // missing PRICE gives 0.
        Serializable serializable = getIntent().getSerializableExtra("PARAMS");
        OrderCostEntity cost = new OrderCostEntity();
        if (serializable != null) {
            cost = (OrderCostEntity) serializable;
        } else {
            cost.totalFare = getIntent().getDoubleExtra("PRICE", 0);
        }
        showCost(cost);
        mLlAdditional.setVisibility(View.GONE);

        // There are three paths. Special config with CONFIG true loads the realtime fare, special
        // config without it loads the order fare, and any other config loads the fare items and
        // hides and disables the rules link.
        boolean isConfig = getIntent().getBooleanExtra("CONFIG", false);
        if (AppConfig.isSpecial()) {
            if (isConfig) {
                presenter.loadRealtimeFare();
            } else {
                presenter.loadOrderFare();
            }
        } else {
            presenter.loadFareItems();
            mTvRule.setVisibility(View.GONE);
            mTvRule.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, after onCreate has already chosen and started the first request.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }


}
