/*
 * Shows the driver's bill records in a paged list, under a header that holds type tabs, a
 * week/month switch and a date picker. The current query lives in four fields: mode, start date,
 * end date and bill type. Each tab change or date pick updates them and calls the list's
 * onRefresh, whose listener passes them to the presenter. The presenter answers through showBills
 * for a first page and appendBills for later pages; these fill the adapter and tell the list
 * whether more pages may follow. onCreate must inject the presenter and build the header before
 * the first refresh starts.
 */
package com.teldevia.driver.module.main.mine.wallet.bill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.view.xrecyclerview.IXRecyclerViewListener;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.module.main.mine.wallet.bill.dagger.BillModule;
import com.teldevia.driver.module.main.mine.wallet.bill.dagger.DaggerBillComponent;
import com.teldevia.driver.module.vo.BillVO;
import com.teldevia.driver.widget.SwitchTable;
import com.teldevia.driver.widget.TextViewPlus;

import javax.inject.Inject;

public class BillActivity extends BaseActivity implements BillContract.View, SwitchTable.DateListener {
    /**
     * Mode codes sent to the presenter as its mode argument: 0 is set when a single day is picked,
     * 1 when a date range is picked.
     */
    private final int weekMode = 0;
    private final int monthMode = 1;
    private int switchMode = 0;
    private TabLayout tabLayout;
    private TextViewPlus switchText;
    private SwitchTable switchTable;
    @BindView(R.id.recycler_view)
    XRecyclerView mXRecyclerView;
    private BillRecordAdapter adapter;
    private String startDate;
    private String endDate;
    /**
     * Bill type codes sent to the presenter. Their order matches the order in which initTabs adds
     * the tabs, so tab positions 0, 1 and 2 map to all, income and spending.
     */
    private final String typeAll = "0";
    private final String typeIncome = "1";
    private final String typeSpending = "2";
    @Inject
    BillPresenter presenter;
    private String billType = typeAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        // Injection must come after ButterKnife.bind and before initRecyclerView, because the
        // refresh started there calls presenter.refreshBills.
        DaggerBillComponent.builder().appComponent(Application.getAppComponent()).billModule(new BillModule(this))
                .build().inject(this);
        initViews();
        // The first query covers the value the switch table's getMonth reports, used as both start
        // and end, while switchMode is still 0.
        startDate = switchTable.getMonth();
        endDate = startDate;
        initRecyclerView();
    }

    @Override
    public void showBills(BillVO billVO) {
        mXRecyclerView.refreshComplete();
        // An empty or null total shows as 0.0 in the header title.
        switchTable.getTitleView().setText(TextUtils.isEmpty(billVO.total) ? "0.0" : billVO.total);
        // An empty first page calls setNoMore and one with 1 to 9 records calls
        // setLoadComplete(true). With 10 or more records the list keeps the state that
        // refreshComplete left.
        if (billVO.bills.size() <= 0) {
            mXRecyclerView.setNoMore();
        } else if (billVO.bills.size() < 10) {
            mXRecyclerView.setLoadComplete(true);
        }
        adapter.replaceAll(billVO.bills);
    }

    @Override
    public void appendBills(BillVO billVO) {
        // A later page with fewer than 10 records, including an empty one, ends paging with
        // setNoMore. A page of 10 or more calls setLoadComplete(false) so another load can follow.
        // Its records are added after the existing ones.
        if (billVO.bills.size() < 10) {
            mXRecyclerView.setNoMore();
        } else {
            mXRecyclerView.setLoadComplete(false);
        }
        adapter.addAll(billVO.bills);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    private void initViews() {
        adapter = new BillRecordAdapter(this);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setAdapter(adapter);
        // The header is inflated with the recycler view as parent but not attached, then handed to
        // the adapter, so it scrolls with the list. tabLayout, switchText and switchTable are null
        // until this runs.
        View headerView =
                LayoutInflater.from(this).inflate(R.layout.bill_header, mXRecyclerView, false);
        tabLayout = headerView.findViewById(R.id.tab);
        switchText = headerView.findViewById(R.id.tv_switch);
        switchTable = headerView.findViewById(R.id.switch_table);
        adapter.addHeaderView(headerView);
        initTabs();
    }

    private void initRecyclerView() {

        mXRecyclerView.setXRecyclerViewListener(new IXRecyclerViewListener() {

            @Override
            public void onLoadMore() {
                presenter.loadMoreBills(switchMode, startDate, endDate, billType);
            }

            @Override
            public void onRefresh() {
                presenter.refreshBills(switchMode, startDate, endDate, billType);
            }
        });
        // Starts the first load through the same listener that a pull-to-refresh uses.
        mXRecyclerView.onRefresh();
    }

    /**
     * Toggles between the two modes and relabels the switch text and the switch table's mode; it
     * does not reload the list itself.
     */
    private void onSwitchClick(View v) {
        if (switchMode == weekMode) {
            switchMode = monthMode;

            switchText.setText(getResources().getString(R.string.switch_month));
            switchTable.setMode(SwitchTable.MODE_MONTH);
        } else {
            switchMode = weekMode;

            switchText.setText(getResources().getString(R.string.switch_week));
            switchTable.setMode(SwitchTable.MODE_DAY);
        }
    }

    private void initTabs() {
        switchText.setOnClickListener(v -> onSwitchClick(v));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.all)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.income)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.spending)));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        billType = typeAll;
                        break;
                    case 1:
                        billType = typeIncome;
                        break;
                    case 2:
                        billType = typeSpending;
                        break;
                }
                // Any tab change reloads from the first page with the new type and the current
                // dates; reselecting the same tab does nothing.
                mXRecyclerView.onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        switchTable.setDateListener(this);
    }

    /**
     * A range pick switches to month mode and reloads using both dates.
     */
    @Override
    public void onDateRangeSelected(TextView choicedGV, String startDate, String endDate) {
        switchMode = monthMode;
        this.startDate = startDate;
        this.endDate = endDate;
        mXRecyclerView.onRefresh();
    }

    /**
     * A single-day pick switches to week mode and queries that day as both start and end.
     */
    @Override
    public void onDateSelected(TextView choicedView, String date) {
        switchMode = weekMode;
        this.startDate = this.endDate = date;
        mXRecyclerView.onRefresh();
    }
}
