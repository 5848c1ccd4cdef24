/*
 * Runs place searches for the address screen through the AMap search service and supplies stored
 * defaults. searchPoi replaces the query field with a new query and starts an asynchronous search.
 * onPoiSearched later compares the result's query with that field, so only the latest search
 * reaches the view. Results become AddressVO entries passed to view.showAddresses, and failures
 * are shown as toasts.
 */
package com.teldevia.driver.module.order.address;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.AddressVO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChangeAddrPresenter extends BasePresenter implements ChangeAddrContract.Presenter, PoiSearch.OnPoiSearchListener {

    ChangeAddrContract.View view;
    UserRepository userRepository;
    private PoiSearch.Query query;

    @Inject
    public ChangeAddrPresenter(ChangeAddrContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public void searchPoi(String city, String keyword) {
        // Assigning query before starting the search makes any earlier request stale. A null city
        // becomes an empty string, and only the first page of up to ten places is requested.
        query = new PoiSearch.Query(keyword, "", TypeUtils.emptyIfNull(city));
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch search = new PoiSearch(view.getContext(), query);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public String getCity() {
        String city = userRepository.getCity();
        // An empty or missing stored city falls back to a fixed default; getProvince does the same
        // with its own default.
        return  TextUtils.isEmpty(city) ? "厦门" : city;
    }

    @Override
    public List<AddressVO> getHistoryAddr() {
        return userRepository.getHistoryAddr();
    }

    @Override
    public String getProvince() {
        String province = userRepository.getProvince();
        return  TextUtils.isEmpty(province) ? "福建" : province;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // There are three outcomes. A non-success code shows the error toast. Success with no
        // result or no query shows the no-result toast. Success for an older query is dropped
        // without any message.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(query)) {  //是同一次搜索
                    List<AddressVO> addressVOList = new ArrayList<>();
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (PoiItem item : poiItems) {
                            AddressVO addressVO = new AddressVO();
                            addressVO.setAddress(item.getTitle());
                            addressVO.setAddressDetail(item.getSnippet());
                            LatLonPoint latLonPoint = item.getLatLonPoint();
                            // An item without a point keeps lat and lng at 0, that is, no coordinates.
                            if (latLonPoint != null) {
                                addressVO.setLat(latLonPoint.getLatitude());
                                addressVO.setLng(latLonPoint.getLongitude());
                            }
                            addressVOList.add(addressVO);
                        }
                    }
                    // The list is passed even when it is empty, so earlier results are replaced;
                    // the toast then tells the user nothing matched.
                    view.showAddresses(addressVOList);
                    if(addressVOList.isEmpty()){
                        view.showToastRes(R.string.order_search_no_result);
                    }
                    return;
                }
                return;
            }
            view.showToastRes(R.string.order_search_no_result);
            return;
        }
        view.showToastRes(R.string.order_search_error);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }


}
