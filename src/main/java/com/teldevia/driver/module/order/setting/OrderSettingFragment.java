/*
 * Shows and edits the driver's order-listening settings: a remind-type switch, start and end time
 * pickers and a complete button. Dagger injects the presenter in onAttach, ButterKnife binds views
 * in onCreateView, and presenter.onCreate then pushes the stored settings back through the View
 * callbacks. Switch changes become remind types, select-view clicks and clears become time calls,
 * and the complete click becomes save. The presenter answers through the setters and
 * onSaveSuccess, and the lifecycle methods forward resume, pause and view destruction to it.
 */
package com.teldevia.driver.module.order.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldevia.driver.R;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.config.RemindType;
import com.teldevia.driver.module.order.setting.dagger.DaggerOrderSettingComponent;
import com.teldevia.driver.module.order.setting.dagger.OrderSettingModule;
import com.teldevia.driver.util.SpeechUtil;
import com.teldevia.driver.widget.select.SelectView;
import com.teldevia.driver.widget.slide.SlideSwitch;

import javax.inject.Inject;

public class OrderSettingFragment extends BaseFragment implements OrderSettingContract.View, SelectView.ActionListener
{
    /**
     * Set in onAttach by the Dagger component, so it is ready before onCreateView calls
     * presenter.onCreate.
     */
    @Inject
    OrderSettingPresenter presenter;
    @BindView(R.id.ss_type)
    SlideSwitch mSsType;
    @BindView(R.id.ss_config)
    SlideSwitch mSsConfig;
    @BindView(R.id.ss_config2)
    SlideSwitch mSsConfig2;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.layout_tag)
    LinearLayout mLayoutTag;
    @BindView(R.id.sv_address)
    SelectView mSvAddress;
    @BindView(R.id.sv_start)
    SelectView mSvStart;
    @BindView(R.id.sv_end)
    SelectView mSvEnd;

    public static OrderSettingFragment newInstance()
    {
        return new OrderSettingFragment();
    }

    // Maps a position (0..2) to a remind type; anything else maps to 1
    private void applyRemindIndex(int position)
    {
        // Example: position 1 gives RemindType.APPOINT, which the presenter stores before it
        // updates the tag views.
        int remindType;
        switch (position)
        {
            case 0:
                remindType = RemindType.REALTIME;
                break;
            case 1:
                remindType = RemindType.APPOINT;
                break;
            case 2:
                remindType = RemindType.RENT;
                break;
            default:
                remindType = RemindType.ALL;
                break;
        }
        presenter.setRemindType(remindType);
    }


    //调整提醒音
    private void onRemindSwitchChanged(int position)
    {
        // Positions 0 to 2 map as in applyRemindIndex; anything else falls through to type 1.
        int remindType;
        switch (position)
        {
            case 0:
                remindType = RemindType.REALTIME;
                break;
            case 1:
                remindType = RemindType.APPOINT;
                break;
            case 2:
                remindType = RemindType.RENT;
                break;
            default:
                remindType = RemindType.ALL;
                break;
        }
        presenter.setRemindType(remindType);
    }

    @Override
    public void setTagVisibility(int remindType)
    {
        // Real-time reminds hide both the tag label and the tag layout, and every other type shows
        // them.
        int visibility = remindType == RemindType.REALTIME ? View.GONE : View.VISIBLE;
        mTvTag.setVisibility(visibility);
        mLayoutTag.setVisibility(visibility);
    }

    @Override
    public void onSelectViewClick(SelectView selectView)
    {
        // Both time select views share this listener, so the view id decides which time the
        // presenter edits; any other id is ignored.
        switch (selectView.getId())
        {
            case R.id.sv_end:
                presenter.selectEndTime();
                break;
            case R.id.sv_start:
                presenter.selectStartTime();
                break;
        }
    }

    @Override
    public void setEndTime(String next)
    {
        mSvEnd.setText(next);
    }

    @Override
    public void setRemindPosition(int position)
    {
        mSsConfig.setPosition(position);
    }

    @Override
    public void onSaveSuccess()
    {
        // Speaks a fixed message and then closes the hosting activity, ending the screen once the
        // presenter has stored the settings.
        SpeechUtil.speak(getContext(), "完成设置");
        getActivity().finish();
    }

    @Override
    public void onSelectViewClear(SelectView selectView)
    {
        // Clearing resets only presenter state, and the select view's text is not changed here.
        switch (selectView.getId())
        {
            case R.id.sv_end:
                presenter.clearEndTime();
                break;
            case R.id.sv_start:
                presenter.clearStartTime();
                break;
        }
    }

    /**
     * Goes through the 0 to 2 mapping in applyRemindIndex, the same mapping as the switch listener.
     */
    public void selectRemindIndex(int position)
    {
        applyRemindIndex(position);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Builds a component from the app component and a module that holds this fragment as the
        // view, then injects the presenter; this must happen before onCreateView uses it.
        DaggerOrderSettingComponent.builder()
                .appComponent(getAppComponent())
                .orderSettingModule(new OrderSettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setStartTime(String next)
    {
        mSvStart.setText(next);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_order_setting, container, false);
        ButterKnife.bind(this, rootView);
        // Must come after ButterKnife.bind, because onCreate calls back setRemindPosition,
        // setTagVisibility and the time setters, which all touch bound views.
        presenter.onCreate();
        // Only the first config switch is shown and listened to, while the second stays hidden.
        mSsConfig.setVisibility(View.VISIBLE);
        mSsConfig2.setVisibility(View.GONE);
        // The switch reports a position, which is turned into a remind type before it reaches the
        // presenter.
        mSsConfig.setOnChangeListener(position -> onRemindSwitchChanged(position));
        mSvStart.setOnActionListener(this);
        mSvEnd.setOnActionListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Paired with presenter.start in onResume, so the two calls alternate with the screen's
        // visibility.
        presenter.unsubscribe();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        presenter.start();
    }

    @OnClick(R.id.tv_complete)
    public void onClick()
    {
        // Save reads the remind type and times already held by the presenter, not values from the
        // views.
        presenter.save();
    }
}
