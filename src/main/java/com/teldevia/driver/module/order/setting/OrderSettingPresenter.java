/*
 * Holds one driver's order-listening settings and mediates between the repositories and the
 * settings view. onCreate must run first, since it loads the entity that setRemindType, the clear
 * methods and save all write into. Start and end times live in TimeVO fields picked through
 * TimeDialog. Picking a start at or after the current end drops the end, and an end can be picked
 * only when the start passes a date limit. save sends the remind type and both timestamps to the
 * repository and, on success, stores the entity locally and tells the view.
 */
package com.teldevia.driver.module.order.setting;

import android.util.Log;

import com.cynemex.utils.RxUtil;
import com.teldevia.driver.R;
import com.teldevia.driver.common.BasePresenter;
import com.teldevia.driver.config.RemindType;
import com.teldevia.driver.data.duty.DutyRepository;
import com.teldevia.driver.data.entity.OrderListenerEntity;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.module.vo.TimeVO;
import com.teldevia.driver.widget.select.TimeDialog;

import java.util.Calendar;

import javax.inject.Inject;

public class OrderSettingPresenter extends BasePresenter implements OrderSettingContract.Presenter
{
    DutyRepository dutyRepository;
    UserRepository userRepository;
    /**
     * Loaded in onCreate and then written by the setters and by save.
     */
    OrderListenerEntity listenerSetting;
    OrderSettingContract.View view;
    TimeVO startTime;
    TimeVO endTime;

    @Inject
    public OrderSettingPresenter(DutyRepository dutyRepository, UserRepository userRepository, OrderSettingContract.View view)
    {
        this.dutyRepository = dutyRepository;
        this.userRepository = userRepository;
        this.view = view;
    }

    /**
     * Reverse of the fragment's position mapping: real-time gives 0, appoint 1, rent 2 and any
     * other type 3.
     */
    private int toRemindIndex(int remindType)
    {
        if (remindType == RemindType.REALTIME)
            return 0;
        else if (remindType == RemindType.APPOINT)
            return 1;
        else if (remindType == RemindType.RENT)
            return 2;
        else
            return 3;
    }

    // The start date must not lie after the limit date, and the start hour must be before 23
    private boolean isValidAppointTime(TimeVO startTime, TimeVO endTime)
    {
        // With no start time there is nothing to check, so end selection is allowed.
        if (startTime == null)
            return true;
        // Packs a date as year*10000 + month*100 + day, so one number compares by year, then
        // month, then day; for example, month 3 and day 7 add 307.
        long startDate = startTime.year * 10000L + startTime.month * 100L + startTime.day;
        long limitDate = endTime.year * 10000L + endTime.month * 100L + endTime.day;
        if (startDate > limitDate || startTime.hour >= 23)
            return false;
        else
            return true;
    }

    private void showLoading()
    {
        view.showProgressDialog(true);
    }

    private void hideLoading()
    {
        view.dismissProgressDialog();
    }

    private void saveSettings(String data)
    {
        // Runs only on success, and save has already put the new times into the entity, which is
        // stored under the local driver uuid before the view closes.
        dutyRepository.saveListenerSetting(userRepository.getLocalDriverUuid(), listenerSetting);
        view.onSaveSuccess();
    }

    private void showNetworkError(Throwable throwable)
    {
        handleErrorWithLogout(throwable, R.string.network_error, view, userRepository);
    }

    private void onEndTimeSelected(TimeDialog timeDialog, TimeVO which)
    {
        timeDialog.dismiss();
        endTime = which;
        view.setEndTime(which.getStrTime());
    }

    private void onStartTimeSelected(TimeDialog timeDialog, TimeVO which)
    {
        timeDialog.dismiss();
        startTime = which;
        view.setStartTime(startTime.getStrTime());
        // Example: with an end at 09:30, a new start at 10:00 makes end <= start, so the end is
        // cleared in state and on screen.
        if (endTime != null && endTime.timeStmap <= startTime.timeStmap)
        {
            endTime = null;
            view.setEndTime("");
        }
    }

    @Override
    public void clearEndTime()
    {
        endTime = null;
        // save overwrites this field from endTime anyway, so clearing endTime is what decides the
        // saved value.
        listenerSetting.appointTimeEnd = null;
    }

    @Override
    public void clearStartTime()
    {
        startTime = null;
        listenerSetting.appointTimeStart = null;

    }

    public void onDestroy()
    {

    }

    @Override
    public void setRemindType(int type)
    {
        listenerSetting.remindType = type;
        Log.i("pop--", "" + listenerSetting.remindType);
        view.setTagVisibility(listenerSetting.remindType);
    }

    @Override
    public void selectStartTime()
    {
        new TimeDialog(view.getContext(),
                (timeDialog, which) -> onStartTimeSelected(timeDialog, which))
                .setSelectTime(startTime)
                .builder()
                .show();
    }

    public void onCreate()
    {
        listenerSetting = dutyRepository.getListenerSetting(userRepository.getLocalDriverUuid());
        // The stored type sets both the switch position and the tag visibility, so the two match
        // the entity.
        int remindType = listenerSetting.getRemindType();
        view.setRemindPosition(toRemindIndex(remindType));
        view.setTagVisibility(remindType);
        startTime = TimeVO.createFrom(listenerSetting.getStartTime());
        endTime = TimeVO.createFrom(listenerSetting.getEndTime());
        long timeInMillis = System.currentTimeMillis();
        // Times already in the past are dropped; for example, a start one hour before now is
        // cleared and shown as empty.
        if (startTime != null && timeInMillis > startTime.timeStmap)
            startTime = null;
        if (endTime != null && timeInMillis > endTime.timeStmap)
            endTime = null;
        view.setStartTime(startTime == null ? "" : startTime.getStrTime());
        view.setEndTime(endTime == null ? "" : endTime.getStrTime());
    }

    @Override
    public void save()
    {
        // Read from the entity, which setRemindType updates each time the switch moves.
        int remindType = listenerSetting.getRemindType();
        // A missing time is sent as an empty string instead of a timestamp.
        String start = startTime == null ? "" : String.valueOf(startTime.timeStmap);
        String end = endTime == null ? "" : String.valueOf(endTime.timeStmap);
        listenerSetting.appointTimeStart = start;
        listenerSetting.appointTimeEnd = end;
        // Adds the request to subscriptions. The loading dialog opens on subscribe and closes on
        // completion, and errors go to handleErrorWithLogout with the network error text.
        subscriptions.add(dutyRepository.reqSaveListenerSetting(remindType, start, end)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> showLoading())
                .doOnCompleted(() -> hideLoading())
                .subscribe(s -> saveSettings(s), throwable -> showNetworkError(throwable)));
    }

    @Override
    public void selectEndTime()
    {
        Calendar calendar = Calendar.getInstance();
        // The limit is now plus two days, and the start's date is compared to it at whole-day
        // precision.
        calendar.add(Calendar.DATE, 2);
        TimeVO limitTime = TimeVO.createFrom(calendar.getTimeInMillis());
        if (!isValidAppointTime(startTime, limitTime))
        {
            view.showToast("预约设置时间只能在3天内");
            return;
        }
        // Passes startTime to the dialog's setStartTime and the current endTime as the preselected
        // value.
        new TimeDialog(view.getContext(),
                (timeDialog, which) -> onEndTimeSelected(timeDialog, which))
                .setStartTime(startTime)
                .setSelectTime(endTime)
                .builder()
                .show();
    }

    @Override
    public int getDriverType()
    {
        return userRepository.getDriverType();
    }
}
