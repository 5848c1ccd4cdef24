/*
 * Pairs the order-setting view and presenter. The view receives display updates: time strings, the
 * switch position, tag visibility and the save result. The presenter takes the user's actions:
 * picking or clearing times, changing the remind type and saving.
 */
package com.teldevia.driver.module.order.setting;

import android.content.Context;

import com.teldevia.driver.common.i.IBasePresenter;
import com.teldevia.driver.common.i.IBaseView;

public interface OrderSettingContract
{
    interface View extends IBaseView<Presenter>
    {
        Context getContext();

        void setEndTime(String next);

        void setStartTime(String next);

        void setRemindPosition(int position);

        /**
         * Takes a remind type, not a switch position, and the view works out visibility from it.
         */
        void setTagVisibility(int remindType);

        void onSaveSuccess();

    }

    interface Presenter extends IBasePresenter
    {
        void setRemindType(int type);

        void selectStartTime();

        void selectEndTime();

        void clearStartTime();

        void clearEndTime();

        void save();

        int getDriverType();
    }
}
