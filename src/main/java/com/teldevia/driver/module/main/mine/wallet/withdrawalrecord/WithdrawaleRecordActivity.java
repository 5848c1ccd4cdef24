/*
 * Shows the withdrawal history as a paged list. onCreate binds views, builds the Dagger component
 * to inject the presenter, sets up the list and requests page 1. Pull-to-refresh sets refresh mode
 * and resets page to 1, while load-more sets load-more mode and increments page. The presenter
 * answers through showRecords, which clears the adapter only in refresh mode before appending.
 * Tapping a row opens the detail screen for that record's cashUuid, and onDestroy unsubscribes the
 * presenter's requests.
 */
package com.teldevia.driver.module.main.mine.wallet.withdrawalrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.adapter.OnClickListener;
import com.cynemex.view.refreshview.ExRefreshView;
import com.cynemex.view.refreshview.RefreshViewListener;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.dagger.DaggerWithdrawaleRecordComponent;
import com.teldevia.driver.module.main.mine.wallet.withdrawalrecord.dagger.WithdrawaleRecordModule;
import com.teldevia.driver.module.vo.WithdrawaleRecordVO;
import com.teldevia.driver.util.Navigate;

import java.util.List;

import javax.inject.Inject;

/**
 * 提现记录
 */


public class WithdrawaleRecordActivity extends BaseActivity implements WithdrawaleRecordContract.View, RefreshViewListener {
    @Inject
    WithdrawaleRecordPresenter presenter;

    WithdrawalRecordAdapter adapter;

    /**
     * Pages start at 1; page and loadMode are shared by the listener callbacks and showRecords,
     * which reads loadMode to decide whether to clear.
     */
    int page = 1;
    final int refreshModeValue = 0;
    final int loadMoreModeValue = 1;
    int loadMode = refreshModeValue;
    LinearLayoutManager layoutManager; //添加layoutManager属性

    @BindView(R.id.ex_refresh_view) ExRefreshView ex_refresh_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawale_record);
        // Binding must come before initViews, which uses ex_refresh_view.
        ButterKnife.bind(this);
        DaggerWithdrawaleRecordComponent.builder()
                .setAppComponent(Application.getAppComponent())
                .setModule(new WithdrawaleRecordModule(this)).build().inject(this);
        initViews();
        // The presenter (injected above) and the adapter (made in initViews) must both exist
        // before this request, since its result is added to the adapter.
        presenter.loadRecords(page);
    }

    @Override
    public void showRecords(List<WithdrawaleRecordVO>list) {
        // Stops the refresh indicator in both modes.
        ex_refresh_view.setRefreshing(false);
        if(list!=null && list.size()>0){
            if(loadMode == refreshModeValue){
                adapter.clear();
            }
            adapter.addAll(list);
        }else{
            // A null or empty page only sets no-more-data; in refresh mode the earlier rows stay
            // in the adapter.
            ex_refresh_view.setNoMoreData(true);
        }
    }

    //初始化View方法
    private void initViews() {
        ex_refresh_view.setRefreshListener(this);
        layoutManager = new LinearLayoutManager(WithdrawaleRecordActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ex_refresh_view.setLayoutManager(layoutManager);

        adapter = new WithdrawalRecordAdapter(this);
        ex_refresh_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnClickListener<WithdrawaleRecordVO>() {
            @Override
            public void onItemClick(int position, View view, WithdrawaleRecordVO o) {
                Navigate.openWithdrawalDetail(WithdrawaleRecordActivity.this, o.cashUuid);
            }
        });
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public int getThemeColor() {
        return R.color.theme_color;
    }

    @Override
    public void onRefresh() {
        loadMode = refreshModeValue;
        page = 1;
        presenter.loadRecords(page);
    }

    @Override
    public void onLoadMore() {
        loadMode = loadMoreModeValue;
        // page rises before the request, so after page 1 and two load-mores the request is for
        // page 3.
        page++;
        presenter.loadRecords(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
