/*
 * Shows the driver's avatar, name, plate and car line, and opens five subpages from its rows.
 * onAttach builds the Mine component so the presenter exists before any view code runs, and
 * onCreateView inflates and binds the layout. onResume calls presenter.start, whose result comes
 * back through showDriver, and onStop calls presenter.unsubscribe as its counterpart.
 */
package com.teldevia.driver.module.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.BaseFragment;
import com.teldevia.driver.data.entity.DriverEntity;
import com.teldevia.driver.module.main.mine.dagger.DaggerMineComponent;
import com.teldevia.driver.module.main.mine.dagger.MineModule;
import com.teldevia.driver.module.main.mine.evaluation.EvaluationActivity;
import com.teldevia.driver.module.main.mine.help.HelpCenterActivity;
import com.teldevia.driver.module.main.mine.message.MessageActivity;
import com.teldevia.driver.module.main.mine.setting.SettingActivity;
import com.teldevia.driver.module.main.mine.wallet.MyWalletActivity;
import com.teldevia.driver.widget.CircleImageView;

import javax.inject.Inject;

/**
 * 我的：司机资料，以及钱包、评价、消息、帮助和设置的入口。
 */
public class MineFragment extends BaseFragment implements MineContract.View {

    /**
     * These views are bound in onCreateView and are null before it.
     */
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;
    @BindView(R.id.rl_wallet)
    RelativeLayout mRlWallet;
    @BindView(R.id.rl_evaluation)
    RelativeLayout mRlEvaluation;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;
    @BindView(R.id.rl_help)
    RelativeLayout mRlHelp;
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;

    /**
     * Set in onAttach by the Mine component, built with this fragment passed to MineModule.
     */
    @Inject
    MinePresenter presenter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before onCreateView and onResume, so presenter is ready when
        // onResume calls start.
        DaggerMineComponent.builder()
                .appComponent(getAppComponent())
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in rootView as well as returned.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The profile is reloaded on every resume, so changes made on the pages opened here show on
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    /**
     * Same card as the first-login screen: taxi builds show the short name, others colour•brand.
     */
    @Override
    public void showDriver(DriverEntity driver) {
        // The card is left untouched when driver is null or isActive() returns false.
        if (driver == null || !isActive()) {
            return;
        }
        Glide.with(this).load(TypeUtils.getValue(driver.face)).into(mIvAvatar);
        mTvName.setText(TypeUtils.getValue(driver.name));
        mTvCarNumber.setText(TypeUtils.getValue(driver.plateNum));
        if (AppConfig.isTaxi()) {
            mTvCarInfo.setText(TypeUtils.getValue(driver.shortName));
        } else {
            StringBuilder carInfo = new StringBuilder();
            String color = TypeUtils.getValue(driver.carColor);
            // Example: colour "Blue" and brand "Alpha" give "Blue•Alpha"; with an empty colour
            // only "Alpha" shows, with no leading dot.
            if (!TextUtils.isEmpty(color)) {
                carInfo.append(color).append("•");
            }
            carInfo.append(TypeUtils.getValue(driver.brandName));
            mTvCarInfo.setText(carInfo.toString());
        }
    }

    @OnClick({R.id.rl_wallet, R.id.rl_evaluation, R.id.rl_message, R.id.rl_help, R.id.rl_setting})
    public void onClick(View view) {
        // One handler serves all five rows, and the row's id picks the page; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_wallet: // 我的钱包
                // The wallet page takes two extra arguments, here null and 0; the other pages open
                // with a plain Intent.
                MyWalletActivity.start(getContext(), null, 0);
                break;
            case R.id.rl_evaluation: // 我的评价
                startActivity(new Intent(getContext(), EvaluationActivity.class));
                break;
            case R.id.rl_message: // 消息中心
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.rl_help: // 帮助中心
                startActivity(new Intent(getContext(), HelpCenterActivity.class));
                break;
            case R.id.rl_setting: // 设置
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }
}
