/*
 * Defines the two sides of the address-change screen. The view shows lists, the city and the
 * current address, and completes a selection. The presenter searches places and supplies the
 * default city, province and history.
 */
package com.teldevia.driver.module.order.address;

import android.content.Context;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;
import com.teldevia.driver.module.vo.AddressVO;

import java.util.List;

public interface ChangeAddrContract {

    interface View extends IBaseView<Presenter> {

        void showAddresses(List<AddressVO> list);

        void showCity();

        void showHistory();

        void showCurrentAddress();

        Context getContext();

        void selectAddress(AddressVO addressVO);
    }

    interface Presenter extends IBasePresenter {

        void searchPoi(String city, String keyword);

        String getCity();

        List<AddressVO> getHistoryAddr();

        String getProvince();
    }
}
