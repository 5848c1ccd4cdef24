/*
 * Shows the complaint reasons for one order, lets the driver pick one and submit it, then turns
 * the same list into a display of the complaint's status. onCreate injects the presenter, passes
 * it the order UUID from the intent, and builds a RecyclerView with a title header and a footer
 * that holds the submit button and the result views. The presenter answers through the View
 * methods: showComplains fills the list, while showComplainStatus and showDealingState both route
 * to showResult. showResult sets submitted, after which list updates and item clicks are ignored.
 * The presenter starts on each resume and unsubscribes on each stop.
 */
package com.teldevia.driver.module.order.complain;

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
import com.teldevia.driver.config.DriverType;
import com.teldevia.driver.module.order.complain.dagger.DaggerOrderComplainComponent;
import com.teldevia.driver.module.order.complain.dagger.OrderComplainModule;
import com.teldevia.driver.module.vo.ComplainVO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrderComplainActivity extends BaseActivity implements OrderComplainContract.View {

    @BindView(R.id.head_view) HeadView mHeadView;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    @Inject OrderComplainPresenter presenter;

    OrderComplainAdapter adapter;
    ViewHolder viewHolder;

    TextView tagView;

    /**
     * Set by showResult and never cleared in this class, so a reason list that arrives after the
     * status cannot overwrite the status display.
     */
    boolean submitted;

    /**
     * Opens the screen for one order. The UUID travels under the ORDER_UUID extra, which onCreate
     * reads back.
     */
    public static void start(Context context, String order_uuid){
        Intent intent = new Intent(context, OrderComplainActivity.class);
        intent.putExtra("ORDER_UUID", order_uuid);
        context.startActivity(intent);
    }

    /**
     * Once a result is shown, the list is replaced with this single item so that only the
     * submitted reason stays visible.
     */
    private List<ComplainVO> buildComplainList(String tagName){
       List<ComplainVO> templist = new ArrayList<>();
        ComplainVO complainVO = new ComplainVO(tagName);
        templist.add(complainVO);
        return templist;
    }

    private void onSubmitClicked(View view){
        // Passes the selected reason's name, or an empty string when nothing is selected; the
        // presenter rejects the empty case with a toast.
        presenter.submitComplain(adapter.getSelectedTagName());
    }

    private void onItemClicked(int position, View view, ComplainVO complainVO){
        if(submitted) return;
        adapter.setSelectedPosition(position);
    }

    /**
     * With dealing true, the in-progress label and the dealing text are shown and result is
     * ignored. With dealing false, the result label and the result text are shown. In both cases
     * the submit button is hidden and the list shrinks to the single tag.
     */
    private void showResult(String tag, String result, boolean dealing){
        submitted = true;
        tagView.setText(R.string.order_complain_yours);
        adapter.replaceAll(buildComplainList(tag));
        viewHolder.mTvSubmit.setVisibility(View.GONE);
        showViews(viewHolder.mTvResultTag, viewHolder.mTvResult);
        viewHolder.mTvResultTag.setText(dealing ? R.string.order_complain_ing : R.string.order_complain_result);
        viewHolder.mTvResult.setText(dealing ? getResources().getString(R.string.order_complain_dealing) : TypeUtils.getString(result));
    }

    @Override
    public void showComplains(List<ComplainVO> complainVOList ) {
        if(submitted) return;
        adapter.replaceAll(complainVOList);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override public void showComplainStatus(String order_uuid, String tag, String result, boolean dealing) {
        showResult(tag, result, dealing);
    }

    @Override public void showDealingState(String order_uuid, String tag) {
        // showResult ignores its result argument when dealing is true, so the string passed here
        // does not change what is displayed.
        showResult(tag, getResources().getString(R.string.order_complain_dealing), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complain);
        ButterKnife.bind(this);
        DaggerOrderComplainComponent.builder()
                .appComponent(this.getDaggerComponent())
                .orderComplainModule(new OrderComplainModule(this))
                .build()
                .inject(this);
        // The UUID must reach the presenter before onResume calls start, because start queries the
        // complaint status for this order.
        presenter.setOrderUuid(this.getIntent().getStringExtra("ORDER_UUID"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OrderComplainAdapter(this, R.layout.item_order_complain);
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_tv_view, mRecyclerView, false);
        // tagView is kept in a field so that showResult can retitle the header later. If the
        // driver type falls in neither group below, no title is set here and the header keeps its
        // layout text.
        tagView = headView.findViewById(R.id.tv_tag);
        // Driver types 1, 2, 4 and types 5, 6, 7 show different reason titles
        if(presenter.getDriverType() == DriverType.TAXI || presenter.getDriverType() == DriverType.SPECIAL
                || presenter.getDriverType() == DriverType.EXPRESS){
            tagView.setText(R.string.order_complain_reason);
        }else if(presenter.getDriverType() == DriverType.TRUCK || presenter.getDriverType() == DriverType.MOVE
                || presenter.getDriverType() == DriverType.RIDER){
            tagView.setText(R.string.order_complain_reason2);
        }
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_btn_view, mRecyclerView, false);
        viewHolder = new ViewHolder(footView);
        viewHolder.mTvSubmit.findViewById(R.id.tv_submit).setOnClickListener(view -> onSubmitClicked(view));
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnViewClickListener(R.id.layout, (int position, View view, ComplainVO complainVO)-> onItemClicked(position, view, complainVO));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start runs on every resume, so returning to the screen queries the status again. It is
        // paired with unsubscribe in onStop.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }


    /**
     * Holds the footer's views. It is built from footView in onCreate, and showResult switches it
     * from the submit state to the result state.
     */
    static class ViewHolder{
        @BindView(R.id.tv_submit)
        TextView mTvSubmit;
        @BindView(R.id.tv_result_tag)
        TextView mTvResultTag;
        @BindView(R.id.tv_result)
        TextView mTvResult;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
