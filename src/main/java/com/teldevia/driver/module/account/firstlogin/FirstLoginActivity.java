/*
 * Shows the driver record that UserRepository holds temporarily after a first login, and lets the
 * driver return to the login screen. onCreate binds views, injects the repository through the app
 * component, then renders the stored entity. Both the relogin button and the back key post a
 * UIEvent, clear the temporary entity and start LoginActivity.
 */
package com.teldevia.driver.module.account.firstlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynemex.utils.TypeUtils;
import com.teldevia.driver.R;
import com.teldevia.driver.common.AppConfig;
import com.teldevia.driver.common.Application;
import com.teldevia.driver.common.BaseActivity;
import com.teldevia.driver.data.entity.DriverEntity;
import com.teldevia.driver.data.user.UserRepository;
import com.teldevia.driver.event.UIEvent;
import com.teldevia.driver.module.login.LoginActivity;
import com.teldevia.driver.widget.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FirstLoginActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_cat_tag)
    TextView mTvCatTag;
    @BindView(R.id.tv_car_info)
    TextView mTvCarInfo;
    @BindView(R.id.tv_relogin)
    TextView mTvRelogin;

    @Inject
    UserRepository userRepository;

    public static void start(Context context) {
        Intent intent = new Intent(context, FirstLoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts a UIEvent with code 1 to the default bus, sets the repository's temporary entity to
     * null and opens the login screen, in that order.
     */
    private void logoutAndGoToLogin() {

        EventBus.getDefault().post(new UIEvent(1));
        userRepository.setTempDriverEntity(null);
        LoginActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        logoutAndGoToLogin();


    }

    @OnClick(R.id.tv_relogin)
    public void onClick() {
        logoutAndGoToLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_login);
        ButterKnife.bind(this);
        // Injection must come before showEntity, because that call reads userRepository.
        Application.getAppComponent().inject(this);
        showEntity(userRepository.getTempDriverEntity());
    }

    /**
     * Returns early on null, leaving the layout's default texts in place; every shown field passes
     * through TypeUtils.getValue first.
     */
    public void showEntity(DriverEntity entity) {
        if (entity == null) {
            return;
        }
        Glide.with(this).load(TypeUtils.getValue(entity.face)).into(mIvAvatar);
        mTvName.setText(TypeUtils.getValue(entity.name));
        mTvCarNumber.setText(TypeUtils.getValue(entity.plateNum));
        // Taxi builds show only the short name; other builds show the color and the brand joined
        // by a bullet.
        if (AppConfig.isTaxi()) {
            mTvCarInfo.setText(TypeUtils.getValue(entity.shortName));
        } else {
            StringBuilder carInfo = new StringBuilder();
            String color = TypeUtils.getValue(entity.carColor);
            String brand = TypeUtils.getValue(entity.brandName);
            // An empty color drops the bullet: color "red" and brand "X" give "red•X", while an
            // empty color with brand "X" gives just "X".
            if (!TextUtils.isEmpty(color)) {
                carInfo.append(color).append("•");

            }
            carInfo.append(brand);
            mTvCarInfo.setText(carInfo.toString());
        }


    }
}
