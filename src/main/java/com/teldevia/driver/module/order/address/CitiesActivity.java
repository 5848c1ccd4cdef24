/*
 * Lets the user pick a city from the R.array.cities resource and returns it to the calling
 * activity. startForResult passes the current province and city in. onCreate splits each array
 * entry into two parallel lists and shows the city list. Either a list tap or a tap on the
 * current-city line calls selectCity, which sets the result and finishes.
 */
package com.teldevia.driver.module.order.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynemex.utils.TypeUtils;
import com.cynemex.view.HeadView;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.config.IConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：列出可选城市，选中后把省份和城市返回给打开它的页面。
 */
public class CitiesActivity extends BaseActivity {

    /**
     * Result code the caller checks; the request code is the same value.
     */
    public static final int RESULT_CITY = 99;

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * Copied from the launching intent; either may be null when the caller passed null or left the
     * extra out.
     */
    private String province, city;
    /**
     * Kept index-aligned with cities, so one list position picks the province and city from the
     * same entry, even when two entries share a city name.
     */
    private final List<String> provinces = new ArrayList<>();
    private final List<String> cities = new ArrayList<>();

    /**
     * The current province and city are shown at the top and returned again if tapped.
     */
    public static void startForResult(Activity activity, String province, String city) {
        Intent intent = new Intent(activity, CitiesActivity.class);
        intent.putExtra(IConstants.PROVINCE, province);
        intent.putExtra(IConstants.CITY, city);
        activity.startActivityForResult(intent, RESULT_CITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cities);
        ButterKnife.bind(this);
        mHeadView.setTitle("选择城市");
        province = getIntent().getStringExtra(IConstants.PROVINCE);
        city = getIntent().getStringExtra(IConstants.CITY);
        mTvCity.setText("当前城市：" + TypeUtils.emptyIfNull(city));
        mTvCity.setOnClickListener(view -> selectCity(province, city));

        // Each entry is "省份,城市", e.g. "福建,厦门".
        for (String entry : getResources().getStringArray(R.array.cities)) {
            // An entry without a comma gives one part, so "北京" yields both province and city "北京".
            // Parts past the second are dropped.
            String[] parts = entry.split(",");
            provinces.add(parts[0]);
            cities.add(parts.length > 1 ? parts[1] : parts[0]);
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        mListView.setOnItemClickListener((parent, view, position, id) ->
                selectCity(provinces.get(position), cities.get(position)));
    }

    private void selectCity(String province, String city) {
        Intent data = new Intent();
        data.putExtra(IConstants.PROVINCE, province);
        data.putExtra(IConstants.CITY, city);
        // The result code is RESULT_CITY rather than RESULT_OK, so the caller must compare against
        // RESULT_CITY.
        setResult(RESULT_CITY, data);
        finish();
    }
}
