/*
 * Lets the user pick a new address for an order. A header row shows the address passed in. The
 * list shows saved history while the search box is empty and the presenter's search results once
 * text is typed, and a city picker sets the area searched. onCreate binds the views, injects the
 * presenter, loads the default province, city and history, and reads the intent address before
 * building the list, since initViews needs all of these. Picking the header or a result posts a
 * MapEvent with that address and closes the screen.
 */
package com.teldevia.driver.module.order.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.TypeUtils;
import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.event.MapEvent;
import com.teldevia.driver.module.order.address.dagger.ChangeAddrModule;
import com.teldevia.driver.module.order.address.dagger.DaggerChangeAddrComponent;
import com.teldevia.driver.module.vo.AddressVO;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改地址
 */
public class ChangeAddrActivity extends BaseActivity implements ChangeAddrContract.View {

    @Inject
    ChangeAddrPresenter presenter;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.ed_input)
    EditText mEdInput;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Both start from the presenter's defaults and are replaced by the city picker's result; city
     * is passed with every search.
     */
    private String city,province;
    ViewHolder viewHolder;
    private List<AddressVO> historyAddresses;//历史地址
    private ChangeAddrAdapter adapter;
    /**
     * Updated on every text change from the trimmed input; showAddresses checks it so results that
     * arrive after the box was cleared do not replace the history list.
     */
    private boolean inputEmpty=true;
    private static final String PARAMS = "PARAMS";
    private AddressVO address;

    public static void start(Context context, AddressVO addressVO) {
        Intent intent = new Intent(context, ChangeAddrActivity.class);
        if (addressVO != null) {
            intent.putExtra(PARAMS, addressVO);
        }
        context.startActivity(intent);
    }

    private void initIntentData() {

        Serializable obj = getIntent().getSerializableExtra(PARAMS);
        if (obj != null) {
            address = (AddressVO) obj;
        }

    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChangeAddrAdapter(this,R.layout.item_change_addr);
        // The header is inflated against the RecyclerView without being attached, so the adapter
        // can add it. The ViewHolder binds its fields before the click listener below uses
        // mLayoutItem.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_change_addr_header, mRecyclerView, false);
        viewHolder = new ViewHolder(header);
        adapter.addHeaderView(header);
        mRecyclerView.setAdapter(adapter);
        viewHolder.mLayoutItem.setOnClickListener(this::onHeaderClick);
        adapter.setOnViewClickListener(R.id.layout_item, this::onSearchResultClick);

        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing three spaces trims to an empty string, so history is shown again
                // and no search runs. Any other text starts a new search in the current city on
                // every change.
                String input = s.toString().trim();
                inputEmpty=TextUtils.isEmpty(input);
                if(inputEmpty){
                    showHistory();
                }else{
                    presenter.searchPoi(city, input);
                }
            }
        });

        mTvCity.setOnClickListener(this::onCityClick);

        showCurrentAddress();
        showHistory();
        showCity();
    }

    private void onHeaderClick(View view) {
        // Does nothing when no address came with the intent. Otherwise it posts the same event
        // code as selectAddress, but skips selectAddress's coordinate check and save.
        if(address==null){
            return;
        }
        EventBus.getDefault().post(new MapEvent(204, address));
        finish();
    }

    private void onSearchResultClick(int position, View clickView, AddressVO clickEntity) {
        selectAddress(clickEntity);
    }

    private void onCityClick(View view) {
        CitiesActivity.startForResult(this,province,city);
    }

    @Override
    public void showAddresses(List<AddressVO> addresses) {
        // Example: the user types, a search starts, then the box is cleared; history is shown at
        // once, and the late results are dropped here.
        if(inputEmpty){
            return;
        }
        adapter.replaceAll(addresses);
    }

    @Override
    public void showCity() {
        mTvCity.setText(TypeUtils.emptyIfNull(city));
    }

    @Override
    public void showHistory() {
        // historyAddresses is read from the presenter once in onCreate, so this shows the list as
        // loaded then.
        adapter.replaceAll(historyAddresses);
    }

    @Override
    public void showCurrentAddress() {
        if (address == null) {
            hideViews(viewHolder.mLayoutItem, viewHolder.mTvTag);
            return;
        }
        showViews(viewHolder.mLayoutItem, viewHolder.mTvTag);
        viewHolder.mTvAddr.setText(TypeUtils.emptyIfNull(address.getAddress()));
        viewHolder.mTvDetail.setText(TypeUtils.emptyIfNull(address.getAddressDetail()));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isActive() {
        return false;
    }




    @Override
    public void selectAddress(AddressVO addressVO) {
        // An address without coordinates is refused with a toast, and the screen stays open.
        if (addressVO == null || addressVO.getLatLng() == null) {
            showToast("未获取到地址坐标");
            return;
        }
        // save is called only for an address not already saved, so picking an existing entry does
        // not save it again.
        if (!addressVO.isSaved()) {
            addressVO.save();
        }
        EventBus.getDefault().post(new MapEvent(204, addressVO));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the city picker's result code is handled. A new city reruns the search for any text
        // still in the box, so the list matches the new city.
        if(resultCode ==CitiesActivity.RESULT_CITY){
            province = data.getStringExtra("PROVINCE");
            city = data.getStringExtra("CITY");
            showCity();
            String input = mEdInput.getEditableText().toString().trim();
            if(!TextUtils.isEmpty(input)){
                presenter.searchPoi(city,input);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_addr);
        ButterKnife.bind(this);
        // Injection must run before the three presenter calls below, which read the defaults
        // through the injected presenter.
        DaggerChangeAddrComponent.builder().setAppComponent(getDaggerComponent()).setModule(new ChangeAddrModule(this)).build().inject(this);
        province=presenter.getProvince();
        city=presenter.getCity();
        historyAddresses=presenter.getHistoryAddr();
        initIntentData();
        initViews();

    }

    static class ViewHolder {

        @BindView(R.id.tv_addr)
        TextView mTvAddr;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;
        @BindView(R.id.layout_item)
        LinearLayout mLayoutItem;
        @BindView(R.id.tv_tag)
        TextView mTvTag;

        ViewHolder(View header) {
            ButterKnife.bind(this, header);
        }

    }


}
